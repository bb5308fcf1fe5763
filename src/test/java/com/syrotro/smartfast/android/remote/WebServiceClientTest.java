/*
 * Checks WebServiceClient against a JDK HTTP server that is started on a free loopback port before
 * each test and stopped after it. The client's server URL is pointed at that server. The handler
 * records the request body and picks status and body by the last path segment. One test checks
 * that a parameter map goes out as the body "areaId=3" and that JSON or plain text comes back as
 * the requested type. The other checks that a 500 answer becomes a ServerException carrying the
 * body text.
 */
package com.syrotro.smartfast.android.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.syrotro.omc.base.model.Area;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.exception.ServerException;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebServiceClientTest {
	private HttpServer server;
	/**
	 * Raw body of the most recent request, written on the server's own thread and read by the test
	 * once the call has returned.
	 */
	private String lastQuery;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; it is read back when the client's URL is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path under /app/restful/ reaches this handler, so the assertions hold only if the
		// client builds its service URLs under that prefix.
		server.createContext("/app/restful/", exchange -> {
			lastQuery = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath();
			// Only a path ending in /broken gets 500; "/app/restful/AreaService/text", for
			// example, gets 200 and "plain words".
			int status = path.endsWith("/broken") ? 500 : 200;
			String body = path.endsWith("/areas") ? "[{\"areaId\":3,\"areaName\":\"香洲\"}]"
					: path.endsWith("/text") ? "plain words" : "server failed";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The JSON content type goes with every answer, the plain-text one too, so the String
			// result below cannot depend on it.
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			// The length is taken from the UTF-8 bytes, not the string: the two characters of the
			// area name take six bytes.
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		DefaultNetConfig.getInstance().setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app/");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postsTheFormAndParsesTheAnswer() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("areaId", 3);
		List<Area> areas = WebServiceClient.invokeServiceList("AreaService/areas", params, Area.class,
				DefaultNetConfig.getInstance(), 0, false);
		// Exact equality means a single parameter is sent with no separator before or after it.
		assertEquals("areaId=3", lastQuery);
		assertEquals("香洲", areas.get(0).getAreaName());

		assertEquals("plain words", WebServiceClient.invokeService("AreaService/text", null, String.class,
				DefaultNetConfig.getInstance(), 0, false));
	}

	@Test
	public void reportsAServerErrorWithItsText() {
		try {
			WebServiceClient.invokeService("AreaService/broken", null, DefaultNetConfig.getInstance(), 0, false);
			// Reached only when no exception is thrown; the AssertionError it raises is not a
			// ServerException, so it fails the test.
			fail();
		} catch (ServerException e) {
			assertEquals("server failed", e.getMessage());
		}
	}
}
