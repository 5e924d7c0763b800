/*
 * Lets the user pick a photo, lay stickers and text bitmaps over it, and save the composed frame
 * as a JPEG before opening SharedActivity. onCreate either opens the gallery picker or first asks
 * for read access, and onActivityResult routes each returning screen by request code: 1 for the
 * camera, 2 for the gallery, 444 for TextActivity and 20 for the home flag. The sticker dialogs
 * flag items across three shared lists, and addSelectedStickers loads every flagged path through
 * Universal Image Loader into a new StickerView, and only one of these is ever in edit mode.
 * imageLoader is initialised in onCreate and must exist before any sticker load or reloadImage
 * call. Interstitial ads are requested on save, gallery pick and when a sticker dialog opens.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.adapter.EffectAdapter;
import app.listener.BackClickListener;
import app.listener.EffectItemClickListener;
import app.listener.HomeClickListener;
import app.listener.LoadAssetsTask;
import app.listener.AdListener;
import app.listener.RefreshClickListener;
import app.listener.ResetClickListener;
import app.listener.ToggleClickListener;
import app.listener.TouchListener;
import app.bike.photo.editor.model.EffectItem;
import app.bike.photo.editor.progress.LoadingHelper;
import app.bike.photo.editor.sticker.StickerAdapter;
import app.bike.photo.editor.sticker.StickerItem;
import app.bike.photo.editor.touch.ImageTouchListener;
import app.bike.photo.editor.touch.MoveTouchListener;
import app.bike.photo.editor.touch.OnTouchCallback;
import app.bike.photo.editor.view.StickerView;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Util.HorizontalListView;
import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by saveImage to the absolute path of the JPEG it writes. The value is assigned before
     * the write is attempted, so it holds the path even when the write then fails. Being static,
     * it outlives this activity instance.
     */
    public static String savedImagePath;
    /**
     * Set by saveImage to the capture of mainFrame with its fully transparent margins cut away.
     * This is the bitmap that gets compressed to disk.
     */
    public static Bitmap trimmedBitmap;
    public Bundle extras;
    /**
     * Released in onDestroy when non-null. showAd builds its own local instance and does not
     * assign this field.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created and loaded in onCreate with an AdListener bound to this activity. showNativeAd lays
     * out the loaded ad's fields.
     */
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adView;
    public LinearLayout adContainer;

    /**
     * Starts with no photo selected and the photo locked, so ivImg cannot be dragged until
     * img_lock is tapped. The sticker lists start empty rather than null, so the dialogs and
     * addSelectedStickers can iterate over them before they are filled.
     */
    public EditingActivity() {
        this.controlsVisible = true;
        this.imageSelected = false;
        this.locked = true;
        // Passed to MoveTouchListener when the photo is unlocked. A press on the dragged photo
        // therefore drops the current sticker out of edit mode.
        this.touchCallback = new OnTouchCallback() {
            public void onTouch(final View view, final MotionEvent motionEvent) {
                // Only a press does anything: it marks the image as touched and takes the current
                // sticker out of edit mode.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    EditingActivity.this.touched = true;
                    EditingActivity.this.hideStickerEdit();
                }
            }
        };
        this.celebrityStickers = new ArrayList<>();
        this.firstStickers = new ArrayList<>();
        this.secondStickers = new ArrayList<>();
        this.selectedStickers = new ArrayList<>();
        this.stickerViews = new ArrayList<>();
    }

    public Boolean controlsVisible;
    /**
     * Gates the save button. It becomes true only after a camera or gallery result has been
     * loaded.
     */
    public Boolean imageSelected;
    public boolean touched;
    /**
     * Mirrors the img_lock icon. While it is true, ivImg has no touch listener after the first
     * toggle.
     */
    public boolean locked;

    public ImageView ivBack, ivImg, ivFrame, ivSave, imgLock;
    public ImageLoader imageLoader;
    public Dialog dialog;

    /* Editing tools */
    public ImageView ivTextbox, ivSticker, ivCelebrity;

    public ImageView overlayImage;

    /**
     * The view that saveImage captures, so whatever it contains at that moment ends up in the
     * saved JPEG.
     */
    public RelativeLayout mainFrame;
    /**
     * Parent of every StickerView. onCreate empties it so no stickers come from the layout.
     */
    public RelativeLayout stickerEditLayout;
    public LoadingHelper loadingHelper;
    public StickerAdapter stickerAdapter;
    /**
     * celebrityStickers, firstStickers and secondStickers are the three sticker groups the dialog
     * tabs switch between. Each StickerItem's selected flag survives until addSelectedStickers
     * clears it.
     */
    public ArrayList<StickerItem> celebrityStickers;
    public ArrayList<StickerItem> firstStickers;
    public ArrayList<StickerItem> secondStickers;
    public ArrayList<StickerItem> selectedStickers;
    /**
     * Every StickerView added so far, in the order it was added. Views are never removed from it
     * here.
     */
    public ArrayList<View> stickerViews;
    /**
     * The one sticker in edit mode, or null before the first sticker is added. hideStickerEdit
     * turns its edit mode off but leaves the reference in place.
     */
    public StickerView currentSticker;
    public OnTouchCallback touchCallback;
    public ImageView ivCamera;
    public LinearLayout effectsHor;

    public int alphaValue;
    public EffectAdapter effectAdapter;
    public ArrayList<EffectItem> effectItems;

    /* Effects */
    public HorizontalListView gridEffect;
    public SeekBar opacitySeekBar;

    /**
     * Camera path: "file:/" followed by the absolute file path. Gallery path: the raw DATA column
     * value.
     */
    public String currentPath;
    public boolean effectApplied;
    /**
     * Makes sure a denied read permission is asked for again at most once during this activity's
     * life.
     */
    public boolean readAskedAgain;

    /**
     * Gathers the flagged items in a fixed order: celebrity first, then first, then second. Every
     * flag is cleared along the way, so the next dialog opens with nothing selected. Each path is
     * then handed to loadSticker. For example, one flagged item in firstStickers and one in
     * secondStickers give two loads. The loads run asynchronously, so the stickers may appear in
     * the order their loads finish rather than the list order.
     */
    public void addSelectedStickers() {
        this.selectedStickers.clear();
        for (int i = 0; i < this.celebrityStickers.size(); i++) {
            if (this.celebrityStickers.get(i).selected) {
                this.selectedStickers.add(this.celebrityStickers.get(i));
            }
            this.celebrityStickers.get(i).selected = false;
        }
        for (int i = 0; i < this.firstStickers.size(); i++) {
            if (this.firstStickers.get(i).selected) {
                this.selectedStickers.add(this.firstStickers.get(i));
            }
            this.firstStickers.get(i).selected = false;
        }
        for (int i = 0; i < this.secondStickers.size(); i++) {
            if (this.secondStickers.get(i).selected) {
                this.selectedStickers.add(this.secondStickers.get(i));
            }
            this.secondStickers.get(i).selected = false;
        }
        if (this.selectedStickers.size() > 0) {
            for (int i4 = 0; i4 < this.selectedStickers.size(); i4++) {
                String str = this.selectedStickers.get(i4).path;
                // Null or empty paths are skipped, so a flagged item without a path adds nothing.
                if (!(str == null || str.length() == 0)) {
                    loadSticker(str);
                }
            }
        }
    }

    /**
     * A null bitmap is ignored. Each sticker gets a view that fills stickerEditLayout and is
     * centred in it. Any exception is caught here and not passed to the caller.
     */
    public void addSticker(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(bitmap);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                this.stickerEditLayout.addView(stickerView, layoutParams);
                // Recorded in stickerViews in addition to being added to the layout.
                this.stickerViews.add(stickerView);
                // The previous sticker leaves edit mode before the new one enters it. This keeps
                // at most one sticker showing its edit controls.
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                this.currentSticker = stickerView;
                this.currentSticker.setInEdit(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Glide decodes the path as a bitmap, scales it with fitCenter and places it in ivImg
     * asynchronously. Callers pass a plain path with the "file:/" prefix already removed.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void loadMainImage(String image_path) {
        BitmapTypeRequest<String> request = Glide.with(this).load(image_path).asBitmap();
        request.fitCenter();
        request.into(ivImg);
    }

    /**
     * Refreshing only means taking the current sticker out of edit mode.
     */
    public void refreshViews() {
        hideStickerEdit();
    }

    /**
     * Safe to call before any sticker exists: a null currentSticker is skipped.
     */
    public void hideStickerEdit() {
        StickerView stickerView = this.currentSticker;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
    }

    /**
     * The spinner is shown when the load starts and dismissed on each of the three end states.
     * Only a successful load with a non-null bitmap becomes a sticker, so failed or cancelled
     * paths add nothing.
     */
    public void loadSticker(String image_path) {
        this.imageLoader.loadImage(image_path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                EditingActivity.this.setLoading(true);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                EditingActivity.this.setLoading(false);
                if (loadedImage != null) {
                    EditingActivity.this.addSticker(loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                EditingActivity.this.setLoading(false);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                EditingActivity.this.setLoading(false);
            }
        });
    }

    /**
     * One LoadingHelper is created lazily and then reused. When several stickers load at once they
     * share it, so the first load to finish dismisses it. Every exception is caught, so a failure
     * in the spinner does not break the load callbacks.
     */
    public final void setLoading(boolean loading) {
        try {
            if (loading) {
                if (this.loadingHelper == null) {
                    this.loadingHelper = new LoadingHelper(this);
                }
                this.loadingHelper.progressView.setBarColor(Color.parseColor("#D32F2F"));
                this.loadingHelper.run();
            } else if (this.loadingHelper != null) {
                this.loadingHelper.dismiss();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Back always opens MainActivity and finishes this screen, rather than returning to whatever
     * came before it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * createTempFile adds a unique part after the timestamp prefix, so two captures in the same
     * second still get different names. The folder name keeps its trailing space before "/Camera".
     * The result of mkdirs is ignored, because an existing folder is also fine.
     */
    public final File createImageFile() throws IOException {

        String imageFileName = "JPG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File dir = Environment.getExternalStorageDirectory();

        File file = new File(dir.getAbsolutePath() + "/Bike Photo Editor /Camera");
        file.mkdirs();
        File image = File.createTempFile(imageFileName, ".jpg", file);
        currentPath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Removes every cached copy of the file and then loads it again. This way a file rewritten at
     * the same path is not served stale from Universal Image Loader's memory or disk cache.
     */
    public final void reloadImage(String filename) {
        String uri = "file://" + filename;

        MemoryCache cache = this.imageLoader.getMemoryCache();
        List<String> staleKeys = new ArrayList<>();
        // A prefix match catches each memory entry whose key begins with this URI, such as entries
        // for different decoded sizes.
        for (String key : cache.keys()) {
            if (key.startsWith(uri)) {
                staleKeys.add(key);
            }
        }
        // Keys are collected first and removed after the loop, so the cache is not changed while
        // its key set is being walked.
        Iterator<String> it = staleKeys.iterator();
        while (it.hasNext()) {
            cache.remove(it.next());
        }
        // The disk copy is deleted too; otherwise the following load could be answered from disk
        // without reading the file again.
        File cachedFile = this.imageLoader.getDiskCache().get(uri);
        if (cachedFile != null && cachedFile.exists()) {
            cachedFile.delete();
        }
        // The loaded bitmap is not used here. The load only refills the cache and drives the
        // spinner.
        this.imageLoader.loadImage(uri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                EditingActivity.this.setLoading(true);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                EditingActivity.this.setLoading(false);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                EditingActivity.this.setLoading(false);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                EditingActivity.this.setLoading(false);
            }
        });
    }

    /**
     * Asks, under code 4, only for whichever of write storage and camera is still missing, and
     * returns false while a request is pending. The answer arrives in onRequestPermissionsResult
     * case 4, which opens the camera once both are granted.
     */
    public final boolean checkPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.CAMERA");
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    4);
            return false;
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], final int[] grantResults) {
        switch (requestCode) {
            case 4: {
                // Both permissions start as granted, so one that was not part of this request,
                // because it was already held, still passes the check below. For example, if only
                // CAMERA was requested and granted, WRITE keeps its default and the camera opens.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                // An empty result, as when the request is interrupted, does nothing.
                if (grantResults.length > 0) {
                    // permissions and grantResults are paired by index.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                            && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        // The capture is offered only if some activity can handle it and the
                        // output file could be created. The photo is written to that file and
                        // comes back under request code 1.
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            File photoFile = null;
                            try {
                                photoFile = createImageFile();
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                            }

                            if (photoFile != null) {
                                // The authority is the package name plus ".fileprovider", so it
                                // must match a FileProvider declared with that authority.
                                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(takePictureIntent, 1);
                            }
                        }
                    } else {
                        // If the system would show a rationale for either permission, a dialog
                        // explains it. Its positive button runs checkPermissions again, while
                        // Cancel does nothing because only BUTTON_POSITIVE is handled.
                        boolean shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                                "android.permission.CAMERA");
                        boolean shouldRequest1 = ActivityCompat.shouldShowRequestPermissionRationale(this,
                                "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (shouldRequest || shouldRequest1) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkPermissions();
                                            break;
                                    }
                                }
                            };

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("SMS and Location Services Permission required for this app").setPositiveButton("OK", dialogClickListener)
                                    .setNegativeButton("Cancel", dialogClickListener).create().show();

                        } else {
                            // No rationale usually means the user chose not to be asked again, so
                            // the only remaining path is the system settings.
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            }
            // Code 6 is the WRITE_EXTERNAL_STORAGE request made on save. A grant saves the image.
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                break;
            // Code 5 is the READ_EXTERNAL_STORAGE request. A grant opens the picker.
            case 5: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    // On the first denial the read permission is requested once more while it is
                    // still missing; a further denial is left as it is.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !readAskedAgain) {
                        readAskedAgain = true;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
            }
        }
    }


    /**
     * Opens the system picker over external images. The chosen item returns under request code 2.
     */
    public final void pickImage() {
        Intent intent = new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave the current image and stickers unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera has written the photo into the file from createImageFile. Removing
                // "file:/" gives the plain path for Glide and for reloadImage. Unlike the gallery
                // path, no ad is requested here.
                case 1:
                    loadMainImage(currentPath.replace("file:/", ""));
                    reloadImage(currentPath.replace("file:/", ""));
                    imageSelected = true;
                    break;
                case 2:
                    // The DATA column gives a file path for the picked content URI, and both Glide
                    // and reloadImage read that path.
                    Uri selectedImageUri = intent.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    // A provider that gives no cursor, or no DATA value, leaves the current image.
                    if (cursor == null) {
                        break;
                    }

                    cursor.moveToFirst();

                    int column_index = cursor.getColumnIndex(projection[0]);

                    // The cursor is closed before the null check, so it is released on both paths.
                    currentPath = cursor.getString(column_index);
                    cursor.close();
                    if (currentPath == null) {
                        break;
                    }

                    loadMainImage(currentPath.replace("file:/", ""));
                    // currentPath here comes straight from DATA, so it is passed to reloadImage as
                    // it is.
                    reloadImage(currentPath);
                    imageSelected = true;
                    showAd();
                    break;
                // TextActivity returns the path of a bitmap file under "text_path". It is decoded
                // and added as an ordinary sticker, and a file that does not decode is ignored.
                case 444:
                    if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("text_path")) {
                        String tmppath = intent.getStringExtra("text_path");

                        if (tmppath != null && tmppath.length() != 0) {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeFile(tmppath);
                                if (bitmap != null) {
                                    System.out.println("text_path....................." + bitmap.getHeight());
                                    addSticker(bitmap);
                                }
                            } catch (final Exception e1) {

                            }
                        }

                    }

                    break;
                // A returning screen that sets ToHome to true closes this editor as well.
                case 20:
                    this.extras = intent.getExtras();
                    if (this.extras.getBoolean("ToHome")) {
                        finish();
                    }
                    break;

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        // Full-screen mode hides the status bar over the editor.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The native banner starts loading at once. Its AdListener is bound to this activity.
        nativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new AdListener(this));
        nativeBannerAd.loadAd();
        // Before API level 23, permissions are granted at install, so the picker opens straight
        // away. From API level 23 on, a missing read permission is asked for under code 5, and the
        // picker opens only after it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
            } else {
                pickImage();

            }
        } else {
            pickImage();
        }


        overlayImage = (ImageView) findViewById(R.id.overlay);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekOverlay);
        effectsHor = (LinearLayout) findViewById(R.id.effects_hor);

        final ImageView effectBtn = (ImageView) findViewById(R.id.iv_effect);
        // The list position of each item matches the position reported by the effects strip, so
        // reordering these lines changes which effect each thumbnail gives. Each item pairs a
        // thumbnail drawable with its full drawable.
        this.effectItems = new ArrayList<>();
        this.effectItems.add(new EffectItem(R.drawable.e0_thumb, R.drawable.e0));
        this.effectItems.add(new EffectItem(R.drawable.e1_thumb, R.drawable.e1));
        this.effectItems.add(new EffectItem(R.drawable.e2_thumb, R.drawable.e2));
        this.effectItems.add(new EffectItem(R.drawable.e3_thumb, R.drawable.e3));
        this.effectItems.add(new EffectItem(R.drawable.e4_thumb, R.drawable.e4));
        this.effectItems.add(new EffectItem(R.drawable.e5_thumb, R.drawable.e5));
        this.effectItems.add(new EffectItem(R.drawable.e6_thumb, R.drawable.e6));
        this.effectItems.add(new EffectItem(R.drawable.e7_thumb, R.drawable.e7));
        this.effectItems.add(new EffectItem(R.drawable.e8_thumb, R.drawable.e8));
        this.effectItems.add(new EffectItem(R.drawable.e9_thumb, R.drawable.e9));
        this.effectItems.add(new EffectItem(R.drawable.e10_thumb, R.drawable.e10));

        gridEffect = (HorizontalListView) findViewById(R.id.grid_Effect);
        effectAdapter = new EffectAdapter(this, effectItems);
        gridEffect.setAdapter(effectAdapter);
        gridEffect.setOnItemClickListener(new EffectItemClickListener(this));
        effectBtn.setOnClickListener(new ToggleClickListener(this));

        imgLock = (ImageView) findViewById(R.id.img_lock);
        imgLock.setOnClickListener(this);
        ivCamera = (ImageView) findViewById(R.id.iv_camera);
        ivCamera.setOnClickListener(this);
        ivTextbox = (ImageView) findViewById(R.id.iv_textbox);
        ivTextbox.setOnClickListener(this);
        ivSticker = (ImageView) findViewById(R.id.iv_sticker);
        ivSticker.setOnClickListener(this);
        ivCelebrity = (ImageView) findViewById(R.id.iv_celebrity);
        ivCelebrity.setImageResource(R.drawable.bike);
        ((TextView) findViewById(R.id.text)).setText("Celebrity");
        ivCelebrity.setOnClickListener(this);
        mainFrame = (RelativeLayout) findViewById(R.id.main2_frm);
        // mainFrame is the captured area, so touches on it go through TouchListener while the user
        // edits.
        mainFrame.setOnTouchListener(new TouchListener(this));
        this.ivBack = (ImageView) findViewById(R.id.ivBack);
        this.ivBack.setOnClickListener(new BackClickListener(this));
        this.ivImg = (ImageView) findViewById(R.id.iv_img);
        // A view keeps only its last click listener. ivImg's click is therefore handled by
        // ResetClickListener, set a few lines below, and not by this activity.
        this.ivImg.setOnClickListener(this);

        // This listener stays on ivImg only until img_lock is first tapped. After that it is
        // replaced by MoveTouchListener or removed.
        this.ivImg.setOnTouchListener(new ImageTouchListener());
        this.ivFrame = (ImageView) findViewById(R.id.iv_frm);

        this.ivFrame.setOnTouchListener(new ImageTouchListener());
        ivFrame.setOnClickListener(new RefreshClickListener(this));

        this.ivImg.setOnClickListener(new ResetClickListener(this));
        this.ivSave = (ImageView) findViewById(R.id.iv_Save);
        this.ivSave.setOnClickListener(this);
        // ivHome looks up the same R.id.ivBack view, so HomeClickListener replaces
        // BackClickListener on it.
        ImageView ivHome = (ImageView) findViewById(R.id.ivBack);
        ivHome.setOnClickListener(new HomeClickListener(this));
        stickerEditLayout = (RelativeLayout) findViewById(R.id.img_sticker_edit);
        this.stickerEditLayout.removeAllViews();
        // Initialising the shared loader here happens before any sticker load or reloadImage call.
        // The picker's result arrives only after onCreate returns, so imageLoader is already set
        // by then.
        try {
            this.imageLoader = ImageLoader.getInstance();
            this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Started last, once imageLoader and every view field above have been set.
        new LoadAssetsTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_lock:
                // Unlocking attaches MoveTouchListener with touchCallback, so dragging the photo
                // also ends sticker editing. Locking removes the touch listener entirely, rather
                // than restoring ImageTouchListener.
                if(locked){
                    locked = false;
                    imgLock.setImageResource(R.drawable.unlock);
                    ivImg.setOnTouchListener(new MoveTouchListener(touchCallback));
                } else {
                    locked = true;
                    imgLock.setImageResource(R.drawable.lock);
                    ivImg.setOnTouchListener(null);
                }
                break;
            case R.id.iv_Save:
                // Saving needs a loaded photo. The sticker's edit frame and the lock, effects and
                // opacity controls are hidden before saveImage captures mainFrame.
                if (imageSelected) {
                    hideStickerEdit();
                    showAd();
                    imgLock.setVisibility(View.GONE);
                    effectsHor.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without write access the permission is requested under code 6, and the
                        // image is saved once it is granted.
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                            }
                        } else {
                            saveImage();
                        }
                    } else {
                        saveImage();
                    }
                } else {
                    Toast.makeText(this, "Image is not selected ", Toast.LENGTH_LONG).show();
                }
                break;
            // Despite its id, this button opens the gallery picker. It follows the same
            // read-permission path as onCreate.
            case R.id.iv_camera:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        }
                    } else {
                        pickImage();
                    }
                } else {
                    pickImage();
                }
                break;
            case R.id.iv_textbox:
                effectsHor.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                hideStickerEdit();
                // The text screen's result comes back under code 444 and is added as a sticker.
                startActivityForResult(new Intent(this, TextActivity.class), 444);
                return;
            case R.id.iv_celebrity:
                showAd();
                effectsHor.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                hideStickerEdit();
                showCelebrityDialog(this);
                return;
            case R.id.iv_sticker:
                showAd();
                effectsHor.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                hideStickerEdit();
                showStickerDialog(this);
                return;


        }
    }

    /**
     * This captures mainFrame, trims the fully transparent margins, writes the result as a JPEG at
     * quality 100 into the "Bike Photo Editor " folder and opens SharedActivity. The toast and the
     * share screen follow only a write that succeeded; a failed write is reported and the editor stays.
     */
    public final void saveImage() {
        Log.v("TAG", "saveImageInCache is called");
        // The drawing cache is copied with createBitmap, so the captured pixels stay valid after
        // the cache is turned off two lines below.
        mainFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(this.mainFrame.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }

        mainFrame.setDrawingCacheEnabled(false);

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int top = height;
        int bottom = top;
        int left = width;
        int right = left;
        // Find the borders of fully transparent pixels around the content
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // A pixel value of 0 is fully transparent with zero colour. Any other value counts
                // as content, even a transparent pixel that still has colour bits.
                if (bitmap.getPixel(i, j) != 0) {
                    if (i < left) {
                        left = i;
                    }
                    // right and bottom are measured from the far edge inward. A content pixel in
                    // the last column, i = width - 1, makes right 0.
                    if (width - i - 1 < right) {
                        right = width - i - 1;
                    }
                    if (j < top) {
                        top = j;
                    }
                    if (height - j - 1 < bottom) {
                        bottom = height - j - 1;
                    }
                }
            }
        }

        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // The crop width is what remains after both margins. For a 100 by 80 capture whose
        // non-zero pixels span columns 10 to 89, left is 10 and right is 100 - 89 - 1 = 10, so the
        // width is 100 - 10 - 10 = 80.
        trimmedBitmap = Bitmap.createBitmap(bitmap, left, top, (width - left) - right, (height - top) - bottom);
        Log.v("TAG", "saveImageInCache is called");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // The folder name keeps its trailing space. cacheUri and savedImagePath are built from the
        // same folder and file name as imageFile.
        File folder = new File(externalStorageDirectory.getAbsolutePath() + "/Bike Photo Editor ");

        folder.mkdirs();
        // Names have one-second resolution, so two saves within the same second write to the same
        // file and the later one overwrites the earlier.
        String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File imageFile = new File(folder, filename);
        String cacheUri = "file://" + externalStorageDirectory.getAbsolutePath() + "/Bike Photo Editor /" + filename;
        savedImagePath = externalStorageDirectory.getAbsolutePath() + "/Bike Photo Editor /" + filename;
        Log.d("cache uri=", cacheUri);

        try {
            // The stream is closed in finally even when compress or flush throws. The outer catch
            // then reports the failure and returns.
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                trimmedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }

            // The media scanner broadcast lets the gallery pick up the new file.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "Your Image is Save", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, SharedActivity.class));
        // Finishing here means back from the share screen does not return to this editor.
        finish();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, while the activity is still valid.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Any earlier dialog is dismissed first, so this.dialog always refers to the open one that the
     * listeners below close. Touches outside do not close it. If it is closed another way, the
     * flags already set stay until the next addSelectedStickers.
     */
    public void showCelebrityDialog(final Context context) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new Dialog(context);
        Window window = this.dialog.getWindow();
        this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_hair);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCanceledOnTouchOutside(false);
        GridView gridView2 = (GridView) window.findViewById(R.id.gvStickerlist);
        // A new adapter is made for each dialog and starts on celebrityStickers. The three tabs
        // switch between the groups.
        this.stickerAdapter = new StickerAdapter(this, this.imageLoader);
        gridView2.setAdapter(this.stickerAdapter);
        this.stickerAdapter.setStickers(this.celebrityStickers);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The tapped position is marked through the adapter, and the dialog closes at once.
            // addSelectedStickers then adds everything flagged across all three lists, not only
            // this item.
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                EditingActivity.this.stickerAdapter.select(i);
                EditingActivity.this.dialog.dismiss();
                EditingActivity.this.addSelectedStickers();
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) window.findViewById(R.id.ryemoj1);
        RelativeLayout relativeLayout2 = (RelativeLayout) window.findViewById(R.id.ryemoj2);
        RelativeLayout relativeLayout3 = (RelativeLayout) window.findViewById(R.id.ryemoj3);

        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.rydone);

        // The ripple background is applied only from API level 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            relativeLayout.setBackgroundResource(R.drawable.ripple_bg);
            relativeLayout2.setBackgroundResource(R.drawable.ripple_bg);
            linearLayout.setBackgroundResource(R.drawable.ripple_bg);
        }
        // The tabs swap the list shown in the same adapter. Flags set on one tab stay set while
        // another tab is open.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.stickerAdapter.setStickers(EditingActivity.this.celebrityStickers);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.stickerAdapter.setStickers(EditingActivity.this.firstStickers);
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.stickerAdapter.setStickers(EditingActivity.this.secondStickers);
            }
        });
        // The done button adds whatever has been flagged so far and closes the dialog.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.dialog.dismiss();
                EditingActivity.this.addSelectedStickers();
            }
        });
        this.dialog.show();
    }

    public void showStickerDialog(final Context context) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new Dialog(context);
        Window window = this.dialog.getWindow();
        // The no-title feature is requested here before setContentView, as showCelebrityDialog
        // also does.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dialog.setContentView(R.layout.dialog_sticker);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCanceledOnTouchOutside(false);
        GridView gridView2 = (GridView) window.findViewById(R.id.gvStickerlist);
        this.stickerAdapter = new StickerAdapter(this, this.imageLoader);
        gridView2.setAdapter(this.stickerAdapter);
        // This works like showCelebrityDialog but uses dialog_sticker and starts on firstStickers.
        this.stickerAdapter.setStickers(this.firstStickers);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                EditingActivity.this.stickerAdapter.select(i);
                EditingActivity.this.dialog.dismiss();
                EditingActivity.this.addSelectedStickers();
            }
        });
        // The tab and done ids are the same as in dialog_hair, so the same three lists and the
        // same done behaviour apply.
        RelativeLayout relativeLayout = (RelativeLayout) window.findViewById(R.id.ryemoj1);
        RelativeLayout relativeLayout2 = (RelativeLayout) window.findViewById(R.id.ryemoj2);
        RelativeLayout relativeLayout3 = (RelativeLayout) window.findViewById(R.id.ryemoj3);

        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.rydone);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.stickerAdapter.setStickers(EditingActivity.this.celebrityStickers);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.stickerAdapter.setStickers(EditingActivity.this.firstStickers);
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.stickerAdapter.setStickers(EditingActivity.this.secondStickers);

            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditingActivity.this.dialog.dismiss();
                EditingActivity.this.addSelectedStickers();
            }
        });
        this.dialog.show();
    }

    /**
     * Each call creates and loads a new interstitial, and shows it as soon as it loads. The
     * instance is held only by this local variable and its listener, so it is separate from the
     * interstitialAd field.
     */
    public final void showAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // isAdLoaded is checked again before show. The other callbacks here take no action.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * unregisterView detaches the ad from any views it was registered with before, so it can be
     * bound to the new layout.
     */
    public final void showNativeAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.nativebanner_adunit, adContainer, false);
        // Each call inflates another ad unit and appends it to the container. Views added by
        // earlier calls stay in place.
        adContainer.addView(adView);


        // Create native UI using the ad metadata.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view goes in at index 0 of its container, ahead of anything the layout
        // already holds there.
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the row even when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks. The icon view is passed
        // separately for the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
}
