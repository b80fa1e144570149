/*
 * Builds a dialog with one text field for the TV's IP address. Pressing OK stores the typed text
 * through SessionManager under the same "iptv" key that SessionManager.IP_TV() reads back.
 */
package Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import Session.SessionManager;

import tv.dordelix.tvremote.R;

/**
 * Asks for the TV's IP address; OK saves it under "iptv".
 */
public class DialogIpTv extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The null parent works here because the AlertDialog supplies its own container once
        // setView attaches this view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ip_tv, null);
        final EditText ip = (EditText) view.findViewById(R.id.ip_value);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ip_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is stored without any format check, so an empty field saves an
                        // empty string. Closing the dialog any way other than OK saves nothing.
                        new SessionManager(getActivity()).setSession("iptv", ip.getText().toString());
                    }
                })
                .create();
    }
}
