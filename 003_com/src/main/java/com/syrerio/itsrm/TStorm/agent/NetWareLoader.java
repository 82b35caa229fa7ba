package com.syrerio.itsrm.TStorm.agent;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
  This class attempts to load libraries needed to query Netware.
  
*/
public class NetWareLoader {

  /**
   * This starts as UNKNOWN (0) by default. Once it is set to OK or FAILED it never changes, so a
   * failed load is not retried.
   */
  private static byte status;
  private static final byte UNKNOWN = 0;
  private static final byte OK = 1;
  private static final byte FAILED = -1;

  /**
    This method checks for the presence of the Netware client install.  If the
    client installation is detected, this method returns normally, else a
    LocalizableException gets thrown.
  */
  public static native void checkClientInstalled() throws LocalizableException;

  /**
    Loads the native libraries needed to handle the Netware client data gathering.
    The load is attempted only once; the outcome is remembered for later calls.
    
    @param logException controls error message
    @return true if the Netware library is successfully loaded,
      false if not loaded
  */
  public static boolean loadNetWare(boolean logException) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(NetWareLoader.class.getName(), "loadNetWare", "logException");

    // This is an unsynchronized fast path. Once the status is known, callers skip the lock and the
    // native load.
    if (status == UNKNOWN) {
      // make sure we have have put the shared library in place
      StormLoader.load();
      
      // The status is checked again under the lock so that only one thread tries the load. Threads
      // that were waiting here then see the result.
      synchronized (NetWareLoader.class) {
        // close the window for threads waiting to see if they should load
        if (status == UNKNOWN) {
          try {
            if (!Agent.isWindows) {
              // Netware support is only available on Windows operating systems
              if (TraceLogger.enableTrace)
                TraceLogger.exit(NetWareLoader.class.getName(), "loadNetWare");
              // The exception is thrown inside the try so the catch below records FAILED for
              // non-Windows systems too. With logException set, the message is printed.
              throw new LocalizableException("NAA0023E", null);
            }
            
            // make sure the Netware client code is installed
            checkClientInstalled();

            // load this library, should succeed if we got here
            Agent.agentEnvironment.loadLibrary("TSRMnovell");
            // This is reached only if checkClientInstalled returned normally and TSRMnovell loaded
            // without an error.
            status = OK;
          } catch (LocalizableException e) {
            // the load could not be completed
            if (TraceLogger.enableTrace)
              TraceLogger.exception(NetWareLoader.class.getName(), "loadNetWare", e);
            status = FAILED;
            if (logException)
              e.print();
          } catch (UnsatisfiedLinkError ue) {
            // same as above
            if (TraceLogger.enableTrace)
              TraceLogger.exception(NetWareLoader.class.getName(), "loadNetWare", ue);
            // A link failure is recorded as FAILED but is never printed, whatever logException
            // says.
            status = FAILED;
          }
        }
      }
    }

    boolean traceResult = status == OK;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(NetWareLoader.class.getName(), "loadNetWare", traceResult);
    return traceResult;
  }

}
