package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class contains the platform specific implementation for walking the bus.
 */
public class WalkTheBusWin32 extends WalkTheBus
{
   // private native methods
   private native int rescan();

   /** This method will attempt to do a bus rescan on the Win32 platform. The
    *  RAID multipath version can be specified.
    * @param scheduleId ID from schedule.
    * @param multipathVersion Multipath package version; if set, a pause follows the rescan.
    *
    * @return Return code from the native rescan.
    */
   @Override
   public int walkTheBus(int scheduleId, String multipathVersion)
   {
      // Variables
      String methodName = "walkTheBusWin32()";
      // Always replaced by the native result, so the 8 is never returned.
      int rc = 8;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName,
                           "scheduleId = " + scheduleId);

      // The native result is returned unchanged; nothing here checks it.
      rc = rescan();

      // Takes a while for the filesystem to settle down after the bus rescan
      // so pause before continuing
      if ((multipathVersion != null) && (multipathVersion.length() > 0))
      {
         try
         {
            Thread.sleep(60 * 1000);
         }
         catch (java.lang.InterruptedException ie)
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "Could not sleep after rescan");
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName, rc);

      return rc;
   }
}
