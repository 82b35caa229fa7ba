/*
 * Reads provisioning data from the database: the properties of one volume, the hosts behind a list
 * of initiator WWPNs, and the non-primary copy of a volume. Each public method takes a pooled
 * connection, runs one prepared query, reads the rows into a result and always hands the
 * connection, statement and result set to releaseResources in a finally block. No mutable state is
 * shared between calls; the class holds only constant SQL text and its name for tracing.
 */
package com.ibm.tpc.smac.util;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.util.PortUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProvisioningDBHelper {
    
    private static final String className = ProvisioningDBHelper.class.getName();
    
    /**
     * One parameter, the volume svid. getVolumeData reads columns by position: 2 element name, 3
     * pool id, 5 pool display name, 6 subsystem id, 8 subsystem display name, 9 type, 10 to 12 the
     * flags; columns 1, 4 and 7 are selected but not read.
     */
    private static final String VOLUME_DATA_SQL = 
        " SELECT vol.NAME, vol.ELEMENT_NAME, pool.POOL_ID, pool.NAME, pool.DISPLAY_NAME," +
        " subsys.SUBSYSTEM_ID, subsys.NAME, subsys.DISPLAY_NAME, subsys.TYPE " +
        ", vol.IS_COMPRESSED, vol.IS_ENCRYPTED, vol.IS_SE_VOLUME " +
        " FROM  T_RES_STORAGE_VOLUME vol "+ 
        ", T_RES_STORAGE_POOL pool "+
        ", T_RES_STORAGE_SUBSYSTEM subsys "+
        " WHERE  vol.POOL_ID = pool.POOL_ID" +
        " AND vol.SUBSYSTEM_ID = subsys.SUBSYSTEM_ID" +
        " AND vol.svid = ? ";
    
    /**
     * Ends with an open "IN (", so generateAssignOrUnassignVolumeMappingList must append one
     * placeholder per WWPN and the closing bracket. The outer join keeps hosts without a
     * hypervisor row, and the mapping code treats only a positive HYPERVISOR_ID as a hypervisor.
     */
    private static final String VOLUME_MAPPINGS_FIRST_PART_SQL =
        "select P.NAME, H.COMPUTER_ID" +
        ", H.HOST_NAME, H.OS_TYPE" +
        ", HYP.HYPERVISOR_ID" +
        " from T_RES_PORT P" +
        " join T_VIEW_VHOST2PORT H2P" +
        " on H2P.PORT_ID = P.PORT_ID" +
        " and H2P.PREFIX_ID = 'server:'" +
        " join T_RES_HOST H" +
        " on H2P.HOST_ID = H.COMPUTER_ID" +
        " left outer join T_RES_HYPERVISOR HYP" +
        " on H.COMPUTER_ID = HYP.HYPERVISOR_ID" +
        " where P.NAME IN (";
    

    /**
     * IS_PRIMARY = 0 limits the result to non-primary copies of the given volume.
     */
    private static final String VDISK_COPY_SQL = 
        " SELECT volCopy.VDISK_COPY_ID  " +
        " FROM  T_RES_VDISK_COPY volCopy "+
        " WHERE volCopy.IS_PRIMARY = 0 AND volCopy.SVID = ? ";
    
    
    /**
     * gets a database connection from the connection pool
     * @return a pooled connection
     * @throws SQLException if no connection can be obtained
     */
    private static DBConnection getConnection() throws SQLException {
        return ((DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection());
    }
    
    /**
     * closes result set, prepared statement and connection in every case
     * @param pDBCon the database connection
     * @param pStmt the prepared statement
     * @param pRes the result set
     * @param pLTH the LogTraceHelper
     */
    private static void releaseResources(DBConnection pDBCon, DBPreparedStatement pStmt, DBResultSet pRes, LogTraceHelper pLTH){
        /* close the result set */
        if(pRes != null){
            // Each close sits in its own try, so a failure closing the result set still lets the
            // statement and then the connection be closed. Failures are only traced as warnings,
            // never rethrown, and null arguments are skipped because a caller may fail before
            // assigning them.
            try {
                pRes.close();
            } catch (SQLException e) {
                pLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
            }
        }
        
        /* close the prepared statement */
        if(pStmt != null){
            try {
                pStmt.close();
            } catch (SQLException e) {
                pLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
            }
        }
        
        /* close the connection */
        if(pDBCon != null){
            try {
                pDBCon.close();
            } catch (SQLException e) {
                pLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
        }
    }

    /**
     * Get all relevant Volume properties for provisioning
     * @param volId the id of the volume
     * @return the Volume Object
     */
    public static ProvisioningUserTaskDetails.Volume getVolumeData(int volId) throws InvalidParameterException, TPCServerException{
        
        LogTraceHelper mLTH = LogTraceHelper.entry(className, "getVolumeData", new Object[]{volId});
        
        ProvisioningUserTaskDetails.Volume volumeResult = new ProvisioningUserTaskDetails.Volume();
        // The id is set before the query, so the returned object carries it even though the SQL
        // does not return it.
        volumeResult.setVolID(volId);
        
        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        try{
            mDBCon = getConnection();
            
            mStmt = mDBCon.prepareStatement(VOLUME_DATA_SQL);
            mStmt.setInt(1, volId);
            mRes  = mStmt.executeQuery();
            // Only the first row is used. If there is no row, an InvalidParameterException with
            // code 1 is thrown; it is not an SQLException, so it passes the catch, and the finally
            // block still releases resources.
            if (mRes.next()){
                volumeResult.setVolName(mRes.getString(2));
                volumeResult.setVolPoolID(mRes.getInt(3));
                volumeResult.setVolPoolName(mRes.getString(5));
                volumeResult.setVolSsID(mRes.getInt(6));
                volumeResult.setVolSsName(mRes.getString(8));
                volumeResult.setSsType(mRes.getString(9));
                // The flags are numeric columns; any positive value counts as true, and zero or a
                // negative value as false.
                volumeResult.setCompressed(mRes.getShort(10)>0);
                volumeResult.setEncrypted(mRes.getShort(11)>0);
                volumeResult.setThinProvisioned(mRes.getShort(12)>0);
            }else{
                throw new InvalidParameterException(1, "Volume with volumeId "+volId+"is not known by TPC.");
            }
            
        }catch(SQLException dbe){
            // A database failure is rethrown as the server exception built by DiskMessageHelper
            // for message key HWN021802E, with the SQL message attached.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", dbe.getMessage(), dbe, mLTH);
        }finally{
            releaseResources(mDBCon, mStmt, mRes, mLTH);
        }
        
        // Exit is traced only on the success path; both exception paths leave without it.
        mLTH.exit(volumeResult);
        
        return volumeResult;
    }
    
    /**
     * Retrieve host details of each WWPN, and generate the volume mappings necessary to (un)assign the volume
     * @param hostWWPNs The list of WWPNs of all initiator ports that currently see a volume or should from now on
     * @return List of volume mappings
     */
    public static List<ProvisioningUserTaskDetails.VolumeMapping> generateAssignOrUnassignVolumeMappingList(List<String> hostWWPNs, ProvisioningUserTaskDetails.Volume volume,
            IProvisioningUserTaskDetails.Action action) {

    	LogTraceHelper mLTH = LogTraceHelper.entry(className, "generateAssignOrUnassignVolumeMappingList", null);

    	List<ProvisioningUserTaskDetails.VolumeMapping> volMappings = new ArrayList<ProvisioningUserTaskDetails.VolumeMapping>();

    	// A null or empty list returns an empty list without touching the database, which also
    	// avoids sending "IN (" with no placeholders.
    	if (hostWWPNs == null || hostWWPNs.isEmpty()) {
    		mLTH.exit(null);
    		return volMappings;
    	}

    	DBConnection mDBCon = null;
    	DBPreparedStatement mStmt = null;
    	DBResultSet mRes = null;

    	// Retrieve all hosts
    	HashMap<String, Object[]> wwpn2host = new HashMap<String, Object[]>();
    	try {
    		StringBuilder sql = new StringBuilder(VOLUME_MAPPINGS_FIRST_PART_SQL);
    		// For three WWPNs this appends "?, ?, ?)".
    		for(int i = 0, n = hostWWPNs.size(); i < n; i++) {
    			sql.append("?").append(i < n - 1 ? ", " : ")");
    		}

    		mDBCon = getConnection();
    		mStmt = mDBCon.prepareStatement(sql.toString());
    		for(int i = 0, n = hostWWPNs.size(); i < n; i++) {
    			// WWPNs are normalised with PortUtils.formatPortName here and again in the lookup
    			// below, so the map keys match the names returned by the query.
    			mStmt.setString(i + 1, PortUtils.formatPortName(hostWWPNs.get(i)));
    		}
    		mRes = mStmt.executeQuery();
    		// If two rows return the same port name, the later row overwrites the earlier one in
    		// the map.
    		while(mRes.next()) {
    			String wwpn = mRes.getString(1);
    			short osType = mRes.getShort(4);
    			// Row layout: Integer host id, host name, Short OS type, Boolean hypervisor flag.
    			// The default row below and the casts that follow depend on this order and on
    			// these boxed types.
    			Object[] hostRow = new Object[]{ mRes.getInt(2), mRes.getString(3), osType, mRes.getInt(5) > 0 };
    			// hosts of these OS types are left out of the mapping
    			if(osType != 20 && osType != 22 &&
    					osType != 52 && osType != 33 &&
    					osType != 34) wwpn2host.put(wwpn, hostRow);
    		}
    	}
    	catch (SQLException e) {
    		// The failure is only traced. The method still builds mappings, and any WWPN missing
    		// from the map gets the default host row.
    		mLTH.traceError("Unable to retrive the hosts for WWPNs", e);
    	}
    	finally {
    		releaseResources(mDBCon, mStmt, mRes, mLTH);

    	}

    	// One mapping is created per input WWPN, duplicates included. Unknown WWPNs and hosts of
    	// the excluded OS types still get a mapping, with host id -1, no host name, OS type 0 and
    	// no hypervisor flag.
    	for(String wwpn : hostWWPNs) {
    		Object[] hostRow = wwpn2host.get(PortUtils.formatPortName(wwpn));
    		if (hostRow == null) hostRow = new Object[]{ -1, null, (short) 0, false };    		
    		int hostID = (Integer) hostRow[0];
    		String hostName = (String) hostRow[1];
    		short hostOStype = (Short) hostRow[2];
    		boolean isHypervisor = (Boolean)hostRow[3];

    		//only 1:1 mapping for Provisioning
    		ProvisioningUserTaskDetails.VolumeMapping volMap = null;

    		// Each mapping is new, built for the same volume and given the same action.
    		volMap = new ProvisioningUserTaskDetails.VolumeMapping(volume);
    		volMap.setAction(action);

    		volMap.setHostID(hostID);
    		volMap.setHostName(hostName);
    		volMap.setHostOStype(hostOStype);
    		volMap.setHypervisor(isHypervisor);

    		volMappings.add(volMap);

    		// The list is read back from the fresh mapping and is created if null. The WWPN is
    		// added as the caller gave it, not in its normalised form.
    		List<String> initiators = volMap.getInitiatorPorts();
    		if (initiators == null) {
    			initiators = new ArrayList<String>();
    		}
    		if (!initiators.contains(wwpn)) {
    			initiators.add(wwpn);
    		}
    		volMap.setInitiatorPorts(initiators);
    	}

    	mLTH.exit(null);
    	return volMappings;
    }

    /**
     * retrieves the vdisk copy id of the non-primary copy of a volume
     * @param volId the id of the volume
     * @return the copy id, or -1 if the volume has no non-primary copy
     */
    public static int getVdiskCopyID(int volId){
        LogTraceHelper mLTH = LogTraceHelper.entry(className, "getVdiskCopyID", new Object[]{volId});
        
        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        // -1 is returned when the query finds no non-primary copy.
        int copyID = -1;
        try{
            mDBCon = getConnection();
            
            mStmt = mDBCon.prepareStatement(VDISK_COPY_SQL);
            mStmt.setInt(1, volId);
            mRes  = mStmt.executeQuery();
            // If the volume has several non-primary copies, the id from the first row returned is
            // used.
            if(mRes.next()){
                copyID = mRes.getInt(1);
            }
            
        }catch(SQLException dbe){
            // Database failures become the same HWN021802E server exception as in getVolumeData.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", dbe.getMessage(), dbe, mLTH);
        }finally{
            releaseResources(mDBCon, mStmt, mRes, mLTH);
        }
        
        mLTH.exit(null);
        return copyID;
    }
    

}
