package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 9 (my orders): the user's shop orders by state, paged, one order's detail,
 * cancelling an unpaid one, confirming receipt of a shipped one, deleting a closed one, the
 * freight trace of a shipped one and whether an item can still be refunded. Orders are the
 * "orders" records CheckoutRoutes writes; they move with time (CheckoutRoutes.update): a paid
 * order is prepared (waitingOrderStatus 1 to pay, 2 preparing, 3 picking) and shipped an hour
 * after payment, and its trace entries follow from its send time and address.
 */
class OrdersRoutes {
    static final long HOUR = 3600 * 1000L;
    /** Where the shop sends its parcels from. */
    static final String WAREHOUSE = "深圳";
    /**
     * Hours after sending at which each trace entry happens, with its carrier action code (1
     * collected, 2 in transit, 3 signed for).
     */
    static final long[] TRACE_HOURS = {0, 2, 12, 20, 24};
    static final String[] TRACE_ACTIONS = {"1", "2", "2", "2", "3"};

    static void register(BackendServer server) {
        server.store.seed("Orders");
        server.route("app/order/list", call -> list(server, call));
        server.route("app/order/detail", call -> detail(server, call.store, CheckoutRoutes.ownOrder(call, call.qLong("orderId", -1)), true));
        server.route("app/order/cancel", call -> {
            JsonObject order = CheckoutRoutes.ownOrder(call, call.qLong("orderId", -1));
            if (order.get("status").getAsInt() != 1) {
                throw new BackendServer.ApiError("订单当前状态不可取消");
            }
            CheckoutRoutes.cancel(call.store, order, System.currentTimeMillis());
            return true;
        });
        server.route("app/order/confirmReceive", call -> {
            JsonObject order = CheckoutRoutes.ownOrder(call, call.qLong("orderId", -1));
            if (order.get("status").getAsInt() != 3) {
                throw new BackendServer.ApiError("订单当前状态不可确认收货");
            }
            order.addProperty("status", 4);
            order.addProperty("completeTime", System.currentTimeMillis());
            return true;
        });
        server.route("app/order/delete", call -> {
            JsonObject order = CheckoutRoutes.ownOrder(call, call.qLong("orderId", -1));
            int status = order.get("status").getAsInt();
            if (status != 5 && !(status == 4 && refundStatus(call.store, order) == 4)) {
                throw new BackendServer.ApiError("订单当前状态不可删除");
            }
            order.addProperty("deleted", true);
            return true;
        });
        server.route("app/order/logistics", call -> {
            String id = call.q("orderId");
            JsonObject order = CheckoutRoutes.ownOrder(call, id != null && id.matches("\\d+") ? Long.parseLong(id) : -1);
            if (!order.has("sendTime")) {
                throw new BackendServer.ApiError("订单尚未发货");
            }
            JsonArray traces = traces(order.get("sendTime").getAsLong(), order.get("mailName").getAsString(), WAREHOUSE, order.getAsJsonObject("address"));
            String state = traces.size() == 0 ? "" : actionName(last(traces).get("action").getAsString());
            return obj("state", state, "mailName", order.get("mailName").getAsString(),
                    "mailNo", order.get("mailNo").getAsString(), "traces", traces);
        });
        server.route("app/order/sku/refundCheck", call -> {
            long userId = call.user().get("id").getAsLong();
            CheckoutRoutes.update(call.store);
            long orderSkuId = call.qLong("orderSkuId", -1);
            JsonObject order = call.store.first("orders", o -> o.get("userId").getAsLong() == userId
                    && orderSku(o, orderSkuId) != null);
            if (order == null) {
                throw new BackendServer.ApiError("订单商品不存在");
            }
            int left = AfterSaleRoutes.refundable(call.store, order, orderSku(order, orderSkuId));
            int status = order.get("status").getAsInt();
            boolean can = (status == 3 || status == 4) && left > 0;
            return Rsa.encrypt(BackendServer.GSON.toJson(obj("hasRefund", can, "hasRefundNum", can ? left : 0)));
        });
    }

