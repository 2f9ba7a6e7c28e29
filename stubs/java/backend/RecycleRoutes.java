package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of the recycle tab (the app's first tab): its banners and recent deals, this
 * device's recycle price from the price table, the recycled-phone product list and the version
 * check. Banners of all screens are one list, told apart by bannerType: 1 the recycle home, 2 the
 * personal tab. The product list's filters: levelCode a condition level ("recycleLevels" {code,
 * name}: products tagged with its name), brandIds a brand id, classifyIds a category id, keyWord
 * words of the name, firstLetter the brand's initial ("brandInitials" {brandName, letter}),
 * priceRangeIds ids of "priceRanges" {id, min, max (fen, null open)} comma separated (any of
 * them), linkMall true for products in stock only; in catalogue order.
 */
class RecycleRoutes {
    static final int BANNER_RECYCLE_HOME = 1;

    static void register(BackendServer server) {
        server.store.seed("Recycle");
        server.route("app/recycle/home", call -> home(server, call.store));
        server.route("app/recycle/mine/phonePrice", call -> phonePrice(server, call));
        server.route("app/version/check", call -> version(server, call));
        server.route("app/recycle/products", call -> products(server, call));
    }

    private static Object products(BackendServer server, BackendServer.Call call) {
        Store store = call.store;
        String level = call.q("levelCode");
        JsonObject levelRow = level == null || level.isEmpty() ? null
                : store.first("recycleLevels", l -> l.get("code").getAsString().equals(level));
        if (levelRow == null && level != null && !level.isEmpty()) {
            throw new BackendServer.ApiError("成色等级不存在");
        }
        long brandId = call.qLong("brandIds", 0);
        long categoryId = call.qLong("classifyIds", 0);
        String keyWord = call.q("keyWord") == null ? "" : call.q("keyWord").trim().toLowerCase(Locale.ROOT);
        String letter = call.q("firstLetter") == null ? "" : call.q("firstLetter").trim();
        List<JsonObject> ranges = new ArrayList<>();
        String rangeIds = call.q("priceRangeIds") == null ? "" : call.q("priceRangeIds").trim();
        for (String id : rangeIds.isEmpty() ? new String[0] : rangeIds.split(",")) {
            JsonObject r = id.trim().matches("\\d{1,9}") ? store.byId("priceRanges", Long.parseLong(id.trim())) : null;
            if (r == null) {
                throw new BackendServer.ApiError("价格区间不存在");
            }
            ranges.add(r);
        }
        boolean inStockOnly = "true".equals(call.q("linkMall"));
        List<JsonObject> found = store.find("products", p -> {
            String brand = HomeRoutes.name(store, "brands", p.get("brandId").getAsLong());
            JsonObject initial = store.first("brandInitials", b -> b.get("brandName").getAsString().equals(brand));
            long price = HomeRoutes.listPrice(p);
            boolean inRange = ranges.isEmpty();
            for (JsonObject r : ranges) {
                inRange |= price >= r.get("min").getAsLong() && (r.get("max").isJsonNull() || price <= r.get("max").getAsLong());
            }
            return HomeRoutes.onSale(p) && inRange
                    && (levelRow == null || p.getAsJsonArray("tags").contains(levelRow.get("name")))
                    && (brandId == 0 || p.get("brandId").getAsLong() == brandId)
                    && (categoryId == 0 || p.get("categoryId").getAsLong() == categoryId)
                    && (keyWord.isEmpty() || p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyWord))
                    && (letter.isEmpty() || initial != null && initial.get("letter").getAsString().equalsIgnoreCase(letter))
                    && (!inStockOnly || HomeRoutes.stock(p) > 0);
        });
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 10))) {
            items.add(obj("id", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, p.get("image").getAsString()),
                    "actualPrice", HomeRoutes.listPrice(p), "totalSaleCount", p.get("sales").getAsInt(),
                    "minSaleStockCount", HomeRoutes.stock(p)));
        }
        return obj("total", found.size(), "items", items);
    }

    /** The banners of one screen in their order; entries with contentType 2 are videos. */
    static List<JsonObject> banners(Store store, int type) {
        List<JsonObject> banners = store.find("banners", b -> b.get("bannerType").getAsInt() == type);
        banners.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        return banners;
    }

    static JsonObject video(BackendServer server, JsonObject banner) {
        if (banner.get("contentType").getAsInt() != 2) {
            return null;
        }
        return obj("videoUrl", url(server, banner.get("videoUrl").getAsString()),
                "coverUrl", url(server, banner.get("coverUrl").getAsString()));
    }

    /** jumpLine of web banners (jumpType 4) is a page of this server. */
    static String jumpLine(BackendServer server, JsonObject banner) {
        String line = banner.get("jumpLine").getAsString();
        return banner.get("jumpType").getAsInt() == 4 ? url(server, line) : line;
    }

    private static Object home(BackendServer server, Store store) {
        JsonArray banners = new JsonArray();
        for (JsonObject b : banners(store, BANNER_RECYCLE_HOME)) {
            boolean web = b.get("contentType").getAsInt() == 1;
            banners.add(obj("bannerPicUrl", url(server, b.get("bannerPicUrl").getAsString()),
                    "contentType", b.get("contentType").getAsInt(),
                    "jumpType", web ? b.get("jumpType").getAsInt() : 0,
                    "jumpLine", web ? jumpLine(server, b) : "",
                    "firstCategory", b.has("firstCategory") ? b.get("firstCategory").getAsInt() : 0,
                    "firstCategoryName", b.has("firstCategory") ? HomeRoutes.name(store, "categories", b.get("firstCategory").getAsLong()) : "",
                    "videoDTO", video(server, b)));
        }
        // Recent deals, newest first, with the seller's number masked and the time counted back from now.
        List<JsonObject> deals = store.find("recycleDeals", d -> true);
        deals.sort(Comparator.comparingInt(d -> d.get("minutesAgo").getAsInt()));
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();
        JsonArray dealStatistics = new JsonArray();
        for (JsonObject d : deals) {
            String mobile = d.get("mobile").getAsString();
            dealStatistics.add(obj("phone", mobile.substring(0, 3) + "****" + mobile.substring(7),
                    "transactionPrice", d.get("price").getAsLong(),
                    "productName", d.get("productName").getAsString(),
                    "gmtModify", now.minusMinutes(d.get("minutesAgo").getAsLong()).format(format)));
        }
        JsonElement greyed = store.get("recycleGreyed");
        return obj("greyed", greyed != null && greyed.getAsBoolean(), "banners", banners, "dealStatistics", dealStatistics);
    }

    /**
     * The price card: brandId carries the device's "BRAND MODEL" text (the second parameter is the
     * asking screen's channel). A device in the price table gets its product and top recycle
     * price; any other device gets productId 0, which the screens show as "测测你的手机值多少钱?".
     */
    private static Object phonePrice(BackendServer server, BackendServer.Call call) {
        String device = call.q("brandId") == null ? "" : call.q("brandId").trim();
        if (device.isEmpty()) {
            throw new BackendServer.ApiError("缺少机型信息");
        }
        int space = device.indexOf(' ');
        String brand = space < 0 ? device : device.substring(0, space);
        String model = space < 0 ? "" : device.substring(space + 1).trim();
        JsonObject row = call.store.first("recyclePrices", r -> r.get("brand").getAsString().equalsIgnoreCase(brand)
                && r.get("model").getAsString().equalsIgnoreCase(model));
        if (row == null) {
            return obj("productId", 0, "productName", "", "productLogo", "", "recyclePrice", 0);
        }
        return obj("productId", row.get("productId").getAsLong(), "productName", row.get("productName").getAsString(),
                "productLogo", url(server, row.get("logo").getAsString()), "recyclePrice", row.get("topPrice").getAsLong());
    }

    /**
     * The newest release of the app for the channel. hasNew and popFlag say it is newer than the
     * version the request names (appVersion, the asking app's own); without one it is not newer.
     */
    private static Object version(BackendServer server, BackendServer.Call call) {
        String channel = call.q("channel");
        JsonObject latest = null;
        for (JsonObject v : call.store.find("appVersions", v -> v.get("channel").getAsString().equals(channel))) {
            if (latest == null || compare(v.get("appVersion").getAsString(), latest.get("appVersion").getAsString()) > 0) {
                latest = v;
            }
        }
        if (latest == null) {
            return obj("hasNew", false, "popFlag", false, "upgradeType", 1, "appVersion", null, "content", null,
                    "appVersionChannelDtos", new JsonArray());
        }
        String asked = call.q("appVersion");
        boolean hasNew = asked != null && !asked.isEmpty() && compare(latest.get("appVersion").getAsString(), asked) > 0;
        JsonArray links = new JsonArray();
        links.add(obj("downloadLink", url(server, latest.get("downloadLink").getAsString())));
        return obj("hasNew", hasNew, "popFlag", hasNew, "upgradeType", latest.get("upgradeType").getAsInt(),
                "appVersion", latest.get("appVersion").getAsString(), "content", latest.get("content").getAsString(),
                "appVersionChannelDtos", links);
    }

    /** Compares dotted versions part by part: 1.0.10 is after 1.0.9. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
