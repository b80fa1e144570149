/*
 * Turns each house ad into a row built from list_row. The title is set at once, the image is
 * fetched by an ImageDownloaderTask, and a click opens the market URI built from the ad's link.
 */
package net.dorvatix.appcontrol.Database;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.dorvatix.appcontrol.R;

/**
 * A row a house ad, its image and title; a tap opens the ad's store page.
 */
public class ListAdapter extends ArrayAdapter<HouseAds> {

    public ListAdapter(Context context, List<HouseAds> houseads) {
        // The layout id 0 is never used, because getView inflates list_row itself.
        super(context, 0, houseads);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.list_row, parent, false);
        // Declared final so the click listener can still read this ad's link after getView
        // returns.
        final HouseAds houseads = getItem(position);
        ((TextView) row.findViewById(R.id.row_title)).setText(houseads.title);
        new ImageDownloaderTask((ImageView) row.findViewById(R.id.row_image)).execute(houseads.image);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + houseads.link)));
            }
        });
        return row;
    }
}
