package com.ibm.tpc.callhome.cache;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.callhome.api.ISerialNumbersCache;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Technical class used as a database (DB) helper for the serial numbers cache.
 */
public abstract class SerialNumbersDbHelper {

  @SuppressWarnings("squid:S1192")
  private static final String SQL_SELECT_IBM_VENDOR_IDS =
      "SELECT VENDOR_ID FROM T_RES_VENDOR WHERE LOWER(VENDOR_NAME) LIKE '%ibm%'";
  
  /**
   * A parenthesized list used with IN and NOT IN, to split virtualizer subsystems from other
   * subsystems.
   */
  private static final String SQL_VIRTUALIZERS_OS_TYPES = "(21,38,62,44,54,56)";
  
  /**
   * Retrieves the identifier (type.serialNumber) of the block storage subsystem having
   * the specific storage subsystem identifier, an IBM vendor and a non-virtualizer OS type.
   * 
   * @param subsystemId the specific storage subsystem identifier
   * @return an {@code Optional<String>} which contains the identifier of the first matching row, if any
   * @throws SQLException This exception provides information on a database access error
   */
  public static final Optional<String> retrieveSystemIdentifier(String subsystemId)
      throws SQLException {
    if (subsystemId == null) {
      return Optional.empty();
    }
    
    // The type is the first four characters of the subsystem name, so the identifier has the same
    // type.serialNumber form as node rows.
    final String sqlSystem = 
        "SELECT DISTINCT SS.SERIAL_NUMBER, SUBSTR(SS.NAME,1,4)" +
        "\tFROM  T_RES_STORAGE_SUBSYSTEM AS SS " +
        "\tINNER JOIN T_RES_DEVICE_PERSONALITY AS DP ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID AND DP.IS_BLOCK_STORAGE = 1 " +
        "\tWHERE SS.SUBSYSTEM_ID = ? AND SS.OS_TYPE NOT IN "+ SQL_VIRTUALIZERS_OS_TYPES + " AND SS.VENDOR_ID IN ("+ SQL_SELECT_IBM_VENDOR_IDS +")";
    
    try (DBConnection conn = ServiceUtils.getConnectionOrException();
        DBPreparedStatement ps = conn.prepareStatement(sqlSystem)) {
      
      // The id must be a decimal integer; other text throws NumberFormatException, which is not an
      // SQLException.
      ps.setInt(1, Integer.valueOf(subsystemId));
      
      try (DBResultSet rs = ps.executeQuery()) {
        // Only the first row is used; a row with a null serial or type gives an empty result.
        if (rs.next()) {
          final String aSerial = rs.getString(1);
          final String aType = rs.getString(2);
          return ISerialNumbersCache.computeIdentifier(aSerial, aType);
        }
      }
    }
    return Optional.empty();
  }
  
  /**
   * Retrieves the identifier (type.serialNumber) of the node having the specific node identifier,
   * belonging to the given IBM block storage subsystem with a virtualizer OS type.
   * 
   * @param nodeId the node (redundancy) identifier
   * @param subsystemId the storage subsystem identifier
   * @return an {@code Optional<String>} which contains the identifier of the first matching row, if any
   * @throws SQLException This exception provides information on a database access error
   */
  public static final Optional<String> retrieveNodeIdentifier(String nodeId,
      String subsystemId) throws SQLException {
    if (nodeId == null || subsystemId == null) {
      return Optional.empty();
    }
    
    // Virtualizer nodes are identified by their own serial and type rather than by the
    // subsystem's.
    final String sqlNode = 
        "SELECT DISTINCT RD.SERIAL_NUMBER, RD.TYPE" +
        "\tFROM T_RES_REDUNDANCY AS RD " +
        "\tINNER JOIN T_RES_STORAGE_SUBSYSTEM AS SS ON RD.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" +
        "\tINNER JOIN T_RES_DEVICE_PERSONALITY AS DP ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID AND DP.IS_BLOCK_STORAGE = 1 " +
        "\tWHERE RD.REDUNDANCY_ID = ? AND RD.SUBSYSTEM_ID = ? " +
        "\tAND SS.OS_TYPE IN "+ SQL_VIRTUALIZERS_OS_TYPES + " AND SS.VENDOR_ID IN ("+ SQL_SELECT_IBM_VENDOR_IDS +")";
    
    try (DBConnection conn = ServiceUtils.getConnectionOrException();
        DBPreparedStatement ps = conn.prepareStatement(sqlNode)) {
      
      // Both ids must parse as integers, or NumberFormatException is thrown before the query runs.
      ps.setInt(1, Integer.valueOf(nodeId));
      ps.setInt(2, Integer.valueOf(subsystemId));
      
      try (DBResultSet rs = ps.executeQuery()) {
        if (rs.next()) {
          final String aSerial = rs.getString(1);
          final String aType = rs.getString(2);
          return ISerialNumbersCache.computeIdentifier(aSerial, aType);
        }
      }
    }
    return Optional.empty();
  }
  
