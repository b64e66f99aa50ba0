/*
 * True when the default locale's language is Chinese.
 */
package app.love.applock.utils;

import java.util.Locale;

public class LangUtils {

    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }
}
