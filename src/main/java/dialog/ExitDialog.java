/*
 * Shows a confirmation before leaving the editor, with its whole view tree built in code in
 * onCreate: a vertical layout holds the message above a row with cancel and then confirm. The
 * listener from the constructor is kept in a public field, and each button's click handler is
 * given the dialog itself.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.editor.PanelClickListener;
import app.editor.DoneColorsOrExitClickListener;

import com.jalnero.squareplus.R;

/**
 * Asks whether to leave the editor and lose the changes. Confirm (DoneColorsOrExitClickListener) dismisses
 * the dialog and calls the listener; cancel (PanelClickListener) only dismisses it.
 */
public final class ExitDialog extends Dialog {

    public interface ExitDialogListener {
        void onExitConfirmed();
    }

    public ExitDialogListener listener;

    public ExitDialog(Activity activity, ExitDialogListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The padding is 16 dp in pixels, rounded: at density 2.0 it is 32 px on each side.
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(getContext());
        message.setText(R.string.exit_message);
        root.addView(message);
        // A new LinearLayout is horizontal by default, so the two buttons sit side by side in the
        // order they are added, cancel on the left.
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText(R.string.exit_cancel);
        // Both handlers get this dialog and the code 2; which action runs is decided by the
        // handler class, not by the code.
        cancel.setOnClickListener(new PanelClickListener(this, 2));
        Button confirm = new Button(getContext());
        confirm.setText(R.string.exit_confirm);
        confirm.setOnClickListener(new DoneColorsOrExitClickListener(this, 2));
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }
}
