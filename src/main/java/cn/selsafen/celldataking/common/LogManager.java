/*
 * Wraps android.util.Log with static methods for each level, each gated by a constant flag, all
 * true here. Overloads that take no tag build one from the call stack through getTag: the simple
 * class name, method and line number of the code that called the logging method, for example
 * "MainActivity.onCreate(L:42)". Overloads that take a tag pass it straight to Log and skip the
 * stack walk.
 */
package cn.selsafen.celldataking.common;

import android.util.Log;

public class LogManager {
    /**
     * Setting a flag to false makes that level's methods do nothing; as static final constants the
     * checks can be compiled away.
     */
    public static final boolean VERBOSE = true;
    public static final boolean DEBUG = true;
    public static final boolean INFO = true;
    public static final boolean WARN = true;
    public static final boolean ERROR = true;

    private static String getTag() {
        // Index 4 skips the stack-walking frames, getTag and the level method itself to reach
        // their caller; calling getTag through any extra helper would shift this and tag the wrong
        // frame.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String bufferClassName = element.getClassName();
        // Keeps only the text after the last dot, so cn.x.MainActivity becomes MainActivity; a
        // name with no dot stays whole because lastIndexOf returns -1 and the substring starts at
        // 0.
        String tagName = String.format("%s.%s(L:%d)", bufferClassName.substring(bufferClassName.lastIndexOf(".") + 1), element.getMethodName(), element.getLineNumber());

        return tagName;
    }

    public static void v(String msg) {
        if (VERBOSE) {
            final String tag = getTag();
            Log.v(tag, msg);
        }
    }

    public static void v(String msg, Throwable t) {
        if (VERBOSE) {
            final String tag = getTag();
            Log.v(tag, msg, t);
        }
    }

    public static void v(String tag, String msg) {
        if (VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable t) {
        if (VERBOSE) {
            Log.v(tag, msg, t);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            final String tag = getTag();
            Log.d(tag, msg);
        }
    }

    public static void d(String msg, Throwable t) {
        if (DEBUG) {
            final String tag = getTag();
            Log.d(tag, msg, t);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (DEBUG) {
            Log.d(tag, msg, t);
        }
    }

    public static void i(String msg) {
        if (INFO) {
            final String tag = getTag();
            Log.i(tag, msg);
        }
    }

    public static void i(String msg, Throwable t) {
        if (INFO) {
            final String tag = getTag();
            Log.i(tag, msg, t);
        }
    }

    public static void i(String tag, String msg) {
        if (INFO) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable t) {
        if (INFO) {
            Log.i(tag, msg, t);
        }
    }

    public static void w(String msg) {
        if (WARN) {
            final String tag = getTag();
            Log.w(tag, msg);
        }
    }

    public static void w(String msg, Throwable t) {
        if (WARN) {
            final String tag = getTag();
            Log.w(tag, msg, t);
        }
    }

    public static void w(String tag, String msg) {
        if (WARN) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (WARN) {
            Log.w(tag, msg, t);
        }
    }

    public static void e(String msg) {
        if (ERROR) {
            final String tag = getTag();
            Log.e(tag, msg);
        }
    }

    public static void e(String msg, Throwable t) {
        if (ERROR) {
            final String tag = getTag();
            Log.e(tag, msg, t);
        }
    }

    public static void e(String tag, String msg) {
        if (ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (ERROR) {
            Log.e(tag, msg, t);
        }
    }
}
