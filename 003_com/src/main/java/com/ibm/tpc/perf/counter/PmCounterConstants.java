/*
 * Groups the string property keys and integer return codes shared by the engine monitoring and
 * data collection code. As interface fields, they are implicitly public, static and final.
 */
package com.ibm.tpc.perf.counter;

public interface PmCounterConstants
   {
     /*****************************************************************************
     * Constants used to monitor and control the Engine. 
     ******************************************************************************/

     /** SE Properties. **/
     public static String COMPUTER_SYSTEM_ID = "ComputerSystemID";
     public static String CIMOM              = "CIMOM";
     
     /** Data Collection Properties. **/
     public static String FREQUENCY = "Frequency";
     public static String DURATION  = "Duration";  
     
     /** Device Properties. **/
     public static String DEVICE_ID = "DeviceId";
     public static String SYSTEM    = "SYSTEM";
     
     /** Units of measurement. **/
     public static int MILLISECOND   = 1000;
     
     /** Return Code. **/
     public static int RETURN_ERR            = -1;
     /**
      * Several codes share a value: STATUS_ENABLED, RETURN_SUCCESS, START_SUCCESS, STOP_SUCCESS
      * and COLLECT_SUCCESS are all 0, so a bare 0 cannot show which of them was meant.
      */
     public static int STATUS_ENABLED        = 0;
     public static int STATUS_DISABLED       = 4;
     public static int RETURN_SUCCESS        = 0;
     public static int RETURN_STATISTIC_DUP  = -2;
     /**
      * START_ALREADY, STOP_ALREADY and COLLECT_DISABLED likewise share 2, so a caller must know
      * which operation produced the code before reading it.
      */
     public static int START_ALREADY         = 2;
     public static int START_SUCCESS         = 0;
     public static int STOP_ALREADY          = 2;
     public static int STOP_SUCCESS          = 0;
     public static int COLLECT_SUCCESS       = 0;
     public static int COLLECT_DISABLED      = 2;
      
     /** Return Code Key. **/
     public static String CIMOM_RC   = "CIMOM_RC";
     public static String EXCEPTION  = "EXCEPTION";

     public static int STATISTIC_NOT_AVAILABLE = 33361;
     public static int STATISTIC_ALREADY_STOP  = 33537;
}
