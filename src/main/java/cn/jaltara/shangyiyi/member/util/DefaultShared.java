/*
 * Reads and writes single typed values in one private preferences file named by SETTING, and can
 * remove one key or clear the whole file. Every method opens that file from the given Context, so
 * all callers share one store whatever Context they pass.
 */
package cn.jaltara.shangyiyi.member.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultShared {

    /**
     * Changing this name points every method at a different, empty file, and values saved under
     * the old name stay behind there.
     */
    public static final String SETTING="shangyiyi";
    public static void putLongValue(Context ctx, String key, long value){
        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putLong(key, value);
        // commit writes synchronously and returns whether it succeeded. Every writer in this class
        // ignores that result.
        edit.commit();
    }
    public static void putIntValue(Context ctx, String key, int value){
        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putStringValue(Context ctx, String key, String value){

        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void putBooleanValue(Context ctx,String key, boolean value){
        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static long getLongValue(Context ctx, String key, long defValue ){
        long value;

        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent. A key stored with another type
        // makes the typed getter throw ClassCastException, for example getLongValue on a key saved
        // by putIntValue.
        value=sp.getLong(key, defValue);
        return value;
    }
    public static int getIntValue(Context ctx, String key, int defValue ){
        int value;

        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        value=sp.getInt(key, defValue);
        return value;
    }



    public static boolean getBooleanValue(Context ctx, String key, boolean defValue ){
        boolean value;

        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        value=sp.getBoolean(key, defValue);
        return value;
    }

    public static String getStringValue(Context ctx,String key, String defValue){
        String  value;

        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        value=sp.getString(key, defValue);
        return value;
    }

    /**
     * Removes every key in the file, not only the ones named in Config.
     */
    public static void clear(Context ctx){
        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.commit();
    }
    public static void remove(Context ctx, String key) {
        SharedPreferences sp=ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }
}
