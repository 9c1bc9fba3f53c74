/*
 * Keeps the app's small local settings in one private SharedPreferences file named MyDB: an auth
 * token, a registration flag and name, a mobile with hashed password, an install flag, one-time
 * help flags per screen, video and life flags, a last message id, rules acceptance and a comma
 * list of handled dialog ids. Every setter opens its own editor and calls apply(), so the new
 * value is visible in memory at once and reaches disk in the background. Every getter reads the
 * same file and returns a fixed default (empty string, false or 0) when the key was never written.
 * Setters and getters meet only through these string keys, so a key must match on both sides.
 */
package com.allefen.MicroMoney.Setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.services.core.properties.ClientProperties;

import static android.content.Context.MODE_PRIVATE;

/**
 * Holds no state of its own: every method is static and fetches the preferences by name on each
 * call, so any Context of the same app sees the same values.
 */
public class mLocalData {

    /**
     * Because apply() updates the in-memory copy before writing to disk, a getToken right after
     * this already sees the new value in the same process.
     */
    public static void SetToken(Context c, String token) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * With a null context, falls back to the application context that Unity's ClientProperties
     * holds, so callers without a Context can still read the token; either way the result is ""
     * until SetToken has run.
     */
    public static String getToken(Context context) {
        if (context != null) {
            SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
            return shPref.getString("token", "");
        } else {
            SharedPreferences shPref = ClientProperties.getApplication().getApplicationContext().getSharedPreferences("MyDB", MODE_PRIVATE);
            return shPref.getString("token", "");
        }

    }

