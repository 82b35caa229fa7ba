/*
 * Declares the lookups every device-specific retriever must provide: subsystem and component
 * natural keys from database IDs, batch ID-to-key maps, keys built from in-memory properties, and
 * the reverse mapping from natural keys to IDs within one subsystem. Batch methods may throw
 * SQLException, while single lookups report failure by their return value.
 */
package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public abstract class PropertyRetriever {
	public abstract String retrieveSubsystemNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, int systemID, DBConnection conn);
	
	public abstract String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType, int componentID, DBConnection conn);
	
	public abstract Map<Integer, String> retrieveComponentsNaturalKeys(short compType, List<Integer> componentIDs, DBConnection conn) throws SQLException;
	
	public abstract String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType, Map<String, Object> properties);
	
	public abstract Map<String, Integer> retrieveIdsFromComponentNaturalKeys(short compType, List<String> naturalKeys, int systemID, DBConnection conn) throws SQLException;
}
