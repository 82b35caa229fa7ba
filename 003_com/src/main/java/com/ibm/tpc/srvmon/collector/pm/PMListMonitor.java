/*
 * Builds a fixed-width text table of PM collector threads from ThreadManager.getCollectorStates().
 * The table is a title, a column header and a dash rule, then one row for each state entry whose
 * device field is present.
 */
package com.ibm.tpc.srvmon.collector.pm;

import com.ibm.tpc.perf.base.ThreadManager;
import com.ibm.tpc.srvmon.util.DSMMessageHelper;

/**
 * Monitor metrics for the PM collector
 *
 * Reports one line per PM collector thread with the columns
 * Run, Pending, Comp-Code, Interval, Frequency, Duration and Device.
 */
public final class PMListMonitor extends PMMonitorBase {

  public PMListMonitor() {
    super(false, 2, new String[] {"Device_Server"});
  }

  public String getCollectorName() {
    return "Performance monitoring collector summary";
  }

  public String getCollectorDescription() {
    return "Returns a list of the performance monitoring collector threads including details.";
  }

  protected Object getData() {
    // Each row is read at indexes 0 to 9, with index 0 as the device, 1 to 6 as the headed
    // columns, and 7 to 9 as trailing fields.
    String[][] mInfo = ThreadManager.getCollectorStates();

    StringBuffer mReturn = new StringBuffer();
    mReturn.append("\r\n").append("Performance Manager Summary:").append("\r\n");
    mReturn.append("  Run      Pending     Comp-Code Interval        Frequency       Duration        Device\r\n");
    mReturn.append("  -------- ----------- --------- --------------- --------------- --------------- ------------------------------------------------------------\r\n");

    for (int bIndex = 0; bIndex < mInfo.length; bIndex++){
      // Null rows, and rows with no device at index 0, are skipped rather than printed as blank
      // lines.
      if ((mInfo[bIndex] != null) && (mInfo[bIndex][0] != null)) {
        mReturn.append("> ");
        // Each width is one more than the dash run under its header (8 becomes 9, 11 becomes 12, 9
        // becomes 10). The two-character "> " prefix matches the two-space indent of the header.
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][1], 9, ' '));          // Run
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][2], 12, ' '));         // Pending
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][3], 10, ' '));         // Completion Code

        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][4], 16, ' '));         // Interval
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][5], 16, ' '));         // Frequency
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][6], 16, ' '));         // Duration

        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][0], 61, ' '));         // Device
        // Indexes 7 to 9 follow the device column with width 0 and single spaces between them.
        // They have no header column of their own.
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][7], 0, ' '));
        mReturn.append(" ");
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][8], 0, ' '));
        mReturn.append(" ");
        mReturn.append(DSMMessageHelper.fillString(mInfo[bIndex][9], 0, ' '));
        mReturn.append("\r\n");
      }
    }
    // With no usable rows, only the title, header and dash rule are returned.
    return mReturn.toString();
  }
}
