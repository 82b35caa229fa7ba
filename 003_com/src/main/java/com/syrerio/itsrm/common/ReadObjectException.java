package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.StorageException;

/**
 * Exception when reading an object from the DB Native Agent.
 * 
 * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject
 * 
 */
public class ReadObjectException extends StorageException {

    /**
     * Constructor with message ID and arguments.
     * 
     * @param messageID
     * @param arguments
     */
    public ReadObjectException(String messageID, Object[] arguments) {
        // All constructors pass their arguments unchanged to StorageException; the ID picks the
        // message and the arguments fill it in.
        super(messageID, arguments);
    }

    /**
     * Constructor with message ID, arguments and error string.
     * 
     * @param messageID
     * @param arguments
     * @param errorString
     */
    public ReadObjectException(String messageID, Object[] arguments, String errorString) {
        super(messageID, arguments, errorString);
    }

    /**
     * Constructor with all members.
     * 
     * @param messageID
     * @param arguments
     * @param errorString
     * @param exception
     */
    public ReadObjectException(String messageID, Object[] arguments, String errorString, Exception exception) {
        super(messageID, arguments, errorString, exception);
    }
}
