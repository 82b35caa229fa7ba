/*
 * Base for event-rate evaluators, with warn and alert thresholds plus the exceed counts handed to
 * ThresholdCountEvaluator. loadConfig can override the defaults from one semicolon-separated
 * value. Crossing the warn level logs a message, while crossing the alert level sends alert 191 or
 * only logs it when suppression is set.
 */
package com.ibm.tpc.srvmon.eval;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.eval.base.ThresholdCountEvaluator;

/**
 * Abstract class to evaluate event rates against warning and alert thresholds.
 */
public abstract class EventRateEvaluator extends ThresholdCountEvaluator {

  private String cEventType = null;
  /**
   * The plain thresholds serve rate checks such as CIMRateEvaluator, and the cReceive pair serves
   * receive-rate checks such as CIMReceiveRateEvaluator.
   */
  protected Double cWarnThreshold = new Double(2.5);
  protected Double cAlertThreshold = new Double(5.0);

  protected Double cReceiveWarnThreshold = new Double(7.5);
  protected Double cReceiveAlertThreshold = new Double(15);

  private int cWarnCount = 3;
  private int cAlertCount = 5;
  private boolean cSuppressAlert = false;

  /**
   * @param pEventTypet event type, used as hint in log messages and alerts
   */
  public EventRateEvaluator(String pEventTypet) {
    super();
    cEventType = pEventTypet;
  }

  public void loadConfig(DevSrvMonitorConfig pConfig){
    // The key is per area, so each area can hold different settings.
    String mKey = "EventRateEvaluator" + cArea;
    String mConfig = pConfig.getConfigValue(mKey, null);
    if (mConfig == null) {
      DevSrvMonitorConfig.writeMsg("No config set for " + mKey + ", using default.");
      return;
    }
    // Field order is warnCount;receiveWarn;warn;alertCount;receiveAlert;alert;suppress, and
    // missing trailing fields keep their defaults. For example, "4;10;3" sets cWarnCount 4,
    // cReceiveWarnThreshold 10.0 and cWarnThreshold 3.0, leaving cAlertCount 5.
    String[] mVals = mConfig.split(";");
    try {
      if (mVals.length > 0) cWarnCount         = Integer.parseInt(mVals[0]);
      if (mVals.length > 1) cReceiveWarnThreshold = Double.valueOf(mVals[1]);
      if (mVals.length > 2) cWarnThreshold     = Double.valueOf(mVals[2]);
      if (mVals.length > 3) cAlertCount        = Integer.parseInt(mVals[3]);
      if (mVals.length > 4) cReceiveAlertThreshold= Double.valueOf(mVals[4]);
      if (mVals.length > 5) cAlertThreshold    = Double.valueOf(mVals[5]);
      // Boolean.valueOf throws nothing; any text other than "true", in any case, gives false.
      if (mVals.length > 6) cSuppressAlert     = Boolean.valueOf(mVals[6]);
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

  protected void warnThresholdExceeded(String pArea, Object[] pDataSet) {
    super.warnThresholdExceeded(pArea, pDataSet);
    DevSrvMonitorConfig.writeMsg(
        "WARNING - Evaluator " +  getClass().getName() +
        " triggered warning action (hint: " + cEventType + ")"
    );
  }

  protected void alertThresholdExceeded(String pArea, Object[] pDataSet) {
    super.alertThresholdExceeded(pArea, pDataSet);
    // With suppression on, the alert only produces a log line and no cService alert is sent.
    if (cSuppressAlert){
      DevSrvMonitorConfig.writeMsg(
          "WARNING - Evaluator " +  getClass().getName() +
          " triggered alert action (hint: " + cEventType + ")"
      );
    } else {
      cService.sendAlert(191, "ALR4106W", new Object[]{cEventType});
    }
  }

  protected boolean isCollectorDisabled(int pConfig) {
    // The evaluator counts as disabled when bit value 8 is clear in pConfig.
    return ((pConfig & 8) == 0);
  }

}
