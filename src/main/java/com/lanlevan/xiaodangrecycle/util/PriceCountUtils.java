package com.lanlevan.xiaodangrecycle.util;

import java.math.BigDecimal;

/**
 * Prices come from the backend in fen (1/100 yuan) and are shown in yuan.
 */
public class PriceCountUtils {

    private PriceCountUtils() {
    }

    /**
     * Fen to a yuan text without trailing zeros: 8888 gives "88.88", 5150 gives "51.5", 5100 gives
     * "51" and 0 gives "0". Whole amounts stay integers, so they parse back with Long.valueOf.
     */
    public static String getPrice(long fen) {
        return fen == 0 ? "0" : BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /**
     * Whether a typed whole-yuan bound can be sent: empty (no bound), or digits whose fen still fit
     * an int.
     */
    public static boolean isValidPriceInput(String text) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        try {
            long value = Long.parseLong(text);
            return value <= Integer.MAX_VALUE / 100 && value >= Integer.MIN_VALUE / 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
