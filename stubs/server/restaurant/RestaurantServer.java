/*
 * Stand-in for the restaurant server, which is not to be had here. It serves a data folder:
 * GET /getxml/<key>/data.xml is <key>/data.xml there, GET /img/<name> is img/<name>, anything
 * missing is 404; POST /auth answers the menus of menus.txt ("<key> <title>" a line) as a JSON
 * array when the posted login and password are a pair of users.txt ("<login> <password>" a line),
 * and "[]" otherwise.
 * By hand: java stubs/server/restaurant/RestaurantServer.java [port] [folder]
 * (defaults 80 and stubs/data; stubs/hosts names this machine as restaurant-server.example).
 */
package restaurant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestaurantServer {
	private final HttpServer server;
	private final Path data;

	public RestaurantServer(int port, Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/getxml/", ex -> file(ex, data.resolve(ex.getRequestURI().getPath().substring(8))));
		server.createContext("/img/", ex -> file(ex, data.resolve("img").resolve(ex.getRequestURI().getPath().substring(5))));
		server.createContext("/auth", this::auth);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void file(HttpExchange ex, Path path) throws IOException {
		if (Files.isRegularFile(path))
			send(ex, 200, Files.readAllBytes(path));
		else
			send(ex, 404, new byte[0]);
	}

	private void auth(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		StringBuilder json = new StringBuilder("[");
		if (lines("users.txt").contains(form.get("login") + " " + form.get("password"))) {
			for (String line : lines("menus.txt")) {
				String[] menu = line.split(" ", 2);
				if (json.length() > 1)
					json.append(',');
				json.append("{\"title\":\"").append(menu[1]).append("\",\"key\":\"").append(menu[0]).append("\"}");
			}
		}
		send(ex, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
	}

	private List<String> lines(String name) throws IOException {
		return Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		new RestaurantServer(args.length > 0 ? Integer.parseInt(args[0]) : 80,
				Paths.get(args.length > 1 ? args[1] : "stubs/data"));
	}
}
