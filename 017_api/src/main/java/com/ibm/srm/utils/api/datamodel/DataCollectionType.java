/*
 * Enumerates the kinds of data collection, each tied to a fixed number, with lookups by number or
 * by constant name.
 */
package com.ibm.srm.utils.api.datamodel;

/**
 * Data collection types
 */
public enum DataCollectionType {
  FULL_PROBE(0),
  MINI_PROBE(1),
  PERFORMANCE(2),
  EVENT(3),
  DEVICE_EVENT_LOG(4),
  DISCOVERY(5),
  /**
   * Carries -1, but neither lookup returns it; unknown numbers or names give null.
   */
  UNRECOGNIZED(-1);
  
  private int value;
  
  private DataCollectionType(int i) {
    value = i;
  }
  
  public int getNumber() {
    return value;
  }
  
  /**
   * forNumber(2) gives PERFORMANCE, while -1 or 6 give null.
   */
  public static DataCollectionType forNumber(int i) {
    switch (i) {
      case 0:
        return FULL_PROBE;
        
      case 1:
        return MINI_PROBE;
        
      case 2:
        return PERFORMANCE;
        
      case 3:
        return EVENT;
        
      case 4:
        return DEVICE_EVENT_LOG;
        
      case 5:
        return DISCOVERY;
        
      default:
        return null;
    }
  }
  
  public static DataCollectionType forName(String name) {
    // Switching on a null String throws NullPointerException, and matching is case-sensitive, so
    // "event" gives null.
    switch (name) {
      case "FULL_PROBE":
        return FULL_PROBE;
        
      case "MINI_PROBE":
        return MINI_PROBE;
        
      case "PERFORMANCE":
        return PERFORMANCE;
        
      case "EVENT":
        return EVENT;
        
      case "DEVICE_EVENT_LOG":
        return DEVICE_EVENT_LOG;
        
      case "DISCOVERY":
        return DISCOVERY;
        
      default:
        return null;
    }
  }
  
}
