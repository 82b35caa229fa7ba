/*
 * Describes a pool state change for one entity: column descriptions with parallel old and new
 * value arrays and an int index, while type, id, top-level type and id and category pass to
 * EntityEvent. The arrays are kept and returned as given, not copied.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

/**
 * For pool state change
 */
public class PoolThresholdEvent extends EntityEvent {
  private static final long serialVersionUID = -4577884205256840406L;

  ColumnInfo[] attributeColumnInfo = null;
  private int index;
  private Object[] oldValues = null;
  private Object[] newValues = null;
  
  public PoolThresholdEvent(String type, String uniqueId, ColumnInfo[] attributeColumnInfo, int chgidx,
      Object[] oldValues,  Object[] newValues, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) 
  {
    super(type, uniqueId, toplvlType, toplvlID, alertCat);
    
    // This runs after super, so it overrides any name the superclass constructor sets.
    eventName = "TPC_POOL_THRESHOLD_EVENT";
    this.attributeColumnInfo = attributeColumnInfo;
    index = chgidx;
    this.oldValues = oldValues;
    this.newValues = newValues;

  }

  public String getEventName() {
    return eventName;
  }
 
  public ColumnInfo[] getAttributeColumnInfo() {
    return attributeColumnInfo;
  }
  public int getChgIdx() {
    return index;
  }
  
  public Object[] getOldValues() {
    return oldValues;
  }
  
  public Object[] getNewValues() {
    return newValues;
  }

  public String toString() { 
    StringBuffer sb = new StringBuffer();
    sb.append(eventName + "(" + timeStamp + ")");
    // Type and uniqueId are joined with no separator, so type POOL and id 12 print as POOL12.
    sb.append(" for entity "+ type + uniqueId);
    return sb.toString();
  } 
}
