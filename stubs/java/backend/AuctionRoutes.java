package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 16 (one-yuan auctions): the brand tabs of the auction list, one round's
 * detail, its newest state and bid records, bidding, and the user's auctions and bids. The list
 * itself (app/auction/list) is HomeRoutes'.
 * Auctions ("auctions": {id, skuId, startPrice, durationMinutes, restMinutes}) run in rounds
 * counted from midnight; a round's id is auctionId * 1000000 + dayOfYear * 1000 + its number that
 * day, so it tells its own start and end. A round is upcoming (auctionStatus 1), bidding (2) or
 * over (3). Bids are "auctionBids" {roundId, auctionId, userId, price (fen), gmtCreated (ms)}; the
 * price of a round is its highest bid, else the start price, and when it is over the highest
 * bidder has won it at that price. A won round is checked out once (CheckoutRoutes' auction
 * checkout, whose order carries "auctionRoundId"): its state is 1 to order, 2 ordered, 3 the order
 * was cancelled.
 */
class AuctionRoutes {
    static void register(BackendServer server) {
        server.route("app/auction/brands", call -> brands(call.store));
        server.route("app/auction/detail", call -> detail(server, call));
        server.route("app/auction/newest", call -> newest(server, call.store, round(call.store, call.qLong("auctionRoundId", 0))));
        server.route("app/auction/bids", call -> {
            Round r = round(call.store, call.qLong("auctionRoundId", 0));
            return bidPage(server, call, r.bids);
        });
        server.route("app/auction/bid", call -> bid(call));
        server.route("app/auction/mine", call -> mine(server, call));
        server.route("app/auction/mine/bids", call -> {
            long userId = call.user().get("id").getAsLong();
            List<JsonObject> mine = call.store.find("auctionBids", b -> b.get("userId").getAsLong() == userId);
            mine.sort(Comparator.comparingLong((JsonObject b) -> b.get("gmtCreated").getAsLong()).reversed());
            return bidPage(server, call, mine);
        });
    }

    /** One round of an auction, as its id tells it, with its bids highest first. */
    static class Round {
        long id;
        JsonObject auction;
        JsonObject product;
        JsonObject sku;
        ZonedDateTime start;
        ZonedDateTime end;
        int status;
        List<JsonObject> bids;

        int price() {
            return bids.isEmpty() ? auction.get("startPrice").getAsInt() : bids.get(0).get("price").getAsInt();
        }

        /** The highest bid once the round is over, else null. */
        JsonObject winning() {
            return status == 3 && !bids.isEmpty() ? bids.get(0) : null;
        }

        long leftSecond() {
            return status == 2 ? Math.max(0, end.toEpochSecond() - ZonedDateTime.now().toEpochSecond()) : 0;
        }
    }

    /** The round with this id, or the refusal the app shows. */
    static Round round(Store store, long roundId) {
        JsonObject auction = store.byId("auctions", roundId / 1000000);
        int dayOfYear = (int) (roundId / 1000 % 1000);
        long number = roundId % 1000;
        ZonedDateTime now = ZonedDateTime.now();
        if (auction == null || dayOfYear < 1 || dayOfYear > 366) {
            throw new BackendServer.ApiError("拍品不存在");
        }
        long duration = auction.get("durationMinutes").getAsLong() * 60;
        long cycle = duration + auction.get("restMinutes").getAsLong() * 60;
        LocalDate today = now.toLocalDate();
        LocalDate day = dayOfYear <= today.getDayOfYear() ? today.withDayOfYear(dayOfYear)
                : dayOfYear <= today.minusYears(1).lengthOfYear() ? today.minusYears(1).withDayOfYear(dayOfYear) : null;
        if (day == null || number * cycle >= 24 * 3600) {
            throw new BackendServer.ApiError("拍品不存在");
        }
        Round r = new Round();
        r.id = roundId;
        r.auction = auction;
        r.product = HomeRoutes.productOfSku(store, auction.get("skuId").getAsLong());
        r.sku = HomeRoutes.sku(r.product, auction.get("skuId").getAsLong());
        r.start = day.atStartOfDay(now.getZone()).plusSeconds(number * cycle);
        r.end = r.start.plusSeconds(duration);
        r.status = now.isBefore(r.start) ? 1 : now.isBefore(r.end) ? 2 : 3;
        r.bids = store.find("auctionBids", b -> b.get("roundId").getAsLong() == roundId);
        r.bids.sort(Comparator.comparingInt((JsonObject b) -> b.get("price").getAsInt()).reversed());
        return r;
    }

