package com.base.utils;

import android.widget.TextView;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmpty(TextView textView) {
        return isEmpty(textView.getText().toString());
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumFormat(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 to 16 letters, digits or underscores, starting with a letter.
     */
    public static boolean isPassword(String s) {
        return s != null && s.matches("[A-Za-z]\\w{5,15}");
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
