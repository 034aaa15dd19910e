/*
 * Drives DefaultWeixinPayClient and AutoRetryWeixinPayClient against a MockWebServer on a free
 * local port, and tests queue the answers they need before calling execute. answer builds a reply
 * and signs it with the same KEY the client holds. sent takes the next recorded request, checks
 * its method, path and signature, and returns its parameters, so a test can assert on both sides
 * of the exchange. setUp points the base-path system property at the server before building the
 * client, and tearDown clears it. The HTTPS test switches the same server to TLS and builds a
 * second client with a PKCS12 client certificate.
 */
package com.bralavan.common.sdk.weixin.pay;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.weixin.pay.enums.TradeType;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.internal.util.WeixinPayUtil;
import com.bralavan.common.sdk.weixin.pay.internal.util.XStreamFactory;
import com.bralavan.common.sdk.weixin.pay.request.OrderQueryRequest;
import com.bralavan.common.sdk.weixin.pay.request.UnifiedOrderRequest;
import com.bralavan.common.sdk.weixin.pay.request.mmpaymkttransfers.SendCouponRequest;
import com.bralavan.common.sdk.weixin.pay.request.mmpaymkttransfers.SendRedpackRequest;
import com.bralavan.common.sdk.weixin.pay.request.mmpaymkttransfers.TransferRequest;
import com.bralavan.common.sdk.weixin.pay.response.OrderQueryResponse;
import com.bralavan.common.sdk.weixin.pay.response.UnifiedOrderResponse;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * WeChat Pay is played by MockWebServer on 127.0.0.1 (weixin.pay.api.base.path); it signs its
 * answers with the merchant key and answers unpaid unless a test says otherwise.
 */
public class WeixinPayClientTest {

    /**
     * Merchant key held by the client under test and also used by answer and sent, so a signature
     * made on either side checks out on the other.
     */
    private static final String KEY = "192006250b4c09247ec02edce69f6a2d";

