/*
 * Decides whether a managed entity's stored status should be reset, and performs the reset.
 * checkAndUpdateEntityStatus is the entry point and takes a connection-test return code. On a
 * failed test it resets the entity at once. On success it runs the query from buildStatusQuery and
 * resets only when the row shows the entity as not detectable or with propagated status 3. A reset
 * sets PROPAGATED_STATUS and CONSOLIDATED_STATUS to -1. For a subsystem that getComputerIDForFiler
 * links to a host, that host row is reset as well. EntityTypeDetails supplies the table and column
 * names spliced into every statement.
 */
package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;

import java.sql.SQLException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class is used to check and store the status of a given managed entity.
 * We check the status of the data source and the status reported by the last probe, and reset the stored status of the entity when needed.
 */
public class ManagedEntityUpdater {
    /**
     * Passed to every LogTraceHelper entry so trace records name this class.
     */
    static final String className = ManagedEntityUpdater.class.getName();

    /**
     * Tail of the status query, appended after the ATTR join and depending on that alias. JOBS
     * keeps the latest run TIME_STAMP per resource, and TRUNS picks the run at that time for
     * ATTR's schedule. Every join is outer, so the entity row still comes back when it has no
     * schedule or run, with TRUNS.STATUS empty.
     */
    static final String baseEntityStatusQuery =
            "    LEFT OUTER JOIN T_SCHEDULE SCH " +
            "        ON SCH.SCHEDULE_ID = ATTR.ATTRIBUTE_ID " +
            "    LEFT OUTER JOIN ( " +
            "        SELECT " +
            "                MAX(TIME_STAMP) AS TIME_STAMP " +
            "                ,RESOURCE_ID " +
            "            FROM " +
            "                T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT " +
            "                    ON ATT.ATTRIBUTE_ID = SCHEDULE_ID "+
            "                    AND ATT.ATTRIBUTE_TYPE =  16 "+
            "       GROUP BY " +
            "            RESOURCE_ID " +
            "    ) JOBS " +
            "        ON JOBS.RESOURCE_ID = ATTR.RESOURCE_ID " +
            "    LEFT OUTER JOIN T_RUNS TRUNS " +
            "        ON JOBS.TIME_STAMP = TRUNS.TIME_STAMP " +
            "        AND TRUNS.SCHEDULE_ID = ATTR.ATTRIBUTE_ID ";

    /**
     * Each constant pairs an attribute type with a table, the column holding the caller's natural
     * key, and the generated ID column joined to ATTR.RESOURCE_ID. For SUBSYSTEM the natural key
     * column is never read, because both builders branch on attribute type 78 first and split the
     * key instead.
     */
    public static enum EntityTypeDetails {
        SUBSYSTEM((short) 78,
                TResStorageSubsystemTable.getTablename(),
                "NAME+NAME_FORMAT",
                "SUBSYSTEM_ID"),
        FABRICS((short) 114,
                TResFabricTable.getTablename(),
                "FABRIC_WWN",
                "FABRIC_ID"),
        SWITCHES((short) 121,
                TResSwitchTable.getTablename(),
                "SWITCH_WWN",
                "SWITCH_ID"),
        HYPERVISORS((short) 163,
                TResHypervisorTable.getTablename(),
                "NAME",
                "HYPERVISOR_ID"),
        SERVERS((short) 1,
                TResHostTable.getTablename(),
                "HOST_NAME",
                "COMPUTER_ID");

        private final short attributeType;
        private final String tableName;
        private final String entityTablePrimaryKey;
        private final String entityTableGeneratedID;


		private EntityTypeDetails(short attributeType, String tableName, String entityTablePrimaryKey, String entityTableGeneratedID) {
			this.attributeType = attributeType;
			this.tableName = tableName;
			this.entityTablePrimaryKey = entityTablePrimaryKey;
			this.entityTableGeneratedID = entityTableGeneratedID;
		}

        public short getAttributeType() {
			return attributeType;
		}

        public String getTableName() {
			return tableName;
		}

        public String getEntityTablePrimaryKey() {
			return entityTablePrimaryKey;
		}

        public String getEntityTableGeneratedID() {
			return entityTableGeneratedID;
		}

