/*
 * Feeds a list of color strings to a list or grid, showing each one as a filled swatch. setItems
 * replaces the whole list and triggers a redraw. getView inflates a row once, keeps its swatch in
 * a holder stored as the view tag, and reuses that holder when a row is recycled. Strings are
 * parsed with Color.parseColor, and a string that fails to parse leaves the swatch unchanged.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivinex.bikephotoeditor.bikephotoframe.R;

import java.util.ArrayList;

public final class ColorAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<String> colors = new ArrayList<>();
    public Activity activity;

    public ColorAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is cleared before the copy, so a null argument makes addAll throw; that exception
     * is swallowed, the list stays empty, and the redraw still runs.
     */
    public void setItems(ArrayList<String> arrayList) {
        try {
            colors.clear();
            colors.addAll(arrayList);
        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public String getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        // The else branch works only because every view this adapter hands out was tagged with a
        // holder here, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.color_item, null);
            holder = new ColorViewHolder();
            holder.swatch = convertView.findViewById(R.id.iv_color);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }
        try {
            // For example "#FF0000" parses to opaque red. An unparsable string throws, and the
            // catch leaves the swatch with the color of the row it was recycled from.
            holder.swatch.setBackgroundColor(Color.parseColor(colors.get(position)));
        } catch (Exception e) {
        }
        return convertView;
    }

    public class ColorViewHolder {
        public ImageView swatch;
    }
}
