package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResHbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResNode2hbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class can analyze the affected hosts for given topology elements.
 */

public class AffectedHostAnalyzer {


    /**
     * Gets a List of affected host ids for the given SVC node redundancy.
     *
     * @param pRedundancyID
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForSVCNode(String pRedundancyID) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForSVCNode", new Object[]{pRedundancyID});
        List mResult = null;
        try {
			// The id is turned into a numeric literal before it is put into the SQL. A null or
			// non-numeric id returns an empty Vector, not null, and no query is run.
			String mId = toNumericLiteral(pRedundancyID);
			if (mId == null) {
				return new Vector();
			}
			// The query walks redundancy to IO group, then volumes in that group, then the data
			// paths to those volumes, then the initiator ports, their HBAs and finally the hosts.
			// IN is used at each level because every step can match many rows. The innermost "="
			// expects at most one IO_GROUP_ID for the redundancy id.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"VOLUME_ID"+" IN (select "+"SVID"+" from "+TResStorageVolumeTable.getTablename()+" where "+"IO_GROUP_ID"+" = (select "+"IO_GROUP_ID"+" from "+TResRedundancyTable.getTablename()+" where "+"REDUNDANCY_ID"+" = "+mId+")))"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);
        }
        finally {
        	// The exit trace runs on every path. On the early return mResult is still null, so the
        	// trace shows null even though an empty list is returned.
        	mLTH.exit(mResult);
        }
        return mResult;
    }



    /**
     * Gets a List of affected host ids for the given storage system.
     *
     * @param pSubsystemId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForStorageSystem(String pSubsystemId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForStorageSystem", new Object[]{pSubsystemId});
        List mResult = null;

        try { 
			String mId = toNumericLiteral(pSubsystemId);
			if (mId == null) {
				return new Vector();
			}
			// For a subsystem, every data path of that subsystem counts. Its initiator ports lead
			// to HBAs and then to hosts.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"SUBSYSTEM_ID"+" = "+mId+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }
    
        return mResult;
    }

	public static List getAffectedHostsForBackgroundController(String pID) {
		return null;
	}



    /**
     * Gets a List of affected host ids for the given backend controller.
     *
     * @param pBackendControllerId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForBackendController(String pBackendControllerId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForBackendController", new Object[]{pBackendControllerId});
        List mResult = null;

        try { 
			String mId = toNumericLiteral(pBackendControllerId);
			if (mId == null) {
				return new Vector();
			}
			// The backend controller is resolved to its owning subsystem. From there the path is
			// the same as for a storage system.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"SUBSYSTEM_ID"+" IN (select "+"OWNING_SUBSYSTEM_ID"+" from "+TResBackendControllerTable.getTablename()+" where "+"BACKEND_CONTROLLER_ID"+" = "+mId+")"+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }
    
        return mResult;
    }




    /**
     * Gets a List of affected host ids for the given node.
     *
     * @param pNodeId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForNode(String pNodeId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForNode", new Object[]{pNodeId});
        List mResult = null;
        try {
			String mId = toNumericLiteral(pNodeId);
			if (mId == null) {
				return new Vector();
			}
			// A node maps straight to HBAs through the node-to-HBA table, without going through
			// ports or data paths.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResNode2hbaTable.getTablename()+" where "+"NODE_ID"+" = "+mId+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);
        }
        finally {
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a List of affected host ids for the given port.
     *
     * @param pPortId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForPort(String pPortId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForPort", new Object[]{pPortId});
    
        List mResult = null;
        try { 
			String mId = toNumericLiteral(pPortId);
			if (mId == null) {
				return new Vector();
			}
			// A port matches as the target side of a data path. Hosts are then found through the
			// initiator side.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"TARGET_PORT_ID"+" = "+mId+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a List of affected host ids for the given pool.
     *
     * @param pPoolId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForPool(String pPoolId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForPool", new Object[]{pPoolId});
    
        List mResult = null;
        try { 
			String mId = toNumericLiteral(pPoolId);
			if (mId == null) {
				return new Vector();
			}
			// A pool is resolved to its volumes by SVID, then follows the volume path.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"VOLUME_ID"+" IN (select "+"SVID"+" from "+TResStorageVolumeTable.getTablename()+" where "+"POOL_ID"+" = "+mId+")"+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }


    /**
     * Gets a List of affected host ids for the given extent.
     *
     * @param pStorageExtentId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForExtent(String pStorageExtentId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForExtent", new Object[]{pStorageExtentId});
    
        List mResult = null;
        try {
			String mId = toNumericLiteral(pStorageExtentId);
			if (mId == null) {
				return new Vector();
			}
			// An extent can back several volumes, so every volume mapped to the extent is
			// included.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"VOLUME_ID"+" IN (select "+"VOLUME_ID"+" from "+TResVolume2extentTable.getTablename()+" where "+"STORAGE_EXTENT_ID"+" = "+mId+")"+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a List of affected host ids for the given volume.
     *
     * @param pVolumeId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForVolume(String pVolumeId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForVolume", new Object[]{pVolumeId});
    
        List mResult = null;
        try { 
			String mId = toNumericLiteral(pVolumeId);
			if (mId == null) {
				return new Vector();
			}
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"VOLUME_ID"+" = "+mId+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a List of affected host ids for the disk drive id.
     *
     * @param pPhysicalVolumeId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForDiskDrive(String pPhysicalVolumeId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForDiskDrive", new Object[]{pPhysicalVolumeId});
    
        List mResult = null;
        try { 
			String mId = toNumericLiteral(pPhysicalVolumeId);
			if (mId == null) {
				return new Vector();
			}
			// The chain runs disk drive, extents, volumes, data paths, initiator ports, HBAs and
			// then hosts. Each level uses IN because the mappings are many-to-many.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"VOLUME_ID"+" IN (select "+"VOLUME_ID"+" from "+TResVolume2extentTable.getTablename()+" where "+"STORAGE_EXTENT_ID"+" IN (select "+"STORAGE_EXTENT_ID"+" from "+TResPhysicalvolume2extentTable.getTablename()+" where "+"PHYSICAL_VOLUME_ID"+" = "+mId+")"+")"+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a List of affected host ids for the disk group id.
     *
     * @param pDiskGroupId
     * @return List of Integer host ids
     */
    public static List getAffectedHostsForDiskGroup(String pDiskGroupId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForDiskGroup", new Object[]{pDiskGroupId});
    
        List mResult = null;
        try { 
			String mId = toNumericLiteral(pDiskGroupId);
			if (mId == null) {
				return new Vector();
			}
			// The disk group is matched by a STORAGE_EXTENT_ID taken from the disk group table.
			// The extent step is then shared with the disk drive query.
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"VOLUME_ID"+" IN (select "+"VOLUME_ID"+" from "+TResVolume2extentTable.getTablename()+" where "+"STORAGE_EXTENT_ID"+" IN (select "+"STORAGE_EXTENT_ID"+" from "+TResDiskGroupTable.getTablename()+" where "+"DISK_GROUP_ID"+" = "+mId+")"+")"+")"+")";
			mResult = getHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }


    /**
     * Gets a List of affected host ids for the given data path. The host ids are negated.
     *
     * @param pDataPathId
     * @return List of Integer negated host ids
     */
    public static List getAffectedHostsForDataPath(String pDataPathId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForDataPath", new Object[]{pDataPathId});
    
        List mResult = null;
        try { 
			String mId = toNumericLiteral(pDataPathId);
			if (mId == null) {
				return new Vector();
			}
			String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+" IN (select "+"INITIATOR_PORT_ID"+" from "+TResDataPathTable.getTablename()+" where "+"DATA_PATH_ID"+" = "+mId+")"+")";
			// Unlike the other lookups, this one returns negated host ids. For example, host 7 is
			// returned as -7.
			mResult = getNegativeHostIDsWithComplexQuery(mComplexQuery);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }

    public static List getAffectedHostsForDataPathWithPortId(String pPortId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getAffectedHostsForDataPath", new Object[]{pPortId});
		// No try/finally wraps this method, so an exception before the exit trace skips that
		// trace. The early return for a null or non-numeric id also skips it.
		String mId = toNumericLiteral(pPortId);
		if (mId == null) {
			return new Vector();
		}
		// The port here is matched as the HBA's own port, not as a data-path target. Hosts are
		// again returned negated.
		String mComplexQuery = "select HOST_ID from "+TResHbaTable.getTablename()+" where "+"HBA_ID"+" IN (select "+"HBA_ID"+" from "+TResPortTable.getTablename()+" where "+"PORT_ID"+"="+mId+")";
		List mResult = getNegativeHostIDsWithComplexQuery(mComplexQuery);
		mLTH.exit(mResult);
        return mResult;
    }


    /**
     * Returns the given id as a plain numeric SQL literal, or null if it is null or not a number.
     */
    private static String toNumericLiteral(String pId) {
        // A null id means there is no literal. Callers treat null as "no hosts" and return an
        // empty list without touching the database.
        if (pId == null) {
            return null;
        }
        try {
            // BigDecimal accepts only a numeric form, so the returned text can be placed straight
            // into the SQL without quotes. toPlainString avoids exponent notation: "1E+3" becomes
            // "1000", and " 42 " becomes "42" after trim.
            return new BigDecimal(pId.trim()).toPlainString();
        }
        catch (NumberFormatException pEx) {
            // Any text that is not a number, including an empty or blank string, also gives null,
            // so it never reaches the query text.
            return null;
        }
    }

    private static List getHostIDsWithComplexQuery(String pComplexQuery) {
        return getHostIDsWithComplexQuery(pComplexQuery, false);
    }

    private static List getNegativeHostIDsWithComplexQuery(String pComplexQuery) {
        return getHostIDsWithComplexQuery(pComplexQuery, true);
    }

    /**
     * Gets a List of affected host ids for the given query.
     *
     * @param pComplexQuery
     * @param pHostIdBeNegative whether the host ids are negated
     * @return List of Integer
     */
    private static List getHostIDsWithComplexQuery(String pComplexQuery, boolean pHostIdBeNegative) {
        // All public lookups funnel through here. The query text is built by the callers, and ids
        // have already passed toNumericLiteral.
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getHostIDsWithComplexQuery", new Object[]{pComplexQuery});

        DBConnection mConn = null;
        DBResultSet mDBRS = null;
        // The result starts as an empty Vector, so callers get an empty list, never null, on a
        // null result set or an SQL error.
        Vector mResult =  new Vector();
        try {

            mConn = (DBConnection) (DBConnPoolDataSource.getInstance().getPooledConnection());

            mLTH.traceHigh(pComplexQuery);
            // The empty Hashtable passes no bind parameters, because the values are already
            // inlined as numeric literals.
            mDBRS = ComplexQuery.sqlQuery(mConn, pComplexQuery,new Hashtable());

            if (mDBRS == null) {
                 mLTH.traceError("The result set was empty when retrieving host IDs from database", null);
            }
            else {

                 while (mDBRS.next()) {
                     if(pHostIdBeNegative) {
                        // Only the first column is read, so every query given here must select
                        // HOST_ID first.
                        int bTemp = mDBRS.getInt(1);
                        // Negation uses the int value. For example, 12 gives -12, and a stored 0
                        // stays 0.
                        mResult.add(new Integer(-1*bTemp));
                     }
                     else {
                        mResult.add(new Integer(mDBRS.getInt(1)));
                     }
                 }

            }
        }
        catch(SQLException pEx) {
             mLTH.traceError("Failed to retrieve host IDs from database", pEx);
             // On an SQL error the rows collected so far are returned. The finally block still
             // runs first and releases the connection.
             return mResult;
        }
        finally {
            if (mConn != null) {
                try {
                    // Commit happens before the close, even for a read-only query. This ends the
                    // transaction before the connection goes back to the pool.
                    mConn.commit();
                    if (mDBRS != null) {
                        mDBRS.closeAll(); // frees resources allocated, like statements
                    }
                    mConn.close(); // returns the connection to the pool
                }
                catch (SQLException pEx) {
                    // Failures while committing or closing are only traced. The hosts already
                    // collected are still returned.
                    mLTH.traceError("Failed to commit or close a database connection or result set", pEx);
                }

            }

            mLTH.exit( mResult );

        }

        return mResult;
    }




    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "SUBSYSTEM_ID", List of relevant Subsystem Ids
     * "NODE_ID", List of relevant Node Ids
     * "HBA_ID", List of relevant Hba Ids
     * "HOST_ID", List of relevant host Ids
     *
     *
     * @param pSubsystemId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForStorageSystem(String pSubsystemId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForStorageSystem", new Object[]{pSubsystemId});

        // Each analyze method fills the map level by level and stops at the first empty level.
        // Keys for the unreached levels are then absent, not empty lists.
        HashMap mResult = new HashMap();
        List mSubsystemIDs = new Vector();
        try { 

			// The starting id is stored as given, untrimmed and unconverted. The numeric check
			// happens later, when it is used in a query.
			mSubsystemIDs.add(pSubsystemId);

			mResult.put("SUBSYSTEM_ID", mSubsystemIDs);
			// Only a null id puts an explicit empty HOST_ID list into the map. An empty level
			// later on leaves HOST_ID out altogether.
			if (pSubsystemId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			// get the nodes
			List mNodeIDs = getNodeIDsFromTResPortForSubsystemIDs(mSubsystemIDs);
			mResult.put("NODE_ID", mNodeIDs);
			if (mNodeIDs.size() == 0) {
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "NODE_ID", List of relevant Node Ids
     * "HBA_ID", List of relevant Hba Ids
     * "HOST_ID", List of relevant host Ids
     *
     *
     * @param pNodeId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForNode(String pNodeId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForNode", new Object[]{pNodeId});

        HashMap mResult = new HashMap();
        List mNodeIDs = new Vector();
        try { 

			mNodeIDs.add(pNodeId);

			mResult.put("NODE_ID", mNodeIDs);
			if (pNodeId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "PORT_ID", List of relevant Port Ids
     * "NODE_ID", List of relevant Node Ids
     * "HBA_ID", List of relevant Hba Ids
     * "HOST_ID", List of relevant host Ids
     *
     *
     * @param pPortId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForPort(String pPortId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForPort", new Object[]{pPortId});

        HashMap mResult = new HashMap();
        List mPortIDs = new Vector();
        try { 

			mPortIDs.add(pPortId);

			mResult.put("PORT_ID", mPortIDs);
			if (pPortId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			// get the nodes
			List mNodeIDs = getNodeIDsFromTResPortForPortIDs(mPortIDs);
			mResult.put("NODE_ID", mNodeIDs);
			if (mNodeIDs.size() == 0) {
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "POOL_ID", List of relevant PoolIDs
     * "SVID", List of relevant VolumeIDs
     * "INITIATOR_PORT_ID", List of relevant PortIDs
     * "NODE_ID", List of relevant NodeIDs
     * "HBA_ID", List of relevant HbaIDs
     * "HOST_ID", List of relevant HostIDs
     *
     *
     * @param pPoolId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForPool(String pPoolId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForPool", new Object[]{pPoolId});

        HashMap mResult = new HashMap();
        List mPooIDs = new Vector();
        try { 

			mPooIDs.add(pPoolId);

			mResult.put("POOL_ID", mPooIDs);
			if (pPoolId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			 // get the volume
			 List mSVIDs = getSVIDsFromTResStoragevolumeForPoolIDs(mPooIDs);
			 mResult.put("SVID", mSVIDs);
			 if (mSVIDs.size() == 0) {
				 return mResult;
			 }

			// get the initiator ports
			 List mInitiatorPortIDs = getInitiatorPortIDsFromTResDatapathForVolumeIDs(mSVIDs);
			 mResult.put("INITIATOR_PORT_ID", mInitiatorPortIDs);
			 if (mInitiatorPortIDs.size() == 0) {
				 return mResult;
			 }

			// get the nodes
			List mNodeIDs = getNodeIDsFromTResPortForPortIDs(mInitiatorPortIDs);
			mResult.put("NODE_ID", mNodeIDs);
			if (mNodeIDs.size() == 0) {
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "STORAGE_EXTENT_ID", List of relevant ExtentIDs
     * "VOLUME_ID", List of relevant VolumeIDs
     * "INITIATOR_PORT_ID", List of relevant PortIDs
     * "NODE_ID", List of relevant NodeIDs
     * "HBA_ID", List of relevant HbaIDs
     * "HOST_ID", List of relevant HostIDs
     *
     *
     * @param pStorageExtentId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForExtent(String pStorageExtentId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForExtent", new Object[]{pStorageExtentId});

        HashMap mResult = new HashMap();
        List mStorageExtentIDs = new Vector();
        try { 

			mStorageExtentIDs.add(pStorageExtentId);

			mResult.put("STORAGE_EXTENT_ID", mStorageExtentIDs);
			if (pStorageExtentId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			 // get the volume
			 List mVolumeIDs = getVolumeIDsFromTResVolume2extentForStorageExtentIDs(mStorageExtentIDs);
			 mResult.put("VOLUME_ID", mVolumeIDs);
			 if (mVolumeIDs.size() == 0) {
				 return mResult;
			 }

			// get the initiator ports
			 List mInitiatorPortIDs = getInitiatorPortIDsFromTResDatapathForVolumeIDs(mVolumeIDs);
			 mResult.put("INITIATOR_PORT_ID", mInitiatorPortIDs);
			 if (mInitiatorPortIDs.size() == 0) {
				 return mResult;
			 }

			// get the nodes
			List mNodeIDs = getNodeIDsFromTResPortForPortIDs(mInitiatorPortIDs);
			mResult.put("NODE_ID", mNodeIDs);
			if (mNodeIDs.size() == 0) {
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "VOLUME_ID", List of relevant VolumeIDs
     * "INITIATOR_PORT_ID", List of relevant PortIDs
     * "NODE_ID", List of relevant NodeIDs
     * "HBA_ID", List of relevant HbaIDs
     * "HOST_ID", List of relevant HostIDs
     *
     *
     * @param pVolumeId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForVolume(String pVolumeId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForVolume", new Object[]{pVolumeId});

        HashMap mResult = new HashMap();
        List mVolumeIDs = new Vector();
        try { 

			mVolumeIDs.add(pVolumeId);

			mResult.put("VOLUME_ID", mVolumeIDs);
			if (pVolumeId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			// get the initiator ports
			List mInitiatorPortIDs = getInitiatorPortIDsFromTResDatapathForVolumeIDs(mVolumeIDs);
			mResult.put("INITIATOR_PORT_ID", mInitiatorPortIDs);
			if (mInitiatorPortIDs.size() == 0) {
				return mResult;
			}

			// get the nodes
			List mNodeIDs = getNodeIDsFromTResPortForPortIDs(mInitiatorPortIDs);
			mResult.put("NODE_ID", mNodeIDs);
			if (mNodeIDs.size() == 0) {
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "PHYSICAL_VOLUME_ID", List of relevant PhysicalVolumeIDs
     * "STORAGE_EXTENT_ID", List of relevant StorageExtentIDs
     * "VOLUME_ID", List of relevant VolumeIDs
     * "INITIATOR_PORT_ID", List of relevant PortIDs
     * "NODE_ID", List of relevant NodeIDs
     * "HBA_ID", List of relevant HbaIDs
     * "HOST_ID", List of relevant HostIDs
     *
     *
     * @param pPhysicalVolumeId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForDiskDrive(String pPhysicalVolumeId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForDiskDrive", new Object[]{pPhysicalVolumeId});

        HashMap mResult = new HashMap();
        List mPhysicalVolumeIDs = new Vector();
        try { 

			mPhysicalVolumeIDs.add(pPhysicalVolumeId);

			mResult.put("PHYSICAL_VOLUME_ID", mPhysicalVolumeIDs);
			if (pPhysicalVolumeId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			 // get the virtual storage extents
			 List mStorageExtentIDs = getStorageExtentIDsFromTResPhysicalvolume2extentTableForPhysicalVolumeIDs(mPhysicalVolumeIDs);
			 mResult.put("STORAGE_EXTENT_ID", mStorageExtentIDs);
			 if (mStorageExtentIDs.size() == 0) {
				 return mResult;
			 }

			 // get the volume
			 List mVolumeIDs = getVolumeIDsFromTResVolume2extentForStorageExtentIDs(mStorageExtentIDs);
			 mResult.put("VOLUME_ID", mVolumeIDs);
			 if (mVolumeIDs.size() == 0) {
				 return mResult;
			 }

			// get the initiator ports
			 List mInitiatorPortIDs = getInitiatorPortIDsFromTResDatapathForVolumeIDs(mVolumeIDs);
			 mResult.put("INITIATOR_PORT_ID", mInitiatorPortIDs);
			 if (mInitiatorPortIDs.size() == 0) {
				 return mResult;
			 }

			// get the nodes
			List mNodeIDs = getNodeIDsFromTResPortForPortIDs(mInitiatorPortIDs);
			mResult.put("NODE_ID", mNodeIDs);
			if (mNodeIDs.size() == 0) {
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Gets a HashMap that contains all associated IDs from lowest to highest level. The HashMap will
     * contain:
     *
     * "DISK_GROUP_ID", List of relevant DiskGroupIDs
     * "PHYSICAL_VOLUME_ID", List of relevant PhysicalVolumeIDs
     * "STORAGE_EXTENT_ID", List of relevant StorageExtentIds
     * "VOLUME_ID", List of relevant VolumeIds
     * "INITIATOR_PORT_ID", List of relevant PortIDs
     * "NODE_ID", List of relevant NodeIDs
     * "HBA_ID", List of relevant HbaIDs
     * "HOST_ID", List of relevant HostIDs
     *
     *
     * @param pDiskGroupId
     * @return The associated Ids.
     */
    public static HashMap analyzeAffectedHostsForDiskGroup(String pDiskGroupId) {
        LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "analyzeAffectedHostsForDiskGroup", new Object[]{pDiskGroupId});

        HashMap mResult = new HashMap();
        List mDiskGroupIDs = new Vector();
        try { 

			mDiskGroupIDs.add(pDiskGroupId);

			mResult.put("DISK_GROUP_ID", mDiskGroupIDs);
			if (pDiskGroupId == null) {
				mResult.put("HOST_ID", new Vector());
				return mResult;
			}

			// get the physical volumes
			List mPhysicalVolumeIDs = getPhysicalVolumeIDsFromTResPhysicalvolumeForDiskGroupIDs(mDiskGroupIDs);
			mResult.put("PHYSICAL_VOLUME_ID", mPhysicalVolumeIDs);
			if (mPhysicalVolumeIDs.size() == 0) {
				return mResult;
			}

			// get the virtual storage extents
			List mStorageExtentIDs = getStorageExtentIDsFromTResPhysicalvolume2extentTableForPhysicalVolumeIDs(mPhysicalVolumeIDs);
			mResult.put("STORAGE_EXTENT_ID", mStorageExtentIDs);
			if (mStorageExtentIDs.size() == 0) {
				return mResult;
			}

			// get the volume
			List mVolumeIDs = getVolumeIDsFromTResVolume2extentForStorageExtentIDs(mStorageExtentIDs);
			mResult.put("VOLUME_ID", mVolumeIDs);
			if (mVolumeIDs.size() == 0) {
				return mResult;
			}

			// get the initiator ports
			List mInitiatorPortIDs = getInitiatorPortIDsFromTResDatapathForVolumeIDs(mVolumeIDs);
			mResult.put("INITIATOR_PORT_ID", mInitiatorPortIDs);
			if (mInitiatorPortIDs.size() == 0) {
				return mResult;
			}

			// get the nodes
			List mNodeIDs = getNodeIDsFromTResPortForPortIDs(mInitiatorPortIDs);
			mResult.put("NODE_ID", mNodeIDs);
			if (mNodeIDs.size() == 0) {
				return mResult;
			}

			// get the HBAs
			List mHbaWWNs = getHbaIDsFromTResNode2hbaForNodeIDs(mNodeIDs);
			mResult.put("HBA_ID", mHbaWWNs);
			if (mHbaWWNs.size() == 0) {
				return mResult;
			}

			// get the hosts
			List mHostIDs = getHostIDsFromTResHbaForHbaWWNs(mHbaWWNs);
			mResult.put("HOST_ID", mHostIDs);

        }
        finally { 
        	mLTH.exit(mResult);
        }

        return mResult;
    }



   /**
    * Gets all entries from the given column in corresponding table, whose column values are also
    * in the given pOtherIDs list.
    *
    * @param pTablename The name of the table in which the search is proceeding.
    * @param pSelectColumnName The name of the column in which values are searched.
    * @param pWhereColumnName The name of the column whose values specify the pOtherIDs values.
    * @param pWhereColumnIsString Indicates whether the whereColumn value is a string, in which case
    *        the pOtherIDs values must be enclosed in single quotes in the database query and the
    *        parameter pOtherIDs must be a list of strings.
    * @param pOtherIDs The values to search for in the selected table.
    * @return  The list of values, or an empty list if none matched, or an empty list if an
    *          exception occurred.
    */
    private static List getIDsFromTableForOtherIDs(String pTablename, String pSelectColumnName, String pWhereColumnName, boolean pWhereColumnIsString, List pOtherIDs) {
		LogTraceHelper mLTH = LogTraceHelper.entry("AffectedHostAnalyzer", "getIDsFromTableForOtherIDs", 
						new Object[]{pTablename, pSelectColumnName, pWhereColumnName, new Boolean(pWhereColumnIsString), pOtherIDs});
		DBConnection mConn = null;
		DBResultSet mDBRS = null;
		Vector mResult = new Vector();
		try {
			// The list is written into the SQL as an IN list. An empty pOtherIDs gives "in ()", so
			// callers only pass lists with at least one element.
			String mSimpleQuery = "select "+pSelectColumnName+" from "+pTablename+" where "+pWhereColumnName+" in (";
			for (int bI=0; bI<pOtherIDs.size(); bI++) {
				// Each element must be a String, or the cast throws. The analyze methods pass
				// either the caller's id or values read with getString.
				String bID = (String) pOtherIDs.get(bI);
				if (pWhereColumnIsString) {
					mSimpleQuery+="'";
					// escape quotes inside string literals
					if (bID != null) {
						// Single quotes are doubled so that a value like O'Neil stays within its
						// literal, as 'O''Neil'.
						bID = bID.replace("'", "''");
					}
				}
				else if (bID != null) {
					// Numeric values are normalised, so "007" becomes "7". One non-numeric value
					// aborts the whole lookup with an empty list.
					bID = toNumericLiteral(bID);
					if (bID == null) {
						mLTH.traceError("A non-numeric value was given for a numeric column", null);
						return mResult;
					}
				}
				// A null element is appended as the text null, which matches no row under IN. In a
				// string column it becomes the quoted text 'null'.
				mSimpleQuery+=bID;
				if (pWhereColumnIsString) {
					mSimpleQuery+="'";
				}
				// A comma goes between elements only, never after the last one.
				if (bI<pOtherIDs.size()-1) {
					mSimpleQuery+=",";
				}
			}
			mSimpleQuery+=")";

			mConn = (DBConnection) (DBConnPoolDataSource.getInstance().getPooledConnection());
			mLTH.traceHigh(mSimpleQuery);
			mDBRS = ComplexQuery.sqlQuery(mConn, mSimpleQuery, new Hashtable());

			if (mDBRS == null) {
				 mLTH.traceError( "result set was null", null);
			}
			else {

				while (mDBRS.next()) {
					// Values are read as strings whatever the column type. This keeps the lists in
					// a form the next lookup can take.
					mResult.add(mDBRS.getString(1));
				}

			}
		}
		catch(SQLException pEx) {
			 mLTH.traceError("Failed to get a database connection", pEx);
			 // The catch covers any SQLException from the query and the reads, not only getting a
			 // connection. An empty or partial list is returned.
			 return mResult;
		}
		finally {
			if( mConn != null ){
				try {
					// As with the host query, commit comes before closing the statement and
					// returning the connection to the pool.
					mConn.commit();
					if( mDBRS != null ){
						mDBRS.closeAll(); // frees resources allocated, like statements
					}

					mConn.close(); // returns the connection to the pool
				}
				catch( SQLException pEx ){
					mLTH.traceError("Failed to get a database connection", pEx);
				}
			}
			mLTH.exit(mResult);
		}
		return mResult;
    }


    private static List getHbaIDsFromTResNode2hbaForNodeIDs(List pNodeIDs) {
        // NODE_ID is numeric, so the node ids are checked and written unquoted.
        return getIDsFromTableForOtherIDs(TResNode2hbaTable.getTablename(), "HBA_ID", "NODE_ID", false, pNodeIDs);
    }

    private static List getNodeIDsFromTResPortForSubsystemIDs(List pSubsystemIDs) {
        // The subsystem id is used as given by the caller, so a non-numeric one makes this step
        // return an empty list.
        return getIDsFromTableForOtherIDs(TResPortTable.getTablename(), "NODE_ID", "SUBSYSTEM_ID", false, pSubsystemIDs);
    }

    private static List getHostIDsFromTResHbaForHbaWWNs(List pHbaWWNs) {
        // HBA_ID is numeric, so the HBA ids from the node-to-HBA table are checked and written unquoted.
        return getIDsFromTableForOtherIDs(TResHbaTable.getTablename(), "HOST_ID", "HBA_ID", false, pHbaWWNs);
    }

    private static List getNodeIDsFromTResPortForPortIDs(List pPortIDs) {
        return getIDsFromTableForOtherIDs(TResPortTable.getTablename(), "NODE_ID", "PORT_ID", false, pPortIDs);
    }

    private static List getSVIDsFromTResStoragevolumeForPoolIDs(List pPoolIDs) {
        return getIDsFromTableForOtherIDs(TResStorageVolumeTable.getTablename(), "SVID", "POOL_ID", false, pPoolIDs);
    }

    private static List getInitiatorPortIDsFromTResDatapathForVolumeIDs(List pVolumeIDs) {
        return getIDsFromTableForOtherIDs(TResDataPathTable.getTablename(), "INITIATOR_PORT_ID", "VOLUME_ID", false, pVolumeIDs);
    }

    private static List getVolumeIDsFromTResVolume2extentForStorageExtentIDs(List pExtentIDs) {
        return getIDsFromTableForOtherIDs(TResVolume2extentTable.getTablename(), "VOLUME_ID", "STORAGE_EXTENT_ID", false, pExtentIDs);
    }

    private static List getStorageExtentIDsFromTResPhysicalvolume2extentTableForPhysicalVolumeIDs(List pPhysicalVolumIDs) {
        return getIDsFromTableForOtherIDs(TResPhysicalvolume2extentTable.getTablename(), "STORAGE_EXTENT_ID", "PHYSICAL_VOLUME_ID", false, pPhysicalVolumIDs);
    }

    private static List getPhysicalVolumeIDsFromTResPhysicalvolumeForDiskGroupIDs(List pDiskGroupIDs) {
        return getIDsFromTableForOtherIDs(TResPhysicalVolumeTable.getTablename(), "PHYSICAL_VOLUME_ID", "DISK_GROUP_ID", false, pDiskGroupIDs);
    }



}
