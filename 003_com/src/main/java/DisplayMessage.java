import com.ibm.director.storagecontrol.Copyright;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is the java implementation of the SCDisplayMessage
 */

@Copyright(
        "\n\nLicensed Materials - Property of Example Vendor\n\n"
                + "(C) Copyright Example Vendor 2010, 2012 All Rights Reserved.\n\n"
                + "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with\n"
                + "Example Vendor.\n\n\n")
public class DisplayMessage {

    private static final String CLASSNAME = "DisplayMessage";

    /**
     * An empty name gives the root logger.
     */
    private final Logger logger; // If this class is called from outside, pass "" to the DisplayMessage Constructor

    /**
     * Constructor for DisplayMessage.
     * &#64;param loggerName String
     * the name of the java logger
     */
    public DisplayMessage(final String loggerName) {

        logger = Logger.getLogger(loggerName);

    }

    /**
     * Displays the Message Text.
     *
     * @param args String[]
     * String array containing the Message_Class followed by any MessageParameters
     */
    public void executeWithLogging(final String[] args) {

        String methodName = "execute";

        // With no message key the process exits with -11. This also ends any caller, not just this
        // call.
        if (args.length <= 0) {
            System.exit(-11);
        }

        // Get the Bundle Name
        String bundleName = "StorageControlBundle";
        ResourceBundle sourceBundle;
        String messageKey = args[0];
        String messageText = "";

        //Get message String according to Locale
        try {
            // The default-locale lookup is tried first. If that bundle or its key is missing, the
            // lookup is retried in English. A key missing there as well throws
            // MissingResourceException to the caller.
            sourceBundle = ResourceBundle.getBundle(bundleName, Locale.getDefault());
            messageText = sourceBundle.getString(messageKey);
        } catch (final MissingResourceException e) {
            sourceBundle = ResourceBundle.getBundle(bundleName, Locale.ENGLISH);
            messageText = sourceBundle.getString(messageKey);
        }
        // If there are message format parameters, replace them
        Object formatParms[] = null;
        // Arguments after the key fill the placeholders {0}, {1}, and so on. For example, {"KEY",
        // "a", "b"} fills {0} with "a" and {1} with "b". Without extra arguments the text is
        // printed raw, so quotes in it are not processed by MessageFormat.
        if (args.length > 1) {
            formatParms = new Object[args.length - 1];
            for (int i = 0; i < (args.length - 1); i++) {
                formatParms[i] = args[i + 1]; // messageKey at index 0, so drop it and skip, when adding the format object parms
            }

            messageText = MessageFormat.format(messageText, formatParms);
        }

        System.err.println(messageText);
        // The text goes to stderr and to the logger. executeWithoutLogging writes only to stderr.
        logger.logp(Level.INFO, CLASSNAME, methodName, messageText);
    }

    /**
     * Displays the Message Text.
     *
     * @param args String[]
     * String array containing the Message_Class followed by any MessageParameters
     */
    public void executeWithoutLogging(final String[] args) {

        String methodName = "execute";

        if (args.length <= 0) {
            System.exit(-11);
        }

        // Get the Bundle Name
        String bundleName = "StorageControlBundle";
        ResourceBundle sourceBundle;
        String messageKey = args[0];
        String messageText = "";

        //Get message String according to Locale
        try {
            sourceBundle = ResourceBundle.getBundle(bundleName, Locale.getDefault());
            messageText = sourceBundle.getString(messageKey);
        } catch (final MissingResourceException e) {
            // Only this fallback warning is logged. The message itself is never sent to the
            // logger.
            logger.logp(
                    Level.WARNING,
                    CLASSNAME,
                    methodName,
                    "Could not get the message for the locale " + Locale.getDefault() + ". Returning an english message instead.");
            sourceBundle = ResourceBundle.getBundle(bundleName, Locale.ENGLISH);
            messageText = sourceBundle.getString(messageKey);
        }

        // If there are message format parameters, replace them
        Object formatParms[] = null;
        if (args.length > 1) {
            formatParms = new Object[args.length - 1];
            for (int i = 0; i < (args.length - 1); i++) {
                formatParms[i] = args[i + 1]; // messageKey at index 0, so drop it and skip, when adding the format object parms
            }

            messageText = MessageFormat.format(messageText, formatParms);
        }

        System.err.println(messageText);
    }


    /**
     * This method is used to print out a java bundle to stderr.
     * @param args
     */
    public static void main(final String[] args) {
        // Used as a command-line tool and as a helper by DosCommand. If args is empty, the whole
        // JVM exits with -11.
        new DisplayMessage("").executeWithoutLogging(args.clone());

    }

}
