/*
 * Binds two parallel lists, image URLs and titles, to rows that each hold a network image, an
 * animated badge and a caption. The row count comes from the URL list alone, so the title list
 * must be at least as long and in the same order, or getView throws. Images load through the
 * shared Volley ImageLoader from ImageCacheManager, which is backed by a disk cache and a small
 * in-memory bitmap cache. The context must be an Activity, because getView casts it to get a
 * layout inflater.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.ImageCacheManager;

import com.android.volley.toolbox.ImageLoader;

import com.android.volley.toolbox.NetworkImageView;
import com.brivinex.bikephotoeditor.bikephotoframe.R;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    public Context context;
    public ImageLoader imageLoader;
    public ArrayList<String> imageUrls;
    public ArrayList<String> titles;

    public CustomAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> titles) {
        super();
        this.context = context;
        this.imageUrls = imageUrls;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class CustomViewHolder {
        public NetworkImageView photo;
        public ImageView badge;
        public TextView caption;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomViewHolder holder;
        if (convertView != null)
            holder = (CustomViewHolder) convertView.getTag();
        else {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row to it; the adapter view adds the row itself.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_item, parent, false);

            holder = new CustomViewHolder();
            holder.photo = convertView.findViewById(R.id.imageView);
            holder.badge = convertView.findViewById(R.id.imageViewNew);
            holder.caption = convertView.findViewById(R.id.textView);

            convertView.setTag(holder);
        }

        // This runs on every bind, but after the first call getInstance returns the same
        // singleton, so it is only a lookup.
        imageLoader = ImageCacheManager.getInstance(context).imageLoader;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.fade_out);

        // The listener shows the launcher icon while the image loads and the alert icon if it
        // fails. setImageUrl below then binds the view to the same URL through the same loader, so
        // a bitmap that is already cached is served from memory.
        imageLoader.get(imageUrls.get(position), ImageLoader.getImageListener(holder.photo, R.mipmap.ic_launcher, android.R.drawable.ic_dialog_alert));

        holder.photo.setImageUrl(imageUrls.get(position), imageLoader);
        holder.badge.startAnimation(animation);
        holder.badge.startAnimation(animation2);
        holder.caption.setText(titles.get(position));
        // A TextView set up for marquee ellipsizing scrolls only while it is selected, so this
        // lets long titles scroll.
        holder.caption.setSelected(true);
        return convertView;
    }
}
