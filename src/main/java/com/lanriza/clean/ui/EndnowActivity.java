/*
 * Closes itself right after creation, so launching it shows no screen of its own.
 */
package com.lanriza.clean.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EndnowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
