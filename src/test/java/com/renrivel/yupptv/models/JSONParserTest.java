/*
 * Exercises JSONParser against a local JDK HttpServer that records the method, Authorization
 * header and body of the last request. The reply depends on the path: /array gives a JSON array,
 * /text plain text, /missing a 404, and anything else a JSON object.
 */
package com.renrivel.yupptv.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

	private HttpServer server;
	private String base;
	private String method;
	private String authorization;
	private String body;
	private final JSONParser parser = new JSONParser(RuntimeEnvironment.getApplication());

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			authorization = exchange.getRequestHeaders().getFirst("Authorization");
			ByteArrayOutputStream received = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				// The whole body is read before replying, so after a GET the body field holds
				// whatever was sent, possibly empty.
				in.transferTo(received);
			}
			body = received.toString("UTF-8");
			String path = exchange.getRequestURI().getPath();
			// The newline inside the array reply checks that a body spread over several lines is
			// parsed whole.
			byte[] reply = (path.equals("/array") ? "[1,\n2]" : path.equals("/text") ? "plain" : "{\"a\": 1}")
					.getBytes(StandardCharsets.UTF_8);
			// A body is sent even with the 404, so a null result there must come from the status,
			// not from an empty reply.
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getReturnsJsonObjectAndArray() {
		assertEquals(1, parser.getJSONFromUrl(base + "/object", JSONParser.GET, null).optInt("a"));
		assertEquals("GET", method);
		assertNull(authorization);
		assertEquals("[1,2]", parser.getJSONArrayFromUrl(base + "/array", JSONParser.GET, "").toString());
	}

	@Test
	public void postSendsFormEncodedParamsAndToken() {
		ContentValues params = new ContentValues();
		params.put("a", "x y");
		params.put("b", 1);
		params.put("c", "é&");

		assertEquals("{\"a\": 1}", parser.getResponseString(base + "/object", JSONParser.POST, params, "Bearer t0k"));
		assertEquals("POST", method);
		assertEquals("Bearer t0k", authorization);
		// Compared as sets because ContentValues gives no fixed key order; values are form-encoded
		// as UTF-8, with a space becoming plus and é and & percent-escaped.
		assertEquals(new HashSet<>(Arrays.asList("a=x+y", "b=1", "c=%C3%A9%26")), new HashSet<>(Arrays.asList(body.split("&"))));

		params.remove("c");
		// The same params with c removed, so the PUT body carries only a and b.
		parser.getJSONFromUrl(base + "/object", JSONParser.PUT, params, null);
		assertEquals("PUT", method);
		assertEquals(new HashSet<>(Arrays.asList("a=x+y", "b=1")), new HashSet<>(Arrays.asList(body.split("&"))));
		parser.getJSONArrayFromUrl(base + "/array", JSONParser.DELETE, null, "t");
		assertEquals("DELETE", method);
	}

	@Test
	public void failuresGiveNull() {
		// A 404 status gives null even though the server sent a body.
		assertNull(parser.getResponseString(base + "/missing", JSONParser.GET, null));
		// Plain text, a reply of the wrong JSON type and a malformed URL also give null rather
		// than throwing.
		assertNull(parser.getJSONFromUrl(base + "/text", JSONParser.GET, null));
		assertNull(parser.getJSONArrayFromUrl(base + "/object", JSONParser.GET, null));
		assertNull(parser.getJSONFromUrl("not a url", JSONParser.GET, null));
	}
}
