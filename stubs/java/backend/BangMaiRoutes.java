/*
 * Serves the help-buy screens from an in-memory store instead of a real shop backend: item list,
 * banners, item detail, checkout, order creation, payment, orders and refunds, each routed by
 * register to a handler that reads the call and edits store records in place. Nearly every order
 * and refund handler first calls update, which advances orders and refunds by the clock, so
 * shipping, receipt, review and refund happen without any staff action. Payment is only simulated:
 * pay builds channel parameters locally, and report marks the payment paid and the item sold on
 * the app's say-so, with no check against a pay service.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 18 (help-buy, 帮买): the list of second-hand items sellers offer through
 * the shop (priced, sorted, paged), an item's inspection report and the shop's services, the
 * list screen's banners and float picture (by screen type), ordering an item, paying for it,
 * the help-buy orders (detail, cancel, confirm receipt, the tab of My orders, freight), and
 * refunds of them with photos (apply, detail, withdraw, send the goods back, the after-sale list).
 *
 * Items are "bangMaiProducts" {id, sort, name, salePrice (fen), evaluationLevel, status (2 on
 * sale, 3 sold), seller, pictures, defectiveItem / normalItem (the report)}; each is one piece,
 * sold to whoever pays first. Orders are "bangMaiOrders" {id, userId, orderNum, productId,
 * productPrice, payMoney, status (1 to pay, 2 to send, 3 to receive, 4 done, 5 closed),
 * statusDescription (why a closed order closed: 1 cancelled, 2 the item's price changed, 3 the
 * item was sold to someone else, 4 pay time ran out, 5 refunded), createTime, expiredTime,
 * payTime, sendTime, completeTime, cancelTime, address (a copy), buyerMessage, payMethod, plan,
 * mailName, mailNo}. Payments are the shared "payments" records {id, userId, orderId, amount,
 * channel, plan, status "unpaid"/"paid", createTime} plus the transId the app reports back.
 * Refunds are "bangMaiRefunds" {id, userId, orderId, refundType (1 refund of an unshipped order,
 * 2 return and refund), status (1 to review, 2 to send back, 3 sent back, 4 received, 5
 * refunded, 6 closed), closeStatus (1 withdrawn by the user), applyReason, description, pictures
 * (upload ids), refundFee, createTime, lastTime, mailName, mailNo, sendTime}. The shop's side
 * moves orders and refunds with time (update), as CheckoutRoutes and AfterSaleRoutes do for the
 * shop's own orders.
 */
class BangMaiRoutes {
    static final int ON_SALE = 2;
    static final int SOLD = 3;

