package com.ibm.tpc.perf.diskmagic;

/**
 *  This exception is thrown if any exceptional events occur when calling the native DiskMagic (DM)
 *  libraries.
 */
public class JniException
    extends Exception {

    /**
     * Fixed serial version so that serialized instances stay compatible while the fields are
     * unchanged.
     */
    static final long serialVersionUID = -3421473614762038890L;

    public JniException()
    {
        super();
    }

    public JniException(String aString)
    {
        super(aString);
    }

    public JniException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
