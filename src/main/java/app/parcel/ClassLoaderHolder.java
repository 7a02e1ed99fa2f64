/*
 * Keeps the class loader that loaded this class, fixed at class initialization.
 */
package app.parcel;

public abstract class ClassLoaderHolder {
    public static final ClassLoader classLoader = ClassLoaderHolder.class.getClassLoader();
}
