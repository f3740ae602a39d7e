/*
 * Builds a random string by drawing each character on its own from a 36-character
 * lowercase-and-digit alphabet with SecureRandom.
 */
package com.velratix.cardealer.utils;

import java.security.SecureRandom;

/**
 * Random names for uploaded files.
 */
public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A length of 0 gives ""; a negative length throws from the StringBuilder capacity.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
