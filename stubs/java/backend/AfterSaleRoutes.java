/*
 * The shop's side is played by the clock through update. Each application is approved a fixed 30
 * minutes after it is made, and none is rejected: status 3 of a whole-order refund and
 * rejectReason are never set here. Returned goods count as received once a computed trace time
 * passes, and refunds are marked done an hour later. No staff review, carrier or payment refund
 * takes place.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 10 (after-sale and refunds): applying for a refund of a paid order,
 * withdrawing it, the user's after-sale records (paged, RSA-encrypted), one record's detail with
 * its log, withdrawing a record, sending returned goods back and the return parcel's trace.
 * Records are "afterSales" {id, userId, orderId, serviceType (1 refund of a whole unshipped
 * order, 2 return of shipped goods), refundType (1 refund only, 2 return and refund), status,
 * closeStatus (1 withdrawn by the user), applyReason, refundFee (fen), items [{orderSkuId, num}],
 * createTime, lastTime, mailName, mailNo, sendTime, logs [{time, record}]}. Whole-order refunds
 * are 1 applied, 2 withdrawn, 3 rejected, 4 refunded; returns are 1 to review, 2 to send back,
 * 3 sent, 4 received, 5 refunded, 6 closed. The shop's side moves them with time (update):
 * it reviews an application half an hour after it is made, receives returned goods when their
 * trace is signed for, and refunds an hour after that.
 */
class AfterSaleRoutes {
    static final long REVIEW_MILLIS = 30 * 60 * 1000L;
    static final long REFUND_MILLIS = 3600 * 1000L;
    static final int PAGE_SIZE = 20;
    /** Where returned goods go. */
    static final JsonObject RETURN_ADDRESS = obj("name", "小当售后", "mobile", "4000000000", "provinceName", "广东省",
            "cityName", "深圳市", "countyName", "宝安区", "address", "福永街道小当回收售后中心");
    static final String[] MAIL_NAMES = {"顺丰快递", "EMS", "中通", "圆通", "申通", "韵达", "极兔", "中国邮政"};

