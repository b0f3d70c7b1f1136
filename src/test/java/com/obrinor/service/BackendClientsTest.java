package com.obrinor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.renrevan.commons.geojson.Point;

import com.google.gson.JsonObject;
import com.obrinor.service.crypto.util.CryptoUtil;
import com.obrinor.service.user.v1.UserClient;
import com.obrinor.service.user.v1.UserCollectCreateClient;
import com.obrinor.service.user.v1.UserCollectQueryClient;
import com.obrinor.service.user.v1.model.UserCollectQueryResponse;
import com.obrinor.service.user.v1.model.UserLoginResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

import retrofit2.Response;
import server.LocalBackend;

/** The user and favourites clients, called as LoginFragment and CollectDaoManager call them. */
public class BackendClientsTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        base = LocalBackend.start();
    }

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
        assertEquals("13800138001", ok.resultValue.getAsJsonObject("user").get("userName").getAsString());
        assertFalse(ok.resultValue.getAsJsonObject("token").get("accessToken").getAsString().isEmpty());

        UserLoginResponse wrong = login("13800138001", "fz2024map");
        assertFalse(wrong.success);
        assertNull(wrong.resultValue);
        assertFalse(login("13800138999", "Fz2024map").success);
    }

    @Test
    public void favouriteCreatedWhenLoggedInIsListedByTheQueryClient() throws IOException {
        String token = login("13900139002", "xm-grid-88").resultValue
                .getAsJsonObject("token").get("accessToken").getAsString();
        UserCollectCreateClient create = new UserCollectCreateClient();
        create.setBaseUrl(base);
        create.setAccessToken(token);
        create.setName("鼓浪屿");
        create.setDistrictName("鼓浪屿");
        create.setAddress("福建省厦门市思明区鼓浪屿");
        create.setPosition(Point.fromLngLat(118.0677, 24.4475).toJson());
        create.setTag("");
        create.setPoiid("place.350200002");
        assertEquals("M010001", create.executeCall().body().Code);

        UserCollectQueryClient query = new UserCollectQueryClient();
        query.setBaseUrl(base);
        query.setAccessToken(token);
        query.setPage("1");
        query.setPageSize("100");
        UserCollectQueryResponse listed = UserCollectQueryResponse.fromJson(query.executeCall().body().toJson());
        assertEquals(1, listed.Result.get("total").getAsInt());
        JsonObject first = listed.Result.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("鼓浪屿", first.getAsJsonObject("properties").get("name").getAsString());
        assertEquals(118.0677, Point.fromJson(first.get("geometry").toString()).longitude(), 1e-9);

        // Without a token the service refuses and the client gets no body.
        UserCollectQueryClient anonymous = new UserCollectQueryClient();
        anonymous.setBaseUrl(base);
        anonymous.setAccessToken("not-a-token");
        Response<UserCollectQueryResponse> refused = anonymous.executeCall();
        assertEquals(401, refused.code());
        assertNull(refused.body());
    }
}
