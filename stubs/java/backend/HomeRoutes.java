package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The requests of job 5 (home page and browsing): the shop tab's product list with its sort,
 * price and brand filters, nav entries, flash-sale strip, one-yuan auction strip, the
 * category/brand/model filter tree and the search hints; the brand zone, category and
 * recommendation lists; the new-comer coupons.
 * Also the catalogue helpers the other routes share: products (seed "products", keyed by spuId,
 * each with its skus: skuId, props, price in fen, stock), list price, stock and image URLs.
 * Browsing: brand zones ("brandZones": {id, title, typographyStyles, brandIds, modules}) list the
 * products of their brands; categories and recommendations ("recommendChannels", shared with the
 * cart's recommendation strips) list theirs; every list takes the same sort (sortBy "" keeps the
 * catalogue order, "salePrice", "totalSaleCount"; isAsc) and, where the screen sends them, the
 * category/brand/model ids and price bounds in fen. The new-comer coupons ("newComerCoupons":
 * {id, name, threshold, faceValue, validDays}) are received all at once, once a user, into
 * "userCoupons" {userId, couponId, effectiveTime, failureTime, status 20 unused / 21 used}.
 * Flash-sale sessions repeat daily from their start hour; an auction runs in rounds of
 * durationMinutes followed by restMinutes, counted from midnight, and a round's id is
 * auctionId * 1000000 + dayOfYear * 1000 + the round's number that day.
 */
class HomeRoutes {
    static void register(BackendServer server) {
        server.store.seed("Home");
        server.route("app/home/products", call -> homeProducts(server, call));
        server.route("app/home/nav", call -> nav(server, call.store));
        server.route("app/home/seckill", call -> secKill(server, call));
        server.route("app/auction/list", call -> auctions(server, call));
        server.route("app/home/brands", call -> brandTree(call.store));
        server.route("app/search/keywords", call -> call.store.get("searchKeywords"));
        server.route("app/brandZone/products", call -> brandZone(server, call));
        server.route("app/brandZone/brands", call -> brandTree(call.store, brandZoneOf(call.store, call.qLong("id", 0))));
        server.route("app/category/products", call -> categoryProducts(server, call));
        server.route("app/recommend/products", call -> recommendProducts(server, call));
        server.route("app/coupon/newComer", call -> newComerCoupons(call));
        server.route("app/coupon/oneKeyGet", call -> oneKeyGet(call));
    }

