package com.syrerio.itsrm.San.repository;

import com.ibm.tpc.control.data.storagesubsystem.StorageSubsystem;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.San.server.guireq.SanLicenseData;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.EnclosureAccessor;
import com.syrerio.itsrm.TStorm.repository.TResEntityWWPN;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.HasID;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.MissingAlertAccessible;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.repository.TResVendorModel;
import com.syrerio.itsrm.server.LicenseQueryable;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Provides access to the T_RES_storage_subsystem table.
 */

public class TResDiskArray extends RepositoryAccessor
                                implements MissingAlertAccessible, LicenseQueryable,
                                   NameListQueryable, EnclosureAccessor {
    public static final String ID_COLUMN_NAME = "subsystem_id";

    private static final String JOIN_1 = "select  case when user_provided_name is not null  and user_provided_name not in ''  then user_provided_name else display_name end display_name  from t_res_storage_subsystem  where subsystem_id = ?";

    private static final String BIG_JOIN_PT_I = "select distinct a.attribute_id, d.subsystem_id, a.exclude from t_res_storage_subsystem d, t_res_attribute a where a.attribute_type = ? and d.subsystem_id";
    private static final String BIG_JOIN_PT_II = " and (a.resource_id = d.subsystem_id or a.resource_id = d.group_id or a.resource_type = 13) order by 1, 2, 3 desc";

    //  General query for disk arrays with their probing host id
    private static final String SELECT_DISK_ARRAY = "select subsystem_id, probing_host_id from t_res_storage_subsystem order by probing_host_id asc";

    //Gets Array specific details; the second part of the UNION handles
    //storage subsystems which have not been probed yet
    private static final String SELECT_SS_DETAIL = " select a.subsystem_id, a.vendor_id, a.model_id, a.code_level, a.serial_number, a.cache, a.nvs,  v.disk_capacity, v.disk_freespace, v.physical_disk_capacity, v.lun_capacity,  v.backend_capacity, a.last_probe_time, a.probe_status, a.group_id,  a.probing_host_id, a.vg_capacity, a.vg_freespace, a.dg_freespace, a.lgldisk_assigned_capacity,  a.lun_capacity_zos, a.os_type, v.n_disks, v.n_luns, a.vg_real_configured_space, a.vg_real_free_space, a.name,  case when a.user_provided_name is not null  and a.user_provided_name not in ''  then a.user_provided_name else a.display_name end display_name  from t_res_storage_subsystem a, t_view_ss_aggrinfo v  where a.last_probe_time is not null and a.subsystem_id = v.subsystem_id and a.subsystem_id = ?  UNION  select a.subsystem_id, a.vendor_id, a.model_id, '', a.serial_number, -1, -1,  -1, -1, -1, -1, -1, (CAST (NULL AS TIMESTAMP)), (CAST (NULL AS CHAR)), a.group_id, a.probing_host_id, -1, -1, -1, -1, -1, a.os_type, -1, -1, -1, -1, a.name,  case when a.user_provided_name is not null  and a.user_provided_name not in ''  then a.user_provided_name else a.display_name end display_name  from t_res_storage_subsystem a where a.last_probe_time is null and a.subsystem_id = ?";

    private static final String SELECT_SVC = "select a.disk_array_id from t_res_storage_subsystem a where a.os_type = 21 OR a.os_type = 38 OR a.os_type = 54 OR a.os_type = 44";

    private static final String SELECT_DISK_ARRAY_ID = "select subsystem_id from t_res_storage_subsystem ";

    private static final String SELECT_AUTODISCOVERED_SS = " SELECT DISTINCT AUTODISCOVER_ID, ad.IP_ADDRESS, ad.NAME, ad.TYPE  FROM T_RES_AUTODISCOVERED_DEVICES ad  WHERE ad.resource_type = 78 AND ad.ip_address NOT IN (SELECT ip_address FROM T_RES_STORAGE_SUBSYSTEM)  AND lower(ad.ip_address) <> 'unknown'";

    private static final String SELECT_UNMONITORED_SS = "SELECT DISTINCT \tss.subsystem_id\t\t   , \tss.vendor_id           , \tss.model_id            , \tss.name                , \tss.name_format         , \tss.os_type             , \tss.type                , \tss.ip_address          , \tss.serial_number       , \tss.display_name        , \tss.credential_status   , \tCOUNT(schedule.schedule_id) numschedules FROM \tt_res_storage_subsystem ss \tLEFT OUTER JOIN t_group2res g2r \tON      ss.subsystem_id = g2r.resource_id \tLEFT OUTER JOIN t_res_attribute attribute \tON ( ss.subsystem_id            = attribute.resource_id \t     OR ss.group_id             = attribute.resource_id \t     OR attribute.resource_type = 54 \t     OR g2r.group_id            = attribute.resource_id ) \tLEFT OUTER JOIN t_schedule schedule \tON (attribute.attribute_id = schedule.schedule_id AND schedule.job_type  = '3') GROUP BY ss.subsystem_id, \tss.vendor_id    , \tss.model_id     , \tss.name         , \tss.name_format  , \tss.os_type      , \tss.type         , \tss.ip_address   , \tss.serial_number, \tss.display_name , \tss.credential_status HAVING  COUNT(schedule.schedule_id) = 0";

    private static final String INSERT_LICENSED_ARRAY = "insert into t_res_storage_subsystem (subsystem_id, vendor_id, model_id, code_level, cache, nvs, group_id, probing_host_id, backend_storage_capacity, available_capacity, n_disks, n_luns, allocated_capacity, last_probe_time, probe_status, vg_capacity, vg_freespace, dg_freespace, lgldisk_assigned_capacity, lun_capacity_zos) values (?, ' ', ' ', ' ', -2, -1, 8, ?, -1, -1, -1, -1, -1, ?,  '1', -1, -1, -1, -1, -1)";

    private static final String INSERT = "insert into t_res_storage_subsystem (subsystem_id, vendor_id, model_id, code_level, cache, nvs, backend_storage_capacity, available_capacity, n_disks, n_luns, allocated_capacity, last_probe_time, probe_status, vg_capacity, vg_freespace, dg_freespace, group_id, probing_host_id, lgldisk_assigned_capacity, lun_capacity_zos) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?)";

    private static final String UPDATE = "update t_res_storage_subsystem set vendor_id = ?, model_id = ?, code_level = ?, cache = ?, nvs = ?, backend_storage_capacity = ?, available_capacity = ?, n_disks = ?, n_luns = ?, allocated_capacity = ?, last_probe_time = ?, probe_status = ?, vg_capacity = ?, vg_freespace = ?, dg_freespace = ?, lgldisk_assigned_capacity = ?, lun_capacity_zos = ? where subsystem_id = ?";

    private static final String UPDATE_LICENSED_ARRAY = "update t_res_storage_subsystem set probing_host_id = ?  where subsystem_id = ?";

    private static final String RESET_PROBING_COMPUTER = "update t_res_storage_subsystem set probing_host_id = 0 where probing_host_id = ";

    private static final String UPDATE_DISK_ALIAS = "update t_res_storage_subsystem set display_name = ?  where subsystem_id = ?";

    private static final String SELECT_NAMELIST = "select ss.subsystem_id,  case when ss.user_provided_name is not null  and ss.user_provided_name not in ''  then ss.user_provided_name else ss.display_name end display_name,  ss.os_type from t_res_storage_subsystem ss  left outer join t_res_model m on ss.model_id = m.model_id ";

    //  select id, display name and exclusion, sorted by name
    private static final String SELECT_BY_ATTRIBUTE = "select d.subsystem_id,  case when d.user_provided_name is not null  and d.user_provided_name not in ''  then d.user_provided_name else d.display_name end display_name,  a.exclude from t_res_storage_subsystem d, t_res_attribute a where a.attribute_id = ? and  d.subsystem_id = a.resource_id order by 2, 3 desc";

    private static final String SELECT_BY_SCHEDULE = "select distinct d.subsystem_id, d.probing_host_id, a.exclude, d.os_type from t_res_storage_subsystem d, t_res_attribute a where a.attribute_id = ? and a.attribute_type = 16 and  (d.subsystem_id = a.resource_id or d.group_id = a.resource_id or a.resource_type = 54) order by 1, 3 desc";

    private static final String SELECT_LUN = "select sv.subsystem_id, man.vendor_name, mod.model_name, ss.serial_number, ss.user_provided_name, ss.display_name, ss.name, ss.os_type, sv.display_name, sv.name, sv.vpd_page83_data  from t_res_storage_subsystem ss, t_res_storage_volume sv, t_res_model mod, t_res_vendor man where sv.svid = ? and sv.detectable = 1 and sv.subsystem_id = ss.subsystem_id and ss.vendor_id = man.vendor_id and ss.model_id = mod.model_id";

    private static final String GET_NUM_SS_LUNS = " select count(*) from t_res_storage_volume sv where sv.detectable = 1 and sv.subsystem_id = ?";
    private static final String GET_NUM_POOL_LUNS = " select count(*) from t_res_storage_volume sv where sv.detectable = 1 and sv.pool_id = ?";
    private static final String GET_NUM_SS_DISKS = " select count(*) from t_res_physical_volume pv where pv.detectable = 1 and pv.subsystem_id = ?";
    private static final String GET_NUM_SVC_MDISKS = " select count(*) from t_res_storage_extent se where se.subsystem_id = ?";
    private static final String GET_NUM_POOL_DISKS = " WITH counts (num) as  (  (select count(*) from (select pv.physical_volume_id from                            t_res_physical_volume pv, t_res_physicalvolume2extent pvte, t_res_storage_extent se                            where pv.physical_volume_id = pvte.physical_volume_id                            and pvte.storage_extent_id = se.storage_extent_id                            and pv.detectable = 1 and se.pool_id = ? group by pv.physical_volume_id                            union                            select se.storage_extent_id from t_res_storage_extent se, t_stat_disk sd                            where se.storage_extent_id = sd.disk_id and se.pool_id = ? and se.is_virtual = 1) as disk_id)  UNION   (select count(*) from t_stat_disk sd where sd.volgroup_id = ?) ) select max(num) from counts";
    private static final String GET_NETAPP_NUM_POOL_DISKS = " select count(distinct pv.physical_volume_id) from t_res_physical_volume pv, t_res_physicalvolume2extent pvte, t_res_storage_extent se     where pv.physical_volume_id = pvte.physical_volume_id and pvte.storage_extent_id = se.storage_extent_id           and pv.detectable = 1 and se.pool_id = ?";
    private static final String GET_NUM_DISK_GROUP_DISKS = " select count(*)  from t_res_physical_volume pv,       t_res_physicalvolume2extent phv2e,      t_res_disk_group dg,       t_res_storage_extent se  where pv.disk_group_id = dg.disk_group_id and pv.physical_volume_id = phv2e.physical_volume_id  and pv.detectable = 1 and phv2e.storage_extent_id = se.storage_extent_id  and dg.disk_group_id = ?";

    // Add select for Assigned SVC MDISKS
    private static final String GET_NUM_ASSIGNED_SVC_MDISKS = "select count(mdisk.storage_extent_id) from t_res_storage_pool sp, t_res_storage_extent mdisk where mdisk.pool_id = sp.pool_id and mdisk.is_virtual = 1 and sp.primordial = 0 and sp.detectable = 1 and sp.subsystem_id = ?";

    private static final String SELECT_BY_NAME = "select subsystem_id from t_res_storage_subsystem where name = ?";

    private static final String SELECT_MONITORED_BUT_UNCONFIG_SS = "SELECT DISTINCT \tsubsystem_id\t\t   , \tvendor_id           , \tmodel_id            , \tname                , \tname_format         , \tos_type             , \ttype                , \tip_address          , \tserial_number       , \tdisplay_name        , \tcredential_status     from t_res_storage_subsystem where last_probe_time is null";

    private QueryBySchedule queryBySchedule;
    private TResVendorModel vmAccessor = null;

	/**
	 * Constructor.
	 * @param dbc The database access object to use.
	 */
	public TResDiskArray(Connection dbc) {
		super(dbc);
		tableName = "t_res_storage_subsystem";
        vmAccessor = new TResVendorModel(dbc);
	}

	/**
     * We don't support DISK ARRAY statistics
     * @param computer we dont use this
     * @param beenProbed we don't use this
     * @return Always returns false
	 */
	public boolean getComputerStats(Computer computer,
						            MutableBoolean beenProbed)
                                                throws GeneralException {
		return false;
	}

	/**
	 * Fetches the disk array resources.
	 * @param diskArrayID The disk array ID to filter on.
	 * @return head pointer to list of disk array resources.
	 * linked through the cmpNasFiler.nfNext field.
	 */
	public NasFiler getDiskArrays(int diskArrayID) throws GeneralException {
        NasFiler head = null;
        try {
            selectStmt = prepareStmt(SELECT_SS_DETAIL);
            // Set the Where clause filter for LastProbTimeNOTNULL
            colIndex = 1;
            // Both halves of SELECT_SS_DETAIL's UNION take the same ID: the first half returns a
            // probed subsystem with its aggregates, the second an unprobed one with -1
            // placeholders. Both binds are needed, or the query fails for a missing parameter.
            setInt(selectStmt, diskArrayID);
            // Set the Where clause filter for LastProbTime-NULL
            setInt(selectStmt, diskArrayID);
            resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            stmtPhase = 3;
            sqlError(e);
        }
        // Each row is pushed onto the front, so the list comes out in reverse row order. The UNION
        // halves exclude each other on last_probe_time, so one ID yields at most one row.
        while (nextResult()) {
            Computer diskArray = new Computer();
            fetchDiskArray(diskArray);
            diskArray.cmpNasFiler.nfNext = head;
            head = diskArray.cmpNasFiler;
            head.nfComputer = diskArray;
        }
        closeSelect();
        // An ID of zero or less with no match returns null and does not throw. Only a positive ID
        // that finds nothing raises STS0092E.
        if ((head == null) && (diskArrayID > 0)) {
            String diskArrayLiteral =
            ResourceAttribute.getObjectTypeName((short) 78);
            String idString = Integer.toString(diskArrayID);
            String msg = MessageLog.getMessage("STS0092E",
                                               diskArrayLiteral,
                                               idString);
            throw new GeneralException(msg);
        }
        return head;
	}

	/**
	 * Fetches attributes of a disk array.
	 * @param diskArray The computer to set attributes on.
	 */
	private void fetchDiskArray(Computer diskArray)
		throws GeneralException {
	 	getPhase();
        try {
            // The first column is always read so that the column cursor stays aligned with the
            // SELECT list. A caller-supplied positive cmpID is kept and the fetched one is
            // dropped.
            if (diskArray.cmpID > 0) {
                getInt(resultSet); // ignore
            } else {
                diskArray.cmpID = getInt(resultSet);
            }
            diskArray.cmpManufacturer = vmAccessor.getVendorName(
                                                        getShort(resultSet));
            diskArray.cmpModel = vmAccessor.getModelName(getShort(resultSet));
            diskArray.cmpOSVersion = getString(resultSet);
            diskArray.cmpSerialNumber = getString(resultSet);
            // The cache value is converted to megabytes, so 2147483648 bytes becomes 2048. A
            // negative value, such as the -1 placeholder of an unprobed row, is kept as -1 and is
            // not divided.
            long tempRAM = getLong(resultSet);
            if (tempRAM >= 0) {
				diskArray.cmpRAM = (int) (tempRAM /= 1048576L);
            } else {
				diskArray.cmpRAM = -1;
			}
            // NVS is scaled the same way as cache. For the types counted by getNumOfAssignedMDisks
            // this value is replaced further down by the assigned MDisk count.
            long tempSwapSpace = getLong(resultSet);
            if (tempSwapSpace >= 0) {
                diskArray.cmpSwapSpace = (int) (tempSwapSpace /= 1048576L);
            } else {
                diskArray.cmpSwapSpace = -1;
            }
            diskArray.cmpDiskCapacity = getLong(resultSet);
            diskArray.cmpDiskFreeSpace = getLong(resultSet);
            diskArray.cmpPhysicalDiskCapacity = getLong(resultSet);
            diskArray.cmpLogicalDiskCapacity = getLong(resultSet);
            // Backend storage capacity
            diskArray.cmpLogicalDiskBackendCapacity = getLong(resultSet);
            diskArray.cmpLastProbeTime = getTimestamp(resultSet);
            diskArray.cmpProbeStatus = getByte(resultSet);
            diskArray.cmpGroupID = getInt(resultSet);
            diskArray.cmpProbingCompID = getInt(resultSet);
            diskArray.cmpVolGroupCapacity = getLong(resultSet);
            diskArray.cmpVolGroupFreespace = getLong(resultSet);
            diskArray.cmpDiskGroupFreeCap = getLong(resultSet);
            // wasNull refers to the column read just before it. A NULL dg_freespace would
            // otherwise show up as 0, and -1 keeps it apart from a real zero.
            if (resultSet.wasNull()) {
                diskArray.cmpDiskGroupFreeCap = -1;
            }
            diskArray.cmpLogicalDiskAssignedCapacity = getLong(resultSet);
            diskArray.cmpZOSLogicalDiskCapacity = getLong(resultSet);
            diskArray.cmpOSType = getShort(resultSet);

            // The counts arrive as long and are narrowed to int. A count above Integer.MAX_VALUE
            // would wrap.
            diskArray.cmpNDisks = (int) getLong(resultSet);
            diskArray.cmpNLogicalDisks = (int) getLong(resultSet);
            diskArray.cmpRealConfiguredSpace = getLong(resultSet);
            diskArray.cmpRealFreeSpace = getLong(resultSet);

            // The name and display-name columns are read only when no NasFiler exists yet. If one
            // is already attached, these last two columns are left unread.
            if (diskArray.cmpNasFiler == null) {
				diskArray.cmpNasFiler = new NasFiler();
			    diskArray.cmpNasFiler.nfName = getString(resultSet);
                diskArray.cmpNasFiler.nfAlias = getString(resultSet);
			}
            //The number of assigned MDisks is stored in the swap space field.
            //For other subsystem types we get -1 and do not change the value.
            int numAssignedMDisks = getNumOfAssignedMDisks(diskArray.cmpID);
            if (numAssignedMDisks > -1) {
                diskArray.cmpSwapSpace = numAssignedMDisks;
            }

        } catch (SQLException e) {
			sqlError(e);
		}
	}

    /**
     * Fetches the WWPNs of the nodes of the SVC subsystems.
     * @return The WWPN list of the last SVC subsystem found, or null if there is none
     * @throws GeneralException if a system error occurs
     */
    public EntityWWPN getSVCNodeWWPNs() throws GeneralException {
        EntityWWPN svcWWPNList = null;

		NasFiler svcList = null;
		svcList = getSVCIDs();
		if (svcList == null) {
			return svcWWPNList;
		}

        TResEntityWWPN eWWPNAccessor = new TResEntityWWPN(dbc);
        // Every iteration overwrites the result, so only the WWPNs of the last SVC in the list are
        // returned. Because the list is built in reverse, that is the first row the query
        // returned.
        for (NasFiler svc = svcList; svc != null; svc = svc.nfNext) {
            svcWWPNList = eWWPNAccessor.getEntityWWPNs(svc.nfComputer.cmpID);
        }
        return svcWWPNList;
    }

    /**
     * Fetches all disk arrays that are SVC.
     * @return A linked list of NasFiler objects, or null
     * @throws GeneralException if a system error occurs
     */
	private NasFiler getSVCIDs() throws GeneralException {

        String sqlText = SELECT_SVC;
        setSQLText(sqlText);
        NasFiler head = null;
        staticStmt = createStatement();
        try {
            resultSet = staticStmt.executeQuery(sqlText);
        } catch (SQLException e) {
            stmtPhase = 3;
            sqlError(e);
        }
        // Each ID is pushed onto the front, so the list order is reversed. Only cmpID is filled in
        // on each Computer.
        while (nextResult()) {
            getPhase();
            Computer diskArray = new Computer();
            try {
                diskArray.cmpID = getInt(resultSet);
                if (diskArray.cmpNasFiler == null) {
                    diskArray.cmpNasFiler = new NasFiler();
                }
                diskArray.cmpNasFiler.nfNext = head;
                head = diskArray.cmpNasFiler;
                head.nfComputer = diskArray;
            } catch (SQLException e) {
                sqlError(e);
            }
        }
        closeStaticStmt();
        return head;
	}

	/*----- queries to support GUI selection boxes -----*/

	/**
	 * Prepares to fetch one disk array.
	 * @throws GeneralException if a system error occurs
	 */
	public void prepFetchByID() throws GeneralException {
        //create display name
        selectStmt = prepareStmt(JOIN_1);
	}

	/**
	 * Fetches the display name of a disk array using its ID.
	 * @param share An object in which to store the fetched name.
	 * @return true if found, false if not
	 * @throws GeneralException if a system error occurs
	 */
	public boolean fetchByID(Share share) throws GeneralException {
		boolean result = false;
		setPhase();
		try {
			// prepFetchByID must run first, because this binds to the selectStmt that JOIN_1 left
			// in place.
			setInt(selectStmt, share.shResourceID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			if (nextResult()) {
				result = true;
				getPhase();
                share.shPath = getString(resultSet);
			}
		} catch (SQLException e) {
			stmtType = 0;
			sqlError(e);
		}
		// A commit is issued even for a read-only query, which ends any transaction open on dbc.
		commit();
		closeResultSet();
		return result;
	}

	/**
	 * Initiates a query to identify which disk arrays depend on which
	 * attributes of a specified type.
	 * @param attributeType The attribute type to filter on.
	 * @param list The list of attributes to query.
	 * @throws GeneralException if a system error occurs
	 */
	public void initQueryByAttrType(short attributeType, HasID list)
		throws GeneralException {
		StringBuffer buf = new StringBuffer(400);
		buf.append(BIG_JOIN_PT_I);
		// The IDs in the list are spliced between the two SQL fragments as an IN clause, so the ?
		// in the second fragment is the only bind. Ordering by exclude descending puts the
		// exclusion rows ahead of the inclusions for each pair.
		SQLUtil.appendInClause(buf, list);
		buf.append(BIG_JOIN_PT_II);
		String sqlText = buf.toString();
		buf = null;
		selectStmt = prepareStmt(sqlText);
		setPhase();
		try {
			setShort(selectStmt, attributeType);
			resultSet = selectStmt.executeQuery();
		} catch (SQLException e) {
			stmtType = 0;
			sqlError(e);
		}
		// QueryBySchedule reads the result set opened above, so fetchQueryBySchedule is valid only
		// after this call.
		queryBySchedule = new QueryBySchedule(this, null);
	}

	/**
	 * Fetches results for query by schedule.
	 * @param element The fetched data is stored in this.
	 * @return true if data was returned, false otherwise
	 * @throws GeneralException if a system error occurs
	 */
	public boolean fetchQueryBySchedule(NameList element)
                                                throws GeneralException {
		return queryBySchedule.fetch(element);
	}

    /**
     * Fetches information about a LUN from a disk array.
     * @param lunID
     * @return A Lun object
     * @throws GeneralException
     */
    public Lun getLunByID(int lunID) throws GeneralException {
        Lun lun = null;

        selectStmt = prepareStmt(SELECT_LUN);
        execQueryByID(lunID);
        try {
            if (nextResult()) {
                getPhase();
                lun = new Lun();
                lun.lunID = lunID;
                lun.lunDaID = getInt(resultSet);
                lun.lunDaManufacturer = getString(resultSet);
                lun.lunDaModel = getString(resultSet);
                lun.lunDaSerialNumber = getString(resultSet);

                String daAlias = getString(resultSet);
                String displayName = getString(resultSet);
                String name = getString(resultSet);

                lun.lunOSType = getShort(resultSet);
                // The subsystem name falls back in order: user-provided name, then display name,
                // then internal name.
                lun.lunDaAlias = !Util.isEmpty(daAlias)?daAlias
                                    :!Util.isEmpty(displayName)?displayName
                                                               :name;

                String lunDisplayName = getString(resultSet);
                String lunName = getString(resultSet);
                lun.lunWWN = getString(resultSet);
                // The page 83 data serves as the WWN. When it is missing, the volume name stands
                // in, and that same value becomes the LUN name when the volume has no display
                // name.
                if (lun.lunWWN == null || lun.lunWWN.equals(""))
                    lun.lunWWN = lunName;
                
                lun.lunName = !Util.isEmpty(lunDisplayName)?lunDisplayName:lun.lunWWN;
            }
            // closeSelect runs only on success. On an SQL error, sqlError handles the failure and
            // the statement is not closed here.
            closeSelect();
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        }
        return lun;
    }

	/**
	 * Starts query for all MissingAlert objects with the specified
	 * schedule ID.
	 * @param scheduleID The schedule to filter on.
	 * @param isScan If it's a scan job
	 */
	public void initQueryBySchedule(int scheduleID, boolean isScan) {
        //we don't support this for DISK ARRAY
	}


	/*--------------------- Implements LicenseQueryable ---------------------*/

	/**
	 * Gets license data.
	 * @param productCode The product code on which to filter.
	 * @param ignored This argument is not used.
	 * @return The license data asked for.
	 */
	public LicenseData getLicenseData(byte productCode,
						              LicensedComputer[] ignored)
							          throws GeneralException {
		SanLicenseData licenseData = new SanLicenseData();
		LicensedComputer diskList =
			(new TResComputer(dbc)).selectDiskArrays();

		//  General query for disk arrays with their probing host id
		selectStmt = prepareStmt(SELECT_DISK_ARRAY);
		try {
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// The label lets a match jump straight to the next result row, which skips the rest of
			// the linked-list scan. Disk arrays missing from diskList are ignored.
			NEXT_DA:
			while (nextResult()) {
				getPhase();
				int diskID = getInt(resultSet);
				int agentID = getInt(resultSet);
                LicensedComputer lc = diskList;
				while (lc != null) {
					if (diskID == lc.lcComputerID) {
						lc.lcAgentID = agentID;
						// A stored agent ID of -1 sets the array as unlicensed for index 9 while
						// still recording the agent ID.
						if (agentID > -1) {
                            lc.lcLicensedProducts[9] = true;
                        }
						continue NEXT_DA;
					}
					lc = lc.lcNext;
				}
			}
			closeSelect();
		} catch (SQLException e) {
			stmtType = 0;
			stmtPhase = 1;
			sqlError(e);
		}

		TResShare shareAccessor = new TResShare(dbc);
		licenseData.arrayShares = shareAccessor.selectDiskArrayShares();
		licenseData.ldLicenses =
			(LicensedComputer[]) Packer.pack(diskList);
		return licenseData;
	}

	/**
	 * Updates license data.
	 * @param ld The license data to use.
	 * @throws GeneralException if a system error occurs
	 */
	public void updateLicenseData(LicenseData ld)
                                                throws GeneralException {
		LicensedComputer[] lcArray = ld.ldLicenses;
		updateStmt = prepareStmt(UPDATE_LICENSED_ARRAY);
		//  General query for disk arrays with their probing host id
		selectStmt = prepareStmt(SELECT_DISK_ARRAY);
		try {
			stmtPhase = 3;
			stmtType = 0;
			resultSet = selectStmt.executeQuery();
			while (nextResult()) {
				getPhase();
				int diskID = getInt(resultSet);
                int agentID = getInt(resultSet);
				// Matched entries have their lcAgentID set to -1 as a mark, which changes the
				// caller's LicenseData array in place. The later insert loop treats any entry
				// still at zero or above as new.
				for (int i = 0; i < lcArray.length; i++) {
					if (diskID == lcArray[i].lcComputerID) {
						//  The disk array is already stored:
						//  check whether its probing agent changed
						if (agentID == lcArray[i].lcAgentID) {
							//  Same probing agent - nothing to update
						} else {
							//  Different probing agent - reassign it
							updateLicense(lcArray[i]);
						}
                        //  Set the agentID for the updated disk array so
                        //  we know not to add a new entry for it
                        lcArray[i].lcAgentID = -1;
                        break;
					}
				}
				stmtType = 0;
			}
	 		closeSelect();
			closeUpdate();

			// updateStmt is reused for alias updates here. The select pass above must finish
			// before this, because it closed the license update statement.
			insertStmt = prepareStmt(INSERT_LICENSED_ARRAY);
			updateStmt =
				prepareStmt(UPDATE_DISK_ALIAS);
			for (int i = 0; i < lcArray.length; i++) {
				//  Check to see if disk array changed name and if so
				//  update its display name
				if (lcArray[i].lcDomain != null) {
					updateAlias(lcArray[i]);
				}
				//  Add entry for disk arrays not yet stored
				if (lcArray[i].lcAgentID >= 0) {
					insertLicense(lcArray[i]);
				}
			}
			closeUpdate();
			closeInsert();
			// Inserts and updates from both passes commit together in one transaction. An SQL
			// error skips the commit.
			dbc.commit();
		} catch (SQLException e) {
			stmtPhase = 1;
			sqlError(e);
		}
	}

	/**
	 * Update the disk alias.
	 * @param lc The licensed computer to use.
	 * @throws SQLException if an SQL error occurs.
	 */
    private void updateAlias(LicensedComputer lc) throws SQLException {
		stmtType = 2;
		stmtPhase = 0;
		colIndex = 1;
		setString(updateStmt, lc.lcDomain);
		setInt(updateStmt, lc.lcComputerID);
		stmtPhase = 3;
		executeUpdate(updateStmt);
	}

	/**
	 * Updates licensing information for a disk array.
	 * @param lc The licensed computer to use.
	 * @throws SQLException if a SQL error occurs.
	 */
	private void updateLicense(LicensedComputer lc) throws SQLException {
		stmtType = 2;
		stmtPhase = 0;
		colIndex = 1;
		setInt(updateStmt, lc.lcAgentID);
		setInt(updateStmt, lc.lcComputerID);
		stmtPhase = 3;
		executeUpdate(updateStmt);
	}

	/**
	 * Resets the probing computer ID to zero on the specified disk array.
	 * @param diskArrayID The disk array ID to reset.
	 * @throws GeneralException if an SQL error occurs.
	 */
	public void resetProbingComputer(int diskArrayID)
                                                throws GeneralException {
		updateStmt = prepareStmt(UPDATE_LICENSED_ARRAY);
		setPhase();
		try {
			// UPDATE_LICENSED_ARRAY is reused with a probing host of 0, which gives the same
			// effect as RESET_PROBING_COMPUTER for a single row.
			setInt(updateStmt, 0);
			setInt(updateStmt, diskArrayID);
			executeUpdate(updateStmt);
		} catch (SQLException e) {
			stmtType = 2;
			sqlError(e);
		}
		closeUpdate();
		commit();
	}

    /**
     * Resets the probing computer ID to zero on all disk arrays probed by the
     * specified computer.
     * @param computerID The computer ID to reset.
     * @throws GeneralException if a SQL error occurs.
     */
    public void resetAllProbingComputers(int computerID)
                                            throws GeneralException {
        StringBuffer buf = new StringBuffer(100);
        buf.append(RESET_PROBING_COMPUTER);
        // The int is appended straight into the SQL text, so only numeric text can enter the
        // statement.
        buf.append(computerID);
        String sqlText = buf.toString();
        buf = null;
        setSQLText(sqlText);
        staticStmt = createStatement();
        stmtPhase = 3;
        try {
            staticStmt.execute(sqlText);
        } catch (SQLException e) {
            sqlError(e);
        }
        closeStaticStmt();
        commit();
    }

	/**
	 * Inserts licensing information for a disk array.
	 * @param lc The licensed computer to use.
	 * @throws SQLException if an SQL error occurs.
	 */
	private void insertLicense(LicensedComputer lc) throws SQLException {
		stmtType = 1;
		stmtPhase = 0;
		colIndex = 1;
		setInt(insertStmt, lc.lcComputerID);
		setInt(insertStmt, lc.lcAgentID);
		// INSERT_LICENSED_ARRAY fixes group_id at 8, probe_status at '1' and cache at -2. A
		// timestamp of 0L sets last_probe_time to the epoch, so a licensed row counts as probed
		// for SELECT_SS_DETAIL's first half and for the unconfigured query.
		setTimestamp(insertStmt, 0L);
		stmtPhase = 3;
		executeUpdate(insertStmt);
	}

	/*----------------- update ( insert, update and delete ) ----------------*/

	/**
	 * Adds new disk array data.
	 * @param computer The data to insert.
	 * @throws GeneralException if an SQL error occurs.
	 */
	public void insert(Computer computer) throws GeneralException {
		insertStmt = prepareStmt(INSERT);
		setPhase();
		try {
			// The bind order must follow the INSERT column list: ID, then the 15 setAttributes
			// columns, then group_id, probing_host_id, and the last two attributes. setAttributes
			// binds 17 values, so colIndex is moved back to 17 for these two ints, and
			// lgldisk_assigned_capacity and lun_capacity_zos are bound again after them.
			setInt(insertStmt, computer.cmpID);
		    setAttributes(insertStmt, computer);
            colIndex = 17;
            setInt(insertStmt, computer.cmpGroupID);
            setInt(insertStmt, computer.cmpProbingCompID);
            setLong(insertStmt, computer.cmpLogicalDiskAssignedCapacity);
            setLong(insertStmt, computer.cmpZOSLogicalDiskCapacity);
			executeUpdate(insertStmt);
		} catch (SQLException e) {
			stmtType = 1;
			sqlError(e);
		}
		closeInsert();
		commit();
	}

	/**
	 * Updates stored data for a disk array.
	 * @param computer The data to use.
	 * @return true if record was updated, false if not
	 * @throws GeneralException if an SQL error occurs.
	 */
	public boolean update(Computer computer) throws GeneralException {
		/** indicates whether or not the update was successful,
		 * number of rows updated > 0.
		 */
		int rowsUpdated = 0;
		updateStmt = prepareStmt(UPDATE);
		setPhase();
		try {
		    // For UPDATE, setAttributes binds its 17 values in exactly the SET column order, and
		    // the ID fills the 18th placeholder in the WHERE clause.
		    setAttributes(updateStmt, computer);
			setInt(updateStmt, computer.cmpID);
			rowsUpdated =  executeUpdate(updateStmt);
		} catch (SQLException e) {
			stmtType = 2;
			sqlError(e);
		}
		closeUpdate();
		commit();
		return (rowsUpdated > 0);

	}

	/**
	 * Sets attributes of a disk array in the specified prepared statement.
	 * @param stmt The prepared statement to use.
	 * @param computer The data to use.
	 * @throws SQLException if a SQL error occurs.
	 * @throws GeneralException if an error occurs.
	 */
	private void setAttributes(PreparedStatement stmt, Computer computer)
	   throws SQLException, GeneralException {
       // Get vendor ID
       short vendor_id =
            vmAccessor.getVendorID(computer.cmpManufacturer);
       setShort(stmt, vendor_id);
       // Get model ID
       short model_id =
            vmAccessor.getModelID(computer.cmpModel);
       setShort(stmt, model_id);

		setString(stmt, computer.cmpOSVersion);
		// cmpRAM and cmpSwapSpace hold megabytes on fetch but are written back without being
		// multiplied back to bytes.
		setInt(stmt, computer.cmpRAM);
		setInt(stmt, computer.cmpSwapSpace);
		setLong(stmt, computer.cmpDiskCapacity);
        setLong(stmt, computer.cmpDiskFreeSpace);
		setInt(stmt, computer.cmpNDisks);
		setInt(stmt, computer.cmpNLogicalDisks);

		setLong(stmt, computer.cmpLogicalDiskCapacity);
		setTimestamp(stmt, computer.cmpLastProbeTime);
		setByte(stmt, computer.cmpProbeStatus);
		setLong(stmt, computer.cmpVolGroupCapacity);
		setLong(stmt, computer.cmpVolGroupFreespace);
		setLong(stmt, computer.cmpDiskGroupFreeCap);
		setLong (stmt, computer.cmpLogicalDiskAssignedCapacity);
		setLong (stmt, computer.cmpZOSLogicalDiskCapacity);
	}

	/**
	 * Fetches a list of disk arrays by name.
	 * @return A linked list of NameList elements, one for each disk array.
	 * @throws GeneralException if an SQL error occurs.
	 */
	public NameList selectNames(GuiListReq req) throws GeneralException {
		NameList head = null;
		NameList prev = null;

		// check if storage subsystem type is provided
		short condition = -1;
		try
		{
			// A missing or non-numeric condition leaves the value at -1, which applies no type
			// filter.
			condition = (short) Integer.parseInt(req.condition);
		}
		catch (Exception ex)
		{
		}


		StringBuffer buf = new StringBuffer(250);
		buf.append(SELECT_NAMELIST);
		// A group filter takes precedence over any type condition. Condition 294 includes XIV,
		// while 295 and 296 do not.
		if (req.groupID > 0) {
			buf.append(" where ss.group_id = ");
			buf.append(Integer.toString(req.groupID));
		}
		else if(condition == 294) {
			buf.append(" where (ss.type in ('SVC','DS8000','XIV','Storwize V7000','Storwize V7000U')");
			buf.append(" or (ss.type = 'HDS' and m.model_name='VSP'))");
		}
		else if(condition == 295 || condition == 296) {
			buf.append(" where (ss.type in ('SVC','DS8000','Storwize V7000','Storwize V7000U')");
			buf.append(" or (ss.type = 'HDS' and m.model_name='VSP'))");
		}
		
		buf.append(" order by 1");
		selectStmt = prepareStmt(buf.toString());
		stmtPhase = 3;
		try {
			resultSet = selectStmt.executeQuery();
			while (nextResult()) {
				getPhase();
				AlertNameList element = new AlertNameList();
				element.nlInfo = 78;
												//copy ID..
				element.nlID = getInt(resultSet);
												//...name...
				element.nlName = getString(resultSet);
												//...and subtype.
				element.nlID2 = getShort(resultSet);
				element.nlProductID = 3;
				element.nlSubProductID = 1;
				if (prev != null) {
					prev.nlNext = element;
				}
				else {
					head = element;
				}
				prev = element;
			}
		}
		catch (SQLException e) {
			stmtType = 0;
			sqlError(e);
		}
		closeSelect();
		return head;
	}

	/**
	 * select the dependents of a given disk array.
	 * @param attributeID The attribute ID to filter on.
	 * @return A linked list of NameList objects, one element for each
	 * disk array with an attribute of the specified ID.
	 * @throws GeneralException if an SQL error occurs.
	 */
	public NameList queryDependents(int attributeID) throws GeneralException {
		selectStmt = prepareStmt(SELECT_BY_ATTRIBUTE);
		stmtType = 0;
		setPhase();
		try {
			setInt(selectStmt, attributeID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
		} catch (SQLException e) {
			sqlError(e);
		}
		NameList head = null;
		NameList prev = null;
		stmtPhase = 1;
		while (nextResult()) {
            NameList element = new NameList();
            element.nlInfo = 78;
                          //copy ID..
            colIndex = 1;
            try {
                element.nlID = getInt(resultSet);
                 //...name...
                element.nlName = getString(resultSet);
                 //and exclusion.
                if (getBoolean(resultSet)) {
                    element.nlState = 1;
                }
            } catch (SQLException e) {
                sqlError(e);
            }
            if (prev == null){
                head = element;
            } else{
                prev.nlNext = element;
            }
            prev=element;
		}
		closeSelect();
	    return head;
    }

	/**
	 * Finds computers on which an object is to be run.
	 * @param objectID The ID of the object.
	 * @return A NameList element for each computer that the object is to
	 * be run on, or null for no computers.
	 * @throws GeneralException if an SQL error occurs.
	 */
	public NameList computersTiedTo(int objectID) throws GeneralException {
		selectStmt = prepareStmt(SELECT_BY_SCHEDULE);
		stmtType = 0;
		setPhase();
		try {
			setInt(selectStmt, objectID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
		} catch (SQLException e) {
			sqlError(e);
		}
		// The starting value -3 cannot equal a real ID, so the first row always counts as new.
		// Rows are ordered by ID and then by exclude descending, so an exclusion row for an ID is
		// seen first and drops that ID completely.
		int lastDiskArrayID = -3;
		NameList head = null;
		int diskArrayID = -1;
		int probingCompID = -1;
        int osType = -1;
		boolean excluded = false;
		while (nextResult()) {
			getPhase();
			try {
				diskArrayID = getInt(resultSet);
				probingCompID = getInt(resultSet);
				excluded = getBoolean(resultSet);
                osType = getInt(resultSet);
			} catch (SQLException e) {
				sqlError(e);
			}
			if (diskArrayID != lastDiskArrayID) {
				lastDiskArrayID = diskArrayID;
				if (excluded == false) {
					AlertNameList item = new AlertNameList();
					item.nlID = diskArrayID;
					item.nlInfo = (short)osType;
					item.nlID2 = probingCompID;
					item.nlProductID = 3;
					item.nlSubProductID = 1;
					item.nlNext = head;
					head = item;
				}
			}
		}
		closeSelect();
		return head;
	}

    /**
     * Gets a list of all storage subsystems
     * @return A NameList object with an element for each storage subsystem, or null.
     * @throws GeneralException if an SQL error occurs.
     */
   public NameList getStorageSystems()
                                         throws GeneralException {
       try {
           selectStmt = prepareStmt(SELECT_DISK_ARRAY_ID);
           stmtPhase = 3;
           resultSet = selectStmt.executeQuery();
       } catch (SQLException e) {
           sqlError(e);
       }
       NameList head = null;
       NameList prev = null;
       stmtPhase = 1;
       while (nextResult()) {
           NameList element = new NameList();
           element.nlInfo = 78;
           colIndex = 1;
           try {
               element.nlID = getInt(resultSet);
           } catch (SQLException e) {
               sqlError(e);
           }
           if (prev == null){
               head = element;
           } else{
               prev.nlNext = element;
           }
           prev=element;
       }
       closeSelect();
       return head;
   }

   /**
    * Gets the number of assigned MDisks of the specified subsystem, that is
    * the virtual extents in detectable, non-primordial pools.
    * Only counted for subsystems with the types 21, 38, 44 and 54.
    * 
	* @param subsystem_id of the subsystem
	* @return number of assigned MDisks, or -1 for other subsystem types
    * @throws GeneralException if an SQL error occurs.
    */
    public int getNumOfAssignedMDisks(int subsystem_id) throws GeneralException {
        
        int result = -1;
        
        TResComputer cmpAccessor = new TResComputer(dbc);
        short type = cmpAccessor.getStorageSubsystemType(subsystem_id);
        
        // These four os_type values are the same ones SELECT_SVC treats as SVC-like.
        if (type == 21 || type == 38 || type == 44 || type == 54) {
            result = getNum(GET_NUM_ASSIGNED_SVC_MDISKS, subsystem_id, false);
        }

        return result;
    }
    
    /**
     * Gets the number of disks of the specified storage device.
     * For subsystems with the types 21, 38, 44 and 54 the storage extents
     * are counted, otherwise the detectable physical volumes.
     * 
     * @param subsystem_id of the subsystem
     * @return number of disks
     * @throws GeneralException if an SQL error occurs.
     */
     public int getNumOfStorageSystemDisks(int subsystem_id) throws GeneralException {
         
         int result = -1;
         
         TResComputer cmpAccessor = new TResComputer(dbc);
         short type = cmpAccessor.getStorageSubsystemType(subsystem_id);
         
         if (type == 21 || type == 38 || type == 44 || type == 54) {
             result = getNum(GET_NUM_SVC_MDISKS, subsystem_id, false);
         } else {
             result = getNum(GET_NUM_SS_DISKS, subsystem_id, false);
         }

         return result;
     }
     
     /**
      * Gets the number of detectable LUNs of the specified storage device.
      * @param subsystem_id of the subsystem
      * @return number of LUNs of the subsystem
      * @throws GeneralException if an SQL error occurs.
      */
      public int getNumOfStorageSystemLUNs(int subsystem_id) throws GeneralException {
          return getNum(GET_NUM_SS_LUNS, subsystem_id, false);
      }

      /**
       * Gets the number of disks of the specified storage pool.
       * @param pool_id
       * @return number of disks in the pool
       * @throws GeneralException if an SQL error occurs.
       */
       public int getNumOfStoragePoolDisks(int pool_id) throws GeneralException {
           return getNum(GET_NUM_POOL_DISKS, pool_id, true);
       }
       
       /**
        * Gets the number of disks of the specified storage pool.
        * @param pool_id
        * @return number of total disks assigned to the pool
        * @throws GeneralException if an SQL error occurs.
        */
        public int getNetAppNumOfStoragePoolDisks(int pool_id) throws GeneralException {
            return getNum(GET_NETAPP_NUM_POOL_DISKS, pool_id, false);
        }

       /**
        * Gets the number of LUNs of the specified storage pool.
        * @param pool_id
        * @return number of detectable LUNs in the pool
        * @throws GeneralException if an SQL error occurs.
        */
        public int getNumOfStoragePoolVolumes(int pool_id) throws GeneralException {
            return getNum(GET_NUM_POOL_LUNS, pool_id, false);
        }
       
       /**
        * Gets the number of detectable disks of the specified disk group.
        */
       public int getNumOfDiskGroupDisks(int disk_group_id) throws GeneralException {
           return getNum(GET_NUM_DISK_GROUP_DISKS, disk_group_id, false);
       }

       /**
        * Runs a count query with the given ID bound to its parameter(s);
        * the union query takes the ID three times.
        */
       private int getNum(String sqlText, int id, boolean unionQuery) throws GeneralException {
        	int result = -1;
           ResultSet getNumResultSet = null;
           PreparedStatement getNumStmt = null;
           try {
               getNumStmt = dbc.prepareStatement(sqlText);
               getNumStmt.setInt(1, id);
               // GET_NUM_POOL_DISKS uses the pool ID in three places. Every other count query
               // takes exactly one parameter.
               if (unionQuery) {
               getNumStmt.setInt(2, id);
                   getNumStmt.setInt(3, id);
               }
               getNumResultSet = getNumStmt.executeQuery();
               // count queries always return one row, so -1 remains only after an error that
               // sqlError did not turn into an exception.
               if (getNumResultSet.next()){
                   result = getNumResultSet.getInt(1);
               }
           } catch (SQLException e) {
               sqlError(e);
           } finally {
               try {
                   if ( getNumStmt != null ){
                   		getNumStmt.close();
                   }
                   if ( getNumResultSet != null ){
                   		getNumResultSet.close();
                   }
               } catch ( java.sql.SQLException sqle ){
                   ;
               }
           }

           return result;
       }
       
    /**
     * Gets the ID of the storage subsystem with the given name.
     * @param sysName the name of the storage subsystem.
     * @return The ID of the storage subsystem, or -1 if not found.
     * @throws GeneralException if a system error occurs
     */
     public int getStorageSubsystem(String sysName)
             throws GeneralException {
         if (TraceLogger.enableTrace) {
             TraceLogger.entry(TResDiskArray.class.getName(),
                     "getStorageSubSystem", "sysName");
         }

         int result = -1; // assume the subsystem is not found in the database
         try {
             selectStmt = prepareStmt(SELECT_BY_NAME);
             colIndex = 1;
             stmtPhase = 0;

             setString(selectStmt, sysName);

             stmtPhase = 3;
             resultSet = selectStmt.executeQuery();

             colIndex = 1;
             if (nextResult()) {
                 stmtPhase = 1;
                 result = getInt(resultSet);
             }
             else {
                 result = -1;
             }
         }
         catch (SQLException e) {
             if (TraceLogger.enableTrace) {
                 TraceLogger.exception(TResDiskArray.class.getName(),
                         "getStorageSubSystem", e);
             }
             stmtType = 0;
             sqlError(e);
         }
         finally {
             closeInsert();
             closeSelect();
             closeResultSet();
         }
         if (TraceLogger.enableTrace) {
             TraceLogger.exit(TResDiskArray.class.getName(),
                     "getStorageSubsystem", result);
         }
         return result;
     }
     
     /**
 	 * Lists the auto-discovered storage subsystems.
 	 *
 	 * @return A StorageSubsystem array containing the list of
 	 *         auto-discovered storage subsystems, or null if there are none.
 	 * @throws GeneralException  if an SQL error occurs
 	 */
     public StorageSubsystem[] selectAutoDiscoverSS() throws GeneralException {

     	if (TraceLogger.enableTrace) {
             TraceLogger.entry(TResDiskArray.class.getName(),
                     		"selectAutoDiscoverSS");
         }

     	StorageSubsystem[] ssList = null;

         StringBuffer sqlText = new StringBuffer(180);
         sqlText.append(SELECT_AUTODISCOVERED_SS);

         try {
             selectStmt = prepareStmt(sqlText.toString());

             stmtPhase = 0;
             colIndex = 1;

             stmtPhase = 3;
             resultSet = selectStmt.executeQuery();

             stmtPhase = 1;

             Vector<StorageSubsystem> ssVect = new Vector<StorageSubsystem>();

             while (resultSet.next()) {
                 StorageSubsystem ss = new StorageSubsystem();

                 int i = 1;
                 ss.setId(resultSet.getInt(i++));
                 String ipAddress = resultSet.getString(i++);
                 ss.setIPAddress(ipAddress);
                 String name = resultSet.getString(i++);
                 // An auto-discovered device with no name is labelled by its IP address instead.
                 ss.setName(name != null?name:ipAddress);
                 ss.setType(resultSet.getString(i++));
                 ss.setCredentialStatus(Short.parseShort("0"));

                 ssVect.add(ss);
             }

             // Convert the Vector object to an array object.
             int size = ssVect.size();
             if (size > 0) {
                 ssList = new StorageSubsystem[size];
                 for ( int i = 0; i < size; i++ ) {
                     ssList[i] = ssVect.elementAt(i);
                 }
             }
         }
         catch (SQLException e) {
             if (TraceLogger.enableTrace) {
             	TraceLogger.exception(TResDiskArray.class.getName(),
             			"selectAutoDiscoverSS", e);
             }
             stmtType = 0;
             sqlError(e);
         }
         finally {
             closeSelect();
             closeResultSet();
         }

         if (TraceLogger.enableTrace) {
         	TraceLogger.exit(TResDiskArray.class.getName(),
             		"selectAutoDiscoverSS");
         }

         return ssList;
     }

     /**
 	 * Lists the unmonitored storage subsystems.
 	 *
 	 * @return A StorageSubsystem array containing the list of
 	 *         unmonitored storage subsystems, or null if there are none.
 	 * @throws GeneralException  if an SQL error occurs
 	 */
     public StorageSubsystem[] selectUnmonitored() throws GeneralException {

     	if (TraceLogger.enableTrace) {
             TraceLogger.entry(TResDiskArray.class.getName(),
                     		"selectUnmonitored");
         }

     	StorageSubsystem[] ssList = null;

        StringBuffer sqlText = new StringBuffer(180);
        sqlText.append(SELECT_UNMONITORED_SS);

        try {
            selectStmt = prepareStmt(sqlText.toString());

            stmtPhase = 0;
            colIndex = 1;

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            ssList = fetchList(resultSet);
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(TResDiskArray.class.getName(),
            			"selectUnmonitored", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeSelect();
            closeResultSet();
        }

        if (TraceLogger.enableTrace) {
        	TraceLogger.exit(TResDiskArray.class.getName(),
            		"selectUnmonitored");
        }

        return ssList;
    }

     /**
      * Lists the storage subsystems that have never been probed.
      */
     public StorageSubsystem[] selectMonitoredButUnconfiguredSS() throws GeneralException {

      	if (TraceLogger.enableTrace) {
              TraceLogger.entry(TResDiskArray.class.getName(),
                      		"selectMonitoredButUnconfiguredSS");
          }

      	StorageSubsystem[] ssList = null;

         StringBuffer sqlText = new StringBuffer(180);
         sqlText.append(SELECT_MONITORED_BUT_UNCONFIG_SS);

         try {
             selectStmt = prepareStmt(sqlText.toString());

             stmtPhase = 0;
             colIndex = 1;

             stmtPhase = 3;
             resultSet = selectStmt.executeQuery();

             ssList = fetchList(resultSet);
         }
         catch (SQLException e) {
             if (TraceLogger.enableTrace) {
             	TraceLogger.exception(TResDiskArray.class.getName(),
             			"selectMonitoredButUnconfiguredSS", e);
             }
             stmtType = 0;
             sqlError(e);
         }
         finally {
             closeSelect();
             closeResultSet();
         }

         if (TraceLogger.enableTrace) {
         	TraceLogger.exit(TResDiskArray.class.getName(),
             		"selectMonitoredButUnconfiguredSS");
         }

         return ssList;
     }

     /**
      * Create array of StorageSubsystem objects from
      * list returned by query.
      *
      * @param resultSet
      * @return       StorageSubsystem[] array
      * @throws GeneralException
      */
     private StorageSubsystem[] fetchList(ResultSet resultSet)
     		throws GeneralException {

         String methodName = "fetchList";
         if (TraceLogger.enableTrace) {
             TraceLogger.entry(TResDiskArray.class.getName(),
                               methodName, "resultSet");
         }
         stmtPhase = 1;

         StorageSubsystem[] ss =null;

         try {

         	 Vector ssV = new Vector();

        	 while (resultSet.next()) {
                 // colIndex is reset for each row because populateSS reads through the column
                 // helpers. The column order must match SELECT_UNMONITORED_SS and
                 // SELECT_MONITORED_BUT_UNCONFIG_SS.
                 colIndex = 1;
                 StorageSubsystem subsys = new StorageSubsystem();
                 populateSS(resultSet, subsys);
                 ssV.add(subsys);
            }

     		// An empty result returns null rather than an empty array.
     		if (ssV.size() > 0) {

     		    int size = ssV.size();
     		    ss = new StorageSubsystem[size];
                for ( int i = 0; i < size; i++ ) {
                    ss[i] = (StorageSubsystem)ssV.elementAt(i);
                }
            }

         } catch (SQLException e) {

     		if (TraceLogger.enableTrace) {
     			TraceLogger.exception(TGroup.class.getName(), methodName, e);
     		}

     		stmtType = 0;
     		sqlError(e);
     	}

     	if (TraceLogger.enableTrace) {
     	    TraceLogger.exit(TGroup.class.getName(), methodName);
     	}
     	return ss;
     }

     private void populateSS(ResultSet resultSet, StorageSubsystem subsys)
     		throws SQLException {

            subsys.setId(getInt(resultSet));
            subsys.setVendor(getString(resultSet));
            subsys.setModel(getString(resultSet));
            subsys.setName(getString(resultSet));
            subsys.setNameType(getShort(resultSet));
            subsys.setOSType(getShort(resultSet));
            subsys.setType(getString(resultSet));
            subsys.setIPAddress(getString(resultSet));
            subsys.setSerial(getString(resultSet));
            subsys.setDisplayName(getString(resultSet));
            // credential_status is the eleventh column. The numschedules count in
            // SELECT_UNMONITORED_SS is left unread.
            subsys.setCredentialStatus(getShort(resultSet));
        }
}
