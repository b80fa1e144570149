/*
 * Shows the shared house-ad list Constants.houseads in a ListView through ListAdapter. The list is
 * not fetched here; it holds whatever the config service's callbacks have added so far, possibly
 * nothing. The progress dialog is shown and dismissed within the same onCreate.
 */
package net.dorvatix.appcontrol.UI;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.dorvatix.appcontrol.Database.ListAdapter;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.R;

public class ListActivity extends AppCompatActivity {

    private ListView listView;
    private ListAdapter adapter;
    private ProgressDialog pDialog;
    private List<net.dorvatix.appcontrol.Database.HouseAds> houselist = new ArrayList<net.dorvatix.appcontrol.Database.HouseAds>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        Log.e("house size", "" + Constants.houseads.size());

            listView = (ListView) findViewById(R.id.list);

            // The adapter gets the shared list object that the config service replaces on each
            // start, so a later restart's entries are not seen by this adapter.
            adapter = new ListAdapter(this, Constants.houseads);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        hidePDialog();

    }

    /**
     * Setting pDialog to null makes a second call do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
