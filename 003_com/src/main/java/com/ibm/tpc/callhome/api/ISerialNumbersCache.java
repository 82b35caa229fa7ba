package com.ibm.tpc.callhome.api;

import com.ibm.tpc.callhome.cache.SerialNumbersCache;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * <p>
 * The serial numbers cache is a hash map holding serial numbers information.
 * <p>
 * The hash map is built with two differentiation criteria:
 * <br>
 * <blockquote>
 * - <b>key</b>: the machine identifier, in the format type.serialNumber.
 * <br>
 * - <b>value</b>: the storage subsystem id, used to uniquely identify in TPC a <i>managed</i> machine,
 * which corresponds to a row in the T_RES_STORAGE_SUBSYSTEM database table.
 * </blockquote>
 */
public interface ISerialNumbersCache { 
  
  /**
   * Returns true when the cache holds no entries, which is also the state before the first
   * populate call.
   */
  boolean isEmpty();
  
  /**
   * Checks if the key is present in the cache
   * @param key: the key
   * @return true if the key is present, otherwise false
   */
  boolean isPresent(String key);
  
  /**
   * Checks if one of the keys is present in the cache
   * @param keys: list of keys
   * @return true if one of the keys is present, otherwise false
   */
  boolean isAnyPresent(List<String> keys);
  
  /**
   * Adds passed key-value elements in the cache
   * @param key: the key
   * @param value: the value
   */
  void put(String key, String value);
  
  /**
   * Removes the passed key in the cache
   * @param key: the key
   */
  void removeByKey(String key);
  
  /**
   * Removes all passed list keys
   * @param keys: list of keys
   */
  void removeAllByKey(List<String> keys);
  
  /**
   * Removes entries matching the passed value
   * @param value: the value
   */
  void removeAllByValue(String value);
  
  /**
   * Populates the cache with the passed map data
   * @param data: the map
   */
  void populate(Map<String, String> data);
  
  /**
   * Populates the cache with data retrieved from the database
   * @throws SQLException This exception provides information on a database access error or other errors
   */
  void populate() throws SQLException;
  
  /**
   * @return the unique instance of the {@code SerialNumbersCache}
   */
  static ISerialNumbersCache getInstance() {
    // Every caller shares the one lazily created instance, so changes made through it are seen
    // everywhere.
    return SerialNumbersCache.getInstance();
  }
  
  /**
   * Check if both serialNumber and type are non-null, then returns their concatenation,
   * in the format type.serialNumber, otherwise an empty {@code Optional}.
   * @param serialNumber the machine serial number
   * @param type the machine type
   * @return {@code type.serialNumber}, otherwise an empty {@code Optional}
   */
  static Optional<String> computeIdentifier(String serialNumber, String type) {
    // Both parts must be non-null because a null would be turned into the text "null" by string
    // concatenation. For example, type "2107" and serial "75ABC12" give "2107.75ABC12".
    return (serialNumber != null && type != null) ?
        Optional.of(type + '.' + serialNumber) : Optional.empty();
  }

}
