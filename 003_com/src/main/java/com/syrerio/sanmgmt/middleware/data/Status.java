package com.syrerio.sanmgmt.middleware.data;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class represents status within application component. It contains
 * install and run states.
 */
public class Status implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
	                                        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
	                                        "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
	                                        "US Government Users Restricted Rights - Use, duplication \n" +
	                                        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final int BACKEDOFF = 0;

    public static final int CONFIGURED = 1;

    public static final int FAILED = 2;

    public static final int INIT = 3;

    public static final int INITIALIZED = 4;

    public static final int INSTALLED = 5;

    public static final int NONE = 6;

    public static final int NOT_INSTALLED = 7;

    public static final int RUNNING = 8;

    public static final int STARTING = 9;

    public static final int STOPPED = 10;

    public static final int STOPPING = 11;

    public static final int UPGRADED = 12;

    public static final int UPGRADEFAILED = 13;

    /**
     * The order of this array must match the constant values above, since each status code is used
     * directly as an index; for example RUNNING (8) maps to "Running". A new status needs its text
     * appended at the position equal to its value.
     */
    public static final String statusText[] = { "Backed Off", "Configured", "Failed", "Initializing",
            "Initialized", "Installed", "None", "Not Installed", "Running",
            "Starting", "Stopped", "Stopping", "Upgraded", "Upgrade Failed" };

    private Throwable error = null;

    /**
     * Both states start as NONE (6), so a Status built with the no-argument constructor renders as
     * "None" for install and run.
     */
    private int installStatus = NONE;

    private int runStatus = NONE;

    public Status() {
        super();
    }

    /**
     * @param installStatus
     * @param runStatus
     */
    public Status(int installStatus, int runStatus) {
        super();
        // Values are stored unchecked; a code outside 0 to 13 is accepted here but makes the text
        // methods throw ArrayIndexOutOfBoundsException.
        this.installStatus = installStatus;
        this.runStatus = runStatus;
    }

    /**
     * Retrieves occurred error.
     * 
     * @return the error
     */
    public Throwable getError() {
        return error;
    }

    /**
     * Sets occurred error.
     * 
     * @param error
     *            the error to set
     */
    public void setError(Throwable error) {
        this.error = error;
    }

    /**
     * Retrieves Install status.
     * 
     * @return the status
     */
    public int getInstallStatus() {
        return installStatus;
    }

    /**
     * Sets install status.
     * 
     * @param status
     *            the status to set
     */
    public void setInstallStatus(int status) {
        this.installStatus = status;
    }

    /**
     * Returns Install Status value in textual format.
     * 
     * @return Install status as text value.
     */
    public String getInstallStatusAsText() {
        // Throws ArrayIndexOutOfBoundsException if installStatus is negative or above 13.
        return statusText[installStatus];
    }

    /**
     * Retrieves run status.
     * 
     * @return the runStatus
     */
    public int getRunStatus() {
        return runStatus;
    }

    /**
     * Sets run status.
     * 
     * @param runStatus
     *            the runStatus to set
     */
    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    /**
     * Returns Run Status value in textual format.
     * 
     * @return Run status as text value.
     */
    public String getRunStatusAsText() {
        // Throws ArrayIndexOutOfBoundsException if runStatus is negative or above 13.
        return statusText[runStatus];
    }

    /**
     * Returns Run Status value in localized textual format.
     * 
     * @return Localized Run status as text value.
     */
    public String getLocalizedStatusAsText(Locale locale) {
        // The bundle is looked up on every call; a missing bundle for the locale raises
        // MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle(
                "com.ibm.tpc.resources.ServiceMessages", locale);

        // The key is built from the English text, spaces included, for example "STATUS_Not
        // Installed", so changing an entry in statusText also changes which bundle key is looked
        // up. Only the run status is localized.
        return rb.getString("STATUS_" + statusText[runStatus]);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer("Install status: ");

        buf.append(getInstallStatusAsText());

        buf.append(", Run status: ");

        buf.append(getRunStatusAsText());

        return buf.toString();
    }

    public String toDisplayString() {
        return toString();
    }

    public static String toStatusText(int status) {
        // No range check; an unknown code throws ArrayIndexOutOfBoundsException.
        return statusText[status];
    }
}
