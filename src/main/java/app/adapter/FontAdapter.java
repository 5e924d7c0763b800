/*
 * Previews font files from the app's assets by showing a sample "Aa" label in each row. setItems
 * swaps in a new list of asset paths and redraws. getView reuses a tagged holder for recycled rows
 * and builds a Typeface from the row's asset path on each bind. If a path fails to load, the error
 * is swallowed and the label keeps the typeface of the row it was recycled from, or the layout
 * default.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivinex.bikephotoeditor.bikephotoframe.R;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<String> fontFiles = new ArrayList<>();
    public Activity activity;

    public FontAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is cleared first, so a null argument leaves it empty; the exception from addAll is
     * caught and notifyDataSetChanged still runs.
     */
    public void setItems(ArrayList<String> arrayList) {
        try {
            fontFiles.clear();
            fontFiles.addAll(arrayList);

        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fontFiles.size();
    }

    @Override
    public String getItem(int position) {
        return fontFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.text_item, null);
            holder = new FontViewHolder();
            holder.label = convertView.findViewById(R.id.txt_font_style);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        try {
            // The sample text is set before the typeface is loaded, so the label shows "Aa" even
            // when the asset fails.
            holder.label.setText("Aa");
            // Paths are resolved relative to the assets root.
            holder.label.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontFiles.get(position)));
        } catch (Exception e) {
        }
        return convertView;
    }

    public class FontViewHolder {
        public TextView label;
    }
}
