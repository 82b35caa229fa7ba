/*
 * Builds and runs a report query that ties each virtual disk on SVC, HDS and Storwize V7000 or
 * V7000U subsystems to the managed disks holding its extents, their pool, the newest disk history
 * row, and any storage volume behind each managed disk. The rows come back to the GUI as a
 * VDiskToVolume array. getReportData gets the SQL from getSQLText, which splices the vdisk select,
 * optionally narrowed to the selected resources, into the report statement. Each row is copied
 * into a VDiskToVolume by fetchVDiskToVolumeInfo, which also looks up tiering info, and is kept if
 * it passes the column filter.
 */
package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.common.VDiskToVolume;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.TResTieringInfo;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Report accessor whose statement and result set live in fields inherited from RepositoryAccessor,
 * so one instance should run one report at a time.
 */
public class RptVolToBackendVol extends RepositoryAccessor implements GuiDataProvider {

    // statistic type of the most recent disk history row
    private final static String MOST_RECENT = "'" + Integer.toString(3) + "'";
    
    /**
     * Inner select for the virtual disks. The subsystem is named by its user-provided name when
     * that is neither null nor empty, and by its display name otherwise; getSQLText may append an
     * IN clause on VDISKS.SVID after the WHERE.
     */
    private final static String SELECT_VDISKS =
        "SELECT " +
        "CASE WHEN SUBSYSTEMS.USER_PROVIDED_NAME IS NOT NULL AND  SUBSYSTEMS.USER_PROVIDED_NAME NOT IN '' THEN SUBSYSTEMS.USER_PROVIDED_NAME ELSE SUBSYSTEMS.DISPLAY_NAME END   VDISK_SUBSYSTEMNAME, SUBSYSTEMS.TYPE as VDISK_SUBSYSTEMTYPE, " +
        "VDISKS.NAME AS VDISK_LUNNAME, VDISKS.SVID AS VDISK_ID, VDISKS.DISPLAY_NAME as VDISK_NAME, VDISKS.CAPACITY as VDISK_CAPACITY " +
        "FROM T_RES_STORAGE_SUBSYSTEM AS SUBSYSTEMS " +
        "INNER JOIN T_RES_STORAGE_VOLUME AS VDISKS ON (VDISKS.SUBSYSTEM_ID=SUBSYSTEMS.SUBSYSTEM_ID) " +
        "WHERE (SUBSYSTEMS.TYPE='SVC' OR SUBSYSTEMS.TYPE='HDS' OR SUBSYSTEMS.TYPE='Storwize V7000' OR SUBSYSTEMS.TYPE='Storwize V7000U')";
    
    // placeholder in SELECT_REPORT2 that is replaced by the vdisks select
    private static String VIRTUAL_VOLUMES_SELECT_BOOKMARK = "INSERT_VDISKS_SELECT_HERE";
    
