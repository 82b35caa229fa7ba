package com.syrerio.itsrm.cim.lun;

import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMOMAccessTool;
import com.syrerio.itsrm.cim.access.CIMOMDiscoverTool;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.StoragePool;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.Constants;
import com.syrerio.itsrm.cim.util.StorageObjectCreationTool;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * This class provides helper methods for model volume discovery.
 * 
 */
public class LunUtility {
    
    private TivCIMClient client = null;
    private CIMService cimservice;
    private CIMAccessParameterSet cimaccessparam;
    private String namespace = null;
    
    /**
     * Public constructor.
     * @param cimservice      CIMOM service.
     * @param cimaccessparams CIMOM access parameters
     * @param namespace       CIMOM Namespace name
     * 
     */
    public LunUtility(CIMService cimservice, CIMAccessParameterSet cimaccessparams, String namespace) {
    	this.cimservice = cimservice;
    	this.cimaccessparam = cimaccessparams;
    	this.namespace = namespace;
    }
    
    /**
     * Creates a instance of Volume object from Model LUN ID
     * @param modelLunID     is model LUN ID
     * @param storageSystem is storage system objectpath as a string 
     *                       e.g. storagesystem = storagesystem.getObjectPath().getOPString()
     * @param ssType is OSType of the storage system
     * @return  volume object
     */
	public Volume getModelVolumeObject(String modelLunID, String storageSystem, short ssType) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(LunUtility.class.getName(), "getModelVolumeObject", "modelLunID, storageSystem, ssType");

		StorageException se = null;
		Volume volumeObject = null;

		if (modelLunID == null){
			se = new StorageException("BTM0207E", null);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getModelVolumeObject");
			throw se;
		}

		try { 
			client = CIMOMAccessTool.connectToCIMOM(this.cimservice,
					this.cimaccessparam, this.namespace);

			volumeObject = getVolumeObject(client, modelLunID, storageSystem, ssType);
		} catch (StorageException s) {
			if (TraceLogger.enableTrace) 
			    TraceLogger.exception(LunUtility.class.getName(), "getModelVolumeObject", s);

			// The lower-level StorageException is kept as a chained cause, so the original message
			// is not lost when it is rewrapped.
			se = new StorageException("BTM0208E", new Object[] { modelLunID });
			se.addException(s);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getModelVolumeObject");
			throw se;
		} catch (Exception e) {
			if (TraceLogger.enableTrace) 
				TraceLogger.exception(LunUtility.class.getName(), "getModelVolumeObject", e);

			se = new StorageException("BTM0208E", new Object[] { modelLunID }, null, e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getModelVolumeObject");
			throw se;
		} finally {
			// This runs on every exit path, so the connection is released even when the lookup
			// fails. The client field is then cleared so no stale connection is kept between
			// calls.
			CIMOMAccessTool.disconnectFromCIMOM(client);
			client = null;
		}
		// A null volume after a successful connection is reported separately, as BTM0209E, from
		// connection or lookup failures (BTM0208E).
		if (volumeObject == null){
			 se = new StorageException("BTM0209E", new Object[]{modelLunID});
			 if (TraceLogger.enableTrace)
				 TraceLogger.exit(LunUtility.class.getName(), "getModelVolumeObject");
			 throw se;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(LunUtility.class.getName(), "getModelVolumeObject", volumeObject);

		return volumeObject;
	}

    
    /**
	 * Returns a list of Paths that connects the storage system with specific
	 * volume objects.
	 * 
	 * @param modelVol
	 *            is the volume object that we want to get the path to.
	 * @param storSysObPath
	 *            is the storage system objectpath of the storage system that is
	 *            being scanned. e.g. storagesystem =
	 *            storagesystem.getObjectPath().getOPString()
	 * @return a vector of paths to the LUN
	 */
	public Vector getPathToLun(Volume modelVol, String storSysObPath) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(LunUtility.class.getName(), "getPathToLun", "modelVol, storSysObPath");

		long sleepTime = 30;
		StorageException se = null;
		int retry = 0;
		Vector pathsToLun = new Vector();
		Vector modelVolumes = new Vector();

		// The message code tells which argument was missing: 0210E when only the volume is null,
		// 0211E when only the path is null, and 0212E when both are null.
		if (modelVol == null || storSysObPath == null) {
			if (modelVol == null && storSysObPath != null)
				se = new StorageException("BTM0210E",	new Object[] { storSysObPath });
			else if (modelVol != null && storSysObPath == null)
				se = new StorageException("BTM0211E", new Object[] { modelVol.getObjPathString() });
			else
				se = new StorageException("BTM0212E", null);
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getPathToLun");
			throw se;
		}

		try {
			modelVolumes.add(modelVol);
			// The discovery call is repeated up to 8 times, with a 30-second pause after each
			// empty result. A volume that never shows up can therefore block the caller for about
			// four minutes before BTM0214E is thrown.
			while (retry < 8) {
				pathsToLun = CIMOMDiscoverTool.getPathToLUNs(storSysObPath, cimservice, cimaccessparam, namespace, modelVolumes);
				// If getPathToLUNs returns null, size() throws a NullPointerException, which the
				// generic catch reports as BTM0213E instead of BTM0214E.
				if (pathsToLun.size() > 0)
					break;

				// Wait 30 seconds then run the request again
				try {
					// An interrupt is only traced. The loop keeps going and the thread's interrupt
					// flag is not restored.
					Thread.sleep(sleepTime * 1000);
				} catch (InterruptedException et) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(LunUtility.class.getName(), "getPathToLun", et);
				}
			    retry++;
		}
		} catch (StorageException s) {
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(LunUtility.class.getName(), "getPathToLun", s);
			se = new StorageException("BTM0213E", new Object[] { modelVol .getObjPathString(), storSysObPath.toString() });
			se.addException(s);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getPathToLun");
			throw se;
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(LunUtility.class.getName(), "getPathToLun",	e);
			se = new StorageException("BTM0213E", new Object[] { modelVol.getObjPathString(),	storSysObPath.toString() }, null,e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getPathToLun");
			throw se;
		}

		if (pathsToLun == null || pathsToLun.size() == 0) {
			se = new StorageException("BTM0214E",new Object[] {modelVol.getObjPathString(), storSysObPath.toString() });
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getPathToLun");
			throw se;
		} else {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getPathToLun",	pathsToLun);
			return pathsToLun;
		}
	}

