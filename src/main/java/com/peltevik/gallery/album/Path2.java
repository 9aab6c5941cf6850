package com.peltevik.gallery.album;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A media path such as "/local/image/12": a parent path and a last segment. Each path string has one
 * instance. A segment in braces, as in "/cluster/{/local/image/-12}/time", is one segment.
 */
public class Path2 {
    private static final Path2 ROOT = new Path2(null, "ROOT");
    private static final HashMap<String, Path2> PATHS = new HashMap<String, Path2>();

    private final Path2 parent;
    public final String segment;
    private WeakReference<MediaObject> object;

    private Path2(Path2 parent, String segment) {
        this.parent = parent;
        this.segment = segment;
    }

    public static synchronized Path2 fromString(String s) {
        Path2 path = PATHS.get(s);
        if (path == null) {
            path = ROOT;
            for (String segment : split(s)) {
                path = path.getChild(segment);
            }
        }
        return path;
    }

    public Path2 getChild(String segment) {
        synchronized (Path2.class) {
            String key = (this == ROOT ? "" : toString()) + "/" + segment;
            Path2 child = PATHS.get(key);
            if (child == null) {
                child = new Path2(this, segment);
                PATHS.put(key, child);
            }
            return child;
        }
    }

    public Path2 getChildPath(int id) {
        return getChild(String.valueOf(id));
    }

    /** The path of the child with the given name: the set's resolver for its items' paths. */
    public Path2 resolve(String name) {
        return getChild(name);
    }

    public synchronized MediaObject getObject() {
        return object == null ? null : object.get();
    }

    synchronized void setObject(MediaObject mediaObject) {
        object = new WeakReference<MediaObject>(mediaObject);
    }

    /** The first segment, which names the source that makes this path's object. */
    public String getPrefix() {
        return parent == ROOT || parent == null ? segment : parent.getPrefix();
    }

    public Path2 getParent() {
        return parent == ROOT ? null : parent;
    }

    @Override
    public String toString() {
        return (parent == ROOT || parent == null ? "" : parent.toString()) + "/" + segment;
    }

    /**
     * Splits "/a/{/b/c}/d" into "a", "{/b/c}" and "d".
     */
    static ArrayList<String> split(String s) {
        ArrayList<String> segments = new ArrayList<String>();
        int depth = 0;
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '/' && depth == 0) {
                if (current.length() > 0) {
                    segments.add(current.toString());
                }
                current.setLength(0);
                continue;
            }
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            }
            current.append(c);
        }
        if (current.length() > 0) {
            segments.add(current.toString());
        }
        return segments;
    }
}
