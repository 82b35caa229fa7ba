package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResTieringInfo;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Provides the volume (LUN) report data.
 * For the LUNs the subsystem alias, vendor and model are brought in,
 * and for remote mirrors (the detachable types) the path name of the primary.
 */
public class RptLun extends RepositoryAccessor implements GuiDataProvider {

    /**
     * used to get remote mirror paths, one at a time
     */
    private Share share;

    /**
     * repository accessor
     * used to get remote mirror paths, one at a time
     */
    private TResShare shAccessor;

    private static final String SELECT =
            ", d.subsystem_id , v.update_timestamp, v.display_name, v.vpd_page83_data,  vendor.vendor_name, model.model_name, case when d.user_provided_name is not null  and d.user_provided_name not in ''  then d.user_provided_name else d.display_name end as ss_display_name,  d.os_type, v.mdisk_id,  (case when (select distinct device_id from t_res_cimkey_volume where volume_id = v.svid) is not null   then (select distinct device_id from t_res_cimkey_volume where volume_id = v.svid)   else (case when v.display_name is not null then v.display_name else v.name end) end) as device_id,  v.detectable, v.is_encryptable, v.is_encrypted  from t_res_storage_volume v, t_res_storage_subsystem d, t_res_vendor vendor,   t_res_model model  where d.subsystem_id = v.subsystem_id  and model.model_id = d.model_id and vendor.vendor_id = d.vendor_id   and v.mdisk_id is null and (v.reserved = 0 or v.reserved is NULL) ";

    private static final String BY_SUBSYSTEM = " order by ss_display_name desc, v.name desc";

    private static final String BY_CAPACITY = " order by capacity";

    private static final String BY_PROBE_TIME = " order by v.update_timestamp desc";

    /*
     * Volume aggregate stats for each subsystem group.
     * NOTE: negative overhead and capacity are excluded since they would throw the aggregate off.
     */
    private static final String VOLUME_BY_SUBSYSTEM_GROUP_SELECT =
            " with ssaggr1 (subsystem_id, n_luns, overhead, lun_capacity) as  (  SELECT DISTINCT ss.subsystem_id,     (SELECT COUNT(*)          FROM   t_res_storage_volume  \t    WHERE  subsystem_id = ss.subsystem_id        \t   AND mdisk_id is null),     (SELECT Sum (overhead)           FROM   t_res_storage_volume           WHERE  subsystem_id = ss.subsystem_id                  AND overhead >= 0   \t      \t   AND mdisk_id is null),    (SELECT Sum(capacity)              FROM   t_res_storage_volume              WHERE  subsystem_id = ss.subsystem_id                     AND capacity >= 0          \t\t   AND mdisk_id is null)   FROM   t_res_storage_subsystem ss    GROUP  BY ss.subsystem_id ) select distinct  g.group_id, g.creator, g.name,   sum(aggr.n_luns), sum(aggr.lun_capacity), sum(aggr.overhead)  from ssaggr1 aggr, T_GROUP g,      (select distinct resource_id, group_id from T_VIEW_GROUP2RES as gr        where ";

    private static final String VOLUME_BY_SUBSYSTEM_GROUP_WHERE =
            " ) as gr  where aggr.subsystem_id = gr.resource_id   and gr.group_id = g.group_id and g.group_type in (168, 77, 93) group by g.name, g.creator, g.group_id ";

    /**
     * Constructor.
     *
     * @param dbc database connection
     */
    public RptLun(Connection dbc) {

        super(dbc);
        tableName = "t_res_storage_volume";
    }

