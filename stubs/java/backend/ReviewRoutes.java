package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 19 (reviews): the items of the user's done orders ("orders" status 4, see
 * CheckoutRoutes) neither reviewed nor wholly refunded, the labels offered per star band (seed "evaluateLabelBands"
 * over "evaluateLabels"), posting a review of one order item and the user's own reviews.
 * A review is saved in the product reviews list "evaluations" (read by ProductRoutes) as {spuId,
 * skuId, userId, score, anonymous, time, content, labelIds, pictures (the uploaded files' paths,
 * from "uploads"), replies, orderId, orderSkuId}.
 */
class ReviewRoutes {
    static final int MIN_CONTENT = 5;
    static final int MAX_PICTURES = 6;

    static void register(BackendServer server) {
        server.store.seed("Review");
        server.route("app/evaluate/pending", call -> {
            long userId = call.user().get("id").getAsLong();
            CheckoutRoutes.update(call.store);
            List<JsonObject> orders = call.store.find("orders", o -> o.get("userId").getAsLong() == userId
                    && o.get("status").getAsInt() == 4 && !o.has("deleted"));
            orders.sort(Comparator.comparingLong((JsonObject o) -> o.has("completeTime") ? o.get("completeTime").getAsLong() : 0).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject order : orders) {
                for (JsonElement e : order.getAsJsonArray("skus")) {
                    JsonObject s = e.getAsJsonObject();
                    if (review(call.store, s.get("id").getAsLong()) == null && !refunded(call.store, order, s)) {
                        items.add(obj("id", s.get("id").getAsLong(), "orderId", order.get("id").getAsLong(),
                                "spuId", s.get("spuId").getAsLong(), "skuId", s.get("skuId").getAsLong(),
                                "name", s.get("name").getAsString(), "thumbnailPicUrl", url(server, s.get("image").getAsString()),
                                "salePrice", s.get("price").getAsLong(), "num", s.get("num").getAsInt(),
                                "propertyValueNames", props(s.getAsJsonObject("props"))));
                    }
                }
            }
            return obj("total", items.size(), "items", Store.page(items, call.qInt("pageNum", 1), call.qInt("pageSize", 20)));
        });
        server.route("app/evaluate/labels", call -> {
            ProductRoutes.known(call.store, call.qLong("spuId", 0));
            return obj("positiveCommentLabels", band(call.store, "positive"), "moderateCommentLabels", band(call.store, "moderate"),
                    "negativeCommentLabels", band(call.store, "negative"));
        });
        server.route("app/evaluate/submit", call -> submit(call));
        server.route("app/evaluate/mine", call -> {
            long userId = call.user().get("id").getAsLong();
            List<JsonObject> mine = call.store.find("evaluations", e -> e.get("userId").getAsLong() == userId);
            mine.sort(Comparator.comparingLong((JsonObject e) -> e.get("time").getAsLong()).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject e : Store.page(mine, call.qInt("pageNum", 1), call.qInt("pageSize", 20))) {
                items.add(ProductRoutes.evaluation(server, call.store, e));
            }
            return obj("total", mine.size(), "items", items);
        });
    }

    /** Saves the review of one item of the user's done order (GoEvaluateRequest body). */
    private static Object submit(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        CheckoutRoutes.update(call.store);
        JsonObject body = call.json();
        long orderSkuId = body.has("orderSkuId") ? body.get("orderSkuId").getAsLong() : 0;
        JsonObject order = call.store.first("orders", o -> o.get("userId").getAsLong() == userId && !o.has("deleted")
                && item(o, orderSkuId) != null);
        if (order == null) {
            throw new BackendServer.ApiError("订单不存在");
        }
        if (order.get("status").getAsInt() != 4) {
            throw new BackendServer.ApiError("订单完成后才能评价");
        }
        if (refunded(call.store, order, item(order, orderSkuId))) {
            throw new BackendServer.ApiError("商品已退款，不能评价");
        }
        if (review(call.store, orderSkuId) != null) {
            throw new BackendServer.ApiError("该商品已评价");
        }
        int score = body.has("spuScore") ? body.get("spuScore").getAsInt() : 0;
        if (score < 1 || score > 5) {
            throw new BackendServer.ApiError("请为商品打分");
        }
        String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString().trim() : "";
        if (content.codePointCount(0, content.length()) < MIN_CONTENT) {
            throw new BackendServer.ApiError("评价内容不能少于" + MIN_CONTENT + "个字");
        }
        String band = score >= 4 ? "positive" : score == 3 ? "moderate" : "negative";
        JsonArray labelIds = new JsonArray();
        for (long id : ids(body, "labels")) {
            if (!HomeRoutes.contains(bandIds(call.store, band), id)) {
                throw new BackendServer.ApiError("所选标签与评分不符");
            }
            labelIds.add(id);
        }
        List<Long> pictureIds = ids(body, "pictures");
        if (pictureIds.size() > MAX_PICTURES) {
            throw new BackendServer.ApiError("最多上传" + MAX_PICTURES + "张图片");
        }
        JsonArray pictures = new JsonArray();
        for (long id : pictureIds) {
            JsonObject upload = call.store.byId("uploads", id);
            if (upload == null || upload.get("userId").getAsLong() != userId || !upload.get("done").getAsBoolean()) {
                throw new BackendServer.ApiError("图片上传未完成");
            }
            pictures.add(upload.get("path").getAsString());
        }
        JsonObject s = item(order, orderSkuId);
        call.store.add("evaluations", obj("spuId", s.get("spuId").getAsLong(), "skuId", s.get("skuId").getAsLong(),
                "userId", userId, "score", score, "anonymous", body.has("anonymous") && body.get("anonymous").getAsBoolean(),
                "time", System.currentTimeMillis(), "content", content, "labelIds", labelIds, "pictures", pictures,
                "replies", new JsonArray(), "orderId", order.get("id").getAsLong(), "orderSkuId", orderSkuId));
        return true;
    }

    private static JsonObject item(JsonObject order, long orderSkuId) {
        for (JsonElement e : order.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("id").getAsLong() == orderSkuId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every one of the item was refunded (AfterSaleRoutes): it is not the user's to review. */
    private static boolean refunded(Store store, JsonObject order, JsonObject item) {
        return AfterSaleRoutes.refundedNum(store, order, item) >= item.get("num").getAsInt();
    }

    private static JsonObject review(Store store, long orderSkuId) {
        return store.first("evaluations", e -> e.has("orderSkuId") && e.get("orderSkuId").getAsLong() == orderSkuId);
    }

    private static JsonArray bandIds(Store store, String band) {
        return store.get("evaluateLabelBands").getAsJsonObject().getAsJsonArray(band);
    }

    /** The band's labels as {id, name}. */
    private static JsonArray band(Store store, String band) {
        JsonArray out = new JsonArray();
        for (JsonElement id : bandIds(store, band)) {
            out.add(obj("id", id.getAsLong(), "name", HomeRoutes.name(store, "evaluateLabels", id.getAsLong())));
        }
        return out;
    }

    /** A list of ids sent as texts (or numbers); an id that is not a number is refused. */
    private static List<Long> ids(JsonObject body, String field) {
        List<Long> out = new ArrayList<>();
        if (body.has(field) && body.get(field).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(field)) {
                try {
                    out.add(Long.parseLong(e.getAsString()));
                } catch (NumberFormatException x) {
                    throw new BackendServer.ApiError("参数错误: " + field);
                }
            }
        }
        return out;
    }

    private static JsonArray props(JsonObject props) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> p : props.entrySet()) {
            out.add(obj("k", p.getKey(), "v", p.getValue().getAsString()));
        }
        return out;
    }
}
