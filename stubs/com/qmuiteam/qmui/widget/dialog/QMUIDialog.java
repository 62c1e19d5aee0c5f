// Stand-in for the QMUI dialog and its message / edit-text builders: a column of texts and a row of action buttons.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {
    QMUIDialog(Context context) { super(context); }

    public static class MessageDialogBuilder {
        final Context context;
        /**
         * Only the edit-text builder can set a title here, while in QMUI every dialog builder has
         * setTitle.
         */
        CharSequence title, message;
        EditText edit;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) { this.context = context; }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            texts.add(text);
            listeners.add(listener);
            return this;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, pad, pad, pad);
            if (title != null) addText(column, title, 18);
            if (message != null) addText(column, message, 15);
            if (edit != null) column.addView(edit);
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < texts.size(); i++) {
                int index = i;
                Button button = new Button(context);
                button.setText(texts.get(i));
                button.setOnClickListener(v -> listeners.get(index).onClick(dialog, index));
                row.addView(button);
            }
            column.addView(row);
            dialog.setContentView(column);
            dialog.show();
            return dialog;
        }

        private void addText(LinearLayout column, CharSequence text, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(sizeSp);
            view.setPadding(0, 0, 0, (int) (8 * context.getResources().getDisplayMetrics().density));
            column.addView(view);
        }
    }

    public static class EditTextDialogBuilder extends MessageDialogBuilder {
        public EditTextDialogBuilder(Context context) {
            super(context);
            edit = new EditText(context);
        }

        public EditTextDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(String hint) {
            edit.setHint(hint);
            return this;
        }

        public EditText getEditText() { return edit; }
    }
}
