package com.miviro.newxita.util;

import android.util.Log;

import java.util.Calendar;

/**
 * Provide Util method about logging.
 * 
 * <p>
 * A class can invoke these methods directly, for example,
 * {@link #debug(String, String, Object...)} and others like that.
 */
public final class AppLogger {
    /**
     * Shared logging helpers that forward to android.util.Log and return its result.
     */
    private static final Calendar calendar = Calendar.getInstance();

    static {
        calendar.set(2014, 0, 0, 0, 0, 0);
    }

    public static int debug(String tag, String message, Object... args) {
        // Formatting runs only when arguments are passed, so a message that contains '%' and has
        // no arguments is logged exactly as given.
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        return Log.d(tag, message);
    }

    public static int info(String tag, String message, Object... args) {
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        return Log.i(tag, message);
    }

    /**
     * Takes no format arguments, so the message is always logged exactly as given.
     */
    public static int error(String tag, String message) {
        return Log.e(tag, message);
    }
}
