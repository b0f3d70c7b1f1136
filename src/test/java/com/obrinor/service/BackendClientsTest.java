/*
 * Exercises the app's HTTP clients end to end against one LocalBackend that is started once for
 * the whole class. Most clients get the backend URL through setBaseUrl and run synchronously with
 * executeCall. The version check and the feedback API instead read it from static settings
 * (Constants.VERSION_BASE_UPDATE_API_URL and initServiceUrl), which a test must set before its
 * first call and which stay set for later tests in the same JVM. Passwords are sent as SM3
 * digests, and the access token from the login helper is what the favourites clients need.
 * Feedback answers arrive through Retrofit callbacks, which answer turns into a blocking wait, and
 * come back as SM4-encrypted text.
 */
package com.obrinor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.renrevan.commons.geojson.Point;

import com.google.gson.JsonObject;
import com.obrinor.common.utils.MD5Util;
import com.obrinor.renrevan.feekback.request.FeedbackApi;
import com.obrinor.renrevan.feekback.request.bean.FeedbackResult;
import com.obrinor.service.crypto.util.CryptoUtil;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.geocoding.v1.GeocodingClient;
import com.obrinor.service.panorama.v1.AttachmentClient;
import com.obrinor.service.user.v1.UserClient;
import com.obrinor.service.user.v1.UserCollectCreateClient;
import com.obrinor.service.user.v1.UserCollectQueryClient;
import com.obrinor.service.user.v1.model.UserCollectQueryResponse;
import com.obrinor.service.user.v1.model.UserLoginResponse;
import com.obrinor.service.version.v1.VersionAttributionClient;
import com.obrinor.service.version.v1.VersionCheckAttributionClient;
import com.obrinor.service.version.v1.model.VersionCheckAttributionResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.LocalBackend;

