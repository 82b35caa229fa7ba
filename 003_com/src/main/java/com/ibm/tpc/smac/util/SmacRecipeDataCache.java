/*
 * Keeps an in-memory index from cp resources to the storage pool data related to them, loaded by
 * one database query and reused for a short time. getPoolsForCPResource reloads through
 * refreshCache with the caller's connection once the expiry time has passed, then looks the
 * resource up; expireCache forces the next lookup to reload. The map and the expiry time are
 * shared state, guarded by the instance lock in both the lookup and the refresh.
 */
package com.ibm.tpc.smac.util;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.smac.api.SMACCPResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmacRecipeDataCache {

    /**
     * A refresh that finishes at time T keeps its data until T + 5000 milliseconds.
     */
    private static final long MAX_CACHE_MILLISECS = 5000;
    
    /**
     * A pool row related to several resources is the same object in each of their lists; lookups
     * rely on the equals and hashCode of SMACCPResource.
     */
    private final Map<SMACCPResource, List<SmacBlockRecipeStoragePoolDataHelper>> cCPResource2StorPoolHelpers = new HashMap<SMACCPResource, List<SmacBlockRecipeStoragePoolDataHelper>>();

    /**
     * 0 marks the cache as expired, since any current time is greater.
     */
    private Long cDataExpiredTimeMSecs = 0L;

    /**
     * Returns the storage pool data of all storage pools associated with the cp resource.
     * The cache is refreshed first if it has expired.
     * 
     * @param pCpRes the cp resource
     * @param pDBCon the db connection used for a refresh
     * @return iterator over the pool data, empty if there is none
     * @throws SQLException
     */
    public synchronized Iterator<SmacBlockRecipeStoragePoolDataHelper> getPoolsForCPResource( final SMACCPResource pCpRes, final DBConnection pDBCon )
            throws SQLException {
        final long currentTimeMSec = System.currentTimeMillis();
        // Strict comparison: a call at exactly the expiry time still uses the cache, while one a
        // millisecond later reloads.
        if ( currentTimeMSec > cDataExpiredTimeMSecs ) {
            refreshCache(pDBCon);
        }
        
        List<SmacBlockRecipeStoragePoolDataHelper> mReturn = cCPResource2StorPoolHelpers.get(pCpRes);
        
        // The iterator walks the cached list itself; a refresh builds new lists instead of
        // changing old ones, so an iterator kept across a refresh still sees the earlier data.
        return ( mReturn != null ? mReturn : Collections.<SmacBlockRecipeStoragePoolDataHelper>emptyList() ).iterator();

    }

    /**
     * cache all necessary data within a db session
     * 
     * @param pDBCon
     * @throws SQLException 
     */
    private synchronized void refreshCache( final DBConnection pDBCon ) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "refreshCache", null );
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        try {
            cDataExpiredTimeMSecs = 0L; //stays expired if the refresh fails
            // Emptied before the query, so a refresh that fails part way leaves only the rows read
            // so far until the next lookup retries.
            cCPResource2StorPoolHelpers.clear();
            String bStmtSql = SmacBlockRecipeStoragePoolDataHelper.getDbQueryString();
            mStmt = pDBCon.prepareStatement( bStmtSql );
            mRes = mStmt.executeQuery();
            while ( mRes.next() ) {
                SmacBlockRecipeStoragePoolDataHelper poolData = new SmacBlockRecipeStoragePoolDataHelper();
                poolData.init(mRes);
                List<SMACCPResource> resList = poolData.getRelatedSmacCpResources();
                for (SMACCPResource smaccpResource : resList) {
                    List<SmacBlockRecipeStoragePoolDataHelper> poolList = cCPResource2StorPoolHelpers.get(smaccpResource);
                    if ( poolList == null ) {
                        poolList = new ArrayList<SmacBlockRecipeStoragePoolDataHelper>();
                        cCPResource2StorPoolHelpers.put(smaccpResource, poolList);
                    }
                    poolList.add(poolData);
                }
            }
            // Set only after every row was read, so the lifetime starts at the end of the load.
            cDataExpiredTimeMSecs = System.currentTimeMillis() + MAX_CACHE_MILLISECS;
        } finally {
            if ( mRes != null) {
                try {
                    mRes.close();
                } catch ( SQLException e ) {
                    mLTH.traceWarning( "Unable to close result set properly: " + e.getMessage() );
                }
            }
            if ( mStmt != null) {
                try {
                    mStmt.close();
                } catch ( SQLException e ) {
                    mLTH.traceWarning( "Unable to close prepared statement properly: " + e.getMessage() );
                }
            }

            mLTH.exit( null );
        }
    }
    
    /**Expire the cached data.
     * 
     */
    public void expireCache() {
        cDataExpiredTimeMSecs = 0L;
    }
}
