/*
 * Links storage volume rows to NSD rows by matching their VPD page 83 data. getSVID finds one
 * volume id for a SCSI id. getNSDsForBackendSS builds a map from volume id to NSD logical disk id
 * for one subsystem. updateBackendSSRelatedNSDs takes a map of that shape and writes each volume
 * id into the matching NSD row, then commits. Each method closes its prepared statement in a
 * finally block.
 */
package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ELASTICDBHelper {
    
    private static final String SELECT_SVID = "select SVID from " + StorageVolume.getTablename()
	    + " where " + "VPD_PAGE83_DATA" + " = ? ";

    /**
     * SQL SUBSTR is 1-based, so starting at position 2 for LENGTH-1 characters drops the NSD
     * value's first character before it is compared. For example, "xabc" (length 4) becomes "abc".
     */
    private static final String SELECT_NSD_FOR_VPDPAGE83 = " SELECT VOL.SVID, NSD.LOGICAL_DISK_ID FROM "
	    + " T_RES_STORAGE_VOLUME VOL, "
	    + " T_RES_SONAS_NSD NSD "
	    + " WHERE SUBSTR(NSD.VPD_PAGE83_DATA, 2,(LENGTH(NSD.VPD_PAGE83_DATA)-1)) = VOL.VPD_PAGE83_DATA "
	    + " AND VOL.SUBSYSTEM_ID = ? ";
	
    private static final String UPDATE_SVID = "UPDATE T_RES_SONAS_NSD as NSD set NSD.SVID = ? WHERE LOGICAL_DISK_ID = ?";


    /***
     * Returns the SVID of the storage volume whose VPD page 83 data matches
     * the given SCSI id (without its first character), or -1 if none is found.
     * 
     * @param pConn
     * @param scsiId
     * @return
     * @throws SQLException
     */
    public static int getSVID(DBConnection pConn, String scsiId) throws SQLException  {
	int svID = -1;
	if(scsiId ==null || scsiId.isEmpty() || scsiId.length() == 0){
	    return svID;
	}
	// The input is lowercased and its first character is dropped, in the same way the NSD join
	// strips its value, so "Xabc" is looked up as "abc".
	String vpDpage83id =  scsiId.toLowerCase().substring(1);
	DBPreparedStatement ps = null;
	DBResultSet rs = null;
	try {
	    ps = pConn.prepareStatement(SELECT_SVID);
	    ps.setString(1, vpDpage83id);
	    rs = ps.executeQuery();
	    // Only the first matching row is read; with no match the result stays -1.
	    if (rs.next()) {
		svID = rs.getInt(1);
	    }
	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	}
	return svID;
    }
    
    
    /**
     * GET associates between backend VolumeIds and NSD logical disks corresponding to the backend VPD pages 83 data
     * 
     * @param pConn
     * @param ssId
     * @return
     * @throws SQLException
     */
    public static HashMap<Integer, Integer> getNSDsForBackendSS(DBConnection pConn, int ssId) throws SQLException  {

    	/** <svID,NSDID>*/
    	HashMap<Integer,Integer> volIdMap = new HashMap<>();
	
	// Subsystem ids below 1 return the empty map without touching the database.
	if(ssId < 1){
	    return volIdMap;
	}
	
	DBPreparedStatement ps = null;
	DBResultSet rs = null;

	// A null connection is replaced by one from ServiceUtils, which this method closes when done.
	boolean ownConn = false;
	if(pConn == null){
		pConn = ServiceUtils.getConnection();
		ownConn = true;
	}
	
	try {
	    ps = pConn.prepareStatement(SELECT_NSD_FOR_VPDPAGE83);
	    ps.setInt(1, ssId);
	    rs = ps.executeQuery();
	    while (rs.next()) {
	    	Integer svID = rs.getInt(1);
	    	Integer nsdID = rs.getInt(2);
	    	// If two rows share a volume id, the later row's NSD id replaces the earlier one.
	    	volIdMap.put(svID, nsdID);	    
	    }
	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	    if (ownConn) {
		try {
		    pConn.close();
		} catch (Exception ignore) {
		}
	    }
	}
	return volIdMap;
    }

    public static void updateBackendSSRelatedNSDs(DBConnection pConn,
	    HashMap<Integer, Integer> volIdMap) throws SQLException {

	String method = "updateBackendSSRelatedNSDs";
	LogTraceHelper mLTH = LogTraceHelper.entry(
		ELASTICDBHelper.class, method, null);

	// These hold the pair being processed, so the catch block can name it in its error message.
	int svId = 0;
	int logicalDiskId = 0;
	
	DBPreparedStatement updateStmt = null; 
	
	// The statement is prepared once and reused for every entry, with fresh parameters each time.
	updateStmt = pConn.prepareStatement(UPDATE_SVID);
	try {
	    for (java.util.Map.Entry<Integer, Integer> keyPair : volIdMap
		    .entrySet()) {
		svId = keyPair.getKey();
		logicalDiskId = keyPair.getValue();
		updateStmt.setInt(1, svId);
		updateStmt.setInt(2, logicalDiskId);
		int result = updateStmt.executeUpdate();
		// Zero rows means no NSD has this logical disk id; a warning is logged and the loop goes
		// on.
		if(result == 0){
		    String pMsg = "NSD disk " + logicalDiskId
			    + " was not updated with Volume Id " + svId;
		    
		   mLTH.traceWarning(pMsg);
		}

	    }
	    // The commit runs only after every update succeeds. An SQLException skips it, is logged
	    // with the current pair, and is not passed on to the caller.
	    pConn.commit();
	} 
	// no exception to be thrown
	catch (SQLException e) {
		String pMsg = "NSD disk " + logicalDiskId
				+ " was not updated with Volume Id " + svId;
		mLTH.traceError(pMsg, e);
	}
	finally {
		if (updateStmt != null) {
		    try {
		    	updateStmt.close();
		    } catch (Exception ignored) {
		    }
		}
		mLTH.exit(null);
	    }
	
	
    }
}
