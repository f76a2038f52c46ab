/*
 * Turns incoming Firebase Cloud Messaging payloads into system notifications and keeps this
 * device's push token recorded both locally and on the server. onMessageReceived reads the data
 * payload (falling back to the notification payload), then showNotification decides between a
 * direct-message case, a series case and a generic case. That choice sets the activity that opens,
 * the channel used and the id and tag that let a newer notification replace an older one from the
 * same sender or series. Token refreshes go through LocalRepository first and then to the API on a
 * background coroutine.
 */
package com.obrevel.app.data.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obrevel.app.MainActivity
import com.obrevel.app.R
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.data.model.RegisterFcmTokenRequest
import com.obrevel.app.ui.activity.MessagesActivity
import com.obrevel.app.ui.activity.SeriesDetailActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ObreVelFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "ObreVelFCM"
        const val CHANNEL_ID = "obrevel_new_chapters"
        const val CHANNEL_NAME = "Yeni Bölüm Bildirimleri"
        const val CHANNEL_MESSAGES_ID = "obrevel_direct_messages"
        const val CHANNEL_MESSAGES_NAME = "Doğrudan Mesajlar"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Yeni FCM Jetonu alındı")
        
        // Tokeni yerel önbelleğe kaydet
        val localRepo = LocalRepository(applicationContext)
        // The token is stored locally before the network call, so a local copy exists even when
        // the server sync below fails.
        localRepo.saveFcmToken(token)
        
        // Tokeni sunucuya kaydet
        syncTokenWithServer(token, localRepo)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "Bildirim mesajı alındı: ${remoteMessage.data}")

        val data = remoteMessage.data
        // Each field prefers the data payload, then the notification payload, then a fixed
        // default.
        val title = data["title"] ?: remoteMessage.notification?.title ?: getString(R.string.app_name)
        val body = data["body"] ?: remoteMessage.notification?.body ?: "Yeni bir bölüm yüklendi!"
        val type = data["type"] ?: ""
        // A missing or non-numeric id becomes 0, which later code treats as no series; senderId
        // below follows the same rule.
        val seriesId = data["series_id"]?.toIntOrNull() ?: 0
        val seriesTitle = data["series_title"] ?: ""
        val senderId = data["sender_id"]?.toIntOrNull() ?: 0
        val senderName = data["sender_name"] ?: title
        // A poster URL wins over an avatar URL; this stays null when neither key is present.
        val posterUrl = data["poster"] ?: data["avatar"]

        showNotification(title, body, type, seriesId, seriesTitle, senderId, senderName, posterUrl)
    }

    private fun showNotification(title: String, body: String, type: String, seriesId: Int, seriesTitle: String, senderId: Int, senderName: String, posterUrl: String?) {
        // Bildirim kanalını oluştur (Android 8.0 Oreo ve üzeri için gereklidir)
        createNotificationChannels()

        // A message counts as direct if its type says so, or if it has a sender but no series; for
        // example senderId 7 and seriesId 0 with an empty type is still treated as a direct
        // message.
        val isDirectMessage = type == "direct_message" || (senderId > 0 && seriesId == 0)

        // Bildirime tıklandığında açılacak intent
        val pendingIntent: PendingIntent? = if (isDirectMessage && senderId > 0) {
            val intent = Intent(this, MessagesActivity::class.java).apply {
                putExtra("EXTRA_TARGET_USER_ID", senderId)
                putExtra("EXTRA_TARGET_NAME", senderName)
            }
            // Manuel BACK tuşu geri yönlendirmesi için TaskStackBuilder kullanıyoruz
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(intent)
            stackBuilder.getPendingIntent(senderId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else if (seriesId > 0) {
            val intent = Intent(this, SeriesDetailActivity::class.java).apply {
                putExtra("EXTRA_SERIES_ID", seriesId)
                putExtra("EXTRA_SERIES_TITLE", seriesTitle)
                putExtra("EXTRA_SERIES_POSTER", posterUrl)
            }
            // Manuel BACK tuşu geri yönlendirmesi için TaskStackBuilder kullanıyoruz
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(intent)
            stackBuilder.getPendingIntent(seriesId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        var largeIconBitmap: Bitmap? = null
        if (!posterUrl.isNullOrEmpty()) {
            try {
                // submit().get() blocks until the image loads, which works here because
                // onMessageReceived runs on a background thread. On any failure the notification
                // is still shown, just without a large icon.
                largeIconBitmap = Glide.with(applicationContext)
                    .asBitmap()
                    .load(posterUrl)
                    .submit(128, 128)
                    .get()
            } catch (e: Exception) {
                Log.w(TAG, "Görsel indirilemedi: ${e.message}")
            }
        }

        val channelIdToUse = if (isDirectMessage) CHANNEL_MESSAGES_ID else CHANNEL_ID

        val notificationBuilder = NotificationCompat.Builder(this, channelIdToUse)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body)) // Uzun metinler için açılır-kapanır görünüm
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setVibrate(longArrayOf(0, 300, 200, 300))
            .setColor(Color.parseColor("#BB86FC")) // Uygulamanızın temel tema rengi (mor/mavi tonu)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent)
        }

        if (largeIconBitmap != null) {
            notificationBuilder.setLargeIcon(largeIconBitmap)
        }

        // Benzersiz bildirim kimliği
        val notificationId = when {
            isDirectMessage && senderId > 0 -> senderId
            seriesId > 0 -> seriesId
            else -> System.currentTimeMillis().toInt()
        }
        
        // The tag keeps the two id spaces apart, so "msg_5" and "series_5" can both be shown even
        // though both use id 5.
        val notificationTag = when {
            isDirectMessage && senderId > 0 -> "msg_$senderId"
            seriesId > 0 -> "series_$seriesId"
            else -> null
        }

        // Bildirimi görüntüle
        try {
            val notificationManager = NotificationManagerCompat.from(this)
            // On Android 13 and later, posting without the notification permission can throw
            // SecurityException, which is logged and not rethrown.
            notificationManager.notify(notificationTag, notificationId, notificationBuilder.build())
        } catch (e: SecurityException) {
            Log.e(TAG, "Bildirim izni verilmediği için gösterilemedi: ${e.message}")
        }
    }

    private fun createNotificationChannels() {
        // Channels exist only from API 26. Calling createNotificationChannel again with an
        // existing id does not reset settings the user has changed, which is why this runs before
        // every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            // 1. Yeni Bölüm Kanalı
            val chapterChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Takip ettiğiniz serilere yeni bölüm geldiğinde anlık bildirim gönderir."
                enableLights(true)
                lightColor = Color.parseColor("#BB86FC")
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(chapterChannel)

            // 2. Doğrudan Mesajlar Kanalı
            val messagesChannel = NotificationChannel(
                CHANNEL_MESSAGES_ID,
                CHANNEL_MESSAGES_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Kullanıcılardan gelen yeni özel mesaj bildirimlerini iletir."
                enableLights(true)
                lightColor = Color.parseColor("#BB86FC")
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(messagesChannel)
        }
    }

    private fun syncTokenWithServer(token: String, localRepo: LocalRepository) {
        // The coroutine scope is created fresh and tied to no lifecycle, so the request runs on IO
        // threads whether or not the service stays alive.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val user = localRepo.getUser()
                // With no stored user the request carries user id 0 and a null user token. The
                // device name is built from manufacturer and model.
                val request = RegisterFcmTokenRequest(
                    user?.userId ?: 0,
                    user?.token,
                    token,
                    "${Build.MANUFACTURER} ${Build.MODEL}"
                )
                ApiClient.apiService.registerFcmToken(request)
                Log.d(TAG, "FCM jetonu sunucuya başarıyla kaydedildi.")
            } catch (e: Exception) {
                // Failures are only logged and nothing retries, but the token saved in onNewToken
                // is still kept locally.
                Log.e(TAG, "FCM jetonu sunucuya kaydedilirken hata: ${e.message}")
            }
        }
    }
}
