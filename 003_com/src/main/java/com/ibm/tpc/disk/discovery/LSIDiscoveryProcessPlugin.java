package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCVersion;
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
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.CloseableIterator;

/**
 * LSI Discovery Process Plug-In.
 */
public class LSIDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin {

  /**
   * Constructs a new LSIDiscoveryProcess Object
   *
   * @param pRequest
   *         The Request that is used for this process
   * @param pParameters
   *         The parameters for this process
   * @param pDiskCIMProcessor
   *         The diskCIMProcessor for this process
   */
  public LSIDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor) {
    super(pRequest,
          pParameters,
          pDiskCIMProcessor);

    // register this method to tracing
    LogTraceHelper mLTH = LogTraceHelper.entry( pRequest, this, "LSIDiscoveryProcessPlugin", new Object[] { pRequest, pParameters });

    try {
      // The exclusion pattern is read only after the superclass constructor has run, so it
      // overrides whatever the base class set.
      cCIMOMExclusions = readCimomExclusion(mLTH);
      // object created
      mLTH.objectCreation( LSIDiscoveryProcessPlugin.class.getName() );

    } finally {

      // leave registered method
      mLTH.exit(null);
    }

  }


  /**
   * Get special data for device
   * - Cache Memory
   * @param pInstance The CIM Instance of the system
   * @param pData storage data
   */
  @Override
  protected void getSpecificDataForDevice( CIMInstance pInstance, StorageDeviceData pData )
    throws DiscoveryException {

        // An empty node array leaves the cache size at zero, and a zero-byte CACHE property is
        // still added to the instance.
        CIMInstance mNodes[] = pData.getNodes();
        long cacheSize = 0;

        //iterate over nodes to read Cache size

        for ( int i = 0; i < mNodes.length; i++ ) {
            // A node without CacheMemorySize adds nothing to the total. The remaining nodes are
            // still summed.
            CIMProperty cacheMemoryProp = mNodes[i].getProperty("CacheMemorySize");
            if (cacheMemoryProp != null)
                cacheSize += ((UnsignedInteger64)cacheMemoryProp.getValue()).longValue();
            }
            //translate to bytes
            cacheSize = cacheSize*1024*1024;

            //create dummy cim instance
            CIMProperty mCIMprop = new CIMProperty("CACHE".toLowerCase(), new CIMDataType(7,0),new Long(cacheSize));
            // The instance with the added property is kept only in the local reference. The
            // caller's pInstance is not replaced.
            pInstance = CIMInstanceHelper.addInstanceProperty(pInstance , mCIMprop);

          // The provider version is read for every device, after the cache property has been
          // added.
          getProviderVersion(pInstance, pData );


  }

  /**
   * Sets the CIMOM version on the device data. The root/lsiarray13 namespace takes it from the
   * software identities already in the parameters, and any other namespace runs a CIMOMVersion
   * job.
   */
  protected void getProviderVersion(CIMInstance pCluster , StorageDeviceData pDeviceData) throws DiscoveryException

  {
        //LogTraceHelper
        String mMethodName = "getProviderVersion";
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] {pCluster, pDeviceData});


        //management of data
        CloseableIterator<CIMInstance> mIterRemote = null;
        JobInfo mJob = null;

        try{
          //set basic variables
          CIMInstance mInstance = null;
          String   cimomVersion = new String();
          String   nameSpace = pDeviceData.getNameSpace();

          //different action if 1.3
          if ( nameSpace.equalsIgnoreCase("root/lsiarray13")) {
            //read from array 13
            CIMInstance[] identities = (CIMInstance[]) cParameters.get(new String("IN_SYSTEM_CIMOMSOFTWAREIDENTITY"));
            // Only the first software identity is used. A missing parameter, an empty array or a
            // missing VersionString throws here.
            String versionProp = identities[0].getProperty("VersionString").getValue().toString();
            pDeviceData.setCIMOMVersion(versionProp);
          }else{
            //get CIM name
            cimomVersion = "CIMOMVersion";

            // The job reads its input system from the key "IN_SYSTEM_" plus the job name, so this
            // key must match the name passed to perform.
            cParameters.put("IN_SYSTEM_"+cimomVersion,pCluster);
            cParameters.put(new String("NAMESPACE"), pDeviceData.getNameSpace());
            String[] mRegCluster = Router.getRouter().perform(
                cimomVersion,
                cParameters,
                new Integer(cRequest.getId()).toString());

            // The job is looked up by the second element of the returned ids, so the call must
            // complete before its result is read.
            Router.getRouter().waitTilComplete(mRegCluster);

            mJob = (JobInfo) JobEngine.getInstance().getJobs(mRegCluster[1]).get(0);

            if (!mJob.isSuccessful()) {
              // NAMESPACE is removed before checkJobSuccessful so the shared parameter map does
              // not keep it if that call throws.
              cParameters.remove(new String("NAMESPACE"));
              checkJobSuccessful(mMethodName, mLTH, mJob, "CONFIGURATIONCAPABILITIES");
            }

            // This is the normal cleanup path, so later jobs that share cParameters do not pick up
            // this namespace.
            cParameters.remove(new String("NAMESPACE"));
            Response mResponse = mJob.getResponse();
            //get data gathered by CIM function
            if( mResponse instanceof Response) {
              mIterRemote = (CloseableIterator<CIMInstance>) mResponse.getData();

              while (mIterRemote.hasNext()) {
                mInstance = mIterRemote.next();

                String mValue = (String )CIMInstanceHelper.getCIMProperyValue(mInstance, "BuildInfo");
                mLTH.traceInfo("Used CIMOM Version:"+mValue);
                // When the job returns several instances, the BuildInfo of the last one is kept.
                pDeviceData.setCIMOMVersion(mValue);

    		}
    	      }
    	    }

      }finally{
         if ( mJob != null ){
    		// The job is released even when the job check throws. The iterator is closed
    		// afterwards and any close error is ignored.
    		mJob.readComplete();
    	}
      	if (mIterRemote != null) {
    		try { mIterRemote.close();	}catch(Exception ignore) {}
    	}
        mLTH.exit(null);
      }
    }

  /**
   * Save the special data for the device.
   * @param pData
   * @throws java.sql.SQLException
   */
  @Override
  protected void saveSpecificData( StorageDeviceData pData,
      LogTraceHelper pLTH,
      MapperRouter pMapperRouter,
      String pSMISVersion,
      String pScannID,
      Hashtable pReturnValue )
  throws SQLException {

        // Reads the instance stored under the empty key. It must carry MaxStorageVolumes, or the
        // unboxing throws.
        CIMInstance mInstance = pData.getInstance( "" );
    // Get the maximum number of allowed volumes
        int mMaxVol
          = ((Integer)CIMInstanceHelper.getCIMProperyValue( mInstance, "MaxStorageVolumes" )).intValue();
        Capabilities mCapabilities = pData.getCapabilities();
        pLTH.traceInfo( "saveSpecificData for FAStT MAX VOLUMES: " + mMaxVol );
        mCapabilities.setNumberOfVolumesSuporrted( mMaxVol );
        // The capabilities object is set back on the device data after the volume count is
        // changed.
        pData.setCapabilities( mCapabilities );
  }


  /**
   * Get the cimom exclusions for the current cimom.
   * @param pLTH LogTraceHelper used for generic error messages.
   * @return the exclusion expression for LSI CIMOMs
   */
  @Override
  protected String readCimomExclusion(LogTraceHelper pLTH) {
    return readRegExForCIMOMExclusion("LSI", pLTH);
  }

	/**
	 * Subsystem profiles with a registered version of 1.0.2 or 1.0.3 are not considered.
	 * @param mProfileInstance - Profile instance received from the device.
	 * @return boolean - Whether to consider the profile or not.
	 */
	@Override
	protected boolean isSubsystemProfile( CIMInstance mProfileInstance ){

		String mVersion;
		// A RegisteredVersion prefix can only narrow the superclass decision. It never turns a
		// rejected profile into an accepted one.
		boolean mReturn = super.isSubsystemProfile( mProfileInstance );

		mVersion = (String) CIMInstanceHelper.getCIMProperyValue( mProfileInstance, "RegisteredVersion" );
		if (mVersion == null) {
			return mReturn;
		}
	    return mReturn && (!mVersion.startsWith("1.0.2") && !mVersion.startsWith("1.0.3") );
	}

  /**
   * Check if the CIMOM Software Identity exist and set it if possible.
   *
   * @param pCIMOMVersion
   *            The CIM-O Version.
   * @param pData
   *            The StorageDeviceData object..
   * @param pLTH
   *            LogTraceHelper used for generic error messages.
   *
   * @return the CIMOMVersion
   */
  @Override
  protected String setCIMOMVersion( String pCIMOMVersion, StorageDeviceData pData, LogTraceHelper pLTH ) {

    // The incoming pLTH is replaced with a tracer for this method.
    pLTH = LogTraceHelper.entry( cRequest, this, "setCIMOMVersion", new Object[] { pCIMOMVersion, pData });

    if (pCIMOMVersion == null || pCIMOMVersion.trim().length() == 0) {
      // The version is looked up only when the given one is null or blank. Any failure is traced,
      // and the blank value then goes on to the superclass.
      try {
        // Take the version of the LSISSI_ServerProviderSoftwareIdentity instance
        CIMInstance[] siList = (CIMInstance[]) cParameters.get(new String("IN_SYSTEM_CIMOMSOFTWAREIDENTITY"));
        
        if (siList != null && siList.length > 0) {
          for (int i = 0; i < siList.length; i++) {
            if ("LSISSI_ServerProviderSoftwareIdentity".equals(siList[i].getClassName())) {
              pCIMOMVersion = (String) CIMInstanceHelper.getCIMProperyValue(siList[i], "VersionString");
              // The first LSISSI_ServerProviderSoftwareIdentity instance wins. If none matches,
              // the version stays as it was given.
              break;
            }
          }
        }        
      } catch (Exception pEx) {
        pLTH.traceError("Error while retrieving CIMOM Software Version:", pEx);        
      }
    }

    // The superclass receives the resolved version, or the original blank one when nothing was
    // found.
    pCIMOMVersion = super.setCIMOMVersion( pCIMOMVersion, pData, pLTH );
    pLTH.exit( pCIMOMVersion );
    return pCIMOMVersion;
  }


  /*
   * Checks the device code level against the SMI-S version of the CIMOM.
   */
  @Override
  protected boolean checkDeviceVersionCompatibility(CIMInstance pInstance, StorageDeviceData pData)
  {
    String mMethodName = "checkDeviceVersionCompatibility";
    LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[]{pInstance,pData});

    boolean compat = true;

    // A missing Name or ElementName is concatenated as "null" and does not throw.
    String mName = (String)CIMInstanceHelper.getCIMProperyValue(pInstance,"Name") 
    + "/" + (String)CIMInstanceHelper.getCIMProperyValue(pInstance,"ElementName");
    
    String smisVersion = pData.getSMISVersion();

    CIMInstance mInstance = pData.getInstance("software");
    // Without a software instance the device is treated as compatible.
    if (mInstance != null)
    {
      Object codeLevel = CIMInstanceHelper.getCIMProperyValue(mInstance, "VersionString");

      // With SMI-S 1.3.0.0 or later, a code level below 7.10.0.0 is not compatible
      if (smisVersion != null && 
          TPCVersion.compareVersionStrings(smisVersion, "1.3.0.0") >= 0 && 
          codeLevel != null &&
          TPCVersion.compareVersionStrings((String)codeLevel, "7.10.0.0") < 0)
      {
        compat = false;
        // The first element of the CIMOM parameter array is reported along with the device name
        // and its code level.
        mLTH.logMsg("HWN021730W", new Object[]{mName, (String)codeLevel, ((String[])cParameters.get("CIMOM"))[0]});
      }
    }

    mLTH.exit(compat);
    return compat;
  }


}
