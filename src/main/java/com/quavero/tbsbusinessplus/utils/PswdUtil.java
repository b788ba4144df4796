package com.quavero.tbsbusinessplus.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Hashing for passwords and the request token. The token is the md5 of the app key and today's
 * date (yyyyMMdd), so the server can check it without a session.
 */
public class PswdUtil {

    private static final String APP_KEY = "tbs_business_app";

    public static String getTBSToken() {
        return md5(APP_KEY + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    /**
     * md5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
