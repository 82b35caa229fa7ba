package com.ibm.tpc.infrastructure.database.migration.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The migration messages of the default locale (MigrationResources), formatted with their inserts.
 */
public class MigrationMessageCatalog {

    private static final String BUNDLE = "com.ibm.tpc.infrastructure.database.migration.nls.MigrationResources";

    private MigrationMessageCatalog() {
    }

    public static String getMessage(String key, String defaultText) {
        return getMessage(key, defaultText, null);
    }

    /**
     * The message of the key with its inserts; the default text when the catalog lacks the key.
     */
    public static String getMessage(String key, String defaultText, Object[] inserts) {
        String pattern = defaultText;
        try {
            // Also catches a null key, so the default text is used then.
            pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException | NullPointerException e) {
            // not in the catalog: the default text is used
        }
        // Without inserts the pattern is returned unformatted, so quotes and braces stay as
        // written.
        if (pattern == null || inserts == null || inserts.length == 0) {
            return pattern;
        }
        // MessageFormat applies here: "{0} rows" with 5 gives "5 rows", and a single quote starts
        // quoted text.
        return MessageFormat.format(pattern, inserts);
    }
}
