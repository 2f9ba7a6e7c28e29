package com.lanlevan.xiaodangrecycle.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device identifiers of a SIM slot. They need READ_PHONE_STATE, and from Android 10 on ordinary
 * apps may not read them at all: then "" is returned.
 */
public class IMEIUtil {

    private IMEIUtil() {
    }

    /**
     * The IMEI of the slot, or its MEID on a CDMA phone.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImeiOrMeid(Context context, int slotIndex) {
        TelephonyManager tm = telephony(context);
        if (tm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "";
        }
        try {
            String id = tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? tm.getMeid(slotIndex) : tm.getImei(slotIndex);
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The device id of the slot (IMEI for GSM, MEID for CDMA).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context, int slotIndex) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        try {
            String id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? tm.getDeviceId(slotIndex) : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
