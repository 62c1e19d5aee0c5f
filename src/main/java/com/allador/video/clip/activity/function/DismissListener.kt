package com.allador.video.clip.activity.function

import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c

internal object DismissListener : c.b {
    /**
     * Dismisses the dialog whichever index is passed.
     */
    override fun a(dialog: b, index: Int) {
        dialog.dismiss()
    }
}
