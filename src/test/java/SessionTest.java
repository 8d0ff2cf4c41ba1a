import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

/** The session part: the world list fetched over HTTP, read and sorted the way the client does it. */
public class SessionTest {

	static void world(DataOutputStream out, int id, int flags, String host, String activity, int location, int players)
			throws IOException {
		out.writeShort(id);
		out.writeInt(flags);
		out.write(host.getBytes("ISO-8859-1"));
		out.write(0);
		out.write(activity.getBytes("ISO-8859-1"));
		out.write(0);
		out.write(location);
		out.writeShort(players);
	}

	@Test
	public void worldListIsFetchedReadAndSortedByWorld() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.writeShort(3);
		world(out, 7, 1, "127.0.0.1", "Trade", 2, 150);
		world(out, 2, 0, "127.0.0.1", "", 0, -1);
		world(out, 5, 1, "127.0.0.1", "Minigames", 1, 1999);
		byte[] payload = body.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/worlds", exchange -> {
			// The client reads a 4-byte length before the list.
			exchange.sendResponseHeaders(200, payload.length + 4);
			try (OutputStream response = exchange.getResponseBody()) {
				new DataOutputStream(response).writeInt(payload.length);
				response.write(payload);
			}
		});
		server.start();
		String oldUrl = client.worldListUrl;
		AsyncLoader oldSource = Tier.defaultSource;
		try {
			client.worldListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/worlds";
			Tier.defaultSource = new AsyncLoader();
			Ambient.ready = false;
			long end = System.currentTimeMillis() + 10000;
			while (!Ambient.ready && System.currentTimeMillis() < end) {
				Platform.loadConfig(97958243);
				Thread.sleep(20);
			}
			assertTrue(Ambient.ready);
			EntityState[] worlds = ScenePainter.sceneBuffers;
			assertEquals(3, Clock.listCount * 189990237);
			// Sorted on the first key, the world number, ascending.
			assertEquals(2, worlds[0].anchor * 1743757593);
			assertEquals(5, worlds[1].anchor * 1743757593);
			assertEquals(7, worlds[2].anchor * 1743757593);
			assertEquals(-1, worlds[0].stateIndex * -1523345797);
			assertEquals(1999, worlds[1].stateIndex * -1523345797);
			assertEquals(1, worlds[2].flags * -1980492263);
			assertEquals("Trade", worlds[2].nameText);
			assertEquals("127.0.0.1", worlds[2].label);
			assertEquals(2, worlds[2].counter * 1230779903);
		} finally {
			server.stop(0);
			client.worldListUrl = oldUrl;
			Tier.defaultSource = oldSource;
			Ambient.ready = false;
		}
	}
}