    //    Report 2 complete select statement
    private static String SELECT_REPORT2 =
                    "WITH " +
                    "VOLUME2EXTENT(VOLUME_ID, COPY_ID, IS_PRIMARY, STORAGE_EXTENT_ID) AS " +
                    	//if we are in a no copy case
                    	"(SELECT " +
                    	"V2E.VOLUME_ID, " +
                    	"-1 AS COPY_ID, " +
                    	"-1 AS IS_PRIMARY, " +
                    	"STORAGE_EXTENT_ID " +
                    	"FROM T_RES_VOLUME2EXTENT AS V2E " +
                    	"LEFT OUTER JOIN T_RES_VDISK_COPY COPY on COPY.SVID=V2E.VOLUME_ID " +
                    	"WHERE COPY.IS_PRIMARY IS NULL " +
                    	//if we are not in a no copy case
	                    "UNION " +
    	                "SELECT " +
        	            "COPY.SVID AS VOLUME_ID, " +
            	        "COPY.COPY_ID, " +
                	    "COPY.IS_PRIMARY, " +
                    	"C2E.STORAGE_EXTENT_ID " +
    	                "FROM T_RES_VDISK_COPY AS COPY " +
        	            "INNER JOIN T_RES_VDISK_COPY2EXTENT AS C2E ON C2E.VDISK_COPY_ID = COPY.VDISK_COPY_ID " +
            	        ") " +
                    "SELECT " +
                    "VIRTUALVOLUME.VDISK_SUBSYSTEMNAME, " +
                    "VIRTUALVOLUME.VDISK_SUBSYSTEMTYPE,  " +
                    "VIRTUALVOLUME.VDISK_LUNNAME,  " +
                    "VIRTUALVOLUME.VDISK_NAME,  " +
                    "VIRTUALVOLUME.VDISK_ID,  " +
                    "(VIRTUALVOLUME.VDISK_CAPACITY*512)AS VDISK_CAPACITY, " +
                    "MDISKS.DISPLAY_NAME AS MDISK_DISPLAYNAME, " +
                    "(MDISKS_HIST.CAPACITY*512) AS MDISK_CAPACITY,  " +
                    "(MDISKS_HIST.FREE_SPACE*512) AS MDISK_FREESPACE, " +
                    "MDISKGRP.DISPLAY_NAME AS MDISKGROUP_NAME, " +
                    "VOLINFO.VOLUME_DISPLAYNAME AS VOLUME_DISPLAYNAME, " +
                    "CASE WHEN VOLINFO.VOLUME_CAPACITY IS NOT NULL THEN (VOLINFO.VOLUME_CAPACITY*512) ELSE -1 END  VOLUME_CAPACITY, " +
                    " VOLINFO.VOLUME_SUBSYSTEMDISPLAYNAME AS VOLUME_SUBSYSTEMDISPLAYNAME," + 
                    " VOLINFO.VOLUME_SUBSYSTEMTYPE AS VOLUME_SUBSYSTEMTYPE, " + 
                    " CASE WHEN VOLINFO.VOLUME_USED_SPACE IS NOT NULL AND VOLINFO.VOLUME_USED_SPACE >= 0 THEN (VOLINFO.VOLUME_USED_SPACE*512) ELSE -1 END  VOLUME_USED_SPACE, " + 
                    " VDISK_MDISK.COPY_ID AS VDISK_COPY_ID, " + 
                    " VDISK_MDISK.IS_PRIMARY AS VDISK_IS_PRIMARY " +
					" FROM "+
	                " (" + VIRTUAL_VOLUMES_SELECT_BOOKMARK+" )"+ 
                    " AS VIRTUALVOLUME" +
                    " INNER JOIN "+
                    " VOLUME2EXTENT AS VDISK_MDISK "+
					" ON (VIRTUALVOLUME.VDISK_ID=VDISK_MDISK.VOLUME_ID)"+
                    " INNER JOIN  "+ 
                    " T_RES_STORAGE_EXTENT AS MDISKS"+
                    " ON (VDISK_MDISK.STORAGE_EXTENT_ID=MDISKS.STORAGE_EXTENT_ID AND MDISKS.IS_VIRTUAL=1)"+
                    " INNER JOIN "+
                    " T_STAT_DISK_HIST AS MDISKS_HIST"+
                    " ON (MDISKS_HIST.DISK_ID=MDISKS.STORAGE_EXTENT_ID AND MDISKS.IS_VIRTUAL=1 AND" +
					" MDISKS_HIST.STATISTIC_TYPE = " + MOST_RECENT + " )"+		
                    " INNER JOIN  " +
                    " T_RES_STORAGE_POOL AS MDISKGRP ON(MDISKS.POOL_ID=MDISKGRP.POOL_ID)" + 
                    " LEFT OUTER JOIN " +
                    " (" +
                    " SELECT" +
                    " VOLUMES.MDISK_ID AS VOLMDISKID," +
                    " VOLUMES.DISPLAY_NAME AS VOLUME_DISPLAYNAME, " +
                    " VOLUMES.CAPACITY AS VOLUME_CAPACITY, " +
                    " CASE WHEN VOLSUBSYSTEMS.USER_PROVIDED_NAME IS NOT NULL AND  VOLSUBSYSTEMS.USER_PROVIDED_NAME NOT IN '' THEN VOLSUBSYSTEMS.USER_PROVIDED_NAME ELSE VOLSUBSYSTEMS.DISPLAY_NAME END VOLUME_SUBSYSTEMDISPLAYNAME, " +
                    " VOLSUBSYSTEMS.TYPE AS VOLUME_SUBSYSTEMTYPE, " +
                    " VOLUMES.USED_SPACE AS VOLUME_USED_SPACE " +
                    " FROM " +
                    " T_RES_STORAGE_VOLUME AS VOLUMES " +
                    " INNER JOIN " +
                    " T_RES_STORAGE_SUBSYSTEM AS VOLSUBSYSTEMS " +
                    " ON VOLUMES.SUBSYSTEM_ID=VOLSUBSYSTEMS.SUBSYSTEM_ID " +
                    " )AS VOLINFO" +
                    " ON VOLINFO.VOLMDISKID=MDISKS.STORAGE_EXTENT_ID";
     			