    /**
     * The round the user has won, for the auction checkout: refused when it is not over, someone
     * else (or nobody) has won it, or it has an order already.
     */
    static Round won(Store store, JsonObject user, long roundId) {
        Round r = round(store, roundId);
        if (r.status != 3) {
            throw new BackendServer.ApiError("竞拍尚未结束");
        }
        JsonObject winning = r.winning();
        if (winning == null || winning.get("userId").getAsLong() != user.get("id").getAsLong()) {
            throw new BackendServer.ApiError("您未拍中该商品");
        }
        if (orderState(store, r) == 2) {
            throw new BackendServer.ApiError("该拍品已下单");
        }
        return r;
    }

    /** 1 no order yet, 2 ordered, 3 its order was cancelled. */
    private static int orderState(Store store, Round r) {
        CheckoutRoutes.update(store);
        int state = 1;
        for (JsonObject o : store.find("orders", o -> o.has("auctionRoundId") && o.get("auctionRoundId").getAsLong() == r.id)) {
            if (o.get("status").getAsInt() != 5) {
                return 2;
            }
            state = 3;
        }
        return state;
    }

    // ---- list tabs ----

    /** The brands of the auctioned products, in the auctions' order; a name two brands share gets its category. */
    private static JsonArray brands(Store store) {
        Map<Long, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject a : store.find("auctions", a -> true)) {
            JsonObject p = HomeRoutes.productOfSku(store, a.get("skuId").getAsLong());
            JsonObject brand = p == null ? null : store.byId("brands", p.get("brandId").getAsLong());
            if (brand != null) {
                found.put(brand.get("id").getAsLong(), brand);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : found.values()) {
            String name = b.get("name").getAsString();
            boolean shared = found.values().stream().filter(o -> o.get("name").getAsString().equals(name)).count() > 1;
            out.add(obj("id", b.get("id").getAsLong(), "select", 0,
                    "name", shared ? name + HomeRoutes.name(store, "categories", b.get("categoryId").getAsLong()) : name));
        }
        return out;
    }

    // ---- one round ----

