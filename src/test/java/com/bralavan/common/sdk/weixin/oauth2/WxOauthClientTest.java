/*
 * Runs the OAuth2 clients against a MockWebServer: each test queues JSON replies, executes
 * requests, then inspects what reached the server. The tests cover exchanging a code for a token,
 * refreshing a token, fetching user info and validating a token. They also cover mapping errcode
 * values to specific exceptions and a client-side check that rejects a request before it is sent.
 * The last test covers how the retrying client handles dropped connections and system errors.
 */
package com.bralavan.common.sdk.weixin.oauth2;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.oauth2.exception.ApiInvalidAccessTokenException;
import com.bralavan.common.sdk.weixin.oauth2.exception.ApiInvalidOpenidException;
import com.bralavan.common.sdk.weixin.oauth2.request.AccessTokenRequest;
import com.bralavan.common.sdk.weixin.oauth2.request.GetUserInfoRequest;
import com.bralavan.common.sdk.weixin.oauth2.request.RefreshTokenRequest;
import com.bralavan.common.sdk.weixin.oauth2.request.ValidateAccessTokenRequest;
import com.bralavan.common.sdk.weixin.oauth2.response.AccessTokenResponse;
import com.bralavan.common.sdk.weixin.oauth2.response.GetUserInfoResponse;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * WeChat's OAuth2 server is played by MockWebServer on 127.0.0.1 (weixin.api.base.path).
 */
public class WxOauthClientTest {

    /**
     * Token reply reused by the exchange, refresh and retry tests; expires_in 7200 is asserted as
     * Integer 7200.
     */
    private static final String TOKEN = "{\"access_token\":\"ACCESS\",\"expires_in\":7200,\"refresh_token\":\"REFRESH\",\"openid\":\"OPENID\",\"scope\":\"snsapi_userinfo\"}";

