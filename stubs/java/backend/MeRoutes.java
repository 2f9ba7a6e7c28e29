package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;
import static backend.LoginRoutes.params;
import static backend.LoginRoutes.mobile;
import static backend.LoginRoutes.str;

/**
 * The requests of the personal tab and its settings: the user's profile (RSA-encrypted),
 * its banners and the order notice (the user's newest unpaid order still within its pay time);
 * its points balance is PointsRoutes' app/points/center, its price card the recycle tab's
 * app/recycle/mine/phonePrice. Settings: log out (the token is dropped), the profile page and the
 * request to mail it, changing the phone number (the old number's SMS code, then the new one's;
 * codes are LoginRoutes'), cancelling the account (the user and its history are removed) and the
 * browse history ProductRoutes records.
 * Orders are read from the store's "orders" list: {id, userId, orderNum, status (1 unpaid),
 * expiredTime (ms), payMoney, skus: [{skuId, num}]}.
 */
class MeRoutes {
    static final int BANNER_MINE = 2;
    static final long PROFILE_MAIL_MILLIS = 72 * 3600 * 1000L;
    static final long VERIFIED_MILLIS = 10 * 60 * 1000L;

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
        server.route("app/user/logout", call -> {
            call.user().addProperty("token", "");
            return true;
        });
        server.route("app/user/profile", call -> Rsa.encrypt(BackendServer.GSON.toJson(profile(server, call))));
        server.route("app/user/profile/mail", call -> profileMail(call));
        server.route("app/user/modifyMobile/sms", call -> {
            JsonObject me = call.user();
            String mobile = mobile(params(call));
            if (!mobile.equals(str(me, "mobile")) && holder(call.store, mobile) != null) {
                throw new BackendServer.ApiError("该手机号已注册");
            }
            LoginRoutes.issueCode(call.store, mobile);
            return true;
        });
        server.route("app/user/modifyMobile/verify", call -> {
            JsonObject me = call.user();
            JsonObject p = params(call);
            if (!str(p, "mobile").equals(str(me, "mobile"))) {
                throw new BackendServer.ApiError("请使用当前绑定的手机号验证");
            }
            LoginRoutes.useCode(call.store, str(me, "mobile"), str(p, "code"));
            me.addProperty("mobileVerifiedAt", System.currentTimeMillis());
            return true;
        });
        server.route("app/user/modifyMobile", call -> modifyMobile(call));
        server.route("app/user/cancelAccount", call -> {
            JsonObject me = call.user();
            long userId = me.get("id").getAsLong();
            call.store.list("users").remove(me);
            removeHistory(call.store, userId);
            return true;
        });
        server.route("app/user/browseHistory", call -> browseHistory(server, call));
        server.route("app/user/browseHistory/clear", call -> {
            removeHistory(call.store, call.user().get("id").getAsLong());
            return true;
        });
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

    // ---- profile ----

    /** The profile page: avatar, nickname, phone and the user's addresses as one line each. */
    private static JsonObject profile(BackendServer server, BackendServer.Call call) {
        JsonObject me = call.user();
        long userId = me.get("id").getAsLong();
        List<JsonObject> mine = call.store.find("addresses", a -> a.get("userId").getAsLong() == userId);
        mine.sort(Comparator.comparing((JsonObject a) -> !a.get("defaultAddr").getAsBoolean())
                .thenComparing(a -> -a.get("id").getAsLong()));
        JsonArray addresses = new JsonArray();
        for (JsonObject a : mine) {
            addresses.add(obj("name", str(a, "name"), "phone", str(a, "mobile"), "address",
                    str(a, "provinceName") + str(a, "cityName") + str(a, "countyName") + str(a, "address")));
        }
        return obj("avatar", url(server, str(me, "avatar")), "nickname", str(me, "nickName"), "phone", str(me, "mobile"),
                "addresses", addresses);
    }

    /**
     * A request to have the user's personal information mailed (list "profileMails" {userId, mail,
     * time}); it is sent within 72 hours, and until then the address can't be changed.
     */
    private static Object profileMail(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        String mail = str(params(call), "mail").trim();
        if (!mail.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new BackendServer.ApiError("邮箱格式不正确，请重新填写！");
        }
        long now = System.currentTimeMillis();
        if (call.store.first("profileMails", m -> m.get("userId").getAsLong() == userId
                && m.get("time").getAsLong() > now - PROFILE_MAIL_MILLIS) != null) {
            throw new BackendServer.ApiError("您已提交过邮箱，个人信息将在72小时内发送，请勿重复提交");
        }
        call.store.add("profileMails", obj("userId", userId, "mail", mail, "time", now));
        System.out.println("backend: personal information of user " + userId + " to be mailed to " + mail);
        return true;
    }

    // ---- phone number ----

    /**
     * Binds the new number: the old one was verified by its code in the last ten minutes, the new
     * one is another number no user holds, and its code is right.
     */
    private static Object modifyMobile(BackendServer.Call call) {
        JsonObject me = call.user();
        JsonObject p = params(call);
        String mobile = mobile(p);
        if (!me.has("mobileVerifiedAt") || me.get("mobileVerifiedAt").getAsLong() < System.currentTimeMillis() - VERIFIED_MILLIS) {
            throw new BackendServer.ApiError("请先验证原手机号");
        }
        if (mobile.equals(str(me, "mobile"))) {
            throw new BackendServer.ApiError("新手机号不能与原手机号相同");
        }
        if (holder(call.store, mobile) != null) {
            throw new BackendServer.ApiError("该手机号已注册");
        }
        LoginRoutes.useCode(call.store, mobile, str(p, "code"));
        me.addProperty("mobile", mobile);
        me.remove("mobileVerifiedAt");
        return true;
    }

    private static JsonObject holder(Store store, String mobile) {
        return store.first("users", u -> mobile.equals(str(u, "mobile")));
    }

    // ---- browse history ----

    /**
     * The user's viewed products (ProductRoutes records them in "browseHistory" {userId, spuId,
     * time}), newest first, one page; the app groups them by day.
     */
    private static Object browseHistory(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        int pageNum = call.qInt("pageNum", 1);
        int pageSize = call.qInt("pageSize", 20);
        List<JsonObject> seen = call.store.find("browseHistory", h -> h.get("userId").getAsLong() == userId
                && HomeRoutes.product(call.store, h.get("spuId").getAsLong()) != null);
        seen.sort(Comparator.comparingLong((JsonObject h) -> h.get("time").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject h : Store.page(seen, pageNum, pageSize)) {
            JsonObject p = HomeRoutes.product(call.store, h.get("spuId").getAsLong());
            String image = url(server, p.get("image").getAsString());
            items.add(obj("id", h.get("id").getAsString(), "userId", userId, "spuId", p.get("spuId").getAsLong(),
                    "scanTime", h.get("time").getAsString(),
                    "spu", obj("id", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                            "salePrice", HomeRoutes.listPrice(p), "delPrice", p.get("originalPrice").getAsLong(),
                            "thumbnailPicUrl", image, "coverPicUrl", image, "status", HomeRoutes.onSale(p) ? 1 : 0)));
        }
        return obj("items", items, "total", seen.size(), "preNo", Math.max(0, pageNum - 1),
                "nextPage", (long) pageNum * pageSize < seen.size());
    }

    private static void removeHistory(Store store, long userId) {
        for (Iterator<JsonElement> it = store.list("browseHistory").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("userId").getAsLong() == userId) {
                it.remove();
            }
        }
    }
}
