/*
 * Stand-in for the logging toolkit (com.ibm.log): the class loader that message files and
 * configured classes are loaded with, and the toolkit's own texts.
 */
package com.ibm.log.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class LogUtil {

    private static volatile ClassLoader defaultResourceClassLoader;

    private LogUtil() {
    }

    public static void setDefaultResourceClassLoader(ClassLoader loader) {
        defaultResourceClassLoader = loader;
    }

    public static ClassLoader getDefaultResourceClassLoader() {
        ClassLoader loader = defaultResourceClassLoader;
        return loader != null ? loader : LogUtil.class.getClassLoader();
    }

    /** The resource bundle of the name in the locale, or null if there is none. */
    public static ResourceBundle getBundle(String name, Locale locale) {
        if (name == null) {
            return null;
        }
        try {
            return ResourceBundle.getBundle(name, locale, getDefaultResourceClassLoader());
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** The toolkit's text of the key: NULL_OBJECT is how a null value is written. */
    public static String getLogMsg(String key) {
        // The key comes back as it is, where the toolkit gives its message text.
        return "NULL_OBJECT".equals(key) ? "null" : key;
    }
}
