/*
 * Spends points to unlock the reader's current chapter by posting the user, token, seriesId and
 * currentChapterSlug. On a success status it saves the returned point total locally and reloads
 * that chapter. A refusal shows the server's message, and any other exception shows a generic
 * toast.
 */
package com.obrevel.app.ui.activity

import android.view.View
import android.widget.Toast
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.BuyChapterRequest
import kotlinx.coroutines.CancellationException

suspend fun ReaderActivity.unlockChapterWithPoints(userId: Int, token: String) {
    try {
        val req = BuyChapterRequest(userId, token, seriesId, currentChapterSlug)
        val res = ApiClient.apiService.buyChapter(req)
        // The loading bar is hidden before the status check, so both reply branches leave it
        // hidden.
        binding.pbReaderLoading.visibility = View.GONE

        if (res.status == "success") {
            localRepo.updateUserPoints(res.newPoints)
            Toast.makeText(this, "Bölüm açıldı!", Toast.LENGTH_SHORT).show()
            loadChapter(currentChapterSlug)
        } else {
            Toast.makeText(this, res.message ?: "Bölüm açılamadı.", Toast.LENGTH_SHORT).show()
        }
    } catch (e: CancellationException) {
        // A closed reader is no failed purchase: no toast
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        binding.pbReaderLoading.visibility = View.GONE
        Toast.makeText(this, "İşlem başarısız veya yetersiz puan.", Toast.LENGTH_SHORT).show()
    }
}
