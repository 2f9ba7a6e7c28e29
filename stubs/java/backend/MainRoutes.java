package backend;

import com.google.gson.JsonObject;

/**
 * The requests MainActivity makes at start: the web host list, the jump-out links, the unread
 * message count and marking a notification read.
 */
class MainRoutes {
    static void register(BackendServer server) {
        server.route("app/web/hostList", call -> call.store.get("webHosts"));
        server.route("app/web/jumpOutLinks", call -> call.store.get("jumpOutLinks"));
        server.route("app/message/unread", call -> {
            long userId = call.user().get("id").getAsLong();
            return call.store.find("notifications", n -> n.get("userId").getAsLong() == userId
                    && !n.get("read").getAsBoolean()).size();
        });
        server.route("app/notify/read", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject n = call.store.byId("notifications", call.qLong("id", -1));
            if (n == null || n.get("userId").getAsLong() != userId) {
                throw new BackendServer.ApiError("消息不存在");
            }
            n.addProperty("read", true);
            return null;
        });
    }
}
