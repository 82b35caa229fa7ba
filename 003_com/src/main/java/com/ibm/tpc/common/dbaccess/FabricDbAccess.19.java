package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabSwCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

// Static helpers that look up and store fabric, switch, blade, CIMOM and namespace records
// through the database layer, with tracing and connection handling around each call.
public class FabricDbAccess
{
	static final String className;
	private static ILogger traceLogger;

	public static int getNamespaceIdForSwitch(
		String mSwitchWWN,
		String mNameSpace,
		String mCimomUrl)
	{
		final String methodName = "getNamespaceIdForSwitch" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}


		int mNameSpaceId = -1;
		DBConnection con = null;
		DBResultSet dbr = null;

			try
			{
				con = ServiceUtils.getConnection();

				if(con==null) return mNameSpaceId ;

				// single quotes in values are doubled so they cannot end the SQL literal
				String mQuery =
					"SELECT A." +
					"CIM_NAMESPACE_ID" +
					" FROM " + TResCimkeySwitchTable.getTablename() + " A, " +
					TResCimom2namespaceTable.getTablename() + " B, " +
					TResRegisteredCimomTable.getTablename() + " C " +
					"WHERE A." +
					"CIM_NAMESPACE_ID" +
					"=B." +
					"CIM_NAMESPACE_ID" +
					" AND B." +
					"CIMOM_ID" +
					"=C." +
					"REG_CIMOM_ID" +
					" AND A." +
					"SWITCH_WWN" +
					"='" +
					String.valueOf(mSwitchWWN).replace("'", "''") +
					"' AND B." +
					"NAMESPACE" +
					"='" +
					String.valueOf(mNameSpace).replace("'", "''") +
					"' AND C." +
					"SERVICE_URL" +
					"='" +
					String.valueOf(mCimomUrl).replace("'", "''") + "'" ;

				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
				}

				Hashtable<Integer,Object> mVector = new Hashtable<Integer,Object>() ;
				try
				{
					dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
					if(dbr!=null && dbr.next())
					{
						mNameSpaceId = dbr.getInt(1);
					}
				}

