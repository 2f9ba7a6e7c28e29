package backend;

import com.google.gson.JsonObject;

/**
 * The requests MainActivity makes at start (the web host list, the jump-out links, the unread
 * message count, marking a notification read) and the upload signature every photo upload asks.
 */
class MainRoutes {
    static void register(BackendServer server) {
        server.route("app/web/hostList", call -> call.store.get("webHosts"));
        server.route("app/web/jumpOutLinks", call -> call.store.get("jumpOutLinks"));
        server.route("app/message/unread", call -> {
            long userId = call.user().get("id").getAsLong();
            return call.store.find("notifications", n -> n.get("userId").getAsLong() == userId
                    && !n.get("read").getAsBoolean()).size()
                    + call.store.find("messages", m -> m.get("userId").getAsLong() == userId
                    && !m.get("read").getAsBoolean()).size();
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
        // An upload slot for one file: the app PUTs the file to the url, with this MD5.
        server.route("app/oss/sign", call -> {
            JsonObject slot = new JsonObject();
            slot.addProperty("userId", call.user().get("id").getAsLong());
            slot.addProperty("contentMd5", call.json().get("contentMd5").getAsString());
            slot.addProperty("done", false);
            call.store.add("uploads", slot);
            slot.addProperty("path", "files/upload/" + slot.get("id").getAsLong() + ".jpg");
            JsonObject sign = new JsonObject();
            sign.addProperty("url", server.url() + slot.get("path").getAsString());
            sign.addProperty("contentType", "image/jpeg");
            return sign;
        });
    }
}
