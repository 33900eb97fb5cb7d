package com.quanotec.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

public class PrivacyPage extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_pol);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/Privacy.html");
    }

    public void ExitNow(View view) {
        finish();
    }

}
