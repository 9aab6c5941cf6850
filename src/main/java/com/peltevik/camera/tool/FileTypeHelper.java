/*
 * A final subclass of FileTypes that adds nothing, so the file-type, storage-root and media-path
 * helpers are reached through one name.
 */
package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.FileTypes;

public final class FileTypeHelper extends FileTypes {
}
