/*
 * Shows an exit screen with a full-screen window, a rate prompt opened at once and a native
 * banner. When a network is up, it also POSTs for a JSON app list, keeping a progress dialog on
 * screen while the request runs. The URL comes from the "settings" preferences under
 * "app_list_url", with a built-in default. populateGrid turns a response holding an "api" array
 * into three parallel lists, shuffles them together and binds them to the grid; a tap opens that
 * entry's path. Back shows a second dialog whose two buttons either start MainActivity or close
 * the whole task.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.CustomAdapter;
import app.listener.ExitErrorListener;
import app.listener.ExitResponseListener;
import app.util.ScreenUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brivinex.bikephotoeditor.bikephotoframe.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit_Activity extends AppCompatActivity {

	/**
	 * Parallel lists: index i of each describes the same entry. The grid shows the first two, and
	 * a tap reads the third at the same index. They are created only in onCreate, so repeated
	 * populateGrid calls append rather than replace.
	 */
	public ArrayList<String> imageNames, displayNames, pathList;
	public GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_);

		gridView = (GridView) findViewById(R.id.gridView);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The rate dialog opens before the grid has any data, on every creation of this screen.
		showRateDialog();
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.free_llNative);
		ScreenUtils.showNativeBanner(getApplicationContext(), adLayout);
		imageNames = new ArrayList<String>();
		displayNames = new ArrayList<String>();
		pathList = new ArrayList<String>();

		// Offline, no request is made and the grid stays without an adapter.
		if (isNetworkAvailable()) {

			final ProgressDialog progressDialog = ProgressDialog.show(Exit_Activity.this, "Please wait...",
					"Fetching data...", false, false);

			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
					getSharedPreferences("settings", MODE_PRIVATE).getString("app_list_url", "https://www.app-list.example/app_api/app_list.php"), null,
					new ExitResponseListener(this, progressDialog), new ExitErrorListener(this, progressDialog));

			ScreenUtils.getRequestQueue(this).add(request);
		}

	}

	/**
	 * Shown in place of the default back action. "later" dismisses and starts MainActivity without
	 * finishing this activity. "rate" calls finishAffinity, which finishes this activity and every
	 * one below it in the same task.
	 */
	public void showExitDialog() {
		final Dialog dialog = new Dialog(Exit_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.exit_dialogue);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		ImageView later = (ImageView) dialog.findViewById(R.id.later);
		ImageView rate = (ImageView) dialog.findViewById(R.id.rate);
		dialog.show();
		later.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent i = new Intent(Exit_Activity.this, MainActivity.class);
				startActivity(i);
			}
		});
		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finishAffinity();
			}
		});
	}

	/**
	 * A JSONException on any entry stops the loop, but the entries read before it remain and are
	 * still shuffled and shown.
	 */
	public final void populateGrid(JSONObject response) {
		Log.e("Response", ">" + response);

		try {

			JSONArray apps = response.getJSONArray("api");
			for (int i = 0; i < apps.length(); i++) {
				JSONObject app = apps.getJSONObject(i);
				// All three keys are read before any list grows, so the lists keep equal lengths.
				String image = app.getString("image");
				String name = app.getString("name");
				String path = app.getString("path");
				imageNames.add(image);
				displayNames.add(name);
				pathList.add(path);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// One seed feeds three fresh Random objects, so each list gets the same permutation. For
		// example, with three lists of size 4, each shuffle draws the same nextInt values in the
		// same order. Index i then still pairs image, name and path.
		long seed = System.nanoTime();
		Collections.shuffle(imageNames, new Random(seed));
		Collections.shuffle(displayNames, new Random(seed));
		Collections.shuffle(pathList, new Random(seed));

		CustomAdapter gridAdapter = new CustomAdapter(Exit_Activity.this, imageNames, displayNames);
		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// position indexes pathList directly, which is only correct because of the shared
				// shuffle above.
				i.setData(Uri.parse(pathList.get(position)));
				// With no app to open the entry, the tap does nothing.
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Returns false when there is no active network (getActiveNetworkInfo returns null), and true
	 * while it is connected or still connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * "later" dismisses and starts MainActivity, leaving this screen below it. "rate" opens the
	 * store entry for this package.
	 */
	public void showRateDialog() {
		final Dialog dialog = new Dialog(Exit_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.ratedialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		ImageView later = (ImageView) dialog.findViewById(R.id.later);
		ImageView rate = (ImageView) dialog.findViewById(R.id.rate);
		dialog.show();
		later.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent i = new Intent(Exit_Activity.this, MainActivity.class);
				startActivity(i);
			}
		});
		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// These flags open the store in a separate document task and keep it out of
				// history, so returning lands back here.
				myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					// If no app handles market: URIs, the same listing is opened as an https page
					// instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
				}
			}
		});
	}
}
