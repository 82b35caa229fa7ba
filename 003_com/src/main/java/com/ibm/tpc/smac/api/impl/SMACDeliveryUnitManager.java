/*
 * Serves delivery unit (DU) requests. The nested SQLUtil class reads and writes DU, DU snapshot,
 * service class, recipe and subsystem rows, and most of its methods take a pooled connection per
 * call and release it in finally. The outer class checks each request against the stored DU's
 * completion status, then passes type-specific work to the SMACDeliveryUnitHndlr chosen by DU
 * type. Plan methods read a provisioning plan through the schedule helper and planner service,
 * fold schedule and job results into overall and per-resource statuses, and execute, reject or
 * clean up plans. Construction starts the snapshot monitor and marks DUs left PROCESSING as ERROR,
 * and handleServiceShutdown stops it.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.db2.jcc.am.SqlIntegrityConstraintViolationException;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnitSnapshot;
import com.ibm.tpc.infrastructure.database.objects.ObjectDu;
import com.ibm.tpc.infrastructure.database.objects.Recipe;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAdvancedProperties;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.planner.api.IPlannerService;
import com.ibm.tpc.planner.api.PlanStatus;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.server.guireq.jobmanagement.Job;
import com.ibm.tpc.server.guireq.jobmanagement.Schedule;
import com.ibm.tpc.smac.SMACCapacityPoolBase;
import com.ibm.tpc.smac.SMACCapacityPoolFactory;
import com.ibm.tpc.smac.SMACDeliveryUnitHndlr;
import com.ibm.tpc.smac.SMACServiceClassManager;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACCapacityPool;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACDeliveryUnitService;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;
import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.ibm.tpc.smac.serviceclass.SMACServiceClassBase;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.FormatUtils;
import com.ibm.tpc.smac.util.ProvisioningDBHelper;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacScheduleHelper;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.TPlanInputs;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.PooledConnection;

/**
 * {@link SMACDeliveryUnitManager} is the synchronous service layer and the place
 * for the entry point for TPC external API methods to provide access to Delivery Unit Resources.
 */
