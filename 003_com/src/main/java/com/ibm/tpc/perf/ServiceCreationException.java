package com.ibm.tpc.perf;

import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCMessage;

/**
* ServiceCreationException is a <code>TPCRuntimeException</code>
* thrown when creation of a performance service fails.
*/
public class ServiceCreationException extends TPCRuntimeException {
        
    /**
     * serial version number
     */
    static final long serialVersionUID = -2868722842802269781L;

    /**
     * Instantiate a <code>ServiceCreationException</code> 
     * with the supplied <code>TPCMessage</code> object.
     * @param tm the TPCMessage object representing this exception.
     */
    public ServiceCreationException(TPCMessage tm){
        // The message object alone becomes this exception's content, and no cause is attached.
        super(tm);
    }

    /**
     * Instantiate a <code>ServiceCreationException</code> 
     * with the supplied <code>TPCMessage</code> object and the originating
     * Throwable exception.
     * @param tm the TPCMessage object representing this exception.
     * @param thrRoot the <code>Throwable</code> exception that triggered 
     * this exception.
     */
    public ServiceCreationException(TPCMessage tm, Throwable thrRoot){
        // The superclass is given only the message, so the cause has to be attached separately
        // below.
        super(tm);
        // initCause may be called only once per Throwable. A second call, or a call after a
        // constructor that already set a cause, throws IllegalStateException.
        super.initCause(thrRoot);
    }
    
    /**
     * Instantiate a <code>ServiceCreationException</code>
     * with the supplied message code, and array of strings to
     * substitute in the message.
     * @param iMsgNum the number portion of the message code
     * @param astrInserts the {@link java.lang.String String} array of
     * substitution text 
     */
    public ServiceCreationException(int iMsgNum, String[] astrInserts){
        // A null insert array is replaced by an empty one, so MsgUtil never receives null. The
        // message is always built with the 'E' type letter.
        super(MsgUtil.getMsg(iMsgNum, 'E',
                              (astrInserts!=null)
                              ? astrInserts
                              : new String[] {}));
    }

    /**
     * Instantiate a <code>ServiceCreationException</code>
     * with the supplied message code, an array of strings to
     * substitute in the message, and the originating
     * Throwable exception.
     * @param iMsgNum the number portion of the message code
     * @param astrInserts the {@link java.lang.String String} array of
     * substitution text
     * @param thrRoot the <code>Throwable</code> exception that triggered
     * this exception.
     */
    public ServiceCreationException(int iMsgNum, String[] astrInserts,
                                    Throwable thrRoot)
    {
        // Same null-to-empty insert handling as the two-argument constructor.
        super(MsgUtil.getMsg(iMsgNum, 'E',
                              (astrInserts!=null)
                              ? astrInserts
                              : new String[] {}));
        // The cause is attached after the message has been built. A null thrRoot is passed to
        // initCause unchanged.
        super.initCause(thrRoot);
    }
}
