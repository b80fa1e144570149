/*
 * Lists TV models from the model_list string array resource and stores the tapped one through
 * SessionManager, confirming it with a toast. When the stored config has admob set to "1" an
 * interstitial is requested as the view is created, and a banner is placed at the bottom in every
 * case.
 */
package tv.dordelix.tvremote;

import Adapter.ListAdapter;

import Session.SessionManager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.PubAdmob;

public class tvremoteModelFragement extends Fragment {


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

        View rootView = inflater.inflate(R.layout.model_list, container, false);

         Map<String, String> db_conf = Constants.databaseHandler.getAllConfig();
        // The config map must hold an "admob" entry; only "1" requests the interstitial, and this
        // runs on every view creation.
        if (db_conf.get("admob").equals("1")) {
            PubAdmob.AdIntertitial(getActivity(), Encoding.Decoding("gomain"));
        }

        PubAdmob.AdbannerView(rootView, R.id.adViewbottom, getActivity());

        String[] list_array = getActivity().getResources().getStringArray(R.array.model_list);
        ListView listview = (ListView) rootView.findViewById(R.id.listview);

        // Copied into one ArrayList that both the adapter and the click handler use, so ListView
        // positions index it directly.
        final List<String> list_tv = new ArrayList<String>(Arrays.asList(list_array));


        final ListAdapter adapter = new ListAdapter(getActivity(), list_tv);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // position matches list_tv because the adapter was built from that same list.
                final String item_list = list_tv.get(position);

                SessionManager sessionManager = new SessionManager(getActivity());
                // The saved value is the displayed string itself, not an index, so it changes if
                // the resource text changes.
                sessionManager.setMYMODEL(item_list);

                Toast.makeText(getContext(), item_list, Toast.LENGTH_LONG).show();
            }

        });


        return rootView;
    }

}