    /**
     * Retrieve rows and return the packed list of Lun objects.
     *
     * @param grr the gui requestor
     * @return packed list of collected Lun objects
     * @throws GeneralException wrapped SQLException etc.
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException {

        setGroupResources(grr);
        // The list is built by pushing on the head, so rows end up in reverse of the query order;
        // the sort clauses are written with that in mind.
        Lun lunList = null, lun = new Lun();
        LogicalDisk lDisk = new LogicalDisk();
        boolean rowSelected = true;
        ReportFilter filter = null;
        if (grr.columnFilters != null) {
            // The filter is only built when the request has column filters; with no filter every
            // row is kept.
            filter = new ReportFilter(grr, lun);
        }
        TResLogicalDisk ldAccessor = new TResLogicalDisk(dbc);
        try {
            // execute the query
            selectStmt = prepareStmt(getSQLText(grr));
            // stmtPhase is set to 3 around the execution and back to 1 for row fetching, so an
            // error is reported against the phase it happened in.
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            // collect rows
            while (nextResult()) {
                // allocate new Lun and LogicalDisk instances
                lun = new Lun();
                lDisk = new LogicalDisk();
                populateData(grr, ldAccessor, lun, lDisk);
                if (filter != null) {
                    // filter object modifies the target object so we needed to clone it
                    Lun cloneLun = (Lun) lun.clone();
                    rowSelected = filter.isSelected(cloneLun);
                }
                if (filter == null) {
                    rowSelected = true;
                }
                if (rowSelected) {
                    lun.lunNext = lunList;
                    lunList = lun;
                }
            }
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        } finally {
            // Both accessors are closed even when the query fails; the share accessor exists only
            // if a mirror row was read.
            close(this);
            if (shAccessor != null) {
                close(shAccessor);
            }
        }
        // When no row is selected the list stays null and null is what gets packed.
        return (Serializable) Packer.pack(lunList);
    }

    /**
     * Populate data from the result set.
     *
     * @param grr        GuiReportRequest specifying the requested report
     * @param ldAccessor LogicalDisk accessor
     * @param lun        Lun instance reference
     * @param lDisk      LogicalDisk instance reference
     * @throws SQLException weird SQL problem
     */
    private void populateData(GuiReportReq grr, TResLogicalDisk ldAccessor, Lun lun, LogicalDisk lDisk)
            throws SQLException, GeneralException {

        // Subtype 146 reads a group aggregate row; every other subtype reads a volume row. This
        // must match the branch in getSQLText.
        if (grr.reportSubtype == 146) {
            populateDataBySubsystemGroup(lun);
        } else {
            populateDataNonSubsystemGroup(ldAccessor, lun, lDisk);
        }
    }

    /**
     * Populate volume count, capacity, and overhead aggregates for each subsystem group result row.
     *
     * @param lun Lun instance reference
     * @throws SQLException weird SQL problem
     */
    private void populateDataBySubsystemGroup(Lun lun) throws SQLException {

        // Columns are read by position in the aggregate select order: group id, creator, name,
        // count, capacity sum, overhead sum.
        colIndex = 1;
        lun.groupId = getInt(resultSet);
        lun.groupCreator = getString(resultSet);
        lun.setGroupName(getString(resultSet));
        lun.volCount = getInt(resultSet);
        lun.volSpace = getLong(resultSet);
        lun.volUnavailableSpace = getLong(resultSet);
    }