  /**
   * Retrieves the machine identifiers (type.serialNumber) together with the id of the
   * storage subsystem they belong to.
   * The retrieved sources are:
   * NODE, STORAGE SUBSYSTEM and ENCLOSURE database tables.
   * 
   * @return a {@code Map<String, String>} from identifier to storage subsystem id
   * @throws SQLException This exception provides information on a database access error
   */
  @SuppressWarnings("squid:S3776")
  public static final Map<String, String> retrieveIdentifiers() throws SQLException {
    
    final String selectSS_Sn_Ibm =
        "SELECT DISTINCT SS.SERIAL_NUMBER, SUBSTR(SS.NAME,1,4), SS.SUBSYSTEM_ID" +
        "\tFROM  T_RES_STORAGE_SUBSYSTEM AS SS " +
        "\tINNER JOIN T_RES_DEVICE_PERSONALITY AS DP ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID AND DP.IS_BLOCK_STORAGE = 1 " + 
        "\tWHERE SS.SERIAL_NUMBER IS NOT NULL AND SS.OS_TYPE NOT IN "+ SQL_VIRTUALIZERS_OS_TYPES + " AND SS.VENDOR_ID IN ("+ SQL_SELECT_IBM_VENDOR_IDS +")";
    
    // Rows with SUBSYSTEM_ID -1 are kept too, so nodes not linked to a subsystem still appear,
    // mapped to "-1".
    final String selectRR_NodesSn_Ibm =
        "SELECT DISTINCT SERIAL_NUMBER, TYPE, SUBSYSTEM_ID" +
        "\tFROM T_RES_REDUNDANCY " +
        "\tWHERE " +
        "\t\tSERIAL_NUMBER IS NOT NULL " +
        "\t\tAND " +
        "\t\t( " +
        "\tSUBSYSTEM_ID = -1 " +
        "\t\t\tOR " +
        "\t\t\tSUBSYSTEM_ID IN " +
        "\t\t\t\t( " +
        "\t\t\t\t\tSELECT SS.SUBSYSTEM_ID " +
        "\t\t\t\t\t\tFROM T_RES_STORAGE_SUBSYSTEM as SS " +
        "\t\t\t\t\t\tWHERE SS.OS_TYPE IN "+ SQL_VIRTUALIZERS_OS_TYPES + " AND SS.VENDOR_ID IN ("+ SQL_SELECT_IBM_VENDOR_IDS +")"+
        "\t\t\t\t)" +
        "\t\t)";

    // Unlike the other two selects, this one has no vendor, OS type or non-null serial filter;
    // rows with null values are dropped later by computeIdentifier.
    final String select_enclosuresSn_Ibm = 
      "SELECT DISTINCT SERIAL_NUMBER, MACHINE_TYPE, SUBSYSTEM_ID" +
      "\tFROM T_RES_ENCLOSURE " ;
        		
    // UNION removes duplicate rows across the three sources, but one identifier can still occur
    // with different subsystem ids.
    final String querySelectSn = 
        selectSS_Sn_Ibm + " UNION " + selectRR_NodesSn_Ibm + " UNION " + select_enclosuresSn_Ibm;
    
    final Map<String, String> serialNumbers = new HashMap<>();
    try (DBConnection conn = ServiceUtils.getConnectionOrException();
        DBPreparedStatement ps = conn.prepareStatement(querySelectSn)) {
      try (DBResultSet rs = ps.executeQuery()){
        while (rs.next()) {
          final String aSerial = rs.getString(1);
          final String aType = rs.getString(2);
          final String aSsId = rs.getString(3);
          // When an identifier repeats, the last row read wins, and result order is not fixed by
          // the query.
          ISerialNumbersCache.computeIdentifier(aSerial, aType)
            .ifPresent(i -> serialNumbers.put(i, aSsId));
        }
      }
    }
    return serialNumbers;
  }
}
