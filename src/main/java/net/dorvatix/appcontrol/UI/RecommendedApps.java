/*
 * Builds a two-button alert. The positive button starts ListActivity from the hosting activity,
 * and the negative button finishes that activity.
 */
package net.dorvatix.appcontrol.UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import net.dorvatix.appcontrol.R;

/**
 * Shown on Back: offers the recommended apps (ListActivity) or leaving the app.
 */
public class RecommendedApps extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.recommended_title)
                .setMessage(R.string.recommended_message)
                .setPositiveButton(R.string.recommended_apps, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The host activity keeps running underneath, so pressing Back later in
                        // the list returns to it.
                        startActivity(new Intent(getActivity(), ListActivity.class));
                    }
                })
                .setNegativeButton(R.string.leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button ends the host screen; dismissing the dialog any other
                        // way leaves the activity open.
                        getActivity().finish();
                    }
                })
                .create();
    }
}
