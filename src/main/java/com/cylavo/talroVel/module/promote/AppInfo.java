/*
 * Holds one promoted app's details, built either from explicit values or from a JSON object. In
 * the JSON path, missing keys become empty strings, and NaN for the price. The bitmaps start null
 * there and are filled later by init, either from supplied streams or by downloading the icon.
 * getJSONObj writes back the eight text and number fields but no bitmaps or url, so an info
 * rebuilt from that JSON derives its url from the id again.
 */
package com.cylavo.talroVel.module.promote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo implements Serializable {
	private static final long serialVersionUID = -3431946892284085991L;

	private String id, name, appType, description, iconName, promoteImageName, latestVersion;
	private double price;
	private Bitmap icon, promoteImage;
	private String url; 
	/**
	 * This prefix is joined with the id to form the app's store link in the JSON constructor.
	 */
	private static final String marketUrlPrefix = "market://details?id=";
	
	protected AppInfo(String id, String name, String appType, String description, 
			String iconName, String promoteImageName, String latestVersion, double price, 
			Bitmap icon, Bitmap promoteImage,
			String url) {
		this.id = id;
		this.name = name;
		this.appType = appType;
		this.description = description;
		this.iconName = iconName;
		this.promoteImageName = promoteImageName;
		this.latestVersion = latestVersion;
		this.price = price;
		this.icon = icon;
		this.promoteImage = promoteImage;
		this.url = url;
	}
	
	/**
	 * 从JSONObj到AppInfo对象
	 * @param obj JSONObj对象
	 */
	protected AppInfo(JSONObject obj) {
		this.id = obj.optString("id");
		this.name = obj.optString("name");
		this.appType = obj.optString("appType");
		this.description = obj.optString("description");
		this.iconName = obj.optString("iconName");
		this.promoteImageName = obj.optString("promoteImageName");
		this.latestVersion = obj.optString("latestVersion");
		this.price = obj.optDouble("price");
		this.icon = null;
		this.promoteImage = null;
		this.url = marketUrlPrefix + this.id;
	}
	
	/**
	 * A null icon stream means the icon is downloaded instead; any failure there is only printed
	 * and leaves icon unchanged. A null promote stream leaves promoteImage unchanged. init never
	 * closes the streams it is given, so the caller must close them.
	 */
	protected void init(InputStream is, InputStream promoteImageIS) {
		if(is == null) {
			try {
				String fullIconName = "http://appservices.example/" 
					+ this.id.replace('.', '/') + "/" + this.iconName;
				URL url = new URL(fullIconName);
				InputStream ins = url.openStream();
				this.icon = BitmapFactory.decodeStream(ins);
				ins.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			this.icon = BitmapFactory.decodeStream(is);
		}
		if (promoteImageIS != null) {
			this.promoteImage = BitmapFactory.decodeStream(promoteImageIS);
		}
	}
	
	public String getAppType() {
		return appType;
	}
	public String getDescription() {
		return description;
	}
	public Bitmap getIcon() {
		return icon;
	}
	public String getIconName() {
		return iconName;
	}
	public String getId() {
		return id;
	}
	
	public JSONObject getJSONObj() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("name", name);
			obj.put("appType", appType);
			obj.put("description", description);
			obj.put("iconName", iconName);
			obj.put("promoteImageName", promoteImageName);
			obj.put("latestVersion", latestVersion);
			// A NaN price from a missing key makes put throw, and the exception is printed; obj
			// then holds only the keys added before it.
			obj.put("price", price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	public String getLatestVersion() {
		return latestVersion;
	}
	public String getName() {
		return name;
	}
	public double getPrice() {
		return price;
	}
	public Bitmap getPromoteImage() {
		return promoteImage;
	}
	public String getPromoteImageName() {
		return promoteImageName;
	}
	public String getUrl() {
		return url;
	}
	@Override
	public String toString() {
		String s = "";
		try {
			// Output is indented by four spaces; a JSON failure returns the text Error instead.
			s = this.getJSONObj().toString(4);
		} catch (JSONException e) {
			e.printStackTrace();
			s = "Error";
		}
		return s;
	}
}
