/*
 * Linear search of a String array using equals.
 */
package com.u8.sdk.utils;

public class Arrays {

    /**
     * Whether the array holds the value.
     */
    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            // A null array or element throws here, and a null value matches nothing.
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
