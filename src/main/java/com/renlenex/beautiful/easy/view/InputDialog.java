/*
 * Builds a dialog in code without a layout resource: a vertical column holding a title, one text
 * field and a confirm button. The chained setters fill in the title, hint and starting text before
 * the dialog is shown. The button reads the field only when it is clicked and passes the dialog
 * itself and the current text to the listener. Nothing here dismisses the dialog, so closing it is
 * up to that listener.
 */
package com.renlenex.beautiful.easy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, one text field and a confirm button. The confirm button hands the dialog
 * and the typed text to the sure listener, which decides whether to dismiss.
 */
public class InputDialog extends Dialog {
    public interface OnSureListener {
        void onSure(InputDialog dialog, String input);
    }

    private final TextView titleView;
    private final EditText editText;
    private OnSureListener onSureListener;

    public InputDialog(Context context) {
        super(context);
        // 16 dp converted to pixels by the screen density, e.g. 16 * 2.0 = 32 px on a density-2
        // screen; the cast truncates any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        editText = new EditText(context);
        Button sureButton = new Button(context);
        sureButton.setText("确定");
        // With no listener set, a click does nothing and the dialog stays open.
        sureButton.setOnClickListener(v -> {
            if (onSureListener != null) {
                onSureListener.onSure(this, editText.getText().toString());
            }
        });
        layout.addView(titleView);
        layout.addView(editText);
        layout.addView(sureButton);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public InputDialog setDialogTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public InputDialog setDialogHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    public InputDialog setDialogContent(String content) {
        editText.setText(content);
        // Puts the cursor after the last character, so typing continues the given text.
        editText.setSelection(editText.length());
        return this;
    }

    public InputDialog setOnSureListener(OnSureListener listener) {
        onSureListener = listener;
        return this;
    }
}
