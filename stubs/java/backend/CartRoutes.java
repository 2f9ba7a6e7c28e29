package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of the shopping cart: the user's cart (list "cart": {id, userId, skuId, num,
 * purchaseNum}) split into valid items and invalid ones (product off sale or sku sold out), the
 * cart promotion flags, the recommendation channels, the price of the checked items with the best
 * cart coupon (list "cartCoupons"), adding (from product detail), changing counts, deleting and
 * clearing the invalid items.
 * purchaseNum marks the rows chosen for the next checkout (how many of each to buy): the cart's
 * checkout sends the chosen rows with purchaseNum, which unmarks the user's other rows; count
 * changes (purchaseNum 0) keep the marks. "Buy now" on product detail (an add with purchaseNum)
 * leaves the cart as it is: it replaces the user's pending buy-now ("buyNow": {userId, skuId,
 * purchaseNum}).
 */
class CartRoutes {
    static void register(BackendServer server) {
        server.store.seed("Cart");
        server.route("app/cart/list", call -> cartList(server, call));
        server.route("app/promotion/info", call -> {
            long userId = call.user().get("id").getAsLong();
            boolean newUser = call.store.find("orders", o -> o.get("userId").getAsLong() == userId).isEmpty();
            return obj("isNewUser", newUser, "couponStatus", call.store.list("cartCoupons").size() > 0);
        });
        server.route("app/recommend/channel", call -> recommend(server, call));
        server.route("app/cart/price", call -> price(call));
        server.route("app/cart/add", call -> change(call, true));
        server.route("app/cart/modify", call -> change(call, false));
        server.route("app/cart/delete", call -> {
            long userId = call.user().get("id").getAsLong();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : items(call)) {
                JsonObject row = row(call.store, userId, item.get("id").getAsLong());
                if (row != null) {
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                throw new BackendServer.ApiError("请选择要删除的商品");
            }
            rows.forEach(call.store.list("cart")::remove);
            return true;
        });
        server.route("app/cart/clearInvalid", call -> {
            long userId = call.user().get("id").getAsLong();
            List<JsonObject> invalid = call.store.find("cart", c -> c.get("userId").getAsLong() == userId && !valid(call.store, c));
            if (invalid.isEmpty()) {
                throw new BackendServer.ApiError("没有失效商品");
            }
            invalid.forEach(call.store.list("cart")::remove);
            return true;
        });
    }

    /** The body's items: CartListResponse.DataBean's validProducts [{id (skuId), num, purchaseNum}]. */
    private static List<JsonObject> items(BackendServer.Call call) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = call.json().get("validProducts");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonObject row(Store store, long userId, long skuId) {
        return store.first("cart", c -> c.get("userId").getAsLong() == userId && c.get("skuId").getAsLong() == skuId);
    }

    /** A row is valid while its product is on sale and its sku in stock. */
    private static boolean valid(Store store, JsonObject row) {
        JsonObject p = HomeRoutes.productOfSku(store, row.get("skuId").getAsLong());
        return HomeRoutes.onSale(p) && HomeRoutes.sku(p, row.get("skuId").getAsLong()).get("stock").getAsInt() > 0;
    }

    /**
     * Adds num of each sku to the user's cart (add: a new row when the sku is not there yet) or
     * changes a row's count by num (modify). A count must stay between 1 and the sku's stock.
     * Items with purchaseNum become the only rows marked for checkout; added with purchaseNum
     * (buy now) they become the user's pending buy-now instead. All items are checked before any
     * row changes.
     */
    private static Object change(BackendServer.Call call, boolean add) {
        long userId = call.user().get("id").getAsLong();
        List<JsonObject> items = items(call);
        if (items.isEmpty()) {
            throw new BackendServer.ApiError("请选择商品");
        }
        List<int[]> counts = new ArrayList<>();
        boolean marks = false;
        for (JsonObject item : items) {
            long skuId = item.get("id").getAsLong();
            int num = item.has("num") ? item.get("num").getAsInt() : 0;
            int purchaseNum = item.has("purchaseNum") ? item.get("purchaseNum").getAsInt() : 0;
            JsonObject p = HomeRoutes.productOfSku(call.store, skuId);
            if (p == null) {
                throw new BackendServer.ApiError("商品不存在");
            }
            JsonObject row = row(call.store, userId, skuId);
            if (!HomeRoutes.onSale(p)) {
                throw new BackendServer.ApiError("商品已下架");
            }
            int stock = HomeRoutes.sku(p, skuId).get("stock").getAsInt();
            int now = row == null ? 0 : row.get("num").getAsInt();
            if (!add && row == null) {
                throw new BackendServer.ApiError("购物车中没有该商品");
            }
            int next = add && purchaseNum > 0 ? purchaseNum : now + num;
            if (next > stock || purchaseNum > stock) {
                throw new BackendServer.ApiError("库存不足");
            }
            if (next < 1) {
                throw new BackendServer.ApiError("最少购买一件哦！");
            }
            counts.add(new int[]{next, purchaseNum});
            marks |= purchaseNum > 0;
        }
        if (add && marks) {
            call.store.find("buyNow", b -> b.get("userId").getAsLong() == userId).forEach(call.store.list("buyNow")::remove);
            for (int i = 0; i < items.size(); i++) {
                call.store.add("buyNow", obj("userId", userId, "skuId", items.get(i).get("id").getAsLong(), "purchaseNum", counts.get(i)[1]));
            }
            return true;
        }
        if (marks) {
            call.store.find("cart", c -> c.get("userId").getAsLong() == userId).forEach(c -> c.addProperty("purchaseNum", 0));
        }
        for (int i = 0; i < items.size(); i++) {
            long skuId = items.get(i).get("id").getAsLong();
            JsonObject row = row(call.store, userId, skuId);
            if (row == null) {
                row = call.store.add("cart", obj("userId", userId, "skuId", skuId, "num", 0, "purchaseNum", 0));
            }
            int next = counts.get(i)[0];
            int purchaseNum = counts.get(i)[1];
            row.addProperty("num", next);
            if (purchaseNum > 0) {
                row.addProperty("purchaseNum", purchaseNum);
            } else if (row.get("purchaseNum").getAsInt() > next) {
                row.addProperty("purchaseNum", next);
            }
        }
        return true;
    }

