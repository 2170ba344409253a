/*
 * String helpers: camel case to underscore form, an MD5 hex digest of the UTF-8 bytes, and thin
 * wrappers over commons-lang join and countMatches.
 */
package net.duohuo.core.util;

import org.apache.commons.lang3.StringUtils;

import java.security.MessageDigest;

public class StrUtil {

    /**
     * jumpToComment -> jump_to_comment
     */
    public static String camel2Underline(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            // Each uppercase letter becomes an underscore plus its lowercase form, so a leading
            // capital gives a leading underscore: "UserId" becomes "_user_id".
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 32位小写md5
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff avoids sign extension, and %02x pads each byte to two digits,
                // so the 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String join(String[] parts, String separator) {
        return StringUtils.join(parts, separator);
    }

    public static int countMatches(String s, String sub) {
        return StringUtils.countMatches(s, sub);
    }
}
