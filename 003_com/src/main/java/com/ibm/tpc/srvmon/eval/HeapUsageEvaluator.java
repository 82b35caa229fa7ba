package com.ibm.tpc.srvmon.eval;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.eval.base.ThresholdCountEvaluator;

/**
 * Monitor the current heap usage percentage.
 *
 * Actions:
 *  Warning Action:
 *    Monitors historic values of the percentage of heap in use.
 *    When the heap usage exceeds the defined threshold a heapdump
 *    is written, if enabled in the configuration.
 *
 *  Alert Action:
 *    Monitors historic values of the percentage of heap in use.
 *    When the heap usage exceeds the defined threshold a heapdump
 *    is written (at most once per MIN_HEAPDUMP_INT) and an alert is sent.
 */
public class HeapUsageEvaluator extends ThresholdCountEvaluator {

  /**
   * 21600000 ms is 6 h (6 × 3600 × 1000).
   */
  private static final long MIN_HEAPDUMP_INT = 21600000;  // Min time between heap dumps: 6h in ms

  private int cWarnThreshold = 75;
  private int cAlertThreshold = 90;

  private int cWarnCount = 3;
  private int cAlertCount = 5;

  private boolean cDumpOnWarn = true;

  /**
   * -1 makes the first alert always pass the interval check and write a dump.
   */
  private long cLastHeapDump = -1l;

  public void loadConfig(DevSrvMonitorConfig pConfig){
    String mKey = "HeapUsageEvaluator" + cArea;
    String mConfig = pConfig.getConfigValue(mKey, null);
    if (mConfig == null) {
      DevSrvMonitorConfig.writeMsg("No config set for " + mKey + ", using default.");
      return;
    }
    // Fields in order are warn count, warn percent, alert count, alert percent and dump-on-warn.
    // Missing trailing fields keep their defaults.
    String[] mVals = mConfig.split(";");
    try {
      if (mVals.length > 0) cWarnCount = Integer.parseInt(mVals[0]);
      if (mVals.length > 1) cWarnThreshold = Integer.parseInt(mVals[1]);
      if (mVals.length > 2) cAlertCount = Integer.parseInt(mVals[2]);
      if (mVals.length > 3) cAlertThreshold = Integer.parseInt(mVals[3]);
      if (mVals.length > 4) cDumpOnWarn = Boolean.valueOf(mVals[4]);
    } catch (NumberFormatException pEx){
      DevSrvMonitorConfig.writeMsg("ERROR - Loading configuration for " + mKey + " failed. ");
      DevSrvMonitorConfig.writeError(pEx);
    }
  }

  protected int getWarnExceedCount() {
    return cWarnCount;
  }

  protected int getAlertExceedCount() {
    return cAlertCount;
  }

  protected int isThresholdExceeded(String pArea, Object[] pDataSet){
    if (!".jvm".equals(pArea)) {
      throw new IllegalArgumentException("Evaluator not designed for area " + pArea);
    }
    // Element 2 holds the usage percentage; arrays shorter than 3 are treated as below every
    // threshold.
    long[] mData = (long[])pDataSet[getArrayIndex(".jvm", 4)];
    if ((mData == null) || (mData.length < 3)) {
      // The data array doesn't contain all desired information.
      return 0;
    }
    // Unlike the queue checks, reaching the threshold counts: with the default of 90, a usage of
    // exactly 90 alerts.
    if (mData[2] >= cAlertThreshold) {
      return 2;
    }
    if (mData[2] >= cWarnThreshold) return 1;
    return 0;
  }

  protected void warnThresholdExceeded(String pArea, Object[] pDataSet) {
    super.warnThresholdExceeded(pArea, pDataSet);
    if (cDumpOnWarn) {
      // Warning dumps are not limited by MIN_HEAPDUMP_INT; only alert dumps are.
      cService.writeHeapDump();
    }
  }

  protected void alertThresholdExceeded(String pArea, Object[] pDataSet) {
    super.alertThresholdExceeded(pArea, pDataSet);

    // At most one alert dump per 6 h, yet an alert is sent every time.
    if (System.currentTimeMillis() - cLastHeapDump > MIN_HEAPDUMP_INT){
      cService.writeHeapDump();
      cLastHeapDump = System.currentTimeMillis();
    }

    cService.sendAlert(188, "ALR4103W", null);
  }

  protected boolean isCollectorDisabled(int pConfig) {
    // Bit 4 of the config enables this collector.
    return ((pConfig & 4) == 0);
  }
}
