/*
 * Keeps the platform-created application object in a static field when it is constructed.
 */
package com.peltevik.camera.res;

import android.app.Application;

public class App extends Application {
    private static App instance=null;
    public App(){
        instance = this;
    }
}
