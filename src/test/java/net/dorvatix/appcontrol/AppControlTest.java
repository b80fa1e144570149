/*
 * Robolectric tests that drive the ad-control library against a local TestServer. Each test starts
 * from empty house-ad lists and a fresh config database. It then triggers the service, an activity
 * or the Server calls, and runs the main looper with waitFor until answers arrive, or with settle
 * to show that nothing more does. TestServer's constructor loads stub answers for the three status
 * paths, so a test that needs other data overrides one path before acting. The assertions check
 * the stored config, the static lists, the requests the server logged and the activities that were
 * started.
 */
package net.dorvatix.appcontrol;

import static net.dorvatix.appcontrol.TestServer.settle;
import static net.dorvatix.appcontrol.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Database.HouseAds;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Push.MyStartServiceConfig;
import net.dorvatix.appcontrol.Server.Server;
import net.dorvatix.appcontrol.UI.ListActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.dordelix.tvremote.MainActivity;
import tv.dordelix.tvremote.survey1;

@RunWith(RobolectricTestRunner.class)
public class AppControlTest {

    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server on a new port, and the server sets appcontrol.base_url
        // before the test's code makes any request.
        server = new TestServer();
        app = RuntimeEnvironment.getApplication();
        // The lists are static and outlive a test, so they are replaced here to keep one test's
        // ads out of the next.
        Constants.houseads = new ArrayList<HouseAds>();
        Constants.interstitial = new ArrayList<HouseAds>();
        // Built directly rather than through Constants.initilize, so setUp itself starts no
        // service.
        Constants.databaseHandler = new DatabaseHandler(app);
    }

    @After
    public void tearDown() {
        // Stopping also clears appcontrol.base_url, so a later test cannot reach this closed port.
        server.stop();
    }

    private void startService() {
        // Creates the service and delivers one start command with start id 1.
        Robolectric.buildService(MyStartServiceConfig.class).create().startCommand(0, 1);
    }

    @Test
    public void serviceFillsConfigAndHouseAdsFromServer() throws Exception {
        // an entry without its status is skipped alone; a house ad without its image ends the list there
        server.answer("/adsstat/43", "[{\"libelle\":\"admob\",\"status\":\"1\"},{\"libelle\":\"facebook\"},"
                + "{\"libelle\":\"five_stars\",\"status\":\"1\"}]");
        server.answer("/hadsstatus/43", "[{\"link\":\"a.one\",\"title\":\"One\",\"emoticon\":\"" + server.base + "img/ad1.png\"},"
                + "{\"link\":\"a.two\",\"title\":\"Two\"},{\"link\":\"a.three\",\"title\":\"Three\",\"emoticon\":\"x\"}]");
        // The interstitialstatus path keeps the answer loaded from stubs/server.
        startService();

        // Waiting for five_stars as well ensures the whole adsstat answer has been stored before
        // the map is read below.
        waitFor(() -> server.requests.size() == 4 && Constants.interstitial.size() == 2 && Constants.houseads.size() == 1
                && "1".equals(Constants.databaseHandler.getAllConfig().get("five_stars")));
        // settle gives any late answer a chance to change the lists, which the exact sizes below
        // would then catch.
        settle();
        Map<String, String> config = Constants.databaseHandler.getAllConfig();
        assertEquals("1", config.get("admob"));
        // facebook had no status in the answer, so it keeps the 0 that onCreate seeded.
        assertEquals("0", config.get("facebook"));
        assertEquals("One", Constants.houseads.get(0).title);
        assertEquals(1, Constants.houseads.size());
        // These entries come from the stub file, whose image URLs TestServer rewrote to this
        // server's port.
        assertEquals("tv.example.guide", Constants.interstitial.get(0).link);
        assertEquals(server.base + "img/ad3.png", Constants.interstitial.get(1).image);
    }

    @Test
    public void offlineNothingIsFetchedButAdsstatComesEveryHour() throws Exception {
        // With no active network, the start commands are expected to fetch nothing, as the empty
        // request list below shows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // started twice, the service still asks once an hour, and no more once it is destroyed
        ServiceController<MyStartServiceConfig> service = Robolectric.buildService(MyStartServiceConfig.class)
                .create().startCommand(0, 1).startCommand(0, 2);
        // settle is used rather than waitFor because the expectation here is that no request
        // appears at all.
        settle();
        assertTrue(server.requests.isEmpty());

        // Advancing the main looper's clock by an hour fires the delayed work; the test expects it
        // to fetch adsstat even though there is still no network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        waitFor(() -> "1".equals(Constants.databaseHandler.getAllConfig().get("admob")));
        settle();
        // Exactly one request arrives although two start commands were sent, so a second start
        // must not add a second hourly schedule.
        assertEquals(Arrays.asList("GET /adsstat/43"), server.requests);

        // After destroy the pending hourly work must be gone, which the count staying at 1 below
        // checks.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        settle();
        assertEquals(1, server.requests.size());
    }

    @Test
    public void backOnSurvey1ShowsAHouseAd() throws Exception {
        // setupActivity runs create, start and resume, so the activity is on screen before Back is
        // pressed.
        survey1 activity = Robolectric.setupActivity(survey1.class);
        activity.onBackPressed();
        // Idling lets the fragment transaction commit, so the dialog fragment can be found by its
        // empty tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        ImageView image = dialog.getView().findViewById(R.id.full_img);
        // The image arrives from the server asynchronously, so the test polls for it rather than
        // asserting at once.
        waitFor(() -> image.getDrawable() != null);
        // 320 is the width the test expects for the decoded stub image.
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertTrue((dialog.getDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        dialog.getView().findViewById(R.id.ha_download).performClick();
        String market = shadowOf(activity).getNextStartedActivity().getDataString();
        // Either store link is accepted, so the test does not depend on which of the two
        // interstitial entries was shown.
        assertTrue(market.equals("market://details?id=tv.example.guide") || market.equals("market://details?id=tv.example.cast"));
        image.performClick();
        // A click on the image must open the same store page as the download button.
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.getView().findViewById(R.id.ha_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must remove the fragment once the looper has processed the dismissal.
        assertNull(activity.getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void withNoHouseAdTheDialogIsNotWired() throws Exception {
        // An empty interstitial list replaces the stub answer before the activity starts.
        server.answer("/interstitialstatus/43", "[]");
        survey1 activity = Robolectric.setupActivity(survey1.class);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getFragmentManager().findFragmentByTag("").getView();
        // waitFor ensures the empty answer has arrived, and settle lets any work that follows it
        // run, so the missing listeners are not a timing accident.
        waitFor(() -> server.requests.contains("GET /interstitialstatus/43"));
        settle();
        assertFalse(view.findViewById(R.id.ha_download).hasOnClickListeners());
        assertFalse(view.findViewById(R.id.ha_cancel).hasOnClickListeners());
    }

    @Test
    public void backOnMainActivityOffersRecommendedAppsOrLeaving() throws Exception {
        HouseAds ad = new HouseAds();
        ad.link = "tv.example.weather";
        ad.title = "Weather Now";
        ad.image = server.base + "img/ad1.png";
        // The ad is put in the shared list before the screens start, so ListActivity's first row
        // shows this ad.
        Constants.houseads.add(ad);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.onBackPressed();
        // Idling lets the dialog opened by Back appear, so the latest AlertDialog below is that
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent apps = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), apps.getComponent().getClassName());
        // Choosing the recommended apps must not close the main screen.
        assertFalse(main.isFinishing());

        // The captured intent is replayed into ListActivity, as the system would launch it.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, apps).setup().get();
        ListView listView = list.findViewById(R.id.list);
        // getView is called directly with no convertView, so the row is built fresh from list_row.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Weather Now", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        row.performClick();
        assertEquals("market://details?id=tv.example.weather", shadowOf(list).getNextStartedActivity().getDataString());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button must finish MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverCallsReachTheServerWithTheirParameters() throws Exception {
        server.answer("/user/register", "[{\"id\":\"7\"}]");
        final List<String> answers = new ArrayList<String>();
        // Collects each JSON array answer as "status body" text, so all three results can be
        // compared as one list.
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONArray response) {
                answers.add(statusCode + " " + response);
            }
        };
        // get and post run asynchronously, and both must have answered before postSync is called.
        Server.get("/user/register", new RequestParams("device", "tv"), handler);
        Server.post("/user/register", new RequestParams("device", "tv"), handler);
        waitFor(() -> answers.size() == 2);
        // waitFor is still used after the sync call, so the test holds whether the handler runs
        // before the call returns or later on the looper.
        Server.postSync("/user/register", new RequestParams("device", "ac"), handler);
        waitFor(() -> answers.size() == 3);

        assertEquals(Arrays.asList("200 [{\"id\":\"7\"}]", "200 [{\"id\":\"7\"}]", "200 [{\"id\":\"7\"}]"), answers);
        // The GET carries its parameters in the query string, while the POSTs carry them in the
        // body, matching TestServer's log format.
        assertTrue(server.requests.contains("GET /user/register?device=tv"));
        assertTrue(server.requests.contains("POST /user/register device=tv"));
        assertTrue(server.requests.contains("POST /user/register device=ac"));
    }
}
