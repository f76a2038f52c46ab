/*
 * Posts a new chapter comment for the signed-in user and refreshes the comment sheet when the
 * server accepts it. The request pairs the user's id and token with the reader's series id and
 * open chapter slug, read when send runs, so it targets whatever chapter is open at that moment.
 * On success the input is cleared, a toast shown and the list reloaded through
 * ReaderActivity.fetchComments with the same binding, list and adapter; otherwise the server's
 * message, or a default, is shown.
 */
package com.obrevel.app.ui.activity

import android.widget.Toast

import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.CommentItem
import com.obrevel.app.data.model.LoginResponse
import com.obrevel.app.data.model.PostCommentRequest
import com.obrevel.app.databinding.BottomSheetCommentsBinding
import com.obrevel.app.ui.adapter.CommentAdapter
import kotlinx.coroutines.CancellationException

class CommentPoster(
    private val user: LoginResponse,
    private val activity: ReaderActivity,
    private val content: String,
    private val sheetBinding: BottomSheetCommentsBinding,
    private val commentsList: MutableList<CommentItem>,
    private val commentAdapter: CommentAdapter
) {

    /**
     * The send button is re-enabled on every outcome: success, server-side failure, or a failed
     * request. A closed reader has no button to re-enable.
     */
    suspend fun send() {
        try {
            val req = PostCommentRequest(
                user.userId,
                user.token ?: "",
                activity.seriesId,
                activity.currentChapterSlug,
                content
            )
            val postRes = ApiClient.apiService.postChapterComment(req)
            sheetBinding.btnSendComment.isEnabled = true
            if (postRes.status == "success") {
                sheetBinding.etCommentInput.text.clear()
                Toast.makeText(activity, "Yorumunuz paylaşıldı!", Toast.LENGTH_SHORT).show()
                ReaderActivity.fetchComments(sheetBinding, activity, commentsList, commentAdapter)
            } else {
                // A null server message falls back to the default text.
                Toast.makeText(activity, postRes.message ?: "Yorum gönderilemedi.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            // A closed reader is no failed post: no toast
            throw e
        } catch (e: Exception) {
            sheetBinding.btnSendComment.isEnabled = true
            Toast.makeText(activity, "Bağlantı hatası.", Toast.LENGTH_SHORT).show()
        }
    }
}
