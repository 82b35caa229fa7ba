package com.ibm.tpc.smac.serviceclass;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.tables.TSmacObjectDuTable;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class represents the base class for a typical Object service class.
 */
public class SMACObjectServiceClassBase extends SMACServiceClassBase {


	/**
	 * Constructor for a typical Object service class.
	 * @param pServiceClassName the service class name 
	 * @param pServiceClassID the service class ID
	 * @param pServiceClassRecipes The Recipe elements for the SC 
	 * @param pDefaultServiceClass true if this system service class
	 * @param pServiceClassRestrictions the service class restrictions in the SC  
	 * @param pServiceClassTags the tags in the SC
	 * @param pServiceClassAdvancedProps the advanced properties of the SC
	 */
	public SMACObjectServiceClassBase(String pServiceClassName,
			int pServiceClassID,
			List<ISMACServiceClassRecipe> pServiceClassRecipes,
			boolean pDefaultServiceClass, Set<Integer> pServiceClassRestrictions,
			Set<String> pServiceClassTags, Properties pServiceClassAdvancedProps) {
		super(pServiceClassName, pServiceClassID, pServiceClassRecipes,
				pDefaultServiceClass, ISMACDeliveryUnit.DUType.OBJECT, pServiceClassRestrictions,
				pServiceClassTags, pServiceClassAdvancedProps, SMACDUResource.DUResourceType.OBJECT_CONTAINER);
	}



	/**
	 * Constructor for a typical Object service class, starting from a DB SC entry
	 * @param serviceClass the service class object (DB table entry) 
	 * @param pServiceClassRecipes The Recipe elements for the SC 
	 * @param pServiceClassRestrictions the service class restrictions in the SC  
	 * @param pServiceClassTags the tags in the SC
	 * @param pServiceClassAdvancedProps the advanced properties of the SC 
	 */
	public SMACObjectServiceClassBase(ServiceClass serviceClass, List<ISMACServiceClassRecipe> pServiceClassRecipes,
			Set<Integer> pServiceClassRestrictions,
			Set<String> pServiceClassTags, Properties pServiceClassAdvancedProps) {
		super(serviceClass, pServiceClassRecipes, pServiceClassRestrictions, pServiceClassTags, pServiceClassAdvancedProps, SMACDUResource.DUResourceType.OBJECT_CONTAINER);
	}


	@Override 
	protected void addDefaultResources(Map<Integer, List<Integer>> pInclusionMap,
			Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pResourceList) {
		// This only traces entry. Object service classes add no default resources, so all three
		// maps and lists are left unchanged.
		LogTraceHelper.entry(this, "addDefaultResources", new Object[] {pInclusionMap, pExclusionMap, pResourceList});
	}


	@Override
	protected  SMACCPResource getSubsystem(SMACDUResource pDUResource) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubsystem", new Object[] {pDUResource});

		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;	
		DBResultSet mRes = null;
		SMACCPResource mSmacCPResource = null;
		NasFileset.NasFilesetCursor mNFSC = null;
		NasFileset mNFS = null; 

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			// Three resource types are handled: an object container is looked up in the object DU
			// table, a fileset through its NAS fileset row, and a filesystem through the device
			// personality of its computer. Any other type throws HWN021503E.
			if (pDUResource.getResourceType() == SMACDUResource.DUResourceType.OBJECT_CONTAINER) {

				String sql = "SELECT SUBSYSTEM_ID FROM " +
						TSmacObjectDuTable.getTablename() +
						" WHERE " +
						"DU_ID" +
						" = ?";
				mStmt = mDBCon.prepareStatement(sql);
				mStmt.setInt(1, pDUResource.getResourceId());
				mRes = mStmt.executeQuery();
				// Only the first row is read. If no row matches the DU id, the method returns null
				// instead of throwing.
				if (mRes.next()) {
					mSmacCPResource = 
							new SMACCPResource(mRes.getInt("SUBSYSTEM_ID"), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
				}
				// The result set and statement are closed here so the other branches start with
				// nothing open. The finally block closes them again; closing an already closed
				// JDBC object has no effect.
				mRes.close();
				mStmt.close();

			} else if (pDUResource.getResourceType() == SMACDUResource.DUResourceType.FILESET) {
				Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
				where.put(NasFileset.getColumnInfo("NAS_FILESET_ID"), pDUResource.getResourceId());
				mNFSC = NasFileset.getCursor(mDBCon, where, null );
				// A fileset id with no matching row leaves mNFS null, so null is returned.
				if( mNFSC.next() )
					mNFS = mNFSC.getObject();
				mNFSC.close();
				if( mNFS != null )
					mSmacCPResource = 
						new SMACCPResource(mNFS.getSubsystemId(), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
			} else if (pDUResource.getResourceType() == SMACDUResource.DUResourceType.FILESYSTEM) {

				// The join goes through the shared COMPUTER_ID. If a computer has several device
				// personality rows, only the subsystem from the first row returned is used.
				String sql = "SELECT dp." + "SUBSYSTEM_ID" + " FROM " +
						Filesystem.getTablename() + " AS fs, " +
						DevicePersonality.getTablename() + " AS dp " + 
						"WHERE fs." + "COMPUTER_ID" + " = dp." + "COMPUTER_ID" +
						" AND fs." + "FILESYSTEM_ID" + " = ?";

				mStmt = mDBCon.prepareStatement(sql);
				mStmt.setInt(1, pDUResource.getResourceId());
				mRes = mStmt.executeQuery();
				if (mRes.next()) {

					mSmacCPResource = 
							new SMACCPResource(mRes.getInt("SUBSYSTEM_ID"), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
				}
				mRes.close();
				mStmt.close();

			} else {
				mLTH.traceError("Unable to get subsystem due to wrong resource type", null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);

			}

		} catch (SQLException pExc) {
			mLTH.traceError("Unable to query subsystem id for resource id "
					+ pDUResource.getResourceId() + " of resource type " + pDUResource.getResourceType() 
					+ ".", pExc);
			// Every SQLException is rethrown as HWN021802E, after tracing the resource id and
			// type, so callers never see a raw SQLException.
			throw DiskMessageHelper.getTPCServerException("HWN021802E", pExc.getMessage(), pExc, mLTH);
		} finally {
			try {
				if (mRes != null) mRes.close();
			} catch (SQLException pExc) {
				mLTH.traceWarning("Unable to close result set properly: " + pExc.getMessage());
			}
			try {
				if (mStmt != null) mStmt.close();
			} catch (SQLException pExc) {
				mLTH.traceWarning("Unable to close prepared statement properly: " + pExc.getMessage());
			}
			try {
				// The connection is closed last, after the result set and statement that were
				// opened on it; each close has its own try so that one failure does not leave the
				// later resources open.
				if (mDBCon != null) mDBCon.close();
			} catch (SQLException pExc) {
				mLTH.traceWarning("Unable to close connection properly: " + pExc.getMessage());
			}
			mLTH.exit(mSmacCPResource);
		}
		return mSmacCPResource;
	}
}
