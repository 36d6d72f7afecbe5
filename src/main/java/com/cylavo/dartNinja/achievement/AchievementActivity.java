/*
 * Shows a full-screen list of achievements. onCreate removes the title bar and loads the layout.
 * setupViews then refreshes the shared list before it fills in the title, the unlocked/total count
 * and the list adapter.
 */
package com.cylavo.dartNinja.achievement;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavo.fireBallDeluxe.R;

public class AchievementActivity extends Activity
{
   
    /**
     * Must run after setContentView, because each findViewById looks up views in the loaded
     * layout. The refresh comes first so that the count is taken from current data.
     */
    private void setupViews() {
        // Refresh the achievement list
        AchievementList.refresh();
        // Set this screen's title
        TextView tv = (TextView)findViewById(R.id.game_title);
        tv.setText(getTitle());
        // Display unlocked number/total
        tv = (TextView)findViewById(R.id.achievement_count);
        tv.setText(AchievementList.unlockedCount() + "/" + AchievementList.totalCount());
        // Set up the list view
        ListView lv = (ListView)findViewById(R.id.achievements_list);
        lv.setAdapter(new AchievementAdapter(this));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.achievements_list);
        setupViews();
    }
}
