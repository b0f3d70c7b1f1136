/*
 * Exposes the class loader that loaded this class through one static accessor.
 */
package com.bririza.base.renrevan.mapcore;

public class ClassTools {
    public ClassTools() {
    }

    public static ClassLoader getClassLoader() {
        return ClassTools.class.getClassLoader();
    }
}
