/*
 * One genre as Gson maps it from JSON: id, name, slug and an integer count.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class GenreItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("count") val count: Int
)
