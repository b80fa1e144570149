/*
 * Second survey step: it picks an interstitial from the stored admob and facebook flags, shows a
 * bottom banner when admob is "1", and sends any of its four answers on to survey3.
 */
package tv.dordelix.tvremote;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.FacebookInterstetial;
import net.dorvatix.appcontrol.Functions.PubAdmob;

public class survey2 extends AppCompatActivity implements View.OnClickListener {
    NativeAd nativeAd = null;
    LinearLayout nativeAdContainer = null;
    LinearLayout adView = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.survey2);
        String admob = Constants.databaseHandler.getAllConfig().get("admob");
        String facebook = Constants.databaseHandler.getAllConfig().get("facebook");
        // Facebook is used only when both flags are "1". Every other case, including admob "0"
        // with facebook "1", falls to the AdMob interstitial, so the else branch ignores the admob
        // flag.
        if(admob.equals("1")&&facebook.equals("1")) {
            FacebookInterstetial.loadfacebook(this, Encoding.Decoding("setting1"));
        }else{
            PubAdmob.AdIntertitial(this, Encoding.Decoding("gomain"));
        }

        // The config is read again instead of reusing the value above; the result is the same
        // unless the stored config changed in between.
        admob = Constants.databaseHandler.getAllConfig().get("admob");
        if (admob.equals("1")) {
            // Placed after setContentView, so survey2's layout with adViewbottom is already set
            // when the banner is requested.
            PubAdmob.Adbanner(this,R.id.adViewbottom);
        }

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
        Intent i = new Intent(this,survey3.class);
        startActivity(i);
    }




}
