package com.syrerio.itsrm.common;

/** Thrown when the stream an object is read from
 *  is corrupted.
 */
@SuppressWarnings("serial")
public class ReadObjectStreamCorruptedException extends ReadObjectException
{
    /** Error occurred reading object data from a corrupted stream.
     *  @param messageID  message ID identifying the message text.
     *  @param args Array of message text replacements.
     */
    public ReadObjectStreamCorruptedException(String messageID, Object[] args)
    {
        // Every constructor forwards unchanged to ReadObjectException; this subclass adds no
        // state, so its only role is letting a catch block tell a corrupted stream from other read
        // failures.
        super(messageID, args);
    }

    /** Error occurred reading object data from a corrupted stream.
     *  @param messageID  message ID identifying the message text.
     *  @param args Array of message text replacements.
     *  @param systemError System error.
     */
    public ReadObjectStreamCorruptedException(String messageID, Object[] args,
            String systemError)
    {
        super(messageID, args, systemError);
    }

    /** Error occurred reading object data from a corrupted stream.
     *  @param messageID  message ID identifying the message text.
     *  @param args Array of message text replacements.
     *  @param systemError System error.
     *  @param exception Underlying Exception (or null if there isn't one).
     */
    public ReadObjectStreamCorruptedException(String messageID, Object[] args,
            String systemError, Exception exception)
    {
        super(messageID, args, systemError, exception);
    }
}
