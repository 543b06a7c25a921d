/*
 * Null or zero length counts as empty; whitespace counts as text.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.util;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
