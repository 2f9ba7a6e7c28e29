package backend;

import com.google.gson.JsonObject;

/**
 * The requests of job 25 (in-app web pages): a web page's payment reported paid by the app once
 * WeChat answers (CommonWebActivity's reportPayResult). Payments are the store's "payments"
 * records {id, userId, orderId, amount, channel, status "unpaid"/"paid"}.
 */
class WebRoutes {
    static void register(BackendServer server) {
        server.route("app/pay/report", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject payment = call.store.byId("payments", call.qLong("payId", -1));
            if (payment == null || payment.get("userId").getAsLong() != userId) {
                throw new BackendServer.ApiError("支付记录不存在");
            }
            if (!"paid".equals(payment.get("status").getAsString())) {
                payment.addProperty("status", "paid");
                payment.addProperty("payTime", System.currentTimeMillis());
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", payment.get("id").getAsLong());
            return data;
        });
    }
}
