package com.ibm.usmi.console.lic.framework;

/**
 * This external task exception is thrown if there is a task error. It
 * carries a message and an error identifier.
 */
public class ExternalTaskException extends Exception {
    /**
     * The message is never passed to super. getMessage is overridden instead, so
     * Throwable.toString and getLocalizedMessage still show it.
     */
    private String m_errorId;
    private String m_message;

    /**
     * Constructor for the ExternalTaskException that receives both
     * the message and the error identifier.
     */
    public ExternalTaskException(String message, String errorId) {
        m_message = message;
        m_errorId = errorId;
    }

    /**
     * Constructor for the ExternalTaskException that receives only
     * the message.
     */
    public ExternalTaskException(String message) {
        // An empty errorId means no identifier was given.
        this(message, ""); //$NON-NLS-1$
    }

    public String getMessage() {
        return m_message;
    }

    public String getErrorId() {
        return m_errorId;
    }
}
