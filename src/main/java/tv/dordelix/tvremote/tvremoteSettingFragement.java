/*
 * Shows the settings screen for entering the TV address. It places a banner and, when config admob
 * is "1", an interstitial, then shows codeValeur filled in with any saved "iptv" session value.
 * Checking radioButtonWifi2 opens DialogIpTv and reveals the field; unchecking it hides the field
 * again.
 */
package tv.dordelix.tvremote;

import Dialog.DialogIpTv;

import Session.SessionManager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.facebook.ads.InterstitialAd;

import java.util.Map;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.PubAdmob;

public class tvremoteSettingFragement extends Fragment {

    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.setting, container, false);


        PubAdmob.AdbannerView(rootView, R.id.adViewbottom, getActivity());

        Map<String, String> db_conf = Constants.databaseHandler.getAllConfig();
        // Same rule as the other screens: the "admob" entry must exist, and only "1" requests the
        // interstitial.
        if (db_conf.get("admob").equals("1")) {
            PubAdmob.AdIntertitial(getActivity(), Encoding.Decoding("gomain"));
        }

        SessionManager session = new SessionManager(getContext());

        final RadioButton radioButtonWifi = (RadioButton) rootView.findViewById(R.id.radioButtonWifi2);
        final EditText codeValeur = (EditText) rootView.findViewById(R.id.codeValeur);


        // A null result means no IP is saved; the field then keeps the visibility given in the
        // setting layout.
        if (session.getSession("iptv") != null) {
            codeValeur.setVisibility(View.VISIBLE);
            codeValeur.setText(session.getSession("iptv"));
        }

        // Only a change of checked state fires this, so the dialog does not open when the screen
        // first loads.
        radioButtonWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The dialog opens on each change to checked, including when the button is checked
                // again after being unchecked.
                if (isChecked) {

                    DialogIpTv myd = new DialogIpTv();
                    myd.show(getFragmentManager(), "Dialog");

                    codeValeur.setVisibility(View.VISIBLE);

                } else {

                    // Hiding the field leaves its text as it was, so the value reappears when the
                    // button is checked again.
                    codeValeur.setVisibility(View.GONE);

                }

            }
        });

        return rootView;
    }
}
