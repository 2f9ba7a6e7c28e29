package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 15 (points): the points centre (points, the sign-in week, tasks), daily
 * sign-in and its reminder, task completion and rewards, the points mall (banners, goods, rights),
 * exchanging a right and the exchange orders, the points records and the pending points.
 * A user's points are the user record's "integral"; every change adds a record to
 * "integralRecords" {userId, amount, reason, time}. Pending points are "waitBackIntegral"
 * {userId, orderId, orderNum, title, points, time}. Sign-ins are "pointsSignIns" {userId, date,
 * days (in a row), rewardPoints}; task progress is "pointsTaskStates" {userId, taskId, date,
 * status 2 done / 3 reward taken}; exchanges are "exchangeOrders". Days follow the server's
 * clock and zone. Seed (seed/Points.json): the sign-in rule and the seven days' rewards, the
 * tasks, the centre's page configs, mall banners, the goods (catalogue spuIds with the points
 * they take) and the rights (productionType 1 coupon: its couponId, a coupon definition that
 * ProductRoutes.receive gives into "userCoupons"; 2 phone top-up; 3 redeem code).
 */
class PointsRoutes {
    /** Fen that one point takes off a price. */
    private static final long FEN_PER_POINT = 1;

    static void register(BackendServer server) {
        server.store.seed("Points");
        server.route("app/points/center", call -> centre(server, call));
        server.route("app/points/sign/rule", call -> call.store.get("pointsSignRule"));
        server.route("app/points/sign", call -> sign(server, call));
        server.route("app/points/sign/subscribe", call -> {
            JsonObject user = call.user();
            user.addProperty("signSubscribe", "true".equals(call.q("subscribe")));
            return true;
        });
        server.route("app/points/task/complete", call -> completeTasks(call));
        server.route("app/points/task/reward", call -> taskReward(call));
        server.route("app/points/detail/list", call -> records(call));
        server.route("app/points/waitBack/total", call -> {
            long userId = call.user().get("id").getAsLong();
            long sum = 0;
            for (JsonObject w : call.store.find("waitBackIntegral", w -> w.get("userId").getAsLong() == userId)) {
                sum += w.get("points").getAsLong();
            }
            return obj("pointsRebate", sum);
        });
        server.route("app/points/waitBack/list", call -> waitBackList(call));
        server.route("app/points/mall/banners", call -> mallBanners(server, call));
        server.route("app/points/mall/products", call -> mallGoods(server, call));
        server.route("app/points/mall/rights", call -> mallRights(server, call));
        server.route("app/points/exchange/product", call -> rightDetail(server, right(call.store, call.qLong("id", -1))));
        server.route("app/points/exchange/confirm", call -> exchange(call));
        server.route("app/points/exchange/orders", call -> exchangeOrders(server, call));
        server.route("app/points/exchange/order", call -> exchangeOrder(server, call));
    }

    // ---- points ----

    static long points(JsonObject user) {
        return user.has("integral") ? user.get("integral").getAsLong() : 0;
    }

