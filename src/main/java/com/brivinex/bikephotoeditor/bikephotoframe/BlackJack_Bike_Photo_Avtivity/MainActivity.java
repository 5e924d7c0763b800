/*
 * Routes two buttons to the editor and to the gallery of saved pictures, and turns back presses
 * into a visit to Exit_Activity instead of closing.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brivinex.bikephotoeditor.bikephotoframe.R;

/**
 * Main menu: opens the editor or the saved pictures; back leads to the exit screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_start) {
            startActivity(new Intent(this, EditingActivity.class));
        } else {
            // Only the two buttons are registered, so every id but btn_start here is btn_creation.
            startActivity(new Intent(this, MyCreationActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes this activity; it only starts
        // Exit_Activity above it.
        startActivity(new Intent(this, Exit_Activity.class));
    }
}
