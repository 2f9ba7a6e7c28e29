package backend;

import com.google.gson.JsonObject;

/**
 * The requests of job 25 (in-app web pages): a payment reported paid by the app once WeChat
 * answers (CommonWebActivity's reportPayResult; the pay-result and order screens send the same
 * request). Payments are the store's "payments" records as CheckoutRoutes makes them {id, userId,
 * orderId, amount, channel, plan, status "unpaid"/"paid"}; the order of a paid payment is moved on
 * by CheckoutRoutes.update.
 */
class WebRoutes {
    static void register(BackendServer server) {
        server.route("app/pay/report", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject payment = call.store.byId("payments", call.qLong("payId", -1));
            if (payment == null || payment.get("userId").getAsLong() != userId) {
                throw new BackendServer.ApiError("支付记录不存在");
            }
            // Orders past their pay time are closed first: a closed order takes no payment.
            CheckoutRoutes.update(call.store);
            JsonObject order = call.store.byId("orders", payment.get("orderId").getAsLong());
            if (order != null && order.get("status").getAsInt() == 5) {
                throw new BackendServer.ApiError("订单已关闭");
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
