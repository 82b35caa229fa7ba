package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * An object to store a variety of information about the stress or
 * idle exceptions associated with the use of a given resource over
 * a given time interval.
 *
 */
public class ExcData implements Cloneable, Comparable, Serializable, Distinguishable, IExcData
{
  /**
   * The collector snapshot time stamp.
   */
  private Calendar timeStamp;

  /**
   * UTC time corresponding to the report time stamp.
   */
  private Calendar utcTime;

  /**
   * The resource for which the exception occurred.
   */
  private ComponentId cid;

  /**
   * The component type of the resource above.
   */
  private short compType;

  /**
   * The metric threshold type id.
   */
  private short threshType;

  /**
   * The snapshot interval length.
   */
  private int intervalLength;

  /**
   * The metric value associated with the exception.
   */
  private Object metricValue;

  /**
   * The boundary type of the threshold.
   * The value is based on the ApiConstants boundary types.
   */
  private short boundaryType;
  
  /**
   * The snapshot zoning option.
   */
  private short sZoneOpt;

  /**
   * The threshold that identifies the critical stress exception in the snapshot.
   */
  private double critStress;

  /**
   * The threshold that identifies the warning stress exception in the snapshot.
   */
  private double warnStress;

  /**
   * The threshold that identifies the warning idle exception in the snapshot.
   */
  private double warnIdle;

  /**
   * The threshold that identifies the critical idle exception in the snapshot.
   */
  private double critIdle;

  /**
   * The version id for the Serializable interface.
   * Use the serialver utility to determine the class' serialVersionUID.
   */
  static final long serialVersionUID = 6794938103248778325L;

  /**
   * Constructs a new empty ExcData object.
   */
  public ExcData()
  {
    // NOP
  }

  /**
   * Constructs a new populated ExcData object.
   * @param timeStamp The collector snapshot time stamp.
   * @param utcTime UTC time corresponding to the timestamp.
   * @param cid The resource for which the exception occurred.
   * @param compType The component type of the resource above.
   * @param threshType The metric threshold type id.
   * @param intervalLength The snapshot interval length.
   * @param metricValue The metric value associated with the exception.
   * @param boundaryType The boundary type of the threshold.
   * The value is based on the ApiConstants boundary types.
   * @param critStress The threshold that identifies the critical stress
   * exception in the snapshot.
   * @param warnStress The threshold that identifies the warning stress
   * exception in the snapshot.
   * @param warnIdle The threshold that identifies the warning idle
   * exception in the snapshot.
   * @param critIdle The threshold that identifies the critical idle
   * exception in the snapshot.
   * @param sZoneOpt The snapshot zoning option.
   */
  public ExcData(Calendar timeStamp,
      Calendar utcTime, 
      ComponentId cid, 
      short compType, 
      short threshType,
      int intervalLength,
      Object metricValue,
      short boundaryType,
      double critStress,
      double warnStress,
      double warnIdle,
      double critIdle,
      short sZoneOpt)
  {
    // All fields are stored as given, with no copying or validation; the Calendar and ComponentId
    // references are shared with the caller, so later changes to them show through this instance.
    this.timeStamp = timeStamp;
    this.utcTime = utcTime;
    this.cid = cid;
    this.compType = compType;
    this.threshType = threshType;
    this.intervalLength = intervalLength; 
    this.metricValue = metricValue; 
    this.boundaryType = boundaryType; 
    this.critStress = critStress; 
    this.warnStress = warnStress; 
    this.warnIdle = warnIdle; 
    this.critIdle = critIdle; 
    this.sZoneOpt = sZoneOpt;
  }

  /**
   * Obtains the time stamp for this exception.
   * @return The time stamp for this exception.
   */
  public Calendar getTimestamp()
  {
    return timeStamp;
  }
  
  /**
   * Obtains the component ID for this exception.
   * @return The component ID for this exception.
   */
  public ComponentId getComponentId()
  {
    return cid;
  }

  /**
   * Obtains the threshold type id for this exception.
   * @return The threshold type id for this exception.
   */
  public int getThresholdId()
  {
    // The threshold type is stored as a short and widened to int here; setThresholdId narrows it
    // back, so only values that fit in a short survive a set and get round trip.
    return threshType;
  }
  
  /**
   * Obtains the threshold value type for this exception.
   * @return The threshold value type for this exception.
   */
  public short getBoundaryType()
  {
    return boundaryType;
  }
  
