// Stand-in for androidx.multidex (not on Maven Central): install does nothing, as on API 21+.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