	/**
	 * Returns an instance of a Volume object given the LunID and the storage
	 * system to which the lun belongs to.
	 * @param cimClient a TivCIMClient which is connected to a CIMOM 
	 * @param lunID is the Lun Id 
	 * @param storageSystem is the CIM object path of the storage system for that the volume is to be made 
	 *                                    e.g.  obj_Storagesystem.getObjectPath().getOPString();
	 * @param ssType is OSType of the storage system
	 * @return the object Volume of the specified lunID
	 */
	public static Volume getVolumeObject(TivCIMClient cimClient, String lunID, String storageSystem, short ssType) 
	                                                                                    throws StorageException {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(LunUtility.class.getName(), "getVolumeObject", "cimClient, lunID, storageSystem, ssType");

		StorageException se = null;
		Volume volumeObject = null;
		
		// The same pattern applies here: 0215E when only the client is null, 0216E when only the
		// LUN ID is null, and 0217E when both are null.
		if (cimClient == null || lunID == null) {
			if (cimClient == null && lunID != null)
				se = new StorageException("BTM0215E", new Object[] { lunID });
			else if (cimClient != null && lunID == null)
				se = new StorageException("BTM0216E", null);
			else
				se = new StorageException("BTM0217E", null);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getVolumeObject");
			throw se;
		}

		try {
			// Only ssType 12, 25 and 27 build a volume path here; any other type drops out of the
			// try block and is reported by the checks after it.
			if (ssType == 12 || ssType == 25 || ssType == 27){
				CIMObjectPath storageSystemPath = ObjectPathFactory.buildCIMObjectPath(storageSystem);
			    String productID = CIMCommonTool.getProductID(storageSystemPath, cimClient);
			    
			    String serialNo = null;
			    String devNo = null;
			    if(ssType == 25 || ssType == 27) {
			    	// For types 25 and 27 the LUN ID is expected to hold a 7-character serial, one
			    	// separator and a 4-character device number, e.g. "1234567/00ab" gives serial
			    	// "1234567" and device "00ab". A shorter ID throws
			    	// StringIndexOutOfBoundsException, which the generic catch wraps as BTM0218E.
			    	serialNo = lunID.substring(0,7);
	                devNo = lunID.substring(8,12); 
			    } else {
			    	// For type 12 the serial is 5 characters and the device number spans positions
			    	// 6 to 9, e.g. "12345/00ab" gives "12345" and "00ab".
			    	serialNo = lunID.substring(0, 5);
	                devNo = lunID.substring(6, 10);
			    }
                
	            // The key properties must match how the CIMOM names the volume: SystemName is
	            // productID.serial, and the DeviceID is lower-cased before it is quoted.
	            String systemNameString = new StringBuffer().append("SystemName=\"").append(productID).append('.').append(serialNo).append('\"').toString();
			    String systemCreationClassString = new StringBuffer().append("SystemCreationClassName=\"").append("IBMTSESS_StorageSystem").append('\"').toString();
			    String deviceString = new StringBuffer().append("DeviceID=\"").append(devNo.toLowerCase()).append('\"').toString();
			    String creationClassString = new StringBuffer().append("CreationClassName=\"").append("IBMTSESS_Volume").append('\"').toString();
			    
			    // The resulting path reads
			    // namespace:IBMTSESS_Volume.SystemName="...",SystemCreationClassName="...",DeviceID="...",CreationClassName="...".
			    String volumeObjectString = new StringBuffer().append(cimClient.getNameSpace().getNameSpace()).append(':').append("IBMTSESS_Volume").append('.').append(systemNameString).append(',').append(systemCreationClassString).append(',').append(deviceString).append(',').append(creationClassString).toString();
			    
				// create the volume
			    CIMObjectPath volumeObjectPath = ObjectPathFactory.buildCIMObjectPath(volumeObjectString);
			    // The class with qualifiers is fetched first because getInstance is given both the
			    // path and that class.
			    CIMClass volClass = cimClient.getClassWithQualifiers(volumeObjectPath);
			    CIMInstance volInstance = cimClient.getInstance(volumeObjectPath, volClass);
			    
			    String ssVendor = CIMCommonTool.getVendorName(storageSystemPath, cimClient);
			    volumeObject = StorageObjectCreationTool.createVolume(cimClient, ssVendor, volInstance, true);
			    
			    if (TraceLogger.enableTrace)
			    	TraceLogger.exit(LunUtility.class.getName(), "getVolumeObject", volumeObject);
			    return volumeObject;
			} 
		} catch (CIMException c) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(LunUtility.class.getName(), "getVolumeObject", c);
			se = new StorageException("BTM0218E", new Object[] { lunID });
			se.addException(new StorageException("BTM0002E", new Object[] { c.toString() }, null, c));
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getVolumeObject");
			throw se;
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(LunUtility.class.getName(), "getVolumeObject", e);
			se = new StorageException("BTM0218E", new Object[] { lunID }, null, e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getVolumeObject");
			throw se;
		}

		// This point is reached only when ssType is not 12, 25 or 27, so the check on 12 can never
		// be true here. Type 12 always either returns or throws inside the try block.
		if (ssType == 12) {
			se = new StorageException("BTM0220E", new Object[]{lunID});
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "getVolumeObject");
			throw se;
		}

