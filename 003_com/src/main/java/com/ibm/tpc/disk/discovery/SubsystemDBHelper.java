package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.TGroup2res;
import com.ibm.tpc.infrastructure.database.tables.TQuotaDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.ibm.tpc.infrastructure.database.tables.TResChunkCllctnTable;
import com.ibm.tpc.infrastructure.database.tables.TResChunkTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportProtocolTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportTableAttributeSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostAttributeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTableAttributeSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTableAttributeSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2redundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResProtocolOptionsTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyAttributeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResShareTable;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolmapAttributeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopy2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientAttributeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientTable;
import com.ibm.tpc.infrastructure.database.tables.TSmacDeliveryUnitTable;
import com.ibm.tpc.infrastructure.database.tables.TSmacObjectDuTable;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskHistTable;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class SubsystemDBHelper {
    private static final int DEL_VOLUMES            = 0;
    private static final int DEL_POOLS              = 1;
    private static final int DEL_PHYVOLS            = 2;
    private static final int DEL_PORTS              = 3;
    private static final int DEL_VDISK_COPIES       = 4;
    private static final int DEL_REDUNDANCIES       = 5;
    private static final int DEL_SONAS_POOLS        = 6;
    private static final int DEL_SONAS_LOGICAL_DISK = 7;
    private static final int DEL_FILESYSTEM         = 8;
    private static final int DEL_EXPORT             = 9;
    private static final int DEL_SONAS_FILE_SET     = 10;
    private static final int DEL_QUOTA              = 11;
    private static final int DEL_SONAS_HOST         = 12;

    /**
     * Whether the storage system is a file server only: a NAS filer without block storage. False
     * when the personality cannot be read.
     */
    public static boolean isFilerOnly(final int pSubsystemID) {
        try (DBConnection mConn = ServiceUtils.getConnectionOrException();
                DBPreparedStatement mStmt = mConn.prepareStatement("SELECT IS_NAS_FILER, IS_BLOCK_STORAGE"
                        + " FROM T_RES_DEVICE_PERSONALITY WHERE SUBSYSTEM_ID = ?")) {
            mStmt.setInt(1, pSubsystemID);
            try (DBResultSet mRS = mStmt.executeQuery()) {
                return mRS.next() && mRS.getShort(1) == 1 && mRS.getShort(2) != 1;
            }
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Delete storage volume records.
     * Uses deadlock save deletion. See
     * {@link #deadlockSafeSubentityDeletion(int[], LogTraceHelper, int)} for details.
     *
     * @param pVolumeAutoIDs  Autoids of volume records to delete
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException if the update statements would throw it and the retry
     *         doesn't help
     */
    public static final boolean deleteStorageVolumes(final int pVolumeAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class,
                "deleteStorageVolumes",
                new Object[] {
                        pVolumeAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pVolumeAutoIDs, mLTH, DEL_VOLUMES);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    public static final boolean deleteVDiskCopies(final int pCopyAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class,
                "deleteVDiskCopies",
                new Object[] {
                        pCopyAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pCopyAutoIDs, mLTH, DEL_VDISK_COPIES);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    public static final boolean deleteRedundancies(final int pRedundancyAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class,
                "deleteRedundancies",
                new Object[] {
                        pRedundancyAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pRedundancyAutoIDs, mLTH, DEL_REDUNDANCIES);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    public static final boolean deleteStoragePools(final int pPoolAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteStoragePools",
                new Object[] {
                        pPoolAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pPoolAutoIDs, mLTH, DEL_POOLS);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    /**
     * Delete sonas pool records.
     * Uses deadlock save deletion. See
     * {@link #deadlockSafeSubentityDeletion(int[], LogTraceHelper, int)} for details.
     *
     * @param pAutoIDs  Autoids of sonas pool records to delete
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException if the update statements would throw it and the retry
     *         doesn't help
     */
    public static final boolean deleteSONASStoragePools(final int pAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteSONASStoragePools",
                new Object[] {
                        pAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pAutoIDs, mLTH, DEL_SONAS_POOLS);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    /**
     * Delete sonas logical disk (nsd) records.
     * Uses deadlock save deletion. See
     * {@link #deadlockSafeSubentityDeletion(int[], LogTraceHelper, int)} for details.
     *
     * @param pAutoIDs Autoids of nsd records to delete
     * @return false if the number of deleted records is not equal to the
     *         number of passed autoids
     * @throws SQLException if the update statements would throw it and the retry
     *         doesn't help
     */
    public static final boolean deleteSONASLogicalDisks(final int pAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteSONASLogicalDisks",
                new Object[] {
                        pAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pAutoIDs, mLTH, DEL_SONAS_LOGICAL_DISK);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    public static final boolean deleteFileSystems(final int pAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteFileSystems",
                new Object[] {
                        pAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pAutoIDs, mLTH, DEL_FILESYSTEM);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    public static final boolean deleteExports(final int pAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteExports",
                new Object[] {
                        pAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pAutoIDs, mLTH, DEL_EXPORT);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    public static final boolean deleteSONASFileSets(final int pAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteSONASFileSets",
                new Object[] {
                        pAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pAutoIDs, mLTH, DEL_SONAS_FILE_SET);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }

    }

    public static final boolean deleteQuotas(final int pAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteSONASFileSets",
                new Object[] {
                        pAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pAutoIDs, mLTH, DEL_QUOTA);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }

    }

    public static final boolean deleteSONASHosts(final int pAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "deleteSONASHosts",
                new Object[] {
                        pAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pAutoIDs, mLTH, DEL_SONAS_HOST);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    /**
     * Delete port records.
     * Uses deadlock save deletion. See
     * {@link #deadlockSafeSubentityDeletion(int[], LogTraceHelper, int)} for details.
     *
     * @param pPortAutoIDs  Autoids of ports to remove
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException if the update statements would throw it and the retry
     *         doesn't help
     */
    public static final boolean deletePorts(final int pPortAutoIDs[]) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class,
                "deletePorts",
                new Object[] {
                        pPortAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pPortAutoIDs, mLTH, DEL_PORTS);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    /**
     * Deletes physical volume records (SpaceControlDataExtent).
     * Uses deadlock save deletion. See
     * {@link #deadlockSafeSubentityDeletion(int[], LogTraceHelper, int)} for details.
     *
     * @param pPhyVolumeAutoIDs  Autoids of physical volumes to remove
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException if the update statements would throw it and the retry
     *         doesn't help
     */
    public static final boolean deletePhysicalVolumes(
            final int pPhyVolumeAutoIDs[])
            throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class,
                "deletePhysicalVolumes",
                new Object[] {
                        pPhyVolumeAutoIDs
                });
        Boolean mResult = new Boolean(false);

        try {
            mResult = SubsystemDBHelper.deadlockSafeSubentityDeletion(
                    pPhyVolumeAutoIDs, mLTH, DEL_PHYVOLS);
            return mResult.booleanValue();
        } finally {
            mLTH.exit(mResult);
        }
    }

    /**
     * handle Deadlock in case a deadlock exception is thrown.
     * The transaction is rolled back, the retry counter is increased and,
     * if another retry is allowed, the thread waits before the next attempt.
     * If the rollback fails, an exception is thrown.
     *
     * @param pConn
     * @param pLTH
     * @param pRetryParms retry state of the running deletion
     * @param pEx  Exception
     * @param pResult  Container for a return message in case of errors
     * @param pExtSubsystemID ID of the subsystem (needed for message)
     * @return true if another retry should be performed
     */
    public static final boolean handleDeadlock(final DBConnection pConn,
            final LogTraceHelper pLTH,
            final RetryDeleteParameters pRetryParms,
            final Exception pEx,
            final TPCResult pResult,
            final String pExtSubsystemID) {
        pLTH.traceInfo("Deadlock ..... rollback!");
        // rollback because a deadlock usually rollbacks a transaction too (as defined)
        // but we don't have any knowledge about this therefore it is done in any case
        try {
            pConn.rollback();
        } catch (SQLException pEx2) {
            pLTH.traceInfo("Exception in rollback  "+ pEx2.getMessage());
            pRetryParms.setToRetry(false);
            // A failed rollback leaves the transaction state unknown, so no retry is made and a
            // server exception carrying the original deadlock message is thrown.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
        }

        // The counter goes up before the limit check, so with a limit of N the method allows N
        // retries after the first attempt and stops on the (N+1)th deadlock.
        pRetryParms.setNumRetries(pRetryParms.getNumRetries() + 1);
        // check number of retries
        if (pRetryParms.getNumRetries() > pRetryParms.getAllowed_Retries()) {
            pRetryParms.setToRetry(false);
            // The message is only set when both a result container and a subsystem ID are given.
            // The internal deletion loop passes null for both.
            if (pResult != null && pExtSubsystemID != null)
                pResult.setTPCMessage("HWN021672E", new String[] {
                                            pExtSubsystemID
                                      });
            return false;
        }

        // must try
        pLTH.traceInfo("Retry " + pRetryParms.getNumRetries()
                + " after deadlock");
        pRetryParms.setToRetry(true);
        // The wait grows with the retry count and is randomised so that competing transactions do
        // not retry in step. For example, a multiplier of 100, a random value of 0.5 and the 3rd
        // retry give 150 ms, and anything below the minimum is raised to the minimum.
        pRetryParms.setMsWaitPeriod((long) (pRetryParms.getMult_Retry_Interval()
                * RetryDeleteParameters.getRandGen().nextDouble() * pRetryParms.getNumRetries()));

        if (pRetryParms.getMsWaitPeriod() < pRetryParms.getMin_Retry_Internal()) {
            // set to minimum retry value
            pRetryParms.setMsWaitPeriod(pRetryParms.getMin_Retry_Internal());
        }
        // sleep here
        try {
            // An interrupt only cuts the wait short. The interrupt is not restored and the retry
            // still goes ahead.
            Thread.sleep(pRetryParms.getMsWaitPeriod());
        } catch (InterruptedException pEx3) {
            pLTH.traceInfo("InterruptedException " + pEx.getMessage());
        }
        return true;
    }

    /**
     * Removes subentity records of the given delete type.
     * The implementation uses deadlock safe deletion. How the deadlock save
     * deletion works:<br>
     * <li>
     * The delete statements are executed within a transaction<br>
     * </li>
     * <li>
     * When a deadlock occurs, the transaction is rolled back and re-run
     * after a few milliseconds
     * </li>
     * Other SQL errors are re-thrown.
     * In an exception case or at the end of this method the connection is
     * reset to the autocommit mode it had when this method was entered.
     *
     * @param pIDs  AutoIDs of the entities to delete
     * @param pLTH  LogTraceHelper of the calling instance
     * @param pType delete type flag
     * @return false if no IDs are given or the number of deleted main records
     *         isn't equal to the number of passed autoids, true otherwise
     * @throws SQLException
     */
    private static final Boolean deadlockSafeSubentityDeletion(
            final int pIDs[],
            final LogTraceHelper pLTH,
            final int pType) throws SQLException {
        Boolean             mResult    = new Boolean(false);
        DBConnection        mConn      = null;
        final String        mINPredicate;
        boolean             prevAutoCommit = false;
        final RetryDeleteParameters    mRetryParms = new RetryDeleteParameters();

        mRetryParms.init(pLTH);
        try {
            // Null or empty input returns false without ever opening a connection, so the finally
            // block has nothing to close.
            if ((pIDs == null) || (pIDs.length == 0)) {
                return mResult;
            }

            // The same text is used in every IN clause of the run, for example ids {3, 7} give
            // "(3,7)" if intArrayToString joins with commas.
            mINPredicate = "("
                            + ParameterHelper.intArrayToString(pIDs)
                            + ")";

            mConn = ServiceUtils.getConnection();

            prevAutoCommit = mConn.getAutoCommit();

            // All deletes of one type must commit or roll back together. The caller's autocommit
            // setting is saved above and put back in the finally block.
            mConn.setAutoCommit(false);

            // Each pass runs the whole chain of deletes for the type and then commits. A deadlock
            // rolls back the full pass, so a retry starts again from the first dependent table and
            // never from a half-deleted state.
            while (mRetryParms.isToRetry()) {
                try {
                    switch (pType) {
                    case DEL_VOLUMES:
                        mResult = new Boolean(performVolDelete(mConn, mINPredicate,
                                    pIDs));
                        break;
                    case DEL_POOLS:
                        mResult = new Boolean(performPoolDelete(mConn,
                                                                    mINPredicate, pIDs));
                        break;
                    case DEL_PHYVOLS:
                        mResult = new Boolean(performPhyVolDelete(mConn,
                                                    mINPredicate, pIDs));
                        break;
                    case DEL_PORTS:
                        mResult = new Boolean(performPortDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_VDISK_COPIES:
                        mResult = new Boolean(performVDiskCopyDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_REDUNDANCIES:
                        mResult = new Boolean(performRedundanciesDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_SONAS_POOLS:
                        mResult = new Boolean(performSONASPoolDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_SONAS_LOGICAL_DISK:
                        mResult = new Boolean(performSONASLogicalDiskDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_FILESYSTEM:
                        mResult = new Boolean(performFileSystemDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_EXPORT:
                        mResult = new Boolean(performExportDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_SONAS_FILE_SET:
                        mResult = new Boolean(performSONASFileSetDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_QUOTA:
                        mResult = new Boolean(performQuotaDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    case DEL_SONAS_HOST:
                        mResult = new Boolean(performSONASHostDelete(mConn,
                                mINPredicate, pIDs));
                        break;
                    }
                    // The commit happens even when the main row count does not match, so a false
                    // result still leaves the deletes in place.
                    mConn.commit();
                    mRetryParms.setToRetry(false);
                } catch (SQLException pEx) {
                    // Only deadlocks are retried. Any other SQLException leaves the loop at once
                    // and skips the commit, and the finally block still restores autocommit and
                    // closes the connection.
                    if (SQLExceptionHelper.isDeadlock(mConn, pEx) == true) {
                        // handleDeadlock stops the retries once the limit is exceeded
                        if (!handleDeadlock(mConn, pLTH, mRetryParms, pEx, null, null)) {
                            throw pEx;
                        }
                        continue;
                    } else {
                        try {
                            mConn.rollback();
                        } catch (SQLException pEx2) {
                            pLTH.traceInfo("Exception in rollback  " + pEx2.getMessage());
                        }
                        throw pEx;
                    }
                }
            }
        } finally {
            try{

                if (mConn != null){
                    mConn.setAutoCommit(prevAutoCommit);
                    mConn.close();
                }

            }catch(RuntimeException mEx){
                pLTH.traceError("Error during commit or close of DBConnection", mEx);
                pLTH.exit(new Boolean(false));
                throw mEx;
            }catch(SQLException mEx){
                pLTH.traceError("Error during commit or close of DBConnection", mEx);
                pLTH.exit(new Boolean(false));
                throw mEx;
            }

        }

        return mResult;
    }

    private static final int execDelete(
            final String pTable,
            final String pColumn,
            final String pINPredicate,
            final DBConnection pConn)
            throws SQLException{
        // pINPredicate is inserted as raw SQL, so it may be an id list or a subselect in
        // parentheses. pColumn may also carry extra conditions that end in the column name, for
        // example "RESOURCE_TYPE = 11 AND RESOURCE_ID".
        String mSQL  = "DELETE FROM "
                        + pTable
                        + " WHERE "
                        + pColumn
                        + " IN "
                        + pINPredicate;
        return ComplexQuery.sqlUpdate(pConn, mSQL, null);
    }
    
    
    
  
    /**
     * Deletes from Alert tables - Definition, Email & Log
     * @param pINPredicate
     * @param resourceType
     * @param pConn
     * @return int
     * @throws SQLException
     */
    private static final int execDeleteAlertTables(
            final String pINPredicate,
            final short resourceType,
            final DBConnection pConn)
            throws SQLException{
        int rc = 0;
    	
        DBResultSet dbr = null;
        
        final String sql  = "SELECT ad.ALERT_ID FROM T_ALERT_DEFINITION ad, T_RES_ATTRIBUTE att"
        	+ " WHERE ad.ALERT_ID = att.ATTRIBUTE_ID AND att.RESOURCE_ID IN "
        	+ pINPredicate
        	+ " AND att.RESOURCE_TYPE = " + resourceType 
        	+ " AND att.ATTRIBUTE_TYPE IN (" 
        	+ 235
        	+ "," + 27 + ")"; 
                
        final Hashtable params = new Hashtable ();
        
        dbr = ComplexQuery.sqlQuery(pConn, sql, params);
        StringBuilder AlertIDs = new StringBuilder();
        while (dbr.next()) {
        	AlertIDs.append(dbr.getInt(1));
        	AlertIDs.append(",");
        }
        // The trailing comma left by the loop is dropped here, so with alert ids 4 and 9 the list
        // reads "4,9" and not "4,9,".
        if ( AlertIDs.length() != 0) {
        	AlertIDs.deleteCharAt(AlertIDs.length()-1);
        	String  mSQL = "DELETE FROM T_ALERT_LOG WHERE RESOURCE_ID IN " + pINPredicate 
                + " AND RESOURCE_TYPE = " + resourceType;
        	rc = rc + ComplexQuery.sqlUpdate(pConn, mSQL, null);
        	mSQL = "DELETE FROM T_RES_ATTRIBUTE WHERE RESOURCE_ID IN " + pINPredicate 
                + " AND RESOURCE_TYPE = " + resourceType
                + " AND ATTRIBUTE_TYPE IN (" 
                + 235 
                + "," + 27 + ")"; 
    		rc = rc + ComplexQuery.sqlUpdate(pConn, mSQL, null);
    		// Email and definition rows are removed only when no T_RES_ATTRIBUTE row refers to
    		// them any more. That is why the attribute rows of these resources must be deleted
    		// first; swapping the order would keep every alert definition.
    		mSQL = "DELETE FROM T_ALERT_EMAIL WHERE ALERT_ID IN ( "
            	+ AlertIDs.toString()
            	+ " ) AND ALERT_ID NOT IN (SELECT ATTRIBUTE_ID FROM T_RES_ATTRIBUTE)";
        	rc = rc + ComplexQuery.sqlUpdate(pConn, mSQL, null);
        	mSQL =	"DELETE FROM T_ALERT_DEFINITION WHERE ALERT_ID IN ( "
				+ AlertIDs.toString() 
				+ " ) AND ALERT_ID NOT IN (SELECT ATTRIBUTE_ID FROM T_RES_ATTRIBUTE)";
        	rc = rc + ComplexQuery.sqlUpdate(pConn, mSQL, null);
        }
        
    	// The return value adds up the row counts of all four deletes. Every shown caller ignores
    	// it.
    	return rc;
    }

    /**
     * Execute delete Pool for the passed autoids.
     * <br>
     * <br> The implementation is aware of db2 specific capabilities.<br>
     * Database table dependencies to consider:<br>
     * <li>
     * T_RES_STOR_EXTENT refers to the row to the deleted in T_RES_STOR_POOL
     * via POOL_ID<br>
     * </li>
     * <li>
     * T_RES_TIERING_INFO refers to the row to the deleted in T_RES_STOR_POOL
     * via ENTITY_ID<br>
     * </li>
     *
     * @param pConn
     * @param pINPredicate "(1, 2, 3, .., n)" contains a sorted numeric id list.
     *     The IDs refer to storage pool record to remove
     * @param pPoolAutoIDs
     * @return false if the number of deleted records is not equal to the
     * number of passed autoids
     * @throws SQLException on update statement execution error
     */
    private static final boolean performPoolDelete(final DBConnection pConn, final String pINPredicate, final int pPoolAutoIDs[])
            throws SQLException {
        // Extent, tiering and group rows that refer to the pools are removed before the pool rows,
        // so no child row is left pointing at a deleted pool.
        execDelete(TResStorageExtentTable.getTablename(), "POOL_ID", pINPredicate, pConn);
        execDelete(TResTieringInfoTable.getTablename(), "ENTITY_ID", pINPredicate, pConn);
        execDelete(TGroup2res.getTablename(), "RESOURCE_ID", pINPredicate, pConn);
        // The result is true only if exactly one pool row was deleted per given id. Ids that are
        // missing, or ids given twice, make it false.
        return (execDelete(TResStoragePoolTable.getTablename(), "POOL_ID", pINPredicate, pConn) == pPoolAutoIDs.length);
    }

    /**
     * Execute delete Pool for the passed autoids.
     * <br>
     *
     * @param pConn
     * @param pINPredicate "(1, 2, 3, .., n)" contains a sorted numeric id list.
     *     The IDs refer to sonas pool record to remove
     * @param pAutoIDs
     * @return false if the number of deleted records is not equal to the
     * number of passed autoids
     * @throws SQLException on update statement execution error
     */
    private static final boolean performSONASPoolDelete(final DBConnection pConn, final String pINPredicate, final int pAutoIDs[])
            throws SQLException {
        return (execDelete(TResVolgroupTable.getTablename(), "VOLGROUP_ID", pINPredicate, pConn) == pAutoIDs.length);
    }

    /**
     * Execute delete of sonas logical disks for the passed autoids.
     * <br>
     *
     * @param pConn
     * @param pINPredicate "(1, 2, 3, .., n)" contains a sorted numeric id list.
     *     The IDs refer to sonas logical disk records to remove
     * @param pAutoIDs
     * @return false if the number of deleted records is not equal to the
     * number of passed autoids
     * @throws SQLException on update statement execution error
     */
    private static final boolean performSONASLogicalDiskDelete(final DBConnection pConn, final String pINPredicate, final int pAutoIDs[])
            throws SQLException {
        execDelete(TResSonasNsdTable.getTablename(), "LOGICAL_DISK_ID", pINPredicate, pConn);
        // The where text ends in the column name so that execDelete can append " IN (...)" to it,
        // which limits the share delete to resource type 11.
        String whereClause = "RESOURCE_TYPE = " + 11 + " AND "
        	+ "RESOURCE_ID"; 
        execDelete(TResShareTable.getTablename(), whereClause, pINPredicate, pConn);
        execDelete(TResLogicalDiskTableAttributeSnapshot.getTablename(), "LOGICAL_DISK_ID", pINPredicate, pConn);
        execDeleteAlertTables(pINPredicate, (short) 11, pConn);
        execDelete(TGroup2res.getTablename(), "RESOURCE_ID", pINPredicate, pConn);
        return (execDelete(TResLogicalDiskTable.getTablename(), "LOGICAL_DISK_ID", pINPredicate, pConn) == pAutoIDs.length);
    }

    private static final boolean performFileSystemDelete(final DBConnection pConn, final String pINPredicate, final int pAutoIDs[])
            throws SQLException {
        String whereClause = "RESOURCE_TYPE = " + 3 + " AND "
    		+ "RESOURCE_ID"; 
        execDelete(TResShareTable.getTablename(), whereClause, pINPredicate, pConn);
        execDelete("T_RES_FILESYSTEM_ATTRIBUTE_SNAPSHOT", "FILESYSTEM_ID", pINPredicate, pConn);
        execDeleteAlertTables(pINPredicate, (short) 3, pConn);
        execDelete(TGroup2res.getTablename(), "RESOURCE_ID", pINPredicate, pConn);
        return (execDelete(TResFilesystemTable.getTablename(), "FILESYSTEM_ID", pINPredicate, pConn) == pAutoIDs.length);
    }

    private static final boolean performExportDelete(final DBConnection pConn, final String pINPredicate, final int pAutoIDs[])
            throws SQLException {
        // This subselect is evaluated inside each delete, so it must run while the export protocol
        // rows still exist. The snapshot and option deletes therefore come before the protocol
        // delete.
        String pINExportProtocolID = "(SELECT " + "EXPORT_PROTOCOL_ID"
        	+ " FROM " + TResExportProtocolTable.getTablename()
        	+ " WHERE " + "EXPORT_ID" + " IN " + pINPredicate + ")";
        execDelete("T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT", "EXPORT_PROTOCOL_ID", pINExportProtocolID, pConn);
        execDeleteAlertTables(pINPredicate, (short) 12, pConn);
        execDelete(TResProtocolOptionsTable.getTablename(), "EXPORT_PROTOCOL_ID", pINExportProtocolID, pConn);
        execDelete(TResExportProtocolTable.getTablename(), "EXPORT_ID", pINPredicate, pConn);
        execDelete(TResExportTableAttributeSnapshot.getTablename(), "EXPORT_ID", pINPredicate, pConn);
        execDeleteAlertTables(pINPredicate, (short) 12, pConn);
        return (execDelete(TResExportTable.getTablename(), "EXPORT_ID", pINPredicate, pConn) == pAutoIDs.length);
    }

    private static final boolean performSONASFileSetDelete(final DBConnection pConn, final String pINPredicate, final int pAutoIDs[])
            throws SQLException {
    	String pINattributeIDs;
		DBResultSet dbr = null;
		String sql;
		
		// Each fileset's quota attribute (type 19) is checked separately. If no other
		// non-filesystem resource shares it, the alerts, quota definition and attribute rows are
		// removed; otherwise only the rows of resource type 207 for that attribute are removed.
		for (int x=0; x<pAutoIDs.length; x++) {
			pINattributeIDs = "(SELECT "
		    	+ "ATTRIBUTE_ID" 
		    	+ " FROM T_RES_ATTRIBUTE"
		    	+ " WHERE " + "RESOURCE_ID" 
		    	+ " = " + pAutoIDs[x]
		    	+ " AND " + "ATTRIBUTE_TYPE" 
		    	+ " = " + 19
		    	+ ")";
			// other resources (besides file systems) still referencing the quota attribute
			sql = "SELECT "
	        	+ "RESOURCE_ID" 
	        	+ " FROM T_RES_ATTRIBUTE"
	        	+ " WHERE " + "ATTRIBUTE_ID"
	        	+ " in (SELECT DISTINCT " + "ATTRIBUTE_ID" 
	        	+ " FROM T_RES_ATTRIBUTE"
	        	+ " WHERE " + "RESOURCE_ID" 
	        	+ " = " + pAutoIDs[x]
	        	+ " AND " + "ATTRIBUTE_TYPE" 
	        	+ " = " + 19
	        	+ " )" 
	        	+ " AND " + "RESOURCE_TYPE" 
	        	+ " != " + 3
	        	+ " AND " + "RESOURCE_ID" 
	        	+ " != " + pAutoIDs[x];
			dbr = ComplexQuery.sqlQuery(pConn, sql, new Hashtable<>());
			if (!dbr.next()) {
				execDeleteAlertTables(pINattributeIDs, (short) 19, pConn);
				execDelete(TQuotaDefinitionTable.getTablename(), "QUOTA_ID", pINattributeIDs, pConn);
				execDelete(TResAttributeTable.getTablename(), "ATTRIBUTE_ID", pINattributeIDs, pConn);
			} else {
				String whereClause = "RESOURCE_TYPE" 
				+ " = " + 207 + " AND "
				+ "RESOURCE_ID = " + pAutoIDs[x] + " AND "
				+ "ATTRIBUTE_ID";
				execDelete(TResAttributeTable.getTablename(), whereClause, pINattributeIDs, pConn);		
			}	
		}
		execDelete(TResNasFilesetTableAttributeSnapshot.getTablename(), "NAS_FILESET_ID", pINPredicate, pConn);
		execDeleteAlertTables(pINPredicate, (short) 207, pConn);
		
        execDelete(TResWcacheClientAttributeSnapshotTable.getTablename(), "WCACHE_SOURCE_ID", pINPredicate, pConn);
        execDelete(TResWcacheClientTable.getTablename(), "WCACHE_SOURCE_ID", pINPredicate, pConn);
        // The delivery units to remove are those tied through objects to the filesets with type
        // 254, or those that refer to the filesets directly with type 207.
        String mInSmacDUForFS = "(select distinct du.DU_ID from "
                + TSmacDeliveryUnitTable.getTablename() + " du "
                + " where ((du." + "DU_ID" + " in (select ob." + "DU_ID" + " from "
                + TSmacObjectDuTable.getTablename() + " ob where ob." + "NAS_FILESET_ID" + " in " + pINPredicate
                + ")"
                + " and du." + "RESOURCE_TYPE"                
                + " = " + 254 + ") or (du." + "RESOURCE_ID"
                + " in " + pINPredicate + " and du." + "RESOURCE_TYPE"
                + " = " + 207 + ")))";  
        execDelete(TSmacDeliveryUnitTable.getTablename(), "DU_ID", mInSmacDUForFS, pConn);
        
        // The fileset rows are deleted last, after every dependent row above.
        return (execDelete(TResNasFilesetTable.getTablename(), "NAS_FILESET_ID", pINPredicate, pConn) == pAutoIDs.length);
    }

    private static final boolean performQuotaDelete(final DBConnection pConn, final String pINPredicate, final int pAutoIDs[])
            throws SQLException {
        
    	// This limits the delete to type 19 rows, so that other attributes that happen to share an
    	// id are kept.
    	String whereClause = "ATTRIBUTE_TYPE" 
    		+ " = " + 19 + " AND "
    		+ "ATTRIBUTE_ID";
    	execDelete(TResAttributeTable.getTablename(), whereClause, pINPredicate, pConn);	
    	execDeleteAlertTables(pINPredicate, (short) 19, pConn);
    	return (execDelete(TQuotaDefinitionTable.getTablename(), "QUOTA_ID", pINPredicate, pConn) == pAutoIDs.length);
    }

    private static final boolean performSONASHostDelete(final DBConnection pConn, final String pINPredicate, final int pAutoIDs[])
            throws SQLException {
        // The host's alerts are cleared for both resource type 205 and resource type 1 before the
        // host rows are removed.
        execDelete(TResDevicePersonalityTable.getTablename(), "COMPUTER_ID", pINPredicate, pConn);
        execDelete(TResHostAttributeSnapshotTable.getTablename(), "COMPUTER_ID", pINPredicate, pConn);
        execDeleteAlertTables(pINPredicate, (short) 205, pConn);
        execDeleteAlertTables(pINPredicate, (short) 1, pConn);
        return (execDelete(TResHostTable.getTablename(), "COMPUTER_ID", pINPredicate, pConn) == pAutoIDs.length);
    }

    /**
     * Removes ports belonging to the deleted subsystem.<br>
     * The implementation is aware of db2 specific capabilities.<br>
     * Database table dependencies to consider:<br>
     * <li>
     * T_RES_DATA_PATH refers the row to delete via TARGET_PORT_ID<br>
     * </li>
     * <li>
     * T_RES_DATA_PATH refers the row to delete via INITIATOR_PORT_ID<br>
     * </li>
     * <li>
     * T_RES_CIMKEY_PORT refers the row to delete via PORT_ID<br>
     * </li>
     * <li>
     * T_RES_PORT2REDUNDANCY refers the row to delete via PORT_ID<br>
     * </li>
     *
     * @param pConn
     * @param pINPredicate "(1, 2, 3, .., n)" contains a sorted numeric id list.
     *     The IDs refer to disk records to remove
     * @param pPortAutoIDs AutoIDs of ports to remove
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException on update statement execution error
     */
    private static final boolean performPortDelete(
            final DBConnection pConn,
            final String pINPredicate,
            final int pPortAutoIDs[])
            throws SQLException {
        // These are the masking infos of every data path that touches one of the ports being
        // deleted.
        String  mInnerSQL = "SELECT "
                            + "MASKING_INFO_ID"
                            + " FROM "
                            + TResDataPathTable.getTablename()
                            + " WHERE "
                            + "TARGET_PORT_ID"
                            + " IN "
                            + pINPredicate
                            + " OR "
                            + "INITIATOR_PORT_ID"
                            + " IN "
                            + pINPredicate;

        // A masking info is deleted only when no data path outside the deleted ports still uses
        // it. This must run before the data path rows go, or the inner select would find nothing.
        String  mSQL = "DELETE FROM "
                        + TResMaskingInfoTable.getTablename()
                        + " M WHERE "
                        + "MASKING_INFO_ID"
                        + " IN ("
                        + mInnerSQL
                        + ")"
                        + " AND NOT EXISTS (SELECT 1 FROM "
                        + TResDataPathTable.getTablename()
                        + " P WHERE M."
                        + "MASKING_INFO_ID"
                        + " = P."
                        + "MASKING_INFO_ID"
                        + " AND P."
                        + "TARGET_PORT_ID"
                        + " NOT IN "
                        + pINPredicate
                        + " AND P."
                        + "INITIATOR_PORT_ID"
                        + " NOT IN "
                        + pINPredicate
                        + ")";

        ComplexQuery.sqlUpdate(pConn, mSQL, null);
        // Paths are matched on target and initiator separately, so a path is removed if either end
        // is one of the ports.
        execDelete(TResDataPathTable.getTablename(), "TARGET_PORT_ID", pINPredicate, pConn);
        execDelete(TResDataPathTable.getTablename(), "INITIATOR_PORT_ID", pINPredicate, pConn);       
        execDelete(TResCimkeyPortTable.getTablename(), "PORT_ID", pINPredicate, pConn);
        execDelete(TResPort2redundancyTable.getTablename(), "PORT_ID", pINPredicate, pConn);
        return (execDelete(TResPortTable.getTablename(), "PORT_ID", pINPredicate, pConn)==pPortAutoIDs.length);
    }

    /**
     * Delete physical volume records (SpaceControlDataExtent).<br>
     * The implementation is aware of db2 specific capabilities.<br>
     * Database table dependencies to consider:<br>
     * <li>
     * the disk statistics tables refer to the row to delete via DISK_ID<br>
     * </li>
     * <li>
     * T_RES_PHYSVOL2EXTENT refers to the row to delete via PHYSICAL_VOLUME_ID<br>
     * </li>
     * <li>
     * T_RES_TIERING_INFO refers the row to delete via ENTITY_ID<br>
     * </li>
     *
     * @param pConn
     * @param pINPredicate "(1, 2, 3, .., n)" contains a sorted numeric id list.
     *     The IDs refer to disk records to remove
     * @param pPhyVolumeAutoIDs AutoIDs of physical volumes to remove
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException on update statement execution error
     */
    private static final boolean performPhyVolDelete(final DBConnection pConn, final String pINPredicate, final int pPhyVolumeAutoIDs[])
            throws SQLException {
        // Statistics, extent mapping and tiering rows are removed before the physical volume rows.
        execDelete(TStatDiskTable.getTablename(), "DISK_ID", pINPredicate, pConn);
        execDelete(TStatDiskHistTable.getTablename(), "DISK_ID", pINPredicate, pConn);
        execDelete(TResPhysicalvolume2extentTable.getTablename(), "PHYSICAL_VOLUME_ID", pINPredicate, pConn);
        execDelete(TResTieringInfoTable.getTablename(), "ENTITY_ID", pINPredicate, pConn);
        return (execDelete(TResPhysicalVolumeTable.getTablename(), "PHYSICAL_VOLUME_ID", pINPredicate, pConn)==pPhyVolumeAutoIDs.length);
    }

    /**
     * Execute delete of volume records for the passed autoids.<br>
     * <br> The implementation is aware of db2 specific capabilities.<br>
     * Database table dependencies to consider:<br>
     *  <li>
     * T_RES_DATA_PATH refers to the row to delete via DEVICE_LUN_ID<br>
     * </li>
     * <li>
     * T_RES_CIMKEY_VOLUME refers to the row to delete via VOLUME_ID<br>
     * </li>
     * <li>
     * T_RES_CHUNK refers to the row to delete via LOGICAL_DISK_ID<br>
     * </li>
     * <li>
     * T_RES_CHUNK_CLLCTN refers to the row to delete via LOGICAL_DISK_ID<br>
     * </li>
     * <li>
     * T_RES_TIERING_INFO refers to the row to pe deleted in T_RES_VOLUME
     * via ENTITY_ID<br>
     * </li>
     * <li>
     * T_RES_VOLUME2EXTENT refers to the row to pe deleted in T_RES_VOLUME
     *  via VOLUME_ID<br>
     * </li>
     *
     *
     * @param pConn
     * @param pINPredicate "(1, 2, 3, .., n)" contains a sorted numeric id list.
     *     The IDs refer to storage volume records to remove
     * @param pVolumeAutoIDs IDs of volumes to remove
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException on update statement execution error
     */
    private static final boolean performVolDelete(
            final DBConnection pConn,
            final String pINPredicate,
            final int pVolumeAutoIDs[])
            throws SQLException {
        // Data paths, chunks, extent maps and cim keys that refer to the volumes are removed
        // first.
        execDelete(TResDataPathTable.getTablename(), "DEVICE_LUN_ID", pINPredicate, pConn);
        execDelete(TResChunkTable.getTablename(), "LOGICAL_DISK_ID", pINPredicate, pConn);
        execDelete(TResChunkCllctnTable.getTablename(), "LOGICAL_DISK_ID", pINPredicate, pConn);
        execDelete(TResVolume2extentTable.getTablename(), "VOLUME_ID", pINPredicate, pConn);
        execDelete(TResCimkeyVolumeTable.getTablename(), "VOLUME_ID", pINPredicate, pConn);

        // The lun mapping tables are keyed by the unique_id of the volume,
        // selected here from the storage volume table.
        String mIn4SvUniqueId=  "(select UNIQUE_ID from "
                                + TResStorageVolumeTable.getTablename()
                                + " where "
                                + "SVID"
                                + " in "
                                + pINPredicate
                                + ")";

        // remove from t_res_view_ssluncmp where svid is the identity of the volume
        execDelete("T_RES_VIEW_SSLUNCMP", "SVID", pINPredicate, pConn);

        // In case a composite has been assigned to a lun the dependent records
        // must be removed too.
        execDelete("T_RES_COMP2LUN", "SV_UNIQUE_ID", mIn4SvUniqueId, pConn);

        // In case of FS filesystem the dependent records must be removed too.
        execDelete("T_RES_FS2LUN", "SV_UNIQUE_ID", mIn4SvUniqueId, pConn);

        //Remove logical volume references
        execDelete("T_RES_LV2LUN", "SV_UNIQUE_ID", mIn4SvUniqueId, pConn);

        // Delivery units are matched on RESOURCE_ID alone, with no resource type filter.
        String mInSmacDUForSV=  "(select DU_ID from "
                + TSmacDeliveryUnitTable.getTablename()
                + " where "
                + "RESOURCE_ID"
                + " in "
                + pINPredicate
                + ")";
        execDelete(TSmacDeliveryUnitTable.getTablename(), "DU_ID", mInSmacDUForSV, pConn);

        execDelete(TResTieringInfoTable.getTablename(), "ENTITY_ID", pINPredicate, pConn);
        execDelete(TResStorageVolmapAttributeSnapshotTable.getTablename(), "SVID", pINPredicate, pConn);
        // The result is true only when one storage volume row was deleted per given id.
        return (execDelete(TResStorageVolumeTable.getTablename(), "SVID", pINPredicate, pConn)==pVolumeAutoIDs.length);
    }

    /**
     * Delete records of disks copies via the autoids.<br>
     * The implementation is aware of db2 specific capabilities.<br>
     * Database table dependencies to consider:<br>
     *  <li>
     * T_RES_VDISKCOPY2EXTENT refers to the row to delete via VDISK_COPY_ID<br>
     * </li>
     * <li>
     * T_RES_TIERING_INFO refers the row to delete via ENTITY_ID<br>
     * </li>
     *
     *
     * @param pConn
     * @param pINPredicate "(1, 2, 3, .., n)" contains a sorted numeric id list.
     *     The IDs refer to disk copy records to remove
     * @param pCopyAutoIDs IDs of the disk copy records to remove
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException on update statement execution error
     */
    private static final boolean performVDiskCopyDelete(final DBConnection pConn, final String pINPredicate, final int pCopyAutoIDs[])
            throws SQLException {
        // Extent and tiering rows are removed before the copy rows.
        execDelete(TResVdiskCopy2extentTable.getTablename(), "VDISK_COPY_ID", pINPredicate, pConn);
        execDelete(TResTieringInfoTable.getTablename(), "ENTITY_ID", pINPredicate, pConn);
        return (execDelete(TResVdiskCopyTable.getTablename(), "VDISK_COPY_ID", pINPredicate, pConn)==pCopyAutoIDs.length);
    }

    /**
     *  Delete redundancies of HA
     * @param pConn
     * @param pINPredicate
     * @param pRedundancyAutoIDs
     * @return false if the number of deleted records isn't equal to the number
     *         of passed autoids
     * @throws SQLException
     */
    private static final boolean performRedundanciesDelete(final DBConnection pConn, final String pINPredicate, final int pRedundancyAutoIDs[])
            throws SQLException {
        // The snapshot rows and the type 206 alert records are removed before the redundancy rows.
        execDelete(TResRedundancyAttributeSnapshotTable.getTablename(), "REDUNDANCY_ID", pINPredicate, pConn);
        execDeleteAlertTables(pINPredicate, (short)206, pConn);
        return (execDelete(TResRedundancyTable.getTablename(), "REDUNDANCY_ID", pINPredicate, pConn)==pRedundancyAutoIDs.length);
    }

    /**
     * Doubles single quotes so the value can be placed inside an SQL string literal.
     */
    private static String escapeSqlLiteral(final String value) {
        // Each single quote becomes two, so O'Neil is written as 'O''Neil' and the value cannot
        // end the literal early.
        return value.replace("'", "''");
    }

    /**
     * Set the user provided device attributes.
     *
     * @param subsystemID
     * @param userProperties
     * @return true, if it could be successfully updated.
     * @throws SQLException
     */
    public static final boolean setUserProvidedAttributes(final String subsystemID,
            final UserProvidedDeviceProperties userProperties)
            throws SQLException {

    	boolean mReturn = false;
        DBConnection mConn = null;
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class,
                "setUserProvidedAttributes",
                new Object[] {
                        subsystemID, userProperties
                });
    	try {
            try{
            mConn = ServiceUtils.getConnection();
    	    StringBuilder mSB = new StringBuilder();        
    	    mSB.append("UPDATE ")
    	                .append(TResStorageSubsystemTable.getTablename())
    	                .append(" SET ");
    	    // A column is set only when its value is not null, so null leaves the stored value as
    	    // it is. If all five values are null the statement has no SET items.
    	    if(userProperties.getUserProvidedName()!=null){
    	        mSB.append("USER_PROVIDED_NAME")
                .append(" = '");
    	        mSB.append(escapeSqlLiteral(userProperties.getUserProvidedName()))
    	        .append("',");
    	    }
            if(userProperties.getUserProvidedLocation()!=null){
                mSB.append("USER_PROVIDED_LOCATION")
                .append(" = '");
                mSB.append(escapeSqlLiteral(userProperties.getUserProvidedLocation()))
                .append("',");
            }
            if(userProperties.getUserProvidedAttribute1()!=null){
                mSB.append("USER_ATTRIB1")
                .append(" = '");
                mSB.append(escapeSqlLiteral(userProperties.getUserProvidedAttribute1()))
                .append("',");
            }
            if(userProperties.getUserProvidedAttribute2()!=null){
                mSB.append("USER_ATTRIB2")
                .append(" = '");
                mSB.append(escapeSqlLiteral(userProperties.getUserProvidedAttribute2()))
                .append("',");
            }
            if(userProperties.getUserProvidedAttribute3()!=null){
                mSB.append("USER_ATTRIB3")
                .append(" = '");
                mSB.append(escapeSqlLiteral(userProperties.getUserProvidedAttribute3()))
                .append("'");
            }
            //if last character is a comma then, remove it
            if(mSB.lastIndexOf(",")==mSB.length()-1){
                mSB.delete(mSB.lastIndexOf(","), mSB.length());
            }
            // the subsystem ID is placed unquoted into the statement, so only numbers are accepted
            if (subsystemID != null && !subsystemID.trim().matches("-?\\d+")) {
                throw new SQLException("Invalid subsystem ID: " + subsystemID);
            }
            mSB.append(" WHERE ")
            .append("SUBSYSTEM_ID");
            mSB.append(" = ")
            .append(subsystemID);
            // true only if exactly one subsystem row was updated. No commit is issued here, so the
            // change depends on the connection's own commit mode.
            mReturn = (ComplexQuery.sqlUpdate(mConn, mSB.toString(), null) ==1);
            
            } catch (SQLException mEx) {
                mLTH.traceError("Error during the update statement", mEx);
                mLTH.exit(new Boolean(false));
                throw mEx;
    		}
    	}finally{
    		try{

                if (mConn != null){
                    mConn.close();
                }

            }catch(RuntimeException mEx){
                mLTH.traceError("Error during commit or close of DBConnection", mEx);
    			mLTH.exit(new Boolean(false));
    			throw mEx;
            }
    	}
    	
    	return mReturn;
    }

    /**
     * @param poolID 
     * @param userProperties UserProvidedDeviceProperties
     * @return boolean true or false
     * @throws SQLException, NumberFormatException
     */
    public static final boolean setUserProvidedPoolAttributes(final String poolID,
            final UserProvidedDeviceProperties userProperties)
            throws SQLException,NumberFormatException {
        // Unlike the subsystem update, all three attributes are always written, so a null value
        // clears the column.
        final String SQL_UPDATE = "UPDATE " + TResStoragePoolTable.getTablename()
            + " SET " + "USER_ATTRIB1" + " = ? ,"
            + "USER_ATTRIB2" + " = ? ,"
            + "USER_ATTRIB3" + " = ? "
            + " where " + "POOL_ID" + " = ? ";
        boolean mReturn = false;
        DBConnection mConn = null;
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "setUserProvidedPoolAttributes",
                new Object[] {
                        poolID, userProperties
                });
        mConn = ServiceUtils.getConnection();
        DBPreparedStatement pstmt = null;
        try {
            pstmt = mConn.prepareStatement(SQL_UPDATE);
            pstmt.setString(1, userProperties
                    .getUserProvidedAttribute1());
            pstmt.setString(2, userProperties
                    .getUserProvidedAttribute2());
            pstmt.setString(3, userProperties
                    .getUserProvidedAttribute3());
            // A pool id that is not numeric throws NumberFormatException, which is not caught by
            // the SQLException handler, but the finally block still closes the connection.
            pstmt.setInt(4, Integer.parseInt(poolID));
            if (pstmt.executeUpdate() > 0){
                mReturn = true;
            }
            // This is an explicit commit. The result is true if one or more rows were updated.
            mConn.commit();
        } catch (SQLException mEx) {
            mLTH.traceError("Error during the update statement", mEx);
            mLTH.exit(new Boolean(false));
            throw mEx;
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }
            try {
                if (mConn != null) {
                    mConn.close();
                }
            } catch (RuntimeException mEx) {
                mLTH.traceError("Error during commit or close of DBConnection", mEx);
                mLTH.exit(new Boolean(false));
                throw mEx;
            }
        }
        return mReturn;
    }

    /**
     * @param nsdID 
     * @param userProperties UserProvidedDeviceProperties
     * @return boolean true or false
     * @throws SQLException, NumberFormatException
     */
    public static final boolean setUserProvidedNSDAttributes(final String nsdID,
            final UserProvidedDeviceProperties userProperties)
            throws SQLException,NumberFormatException {
        // All three attributes are always written, so a null value clears the column.
        final String SQL_UPDATE = "UPDATE " + TResSonasNsdTable.getTablename()
            + " SET " + "USER_ATTRIB1" + " = ? ,"
            + "USER_ATTRIB2" + " = ? ,"
            + "USER_ATTRIB3" + " = ? "
            + " where " + "LOGICAL_DISK_ID" + " = ? ";
        boolean mReturn = false;
        DBConnection mConn = null;
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "setUserProvidedNSDAttributes",
                new Object[] {
                        nsdID, userProperties
                });
        mConn = ServiceUtils.getConnection();
        DBPreparedStatement pstmt = null;
        try {
            pstmt = mConn.prepareStatement(SQL_UPDATE);
            pstmt.setString(1, userProperties
                    .getUserProvidedAttribute1());
            pstmt.setString(2, userProperties
                    .getUserProvidedAttribute2());
            pstmt.setString(3, userProperties
                    .getUserProvidedAttribute3());
            // A non-numeric nsd id throws NumberFormatException before any update is run.
            pstmt.setInt(4, Integer.parseInt(nsdID));
            if (pstmt.executeUpdate() > 0){
                mReturn = true;
            }
            mConn.commit();
        } catch (SQLException mEx) {
            mLTH.traceError("Error during the update statement", mEx);
            mLTH.exit(new Boolean(false));
            throw mEx;
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }
            try {
                if (mConn != null) {
                    mConn.close();
                }
            } catch (RuntimeException mEx) {
                mLTH.traceError("Error during commit or close of DBConnection", mEx);
                mLTH.exit(new Boolean(false));
                throw mEx;
            }
        }
        return mReturn;
    }
    
    
    /**
     * @param filesystemID
     * @param userProperties UserProvidedDeviceProperties
     * @return boolean true or false
     * @throws SQLException, NumberFormatException
     */
    public static final boolean setUserProvidedNASFileSystemAttributes(final String filesystemID,
            final UserProvidedDeviceProperties userProperties)
            throws SQLException,NumberFormatException {

    	// All three attributes are always written, so a null value clears the column.
    	final String SQL_UPDATE = "UPDATE " + TResFilesystemTable.getTablename()
            + " SET " + "USER_ATTRIB1" + " = ? ,"
            + "USER_ATTRIB2" + " = ? ,"
            + "USER_ATTRIB3" + " = ? "
            + " where " + "FILESYSTEM_ID" + " = ? ";
        boolean mReturn = false;
        DBConnection mConn = null;
        final LogTraceHelper mLTH = LogTraceHelper.entry(
                SubsystemDBHelper.class, "setUserProvidedNASFileSystemAttributes",
                new Object[] {
                        filesystemID, userProperties
                });
        mConn = ServiceUtils.getConnection();
        DBPreparedStatement pstmt = null;
        try {
            pstmt = mConn.prepareStatement(SQL_UPDATE);
            pstmt.setString(1, userProperties
                    .getUserProvidedAttribute1());
            pstmt.setString(2, userProperties
                    .getUserProvidedAttribute2());
            pstmt.setString(3, userProperties
                    .getUserProvidedAttribute3());
            // A non-numeric filesystem id throws NumberFormatException before any update is run.
            pstmt.setInt(4, Integer.parseInt(filesystemID));
            if (pstmt.executeUpdate() > 0){
                mReturn = true;
            }
            mConn.commit();
        } catch (SQLException mEx) {
            mLTH.traceError("Error during the update statement", mEx);
            mLTH.exit(new Boolean(false));
            throw mEx;
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }
            try {
                if (mConn != null) {
                    mConn.close();
                }
            } catch (RuntimeException mEx) {
                mLTH.traceError("Error during commit or close of DBConnection", mEx);
                mLTH.exit(new Boolean(false));
                throw mEx;
            }
        }
        return mReturn;
    }
}
