/*
 * Shows each TV model name in the given list as one plain text row, using the platform's one-line
 * list item layout.
 */
package Adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The TV model list: a row a name.
 */
public class ListAdapter extends ArrayAdapter<String> {

    public ListAdapter(Activity activity, List<String> models) {
        super(activity, android.R.layout.simple_list_item_1, models);
    }
}
