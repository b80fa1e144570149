/*
 * Holds process-wide static state shared by every caller of the library. databaseHandler stays
 * null until initilize runs, so initilize must come before any use of it. The lists start empty,
 * and anything added to them stays until the process ends or the lists are replaced.
 */
package net.dorvatix.appcontrol.Functions;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Database.HouseAds;
import net.dorvatix.appcontrol.Push.MyStartServiceConfig;

/**
 * Shared state of the ad-control library: the config database and the house ads that
 * MyStartServiceConfig fetches.
 */
public class Constants {

    public static List<HouseAds> houseads = new ArrayList<HouseAds>();
    public static List<HouseAds> interstitial = new ArrayList<HouseAds>();
    public static DatabaseHandler databaseHandler;

    /**
     * Opens the config database and starts the service that fills it from the server.
     */
    public static void initilize(Context context) {
        // The handler is assigned before the service starts, so it is already set when the service
        // runs.
        databaseHandler = new DatabaseHandler(context);
        context.startService(new Intent(context, MyStartServiceConfig.class));
    }
}
