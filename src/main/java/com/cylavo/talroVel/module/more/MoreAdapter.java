/*
 * List adapter over the app infos the shared AppInfoManager hands out, fetched once in the
 * constructor: count and items come from that list, and each item's id is its position. Rows are
 * recycled when the list view offers one.
 */
package com.cylavo.talroVel.module.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.module.promote.AppInfo;
import com.cylavo.talroVel.module.promote.AppInfoManager;

/*
 * One row (icon and name) for each app not installed yet; a tap opens the app's store page.
 */
public class MoreAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList infos;

	public MoreAdapter(Activity activity) {
		this.activity = activity;
		infos = AppInfoManager.getInstance(activity.getApplicationContext()).getVisibleInfos();
	}

	public int getCount() {
		return infos.size();
	}

	public AppInfo getItem(int position) {
		return (AppInfo) infos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated with attachToRoot false, since the list view adds the row itself.
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item2, parent, false);
		final AppInfo info = getItem(position);
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(info.getIcon());
		((TextView) row.findViewById(R.id.name)).setText(info.getName());
		// Set anew on every bind, so a recycled row opens the page of the item it now shows, not
		// the one it held before.
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
			}
		});
		return row;
	}
}
