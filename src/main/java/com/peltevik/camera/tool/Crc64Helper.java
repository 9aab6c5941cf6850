/*
 * A final subclass of Crc64 that adds nothing and exposes the inherited static checksum methods.
 */
package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.Crc64;

public final class Crc64Helper extends Crc64{
}
