package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

//*************************************************************************
//*************************************************************************

/** This exception is thrown when a caller tries to perform an operation that is
 *  not valid with the current state of the detailed statistics collection process
 *  for a device.
 */
public class InvalidCollStateException extends DeviceOpFailedException
   { /** Constructor that takes in an explanation message.
       * @param tm - the TPCMessage explaining why we are throwing this exception. */
     public InvalidCollStateException(TPCMessage tm)
        { super(tm); }

     /** Constructor that takes a root exception.
       *  @param tm - the TPCMessage to go with this exception
       *  @param thrRoot - the exception that was the root cause of the failure */
     public InvalidCollStateException(TPCMessage tm,Throwable thrRoot)
        { super(tm); initCause(thrRoot); }
     
     /** Constructor that takes a TPC message number.
       * @param iMsgNum   - the TPC message number for the error.
       * @param astrInserts - the array of insert fields. Can have zero length. Can be null. */
     public InvalidCollStateException(int iMsgNum,String[] astrInserts)
        { super(MsgUtil.getMsg(iMsgNum,'E',(astrInserts!=null)?astrInserts:new String[0])); }
    
     /** Constructor that takes a root exception.
       * @param iMsgNum   - the TPC message number for the error.
       * @param astrInserts - the array of insert fields. Can have zero length. Can be null.
       * @param thrRoot - the exception that was the root cause of the failure */
     public InvalidCollStateException(int iMsgNum,String[] astrInserts,Throwable thrRoot)
        { super(MsgUtil.getMsg(iMsgNum,'E',(astrInserts!=null)?astrInserts:new String[0])); 
          // The cause is set after super, since the message-number form of the parent constructor
          // takes no cause.
          initCause(thrRoot); }     
     
  // Standard Java serialization version ID
     static final long
            serialVersionUID = 5693594667979158670L;
   }  // End class InvalidCollStateException
