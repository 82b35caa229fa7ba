package com.ibm.usmi.console.lic.framework;

/**
 * This Exception should be thrown by the implementation of the <code>ClientConsole</code> interface,
 * to be caught by consumers of ClientConsole, so they can do the appropriate handling to proceed
 * based on the issue.  Appropriate exceptions for issues with subclasses include:
 * - required file could not be found
 * - required file was found but invalid
 * - an error occurred during process.exec() 
 * Client consoles per platform should be fully prepared before doing their
 * process.exec() calls.
 */
public class ClientConsoleException extends Exception
{
	protected final static String GENERAL_ERROR_ID = "ATKLIC000E";
	
	protected final static String LIC_MSG_PREFIX = "ATKLIC";

	// Escape from app exit immediately if recoverable user error    
    private boolean m_quietExit = false;
    /**
     * Stays null for the constructors that take only a cause.
     */
    private String m_errorId;

    public ClientConsoleException(Throwable cause)
    {
        this(cause, false);
    }

    public ClientConsoleException(Throwable cause, boolean quietExit)
    {
        super(cause);
        m_quietExit = quietExit;
    }

    public ClientConsoleException(String message)
    {
        // A message such as "ATKLIC123E text" is split at the first space into the id "ATKLIC123E"
        // and the text "text"; other messages get GENERAL_ERROR_ID. A prefixed message with no
        // space is treated like any other message.
        this((message.startsWith(LIC_MSG_PREFIX) && message.indexOf(' ') >= 0) ? message.substring(message.indexOf(' ') + 1) : message,
             (message.startsWith(LIC_MSG_PREFIX) && message.indexOf(' ') >= 0) ? message.substring(0, message.indexOf(' ')) : GENERAL_ERROR_ID,
             false);
    }

    public ClientConsoleException(String message, boolean quietExit)
    {
        // Same splitting as the one-argument constructor, with the quiet-exit flag passed through.
        this((message.startsWith(LIC_MSG_PREFIX) && message.indexOf(' ') >= 0) ? message.substring(message.indexOf(' ') + 1) : message,
             (message.startsWith(LIC_MSG_PREFIX) && message.indexOf(' ') >= 0) ? message.substring(0, message.indexOf(' ')) : GENERAL_ERROR_ID,
             quietExit);
    }

    public ClientConsoleException(String message, String errorId)
    {
    	this(message, errorId, false);
    }
    
    public ClientConsoleException(String message, String errorId, boolean quietExit)
    {
        super(message);
        m_quietExit = quietExit;
       
        m_errorId = errorId;        
    }
    
    public boolean isQuietExit() { return m_quietExit; }
    public String getErrorId() { return m_errorId; }
}
