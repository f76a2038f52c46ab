/*
 * Covers the home screen in MainActivity: the grid of latest series, the announcement card with
 * its link and close button, and the error block with retry while the stub server is down. Both
 * tests build MainActivity through Robolectric and wait on the grid's adapter, which fills only
 * after the network answer is handled on the main looper.
 */
package com.obrevel.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrevel.app.Harness.started
import com.obrevel.app.Harness.texts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = Harness.setUp()

    @Test
    fun homeShowsLatestSeriesAndAnnouncement() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.requireViewById<RecyclerView>(R.id.rvLatest)
        // The adapter may not be attached yet, so a null one counts as zero rows.
        Harness.waitUntil("home loaded") { (grid.adapter?.itemCount ?: 0) > 0 }

        // Newest chapter first, as the stub's data dates them
        assertEquals(listOf("Ay Işığı Kılıcı", "Sessiz Kütüphane", "Gölge Avcısı", "Kayıp Şehrin Efsanesi"), grid.texts(R.id.tvTitle))
        assertEquals("Yeni Sezon Başladı", main.requireViewById<TextView>(R.id.tvAnnouncementTitle).text.toString())
        val action = main.requireViewById<TextView>(R.id.btnAnnouncementAction)
        assertEquals("Detaylar", action.text.toString())
        // The action hands the announcement's link to an ACTION_VIEW intent.
        action.performClick()
        val opened = main.started()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://manga.example/duyurular/yeni-sezon/", opened.dataString)

        main.requireViewById<View>(R.id.btnAnnouncementClose).performClick()
        assertEquals(View.GONE, main.requireViewById<View>(R.id.layoutAnnouncement).visibility)
    }

    @Test
    fun serverDownShowsErrorAndRetryFillsGridOnceUp() {
        // With the server stopped the first load fails, so the error block shows and the grid
        // stays empty.
        Harness.server.stop()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val error = main.requireViewById<View>(R.id.layoutHomeError)
            Harness.waitUntil("error block shown") { error.visibility == View.VISIBLE }
            val grid = main.requireViewById<RecyclerView>(R.id.rvLatest)
            assertEquals(0, grid.adapter!!.itemCount)

            // After a restart, retry fills the grid with the stub's four series and hides the
            // error block.
            Harness.server.start()
            main.requireViewById<View>(R.id.btnHomeRetry).performClick()
            Harness.waitUntil("grid filled after retry") { grid.adapter!!.itemCount == 4 }
            assertEquals(View.GONE, error.visibility)
        } finally {
            Harness.server.stop()
            Harness.server.start()
        }
    }
}
