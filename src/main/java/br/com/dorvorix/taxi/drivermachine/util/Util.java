/*
 * String helpers: an emptiness test and a lookup that formats a string resource with arguments.
 */
package br.com.dorvorix.taxi.drivermachine.util;

import android.content.Context;

public class Util {

    public static boolean ehVazio(String valor) {
        // Null, whitespace-only text such as "  ", and the literal text "null" all count as empty.
        return valor == null || valor.trim().isEmpty() || valor.equals("null");
    }

    public static String getDynamicString(Context context, int resId, Object[] args) {
        return context.getString(resId, args);
    }
}
