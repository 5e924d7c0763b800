/*
 * Pages through the saved image paths in the shared SavedImages.paths list, starting at the
 * "position" extra, which defaults to 0. Share, delete and set-as-wallpaper each act on the
 * pager's current page. Previous, next and home are handed to listener objects given this
 * activity. Every exit path starts MyCreationActivity again and finishes this one, because that
 * screen finishes itself when it opens this one. A native banner ad is requested in onCreate, and
 * showNativeAd lays it out into the ad container.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ImagePagerAdapter;
import app.listener.FullScreenAdListener;
import app.listener.MainMenuClickListener;
import app.listener.NextClickListener;
import app.listener.PreviousClickListener;
import app.bike.photo.frame.util.SavedImages;

import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FullScreenImageActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Equals imageCount - 1, so an empty list gives -1.
	 */
	public int lastIndex;
	public int currentPosition;
	public int imageCount;
	public ImagePagerAdapter pagerAdapter;
	public ViewPager viewPager;
	public ImageView backButton, nextButton, homeButton;
	public NativeBannerAd nativeBannerAd;
	public LinearLayout adView;
	public LinearLayout adContainer;
	public ImageView deleteButton;
	public ImageView shareButton;
	public ImageView setAsButton;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_image);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setBackClickListener();
		Intent intent = getIntent();
		currentPosition = intent.getIntExtra("position", 0);
	
		
		// SavedImages.paths must already be filled, by MyCreationActivity.loadSavedImages, before
		// this screen starts; its size fixes the arrow bounds.
		imageCount = SavedImages.paths.size();
		lastIndex = (imageCount - 1);
		viewPager = (ViewPager) findViewById(R.id.pager);

		backButton = (ImageView) findViewById(R.id.ivImageBack);
		nextButton = (ImageView) findViewById(R.id.ivImageNext);
		homeButton = (ImageView)findViewById(R.id.iv_Home);
		// ImageView.setAlpha(int) takes 0 to 255, so 50 makes both arrows about a fifth opaque.
		nextButton.setAlpha(50);
		backButton.setAlpha(50);
		// Arrow visibility is decided only here, from the starting position. With 5 images and
		// position 0, back is hidden and next shown; at position 4 next is hidden. A single image
		// hides both, because 0 equals lastIndex.
		if (currentPosition == 0) {
			backButton.setVisibility(View.GONE);
		} else {
			backButton.setVisibility(View.VISIBLE);
		}
		if (currentPosition == lastIndex) {
			nextButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(new PreviousClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		homeButton.setOnClickListener(new MainMenuClickListener(this));

		// find view
		shareButton= (ImageView) findViewById(R.id.ivShare);
		// set onclicklisterner
		shareButton.setOnClickListener(this);
		// find view
        deleteButton = (ImageView) findViewById(R.id.ivDelete);
		// set onclicklisterner
		deleteButton.setOnClickListener(this);
		// find view
        setAsButton = (ImageView) findViewById(R.id.ivSetAs);
		// set onclicklisterner
		setAsButton.setOnClickListener(this);

		pagerAdapter = new ImagePagerAdapter(this, SavedImages.paths);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);
		
		nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
		nativeBannerAd.setAdListener(new FullScreenAdListener(this));
		nativeBannerAd.loadAd();
		
	}
	
	@Override
	public void onClick(View view) {
		// Every action reads viewPager.getCurrentItem(), not currentPosition, so it follows the
		// page the user swiped to.
		WallpaperManager wm;

		switch (view.getId()) {
		// share image
		case R.id.ivShare:
			Intent share = new Intent(Intent.ACTION_SEND);
			int position = viewPager.getCurrentItem();
			share.setType("image/jpg");
			// The shared file is the one at the current page, handed on as a content Uri of the
			// app's FileProvider that the receiving app may read.
			share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
					getPackageName() + ".fileprovider", new File(SavedImages.paths.get(position))));
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(share, "Share image using"));

			break;
		// delete the image
		case R.id.ivDelete:
			int pos = viewPager.getCurrentItem();
			File image = new File(SavedImages.paths.get(pos));
			// The result of delete is not checked, so the path is dropped from the list below even
			// if the file stays on disk.
			if (image.exists()) {
				try {
					image.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The shared list shrinks before the adapter is notified, so the adapter sees the new
			// size. The screen then leaves through onBackPressed, and the reopened gallery
			// rebuilds the list from disk.
			SavedImages.paths.remove(pos);
			pagerAdapter.notifyDataSetChanged();
			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);
			onBackPressed();
			break;
		// set image as wallpaper
		case R.id.ivSetAs:
			 wm = WallpaperManager.getInstance(getApplicationContext());
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int height = displayMetrics.heightPixels;
			int width = displayMetrics.widthPixels;

			try {
				int pos1 = viewPager.getCurrentItem();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// The file is decoded at full size in ARGB_8888, four bytes per pixel, before
				// being handed to the wallpaper manager.
				Bitmap bitmap = BitmapFactory.decodeFile(
						SavedImages.paths.get(pos1), options);

				wm.setBitmap(bitmap);
				// Called after setBitmap, asking for half the screen size. For example, a
				// 1080x1920 display suggests 540x960.
				wm.suggestDesiredDimensions(width / 2, height / 2);
				Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();

			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Wallpaper could not be set", Toast.LENGTH_LONG).show();
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(FullScreenImageActivity.this,
				MyCreationActivity.class);
		startActivity(i);
		finish();

	}

	/**
	 * Wires the ivBack view, a different view from the ivImageBack field also named backButton. It
	 * does the same as onBackPressed: start the gallery and finish.
	 */
	public void setBackClickListener() {
		// existing backbutton
		ImageView backButton = (ImageView) findViewById(R.id.ivBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(FullScreenImageActivity.this,
						MyCreationActivity.class);
				startActivity(i);
				FullScreenImageActivity.this.finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}
	
	/**
	 * unregisterView runs first so the ad is not bound to an earlier view before binding the new
	 * one. Each call inflates another unit and appends it, because the container is not cleared. A
	 * missing call to action leaves its button INVISIBLE, keeping its space. Only the title and
	 * the call-to-action button are registered as clickable.
	 */
	public final void showNativeAd(NativeBannerAd nativeBannerAd) {


		nativeBannerAd.unregisterView();

		adContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);

		LayoutInflater inflater = LayoutInflater.from(FullScreenImageActivity.this);

		adView = (LinearLayout) inflater.inflate(R.layout.nativebanner_adunit, adContainer, false);
		adContainer.addView(adView);

		RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
		adChoicesContainer.addView(adChoicesView, 0);

		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		AdIconView nativeIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

		nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		nativeBannerAd.registerViewForInteraction(adView, nativeIconView, clickableViews);

	}


}
