package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.HomeRoutes.contains;
import static backend.HomeRoutes.listPrice;
import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.onSale;
import static backend.HomeRoutes.stock;
import static backend.HomeRoutes.url;

/**
 * The requests of job 7 (product detail): a product's detail page (pictures, prices, flash-sale
 * state, coupons, parameters, rank; a logged-in view is kept in list "browseHistory" {userId,
 * spuId, time}), its description pictures, the services, its properties and the sku a choice of
 * them matches, its coupons (list "productCoupons": {id, name, threshold, faceValue, validDays,
 * spuIds (empty: every product), skuIds (a sku's own coupon)}) and receiving one or another coupon
 * (list "userCoupons" {id, userId, couponId, status 20 unused, effectiveTime, failureTime}), its
 * reviews (list "evaluations": {id, spuId, skuId, userId, score 1-5, anonymous, time, content,
 * labelIds ("evaluateLabels"), pictures, replies}) with their hot labels, summary, filtered pages
 * and detail, the share link and the price-drop alerts (list "priceNotifies").
 * A product's properties are numbered from its skus' props: property k = 1, 2... in the order of
 * the first sku's props, value v = k * 100 + 1, 2... in the order the skus name them.
 * Review filters: 1 all, 2 with pictures, 3 good (score 4-5), 4 moderate (3), 5 bad (1-2), 6 label.
 */
