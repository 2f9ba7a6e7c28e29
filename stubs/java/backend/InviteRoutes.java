package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;

/**
 * The requests of job 20 (invites and reward withdrawal): the invite page, the invited users, the
 * rewards they brought, and withdrawing rewards to an Alipay account.
 * Store lists: "invites" {id, inviterId, nickName, phone, gmtCreated (ms)}: users an inviter
 * brought in; "inviteOrders" {id, inviteId, orderNum, orderMoney (fen), settled, gmtCreated}: their
 * paid orders, each rewarding the inviter by the page's rule (first order 3%, later ones 1%, at
 * most 300 yuan); settled ones can be withdrawn, the others are pending; "inviteWithdrawals"
 * {id, userId, money, userName, account, status (0 in progress), gmtCreated};
 * "alipayAccounts" {id, userId, userName, account}. The page's gift value and rule lines are
 * the seed's "inviteRules".
 */
class InviteRoutes {
    static final long MAX_REWARD = 30000;

    static void register(BackendServer server) {
        server.store.seed("Invite");
        server.route("app/invite/home", call -> home(server, call));
        server.route("app/invite/users", InviteRoutes::invitedUsers);
        server.route("app/invite/mine/list", call -> {
            List<JsonObject> invites = invites(call.store, call.user().get("id").getAsLong());
            invites.sort(Comparator.comparingLong((JsonObject i) -> i.get("gmtCreated").getAsLong()).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject i : page(call, invites)) {
                boolean ordered = !orders(call.store, i.get("id").getAsLong()).isEmpty();
                items.add(obj("id", i.get("id").getAsLong(), "nickName", i.get("nickName").getAsString(),
                        "phone", i.get("phone").getAsString(), "gmtCreated", i.get("gmtCreated").getAsLong(),
                        "status", ordered ? 1 : 0));
            }
            return obj("total", invites.size(), "items", items);
        });
        server.route("app/invite/reward/list", call -> rewardPage(call, true));
        server.route("app/invite/waitBackMoney/list", call -> rewardPage(call, false));
        server.route("app/invite/withdraw/detail", call -> {
            long userId = call.user().get("id").getAsLong();
            return obj("canTransferMoney", canWithdraw(call.store, userId),
                    "rewardMoney", rewardSum(call.store, userId, false), "transferMoney", withdrawn(call.store, userId));
        });
        server.route("app/invite/withdraw/canMoney", call -> canWithdraw(call.store, call.user().get("id").getAsLong()));
        server.route("app/invite/withdraw/records", call -> {
            long userId = call.user().get("id").getAsLong();
            List<JsonObject> all = call.store.find("inviteWithdrawals", w -> w.get("userId").getAsLong() == userId);
            all.sort(Comparator.comparingLong((JsonObject w) -> w.get("id").getAsLong()).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject w : page(call, all)) {
                items.add(obj("id", w.get("id").getAsLong(), "money", w.get("money").getAsLong(),
                        "account", w.get("account").getAsString(), "status", w.get("status").getAsInt(),
                        "gmtCreated", w.get("gmtCreated").getAsLong()));
            }
            return obj("total", all.size(), "items", items);
        });
        server.route("app/invite/withdraw", call -> {
            long userId = call.user().get("id").getAsLong();
            long money = call.qLong("money", 0);
            JsonObject account = alipay(call.store, userId);
            if (money <= 0) {
                throw new BackendServer.ApiError("提现金额须大于0");
            }
            if (account == null) {
                throw new BackendServer.ApiError("请先填写支付宝账号");
            }
            if (money > canWithdraw(call.store, userId)) {
                throw new BackendServer.ApiError("可提现金额不足");
            }
            call.store.add("inviteWithdrawals", obj("userId", userId, "money", money,
                    "userName", account.get("userName").getAsString(), "account", account.get("account").getAsString(),
                    "status", 0, "gmtCreated", System.currentTimeMillis()));
            System.out.println("backend: withdrawal of " + money + " fen to Alipay " + account.get("account").getAsString());
            return true;
        });
        server.route("app/invite/alipay", call -> {
            JsonObject account = alipay(call.store, call.user().get("id").getAsLong());
            return account == null ? obj("userName", "", "account", "")
                    : obj("userName", account.get("userName").getAsString(), "account", account.get("account").getAsString());
        });
        server.route("app/invite/alipay/update", call -> {
            long userId = call.user().get("id").getAsLong();
            String userName = text(call.json(), "userName");
            String account = text(call.json(), "account");
            if (userName.isEmpty() || account.isEmpty()) {
                throw new BackendServer.ApiError("请填写支付宝姓名和账号");
            }
            JsonObject record = alipay(call.store, userId);
            if (record == null) {
                record = call.store.add("alipayAccounts", obj("userId", userId));
            }
            record.addProperty("userName", userName);
            record.addProperty("account", account);
            return true;
        });
    }

    /** The user's invite code: the "code" of the share link, which the app keeps when a new user comes by it. */
    static String inviteCode(JsonObject user) {
        return String.format("XD%06d", user.get("id").getAsLong());
    }

    private static Object home(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        long userId = user.get("id").getAsLong();
        JsonObject rules = call.store.get("inviteRules").getAsJsonObject();
        return obj("nickName", user.get("nickName").getAsString(), "phone", user.get("mobile").getAsString(),
                "shareUrl", server.url() + "h5/invite/register?code=" + inviteCode(user),
                "giftValue", rules.get("giftValue").getAsLong(), "inviteNum", invites(call.store, userId).size(),
                "totalRebateMoney", rewardSum(call.store, userId, true), "content", rules.get("content"));
    }