    public RptVolToBackendVol(Connection dbc) {
        super(dbc);
        tableName = "t_res_storage_volume";
    }

    /**
     * Returns only the rows that pass the filter. If an SQLException comes before the array is
     * built, sqlError is called and null is returned. An empty result gives a zero-length array.
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException {
    	// Kept as a named constant so the filter test below reads as a comparison with the wanted
    	// outcome.
    	final boolean rowSelected = true;
    	ReportFilter filter = null;

    	VDiskToVolume volume = new VDiskToVolume();
    	// With no column filters, filter stays null and every fetched row is kept.
    	if (grr.columnFilters !=  null) {
    		filter = new ReportFilter(grr, volume);
    	}
    	int counter = 0;
    	
    	ArrayList volList = new ArrayList();
    	VDiskToVolume[] volArray = null;
    	try {
	        // The statement and result set are kept in inherited fields, which the finally block
	        // hands to closeSelect.
	        selectStmt = prepareStmt(getSQLText(grr));
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();    		
		    while (nextResult()) {
		    	counter++;
		        getPhase();
		        VDiskToVolume vol = new VDiskToVolume();
		    	
		        fetchVDiskToVolumeInfo(vol, resultSet);
		        
				// The filter sees the fully populated row, tiering info included, so any column
				// can be tested.
				if (null==filter || filter.isSelected(vol) == rowSelected) {
					volList.add(vol);
				}
		    }
		    volArray = new VDiskToVolume[volList.size()];
		    // Passing a typed array makes toArray return VDiskToVolume[] rather than Object[], so
		    // the cast holds.
		    volArray = (VDiskToVolume[])volList.toArray(volArray);
	
    	} catch (SQLException e) {
		    stmtType = 0;
		    sqlError(e);
		    return volArray;
    	} finally {
    		// Runs on success and after the catch block returns, so the statement is closed in
    		// both cases.
    		close(this);
    	}
    	return volArray;
    }
    

    /**
     * Copies one result row into vol by column alias. Sizes are already in bytes because the query
     * multiplies by 512. VOLUME_CAPACITY and VOLUME_USED_SPACE are -1 when no backing volume
     * matched, and used space is also -1 when it is negative. On SQLException the fields set so
     * far stay filled, and the caller still filters and keeps the object.
     */
    private void fetchVDiskToVolumeInfo(VDiskToVolume vol, ResultSet rs) throws GeneralException {
        try {
        	vol.vv_id       	   = rs.getInt("VDISK_ID");
        	vol.vv_capacity 	   = rs.getLong("VDISK_CAPACITY");
        	vol.vv_lunName  	   = rs.getString("VDISK_LUNNAME");
        	vol.vv_userDefinedName = rs.getString("VDISK_NAME");
        	vol.vv_subsystemName   = rs.getString("VDISK_SUBSYSTEMNAME");
        	vol.vv_subsystemType   = rs.getString("VDISK_SUBSYSTEMTYPE");
        	vol.mg_name  		   = rs.getString("MDISKGROUP_NAME");
        	vol.md_capacity 	   = rs.getLong("MDISK_CAPACITY");
        	vol.md_freeSpace 	   = rs.getLong("MDISK_FREESPACE");
        	vol.md_name  		   = rs.getString("MDISK_DISPLAYNAME");
        	vol.bv_capacity 	   = rs.getLong("VOLUME_CAPACITY");
        	vol.bv_name 		   = rs.getString("VOLUME_DISPLAYNAME");
        	vol.bv_subsystemName   = rs.getString("VOLUME_SUBSYSTEMDISPLAYNAME");
        	vol.bv_subsystemType   = rs.getString("VOLUME_SUBSYSTEMTYPE");
        	vol.bv_realCapacity	   = rs.getLong("VOLUME_USED_SPACE");
        	// Copy id and primary flag are -1 for vdisks that have no copy record, as produced by
        	// the first branch of the VOLUME2EXTENT union.
        	vol.vd_copyId          = rs.getInt("VDISK_COPY_ID");
        	vol.vd_isPrimaryCopy   = rs.getInt("VDISK_IS_PRIMARY");
        	
        	// A new tiering accessor is built on the same connection for every row, so each report
        	// row costs one extra lookup.
        	TResTieringInfo accessorTI = new TResTieringInfo(dbc);
        	TieringInfo ti = accessorTI.getTieringInfo(0, vol.vv_id);
        	// When no tiering info is found, vd_tieringInfo keeps whatever value VDiskToVolume
        	// gives it by default.
        	if (null != ti) {
        		vol.vd_tieringInfo = ti;
        	}
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
            return;         
        }
    }
    
