/*
 * Tests AdClickListener against a local HTTP server. /report answers 302 to /done, and /done
 * releases a latch, so each test can wait for the whole report round before it checks the activity
 * Robolectric recorded as started. The tests cover dialing, SMS, filling placeholders in a web
 * URL, and an empty URL.
 */
package com.evranex.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdClickListenerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Server threads add to this list while the test thread reads it.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<>();
	/**
	 * Released once, when /done is reached.
	 */
	private final CountDownLatch followed = new CountDownLatch(1);
	private HttpServer server;
	private String report;

	@Before
	public void startServer() throws IOException {
		// Port 0 asks the system for a free port, which is read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The report answers 302 once; the redirect's target closes the round.
		server.createContext("/report", ex -> {
			requests.add(ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
			ex.getResponseHeaders().add("Location", "http://127.0.0.1:" + server.getAddress().getPort() + "/done");
			reply(ex, 302);
		});
		server.createContext("/done", ex -> {
			requests.add(ex.getRequestMethod() + " /done");
			reply(ex, 200);
			followed.countDown();
		});
		server.start();
		report = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
	}

	private static void reply(HttpExchange ex, int code) throws IOException {
		// A length of -1 sends the headers with no response body.
		ex.sendResponseHeaders(code, -1);
		ex.close();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Intent click(String url) throws InterruptedException {
		// "hi" is the ext data that the SMS test expects as the body. The last four values fill
		// $(ssq), $(sid), $(asq) and $(aid) in that order.
		new AdClickListener(app, new Ad(url, report, "hi", "1", "2", "3", "4")).onClick(null);
		// Fails if /done is not reached within ten seconds.
		assertTrue(followed.await(10, TimeUnit.SECONDS));
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void telUrlDials() throws Exception {
		Intent intent = click("tel:12345");
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:12345", intent.getDataString());
	}

	@Test
	public void smsUrlCarriesExtDataAsBody() throws Exception {
		Intent intent = click("smsto:12345");
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("hi", intent.getStringExtra("sms_body"));
	}

	@Test
	public void webUrlOpensFilledAndReports() throws Exception {
		Intent intent = click("http://ads.test/c?ssq=$(ssq)&sid=$(sid)&asq=$(asq)&aid=$(aid)");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://ads.test/c?ssq=1&sid=2&asq=3&aid=4", intent.getDataString());
		// The report is posted first, then its redirect is followed with a GET.
		assertEquals("POST package=com.xy.game.zhizhuxiapintu", requests.get(0));
		assertEquals("GET /done", requests.get(1));
	}

	@Test
	public void emptyUrlOpensAndReportsNothing() throws Exception {
		new AdClickListener(app, new Ad("", report, null, null, null, null, null)).onClick(null);
		// No request is expected, so there is no latch to wait on, and a fixed half-second wait
		// gives any stray report time to arrive.
		Thread.sleep(500);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(requests.isEmpty());
	}
}
