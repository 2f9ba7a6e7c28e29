package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 7 (checkout and pay): the order being confirmed (the cart rows marked for
 * purchase, purchaseNum > 0, the pending buy-now of product detail, or a won auction round; see
 * CartRoutes), its price with the user's coupons and
 * points, the pay channels, submitting it and paying it, and one address by id.
 * Prices are in fen. Coupons the user holds are "userCoupons" {id, userId, couponId, status: 20
 * unused, 21 used, 22 expired (CouponRoutes.state); orderId once used} over the coupon
 * definitions ("productCoupons", "cartCoupons", "newComerCoupons": {id, name, threshold,
 * faceValue, spuIds (none: every product)}). Points are the user's "integral", one point a fen,
 * changed through PointsRoutes.addPoints. An order ("orders") is {id, userId, orderNum, status
 * (1 to pay, 2 to send, 3 to receive, 4 done, 5 cancelled), createTime, expiredTime, payTime,
 * sendTime, completeTime, cancelTime (ms), address (a copy), comment, payMethod, plan, skus:
 * [{id, skuId, spuId, name, image, props, price, num}], totalSkuPrice, shipMoney, discountMoney,
 * userCouponId, pointsUsed, pointsMoney, payMoney, mailName, mailNo; auctionRoundId for a won
 * auction}. A payment ("payments", also read by WebRoutes' app/pay/report) is {id, userId,
 * orderId, amount, channel, plan, status "unpaid"/"paid"}; the Alipay and WeChat stand-ins never
 * pay, the app reports a payment.
 */
class CheckoutRoutes {
    static final long PAY_MILLIS = 30 * 60 * 1000L;
    /** A paid order ships an hour after payment (unless a refund is asked for meanwhile). */
    static final long SHIP_MILLIS = 3600 * 1000L;
    static final long AUTO_RECEIVE_MILLIS = 10 * 24 * 3600 * 1000L;
    /** The least an order can cost after points (one yuan). */
    static final long MIN_PAY = 100;
    static final int[] HUABEI_PLANS = {3, 6, 12};
    /** Huabei's fee on the whole amount, in thousandths, for 3, 6 and 12 instalments. */
    static final int[] HUABEI_FEE = {23, 45, 75};

