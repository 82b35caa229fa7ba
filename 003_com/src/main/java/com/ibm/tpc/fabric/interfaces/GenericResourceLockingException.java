/*
 * TPC exception that carries an integer error code along with its message. The constructor sets
 * the code, and setErrorCode can replace it afterwards.
 */
package com.ibm.tpc.fabric.interfaces;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

public class GenericResourceLockingException extends TPCException
{
  private int error_code;

  public GenericResourceLockingException(TPCMessage msg, int code)
  {
    super(msg);
    error_code = code;
  }
  
  public int getErrorCode()
  {
    return error_code;
  }

  public void setErrorCode(int errorCode)
  {
    error_code = errorCode;
  }
}
