/*
 * Renders typed text as a transparent PNG sticker. The preview mirrors the field and takes the
 * font and colour tapped in two grids. saveText draws with the same typeface and colour fields
 * onto a bitmap sized to the text, writes it to the cache directory and returns its path before
 * finishing. Blank text or a write failure returns nothing.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ColorAdapter;
import app.adapter.FontAdapter;

import com.brivinex.bikephotoeditor.bikephotoframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text tool: the typed text, in the chosen font and colour, is drawn on a transparent bitmap and
 * returned to the editor as a PNG file in the "text_path" extra.
 */
public class TextActivity extends AppCompatActivity {

    public EditText textField;
    public TextView preview;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;
    /**
     * White text in the default typeface until the user picks otherwise; saveText reads these
     * fields, not the preview.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public int color = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textField = (EditText) findViewById(R.id.et_text);
        preview = (TextView) findViewById(R.id.tv_preview);
        textField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                preview.setText(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        ArrayList<String> fonts = new ArrayList<>();
        try {
            // Each entry is a file name inside the assets' fonts folder, and the prefix makes it
            // an asset path for Typeface.createFromAsset. A read failure leaves the font grid
            // empty.
            for (String font : getAssets().list("fonts")) {
                fonts.add("fonts/" + font);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontAdapter = new FontAdapter(this);
        fontAdapter.setItems(fonts);
        GridView fontGrid = (GridView) findViewById(R.id.gv_fonts);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeface = Typeface.createFromAsset(getAssets(), fontAdapter.getItem(position));
                preview.setTypeface(typeface);
            }
        });

        colorAdapter = new ColorAdapter(this);
        colorAdapter.setItems(new ArrayList<>(Arrays.asList("#FFFFFF", "#000000", "#F44336", "#FFEB3B",
                "#4CAF50", "#2196F3", "#9C27B0", "#FF9800")));
        GridView colorGrid = (GridView) findViewById(R.id.gv_colors);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries are "#RRGGBB" strings, parsed with full alpha only when tapped.
                color = Color.parseColor(colorAdapter.getItem(position));
                preview.setTextColor(color);
            }
        });

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveText();
            }
        });
    }

    public final void saveText() {
        String text = textField.getText().toString().trim();
        // Checked after trimming, so text of only spaces counts as empty and nothing is returned.
        if (text.length() == 0) {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_LONG).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(96);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ten pixels of margin on each side: text measuring 300.4 pixels gives a bitmap 301 + 20 =
        // 321 wide.
        int width = (int) Math.ceil(paint.measureText(text)) + 20;
        // ascent is negative, so descent - ascent is the full line height. An ascent of -90 and a
        // descent of 24 give 114 + 20 = 134 pixels.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 20;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A baseline at 10 - ascent puts the top of the tallest glyphs 10 pixels down; with an
        // ascent of -90 it is y = 100.
        new Canvas(bitmap).drawText(text, 10, 10 - metrics.ascent, paint);

        // A timestamped name gives each save its own file, so earlier results are not overwritten.
        File file = new File(getCacheDir(), "text_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG keeps the transparent background; the quality argument does not change it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the activity stays open with no result set.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("text_path", file.getAbsolutePath()));
        finish();
    }
}
