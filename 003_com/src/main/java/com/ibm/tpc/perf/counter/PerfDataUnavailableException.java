package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

//*************************************************************************
//*************************************************************************

/** This exception implies that there is no such detailed capture. */
public class PerfDataUnavailableException extends TPCException
   { /** Constructor that takes an explanation message.
     * @param tm - the TPCMessage to go with this exception */
     public PerfDataUnavailableException(TPCMessage tm)
        { super(tm); }

     /** Constructor taking a root exception.
       * @param tm - the TPCMessage to go with this exception
       * @param thrRoot - the exception that was the root cause of the failure
       */
     public PerfDataUnavailableException(TPCMessage tm,Throwable thrRoot)
        { super(tm); initCause(thrRoot); }

     /** Constructor that takes a TPC message number and inserts.
      * @param iMsgNum   - the TPC message number for the error.
      * @param astrInserts - the array of insert fields. Can have zero length. Can be null. */
     public PerfDataUnavailableException(int iMsgNum,String[] astrInserts)
        { super(MsgUtil.getMsg(iMsgNum,'E',((astrInserts!=null)?astrInserts:new String[0]))); }

     /** Constructor that takes a root exception.
      * @param iMsgNum   - the TPC message number for the error.
      * @param astrInserts - the array of insert fields. Can have zero length. Can be null.
      * @param thrRoot - the exception that was the root cause of the failure */
     public PerfDataUnavailableException(int iMsgNum,String[] astrInserts,Throwable thrRoot)
        { super(MsgUtil.getMsg(iMsgNum,'E',((astrInserts!=null)?astrInserts:new String[0])));
          // Message numbers are resolved at error severity; a null insert array becomes an empty
          // one.
          initCause(thrRoot); }

  // Standard Java serialization version ID
  static final long
         serialVersionUID = 8495414052007343460L;
  }  // End class PerfDataUnavailableException
