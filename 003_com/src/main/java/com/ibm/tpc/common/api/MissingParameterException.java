package com.ibm.tpc.common.api;

/**
 * Missing call parameter exception.
 *
 */

public class MissingParameterException extends TPCRuntimeException
{
  /**
   * Defaults to 0 when not set.
   */
  private int iNum = 0;

  /**
   * This value is identical to InvalidParameterException's serialVersionUID.
   */
  static final long serialVersionUID = 6797583961972033634L;

  /**
   * Use this constructor when there is no nested exception. 
   * There is a corresponding 3-arg constructor for use when there is a nested exception. 
   * @param iNum 
   * @param msg  
   */
  public MissingParameterException(int iNum, TPCMessage msg)
  {
    // The parameter number identifies which call argument was missing.
    super(msg);
    this.iNum = iNum;
  }

  /**
   * @param iNum 
   * @param msg
   * @param cause 
   */
  public MissingParameterException(int iNum, TPCMessage msg, Throwable cause)
  {
    super(msg, cause);
    this.iNum = iNum;
  }

  /**
   * Returns the parameter number of the missing parameter.
   * @return The parameter number of the missing parameter.
   */
  public final int getParameterNumber()
  {
    return iNum;
  }

  /**
   * NOTE: <em>internal use only</em>. <br/>
   * Sets the parameter number of the missing parameter.
   * @param iNewParmNum The parameter number of the missing parameter.
   */
  public void setParameterNumber(int iNewParmNum)
  {
    iNum = iNewParmNum;
  }

}