    // ---- catalogue helpers (shared with the other routes) ----

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return o;
    }

    /** A full URL for a path this server serves ("files/..." or "h5/..."); full URLs pass as they are. */
    static String url(BackendServer server, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return server.url() + path;
    }

    static JsonObject product(Store store, long spuId) {
        return store.first("products", p -> p.get("spuId").getAsLong() == spuId);
    }

    /** The product holding the sku, or null. */
    static JsonObject productOfSku(Store store, long skuId) {
        return store.first("products", p -> sku(p, skuId) != null);
    }

    static JsonObject sku(JsonObject product, long skuId) {
        for (JsonElement e : product.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("skuId").getAsLong() == skuId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price a product is listed at: its cheapest sku's, in fen. */
    static long listPrice(JsonObject product) {
        long min = Long.MAX_VALUE;
        for (JsonElement e : product.getAsJsonArray("skus")) {
            min = Math.min(min, e.getAsJsonObject().get("price").getAsLong());
        }
        return min;
    }

    /** All the product's skus in stock together. */
    static int stock(JsonObject product) {
        int sum = 0;
        for (JsonElement e : product.getAsJsonArray("skus")) {
            sum += e.getAsJsonObject().get("stock").getAsInt();
        }
        return sum;
    }

    static boolean onSale(JsonObject product) {
        return product.get("onSale").getAsBoolean();
    }

    /** The sku's property values, e.g. "128G 午夜色". */
    static String spec(JsonObject sku) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : sku.getAsJsonObject("props").entrySet()) {
            out.append(out.length() == 0 ? "" : " ").append(e.getValue().getAsString());
        }
        return out.toString();
    }

    static String name(Store store, String list, long id) {
        JsonObject o = store.byId(list, id);
        return o == null ? "" : o.get("name").getAsString();
    }

    // ---- home product list ----

    private static Object homeProducts(BackendServer server, BackendServer.Call call) {
        List<JsonObject> found = filtered(call, p -> true);
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 10))) {
            items.add(obj("id", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, p.get("image").getAsString()),
                    "actualPrice", listPrice(p), "totalSaleCount", p.get("sales").getAsInt(),
                    "minSaleStockCount", stock(p)));
        }
        return obj("items", items);
    }

    /**
     * The products on sale within scope that match the request's category (categoryBrandId),
     * brand and model ids and price bounds (minPrice, maxPrice in fen), in the request's order.
     */
    static List<JsonObject> filtered(BackendServer.Call call, Predicate<JsonObject> scope) {
        String categoryId = call.q("categoryBrandId");
        String brandId = call.q("brandId");
        String modelId = call.q("productModelId");
        long min = call.qLong("minPrice", 0);
        long max = call.qLong("maxPrice", Long.MAX_VALUE);
        List<JsonObject> found = call.store.find("products", p -> onSale(p) && scope.test(p)
                && matches(p, "categoryId", categoryId) && matches(p, "brandId", brandId)
                && matches(p, "modelId", modelId)
                && listPrice(p) >= min && listPrice(p) <= max);
        sort(found, call);
        return found;
    }

    /** Sorts by sortBy ("salePrice": list price, "totalSaleCount": sales; else as is), descending unless isAsc. */
    static void sort(List<JsonObject> products, BackendServer.Call call) {
        String sortBy = call.q("sortBy") == null ? "" : call.q("sortBy");
        Comparator<JsonObject> order = null;
        if (sortBy.equals("salePrice")) {
            order = Comparator.comparingLong(HomeRoutes::listPrice);
        } else if (sortBy.equals("totalSaleCount")) {
            order = Comparator.comparingLong(p -> p.get("sales").getAsLong());
        }
        if (order != null) {
            products.sort("true".equals(call.q("isAsc")) ? order : order.reversed());
        }
    }

    /** One page (pageNum, 20 a page unless pageSize says) of products as the list screens read them. */
    static JsonArray dtoPage(BackendServer server, BackendServer.Call call, List<JsonObject> products) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Store.page(products, call.qInt("pageNum", 1), call.qInt("pageSize", 20))) {
            out.add(CartRoutes.productDto(server, call.store, p));
        }
        return out;
    }

    /** An empty filter value matches everything. */
    private static boolean matches(JsonObject product, String field, String value) {
        return value == null || value.isEmpty() || product.get(field).getAsString().equals(value);
    }

    // ---- nav, brand tree ----

    private static Object nav(BackendServer server, Store store) {
        List<JsonObject> entries = store.find("homeNav", n -> true);
        entries.sort(Comparator.comparingInt(n -> n.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject n : entries) {
            out.add(obj("type", n.get("type").getAsInt(), "title", n.get("title").getAsString(),
                    "iconUrl", url(server, n.get("iconUrl").getAsString()),
                    "spuId", n.has("spuId") ? n.get("spuId").getAsLong() : 0,
                    "specialId", n.has("specialId") ? n.get("specialId").getAsLong() : 0,
                    "h5Url", n.has("h5Url") ? url(server, n.get("h5Url").getAsString()) : "",
                    "firstCategory", n.has("firstCategory") ? n.get("firstCategory").getAsInt() : 0));
        }
        return out;
    }

    /** Categories, each with its brands, each with its models. */
    static JsonArray brandTree(Store store) {
        return brandTree(store, null);
    }

    /** The tree of the brand zone's brands only (all brands when zone is null); empty categories left out. */
    private static JsonArray brandTree(Store store, JsonObject zone) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.find("categories", c -> true)) {
            long categoryId = c.get("id").getAsLong();
            JsonArray brands = new JsonArray();
            for (JsonObject b : store.find("brands", b -> b.get("categoryId").getAsLong() == categoryId
                    && (zone == null || contains(zone.getAsJsonArray("brandIds"), b.get("id").getAsLong())))) {
                long brandId = b.get("id").getAsLong();
                JsonArray models = new JsonArray();
                for (JsonObject m : store.find("models", m -> m.get("brandId").getAsLong() == brandId)) {
                    models.add(obj("id", m.get("id").getAsInt(), "name", m.get("name").getAsString()));
                }
                brands.add(obj("id", (int) brandId, "name", b.get("name").getAsString(), "models", models));
            }
            if (zone == null || brands.size() > 0) {
                out.add(obj("id", (int) categoryId, "name", c.get("name").getAsString(), "brands", brands));
            }
        }
        return out;
    }

    static boolean contains(JsonArray ids, long id) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    // ---- brand zone, category, recommendation lists ----

    private static JsonObject brandZoneOf(Store store, long id) {
        JsonObject zone = store.byId("brandZones", id);
        if (zone == null) {
            throw new BackendServer.ApiError("专区不存在");
        }
        return zone;
    }

    /** The zone's header (title, style, banner modules) and one page of its brands' products. */
    private static Object brandZone(BackendServer server, BackendServer.Call call) {
        JsonObject zone = brandZoneOf(call.store, call.qLong("id", 0));
        JsonArray brandIds = zone.getAsJsonArray("brandIds");
        List<JsonObject> found = filtered(call, p -> contains(brandIds, p.get("brandId").getAsLong()));
        JsonArray modules = new JsonArray();
        for (JsonElement e : zone.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject();
            long category = m.has("firstCategory") ? m.get("firstCategory").getAsLong() : 0;
            modules.add(obj("pictureUrl", url(server, m.get("pictureUrl").getAsString()),
                    "redirectType", m.get("redirectType").getAsLong(),
                    "redirectTarget", m.has("redirectTarget") ? m.get("redirectTarget").getAsString() : "",
                    "firstCategory", category, "firstCategoryName", name(call.store, "categories", category)));
        }
        return obj("id", zone.get("id").getAsLong(), "title", zone.get("title").getAsString(),
                "specialPicUrl", url(server, zone.get("specialPicUrl").getAsString()), "specialType", 1,
                "typographyStyles", zone.get("typographyStyles").getAsInt(), "useCoupons", false,
                "modules", modules, "couponsDTOS", new JsonArray(), "productDTOS", dtoPage(server, call, found));
    }

    /** One page of a first-level category's products; a category the store lacks is refused. */
    private static Object categoryProducts(BackendServer server, BackendServer.Call call) {
        String text = call.q("categoryId") == null ? "" : call.q("categoryId").trim();
        JsonObject category = text.matches("\\d{1,9}") ? call.store.byId("categories", Long.parseLong(text)) : null;
        if (category == null) {
            throw new BackendServer.ApiError("分类不存在");
        }
        long id = category.get("id").getAsLong();
        List<JsonObject> found = call.store.find("products", p -> onSale(p) && p.get("categoryId").getAsLong() == id);
        sort(found, call);
        return obj("preNo", call.qInt("pageNum", 1), "total", found.size(), "items", dtoPage(server, call, found));
    }

    /** One page of a recommendation group's products still on sale, in the asked order. */
    private static Object recommendProducts(BackendServer server, BackendServer.Call call) {
        JsonObject group = call.store.byId("recommendChannels", call.qLong("id", 0));
        if (group == null) {
            throw new BackendServer.ApiError("推荐不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("spuIds")) {
            JsonObject p = product(call.store, id.getAsLong());
            if (p != null && onSale(p)) {
                found.add(p);
            }
        }
        sort(found, call);
        return obj("id", group.get("id").getAsLong(), "title", group.get("title").getAsString(),
                "typographyStyles", group.get("typographyStyles").getAsInt(), "recommendationPicUrl", "",
                "productDTOS", dtoPage(server, call, found));
    }

    // ---- new-comer coupons ----

    private static List<JsonObject> heldNewComer(Store store, JsonObject user) {
        if (user == null) {
            return new ArrayList<>();
        }
        long userId = user.get("id").getAsLong();
        return store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && store.byId("newComerCoupons", u.get("couponId").getAsLong()) != null);
    }

    /**
     * The new-comer coupons (page of definitions, each with how many were received) and, for a
     * logged-in user who received them, the user's received ones; isReceive tells which the screen
     * shows, giftMoney is their total face value.
     */
    private static Object newComerCoupons(BackendServer.Call call) {
        int pageNum = call.qInt("pageNum", 1);
        int pageSize = call.qInt("pageSize", 20);
        List<JsonObject> coupons = call.store.find("newComerCoupons", c -> true);
        long giftMoney = 0;
        for (JsonObject c : coupons) {
            giftMoney += c.get("faceValue").getAsLong();
        }
        JsonArray offered = new JsonArray();
        for (JsonObject c : Store.page(coupons, pageNum, pageSize)) {
            long id = c.get("id").getAsLong();
            offered.add(obj("id", id, "name", c.get("name").getAsString(), "faceValue", c.get("faceValue").getAsInt(),
                    "orderMoney", c.get("threshold").getAsInt(), "relativeDay", c.get("validDays").getAsInt(),
                    "validityRules", 2, "type", 1, "usableRange", 1, "limitCount", 1, "status", true,
                    "stopStatus", false, "deleted", false, "isGet", false,
                    "totalReceiveCount", call.store.find("userCoupons", u -> u.get("couponId").getAsLong() == id).size()));
        }
        JsonObject user = call.userOrNull();
        List<JsonObject> held = heldNewComer(call.store, user);
        JsonArray received = new JsonArray();
        for (JsonObject u : Store.page(held, pageNum, pageSize)) {
            JsonObject c = call.store.byId("newComerCoupons", u.get("couponId").getAsLong());
            received.add(obj("id", u.get("id").getAsLong(), "couponId", c.get("id").getAsLong(),
                    "name", c.get("name").getAsString(), "faceValue", c.get("faceValue").getAsInt(),
                    "orderMoney", c.get("threshold").getAsInt(), "effectiveTime", u.get("effectiveTime").getAsLong(),
                    "failureTime", u.get("failureTime").getAsLong(), "validityRules", 2, "usableRange", 1,
                    "used", u.has("status") && u.get("status").getAsInt() == 21,
                    "userId", user.get("id").getAsInt(), "isGet", true));
        }
        return obj("isReceive", !held.isEmpty(), "giftMoney", giftMoney,
                "frontCouponDTOPageResult", obj("preNo", pageNum, "total", coupons.size(), "items", offered),
                "frontCouponInfoDTOPageResult", obj("preNo", pageNum, "total", held.size(), "items", received));
    }

    /** Gives the logged-in user every new-comer coupon, valid from now for its days; once a user. */
    private static Object oneKeyGet(BackendServer.Call call) {
        JsonObject user = call.user();
        if (!heldNewComer(call.store, user).isEmpty()) {
            throw new BackendServer.ApiError("您已领取过新人优惠券");
        }
        long now = System.currentTimeMillis();
        for (JsonObject c : call.store.find("newComerCoupons", c -> true)) {
            call.store.add("userCoupons", obj("userId", user.get("id").getAsLong(), "couponId", c.get("id").getAsLong(),
                    "effectiveTime", now, "failureTime", now + c.get("validDays").getAsLong() * 24 * 3600 * 1000L,
                    "status", 20));
        }
        return true;
    }

    // ---- flash sale ----

    /**
     * The session running now (status 2, secKillTime = seconds to its end) or else the next one
     * today (status 1, seconds to its start), with its products; type 1 is the home strip, which
     * shows the first three.
     */
    private static Object secKill(BackendServer server, BackendServer.Call call) {
        ZonedDateTime now = ZonedDateTime.now();
        List<JsonObject> sessions = call.store.find("secKillSessions", s -> true);
        sessions.sort(Comparator.comparingInt(s -> s.get("startHour").getAsInt()));
        JsonObject session = null;
        int status = 0;
        long seconds = 0;
        for (JsonObject s : sessions) {
            ZonedDateTime start = now.toLocalDate().atStartOfDay(now.getZone()).plusHours(s.get("startHour").getAsInt());
            ZonedDateTime end = start.plusHours(s.get("hours").getAsInt());
            if (!now.isBefore(start) && now.isBefore(end)) {
                session = s;
                status = 2;
                seconds = Duration.between(now, end).getSeconds();
                break;
            }
            if (session == null && now.isBefore(start)) {
                session = s;
                status = 1;
                seconds = Duration.between(now, start).getSeconds();
            }
        }
        JsonArray products = new JsonArray();
        if (session == null) {
            return obj("activityName", "", "secKillTime", 0, "status", 0, "notHasActivity", true, "skProducts", products);
        }
        long sessionId = session.get("id").getAsLong();
        List<JsonObject> entries = call.store.find("secKillProducts", e -> e.get("sessionId").getAsLong() == sessionId);
        entries.sort(Comparator.comparingInt(e -> e.get("sort").getAsInt()));
        if (call.qInt("type", 1) == 1 && entries.size() > 3) {
            entries = new ArrayList<>(entries.subList(0, 3));
        }
        for (JsonObject e : entries) {
            JsonObject p = productOfSku(call.store, e.get("skuId").getAsLong());
            JsonObject sku = sku(p, e.get("skuId").getAsLong());
            products.add(obj("activityId", (int) sessionId, "id", e.get("skuId").getAsLong(),
                    "spuId", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, p.get("image").getAsString()),
                    "coverPicUrl", url(server, p.get("image").getAsString()),
                    "salePrice", sku.get("price").getAsInt(), "delPrice", p.get("originalPrice").getAsInt(),
                    "minSkSkuPrice", e.get("skPrice").getAsInt(), "minSkSkuStock", e.get("skStock").getAsInt(),
                    "minSaleSkStockCount", e.get("skStock").getAsInt(), "minSaleStockCount", stock(p),
                    "minStockCount", stock(p), "hasSku", p.getAsJsonArray("skus").size() > 1,
                    "status", status, "sort", e.get("sort").getAsInt(), "supplierName", "小当严选",
                    "firstCategoryName", name(call.store, "categories", p.get("categoryId").getAsLong()),
                    "secondCategoryName", name(call.store, "brands", p.get("brandId").getAsLong()),
                    "tags", p.get("tags")));
        }
        return obj("activityName", session.get("name").getAsString(), "secKillTime", (int) seconds,
                "status", status, "notHasActivity", false, "skProducts", products);
    }

    // ---- one-yuan auctions ----

    /**
     * Every auction's current round (auctionStatus 2, leftSecond to its end) or, in its rest
     * time, its next round (auctionStatus 1, leftSecond to its start); running ones first, soonest
     * to end first; filtered by the product's brand when brandId is given; paged.
     */
    private static Object auctions(BackendServer server, BackendServer.Call call) {
        String brandId = call.q("brandId");
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonObject a : call.store.find("auctions", a -> true)) {
            JsonObject p = productOfSku(call.store, a.get("skuId").getAsLong());
            if (matches(p, "brandId", brandId)) {
                rounds.add(round(server, call.store, a, p));
            }
        }
        rounds.sort(Comparator.comparingInt((JsonObject r) -> -r.get("auctionStatus").getAsInt())
                .thenComparingLong(r -> r.get("leftSecond").getAsLong()));
        JsonArray items = new JsonArray();
        Store.page(rounds, call.qInt("pageNum", 1), call.qInt("pageSize", 10)).forEach(items::add);
        return obj("total", rounds.size(), "items", items);
    }

    /** The auction's round now (or next), priced from the bids made in it (list "auctionBids"). */
    static JsonObject round(BackendServer server, Store store, JsonObject auction, JsonObject product) {
        ZonedDateTime now = ZonedDateTime.now();
        ZonedDateTime midnight = now.toLocalDate().atStartOfDay(now.getZone());
        long duration = auction.get("durationMinutes").getAsLong() * 60;
        long cycle = duration + auction.get("restMinutes").getAsLong() * 60;
        long sinceMidnight = Duration.between(midnight, now).getSeconds();
        long number = sinceMidnight / cycle;
        int status = 2;
        if (sinceMidnight - number * cycle >= duration) {
            number++;
            status = 1;
        }
        ZonedDateTime start = midnight.plusSeconds(number * cycle);
        if (!start.toLocalDate().equals(now.toLocalDate())) {
            // Rounds are counted from each day's midnight: the next one is tomorrow's first.
            start = start.toLocalDate().atStartOfDay(now.getZone());
            number = 0;
        }
        ZonedDateTime end = start.plusSeconds(duration);
        long left = Duration.between(now, status == 2 ? end : start).getSeconds();
        LocalDate day = start.toLocalDate();
        long roundId = auction.get("id").getAsLong() * 1000000 + day.getDayOfYear() * 1000L + number % 1000;
        int price = auction.get("startPrice").getAsInt();
        List<JsonObject> bids = store.find("auctionBids", b -> b.get("roundId").getAsLong() == roundId);
        for (JsonObject b : bids) {
            price = Math.max(price, b.get("price").getAsInt());
        }
        JsonObject sku = sku(product, auction.get("skuId").getAsLong());
        return obj("id", roundId, "auctionStatus", status, "currentPrice", price,
                "startPrice", auction.get("startPrice").getAsInt(), "bidsTimes", bids.size(),
                "leftSecond", left, "startTime", start.toInstant().toEpochMilli(),
                "endTime", end.toInstant().toEpochMilli(),
                "skuDto", obj("id", sku.get("skuId").getAsLong(), "name", product.get("name").getAsString(),
                        "thumbnailPicUrl", url(server, product.get("image").getAsString()),
                        "salePrice", sku.get("price").getAsInt(), "delPrice", product.get("originalPrice").getAsInt()));
    }
}
