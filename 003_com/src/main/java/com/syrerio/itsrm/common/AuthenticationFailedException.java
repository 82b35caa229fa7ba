/*
 * Exception for failed authentication; it adds no fields or behavior, so callers tell it apart
 * from other StorageException subclasses only by type, and each constructor forwards its arguments
 * unchanged.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.StorageException;

/**
 * Class for authentication failures.
 */

public class AuthenticationFailedException extends StorageException
{
   public AuthenticationFailedException(String messageID, Object[] args)
   {
      super(messageID, args);
   }

   public AuthenticationFailedException(String messageID, Object[] args,  String systemError)
   {
      super(messageID, args, systemError);
   }

   public AuthenticationFailedException( String messageID, Object[] args,  String systemError, Exception exception)
   {
      super(messageID, args, systemError, exception);
   }
}
