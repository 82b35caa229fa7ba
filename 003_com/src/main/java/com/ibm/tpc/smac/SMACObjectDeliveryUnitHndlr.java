/*
 * Handles object-type delivery units: it checks owner credentials, fills in a unit's owner and
 * access URL from the object delivery unit table, and deletes units through their service class.
 * One lazily created instance hands its health-status query map to the superclass. The owner and
 * access URL queries are kept in static maps keyed by resource type, and these maps hold SQL only
 * for OBJECT_CONTAINER. populateTypeSpecificAttributes calls the two query helpers. Each helper
 * borrows its own pooled connection and releases the result set, statement and connection in
 * finally. Deletion builds the stored bean, takes the owner credentials from the request, and
 * removes the database record only after the service class reports success.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.ObjectDu;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.smac.api.ISMACDUObjectAccess;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACHealthStatus;
import com.ibm.tpc.smac.api.impl.SMACDUObjectAccess;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.SMACServiceClassBase;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.EnumMap;
import java.util.Map;

/**
 * This is the object specific class implementing functionality depending on
 * the type of delivery unit.
 *
 */
public class SMACObjectDeliveryUnitHndlr extends SMACDeliveryUnitHndlr {

    /**
     * Shared instance, created on the first call of get() and reused afterwards.
     */
    private static SMACObjectDeliveryUnitHndlr stSingletonInstance = null;

    /**
     * Health-status SQL per resource type, handed to the superclass constructor; the static block
     * fills it during class initialization, before any instance can be built.
     */
    private static Map<SMACDUResource.DUResourceType, String> stHealthStatusSQLMap = new EnumMap<SMACDUResource.DUResourceType, String>(SMACDUResource.DUResourceType.class);
    /**
     * Owner SQL per resource type, read only by getDeliveryUnitOwner.
     */
    private static Map<SMACDUResource.DUResourceType, String> stOwnerSQLMap        = new EnumMap<SMACDUResource.DUResourceType, String>(SMACDUResource.DUResourceType.class);
    /**
     * Access URL SQL per resource type, read only by getDeliveryUnitAccessUrl.
     */
    private static Map<SMACDUResource.DUResourceType, String> stAccessUrlSQLMap    = new EnumMap<SMACDUResource.DUResourceType, String>(SMACDUResource.DUResourceType.class);

    /**
     * Its single parameter is the delivery unit id; it is embedded as the subquery of the health
     * query, so that query's only parameter is also the delivery unit id.
     */
    private static final String SQL_FILESET_ID_FOR_CONTAINER = "select odu.NAS_FILESET_ID" +
                                                               " from " + ObjectDu.getTablename() + " as odu where odu.DU_ID" +
                                                               " = ? ";

    private static final String SQL_OWNER_CONTAINER =          "select odu.OWNER" +
                                                               " from " + ObjectDu.getTablename() + " as odu where odu.DU_ID" +
                                                               " = ? ";

    /**
     * The second column is read by name as SUBSYSTEM_ID to look up a host name replacement.
     */
    private static final String SQL_ACCESS_URL_CONTAINER =     "select odu.ACCESS_URL, odu.SUBSYSTEM_ID" +
                                                               " from " + ObjectDu.getTablename() + " as odu where odu.DU_ID" +
                                                               " = ? ";

    /**
     * The WHEN branches are tested in order and the first match wins, so an undetectable subsystem
     * gives UNKNOWN even if the fileset is gone. Because of the left outer joins, a fileset with
     * no filesystem row leaves fs.detectable null and yields MISSING. For example, with a
     * detectable subsystem, a fileset with status 1, a mounted and detectable filesystem and a
     * detectable disk whose consolidated_status is 2, the result is 2. A consolidated_status of 3
     * or of -1 gives UNKNOWN.
     */
    private static final String SQL_HEALTH_STATUS_OBJECT_CONTAINER =   "select case when " +
                                                                       "ss.detectable is null " +
                                                                       "or ss.detectable = 0 " +
                                                                       "then " + SMACHealthStatus.UNKNOWN.getId() +
                                                                       " when fset.detectable is null or fset.detectable = 0 " +
                                                                       "or fset.status <> 1 then " + SMACHealthStatus.MISSING.getId() +
                                                                       " when fs.detectable is null or fs.detectable = 0 then " + SMACHealthStatus.MISSING.getId() +
                                                                       " when fs.mount_point is null then " + SMACHealthStatus.MISSING.getId() +
                                                                       " when ld.detectable is null or ld.detectable = 0 then " + SMACHealthStatus.MISSING.getId() +
                                                                       " when ld.consolidated_status is null or ld.consolidated_status < 0 or" +
                                                                       " ld.consolidated_status > 2 then " + SMACHealthStatus.UNKNOWN.getId() +
                                                                       " else ld.consolidated_status end as HEALTH_STATUS" +
                                                                       " from " + NasFileset.getTablename() + " as fset" +
                                                                       " left outer join " + Filesystem.getTablename() + " as fs " +
                                                                       "on fset.filesystem_id = fs.filesystem_id" +
                                                                       " left outer join " + LogicalDisk.getTablename() + " as ld " +
                                                                       "on fs.logical_disk_id = ld.logical_disk_id" +
                                                                       " left outer join " + StorageSubsystem.getTablename() + " as ss " +
                                                                       "on fset.subsystem_id = ss.subsystem_id" +
                                                                       " where fset.nas_fileset_id in (" + SQL_FILESET_ID_FOR_CONTAINER + " )";