    /** Changes the user's points and records why. */
    static void addPoints(Store store, JsonObject user, long amount, String reason) {
        user.addProperty("integral", points(user) + amount);
        store.add("integralRecords", obj("userId", user.get("id").getAsLong(), "amount", amount,
                "reason", reason, "time", System.currentTimeMillis()));
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    // ---- centre, sign-in ----

    private static JsonObject signIn(Store store, long userId, LocalDate date) {
        String day = date.toString();
        return store.first("pointsSignIns", s -> s.get("userId").getAsLong() == userId && s.get("date").getAsString().equals(day));
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    private static int streak(Store store, long userId) {
        JsonObject last = signIn(store, userId, today());
        if (last == null) {
            last = signIn(store, userId, today().minusDays(1));
        }
        return last == null ? 0 : last.get("days").getAsInt();
    }

    private static Object centre(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.userOrNull();
        long userId = user == null ? -1 : user.get("id").getAsLong();
        boolean signedToday = signIn(call.store, userId, today()) != null;
        int streak = streak(call.store, userId);
        // The week shown is the seven-day round the streak is in.
        int position = signedToday ? (streak - 1) % 7 : streak % 7;
        LocalDate start = today().minusDays(position);
        JsonArray days = new JsonArray();
        JsonArray rewards = call.store.list("pointsSignDays");
        for (int i = 0; i < 7; i++) {
            LocalDate date = start.plusDays(i);
            JsonObject reward = rewards.get(i).getAsJsonObject();
            JsonObject signed = signIn(call.store, userId, date);
            days.add(obj("month", date.getMonthValue(), "dayOfMonth", date.getDayOfMonth(),
                    "isSignIn", signed != null, "isToday", date.equals(today()),
                    "rewardPoints", reward.get("rewardPoints").getAsInt(),
                    "giftName", reward.has("giftName") ? reward.get("giftName").getAsString() : "",
                    "giftCoverUrl", url(server, reward.has("giftCoverUrl") ? reward.get("giftCoverUrl").getAsString() : ""),
                    "amountContinuousSignInDays", signed == null ? 0 : signed.get("days").getAsInt()));
        }
        JsonArray daily = new JsonArray();
        JsonArray routine = new JsonArray();
        for (JsonObject task : call.store.find("pointsTasks", t -> true)) {
            JsonObject row = obj("pointTaskConfig", taskConfig(server, task), "status", taskStatus(call.store, userId, task));
            (task.get("daily").getAsBoolean() ? daily : routine).add(row);
        }
        int type = call.qInt("type", 2);
        JsonArray configs = new JsonArray();
        for (JsonObject c : call.store.find("pointsPageConfigs", c -> c.get("type").getAsInt() == type)) {
            configs.add(obj("scene", c.get("scene").getAsLong(), "productName", c.get("productName").getAsString(),
                    "pictureUrl", url(server, c.get("pictureUrl").getAsString()),
                    "smallPictureUrl", url(server, c.get("smallPictureUrl").getAsString()),
                    "redirectType", c.get("redirectType").getAsLong(), "redirectTarget", c.get("redirectTarget").getAsString()));
        }
        return obj("amountPoints", user == null ? 0 : points(user), "amountContinuousSignInDays", streak,
                "isSignIn", signedToday,
                "isSubscribe", user != null && user.has("signSubscribe") && user.get("signSubscribe").getAsBoolean(),
                "signInItems", days, "dailyTask", daily, "routineTasks", routine, "pageConfigs", configs);
    }

    private static Object sign(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        long userId = user.get("id").getAsLong();
        if (signIn(call.store, userId, today()) != null) {
            throw new BackendServer.ApiError("今天已经签到过了，明天再来吧");
        }
        int days = streak(call.store, userId) + 1;
        JsonObject reward = call.store.list("pointsSignDays").get((days - 1) % 7).getAsJsonObject();
        int points = reward.get("rewardPoints").getAsInt();
        call.store.add("pointsSignIns", obj("userId", userId, "date", today().toString(), "days", days, "rewardPoints", points));
        addPoints(call.store, user, points, "每日签到");
        return obj("rewardPoints", points, "amountContinuousSignInDays", days,
                "giftName", reward.has("giftName") ? reward.get("giftName").getAsString() : "",
                "giftCoverUrl", url(server, reward.has("giftCoverUrl") ? reward.get("giftCoverUrl").getAsString() : ""));
    }

    // ---- tasks ----

    private static JsonObject taskConfig(BackendServer server, JsonObject task) {
        return obj("id", task.get("id").getAsLong(), "title", task.get("title").getAsString(),
                "rewardPoints", task.get("rewardPoints").getAsInt(),
                "pointGainChannel", task.get("pointGainChannel").getAsInt(),
                "period", task.get("daily").getAsBoolean() ? 1 : 0, "timesAtPeriod", 1,
                "redirectType", task.get("redirectType").getAsInt(), "redirectTarget", task.get("redirectTarget").getAsString(),
                "firstCategoryName", task.get("firstCategoryName").getAsString(),
                "iconUrl", url(server, task.get("iconUrl").getAsString()));
    }

    /** The user's progress on the task in its period (today for daily tasks, ever for the others). */
    private static JsonObject taskState(Store store, long userId, JsonObject task) {
        long taskId = task.get("id").getAsLong();
        boolean daily = task.get("daily").getAsBoolean();
        String day = today().toString();
        return store.first("pointsTaskStates", s -> s.get("userId").getAsLong() == userId
                && s.get("taskId").getAsLong() == taskId && (!daily || s.get("date").getAsString().equals(day)));
    }

    /** 1 to do, 2 done and its reward waiting, 3 reward taken. */
    private static int taskStatus(Store store, long userId, JsonObject task) {
        JsonObject state = taskState(store, userId, task);
        return state == null ? 1 : state.get("status").getAsInt();
    }

    /** The app reports a channel (Constans.TASK_CHANNEL_*): every task it completes is done. */
    private static Object completeTasks(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        int channel = call.qInt("channel", -1);
        List<JsonObject> tasks = call.store.find("pointsTasks", t -> t.get("completeChannel").getAsInt() == channel);
        if (tasks.isEmpty()) {
            throw new BackendServer.ApiError("任务不存在");
        }
        for (JsonObject task : tasks) {
            if (taskState(call.store, userId, task) == null) {
                call.store.add("pointsTaskStates", obj("userId", userId, "taskId", task.get("id").getAsLong(),
                        "date", today().toString(), "status", 2));
            }
        }
        return true;
    }

    private static Object taskReward(BackendServer.Call call) {
        JsonObject user = call.user();
        long taskId = call.qLong("taskId", -1);
        JsonObject task = call.store.first("pointsTasks", t -> t.get("id").getAsLong() == taskId);
        if (task == null) {
            throw new BackendServer.ApiError("任务不存在");
        }
        JsonObject state = taskState(call.store, user.get("id").getAsLong(), task);
        if (state == null) {
            throw new BackendServer.ApiError("任务还未完成");
        }
        if (state.get("status").getAsInt() == 3) {
            throw new BackendServer.ApiError("奖励已领取");
        }
        state.addProperty("status", 3);
        int points = task.get("rewardPoints").getAsInt();
        addPoints(call.store, user, points, "完成任务：" + task.get("title").getAsString());
        return obj("rewardPoints", points, "title", task.get("title").getAsString());
    }

    // ---- records, pending points ----

    private static Object records(BackendServer.Call call) {
        JsonObject user = call.user();
        long userId = user.get("id").getAsLong();
        String year = call.q("year");
        String month = call.q("month");
        List<JsonObject> found = call.store.find("integralRecords", r -> {
            if (r.get("userId").getAsLong() != userId) {
                return false;
            }
            if (year == null || month == null || year.isEmpty() || month.isEmpty()) {
                return true;
            }
            ZonedDateTime t = Instant.ofEpochMilli(r.get("time").getAsLong()).atZone(ZoneId.systemDefault());
            return t.getYear() == Integer.parseInt(year) && t.getMonthValue() == Integer.parseInt(month);
        });
        found.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong())
                .thenComparingLong(r -> r.get("id").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject r : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 20))) {
            items.add(obj("id", r.get("id").getAsLong(), "title", r.get("reason").getAsString(),
                    "points", r.get("amount").getAsLong(), "gmtCreated", r.get("time").getAsLong()));
        }
        boolean frozen = user.has("integralFrozen") && user.get("integralFrozen").getAsBoolean();
        return obj("amountPoints", points(user), "canConsumePoint", !frozen,
                "items", obj("total", found.size(), "items", items));
    }

    private static Object waitBackList(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        List<JsonObject> found = call.store.find("waitBackIntegral", w -> w.get("userId").getAsLong() == userId);
        found.sort(Comparator.comparingLong((JsonObject w) -> w.get("time").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject w : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 20))) {
            items.add(obj("id", w.get("orderId").getAsLong(), "orderNum", w.get("orderNum").getAsString(),
                    "title", w.get("title").getAsString(), "points", w.get("points").getAsLong(),
                    "gmtCreated", w.get("time").getAsLong()));
        }
        return obj("total", found.size(), "items", items);
    }

    // ---- mall ----

    private static Object mallBanners(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.userOrNull();
        List<JsonObject> banners = call.store.find("pointsBanners", b -> true);
        banners.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject b : banners) {
            out.add(obj("bannerPicUrl", url(server, b.get("bannerPicUrl").getAsString()),
                    "contentType", b.get("contentType").getAsInt(), "jumpType", b.get("jumpType").getAsInt(),
                    "jumpLine", b.get("jumpLine").getAsString()));
        }
        return obj("points", user == null ? 0 : points(user), "banners", out);
    }

    /** Goods: catalogue products on sale that points take money off, by list price in fen. */
    private static Object mallGoods(BackendServer server, BackendServer.Call call) {
        long min = call.qLong("minPrice", 0);
        long max = call.qLong("maxPrice", Long.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : call.store.find("pointsMallGoods", g -> true)) {
            JsonObject p = HomeRoutes.product(call.store, g.get("spuId").getAsLong());
            long price = p == null ? 0 : HomeRoutes.listPrice(p);
            if (p == null || !HomeRoutes.onSale(p) || price < min || price > max) {
                continue;
            }
            long points = g.get("pointsDeductible").getAsLong();
            rows.add(obj("id", p.get("spuId").getAsLong(), "name", p.get("name").getAsString(),
                    "thumbnailPicUrl", url(server, p.get("image").getAsString()), "salePrice", price,
                    "delPrice", p.get("originalPrice").getAsLong(), "pointsDeductible", points,
                    "pointsDeductibleMoney", points * FEN_PER_POINT, "saleCount", p.get("sales").getAsLong()));
        }
        return page(rows, call);
    }

    private static Object mallRights(BackendServer server, BackendServer.Call call) {
        int type = call.qInt("type", 4);
        List<JsonObject> rights = call.store.find("pointsRights", r -> r.get("type").getAsInt() == type);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rights) {
            out.add(obj("id", r.get("id").getAsLong(), "name", r.get("title").getAsString(),
                    "thumbnailPicUrl", url(server, r.get("productPicUrl").getAsString()), "salePrice", 0,
                    "delPrice", r.get("delPrice").getAsLong(), "pointsDeductible", r.get("pointsDeductible").getAsLong(),
                    "pointsDeductibleMoney", 0, "saleCount", r.get("saleCount").getAsLong()));
        }
        return page(out, call);
    }

    /** Sorted by sortBy (only "pointsDeductible" is known) and isAsc, then paged. */
    private static Object page(List<JsonObject> rows, BackendServer.Call call) {
        if ("pointsDeductible".equals(call.q("sortBy"))) {
            Comparator<JsonObject> order = Comparator.comparingLong(r -> r.get("pointsDeductible").getAsLong());
            rows.sort("true".equals(call.q("isAsc")) ? order : order.reversed());
        }
        JsonArray items = new JsonArray();
        Store.page(rows, call.qInt("pageNum", 1), call.qInt("pageSize", 20)).forEach(items::add);
        return obj("total", rows.size(), "items", items);
    }

    // ---- exchange ----

    private static JsonObject right(Store store, long id) {
        JsonObject right = store.first("pointsRights", r -> r.get("id").getAsLong() == id);
        if (right == null) {
            throw new BackendServer.ApiError("商品不存在");
        }
        return right;
    }

    private static JsonObject rightDetail(BackendServer server, JsonObject r) {
        return obj("id", r.get("id").getAsLong(), "title", r.get("title").getAsString(),
                "content", r.get("content").getAsString(), "productPicUrl", url(server, r.get("productPicUrl").getAsString()),
                "productionType", r.get("productionType").getAsInt(), "pointsDeductible", r.get("pointsDeductible").getAsLong(),
                "delPrice", r.get("delPrice").getAsLong(), "saleCount", r.get("saleCount").getAsLong(),
                "stockCount", r.get("stockCount").getAsLong());
    }

    private static Object exchange(BackendServer.Call call) {
        JsonObject user = call.user();
        JsonObject right = right(call.store, call.qLong("spuId", -1));
        int productionType = right.get("productionType").getAsInt();
        String phone = call.q("phone");
        if (productionType == 2 && (phone == null || !phone.matches("1\\d{10}"))) {
            throw new BackendServer.ApiError("请输入正确的充值手机号");
        }
        if (right.get("stockCount").getAsLong() <= 0) {
            throw new BackendServer.ApiError("该商品已兑完");
        }
        long cost = right.get("pointsDeductible").getAsLong();
        if (points(user) < cost) {
            throw new BackendServer.ApiError("积分不足");
        }
        long couponId = right.has("couponId") ? right.get("couponId").getAsLong() : 0;
        if (couponId != 0 && ProductRoutes.held(call.store, user, couponId) != null) {
            throw new BackendServer.ApiError("您已有这张优惠券");
        }
        if (couponId != 0) {
            ProductRoutes.receive(call.store, user, couponId);
        }
        right.addProperty("stockCount", right.get("stockCount").getAsLong() - 1);
        right.addProperty("saleCount", right.get("saleCount").getAsLong() + 1);
        addPoints(call.store, user, -cost, "积分兑换：" + right.get("title").getAsString());
        long now = System.currentTimeMillis();
        JsonObject order = obj("userId", user.get("id").getAsLong(), "rightId", right.get("id").getAsLong(),
                "type", right.get("type").getAsInt(), "orderNum", "JF" + now,
                "pointsDeductible", cost, "status", 4, "gmtCreated", now,
                "topUpPhone", productionType == 2 ? phone : "",
                "redeemCode", productionType == 3 ? Long.toString(now * 7919 % 2176782336L, 36).toUpperCase() : "");
        call.store.add("exchangeOrders", order);
        return true;
    }

    private static JsonObject spu(BackendServer server, JsonObject order, JsonObject right) {
        return obj("orderId", order.get("id").getAsLong(), "spuId", right.get("id").getAsLong(),
                "title", right.get("title").getAsString(), "content", right.get("content").getAsString(),
                "productPicUrl", url(server, right.get("productPicUrl").getAsString()),
                "thumbnailPicUrl", url(server, right.get("productPicUrl").getAsString()),
                "productionType", right.get("productionType").getAsInt(), "delPrice", right.get("delPrice").getAsLong(),
                "pointsDeductible", order.get("pointsDeductible").getAsLong(), "num", 1,
                "redeemCode", order.get("redeemCode").getAsString());
    }

    private static Object exchangeOrders(BackendServer server, BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        int type = call.qInt("type", 4);
        List<JsonObject> found = call.store.find("exchangeOrders", o -> o.get("userId").getAsLong() == userId
                && o.get("type").getAsInt() == type);
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(found, call.qInt("pageNum", 1), call.qInt("pageSize", 20))) {
            JsonArray spus = new JsonArray();
            spus.add(spu(server, o, right(call.store, o.get("rightId").getAsLong())));
            items.add(obj("id", o.get("id").getAsLong(), "orderNum", o.get("orderNum").getAsString(),
                    "pointsDeductible", o.get("pointsDeductible").getAsLong(), "gmtCreated", o.get("gmtCreated").getAsLong(),
                    "status", o.get("status").getAsInt(), "spus", spus));
        }
        return obj("total", found.size(), "items", items);
    }

    private static Object exchangeOrder(BackendServer server, BackendServer.Call call) {
        JsonObject user = call.user();
        JsonObject o = call.store.byId("exchangeOrders", call.qLong("id", -1));
        if (o == null || o.get("userId").getAsLong() != user.get("id").getAsLong()) {
            throw new BackendServer.ApiError("订单不存在");
        }
        JsonObject right = right(call.store, o.get("rightId").getAsLong());
        JsonArray spus = new JsonArray();
        spus.add(spu(server, o, right));
        return obj("id", o.get("id").getAsLong(), "orderNum", o.get("orderNum").getAsString(),
                "userId", user.get("id").getAsLong(), "mobile", user.get("mobile").getAsString(),
                "pointsDeductible", o.get("pointsDeductible").getAsLong(), "status", o.get("status").getAsInt(),
                "topUpPhone", o.get("topUpPhone").getAsString(), "gmtCreated", o.get("gmtCreated").getAsLong(),
                "productionType", right.get("productionType").getAsInt(), "num", 1, "spus", spus);
    }
}
