/*
 * Fills a ListView with the nav_drawer_labels strings and turns a tap into a listener callback
 * plus a drawer close. The host must call setDrawerListener and setUp before the first tap,
 * because the click handler uses the listener, the drawer layout and the container view that those
 * calls set. setUp also joins the drawer to the toolbar through an ActionBarDrawerToggle.
 */
package tv.dordelix.tvremote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The navigation drawer: a list of the screens; a tap tells the listener its position and closes
 * the drawer.
 */
public class tvremoteFragmentDrawer extends Fragment {

    private DrawerLayout mDrawerLayout;
    private View containerView;
    /**
     * Set only from outside; a tap before it is set ends in a NullPointerException.
     */
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, so the inflated view is cast and returned
        // directly as the fragment's view.
        ListView drawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.nav_drawer_labels)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerListener.onDrawerItemSelected(view, position);
                // containerView tells the layout which drawer to close, so it must be the view
                // whose id was passed to setUp.
                mDrawerLayout.closeDrawer(containerView);
            }
        });
        return drawerList;
    }

    /**
     * Joins the drawer to the toolbar's menu button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle makes the toolbar's menu icon follow the drawer as it opens and
        // closes.
        mDrawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted so that it runs after the current layout pass, once the drawer's
        // open or closed state has been restored.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }
}
