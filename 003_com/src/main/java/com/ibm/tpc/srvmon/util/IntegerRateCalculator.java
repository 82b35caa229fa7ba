package com.ibm.tpc.srvmon.util;

/**
 * Subclass of <code>RateCalculator</code> intended to calculate a rate
 * for a counter value of int.
 */
public class IntegerRateCalculator extends RateCalculator
{

// -----------------------------------------------------------------------------
// Class members
// -----------------------------------------------------------------------------

   /**
    * Last value added
    */
   private int   cLastValue = 0;

// -----------------------------------------------------------------------------
// Public interface
// -----------------------------------------------------------------------------

   /**
    * Basic constructor
    * @param pRateInterval  Interval for rate calculations
    */
   public IntegerRateCalculator(long pRateInterval)
   {
      // The interval handling is done in RateCalculator.
      super(pRateInterval);
   }


   /**
    * Method to add a new sample and calculate the rate.
    * @param pNewValue  the new value
    */
   public Double calculateRate(int pNewValue)
   {
      // The first call only records the value and returns null.
      Double mReturn = null;
      boolean mFirstRun = isFirstRun();
      if (!mFirstRun)
         mReturn = new Double(0);

      // A result of 0 makes the divisions below give Infinity or NaN.
      float mIntCount = calcNumOfIntervals();
      if (mFirstRun)
      {
         cLastValue = pNewValue;
         return mReturn;
      }
      // A decrease is read as a counter wraparound. Example: last=2147483640, new=-2147483640
      // gives 7+8=15. The sum is computed as a long so that a small drop, for example last=5,
      // new=3, does not overflow.
      if (pNewValue < cLastValue)
      {
         long mChange = (long) Integer.MAX_VALUE - cLastValue + ((long) pNewValue - Integer.MIN_VALUE);
         mReturn = new Double(mChange / mIntCount);
         cLastValue = pNewValue;
      }
      else if (pNewValue > cLastValue)
      {
         mReturn = new Double((pNewValue - cLastValue) / mIntCount);
         cLastValue = pNewValue;
      }
      // An unchanged value returns 0.0.
      return mReturn;
   }

   /**
    * Method to add a new sample and calculate the rate.
    *
    * @param pNewValue  the new value
    */
   public Double calculateRate(Integer pNewValue)
   {
      // A null argument throws NullPointerException.
      return calculateRate(pNewValue.intValue());
   }

}
