/*
 * Persists one discovered virtualization object per handleEntity call and raises alerts for what
 * changed. handleEntity copies vendor, product and version from the parameters and asks the mapper
 * router for a mapper that matches the object type and those three values. It then builds a table
 * of the object's string properties plus datasource, hypervisor and job ids. persist writes that
 * table through the mapper on the inherited connection, processes alerts and commits; on a
 * database deadlock it passes the recorded history to retryPersist instead. When a reference map
 * has been supplied, each persisted object's key references are stored under a "type:value" key,
 * and vendor, product and version are overwritten on each call with a non-null parameter map.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * VM Manager Processor that leverages TPC's reusable Processor framework for
 * modeling objects in the database and firing TPC Alerts.
 */
public class VMMgrProcessor extends GenericProcessor {

    /**
     * Class name written into the trace entry, exit and error records of this class.
     */
    private String cClassName = VMMgrProcessor.class.getName();

    /**
     * Optional map from getDBReferenceKey strings to the key references of the persisted object;
     * while it is null, handleEntity records nothing.
     */
    private Map cDBReferences = null;
    /**
     * Vendor, product and version from the scan parameters. Together with the object type they
     * select the mapper, so they must be loaded before findVMMgrMapper runs.
     */
    private String cProduct = null;
    private String cVersion = null;
    private String cVendor = null;

    public VMMgrProcessor(String sourceType) {
        super(sourceType);
    }

    public void handleEntity(String pDiscoverRequest, ObjectPropertyContainer pContainer, Hashtable pParameters) throws DiscoveryException {
        String methodName = "handleEntity";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, cClassName, methodName);

        AbstractDBAttributeMapper mDBMapper = null;
        // This lookup runs before the try block, so a failure here reaches the caller as is,
        // without the DiscoveryException wrapping or rollback below.
        String mScannerId = Router.getRouter().getRequest(pDiscoverRequest).getScannerId();
        try {
            //Initialize processor for the Scanner
            initializeForProbe(pParameters);

            //Find mapper
            mDBMapper = mapperRouter.findVMMgrMapper(pContainer.getObjType(), cVendor, cProduct, cVersion);

            // If no mapper matches this type and vendor, product and version, the object is logged
            // and skipped: nothing is persisted, no reference entry is made and no model update
            // event is fired.
            if (mDBMapper == null) {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERROR, cClassName, methodName, "DB Mapper does not exist for " +
                                     pContainer);
                return;
            }

            //Map the Container with the pParameters Map
            Hashtable mTable = new Hashtable(pContainer.getAllProperties());
            // Only String values are kept in the copy, and the parameter ids are added after the
            // filtering, so they are never dropped.
            filterNonStringsFromMap(mTable);
            // Hashtable rejects null values, so if the parameters carry no PARAM_VM_DATASOURCE_ID
            // this put throws NullPointerException, which the Throwable handler wraps in
            // DiscoveryException.
            mTable.put("PARAM_VM_DATASOURCE_ID", pParameters.get("PARAM_VM_DATASOURCE_ID"));

            String mHyperVisorId = (String)pParameters.get("PARAM_HYPERVISOR_ID");
            if (mHyperVisorId != null) {
                mTable.put("PARAM_HYPERVISOR_ID", mHyperVisorId);
                // The hypervisor id becomes the alert top-level id and must parse as an int, e.g.
                // "42" gives 42; a non-numeric value throws NumberFormatException into the
                // Throwable handler before anything is written.
                setTopLvlID(Integer.parseInt(mHyperVisorId), TPCEvent.AlertTopLevelType.HYPERVISOR);
            }

            // The same prefixed id serves as the job id in the table, the alert id in persist and
            // the id of the model update event.
            String pDiscoverId = discoverEventPrefix + pDiscoverRequest;
            mTable.put("PARAM_JOB_ID", pDiscoverId);

