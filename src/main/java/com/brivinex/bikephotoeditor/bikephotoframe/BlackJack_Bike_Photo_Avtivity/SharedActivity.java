/*
 * Shows the result screen after an edit: the saved image pans in a KenBurnsView behind four share
 * buttons, and a grid of linked items is filled from a JSON reply. onCreate wires the views and
 * loads the background from EditingActivity.trimmedBitmap. It then queues a Volley POST whose
 * reply goes to parseResponse, which fills three parallel lists, shuffles them alike and binds the
 * grid. onClick builds an ACTION_SEND intent for the file at EditingActivity.savedImagePath and
 * aims it at one app package per button, so both static values must be set before this activity
 * opens.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.adapter.CustomAdapter;
import app.util.ScreenUtils;
import app.util.ShareUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView homeButton;

    /**
     * The four share buttons all use this activity as their listener, and onClick tells them apart
     * by view id.
     */
    public LinearLayout instaLayout,facebookLayout,whatsappLayout,moreLayout;

    public KenBurnsView kenBurnsView;
    public Bitmap bitmap;

    /**
     * A back press ends this screen, just as the back and home icons do.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * These are parallel lists: index i in each belongs to the same item, so grid position i opens
     * paths.get(i).
     */
    public ArrayList<String> imageUrls;
    public ArrayList<String> titles;
    public ArrayList<String> paths;
    public GridView gridView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);


        backButton = findViewById(R.id.ivBack);
        homeButton = findViewById(R.id.iv_Home);

        instaLayout = findViewById(R.id.insta);
        instaLayout.setOnClickListener(this);

        whatsappLayout = findViewById(R.id.whatsapp);
        whatsappLayout.setOnClickListener(this);

        facebookLayout = findViewById(R.id.fb);
        facebookLayout.setOnClickListener(this);

        moreLayout =  findViewById(R.id.more);
        moreLayout.setOnClickListener(this);

        LinearLayout freeLLNative = findViewById(R.id.free_llNative);
        ScreenUtils.showNativeBanner(getApplicationContext(), freeLLNative);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadBackgroundImage();

        gridView = (GridView) findViewById(R.id.gridView);

        // The lists must exist before the request is queued, since parseResponse appends to them
        // when the reply arrives.
        imageUrls =new ArrayList<String>();
        titles = new ArrayList<String>();
        paths = new ArrayList<String>();

        // Fetches the items shown in the grid
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                getSharedPreferences("settings", MODE_PRIVATE).getString("save_api_url", "http://moreapps.example/api/save_api.php"),
                null,
                response -> parseResponse(response),
                error -> Log.e("Response", ">" + error));
        // The URL comes from the "settings" preference key save_api_url, with a built-in default.
        // The reply is handed to parseResponse, and errors are only logged, which leaves the grid
        // empty.
        ScreenUtils.getRequestQueue(SharedActivity.this).add(request);

    }

    @Override
    public void onClick(View v) {

        // The share intent is built on every click, even for the more button, which ignores it.
        // The image goes out as a content URI from FileProvider under the authority formed by the
        // package name plus ".fileprovider".
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, ShareUtils.getShareMessage(SharedActivity.this));
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                new File(EditingActivity.savedImagePath)));
        // Without this grant the receiving app could not read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only the four known ids act; any other view returns without starting anything.
        switch (v.getId()) {
            default:
                return;

            case R.id.insta:
                // setPackage limits the intent to one app's package. When that app is absent,
                // startActivity throws and the catch shows a toast instead.
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(SharedActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            // Opens the more-apps screen through ShareUtils; any failure is only printed.
            case R.id.more:
                try {
                    ShareUtils.openMoreApps(SharedActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(SharedActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.fb:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(SharedActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Volley calls this on the main thread with the reply. It expects an "api" array of objects
     * holding "image", "name" and "path" strings, appends them to the three lists, then shuffles
     * them and binds the grid.
     */
    public final void parseResponse(JSONObject response){

        Log.e("Response",">"+response);

        try {
            // If "api" is missing or an entry lacks a key, the JSONException stops the loop, and
            // the items read so far are still shuffled and shown.
            JSONArray jsonArray=response.getJSONArray("api");
            for (int i=0;i<jsonArray.length();i++){

                JSONObject jsonObject=jsonArray.getJSONObject(i);

                imageUrls.add(jsonObject.getString("image"));
                titles.add(jsonObject.getString("name"));
                paths.add(jsonObject.getString("path"));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same seed keeps the three lists in matching order
        long seed = System.nanoTime();
        // Two Random objects built from one seed give the same swap sequence for lists of equal
        // size. So if imageUrls [a, b, c] becomes [c, a, b], titles and paths move the same way.
        Collections.shuffle(imageUrls, new Random(seed));
        Collections.shuffle(titles, new Random(seed));
        Collections.shuffle(paths, new Random(seed));

        // The adapter gets only the images and titles; paths stay here and are reached by grid
        // position.
        CustomAdapter customAdapter = new CustomAdapter(this, imageUrls,titles);
        gridView.setAdapter(customAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the item's path as a URI with ACTION_VIEW, letting the system pick a
                // handler.
                Intent browserIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse(paths.get(position)));
                startActivity(browserIntent);


            }
        });

    }

    /**
     * Shows the bitmap from EditingActivity.trimmedBitmap in the KenBurnsView, cropped to fill,
     * which animates pans and zooms across it.
     */
    public void loadBackgroundImage() {

        this.kenBurnsView = findViewById(R.id.iv_Show_Image);
        // The transition callbacks are empty; the view keeps cycling its transitions on its own.
        kenBurnsView.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });

        bitmap = EditingActivity.trimmedBitmap;
        this.kenBurnsView.setImageBitmap(bitmap);
        this.kenBurnsView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

}
