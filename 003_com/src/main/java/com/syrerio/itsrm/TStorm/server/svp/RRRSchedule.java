package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Calendar;

/**
 * This class provides the server piece of the schedule which will drive
 * the RURR Cleaner, the Log Cleaner and the Multipath Cleaner, followed by
 * the TCR time dimension maintenance.
 */
public class RRRSchedule implements ServerJob {

  Connection dbc = null;
  private static final Class[] cleaners = new Class[]{
    RURRCleaner.class, 
    LogCleaner.class,
    MultipathRRCleaner.class
  };
  /**
   * This is the constructor.
   * @param conn a Connection argument to the constructor
   *
   */
  public RRRSchedule(Connection conn){
	dbc = conn;
  }

  /**
   * This method is used to perform the RURR Cleaning in the IBM Spectrum Control database.
   * @param job a VMJobResults argument to the method
   * @param parms a String[] of String arguments
   * @return status an int of completion code
   *
   */
  public int run(VMJobResults job, String[] parms) {
    if (TraceLogger.enableTrace) TraceLogger.entry(RRRSchedule.class.getName(), "run", new String[] {"job", "parms"}, new Object[] {job, parms});
    // The cleaners take no parameters.
    MessageLog.logMessage("STS1041I");
    int ret = 0;
    // All cleaners share one cutoff time taken once before the loop, so they judge removal against
    // the same moment.
    long currentTime = Calendar.getInstance().getTimeInMillis();
    // Each cleaner runs in its own try block, so one failing cleaner does not stop the others from
    // running.
    for (int i = 0; i < cleaners.length; i++) {
      try {
    	Class c = cleaners[i];
        MessageLog.logMessage("STS1043I", c.getName());
        // Every cleaner is built fresh through its no-argument constructor and must implement
        // RRCleaner, or the cast fails and is logged as a failure.
        RRCleaner cleaner = (RRCleaner)c.newInstance();
        int val = cleaner.cleanRemovedResources(currentTime);
        Integer ii = new Integer(val);
        MessageLog.logMessage("STS1044I", c.getName(), ii);
        // The overall code is the highest code any cleaner returned, so one warning or error
        // outweighs the successes.
        if (val > ret) {
          ret = val;
        }
      } catch (Exception e) {
        MessageLog.logException("STS1045E", e);
        e.printStackTrace(MessageLog.getThreadLog());
        ret = 8;
      }
    }
    
    ServerJob tcr = null;
    // This starts at 8 so that a failure to construct or run the maintainer counts as an error in
    // the summary below.
    int tcrCompletionCodes = 8;
    try {
      tcr = new TCRTimeDimensionMaintainer(dbc);
      tcrCompletionCodes = tcr.run(job, parms);
    }
    catch(Exception e) {
      MessageLog.logException("STS1053E", e);
    }
    
    if (ret == 0 && tcrCompletionCodes == 0) {
      MessageLog.logMessage("STS1042I");
    }
    else if (ret < 8 && tcrCompletionCodes < 8) {
      MessageLog.logMessage("STS1047W");
    }
    else {
      MessageLog.logMessage("STS1046E");
    }      
    if (TraceLogger.enableTrace) TraceLogger.exit(RRRSchedule.class.getName(), "run", ret);
    // Only the cleaner result is returned, so a failed time dimension maintenance shows in the log
    // but not in the return code.
    return ret;
  }  // end run()
}
