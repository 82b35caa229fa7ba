/*
 * Builds the data for the disk reports requested from the GUI. One four-part union query gathers
 * rows for host-attached disks, subsystem disks, virtual subsystem extents and host volume-group
 * logical disks, and a suffix chosen by report subtype adds filtering and ordering. getReportData
 * first loads the virtualized mdisk list with its own query. It then runs the main query and turns
 * each row into a Share → DevAccess → Disk → DiskHistory object graph. Rows that repeat a resource
 * ID are resolved, and rows are dropped by the column filter or by mdisk exclusion; the linked
 * list that remains becomes an array. Both queries share the inherited selectStmt, resultSet and
 * colIndex fields, so the mdisk query must finish and close its statement before the main one is
 * prepared.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResVendorModel;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 Disk report accessor.

 @see RepositoryAccess
 */
public class RptDisk extends RepositoryAccess implements GuiDataProvider {


	/**
	 Constructor which specifies database connection instance variable.

	 @param dbc The database connection object.
	 */
	public RptDisk(Connection dbc) {
		// The base class keeps the connection in dbc, which every helper accessor created below
		// (vendor/model, tiering, asset history) is given.
		super(dbc);

		if (TraceLogger.enableTrace) TraceLogger.entry(RptDisk.class.getName(), "RptDisk", "dbc");

		// Sets the inherited tableName field to the physical volume table.
		tableName = "t_res_physical_volume";

		if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "RptDisk");
	}

	/**
	 * Timing fields for the trace log. The *Start fields hold a timestamp, and the *Total fields
	 * are only ever added to, so they sum over every call made on the same instance.
	 */
	private   long countTimeReportStart = 0;
	private   long countTimeFilterStart = 0;
	private   long countTimeFilterTotal = 0;
	private   long countTimeInitFilterStart = 0;
	private   long countTimeInitFilterTotal = 0;
	private   long countTimeInFilterStart = 0;
	private   long countTimeInFilterTotal = 0;


	/**
	 SELECT statement to obtain data for disk report(s).
	 */

	private static final String SELECT =
    " select sh.computer_id as cmpID, sh.resource_id as resID, sh.resource_type, sh.scan_time, sh.removed_time as remove_time, " +
    "sh.path, da.controller_id, da.device_id, da.target, da.lun, da.path, " +
    "dev.physical_volume_id, dev.vendor_id, dev.model_id, dev.serial_number, dev.firmware_rev, dev.manufacture_date, " +
    "dev.use_count, dev.device_type, dev.unsupported_model, dev.flags, dev.removable_medium, dev.multi_port, " +
    "dev.discovered_time, dev.subsystem_serial_number, " +
    "dsk.disk_id, dsk.heads, dsk.cylinders, dsk.rpm, dsk.sector_size, dsk.sectors_avg_track, dsk.sectors_outr_track, " +
    "dsk.sectors_innr_track, dsk.logical_block_size, dsk.minutes_powered_on, dsk.write_protected, dsk.write_cache_enable, " +
    "dsk.read_cache_disable, dsk.auto_write_realloc, dsk.auto_read_realloc, dsk.no_error_recovery, dsk.failure_predicted, " +
    "dsk.capacity, dsk.spare_blocks, dsk.volgroup_id, dsk.desired_awre, dsk.desired_arre, dsk.desired_noerrrcvry, " +
    "dsk.disk_identity, " +
    "dkh.disk_id, dkh.statistic_time, dkh.statistic_type, dkh.primary_defects, dkh.grown_defects, dkh.recovrd_wrt_errs, dkh.unrecovrd_wrt_errs, " +
    "dkh.bytes_written, dkh.recovrd_rd_errs, dkh.unrecovrd_rd_errs, dkh.bytes_read, dkh.recovrd_vfy_errs, dkh.unrecovrd_vfy_errs, " +
    "dkh.non_medium_errs, dkh.free_space, dkh.temperature, " +
    "cmp.os_type, cmp.host_url, " +
    VMWareRptUtilities.isVirtualQuery("cmp.computer_id") + ", " +
    "case when dev.detectable is not null " +
    " then dev.detectable else 999 end detectable, " +
    " sh.removed_time, " + 0 + ", dev.storage_system_type " +
    
    " from t_res_share sh, t_res_dev_access da, t_res_physical_volume dev," +
    " t_stat_disk dsk, t_stat_disk_hist dkh, t_res_host cmp" +
    ", t_res_controller con" +
    " where sh.resource_type = " + 10 +
    " and sh.resource_id = da.device_id" +
    " and sh.resource_id = dev.physical_volume_id" +
    " and sh.resource_id = dsk.disk_id" +
    " and sh.resource_id = dkh.disk_id" +
    " and sh.computer_id = cmp.computer_id" +
    " and dkh.statistic_type = '" + 3 + "'" +
    " and dsk.logical_disk_id < 0" +
    " and con.controller_id = da.controller_id and con.computer_id = cmp.computer_id" +
    " and cmp.os_type not in (" + 46 + ", " +  47 + ", " + 48 + ", " + 49 + ", " + 50 + ", " + 51 + ")" +
    
    //non agent managed subsystems

     " union " +
    " select dev.subsystem_id as cmpID, " +
    "dev.physical_volume_id as resID, 0, dev.update_timestamp, dev.update_timestamp  as remove_time, dev.device_id," +
     " -1, -1, -1, -1, " +
    "dev.display_name as path," +
    " dev.physical_volume_id, dev.vendor_id, dev.model_id, dev.serial_number, dev.firmware_rev,"+
    " dev.manufacture_date, " +
    " dev.use_count, dev.device_type, dev.unsupported_model, dev.flags, dev.removable_medium, dev.multi_port, dev.discovered_time, " +
    " dev.subsystem_serial_number," +
    " dsk.disk_id, dsk.heads, dsk.cylinders, dsk.rpm, dsk.sector_size, dsk.sectors_avg_track, dsk.sectors_outr_track, dsk.sectors_innr_track, " +
    " dsk.logical_block_size, dsk.minutes_powered_on, dsk.write_protected, dsk.write_cache_enable, dsk.read_cache_disable, dsk.auto_write_realloc, " +
    " dsk.auto_read_realloc, dsk.no_error_recovery, dsk.failure_predicted, dsk.capacity, dsk.spare_blocks, dsk.volgroup_id, dsk.desired_awre, " +
    " dsk.desired_arre, dsk.desired_noerrrcvry, dsk.disk_identity, dkh.disk_id, dkh.statistic_time, dkh.statistic_type, dkh.primary_defects, " +
    " dkh.grown_defects, dkh.recovrd_wrt_errs, dkh.unrecovrd_wrt_errs, dkh.bytes_written, dkh.recovrd_rd_errs, dkh.unrecovrd_rd_errs, " +
    " dkh.bytes_read, dkh.recovrd_vfy_errs, dkh.unrecovrd_vfy_errs, dkh.non_medium_errs, dkh.free_space, dkh.temperature, cmp.os_type, " +
    " case when cmp.user_provided_name is not null " +
    " and cmp.user_provided_name not in '' " +
    " then cmp.user_provided_name else cmp.display_name end display_name " +
    ", 0 , dev.detectable as detectable, " +
    "'1969-12-31-16.00.00.000000', 0, " +
    0 + " from t_res_physical_volume dev, " +
    " t_stat_disk dsk, " +
    " t_stat_disk_hist dkh, " +
    " t_res_storage_subsystem cmp " +
    " where dev.physical_volume_id = dsk.disk_id " +
    " and   dsk.disk_id = dkh.disk_id " +
    " and   dev.subsystem_id = cmp.subsystem_id " +
    " and dkh.statistic_type = '" + 3 + "'" +
    
     //virtual storage extents of subsystems
     " union " +
     " select se.subsystem_id as cmpID, " +
     "se.storage_extent_id as resID, 0, se.update_timestamp, se.update_timestamp  as remove_time, se.element_name, -1, -1, -1, -1," +
     " se.element_name, se.storage_extent_id, cmp.vendor_id, cmp.model_id, '', '', se.update_timestamp, -1, -1, " +
     "CAST(NULL AS CHARACTER), 0, CAST(NULL AS CHARACTER), CAST(NULL AS CHARACTER), " +
     " (SELECT MIN(dskhist2.STATISTIC_TIME) FROM T_STAT_DISK_HIST dskhist2 where dskhist2.disk_id=dkh.disk_id), " +
     " ''," +
     " dsk.disk_id, dsk.heads, dsk.cylinders, dsk.rpm, dsk.sector_size, dsk.sectors_avg_track, dsk.sectors_outr_track, dsk.sectors_innr_track, " +
     " dsk.logical_block_size, dsk.minutes_powered_on, dsk.write_protected, dsk.write_cache_enable, dsk.read_cache_disable, dsk.auto_write_realloc, " +
     " dsk.auto_read_realloc, dsk.no_error_recovery, dsk.failure_predicted, dsk.capacity, dsk.spare_blocks, dsk.volgroup_id, dsk.desired_awre, dsk.desired_arre, " +
     " dsk.desired_noerrrcvry, dsk.disk_identity, dkh.disk_id, dkh.statistic_time, dkh.statistic_type, dkh.primary_defects, dkh.grown_defects, " +
     " dkh.recovrd_wrt_errs, dkh.unrecovrd_wrt_errs, dkh.bytes_written, dkh.recovrd_rd_errs, dkh.unrecovrd_rd_errs, dkh.bytes_read, dkh.recovrd_vfy_errs, " +
     " dkh.unrecovrd_vfy_errs, dkh.non_medium_errs, dkh.free_space, dkh.temperature, cmp.os_type, " +
     " case when cmp.user_provided_name is not null " +
     " and cmp.user_provided_name not in '' " +
     " then cmp.user_provided_name else cmp.display_name end display_name " + 
     ", 0 , 1 as detectable, " +
     "'1969-12-31-16.00.00.000000', se.is_virtual " +
     ", " + 26 + " from t_res_storage_extent se, " +
     " t_stat_disk dsk, " +
     " t_stat_disk_hist dkh, " +
     " t_res_storage_subsystem cmp " +
     " where se.storage_extent_id = dsk.disk_id " +
     " and   dsk.disk_id = dkh.disk_id " +
     " and   se.subsystem_id = cmp.subsystem_id " +
     " and se.is_virtual=1 and dkh.statistic_type = '" + 3 + "'" + 

     //logical disks of host volume groups
     " union " +
     " select sh.computer_id as cmpID, sh.resource_id as resID, " + 10 + " , sh.scan_time," +
     " sh.removed_time as remove_time, sh.name," +
     " -1, -1, -1, -1, sh.name," +
     " ld.logical_disk_id, 0, 0, ld.UID," +
     " '', " + "'1969-12-31-16.00.00.000000'" + ", 1," +
     " -1," +
     " CAST(NULL AS CHARACTER), 0, CAST(NULL AS CHARACTER)," +
     " CAST(NULL AS CHARACTER), " +
     " (SELECT MIN(dskhist2.STATISTIC_TIME) FROM T_STAT_DISK_HIST dskhist2 where dskhist2.disk_id=dkh.disk_id), " +
     " '', "+

     " dsk.disk_id, dsk.heads, dsk.cylinders, dsk.rpm, dsk.sector_size," +
     " dsk.sectors_avg_track, dsk.sectors_outr_track," +
     " dsk.sectors_innr_track, dsk.logical_block_size," +
     " dsk.minutes_powered_on, dsk.write_protected," +
     " dsk.write_cache_enable, dsk.read_cache_disable," +
     " dsk.auto_write_realloc, dsk.auto_read_realloc," +
     " dsk.no_error_recovery, dsk.failure_predicted, dsk.capacity," +
     " dsk.spare_blocks, dsk.volgroup_id, dsk.desired_awre," +
     " dsk.desired_arre, dsk.desired_noerrrcvry, dsk.disk_identity," +
     " dkh.disk_id, dkh.statistic_time, dkh.statistic_type," +
     " dkh.primary_defects, dkh.grown_defects, dkh.recovrd_wrt_errs," +
     " dkh.unrecovrd_wrt_errs, dkh.bytes_written, dkh.recovrd_rd_errs," +
     " dkh.unrecovrd_rd_errs, dkh.bytes_read, dkh.recovrd_vfy_errs," +
     " dkh.unrecovrd_vfy_errs, dkh.non_medium_errs, dkh.free_space," +
     " dkh.temperature," +

    				 " cmp.os_type, cmp.host_url" +
                     ", " + VMWareRptUtilities.isVirtualQuery("cmp.computer_id") + ", " +
    " case when ld.detectable is not null " +
    " then ld.detectable else 999 end detectable, " +
    " sh.removed_time, " + 0 + ", " + 0 +

     " from t_res_share sh, t_res_logical_disk ld, " +
     " t_stat_disk dsk, " +
     " t_stat_disk_hist dkh, " +
     " t_res_host cmp, " +
     " t_res_volgroup vg " +
     " where sh.resource_id = ld.logical_disk_id and ld.logical_disk_id = dsk.disk_id " +
     " and   dsk.disk_id = dkh.disk_id " +
     " and ld.volgroup_id = vg.volgroup_id and vg.computer_id = cmp.computer_id  " +
     " and dkh.statistic_type = '" + 3 + "'" +
     " and ld.logical_disk_type = '" + "N" +"'" ;



	/**
	 Super SELECT used to get the data for disk report(s).
	 */

	private static final String SUPER_SELECT = " select * from (" + SELECT + ") as dkh ";


	/**
	 * Pairs of (svid, mdisk_id) for storage volumes with a positive mdisk_id;
	 * getMDisksWithCommonStorage turns them into the exclusion list.
	 */
	private static final String SELECT_VIRTUALIZED_MDISKS="select svid, mdisk_id from t_res_storage_volume where mdisk_id > 0";

	//
	//	Disk report Order By extensions
	//

	private static final String ORDER_BY        = " order by  cmpID, resID";
	/**
	 * The suffixes are appended after SUPER_SELECT, so dkh here is the alias of the whole union,
	 * not the history table inside it. The column names it can see are those given by the union's
	 * first branch.
	 */
	private static final String FREESPACE       = " where dkh.free_space >= 0 order by free_space desc";
	private static final String PRIMARY_DEFECTS = " where dkh.primary_defects  > 0 order by primary_defects desc";
	private static final String GROWN_DEFECTS = " where dkh.grown_defects > 0 order by grown_defects desc";
	/**
	 * Orders by result column position 64, not by name, so inserting or removing a column before
	 * that position in every union branch changes the sort key.
	 */
	private static final String RECOVERED_ERR = " where (dkh.recovrd_wrt_errs > 0 or dkh.recovrd_rd_errs  > 0 or dkh.recovrd_vfy_errs > 0 ) order by 64 desc";
	/**
	 * Orders by result column position 65, with the same position dependency as RECOVERED_ERR.
	 */
	private static final String UNRECOVERED_ERR = " where (dkh.unrecovrd_wrt_errs > 0 or dkh.unrecovrd_rd_errs  > 0 or dkh.unrecovrd_vfy_errs > 0 ) order by 65 desc";
	/**
	 * Only orders the rows and filters none out.
	 */
	private static final String PROBE_TIME    = " order by statistic_time ";
	/**
	 * Orders ascending by result column position 24, again by position rather than name.
	 */
	private static final String DISCOVERED_TIME =" order by 24";

	PreparedStatement selectMirrorsStmt;

	/**
	 Get one disk report.

	 @param grr Parameters which identify the disk report and control server action.

	 @return Data for disk report requested.
	 */

	public Serializable getReportData(GuiReportReq grr) throws GeneralException {
		
		// Start of the overall report timer, which is logged just before the method returns.
		countTimeReportStart = System.currentTimeMillis();

		if (TraceLogger.enableTrace) TraceLogger.entry(RptDisk.class.getName(), "getReportData", "grr");
		//get disk history as asset report
		if( grr.reportSubtype == 28 ){
			// Subtype 28 is handed whole to RptDiskAssetHist. None of the query, de-duplication,
			// filtering or exclusion below runs for it.
			RptDiskAssetHist histRtn = new RptDiskAssetHist( dbc );
			Serializable traceResult = histRtn.getReportData( grr );
		    if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReportData", traceResult); 	
			return traceResult;
		}

		// Sentinel head node: real rows hang off shareList.shNext, so appending and unlinking
		// never need a special case for an empty list.
		Share shareList =  new Share();
		shareList.shNext = null;
		Share share= shareList;
		int totalRows = 0;
		// Stays true when there is no column filter, so in that case only mdisk exclusion can drop
		// a row.
		boolean rowSelected=true;


		countTimeInitFilterStart = System.currentTimeMillis();
		ReportFilter filter=null;
		// A ReportFilter is built only when column filters are present; a null filter means no row
		// is rejected by filtering.
		if (grr.columnFilters!=null) {
			filter = new ReportFilter(grr, share);
		}
		countTimeInitFilterTotal += System.currentTimeMillis()-countTimeInitFilterStart;

		// Runs before the main statement is prepared because both queries use the inherited
		// selectStmt and resultSet, which the helper closes in its finally block.
		Lun commonStorageList = getMDisksWithCommonStorage();

		try {
			// For example, subtype 39 gives " select * from (…) as dkh  where dkh.free_space >= 0
			// order by free_space desc". An unknown subtype throws here, before any statement is
			// prepared.
			String sqlText = SUPER_SELECT + getReport(grr);

			selectStmt = prepareStmt(sqlText);

			stmtPhase = 3;

			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			// curr is the tail of the kept list, starting at the sentinel, so each append costs
			// constant time.
			Share curr = shareList;
			// share is the buffer for the current row. It is replaced only when the row is kept; a
			// skipped row leaves it to be overwritten by the next one.
			share = new Share();
			while (nextResult()) {
				// The typed getters read columns in order starting at colIndex, so it is reset to
				// the first column for every row.
				colIndex=1;
				share.shComputerID = getInt(resultSet);
				share.shResourceID = getInt(resultSet);

				// Linear scan of the kept list for an entry with the same resource ID, with prev
				// trailing one node behind for unlinking. Cost grows with the square of the kept
				// row count.
				Share finder = shareList.shNext;
				Share prev   = shareList;
				while (finder != null && finder.shResourceID != share.shResourceID) {
					finder = finder.shNext;
					prev   = prev.shNext;
				}
				// A duplicate resource ID keeps only one row. The new row is read by column name
				// here, so the positional colIndex is not moved.
				if (finder != null && finder.shResourceID == share.shResourceID) {
					Timestamp ts = resultSet.getTimestamp("remove_time");
					// A null removal time counts as 0, which is never later than an existing
					// entry's time.
					long newRemovedTime = ts == null ? 0 : ts.getTime();
					short isDetectable = resultSet.getShort("detectable");
					Disk currentDisk=(Disk)((DevAccess)finder.shResource).daDevice;
					boolean currentDetectable= currentDisk.dskDetectable; 	
					boolean newDetectable;
					
	                // 999 is what the query returns when the detectable column is null;
	                // detectability is then derived from the removal time.
	                if (isDetectable==999) newDetectable=Constants.isFSLVDetectable(newRemovedTime);
	                else newDetectable=isDetectable>0;

					// The new row is dropped only if it is not detectable and either the kept
					// entry is detectable or the new removal time is not later. For example, kept
					// time 5000 and new 4000 drops the new row, while new 6000 replaces the kept
					// entry. A detectable new row always replaces it.
					if (!newDetectable && (currentDetectable || newRemovedTime <= finder.shRemovedTime)) continue;
					// Unlinks the kept entry so that this row can take its place if it passes the
					// filter and exclusion checks below.
					prev.shNext = finder.shNext;
					finder.shNext = null;
					// If the removed entry was the tail, the tail moves back to prev (the sentinel
					// when it was the only entry), so the next append stays attached to the list.
					if (finder == curr) curr = prev;
					// Keeps totalRows equal to the list length, which packUpShares relies on.
					totalRows--;
				}
				DevAccess devAccess = new DevAccess();
				share.shResource = devAccess;
				Disk disk = new Disk();
				devAccess.daDevice = disk;
				DiskHistory diskHist = new DiskHistory();
				disk.dskHistory = diskHist;
				// Reading continues at column 3, in the column order shared by all four union
				// branches.
				share.shResourceType         = getShort(resultSet);
				share.shScanTime             = getTimestamp(resultSet);
				share.shRemovedTime          = getTimestamp(resultSet);
				share.shPath                 =  getString(resultSet);
				devAccess.daControllerID     = getInt(resultSet);
				devAccess.daDeviceID         = getInt(resultSet);
				devAccess.daNewTarget        = getInt(resultSet);
				devAccess.daNewLUN           = getInt(resultSet);
				devAccess.daPath             = getString(resultSet);
				disk.devID                   = getInt(resultSet);
				// A vendor/model accessor is created per row and turns the numeric vendor and
				// model IDs into names.
				TResVendorModel vmAccessor= new TResVendorModel(dbc);
				short vendor_id = getShort(resultSet);          // vendor id converted to vendor name
				String vendor=vmAccessor.getVendorName(vendor_id);
				disk.devManufacturer         = vendor;
				String model = vmAccessor.getModelName (getShort(resultSet)); // model id converted to model name
				disk.devModel 			     = model;

				disk.devSerialNumber         = getString(resultSet);
				disk.devFirmwareRev          = getString(resultSet);
				disk.devManufactureDate      = getTimestamp(resultSet);
				disk.devUseCount             = getShort(resultSet);
				disk.devType                 = getShort(resultSet);
				disk.devUnsupportedModel     = getBoolean(resultSet);
				disk.devFlags                = getShort(resultSet);
				disk.devRemovableMedium      = getBoolean(resultSet);
				disk.devMultiPort            = getBoolean(resultSet);
				disk.devDiscoveredTime       = getTimestamp(resultSet);
				disk.devSubsystemSerialNumber= getString(resultSet);
				// Reads the disk_id column into devID again. Every union branch joins this column
				// as equal to the earlier ID column, so the value does not change.
				disk.devID                   = getInt(resultSet);
				disk.dskHeads                = getInt(resultSet);
				disk.dskCylinders            = getInt(resultSet);
				disk.dskRPM                  = getInt(resultSet);
				disk.dskSectorSize           = getInt(resultSet);
				disk.dskSectorsPerAvgTrack   = getInt(resultSet);
				disk.dskSectorsPerOuterTrack = getInt(resultSet);
				disk.dskSectorsPerInnerTrack = getInt(resultSet);
				disk.dskLogicalBlockSize     = getInt(resultSet);
				disk.dskMinutesPoweredOn     = getInt(resultSet);
				disk.dskWriteProtected       = getBoolean(resultSet);
				disk.dskWriteCacheEnabled    = getBoolean(resultSet);
				disk.dskReadCacheDisabled    = getBoolean(resultSet);
				disk.dskAutoWriteRealloc     = getBoolean(resultSet);
				disk.dskAutoReadRealloc      = getBoolean(resultSet);
				disk.dskNoErrorRecovery      = getBoolean(resultSet);
				disk.dskFailurePredicted     = getBoolean(resultSet);
				disk.dskCapacity             = getLong(resultSet);
				disk.dskSpareBlocks          = getInt(resultSet);
				disk.dskVolgroupID           = getInt(resultSet);
				disk.dskDesiredAWRE          = getByte(resultSet);
				disk.dskDesiredARRE          = getByte(resultSet);
				disk.dskDesiredNoErrRcvry    = getByte(resultSet);
				disk.dskIdentity             = getByte(resultSet);
                
				//tiering info for the disk
				TResTieringInfo accessorTI = new TResTieringInfo(dbc);
				// Tiering lookup keyed by computer (or subsystem) ID and device ID. When it
				// returns null, disk.dskTieringInfo keeps the value Disk was created with.
				TieringInfo ti = accessorTI.getTieringInfo(share.shComputerID, disk.devID);				
				if(null != ti) {
					disk.dskTieringInfo=ti;
				}
				
				
				
				// History columns, in the same order as the dkh list of every union branch.
				diskHist.dkhDiskID               = getInt(resultSet);
				diskHist.dkhTimestamp            = getTimestamp(resultSet);
				diskHist.dkhType                 = getByte(resultSet);
				diskHist.dkhPrimaryDefects       = getInt(resultSet);
				diskHist.dkhGrownDefects         = getInt(resultSet);
				diskHist.dkhRecoveredWriteErrors = getInt(resultSet);
				diskHist.dkhUnrecoveredWriteErrors = getInt(resultSet);
				// Byte counters are read as doubles and cast to long, which drops any fraction.
				diskHist.dkhBytesWritten         = (long)getDouble(resultSet);
				diskHist.dkhRecoveredReadErrors  = getInt(resultSet);
				diskHist.dkhUnrecoveredReadErrors  = getInt(resultSet);
				diskHist.dkhBytesRead            = (long)getDouble(resultSet);
				diskHist.dkhRecoveredVerifyErrors = getInt(resultSet);
				diskHist.dkhUnrecoveredVerifyErrors = getInt(resultSet);
				diskHist.dkhNonMediumErrors      = getInt(resultSet);
				diskHist.dkhFreeSpace            = getLong(resultSet);
				diskHist.dkhTemperature          = getShort(resultSet);

				short osType = getShort(resultSet);

				// In this column, subsystem branches carry a display name and host branches carry
				// host_url. For disk arrays and os type 10 the name is kept and the resource type
				// becomes 78, so getComputerNames, which only handles type 10, will not replace
				// it.
				if (Constants.isDiskArray(osType) || osType == 10) {
					//subsystem rows carry the subsystem name in place of the computer name
					share.shComputerName       = getString(resultSet);
					short dskShare = 78; 
					share.shResourceType=dskShare;
				} else if(Constants.isSoNasBox(osType)) {
					// The name is kept but the resource type is left as read, so a type-10 row may
					// still have its name replaced by getComputerNames.
					share.shComputerName = getString(resultSet);
				}  else {
					// Skips the unread name column so the reads that follow stay aligned.
					colIndex++;
				}
				
				// Host branches fill this column from VMWareRptUtilities.isVirtualQuery, and
				// subsystem branches put a literal 0 here. For example, a capacity of 500 becomes
				// -500, and the disk is also marked virtualized below.
				int vmFlag=getInt(resultSet); //if flag value > 0, we will negate the repoprted capacity 
				if (vmFlag>0) disk.dskCapacity*=-1;
				
				// The query turns a null detectable value into 999, except in the subsystem-disk
				// branch, which passes dev.detectable through unchanged.
				short isDetectable = getShort(resultSet);
				
				// Removal time in host branches; in subsystem branches this column is a fixed
				// timestamp literal.
				long timeID = getTimestamp(resultSet);
                if (isDetectable==999) {
            				disk.dskDetectable = Constants.isFSLVDetectable(timeID);
            	} else {
            				disk.dskDetectable= isDetectable>0;
            	}

				
				// Holds se.is_virtual in the extent branch and a literal 0 in the other three
				// branches.
				short isVirtualized = getShort(resultSet);
				if (isVirtualized==1 || vmFlag>0) {
					disk.dskIsVirtualized=true;
				} 
				
				// Holds dev.storage_system_type in the host-disk branch, 26 in the extent branch
				// and 0 in the other two branches.
				short ssType=getShort(resultSet);
				if (Constants.isDiskArray(ssType)) {
				    disk.dskSSMapped=true;
				} else {
				    disk.dskSSMapped=false;
				}
				
				// Names are resolved before isSelected so that the filter sees them; both steps
				// are timed separately for the trace log.
				if (filter!=null) {
					countTimeInFilterStart = System.currentTimeMillis();
					getComputerNames(share);
					countTimeInFilterTotal += System.currentTimeMillis()-countTimeInFilterStart;
					countTimeFilterStart = System.currentTimeMillis();
					rowSelected = filter.isSelected(share);
					countTimeFilterTotal += System.currentTimeMillis()-countTimeFilterStart;
				}
				// Exclusion overrides a passing filter result. Without a filter, rowSelected must
				// be set back to true because an earlier excluded row may have left it false.
				if (isDiskToBeExcluded(disk.devID, commonStorageList)) rowSelected=false;				
				else if (filter==null) {
					rowSelected=true;													
				}
				if (rowSelected) {
					// Appends at the tail and starts a fresh buffer, so a kept Share is never
					// overwritten by later rows.
					curr.shNext = share;					
					curr = share;
					totalRows++;
					share = new Share();
				}
			}
		} catch (SQLException ex) {
			if (TraceLogger.enableTrace) TraceLogger.exception(RptDisk.class.getName(), "getReportData", ex);
			// Database failures go to the inherited sqlError, and the result set and statement are
			// closed in finally either way.
			stmtType = 0;
			sqlError(ex);
		} finally {
			closeResultSet();
			closeSelect();
		}

		// Batch reports resolve type-10 names for the whole kept list after the loop. Interactive
		// reports without a filter keep only the names read from the query.
		if (grr.isBatchReport) {
			getComputerNames(shareList.shNext);
		}
		
		//Log
		TraceLogger.entry(RptDiskCapacity.class.getName(), "getReportData","Time spent initializing filter:"+countTimeInitFilterTotal);
		// These timing entries are written whether or not tracing is enabled, and are logged under
		// the RptDiskCapacity class name.
		TraceLogger.entry(RptDiskCapacity.class.getName(), "getReportData","Time spent executing filter:"+countTimeFilterTotal);
		TraceLogger.entry(RptDiskCapacity.class.getName(), "getReportData","Time spent with getComputerNames in filter:"+countTimeInFilterTotal);
		

		// The sentinel is skipped. totalRows must equal the number of kept nodes, because it sizes
		// the array.
		Serializable traceResult = (Serializable)packUpShares(shareList.shNext, totalRows);

		if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReportData", traceResult);

		TraceLogger.entry(RptDiskCapacity.class.getName(), "getReportData","Time spent in report:"+(	System.currentTimeMillis()-countTimeReportStart));

		return traceResult;
        }

	/**
	 Get SQL statement text for disk report request.

	 @param  grr Parameters which identify the disk report and control server action.

	 @return SQL statement text.

	 @exception GeneralException Unrecognized report.
	 */

	private String getReport(GuiReportReq grr) throws GeneralException {

		if (TraceLogger.enableTrace) TraceLogger.entry(RptDisk.class.getName(), "getReport", "grr");

		// Maps a report subtype to the suffix that is appended after SUPER_SELECT. Subtype 1 only
		// orders by computer and resource ID.
		switch (grr.reportSubtype) {
		
				case 1:
			    String traceResult = ORDER_BY;

				if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

				return traceResult;
				case 39:

				    traceResult = FREESPACE ;

					if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

					return traceResult;

				case 23:

				    traceResult = PRIMARY_DEFECTS;

					if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

					return traceResult;

				case 24:

				    traceResult = GROWN_DEFECTS;

					if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

					return traceResult;

				case 25:

				    traceResult = RECOVERED_ERR;

					if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

					return traceResult;

				case 26:

				    traceResult = UNRECOVERED_ERR;

					if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

					return traceResult;

				case 18:

				     traceResult = PROBE_TIME;

					 if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

					 return traceResult;

				case 37:  

				 	  traceResult = DISCOVERED_TIME;

					  if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport", traceResult);

					  return traceResult;

				default:

					// Any other subtype fails with message GEN0125E, which is given the report
					// type and subtype.
					Object args[] = new Object[2];
					args[0]       = new Integer(grr.reportType);
					args[1]       = new Integer(grr.reportSubtype);
					String errmsg = MessageLog.getMessage("GEN0125E", args);
					if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getReport");
					throw new GeneralException(errmsg);
		}
	}

	/**
	Get computer names for a share list.

	@param node The node in share list from which to start looking.
	*/

	private void getComputerNames(Share node) {

		if (TraceLogger.enableTrace) TraceLogger.entry(RptDisk.class.getName(), "getComputerNames", "node");

		// Walks from node to the end of the list. Only resource type 10 entries are renamed from
		// the agent manager; others, including rows switched to 78, keep their name.
		AgentManager agentManager = Server.getAgentManager();

		while (node != null) {
			if (node.shResourceType == 10)
				node.shComputerName = agentManager.getAgentName(node.shComputerID);
			node = node.shNext;
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "getComputerNames");
	}

	
	/**
	 * creates a list of all mdisks that are under common storage control
	 * @return the list of mdisks, or null if there are none
	 * @throws GeneralException on a database error
	 */
	private Lun getMDisksWithCommonStorage() throws GeneralException{

		// Rows are prepended, so the list is in reverse query order, which does not matter for the
		// membership test in isDiskToBeExcluded. A null list means there are no mdisks to exclude.
		Lun lunList = null;
		Lun lun = new Lun();
		new TResLogicalDisk(dbc);
		
		try {
					
			String sqlText = SELECT_VIRTUALIZED_MDISKS;
			
			// Uses the inherited statement fields and closes them in finally, so getReportData can
			// prepare its own query afterwards.
			selectStmt = prepareStmt(sqlText);

			stmtPhase = 3;

			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			while (nextResult()) {

				colIndex = 1;
				// The first column (svid) goes to lunID. Only lunMdisk_id is compared when
				// deciding exclusion.
				lun.lunID = getInt(resultSet);
				lun.lunMdisk_id= getInt(resultSet);
				
				lun.lunNext = lunList;
				lunList     = lun;
				lun         = new Lun();
			}

		} catch (SQLException ex) {

			stmtType = 0;
			sqlError(ex);
			// If sqlError returns, the rows read before the failure are still returned; finally
			// closes the statement first.
			return (lunList);
		} finally {

			closeResultSet();
			closeSelect();
		}
		return (lunList);
	}
	
	/**
	 * looks in the common storage control mdisk list to see if the argument is present;
	 * such disks are rejected for the report.
	 * @param diskId the disk to look for
	 * @param mdiskList the common storage control mdisk list
	 * @return true if the disk is in the list
	 */
	private boolean isDiskToBeExcluded(int diskId, Lun mdiskList){
		// Linear search that compares each lunMdisk_id with the disk's devID. A null list returns
		// false, so no disk is excluded.
		boolean excludeDisk = false;
		
		Lun tmpDsk = mdiskList;
		while (tmpDsk!=null) {
			if (tmpDsk.lunMdisk_id == diskId) {
				excludeDisk=true;
				break;
			}
			tmpDsk = tmpDsk.lunNext;
		}
		return(excludeDisk);
	}
	
	
	
	
	
	/**
	 * Converts Java linked list of Share elements into a Java array format.
	 * 
	 * @param head The head of the Share linked list
	 * @param totalRows The number of Share elements in the link list
	 * @return An array of Share objects that came from said linked list 
	 */
	public static Share[] packUpShares(Share head, int totalRows){
		if (TraceLogger.enableTrace) TraceLogger.entry(RptDisk.class.getName(), "packUpShares", "head, totalRows");
		// The array is sized from totalRows. A list longer than that throws
		// ArrayIndexOutOfBoundsException, and a shorter one leaves trailing null entries.
		Share[] result = new Share[totalRows];
		int i = 0;
		Share next;
		while (head != null) {
			
			next = head.shNext;
			// Each node is unlinked before being stored, so array elements no longer chain to one
			// another.
			head.shNext = null;
			result[i] = head;
			i++;
			head = next;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(RptDisk.class.getName(), "packUpShares", result);
		return result;
	}


}