    /**
     * Populate volume fields from the result set for non-subsystem-group cases.
     *
     * @param ldAccessor LogicalDisk accessor
     * @param lun        Lun instance reference
     * @param lDisk      LogicalDisk instance reference
     * @throws GeneralException on fetch or get error
     */
    private void populateDataNonSubsystemGroup(TResLogicalDisk ldAccessor, Lun lun, LogicalDisk lDisk)
            throws SQLException, GeneralException {

        // The logical disk columns are read first and return the next column index, so the reads
        // below must follow the order of the SELECT constant after them.
        colIndex = ldAccessor.fetchLogicalDisk(lDisk, resultSet, true);
        lun.lunLogicalDisk = lDisk;
        lun.lunID = lDisk.ldID;
        lun.lunDaID = getInt(resultSet);
        lun.lunProbeTime = getTimestamp(resultSet);
        lun.lunName = getString(resultSet);
        lun.lunWWN = getString(resultSet);
        lun.lunDaManufacturer = getString(resultSet);
        lun.lunDaModel = getString(resultSet);
        lun.lunDaAlias = getString(resultSet);
        lun.lunOSType = getShort(resultSet);
        lun.lunMdisk_id = getInt(resultSet);
        lun.lunDeviceId = getString(resultSet);
        short isDetectable = getShort(resultSet);
        // The flag columns are stored as shorts; any positive value counts as true, and zero or
        // negative as false.
        lun.lunDetectable = isDetectable > 0;
        short isEncryptable = getShort(resultSet);
        lun.lunEncryptable = isEncryptable > 0;
        short isEncrypted = getShort(resultSet);
        lun.lunEncrypted = isEncrypted > 0;

        /*
         * No WWN for these subsystem types: use the device id instead
         */
        if ((SQLUtil.isNullString(lun.lunWWN)) && ((lun.lunOSType == 25) ||
                (lun.lunOSType == 27) || (lun.lunOSType == 12))) {
            lun.lunWWN = lun.lunDeviceId;
        }

        /* get primary name if this lun is remote mirror */
        if (lDisk.ldSnapSourceID > 0) {
            getDetachableMirrorInfo(lun);
        }

        // get Tiering info
        TResTieringInfo accessorTI = new TResTieringInfo(dbc);
        TieringInfo ti = accessorTI.getTieringInfo(0, lun.lunID);
        if (null != ti) {
            lun.lunLogicalDisk.ldTieringInfo = ti;
        }

    }

    /**
     * Compose the SQL text for the requested report.
     *
     * @param grr the gui requestor
     * @return query text
     */
    private String getSQLText(GuiReportReq grr) throws GeneralException {

        StringBuffer buffer = new StringBuffer(1000);
        if (grr.reportSubtype == 146) {
            buildBySubsystemGroupQuery(grr, buffer);
        } else {
            buildNonSubsystemGroupQuery(grr, buffer);
        }
        return buffer.toString();
    }

    /**
     * Build non-subsystem-group query.
     *
     * @param grr    gui report requestor
     * @param buffer output buffer
     */
    private void buildNonSubsystemGroupQuery(GuiReportReq grr, StringBuffer buffer) throws GeneralException {

        // common
        buffer.append("select distinct");
        buffer.append(" v.svid, v.pool_id, v.logical_disk_type, v.capacity, v.used_space,  v.use_count, v.mirror_count" +
                ", v.is_swap, v.snap_source_id,  v.is_vcmdb, v.replication_mode, v.not_exposed, v.overhead,  v.pool_id" +
                ", v.lun_identity, v.redundancy, v.format, v.display_name, v.name,  v.package_redundancy, v.data_red" +
                "undancy, v.is_assigned, v.copy_relationship,  (case when (select distinct device_id from t_res_cimke" +
                "y_volume where volume_id = v.svid) is not null   then (select distinct device_id from t_res_cimkey_v" +
                "olume where volume_id = v.svid)   else (case when v.display_name is not null then v.display_name els" +
                "e v.name end) end) as device_id,  v.is_se_volume, v.is_encryptable, v.is_encrypted ");
        // specific
        buffer.append(SELECT);

        // Limits rows to the requested subsystems, or excludes them, depending on
        // isResourceInList.
        SQLUtil.appendInClause(buffer, "d.subsystem_id", grr.selectedResources, grr.isResourceInList, true);
        switch (grr.reportSubtype) {
            case 18:
                /* sort by probe time */
                buffer.append(BY_PROBE_TIME);
                break;
            case 77:
            case 79:
                /* sort by subsystem, volume name */
                buffer.append(BY_SUBSYSTEM);
                break;
            case 78:
            case 163:
                /* sort by capacity */
                buffer.append(BY_CAPACITY);
                break;
            default:
                // get localized message
                Object[] args = {new Integer(grr.reportType), new Integer(grr.reportSubtype),};
                String errmsg = MessageLog.getMessage("GEN0125E", args);
                throw new GeneralException(errmsg);
        }
    }

