package com.ibm.tpc.perf;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * <p>A <code>PerfSummTimeRange</code> defines the spans of time for which a particular summarized record
 * is valid, together with the summarization level and the number of records summarized.</p>
 */
public class PerfSummTimeRange
	implements Cloneable, Comparable, Serializable, Distinguishable
{
   /**
    * May be null after the default constructor; isIdentical then throws a
    * NullPointerException on .length.
    */
   private PerfTimeRange[] pTRange;
   /**
    * Kept within 0 to 4 by setSummType.
    */
   private short           summType;
   private int             numOfRecord;

   static final long serialVersionUID = 4344752382963855565L;


   /**
    * <p>Default Constructor.  This method initializes the new instance of the <code>PerfSummTimeRange</code> class
    * with no time ranges, a summarization type of 1, and a record count of 0.</p>
    */
   public PerfSummTimeRange()
   {
      // The array stays null until setPTRange supplies one.
      pTRange = null;
      // 1 is in the accepted range of 0 to 4, so this call cannot throw.
      setSummType((short) 1);
      numOfRecord = 0;
   }
   


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfSummTimeRange</code> class
    * with the specified time ranges, summarization type, and record count.</p>
    *
    * @param ptr            The time ranges of the summarized period this summary represents.
    * @param sType          An integer value that indicates to which period this summary record
    *                       belongs.  This value should be chosen from one of the <code>summ_</code>
    *                       equivalence keys defined in the {@link PerfWindowData} class.
    * @param numOfRec       The number of records summarized.
    */
   public PerfSummTimeRange(PerfTimeRange[] ptr, short sType, int numOfRec)
   {
      // Stores the caller's array itself, so later changes to ptr show through this object.
      setPTRange(ptr);
      setSummType(sType);
      setNumOfRecord(numOfRec);
   }


   /**
    * <p>Returns the time ranges of the summary period.</p>
    *
    * @return  The time ranges covered by this summary.
    *
    * @see  #setPTRange
    */
   public final PerfTimeRange[] getPTRange()
   {
	  // Returns the internal array without copying it, so callers share it.
	  return pTRange;
   }


   /**
    * <p>Returns the summary period for which this information was collected.</p>
    *
    * @return  One of the <code>summ_</code> equivalence keys defined by the {@link PerfWindowData}
    *          class.
    *
    * @see  #setSummType
    */
   public final short getSummType() { return summType; }

   /**
    * <p>Returns the number of records this summary was built from.</p>
    */
   public int getNumOfRecord() { return numOfRecord; }

   /**
    * <p>Sets the time ranges this summary represents.</p>
    *
    * @param ptr            The new time ranges.
    */
   public void setPTRange(PerfTimeRange[] ptr)
   {
      // The new array is replaced immediately on the next line; only the reference to ptr is kept,
      // and null is stored as given.
      if (ptr != null ) {
    	  pTRange = new PerfTimeRange[ptr.length];
      }
      pTRange = ptr;
   }

   /**
    * <p>Sets the summary period for which information is represented.</p>
    *
    * @param sNewType       An integer value that indicates to which period this summary record
    *                       belongs.  This value should be chosen from one of the <code>summ_</code>
    *                       equivalence keys defined in the {@link PerfWindowData} class.
    *
    * @throws IllegalArgumentException  The method will raise an exception if <code>sNewType</code> is
    *                                   outside the range of 0 to 4, inclusive.
    *
    * @see  #getSummType
    */
   public void setSummType(short sNewType)
   {
      // 0 is accepted even though the message states 1 to 4.
      if ((sNewType < 0) || (sNewType > 4))
         throw new IllegalArgumentException("The specified summarization level (" + sNewType + ") " +
                                            "is invalid.  It must be between 1 and 4, "+
                                            "inclusive.");
      summType = sNewType;
   }
   
   /**
    * No range check is made; negative counts are stored as given.
    */
   public void setNumOfRecord(int newNumOfRecord)
   {
     numOfRecord = newNumOfRecord;
   }


   
   /**
    * <p>Determine if the current object instance is equal to the "other" object instance specified.  In
    * order for two <code>PerfSummTimeRange</code> instances to be equal, the following attributes
    * must match:</p>
    *
    * <pre>  time ranges of the summary (or <code>getPTRange</code>)
    *  summary type (or <code>getSummType</code>)
    *  number of records (or <code>getNumOfRecord</code>)</pre>
    *
    * @param ptrObj         The <code>PerfSummTimeRange</code> instance to compare against.
    * @return               <b><i>true</i></b> if all attributes are meeting the aforementioned equality
    *                       requirements, or <b><i>false</i></b> otherwise.
    *
    * @see  #compareTo
    * @see  #isIdentical
    */
   public boolean equals(Object ptrObj)
   {
      // The type test covers null, so compareTo is only reached with a PerfSummTimeRange.
      if (ptrObj instanceof PerfSummTimeRange)
         return (compareTo(ptrObj) == 0);
      
      return false;
   }


   /**
    * <p>Compares this summary range with another.</p>
    *
    * <p>If the ranges are not exactly equal, the precedence ordering is:</p>
    *
    * <pre>  number of time ranges
    *  each time range, in order
    *  summary type
    *  number of records</pre>
    *
    * @param ptrObj         The <code>PerfSummTimeRange</code> instance to be compared with the current
    *                       instance.
    * @return               -1 if the current instance comes before the specified instance, 0 if the
    *                       two objects are equal, or 1 if the current instance comes after the specified
    *                       instance.
    *
    * @see  #equals
    */
   public int compareTo(Object ptrObj)
   {
      // Throws a ClassCastException for any other type.
      PerfSummTimeRange ptr = (PerfSummTimeRange)ptrObj;
      PerfTimeRange[] timeRange = ptr.pTRange;
      int iRes=0;
      
      // A missing array sorts first, then a shorter array. Element comparison runs only when the lengths match.
      if (pTRange == null || timeRange == null)
    	  iRes = (pTRange == null ? 0 : 1) - (timeRange == null ? 0 : 1);
      else
    	  iRes = pTRange.length - timeRange.length;
      if (iRes == 0 && timeRange != null) {
    	  for (int i = 0; i < timeRange.length; i++) {
    		  // Elements are compared with PerfTimeRange.compareTo, so a null element or an
    		  // element of a subclass type can throw.
    		  iRes = pTRange[i].compareTo(timeRange[i]);
    		  if (iRes !=0)
    			  break;
    	  }
      }
      
      if (iRes == 0)
    	  iRes = summType - ptr.summType;
      if (iRes == 0)
    	  iRes = numOfRecord - ptr.numOfRecord;
      
      return (iRes < 0) ? -1: ((iRes > 0) ? 1: 0);
   }


   /**
    * <p>Determine if the current object instance is <b><i>exactly</i></b> equal to the "other" object
    * instance specified.  This is an <b><i>absolute</i></b> identically check of the record count, the
    * summary type, and each time range.</p>
    *
    * @param ptrObj         The <code>PerfSummTimeRange</code> instance to compare against.
    * @return               <b><i>true</i></b> if all attributes are meeting the aforementioned equality
    *                       requirements, or <b><i>false</i></b> otherwise.
    *
    * @see  #equals
    */
   public boolean isIdentical(Object ptrObj)
   {
	   // Stays false when both arrays are empty, so two summaries with no ranges are never
	   // identical.
	   boolean retVal = false;
	   if (ptrObj instanceof PerfSummTimeRange && numOfRecord == ((PerfSummTimeRange)ptrObj).numOfRecord && summType == ((PerfSummTimeRange)ptrObj).summType &&
			   pTRange.length == ((PerfSummTimeRange)ptrObj).pTRange.length) {
		   for (int i = 0; i < pTRange.length; i++) {
			   // Each range is compared with isIdentical, so the time zones of the starts must
			   // match as well.
			   retVal = pTRange[i].isIdentical(((PerfSummTimeRange)ptrObj).pTRange[i]);
			   if (!retVal)
				   return retVal;
		   }
	   }
	   
	   return retVal;
   }


   /**
    * <p>Returns the hash-code representation of this summary object, based on its time ranges.</p>
    *
    * @return  An integer value suitable to be used as a hash-map key related to <code>equals</code>.
    */
   public int hashCode()
   {
      // Hashes only the ranges, which is consistent with equals because equal objects have
      // element-wise equal ranges. Arrays.hashCode gives 0 for a null array.
      return Arrays.hashCode(pTRange);
   }


   /**
    * <p>Returns a string representation of this object.</p>
    *
    * <p>The output of this method is suitable for printing.</p>
    *
    * @return  A textual representation of this object.
    */
   public String toString()
   {
      // The array's default text is printed, not its elements.
      return "PerfTimeRange@"+Integer.toHexString(hashCode())+" ("+pTRange+", summType="+
    		  summType+")"+", number Of Record="+numOfRecord;
   }

}
