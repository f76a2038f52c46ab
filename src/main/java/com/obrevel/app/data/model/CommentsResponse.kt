/*
 * Comment list reply carrying a status, a count, and a CommentItem list that may be null.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class CommentsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("count") val count: Int,
    @SerializedName("comments") val comments: List<CommentItem>?
)