  /**
   * Obtains the metric value associated with this exception.
   * @return The metric value associated with this exception.
   */
  public Object getMetricValue()
  {
    return metricValue;
  }
  
  /**
   * Obtains the critical stress threshold for this exception.
   * @return The critical stress threshold for this exception.
   */
  public double getCriticalStressBoundary()
  {
    return critStress;
  }
  
  /**
   * Obtains the warning stress threshold for this exception.
   * @return The warning stress threshold for this exception.
   */
  public double getWarningStressBoundary()
  {
    return warnStress;
  }
  
  /**
   * Obtains the critical idle threshold for this exception.
   * @return The critical idle threshold for this exception.
   */
  public double getCriticalIdleBoundary()
  {
    return critIdle;
  }
  
  /**
   * Obtains the warning idle threshold for this exception.
   * @return The warning idle threshold for this exception.
   */
  public double getWarningIdleBoundary()
  {
    return warnIdle;
  }


  /**
   * Sets the timestamp for this exception.
   * @param timeStamp The timestamp for this exception.
   */
  public void setTimestamp(Calendar timeStamp)
  {
    this.timeStamp = timeStamp;
  }
  
  /**
   * Sets the CID for this exception.
   * @param cid The CID for this exception.
   */
  public void setComponentId(ComponentId cid)
  {
    this.cid = cid;
  }

  /**
   * Sets the threshold type identifier
   * @param threshType The threshold type identifier.
   */
  public void setThresholdId(int threshType)
  {
    // The cast to short keeps only the low 16 bits, so a value above 32767 or below -32768 is
    // stored as a different number, for example 65537 becomes 1.
    this.threshType = (short) threshType;
  }
  
  /**
   * Sets the threshold value type for this exception.
   * @param boundaryType The threshold value type for this exception.
   */
  public void setBoundaryType(short boundaryType)
  {
    this.boundaryType = boundaryType;
  }
  
  /**
   * Sets the metric value associated with this exception.
   * @param metricValue The metric value associated with this exception.
   */
  public void setMetricValue(Object metricValue)
  {
    this.metricValue = metricValue;
  }
  
  /**
   * Sets the critical stress threshold for this exception.
   * @param critStress The critical stress threshold for this exception.
   */
  public void setCriticalStressBoundary(double critStress)
  {
    this.critStress = critStress;
  }
  
  /**
   * Sets the warning stress threshold for this exception.
   * @param warnStress The warning stress threshold for this exception.
   */
  public void setWarningStressBoundary(double warnStress)
  {
    this.warnStress = warnStress;
  }
  
  /**
   * Sets the critical idle threshold for this exception.
   * @param critIdle The critical idle threshold for this exception.
   */
  public void setCriticalIdleBoundary(double critIdle)
  {
    this.critIdle = critIdle;
  }
  
  /**
   * Sets the warning idle threshold for this exception.
   * @param warnIdle The warning idle threshold for this exception.
   */
  public void setWarningIdleBoundary(double warnIdle)
  {
    this.warnIdle = warnIdle;
  }

  /**
   * {@inheritDoc}
   */
  public int compareTo(Object obj)
  {
    ExcData exObj = (ExcData) obj;
    // Ordering uses utcTime, not timeStamp, so instances built with the no-argument constructor
    // and never given a UTC time fail here with a NullPointerException, and so does a null
    // argument.
    long lDiff = utcTime.getTimeInMillis() - exObj.utcTime.getTimeInMillis();
    int iRetVal;
    
    // Equal UTC times fall back to the component ID order, so two exceptions at the same instant
    // sort by resource; cid must then be non-null on this instance.
    if (lDiff == 0) {
      iRetVal = this.cid.compareTo(exObj.cid);
    } else {
      // The long difference is reduced to its sign rather than cast to int, because a difference
      // of more than about 24.8 days in milliseconds would overflow an int and flip the sign.
      iRetVal = (lDiff < 0 ? -1 : 1);
    }

    return iRetVal;
  }
  
  public boolean isIdentical(Object obj)
  {
    boolean isIdentical = false;

    return isIdentical;
  }
  
  public Object clone()
  {
    // not implemented for now
    return null;
  }
  
  public String toString()
  {
    // toString reads timeStamp, which is a separate field from utcTime, so printing an instance
    // with no timestamp throws a NullPointerException.
    return "(Time: " + new Date(timeStamp.getTimeInMillis()) +
           ", Threshold: " + threshType + ", CID: " + cid + ")";
  }
}
