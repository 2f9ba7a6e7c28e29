package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of the personal tab at its load: the user's profile (RSA-encrypted), its
 * banners, the order notice (the user's newest unpaid order still within its pay time) and the
 * points balance. Its price card is the recycle tab's app/recycle/mine/phonePrice.
 * Orders are read from the store's "orders" list: {id, userId, orderNum, status (1 unpaid),
 * expiredTime (ms), payMoney, skus: [{skuId, num}]}.
 */
class MeRoutes {
    static final int BANNER_MINE = 2;

    static void register(BackendServer server) {
        server.store.seed("Me");
        server.route("app/user/info", call -> {
            JsonObject user = call.user();
            String avatar = user.get("avatar").getAsString();
            return Rsa.encrypt(BackendServer.GSON.toJson(obj("id", user.get("id").getAsLong(),
                    "nickName", user.get("nickName").getAsString(), "avatar", url(server, avatar),
                    "phone", user.get("mobile").getAsString())));
        });
        server.route("app/banner/mine", call -> banners(server, call.store));
        server.route("app/user/pendingOrder", call -> pendingOrder(server, call));
        server.route("app/points/center", call -> pointsCenter(call));
    }

    private static Object banners(BackendServer server, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject b : RecycleRoutes.banners(store, BANNER_MINE)) {
            boolean web = b.get("contentType").getAsInt() == 1;
            long category = b.has("firstCategory") ? b.get("firstCategory").getAsLong() : 0;
            out.add(obj("id", b.get("id").getAsLong(), "bannerType", BANNER_MINE, "title", b.get("title").getAsString(),
                    "bannerPicUrl", url(server, b.get("bannerPicUrl").getAsString()),
                    "contentType", b.get("contentType").getAsInt(), "jumpType", web ? b.get("jumpType").getAsInt() : 0,
                    "jumpLine", web ? RecycleRoutes.jumpLine(server, b) : "",
                    "firstCategory", category, "firstCategoryName", HomeRoutes.name(store, "categories", category),
                    "sort", b.get("sort").getAsInt(), "status", 1, "deleted", false,
                    "videoDTO", RecycleRoutes.video(server, b)));
        }
        return out;
    }

    /**
     * The personal tab's order notice: the user's newest unpaid order whose pay time has not run
     * out, with the seconds left; no recycle order (recycling is done on the partner's pages). The
     * app always sends orderStatus 2, which is not read.
     */
    private static Object pendingOrder(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        long now = System.currentTimeMillis();
        List<JsonObject> unpaid = call.store.find("orders", o -> o.get("userId").getAsLong() == userId
                && o.get("status").getAsInt() == 1 && o.get("expiredTime").getAsLong() > now);
        unpaid.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        if (unpaid.isEmpty()) {
            return obj("yanxuanOrder", null, "recycleOrder", null);
        }
        JsonObject order = unpaid.get(0);
        JsonArray skus = new JsonArray();
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("skus")) {
            long skuId = e.getAsJsonObject().get("skuId").getAsLong();
            int num = e.getAsJsonObject().get("num").getAsInt();
            JsonObject p = HomeRoutes.productOfSku(call.store, skuId);
            skus.add(obj("skuId", skuId, "spuId", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, p.get("image").getAsString()),
                    "salePrice", HomeRoutes.sku(p, skuId).get("price").getAsLong(), "num", num));
            count += num;
        }
        long expiredTime = order.get("expiredTime").getAsLong();
        return obj("recycleOrder", null, "yanxuanOrder", obj("id", order.get("id").getAsLong(),
                "orderNum", order.has("orderNum") ? order.get("orderNum").getAsString() : "", "userId", userId, "status", 1,
                "expiredTime", expiredTime, "expiredSecond", (expiredTime - now) / 1000,
                "payMoney", order.has("payMoney") ? order.get("payMoney").getAsLong() : 0, "num", count, "skus", skus));
    }

    /**
     * The points centre as the personal tab reads it: the balance and today's sign-in state
     * (users' lastSignDate "yyyy-MM-dd", signDays, signSubscribe, when they have signed in).
     */
    private static Object pointsCenter(BackendServer.Call call) {
        JsonObject user = call.user();
        LocalDate today = LocalDate.now();
        LocalDate last = user.has("lastSignDate") ? LocalDate.parse(user.get("lastSignDate").getAsString()) : null;
        boolean signed = today.equals(last);
        boolean running = signed || today.minusDays(1).equals(last);
        return obj("amountPoints", user.get("integral").getAsInt(),
                "amountContinuousSignInDays", running && user.has("signDays") ? user.get("signDays").getAsInt() : 0,
                "isSignIn", signed, "isSubscribe", user.has("signSubscribe") && user.get("signSubscribe").getAsBoolean(),
                "pageConfigs", new JsonArray(), "dailyTask", new JsonArray(), "routineTasks", new JsonArray(),
                "signInItems", new JsonArray());
    }
}