    static void register(BackendServer server) {
        server.store.seed("BangMai");
        server.route("app/bangmai/list", call -> list(server, call));
        server.route("app/banner/list", call -> banners(server, call.store, call.qInt("type", 0)));
        server.route("app/float/info", call -> floatImage(server, call.store, call.qInt("type", 0)));
        server.route("app/bangmai/product/detail", call -> productDetail(server, product(call.store, call.qLong("id", -1))));
        server.route("app/bangmai/product/services", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : call.store.find("bangMaiServices", s -> true)) {
                out.add(obj("id", s.get("id").getAsLong(), "title", s.get("title").getAsString(), "descr", s.get("descr").getAsString()));
            }
            return out;
        });
        server.route("app/bangmai/order/checkout", call -> checkout(server, call));
        server.route("app/bangmai/order/create", call -> create(call));
        server.route("app/bangmai/order/pay", BangMaiRoutes::pay);
        server.route("app/bangmai/order/payed", call -> obj("id", report(call).get("id").getAsLong()));
        server.route("app/bangmai/order/payResult", call -> {
            report(call);
            return true;
        });
        server.route("app/bangmai/order/detail", call -> orderDetail(server, call.store, ownOrder(call, call.qLong("id", -1))));
        server.route("app/bangmai/order/cancel", call -> {
            JsonObject order = ownOrder(call, call.qLong("id", -1));
            if (order.get("status").getAsInt() != 1) {
                throw new BackendServer.ApiError("订单当前状态不可取消");
            }
            close(order, 1, System.currentTimeMillis());
            return true;
        });
        server.route("app/bangmai/order/confirm", call -> {
            JsonObject order = ownOrder(call, call.qLong("id", -1));
            if (order.get("status").getAsInt() != 3) {
                throw new BackendServer.ApiError("订单当前状态不可确认收货");
            }
            order.addProperty("status", 4);
            order.addProperty("completeTime", System.currentTimeMillis());
            return true;
        });
        server.route("app/bangmai/order/list", call -> orderList(server, call));
        server.route("app/bangmai/order/logistics", call -> {
            String id = call.q("orderId");
            JsonObject order = ownOrder(call, id != null && id.matches("\\d+") ? Long.parseLong(id) : -1);
            if (!order.has("sendTime")) {
                throw new BackendServer.ApiError("订单尚未发货");
            }
            return logistics(OrdersRoutes.traces(order.get("sendTime").getAsLong(), "深圳", order.getAsJsonObject("address")),
                    order.get("mailName").getAsString(), order.get("mailNo").getAsString());
        });
        server.route("app/bangmai/refund/apply", call -> encrypted(obj("id", apply(call).get("id").getAsLong())));
        server.route("app/bangmai/refund/detail", call -> encrypted(refundDetail(server, call.store, ownRefund(call, call.qLong("orderId", -1)))));
        server.route("app/bangmai/refund/cancel", call -> {
            JsonObject refund = ownRefund(call, call.qLong("orderId", -1));
            int status = refund.get("status").getAsInt();
            if (!isOpen(refund)) {
                throw new BackendServer.ApiError("该退款已结束");
            }
            if (status == 4) {
                throw new BackendServer.ApiError("商品已签收，退款处理中，不可撤销");
            }
            step(refund, 6, System.currentTimeMillis());
            refund.addProperty("closeStatus", 1);
            return true;
        });
        server.route("app/bangmai/refund/send", call -> {
            JsonObject form = form(call);
            JsonObject refund = ownRefund(call, CheckoutRoutes.longOf(form, "id"));
            if (refund.get("refundType").getAsInt() != 2 || refund.get("status").getAsInt() != 2) {
                throw new BackendServer.ApiError("当前退款状态不可寄回");
            }
            String mailName = text(form, "mailName");
            String mailNo = text(form, "mailNo");
            if (!Arrays.asList(AfterSaleRoutes.MAIL_NAMES).contains(mailName)) {
                throw new BackendServer.ApiError("请选择物流公司");
            }
            if (!mailNo.matches("[A-Za-z0-9]{8,20}")) {
                throw new BackendServer.ApiError("请填写正确的物流单号");
            }
            long now = System.currentTimeMillis();
            refund.addProperty("mailName", mailName);
            refund.addProperty("mailNo", mailNo);
            refund.addProperty("sendTime", now);
            step(refund, 3, now);
            return encrypted(obj("id", refund.get("id").getAsLong()));
        });
        server.route("app/bangmai/afterSale/list", call -> encrypted(afterSaleList(server, call)));
        server.route("app/bangmai/afterSale/logistics", call -> {
            long userId = call.user().get("id").getAsLong();
            update(call.store);
            JsonObject refund = call.store.byId("bangMaiRefunds", call.qLong("id", -1));
            if (refund == null || refund.get("userId").getAsLong() != userId) {
                throw new BackendServer.ApiError("退款记录不存在");
            }
            if (!refund.has("sendTime")) {
                throw new BackendServer.ApiError("商品尚未寄回");
            }
            JsonObject order = call.store.byId("bangMaiOrders", refund.get("orderId").getAsLong());
            return logistics(OrdersRoutes.traces(refund.get("sendTime").getAsLong(),
                    order.getAsJsonObject("address").get("cityName").getAsString(), AfterSaleRoutes.RETURN_ADDRESS),
                    refund.get("mailName").getAsString(), refund.get("mailNo").getAsString());
        });
    }

    // ---- the list screen ----

    /**
     * Items on sale within the price bounds (fen; null: none), by price when sortBy is
     * "salePrice" (isAsc) or else in the shop's order, one page (pageIndex from 1).
     */
    private static Object list(BackendServer server, BackendServer.Call call) {
        JsonObject body = call.json();
        JsonObject filter = body.has("filter") && body.get("filter").isJsonObject() ? body.getAsJsonObject("filter") : new JsonObject();
        Long min = filter.has("salePriceMin") && !filter.get("salePriceMin").isJsonNull() ? filter.get("salePriceMin").getAsLong() : null;
        Long max = filter.has("salePriceMax") && !filter.get("salePriceMax").isJsonNull() ? filter.get("salePriceMax").getAsLong() : null;
        if (min != null && max != null && min > max) {
            throw new BackendServer.ApiError("最低价不能高于最高价");
        }
        List<JsonObject> found = call.store.find("bangMaiProducts", p -> p.get("status").getAsInt() == ON_SALE
                && (min == null || p.get("salePrice").getAsLong() >= min) && (max == null || p.get("salePrice").getAsLong() <= max));
        String sortBy = body.has("sortBy") && !body.get("sortBy").isJsonNull() ? body.get("sortBy").getAsString() : "";
        if ("salePrice".equals(sortBy)) {
            Comparator<JsonObject> byPrice = Comparator.comparingLong(p -> p.get("salePrice").getAsLong());
            found.sort(CheckoutRoutes.boolOf(body, "isAsc") ? byPrice : byPrice.reversed());
        } else {
            found.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
        }
        int pageIndex = body.has("pageIndex") ? body.get("pageIndex").getAsInt() : 1;
        int pageSize = body.has("pageSize") && body.get("pageSize").getAsInt() > 0 ? body.get("pageSize").getAsInt() : 20;
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(found, pageIndex, pageSize)) {
            items.add(obj("id", p.get("id").getAsLong(), "name", p.get("name").getAsString(),
                    "salePrice", p.get("salePrice").getAsLong(), "evaluationLevel", p.get("evaluationLevel").getAsString(),
                    "detectPictureUrls", urls(server, p.getAsJsonArray("detectPictures")),
                    "sellerAvatar", url(server, p.get("sellerAvatar").getAsString()), "sellerName", p.get("sellerName").getAsString()));
        }
        return obj("total", found.size(), "items", items);
    }

    /** The banners of one screen type ("banners" bannerType), as the app's MineBannerResponse.DataBean. */
    private static JsonArray banners(BackendServer server, Store store, int type) {
        JsonArray out = new JsonArray();
        for (JsonObject b : RecycleRoutes.banners(store, type)) {
            boolean jump = b.get("contentType").getAsInt() == 1;
            long category = b.has("firstCategory") ? b.get("firstCategory").getAsLong() : 0;
            out.add(obj("id", b.get("id").getAsLong(), "bannerType", type, "title", b.get("title").getAsString(),
                    "bannerPicUrl", url(server, b.get("bannerPicUrl").getAsString()),
                    "contentType", b.get("contentType").getAsInt(), "jumpType", jump ? b.get("jumpType").getAsInt() : 0,
                    "jumpLine", jump ? RecycleRoutes.jumpLine(server, b) : "",
                    "firstCategory", category, "firstCategoryName", HomeRoutes.name(store, "categories", category),
                    "sort", b.get("sort").getAsInt(), "status", 1, "deleted", false, "videoDTO", RecycleRoutes.video(server, b)));
        }
        return out;
    }

    /** The float picture of one screen type ("floatImages" type); none: not visible. */
    private static JsonObject floatImage(BackendServer server, Store store, int type) {
        JsonObject f = store.first("floatImages", i -> i.get("type").getAsInt() == type);
        if (f == null) {
            return obj("visible", false, "pictureUrls", new JsonArray(), "redirectType", 0, "redirectUrl", "");
        }
        String redirect = f.get("redirectUrl").getAsString();
        return obj("visible", f.get("visible").getAsBoolean(), "pictureUrls", urls(server, f.getAsJsonArray("pictureUrls")),
                "redirectType", f.get("redirectType").getAsInt(), "redirectUrl", redirect.isEmpty() ? "" : url(server, redirect));
    }

    // ---- an item ----

    static JsonObject product(Store store, long id) {
        JsonObject p = store.byId("bangMaiProducts", id);
        if (p == null) {
            throw new BackendServer.ApiError("商品不存在");
        }
        return p;
    }

    /** The item with its inspection report, as the app's BangMaiDetailResponse.DataBean. */
    private static JsonObject productDetail(BackendServer server, JsonObject p) {
        return obj("name", p.get("name").getAsString(), "salePrice", p.get("salePrice").getAsLong(),
                "evaluationLevel", p.get("evaluationLevel").getAsString(), "status", p.get("status").getAsInt(),
                "detectPictureUrls", urls(server, p.getAsJsonArray("detectPictures")),
                "appendDetectPictureUrls", urls(server, p.getAsJsonArray("appendDetectPictures")),
                "sellerAvatar", url(server, p.get("sellerAvatar").getAsString()), "sellerName", p.get("sellerName").getAsString(),
                "defectiveItem", p.get("defectiveItem"), "normalItem", p.get("normalItem"));
    }

    private static JsonObject productBean(BackendServer server, JsonObject p) {
        return obj("id", p.get("id").getAsLong(), "name", p.get("name").getAsString(), "salePrice", p.get("salePrice").getAsLong(),
                "detectPictureUrls", urls(server, p.getAsJsonArray("detectPictures")),
                "sellerAvatar", url(server, p.get("sellerAvatar").getAsString()), "sellerName", p.get("sellerName").getAsString());
    }

    // ---- ordering and paying ----

    /** The order to confirm for one item on sale: its price, the user's default address, the pay channels. */
    private static Object checkout(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        update(call.store);
        JsonObject p = onSale(product(call.store, call.qLong("productId", -1)));
        long amount = p.get("salePrice").getAsLong();
        JsonObject address = CheckoutRoutes.defaultAddress(call.store, userId);
        return obj("amountPrice", amount, "defaultAddress", address == null ? null : CheckoutRoutes.addressBean(address),
                "product", productBean(server, p), "payChannels", payChannels(amount));
    }

    /**
     * Creates an unpaid order of the item at the price the user saw (BangMaiOrderCreateRequest);
     * the item stays on sale until someone pays.
     */
    private static Object create(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        update(call.store);
        JsonObject body = call.json();
        JsonObject address = call.store.byId("addresses", CheckoutRoutes.longOf(body, "addressId"));
        if (address == null || address.get("userId").getAsLong() != userId) {
            throw new BackendServer.ApiError("请选择收货地址");
        }
        JsonObject p = onSale(product(call.store, CheckoutRoutes.longOf(body, "productId")));
        long price = p.get("salePrice").getAsLong();
        if (CheckoutRoutes.longOf(body, "salePrice") != price) {
            throw new BackendServer.ApiError("商品价格已变动，请重新下单");
        }
        int method = (int) CheckoutRoutes.longOf(body, "payMethod");
        int plan = (int) CheckoutRoutes.longOf(body, "plan");
        checkMethod(method, plan, price);
        long now = System.currentTimeMillis();
        String message = body.has("buyerMessage") && !body.get("buyerMessage").isJsonNull() ? body.get("buyerMessage").getAsString().trim() : "";
        JsonObject order = call.store.add("bangMaiOrders", obj("userId", userId, "productId", p.get("id").getAsLong(),
                "productPrice", price, "payMoney", price, "status", 1, "statusDescription", 0,
                "createTime", now, "expiredTime", now + CheckoutRoutes.PAY_MILLIS, "address", CheckoutRoutes.addressBean(address),
                "buyerMessage", message, "payMethod", method, "plan", method == 12 ? plan : 0, "mailName", "", "mailNo", ""));
        order.addProperty("orderNum", "BM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + order.get("id").getAsLong());
        return obj("id", order.get("id").getAsLong(), "orderNum", order.get("orderNum").getAsString());
    }

    private static void checkMethod(int method, int plan, long amount) {
        if (method != 1 && method != 2 && method != 12) {
            throw new BackendServer.ApiError("请选择支付方式");
        }
        if (method == 12 && !CheckoutRoutes.huabeiPlan(amount, plan)) {
            throw new BackendServer.ApiError("请选择花呗分期期数");
        }
    }

    /**
     * Starts paying an unpaid order (PayRequest): a new payment record with its trade number, and
     * what the channel's app needs (the signed order string for Alipay and Huabei, the prepay
     * fields for WeChat).
     */
    private static Object pay(BackendServer.Call call) {
        JsonObject body = call.json();
        JsonObject order = ownOrder(call, CheckoutRoutes.longOf(body, "orderId"));
        int status = order.get("status").getAsInt();
        if (status == 5) {
            throw new BackendServer.ApiError("订单已关闭");
        }
        if (status != 1) {
            throw new BackendServer.ApiError("订单已支付");
        }
        int method = (int) CheckoutRoutes.longOf(body, "payMethod");
        int plan = (int) CheckoutRoutes.longOf(body, "plan");
        long amount = order.get("payMoney").getAsLong();
        checkMethod(method, plan, amount);
        JsonObject payment = call.store.add("payments", obj("userId", order.get("userId").getAsLong(),
                "orderId", order.get("id").getAsLong(), "amount", amount, "channel", method, "plan", method == 12 ? plan : 0,
                "status", "unpaid", "createTime", System.currentTimeMillis()));
        long payId = payment.get("id").getAsLong();
        String orderNum = order.get("orderNum").getAsString();
        String transId = orderNum + "-" + payId;
        payment.addProperty("transId", transId);
        order.addProperty("payMethod", method);
        order.addProperty("plan", method == 12 ? plan : 0);
        if (method == 1) {
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + orderNum + payId;
            // WeChat Pay's app payment signs appid, noncestr, package, partnerid, prepayid and
            // timestamp with the merchant API key. This paySign covers only three of those fields
            // and takes no key, and the response has no appid, so the WeChat SDK would not accept
            // these parameters.
            return obj("id", payId, "transId", transId, "mchId", "1600000001", "prePayId", prepay, "nonceStr", nonce,
                    "timeStamp", time, "pk", "Sign=WXPay",
                    "paySign", CheckoutRoutes.sha256("prepayid=" + prepay + "&noncestr=" + nonce + "&timestamp=" + time));
        }
        String content = "{\"out_trade_no\":\"" + transId + "\",\"total_amount\":\"" + CheckoutRoutes.yuan(amount)
                + "\",\"subject\":\"小当帮买订单 " + orderNum + "\"" + (method == 12 ? ",\"hb_fq_num\":\"" + plan + "\"" : "") + "}";
        // Alipay's app payment expects a sign_type field and an RSA2 signature made with the
        // merchant's private key. This order string has no sign_type, and its sign comes from
        // CheckoutRoutes.sha256 of the string alone, with no key, so the Alipay SDK would reject
        // it.
        String info = "app_id=2021000000000000&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        return obj("id", payId, "transId", transId, "signOrderInfo", info + "&sign=" + CheckoutRoutes.sha256(info));
    }

    /**
     * The app reporting the payment with that trade number paid (after the pay app answered
     * paid): the payment and its order are paid, and the item is sold.
     */
    private static JsonObject report(BackendServer.Call call) {
        JsonObject order = ownOrder(call, call.qLong("orderId", -1));
        String transId = call.q("transId") == null ? "" : call.q("transId");
        JsonObject payment = call.store.first("payments", p -> p.get("orderId").getAsLong() == order.get("id").getAsLong()
                && p.has("transId") && transId.equals(p.get("transId").getAsString()));
        if (payment == null) {
            throw new BackendServer.ApiError("未找到支付记录");
        }
        if (order.get("status").getAsInt() == 5) {
            throw new BackendServer.ApiError("订单已关闭");
        }
        if (!"paid".equals(payment.get("status").getAsString())) {
            payment.addProperty("status", "paid");
            payment.addProperty("payTime", System.currentTimeMillis());
        }
        if (order.get("status").getAsInt() == 1) {
            markPaid(call.store, order, payment);
        }
        return payment;
    }

    private static void markPaid(Store store, JsonObject order, JsonObject payment) {
        CheckoutRoutes.markPaid(order, payment);
        store.byId("bangMaiProducts", order.get("productId").getAsLong()).addProperty("status", SOLD);
    }

    private static JsonObject onSale(JsonObject p) {
        if (p.get("status").getAsInt() != ON_SALE) {
            throw new BackendServer.ApiError("该商品已售出");
        }
        return p;
    }

    /** The shop's pay channels for the amount, as the app's PayChannelsBean (a plan's instalment with its fee). */
    private static JsonArray payChannels(long amount) {
        JsonArray out = new JsonArray();
        for (JsonElement e : CheckoutRoutes.payChannels(amount)) {
            JsonArray plans = new JsonArray();
            for (JsonElement pe : e.getAsJsonObject().getAsJsonArray("plans")) {
                JsonObject plan = pe.getAsJsonObject();
                long fee = plan.get("eachFee").getAsLong();
                plans.add(obj("plan", plan.get("plan").getAsInt(), "eachPrinAndFee", plan.get("eachPrin").getAsLong() + fee,
                        "eachFee", fee, "isSelect", 0));
            }
            out.add(obj("payMethod", e.getAsJsonObject().get("payMethod").getAsInt(), "plans", plans));
        }
        return out;
    }

    // ---- orders ----

    /** One of the logged-in user's help-buy orders, brought up to date, or the refusal. */
    static JsonObject ownOrder(BackendServer.Call call, long id) {
        long userId = call.user().get("id").getAsLong();
        update(call.store);
        JsonObject order = call.store.byId("bangMaiOrders", id);
        if (order == null || order.get("userId").getAsLong() != userId) {
            throw new BackendServer.ApiError("订单不存在");
        }
        return order;
    }

    /** The user's help-buy orders in the asked state ("" all), newest first, one page. */
    private static Object orderList(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        update(call.store);
        String status = call.q("status") == null ? "" : call.q("status");
        List<JsonObject> found = call.store.find("bangMaiOrders", o -> o.get("userId").getAsLong() == userId
                && (status.isEmpty() || o.get("status").getAsString().equals(status)));
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 10))) {
            JsonObject p = call.store.byId("bangMaiProducts", o.get("productId").getAsLong());
            items.add(obj("id", o.get("id").getAsLong(), "orderNum", o.get("orderNum").getAsString(), "status", o.get("status").getAsInt(),
                    "name", p.get("name").getAsString(), "picUrl", firstPicture(server, p),
                    "productPrice", o.get("productPrice").getAsLong(), "payMoney", o.get("payMoney").getAsLong(),
                    "gmtCreated", o.get("createTime").getAsLong()));
        }
        return obj("total", found.size(), "items", items);
    }

    /** An order as the app's BangMaiOrderDetailResponse.DataBean; the pay channels while it is unpaid. */
    private static JsonObject orderDetail(BackendServer server, Store store, JsonObject order) {
        long now = System.currentTimeMillis();
        int status = order.get("status").getAsInt();
        JsonObject p = store.byId("bangMaiProducts", order.get("productId").getAsLong());
        JsonObject address = order.getAsJsonObject("address");
        JsonArray traces = order.has("sendTime") ? OrdersRoutes.traces(order.get("sendTime").getAsLong(), "深圳", address) : new JsonArray();
        return obj("id", order.get("id").getAsLong(), "orderNum", order.get("orderNum").getAsString(), "status", status,
                "statusDescription", order.get("statusDescription").getAsInt(), "afterSaleStatus", afterSaleStatus(store, order),
                "name", p.get("name").getAsString(), "productPrice", order.get("productPrice").getAsLong(),
                "amountPaid", order.get("payMoney").getAsLong(), "detectPictureUrls", urls(server, p.getAsJsonArray("detectPictures")),
                "sellerAvatar", url(server, p.get("sellerAvatar").getAsString()), "sellerName", p.get("sellerName").getAsString(),
                "buyerMessage", order.get("buyerMessage").getAsString(), "payMethod", order.get("payMethod").getAsInt(),
                "instalmentPlan", order.get("plan").getAsInt(), "gmtCreated", order.get("createTime").getAsLong(),
                "payTime", time(order, "payTime"), "sendTime", time(order, "sendTime"),
                "completeTime", time(order, "completeTime"), "cancelTime", time(order, "cancelTime"),
                "expireCountDown", status == 1 ? Math.max(0, order.get("expiredTime").getAsLong() - now) : 0,
                "expressCompany", order.get("mailName").getAsString(), "expressNo", order.get("mailNo").getAsString(),
                "latestTrace", traces.size() == 0 ? null : traces.get(traces.size() - 1),
                "consigneeName", address.get("name").getAsString(), "consigneePhone", address.get("mobile").getAsString(),
                "consigneeProvince", address.get("provinceName").getAsString(), "consigneeCity", address.get("cityName").getAsString(),
                "consigneeCounty", address.get("countyName").getAsString(), "consigneeAddress", address.get("address").getAsString(),
                "payChannels", status == 1 ? payChannels(order.get("payMoney").getAsLong()) : new JsonArray());
    }

    /** For a paid order not yet closed: 3 a refund is under way, 2 one can be asked for; else 0. */
    private static int afterSaleStatus(Store store, JsonObject order) {
        int status = order.get("status").getAsInt();
        if (status < 2 || status > 4) {
            return 0;
        }
        JsonObject refund = latestRefund(store, order.get("id").getAsLong());
        return refund != null && isOpen(refund) ? 3 : 2;
    }

    private static void close(JsonObject order, int why, long time) {
        order.addProperty("status", 5);
        order.addProperty("statusDescription", why);
        order.addProperty("cancelTime", time);
    }

    private static JsonObject logistics(JsonArray traces, String mailName, String mailNo) {
        String state = traces.size() == 0 ? "" : OrdersRoutes.actionName(traces.get(traces.size() - 1).getAsJsonObject().get("action").getAsString());
        return obj("state", state, "mailName", mailName, "mailNo", mailNo, "traces", traces);
    }

    // ---- refunds ----

    /**
     * A refund of a paid order (RSA form {applyReason, description, orderId, pictures}): of the
     * money only while unshipped, else a return; the photos are the user's finished uploads.
     */
    private static JsonObject apply(BackendServer.Call call) {
        JsonObject form = form(call);
        String orderId = text(form, "orderId");
        JsonObject order = ownOrder(call, orderId.matches("\\d+") ? Long.parseLong(orderId) : -1);
        long userId = order.get("userId").getAsLong();
        String reason = text(form, "applyReason");
        if (reason.isEmpty()) {
            throw new BackendServer.ApiError("请选择退款原因");
        }
        if (afterSaleStatus(call.store, order) == 0) {
            throw new BackendServer.ApiError("订单当前状态不可申请退款");
        }
        if (afterSaleStatus(call.store, order) == 3) {
            throw new BackendServer.ApiError("退款申请处理中，请勿重复提交");
        }
        JsonArray pictures = new JsonArray();
        if (form.has("pictures") && form.get("pictures").isJsonArray()) {
            for (JsonElement e : form.getAsJsonArray("pictures")) {
                JsonObject upload = call.store.byId("uploads", e.getAsLong());
                if (upload == null || upload.get("userId").getAsLong() != userId || !upload.get("done").getAsBoolean()) {
                    throw new BackendServer.ApiError("图片上传未完成");
                }
                pictures.add(upload.get("id").getAsLong());
            }
        }
        if (pictures.size() > 6) {
            throw new BackendServer.ApiError("最多上传6张图片");
        }
        long now = System.currentTimeMillis();
        return call.store.add("bangMaiRefunds", obj("userId", userId, "orderId", order.get("id").getAsLong(),
                "refundType", order.get("status").getAsInt() == 2 ? 1 : 2, "status", 1, "closeStatus", 0,
                "applyReason", reason, "description", text(form, "description"), "pictures", pictures,
                "refundFee", order.get("payMoney").getAsLong(), "createTime", now, "lastTime", now, "mailName", "", "mailNo", ""));
    }

    /** The latest refund of one of the user's orders (the refund screens ask by order), or the refusal. */
    private static JsonObject ownRefund(BackendServer.Call call, long orderId) {
        JsonObject order = ownOrder(call, orderId);
        JsonObject refund = latestRefund(call.store, order.get("id").getAsLong());
        if (refund == null) {
            throw new BackendServer.ApiError("退款记录不存在");
        }
        return refund;
    }

    private static JsonObject latestRefund(Store store, long orderId) {
        List<JsonObject> found = store.find("bangMaiRefunds", r -> r.get("orderId").getAsLong() == orderId);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** A refund as the app's BangMaiDrawBackDetailResponse.DataBean. */
    private static JsonObject refundDetail(BackendServer server, Store store, JsonObject refund) {
        JsonObject order = store.byId("bangMaiOrders", refund.get("orderId").getAsLong());
        JsonObject p = store.byId("bangMaiProducts", order.get("productId").getAsLong());
        JsonArray pictureUrls = new JsonArray();
        for (JsonElement e : refund.getAsJsonArray("pictures")) {
            pictureUrls.add(url(server, store.byId("uploads", e.getAsLong()).get("path").getAsString()));
        }
        JsonArray mailNames = new JsonArray();
        for (String m : AfterSaleRoutes.MAIL_NAMES) {
            mailNames.add(m);
        }
        JsonObject to = AfterSaleRoutes.RETURN_ADDRESS;
        boolean returning = refund.get("refundType").getAsInt() == 2 && refund.get("status").getAsInt() >= 2;
        JsonArray traces = refund.has("sendTime") ? OrdersRoutes.traces(refund.get("sendTime").getAsLong(),
                order.getAsJsonObject("address").get("cityName").getAsString(), to) : new JsonArray();
        return obj("id", refund.get("id").getAsLong(), "status", refund.get("status").getAsInt(),
                "closeStatus", refund.get("closeStatus").getAsInt(), "refundType", refund.get("refundType").getAsInt(),
                "refundFee", refund.get("refundFee").getAsLong(), "applyReason", refund.get("applyReason").getAsString(),
                "description", refund.get("description").getAsString(), "pictureUrls", pictureUrls, "rejectReason", "",
                "gmtCreated", refund.get("createTime").getAsLong(), "lastTime", refund.get("lastTime").getAsLong(),
                "receiveName", returning ? to.get("name").getAsString() : "",
                "receivePhone", returning ? to.get("mobile").getAsString() : "",
                "receiveAddress", returning ? to.get("provinceName").getAsString() + to.get("cityName").getAsString()
                        + to.get("countyName").getAsString() + to.get("address").getAsString() : "",
                "mailNames", mailNames, "mailName", refund.get("mailName").getAsString(), "mailNo", refund.get("mailNo").getAsString(),
                "trace", traces.size() == 0 ? null : traces.get(traces.size() - 1),
                "orderDTO", obj("orderNum", order.get("orderNum").getAsString(), "name", p.get("name").getAsString(),
                        "productPrice", order.get("productPrice").getAsLong(), "detectPictureUrls", urls(server, p.getAsJsonArray("detectPictures")),
                        "sellerAvatar", url(server, p.get("sellerAvatar").getAsString()), "sellerName", p.get("sellerName").getAsString()));
    }

    /** The user's help-buy refunds, one row per order (its latest refund; the row's id is the order's), newest first. */
    private static JsonObject afterSaleList(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        update(call.store);
        List<JsonObject> latest = call.store.find("bangMaiRefunds", r -> r.get("userId").getAsLong() == userId
                && latestRefund(call.store, r.get("orderId").getAsLong()) == r);
        latest.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        JsonObject body = call.json();
        int pageIndex = body.has("pageIndex") ? body.get("pageIndex").getAsInt() : 1;
        int pageSize = body.has("pageSize") && body.get("pageSize").getAsInt() > 0 ? body.get("pageSize").getAsInt() : 20;
        JsonArray items = new JsonArray();
        for (JsonObject r : Store.page(latest, pageIndex, pageSize)) {
            JsonObject order = call.store.byId("bangMaiOrders", r.get("orderId").getAsLong());
            JsonObject p = call.store.byId("bangMaiProducts", order.get("productId").getAsLong());
            items.add(obj("id", order.get("id").getAsLong(), "orderNum", order.get("orderNum").getAsString(),
                    "status", r.get("status").getAsInt(), "refundType", r.get("refundType").getAsInt(),
                    "refundFee", r.get("refundFee").getAsLong(), "gmtCreated", r.get("createTime").getAsLong(),
                    "name", p.get("name").getAsString(), "picUrl", firstPicture(server, p), "productPrice", order.get("productPrice").getAsLong()));
        }
        return obj("total", latest.size(), "items", items);
    }

    static boolean isOpen(JsonObject refund) {
        int status = refund.get("status").getAsInt();
        return status >= 1 && status <= 4;
    }

    private static void step(JsonObject refund, int status, long time) {
        refund.addProperty("status", status);
        refund.addProperty("lastTime", time);
    }

    // ---- the shop's side, moved by time ----

    /**
     * Brings help-buy orders and refunds up to date. A refund is reviewed half an hour after it
     * is asked for: an unshipped order's money goes back at once, a return waits for the goods,
     * which are received when their trace is signed for and refunded an hour later; a refunded
     * order closes and its item goes back on sale. An unpaid order is paid when its payment was
     * reported paid elsewhere (app/pay/report), and closes when its item was sold to someone
     * else, its price changed or its pay time ran out. A paid order with no refund under way
     * ships an hour after payment, and a shipped one is received by itself after ten days.
     */
    static void update(Store store) {
        long now = System.currentTimeMillis();
        for (JsonObject r : store.find("bangMaiRefunds", BangMaiRoutes::isOpen)) {
            JsonObject order = store.byId("bangMaiOrders", r.get("orderId").getAsLong());
            int status = r.get("status").getAsInt();
            long reviewAt = r.get("createTime").getAsLong() + AfterSaleRoutes.REVIEW_MILLIS;
            long refundAt = Long.MAX_VALUE;
            if (r.get("refundType").getAsInt() == 1) {
                refundAt = reviewAt;
            } else {
                if (status == 1 && reviewAt <= now) {
                    step(r, 2, reviewAt);
                }
                long receivedAt = r.has("sendTime") ? r.get("sendTime").getAsLong() + OrdersRoutes.TRACE_HOURS[4] * OrdersRoutes.HOUR : Long.MAX_VALUE;
                if (status == 3 && receivedAt <= now) {
                    step(r, 4, receivedAt);
                }
                if (receivedAt != Long.MAX_VALUE) {
                    refundAt = receivedAt + AfterSaleRoutes.REFUND_MILLIS;
                }
            }
            if (refundAt <= now) {
                step(r, 5, refundAt);
                close(order, 5, refundAt);
                store.byId("bangMaiProducts", order.get("productId").getAsLong()).addProperty("status", ON_SALE);
            }
        }
        for (JsonObject order : store.find("bangMaiOrders", o -> o.get("status").getAsInt() <= 3)) {
            int status = order.get("status").getAsInt();
            long id = order.get("id").getAsLong();
            if (status == 1) {
                JsonObject paid = store.first("payments", p -> p.get("orderId").getAsLong() == id && "paid".equals(p.get("status").getAsString()));
                JsonObject p = store.byId("bangMaiProducts", order.get("productId").getAsLong());
                if (paid != null && p.get("status").getAsInt() == ON_SALE) {
                    markPaid(store, order, paid);
                } else if (p.get("status").getAsInt() != ON_SALE) {
                    close(order, 3, now);
                } else if (p.get("salePrice").getAsLong() != order.get("productPrice").getAsLong()) {
                    close(order, 2, now);
                } else if (order.get("expiredTime").getAsLong() <= now) {
                    close(order, 4, order.get("expiredTime").getAsLong());
                }
            } else if (status == 2) {
                JsonObject refund = latestRefund(store, id);
                long shipAt = Math.max(order.get("payTime").getAsLong() + CheckoutRoutes.SHIP_MILLIS,
                        refund == null ? 0 : refund.get("lastTime").getAsLong());
                if ((refund == null || !isOpen(refund)) && shipAt <= now) {
                    order.addProperty("status", 3);
                    order.addProperty("sendTime", shipAt);
                    order.addProperty("mailName", "顺丰快递");
                    order.addProperty("mailNo", "SF" + (1400000000000L + id));
                }
            } else if (status == 3 && order.get("sendTime").getAsLong() + CheckoutRoutes.AUTO_RECEIVE_MILLIS <= now) {
                order.addProperty("status", 4);
                order.addProperty("completeTime", order.get("sendTime").getAsLong() + CheckoutRoutes.AUTO_RECEIVE_MILLIS);
            }
        }
    }

    // ---- small helpers ----

    /** The form a screen sent RSA-encrypted in a CommonRequest's "data". */
    private static JsonObject form(BackendServer.Call call) {
        JsonElement data = call.json().get("data");
        if (data == null || data.isJsonNull()) {
            throw new BackendServer.ApiError("请求参数错误");
        }
        return JsonParser.parseString(Rsa.decrypt(data.getAsString())).getAsJsonObject();
    }

    private static String encrypted(JsonObject data) {
        return Rsa.encrypt(BackendServer.GSON.toJson(data));
    }

    private static String text(JsonObject form, String key) {
        JsonElement v = form.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }

    private static JsonArray urls(BackendServer server, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) {
            out.add(url(server, e.getAsString()));
        }
        return out;
    }

    private static String firstPicture(BackendServer server, JsonObject p) {
        JsonArray pictures = p.getAsJsonArray("detectPictures");
        return pictures.size() == 0 ? "" : url(server, pictures.get(0).getAsString());
    }

    private static long time(JsonObject order, String key) {
        return order.has(key) ? order.get(key).getAsLong() : 0;
    }
}
