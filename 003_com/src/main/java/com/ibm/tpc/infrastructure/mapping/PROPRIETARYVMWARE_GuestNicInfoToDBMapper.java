package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResIpAddressesTable;
import com.ibm.tpc.vmmgr.collection.object.GuestNicInfo;

import java.sql.SQLException;
import java.util.Hashtable;

public class PROPRIETARYVMWARE_GuestNicInfoToDBMapper extends VMMgrDBAttributeMapper{
	/**
	 * The key is OBJECT_ID, OBJECT_TYPE, IP_ADDRESS and NETWORK_NAME together, so one row is kept
	 * per address per network per object.
	 */
	public PROPRIETARYVMWARE_GuestNicInfoToDBMapper()
	{
		mapperVersion=2;
		ColumnInfo mVmId = TResIpAddressesTable.getColumnInfo("OBJECT_ID");
		mVmId.setIsPrimaryKey();
		ColumnInfo mVmType = TResIpAddressesTable.getColumnInfo("OBJECT_TYPE");
		mVmType.setIsPrimaryKey();

		ColumnInfo mVmIpAddress = TResIpAddressesTable.getColumnInfo("IP_ADDRESS");
		mVmIpAddress.setIsPrimaryKey();
		
		ColumnInfo mVmNetworkName = TResIpAddressesTable.getColumnInfo("NETWORK_NAME");
		mVmNetworkName.setIsPrimaryKey();
		
		MapperInfo mMiVmId = new MapperInfo(mVmId);
		MapperInfo mMiVmType = new MapperInfo(mVmType);
		MapperInfo mMiVmIpAddress = new MapperInfo(mVmIpAddress);
		MapperInfo mMiVmNetworkName = new MapperInfo(mVmNetworkName);
		
		m_htAttribToMapperInfo.put("VM_ID".toLowerCase(),mMiVmId);
		// Keys come from the GuestNicInfo enum names in lower case; renaming an enum constant
		// changes which parameter is read.
		m_htAttribToMapperInfo.put(GuestNicInfo.type.name().toLowerCase(),mMiVmType);
		m_htAttribToMapperInfo.put(GuestNicInfo.ipAddress.name().toLowerCase(),mMiVmIpAddress);
		m_htAttribToMapperInfo.put(GuestNicInfo.networkName.name().toLowerCase(),mMiVmNetworkName);
	}
	

	/**
	 * Handles dataset mapping for GuestNicInfo returned from the SDK API
	 * @param pConn  The connection to use when persisting to the backing store
	 * @param pParams A hashtable with the retrieved values from VMware
	 * @param pScanID The scanId. 
	 * @return Returns a MapperResult object reflecting the outcome of the mapping operation.
	 */
	@Override
	public MapperResult persist(DBConnection pConn,Hashtable pParams,String pScanID) throws SQLException{

		MapperResult mResult =null;
		final String METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
		logEntry(getClass().getName(),METHOD_NAME, new Object[] { pConn, pParams, pScanID });
		try {
			// No defaults are added here; all mapped values must already be present in pParams.
			mResult = super.persist(pConn, pParams, pScanID);
		} finally {
			logExit(getClass().getName(), METHOD_NAME, mResult);
		}
		return mResult;
	}
	
	/**
	 * Registration data for ESX and vCenter.
	 */
	
	public static RegistrationData[] getRegistrationData() {
	    // Registers the same mapper for both ESX hosts and vCenter sources.
	    RegistrationData[] regData = new RegistrationData[2];
	    regData[0] = new RegistrationData("GuestNicInfo", "VMware, Inc.","esx","3.5u5");
	    regData[1] = new RegistrationData("GuestNicInfo", "VMware, Inc.","VC","2.5u5");
	    return regData;
	}
}
