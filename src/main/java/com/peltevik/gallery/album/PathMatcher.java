package com.peltevik.gallery.album;

import java.util.ArrayList;

/**
 * Matches paths against patterns such as "/scan/*" ("*" takes any one segment) and keeps the
 * segments that the wildcards took.
 */
public class PathMatcher {
    private final ArrayList<String[]> patterns = new ArrayList<String[]>();
    private final ArrayList<Integer> kinds = new ArrayList<Integer>();
    private final ArrayList<String> vars = new ArrayList<String>();

    public void add(String pattern, int kind) {
        patterns.add(Path2.split(pattern).toArray(new String[0]));
        kinds.add(kind);
    }

    /** The kind of the first pattern that the path matches, or -1. */
    public int match(Path2 path) {
        ArrayList<String> segments = Path2.split(path.toString());
        for (int p = 0; p < patterns.size(); p++) {
            String[] pattern = patterns.get(p);
            if (pattern.length != segments.size()) {
                continue;
            }
            vars.clear();
            boolean matched = true;
            for (int i = 0; i < pattern.length && matched; i++) {
                if (pattern[i].equals("*")) {
                    vars.add(segments.get(i));
                } else {
                    matched = pattern[i].equals(segments.get(i));
                }
            }
            if (matched) {
                return kinds.get(p);
            }
        }
        return -1;
    }

    public String getVar(int index) {
        return vars.get(index);
    }

    public int getIntVar(int index) {
        return Integer.parseInt(vars.get(index));
    }
}
