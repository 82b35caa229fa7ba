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
       for (int bCounter = 0; bCounter < mArraySize; bCounter++) {
           // All elements share one timestamp string unless the clock ticks mid-loop; the appended
           // index keeps them distinct, e.g. "1234567890" followed by 0, 1, 2.
           mReturn[bCounter] = generateUniqueNumericString(0) + bCounter;
       }
       return mReturn;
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
