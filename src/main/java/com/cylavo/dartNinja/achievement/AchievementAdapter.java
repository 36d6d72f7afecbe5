package com.cylavo.dartNinja.achievement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylavo.fireBallDeluxe.R;

/**
 * Serves AchievementList.items directly; a row's position doubles as its id.
 */
public class AchievementAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    public AchievementAdapter(Activity activity) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        inflater = activity.getLayoutInflater();
    }

    // Return the achievement shown in the specified row.
    @Override
    public Achievement getItem(int position) {
        // position must lie in 0..items.length-1, or the array access throws.
        return AchievementList.items[position];
    }

    // Return the number of rows in the list.
    @Override
    public int getCount() {
        return AchievementList.items.length;
    }

    // Return the row id for the specified row.
    @Override
    public long getItemId(int position) {
        return position;
    }

    // Set the contents of the row.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        // Reuses the recycled row the list passes back and inflates a new one only when there is
        // none.
        if (convertView == null) {
            row = inflater.inflate(R.layout.list_item_achievement, null);
        } else {
            row = convertView;
        }
        Achievement object = getItem(position);
        ((TextView) row.findViewById(R.id.achievement_title)).setText(object.title);
        ((TextView) row.findViewById(R.id.achievement_description)).setText(object.description);
        ImageView imageView = (ImageView)row.findViewById(R.id.image);
        // progress is 100 only when the data row reads exactly 100, so only finished achievements
        // get the award icon.
        if(object.progress>=100)imageView.setImageResource(R.drawable.award);
        else imageView.setImageResource(R.drawable.awardu);
        return row;
    }
}
