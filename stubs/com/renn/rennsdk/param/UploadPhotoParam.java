package com.renn.rennsdk.param;

import java.io.File;
import java.io.FileNotFoundException;

/** Stand-in for the Renren SDK's photo upload request. */
public class UploadPhotoParam extends RennParam {
    public File file;
    public String description;

    public void setFile(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        this.file = file;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
