package com.jalnetec.app.atlasbook.core.util;

/** Whether a place's name marks it as the user's home or work place ("Home", "my home", "Work"...). */
public final class NameMatcher {
    private NameMatcher() {
    }

    public static boolean isHome(String name) {
        return matches(name, "home");
    }

    public static boolean isWork(String name) {
        return matches(name, "work");
    }

    private static boolean matches(String name, String word) {
        if (name == null) {
            return false;
        }
        String n = name.trim().toLowerCase();
        return n.equals(word) || n.equals("my " + word);
    }
}
