/*
 * Shows a thumbnail for each effect item by decoding the item's drawable resource id into a bitmap
 * on every bind. When the adapter view recycles a row, the bitmap that row held is recycled before
 * the new one is set, to free its pixel memory. For that reason these bitmaps must not be shared
 * with any other view. The list passed to the constructor is held by reference rather than copied.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.bike.photo.editor.model.EffectItem;

import com.brivinex.bikephotoeditor.bikephotoframe.R;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<EffectItem> effects;

    public EffectAdapter(Context context, ArrayList<EffectItem> categoryFrames) {
        this.context = context;
        effects = categoryFrames;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int position) {
        return effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The row is inflated without a parent, so layout params on the row's root element are
            // not resolved against the list.
            view = inflater.inflate(R.layout.effect_item, null);
        }
        ImageView imageView = view.findViewById(R.id.img_frm);
        // A freshly inflated row has no drawable yet; a rebound row recycles the bitmap this
        // adapter decoded for it.
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            ((BitmapDrawable) imageView.getDrawable()).getBitmap().recycle();
        }
        // Nothing keeps the decoded bitmap, so scrolling back to a row decodes its resource again.
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                effects.get(position).thumbResId));
        return view;
    }
}
