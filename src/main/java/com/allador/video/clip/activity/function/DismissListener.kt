/*
 * Stateless dialog action listener that closes whichever QMUI dialog it is clicked in, reusable as
 * one shared instance.
 */
package com.allador.video.clip.activity.function

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object DismissListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
