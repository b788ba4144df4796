/*
 * Validates a phone string against one regex, recompiled per call; null input throws.
 */
package com.quavero.tbsbusinessplus.utils;

import java.util.regex.Pattern;

public class Expression {
    public static boolean isMobile(String phone){ // 验证手机号：1开头，第二位3-9，共11位
        Pattern p = Pattern.compile("^[1]([3-9])[0-9]{9}$");
        return p.matcher(phone).matches();
    }


}
