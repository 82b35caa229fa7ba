package com.ibm.tpc.monitor;

import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.listener.IndicationListener;

import org.sblim.cimclient.internal.wbem.indications.CIMEvent;

/**
 * Implementation of a cimindication listener 
 * 
 */
public class CIMOMListener implements IndicationListener {
	
	/**
	 * These public static vectors are shared by every listener instance; the contains-then-add
	 * steps below are two separate calls, so concurrent callers could add a duplicate.
	 */
	public static Vector<String> instanceIndicationVector = new Vector<String>();
	public static Vector<String> processIndicationVector = new Vector<String>();
	private static final String IND_FILTER_LIST = "Indication.FilterList";
	private static final String IND_FILTER_MODE = "Indication.FilterMode";
	private static final String FILTER_MODE_INCLUDE = "include";
	private static final String DEV_SERVER_GROUP = "DeviceServer";
	private static List<String> stFilterList = null;
	private static boolean stIncludeMode = false; // else: exclude mode
	private static long indicationCount = 0;
	private static long indicationFilteredCount = 0;
	
	/**
	 * Duplicates are skipped so each class name is held once.
	 */
	public static void addToInstanceIndicationVector(String indicationClassName) {
		if (!instanceIndicationVector.contains(indicationClassName))
			instanceIndicationVector.add(indicationClassName);
	}
	
	public static void addToProcessIndicationVector(String indicationClassName) {
		if (!processIndicationVector.contains(indicationClassName))
			processIndicationVector.add(indicationClassName);
	}
	
	/**
	 * A class name not registered here is treated as an instance indication by indicationOccured.
	 */
	public static boolean isProcessIndication(String indicationClassName) {
		return processIndicationVector.contains(indicationClassName);
	}
	
	// Fields
	private IEventMonitorService eventCorrelatorFactory = null;
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	private static String className = CIMOMListener.class.getName();
	
	
	public CIMOMListener(IEventMonitorService eventMonitor) {
		super();
		eventCorrelatorFactory = eventMonitor;
		// The loggers are static and created by the first instance, then reused by later ones.
		if (msgLogger == null) {
			msgLogger = LogManagerFactory.getMessageLogger("san.SanEventCorrelatorFactoryMsgLogger");
			msgLogger.setMessageFile(LogConstants.MSG_FILE);
		}
		if (traceLogger == null) {
			traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");
		}
		
		// read indication filter settings during creation
		ISANDBParmsServiceR2 bConfigService = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
		String bFilterListString = bConfigService.getProperty(IND_FILTER_LIST, DEV_SERVER_GROUP);
		// The filter list and mode are static, so each new listener replaces the settings seen by
		// all existing listeners.
		stFilterList = new ArrayList<String>();
		if (bFilterListString != null && bFilterListString.trim().length() > 0) {
			// Entries are separated by semicolons and are not trimmed, so spaces around a
			// semicolon become part of the entry.
			String[] bFilterListArray = bFilterListString.split(";");
			for (int i=0; i<bFilterListArray.length; i++) {
				stFilterList.add(bFilterListArray[i]);
			}// for
		}
		traceLogger.text(IRecordType.TYPE_WARN, "CIMOMListener", "CIMOMListener", "Using indication filter: " + stFilterList);
		
		String bFilterModeString = bConfigService.getProperty(IND_FILTER_MODE, DEV_SERVER_GROUP);
		// An absent or blank mode leaves the previous mode in place, which starts as exclude; any
		// value other than "include", case ignored, sets exclude.
		if (bFilterModeString != null && bFilterModeString.trim().length() > 0) {
			stIncludeMode = bFilterModeString.trim().toLowerCase().equals(FILTER_MODE_INCLUDE);
		}
	}

	
	/**
	 * Returns the hashcode of the listener
	 * @return hashcode
	 */
	public int hashCode()	{
		// Every listener returns the same hash code, 100, while equals is not overridden.
		return listenerID;
	}
	
	
	/*
	 * Callback for a received indication. Indications that pass the
	 * configured filter are dispatched either as process indications
	 * or as instance indications.
	 * 
	 * @param pIndicationUrl
	 * @param pIndicationInstance
	 */
	public void indicationOccured(String pIndicationUrl, CIMInstance pIndicationInstance) {
		String methodName = "indicationOccured";
		
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, pIndicationUrl);

