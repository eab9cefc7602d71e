/*
 * Keeps a list of strings in the "prefs" preferences under items_2, stored as one string with the
 * items joined by "~". saveItem loads the current list through getSavedItems, appends one item and
 * writes the whole joined string back, so the list keeps the order of saves.
 */
package com.dalvevio.babytracker2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class DataManager {

    private static final String PREF_KEY_BABY_NAMES = "baby_names";
    private static final String PREF_KEY_ITEMS = "items_2";
    private static final String KEY_DELIMITER = "~";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }
    /**
     * String.split drops trailing empty strings, so saving "a" and then "" stores "a~", which
     * reads back as ["a"]. An item that contains "~" comes back as several items.
     */
    public static void saveItem(Context context, final String itemText) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ArrayList<String> savedItems = getSavedItems(context);
        savedItems.add(itemText);
        editor.putString(PREF_KEY_ITEMS, TextUtils.join(KEY_DELIMITER, savedItems));
        // apply updates the in-memory preferences at once, so a getSavedItems call right after
        // this already sees the new item.
        editor.apply();

    }
    public static ArrayList<String> getSavedItems(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // With nothing saved the list is empty, since "".split would give one empty string.
        String savedItems = sharedPreferences.getString(PREF_KEY_ITEMS, "");
        if (savedItems.isEmpty()) return new ArrayList<>();
        String[] splitItems = savedItems.split(KEY_DELIMITER);
        return new ArrayList<>(Arrays.asList(splitItems));
    }

}
