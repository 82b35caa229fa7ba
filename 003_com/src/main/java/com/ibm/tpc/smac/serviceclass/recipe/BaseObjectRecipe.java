/*
 * Base for recipes that plan and manage object-type delivery units. It reports OBJECT as the
 * supported type and parses the single optional STORAGE_ISOLATION attribute into
 * cStorageIsolation. Deletion is planned as a SMACDUObjectPlan marked DELETE. Two database helpers
 * each take their own pooled connection: one reads container names for a subsystem and fileset,
 * the other removes a delivery unit's rows from the object DU and delivery unit tables. Both close
 * their resources in finally and turn any SQLException into a server exception with message
 * HWN021802E.
 */
package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacDeliveryUnitTable;
import com.ibm.tpc.infrastructure.database.tables.TSmacObjectDuTable;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacModel;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public abstract class BaseObjectRecipe extends BaseSmacRecipe {

    // maximum allowed container name length
    public static final int MAX_OBJECT_CONTAINER_NAME_LENGTH = 255;

    // storage isolation to use
    protected ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation cStorageIsolation;

    /**
     * Every subclass reports the same OBJECT delivery unit type unless it overrides this.
     */
    @Override
    public ISMACDeliveryUnit.DUType getSupportedDUType() {
        return ISMACDeliveryUnit.DUType.OBJECT;
    }

    /**
     * Advanced properties are accepted and ignored, so this never raises a
     * SMACValidationException.
     */
    @Override
    protected void setServiceClassAdvancedProperties(Properties pAdvancedProperties) throws SMACValidationException {
    }

    /**
     * This method deletes entries in the DB tables T_SMAC_DELIVERY_UNIT and T_SMAC_OBJECT_DU
     *
     * @param deliveryUnitId
     *            Delivery unit
     */
    protected void cleanDUtables(int deliveryUnitId) {
        // The entry trace records the delivery unit id; the matching exit trace runs in finally,
        // on success and on failure alike.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanDUtables", new Object[] { deliveryUnitId });
        DBPreparedStatement mStmt = null;
        DBConnection mDBCon = null;

        // Both deletes match on the DU_ID column with a single bound parameter, so the same id is
        // bound into each statement.
        final String sql_T_SMAC_DELIVERY_UNIT = "delete from " + TSmacDeliveryUnitTable.getTablename() + " where " + "DU_ID" + " = ?";
        final String sql_T_SMAC_OBJECT_DU = "delete from " + TSmacObjectDuTable.getTablename() + " where " + "DU_ID" + " = ?";

        try {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            // Rows in the object DU table are deleted and committed before the delivery unit row.
            // Each delete commits on its own, so if the second delete fails, the first one stays
            // deleted.
            mStmt = mDBCon.prepareStatement(sql_T_SMAC_OBJECT_DU);
            mStmt.setInt(1, deliveryUnitId);
            // An id that matches no rows deletes nothing and raises no error.
            mStmt.executeUpdate();
            mDBCon.commit();

            mStmt = mDBCon.prepareStatement(sql_T_SMAC_DELIVERY_UNIT);
            mStmt.setInt(1, deliveryUnitId);
            mStmt.executeUpdate();
            mDBCon.commit();
        } catch (SQLException e) {
            mLTH.traceError("Unable to delete data from tables T_SMAC_DELIVERY_UNIT and T_SMAC_OBJECT_DU.", e);
            // The SQL failure is traced and rethrown as a server exception, so callers see a
            // runtime failure rather than a checked SQLException.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        } finally {
            // Only the statement currently held in mStmt is closed here.
            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
                }
            }
            // The connection is closed even if closing the statement failed; close failures are
            // only logged as warnings.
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
     * Implements method from base recipe.
     * Subclasses have to override this method if they support snapshots!
     */
    @Override
    protected void deleteDUSnapshot(ISMACDeliveryUnit pDUBean, ISMACDUSnapshot pDUSnapshotBean, SMACDUResource pDeliveryUnitResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper) {
    }

    @Override
    public ISMACRecipeDuCreationCandidate planDUSnapshotDeletion(ISMACDeliveryUnit pDUBean, ISMACDUSnapshot pDUSnapshotBean, SMACDUResource pDeliveryUnitResource, SMACCPResource pSubsystem) {
        // not supported for object recipe
        return null;
    }

    /**
     * Gets a list of existing obj container names of a specific fileset and subsystem
     *
     * @param subsystemId
     *            from which the container names should be read
     * @param fileSetId
     *            from which the container names should be read
     * @return HashSet<String>
     */
    protected HashSet<String> getExistingObjectContainerNames(int subsystemId, int fileSetId) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExistingObjectContainerNames", new Object[] { subsystemId });
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        DBConnection mDBCon = null;
        // The set is created before the try block so that the exit trace in finally can log it. If
        // the query fails, it is still empty.
        HashSet<String> containerNames = new HashSet<String>();

        // Rows are filtered by both subsystem and NAS fileset. The same container name under
        // another fileset is not returned.
        final String sqlStatement =
                "select " + "CONTAINER_NAME" +
                        " from " + TSmacObjectDuTable.getTablename() +
                        " where " + "SUBSYSTEM_ID" + " = ? and " + "NAS_FILESET_ID" + " = ?";
        try {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            mStmt = mDBCon.prepareStatement(sqlStatement);
            mStmt.setInt(1, subsystemId);
            mStmt.setInt(2, fileSetId);
            mRes = mStmt.executeQuery();

            while (mRes.next()) {
                // Duplicate names collapse into one set entry, and a NULL column value enters the
                // set as a null element.
                containerNames.add(mRes.getString(1));
            }

            // Returning from inside try still runs finally, so the result set, statement and
            // connection are closed before the caller gets the names.
            return containerNames;

        } catch (SQLException e) {
            mLTH.traceError("Unable to select container names from a fileset", e);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        } finally {
            if (mRes != null) {
                try {
                    mRes.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
                }
            }
            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
                }
            }
            try {
                if (mDBCon != null) {
                    mDBCon.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            // On success this logs the returned names; after a failure it logs the empty set.
            mLTH.exit(containerNames);
        }
    }

    /**
     * Parse and validate the service class attributes
     *
     * @param pAttributes
     *            The service class attributes to validate
     * @throws SMACValidationException
     *             if validation fails
     */
    @Override
    public void setServiceClassAttributes(final Properties pAttributes) throws SMACValidationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setServiceClassAttributes", new Object[] { pAttributes });
        Set<String> missingAttributes = new HashSet<String>();
        Set<String> invalidAttributes = new HashSet<String>();
        try {

            Properties lSCAtt = pAttributes;
            // A null argument is treated like an empty Properties object. Storage isolation then
            // defaults to SHARED_STORAGE and validation passes.
            if (pAttributes == null) {
                lSCAtt = new Properties();
            }

            // The names are copied so that removals leave the caller's Properties untouched. Each
            // recognised name is removed, and whatever remains counts as unknown.
            Set<String> propNames = new HashSet<String>(lSCAtt.stringPropertyNames());

            // 1. Storage Isolation (STORAGE_ISOLATION) - optional (defaults to
            // "shared storage")
            if (propNames.contains("STORAGE_ISOLATION")) {
                propNames.remove("STORAGE_ISOLATION");
                String valStr = lSCAtt.getProperty("STORAGE_ISOLATION");

                try {
                    // A non-numeric or out-of-range text, such as "abc" or "40000", throws
                    // NumberFormatException here. The attribute is then recorded as invalid.
                    short valShort = Short.valueOf(valStr).shortValue();

                    ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation bStorageIsolation = ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation.getStorageIsolation(valShort);

                    // A number that parses but maps to no isolation level falls back to
                    // SHARED_STORAGE instead of failing validation.
                    if (bStorageIsolation != null) {

                        this.cStorageIsolation = bStorageIsolation;

                    } else {
                        // use default if invalid value is specified
                        this.cStorageIsolation = ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE;
                    }
                } catch (Exception e) {
                    // On a parse failure, cStorageIsolation keeps whatever value it held before.
                    // The check below then rejects the whole call.
                    invalidAttributes.add("STORAGE_ISOLATION");
                }
            } else {
                // use default if not specified
                this.cStorageIsolation = ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE;
            }

            // check whether all attributes have been used or some are not
            // specified
            Set<String> unknownAttributes = propNames;

            // A single HWN021503E exception covers all problems; the individual names are only
            // traced. For example, STORAGE_ISOLATION=x plus FOO=1 traces FOO as unknown and
            // STORAGE_ISOLATION as invalid, then throws.
            if (missingAttributes.size() > 0 || invalidAttributes.size() > 0 || unknownAttributes.size() > 0) {
                SMACValidationException ex = new SMACValidationException(new TPCMessage("HWN021503E", new String[] {}));
                mLTH.traceError("Validaton of service class attributes failed!", ex);
                if (unknownAttributes.size() > 0) {
                    mLTH.traceError("Unknown service class attributes: " + Arrays.toString(unknownAttributes.toArray(new String[unknownAttributes.size()])), null);
                }
                if (missingAttributes.size() > 0) {
                    mLTH.traceError("Missing service class attributes: " + Arrays.toString(missingAttributes.toArray(new String[missingAttributes.size()])), null);
                }
                if (invalidAttributes.size() > 0) {
                    mLTH.traceError("Invalid service class attributes: " + Arrays.toString(invalidAttributes.toArray(new String[invalidAttributes.size()])), null);
                }
                throw ex;
            }
        } finally {
            // The exit trace runs whether validation passed or threw.
            mLTH.exit(null);
        }
    }

    /**
     * Object recipes provide no candidate resources.
     *
     * @return An empty set of candidate resources
     */
    @Override
    public Set<SMACServiceClassCandidateResource> getCandidateResourceDetails(Set<SMACCPResource> pCPResources, Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass) {
        // A new mutable empty set is returned on each call, so callers may add to it without
        // affecting other calls.
        return new HashSet<SMACServiceClassCandidateResource>();
    }

    @Override
    public ISMACRecipeDuCreationCandidate planDeliveryUnitDeletion(ISMACDeliveryUnit pDeliveryUnitDetails, SMACDUResource pDeliveryUnitResource, SMACCPResource pSubsystem) {
        // The model is built from the subsystem's resource id, so pSubsystem must not be null.
        SmacModel model = new SmacFilerModel(pSubsystem.getResourceId());
        // Deletion plans carry a fixed score of 0.0 and keep this recipe and the delivery unit
        // details to be deleted.
        SMACDUObjectPlan delPlan = new SMACDUObjectPlan(0.0, model, this, pDeliveryUnitDetails);
        // The existing delivery unit resource is attached so the plan refers to the unit being
        // removed.
        delPlan.setDuResource(pDeliveryUnitResource);
        // The action is set to DELETE explicitly; the plan's action is otherwise left as it was
        // constructed.
        delPlan.setAction(ISMACRecipeDuCreationCandidate.Action.DELETE);

        return delPlan;
    }
}
