/*
 * Genre list reply; genres is nullable, so readers must handle null.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class GenresResponse(
    @SerializedName("status") val status: String,
    @SerializedName("genres") val genres: List<GenreItem>?
)
