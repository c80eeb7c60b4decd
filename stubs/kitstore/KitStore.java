/* Stand-in for the maker's kit store (the web service KitAPI asks which kits a player bought): a loopback HTTP service that answers that nobody owns a kit; only a test's grant() gives a player kits. */
package kitstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class KitStore
{
	/** The port of KitAPI's default address. */
	public static final int DEFAULT_PORT = 8765;

	private final HttpServer server;
	private final Map<String, List<Integer>> granted = new ConcurrentHashMap<String, List<Integer>>();

	/** Starts the store on this machine; port 0 takes any free port. */
	public KitStore(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/kits", this::answer);
		server.start();
	}

	/** The address to give KitAPI.storeAddress. */
	public String address()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** For tests only: from now on the store answers that player owns these kit or pack ids. */
	public void grant(String player, Integer... ids)
	{
		granted.computeIfAbsent(player, p -> new CopyOnWriteArrayList<Integer>()).addAll(Arrays.asList(ids));
	}

	public void stop()
	{
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException
	{
		String query = exchange.getRequestURI().getRawQuery();
		String player = query != null && query.startsWith("player=") ? URLDecoder.decode(query.substring(7), "UTF-8") : "";
		String ids = granted.getOrDefault(player, Collections.<Integer>emptyList()).stream().map(String::valueOf).collect(Collectors.joining(","));
		byte[] body = ids.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
