/*
 * Supplies the file-specific parts of a service class: it finds the storage system behind a
 * fileset or filesystem delivery-unit resource, and for the default service class it adds matching
 * filesystems to the inclusion map. A static block reads two SMAC property values at class load
 * and replaces the built-in filesystem prefix and parent filesystem name prefix when they are set.
 * getSubsystem reads one row from either the NAS fileset table or a filesystem to device
 * personality join. addDefaultResources gathers non-excluded storage systems, builds one SQL query
 * through buildFilesystemDetailsForSubsystemSqlString, and filters its rows against the exclusion
 * and inclusion maps.
 */
package com.ibm.tpc.smac.serviceclass;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.impl.SMACManager;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SMACFileServiceClassBase extends SMACServiceClassBase {
	
    /**
     * The inclusion and exclusion maps use this value as the key for filesystem ids. Callers cast
     * it to int before lookups, because the maps are keyed by Integer and a boxed Short key would
     * never match an entry.
     */
    public static final short SMAC_FILESYSTEM_TYPE = 3;
	private static final String SMAC_FILESYSTEM_PREFIX_PROPERTY = "Filesystem.Prefix";
	/**
	 * Used as the name prefix in the default-filesystem query. It is replaced in the static block
	 * when the property has a value.
	 */
	private static String sSmacPredefinedFilesystemsPrefix = "";
	protected static final String SMAC_PARENT_FILESYSTEM_NAME_PROPERTY = "ParentFilesystem.Name";
	/**
	 * Kept as set at class load and exposed only through getSmacCreatedParentFilesystemNamePrefix.
	 */
	private static String sSmacCreatedParentFilesystemNamePrefix = "autotpcsmac";
	
    static {
    	// Runs once when the class loads, so a later property change is not seen until the class
    	// is loaded again. A null property value keeps the default.
    	String prefix;
		if ((prefix = SMACManager.get().getSmacPropertyValue(SMAC_FILESYSTEM_PREFIX_PROPERTY)) != null) {
			sSmacPredefinedFilesystemsPrefix = prefix;
		}
		String parentFilesystem;
        if ((parentFilesystem = SMACManager.get().getSmacPropertyValue(SMAC_PARENT_FILESYSTEM_NAME_PROPERTY)) != null) {
        	sSmacCreatedParentFilesystemNamePrefix = parentFilesystem;
        }
    }  

    /**
     * Constructor
     * @param pServiceClassName
     * @param pServiceClassID
     * @param pServiceClassRecipes
     * @param pDefaultServiceClass
     * @param pServiceClassRestrictions
     * @param pServiceClassTags
     * @param pServiceClassAdvancedProps
     */
    public SMACFileServiceClassBase(String pServiceClassName, int pServiceClassID,
            List<ISMACServiceClassRecipe> pServiceClassRecipes, boolean pDefaultServiceClass,
            Set<Integer> pServiceClassRestrictions, Set<String> pServiceClassTags,
            Properties pServiceClassAdvancedProps) {
        // Fixes the delivery unit type to FILE and the resource type to FILESET. Callers pass only
        // the service-class-specific values.
        super(pServiceClassName, pServiceClassID, pServiceClassRecipes, pDefaultServiceClass, 
              ISMACDeliveryUnit.DUType.FILE, pServiceClassRestrictions, pServiceClassTags,
              pServiceClassAdvancedProps, SMACDUResource.DUResourceType.FILESET);
    }
    
    /**
     * @param pServiceClass
     * @param pServiceClassRecipes
     * @param pServiceClassRestrictions
     * @param pServiceClassTags
     * @param pServiceClassAdvancedProps
     */
	public SMACFileServiceClassBase(ServiceClass pServiceClass, List<ISMACServiceClassRecipe> pServiceClassRecipes, 
	                                Set<Integer> pServiceClassRestrictions, Set<String> pServiceClassTags,
	                                Properties pServiceClassAdvancedProps) {
        // Builds the object from a stored ServiceClass record, again with FILESET as the resource
        // type.
        super(pServiceClass, pServiceClassRecipes, pServiceClassRestrictions, pServiceClassTags,
              pServiceClassAdvancedProps, SMACDUResource.DUResourceType.FILESET);
    }
	
	/**
	 * Maps one delivery-unit resource to the storage system holding it, returned as a
	 * STORAGE_SYSTEM capacity-pool resource. Returns null when no matching row exists. Other
	 * resource types and SQL errors end in a server exception.
	 */
	protected SMACCPResource getSubsystem(SMACDUResource pDUResource) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubsystem", new Object[] {pDUResource});

        DBConnection mDBCon = null;
        NasFileset.NasFilesetCursor mNFSC = null;
        NasFileset mNFS = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        SMACCPResource mSmacCPResource = null;
        
        try {
            // A pooled connection is borrowed here and is always closed in the finally block.
            mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

            if (pDUResource.getResourceType() == SMACDUResource.DUResourceType.FILESET) {
                // The where table pairs the NAS_FILESET_ID column with the resource id, so the
                // cursor returns only that fileset.
                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(NasFileset.getColumnInfo("NAS_FILESET_ID"),
                          pDUResource.getResourceId());
                
                mNFSC = 
                        NasFileset.getCursor(mDBCon, where, null);
                // Only the first row is used. If there is no row, mNFS stays null and so does the
                // result.
                if (mNFSC.next()) {
                    mNFS = mNFSC.getObject();
                }
                mNFSC.close();
                if (mNFS != null) {
                    mSmacCPResource = new SMACCPResource(mNFS.getSubsystemId(), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
                }
            } else if (pDUResource.getResourceType() == SMACDUResource.DUResourceType.FILESYSTEM) {
    	       	// Joins the filesystem to its device personality through COMPUTER_ID. If several
    	       	// personalities share the computer, only the first row's SUBSYSTEM_ID is taken.
    	       	String sql = "SELECT dp.SUBSYSTEM_ID" 
    					+ " FROM " + Filesystem.getTablename() + " AS fs, "
    					+ DevicePersonality.getTablename() + " AS dp"
    					+ " WHERE fs." + "COMPUTER_ID" + " = dp." + "COMPUTER_ID"
    					+ " AND fs." + "FILESYSTEM_ID" + " = ?";
    			mStmt = mDBCon.prepareStatement(sql);
    			mStmt.setInt(1, pDUResource.getResourceId());
                mRes = mStmt.executeQuery();
                if (mRes.next()) {
                    mSmacCPResource = new SMACCPResource(mRes.getInt("SUBSYSTEM_ID"), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
                }
                mRes.close();
                mStmt.close();
            } else {
                // DU resource type other than FILESET or FILESYSTEM is not supported 
                mLTH.traceError("Unable to get subsystem due to wrong resource type", null);
                // Thrown from inside the try, so the finally block still closes the connection.
                throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
            }
        } catch (SQLException e) {
            mLTH.traceError("Unable to query subsystem id for resource id " + pDUResource.getResourceId() + " of resource type " + pDUResource.getResourceType() + ".", e);
            // The SQL failure is wrapped with its message and cause so callers see a server
            // exception.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        } finally {
            // Each close sits in its own try so that one failing close still lets the others run.
            // Close failures are only traced as warnings.
            try {
                if (mNFSC != null) mNFSC.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
            }
            try {
                if (mRes != null) mRes.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
            }
            try {
                if (mStmt != null) mStmt.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
            }
            try {
                if (mDBCon != null) mDBCon.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }

            mLTH.exit(mSmacCPResource);
        }
        
        return mSmacCPResource;	
	}

	/**
	 * Function to build SQL string to retrieve all valid (detectable) filesystems for the given subsystems that fall into the naming scheme
	 * for predefined filesystems for SMAC. Filesystems that fall into the naming scheme, but are assigned to a Filesystem service class
	 * in 'dedicated storage' configuration, are removed from the query.
	 * @param pSubsystemIdList
	 * @return SQL string used to query for filesystems for the given subsystems
	 */
	private String buildFilesystemDetailsForSubsystemSqlString(List<Integer> pSubsystemIdList) {
		// An empty string signals that there is nothing to query; addDefaultResources checks for
		// it before preparing a statement.
		if (pSubsystemIdList == null || pSubsystemIdList.isEmpty()) {
			return "";
		}
		
		String mInClause = "";
		StringBuilder mFilesystemIds = new StringBuilder();
		// Joins the subsystem ids with ", ", for example [12, 40, 7] becomes "12, 40, 7", which
		// fills the IN list of the query.
		for (Integer bFilesystemId : pSubsystemIdList) {
			if (mFilesystemIds.length() > 0) {
				mFilesystemIds.append(", ").append(bFilesystemId.toString());
			} else {
				mFilesystemIds.append(bFilesystemId.toString());
			}
		}
		mInClause = mFilesystemIds.toString();
    	
		// Both sides are lower-cased, so the match ignores case: prefix "SmacFS" gives LIKE
		// 'smacfs%' and matches "SMACFS_01". Single quotes in the prefix are doubled so it stays
		// inside the SQL literal. The filesystem and its subsystem must both have DETECTABLE = 1,
		// and the join runs filesystem, host, device personality, subsystem.
		String sql = "select fs." + "FILESYSTEM_ID" +
		             " from " +  Filesystem.getTablename() + " as fs, " +
		             Host.getTablename() + " as host, " +
		             StorageSubsystem.getTablename() + " as subsys, " +
		             DevicePersonality.getTablename() + " as dp" +
		             " where LOWER(fs." + "NAME" + ") like '" + getSmacPredefinedFilesystemsPrefix().toLowerCase().replace("'", "''") + "%'" +
		             " and fs." + "DETECTABLE" + " = 1" +
		             " and subsys." + "DETECTABLE" + " = 1" +
		             " and fs." +       "COMPUTER_ID" +   " = host."  +       "COMPUTER_ID" +
		             " and host." +     "COMPUTER_ID" +         " = dp."    + "COMPUTER_ID" +
		             " and dp." +       "SUBSYSTEM_ID" + " = subsys." + "SUBSYSTEM_ID" +
	                 " and subsys." +   "SUBSYSTEM_ID" +  " in (" + mInClause + ")";
    		
		// filesystem may not be included if it's assigned to a Filesystem service class in 'dedicated storage' configuration
		sql += " and fs." + "FILESYSTEM_ID" + " NOT IN (" +
                   "select fs2." + "FILESYSTEM_ID" + 
                   " from " + Filesystem.getTablename() + " as fs2, " +
                     NasFileset.getTablename() + " as fset, " +
                     DeliveryUnit.getTablename() + " as du, " +
                     ServiceClass.getTablename() + " as sc" +
                   " where sc." + "STORAGE_ISOLATION" + " = " + ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation.DEDICATED_STORAGE.getId() +
                   " and du." + "SC_ID" + " = sc." + "SC_ID" +
                   " and fset." + "NAS_FILESET_ID" + " = du." + "RESOURCE_ID" +
                   " and fset." + "FILESYSTEM_ID" + " = fs2." + "FILESYSTEM_ID" + ")";
                   
		return sql;
	}
	
    /**
     * Adds default filesystems to pInclusionMap, changing the map in place. It acts only for the
     * default service class and only on STORAGE_SYSTEM entries of pResourceList.
     */
    @Override
    protected void addDefaultResources(Map<Integer, List<Integer>> pInclusionMap, 
                                       Map<Integer, List<Integer>> pExclusionMap,
                                       List<SMACCPResource> pResourceList) {
        LogTraceHelper mLTH = LogTraceHelper.entry(SMACFileServiceClassBase.class, "addDefaultResources", new Object[] {pInclusionMap, pExclusionMap, pResourceList});
        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;

        try {
            // Both maps are required. A null map is rejected before a connection is borrowed.
            if (pExclusionMap == null || pInclusionMap == null) {
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }

        	// The connection is taken before the default-class check, so non-default classes still
        	// borrow one and return it in finally.
        	mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // if default service class, add resources
            // that are not explicitly included or excluded from specified service class
        	if (!cDefaultServiceClass) {
                return;
            }
        	
        	List<Integer> mSubsystemIdList = new ArrayList<Integer>();
    		// Storage systems listed in the exclusion map under this key are left out of the
    		// query. Null entries in that list are skipped.
    		List<Integer> mExclSubsystems = pExclusionMap.get(117);
    		for (SMACCPResource bSMACResource: pResourceList) {
    			if (bSMACResource.getResourceType() == SMACCPResource.CPResourceType.STORAGE_SYSTEM) {
        			// Exclude file storage systems from service class
                    boolean bExcluded = false;
                    if (mExclSubsystems != null) {
                    	for(Integer bExclSubsystem : mExclSubsystems) {
                            if (bExclSubsystem != null && bExclSubsystem.intValue() == bSMACResource.getResourceId()) {
                                bExcluded = true;
                                mLTH.traceInfo("Excluded StorageSystem from default search with autoid " + bSMACResource.getResourceId());
                                break;
                            }
                        }
                    }
                    if (!bExcluded) {
                        mSubsystemIdList.add(new Integer(bSMACResource.getResourceId()));
                    }
    			}
            }
    		// No remaining storage systems means no query is run and nothing is added.
    		if (mSubsystemIdList.isEmpty()) {
   			    return;
            }
    		String bFileSystemDetailsForSubSystemSqlString = buildFilesystemDetailsForSubsystemSqlString(mSubsystemIdList);
    		if (bFileSystemDetailsForSubSystemSqlString != null && !bFileSystemDetailsForSubSystemSqlString.isEmpty()) {
    			// Filesystem exclusions are looked up with the int-cast key so the Integer-keyed
    			// map matches.
    			List<Integer> bExcluFS = pExclusionMap.get((int) SMAC_FILESYSTEM_TYPE);
        		mStmt = mDBCon.prepareStatement(bFileSystemDetailsForSubSystemSqlString);
        		mRes = mStmt.executeQuery();
        		// A row is skipped if its id is in the filesystem exclusion list or already in the
        		// inclusion list for filesystems. For example, with exclusions [55], row 55 is
        		// skipped. With inclusions [55], row 55 is not added again, which keeps duplicates
        		// out.
        		while(mRes.next()) {
        			int bResourceId = mRes.getInt(1);            			
        			// Exclude specified DUResources from service class
    				boolean bExcluded = false;
                    if (bExcluFS != null) {
                    	for(Integer bExclFilesystem : bExcluFS) {
                            if (bExclFilesystem.intValue() == bResourceId) {
                                bExcluded = true;
                                mLTH.traceInfo("Excluded default Filesystem with autoid " + bResourceId);  								
                                break;
                            }
                        }
                    }
                    // Ensure filesystem resources explicitly included into service classes
                    // are not added as default resources
                    if((pInclusionMap.get((int) SMAC_FILESYSTEM_TYPE) != null) && (pInclusionMap.get((int) SMAC_FILESYSTEM_TYPE).contains(bResourceId))) {
                    	bExcluded = true;
                    }
                    if (!bExcluded) { 
                        mLTH.traceInfo("Included default Filesystem with autoid " + bResourceId);  								
                        // Only ids that pass both checks reach addToMap, under the filesystem key.
                        addToMap(pInclusionMap, SMAC_FILESYSTEM_TYPE, bResourceId);
                    }
    			}
        		// Nulling mStmt after closing it stops the finally block from closing it a second
        		// time.
        		mRes.close();
        		mRes = null;
        		mStmt.close();
        		mStmt = null;
    		}
        } catch (SQLException e) {
            mLTH.traceError("Unable to query service class to resource assignments.", e);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        } finally {
            // The finally block closes the statement and the connection, then traces the exit even
            // when an exception is propagating.
            try {
                if (mStmt != null) {
                    mStmt.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close statement properly: " + e.getMessage());
            }
            try {
                if (mDBCon != null) {
                    mDBCon.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            mLTH.exit(null);
        }
    }
    
	/**
	 * Returns the prefix fixed at class load, which is the property value or the empty default.
	 */
	public static String getSmacPredefinedFilesystemsPrefix() {
		return sSmacPredefinedFilesystemsPrefix;
	}

	/**
	 * Returns the parent filesystem name prefix fixed at class load, which is the property value
	 * or "autotpcsmac".
	 */
	public static String getSmacCreatedParentFilesystemNamePrefix() {
		return sSmacCreatedParentFilesystemNamePrefix;
	}

}
