package com.peltevik;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * A new process for the app's singletons: Robolectric keeps static state from test to test, and
 * each test has an Application, files and databases of its own.
 */
public class Singletons {
    /** Drops each class's instance of itself and empties its static maps. */
    public static void reset(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getType() == type && !Modifier.isFinal(field.getModifiers())) {
                    field.set(null, null);
                } else if (Map.class.isAssignableFrom(field.getType()) && field.get(null) != null) {
                    ((Map<?, ?>) field.get(null)).clear();
                }
            }
        }
    }
}
