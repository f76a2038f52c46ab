/*
 * Tests the push side of the app. It covers the detail screen's bell, which turns new-chapter
 * alerts on and off against the server, and token handling in ObreVelFirebaseMessagingService. It
 * also covers how incoming messages become system notifications. receive builds a RemoteMessage
 * from key-value pairs and passes it straight to onMessageReceived on a Robolectric service, then
 * the tests inspect posted notifications through the NotificationManager shadow. A notification's
 * content intent is read from its PendingIntent's saved intents, where the last is the screen it
 * opens and the first is the main screen placed beneath it.
 */
package com.obrevel.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.obrevel.app.Harness.click
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.ToggleNotificationRequest
import com.obrevel.app.data.notification.ObreVelFirebaseMessagingService
import com.obrevel.app.ui.activity.LoginActivity
import com.obrevel.app.ui.activity.MessagesActivity
import com.obrevel.app.ui.activity.SeriesDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    @Before
    fun setUp() = Harness.setUp()

    /**
     * Opens series 1 without a title extra and waits for its chapters, so the screen has finished
     * its first load.
     */
    private fun detail(): SeriesDetailActivity {
        val intent = Intent(Harness.app, SeriesDetailActivity::class.java).putExtra("EXTRA_SERIES_ID", 1)
        val activity = Robolectric.buildActivity(SeriesDetailActivity::class.java, intent).setup().get()
        Harness.waitUntil("detail loaded") { activity.requireViewById<RecyclerView>(R.id.rvDetailChapters).adapter!!.itemCount > 0 }
        return activity
    }

    /**
     * The bell's state is read as the drawable resource it was last set from.
     */
    private fun SeriesDetailActivity.bell() = shadowOf(requireViewById<ImageView>(R.id.btnToggleNotification).drawable).createdFromResId

    private fun receive(vararg data: Pair<String, String>): NotificationManager {
        val service = Robolectric.setupService(ObreVelFirebaseMessagingService::class.java)
        val message = RemoteMessage.Builder("123456789012@gcm.googleapis.com").setMessageId("m1")
        data.forEach { (key, value) -> message.addData(key, value) }
        service.onMessageReceived(message.build())
        return Harness.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun Notification.title() = extras.getString(Notification.EXTRA_TITLE)
    /**
     * The last saved intent is the one the notification opens; any earlier ones form the back
     * stack.
     */
    private fun Notification.opens() = shadowOf(contentIntent).savedIntents.last()

    @Test
    fun bellFlipsFlagAndIconAndTheServersAnswerWins() {
        val user = Harness.login()
        val detail = detail()
        assertEquals(R.drawable.ic_bell_outline, detail.bell())

        // A tap flips the stored flag and icon at once, before the server answers; the server's
        // record is then polled through the detail API.
        detail.click(R.id.btnToggleNotification)
        assertTrue(Harness.repo.isSeriesNotifiedLocally(1))
        assertEquals(R.drawable.ic_bell_filled, detail.bell())
        Harness.waitUntil("server holds the alert") {
            runBlocking { ApiClient.apiService.getSeriesDetail(1, user.userId) }.isNotified
        }

        // Stored on but off on the server: the tap turns it off here, the server turns it on, and its answer stays
        Harness.server.reset()
        Harness.login()
        detail.click(R.id.btnToggleNotification)
        Harness.waitUntil("answer applied") { detail.bell() == R.drawable.ic_bell_filled }
        assertTrue(Harness.repo.isSeriesNotifiedLocally(1))
    }

    @Test
    fun seriesTheServerReportsAsNotifiedShowsTheFilledBell() {
        val user = Harness.login()
        // The alert is turned on at the server before the screen opens, so the filled bell and
        // stored flag can only come from the server's report.
        runBlocking { ApiClient.apiService.toggleNotification(ToggleNotificationRequest(user.userId, user.token, 1, null)) }
        val detail = detail()
        Harness.waitUntil("bell filled") { detail.bell() == R.drawable.ic_bell_filled }
        assertTrue(Harness.repo.isSeriesNotifiedLocally(1))
    }

    @Test
    fun newTokenIsStoredAndRegisteredAndLoginRegistersItForTheUser() {
        // With no user logged in, the token is stored and registered under user id 0, as fcmTokens
        // records it.
        Robolectric.setupService(ObreVelFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", Harness.repo.getFcmToken())
        Harness.waitUntil("registered without a user") { Harness.server.fcmTokens["fcm-token-1"] == 0 }

        // Logging in through LoginActivity registers the stored token again, now under the second
        // account's id, 2.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<EditText>(R.id.etLoginUsername).setText("okur2")
        login.requireViewById<EditText>(R.id.etLoginPassword).setText("parola456")
        login.click(R.id.btnLoginSubmit)
        Harness.waitUntil("registered for the user") { Harness.server.fcmTokens["fcm-token-1"] == 2 }

        // A token that changes while a user is logged in is registered for that user directly.
        Robolectric.setupService(ObreVelFirebaseMessagingService::class.java).onNewToken("fcm-token-2")
        Harness.waitUntil("new token for the logged-in user") { Harness.server.fcmTokens["fcm-token-2"] == 2 }
    }

    @Test
    fun directMessageOpensMessagesForTheSender() {
        val manager = receive("type" to "direct_message", "sender_id" to "5", "sender_name" to "Ece", "title" to "Ece", "body" to "Merhaba")
        // Direct messages use tag msg_ plus the sender id, and the sender id as the notification
        // id, so a newer message from the same sender replaces the older one.
        val notification = shadowOf(manager).getNotification("msg_5", 5)
        assertEquals(ObreVelFirebaseMessagingService.CHANNEL_MESSAGES_ID, notification.channelId)
        assertEquals("Ece", notification.title())
        val opens = notification.opens()
        assertEquals(MessagesActivity::class.java.name, opens.component!!.className)
        assertEquals(5, opens.getIntExtra("EXTRA_TARGET_USER_ID", 0))
        assertEquals("Ece", opens.getStringExtra("EXTRA_TARGET_NAME"))
        // Back from the messages leads to the main screen
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntents.first().component!!.className)
    }

    @Test
    fun senderWithoutSeriesCountsAsDirectMessage() {
        // A sender id with no type and no series id is still handled as a direct message.
        val manager = receive("sender_id" to "7", "body" to "Selam")
        val notification = shadowOf(manager).getNotification("msg_7", 7)
        assertEquals(ObreVelFirebaseMessagingService.CHANNEL_MESSAGES_ID, notification.channelId)
        assertEquals(MessagesActivity::class.java.name, notification.opens().component!!.className)
    }

    @Test
    fun newChapterOpensTheSeriesOnTheChapterChannel() {
        val manager = receive("series_id" to "3", "series_title" to "Sessiz Kütüphane", "body" to "Bölüm 5 yayında")
        // Chapter alerts use tag series_ plus the series id, and that id as the notification id;
        // by then two channels exist, one for chapters and one for messages.
        val notification = shadowOf(manager).getNotification("series_3", 3)
        assertEquals(ObreVelFirebaseMessagingService.CHANNEL_ID, notification.channelId)
        assertEquals("Bölüm 5 yayında", notification.extras.getString(Notification.EXTRA_TEXT))
        val opens = notification.opens()
        assertEquals(SeriesDetailActivity::class.java.name, opens.component!!.className)
        assertEquals(3, opens.getIntExtra("EXTRA_SERIES_ID", 0))
        assertEquals("Sessiz Kütüphane", opens.getStringExtra("EXTRA_SERIES_TITLE"))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntents.first().component!!.className)
        assertEquals(2, shadowOf(manager).notificationChannels.size)
    }

    @Test
    fun otherMessagesOpenMainWithNotificationOrDefaultTexts() {
        // gcm.n.e and gcm.n.title are keys RemoteMessage reads as a notification payload, so that
        // title is used, the missing body falls back to a default text and the tap opens
        // MainActivity.
        val manager = receive("gcm.n.e" to "1", "gcm.n.title" to "Bildirim başlığı")
        val withPayload = shadowOf(manager).allNotifications.single()
        assertEquals("Bildirim başlığı", withPayload.title())
        assertEquals("Yeni bir bölüm yüklendi!", withPayload.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, withPayload.opens().component!!.className)
        assertFalse(withPayload.channelId == ObreVelFirebaseMessagingService.CHANNEL_MESSAGES_ID)

        // Cleared first so single() sees only the next notification, whose missing title falls
        // back to the app name.
        manager.cancelAll()
        receive("body" to "Duyuru")
        assertEquals(Harness.app.getString(R.string.app_name), shadowOf(manager).allNotifications.single().title())
    }
}
