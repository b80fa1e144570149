/*
 * Shows a simple alert whose title and body come from two public fields; OK has no listener, so it
 * only dismisses the dialog.
 */
package Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Two lines of text and an OK that closes it.
 */
public class DialogMessage extends DialogFragment {

    /**
     * Set both fields before the dialog is shown, because onCreateDialog reads them only at that
     * moment.
     */
    public String top_message = "";
    public String buttom_message = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(top_message)
                .setMessage(buttom_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
