/*
 * Last survey step: it chooses an interstitial the same way as survey2, sets its layout, adds a
 * bottom banner when admob is "1", and opens MainActivity from any of its three answer buttons.
 */
package tv.dordelix.tvremote;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.FacebookInterstetial;
import net.dorvatix.appcontrol.Functions.PubAdmob;

public class survey4 extends AppCompatActivity implements View.OnClickListener {
    LinearLayout adView = null;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String admob = Constants.databaseHandler.getAllConfig().get("admob");
        String facebook = Constants.databaseHandler.getAllConfig().get("facebook");
        // Facebook is used when both flags are "1"; otherwise AdMob is used, even if admob itself
        // is not "1". Unlike in survey2, this runs before setContentView.
        if(admob.equals("1")&&facebook.equals("1")) {
            FacebookInterstetial.loadfacebook(this, Encoding.Decoding("setting1"));
        }else{
            PubAdmob.AdIntertitial(this, Encoding.Decoding("gomain"));
        }

        setContentView(R.layout.survey4);
        admob = Constants.databaseHandler.getAllConfig().get("admob");
        if (admob.equals("1")) {
            PubAdmob.Adbanner(this,R.id.adViewbottom);
        }


        // Only three answer buttons are wired here, where the earlier steps wire four.
        Button r1 = (Button) findViewById(R.id.rep1q2);
        Button r2 = (Button) findViewById(R.id.rep2q2);
        Button r3 = (Button) findViewById(R.id.rep3q2);

        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);


    }

    @Override

    public void onClick(View v) {
        Intent i = new Intent(this,MainActivity.class);
        startActivity(i);
    }




}
