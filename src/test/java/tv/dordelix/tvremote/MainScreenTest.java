/*
 * Drives the app's entry and main screens through Robolectric: the consent screen, the four
 * surveys that lead to MainActivity, the drawer that swaps fragments into container_body, the
 * options menu and the share screen. setUp puts a new DatabaseHandler into the shared static
 * Constants.databaseHandler, which the screens read for config flags such as admob. One test
 * clears that handler to prove that survey1 rebuilds it. open() is also used by RemoteTest to
 * reach a screen by its drawer position.
 */
package tv.dordelix.tvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Push.MyStartServiceConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Constants.databaseHandler = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /** Taps the drawer's item at position and returns the screen it puts into container_body. */
    static Fragment open(MainActivity main, int position) {
        // The view with the drawer's id is the ListView itself, so item clicks go straight to the
        // list.
        ListView drawerList = main.findViewById(R.id.fragment_navigation_drawer);
        // Passes a null view and uses the position as the row id as well; the list's item click
        // listener picks the screen from the position alone.
        drawerList.performItemClick(null, position, position);
        // Lets the fragment transaction started by the click run before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static Intent answer(Activity survey, int answer) {
        survey.findViewById(answer).performClick();
        // Returns and removes the next intent this activity started, or null if it started none.
        return shadowOf(survey).getNextStartedActivity();
    }

    @Test
    public void consentAcceptOpensTheSurveyAndExitLeaves() {
        ConfirmationGdbr consent = Robolectric.setupActivity(ConfirmationGdbr.class);
        Intent survey = answer(consent, R.id.accept_gdbr);
        // getComponent() is set only on explicit intents, so this also checks that the survey is
        // started by class.
        assertEquals(survey1.class.getName(), survey.getComponent().getClassName());
        consent.findViewById(R.id.exit_gdbr).performClick();
        assertTrue(consent.isFinishing());
    }

    @Test
    public void surveysStartTheAdControlAndLeadToTheMainScreen() {
        // Cleared first, so the non-null check below proves that survey1 builds the handler
        // itself.
        Constants.databaseHandler = null;
        survey1 first = Robolectric.setupActivity(survey1.class);
        assertNotNull(Constants.databaseHandler);
        // Checks that survey1 started the MyStartServiceConfig service while it was set up.
        assertEquals(MyStartServiceConfig.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Each answer's intent is fed to the next survey, so any extras it carries pass down the
        // chain as on a device; only the final target class is checked.
        Intent next = answer(first, R.id.rep4q2);
        next = answer(Robolectric.buildActivity(survey2.class, next).setup().get(), R.id.rep1q2);
        next = answer(Robolectric.buildActivity(survey3.class, next).setup().get(), R.id.rep2q2);
        next = answer(Robolectric.buildActivity(survey4.class, next).setup().get(), R.id.rep3q2);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void surveyBannerOnlyWhenAdmobIsOn() {
        ViewGroup banner = Robolectric.setupActivity(survey2.class).findViewById(R.id.adViewbottom);
        // With the handler fresh from setUp, the banner container stays empty.
        assertEquals(0, banner.getChildCount());

        // Set before a new activity is built, because the banner is chosen when the screen is
        // created; the container then holds an AdView as its first child.
        Constants.databaseHandler.updateConfig("admob", 1);
        banner = Robolectric.setupActivity(survey2.class).findViewById(R.id.adViewbottom);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void drawerPutsEachScreenUnderItsTitle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        String[] labels = main.getResources().getStringArray(R.array.nav_drawer_labels);
        // Launch shows the home fragment under title_home before any drawer tap.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof tvremoteHomeFragement);
        assertEquals(main.getString(R.string.title_home), main.getSupportActionBar().getTitle());

        // Listed in drawer order: entry i must match both the fragment class and labels[i], so
        // reordering the drawer means reordering this array.
        Class<?>[] screens = {tvremoteHomeFragement.class, ShareFragement.class, tvremoteSuggestionFragement.class,
                tvremoteSettingFragement.class, tvremoteModelFragement.class, AcFragementHome.class};
        for (int position = 0; position < screens.length; position++) {
            // Compares exact classes, so a subclass in a slot fails the check.
            assertEquals(screens[position], open(main, position).getClass());
            assertEquals(labels[position], main.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void menuOpensSettingsRefreshesAndOpensPrivacy() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Settings replaces the container with the same fragment as drawer slot 3 and sets the
        // title_settings title.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof tvremoteSettingFragement);
        assertEquals(main.getString(R.string.title_settings), main.getSupportActionBar().getTitle());

        shadowOf(main).clickMenuItem(R.id.action_search);
        // The refresh item is checked only through this exact toast text.
        assertEquals("Refreshing your data", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(R.id.action_privacy);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Privacy.class.getName(), privacy.getComponent().getClassName());
        // The privacy intent is replayed into a real Privacy activity to check that its text view
        // shows the privacy_policy string verbatim.
        TextView policy = Robolectric.buildActivity(Privacy.class, privacy).setup().get().findViewById(R.id.privacy_text);
        assertEquals(main.getString(R.string.privacy_policy), policy.getText().toString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Drawer slot 1 is ShareFragement; its button starts a chooser that wraps the send intent.
        open(main, 1).getView().findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent is read from EXTRA_INTENT, where Intent.createChooser stores it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=tv.dordelix.tvremote", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
