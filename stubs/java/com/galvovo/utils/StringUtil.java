package com.galvovo.utils;

/**
 * Replacement for the maker's string helpers.
 */
public class StringUtil {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobileNO(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    /** Masks the middle four digits: 13812345678 gives 138****5678; anything else is returned as is. */
    public static String changeMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }
}
