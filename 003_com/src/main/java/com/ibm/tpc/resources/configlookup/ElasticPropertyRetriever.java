/*
 * Maps database IDs of storage-system components to natural-key strings and natural keys back to
 * IDs, for component types 2, 6 and 27. compQueryMap picks the base SELECT for a component type;
 * callers finish it with their own equality or IN clause. Each row's column 2 is copied into a
 * property map and handed to the matching map-based helper, which asks nkBuilder for the key. The
 * reverse lookups build the key text inside SQL from a string prefix plus a name column,
 * restricted to one subsystem ID, and match it against bound parameters.
 */
package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.naturalkeys.ElasticNaturalKeyBuilder;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ElasticPropertyRetriever extends PropertyRetriever implements ComponentConstants, PropertyConstants {
	
	/**
	 * Shared by all instances. It turns a name read from a row into a natural key and supplies the
	 * device type used in the subsystem key prefix.
	 */
	private static final ElasticNaturalKeyBuilder nkBuilder = new ElasticNaturalKeyBuilder();
	
	/**
	 * Each base query ends with its ID column and no operator, so callers must append " = ?",
	 * IN_CLAUSE or a placeholder list. Column 1 is the ID and column 2 the name, and the helpers
	 * read them in that order.
	 */
	private static final String SUBSYSTEM_NATKEY_QUERY = new StringBuilder()
			.append("SELECT ").append("SUBSYSTEM_ID").append(", ").append("NAME")
			.append(" FROM ").append(TResStorageSubsystemTable.getTablename())
			.append(" WHERE ").append("SUBSYSTEM_ID").toString();
	private static final String NODE_NATKEY_QUERY = new StringBuilder()
		.append("SELECT ").append("REDUNDANCY_ID").append(", ").append("DISPLAY_NAME")
		.append(" FROM ").append(TResRedundancyTable.getTablename())
		.append(" WHERE ").append("REDUNDANCY_ID").toString();
	private static final String FILESYSTEM_NATKEY_QUERY = new StringBuilder()
		.append("SELECT ").append("FILESYSTEM_ID").append(", ").append("NAME")
		.append(" FROM ").append(TResFilesystemTable.getTablename())
		.append(" WHERE ").append("FILESYSTEM_ID").toString();
	/**
	 * Holds one placeholder, so it suits only a single bound ID.
	 */
	private static final String IN_CLAUSE = " IN (?)";
	
	/**
	 * Only types 2, 6 and 27 are filled in by the static block. Any other type finds no query.
	 */
	protected static final Map<Short, String> compQueryMap = new HashMap<>();
	
	static {
		compQueryMap.put((short) 2, SUBSYSTEM_NATKEY_QUERY);
		compQueryMap.put((short) 6, NODE_NATKEY_QUERY);
		compQueryMap.put((short) 27, FILESYSTEM_NATKEY_QUERY);
	}
	
	@Override
	public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType, int componentID, DBConnection conn) {
		// An unmapped type returns null without touching the connection.
		String sql = compQueryMap.get(compType);
		if (sql == null) {
			return null;
		}
		
		sql += IN_CLAUSE;
		
		try (DBPreparedStatement selectStmt = conn.prepareStatement(sql)) {
			selectStmt.setInt(1, componentID);
			try (DBResultSet rs = selectStmt.executeQuery()) {
				// Only the first row is used. If there is no row, or the type has no case, the
				// method returns null.
				if (rs.next()) {
					switch (compType) {
					case 2:
						return getSubsystemNaturalKey(attributeMap, rs);
					case 6:
						return getNodeNaturalKey(attributeMap, rs);
					case 27:
						return getFSNaturalKey(attributeMap, rs);
					}
				}
			}
		}
		catch (SQLException sqle) {
			// A SQL error is printed rather than thrown, and the caller gets null.
			sqle.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Works without a database: it builds the key from caller-supplied properties using the same
	 * helpers as the row-based path. Unknown types give null.
	 */
	@Override
	public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType, Map<String, Object> properties) {
		
		switch (compType) {
		case 2:
			return getSubsystemNaturalKey(attributeMap, properties);
		case 6:
			return getNodeNaturalKey(attributeMap, properties);
		case 27:
			return getFSNaturalKey(attributeMap, properties);
		}
		
		return null;
	}
	
	/**
	 * Reads the name from column 2. If the read fails, the map stays empty and the helper returns
	 * null.
	 */
	private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
		Map<String, Object> properties = new HashMap<>();
		
		try {
			properties.put("NAME", rs.getString(2));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return getSubsystemNaturalKey(attributeMap, properties);
	}
	
	/**
	 * Only the "NAME" entry is used and other keys are ignored. For example, {"NAME":"c1"} gives
	 * getTopLevelSystemNaturalKey("c1"). A missing or null name gives null, and a non-String value
	 * throws ClassCastException.
	 */
	private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
		
		String clusterId = null;
		
		for (String prop : properties.keySet()) {
			switch (prop) {
			case "NAME":
				clusterId = (String) properties.get(prop);
				break;
			}
		}
		
		return (clusterId != null) ? nkBuilder.getTopLevelSystemNaturalKey(clusterId) : null;
	}
	
	private String getNodeNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
		
		Map<String, Object> properties = new HashMap<>();
		
		try {
			properties.put("DISPLAY_NAME", rs.getString(2));
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return getNodeNaturalKey(attributeMap, properties);
	}
	
	/**
	 * Same pattern, but keyed on "DISPLAY_NAME" and built with getNodeNaturalKey.
	 */
	private String getNodeNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
		String displayName = null;
		
		for (String prop : properties.keySet()) {
			switch (prop) {
			case "DISPLAY_NAME":
				displayName = (String) properties.get(prop);
				break;
			}
		}
		
		return (displayName != null) ? nkBuilder.getNodeNaturalKey(displayName) : null;
	}
	
	private String getFSNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
		
		Map<String, Object> properties = new HashMap<>();
		
		try {
			properties.put("NAME", rs.getString(2));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return getFSNaturalKey(attributeMap, properties);
	}
	
	/**
	 * Same pattern, keyed on "NAME" and built with getFilesystemNaturalKey.
	 */
	private String getFSNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
		String name = null;
		
		for (String prop : properties.keySet()) {
			switch (prop) {
			case "NAME":
				name = (String) properties.get(prop);
				break;
			}
		}
		
		return (name != null) ? nkBuilder.getFilesystemNaturalKey(name) : null;
	}
	
	@Override
	public String retrieveSubsystemNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, int systemID, DBConnection conn) {
		String clusterID = null;
		// Equality match on the subsystem ID. If rows repeat, only the first is read.
		String sql = SUBSYSTEM_NATKEY_QUERY + " = ? ";
		
		try (DBPreparedStatement selectStmt = conn.prepareStatement(sql)) {
			selectStmt.setInt(1, systemID);
			try (DBResultSet rs = selectStmt.executeQuery()) {
				if (rs.next()) {
					clusterID = rs.getString(2);
				}
			}
		}
		catch (SQLException sqle) {
			// On error, clusterID stays null, so the method returns null.
			sqle.printStackTrace();
		}
		return clusterID != null ? nkBuilder.getTopLevelSystemNaturalKey(clusterID) : null;
	}
	
	@Override
	public Map<Integer, String> retrieveComponentsNaturalKeys(short compType, List<Integer> componentIDs, DBConnection conn) throws SQLException {
		// Filled in row order. An ID with no row is simply absent.
		Map<Integer, String> compId2NKey =  new HashMap<>();
		
		String query = compQueryMap.get(compType);
		if (query == null) {
			// An unmapped type returns null here, not an empty map.
			return null;
		}
		
		// One "?" per ID. For example, IDs [5, 9] give "... WHERE SUBSYSTEM_ID IN (?,?)".
		String parms = componentIDs.stream().map(i -> "?").collect(Collectors.joining(","));
		
		StringBuilder sql = new StringBuilder(query);
		sql.append(" IN (").append(parms).append(")");
		
		try (DBPreparedStatement selectStmt = conn.prepareStatement(sql.toString())) {
			int i = 1;
			
			// Parameters are bound in list order, starting at index 1, to match the placeholders.
			// Each Integer is unboxed, so a null element throws.
			for (Integer id : componentIDs) {
				selectStmt.setInt(i++, id);
			}
			
			try (DBResultSet rs = selectStmt.executeQuery()) {
				// Keyed by column 1. A row whose name is null maps its ID to null.
				while (rs.next()) {
					switch (compType) {
					case 2:
						compId2NKey.put(rs.getInt(1), getSubsystemNaturalKey(null, rs));
						break;
					case 6:
						compId2NKey.put(rs.getInt(1), getNodeNaturalKey(null, rs));
						break;
					case 27:
						compId2NKey.put(rs.getInt(1), getFSNaturalKey(null, rs));
						break;
					}
				}
			}
		} catch (SQLException e) {
			// Printed and swallowed, so whatever rows were read before the failure are still
			// returned.
			e.printStackTrace();
		}
		
		return compId2NKey;
	}
	
	@Override
	public Map<String, Integer> retrieveIdsFromComponentNaturalKeys(short compType, List<String> naturalKeys, int systemID, DBConnection conn) throws SQLException {
		Map<String, Integer> ids = new HashMap<>();
		
		// A null or empty list returns an empty map without a query, which also avoids building an
		// empty IN list. An unmapped type also yields an empty map.
		if (naturalKeys == null || naturalKeys.isEmpty()) {
			return ids;
		}
		
		switch (compType) {
		case 2:
			return getCompSubsystemIdsForNKeys(naturalKeys, systemID, conn);
		case 6:
			return getNodeIdsForNKeys(naturalKeys, systemID, conn);
		case 27:
			return getFSIdsForNKeys(naturalKeys, systemID, conn);
		default:
			break;
		}
		return ids;
	}
	
	Map<String, Integer> getCompSubsystemIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
		Map<String, Integer> ids = new HashMap<>();
		// Natural key prefix: '<component type>:<device type>:' followed by the subsystem name
		StringBuilder systemKey = new StringBuilder(Short.toString((short) 2) + ":" + Short.toString(nkBuilder.getDevType()) + ":");
		// Produces a SQL string literal, quoted prefix followed by " CONCAT NAME AS SUBKEY ". With
		// device type D and NAME "c1", SUBKEY is "2:D:c1".
		systemKey.insert(0, "'").append("'").append(" CONCAT ").append("NAME").append(" AS SUBKEY ");
		
		// systemId is an int, so inlining it adds only digits. The caller's keys are bound as
		// parameters.
		String sql = 
				"WITH TMP AS (SELECT " + systemKey.toString() + "," + "SUBSYSTEM_ID" 
				+ " FROM " + "T_RES_STORAGE_SUBSYSTEM" + " WHERE " + "SUBSYSTEM_ID" + " = " + Integer.toString(systemId)
				+ ") SELECT SUBKEY, " + "SUBSYSTEM_ID" + " FROM TMP WHERE SUBKEY IN ";
		
		String inKeys = "(" + keys.stream().map(k -> "?").collect(Collectors.joining(",")) + ")";
		
		try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
			int i = 1;
			for (String key : keys) {
				ps.setString(i++, key);
			}
			try (DBResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					// Keyed by the key text computed in SQL. Input keys with no matching row are
					// absent, and duplicate input keys collapse to one entry.
					ids.put(rs.getString(1), rs.getInt(2));
				}
			}
		}
		
		return ids;
	}
	
	Map<String, Integer> getNodeIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
		Map<String, Integer> ids = new HashMap<>();
		
		// The node key is "6:" plus DISPLAY_NAME, with no device-type segment. For example, "n1"
		// becomes "6:n1".
		StringBuilder nodeKey = new StringBuilder(Short.toString((short) 6) + ":");
		nodeKey.insert(0, "'").append("'").append(" CONCAT ").append("DISPLAY_NAME").append(" AS NODEKEY");
		
		String sql =
				"WITH TMP AS (SELECT " + nodeKey.toString() + ", " + "REDUNDANCY_ID"
				+ " FROM " + "T_RES_REDUNDANCY" + " WHERE " + "SUBSYSTEM_ID" + " = " + Integer.toString(systemId)
				+ ") SELECT NODEKEY, " + "REDUNDANCY_ID" + " FROM TMP WHERE NODEKEY IN ";
		
		String inKeys = "(" + keys.stream().map(k -> "?").collect(Collectors.joining(",")) + ")";
		
		try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
			int i = 1;
			for (String key : keys) {
				ps.setString(i++, key);
			}
			try (DBResultSet rs = ps.executeQuery()) {
				while(rs.next()) {
					ids.put(rs.getString(1), rs.getInt(2));
				}
			}
		}
		
		return ids;
	}
	
	Map<String, Integer> getFSIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
		Map<String, Integer> ids = new HashMap<>();
		
		// Only the quoted literal '27:' is built here. It is joined to NAME with the CONCAT
		// function in the query below.
		StringBuilder fsKey = new StringBuilder(Short.toString((short) 27) + ":");
		fsKey.insert(0, "'").append("'");
		
		// The join with T_RES_DEVICE_PERSONALITY supplies the SUBSYSTEM_ID filter, so only
		// filesystems whose COMPUTER_ID has a personality row for that subsystem can match.
		String sql = 
				"WITH TMP AS (SELECT CONCAT(" + fsKey.toString() + ", " + "NAME" + ") as FSKEY, " 
				+ "FILESYSTEM_ID" + ", " + "SUBSYSTEM_ID" + " FROM " + "T_RES_FILESYSTEM"
				+ " FS INNER JOIN " + "T_RES_DEVICE_PERSONALITY" + " DP ON FS." + "COMPUTER_ID" + " = DP." + "COMPUTER_ID"
				+ "  WHERE " + "SUBSYSTEM_ID" + " = " + Integer.toString(systemId) + ") SELECT FSKEY, " 
				+ "FILESYSTEM_ID" + " FROM TMP WHERE FSKEY IN ";
		
		String inKeys = "(" + keys.stream().map(k -> "?").collect(Collectors.joining(",")) + ")";
		
		try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
			int i = 1;
			for (String key : keys) {
				ps.setString(i++, key);
			}
			try (DBResultSet rs = ps.executeQuery()) {
				while(rs.next()) {
					ids.put(rs.getString(1), rs.getInt(2));
				}
			}
		}
		
		return ids;
	}
}