				catch(Exception e)
				{
					e.printStackTrace();
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
				}

			}

			finally
			{
				try
				{
					if(dbr!=null) dbr.close();
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error closing DbResult: ",
																		e);
				}

				try
				{
					if(con!=null) con.close();
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error closing connection: ",
																		e);
				}

				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
				}
		}

		return mNameSpaceId ;
	}

	public static int getBladeId(String mBladeSerialNumber, String mBladeVendor)
	{
		final String methodName = "getBladeId" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}


		int mBladeId = -1;
		DBConnection con = null;

			try
			{
				con = ServiceUtils.getConnection();

				if(con==null) return mBladeId ;

				SwitchBlade mSd = new SwitchBlade() ;
				mSd.setSerialNumber(mBladeSerialNumber) ;
				mSd.setVendor(mBladeVendor) ;
				try
				{
					if(mSd.retrieve(con))
					{
						mBladeId = mSd.getSwitchBladeId() ;
					}
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error retrieving SwitchBlade: ",
																		e);
				}
			}

			finally
			{
				try
				{
					if(con!=null) con.close();
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error closing connection: ",
																		e);
				}

				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
				}
		}

		return mBladeId ;
	}

	public static RegisteredCimom retrieveRegisteredCimom(int mRegisteredCimomId) throws Exception
	{
		final String methodName = "retrieveRegisteredCimom" ;
		RegisteredCimom mRegCimom = null ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"REG_CIMOM_ID" +
					", " +
					"SERVICE_URL" +
					", " +
					"HI_NAME" +
					", " +
					"DESCRIPTION" +
					", " +
					"SOFTWARE_LEVEL" +
					", " +
					"PROTOCOL_VERSION" +
					", " +
					"AUTHENTICATION_MECHANISM" +
					", " +
					"USER_ID" +
					", " +
					"PASSWORD" +
					", " +
					"TRUST_STORE_LOCATION" +
					", " +
					"TRUST_STORE_PASSPHRASE" +
					", " +
					"INTEROP_SCHEMA_NAMESPACE" +
					", " +
					"PROTOCOL" +
					", " +
					"DISPLAY_NAME" +
					", " +
					"STATUS" +
					", " +
					"STATUS_TIMESTAMP" +
					" " +
					"FROM " +
					TResRegisteredCimomTable.getTablename() +
					" " +
					"WHERE " +
					"REG_CIMOM_ID" +
					"=" +
					mRegisteredCimomId ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<Integer,Object> mVector = new Hashtable<Integer,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				mRegCimom = new RegisteredCimom(
					dbr.getInt(1),
					dbr.getString(2),
					dbr.getString(3),
					dbr.getString(4),
					dbr.getString(5),
					dbr.getString(6),
					dbr.getString(7),
					dbr.getString(8),
					dbr.getString(9),
					dbr.getString(10),
					dbr.getString(11),
					dbr.getString(12),
					dbr.getString(13),
					dbr.getString(14),
					dbr.getShort(15),
					dbr.getTimestamp(16)
					);

			}

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try	{if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try	{if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return mRegCimom ;
	}

	public static Cimom2namespace retrieveCimom2namespace(int mNamespaceId) throws Exception
	{
		final String methodName = "retrieveCimom2namespace" ;
		Cimom2namespace mCimom2namespace = null ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Integer(mNamespaceId));
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"CIM_NAMESPACE_ID" +
					", " +
					"CIMOM_ID" +
					", " +
					"NAMESPACE" +
					", " +
					"UPDATE_TIMESTAMP" +
					" " +
					"FROM " +
					TResCimom2namespaceTable.getTablename() +
					" " +
					"WHERE " +
					"CIM_NAMESPACE_ID" +
					"=" +
					mNamespaceId ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<Integer,Object> mVector = new Hashtable<Integer,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				mCimom2namespace = new Cimom2namespace(
					dbr.getInt(1),
					dbr.getInt(2),
					dbr.getString(3),
					dbr.getTimestamp(4)
					);

			}

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return mCimom2namespace ;
	}

	public static void setFabSwCapability(Hashtable mCIMPropertiesToPersist, String mSList) throws Exception
	{
		final String methodName = "setFabSwCapability" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return ;

		String updateStr = "";
		Object mZoneCap = mCIMPropertiesToPersist.get("zonedbcapacity") ;

		if(mZoneCap!=null)
		{
			updateStr = updateStr + "ZONE_DB_CAPACITY" +
				"=" +
				Long.parseLong((String)mZoneCap) +
				"," ;
		}

		Object mZoneSize = mCIMPropertiesToPersist.get("availablezonedbsize") ;

		if(mZoneSize!=null)
		{
			updateStr = updateStr + "AVAILABLE_ZONE_DB_SIZE" +
				"=" +
				Long.parseLong((String)mZoneSize) +
				"," ;
		}

		Object mZoneNmFmt = mCIMPropertiesToPersist.get("zonenameformat") ;

		if(mZoneNmFmt!=null)
		{
			updateStr = updateStr + "ZONE_NAME_FORMAT" +
				"=" +
				Short.parseShort((String)mZoneNmFmt) +
				"," ;
		}

		Object mZoneMaxLen = mCIMPropertiesToPersist.get("zonenamemaxlen") ;

		if(mZoneMaxLen!=null)
		{
			updateStr = updateStr + "ZONE_NAME_MAX_LEN" +
				"=" +
				Short.parseShort((String)mZoneMaxLen) +
				"," ;
		}

		Object mMaxZone = mCIMPropertiesToPersist.get("maxnumzone") ;

		if(mMaxZone!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONE" +
				"=" +
				Integer.parseInt((String)mMaxZone) +
				"," ;
		}

		Object mMaxZoneAlias = mCIMPropertiesToPersist.get("maxnumzonealiases") ;

		if(mMaxZoneAlias!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONE_ALIAS" +
				"=" +
				Integer.parseInt((String)mMaxZoneAlias) +
				"," ;
		}

		Object mMaxZoneMem = mCIMPropertiesToPersist.get("maxnumzonemembers") ;

		if(mMaxZoneMem!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONE_MEMBERS" +
				"=" +
				Integer.parseInt((String)mMaxZoneMem) +
				"," ;
		}

		Object mMaxZoneSet = mCIMPropertiesToPersist.get("maxnumzonesets") ;

		if(mMaxZoneSet!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONESETS" +
				"=" +
				Integer.parseInt((String)mMaxZoneSet) +
				"," ;
		}

		Object mMaxZonePerZoneSet = mCIMPropertiesToPersist.get("maxnumzonesperzoneset") ;

		if(mMaxZonePerZoneSet!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONES_PER_ZONESET" +
				"=" +
				Integer.parseInt((String)mMaxZonePerZoneSet) +
				"," ;
		}

		Object mSupportedConnectMemTypes = mCIMPropertiesToPersist.get("supportedconnectivitymembertypes") ;

		if(mSupportedConnectMemTypes!=null)
		{
			updateStr = updateStr + "SUPPORTED_CONN_MEM_TYPES" + "='" +
				String.valueOf(mSupportedConnectMemTypes).replace("'", "''") +
				"'," ;
		}

		if(!updateStr.equals(""))
		{
			updateStr = updateStr.substring(0, updateStr.length() - 1) ;

			String updateSQL = "UPDATE " +
				TResFabSwCapabilityDataTable.getTablename() +
				" SET " +
				updateStr +
				" WHERE " +
				"FABSW_CAPABILITY_DATA_ID" +
				" IN (" +
				" SELECT " +
				"FABSW_CAPABILITY_DATA_ID" +
				" FROM " +
				TResCimkeySwitchTable.getTablename() +
				" WHERE " +
				"SWITCH_WWN" +
				" IN (" +
				mSList +
				")" +
				")" ;

			int updateCount = -1 ;
			boolean isUpdate = false ;

			try
			{
				updateCount = ComplexQuery.sqlUpdate(con, updateSQL, null);

				con.commit();
			}

			catch(SQLException e)
			{
				if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
				throw e ;
			}

			finally
			{
				try	{if(con!=null) con.close();}
				catch(Exception e) {}
			}
		}
		else
		{
			try	{con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	public static CimkeySwitch retrieveEmbedCimkeySwitch(String mSwitchWWN) throws Exception
	{
		final String methodName = "retrieveEmbedCimkeySwitch" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		CimkeySwitch mCimkeyswitch = null ;
		String physSwitchWwn = getPhysSwitchWWNofVirtSwitch(mSwitchWWN);
		if(physSwitchWwn != null)
		{
			mSwitchWWN = physSwitchWwn;
		}
		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"CIMKEY_SWITCH_ID" +
					", " +
					"SWITCH_WWN" +
					", " +
					"CIM_NAMESPACE_ID" +
					", " +
					"NAME" +
					", " +
					"NAME_FORMAT" +
					", " +
					"CREATION_CLASS_NAME_ID" +
					", " +
					"FABSW_CAPABILITY_DATA_ID" +
					", " +
					"ACTIVE" +
					", " +
					"OWN_EMBED_CIMOM" +
					" " +
					"FROM " +
					TResCimkeySwitchTable.getTablename() +
					" " +
					"WHERE " +
					"SWITCH_WWN" +
					"='" +
					String.valueOf(mSwitchWWN).replace("'", "''") +
					"' AND " +
					"OWN_EMBED_CIMOM" +
					"=" +
					1 ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<Integer,Object> mVector = new Hashtable<Integer,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				mCimkeyswitch = new CimkeySwitch(
					dbr.getInt(1),
					dbr.getString(2),
					dbr.getInt(3),
					dbr.getString(4),
					dbr.getShort(5),
					dbr.getShort(6),
					dbr.getInt(7),
					dbr.getShort(8),
					dbr.getShort(9)
					);

			}

			if(mCimkeyswitch!=null) mCimkeyswitch.setCreationClassName(Normalizer.CreationClassNameGetName(con, mCimkeyswitch.getCreationClassNameId())) ;

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return mCimkeyswitch ;
	}
	public static ArrayList getVirtualFabricsInFabric(String physFabricWwn) throws Exception
	{
		final String methodName = "getVirtualFabricsInFabric" ;
		ArrayList virtFabWwnList = new ArrayList();

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"FABRIC_WWN" +

					" FROM " +
					TResFabricTable.getTablename() +
					" " +
					"WHERE " +
					"PARENT_FABRIC_WWN" +
					"='" +
					String.valueOf(physFabricWwn).replace("'", "''") +
					"'" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<Integer,Object> mVector = new Hashtable<Integer,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			while(dbr.next())
			{
				virtFabWwnList.add(dbr.getString(1));
			}

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return virtFabWwnList ;
	}
	public static String getPhysSwitchWWNofVirtSwitch(String virtSwitchWwn) throws Exception
	{
		final String methodName = "getPhysSwitchWWNofVirtSwitch" ;
		String physFabWwn = null;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"PARENT_SWITCH_WWN" +

					" FROM " +
					TResSwitchTable.getTablename() +
					" " +
					"WHERE " +
					"SWITCH_WWN" +
					"='" +
					String.valueOf(virtSwitchWwn).replace("'", "''") +
					"'" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<Integer,Object> mVector = new Hashtable<Integer,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				physFabWwn = dbr.getString(1);
			}
			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return physFabWwn ;
	}
}
