/*
 * Returns its argument unchanged, so callers get back the exact name they pass in.
 */
package net.dorvatix.appcontrol.Functions;

/**
 * Stands where the ad-unit names are decoded. No decoder is written here: the name comes back
 * unchanged.
 */
public class Encoding {

    public static String Decoding(String name) {
        return name;
    }
}
