package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.AutodiscoveredDevices;
import com.ibm.xtq.xslt.runtime.Hashtable;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.repository.TResVendorModel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * This class encapsulates database access to the following tables:
 *
 * <PRE>
 * T_RES_PHYSICAL_VOLUME
 * </PRE>
 *
 * <P>
 * This class extends RepositoryAccess, so refer to that class's javadoc for a
 * list of other available methods.
 *
 */
public class TResDevice extends RepositoryAccess {
	private TResVendorModel vmAccessor = null;
	/**
	 * Both timestamps start at the epoch and serve as reusable holders passed to setTimestamp.
	 */
	private Timestamp tsMan = new Timestamp(0L); // initialized to 1970
	private Timestamp tsCurr = new Timestamp(0L); // initialized to 1970
	protected PreparedStatement insertNetAppStmt;
	protected PreparedStatement updateNetAppStmt;
	private static final String GET_DEVICE_IDS = "select physical_volume_id from t_res_physical_volume where vendor_id = ? and serial_number = ? and device_id = ? ";
	private static final String GET_UNKNOWN_DEVICE_IDS = "select distinct physical_volume_id from t_res_physical_volume pv join t_res_share sh on sh.resource_type = 10 and sh.resource_id = pv.physical_volume_id and sh.computer_id = ? where  pv.device_id like ? ";
	private static final String GET_UNKNOWN_DEVICE_IDS_DA = "select distinct physical_volume_id from t_res_physical_volume pv join t_res_share sh on sh.resource_type = 10 and sh.resource_id = pv.physical_volume_id and sh.computer_id = ? join t_res_dev_access da on da.device_id = pv.physical_volume_id where  pv.device_id like ? or (da.path like ? and da.detectable = 1) ";
	// New select SQL to fetch data from T_RES_PHYSICAL_VOLUME based in
	// serialNumber alone
	private static final String GET_PV_ID = "select physical_volume_id from t_res_physical_volume where  serial_number = ? ";

	private static final String GET_NEW_STYLE_PV = "select physical_volume_id from t_res_physical_volume where serial_number = ?";
	private static final String GET_NETAPP_DEVICE_IDS = "select physical_volume_id from t_res_physical_volume where device_id = ?";
	private static final String UPDATE_NETAPP_DEVICE = "update t_res_physical_volume set device_id = ?, display_name = ?, subsystem_serial_number = ?, update_timestamp = ? where physical_volume_id = ?";
	private static final String INSERT_NETAPP_DEVICE = "insert into t_res_physical_volume (physical_volume_id, vendor_id, serial_number, model_id, manufacture_date, firmware_rev, device_type, use_count, multi_port, flags, removable_medium, unsupported_model, discovered_time, storage_system_type, subsystem_id, device_id, SYSTEM_NAMES_ID, subsystem_serial_number, name, display_name, lunssid, update_timestamp) values (?,?,?,?,?,?,?,0,?,?,?,?,?,?,-1,?, -1, ?, ?, ?, ?, ?)";
	private static final String GET_DEVICE = "select device_type, physical_volume_id, vendor_id, serial_number, model_id, name, manufacture_date, firmware_rev, use_count, multi_port, flags, removable_medium, unsupported_model, discovered_time, storage_system_type, subsystem_serial_number, is_solid_state ,is_encryptable , is_encrypted from t_res_physical_volume";
	private static final String GET_DEVICE_BY_COMPUTER = "select device_type, physical_volume_id, vendor_id, serial_number, model_id, d.name,  manufacture_date, firmware_rev, use_count, multi_port, flags, removable_medium, unsupported_model, discovered_time, storage_system_type, subsystem_serial_number, is_solid_state, is_encryptable, is_encrypted from t_res_physical_volume d, t_res_share s where s.computer_id = ? and s.resource_type = 10 and s.resource_id = d.physical_volume_id";
	private static final String INSERT_DEVICE = "insert into t_res_physical_volume (physical_volume_id, vendor_id, serial_number, model_id, manufacture_date, firmware_rev, device_type, use_count, multi_port, flags, removable_medium, unsupported_model, discovered_time, storage_system_type, subsystem_id, device_id, SYSTEM_NAMES_ID, subsystem_serial_number, name, lunssid) values (?,?,?,?,?,?,?,0,?,?,?,?,?,?,-1,?, -1, ?, ?, ?)";
	private static final String UPDATE_DEVICE = "update t_res_physical_volume set vendor_id = ?, model_id = ?, serial_number = ?, firmware_rev = ?, manufacture_date = ?, device_type = ?, unsupported_model = ?, flags = ?, removable_medium = ?,  multi_port = ?, discovered_time = ?, storage_system_type = ?, device_id = ?,  subsystem_serial_number = ?, lunssid = ? where physical_volume_id = ?";
	private static final String BUMP_DEV_USE_COUNT = "update t_res_physical_volume set use_count = use_count + ? where physical_volume_id = ?";
	private static final String UPDATE_SPARE_DISK = "update t_res_physical_volume set flags = ? where physical_volume_id = ?";
	private static final String NULL_FLAGS = "update t_res_physical_volume set flags = NULL where physical_volume_id = ?";
	private static final String EXTRACT_FLAGS = "select flags from t_res_physical_volume where physical_volume_id = ?";
	private static final String DELETE_DEVICE = "delete from t_res_physical_volume where physical_volume_id = ?";
	private static final String SELECT_SS_DISK = " select physical_volume_id from t_res_physical_volume where physical_volume_id = ?  and subsystem_id <> -1 ";
	private static final String SELECT_SVC_MDISK = " select storage_extent_id from t_res_storage_extent where storage_extent_id = ?";
	private static final String SELECT_MDISK_BY_INTERNAL_DISK = " select ste.element_name from t_res_storage_extent ste, t_res_physicalvolume2extent p2e where ste.storage_extent_id = p2e.storage_extent_id and p2e.physical_volume_id = ?";
	private static final String SELECT_SVC_INTERNAL_DISK = " select pv.physical_volume_id from t_res_storage_subsystem ss, t_res_physical_volume pv   where ss.subsystem_id = pv.subsystem_id and (ss.os_type = 21 or ss.os_type = 38 or ss.os_type = 54) and pv.physical_volume_id = ?";
	private static final String SELECT_VMWARE_DISK = " select is_vm from t_stat_computer sc,  t_res_controller rc, t_res_dev_access da  where sc.computer_id = rc.computer_id and rc.controller_id=da.controller_id and da.device_id = ?";
	private static final String SELECT_SS_TYPE_FOR_DISK = " select ss.os_type from t_res_storage_subsystem ss, t_res_physical_volume pv   where ss.subsystem_id = pv.subsystem_id and pv.physical_volume_id = ?";
	private static final String GET_SVC_MDISK_INFO = " select se.storage_extent_id, ss.vendor_id, se.serial_number, ss.model_id, se.element_name,  (SELECT MIN(dsh.STATISTIC_TIME) FROM T_STAT_DISK_HIST dsh where dsh.disk_id=se.storage_extent_id),  se.is_virtual,  PV.IS_ENCRYPTABLE IS_ENCRYPTABLE, PV.IS_ENCRYPTED IS_ENCRYPTED, PV.IS_SOLID_STATE, se.raid_level from t_res_storage_extent se LEFT OUTER JOIN  t_res_storage_subsystem ss ON se.subsystem_id = ss.subsystem_id LEFT OUTER JOIN  (select DISTINCT PV2E.storage_extent_id, is_encrypted, is_encryptable, is_solid_state  FROM T_RES_PHYSICAL_VOLUME PV, T_RES_PHYSICALVOLUME2EXTENT PV2E  where pv.physical_volume_id = pv2e.physical_volume_id )  PV ON se.storage_extent_id = PV.storage_extent_id  where se.storage_extent_id = ?";
	private static final String GET_CAPACITY = " select capacity from t_res_physical_volume where physical_volume_id = ? ";
	private static final String GET_MDISK_CAPACITY = " select total_capacity from t_res_storage_extent where storage_extent_id = ? ";
	private static final String SELECT_WIDTH_FOR_DISK = "select width from t_res_disk_group g, t_res_physical_volume pv where g.disk_group_id = pv.disk_group_id and physical_volume_id = ?";
	private static final String UPDATE_CAPACITY = "update t_res_physical_volume set capacity = ? where physical_volume_id = ?";
	private static final String UPDATE_CONSOLIDATED_STATUS = "update t_res_physical_volume set consolidated_status = ? where physical_volume_id = ?";

