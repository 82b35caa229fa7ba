/*
 * Supplies error and informational message texts keyed by HWNCC identifiers through the standard
 * ListResourceBundle mechanism. Callers look a text up by one of the public key constants, and
 * ResourceBundle builds its lookup table from the array that getContents returns. Texts containing
 * {0} are patterns in java.text.MessageFormat syntax, and the placeholder is meant to be filled
 * with an exception message.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * This class represent the resource bundle for the Configuration Checker component.
 */
public class ConfigurationCheckerMsgs extends ListResourceBundle
{
    public static final String COPYRIGHT = "Acme Confidential (C) Copyright Acme Corp. 2005." + " 5608-VC4 Acme Tivoli Storage Productivity Center" + " All Rights Reserved Licensed Material - Property of Acme"
            + " The source code for this program is not published or otherwise divested of its trade secrets," + " irrespective of what has been deposited with the U. S. Copyright Office.";
    /**
     * Equals this class's fully qualified name, which is the base name ResourceBundle.getBundle
     * needs to find it, so moving or renaming the class means changing this string too.
     */
    public static final String CLASS_NAME = "com.ibm.tpc.policy.api.resources.ConfigurationCheckerMsgs";

    // add string values here for message index
    public static final String HWNCC0010E = "HWNCC0010E";
    /**
     * Each key constant's value equals its own name, and every message text starts with that same
     * identifier, so a displayed message carries its ID.
     */
    public static final String HWNCC0020E = "HWNCC0020E";
    public static final String HWNCC0021E = "HWNCC0021E";
    public static final String HWNCC0030E = "HWNCC0030E";
    public static final String HWNCC0031E = "HWNCC0031E";
    public static final String HWNCC0032E = "HWNCC0032E";
    public static final String HWNCC0033E = "HWNCC0033E";
    public static final String HWNCC0034E = "HWNCC0034E";
    public static final String HWNCC0035E = "HWNCC0035E";
    public static final String HWNCC0036E = "HWNCC0036E";
    public static final String HWNCC0037E = "HWNCC0037E";
    public static final String HWNCC0038E = "HWNCC0038E";

    // definitions for ConfigHistory related messages
    // message number runs from 500 - 509
    public static final String HWNCC0500E = "HWNCC0500E";
    public static final String HWNCC0501E = "HWNCC0501E";
    public static final String HWNCC0502E = "HWNCC0502E";
    public static final String HWNCC0503I = "HWNCC0503I";
    public static final String HWNCC0504I = "HWNCC0504I";
    public static final String HWNCC0505I = "HWNCC0505I";
    public static final String HWNCC0506I = "HWNCC0506I";
    /**
     * 0507 and 0508 split the failure to delete expired snapshots into a database case and an
     * internal case, in the same way that 0500 and 0501 do for snapshot creation.
     */
    public static final String HWNCC0507E = "HWNCC0507E";
    public static final String HWNCC0508E = "HWNCC0508E";
    public static final String HWNCC0509E = "HWNCC0509E";

    /**
     * Each row pairs a key with its text, and ListResourceBundle reads the array on the first
     * lookup. A duplicate key lets the later row win, and a null key or value throws
     * NullPointerException at that load. For example, looking up HWNCC0020E and formatting it with
     * the argument "disk full" yields text ending in "Message from exception: disk full.". A key
     * constant with no row here makes getString throw MissingResourceException.
     */
    private static final Object[][] CONTENTS =
        {
         { HWNCC0010E, "HWNCC0010E Configuration Analysis Data Retrieval errors." }, 
         { HWNCC0020E, "HWNCC0020E Configuration Analysis Data Retrieval errors. Message from exception: {0}." }, 
         { HWNCC0021E, "HWNCC0021E Errors encountered while populating the initial configuration analysis policy information in the database. Message from exception: {0}." }, 
         { HWNCC0030E, "HWNCC0030E An error occurred while setting the properties during configuration analysis. A name or value or both in a name value pair are null. Message from exception: {0}." }, 
         { HWNCC0031E,
                 "HWNCC0031E An exception occurred while trying to get an appropriate ConfigInfo instance based on the execution environment during configuration analysis. Message from exception: {0}." }, 
         { HWNCC0032E,
                 "HWNCC0032E An exception occurred in the Auditor component while trying to create an Auditor Instance or while trying to run an audit for this configuration analysis policy. Message from exception: {0}." },
         { HWNCC0033E, "HWNCC0033E An exception occurred when parsing the configuration analysis policy XML file. Message from exception: {0}." },
         { HWNCC0034E, "HWNCC0034E An error occurred in the policy engine wrapper component during configuration analysis. Message from exception: {0}." },
         { HWNCC0035E, "HWNCC0035E Unable to find the policy expression class needed to evaluate the configuration analysis policy. Message from exception: {0}." },
         { HWNCC0036E, "HWNCC0036E An error occurred while performing a template operation within configuration analysis service. Message from exception: {0}." },
         { HWNCC0037E, "HWNCC0037E A PolicyValidationException occurred while validating a configuration analysis policy. Message from exception: {0}." },
         { HWNCC0038E, "HWNCC0038E An exception occurred while retrieving or saving the configuration analysis policy XML files. Message from exception: {0}." },
         { HWNCC0500E, "HWNCC0500E An unexpected database exception occurred while creating a configuration history snapshot." },
         { HWNCC0501E, "HWNCC0501E An unexpected internal error occurred while creating a configuration history snapshot." },
         { HWNCC0502E, "HWNCC0502E A request to create configuration history snapshot failed because configuration history function was not enabled." },
         { HWNCC0503I, "HWNCC0503I Started creating a configuration history snapshot." },
         { HWNCC0504I, "HWNCC0504I Created a configuration history snapshot successfully." },
         { HWNCC0505I, "HWNCC0505I The configuration history function is now enabled to create snapshots at periodic intervals." },
         { HWNCC0506I, "HWNCC0506I The configuration history function to create snapshots at periodic intervals is disabled." },
         { HWNCC0507E, "HWNCC0507E An unexpected database exception occurred while deleting the expired configuration history snapshots." },
         { HWNCC0508E, "HWNCC0508E An unexpected internal error occurred while deleting the expired configuration history snapshots." },
         { HWNCC0509E, "HWNCC0509E An unexpected database exception occurred while trying to retrieve the configuration history settings from the database." },

         // add new message strings here
    };

    @Override
    public Object[][] getContents()
    {
        // Returns the field itself, so every call hands out the same array of rows.
        return CONTENTS;
    }
}
