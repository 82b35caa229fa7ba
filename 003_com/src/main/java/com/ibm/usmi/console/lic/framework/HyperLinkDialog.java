package com.ibm.usmi.console.lic.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * This class displays Info, Warning, and Error messages similar to JOptionPane, 
 * but they contain a Help link...if given a URL.
 *
 */
public class HyperLinkDialog {
    /**
     * Constant containing name of logged class.
     */
    private static final String LOG_CLS = HyperLinkDialog.class.getName();

    /**
     * Contains URL for help. 
     */
    private static String m_helpURL = null;

    /**
     * Constant containing copyright string.
     */
    private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright IBM Corp. 2007";

    /**
     * Displays message of a specified type with a Help button for the URL
     * supplied. If the URL is null or a blank String, then the Help button is
     * not displayed.
     * 
     * @param message
     *            The message to display
     * @param title
     *            The title of the dialog box
     * @param messageType
     *            Must be JOptionPane.INFORMATION_MESSAGE,
     *            JOptionPane.WARNING_MESSAGE, or JOptionPane.ERROR_MESSAGE
     * @param helpURL
     *            The URL string to display if Help button is pressed. If null
     *            or a blank String is given, then no Help button is
     *            displayed on the MessageDialog.
     */
    private static void display(String message, String title, int messageType,
            String helpURL) {
        LicLogger.licLogger.entering(LOG_CLS, "display");

        // An empty string is treated the same as null, so only a non-empty URL produces a Help
        // button; a blank string of spaces still counts as non-empty here.
        if (helpURL == null || helpURL.length() == 0) {
            m_helpURL = null;
        } else {
            // The URL is kept in a static field, so the Help listener reads whatever value the
            // most recent call to display stored, not a copy taken when the button was built.
            m_helpURL = helpURL;
        }
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "display",
                "Help URL passed in: " + m_helpURL);

        Object[] options;

