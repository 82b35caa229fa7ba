/*
 * General-purpose StorageException built from a message ID with arguments, from plain message
 * text, or from nothing. getMessage returns the plain text if set, otherwise formats the message
 * ID with the shared MessageLog formatter, and returns null when neither is present; print writes
 * that result to the current thread's log.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.storage.MessageFormatter;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class is a general purpose error message.
 *
 */
public class GeneralException extends StorageException
{
   static final long serialVersionUID = -8404360596816463000L;   

   private String errorMessageText;

   public GeneralException(String errorMsgID, Object[] args, String sysError, Throwable th)
   {
      super(errorMsgID, args, sysError);
      if (th != null)
      {
         try
         {
            // Any exception from initCause, such as IllegalStateException when a cause is already
            // set, is swallowed so construction still succeeds.
            this.initCause(th);
         }
         catch (Exception ignore) { }
      }
   }

   public GeneralException(String errorMsgID, Object[] args, String sysError)
   {
      super(errorMsgID, args, sysError);
   }

   public GeneralException(String errorMsgID, Object[] args)
   {
      this(errorMsgID, args, null);
   }

   public GeneralException(String errorMsg)
   {
      // The text also goes to message GEN1034I as its argument, but getMessage returns
      // errorMessageText directly.
      this("GEN1034I", new Object[] {errorMsg}, null);
      errorMessageText = errorMsg;
   }

   public GeneralException()
   {
      this(null, null, null);
   }

   @Override
   public String getMessage(MessageFormatter formatter)
   {
      if (errorMessageText != null)
      {
         return errorMessageText;
      }
      else if (messageID != null)
      {
         return super.getMessage(formatter);
      }
      return null;
   }

   @Override
   public String getMessage()
   {
      return getMessage(MessageLog.messageFormatter);
   }

   public void print()
   {
      MessageLog.getThreadLog().println(getMessage());
   }
}
