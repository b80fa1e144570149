/*
 * First screen of a four-step survey: it subscribes the device to the DemoTv Firebase messaging
 * topic, runs Constants.initilize, and shows four answer buttons. Any button opens survey2,
 * whatever the answer. Back shows a HouseAds dialog and does not close the screen.
 */
package tv.dordelix.tvremote;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Push.FCMActivity;
import net.dorvatix.appcontrol.UI.HouseAds;

public class survey1  extends FCMActivity implements View.OnClickListener {

    LinearLayout adView = null;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseMessaging.getInstance().subscribeToTopic("DemoTv");
        // Runs here, ahead of survey2 to survey4 and MainActivity, which all read
        // Constants.databaseHandler.
        Constants.initilize(this);

        setContentView(R.layout.survey1);

        Button r1 = (Button) findViewById(R.id.rep1q2);
        Button r2 = (Button) findViewById(R.id.rep2q2);
        Button r3 = (Button) findViewById(R.id.rep3q2);
        Button r4 = (Button) findViewById(R.id.rep4q2);

        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        r4.setOnClickListener(this);



    }
    @Override

    public void onClick(View v) {
        Intent i = new Intent(this,survey2.class);
        startActivity(i);
    }
    @Override
    public void onBackPressed() {
        // With no super call the default back behaviour never runs; the dialog is all the user
        // gets.
        new HouseAds().show(getFragmentManager(), "");

    }

}
