package net.dorvatix.appcontrol.UI;

import android.app.DialogFragment;

/**
 * Notice dialog of the ad-control library; MyStartServiceConfig only constructs it.
 */
public class DailogeNotice extends DialogFragment {
}
