package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of the recycle tab (the app's first tab): its banners and recent deals, this
 * device's recycle price from the price table, and the version check. (Its product strip is the
 * home list, app/home/products.) Banners of all screens are one list, told apart by bannerType:
 * 1 the recycle home, 2 the personal tab.
 */
class RecycleRoutes {
    static final int BANNER_RECYCLE_HOME = 1;

    static void register(BackendServer server) {
        server.store.seed("Recycle");
        server.route("app/recycle/home", call -> home(server, call.store));
        server.route("app/recycle/mine/phonePrice", call -> phonePrice(server, call));
        server.route("app/version/check", call -> version(server, call));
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
     * version the request names (appVersion); the app names none, so it is never asked to update.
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
