package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 17 (flash sales): the sessions running now and coming within a day, one
 * session's products (filtered by category, brand, model and flash-sale price, sorted, 20 a page)
 * with the brand tree of its products, and "remind me" on an upcoming product.
 * Sessions ("secKillSessions": {id, name, startHour, hours}) repeat daily from their start hour;
 * their products are "secKillProducts" {sessionId, sort, skuId, skPrice, skStock} (HomeRoutes'
 * seed). A product row's id is sessionId * ROW_ID + skuId. Reminders are "secKillAppointments"
 * {userId, sessionId, skuId, startTime (ms of the session's start they are for)}.
 */
class SecKillRoutes {
    static final int PAGE_SIZE = 20;
    /** Above every sku id, seeded or from the store's counter (which starts at 10,000,000). */
    static final long ROW_ID = 10000000000L;

    static void register(BackendServer server) {
        server.route("app/seckill/sessions", call -> sessions(call.store));
        server.route("app/seckill/products", call -> products(server, call));
        server.route("app/seckill/brands", call -> brands(call.store, occurrence(call.store, call.qLong("activityId", 0))));
        server.route("app/seckill/appoint", call -> appoint(call));
    }

    /** A session's running or next start, its end and state (2 running, 1 to come). */
    static class Occurrence {
        JsonObject session;
        ZonedDateTime start;
        ZonedDateTime end;
        int status;

        long id() {
            return session.get("id").getAsLong();
        }

        /** Seconds to the end while running, else to the start. */
        long seconds() {
            return (status == 2 ? end : start).toEpochSecond() - ZonedDateTime.now().toEpochSecond();
        }
    }

    static Occurrence occurrence(JsonObject session) {
        ZonedDateTime now = ZonedDateTime.now();
        Occurrence o = new Occurrence();
        o.session = session;
        o.start = now.toLocalDate().atStartOfDay(now.getZone()).plusHours(session.get("startHour").getAsInt());
        o.end = o.start.plusHours(session.get("hours").getAsInt());
        if (!now.isBefore(o.end)) {
            o.start = o.start.plusDays(1);
            o.end = o.end.plusDays(1);
        }
        o.status = now.isBefore(o.start) ? 1 : 2;
        return o;
    }

    /** The session with this id, or the refusal the app shows. */
    static Occurrence occurrence(Store store, long sessionId) {
        JsonObject session = store.byId("secKillSessions", sessionId);
        if (session == null) {
            throw new BackendServer.ApiError("秒杀场次不存在");
        }
        return occurrence(session);
    }

    private static String hour(ZonedDateTime t) {
        return String.format("%02d:%02d", t.getHour(), t.getMinute());
    }

    /** Every session at its running or next start, soonest first: running ones, then those to come. */
    private static JsonArray sessions(Store store) {
        List<Occurrence> all = new ArrayList<>();
        for (JsonObject s : store.find("secKillSessions", s -> true)) {
            all.add(occurrence(s));
        }
        all.sort(Comparator.comparing((Occurrence o) -> o.start));
        ZonedDateTime today = ZonedDateTime.now();
        JsonArray out = new JsonArray();
        for (Occurrence o : all) {
            boolean tomorrow = !o.start.toLocalDate().equals(today.toLocalDate());
            out.add(obj("id", o.id(), "activityName", o.status == 2 ? "抢购中" : tomorrow ? "明日开抢" : "即将开始",
                    "showTitleDate", hour(o.start), "activityPeriod", hour(o.start) + "-" + hour(o.end),
                    "startTime", o.start.toInstant().toEpochMilli(), "endTime", o.end.toInstant().toEpochMilli(),
                    "status", o.status, "isSelect", 0, "useable", 1, "deleted", false, "remark", o.session.get("name").getAsString()));
        }
        return out;
    }

    /** The session's entries whose product is known, in the session's order. */
    private static List<JsonObject> entries(Store store, Occurrence o, Predicate<JsonObject> productFilter) {
        List<JsonObject> out = store.find("secKillProducts", e -> e.get("sessionId").getAsLong() == o.id()
                && HomeRoutes.productOfSku(store, e.get("skuId").getAsLong()) != null
                && productFilter.test(HomeRoutes.productOfSku(store, e.get("skuId").getAsLong())));
        out.sort(Comparator.comparingInt(e -> e.get("sort").getAsInt()));
        return out;
    }

    private static boolean matches(JsonObject product, String field, String value) {
        return value == null || value.isEmpty() || product.get(field).getAsString().equals(value);
    }

    /**
     * One page of the session's products matching the request's category (categoryBrandId),
     * brand and model ids and flash-sale price bounds (minPrice, maxPrice in fen), sorted by
     * sortBy ("salePrice": flash-sale price, "totalSaleCount": sales; else the session's order),
     * descending unless asc; reserved tells the logged-in user's reminders.
     */
    private static Object products(BackendServer server, BackendServer.Call call) {
        Store store = call.store;
        Occurrence o = occurrence(store, call.qLong("activityId", 0));
        long min = call.qLong("minPrice", 0);
        long max = call.qLong("maxPrice", Long.MAX_VALUE);
        List<JsonObject> found = entries(store, o, p -> matches(p, "categoryId", call.q("categoryBrandId"))
                && matches(p, "brandId", call.q("brandId")) && matches(p, "modelId", call.q("productModelId")));
        found.removeIf(e -> e.get("skPrice").getAsLong() < min || e.get("skPrice").getAsLong() > max);
        String sortBy = call.q("sortBy") == null ? "" : call.q("sortBy");
        Comparator<JsonObject> order = null;
        if (sortBy.equals("salePrice")) {
            order = Comparator.comparingLong(e -> e.get("skPrice").getAsLong());
        } else if (sortBy.equals("totalSaleCount")) {
            order = Comparator.comparingLong(e -> HomeRoutes.productOfSku(store, e.get("skuId").getAsLong()).get("sales").getAsLong());
        }
        if (order != null) {
            found.sort("true".equals(call.q("asc")) ? order : order.reversed());
        }
        JsonObject user = call.userOrNull();
        int pageNum = call.qInt("pageNum", 1);
        JsonArray items = new JsonArray();
        for (JsonObject e : Store.page(found, pageNum, PAGE_SIZE)) {
            long skuId = e.get("skuId").getAsLong();
            JsonObject p = HomeRoutes.productOfSku(store, skuId);
            JsonObject sku = HomeRoutes.sku(p, skuId);
            int skStock = e.get("skStock").getAsInt();
            int sold = sold(store, skuId, o);
            String image = url(server, p.get("image").getAsString());
            items.add(obj("id", o.id() * ROW_ID + skuId, "activityId", o.id(), "spuId", p.get("spuId").getAsLong(),
                    "name", p.get("name").getAsString(), "thumbnailPicUrl", image, "coverPicUrl", image,
                    "minSkSkuPrice", e.get("skPrice").getAsInt(), "salePrice", sku.get("price").getAsInt(),
                    "delPrice", p.get("originalPrice").getAsInt(), "minSkSkuStock", skStock, "minSaleSkStockCount", skStock,
                    "skSpuStock", skStock, "minSaleStockCount", HomeRoutes.stock(p), "minStockCount", HomeRoutes.stock(p),
                    "skSpuProgress", skStock <= 0 ? 100 : Math.min(100, sold * 100 / skStock),
                    "skActivityStatus", o.status, "status", o.status, "sort", e.get("sort").getAsInt(),
                    "totalSaleCount", p.get("sales").getAsInt(), "supplierName", "小当严选",
                    "firstCategoryName", HomeRoutes.name(store, "categories", p.get("categoryId").getAsLong()),
                    "secondCategoryName", HomeRoutes.name(store, "brands", p.get("brandId").getAsLong()),
                    "tags", p.get("tags"), "reserved", user != null && appointment(store, user, o, skuId) != null));
        }
        return obj("activityName", o.session.get("name").getAsString(), "secKillTime", o.seconds(), "status", o.status,
                "notHasActivity", false, "skProducts", obj("preNo", pageNum, "total", found.size(), "items", items));
    }

    /** How many of the sku were ordered (orders not cancelled) since this occurrence started. */
    static int sold(Store store, long skuId, Occurrence o) {
        if (o.status != 2) {
            return 0;
        }
        long from = o.start.toInstant().toEpochMilli();
        int sold = 0;
        for (JsonObject order : store.find("orders", x -> x.has("createTime") && x.get("createTime").getAsLong() >= from
                && x.get("status").getAsInt() != 5 && x.has("skus"))) {
            for (JsonElement s : order.getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("skuId").getAsLong() == skuId) {
                    sold += s.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return sold;
    }

    /** Categories, each with its brands, each with its models, of the session's products only. */
    private static JsonArray brands(Store store, Occurrence o) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject e : entries(store, o, p -> true)) {
            products.add(HomeRoutes.productOfSku(store, e.get("skuId").getAsLong()));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : store.find("categories", c -> products.stream().anyMatch(p -> p.get("categoryId").getAsLong() == c.get("id").getAsLong()))) {
            JsonArray brands = new JsonArray();
            for (JsonObject b : store.find("brands", b -> products.stream().anyMatch(p -> p.get("brandId").getAsLong() == b.get("id").getAsLong()))) {
                if (b.get("categoryId").getAsLong() != c.get("id").getAsLong()) {
                    continue;
                }
                JsonArray models = new JsonArray();
                for (JsonObject m : store.find("models", m -> products.stream().anyMatch(p -> p.get("modelId").getAsLong() == m.get("id").getAsLong()))) {
                    if (m.get("brandId").getAsLong() == b.get("id").getAsLong()) {
                        models.add(obj("id", m.get("id").getAsInt(), "name", m.get("name").getAsString()));
                    }
                }
                brands.add(obj("id", b.get("id").getAsInt(), "name", b.get("name").getAsString(), "models", models));
            }
            out.add(obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(), "brands", brands));
        }
        return out;
    }

    private static JsonObject appointment(Store store, JsonObject user, Occurrence o, long skuId) {
        long userId = user.get("id").getAsLong();
        long start = o.start.toInstant().toEpochMilli();
        return store.first("secKillAppointments", a -> a.get("userId").getAsLong() == userId
                && a.get("sessionId").getAsLong() == o.id() && a.get("skuId").getAsLong() == skuId
                && a.get("startTime").getAsLong() == start);
    }

    /** Remind me of a product of a session to come: once a user and session start. */
    private static Object appoint(BackendServer.Call call) {
        JsonObject user = call.user();
        long id = call.qLong("id", 0);
        long skuId = id % ROW_ID;
        JsonObject session = call.store.byId("secKillSessions", id / ROW_ID);
        Occurrence o = session == null ? null : occurrence(session);
        if (o == null || entries(call.store, o, p -> true).stream().noneMatch(e -> e.get("skuId").getAsLong() == skuId)) {
            throw new BackendServer.ApiError("秒杀商品不存在");
        }
        if (o.status == 2) {
            throw new BackendServer.ApiError("秒杀已开始，快去抢购吧");
        }
        if (appointment(call.store, user, o, skuId) != null) {
            throw new BackendServer.ApiError("您已预约过该商品");
        }
        call.store.add("secKillAppointments", obj("userId", user.get("id").getAsLong(), "sessionId", o.id(),
                "skuId", skuId, "startTime", o.start.toInstant().toEpochMilli()));
        return true;
    }
}
