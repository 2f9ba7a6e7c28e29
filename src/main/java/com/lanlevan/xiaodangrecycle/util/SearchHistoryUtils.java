package com.lanlevan.xiaodangrecycle.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlevan.xiaodangrecycle.YHApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved search words: most recent first, no duplicates, at most MAX_COUNT.
 */
public class SearchHistoryUtils {

    private static final String FILE_NAME = "service_xdyx";
    private static final String KEY_HISTORY = "search_history";
    private static final int MAX_COUNT = 10;

    private SearchHistoryUtils() {
    }

    private static SharedPreferences sp(String fileName) {
        return YHApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static List<String> getSearchHistory() {
        String json = sp(FILE_NAME).getString(KEY_HISTORY, "");
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Puts the word first; an earlier copy of it is removed. Blank words are not saved.
     */
    public static void saveSearchHistory(String word) {
        if (word == null || TextUtils.isEmpty(word.trim())) {
            return;
        }
        word = word.trim();
        List<String> list = getSearchHistory();
        list.remove(word);
        list.add(0, word);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        sp(FILE_NAME).edit().putString(KEY_HISTORY, new Gson().toJson(list)).apply();
    }

    /**
     * Clears the history kept in the given preferences file.
     */
    public static void ClearHistory(String fileName) {
        sp(fileName).edit().remove(KEY_HISTORY).apply();
    }
}
