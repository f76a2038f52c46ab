/*
 * One comment as Gson maps it from JSON; avatar is the only field typed as nullable.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class CommentItem(
    @SerializedName("id") val id: Int,
    @SerializedName("author") val author: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("content") val content: String,
    @SerializedName("date") val date: String
)
