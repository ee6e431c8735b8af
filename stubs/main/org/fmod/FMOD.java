// Stand-in for the FMOD audio engine's Java part (its native library is not here): init and close.
package org.fmod;

import android.content.Context;

public class FMOD {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void close() {
        context = null;
    }
}
