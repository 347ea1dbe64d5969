/*
 * Implements PreferenceStore over several private SharedPreferences files reached through the
 * NexgenApplication application context. The generic getters and put methods share one file, and
 * the first-boot flags live in a file named by TAG. The guid is spread across int keys in the
 * "nbisdk" file, the wifi-collect flag sits in a file named "first_boot", and the getNav and
 * putNav methods use a separate NAV_PREFER file. Writes through commit are synchronous, while
 * writes through apply update memory at once and reach disk later.
 */
package com.jalnetec.app.nexgen;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetec.app.nexgen.resources.preference.PreferenceStore;

public class StartupPreferences implements PreferenceStore {

    /**
     * Used as the file name for the first-boot flags, not as a log tag.
     */
    private static final String TAG = "StartupController";
    private static final String KEY_FIRST_BOOT = "first_boot";
    private static final String KEY_FIRST_BOOT_V10 = "first_boot_v10";
    private static final String KEY_GUID = "guid";
    private static final String KEY_GUID_LENGTH = "guid_length";
    private static final String KEY_ENABLE_WIFI_COLLECT = "enable_wifi_collect";
    private static final String PREFS_NBISDK = "nbisdk";
    private static final String KEY_GUID_LEN = "guid_len";
    /**
     * Prefix for one key per guid byte, giving guid0, guid1 and so on.
     */
    private static final String KEY_GUID_BYTE = "guid";

    private Context context;

    /**
     * Needs the NexgenApplication instance to exist at construction. Only its application context
     * is held.
     */
    StartupPreferences() {
        context = NexgenApplication.getInstance().getApplicationContext();
    }

    private SharedPreferences getStartupPrefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences getNavPrefs() {
        return context.getSharedPreferences(
            "com.vznavigator.Tablet_preferences", Context.MODE_PRIVATE);
    }

    /**
     * True only when the "nbisdk" file holds a positive "guid_len", as saveGuid writes it.
     */
    private boolean hasGuid() {
        return context.getSharedPreferences(PREFS_NBISDK,
            Context.MODE_PRIVATE).getInt(KEY_GUID_LEN, 0) > 0;
    }

    @Override
    public int getInt2(String key, int defValue) {
        return getNavPrefs().getInt(key, defValue);
    }

    @Override
    public long getLong2(String key, long defValue) {
        return getNavPrefs().getLong(key, defValue);
    }

    @Override
    public String getString2(String key, String defValue) {
        return getNavPrefs().getString(key, defValue);
    }

    /**
     * Clears only the file of getNavPrefs. The first-boot, guid, wifi and NAV_PREFER files keep
     * their values.
     */
    @Override
    public void clearAll() {
        getNavPrefs().edit().clear().commit();
    }

    @Override
    public void setFirstBoot(boolean isFirstBoot) {
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_FIRST_BOOT, isFirstBoot).commit();
    }

    @Override
    public void saveGuid(byte[] guid) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NBISDK, Context.MODE_PRIVATE).edit();
        // Example: {5, -3} stores guid_len=2, guid0=5 and guid1=-3, with each byte widened to int
        // and its sign kept. Keys past the new length from an earlier, longer guid stay in the
        // file, but loadGuid ignores them. An empty array stores length 0, which loadGuid reads as
        // no guid.
        prefs.putInt(KEY_GUID_LEN, guid.length);
        for (int i = 0; i < guid.length; i++)
            prefs.putInt(KEY_GUID_BYTE + String.valueOf(i), guid[i]);
        prefs.apply();
    }

    @Override
    public boolean contains2(String key) {
        return getNavPrefs().contains(key);
    }

    @Override
    public boolean getBoolean2(String key, boolean defValue) {
        return getNavPrefs().getBoolean(key, defValue);
    }

    @Override
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getNavPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getNavPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getNavPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void putBoolean2(String key, boolean value) {
        SharedPreferences.Editor editor = getNavPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void setFirstBootV10(boolean isFirstBoot) {
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FIRST_BOOT_V10, isFirstBoot).commit();
    }

    @Override
    public byte[] loadGuid() {
        // Returns null when no length is stored. Otherwise it reads keys "guid0", "guid1", and so
        // on from the "nbisdk" file, and any missing byte becomes 0.
        if (!hasGuid())
            return null;

        int length = context.getSharedPreferences(PREFS_NBISDK,
                Context.MODE_PRIVATE).getInt(KEY_GUID_LEN, 0);
        byte[] guid = new byte[length];
        for (int b = 0; b < length; b++) {
            // Casting back to byte restores negative values, so a stored -3 comes back as -3.
            guid[b] = (byte) context.getSharedPreferences(PREFS_NBISDK,
                    Context.MODE_PRIVATE).getInt(KEY_GUID_BYTE + String.valueOf(b), 0);
        }
        return guid;
    }

    @Override
    public int getNavInt(String key, int defValue) {
        return getStartupPrefs("com.vznavigator.Tablet.NAV_PREFER")
                .getInt(key, defValue);
    }

    @Override
    public void setWifiCollect(boolean enable) {
        // The file name here is the value of KEY_FIRST_BOOT, the same file that
        // isWifiCollectEnabled reads.
        context.getSharedPreferences(KEY_FIRST_BOOT,
                Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLE_WIFI_COLLECT, enable).commit();
    }

    @Override
    public boolean isFirstBoot() {
        // Reads true until setFirstBoot has written a value.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
                .getBoolean(KEY_FIRST_BOOT, Boolean.TRUE);
    }

    @Override
    public void putNavIntCommit(String key, int value) {
        SharedPreferences.Editor editor = getStartupPrefs("com.vznavigator.Tablet.NAV_PREFER")
                .edit();
        editor.putInt(key, value);
        editor.commit();
    }

    @Override
    public boolean isFirstBootV10() {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
                .getBoolean(KEY_FIRST_BOOT_V10, Boolean.TRUE);
    }

    @Override
    public int getNavIntAlt(String key, int defValue) {
        // Reads the same file and key as getNavInt.
        return getStartupPrefs("com.vznavigator.Tablet.NAV_PREFER").getInt(key, defValue);
    }

    @Override
    public boolean isWifiCollectEnabled() {
        // Defaults to true when nothing has been stored.
        return context.getSharedPreferences(KEY_FIRST_BOOT, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLE_WIFI_COLLECT, Boolean.TRUE);
    }

    @Override
    public void putNavIntApply(String key, int value) {
        SharedPreferences.Editor editor = getStartupPrefs(
                "com.vznavigator.Tablet.NAV_PREFER").edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