    /**
     * Pairs with getRegistered through the "register" key, which reads false until this runs.
     */
    public static void setRegistered(Context c, boolean registered) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putBoolean("register", registered);
        editor.apply();
    }

    public static boolean getRegistered(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("register", false);
    }

    /**
     * Mobile and password go into one editor, so a single apply() stores both together. The
     * password is kept only as its SHA-256 (hex), never as typed.
     */
    public static void SetMobilePassword(Context c, String mobile,String password) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putString("mobile", mobile);
        try {
            StringBuilder hash = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits through %02x, so the 32-byte
            // SHA-256 gives a 64-character string; a byte of 10 becomes "0a", not "a", which keeps
            // the length fixed.
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8")))
                hash.append(String.format("%02x", b));
            editor.putString("password", hash.toString());
        } catch (Exception ex) {
            // If hashing or UTF-8 encoding fails, or password is null, no password is put, yet the
            // apply() below still runs, so the new mobile is saved beside whatever hash was stored
            // before.
            ex.printStackTrace();
        }
        editor.apply();
    }

    public static String getMobile(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getString("mobile","");
    }
    /**
     * Returns the stored hex hash, not the typed password, so a caller comparing input must hash
     * it the same way first.
     */
    public static String getPassword(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getString("password","");
    }



    /**
     * Only ever writes true, and no method in this class clears "install", so once set, getInstall
     * keeps returning true.
     */
    public static void SetInstall(Context c) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putBoolean("install", true);
        editor.apply();
    }

    public static boolean getInstall(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("install", false);
    }


    /**
     * Unlike the unwrapped setters such as SetHelpLeaderBoardLeague, this one catches any
     * exception, for example the NullPointerException from a null context, prints it and returns
     * without storing.
     */
    public static void SetHelpMain(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("HelpMain", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getHelpMain(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpMain", false);
    }


    /**
     * Has no try block, so a null context throws out to the caller.
     */
    public static void SetHelpLeaderBoardLeague(Context c, boolean help) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putBoolean("LeaderBoardLeague", help);
        editor.apply();
    }

    public static boolean getHelpLeaderBoardLeague(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("LeaderBoardLeague", false);
    }



    public static void SetHelpSelect(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("HelpSelect", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getHelpSelect(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpSelect", false);
    }


    public static void SetHelpWallet(Context c, boolean help) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putBoolean("HelpWallet", help);
        editor.apply();
    }

    public static boolean getHelpWallet(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpWallet", false);
    }


    /**
     * Writes "HelpReyagan", the same key getHelpRayegan reads, so the two pair up despite the
     * different spelling in their names.
     */
    public static void SetHelpReyagan(Context c, boolean help) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putBoolean("HelpReyagan", help);
        editor.apply();
    }

    public static boolean getHelpRayegan(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpReyagan", false);
    }


    public static void SetHelpLife(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("HelpLife", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getHelpLife(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpLife", false);
    }


    public static void SetHelpStoreLife(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("HelpStoreLife", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getHelpStoreLife(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpStoreLife", false);
    }

    public static void SetHelpStoreGTiket(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("HelpStoreGTiket", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getHelpStoreGTiket(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpStoreGTiket", false);
    }

    public static void SetHelpStoreTicket(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("HelpStoreTicket", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getHelpStoreTicket(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpStoreTicket", false);
    }


    public static void SetHelpFriends(Context c, boolean help) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putBoolean("HelpFriends", help);
        editor.apply();
    }

    public static boolean getHelpFriends(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("HelpFriends", false);
    }


    /**
     * Records that a dialog id has been handled and tells whether it was new: true when ids is "0"
     * (nothing stored) or when the id was absent and has now been appended; false when it is
     * already in the list, in which case nothing is written. A null ids throws
     * NullPointerException.
     */
    public static boolean SetDialogIds(Context c, String ids) {

        if (ids.equals("0"))
            return true;

        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        SharedPreferences shPref = c.getSharedPreferences("MyDB", MODE_PRIVATE);

        // String.split drops trailing empty strings, so a stored "5,7," yields ["5","7"]; ids "7"
        // returns false here, while "9" falls through and stores "5,7,9,". Matching is on whole
        // entries, so "7" does not match a stored "17".
        for (int i = 0; i < shPref.getString("IDsDialog", "").split(",").length; i++)
            if (ids.equals(shPref.getString("IDsDialog", "").split(",")[i]))
                return false;

        // The comma after each id lets the next append stay a plain concatenation.
        editor.putString("IDsDialog", shPref.getString("IDsDialog", "") + ids + ",");
        editor.apply();
        return true;
    }


    public static void SeWatchVideoSpeedy(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("videoSpeedy", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean getWatchVideoSpeedy(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("videoSpeedy", false);
    }

    /**
     * Writes the same "videoSpeedy" key as SeWatchVideoSpeedy, and getLifeSpeedy reads it too, so
     * getLifeSpeedy and getWatchVideoSpeedy always return the same value.
     */
    public static void SetLifeSpeedy(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("videoSpeedy", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getLifeSpeedy(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("videoSpeedy", false);
    }


    public static void SeWatchVideoDaily(Context c, boolean help) {
        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("videoDaily", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean getWatchVideoDaily(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("videoDaily", false);
    }

    /**
     * Unlike the speedy pair, the daily flags use separate keys, "videoDaily" and "lifeDaily".
     */
    public static void SetLifeDaily(Context c, boolean help) {

        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
            editor.putBoolean("lifeDaily", help);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean getLifeDaily(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("lifeDaily", false);
    }


    /**
     * getNewMesage returns 0 when nothing was stored, so a stored id of 0 cannot be told apart
     * from never-set.
     */
    public static void SetNewMessage(Context c, int id) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putInt("message", id);
        editor.apply();
    }

    public static int getNewMesage(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getInt("message", 0);
    }


    /**
     * Stored apart from the "register" flag, so saving a name does not mark the user as
     * registered.
     */
    public static void setRegisteredNAME(Context c, String name) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putString("registerName", name);
        editor.apply();
    }

    public static String getRegisteredNAME(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getString("registerName","");
    }

    /**
     * getAcceptedRules reads false until this runs with true.
     */
    public static void setAcceptedRules(Context c, boolean accepted) {
        SharedPreferences.Editor editor = c.getSharedPreferences("MyDB", MODE_PRIVATE).edit();
        editor.putBoolean("acceptRules", accepted);
        editor.apply();
    }

    public static boolean getAcceptedRules(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("MyDB", MODE_PRIVATE);
        return shPref.getBoolean("acceptRules", false);
    }

}
