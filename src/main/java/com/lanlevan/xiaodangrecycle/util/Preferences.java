/*
 * Static accessors over one private SharedPreferences file, which every call looks up through sp()
 * and YHApplication.getContext(). Single values go through putString and getString, so an unsaved
 * string reads as "". Host and link lists are stored as one Gson JSON string per key through
 * putList and getList. Writes use apply(), so a value saved in this process reads back at once
 * while the disk write finishes in the background.
 */
package com.lanlevan.xiaodangrecycle.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlevan.xiaodangrecycle.YHApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved values: login data, first start flag, daily flags, invite data and the web host
 * lists, in one SharedPreferences file. Strings read back as "" when never saved.
 */
public class Preferences {

    /**
     * Renaming this file or any key below leaves earlier saved values under the old name, so every
     * getter falls back to its default.
     */
    private static final String FILE_NAME = "xiaodang_prefs";

    private static final String KEY_FIRST_ENTER = "first_enter";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String KEY_CHILD_CHANNEL = "child_channel";
    private static final String KEY_EVERY_DAY_NOTIFY = "every_day_notify";
    private static final String KEY_EVERY_DAY_FLOAT = "every_day_float";
    private static final String KEY_PHONE_STATUS_PERMISSION_REQUEST = "phone_status_permission_request";
    private static final String KEY_SHARE_FROM_INTEGRAL = "share_from_integral";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_WEB_HOST_LIST = "web_host_list";
    private static final String KEY_H5_ROUTE = "h5_route";
    private static final String KEY_WEB_JUMP_OUT_LINK_LIST = "web_jump_out_link_list";

    private Preferences() {
    }

    /**
     * Android caches SharedPreferences per file name, so fetching the file on every call does not
     * reread the disk each time.
     */
    private static SharedPreferences sp() {
        return YHApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        // A null value removes the key in SharedPreferences, so saving null makes the matching
        // getter return "" again.
        sp().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return sp().getString(key, "");
    }

    private static void putList(String key, List<String> list) {
        // A null list is saved as "[]" rather than removed, so getList later returns an empty
        // list.
        putString(key, new Gson().toJson(list == null ? new ArrayList<String>() : list));
    }

    private static List<String> getList(String key) {
        String json = getString(key);
        List<String> list = null;
        // An empty string means the key was never saved or was cleared, so parsing is skipped and
        // an empty list is returned.
        if (json.length() != 0) {
            // Gson yields null for the JSON text "null", which the next line turns into an empty
            // list. Malformed JSON would throw, but only putList writes these keys.
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // Callers always get a non-null list they may modify, but a change is kept only if they
        // pass it back to the matching save method.
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * True until the user has agreed to the protocol on the first start.
     */
    public static boolean getFirstEnter() {
        // Defaults to true, so a fresh install or cleared data counts as a first start.
        return sp().getBoolean(KEY_FIRST_ENTER, true);
    }

    public static void saveFirstEnter(boolean firstEnter) {
        sp().edit().putBoolean(KEY_FIRST_ENTER, firstEnter).apply();
    }

    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static String getUserId() {
        return getString(KEY_USER_ID);
    }

    public static void saveUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public static void saveUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public static void saveUserAvatar(String avatar) {
        putString(KEY_USER_AVATAR, avatar);
    }

    public static String getPhone() {
        return getString(KEY_PHONE);
    }

    public static void savePhone(String phone) {
        putString(KEY_PHONE, phone);
    }

    public static String getInviteCode() {
        return getString(KEY_INVITE_CODE);
    }

    public static void saveInviteCode(String inviteCode) {
        putString(KEY_INVITE_CODE, inviteCode);
    }

    public static String getChildChannel() {
        return getString(KEY_CHILD_CHANNEL);
    }

    public static void saveChildChannel(String childChannel) {
        putString(KEY_CHILD_CHANNEL, childChannel);
    }

    /**
     * The date the daily notice was last shown.
     */
    public static String getEveryDayNotify() {
        return getString(KEY_EVERY_DAY_NOTIFY);
    }

    public static void saveEveryDayNotify(String date) {
        putString(KEY_EVERY_DAY_NOTIFY, date);
    }

    /**
     * The date the daily floating image was last closed.
     */
    public static String getEveryDayFloat() {
        return getString(KEY_EVERY_DAY_FLOAT);
    }

    public static void saveEveryDayFloat(String date) {
        putString(KEY_EVERY_DAY_FLOAT, date);
    }

    /**
     * The date the phone-state permission was last asked for.
     */
    public static String getPhoneStatusPermissionRequest() {
        return getString(KEY_PHONE_STATUS_PERMISSION_REQUEST);
    }

    public static void savePhoneStatusPermissionRequest(String date) {
        putString(KEY_PHONE_STATUS_PERMISSION_REQUEST, date);
    }

    /**
     * "integral" while a share started from the points center is pending.
     */
    public static String getShareFromIntegral() {
        return getString(KEY_SHARE_FROM_INTEGRAL);
    }

    public static void saveShareFromIntegral(String from) {
        putString(KEY_SHARE_FROM_INTEGRAL, from);
    }

    /**
     * "latitude,longitude,altitude" of the last located position.
     */
    public static String getLocation() {
        return getString(KEY_LOCATION);
    }

    public static void saveLocation(String location) {
        putString(KEY_LOCATION, location);
    }

    public static void saveImei(String imei) {
        putString(KEY_IMEI, imei);
    }

    public static void saveOaid(String oaid) {
        putString(KEY_OAID, oaid);
    }

    /**
     * The web route that asked for a new login, to go back to once logged in.
     */
    public static void saveH5Route(String route) {
        putString(KEY_H5_ROUTE, route);
    }

    /**
     * Hosts whose pages may read the login token.
     */
    public static List<String> getWebHostList() {
        return getList(KEY_WEB_HOST_LIST);
    }

    public static void saveWebHostList(List<String> hostList) {
        // Replaces the whole saved list. For example, ["a.com","b.com"] is stored as the text
        // ["a.com","b.com"].
        putList(KEY_WEB_HOST_LIST, hostList);
    }

    /**
     * Links that web pages open in the system browser.
     */
    public static List<String> getWebJumpOutLinkList() {
        return getList(KEY_WEB_JUMP_OUT_LINK_LIST);
    }

    public static void saveWebJumpOutLinkList(List<String> linkList) {
        putList(KEY_WEB_JUMP_OUT_LINK_LIST, linkList);
    }
}
