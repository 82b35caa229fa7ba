/*
 * Exception for cases where authentication information is required; each of its three constructors
 * forwards the message ID, argument array, and optional system error text and cause to the
 * matching StorageException constructor.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.StorageException;

/**
 * Class for cases where authentication information is required.
 */
public class AuthenticationRequiredException extends StorageException
{
   public AuthenticationRequiredException(String messageID, Object[] args)
   {
      super(messageID, args);
   }

   public AuthenticationRequiredException(String messageID, Object[] args,  String systemError)
   {
      super(messageID, args, systemError);
   }

   public AuthenticationRequiredException( String messageID, Object[] args,  String systemError, Exception exception)
   {
      super(messageID, args, systemError, exception);
   }
}
