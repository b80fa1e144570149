/*
 * Inflates the share layout and wires its button to send a plain-text store link for the running
 * package through the system chooser.
 */
package tv.dordelix.tvremote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Share screen: its button sends the app's store link.
 */
public class ShareFragement extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share, container, false);
        rootView.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The text/plain type lets any app that accepts shared text appear in the chooser.
                share.setType("text/plain");
                // getPackageName makes the link follow the app's own package, so the link is right
                // under any application id.
                share.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                // createChooser makes the picker appear every time, even when the user has set a
                // default handler.
                startActivity(Intent.createChooser(share, getString(R.string.share_chooser)));
            }
        });
        return rootView;
    }
}
