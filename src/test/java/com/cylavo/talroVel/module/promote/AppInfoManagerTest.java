/*
 * Robolectric tests of AppInfoManager's promoted-app list, fetched through a local PromoteServer
 * used as the HTTP proxy. They expect the list to show in MoreActivity without the game's own
 * package, to be saved to promote.dat, and to be shown again once the server is stopped. setUp
 * writes a three-app list, starts the server on a free port, points the proxy properties at it and
 * clears the manager's singleton; tearDown stops the server and deletes both files.
 */
package com.cylavo.talroVel.module.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.cylavo.fireBallDeluxe.R;
import com.cylavo.talroVel.module.more.MoreActivity;

import example.appservices.PromoteServer;

@RunWith(RobolectricTestRunner.class)
public class AppInfoManagerTest {
	/**
	 * Resolved against the basedir property, else the working directory; every listed icon is
	 * served from this one file.
	 */
	private static final File ICON = new File(System.getProperty("basedir", "."), "stubs/example/appservices/icon.png");
	private Context context;
	private File appDir, list;
	private PromoteServer server;

	private static String app(String id, String name) {
		// Id and name go in unescaped, so they must not contain quotes; iconName and price are
		// fixed.
		return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"iconName\":\"i.png\",\"price\":0}";
	}

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		appDir = new File("data/data/" + context.getPackageName());
		appDir.mkdirs();
		// the game itself is installed: the list leaves it out
		list = File.createTempFile("newMore", ".json");
		Files.write(list.toPath(), ("[" + app("com.example.skyhop", "Sky Hop") + "," + app(context.getPackageName(), "This game")
				+ "," + app("com.example.tilestorm", "Tile Storm") + "]").getBytes());
		// Port 0 lets the server take a free port, which the proxy property reads back through
		// port().
		server = new PromoteServer(0, list, ICON);
		// the code's fixed host is reached through the stand-in as HTTP proxy
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		newManager();
	}

	private static void newManager() throws Exception {
		Field instance = AppInfoManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The static field is set to null, so a manager left by an earlier test is not reused.
		instance.set(null, null);
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		list.delete();
		// Deleting the saved list keeps one test's promote.dat from feeding the next.
		new File(appDir, "promote.dat").delete();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls at most 200 times, 50 ms apart (about 10 s), and returns without failing; the next
		// assertion reports a timeout.
		for (int i = 0; i < 200 && !done.call(); i++) Thread.sleep(50);
	}

	/** The screen opens right away: the list it reads is whole. */
	private List<String> shownNames() throws Exception {
		ListView lv = Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(R.id.listView);
		List<String> names = new ArrayList<String>();
		// Position 0 is skipped; items from 1 on are cast to AppInfo.
		for (int i = 1; i < lv.getAdapter().getCount(); i++) names.add(((AppInfo) lv.getAdapter().getItem(i)).getName());
		return names;
	}

	@Test
	public void moreGamesShowsServedAppsLessInstalledThenSavedListWhenServerIsDown() throws Exception {
		AppInfoManager.preload(context);
		// Three served apps less the one whose id is this package leave two.
		assertEquals(Arrays.asList("Sky Hop", "Tile Storm"), shownNames());
		File saved = new File(appDir, "promote.dat");
		// The save can end after the screen shows, so the server stays up until promote.dat has
		// content.
		waitFor(() -> saved.length() > 0);

		server.stop();
		// With the server down and no singleton, these names can come only from promote.dat.
		newManager();
		assertEquals(Arrays.asList("Sky Hop", "Tile Storm"), shownNames());
	}

	@Test
	public void aListWhoseIconsFailToDownloadIsStillSaved() throws Exception {
		server.stop();
		server = new PromoteServer(0, list, new File("no-such-icon.png"));
		// A new server gets a new free port, so the proxy port is set again.
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		AppInfoManager.getInstance(context).getInfos();
		// No wait here: the file must already be written when getInfos returns.
		assertTrue(new File(appDir, "promote.dat").length() > 0);
	}

	@Test
	public void createInfoTakesOnlineIconFromServerAndLocalIconFromAppDir() throws Exception {
		AppInfoManager manager = AppInfoManager.getInstance(context);
		AppInfo online = manager.createInfo(new JSONObject(app("com.example.skyhop", "Sky Hop")), ImageSrcType.onLine);
		assertNotNull(online.getIcon());
		assertEquals("market://details?id=com.example.skyhop", online.getUrl());

		// With the server stopped, the local icon can come only from the app directory.
		server.stop();
		File dir = new File(appDir, "com.example.local");
		dir.mkdirs();
		Files.copy(ICON.toPath(), new File(dir, "icon.png").toPath());
		// The placeholder is copied under appDir/<id>/ as both icon.png and promoteImage.png.
		Files.copy(ICON.toPath(), new File(dir, "promoteImage.png").toPath());
		try {
			assertNotNull(manager.createInfo(new JSONObject(app("com.example.local", "Local")), ImageSrcType.local).getIcon());
		} finally {
			new File(dir, "icon.png").delete();
			new File(dir, "promoteImage.png").delete();
			dir.delete();
		}
	}
}
