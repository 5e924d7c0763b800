/*
 * Feeds a grid with one image view per sticker, loading each image from its path through the
 * shared ImageLoader. setStickers swaps in the caller's list and redraws. select only sets the
 * flag on that list's item and doesn't notify the grid.
 */
package app.bike.photo.editor.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of one sticker group. The group list is held by reference, so select marks the item in it.
 */
public class StickerAdapter extends BaseAdapter {

    public Context context;
    public ImageLoader imageLoader;
    public ArrayList<StickerItem> stickers = new ArrayList<>();

    public StickerAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void setStickers(ArrayList<StickerItem> stickers) {
        this.stickers = stickers;
        notifyDataSetChanged();
    }

    public void select(int position) {
        stickers.get(position).selected = true;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root of sticker_item is cast to ImageView below, so that layout's root
            // must be an ImageView.
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        }
        imageLoader.displayImage(stickers.get(position).path, (ImageView) convertView);
        return convertView;
    }
}