public class SMACDeliveryUnitManager extends SMACOperations implements
        ISMACDeliveryUnitService {

    /**
     * Planner service instance.
     */
    private static IPlannerService sPlannerService = null;
    
    /**
     * The singleton instance of the SMAC Snapshot Monitor.
     */
    private SMACSnapshotMonitor snapshotMonitor = SMACSnapshotMonitor.getInstance();

    /**
     * The SQL Utility Class for DU management.
     */
    public static class SQLUtil {
        
        /**
         * Shared SELECT prefix for the two hand-built IN-list queries, which read their rows
         * through copyToDBBean rather than the generated cursor. The column list must stay in step
         * with the getters in copyToDBBean, because that method reads every column by name. The
         * trailing space lets callers append " WHERE ..." directly.
         */
        private static final String SELECT_DELIVERY_UNIT_SQL = "SELECT "
                + "DU_ID,"
                + "NAME,"
                + "RESOURCE_TYPE,"
                + "RESOURCE_ID,"
                + "DESCRIPTION,"
                + "CAPACITY,"
                + "CP_ID,"
                + "SC_ID,"
                + "SI_NAME,"
                + "COMPLETION_STATUS,"
                + "PERCENTAGE_COMPLETE,"
                + "ERROR_MESSAGE,"
                + "TYPE,"
                + "SCHEDULE_ID,"
                + "USER_TICKET,"
                + "OWNER,"
                + "COMPLIANT,"
                + "EXPORT_ID"
                + " FROM " + DeliveryUnit.getTablename() + " ";

        /**
         * Copies the result from the result set and build a DBBean Delivery Unit object.
         * 
         * @param result the result set.
         * @return the delivery unit db object.
         */
        private static DeliveryUnit copyToDBBean(DBResultSet result) throws SQLException {

            // Reads only the row the result set currently points at, so the caller must have moved
            // it with next() first. Each column is fetched by name, so a column dropped from
            // SELECT_DELIVERY_UNIT_SQL would surface as an SQLException from the matching getter
            // rather than as a silently missing field.
            DeliveryUnit mDU = new DeliveryUnit();

            mDU.setDuId(result.getInt("DU_ID"));
            mDU.setName(result.getString("NAME"));
            mDU.setResourceType(result.getShort("RESOURCE_TYPE"));
            mDU.setResourceId(result.getInt("RESOURCE_ID"));
            mDU.setDescription(result.getString("DESCRIPTION"));
            mDU.setCapacity(result.getLong("CAPACITY"));
            mDU.setCpId(result.getInt("CP_ID"));
            mDU.setScId(result.getInt("SC_ID"));
            mDU.setSiName(result.getString("SI_NAME"));
            mDU.setCompletionStatus(result.getShort("COMPLETION_STATUS"));
            mDU.setPercentageComplete(result.getShort("PERCENTAGE_COMPLETE"));
            mDU.setErrorMessage(result.getString("ERROR_MESSAGE"));
            mDU.setType(result.getShort("TYPE"));
            mDU.setScheduleId(result.getInt("SCHEDULE_ID"));
            mDU.setUserTicket(result.getString("USER_TICKET"));
            mDU.setOwner(result.getString("OWNER"));
            mDU.setCompliant(result.getShort("COMPLIANT"));
            mDU.setExportId(result.getInt("EXPORT_ID"));


            return mDU;
        }

        /**
         * Utility class, not to be instantiated.
         */
        private SQLUtil() {
            // The private constructor already blocks outside callers; throwing here also stops
            // instantiation from inside the class or through reflection.
            throw new AssertionError();
        }

        /**
         * Perform a SQL query to get back all delivery units that match the given
         * where clause.
         * 
         * @param mLTH the log tracker.
         * @param where The conditions the record must meet.
         * @return list of the request records.
         */
        protected static List<DeliveryUnit> getDeliveryUnitsByWhereClause(
                LogTraceHelper mLTH,
                Hashtable<ColumnInfo, Object> where) {

            // Generic lookup behind the monitoring queries. Each key of the where map is a column
            // and its value is the required match, and the generated cursor builds the query from
            // them. It returns an empty list when nothing matches. It never calls entry on the
            // trace helper; it only calls exit in its finally, so the caller's entry is closed
            // here.
            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            List<DeliveryUnit> mDeliveryUnitList = new ArrayList<DeliveryUnit>();

            try {
                // The pooled connection is cast to DBConnection because the generated cursor
                // factories take that type rather than a plain JDBC connection.
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                while (duc.next()) {
                    DeliveryUnit mDU = duc.getObject();
                    mDeliveryUnitList.add(mDU);
                }
                // The cursor is closed here before returning and again in finally. The finally
                // close is the one that releases it when next() or getObject() throws partway
                // through the loop.
                duc.close();
                return mDeliveryUnitList;

            } catch (SQLException e) {
                // Query failures are traced and then rethrown. The method declares no checked
                // exceptions, so the TPCServerException built by getTPCServerException must be
                // unchecked, and callers receive it without a throws clause.
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                // Close failures are only traced as warnings, so they never replace the returned
                // list or the exception already in flight.
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Perform a SQL query to get back all delivery unit snapshots that match the given
         * where clause.
         * 
         * @param mLTH the log tracker.
         * @param where The conditions the record must meet.
         * @return list of the request records.
         */
        protected static List<DeliveryUnitSnapshot> getSnapshotsByWhereClause(
                LogTraceHelper mLTH,
                Hashtable<ColumnInfo, Object> where) {

            // Same pattern as getDeliveryUnitsByWhereClause, applied to the snapshot table. This
            // helper also only calls exit on the caller's trace helper in its finally.
            DBConnection mDBCon = null;
            DeliveryUnitSnapshot.DeliveryUnitSnapshotCursor duc = null;
            List<DeliveryUnitSnapshot> mSnapshotList = new ArrayList<DeliveryUnitSnapshot>();

            try {
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                // The third argument is null, so no ordering is requested and rows come back in
                // whatever order the cursor yields.
                duc = DeliveryUnitSnapshot.getCursor(mDBCon, where, null);

                while (duc.next()) {
                    DeliveryUnitSnapshot mDU = duc.getObject();
                    mSnapshotList.add(mDU);
                }
                duc.close();
                return mSnapshotList;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit snapshot properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Return the delivery unit record when matching the DU Name and the service instance
         * name.
         * 
         * @param pDUName DU Name to search.
         * @param pSIName SI Name to search.
         * @return the delivery unit record.
         */
        public static DeliveryUnit getDeliveryUnitDBbyNameAndSIName(String pDUName,
                                                                    String pSIName) {

            // The DU name together with the service instance name is the lookup
            // assertCommonDUParams uses to reject duplicates, so a name may repeat under a
            // different service instance. Returns null when no row matches.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitDBbyNameAndSIName", new Object[] {pDUName, pSIName});

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            DeliveryUnit mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                // Both the name and the service instance name go into the same where map, and
                // together they form the filter the cursor applies.
                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("NAME"), pDUName);
                where.put(DeliveryUnit.getColumnInfo("SI_NAME"), pSIName);

                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                // Uses if rather than while, so at most the first matching row is read and any
                // further rows are ignored.
                if (duc.next()) {
                    mDU = duc.getObject();
                }
                duc.close();
                return mDU;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }
        
        /**
         * Return the completed block delivery units to be monitored.
         * 
         * @return the delivery unit records.
         */
        public static List<DeliveryUnit> getDeliveryUnitsForMonitoring() {

            // Selects DUs whose status is COMPLETE and whose type is BLOCK. The trace entry opened
            // here is closed by getDeliveryUnitsByWhereClause, which calls exit in its finally.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getSnapshotsForMonitoring", new Object[0]);

            // Two where entries, status and type, restrict the result to finished block DUs. The
            // enum getId() values are stored as the column values.
            Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
            where.put(DeliveryUnit.getColumnInfo("COMPLETION_STATUS"),
                    ISMACDeliveryUnit.DUCompletionStatus.COMPLETE.getId());
            where.put(DeliveryUnit.getColumnInfo("TYPE"), ISMACDeliveryUnit.DUType.BLOCK.getId());

            return getDeliveryUnitsByWhereClause(mLTH, where);
        }

        /**
         * Return the storage volume delivery unit snapshots to be monitored.
         * 
         * @return the delivery unit snapshot records.
         */
        public static List<DeliveryUnitSnapshot> getSnapshotsForMonitoring() {

            // Selects only snapshots whose resource type is storage volume. The trace opened here
            // is closed inside getSnapshotsByWhereClause.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getSnapshotsToMonitoring", new Object[0]);

            // The type id is cast to short, the same width the code uses for RESOURCE_TYPE
            // elsewhere (getShort in copyToDBBean and the short cast when writing it).
            Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
            where.put(DeliveryUnitSnapshot.getColumnInfo("RESOURCE_TYPE"),
                    (short) SMACDUResource.DUResourceType.STORAGE_VOLUME.getTypeId());

            return getSnapshotsByWhereClause(mLTH, where);
        }

        /**
         * Return the delivery unit record when matching the given DU ID's.
         * 
         * @param pDeliveryUnitIdList list of the DU IDs to query.
         * @return list of the Delivery Unit records.
         */
        public static List<DeliveryUnit> getDeliveryUnitsDBbyIds(List<Integer> pDeliveryUnitIdList) {

            // Fetches several DUs in one statement by writing their ids straight into an IN
            // clause, then maps each row with copyToDBBean. The whole list is passed to the trace
            // exit.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitsDBbyIds", new Object[] {pDeliveryUnitIdList});

            DBConnection mDBCon = null;
            DBPreparedStatement mStmt = null;
            DBResultSet mResult = null;

            List<DeliveryUnit> mDeliveryUnitList = new ArrayList<DeliveryUnit>();

            // ID_LIST is a text placeholder, not a bind parameter; it is swapped for the
            // comma-separated ids just before the statement is prepared.
            String mQuery = SELECT_DELIVERY_UNIT_SQL + " WHERE "
                    + "DU_ID"
                    + " IN (ID_LIST) ";

            // Builds the id text with a trailing comma after every id. For example, ids [4, 9, 15]
            // give "4,9,15,", and the substring below drops the last comma, giving "DU_ID IN
            // (4,9,15)". The ids are ints, so the text holds only digits, minus signs and commas.
            StringBuffer inClause = new StringBuffer();
            for (int duId : pDeliveryUnitIdList) {
                inClause.append(duId + ",");
            }

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                // The placeholder is replaced before prepareStatement, so the prepared statement
                // has no parameters to set before executeQuery.
                mStmt = mDBCon.prepareStatement(mQuery.replace("ID_LIST",
                        inClause.substring(0, inClause.length() - 1)));

                mResult = mStmt.executeQuery();
                // Rows come from a plain result set here, so copyToDBBean does the mapping that
                // the generated cursor's getObject does elsewhere.
                while (mResult.next()) {
                    mDeliveryUnitList.add(copyToDBBean(mResult));
                }

                return mDeliveryUnitList;
            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                // Resources are closed in reverse order of opening: result set, then statement,
                // then connection. Each close has its own try, so one failure does not skip the
                // others.
                try {
                    if (mResult != null) {
                        mResult.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close result set properly: "
                            + e.getMessage());
                }
                try {
                    if (mStmt != null) {
                        mStmt.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                mLTH.exit(mDeliveryUnitList);
            }
        }

        /**
         * Return delivery unit record when matching the given DU.
         * 
         * @param pDeliveryUnitId The delivery unit id used for search.
         * @return The delivery unit record.
         */
        public static DeliveryUnit getDeliveryUnitDBbyId(int pDeliveryUnitId) {

            // Returns null when no DU has the id. modifyDeliveryUnit, deleteDeliveryUnit and
            // getDeliveryUnitAttributes each turn that null into an HWN020003E
            // InvalidParameterException.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitDBbyId", new Object[] {pDeliveryUnitId});

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            DeliveryUnit mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                // DU_ID is the only filter, so the query matches at most one row for the id.
                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("DU_ID"), pDeliveryUnitId);

                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                if (duc.next()) {
                    mDU = duc.getObject();
                }
                duc.close();

                return mDU;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Return the delivery unit record list matching a given schedule ID.
         * 
         * @param pScheduleId The schedule id.
         * @return delivery unit list.
         */
        public static List<DeliveryUnit> getDeliveryUnitDBListbyScheduleId(int pScheduleId) {

            // Lists every DU that shares a schedule (plan) ID, and the trace exit records only the
            // count. cleanupPlan and rejectPlan use it to walk all DUs of a plan. Its query is the
            // same as getDeliveryUnitsDBbyScheduleId's; only the trace output differs.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitDBbyScheduleId", new Object[] {pScheduleId});

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            List<DeliveryUnit> mDUList = new ArrayList<DeliveryUnit>();

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("SCHEDULE_ID"), pScheduleId);

                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                // All matching rows are collected, since one schedule can own several planned DUs.
                while (duc.next()) {
                    mDUList.add(duc.getObject());
                }
                duc.close();

                return mDUList;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(mDUList.size());
            }
        }

        /**
         * Return the delivery unit records matching a given schedule ID.
         * 
         * @param pScheduleId The schedule id.
         * @return delivery unit records.
         */
        public static List<DeliveryUnit> getDeliveryUnitsDBbyScheduleId(int pScheduleId) {

            // Same SCHEDULE_ID lookup as getDeliveryUnitDBListbyScheduleId.
            // updateDeliveryUnitWithCompletionStatusInfo uses it to push one status change to
            // every DU of a plan.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitsDBbyScheduleId", new Object[] {pScheduleId});

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            List<DeliveryUnit> duList = new ArrayList<DeliveryUnit>();

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("SCHEDULE_ID"), pScheduleId);

                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                while (duc.next()) {
                    duList.add(duc.getObject());
                }
                duc.close();

                return duList;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Return delivery unit record when matching the given service class ID.
         * 
         * @param pServiceClassId The service class id used for search.
         * @return list of the delivery unit record(s).
         */
        public static List<DeliveryUnit> getDeliveryUnitsDBbyServiceClass(int pServiceClassId) {

            // Returns all DUs created under the given service class, or an empty list when there
            // are none.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitsDBbyServiceClass", new Object[] {pServiceClassId});

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            List<DeliveryUnit> duList = new ArrayList<DeliveryUnit>();

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("SC_ID"), pServiceClassId);

                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                while (duc.next()) {
                    duList.add(duc.getObject());
                }
                duc.close();

                return duList;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Return delivery unit record when matching the given resource ID.
         * 
         * @param pResourceId The resource id used for search.
         * @return The delivery unit record.
         */
        @Deprecated
        public static DeliveryUnit getDeliveryUnitDBbyResourceId(int pResourceId) {

            // Matches on RESOURCE_ID alone, ignoring the resource type, and returns only the first
            // hit. getDeliveryUnitsDBbyResourceIdsandType filters on both columns.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitDBbyResourceId", new Object[] {pResourceId});

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            DeliveryUnit mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("RESOURCE_ID"), pResourceId);

                // As with the other single-row lookups, only the first cursor row is kept.
                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                if (duc.next()) {
                    mDU = duc.getObject();
                }
                duc.close();

                return mDU;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Return list of delivery units that match a given type and resource list.
         * 
         * @param pResourceType the type of resource to match.
         * @param pResourceIds the list of resource IDs to match.
         * @return list of delivery units that matched.
         */
        public static List<DeliveryUnit> getDeliveryUnitsDBbyResourceIdsandType(SMACDUResource.DUResourceType pResourceType,
                                                                                List<Integer> pResourceIds) {

            // Returns the DUs backed by any of the given resources of one type, built as a single
            // IN-list query and mapped with copyToDBBean.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitDBbyResourceId", new Object[] {pResourceType, pResourceIds});

            DBConnection mDBCon = null;
            DBPreparedStatement mStmt = null;
            DBResultSet mResult = null;
            List<DeliveryUnit> mDeliveryUnitList = new ArrayList<DeliveryUnit>();

            // The type id is written into the SQL as a number, and RES_ID_LIST is filled in below.
            // For a type T and resources [100, 101] the WHERE part reads "RESOURCE_TYPE = T and
            // RESOURCE_ID IN (100,101)".
            String mQuery = SELECT_DELIVERY_UNIT_SQL + " WHERE "
                    + "RESOURCE_TYPE"
                    + " = " + pResourceType.getTypeId() + " and "
                    + "RESOURCE_ID"
                    + " IN (RES_ID_LIST)";
            // Same trailing-comma technique as getDeliveryUnitsDBbyIds: "100,101," is cut to
            // "100,101" by the substring in prepareStatement.
            StringBuffer inClause = new StringBuffer();
            for (int resId : pResourceIds) {
                inClause.append(resId + ",");
            }

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                mStmt = mDBCon.prepareStatement(mQuery.replace("RES_ID_LIST",
                        inClause.substring(0, inClause.length() - 1)));

                mResult = mStmt.executeQuery();
                while (mResult.next()) {
                    mDeliveryUnitList.add(copyToDBBean(mResult));
                }

                return mDeliveryUnitList;
            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mResult != null) {
                        mResult.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close result set properly: "
                            + e.getMessage());
                }
                try {
                    if (mStmt != null) {
                        mStmt.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                mLTH.exit(mDeliveryUnitList);
            }
        }

        /**
         * Return delivery unit records that have no compliance status set.
         * 
         * @return list of delivery unit records.
         */
        public static List<DeliveryUnit> getDeliveryUnitsDBWithNoComplianceStatus() {

            // Finds DUs whose compliance has not been recorded yet, so that a separate pass can
            // fill in the status.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitsDBWithNoComplianceStatus", new Object[0]);

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            List<DeliveryUnit> duList = new ArrayList<DeliveryUnit>();

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                // Puts a Null marker object rather than a Java null in the where map, so the
                // filter is built for an unset COMPLIANT column instead of a value match.
                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("COMPLIANT"),
                        new Null());

                duc = DeliveryUnit.getCursor(mDBCon, where, null);
                while (duc.next()) {
                    duList.add(duc.getObject());
                }
                duc.close();

                return duList;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Return whether the given service class requires admin approval.
         * 
         * @param pServiceClassId service class ID used for search.
         * @return true if approval is required.
         */
        public static boolean getApprovalRequiredFlagForServiceClassId(int pServiceClassId) {

            // Reports whether the service class requires approval. An unknown service class id
            // yields false rather than an error.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getApprovalRequiredFlagForServiceClassId", new Object[] {pServiceClassId});

            DBConnection mDBCon = null;
            ServiceClass.ServiceClassCursor scc = null;
            boolean isApprovalRequired = false;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(ServiceClass.getColumnInfo("SC_ID"), pServiceClassId);

                scc = ServiceClass.getCursor(mDBCon, where, null);
                // Loops over every matching row; any row with the flag at 1 sets true, and nothing
                // sets it back to false.
                while (scc.next()) {
                    ServiceClass sc = scc.getObject();
                    if (sc.getApprovalRequired() == 1) {
                        isApprovalRequired = true;
                    }
                }
                scc.close();

                return isApprovalRequired;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query service class properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (scc != null) {
                        scc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Returns which user defined property is used for the given DU type
         * 
         * @param pDUType duType for which the UDP is requested
         * @return String String containing the name of UDP used
         */
        public static String getUDPPropertyForDUType(ISMACDeliveryUnit.DUType pDUType) {

            // Finds which of UDP1, UDP2 or UDP3 the recipes for a DU type mention. Recipes are
            // read with the highest SC_ID first, and the first parameter string containing a match
            // decides. Unlike most queries here, an SQLException is only traced, so the caller
            // gets null both for "no match" and for a database failure.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                                                       "getUDPPropertyForDUType",
                                                       new Object[] {pDUType});

            DBPreparedStatement mStmt = null;
            DBResultSet mRes = null;
            DBConnection mDBCon = null;
            String mParamString = null;
            // Selects distinct pairs of parameter string and service class id for the one bound
            // TYPE value, ordered by SC_ID descending so higher service class ids are tried first.
            String sqlParamString =
                    "select distinct recipe." + "PARAMETER_STRING" +
                    ", recipe." + "SC_ID" +
                    " from " + Recipe.getTablename() + " as recipe" +
                    " where recipe." + "TYPE" + " = ? " +
                    "order by recipe." + "SC_ID" + " desc ";

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                mStmt = mDBCon.prepareStatement(sqlParamString);
                // The single placeholder takes the DU type's numeric id.
                mStmt.setInt(1, pDUType.getId());
                mRes = mStmt.executeQuery();

                while (mRes.next()) {

                    String mResString = mRes.getString(1);

                    // A recipe without a parameter string can't name a property, so its row is
                    // skipped and the loop moves on.
                    if (mResString == null) {
                        continue;
                    }

                    // The word boundaries keep the match to a whole token. "a=UDP2;b=1" yields
                    // "UDP2", while "UDP12" and "XUDP1" yield nothing because no boundary falls
                    // right after "UDP1" or right before "UDP". The pattern is compiled again on
                    // each loop pass.
                    Pattern p = Pattern.compile("(\\bUDP[1,2,3]\\b)");
                    Matcher m = p.matcher(mResString);

                    // The pattern has exactly one capturing group, so groupCount() is fixed at 1
                    // and find() decides. The first hit ends the loop.
                    if (m.find() && m.groupCount() == 1) {
                        mParamString = m.group(1); // There should be a single match only!
                        break;
                    }
                }

            } catch (SQLException e) {
                mLTH.traceError("Unable to retrieve parameter string for DU type.", e);
            } finally {
                if (mRes != null) {
                    try {
                        mRes.close();
                    } catch (SQLException e) {
                        mLTH.traceWarning("Unable to close result set properly: "
                                + e.getMessage());
                    }
                }
                if (mStmt != null) {
                    try {
                        mStmt.close();
                    } catch (SQLException e) {
                        mLTH.traceWarning("Unable to close prepared statement properly: "
                                + e.getMessage());
                    }
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
            }

            // exit and return sit after the try, so on the SQLException path control falls through
            // and null is returned.
            mLTH.exit(mParamString);
            return mParamString;
        }

        /**
         * Returns the value of the requested user defined property of the given storage subsystem
         * 
         * @param pSubsystemId ID of the subsystem for which the UDP is wanted
         * @param pUPD String containing the requested UDP property name
         * @return String String containing the requested value for the given subsystem
         */
        public static String getUDPForSubsystemId(int pSubsystemId,
                                                  String    pUPD) {

            // Reads one of the three user attribute columns of a subsystem. Names other than
            // "UDP1", "UDP2" and "UDP3" leave the result null. Query errors are traced and also
            // give null instead of an exception.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                                                       "getUDPForSubsystemId",
                                                       new Object[] {pSubsystemId, pUPD});

            DBConnection mDBCon = null;
            StorageSubsystem.StorageSubsystemCursor mSubsystemCursor = null;
            String mUDP = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), pSubsystemId);

                mSubsystemCursor = StorageSubsystem.getCursor(mDBCon, where, null);

                // If several rows matched, the value from the last row would win, because each
                // pass overwrites mUDP.
                while (mSubsystemCursor.next()) {
                    // The name chooses the getter: UDP1 reads getUserAttrib1, UDP2 reads
                    // getUserAttrib2, UDP3 reads getUserAttrib3. The comparison is exact and
                    // case-sensitive.
                    if (pUPD.equals("UDP1")) {
                        mUDP = mSubsystemCursor.getObject().getUserAttrib1();
                    } else if (pUPD.equals("UDP2")) {
                        mUDP = mSubsystemCursor.getObject().getUserAttrib2();
                    } else if (pUPD.equals("UDP3")) {
                        mUDP = mSubsystemCursor.getObject().getUserAttrib3();
                    }
                }

                mSubsystemCursor.close();

            } catch (SQLException e) {
                mLTH.traceError("Unable to query user defined property for subsystem id.", e);
            } finally {
                try {
                    if (mSubsystemCursor != null) {
                        mSubsystemCursor.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }

            return mUDP;
        }

        /**
         * Returns all the DU snapshots from the DB.
         * 
         * @return list of all the DU snapshots.
         */
        public static List<DeliveryUnitSnapshot> getAllDeliveryUnitSnapshots() {

            // Reads every snapshot row, with no filter and no ordering.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getAllDeliveryUnitSnapshots", new Object[0]);
            DBConnection mDBCon = null;
            DeliveryUnitSnapshot.DeliveryUnitSnapshotCursor duc = null;
            List<DeliveryUnitSnapshot> duList = new ArrayList<DeliveryUnitSnapshot>();

            try {
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                // A null where map makes the cursor cover the whole table.
                duc = DeliveryUnitSnapshot.getCursor(mDBCon, null, null);
                while (duc.next()) {
                    duList.add(duc.getObject());
                }

                return duList;
            } catch (SQLException e) {
                mLTH.traceError("Unable to query all delivery unit snapshots.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }

        }

        /**
         * Get all the delivery units from the DB.
         * 
         * @return list of all the delivery units.
         */
        public static List<DeliveryUnit> getAllDeliveryUnits() {

            // Reads every DU row. The constructor uses it to find DUs stuck in PROCESSING at
            // startup.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getAllDeliveryUnits", new Object[0]);

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor duc = null;
            List<DeliveryUnit> duList = new ArrayList<DeliveryUnit>();

            try {
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                // A null where map selects every row of the table.
                duc = DeliveryUnit.getCursor(mDBCon, null, null);
                while (duc.next()) {
                    duList.add(duc.getObject());
                }

                return duList;
            } catch (SQLException e) {
                mLTH.traceError("Unable to query all delivery units.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }

        }

        /**
         * Insert a new DU into the DB. (Should be called by DU handlers.)
         * 
         * @param pDeliveryUnit the delivery unit.
         * @param pServiceClassId the service class ID.
         * @return the delivery unit DB record.
         */
        public static DeliveryUnit insertDeliveryUnit(ISMACDeliveryUnit pDeliveryUnit,
                                                      int pServiceClassId) {

            // Creates the DU row in PLANNED state at 0 percent, with no backing resource yet, and
            // commits it on its own connection. The returned bean carries the new id that later
            // status updates and object-DU inserts rely on.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "insertDeliveryUnit", new Object[] {pDeliveryUnit, pServiceClassId});

            DBConnection mDBCon = null;
            DeliveryUnit mDU = null;

            try {

                int mDUId = -1;

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                // The new DU_ID comes from AutoIdentifier rather than from the database on insert,
                // so the id is known before the row is written.
                mDUId = AutoIdentifier.getIdentifier(1, 1);

                mDU = new DeliveryUnit();
                mDU.setDuId(mDUId);
                mDU.setName(pDeliveryUnit.getDUName());
                // -1 in both resource columns marks "no resource yet". deleteDeliveryUnit tests
                // for these markers, and updateDeliveryUnitWithCompletionStatusInfo replaces them
                // once the resource exists.
                mDU.setResourceId(-1);
                mDU.setResourceType((short) -1);
                mDU.setDescription(pDeliveryUnit.getDUDescription());
                mDU.setCapacity(pDeliveryUnit.getDUTotalCapacity());
                // A pool id of 0 or less is not written, so CP_ID keeps the bean's default for DUs
                // requested without a pool.
                if (pDeliveryUnit.getDUCapacityPoolId() > 0) {
                    mDU.setCpId(pDeliveryUnit.getDUCapacityPoolId());
                }
                mDU.setScId(pServiceClassId);
                mDU.setType(pDeliveryUnit.getDUType().getId());
                mDU.setSiName(pDeliveryUnit.getDUServiceInstanceName());
                mDU.setPercentageComplete((short) 0);
                // Every new row starts as PLANNED; modifyDeliveryUnit and the plan methods move it
                // to PROCESSING and later states.
                mDU.setCompletionStatus(ISMACDeliveryUnit.DUCompletionStatus.PLANNED.getId());
                mDU.setErrorMessage(null);
                mDU.setScheduleId(pDeliveryUnit.getScheduleId());
                mDU.setUserTicket(pDeliveryUnit.getUserTicket());
                mDU.setOwner(pDeliveryUnit.getOwner());
                mDU.setCompliant(pDeliveryUnit.getDUCompliance());

                // insert and commit run on the same connection, so the new row is visible to other
                // connections once commit returns.
                mDU.insert(mDBCon);
                mDBCon.commit();

                return mDU;

            } catch (SqlIntegrityConstraintViolationException e) {
                // This catch sits ahead of the general SQLException handler so a constraint
                // violation gets its own message. It is reported as HWNCA0062E, telling the caller
                // that the service class or capacity pool the DU refers to no longer exists.
                mLTH.traceError("Unable to insert new delivery unit, required service class or capacity pool no longer found.", e);
                throw new InvalidParameterException(1,
                                                    new TPCMessage("HWNCA0062E", null));
            } catch (SQLException e) {
                mLTH.traceError("Unable to insert new delivery unit.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(mDU);
            }
        }

        /**
         * Insert a new object DU into the DB. (Should be called by DU handlers.)
         * 
         * @param pDeliveryUnit the delivery unit.
         * @param subsystemId the storage subsystem ID associated.
         * @param NasFilesetId the NAS fileset ID associated.
         * @param containerName the object container (bucket) name.
         * @return the object delivery unit DB record.
         */
        public static ObjectDu insertObjectDu(ISMACDeliveryUnit pDeliveryUnit,
                int subsystemId, int NasFilesetId, String containerName) {

            // Writes the object-specific row for a DU that already has an id, taking owner and
            // access URL from the DU's object access info, which must be present. containerName is
            // stored but is not part of the traced arguments.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "insertObjectDu", new Object[] {pDeliveryUnit, subsystemId, NasFilesetId});

            DBConnection mDBCon = null;
            ObjectDu oDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                oDU = new ObjectDu();
                // The object row reuses the parent DU's id, so insertDeliveryUnit must already
                // have assigned one.
                oDU.setDuId(pDeliveryUnit.getDUId());
                oDU.setSubsystemId(subsystemId);
                oDU.setNasFilesetId(NasFilesetId);
                oDU.setContainerName(containerName);
                oDU.setOwner(pDeliveryUnit.getDUObjectAccessInfo().getDUOwner());
                oDU.setAccessUrl(pDeliveryUnit.getDUObjectAccessInfo().getAccessUrl());

                // Committed on its own connection, separately from the DU row inserted earlier.
                oDU.insert(mDBCon);
                mDBCon.commit();

                return oDU;

            } catch (SQLException e) {
                mLTH.traceError("Unable to insert new object du.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(oDU);
            }
        }

        /**
         * Updates an existing delivery unit in the DB. (Should be called by DU handlers.)
         * 
         * @param pDURecord the delivery unit DB record.
         * @param pDeliveryUnitAttributes the delivery unit attributes to update.
         * @return the delivery unit DB record.
         */
        public static DeliveryUnit updateDeliveryUnit(DeliveryUnit pDURecord,
                                                      ISMACDeliveryUnit pDeliveryUnitAttributes) {

            // Updates name, service instance, and optionally description and capacity, then
            // reloads the row so the returned bean reflects the database. Absent optional values
            // leave their columns unchanged.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "updateDeliveryUnit", new Object[] {pDURecord, pDeliveryUnitAttributes});

            DBConnection mDBCon = null;
            DeliveryUnit mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                // Name and service instance name are the only fields set on the bean. They are
                // what update() and retrieve() use to find the row.
                mDU = new DeliveryUnit();
                mDU.setName(pDURecord.getName());
                mDU.setSiName(pDURecord.getSiName());

                // NAME and SI_NAME are written back with their current values, so the update never
                // renames the DU.
                Hashtable<ColumnInfo, Object> values = new Hashtable<ColumnInfo, Object>();
                values.put(DeliveryUnit.getColumnInfo("NAME"), pDURecord.getName());
                values.put(DeliveryUnit.getColumnInfo("SI_NAME"), pDURecord.getSiName());
                // A null description means "not supplied" and leaves the column untouched.
                if (pDeliveryUnitAttributes.getDUDescription() != null) {
                    values.put(DeliveryUnit.getColumnInfo("DESCRIPTION"), pDeliveryUnitAttributes.getDUDescription());
                }
                // -1 is the "not supplied" capacity. For example, -1 keeps the stored capacity,
                // while 2147483648 is written as is.
                if (pDeliveryUnitAttributes.getDUTotalCapacity() != -1) {
                    values.put(DeliveryUnit.getColumnInfo("CAPACITY"), pDeliveryUnitAttributes.getDUTotalCapacity());
                }

                mDU.update(mDBCon, values);
                // retrieve runs on the same connection before commit, so it reads the row as just
                // updated.
                mDU.retrieve(mDBCon);
                mDBCon.commit();

                return mDU;

            } catch (SQLException e) {
                mLTH.traceError("Unable to update existing delivery unit.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(mDU);
            }
        }

        /**
         * Updates an existing DU with the completion status and resource details.
         * 
         * @param pDeliveryUnit the DU attributes record.
         * @param pPercentage the percentage complete.
         * @param pStatus the completion status of the DU.
         * @param pErrorMessage the error message if any.
         * @param pResource the underlying resource backing the DU.
         */
        public static void updateDeliveryUnitWithCompletionStatusInfo(ISMACDeliveryUnit pDeliveryUnit,
                                                                      short pPercentage,
                                                                      ISMACDeliveryUnit.DUCompletionStatus pStatus,
                                                                      String pErrorMessage,
                                                                      SMACDUResource pResource) {

            // Writes progress, status, error text, and the resulting resource and capacity. For a
            // DU with a schedule ID it writes to every DU of that plan, but resource and capacity
            // go only to the DU whose id was passed. All rows are committed together.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "updateDeliveryUnitWithCompletionStatusInfo", new Object[] {pDeliveryUnit,
                            pPercentage, pStatus, pErrorMessage, pResource});

            DBConnection mDBCon = null;
            List<DeliveryUnit> mDUList = new ArrayList<DeliveryUnit>();
            DeliveryUnit mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                // The schedule ID chooses the scope. 0 or less updates only the DU with this id;
                // for example, schedule 57 owning DUs 10 and 11 updates both.
                if (pDeliveryUnit.getScheduleId() <= 0) {

                    mDUList.add(getDeliveryUnitDBbyId(pDeliveryUnit.getDUId()));

                } else {
                    // The helper opens and closes its own pooled connection, separate from mDBCon,
                    // which is used only for the updates below.
                    mDUList = getDeliveryUnitsDBbyScheduleId(pDeliveryUnit.getScheduleId());
                }

                // Each stored DU is updated by name and service instance, using a fresh key bean
                // so the fetched record itself is not changed.
                for (DeliveryUnit bDU : mDUList) {

                    mDU = new DeliveryUnit();
                    mDU.setName(bDU.getName());
                    mDU.setSiName(bDU.getSiName());

                    Hashtable<ColumnInfo, Object> values = new Hashtable<ColumnInfo, Object>();
                    values.put(DeliveryUnit.getColumnInfo("NAME"), bDU.getName());
                    values.put(DeliveryUnit.getColumnInfo("SI_NAME"), bDU.getSiName());

                    // Values outside 0..100 leave the column unchanged. For example, -1, which the
                    // constructor passes, skips the update, 0 resets it, and 101 is ignored.
                    if (pPercentage >= 0 && pPercentage <= 100) {
                        values.put(DeliveryUnit.getColumnInfo("PERCENTAGE_COMPLETE"), pPercentage);
                    }
                    // A null status leaves COMPLETION_STATUS as stored.
                    if (pStatus != null) {
                        values.put(DeliveryUnit.getColumnInfo("COMPLETION_STATUS"), pStatus.getId());
                    }
                    // A null message leaves the stored text alone. An empty string, as passed by
                    // modifyDeliveryUnit and the plan methods, overwrites any earlier error with
                    // blank text.
                    if (pErrorMessage != null) {
                        String bErrorMessage = pErrorMessage;
                        // Longer messages keep only their first 512 characters; for example, a
                        // 600-character message is stored as characters 0 to 511.
                        if (pErrorMessage.length() > 512) {
                            bErrorMessage =
                                    bErrorMessage.substring(0, 512);
                        }
                        values.put(DeliveryUnit.getColumnInfo("ERROR_MESSAGE"), bErrorMessage);
                    }

                    // The DU match compares ids, so only the DU the caller passed receives the
                    // resource. Its type is cast to short to fit RESOURCE_TYPE.
                    if (pResource != null && bDU.getDuId() == pDeliveryUnit.getDUId()) {
                        // Only update the main DU in case of multiple planned DUs.
                        values.put(DeliveryUnit.getColumnInfo("RESOURCE_ID"), pResource
                                .getResourceId());
                        values.put(DeliveryUnit.getColumnInfo("RESOURCE_TYPE"), (short) pResource
                                .getResourceType().getTypeId());
                    }

                    // -1 again means the capacity was not supplied.
                    if (pDeliveryUnit.getDUTotalCapacity() != -1
                            && bDU.getDuId() == pDeliveryUnit.getDUId()) {
                        // Only update the main DU in case of multiple planned DUs.
                        values.put(DeliveryUnit.getColumnInfo("CAPACITY"), pDeliveryUnit
                                .getDUTotalCapacity());
                    }
                    // update() is called once per DU, but nothing is committed until the loop
                    // ends.
                    mDU.update(mDBCon, values);
                }
                // One commit covers the rows updated in the loop.
                mDBCon.commit();

            } catch (SQLException e) {
                mLTH.traceError("Unable to update existing delivery unit during creation.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(mDUList.toString());
            }
        }

        /**
         * Updates an existing delivery unit in the DB and blanks off the schedule ID.
         * 
         * @param pDU the delivery unit.
         */
        public static void updateDeliveryUnitWithNoScheduleID(ISMACDeliveryUnit pDU) {

            // Clears SCHEDULE_ID in the database, then sets 0 on the passed object too so the
            // caller's copy matches the stored row.
            updateDeliveryUnitWithScheduleID(pDU, 0);
            pDU.setScheduleId(0);

        }

        /**
         * Updates an existing delivery unit in the DB with the given schedule ID.
         * 
         * @param pDU the delivery unit.
         * @param pScheduleId the schedule ID.
         */
        public static void updateDeliveryUnitWithScheduleID(ISMACDeliveryUnit pDU,
                                                            int pScheduleId) {

            // The delegate reads only name and service instance name, so the bean is built with
            // just those two fields.
            DeliveryUnit mDU = new DeliveryUnit();
            mDU.setName(pDU.getDUName());
            mDU.setSiName(pDU.getDUServiceInstanceName());

            updateDeliveryUnitWithScheduleID(mDU, pScheduleId);
        }

        /**
         * Updates an existing delivery unit in the DB and blanks off the schedule ID.
         * 
         * @param pDURecord the delivery unit record.
         */
        public static void updateDeliveryUnitWithNoScheduleID(DeliveryUnit pDURecord) {

            // Writes 0 as the schedule ID. Unlike the ISMACDeliveryUnit overload, the passed
            // record's own field is not changed.
            updateDeliveryUnitWithScheduleID(pDURecord, 0);

        }

        /**
         * Updates an existing delivery unit in the DB with the given schedule ID.
         * 
         * @param pDURecord the delivery unit record.
         * @param pScheduleId the schedule ID.
         */
        public static void updateDeliveryUnitWithScheduleID(DeliveryUnit pDURecord,
                                                            int pScheduleId) {

            // Sets SCHEDULE_ID on the row identified by name and service instance, then reloads it
            // into the local bean, not into pDURecord.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "updateDeliveryUnitWithScheduleID", new Object[] {pDURecord, pScheduleId});

            DBConnection mDBCon = null;
            DeliveryUnit mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                mDU = new DeliveryUnit();
                mDU.setName(pDURecord.getName());
                mDU.setSiName(pDURecord.getSiName());

                Hashtable<ColumnInfo, Object> values = new Hashtable<ColumnInfo, Object>();
                values.put(DeliveryUnit.getColumnInfo("NAME"), pDURecord.getName());
                values.put(DeliveryUnit.getColumnInfo("SI_NAME"), pDURecord.getSiName());

                // 0 is the value the NoScheduleID variants use to detach a DU from its plan.
                values.put(DeliveryUnit.getColumnInfo("SCHEDULE_ID"), pScheduleId);

                mDU.update(mDBCon, values);
                mDU.retrieve(mDBCon);
                mDBCon.commit();

            } catch (SQLException e) {
                mLTH.traceError("Unable to update existing delivery unit.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(mDU);
            }
        }

        /**
         * Updates an existing delivery unit in the DB and sets the export ID.
         * 
         * @param pDURecord the delivery unit record.
         * @param pExportId the export ID; a value of 0 or less clears it.
         */
        public static void updateDeliveryUnitWithExportID(DeliveryUnit pDURecord,
                                                          int pExportId) {

            // Sets or clears the export id. For example, 42 is written as 42, while 0 and -5 both
            // store a Null marker, clearing the column.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "updateDeliveryUnitWithExportID", new Object[] {pDURecord, pExportId});

            DBConnection mDBCon = null;
            DeliveryUnit mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                mDU = new DeliveryUnit();
                mDU.setName(pDURecord.getName());
                mDU.setSiName(pDURecord.getSiName());

                Hashtable<ColumnInfo, Object> values = new Hashtable<ColumnInfo, Object>();
                values.put(DeliveryUnit.getColumnInfo("NAME"), pDURecord.getName());
                values.put(DeliveryUnit.getColumnInfo("SI_NAME"), pDURecord.getSiName());

                // Only a positive id is stored; anything else falls to the Null branch.
                if (pExportId > 0) {
                    values.put(DeliveryUnit.getColumnInfo("EXPORT_ID"), pExportId);
                } else {
                    values.put(DeliveryUnit.getColumnInfo("EXPORT_ID"), new Null());
                }

                mDU.update(mDBCon, values);
                mDBCon.commit();

            } catch (SQLException e) {
                mLTH.traceError("Unable to update existing delivery unit.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(mDU);
            }
        }

        /**
         * Deletes an existing delivery unit in the DB. (Should be called by DU handlers.)
         * 
         * @param pDeliveryUnitId the DU's ID to delete.
         */
        public static void deleteDeliveryUnit(int pDeliveryUnitId) {

            // Removes the DU row by id and commits on its own connection. Snapshot and object rows
            // are not touched here.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "deleteDeliveryUnit", new Object[] {pDeliveryUnitId});

            DBConnection mDBCon = null;

            try {
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
                bWhere.put(DeliveryUnit.getColumnInfo("DU_ID"), pDeliveryUnitId);

                // deletes() takes the same column-to-value map form as the cursor lookups.
                DeliveryUnit.deletes(mDBCon, bWhere);
                mDBCon.commit();

            } catch (SQLException e) {
                mLTH.traceError("Unable to delete delivery unit.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                mLTH.exit(null);
            }
        }

        /**
         * Reports whether the given capacity pool has any DUs allocated from it.
         * 
         * @param pCapacityPoolid Capacity pool ID.
         * @return flag indicating status.
         */
        public static boolean isCapacityPoolAllocated(int pCapacityPoolid) {

            // Reports whether any DU references the pool. It reads only the first cursor row, so
            // it costs the same with one DU or many.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "isCapacityPoolAllocated", new Object[] {pCapacityPoolid});

            DBConnection mDBCon = null;
            DeliveryUnit.DeliveryUnitCursor mDUCursor = null;
            boolean mIsUsed = false;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnit.getColumnInfo("CP_ID"), pCapacityPoolid);

                mDUCursor = DeliveryUnit.getCursor(mDBCon, where, null);
                // next() returning true means at least one DU references the pool; the row itself
                // is never read.
                mIsUsed = mDUCursor.next();
                mDUCursor.close();

                return mIsUsed;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDUCursor != null) {
                        mDUCursor.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Returns the access path host replacement setting of the given service class.
         * 
         * @param serviceClassName name of the service class
         * @param duType DU type of the service class
         * @return the host replacement setting, or null if not found or not parsable
         */
        public static ISMACServiceClass.ISMACSCFileAdvancedProperties.AccessPathHostReplacement
               getHostReplacementPropertyForServiceClass(
                       String serviceClassName,
                       ISMACDeliveryUnit.DUType duType) {

            // Looks up the "AccessPath Host Replacement" advanced property of a service class by
            // name and type, and turns its text into the enum value. A missing row, an unparsable
            // value or an SQLException each give null; only the SQLException case is traced.
            LogTraceHelper mLTH = LogTraceHelper
                    .entry(SMACDeliveryUnitManager.class,
                           "getHostReplacementPropertyForServiceClass",
                           new Object[] {serviceClassName});

            DBPreparedStatement mStmt = null;
            DBResultSet mRes = null;
            DBConnection mDBCon = null;
            ISMACServiceClass.ISMACSCFileAdvancedProperties.AccessPathHostReplacement mHostRepl = null;
            // Joins the advanced properties to their service class on SC_ID. Name and property are
            // compared with LIKE, so % or _ in the passed service class name act as SQL wildcards.
            String sqlParamString =
                    "select scp." + "PROPERTY_VALUE" +
                    " from " + ServiceClassAdvancedProperties.getTablename() + " scp " +
                    "  inner join " + ServiceClass.getTablename() + " sc " +
                    "     on scp." + "SC_ID" +
                    " = sc." + "SC_ID" +
                    " where sc." + "NAME" +
                    " like ? " +
                    "\tand sc." + "TYPE" +
                    " = ?  " +
                    " and scp." + "PROPERTY_NAME" +
                    " like ?";

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                mStmt = mDBCon.prepareStatement(sqlParamString);
                // The three placeholders take the service class name, the DU type id and the fixed
                // property name, in that order.
                mStmt.setString(1, serviceClassName);
                mStmt.setInt(2, duType.getId());
                mStmt.setString(3, "AccessPath Host Replacement");
                mRes = mStmt.executeQuery();

                // Only the first matching row is used, even when several would match.
                if (mRes.next()) {

                    String mResString = mRes.getString(1);
                    Short shortVal = null;
                    try {
                        // Short.parseShort also throws NumberFormatException for a null string.
                        // For example, "2" becomes 2 before the enum lookup, while "abc", null or
                        // "70000" (outside short range) give null.
                        shortVal = Short.parseShort(mResString);
                    } catch (NumberFormatException nfe) {
                        // Returning here still runs finally, which closes the resources and traces
                        // a null result.
                        return null;
                    }
                    mHostRepl = ISMACServiceClass.ISMACSCFileAdvancedProperties.AccessPathHostReplacement
                            .getAccessPathHostReplacement(shortVal);
                }

            } catch (SQLException e) {
                // Query failures are traced but not rethrown, so the method falls through to
                // return null.
                mLTH.traceError(
                        "Unable to retrieve value for parameter AccessPath Host Replacement of service class "
                                + serviceClassName + ".", e);
            } finally {
                if (mRes != null) {
                    try {
                        mRes.close();
                    } catch (SQLException e) {
                        mLTH.traceWarning("Unable to close result set properly: "
                                + e.getMessage());
                    }
                }
                if (mStmt != null) {
                    try {
                        mStmt.close();
                    } catch (SQLException e) {
                        mLTH.traceWarning("Unable to close prepared statement properly: "
                                + e.getMessage());
                    }
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                mLTH.exit(mHostRepl);
            }

            return mHostRepl;
        }

        /**
         * Return delivery unit snapshot record when matching the given snapshot ID.
         * 
         * @param pDeliveryUnitSnapshotId The snapshot id used for search.
         * @return The delivery unit snapshot record.
         */
        public static DeliveryUnitSnapshot getDeliveryUnitSnapshotDBbyId(int pDeliveryUnitSnapshotId) {

            // Returns the snapshot with the id, or null when there is none. Callers such as
            // handleCloningParams and deleteDeliveryUnitSnapshot turn null into HWN020003E.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitSnapshotDBbyId", new Object[] {pDeliveryUnitSnapshotId});

            DBConnection mDBCon = null;
            DeliveryUnitSnapshot.DeliveryUnitSnapshotCursor duc = null;
            DeliveryUnitSnapshot mDU = null;

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnitSnapshot.getColumnInfo("DU_SNAP_ID"), pDeliveryUnitSnapshotId);

                duc = DeliveryUnitSnapshot.getCursor(mDBCon, where, null);

                if (duc.next()) {
                    mDU = duc.getObject();
                }
                duc.close();

                return mDU;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit snapshot properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Return delivery unit snapshot(s) for the given DU.
         * 
         * @param pDeliveryUnitId the delivery unit id used for search.
         * @return the delivery unit snapshot records.
         */
        public static List<DeliveryUnitSnapshot> getDeliveryUnitSnapshotsDBbyDUId(int pDeliveryUnitId) {

            // Returns all snapshots of one DU, or an empty list when it has none.
            // getDeliveryUnitAttributes passes them to the type handler.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "getDeliveryUnitSnapshotDBbyDUId", new Object[] {pDeliveryUnitId});

            DBConnection mDBCon = null;
            DeliveryUnitSnapshot.DeliveryUnitSnapshotCursor duc = null;
            DeliveryUnitSnapshot mDU = null;
            List<DeliveryUnitSnapshot> duSnapshots = new ArrayList<DeliveryUnitSnapshot>();

            try {

                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
                where.put(DeliveryUnitSnapshot.getColumnInfo("DU_ID"), pDeliveryUnitId);

                duc = DeliveryUnitSnapshot.getCursor(mDBCon, where, null);

                // Every snapshot of the DU is collected in cursor order.
                while (duc.next()) {
                    mDU = duc.getObject();
                    duSnapshots.add(mDU);
                }
                duc.close();

                return duSnapshots;

            } catch (SQLException e) {
                mLTH.traceError("Unable to query delivery unit snapshot properties.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (duc != null) {
                        duc.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close cursor properly: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                // close first, then let the trace spit it out
                mLTH.exit(null);
            }
        }

        /**
         * Deletes the delivery unit snapshot record for the given snapshot ID.
         * 
         * @param pDeliveryUnitSnapshotId the snapshot ID
         */
        public static void deleteDeliveryUnitSnapshot(int pDeliveryUnitSnapshotId) {

            // Removes one snapshot row by DU_SNAP_ID and commits. The parent DU is not changed.
            LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class,
                    "deleteDeliveryUnitSnapshot", new Object[] {pDeliveryUnitSnapshotId});

            DBConnection mDBCon = null;

            try {
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

                Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
                bWhere.put(DeliveryUnitSnapshot.getColumnInfo("DU_SNAP_ID"), pDeliveryUnitSnapshotId);

                DeliveryUnitSnapshot.deletes(mDBCon, bWhere);
                mDBCon.commit();

            } catch (SQLException e) {
                mLTH.traceError("Unable to delete delivery unit snapshot.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E",
                        e.getMessage(), e, mLTH);
            } finally {
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                mLTH.exit(null);
            }
        }

        /**
         * Updates the compliance status of all the specified deliveryUnits/resources
         * 
         * @param resourcesIdList list of Resource Ids that need to be updated
         * @param resourceType type of the resources: could be one of storage volume, nas fileset and nas file share
         * @param isCompliant boolean value that should be used to set the status for the resources specified. If true
         *            compliant = 1 will be set, else compliant =0 will be set
         */
        public static void updateDeliveryUnitsCompliance(List<Integer> resourcesIdList,
                                                         SMACDUResource.DUResourceType resourceType,
                                                         boolean isCompliant) {

            // Sets COMPLIANT for many resources of one type in a single batch. The flag value and
            // type are written into the SQL text, and each resource id becomes one batch entry. An
            // empty id list returns before any connection is taken.
            LogTraceHelper mLTH = LogTraceHelper
                    .entry(SMACDeliveryUnitManager.class,
                           "updateDeliveryUnitsCompliance",
                           new Object[] {resourcesIdList});

            DBConnection mDBCon = null;
            DBPreparedStatement updateBatch = null;

            // true is stored as 1 and false as 0.
            short complianceStatus = isCompliant ? (short) 1 : (short) 0;

            // RESOURCE_ID is the only bind parameter. For example, ids [5, 8] with isCompliant
            // true run the same statement twice, setting COMPLIANT = 1 for resource ids 5 and 8 of
            // that type.
            String updateStatement = "UPDATE " + DeliveryUnit.getTablename() + " SET "
                                     + "COMPLIANT"
                                     + " = " + complianceStatus + " WHERE "
                                     + "RESOURCE_TYPE"
                                     + " = " + resourceType.getTypeId() + " AND "
                                     + "RESOURCE_ID"
                                     + " = ? ";


            // Returning here avoids taking a connection and running an empty batch.
            if (resourcesIdList.size() == 0) {
                // There aren't any resources to be updated in the T_SMAC_DELIVERY_UNIT table
                return;
            }
            try {
                mDBCon = (DBConnection) DBConnPoolDataSource
                        .getInstance().getPooledConnection();
                updateBatch = mDBCon.prepareStatement(updateStatement);

                // Each id is bound and added, so the batch holds one update per list entry,
                // duplicates included.
                for (Integer aResourceID : resourcesIdList) {

                    updateBatch.setInt(1, aResourceID);
                    updateBatch.addBatch();
                }

                // The batch runs as one call and is committed once; DUs with no matching row are
                // simply not updated.
                updateBatch.executeBatch();
                mDBCon.commit();

            } catch (SQLException e) {
                mLTH.traceError("Unable to update delivery unit compliant status.", e);
                throw DiskMessageHelper.getTPCServerException("HWN021802E", e
                        .getMessage(), e, mLTH);
            } finally {
                try {
                    if (updateBatch != null) {
                        updateBatch.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to update delivery unit compliance status: "
                            + e.getMessage());
                }
                try {
                    if (mDBCon != null) {
                        mDBCon.close();
                    }
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
                mLTH.exit(null);
            }
        }
    }
    
    /**
     * Usual constructor. Starts the snapshot monitor and marks DUs left in processing
     * state as failed.
     * 
     * @param pSMACManager the SMAC manager.
     */
    public SMACDeliveryUnitManager(SMACManager pSMACManager) {

        // The superclass constructor must run first. The snapshotMonitor field initializer runs
        // right after it, so the monitor is set before startup is called below.
        super(pSMACManager);

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "SMACDeliveryUnitManager Constructor", new Object[0]);
        
        // The monitor starts before the stuck-DU scan, so a scan failure does not stop snapshot
        // monitoring.
        snapshotMonitor.startup();
        
        try {
            // Any DU still PROCESSING at construction cannot have a live job behind it, so the
            // scan marks it as failed.
            List<DeliveryUnit> mAllDeliveryUnits = SQLUtil.getAllDeliveryUnits();

            for (DeliveryUnit bDU : mAllDeliveryUnits) {
                if (bDU.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PROCESSING.getId()) {
                    // Builds the full DU attributes through the type handler so the status update
                    // sees the DU's schedule ID and may update the other DUs of the same plan.
                    ISMACDeliveryUnit bDUAttr = getDeliveryUnitAttributes(bDU.getDuId());
                    // -1 leaves the stored percentage as it is, and a null resource leaves the
                    // resource columns unchanged; only the status and error text change.
                    SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(
                            bDUAttr,
                            (short) -1,
                            ISMACDeliveryUnit.DUCompletionStatus.ERROR,
                            "DU creation was interrupted due to TPC server shutdown.",
                            null);
                }
            }
        } catch (Exception e) {
            // The broad catch keeps construction from failing, but the first failing DU ends the
            // scan, so later stuck DUs keep their PROCESSING status.
            mLTH.traceError("Failed to update one or more database entries for DUs still in processing state during server startup.", e);
        } finally {
            mLTH.exit(null);
        }
    }
    
    @Override
    public IProvisioningUserTaskDetails planDeliveryUnitCreation(ISMACDeliveryUnit pDeliveryUnit,
                                                 List<SMACVolProvAttributes> additionalVolAttrs)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException,
            TPCServerException {

        // Validates the request, then lets the handler for the DU type build the plan. Unlike
        // createDeliveryUnit it does not resolve cloning parameters first. Validation and handler
        // exceptions pass straight to the caller after the trace exit.
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "planDeliveryUnitCreation", new Object[] {pDeliveryUnit});

        IProvisioningUserTaskDetails provisioningUserTaskDetails = null;

        try {

            // Validate name, description, capacity, service instance, service class and pool.
            assertCommonDUParams(pDeliveryUnit);

            // The handler is chosen by the requested DU type; assertCommonDUParams has already
            // required that type to be present.
            SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(pDeliveryUnit.getDUType());
            provisioningUserTaskDetails = hndlr.planDeliveryUnitCreation(pDeliveryUnit, additionalVolAttrs);

        } finally {
            mLTH.exit(provisioningUserTaskDetails);
        }

        return provisioningUserTaskDetails;
    }

    @Override
    public ISMACDeliveryUnit createDeliveryUnit(ISMACDeliveryUnit pDeliveryUnit)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException,
            TPCServerException {

        // Creates a DU directly. The order of the first two calls matters: handleCloningParams
        // copies the source DU's capacity into the request, and only then does
        // assertCommonDUParams check it against the minimum and the service class's maximum DU
        // size.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDeliveryUnit",
                new Object[] {pDeliveryUnit});
        ISMACDeliveryUnit mDeliveryUnit = null;

        try {

            // Check if user wants to clone an existing DU. If yes, then fill needed values from
            // existing DU and check them later.
            handleCloningParams(pDeliveryUnit);
            // Validate name, description, capacity, service instance, service class and pool.
            assertCommonDUParams(pDeliveryUnit);

            // The handler for the DU type does the actual creation, and its result is returned
            // unchanged.
            SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(pDeliveryUnit.getDUType());
            mDeliveryUnit = hndlr.createDeliveryUnit(pDeliveryUnit);

        } finally {
            mLTH.exit(mDeliveryUnit);
        }

        return mDeliveryUnit;
    }

    @Override
    public ISMACDeliveryUnit modifyDeliveryUnit(int pDeliveryUnitId,
                                                ISMACDeliveryUnit pDeliveryUnit)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException,
            TPCServerException {

        // Modifies a stored DU according to its completion status. A PROCESSING DU is refused. A
        // PLANNED or CHANGE_PLANNED DU may only have its plan executed, and an ERROR DU is
        // refused. Only COMPLETE, CHANGE_FAILED and CHANGE_REJECTED DUs go on to full validation
        // and the type handler.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDeliveryUnit",
                new Object[] {pDeliveryUnitId, pDeliveryUnit});
        ISMACDeliveryUnit mDeliveryUnit = null;

        try {

            // Checking mandatory and optional parameters
            ParameterChecker.assertMandatoryParameter(2, "pDeliveryUnit", pDeliveryUnit, mLTH);

            // The stored record, not the request, is the reference for every status check and for
            // choosing the handler.
            DeliveryUnit du = SQLUtil.getDeliveryUnitDBbyId(pDeliveryUnitId);
            if (du == null) {

                InvalidParameterException exc = (new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "deliveryUnitID:" + pDeliveryUnitId })));
                mLTH.traceError("HWN020003E", exc);
                mLTH.logMsg("HWN020003E", new Object[] { exc });
                throw exc;
            }

            // A DU in PROCESSING is refused with HWNCA0013E, the same message deleteDeliveryUnit
            // and cleanupPlan use.
            if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PROCESSING.getId()) {

                mLTH.traceError("Unable to modify existing delivery unit with id: " + du.getDuId()
                        + " and name: " + du.getName() + " because it is in processing state.", null);
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0013E", new String[] { Integer.toString(
                                pDeliveryUnitId) }));
            }

            // Planned DUs cannot be edited; the only request accepted is one that sets the
            // completion status to EXECUTE.
            if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PLANNED.getId()
                    || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_PLANNED.getId()) {

                ISMACDeliveryUnit.DUCompletionStatus modifiedDUStatus = pDeliveryUnit.getDUCompletionStatus();
                // A null status in the request also falls to the HWNCA0035E rejection below.
                if (modifiedDUStatus != null
                        && modifiedDUStatus.equals(ISMACDeliveryUnit.DUCompletionStatus.EXECUTE)) {

                    // The request only executes the plan.
                    // Check that only the status of the plan is allowed to be modified, and nothing
                    // else.
                    assertCommonDUModificationParams(du, pDeliveryUnit, true);
                    // The identity fields are copied from the stored record after
                    // assertCommonDUModificationParams has confirmed the request either omits them
                    // or matches. The later status update therefore targets the stored DU.
                    pDeliveryUnit.setDUId(du.getDuId());
                    pDeliveryUnit.setDUName(du.getName());
                    pDeliveryUnit.setDUServiceInstanceName(du.getSiName());
                    pDeliveryUnit.setDUType(ISMACDeliveryUnit.DUType.getType(du.getType()));
                    // Keep the schedule of the existing plan
                    pDeliveryUnit.setScheduleId(du.getScheduleId());

                    // Trigger the NOW plan
                    SmacScheduleHelper bSchedHelper = SmacScheduleHelper.getSmacScheduleHelper();
                    // The existing schedule is started immediately. The DUs are marked PROCESSING
                    // afterwards, with 0 percent and an empty error text, which clears any earlier
                    // error.
                    bSchedHelper.triggerRunNowPlan(pDeliveryUnit.getScheduleId());

                    // Update the status of the du to be executing...
                    SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(
                            pDeliveryUnit,
                            (short) 0,
                            ISMACDeliveryUnit.DUCompletionStatus.PROCESSING,
                            "",
                            null);
                    // Re-reads the DU through its handler so the caller gets the stored state
                    // rather than the partly filled request.
                    return getDeliveryUnitAttributes(pDeliveryUnitId);

                } else {

                    // Any status other than EXECUTE on a planned DU is rejected with HWNCA0035E.
                    mLTH.traceError("Unable to modify existing delivery unit with id: "
                                    + du.getDuId() + " and name: " + du.getName()
                                    + " because it is in planned or change_planned state and the modification status is not 'execute'.", null);
                    throw new InvalidParameterException(
                            1,
                            new TPCMessage("HWNCA0035E",
                                    new String[] {Integer.toString(pDeliveryUnitId)}));
                }
            }

            // A DU in ERROR is refused with HWNCA0014E; the only ways out of ERROR are deletion or
            // the plan methods.
            if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.ERROR.getId()) {
                mLTH.traceError("Unable to modify existing delivery unit with id: " + du.getDuId()
                        + " and name: " + du.getName() + " because it is in error state.", null);
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0014E", new String[] { Integer.toString(
                                pDeliveryUnitId) }));
            }

            // Allow-list of the statuses that may be modified; any other value, such as REJECTED
            // or SCHEDULED, gets HWN020003E.
            if (!((du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.COMPLETE.getId())
                    || (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_FAILED.getId())
                    || (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_REJECTED.getId()))) {

                InvalidParameterException exc = (new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "deliveryUnitID:" + pDeliveryUnitId })));
                mLTH.traceError("HWN020003E", exc);
                mLTH.logMsg("HWN020003E", new Object[] { exc });
                throw exc;
            }

            // Full validation: optional fields are range-checked, and fields that cannot change
            // must be absent or equal to the stored values.
            assertCommonDUModificationParams(du, pDeliveryUnit, false);
            // The handler is taken from the stored DU's type, so a differing type in the request
            // has already been refused above.
            SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(ISMACDeliveryUnit.DUType
                    .getType(du.getType()));
            mDeliveryUnit = hndlr.modifyDeliveryUnit(du, pDeliveryUnit);

        } finally {
            mLTH.exit(null);
        }

        return mDeliveryUnit;
    }

    @Override
    public void deleteDeliveryUnit(int pDeliveryUnitId, ISMACDeliveryUnit pDeliveryUnit)
            throws InvalidParameterException, TPCRuntimeException, TPCServerException {

        // Deletes a DU according to its stored status. PROCESSING and change-planned or
        // change-scheduled DUs are refused. Planned or scheduled DUs lose their schedule and
        // record. ERROR or REJECTED DUs without a resource lose only the record. Other allowed
        // states go to the type handler, and any remaining status gets HWN020003E.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDeliveryUnit", new Object[] {
                pDeliveryUnitId, pDeliveryUnit});

        try {

        	// Checking mandatory and optional parameters
            ParameterChecker.assertMandatoryParameter(2, "pDeliveryUnit", pDeliveryUnit, mLTH);
            
            // Getting DU with the specified ID.
            DeliveryUnit du = SQLUtil.getDeliveryUnitDBbyId(pDeliveryUnitId);
            
            // If the DU is not found...
            if (du == null) {
                // A missing DU is reported as an invalid parameter rather than treated as already
                // deleted.
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "deliveryUnitID:" + pDeliveryUnitId }));

            } else if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PROCESSING.getId()) {

                // If DU is still in the processing state.
                mLTH.traceError("Unable to delete existing delivery unit with id: " + du.getDuId()
                        + " and name: " + du.getDescription() + " because it's still in processing state.", null);
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0013E", new String[] { Integer.toString(
                                pDeliveryUnitId) }));

            } else if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_PLANNED.getId()
                || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_SCHEDULED.getId()) {

                // If DU is still in the change planning state.
                mLTH.traceError("Unable to delete existing delivery unit with id: " + du.getDuId()
                        + " and name: " + du.getDescription() + " because it's still in change planned state.", null);
                // CHANGE_PLANNED and CHANGE_SCHEDULED DUs are refused with HWNCA0035E until their
                // change plan is rejected or run.
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0035E",
                                new String[] {Integer.toString(pDeliveryUnitId)}));

            } else if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PLANNED.getId()
                || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.SCHEDULED.getId()) {

                // If DU is in planned state.
            	// We are here when the planning phase of DU creation was done but not committed/executed.
            	
            	if (du.getScheduleId() > 0) {
                    
            		// A failed schedule deletion is only traced, so the DU record below is still
            		// removed even if its planner schedule remains.
            		try {
            			
                        // Only DUs with a positive schedule ID have a planner schedule to remove.
                        SmacScheduleHelper.getSmacScheduleHelper().deletePlan(du.getScheduleId(), 2);
                        
        			} catch(Exception e){
                    	
        				mLTH.traceError("Error deleting of schedule " + du.getScheduleId() + " for du "
                                            + du.getDuId(), e);
        			}
                }
                
                // Planned DUs have no backing resource yet, so removing the row is the whole
                // cleanup.
                SQLUtil.deleteDeliveryUnit(du.getDuId());          

            } else if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.ERROR.getId()
                || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.REJECTED.getId()) {

                // -1 in either column is the "no resource" marker written by insertDeliveryUnit.
                // For example, a DU that failed before its volume existed still has -1 and is
                // removed as a record only.
                if (du.getResourceId() == -1 || du.getResourceType() == -1) {

                    SQLUtil.deleteDeliveryUnit(du.getDuId());

                } else {

                    // A resource was recorded, so the handler for the stored type must remove it
                    // as well as the DU.
                    SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(ISMACDeliveryUnit.DUType
                            .getType(du.getType()));
                    hndlr.deleteDeliveryUnit(du, pDeliveryUnit);
                }

            } else if ((du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.COMPLETE.getId())
                || (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_REJECTED.getId())
                || (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_FAILED.getId())) {

                // Completed DUs and those whose change was rejected or failed own a resource, so
                // the type handler performs the deletion.
                SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(ISMACDeliveryUnit.DUType.getType(du.getType()));
                hndlr.deleteDeliveryUnit(du, pDeliveryUnit);

            } else {

                // Statuses not listed above are refused rather than deleted.
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "deliveryUnitID:" + pDeliveryUnitId }));
            }

        } finally {
            mLTH.exit(null);
        }
    }

    @Override
    public ISMACDeliveryUnit getDeliveryUnitAttributes(int pDeliveryUnitId)
            throws InvalidParameterException, TPCRuntimeException, TPCServerException {

        // Loads the DU and its snapshots, then lets the type handler assemble the attribute
        // object. The constructor and modifyDeliveryUnit rely on this to rebuild a DU's full
        // state.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDeliveryUnitAttributes", new Object[] {pDeliveryUnitId});
        ISMACDeliveryUnit mDeliveryUnit = null;

        try {

            DeliveryUnit du = SQLUtil.getDeliveryUnitDBbyId(pDeliveryUnitId);
            if (du == null) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "deliveryUnitID:" + pDeliveryUnitId }));
            }

            // Snapshots are read before the handler is chosen, so the handler receives both
            // records together.
            List<DeliveryUnitSnapshot> duSnapshots = 
                    SQLUtil.getDeliveryUnitSnapshotsDBbyDUId(pDeliveryUnitId);

            // The handler comes from the stored type id converted back to the enum.
            SMACDeliveryUnitHndlr hndlr =
                SMACDeliveryUnitHndlr.get(ISMACDeliveryUnit.DUType
                        .getType(du.getType()));

            mDeliveryUnit =
                hndlr.getDeliveryUnitAttributes(du, duSnapshots);

        } finally {
            // close first, then let the trace spit it out
            mLTH.exit(mDeliveryUnit);
        }

        return mDeliveryUnit;
    }

    /**
     * Construction already does the setup, so there is nothing left to do at this point.
     */
    @Override
    protected void initialize() {
        // Nothing to initialize.
    }
    
    /**
     * The superclass shutdown runs first, then the snapshot monitor is stopped, matching its
     * startup in the constructor.
     */
    @Override
    public void handleServiceShutdown() {
        
        super.handleServiceShutdown();
        
        snapshotMonitor.shutdown();
    }
    
    /**
     * Common Delivery Unit Creation Parameter Check.
     * 
     * @param pDeliveryUnit the delivery unit to create.
     * @throws MissingParameterException if any mandatory parameter is missing.
     * @throws InvalidParameterException if any parameter has an invalid value.
     */
    private void
            assertCommonDUParams(ISMACDeliveryUnit pDeliveryUnit)
                    throws MissingParameterException, InvalidParameterException {

        // Checks a create or plan request in order: name, description, capacity, service instance
        // and service class name and type. It then loads the capacity pool, computes capacities
        // for this DU type, and requires the named service class to have room for the requested
        // size. Last, it refuses a name already used under the same service instance. Each failure
        // throws the matching message.
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "assertCommonDUParams", new Object[] {pDeliveryUnit});

        // Length limits for creation. Name and description allow 1 to 256 characters and the
        // service instance name 1 to 128, so an empty description is refused here although
        // modification accepts it.
        final int MAX_NAME_LENGTH = 256;
        final int MAX_SERVICE_INSTANCE_NAME_LENGTH = 128;
        final int MAX_DESC_LENGTH = 256;

        try {

            // Checking mandatory parameters
            ParameterChecker.assertMandatoryParameter(1, "pDeliveryUnit", pDeliveryUnit, mLTH);

            String duName = pDeliveryUnit.getDUName();
            ParameterChecker.assertMandatoryParameterString(1, "shortTitle", duName, mLTH);
            ParameterChecker.assertMandatoryStringParameterLengthInRange(1, "shortTitle:"
                    + duName, duName, 1, MAX_NAME_LENGTH, mLTH);

            String duDesc = pDeliveryUnit.getDUDescription();
            // The description is optional; a null value skips the check, while a present value
            // must be 1 to 256 characters long.
            ParameterChecker.assertOptionalStringParameterLengthInRange(1, "description:" + duDesc,
                    duDesc, 1, MAX_DESC_LENGTH, mLTH);

            long duCapacity = pDeliveryUnit.getDUTotalCapacity();
            // -1 is mapped to null so an absent capacity is reported as missing rather than out of
            // range. For example, -1 is missing, 1048575 is out of range, and 1048576 (1 MiB)
            // passes.
            ParameterChecker.assertMandatoryParameter(1, "capacity", duCapacity == -1 ? null
                    : duCapacity, mLTH);
            // Capacity must be at least 1 MiB
            ParameterChecker.assertMandatoryLongParameterInRange(1, "capacity:" + duCapacity,
                    duCapacity, 1048576L, Long.MAX_VALUE, mLTH);

            // Unlike the name, the service instance name goes through the plain mandatory check
            // before its length check.
            String siName = pDeliveryUnit.getDUServiceInstanceName();
            ParameterChecker.assertMandatoryParameter(1, "serviceInstanceName", siName, mLTH);
            ParameterChecker.assertMandatoryStringParameterLengthInRange(1,
                    "serviceInstanceName:" + siName, siName, 1,
                    MAX_SERVICE_INSTANCE_NAME_LENGTH, mLTH);

            // The pool id is not validated itself; getSMACCapacityPool loads it and reports an
            // unknown id.
            int cpId        = pDeliveryUnit.getDUCapacityPoolId();
            String scName   = pDeliveryUnit.getDUServiceClassName();
            ParameterChecker.assertMandatoryParameter(1, "requiredServiceClassName", scName, mLTH);
            
            ISMACDeliveryUnit.DUType duType   = pDeliveryUnit.getDUType();
            ParameterChecker.assertMandatoryParameter(1, "deliveryUnitType", duType, mLTH);
            // The pool is loaded first, and calcCapacities must run before
            // getServiceClassesWithCapacity so that the list reflects free capacity for this DU
            // type.
            SMACCapacityPoolBase affPool =
                    SMACCapacityPoolFactory.get().getSMACCapacityPool(cpId, true);

            // Getting the set of Service Classes which could potentially be used for provisioning circumstances
            // and determining if they have available capacity
            SMACCapacityPoolFactory.get().calcCapacities(affPool, new ArrayList(EnumSet.of(duType)));
            
            ISMACCapacityPool poolAttributes = affPool.getSMACCapacityPoolAttributes();
            List<ISMACServiceClass> availServiceClasses =
                poolAttributes.getServiceClassesWithCapacity();

            // A service class qualifies only if both its name and its type match the request,
            // because different types can share a name.
            ISMACServiceClass bServiceClassAttributesForPool = null;
            for (ISMACServiceClass ismacServiceClass : availServiceClasses) {
                if (ismacServiceClass.getName().equals(scName)
                        && ismacServiceClass.getType().equals(duType)) {
                    // Service class has been found in the set of eligible service classes
                    bServiceClassAttributesForPool = ismacServiceClass;
                    break;
                }
            }
			
			// When the class is not among those with capacity, the message depends on why. A class
			// that exists gets HWNCA0053E for a virtual pool or HWNCA0004E otherwise. A class that
			// does not exist at all gets HWNCA0033E.
			if (bServiceClassAttributesForPool == null) {
                if (SMACServiceClassManager.getSMACServiceClassManager()
                        .getServiceClassByTypeAndName(duType, scName) != null) {

                    if (poolAttributes.isVirtual()) {
                        throw new InvalidParameterException(
                                1,
                                new TPCMessage("HWNCA0053E", new String[] {scName}));
                    } else {
                        throw new InvalidParameterException(
                                1,
                                new TPCMessage("HWNCA0004E", new String[] {scName}));
                    }
                } else {
                    throw new InvalidParameterException(
                            1,
                            new TPCMessage("HWNCA0033E", new String[] {scName}));
                }
            } else {
                // The service class limits the size of a single DU. For example, a maximum of
                // 10737418240 bytes with a request of 12884901888 fails with HWNCA0005E, showing
                // the requested size formatted in GiB.
                if (bServiceClassAttributesForPool.getMaxDuSize() < duCapacity) {

                    throw new InvalidParameterException(
                            1,
                            new TPCMessage("HWNCA0005E", new String[] {FormatUtils
                                    .formatBytesToGiBConversion(duCapacity)}));
                }
            }


            // The duplicate check runs last and uses name plus service instance, so the same name
            // under another service instance passes.
            if (SQLUtil.getDeliveryUnitDBbyNameAndSIName(duName, siName) != null) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0006E", new String[] {duName, siName}));
            }
        } finally {
            // close first, then let the trace spit it out
            mLTH.exit(null);
        }
    }

    /**
     * Common Delivery Unit Modification Parameter Check.
     *<br><br>
     * This method fails if a parameters value is set and is different from the value in the DU record.
     *
     * @param pDeliveryUnit the existing DU record.
     * @param pNewDUParams the delivery unit parameters to update.
     * @param nothingModifiable is true when this method is called during execute command of an existing plan
     * @throws MissingParameterException if a mandatory parameter is missing.
     * @throws InvalidParameterException if an invalid parameter is present.
     */
    private void assertCommonDUModificationParams(DeliveryUnit pDeliveryUnit,
                                                  ISMACDeliveryUnit pNewDUParams,
                                                  boolean nothingModifiable)
            throws MissingParameterException, InvalidParameterException {

        // Compares a modification request with the stored DU. Absent values are null, or -1 for
        // capacity, and -1 or 0 for the pool, and all of them pass. When nothingModifiable is
        // true, description and capacity must also equal the stored values. Otherwise they are
        // only range-checked. Name, type, pool, service class name and service instance may never
        // differ.
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "assertCommonDUModificationParams",
                new Object[] {pDeliveryUnit, pNewDUParams});
        final int MAX_DESC_LENGTH = 256;

        try {
            
        	// Check optional parameters, changes would be rejected in this case...
            String duDesc = pNewDUParams.getDUDescription();
            // On the execute path a description that differs from the stored one is rejected
            // instead of length-checked.
            if (nothingModifiable) {
                if (duDesc != null && !duDesc.equals(pDeliveryUnit.getDescription()))
                    throw new InvalidParameterException(
                            1,
                            new TPCMessage("HWN020003E", new String[] { (new StringBuilder(
                                    "description:")).append(duDesc).toString() }));
            } else {
                // The lower bound is 0 here, unlike 1 at creation, so an empty description is
                // accepted when modifying.
                ParameterChecker.assertOptionalStringParameterLengthInRange(1, "description:"
                        + duDesc, duDesc, 0, MAX_DESC_LENGTH, mLTH);
            }

            long duCapacity = pNewDUParams.getDUTotalCapacity();
            // On the execute path the capacity must be absent (-1) or equal the stored capacity;
            // for example, stored 1073741824 with a request of 2147483648 is rejected.
            if (nothingModifiable) {
                if (duCapacity != -1 && duCapacity != pDeliveryUnit.getCapacity())
                    throw new InvalidParameterException(
                            1,
                            new TPCMessage("HWN020003E", new String[] { (new StringBuilder(
                                    "capacity:")).append(duCapacity).toString() }));
            } else if (duCapacity != -1) {
                // A new capacity must be at least 1 MiB. A larger value than the service class
                // allows is left for the type handler to judge.
                ParameterChecker.assertMandatoryLongParameterInRange(1, "capacity:" + duCapacity,
                        duCapacity, 1048576L, Long.MAX_VALUE, mLTH);
            }

            // Checking parameters that are not modifiable, just to check if user changed them...
            String duName = pNewDUParams.getDUName();
            if (duName != null && !duName.equals(pDeliveryUnit.getName())) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "shortTitle:" + duName }));
            }

            ISMACDeliveryUnit.DUType duType = pNewDUParams.getDUType();
            if (duType != null
                    && duType != ISMACDeliveryUnit.DUType.getType(pDeliveryUnit.getType())) {

                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "deliveryUnitType:"
                                + duType }));
            }

            // Both -1 and 0 mean "no pool given". For example, with stored pool 7, a request for
            // pool 0 passes and a request for pool 8 fails.
            int cpId = pNewDUParams.getDUCapacityPoolId();
            if (cpId != -1 && cpId != 0 && cpId != pDeliveryUnit.getCpId()) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "capacityPoolID:" + cpId }));
            }

            String scName = pNewDUParams.getDUServiceClassName();
            // The current service class is resolved from the stored type and id, and its name is
            // compared because the request carries a name rather than an id. The lookup runs even
            // when no name was sent.
            SMACServiceClassBase sc =
                SMACServiceClassManager.getSMACServiceClassManager().getServiceClassByTypeAndId(
                        ISMACDeliveryUnit.DUType.getType(pDeliveryUnit.getType()), pDeliveryUnit
                                .getScId());
            if (scName != null && !scName.equals(sc.getServiceClassName())) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "requiredServiceClassName:"
                                + scName }));
            }

            String siName = pNewDUParams.getDUServiceInstanceName();
            // A service instance name in the request must match the stored one exactly.
            if (siName != null && !siName.equals(pDeliveryUnit.getSiName())) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "serviceInstanceName:"
                                + siName }));
            }
        } finally {
            // close first, then let the trace spit it out
            mLTH.exit(null);
        }
    }
    
    /**
     * Gets the Planner service.
     * 
     * @return Planner service.
     */
    protected static synchronized IPlannerService getPlannerService() {

        // synchronized makes the lazy bind happen once across threads. The service is then cached
        // in the static field and shared by every instance.
        if (sPlannerService == null) {
            sPlannerService =
                    (IPlannerService) ServiceRegistry.bindLocal("PlannerService",
                            IPlannerService.class);
        }
        return sPlannerService;
    }

    @Override
    public IProvisioningUserTaskDetails getProvisioningTaskDetails(int pScheduleId)
            throws InvalidParameterException, TPCRuntimeException, TPCServerException {

        // Builds the task details for a plan. The plan is read up to twice: if the first read
        // shows start and finish times that contradict the status, the method waits one second and
        // reads again, and the second result is used as it is. A missing plan throws HWNCA0043I,
        // which rejectPlan tolerates.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getProvisioningTaskDetails",
                new Object[] {pScheduleId});

        ProvisioningUserTaskDetails mProvisioningTaskDetails = null;
        SMACPlanInvoker dUPlan = null;
        PlanStatus planStatus = null;
        try {
            SmacScheduleHelper bSchedHelper = SmacScheduleHelper.getSmacScheduleHelper();
            // Read the plan a second time if its state is inconsistent.
            // The task details might not be populated yet.
            for (int step = 0; step < 2; step++) {
                // A null plan or one with ID 0 both count as "no such plan".
                dUPlan = bSchedHelper.retrievePlan(pScheduleId);
                if (dUPlan == null || dUPlan.ID == 0) {
                    throw new TPCServerException(new TPCMessage("HWNCA0043I", null));
                }
                // The details object comes from the stored plan; the steps below refresh parts of
                // it from current data.
                mProvisioningTaskDetails = dUPlan.getProvisioningUserTaskDetails();
                int serviceClassId = mProvisioningTaskDetails.getDuServiceClassId();
                // The approval flag is re-read from the service class on each call rather than
                // trusted from the stored plan.
                mProvisioningTaskDetails.setAdminApprovalRequired(SQLUtil.getApprovalRequiredFlagForServiceClassId(serviceClassId));
             
                // retrieve updated capacity pool and service class names
                // if the provisioning plan was performed some time ago and the user used its
                // original names, or if the pool or service name was changed during the execution of the
                // task the information would not be updated
                try {
                	// Pool and service class names are reloaded because the plan stores the names
                	// that were current when it was made.
                	SMACCapacityPoolBase cp = SMACCapacityPoolFactory.get()
                            .getSMACCapacityPool(mProvisioningTaskDetails.getDuCapacityPoolId(), true);
                	
                	if (cp != null && cp.getSMACCapacityPoolAttributes() != null 
                		&& cp.getSMACCapacityPoolAttributes().getCPName() != null)
                		mProvisioningTaskDetails.setDuCapacityPoolName(cp.getSMACCapacityPoolAttributes().getCPName());
                } catch (InvalidParameterException ip) {
                	// A pool that can no longer be loaded is traced, and its id in the details is
                	// set to -1 so callers can see it is gone.
                	mLTH.traceWarning("Failed to retrieve updated capacity pool name. " +
                			"The capacity pool with id=" + mProvisioningTaskDetails.getDuCapacityPoolId() +
                			" and previous name= " + mProvisioningTaskDetails.getDuCapacityPoolName() + 
                			" does not longer exist.");
                	// cleans up the capacity pool ID
                	mProvisioningTaskDetails.setDuCapacityPoolId(-1);
                }
                try {
                	SMACServiceClassBase sc =
                			SMACServiceClassManager.getSMACServiceClassManager()
                            .getServiceClassById(mProvisioningTaskDetails.getDuServiceClassId());

                	if (sc != null && sc.getServiceClassName() != null)
                		mProvisioningTaskDetails.setDuServiceClassName(sc.getServiceClassName());
                } catch (InvalidParameterException ip) {
                	// Same handling for a service class that no longer exists: a warning is traced
                	// and its id becomes -1.
                	mLTH.traceWarning("Failed to retrieve updated service class name. " +
	        			"The service class with id=" + mProvisioningTaskDetails.getDuServiceClassId() +
	        			" and previous name= " + mProvisioningTaskDetails.getDuServiceClassName() + 
	        			" does not longer exist.");
                	// cleans up the service class ID
                	mProvisioningTaskDetails.setDuServiceClassId(-1);
                }
                
                // The planner status must be fetched before the two populate calls, which read
                // both its schedule and job arrays.
                planStatus = getPlannerService().retrievePlanStatus(pScheduleId);
                bSchedHelper.retrievePlanExtraDetails(mProvisioningTaskDetails, pScheduleId);
                // Overall status is set before the sub-job statuses, because object shares copy
                // the overall plan status.
                populateOverallStatus(mProvisioningTaskDetails, planStatus);
                populateSubJobStatus(mProvisioningTaskDetails, planStatus);
                // Consistency is judged only after the first read; the second read, if any, is
                // used as it is.
                if (step == 0) {
                    // Check if the plan state is consistent.
                    IProvisioningUserTaskDetails.Status status = mProvisioningTaskDetails.getPlanStatus();
                    // Examples of the rule below: RUNNING with start 100 and finish 200 is
                    // inconsistent, SUCCESS with start 100 and finish 0 is inconsistent, and
                    // RUNNING with start 100 and finish 0 is consistent, so the loop ends.
                    long startTime = mProvisioningTaskDetails.getStartTime();
                    long finishTime = mProvisioningTaskDetails.getFinishTime();
                    // Inconsistent if the plan is running but already has a finish time
                    // or
                    // the start time is later than 0 but the finish time is 0 when the run phase
                    // has completed.
                    boolean inconsistent =
                            ((status == IProvisioningUserTaskDetails.Status.RUNNING) && (startTime > 0) && (finishTime > 0))
                                    || (((status == IProvisioningUserTaskDetails.Status.SUCCESS)
                                            || (status == IProvisioningUserTaskDetails.Status.WARNING)
                                            || (status == IProvisioningUserTaskDetails.Status.FAILED))
                                            && (startTime > 0) && (finishTime <= 0));
                    if (inconsistent) {
                        // Sleep 1 second and read the plan again.
                        try {
                            // An interrupt only cuts the wait short; the second read still
                            // happens.
                            Thread.sleep(1000L);
                        } catch (InterruptedException ex) {
                            // ignore
                        }
                    } else {
                        // Reading the plan the second time is not necessary.
                        break;
                    }
                }
            }
            // The plan from the last pass decides the type. Object DUs have their service class id
            // cleared to -1.
            if (dUPlan.getDeliveryUnitPlan().getDeliveryUnitDetails().getDUType() == ISMACDeliveryUnit.DUType.OBJECT) {
                // OBJECT Task details doesn't contain service class info
                mProvisioningTaskDetails.setDuServiceClassId(-1);
            }

        } catch (TPCRemoteException re) {
            // A remote failure keeps its own TPC message and is rethrown as a server exception.
            throw DiskMessageHelper.getTPCServerException(re.getTPCMessage(), re, mLTH);
        } catch (PlannerException currExc) {
            // Planner failures are traced and turned into HWN021503E carrying the planner's
            // message.
            mLTH.traceError("Failed to get access to the Planner Service: ", currExc);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", currExc.getMessage(),
                    currExc, mLTH);
        } finally {
            mLTH.exit(null);
        }
        return mProvisioningTaskDetails;
    }

    /**
     * Set the overall status of the plan.
     * 
     * @param mProvisioningTaskDetails the provisioning task details.
     * @param planStatus the plan status.
     */
    private void populateOverallStatus(ProvisioningUserTaskDetails mProvisioningTaskDetails,
                                       PlanStatus planStatus) {

        // Folds the planner schedules into one status, starting from UNKNOWN. A later schedule
        // overrides an earlier one, except that SUCCESS is taken only while the status is still
        // UNKNOWN. An empty schedule array leaves UNKNOWN. This method only ever sets the
        // deletable flag to false.
        IProvisioningUserTaskDetails.Status overallPlanStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;

        Schedule[] scheduleDetails = planStatus.getScheduleDetails();
        for (Schedule schedule : scheduleDetails) {

            // Run status values 7, 2, 4, 5 and 6 each mark the plan as not deletable. Nothing here
            // sets the flag back to true.
            if (schedule.iLastRunStatus == 7
                    || schedule.iLastRunStatus == 2
                    || schedule.iLastRunStatus == 4
                    || schedule.iLastRunStatus == 5
                    || schedule.iLastRunStatus == 6) {
                mProvisioningTaskDetails.setIsDeletable(false);
            }

            // -1 resets the status to UNKNOWN even after an earlier schedule set something else,
            // so a later SUCCESS can still apply.
            if (schedule.iLastRunStatus == -1) {

                overallPlanStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;

            } else if (schedule.iLastRunStatus == 3) {

                overallPlanStatus = IProvisioningUserTaskDetails.Status.WARNING;

            } else if (schedule.isRunning()) {

                // Running and failed schedules override whatever came before. For example,
                // [SUCCESS, FAILED] ends FAILED, and [FAILED, SUCCESS] also ends FAILED, because
                // SUCCESS needs UNKNOWN.
                overallPlanStatus = IProvisioningUserTaskDetails.Status.RUNNING;

            } else if (!schedule.isSuccessful()) {

                overallPlanStatus = IProvisioningUserTaskDetails.Status.FAILED;

            } else if (schedule.isSuccessful()
                    && overallPlanStatus.equals(IProvisioningUserTaskDetails.Status.UNKNOWN)) {

                // Success is only set when no other status has been set before.
                overallPlanStatus = IProvisioningUserTaskDetails.Status.SUCCESS;
            }
        }


        mProvisioningTaskDetails.setPlanStatus(overallPlanStatus);
    }

    /**
     * set the status of the tasks sub-plans
     * @param mProvisioningTaskDetails the provisioning task details.
     * @param planStatus the plan status.
     */
    private void populateSubJobStatus(ProvisioningUserTaskDetails mProvisioningTaskDetails,
                                      PlanStatus planStatus) {

        // RUNNING, SUCCESS, FAILED, WARNING, UNKNOWN
        IProvisioningUserTaskDetails.Status volumeStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        // Groups the planner jobs by resource type into one status per category, then writes those
        // statuses onto the volumes, mappings, multipathing nodes, zones, fileset, filesystem and
        // shares. Successful creations also get their new ids from the DU records.
        IProvisioningUserTaskDetails.Status hostStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        IProvisioningUserTaskDetails.Status fabricZoneStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        IProvisioningUserTaskDetails.Status fileSetStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        IProvisioningUserTaskDetails.Status fileSystemStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        IProvisioningUserTaskDetails.Status fileShareStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        IProvisioningUserTaskDetails.Status multiPathingStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        
        // The set collects each category status after every job it absorbs, so intermediate values
        // such as an early RUNNING stay in it as well.
        Set<IProvisioningUserTaskDetails.Status> statusSet = new HashSet<IProvisioningUserTaskDetails.Status>();

        // Group the sub jobs by resource type
        Job[] jobDetails = planStatus.getJobDetails();
        for (Job job : jobDetails) {

            // Resource types are grouped as listed: 12 and 253 feed file share, 3 and 68
            // filesystem, 114 and 127 fabric zone, 1 and 163 host, 117, 194 and 210 volume, 207
            // fileset, and -1 multipathing. Any other type is ignored.
            switch (job.shResourceType) {

                case 12:
                case 253:
                    fileShareStatus = updateConsolidatedStatusBasedOnCurrentSubJob(
                                        fileShareStatus, job);
                    statusSet.add(fileShareStatus);
                    break;

                case 3:
                case 68:
                    fileSystemStatus = updateConsolidatedStatusBasedOnCurrentSubJob(
                                        fileSystemStatus, job);
                    statusSet.add(fileSystemStatus);
                    break;

                case 114:
                case 127:
                    fabricZoneStatus = updateConsolidatedStatusBasedOnCurrentSubJob(
                                        fabricZoneStatus, job);
                    statusSet.add(fabricZoneStatus);
                    break;

                case 1:
                case 163:
                    hostStatus = updateConsolidatedStatusBasedOnCurrentSubJob(hostStatus, job);
                    statusSet.add(hostStatus);
                    break;

                case -1:
                    // Multipathing jobs are not added to the status set, so they cannot affect the
                    // check that follows.
                    if (multiPathingStatus != IProvisioningUserTaskDetails.Status.INFO) {
                        multiPathingStatus = updateConsolidatedStatusBasedOnCurrentSubJob(
                                            multiPathingStatus, job);
                  	  }
                    break;

                case 117:
                case 194:
                case 210:
                    volumeStatus = updateConsolidatedStatusBasedOnCurrentSubJob(volumeStatus, job);
                    statusSet.add(volumeStatus);
                    break;

                case 207:
                    fileSetStatus = updateConsolidatedStatusBasedOnCurrentSubJob(
                                        fileSetStatus, job);
                    statusSet.add(fileSetStatus);
                    break;

                default:
                    break;
            }
        }
        
        // Multipathing is reported as UNKNOWN unless every other category status recorded is
        // settled. For example, {SUCCESS} keeps the multipathing status, {SUCCESS, FAILED} forces
        // UNKNOWN, and a plan with no non-multipathing jobs also forces UNKNOWN.
        if (statusSet.contains(IProvisioningUserTaskDetails.Status.UNKNOWN)
            || statusSet.contains(IProvisioningUserTaskDetails.Status.RUNNING)
            || statusSet.contains(IProvisioningUserTaskDetails.Status.FAILED) 
            || statusSet.isEmpty()) {
            multiPathingStatus = IProvisioningUserTaskDetails.Status.UNKNOWN;
        }

        // Assign the status values to the rest of the provisioning task details
        // volumes
        List<ProvisioningUserTaskDetails.Volume> volumes = mProvisioningTaskDetails.getVolumes();
        if (volumes != null) {
            for (ProvisioningUserTaskDetails.Volume volume : volumes) {
                volume.setSubJobStatus(volumeStatus);
                // A successfully created volume gets its id from the DU record's resource id, and
                // its mappings are linked to it by volume name.
                if (volume.getAction() == IProvisioningUserTaskDetails.Action.CREATE
                        && volumeStatus == IProvisioningUserTaskDetails.Status.SUCCESS) {
                    DeliveryUnit cDU = SQLUtil.getDeliveryUnitDBbyId(volume.getDuID());
                    if(cDU != null) {
                        volume.setVolID(cDU.getResourceId());
                        // retrieve volume ID when available
                        List<ProvisioningUserTaskDetails.VolumeMapping> volumeMapp = mProvisioningTaskDetails
                                    .getVolumeMappingsByVolName(volume.getVolName());
                        for(ProvisioningUserTaskDetails.VolumeMapping volMap : volumeMapp) {
                            volMap.setMapVolume(volume);
                        }
                    }
                } else if (volume.getAction() == IProvisioningUserTaskDetails.Action.CREATE_VDISK_COPY
                        && volumeStatus == IProvisioningUserTaskDetails.Status.SUCCESS) {
                    // retrieve the vdisk copy id
                    DeliveryUnit cDU = SQLUtil.getDeliveryUnitDBbyId(volume.getDuID());
                    // For a vdisk copy, the stored resource id is turned into the copy id through
                    // the provisioning database helper.
                    if (cDU != null && volume.isVdiskCopy()) {
                        int vdiskCopyID =
                                ProvisioningDBHelper.getVdiskCopyID(cDU.getResourceId());
                        volume.setVolID(vdiskCopyID);
                    }
                }
            }
        }

        // volume mappings
        List<ProvisioningUserTaskDetails.VolumeMapping> volumeMappings = mProvisioningTaskDetails.getVolumeMappings();
        // Every volume mapping takes the host category status.
        if (volumeMappings != null) {
            for (ProvisioningUserTaskDetails.VolumeMapping volumeMapping : volumeMappings) {
                volumeMapping.setSubJobStatus(hostStatus);
            }
        }

        // multi-pathing nodes
        List<ProvisioningUserTaskDetails.MultiPathing> multiPathMappings = mProvisioningTaskDetails.getMultiPathMappings();
        if (multiPathMappings != null) {
            for (ProvisioningUserTaskDetails.MultiPathing multiPathingNode : multiPathMappings) {
                // Nodes already marked INFO keep it, and the shared status switches to INFO. For
                // example, with nodes [SUCCESS, INFO, SUCCESS] and status SUCCESS, the first node
                // gets SUCCESS and the third gets INFO.
                if (multiPathingNode.getSubJobStatus() != IProvisioningUserTaskDetails.Status.INFO) {
                    multiPathingNode.setSubJobStatus(multiPathingStatus);
                } else {
                    multiPathingStatus = IProvisioningUserTaskDetails.Status.INFO;
                }
            }
        }

        // zones
        List<ProvisioningUserTaskDetails.Zone> zones = mProvisioningTaskDetails.getZones();
        if (zones != null) {
            for (ProvisioningUserTaskDetails.Zone zone : zones) {
                // Zones are scored per fabric, so each zone reflects only the jobs for its own
                // fabric id.
                zone.setSubJobStatus(getStatusForFabric(zone.getFabricID(), planStatus));
            }
        }

        // fileset
        ProvisioningUserTaskDetails.FileSet fileSet = mProvisioningTaskDetails.getFileset();
        if (fileSet != null) {
            fileSet.setSubJobStatus(fileSetStatus);
            // A created fileset takes its id from the DU record once its jobs succeed.
            if (fileSet.getAction() == IProvisioningUserTaskDetails.Action.CREATE
                    && fileSetStatus == IProvisioningUserTaskDetails.Status.SUCCESS) {
                DeliveryUnit duID = SQLUtil.getDeliveryUnitDBbyId(fileSet.getDuID());
                if(duID != null) {
                    fileSet.setfSetID(duID.getResourceId());
                }
            }
        }

        // filesystem
        ProvisioningUserTaskDetails.Filesystem fileSystem = mProvisioningTaskDetails.getFilesystem();
        // The filesystem takes the filesystem category status directly, with no extra lookup.
        if (fileSystem != null) {
            fileSystem.setSubJobStatus(fileSystemStatus);
        }

        // shares
        List<ProvisioningUserTaskDetails.Share> shares = mProvisioningTaskDetails.getShares();
        if (shares != null) {
            for (ProvisioningUserTaskDetails.Share fileShare : shares) {
                boolean isObjectDU = false;
                // A share with a WSS protocol is treated as belonging to an object DU.
                if (fileShare.getProtocols() != null) {
                	for (IProvisioningUserTaskDetails.IShare.IProtocolStatus ps : fileShare.getProtocols()) {
                		if (ps.getProtocolType() == IProvisioningUserTaskDetails.ShareProtocolType.PROTOCOL_WSS) {
                			isObjectDU = true;
                			break;
                		}
                	}
                }
                if (isObjectDU) {
                	// Object shares mirror the overall plan status, which populateOverallStatus
                	// has already set.
                	fileShare.setSubJobStatus(mProvisioningTaskDetails.getPlanStatus());
                } else {
                	fileShare.setSubJobStatus(fileShareStatus);
                	// A share with no id yet (below 1) whose jobs succeeded gets the share id
                	// looked up from the task's DU, and only a positive id is stored.
                	if (fileShare.getShareID() < 1
                	        && fileShare.getSubJobStatus() == IProvisioningUserTaskDetails.Status.SUCCESS) {
                		int shareId =
                				SMACUtil.getInstance().getDeliveryUnitShareIdbyDuId(mProvisioningTaskDetails.getDuID());
                		if (shareId>0)
                			fileShare.setShareID(shareId);
                	}
                }
            }
        }

    }

	/**
	 * Compute the consolidated status based on current subjob.
     * 
     * @param currentStatus current status.
     * @param subJob the sub job that needs to be included in the consolidated status.
     * @return the consolidated status based on current sub job.
     */
    private IProvisioningUserTaskDetails.Status updateConsolidatedStatusBasedOnCurrentSubJob(IProvisioningUserTaskDetails.Status currentStatus,
		                                                   Job subJob) {
        
        // Merges one job into a running category status. Each test looks at the incoming status,
        // and a later match overrides an earlier one. Examples: UNKNOWN plus a successful job
        // becomes SUCCESS. SUCCESS plus a job with errors becomes FAILED. RUNNING plus a job with
        // errors stays RUNNING. FAILED plus a running job becomes RUNNING.
        IProvisioningUserTaskDetails.Status updatedCurrentStatus = currentStatus;
        
        if (subJob.isRunning()) {
        	updatedCurrentStatus = IProvisioningUserTaskDetails.Status.RUNNING;
        }
        
        // Errors never replace RUNNING, and success or warnings apply only from UNKNOWN, so a
        // category stays RUNNING once any of its jobs is seen running.
        if (subJob.isCompletedWithErrors() && 
             !currentStatus.equals(IProvisioningUserTaskDetails.Status.RUNNING)) {
            updatedCurrentStatus = IProvisioningUserTaskDetails.Status.FAILED;
        }
        
        if (subJob.isSuccessful() && 
        	currentStatus.equals(IProvisioningUserTaskDetails.Status.UNKNOWN)) {
        	// Success is only set when no other status has been set before.
            updatedCurrentStatus = IProvisioningUserTaskDetails.Status.SUCCESS;
        }
            
        // Warnings, like success, apply only when nothing has been recorded yet; for example,
        // SUCCESS followed by a job with warnings stays SUCCESS.
        if (subJob.isCompletedWithWarnings() && 
        	currentStatus.equals(IProvisioningUserTaskDetails.Status.UNKNOWN)) {
        	updatedCurrentStatus = IProvisioningUserTaskDetails.Status.WARNING;
        }
        
        return updatedCurrentStatus;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.tpc.smac.api.ISMACDeliveryUnitService#deletePlan(int)
     */
    @Override
    public void deletePlan(int pScheduleId) throws InvalidParameterException, TPCRuntimeException,
            TPCServerException {

        // Deleting a plan is a rejection with no reason, which rejectPlan stores as an empty
        // string.
        rejectPlan(pScheduleId, null);

    }

    /**
     * Cleans up a plan. Fails if the plan is running or any of its DUs is still processing.
     * 
     * @param pScheduleId the planner's schedule ID for the plan to clean up.
     * @throws InvalidParameterException if any parameter has an invalid value.
     * @throws TPCRuntimeException if a runtime exception occurs.
     * @throws TPCServerException if a server exception occurs.
     */
    public void cleanupPlan(int pScheduleId) throws InvalidParameterException, TPCRuntimeException,
            TPCServerException {
        // Removes a plan that is not running. Pass 0 only looks for PROCESSING DUs and throws
        // HWNCA0045E before any change. Pass 1 deletes PLANNED and SCHEDULED DUs and detaches
        // COMPLETE and ERROR DUs from the schedule. Other statuses are left alone. Unlike
        // rejectPlan, a missing plan makes getProvisioningTaskDetails throw here.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanupPlan",
                new Object[] {pScheduleId});
        try {
            //Check if schedule has executing du
            IProvisioningUserTaskDetails.Status status = getProvisioningTaskDetails(pScheduleId).getPlanStatus();
            // A running plan is refused with HWNCA0013E before any DU is touched.
            if (status == IProvisioningUserTaskDetails.Status.RUNNING) {
                throw new TPCServerException(new TPCMessage("HWNCA0013E",
                        new String[] {String.valueOf(pScheduleId)}));
            }
            //get all dus from schedule
            List<DeliveryUnit> duList = SQLUtil.getDeliveryUnitDBListbyScheduleId(pScheduleId);
            if (duList != null && !duList.isEmpty()) {
                // The first pass only checks for processing DUs, the second pass applies the changes.
                for (int step = 0; step < 2; step++) {
                    // Both passes walk the same list read once above, so pass 1 acts on the
                    // statuses seen in pass 0.
                    for (DeliveryUnit du : duList) {
                        if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PLANNED
                                .getId()
                            || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.SCHEDULED
                                       .getId()) {
                            if (step > 0)
                                SQLUtil.deleteDeliveryUnit(du.getDuId());
                        } 
                        // Finished DUs keep their record and resource; only their link to the plan
                        // is cleared.
                        if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.COMPLETE
                                .getId()
                            || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.ERROR
                                       .getId()) {
                            if (step > 0)
                              SQLUtil.updateDeliveryUnitWithNoScheduleID(du);
                        } 
                         // The PROCESSING check runs in both passes, but only pass 0 can reach it
                         // before changes are made, because pass 1 repeats the same list.
                         if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PROCESSING
                                .getId()) {
                            throw new TPCServerException(new TPCMessage("HWNCA0045E", new String[] {String.valueOf(pScheduleId)}));
                        }
                    }
                }
            } else {
                mLTH.traceInfo(
                        " For the given scheduleID " + pScheduleId + " no DU found in T_SMAC_DELIVERY_UNIT table:");
            }
            // cleans up planner objects
            SmacScheduleHelper bSchedHelper = SmacScheduleHelper.getSmacScheduleHelper();
            // A missing schedule helper is reported as HWN021503E after the DU records have
            // already been changed.
            if (bSchedHelper == null) {
                TPCServerException tpcServerException =
                        new TPCServerException(new TPCMessage("HWN021503E", null));
                mLTH.traceError("HWN021503E", tpcServerException);
                throw tpcServerException;
            } else {
                // deletePlan returns a Short; only 0 is traced as success, and other codes are not
                // reported or thrown.
                Short rc = bSchedHelper.deletePlan(pScheduleId, 2);
                if (rc.shortValue() == 0) {
                    mLTH.traceInfo("The plan was deleted successfully");
                }
            }
        } finally {
            // close first, then let the trace spit it out
            mLTH.exit(null);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.tpc.smac.api.ISMACDeliveryUnitService#rejectPlan(int)
     */
    @Override
    public void rejectPlan(int pScheduleId, String rejectReason) throws InvalidParameterException,
            TPCRuntimeException, TPCServerException {

        // Rejects a plan and settles each of its DUs. Internal planned DUs are deleted, and
        // external ones become REJECTED. Change-planned or change-scheduled DUs become
        // CHANGE_REJECTED. Every remaining DU is detached from the schedule, and the planner plan
        // is deleted last. A plan the planner no longer knows (HWNCA0043I) is treated as UNKNOWN
        // status so cleanup still proceeds.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "rejectPlan",
                new Object[] {pScheduleId});

        try {

            // Check if schedule has executing du
            IProvisioningUserTaskDetails.Status status = IProvisioningUserTaskDetails.Status.UNKNOWN;
            // Only the HWNCA0043I message is swallowed; any other server exception is rethrown.
            try {
                status = getProvisioningTaskDetails(pScheduleId).getPlanStatus();
            } catch (TPCServerException tpcEx) {
                if (!"HWNCA0043I".equals(tpcEx.getTPCMessage().getMsgId())) {
                    throw tpcEx;
                }
            }
            // A running plan is refused with HWNCA0013E, as in cleanupPlan.
            if (status == IProvisioningUserTaskDetails.Status.RUNNING) {
                throw new TPCServerException(new TPCMessage("HWNCA0013E", new String[] {String.valueOf(pScheduleId)}));
            }

            // get all dus from schedule
            List<DeliveryUnit> duList = SQLUtil.getDeliveryUnitDBListbyScheduleId(pScheduleId);

            if (duList != null && !duList.isEmpty()) {
                // The first pass only validates, the second pass applies the changes.
                for (int step = 0; step < 2; step++) {
                    for (DeliveryUnit du : duList) {
                        // The fields set here are the ones the SQLUtil calls read: name and
                        // service instance identify the row, and DU id and schedule id decide
                        // which rows updateDeliveryUnitWithCompletionStatusInfo writes.
                        ISMACDeliveryUnit mDeliveryUnit = new SMACDeliveryUnit();
                        mDeliveryUnit.setDUId(du.getDuId());
                        mDeliveryUnit.setDUName(du.getName());
                        mDeliveryUnit.setDUServiceInstanceName(du.getSiName());
                        mDeliveryUnit.setScheduleId(du.getScheduleId());

                        if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PLANNED
                                .getId()
                            || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.SCHEDULED
                                       .getId()) {
                            // Remove the DU record when this is an internal DU
                            if (mDeliveryUnit.isInternalDU()) {
                                if (step > 0) {
                                    SQLUtil.deleteDeliveryUnit(du.getDuId());
                                }
                            } else {
                                // A null reason is stored as an empty string, which clears any
                                // earlier error text rather than leaving it.
                                String reason = rejectReason == null
                                        ? ""
                                        : rejectReason;
                                // Reject for all external DUs in planned or schedule status        
                                if (step > 0) {
                                   // Percentage 0 and REJECTED are written first; the schedule ID
                                   // is cleared only after that.
                                   SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(
                                            mDeliveryUnit, (short) 0,
                                            ISMACDeliveryUnit.DUCompletionStatus.REJECTED, reason,
                                            null);
                                }
                                if (step > 0) {
                                    // The stored record is detached after the status update, so
                                    // the update above still sees the DU's schedule ID.
                                    SQLUtil.updateDeliveryUnitWithNoScheduleID(du);
                                }
                            }
                        } else if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_PLANNED
                                .getId()
                                   || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_SCHEDULED
                                                  .getId()) {
                            // Change plans get the same reason handling, but their DUs go to
                            // CHANGE_REJECTED instead of REJECTED.
                            String reason = rejectReason == null
                                    ? ""
                                    : rejectReason;
                            if (step > 0) {
                                SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(mDeliveryUnit,
                                        (short) 0,
                                        ISMACDeliveryUnit.DUCompletionStatus.CHANGE_REJECTED,
                                        reason, null);
                            }
                            if (step > 0) {
                                SQLUtil.updateDeliveryUnitWithNoScheduleID(du);
                            }
                        } else if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_PLANNED
                                .getId()) {
                            throw DiskMessageHelper.getInvalidParameterException(
                                1,
                                "HWN020003E",
                                new Object[] { "Status:" + ISMACDeliveryUnit.DUCompletionStatus.CHANGE_PLANNED },
                                mLTH);
                        } else if (step > 0) {
                            // We reach here when the du is in completed. error. rejected, 
                            // change_rejected, change_failed states.
                            SQLUtil.updateDeliveryUnitWithNoScheduleID(du);
                        }
                    }
                }
            }
            // The planner plan is removed only after every DU has been updated; a failure here
            // propagates after the DU changes are already committed.
            SmacScheduleHelper.getSmacScheduleHelper().deletePlan(pScheduleId, 2);
        } finally {
            // close first, then let the trace spit it out
            mLTH.exit(null);
        }
    }

    @Override
    public TPCResult executeProvisioningPlanByScheduleId(int scheduleId)
            throws InvalidParameterException, TPCServerException {

        // Runs a stored plan by schedule ID. It reads the plan object through a raw pooled
        // connection, marks its DUs PROCESSING, and returns the type handler's result. Failures
        // are reported inside the TPCResult rather than thrown: a missing plan, an SQLException
        // and a GeneralException each set a message or exception on the result.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "executeProvisioningPlanByScheduleId",
                new Object[] {scheduleId});

        ISMACRecipeDuCreationCandidate mDeliveryUnitPlan = null;
        SMACPlanInvoker dUPlan = null;
        // Starts with rc 0; the handler's own result replaces this object when a plan is found.
        TPCResult result = new TPCResult();
        result.setRc(0);

        try {

            // --- Get plan from SMAC database ---------------------------
            PooledConnection pConn =
                    DBConnPoolDataSource.getInstance().getPooledConnection();
            // TPlanInputs needs a plain JDBC Connection, so the logical connection is taken from
            // the pooled one.
            Connection dbc = pConn.getConnection();
            TPlanInputs inputAccessor = new TPlanInputs(dbc);
            Object tempBlob = inputAccessor.getByID(scheduleId);
            // Anything other than a SMACPlanInvoker, including null, leaves dUPlan null and leads
            // to the HWN020003E result below.
            if (tempBlob instanceof SMACPlanInvoker) {
                dUPlan = (SMACPlanInvoker) tempBlob;
            }
            // The read is committed and the pooled connection closed before the long-running
            // handler starts.
            inputAccessor.commit();
            inputAccessor = null;
            pConn.close();
            // -----------------------------------------------------------

            if (dUPlan != null) {

                mDeliveryUnitPlan = dUPlan.getDeliveryUnitPlan();
                // The plan's action is put on the result first, but the handler's result replaces
                // the whole object below.
                result.setResults(new Object[] {mDeliveryUnitPlan.getAction()});

                // PROCESSING is written before execution, so modify, delete and snapshot deletion
                // refuse these DUs while the plan runs; the constructor resets any left over after
                // a restart.
                SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(mDeliveryUnitPlan
                        .getDeliveryUnitDetails(), (short) 0,
                        ISMACDeliveryUnit.DUCompletionStatus.PROCESSING, "", null);

                SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(mDeliveryUnitPlan
                        .getDeliveryUnitDetails().getDUType());

                result = hndlr.executeProvisioningPlan(mDeliveryUnitPlan);

            } else {
                // A missing plan is reported through the result's message and exception, not
                // thrown.
                InvalidParameterException ex =
                        DiskMessageHelper.getInvalidParameterException(
                                1,
                                "HWN020003E", scheduleId, mLTH);
                result.setTPCMessage(ex.getTPCMessage());
                result.setReturnException(ex);
            }
        } catch (SQLException e) {
            result.setRc(0);
            result
                    .setReturnException(DiskMessageHelper.getTPCServerException("HWN021802E",
                            e.getMessage(), e, mLTH));
        } catch (GeneralException ex) {
            // Each GeneralException argument is converted with toString() into a message insert;
            // no arguments leaves the inserts null.
            String msgID = ex.getMessageID();
            String[] inserts = null;
            if (ex.getArgs() != null) {
                inserts = new String[ex.getArgs().length];
                for (int i = 0; i < ex.getArgs().length; ++i) {
                    inserts[i] = ex.getArgs()[i].toString();
                }
            }
            result.setRc(0);
            if ((msgID != null) && (msgID.length() > 0)) {
                result.setTPCMessage(msgID, inserts);
            } else {
                result.setTPCMessage(msgID, inserts);
            }
            result.setReturnException(ex);
        } finally {
            mLTH.exit(result);
        }
        return result;
    }

    /**
     * Returns the status of the fabric based on the status of its fabric zone
     * @param fabricId Fabric id
     * @param planStatus The plan status
     * @return the consolidated status of the fabric's sub jobs
     */
    private IProvisioningUserTaskDetails.Status getStatusForFabric(int fabricId, PlanStatus planStatus) {
        // Merges only the fabric-zone jobs (types 127 and 114) whose device id equals the fabric
        // id. A fabric with no such jobs stays UNKNOWN.
        IProvisioningUserTaskDetails.Status st = IProvisioningUserTaskDetails.Status.UNKNOWN;
        Job[] jobDetails = planStatus.getJobDetails();
        for (Job job : jobDetails) {
            if (job.shResourceType == 127
                || job.shResourceType == 114) {
                // Jobs for other fabrics are skipped, so each zone's status depends only on its
                // own fabric.
                if (job.lDeviceId == fabricId) {
                    st = updateConsolidatedStatusBasedOnCurrentSubJob(st, job);
                }
            }
        }
        return st;
    }
    
    
    @Override
    public void deleteDeliveryUnitSnapshot(int pDeliveryUnitSnapshotId)
            throws InvalidParameterException, TPCServerException {
        
        // Deletes a snapshot through the handler of its DU's type. The parent DU's status decides:
        // PROCESSING gets HWNCA0013E, change-planned or change-scheduled gets HWNCA0035E, and
        // COMPLETE, CHANGE_REJECTED, CHANGE_FAILED and ERROR are allowed. Any other status gets
        // HWN020003E.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDeliveryUnitSnapshot",
            new Object[] {pDeliveryUnitSnapshotId, pDeliveryUnitSnapshotId});

        try {

            // A snapshot id that matches nothing is reported as an invalid parameter.
            DeliveryUnitSnapshot duSnap =SQLUtil.getDeliveryUnitSnapshotDBbyId(pDeliveryUnitSnapshotId);
            if (duSnap == null) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "snapshotID:" + pDeliveryUnitSnapshotId }));
            }

            // The parent DU is loaded by the snapshot's DU id; the error messages below name that
            // DU id, not the snapshot id.
            DeliveryUnit du = SQLUtil.getDeliveryUnitDBbyId(duSnap.getDuId());

            if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.PROCESSING.getId()) {

                mLTH.traceError("Unable to delete snapshot with id: " + pDeliveryUnitSnapshotId + 
                        " because the DeliveryUnit is still in processing state.", null);

                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0013E", new String[] { Integer.toString(du.getDuId()) }));

            } else if (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_PLANNED.getId()
                    || du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_SCHEDULED.getId()) {

                mLTH.traceError("Unable to delete snapshot with id: " + pDeliveryUnitSnapshotId + 
                        " because the DeliveryUnit is still in change planned state.", null);

                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0035E", new String[] { Integer.toString(du.getDuId()) }));

            } else if ((du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.COMPLETE.getId())
                    || (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_REJECTED.getId())
                    || (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.CHANGE_FAILED.getId())
                    || (du.getCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.ERROR.getId())) {

                // Unlike modifyDeliveryUnit, an ERROR DU may still have its snapshots removed.
                SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(ISMACDeliveryUnit.DUType.getType(du.getType()));
                hndlr.deleteDUSnapshot(du, duSnap);
                
            } else {

                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "snapshotID:" + pDeliveryUnitSnapshotId }));

            }

        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * This method takes care of scenario where user wants to clone an existing DU. pDeliveryUnit
     * object will contain either DU or DU snapshot ID, then all the needed properties will be
     * filled based on existing DeliveryUnit and snapshot. After that additional validation is done.
     * 
     * @param pDeliveryUnit ISMACDeliveryUnit object containing needed properties.
     * @throws MissingParameterException if any mandatory parameter is missing.
     * @throws InvalidParameterException if any parameter has an invalid value.
     */
    private void handleCloningParams(ISMACDeliveryUnit pDeliveryUnit)
            throws MissingParameterException, InvalidParameterException {

        // Turns a clone request into a normal create request. A snapshot id wins over a DU id: for
        // example, snapshot 12 with DU 5 clones the DU that owns snapshot 12, and DU 5 is ignored.
        // The request's pool must equal the source DU's pool, and the capacity is then copied from
        // the source.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleCloningParams",
                new Object[] {pDeliveryUnit});

        try {
            int snapshotId = pDeliveryUnit.getDUSnapshotToCloneId();
            int duId = pDeliveryUnit.getDUToCloneId();
            // Check if user has specified either DU or DU snapshot to clone. If not then just return
            if (snapshotId <= 0 && duId <= 0) {
                // Neither id is positive, so the request is not a clone and stays unchanged.
                return;
            }

            DeliveryUnit existingDU = null;
            if (snapshotId > 0) {
                DeliveryUnitSnapshot snapshot = SQLUtil.getDeliveryUnitSnapshotDBbyId(snapshotId);
                if (snapshot == null) {
                    mLTH.traceWarning("Unable to find DU Snapshot with id " + snapshotId);
                    throw new InvalidParameterException(
                            1,
                            new TPCMessage("HWN020003E", new String[] { "snapshotID:"
                                    + snapshotId }));
                }

                // The source DU is the owner of the snapshot; duId is overwritten so an error
                // below names that DU.
                existingDU = SQLUtil.getDeliveryUnitDBbyId(snapshot.getDuId());
                duId = snapshot.getDuId();
            } else if (duId > 0) {
                existingDU = SQLUtil.getDeliveryUnitDBbyId(duId);
            }

            // A source DU that no longer exists, whether found through a snapshot or by its id,
            // gets HWN020003E.
            if (existingDU == null) {
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWN020003E", new String[] { "deliveryUnitID:" + duId }));
            }

            // Check capacity pool is same as in existing DU
            if (pDeliveryUnit.getDUCapacityPoolId() != existingDU.getCpId()) {
                // The pools are compared as ints, so an unset pool in the request (0 or -1) fails
                // against any real pool id with HWNCA0023E.
                throw new InvalidParameterException(
                        1,
                        new TPCMessage("HWNCA0023E", new String[] { "Invalid CapacityPool." }));
            } else {
                // The capacity is always taken from the DU to be cloned.
                pDeliveryUnit.setDUTotalCapacity(existingDU.getCapacity());
            }

        } finally {
            // close first, then let the trace spit it out
            mLTH.exit(null);
        }
    }
}
