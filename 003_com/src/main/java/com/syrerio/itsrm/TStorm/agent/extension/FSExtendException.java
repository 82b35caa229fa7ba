package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.storage.StorageException;

/**
 * This is a <code>FSExtendException</code> used for handling and
 * transferring exception messages between the Agent and any class
 * residing in the <i>extension</i> package.
 */
class FSExtendException extends StorageException 
{
    /**
     * Lower numbers are more severe: CRITICAL is 1 and WARNING is 3.
     */
    static final int CRITICAL = 1;
    static final int SEVERE   = 2;
    static final int WARNING  = 3;
    
    /**
     * Every constructor leaves severity at CRITICAL until setSeverity is called.
     */
    private int severity = CRITICAL;
    
    /**
     * Creates an <code>FSExtendException</code> with an ID 
     * identifier that indicates the cause of the exception.  
     * 
     * @param messageID
     */
    public FSExtendException(String messageID)
    {
        // Passes null for both the arguments and the system error text.
        super(messageID, null, null);
    }

    /**
     * Creates an FSExtendException with an ID identifier that indicates 
     * the cause of the exception and an array of substitutable values 
     * needed by certain messages.
     * 
     * @param messageID
     * @param args
     */
	public FSExtendException(String messageID, Object[] args) 
	{
		super(messageID, args, null);
	}
	
	/**
	 * Creates an FSExtendException with a ID identifer to indicate the
	 * cause of the exception, an array of substitutable values needed
	 * by certain messages, and a system error generated.
	 * 
	 * 
	 * @param messageID
	 * @param args
	 * @param systemError
	 */
	public FSExtendException(String messageID, Object[] args, String systemError) 
	{
		super(messageID, args, systemError);
	}
	
	/**
	 * The severity of the error has can either be CRITICAL, SEVERE,
	 * or WARNING.  The default error set by the Constructor method is
	 * CRITICAL.
	 * 
	 * @param severity
	 */
	void setSeverity(int severity)
	{
	    // Any int is accepted. No check ties it to the three constants.
	    this.severity = severity;
	}
	
	/**
	 * getSeverity will retrieve the severity of the exception
	 *  
	 * @return severity
	 * severity - state of the exception being thrown
	 */	
	int getSeverity()
	{
	    return this.severity;
	}
}
