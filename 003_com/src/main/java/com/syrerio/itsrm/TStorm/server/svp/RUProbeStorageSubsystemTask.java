/*
 * Probes one remote server's disk manager service for its storage subsystems and saves one roll-up
 * row per subsystem in the local repository. start binds to the service with the host, port and
 * password held by RUProbeTask and fetches the subsystem keys. It then requests a fixed list of
 * aggregate attributes for those keys and passes both arrays to storeSlaveSubsystems. That method
 * turns each attribute map into an RUStorageSubsystem, upserts it through the truss accessor and
 * closes the accessor's pooled connection when done. Return codes are 0 for success and 8 for
 * failure, and a failure on one subsystem does not stop the others.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.IDiskReportingService;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUStorageSubsystem;
import com.syrerio.itsrm.repository.RUTable;
import com.syrerio.itsrm.repository.TRUStorageSubsystem;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * RUStorageSubsystem calling task
 */
class RUProbeStorageSubsystemTask extends RUProbeTask {

	/**
	 * Repository accessor shared by every upsert in storeSlaveSubsystems; its pooled connection is
	 * closed in that method's finally block.
	 */
	TRUStorageSubsystem truss = new TRUStorageSubsystem();

	RUProbeStorageSubsystemTask(int id, String host, int port, String password) throws SQLException {
		super(id, host, port, password);
	}

