/*
 * Closes the chapter bottom sheet on a tap, then asks to unlock a locked chapter or loads an open
 * one.
 */
package com.obrevel.app.ui.activity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrevel.app.data.model.ChapterItem

class ChapterClickHandler(
    private val dialog: BottomSheetDialog,
    private val activity: ReaderActivity
) : (ChapterItem) -> Unit {

    override fun invoke(chapter: ChapterItem) {
        dialog.dismiss()
        // Tapping the chapter already open only closes the sheet, since dismissal runs first.
        if (chapter.slug != activity.currentChapterSlug) {
            if (chapter.isLocked) {
                activity.promptUnlockChapter(chapter)
            } else {
                activity.loadChapter(chapter.slug)
            }
        }
    }
}
