/*
 * Shows one series' detail page. The intent's id, title and poster fill the header at once, and
 * every onResume fetches the detail with a five-chapter limit to bind the text, the poster and the
 * first chapter rows. A full chapter list is fetched only on demand, by the expand row or the
 * read-first button, and is kept in allChaptersList. isSortAscending, applied through inSortOrder,
 * sets the row direction for every list update. Favorites live only in LocalRepository, while the
 * bell updates local state and the FCM topic at once and then syncs with the server. Locked
 * chapters go through a login or purchase dialog before openReader starts the reader.
 */
package com.obrevel.app.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.obrevel.app.R
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.data.model.BuyChapterRequest
import com.obrevel.app.data.model.ChapterItem
import com.obrevel.app.data.model.SeriesDetailResponse
import com.obrevel.app.data.model.SeriesItem
import com.obrevel.app.data.model.ToggleNotificationRequest
import com.obrevel.app.databinding.ActivitySeriesDetailBinding
import com.obrevel.app.ui.adapter.ChapterListAdapter
import kotlinx.coroutines.launch

class SeriesDetailActivity : AppCompatActivity() {

    lateinit var binding: ActivitySeriesDetailBinding
    lateinit var localRepo: LocalRepository
    
    /**
     * Defaults to 0 when the extra is missing; every API call and the FCM topic name series_<id>
     * use it.
     */
    var seriesId: Int = 0
    /**
     * Keeps the intent value, or the fallback, even after the server title is shown, and it is
     * what the favorite item and the reader intent receive.
     */
    private var seriesTitle: String = ""
    /**
     * Starts from the intent and is replaced by the server poster whenever the response has one.
     */
    private var seriesPoster: String? = null
    /**
     * Read from LocalRepository in setupViews and flipped on each bell tap. It is overwritten by
     * the server's value in toggleNotificationAction, or set to true by loadSeriesDetail.
     */
    var isNotified: Boolean = false

    private lateinit var chapterAdapter: ChapterListAdapter
    /**
     * Null until the expand row or the read-first button fetches the full list. Once set, later
     * expands, sorts and read buttons reuse it, and loadSeriesDetail never resets it.
     */
    private var allChaptersList: MutableList<ChapterItem>? = null
    /**
     * True only while the adapter shows the whole allChaptersList; each reload of a series with
     * more than 5 chapters sets it back to false.
     */
    private var isChaptersExpanded = false
    /**
     * Holds the latest successful response and is null before the first one; the favorite item
     * reads slug, genres and rating from it.
     */
    private var detailData: SeriesDetailResponse? = null
    /**
     * The server's chapterCount, which can exceed the rows loaded: with 40 chapters and 5 rows
     * loaded, read-first fetches the full list.
     */
    private var totalChapterCount: Int = 0
    /**
     * Rows from the five-limit load, kept in the server's newest-first order.
     */
    private var chaptersList: MutableList<ChapterItem> = mutableListOf()
    private var isSortAscending: Boolean = false
    /**
     * Incremented on each bell tap, so a network answer can tell whether a newer tap came after
     * it.
     */
    private var notificationToggleCount = 0

    /**
     * localRepo has to exist before setupViews, which reads the favorite and notified state from
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        localRepo = LocalRepository(this)
        
        seriesId = intent.getIntExtra("EXTRA_SERIES_ID", 0)
        seriesTitle = intent.getStringExtra("EXTRA_SERIES_TITLE") ?: "Manga Detayı"
        seriesPoster = intent.getStringExtra("EXTRA_SERIES_POSTER")

        setupViews()
    }

    /**
     * onResume also runs right after onCreate, so the first fetch happens here. Returning from the
     * reader or LoginActivity refetches with whatever user id is stored then.
     */
    override fun onResume() {
        super.onResume()
        // Detayı taze olarak çekelim
        loadSeriesDetail()
    }

