package app.love.applock.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.love.applock.AppLockApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import secret.app.locker.R;

/**
 * The lock themes this app holds: the stock themes of AppLockApplication.idss.
 */
public class ApplockThemeFactory {
    private static final int[] PREVIEWS = {R.drawable.theme_preview_1, R.drawable.theme_preview_2,
            R.drawable.theme_preview_3};

    public static List<Applocktheme> getAllAvailableThemes(Context context) {
        List<Applocktheme> themes = new ArrayList<>();
        for (int i = 0; i < AppLockApplication.idss.length; i++) {
            themes.add(new Applocktheme(AppLockApplication.idss[i], PREVIEWS[i]));
        }
        return themes;
    }

    /** The preview of theme i; every theme here is a stock one, with one preview for both lock types. */
    public static Drawable getDrawable1(int i, List<Applocktheme> themes, boolean gesture, HashSet<String> stockSet) {
        return AppLockApplication.getInstance().getDrawable(themes.get(i).preview);
    }

    /** The ids of the available themes whose id, without -+.^:, characters, is the given one. */
    public static List<String> getselectedThemes(Context context, String strippedId) {
        List<String> selected = new ArrayList<>();
        for (Applocktheme theme : getAllAvailableThemes(context)) {
            if (theme.getId().replaceAll("[-+.^:,]", "").equals(strippedId)) {
                selected.add(theme.getId());
            }
        }
        return selected;
    }
}
