/*
 * Reads primary, secondary and tertiary storage resource groups, the volumes and replication
 * sessions of a group, and the details of a single volume from the database, turning each row into
 * a TPC_ data object. Every public method follows the same sequence: trace entry, take a
 * connection from ServiceUtils, prepare one query from TPCQueryConstants, bind a numeric id where
 * needed, copy each row into an object, and collect the objects in a Vector that becomes the
 * returned array. A SQLException is traced, reported through the message logger and rethrown as
 * TPCServerException with DATA_RETRIEVAL_ERROR. The finally block closes the connection through
 * finallyCheckDBConnection and traces the exit. The two loggers are static, shared by all
 * instances, and set up once when the class loads.
 */
package com.ibm.tpc.policy.data.profile;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.data.common.MessageHelper;
import com.ibm.tpc.policy.data.spec.TPC_ReplicationSession;
import com.ibm.tpc.policy.data.spec.TPC_StorageResourceGroup;
import com.ibm.tpc.policy.data.spec.TPC_StorageVolume;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Vector;

public class CopyServicesProfile {
	/**
	 * Class name passed to every trace entry, exit and exception record; it is public and not
	 * final, so code elsewhere can reassign it.
	 */
	public static String className = CopyServicesProfile.class.getName();
	/** The logger name for message logger */
	public static final String MESSAGE_NAME = "san.AdvPlannerMsgLogger";
	
	/** The logger name for trace logger */
	public static final String TRACE_NAME = "san.logger.trace.analytics.AdvPlannerTraceLogger";
	
	/**
	 * Read only once, in the static initializer, so reassigning it later does not change the
	 * message file of the logger already configured.
	 */
	public static String MSG_FILE = "com.ibm.tpc.planner.api.resources.PlannerManagerMsgs";

	/**
	 * Shared by all instances and assigned in the static initializer below, so the methods use it
	 * without a null check.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	static{
		// Both loggers are fetched before setMessageFile is called, because that call needs
		// msgLogger to be assigned; only the message logger gets a message file.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
	}
	
	/**
	 * Gives subclasses and classes in this package the shared static message logger rather than a
	 * per-instance one.
	 */
	protected static ILogger getMessageLogger() {
		return msgLogger;
	}
	
	protected static ILogger getTraceLogger() {
		return traceLogger;
	}
	

	/**
	 * Returns one group per row of PRIMARY_SRG_QUERY, with NAME used for both the name and the
	 * element name; when no rows match, the result is an empty array rather than null.
	 */
	public TPC_StorageResourceGroup[] getAllPrimaryStorageResourceGroups() throws TPCServerException {
		String methodName = "getAllPrimaryStorageResourceGroups";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection dbCon = null;
		Vector<TPC_StorageResourceGroup> srgV = new Vector<TPC_StorageResourceGroup>();
		try {
			dbCon = ServiceUtils.getConnection();
			DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.PRIMARY_SRG_QUERY);
			DBResultSet dbRS = dbPS.executeQuery();
			while (dbRS.next()) {
				// GROUP_ID is read as an int and stored as text, e.g. 42 becomes the id "42"; the
				// methods that take a group parse it back with Integer.parseInt.
				int tpc_id = dbRS.getInt("GROUP_ID");
				String name = dbRS.getString("NAME");
				// the description is a fixed placeholder value
				TPC_StorageResourceGroup srg = new TPC_StorageResourceGroup(Integer.toString(tpc_id));
				srg.setName(name);
				srg.setElementName(name);
				srg.setDescription("StorageResourceGroup");
				srgV.add(srg);
			}
		} catch (SQLException sqlEx) {
			// Only SQLException is caught here. The trace record is written only when tracing is
			// enabled, while the message log below is always written.
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
			MessageHelper.toMessageString(sqlEx);
			
			// The SQLException is kept as the cause, so callers see the DATA_RETRIEVAL_ERROR key
			// with a null argument list but can still reach the database detail.
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
		} finally{
			// Runs on both success and failure, so the connection is closed and the exit trace
			// always pairs with the entry trace; if close itself fails, its TPCServerException is
			// what the caller receives.
			finallyCheckDBConnection(dbCon);
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		// Sizing the array to the Vector lets toArray fill it in place instead of allocating
		// another.
		return srgV.toArray(new TPC_StorageResourceGroup[srgV.size()]);
	}
	