		// ssType is used as an array index, so a negative value or one past the table's end throws
		// ArrayIndexOutOfBoundsException here rather than BTM0219E.
		String storSysType = Constants.OSTYPES[ssType];
	    
		se = new StorageException("BTM0219E", new Object[]{storSysType, lunID});
		if (TraceLogger.enableTrace)
			TraceLogger.exit(LunUtility.class.getName(), "getVolumeObject");
		throw se;
	}

    /**
     * Returns a LUN ID from a Volume CIM Instance.
     * @param volumeInstance is the Volume CIM Instance that we want to get the LUNID from
     * @param cimomVendor is the vendor of the CIMOM of the CIMInstance.
     * return a valid LUN ID in the following format: systemSerial/volumeNumber
     *
     */
    public static String buildLunID(CIMInstance volumeInstance, int cimomVendor, TivCIMClient client) throws StorageException {
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(LunUtility.class.getName(), "buildLunID", "volumeInstance, cimomVendor, client");

    	StorageException se = null;
    	String lunID = null;
    	// A null client is not checked here; it fails at the first getValue call and is reported
    	// as BTM0222E.
    	if (volumeInstance == null) {
    		se = new StorageException("BTM0221E", null);
    		if (TraceLogger.enableTrace)
    			TraceLogger.exit(LunUtility.class.getName(), "buildLunID");
    		throw se;
		}

        try {
            // DeviceID is read before the vendor check. For vendor 3 it is read again below.
            String devNo  = (String) client.getValue(volumeInstance, "DeviceID");
            if (cimomVendor == 1) {
            	String systemName = (String) client.getValue(volumeInstance, "SystemName");
            	// The first four characters of SystemName select the product, and the text after
            	// the first '.' is the serial. For example, "2107.1234567" gives serial "1234567".
            	// With no '.', indexOf returns -1 and the whole name becomes the serial.
            	String productID = systemName.substring(0, 4);
            	short prodID = Constants.getProductID(productID);

            	// These are the same product codes that getVolumeObject can resolve, so for them
            	// the serial/devNo format round-trips with the substrings taken there.
            	if (prodID == 25 || prodID == 27 ||
            			prodID == 12) {
            		
            		int index = systemName.indexOf(".");
            		String serialNo = systemName.substring(index + 1);
            		
            		lunID = new StringBuffer().append(serialNo).append("/").append(devNo).toString();
            		if (TraceLogger.enableTrace)
            			TraceLogger.exit(LunUtility.class.getName(), "buildLunID", lunID);
            		return lunID;
            	}

            	se = new StorageException("BTM0223E", new Object[] {systemName});
            	if (TraceLogger.enableTrace)
            		TraceLogger.exit(LunUtility.class.getName(), "buildLunID");
            	throw se;

            } else if (cimomVendor == 3) {
            	String systemName = (String) client.getValue(volumeInstance, "SystemName");

            	devNo = (String) client.getValue(volumeInstance, "DeviceID");
            	// Only the part of DeviceID from position 8 onward is kept as the volume number. A
            	// DeviceID shorter than 8 characters throws, and the exception is wrapped as
            	// BTM0222E.
            	String volumeID = devNo.substring(8);
            	lunID = new StringBuffer().append(systemName).append("/").append(volumeID).toString();
            	if (TraceLogger.enableTrace)
            		TraceLogger.exit(LunUtility.class.getName(), "buildLunID", lunID);
            	return lunID;
            }
            
        	// Any vendor other than 1 or 3 gets the placeholder "unknown/unknown" rather than an
        	// exception, so callers must not treat the result as a unique key.
        	lunID = "unknown" + "/" + "unknown";
        	if (TraceLogger.enableTrace)
        		TraceLogger.exit(LunUtility.class.getName(), "buildLunID", lunID);
        	return lunID;
            
        } catch (CIMException c) {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(LunUtility.class.getName(), "buildLunID", c);
			se = new StorageException("BTM0222E", null);
			se.addException(new StorageException("BTM0002E", new Object[] { c.toString() }, null, c));
			if (TraceLogger.enableTrace)
				TraceLogger.exit(LunUtility.class.getName(), "buildLunID");
			throw se;
		} catch (Exception e) {
    		if (TraceLogger.enableTrace)
    			 TraceLogger.exception(LunUtility.class.getName(),"buildLunID", e);
    		se = new StorageException("BTM0222E", null, null, e);
    		if (TraceLogger.enableTrace)
    			TraceLogger.exit(LunUtility.class.getName(), "buildLunID");
    		throw se;
    	}
    }

    /**
     * Helper method to verify whether or not a specific volume object can be found inside
     * a set of storage pools.
     *
     * @param volumeObject is the volume object to be compared with the storage pool set
     * @param storagePoolList is the list of storage pool objects to look inside
     * @return true if the volume is found inside of the storage pool object list and false otherwise
     */

    public static boolean existsInStoragePools(Volume volumeObject, Vector storagePoolList) {
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(LunUtility.class.getName(), "existsInStoragePools", "volumeObject, storagePoolList");

    	for(int i = 0; i < storagePoolList.size(); i++) {
            StoragePool storagePool = (StoragePool) storagePoolList.get(i);
            // Now check to see if the storage pool we are checking belongs to this volume
            if (volumeObject.getStoragePoolID() != null && storagePool.getCimId().compareTo(volumeObject.getStoragePoolID()) == 0 ) {
            	boolean traceResult = true;
            	if (TraceLogger.enableTrace)
            		TraceLogger.exit(LunUtility.class.getName(), "existsInStoragePools", traceResult);
            	return traceResult;
            }
        }

    	boolean traceResult = false;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(LunUtility.class.getName(), "existsInStoragePools", traceResult);
        return traceResult;
    }
}
