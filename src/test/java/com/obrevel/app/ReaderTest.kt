/*
 * Runs the reader screen against the stub server. It covers manga pages and novel text, chapter
 * navigation and history, the locked view and point purchases, the chapter drawer, and the
 * reaction and comment sheets. open builds ReaderActivity from an intent naming the series, its
 * title and a chapter slug. Tests then poll with Harness.waitUntil because chapter data, unlocks
 * and posts all come back through the main looper. Sheets and prompts are dialogs, so sheet and
 * sheetView read whichever dialog opened last. In the stub data, series 1 has eight chapters of
 * which 7 and 8 are priced, and series 3 is a text series.
 */
package com.obrevel.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrevel.app.Harness.click
import com.obrevel.app.Harness.laidOut
import com.obrevel.app.Harness.row
import com.obrevel.app.Harness.started
import com.obrevel.app.Harness.text
import com.obrevel.app.Harness.texts
import com.obrevel.app.Harness.visibility
import com.obrevel.app.ui.activity.LoginActivity
import com.obrevel.app.ui.activity.ReaderActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReaderTest {

    @Before
    fun setUp() = Harness.setUp()

    /**
     * Returns the controller rather than the activity, so a test can replay pausing and resuming,
     * as after a login.
     */
    private fun open(seriesId: Int, slug: String, title: String = "Gölge Avcısı"): ActivityController<ReaderActivity> {
        val intent = Intent(Harness.app, ReaderActivity::class.java)
            .putExtra("EXTRA_SERIES_ID", seriesId).putExtra("EXTRA_SERIES_TITLE", title).putExtra("EXTRA_CHAPTER_SLUG", slug)
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    }

    private fun ReaderActivity.pages() = requireViewById<RecyclerView>(R.id.rvMangaPages)

    private fun sheet() = ShadowDialog.getLatestDialog()

    private fun <T : View> sheetView(id: Int): T = sheet().findViewById<T>(id)!!

    @Test
    fun mangaChapterShowsPagesNavigatesTogglesBarsAndSavesHistory() {
        val reader = open(1, "bolum-2").get()
        // Chapter 2 of series 1 has three pages, and opening it records it at the head of the
        // reading history.
        Harness.waitUntil("pages loaded") { reader.pages().adapter!!.itemCount == 3 }
        assertEquals("Sayfa 1 / 3", reader.text(R.id.tvPageIndicator))
        assertEquals("Bölüm 2", reader.text(R.id.tvReaderChapterName))
        assertEquals("bolum-2", Harness.repo.getHistory().first().chapterSlug)

        // Scrolling 5,000 pixels after layout reaches the last page, so the indicator reads page 3
        // of 3.
        reader.pages().laidOut().scrollBy(0, 5_000)
        assertEquals("Sayfa 3 / 3", reader.text(R.id.tvPageIndicator))

        // A tap on a page hides both bars and a second tap shows them again; 300 ms of looper time
        // lets each change run before the check.
        reader.pages().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, reader.visibility(R.id.readerTopBar))
        assertEquals(View.GONE, reader.visibility(R.id.readerBottomDock))
        reader.pages().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, reader.visibility(R.id.readerTopBar))

        // Navigation runs 2 to 3, back to 2, then to 1, where previous is disabled because no
        // chapter comes before it; history follows the chapter shown.
        reader.click(R.id.btnDockNext)
        Harness.waitUntil("next chapter") { reader.text(R.id.tvReaderChapterName) == "Bölüm 3" }
        reader.click(R.id.btnDockPrev)
        Harness.waitUntil("previous chapter") { reader.text(R.id.tvReaderChapterName) == "Bölüm 2" }
        reader.click(R.id.btnDockPrev)
        Harness.waitUntil("first chapter") { reader.text(R.id.tvReaderChapterName) == "Bölüm 1" }
        Harness.waitUntil("history follows") { Harness.repo.getHistory().first().chapterSlug == "bolum-1" }
        assertFalse(reader.requireViewById<View>(R.id.btnDockPrev).isEnabled)

        // Home returns to MainActivity with exactly CLEAR_TOP and SINGLE_TOP set and finishes the
        // reader.
        reader.click(R.id.btnDockHome)
        val home = reader.started()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, home.flags)
        assertTrue(reader.isFinishing)
    }

    @Test
    fun novelChapterShowsItsText() {
        // As a text series, series 3 fills the novel scroll view, hides the page list and shows a
        // fixed label in place of page numbers.
        val reader = open(3, "bolum-1", "Sessiz Kütüphane").get()
        Harness.waitUntil("text loaded") { reader.text(R.id.tvNovelContent).isNotEmpty() }
        assertTrue(reader.text(R.id.tvNovelContent).startsWith("Kütüphane gece yarısı sessizdi."))
        assertEquals(View.VISIBLE, reader.visibility(R.id.scrollNovel))
        assertEquals(View.GONE, reader.visibility(R.id.rvMangaPages))
        assertEquals("Metin Bölümü", reader.text(R.id.tvPageIndicator))
    }

    @Test
    fun lockedChapterAsksForLoginThenUnlocksWithPointsAndReloads() {
        val controller = open(1, "bolum-7")
        val reader = controller.get()
        // Logged out, chapter 7 shows the locked view naming its price of 30 points, offers login
        // on the button and adds nothing to history.
        Harness.waitUntil("locked view") { reader.visibility(R.id.layoutReaderLocked) == View.VISIBLE }
        assertEquals("Bu bölüm kilitli. Okumak için 30 puan gerekiyor.", reader.text(R.id.tvLockedDesc))
        assertEquals("Giriş Yap", reader.text(R.id.btnUnlockChapter))
        assertTrue(Harness.repo.getHistory().isEmpty())
        reader.click(R.id.btnUnlockChapter)
        assertEquals(LoginActivity::class.java.name, reader.started()!!.component!!.className)

        // Back from a login, the chapter is loaded again for the user
        Harness.login()
        // A pause and resume make the reader load the chapter again as the logged-in user, so the
        // button becomes an unlock offer with the price.
        controller.pause().resume()
        Harness.waitUntil("unlock offered") { reader.text(R.id.btnUnlockChapter) == "Kilidi Aç (30 Puan)" }
        // Unlocking spends 30 of the account's 100 points, leaving 70, and reloads chapter 7 with
        // its four pages.
        reader.click(R.id.btnUnlockChapter)
        Harness.waitUntil("chapter reloaded unlocked") { reader.pages().adapter!!.itemCount == 4 }
        assertEquals(View.GONE, reader.visibility(R.id.layoutReaderLocked))
        assertEquals(70, Harness.repo.getUser()!!.points)
    }

    @Test
    fun unlockShortOfPointsShowsTheRefusalAndStaysLocked() {
        // This account holds 20 points against a price of 30, so the server refuses; the chapter
        // stays locked, the loader is hidden and the points stay at 20.
        Harness.login("okur2", "parola456")
        val reader = open(1, "bolum-7").get()
        Harness.waitUntil("unlock offered") { reader.text(R.id.btnUnlockChapter) == "Kilidi Aç (30 Puan)" }
        reader.click(R.id.btnUnlockChapter)
        Harness.waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "Yetersiz puan. Gereken: 30, mevcut: 20." }
        assertEquals(View.VISIBLE, reader.visibility(R.id.layoutReaderLocked))
        assertEquals(View.GONE, reader.visibility(R.id.pbReaderLoading))
        assertEquals(20, Harness.repo.getUser()!!.points)
    }

    @Test
    fun drawerListsChaptersMarksCurrentSearchesSortsAndOpens() {
        val reader = open(1, "bolum-2").get()
        // allSeriesChapters fills apart from the pages, so both are awaited before the drawer
        // opens.
        Harness.waitUntil("chapters loaded") { reader.allSeriesChapters.size == 8 && reader.pages().adapter!!.itemCount == 3 }

        reader.click(R.id.btnReaderMenu)
        val list = sheetView<RecyclerView>(R.id.rvDrawerChapters)
        // The drawer lists all eight chapters newest first; priced chapters show their price, free
        // ones a read label, and the open chapter a current marker instead.
        assertEquals("8 BÖLÜM", sheetView<TextView>(R.id.tvDrawerBadgeCount).text.toString())
        assertEquals((8 downTo 1).map { "Bölüm $it" }, list.texts(R.id.tvDrawerChapterName))
        assertEquals(listOf("🔒 50 P", "🔒 30 P", "Oku"), list.texts(R.id.tvDrawerBadge).take(3))
        assertEquals("Şu Anki", list.row(R.id.tvDrawerChapterName, "Bölüm 2").requireViewById<TextView>(R.id.tvDrawerBadge).text.toString())

        // Search filters by chapter name, so "7" leaves only chapter 7; an empty query restores
        // the whole list, and sort then puts it oldest first.
        sheetView<EditText>(R.id.etDrawerSearch).setText("7")
        assertEquals(listOf("Bölüm 7"), list.texts(R.id.tvDrawerChapterName))
        sheetView<EditText>(R.id.etDrawerSearch).setText("")
        sheetView<View>(R.id.btnDrawerSort).performClick()
        assertEquals((1..8).map { "Bölüm $it" }, list.texts(R.id.tvDrawerChapterName))

        // The current chapter only closes the sheet
        list.row(R.id.tvDrawerChapterName, "Bölüm 2").performClick()
        assertFalse(sheet().isShowing)
        assertEquals("Bölüm 2", reader.text(R.id.tvReaderChapterName))

        reader.click(R.id.btnReaderMenu)
        // Picking a priced chapter while logged out shows a prompt naming its price instead of
        // loading it; dismissing it changes nothing.
        sheetView<RecyclerView>(R.id.rvDrawerChapters).row(R.id.tvDrawerChapterName, "Bölüm 8").performClick()
        val prompt = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(prompt.findViewById<TextView>(android.R.id.message)!!.text.contains("50 Puan"))
        prompt.dismiss()

        reader.click(R.id.btnReaderMenu)
        sheetView<RecyclerView>(R.id.rvDrawerChapters).row(R.id.tvDrawerChapterName, "Bölüm 5").performClick()
        Harness.waitUntil("chapter 5 loaded") { reader.text(R.id.tvReaderChapterName) == "Bölüm 5" }
    }

    @Test
    fun drawerUnlockBuysTheChosenChapterAndOpensIt() {
        Harness.login()
        val reader = open(1, "bolum-2").get()
        Harness.waitUntil("chapters loaded") { reader.allSeriesChapters.size == 8 && reader.pages().adapter!!.itemCount == 3 }
        reader.click(R.id.btnReaderMenu)
        // Logged in, confirming the prompt for chapter 7 buys and opens it, leaving 100 − 30 = 70
        // points.
        sheetView<RecyclerView>(R.id.rvDrawerChapters).row(R.id.tvDrawerChapterName, "Bölüm 7").performClick()
        Harness.confirmLatestDialog()

        Harness.waitUntil("chosen chapter open") { reader.text(R.id.tvReaderChapterName) == "Bölüm 7" && reader.pages().adapter!!.itemCount == 4 }
        assertEquals(View.GONE, reader.visibility(R.id.layoutReaderLocked))
        assertEquals(70, Harness.repo.getUser()!!.points)
    }

    @Test
    fun reactionsSheetShowsCountsPostsTheChoiceAndUpdatesTheBadge() {
        Harness.login()
        // Chapter 6 starts with one reaction of the first kind, so the dock badge reads 1 and the
        // sheet's six counts read 1, 0, 0, 0, 0, 0.
        val reader = open(1, "bolum-6").get()
        Harness.waitUntil("badge") { reader.visibility(R.id.tvDockReactionCount) == View.VISIBLE }
        assertEquals("1", reader.text(R.id.tvDockReactionCount))

        reader.click(R.id.btnDockReaction)
        val counts = listOf(
            R.id.tvReactionCount1, R.id.tvReactionCount2, R.id.tvReactionCount3,
            R.id.tvReactionCount4, R.id.tvReactionCount5, R.id.tvReactionCount6
        ).map { sheetView<TextView>(it) }
        Harness.waitUntil("counts") { counts[0].text.toString() == "1" }
        assertEquals(listOf("1", "0", "0", "0", "0", "0"), counts.map { it.text.toString() })

        // Choosing the third reaction posts it: its count becomes 1, its icon is scaled to 1.15
        // and the dock total rises to 2.
        sheetView<View>(R.id.btnReaction3).performClick()
        Harness.waitUntil("reaction posted") { counts[2].text.toString() == "1" }
        assertEquals(1.15f, sheetView<ImageView>(R.id.ivReaction3).scaleX)
        assertEquals("2", reader.text(R.id.tvDockReactionCount))

        // A new choice replaces the user's earlier one
        sheetView<View>(R.id.btnReaction4).performClick()
        // The earlier choice is withdrawn: the third count falls back to 0 and its icon to scale
        // 1.0, the fourth rises to 1, and the total stays 2.
        Harness.waitUntil("reaction replaced") { counts[3].text.toString() == "1" }
        assertEquals("0", counts[2].text.toString())
        assertEquals(1.0f, sheetView<ImageView>(R.id.ivReaction3).scaleX)
        assertEquals("2", reader.text(R.id.tvDockReactionCount))
    }

    @Test
    fun commentsSheetListsCommentsNeedsLoginAndPostsOne() {
        val reader = open(1, "bolum-6").get()
        // Chapter 6 has two comments, so the dock badge shows 2 once loaded.
        Harness.waitUntil("badge") { reader.visibility(R.id.tvDockCommentCount) == View.VISIBLE }
        assertEquals("2", reader.text(R.id.tvDockCommentCount))

        reader.click(R.id.btnDockComments)
        Harness.waitUntil("comments") { sheetView<TextView>(R.id.tvCommentsTitle).text.toString() == "Yorumlar (2)" }
        assertEquals(listOf("Sonunu hiç beklemiyordum.", "Harika bir bölümdü!"), sheetView<RecyclerView>(R.id.rvCommentsList).texts(R.id.tvCommentContent))
        // Logged out, the comment form is hidden and a login button takes its place, opening
        // LoginActivity.
        assertEquals(View.GONE, sheetView<View>(R.id.layoutCommentForm).visibility)
        sheetView<View>(R.id.btnLoginToComment).performClick()
        assertEquals(LoginActivity::class.java.name, reader.started()!!.component!!.className)

        Harness.login()
        // After a login the sheet is opened afresh so that it shows the form; sending with an
        // empty input only shows a toast and posts nothing.
        reader.click(R.id.btnDockComments)
        Harness.waitUntil("comments again") { sheetView<TextView>(R.id.tvCommentsTitle).text.toString() == "Yorumlar (2)" }
        sheetView<View>(R.id.btnSendComment).performClick()
        assertEquals("Lütfen bir yorum yazın.", ShadowToast.getTextOfLatestToast())

        sheetView<EditText>(R.id.etCommentInput).setText("Çok güzel bir bölüm")
        // A posted comment comes first in the list, raises the title and dock counts from 2 to 3,
        // and clears the input.
        sheetView<View>(R.id.btnSendComment).performClick()
        Harness.waitUntil("comment posted") { sheetView<TextView>(R.id.tvCommentsTitle).text.toString() == "Yorumlar (3)" }
        assertEquals("Çok güzel bir bölüm", sheetView<RecyclerView>(R.id.rvCommentsList).texts(R.id.tvCommentContent).first())
        assertEquals("3", reader.text(R.id.tvDockCommentCount))
        assertEquals("", sheetView<EditText>(R.id.etCommentInput).text.toString())
    }

    @Test
    fun chapterWithoutCommentsShowsTheEmptyLabel() {
        val reader = open(1, "bolum-2").get()
        Harness.waitUntil("loaded") { reader.pages().adapter!!.itemCount == 3 }
        reader.click(R.id.btnDockComments)
        // Chapter 2 has no comments, so the sheet shows its empty label and a count of 0, and the
        // dock badge stays hidden rather than showing 0.
        Harness.waitUntil("empty label") { sheetView<View>(R.id.tvCommentsEmpty).visibility == View.VISIBLE }
        assertEquals("Yorumlar (0)", sheetView<TextView>(R.id.tvCommentsTitle).text.toString())
        assertEquals(View.GONE, reader.visibility(R.id.tvDockCommentCount))
    }
}