        // Only show Help button if we have a Help URL
        if (m_helpURL != null) {
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "display",
                    "A help URL was passed in... we will add the Help button");
            JButton btnHelp = new JButton(LicUtils.getString("HELP"));
            btnHelp.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // The URL is parsed only when Help is pressed, so a malformed string still
                        // shows the button and only fails, with a warning logged, on the click.
                        launchHelpUrlInBrowser(new URL(m_helpURL));
                    } catch (MalformedURLException mue) {
                        LicLogger
                                .licLogger
                                .logp(
                                        Level.WARNING,
                                        LOG_CLS,
                                        "display",
                                        "MalformedURLException caught in HyperLinkDialog.actionPerformed: "
                                                + mue);
                    }
                }
            });
            // The Help button is passed as an option component, so pressing it runs the listener;
            // whether the dialog then closes depends on NarrowOptionPane.
            options = new Object[] { LicUtils.getString("OK"), btnHelp };
        } else {
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "display",
                    "A help URL was NOT passed in... omit the Help button");
            options = new Object[] { LicUtils.getString("OK") };

        }
        // Blocks until the dialog is dismissed when NarrowOptionPane uses a modal JOptionPane; the
        // return value is ignored, so callers learn nothing of which option was chosen.
        NarrowOptionPane.showOptionDialog(message, title, messageType, options);

        LicLogger.licLogger.exiting(LOG_CLS, "display");
    }

    /**
     * Displays an information message.
     * 
     * @param message
     *            The message to display
     * @param title
     *            The title of the window
     * @param helpURL
     *            The url to use as the Help action
     */
    public static void displayInfoMsg(String message, String title,
            String helpURL) {
        display(message, title, JOptionPane.INFORMATION_MESSAGE, helpURL);
    }

    /**
     * Displays a Warning message.
     * 
     * @param message
     *            The message to display
     * @param title
     *            The title of the window
     * @param helpURL
     *            The url to use as the Help action
     */
    public static void displayWarningMsg(String message, String title,
            String helpURL) {
        display(message, title, JOptionPane.WARNING_MESSAGE, helpURL);
    }

    /**
     * Displays an Error message.
     * 
     * @param message
     *            The message to display
     * @param title
     *            The title of the window
     * @param helpURL
     *            The url to use as the Help action
     */
    public static void displayErrorMsg(String message, String title,
            String helpURL) {
        display(message, title, JOptionPane.ERROR_MESSAGE, helpURL);
    }

    /**
     * Launches a web help URL in a browser.
     * 
     * @param url
     *            URL to launch
     */
    private static void launchHelpUrlInBrowser(URL url) {
        LicLogger.licLogger.entering(LOG_CLS, "launchHelpUrlInBrowser");

        // Only OS type 3 launches a browser directly; every other value goes through the Java Web
        // Start BasicService, which exists only when running under JNLP.
        switch (LicUtils.getOSType()) {
        case 3:
            // Try to launch the browser ourselves
            String[] browsers = { "firefox", "mozilla" };
            String browser = null;

            try {
                // Find the first browser in our list
                // which returns 0 to indicate success
                int count = 0;
                // Stops at the first browser for which "which" exits with 0, so "firefox" wins
                // over "mozilla" when both are installed.
                while (count < browsers.length && browser == null) {
                    if (Runtime.getRuntime().exec(
                            new String[] { "which", browsers[count] })
                            .waitFor() == 0) {
                        browser = browsers[count];
                        LicLogger.licLogger.logp(Level.INFO, LOG_CLS,
                                "launchHelpUrlInBrowser",
                                "Found browser installed: " + browser);
                    }
                    ++count;
                }

                if (browser != null) {
                    // The launched browser process is neither waited on nor checked, so a browser
                    // that starts and then fails is not reported.
                    Runtime.getRuntime().exec(
                            new String[] { browser, url.toString() });
                }
            } catch (InterruptedException ie) {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                        "launchHelpUrlInBrowser",
                        "Caught InterruptedException: " + ie);
            } catch (IOException ioe) {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                        "launchHelpUrlInBrowser", "Caught IOException: " + ioe);
            }

            // Covers both the case where no listed browser was found and the case where the lookup
            // threw before one was chosen.
            if (browser == null) {
                NarrowOptionPane.showErrorDialog(LicUtils
                        .getString("BROWSER_NOT_SUPPORTED_MSG"),
                        LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"));
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                        "launchHelpUrlInBrowser", "Unable to launch URL: "
                                + url.toString());
            }
            break;
        default:
            // Use the JavaWebStart BasicService to launch the URL
            BasicService bs = null;
            try {
                // Throws UnavailableServiceException when not running under Java Web Start,
                // leaving bs null and falling through to the error dialog.
                bs = (BasicService) ServiceManager
                        .lookup("javax.jnlp.BasicService");
            } catch (UnavailableServiceException use) {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                        "launchHelpUrlInBrowser",
                        "Caught UnavailableServiceException: " + use);
            }

            boolean retval = false;
            if (bs != null) {
                if (bs.isWebBrowserSupported()) {
                    retval = bs.showDocument(url);
                    if (!retval) {
                        LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                                "launchHelpUrlInBrowser",
                                "BasicService.showDocument returned false");
                    }
                } else {
                    LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                            "launchHelpUrlInBrowser",
                            "BasicService.isWebBrowserSupported returned false");
                }
            } else {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                        "launchHelpUrlInBrowser",
                        "javax.jnlp.BasicService reference is null");
            }

            // retval stays false on every failure path above, so each one ends with the same
            // user-visible error dialog.
            if (!retval) {
                // Same error message as when no browser is found above
                NarrowOptionPane.showErrorDialog(LicUtils
                        .getString("BROWSER_NOT_SUPPORTED_MSG"),
                        LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"));
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,
                        "launchHelpUrlInBrowser", "Unable to launch URL: "
                                + url.toString());
            }
            break;
        }

        LicLogger.licLogger.exiting(LOG_CLS, "launchHelpUrlInBrowser");
    }

}
