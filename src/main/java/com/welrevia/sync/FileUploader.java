/*
 * Copies one file, either to an FTP server through ftpClient or to another local path. Callers set
 * sourcePath, targetPath and, for upload, ftpClient before calling upload() or copyFile(). An
 * IOException from either method leaves it unchecked through sneakyThrow.
 */
package com.welrevia.sync;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

public class FileUploader {
    public String sourcePath;
    public String targetPath;
    public long fileSize;
    public int mode; // 1 = upload via FTP
    FTPClient ftpClient;
    DirectoryChecker progressListener;
    final Synchronizer synchronizer;

    public FileUploader(Synchronizer synchronizer) {
        this.synchronizer = synchronizer;
        this.mode = 1;
    }

    /**
     * Does nothing for any mode other than 1. The stream is closed after storeFile and again in
     * finally; closing an already closed stream has no effect.
     */
    public void upload() {
        try {
            File sourceFile = new File(this.sourcePath);
            if (this.mode == 1) {
                BufferedInputStream inputStream = null;
                try {
                    inputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                    // 2097152 bytes is 2 MiB.
                    this.ftpClient.setBufferSize(2097152);
                    this.ftpClient.storeFile(this.targetPath, inputStream);
                    inputStream.close();
                } finally {
                    if (inputStream != null)
                        inputStream.close();
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns false for an empty or missing source (File.length() is 0 for both), when either
     * stream cannot be opened, or when a read or write fails. Otherwise it returns true only if
     * the target ends up non-empty.
     */
    public boolean copyFile() {
        try {
            File sourceFile = new File(this.sourcePath);
            File destFile = new File(this.targetPath);
            if (sourceFile.length() == 0) {
                return false;
            }
            FileInputStream inputStream = null;
            FileOutputStream outputStream;
            try {
                inputStream = new FileInputStream(sourceFile);
                outputStream = new FileOutputStream(destFile);
            } catch (Exception ex) {
                if (inputStream != null)
                    inputStream.close();
                return false;
            }
            byte[] buffer = new byte[2048];
            while (true) {
                try {
                    int bytesRead = inputStream.read(buffer);
                    // With a non-empty buffer, read returns at least one byte or -1, so the loop
                    // ends only at end of stream.
                    if (bytesRead <= 0)
                        break;
                    outputStream.write(buffer, 0, bytesRead);
                } catch (Exception ex) {
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    return false;
                }
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            File targetFile = new File(this.targetPath);
            return targetFile.length() > 0;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception is thrown unchanged and the
        // method never returns normally.
        throw (T) thrown;
    }
}
