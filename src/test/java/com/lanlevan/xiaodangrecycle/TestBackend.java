package com.lanlevan.xiaodangrecycle;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.util.Preferences;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: started once on a free port, and the app's
 * "xiaodang.server" setting pointed at it before any request is built.
 */
public final class TestBackend {
    public static final BackendServer SERVER = start();

    private static BackendServer start() {
        try {
            BackendServer server = new BackendServer(Store.seeded()).start(0);
            flashSalesOnCopies(server.store);
            System.setProperty("xiaodang.server", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The seeded flash sales sell off-sale copies of their products, so that the other jobs'
     * orders of the seeded products keep their prices and stock whatever the hour.
     */
    private static void flashSalesOnCopies(Store store) {
        for (JsonObject e : store.find("secKillProducts", x -> true)) {
            JsonObject p = store.first("products", o -> o.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId").equals(e.get("skuId"))).deepCopy();
            JsonObject sku = p.getAsJsonArray("skus").get(0).getAsJsonObject();
            JsonArray skus = new JsonArray();
            skus.add(sku);
            p.add("skus", skus);
            p.addProperty("spuId", store.newId());
            p.addProperty("onSale", false);
            sku.addProperty("skuId", store.newId());
            e.addProperty("skuId", sku.get("skuId").getAsLong());
            store.list("products").add(p);
        }
    }

    /**
     * Logs the seed user with this id in, as the login screen leaves it: a fresh token on the
     * backend's user, and the token, user id and phone saved on the app's side.
     */
    public static JsonObject login(long userId) {
        JsonObject user;
        String token = UUID.randomUUID().toString();
        synchronized (SERVER.store) {
            user = SERVER.store.byId("users", userId);
            user.addProperty("token", token);
        }
        Preferences.saveToken(token);
        Preferences.saveUserId(String.valueOf(userId));
        Preferences.savePhone(user.get("mobile").getAsString());
        return user;
    }

    /**
     * A new user of the backend's own, copied from seed user 1 under a new id and phone, logged
     * in: tests that change a user's data use one, so they don't meet each other's changes.
     */
    public static JsonObject loginNewUser() {
        JsonObject user;
        synchronized (SERVER.store) {
            user = SERVER.store.byId("users", 1).deepCopy();
            user.addProperty("mobile", String.valueOf(13900000000L + SERVER.store.newId() % 100000000L));
            SERVER.store.add("users", user);
        }
        return login(user.get("id").getAsLong());
    }

    /** Runs the main looper until the condition holds: answers arrive from io threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
