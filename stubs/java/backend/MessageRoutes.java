package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The requests of job 22 (messages and notifications): the message centre's paged list and a
 * message's detail (opening it marks it read), and the notification list (paged) and deleting a
 * notification. Marking a notification read is MainRoutes' app/notify/read. Message-centre
 * messages are the store list "messages" (id, userId, type, title, text, picUrl, read,
 * createTime); notifications the list "notifications" (id, userId, title, content, type,
 * redirectType, redirectTarget, read, createTime, and optional invalidTime after which the
 * notification counts as expired).
 */
class MessageRoutes {
    static void register(BackendServer server) {
        server.store.seed("Message");

        server.route("app/message/list", call -> {
            long userId = call.user().get("id").getAsLong();
            List<JsonObject> all = newestFirst(call.store.find("messages", m -> m.get("userId").getAsLong() == userId));
            JsonArray items = new JsonArray();
            for (JsonObject m : Store.page(all, pageNum(call), pageSize(call))) {
                items.add(message(m));
            }
            return page(all.size(), items);
        });
        server.route("app/message/detail", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject m = call.store.byId("messages", call.qLong("id", -1));
            if (m == null || m.get("userId").getAsLong() != userId) {
                throw new BackendServer.ApiError("消息不存在");
            }
            m.addProperty("read", true);
            return message(m);
        });

        server.route("app/notify/list", call -> {
            long userId = call.user().get("id").getAsLong();
            List<JsonObject> all = newestFirst(call.store.find("notifications", n -> n.get("userId").getAsLong() == userId));
            long now = System.currentTimeMillis();
            JsonArray items = new JsonArray();
            for (JsonObject n : Store.page(all, pageNum(call), pageSize(call))) {
                JsonObject item = new JsonObject();
                item.add("id", n.get("id"));
                item.add("title", n.get("title"));
                item.add("alert", n.get("content"));
                item.addProperty("redirectType", n.get("redirectType").getAsString());
                item.add("redirectTarget", n.get("redirectTarget"));
                item.add("hasRead", n.get("read"));
                item.addProperty("hasExpiredEffect", n.has("invalidTime") && n.get("invalidTime").getAsLong() < now);
                item.add("gmtCreated", n.get("createTime"));
                items.add(item);
            }
            return page(all.size(), items);
        });
        server.route("app/notify/delete", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject n = call.store.byId("notifications", call.qLong("id", -1));
            if (n == null || n.get("userId").getAsLong() != userId) {
                throw new BackendServer.ApiError("消息不存在");
            }
            call.store.list("notifications").remove(n);
            return null;
        });
    }

    private static int pageNum(BackendServer.Call call) {
        int pageNum = call.qInt("pageNum", 0);
        if (pageNum < 1) {
            throw new BackendServer.ApiError("页码错误");
        }
        return pageNum;
    }

    private static int pageSize(BackendServer.Call call) {
        int pageSize = call.qInt("pageSize", 0);
        if (pageSize < 1) {
            throw new BackendServer.ApiError("每页条数错误");
        }
        return pageSize;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed()));
        return records;
    }

    /** A message as MessageListResponse's item and MessageDetailResponse's data read it. */
    private static JsonObject message(JsonObject m) {
        JsonObject out = new JsonObject();
        out.add("id", m.get("id"));
        out.add("title", m.get("title"));
        out.add("text", m.get("text"));
        out.add("picUrl", m.get("picUrl"));
        out.add("gmtCreated", m.get("createTime"));
        return out;
    }

    private static JsonObject page(int total, JsonArray items) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("items", items);
        return data;
    }
}
