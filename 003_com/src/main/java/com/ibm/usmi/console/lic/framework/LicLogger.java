package com.ibm.usmi.console.lic.framework;

import java.util.logging.Logger;

/**
 * Logger bag for the USMI License State Change framework.
 */
public class LicLogger
{
    // The logger is named after this package.
    private static final String LOG_PKG = LicLogger.class.getPackage().getName();
    
    /**
     * Shared by every class in this package, so one logger setting controls logging for the whole
     * framework.
     */
    public static final Logger licLogger = Logger.getLogger(LOG_PKG);

    private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright IBM Corp. 2007";
}
