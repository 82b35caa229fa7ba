/*
 * Locates database installations for the installer. getUdbInstances logs a message and hands the
 * search to UdbUtil. getJDBCDrivers derives the driver jar path from the database home, which it
 * reads from the Windows registry or from a system property depending on the flag fixed at
 * construction.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Interacts with DB2 to determine information about the installed instances.
 *
 */

public class UdbDiscovery {
    private boolean isWindows;

    public UdbDiscovery(boolean isWindows) {
        this.isWindows = isWindows;
    }

    public FoundUDBDatabase[] getUdbInstances() {
        MessageLog.logMessage("INS2215I");
        FoundUDBDatabase[] result = UdbUtil.findUDBDatabase();
        return result;
    }

    public String[] getJDBCDrivers() {
        String udbHome = null;
        String[] result = null;

        if (isWindows) {
            udbHome = getStringValue("SOFTWARE\\IBM\\DB2", "DB2 Path Name");
        }
        else {
            // Taken from a system property
            udbHome = System.getProperty("TivoliTSRM.udb.path");
        }

        // udbHome is concatenated directly, so it must end in a separator: /opt/db/ gives
        // /opt/db/java/db2jcc.jar. With no home found, the result is null rather than an empty
        // array.
        if (udbHome != null) {
            result = new String[1];
            result[0] = udbHome + "java" + File.separator + "db2jcc.jar";
        }

        return result;
    }

    private String getStringValue(String key, String name) {
        try {
            Object keyValue = RegistryUtil.getValue(key, name);
            // A registry value of any other type, or a failed lookup, yields null.
            return (keyValue instanceof String ? (String)keyValue : null);
        }
        catch (LocalizableException e) {
            e.print();
            return null;
        }
    }
}
