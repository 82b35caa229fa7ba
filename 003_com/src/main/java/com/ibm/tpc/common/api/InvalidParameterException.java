package com.ibm.tpc.common.api;

/**
 * Invalid call parameter provided.
 *
 */
public class InvalidParameterException extends TPCRuntimeException
{

  /**
   * Both fields default to 0 when a constructor does not set them.
   */
  private int iNum = 0;
  private int iItem = 0;

  /**
   * This value is identical to MissingParameterException's serialVersionUID.
   */
  static final long serialVersionUID = 6797583961972033634L;

  /**
   * Use this constructor when there is no nested exception. 
   * There is a corresponding 4-arg constructor for use when there is a nested exception. 
   * @param iNum 
   * @param msg
   */
  public InvalidParameterException(int iNum, TPCMessage msg)
  {
    // This constructor and the three-argument one leave iItem at 0. Only the constructors that
    // take iItem set it.
    super(msg);
    this.iNum = iNum;
  }

  /**
   * @param iNum 
   * @param msg
   * @param cause 
   */
  public InvalidParameterException(int iNum, TPCMessage msg, Throwable cause)
  {
    super(msg, cause);
    this.iNum = iNum;
  }

  /**
   * Use this constructor when there is no nested exception. 
   * There is a corresponding 5-arg constructor for use when there is a nested exception. 
   * @param iNum 
   * @param iItem 
   * @param msg
   */
  public InvalidParameterException(int iNum, int iItem, TPCMessage msg)
  {
    super(msg);
    this.iNum = iNum;
    this.iItem = iItem;
  }

  /**
   * @param iNum 
   * @param iItem 
   * @param msg
   * @param cause 
   */
  public InvalidParameterException(int iNum, int iItem, TPCMessage msg, Throwable cause)
  {
    super(msg, cause);
    this.iNum = iNum;
    this.iItem = iItem;
  }

  /**
   * Returns the parameter number of the invalid parameter.
   * @return The parameter number of the invalid parameter.
   */
  public final int getParameterNumber()
  {
    return iNum;
  }

  /**
   * Returns the item number (within an invalid parameter) that is invalid.
   * @return The item number (within an invalid parameter) that is invalid.
   */
  public final int getItemNumber()
  {
    return iItem;
  }

  /**
   * NOTE: <em>internal use only</em>. <br/>
   * Sets the parameter number of the invalid parameter.
   * @param iNewParmNum The parameter number of the invalid parameter.
   */
  public void setParameterNumber(int iNewParmNum)
  {
    iNum = iNewParmNum;
  }

  /**
   * NOTE: <em>internal use only</em>. <br/>
   * Sets the item number (within an invalid parameter) that is invalid.
   * @param iNewItemNum The item number (within an invalid parameter) that is invalid.
   */
  public void setItemNumber(int iNewItemNum)
  {
    iItem = iNewItemNum;
  }

}
