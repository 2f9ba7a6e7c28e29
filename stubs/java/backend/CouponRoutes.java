package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;

/**
 * The requests of job 14 (coupons): the coupon centre, receiving from it, the products a coupon
 * applies to, exchange codes and the user's own coupons by state.
 * The centre ("couponCentre": {couponId, sort, left}) offers coupon definitions of the product
 * and cart lists (ProductRoutes.coupon) while some are left; receiving one takes one from left and
 * gives it through ProductRoutes.receive into "userCoupons" {userId, couponId, effectiveTime,
 * failureTime; status 21 and orderId once an order used it}, once a user. An exchange code
 * ("exchangeCodes": {code, couponId; userId, usedTime once exchanged}) gives its coupon once.
 * A held coupon is used (status 21), expired (not used, failureTime passed, or status 22) or
 * unused (20). A coupon with no spuIds applies to every product.
 */
class CouponRoutes {
    static final int UNUSED = 20;
    static final int USED = 21;
    static final int EXPIRED = 22;

    static void register(BackendServer server) {
        server.store.seed("Coupon");
        server.route("app/coupon/center/list", call -> centreList(call));
        server.route("app/coupon/center/receive", call -> centreReceive(call));
        server.route("app/coupon/products", call -> couponProducts(server, call));
        server.route("app/coupon/exchange", call -> exchange(call));
        server.route("app/coupon/mine", call -> mine(call));
    }

    /** A coupon definition by id: product, cart or new-comer coupon; null when none. */
    private static JsonObject definition(Store store, long couponId) {
        for (String list : new String[]{"productCoupons", "cartCoupons", "newComerCoupons"}) {
            JsonObject c = store.byId(list, couponId);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject centreEntry(Store store, long couponId) {
        return store.first("couponCentre", e -> e.get("couponId").getAsLong() == couponId);
    }

    private static JsonArray spuIds(JsonObject coupon) {
        return coupon.has("spuIds") ? coupon.getAsJsonArray("spuIds") : new JsonArray();
    }

    /** The state of a held coupon: 21 used, 22 expired, 20 unused. */
    static int state(JsonObject held, long now) {
        int status = held.has("status") ? held.get("status").getAsInt() : UNUSED;
        if (status == USED) {
            return USED;
        }
        long failure = held.has("failureTime") ? held.get("failureTime").getAsLong() : 0;
        return status == EXPIRED || (failure != 0 && failure <= now) ? EXPIRED : UNUSED;
    }

    /** The 使用说明 text: threshold, the products it is for and how long it lasts. */
    private static String remark(Store store, JsonObject c) {
        long threshold = c.get("threshold").getAsLong();
        StringBuilder out = new StringBuilder(threshold == 0 ? "无门槛使用" : "订单满" + BigDecimal.valueOf(threshold, 2).stripTrailingZeros().toPlainString() + "元可用");
        JsonArray spuIds = spuIds(c);
        if (spuIds.size() == 0) {
            out.append("，全部商品适用");
        } else {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < spuIds.size(); i++) {
                JsonObject p = HomeRoutes.product(store, spuIds.get(i).getAsLong());
                if (p != null) {
                    names.add(p.get("name").getAsString());
                }
            }
            out.append("，限").append(String.join("、", names)).append("使用");
        }
        return out.append("；领取后").append(validDays(c)).append("天内有效，每人限领1张。").toString();
    }

    private static long validDays(JsonObject c) {
        return c.has("validDays") ? c.get("validDays").getAsLong() : 30;
    }

    /**
     * A coupon as the centre and the coupon's products screen show it, for the user (or none):
     * userTypeOne 2 held (with its dates), 6 none left, 1 can be received.
     */
    private static JsonObject couponBean(Store store, JsonObject c, JsonObject user) {
        long id = c.get("id").getAsLong();
        JsonObject entry = centreEntry(store, id);
        JsonObject held = user == null ? null : ProductRoutes.held(store, user, id);
        int received = store.find("userCoupons", u -> u.get("couponId").getAsLong() == id).size();
        int used = store.find("userCoupons", u -> u.get("couponId").getAsLong() == id && state(u, 0) == USED).size();
        long left = entry == null ? 0 : entry.get("left").getAsLong();
        int userType = held != null ? 2 : entry != null && left <= 0 ? 6 : 1;
        return obj("id", id, "name", c.get("name").getAsString(), "type", 1,
                "faceValue", c.get("faceValue").getAsInt(), "orderMoney", c.get("threshold").getAsInt(),
                "remark", remark(store, c), "usableRange", spuIds(c).size() == 0 ? 1 : 2, "limitCount", 1,
                "circulation", received + left, "totalReceiveCount", received, "totalUseCount", used,
                "validityRules", 2, "relativeDay", validDays(c),
                "userTypeOne", userType, "userTypeTwo", held != null ? 5 : 1,
                "effectiveTime", held == null ? 0 : held.get("effectiveTime").getAsLong(),
                "failureTime", held == null ? 0 : held.get("failureTime").getAsLong(),
                "sort", entry == null ? 0 : entry.get("sort").getAsInt(), "centreShowStatus", entry == null ? 0 : 1,
                "status", true, "stopStatus", false, "deleted", false);
    }

    /** The centre's coupons in their order, a page as asked, each with the user's state. */
    private static Object centreList(BackendServer.Call call) {
        JsonObject user = call.userOrNull();
        List<JsonObject> entries = call.store.find("couponCentre", e -> definition(call.store, e.get("couponId").getAsLong()) != null);
        entries.sort(Comparator.comparingInt(e -> e.get("sort").getAsInt()));
        int pageNum = call.qInt("pageNum", 1);
        JsonArray items = new JsonArray();
        for (JsonObject e : Store.page(entries, pageNum, call.qInt("pageSize", 20))) {
            items.add(couponBean(call.store, definition(call.store, e.get("couponId").getAsLong()), user));
        }
        return obj("total", entries.size(), "preNo", pageNum, "items", items);
    }

    /** Gives the user one of the centre's coupons, once a user, while some are left. */
    private static Object centreReceive(BackendServer.Call call) {
        JsonObject user = call.user();
        long couponId = call.json().has("couponId") ? call.json().get("couponId").getAsLong() : 0;
        JsonObject entry = centreEntry(call.store, couponId);
        if (entry == null || definition(call.store, couponId) == null) {
            throw new BackendServer.ApiError("该优惠券不在领券中心");
        }
        if (ProductRoutes.held(call.store, user, couponId) != null) {
            throw new BackendServer.ApiError("您已领取过该优惠券");
        }
        if (entry.get("left").getAsLong() <= 0) {
            throw new BackendServer.ApiError("优惠券已抢光");
        }
        JsonObject held = ProductRoutes.receive(call.store, user, couponId);
        entry.addProperty("left", entry.get("left").getAsLong() - 1);
        return obj("couponId", couponId, "effectiveTime", held.get("effectiveTime").getAsLong(),
                "failureTime", held.get("failureTime").getAsLong());
    }

    /**
     * The coupon (as the centre shows it) with a page of the products on sale it applies to,
     * those whose name holds productName when one is given.
     */
    private static Object couponProducts(BackendServer server, BackendServer.Call call) {
        JsonObject c = definition(call.store, call.qLong("couponId", 0));
        if (c == null) {
            throw new BackendServer.ApiError("优惠券不存在");
        }
        JsonArray spuIds = spuIds(c);
        String name = call.q("productName") == null ? "" : call.q("productName").trim().toLowerCase();
        List<JsonObject> products = call.store.find("products", p -> HomeRoutes.onSale(p)
                && (spuIds.size() == 0 || HomeRoutes.contains(spuIds, p.get("spuId").getAsLong()))
                && p.get("name").getAsString().toLowerCase().contains(name));
        int pageNum = call.qInt("pageNum", 1);
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(products, pageNum, call.qInt("pageSize", 20))) {
            items.add(CartRoutes.productDto(server, call.store, p));
        }
        JsonObject bean = couponBean(call.store, c, call.userOrNull());
        bean.add("productDTOPageResult", obj("total", products.size(), "preNo", pageNum, "items", items));
        return bean;
    }