    /**
     * Wires every listener once and fills the header from intent data before any server answer
     * arrives.
     */
    private fun setupViews() {
        binding.tvToolbarTitle.text = seriesTitle
        binding.tvDetailTitle.text = seriesTitle

        // Posteri anında üst kısımlara render et
        seriesPoster?.let { posterUrl ->
            Glide.with(this)
                .load(posterUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivDetailPoster)

            // The same poster loads twice: cross-faded into the poster view and center-cropped
            // into the backdrop.
            Glide.with(this)
                .load(posterUrl)
                .centerCrop()
                .into(binding.ivAmbientBackdrop)
        }

        binding.btnBack.setOnClickListener { finish() }

        // Kütüphane (Favori) Butonu
        updateFavoriteIcon()
        // Builds the favorite from whatever has loaded so far. Before the first response
        // detailData is null, so slug and genres are null, rating falls back to 5.0f, chapterCount
        // is 0 and latestChapter is null. toggleFavorite's return value picks the toast.
        val toggleFavAction = {
            val item = SeriesItem(
                id = seriesId,
                title = seriesTitle,
                slug = detailData?.slug,
                poster = seriesPoster ?: detailData?.poster,
                genres = detailData?.genres,
                rating = detailData?.rating ?: 5.0f,
                chapterCount = totalChapterCount,
                latestChapter = chaptersList.firstOrNull()?.name
            )
            val isNowFav = localRepo.toggleFavorite(item)
            updateFavoriteIcon()
            val msg = if (isNowFav) "Kitaplığınıza eklendi" else "Kitaplıktan çıkarıldı"
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        // The icon button and the chip share one action, and updateFavoriteIcon restyles both of
        // them.
        binding.btnFavorite.setOnClickListener { toggleFavAction() }
        binding.btnToggleLibrary.setOnClickListener { toggleFavAction() }

        // Bildirim/Takip Butonu
        isNotified = localRepo.isSeriesNotifiedLocally(seriesId)
        updateNotificationIcon()
        binding.btnToggleNotification.setOnClickListener { toggleNotificationAction() }

        // RecyclerView
        chapterAdapter = ChapterListAdapter(emptyList()) { chapter ->
            handleChapterClick(chapter)
        }
        binding.rvDetailChapters.layoutManager = LinearLayoutManager(this)
        binding.rvDetailChapters.adapter = chapterAdapter

        // Sıralama butonu
        binding.btnSortChapters.setOnClickListener {
            // The label shows the new direction: one press from the default makes ascending true
            // and the label reads oldest to newest.
            isSortAscending = !isSortAscending
            binding.btnSortChapters.text = if (isSortAscending) "Eskiden Yeniye ↑" else "Yeniden Eskiye ↓"
            val list = allChaptersList
            if (isChaptersExpanded && list != null) {
                // inSortOrder gives a reversed view rather than a copy, so allChaptersList keeps
                // its fetched order and each press only chooses which view to show.
                val sortedList = inSortOrder(list)
                chapterAdapter.updateList(sortedList)
            } else {
                // Collapsed, the rows are what a collapse shows in the new direction: the first 5
                // of the full list, or the newest 5 before it is fetched. chaptersList keeps the
                // server's order.
                val shortList = list ?: chaptersList
                // Example: with 40 fetched rows and ascending on, asReversed puts the oldest first
                // and take(5) shows the 5 oldest chapters.
                chapterAdapter.updateList(inSortOrder(shortList).take(5))
            }
        }

        // Expand/Collapse
        binding.layoutExpandChapters.setOnClickListener {
            toggleExpandChapters()
        }

        // İlk Bölümü Oku / Son Bölümü Oku butonları
        binding.btnReadFirstChapter.setOnClickListener {
            // The server's order is newest first, which sorting the shown list does not change.
            // The first load holds only the newest 5, so a longer series fetches its full list, as
            // the expand does, to reach the oldest chapter.
            val loaded = allChaptersList ?: detailData?.chapters ?: chaptersList
            // Example: totalChapterCount 40 with 5 rows loaded starts a fetch, while a 3-chapter
            // series with 3 rows loaded goes straight to the oldest row below.
            if (loaded.size < totalChapterCount) {
                lifecycleScope.launch {
                    try {
                        // The third argument 0 matches the expand fetch. A null chapters field
                        // becomes an empty list, and then nothing opens and no message shows.
                        val fullList = ApiClient.apiService.getSeriesDetail(seriesId, localRepo.getUserId(), 0).chapters.orEmpty()
                        // Stored so a later expand shows these rows without another request; the
                        // adapter and isChaptersExpanded stay as they were.
                        allChaptersList = fullList.toMutableList()
                        // lastOrNull is the oldest chapter because the list is newest first.
                        fullList.lastOrNull()?.let { handleChapterClick(it) }
                    } catch (e: Exception) {
                        Toast.makeText(this@SeriesDetailActivity, "Bölümler yüklenemedi.", Toast.LENGTH_SHORT).show()
                    }
                }
                return@setOnClickListener
            }
            // lastOrNull is null only for an empty list, where firstOrNull is null too and the
            // toast shows.
            val firstChapter = loaded.lastOrNull() ?: loaded.firstOrNull()
            if (firstChapter != null) {
                handleChapterClick(firstChapter)
            } else {
                Toast.makeText(this, "Okunacak bölüm bulunamadı.", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnReadLatestChapter.setOnClickListener {
            // Reads the data lists rather than the adapter, so the sort direction does not change
            // which chapter counts as latest.
            val loaded = allChaptersList ?: detailData?.chapters ?: chaptersList
            val latestChapter = loaded.firstOrNull() ?: loaded.lastOrNull()
            if (latestChapter != null) {
                handleChapterClick(latestChapter)
            } else {
                Toast.makeText(this, "Okunacak bölüm bulunamadı.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Asks the repository each time instead of caching, so both favorite buttons follow whatever
     * toggleFavorite stored.
     */
    private fun updateFavoriteIcon() {
        val isFav = localRepo.isFavorite(seriesId)
        binding.btnFavorite.setImageResource(if (isFav) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
        binding.btnToggleLibrary.text = if (isFav) "✓ Kitaplıkta" else "🔖 Kitaplığa Ekle"
        binding.btnToggleLibrary.setBackgroundResource(if (isFav) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
    }
    
    fun updateNotificationIcon() {
        if (isNotified) {
            binding.btnToggleNotification.setImageResource(R.drawable.ic_bell_filled)
        } else {
            binding.btnToggleNotification.setImageResource(R.drawable.ic_bell_outline)
        }
    }

    private fun toggleNotificationAction() {
        // The flag and icon flip before the server answers. A success response to the latest tap
        // overwrites both with the server's value. On failure the local value stays.
        isNotified = !isNotified
        // Saved before the request, so the tapped state survives reopening the page even if the
        // request fails.
        localRepo.setSeriesNotifiedLocally(seriesId, isNotified)
        updateNotificationIcon()

        if (isNotified) {
            // The topic is joined or left on the tap itself, whatever the server answers later.
            FirebaseMessaging.getInstance().subscribeToTopic("series_$seriesId")
            Toast.makeText(this, "Yeni bölüm bildirimleri açıldı 🔔", Toast.LENGTH_SHORT).show()
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("series_$seriesId")
            Toast.makeText(this, "Bildirimler kapatıldı 🔕", Toast.LENGTH_SHORT).show()
        }

        // Read before the coroutine starts; without a stored user the request carries userId 0 and
        // a null token.
        val user = localRepo.getUser()
        val fcmToken = localRepo.getFcmToken()

        // This runs on the main thread, as taps do, and only the latest tap's answer is applied:
        // an older answer that comes last would undo the newer tap.
        val toggleNumber = ++notificationToggleCount
        lifecycleScope.launch {
            try {
                val request = ToggleNotificationRequest(
                    userId = user?.userId ?: 0,
                    token = user?.token,
                    seriesId = seriesId,
                    fcmToken = fcmToken
                )
                val response = ApiClient.apiService.toggleNotification(request)
                // Example: tap one sets the counter to 1 and tap two sets it to 2. If tap one's
                // answer arrives after tap two's, 1 differs from 2 and that answer is dropped.
                if (response.status == "success" && toggleNumber == notificationToggleCount) {
                    isNotified = response.isNotified
                    localRepo.setSeriesNotifiedLocally(seriesId, isNotified)
                    updateNotificationIcon()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called by onResume and after a purchase. The third argument 5 asks for the short chapter
     * list; only the expand and read-first paths ask with 0.
     */
    fun loadSeriesDetail() {
        binding.pbDetailLoading.visibility = View.VISIBLE
        val currentUserId = localRepo.getUserId()

        lifecycleScope.launch {
            try {
                val detail = ApiClient.apiService.getSeriesDetail(seriesId, currentUserId, 5)
                detailData = detail
                totalChapterCount = detail.chapterCount

                // Hidden before the text is bound; the catch hides it too when the request fails.
                binding.pbDetailLoading.visibility = View.GONE

                // Metinleri bağla
                binding.tvToolbarTitle.text = detail.title
                binding.tvDetailTitle.text = detail.title
                binding.tvDetailAuthor.text = "✍️ Yazar: ${detail.author ?: "Bilinmiyor"}"
                binding.tvDetailArtist.text = "🎨 Çizer: ${detail.artist ?: "Bilinmiyor"}"
                binding.tvDetailChapterCount.text = "📚 Toplam: ${detail.chapterCount} Bölüm"
                binding.tvSectionChapters.text = "📑 Bölümler (${detail.chapterCount})"

                // A null genre list and an empty one both fall to the unspecified label.
                if (!detail.genres.isNullOrEmpty()) {
                    binding.tvDetailGenres.text = "🏷️ Türler: ${detail.genres.joinToString(", ")}"
                } else {
                    binding.tvDetailGenres.text = "🏷️ Türler: Belirtilmemiş"
                }

                binding.tvDetailSummary.text = if (!detail.summary.isNullOrEmpty()) {
                    detail.summary
                } else {
                    "Bu seri için henüz bir özet girilmemiştir."
                }

                // Posterleri güncelle
                val posterUrl = detail.poster
                // A null poster keeps both the intent's image and seriesPoster.
                if (posterUrl != null) {
                    seriesPoster = posterUrl
                    Glide.with(this@SeriesDetailActivity)
                        .load(posterUrl)
                        .into(binding.ivDetailPoster)

                    Glide.with(this@SeriesDetailActivity)
                        .load(posterUrl)
                        .centerCrop()
                        .into(binding.ivAmbientBackdrop)
                }

                // Listeye bağla
                detail.chapters?.let { initialList ->
                    chaptersList = initialList.toMutableList()
                    // Replaces whatever the adapter showed, including an expanded full list, with
                    // these rows in the current direction. A null chapters field leaves the old
                    // rows.
                    chapterAdapter.updateList(inSortOrder(chaptersList))
                }

                // Expand butonu göster (eğer chapter count > 5)
                if (totalChapterCount > 5) {
                    binding.layoutExpandChapters.visibility = View.VISIBLE
                    binding.tvExpandChaptersText.visibility = View.VISIBLE
                    binding.pbExpandLoading.visibility = View.GONE
                    binding.tvExpandChaptersText.text = "Tüm Bölümleri Gör ($totalChapterCount Bölüm) ▾"
                    isChaptersExpanded = false
                } else {
                    binding.layoutExpandChapters.visibility = View.GONE
                }

                // Sunucu bildirimlerin açık olduğunu söylüyorsa yerel durumu eşitle
                if (detail.isNotified) {
                    isNotified = true
                    localRepo.setSeriesNotifiedLocally(seriesId, true)
                    updateNotificationIcon()
                    FirebaseMessaging.getInstance().subscribeToTopic("series_$seriesId")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                binding.pbDetailLoading.visibility = View.GONE
                Toast.makeText(this@SeriesDetailActivity, "Seri detayları yüklenemedi.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Takes one of three paths: show the cached full list, fetch it first, or collapse back to 5
     * rows.
     */
    private fun toggleExpandChapters() {
        if (!isChaptersExpanded) {
            val list = allChaptersList
            if (list != null) {
                isChaptersExpanded = true
                val sortedList = inSortOrder(list)
                chapterAdapter.updateList(sortedList)
                // The label promises 5 rows, which the collapse branch below shows.
                binding.tvExpandChaptersText.text = "Daha Az Göster (5 Bölüm) ▴"
            } else {
                // Eğer henüz tüm listeyi çekmediysek çekelim
                binding.pbExpandLoading.visibility = View.VISIBLE
                binding.tvExpandChaptersText.visibility = View.INVISIBLE

                lifecycleScope.launch {
                    try {
                        val fullDetail = ApiClient.apiService.getSeriesDetail(seriesId, localRepo.getUserId(), 0)
                        binding.pbExpandLoading.visibility = View.GONE
                        binding.tvExpandChaptersText.visibility = View.VISIBLE

                        // A null chapters field becomes an empty list, so the next press takes the
                        // cached branch instead of fetching again.
                        allChaptersList = fullDetail.chapters?.toMutableList() ?: mutableListOf()
                        isChaptersExpanded = true

                        // Non-null here because it was assigned just above.
                        val listToDisplay = allChaptersList!!
                        val sortedList = inSortOrder(listToDisplay)
                        chapterAdapter.updateList(sortedList)
                        binding.tvExpandChaptersText.text = "Daha Az Göster (5 Bölüm) ▴"
                    } catch (e: Exception) {
                        binding.pbExpandLoading.visibility = View.GONE
                        binding.tvExpandChaptersText.visibility = View.VISIBLE
                        Toast.makeText(this@SeriesDetailActivity, "Bölümler yüklenemedi.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            isChaptersExpanded = false
            val listToDisplay = allChaptersList
            // Collapsed rows follow the current direction: the first 5 of the ordered full list.
            val subList = if (listToDisplay != null) {
                val sortedList = inSortOrder(listToDisplay)
                sortedList.take(5)
            } else {
                chaptersList.take(5)
            }
            chapterAdapter.updateList(subList)
            binding.tvExpandChaptersText.text = "Tüm Bölümleri Gör ($totalChapterCount Bölüm) ▾"
        }
    }

    /**
     * The rows in the sort button's direction: the server's newest-first order, or a reversed view
     * of it.
     */
    private fun inSortOrder(list: List<ChapterItem>) = if (isSortAscending) list.asReversed() else list

    /**
     * Bölüm okuma butonuna basıldığında çalışacak fonksiyon
     */
    private fun handleChapterClick(chapter: ChapterItem) {
        // An unlocked chapter opens the reader directly, with no dialog.
        if (!chapter.isLocked) {
            openReader(chapter.slug, chapter.name)
            return
        }
        // The same price the chapter row shows
        val price = chapter.displayPrice
        val user = localRepo.getUser()
        // A stored user is not enough on its own; isLoggedIn must also be true, or the login
        // prompt shows.
        if (user == null || !localRepo.isLoggedIn()) {
            AlertDialog.Builder(this)
                .setTitle("Kilitli Bölüm")
                .setMessage("Bu bölüm ücretlidir ($price Puan).\nOkumak için lütfen giriş yapın.")
                .setPositiveButton("Giriş Yap", ::loginPromptClick)
                .setNegativeButton("İptal", null)
                .show()
        } else {
            // The dialog shows the stored points next to the price but never compares them;
            // buyChapter sends the request either way.
            AlertDialog.Builder(this)
                .setTitle("Bölüm Kilidini Aç")
                .setMessage("${chapter.name} bölümünü açmak istiyor musunuz?\n\n💎 Gereken: $price Puan\n💰 Mevcut: ${user.points} Puan")
                .setPositiveButton("Satın Al ve Oku") { dialog, which -> buyChapterClick(chapter, dialog, which) }
                .setNegativeButton("Vazgeç", null)
                .show()
        }
    }

    /**
     * Giriş ekranını açar
     */
    private fun loginPromptClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * Satın alma dialoğu
     */
    private fun buyChapterClick(chapter: ChapterItem, dialog: DialogInterface, which: Int) {
        // dialog and which are unused; the click only starts the purchase.
        buyChapter(chapter)
    }

    private fun buyChapter(chapter: ChapterItem) {
        // Without a stored user nothing happens and no spinner shows.
        val user = localRepo.getUser() ?: return
        binding.pbDetailLoading.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val req = BuyChapterRequest(
                    userId = user.userId,
                    token = user.token ?: "",
                    seriesId = seriesId,
                    chapterSlug = chapter.slug
                )
                val res = ApiClient.apiService.buyChapter(req)
                binding.pbDetailLoading.visibility = View.GONE

                if (res.status == "success") {
                    // Stores the response's point balance, so the next purchase dialog shows it.
                    localRepo.updateUserPoints(res.newPoints)
                    Toast.makeText(this@SeriesDetailActivity, "Bölüm açıldı! Keyifli okumalar.", Toast.LENGTH_SHORT).show()
                    // Detayları yenile
                    loadSeriesDetail()
                    // Ardından okuyucuyu aç
                    openReader(chapter.slug, chapter.name)
                } else {
                    // A null message falls back to a generic failure text.
                    Toast.makeText(this@SeriesDetailActivity, res.message ?: "İşlem başarısız.", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.pbDetailLoading.visibility = View.GONE
                Toast.makeText(this@SeriesDetailActivity, "Satın alma sırasında bir hata oluştu.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Passes the same series extra keys that onCreate reads, plus the chapter's slug and name;
     * seriesPoster may be null.
     */
    fun openReader(chapterSlug: String, chapterName: String) {
        val intent = Intent(this, ReaderActivity::class.java).apply {
            putExtra("EXTRA_SERIES_ID", seriesId)
            putExtra("EXTRA_SERIES_TITLE", seriesTitle)
            putExtra("EXTRA_SERIES_POSTER", seriesPoster)
            putExtra("EXTRA_CHAPTER_SLUG", chapterSlug)
            putExtra("EXTRA_CHAPTER_NAME", chapterName)
        }
        startActivity(intent)
    }
}
