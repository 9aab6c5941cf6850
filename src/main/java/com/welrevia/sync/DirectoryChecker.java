package com.welrevia.sync;

import java.io.File;
import java.io.IOException;

/**
 * Tells whether files can be written into a folder.
 */
public class DirectoryChecker {
    /** True when path is a folder in which a probe file can be made (and is removed again). */
    public boolean check(String path) {
        File dir = new File(path);
        try {
            return dir.isDirectory() && File.createTempFile("probe", null, dir).delete();
        } catch (IOException e) {
            return false;
        }
    }
}
