package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Holds image paths and an activity for a pager whose page objects are RelativeLayouts.
 */
public class ImagePagerAdapter extends b.u.a.a_2 {

    public Activity activity;
    public ArrayList<String> images;
    public LayoutInflater inflater;

    public  ImagePagerAdapter(Activity activity, ArrayList<String> images){
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int a() {
        // The count equals the number of image paths; an empty list gives zero.
        return images.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // Page objects must be RelativeLayouts; any other type fails the cast. Matching is by
        // identity.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }


}