    /** Turns an unused exchange code into its coupon for the user; the code is then used up. */
    private static Object exchange(BackendServer.Call call) {
        JsonObject user = call.user();
        String code = call.json().has("code") && !call.json().get("code").isJsonNull() ? call.json().get("code").getAsString().trim() : "";
        if (code.isEmpty()) {
            throw new BackendServer.ApiError("请输入兑换码");
        }
        JsonObject entry = call.store.first("exchangeCodes", e -> e.get("code").getAsString().equalsIgnoreCase(code));
        if (entry == null) {
            throw new BackendServer.ApiError("兑换码不存在");
        }
        if (entry.has("userId")) {
            throw new BackendServer.ApiError("兑换码已被使用");
        }
        long couponId = entry.get("couponId").getAsLong();
        if (ProductRoutes.held(call.store, user, couponId) != null) {
            throw new BackendServer.ApiError("您已拥有该优惠券");
        }
        ProductRoutes.receive(call.store, user, couponId);
        entry.addProperty("userId", user.get("id").getAsLong());
        entry.addProperty("usedTime", System.currentTimeMillis());
        return null;
    }

    /** A page of the user's coupons in the asked state (20, 21, 22), latest received first. */
    private static Object mine(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        int status = call.qInt("status", UNUSED);
        long now = System.currentTimeMillis();
        List<JsonObject> held = call.store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && definition(call.store, u.get("couponId").getAsLong()) != null && state(u, now) == status);
        held.sort(Comparator.comparingLong((JsonObject u) -> u.get("id").getAsLong()).reversed());
        int pageNum = call.qInt("pageNum", 1);
        JsonArray items = new JsonArray();
        for (JsonObject u : Store.page(held, pageNum, call.qInt("pageSize", 20))) {
            JsonObject c = definition(call.store, u.get("couponId").getAsLong());
            items.add(obj("id", c.get("id").getAsLong(), "name", c.get("name").getAsString(), "type", 1,
                    "faceValue", c.get("faceValue").getAsInt(), "orderMoney", c.get("threshold").getAsInt(),
                    "remark", remark(call.store, c), "usableRange", spuIds(c).size() == 0 ? 1 : 2,
                    "validityRules", 2, "relativeDay", validDays(c),
                    "effectiveTime", u.get("effectiveTime").getAsLong(), "failureTime", u.get("failureTime").getAsLong(),
                    "userTypeOne", 2, "userTypeTwo", 5, "status", true, "stopStatus", false, "deleted", false));
        }
        return obj("total", held.size(), "preNo", pageNum, "items", items);
    }
}
