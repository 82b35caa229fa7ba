package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

//*************************************************************************
//*************************************************************************

/** Thrown by a performance statistics collection service when it believes
 *  that the polled data is bad or invalid.
 *
 * @see PerfDataUnavailableException
 *
 * @see DeviceUnavailableException
 */
public class PerfDataInvalidException extends TPCException
   { /** How many of the collected records are bad? */
     /**
      * Kept apart from the message so a caller can adjust the count after construction through
      * setBadRecordCount.
      */
     private int
            iBadRecCnt;

     // Constructor
     /** Constructor that takes an explanation message.
      * @param iCnt - the count of bad records
      * @param tm - the TPCMessage to go with this exception
      */
     public PerfDataInvalidException(int iCnt,TPCMessage tm)
        { super(tm); iBadRecCnt = iCnt; }

     /** Constructor that allows a root exception.
      * @param iCnt - the count of bad records
      * @param tm - the TPCMessage to go with this exception
      * @param thrRoot - the exception that was the root cause of the failure
      */
     public PerfDataInvalidException(int iCnt,TPCMessage tm,Throwable thrRoot)
        { super(tm); iBadRecCnt = iCnt; initCause(thrRoot); }

     /** Constructor that takes a TPC message number and inserts.
      * @param iCnt - the count of bad records
      * @param iMsgNum  - the TPC message number for the error.
      * @param astrInserts - the array of insert fields. Can have zero length. Can be null. */
     public PerfDataInvalidException(int iCnt,int iMsgNum,String[] astrInserts)
        { super(MsgUtil.getMsg(iMsgNum,'W',((astrInserts!=null)?astrInserts:new String[0])));
          // Message numbers are looked up at warning severity ('W'), unlike the sibling
          // exceptions, which use 'E'. A null insert array is replaced by an empty one before the
          // lookup.
          iBadRecCnt = iCnt; }

     /** Constructor that takes a root exception.
       * @param iCnt - the count of bad records
       * @param iMsgNum  - the TPC message number for the error.
       * @param astrInserts - the array of insert fields. Can have zero length. Can be null.
       * @param thrRoot - the exception that was the root cause of the failure */
     public PerfDataInvalidException(int iCnt,int iMsgNum,String[] astrInserts,Throwable thrRoot)
        { super(MsgUtil.getMsg(iMsgNum,'W',((astrInserts!=null)?astrInserts:new String[0])));
          // The cause is attached after the message lookup because the message-number constructor
          // has no cause argument.
          iBadRecCnt = iCnt; initCause(thrRoot); } 
     
     // Get/set the count info
     /** Returns the number of "bad" records polled.
      * @return number of bad records. */
     public final int getBadRecordCount()
        { return(iBadRecCnt); }

     /** Sets the number of "bad" records polled.
      * @param iNewCnt - new value for bad record count. */
     public void setBadRecordCount(int iNewCnt)
        { iBadRecCnt = iNewCnt; }

    // Standard Java serialization version ID
    static final long
           serialVersionUID = -2108307968769013162L;
  }  // End class PerfDataInvalidException
