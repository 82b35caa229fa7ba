/*
 * Stand-in for the logging toolkit (com.ibm.log): the messages of a resource bundle, their
 * inserts filled in by java.text.MessageFormat. A key that the bundle lacks (or a bundle that
 * cannot be found) gives the key followed by its inserts.
 */
package com.ibm.log.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageCatalog {

    private final ResourceBundle bundle;

    public MessageCatalog(String bundleName) {
        this(bundleName, Locale.getDefault());
    }

    public MessageCatalog(String bundleName, Locale locale) {
        this(LogUtil.getBundle(bundleName, locale));
    }

    public MessageCatalog(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public String getMessage(String key) {
        return getMessage(key, (Object[]) null);
    }

    public String getMessage(String key, Object insert1) {
        return getMessage(key, new Object[] { insert1 });
    }

    public String getMessage(String key, Object insert1, Object insert2) {
        return getMessage(key, new Object[] { insert1, insert2 });
    }

    public String getMessage(String key, Object[] inserts) {
        boolean found = bundle != null && key != null && bundle.containsKey(key);
        if (!found) {
            StringBuilder sb = new StringBuilder(String.valueOf(key));
            if (inserts != null) {
                for (Object insert : inserts) {
                    sb.append(' ').append(insert);
                }
            }
            return sb.toString();
        }
        return formatMessage(bundle.getString(key), inserts);
    }

    /** The text with its inserts filled in. */
    public String formatMessage(String text, Object[] inserts) {
        return inserts == null || inserts.length == 0 ? text : MessageFormat.format(text, inserts);
    }
}
