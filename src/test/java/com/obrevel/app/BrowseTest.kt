/*
 * Robolectric tests of browsing from MainActivity. They cover the home grid opening series detail;
 * the explore tab's genre chips, debounced and search-key searching and empty state; the dropping
 * of stale answers; and the library's favourites and history lists. Data comes from the Harness
 * server and repository. Lists are read and tapped through the Harness row and texts helpers on
 * the tvTitle and tvChipName views, and started intents are read with started.
 */
package com.obrevel.app

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obrevel.app.Harness.click
import com.obrevel.app.Harness.row
import com.obrevel.app.Harness.started
import com.obrevel.app.Harness.tab
import com.obrevel.app.Harness.text
import com.obrevel.app.Harness.texts
import com.obrevel.app.Harness.visibility
import com.obrevel.app.data.model.ReadingHistoryItem
import com.obrevel.app.data.model.SeriesItem
import com.obrevel.app.ui.activity.SeriesDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    @Before
    fun setUp() = Harness.setUp()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun homeCardOpensSeriesDetailWithItsExtras() {
        val main = main()
        val grid = main.requireViewById<RecyclerView>(R.id.rvLatest)
        // Home content arrives over the network, so the test waits until the grid has rows.
        Harness.waitUntil("home loaded") { (grid.adapter?.itemCount ?: 0) > 0 }

        grid.row(R.id.tvTitle, "Gölge Avcısı").performClick()
        val intent = main.started()!!
        assertEquals(SeriesDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("EXTRA_SERIES_ID", 0))
        assertEquals("Gölge Avcısı", intent.getStringExtra("EXTRA_SERIES_TITLE"))
        // The poster extra is the full image URL under the test server's base address.
        assertEquals("${Harness.server.baseUrl}img/poster-golge-avcisi.png", intent.getStringExtra("EXTRA_SERIES_POSTER"))
    }

    @Test
    fun exploreFiltersByGenreChipAndDebouncedSearch() {
        val main = main()
        main.tab(R.id.nav_explore)
        val chips = main.requireViewById<RecyclerView>(R.id.rvGenres)
        val grid = main.requireViewById<RecyclerView>(R.id.rvExploreGrid)
        // The starting state is four genre chips and four series.
        Harness.waitUntil("genres and series loaded") { chips.adapter!!.itemCount == 4 && grid.adapter!!.itemCount == 4 }
        assertEquals(listOf("Aksiyon", "Fantastik", "Dram", "Gizem"), chips.texts(R.id.tvChipName))

        chips.row(R.id.tvChipName, "Dram").performClick()
        // Choosing a genre narrows the grid to that genre's two series, shown in the order
        // asserted below.
        Harness.waitUntil("dram only") { grid.adapter!!.itemCount == 2 }
        assertEquals(listOf("Ay Işığı Kılıcı", "Sessiz Kütüphane"), grid.texts(R.id.tvTitle))

        // Tapping the chosen chip again clears the genre
        chips.row(R.id.tvChipName, "Dram").performClick()
        Harness.waitUntil("all again") { grid.adapter!!.itemCount == 4 }

        // Typing searches only after 400 ms without a change
        main.requireViewById<EditText>(R.id.etSearch).setText("gölge")
        // The main looper is advanced only 300 ms, below the 400 ms quiet period. The real sleep
        // and idle would let any early answer land, and the count of four rules that out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, grid.adapter!!.itemCount)
        // These last 100 ms complete the 400 ms, so the search starts and soon narrows the grid to
        // one series.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Harness.waitUntil("search narrowed") { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("Gölge Avcısı"), grid.texts(R.id.tvTitle))
    }

    @Test
    fun exploreImeSearchRunsAtOnceAndNoMatchShowsEmptyState() {
        val main = main()
        main.tab(R.id.nav_explore)
        val grid = main.requireViewById<RecyclerView>(R.id.rvExploreGrid)
        Harness.waitUntil("series loaded") { grid.adapter!!.itemCount == 4 }

        val search = main.requireViewById<EditText>(R.id.etSearch)
        search.setText("olmayan seri")
        // The search key starts the query at once, without waiting out the debounce.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Harness.waitUntil("empty state") { main.visibility(R.id.tvEmptyState) == View.VISIBLE }
        // No match leaves the grid empty and the loading bar hidden, with only the empty-state
        // text shown.
        assertEquals(0, grid.adapter!!.itemCount)
        assertEquals(View.GONE, main.visibility(R.id.pbExploreLoading))
    }

    @Test
    fun exploreDropsAnOlderSearchForANewerOneAndWhenTheTabIsLeft() {
        val main = main()
        main.tab(R.id.nav_explore)
        val chips = main.requireViewById<RecyclerView>(R.id.rvGenres)
        val grid = main.requireViewById<RecyclerView>(R.id.rvExploreGrid)
        Harness.waitUntil("genres and series loaded") { chips.adapter!!.itemCount == 4 && grid.adapter!!.itemCount == 4 }
        val shown = mutableListOf<Int>()
        // Records the item count each time the grid is redrawn, so a stale list would appear in
        // shown.
        grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown += grid.adapter!!.itemCount }
        })

        // The server holds both searches until the second is out; only the newer one's list shows
        synchronized(Harness.server) {
            chips.row(R.id.tvChipName, "Dram").performClick()
            chips.row(R.id.tvChipName, "Gizem").performClick()
        }
        Harness.waitUntil("a list shown") { shown.isNotEmpty() }
        // The wait lasts past the first list, so a late answer to the older search would still be
        // recorded. Only the newer genre's single series may ever show.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), shown)

        // An answer that comes after the tab is left, before the switch runs, crashes nothing
        val crashes = Harness.crashesDuring {
            synchronized(Harness.server) {
                chips.row(R.id.tvChipName, "Gizem").performClick()
                // Setting selectedItemId runs the bar's listener, so the explore fragment is
                // replaced while its request is still waiting.
                main.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_home
            }
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun libraryShowsFavouritesAndHistoryOrTheirEmptyMessages() {
        val main = main()
        main.tab(R.id.nav_library)
        val grid = main.requireViewById<RecyclerView>(R.id.rvLibraryItems)
        // A fresh library opens on favourites with the empty layout showing.
        assertEquals(View.VISIBLE, main.visibility(R.id.layoutLibraryEmpty))
        assertEquals("Henüz favorilere manga eklemediniz.", main.text(R.id.tvEmptyMessage))
        main.click(R.id.btnTabHistory)
        assertEquals("Henüz okuma geçmişiniz bulunmuyor.", main.text(R.id.tvEmptyMessage))

        // Both records are written straight to the repository. Tapping a tab again is what makes
        // the screen read them.
        Harness.repo.toggleFavorite(SeriesItem(3, "Sessiz Kütüphane", "sessiz-kutuphane", null, listOf("Dram"), 4.5f, 4, "Bölüm 4"))
        Harness.repo.saveHistory(ReadingHistoryItem(1, "Gölge Avcısı", null, "bolum-2", "Bölüm 2"))

        main.click(R.id.btnTabHistory)
        assertEquals(View.GONE, main.visibility(R.id.layoutLibraryEmpty))
        assertEquals(listOf("Gölge Avcısı"), grid.texts(R.id.tvTitle))
        // History rows reuse the card layout, with the last chapter read in tvLatestChapter.
        assertEquals(listOf("Bölüm 2"), grid.texts(R.id.tvLatestChapter))

        main.click(R.id.btnTabFavorites)
        assertEquals(listOf("Sessiz Kütüphane"), grid.texts(R.id.tvTitle))
        grid.row(R.id.tvTitle, "Sessiz Kütüphane").performClick()
        // The favourite's id, 3, is passed on to series detail.
        assertEquals(3, main.started()!!.getIntExtra("EXTRA_SERIES_ID", 0))
    }
}