    static {
        // prepare for object delivery unit
        stHealthStatusSQLMap.put(SMACDUResource.DUResourceType.OBJECT_CONTAINER, SQL_HEALTH_STATUS_OBJECT_CONTAINER);
        stOwnerSQLMap.put(SMACDUResource.DUResourceType.OBJECT_CONTAINER, SQL_OWNER_CONTAINER);
        stAccessUrlSQLMap.put(SMACDUResource.DUResourceType.OBJECT_CONTAINER, SQL_ACCESS_URL_CONTAINER);
    }

    private SMACObjectDeliveryUnitHndlr() {
        // Only the health-status map goes to the superclass; the owner and access URL maps are
        // used only inside this class.
        super(null, null, stHealthStatusSQLMap);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static SMACDeliveryUnitHndlr get() {
        if (stSingletonInstance == null)
            stSingletonInstance = new SMACObjectDeliveryUnitHndlr();

        return stSingletonInstance;
    }

    /**
     * Object units have no type-specific modification checks, so any change passes here.
     */
    @Override
    protected void assertTypeSpecificModificationParams(ISMACDeliveryUnit pOldDeliveryUnit, ISMACDeliveryUnit pDeliveryUnit) {

    }

    @Override
    protected void assertTypeSpecificParams(ISMACDeliveryUnit pDeliveryUnit) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertTypeSpecificParams", new Object[]{pDeliveryUnit});

        try {
            // The access info is dereferenced without a null check, so a unit without it fails
            // with a NullPointerException before any parameter check.
            ISMACDUObjectAccess objAccess = pDeliveryUnit.getDUObjectAccessInfo();

           // check owner and password of object store
           ParameterChecker.assertMandatoryStringParameterLengthInRange(1, "owner:" + objAccess.getDUOwner(), objAccess.getDUOwner(), 1, 256, mLTH);
           // The password must be present and between 1 and 256 characters long, the same range as
           // the owner; the owner's label also carries the owner value.
           ParameterChecker.assertMandatoryStringParameterLengthInRange(2, "ownerPassword", objAccess.getDUOwnerPassword(), 1, 256, mLTH);
       }
       finally {
          mLTH.exit(null);
       }
    }

    @Override
    protected void populateTypeSpecificAttributes(SMACDeliveryUnit pDeliveryUnit, SMACDUResource pResource) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateTypeSpecificAttributes", new Object[]{pDeliveryUnit, pResource});

