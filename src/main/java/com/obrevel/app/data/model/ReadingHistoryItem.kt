/*
 * Records one chapter that was read; timestamp defaults to the creation time in milliseconds, and
 * Serializable allows Java serialization.
 */
package com.obrevel.app.data.model

import java.io.Serializable

data class ReadingHistoryItem(
    val seriesId: Int,
    val seriesTitle: String,
    val seriesPoster: String?,
    val chapterSlug: String,
    val chapterName: String,
    val timestamp: Long = System.currentTimeMillis()
) : Serializable
