/*
 * Drives the series detail screen under Robolectric against the shared stub server. It checks the
 * header, the collapsed and expanded chapter list, the sort button, favourites, and the free,
 * locked and paid chapter flows. Each test opens the screen through opened, which builds the
 * activity from an intent carrying the series id and title, then runs the main looper until the
 * chapter adapter holds rows. Harness.setUp resets the stub data before each test, so points or
 * favourites used in one test never reach the next.
 */
package com.obrevel.app

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obrevel.app.Harness.click
import com.obrevel.app.Harness.row
import com.obrevel.app.Harness.started
import com.obrevel.app.Harness.text
import com.obrevel.app.Harness.texts
import com.obrevel.app.Harness.visibility
import com.obrevel.app.ui.activity.LoginActivity
import com.obrevel.app.ui.activity.ReaderActivity
import com.obrevel.app.ui.activity.SeriesDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailTest {

    @Before
    fun setUp() = Harness.setUp()

    private fun detail(id: Int, title: String): SeriesDetailActivity = opened(id, title).get()

    /**
     * setup() runs create, start and resume, but the chapters arrive later, so the wait on a
     * non-empty adapter is what lets later assertions see the loaded series; the controller is
     * returned so a test can replay leaving and coming back.
     */
    private fun opened(id: Int, title: String): ActivityController<SeriesDetailActivity> {
        val intent = Intent(Harness.app, SeriesDetailActivity::class.java)
            .putExtra("EXTRA_SERIES_ID", id).putExtra("EXTRA_SERIES_TITLE", title)
        val screen = Robolectric.buildActivity(SeriesDetailActivity::class.java, intent).setup()
        Harness.waitUntil("detail loaded") { screen.get().chapters().adapter!!.itemCount > 0 }
        return screen
    }

    private fun SeriesDetailActivity.chapters() = requireViewById<RecyclerView>(R.id.rvDetailChapters)

    @Test
    fun detailShowsFiveChaptersThenExpandsCollapsesAndSorts() {
        val detail = detail(1, "Gölge Avcısı")
        assertEquals("✍️ Yazar: Kaan Demir", detail.text(R.id.tvDetailAuthor))
        assertEquals("🏷️ Türler: Aksiyon, Fantastik", detail.text(R.id.tvDetailGenres))
        assertEquals("📚 Toplam: 8 Bölüm", detail.text(R.id.tvDetailChapterCount))
        val rows = detail.chapters()
        // Collapsed, the list holds only the five newest of the eight chapters, newest first: 8,
        // 7, 6, 5, 4.
        assertEquals(listOf("Bölüm 8", "Bölüm 7", "Bölüm 6", "Bölüm 5", "Bölüm 4"), rows.texts(R.id.tvChapterName))
        assertEquals("50 Puan", rows.row(R.id.tvChapterName, "Bölüm 8").requireViewById<android.widget.TextView>(R.id.tvChapterPoints).text.toString())

        assertEquals("Tüm Bölümleri Gör (8 Bölüm) ▾", detail.text(R.id.tvExpandChaptersText))
        // The full list reaches the adapter later, hence the wait; once expanded, the label offers
        // to show fewer and names the five rows it would keep.
        detail.click(R.id.layoutExpandChapters)
        Harness.waitUntil("all chapters") { rows.adapter!!.itemCount == 8 }
        assertEquals("Daha Az Göster (5 Bölüm) ▴", detail.text(R.id.tvExpandChaptersText))

        // Sorting while expanded puts the eight rows oldest first, 1 to 8; collapsing then keeps
        // the first five of that order, 1 to 5.
        detail.click(R.id.btnSortChapters)
        assertEquals((1..8).map { "Bölüm $it" }, rows.texts(R.id.tvChapterName))
        detail.click(R.id.layoutExpandChapters)
        assertEquals((1..5).map { "Bölüm $it" }, rows.texts(R.id.tvChapterName))
    }

    @Test
    fun rowsFollowTheSortButtonAfterAReturnFromTheReaderAndWhenSortedCollapsed() {
        val screen = opened(1, "Gölge Avcısı")
        val detail = screen.get()
        val rows = detail.chapters()
        detail.click(R.id.btnSortChapters)
        rows.row(R.id.tvChapterName, "Bölüm 6").performClick()
        assertEquals(ReaderActivity::class.java.name, detail.started()!!.component!!.className)
        // Replays a trip to the reader and back, which reloads the series; the hidden loader marks
        // the reload as finished.
        screen.pause().stop().restart().start().resume()
        Harness.waitUntil("detail reloaded") { detail.visibility(R.id.pbDetailLoading) == View.GONE }
        // After the reload the button still reads oldest first, and the collapsed rows are the
        // newest five in ascending order, 4 to 8.
        assertEquals("Eskiden Yeniye ↑", detail.text(R.id.btnSortChapters))
        assertEquals((4..8).map { "Bölüm $it" }, rows.texts(R.id.tvChapterName))

        // Expanding, collapsing and sorting again flips the label to newest first and the rows to
        // 8 down to 4.
        detail.click(R.id.layoutExpandChapters)
        Harness.waitUntil("all chapters") { rows.adapter!!.itemCount == 8 }
        detail.click(R.id.layoutExpandChapters)
        detail.click(R.id.btnSortChapters)
        assertEquals("Yeniden Eskiye ↓", detail.text(R.id.btnSortChapters))
        assertEquals((8 downTo 4).map { "Bölüm $it" }, rows.texts(R.id.tvChapterName))
    }

    @Test
    fun readFirstAndLatestOpenTheSeriesOldestAndNewestWhateverTheListShows() {
        val detail = detail(1, "Gölge Avcısı")
        // Sorting first shows that read-first and read-latest pick the series' oldest and newest
        // chapters, not the list's top row.
        detail.click(R.id.btnSortChapters)
        detail.click(R.id.btnReadFirstChapter)
        // peekNextStartedActivity leaves the intent queued, so started can still take it on the
        // next line.
        Harness.waitUntil("reader opened") { shadowOf(detail).peekNextStartedActivity() != null }
        val first = detail.started()!!
        assertEquals(ReaderActivity::class.java.name, first.component!!.className)
        assertEquals("bolum-1", first.getStringExtra("EXTRA_CHAPTER_SLUG"))
        assertEquals(1, first.getIntExtra("EXTRA_SERIES_ID", 0))

        // The newest, Bölüm 8, is priced: logged out, its login prompt shows
        detail.click(R.id.btnReadLatestChapter)
        val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, "50 Puan" in message)
    }

    @Test
    fun favouriteButtonsToggleStoredFavouriteIconAndText() {
        val detail = detail(1, "Gölge Avcısı")
        val icon = detail.requireViewById<ImageView>(R.id.btnFavorite)
        assertEquals("🔖 Kitaplığa Ekle", detail.text(R.id.btnToggleLibrary))

        // The text button and the bookmark icon toggle one stored favourite, so each must update
        // the other's state; the stored entry records chapter 8 as its latest.
        detail.click(R.id.btnToggleLibrary)
        assertTrue(Harness.repo.isFavorite(1))
        assertEquals("Bölüm 8", Harness.repo.getFavorites().single().latestChapter)
        assertEquals("✓ Kitaplıkta", detail.text(R.id.btnToggleLibrary))
        assertEquals(R.drawable.ic_bookmark_filled, shadowOf(icon.drawable).createdFromResId)

        detail.click(R.id.btnFavorite)
        assertFalse(Harness.repo.isFavorite(1))
        assertEquals("🔖 Kitaplığa Ekle", detail.text(R.id.btnToggleLibrary))
        assertEquals(R.drawable.ic_bookmark, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun freeChapterOpensReaderAndLockedOneOffersLoginWhenLoggedOut() {
        val detail = detail(1, "Gölge Avcısı")
        // Chapter 6 is free, so a tap opens the reader directly with its slug and name as extras.
        detail.chapters().row(R.id.tvChapterName, "Bölüm 6").performClick()
        val reader = detail.started()!!
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("bolum-6", reader.getStringExtra("EXTRA_CHAPTER_SLUG"))
        assertEquals("Bölüm 6", reader.getStringExtra("EXTRA_CHAPTER_NAME"))

        // Chapter 8 is priced and no one is logged in, so confirming the dialog leads to
        // LoginActivity rather than a purchase.
        detail.chapters().row(R.id.tvChapterName, "Bölüm 8").performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        Harness.confirmLatestDialog()
        assertEquals(LoginActivity::class.java.name, detail.started()!!.component!!.className)
    }

    @Test
    fun lockedChapterLoggedInIsBoughtWithPointsThenOpens() {
        // The default stub account starts with 100 points and chapter 7 costs 30, so 100 − 30 = 70
        // remain after the purchase.
        Harness.login()
        val detail = detail(1, "Gölge Avcısı")
        detail.chapters().row(R.id.tvChapterName, "Bölüm 7").performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, "Gereken: 30 Puan" in message && "Mevcut: 100 Puan" in message)
        Harness.confirmLatestDialog()

        Harness.waitUntil("reader opened") { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals("bolum-7", detail.started()!!.getStringExtra("EXTRA_CHAPTER_SLUG"))
        assertEquals(70, Harness.repo.getUser()!!.points)
        // The lock badge on chapter 7 disappears only once the list has been reloaded after the
        // purchase.
        Harness.waitUntil("list reloaded unlocked") {
            detail.chapters().row(R.id.tvChapterName, "Bölüm 7").requireViewById<View>(R.id.layoutLockedBadge).visibility == View.GONE
        }
    }

    @Test
    fun shortOfPointsTheServersRefusalShowsAndNothingIsSpent() {
        // This account holds 20 points, below chapter 7's price of 30, so the server refuses the
        // unlock.
        Harness.login("okur2", "parola456")
        val detail = detail(1, "Gölge Avcısı")
        detail.chapters().row(R.id.tvChapterName, "Bölüm 7").performClick()
        Harness.confirmLatestDialog()

        // The toast carries the server's own message; points stay at 20, no reader starts and the
        // loader is hidden again.
        Harness.waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == "Yetersiz puan. Gereken: 30, mevcut: 20." }
        assertEquals(20, Harness.repo.getUser()!!.points)
        assertNull(detail.started())
        assertEquals(View.GONE, detail.visibility(R.id.pbDetailLoading))
    }
}