    private static JsonArray bidders(BackendServer server, Store store, List<JsonObject> bids) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bids) {
            JsonObject u = store.byId("users", b.get("userId").getAsLong());
            out.add(obj("userId", b.get("userId").getAsLong(), "avatar", avatar(server, u), "nickName", nickName(u),
                    "price", b.get("price").getAsInt()));
        }
        return out;
    }

    private static String avatar(BackendServer server, JsonObject user) {
        return user == null || !user.has("avatar") ? "" : url(server, user.get("avatar").getAsString());
    }

    private static String nickName(JsonObject user) {
        return user == null ? "" : user.get("nickName").getAsString();
    }

    /** The round's product and state; auctioned and status (the order state) tell the user's win. */
    private static Object detail(BackendServer server, BackendServer.Call call) {
        Store store = call.store;
        Round r = round(store, call.qLong("auctionRoundId", 0));
        JsonObject user = call.userOrNull();
        JsonObject winning = r.winning();
        boolean auctioned = user != null && winning != null && winning.get("userId").getAsLong() == user.get("id").getAsLong();
        JsonObject p = r.product;
        long spuId = p.get("spuId").getAsLong();
        JsonObject d = store.first("productDetails", x -> x.get("spuId").getAsLong() == spuId);
        d = d == null ? new JsonObject() : d;
        String image = url(server, p.get("image").getAsString());
        JsonArray pictures = new JsonArray();
        if (d.has("pictures")) {
            d.getAsJsonArray("pictures").forEach(e -> pictures.add(url(server, e.getAsString())));
        } else {
            pictures.add(image);
        }
        JsonArray params = new JsonArray();
        if (d.has("params")) {
            JsonArray given = d.getAsJsonArray("params");
            for (int i = 0; i < given.size(); i++) {
                JsonObject g = given.get(i).getAsJsonObject();
                params.add(obj("id", spuId * 100 + i + 1, "name", g.get("name").getAsString(), "content", g.get("content").getAsString()));
            }
        }
        JsonElement video = JsonNull.INSTANCE;
        if (d.has("video")) {
            JsonObject v = d.getAsJsonObject("video");
            video = obj("videoId", v.get("id").getAsInt(), "title", v.get("title").getAsString(),
                    "videoUrl", url(server, v.get("videoUrl").getAsString()), "coverUrl", url(server, v.get("coverUrl").getAsString()));
        }
        long price = r.sku.get("price").getAsLong();
        long original = p.get("originalPrice").getAsLong();
        JsonObject skuDto = obj("id", r.sku.get("skuId").getAsLong(), "name", p.get("name").getAsString(),
                "descr", d.has("descr") ? d.get("descr").getAsString() : "", "thumbnailPicUrl", image,
                "salePrice", price, "delPrice", original, "discounts", original - price,
                "totalSaleCount", p.get("sales").getAsInt(), "richText", d.has("richText") ? d.get("richText").getAsString() : "",
                "tags", p.get("tags"), "carouselPicUrl", pictures, "paramInstances", params,
                "propertyValueNames", CheckoutRoutes.propertyNames(r.sku), "videoDTO", video);
        return obj("id", r.id, "spuId", spuId, "currentPrice", r.price(), "auctionStatus", r.status,
                "status", auctioned ? orderState(store, r) : 0, "auctioned", auctioned, "leftSecond", r.leftSecond(),
                "bidsTimes", r.bids.size(), "auctionBidDtos", bidders(server, store, r.bids), "skuDto", skuDto);
    }

    /** The round's price, bids and time now; userId is the highest bidder's (0 with no bids). */
    private static Object newest(BackendServer server, Store store, Round r) {
        return obj("id", r.id, "auctionStatus", r.status, "currentPrice", r.price(), "bidsTimes", r.bids.size(),
                "leftSecond", r.leftSecond(), "userId", r.bids.isEmpty() ? 0 : r.bids.get(0).get("userId").getAsLong(),
                "auctionBidDtos", bidders(server, store, r.bids));
    }

    /** One page (pageNum, pageSize) of bids as the record lists read them. */
    private static Object bidPage(BackendServer server, BackendServer.Call call, List<JsonObject> bids) {
        JsonArray items = new JsonArray();
        for (JsonObject b : Store.page(bids, call.qInt("pageNum", 1), call.qInt("pageSize", 20))) {
            JsonObject u = call.store.byId("users", b.get("userId").getAsLong());
            items.add(obj("id", b.get("id").getAsLong(), "avatar", avatar(server, u), "nickName", nickName(u),
                    "price", b.get("price").getAsInt(), "gmtCreated", b.get("gmtCreated").getAsLong()));
        }
        return obj("total", bids.size(), "items", items);
    }

    /** A logged-in user's bid: only while the round is bidding, and above its price. */
    private static Object bid(BackendServer.Call call) {
        JsonObject user = call.user();
        JsonObject body = call.json();
        Round r = round(call.store, CheckoutRoutes.longOf(body, "auctionRoundId"));
        if (r.status == 1) {
            throw new BackendServer.ApiError("竞拍尚未开始");
        }
        if (r.status == 3) {
            throw new BackendServer.ApiError("竞拍已结束");
        }
        long price = CheckoutRoutes.longOf(body, "price");
        if (price <= r.price()) {
            throw new BackendServer.ApiError("出价需高于当前价" + CheckoutRoutes.yuan(r.price()) + "元");
        }
        call.store.add("auctionBids", obj("roundId", r.id, "auctionId", r.auction.get("id").getAsLong(),
                "userId", user.get("id").getAsLong(), "price", price, "gmtCreated", System.currentTimeMillis()));
        return true;
    }

    // ---- my auctions ----

    /** The rounds the user has bid on, last bid first, as the list reads them; auctioned marks the ones won. */
    private static Object mine(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        List<JsonObject> mine = call.store.find("auctionBids", b -> b.get("userId").getAsLong() == userId);
        mine.sort(Comparator.comparingLong((JsonObject b) -> b.get("gmtCreated").getAsLong()).reversed());
        List<Long> roundIds = new ArrayList<>();
        for (JsonObject b : mine) {
            if (!roundIds.contains(b.get("roundId").getAsLong())) {
                roundIds.add(b.get("roundId").getAsLong());
            }
        }
        JsonArray items = new JsonArray();
        for (long id : Store.page(roundIds, call.qInt("pageNum", 1), call.qInt("pageSize", 20))) {
            Round r = round(call.store, id);
            JsonObject winning = r.winning();
            items.add(obj("id", r.id, "auctionStatus", r.status, "currentPrice", r.price(),
                    "startPrice", r.auction.get("startPrice").getAsInt(), "bidsTimes", r.bids.size(),
                    "leftSecond", r.status == 2 ? r.leftSecond() : r.status == 1 ? r.start.toEpochSecond() - ZonedDateTime.now().toEpochSecond() : 0,
                    "startTime", r.start.toInstant().toEpochMilli(), "endTime", r.end.toInstant().toEpochMilli(),
                    "auctioned", winning != null && winning.get("userId").getAsLong() == userId,
                    "skuDto", obj("id", r.sku.get("skuId").getAsLong(), "name", r.product.get("name").getAsString(),
                            "thumbnailPicUrl", url(server, r.product.get("image").getAsString()),
                            "salePrice", r.sku.get("price").getAsInt(), "delPrice", r.product.get("originalPrice").getAsInt())));
        }
        return obj("total", roundIds.size(), "items", items);
    }
}
