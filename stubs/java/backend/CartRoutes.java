package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of the shopping cart at its load: the user's cart (list "cart": {id, userId,
 * skuId, num, purchaseNum}) split into valid items and invalid ones (product off sale or sku
 * sold out), the cart promotion flags, the recommendation channels, and the price of the checked
 * items with the best cart coupon (list "cartCoupons").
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
