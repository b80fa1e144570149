/*
 * Shows the remote-control screen: onCreateView inflates the home layout, places a banner, offers
 * a rating prompt when the stored config asks for one, and wires the remote's image buttons. Every
 * button except samsung_123 shares the vibrate listener, which builds a status dialog from the
 * model and IP values held by SessionManager and then vibrates. samsung_123 instead swaps which of
 * two panels, contentCroix or contentChiffre, is visible. Session values are read when a button is
 * clicked, not when the view is built.
 */
package tv.dordelix.tvremote;

import Dialog.DialogMessage;

import Session.SessionManager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Map;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.PubAdmob;

public class tvremoteHomeFragement extends Fragment {

    /**
     * Shared by the remote buttons; it sends nothing to the TV and only reports the current setup.
     * It picks one of three message pairs: no model saved, a model but no IP, or both saved. For
     * example, with model "A" and IP "B" the top line is model_choice_ip1 + "A" + " " +
     * model_choice_ip2 + "B".
     */
    private View.OnClickListener vibrate = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Lecture session
            SessionManager sessionManager = new SessionManager(getActivity());

            DialogMessage myd = new DialogMessage();
            // Unset values are tested as empty strings, so myModel() and IP_TV() are expected to
            // return non-null. The model is checked first, so with no model the IP state is never
            // reported.
            if (sessionManager.myModel().equals("")){
                myd.top_message = getString(R.string.choice_model);
                myd.buttom_message = getString(R.string.choice_model_instruction);
            } else if (!sessionManager.myModel().equals("") && sessionManager.IP_TV().equals("")) {
                myd.top_message = getString(R.string.model_choice)+sessionManager.myModel();
                myd.buttom_message = getString(R.string.ip_set_instruction);
            } else {
                // Both values are concatenated straight after their label strings, so any
                // separating space must be part of the resources, apart from the one added before
                // model_choice_ip2.
                myd.top_message = getString(R.string.model_choice_ip1)+sessionManager.myModel()+" "+getString(R.string.model_choice_ip2)+sessionManager.IP_TV();
                myd.buttom_message = getString(R.string.app_work_instruction);
            }

            // Both message fields are set before show() is called. The dialog is added through
            // this fragment's fragment manager under the tag "Dialog".
            myd.show(getFragmentManager(), "Dialog");

            Vibrator vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // A 500 ms pulse as touch feedback on every press. The platform requires the VIBRATE
            // permission for this call.
            vibe.vibrate(500);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View rootView = inflater.inflate(R.layout.home, container, false);


        PubAdmob.AdbannerView(rootView, R.id.adViewbottom, getActivity());

        // The config map must hold a "five_stars" entry. Only the exact value "1" shows the rating
        // prompt; any other value skips it.
        Map<String, String> db_conf = Constants.databaseHandler.getAllConfig();
        if (db_conf.get("five_stars").equals("1")) {
            PubAdmob.GiveMeFiveStars(getActivity(), R.string.fivestar_text, R.string.fivestar_yes, R.string.fivestar_no);
        }

