/*
 * Full-screen dialog that shows one randomly chosen interstitial ad. Creating the view requests
 * the interstitial list, refills the shared Constants.interstitial from the response, and picks
 * one entry. The dialog then loads that entry's image into the view and wires its controls: cancel
 * dismisses the dialog, while the download button and the image open a market details page for the
 * entry's link. The view is returned before the response arrives, so the controls do nothing until
 * the callback has run. If the response is empty or a malformed entry interrupts parsing, they are
 * never wired.
 */
package net.dorvatix.appcontrol.UI;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Random;

import net.dorvatix.appcontrol.Database.ImageDownloaderTask;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.R;
import net.dorvatix.appcontrol.Server.Server;
import net.dorvatix.appcontrol.Server.ServerConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseAds extends DialogFragment {

    /**
     * Holds the selected entry. The click listeners read it when clicked, not when they were
     * created.
     */
    private net.dorvatix.appcontrol.Database.HouseAds houseads = null ;
    public String link = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style takes effect only when set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen) ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.house_ads, container, false);

        final Random randomGenerator = new Random() ;

        Server.get("/interstitialstatus/" + ServerConfig.app_id, new RequestParams(), new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, JSONArray response) {
                super.onSuccess(statusCode, response);

                try {
                    // The shared list is refilled from the server's entries, so opening the dialog
                    // again adds no duplicates.
                    Constants.interstitial.clear();
                    // The try wraps both parsing and selection, so a malformed entry skips the
                    // selection entirely. For example, if entry 2 lacks "link", entries 0 and 1
                    // stay in the shared list but no image or listeners are set.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsnobject = response.getJSONObject(i);
                        net.dorvatix.appcontrol.Database.HouseAds houseads = new net.dorvatix.appcontrol.Database.HouseAds();
                        houseads.link = jsnobject.getString("link");
                        houseads.title = jsnobject.getString("title");
                        houseads.image = jsnobject.getString("emoticon");
                        Constants.interstitial.add(houseads);
                    }
                    if (!Constants.interstitial.isEmpty()) {
                        // nextInt(size) returns 0 to size-1; with 3 entries, any of indexes 0, 1
                        // or 2. The isEmpty check matters because nextInt(0) throws
                        // IllegalArgumentException.
                        int selectedIndex = randomGenerator.nextInt(Constants.interstitial.size());
                        houseads = Constants.interstitial.get(selectedIndex);
                        Button cancel = (Button) rootView.findViewById(R.id.ha_cancel) ;
                        ImageView img = (ImageView) rootView.findViewById(R.id.full_img) ;
                        Button download = (Button) rootView.findViewById(R.id.ha_download) ;

                        ImageDownloaderTask downloadTask = new ImageDownloaderTask(img);
                        // The task receives the image address from the entry's "emoticon" field
                        // and the ImageView to fill.
                        downloadTask.execute(houseads.image);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });

                        download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + houseads.link)));
                            }
                        });

                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + houseads.link)));
                            }
                        });
                    }


                } catch (JSONException e) {

                }

            }
        });


        // Returned at once, so the dialog first appears with the layout's defaults until the
        // callback fills it.
        return rootView ;
    }
}
