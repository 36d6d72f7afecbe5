// Stand-in for the promotion server behind http://appservices.example/ (the maker's, can't be had).
// It answers newMore.php with the JSON list of a data file and each listed app's icon
// (<id with / for .>/<iconName>) with one placeholder PNG. It listens on loopback only and is
// reached as the JVM's HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so the
// host the code names is never called.
package example.appservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoteServer {
	public static final String HOST = "appservices.example";
	private final HttpServer server;
	private final File list, icon;

	/** Serves list and icon on the loopback port (0: a free one, see port()). */
	public PromoteServer(int port, File list, File icon) throws IOException {
		this.list = list;
		this.icon = icon;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		String path = uri.getPath().replaceAll("/+", "/");
		byte[] body = null;
		try {
			if (HOST.equals(host)) {
				String json = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
				if (path.equals("/newMore.php")) {
					body = json.getBytes(StandardCharsets.UTF_8);
				} else if (isIcon(new JSONArray(json), path)) {
					body = Files.readAllBytes(icon.toPath());
				}
			}
		} catch (JSONException e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static boolean isIcon(JSONArray apps, String path) throws JSONException {
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.getJSONObject(i);
			if (path.equals("/" + app.optString("id").replace('.', '/') + "/" + app.optString("iconName"))) {
				return true;
			}
		}
		return false;
	}

	/** args: port [list file] [icon file]; defaults to the files beside this one. */
	public static void main(String[] args) throws IOException {
		String dir = "stubs/example/appservices/";
		PromoteServer server = new PromoteServer(Integer.parseInt(args[0]),
				new File(args.length > 1 ? args[1] : dir + "newMore.json"),
				new File(args.length > 2 ? args[2] : dir + "icon.png"));
		System.out.println("promotion stand-in on 127.0.0.1:" + server.port());
	}
}
