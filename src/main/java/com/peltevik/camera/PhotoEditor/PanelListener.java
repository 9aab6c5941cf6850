/*
 * Single-method listener interface whose implementers receive onPanelAction with no arguments.
 */
package com.peltevik.camera.PhotoEditor;

public abstract interface PanelListener
{
  public abstract void onPanelAction();
}
