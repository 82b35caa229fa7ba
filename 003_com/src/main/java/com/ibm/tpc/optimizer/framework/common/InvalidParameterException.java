package com.ibm.tpc.optimizer.framework.common;

/**
 * The <code>InvalidParameterException</code> class is
 * thrown when an input parameter is invalid.
 *
 * 
 */
public class InvalidParameterException extends Exception {
	/**
	 * Fixed so serialized instances stay compatible while the fields are unchanged.
	 */
	static final long serialVersionUID = 5577120686511964212L;

	// parameter number
   private int iParmNum;
   // list parm number (0 if not a list)
   private int iListNum;
   
   /**
    * Constructor.
    *
    * @param iNum the number of the parameter that threw the exception
    * @param strMsg the exception message
    */
   public InvalidParameterException(int iNum, String strMsg)   {
      super(strMsg);
      iParmNum = iNum;
      // Zero marks a parameter that is not part of a list, as getItemNumber reports.
      iListNum = 0;
   }

   /**
    * Constructor.
    *
    * @param iNum the number of the parameter that threw the exception
    * @param iItem the list item of the parameter that threw the exception
    * @param strMsg the exception message
    */
   public InvalidParameterException(int iNum, int iItem, String strMsg)   {
      super(strMsg);
      iParmNum = iNum;
      // Item numbers are stored as given; nothing here checks that they are nonzero.
      iListNum = iItem;
   }

   /**
    * Get the parameter number associated with this exception.
    *
    * @return the parameter number associated with this exception.
    */
   public final int getParameterNumber() {
      return iParmNum;
   }

   /**
    * Get the list item associated with this exception.
    *
    * @return the list item associated with this exception,
    * or 0 if this parameter is not part of a list.
    */
   public final int getItemNumber() {
      return iListNum;
   }
}
