/*
 * Specializes the generic disk discovery plugin for one device family. Construction loads the
 * CIMOM exclusion list. Saving a product turns the first device's physical package instance into a
 * parameter table and hands it to the disk CIM processor, using a placeholder package when the
 * device reports none.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class TPDDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin {

    public TPDDiscoveryProcessPlugin(Request pRequest,
            Map pParameters, DiskCIMProcessor pDiskCIMProcessor) {
        super(pRequest, pParameters, pDiskCIMProcessor);
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, 
                this, "TPDDiscoveryProcessPlugin", new Object[] {pRequest, pParameters});
        try {
            mLTH.objectCreation(TPDDiscoveryProcessPlugin.class.getName());
            // Runs only after super(...) has completed, and its result replaces whatever
            // cCIMOMExclusions held at that point.
            cCIMOMExclusions = readCimomExclusion(mLTH);
        } finally {
            mLTH.exit(this);
        }
    }
    
    /**
     * save product
     * 
     * @param pArray
     * @param pLTH
     * @param pMapperRouter
     * @param pScannID
     * @param pReturnValue
     */
    @Override
    protected void saveProduct(Object[] pArray, 
            LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue) throws SQLException {
        Hashtable mParam = null;
        MapperResult mResult = null;
        try {
            // Only the first element of pArray is read, and it must be a StorageDeviceData or the
            // cast throws ClassCastException.
            CIMInstance mInstance = ((StorageDeviceData)pArray[0]).getInstance("physicalpackage");
            if (mInstance == null) {
                // With no physical package, a two-property instance of class TPD_SystemPackage is
                // built with fixed placeholder Model and Manufacturer strings, so the model and
                // vendor rows are still written.
                CIMProperty[] prprts = new CIMProperty[2];
                prprts[0] = new CIMProperty("Model", CIMDataType.STRING_T, new String("unknown (set by TPC)"));
                prprts[1] = new CIMProperty("Manufacturer", CIMDataType.STRING_T, new String("3PARdata (set by TPC))"));
                mInstance = new CIMInstance(new CIMObjectPath("TPD_SystemPackage"), prprts);
                pLTH.traceInfo("No product available - save dummy values in T_RES_MODEL and T_RES_VENDOR!");
            }
            mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
            // Entries from pReturnValue are added last, so on a key clash they overwrite the
            // values taken from the instance.
            mParam.putAll(pReturnValue);
            cDiskCimProcessor.setSMISVersion(((StorageDeviceData)pArray[0]).getSMISVersion());
            // Element 5 of the CIMOM string array is the software level, in the layout built by
            // TopLevelProcess.getCimomParams.
            cDiskCimProcessor.setInstrumentationVersion(((String[])cParameters.get("CIMOM"))[5]);
            mParam.put("originalcimclassname", "CIM_PhysicalPackage");
            // The entity is dispatched under the instance's own class name, which is
            // TPD_SystemPackage for the placeholder. In both cases originalcimclassname stays
            // CIM_PhysicalPackage.
            cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, cRequest.getJobLogger());
            pLTH.traceInfo("saveProduct");
        } catch( com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
        	// Only an SQLException cause is rethrown to the caller; any other discovery failure is
        	// traced and swallowed.
        	if (pEx.getCause() instanceof SQLException)
        		throw (SQLException) pEx.getCause();
        	pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
        }
    }
    
}
