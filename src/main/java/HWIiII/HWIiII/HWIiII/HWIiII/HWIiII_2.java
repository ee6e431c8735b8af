package HWIiII.HWIiII.HWIiII.HWIiII;

/**
 * Starts a StringBuilder with the given text.
 */
public final class HWIiII_2 {
    public static StringBuilder HWIiII(String text) {
        return new StringBuilder(text);
    }
}
