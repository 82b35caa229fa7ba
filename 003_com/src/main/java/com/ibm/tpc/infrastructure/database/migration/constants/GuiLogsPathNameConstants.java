package com.ibm.tpc.infrastructure.database.migration.constants;

/**
 * This class holds constants that can be used by classes in the gui package.
 */
public interface GuiLogsPathNameConstants {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
    "(C)Copyright IBM Corporation 2004.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
    /**
     * Size in pixels of the logs window, 700 wide by 600 high; these are ints used directly as
     * dimensions, not resource keys.
     */
    public static final int  GUI_LOGS_WIDTH = 700;
    public static final int  GUI_LOGS_HEIGHT = 600;
}
