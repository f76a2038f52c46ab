/*
 * Shows one chapter of a series, either as a vertical strip of manga page images or as HTML novel
 * text, and lets the reader move between chapters, react, comment and unlock paid chapters.
 * onCreate reads the series and chapter from the launching intent, builds the views and starts a
 * background fetch of the series' chapter list for the drawer. The chapter itself is fetched in
 * onResume, which follows onCreate, through loadChapter. loadChapter stores the server response in
 * currentData, which the prev and next buttons read, and it refreshes the reaction and comment
 * badges. The reaction, comment and chapter sheets share state with helper classes through Ref
 * boxes and public fields of this activity, and all network work runs in lifecycleScope
 * coroutines, which are cancelled when the activity is destroyed.
 */
package com.obrevel.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrevel.app.MainActivity
import com.obrevel.app.R
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.data.model.ChapterItem
import com.obrevel.app.data.model.ChapterReaderResponse
import com.obrevel.app.data.model.CommentItem
import com.obrevel.app.data.model.ReadingHistoryItem
import com.obrevel.app.databinding.ActivityReaderBinding
import com.obrevel.app.databinding.BottomSheetChaptersBinding
import com.obrevel.app.databinding.BottomSheetCommentsBinding
import com.obrevel.app.databinding.BottomSheetReactionsBinding
import com.obrevel.app.ui.adapter.CommentAdapter
import com.obrevel.app.ui.adapter.DrawerChapterAdapter
import com.obrevel.app.ui.adapter.MangaPageAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ReaderActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before any other member uses it; being lateinit, reading it earlier
     * throws.
     */
    lateinit var binding: ActivityReaderBinding
    lateinit var localRepo: LocalRepository
    /**
     * Built in setupViews with an empty list; loadChapter replaces its images for each manga
     * chapter, and a tap on a page toggles the reader controls.
     */
    lateinit var pageAdapter: MangaPageAdapter

    /**
     * 0 when the intent carries no series id, and it is then sent as is to every API call.
     */
    var seriesId = 0
    private var seriesTitle = ""
    private var seriesPoster: String? = null
    
    /**
     * Slug of the chapter being shown; loadChapter sets it before its request, and the badge,
     * reaction and comment requests read it when they start, so they follow the latest loadChapter
     * call. Empty means no chapter, and onResume then loads nothing.
     */
    var currentChapterSlug = ""
    private var currentChapterName = ""
    /**
     * Null until the first load succeeds, so a prev or next tap before that only shows the toast.
     */
    private var currentData: ChapterReaderResponse? = null
    /**
     * Empty until the series detail request returns a chapter list; it stays empty if that request
     * fails or has no list.
     */
    var allSeriesChapters: List<ChapterItem> = emptyList()

    /**
     * Starts true because the top bar, dock and page indicator are visible when the layout opens;
     * each toggle flips it.
     */
    private var areControlsVisible = true

    // Base URL of the reaction icons; the reaction number and ".png" are appended
    private val reactionBaseUrl = "https://manga.example/wp-content/themes/obrevel-theme/assets/img/reactions/reaction-"

    /**
     * Order matters: binding must exist before setupViews, and localRepo before
     * loadSeriesChaptersList reads the user id. The chapter is not loaded here; onResume does that
     * right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Keep the screen on while reading
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        localRepo = LocalRepository(this)

        // Read extras
        seriesId = intent.getIntExtra("EXTRA_SERIES_ID", 0)
        // A missing title falls back to the default; a missing slug or name becomes an empty
        // string.
        seriesTitle = intent.getStringExtra("EXTRA_SERIES_TITLE") ?: "Manga"
        seriesPoster = intent.getStringExtra("EXTRA_SERIES_POSTER")
        currentChapterSlug = intent.getStringExtra("EXTRA_CHAPTER_SLUG") ?: ""
        currentChapterName = intent.getStringExtra("EXTRA_CHAPTER_NAME") ?: ""

        setupViews()
        loadSeriesChaptersList()  // Fetch the full chapter list for the chapters drawer
    }

    /**
     * Also runs on first start, so it performs the first chapter load, and it loads again on every
     * return to the reader, for example from the login screen, with the user id stored at that
     * time.
     */
    override fun onResume() {
        super.onResume()
        // Reload the current chapter whenever the activity resumes
        if (currentChapterSlug.isNotEmpty()) {
            loadChapter(currentChapterSlug)
        }
    }

    /**
     * Wires each listener once; they read currentData and currentChapterSlug when tapped, not when
     * wired, so they follow chapter changes.
     */
    private fun setupViews() {
        binding.tvReaderSeriesTitle.text = seriesTitle
        binding.tvReaderChapterName.text = currentChapterName

        binding.btnReaderBack.setOnClickListener { finish() }
        binding.btnReaderMenu.setOnClickListener { showChaptersDrawer() }

        // Setup RecyclerView for manga pages
        pageAdapter = MangaPageAdapter(emptyList()) {
            toggleControls()
        }
        val layoutManager = LinearLayoutManager(this)
        binding.rvMangaPages.layoutManager = layoutManager
        binding.rvMangaPages.adapter = pageAdapter

        // Page counter scroll tracker
        // It is only recalculated on scroll; loadChapter sets the initial "Sayfa 1 / n".
        binding.rvMangaPages.addOnScrollListener(PageScrollListener(layoutManager, this))

        // Setup Bottom Nav Actions
        binding.btnDockPrev.setOnClickListener {
            // Read at tap time; with no loaded chapter or no previous slug only a toast appears.
            // loadChapter also disables this button when the slug is null or empty.
            val prev = currentData?.prevChapter
            if (prev != null) {
                loadChapter(prev)
            } else {
                Toast.makeText(this, "Önceki bölüm bulunmuyor.", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnDockReaction.setOnClickListener {
            showReactionsBottomSheet()
        }

        binding.btnDockHome.setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity, removing the
            // activities above it, instead of stacking a new one; finish also closes this reader.
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            finish()
        }

        binding.btnDockComments.setOnClickListener {
            showCommentsBottomSheet()
        }

        binding.btnDockNext.setOnClickListener {
            val next = currentData?.nextChapter
            if (next != null) {
                loadChapter(next)
            } else {
                Toast.makeText(this, "Son bölümdesiniz.", Toast.LENGTH_SHORT).show()
            }
        }

        // Novel scrollview touch listener to toggle controls
        binding.scrollNovel.setOnClickListener {
            toggleControls()
        }
    }

    /**
     * All three views fade over the same 220 ms, and each one's visibility is set only in its end
     * action, after its fade has run.
     */
    private fun toggleControls() {
        areControlsVisible = !areControlsVisible
        val targetAlpha = if (areControlsVisible) 1.0f else 0.0f
        val visibility = if (areControlsVisible) View.VISIBLE else View.GONE

        // Fade the top header, bottom navigation and page indicator in or out
        binding.readerTopBar.animate().alpha(targetAlpha).setDuration(220).withEndAction {
            binding.readerTopBar.visibility = visibility
        }.start()

        binding.readerBottomDock.animate().alpha(targetAlpha).setDuration(220).withEndAction {
            binding.readerBottomDock.visibility = visibility
        }.start()
        
        binding.tvPageIndicator.animate().alpha(targetAlpha).setDuration(220).withEndAction {
            binding.tvPageIndicator.visibility = visibility
        }.start()
    }

    /**
     * Sets the slug and scrolls to the top before the request, so the badges and history use the
     * new slug and the new chapter opens at its first page. On success it fills the title, sets
     * prev and next from the response and refreshes both badges. It then shows the locked view,
     * the novel text or the image strip, and only an unlocked chapter is saved to history.
     */
    fun loadChapter(slug: String) {
        currentChapterSlug = slug
        binding.pbReaderLoading.visibility = View.VISIBLE
        binding.rvMangaPages.scrollToPosition(0)
        
        // Read before the coroutine starts and sent with the chapter request.
        val userId = localRepo.getUserId()
        
        lifecycleScope.launch {
            try {
                val data = ApiClient.apiService.getChapterPages(seriesId, slug, userId)
                currentData = data
                binding.pbReaderLoading.visibility = View.GONE

                currentChapterName = data.chapterName
                binding.tvReaderChapterName.text = data.chapterName

                // Update navigation dock statuses
                val hasPrev = !data.prevChapter.isNullOrEmpty()
                val hasNext = !data.nextChapter.isNullOrEmpty()
                binding.btnDockPrev.isEnabled = hasPrev
                binding.btnDockPrev.alpha = if (hasPrev) 1.0f else 0.25f

                binding.btnDockNext.isEnabled = hasNext
                binding.btnDockNext.alpha = if (hasNext) 1.0f else 0.25f

                // Update reactions & comments count badges
                loadReactionsCount()
                loadCommentsCount()

                if (data.isLocked) {
                    showLockedView(data)
                } else {
                    binding.layoutReaderLocked.visibility = View.GONE
                    
                    // Any type other than exactly "novel" is rendered as manga images.
                    if (data.type == "novel") {
                        // Render Novel Reader
                        binding.rvMangaPages.visibility = View.GONE
                        binding.scrollNovel.visibility = View.VISIBLE
                        
                        val content = data.novelContent ?: "İçerik bulunamadı."
                        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
                        binding.tvNovelContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                        binding.tvPageIndicator.text = "Metin Bölümü"
                        
                    } else {
                        // Render Manga Image Scroll Strip
                        binding.scrollNovel.visibility = View.GONE
                        binding.rvMangaPages.visibility = View.VISIBLE
                        
                        // A null image list gives an empty strip and an indicator of 1 / 0.
                        val images = data.images ?: emptyList()
                        pageAdapter.updateImages(images)
                        binding.tvPageIndicator.text = "Sayfa 1 / ${images.size}"
                    }

                    // Persist Reading History locally
                    localRepo.saveHistory(
                        ReadingHistoryItem(
                            seriesId,
                            seriesTitle,
                            seriesPoster,
                            slug,
                            data.chapterName
                        )
                    )
                }

            } catch (e: CancellationException) {
                // A closed reader is no failed load: no toast
                throw e
            } catch (e: Exception) {
                // On any other failure currentData and the shown content stay those of the
                // previous chapter, while currentChapterSlug already holds the requested slug.
                e.printStackTrace()
                binding.pbReaderLoading.visibility = View.GONE
                Toast.makeText(this@ReaderActivity, "Bölüm yüklenemedi.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows the total only for a success status with a positive total and hides the badge
     * otherwise; on an exception the badge is left as it was.
     */
    private fun loadReactionsCount() {
        val userId = localRepo.getUserId()
        lifecycleScope.launch {
            try {
                val res = ApiClient.apiService.getChapterReactions(seriesId, currentChapterSlug, userId)
                if (res.status == "success" && res.total > 0) {
                    binding.tvDockReactionCount.text = res.total.toString()
                    binding.tvDockReactionCount.visibility = View.VISIBLE
                } else {
                    binding.tvDockReactionCount.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Return silent
            }
        }
    }

    /**
     * Same rule as the reaction badge, using the comment count; this request sends no user id.
     */
    private fun loadCommentsCount() {
        lifecycleScope.launch {
            try {
                val res = ApiClient.apiService.getChapterComments(seriesId, currentChapterSlug)
                if (res.status == "success" && res.count > 0) {
                    binding.tvDockCommentCount.text = res.count.toString()
                    binding.tvDockCommentCount.visibility = View.VISIBLE
                } else {
                    binding.tvDockCommentCount.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Return silent
            }
        }
    }

    /**
     * allSeriesChapters is replaced only when the response holds a non-null list. The drawer reads
     * the field each time it opens, so a late response still reaches later drawers.
     */
    private fun loadSeriesChaptersList() {
        val userId = localRepo.getUserId()
        lifecycleScope.launch {
            try {
                val detail = ApiClient.apiService.getSeriesDetail(seriesId, userId)
                detail.chapters?.let {
                    allSeriesChapters = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides both readers and shows the server message, or a fallback built from the point price.
     * The button listener is rebound on every call, so it always matches the latest response.
     */
    private fun showLockedView(data: ChapterReaderResponse) {
        binding.rvMangaPages.visibility = View.GONE
        binding.scrollNovel.visibility = View.GONE
        binding.layoutReaderLocked.visibility = View.VISIBLE

        binding.tvLockedDesc.text = data.message ?: "Bu bölümü okumak için ${data.points} puan gerekmektedir."

        if (!localRepo.isLoggedIn()) {
            binding.btnUnlockChapter.text = "Giriş Yap"
            binding.btnUnlockChapter.setOnClickListener {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        } else {
            // The user is read when the view is shown, so a tap sends the id and token stored
            // then; a null token is sent as an empty string.
            val user = localRepo.getUser()!!
            binding.btnUnlockChapter.text = "Kilidi Aç (${data.points} Puan)"
            binding.btnUnlockChapter.setOnClickListener {
                unlockChapterWithPoints(user.userId, user.token ?: "", data.points)
            }
        }
    }

    private fun unlockChapterWithPoints(userId: Int, token: String, price: Int) {
        // Shows the spinner at once, then runs the suspending two-argument unlockChapterWithPoints
        // in lifecycleScope.
        binding.pbReaderLoading.visibility = View.VISIBLE
        // The extension buys the chapter, stores the new points and reloads it, so it renders
        // unlocked and is saved to history.
        lifecycleScope.launch {
            unlockChapterWithPoints(userId, token)
        }
    }

    // Reaction picker sheet
    private fun showReactionsBottomSheet() {
        // A new sheet is built on each open. The three lists below are indexed 0 to 5 for
        // reactions 1 to 6, so entry i - 1 belongs to reaction i.
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val sheetBinding = BottomSheetReactionsBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)

        val reactionImages = listOf(
            sheetBinding.ivReaction1, sheetBinding.ivReaction2, sheetBinding.ivReaction3,
            sheetBinding.ivReaction4, sheetBinding.ivReaction5, sheetBinding.ivReaction6
        )
        val reactionCounts = listOf(
            sheetBinding.tvReactionCount1, sheetBinding.tvReactionCount2, sheetBinding.tvReactionCount3,
            sheetBinding.tvReactionCount4, sheetBinding.tvReactionCount5, sheetBinding.tvReactionCount6
        )
        val reactionContainers = listOf(
            sheetBinding.btnReaction1, sheetBinding.btnReaction2, sheetBinding.btnReaction3,
            sheetBinding.btnReaction4, sheetBinding.btnReaction5, sheetBinding.btnReaction6
        )

        // Load the reaction icons
        for (i in 1..6) {
            // Reaction i's icon is the base URL followed by i and .png, so reaction 3 ends in
            // 3.png; the logo shows until the image arrives.
            val iconUrl = "$reactionBaseUrl$i.png"
            Glide.with(this)
                .load(iconUrl)
                .placeholder(R.drawable.logo_obrevel)
                .into(reactionImages[i - 1])
        }

        // One box is shared by updateUI, which writes the reaction the server reports, and all six
        // click handlers, which read it. Its element is 0 until the stats arrive.
        val activeUserReaction = Ref.IntRef()
        // A missing user id is sent as 0.
        val currentUserId = localRepo.getUserId() ?: 0

        // Load reaction stats counts
        lifecycleScope.launch {
            try {
                val res = ApiClient.apiService.getChapterReactions(seriesId, currentChapterSlug, currentUserId)
                // A non-success status leaves the counts, highlight and dock badge unchanged; a
                // null stats map shows 0 for all six.
                if (res.status == "success") {
                    updateUI(activeUserReaction, reactionCounts, reactionImages, res.stats ?: emptyMap(), res.userReaction)
                    
                    if (res.total > 0) {
                        binding.tvDockReactionCount.text = res.total.toString()
                        binding.tvDockReactionCount.visibility = View.VISIBLE
                    } else {
                        binding.tvDockReactionCount.visibility = View.GONE
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }

        // Hook clicks
        for (i in 1..6) {
            // i is a new val in each loop pass, so each listener posts its own reaction number.
            reactionContainers[i - 1].setOnClickListener {
                lifecycleScope.launch {
                    ReactionPoster(currentUserId, this@ReaderActivity, i, activeUserReaction, reactionCounts, reactionImages).post()
                }
            }
        }

        dialog.show()
    }

    // Comments sheet
    private fun showCommentsBottomSheet() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val sheetBinding = BottomSheetCommentsBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)

        // Backing list of the adapter, passed with it to CommentsFetcher and CommentPoster so both
        // work on the same list.
        val commentsList = mutableListOf<CommentItem>()
        val commentAdapter = CommentAdapter(commentsList)
        sheetBinding.rvCommentsList.layoutManager = LinearLayoutManager(this)
        sheetBinding.rvCommentsList.adapter = commentAdapter

        sheetBinding.btnCommentsClose.setOnClickListener { dialog.dismiss() }

        // Logged-out users get the login button instead of the form; it closes the sheet before
        // opening login.
        if (localRepo.isLoggedIn()) {
            sheetBinding.layoutCommentForm.visibility = View.VISIBLE
            sheetBinding.btnLoginToComment.visibility = View.GONE
        } else {
            sheetBinding.layoutCommentForm.visibility = View.GONE
            sheetBinding.btnLoginToComment.visibility = View.VISIBLE
            sheetBinding.btnLoginToComment.setOnClickListener {
                dialog.dismiss()
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

        // Fetch comments list
        fetchComments(sheetBinding, this, commentsList, commentAdapter)

        // Send Comment handler
        sheetBinding.btnSendComment.setOnClickListener {
            // Trimmed, so input made only of spaces counts as empty.
            val message = sheetBinding.etCommentInput.text.toString().trim()
            if (message.isEmpty()) {
                Toast.makeText(this, "Lütfen bir yorum yazın.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Without a stored user the tap ends silently, before the button is disabled.
            val user = localRepo.getUser() ?: return@setOnClickListener
            // Disabled before the coroutine starts, so further taps cannot start a second send
            // while this one runs.
            sheetBinding.btnSendComment.isEnabled = false

            lifecycleScope.launch {
                CommentPoster(user, this@ReaderActivity, message, sheetBinding, commentsList, commentAdapter).send()
            }
        }

        dialog.show()
    }

    // Scrollable Drawer (Chapters Selector with search)
    private fun showChaptersDrawer() {
        // The badge counts allSeriesChapters, so it shows 0 if the series request has not returned
        // yet.
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val sheetBinding = BottomSheetChaptersBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)

        sheetBinding.tvDrawerSeriesTitle.text = seriesTitle
        sheetBinding.tvDrawerBadgeCount.text = "${allSeriesChapters.size} BÖLÜM"
        sheetBinding.btnDrawerClose.setOnClickListener { dialog.dismiss() }

        // Box shared by the search watcher and the sort button, so both act on the list currently
        // shown; it starts as a copy of all chapters.
        val filteredChapters = Ref.ObjectRef<List<ChapterItem>>()
        filteredChapters.element = allSeriesChapters.toMutableList()
        // The adapter gets the current slug and a ChapterClickHandler built with this dialog and
        // activity.
        val drawerAdapter = DrawerChapterAdapter(filteredChapters.element, currentChapterSlug, ChapterClickHandler(dialog, this))

        sheetBinding.rvDrawerChapters.layoutManager = LinearLayoutManager(this)
        sheetBinding.rvDrawerChapters.adapter = drawerAdapter

        // Filter chapters by name as the user types
        sheetBinding.etDrawerSearch.addTextChangedListener(ChapterFilterWatcher(filteredChapters, this, drawerAdapter))

        // Reverse sorting toggler
        sheetBinding.btnDrawerSort.setOnClickListener {
            // Reverses whatever list is in the box, filtered or not, so two taps restore the
            // order; the slug passed is read at tap time.
            filteredChapters.element = filteredChapters.element.reversed()
            drawerAdapter.updateData(filteredChapters.element, currentChapterSlug)
        }

        dialog.show()
    }

    /**
     * updateUI changes only the box and views it is given; fetchComments also takes the activity
     * for its coroutine scope.
     */
    companion object {
        /**
         * Stores the user's reaction and refreshes the counters and highlight of every reaction.
         */
        fun updateUI(
            activeUserReaction: Ref.IntRef,
            countViews: List<TextView>,
            imageViews: List<ImageView>,
            stats: Map<String, Int>,
            userReaction: Int
        ) {
            // Stored in the shared box so the click handlers see the reaction the server reported.
            activeUserReaction.element = userReaction
            for (i in 1..6) {
                // A count keyed "3" or "3.0" is accepted, "3" first; for example stats {"3.0": 7}
                // shows 7 for reaction 3 and 0 for the rest.
                val cnt = stats[i.toString()] ?: stats["${i}.0"] ?: 0
                countViews[i - 1].text = cnt.toString()

                // Highlighting active user choice
                if (userReaction == i) {
                    countViews[i - 1].setBackgroundResource(R.drawable.bg_reaction_badge_selected)
                    imageViews[i - 1].scaleX = 1.15f
                    imageViews[i - 1].scaleY = 1.15f
                } else {
                    countViews[i - 1].setBackgroundResource(R.drawable.bg_reaction_badge)
                    imageViews[i - 1].scaleX = 1.0f
                    imageViews[i - 1].scaleY = 1.0f
                }
            }
        }

        /**
         * Shows the sheet's spinner and reloads its comments, count and the dock badge.
         */
        fun fetchComments(
            sheetBinding: BottomSheetCommentsBinding,
            activity: ReaderActivity,
            commentsList: MutableList<CommentItem>,
            commentAdapter: CommentAdapter
        ) {
            // Shown before the coroutine launches; the fetch runs in the activity's
            // lifecycleScope, so it ends with the activity, not with the sheet.
            sheetBinding.pbCommentsLoading.visibility = View.VISIBLE
            activity.lifecycleScope.launch {
                CommentsFetcher(activity, sheetBinding, commentsList, commentAdapter).fetch()
            }
        }
    }

    /**
     * Logged-out users are offered the login screen; logged-in users see the price next to their
     * stored points. Nothing changes unless the positive button is tapped.
     */
    fun promptUnlockChapter(chapter: ChapterItem) {
        // The price the drawer badge shows
        val price = chapter.displayPrice
        if (!localRepo.isLoggedIn()) {
            AlertDialog.Builder(this)
                .setTitle("Kilitli Bölüm")
                .setMessage("Bu bölüm ücretlidir ($price Puan).\nOkumak için lütfen giriş yapın.")
                .setPositiveButton("Giriş Yap") { _, _ -> startActivity(Intent(this, LoginActivity::class.java)) }
                .setNegativeButton("İptal", null)
                .show()
        } else {
            // Read when the dialog is built, so the points shown are the ones stored locally at
            // that time.
            val user = localRepo.getUser()!!
            AlertDialog.Builder(this)
                .setTitle("Bölüm Kilidini Aç")
                .setMessage("${chapter.name} bölümünü açmak istiyor musunuz?\n\n💎 Gereken: $price Puan\n💰 Mevcut: ${user.points} Puan")
                .setPositiveButton("Satın Al ve Oku") { _, _ ->
                    // The unlock buys and reloads the current slug, so the chosen chapter becomes it
                    currentChapterSlug = chapter.slug
                    unlockChapterWithPoints(user.userId, user.token ?: "", price)
                }
                .setNegativeButton("Vazgeç", null)
                .show()
        }
    }
}