        //assign
        final ImageView samsung_power = (ImageView) rootView.findViewById(R.id.samsung_power);
        final ImageView samsung_arrowUp = (ImageView) rootView.findViewById(R.id.samsung_arrowUp);
        final ImageView samsung_arrowLeft = (ImageView) rootView.findViewById(R.id.samsung_arrowLeft);
        final ImageView samsung_arrowOk = (ImageView) rootView.findViewById(R.id.samsung_arrowOk);
        final ImageView samsung_arrowRight = (ImageView) rootView.findViewById(R.id.samsung_arrowRight);
        final ImageView samsung_arrowDown = (ImageView) rootView.findViewById(R.id.samsung_arrowDown);
        final ImageView samsung_pad1 = (ImageView) rootView.findViewById(R.id.samsung_pad1);
        final ImageView samsung_pad2 = (ImageView) rootView.findViewById(R.id.samsung_pad2);
        final ImageView samsung_pad3 = (ImageView) rootView.findViewById(R.id.samsung_pad3);
        final ImageView samsung_pad4 = (ImageView) rootView.findViewById(R.id.samsung_pad4);
        final ImageView samsung_pad5 = (ImageView) rootView.findViewById(R.id.samsung_pad5);
        final ImageView samsung_pad6 = (ImageView) rootView.findViewById(R.id.samsung_pad6);
        final ImageView samsung_pad7 = (ImageView) rootView.findViewById(R.id.samsung_pad7);
        final ImageView samsung_pad8 = (ImageView) rootView.findViewById(R.id.samsung_pad8);
        final ImageView samsung_pad9 = (ImageView) rootView.findViewById(R.id.samsung_pad9);
        final ImageView samsung_pad0 = (ImageView) rootView.findViewById(R.id.samsung_pad0);
        final ImageView samsung_rButton = (ImageView) rootView.findViewById(R.id.samsung_rButton);
        final ImageView samsung_gButton = (ImageView) rootView.findViewById(R.id.samsung_gButton);
        final ImageView samsung_yButton = (ImageView) rootView.findViewById(R.id.samsung_yButton);
        final ImageView samsung_bButton = (ImageView) rootView.findViewById(R.id.samsung_bButton);
        final ImageView samsung_menu = (ImageView) rootView.findViewById(R.id.samsung_menu);
        final ImageView samsung_volumeMute = (ImageView) rootView.findViewById(R.id.samsung_volumeMute);
        final ImageView samsung_source = (ImageView) rootView.findViewById(R.id.samsung_source);
        final  ImageView samsung_123 = (ImageView) rootView.findViewById(R.id.samsung_123);
        final ImageView samsung_smart = (ImageView) rootView.findViewById(R.id.samsung_smart);

        // samsung_smart and the other buttons below all get the same listener, so a press on any
        // of them has the same effect, whichever button it is.
        samsung_smart.setOnClickListener(vibrate);

        samsung_power.setOnClickListener(vibrate);
        samsung_arrowUp.setOnClickListener(vibrate);
        samsung_arrowLeft.setOnClickListener(vibrate);
        samsung_arrowOk.setOnClickListener(vibrate);
        samsung_arrowRight.setOnClickListener(vibrate);
        samsung_arrowDown.setOnClickListener(vibrate);
        samsung_pad1.setOnClickListener(vibrate);
        samsung_pad2.setOnClickListener(vibrate);
        samsung_pad3.setOnClickListener(vibrate);
        samsung_pad4.setOnClickListener(vibrate);
        samsung_pad5.setOnClickListener(vibrate);
        samsung_pad6.setOnClickListener(vibrate);
        samsung_pad7.setOnClickListener(vibrate);
        samsung_pad8.setOnClickListener(vibrate);
        samsung_pad9.setOnClickListener(vibrate);
        samsung_pad0.setOnClickListener(vibrate);
        samsung_rButton.setOnClickListener(vibrate);
        samsung_yButton.setOnClickListener(vibrate);
        samsung_bButton.setOnClickListener(vibrate);
        samsung_menu.setOnClickListener(vibrate);
        samsung_volumeMute.setOnClickListener(vibrate);
        samsung_source.setOnClickListener(vibrate);
        samsung_gButton.setOnClickListener(vibrate);
        // Toggles between the panel that holds the arrow keys and the number pad, giving feedback
        // with the same 500 ms vibration.
        samsung_123.setOnClickListener(new View.OnClickListener() {
            // animate() needs API level 12; the annotation tells lint that this listener targets
            // that level.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onClick(View view) {
                // The panels are looked up on each click through the captured final rootView, so
                // they always belong to the view this listener was created with.
                RelativeLayout contentCroix = (RelativeLayout) rootView.findViewById(R.id.contentCroix);
                LinearLayout contentChiffre = (LinearLayout) rootView.findViewById(R.id.contentChiffre);

                Vibrator vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibe.vibrate(500);

                // Only a VISIBLE contentCroix counts. If it is INVISIBLE or GONE the else branch
                // runs and contentCroix is shown. Starting with contentCroix visible, one click
                // shows contentChiffre and a second click restores contentCroix.
                if (contentCroix.getVisibility() == View.VISIBLE)
                {
                    contentCroix.animate().alpha(1.0f);

                    contentCroix.setVisibility(View.GONE);

                    contentChiffre.setVisibility(View.VISIBLE);
                } else
                {
                    contentChiffre.animate().alpha(1.0f);

                    contentChiffre.setVisibility(View.GONE);

                    contentCroix.setVisibility(View.VISIBLE);
                }
            }
        });

        // The same view whose buttons were wired above; the listeners hold rootView, so they stay
        // tied to it.
        return rootView ;
    }

}
