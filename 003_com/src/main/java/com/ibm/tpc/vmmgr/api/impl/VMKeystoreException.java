package com.ibm.tpc.vmmgr.api.impl;

/**
 * Checked exception raised for keystore failures in the VM manager. It can carry a message and,
 * optionally, a root cause.
 */
public class VMKeystoreException extends Exception
{
   /**
     * Empty constructor for exception.
     */
    public VMKeystoreException()
    {
        super();
    }


    /**
     * Constructor for a exception.
     * 
     * @param pMessage the exception message
     */
    public VMKeystoreException(String pMessage)
    {
        super(pMessage);
    }


    /**
     * Constructor for a exception.
     * 
     * @param pMessage the exception message
     * @param pCause the root cause 
     */
    public VMKeystoreException(String pMessage, Throwable pCause)
    {
        super(pMessage, pCause);
    }
}
