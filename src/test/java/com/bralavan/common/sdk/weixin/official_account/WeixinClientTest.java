/*
 * Runs a client against a local mock server that replays queued JSON answers in the order they
 * were queued, then checks both the client's results and the requests the server recorded. The
 * tests cover several cases: fetching a token before the first call, how error codes map to
 * exception types, HTTP failure, retry counts, refreshing a rejected token through a keeper, and
 * rules that refuse input before any network use. Each test queues every answer before it makes
 * the call that will use them.
 */
package com.bralavan.common.sdk.weixin.official_account;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.weixin.official_account.exception.ApiInvalidAccessTokenException;
import com.bralavan.common.sdk.weixin.official_account.exception.ApiInvalidSecretException;
import com.bralavan.common.sdk.weixin.official_account.external.AccessTokenKeeper;
import com.bralavan.common.sdk.weixin.official_account.request.ip.GetCallbackIpRequest;
import com.bralavan.common.sdk.weixin.official_account.request.material.AddMaterialImageRequest;
import com.bralavan.common.sdk.weixin.official_account.request.qrcode.PermanentQrcodeStringSceneRequest;
import com.bralavan.common.sdk.weixin.official_account.request.shorturl.ShortUrlRequest;
import com.bralavan.common.sdk.weixin.official_account.request.user.group.CreateUserGroupRequest;
import com.bralavan.common.sdk.weixin.official_account.response.ip.GetCallbackIpResponse;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class WeixinClientTest extends WeixinServerTestSupport {

    /**
     * Holds two addresses, which is why the success checks expect a list of size 2.
     */
    private static final String IPS = "{'ip_list':['127.0.0.1','10.0.0.1']}";

    @Test
    public void fetchesTokenBeforeFirstCallAndSendsIt() throws Exception {
        // With no token, the client fetches one first, so two answers are queued: the token answer
        // is used by that fetch, and IPS is used by the API call itself.
        client.setAccessToken(null);
        answer("{'access_token':'TOKEN','expires_in':7200}");
        GetCallbackIpResponse response = call(new GetCallbackIpRequest(), IPS);
        assertEquals("TOKEN", client.getAccessToken());
        assertEquals(2, response.getIp_list().size());
        assertTrue(response.isRequestSuccess());

        // Recorded requests come back in arrival order, so this is the token fetch, and expect
        // then checks that the second request carried the token just fetched.
        RecordedRequest tokenRequest = server.takeRequest();
        assertEquals("/cgi-bin/token", tokenRequest.getRequestUrl().encodedPath());
        assertEquals("client_credential", tokenRequest.getRequestUrl().queryParameter("grant_type"));
        assertEquals("APPID", tokenRequest.getRequestUrl().queryParameter("appid"));
        assertEquals("SECRET", tokenRequest.getRequestUrl().queryParameter("secret"));
        assertNull(tokenRequest.getRequestUrl().queryParameter("access_token"));
        expect("GET", "/cgi-bin/getcallbackip");
    }

    @Test
    public void apiErrorsBecomeExceptions() {
        // When code 40001 comes back from initAccessToken it becomes ApiInvalidSecretException,
        // but the same code on an ordinary call becomes ApiInvalidAccessTokenException, as the
        // loop below shows.
        answer("{'errcode':40001,'errmsg':'invalid credential'}");
        try {
            client.initAccessToken();
            fail();
        } catch (ApiInvalidSecretException e) {
            assertEquals("40001", e.getErrcode());
        }
        for (String errcode : new String[]{"40001", "42001", "40014"}) {
            try {
                call(new GetCallbackIpRequest(), "{'errcode':" + errcode + ",'errmsg':'bad token'}");
                fail();
            } catch (ApiInvalidAccessTokenException e) {
                assertEquals(errcode, e.getErrcode());
                assertEquals("bad token", e.getErrmsg());
            }
        }
        // Code 45009 is not one of the token codes, so only the general ApiException type is
        // asserted.
        try {
            call(new GetCallbackIpRequest(), "{'errcode':45009,'errmsg':'api freq out of limit'}");
            fail();
        } catch (ApiException e) {
            assertEquals("45009", e.getErrcode());
        }
        // With throwing turned off, the same error comes back as a response whose success flag is
        // false.
        client.setThrowIfApiError(false);
        GetCallbackIpResponse response = call(new GetCallbackIpRequest(), "{'errcode':45009,'errmsg':'api freq out of limit'}");
        assertFalse(response.isRequestSuccess());
        assertEquals("api freq out of limit", response.getErrmsg());
    }

    @Test
    public void httpFailureIsNetworkException() {
        // A 502 status with no JSON body must surface as a network failure, not an API error.
        server.enqueue(new MockResponse().setResponseCode(502));
        try {
            client.execute(new GetCallbackIpRequest());
            fail();
        } catch (ApiNetworkException expected) {
        }
    }

    @Test
    public void autoRetryRetriesNetworkFailureAndRetryableErrcode() throws Exception {
        // With 2 here, the first block expects three requests per execute: the dropped connection,
        // the -1 error, and then the success.
        AutoRetryWeixinClient retry = new AutoRetryWeixinClient("APPID", "SECRET", 2, 0, true);
        retry.setAccessToken("TOKEN");
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        answer("{'errcode':-1,'errmsg':'system error'}");
        answer(IPS);
        assertEquals(2, retry.execute(new GetCallbackIpRequest()).getIp_list().size());
        assertEquals(3, server.getRequestCount());

        answer("{'errcode':-1,'errmsg':'system error'}");
        answer("{'errcode':-1,'errmsg':'system error'}");
        answer("{'errcode':-1,'errmsg':'system error'}");
        try {
            retry.execute(new GetCallbackIpRequest());
            fail();
        } catch (ApiException e) {
            assertEquals("-1", e.getErrcode());
        }
        // The second execute gets three -1 answers in a row, so the count goes from 3 to 6, and
        // the last errcode comes out in the exception.
        assertEquals(6, server.getRequestCount());
    }

    @Test
    public void autoRetryRefreshesRejectedTokenThroughKeeper() throws Exception {
        // Returns OLD until refreshAccessToken is called, and TOKEN after it, so the test can tell
        // whether the token in use came from a refresh.
        AccessTokenKeeper keeper = new AccessTokenKeeper() {
            private String token = "OLD";

            public String getLatestAccessToken(String appId) {
                return token;
            }

            public String refreshAccessToken(String appId) {
                return token = "TOKEN";
            }
        };
        // With 1 here, two requests are expected: the 42001 expiry, then a retry that succeeds.
        AutoRetryWeixinClient retry = new AutoRetryWeixinClient("APPID", "SECRET", 1, 0, true);
        retry.setAccessTokenKeeper(keeper);
        answer("{'errcode':42001,'errmsg':'access_token expired'}");
        answer(IPS);
        assertEquals(2, retry.execute(new GetCallbackIpRequest()).getIp_list().size());
        // The first attempt carried OLD; expect then confirms that the retry carried the refreshed
        // TOKEN.
        assertEquals("OLD", server.takeRequest().getRequestUrl().queryParameter("access_token"));
        expect("GET", "/cgi-bin/getcallbackip");
        assertEquals("TOKEN", retry.getAccessToken());
    }

    @Test
    public void badInputIsRefusedBeforeAnyCall() {
        CreateUserGroupRequest group = new CreateUserGroupRequest();
        // A group with no name is refused with -10, while the 31-character name below is refused
        // with 40035.
        assertRefused(group, "-10");
        group.setName("1234567890123456789012345678901");
        assertRefused(group, "40035");
        AddMaterialImageRequest image = new AddMaterialImageRequest();
        image.setMedia(new FileItem("a.txt", new byte[]{1}, "text/plain"));
        assertRefused(image, "40035");
        // 2 * 1024 * 1024 + 1 = 2,097,153 bytes, one byte over 2 MiB, with an image type so that
        // only the size can cause the refusal.
        image.setMedia(new FileItem("a.png", new byte[2 * 1024 * 1024 + 1], "image/png"));
        assertRefused(image, "40035");
        ShortUrlRequest shortUrl = new ShortUrlRequest();
        shortUrl.setLong_url("ftp://example.com/a");
        assertRefused(shortUrl, "-10");
        PermanentQrcodeStringSceneRequest qrcode = new PermanentQrcodeStringSceneRequest();
        // Builds a string of 65 'a' characters from a zero-filled char array.
        qrcode.setScene_str(new String(new char[65]).replace('\0', 'a'));
        assertRefused(qrcode, "40035");
        // A count of zero shows that every refusal happened before the client reached the server.
        assertEquals(0, server.getRequestCount());
    }

    /**
     * Fails if execute returns normally; otherwise it requires an ApiRuleException carrying the
     * given errcode.
     */
    private void assertRefused(WeixinRequest<?> request, String errcode) {
        try {
            client.execute(request);
            fail();
        } catch (ApiRuleException e) {
            assertEquals(errcode, e.getErrcode());
        }
    }
}
