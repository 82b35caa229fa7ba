package com.ibm.tpc.infrastructure.database.migration.util;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.util.Enumeration;

public class ComponentCompletedUtils {

    //-----    Class attributes    -----

    /** Prefix within the migration.properties file that indicates a component was ran. */
    private static final String keyStart = "ComponentRan_";

    /** Static tracer to be used by this class */
    private static Tracer tracer = LogMgr.getTracer("migration.trc.general");

    //-----    Methods to handle component completion    -----

    /**
     * Adds the required metadata to the migration.properties file to indicate that the specified
     * component has been ran against the given source and target databases.
     * 
     * @param componentID <code>short</code> constant for the component being ran against the
     *            source database
     * @param sourceURL <code>String</code> JDBC driver connect URL for the source database used to
     *            determine if this component had already ran.
     * @param targetURL <code>String</code> JDBC driver connect URL for the target database used to
     *            determine if this component had already ran.
     */
    public static void setComponentRan(short componentID, String sourceURL, String targetURL) {
        // The current time in the key gives each run its own entry, so repeated runs add entries
        // instead of overwriting. Two calls within the same millisecond would share a key.
        String keyName = keyStart + System.currentTimeMillis();
        // The value is the component ID, source URL and target URL concatenated with no separator.
        // The check below rebuilds exactly this string.
        String keyValue = componentID + sourceURL + targetURL;
        ConfigMgr.setProperty(keyName, keyValue);
    }

    /**
     * Checks the migration.properties file and determines if the specified component has already
     * ran for the given source and target databases. If the component has previously ran, a
     * MigrationException is thrown.
     * 
     * @param componentID <code>short</code> constant for the component being ran against the
     *            source database
     * @param sourceURL <code>String</code> JDBC driver connect URL for the source database used to
     *            determine if this component had already ran.
     * @param targetURL <code>String</code> JDBC driver connect URL for the target database used to
     *            determine if this component had already ran.
     */
    public static void checkComponentAlreadyRan(short componentID, String sourceURL, String targetURL)
            throws MigrationException {
        final String METHOD = "checkComponentAlreadyRan";

        String compID = String.valueOf(componentID);
        String keyToBeChecked = compID + sourceURL + targetURL;
        Enumeration keys = ConfigMgr.getProperties().propertyNames();
        while (keys.hasMoreElements()) {
            String currentKey = keys.nextElement().toString();
            // Only keys carrying the run-marker prefix are considered. Other settings in the same
            // file are ignored.
            if (currentKey.startsWith(keyStart)) {
                String currentValue = ConfigMgr.getProperty(currentKey);
                // This is a cheap prefilter on the ID. The full value comparison below ignores
                // case, so URLs differing only in case count as the same run.
                if (currentValue.startsWith(compID)) {
                    if (currentValue.equalsIgnoreCase(keyToBeChecked)) {
                        // This throws on the first match, with error code 22.
                        throw new MigrationException(GuiUtilities.getStringKey("ERROR_COMPONENT_ALREADY_RUN"), (short) 22);
                    }
                }
            }
        }
    }

}
