// Stand-in for the QMUI dialog action holder: the action click listener.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public interface ActionListener { void onClick(QMUIDialog dialog, int index); }
}
