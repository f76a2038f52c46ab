/*
 * Sends the user's reaction for the open chapter and, on success, refreshes the reaction buttons
 * and the dock's reaction badge from the server's reply. The caller's count views, icons and
 * shared current-reaction holder go to ReaderActivity.updateUI together with the server's
 * per-reaction stats and the user's reaction.
 */
package com.obrevel.app.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.PostReactionRequest

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

class ReactionPoster(
    private val currentUserId: Int,
    private val activity: ReaderActivity,
    private val reaction: Int,
    private val activeUserReaction: Ref.IntRef,
    private val countViews: List<TextView>,
    private val imageViews: List<ImageView>
) {

    suspend fun post() {
        try {
            // Series id and slug are read when the post runs, so it targets the chapter open at
            // that moment.
            val postRes = ApiClient.apiService.postChapterReaction(
                PostReactionRequest(currentUserId, activity.seriesId, activity.currentChapterSlug, reaction)
            )
            // A non-success status changes nothing and shows no message. Only a failed request
            // shows the toast.
            if (postRes.status == "success") {
                // Missing stats are passed on as an empty map.
                ReaderActivity.updateUI(activeUserReaction, countViews, imageViews, postRes.stats ?: emptyMap(), postRes.userReaction)
                // The badge shows the server's total when above zero, so 3 shows "3"; a total of
                // zero hides it.
                if (postRes.total > 0) {
                    activity.binding.tvDockReactionCount.text = postRes.total.toString()
                    activity.binding.tvDockReactionCount.visibility = View.VISIBLE
                } else {
                    activity.binding.tvDockReactionCount.visibility = View.GONE
                }
            }
        } catch (e: CancellationException) {
            // A closed reader is no failed post: no toast
            throw e
        } catch (e: Exception) {
            Toast.makeText(activity, "Tepki gönderilemedi.", Toast.LENGTH_SHORT).show()
        }
    }
}