	private TStatDisk dskAccessor;

	/**
	 * Database time in epoch milliseconds, read once in the constructor. Every row written by this
	 * instance gets the same discovered/update time.
	 */
	private long currentTime;

	/**
	 * Constructor
	 *
	 * @param dbc
	 *            the database connection being used for this class's database
	 *            access
	 *
	 */
	public TResDevice(Connection dbc) {
		super(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(), "TResDevice", "dbc");

		// If the database time cannot be read, the constructor returns early. dskAccessor,
		// vmAccessor and tableName then stay unset, and later save or read calls on this instance
		// will fail on them.
		try {
			currentTime = SQLUtil.getTimestamp(dbc).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"TResDevice", e);

			return;
		}
		dskAccessor = new TStatDisk(dbc);
		tableName = "t_res_physical_volume";
		vmAccessor = new TResVendorModel(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "TResDevice");

	}

	/**
	 * Prepares to get disk information data by disk ID.
	 *
	 * @param isSVCMDisk - If this param is true then we are looking for SVC/Storwize MDisk
	 *        otherwise disk should be a usual device.
	 *
	 * @throws GeneralException
	 */
	public void prepGetDevByID(boolean isSVCMDisk) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"prepGetDevByID",
					"SVCMDisk");

		// Pick the select that matches the kind of id passed later to getDevByID. getDevice reads
		// columns by position, so the statement and the isSVCMDisk flag must agree.
		String selectSql = null;
		if (isSVCMDisk) {
			selectSql = GET_SVC_MDISK_INFO;
		} else {
			selectSql = GET_DEVICE
					+ " where physical_volume_id = ?";
		}
		selectStmt = prepareStmt(selectSql);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "prepGetDevByID", "SVCMDisk");

	}

	/**
	 * Gets all disk information data by disk ID.
	 *
	 * @param devID
	 *            the target's database ID
	 *
	 */
	public Device getDevByID(int devID) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(), "getDevByID", "devID");

		// isSVCMDisk runs on its own statement, so calling it here leaves the prepared selectStmt
		// intact.
		boolean isSVCMDisk = isSVCMDisk(devID);

		try {
			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, devID);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// Only the first row is read. Any further rows are discarded by closeResultSet.
			Device dev = getDevice(isSVCMDisk);
			closeResultSet();


			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "getDevByID", dev);

			return dev;
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(), "getDevByID", e);
			stmtType = 0;
			sqlError(e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "getDevByID", (Device) null);

			return null;
		}
	}

	/**
	 * Gets all device information data for a computer.
	 *
	 * @param computerID
	 *            the target's database ID
	 */
	public Device getDevByCmp(int computerID, short deviceType) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(), "getDevByCmp", "computerID, devType");

		// A deviceType of -1 means no filter. Otherwise the short is appended as a numeric
		// literal, for example 3 becomes " and device_type = 3".
		String optDeviceType;
		if (deviceType != -1)
			optDeviceType = " and device_type = " + deviceType;
		else
			optDeviceType = "";
		String selectSql = GET_DEVICE_BY_COMPUTER + optDeviceType;
		selectStmt = prepareStmt(selectSql);
		Device devList = null;
		Device dev;

		try {
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, computerID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			// Each row is pushed onto the head of the list, so devList ends up in reverse row
			// order.
			while ((dev = getDevice(false)) != null) {

				dev.devNext = devList;
				devList = dev;
			}

			TStatDisk diskAccessor = new TStatDisk(dbc);
			// getDiskByID drops fixed disks that have no capacity row, and it reverses the list
			// again.
			devList = diskAccessor.getDiskByID(devList);


			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "getDevByCmp", devList);
			return devList;

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(), "getDevByCmp", e);
			stmtType = 0;
			sqlError(e);
		} finally {

			closeResultSet(); // cleanup
			closeSelect(); // cleanup
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "getDevByCmp", (Device) null);
		return null;
	}

	/**
	 * Returns the next database result row as a Device object. This is an
	 * internal method used by the get routines.
	 */
	private Device getDevice(boolean isSVCMdisk) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(), "getDevice", "");

		if (!nextResult()) {


			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "getDevice", (Device) null);
			return null;
		}

		stmtPhase = 1;
		colIndex = 1;

		Device dev = null;

		// Only the regular queries start with device_type. MDisk rows always become a Disk and
		// leave devType unchanged.
		if (!isSVCMdisk) {
			short devType = getShort(resultSet);

			if (Device.isFixedDisk(devType)) {
				dev = new Disk();
			} else {
				dev = new Device();
			}

			dev.devType = devType;
		} else {
			Disk dsk = new Disk();
			dev = dsk;
		}

		dev.devID = getInt(resultSet);

		// The VM check runs its own query, so it cannot disturb resultSet between column reads.
		if ((dev instanceof Disk) && isVMWareDisk(dev.devID))
			((Disk) dev).dskIsVirtualized = true;

		dev.devManufacturer = vmAccessor.getVendorName(getShort(resultSet));
		dev.devSerialNumber = getString(resultSet);
		dev.devModel = vmAccessor.getModelName(getShort(resultSet));
		dev.devName = getString(resultSet);


		// The regular queries continue with manufacture_date through is_encrypted. Non-disk
		// devices skip the last three columns.
		if (!isSVCMdisk) {
			dev.devManufactureDate = getTimestamp(resultSet);
			dev.devFirmwareRev = getString(resultSet);
			dev.devUseCount = getShort(resultSet);
			dev.devMultiPort = getBoolean(resultSet);
			dev.devFlags = getShort(resultSet);
			dev.devRemovableMedium = getBoolean(resultSet);
			dev.devUnsupportedModel = getBoolean(resultSet);
			dev.devDiscoveredTime = getTimestamp(resultSet);
			dev.devStorageSystemType = getShort(resultSet);
			dev.devSubsystemSerialNumber = getString(resultSet);

			if (dev instanceof Disk) {
				((Disk) dev).dskIsSolidState = getBoolean(resultSet);
				((Disk) dev).dskIsEncryptable = getBoolean(resultSet);
				((Disk) dev).dskIsEncrypted = getBoolean(resultSet);
			}
		} else {
			// MDisk columns after element_name: earliest history time, is_virtual, is_encryptable,
			// is_encrypted, is_solid_state, raid_level. is_virtual overwrites the VM check above.
			dev.devDiscoveredTime = getTimestamp(resultSet);
			((Disk) dev).dskIsVirtualized = getBoolean(resultSet);
			((Disk) dev).dskIsEncryptable = getBoolean(resultSet);
			((Disk) dev).dskIsEncrypted = getBoolean(resultSet);
			((Disk) dev).dskIsSolidState = getBoolean(resultSet);
			((Disk) dev).dskRaidLevel = getString(resultSet);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "getDevice", dev);
		return dev;
	}

	/**
	 * Saves device information for one or more devices to the repository.
	 *
	 * @param devList
	 *            the devices to be added or updated
	 */
	public void saveDevices(Device devList) throws GeneralException {

		saveDevices(devList, -1);
	}

	/**
	 * Save a device or a disk
	 *
	 * @param devList
	 *            - Lists of devices
	 * @param computerID
	 *            - If this param != -1 then a device not found by its key is
	 *            also looked up by the computer id.
	 * @throws GeneralException
	 */
	public void saveDevices(Device devList, int computerID) throws GeneralException {

		HashMap<String, Device>	ssDeviceHM = null;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"saveDevices",
					"devList");

		if (devList == null) {


			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "saveDevices");
			return;
		}

		Device nextDev;
		int identifierCount = 0;
		int identifier = 0;

		try {
			stmtType = 0;
			// The four-column GET_DEVICE_IDS select stays prepared for the whole first loop. The
			// computer-based lookup uses its own statement so it does not replace this one.
			selectStmt = prepareStmt(GET_DEVICE_IDS);

			for (nextDev = devList; nextDev != null; nextDev = nextDev.devNext) {

				boolean found = false;

				// fetchID sets devID to -1 when there is no match. The second loop relies on that
				// -1 to decide which devices to insert.
				found = fetchID(nextDev);

				if (!found) {
					identifierCount++;

					// not found by key, try to find it by the computer instead
					if(computerID != -1){
						// A device matched by computer is updated in place, so it is taken back
						// out of the count of ids to reserve.
						if(fetchID(nextDev, computerID)){
							identifierCount--;
							updateDev(nextDev);
						}
					}
				}
			}
			if (identifierCount > 0) {
				identifier = getIdentifier(1, identifierCount, dbc);

				// The insert statement is prepared only when at least one id was reserved. With no
				// new devices, insertStmt is not prepared here.
				insertStmt = prepareStmt(INSERT_DEVICE);
			}

			dskAccessor.prepSave();

			for (nextDev = devList; nextDev != null; nextDev = nextDev.devNext) {

				if (nextDev.devID == -1) {


					// Bit 4 marks a device created in this call. saveSSList skips devices with
					// this bit set.
					nextDev.devFlags |= 4;

					nextDev.devID = identifier++;

					insertDev(nextDev);
				}

				// if the device is a disk, save the disk information

				if (nextDev.isFixedDisk()) {
					// Capacity and consolidated status are written to t_res_physical_volume after
					// the disk row. Each update is prepared into the shared updateStmt and closed
					// straight after, because the two statements reuse that field.
					dskAccessor.saveDisk((Disk) nextDev);
					prepUpdateCapacity();
					Disk tempDisk = (Disk) nextDev;
					updateCapacity(nextDev.devID, tempDisk.dskCapacity);
					closeUpdate();

					prepUpdateConsolidatedStatus();
					updateConsolidatedStatus(nextDev.devID, 0);
					closeUpdate();

				}
				// Commits after each device, so a failure part-way leaves the earlier devices
				// saved.
				dbc.commit();

				// Save SS info if not exists

				if(nextDev.devSubsystemSerialNumber != null && nextDev.devSubsystemSerialNumber.compareTo("") != 0) {
					if (ssDeviceHM == null) {
						ssDeviceHM = new HashMap<String, Device>();
					}
					ssDeviceHM.put(nextDev.devSubsystemSerialNumber, nextDev);
				}
			}
			closeSelect();
			closeInsert();
			closeUpdate();

			saveSSList(ssDeviceHM);

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(), "saveDevices", e);
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "saveDevices");
	}

	/**
	 * NetApp variant of saveDevices. It uses the same two-pass id reservation, but existing
	 * devices are updated too, and the keys are built from SS_SerialNumber.
	 */
	public void saveNetAppDevices(Device devList, String SS_SerialNumber) throws GeneralException {

		HashMap<String, Device>	ssDeviceHM = null;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"saveNetappDevices",
					"devList");

		if (devList == null) {


			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "saveNetAppDevices");
			return;
		}

		Device nextDev;
		int identifierCount = 0;
		int identifier = 0;

		try {

			for (nextDev = devList; nextDev != null; nextDev = nextDev.devNext) {

				boolean found = false;

				// fetchNetAppID sets devID to -1 on a miss. That value selects insert versus
				// update below.
				found = fetchNetAppID(nextDev, SS_SerialNumber);

				if (!found) {
					identifierCount++;
				}
			}
			if (identifierCount > 0) {
				identifier = getIdentifier(1, identifierCount, dbc);

				insertNetAppStmt = prepareStmt(INSERT_NETAPP_DEVICE);
			}

			dskAccessor.prepSave();

			for (nextDev = devList; nextDev != null; nextDev = nextDev.devNext) {

				if (nextDev.devID == -1) {


					nextDev.devFlags |= 4;

					nextDev.devID = identifier++;

					insertNetAppDev(nextDev, SS_SerialNumber);
				} else {

					// Only device_id, display_name, subsystem serial and update time change for an
					// existing NetApp device.
					updateNetAppDev(nextDev, SS_SerialNumber);
				}

				// if the device is a disk, save the disk information

				if (nextDev.isFixedDisk()) {
					dskAccessor.saveDisk((Disk) nextDev);
					prepUpdateCapacity();
					Disk tempDisk = (Disk) nextDev;

					updateCapacity(nextDev.devID, tempDisk.dskCapacity);
					closeUpdate();
				}
				dbc.commit();

				// Save SS info if not exists

				if(nextDev.devSubsystemSerialNumber != null && nextDev.devSubsystemSerialNumber.compareTo("") != 0) {
					if (ssDeviceHM == null) {
						ssDeviceHM = new HashMap<String, Device>();
					}
					ssDeviceHM.put(nextDev.devSubsystemSerialNumber, nextDev);
				}
			}
			closeSelect();
			closeInsert();
			closeUpdate();

			saveSSList(ssDeviceHM);

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(), "saveNetAppDevices", e);
			sqlError(e);
		} finally { // more cleanup

			closeSelect();
			closeInsert();
			closeUpdate();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "saveNetAppDevices");

	}

	/**
	 * Fetches the unique identifier for a NetApp device from the repository
	 * using information in the passed in Device object. The device is looked
	 * up by device_id first, then by serial_number and finally by the old
	 * device key. If no matching row is found, dev.devID is set to -1.
	 *
	 * @param dev
	 *            the device being looked up in the repository
	 *
	 * @return true if the device already exists
	 */
	private boolean fetchNetAppID(Device dev, String SS_SerialNumber) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"fetchNetAppID",
					"dev");

		/*
		 * Search by device_id column first - the unique key to identify NetApp
		 * LUNs is SS_SerialNumber + LUN Path Name
		 */
		stmtType = 0;
		closeSelect();
		selectStmt = prepareStmt(GET_NETAPP_DEVICE_IDS);

		stmtPhase = 0;
		colIndex = 1;

		// For example, SS "S1" and device string "lun0" give "ONTAP:S1:lun0".
		String new_device_id = prep_new_deviceID(dev, SS_SerialNumber);

		setString(selectStmt, new_device_id);

		stmtPhase = 3;
		resultSet = selectStmt.executeQuery();


		stmtPhase = 1;
		boolean result = nextResult();

		if (result) {
			colIndex = 1;
			dev.devID = getInt(resultSet);

			closeResultSet();

			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(),
						"fetchNetAppID",
						result);

			return result;
		}

		closeResultSet();
		/* Search by the serial_number column - node's serial_number + LUN dev name */
		stmtPhase = 0;
		colIndex = 1;

		closeSelect();
		selectStmt = prepareStmt(GET_NEW_STYLE_PV);
		// Throws GeneralException when SS_SerialNumber is null, so the legacy lookup below is not
		// reached in that case.
		String new_serial_no = prep_new_serialno(dev, SS_SerialNumber);

		setString(selectStmt, new_serial_no);

		stmtPhase = 3;
		resultSet = selectStmt.executeQuery();

		stmtPhase = 1;
		result = nextResult();

		if (result) {
			colIndex = 1;
			dev.devID = getInt(resultSet);

			closeResultSet();

			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(),
						"fetchNetAppID",
						result);

			return result;
		}

		closeResultSet();
		/* Search using old device search method (serial_number + vendor_id + device_id ) */

		stmtPhase = 0;
		colIndex = 1;
		// Legacy key: setDeviceKey binds vendor and serial, then device_id is bound as serial +
		// ":" + manufacturer, matching GET_DEVICE_IDS parameter order.
		closeSelect();
		selectStmt = prepareStmt(GET_DEVICE_IDS);
		setDeviceKey(selectStmt, dev);
		setString(selectStmt, dev.devSerialNumber + ":" + dev.devManufacturer);

		stmtPhase = 3;
		resultSet = selectStmt.executeQuery();

		stmtPhase = 1;
		result = nextResult();

		if (result) {
			colIndex = 1;
			dev.devID = getInt(resultSet);

			closeResultSet();

			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(),
						"fetchNetAppID",
						result);

			return result;
		}

		dev.devID = -1;
		closeResultSet();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(),
					"fetchNetAppID", result);

		return result;
	}

	/**
	 * Sets the vendor id and the NetApp style serial number of a device on the
	 * passed in prepared statement, starting at the current column index.
	 *
	 * @param stmt
	 *            the prepared statement whose parameters are set
	 *
	 * @param dev
	 *            the device object being used to set column values in the
	 *            passed in prepared statement
	 */
	private void setNewDeviceKey(PreparedStatement stmt,
			Device dev,
			String SS_SerialNumber) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"setNewDeviceKey",
					"stmt, dev");

		short vendor_id = vmAccessor.getVendorID(dev.devManufacturer);
		setShort(stmt, vendor_id);

		setString(stmt, prep_new_serialno(dev, SS_SerialNumber));

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "setNewDeviceKey");
	}

	/**
	 * Inserts information for one Device object into the repository.
	 *
	 * @param dev
	 *            the device containing data to be written to the database
	 */
	private void insertNetAppDev(Device dev, String SS_SerialNumber) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"insertNetAppDev",
					"dev, SS_SerialNumber");

		// The bind order must follow the INSERT_NETAPP_DEVICE column list. use_count, subsystem_id
		// and SYSTEM_NAMES_ID are literals in the SQL and are not bound.
		stmtType = 1;
		stmtPhase = 0;
		colIndex = 1;

		setInt(insertNetAppStmt, dev.devID);
		setNewDeviceKey(insertNetAppStmt, dev, SS_SerialNumber);
		int model_id = vmAccessor.getModelID(dev.devModel);
		setInt(insertNetAppStmt, model_id);
		setTimestamp(insertNetAppStmt, dev.devManufactureDate, tsMan);

		// A null firmware revision is stored as a single space, and the Device object is changed
		// to match.
		if (dev.devFirmwareRev == null)
			dev.devFirmwareRev = " ";

		setString(insertNetAppStmt, dev.devFirmwareRev);

		setShort(insertNetAppStmt, dev.devType);
		setBoolean(insertNetAppStmt, dev.devMultiPort);
		setShort(insertNetAppStmt, dev.devFlags);
		setBoolean(insertNetAppStmt, dev.devRemovableMedium);
		setBoolean(insertNetAppStmt, dev.devUnsupportedModel);

		// create timestamp for the time it was put into the DB

		setTimestamp(insertNetAppStmt, currentTime, tsCurr);
		setShort(insertNetAppStmt, dev.devStorageSystemType);

		// device_id and display_name both come from prep_device_str. An empty or null SS serial
		// makes device_id the plain device string and stores " " as the subsystem serial.
		setString(insertNetAppStmt, prep_new_deviceID(dev, SS_SerialNumber));

		if ((SS_SerialNumber != null) && (SS_SerialNumber.length() != 0))
			setString(insertNetAppStmt, SS_SerialNumber);
		else
			setString(insertNetAppStmt, " ");

		if (dev.devName == null)
			dev.devName = " ";
		setString(insertNetAppStmt, dev.devName);

		setString(insertNetAppStmt, prep_device_str(dev));
		setString(insertNetAppStmt, dev.lunSSID);
		// update_timestamp gets the same instance time as discovered_time.
		setTimestamp(insertNetAppStmt, currentTime, tsCurr);

		executeUpdate(insertNetAppStmt);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(),
					"insertNetAppDev", "dev, SS_SerialNumber");
	}

	/**
	 * Updates a device row in the T_RES_PHYSICAL_VOLUME table using information
	 * in the passed-in Device object.
	 *
	 * @param dev
	 *            the device containing data to be written to the database
	 */
	private void updateNetAppDev(Device dev,
			String SS_SerialNumber) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"updateNetAppDev",
					"dev, SS_SerialNumber");

		// This local statement hides the field of the same name and is prepared anew on each call.
		PreparedStatement updateNetAppStmt = null;

		updateNetAppStmt = prepareStmt(UPDATE_NETAPP_DEVICE);

		stmtType = 2;
		stmtPhase = 0;
		colIndex = 1;

		setString(updateNetAppStmt, prep_new_deviceID(dev, SS_SerialNumber));
		setString(updateNetAppStmt, prep_device_str(dev));
		if ((SS_SerialNumber != null) && (SS_SerialNumber.length() != 0))
			setString(updateNetAppStmt, SS_SerialNumber);
		else
			setString(updateNetAppStmt, " ");

		setTimestamp(updateNetAppStmt, currentTime, tsCurr);
		setInt(updateNetAppStmt, dev.devID);

		executeUpdate(updateNetAppStmt);
		updateNetAppStmt.close();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(),
					"updateNetAppDev",
					"dev, SS_SerialNumber");
	}

	/**
	 * Returns "ONTAP:" + SS serial + ":" + device string, for example "ONTAP:S1:lun0". When the SS
	 * serial is null or empty it returns the device string alone.
	 */
	private String prep_new_deviceID(Device dev, String SS_SerialNumber) throws GeneralException {
		String device_str = prep_device_str(dev);
		String new_device_id = null;

		if ((SS_SerialNumber != null) && (SS_SerialNumber.length() != 0) && (device_str != null)) {
			StringBuilder tempsb = new StringBuilder(256);

			tempsb.append("ONTAP:");
			tempsb.append(SS_SerialNumber);
			tempsb.append(":");
			tempsb.append(device_str);
			new_device_id = tempsb.toString();
		} else {
			new_device_id = device_str;
		}

		return new_device_id;
	}

	/**
	 * Returns SS serial + "/" + device string + ":" + manufacturer, for example "S1/lun0:V". An
	 * empty SS serial is accepted and gives "/lun0:V". A null one throws.
	 */
	private String prep_new_serialno(Device dev, String SS_SerialNumber) throws GeneralException {
		String device_str = prep_device_str(dev);
		String new_serial_no = null;

		if ((SS_SerialNumber != null) && (device_str != null)) {
			StringBuilder tempsb = new StringBuilder(256);

			tempsb.append(SS_SerialNumber);
			tempsb.append("/");
			tempsb.append(device_str);
			tempsb.append(":");
			tempsb.append(dev.devManufacturer);
			new_serial_no = tempsb.toString();
		} else {
			GeneralException e = new GeneralException("node or device are null");
			throw e;
		}
		return new_serial_no;
	}

	private String prep_device_str(Device dev) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"prep_device_str",
					"dev");

		// build the LUN name from the controller path and target if present
		int end = -1;

		// Prefers the first controller path when it contains a colon. The LUN name is the text
		// from index 5 up to the colon, plus "." and the target. Example: "xxxxxlun7:0" with
		// target 2 gives "lun7.2". A colon before index 5 throws StringIndexOutOfBoundsException.
		if ((dev != null) && (dev.devControllers != null) && (dev.devControllers.daPath != null) && (dev.devControllers.daPath.length() > 0))
			end = dev.devControllers.daPath.indexOf(":");
		if (end != -1) {


			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "prep_device_str");

			return dev.devControllers.daPath.substring(5, end) + "."
					+ dev.devControllers.daTarget;
		}

		// parse SSID and LUN from serial number
		int index = dev.devSerialNumber.indexOf("/");
		String localDevSerialNumber = dev.devSerialNumber;

		if (index > 1) {
			dev.devSubsystemSerialNumber = dev.devSerialNumber.substring(0, index);
			localDevSerialNumber = dev.devSerialNumber.substring(index + 1);
			dev.lunSSID = dev.devSubsystemSerialNumber.toLowerCase() + "/" + localDevSerialNumber.toLowerCase();
		}


		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "prep_device_str");

		return localDevSerialNumber;
	}

	// prepare the bump device use count (PV) statement
	// to be used by bumpUseCount
	public void prepBumpUseCount() throws GeneralException {
		// Replaces the shared updateStmt. Any other prepared update held there is dropped from
		// this field.
		updateStmt = prepareStmt(BUMP_DEV_USE_COUNT);

	}

	// bump device use count (PV)
	public void bumpUseCount(Device dev, int value) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"bumpUseCount",
					"dev, value");

		try {
			stmtPhase = 0;
			colIndex = 1;
			// amount added to the use count
			setShort(updateStmt, (short) value);
			// set ID parm
			setInt(updateStmt, dev.devID);

			executeUpdate(updateStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"bumpUseCount",
						e);
			stmtType = 2;
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "bumpUseCount");
	}

	/**
	 * Fetches the unique identifier for a device from the repository using
	 * information in the passed in Device object. If no matching row is found,
	 * dev.devID is set to -1.
	 *
	 * @param dev
	 *            the device being looked up in the repository
	 */
	private boolean fetchID(Device dev) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"fetchID",
					"dev");

		stmtPhase = 0;
		colIndex = 1;

		setDeviceKey(selectStmt, dev);

		setString(selectStmt, dev.devSerialNumber + ":"
				+ dev.devManufacturer);

		stmtPhase = 3;
		resultSet = selectStmt.executeQuery();

		stmtPhase = 1;
		boolean result = nextResult();

		if (result) {
			colIndex = 1;
			dev.devID = getInt(resultSet);
		} else {
			dev.devID = -1;
		}

		closeResultSet();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(),
					"fetchID",
					result);

		return result;
	}

	/**
	 * Try to find LUN using computer ID
	 *
	 * @param dev
	 *            - The Device that needs to have it's ID (devID variable) set
	 * @param computer_id
	 *            - Computer's ID
	 * @return true if the device was found
	 */
	private boolean fetchID(Device dev, int computer_id) throws SQLException, GeneralException {
		PreparedStatement fetchStatement = null;
		ResultSet rs = null;
		DevAccess da = null;

		boolean missingParms = true;
		boolean result = false;
		int count = 0;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"fetchID", "dev, computer_id");

		// the first packed controller's path is used for the lookup
		if (dev.devPackedControllers != null) {
			count = dev.devPackedControllers.length;

			if (count > 0) {
				da = dev.devPackedControllers[0];
				missingParms = false;
			}
		}

		if (missingParms)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResComputer.class.getName(), "fetchID", result);
			return result;
		}

		try {
				// When flag bit 2 is set, the broader query also accepts a detectable access path
				// ending in the same path. That query has a third parameter, bound just below.
				fetchStatement = dbc.prepareStatement((dev.devFlags & 2) > 0 ? GET_UNKNOWN_DEVICE_IDS_DA
						: GET_UNKNOWN_DEVICE_IDS);
				fetchStatement.setInt(1, computer_id);
				fetchStatement.setString(2, "%," + da.daPath + ":%");
				if ((dev.devFlags & 2) > 0) {
					fetchStatement.setString(3, "%" + da.daPath);
				}

				rs = fetchStatement.executeQuery();

				// Any matching row is taken; DISTINCT does not guarantee a single id.
				result = rs.next();
				if (result) {
					dev.devID = rs.getInt(1);
				} else {
					dev.devID = -1;
				}
			} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(), "fetchID", e);
			stmtType = 0;
			sqlError(e);
		} finally {
			try {
				if (fetchStatement != null) {
					fetchStatement.close();
				}

				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(), "fetchID", result);
		return result;
	}

	// method for getting the width of the disk's disk group
	public short getWidthForDisk(int disk_id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"getWidthForDisk",
					"disk_id");

		// Stays 0 when the disk has no disk group row.
		short width = 0;

		PreparedStatement widthStatement = null;
		ResultSet rs = null;

		try {
			widthStatement = dbc.prepareStatement(SELECT_WIDTH_FOR_DISK);
			widthStatement.setInt(1, disk_id);
			rs = widthStatement.executeQuery();

			if (rs.next()) {
				width = rs.getShort(1);
			}

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"getWidthForDisk",
						e);
			stmtType = 0;
			sqlError(e);
		} finally {
			try {
				if (widthStatement != null) {
					widthStatement.close();
				}

				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"getWidthForDisk",
					width);
		return width;
	}

	// method for getting the storage subsystem type for the disk
	public short getStorageSubsystemTypeForDisk(int disk_id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"getStorageSubsystemTypeForDisk",
					"disk_id");

		// Stays -1 when neither the MDisk check nor the subsystem join finds the disk.
		short ssType = -1;

		PreparedStatement ssTypeStatement = null;
		ResultSet rs = null;

		try {
			// check if this is SVC/Storwize MDisk then SS type is SVC: 21
			ssType = isSVCMDisk(disk_id) ? (short) 21 : ssType;
			if (ssType != 21) {
				ssTypeStatement = dbc.prepareStatement(SELECT_SS_TYPE_FOR_DISK);
				ssTypeStatement.setInt(1, disk_id);
				rs = ssTypeStatement.executeQuery();

				if (rs.next()) {
					ssType = rs.getShort(1);
				}
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"getStorageSubsystemTypeForDisk",
						e);
			stmtType = 0;
			sqlError(e);
		} finally {
			try {
				if (ssTypeStatement != null) {
					ssTypeStatement.close();
				}

				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"getStorageSubsystemTypeForDisk",
					ssType);
		return ssType;
	}

	public boolean isStorageSubsystemDisk(int id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"isStorageSubsystemDisk",
					"id");

		selectStmt = prepareStmt(SELECT_SS_DISK);

		// The select returns the id itself, so a row whose id is 0 or negative still reports
		// false.
		int result = -1;

		try {
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, id);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			if (nextResult()) {
				colIndex = 1;
				result = getInt(resultSet);
			 }
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"isStorageSubsystemDisk",
						e);
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"isStorageSubsystemDisk",
					result);
		// True only when the disk has a subsystem_id other than -1.
		return (result > 0);
	}

	public boolean isSVCMDisk(int id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"isSVCMDisk",
					"id");

		PreparedStatement svcMDiskStatement = null;
		ResultSet svcMDiskResultSet = null;

		int result = -1;

		try {
			svcMDiskStatement = dbc.prepareStatement(SELECT_SVC_MDISK);
			svcMDiskStatement.setInt(1, id);
			svcMDiskResultSet = svcMDiskStatement.executeQuery();

			if (svcMDiskResultSet.next()) {
				result = svcMDiskResultSet.getInt(1);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"isSVCMDisk",
						e);
			sqlError(e);
		} finally {
			try {
				if (svcMDiskStatement != null) {
					svcMDiskStatement.close();
				}

				if (svcMDiskResultSet != null) {
					svcMDiskResultSet.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"isSVCMDisk",
					result);
		// Presence of a storage extent with this id marks it as an MDisk. Ids of 0 or below always
		// give false.
		return (result > 0);
	}

	/**
	 * Checks whether the disk belongs to an SVC/Storwize style subsystem
	 *
	 * @param id
	 * @return true if the disk is an internal disk of such a subsystem
	 * @throws GeneralException
	 */
	public boolean isSVCInternalDisk(int id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"isSVCInternalDisk",
					"id");

		PreparedStatement statement = null;
		ResultSet resultset = null;

		int result = -1;

		try {
			statement = dbc.prepareStatement(SELECT_SVC_INTERNAL_DISK);
			statement.setInt(1, id);
			resultset = statement.executeQuery();

			if (resultset.next()) {
				result = resultset.getInt(1);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"isSVCInternalDisk",
						e);
			sqlError(e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}

				if (resultset != null) {
					resultset.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"isSVCInternalDisk",
					result);
		// True only for disks of a subsystem whose os_type is one of the three listed in the
		// query.
		return (result > 0);
	}

	/**
	 * Gets the name of the MDisk that contains the internal disk
	 *
	 * @param id
	 * @return the MDisk element name, or an empty string if none is found
	 * @throws GeneralException
	 */
	public String getMdiskByInternalDisk(int id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"getMdiskByInternalDisk",
					"id");

		PreparedStatement statement = null;
		ResultSet resultset = null;

		String result = "";

		try {
			statement = dbc.prepareStatement(SELECT_MDISK_BY_INTERNAL_DISK);
			statement.setInt(1, id);
			resultset = statement.executeQuery();

			if (resultset.next()) {
				result = resultset.getString(1);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"getMdiskByInternalDisk",
						e);
			sqlError(e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}

				if (resultset != null) {
					resultset.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"getMdiskByInternalDisk",
					result);

		// Empty string when the disk maps to no extent. A null element_name in the row is returned
		// as null.
		return result;
	}

	/**
	 * Check is VMWare disk
	 *
	 * @param id
	 * @return true if the disk is accessed from a virtual machine
	 * @throws GeneralException
	 */
	public boolean isVMWareDisk(int id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"isVMWareDisk",
					"id");

		PreparedStatement vmwareDiskStatement = null;
		ResultSet vmwareDiskResultSet = null;

		int result = -1;

		try {
			vmwareDiskStatement = dbc.prepareStatement(SELECT_VMWARE_DISK);
			vmwareDiskStatement.setInt(1, id);
			vmwareDiskResultSet = vmwareDiskStatement.executeQuery();

			if (vmwareDiskResultSet.next()) {
				result = vmwareDiskResultSet.getInt(1);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"isVMWareDisk",
						e);
			sqlError(e);
		} finally {
			try {
				if (vmwareDiskStatement != null) {
					vmwareDiskStatement.close();
				}

				if (vmwareDiskResultSet != null) {
					vmwareDiskResultSet.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"isVMWareDisk",
					result);
		// Only the first controller access row found decides the result. is_vm must be positive to
		// count.
		return (result > 0);
	}

	/**
	 * Inserts information for one Device object into the repository.
	 *
	 * @param dev
	 *            the device containing data to be written to the database
	 */
	private void insertDev(Device dev) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"insertDev",
					"dev");

		// The bind order must follow the INSERT_DEVICE column list. use_count is 0, and
		// subsystem_id and SYSTEM_NAMES_ID are -1, as literals in the SQL.
		stmtType = 1;
		stmtPhase = 0;
		colIndex = 1;

		setInt(insertStmt, dev.devID);
		setDeviceKey(insertStmt, dev);
		int model_id = vmAccessor.getModelID(dev.devModel);
		setInt(insertStmt, model_id);
		setTimestamp(insertStmt, dev.devManufactureDate, tsMan);

		if (dev.devFirmwareRev == null)
			dev.devFirmwareRev = " ";
		// A leading "f/w:" is stripped, so "f/w:1.2" is stored as "1.2".
		if (dev.devFirmwareRev.startsWith("f/w:"))
			dev.devFirmwareRev = dev.devFirmwareRev.substring(4);
		setString(insertStmt, dev.devFirmwareRev);

		setShort(insertStmt, dev.devType);
		setBoolean(insertStmt, dev.devMultiPort);
		setShort(insertStmt, dev.devFlags);
		setBoolean(insertStmt, dev.devRemovableMedium);
		setBoolean(insertStmt, dev.devUnsupportedModel);

		// create timestamp for the time it was put into the DB

		setTimestamp(insertStmt, currentTime, tsCurr);
		setShort(insertStmt, dev.devStorageSystemType);

		// device_id is the combined key serial + ":" + manufacturer. fetchID binds the same value,
		// so the two must stay identical.
		setString(insertStmt, dev.devSerialNumber + ":"
				+ dev.devManufacturer);
		setString(insertStmt, dev.devSubsystemSerialNumber);

		if (dev.devName == null)
			dev.devName = " ";
		setString(insertStmt, dev.devName);
		setString(insertStmt, dev.lunSSID);

		executeUpdate(insertStmt);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "insertDev");
	}

	/**
	 * Updates a device row in the T_RES_PHYSICAL_VOLUME table using information
	 * in the passed-in Device object.
	 *
	 * @param dev
	 *            the device containing data to be written to the database
	 */
	private void updateDev(Device dev) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"updateDev",
					"dev");

		try {
			// Re-prepared on every call into the shared updateStmt. Callers holding another
			// statement there lose it.
			closeUpdate();
			updateStmt = prepareStmt(UPDATE_DEVICE);

			stmtType = 2;
			setPhase();

			short vendor_id = vmAccessor.getVendorID(dev.devManufacturer);
			int model_id = vmAccessor.getModelID(dev.devModel);

			int index = dev.devSerialNumber.indexOf("/");
			String localDevSerialNumber = dev.devSerialNumber;

			// A device from manufacturer "NETAPP" keeps its whole serial. Its lunSSID is the
			// lowercase serial and its storage type is forced to 30. Other serials are split at a
			// slash at index 2 or later, as in setDeviceKey.
			if(dev.devManufacturer.equals("NETAPP")){
				localDevSerialNumber = dev.devSerialNumber;
				dev.lunSSID = localDevSerialNumber.toLowerCase();
				dev.devStorageSystemType = 30;
			}
			else if (index > 1) {

				dev.devSubsystemSerialNumber = dev.devSerialNumber.substring(0,
						index);
				localDevSerialNumber = dev.devSerialNumber.substring(index + 1);
				dev.lunSSID = dev.devSubsystemSerialNumber.toLowerCase() + "/" + localDevSerialNumber.toLowerCase();
			}

			if (dev.devFirmwareRev == null)
				dev.devFirmwareRev = " ";
			if (dev.devFirmwareRev.startsWith("f/w:"))
				dev.devFirmwareRev = dev.devFirmwareRev.substring(4);

			setShort(updateStmt, vendor_id);
			setInt(updateStmt, model_id);
			setString(updateStmt, localDevSerialNumber);
			setString(updateStmt, dev.devFirmwareRev);
			setTimestamp(updateStmt, dev.devManufactureDate, tsMan);
			setShort(updateStmt, dev.devType);
			setBoolean(updateStmt, dev.devUnsupportedModel);
			setShort(updateStmt, dev.devFlags);
			setBoolean(updateStmt, dev.devRemovableMedium);
			setBoolean(updateStmt, dev.devMultiPort);

			// create timestamp for the time it was put into the DB
			setTimestamp(updateStmt, currentTime, tsCurr);

			setShort(updateStmt, dev.devStorageSystemType);
			// device_id is the unsplit serial plus manufacturer, unlike serial_number, which may
			// be the part after the slash.
			setString(updateStmt, dev.devSerialNumber + ":"
					+ dev.devManufacturer);
			setString(updateStmt, dev.devSubsystemSerialNumber);
			setString(updateStmt, dev.lunSSID);

			setInt(updateStmt, dev.devID);

			executeUpdate(updateStmt);
			// Each update is committed at once, ahead of the inserts that saveDevices issues
			// later.
			commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"updateDev",
						e);
			stmtType = 2;
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "updateDev");
	}

	/**
	 * Sets the vendor id and serial number of a device on the passed in
	 * prepared statement, starting at the current column index.
	 *
	 * @param stmt
	 *            the prepared statement whose parameters are set
	 *
	 * @param dev
	 *            the device object being used to set column values in the
	 *            passed in prepared statement
	 */
	private void setDeviceKey(PreparedStatement stmt, Device dev) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"setDeviceKey",
					"stmt, dev");

		short vendor_id = vmAccessor.getVendorID(dev.devManufacturer);
		setShort(stmt, vendor_id);

		int index = dev.devSerialNumber.indexOf("/");
		String localDevSerialNumber = dev.devSerialNumber;

		if(dev.devManufacturer.equals("NETAPP")){
			localDevSerialNumber = dev.devSerialNumber;
			dev.lunSSID = localDevSerialNumber.toLowerCase();
			dev.devStorageSystemType = 30;
		}
		else if (index > 1) {

			dev.devSubsystemSerialNumber = dev.devSerialNumber.substring(0,
					index);
			localDevSerialNumber = dev.devSerialNumber.substring(index + 1);
			dev.lunSSID = dev.devSubsystemSerialNumber.toLowerCase() + "/" + localDevSerialNumber.toLowerCase();
		}
		setString(stmt, localDevSerialNumber);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "setDeviceKey");
	}

	/*
	 * Deletes device information rows for one or more devices including history.
	 *
	 * @param devList the devices to be deleted
	 */
	public void deleteDevices(Device devList) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"deleteDevices",
					"devList");

		// History rows are removed before the device rows.
		TStatDiskHist histAccessor = new TStatDiskHist(dbc);

		histAccessor.deleteHist(devList);

		TAlertLog alertAccessor = new TAlertLog(dbc);

		try {
			deleteStmt = prepareStmt(DELETE_DEVICE);

			dskAccessor.prepDelete();

			for (Device dev = devList; dev != null; dev = dev.devNext) {
				// For fixed disks, the disk row and its alerts go first, then the physical volume
				// row.
				if (dev.isFixedDisk()) {
					dskAccessor.deleteDisk(dev);
					alertAccessor.deleteByDisk(dev.devID);
				}

				deleteDev(dev);
			}

			closeDelete();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"deleteDevices",
						e);
			stmtType = 3;
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "deleteDevices");
	}

	/**
	 * Deletes a device information row for one device.
	 *
	 * @param dev
	 *            the device information row to be deleted
	 */
	private void deleteDev(Device dev) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"deleteDev",
					"dev");

		stmtPhase = 0;
		colIndex = 1;

		setInt(deleteStmt, dev.devID);

		executeUpdate(deleteStmt);

		// Commits per device, so an error leaves the devices before it deleted.
		dbc.commit(); // issue commit

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "deleteDev");
	}

	/**
	 * Constructs a serial number for the device using information in the
	 * passed in Share object. This is only used for devices without a
	 * serial number.
	 *
	 * @param disk
	 *            the device containing the serial number to be created
	 * @param share
	 *            the share containing the details to be used in creating the
	 *            serial number
	 */
	public static String getGeneratedSerialNumber(Disk disk, Share share) {
		if (disk.devSerialNumber == null) {
			if (Constants.hasSSDiskSerialNumber(share.shResourceType)) {
				disk.devSerialNumber = share.shPath;
			} else {
				disk.devSerialNumber = share.shPath + "-"
						+ share.shComputerName;
			}
		}
		return disk.devSerialNumber;
	}

	/**
	 * Looks up the physical volume id for a serial number.
	 *
	 * @param  serialNum  The serial number for which the LUN ID is requested.
	 *
	 * @return  The LUN ID (physical_volume_id) corresponding to the serial
	 *          number, or 0 if none is found.
	 *
	 * @throws  GeneralException
	 *              Wrapper object for any SQLException or other exception
	 *              encountered during method processing.
	 */
	public int getPVID(String serialNum) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"getPVID",
					"serialNum");

		PreparedStatement selectStmt = null;
		ResultSet rs = null;
		// 0 means not found. With several rows for one serial, the first returned wins.
		int pvID = 0;

		try {
			selectStmt = prepareStmt(GET_PV_ID);
			selectStmt.setString(1, serialNum);

			rs = selectStmt.executeQuery();

			if (rs.next()) {
				pvID = rs.getInt(1);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"getPVID",
						e);
			stmtType = 0;
			sqlError(e);
		} finally {
			try {
				if (selectStmt != null) {
					selectStmt.close();
				}

				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"getPVID",
					pvID);
		return pvID;
	}

	/**
	 * Sets bit 8 on the stored flags, or sets flags to NULL when clearFlags is true. A disk
	 * without a row is left alone.
	 */
	public void setSpare(int diskID, boolean clearFlags) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"setSpare",
					"diskID");

		PreparedStatement selectStmt = null;
		PreparedStatement updateStmt = null;
		ResultSet rs = null;
		short diskFlags = 0;

		try {
			// Read the current flags
			selectStmt = prepareStmt(EXTRACT_FLAGS);
			selectStmt.setInt(1, diskID);

			rs = selectStmt.executeQuery();
			if (rs.next()) {
				// flags
				diskFlags = rs.getShort(1);
				diskFlags |= 8;

				if (clearFlags) {
					updateStmt = prepareStmt(NULL_FLAGS);
				} else {
					updateStmt = prepareStmt(UPDATE_SPARE_DISK);
				}

				stmtPhase = 0;
				colIndex = 1;
				if (!clearFlags) {
					setShort(updateStmt, diskFlags);
				}
				setInt(updateStmt, diskID);

				executeUpdate(updateStmt);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(),
						"setSpare",
						e);
			stmtType = 0;
			sqlError(e);
		} finally {
			try {
				if (selectStmt != null) {
					selectStmt.close();
				}

				if (updateStmt != null) {
					updateStmt.close();
				}

				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				// if it happens...
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"setSpare",
					diskID);
	}

	/*
	 * Gets the capacity of each disk in the list.
	 *
	 * <P>Note: This method also has a side effect -- it sets the in-memory
	 * Disk object's capacity field.
	 *
	 * @param devListIn the list of disks for which more information is to be
	 * retrieved
	 *
	 * @return returns the Device list without the disks that were not found
	 */
	public Device getDiskByID(Device devListIn) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"getDiskByID",
					"devListIn");

		Device devListOut = null;

		try {
			this.selectStmt = prepareStmt(GET_CAPACITY);

			// Non-disk devices always pass through. A fixed disk with no capacity row is dropped.
			// The output list is in reverse input order.
			for (Device dev; devListIn != null;) {
				dev = devListIn;
				devListIn = dev.devNext;

				if (dev.isFixedDisk()) {
					stmtPhase = 0;
					colIndex = 1;

					setInt(selectStmt, dev.devID);

					stmtPhase = 3;
					resultSet = selectStmt.executeQuery();

					if (!getDisk((Disk) dev)) {
						continue;
					}
				}

				dev.devNext = devListOut;
				devListOut = dev;
			}

			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"getDiskByID",
						e);
			sqlError(e);
		}


		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "getDiskByID", devListOut);
		return devListOut;
	}

	/*
	 * Gets the capacity of a disk or MDisk by its ID.
	 *
	 * @param diskID  ID for which capacity data is retrieved
	 *
	 * @return returns capacity for the disk, or -1 if not found
	 */
	public long getDiskCapacityByID(int diskID) throws GeneralException {
		// Stays -1 when no row matches.
		long capacity = -1;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"getDiskCapacityByID",
					"diskID");

		try {
			// check if this is MDisk
			if (isSVCMDisk(diskID)) {
				selectStmt = prepareStmt(GET_MDISK_CAPACITY);
			} else {
				selectStmt = prepareStmt(GET_CAPACITY);
			}

			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, diskID);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			if (nextResult())
				capacity = resultSet.getLong(1);

			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"getDiskCapacityByID",
						e);
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(), "getDiskCapacityByID");

		return capacity;
	}

	/**
	 * Reads the next disk's capacity into the Disk object. This is an internal
	 * method used by the get routines.
	 */
	private boolean getDisk(Disk disk) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"getDisk",
					"disk");

		// Reads only the first row, into dskCapacity. Returns false without changing the disk when
		// there is none.
		stmtPhase = 0;
		if (!nextResult()) {


			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "getDisk", false);
			return false;
		}

		colIndex = 1;

		disk.dskCapacity = getLong(resultSet);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevice.class.getName(),
					"getDisk",
					true);
		return true;
	}

	/**
	 * Prepares (specifically pre-compiles the statement) the updateCapacity SQL
	 * statement for use by the updateCapacity() method.
	 */
	public void prepUpdateCapacity() throws GeneralException {
		this.updateStmt = prepareStmt(UPDATE_CAPACITY);
	}

	/**
	 * Prepares (specifically pre-compiles the statement) the
	 * updateConsolidatedStatus SQL statement for use by the
	 * updateConsolidatedStatus() method.
	 */
	public void prepUpdateConsolidatedStatus() throws GeneralException {
		this.updateStmt = prepareStmt(UPDATE_CONSOLIDATED_STATUS);
	}

	/**
	 * Updates a capacity row in the T_RES_PHYSICAL_VOLUME table using
	 * information in the passed-in diskID.
	 *
	 * @param diskID
	 *            the device containing capacity data to be written to the
	 *            database
	 */
	public void updateCapacity(int diskID, long capacity) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"updateCapacity",
					"diskID, capacity");

		setPhase();

		try {
			setLong(updateStmt, capacity);
			setInt(updateStmt, diskID);

			executeUpdate(updateStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"updateCapacity",
						e);
			stmtType = 2;
			sqlError(e);
		}

		commit();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDisk.class.getName(), "updateCapacity");

	}

	/**
	 * Updates a consolidated status row in the T_RES_PHYSICAL_VOLUME table
	 * using information in the passed-in diskID.
	 *
	 * @param diskID
	 *            the device containing status data to be written to the
	 *            database
	 */
	public void updateConsolidatedStatus(int diskID, int status) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevice.class.getName(),
					"updateConsolidatedStatus",
					"diskID, status");

		setPhase();

		try {
			setInt(updateStmt, status);
			setInt(updateStmt, diskID);

			executeUpdate(updateStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(),
						"updateConsolidatedStatus",
						e);
			stmtType = 2;
			sqlError(e);
		}

		commit();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDisk.class.getName(),
					"updateConsolidatedStatus");
	}

	/**
	 * Save all SS from list
	 *
	 * @param ssDevListHM - Map of SS Devs
	 * @throws GeneralException
	 */
	private void saveSSList(HashMap<String, Device> ssDevListHM) throws GeneralException {
		final String SQL_FIND_MATCHING_SS = "select serial_number from t_res_storage_subsystem ss where serial_number in ( ";
		String serialNumbers = null;
		List<String> ssSerials = new ArrayList<String>();

		if(ssDevListHM == null) {
			return;
		}

		Set<String> set = ssDevListHM.keySet();
		for (final String key : set) {
			final Device localDev = ssDevListHM.get(key);
			// Builds one placeholder per key. Three keys give "?, ?, ?" and then ")" is appended.
			if (serialNumbers == null) {
				serialNumbers = "?";
			} else {
				serialNumbers += ", ?";
			}
			ssSerials.add(localDev.devSubsystemSerialNumber);
		}

		serialNumbers += ")";

		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			ps = dbc.prepareStatement(SQL_FIND_MATCHING_SS + serialNumbers);
			for (int i = 0; i < ssSerials.size(); i++) {
				ps.setString(i + 1, ssSerials.get(i));
			}
			rs = ps.executeQuery();

			while (rs.next()) {
				String ssSerialnumber = rs.getString(1);

				// The map keys are subsystem serials, so removing by the returned serial drops
				// subsystems that already exist.
				ssDevListHM.remove(ssSerialnumber);
			}
		} catch (SQLException sqle) {
			// A failed lookup is only printed. All map entries then stay and go on to the upsert
			// loop.
			sqle.printStackTrace();
		} finally {
			if (ps != null) {
				try {		ps.close(); } catch (final Exception ignore) { }
			}
			if (rs != null) {
				try {		rs.close(); } catch (final Exception ignore) { }
			}
			try {			dbc.commit(); } catch (final Exception ignore) { }
		}

		set = ssDevListHM.keySet();

		for (final String key : set) {
			final Device localDev = ssDevListHM.get(key);

			if ((localDev.devFlags & 4) == 0) {
				UpSertSSInfo(localDev);
			}
		}
	}


	/**
	 * Update or Insert SS to t_autodiscovered_devices table
	 * If such new Dev does not exist in this table.
	 *
	 * @param dev
	 */
	private void UpSertSSInfo(final Device dev) {
		DBConnection conn = DBConnection.getDBConnection(dbc);
		AutodiscoveredDevices autoSS = new AutodiscoveredDevices();
		try {
			autoSS.setDiscoveredTime(CurrentTime.getTimestamp(conn));
			autoSS.setIpAddress("unknown");
			autoSS.setName(dev.devSubsystemSerialNumber);
			autoSS.setOsType(dev.devStorageSystemType);
			autoSS.setResourceType(78);

			Hashtable htWhereClause = new Hashtable();

			htWhereClause.put(AutodiscoveredDevices.getColumnInfo("NAME"), dev.devSubsystemSerialNumber);
			htWhereClause.put(AutodiscoveredDevices.getColumnInfo("RESOURCE_TYPE"), Short.toString((short) 78));
			htWhereClause.put(AutodiscoveredDevices.getColumnInfo("IP_ADDRESS"), "unknown");

			// Update first. When no row is updated, a new row is inserted under a fresh
			// autodiscover id. Resource type 78 and ip "unknown" are fixed for these rows.
			if (autoSS.update(conn) < 1) {
				autoSS.setAutodiscoverId(AutoIdentifier.getIdentifier(1, 1));
				autoSS.insert(conn);
			}
			conn.commit();
		} catch (final SQLException e) {
			// Errors are printed and not rethrown, so one failed subsystem does not stop the
			// others.
			e.printStackTrace();
		}
	}

	@Override
	public void closeInsert() throws GeneralSQLException {
		// Also closes the disk save statements prepared through dskAccessor.prepSave.
		super.closeInsert();
		dskAccessor.closeSave();
	}

	@Override
	public void closeDelete() throws GeneralSQLException {
		// Also closes the disk delete statements prepared through dskAccessor.prepDelete.
		super.closeDelete();
		dskAccessor.closeDelete();
	}
}
