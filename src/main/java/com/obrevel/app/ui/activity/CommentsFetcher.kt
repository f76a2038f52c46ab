/*
 * Loads the open chapter's comments into the comment sheet and updates the comment badge on the
 * reader dock. It replaces the contents of the shared comments list in place and hands that same
 * list to the adapter, so other holders of the list see the refreshed items.
 */
package com.obrevel.app.ui.activity

import android.view.View

import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.CommentItem
import com.obrevel.app.databinding.BottomSheetCommentsBinding
import com.obrevel.app.ui.adapter.CommentAdapter

class CommentsFetcher(
    private val activity: ReaderActivity,
    private val sheetBinding: BottomSheetCommentsBinding,
    private val commentsList: MutableList<CommentItem>,
    private val commentAdapter: CommentAdapter
) {

    suspend fun fetch() {
        try {
            val res = ApiClient.apiService.getChapterComments(activity.seriesId, activity.currentChapterSlug)
            sheetBinding.pbCommentsLoading.visibility = View.GONE
            // A non-success status only hides the spinner; title, list and badge keep their
            // previous values.
            if (res.status == "success") {
                sheetBinding.tvCommentsTitle.text = "Yorumlar (${res.count})"
                commentsList.clear()
                commentsList.addAll(res.comments ?: listOf())
                commentAdapter.updateComments(commentsList)
                sheetBinding.tvCommentsEmpty.visibility = if (commentsList.isEmpty()) View.VISIBLE else View.GONE
                // The badge follows the server's count, not the list size: a count of 0 hides it,
                // 7 shows "7".
                if (res.count > 0) {
                    activity.binding.tvDockCommentCount.text = res.count.toString()
                    activity.binding.tvDockCommentCount.visibility = View.VISIBLE
                } else {
                    activity.binding.tvDockCommentCount.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            sheetBinding.pbCommentsLoading.visibility = View.GONE
            sheetBinding.tvCommentsEmpty.visibility = View.VISIBLE
        }
    }
}
