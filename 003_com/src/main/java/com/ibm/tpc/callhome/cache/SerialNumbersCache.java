package com.ibm.tpc.callhome.cache;

import com.ibm.tpc.callhome.api.ISerialNumbersCache;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The serial numbers cache is a hash map that matches relevant elements by 2 criteria:
 * <br>
 * <blockquote>
 * - <b>key</b>: is the machine identifier, in the format type.serialNumber
 * <br>
 * - <b>value</b>: is the storage subsystem id which, in TPC, uniquely identifies a <i>managed</i> machine,
 * which corresponds to a row in the T_RES_STORAGE_SUBSYSTEM database table.
 * </blockquote>
 */
public final class SerialNumbersCache implements ISerialNumbersCache {
  
  
  /**
   * Every read and write locks on this map, because a HashMap is not safe under concurrent access.
   */
  private final Map<String, String> data = new HashMap<>();
  
  /*
   * Private constructor
   */
  private SerialNumbersCache() {
    
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#isEmpty()
   */
  @Override
  public boolean isEmpty() {
    synchronized(data) {
      return data.isEmpty();
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#isPresent(java.lang.String)
   */
  @Override
  public boolean isPresent(String key) {
    // A null key is reported as absent and never reaches the map.
    if (key == null) {
      return false;
    }
    synchronized(data) {
      return data.containsKey(key);
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#isAnyPresent(java.util.List)
   */
  @Override
  public boolean isAnyPresent(List<String> keys) {
    // Null lists and null elements are skipped, so the answer is false unless a non-null key
    // matches.
    if (keys == null) return false;
    synchronized(data) {
      for (String key : keys) {
        if (key != null && data.containsKey(key)) {
          return true;
        }
      }
      return false;
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#put(java.lang.String, java.lang.String)
   */
  @Override
  public void put(String unitName, String unitId) {
    // Pairs with a null key or value are dropped silently, so the map never holds nulls.
    if (unitName != null && unitId != null) {
      synchronized (data) {
        data.put(unitName, unitId);
      }
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#removeByKey(java.lang.String)
   */
  @Override
  public void removeByKey(String key) {
    if (key != null) {
      synchronized(data) {
        data.remove(key);
      }
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#removeAllByKey(java.util.List)
   */
  @Override
  public void removeAllByKey(List<String> keys) {
    if (keys != null) {
      synchronized(data) {
        // Removal happens under the lock, so a reader never sees only part of a batch removed.
        keys.stream().filter(k -> k != null).forEach(data::remove);
      }
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#removeAllByValue(java.lang.String)
   */
  @Override
  public void removeAllByValue(String value) {
    // Every key mapped to this value is removed, since several identifiers can share one subsystem
    // id.
    synchronized(data) {
      // This relies on stored values never being null, which put and populate ensure.
      data.values().removeIf(val -> val.equals(value));
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#populate(java.util.Map)
   */
  @Override
  public void populate(Map<String, String> source) {
    synchronized(data) {
      // Existing entries are replaced, not merged; the clear and the refill happen under one lock,
      // so readers see the old map or the new one, never a mix.
      if (!data.isEmpty()) {
        data.clear();
      }
      // Entries with a null key or value are skipped to keep the map free of nulls.
      source.entrySet().stream()
        .filter(e -> e.getKey() != null && e.getValue() != null)
        .forEach(e -> data.put(e.getKey(), e.getValue()));
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.callhome.api.ISerialNumbersCache#populate()
   */
  @Override
  public void populate() throws SQLException {
    // The query runs before the lock is taken; if it throws, the cache keeps its current contents.
    populate(SerialNumbersDbHelper.retrieveIdentifiers());
  }
  
  /**
   * @return the unique instance of the {@code SerialNumbersCache}
   */
  public static SerialNumbersCache getInstance() {
    // The holder class is loaded on first use, so creation is lazy and happens once, without
    // explicit locking.
    return SingletonWrapper.INSTANCE;
  }
  
  /*
   * Internal static class
   */
  private static class SingletonWrapper {
    private static final SerialNumbersCache INSTANCE = new SerialNumbersCache();
  }

}