	/**
	 * Lists the volumes of the given group through SRG_2_VOLUME_ELEMENTS, one volume per row,
	 * returning an empty array when the group has none.
	 */
	public TPC_StorageVolume[] getAssociatedStorageVolumes(TPC_StorageResourceGroup iStorageResourceGroup) throws TPCServerException {
		String methodName = "getAllStorageVolumes";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection dbCon = null;
		Vector<TPC_StorageVolume> volV = new Vector<TPC_StorageVolume>();
		try {
			dbCon = ServiceUtils.getConnection();
			DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.SRG_2_VOLUME_ELEMENTS);
			// The group must carry a numeric TPC id, e.g. "42" binds 42; a non-numeric id throws
			// NumberFormatException, which this catch does not handle, but the finally block still
			// closes the connection.
			dbPS.setInt(1, Integer.parseInt(iStorageResourceGroup.getTPC_ID()));
			DBResultSet dbRS = dbPS.executeQuery();
			while (dbRS.next()) {
				int tpc_id = dbRS.getInt("SVID");
				String name = dbRS.getString("NAME");
				int tpc_subsystem_id = dbRS.getInt("SUBSYSTEM_ID");
				String element_name = dbRS.getString("DISPLAY_NAME");
				// the description is a fixed placeholder value
				TPC_StorageVolume volume = new TPC_StorageVolume(Integer.toString(tpc_id));
				volume.setName(name);
				// SUBSYSTEM_ID is stored as text so the volume keeps a link to its subsystem;
				// DISPLAY_NAME, not NAME, becomes the element name for volumes.
				volume.setSUBSYSTEM_TPC_ID(Integer.toString(tpc_subsystem_id));
				volume.setElementName(element_name);
				volume.setDescription("StorageVolume");
				volV.add(volume);
			}
		} catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
			MessageHelper.toMessageString(sqlEx);
			
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
		} finally{
			finallyCheckDBConnection(dbCon);
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return volV.toArray(new TPC_StorageVolume[volV.size()]);
	}
	
	/**
	 * Lists the replication sessions of the given group through SRG_2_SESSION_QUERY, with the same
	 * numeric-id rule for the group as getAssociatedStorageVolumes.
	 */
	public TPC_ReplicationSession[] getAssociatedReplicationSessions(TPC_StorageResourceGroup iStorageResourceGroup) throws TPCServerException {
		String methodName = "getAssociatedReplicationSessions";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection dbCon = null;
		Vector<TPC_ReplicationSession> rsV = new Vector<TPC_ReplicationSession>();
		try {
			dbCon = ServiceUtils.getConnection();
			DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.SRG_2_SESSION_QUERY);
			dbPS.setInt(1, Integer.parseInt(iStorageResourceGroup.getTPC_ID()));
			DBResultSet dbRS = dbPS.executeQuery();
			while (dbRS.next()) {
				int tpc_id = dbRS.getInt("SESSION_ID");
				String name = dbRS.getString("SESSION_NAME");
				int type = dbRS.getInt("REPLN_SES_TYPE_ID");
				// the description is a fixed placeholder value
				TPC_ReplicationSession ses = new TPC_ReplicationSession(Integer.toString(tpc_id));
				ses.setName(name);
				ses.setElementName(name);
				// REPLN_SES_TYPE_ID is passed through as a raw int; nothing here maps it to a
				// name.
				ses.setSessionType(type);
				ses.setDescription("ReplicationSession");
				rsV.add(ses);
			}
		} catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
			MessageHelper.toMessageString(sqlEx);
			
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
		} finally{
			finallyCheckDBConnection(dbCon);
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return rsV.toArray(new TPC_ReplicationSession[rsV.size()]);
	}

	/**
	 * Uses the same row mapping as getAllPrimaryStorageResourceGroups but runs
	 * PRIMARY_2_SECONDARY_SRG_QUERY, binding no parameter, so it returns secondary groups for all
	 * primaries at once.
	 */
	public TPC_StorageResourceGroup[] getAllAssociatedSecondaryStorageResourceGroups() throws TPCServerException {
		String methodName = "getAllAssociatedSecondaryStorageResourceGroups";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection dbCon = null;
		Vector<TPC_StorageResourceGroup> srgV = new Vector<TPC_StorageResourceGroup>();
		try {
			dbCon = ServiceUtils.getConnection();
			DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.PRIMARY_2_SECONDARY_SRG_QUERY);
			DBResultSet dbRS = dbPS.executeQuery();
			while (dbRS.next()) {
				int tpc_id = dbRS.getInt("GROUP_ID");
				String name = dbRS.getString("NAME");
				// the description is a fixed placeholder value
				TPC_StorageResourceGroup srg = new TPC_StorageResourceGroup(Integer.toString(tpc_id));
				srg.setName(name);
				srg.setElementName(name);
				srg.setDescription("StorageResourceGroup");
				srgV.add(srg);
			}
		} catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
			MessageHelper.toMessageString(sqlEx);
			
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
		} finally{
			finallyCheckDBConnection(dbCon);
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return srgV.toArray(new TPC_StorageResourceGroup[srgV.size()]);	
	}
	
	/**
	 * Same as the secondary variant but runs PRIMARY_2_TERTIARY_SRG_QUERY, again with no parameter
	 * bound.
	 */
	public TPC_StorageResourceGroup[] getAllAssociatedTertiaryStorageResourceGroups() throws TPCServerException {
		String methodName = "getAllAssociatedTertiaryResourceGroups";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection dbCon = null;
		Vector<TPC_StorageResourceGroup> srgV = new Vector<TPC_StorageResourceGroup>();
		try {
			dbCon = ServiceUtils.getConnection();
			DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.PRIMARY_2_TERTIARY_SRG_QUERY);
			DBResultSet dbRS = dbPS.executeQuery();
			while (dbRS.next()) {
				int tpc_id = dbRS.getInt("GROUP_ID");
				String name = dbRS.getString("NAME");
				// the description is a fixed placeholder value
				TPC_StorageResourceGroup srg = new TPC_StorageResourceGroup(Integer.toString(tpc_id));
				srg.setName(name);
				srg.setElementName(name);
				srg.setDescription("StorageResourceGroup");
				srgV.add(srg);
			}
		} catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
			MessageHelper.toMessageString(sqlEx);
			
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
		} finally{
			finallyCheckDBConnection(dbCon);
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return srgV.toArray(new TPC_StorageResourceGroup[srgV.size()]);	
	}
	
	/**
	 * Fills the caller's volume in place from GET_INSTANCE_STORAGE_VOLUME_QUERY, keyed by its
	 * numeric TPC id, and returns that same object rather than a new one.
	 */
	public TPC_StorageVolume getTPCStorageVolumeInstance(TPC_StorageVolume op) throws TPCServerException {
		String methodName = "getTPCStorageVolumeInstance";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection dbCon = null;
		Vector<TPC_StorageVolume> volV = new Vector<TPC_StorageVolume>();
		try {
			dbCon = ServiceUtils.getConnection();
			DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.GET_INSTANCE_STORAGE_VOLUME_QUERY);
			dbPS.setInt(1, Integer.parseInt(op.getTPC_ID()));
			DBResultSet dbRS = dbPS.executeQuery();
			// If the query yields several rows, each overwrites the previous values, so the last
			// row wins; with no rows, op comes back unchanged. The id of op is never replaced by
			// the SVID column.
			while (dbRS.next()) {
				int tpc_id = dbRS.getInt("SVID");
				String name = dbRS.getString("NAME");
				int tpc_subsystem_id = dbRS.getInt("SUBSYSTEM_ID");
				String element_name = dbRS.getString("DISPLAY_NAME");
				int lss = dbRS.getInt("LSS");
				
				// fill the given volume in place; the description is a fixed placeholder value
				op.setName(name);
				op.setSUBSYSTEM_TPC_ID(Integer.toString(tpc_subsystem_id));
				op.setElementName(element_name);
				op.setDescription("StorageVolume");
				// LSS is stored as lowercase hexadecimal without leading zeros, e.g. 17 becomes
				// "11", 255 becomes "ff" and 0 becomes "0".
				op.setLss(Integer.toHexString(lss));
			}
		} catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
			MessageHelper.toMessageString(sqlEx);
			
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
		} finally{
			finallyCheckDBConnection(dbCon);
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		// Logged after the finally block, so it runs only when the query succeeded; when no row
		// matched, it shows whatever LSS op already held.
		if ((traceLogger != null) && (traceLogger.isLogging())) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SVID " + 
					op.getTPC_ID() + " LSS: "+ op.getLss());
		}
		return op;
	}
	
	/**
	 * Close the DB connection if it was not null. This is called in finally segment.
	 * @param dbCon
	 * @throws TPCServerException
	 */
	private void finallyCheckDBConnection(DBConnection dbCon) throws TPCServerException {
		String methodName = "finallyCheckDBConnection";
		// A null connection means getConnection failed or was never reached, so there is nothing
		// to close.
		if (dbCon != null){
			try{
				dbCon.close();
			} catch (SQLException sqlEx) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
				}
				
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
				MessageHelper.toMessageString(sqlEx);
				
				// A close failure is reported with the same DATA_RETRIEVAL_ERROR key as a failed
				// query, so callers cannot tell the two apart by the message alone.
				throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
			}
		}
	}
}
