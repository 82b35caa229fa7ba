package com.syrerio.itsrm.storage;

/**
 * Interface implemented by classes that can format the messages in a {@link
 * StorageException}.
 *
 */
public interface MessageFormatter
{
   /**
    * Formats a message and returns the message text.
    *
    * @param  messageID the message identifier
    * @param  args the array of inserts into the message; may be <code>null</code>
    * @return the message text
    */
   abstract public String format(String messageID, Object[] args);

   /**
    * Formats a system error message and returns the message text.
    *
    * @param  systemError the message identifier
    * @return the message text
    */
   abstract public String formatSystemError(String systemError);
}
