/*
 * Moves the full-screen pager back one page and updates the navigation buttons with the same rules
 * as the next button: back is hidden at page 0 and next is hidden at lastIndex.
 */
package app.listener;

import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.FullScreenImageActivity;

public class PreviousClickListener implements View.OnClickListener {

    public final FullScreenImageActivity activity;

    public PreviousClickListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The pager's real page is read first, so swipes are taken into account. For example,
        // going from page 1 lands on page 0, hides back and shows next unless lastIndex is 0.
        activity.currentPosition = activity.viewPager.getCurrentItem();
        activity.currentPosition--;
        activity.viewPager.setCurrentItem(activity.currentPosition);
        if(activity.currentPosition==0){
            activity.backButton.setVisibility(View.GONE);
        }
        else {activity.backButton.setVisibility(View.VISIBLE);}
        if(activity.currentPosition==(activity.lastIndex)){
            activity.nextButton.setVisibility(View.GONE);
        }
        else {activity.nextButton.setVisibility(View.VISIBLE);}

    }
}
