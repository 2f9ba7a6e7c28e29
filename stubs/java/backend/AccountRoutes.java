/*
 * Each bank step is settled at once in the local store. Opening an account, binding a card and
 * withdrawing only check formats and then edit the pingAnAccounts, bankCards and
 * accountWithdrawals lists. No bank is called and no money moves, whereas a real withdrawal pays
 * out to the bound card.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Comparator;
import java.util.List;

import static backend.LoginRoutes.str;

/**
 * The requests of job 21 (balance and bank cards): the user's personal account at the bank
 * (Ping An), its balance and withdrawals, the bank branch list and binding a card. The bank is an
 * outside service; this plays it with the checks it makes on what it is sent (ID number format and
 * check digit, card number length and Luhn digit, phone format) over the store's lists
 * pingAnAccounts (one per user, balance in fen), bankBranches and bankCards.
 */
class AccountRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    static void register(BackendServer server) {
        server.store.seed("Account");

        server.route("app/account/balance", call -> {
            JsonObject account = account(call);
            long userId = account.get("userId").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("cashAmt", yuan(account.get("balance").getAsLong()));
            data.addProperty("openStatus", !cards(call.store, userId).isEmpty());
            return data;
        });

        server.route("app/account/withdraw", call -> {
            JsonObject account = account(call);
            JsonObject body = call.json();
            long userId = account.get("userId").getAsLong();
            // The bank pays out to the card bound to the account.
            List<JsonObject> cards = cards(call.store, userId);
            if (cards.isEmpty()) {
                throw new BackendServer.ApiError("请先绑定银行卡");
            }
            long fen;
            try {
                fen = new BigDecimal(str(body, "cashAmt")).movePointRight(2).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                throw new BackendServer.ApiError("提现金额不正确");
            }
            if (fen <= 0) {
                throw new BackendServer.ApiError("提现金额不正确");
            }
            if (fen > account.get("balance").getAsLong()) {
                throw new BackendServer.ApiError("可提现余额不足");
            }
            // This stub only lowers the stored balance and adds a withdrawal record. No transfer
            // to the card is made or awaited, so the result never fails or waits on a bank.
            account.addProperty("balance", account.get("balance").getAsLong() - fen);
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("bankCardId", cards.get(0).get("id").getAsLong());
            record.addProperty("amount", fen);
            record.addProperty("createTime", LocalDateTime.now().format(TIME));
            call.store.add("accountWithdrawals", record);
            return null;
        });

