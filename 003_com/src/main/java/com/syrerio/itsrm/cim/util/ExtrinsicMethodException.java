/*
 * Turns an extrinsic method's name and return code into a StorageException.
 * MethodConstants.mapRCtoMsgID picks the message ID, the name and the decimal code become its
 * arguments, and both stay readable through the getters.
 */
package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.storage.StorageException;

public class ExtrinsicMethodException extends StorageException
{
  private String methodName = null;
  private int rc = -1;
  
  public ExtrinsicMethodException( String methodName, int rc )
  {
    super( MethodConstants.mapRCtoMsgID( methodName, rc), new Object[]{ methodName, new Integer( rc ).toString() });
    
    this.methodName = methodName;
    this.rc = rc;
  }

  public String getMethodName()
  {
    return this.methodName;
  }
  
  public int getRC()
  {
    return this.rc;
  }

}
