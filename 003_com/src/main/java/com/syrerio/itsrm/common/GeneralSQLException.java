package com.syrerio.itsrm.common;

/**
 * This class is a general purpose error message associated with SQLExceptions.
 *
 */
public class GeneralSQLException extends GeneralException
{
	private static final long serialVersionUID = -4119211129495364231L;

   public GeneralSQLException(String errorMsgID, Object[] args, String sysError)
   {
      super(errorMsgID, args, sysError);
   }

   public GeneralSQLException(String errorMsgID, Object[] args)
   {
      this(errorMsgID, args, null);
   }

   public GeneralSQLException(String errorMsg)
   {
      // Same text-only form as GeneralException, so getMessage returns errorMsg as given.
      super(errorMsg);
   }
}
