/*
 * A final subclass of BaseEvent that declares no members of its own.
 */
package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.BaseEvent;

public final class DefaultEvent extends BaseEvent {
}
