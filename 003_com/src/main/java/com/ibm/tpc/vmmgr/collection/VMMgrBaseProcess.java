package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.client.VIClientWrapper;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This is the base class providing common constants that may be used for all
 * attribute collecting processes. This includes the names of the VI object
 * classes, property paths and methods. Helper methods like
 * {@link VMMgrBaseProcess#convertMapValueToString(Map, Object)} and
 * {@link VMMgrBaseProcess#convertObjectToString(Object)} are given here to
 * convert collected values into strings. <br>
 * Further more, this class offers finding containers by their type
 * {@link VMMgrBaseProcess#findContainerByType(List, String)}.
 * 
 * @see ObjectPropertyContainer
 * 
 *
 */

public class VMMgrBaseProcess extends VMMgrDiscoverProcess {

	/**
	 * Set once in the static block below and shared by every subclass.
	 */
	protected static ILogger msgLogger = null;
	protected static ILogger traceLogger = null;
	
	public static final String PROCESS_VMMGR_NOOP = "PROCESS_VMMGR_NOOP";
	public static final String CLASS_FOLDER = "Folder";
	public static final String CLASS_SERVICEINSTANCE = "ServiceInstance";		
	public static final String CLASS_DATACENTER = "Datacenter";
	public static final String CLASS_COMPUTERESOURCE = "ComputeResource";
	public static final String CLASS_CLUSTERCOMPUTERESOURCE = "ClusterComputeResource";
	public static final String CLASS_HOSTSYSTEM = "HostSystem";
	public static final String CLASS_DATASTORE = "Datastore";
	public static final String CLASS_STORAGEPOD = "StoragePod";
	public static final String CLASS_DATASTOREBROWSER = "DatastoreBrowser";
	public static final String CLASS_VIRTUALMACHINE = "VirtualMachine";
	public static final String CLASS_HOSTSTORAGESYTEM = "HostStorageSystem";
	public static final String CLASS_HOSTHOSTBUSADAPTER = "HostHostBusAdapter";
	public static final String CLASS_HOSTFIBRECHANNELHBA = "HostFibreChannelHba";
	public static final String CLASS_HOSTPARALLELSCSIHBA = "HostParallelScsiHba";
	public static final String CLASS_HOSTINTERNETSCSIHBA = "HostInternetScsiHba";
	public static final String CLASS_HOSTBLOCKHBA = "HostBlockHba";
	public static final String CLASS_HOSTSCSIDISK = "HostScsiDisk";
	public static final String CLASS_HOSTMULTIPATHINFOPATH = "HostMultipathInfoPath";	
	public static final String CLASS_HOSTFILESYSTEMVOLUME = "HostFilesystemVolume";
	public static final String CLASS_HOSTDISKPARTITIONINFO = "HostDiskPartitionInfo";
	public static final String CLASS_HOSTDISKPARTITIONATTRIBUTES = "HostDiskPartitionAttributes";
	public static final String CLASS_FILEINFO = "FileInfo";
	public static final String CLASS_VIRTUALDISK = "VirtualDisk";
	public static final String CLASS_VIRTUALETHERNETCARD = "VirtualEthernetCard";
	public static final String CLASS_PHYSICALNIC = "PhysicalNic";
	public static final String CLASS_HOSTDATASTOREBROWSER = "HostDatastoreBrowser";
	public static final String CLASS_GUESTNICINFO = "GuestNicInfo";
	public static final String CLASS_CHILDENTITY = "childEntity";
	public static final String CLASS_HOSTPLUGSTORETOPOLOGYPLUGIN = "HostPlugStoreTopologyPlugin";
	public static final String CLASS_SEARCHINDEX = "SearchIndex";
	
	public static final String CLASS_UNKNOWN = "UNKNOWN";
	
	/**
	 * content.rootFolder
	 * @see VMMgrBaseProcess#PATH_CHILDENTITY
	 * @see VMMgrBaseProcess#PATH_HOSTFOLDER
	 */
	protected static final String PATH_CONTENT_ROOTFOLDER = "content.rootFolder";
	/**
	 * childEntity
	 * @see VMMgrBaseProcess#CLASS_CHILDENTITY
	 * @see VMMgrBaseProcess#PATH_CONTENT_ROOTFOLDER
	 * @see VMMgrBaseProcess#PATH_DATASTOREFOLDER
	 * @see VMMgrBaseProcess#PATH_HOST
	 */
	protected static final String PATH_CHILDENTITY = "childEntity";
	/**
	 * hostFolder
	 * @see VMMgrBaseProcess#PATH_CONTENT_ROOTFOLDER
	 */
	protected static final String PATH_HOSTFOLDER = "hostFolder";
	/**
	 * host - Array of host-Objects
	 * @see VMMgrBaseProcess#PATH_CHILDENTITY
	 */
	protected static final String PATH_HOST = "host";
	/**
	 * datastore - Array of datastore-Objects 
	 * @see VMMgrBaseProcess#PATH_DATASTOREFOLDER
	 */
	protected static final String PATH_DATASTORE = "datastore";
	/**
	 * datastoreFolder
	 * @see VMMgrBaseProcess#PATH_CHILDENTITY
	 * @see VMMgrBaseProcess#PATH_DATASTORE
	 */
	protected static final String PATH_DATASTOREFOLDER = "datastoreFolder";
	/**
	 * parent
	 */
	protected static final String PATH_PARENT = "parent";
	/**
	 * datastoreBrowser
	 */
	protected static final String PATH_DATASTOREBROWSER = "datastoreBrowser";
	/**
	 * vm - virtualMachine
	 */
	protected static final String PATH_VM = "vm";
	/**
	 * configManager.storageSystem
	 */
	protected static final String PATH_CONFIGMANAGER_STORAGESYSTEM = "configManager.storageSystem";
	
	/**
	 * queryHostConnectionInfo
	 */
	protected static final String METHOD_QUERYHOSTCONNECTIONINFO = "queryHostConnectionInfo";

	/**
	 * retrieveDiskPartitionInfo
	 */
	protected static final String METHOD_RETRIEVEDISKPARTITIONINFO = "retrieveDiskPartitionInfo";
	
	/**
	 * findByUuid
	 */
	protected static final String METHOD_FINDBYUUID = "findByUuid";
	
	/**
	 * searchDatastoreSubFolders_Task
	 */
	protected static final String METHOD_SEARCHDATASTORESUBFOLDERS_TASK = "searchDatastoreSubFolders_Task";		

	/**
	 * searchDatastoreSubFoldersTask
	 */
	protected static final String METHOD_SEARCHDATASTORESUBFOLDERSTASK = "searchDatastoreSubFoldersTask";
	
	static {
		msgLogger = LogManagerFactory
				.getMessageLogger("san.VMManagerMsgLogger");
		traceLogger = LogManagerFactory
				.getTraceLogger("san.logger.trace.VMManagerTraceLogger");
		// Resolves the message IDs used by the subclasses, such as BTAVM2008E.
		msgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
	}

	/**
	 * @return An {@link VMMgrDiscoverProcess.RegistrationData} array containing the process ID
	 * constant regarding this class
	 * @see VMMgrDiscoverProcess.RegistrationData
	 */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        // Registers this class under the no-op process ID only.
        return new VMMgrDiscoverProcess.RegistrationData[] {
                new VMMgrDiscoverProcess.RegistrationData("PROCESS_VMMGR_NOOP"), 
        };
    }

    /**
     * Constructs a process with the {@link VMMgrBaseProcess#PROCESS_VMMGR_NOOP}
     * constant and <code>false</code> as the main process flag.
     * 
     * @see VMMgrBaseProcess#PROCESS_VMMGR_NOOP
     */
    public VMMgrBaseProcess() {
        this("PROCESS_VMMGR_NOOP", false);
    }

    /**
     * Constructs a process, this constructor of the super class is called with
     * the given parameters.
     * 
     * @param pDescription
     *            Identifies the process.
     * @param pIsMainProcess
     *            Classifies this process as main process.
     */
    public VMMgrBaseProcess(String pDescription, boolean pIsMainProcess) {
        // Declares PARAM_VM_DATASOURCE as the required parameter for every subclass using this
        // constructor.
        super(pDescription, pIsMainProcess,
                new String[] { "PARAM_VM_DATASOURCE" }, new String[] { String[].class.getName() });
    }

    /**
     * Common processing method. Performs no work, so it will always return
     * successful.
     * 
     * @param pReq
     *            The discovery request identifying the started process...
     * @param pParameters
     *            Common parameters to forward in between the different processes
     * @return The result set to <code>0</code> (successful)
     */
    @Override
    public TPCResult process(Request pReq, Map pParameters) throws ParameterException,
            Exception {
    	String methodName = "process";
    	if (traceLogger.isLogging()){
    		traceLogger.entry(IRecordType.TYPE_ENTRY,
    				this.getClass().getName(), methodName, new Object[] {pReq, pParameters});    						
    	}
        TPCResult processResult = new TPCResult();
        processResult.setRc(0);
		if (traceLogger.isLogging()){
    		traceLogger.exit(IRecordType.TYPE_EXIT,
    				this.getClass().getName(), methodName);    						
    	}
                
        return processResult;
    }
    
    /**
     * Fills the scanner parameter map with the connection data of pDS; with a null map or data
     * source it does nothing.
     */
    protected void initializeScannerData(Map pParameters, VMWareDatasource pDS){
		String methodName = "initializeScannerData";
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY,
				this.getClass().getName(), methodName, new Object[] {pParameters, pDS});    						
		}
		if ((pParameters != null) && (pDS != null)){
			if (traceLogger.isLogging()){
				// Placeholders are indexed by position, so {2} is the port and the password is
				// never traced.
				traceLogger.text(IRecordType.TYPE_INFO,
					this.getClass().getName(), methodName,
					"Setting scanner connection data, host: {0}:{2}, user: {1}",
					new Object[]{pDS.getHost(), pDS.getUser(), new Integer(pDS.getPort())});
			}
			pParameters.put("PARAM_HOST", pDS.getHost());
			pParameters.put("PARAM_USERNAME", pDS.getUser());
			pParameters.put("PARAM_PASSWORD", pDS.getPassword());
			pParameters.put("PARAM_PORT", new Integer(pDS.getPort()));
			// Plain HTTP unless the data source asks for SSL.
			VIClientWrapper.ConnectionType mConType = VIClientWrapper.ConnectionType.HTTP_CONNECTION;
			if (pDS.isSSL()){
				mConType = VIClientWrapper.ConnectionType.HTTPS_CONNECTION;
			}
			pParameters.put("PARAM_CONNECTION_TYPE", mConType);
		}
		
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,
				this.getClass().getName(), methodName);    						
		}
	}
    
	/**
	 * Searches a container-list for a certain type. <br>
	 * 
	 * @param pContainerList
	 *            the list with the {@link ObjectPropertyContainer}s
	 * @param pObjType
	 *            the type to search for. This is the way these object types are
	 *            named in the VIClient library, so it should always be one of
	 *            the values like {@link VMMgrBaseProcess#CLASS_FOLDER},
	 *            {@link VMMgrBaseProcess#CLASS_DATACENTER},
	 *            {@link VMMgrBaseProcess#CLASS_COMPUTERESOURCE},
	 *            {@link VMMgrBaseProcess#CLASS_HOSTSYSTEM},
	 *            {@link VMMgrBaseProcess#CLASS_DATASTORE},
	 *            {@link VMMgrBaseProcess#CLASS_VIRTUALMACHINE}.
	 * @return A map from the object values to the matching containers
	 */
	protected Map findContainerByType(List pContainerList, String pObjType){
		// Keyed by object value, so containers of the same type and value overwrite each other and
		// the last one wins.
		Map mResult = new HashMap();
		
		if ((pContainerList != null) && (pObjType != null)){
			// A non-container element stops the scan at that point; matches found before it are
			// still returned.
			try{
				Iterator it = pContainerList.iterator();
				ObjectPropertyContainer mCont = null;
				while (it.hasNext()){
					mCont = (ObjectPropertyContainer) it.next();
					if (mCont.getObjType().equals(pObjType)){
						mResult.put(mCont.getObjValue(), mCont);
					}
				}
			}catch (ClassCastException bEx){
				// might occur during iterating an unexpected object
			}			
		}
				
		return mResult;
	}
	
	/**
	 * Converts the value stored under a certain key of the map into a String
	 * using {@link VMMgrBaseProcess#convertObjectToString(Object)}. If the
	 * value can be converted, the String replaces the value in the map;
	 * otherwise the map is left unchanged.
	 * 
	 * @param pParameters
	 *            A Map with the values that should be converted
	 * @param mKey
	 *            A certain key in the Map for which the new String value should
	 *            be stored with the key
	 * @return always <code>false</code>
	 */
	public static boolean convertMapValueToString(Map pParameters, Object mKey){
		// Never set to true, so callers cannot tell from the return value whether a conversion
		// happened.
		boolean mSuccess = false;
		if ((pParameters != null) && (mKey != null)){
			Object mOrigValue = pParameters.get(mKey);
			// A null or unsupported value leaves the existing entry untouched.
			String mNewValue = (mOrigValue == null) ? null : convertObjectToString(mOrigValue);
			if (mNewValue != null){
				pParameters.put(mKey, mNewValue);
			}
		}
		return mSuccess;
	}

	/**
	 * Converts an object into a String. Integer, Short, Long and Float values
	 * use their toString() methods; GregorianCalendar and XMLGregorianCalendar
	 * values are formatted as GMT time stamps. Unsupported types give
	 * <code>null</code> as return value.
	 * 
	 * @param pValue
	 *            the object to be converted
	 * @return The new string or <code>null</code>
	 * @see VMMgrBaseProcess#convertMapValueToString(Map, Object)
	 */
	public static String convertObjectToString(Object pValue){
		String mNewValue = null;
		if (pValue != null){
			if (pValue instanceof Integer){
				Integer I = (Integer) pValue;
				mNewValue = I.toString();						
			}else if (pValue instanceof Short){
				Short S = (Short) pValue;
				mNewValue = S.toString();						
			}else if (pValue instanceof Long){
				Long L = (Long) pValue;
				mNewValue = L.toString();						
			}else if (pValue instanceof Float){
				Float F = (Float) pValue;
				mNewValue = F.toString();						
			}else if (pValue instanceof GregorianCalendar){
				GregorianCalendar mCal = (GregorianCalendar) pValue;
				// A new formatter is made per call; example: noon UTC on 1 Mar 2020 gives
				// "2020-03-01 12:00:00.000", whatever the calendar's own zone.
				SimpleDateFormat mFormatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss.SSS");
				mFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
				mNewValue = mFormatter.format(mCal.getTime());
			}else if (pValue instanceof XMLGregorianCalendar){
				XMLGregorianCalendar mCal = (XMLGregorianCalendar) pValue;
				SimpleDateFormat mFormatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss.SSS");
				mFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
				// Goes through GregorianCalendar so both calendar kinds share the same GMT format.
				mNewValue = mFormatter.format(mCal.toGregorianCalendar()
						.getTime());
			}
		}
		return mNewValue;
	}

	/**
	 * Replaces the escape-sequences %2F, %5C and %25 in a string by the
	 * characters they stand for.
	 * 
	 * @param pValue
	 * @return The string without escape sequences
	 */
	public static String replaceEscapeSequences(String pValue) {
		// Null input is returned unchanged.
		String mNewValue = pValue;
		if (mNewValue != null){
			/*
			 * %2F or %2f -> /, %5C or %5c -> \, %25 -> %
			 */
			mNewValue = mNewValue.replaceAll("%2[Ff]", "/");
			// quoteReplacement is needed because a bare backslash in a replacement string is an
			// escape character.
			mNewValue = mNewValue.replaceAll("%5[Cc]", Matcher.quoteReplacement("\\"));
			mNewValue = mNewValue.replaceAll("%25", "%");
		}
		return mNewValue;
	}
}
