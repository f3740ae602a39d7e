/*
 * Hashes a string with MD5 and returns the 16-byte digest as a 32-character uppercase hex string,
 * or null if hashing throws.
 */
package cn.privalio.gz.common.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public final static String MD5(String pwd) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // Encodes with the platform default charset.
            byte[] btInput = pwd.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended before the shift, so masking with 0xf keeps only the
                // high nibble; byte 0xAB gives 'A' then 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // A null input throws inside the try, so it also yields null.
            return null;
        }
    }
}