    static void register(BackendServer server) {
        server.route("app/order/refund/apply", AfterSaleRoutes::apply);
        server.route("app/order/refund/cancel", call -> {
            JsonObject order = CheckoutRoutes.ownOrder(call, call.qLong("orderId", -1));
            JsonObject open = call.store.first("afterSales", a -> of(a, order) && isOpen(a));
            if (open == null) {
                throw new BackendServer.ApiError("没有处理中的退款申请");
            }
            withdraw(open);
            return true;
        });
        server.route("app/afterSale/list", call -> {
            long userId = call.user().get("id").getAsLong();
            CheckoutRoutes.update(call.store);
            List<JsonObject> mine = call.store.find("afterSales", a -> a.get("userId").getAsLong() == userId);
            mine.sort(Comparator.comparingLong((JsonObject a) -> a.get("createTime").getAsLong()).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject a : Store.page(mine, call.qInt("pageNum", 1), PAGE_SIZE)) {
                JsonObject order = call.store.byId("orders", a.get("orderId").getAsLong());
                items.add(obj("id", a.get("id").getAsLong(), "orderId", order.get("id").getAsLong(),
                        "orderNum", order.get("orderNum").getAsString(), "serviceType", a.get("serviceType").getAsInt(),
                        "status", a.get("status").getAsInt(), "refundType", a.get("refundType").getAsInt(),
                        "refundFee", a.get("refundFee").getAsLong(), "gmtCreated", a.get("createTime").getAsLong(),
                        "skus", skus(server, order, a)));
            }
            return Rsa.encrypt(BackendServer.GSON.toJson(obj("total", mine.size(), "items", items)));
        });
        server.route("app/afterSale/detail", call -> Rsa.encrypt(BackendServer.GSON.toJson(detail(server, call, own(call, call.qLong("id", -1))))));
        server.route("app/afterSale/cancel", call -> {
            JsonObject a = own(call, call.qLong("id", -1));
            if (!isOpen(a)) {
                throw new BackendServer.ApiError("该售后已结束");
            }
            withdraw(a);
            return true;
        });
        server.route("app/afterSale/send", call -> {
            JsonElement data = call.json().get("data");
            if (data == null || data.isJsonNull()) {
                throw new BackendServer.ApiError("请求参数错误");
            }
            JsonObject form = JsonParser.parseString(Rsa.decrypt(data.getAsString())).getAsJsonObject();
            JsonObject a = own(call, CheckoutRoutes.longOf(form, "id"));
            if (a.get("serviceType").getAsInt() != 2 || a.get("status").getAsInt() != 2) {
                throw new BackendServer.ApiError("当前售后状态不可寄回");
            }
            String mailName = form.has("mailName") ? form.get("mailName").getAsString().trim() : "";
            String mailNo = form.has("mailNo") ? form.get("mailNo").getAsString().trim() : "";
            if (!java.util.Arrays.asList(MAIL_NAMES).contains(mailName)) {
                throw new BackendServer.ApiError("请选择物流公司");
            }
            if (!mailNo.matches("[A-Za-z0-9]{8,20}")) {
                throw new BackendServer.ApiError("请填写正确的物流单号");
            }
            long now = System.currentTimeMillis();
            a.addProperty("mailName", mailName);
            a.addProperty("mailNo", mailNo);
            a.addProperty("sendTime", now);
            step(a, 3, now, "商品已寄回：" + mailName + " " + mailNo);
            return Rsa.encrypt(BackendServer.GSON.toJson(obj("id", a.get("id").getAsLong())));
        });
        server.route("app/afterSale/logistics", call -> {
            JsonObject a = own(call, call.qLong("id", -1));
            if (!a.has("sendTime")) {
                throw new BackendServer.ApiError("商品尚未寄回");
            }
            JsonObject order = call.store.byId("orders", a.get("orderId").getAsLong());
            String from = order.getAsJsonObject("address").get("cityName").getAsString();
            JsonArray traces = OrdersRoutes.traces(a.get("sendTime").getAsLong(), a.get("mailName").getAsString(), from, RETURN_ADDRESS);
            String state = traces.size() == 0 ? "" : OrdersRoutes.actionName(traces.get(traces.size() - 1).getAsJsonObject().get("action").getAsString());
            return obj("state", state, "mailName", a.get("mailName").getAsString(), "mailNo", a.get("mailNo").getAsString(), "traces", traces);
        });
    }

    /**
     * A refund of the order (DrawBackRequest {orderId, applyReason}): of the whole order while it
     * is unshipped, of the goods not yet refunded once shipped, for what was paid for them.
     */
    private static Object apply(BackendServer.Call call) {
        JsonObject body = call.json();
        JsonObject order = CheckoutRoutes.ownOrder(call, CheckoutRoutes.longOf(body, "orderId"));
        String reason = body.has("applyReason") && !body.get("applyReason").isJsonNull() ? body.get("applyReason").getAsString().trim() : "";
        if (reason.isEmpty()) {
            throw new BackendServer.ApiError("请填写退款原因！");
        }
        int status = order.get("status").getAsInt();
        if (status != 2 && status != 3 && status != 4) {
            throw new BackendServer.ApiError("订单当前状态不可申请退款");
        }
        if (hasOpen(call.store, order)) {
            throw new BackendServer.ApiError("退款申请处理中，请勿重复提交");
        }
        JsonArray items = new JsonArray();
        long value = 0;
        for (JsonElement e : order.getAsJsonArray("skus")) {
            JsonObject item = e.getAsJsonObject();
            int left = refundable(call.store, order, item);
            if (left > 0) {
                items.add(obj("orderSkuId", item.get("id").getAsLong(), "num", left));
                value += item.get("price").getAsLong() * left;
            }
        }
        if (items.size() == 0) {
            throw new BackendServer.ApiError("该订单已无可退款商品");
        }
        long payMoney = order.get("payMoney").getAsLong();
        long fee = Math.min(payMoney - refundedFee(call.store, order), payMoney * value / order.get("totalSkuPrice").getAsLong());
        long now = System.currentTimeMillis();
        boolean whole = status == 2;
        JsonObject a = obj("userId", order.get("userId").getAsLong(), "orderId", order.get("id").getAsLong(),
                "serviceType", whole ? 1 : 2, "refundType", whole ? 1 : 2, "status", 1, "closeStatus", 0,
                "applyReason", reason, "refundFee", fee, "items", items, "createTime", now, "lastTime", now,
                "mailName", "", "mailNo", "", "logs", new JsonArray());
        call.store.add("afterSales", a);
        log(a, now, "提交" + (whole ? "退款" : "退货退款") + "申请，原因：" + reason + "，退款金额：￥" + CheckoutRoutes.yuan(fee));
        return a.get("id").getAsLong();
    }

