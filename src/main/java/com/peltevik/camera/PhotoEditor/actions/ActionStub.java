/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.peltevik.camera.PhotoEditor.actions;

public class ActionStub {
}
