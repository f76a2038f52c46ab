package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the series search; items may be null.
 */
data class SeriesListResponse(
    @SerializedName("status") val status: String,
    @SerializedName("items") val items: List<SeriesItem>?
)
