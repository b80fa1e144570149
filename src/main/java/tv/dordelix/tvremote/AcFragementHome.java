/*
 * Shows an air-conditioner remote screen: onCreateView inflates the layout, may request an AdMob
 * interstitial when the stored config has admob set to "1", starts an endless fan rotation at a
 * random speed, and wires the buttons. Plus and minus step a temperature counter that stays equal
 * to the on-screen text, between 16 and 32. The temperature text, power, mode, vane and fan all go
 * to one onClick. It shows a dialog built from the model and TV IP in SessionManager, vibrates,
 * and sends one fixed pulse pattern when the device has an IR emitter.
 */
package tv.dordelix.tvremote;

import Dialog.DialogMessage;

import Session.SessionManager;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.PubAdmob;

public class AcFragementHome extends Fragment implements View.OnClickListener {

    /**
     * IR service, fetched in onCreateView and used by onClick to check for an emitter and to
     * transmit, so onClick relies on the view having been created first.
     */
    ConsumerIrManager mCIR;
    ImageView fan_swing = null;
    TextView temp = null;
    ImageView plus = null;
    ImageView minus = null;
    ImageView setting = null;
    ImageView power = null;
    ImageView vane = null;
    ImageView mode = null;
    ImageView swing = null;
    ImageView fan = null;
    ImageView gift = null;
    /**
     * Random value from 14 to 31 that sets the fan animation's duration; the temperature never
     * uses it.
     */
    int i = 0;
    /**
     * Counter that plus and minus write into the temperature text; it starts at the temperature
     * the layout shows first.
     */
    int temps = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.remoteactivity,container,false);

        String admob = Constants.databaseHandler.getAllConfig().get("admob");
        if(admob.equals("1")) {
            PubAdmob.AdIntertitial(getActivity(), Encoding.Decoding("gomain"));
        }
        fan_swing = (ImageView) view.findViewById(R.id.image_fan_swing);

        temp = (TextView) view.findViewById(R.id.temp);
        // Seeds the counter from the layout's text; parseInt throws if that text is not a whole
        // number.
        temps = Integer.parseInt(temp.getText().toString());


        plus = (ImageView) view.findViewById(R.id.plus);
        minus = (ImageView) view.findViewById(R.id.minus);
        setting = (ImageView) view.findViewById(R.id.setting);
        power = (ImageView) view.findViewById(R.id.power);
        vane = (ImageView) view.findViewById(R.id.vane);
        mode = (ImageView) view.findViewById(R.id.mode);
        swing = (ImageView) view.findViewById(R.id.swing);
        fan = (ImageView) view.findViewById(R.id.fan);
        gift = (ImageView) view.findViewById(R.id.gift);

        mCIR = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        // nextInt(18) yields 0 to 17, so adding 14 gives 14 to 31.
        i = new Random().nextInt(18)+14;

        RotateAnimation rotate = new RotateAnimation(
                0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Half-turn duration in milliseconds: i=14 gives (14-16)*25+100 = 50, i=20 gives 200 and
        // i=31 gives 475, so a higher i spins the fan more slowly.
        rotate.setDuration((i-16)*25+100);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        fan_swing.startAnimation(rotate);

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound is tested on the displayed text but the counter is what gets written;
                // the two stay equal because each change writes the counter back into the text. A
                // tap at 31 shows 32, and a tap at 32 does nothing.
                int i = Integer.parseInt(temp.getText().toString());
                if(i <32){
                    temps++;
                    temp.setText(String.valueOf(temps));
                }

            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(temp.getText().toString());
                // Floor of 16: a tap at 17 shows 16, and a tap at 16 is ignored.
                if(i >16){
                    temps--;
                    temp.setText(String.valueOf(temps));
                }

            }
        });

        // These five views share the onClick below, which never checks which view was tapped, so
        // each one produces the same dialog and signal.
        temp.setOnClickListener(this);
        power.setOnClickListener(this);
        mode.setOnClickListener(this);
        vane.setOnClickListener(this);
        fan.setOnClickListener(this);
        return view;
    }
    /**
     * ConsumerIrManager exists from API 19, which this annotation marks as the minimum level for
     * onClick.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {

        // Three message cases: no model stored, a model but no TV IP, or both set; the dialog text
        // reports which case applies.
        SessionManager session = new SessionManager(getActivity());
        DialogMessage messages = new DialogMessage();
        if(session.myModel().equals("")){
            messages.top_message= getString(R.string.choice_model);
            messages.buttom_message= getString(R.string.choice_model_instruction);

        }
        else if(!session.myModel().equals("")&&session.IP_TV().equals("")){
            messages.top_message =getString(R.string.model_choice)+ session.myModel();
            messages.buttom_message =getString(R.string.ip_set_instruction);
        }
        else{
            messages.top_message =getString(R.string.model_choice_ip1)+session.myModel()+" "+getString(R.string.model_choice_ip2)+session.IP_TV();
            messages.buttom_message = getString(R.string.app_work_instruction);
        }
        // The dialog and the 500 ms vibration come before the emitter check, so devices without IR
        // still get both.
        messages.show(getFragmentManager(),"Dialog");

        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        // Returns early so transmit is only called on hardware that has an emitter.
        if (!mCIR.hasIrEmitter())
            return;

        // Create an array of pulse lengths
        int[] power = new int[]{1901, 4453, 625, 1614, 625 ,1588, 625, 1614, 625, 442, 625, 442,
                625, 468, 625, 442, 625, 494, 572, 1614, 625, 1588, 625, 1614,
                625, 494, 572, 442, 651, 442, 625, 442, 625, 442, 625, 1614, 625,
                1588, 651, 1588, 625, 442, 625, 494, 598, 442, 625, 442, 625, 520, 572,
                442, 625, 442, 625, 442, 651, 1588, 625, 1614, 625, 1588, 625, 1614,
                625, 1588, 625, 48958};
        // transmit takes the carrier frequency in hertz, here 38400, and alternating on and off
        // durations in microseconds; every button sends this same array.
        mCIR.transmit(38400, power);

    }
}