            //Persist the entity
            MapperResult mResult = persist(mDBMapper, mTable, mScannerId, pDiscoverId);
            // The mapper result is stored only when a reference map is set and the container has
            // both a type and a value; a later object with the same key replaces the earlier
            // entry.
            if (cDBReferences != null) {
                //Get key
                String bKey = getDBReferenceKey(pContainer);
                if (bKey != null) {
                    //Store key
                    cDBReferences.put(bKey, mResult.getKeyReferences());
                }
            }
            //Fire model update event
            Processor.getEventMonitorProxy().handleModelUpdate(discoverEventPrefix + pDiscoverRequest);
        } catch (SQLException bEx) {
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, cClassName, methodName, "DB Mapper " + mDBMapper.getClass().getName() +
                                 " failed to persist " + TraceHelper.getStackTraceMsg(bEx));

            //Roll back current transaction
            try {
                // Rolling back undoes the partly written entity on the shared connection, and the
                // history is cleared along with it. A failure of the rollback itself is ignored,
                // so the original SQLException is what gets rethrown.
                connection.rollback();
                history.clear();
            } catch (SQLException ignore) {
                //Do nothing
            }
            throw new DiscoveryException(bEx);
        } catch (Throwable bTh) {
            // Any other failure, including runtime exceptions from the mapper or from alert
            // processing, is logged and wrapped without an explicit rollback here.
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, cClassName, methodName, "DB Mapper failed to persist {0}.",
                                 TraceHelper.getStackTraceMsg(bTh));
            throw new DiscoveryException(bTh);
        } finally{
            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_ENTRY, cClassName, methodName);
        }
    }

    /**
     * Writes one entity and commits it; alerts are processed between the write and the commit, and
     * history is cleared after each commit. SQL errors other than a deadlock propagate to the
     * caller, which rolls back.
     */
    public MapperResult persist(AbstractDBAttributeMapper entity,
                                Hashtable entity_htValues, String scanID, String alertID) throws SQLException {

        MapperResult result = null;
        boolean isFirst = false;
        try {
            // The mapper gets a clone, so entries it adds or removes don't appear in the caller's
            // table.
            result = entity.persist(connection, (Hashtable)entity_htValues.clone(), scanID);
            // A Boolean left in the thread-local cache under "ref_subsystem_migrated" is handed on
            // to alert processing; when no value is there, isFirst stays false.
            if (DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated") != null) {
                isFirst = (Boolean)DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated");
            }
            AlertProcessor.processAlerts(alertID, getTopLvlType(), getTopLvlID(), TPCEvent.AlertCat.SERVER, result,
                                         newEntities, modifiedEntities, isFirst);

            // commit on successful writes
            connection.commit();
            history.clear();
            // handle special case when encountering a deadlock,
        } catch (SQLException e) {
            // On deadlock the work is redone from the recorded history instead of the cloned
            // table, and alerts and commit follow as on the normal path. isFirst keeps whatever
            // value it had when the first attempt failed.
            if (SQLExceptionHelper.isDeadlock(connection, e)) {
                result = retryPersist(connection, history);
                AlertProcessor.processAlerts(alertID, getTopLvlType(), getTopLvlID(), TPCEvent.AlertCat.SERVER, result, newEntities,
                                             modifiedEntities, isFirst);
                connection.commit();
                history.clear();
            } else {
                throw e;
            }
        }

        return result;
    }

    /**
     * Loads vendor, product and version from the map and returns rc 0 when all three casts
     * succeed. A null map leaves the fields unchanged and sets no rc. A value that isn't a String
     * gives rc 1 with the earlier fields already updated: a non-String PARAM_PRODUCT, for example,
     * sets the vendor but leaves product and version from the previous call. handleEntity ignores
     * the returned result.
     */
    protected TPCResult initializeForProbe(Map pMap) {
        TPCResult mResult = new TPCResult();
        String methodName = "initializeForProbe";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, cClassName, methodName);

        try {
            if (pMap != null) {
                //VmManager Fields
                setVendor((String)pMap.get("PARAM_VENDOR"));
                setProduct((String)pMap.get("PARAM_PRODUCT"));
                setVersion((String)pMap.get("PARAM_VERSION"));
                mResult.setRc(0);
            }
        } catch (ClassCastException bEx) {
            mResult.setRc(1);
        }
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_ENTRY, cClassName, methodName);

        return mResult;
    }

    /**
     * Removes in place every entry whose value is not a String; a null or empty map is left alone.
     */
    protected void filterNonStringsFromMap(Map pParameters) {
        if (pParameters != null && pParameters.size() > 0) {
            List mEntriesToRemove = new ArrayList();
            Iterator it = pParameters.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry mEntry = (Map.Entry) it.next();
                if(!(mEntry.getValue() instanceof String)){
                    mEntriesToRemove.add(mEntry);
                }
            }
            // Entries are collected first and removed after the loop, because removing them from
            // the map during the iteration would make the Hashtable's fail-fast iterator throw.
            pParameters.entrySet().removeAll(mEntriesToRemove);
        }
    }

    public String getProduct() {
        return cProduct;
    }

    public void setProduct(String product) {
        this.cProduct = product;
    }

    public String getVendor() {
        return cVendor;
    }

    public void setVendor(String vendor) {
        this.cVendor = vendor;
    }

    public String getVersion() {
        return cVersion;
    }

    public void setVersion(String version) {
        this.cVersion = version;
    }

    public Map getDBReferences() {
        return cDBReferences;
    }

    /**
     * The map is held by reference, so entries that handleEntity adds are visible to whoever
     * passed it in.
     */
    public void setDBReferences(Map references) {
        this.cDBReferences = references;
    }

    /**
     * Builds "type:value" from the container, e.g. type Datastore and value ds-12 give
     * "Datastore:ds-12". Returns null when the container, its type or its value is null.
     */
    public static String getDBReferenceKey(ObjectPropertyContainer mContainer) {
        String mResult = null;
        if (mContainer != null && mContainer.getObjType() != null && mContainer.getObjValue() != null) {
            StringBuffer mBuffer = new StringBuffer();
            mBuffer.append(mContainer.getObjType());
            mBuffer.append(":");
            mBuffer.append(mContainer.getObjValue());
            mResult = mBuffer.toString();
        }
        return mResult;
    }
}
