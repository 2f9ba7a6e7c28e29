package com.lanlevan.xiaodangrecycle.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's root activity type, under BaseActivity.
 */
public abstract class UI extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
