/*
 * Checks the remote controls on MainActivity: the TV keypad, the rating prompt, the model list,
 * the Wi-Fi IP dialog and the air-conditioner pad with its IR output. setUp gives each test a new
 * DatabaseHandler in Constants.databaseHandler and a SessionManager on the same application.
 * Values a test writes through that session are the ones the screens read, and the ones it asserts
 * after a tap. press() taps a key and returns the title of the newest alert dialog; vibration()
 * reads how long the shadow vibrator last ran. The IR checks rely on stubs.ShadowConsumerIrManager
 * being in force.
 */
package tv.dordelix.tvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.dordelix.tvremote.MainScreenTest.open;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import Dialog.DialogIpTv;
import Session.SessionManager;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Functions.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    private SessionManager session;

    @Before
    public void setUp() {
        Constants.databaseHandler = new DatabaseHandler(RuntimeEnvironment.getApplication());
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** Taps the key and returns the title of the dialog it shows. */
    private static String press(View key) {
        key.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is kept across taps, so a key that shows no dialog would return an
        // older dialog's title instead of failing.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static long vibration(MainActivity main) {
        // This is the length of the last vibrate call, so 500 means the tap vibrated for half a
        // second.
        return shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void tvKeysTellModelAndIpAndThe123KeySwapsPads() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View power = main.findViewById(R.id.samsung_power);
        // With no model saved yet, the power key asks the user to choose one.
        assertEquals(main.getString(R.string.choice_model), press(power));
        assertEquals(500, vibration(main));

        session.setMYMODEL("UE40J5200");
        // Once a model is in the session, pad7 reports model_choice followed by the model string.
        assertEquals(main.getString(R.string.model_choice) + "UE40J5200", press(main.findViewById(R.id.samsung_pad7)));
        session.setSession("iptv", "192.168.1.20");
        // The OK key reports both saved values in one title; the IP comes from the session key
        // iptv.
        assertEquals("Model: UE40J5200 IP: 192.168.1.20", press(main.findViewById(R.id.samsung_arrowOk)));

        View arrows = main.findViewById(R.id.contentCroix);
        View digits = main.findViewById(R.id.contentChiffre);
        // The 123 key toggles: the first tap hides the arrows and shows the digits, the second tap
        // restores them.
        main.findViewById(R.id.samsung_123).performClick();
        assertEquals(View.GONE, arrows.getVisibility());
        assertEquals(View.VISIBLE, digits.getVisibility());
        main.findViewById(R.id.samsung_123).performClick();
        assertEquals(View.VISIBLE, arrows.getVisibility());
        assertEquals(View.GONE, digits.getVisibility());
    }

    @Test
    public void ratingPromptOnlyWhenFiveStarsIsOn() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // No dialog appears after launch while five_stars is unset.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Turned on after launch, so the prompt appears only when home is opened again through
        // drawer slot 0.
        Constants.databaseHandler.updateConfig("five_stars", 1);
        open(main, 0);
        assertEquals(main.getString(R.string.fivestar_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aModelTapSavesItAndToastsIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView models = open(main, 4).getView().findViewById(R.id.listview);
        // Picks item 2 of model_list; the tap both saves that text to the session and toasts it.
        models.performItemClick(null, 2, 2);
        String model = main.getResources().getStringArray(R.array.model_list)[2];
        assertEquals(model, session.myModel());
        assertEquals(model, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiAsksForTheIpAndKeepsIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View settings = open(main, 3).getView();
        RadioButton wifi = settings.findViewById(R.id.radioButtonWifi2);
        EditText field = settings.findViewById(R.id.codeValeur);
        // Checking Wi-Fi shows the IP field and opens a DialogIpTv under the tag Dialog; idling
        // lets the dialog fragment be added.
        wifi.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, field.getVisibility());
        DialogIpTv ask = (DialogIpTv) main.getSupportFragmentManager().findFragmentByTag("Dialog");
        AlertDialog dialog = (AlertDialog) ask.getDialog();
        ((EditText) dialog.findViewById(R.id.ip_value)).setText("192.168.1.20");
        // The positive button stores the typed text in the session as the TV's IP.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("192.168.1.20", session.IP_TV());
        // Unchecking hides the field again, but the stored IP is kept, as the reopened screen
        // below shows.
        wifi.setChecked(false);
        assertEquals(View.GONE, field.getVisibility());

        // Reopening settings rebuilds the screen; with an IP stored, the field is visible and
        // filled in even though Wi-Fi was unchecked above.
        field = open(main, 3).getView().findViewById(R.id.codeValeur);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals("192.168.1.20", field.getText().toString());
    }

    @Test
    public void acKeysStepTheTemperatureAndSendTheIrPattern() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View ac = open(main, 5).getView();
        TextView temp = ac.findViewById(R.id.temp);
        // One tap gives 25; the starting value itself is not checked.
        ac.findViewById(R.id.plus).performClick();
        assertEquals("25", temp.getText().toString());
        for (int i = 0; i < 10; i++) {
            ac.findViewById(R.id.plus).performClick();
        }
        // Ten more steps from 25 would reach 35, so 32 shows that plus stops at an upper bound of
        // 32.
        assertEquals("32", temp.getText().toString());
        for (int i = 0; i < 20; i++) {
            ac.findViewById(R.id.minus).performClick();
        }
        // Twenty steps down from 32 would reach 12, so 16 is the lower bound.
        assertEquals("16", temp.getText().toString());

        // Returns the shadow named in robolectric.properties; its public fields are set and read
        // directly.
        ShadowConsumerIrManager ir = Shadow.extract(main.getSystemService(Context.CONSUMER_IR_SERVICE));
        // With no emitter, power shows the choose-model dialog and still vibrates for 500 ms, but
        // sends nothing, so pattern stays null.
        ir.emitter = false;
        assertEquals(main.getString(R.string.choice_model), press(ac.findViewById(R.id.power)));
        assertEquals(500, vibration(main));
        assertNull(ir.pattern);

        ir.emitter = true;
        // The dialog title is ignored here; only what reached the shadow's transmit is checked.
        press(ac.findViewById(R.id.power));
        assertEquals(38400, ir.frequency);
        // Only the carrier frequency and the first pattern entry are checked, not the whole
        // pattern.
        assertEquals(1901, ir.pattern[0]);
    }
}
