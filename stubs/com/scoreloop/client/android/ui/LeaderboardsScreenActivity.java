// Stand-in for the Scoreloop leaderboard screen (a dead service): lists, best first, the scores
// submitted in this run to the leaderboard of the "mode" extra.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardsScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (Double score : e.a().scores(getIntent().getIntExtra("mode", 0))) {
			rows.add((rows.size() + 1) + ".  " + Math.round(score));
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(list);
	}
}