    /**
     * Swallows GeneralException from closeSelect, so a failure while closing in the finally block
     * never replaces the array or exception that getReportData is producing.
     */
    private void close(RepositoryAccessor accessor) {
        try {
            accessor.closeSelect();
        } catch (GeneralException e) {
            return;
        }
    }
    
    /**
     * The report statement uses a VOLUME2EXTENT common table expression. Its first branch maps
     * volumes with no copy record straight to their extents, with COPY_ID and IS_PRIMARY set to
     * -1; its second branch maps each vdisk copy to its extents. The main select joins virtual
     * extents with their most recent history row and their pool, then left-joins any storage
     * volume whose MDISK_ID is that extent.
     */
    private String getSQLText(GuiReportReq grr) throws GeneralException {
    	StringBuffer reportBuffer = new StringBuffer(256);
        reportBuffer.append(SELECT_REPORT2);
    	    	
    	StringBuffer vvBuffer = new StringBuffer(256);
    	vvBuffer.append(SELECT_VDISKS);
        // With no selected resources, no IN clause is appended and every vdisk on the listed
        // subsystem types is reported.
        if (grr.selectedResources != null) {
        	SQLUtil.appendInClause(vvBuffer, "VDISKS.SVID", grr.selectedResources,
                    grr.isResourceInList, true);
        }
        
    	// insert the vdisks select at the VIRTUAL_VOLUMES_SELECT_BOOKMARK placeholder
    	int start = reportBuffer.indexOf(VIRTUAL_VOLUMES_SELECT_BOOKMARK);
    	// The placeholder occurs once in SELECT_REPORT2, so replacing the span from its first
    	// index to index plus its length turns the text into FROM ( SELECT ... ) AS VIRTUALVOLUME.
    	int length = VIRTUAL_VOLUMES_SELECT_BOOKMARK.length();
    	reportBuffer.replace(start, start+length, vvBuffer.toString());
    
        return reportBuffer.toString();
    }
}
