/*
 * Looks up a message by key in the StorageControlBundle resource bundle, fills in any further
 * arguments as placeholders and prints it on standard error, optionally also logging it to a named
 * logger. Both public methods share the same lookup, trying the default locale first and English
 * as the fallback.
 */
package com.ibm.director.storagecontrol;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
"\n\n" +
"Licensed Materials - Property of Acme\n\n" +
"(C) Copyright Acme Corp. 2010, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Corp.\n\n" +
"\n")

public class DisplayMessage {
    private static final String CLASSNAME = "DisplayMessage";
    private final Logger logger;

    /*
     * This is the constructor of the DisplayMessage class
     * It looks up the logger with the given name.
     */
    public DisplayMessage(String loggerName){
        this.logger = Logger.getLogger(loggerName);
    }
    /**
     * Writes out a message based on the
     * first argument of the param args.  In addition to this, it will
     * write the message out to the log.
     *
     */
    public void executeWithLogging(String... args) {
        String methodName = "execute";

        // An empty argument list ends the whole process with exit status -11 instead of returning.
        if (args.length <= 0) {
            System.exit(-11); //error code -11
        }

        String resourceBundle = "StorageControlBundle";
        String key =  args[0];
        String value = "";
        try {
            // A key or bundle missing for the default locale falls back to English; if English
            // lacks it too, the MissingResourceException propagates out of this method.
            value = ResourceBundle.getBundle(resourceBundle, Locale.getDefault()).getString(key);
        } catch (MissingResourceException mre) {
            value = ResourceBundle.getBundle(resourceBundle, Locale.ENGLISH).getString(key);
        }

        // The remaining arguments fill {0}, {1} and so on, so the key LOG_FILE_HANDLER_NOT_CREATED
        // with one extra argument puts that argument in {0}. With no extra arguments the text is
        // printed as stored, without MessageFormat quote handling.
        if (args.length > 1) {
            Object[] arguments = new Object[args.length-1];
            for (int i = 0; i < args.length-1; i++) {
                arguments[i] = args[i+1];
            }
            value = MessageFormat.format(value, arguments);
        }
        System.err.println(value);
        logger.logp(Level.INFO,CLASSNAME, methodName,value);
        return;
    }
    /**
     * Writes out a message based on the
     * first argument of the param args.
     *
     */
    public void executeWithoutLogging(String... args) {
        String methodName = "execute";

        if (args.length <= 0) {
            System.exit(-11); //error code -11
        }

        String resourceBundle = "StorageControlBundle";
        String key =  args[0];
        String value = "";
        try {
            value = ResourceBundle.getBundle(resourceBundle, Locale.getDefault()).getString(key);
        } catch (MissingResourceException mre) {
            // Unlike executeWithLogging, this method writes to the logger only here, when it falls
            // back to English.
            logger.logp(Level.WARNING, CLASSNAME, methodName, "Could not get the message for the locale " +
                        Locale.getDefault() + ". Returning an english message instead.");
            value = ResourceBundle.getBundle(resourceBundle, Locale.ENGLISH).getString(key);
        }

        if (args.length > 1) {
            Object[] arguments = new Object[args.length-1];
            for (int i = 0; i < args.length-1; i++) {
                arguments[i] = args[i+1];
            }
            value = MessageFormat.format(value, arguments);
        }
        System.err.println(value);
        return;
    }

    public static void main(String[] args) {
        // The empty name selects the root logger, and the command-line arguments are passed
        // straight through as the key and placeholders.
        DisplayMessage displayMsg = new DisplayMessage("");
        displayMsg.executeWithoutLogging(args.clone());
    }
}