    /**
     * A new server per test, so queued answers and request counts never carry over from one test
     * to the next.
     */
    private MockWebServer server;
    private DefaultWeixinPayClient client;
    /**
     * Request last taken by sent, kept so the HTTPS test can read the TLS handshake after sent
     * returns.
     */
    private RecordedRequest recorded;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; getPort is read only after start has bound it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the client is built; the HTTPS test sets it again, with https, before
        // building its own client.
        System.setProperty("weixin.pay.api.base.path", "http://127.0.0.1:" + server.getPort());
        client = new DefaultWeixinPayClient("wxd930ea5d5a258f4f", KEY, "10000100");
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so no later test sees the address of a server that is being shut down.
        System.clearProperty("weixin.pay.api.base.path");
        server.shutdown();
    }

    /** A signed answer; pairs of element name and value. */
    private void answer(String charset, String... pairs) {
        // The same pairs go into map, which is signed, and into the XML body, so the sign fits the
        // body; pairs must have an even length, or pairs[i + 1] runs past the end.
        StringHashMap map = new StringHashMap();
        StringBuilder xml = new StringBuilder("<xml>");
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
            // Every value is wrapped in CDATA, e.g. the pair return_code, SUCCESS gives
            // <return_code><![CDATA[SUCCESS]]></return_code>, so a value holding markup characters
            // still reaches the client as text.
            xml.append('<').append(pairs[i]).append("><![CDATA[").append(pairs[i + 1]).append("]]></").append(pairs[i]).append('>');
        }
        // The sign covers only the other elements and is appended last.
        xml.append("<sign>").append(WeixinPayUtil.buildSign(KEY, map)).append("</sign></xml>");
        // The body is encoded in the named charset and the header names that charset, so a GBK
        // answer reads back right only if the client decodes by the Content-Type charset.
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/xml; charset=" + charset)
                .setBody(new Buffer().writeString(xml.toString(), Charset.forName(charset))));
    }

    private StringHashMap sent(String path) throws Exception {
        // takeRequest blocks until the client has sent a request, so sent must follow the execute
        // it checks.
        recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals(path, recorded.getPath());
        // The body is read as UTF-8, which the Chinese body in unifiedOrder relies on.
        StringHashMap params = (StringHashMap) XStreamFactory.getXStream(false, false).fromXML(recorded.getBody().readUtf8());
        // params still holds the sign that was sent, so recomputing over it matches only if
        // buildSign leaves the sign entry out of its input.
        assertEquals("wrong request sign", WeixinPayUtil.buildSign(KEY, params), params.get("sign"));
        return params;
    }

    /** A PKCS12 store, password the mch_id, with the certificate and, if withKey, its private key. */
    private static byte[] pkcs12(HeldCertificate held, boolean withKey) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading with null creates an empty store; a KeyStore takes no entries before it has been
        // loaded.
        keyStore.load(null, null);
        if (withKey) {
            // The key entry password and the store password are both 10000100, the value the HTTPS
            // client is given as its store password.
            keyStore.setKeyEntry("cert", held.keyPair().getPrivate(), "10000100".toCharArray(), new Certificate[]{held.certificate()});
        } else {
            // Without the key, only a trusted certificate entry is stored; this is how the trust
            // store is built.
            keyStore.setCertificateEntry("cert", held.certificate());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        keyStore.store(out, "10000100".toCharArray());
        return out.toByteArray();
    }

    @Test
    public void signMatchesHandWorkedValue() {
        StringHashMap params = new StringHashMap();
        params.put("appid", "wxd930ea5d5a258f4f");
        params.put("mch_id", "10000100");
        params.put("device_info", 1000);
        params.put("body", "test");
        params.put("nonce_str", "ibuaiVcKdpRxkhJA");
        params.put("detail", "");
        params.put("attach", (Object) null);
        params.put("sign", "OLD");
        // The expected sign is pinned, so any change in how buildSign orders keys or treats the
        // numeric device_info, the empty detail, the null attach or the existing sign entry fails
        // here.
        assertEquals("9A0A8659F005D6984697E2CA0A9CF3B7", WeixinPayUtil.buildSign(KEY, params));
        assertTrue(WeixinPayUtil.buildNonceStr().length() <= 32);
    }

    @Test
    public void unifiedOrder() throws Exception {
        UnifiedOrderRequest request = new UnifiedOrderRequest();
        request.setBody("商品");
        request.setOutTradeNo("20150806125346");
        request.setTotalFee(888);
        request.setSpbillCreateIp("123.12.12.123");
        // This millisecond value is expected back below as 20150806162707, the same instant at
        // UTC+8 written from year to second with no separators.
        request.setTimeStart(new Date(1438849627000L));
        request.setTradeType(TradeType.JSAPI);
        // Queued before execute, because the server hands queued answers to incoming requests in
        // order.
        answer("UTF-8", "return_code", "SUCCESS", "return_msg", "OK", "appid", "wxd930ea5d5a258f4f", "mch_id", "10000100",
                "result_code", "SUCCESS", "prepay_id", "wx201411101639507cbf6ffd8b0779950874", "trade_type", TradeType.JSAPI.val);
        UnifiedOrderResponse response = client.execute(request);
        assertTrue(response.isRequestSuccess());
        assertEquals("wx201411101639507cbf6ffd8b0779950874", response.getPrepayId());
        assertEquals("SUCCESS", response.getResultCode());

        StringHashMap sent = sent("/pay/unifiedorder");
        assertEquals("wxd930ea5d5a258f4f", sent.get("appid"));
        assertEquals("10000100", sent.get("mch_id"));
        assertNotNull(sent.get("nonce_str"));
        assertEquals("商品", sent.get("body"));
        // total_fee, set as the int 888, is sent as the string 888.
        assertEquals("888", sent.get("total_fee"));
        assertEquals("20150806162707", sent.get("time_start"));
        // An unset time_expire is left out of the request instead of being sent empty.
        assertFalse(sent.containsKey("time_expire"));
    }

    @Test
    public void unpaidOrderInAnotherCharset() throws Exception {
        OrderQueryRequest request = new OrderQueryRequest();
        request.setOutTradeNo("20150806125346");
        answer("GBK", "return_code", "SUCCESS", "result_code", "SUCCESS", "out_trade_no", "20150806125346",
                "trade_state", "NOTPAY", "trade_state_desc", "订单未支付", "total_fee", "888");
        OrderQueryResponse response = client.execute(request);
        assertEquals("NOTPAY", response.getTradeState());
        // Getting the Chinese description back intact from a GBK body shows the client decoded by
        // the declared charset.
        assertEquals("订单未支付", response.getTradeStateDesc());
        // total_fee arrives as text and is read into an Integer.
        assertEquals(Integer.valueOf(888), response.getTotalFee());
        assertEquals("20150806125346", sent("/pay/orderquery").get("out_trade_no"));
    }

    @Test
    public void certificateRequestsOverHttps() throws Exception {
        SendRedpackRequest redpack = new SendRedpackRequest();
        redpack.setMchBillno("10000098201411111234567890");
        redpack.setOpenid("oxTWIuGaIt6gTKsQRLau2M0yL16E");
        redpack.setAmount(100);
        redpack.setTotalNum(1);
        TransferRequest transfer = new TransferRequest();
        transfer.setPartnerTradeNo("1000018301201505190181489473");
        SendCouponRequest coupon = new SendCouponRequest();
        // Without a key store, each of the three requests must fail with a message naming
        // needKeyStore.
        for (WeixinPayRequest<?> request : new WeixinPayRequest<?>[]{redpack, transfer, coupon}) {
            try {
                client.execute(request);
                fail();
            } catch (ApiException e) {
                assertTrue(e.getMessage().contains("needKeyStore"));
            }
        }
        // No request reached the server, so the refusal happens before anything is sent.
        assertEquals(0, server.getRequestCount());

        HeldCertificate serverCertificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        HeldCertificate clientCertificate = new HeldCertificate.Builder().build();
        // The server trusts the client certificate, so it can accept the client's side of the
        // handshake; false means the server does not act as a tunnelling proxy.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(serverCertificate)
                .addTrustedCertificate(clientCertificate.certificate()).build().sslSocketFactory(), false);
        // Client authentication is requested but not required, so the handshake check further down
        // is what shows the client really sent its certificate.
        server.requestClientAuth();
        System.setProperty("weixin.pay.api.base.path", "https://127.0.0.1:" + server.getPort());
        // the client trusts the JVM's default trust store
        File trustStore = File.createTempFile("truststore", ".p12");
        // The temporary store holds only the server certificate, so that is the one certificate
        // the client is set to trust.
        Files.write(trustStore.toPath(), pkcs12(serverCertificate, false));
        String[] names = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"};
        // The old values are saved so the finally block can put them back; null means the property
        // was unset.
        String[] saved = {System.getProperty(names[0]), System.getProperty(names[1])};
        DefaultWeixinPayClient certificateClient;
        try {
            System.setProperty(names[0], trustStore.getPath());
            System.setProperty(names[1], "10000100");
            // The trust store properties are set only while this constructor runs, so the test
            // expects the client to take its trust material when it is built.
            certificateClient = new DefaultWeixinPayClient("wxd930ea5d5a258f4f", KEY, "10000100",
                    new ByteArrayInputStream(pkcs12(clientCertificate, true)), "10000100");
        } finally {
            for (int i = 0; i < names.length; i++) {
                // System.setProperty rejects a null value, so a property that was unset is cleared
                // instead.
                if (saved[i] == null) System.clearProperty(names[i]); else System.setProperty(names[i], saved[i]);
            }
            // Inside finally, so the file is removed even if the constructor throws.
            trustStore.delete();
        }
        answer("UTF-8", "return_code", "SUCCESS", "result_code", "SUCCESS", "mch_billno", "10000098201411111234567890",
                "wxappid", "wxd930ea5d5a258f4f", "re_openid", "oxTWIuGaIt6gTKsQRLau2M0yL16E", "total_amount", "100", "send_listid", "100000000020150520314766074200");
        assertEquals(Integer.valueOf(100), certificateClient.execute(redpack).getTotalAmount());
        StringHashMap sent = sent("/mmpaymkttransfers/sendredpack");
        // The first peer certificate the server saw is the client certificate, which shows mutual
        // TLS took place.
        assertEquals(clientCertificate.certificate(), recorded.getHandshake().peerCertificates().get(0));
        // Red packets carry the app id and the openid as wxappid and re_openid.
        assertEquals("wxd930ea5d5a258f4f", sent.get("wxappid"));
        assertEquals("oxTWIuGaIt6gTKsQRLau2M0yL16E", sent.get("re_openid"));
        assertEquals("100", sent.get("total_amount"));

        answer("UTF-8", "return_code", "SUCCESS", "result_code", "SUCCESS", "partner_trade_no", "1000018301201505190181489473",
                "payment_no", "1000018301201505190181489473", "payment_time", "2015-05-19 15:26:59");
        assertEquals("2015-05-19 15:26:59", certificateClient.execute(transfer).getPaymentTime());
        // Each certificate request goes to its own path under /mmpaymkttransfers.
        sent("/mmpaymkttransfers/promotion/transfers");

        answer("UTF-8", "return_code", "SUCCESS", "result_code", "SUCCESS", "coupon_stock_id", "1757", "resp_count", "1",
                "success_count", "1", "failed_count", "0", "ret_code", "SUCCESS", "coupon_id", "1870");
        assertEquals("1870", certificateClient.execute(coupon).getCouponId());
        sent("/mmpaymkttransfers/send_coupon");
    }

    @Test
    public void answerWithWrongSignIsRefused() {
        // The answer has a made-up sign and no Content-Type; the client must refuse it by its
        // sign, with exactly this message.
        server.enqueue(new MockResponse().setBody("<xml><return_code>SUCCESS</return_code><trade_state>SUCCESS</trade_state><sign>0000</sign></xml>"));
        try {
            client.execute(new OrderQueryRequest());
            fail();
        } catch (ApiException e) {
            assertEquals("response sign not match.", e.getMessage());
        }
    }

    @Test
    public void autoRetry() throws Exception {
        // With the 2 passed here, three 503 answers give three requests, one call and two retries,
        // and then the network error itself is thrown.
        AutoRetryWeixinPayClient retry = new AutoRetryWeixinPayClient("wxd930ea5d5a258f4f", KEY, "10000100", null, null, 2, 0, true);
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(503));
        }
        try {
            retry.execute(new OrderQueryRequest());
            fail();
        } catch (ApiNetworkException e) {
            // The message begins with the HTTP status.
            assertTrue(e.getMessage().startsWith("503"));
        }
        assertEquals(3, server.getRequestCount());

        // An unsigned FAIL answer becomes an ApiException carrying return_code and return_msg, and
        // the count going from 3 to 4 shows it is not retried.
        server.enqueue(new MockResponse().setBody("<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[签名错误]]></return_msg></xml>"));
        try {
            retry.execute(new OrderQueryRequest());
            fail();
        } catch (ApiException e) {
            assertEquals("FAIL", e.getErrcode());
            assertEquals("签名错误", e.getErrmsg());
        }
        assertEquals(4, server.getRequestCount());

        // 不抛出API错误时，重试失败仍然抛出异常
        retry.setThrowIfApiError(false);
        // With API errors no longer thrown, retries that run out still fail: the ApiException
        // wraps the last network error, and the count reaches 7, three more requests.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(503));
        }
        try {
            retry.execute(new OrderQueryRequest());
            fail();
        } catch (ApiException e) {
            assertEquals("sdk.retry-call-fail", e.getErrcode());
            assertTrue(e.getCause() instanceof ApiNetworkException);
        }
        assertEquals(7, server.getRequestCount());
    }

    @Test(timeout = 10000)
    public void stalledAnswerTimesOut() {
        // The instance initializer runs after the superclass constructor, so the shorter
        // readTimeout is set before execute is called.
        DefaultWeixinPayClient quick = new DefaultWeixinPayClient("wxd930ea5d5a258f4f", KEY, "10000100") {
            {
                readTimeout = 500;
            }
        };
        // The server takes the request but never answers, so only the read timeout ends the call;
        // the 10000 ms test timeout catches a hang.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        try {
            quick.execute(new OrderQueryRequest());
            fail();
        } catch (ApiNetworkException expected) {
        }
    }
}
