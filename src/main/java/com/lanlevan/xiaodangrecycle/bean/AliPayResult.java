/*
 * The constructor splits the raw text on semicolons and passes each known part to gatValue, which
 * strips the name and the braces. Unknown parts are skipped. The three getters return whatever was
 * found, or null, which is what all three hold for null or empty input.
 */
package com.lanlevan.xiaodangrecycle.bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果: parses the string PayTask.pay returns, which reads
 * resultStatus={9000};memo={...};result={...}. resultStatus "9000" means paid.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result"; otherwise the status part would go to the result branch, where gatValue
            // returns null for it.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /**
     * The value between the braces after key={, e.g. "9000" for resultStatus={9000}.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        // Example: for resultStatus={9000} the prefix is 14 characters long and the content 19, so
        // substring(14, 18) gives 9000.
        return content.substring(prefix.length(), content.length() - 1);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
