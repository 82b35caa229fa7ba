/*
 * Maps object-type service classes between the API form and the database record, and the only
 * attribute it carries is storage isolation, held in the file-type attributes. Attribute checks
 * and advanced properties have no effect. A single instance for DUType.OBJECT is created on first
 * call of get(), with an empty string array passed to the superclass.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAdvancedProperties;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SMACObjectServiceClassHndlr extends SMACServiceClassHndlr  {

    /**
     * Protected, so other instances can be built only from this package or a subclass; get()
     * always uses DUType.OBJECT.
     */
    protected SMACObjectServiceClassHndlr(ISMACDeliveryUnit.DUType pSCType) {
        super(pSCType, new String[0]);
    }

    private static SMACObjectServiceClassHndlr stSingletonInstance = null;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized SMACServiceClassHndlr get(){
        if(stSingletonInstance == null)
            stSingletonInstance = new SMACObjectServiceClassHndlr(ISMACDeliveryUnit.DUType.OBJECT);

        return stSingletonInstance;
    }

    /**
     * No attribute checks are made for object service classes, so any attributes pass.
     */
    @Override
    protected void assertServiceClassAttributes(ISMACServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertServiceClassAttributes", new Object[] { pServiceClass });


        mLTH.exit(null);
    }

    @Override
    protected void assertAdvancedServiceClassProperties(ISMACServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertAdvancedServiceClassProperties", new Object[] { pServiceClass });

        mLTH.exit(null);
    }

    @Override
    protected ServiceClass populateServiceClassAttributes(ISMACServiceClass pServiceClass, ServiceClass pNewSC) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateServiceClassAttributes", new Object[] { pServiceClass, pNewSC });

        try {
            // The file-type attributes must be set, because they are dereferenced without a null
            // check.
            ISMACServiceClass.ISMACSCFileAttributes objectAttrs = pServiceClass.getFileTypeAttributes();

            // Only the storage isolation id is copied into the record; other fields of pNewSC stay
            // as given.
            pNewSC.setStorageIsolation(objectAttrs.getStorageIsolation().getId());
            return pNewSC;
        }
        finally {
            mLTH.exit(pNewSC);
        }
    }

    @Override
    protected Properties getServiceClassAttributes(ServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassAttributes", new Object[] { pServiceClass });
        Properties mAttrs = new Properties();

        try {
            // -1 is treated as unset, and in that case the returned Properties is empty.
            if (pServiceClass.getStorageIsolation() != -1)
                mAttrs.setProperty("STORAGE_ISOLATION", String.valueOf(pServiceClass.getStorageIsolation()));
        }
        finally {
            mLTH.exit(mAttrs);
        }

        return mAttrs;
    }

    @Override
    protected List<ServiceClassAdvancedProperties> populateAdvancedProperties(int pServiceClassId, ISMACServiceClass pServiceClass) {
        // A new empty list on each call, so no advanced properties are stored for object service
        // classes.
        return new ArrayList<ServiceClassAdvancedProperties>();
    }

    @Override
    protected SMACServiceClass populateServiceClassAttributes(ServiceClass pSC, SMACServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateServiceClassAttributes", new Object[] { pSC, pServiceClass });

        try {
            SMACServiceClass.SMACSCFileAttributes fileAttrs = new SMACServiceClass.SMACSCFileAttributes();

            // The reverse of the storage isolation mapping: the stored id is turned back into the
            // enum and wrapped in new file-type attributes.
            fileAttrs.setStorageIsolation(ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation.getStorageIsolation(pSC.getStorageIsolation()));
            pServiceClass.setFileTypeAttributes(fileAttrs);

            return pServiceClass;
        }
        finally {
            mLTH.exit(pServiceClass);
        }
    }

    @Override
    protected SMACServiceClass retrieveAdvancedProperties(List<ServiceClassAdvancedProperties> pAdvProps, SMACServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "retrieveAdvancedProperties", new Object[] { pAdvProps, pServiceClass });
        // The advanced properties are ignored, and the service class comes back unchanged.
        SMACServiceClass smacsc = pServiceClass;
        mLTH.exit(pServiceClass);
        return smacsc;
    }
}
