/*
 * Reads the storage subsystem group records of one device server through its data manager service
 * and upserts each record into the T_RES_RU_SSGROUP table. start binds to the service, fetches the
 * array and hands it to persistSSGroupData. That method opens one pooled connection, prepares both
 * statements into fields, and for each group tries an update before falling back to an insert. The
 * helpers report SQL failures by setting the shared m_rc field to 8 rather than throwing, and the
 * loop checks that field after every group.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUSSGroupData;
import com.syrerio.itsrm.repository.RUTable;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.sql.Timestamp;

/** class RUProbeSSGroupTask
 *
 * This class collects storage subsystem group attributes from the data
 * manager service of one device server and persists them in
 * the repository.
 *
 */

class RUProbeSSGroupTask extends RUProbeTask
{
	/**
	 * Result code returned by start: 0 on success, 8 after any failure. The insert and update
	 * helpers set it to 8, and persistSSGroupData reads it to stop early.
	 */
	private int m_rc;

	// Constants
	private final static String className = RUProbeSSGroupTask.class.getName();
	/**
	 * Uses the row-value form, so the 23 placeholders on the right pair with the 23 listed columns
	 * in order. The two WHERE parameters (server id, group name) become parameters 24 and 25,
	 * which identifies a row by server and group.
	 */
	private static String UPDATE_SSG = " update T_RES_RU_SSGROUP set "+
		"(RU_PROBE_TIME, DISK_CAPACITY,  DISK_UNALLOC_SPACE, N_DISKS, N_LUNS, LUN_CAPACITY, USABLE_LUN_CAPACITY, " +
		"FLASHCOPY_TARGET_CAPACITY, DATAMGR_VISIBLE_LUN_CAPACITY,  DATAMGR_NOTVISIBLE_LUN_CAP, OVERHEAD, " +
		"FORMATTED_CAPACITY,  FORMATTED_SPACE_NO_VOLS, UNDEF_CAP_DG_ARRAYSITE, CACHE, " +
		"SS_ASSIGNED_LUN_CAPACITY, SS_UNASSIGNED_LUN_CAPACITY, LUN_CAPACITY_ZOS, LUN_CAPACITY_OPEN, " +
		"CREATOR, DETECTABLE, PHYSICAL_DISK_CAPACITY, BACKEND_CAPACITY) " +
		"= (?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?  ,? ,? ,?, ?, ?, ?, ?) " +
		"where TPC_SERVER_ID = ? and GROUP = ?";

	/**
	 * Unlike the update, TPC_SERVER_ID comes first here and GROUP sits at position 21, after
	 * LUN_CAPACITY_OPEN, so insertSSGroupData binds values in a different order.
	 */
	private static String INSERT_SSG = " insert into T_RES_RU_SSGROUP " +
		"(TPC_SERVER_ID, RU_PROBE_TIME, DISK_CAPACITY,  DISK_UNALLOC_SPACE, N_DISKS, N_LUNS, LUN_CAPACITY, " +
		"USABLE_LUN_CAPACITY, FLASHCOPY_TARGET_CAPACITY, DATAMGR_VISIBLE_LUN_CAPACITY,  DATAMGR_NOTVISIBLE_LUN_CAP, " +
		"OVERHEAD, FORMATTED_CAPACITY,  FORMATTED_SPACE_NO_VOLS, UNDEF_CAP_DG_ARRAYSITE, CACHE, " +
		"SS_ASSIGNED_LUN_CAPACITY, SS_UNASSIGNED_LUN_CAPACITY, LUN_CAPACITY_ZOS, LUN_CAPACITY_OPEN, " +
		"GROUP, CREATOR, DETECTABLE, PHYSICAL_DISK_CAPACITY, BACKEND_CAPACITY) "+
		" values (?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ,? ,? ,?  ,? ,?, ?, ?, ?, ?)";

	/**
	 * These three fields are set only by persistSSGroupData, so the two helpers below must run
	 * inside it, after the statements are prepared.
	 */
	private DBPreparedStatement updatePS = null;
	private DBPreparedStatement insertPS = null;
	private DBConnection conn =  null;

	/**
	 * Constructs a new object of the task.
	 *
	 * @param id           repository ID of the device server
	 * @param host         IP address or host name of the device server
	 * @param port         port number of the device server
	 * @param password     password for authentication to the device server
	 */
	RUProbeSSGroupTask(
		int id,
		String host,
		int port,
		String password) throws SQLException
	{
		// The id, host, port and password passed here are the inherited fields that start uses to
		// bind and to key the rows.
		super(id, host, port, password);
	}

