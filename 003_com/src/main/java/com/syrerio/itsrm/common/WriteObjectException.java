package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.StorageException;

/**
This class represents a general event you might encounter
while writing an object (serialized object)
to its persistent storage. For example, it might
be called "File System Full", etc.

@see com.syrerio.itsrm.common.WriteObjectIOException
**/
public class WriteObjectException extends StorageException {

    /**
     * Each constructor passes its arguments unchanged to the matching StorageException
     * constructor. systemError and exception are optional extra detail.
     */
    public WriteObjectException(String messageID, Object [] arguments) {
        super(messageID, arguments);
    }
    public WriteObjectException(String messageID, Object [] arguments,
                               String systemError) {
        super(messageID, arguments, systemError);
    }
    public WriteObjectException(String messageID, Object [] arguments,
                               String systemError, Exception exception) {
        super(messageID, arguments, systemError, exception);
    }
}
