/*
 * Answers reporting queries about storage subsystems and their clusters, nodes, NSDs, pools,
 * filesystems, filesets, quotas, exports, caches and cache sources, all read from the database.
 * Every public method follows one sequence: check mandatory parameters and filter attributes, take
 * a connection from ServiceUtils, resolve the numeric subsystem id from a part of the caller's
 * key, run a helper SQL template with bound parameters, then close statement, result set and
 * connection in finally. List methods return composite ids joined with "+" (child name followed by
 * parent id parts), and the attribute methods split those ids again with splitKey, so the id
 * layouts on both sides must change together. SQL errors are wrapped in TPCServerException, while
 * parameter and server exceptions pass through unchanged.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.INASReportingService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.DiskReportingHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Declares no fields of its own, so every call opens, uses and closes its own connection and calls
 * share no state through this class.
 */
public class NASReportingOperations extends DiskOperations implements INASReportingService {

	/**
	 * Private so that an instance can only be built with a DiskManager.
	 */
	private NASReportingOperations() {
		// not allowed
	}

	/**
	 * Hands the manager to DiskOperations; nothing else is set up here, since initialize is empty.
	 */
	public NASReportingOperations(DiskManager pDiskManager) {
		super(pDiskManager);
	}

	/**
	 * Lists a subsystem's clusters as "hostname+subsystemID", keeping only rows that
	 * checkClusterCondition accepts. For example host "c1" under subsystem "S7" gives "c1+S7", the
	 * two-part form that getClusterAttributes, getNodesForCluster, getFilesystemsForCluster,
	 * getExportsForCluster and getCacheSources split back into cluster name and subsystem.
	 */
	public String[] getClustersForSubsystem(String subsystemID, HashMap attributes) throws InvalidParameterException,
			MissingParameterException, TPCServerException {
		String method = "getClustersForSubsystem";
		// Entry is traced with the raw arguments; exit is only traced on the normal return path.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { subsystemID, attributes });
		ArrayList<String> mClusterList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String hostname = null, clusterid = null;
		short type = -1, detectable = -1;

		// Validation runs before a connection is taken, so a missing id or a filter attribute not
		// allowed for clusters fails without any database work.
		ParameterChecker.assertMandatoryParameter(1, "SubsystemID", subsystemID, mLTH);
		// "CLUSTER" selects which attribute names the helper accepts; the same map is later handed
		// to checkClusterCondition for each row.
		NASReportingOperationsHelper.checkConditionAttributes("CLUSTER", attributes);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			// Maps the caller's external subsystem id to the integer database key; the result is
			// cast to Integer, so the helper must return an Integer here.
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(subsystemID, mConn, mLTH))
					.intValue();
			// The integer id is appended to the template text rather than bound, so this statement
			// has no placeholders and the template must end where a number can follow.
			mSqlString = NASReportingOperationsHelper.CLUSTER_SQL_TEMPLATE + mSubSystem_ID;
			mStmt = mConn.prepareStatement(mSqlString);
			// The query returns every cluster of the subsystem; attribute filtering happens
			// afterwards in Java, not in SQL.
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				hostname = mdbrs.getString("HOST_NAME");
				// GUID is trimmed before it reaches the filter, so padded database values compare
				// equal to unpadded attribute values.
				clusterid = mdbrs.getString("GUID").trim();
				type = mdbrs.getShort("OS_TYPE");
				detectable = mdbrs.getShort("DETECTABLE");
				// A row is added only when the helper returns true for all supplied attributes; an
				// empty attribute map lets the helper decide, typically accepting everything.
				if (NASReportingOperationsHelper.checkClusterCondition(attributes, hostname, clusterid, type,
						detectable))
					mClusterList.add(hostname + "+" + subsystemID);
			}

		} catch (SQLException e) {
			// Any SQL failure, whether while preparing, executing or reading rows, becomes a
			// TPCServerException with the fixed message id and the original cause attached.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			// Checked exceptions raised by the subsystem lookup are rethrown as-is so the caller
			// sees their original type rather than a wrapped one.
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			// Statement is closed before the result set, and close errors are swallowed so that
			// the connection is still released below.
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			// Runs last in every path, including exceptions, so a connection is never left open by
			// this method.
			closeConnection(mConn);
		}

		// Skipped when an exception leaves the method, so trace output shows entry without exit
		// for failed calls.
		mLTH.exit(null);
		// An empty list gives an empty array, never null, so callers can iterate the result
		// without a null check.
		return mClusterList.toArray(new String[0]);
	}

	/**
	 * Returns one map per input id at the same index, with null where no cluster row matches. Each
	 * "hostname+subsystemID" id is split, the cluster template for that subsystem is narrowed by a
	 * HOST_NAME where clause, and only the first row fills NAME, CLUSTERID and TYPE.
	 */
	public HashMap[] getClusterAttributes(String clusterIDs[]) throws InvalidParameterException,
			MissingParameterException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getClusterAttributes", new Object[] { clusterIDs });
		HashMap mCluster = null;
		// Sized from the input so result positions match id positions; unmatched ids leave their
		// slot null.
		HashMap[] clusters = new HashMap[clusterIDs.length];
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int i, mSubSystem_ID;
		String clusterKeys[] = null;
		// This check happens after the array above has already been sized from clusterIDs.
		ParameterChecker.assertMandatoryParameter(1, "clusterIDs", clusterIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < clusterIDs.length; i++) {
				// Reset per id so a failed lookup stores null rather than the previous id's map.
				mCluster = null;
				// Part 0 is the cluster host name and part 1 the subsystem id, mirroring what
				// getClustersForSubsystem emits.
				clusterKeys = NASReportingOperationsHelper.splitKey(clusterIDs[i], 2);
				// One subsystem lookup per id, since ids in the same call may belong to different
				// subsystems.
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(clusterKeys[1], mConn, mLTH))
						.intValue();
				mSqlString = NASReportingOperationsHelper.CLUSTER_SQL_TEMPLATE + mSubSystem_ID;

				// build where clause map
				HashMap whereHash = new HashMap();
				// The map is keyed by column name; DiskReportingHelper turns it into a where
				// clause for the Host class, which buildQueryStatement appends to the template
				// against the host table's name.
				whereHash.put("HOST_NAME", clusterKeys[0]);

				Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(Host.class, whereHash, mLTH);
				// The where clause is merged into the already id-suffixed template text, so the
				// subsystem condition and the host name condition both apply.
				mSqlString = NASReportingOperationsHelper.buildQueryStatement(mSqlString, TResHostTable
						.getTablename(), mWhereClause);

				mStmt = mConn.prepareStatement(mSqlString);
				// The helper binds the where-clause values to the prepared statement and executes
				// it; the returned result set replaces mdbrs.
				mdbrs = NASReportingOperationsHelper.query(mdbrs, mStmt, mWhereClause);

				// Only the first matching row is used; further rows for the same host name are
				// ignored.
				if (mdbrs.next()) {
					mCluster = new HashMap();
					mCluster.put("NAME", mdbrs.getString("HOST_NAME"));
					mCluster.put("CLUSTERID", mdbrs.getString("GUID").trim());
					short type = mdbrs.getShort("OS_TYPE");
					// map the host OS type to the cluster type
					if (type == 41)
						type = 1;
					else if (type == 42)
						type = 2;
					else if (type == 43)
						type = 3;
					// Traced: OS_TYPE 42 is stored as Short 2, 41 as 1 and 43 as 3; any other
					// value, such as 5, is stored unchanged.
					mCluster.put("TYPE", new Short(type));
				}
				// Stores null when the if above did not run, keeping the index-aligned contract.
				clusters[i] = mCluster;
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return clusters;
	}

	/**
	 * Lists the nodes of a cluster given as "hostname+subsystemID", returning
	 * "nodeHostname+clusterID" for every row checkNodeCondition accepts. With cluster "c1+S7" and
	 * node "n2" the result is "n2+c1+S7", the three-part form getNodeAttributes splits.
	 */
	public String[] getNodesForCluster(String clusterID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getNodesForCluster";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { clusterID, attributes });
		ArrayList<String> mNodeList = new ArrayList<String>();

		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String nodeHostname = null, nodeDescription = null, nodeIPAddr = null;
		short configNode = -1, interfaceNode = -1, stgNode = -1, nodeConsolidateStats = -1, nodeDetectable = -1;

		// A null cluster id stops here, before splitKey would have to handle it.
		ParameterChecker.assertMandatoryParameter(1, "ClusterID", clusterID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("NODE", attributes);

		// Split before the connection is opened; part 0 is the cluster host name, part 1 the
		// subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(clusterID, 2);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			// Only the subsystem part is resolved to an integer; the cluster name is bound as
			// text.
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[1], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.NODE_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			// Placeholder order must match NODE_SQL_TEMPLATE: the subsystem integer first, the
			// cluster host name second.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				// COMPONENT_ID is the node's host name and becomes the first part of the returned
				// id.
				nodeHostname = mdbrs.getString("COMPONENT_ID");
				nodeDescription = mdbrs.getString("DISPLAY_NAME");
				nodeIPAddr = mdbrs.getString("IP_ADDRESS");
				configNode = mdbrs.getShort("CONFIG_NODE");
				interfaceNode = mdbrs.getShort("INTERFACE_NODE");
				stgNode = mdbrs.getShort("STORAGE_NODE");
				nodeConsolidateStats = mdbrs.getShort("CONSOLIDATED_STATUS");
				nodeDetectable = mdbrs.getShort("DETECTABLE");
				// All eight row values go to the helper, which applies the attribute filter; the
				// three role flags are passed separately here while getNodeAttributes combines
				// them.
				if (NASReportingOperationsHelper.checkNodeCondition(attributes, nodeHostname, nodeDescription,
						nodeIPAddr, configNode, interfaceNode, stgNode, nodeConsolidateStats, nodeDetectable))
					mNodeList.add(nodeHostname + "+" + clusterID);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mNodeList.toArray(new String[0]);

	}

	/**
	 * Returns one map per "node+cluster+subsystem" id at the same index, with null where no row
	 * matches. Nullable columns are added only when present, while HOSTNAME and ROLE are always
	 * set for a found node.
	 */
	public HashMap[] getNodeAttributes(String[] nodeIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodeAttributes", new Object[] { nodeIDs });
		HashMap mNode = null;
		// Sized from the input so that each result slot lines up with its id.
		HashMap[] nodes = new HashMap[nodeIDs.length];
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int i, mSubSystem_ID;
		String nodeKeys[] = null;
		ParameterChecker.assertMandatoryParameter(1, "NodeIDs", nodeIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < nodeIDs.length; i++) {
				mNode = null;
				// Three parts: node name at 0, cluster host name at 1, subsystem id at 2.
				nodeKeys = NASReportingOperationsHelper.splitKey(nodeIDs[i], 3);
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(nodeKeys[2], mConn, mLTH))
						.intValue();
				mSqlString = NASReportingOperationsHelper.NODE_ATTR_SQL_TEMPLATE;

				mStmt = mConn.prepareStatement(mSqlString);
				mStmt.setInt(1, mSubSystem_ID);
				// Binding reverses the key order: cluster name goes to placeholder 2 and node name
				// to placeholder 3.
				mStmt.setString(2, nodeKeys[1]);
				mStmt.setString(3, nodeKeys[0]);

				mdbrs = mStmt.executeQuery();
				// Declared inside the loop so no value from the previous id can leak into this
				// one.
				Object description = null, status = null, ipaddr = null, is_cache = null;
				if (mdbrs.next()) {
					mNode = new HashMap();
					mNode.put("HOSTNAME", mdbrs.getString("COMPONENT_ID"));

					// Read with getObject so that SQL NULL is detectable and the key is omitted
					// rather than stored as an empty or zero value.
					description = mdbrs.getObject("DISPLAY_NAME");
					if (description != null)
						mNode.put("DESCRIPTION", (String) description);

					ipaddr = mdbrs.getObject("IP_ADDRESS");
					if (ipaddr != null)
						mNode.put("IPADDRESS", (String) ipaddr);

					// STATUS arrives as an Integer and is narrowed to Short; for example 3 becomes
					// Short 3.
					status = mdbrs.getObject("CONSOLIDATED_STATUS");
					if (status != null)
						mNode.put("STATUS", new Short(((Integer) status).shortValue()));

					// The config, storage and interface flags are combined by getNodeRole into the
					// single ROLE value; note that the argument order differs from the column
					// order used in getNodesForCluster.
					short nodeRole = NASReportingOperationsHelper.getNodeRole(mdbrs.getShort("CONFIG_NODE"), mdbrs
							.getShort("STORAGE_NODE"), mdbrs.getShort("INTERFACE_NODE"));

					mNode.put("ROLE", new Short(nodeRole));

					// ISCACHE follows the same Integer-to-Short narrowing as STATUS and is omitted
					// on NULL.
					is_cache = mdbrs.getObject("IS_CACHE");
					if (is_cache != null)
						mNode.put("ISCACHE", new Short(((Integer) is_cache).shortValue()));

				}
				// Null stays in this slot when the query returned no row.
				nodes[i] = mNode;
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return nodes;
	}

	/**
	 * Lists a subsystem's NSDs as "diskName+subsystemID", filtered by checkNSDCondition. The
	 * template's <<NSD_TOKEN>> placeholder is removed, so unlike getNSDAttributes no size columns
	 * are selected.
	 */
	public String[] getNSDsForSubsystem(String subsystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getNSDsForSubsystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { subsystemID, attributes });
		ArrayList<String> mNSDList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String diskName = null, clusterId = null, failOverGrp = null, poolName = null;
		String fileSystem = null;
		short diskType = -1, diskStatus = -1, diskDetectable = -1;
		ParameterChecker.assertMandatoryParameter(1, "SubsystemID", subsystemID, mLTH);
		NASReportingOperationsHelper.checkConditionAttributes("NSD", attributes);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(subsystemID, mConn, mLTH))
					.intValue();
			// The same template family serves list and attribute queries; the token marks where
			// optional columns are inserted.
			mSqlString = NASReportingOperationsHelper.NSD_SUBSYSTEM_SQL_TEMPLATE;
			// replaceAll treats the token as a regular expression, but its characters have no
			// special meaning there, so it matches literally; an empty replacement deletes it.
			mSqlString = mSqlString.replaceAll("<<NSD_TOKEN>>", "");
			mStmt = mConn.prepareStatement(mSqlString);
			// The subsystem id is bound to both placeholders 1 and 2, so the template must
			// reference it exactly twice.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setInt(2, mSubSystem_ID);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				diskName = mdbrs.getString("NAME");
				// GUID is the owning cluster id and is trimmed before filtering so padded values
				// compare equal.
				clusterId = mdbrs.getString("GUID").trim();
				failOverGrp = mdbrs.getString("FAILURE_GROUP");
				diskType = mdbrs.getShort("TYPE");
				poolName = mdbrs.getString("POOL_NAME");
				diskStatus = mdbrs.getShort("CONSOLIDATED_STATUS");
				diskDetectable = mdbrs.getShort("DETECTABLE");
				fileSystem = mdbrs.getString("FILESYSTEM_NAME");
				// The literal text "NULL" in FILESYSTEM_NAME is turned into a real null before
				// filtering, so the filter sees an absent filesystem rather than a name.
				if (fileSystem.equals("NULL"))
					fileSystem = null;

				// The three booleans tell the helper which optional values (cluster id, pool name,
				// filesystem) are present for this query; here all three are.
				if (NASReportingOperationsHelper.checkNSDCondition(attributes, diskName, true, clusterId, failOverGrp,
						diskType, true, poolName, diskStatus, diskDetectable, true, fileSystem))
					mNSDList.add(diskName + "+" + subsystemID);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mNSDList.toArray(new String[0]);
	}

	/**
	 * Lists the NSDs of a pool given as "poolName+subsystemID". Returned ids are
	 * "diskName+subsystemID", without the pool, so they have the same two-part layout
	 * getNSDAttributes expects from every NSD list method.
	 */
	public String[] getNSDsForPool(String poolID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {

		String method = "getNSDsForPool";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { poolID, attributes });

		ParameterChecker.assertMandatoryParameter(1, "PoolID", poolID, mLTH);
		NASReportingOperationsHelper.checkConditionAttributes("NSD", attributes);

		ArrayList<String> mNSDList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String diskName = null, clusterId = null, failOverGrp = null;
		String fileSystem = null;
		short diskType = -1, diskStatus = -1, diskDetectable = -1;

		// Part 0 is the pool name and part 1 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(poolID, 2);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[1], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.NSD_POOL_SQL_TEMPLATE;
			mSqlString = mSqlString.replaceAll("<<NSD_TOKEN>>", "");
			mStmt = mConn.prepareStatement(mSqlString);
			// Four placeholders: subsystem and pool name, then subsystem and pool name again, in
			// that exact order.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mStmt.setInt(3, mSubSystem_ID);
			mStmt.setString(4, mKey[0]);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				diskName = mdbrs.getString("NAME");
				clusterId = mdbrs.getString("GUID").trim();
				failOverGrp = mdbrs.getString("FAILURE_GROUP");
				diskType = mdbrs.getShort("TYPE");
				diskStatus = mdbrs.getShort("CONSOLIDATED_STATUS");
				diskDetectable = mdbrs.getShort("DETECTABLE");
				fileSystem = mdbrs.getString("FILESYSTEM_NAME");
				if (fileSystem.equals("NULL"))
					fileSystem = null;

				// The pool flag is false with a null pool name because every row already belongs
				// to the requested pool.
				if (NASReportingOperationsHelper.checkNSDCondition(attributes, diskName, true, clusterId, failOverGrp,
						diskType, false, null, diskStatus, diskDetectable, true, fileSystem))
					mNSDList.add(diskName + "+" + mKey[1]);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mNSDList.toArray(new String[0]);

	}

	/**
	 * Lists the NSDs of a filesystem id "filesystem+cluster+subsystem" and returns
	 * "diskName+subsystemID". Neither cluster nor filesystem is read from the rows, because both
	 * are fixed by the key.
	 */
	public String[] getNSDsForFilesystem(String filesystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getNSDsForFilesystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { filesystemID, attributes });

		ArrayList<String> mNSDList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String diskName = null, failOverGrp = null, poolName = null;

		short diskType = -1, diskStatus = -1, diskDetectable = -1;
		ParameterChecker.assertMandatoryParameter(1, "FileSystemID", filesystemID, mLTH);
		NASReportingOperationsHelper.checkConditionAttributes("NSD", attributes);

		// Part 0 is the filesystem name, part 1 the cluster host name, part 2 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(filesystemID, 3);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[2], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.NSD_FILESYSTEM_SQL_TEMPLATE;
			mSqlString = mSqlString.replaceAll("<<NSD_TOKEN>>", "");
			mStmt = mConn.prepareStatement(mSqlString);
			// Binding order is subsystem, then cluster name (part 1), then filesystem name (part
			// 0); this must match the template's placeholders.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[1]);
			mStmt.setString(3, mKey[0]);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				// FILESYSTEM_NAME is not read here, so the literal "NULL" handling of the other
				// NSD lists does not apply.
				diskName = mdbrs.getString("NAME");
				failOverGrp = mdbrs.getString("FAILURE_GROUP");
				diskType = mdbrs.getShort("TYPE");
				poolName = mdbrs.getString("POOL_NAME");
				diskStatus = mdbrs.getShort("CONSOLIDATED_STATUS");
				diskDetectable = mdbrs.getShort("DETECTABLE");
				// The cluster and filesystem flags are false with null values, while the pool flag
				// is true because NSDs of one filesystem can lie in different pools.
				if (NASReportingOperationsHelper.checkNSDCondition(attributes, diskName, false, null, failOverGrp,
						diskType, true, poolName, diskStatus, diskDetectable, false, null))
					mNSDList.add(diskName + "+" + mKey[2]);
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mNSDList.toArray(new String[0]);
	}

	/**
	 * Returns one map per "diskName+subsystemID" id at the same index, null where none is found.
	 * The NSD token is replaced with size columns so the same template shape used by the list
	 * methods also yields physical and available size.
	 */
	public HashMap[] getNSDAttributes(String[] nsdIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNSDAttributes", new Object[] { nsdIDs });
		HashMap mNsd = null;
		HashMap[] nsds = new HashMap[nsdIDs.length];
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString, mTokenString;
		int i, mSubSystem_ID;
		String[] nsdKeys = null;
		ParameterChecker.assertMandatoryParameter(1, "NsdIDs", nsdIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < nsdIDs.length; i++) {
				mNsd = null;
				// Part 0 is the NSD name and part 1 the subsystem id.
				nsdKeys = NASReportingOperationsHelper.splitKey(nsdIDs[i], 2);
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(nsdKeys[1], mConn, mLTH))
						.intValue();
				mSqlString = NASReportingOperationsHelper.NSD_ATTR_SQL_TEMPLATE;
				// The inserted text ends in a comma and space, so the two size columns join the
				// template's column list at the token's position.
				mTokenString = "LD.PHYSICAL_SIZE AS PHYSICAL_SIZE, LD.AVAILABLE_SIZE AS AVAILABLE_SIZE, ";
				// Replacement happens on a fresh copy of the template string for each id, so the
				// shared constant is never altered.
				mSqlString = mSqlString.replaceAll("<<NSD_TOKEN>>", mTokenString);
				mStmt = mConn.prepareStatement(mSqlString);
				// Subsystem and NSD name are each bound twice, in the order subsystem, name,
				// subsystem, name.
				mStmt.setInt(1, mSubSystem_ID);
				mStmt.setString(2, nsdKeys[0]);
				mStmt.setInt(3, mSubSystem_ID);
				mStmt.setString(4, nsdKeys[0]);

				mdbrs = mStmt.executeQuery();
				Object clusterid = null, pool_name = null, file_system = null, failovergroup = null, type = null, status = null;
				if (mdbrs.next()) {
					mNsd = new HashMap();
					mNsd.put("NAME", mdbrs.getString("NAME"));

					// GUID is trimmed only when present; a missing cluster id simply leaves
					// CLUSTERID out of the map.
					clusterid = mdbrs.getObject("GUID");
					if (clusterid != null)
						mNsd.put("CLUSTERID", ((String) clusterid).trim());

					pool_name = mdbrs.getObject("POOL_NAME");
					if (pool_name != null)
						mNsd.put("POOL", (String) pool_name);

					// FILESYSTEM is omitted both for SQL NULL and for the literal text "NULL",
					// matching how the list methods treat that value.
					file_system = mdbrs.getObject("FILESYSTEM_NAME");
					if (file_system != null)
						if (!((String) file_system).equals("NULL"))
							mNsd.put("FILESYSTEM", (String) file_system);

					failovergroup = mdbrs.getObject("FAILURE_GROUP");
					if (failovergroup != null)
						mNsd.put("FAILOVERGROUP", (String) failovergroup);

					type = mdbrs.getObject("TYPE");
					if (type != null)
						mNsd.put("TYPE", new Short(((Integer) type).shortValue()));

					status = mdbrs.getObject("CONSOLIDATED_STATUS");
					if (status != null)
						mNsd.put("STATUS", new Short(((Integer) status).shortValue()));

					// Sizes are narrowed with longValue, which drops any fraction; for example
					// 1024.9 becomes 1024.
					BigDecimal disk_space = mdbrs.getBigDecimal("PHYSICAL_SIZE");
					if (disk_space != null)
						mNsd.put("DISKSPACE", new Long(disk_space.longValue()));

					BigDecimal free_space = mdbrs.getBigDecimal("AVAILABLE_SIZE");
					if (free_space != null)
						mNsd.put("AVAILABLESPACE", new Long(free_space.longValue()));
				}
				// Null is stored here when the query returned no row.
				nsds[i] = mNsd;
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return nsds;
	}

	/**
	 * Lists a subsystem's pools as "poolName+subsystemID", keeping rows that pass
	 * checkPoolCondition; only name and detectable status are offered to the filter.
	 */
	public String[] getPoolsForSubsystem(String subsystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getPoolsForSubsystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { subsystemID, attributes });
		ArrayList<String> mPoolList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;

		String name = null;
		short detectable = -1;

		ParameterChecker.assertMandatoryParameter(1, "SubsystemID", subsystemID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("POOL", attributes);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(subsystemID, mConn, mLTH))
					.intValue();
			// The template takes a single placeholder, the integer subsystem id.
			mSqlString = NASReportingOperationsHelper.POOL_SUBSYSTEM_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			mStmt.setInt(1, mSubSystem_ID);
			mdbrs = mStmt.executeQuery();
			while (mdbrs.next()) {
				name = mdbrs.getString("NAME");
				detectable = mdbrs.getShort("DETECTABLE");

				// The two-part id produced here is what getPoolAttributes, getNSDsForPool and
				// getFilesystemsForPool split.
				if (NASReportingOperationsHelper.checkPoolCondition(attributes, name, detectable))
					mPoolList.add(name + "+" + subsystemID);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mPoolList.toArray(new String[0]);
	}

	/**
	 * Lists the pools used by a filesystem id "filesystem+cluster+subsystem", returning
	 * "poolName+subsystemID" so the ids match those from getPoolsForSubsystem.
	 */
	public String[] getPoolsForFilesystem(String filesystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getPoolsForFilesystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { filesystemID, attributes });
		ArrayList<String> mPoolList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;

		String name = null;
		short detectable = -1;

		ParameterChecker.assertMandatoryParameter(1, "FilesystemID", filesystemID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("POOL", attributes);

		// Part 0 is the filesystem name, part 1 the cluster host name, part 2 the subsystem id.
		String mKey[] = NASReportingOperationsHelper.splitKey(filesystemID, 3);
		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[2], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.POOL_FILESYSTEM_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			mStmt.setInt(1, mSubSystem_ID);
			// Here the filesystem name is bound before the cluster name, the reverse of
			// getNSDsForFilesystem; each order follows its own template's placeholders.
			mStmt.setString(2, mKey[0]);
			mStmt.setString(3, mKey[1]);
			mdbrs = mStmt.executeQuery();
			while (mdbrs.next()) {
				name = mdbrs.getString("NAME");
				detectable = mdbrs.getShort("DETECTABLE");
				// Results carry only the subsystem part, so the same pool reached through
				// different filesystems yields the same id.
				if (NASReportingOperationsHelper.checkPoolCondition(attributes, name, detectable))
					mPoolList.add(name + "+" + mKey[2]);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mPoolList.toArray(new String[0]);
	}

	/**
	 * Returns one map per "poolName+subsystemID" id at the same index, null where none is found;
	 * CAPACITY and FREESPACE are included only when the columns are not NULL.
	 */
	public HashMap[] getPoolAttributes(String[] poolIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPoolAttributes", new Object[] { poolIDs });
		HashMap mPool = null;
		HashMap[] pools = new HashMap[poolIDs.length];
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int i, mSubSystem_ID;
		String poolKeys[] = null;
		ParameterChecker.assertMandatoryParameter(1, "PoolIDs", poolIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < poolIDs.length; i++) {
				mPool = null;
				// Part 0 is the pool name and part 1 the subsystem id.
				poolKeys = NASReportingOperationsHelper.splitKey(poolIDs[i], 2);
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(poolKeys[1], mConn, mLTH))
						.intValue();
				mSqlString = NASReportingOperationsHelper.POOL_ATTR_SQL_TEMPLATE;
				mStmt = mConn.prepareStatement(mSqlString);
				mStmt.setInt(1, mSubSystem_ID);
				mStmt.setString(2, poolKeys[0]);
				mdbrs = mStmt.executeQuery();

				// Only the first row is used; the name is always stored, the numeric values
				// conditionally.
				if (mdbrs.next()) {
					mPool = new HashMap();
					mPool.put("NAME", mdbrs.getString("NAME"));
					// Capacity is read as BigDecimal and narrowed to Long, dropping any fraction.
					BigDecimal capacity = mdbrs.getBigDecimal("CAPACITY");
					if (capacity != null)
						mPool.put("CAPACITY", new Long(capacity.longValue()));

					BigDecimal free_space = mdbrs.getBigDecimal("FREESPACE");
					if (free_space != null)
						mPool.put("FREESPACE", new Long(free_space.longValue()));
				}
				pools[i] = mPool;
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return pools;
	}

	/**
	 * Lists filesystems of a cluster id "hostname+subsystemID", returning "NAME+clusterID", which
	 * is the three-part form "filesystem+cluster+subsystem" that the filesystem-keyed methods
	 * split.
	 */
	public String[] getFilesystemsForCluster(String clusterID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getFilesystemsForCluster";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { clusterID, attributes });
		ArrayList<String> mFilesystemList = new ArrayList<String>();

		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;

		String mountPoint = null;
		long maxINode = -1;
		int usedINode = -1, freeINode = -1;
		short fsDetectable = -1;

		ParameterChecker.assertMandatoryParameter(1, "ClusterID", clusterID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("FILESYSTEM", attributes);

		// Part 0 is the cluster host name and part 1 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(clusterID, 2);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[1], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.FILESYSTEM_CLUSTER_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				mountPoint = mdbrs.getString("MOUNT_POINT");
				// MAXFILES is read directly as long, while the two inode counts below are read as
				// BigDecimal and narrowed to int with intValue.
				maxINode = mdbrs.getLong("MAXFILES");
				usedINode = mdbrs.getBigDecimal("USED_INODES").intValue();
				freeINode = mdbrs.getBigDecimal("FREE_INODES").intValue();
				fsDetectable = mdbrs.getShort("DETECTABLE");
				// The cluster flag is false with a null name because the cluster is fixed by the
				// key; mount point, inode counts and detectable status are the filtered values.
				if (NASReportingOperationsHelper.checkFilesystemCondition(attributes, false, null, mountPoint,
						maxINode, usedINode, freeINode, fsDetectable))
					mFilesystemList.add(mdbrs.getString("NAME") + "+" + clusterID);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mFilesystemList.toArray(new String[0]);

	}

	/**
	 * Lists filesystems in a pool id "poolName+subsystemID". Because the pool does not fix the
	 * cluster, each row's HOST_NAME is built into the result: "fs1+c1+S7" for filesystem fs1 on
	 * cluster c1 in subsystem S7.
	 */
	public String[] getFilesystemsForPool(String poolID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {

		String method = "getFilesystemsForPool";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { poolID, attributes });

		ParameterChecker.assertMandatoryParameter(1, "PoolID", poolID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("FILESYSTEM", attributes);

		ArrayList<String> mFilesystemList = new ArrayList<String>();

		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;

		String clustername = null, mountPoint = null;
		long maxINode = -1;
		int usedINode = -1, freeINode = -1;
		short fsDetectable = -1;

		// Part 0 is the pool name and part 1 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(poolID, 2);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[1], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.FILESYSTEM_POOL_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				// HOST_NAME varies per row here and is needed both for filtering and for the
				// returned id.
				clustername = mdbrs.getString("HOST_NAME");
				mountPoint = mdbrs.getString("MOUNT_POINT");
				maxINode = mdbrs.getLong("MAXFILES");
				usedINode = mdbrs.getBigDecimal("USED_INODES").intValue();
				freeINode = mdbrs.getBigDecimal("FREE_INODES").intValue();
				fsDetectable = mdbrs.getShort("DETECTABLE");
				// The cluster flag is true so the helper can also test the row's cluster name
				// against the attributes.
				if (NASReportingOperationsHelper.checkFilesystemCondition(attributes, true, clustername, mountPoint,
						maxINode, usedINode, freeINode, fsDetectable))
					mFilesystemList.add(mdbrs.getString("NAME") + "+" + clustername + "+" + mKey[1]);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mFilesystemList.toArray(new String[0]);
	}

	/**
	 * Lists filesystems that use an NSD id "diskName+subsystemID", producing the same
	 * "NAME+clustername+subsystem" ids as getFilesystemsForPool.
	 */
	public String[] getFilesystemsForNSD(String nsdID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {

		String method = "getFilesystemsForNSD";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { nsdID, attributes });

		ParameterChecker.assertMandatoryParameter(1, "NsdID", nsdID, mLTH);
		NASReportingOperationsHelper.checkConditionAttributes("FILESYSTEM", attributes);

		ArrayList<String> mFilesystemList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;

		String clustername = null, mountPoint = null;
		long maxINode = -1;
		int usedINode = -1, freeINode = -1;
		short fsDetectable = -1;

		// Part 0 is the NSD name and part 1 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(nsdID, 2);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[1], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.FILESYSTEM_NSD_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			// Bound in order subsystem, then NSD name, matching FILESYSTEM_NSD_SQL_TEMPLATE.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				clustername = mdbrs.getString("HOST_NAME");
				mountPoint = mdbrs.getString("MOUNT_POINT");
				maxINode = mdbrs.getLong("MAXFILES");
				usedINode = mdbrs.getBigDecimal("USED_INODES").intValue();
				freeINode = mdbrs.getBigDecimal("FREE_INODES").intValue();
				fsDetectable = mdbrs.getShort("DETECTABLE");
				if (NASReportingOperationsHelper.checkFilesystemCondition(attributes, true, clustername, mountPoint,
						maxINode, usedINode, freeINode, fsDetectable))
					mFilesystemList.add(mdbrs.getString("NAME") + "+" + clustername + "+" + mKey[1]);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mFilesystemList.toArray(new String[0]);
	}

	/**
	 * Returns one map per filesystem id at the same index, null where none is found. Three-part
	 * ids with a subsystem use the attribute template; ids whose third part comes back null are
	 * treated as server filesystems and use inline SQL that reaches the filesystem through a share
	 * on the named host.
	 */
	public HashMap[] getFilesystemAttributes(String[] filesystemIDs) throws TPCServerException,
			InvalidParameterException, MissingParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFilesystemAttributes", new Object[] { filesystemIDs });
		HashMap mFilesystem = null;
		HashMap[] filesystems = new HashMap[filesystemIDs.length];
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int i, mSubSystem_ID;
		String filesystemKeys[] = null;
		ParameterChecker.assertMandatoryParameter(1, "FilesystemIDs", filesystemIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < filesystemIDs.length; i++) {
				mFilesystem = null;
				// Reset per id so a server filesystem never reuses a subsystem id from a previous
				// entry.
				mSubSystem_ID = -1;
				int count = 3;

				// The false argument lets the key have fewer parts; the code treats a null last
				// element as "no subsystem part".
				filesystemKeys = NASReportingOperationsHelper.splitKey(filesystemIDs[i], count, false);

				// a key without a subsystem id refers to a server filesystem
				if (filesystemKeys[count - 1] != null) {
					// Only the subsystem form resolves an integer id, so server ids never hit the
					// subsystem lookup.
					mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(filesystemKeys[2], mConn,
							mLTH)).intValue();
					mSqlString = NASReportingOperationsHelper.FILESYSTEM_ATTR_SQL_TEMPLATE;
				} else {
					// COALESCE returns the joined volume name when one exists and the mount point
					// otherwise; the left outer join keeps filesystems that have no volume row.
					mSqlString = "SELECT HOST.HOST_NAME AS HOST_NAME, FILESYSTEM.FILESYSTEM_ID AS FILESYSTEM_ID, "
							+ "COALESCE(DS.NAME, FILESYSTEM.MOUNT_POINT) AS NAME, "
							+ "FILESYSTEM.MOUNT_POINT AS MOUNT_POINT, "
							+ "FILESYSTEM.MAXFILES AS MAXFILES, FILESYSTEM.USED_INODES AS USED_INODES, "
							+ "FILESYSTEM.FREE_INODES AS FREE_INODES, FILESYSTEM.CAPACITY AS CAPACITY, "
							+ "FILESYSTEM.FREE_SPACE AS FREE_SPACE, FILESYSTEM.USED_SPACE AS USED_SPACE, "
							+ "FILESYSTEM.USER_ATTRIB1 AS USER_ATTRIB1, FILESYSTEM.USER_ATTRIB2 AS USER_ATTRIB2, "
							+ "FILESYSTEM.USER_ATTRIB3 AS USER_ATTRIB3 "
							+ "FROM T_RES_FILESYSTEM FILESYSTEM "
							+ "JOIN T_RES_SHARE SHARE ON FILESYSTEM.FILESYSTEM_ID = SHARE.RESOURCE_ID JOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID "
							+ "LEFT OUTER JOIN T_RES_VMWARE_VOLUME DS ON HOST.COMPUTER_ID = DS.HYPERVISOR_ID "
							+ "AND FILESYSTEM.LOGICAL_DISK_ID = DS.LOGICAL_DISK_ID WHERE FILESYSTEM.FILESYSTEM_ID = SHARE.RESOURCE_ID "
							+ "AND HOST.COMPUTER_ID = SHARE.COMPUTER_ID AND (DS.NAME = ? OR FILESYSTEM.MOUNT_POINT = ?) "
							+ "AND HOST.HOST_NAME = ? ";
				}

				mStmt = mConn.prepareStatement(mSqlString);

				// index counts placeholders so both forms share one binding sequence: subsystem
				// form binds (subsystem, name, cluster), server form binds (name, name, host).
				int index = 1;

				if (filesystemKeys[count - 1] != null) {
					mStmt.setInt(index++, mSubSystem_ID);
				}

				// Traced for a server key "fs1+h1": "fs1" goes to DS.NAME, "fs1" again to
				// MOUNT_POINT and "h1" to HOST_NAME, so either the volume name or the mount point
				// can match.
				mStmt.setString(index++, filesystemKeys[0]);

				// The second copy of the name is bound only for the inline query, which has the
				// extra OR placeholder.
				if (filesystemKeys[count - 1] == null) {
					mStmt.setString(index++, filesystemKeys[0]);
				}

				mStmt.setString(index++, filesystemKeys[1]);

				mdbrs = mStmt.executeQuery();
				// Only the first row is used for each id.
				if (mdbrs.next()) {
					mFilesystem = new HashMap();
					// FILESYSTEM_ID is stored as a boxed Integer while the space and inode values
					// are stored as Long.
					mFilesystem.put("FILESYSTEM_ID", mdbrs.getInt("FILESYSTEM_ID"));
					mFilesystem.put("NAME", mdbrs.getString("NAME"));
					mFilesystem.put("CLUSTERNAME", mdbrs.getString("HOST_NAME"));
					mFilesystem.put("MOUNTPOINT", mdbrs.getString("MOUNT_POINT"));
					BigDecimal capacity = mdbrs.getBigDecimal("CAPACITY");
					if (capacity != null)
						mFilesystem.put("CAPACITY", new Long(capacity.longValue()));

					BigDecimal free_space = mdbrs.getBigDecimal("FREE_SPACE");
					if (free_space != null)
						mFilesystem.put("AVAILABLESPACE", new Long(free_space.longValue()));

					BigDecimal used_space = mdbrs.getBigDecimal("USED_SPACE");
					if (used_space != null)
						mFilesystem.put("USEDSPACE", new Long(used_space.longValue()));
					// MAXINODES, USEDINODES and FREEINODES are always put, unlike the space
					// values, which are skipped when NULL.
					mFilesystem.put("MAXINODES", new Long(mdbrs.getLong("MAXFILES")));
					mFilesystem.put("USEDINODES", new Long(mdbrs.getBigDecimal("USED_INODES").longValue()));
					mFilesystem.put("FREEINODES", new Long(mdbrs.getBigDecimal("FREE_INODES").longValue()));
					// The three user attribute columns are stored as read, so their map values may
					// be null.
					mFilesystem.put("UDP1", mdbrs.getString("USER_ATTRIB1"));
					mFilesystem.put("UDP2", mdbrs.getString("USER_ATTRIB2"));
					mFilesystem.put("UDP3", mdbrs.getString("USER_ATTRIB3"));
				}
				filesystems[i] = mFilesystem;
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return filesystems;
	}

	/**
	 * Lists filesets of a filesystem id "filesystem+cluster+subsystem", returning
	 * "filesetName+filesystemID"; for example "fs_a+fs1+c1+S7", the four-part form
	 * getFilesetAttributes splits.
	 */
	public String[] getFilesetsForFilesystem(String filesystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getFilesetsForFilesystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { filesystemID, attributes });
		ArrayList<String> mFilesetList = new ArrayList<String>();
		DBResultSet mdbrs = null;

		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;

		String name = null, path = null;
		short status = -1;
		Object statusObj = null;
		long usedinodes = -1;
		short detectable = -1;
		Object typeObj = null;
		short type = -1;

		ParameterChecker.assertMandatoryParameter(1, "FilesystemID", filesystemID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("FILESET", attributes);

		// Part 0 is the filesystem name, part 1 the cluster host name, part 2 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(filesystemID, 3);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[2], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.FILESET_FILESYSTEM_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			// Bound in order subsystem, filesystem name, cluster name.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mStmt.setString(3, mKey[1]);
			mdbrs = mStmt.executeQuery();

			while (mdbrs.next()) {
				name = mdbrs.getString("NAME");
				path = mdbrs.getString("PATH");
				statusObj = mdbrs.getObject("STATUS");
				// STATUS is nullable; -1 stands for NULL when passed to the filter, and it is set
				// on every row so a previous row's value never carries over.
				if (statusObj != null) {
					status = ((Integer) statusObj).shortValue();
				} else
					status = -1;
				// USED_INODES is narrowed to long, so the filter sees whole numbers.
				usedinodes = mdbrs.getBigDecimal("USED_INODES").longValue();
				detectable = mdbrs.getShort("DETECTABLE");
				typeObj = mdbrs.getObject("FILESET_TYPE");
				if (typeObj != null) {
					type = ((Integer) typeObj).shortValue();
				} else
					type = -1;

				// FILESET_TYPE gets the same -1 treatment as STATUS before the row is offered to
				// checkFilesetCondition.
				if (NASReportingOperationsHelper.checkFilesetCondition(attributes, name, path, status, usedinodes,
						detectable, type))
					mFilesetList.add(name + "+" + filesystemID);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mFilesetList.toArray(new String[0]);
	}

	/**
	 * Returns one map per four-part fileset id at the same index, null where none is found. Part 0
	 * is the fileset, 1 the filesystem, 2 the cluster and 3 the subsystem.
	 */
	public HashMap[] getFilesetAttributes(String[] filesetIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFilesetAttributes", new Object[] { filesetIDs });
		HashMap mFileset = null;
		HashMap[] filesets = new HashMap[filesetIDs.length];
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		Object type = null;
		int i, mSubSystem_ID;
		String filesetKeys[] = null;
		ParameterChecker.assertMandatoryParameter(1, "FilesetIDs", filesetIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < filesetIDs.length; i++) {
				mFileset = null;
				// Four parts are required, matching the ids produced by getFilesetsForFilesystem.
				filesetKeys = NASReportingOperationsHelper.splitKey(filesetIDs[i], 4);
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(filesetKeys[3], mConn, mLTH))
						.intValue();
				mSqlString = NASReportingOperationsHelper.FILESET_ATTR_SQL_TEMPLATE;
				mStmt = mConn.prepareStatement(mSqlString);
				// Bound in order subsystem, filesystem name, cluster name, fileset name, which
				// differs from the key order.
				mStmt.setInt(1, mSubSystem_ID);
				mStmt.setString(2, filesetKeys[1]);
				mStmt.setString(3, filesetKeys[2]);
				mStmt.setString(4, filesetKeys[0]);

				mdbrs = mStmt.executeQuery();
				if (mdbrs.next()) {
					mFileset = new HashMap();
					mFileset.put("NAME", mdbrs.getString("NAME"));
					// PATH and STATUS are optional and omitted when the column is NULL.
					Object path = mdbrs.getObject("PATH");
					if (path != null)
						mFileset.put("PATH", (String) path);
					Object status = mdbrs.getObject("STATUS");
					if (status != null)
						mFileset.put("STATUS", new Short(((Integer) status).shortValue()));
					// USEDSPACE and USEDINODES are always put, both narrowed to Long.
					long used_space = mdbrs.getBigDecimal("USED_SPACE").longValue();
					mFileset.put("USEDSPACE", new Long(used_space));
					mFileset.put("USEDINODES", new Long(mdbrs.getBigDecimal("USED_INODES").longValue()));
					type = mdbrs.getObject("FILESET_TYPE");
					// A missing FILESET_TYPE is stored as Short 0 here, whereas the list method
					// passes -1 to the filter for the same case.
					if (type != null) {
						mFileset.put("TYPE", new Short(((Integer) type).shortValue()));
					} else {
						mFileset.put("TYPE", new Short("0"));
					}
				}

				filesets[i] = mFileset;
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return filesets;

	}

	/**
	 * Lists quotas of a subsystem as "quotaName+subsystemID", keeping rows accepted by
	 * checkQuotaCondition; the filesystem name is offered to the filter because the subsystem does
	 * not fix it.
	 */
	public String[] getQuotasForSubsystem(String subsystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getQuotasForSubsystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { subsystemID, attributes });
		ArrayList<String> mQuotaList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String quotauser = null;
		BigDecimal inDout = null;
		short detectable = -1;

		ParameterChecker.assertMandatoryParameter(1, "SubsystemID", subsystemID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("QUOTA", attributes);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(subsystemID, mConn, mLTH))
					.intValue();
			// The template takes a single placeholder, the integer subsystem id.
			mSqlString = NASReportingOperationsHelper.QUOTA_SYSTEM_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			mStmt.setInt(1, mSubSystem_ID);
			mdbrs = mStmt.executeQuery();
			while (mdbrs.next()) {
				String quotaname = mdbrs.getString("NAME");
				String fsname = mdbrs.getString("FILESYSTEMNAME");
				// USER_QUOTA is trimmed text; getQuotaAttributes later parses the same trimmed
				// value as a Short.
				quotauser = mdbrs.getString("USER_QUOTA").trim();
				BigDecimal slimitUsge = mdbrs.getBigDecimal("SOFT_DISK_LIMIT");
				BigDecimal hLimitUsage = mdbrs.getBigDecimal("HARD_DISK_LIMIT");
				BigDecimal usedUsage = mdbrs.getBigDecimal("USED_DISK");
				BigDecimal sLimitInode = mdbrs.getBigDecimal("SOFT_FILES_LIMIT");
				BigDecimal hLimitInode = mdbrs.getBigDecimal("HARD_FILES_LIMIT");
				BigDecimal usedInode = mdbrs.getBigDecimal("USED_FILES");
				BigDecimal graceTimeUsage = mdbrs.getBigDecimal("GRACETIME_DISK");
				BigDecimal graceTimeInode = mdbrs.getBigDecimal("GRACETIME_FILES");
				inDout = mdbrs.getBigDecimal("IN_DOUBT");
				detectable = mdbrs.getShort("DETECTABLE");

				// Limits, usage, grace times and the in-doubt value are passed as BigDecimal, so
				// NULL columns reach the helper as null.
				if (NASReportingOperationsHelper.checkQuotaCondition(attributes, quotaname, true, fsname, quotauser,
						slimitUsge, hLimitUsage, usedUsage, sLimitInode, hLimitInode, usedInode, graceTimeUsage,
						graceTimeInode, inDout, detectable))
					mQuotaList.add(quotaname + "+" + subsystemID);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mQuotaList.toArray(new String[0]);
	}

	/**
	 * Lists quotas of a filesystem id "filesystem+cluster+subsystem", returning
	 * "quotaName+subsystemID" ids of the same layout as getQuotasForSubsystem.
	 */
	public String[] getQuotasForFilesystem(String filesystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getQuotasForFilesystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { filesystemID, attributes });
		ArrayList<String> mQuotaList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String quotauser = null;
		BigDecimal inDout = null;
		short detectable = -1;

		ParameterChecker.assertMandatoryParameter(1, "FilesystemID", filesystemID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("QUOTA", attributes);

		// Part 0 is the filesystem name, part 1 the cluster host name, part 2 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(filesystemID, 3);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[2], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.QUOTA_FILESYSTEM_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			// Bound in order subsystem, filesystem name, cluster name.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mStmt.setString(3, mKey[1]);
			mdbrs = mStmt.executeQuery();
			while (mdbrs.next()) {
				String quotaname = mdbrs.getString("NAME");

				quotauser = mdbrs.getString("USER_QUOTA").trim();
				BigDecimal slimitUsge = mdbrs.getBigDecimal("SOFT_DISK_LIMIT");
				BigDecimal hLimitUsage = mdbrs.getBigDecimal("HARD_DISK_LIMIT");
				BigDecimal usedUsage = mdbrs.getBigDecimal("USED_DISK");
				BigDecimal sLimitInode = mdbrs.getBigDecimal("SOFT_FILES_LIMIT");
				BigDecimal hLimitInode = mdbrs.getBigDecimal("HARD_FILES_LIMIT");
				BigDecimal usedInode = mdbrs.getBigDecimal("USED_FILES");
				BigDecimal graceTimeUsage = mdbrs.getBigDecimal("GRACETIME_DISK");
				BigDecimal graceTimeInode = mdbrs.getBigDecimal("GRACETIME_FILES");
				inDout = mdbrs.getBigDecimal("IN_DOUBT");
				detectable = mdbrs.getShort("DETECTABLE");

				// The filesystem flag is false with a null name because the key already fixes the
				// filesystem.
				if (NASReportingOperationsHelper.checkQuotaCondition(attributes, quotaname, false, null, quotauser,
						slimitUsge, hLimitUsage, usedUsage, sLimitInode, hLimitInode, usedInode, graceTimeUsage,
						graceTimeInode, inDout, detectable))
					mQuotaList.add(quotaname + "+" + mKey[2]);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mQuotaList.toArray(new String[0]);
	}

	/**
	 * Returns one map per "quotaName+subsystemID" id at the same index, null where none is found;
	 * most numeric values are included only when not NULL.
	 */
	public HashMap[] getQuotaAttributes(String[] quotaIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getQuotaAttributes", new Object[] { quotaIDs });
		HashMap mQuota = null;
		HashMap[] quotas = new HashMap[quotaIDs.length];
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int i, mSubSystem_ID;
		String quotaKeys[] = null;
		ParameterChecker.assertMandatoryParameter(1, "QuotaIDs", quotaIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < quotaIDs.length; i++) {
				mQuota = null;
				// Part 0 is the quota name as stored and part 1 the subsystem id.
				quotaKeys = NASReportingOperationsHelper.splitKey(quotaIDs[i], 2);
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(quotaKeys[1], mConn, mLTH))
						.intValue();
				mSqlString = NASReportingOperationsHelper.QUOTA_ATTR_SQL_TEMPLATE;
				mStmt = mConn.prepareStatement(mSqlString);
				mStmt.setInt(1, mSubSystem_ID);
				mStmt.setString(2, quotaKeys[0]);
				mdbrs = mStmt.executeQuery();
				String quotaName = null;
				if (mdbrs.next()) {
					mQuota = new HashMap();
					quotaName = mdbrs.getString("NAME");
					// Keeps only the text after the last underscore: "fs1_q5" becomes "q5"; with
					// no underscore lastIndexOf gives -1, so the whole name is kept.
					quotaName = quotaName.substring(quotaName.lastIndexOf("_") + 1);
					mQuota.put("NAME", quotaName);
					mQuota.put("FILESYSTEM", mdbrs.getString("FILESYSTEMNAME"));
					// TYPE is parsed from the trimmed USER_QUOTA text; text that is not a number
					// throws NumberFormatException, which none of the catch blocks handle.
					mQuota.put("TYPE", new Short(mdbrs.getString("USER_QUOTA").trim()));
					BigDecimal slusage = mdbrs.getBigDecimal("SOFT_DISK_LIMIT");
					if (slusage != null)
						mQuota.put("SOFTLIMITUSAGE", new Long(slusage.longValue()));
					BigDecimal hlusage = mdbrs.getBigDecimal("HARD_DISK_LIMIT");
					if (hlusage != null)
						mQuota.put("HARDLIMITUSAGE", new Long(hlusage.longValue()));
					BigDecimal usedusage = mdbrs.getBigDecimal("USED_DISK");
					if (usedusage != null)
						mQuota.put("USEDUSAGE", new Long(usedusage.longValue()));
					BigDecimal slinode = mdbrs.getBigDecimal("SOFT_FILES_LIMIT");
					// The soft and hard file limits are multiplied by 512 before storing, while
					// used files are stored unscaled; for example a soft limit of 10 is stored as
					// 5120.
					if (slinode != null)
						mQuota.put("SOFTLIMITINODE", new Long(slinode.longValue() * 512));
					BigDecimal hlinode = mdbrs.getBigDecimal("HARD_FILES_LIMIT");
					if (hlinode != null)
						mQuota.put("HARDLIMITINODE", new Long(hlinode.longValue() * 512));
					// USED_FILES is stored as read, without the scaling applied to the two limits.
					BigDecimal usedinode = mdbrs.getBigDecimal("USED_FILES");
					if (usedinode != null)
						mQuota.put("USEDINODE", new Long(usedinode.longValue()));
					BigDecimal gracetimeusage = mdbrs.getBigDecimal("GRACETIME_DISK");
					if (gracetimeusage != null)
						mQuota.put("GRACETIMEUSAGE", new Long(gracetimeusage.longValue()));
					BigDecimal gracetimeinode = mdbrs.getBigDecimal("GRACETIME_FILES");
					if (gracetimeinode != null)
						mQuota.put("GRACETIMEINODE", new Long(gracetimeinode.longValue()));
					BigDecimal indoubt = mdbrs.getBigDecimal("IN_DOUBT");
					if (indoubt != null)
						mQuota.put("INDOUBT", new Long(indoubt.longValue()));
				}
				quotas[i] = mQuota;
			}
		} catch (SQLException e) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {

			throw e;
		} catch (InvalidParameterException e) {

			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return quotas;
	}

	/**
	 * Lists exports of a cluster id "hostname+subsystemID" as "exportName+clusterID", that is
	 * "export+cluster+subsystem", the three-part form getExportAttributes splits.
	 */
	public String[] getExportsForCluster(String clusterID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getExportsForCluster";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { clusterID, attributes });
		ArrayList<String> mExportList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		String nameOutput = null, name = null, path = null;
		short active = -1, protocol = -1, detectable = -1;

		ParameterChecker.assertMandatoryParameter(1, "ClusterID", clusterID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("EXPORT", attributes);

		// Part 0 is the cluster host name and part 1 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(clusterID, 2);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[1], mConn, mLTH)).intValue();
			mSqlString = NASReportingOperationsHelper.EXPORT_CLUSTER_SQL_TEMPLATE;
			mStmt = mConn.prepareStatement(mSqlString);
			// Bound in order subsystem, cluster name.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			mdbrs = mStmt.executeQuery();
			while (mdbrs.next()) {
				name = mdbrs.getString("EXPORT_NAME");
				path = mdbrs.getString("PATH");
				active = mdbrs.getShort("STATE");
				protocol = mdbrs.getShort("PROTOCOL_TYPE");
				detectable = mdbrs.getShort("DETECTABLE");

				if (NASReportingOperationsHelper.checkExportCondition(attributes, name, path, active, protocol,
						detectable)) {
					// The same export name can come back on more than one row; the contains check
					// keeps only the first, at the cost of a linear scan per row.
					nameOutput = name + "+" + clusterID;
					if (!mExportList.contains(nameOutput)) {
						mExportList.add(nameOutput);
					}
				}
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mExportList.toArray(new String[0]);
	}

	/**
	 * Lists exports of a filesystem, handling both subsystem filesystems "fs+cluster+subsystem"
	 * and server filesystems "fs+host". Results are "export+cluster+subsystem" or "export+host",
	 * so server exports reach getExportAttributes without a subsystem part.
	 */
	public String[] getExportsForFilesystem(String filesystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		String method = "getExportsForFilesystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { filesystemID, attributes });
		ArrayList<String> mExportList = new ArrayList<String>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		// Initialized because it is assigned and used in two separate if blocks, which Java's
		// definite-assignment rules cannot relate.
		int mSubSystem_ID = 0;
		String nameOutput = null, name = null, path = null;
		short active = -1, protocol = -1, detectable = -1;
		ParameterChecker.assertMandatoryParameter(1, "FilesystemID", filesystemID, mLTH);

		NASReportingOperationsHelper.checkConditionAttributes("EXPORT", attributes);

		int count = 3;
		// The false argument allows the two-part server form; a null third element marks it.
		String[] mKey = NASReportingOperationsHelper.splitKey(filesystemID, count, false);

		DBConnection mConn = ServiceUtils.getConnection();
		try {

			// a key without a subsystem id refers to a server filesystem
			if (mKey[count - 1] != null) {
				// Subsystem form resolves the integer id and uses the subsystem template; the
				// server form skips the lookup and uses its own template.
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[2], mConn, mLTH))
						.intValue();
				mSqlString = NASReportingOperationsHelper.EXPORT_FILESYSTEM_SQL_TEMPLATE;
			} else
				mSqlString = NASReportingOperationsHelper.SERVER_EXPORT_FILESYSTEM_SQL_TEMPLATE;

			mStmt = mConn.prepareStatement(mSqlString);
			// With a subsystem the binding is (subsystem, filesystem name, cluster name); for a
			// server it is (filesystem name, host name).
			int index = 1;

			if (mKey[count - 1] != null) {
				mStmt.setInt(index++, mSubSystem_ID);
			}
			mStmt.setString(index++, mKey[0]);
			mStmt.setString(index++, mKey[1]);
			mdbrs = mStmt.executeQuery();
			while (mdbrs.next()) {
				name = mdbrs.getString("EXPORT_NAME");
				path = mdbrs.getString("PATH");
				active = mdbrs.getShort("STATE");
				protocol = mdbrs.getShort("PROTOCOL_TYPE");
				detectable = mdbrs.getShort("DETECTABLE");
				if (NASReportingOperationsHelper.checkExportCondition(attributes, name, path, active, protocol,
						detectable)) {
					// The output uses part 1 (cluster or host), not the filesystem name: export
					// "e1" on "fs1+c1+S7" gives "e1+c1+S7", and on server key "fs1+h1" gives
					// "e1+h1".
					nameOutput = name + "+" + mKey[1];
					if (mKey[count - 1] != null)// add subsystem id to export name
						nameOutput = nameOutput + "+" + mKey[2];
					// Duplicates are dropped exactly as in getExportsForCluster.
					if (!mExportList.contains(nameOutput)) {
						mExportList.add(nameOutput);
					}
				}
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return mExportList.toArray(new String[0]);

	}

	/**
	 * Unlike the other attribute methods, returns a flat list of every matching row across all
	 * ids, so the result length can differ from the input and positions do not line up; an id with
	 * no rows adds nothing.
	 */
	public HashMap[] getExportAttributes(String[] exportIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExportAttributes", new Object[] { exportIDs });
		HashMap mExport = null;
		// A list rather than an index-aligned array, since one id may produce several rows.
		ArrayList<HashMap> exports = new ArrayList<HashMap>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int i, index, mSubSystem_ID;
		String[] exportKeys = null;
		ParameterChecker.assertMandatoryParameter(1, "ExportIDs", exportIDs, mLTH);

		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < exportIDs.length; i++) {

				mExport = null;
				mSubSystem_ID = -1;
				mSqlString = null;
				int count = 3;

				// Three-part ids carry a subsystem; a null third part selects the server export
				// template.
				exportKeys = NASReportingOperationsHelper.splitKey(exportIDs[i], count, false);

				// a key without a subsystem id refers to a server export
				if (exportKeys[count - 1] != null) {
					// The integer subsystem id is resolved only for the subsystem form.
					mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(exportKeys[2], mConn,
							mLTH)).intValue();
					mSqlString = NASReportingOperationsHelper.EXPORT_ATTR_SQL_TEMPLATE;
				} else
					mSqlString = NASReportingOperationsHelper.SERVER_EXPORT_ATTR_SQL_TEMPLATE;

				mStmt = mConn.prepareStatement(mSqlString);
				index = 1;

				if (exportKeys[count - 1] != null) {
					mStmt.setInt(index++, mSubSystem_ID);
				}

				// Cluster or host name (part 1) is bound before the export name (part 0) in both
				// forms.
				mStmt.setString(index++, exportKeys[1]);
				mStmt.setString(index++, exportKeys[0]);
				mdbrs = mStmt.executeQuery();

				// Every row becomes its own map, so an export listed on several rows yields
				// several maps.
				while (mdbrs.next()) {
					mExport = new HashMap();
					mExport.put("NAME", mdbrs.getString("EXPORT_NAME"));
					mExport.put("EXPORT_ID", mdbrs.getInt("EXPORT_ID"));
					mExport.put("CLUSTERNAME", mdbrs.getString("HOST_NAME"));
					mExport.put("PATH", mdbrs.getString("PATH"));
					Object state = mdbrs.getObject("STATE");
					if (state != null)
						mExport.put("ACTIVE", new Short(((Integer) state).shortValue()));
					short protocol = mdbrs.getShort("PROTOCOL_TYPE");
					// The stored protocol value is converted by the helper first; options are
					// looked up only for converted values 0 and 1, and every other protocol gets
					// an empty string.
					short converted_protocol = NASReportingOperationsHelper.convertExportProtocolFromDB(protocol);
					mExport.put("PROTOCOL", new Short(converted_protocol));
					// only protocols 0 and 1 carry options
					if (converted_protocol == 0 || converted_protocol == 1) {
						// EXPORT_PROTOCOL_ID is read only on that branch, as it is needed only for
						// the options lookup.
						int export_protocol_id = mdbrs.getInt("EXPORT_PROTOCOL_ID");
						String options = NASReportingOperationsHelper.getProtocolOptions(export_protocol_id,
								converted_protocol);
						mExport.put("OPTIONS", options);
					} else
						mExport.put("OPTIONS", "");
					exports.add(mExport);
				}
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		return exports.toArray(new HashMap[0]);
	}

	/**
	 * Lists caches of a filesystem id "filesystem+cluster+subsystem" as "cacheName+filesystemID".
	 * The SQL is built per call: a name select, the cache FROM template, then one AND clause per
	 * recognised attribute, with NAME and PATH bound and MODE and DETECTABLE written as numbers.
	 */
	public String[] getCaches(String filesystemID, HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {

		LogTraceHelper lth = LogTraceHelper.entry(this, "getCaches", new Object[] { filesystemID, attributes });
		ArrayList<String> cacheList = new ArrayList<String>();
		DBResultSet dbrs = null;
		DBPreparedStatement stmt = null;
		String sqlString;
		int systemId;
		String name = null, path = null;
		short state = -1;
		short mode = -1;
		short detectable = -1;

		Object shortObj = null;

		ParameterChecker.assertMandatoryParameter(1, "FilesystemID", filesystemID, lth);
		NASReportingOperationsHelper.checkConditionAttributes("CACHE", attributes);

		// Part 0 is the filesystem name, part 1 the cluster host name, part 2 the subsystem id.
		String[] keys = NASReportingOperationsHelper.splitKey(filesystemID, 3);
		DBConnection conn = ServiceUtils.getConnection();

		try {
			systemId = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(keys[2], conn, lth)).intValue();
			// Only the fileset name is selected, since nothing else is needed to build the
			// returned ids.
			StringBuffer sqlBuffer = new StringBuffer("SELECT FILESET.NAME ");
			sqlBuffer.append(NASReportingOperationsHelper.CACHE_FROM_SQL_TEMPLATE);

			String key = null;
			Object val = null;
			// string filter values, bound after the template parameters
			ArrayList<String> filterValues = new ArrayList<String>();

			// The attribute map is iterated directly, so it must not be null here; HashMap order
			// is unspecified, but clauses and filterValues are filled in the same loop and so stay
			// in step with their placeholders.
			Iterator keyItr = attributes.keySet().iterator();
			while (keyItr.hasNext()) {
				key = (String) keyItr.next();
				val = attributes.get(key);

				// Keys compare case-insensitively; keys other than NAME, PATH, MODE and DETECTABLE
				// add no clause.
				if (key.equalsIgnoreCase("NAME")) {
					sqlBuffer.append(" AND FILESET.NAME = ? ");
					filterValues.add(val.toString().trim());
				} else if (key.equalsIgnoreCase("PATH")) {
					sqlBuffer.append(" AND FILESET.PATH = ? ");
					filterValues.add(val.toString().trim());
				} else if (key.equalsIgnoreCase("MODE"))
					sqlBuffer.append(" AND FILESET.CACHE_MODE = ").append(((Short) val).toString()).append(" ");
				else if (key.equalsIgnoreCase("DETECTABLE"))
					sqlBuffer.append(" AND FILESET.DETECTABLE = ").append(((Short) val).toString()).append(" ");
			}

			// The final SQL depends on which attributes were supplied, so it is prepared anew on
			// each call.
			sqlString = sqlBuffer.toString();
			stmt = conn.prepareStatement(sqlString);
			// The template's four leading placeholders are the short value 2, the subsystem, the
			// filesystem name and the cluster name, in that order.
			stmt.setShort(1, (short) 2);
			stmt.setInt(2, systemId);
			stmt.setString(3, keys[0]);
			stmt.setString(4, keys[1]);
			// Filter values start at placeholder 5; for attributes {NAME: "c1 "} one clause is
			// appended and "c1" is bound at 5.
			int paramIndex = 5;
			for (String filterValue : filterValues)
				stmt.setString(paramIndex++, filterValue);

			dbrs = stmt.executeQuery();
			while (dbrs.next()) {
				name = dbrs.getString("NAME");
				// The returned id has four parts, which getCacheAttributes splits.
				cacheList.add(name + "+" + filesystemID);
			}

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, lth);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			if (dbrs != null)
				try {
					dbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(conn);
		}

		lth.exit(null);
		return cacheList.toArray(new String[0]);
	}

	/**
	 * Returns one map per four-part cache id at the same index, null where none is found. It
	 * reuses the cache FROM template with its four leading placeholders and appends a name
	 * condition as placeholder 5.
	 */
	public HashMap[] getCacheAttributes(String[] cacheIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		LogTraceHelper lth = LogTraceHelper.entry(this, "getCacheAttributes", new Object[] { cacheIDs });
		HashMap cache = null;
		HashMap[] caches = new HashMap[cacheIDs.length];
		DBResultSet dbrs = null;
		DBPreparedStatement stmt = null;
		String sqlString;
		int i, systemId;
		String[] keys;

		Object tempObj = null;
		BigDecimal tempDec = null;

		ParameterChecker.assertMandatoryParameter(1, "CacheIDs", cacheIDs, lth);

		DBConnection conn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < cacheIDs.length; i++) {
				cache = null;
				// Part 0 is the cache name, 1 the filesystem, 2 the cluster and 3 the subsystem.
				keys = NASReportingOperationsHelper.splitKey(cacheIDs[i], 4);
				systemId = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(keys[3], conn, lth)).intValue();

				// The column list is fixed; only the FROM template and the trailing name condition
				// follow it.
				StringBuffer sb = new StringBuffer("SELECT FILESET.NAME , FILESET.PATH, FILESET.STATUS,");
				sb.append(" FILESET.CREATION_TIME, FILESET.COMMENT, FILESET.REMOTE_FILESET_PATH, FILESET.CACHE_STATE,");
				sb.append(" FILESET.CACHE_MODE, FILESET.ASYNC_DELAY, FILESET.FILE_OPEN_REFRESH_INTERVAL,");
				sb.append(" FILESET.FILE_LOOKUP_REFRESH_INTERVAL, FILESET.DIR_OPEN_REFRESH_INTERVAL,");
				sb.append(" FILESET.DIR_LOOKUP_REFRESH_INTERVAL, FILESET.EXPIRATION_TIMEOUT, FILESET.ALLOC_INODES,");
				sb.append(" FILESET.USED_SPACE, FILESET.MAX_INODES, FILESET.USED_INODES ");
				sb.append(NASReportingOperationsHelper.CACHE_FROM_SQL_TEMPLATE);

				// Appended last so that its placeholder comes after the template's four.
				sb.append(" AND FILESET.NAME = ").append("?");
				sqlString = sb.toString();
				stmt = conn.prepareStatement(sqlString);
				// Same leading values as getCaches; here the filesystem is part 1 and the cluster
				// part 2 of the four-part key.
				stmt.setShort(1, (short) 2);
				stmt.setInt(2, systemId);
				stmt.setString(3, keys[1]);// filesystem name
				stmt.setString(4, keys[2]);// cluster name
				stmt.setString(5, keys[0]);

				dbrs = stmt.executeQuery();
				if (dbrs.next()) {
					cache = new HashMap();
					cache.put("NAME", dbrs.getString("NAME"));
					tempObj = dbrs.getObject("PATH");
					if (tempObj != null)
						cache.put("PATH", (String) tempObj);
					tempObj = dbrs.getObject("STATUS");
					if (tempObj != null)
						cache.put("STATUS", new Short(((Integer) tempObj).shortValue()));
					// CREATION_TIME is stored as a Timestamp; every optional column is skipped
					// when NULL.
					tempObj = dbrs.getObject("CREATION_TIME");
					if (tempObj != null)
						cache.put("CREATIONTIME", (Timestamp) tempObj);
					tempObj = dbrs.getObject("COMMENT");
					if (tempObj != null)
						cache.put("COMMENT", (String) tempObj);
					tempObj = dbrs.getObject("REMOTE_FILESET_PATH");
					if (tempObj != null)
						cache.put("REMOTEPATH", (String) tempObj);

					tempObj = dbrs.getObject("CACHE_MODE");
					if (tempObj != null)
						cache.put("MODE", new Short(((Integer) tempObj).shortValue()));

					// Delay, refresh and expiration values are stored as Integer without
					// narrowing, unlike STATUS and MODE, which become Short.
					tempObj = dbrs.getObject("ASYNC_DELAY");
					if (tempObj != null)
						cache.put("ASYNCDELAY", (Integer) tempObj);
					tempObj = dbrs.getObject("FILE_OPEN_REFRESH_INTERVAL");
					if (tempObj != null)
						cache.put("FILEOPENREFRESH", (Integer) tempObj);
					tempObj = dbrs.getObject("FILE_LOOKUP_REFRESH_INTERVAL");
					if (tempObj != null)
						cache.put("FILELOOKUPREFRESH", (Integer) tempObj);
					tempObj = dbrs.getObject("DIR_OPEN_REFRESH_INTERVAL");
					if (tempObj != null)
						cache.put("DIROPENREFRESH", (Integer) tempObj);
					tempObj = dbrs.getObject("DIR_LOOKUP_REFRESH_INTERVAL");
					if (tempObj != null)
						cache.put("DIRLOOKUPREFRESH", (Integer) tempObj);
					tempObj = dbrs.getObject("EXPIRATION_TIMEOUT");
					if (tempObj != null)
						cache.put("EXPIRATION", (Integer) tempObj);

					// MAX_INODES is optional and narrowed to Long when present.
					tempDec = dbrs.getBigDecimal("MAX_INODES");
					if (tempDec != null)
						cache.put("MAXINODES", new Long(tempDec.longValue()));

					// USEDINODES is always put for a found cache.
					cache.put("USEDINODES", new Long(dbrs.getBigDecimal("USED_INODES").longValue()));

				}
				caches[i] = cache;
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, lth);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			if (dbrs != null)
				try {
					dbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(conn);
		}

		lth.exit(null);
		return caches;
	}

	/**
	 * No setup is needed, as every method gets what it needs per call.
	 */
	@Override
	protected void initialize() {
	}

	/**
	 * Shared by all finally blocks: skips a null or already closed connection and swallows close
	 * errors so cleanup never throws.
	 */
	private static void closeConnection(DBConnection con) {
		try {
			// The isClosed check keeps a second close away from a connection that is already
			// closed.
			if (con != null && !con.isClosed())
				con.close();
		} catch (SQLException ignore) {
		}
	}

	/**
	 * Lists cache sources of a cluster id "hostname+subsystemID" as "sourceName+clusterID". The
	 * SQL is built before the connection is opened: a DISTINCT select of source names, the cache
	 * source FROM template, then one AND clause per recognised attribute.
	 */
	public String[] getCacheSources(String clusterID, HashMap attributes) throws TPCRemoteException,
			TPCServerException, InvalidParameterException, MissingParameterException {
		String method = "getCacheSources";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new Object[] { clusterID, attributes });
		ArrayList<String> mCacheSourceList = new ArrayList<String>();
		String cacheSourceName = null;
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int mSubSystem_ID;
		ParameterChecker.assertMandatoryParameter(1, "ClusterID", clusterID, mLTH);
		// Check the condition attribute passed.
		NASReportingOperationsHelper.checkConditionAttributes("CACHESOURCE", attributes);
		// Part 0 is the cluster host name and part 1 the subsystem id.
		String[] mKey = NASReportingOperationsHelper.splitKey(clusterID, 2);
		// DISTINCT collapses sources that appear on several filesets into one result.
		StringBuffer sqlBuffer = new StringBuffer(
				"SELECT DISTINCT FILESET.CACHE_SOURCE_NAME AS CACHE_SOURCE_NAME ");
		sqlBuffer.append(NASReportingOperationsHelper.CACHESOURCE_FROM_SQL_TEMPLATE);
		String key = null;
		Object val = null;
		// string filter values, bound after the template parameters
		ArrayList<String> filterValues = new ArrayList<String>();
		// Same scheme as getCaches: NAME, PATH and CLUSTERNAME are bound in iteration order,
		// DETECTABLE is written as a number, and other keys are ignored.
		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext()) {
			key = (String) keyItr.next();
			val = attributes.get(key);
			if (key.equalsIgnoreCase("NAME")) {
				sqlBuffer.append(" AND FILESET.CACHE_SOURCE_NAME = ? ");
				filterValues.add(val.toString().trim());
			} else if (key.equalsIgnoreCase("PATH")) {
				sqlBuffer.append(" AND FILESET.PATH = ? ");
				filterValues.add(val.toString().trim());
			} else if (key.equalsIgnoreCase("CLUSTERNAME")) {
				// CLUSTERNAME filters on the CLUSTER alias, which the FROM template must define.
				sqlBuffer.append(" AND CLUSTER.HOST_NAME = ? ");
				filterValues.add(val.toString().trim());
			} else if (key.equalsIgnoreCase("DETECTABLE"))
				sqlBuffer.append(" AND FILESET.DETECTABLE = ").append(((Short) val).toString()).append(" ");
		}
		// The connection is taken only after the SQL text is complete.
		DBConnection mConn = ServiceUtils.getConnection();
		try {
			mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(mKey[1], mConn, mLTH)).intValue();
			mSqlString = sqlBuffer.toString();
			mStmt = mConn.prepareStatement(mSqlString);
			// Two template placeholders come first, subsystem and cluster name, so filter values
			// start at 3.
			mStmt.setInt(1, mSubSystem_ID);
			mStmt.setString(2, mKey[0]);
			int paramIndex = 3;
			for (String filterValue : filterValues)
				mStmt.setString(paramIndex++, filterValue);
			mdbrs = mStmt.executeQuery();
			// One id per distinct source name.
			while (mdbrs.next()) {
				cacheSourceName = mdbrs.getString("CACHE_SOURCE_NAME");
				mCacheSourceList.add(cacheSourceName + "+" + clusterID);
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}
		mLTH.exit(null);
		return mCacheSourceList.toArray(new String[] {});
	}

	/**
	 * Returns the rows for each cache source id "sourceName+cluster+subsystem" as a flat list of
	 * maps, so the length may differ from the input and an id with no rows contributes nothing.
	 * Each map pairs a source with one client cluster's access details.
	 */
	public HashMap[] getCacheSourceAttributes(String[] cacheSourceIDs) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodeAttributes", new Object[] { cacheSourceIDs });
		HashMap mNode = null;
		// A list rather than an index-aligned array, because a source can have several client
		// rows.
		ArrayList<HashMap> cacheSources = new ArrayList<HashMap>();
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		String mSqlString;
		int i, mSubSystem_ID;
		String cacheSourceKeys[] = null;
		ParameterChecker.assertMandatoryParameter(1, "cacheSourceIDs", cacheSourceIDs, mLTH);
		DBConnection mConn = ServiceUtils.getConnection();
		try {
			for (i = 0; i < cacheSourceIDs.length; i++) {
				mNode = null;
				// Part 0 is the source name, part 1 the cluster host name, part 2 the subsystem
				// id.
				cacheSourceKeys = NASReportingOperationsHelper.splitKey(cacheSourceIDs[i], 3);
				mSubSystem_ID = ((Integer) DiskReportingOperationsBase.getSubsystem_ID(cacheSourceKeys[2], mConn, mLTH))
						.intValue();
				// The extra columns come from the client table joined in the attribute FROM
				// template.
				mSqlString = "SELECT DISTINCT FILESET.CACHE_SOURCE_NAME AS CACHE_SOURCE_NAME, FILESET.PATH AS PATH, "
						+
						// Additional columns
						"CACHE_CLIENT.ACCESS_MODE AS ACCESS_MODE, CACHE_CLIENT.IS_CACHED AS IS_CACHED, "
						+ "CACHE_CLIENT.CLIENT_CLUSTER_NAME AS CLIENT_CLUSTER_NAME, "
						+ "CACHE_CLIENT.CLIENT_CLUSTER_GUID AS CLIENT_CLUSTER_GUID "
						+ NASReportingOperationsHelper.CACHESOURCE_ATT_FROM_SQL_TEMPLATE;

				mStmt = mConn.prepareStatement(mSqlString);
				// Bound in order subsystem, cluster name, source name.
				mStmt.setInt(1, mSubSystem_ID);
				mStmt.setString(2, cacheSourceKeys[1]);
				mStmt.setString(3, cacheSourceKeys[0]);
				mdbrs = mStmt.executeQuery();
				Object path = null;
				short isCached = -1;
				// Every row becomes its own map, one per distinct combination of the selected
				// columns.
				while (mdbrs.next()) {
					mNode = new HashMap();
					mNode.put("NAME", mdbrs.getString("CACHE_SOURCE_NAME"));
					path = mdbrs.getObject("PATH");
					if (path != null)
						mNode.put("PATH", (String) path);
					// Access mode
					short mode = mdbrs.getShort("ACCESS_MODE");
					// Only access modes 0 and 1 are passed through; any other value is stored as
					// -1.
					if (mode == 0 || mode == 1)
						mNode.put("MODE", mode);
					else
						mNode.put("MODE", -1);

					// IS_CACHED follows the same rule: 0 and 1 are kept and anything else becomes
					// -1.
					isCached = mdbrs.getShort("IS_CACHED");
					if (isCached == 0 || isCached == 1)
						mNode.put("ISCACHED", isCached);
					else
						mNode.put("ISCACHED", -1);

					// The client cluster name and GUID are stored as read and may be null.
					mNode.put("CLIENT_CLUSTERNAME", mdbrs.getString("CLIENT_CLUSTER_NAME"));
					mNode.put("CLIENT_CLUSTERGUID", mdbrs.getString("CLIENT_CLUSTER_GUID"));

					cacheSources.add(mNode);
				}
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} catch (TPCServerException e) {
			throw e;
		} catch (InvalidParameterException e) {
			throw e;
		} finally {
			if (mStmt != null)
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			if (mdbrs != null)
				try {
					mdbrs.close();
				} catch (SQLException ignore) {
				}
			closeConnection(mConn);
		}

		mLTH.exit(null);
		// An empty list gives an empty array.
		return cacheSources.toArray(new HashMap[0]);
	}
}
