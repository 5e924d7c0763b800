/*
 * Shows the images saved in the app's folder on external storage as a grid. onResume rebuilds the
 * shared SavedImages.paths list from disk when read access is allowed, then binds a new adapter to
 * it. A tap passes the grid position to FullScreenImageActivity, which reads the same list, and
 * then finishes this screen. Back, the back button and the home button all start MainActivity and
 * finish. A native banner ad is requested in onCreate and laid out by showNativeAd.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.GalleryAdapter;
import app.bike.photo.frame.listener.MyCreationAdListener;
import app.bike.photo.frame.util.SavedImages;

import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCreationActivity extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	public ImageView backButton;
	public ImageView homeButton;
	public NativeBannerAd nativeBannerAd;
	public LinearLayout adView;
	public LinearLayout adContainer;
	public GridView gridView;
	public GalleryAdapter gridAdapter;
	/**
	 * Set on the first permission request so later resumes on this instance do not prompt again.
	 */
	public boolean permissionRequested;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		
		
		backButton = (ImageView) findViewById(R.id.btn_back1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MyCreationActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

        
		gridView = (GridView) findViewById(R.id.gridSavedGallary);
		gridView.setOnItemClickListener(this);
		homeButton=(ImageView)findViewById(R.id.home);
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MyCreationActivity.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		});
		 
		nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
		nativeBannerAd.setAdListener(new MyCreationAdListener(this));
		nativeBannerAd.loadAd();
		
		
	}


	@Override
	public void onResume() {
		super.onResume();
		// From API 23 the folder is read only once storage read permission is granted. Otherwise
		// the permission is requested with code 5, once per screen, and the list keeps whatever it
		// held before. The resume that follows the answer reads the folder if it was granted.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				loadSavedImages();

			} else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !permissionRequested) {
				permissionRequested = true;
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
						5);
			}
		} else
			loadSavedImages();

		// A new adapter is bound on every resume, even when loading was skipped. In that case it
		// shows whatever SavedImages.paths already held.
		gridAdapter = new GalleryAdapter(this, SavedImages.paths);

		gridView.setAdapter(gridAdapter);

	}

	/**
	 * Clears SavedImages.paths first, so a missing or unreadable folder, where listFiles returns
	 * null, leaves it empty. The folder name ends with a space.
	 */
	public final void loadSavedImages() {

		SavedImages.paths.clear();
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Bike Photo Editor " + "/";

		File home = new File(path);
		File[] listFiles = home.listFiles();

		if (listFiles != null) {
			// Walks listFiles in reverse. File.listFiles gives no guaranteed order, so the grid
			// order follows whatever order the platform returns.
			for (int i = listFiles.length - 1; i >= 0; i--) {
				String s = listFiles[i].toString();
				File file = new File(s);
				Log.d(file.length() + "", file.length() + "");

				// Files of 1024 bytes or less are skipped. The name test is a substring match on
				// the whole path, so "a.jpg.tmp" is also kept.
				if (file.length() > 1024) {
					if (file.toString().contains(".jpg") || file.toString().contains(".png")
							|| file.toString().contains(".jpg"))
						SavedImages.paths.add(s);
				} else {
					Log.i("Invalid Image", "Delete Image");
				}
				System.out.println(s);
			}

		} else {
			System.out.println("Empty Folder");
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Intent i = new Intent(MyCreationActivity.this, MainActivity.class);
		startActivity(i);
		finish();
	}



	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.home) {
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.putExtra("ToHome", true);
			startActivity(i);
			finish();

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes SavedImages.paths, the same list the adapter shows, so both screens
		// refer to the same file.
		Intent intent = new Intent(this, FullScreenImageActivity.class);

		intent.putExtra("position", position);
		startActivity(intent);
		// Finishing here is why FullScreenImageActivity starts a new gallery on its way back.
		finish();
	}
	
	/**
	 * Does the same layout as FullScreenImageActivity.showNativeAd. Another call adds a second
	 * unit, since the container keeps its earlier children.
	 */
	public final void showNativeAd(NativeBannerAd nativeBannerAd) {


		nativeBannerAd.unregisterView();

		adContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);

		LayoutInflater inflater = LayoutInflater.from(MyCreationActivity.this);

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
