/*
 * Shows a list of image paths in a grid, with Glide loading each one and center-cropping it into
 * its cell. The path list given to the constructor replaces the field's default empty list and is
 * read directly on each bind. getItem returns the position itself rather than the path, so a
 * caller that needs the path must index the list.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<String> paths = new ArrayList<>();

    public GalleryAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.gallary_list, parent, false);
            holder = new GalleryViewHolder();
            holder.photo = convertView.findViewById(R.id.imgSaved);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }

        // Glide ties the request to the activity's lifecycle. Loading into a recycled ImageView
        // cancels that view's earlier request, so fast scrolling does not show a stale image.
        // dontAnimate skips the crossfade.
        DrawableTypeRequest<String> request = Glide.with(activity).load(paths.get(position));
        request.centerCrop();
        request.dontAnimate();
        request.into(holder.photo);
        // This asks for a garbage collection after every bind; the VM is free to ignore the
        // request.
        System.gc();
        return convertView;
    }

    public static class GalleryViewHolder {
        public ImageView photo;
    }
}