		boolean success = false;
		// The counters are plain static longs updated without synchronization, so counts from
		// concurrent callbacks may be lost.
		indicationCount++;
		
		// Get indication class name
		String indicationClassName = pIndicationInstance.getClassName();

		if (traceLogger != null && traceLogger.isLogging()) {        
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Indication occured CIM instance: " + indicationClassName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Indication received is: " + pIndicationInstance.toString());
		}
		
		// The trimmed name is what is matched against the process indication list.
		indicationClassName = indicationClassName.trim();
		try {
			// Filtered indications return early, so they are counted in indicationCount but not in
			// indicationFilteredCount.
			if (!isHandledIndication(pIndicationInstance)) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
				
				return;
			}

			indicationFilteredCount++;
			
			// Check if the indication is a process alert indication
			if (isProcessIndication(indicationClassName)) {
				// Yes, a process alert indication. Hence take appropriate action for alert indication
				handleProcessIndication(pIndicationUrl, pIndicationInstance);
			} else {
				handleInstanceIndication(pIndicationUrl, pIndicationInstance);
			}
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	} // indicationOccured
	
	
	private void handleProcessIndication(String pIndicationUrl, CIMInstance pIndicationInstance) throws Exception {
		String methodName = "handleProcessIndication";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		CIMProperty[] props = pIndicationInstance.getProperties();
		for (int i = 0; i < props.length; i++) {
			CIMProperty cp = props[i];
			// Only the first matching property posts an event; the break stops a second post when
			// both SystemName and AlertingAdminDomain are present.
			if(cp.getName().equals("SystemName") && cp.getValue() != null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Alert Indication received from " + cp.getValue());
				}
				
				eventCorrelatorFactory.postIndicationEvent(this.createCIMEvent(pIndicationUrl, pIndicationInstance));
				break;
			} else if (cp.getName().equals("AlertingAdminDomain") && cp.getValue() != null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Alert Indication received from " + cp.getValue());
				}
				eventCorrelatorFactory.postIndicationEvent(this.createCIMEvent(pIndicationUrl, pIndicationInstance));
				break;
			} // if
		} // for
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	} // handleProcessIndication
	
	
	
	private void handleInstanceIndication(String pIndicationUrl, CIMInstance indicationInstance) throws Exception {
		String methodName = "handleInstanceIndication";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		CIMProperty[] props = indicationInstance.getProperties();
		String indicationClassName = indicationInstance.getClassName().trim();
		CIMInstance sourceInst = null;
		String indicationClass = null;

		for (int i = 0; i < props.length; i++) {
			CIMProperty cp = props[i];
			// The event is posted once per non-null SourceInstance property, and nothing is posted
			// if none is present.
			if (cp.getName().equals("SourceInstance") && cp.getValue() != null) {
				// data type code 15: the value is an embedded CIM instance
				if (cp.getDataType().getType() == 15) {
					sourceInst = (CIMInstance) cp.getValue();
					indicationClass = sourceInst.getClassName();
				} else {
					// The SourceInstance of an Indication can be a CIMInstance 
					// or a CIMObjectPath in the WBEM presentation of the managed 
					// object and the CIMOM.
					String instanceXml = cp.getValue().toString();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.entry(IRecordType.TYPE_INFO, methodName, "InstanceXml1:=" + instanceXml);
					}

					// XML encoded instances and Brocade or McDATA values are
					// parsed as instances, anything else as an object path.
					if (instanceXml.startsWith("<C") || instanceXml.startsWith("<I")
							|| instanceXml.indexOf("Brocade_") > 0
							|| instanceXml.indexOf("McDATA") > 0) {
						instanceXml = CIMIndicationEvent.unEscape(instanceXml);
						sourceInst = CIMIndicationEvent.parseInstance(instanceXml);
						indicationClass = sourceInst.getClassName();
					} else {
						CIMObjectPath cop = new CIMObjectPath(instanceXml);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Received an indication of type: " + cop.getObjectName() + " " + indicationClassName);
						}
						String[] parts = cop.getObjectName().split("\\.");
						// Only the part before the first dot is used as the class name.
						indicationClass = parts[0];
					}
				}
				
				// The posted event wraps the whole indication, not the parsed source instance; the
				// source class is used only for the trace line.
				this.eventCorrelatorFactory.postIndicationEvent(createCIMEvent(pIndicationUrl, indicationInstance));
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Received indication of type: " + indicationClass + " " + indicationClassName);
				}
			} // if SourceInstance
		} // for

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	} // handleInstanceIndication
	
	
	private boolean isHandledIndication(CIMInstance pIndicationInstance) { 
		String mSourceCOP = null;
		
		Object mSourceCOPObj = CIMInstanceHelper.getCIMProperyValue(pIndicationInstance, "SourceInstance");
		if (mSourceCOPObj != null) {
			mSourceCOP = mSourceCOPObj.toString();
		}
		// when in exclude mode, the result should be NEGATED here 
        // indication filter: only certain indications are handled
		boolean mIsSuported = stIncludeMode ? isContainedInFilterList(mSourceCOP) : !isContainedInFilterList(mSourceCOP);
		
		if (!mIsSuported && traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, "isHandledIndication", "Filtering out indication for " + mSourceCOP);
		}
		
		return mIsSuported;
	} // isHandledIndication
	
	
	private boolean isContainedInFilterList(String pCOP) {
		if (pCOP == null) {
			return false;
		}
		
		Iterator mListIt = stFilterList.iterator();
		while (mListIt.hasNext()) {
			// A match at index 0 is not counted, so an entry only matches when it appears after
			// the start of the object path text.
			if (pCOP.indexOf((String) mListIt.next()) > 0) {
				return true;
			}
		} // while
		
		return false;
	} // isContainedInFilterList
	
	
	private void printIndicationsProperties(CIMInstance indicationInstance) {
		String methodName = "printIndicationProperties";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Indication: " + indicationInstance.getClassName());
		}
		
		CIMProperty[] props = indicationInstance.getProperties();
		for (int i = 0; i < props.length; i++) {
			CIMProperty cp = props[i];
			String value = cp.getValue() != null ? cp.getValue().toString() : "null";
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_INFO, methodName, cp.getName() + "=" + value);
			}
		} // for
	} // printIndicationProperties
	
	
	public static long getIndicationCount() {
		return indicationCount;
	} // getIndicationCount
	
	
	public static long getIndicationFilteredCount() {
		return indicationFilteredCount;
	} // getIndicationFilteredCount
	
	
	/**
	 * This method creates a CIM event instance for an indication using the parameters supplied.
	 * @param pIndicationURL The encoded destination URL string for this indication.
	 * @param pIndication The indication object encoded in an CIM instance
	 * @return the CIMEvent wrapper for the indication that is generated.
	*/    
    private CIMEvent createCIMEvent( String pIndicationURL, CIMInstance pIndication) {
        
        //parsing the destination of the indication service    
        URL mIndicationURL = null;
        String mID = null;
        InetAddress mCIMOM = null;
        //if the URL can be parsed, get the ID from its name,
        //otherwise use the full string
        
        try{
            mIndicationURL = new URL( pIndicationURL );
            // For a parseable URL the ID is the path, for example "/abc" becomes "abc" after the
            // slash is removed below.
            mID = mIndicationURL.getPath();
            
        }catch( MalformedURLException pEx ){
            
            mID = pIndicationURL;
        }
        
        //cut off the preceding / from the id
        if(mID != null && mID.startsWith("/") && mID.length() > 1) 
        	mID = mID.substring(1);

        // Add CIMOM host in indication, so that we can determine the CIMOM
		// host for process indications.
		mCIMOM = extractCIMOMHost(pIndication);
        
        return new CIMEvent( pIndication, mID, mCIMOM );
    }// createCIMEvent

	
	/**
	 * Gets the address of the CIMOM host from which the indication was sent.
	 * 
	 * @param pIndication
	 * @return the CIMOM host address, or null if it cannot be determined
	 */
	private InetAddress extractCIMOMHost(CIMInstance pIndication) {
		InetAddress mCIMOMHost = null;
		
		try {
			// Get the host from the indication object path
			String mIndIP = pIndication.getObjectPath().getHost();
			
			if (mIndIP == null) {
				return mCIMOMHost;
			}
			
			// Host lookup may hit name resolution; any failure, including a missing object path,
			// is caught and yields a null host.
			mCIMOMHost = InetAddress.getByName(mIndIP);
		} catch (Throwable pEx) { // Caught all Throwables here. 
		}		
		
		return mCIMOMHost;
	} // extractCIMOMHost
		

    
	/**
	 * The listener ID, returned as the hash code of the listener.
	 */
	private static final int listenerID = 100;



} // class
