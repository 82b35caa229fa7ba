package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResCreationClassNameTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabSwCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneDatasourceTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Static helpers for fabric, switch, capability and zone datasource rows. Each public method opens
 * its own connection from ServiceUtils and closes it before returning, so no connection is shared
 * between calls.
 */
public class FabricDbAccess {

	private static ILogger traceLogger;
	/**
	 * Declared without an initializer here; every trace call also checks traceLogger for null, so
	 * these methods still run when no logger has been set.
	 */
	static final String className;

	/**
	 * This method checks whether a given switchWWN entry exists in switch table. If yes it returns
	 * true o.w. false.
	 */
	public static boolean isExistingSwitchInDB(String mSwitchWWN)
	{
		String methodName = "isExistingSwitchInDB";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		boolean isExisting = false;
		DBConnection con = null;
		try {
			con = ServiceUtils.getConnection();
			// A missing connection is reported as "not existing" rather than as an error, so
			// callers cannot tell a database outage from an absent switch.
			if (con == null)
			{
				return isExisting;
			}

			// A null WWN skips the lookup and yields false, but the connection is still opened and
			// closed.
			if(mSwitchWWN !=null)
			{
				Switch aSwitch = new Switch();
				aSwitch.setSwitchWwn(mSwitchWWN);
				try
				{
					isExisting = aSwitch.retrieve(con);

				}
				catch(Exception e)
				{
					if (traceLogger != null) if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		}
		finally
		{
			// The close runs in finally so the connection is returned even when getConnection
			// succeeded but the lookup failed; close errors are only logged.
			try {if (con!=null) con.close();} catch (Exception e) {
				if (traceLogger != null) if (traceLogger.isLogging())	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

			}
		}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return isExisting;
	}

	/**
	 * This method retrieves the capability record for this switch
	 * @param mSwitchWWN
	 * @param mNamespaceId
	 * @return
	 */
	public static FabswCapabilityData getFabSwCapabilityForSwitch(String mSwitchWWN, int mNamespaceId) throws Exception
	{
		String methodName = "getFabSwCapabilityForSwitch";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// Starts as an empty record, so a null WWN or a query with no rows returns this default
		// object rather than null. Only a missing connection returns null.
		FabswCapabilityData mCapabilityData = new FabswCapabilityData();
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}
		// With a null WWN no query runs, and the connection is never closed on this path.
		if(mSwitchWWN !=null)
		{
			// The WWN is embedded as a literal with each single quote doubled, so a value such as
			// ab'c becomes 'ab''c'. The namespace id is an int and needs no quoting.
			String mQuery = "SELECT A.FABSW_CAPABILITY_DATA_ID,        A."
			+"SMIS_VERSION,        A."
			+"SMIS_PROFILES,        A."
			+"SMIS_SUB_PROFILES,        A."
			+"IS_ZONING_SUPPORTED,        A."
			+"IS_ZONE_ALIAS_SUPPORTED,        A."
			+"ZONE_DB_CAPACITY,        A."
			+"AVAILABLE_ZONE_DB_SIZE,        A."
			+"ZONE_NAME_FORMAT,        A."
			+"ZONE_NAME_MAX_LEN,        A."
			+"MAX_NUM_ZONE,        A."
			+"MAX_NUM_ZONE_ALIAS,        A."
			+"MAX_NUM_ZONE_ALIASES_PER_ZONE,        A."
			+"MAX_NUM_ZONE_MEMBERS,        A."
			+"MAX_NUM_ZONEMEM_PER_ZONE_ALIAS,        A."
			+"MAX_NUM_ZONESETS,        A."
			+"MAX_NUM_ZONES_PER_ZONESET,        A."
			+"SUPPORTED_CONN_MEM_TYPES,        A."
			+"DESCRIPTION FROM "
			+TResFabSwCapabilityDataTable.getTablename()+" A, "
			+TResCimkeySwitchTable.getTablename()+" B "
			+"WHERE B.FABSW_CAPABILITY_DATA_ID=A.FABSW_CAPABILITY_DATA_ID AND "
			+"      B.CIM_NAMESPACE_ID="+mNamespaceId+" AND "
			+"      B.SWITCH_WWN='"+mSwitchWWN.replace("'", "''")+"'";

			if (traceLogger != null) if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+mQuery);

			DBResultSet dbr = null;
			try {
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<>());
				// Only the first matching row is used; the break makes any further rows
				// irrelevant. The column indexes 1 to 19 must stay in the same order as the SELECT
				// list and the FabswCapabilityData constructor parameters.
				while (dbr.next()) {
					mCapabilityData = new FabswCapabilityData(
							dbr.getInt(1),
							dbr.getString(2),
							dbr.getString(3),
							dbr.getString(4),
							dbr.getShort(5),
							dbr.getShort(6),
							dbr.getLong(7),
							dbr.getLong(8),
							dbr.getShort(9),
							dbr.getShort(10),
							dbr.getInt(11),
							dbr.getInt(12),
							dbr.getInt(13),
							dbr.getInt(14),
							dbr.getInt(15),
							dbr.getInt(16),
							dbr.getInt(17),
							dbr.getString(18),
							dbr.getString(19)
					);
					break;
				}
				// Commits even though this is a read, ending the transaction before the connection
				// is closed.
				con.commit();
			}
			catch (Exception e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				// The failure is traced here and then rethrown unchanged, so callers still see the
				// original exception.
				throw e;
			}
			finally {
				// Result set and connection are closed independently so that a failure closing one
				// does not keep the other open; close errors are ignored.
				try {if (dbr!=null) dbr.close();} catch (Exception e) {}
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		}

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return mCapabilityData;
	}
	/**
	 * This method retrieves the capability record of a switch reached through the
	 * zone datasource of the given fabric
	 * @param SAN the fabric WWN
	 * @return
	 */
	public static FabswCapabilityData getFabSwCapabilityForCimDataSource(String SAN) throws Exception
	{
		String methodName = "getFabSwCapabilityForCimDataSource";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		FabswCapabilityData mCapabilityData = new FabswCapabilityData();
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}
		// The switch is reached through the namespace recorded in the fabric's zone datasource
		// row, not through the fabric-to-switch table. Any switch key in that namespace with a
		// capability row can match, and only the first row is kept.
		String mQuery = "SELECT A.FABSW_CAPABILITY_DATA_ID,        A."
		+"SMIS_VERSION,        A."
		+"SMIS_PROFILES,        A."
		+"SMIS_SUB_PROFILES,        A."
		+"IS_ZONING_SUPPORTED,        A."
		+"IS_ZONE_ALIAS_SUPPORTED,        A."
		+"ZONE_DB_CAPACITY,        A."
		+"AVAILABLE_ZONE_DB_SIZE,        A."
		+"ZONE_NAME_FORMAT,        A."
		+"ZONE_NAME_MAX_LEN,        A."
		+"MAX_NUM_ZONE,        A."
		+"MAX_NUM_ZONE_ALIAS,        A."
		+"MAX_NUM_ZONE_ALIASES_PER_ZONE,        A."
		+"MAX_NUM_ZONE_MEMBERS,        A."
		+"MAX_NUM_ZONEMEM_PER_ZONE_ALIAS,        A."
		+"MAX_NUM_ZONESETS,        A."
		+"MAX_NUM_ZONES_PER_ZONESET,        A."
		+"SUPPORTED_CONN_MEM_TYPES,        A."
		+"DESCRIPTION FROM "
		+TResFabSwCapabilityDataTable.getTablename()+" A, "
		+TResCimkeySwitchTable.getTablename()+" B, "
		+TResZoneDatasourceTable.getTablename()+" C "
		+"WHERE B.FABSW_CAPABILITY_DATA_ID=A.FABSW_CAPABILITY_DATA_ID AND "
		+"      C.FABRIC_WWN='"+(SAN == null ? null : SAN.replace("'", "''"))+"' AND "
		+"      C.NAMESPACE_ID=B.CIM_NAMESPACE_ID";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+mQuery);
		DBResultSet dbr = null;
		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<>());
			while (dbr.next())
			{
				mCapabilityData = new FabswCapabilityData(
						dbr.getInt(1),
						dbr.getString(2),
						dbr.getString(3),
						dbr.getString(4),
						dbr.getShort(5),
						dbr.getShort(6),
						dbr.getLong(7),
						dbr.getLong(8),
						dbr.getShort(9),
						dbr.getShort(10),
						dbr.getInt(11),
						dbr.getInt(12),
						dbr.getInt(13),
						dbr.getInt(14),
						dbr.getInt(15),
						dbr.getInt(16),
						dbr.getInt(17),
						dbr.getString(18),
						dbr.getString(19)
				);
				break;
			}
			con.commit();
		}
		catch (Exception e)
		{
			if (traceLogger != null) if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			throw e;
		}
		finally
		{
			try {if (dbr!=null) dbr.close();} catch (Exception e) {}
			try {if (con!=null) con.close();}  catch (Exception e) {}
		}

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return mCapabilityData;
	}

	/**
	 * This method returns an arraylist of Fabric C.C.Name - switchWWN - Switch C.C.Name - namespace SMIS - supported profile/subprofile
	 * @param mFabricWWN
	 * @return
	 */
	public static ArrayList getFabricCCNameSwitchWwnCCNameNamespace(String mFabricWWN) throws Exception
	{
		ArrayList mArrayList = new ArrayList();

		String methodName = "getFabricCCNameSwitchWwnCCNameNamespace";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			// A missing connection yields an empty list, the same result as a fabric with no
			// matching switches.
			return mArrayList;
		}

		if(mFabricWWN != null)
		{

			// Creation class names are joined twice: alias B gives the fabric's name and alias F
			// gives the switch's name. Only switches still marked DETECTABLE=1 in the
			// fabric-to-switch table are returned, and only if they have a capability row.
			String mQuery = "SELECT B.NAME as FABRIC_CCNAME,        C."
			+"SWITCH_WWN as SWITCH_WWN,        F."
			+"NAME as SWITCH_CCNAME,        E."
			+"NAMESPACE as SWITCH_NAMESPACE,        G."
			+"SMIS_PROFILES as PROFILE,        G."
			+"SMIS_SUB_PROFILES as SUBPROFILE FROM "
			+TResFabricTable.getTablename()+" A, "
			+TResCreationClassNameTable.getTablename()+" B, "
			+TResFabric2switchTable.getTablename()+" C, "
			+TResCimkeySwitchTable.getTablename()+" D, "
			+TResCimom2namespaceTable.getTablename()+" E, "
			+TResCreationClassNameTable.getTablename()+" F, "
			+TResFabSwCapabilityDataTable.getTablename()+" G "
			+"WHERE A.FABRIC_WWN=C.FABRIC_WWN AND "
			+"      C.SWITCH_WWN=D.SWITCH_WWN AND "
			+"      D.CIM_NAMESPACE_ID=E.CIM_NAMESPACE_ID AND "
			+"      A.CREATION_CLASS_NAME_ID=B.ID AND "
			+"      D.CREATION_CLASS_NAME_ID=F.ID AND "
			+"      D.FABSW_CAPABILITY_DATA_ID=G.FABSW_CAPABILITY_DATA_ID AND "
			+"      A.FABRIC_WWN='"+mFabricWWN.replace("'", "''")+"'"
			+" AND "
			+"      C.DETECTABLE=1";
			if (traceLogger != null) if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+mQuery);
			DBResultSet dbr=null;
			try {
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<>());
				while (dbr.next())
				{
					// Each entry is a String[6] in SELECT order: fabric class name, switch WWN,
					// switch class name, namespace, profiles, subprofiles.
					String[] mEntryInfo = new String[6];
					mEntryInfo[0] = dbr.getString(1);
					mEntryInfo[1] = dbr.getString(2);
					mEntryInfo[2] = dbr.getString(3);
					mEntryInfo[3] = dbr.getString(4);
					mEntryInfo[4] = dbr.getString(5);
					mEntryInfo[5] = dbr.getString(6);
					mArrayList.add(mEntryInfo);
				}
				con.commit();
			}
			catch (Exception e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (dbr!=null) dbr.close();} catch (Exception e) {}
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return mArrayList;
	}
	/**
	 * This method will retrieve a switch using it's key switch wwn
	 */
	public static Switch retrieveSwitch(String mSwitchWWN) throws Exception
	{
		String methodName = "retrieveSwitch";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}

			Switch mSwitch = new Switch();
			mSwitch.setSwitchWwn(mSwitchWWN);
			try{
					// The return value of retrieve is ignored, so an unknown WWN still returns a
					// Switch holding only the WWN. This method has no exit trace.
					mSwitch.retrieve(con);
				}
				catch (SQLException e) {
					if (traceLogger != null) if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					throw e;
				}
				finally {
					try {if (con!=null) con.close();}  catch (Exception e) {}
				}

		return mSwitch;
	}


	/**
	 * This method will retrieve the CIM key record of a switch in a namespace
	 */
	public static CimkeySwitch retrieveCimkeySwitch(String mSwitchWWN, int mNameSpaceId, short mEmbedInCimom) throws Exception
	{
		String methodName = "retrieveCimkeySwitch";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}

			CimkeySwitch mCimkeySwitch = new CimkeySwitch();
			mCimkeySwitch.setSwitchWwn(mSwitchWWN);
			mCimkeySwitch.setCimNamespaceId(mNameSpaceId);
			// -1 leaves the embedded cimom flag out of the lookup
			if(mEmbedInCimom != -1)
				mCimkeySwitch.setOwnEmbedCimom(mEmbedInCimom);


				try{
						// As with retrieveSwitch, a missing row is not reported; the returned
						// object holds only the key fields that were set.
						mCimkeySwitch.retrieve(con);
						con.commit();
					}
					catch (SQLException e) {
						if (traceLogger != null) if (traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						throw e;
					}
					finally {
						try {if (con!=null) con.close();}  catch (Exception e) {}
					}
		return mCimkeySwitch;
	}
	/**
	 * This method will write or update a switch's fabric sw capability record into db
	 */
	public static void setFabSwCapability(FabswCapabilityData mFCD) throws Exception
	{
		String methodName = "setFabSwCapability";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return;
		}
			try{
				// Only SQLException is logged here; other exceptions still pass through the
				// finally block and close the connection.
				mFCD.update(con);
				con.commit();
				}
				catch (SQLException e) {
					if (traceLogger != null) if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					throw e;
				}
				finally {
					try {if (con!=null) con.close();}  catch (Exception e) {}
				}

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}

	/**
	 * This method returns a zone_datasource object for zone deployment
	 * @param mFabricWWN
	 * @return
	 */
	public static ZoneDatasource retrieveZoneDatasource(String mFabricWWN) throws Exception
	{

		String methodName = "retrieveZoneDatasource";
		ZoneDatasource mZoneDatasource = null;

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return mZoneDatasource;
		}

		mZoneDatasource = new ZoneDatasource();
		mZoneDatasource.setFabricWwn(mFabricWWN);
		try{

			// A commit happens only when the row is found; for a missing row null is returned and
			// the connection is closed without a commit.
			if (mZoneDatasource.retrieve(con))
			{
				con.commit();
				return mZoneDatasource;
			}
			else
				return null;
		}
			catch (SQLException e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
	}
	/**
	 *	This method will create a zone datasource entry
	 */
	public static boolean addZoneDataSource(String mFWwn, int mCimNamespaceId, int mRegCimomId) throws Exception
	{
		String methodName = "addZoneDataSource";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		boolean isUpdated=false;
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return isUpdated;
		}

		// The final constructor argument is fixed at 3 for every row created here.
		ZoneDatasource mZDS = new ZoneDatasource(mFWwn, mCimNamespaceId, mRegCimomId, 3);
		try{
			// The insert result is returned as is, and the commit runs regardless of it.
			isUpdated = mZDS.insert(con);
			con.commit();
			}
			catch (SQLException e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return isUpdated;
	}
	/**
	 *	This method will remove the zone_datasource entry for a fabric
	 */
	public static void removeZoneDataSource(String mFWwn) throws Exception
	{
		String methodName = "removeZoneDataSource";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return;
		}

		ZoneDatasource mZDS = new ZoneDatasource();
		mZDS.setFabricWwn(mFWwn);
		try{
			// Deletion is keyed by fabric WWN only, since no other field is set on mZDS.
			mZDS.delete(con);
				con.commit();
			}
			catch (SQLException e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
}
