/*
 * Exception that passes an id and inserts to its superclass and also keeps a parameter number,
 * read back through getParameterNumber.
 */
package com.syrerio.itsrm.pm.common;

import com.syrerio.itsrm.common.GeneralException;

public class InvalidParameterException extends GeneralException
{
   static final long serialVersionUID = 779873541417903672L;

   private int  iNum = 0;

   public InvalidParameterException(String id, int _iNum, Object[] inserts)
   {
      super(id, inserts);
      iNum = _iNum;
   }

   public int getParameterNumber() {return iNum;}
}
