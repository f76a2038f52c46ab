/*
 * Filters the series' chapters by name on each text change, stores the result in a shared
 * reference and hands it to the drawer adapter with the open chapter's slug.
 */
package com.obrevel.app.ui.activity

import android.text.Editable
import android.text.TextWatcher

import com.obrevel.app.data.model.ChapterItem
import com.obrevel.app.ui.adapter.DrawerChapterAdapter

import kotlin.jvm.internal.Ref

class ChapterFilterWatcher(
    private val filteredChapters: Ref.ObjectRef<List<ChapterItem>>,
    private val activity: ReaderActivity,
    private val drawerAdapter: DrawerChapterAdapter
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or blank input restores every chapter; otherwise "  ep 3 " trims to "ep 3" and
        // matches "Ep 3" ignoring case.
        val query = s?.toString()?.trim() ?: ""
        filteredChapters.element = if (query.isEmpty()) {
            activity.allSeriesChapters.toMutableList()
        } else {
            activity.allSeriesChapters.filter { it.name.contains(query, ignoreCase = true) }.toMutableList()
        }
        drawerAdapter.updateData(filteredChapters.element, activity.currentChapterSlug)
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
