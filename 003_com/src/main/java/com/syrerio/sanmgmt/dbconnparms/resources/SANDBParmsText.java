/*
 * Supplies the English message text for a configuration command-line tool as a ListResourceBundle,
 * so callers look up strings by short keys such as "badCommand" or "help3" instead of embedding
 * them. ListResourceBundle calls getContents and builds its key-to-value table from the shared
 * static array on first lookup, and getString then reads from that table. The help keys pair each
 * usage line with its description by number: help1 with help5, help2 with help6, help3 with help7,
 * help8 with help9, help10 with help11, and help12 with help13.
 */
package com.syrerio.sanmgmt.dbconnparms.resources;

import java.util.ListResourceBundle;

/**
 * Java resource bundle with the Configuration Service messages.
 *
 */
public final class SANDBParmsText extends ListResourceBundle {

        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                "5608-TC1\n" +
                "(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication \n" +
                "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        /**
         * Each row is a two-element {key, value} pair; ListResourceBundle throws
         * NullPointerException while loading if either element is null, and a repeated key keeps
         * only the later row's value. Some values are fragments meant to be joined by the caller,
         * for example "gotOk" ends with a space so the looked-up property value can be appended
         * directly after it.
         */
        private static final Object[][] messageList = {
// The following are values for the messages file
                {"invalid", "Invalid number of parameters"},
                {"saved", "Property Saved Successfully"},
                {"errorSaving", "Error Saving Property"},
                {"badCommand", "Invalid command, Valid values are get, set, display, setPw, setSinglePw, and setAuthenticationPw."},
                {"badProperty", "The property being set was not a supported one."},
                {"badValue", "The property value being set was not a supported one."},
                {"gotOk", "The value is: "},
                {"setOk", "The DB2 password was successfully set."},
                {"setWASNotOK", "There was an error in setting the WAS Admin password."},
                {"setAuthNotOK1", "There was an error in setting the Authentication password."},
                {"setAuthNotOK2", "Please stop and start the manager so the password will take effect."},
                {"setWASOk", "The WAS password was successfully set."},
                {"installationPass_OK", "The Authentication password was successfully set."},
                {"header", "IBM Tivoli Storage Productivity Center Toolkit for Fabric"},
                {"header1", "Command Line Interface - Version 1 Release 3 Level 0"},
                {"help", "CONFIGURATION SERVICE COMMANDS"},
                {"help1", "ConfigService display"},
                {"help2", "ConfigService get <property name>"},
                {"help3", "ConfigService set <property name> <property value>"},
                {"help8",   "ConfigService setPw <new database password>"},
                {"help10",   "ConfigService setAuthenticationPw <new authentication password>"},
                {"help12",   "ConfigService setSinglePw <<-all> | <-was> | <-db2> | <-auth>> <password>"},
                {"valid", "Only the following properties can be set: SRMURL, SnmpTrapPort, "
                    + "hostPollingInterval, SnmpCommunityName, FullAttributeScan, and "
                    + "OutbandAgentMonitorInterval"},
                {"valid1", "Only the following property values are valid for the FullAttributeScan "
                    + "property: Never, PollNow, TimeBased, PollNowAndTimeBased, Always"},
                {"help4", "COMMAND DESCRIPTION"},
                {"help5", "Displays all properties in conf/user.properties. "},
                {"help6", "Displays the value of the given property. "},
                {"help7", "Set the value of the property to the value specified. "},
                {"help9", "Change the database password to the value input."},
                {"help11", "Change the authentication password to the value input."},
                {"help13", "Change authentication, db2 user, or WAS password or change all."},
                {"notManager", "This machine is not a manager machine.  ConfigService commands other than help and setAuthenticationPw must be directed to manager machines."},
                {"installationPass_OK_notManager", "The authentication password was successfully set."
                    + "This machine is not a manager machine.  ConfigService commands other "
                    + "than help and setAuthenticationPw must be directed to manager machines."},
                {"displayHeader", "User.properties contains the following properties."},
                {"help15", "ConfigService commands other than help and setAuthenticationPw must be directed to manager machines."}
                };

        /*
        * @see java.util.ListResourceBundle#getContents()
        */
        @Override
        protected  Object[][] getContents() {
            // Returns the same static array on every call rather than a fresh one;
            // ListResourceBundle reads it once and keeps its own lookup table afterwards.
            return messageList;
        }
    }
