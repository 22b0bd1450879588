package com.fyber.inneractive.sdk.util;

import android.util.Log;

/**
 * Log helpers: a class's tag, and formatted debug messages.
 */
public final class IAlog {
    private IAlog() {}

    public static String a(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void c(String format, Object... args) {
        Log.d("IAlog", String.format(format, args));
    }
}