    /**
     * Build subsystem group query.
     *
     * @param grr    gui report requestor
     * @param buffer output buffer
     */
    private void buildBySubsystemGroupQuery(GuiReportReq grr, StringBuffer buffer) {

        buffer.append(VOLUME_BY_SUBSYSTEM_GROUP_SELECT);
        // Fills the group to resource filter that sits between the select and the closing WHERE
        // constant, with alias gr; the three pieces only form valid SQL in this order.
        Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, false, grr.reportSubtype,
                "gr");
        buffer.append(VOLUME_BY_SUBSYSTEM_GROUP_WHERE);
    }

    /**
     * Get the primary name for detachable remote mirror.
     *
     * @param lun Lun object under construction
     * @throws GeneralException on database error
     */
    private void getDetachableMirrorInfo(Lun lun) throws GeneralException {

        // create the share accessor on first use
        if (shAccessor == null) {
            share = new Share();
            shAccessor = new TResShare(dbc);
            shAccessor.prepGetUniqueShare();
        }

        LogicalDisk lDisk = lun.lunLogicalDisk;

        // lookup
        share.shComputerID = lun.lunDaID;
        share.shResourceID = lDisk.ldSnapSourceID;
        // shPath is cleared before each lookup so a path from the previous row is not copied when
        // no share is found.
        share.shPath = null;
        shAccessor.getUniqueShare(share);

        // copy into lun
        if (share.shPath != null) {
            lun.lunPrimaryName = share.shPath;
        }
    }

    /**
     * Close the specified Repository accessor.
     * Don't rethrow exception.
     *
     * @param accessor repository accessor
     */
    private void close(RepositoryAccessor accessor) {

        // Close errors are ignored so that cleanup in a finally block does not hide the first
        // error.
        try {
            accessor.closeSelect();
        } catch (GeneralException ignored) {
        }
    }

    /**
     * Updates the group resource list.
     *
     * @param req the report request
     * @throws GeneralException database error
     */
    public void setGroupResources(GuiReportReq req) throws GeneralException {

        StringBuffer buf = new StringBuffer(1000);
        // This uses the original subtype so the group is turned into its subsystem ids even when
        // the working subtype has been changed.
        if (req.reportSubtypeOrig == 146) {
            buf.append(
                    " select distinct ss.subsystem_id " + " from t_res_storage_subsystem ss, t_group g, t_view_group2res gr " +
                            " where ss.subsystem_id = gr.resource_id and g.group_type in (168, 77, 93)");
            // The single group id from grrID1 is the only value in the IN clause.
            SQLUtil.appendInClause(buf, "gr.group_id", new int[]{req.grrID1}, req.isResourceInList, true);
            String sqlText = buf.toString();
            buf = null;
            setSQLText(sqlText);

            // collect resource IDs into a set
            HashSet itemList = new HashSet();
            try {
                staticStmt = createStatement();
                stmtPhase = 3;
                resultSet = staticStmt.executeQuery(sqlText);

                // add rows to list
                while (nextResult()) {
                    getPhase();
                    MutableInteger itemID = new MutableInteger(getInt(resultSet));
                    itemList.add(itemID);
                }
            } catch (SQLException e) {

                this.stmtType = 0;
                sqlError(e);
            } finally {

                // cleanup
                closeResultSet();
                closeStaticStmt();
            }

            // update
            if (!itemList.isEmpty()) {
                int[] tempArray = new int[itemList.size()];
                Iterator items = itemList.iterator();
                for (int ix = 0; ix < itemList.size(); ix++) {
                    tempArray[ix] = ((MutableInteger) items.next()).value;
                }
                req.selectedResources = tempArray;
            }
        }
    }
}
