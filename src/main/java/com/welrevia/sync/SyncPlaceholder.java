/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welrevia.sync;

class SyncPlaceholder {
}
