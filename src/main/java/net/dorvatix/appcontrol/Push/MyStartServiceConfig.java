/*
 * A started service that refreshes the app's ad configuration from the server. Each start replaces
 * the shared house-ad and interstitial lists in Constants with empty ones. When the network is
 * available, it sends GET requests whose callbacks write ad status values into the shared
 * DatabaseHandler and append entries to those lists. It then schedules a Runnable on its Handler
 * that requests ad status again every hour. Responses arrive asynchronously, so code reading the
 * lists right after a start may still find them empty. onDestroy removes the pending Runnable and
 * so ends the hourly chain.
 */
package net.dorvatix.appcontrol.Push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.support.annotation.Nullable;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Database.HouseAds;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Server.Server;
import net.dorvatix.appcontrol.Server.ServerConfig;
import net.dorvatix.appcontrol.UI.DailogeNotice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStartServiceConfig extends Service {

    /**
     * Refers to the service itself and is passed to every DatabaseHandler this class creates.
     */
    Context context = this;
    final DailogeNotice dailogeNotice = new DailogeNotice();
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the service,
     * which is the main thread for a system-created service; the hourly Runnable runs there.
     */
    final Handler handler = new Handler();

    public MyStartServiceConfig() {
        super();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        // New list objects are created rather than cleared, so entries from an earlier start are
        // dropped, while any code still holding the old list objects keeps reading them.
        Constants.houseads = new ArrayList<HouseAds>() ;
        Constants.interstitial = new ArrayList<HouseAds>() ;

        // Without a network connection nothing is fetched now, and the lists stay empty until the
        // hourly refresh or other code fills them.
        if ( FCMActivity.isNetworkAvailable(getApplicationContext()) ) {

            RequestParams params = new RequestParams();
            // The handler is stored in Constants, so each callback uses whichever handler is
            // current when its response arrives, not necessarily this one.
            Constants.databaseHandler = new DatabaseHandler(context);

            Server.get("/adsstat/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);

                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject jsnobject = response.getJSONObject(i);
                            // Each entry's "libelle" names the setting, and its "status" string is
                            // parsed to an int. A JSONException skips only that entry, but a
                            // non-numeric status throws NumberFormatException, which this catch
                            // does not handle.
                            Constants.databaseHandler.updateConfig(jsnobject.getString("libelle"), Integer.parseInt(jsnobject.getString("status")));
                        } catch (JSONException e) {
                        }
                    }

                }
            });

            Server.get("/hadsstatus/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);

                    // The try wraps the whole loop, so the first malformed entry ends parsing. For
                    // example, if entries 0 and 1 are complete and entry 2 lacks "title", the list
                    // keeps two entries.
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsnobject = response.getJSONObject(i);
                            HouseAds houseads = new HouseAds();
                            houseads.link = jsnobject.getString("link");
                            houseads.title = jsnobject.getString("title");
                            // The image address comes from the "emoticon" field of each entry.
                            houseads.image = jsnobject.getString("emoticon");
                            Constants.houseads.add(houseads);
                        }

                    } catch (JSONException e) {

                    }

                }
            });

            // Same parsing as the house-ad request, but entries go into the interstitial list that
            // the HouseAds dialog also refills.
            Server.get("/interstitialstatus/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);

                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsnobject = response.getJSONObject(i);
                            HouseAds houseads = new HouseAds();
                            houseads.link = jsnobject.getString("link");
                            houseads.title = jsnobject.getString("title");
                            houseads.image = jsnobject.getString("emoticon");
                            Constants.interstitial.add(houseads);
                        }

                    } catch (JSONException e) {

                    }

                }
            });

            Constants.databaseHandler = new DatabaseHandler(context);
            Server.get("/adsstat/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);

                    for(int i = 0; i < response.length(); i++){
                        try {
                            JSONObject jsnobject = response.getJSONObject(i);
                            Constants.databaseHandler.updateConfig(jsnobject.getString("libelle"), Integer.parseInt(jsnobject.getString("status")));
                        } catch (JSONException e) {}
                    }

                }
            });

        }

        // call every hour

        // The first refresh runs an hour after start, not immediately, and without a network
        // check. A new start replaces the running chain.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick stores a new DatabaseHandler in Constants before the request, so the
                // callback writes through it.
                Constants.databaseHandler = new DatabaseHandler(context);

                RequestParams params = new RequestParams();

                /**
                 * Ads Stat call
                 */

                Server.get("/adsstat/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {

                    public void onSuccess(int statusCode, JSONArray response) {
                        super.onSuccess(statusCode, response);

                        for(int i = 0; i < response.length(); i++){
                            try {
                                JSONObject jsnobject = response.getJSONObject(i);
                                Constants.databaseHandler.updateConfig(jsnobject.getString("libelle"), Integer.parseInt(jsnobject.getString("status")));
                            } catch (JSONException e) {}
                        }

                    }
                });

                    // Re-posting itself keeps the refresh hourly, until the service is destroyed.
                    handler.postDelayed(this, DateUtils.HOUR_IN_MILLIS);


            }
        }, DateUtils.HOUR_IN_MILLIS);

        // START_STICKY asks the system to recreate the service after killing it; the recreated
        // start then runs this method again, replacing the lists.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pending Runnables are dropped, but HTTP requests already sent can still call back after
        // the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }
}
