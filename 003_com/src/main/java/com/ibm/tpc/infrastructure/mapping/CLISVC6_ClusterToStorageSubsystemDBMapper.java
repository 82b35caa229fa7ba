/*
 * Persists a storage cluster's data and, on top of the inherited cluster mapping, one tiering-info
 * row per storage tier. persistCLIdependent creates a TieringInfoDBMapper and hands it the
 * caller's parameter table. That mapper's persist copies SUBSYSTEM_ID into ENTITY_ID and walks the
 * parallel TIER, TIER_CAPACITY and TIER_FREE_CAPACITY vectors. For each index it stages the values
 * under the "singletier..." keys of the same table and calls the base persist. The caller's table
 * is therefore changed by these writes, and the staged keys keep the last tier's values
 * afterwards.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CLISVC6_ClusterToStorageSubsystemDBMapper extends
		CLISVC_ClusterToStorageSubsystemDBMapper {
	/**
	 * Maps one tier at a time onto the tiering-info table, reading the values that persist stages
	 * under the "singletier", "singletiercapacity" and "singletierfreecapacity" keys.
	 */
	protected class TieringInfoDBMapper extends DBAttributeMapper {

		public TieringInfoDBMapper() {
			mapperVersion = 2;
			ColumnInfo lColInfo = null;

			lColInfo = TResTieringInfoTable.getColumnInfo("TIERING_INFO_ID");
			lColInfo.setIsPrimaryKey();
			addSpecializedMapping(lColInfo, 3);

			// TIER is one of the key columns, so rows for different tiers of the same subsystem
			// are told apart by their tier.
			ColumnInfo lEntityIdColInfo = TResTieringInfoTable.getColumnInfo("ENTITY_ID");
			lEntityIdColInfo.setIsPrimaryKey();
			ColumnInfo lSubsystemIdColInfo = TResTieringInfoTable.getColumnInfo("SUBSYSTEM_ID");
			lSubsystemIdColInfo.setIsPrimaryKey();
			ColumnInfo lTierColInfo = TResTieringInfoTable.getColumnInfo("TIER");
			lTierColInfo.setIsPrimaryKey();

			m_htAttribToMapperInfo.put("ENTITY_ID".toLowerCase(),
					new MapperInfo(lEntityIdColInfo));
			m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(),
					new MapperInfo(lSubsystemIdColInfo));

			m_htAttribToMapperInfo
					.put("EASY_TIER".toLowerCase(), new MapperInfo(
							TResTieringInfoTable.getColumnInfo("EASY_TIER")));

			m_htAttribToMapperInfo.put(
					"EASY_TIER_STATUS".toLowerCase(),
					new MapperInfo(TResTieringInfoTable
							.getColumnInfo("EASY_TIER_STATUS")));

			// Callers do not supply these "singletier" keys; persist fills them from each vector
			// element before every base call.
			m_htAttribToMapperInfo.put("singletier", new MapperInfo(
					lTierColInfo));

			// capacities will be provided in bytes --> we need to convert them
			// to multiples of 512 bytes
			m_dataConverter.addCalculationDataConversion("singletiercapacity",
					"/", "512");

			// For example, a tier capacity of 1048576 bytes is stored as 1048576 / 512 = 2048.
			m_htAttribToMapperInfo.put("singletiercapacity", new MapperInfo(
					TResTieringInfoTable.getColumnInfo("TIER_CAPACITY")));

			// capacities will be provided in bytes --> we need to convert them
			// to multiples of 512 bytes
			m_dataConverter.addCalculationDataConversion(
					"singletierfreecapacity", "/", "512");
			m_htAttribToMapperInfo.put("singletierfreecapacity", new MapperInfo(
					TResTieringInfoTable.getColumnInfo("TIER_FREE_CAPACITY")));

			lColInfo = TResTieringInfoTable
					.getColumnInfo("UPDATE_TIMESTAMP");
			addSpecializedMapping(lColInfo, 2);
		}

		@Override
		public MapperResult persist(DBConnection pConn, Hashtable pParams,
				String pScanID) throws SQLException {
			final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
			Object[] lParams = { pConn, pParams, pScanID };
			logEntry(myClassname, methodName, lParams);

			MapperResult result = new MapperResult();

			// the ENTITY_ID is taken from the SUBSYSTEM_ID
			Object lProperty = pParams.get("SUBSYSTEM_ID".toLowerCase());
			// Hashtable rejects null values, so a missing SUBSYSTEM_ID makes this put throw
			// NullPointerException, and a non-String value throws ClassCastException.
			pParams.put("ENTITY_ID".toLowerCase(), (String) lProperty);

			// in case of a tiered system we have to generate several entries in the DB
			// for complete information about single tiers	

			lProperty = pParams.get("TIER".toLowerCase());
			Vector tierArray = (Vector) lProperty;

			lProperty = pParams.get("TIER_CAPACITY".toLowerCase());
			Vector tierCapacitiesArray = (Vector) lProperty;
			
			lProperty = pParams.get("TIER_FREE_CAPACITY".toLowerCase());
			Vector tierFreeCapacitiesArray = (Vector) lProperty;
			
			// Rows are written only when all three vectors are present and have the same length;
			// otherwise nothing is persisted and the empty MapperResult is returned.
			if((tierArray!=null)&&(tierCapacitiesArray!=null)&&(tierFreeCapacitiesArray!=null)&&(tierArray.size()==tierCapacitiesArray.size())&&(tierArray.size()==tierFreeCapacitiesArray.size())){
				
				// Each pass overwrites the same staging keys, so a subsystem with three tiers
				// causes three base persist calls, each seeing one tier's values.
				for (int itUsedTiers = 0; itUsedTiers < tierArray.size(); itUsedTiers++) {
				String tierCapacity = (String) tierCapacitiesArray.elementAt(itUsedTiers);
				String tierFreeCapacity = (String) tierFreeCapacitiesArray.elementAt(itUsedTiers);
				
				// generate a orig_data_Format-conform set for the tier currently under check 
				pParams.put("singletiercapacity", tierCapacity);
				pParams.put("singletierfreecapacity", tierFreeCapacity);
				
				String tier = (String) tierArray.elementAt(itUsedTiers);
				
				// The tier name is normalized before it is stored.
				tier = CLI_SVC_Util.getGenericTier(tier);
				pParams.put("singletier", tier);
				// Only the last tier's result is kept and returned.
				result = super.persist(pConn, pParams, pScanID);
			}
			}

			logExit(myClassname, methodName, new Object[] { result });
			return result;
		}
	}

	/**
	 * Registers this mapper for the "cluster" attribute set from the "NAPI_SVC" source, with no
	 * version.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		// register the mapper for the "cluster" attribute set
		String lVersion = null;
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
				"cluster", lVersion, "NAPI_SVC", null);
		DBAttributeMapper.RegistrationData mRArray[] = { mR1 };

		return mRArray;
	}

	/**
	 * Runs after the inherited cluster handling and adds the tier rows; the tier mapper's result
	 * is not passed back.
	 */
	@Override
	protected void persistCLIdependent(DBConnection pConn, Hashtable pParams,
			String pScanID) throws SQLException {
		final String methodName = "persistCLIdependent";
		logEntry(myClassname, methodName, null);

		// persist the tiering information
		CLISVC6_ClusterToStorageSubsystemDBMapper.TieringInfoDBMapper lIntDBMapper = new CLISVC6_ClusterToStorageSubsystemDBMapper.TieringInfoDBMapper();
		lIntDBMapper.persist(pConn, pParams, pScanID);

		logExit(myClassname, methodName, null);

	}
}