    /** The record as the app's AfterSalesDetailResponse.DataBean. */
    private static JsonObject detail(BackendServer server, BackendServer.Call call, JsonObject a) {
        JsonObject order = call.store.byId("orders", a.get("orderId").getAsLong());
        JsonObject user = call.user();
        JsonObject orderDto = OrdersRoutes.detail(server, call.store, order, false);
        JsonArray logs = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("logs")) {
            JsonObject l = e.getAsJsonObject();
            logs.add(obj("id", l.get("id").getAsLong(), "orderAfterSalesId", a.get("id").getAsLong(),
                    "record", l.get("record").getAsString()));
        }
        boolean returning = a.get("serviceType").getAsInt() == 2 && a.get("status").getAsInt() >= 2;
        JsonArray traces = a.has("sendTime") ? OrdersRoutes.traces(a.get("sendTime").getAsLong(),
                a.get("mailName").getAsString(), order.getAsJsonObject("address").get("cityName").getAsString(), RETURN_ADDRESS) : new JsonArray();
        JsonArray mailNames = new JsonArray();
        for (String m : MAIL_NAMES) {
            mailNames.add(m);
        }
        JsonObject first = a.getAsJsonArray("items").get(0).getAsJsonObject();
        int num = 0;
        for (JsonElement e : a.getAsJsonArray("items")) {
            num += e.getAsJsonObject().get("num").getAsInt();
        }
        return obj("id", a.get("id").getAsLong(), "orderId", order.get("id").getAsLong(), "orderNum", order.get("orderNum").getAsString(),
                "orderSkuId", first.get("orderSkuId").getAsLong(), "userId", user.get("id").getAsLong(),
                "nickName", user.get("nickName").getAsString(), "phone", user.get("mobile").getAsString(),
                "serviceType", a.get("serviceType").getAsInt(), "refundType", a.get("refundType").getAsInt(),
                "status", a.get("status").getAsInt(), "closeStatus", a.get("closeStatus").getAsInt(),
                "refundStatus", a.get("status").getAsInt(), "applyReason", a.get("applyReason").getAsString(),
                "description", "", "refundFee", a.get("refundFee").getAsLong(), "num", num,
                "gmtCreated", a.get("createTime").getAsLong(), "lastTime", a.get("lastTime").getAsLong(),
                "mailName", a.get("mailName").getAsString(), "mailNo", a.get("mailNo").getAsString(), "mailNames", mailNames,
                "receiveName", returning ? RETURN_ADDRESS.get("name").getAsString() : "",
                "receivePhone", returning ? RETURN_ADDRESS.get("mobile").getAsString() : "",
                "receiveAddress", returning ? RETURN_ADDRESS.get("provinceName").getAsString() + RETURN_ADDRESS.get("cityName").getAsString()
                        + RETURN_ADDRESS.get("countyName").getAsString() + RETURN_ADDRESS.get("address").getAsString() : "",
                "rejectReason", a.has("rejectReason") ? a.get("rejectReason").getAsString() : "",
                "trace", traces.size() == 0 ? null : traces.get(traces.size() - 1),
                "orderDto", orderDto, "skus", skus(server, order, a), "orderAfterSalesLogs", logs,
                "pictureUrls", new JsonArray(), "pictures", new JsonArray());
    }

    /** The record's goods as the app's after-sale SkusBean. */
    private static JsonArray skus(BackendServer server, JsonObject order, JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("items")) {
            JsonObject item = OrdersRoutes.orderSku(order, e.getAsJsonObject().get("orderSkuId").getAsLong());
            out.add(obj("id", item.get("id").getAsLong(), "orderId", order.get("id").getAsLong(),
                    "skuId", item.get("skuId").getAsLong(), "spuId", item.get("spuId").getAsLong(),
                    "name", item.get("name").getAsString(), "thumbnailPicUrl", url(server, item.get("image").getAsString()),
                    "salePrice", item.get("price").getAsLong(), "num", e.getAsJsonObject().get("num").getAsInt(),
                    "propertyValueNames", CheckoutRoutes.propertyNames(item)));
        }
        return out;
    }

    /** One of the logged-in user's after-sale records, brought up to date, or the refusal. */
    private static JsonObject own(BackendServer.Call call, long id) {
        long userId = call.user().get("id").getAsLong();
        CheckoutRoutes.update(call.store);
        JsonObject a = call.store.byId("afterSales", id);
        if (a == null || a.get("userId").getAsLong() != userId) {
            throw new BackendServer.ApiError("售后记录不存在");
        }
        return a;
    }

    // ---- the shop's side, moved by time ----

    /**
     * Reviews applications half an hour after they are made (a whole-order refund is refunded at
     * once: the order closes as refunded, its stock and points go back; a return waits for the
     * goods), receives returned goods when their trace is signed for and refunds them an hour
     * later.
     */
    static void update(Store store, long now) {
        for (JsonObject a : store.find("afterSales", AfterSaleRoutes::isOpen)) {
            JsonObject order = store.byId("orders", a.get("orderId").getAsLong());
            int status = a.get("status").getAsInt();
            long reviewAt = a.get("createTime").getAsLong() + REVIEW_MILLIS;
            if (a.get("serviceType").getAsInt() == 1) {
                if (reviewAt <= now) {
                    step(a, 4, reviewAt, "审核通过，已退款：￥" + CheckoutRoutes.yuan(a.get("refundFee").getAsLong()));
                    order.addProperty("status", 4);
                    order.addProperty("completeTime", reviewAt);
                    giveBack(store, order, a);
                }
                continue;
            }
            if (status == 1 && reviewAt <= now) {
                step(a, 2, reviewAt, "审核通过，请将商品寄回：" + RETURN_ADDRESS.get("cityName").getAsString()
                        + RETURN_ADDRESS.get("address").getAsString());
                status = 2;
            }
            // Receipt is not reported by a carrier. It is taken as the send time plus the fourth
            // trace step's hours. That time passes on its own, whatever mail number was entered.
            long receivedAt = a.has("sendTime") ? a.get("sendTime").getAsLong() + OrdersRoutes.TRACE_HOURS[4] * OrdersRoutes.HOUR : Long.MAX_VALUE;
            if (status == 3 && receivedAt <= now) {
                step(a, 4, receivedAt, "退回商品已签收");
                status = 4;
            }
            if (status == 4 && receivedAt + REFUND_MILLIS <= now) {
                step(a, 5, receivedAt + REFUND_MILLIS, "已退款：￥" + CheckoutRoutes.yuan(a.get("refundFee").getAsLong()));
                giveBack(store, order, a);
            }
        }
    }

    /** A refund made: the goods' stock goes back, and the points the order used once it is wholly refunded. */
    private static void giveBack(Store store, JsonObject order, JsonObject a) {
        for (JsonElement e : a.getAsJsonArray("items")) {
            JsonObject item = OrdersRoutes.orderSku(order, e.getAsJsonObject().get("orderSkuId").getAsLong());
            JsonObject p = HomeRoutes.productOfSku(store, item.get("skuId").getAsLong());
            if (p != null) {
                JsonObject sku = HomeRoutes.sku(p, item.get("skuId").getAsLong());
                sku.addProperty("stock", sku.get("stock").getAsInt() + e.getAsJsonObject().get("num").getAsInt());
            }
        }
        long points = order.get("pointsUsed").getAsLong();
        JsonObject user = store.byId("users", order.get("userId").getAsLong());
        if (points > 0 && user != null && OrdersRoutes.refundStatus(store, order) == 4) {
            PointsRoutes.addPoints(store, user, points, "订单退款退还 " + order.get("orderNum").getAsString());
        }
    }

    /** Withdraws an open record, unless its returned goods have been received back. */
    private static void withdraw(JsonObject a) {
        if (a.get("serviceType").getAsInt() == 2 && a.get("status").getAsInt() == 4) {
            throw new BackendServer.ApiError("商品已签收，退款处理中，不可撤销");
        }
        step(a, a.get("serviceType").getAsInt() == 1 ? 2 : 6, System.currentTimeMillis(), "用户撤销申请");
        a.addProperty("closeStatus", 1);
    }

    private static void step(JsonObject a, int status, long time, String record) {
        a.addProperty("status", status);
        a.addProperty("lastTime", time);
        log(a, time, record);
    }

    private static void log(JsonObject a, long time, String record) {
        JsonArray logs = a.getAsJsonArray("logs");
        logs.add(obj("id", a.get("id").getAsLong() * 100 + logs.size() + 1, "time", time, "record", record));
    }

    // ---- what the order screens read ----

    static boolean isOpen(JsonObject a) {
        int status = a.get("status").getAsInt();
        return a.get("serviceType").getAsInt() == 1 ? status == 1 : status >= 1 && status <= 4;
    }

    static boolean refunded(JsonObject a) {
        return a.get("status").getAsInt() == (a.get("serviceType").getAsInt() == 1 ? 4 : 5);
    }

    private static boolean of(JsonObject a, JsonObject order) {
        return a.get("orderId").getAsLong() == order.get("id").getAsLong();
    }

    static boolean hasOpen(Store store, JsonObject order) {
        return store.first("afterSales", a -> of(a, order) && isOpen(a)) != null;
    }

    /** When the order's last closed after-sale closed, or 0. */
    static long lastClosed(Store store, JsonObject order) {
        long last = 0;
        for (JsonObject a : store.find("afterSales", a -> of(a, order) && !isOpen(a))) {
            last = Math.max(last, a.get("lastTime").getAsLong());
        }
        return last;
    }

    static boolean wholeRefunded(Store store, JsonObject order) {
        return store.first("afterSales", a -> of(a, order) && a.get("serviceType").getAsInt() == 1 && refunded(a)) != null;
    }

    /** How many of the item the records matching the filter cover. */
    private static int count(Store store, JsonObject order, JsonObject item, java.util.function.Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonObject a : store.find("afterSales", a -> of(a, order) && filter.test(a))) {
            for (JsonElement e : a.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("orderSkuId").getAsLong() == item.get("id").getAsLong()) {
                    n += e.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return n;
    }

    static int refundedNum(Store store, JsonObject order, JsonObject item) {
        return count(store, order, item, AfterSaleRoutes::refunded);
    }

    /** How many of the item can still be refunded: neither refunded nor in an open record. */
    static int refundable(Store store, JsonObject order, JsonObject item) {
        return item.get("num").getAsInt() - count(store, order, item, a -> refunded(a) || isOpen(a));
    }

    static long refundedFee(Store store, JsonObject order) {
        long fee = 0;
        for (JsonObject a : store.find("afterSales", a -> of(a, order) && (refunded(a) || isOpen(a)))) {
            fee += a.get("refundFee").getAsLong();
        }
        return fee;
    }

    /** The item's after-sale: 1 one is open, 0 none and some can be refunded, 2 all done. */
    static int serviceStatus(Store store, JsonObject order, JsonObject item) {
        if (count(store, order, item, AfterSaleRoutes::isOpen) > 0) {
            return 1;
        }
        return refundable(store, order, item) > 0 ? 0 : 2;
    }

    /** For a paid unshipped order: 3 a refund is being asked for, 2 one can be asked for. */
    static int afterSaleStatus(Store store, JsonObject order) {
        if (order.get("status").getAsInt() != 2) {
            return 0;
        }
        return hasOpen(store, order) ? 3 : 2;
    }
}
