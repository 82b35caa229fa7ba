/*
 * Reads the storage system ID and the reported active quorum MDisk and drive IDs from the
 * thread-local attribute cache, then moves the active-quorum flag in the database to match.
 * process parses the three values and runs two passes, each committed on its own or rolled back on
 * SQLException: the first updates T_MDISK and T_RES_STORAGE_EXTENT, the second
 * T_RES_PHYSICAL_VOLUME. When a target is reported, old flags in the system are cleared before the
 * new ones are set. A drive-only report clears all MDisk flags, and an MDisk-only report clears
 * all drive flags. When neither is reported, existing flags are left unchanged.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.DBUtil;
import com.ibm.tpc.infrastructure.database.ICloseable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SVCCLI_QuorumPostProcess  {
	
	protected static String copyright = "Licensed Materials - Property of Example Company\n" + 
            "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92, 5725-U02\n" + 
            "(C)Copyright Example Company 2000, 2022 All Rights Reserved.\n" + 
            "US Government Users Restricted Rights - Use, duplication \n" + 
            "or disclosure restricted by GSA ADP Schedule Contract with Example Company."; 	
	
	private static final String className = SVCCLI_QuorumPostProcess.class.getName();
	
    /**
     * Finds active quorum MDisks in the system whose extent belongs to a device other than the
     * bound one, so the old quorum can be cleared without touching the one about to be set.
     */
    private static final String findPreviousActiveQuorumSQL = 		
    		"SELECT MD.ID from T_MDISK MD join T_RES_STORAGE_EXTENT SE on MD.ID = SE.STORAGE_EXTENT_ID" +
    		" WHERE MD.ACTIVE_QUORUM = 1" +
    		" AND SE.DEVICE_ID != ?" +	
    		" AND SE.SUBSYSTEM_ID = ?";
    
    /**
     * Finds every active quorum MDisk in the system, with no device filter; it is used when the
     * quorum is reported on a drive.
     */
    private static final String findAnyActiveQuorumSQL = 		
    		"SELECT MD.ID from T_MDISK MD join T_RES_STORAGE_EXTENT SE on MD.ID = SE.STORAGE_EXTENT_ID" +
    		" WHERE MD.ACTIVE_QUORUM = 1" +
    		" AND SE.SUBSYSTEM_ID = ?";
    
    /**
     * The single "( ? )" is a template that is rewritten with one marker per ID before preparing;
     * parameter 1 is the new flag value.
     */
    private static final String updateActiveQuorumSQL = 
    		"UPDATE T_MDISK" + 
    		" set ACTIVE_QUORUM = ?" + 
    		" WHERE ID in ( ? )";
    
    private static final String updateStorageExtentSQL = 
    		"UPDATE T_RES_STORAGE_EXTENT" + 
    		" set ACTIVE_QUORUM = ?" +
    		" WHERE STORAGE_EXTENT_ID in ( ? )";
    
    /**
     * Selects the reported device's extent IDs in the system whatever their current flag, so they
     * can all be set to active.
     */
    private static final String findCurrentActiveQuorumSQL = 		
    		"SELECT SE.STORAGE_EXTENT_ID AS ID" +
    		" FROM T_RES_STORAGE_EXTENT SE" +
    		" WHERE SE.DEVICE_ID = ?" +
    		" AND SE.SUBSYSTEM_ID = ?";
    
    /**
     * Clears the drive flag on every physical volume of the system; it runs before the set
     * statement below.
     */
    private static final String clearAnyActiveQuorumDriveSQL = 
    		"UPDATE T_RES_PHYSICAL_VOLUME" + 
    		" set ACTIVE_QUORUM = 0 where ACTIVE_QUORUM = 1" +
    		" AND SUBSYSTEM_ID = ?" ;

    private static final String updateActiveQuorumDriveSQL = 
    		"UPDATE T_RES_PHYSICAL_VOLUME" + 
    		" set ACTIVE_QUORUM = 1 where " +
    		"DEVICE_ID = ?" + 
    		" AND SUBSYSTEM_ID = ?";

    public static void process(DBConnection pConn, ILoggerAndITracer loggerAndTracer) {
    	String methodName = "process"; 
    	
    	// The system ID is read through toString, while the two quorum IDs below are cast to
    	// String.
    	Object ssIDObj = DBAttributeMapper.getThreadLocalCache().get("ref_toplevelsystem_id");
    	String storageSystemId = ssIDObj.toString();
    	
    	String activeQuorumMDiskID = (String)DBAttributeMapper.getThreadLocalCache().get("ref_active_quorum_mdisk_id");
    	String activeQuorumDriveID = (String)DBAttributeMapper.getThreadLocalCache().get("ref_active_quorum_drive_id");
    	
        // Integer.MIN_VALUE marks "not parsed"; a null or empty system ID leaves it unchanged and
        // is rejected below.
        int storageSystemIdInt = Integer.MIN_VALUE;
        int deviceIdInt = Integer.MIN_VALUE;
        int driveIdInt = Integer.MIN_VALUE;
        
        boolean isActiveQuorumMDisk = false;
        boolean isActiveQuorumDrive = false;
        
        try {
        	if (null != storageSystemId && !storageSystemId.isEmpty()) {
        		/* parse int out of the string */
        		storageSystemIdInt = Integer.parseInt(storageSystemId);
        	}
        }
        catch (NumberFormatException nfe) {
        	LogAndTraceManager.getProcessTracer().error(className, methodName, "Invalid string: ", storageSystemId);
        	return;
	    }
        
        if (Integer.MIN_VALUE == storageSystemIdInt) {
        	LogAndTraceManager.getProcessTracer().error(className, methodName, "Invalid storage system id: ", storageSystemId);
        	return;
        }
        
        // A non-numeric MDisk ID is logged and treated as absent rather than ending the method, so
        // the drive handling still runs.
        try {
        	if (null != activeQuorumMDiskID) {
        		if (null != activeQuorumMDiskID && !activeQuorumMDiskID.isEmpty()) {
        			/* parse int out of the string */
        			deviceIdInt = Integer.parseInt(activeQuorumMDiskID);
        			isActiveQuorumMDisk = true;
        		}
        	}
        }
        catch (NumberFormatException nfe) {
        	LogAndTraceManager.getProcessTracer().error(className, methodName, "Invalid device id: ", activeQuorumMDiskID);
        	isActiveQuorumMDisk = false;
	    }
        
        try {
        	if (null != activeQuorumDriveID) {
        		if (null != activeQuorumDriveID && !activeQuorumDriveID.isEmpty()) {
        			/* parse int out of the string */
        			driveIdInt = Integer.parseInt(activeQuorumDriveID);
        			isActiveQuorumDrive = true;
        		}
        	}
        }
        catch (NumberFormatException nfe) {
        	LogAndTraceManager.getProcessTracer().error(className, methodName, "Invalid device id: ", activeQuorumDriveID);
        	isActiveQuorumDrive = false;
	    }        
            
        // Example: MDisk "15" with no drive reported clears the flag on other devices' extents,
        // sets it on device 15's extents and commits; the second pass then clears all drive flags.
        try {
        	if (isActiveQuorumMDisk) {
            	if (Integer.MIN_VALUE == deviceIdInt) {
            		LogAndTraceManager.getProcessTracer().error(className, methodName, "Invalid device id: ", deviceIdInt);
            		return;
            	}
   
            	findAndClearActiveQuorum(pConn, storageSystemIdInt, deviceIdInt);
            	findAndSetActiveQuorum(pConn, storageSystemIdInt, deviceIdInt);
            	pConn.commit();
        	}
        	else if (isActiveQuorumDrive) {
            	findAndClearActiveQuorum(pConn, storageSystemIdInt);
            	pConn.commit();           		
        	}
        	/* else - no quorum disk is getting set at this time so leave any previous state alone */
        }
        catch (SQLException sqle) {
            // The rollback undoes only this pass's uncommitted work, and the method continues to
            // the drive pass.
            loggerAndTracer.error(className, methodName, "Unxpected SQLException - rolling back", sqle);
            
            if (null != pConn) {
                try {
					pConn.rollback();
				} catch (SQLException e) {
					/* unable to rollback - don't do anything for now */
				}
            }
        }
        
        // This pass commits separately, so a failure here leaves the MDisk changes already
        // committed above in place.
        try {
        	if (isActiveQuorumDrive) {
            	if (Integer.MIN_VALUE == driveIdInt) {
            		LogAndTraceManager.getProcessTracer().error(className, methodName, "Invalid device id: ", driveIdInt);
            		return;
            	}
   
            	// Clearing first and then setting leaves only the reported drive flagged within
            	// this system.
            	findAndClearActiveQuorumDrive(pConn, storageSystemIdInt);
            	findAndSetActiveQuorumDrive(pConn, storageSystemIdInt, driveIdInt);
            	pConn.commit();
        	}
        	else if (isActiveQuorumMDisk) {
            	findAndClearActiveQuorumDrive(pConn, storageSystemIdInt);
            	pConn.commit();           		
        	}
        	/* else - no quorum disk is getting set at this time so leave any previous state alone */
        }
        catch (SQLException sqle) {
            loggerAndTracer.error(className, methodName, "Unxpected SQLException - rolling back", sqle);
            
            if (null != pConn) {
                try {
					pConn.rollback();
				} catch (SQLException e) {
					/* unable to rollback - don't do anything for now */
				}
            }
        }
    }
    
    /**
     * Sets the flag to 1 on the system's physical volumes whose DEVICE_ID is the reported drive;
     * if no row matches, nothing changes.
     */
    private static void findAndSetActiveQuorumDrive(DBConnection pConn, int storageSystemIdInt, int driveIdInt) throws SQLException {
        try (DBPreparedStatement stmt = pConn.prepareStatement(updateActiveQuorumDriveSQL)) {
        	stmt.setInt(1, driveIdInt);
            stmt.setInt(2, storageSystemIdInt);
    		stmt.executeUpdate();
        }
    }

    private static void findAndClearActiveQuorumDrive(DBConnection pConn, int storageSystemIdInt) throws SQLException {
        try (DBPreparedStatement stmt = pConn.prepareStatement(clearAnyActiveQuorumDriveSQL)) {
        	stmt.setInt(1, storageSystemIdInt);
    		stmt.executeUpdate();
        }
    }
    
    /**
     * The -1 device ID is ignored because useDeviceId is false, so every active quorum MDisk in
     * the system is cleared.
     */
    private static void findAndClearActiveQuorum(DBConnection pConn, int storageSystemID) throws SQLException {
    	findAndClearActiveQuorum(pConn, storageSystemID, -1, false);
    }
    
    /**
     * Clears active quorum MDisks in the system that do not belong to deviceId.
     */
    private static void findAndClearActiveQuorum(DBConnection pConn, int storageSystemID, int deviceId) throws SQLException {
    	findAndClearActiveQuorum(pConn, storageSystemID, deviceId, true);
    }
    
    /**
     * Collects the matching MDisk IDs, then writes 0 to ACTIVE_QUORUM in both T_MDISK and
     * T_RES_STORAGE_EXTENT through one IN list built from those rows.
     */
    private static void findAndClearActiveQuorum(DBConnection pConn, int storageSystemID, int deviceId, boolean useDeviceId) throws SQLException {
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        
        try {
        	if (useDeviceId) {
            	stmt = pConn.prepareStatement(findPreviousActiveQuorumSQL);
                stmt.setInt(1, deviceId);
                stmt.setInt(2, storageSystemID);        		
        	}
        	else {
            	stmt = pConn.prepareStatement(findAnyActiveQuorumSQL);
                stmt.setInt(1, storageSystemID);              		
        	}

            rs = stmt.executeQuery();
            
            StringBuilder sb = new StringBuilder();
            List<Integer> ids = new ArrayList<Integer>();
            boolean first = true;
            // One marker per row is joined with " , ", so three rows 7, 12 and 30 give "? , ? , ?",
            // and the IDs are kept in that order for binding.
            while (!rs.isAfterLast() && rs.next()) {
                if (!first) {
                	sb.append(" , ");
                }
                else {
                	first = false;
                }
            	sb.append("?");
            	ids.add(rs.getInt("ID"));
            }
            // The query objects are closed here because stmt is reassigned below; the finally
            // block then closes whatever rs and stmt last refer to.
            rs.close();
            stmt.close();
            
            // first is still true only when no row was read, so an empty result issues no update.
            if (!first) {
                // The joined markers are placed into "IN ( ... )" and each ID is bound to its own
                // marker, so the database compares ID against each listed value.
                stmt = pConn.prepareStatement(updateActiveQuorumSQL.replace("( ? )", "( " + sb + " )"));
    			// Parameter 1 is the flag, so the IDs start at index 2: IDs 7, 12 and 30 bind to
    			// indexes 2, 3 and 4.
    			stmt.setShort(1, (short)0);
    			for (int i = 0; i < ids.size(); i++) stmt.setInt(i + 2, ids.get(i));
                stmt.execute();
                stmt.close();
    			
                // The same marker list and IDs are reused because the find query joined MD.ID to
                // STORAGE_EXTENT_ID, so each ID names both the MDisk row and its extent row.
                stmt = pConn.prepareStatement(updateStorageExtentSQL.replace("( ? )", "( " + sb + " )"));
    			stmt.setShort(1, (short)0);
    			for (int i = 0; i < ids.size(); i++) stmt.setInt(i + 2, ids.get(i));
                stmt.execute();
                stmt.close();
            }
        }
        finally {
        	DBUtil.close( new ICloseable[] { rs, stmt } );            	
        }    	
    }
     
    /**
     * Mirrors the clear step but selects the reported device's extents and writes 1 to both
     * tables; when the device has no extents in the system, nothing is updated.
     */
    private static void findAndSetActiveQuorum(DBConnection pConn, int storageSystemIdInt, int deviceIdInt) throws SQLException {
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        
        try {
        	stmt = pConn.prepareStatement(findCurrentActiveQuorumSQL);
            stmt.setInt(1, deviceIdInt);
            stmt.setInt(2, storageSystemIdInt);

            rs = stmt.executeQuery();
            
            StringBuilder sb = new StringBuilder();
            List<Integer> ids = new ArrayList<Integer>();
            boolean first = true;
            while (!rs.isAfterLast() && rs.next()) {
                if (!first) {
                	sb.append(" , ");
                }
                else {
                	first = false;
                }
            	sb.append("?");
            	ids.add(rs.getInt("ID"));
            }
            rs.close();
            stmt.close();

            // With one extent, ID 40, the IN list becomes "( ? )", with 1 bound to index 1 and 40
            // bound to index 2.
            if (!first) {
                stmt = pConn.prepareStatement(updateActiveQuorumSQL.replace("( ? )", "( " + sb + " )"));
    			stmt.setShort(1, (short)1);
    			for (int i = 0; i < ids.size(); i++) stmt.setInt(i + 2, ids.get(i));
                stmt.execute();
                stmt.close();
                
                stmt = pConn.prepareStatement(updateStorageExtentSQL.replace("( ? )", "( " + sb + " )"));
    			stmt.setShort(1, (short)1);
    			for (int i = 0; i < ids.size(); i++) stmt.setInt(i + 2, ids.get(i));
                stmt.execute();
                stmt.close();               
            }
        }
        finally {
        	// Runs even when a query or update throws, so the open result set or statement is
        	// passed to DBUtil.close before the SQLException reaches process.
        	DBUtil.close( new ICloseable[] { rs, stmt } );      	
        }      
    }    
}