    static void register(BackendServer server) {
        server.store.seed("Checkout");
        server.route("app/order/checkout", call -> Rsa.encrypt(BackendServer.GSON.toJson(checkout(server, call))));
        server.route("app/order/calcPayChannels", call -> calcPayChannels(server, call));
        server.route("app/order/submit", call -> submit(server, call));
        server.route("app/order/auction/checkout", call -> Rsa.encrypt(BackendServer.GSON.toJson(auctionCheckout(server, call))));
        server.route("app/order/auction/submit", call -> auctionSubmit(server, call));
        server.route("app/order/pay", CheckoutRoutes::pay);
        server.route("app/order/payed", call -> {
            JsonObject order = ownOrder(call, call.qLong("orderId", -1));
            JsonObject payment = lastPayment(call.store, order);
            if (payment == null) {
                throw new BackendServer.ApiError("未找到支付记录");
            }
            if (order.get("status").getAsInt() == 5) {
                throw new BackendServer.ApiError("订单已关闭");
            }
            payment.addProperty("status", "paid");
            if (order.get("status").getAsInt() == 1) {
                markPaid(order, payment);
            }
            return obj("id", payment.get("id").getAsLong());
        });
        server.route("app/address/info", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject address = call.store.byId("addresses", call.qLong("id", -1));
            if (address == null || address.get("userId").getAsLong() != userId) {
                throw new BackendServer.ApiError("地址不存在");
            }
            return addressBean(address);
        });
    }

    // ---- checkout and price ----

    /**
     * The order to confirm, priced with the best coupon: the user's cart rows marked for purchase
     * (buyNow "true", from the cart) or the user's pending buy-now (buyNow "false", from product
     * detail).
     */
    private static JsonObject checkout(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        long userId = user.get("id").getAsLong();
        List<long[]> items = new ArrayList<>();
        for (JsonObject row : call.store.find("true".equals(call.q("buyNow")) ? "cart" : "buyNow", c -> c.get("userId").getAsLong() == userId
                && c.get("purchaseNum").getAsInt() > 0)) {
            items.add(new long[]{row.get("skuId").getAsLong(), row.get("purchaseNum").getAsInt()});
        }
        if (items.isEmpty()) {
            throw new BackendServer.ApiError("请选择要购买的商品");
        }
        JsonObject quote = quote(server, call.store, user, items, -1, false);
        JsonObject address = defaultAddress(call.store, userId);
        quote.addProperty("userId", userId);
        quote.addProperty("mobile", user.get("mobile").getAsString());
        quote.addProperty("buyNow", "true".equals(call.q("buyNow")));
        quote.addProperty("addressId", address == null ? 0 : address.get("id").getAsLong());
        quote.add("address", address == null ? null : addressBean(address));
        return quote;
    }

    /** The price again for the chosen coupon (0 none) and points switch. */
    private static JsonObject calcPayChannels(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        JsonObject body = call.json();
        List<long[]> items = new ArrayList<>();
        if (body.has("cartSkus") && body.get("cartSkus").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("cartSkus")) {
                JsonObject s = e.getAsJsonObject();
                items.add(new long[]{s.get("skuId").getAsLong(), s.get("purchaseNum").getAsInt()});
            }
        }
        return quote(server, call.store, user, items, longOf(body, "couponId"), boolOf(body, "hasPointsDeductible"));
    }

    /**
     * Prices the items ([skuId, num]) for the user, a sku in a running flash-sale session at its
     * flash price and stock (ProductRoutes.secKill): the coupon is the held one with that id (-1
     * the best usable one, 0 none), then points when asked and allowed. Refuses unknown, off-sale
     * or short items and coupons the order can't use.
     */
    static JsonObject quote(BackendServer server, Store store, JsonObject user, List<long[]> items, long couponChoice, boolean usePoints) {
        if (items.isEmpty()) {
            throw new BackendServer.ApiError("请选择要购买的商品");
        }
        JsonArray skus = new JsonArray();
        long total = 0;
        for (long[] item : items) {
            JsonObject p = HomeRoutes.productOfSku(store, item[0]);
            if (p == null || !HomeRoutes.onSale(p)) {
                throw new BackendServer.ApiError("商品已下架");
            }
            JsonObject sku = HomeRoutes.sku(p, item[0]);
            JsonObject sk = ProductRoutes.secKill(store, item[0]);
            boolean flash = sk != null && sk.get("status").getAsInt() == 2;
            if (item[1] <= 0 || sku.get("stock").getAsLong() < item[1] || flash && sk.get("skStock").getAsLong() < item[1]) {
                throw new BackendServer.ApiError(p.get("name").getAsString() + " 库存不足");
            }
            long price = flash ? sk.get("skPrice").getAsLong() : sku.get("price").getAsLong();
            total += price * item[1];
            skus.add(obj("id", item[0], "spuId", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, p.get("image").getAsString()), "salePrice", price,
                    "num", (int) item[1], "isSeckill", flash, "propertyValueNames", propertyNames(sku)));
        }
        long userId = user.get("id").getAsLong();
        JsonArray available = new JsonArray();
        JsonArray unavailable = new JsonArray();
        JsonObject chosen = null;
        long chosenOff = 0;
        for (JsonObject held : heldCoupons(store, userId)) {
            JsonObject coupon = coupon(store, held.get("couponId").getAsLong());
            long threshold = coupon.get("threshold").getAsLong();
            long base = couponBase(coupon, skus);
            JsonObject bean = obj("id", held.get("id").getAsLong(), "couponId", coupon.get("id").getAsLong(),
                    "name", coupon.get("name").getAsString(), "faceValue", coupon.get("faceValue").getAsLong(),
                    "orderMoney", threshold,
                    "effectiveTime", held.has("effectiveTime") ? held.get("effectiveTime").getAsLong() : 0,
                    "failureTime", held.has("failureTime") ? held.get("failureTime").getAsLong() : 0,
                    "remark", threshold == 0 ? "无门槛使用" : "满" + yuan(threshold) + "元可用", "isSelect", 0);
            if (base > 0 && base >= threshold) {
                available.add(bean);
                long off = Math.min(base, coupon.get("faceValue").getAsLong());
                if (couponChoice == -1 ? off > chosenOff : couponChoice == held.get("id").getAsLong()) {
                    chosen = bean;
                    chosenOff = off;
                }
            } else {
                unavailable.add(bean);
            }
        }
        if (couponChoice > 0 && chosen == null) {
            throw new BackendServer.ApiError("该优惠券不可用");
        }
        long discount = chosen == null ? 0 : chosenOff;
        long afterCoupon = total - discount;
        long points = user.get("integral").getAsLong();
        long deductible = Math.max(0, Math.min(points, afterCoupon - MIN_PAY));
        int pointsStatus = points <= 0 ? 2 : deductible <= 0 ? 3 : 1;
        String pointsText = pointsStatus == 2 ? "暂无可用积分" : pointsStatus == 3 ? "订单金额过低，不可使用积分抵扣" : "";
        boolean usingPoints = pointsStatus == 1 && usePoints;
        long payMoney = afterCoupon - (usingPoints ? deductible : 0);
        return obj("frontOrderType", 1, "skus", skus, "totalSkuPrice", total, "shipMoney", 0,
                "couponId", chosen == null ? 0 : chosen.get("id").getAsLong(), "discountMoney", discount,
                "availableCoupons", available, "unavailableCoupons", unavailable,
                "points", points, "pointsDeductible", deductible, "pointsDeductibleMoney", deductible,
                "pointsDeductibleStatus", pointsStatus, "pointsDeductibleStatusContent", pointsText,
                "hasPointsDeductible", usingPoints, "payMoney", payMoney, "payChannels", payChannels(payMoney));
    }

    /** The user's coupons that can still be used (CouponRoutes.state unused) and whose definition is known. */
    static List<JsonObject> heldCoupons(Store store, long userId) {
        long now = System.currentTimeMillis();
        return store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && CouponRoutes.state(u, now) == CouponRoutes.UNUSED && coupon(store, u.get("couponId").getAsLong()) != null);
    }

    /** A coupon definition: a product, cart or new-comer coupon, or null. */
    static JsonObject coupon(Store store, long couponId) {
        for (String list : new String[]{"productCoupons", "cartCoupons", "newComerCoupons"}) {
            JsonObject c = store.byId(list, couponId);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The value of the priced items the coupon applies to: those of its spuIds, or all when it names none. */
    static long couponBase(JsonObject coupon, JsonArray skus) {
        JsonArray spuIds = coupon.has("spuIds") ? coupon.getAsJsonArray("spuIds") : new JsonArray();
        long base = 0;
        for (JsonElement e : skus) {
            JsonObject s = e.getAsJsonObject();
            if (spuIds.size() == 0 || spuIds.contains(s.get("spuId"))) {
                base += s.get("salePrice").getAsLong() * s.get("num").getAsLong();
            }
        }
        return base;
    }

    /**
     * WeChat, Alipay and, from 100 yuan, Huabei with its instalment plans (principal and fee per
     * instalment, rounded up to the fen).
     */
    static JsonArray payChannels(long payMoney) {
        JsonArray channels = new JsonArray();
        channels.add(obj("payMethod", 1, "channelName", "微信支付", "plans", new JsonArray()));
        channels.add(obj("payMethod", 2, "channelName", "支付宝", "plans", new JsonArray()));
        if (payMoney >= 10000) {
            JsonArray plans = new JsonArray();
            for (int i = 0; i < HUABEI_PLANS.length; i++) {
                int n = HUABEI_PLANS[i];
                long fee = (payMoney * HUABEI_FEE[i] + 999) / 1000;
                plans.add(obj("plan", n, "eachPrin", (payMoney + n - 1) / n, "eachFee", (fee + n - 1) / n,
                        "totalPay", payMoney + fee, "freeFeeRate", false, "isSelect", 0));
            }
            channels.add(obj("payMethod", 12, "channelName", "花呗分期", "plans", plans));
        }
        return channels;
    }

    // ---- submit and pay ----

    /**
     * Creates the order from the confirmed items at today's prices: takes the stock, the coupon
     * and the points, and, for an order from the cart (buyNow true), takes the bought items off
     * the user's cart.
     */
    private static Object submit(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        JsonObject body = call.json();
        JsonObject address = chosenAddress(call, body);
        List<long[]> items = new ArrayList<>();
        if (body.has("skus") && body.get("skus").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("skus")) {
                JsonObject s = e.getAsJsonObject();
                items.add(new long[]{s.get("id").getAsLong(), s.get("num").getAsInt()});
            }
        }
        JsonObject quote = quote(server, call.store, user, items, longOf(body, "couponId"), boolOf(body, "hasPointsDeductible"));
        JsonObject order = place(call.store, user, address, quote, body, boolOf(body, "buyNow"));
        return obj("id", order.get("id").getAsLong(), "orderNum", order.get("orderNum").getAsString(), "payMoney", order.get("payMoney").getAsLong());
    }

    /** The address the submit names, when it is the user's. */
    private static JsonObject chosenAddress(BackendServer.Call call, JsonObject body) {
        JsonObject address = call.store.byId("addresses", longOf(body, "addressId"));
        if (address == null || address.get("userId").getAsLong() != call.user().get("id").getAsLong()) {
            throw new BackendServer.ApiError("请选择收货地址");
        }
        return address;
    }

    /**
     * Stores the priced order, unpaid: takes the stock, the coupon and the points, and (for
     * orders from the cart) takes the bought items off the user's cart.
     */
    private static JsonObject place(Store store, JsonObject user, JsonObject address, JsonObject quote, JsonObject body, boolean fromCart) {
        long userId = user.get("id").getAsLong();
        long now = System.currentTimeMillis();
        JsonArray skus = new JsonArray();
        for (JsonElement e : quote.getAsJsonArray("skus")) {
            JsonObject q = e.getAsJsonObject();
            long skuId = q.get("id").getAsLong();
            int num = q.get("num").getAsInt();
            JsonObject p = HomeRoutes.productOfSku(store, skuId);
            JsonObject sku = HomeRoutes.sku(p, skuId);
            sku.addProperty("stock", sku.get("stock").getAsInt() - num);
            skus.add(obj("id", store.newId(), "skuId", skuId, "spuId", p.get("spuId").getAsLong(),
                    "name", p.get("name").getAsString(), "image", p.get("image").getAsString(),
                    "props", sku.get("props"), "price", q.get("salePrice").getAsLong(), "num", num));
            JsonObject row = fromCart ? store.first("cart", c -> c.get("userId").getAsLong() == userId && c.get("skuId").getAsLong() == skuId) : null;
            if (row != null) {
                row.addProperty("num", row.get("num").getAsInt() - num);
                row.addProperty("purchaseNum", 0);
                if (row.get("num").getAsInt() <= 0) {
                    store.list("cart").remove(row);
                }
            }
        }
        long userCouponId = quote.get("couponId").getAsLong();
        long pointsUsed = quote.get("hasPointsDeductible").getAsBoolean() ? quote.get("pointsDeductibleMoney").getAsLong() : 0;
        JsonObject order = obj("userId", userId, "status", 1, "createTime", now, "expiredTime", now + PAY_MILLIS,
                "address", addressBean(address), "comment", body.has("comment") ? body.get("comment").getAsString() : "",
                "payMethod", (int) longOf(body, "payMethod"), "plan", (int) longOf(body, "plan"), "skus", skus,
                "totalSkuPrice", quote.get("totalSkuPrice").getAsLong(), "shipMoney", quote.get("shipMoney").getAsLong(),
                "discountMoney", quote.get("discountMoney").getAsLong(), "userCouponId", userCouponId,
                "pointsUsed", pointsUsed, "pointsMoney", pointsUsed, "payMoney", quote.get("payMoney").getAsLong(),
                "mailName", "", "mailNo", "");
        store.add("orders", order);
        long orderId = order.get("id").getAsLong();
        order.addProperty("orderNum", "YX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + orderId);
        if (userCouponId != 0) {
            JsonObject held = store.byId("userCoupons", userCouponId);
            held.addProperty("status", 21);
            held.addProperty("orderId", orderId);
        }
        if (pointsUsed > 0) {
            PointsRoutes.addPoints(store, user, -pointsUsed, "订单抵扣 " + order.get("orderNum").getAsString());
        }
        return order;
    }

    // ---- a won auction ----

    /**
     * The won round's item, one at the winning price (AuctionRoutes.won refuses rounds not over,
     * not won by the user or already ordered); no coupons or points for an activity order.
     */
    static JsonObject auctionQuote(BackendServer server, Store store, JsonObject user, long roundId) {
        AuctionRoutes.Round r = AuctionRoutes.won(store, user, roundId);
        if (r.sku.get("stock").getAsInt() < 1) {
            throw new BackendServer.ApiError(r.product.get("name").getAsString() + " 库存不足");
        }
        long price = r.price();
        JsonArray skus = new JsonArray();
        skus.add(obj("id", r.sku.get("skuId").getAsLong(), "spuId", r.product.get("spuId").getAsLong(),
                "name", r.product.get("name").getAsString(), "thumbnailPicUrl", url(server, r.product.get("image").getAsString()),
                "salePrice", price, "num", 1, "isSeckill", false, "propertyValueNames", propertyNames(r.sku)));
        return obj("frontOrderType", 2, "auctionRoundId", r.id, "skus", skus, "totalSkuPrice", price, "shipMoney", 0,
                "couponId", 0, "discountMoney", 0, "availableCoupons", new JsonArray(), "unavailableCoupons", new JsonArray(),
                "points", 0, "pointsDeductible", 0, "pointsDeductibleMoney", 0, "pointsDeductibleStatus", 0,
                "pointsDeductibleStatusContent", "", "hasPointsDeductible", false, "payMoney", price, "payChannels", payChannels(price));
    }

    private static JsonObject auctionCheckout(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        long userId = user.get("id").getAsLong();
        JsonObject quote = auctionQuote(server, call.store, user, call.qLong("auctionRoundId", -1));
        JsonObject address = defaultAddress(call.store, userId);
        quote.addProperty("userId", userId);
        quote.addProperty("mobile", user.get("mobile").getAsString());
        quote.addProperty("addressId", address == null ? 0 : address.get("id").getAsLong());
        quote.add("address", address == null ? null : addressBean(address));
        return quote;
    }

    private static Object auctionSubmit(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        JsonObject body = call.json();
        JsonObject address = chosenAddress(call, body);
        JsonObject quote = auctionQuote(server, call.store, user, longOf(body, "auctionRoundId"));
        JsonObject order = place(call.store, user, address, quote, body, false);
        order.addProperty("auctionRoundId", quote.get("auctionRoundId").getAsLong());
        return obj("id", order.get("id").getAsLong(), "orderNum", order.get("orderNum").getAsString(), "payMoney", order.get("payMoney").getAsLong());
    }

    /**
     * Starts paying an unpaid order: a new payment record, and what the channel's app needs (the
     * signed order string for Alipay and Huabei, the prepay fields for WeChat).
     */
    static Object pay(BackendServer.Call call) {
        JsonObject body = call.json();
        JsonObject order = ownOrder(call, longOf(body, "orderId"));
        int status = order.get("status").getAsInt();
        if (status == 5) {
            throw new BackendServer.ApiError("订单已关闭");
        }
        if (status != 1) {
            throw new BackendServer.ApiError("订单已支付");
        }
        int method = (int) longOf(body, "payMethod");
        int plan = (int) longOf(body, "plan");
        long amount = order.get("payMoney").getAsLong();
        if (method != 1 && method != 2 && method != 12) {
            throw new BackendServer.ApiError("请选择支付方式");
        }
        if (method == 12 && !huabeiPlan(amount, plan)) {
            throw new BackendServer.ApiError("请选择花呗分期期数");
        }
        JsonObject payment = call.store.add("payments", obj("userId", order.get("userId").getAsLong(),
                "orderId", order.get("id").getAsLong(), "amount", amount, "channel", method, "plan", method == 12 ? plan : 0,
                "status", "unpaid", "createTime", System.currentTimeMillis()));
        order.addProperty("payMethod", method);
        order.addProperty("plan", method == 12 ? plan : 0);
        long payId = payment.get("id").getAsLong();
        String orderNum = order.get("orderNum").getAsString();
        if (method == 1) {
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + orderNum + payId;
            return obj("id", payId, "mchId", "1600000001", "prePayId", prepay, "nonceStr", nonce, "timeStamp", time,
                    "pk", "Sign=WXPay", "paySign", sha256("prepayid=" + prepay + "&noncestr=" + nonce + "&timestamp=" + time));
        }
        String content = "{\"out_trade_no\":\"" + orderNum + "-" + payId + "\",\"total_amount\":\"" + yuan(amount)
                + "\",\"subject\":\"小当严选订单 " + orderNum + "\"" + (method == 12 ? ",\"hb_fq_num\":\"" + plan + "\"" : "") + "}";
        String info = "app_id=2021000000000000&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        return obj("id", payId, "signOrderInfo", info + "&sign=" + sha256(info));
    }

    static boolean huabeiPlan(long amount, int plan) {
        for (JsonElement c : payChannels(amount)) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("plans")) {
                if (p.getAsJsonObject().get("plan").getAsInt() == plan) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- orders as time and payments move them ----

    /**
     * Brings the stored orders up to date (after-sales first, see AfterSaleRoutes.update): an
     * unpaid order whose payment was reported paid (app/pay/report) is paid, one past its pay
     * time is cancelled, a paid one with no refund open ships an hour after payment, and a
     * shipped one past its automatic receipt time is done.
     */
    static void update(Store store) {
        long now = System.currentTimeMillis();
        AfterSaleRoutes.update(store, now);
        for (JsonObject order : store.find("orders", o -> true)) {
            int status = order.get("status").getAsInt();
            if (status == 1) {
                JsonObject paid = store.first("payments", p -> p.get("orderId").getAsLong() == order.get("id").getAsLong()
                        && "paid".equals(p.get("status").getAsString()));
                if (paid != null) {
                    markPaid(order, paid);
                } else if (order.get("expiredTime").getAsLong() <= now) {
                    cancel(store, order, order.get("expiredTime").getAsLong());
                }
            } else if (status == 2 && order.get("payTime").getAsLong() + SHIP_MILLIS <= now
                    && !AfterSaleRoutes.hasOpen(store, order)) {
                long sendTime = Math.max(order.get("payTime").getAsLong() + SHIP_MILLIS, AfterSaleRoutes.lastClosed(store, order));
                order.addProperty("status", 3);
                order.addProperty("sendTime", sendTime);
                order.addProperty("mailName", "顺丰快递");
                order.addProperty("mailNo", "SF" + (1300000000000L + order.get("id").getAsLong()));
            } else if (status == 3 && order.get("sendTime").getAsLong() + AUTO_RECEIVE_MILLIS <= now) {
                order.addProperty("status", 4);
                order.addProperty("completeTime", order.get("sendTime").getAsLong() + AUTO_RECEIVE_MILLIS);
            }
        }
    }

    static void markPaid(JsonObject order, JsonObject payment) {
        order.addProperty("status", 2);
        order.addProperty("payTime", payment.has("payTime") ? payment.get("payTime").getAsLong() : System.currentTimeMillis());
        order.addProperty("payMethod", payment.get("channel").getAsInt());
        order.addProperty("plan", payment.has("plan") ? payment.get("plan").getAsInt() : 0);
    }

    /** Cancels an unpaid order: its stock, coupon and points go back. */
    static void cancel(Store store, JsonObject order, long time) {
        order.addProperty("status", 5);
        order.addProperty("cancelTime", time);
        for (JsonElement e : order.getAsJsonArray("skus")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = HomeRoutes.productOfSku(store, item.get("skuId").getAsLong());
            if (p != null) {
                JsonObject sku = HomeRoutes.sku(p, item.get("skuId").getAsLong());
                sku.addProperty("stock", sku.get("stock").getAsInt() + item.get("num").getAsInt());
            }
        }
        long userCouponId = order.get("userCouponId").getAsLong();
        JsonObject held = userCouponId == 0 ? null : store.byId("userCoupons", userCouponId);
        if (held != null) {
            held.addProperty("status", 20);
            held.remove("orderId");
        }
        long points = order.get("pointsUsed").getAsLong();
        JsonObject user = store.byId("users", order.get("userId").getAsLong());
        if (points > 0 && user != null) {
            PointsRoutes.addPoints(store, user, points, "订单取消退还 " + order.get("orderNum").getAsString());
        }
    }

    /** One of the logged-in user's orders, brought up to date, or the refusal. */
    static JsonObject ownOrder(BackendServer.Call call, long orderId) {
        long userId = call.user().get("id").getAsLong();
        update(call.store);
        JsonObject order = call.store.byId("orders", orderId);
        if (order == null || order.get("userId").getAsLong() != userId || order.has("deleted")) {
            throw new BackendServer.ApiError("订单不存在");
        }
        return order;
    }

    static JsonObject lastPayment(Store store, JsonObject order) {
        List<JsonObject> found = store.find("payments", p -> p.get("orderId").getAsLong() == order.get("id").getAsLong());
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    // ---- small helpers ----

    static JsonObject defaultAddress(Store store, long userId) {
        List<JsonObject> mine = store.find("addresses", a -> a.get("userId").getAsLong() == userId);
        for (JsonObject a : mine) {
            if (a.get("defaultAddr").getAsBoolean()) {
                return a;
            }
        }
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    static JsonObject addressBean(JsonObject a) {
        return obj("id", a.get("id").getAsLong(), "name", a.get("name").getAsString(), "mobile", a.get("mobile").getAsString(),
                "provinceName", a.get("provinceName").getAsString(), "cityName", a.get("cityName").getAsString(),
                "countyName", a.get("countyName").getAsString(), "address", a.get("address").getAsString());
    }

    /** A sku's properties as the app's [{k, v}]. */
    static JsonArray propertyNames(JsonObject sku) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : sku.getAsJsonObject("props").entrySet()) {
            out.add(obj("k", e.getKey(), "v", e.getValue().getAsString()));
        }
        return out;
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    static long longOf(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    static boolean boolOf(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    static String sha256(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