        /**
         * Keyed by constant name, since toString is not overridden. The static block fills it
         * once, after all constants exist.
         */
        private static final Map<String, EntityTypeDetails> lookup = new HashMap<>();

		static {
            for (EntityTypeDetails o : EnumSet.allOf(EntityTypeDetails.class)){
                lookup.put(o.toString(), o);
		}
		}

        /**
         * Upper-cases the input, so "servers" finds SERVERS. An unknown name returns null, and a
         * null name throws NullPointerException.
         */
        public static EntityTypeDetails getEntityForString(String name) {
            EntityTypeDetails entityName = lookup.get(name.toUpperCase());
            return entityName;
        }

    }

    /**
     * Doubles single quotes so the value can be embedded in a quoted SQL literal.
     */
    private static String escapeSqlLiteral(String value) {
        // Example: O'Brien becomes O''Brien. A null value stays null, and string concatenation
        // then writes it as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the query used to check for rows of data representing the current status of the managed entity.
     *
     * @param entityNaturalKey The id for the managed entity.
     * @param entityTypeDetails The properties of the managed entity type.
     * @param con The DBConnection.
     * @return The query that we need to run, returning the detectable flag and the propagated status of the managed entity and the status of its last probe run.
     */
    private static String buildStatusQuery(String entityNaturalKey, EntityTypeDetails entityTypeDetails, DBConnection con) {
		String methodName = "buildStatusQuery";
		LogTraceHelper mLTH = LogTraceHelper.entry(className, methodName, new Object[]{entityNaturalKey, entityTypeDetails});

        // Column order DETECTABLE, PROPAGATED_STATUS, STATUS must stay fixed, because
        // checkAndUpdateEntityStatus reads the columns by position 1 to 3.
        String query = "SELECT " + entityTypeDetails.getTableName() + ".DETECTABLE, " +
                entityTypeDetails.getTableName() + ".PROPAGATED_STATUS, " +
            " TRUNS.STATUS " +
            "FROM "+entityTypeDetails.getTableName() +
                "    LEFT OUTER JOIN T_RES_ATTRIBUTE ATTR " +
                "        ON " + entityTypeDetails.getEntityTableGeneratedID() + " = ATTR.RESOURCE_ID " +
                "        AND ATTR.ATTRIBUTE_TYPE =  " + 16 +
                baseEntityStatusQuery;
        query+= " WHERE ";

        // A subsystem key is split into a name and a name format. The format is parsed as a short,
        // so a non-numeric part throws NumberFormatException. A parse failure is only printed, and
        // keys stays null.
        if(entityTypeDetails.getAttributeType()==78){
            String[] keys = null;
            try {
                keys = ExternalKeyConverter.obtainStorageSubsystemKeyParts(entityNaturalKey,mLTH);
            } catch (IDParseException e) {
                e.printStackTrace();
            }
            if(keys!=null){
                query = query + "T_RES_STORAGE_SUBSYSTEM.NAME = '" + escapeSqlLiteral(keys[0]) + "'" +
                        " AND T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT = " + Short.parseShort(keys[1]) ;
            }
        } else {
            // Other types compare the table-qualified natural key column with the escaped key as a
            // quoted literal.
            query += entityTypeDetails.getTableName()+"."+entityTypeDetails.getEntityTablePrimaryKey()+" =  '" + escapeSqlLiteral(entityNaturalKey) + "'";
        }
		mLTH.exit(methodName);
		return query;
    }

    /**
     * Builds an UPDATE that marks the matching entity rows with status -1 in both columns. It runs
     * the UPDATE and commits on the caller's connection, which stays open.
     */
    private static void updateStatusForEntity(DBConnection pCon, String entityNaturalKey, EntityTypeDetails entityTypeDetails) throws SQLException {
		String methodName = "updateStatusForEntity";
		LogTraceHelper mLTH = LogTraceHelper.entry(className, methodName, new Object[]{entityNaturalKey, entityTypeDetails});

		DBResultSet dbr = null;
        String[] keys = null;
        int nrOfUpdatesPerformed=0;
        String mStatusUpdaterQuery= "UPDATE " + entityTypeDetails.getTableName() + " SET PROPAGATED_STATUS = -1" +
                ",CONSOLIDATED_STATUS = -1" +
                " WHERE ";


        // Same key handling as in buildStatusQuery. The keys found here are also reused for the
        // filer lookup below.
        if(entityTypeDetails.getAttributeType()==78) {
            try {
                keys = ExternalKeyConverter.obtainStorageSubsystemKeyParts(entityNaturalKey, mLTH);
            } catch (IDParseException e) {
                e.printStackTrace();
            }
            if(keys!=null){
                mStatusUpdaterQuery += "T_RES_STORAGE_SUBSYSTEM.NAME = '" + escapeSqlLiteral(keys[0]) + "'" +
                        " AND " +
                        "T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT = " + Short.parseShort(keys[1]);
            }
        } else {
            // The column is left unqualified, since the UPDATE names a single table.
            mStatusUpdaterQuery += entityTypeDetails.getEntityTablePrimaryKey() + " = '" + escapeSqlLiteral(entityNaturalKey) + "'";
        }


        try {
            // The host row is reset before the subsystem row. The lookup returns a positive id
            // only for a subsystem whose device personality row exists and is not flagged "0".
            if(EntityTypeDetails.SUBSYSTEM.equals(entityTypeDetails)) {
                // A filer subsystem is also stored as a host, so its host row is reset too
                int computerIdIfFilerDevice = getComputerIDForFiler(pCon, keys);
                if(computerIdIfFilerDevice>0){
                    String mUpdateHostTableForFilersQuery= "UPDATE " + EntityTypeDetails.SERVERS.getTableName() + " SET PROPAGATED_STATUS = -1" +
                            ",CONSOLIDATED_STATUS = -1" +
                            " WHERE " + EntityTypeDetails.SERVERS.getEntityTableGeneratedID() + " = " +computerIdIfFilerDevice ;
                    // Zero affected rows is only traced as a warning and is not treated as an
                    // error. The subsystem update then still runs.
                    nrOfUpdatesPerformed = ComplexQuery.sqlUpdate(pCon, mUpdateHostTableForFilersQuery, new Hashtable());
                    if(nrOfUpdatesPerformed==0){
                        mLTH.traceWarning("No update was performed in "+EntityTypeDetails.SERVERS.getTableName()+" for the filer subsystem named : "+keys[0]);
                    }
                }
            }
            nrOfUpdatesPerformed = ComplexQuery.sqlUpdate(pCon, mStatusUpdaterQuery, new Hashtable());
            if(nrOfUpdatesPerformed==0){
                mLTH.traceWarning("No update was performed in "+entityTypeDetails.getTableName()+" for the entity  : "+entityNaturalKey);
            }

            // Commits here, so the reset holds even if later work by the caller fails.
            pCon.commit();
        } finally {
            try {
                if (dbr != null) dbr.close();
            } catch (Exception ignore) {}
        }
		mLTH.exit(methodName);
    }

    /**
     * Checks the DB to see if we have a data source entry for the managed entity and if it is detectable and if not then resets the stored status of the entity.
     *
     * @param testConnectionRcCode The return code for a testConnection, this tells us if the data source connection succeeded or not.
     * @param entityNaturalKey The id for the managed entity
     * @param entityTypeDetails The entity properties
     * @return A message key describing the status of the discovery data source data related to the managed entity
     * @throws TPCServerException if a database error occurs
     */
    public static String checkAndUpdateEntityStatus(int testConnectionRcCode, String entityNaturalKey, EntityTypeDetails entityTypeDetails) throws TPCServerException {
		String methodName = "checkManagedEntityStatus";
		LogTraceHelper mLTH = LogTraceHelper.entry(className, methodName, new Object[]{entityNaturalKey, entityTypeDetails});
        // Default result, returned when no reset case applies or when no connection was obtained.
        String msgKey = "BPCUI0274I";
        DBConnection con = null;
        DBResultSet dbRes = null;
        // A return code of 0 counts as a successful data source connection, and any other value as
        // a failure.
        Boolean successfulDatasourceConnection = (testConnectionRcCode == 0);
        try {
            con = ServiceUtils.getConnectionOrException();
            if (con == null) {
                return msgKey;
            }
            if (successfulDatasourceConnection) {
                // Hypervisors are checked and reset through the host table, so their key is
                // matched against HOST_NAME. The failed-test branch skips this mapping and resets
                // the hypervisor table instead.
                if(EntityTypeDetails.HYPERVISORS.equals(entityTypeDetails)) {
                    entityTypeDetails = EntityTypeDetails.SERVERS;
                }
                String mQuery = buildStatusQuery(entityNaturalKey, entityTypeDetails, con);
                dbRes = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
                // These defaults apply when no row matches. Detectable 0 and status -1 take the
                // branch below, but skip the update, and return BPCUI0392I.
                int mDetectable = 0;
                int mEntityPropagatedStatus = -1;
                int mProbeStatus = -1;
                int mColIndex = 1;
                if (dbRes.next()) {
                    mDetectable = dbRes.getInt(mColIndex++);
                    mEntityPropagatedStatus = dbRes.getInt(mColIndex++);
                    mProbeStatus = dbRes.getInt(mColIndex++);
                }
                // Example: a row of (1, 3, 2) resets the entity and returns BPCUI0391I. A row of
                // (1, 0, 2) leaves it alone and keeps BPCUI0274I. A probe status other than 2
                // gives BPCUI0392I.
                if (mDetectable == 0 || mEntityPropagatedStatus == 3 || mEntityPropagatedStatus == -1) {
                    if (mEntityPropagatedStatus != -1) {
                        updateStatusForEntity(con, entityNaturalKey, entityTypeDetails);
                    }
                    msgKey = (mProbeStatus == 2) ? "BPCUI0391I" : "BPCUI0392I";
                }
            } else {
                // A failed connection test resets the status without reading the current row.
                updateStatusForEntity(con, entityNaturalKey, entityTypeDetails);
            }
            con.commit();
        } catch (SQLException e) {
            mLTH.traceError("SQL error when attempting to complete an action on the database repository: ", e);
            // Each SQLException from the query, the update or the commit is rethrown as a
            // TPCServerException with message id HWN021802E.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        } finally {
            // Close failures are swallowed, so they cannot replace the returned key or the
            // exception already being thrown.
            try {
                if (dbRes != null) {
                    dbRes.close();
                }
            } catch (Exception ignore) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception ignore) {
            }
		}
		mLTH.exit(msgKey);
        return msgKey;
    }