class ProductRoutes {
    static void register(BackendServer server) {
        server.store.seed("Product");
        server.route("app/product/detail", call -> detail(server, call));
        server.route("app/product/desc", call -> {
            JsonObject d = details(call.store, known(call.store, call.qLong("productId", 0)));
            return obj("headerPicUrl", url(server, text(d, "headerPicUrl")), "footerPicUrl", url(server, text(d, "footerPicUrl")));
        });
        server.route("app/product/services", call -> {
            List<JsonObject> services = call.store.find("productServices", s -> true);
            services.sort(Comparator.comparingInt(s -> s.get("sort").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject s : services) {
                out.add(obj("id", s.get("id").getAsLong(), "title", s.get("title").getAsString(), "descr", s.get("descr").getAsString()));
            }
            return out;
        });
        server.route("app/product/properties", call -> properties(call));
        server.route("app/product/sku", call -> chooseSku(call));
        server.route("app/product/coupons", call -> coupons(call));
        server.route("app/coupon/receive", call -> {
            JsonObject held = receive(call.store, call.user(), call.json().get("couponId").getAsLong());
            if (held == null) {
                throw new BackendServer.ApiError("您已领取过该优惠券");
            }
            return obj("couponId", held.get("couponId").getAsLong(), "effectiveTime", held.get("effectiveTime").getAsLong(),
                    "failureTime", held.get("failureTime").getAsLong());
        });
        server.route("app/coupon/receiveSku", call -> {
            long couponId = call.qLong("couponId", 0);
            JsonObject received = receive(call.store, call.user(), couponId);
            return obj("isReceived", received != null,
                    "coupon", obj("id", couponId, "faceValue", coupon(call.store, couponId).get("faceValue").getAsLong()));
        });
        server.route("app/product/evaluate/hotLabels", call -> {
            List<JsonObject> all = evaluations(call.store, known(call.store, call.qLong("productId", 0)));
            return obj("commentNum", all.size(), "positiveRate", positiveRate(all), "hotLabels", hotLabels(call.store, all, false));
        });
        server.route("app/product/evaluate/summary", call -> {
            List<JsonObject> all = evaluations(call.store, known(call.store, call.qLong("productId", 0)));
            return obj("positiveComment", count(all, 3, 0), "moderateComment", count(all, 4, 0),
                    "negativeComment", count(all, 5, 0), "withPicture", count(all, 2, 0),
                    "positiveRate", positiveRate(all), "hotLabels", hotLabels(call.store, all, true));
        });
        server.route("app/product/evaluate/list", call -> evaluateList(server, call));
        server.route("app/evaluate/detail", call -> {
            JsonObject e = call.store.byId("evaluations", call.qLong("evaluateId", 0));
            if (e == null) {
                throw new BackendServer.ApiError("评价不存在");
            }
            JsonObject item = evaluation(server, call.store, e);
            item.add("displayTime", item.remove("gmtCreated"));
            return item;
        });
        server.route("app/product/shareUrl", call -> {
            JsonObject share = call.store.get("productShare").getAsJsonObject();
            return obj("downloadUrl", url(server, share.get("downloadPath").getAsString()), "wechat", share.get("wechat").getAsString());
        });
        server.route("app/product/priceNotify", call -> {
            JsonObject user = call.userOrNull();
            return user != null && priceNotify(call.store, user, call.qLong("productId", 0)) != null;
        });
        server.route("app/product/priceNotify/subscribe", call -> {
            JsonObject user = call.user();
            JsonObject p = known(call.store, call.qLong("productId", 0));
            JsonObject old = priceNotify(call.store, user, p.get("spuId").getAsLong());
            if (old != null) {
                call.store.list("priceNotifies").remove(old);
            }
            call.store.add("priceNotifies", obj("userId", user.get("id").getAsLong(), "spuId", p.get("spuId").getAsLong(),
                    "mobile", call.q("mobile"), "price", call.qLong("price", 0)));
            return true;
        });
        server.route("app/product/priceNotify/cancel", call -> {
            JsonObject old = priceNotify(call.store, call.user(), call.qLong("productId", 0));
            if (old == null) {
                throw new BackendServer.ApiError("未设置降价提醒");
            }
            call.store.list("priceNotifies").remove(old);
            return true;
        });
    }

    // ---- detail ----

    private static Object detail(BackendServer server, BackendServer.Call call) {
        Store store = call.store;
        JsonObject p = known(store, call.qLong("productId", 0));
        long spuId = p.get("spuId").getAsLong();
        JsonObject user = call.userOrNull();
        if (user != null) {
            long userId = user.get("id").getAsLong();
            JsonObject seen = store.first("browseHistory", h -> h.get("userId").getAsLong() == userId && h.get("spuId").getAsLong() == spuId);
            if (seen != null) {
                store.list("browseHistory").remove(seen);
            }
            store.add("browseHistory", obj("userId", userId, "spuId", spuId, "time", System.currentTimeMillis()));
        }
        JsonObject d = details(store, p);
        long price = listPrice(p);
        long original = p.get("originalPrice").getAsLong();
        String image = url(server, p.get("image").getAsString());
        JsonArray pictures = new JsonArray();
        if (d.has("pictures")) {
            d.getAsJsonArray("pictures").forEach(e -> pictures.add(url(server, e.getAsString())));
        } else {
            pictures.add(image);
        }
        JsonArray couponNames = new JsonArray();
        JsonObject best = null;
        long cheapestSku = cheapestSku(p);
        for (JsonObject c : productCoupons(store, spuId)) {
            couponNames.add(c.get("name").getAsString());
            boolean usable = c.get("threshold").getAsLong() <= price
                    && (!c.has("skuIds") || contains(c.getAsJsonArray("skuIds"), cheapestSku));
            if (usable && (best == null || c.get("faceValue").getAsLong() > best.get("faceValue").getAsLong())) {
                best = c;
            }
        }
        long faceValue = best == null ? 0 : best.get("faceValue").getAsLong();
        JsonArray params = new JsonArray();
        if (d.has("params")) {
            JsonArray given = d.getAsJsonArray("params");
            for (int i = 0; i < given.size(); i++) {
                JsonObject g = given.get(i).getAsJsonObject();
                params.add(obj("id", spuId * 100 + i + 1, "name", g.get("name").getAsString(), "content", g.get("content").getAsString(),
                        "enabled", true, "required", false, "paramTemplateId", 0, "sort", i + 1, "spuId", spuId));
            }
        }
        JsonElement video = JsonNull.INSTANCE;
        if (d.has("video")) {
            JsonObject v = d.getAsJsonObject("video");
            video = obj("id", v.get("id").getAsInt(), "videoId", v.get("id").getAsInt(), "title", v.get("title").getAsString(),
                    "videoUrl", url(server, v.get("videoUrl").getAsString()), "coverUrl", url(server, v.get("coverUrl").getAsString()),
                    "coverId", 0, "videoFilename", v.get("videoUrl").getAsString());
        }
        JsonObject out = obj("id", spuId, "name", p.get("name").getAsString(),
                "brandModelName", HomeRoutes.name(store, "models", p.get("modelId").getAsLong()),
                "descr", text(d, "descr"), "thumbnailPicUrl", image, "coverPicUrl", image, "carouselPicUrl", pictures,
                "carouselPics", new JsonArray(), "salePrice", price, "actualPrice", price, "delPrice", original,
                "discounts", original - price, "lowPrice", price, "coupons", couponNames,
                "couponId", best == null ? 0 : best.get("id").getAsLong(), "coupon", faceValue, "couponAfterPrice", price - faceValue,
                "totalSaleCount", p.get("sales").getAsInt(), "realSaleCount", p.get("sales").getAsInt(), "virtualSaleCount", 0,
                "minSaleStockCount", stock(p), "minStockCount", stock(p), "status", onSale(p) ? 1 : 2, "deleted", false,
                "firstCategory", p.get("categoryId").getAsInt(),
                "firstCategoryName", HomeRoutes.name(store, "categories", p.get("categoryId").getAsLong()),
                "secondCategory", p.get("brandId").getAsInt(),
                "secondCategoryName", HomeRoutes.name(store, "brands", p.get("brandId").getAsLong()),
                "tags", p.get("tags"), "titlePrefix", tags(p).contains("全新") ? 1 : 2, "officialSubsidy", 0,
                "richText", text(d, "richText"), "tips", text(d, "tips"), "paramInstances", params,
                "shopActivities", new JsonArray(), "videoDTO", video, "rankInfo", rank(server, store, p),
                "supplierName", "小当严选", "freeShip", true, "shipFee", 0, "hasService", true,
                "hasPointsDeductible", false, "hasPointsRebate", false, "stageFreePlan", 0, "stageFee", 0,
                "skipUrl", "", "inputText", "", "noShipProvince", new JsonArray(), "noShipProvinceName", new JsonArray());
        JsonObject sk = secKillOf(store, p);
        out.addProperty("isSkSpu", sk != null);
        if (sk != null) {
            out.addProperty("seckillingStatus", sk.get("status").getAsInt());
            out.addProperty("leftSecond", sk.get("leftSecond").getAsLong());
            out.addProperty("seckillPrice", sk.get("skPrice").getAsLong());
            out.addProperty("seckillingStock", sk.get("skStock").getAsInt());
            out.addProperty("skCoupon", HomeRoutes.sku(p, sk.get("skuId").getAsLong()).get("price").getAsLong() - sk.get("skPrice").getAsLong());
            out.addProperty("skSpuId", spuId);
        }
        return out;
    }

    /** The product's place by sales among the products on sale in its category, for the top three. */
    private static JsonElement rank(BackendServer server, Store store, JsonObject p) {
        long categoryId = p.get("categoryId").getAsLong();
        List<JsonObject> same = store.find("products", o -> onSale(o) && o.get("categoryId").getAsLong() == categoryId);
        same.sort(Comparator.comparingLong((JsonObject o) -> o.get("sales").getAsLong()).reversed());
        int place = same.indexOf(p) + 1;
        if (place < 1 || place > 3) {
            return JsonNull.INSTANCE;
        }
        return obj("name", HomeRoutes.name(store, "categories", categoryId) + "热销榜", "rank", place,
                "redirectUrl", url(server, "h5/rank?categoryId=" + categoryId));
    }

    /**
     * The product's flash sale today: the sku in the session running now (status 2, seconds to its
     * end, skStock what its orders have left of the session's flash stock), else in the next
     * session today (status 1, seconds to its start); null when none.
     */
    static JsonObject secKillOf(Store store, JsonObject product) {
        JsonObject best = null;
        for (JsonElement e : product.getAsJsonArray("skus")) {
            JsonObject sk = secKill(store, e.getAsJsonObject().get("skuId").getAsLong());
            if (sk != null && (best == null || sk.get("status").getAsInt() > best.get("status").getAsInt()
                    || (sk.get("status").getAsInt() == best.get("status").getAsInt()
                    && sk.get("leftSecond").getAsLong() < best.get("leftSecond").getAsLong()))) {
                best = sk;
            }
        }
        return best;
    }

    static JsonObject secKill(Store store, long skuId) {
        ZonedDateTime now = ZonedDateTime.now();
        ZonedDateTime midnight = now.toLocalDate().atStartOfDay(now.getZone());
        JsonObject best = null;
        for (JsonObject entry : store.find("secKillProducts", x -> x.get("skuId").getAsLong() == skuId)) {
            JsonObject session = store.byId("secKillSessions", entry.get("sessionId").getAsLong());
            ZonedDateTime start = midnight.plusHours(session.get("startHour").getAsInt());
            ZonedDateTime end = start.plusHours(session.get("hours").getAsInt());
            JsonObject sk = obj("skuId", skuId, "skPrice", entry.get("skPrice").getAsLong(), "skStock", entry.get("skStock").getAsInt());
            if (!now.isBefore(start) && now.isBefore(end)) {
                sk.addProperty("status", 2);
                sk.addProperty("skStock", sk.get("skStock").getAsInt() - SecKillRoutes.sold(store, skuId, SecKillRoutes.occurrence(session)));
                sk.addProperty("leftSecond", Duration.between(now, end).getSeconds());
                return sk;
            }
            long left = Duration.between(now, start).getSeconds();
            if (left > 0 && (best == null || left < best.get("leftSecond").getAsLong())) {
                sk.addProperty("status", 1);
                sk.addProperty("leftSecond", left);
                best = sk;
            }
        }
        return best;
    }

    // ---- properties and skus ----

    /** The property ids: name -> k, and per property value name -> v. */
    private static Map<String, Map<String, Integer>> numbering(JsonObject product) {
        Map<String, Map<String, Integer>> out = new LinkedHashMap<>();
        for (JsonElement e : product.getAsJsonArray("skus")) {
            for (Map.Entry<String, JsonElement> prop : e.getAsJsonObject().getAsJsonObject("props").entrySet()) {
                Map<String, Integer> values = out.computeIfAbsent(prop.getKey(), k -> new LinkedHashMap<>());
                int k = new ArrayList<>(out.keySet()).indexOf(prop.getKey()) + 1;
                values.putIfAbsent(prop.getValue().getAsString(), k * 100 + values.size() + 1);
            }
        }
        return out;
    }

    private static int k(Map<String, Map<String, Integer>> numbering, String property) {
        return new ArrayList<>(numbering.keySet()).indexOf(property) + 1;
    }

    /** The sku's props as [{k, v}]. */
    private static JsonArray kv(Map<String, Map<String, Integer>> numbering, JsonObject sku) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> prop : sku.getAsJsonObject("props").entrySet()) {
            out.add(obj("k", k(numbering, prop.getKey()), "v", numbering.get(prop.getKey()).get(prop.getValue().getAsString())));
        }
        return out;
    }

    private static Object properties(BackendServer.Call call) {
        JsonObject p = known(call.store, call.qLong("productId", 0));
        Map<String, Map<String, Integer>> numbering = numbering(p);
        JsonArray properties = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> prop : numbering.entrySet()) {
            int k = k(numbering, prop.getKey());
            JsonArray values = new JsonArray();
            for (Map.Entry<String, Integer> v : prop.getValue().entrySet()) {
                values.add(obj("id", v.getValue(), "propertyId", k, "name", v.getKey(), "selected", false, "secKill", false));
            }
            properties.add(obj("id", k, "name", prop.getKey(), "propertyValueItems", values));
        }
        JsonArray defaults = new JsonArray();
        JsonArray secKill = new JsonArray();
        JsonArray skuCoupons = new JsonArray();
        JsonObject user = call.userOrNull();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            long skuId = sku.get("skuId").getAsLong();
            if (defaults.size() == 0 && onSale(p) && sku.get("stock").getAsInt() > 0) {
                defaults = kv(numbering, sku);
            }
            JsonObject sk = secKill(call.store, skuId);
            if (sk != null && sk.get("status").getAsInt() == 2) {
                secKill.add(kv(numbering, sku));
            }
            for (JsonObject c : productCoupons(call.store, p.get("spuId").getAsLong())) {
                if (c.has("skuIds") && contains(c.getAsJsonArray("skuIds"), skuId)
                        && sku.get("price").getAsLong() >= c.get("threshold").getAsLong()) {
                    skuCoupons.add(obj("couponId", c.get("id").getAsLong(),
                            "salePrice", sku.get("price").getAsLong() - c.get("faceValue").getAsLong(),
                            "isExistCoupon", user != null && held(call.store, user, c.get("id").getAsLong()) != null,
                            "propertyItems", kv(numbering, sku)));
                }
            }
        }
        return obj("properties", properties, "defaultSelectedPropertyItems", defaults,
                "seckillSkuPropertyItems", secKill, "skuCoupons", skuCoupons);
    }

    /**
     * The sku the chosen [{k, v}] name, with its price and stock (its flash-sale ones while its
     * session runs); no data when the product is off sale or no sku has that combination.
     */
    private static Object chooseSku(BackendServer.Call call) {
        JsonObject p = known(call.store, call.qLong("productId", 0));
        Map<String, Map<String, Integer>> numbering = numbering(p);
        JsonArray chosen = call.body != null && call.body.isJsonArray() ? call.body.getAsJsonArray() : new JsonArray();
        if (!onSale(p)) {
            return null;
        }
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonArray kv = kv(numbering, sku);
            if (kv.size() == chosen.size() && containsAll(chosen, kv)) {
                long skuId = sku.get("skuId").getAsLong();
                JsonObject sk = secKill(call.store, skuId);
                boolean running = sk != null && sk.get("status").getAsInt() == 2;
                return obj("skuId", skuId, "isSkSku", running,
                        "stockCount", running ? sk.get("skStock").getAsInt() : sku.get("stock").getAsInt(),
                        "salePrice", running ? sk.get("skPrice").getAsLong() : sku.get("price").getAsLong());
            }
        }
        return null;
    }

    private static boolean containsAll(JsonArray chosen, JsonArray kv) {
        for (JsonElement want : kv) {
            boolean found = false;
            for (JsonElement c : chosen) {
                JsonObject o = c.getAsJsonObject();
                found |= o.get("k").getAsInt() == want.getAsJsonObject().get("k").getAsInt()
                        && o.get("v").getAsInt() == want.getAsJsonObject().get("v").getAsInt();
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    // ---- coupons ----

    /** The product coupons for the product: those naming its spu, and those for every product. */
    private static List<JsonObject> productCoupons(Store store, long spuId) {
        return store.find("productCoupons", c -> c.getAsJsonArray("spuIds").size() == 0 || contains(c.getAsJsonArray("spuIds"), spuId));
    }

    /** A coupon a user can receive: a product, cart or new-comer coupon. */
    static JsonObject coupon(Store store, long couponId) {
        for (String list : new String[]{"productCoupons", "cartCoupons", "newComerCoupons"}) {
            JsonObject c = store.byId(list, couponId);
            if (c != null) {
                return c;
            }
        }
        throw new BackendServer.ApiError("优惠券不存在");
    }

    static JsonObject held(Store store, JsonObject user, long couponId) {
        long userId = user.get("id").getAsLong();
        return store.first("userCoupons", u -> u.get("userId").getAsLong() == userId && u.get("couponId").getAsLong() == couponId);
    }

    /** Gives the user the coupon, valid from now for its days; null when the user already holds it. */
    static JsonObject receive(Store store, JsonObject user, long couponId) {
        JsonObject c = coupon(store, couponId);
        if (held(store, user, couponId) != null) {
            return null;
        }
        long now = System.currentTimeMillis();
        long days = c.has("validDays") ? c.get("validDays").getAsLong() : 30;
        return store.add("userCoupons", obj("userId", user.get("id").getAsLong(), "couponId", couponId,
                "status", 20, "effectiveTime", now, "failureTime", now + days * 24 * 3600 * 1000L));
    }

    /** The product's coupons; userTypeOne 1 can be received, 2 is held (with its dates). */
    private static Object coupons(BackendServer.Call call) {
        JsonObject p = known(call.store, call.qLong("productId", 0));
        JsonObject user = call.user();
        JsonArray out = new JsonArray();
        for (JsonObject c : productCoupons(call.store, p.get("spuId").getAsLong())) {
            long id = c.get("id").getAsLong();
            JsonObject held = held(call.store, user, id);
            out.add(obj("id", id, "name", c.get("name").getAsString(), "type", 1,
                    "faceValue", c.get("faceValue").getAsInt(), "orderMoney", c.get("threshold").getAsInt(),
                    "usableRange", c.getAsJsonArray("spuIds").size() == 0 ? 1 : 2, "limitCount", 1,
                    "validityRules", 2, "relativeDay", c.get("validDays").getAsInt(),
                    "totalReceiveCount", call.store.find("userCoupons", u -> u.get("couponId").getAsLong() == id).size(),
                    "userTypeOne", held == null ? 1 : 2, "userTypeTwo", held == null ? 1 : 5,
                    "effectiveTime", held == null ? 0 : held.get("effectiveTime").getAsLong(),
                    "failureTime", held == null ? 0 : held.get("failureTime").getAsLong(),
                    "status", true, "stopStatus", false, "deleted", false, "couponDetailDtos", new JsonArray()));
        }
        return out;
    }

    // ---- reviews ----

    private static List<JsonObject> evaluations(Store store, JsonObject product) {
        long spuId = product.get("spuId").getAsLong();
        return store.find("evaluations", e -> e.get("spuId").getAsLong() == spuId);
    }

    /** Reviews passing the filter (see the top comment). */
    private static boolean passes(JsonObject e, int filter, long labelId) {
        int score = e.get("score").getAsInt();
        switch (filter) {
            case 2:
                return e.getAsJsonArray("pictures").size() > 0;
            case 3:
                return score >= 4;
            case 4:
                return score == 3;
            case 5:
                return score <= 2;
            case 6:
                return contains(e.getAsJsonArray("labelIds"), labelId);
            default:
                return true;
        }
    }

    private static int count(List<JsonObject> all, int filter, long labelId) {
        int n = 0;
        for (JsonObject e : all) {
            n += passes(e, filter, labelId) ? 1 : 0;
        }
        return n;
    }

    /** Good reviews in percent of all, rounded; 0 without reviews. */
    private static int positiveRate(List<JsonObject> all) {
        return all.isEmpty() ? 0 : Math.round(count(all, 3, 0) * 100f / all.size());
    }

    /** The labels the reviews name, most named first (up to six). */
    private static JsonArray hotLabels(Store store, List<JsonObject> all, boolean withSelect) {
        List<JsonObject> labels = store.find("evaluateLabels", l -> count(all, 6, l.get("id").getAsLong()) > 0);
        labels.sort(Comparator.comparingInt((JsonObject l) -> -count(all, 6, l.get("id").getAsLong()))
                .thenComparingLong(l -> l.get("id").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject l : labels.subList(0, Math.min(6, labels.size()))) {
            JsonObject o = obj("id", l.get("id").getAsLong(), "name", l.get("name").getAsString(),
                    "amountSelected", count(all, 6, l.get("id").getAsLong()));
            if (withSelect) {
                o.addProperty("select", false);
            }
            out.add(o);
        }
        return out;
    }

    /**
     * One page of the product's reviews passing frontFilterTag (and labelId for 6); sortBy
     * "gmtCreated" is newest first, the default order best score first, then newest.
     */
    private static Object evaluateList(BackendServer server, BackendServer.Call call) {
        List<JsonObject> all = evaluations(call.store, known(call.store, call.qLong("productId", 0)));
        int filter = call.qInt("frontFilterTag", 1);
        long labelId = call.qLong("labelId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : all) {
            if (passes(e, filter, labelId)) {
                found.add(e);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject e) -> e.get("time").getAsLong()).reversed();
        if ("gmtCreated".equals(call.q("sortBy"))) {
            found.sort(newest);
        } else {
            found.sort(Comparator.comparingInt((JsonObject e) -> -e.get("score").getAsInt()).thenComparing(newest));
        }
        JsonArray items = new JsonArray();
        for (JsonObject e : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 10))) {
            items.add(evaluation(server, call.store, e));
        }
        return obj("total", found.size(), "items", items);
    }

    /** A review as the app shows it: the reviewer (masked when anonymous), the sku's props, labels, pictures and replies. */
    static JsonObject evaluation(BackendServer server, Store store, JsonObject e) {
        JsonObject user = store.byId("users", e.get("userId").getAsLong());
        boolean anonymous = e.get("anonymous").getAsBoolean();
        String nick = user == null ? "小当用户" : user.get("nickName").getAsString();
        if (anonymous) {
            nick = nick.charAt(0) + "***" + nick.charAt(nick.length() - 1);
        }
        JsonArray props = new JsonArray();
        JsonObject p = HomeRoutes.productOfSku(store, e.get("skuId").getAsLong());
        if (p != null) {
            for (Map.Entry<String, JsonElement> prop : HomeRoutes.sku(p, e.get("skuId").getAsLong()).getAsJsonObject("props").entrySet()) {
                props.add(obj("k", prop.getKey(), "v", prop.getValue().getAsString()));
            }
        }
        JsonArray labels = new JsonArray();
        for (JsonElement id : e.getAsJsonArray("labelIds")) {
            labels.add(HomeRoutes.name(store, "evaluateLabels", id.getAsLong()));
        }
        JsonArray pictures = new JsonArray();
        e.getAsJsonArray("pictures").forEach(u -> pictures.add(url(server, u.getAsString())));
        String avatar = anonymous || user == null ? "" : user.get("avatar").getAsString();
        return obj("id", e.get("id").getAsLong(), "nickName", nick, "avatar", url(server, avatar), "anonymous", anonymous,
                "gmtCreated", e.get("time").getAsLong(), "spuScore", e.get("score").getAsInt(),
                "content", e.get("content").getAsString(), "propertyValueNames", props,
                "replyDtos", e.has("replies") ? e.get("replies") : new JsonArray(), "labelNames", labels, "pictureUrls", pictures);
    }

    // ---- helpers ----

    /** The product, or the refusal the app shows. */
    static JsonObject known(Store store, long spuId) {
        JsonObject p = HomeRoutes.product(store, spuId);
        if (p == null) {
            throw new BackendServer.ApiError("商品不存在");
        }
        return p;
    }

    /** The product's detail-page record (seed "productDetails"), empty when it has none. */
    private static JsonObject details(Store store, JsonObject p) {
        long spuId = p.get("spuId").getAsLong();
        JsonObject d = store.first("productDetails", x -> x.get("spuId").getAsLong() == spuId);
        return d == null ? new JsonObject() : d;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    private static List<String> tags(JsonObject p) {
        List<String> out = new ArrayList<>();
        p.getAsJsonArray("tags").forEach(t -> out.add(t.getAsString()));
        return out;
    }

    private static long cheapestSku(JsonObject p) {
        JsonObject best = null;
        for (JsonElement e : p.getAsJsonArray("skus")) {
            if (best == null || e.getAsJsonObject().get("price").getAsLong() < best.get("price").getAsLong()) {
                best = e.getAsJsonObject();
            }
        }
        return best.get("skuId").getAsLong();
    }

    private static JsonObject priceNotify(Store store, JsonObject user, long spuId) {
        long userId = user.get("id").getAsLong();
        return store.first("priceNotifies", n -> n.get("userId").getAsLong() == userId && n.get("spuId").getAsLong() == spuId);
    }
}
