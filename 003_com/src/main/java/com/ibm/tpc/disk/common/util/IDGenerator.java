package com.ibm.tpc.disk.common.util;

import java.util.Date;

/**
 * Provides facilities for generating meaningful values for internal wrapper object IDs. 
 */
public class IDGenerator {


  
    /**
    *  generate Unique String 
    *  based on the current timeStamp
    * 
    *
    * @param pArraySize
    * @return
    */
   public static String[] generateArrayOfUniqueNumericStrings(int pArraySize) {
       // A size below 1 is raised to 1, so the result always has at least one element.
       int mArraySize = pArraySize < 1 ? 1 : pArraySize;
       String[] mReturn = new String[mArraySize];
       String mBase = nextBaseString();
       for (int bCounter = 0; bCounter < mArraySize; bCounter++) {
           // All elements share one timestamp string, which differs between calls; the appended
           // index keeps them distinct, e.g. "1234567890123" followed by 0, 1, 2.
           mReturn[bCounter] = mBase + bCounter;
       }
       return mReturn;
   }

   private static long sLastTime = 0;

   private static synchronized String nextBaseString() {
       long mTime = System.currentTimeMillis();
       if (mTime <= sLastTime)
           mTime = sLastTime + 1;
       sLastTime = mTime;
       // The full millisecond time is used, so the base does not repeat after about 2.8 hours.
       return Long.toString(mTime);
   }

   public static String generateUniqueNumericString(int pDigits) {
       Date mNow = new Date();
       
       String mName = new Long(mNow.getTime()).toString();
       // Out-of-range digit counts drop the first six digits of the millisecond time, so a
       // 13-digit time gives 7 digits. Otherwise the last pDigits digits are kept; a count longer
       // than the time string throws StringIndexOutOfBoundsException.
       if (pDigits <= 0 || pDigits > 128)
           mName = mName.substring(6, mName.length());
       else
           mName = mName.substring(mName.length() - pDigits, mName.length());
       return mName;
   }


}