/**
 * The user, favourites, version, panorama, geocoding and feedback clients, called as LoginFragment,
 * CollectDaoManager, UpdateManager, OverallUtils and PublishFeedBackActivity do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendClientsTest {

    /**
     * The URL returned by LocalBackend.start, shared by every test; each client must be given it
     * before its call.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        // Runs once before any test, so a single server answers all tests in the class.
        base = LocalBackend.start();
    }

    /**
     * The client is given the SM3 digest, never the plain password. The body is read without a
     * null check, and Retrofit gives a null body for any non-2xx status, so a refused login must
     * still come back as a 2xx response whose body says success false.
     */
    private static UserLoginResponse login(String userName, String password) throws IOException {
        UserClient client = new UserClient();
        client.setBaseUrl(base);
        client.setUserName(userName);
        client.setPsw(CryptoUtil.SM3Digest(password));
        return client.executeCall().body();
    }

    @Test
    public void passwordLoginAcceptsOnlyTheRightPassword() throws IOException {
        UserLoginResponse ok = login("13800138001", "Fz2024map");
        assertTrue(ok.success);
        // resultValue carries a user object with userName and a token object with accessToken.
        assertEquals("13800138001", ok.resultValue.getAsJsonObject("user").get("userName").getAsString());
        assertFalse(ok.resultValue.getAsJsonObject("token").get("accessToken").getAsString().isEmpty());

        // The password differs only in the case of its first letter, so its digest differs and the
        // login is refused with no resultValue.
        UserLoginResponse wrong = login("13800138001", "fz2024map");
        assertFalse(wrong.success);
        assertNull(wrong.resultValue);
        // An unknown user name with the right password is refused too.
        assertFalse(login("13800138999", "Fz2024map").success);

        // The password goes in the form body, not in the URL.
        UserClient client = new UserClient();
        client.setBaseUrl(base);
        client.setUserName("13800138001");
        client.setPsw(CryptoUtil.SM3Digest("Fz2024map"));
        // postLoginNoCaptchaCall only builds the Call; request() exposes the URL it would use, so
        // no network round trip is needed for this check.
        assertNull(client.postLoginNoCaptchaCall().request().url().queryParameter("psw"));
    }

    @Test
    public void favouriteCreatedWhenLoggedInIsListedByTheQueryClient() throws IOException {
        // The accessToken from login is the credential the favourites create and query clients
        // send.
        String token = login("13900139002", "xm-grid-88").resultValue
                .getAsJsonObject("token").get("accessToken").getAsString();
        UserCollectCreateClient create = new UserCollectCreateClient();
        create.setBaseUrl(base);
        create.setAccessToken(token);
        create.setName("鼓浪屿");
        create.setDistrictName("鼓浪屿");
        create.setAddress("福建省厦门市思明区鼓浪屿");
        // fromLngLat takes longitude first: 118.0677 is the longitude and 24.4475 the latitude,
        // serialised as a GeoJSON point.
        create.setPosition(Point.fromLngLat(118.0677, 24.4475).toJson());
        create.setTag("");
        create.setPoiid("place.350200002");
        assertEquals("M010001", create.executeCall().body().Code);

        UserCollectQueryClient query = new UserCollectQueryClient();
        query.setBaseUrl(base);
        query.setAccessToken(token);
        query.setPage("1");
        query.setPageSize("100");
        // The body is written with toJson and parsed again with fromJson, so the assertions below
        // also cover that round trip keeping Result.
        UserCollectQueryResponse listed = UserCollectQueryResponse.fromJson(query.executeCall().body().toJson());
        // A total of 1 holds only while the create above is the sole favourite of this account on
        // the server started for the class.
        assertEquals(1, listed.Result.get("total").getAsInt());
        JsonObject first = listed.Result.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("鼓浪屿", first.getAsJsonObject("properties").get("name").getAsString());
        // The stored geometry parses back as a GeoJSON point with the same longitude, within 1e-9
        // degrees.
        assertEquals(118.0677, Point.fromJson(first.get("geometry").toString()).longitude(), 1e-9);

        // Without a token the service refuses and the client gets no body.
        UserCollectQueryClient anonymous = new UserCollectQueryClient();
        anonymous.setBaseUrl(base);
        anonymous.setAccessToken("not-a-token");
        // With an unauthorised token the call still completes rather than throwing: Retrofit
        // reports the 401 status and leaves body() null.
        Response<UserCollectQueryResponse> refused = anonymous.executeCall();
        assertEquals(401, refused.code());
        assertNull(refused.body());
    }

    /**
     * No base URL is set here, so each caller sets Constants.VERSION_BASE_UPDATE_API_URL first, as
     * the version test does.
     */
    private static VersionCheckAttributionResponse check(int versionCode) throws IOException {
        VersionCheckAttributionClient client = new VersionCheckAttributionClient();
        client.setAccessToken("YOUR_ACCESS_TOKEN");
        client.setAppName("com.obrinor.renrevan");
        client.setAppVersion("3.6.11");
        client.setVersionCode(versionCode);
        client.setOs("android");
        return client.executeCall().body();
    }

    @Test
    public void versionCheckOffersANewerPackageThatDownloadsWithItsCheckcode() throws IOException {
        // A static assignment, so it stays in effect for any later test in the same JVM.
        com.obrinor.common.Constants.VERSION_BASE_UPDATE_API_URL = base;
        // Version code 3611 is offered the package with id apk-3612; asking with 3612 itself gives
        // the different code M010011.
        VersionCheckAttributionResponse offer = check(3611);
        assertEquals("M010001", offer.Code);
        assertEquals("apk-3612", offer.Appinfo.get("id").getAsString());
        assertEquals("M010011", check(3612).Code);

        VersionAttributionClient download = new VersionAttributionClient();
        download.setBaseUrl(base);
        download.setAccessToken("YOUR_ACCESS_TOKEN");
        download.setId("apk-3612");
        Response<okhttp3.ResponseBody> got = download.executeCall();
        File apk = File.createTempFile("apk-3612", ".apk");
        // bytes() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        Files.write(apk.toPath(), got.body().bytes());
        // The Real-Length header must give the file size in bytes as a decimal string.
        assertEquals(got.headers().get("Real-Length"), String.valueOf(apk.length()));
        // The checkcode in the offer must equal the SHA-256 that MD5Util.getFileSHA256 computes
        // over the downloaded file.
        assertEquals(offer.Appinfo.get("checkcode").getAsString(), MD5Util.getFileSHA256(apk));

        // Same request as above but with no setAccessToken call; the server answers 401.
        VersionAttributionClient noToken = new VersionAttributionClient();
        noToken.setBaseUrl(base);
        noToken.setId("apk-3612");
        assertEquals(401, noToken.executeCall().code());
    }

    /**
     * Only the element and the attachment vary; map 19, the user name and the token are the same
     * for every call.
     */
    private static AttachmentClient attachment(int elementId, int attachmentId) {
        AttachmentClient client = new AttachmentClient();
        client.setBaseUrl(base);
        client.setMapId(19);
        client.setElementId(elementId);
        client.setUserName("fullview");
        client.setAttachmentId(attachmentId);
        client.setAccessToken("sdk-access-token");
        return client;
    }

    @Test
    public void panoramaAttachmentDownloadsAsAGzippedPicture() throws IOException {
        okhttp3.ResponseBody body = attachment(101, 2).executeCall().body();
        // GZIPInputStream throws IllegalArgumentException for a buffer size of zero or less, so
        // this line needs the response to carry a Content-Length; a missing length (-1) would fail
        // here.
        byte[] png = new GZIPInputStream(body.byteStream(), (int) body.contentLength()).readAllBytes();
        // Robolectric supplies BitmapFactory here; a null bitmap would mean the unzipped bytes are
        // not a decodable image.
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(bitmap);
        assertEquals(64, bitmap.getWidth());
        // An attachment of another element is not there.
        assertEquals(404, attachment(102, 2).executeCall().code());
    }

    @Test
    public void geocodingFindsPlacesByNameAndTheNearestToAPoint() throws IOException {
        GeocodingClient byName = new GeocodingClient();
        byName.setBaseUrl(base);
        byName.setQuery("三坊七巷");
        // The first feature of a forward lookup by name must be the place that was named.
        assertEquals("三坊七巷", byName.build().executeCall().body().features().get(0).text());

        GeocodingClient byPoint = new GeocodingClient();
        byPoint.setBaseUrl(base);
        // Reverse lookup: the point 118.07, 24.45 lies about 300 m from the favourite's
        // coordinates above, and 鼓浪屿 is expected as the nearest place.
        byPoint.query(Point.fromLngLat(118.07, 24.45));
        assertEquals("鼓浪屿", byPoint.build().executeCall().body().features().get(0).text());
    }

    /** The text of the answer to a FeedbackApi call. */
    private static String answer(java.util.function.Consumer<Callback<ResponseBody>> request) throws Exception {
        // Completed once, from whichever callback fires first; the test thread blocks on it in get
        // below.
        CompletableFuture<String> text = new CompletableFuture<>();
        request.accept(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads and closes the body; a read error fails the future instead.
                    text.complete(response.body().string());
                } catch (IOException e) {
                    text.completeExceptionally(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure fails the future as well, so get rethrows it wrapped in an
                // ExecutionException.
                text.completeExceptionally(t);
            }
        });
        // If neither callback fires within 30 seconds, get throws TimeoutException and the test
        // fails.
        return text.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void feedbackIsSentAndAnsweredSm4Encrypted() throws Exception {
        // FeedbackApi is given no URL of its own, so the service URL is set globally before the
        // first postMsg.
        cn.renrevan.commons.Constants.initServiceUrl(base);
        // Initialised with the Robolectric application before any FeedbackApi call.
        LoginSPUtil.init(org.robolectric.RuntimeEnvironment.getApplication());
        String sent = answer(cb -> new FeedbackApi().postMsg("{\"desc\":\"路口名称有误\",\"tel\":\"13800138001\"}", cb));
        // The answer is SM4-encrypted JSON; decrypted, it parses into a FeedbackResult whose
        // resultValue is the new feedback id.
        String id = new com.google.gson.Gson().fromJson(CryptoUtil.SM4Decrypt(sent), FeedbackResult.class).getResultValue();
        assertNotNull(id);

        // A description of a single space is refused: the decrypted answer carries code 14100.
        String empty = answer(cb -> new FeedbackApi().postMsg("{\"desc\":\" \"}", cb));
        assertTrue(CryptoUtil.SM4Decrypt(empty).contains("\"code\":\"14100\""));
    }
}
