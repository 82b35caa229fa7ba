// Stand-in for the common-agent runtime: its message catalogues.
package com.syrerio.agent.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageFormatter {

    /**
     * @return the bundle of the given name, looked up in the given folder and then on the class path;
     *         null when there is none
     */
    public static ResourceBundle getResourceBundle(String folder, String name) {
        try {
            ClassLoader loader = new URLClassLoader(new URL[] {new File(folder).toURI().toURL()},
                    MessageFormatter.class.getClassLoader());
            return ResourceBundle.getBundle(name, Locale.getDefault(), loader);
        } catch (MalformedURLException | MissingResourceException e) {
            return null;
        }
    }
}
