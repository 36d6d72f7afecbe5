/*
 * Shows a full-screen, title-less list of promoted apps that keeps the screen on, topped by a
 * fixed header image, with a back button that closes it through its listener.
 */
package com.cylavo.talroVel.module.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.cylavo.fireBallDeluxe.R;

public class MoreActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        //全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.more);

        ListView lv = (ListView) findViewById(R.id.listView);

        //添加列表头部图片
        View v = getLayoutInflater().inflate(R.layout.item2, null, false);
        ImageView imgView = (ImageView) v.findViewById(R.id.image);
        imgView.setImageResource(R.drawable.free_games);

        // add header
        lv.addHeaderView(v, null, false);
        lv.setAdapter(new MoreAdapter(this));
        lv.setDividerHeight(-1);
        // A transparent cache colour hint stops the list filling with a solid colour while
        // scrolling over its background.
        lv.setCacheColorHint(0);
        imgView = (ImageView) findViewById(R.id.back_button);
        imgView.setOnClickListener(new BackClickListener(this));
        View backButton = findViewById(R.id.back_button);
        backButton.setSoundEffectsEnabled(true);
    }
}
