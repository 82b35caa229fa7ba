package com.ibm.tpc.srvmon.util;

/**
 * Subclass of <code>RateCalculator</code> intended to calculate a rate
 * for a counter value of type long.
 * 
 */
public class LongRateCalculator extends RateCalculator
{

// -----------------------------------------------------------------------------
// Class members
// -----------------------------------------------------------------------------

   /**
    * Last value added
    */
   private long   cLastValue = 0;

// -----------------------------------------------------------------------------
// Public interface
// -----------------------------------------------------------------------------

   /**
    * Basic constructor
    * @param pRateInterval  Interval for rate calculations
    */
   public LongRateCalculator(long pRateInterval)
   {
      // The interval handling is done in RateCalculator.
      super(pRateInterval);
   }

   /**
    * Method to add a new sample and calculate the rate.
    * @param pNewValue  the new value
    */
   public Double calculateRate(long pNewValue)
   {
      // The first call only records the starting value and returns no rate.
      boolean mFirstRun = isFirstRun();
      Double mReturn = new Double(0);

      // A result of 0 makes the divisions below give Infinity or NaN.
      float mIntCount = calcNumOfIntervals();
      if (mFirstRun)
      {
         cLastValue = pNewValue;
         return null;
      }
      // A decrease is read as a counter wraparound. Example: last=MAX-2, new=MIN+3 gives 2+3=5.
      // A real wraparound makes the long difference overflow to a positive value, which minus 1 is
      // that sum; a small drop, for example last=5, new=3, is added to MAX-MIN as a double.
      if (pNewValue < cLastValue)
      {
         long mDiff = pNewValue - cLastValue;
         double mChange = mDiff > 0 ? mDiff - 1 : (double) Long.MAX_VALUE - Long.MIN_VALUE + mDiff;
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
    * @param pNewValue  the new value
    */
   public Double calculateRate(Long pNewValue)
   {
      // A null argument throws NullPointerException.
      return calculateRate(pNewValue.longValue());
   }

}
