package com.syrerio.itsrm.common;

/** Thrown when an error occurs while reading an object
 *  from a socket or connection.
 */
@SuppressWarnings("serial")
public class ReadObjectSocketException extends ReadObjectException
{
    /** Error occurred reading object data from connection/socket.
     *  @param messageID  message ID identifying the message text.
     *  @param args Array of message text replacements.
     */
    public ReadObjectSocketException(String messageID, Object[] args)
    {
        // All three constructors only forward to ReadObjectException and add no state, so this
        // type exists to let callers catch socket read failures apart from other read failures.
        super(messageID, args);
    }

    /** Error occurred reading object data from connection/socket.
     *  @param messageID  message ID identifying the message text.
     *  @param args Array of message text replacements.
     *  @param systemError System error.
     */
    public ReadObjectSocketException(String messageID, Object[] args,
            String systemError)
    {
        super(messageID, args, systemError);
    }

    /** Error occurred reading object data from connection/socket.
     *  @param messageID  message ID identifying the message text.
     *  @param args Array of message text replacements.
     *  @param systemError System error.
     *  @param exception Underlying Exception (or null if there isn't one).
     */
    public ReadObjectSocketException(String messageID, Object[] args,
            String systemError, Exception exception)
    {
        super(messageID, args, systemError, exception);
    }
}
