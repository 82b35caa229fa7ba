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
      // The long sum overflows if the actual drop is small.
      if (pNewValue < cLastValue)
      {
         long mChange = Long.MAX_VALUE - cLastValue + (pNewValue - Long.MIN_VALUE);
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