        server.route("app/account/identity", call -> {
            JsonObject account = account(call);
            JsonObject userDto = new JsonObject();
            userDto.addProperty("id", account.get("userId").getAsLong());
            userDto.addProperty("name", account.get("name").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("memberGlobalId", account.get("memberGlobalId").getAsString());
            data.add("userDto", userDto);
            return data;
        });

        server.route("app/account/bank/branches", call -> {
            JsonObject body = call.json();
            JsonObject filter = body.has("filter") && body.get("filter").isJsonObject() ? body.getAsJsonObject("filter") : new JsonObject();
            String name = str(filter, "branchName").trim();
            List<JsonObject> found = call.store.find("bankBranches", b -> b.get("branchName").getAsString().contains(name));
            Comparator<JsonObject> byId = Comparator.comparing(b -> b.get("cnapsBranchId").getAsString());
            found.sort(body.has("isAsc") && !body.get("isAsc").getAsBoolean() ? byId.reversed() : byId);
            int pageIndex = body.has("pageIndex") ? body.get("pageIndex").getAsInt() : 1;
            int pageSize = body.has("pageSize") && body.get("pageSize").getAsInt() > 0 ? body.get("pageSize").getAsInt() : 20;
            JsonArray items = new JsonArray();
            for (JsonObject b : Store.page(found, pageIndex, pageSize)) {
                items.add(b.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("items", items);
            return data;
        });

        server.route("app/account/bankCard/bind", call -> {
            JsonObject account = account(call);
            JsonObject body = call.json();
            long userId = account.get("userId").getAsLong();
            if (!"1".equals(str(body, "memberGlobalType")) || !validId(str(body, "memberGlobalId"))) {
                throw new BackendServer.ApiError("证件号码不正确");
            }
            if (!account.get("name").getAsString().equals(str(body, "name"))
                    || !account.get("memberGlobalId").getAsString().equalsIgnoreCase(str(body, "memberGlobalId"))) {
                throw new BackendServer.ApiError("持卡人信息与开户信息不一致");
            }
            String cardNo = str(body, "memberAcctNo").replaceAll("\\s", "");
            if (!cardNo.matches("\\d{16,19}") || !luhn(cardNo)) {
                throw new BackendServer.ApiError("银行卡号不正确");
            }
            String cnaps = str(body, "cnapsBranchId");
            JsonObject branch = call.store.first("bankBranches", b -> b.get("cnapsBranchId").getAsString().equals(cnaps));
            if (branch == null) {
                throw new BackendServer.ApiError("开户行不存在");
            }
            if (!validPhone(str(body, "mobile"))) {
                throw new BackendServer.ApiError("银行预留手机号格式不正确");
            }
            if (call.store.first("bankCards", c -> c.get("userId").getAsLong() == userId
                    && c.get("memberAcctNo").getAsString().equals(cardNo)) != null) {
                throw new BackendServer.ApiError("该银行卡已绑定");
            }
            String orderNo = "BC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + call.store.newId();
            JsonObject card = new JsonObject();
            card.addProperty("userId", userId);
            card.addProperty("accountId", account.get("id").getAsLong());
            card.addProperty("memberAcctNo", cardNo);
            card.addProperty("cnapsBranchId", cnaps);
            card.addProperty("acctOpenBranchName", branch.get("branchName").getAsString());
            card.addProperty("bankType", branch.get("bankType").getAsString());
            card.addProperty("mobile", str(body, "mobile"));
            card.addProperty("orderNo", orderNo);
            card.addProperty("createTime", LocalDateTime.now().format(TIME));
            call.store.add("bankCards", card);
            return orderNo;
        });

        server.route("app/account/open", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject body = call.json();
            String name = str(body, "name").trim();
            String id = str(body, "memberGlobalId").toUpperCase();
            if (name.isEmpty()) {
                throw new BackendServer.ApiError("请输入真实姓名");
            }
            if (!"1".equals(str(body, "memberGlobalType")) || !validId(id)) {
                throw new BackendServer.ApiError("证件号码不正确");
            }
            if (!validPhone(str(body, "phone"))) {
                throw new BackendServer.ApiError("手机号格式不正确");
            }
            if (call.store.first("pingAnAccounts", a -> a.get("userId").getAsLong() == userId) != null) {
                throw new BackendServer.ApiError("您已开通个人账户");
            }
            if (call.store.first("pingAnAccounts", a -> a.get("memberGlobalId").getAsString().equalsIgnoreCase(id)) != null) {
                throw new BackendServer.ApiError("该证件号码已开户");
            }
            JsonObject account = new JsonObject();
            account.addProperty("userId", userId);
            account.addProperty("name", name);
            account.addProperty("memberGlobalType", "1");
            account.addProperty("memberGlobalId", id);
            account.addProperty("phone", str(body, "phone"));
            account.addProperty("macAddress", str(body, "macAddress"));
            account.addProperty("signChannel", str(body, "signChannel"));
            account.addProperty("balance", 0);
            account.addProperty("createTime", LocalDateTime.now().format(TIME));
            call.store.add("pingAnAccounts", account);
            return null;
        });
    }

    /** The logged-in user's account, or the refusal telling them to open one. */
    private static JsonObject account(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        JsonObject account = call.store.first("pingAnAccounts", a -> a.get("userId").getAsLong() == userId);
        if (account == null) {
            throw new BackendServer.ApiError("您还未开通个人账户");
        }
        return account;
    }

    private static List<JsonObject> cards(Store store, long userId) {
        return store.find("bankCards", c -> c.get("userId").getAsLong() == userId);
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    private static boolean validPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** A resident ID number (GB 11643): 17 digits with a real birth date, then its check digit. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd")
                    .withResolverStyle(ResolverStyle.STRICT));
            if (birth.getYear() < 1900 || birth.isAfter(LocalDate.now())) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
