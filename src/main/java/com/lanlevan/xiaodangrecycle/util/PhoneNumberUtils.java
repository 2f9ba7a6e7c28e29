package com.lanlevan.xiaodangrecycle.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks and masks mainland mobile numbers.
 */
public class PhoneNumberUtils {

    /** 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 11 digits starting with 13x to 19x. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneNumberUtils() {
    }

    public static boolean isMobileNumber(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }

    /**
     * Stricter check of a number typed for notices: the second digit must be 3 to 9.
     */
    public static boolean checkPhone(String number) {
        return !TextUtils.isEmpty(number) && PHONE.matcher(number).matches();
    }

    /**
     * Masks the middle four digits: 13812345678 gives 138****5678. Other texts are returned as they
     * are ("" for null).
     */
    public static String phoneEncrypt(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
