/*
 * Builds a device serial number from the user name and a device-specific suffix. The user name,
 * with slashes turned into backslashes, is joined to the suffix from getSuffix, hashed with MD5,
 * and turned into 32 upper-case hex characters. Those characters are grouped 8-4-4-4-12 with
 * dashes. Subclasses change only the suffix by overriding getSuffix.
 */
package com.rallavex.cmad.mobile.android.prov;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;

public class DefaultSerialGenerator implements SerialNumberGenerator {

    private static final Logger LOGGER = Logger.getLogger(DefaultSerialGenerator.class.getSimpleName());
    /**
     * Used building output as Hex
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
                                              '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Shared with subclasses so every suffix ends with the same device type tag.
     */
    protected static final String DEVICE_TYPE = "RP_MOBILE";

    @Override
    public String getSerialNumber(String userName) {
        LOGGER.info("android.os.Build.SERIAL is" + android.os.Build.SERIAL);
        // userName must be non-null. For example "a/b" becomes "a\b" before the suffix is added.
        String origin = userName.replace('/', '\\');
        origin = origin + getSuffix();

        LOGGER.info("serialNumber original string is:" + origin);
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");

            digest.update(origin.getBytes());
            // MD5 always yields 16 bytes, so toHexString returns exactly 32 characters and indices
            // 0 to 31 of base exist.
            byte[] messageDigest = digest.digest();
            String strMD5 = toHexString(messageDigest);
            LOGGER.info("serialNumber MD5 string is :" + strMD5);

            byte[] base = strMD5.toUpperCase().getBytes("UTF8");
            String s = String.format("%c%c%c%c%c%c%c%c-%c%c%c%c-%c%c%c%c-%c%c%c%c-%c%c%c%c%c%c%c%c%c%c%c%c",
                    base[0], base[1], base[2], base[3],
                    base[4], base[5], base[6], base[7],
                    base[8], base[9], base[10], base[11],
                    base[12], base[13], base[14], base[15],
                    base[16], base[17], base[18], base[19],
                    base[20], base[21], base[22], base[23],
                    base[24], base[25], base[26], base[27],
                    base[28], base[29], base[30], base[31]);
            LOGGER.info("serialNumber final string is :" + s);
            return s;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LOGGER.severe("Do not support MD5 or UTF8 in Android? Do not kiding me");
        // Reached only when MD5 or UTF8 is unavailable, so callers must handle a null serial.
        return null;
    }

    /**
     * Hook for subclasses; the default uses the build serial.
     */
    protected String getSuffix() {
        return android.os.Build.SERIAL + DEVICE_TYPE;
    }


    /**
     * Converts the bytes to an upper-case hex string, two digits per byte.
     **/
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking before the shift drops the sign extension of negative bytes, so byte -1
            // (0xFF) gives index 15, 'F'.
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            // Low nibble, e.g. 0xA3 & 0xf = 3, giving '3' after the 'A' from the high nibble.
            sb.append(HEX_DIGITS[b[i] & 0xf]);
        }
        return sb.toString();
    }
}