	/**
	 * Interface that enables the task to be executed in a Java thread
	 *
	 * <p>Implementation: collect the storage subsystem group attributes from the
	 * data manager service and persist them in the repository.</P>
	 */
	@Override
	int start()
	{
		m = "start";
		MessageLog.logMessage("SRV0821I");
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(className, m, "");
		}

		// The password becomes the security context for binding to the named service at host:port.
		// Binding happens before the try, so a failure here is not turned into return code 8.
		SystemSecurityContext sc = new SystemSecurityContext(password);
		IDataManagerService idms =
			(IDataManagerService)ServiceRegistry.bind(host, port, "DataManagerService", IDataManagerService.class, sc);

		try {
			// Resets the result so a task that ran before and failed starts clean.
			m_rc = 0;
			RUSSGroupData[] ruSSGData = idms.getSSGroupAttributes();

			// A null array is treated as a successful probe with nothing to store, so 0 is
			// returned. An empty array instead reaches persistSSGroupData, which opens and closes
			// a connection without writing any rows.
			if(ruSSGData == null) {
				MessageLog.logMessage("SRV0824I"); // info
				if(TraceLogger.enableTrace)
					TraceLogger.exit(className, m, "getSSGroupAttributes() returns no data.");
				return m_rc;
			}
			persistSSGroupData(id, ruSSGData);

		} catch (TPCServerException e) {
			// Each handler sets the same code 8 and differs only in what it logs.
			m_rc = 8;
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getSSGroupAttributes()");
		} catch (InvalidParameterException e) {
			m_rc = 8;
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getSSGroupAttributes()");
		} catch (MissingParameterException e) {
			m_rc = 8;
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getSSGroupAttributes()");
		} catch (TPCRemoteException e) {
			m_rc = 8;
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getSSGroupAttributes()");
		}catch (SQLException sqle) {
			// The helpers catch their own SQLExceptions, so one that arrives here comes from
			// getting the connection, preparing the statements or closing the connection.
			m_rc = 8;
			sqle.printStackTrace(MessageLog.getThreadLog());
		}catch (Exception e) { //Exception shouldn't occur
			if(TraceLogger.enableTrace)
				TraceLogger.exception(this.getClass().getName(), m, e);
			MessageLog.logException("SRV0451E", e, "IFabricManagerService.getSSGroupAttributes()");
			m_rc = 8;
		}catch (NoSuchMethodError e) {
			if(TraceLogger.enableTrace)
				TraceLogger.exception(this.getClass().getName(), m, e);
			Object[] args = { "IFabricManagerService.getSSGroupAttributes()" };
			MessageLog.logThrowableWithStack("SRV085592E", e, args);
			m_rc = 8;
		}
		catch (Throwable t) { //Throwable is not expected to occur
			if(TraceLogger.enableTrace)
				TraceLogger.exception(this.getClass().getName(), m, t);
			String stem = "SRV085400E";
			String specific = "SRV085436L";
			MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
			m_rc = 8;
		}
	