    /** The user's orders in the asked state ("" all), newest first, one page. */
    private static Object list(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        CheckoutRoutes.update(call.store);
        String status = call.q("status") == null ? "" : call.q("status");
        List<JsonObject> found = call.store.find("orders", o -> o.get("userId").getAsLong() == userId
                && !o.has("deleted") && (status.isEmpty() || o.get("status").getAsString().equals(status)));
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 10))) {
            items.add(detail(server, call.store, o, false));
        }
        return obj("total", found.size(), "items", items);
    }

    /**
     * An order as the app's OrderDetailResponse.DataBean; the pay channels while it is unpaid.
     * A paid order gives back a point a yuan paid (none for auctions), as its rule dialog says.
     */
    static JsonObject detail(BackendServer server, Store store, JsonObject order, boolean withChannels) {
        long now = System.currentTimeMillis();
        int status = order.get("status").getAsInt();
        long orderId = order.get("id").getAsLong();
        JsonArray skus = new JsonArray();
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("skus")) {
            JsonObject item = e.getAsJsonObject();
            int left = AfterSaleRoutes.refundable(store, order, item);
            skus.add(obj("id", item.get("id").getAsLong(), "orderId", orderId, "skuId", item.get("skuId").getAsLong(),
                    "spuId", item.get("spuId").getAsLong(), "name", item.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, item.get("image").getAsString()), "salePrice", item.get("price").getAsLong(),
                    "num", item.get("num").getAsInt(), "hasRefund", (status == 3 || status == 4) && left > 0, "hasRefundNum", left,
                    "refundedNum", AfterSaleRoutes.refundedNum(store, order, item),
                    "serviceStatus", AfterSaleRoutes.serviceStatus(store, order, item),
                    "commented", item.has("commented") && item.get("commented").getAsBoolean(),
                    "propertyValueNames", CheckoutRoutes.propertyNames(item)));
            count += item.get("num").getAsInt();
        }
        JsonObject out = obj("id", orderId, "orderNum", order.get("orderNum").getAsString(), "status", status,
                "refundStatus", refundStatus(store, order), "afterSaleStatus", AfterSaleRoutes.afterSaleStatus(store, order),
                "waitingOrderStatus", status == 2 ? waitingStatus(order, now) : 0, "num", count,
                "totalSkuPrice", order.get("totalSkuPrice").getAsLong(), "discountMoney", order.get("discountMoney").getAsLong(),
                "shipMoney", order.get("shipMoney").getAsLong(), "payMoney", order.get("payMoney").getAsLong(),
                "comment", order.get("comment").getAsString(), "payMethod", order.get("payMethod").getAsInt(),
                "plan", order.get("plan").getAsInt(), "gmtCreated", order.get("createTime").getAsLong(),
                "payTime", time(order, "payTime"), "sendTime", time(order, "sendTime"),
                "completeTime", time(order, "completeTime"), "cancelTime", time(order, "cancelTime"),
                "expiredSecond", status == 1 ? Math.max(0, (order.get("expiredTime").getAsLong() - now) / 1000) : 0,
                "autoReceiveSecond", status == 3 ? Math.max(0, (order.get("sendTime").getAsLong() + CheckoutRoutes.AUTO_RECEIVE_MILLIS - now) / 1000) : 0,
                "mailName", order.get("mailName").getAsString(), "mailNo", order.get("mailNo").getAsString(),
                "hasPointsDeductible", order.get("pointsUsed").getAsLong() > 0,
                "pointsDeductibleMoney", order.get("pointsMoney").getAsLong(),
                "totalPointsRebate", status == 1 || status == 5 || order.has("auctionRoundId") ? 0 : order.get("payMoney").getAsLong() / 100,
                "address", order.get("address"), "skus", skus);
        JsonArray traces = order.has("sendTime") ? traces(order.get("sendTime").getAsLong(), order.get("mailName").getAsString(), WAREHOUSE, order.getAsJsonObject("address")) : new JsonArray();
        out.add("trace", traces.size() == 0 ? null : last(traces));
        if (withChannels && status == 1) {
            out.add("payChannels", CheckoutRoutes.payChannels(order.get("payMoney").getAsLong()));
        }
        return out;
    }

    /** 4 when the order was wholly refunded, else 0. */
    static int refundStatus(Store store, JsonObject order) {
        if (AfterSaleRoutes.wholeRefunded(store, order)) {
            return 4;
        }
        for (JsonElement e : order.getAsJsonArray("skus")) {
            JsonObject item = e.getAsJsonObject();
            if (AfterSaleRoutes.refundedNum(store, order, item) < item.get("num").getAsInt()) {
                return 0;
            }
        }
        return 4;
    }

    /** How far a paid order is towards shipping: 1 waiting, 2 preparing, 3 picking. */
    static int waitingStatus(JsonObject order, long now) {
        long since = now - order.get("payTime").getAsLong();
        return since < 10 * 60 * 1000L ? 1 : since < 30 * 60 * 1000L ? 2 : 3;
    }

    /**
     * The carrier's entries for a parcel sent at that time from a city to the address, as far as
     * they have happened, oldest first.
     */
    static JsonArray traces(long sendTime, String from, JsonObject address) {
        return traces(sendTime, "顺丰快递", from, address);
    }

    static JsonArray traces(long sendTime, String carrier, String from, JsonObject address) {
        long now = System.currentTimeMillis();
        String to = address.get("cityName").getAsString();
        String[] stations = {
                "【" + from + "】" + carrier + " 已收取快件",
                "快件已从【" + from + "转运中心】发出，准备发往【" + to + "】",
                "快件已到达【" + to + "转运中心】",
                "快件已到达【" + to + address.get("countyName").getAsString() + "营业点】，正在派送中",
                "快件已签收，签收人：" + address.get("name").getAsString() + "，感谢使用" + carrier};
        String[] places = {from, from, to, to, to};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray out = new JsonArray();
        for (int i = 0; i < stations.length; i++) {
            long at = sendTime + TRACE_HOURS[i] * HOUR;
            if (at > now) {
                break;
            }
            out.add(obj("acceptStation", stations[i], "acceptTime", format.format(new Date(at)),
                    "action", TRACE_ACTIONS[i], "location", places[i], "remark", ""));
        }
        return out;
    }

    static String actionName(String action) {
        return "1".equals(action) ? "已揽件" : "3".equals(action) ? "已签收" : "运输中";
    }

    static JsonObject orderSku(JsonObject order, long orderSkuId) {
        for (JsonElement e : order.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("id").getAsLong() == orderSkuId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    private static long time(JsonObject order, String key) {
        return order.has(key) ? order.get(key).getAsLong() : 0;
    }
}
