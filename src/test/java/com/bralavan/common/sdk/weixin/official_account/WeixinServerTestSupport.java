/*
 * Gives each test a fresh mock server and a DefaultWeixinClient aimed at it, with the token preset
 * to TOKEN so calls skip the token fetch unless a test clears it. Helpers queue answers, run a
 * request against the next queued answer, and read back what the server received.
 */
package com.bralavan.common.sdk.weixin.official_account;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Plays WeChat's API server on 127.0.0.1 (MockWebServer) and points the client at it through the
 * weixin.api.base.path property. JSON in the helpers may use ' for ".
 */
public abstract class WeixinServerTestSupport {

    protected MockWebServer server;
    protected DefaultWeixinClient client;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, which getPort reports on the next line.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The property is set before the client is created, so it is already in place whenever the
        // client reads it.
        System.setProperty("weixin.api.base.path", "http://127.0.0.1:" + server.getPort());
        client = new DefaultWeixinClient("APPID", "SECRET");
        client.setAccessToken("TOKEN");
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so that the address of a server that has shut down does not carry over to later
        // code in the same JVM.
        System.clearProperty("weixin.api.base.path");
        server.shutdown();
    }

    protected void answer(String json) {
        // Every apostrophe becomes a double quote, so JSON given to these helpers cannot contain a
        // literal apostrophe.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json.replace('\'', '"')));
    }

    /**
     * Answers are used in queue order, so anything queued earlier, such as a token answer, is
     * consumed before this one.
     */
    protected <T extends WeixinResponse> T call(WeixinRequest<T> request, String json) {
        answer(json);
        return client.execute(request);
    }

    /** The next recorded request, checked for its method, path and access_token. */
    protected RecordedRequest expect(String method, String path) throws InterruptedException {
        // Waits up to one second and gets null if no request has arrived.
        RecordedRequest recorded = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", recorded);
        assertEquals(method, recorded.getMethod());
        assertEquals(path, recorded.getRequestUrl().encodedPath());
        assertEquals("TOKEN", recorded.getRequestUrl().queryParameter("access_token"));
        return recorded;
    }

    protected JSONObject body(RecordedRequest recorded) {
        // Reading drains the recorded body buffer, so a second read of the same request gets no
        // bytes.
        return JSON.parseObject(recorded.getBody().readUtf8());
    }
}
