package com.ibm.tpc.perf.events;

import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.meta.MdThresholdException;

import java.util.Calendar;

/**
 * An event of type "threshold exceeded".
 *
 */
public class PmThresholdEvent extends PmEvent {
  // Instance member variables:
  private final String eventName = "Perf_Threshold_Event";
  private String compName;

  private String deviceName;
  private Calendar eventTime;
  private int intLength;
  private String thresholdName;
  private short boundaryType;
  private String metricValue;
  private String currentBoundary;
  private short condition;
  private int compID;
  private short compType;
  private int alertLogId;

  private static final String PERF_THRESHOLD_EVENT = "Perf_Threshold_Event";
  public static final String CRITICAL_STRESS = "Critical Stress";
  public static final String WARNING_STRESS = "Warning Stress";
  public static final String CRITICAL_IDLE = "Critical Idle";
  public static final String WARNING_IDLE = "Warning Idle";

  static final long serialVersionUID = -5668994605425501076L;

  /**
   * Constructor for class PmThresholdEvent.
   *
   * @param  ith     The threshold that was exceeded.
   * @param  mEx     The threshold exception describing the violation.
   * @param  compId  The id of the component whose threshold was exceeded.
   * @param  sv      The severity of the event.
   */
  public PmThresholdEvent(IThreshold ith, MdThresholdException mEx, ComponentId compId, short sv) {
    // The event time is the device time from the exception, not the local time.
    super(PmEvent.except_threshold, sv, mEx.getDeviceTime(), compId.getDeviceId());
    this.compName=compId.generateName();
    // The display name is taken as is, with no fallback to the internal name, so it may be null or
    // empty.
    this.deviceName = compId.getDeviceId().getDisplayName();
    this.eventTime = mEx.getDeviceTime();
    this.intLength = mEx.getIntervalLength();
    this.thresholdName = ith.getName();
    // get the metric value from the threshold exception
    this.metricValue = mEx.getMetricValue();
    this.boundaryType = mEx.getBoundaryType();
    this.compID = compId.getCompKey();
    this.compType = compId.getCompType();
    this.alertLogId = mEx.getAlertLogId();

    // Boundary types: 1 critical stress, 2 warning stress, 3 critical idle, 4 warning idle
    double dBndry = -1.0;
    // Boundary type codes: 1 is critical stress, 2 warning stress, 3 critical idle, 4 warning
    // idle. Any other code leaves dBndry at -1.0.
    switch(mEx.getBoundaryType()) {
    case 1:
      dBndry = ith.getCriticalStress();
      break;
    case 2:
      dBndry = ith.getWarnStress();
      break;
    case 3:
      dBndry = ith.getCriticalIdle();
      break;
    case 4:
      dBndry = ith.getWarnIdle();
      break;
    }
    // Whole values are shown without a fraction, for example 80.0 gives "80" while 80.5 gives
    // "80.5".
    if (dBndry == (long) dBndry)
      this.currentBoundary = Long.toString((long)dBndry);
    else
      this.currentBoundary = Double.toString(dBndry);
    this.condition = ith.getCondition();
  }

  /**
   * Returns a string identifying this type of event.
   *
   * @return  The event name.
   */
  public String getEventName() {
    return (this.eventName);
  }

  /**
   * Returns the collection interval length in the threshold object.
   *
   * @return  interval length
   */
  public int getIntervalLength() {
    return (this.intLength);
  }

  /**
   * Returns the name of the device associated with this event.
   *
   * @return The device name.
   */
  public String getDeviceName() {
    return (this.deviceName);
  }

  /**
   * Returns the name of the component associated with this event.
   *
   * @return The component name.
   */
  public String getCompName() {
    return (this.compName);
  }

  /**
   * Returns the key of the component associated with this event.
   *
   * @return The component key.
   */
  public int getCompID() {
    return (this.compID);
  }

  /**
   * Returns the component type associated with this event.
   *
   * @return The component type.
   */
  public short getCompType() {
    return (this.compType);
  }

  /**
   * Returns the threshold name that has been exceeded.
   *
   * @return The threshold name.
   */
  public String getThresholdName() {
    return (this.thresholdName);
  }

  /**
   * Returns the boundary type that has been exceeded.
   *
   * @return The boundary type.
   */
  public short getBoundaryType() {
    return (this.boundaryType);
  }

  /**
   * Returns the boundary name that has been exceeded.
   *
   * @return The boundary name.
   */
  public String getBoundaryTypeText() {
    // These are the same codes as in the constructor; an unknown code returns null.
    if (this.boundaryType == 1)
      return (CRITICAL_STRESS);
    if (this.boundaryType == 2)
      return (WARNING_STRESS);
    if (this.boundaryType == 4)
      return (WARNING_IDLE);
    if (this.boundaryType == 3)
      return (CRITICAL_IDLE);
    return (null);
  }

  /**
   * Returns the actual value that caused the threshold to be exceeded.
   *
   * @return The metric value.
   */
  public String getMetricValue() {
    return (this.metricValue);
  }

  /**
   * Returns the threshold boundary that was exceeded.
   *
   * @return The threshold boundary.
   */
  public String getBoundarySetting() {
    return (this.currentBoundary);
  }

  /**
   * Returns the threshold condition (metric relational operator)
   *
   * @return The threshold condition.
   */
  public short getCondition() {
    return (this.condition);
  }

  /**
   * Returns the event message.
   *
   * @return The event message.
   */
  public String getMsgText() {
    // This assumes the device time from the exception is not null.
    return ("Threshold " + thresholdName + " for device " + deviceName +
            " is exceeded for component " + compName +
            " at device server's time " + eventTime.getTime() +
            " and the current threshold value is " + metricValue);
  }

  /**
   * Returns the event alert log id.
   *
   * @return The alert log id.
   */
  public int getAlertLogId() {
    return (this.alertLogId);
  }

  // Methods for manually changing the data of an event follow.
  // These methods should only be used in very limited situations.

  /**
   * Sets a new interval length for this event.
   *
   * @param  interLength  The new interval length.
   */
  synchronized public void setIntervalLength(int interLength) {
    this.intLength = interLength;
  }

  /**
   * Sets a new component name for this event.
   *
   * @param  compId  The new component name.
   */
  synchronized public void setCompId(String compId) {
    // Despite its name, this replaces the component name, not the key.
    this.compName = compId;
  }

  /**
   * Sets a new boundary type for this event.
   *
   * @param  bType  The new boundary type.
   */
  synchronized public void setBoundaryType(short bType) {
    // Changing the boundary type here does not recompute the boundary setting stored at
    // construction.
    this.boundaryType = bType;
  }

  /**
   * Sets a new metric value for this event.
   *
   * @param  mValue  The new metric value.
   */
  synchronized public void setMetricValue(String mValue) {
    this.metricValue = mValue;
  }
}
