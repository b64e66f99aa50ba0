package app.love.applock.utils;

/**
 * A lock theme: its id and its preview drawable.
 */
public class Applocktheme {
    private final String id;
    final int preview;

    Applocktheme(String id, int preview) {
        this.id = id;
        this.preview = preview;
    }

    public String getId() {
        return id;
    }
}
