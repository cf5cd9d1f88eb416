/*
 * Plain activity that shows the activity_boot_setup_manager layout, with a static start helper
 * that launches it from a given context.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanriza.clean.R;

public class BootSetupManagerActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_setup_manager);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BootSetupManagerActivity.class));
    }
}