	@Override
	public int start() {
		m = "start";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerDiscover.class.getName(), m, "");
		}

		IDiskReportingService idrs = null;
		// The password is wrapped in a security context that is handed to the bind call together
		// with host and port.
		SystemSecurityContext sc = new SystemSecurityContext(password);
		idrs = (IDiskManagerService) ServiceRegistry.bind(host, port, "DiskManagerService", IDiskManagerService.class, sc);
		// A null binding means no service object was obtained, so the task logs it and ends with 8
		// before any data is requested.
		if (idrs == null) {
			MessageLog.logMessage("SRV0450E", IDiskReportingService.class.getName());
			return 8;
		}
		String[] subsystemKeys = null;
		HashMap inputAttributes = new HashMap();
		try {
			subsystemKeys = idrs.getStorageSubsystems(inputAttributes);
		}
		catch (Exception e) {
			MessageLog.logException("SRV0451E", e, "IDiskReportingService.getStorageSubsystems(new HashMap())");
			return 8;
		} catch (NoSuchMethodError e) {
	        if (TraceLogger.enableTrace) {
	            TraceLogger.exception(this.getClass().getName(), m, e);
	        }
			MessageLog.logThrowableWithStackAndKeyedInserts("SRV085592E", e, "IDiskReportingService.getStorageSubsystems(new HashMap())");
			return 8;
		} catch (Throwable t) {
	        if (TraceLogger.enableTrace) {
	            TraceLogger.exception(this.getClass().getName(), m, t);
	        }
			String stem = "SRV085400E";
			String specific = "SRV085437L";
			MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
			return 8;
		}
		
		// The null check must come before isEmpty, which reads the array length. A null key array
		// is a failure (8), while an empty one means there is nothing to store and the task ends
		// with 0.
		if ( isUnexpectedlyNull( subsystemKeys, m, "subsystemKeys" ) ) {
			MessageLog.logMessage("SRV0451E", "IDiskReportingService.getStorageSubsystems(new HashMap())");
			return 8;
		}
		
		if ( isEmpty( subsystemKeys, "start()", "subsystemKeys" ) )
			return 0;


		HashMap[] aggrAttributes = null;
		try {
			// These names are the keys looked up in each returned map; storeSlaveSubsystems pairs
			// map i with subsystemKeys[i].
			aggrAttributes = idrs
					.getStorageSubsystemAggrInfo(subsystemKeys,
							new String[] { "SUBSYSTEM_ID", "DISPLAY_NAME",
									"LAST_PROBE_TIME",
									"FORMATTED_CAPACITY",
									"FORMATTED_SPACE_NO_VOLS",
									"UNDEF_CAP_DG_ARRAYSITE", "CACHE",
									"SERIAL_NUMBER", "FIRMWARE_REV",
									"N_DISKS", "N_LUNS", "DISK_CAPACITY",
									"DISK_UNALLOC_SPACE", "LUN_CAPACITY",
									"OVERHEAD", "SS_ASSIGNED_LUN_CAPACITY",
									"LUN_CAPACITY_ZOS",
									"DATAMGR_VISIBLE_LUN_CAPACITY",
									"USABLE_LUN_CAPACITY", "MODEL_NAME",
									"MANUFACTURER_NAME", "OS_TYPE",
									"FLASHCOPY_TARGET_CAPACITY",
									"PHYSICAL_DISK_CAPACITY",
									"BACKEND_CAPACITY"

							});
		} catch (Exception e) {
			MessageLog
					.logException("SRV0451E", e,
							"IDiskReportingService.getStorageSubsystemAggrInfo(...)");
			return 8;
		} catch (NoSuchMethodError e) {
	        if (TraceLogger.enableTrace) {
	            TraceLogger.exception(this.getClass().getName(), m, e);
	        }
	        Object[] args = new Object[1];
	        args[0] = "IDiskReportingService.getStorageSubsystemAggrInfo(...)";
			MessageLog.logThrowableWithStack("SRV085592E", e, args);
			return 8;
		} catch (Throwable t) {
	        if (TraceLogger.enableTrace) {
	            TraceLogger.exception(this.getClass().getName(), m, t);
	        }
			String stem = "SRV085400E";
			String specific = "SRV085438L";
			MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
			return 8;
		}

		if ( isUnexpectedlyNull(aggrAttributes, m, "aggrAttributes") ) {
			MessageLog.logMessage("SRV0451E", "IDiskReportingService.getStorageSubsystemAggrInfo(...)"); 
			return 8;
		}

		// The store step's return code becomes the task's result, so a failure on any single
		// subsystem still surfaces as 8.
		int rc = storeSlaveSubsystems(id, subsystemKeys, aggrAttributes);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerDiscover.class.getName(), m, rc);
		}

		return rc;
	}

	/**
	 * Builds one RUStorageSubsystem per attribute map for server id and upserts it. A null map or
	 * a failed upsert sets rc to 8 and the loop moves to the next entry. A map without
	 * LAST_PROBE_TIME is skipped and rc is left unchanged.
	 */
	private int storeSlaveSubsystems(int id, String[] subsystemKeys, HashMap[] aggrAttributes) {
		m = "storeSlaveSubsystems";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerDiscover.class.getName(), m, "");
		}

		int rc = 0;
		String subsystemId, displayName, serialNumber, firmwareRev,
		modelName, manufacturerName;
		long formattedCapacity, formattedSpaceNoVols,
		undefCapDgArraysite, cache, diskUnallocSpace,
		lunCapacity, overhead, sSAssignedLunCapacity,
		lunCapacityZos, dataMgrVisibleLunCapacity, usableLunCapacity,
		flashCopyTargetCapacity, backendCapacity;
		double physicalDiskCapacity;
		short nDisks, os_type;
		int nLuns;
		double diskCapacity;
		Timestamp entityProbeTime;

		// The try/finally releases the pooled connection even when a conversion throws, such as a
		// NumberFormatException from a non-numeric attribute, which then propagates out of this
		// method and out of start.
		try {
			for (int i = 0; i < aggrAttributes.length; i++) {
				// subsystemKeys[i] is used here only to name the entry in the trace message.
				if ( isUnexpectedlyNull(aggrAttributes[i], m, "aggrAttributes[i] for "+subsystemKeys[i] ) ) {
					MessageLog.logMessage("SRV0451E", "RUProbeStorageSubsystemTask.storeSlaveSubsystems(...)"); 
					rc = 8;
					continue;
				}
				
				entityProbeTime = null;
				Object oEntityProbeTime = aggrAttributes[i].get("LAST_PROBE_TIME");
				// Any non-null value must be a java.sql.Timestamp, or the cast throws
				// ClassCastException; entries with no probe time are never stored.
				if (oEntityProbeTime != null) {
					entityProbeTime = (Timestamp) oEntityProbeTime;
				} else
					continue;

				RUStorageSubsystem russ = new RUStorageSubsystem();
				russ.setTpc_server_id(id);

				// For some of these after fields, tpc could return null
				// values. So we set it to 0.
				subsystemId = checkStringAttribute(aggrAttributes[i], KEY);
				russ.setTpc_subsystem_id(subsystemId);

				displayName = checkStringAttribute(aggrAttributes[i], "DISPLAY_NAME");
				russ.setDisplay_name(displayName);

				formattedCapacity = checkLongAttribute(aggrAttributes[i], "FORMATTED_CAPACITY");
				russ.setFormatted_capacity(formattedCapacity);

				formattedSpaceNoVols = checkLongAttribute(aggrAttributes[i], "FORMATTED_SPACE_NO_VOLS");
				russ.setFormatted_space_no_vols(formattedSpaceNoVols);

				undefCapDgArraysite = checkLongAttribute(aggrAttributes[i], "UNDEF_CAP_DG_ARRAYSITE");
				russ.setUndef_cap_dg_arraysite(undefCapDgArraysite);

				cache = checkLongAttribute(aggrAttributes[i], "CACHE");
				russ.setCache(cache);

				serialNumber = checkStringAttribute(aggrAttributes[i], "SERIAL_NUMBER");
				russ.setSerial_number(serialNumber);

				firmwareRev = checkStringAttribute(aggrAttributes[i], "FIRMWARE_REV");
				russ.setFirmware_rev(firmwareRev);

				// The short parser throws NumberFormatException for out-of-range text; an N_DISKS
				// value of 40000, for example, exceeds the short maximum of 32767.
				nDisks = checkShortAttribute(aggrAttributes[i], "N_DISKS");
				russ.setN_disks(nDisks);

				nLuns = checkIntAttribute(aggrAttributes[i], "N_LUNS");
				russ.setN_luns(nLuns);

				// DISK_CAPACITY goes through the double parser, so text such as 1.5E12 is accepted
				// here, where the long parser would throw.
				diskCapacity = checkDoubleAttribute(aggrAttributes[i], "DISK_CAPACITY");
				russ.setDisk_capacity(diskCapacity);

				diskUnallocSpace = checkLongAttribute(aggrAttributes[i], "DISK_UNALLOC_SPACE");
				russ.setDisk_unalloc_space(diskUnallocSpace);

				lunCapacity = checkLongAttribute(aggrAttributes[i], "LUN_CAPACITY");
				russ.setLun_capacity(lunCapacity);

				overhead = checkLongAttribute(aggrAttributes[i], "OVERHEAD");
				russ.setOverhead(overhead);
				
				sSAssignedLunCapacity =  checkLongAttribute(aggrAttributes[i], "SS_ASSIGNED_LUN_CAPACITY");
				russ.setSs_assigned_lun_capacity(sSAssignedLunCapacity);
				
				lunCapacityZos = checkLongAttribute(aggrAttributes[i], "LUN_CAPACITY_ZOS");
				russ.setLun_capacity_zos(lunCapacityZos); 
				
				dataMgrVisibleLunCapacity = checkLongAttribute(aggrAttributes[i], "DATAMGR_VISIBLE_LUN_CAPACITY");
				russ.setDatamgr_visible_lun_capacity(dataMgrVisibleLunCapacity);
				
				usableLunCapacity =  checkLongAttribute(aggrAttributes[i], "USABLE_LUN_CAPACITY");
				russ.setUsable_lun_capacity(usableLunCapacity);
				
				modelName =  checkStringAttribute(aggrAttributes[i], "MODEL_NAME");
				russ.setModel_name(modelName);
				
				manufacturerName =  checkStringAttribute(aggrAttributes[i], "MANUFACTURER_NAME");
				russ.setManufacturer_name(manufacturerName);

				short detectable = checkShortAttribute(aggrAttributes[i], "DETECTABLE");
                russ.setDetectable(detectable);

				os_type = checkShortAttribute(aggrAttributes[i], "OS_TYPE");
				russ.setOs_type(os_type);
				
				// Two times are kept for each row: the probe time reported by the remote server,
				// and the local clock at the moment the row is built.
				russ.setEntity_probe_time(entityProbeTime);

				long cur = (new GregorianCalendar()).getTimeInMillis();
				russ.setRu_probe_time(new Timestamp(cur));

				russ.setLatest(RUStorageSubsystem.NO);
				
				flashCopyTargetCapacity =  checkLongAttribute(aggrAttributes[i], "FLASHCOPY_TARGET_CAPACITY");
				russ.setFlashCopyTargetCapacity(flashCopyTargetCapacity);
				
				// The long result is widened to double for this setter.
				physicalDiskCapacity =  checkLongAttribute(aggrAttributes[i], "PHYSICAL_DISK_CAPACITY");
				russ.setPhysical_disk_capacity(physicalDiskCapacity);
				
				backendCapacity =  checkLongAttribute(aggrAttributes[i], "BACKEND_CAPACITY");
				russ.setBackend_capacity(backendCapacity);
				
				// upsert signals failure by returning false; that row is dropped for this run and
				// rc becomes 8, while later entries are still processed.
				boolean tmp = truss.upsert(russ);
				if (!tmp) {
					rc = 8;
					continue;
				}
			}
		} finally {
			// Runs whether the loop ends normally or by an exception, so the connection used for
			// the upserts is returned to the pool in both cases.
			RUTable.closePooledConnection(truss.getPooledConnection());
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerDiscover.class.getName(), m, rc);
		}
		return rc;
	}
}
