/*
 * Exception for general authentication problems; it adds no fields or behavior, and each
 * constructor passes the message ID, its arguments, and an optional system error text and cause
 * straight to StorageException.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.StorageException;

/**
 * Class for non-specific authentication problems.
 */
public class AuthenticationException extends StorageException
{
   public AuthenticationException(String messageID, Object[] args)
   {
      super(messageID, args);
   }

   public AuthenticationException(String messageID, Object[] args,  String systemError)
   {
      super(messageID, args, systemError);
   }

   public AuthenticationException( String messageID, Object[] args,  String systemError, Exception exception)
   {
      super(messageID, args, systemError, exception);
   }
}
