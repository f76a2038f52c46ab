/*
 * Exercises LocalRepository's stored state directly, with no server and no Harness setup. It
 * covers favourites, reading history, the saved user with their points and session, and per-series
 * alert flags.
 */
package com.obrevel.app

import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.data.model.LoginResponse
import com.obrevel.app.data.model.ReadingHistoryItem
import com.obrevel.app.data.model.SeriesItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalRepositoryTest {

    private val repo = LocalRepository(RuntimeEnvironment.getApplication())

    /**
     * Only the id and title vary here; the other fields are fixed values.
     */
    private fun series(id: Int) = SeriesItem(id, "Seri $id", null, null, null, 5.0f, 0, null)

    @Test
    fun favouritesToggleNewestFirst() {
        // toggleFavorite answers true when it adds and false when it removes, and the newest
        // addition is listed first.
        assertTrue(repo.toggleFavorite(series(1)))
        assertTrue(repo.toggleFavorite(series(2)))
        assertEquals(listOf(2, 1), repo.getFavorites().map { it.id })
        assertFalse(repo.toggleFavorite(series(1)))
        assertEquals(listOf(2), repo.getFavorites().map { it.id })
        assertFalse(repo.isFavorite(1))
    }

    @Test
    fun historyKeepsOneEntryPerSeriesNewestFirstAndAtMostFifty() {
        // Fifty-one saves for series 1 to 51 keep fifty: series 51 first and series 2 last, so the
        // oldest, series 1, is dropped.
        for (id in 1..51) repo.saveHistory(ReadingHistoryItem(id, "Seri $id", null, "bolum-1", "Bölüm 1"))
        assertEquals(50, repo.getHistory().size)
        assertEquals(51, repo.getHistory().first().seriesId)
        assertEquals(2, repo.getHistory().last().seriesId)

        // Saving series 10 again replaces its entry and moves it to the front with the new slug,
        // so the count stays fifty and series 10 appears once.
        repo.saveHistory(ReadingHistoryItem(10, "Seri 10", null, "bolum-2", "Bölüm 2"))
        assertEquals(50, repo.getHistory().size)
        assertEquals("bolum-2", repo.getHistory().first().chapterSlug)
        assertEquals(1, repo.getHistory().count { it.seriesId == 10 })
    }

    @Test
    fun userPointsSessionAndAlertFlags() {
        // Updating points with no saved user stores nothing.
        repo.updateUserPoints(5)
        assertNull(repo.getUser())

        repo.saveUser(LoginResponse("success", null, 7, "u", "U", null, null, 40, ""))
        assertFalse("an empty token is no session", repo.isLoggedIn())
        repo.saveUser(LoginResponse("success", null, 7, "u", "U", null, null, 40, "t"))
        repo.updateUserPoints(15)
        assertEquals(15, repo.getUser()!!.points)
        assertEquals(7, repo.getUserId())
        repo.logout()
        assertFalse(repo.isLoggedIn())

        // Flags are kept per series: turning series 3 off leaves series 4 on.
        repo.setSeriesNotifiedLocally(3, true)
        repo.setSeriesNotifiedLocally(4, true)
        repo.setSeriesNotifiedLocally(3, false)
        assertFalse(repo.isSeriesNotifiedLocally(3))
        assertTrue(repo.isSeriesNotifiedLocally(4))
    }
}
