package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.MessageFormatter;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
This class represents an I/O-related event that occurred
while writing an object (serialized object)
to its persistent storage. For example, it might
be called "File System Full", "Disk Full", "I/O Error", etc.

@see com.syrerio.itsrm.common.WriteObjectException
@see com.syrerio.itsrm.common.GeneralException
**/
public class WriteObjectIOException extends WriteObjectException {

    public WriteObjectIOException(String messageID, Object [] arguments) {
        super(messageID, arguments);
    }
    public WriteObjectIOException(String messageID, Object [] arguments,
                               String systemError) {
        super(messageID, arguments, systemError);
    }

    public WriteObjectIOException(String messageID, Object [] arguments,
                               String systemError, Exception exception) {
        super(messageID, arguments, systemError, exception);
    }

    /**
     * Returns the message without the underlying exception's stack trace,
     * followed by the underlying exception's message on a new line.
     * @param formatter The message formatter to use, if one is needed.
    **/
    @Override
    public String getMessage(MessageFormatter formatter) {
        // The cause is cleared while the base message is built, so that message leaves it out. The
        // field is then restored before the cause's own text is appended.
        Exception e = exception;
        exception = null;
        String s = super.getMessage(formatter);
        exception = e;
        if (e == null)
            return s;
        StringBuffer stringBuffer = new StringBuffer(200);
        stringBuffer.append(s);
        stringBuffer.append('\n');
        // Causes that are GeneralException or LocalizableException start at column 0; any other
        // cause's message is indented by a fixed 37 spaces.
        if (!((e instanceof GeneralException)
        || (e instanceof LocalizableException)))
        stringBuffer.append("                                     ");
        stringBuffer.append(e.getMessage());
        return stringBuffer.toString();
    }
}
