package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;
import static backend.LoginRoutes.str;

/**
 * The requests of job 23 (feedback with photos): the user's orders to pick one from (the
 * "orders" CheckoutRoutes writes, newest first, by order number or product name), and the
 * feedback itself (list "feedbacks" {userId, flag, orderNum, text, pics: [image URLs], time}).
 * Its photos are uploaded as every photo screen's are (MainRoutes' app/oss/sign, then the PUT
 * BackendServer stores): an id is one of the user's finished "uploads" {id, userId, path, done}.
 */
class FeedbackRoutes {
    static final int TEXT_MAX = 500;
    static final int PICS_MAX = 6;
    static final int ORDER_PAGE_SIZE = 20;

    static void register(BackendServer server) {
        server.route("app/feedback/orders", call -> orders(server, call));
        server.route("app/feedback/submit", call -> submit(server, call));
    }

    // ---- feedback ----

    /** The user's orders, newest first, whose number or a product's name holds the keyword. */
    private static Object orders(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        String keyword = call.q("keyword") == null ? "" : call.q("keyword").trim();
        List<JsonObject> mine = call.store.find("orders", o -> o.get("userId").getAsLong() == userId
                && !(o.has("deleted") && o.get("deleted").getAsBoolean()) && matches(o, keyword));
        mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(mine, call.qInt("pageNum", 1), ORDER_PAGE_SIZE)) {
            JsonArray skus = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                skus.add(obj("name", str(sku, "name"), "thumbnailPicUrl", url(server, str(sku, "image")),
                        "num", sku.get("num").getAsInt()));
            }
            items.add(obj("orderNum", str(o, "orderNum"), "gmtCreated", o.get("createTime").getAsLong(),
                    "payPrice", o.get("payMoney").getAsLong(), "skus", skus));
        }
        return obj("total", mine.size(), "items", items);
    }

    private static boolean matches(JsonObject order, String keyword) {
        if (keyword.isEmpty() || str(order, "orderNum").contains(keyword)) {
            return true;
        }
        for (JsonElement e : order.getAsJsonArray("skus")) {
            if (str(e.getAsJsonObject(), "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the feedback: text of 1..500 characters, for an order of the user's when flag says it
     * is about one, with at most six of the user's uploaded images (kept as their URLs).
     */
    private static Object submit(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        JsonObject form = call.json();
        String text = str(form, "feedbackText").trim();
        if (text.isEmpty()) {
            throw new BackendServer.ApiError("请填写反馈内容");
        }
        if (text.codePointCount(0, text.length()) > TEXT_MAX) {
            throw new BackendServer.ApiError("反馈内容不能超过" + TEXT_MAX + "字");
        }
        boolean flag = form.has("flag") && form.get("flag").getAsBoolean();
        String orderNum = flag ? str(form, "orderNum") : "";
        if (flag && call.store.first("orders", o -> o.get("userId").getAsLong() == userId
                && str(o, "orderNum").equals(orderNum)) == null) {
            throw new BackendServer.ApiError("请选择您的订单");
        }
        JsonArray ids = form.has("feedbackPics") && form.get("feedbackPics").isJsonArray()
                ? form.getAsJsonArray("feedbackPics") : new JsonArray();
        if (ids.size() > PICS_MAX) {
            throw new BackendServer.ApiError("最多上传" + PICS_MAX + "张图片");
        }
        List<String> pics = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject image = call.store.byId("uploads", e.getAsLong());
            if (image == null || image.get("userId").getAsLong() != userId || !image.get("done").getAsBoolean()) {
                throw new BackendServer.ApiError("图片不存在，请重新上传");
            }
            pics.add(url(server, str(image, "path")));
        }
        call.store.add("feedbacks", obj("userId", userId, "flag", flag, "orderNum", orderNum, "text", text,
                "pics", pics, "time", System.currentTimeMillis()));
        return null;
    }
}
