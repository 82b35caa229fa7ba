/*
 * Wraps an array of NativeComputer objects with a start and end index that mark the slice to be
 * validated or scheduled. The one-argument constructor covers the whole array. The fields are
 * public and are read and written directly, not through accessors.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class NativeAgentValidationList implements Serializable
{
  
	static final long serialVersionUID = -8570637647194795022L;
  
  // List of NativeComputers object to be scheduled/validated
	public NativeComputer[] NativeComputerList;
	
	public int iValidateStartIndex;
	
	public int iValidateEndIndex;
  
  
  public NativeAgentValidationList(NativeComputer[] naComputerList){
    // The end index is inclusive: five computers give the range 0 to 4, and an empty array gives 0
    // to -1. A null array throws NullPointerException here.
    this(naComputerList, 0, naComputerList.length - 1);
  }
  
  public NativeAgentValidationList(NativeComputer[] naComputerList, int iValidateStartIndex, int iValidateEndIndex)
  {
    NativeComputerList = naComputerList;
    this.iValidateStartIndex = iValidateStartIndex;
    this.iValidateEndIndex =  iValidateEndIndex;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    final int PRIME = 31;
    int result = 1;
    // Mixes the array contents, then the end index, then the start index, multiplying by 31 each
    // step; with a null array, end 4 and start 0 this gives 31, then 965, then 29915.
    result = PRIME * result + NativeAgentValidationList.hashCode(NativeComputerList);
    result = PRIME * result + iValidateEndIndex;
    result = PRIME * result + iValidateStartIndex;
    return result;
  }
  
 
  
  /**
   * Same scheme as Arrays.hashCode: a null array gives 0 and null elements add 0.
   */
  private static int hashCode(Object[] a)
  {
    final int PRIME = 31;
      if (a == null)
          return 0;
  
      int result = 1;
  
      for (int index = 0; index < a.length; index++)
          result = PRIME * result + (a[index] == null ? 0 : a[index].hashCode());
  
      return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object pOther)
  {
    if (!super.equals(pOther))
    {
      return false;
    }
    
    NativeAgentValidationList other = (NativeAgentValidationList)pOther;
    //TODO: implement for debugging and for any future equality comparison
    return false;
  }
  
  /**
   * Checks only the array length, not the index range, and throws NullPointerException on a null
   * array.
   */
  public boolean isEmpty(){
    return NativeComputerList.length == 0;
  }



	  
}