    /**
     * The inviter's users that have ordered, one row each: the first order's amount and time, and
     * the rewards they brought; status "1" keeps only users whose rewards are settled and counts
     * only those. Rows are ordered by sortBy (orderMoney, rewardMoney, status: 1 when settled
     * rewards exist; otherwise the first order's time).
     */
    private static Object invitedUsers(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        if (call.qLong("inviterId", -1) != userId) {
            throw new BackendServer.ApiError("只能查看自己邀请的用户");
        }
        boolean settledOnly = "1".equals(call.q("status"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject invite : invites(call.store, userId)) {
            List<JsonObject> orders = orders(call.store, invite.get("id").getAsLong());
            long reward = 0;
            boolean settled = false;
            for (JsonObject o : orders) {
                if (o.get("settled").getAsBoolean() || !settledOnly) {
                    reward += reward(call.store, o);
                }
                settled |= o.get("settled").getAsBoolean();
            }
            if (orders.isEmpty() || (settledOnly && !settled)) {
                continue;
            }
            JsonObject first = orders.get(0);
            rows.add(obj("id", invite.get("id").getAsLong(), "nickName", invite.get("nickName").getAsString(),
                    "phone", invite.get("phone").getAsString(), "orderMoney", first.get("orderMoney").getAsLong(),
                    "rewardMoney", reward, "gmtCreated", first.get("gmtCreated").getAsLong(), "status", settled ? 1 : 0));
        }
        String sortBy = call.q("sortBy");
        String key = "orderMoney".equals(sortBy) || "rewardMoney".equals(sortBy) || "status".equals(sortBy) ? sortBy : "gmtCreated";
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject r) -> r.get(key).getAsLong())
                .thenComparingLong(r -> r.get("gmtCreated").getAsLong());
        rows.sort("false".equals(call.q("isAsc")) ? order.reversed() : order);
        JsonArray items = new JsonArray();
        page(call, rows).forEach(items::add);
        return obj("total", rows.size(), "items", items);
    }

    /** A page of the user's rewards, newest first: settled ones (历史赚取) or pending ones (待返现). */
    private static Object rewardPage(BackendServer.Call call, boolean settled) {
        List<JsonObject> rewarded = rewardOrders(call.store, call.user().get("id").getAsLong(), settled);
        rewarded.sort(Comparator.comparingLong((JsonObject o) -> o.get("gmtCreated").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject o : page(call, rewarded)) {
            JsonObject invite = call.store.byId("invites", o.get("inviteId").getAsLong());
            items.add(obj("id", o.get("id").getAsLong(), "orderNum", o.get("orderNum").getAsString(),
                    "nickName", invite.get("nickName").getAsString(), "phone", invite.get("phone").getAsString(),
                    "orderMoney", o.get("orderMoney").getAsLong(), "rewardMoney", reward(call.store, o),
                    "gmtCreated", o.get("gmtCreated").getAsLong()));
        }
        return obj("total", rewarded.size(), "items", items);
    }

    private static <T> List<T> page(BackendServer.Call call, List<T> all) {
        return Store.page(all, call.qInt("pageNum", 1), call.qInt("pageSize", 20));
    }

    static List<JsonObject> invites(Store store, long inviterId) {
        return store.find("invites", i -> i.get("inviterId").getAsLong() == inviterId);
    }

    /** The invited user's orders, oldest first. */
    private static List<JsonObject> orders(Store store, long inviteId) {
        List<JsonObject> orders = store.find("inviteOrders", o -> o.get("inviteId").getAsLong() == inviteId);
        orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("gmtCreated").getAsLong()));
        return orders;
    }

    /** The inviter's reward of an order: 3% of a user's first order, 1% of later ones, floored to the fen, at most 300 yuan. */
    static long reward(Store store, JsonObject order) {
        boolean first = orders(store, order.get("inviteId").getAsLong()).get(0) == order;
        return Math.min(MAX_REWARD, order.get("orderMoney").getAsLong() * (first ? 3 : 1) / 100);
    }

    private static List<JsonObject> rewardOrders(Store store, long userId, boolean settled) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject invite : invites(store, userId)) {
            for (JsonObject o : orders(store, invite.get("id").getAsLong())) {
                if (o.get("settled").getAsBoolean() == settled && reward(store, o) > 0) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static long rewardSum(Store store, long userId, boolean settled) {
        long sum = 0;
        for (JsonObject o : rewardOrders(store, userId, settled)) {
            sum += reward(store, o);
        }
        return sum;
    }

    /** Withdrawn so far: every withdrawal but failed ones (status 2). */
    private static long withdrawn(Store store, long userId) {
        long sum = 0;
        for (JsonObject w : store.find("inviteWithdrawals", w -> w.get("userId").getAsLong() == userId
                && w.get("status").getAsInt() != 2)) {
            sum += w.get("money").getAsLong();
        }
        return sum;
    }

    /** Settled rewards minus withdrawals. */
    static long canWithdraw(Store store, long userId) {
        return rewardSum(store, userId, true) - withdrawn(store, userId);
    }

    private static JsonObject alipay(Store store, long userId) {
        return store.first("alipayAccounts", a -> a.get("userId").getAsLong() == userId);
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString().trim() : "";
    }
}