    /**
     * Returns the COMPUTER_ID from the subsystem's device personality row, or -1. The ssKeys array
     * must hold the subsystem name and its numeric name format.
     */
    private static int getComputerIDForFiler(DBConnection pCon, String[] ssKeys) throws SQLException{
        String methodName = "getComputerIDForFiler";
        LogTraceHelper mLTH = LogTraceHelper.entry(className, methodName, new Object[]{ssKeys});
        DBResultSet dbRes = null;
        StringBuilder query = new StringBuilder();
        int computerIdforFiler = -1;
        String isNasFiler = "";
        int mColIndex = 1;

        // COMPUTER_ID comes before IS_NAS_FILER, which matches the positional reads below.
        query.append("SELECT "+
                "DP.COMPUTER_ID,"+
                "DP.IS_NAS_FILER");
          query.append(
                  " FROM T_RES_DEVICE_PERSONALITY DP "+
                    "INNER JOIN T_RES_STORAGE_SUBSYSTEM SS "+
                    "ON SS.SUBSYSTEM_ID=DP.SUBSYSTEM_ID ");
        query.append(" WHERE SS.NAME = '" + escapeSqlLiteral(ssKeys[0]) + "'" +
                " AND SS.NAME_FORMAT = " + Short.parseShort(ssKeys[1]));
        try {
            dbRes = ComplexQuery.sqlQuery(pCon, query.toString(), new Hashtable());
            // Only the first matching row is read, and any further rows are ignored.
            if (dbRes !=null && dbRes.next()) {
                computerIdforFiler = dbRes.getInt(mColIndex++);
                isNasFiler = dbRes.getString(mColIndex++);

            }
            // With no row the flag stays empty and the id stays -1. With a row, only the flag "0"
            // discards the id, and any other flag value keeps it.
            if("0".equals(isNasFiler)){
                computerIdforFiler = -1;
            }
        } finally {
            try {
                if (dbRes != null) {
                    dbRes.close();
                }
            } catch (Exception ignore) {}
        }
        mLTH.exit(methodName);
        return computerIdforFiler;
    }
}
