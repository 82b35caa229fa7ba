package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;

/**
 * McDATA Discovery Plugin class.
 */
public class McDATADiscoveryProcessPlugin extends FabricGenericDiscoveryProcessPlugin {

    /**
	 * 
	 * McDATA EnabledState values 
	 */
	private static final String ENABLE_STATE_NOT_APPLICABLE = "5"; 
	
	 /**
     * Constructs a new {@link McDATADiscoveryProcessPlugin} Object.
     *
     * @param pRequest
     *            The Request that is used for this process
     * @param pParameters
     *            The parameters for this process
     * @param pDiskCIMProcessor
     *            The diskCIMProcessor for this process
     */
    public McDATADiscoveryProcessPlugin(Request pRequest, Map pParameters,DiskCIMProcessor pDiskCIMProcessor) {
      super(pRequest, pParameters, pDiskCIMProcessor);

      // register this method to tracing
      LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "McDATADiscoveryProcessPlugin", new Object[] {
              pRequest, pParameters});

      try {
        // object created
        mLTH.objectCreation(McDATADiscoveryProcessPlugin.class.getName());

        // The exclusion pattern is read after the superclass constructor, so it overrides whatever
        // the base class set.
        cCIMOMExclusions = readCimomExclusion(mLTH);

        }
      finally {
        // leave registered method
        mLTH.exit(this);
      }

    }


    /**
     * Get the product data for a system.
     * Not every switch in the McDATA SMI-S Agent
     * defines all instances. To avoid failures and have a complete instance set
     * for the McDATA Switches, we over ride the common behaviour.
     *
     * @param pSystem
     *            The CIM Instance of the system
     * @param pDeviceData
     *            The StorageDeviceData-Object
     * @param pSerialnumber
     *            Get the Serialnumber for this device
     * @throws DiscoveryException
     */
    @Override
    protected void getProductOfSystem(CIMInstance pSystem, StorageDeviceData pDeviceData, boolean pSerialnumber)
      throws DiscoveryException {

        // register this method to tracing
        String mMethodName = "getProductOfSystem";
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pSystem,
            pDeviceData });

        // management of data
        JobInfo mObjectJob = null;
        JobInfo mProductJob = null;


        try {
          // check if product exists
          CIMInstance mInstance = pDeviceData.getInstance("product");
          // A product that is already present means nothing is queried again, even when the
          // physical package is still missing.
          if (mInstance != null) {

            // there is already product data for this instance so no need to continue.
            return;
          }

          else {
        	
            // skip systems whose EnabledState is not applicable
            Object mEnabledState = CIMInstanceHelper.getCIMProperyValue(pSystem, "EnabledState");
            // The value is compared as text, so a numeric EnabledState of 5 matches the string
            // constant.
            if (mEnabledState!=null && ((""+mEnabledState).equals(ENABLE_STATE_NOT_APPLICABLE))){
                return;
            }
            // Get the management of the system.
            cParameters.put("IN_SYSTEM_PHYSICALPACKAGING", pSystem);
            String[] mProductManager = null;
            Response mProductResponse = null;

            String[] mManager = Router.getRouter().perform("PHYSICALPACKAGING", cParameters,
                new Integer(cRequest.getId()).toString());
            Router.getRouter().waitTilComplete(mManager);

            // The job is looked up by the second element of the returned ids. The wait call comes
            // first so the job has finished.
            mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1]).get(0);

            if (mObjectJob.isSuccessful()) {
              Response mResponse = mObjectJob.getResponse();
              CloseableIterator<CIMInstance> mObjMgrIter = (CloseableIterator<CIMInstance>) mResponse.getData();
              try {
                  // Only the first physical package is used, both for the device data and as the
                  // input to the product job.
                  if (mObjMgrIter.hasNext()) {

                  // check if physicalpackage exists
                  mInstance = mObjMgrIter.next();
                  // The physical package is stored only when serial numbers are requested and no
                  // package has been recorded yet.
                  if ((pDeviceData.getInstance("physicalpackage")) == null && pSerialnumber) {

                    // add instance to device data
                    pDeviceData.setDataFromInstance("physicalpackage", mInstance, mLTH);
                  }

                  cParameters.put("IN_SYSTEM_product", mInstance);
                  mProductManager = Router.getRouter().perform("product", cParameters,
                      new Integer(cRequest.getId()).toString());
                  Router.getRouter().waitTilComplete(mProductManager);

                  //get job
                  mProductJob = (JobInfo) JobEngine.getInstance().getJobs(mProductManager[1]).get(0);

                  if (!mProductJob.isSuccessful()) {
                    // This check is given the product job. The
                    // product response is still read afterwards if no exception is thrown.
                    checkJobSuccessful(mMethodName, mLTH, mProductJob, "product");
                  }
                  mProductResponse = mProductJob.getResponse();
                  CloseableIterator<CIMInstance> mProductIter = (CloseableIterator<CIMInstance>) mProductResponse
                      .getData();
                  try {
                      // Only the first product instance is stored.
                      if (mProductIter.hasNext()) {

                      // add instance to device data
                      CIMInstance mProductInstance = mProductIter.next();
                      pDeviceData.setDataFromInstance("product", mProductInstance, mLTH);
                    }
                  }
                  finally {
                    try {
                      if (mProductIter != null) {
                        mProductIter.close();
                      }
                    }
                    catch (Throwable t) {
                      mLTH.traceError("Error closing enumeration", t);
                    }
                  }
                }
              }
              finally {
                try {
                  if (mObjMgrIter != null) {
                    mObjMgrIter.close();
                  }
                }
                catch (Throwable t) {
                  mLTH.traceError("Error closing enumeration", t);
                }
              }
            }
            else {
              // A failed packaging job is not raised as an error. The device simply ends up with
              // no product, which saveProduct fills with placeholder values.
              mLTH.traceInfo("TPC could not retrieve any instance of PhysicalPackages. Possibly McDATA SMI-S Agent issue with secondary switches!");
            }
          }
        }
        finally {

          // cleanup, release resources
          if (mObjectJob != null) {
            // The packaging job is released here. The product job is released below.
            mObjectJob.readComplete();
          }
          if (mProductJob != null) {
            mProductJob.readComplete();
          }
          // leave registered method
          mLTH.exit(null);
        }

    }

    /**
     * Save the Product data to the CS DB.
     * @param pArray values for the discovery process plugin
     * @param pLTH LogTraceHelper used for generic error messages.
     * @param pMapperRouter MapperRouter used for database operations.
     * @param pScannID the Scann ID for the current process
     * @param pReturnValue A Hashtable that should be filled with returnValues that are needed from the database
     * @throws java.sql.SQLException
     */
    @Override
    protected void saveProduct(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID,
        Hashtable pReturnValue)
        throws SQLException {

      Hashtable mParam = null;
      try {
        // create hashmap with instance property values
        CIMInstance mInstance = ((StorageDeviceData) pArray[0]).getInstance("product");
        if (mInstance == null) {

          // Placeholder properties let a switch without a product still be saved as a model and
          // vendor. IdentifyingNumber is set twice.
          CIMProperty[] prprts =  new CIMProperty[6];
          prprts[0] = new CIMProperty("ElementName",CIMDataType.STRING_T,new String("McDATA Switch (set by TPC)"));
          prprts[1] = new CIMProperty("IdentifyingNumber",CIMDataType.STRING_T,new String("unknown (set by TPC)"));
          prprts[2] = new CIMProperty("IdentifyingNumber",CIMDataType.STRING_T,new String("unknown (set by TPC)"));
          prprts[3] = new CIMProperty("Name",CIMDataType.STRING_T,new String("unknown (set by TPC)"));
          prprts[4] = new CIMProperty("Vendor",CIMDataType.STRING_T,new String("IBM/McDATA (set by TPC))"));
          prprts[5] = new CIMProperty("Version",CIMDataType.STRING_T,new String("unknown (set by TPC)"));
          mInstance = new CIMInstance(new CIMObjectPath("McDATA_SwitchProduct"),prprts);
          pLTH.traceInfo("No product available - save dummy values in T_RES_MODEL and T_RES_VENDOR!");
        }

        mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);

        // Entries from pReturnValue overwrite instance properties that have the same key.
        mParam.putAll(pReturnValue);

        // set version information
        cDiskCimProcessor.setSMISVersion(((StorageDeviceData) pArray[0]).getSMISVersion());
        // The instrumentation version is taken from the sixth element of the CIMOM parameter
        // array.
        cDiskCimProcessor.setInstrumentationVersion(((String[]) cParameters.get("CIMOM"))[5]);

        // Handle the mapper entity
        mParam.put("originalcimclassname", "CIM_Product");

        // The mapper is told the class is CIM_Product through originalcimclassname, while the
        // entity name still comes from the instance class.
        cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, cRequest.getJobLogger());
        pLTH.traceInfo("saveProduct");
      }
      catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
        // An SQL failure wrapped in a discovery error is rethrown as SQLException so the caller's
        // database handling sees it. Other causes are only traced.
        if (pEx.getCause() instanceof SQLException) {
          throw (SQLException) pEx.getCause();
        }
        pLTH.traceInfo("not handled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
      }
    }

}