    private MockWebServer server;
    private DefaultWxOauthClient client;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the server take any free port, which getPort then reads back for the base
        // path.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the client is built and cleared in tearDown, so no later test sees this
        // server's port.
        System.setProperty("weixin.api.base.path", "http://127.0.0.1:" + server.getPort());
        client = new DefaultWxOauthClient("APPID", "SECRET");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("weixin.api.base.path");
        server.shutdown();
    }

    private void answer(String json) {
        // MockWebServer serves queued replies in order, one per incoming request, so each reply
        // must be queued before the call that consumes it.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json));
    }

    private HttpUrl expect(String path) throws InterruptedException {
        // takeRequest returns recorded requests oldest first, so each expect checks the next
        // request not yet inspected.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals(path, url.encodedPath());
        return url;
    }

    @Test
    public void exchangesCodeForAccessToken() throws Exception {
        AccessTokenRequest request = new AccessTokenRequest();
        request.setCode("CODE");
        answer(TOKEN);
        AccessTokenResponse response = client.execute(request);
        assertEquals("ACCESS", response.getAccess_token());
        assertEquals(Integer.valueOf(7200), response.getExpires_in());
        assertEquals("OPENID", response.getOpenid());
        HttpUrl url = expect("/sns/oauth2/access_token");
        assertEquals("APPID", url.queryParameter("appid"));
        assertEquals("SECRET", url.queryParameter("secret"));
        assertEquals("CODE", url.queryParameter("code"));
        // The request itself supplies grant_type, since the test never sets it.
        assertEquals("authorization_code", url.queryParameter("grant_type"));
    }

    @Test
    public void refreshesTokenGetsUserInfoAndValidatesToken() throws Exception {
        RefreshTokenRequest refresh = new RefreshTokenRequest();
        refresh.setRefreshToken("REFRESH");
        answer(TOKEN);
        assertEquals("REFRESH", client.execute(refresh).getRefresh_token());
        HttpUrl url = expect("/sns/oauth2/refresh_token");
        assertEquals("APPID", url.queryParameter("appid"));
        // The refresh request sends grant_type refresh_token without the test setting it.
        assertEquals("refresh_token", url.queryParameter("grant_type"));

        GetUserInfoRequest info = new GetUserInfoRequest();
        info.setOpenid("OPENID");
        info.setAccessToken("ACCESS");
        answer("{\"openid\":\"OPENID\",\"nickname\":\"张三\",\"sex\":\"1\",\"city\":\"广州\",\"headimgurl\":\"http://h\",\"privilege\":[\"PRIVILEGE1\",\"PRIVILEGE2\"]}");
        GetUserInfoResponse user = client.execute(info);
        assertEquals("张三", user.getNickname());
        // Sex arrives as the JSON string 1 yet is read back as Integer 1.
        assertEquals(Integer.valueOf(1), user.getSex());
        assertEquals(Arrays.asList("PRIVILEGE1", "PRIVILEGE2"), user.getPrivilege());
        assertEquals("ACCESS", expect("/sns/userinfo").queryParameter("access_token"));

        ValidateAccessTokenRequest validate = new ValidateAccessTokenRequest();
        validate.setOpenid("OPENID");
        validate.setAccessToken("ACCESS");
        answer("{\"errcode\":0,\"errmsg\":\"ok\"}");
        assertTrue(client.execute(validate).isRequestSuccess());
        assertEquals("OPENID", expect("/sns/auth").queryParameter("openid"));
        // Errcode 40003 becomes ApiInvalidOpenidException, which keeps the code as the string
        // 40003.
        answer("{\"errcode\":40003,\"errmsg\":\"invalid openid\"}");
        try {
            client.execute(validate);
            fail();
        } catch (ApiInvalidOpenidException e) {
            assertEquals("40003", e.getErrcode());
        }
    }

    @Test
    public void errcodesAndChecks() {
        ValidateAccessTokenRequest validate = new ValidateAccessTokenRequest();
        validate.setOpenid("OPENID");
        validate.setAccessToken("ACCESS");
        // 40001, 42001 and 40014 all map to ApiInvalidAccessTokenException, and each exception
        // keeps its own code.
        for (String errcode : new String[]{"40001", "42001", "40014"}) {
            answer("{\"errcode\":" + errcode + ",\"errmsg\":\"invalid access_token\"}");
            try {
                client.execute(validate);
                fail();
            } catch (ApiInvalidAccessTokenException e) {
                assertEquals(errcode, e.getErrcode());
            }
        }
        try {
            // No code is set, so the client's own check throws ApiRuleException naming the missing
            // argument.
            client.execute(new AccessTokenRequest());
            fail();
        } catch (ApiRuleException e) {
            assertEquals("client-error:Missing Required Arguments:code", e.getErrmsg());
        }
        // The 3 requests are only the three validate calls: the rejected token request never
        // reached the server.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void autoRetryRetriesNetworkFailureAndSystemError() {
        // With 2 as the third argument, one call makes up to 3 attempts, the first plus 2 retries,
        // as the request counts below show.
        AutoRetryWxOauthClient retry = new AutoRetryWxOauthClient("APPID", "SECRET", 2, 0L);
        RefreshTokenRequest refresh = new RefreshTokenRequest();
        refresh.setRefreshToken("REFRESH");
        // The connection drops at once, a network failure that the retrying client retries.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        answer("{\"errcode\":-1,\"errmsg\":\"system error\"}");
        answer(TOKEN);
        assertEquals("ACCESS", retry.execute(refresh).getAccess_token());
        // Drop, system error, success: 3 requests for one call.
        assertEquals(3, server.getRequestCount());

        for (int i = 0; i < 3; i++) {
            answer("{\"errcode\":-1,\"errmsg\":\"system error\"}");
        }
        try {
            // Three system errors in a row use up all the attempts, so the call fails after
            // requests 4, 5 and 6.
            retry.execute(refresh);
            fail();
        } catch (ApiException e) {
            // The exception carries the last reply's errcode -1 as a string.
            assertEquals("-1", e.getErrcode());
        }
        assertEquals(6, server.getRequestCount());
    }
}