		if(TraceLogger.enableTrace)
			TraceLogger.exit(className, m, m_rc);
		return m_rc;
	}

	private void persistSSGroupData(int tpcServerID, RUSSGroupData[] ruSSGData) throws SQLException
	{
			// A single connection serves every group, and the finally block returns it to the pool
			// even after the early return.
			conn = RUTable.createNewPooledConnection();
			try {
				updatePS = conn.prepareStatement(UPDATE_SSG);
				insertPS = conn.prepareStatement(INSERT_SSG);	
				
				int numRowUpdated = 0;
				
				// For each group the update runs first. An update count of 0 means no row matched
				// the server id and group name, so the row is inserted. A failed update returns -1
				// and sets m_rc to 8, so no insert is tried and the loop ends. Because every row
				// is committed as it is written, the groups before a failure stay stored.
				for (int i = 0; i<ruSSGData.length; i++){ 
					numRowUpdated = updateSSGroupData(tpcServerID, ruSSGData[i]);
					if (numRowUpdated == 0){
						insertSSGroupData(tpcServerID, ruSSGData[i]);
					}
					if (m_rc == 8){
						return;
					}
				}
	        	
			} finally {
				RUTable.closePooledConnection(conn);
			}
	}

	/**
	 * Returns the number of rows updated, or -1 if the statement failed, in which case m_rc is
	 * also set to 8.
	 */
	private int updateSSGroupData(int tpcServerID, RUSSGroupData ruSSGData)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, "updateSSGroupData", "int, RUSSGroupData");

		int numRowsUpdated = -1;
		long currentTime = 0;
		try {
			// Bind order must match UPDATE_SSG: the timestamp is 1, the 18 measured values take 2
			// to 19, creator is 20, the fixed DETECTABLE flag is 21, physical disk capacity is 22,
			// backend capacity is 23, and the WHERE keys are 24 and 25.
			int i = 1;
			// The probe time is taken separately for each group, so rows from one run can carry
			// slightly different timestamps.
			currentTime = System.currentTimeMillis();
			updatePS.setTimestamp(i++, new Timestamp(currentTime));
			updatePS.setDouble(i++, ruSSGData.getTotalDiskCap());
			updatePS.setDouble(i++, ruSSGData.getTotalUnallocDiskCap());
			updatePS.setInt(i++, ruSSGData.getNumberOfDisks());
			updatePS.setInt(i++, ruSSGData.getNumberOfLuns());
			updatePS.setDouble(i++, ruSSGData.getLunCap());
			updatePS.setDouble(i++, ruSSGData.getUsableLunCap());
			updatePS.setDouble(i++, ruSSGData.getFlashCopyCap());
			updatePS.setDouble(i++, ruSSGData.getDataMgrVisibleCap());
			updatePS.setDouble(i++, ruSSGData.getDataMgrNotVisibleCap());
			updatePS.setDouble(i++, ruSSGData.getOverhead());
			updatePS.setDouble(i++, ruSSGData.getFormattedCap());
			updatePS.setDouble(i++, ruSSGData.getFormattedNoVolumeCap());
			updatePS.setDouble(i++, ruSSGData.getUndefArraySiteCap());
			updatePS.setDouble(i++, ruSSGData.getCache());
			updatePS.setDouble(i++, ruSSGData.getSsAssignedLunCap());
			updatePS.setDouble(i++, ruSSGData.getSsUnAssignedLunCap());
			updatePS.setDouble(i++, ruSSGData.getLunCapZOS());
			updatePS.setDouble(i++, ruSSGData.getLunCapOpen());
			updatePS.setString(i++, ruSSGData.getCreator());
			// DETECTABLE is always written as 1 for any group reported by the service, on both the
			// update and the insert path.
			updatePS.setShort(i++, (short) 1);
			updatePS.setDouble(i++, ruSSGData.getPhysical_disk_capacity());
			updatePS.setLong(i++, ruSSGData.getBackend_capacity());
			updatePS.setInt(i++, tpcServerID);
			updatePS.setString(i++, ruSSGData.getSsGroupName());

			numRowsUpdated = updatePS.executeUpdate();
			// Commits each statement on its own instead of once for the whole batch.
			conn.commit();
		}catch (SQLException sqle) {
			// Rebuilds the bound values as text so the failing statement can be logged together
			// with its arguments.
			String msg = "("+currentTime+","+ruSSGData.getTotalDiskCap()+","+ruSSGData.getTotalUnallocDiskCap()+","+
				ruSSGData.getNumberOfDisks()+","+ruSSGData.getNumberOfLuns()+","+ruSSGData.getLunCap()+","+
				ruSSGData.getFlashCopyCap()+","+ruSSGData.getDataMgrVisibleCap()+","+
				ruSSGData.getDataMgrNotVisibleCap()+","+ruSSGData.getOverhead()+","+ruSSGData.getFormattedCap()+","+
				ruSSGData.getFormattedNoVolumeCap()+","+ruSSGData.getUndefArraySiteCap()+","+
				ruSSGData.getCache()+","+ruSSGData.getSsAssignedLunCap()+","+
				ruSSGData.getSsUnAssignedLunCap()+","+ruSSGData.getSsUnAssignedLunCap()+","+
				ruSSGData.getLunCapZOS()+","+ruSSGData.getLunCapOpen()+","+ruSSGData.getCreator()+","+
				ruSSGData.getPhysical_disk_capacity()+","+ruSSGData.getBackend_capacity()+","+tpcServerID+
				","+ruSSGData.getSsGroupName()+")";
			String[] args = { UPDATE_SSG, msg };
			MessageLog.logMessage("SRV0799I", args);
			sqle.printStackTrace();

			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, className, "updateSSGroupData", "SQL = " + UPDATE_SSG);
				TraceLogger.traceMessage(1, className, "updateSSGroupData", "arguments = " + msg);
				TraceLogger.exit(className, "updateSSGroupData");
			}
			m_rc = 8;
		}
		// Stays -1 when an exception was caught, which persistSSGroupData distinguishes from the 0
		// that means no matching row.
		return numRowsUpdated;
	}

	private void insertSSGroupData(int tpcServerID, RUSSGroupData ruSSGData)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, "insertSSGroupData", "int, RUSSGroupData");

		long currentTime = 0;
		try {
			// Bind order must match INSERT_SSG: the server id is 1, the timestamp is 2, the 18
			// measured values take 3 to 20, the group name is 21, creator is 22, DETECTABLE is 23,
			// and the two capacities are 24 and 25.
			int i = 1;
			currentTime = System.currentTimeMillis();
			insertPS.setInt(i++, tpcServerID);
			insertPS.setTimestamp(i++, new Timestamp(currentTime));
			insertPS.setDouble(i++, ruSSGData.getTotalDiskCap());
			insertPS.setDouble(i++, ruSSGData.getTotalUnallocDiskCap());
			insertPS.setInt(i++, ruSSGData.getNumberOfDisks());
			insertPS.setInt(i++, ruSSGData.getNumberOfLuns());
			insertPS.setDouble(i++, ruSSGData.getLunCap());
			insertPS.setDouble(i++, ruSSGData.getUsableLunCap());
			insertPS.setDouble(i++, ruSSGData.getFlashCopyCap());
			insertPS.setDouble(i++, ruSSGData.getDataMgrVisibleCap());
			insertPS.setDouble(i++, ruSSGData.getDataMgrNotVisibleCap());
			insertPS.setDouble(i++, ruSSGData.getOverhead());
			insertPS.setDouble(i++, ruSSGData.getFormattedCap());
			insertPS.setDouble(i++, ruSSGData.getFormattedNoVolumeCap());
			insertPS.setDouble(i++, ruSSGData.getUndefArraySiteCap());
			insertPS.setDouble(i++, ruSSGData.getCache());
			insertPS.setDouble(i++, ruSSGData.getSsAssignedLunCap());
			insertPS.setDouble(i++, ruSSGData.getSsUnAssignedLunCap());
			insertPS.setDouble(i++, ruSSGData.getLunCapZOS());
			insertPS.setDouble(i++, ruSSGData.getLunCapOpen());
			insertPS.setString(i++, ruSSGData.getSsGroupName());
			insertPS.setString(i++, ruSSGData.getCreator());
			insertPS.setShort(i++, (short) 1);
			insertPS.setDouble(i++, ruSSGData.getPhysical_disk_capacity());
			insertPS.setLong(i++, ruSSGData.getBackend_capacity());
			insertPS.executeUpdate();
			// Commits the new row right away, like the update path does.
			conn.commit();
		}catch (SQLException sqle) {
			String msg = "("+tpcServerID+","+currentTime+","+ruSSGData.getTotalDiskCap()+","+ruSSGData.getTotalUnallocDiskCap()+","+
				ruSSGData.getNumberOfDisks()+","+ruSSGData.getNumberOfLuns()+","+ruSSGData.getLunCap()+","+
				ruSSGData.getFlashCopyCap()+","+ruSSGData.getDataMgrVisibleCap()+","+
				ruSSGData.getDataMgrNotVisibleCap()+","+ruSSGData.getOverhead()+","+ruSSGData.getFormattedCap()+","+
				ruSSGData.getFormattedNoVolumeCap()+","+ruSSGData.getUndefArraySiteCap()+","+
				ruSSGData.getCache()+","+ruSSGData.getSsAssignedLunCap()+","+
				ruSSGData.getSsUnAssignedLunCap()+","+ruSSGData.getSsUnAssignedLunCap()+","+
				ruSSGData.getLunCapZOS()+","+ruSSGData.getLunCapOpen()+","+ruSSGData.getSsGroupName()+","+
				ruSSGData.getCache()+","+ruSSGData.getCreator()+","+ruSSGData.getPhysical_disk_capacity()+","+
				ruSSGData.getBackend_capacity()+")";
			String[] args = { INSERT_SSG, msg };
			MessageLog.logMessage("SRV0799I", args);
			sqle.printStackTrace();

			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, className, "insertSSGroupData", "SQL = " + INSERT_SSG);
				TraceLogger.traceMessage(1, className, "insertSSGroupData", "arguments = " + msg);
				TraceLogger.exit(className, "insertSSGroupData");
			}
			// The insert does not return a status, so m_rc is how persistSSGroupData learns of the
			// failure and stops the loop.
			m_rc = 8;
		}
	}
}
