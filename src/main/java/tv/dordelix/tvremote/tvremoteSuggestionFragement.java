/*
 * Shows the fixed suggestion layout. Its only logic requests an interstitial when config admob is
 * "1".
 */
package tv.dordelix.tvremote;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.PubAdmob;

public class tvremoteSuggestionFragement extends Fragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs in onCreate, not onCreateView, so the request happens once per fragment
        // instance rather than on each view rebuild. onAttach has already run, so getActivity()
        // returns the host. The config must hold an "admob" entry.
        Map<String, String> db_conf = Constants.databaseHandler.getAllConfig();
        if (db_conf.get("admob").equals("1")) {
            PubAdmob.AdIntertitial(getActivity(), Encoding.Decoding("gomain"));
        }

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

        // The layout is returned as inflated, with no listeners or data attached.
        View rootView = inflater.inflate(R.layout.suggestion, container, false);

        return rootView;
    }



}
