/*
 * Keeps the reader's page indicator in step with scrolling by showing the last visible page out of
 * the adapter's total.
 */
package com.obrevel.app.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: ReaderActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visiblePos = layoutManager.findLastVisibleItemPosition()
        val total = activity.pageAdapter.itemCount
        // Skips empty adapters and position -1 (nothing laid out); index 4 of 12 shows "Sayfa 5 /
        // 12".
        if (total > 0 && visiblePos >= 0) {
            activity.binding.tvPageIndicator.text = "Sayfa ${visiblePos + 1} / $total"
        }
    }
}
