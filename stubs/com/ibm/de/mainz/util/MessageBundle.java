// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): prints the texts of a message catalogue (a resource bundle) in a language; a key that the
// catalogue lacks prints as the key and its parameters.
package com.ibm.de.mainz.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageBundle {

    private ResourceBundle bundle;

    public MessageBundle(String name, Object language) {
        try {
            bundle = ResourceBundle.getBundle(name, language == null ? Locale.getDefault() : new Locale(language.toString()));
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public String getString(String key) {
        try {
            return bundle == null ? key : bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public void println(String key) {
        println(key, new Object[0]);
    }

    public void println(String key, Object[] parameters) {
        String text = getString(key);
        if (text.equals(key)) {
            System.out.println(parameters == null || parameters.length == 0 ? key : key + " " + Arrays.toString(parameters));
        } else {
            System.out.println(MessageFormat.format(text, parameters));
        }
    }
}