        try {
            // Owner and URL come from two separate queries, each on its own pooled connection.
            SMACDUObjectAccess mObjectAccessAttribs = new SMACDUObjectAccess();
            mObjectAccessAttribs.setDUOwner(getDeliveryUnitOwner(pResource));
            // The service class name is passed on so that a configured host name replacement can
            // be applied to the URL.
            mObjectAccessAttribs.setAccessUrl(getDeliveryUnitAccessUrl(pResource, pDeliveryUnit.getDUServiceClassName()));
            pDeliveryUnit.setDUObjectAccessInfo(mObjectAccessAttribs);
        }
        finally {
            mLTH.exit(null);
        }
    }

    @Override
    protected long getDeliveryUnitUsedCapacity(SMACDUResource pResource) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDeliveryUnitUsedCapacity", new Object[]{pResource});

        // No query is made; every object unit reports -1 as its used capacity.
        long mUsedCapacity = -1L;

        mLTH.exit(mUsedCapacity);
        return mUsedCapacity;
    }

    /**
     * Returns the OWNER column of the first matching row, or null when there is no row; an
     * SQLException is logged and rethrown as a TPCServerException with message HWN021802E.
     */
    private String getDeliveryUnitOwner(SMACDUResource pResource) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDeliveryUnitOwner", new Object[]{pResource});

        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        String mOwner = null;

        try {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            // The SQL is chosen by the resource's type, and the resource id is bound to its single
            // parameter, the delivery unit id.
            mStmt = mDBCon.prepareStatement(stOwnerSQLMap.get(pResource.getResourceType()));
            mStmt.setInt(1, pResource.getResourceId());

            mRes = mStmt.executeQuery();

            // Only the first row is read, and any further rows are ignored.
            if (mRes.next())
                mOwner = mRes.getString(1);

            mRes.close();
            mStmt.close();

            return mOwner;
        }
        catch (SQLException sqle) {
            mLTH.traceError("Unable to access owner for container " + pResource.getResourceType().toString() +
                            " with id=" + pResource.getResourceId() + " !" , sqle);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", sqle.getMessage(), sqle, mLTH);
        }
        finally {
            //Cleanup the connection and internal objects for the prepared statement.
            //If the statement was closed already above then this has no effect.
            if (mRes != null) {
                try {
                    mRes.close();
                } catch( SQLException sqle2 ) {
                    mLTH.traceWarning( "Unable to close result set properly: " + sqle2.getMessage() );
                }
            }

            //Cleanup the connection and internal objects for the prepared statement.
            //If the statement was closed already above then this has no effect.
            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch( SQLException sqle2 ) {
                    mLTH.traceWarning( "Unable to close prepared statement properly: " + sqle2.getMessage() );
                }
            }

            //Cleanup the connection
            if ( null != mDBCon ) {
                try {
                    mDBCon.close();
                } catch( SQLException sqle2 ) {
                    mLTH.traceWarning( "Unable to close connection properly: " + sqle2.getMessage() );
                }
            }

            // Runs on every path, so a failed query logs a null owner at exit.
            mLTH.exit(mOwner);
        }
    }

    /**
     * Returns the ACCESS_URL of the first matching row, with its host possibly replaced, or null
     * when there is no row.
     */
    private String getDeliveryUnitAccessUrl(SMACDUResource pResource, String serviceClassName) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDeliveryUnitAccessUrl", new Object[]{pResource});

        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        String mAccessUrl = null;

        try {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            mStmt = mDBCon.prepareStatement(stAccessUrlSQLMap.get(pResource.getResourceType()));
            mStmt.setInt(1, pResource.getResourceId());

            mRes = mStmt.executeQuery();

            // The early close sits inside this block, so when no row is found the finally block is
            // what releases the result set and statement.
            if (mRes.next()) {

                mAccessUrl = mRes.getString(1);

                // replace the host name of the access url if a replacement is configured
                String bReplacedHostName = createHostnameReplacement(ISMACDeliveryUnit.DUType.OBJECT, mRes.getInt("SUBSYSTEM_ID"), serviceClassName, null);
                if (null!=bReplacedHostName && bReplacedHostName.length()>0){
                    URL bUrlParts = new URL(mAccessUrl);
                    mAccessUrl = bUrlParts.getProtocol().concat("://").concat(bReplacedHostName).concat(bUrlParts.getPath());
                    mLTH.traceWarning("Replaced uri with hostname  "+ bReplacedHostName + " from UDP parameter in T_RES_STORAGE_SUBSYSTEM.");
                }
                mRes.close();
                mStmt.close();
            }

            // Null when the query returned no row.
            return mAccessUrl;
        }
        catch (SQLException sqle) {
            mLTH.traceError("Unable to access url for container " + pResource.getResourceType().toString() +
                            " with id=" + pResource.getResourceId() + " !" , sqle);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", sqle.getMessage(), sqle, mLTH);
        }
        catch (MalformedURLException mfe) {
            mLTH.traceError("Unable to replace hostname with UDP parameter from T_RES_STORAGE_SUBSYSTEM because the access url " + mAccessUrl +" has invalid format.", mfe);
            // A stored URL that java.net.URL cannot parse becomes message HWN020003E, with the URL
            // as its insert.
            throw DiskMessageHelper.getTPCServerException("HWN020003E", mAccessUrl, mfe, mLTH);
        }
        finally {
            //Cleanup the connection and internal objects for the prepared statement.
            //If the statement was closed already above then this has no effect.
            if (mRes != null) {
                try {
                    mRes.close();
                } catch( SQLException sqle2 ) {
                    mLTH.traceWarning( "Unable to close result set properly: " + sqle2.getMessage() );
                }
            }

            //Cleanup the connection and internal objects for the prepared statement.
            //If the statement was closed already above then this has no effect.
            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch( SQLException sqle2 ) {
                    mLTH.traceWarning( "Unable to close prepared statement properly: " + sqle2.getMessage() );
                }
            }

            //Cleanup the connection
            if ( null != mDBCon ) {
                try {
                    mDBCon.close();
                } catch( SQLException sqle2 ) {
                    mLTH.traceWarning( "Unable to close connection properly: " + sqle2.getMessage() );
                }
            }

            mLTH.exit(mAccessUrl);
        }
    }

    /**
     * Deletes a existing delivery unit.
     *
     * @param pDURecord Database representation of the delivery unit.
     */
    @Override
    public void deleteDeliveryUnit(DeliveryUnit pDURecord, ISMACDeliveryUnit pDeliveryUnit) {
        // The request's access info is checked first, and then the stored unit is rebuilt from its
        // record. The service class named by the record's type and service class id performs the
        // actual deletion.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDeliveryUnit", new Object[]{pDURecord} );
        try{
            // assert type specific parameters
            assertTypeSpecificDeletionParams(pDeliveryUnit);

            // get resource and delivery unit bean
            SMACDUResource bDUResource = new SMACDUResource(pDURecord.getResourceId(), SMACDUResource.DUResourceType.getType(pDURecord.getResourceType()));
            // The bean is built from the database record, not from the request.
            ISMACDeliveryUnit mDUBean = getDeliveryUnitAttributes(pDURecord);

            // Only for a unit with a positive resource id whose completion status is ERROR are the
            // owner and access URL re-read from the database. The cast requires the bean to be a
            // SMACDeliveryUnit.
            if(pDURecord.getResourceId()> 0 && mDUBean.getDUCompletionStatus()== ISMACDeliveryUnit.DUCompletionStatus.ERROR){
            	populateTypeSpecificAttributes((SMACDeliveryUnit)mDUBean,bDUResource);
            }

            // take over the object specific owner credentials from the request
            if (pDeliveryUnit.getDUObjectAccessInfo() != null) {
                // The request's credentials replace whatever the stored bean holds, since the
                // password is needed for deletion and is not read from the database here.
                mDUBean.getDUObjectAccessInfo().setDUOwner(pDeliveryUnit.getDUObjectAccessInfo().getDUOwner());
                mDUBean.getDUObjectAccessInfo().setDUOwnerPassword(pDeliveryUnit.getDUObjectAccessInfo().getDUOwnerPassword());
            }

            // If the record names a service class that cannot be found, HWN021503E is thrown and
            // nothing is deleted.
            SMACServiceClassBase sc = SMACServiceClassManager.getSMACServiceClassManager().getServiceClassByTypeAndId(ISMACDeliveryUnit.DUType.getType(pDURecord.getType()), pDURecord.getScId());
            if(sc==null){
                TPCServerException exc = new TPCServerException(new TPCMessage("HWN021503E", null));
                mLTH.traceError("HWN021503E", exc);
                throw exc;
            }
            // The requester's owner is passed on together with the rebuilt bean and its resource.
            boolean isDeleted = sc.deleteDU(mDUBean, bDUResource, pDeliveryUnit.getOwner());

            // delete database representation
            if(isDeleted){
                // When the service class returns false, the database record is kept.
                SMACDeliveryUnitManager.SQLUtil.deleteDeliveryUnit(pDURecord.getDuId());
            }
        }
        finally{
            mLTH.exit(null);
        }
    }

    @Override
    protected void assertTypeSpecificDeletionParams(ISMACDeliveryUnit pDeliveryUnit) {
        // Unlike creation, deletion accepts a unit without access info; if access info is present,
        // both owner and password must be given, and both checks use parameter index 1.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertTypeSpecificDeletionParams", new Object[]{pDeliveryUnit});

        try {
           ISMACDUObjectAccess objAccess = pDeliveryUnit.getDUObjectAccessInfo();

           if (objAccess != null) {
              // check owner and password of object store
              ParameterChecker.assertMandatoryParameterString(1, "owner", objAccess.getDUOwner(), mLTH);
              ParameterChecker.assertMandatoryParameterString(1, "ownerPassword", objAccess.getDUOwnerPassword(), mLTH);
           }
        }
        finally {
           mLTH.exit(null);
        }
    }
}
