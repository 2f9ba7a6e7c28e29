package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The requests of job 4 (log in by SMS code or WeChat, bind a phone number).
 * SMS codes: six random digits per number, kept in the store list "smsCodes" {mobile, code,
 * expireAt} for five minutes and printed on System.out for the person at the keyboard; a newer
 * code replaces the older one, a used one is gone. A right code logs the number's user in (an
 * unknown number registers a new user) under a fresh token.
 * WeChat: the list "wechatAuths" {code, openId, nickName} stands for what WeChat's own server
 * tells of an auth code (none here: nothing is seeded). A WeChat user the store has no phone for
 * gets a ticket in "wechatBinds" {ticket, openId, nickName, expireAt}, which the bind screen sends
 * back as "code" with the number and its SMS code.
 * An invite code kept from the link the app was opened by is committed after the login.
 * The phone/code requests arrive RSA-encrypted ({"data": ...}); tokens go back encrypted.
 */
class LoginRoutes {
    static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        server.route("app/login/sms", call -> {
            issueCode(call.store, mobile(params(call)));
            return null;
        });
        server.route("app/login/mobile", call -> {
            JsonObject p = params(call);
            String mobile = mobile(p);
            useCode(call.store, mobile, str(p, "code"));
            JsonObject user = call.store.first("users", u -> mobile.equals(str(u, "mobile")));
            if (user == null) {
                user = newUser(call.store, mobile, "用户" + mobile.substring(7));
            }
            return Rsa.encrypt(newToken(user));
        });
        server.route("app/login/wechat", call -> {
            String code = call.q("code");
            JsonObject auth = call.store.first("wechatAuths", a -> str(a, "code").equals(code));
            if (auth == null) {
                throw new BackendServer.ApiError("微信授权失败，请重试");
            }
            call.store.list("wechatAuths").remove(auth);
            String openId = str(auth, "openId");
            JsonObject user = call.store.first("users", u -> openId.equals(str(u, "wechatOpenId")));
            JsonObject data = new JsonObject();
            if (user != null && !str(user, "mobile").isEmpty()) {
                data.addProperty("token", newToken(user));
            } else {
                JsonObject bind = new JsonObject();
                bind.addProperty("ticket", UUID.randomUUID().toString());
                bind.addProperty("openId", openId);
                bind.addProperty("nickName", str(auth, "nickName"));
                bind.addProperty("expireAt", System.currentTimeMillis() + CODE_LIFE_MS);
                call.store.add("wechatBinds", bind);
                data.addProperty("code", str(bind, "ticket"));
            }
            return Rsa.encrypt(data.toString());
        });
        server.route("app/login/wechat/bindMobile", call -> {
            JsonObject p = params(call);
            String mobile = mobile(p);
            String ticket = str(p, "code");
            JsonObject bind = call.store.first("wechatBinds", b -> str(b, "ticket").equals(ticket));
            if (bind == null || bind.get("expireAt").getAsLong() < System.currentTimeMillis()) {
                throw new BackendServer.ApiError("微信授权已失效，请重新登录");
            }
            JsonObject user = call.store.first("users", u -> mobile.equals(str(u, "mobile")));
            if (user != null && !str(user, "wechatOpenId").isEmpty()) {
                throw new BackendServer.ApiError("该手机号已绑定其他微信");
            }
            useCode(call.store, mobile, str(p, "smsCode"));
            call.store.list("wechatBinds").remove(bind);
            if (user == null) {
                user = newUser(call.store, mobile, str(bind, "nickName"));
            }
            user.addProperty("wechatOpenId", str(bind, "openId"));
            JsonObject data = new JsonObject();
            data.addProperty("token", newToken(user));
            return Rsa.encrypt(data.toString());
        });
        // true: the number may be bound. Logged in: no other user holds it. Binding a WeChat login
        // (no token yet): its holder, if any, has no WeChat of its own.
        server.route("app/user/checkMobile", call -> {
            String mobile = mobile(params(call));
            JsonObject me = call.userOrNull();
            JsonObject holder = call.store.first("users", u -> mobile.equals(str(u, "mobile")));
            if (holder == null || holder == me) {
                return true;
            }
            return me == null && str(holder, "wechatOpenId").isEmpty();
        });
        server.route("app/user/bindMobile/sms", call -> {
            issueCode(call.store, mobile(params(call)));
            return null;
        });
        server.route("app/user/bindMobile", call -> {
            JsonObject me = call.user();
            JsonObject p = params(call);
            String mobile = mobile(p);
            JsonObject holder = call.store.first("users", u -> mobile.equals(str(u, "mobile")));
            if (holder != null && holder != me) {
                throw new BackendServer.ApiError("该手机号已注册");
            }
            useCode(call.store, mobile, str(p, "code"));
            me.addProperty("mobile", mobile);
            return null;
        });
        // The invite code a new user came by (InviteRoutes.inviteCode), sent right after the
        // login: the user joins the inviter's "invites" (true), unless it is the user's own code or
        // the user was invited before (false).
        server.route("app/invite/bindCode", call -> {
            JsonObject me = call.user();
            String code = call.q("inviteCode");
            JsonObject inviter = call.store.first("users", u -> InviteRoutes.inviteCode(u).equals(code));
            if (inviter == null) {
                throw new BackendServer.ApiError("邀请码不存在");
            }
            String phone = str(me, "mobile");
            if (inviter == me || call.store.first("invites", i -> phone.equals(str(i, "phone"))) != null) {
                return false;
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("inviterId", inviter.get("id").getAsLong());
            invite.addProperty("nickName", str(me, "nickName"));
            invite.addProperty("phone", phone);
            invite.addProperty("gmtCreated", System.currentTimeMillis());
            call.store.add("invites", invite);
            return true;
        });
    }

    /** The parameters the app sent RSA-encrypted as {"data": ...}. */
    static JsonObject params(BackendServer.Call call) {
        String data = str(call.json(), "data");
        if (data.isEmpty()) {
            throw new BackendServer.ApiError("请求参数错误");
        }
        return JsonParser.parseString(Rsa.decrypt(data)).getAsJsonObject();
    }

    static String mobile(JsonObject params) {
        String mobile = str(params, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiError("手机号格式不正确");
        }
        return mobile;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new random code for the number, replacing its older one. */
    static void issueCode(Store store, String mobile) {
        store.list("smsCodes").remove(store.first("smsCodes", c -> mobile.equals(str(c, "mobile"))));
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("expireAt", System.currentTimeMillis() + CODE_LIFE_MS);
        store.add("smsCodes", sms);
        System.out.println("backend: SMS code for " + mobile + ": " + str(sms, "code") + " (valid 5 minutes)");
    }

    /** Checks the number's code and uses it up, or refuses. */
    static void useCode(Store store, String mobile, String code) {
        JsonObject sms = store.first("smsCodes", c -> mobile.equals(str(c, "mobile")));
        if (sms == null) {
            throw new BackendServer.ApiError("请先获取验证码");
        }
        if (sms.get("expireAt").getAsLong() < System.currentTimeMillis()) {
            store.list("smsCodes").remove(sms);
            throw new BackendServer.ApiError("验证码已过期，请重新获取");
        }
        if (!str(sms, "code").equals(code)) {
            throw new BackendServer.ApiError("验证码错误");
        }
        store.list("smsCodes").remove(sms);
    }

    private static JsonObject newUser(Store store, String mobile, String nickName) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("nickName", nickName);
        user.addProperty("token", "");
        user.addProperty("integral", 0);
        user.addProperty("avatar", "");
        return store.add("users", user);
    }

    private static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        return token;
    }
}
