/*
 * Hosts the main screen: a toolbar, a navigation drawer and a container_body area that holds one
 * fragment at a time. onCreate may load a Facebook interstitial from the stored config, marks
 * first launch in SessionManager, connects the drawer so its picks call onDrawerItemSelected, and
 * shows the home screen. Drawer picks and the settings menu item both swap fragments through a
 * support FragmentTransaction that is added to the back stack, and both set the toolbar title.
 * Back presses show a RecommendedApps dialog instead of leaving.
 */
package tv.dordelix.tvremote;

import Session.SessionManager;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.FacebookInterstetial;
import net.dorvatix.appcontrol.Functions.PubAdmob;
import net.dorvatix.appcontrol.UI.RecommendedApps;

public class MainActivity extends AppCompatActivity implements tvremoteFragmentDrawer.FragmentDrawerListener {
private static String TAG = MainActivity.class.getSimpleName();
    private tvremoteFragmentDrawer drawerFragment;
    private Toolbar mToolbar;
    /**
     * Stays false until the first drawer selection, so the home screen shown by onCreate never
     * triggers the AdMob interstitial, while later returns to home from the drawer can.
     */
    private boolean clicked = false;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Config values are compared as strings; only "1" turns the Facebook interstitial on.
        String facebook = Constants.databaseHandler.getAllConfig().get("facebook");
        if(facebook.equals("1")) {
            FacebookInterstetial.loadfacebook(MainActivity.this, Encoding.Decoding("home"));
        }
        SessionManager session = new SessionManager(this);
        // Set to true on every creation of this activity, not only the first.
        session.setFirstTimeLaunch(true);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        drawerFragment = (tvremoteFragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // setUp needs the drawer layout and the toolbar; setDrawerListener then routes selections
        // to onDrawerItemSelected.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);

        // display the first navigation drawer view on app launch
        displayView(0);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public void onBackPressed() {

      // With no super call, back never closes the activity or pops the support back stack. It
      // shows the dialog and clears the back stack of the framework FragmentManager, which is
      // separate from the support manager the screens are added through.
      new RecommendedApps().show(getFragmentManager(), "");
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack(null, fragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.getBackStackEntryCount();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            String title = getString(R.string.app_name);
            tvremoteSettingFragement fragment;
            fragment =new tvremoteSettingFragement();
            title = getString(R.string.title_settings);

            // Same replace-and-back-stack steps as displayView, so opening settings here or from
            // drawer position 3 gives the same screen.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            // set the toolbar title

            getSupportActionBar().setTitle(title);

            return true;
        }
        if (id == R.id.action_search) {
            Toast.makeText(getApplicationContext(), "Refreshing your data", Toast.LENGTH_SHORT).show();
            return true;
        }
        // There is no return in this branch, so after Privacy starts the call falls through to
        // super.onOptionsItemSelected.
        if (id == R.id.action_privacy) {
            Intent i = new Intent(this,Privacy.class);
            i.putExtra("privacy","privacy");
            startActivity(i);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Set before displayView so that a drawer pick of position 0 may show the AdMob
        // interstitial.
        clicked = true;
        displayView(position);
    }

    /**
     * Positions 0 to 5 map to screens. Any other position leaves the fragment null, and the
     * current screen and title stay as they are.
     */
    private void displayView(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                fragment =new tvremoteHomeFragement();
                title = getString(R.string.title_home);
                if(clicked) {
                    String admob = Constants.databaseHandler.getAllConfig().get("admob");
                    if(admob.equals("1")) {
                        PubAdmob.AdIntertitial(MainActivity.this, Encoding.Decoding("gomain"));
                    }
                }
                break;
            case 1:
                fragment =new ShareFragement();
                title = getString(R.string.share_title);

                break;
            case 2:
                fragment =new tvremoteSuggestionFragement();
                title = getString(R.string.title_friends);

                break;
            case 3:
                fragment =new tvremoteSettingFragement();
                title = getString(R.string.title_settings);

                break;
            case 4:
                fragment =new tvremoteModelFragement();
                title = getString(R.string.model_title);

                break;
            case 5:
                fragment =new AcFragementHome();
                title = getString(R.string.ac_title);

                break;
            default:
                break;
        }

        // Each replace adds a back-stack entry, so repeated drawer picks keep adding entries to
        // the support manager.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            // set the toolbar title
            getSupportActionBar().setTitle(title);
        }
    }

}
