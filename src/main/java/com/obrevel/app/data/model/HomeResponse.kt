/*
 * Home reply carrying an optional AppAnnouncement plus featured, latest and popular SeriesItem
 * lists, each of which may be null.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class HomeResponse(
    @SerializedName("status") val status: String,
    @SerializedName("announcement") val announcement: AppAnnouncement? = null,
    @SerializedName("featured") val featured: List<SeriesItem>?,
    @SerializedName("latest") val latest: List<SeriesItem>?,
    @SerializedName("popular") val popular: List<SeriesItem>?
)
