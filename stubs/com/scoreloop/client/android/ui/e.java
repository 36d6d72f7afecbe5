// Stand-in for the Scoreloop client's UI manager (a dead leaderboard service): keeps the scores
// submitted in this run, per mode, for LeaderboardsScreenActivity to list.
package com.scoreloop.client.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {
	private static e manager;
	private final Map<Integer, List<Double>> scores = new HashMap<Integer, List<Double>>();

	/** Starts the service (the application's onCreate). */
	public static e a(Context context) {
		manager = new e();
		return manager;
	}

	/** Ends the service (the application's onTerminate). */
	public static void b() {
		manager = null;
	}

	/** The running manager. */
	public static e a() {
		return manager;
	}

	/** Submits a score to the leaderboard of mode. */
	public synchronized void a(Double score, Integer mode) {
		List<Double> list = scores.get(mode);
		if (list == null) {
			list = new ArrayList<Double>();
			scores.put(mode, list);
		}
		list.add(score);
	}

	/** The scores submitted to mode, best first. */
	public synchronized List<Double> scores(int mode) {
		List<Double> list = scores.containsKey(mode) ? new ArrayList<Double>(scores.get(mode)) : new ArrayList<Double>();
		list.sort(java.util.Collections.reverseOrder());
		return list;
	}
}
