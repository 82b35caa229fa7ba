/*
 * A StorageException subtype for an invalid authenticator. Each constructor hands a message ID and
 * its arguments to the matching StorageException constructor, adding a system error text, or that
 * text and a cause exception, when given.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.StorageException;

public class InvalidAuthenticatorException extends StorageException
{
    public InvalidAuthenticatorException(String messageID,
                                         Object[] messageArgs)
    {
        super(messageID, messageArgs);
    }
    
    public InvalidAuthenticatorException(String messageID,
                                         Object[] messageArgs,
                                         String systemError)
    {
        super(messageID, messageArgs, systemError);
    }
    
    public InvalidAuthenticatorException(String messageID,
                                         Object[] messageArgs,
                                         String systemError,
                                         Exception exception)
    {
        super(messageID, messageArgs, systemError, exception);
    }
}
