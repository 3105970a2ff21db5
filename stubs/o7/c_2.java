// Stand-in for the Timber logging library: one tree that writes to android.util.Log, with a tag kept per thread.
package o7;

import android.util.Log;

public final class c_2 {
    public static class Tree {
        /** The tag of the next message logged on this thread. */
        public final ThreadLocal<String> a = new ThreadLocal<>();

        void log(int priority, String message, Throwable t) {
            String tag = a.get();
            a.remove();
            Log.println(priority, tag != null ? tag : "App", t == null ? message : message + "\n" + Log.getStackTraceString(t));
        }
    }

    /** The planted trees. */
    public static final Tree[] c = {new Tree()};

    public static final Forest a = new Forest();

    /** Hands each message on to every tree. */
    public static final class Forest implements Logger {
        /** Debug. */
        public void a(String message) {
            for (Tree tree : c) tree.log(Log.DEBUG, message, null);
        }

        /** An error with its throwable. */
        public void b(Throwable t) {
            for (Tree tree : c) tree.log(Log.ERROR, String.valueOf(t.getMessage()), t);
        }

        /** An error message. */
        public void c(String message) {
            for (Tree tree : c) tree.log(Log.ERROR, message, null);
        }

        /** Info. */
        public void d(String message) {
            for (Tree tree : c) tree.log(Log.INFO, message, null);
        }

        @Override
        public void log(String message) {
            a(message);
        }
    }
}