    private static Object cartList(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        List<JsonObject> rows = call.store.find("cart", c -> c.get("userId").getAsLong() == userId);
        rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("id").getAsLong()).reversed());
        for (JsonObject row : rows) {
            long skuId = row.get("skuId").getAsLong();
            JsonObject p = HomeRoutes.productOfSku(call.store, skuId);
            JsonObject sku = HomeRoutes.sku(p, skuId);
            JsonObject item = obj("id", skuId, "spuId", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, p.get("image").getAsString()), "propertyDesc", HomeRoutes.spec(sku),
                    "salePrice", sku.get("price").getAsLong());
            if (HomeRoutes.onSale(p) && sku.get("stock").getAsInt() > 0) {
                item.addProperty("num", row.get("num").getAsInt());
                item.addProperty("purchaseNum", row.get("purchaseNum").getAsInt());
                item.addProperty("stock", sku.get("stock").getAsInt());
                item.addProperty("check", false);
                valid.add(item);
            } else {
                invalid.add(item);
            }
        }
        return obj("validProducts", valid, "invalidProducts", invalid);
    }

    /** The channel's recommendation groups, each with its products still on sale. */
    private static Object recommend(BackendServer server, BackendServer.Call call) {
        int channel = call.qInt("channel", 0);
        List<JsonObject> groups = call.store.find("recommendChannels", g -> g.get("channel").getAsInt() == channel);
        groups.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            JsonArray products = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("spuIds")) {
                JsonObject p = HomeRoutes.product(call.store, id.getAsLong());
                if (p != null && HomeRoutes.onSale(p)) {
                    products.add(productDto(server, call.store, p));
                }
            }
            out.add(obj("id", g.get("id").getAsLong(), "sort", g.get("sort").getAsInt(), "title", g.get("title").getAsString(),
                    "typographyStyles", g.get("typographyStyles").getAsInt(), "productDTOS", products));
        }
        return out;
    }

    /** A product as the recommendation lists show it (prices in fen). */
    static JsonObject productDto(BackendServer server, Store store, JsonObject p) {
        long price = HomeRoutes.listPrice(p);
        long original = p.get("originalPrice").getAsLong();
        String image = url(server, p.get("image").getAsString());
        JsonArray pictures = new JsonArray();
        pictures.add(image);
        return obj("id", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                "thumbnailPicUrl", image, "coverPicUrl", image, "carouselPicUrl", pictures,
                "actualPrice", price, "salePrice", price, "delPrice", original, "discounts", original - price,
                "minSaleStockCount", HomeRoutes.stock(p), "minStockCount", HomeRoutes.stock(p),
                "totalSaleCount", p.get("sales").getAsInt(), "realSaleCount", p.get("sales").getAsInt(),
                "firstCategory", p.get("categoryId").getAsInt(),
                "firstCategoryName", HomeRoutes.name(store, "categories", p.get("categoryId").getAsLong()),
                "supplierName", "小当严选", "status", 1, "freeShip", true, "isSkSpu", false,
                "tags", p.get("tags"), "coupons", new JsonArray(), "carouselPics", new JsonArray(),
                "noShipProvince", new JsonArray(), "noShipProvinceName", new JsonArray());
    }

    /**
     * The checked items' total ([{skuId, num}] in the body) less the biggest cart coupon it
     * reaches; isExistCoupon says the user already holds that coupon (list "userCoupons").
     */
    private static Object price(BackendServer.Call call) {
        long amount = 0;
        if (call.body != null && call.body.isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray()) {
                long skuId = e.getAsJsonObject().get("skuId").getAsLong();
                JsonObject p = HomeRoutes.productOfSku(call.store, skuId);
                if (p == null) {
                    throw new BackendServer.ApiError("商品不存在");
                }
                amount += HomeRoutes.sku(p, skuId).get("price").getAsLong() * e.getAsJsonObject().get("num").getAsInt();
            }
        }
        long total = amount;
        JsonObject best = null;
        for (JsonObject c : call.store.find("cartCoupons", c -> c.get("threshold").getAsLong() <= total)) {
            if (best == null || c.get("faceValue").getAsLong() > best.get("faceValue").getAsLong()) {
                best = c;
            }
        }
        if (best == null) {
            return obj("amountPrice", amount, "discount", 0, "couponId", 0, "isExistCoupon", false);
        }
        long couponId = best.get("id").getAsLong();
        JsonObject user = call.userOrNull();
        boolean held = user != null && call.store.first("userCoupons", u -> u.get("userId").getAsLong() == user.get("id").getAsLong()
                && u.get("couponId").getAsLong() == couponId) != null;
        long discount = best.get("faceValue").getAsLong();
        return obj("amountPrice", amount - discount, "discount", discount, "couponId", couponId, "isExistCoupon", held);
    }
}
