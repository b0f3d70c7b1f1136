/*
 * Static string helpers: a null-tolerant emptiness check, a delimiter join and fixed-precision
 * coordinate formatting.
 */
package cn.renrevan.commons.utils;

import java.math.BigDecimal;

/**
 * String helpers that need no Android classes.
 */
public class TextUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String join(String delimiter, Object[] tokens) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tokens.length; i++) {
            if (i > 0) {
                sb.append(delimiter);
            }
            // Each token goes through append(Object), so a null token prints as "null". For
            // example, join(",", {1, "a"}) gives "1,a". A null array throws.
            sb.append(tokens[i]);
        }
        return sb.toString();
    }

    /**
     * A coordinate with at most six decimals, without exponent or trailing zeros (116.4, not 116.400000).
     */
    public static String formatCoordinate(double coordinate) {
        // valueOf starts from the double's shortest decimal text, rounds half up at six places,
        // then strips trailing zeros. Stripping 100.0 gives 1E+2 with a negative scale, which is
        // why setScale(0) is applied to print "100". NaN or infinity throws NumberFormatException.
        BigDecimal value = BigDecimal.valueOf(coordinate).setScale(6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
