/*
 * Pages through a list of image locations in a ViewPager, inflating one page per position.
 * instantiateItem inflates a RelativeLayout page, starts a Glide load into its image, adds the
 * page to the container and returns the page itself as the key. isViewFromObject and destroyItem
 * depend on that key being the same view that was added.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<String> images;
    public LayoutInflater inflater;

    public  ImagePagerAdapter(Activity activity, ArrayList<String> images){
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast holds because instantiateItem returns only RelativeLayout pages; a page is its
        // own key, so this is an identity check.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on every page and stored in the field, which nothing else
        // in this class reads.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout page = (RelativeLayout) inflater.inflate(R.layout.pager_item, container, false);
        Glide.with(activity).load(images.get(position)).into((ImageView) page.findViewById(R.id.img_page));
        container.addView(page);
        return page;
    }


}
