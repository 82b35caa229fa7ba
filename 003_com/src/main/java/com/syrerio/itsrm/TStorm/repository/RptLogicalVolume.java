/*
 * Builds the rows of logical-volume and filesystem reports from the repository tables for a GUI
 * report request, as a linked list of Share nodes that RptDisk.packUpShares packs with a row
 * count. getReportData first loads the ids of disk-detectable logical disks into diskExists, then
 * chooses SQL by report subtype. Subtypes 2 and 21 read top-level volumes through getLV, and
 * subtype 2 then merges in all local filesystems with matchFS and re-filters with applyFilter. The
 * filesystem subtypes run a union query read by getSelectedLV. The fetch helpers read columns in
 * sequence through the inherited colIndex cursor, so every select list must keep the order those
 * helpers read. The filter and rowCount fields are reset on each call, while the working share and
 * diskExists carry over from one call to the next.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class RptLogicalVolume extends RepositoryAccess implements GuiDataProvider
{
    PreparedStatement selectMirrorsStmt;
    /**
     * Number of shares in the list being built; reset in getReportData, recounted by applyFilter,
     * and handed to RptDisk.packUpShares with the list.
     */
    private int rowCount;
    /**
     * Working share node shared by the methods: getLV fills it before linking it, getSelectedLV
     * reads its first row into it and then uses the field as the list tail, and applyFilter uses
     * it as its loop variable, so after any of them it refers to the last node touched.
     */
    private Share share = new Share();
    /**
     * Column filter for the current request, or null when the request has none; getLV and
     * getSelectedLV test each row against it.
     */
    private ReportFilter filter;
    
    /**
     * Keys and values are the same MutableInteger holding a logical disk id; entries are only ever
     * added, so ids collected on earlier calls stay in the map.
     */
    private HashMap diskExists = new HashMap();     // ids of disk detectable logical disks

    public RptLogicalVolume(Connection dbc)
    {
        super(dbc);

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(RptLogicalVolume.class.getName(), "RptLogicalVolume", "dbc");

        if ( TraceLogger.enableTrace ) TraceLogger.exit(RptLogicalVolume.class.getName(), "RptLogicalVolume");
    }

    // Select all top level logical volumes with their shares
    private final static String LV_SELECT_ALL = "select s.computer_id, s.resource_id, s.resource_type, s.scan_time, " +
        "s.removed_time, s.path, l.logical_disk_id, l.parent_logdisk_id, l.logical_disk_type, l.capacity, l.use_count, l.mirror_count, " +
        "l.is_swap, l.overhead, "+
        VMWareRptUtilities.isVirtualQuery("c.computer_id") +
        " from t_res_logical_disk l , t_res_share s, t_stat_computer c" +
        " where s.resource_type = " + 11 +
        " and l.parent_logdisk_id <= 0" +
        " and s.resource_id = l.logical_disk_id" +
        " and s.computer_id = c.computer_id" +
        " and l.logical_disk_type not in ('" + "R" + "', '" + "N" + "')";
     
    // Used for Disk Detectability - logical disks (or their parents) that have chunks
    private static final String LV_DISK_DETECT =
        "select distinct l.logical_disk_id " +
        " from t_res_logical_disk ld, t_res_logical_disk l, t_res_chunk ch, t_res_share s " +
        " where ld.logical_disk_id = s.resource_id " +
        " and s.resource_id = ch.logical_disk_id " +
        " and s.resource_type = " + 11 +
        " and (ld.logical_disk_id = l.logical_disk_id " +
        " or ld.parent_logdisk_id = l.logical_disk_id)" +
        " and l.logical_disk_type not in ('" + "R" + "')";

    // Used for Disk Detectability - SONAS logical disks whose sub-disks are all detectable
    private static final String SONAS_DISK_DETECT =
        "select distinct l.logical_disk_id " +
        " from t_res_logical_disk l, t_res_share s " +
        " where l.logical_disk_id = s.resource_id " +
        " and s.resource_type = " + 11 +
        " and l.logical_disk_type in ('" + "S" + "')" +
        " and (select min(ld1.detectable) from t_res_logical_disk l1, t_res_logical_disk ld1 " +
             " where ld1.parent_logdisk_id = l1.logical_disk_id and l1.logical_disk_id = l.logical_disk_id) = 1";

    private final static String WHERE_FS_LD_AND_SHARE =
        " where f.filesystem_id = s.resource_id and " +
        " f.computer_id = s.computer_id and" +
        " f.filesystem_type != " + 16 + " " +
        " and f.logical_disk_id = l.logical_disk_id " +
        " and l.logical_disk_type = '" + "S" + "' " +
        " and (select min(ld1.detectable) from t_res_logical_disk l1, t_res_logical_disk ld1 " +
             " where ld1.parent_logdisk_id = l1.logical_disk_id and l1.logical_disk_id = f.logical_disk_id) = 1";
    
    /**
     * Descending order matters: getLV prepends each row, so the finished list runs in ascending
     * logical_disk_id, the order matchFS merges against FS_SELECT_ALL. For example, rows 30, 20,
     * 10 become the list 10, 20, 30.
     */
    private final static String ORDER_BY_LD = " order by l.logical_disk_id desc";

    /**
     * Keeps only logical disks that no t_res_filesystem row points at, for subtype 21.
     */
    private final static String WITHOUT_FS =
        " and l.logical_disk_id not in (select f.logical_disk_id from t_res_filesystem f)";

    // Select all local filesystems, ordered by logical disk
    private final static String FS_SELECT_ALL =
        "select f.filesystem_id, f.computer_id, f.group_id, f.logical_disk_id, f.log_disk_id, f.maxfiles, f.used_inodes, f.free_inodes," +
        " f.physical_size, f.capacity, f.used_space, f.free_space, f.last_scan_time, f.filesystem_type, " +
        "f.use_count, f.mount_point, f.discovered_time from  t_res_filesystem f " +
        "where f.remote_mount = 0 and f.filesystem_type not in (" + 16 + ")" +
        " order by logical_disk_id";

    // Part1 of the select statement for reporting on logical volumes and
    // filesystems: filesystems joined to their logical volume and share.
    private final static String SELECT_SOME_BY_FS_PART1 =
        "select f.filesystem_id, f.computer_id, f.group_id, f.logical_disk_id, f.log_disk_id, f.maxfiles, f.used_inodes, f.free_inodes," +
        " f.physical_size, f.capacity, f.used_space, f.free_space, f.last_scan_time, f.filesystem_type, " +
        "f.use_count, f.mount_point, f.discovered_time, " +
        "s.computer_id, s.resource_id, s.resource_type, s.scan_time, " +
        "s.removed_time, s.path, l.logical_disk_id, l.parent_logdisk_id, l.logical_disk_type, l.capacity, l.use_count, l.mirror_count, " +
        "l.is_swap, l.overhead, "+
        VMWareRptUtilities.isVirtualQuery("f.computer_id") +
        " from  t_res_filesystem f, t_res_logical_disk l , t_res_share s" +
        " where f.logical_disk_id = l.logical_disk_id" +
        " and f.remote_mount = 0" +
        " and f.filesystem_type not in (" + 16 + ")" +
        " and f.logical_disk_id = s.resource_id" +
        "  and year(s.removed_time) <= 1970 " +
        " and f.computer_id  = s.computer_id";

    /**
     * The union keeps duplicate rows, and each half must return the same number of columns, in the
     * same order, as SELECT_SOME_BY_FS_PART1.
     */
    private final static String UNION_ALL = " union all ";

    /**
     * Second half of the union: filesystems read with only their own share. It stops after
     * removed_time so that a placeholder tail can supply the path and logical disk columns.
     */
    private static final String SELECT_SOME_BY_FS_PART2 =
        "select ff.filesystem_id, ff.computer_id, ff.group_id, ff.logical_disk_id, ff.log_disk_id, ff.maxfiles, ff.used_inodes, " +
        "ff.free_inodes, ff.physical_size, ff.capacity, ff.used_space, ff.free_space, ff.last_scan_time, ff.filesystem_type, " +
        "ff.use_count, ff.mount_point, ff.discovered_time, " +
        "ss.computer_id, ss.resource_id, ss.resource_type, ss.scan_time, ss.removed_time," ;

    /**
     * Nine literals fill the path and the eight logical disk columns: path 'N/A', id -1, parent
     * -1, type '0', capacity -1, use count 0, mirror count 0, is_swap '0', overhead 0. The virtual
     * flag follows, so fetchShare and fetchLogicalDisk read these rows exactly like joined ones;
     * type '0' parses to ldType 0.
     */
    private static final String SELECT_SOME_BY_FS_PART3_NORMAL =
        " 'N/A', -1, -1, '0', -1, 0, 0, '0', 0, " + VMWareRptUtilities.isVirtualQuery("ff.computer_id") ;

    /**
     * Picks filesystems with logical_disk_id at or below zero whose share removed_time year is
     * 1970 or earlier, the same year test PART1 applies to volume-backed rows.
     */
    private static final String SELECT_SOME_BY_FS_PART4 =
        " from  t_res_filesystem ff, t_res_share ss " +
        " where ff.logical_disk_id <= 0 and ff.remote_mount = 0" +
        " and ff.filesystem_type not in (" + 16 + ")" +
        " and ff.filesystem_id = ss.resource_id" +
        " and ff.computer_id  = ss.computer_id " +
        " and year(ss.removed_time) <= 1970 ";

    /**
     * Subtype 20 variant: every local filesystem whose share removed_time year is after 1970, with
     * or without a volume. It sorts by column 22, which is removed_time in this select list.
     */
    private static final String SELECT_SOME_BY_FS_PART4_REMOVED_FSLV = 
        " from  t_res_filesystem ff, t_res_share ss " +
        " where ff.filesystem_id = ss.resource_id" +
        " and ff.remote_mount = 0" +
        " and ff.computer_id  = ss.computer_id" +
        " and year(ss.removed_time) > 1970 order by 22 ";
    
    private static String selectSomeByFSPart2;
    private static String selectSomeByFSPart2_removedFSLV;
    /**
     * Both variants share PART2 and the placeholder tail and differ only in their FROM and WHERE
     * part; each is assembled once, when the class loads.
     */
    static
    {   StringBuffer buf=new StringBuffer(600);
        buf.append(SELECT_SOME_BY_FS_PART2);
        buf.append(SELECT_SOME_BY_FS_PART3_NORMAL);
        buf.append(SELECT_SOME_BY_FS_PART4);
        selectSomeByFSPart2 = buf.toString();
    }
    static
    {   StringBuffer buf1=new StringBuffer(600);
        buf1.append(SELECT_SOME_BY_FS_PART2);
        buf1.append(SELECT_SOME_BY_FS_PART3_NORMAL);
        buf1.append(SELECT_SOME_BY_FS_PART4_REMOVED_FSLV);
        selectSomeByFSPart2_removedFSLV = buf1.toString();
    }

    /**
     * Appended to each half of the union so both halves drop rows with negative free space; it is
     * unqualified, so it binds to f.free_space in one half and ff.free_space in the other.
     */
    private final static String FREESPACE_WHERE = " and free_space >= 0";
    /**
     * Sort positions count columns in the union's select list: 12 is free_space, 21 the share
     * scan_time, 13 last_scan_time and 17 discovered_time.
     */
    private final static String FREESPACE_ORDERBY = " order by 12 ";
    private final static String PROBE_TIME = " order by 21 ";
    private final static String SCAN_TIME = " order by 13 ";
    private final static String DISCOVERED_TIME = " order by 17 ";

    /*=================================================================================*/
    /* getReportData - Perform report query based on data passed from MGUI, return      */
    /* relevant entries from t_res_logical_disk, t_res_filesystem and t_res_share.      */
    /*=================================================================================*/
    public Serializable getReportData(
        GuiReportReq grr)
    throws GeneralException
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "getReportData", "grr");

        // Subtype 28 is handed whole to RptFsHist with productCode set to 1, before any
        // detectability lookup or state reset in this class.
        if (grr.reportSubtype == 28)
        {   grr.productCode = 1;
            RptFsHist histRtn = new RptFsHist(dbc);
            Serializable traceResult = histRtn.getReportData(grr);
            if ( TraceLogger.enableTrace )
                TraceLogger.exit(RptLogicalVolume.class.getName(), "getReportData", traceResult);
            return traceResult;
        }
        
        // Must run before any fetchLogicalDisk call, because that method sets ldDiskDetectable
        // from the map this fills.
        getDiskDetectable();
        
        rowCount = 0;
        Share shareList = null;
        tableName = "t_res_filesystem";
        StringBuffer buf = new StringBuffer(2000);

        // Create the filter if column filters are present
        filter = null;
        if (grr.columnFilters != null)
            filter = new ReportFilter(grr, share);

        // Set up the select statement based on sub report type
        switch (grr.reportSubtype)
        {
            case 2:
            {
                // The filter is held back during getLV so volumes are not dropped before matchFS
                // attaches their filesystems. applyFilter then tests the merged list, which also
                // holds the placeholder shares matchFS adds for unmatched filesystems.
                ReportFilter saveFilter = filter;
                filter = null;
                buf.append(LV_SELECT_ALL);
                buf.append(ORDER_BY_LD);
                selectStmt = prepareStmt(buf.toString());

                // Execute the select and fetch the results, there will
                // be 1 share per row rather than 1 share and its fs.
                shareList = getLV(grr);

                // Select all filesystems and match them up
                if (shareList != null)
                {
                    // FS_SELECT_ALL sorts by logical_disk_id ascending, matching the ascending
                    // list from getLV, which lets matchFS merge both in one pass.
                    selectStmt = prepareStmt(FS_SELECT_ALL);
                    shareList = matchFS(shareList);

                    // Reapply any filter
                    if (saveFilter != null)
                        shareList = applyFilter(shareList, saveFilter);

                }
                break;
               }

            case 17:
            case 164:
            {
                // Subtypes 17 and 164 union volume-backed and volume-less filesystems, both
                // limited to non-negative free space and sorted by free_space.
                buf.append(SELECT_SOME_BY_FS_PART1);
                buf.append(FREESPACE_WHERE);
                buf.append(UNION_ALL);
                buf.append(selectSomeByFSPart2);
                buf.append(FREESPACE_WHERE);
                buf.append(FREESPACE_ORDERBY);
                shareList = getSelectedLV(grr, buf);
                break;
            }

            case 18:
            case 167:
            {
                // The same union without the free space limit, sorted by the share scan_time.
                buf.append(SELECT_SOME_BY_FS_PART1);
                buf.append(UNION_ALL);
                buf.append(selectSomeByFSPart2);
                buf.append(PROBE_TIME);
                shareList = getSelectedLV(grr, buf);
                break;
            }

            case 19:
            case 168:
            {
                // The same union, sorted by the filesystem last_scan_time.
                buf.append(SELECT_SOME_BY_FS_PART1);
                buf.append(UNION_ALL);
                buf.append(selectSomeByFSPart2);
                buf.append(SCAN_TIME);
                shareList = getSelectedLV(grr, buf);
                break;
            }

            case 20:
            {
                // Removed filesystems only: no union and no free space limit, and the sort is
                // already part of the string.
                buf.append(selectSomeByFSPart2_removedFSLV);
                shareList = getSelectedLV(grr, buf);
                break;
            }

            case 21:
            {
                // Subtype 21 lists top-level volumes that have no filesystem; unlike subtype 2,
                // the filter is applied inside getLV and no filesystem matching follows.
                buf.append(LV_SELECT_ALL);
                buf.append(WITHOUT_FS);
                buf.append(ORDER_BY_LD);
                selectStmt = prepareStmt(buf.toString());

                // Execute the select and fetch the results, there will
                // be 1 share per row rather than 1 share and its fs.
                shareList = getLV(grr);
                break;
            }

            case 37:
            case 169:
            {
                // The same union, sorted by the filesystem discovered_time.
                buf.append(SELECT_SOME_BY_FS_PART1);
                buf.append(UNION_ALL);
                buf.append(selectSomeByFSPart2);
                buf.append(DISCOVERED_TIME);
                shareList = getSelectedLV(grr, buf);
                break;
            }
            
             default:
            {
                // Any other subtype raises GeneralException with message GEN0125E, using the
                // report type and subtype as arguments.
                Object[] args = {new Integer(grr.reportType), new Integer(grr.reportSubtype)};
                String errmsg = MessageLog.getMessage("GEN0125E", args);
                if ( TraceLogger.enableTrace )
                    TraceLogger.exit(RptLogicalVolume.class.getName(), "getReportData");
                throw new GeneralException(errmsg);
            }
        }

        buf = null;

        // Add computer names for batch reports
        if (grr.isBatchReport)
            getComputerNames(shareList);

        // rowCount goes with the list; each list builder above increments it once for every node
        // it links in.
        Serializable traceResult = RptDisk.packUpShares(shareList, rowCount);
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(RptLogicalVolume.class.getName(), "getReportData", traceResult);
        return traceResult;
    }

    /*=================================================================================*/
    /* getLV - Return a share list consisting of Logical Volumes, each share carrying   */
    /* its logical disk in the shResource field.                                         */
    /*=================================================================================*/
    public Share getLV(
        GuiReportReq grr)
    throws GeneralException
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "getLV", "grr");

        Share shareList = null;
        // The working share gets a fresh LogicalDisk so fetchLogicalDisk has an object to fill for
        // the first row.
        share.shResource = new LogicalDisk();

        boolean rowSelected = true;
        try
        {
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            while (nextResult())
            {
                // colIndex is the running column position used by the inherited getInt/getLong
                // helpers; resetting it to 1 makes each row read share columns first and then
                // logical disk columns, as LV_SELECT_ALL orders them.
                colIndex = 1;

                // Fetch share first and then fetch logical disk object
                fetchShare(share);
                fetchLogicalDisk((LogicalDisk)share.shResource);
                
                // apply filter if any
                if (filter != null)
                {
                    // The computer name is set before filter.isSelected runs, so the filter sees
                    // it; getComputerNames also walks any nodes linked after this one.
                    getComputerNames(share);
                    rowSelected = filter.isSelected(share);
                }

                // A rejected row leaves the working share and its LogicalDisk to be overwritten by
                // the next row. An accepted one is linked in and replaced by fresh objects, so
                // linked nodes are never refilled.
                if (rowSelected)
                {
                    // insert share in share list.
                    share.shNext = shareList;
                    shareList = share;

                    ++rowCount;

                    // creat a new share.
                    share = new Share();
                    share.shResource = new LogicalDisk();
                }
            }
        }
        catch (SQLException e)
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception(RptLogicalVolume.class.getName(), "getLV", e);
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            // The result set and select statement are closed on both the normal path and the SQL
            // error path.
            closeResultSet();
            closeSelect();
        }

        Share traceResult = shareList;
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(RptLogicalVolume.class.getName(), "getLV", traceResult);
        return traceResult;
    }

    /**************************************************************
    * MatchFS - Match up filesystems with the LV shares previously
    * selected. Need to watch out for shares where the filesystems
    * are no longer in the database.
    **************************************************************/
    public Share matchFS(
        Share share) throws GeneralException
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "matchFS", "share");

        // Merge walk over the ascending volume list: share is the cursor, prev the node before it,
        // and shareList the head, which changes only when a placeholder goes in before the first
        // volume. The list must not be empty, because the first volume's LogicalDisk is read
        // before the loop.
        Share shareList = share;
        Share prev = null;

        // TResShare fetches a filesystem's own share by computer and resource id through
        // getUniqueShare; it is prepared once here and closed in finally.
        TResShare accessorSH = new TResShare(dbc);
        Share fssh = null;

        try
        {
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            LogicalDisk ld = (LogicalDisk)share.shResource;
            accessorSH.prepGetUniqueShare();

            while (nextResult())
            {
                Filesystem fs = new Filesystem();
                colIndex = 1;
                fetchFilesystem(fs);

                // Advance to the volume matching this filesystem.
                while (share != null && (ld.ldID < fs.fsLogicalDiskID ||
                                        (ld.ldID == fs.fsLogicalDiskID && share.shComputerID != fs.fsComputerID)))
                {
                    prev = share;
                    share = share.shNext;
                    if (share != null)
                        ld = (LogicalDisk)share.shResource;
                }

                // When the ids are equal here, the loop above has already ensured the computer ids
                // are equal as well.
                if (share != null && ld.ldID == fs.fsLogicalDiskID)
                {
                    // MATCHED
                    // Update removed time for the share.
                    fssh = new Share();
                    fssh.shComputerID = fs.fsComputerID;
                    fssh.shResourceID = fs.fsID;
                    accessorSH.getUniqueShare(fssh);
                    // The volume share takes the filesystem share's removed_time only when
                    // Constants.isFSLVDetectable returns false for it; otherwise the volume keeps
                    // its own.
                    if (!Constants.isFSLVDetectable(fssh.shRemovedTime))
                        share.shRemovedTime = fssh.shRemovedTime;
                }
                else
                {
                    // No match, make a new share
                    Share sh = new Share();
                    ld = getBlankLogicalDisk();
                    sh.shResource = ld;
                    sh.shComputerID = fs.fsComputerID;
                    sh.shResourceID = fs.fsID;

                    // Create dummy share entry using some filesystem data and insert to list.
                    accessorSH.getUniqueShare(sh);

                    // A logical disk id of -1 shows "--- NOT MOUNTED ---"; any other unmatched id
                    // shows a single space. Either way this replaces the path getUniqueShare read.
                    sh.shPath = (fs.fsLogicalDiskID == -1 ? "--- NOT MOUNTED ---" : " ");
                    sh.shNext = share;
                    share = sh;
                    if (prev != null)
                        prev.shNext = sh;
                    else
                        shareList = sh;

                    ++rowCount;
                }

                // The filesystem hangs off the current LogicalDisk, matched or blank, and the
                // cursor then moves past that node. Each volume therefore takes at most one
                // filesystem, and a second filesystem on the same volume id gets its own
                // placeholder.
                ld.ldFilesystem = fs;
                prev = share;
                share = share.shNext;
                if (share != null)
                    ld = (LogicalDisk)share.shResource;
            }
        }
        catch (SQLException e)
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception(RptLogicalVolume.class.getName(), "matchFS", e);
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            closeResultSet();
            closeSelect();
            accessorSH.closeSelect();
        }
        Share traceResult = shareList;
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(RptLogicalVolume.class.getName(), "matchFS", traceResult);
        return traceResult;
    }

    /**************************************************************
    * applyFilter - reapply the given filter to the share list.
    **************************************************************/
    public Share applyFilter(
        Share shareList, ReportFilter filter) throws GeneralException
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "applyFilter", "shareList, filter");

        // Names for the whole list are resolved before any filter test.
        getComputerNames(shareList);

        Share filteredList = null;
        Share prev = null;
        // The count restarts because the one from getLV and matchFS includes rows this pass may
        // drop.
        rowCount = 0;

        while (shareList != null)
        {
            // The share field serves as the loop variable here, so afterwards it points at the
            // last node examined.
            share = shareList;
            shareList = share.shNext;

            if (filter.isSelected(share))
            {
                // insert share in share list.
                share.shNext = null;    // make sure do not carry along tail data
                // Kept nodes are appended in their original order, so the ascending volume order
                // survives; if no node is kept, the result is null.
                if (prev == null)
                    filteredList = share;
                else
                    prev.shNext = share;
                prev = share;

                ++rowCount;
            }
        }
        Share traceResult = filteredList;
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(RptLogicalVolume.class.getName(), "applyFilter", traceResult);
        return traceResult;
    }

    /*=================================================================================*/
    /* getSelectedLV - Return a share list consisting of Logical Volumes with the       */
    /* associated filesystem where the sql is pre-built in the calling method.             */
    /*=================================================================================*/
    public Share getSelectedLV(
        GuiReportReq grr, StringBuffer buf)
    throws GeneralException
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(RptLogicalVolume.class.getName(), "getSelectedLV", "grr, buf");

        // shareList is a dummy head that is never returned: the real list starts at its shNext, so
        // a query with no kept rows returns null.
        Share shareList = new Share();
        shareList.shNext = null;
        // The first row is read into the current working share, and the field then becomes the
        // append tail. After this method it refers to the last linked node, or to the dummy head
        // if nothing was kept.
        Share sh = share;
        LogicalDisk ld = new LogicalDisk();
        Filesystem fs = new Filesystem();
        share = shareList;

        boolean rowSelected = true;
        try
        {
            selectStmt = prepareStmt(buf.toString());
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            while (nextResult())
            {
                colIndex = 1;
                // Read order mirrors the select lists: 17 filesystem columns, then 6 share
                // columns, then the logical disk columns and the virtual flag.
                fetchFilesystem(fs);
                fetchShare(sh);
                fetchLogicalDisk(ld);
                ld.ldFilesystem = fs;
                sh.shResource = ld;

                // apply filter if any
                if (filter != null)
                {
                    getComputerNames(sh);
                    rowSelected = filter.isSelected(sh);
                }

                // Rejected rows leave sh, ld and fs to be overwritten by the next row. Accepted
                // ones are appended at the tail, keeping the SQL sort order, and replaced with
                // fresh objects.
                if (rowSelected)
                {
                    // insert share in share list.
                    share.shNext = sh;
                    share = sh;
                    ++rowCount;

                    // creat a new share.
                    sh = new Share();
                    ld = new LogicalDisk();
                    fs = new Filesystem();
                }
            }
        }
        catch (SQLException e)
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception(RptLogicalVolume.class.getName(), "getSelectedLV", e);
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            closeResultSet();
            closeSelect();
        }

        Share traceResult = shareList.shNext;
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(RptLogicalVolume.class.getName(), "getSelectedLV", traceResult);
        return traceResult;
    }

    /***************************************************************************************/
    /* getDiskDetectable - Collect the ids of disk detectable logical disks into the        */
    /* diskExists map so that they can be identified on reports                             */
    /***************************************************************************************/
    private void getDiskDetectable()
    throws GeneralException
    {   ResultSet diskResults = null;
        // The first query returns logical disks other than type 'R' whose own share has chunk
        // rows, plus the parents of disks whose share does. The second returns type 'S' disks
        // whose child disks have a smallest detectable value of 1; a type 'S' disk with no
        // children gives a null minimum and is left out.
        StringBuffer diskbuf=new StringBuffer(LV_DISK_DETECT.length() + UNION_ALL.length() + SONAS_DISK_DETECT.length());
        try
        {   diskbuf.append(LV_DISK_DETECT);
            diskbuf.append(UNION_ALL);
            diskbuf.append(SONAS_DISK_DETECT);
            // Runs on updateStmt rather than selectStmt, so it does not touch the select statement
            // getReportData prepares later; it is released with closeUpdate.
            updateStmt = prepareStmt(diskbuf.toString());
            stmtPhase = 3;
            diskResults = updateStmt.executeQuery();
            stmtPhase = 1;

            // The same id can come back from both union halves; only its first occurrence is
            // stored.
            while (nextResult(diskResults))
            {   colIndex = 1;
                MutableInteger mlid = new MutableInteger(getInt(diskResults));
                MutableInteger mlid2 = (MutableInteger)diskExists.get(mlid);
                if (mlid2 == null)
                    diskExists.put(mlid, mlid);
            }
        }
        catch (SQLException e)
        {
            // stmtType is 2 here, for the update statement, where the select methods use 0.
            stmtType = 2;
            sqlError(e);
        }
        finally
        {
            try{closeUpdate();}
            finally
            {
                // A SQLException from closing the result set is swallowed, so it cannot replace
                // the outcome of the work above.
                try {if(diskResults!=null)diskResults.close();}  catch(SQLException ex){;}
            }
        }
    }
    
    /*=================================================================================*/
    /* fetchFilesystem - Fetch all columns in filesystem                                */
    /*=================================================================================*/
    private void fetchFilesystem(Filesystem fs)
        throws SQLException, GeneralException
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "fetchFilesystem", "fs");

        // Seventeen columns in select-list order, each getter advancing colIndex; every filesystem
        // query here puts these columns first.
        fs.fsID = getInt(resultSet);                    // filesystem_id
        fs.fsComputerID = getInt(resultSet);            // computer_id
        fs.fsGroupID = getInt(resultSet);               // group_id
        fs.fsLogicalDiskID = getInt(resultSet);         // logical_disk_id
        fs.fsLogDiskID = getInt(resultSet);             // log_disk_id
        fs.fsMaxFiles = getLong(resultSet);             // maxfiles
        fs.fsUsedInodes = getInt(resultSet);            // used_inodes
        fs.fsFreeInodes = getInt(resultSet);            // free_inodes
        fs.fsPhysicalSize = getLong(resultSet);         // physical_size
        fs.fsCapacity = getLong(resultSet);             // capacity
        fs.fsUsedSpace = getLong(resultSet);            // used_space
        fs.fsFreeSpace = getLong(resultSet);            // free_space
        fs.fsScanTime = getTimestamp(resultSet);        // last_scan_time
        fs.fsType = getShort(resultSet);                // filesystem_type
        fs.fsUseCount = getShort(resultSet);            // use_count
        fs.fsMountPoint = getString(resultSet);         // mount_point
        fs.fsDiscoveredTime = getTimestamp(resultSet);  // discovered_time

        if ( TraceLogger.enableTrace ) TraceLogger.exit(RptLogicalVolume.class.getName(), "fetchFilesystem");
    }

    /*=================================================================================*/
    /* fetchShare - Fetch all columns of an SHARE                                       */
    /*=================================================================================*/
    private void fetchShare(Share share)
        throws SQLException, GeneralException
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "fetchShare", "share");

        // Six share columns: they come first in LV_SELECT_ALL and right after the filesystem
        // columns in the joined queries.
        share.shComputerID = getInt(resultSet);         //  computer_id
        share.shResourceID = getInt(resultSet);         //  resource_id
        share.shResourceType = getShort(resultSet);     //  resource_type
        share.shScanTime = getTimestamp(resultSet);     //  scan_time
        share.shRemovedTime = getTimestamp(resultSet);  //  removed_time
        share.shPath = getString(resultSet);            //  path

        if ( TraceLogger.enableTrace ) TraceLogger.exit(RptLogicalVolume.class.getName(), "fetchShare");
    }

    /*=================================================================================*/
    /* fetchLogicalDisk - Fetch all columns in logical disk                             */
    /*=================================================================================*/
    private void fetchLogicalDisk(LogicalDisk ld)
        throws SQLException, GeneralException
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "fetchLogicalDisk", "ld");

        String type = "";
        ld.ldID = getInt(resultSet);                    // logical_disk_id
        ld.ldParentLogicalDiskID = getInt(resultSet);   // parent_logdisk_id
        type = getString(resultSet);                    // logical_disk_type
        // A null type gives ldType 0.
        if (type == null)
            ld.ldType = 0;
        else
        {
            // Letter codes map to fixed ldType values. Any other text must parse as an integer, or
            // an uncaught NumberFormatException propagates; the parsed value is narrowed to a
            // byte, so "200" becomes -56.
            type = type.trim();
            if (type.compareTo("T") == 0)
                ld.ldType = 11;
            else if (type.compareTo("F") == 0)
                ld.ldType = 12;
            else
            if (type.compareTo("S") == 0)
                ld.ldType = 83;
            else if (type.compareTo("N") == 0)
                ld.ldType = 78;
            else if (type.compareTo("R") == 0)
                ld.ldType = 82;
            else
                ld.ldType = (byte)Integer.parseInt(type);
        }
        ld.ldCapacity = getLong(resultSet);             // capacity
        ld.ldUseCount = getShort(resultSet);            // use_count
        ld.ldMirrorCount = getByte(resultSet);          // mirror_count
        ld.ldIsSwap = getBoolean(resultSet);            // is_swap
        ld.ldOverhead = getLong(resultSet);             // overhead
        // The last column of every select list here, produced by
        // VMWareRptUtilities.isVirtualQuery.
        int vmFlag = getInt(resultSet);                 //  is_virtual
        // A virtual disk is marked by a negative capacity: 500 becomes -500, and the unknown value
        // -1 becomes -2 so it stays apart from a virtual disk of capacity 1. A capacity of 0 stays
        // 0.
        if (vmFlag > 0)
        {
            if (ld.ldCapacity == -1)
                    ld.ldCapacity = -2; // Virtual disk with unknown capacity
                else
                    ld.ldCapacity *= -1;    // negative capacity marks a virtual disk
        }        

        // The lookup builds a new MutableInteger, so a hit depends on that class comparing by
        // value in equals and hashCode.
        MutableInteger mlid = new MutableInteger(ld.ldID);
        MutableInteger mlid2 = (MutableInteger)diskExists.get(mlid);
        if (mlid2 != null)
        {
            ld.ldDiskDetectable = true;
        }
        else
        {
            ld.ldDiskDetectable = false;
        }
        
        if ( TraceLogger.enableTrace ) TraceLogger.exit(RptLogicalVolume.class.getName(), "fetchLogicalDisk");
    }

    /*==================================================================*/
    /* getBlankLogicalDisk - Create and initialise logical disk object */
    /*==================================================================*/
    private LogicalDisk getBlankLogicalDisk()
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "getBlankLogicalDisk", "");

        // Uses the same -1 and 0 values as the union's placeholder columns, so volume-less
        // filesystems from matchFS and from getSelectedLV look alike.
        LogicalDisk ld = new LogicalDisk();
        ld.ldID = -1;
        ld.ldParentLogicalDiskID = -1;
        ld.ldType = 0;
        ld.ldCapacity = -1;
        ld.ldUseCount = 0;
        ld.ldMirrorCount = 0;
        ld.ldIsSwap = false;
        ld.ldDiskDetectable = false;
        
        LogicalDisk traceResult = ld;
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(RptLogicalVolume.class.getName(), "getBlankLogicalDisk", traceResult);
        return traceResult;
    }

    /*=================================================================*/
    /* getComputerNames - get the computer names for a share list      */
    /*=================================================================*/
    private void getComputerNames(Share node)
    {
        if ( TraceLogger.enableTrace ) TraceLogger.entry(RptLogicalVolume.class.getName(), "getComputerNames", "node");

        // Walks from node to the end of its shNext chain; a null node does nothing. When getLV or
        // getSelectedLV pass a single share, any nodes linked after it are renamed too.
        AgentManager agentManager = Server.getAgentManager();
        while (node != null)
        {
            node.shComputerName = agentManager.getAgentName(node.shComputerID);
            node = node.shNext;
        }

        if ( TraceLogger.enableTrace ) TraceLogger.exit(RptLogicalVolume.class.getName(), "getComputerNames");
    }
}
