/*
 * Holds the reply to posting a comment; comment may be null, so code using it must check first.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class PostCommentResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?,
    @SerializedName("comment") val comment: CommentItem?
)
