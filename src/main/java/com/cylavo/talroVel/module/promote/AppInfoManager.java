/*
 * A singleton that supplies the promoted-app list. It fetches the list from the server on first
 * request and falls back to a file in the app's data directory when that fails. Parsing starts one
 * thread per JSON entry and waits for all of them, so callers get the whole array, and any entry a
 * parser leaves unset stays null. getInfos holds a lock so concurrent callers trigger a single
 * load and share the kept result. saveInfos writes the list and each icon to disk for the local
 * path to read.
 */
package com.cylavo.talroVel.module.promote;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cylavo.talroVel.module.InstallChecker;

public class AppInfoManager {
	private String promoteFilePath;
	private AppInfo[] cachedInfos;
	private Context context;
	/**
	 * Created once by getInstance, so the context of the first caller is the one kept.
	 */
	private static AppInfoManager instance;
	private Object lock = new Object();
	
	
	private AppInfoManager(Context customContext) {
		context = customContext;
		// These paths have no leading slash, so they resolve against the process working
		// directory.
		promoteFilePath = "data/data/" + context.getPackageName() + "/promote.dat";
	}
	
	private String readAll(BufferedReader reader) throws IOException {
		StringBuilder builder = new StringBuilder();
		String currentLine;
		while((currentLine = reader.readLine()) != null) builder.append(currentLine);
		return builder.toString();
	}
	
	public static void preload(Context customContext) {
		// Loading runs on a separate thread so the calling thread does not wait on the network.
		new Thread(new AppInfoLoader(customContext)).start();
	}
	
	/*
	 * 从本地读取信息
	 */
	private AppInfo[] loadLocal(final LoadCallback callback) {
		AppInfo[] result = null;
		try {
			result = parseInfos(new FileInputStream(promoteFilePath) ,ImageSrcType.local, callback);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Synchronized so that two first callers cannot create two instances.
	 */
	public static synchronized AppInfoManager getInstance(Context customContext) {
		if(instance == null) {
			instance = new AppInfoManager(customContext);
		}
		return instance;
	}
	
	private AppInfo[] loadOnline(String currentAppName, final LoadCallback callback) {
		AppInfo[] result = null;
		try {
			String url = "http://appservices.example//newMore.php?appid=" + currentAppName;
			URL server = new URL(url);
			result = parseInfos(server.openStream(),ImageSrcType.onLine, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	int pendingLoads = 0;
	
	public AppInfo[] getInfos() {
		synchronized (lock) {
			// Any non-null result, including one from the local fallback, is returned without
			// reloading, while a null result is retried on the next call.
			if(cachedInfos != null) {
				return cachedInfos;
			}
			
			cachedInfos = loadOnline(context.getPackageName(), new AppInfoCallback(this));
			if(cachedInfos == null) {
				cachedInfos = loadLocal(null);
			}
			return cachedInfos;
		}
		
		
	}
	
	public ArrayList getVisibleInfos() {
		ArrayList result = new ArrayList();
		AppInfo[] infos = getInfos();
		if(infos != null) {
			for(AppInfo info: infos) {
				// Skips null entries and apps already installed on the device.
				if(info != null && !InstallChecker.isInstalled(context, info.getId())) {
					result.add(info);
				}
			}
		}
		return result;
	}
	void saveInfos(AppInfo[] infos) {
		JSONArray array = new JSONArray();
		try {
			//写入JSONArray
			for(AppInfo info: infos){
				array.put(info.getJSONObj());
				//保存图标
				try {
					String path = iconPath(info);
					// An icon that failed to download is not saved.
					if (isInAppDir(path) && info.getIcon() != null) {
						// Creates the per-app folder named after the id before writing the icon
						// into it.
						new File(path).getParentFile().mkdirs();
						FileOutputStream iconOut = new FileOutputStream(path);
						info.getIcon().compress(
								Bitmap.CompressFormat.PNG, 
								90, 
								iconOut);
						iconOut.close();
					}
				}catch(IOException e) {
					e.printStackTrace();
				}
			}
			//写入记录文件
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(promoteFilePath)));
			out.write(array.toString());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/*
	 * 从JSONObject创建AppInfo
	 */
	AppInfo createInfo(JSONObject entry,ImageSrcType type) {
		AppInfo info = new AppInfo(entry);
		switch(type) {
		case local: 
			try {
				String iconFile = iconPath(info);
				String promoteFile = promoteImagePath(info);
				// Both files must resolve inside the app directory because the id from JSON is
				// part of the path; otherwise the info is initialised from the network.
				if (isInAppDir(iconFile) && isInAppDir(promoteFile)) {
					try (FileInputStream iconIn = new FileInputStream(iconFile);
							FileInputStream promoteIn = new FileInputStream(promoteFile)) {
						info.init(iconIn, promoteIn);
					}
				} else {
					info.init(null, null);
				}
			} catch (IOException e) {
				e.printStackTrace();
				info.init(null, null);						
			}
			// 继续执行onLine分支，图标再从网络加载一次
		case onLine: 
			info.init(null, null);		
			break;
		default:
			info.init(null, null);		
		}
		return info;
	}
	
	/*
	 * 从输入流中解析AppInfo
	 */
	private AppInfo[] parseInfos(InputStream is,ImageSrcType type, LoadCallback callback) {
		AppInfo[] result = null;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
			JSONArray array = new JSONArray(readAll(in));
			// For example, an array of 3 entries starts 3 parser threads, each given the shared
			// result array and its own index.
			result = new AppInfo[array.length()];
			// The list is returned once every entry is parsed, so its readers see it whole.
			Thread[] parsers = new Thread[array.length()];
			for(int i = 0; i < array.length(); i++) {
				parsers[i] = new Thread(new AppInfoParser(this, array, i, type, result,callback));
				parsers[i].start();
			}
			// An interrupted join is caught below like any other failure.
			for (Thread parser : parsers) parser.join();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including malformed JSON, yields null, which getInfos treats as a
			// failed load.
			result = null;
		}
		return result;
	}
	
	private String promoteImagePath(AppInfo info) {
		return "data/data/" + context.getPackageName() + "/" + info.getId() + "/promoteImage.png";
	}
	
	private String iconPath(AppInfo info) {
		return "data/data/" + context.getPackageName() + "/" + info.getId() + "/icon.png";
	}
	
	private boolean isInAppDir(String path) {
		try {
			// Canonical paths resolve dot segments and symlinks, and the trailing separator stops
			// a sibling folder that only shares the name prefix from matching.
			String base = new File("data/data/" + context.getPackageName()).getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
