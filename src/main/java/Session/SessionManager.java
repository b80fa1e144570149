/*
 * Wraps one private SharedPreferences file named "tvremote" and reads and writes string values and
 * a first-launch flag in it. setMYMODEL and setSession write through the same path, so IP_TV()
 * returns whatever setSession("iptv", ...) stored.
 */
package Session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved choices: the TV model and the TV's IP address ("iptv").
 */
public class SessionManager {

    private static final String PREF_NAME = "tvremote";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String MY_MODEL = "mymodel";
    private static final String IP_TV = "iptv";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply() writes to disk in the background, but a later read through the same preferences
        // already sees the new value.
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public void setMYMODEL(String model) {
        setSession(MY_MODEL, model);
    }

    /** The chosen model, "" when none. */
    public String myModel() {
        return pref.getString(MY_MODEL, "");
    }

    public void setSession(String key, String value) {
        // Any key can be written here, including "mymodel" and "iptv", which the typed getters
        // then return.
        pref.edit().putString(key, value).apply();
    }

    /** The value saved under key, null when none. */
    public String getSession(String key) {
        return pref.getString(key, null);
    }

    /** The TV's IP address, "" when none. */
    public String IP_TV() {
        return pref.getString(IP_TV, "");
    }
}
