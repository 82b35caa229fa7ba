package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

/** This class provides utility methods to collect Fabric specific performance information.
 */
public final class PmFabricCollectionUtility implements PmFabricCIMNames {
	private static ILoggingService LOGGING_SERVICE = PmControl.getInstance().getLoggingService();
	
	private static ILoggingService getLoggingService() {
		return LOGGING_SERVICE;
	}
	
	/** Classname for logging purposes. */
	private static final String CLASSNAME = PmFabricCollectionUtility.class.getName();
	
	/** Index of the job id within the ids returned by the Router. */
	private static final int JOB_ID_IDX = 1;

	
	// Private constructor
	private PmFabricCollectionUtility()	{
	}
	
	
	/**
     * Enumerates instances of the given CIM class for the given CIMOM.
     * 
     * @param cimClassName A String representing the class name of the instances to 
     * be enumerated.
     * @param cmd  A String representing the command to be sent to the router.
     * @param cimom  A String array that is passed to the Router as the CIMOM parameter.
     * @param request Represents request specific data used elsewhere in TPC.
     * @return ArrayList of CIMInstances. This list may <b>not</b> be null, but is empty upon error(s) or no instances.
     * @exception Exception 
	 */
    public static ArrayList enumerateInstances(String cimClassName, String cmd, String[] cimom, Request request) throws Exception {
        // The list is never null; it is empty when the iterator is null or has no elements, while
        // errors from the job are thrown instead of returned as an empty list.
        ArrayList retList = new ArrayList();
        CloseableIterator iterator = null;
        Hashtable param = new Hashtable();
        String methodName = "enumerateInstances";
        StringBuffer entryMessage = new StringBuffer(512);
        entryMessage.append("CIM Class name= ").append(cimClassName).append("; Command= ").append(cmd);
        getLoggingService().traceEntry(CLASSNAME, methodName, entryMessage.toString());
        long start = System.currentTimeMillis();
        param.put("CIMOM", cimom);
        try { 
            iterator = getCIMInstanceIterator(request, param, cmd);
            StringBuffer warningMessage = new StringBuffer(512);
			if (iterator == null) { // nothing to do			
				warningMessage.append("WARNING: Attempt to enumerate instances of ")
					.append(cimClassName).append(" returned <null>");
				getLoggingService().traceMsg(CLASSNAME, methodName, warningMessage.toString());
				if (Configuration.debug) {
					System.out.println(warningMessage.toString());
				}
			}
			else {	
				while (iterator.hasNext() == true) {
					// Every element is cast to CIMInstance; any other element type throws
					// ClassCastException, and the iterator is still closed.
					retList.add((CIMInstance)iterator.next());	    
				}
			}
        }
        finally {
			// Closing in finally releases the CIMOM enumeration even when iteration throws; a
			// failure during close is ignored so it cannot hide the original exception or the
			// result.
			if ((iterator != null) && (iterator instanceof CloseableIterator)) {
				try {
					iterator.close();
				} 
				catch (Exception ignore){}
			}
        }
        long end = System.currentTimeMillis();
        StringBuffer resultMessage = new StringBuffer(512);
        if (retList.size() == 0) {
			resultMessage.append("WARNING: Returning 0 instances of class: ")
						.append(cimClassName).append("; elapsed time= ")
						.append((end-start)).append(" msec.");
			if (Configuration.debug) {
				System.out.println(resultMessage.toString());
			}
		}
		else {
        	resultMessage.append("Returning ").append(retList.size()).append(" CIMInstances; elapsed time= ")
                    .append((end-start)).append(" msec.");
		}
        getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
                
        return retList;
    }

	
    /** Maps the ObjectPath of each instance of CIM class 'cimClassName' to its WWN.
     * @param cimInstances a list of CIMInstances of the class 'cimClassName'.
     * @param cimClassName the CIM Class Name to which the 'instances' belong; only CIM_FCPort is supported.
     * @return Hashtable whose keys are 'ObjectPath' and values WWN of the object. 
     * Key and values may *not* be null. Return Hashtable is null if
     * 'instances' is null or empty, or the class name is unsupported.
     */
	
	public static Hashtable mapObjectPathToWWN(ArrayList cimInstances, String cimClassName) {
		Hashtable op2wwn = null; // return variable
		StringBuffer resultMessage = new StringBuffer(512);
		CIMInstance fcpInst = null;
		CIMObjectPath op = null;
		String methodName = "mapObjectPathToWWN";
		getLoggingService().traceEntry(CLASSNAME, methodName, "CIM class name: " + cimClassName);
		// Any class other than CIM_FCPort returns null, and a null class name throws
		// NullPointerException.
		if (cimClassName.equals("CIM_FCPort")) {
			if ((cimInstances != null) && (cimInstances.isEmpty() == false)) {
				op2wwn = new Hashtable(cimInstances.size());
				for (int i = 0; i < cimInstances.size(); i++) {
					fcpInst = (CIMInstance)cimInstances.get(i);
					op = fcpInst.getObjectPath();
					Object permAddressObj = CIMInstanceHelper.getCIMProperyValue(fcpInst, "PermanentAddress");					
					if (permAddressObj != null) {
						// Ports with no PermanentAddress are logged and left out; ports with the
						// same object path keep only the last WWN.
						op2wwn.put(op, (String)permAddressObj);
					}
					else {
						getLoggingService().traceMsg(CLASSNAME, methodName, "This fcport is bad: " + fcpInst);
					}
				}
				resultMessage.append("Returning hashtable with: ")
					.append(op2wwn.size()).append(" entries.");
			}
			else {
				resultMessage.append("WARNING: Input list is <null> or empty; ")
					.append("returning <null> ");
			}
		}
		else {
			resultMessage.append("ERROR: unsupported input CIM class name: ")
				.append(cimClassName).append("; returning <null>");
		}
        getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
		return op2wwn;
	}
	
	/**
	 * Maps the PermanentAddress (WWN) of each CIM_FCPort instance to the instance. A non-FCPort
	 * class, or a null or empty list, gives null; ports without a PermanentAddress are logged and
	 * skipped, and a duplicate WWN keeps the last instance.
	 */
	public static Hashtable mapWwnToCIMInst(ArrayList cimInstances, String cimClassName) {
		Hashtable wwn2cimInst = null; // return variable
		StringBuffer resultMessage = new StringBuffer(512);
		CIMInstance fcpInst = null;
		String methodName = "mapWwnToCIMInst";
		getLoggingService().traceEntry(CLASSNAME, methodName, "CIM class name: " + cimClassName);
		if (cimClassName.equals("CIM_FCPort")) {
			if ((cimInstances != null) && (cimInstances.isEmpty() == false)) {
				wwn2cimInst = new Hashtable(cimInstances.size());
				for (int i = 0; i < cimInstances.size(); i++) {
					fcpInst = (CIMInstance)cimInstances.get(i);
					Object permAddressObj = CIMInstanceHelper.getCIMProperyValue(fcpInst, "PermanentAddress");
					if (permAddressObj != null) {
						wwn2cimInst.put((String)permAddressObj, fcpInst);
					}
					else {
						getLoggingService().traceMsg(CLASSNAME, methodName, "This fcport is bad: " + fcpInst);
					}
				}
				resultMessage.append("Returning hashtable with: ")
					.append(wwn2cimInst.size()).append(" entries.");
			}
			else {
				resultMessage.append("WARNING: Input list is <null> or empty; ")
					.append("returning <null> ");
			}
		}
		else {
			resultMessage.append("ERROR: unsupported input CIM class name: ")
				.append(cimClassName).append("; returning <null>");
		}
        getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
		return wwn2cimInst;
	}
	
	/** Maps the WWN of each CIM_FCPort instance to a list of
	 * (DeviceID, WWN, first OperationalStatus value or null).
	 */
	public static Hashtable mapWwnToArr(ArrayList cimInstances, String cimClassName) {
		Hashtable wwn2Arr = null; // return variable
		StringBuffer resultMessage = new StringBuffer(512);
		CIMInstance fcpInst = null;
		String methodName = "mapWwnToArr";
		getLoggingService().traceEntry(CLASSNAME, methodName, "CIM class name: " + cimClassName);
		if (cimClassName.equals("CIM_FCPort")) {
			if ((cimInstances != null) && (cimInstances.isEmpty() == false)) {
				wwn2Arr = new Hashtable(cimInstances.size());
				for (int i = 0; i < cimInstances.size(); i++) {
					fcpInst = (CIMInstance)cimInstances.get(i);
					Object permAddressObj = CIMInstanceHelper.getCIMProperyValue(fcpInst, "PermanentAddress");
					
					String DeviceID= PmCimUtilities.extractStringProperty(fcpInst, "DeviceID");

					short[] opStatus =	PmCimUtilities.extractShortArrayProperty(fcpInst, "OperationalStatus");
					ArrayList infoList=new ArrayList();
					Integer opStat = null;
					// Only the first OperationalStatus value is kept; a missing or empty array
					// leaves the third entry null.
					if(opStatus !=null && opStatus.length > 0){
						opStat=new Integer(opStatus[0]);
					}	
					infoList.add(DeviceID);
					infoList.add(permAddressObj);
					infoList.add(opStat);	
									
					// The info list is built for every port but stored only when a WWN exists, so
					// all stored lists have a non-null second entry.
					if (permAddressObj != null) {
						wwn2Arr.put((String)permAddressObj, infoList);
					}
					else {
						getLoggingService().traceMsg(CLASSNAME, methodName, "This fcport is bad: " + fcpInst);
					}
				}
				resultMessage.append("Returning hashtable with: ")
					.append(wwn2Arr.size()).append(" entries.");
			}
			else {
				resultMessage.append("WARNING: Input list is <null> or empty; ")
					.append("returning <null> ");
			}
		}
		else {
			resultMessage.append("ERROR: unsupported input CIM class name: ")
				.append(cimClassName).append("; returning <null>");
		}
        getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
		return wwn2Arr;
	}
	
	/** Maps the ObjectPath of each CIMInstance to the instance itself; returns null if the list is null or empty. */
	public static Hashtable mapObjectPathToCIMInst(ArrayList cimInstances) {
		Hashtable op2cimInst = null; // return variable
		StringBuffer resultMessage = new StringBuffer(512);
		CIMInstance inst = null;
		CIMObjectPath op = null;
		String methodName = "mapObjectPathToCIMInst";
		getLoggingService().traceEntry(CLASSNAME, methodName);
		if ((cimInstances != null) && (cimInstances.isEmpty() == false)) {
			op2cimInst = new Hashtable(cimInstances.size());
			for (int i = 0; i < cimInstances.size(); i++) {
				inst = (CIMInstance)cimInstances.get(i);
				op = inst.getObjectPath();
				// Duplicate object paths keep the last instance; a null object path makes
				// Hashtable.put throw.
				op2cimInst.put(op, inst);
			}
			resultMessage.append("Returning hashtable with: ")
				.append(op2cimInst.size()).append(" entries.");
		}
		else {
			resultMessage.append("WARNING: Input list is <null> or empty; ")
				.append("returning <null> ");
		}		
		getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
		return op2cimInst;
	}
	
	/** Maps 'keyPropertyType' CIM_Property of 'cimInstances' to its 'valuePropertyType' CIM_Property, 
	 * which are assumed to be static ObjectPaths.
	 * @param cimInstances a list of CIMInstances assumed to be of the class with a property
	 * of 'keyPropertyType' type: used as hashtable entry key.
	 * @param keyPropertyType the CIMProperty1 type, who's value will be the key in the return
	 * hashtable.
	 * @param valuePropertyType the CIMProperty2 type, who's value will be the values in the 
	 * return hashtable.
	 * @return Hastable whose keys are CIM_Properties of type 1; could be null or empty.
	 * Return Hashtable is null if 'cimInstances' is null or empty.
	 */
	public static Hashtable mapObjectPathToObjectPath(ArrayList cimInstances,
		String keyPropertyType, String valuePropertyType)
	{		
		Hashtable op2op = null; // return variable
		StringBuffer resultMessage = new StringBuffer(512);
		CIMInstance essdInst = null;
		CIMObjectPath keyOp = null;
		CIMObjectPath valOp = null;
		String methodName = "mapObjectPathToObjectPath";
		getLoggingService().traceEntry(CLASSNAME, methodName, 
			"(key,value) CIM_Property types: (" + keyPropertyType + ", "
				+ valuePropertyType + ")");
		if ((cimInstances != null) && (cimInstances.isEmpty() == false)) {
			op2op = new Hashtable(cimInstances.size());
			for (int i = 0; i < cimInstances.size(); i++) {
				essdInst = (CIMInstance)cimInstances.get(i);
				// Each instance must hold both properties with non-null ObjectPath values; a
				// missing property throws NullPointerException, and a null value makes
				// Hashtable.put throw.
				keyOp = (CIMObjectPath)(essdInst.getProperty(keyPropertyType)
					.getValue());
				valOp = (CIMObjectPath)(essdInst.getProperty(valuePropertyType)
					.getValue());
				op2op.put(keyOp, valOp);
			}
			resultMessage.append("Returning hashtable with: ")
				.append(op2op.size()).append(" entries.");
		}
		else {
			resultMessage.append("WARNING: Input list is <null> or empty; ")
				.append("returning <null> ");
		}		
		getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
		return op2op;
	}

	/** Correlates statistics instances with ports, based on the object paths of the
	 * CIM_FCPort of interest.
	 * @param portOp2Wwn maps port object paths to port WWNs.
	 * @param statisticType one of CIM_FCPortStatistics or CIM_FCPortRateStatistics.
	 * @param statsOp2CIMInst maps statistics object paths to statistics instances.
	 * @param essdMEleOp2StatsOp maps statistics object paths to port object paths.
	 * @return Hashtable with keys being port WWNs and values the matching statistics instances;
	 * null if 'statisticType' is invalid.
	 */
    public static Hashtable correlatePortsAndStats(Hashtable portOp2Wwn, String statisticType,
		Hashtable statsOp2CIMInst, Hashtable essdMEleOp2StatsOp) 
	{	
		Hashtable wwn2statCIMInst = null; // return variable
		StringBuffer resultMessage = new StringBuffer(512);
		CIMObjectPath statsOp = null;
		CIMObjectPath portOp = null;
		String portWwn = null;
		CIMInstance statsInst = null;
		String methodName = "correlatePortsAndStats";
		getLoggingService().traceEntry(CLASSNAME, methodName, 
			"statistic type: (" + statisticType + ")");
		if (statisticType.equals("CIM_FCPortStatistics")
			|| statisticType.equals("CIM_FCPortRateStatistics"))
		{
			// map the stat CIMOs to the stat CIMIs and setup the output Hashtable
			wwn2statCIMInst = new Hashtable(essdMEleOp2StatsOp.size());
			Iterator it = statsOp2CIMInst.keySet().iterator();
			while (it.hasNext()) {
				statsOp = (CIMObjectPath)(it.next());
				statsInst = (CIMInstance)statsOp2CIMInst.get(statsOp);
				portOp = (CIMObjectPath)(essdMEleOp2StatsOp.get(statsOp));
				Object pwObj = null;
				portWwn = null;
				if ((portOp2Wwn != null) && (portOp != null)) {
					pwObj = portOp2Wwn.get(portOp);
					if (pwObj != null) {
						portWwn  = (String)pwObj;
					}
				}
				if (portWwn != null) {
					// Two statistics that resolve to the same port WWN leave only the later one,
					// in hash iteration order.
					wwn2statCIMInst.put(portWwn, statsInst);
				}
				else {
					StringBuffer sb4 = new StringBuffer(512);
					sb4.append("WARNING: failed to correlate statistic with ")
						.append("object path: ").append(statsOp)
						.append(". Lookup for port with object path:")
						.append(portOp).append(" returned <null>. Skipping")
						.append(" this statistic ...");
					getLoggingService().traceMsg(CLASSNAME, methodName, sb4.toString());
				}
			}
			resultMessage.append("Asked to correlate: ")
				.append(essdMEleOp2StatsOp.size())
				.append("; Returning hashtable with: ")
				.append(wwn2statCIMInst.size()).append(" correlated entries.");
		}
		else { // flatout did not have a valid input statistic class name
			resultMessage.append("ERROR: Invalid input statistic type: ")
				.append(statisticType).append(", returning <null> ");
		}
        getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
		return wwn2statCIMInst;
	}
	
	
	/**
	 * Obtain CIM instances of a class given a client request
	 * @param request The client request to get CIM information
	 * @param param the parameters for the request
	 * @param cmd the command to be sent to the router
	 * @return An iterator to retrieve the CIM instances
	 */
	private static CloseableIterator getCIMInstanceIterator(Request request, Map param, String cmd) throws Exception { 
		CloseableIterator objIter = null;
		String[] discoveryIds = null;
		String methodName = "getCIMInstanceEnumeration";
		getLoggingService().traceEntry(CLASSNAME, methodName);
		
		// Perform a request for CIM objects
		discoveryIds = Router.getRouter().perform(cmd, param, new Integer(request.getId()).toString());
	 	Router.getRouter().waitTilComplete(discoveryIds);
	 	
		// Just need to check one job to see if the call was successful
		JobInfo jobInfo = (JobInfo)(JobEngine.getInstance().getJobs(discoveryIds[JOB_ID_IDX])).get(0);
		
		// A failed job whose response data is not an Exception is not thrown; its data is then
		// cast to CloseableIterator below, which throws ClassCastException if it is some other
		// type.
		if (jobInfo.isSuccessful() == false) {
			// There was an error, throw an exception to report the error
			Object dataObj = jobInfo.getResponse().getData();
			if (dataObj instanceof Exception) {
				getLoggingService().traceException(CLASSNAME, methodName, (Exception)dataObj, "Error during CIM Client call!");
				if(Configuration.debug)
					System.err.println("Exception in CIM Client call");
				throw (Exception)dataObj;
			}
			
		}
		
		// If the call was successful, the iterator is returned as the response data
		Response response = jobInfo.getResponse();
		// A null response data gives a null iterator, which enumerateInstances logs and treats as
		// zero instances.
		objIter = (CloseableIterator)response.getData();
		
		getLoggingService().traceExit(CLASSNAME, methodName);
		return objIter;
	}


	/**This method is to process the instances got from enumerateinstances command from CIM for ClassName CIM_FCPortStatistics or CIM_FCPortRateStatistics
	  * It parses the InstanceID using the switch WWN to locate the port WWN.
	  * @param portOrPortRateStats An array of instances with ClassName CIM_FCPortStatistics ,CIM_FCPortRateStatistics
	  * 
	  * @param cimClassName A String representing the class name of the instances enumerated.
	  * 
	  * @param switchWWN A String representing the switch WWN.
	  *
	  * @return the position where port WWN starts in InstanceID of CIM_FCPortStatistics and CIM_FCPortRateStatistics, or -1 if not found.
	  * 
	*/
 public static int portWwnIndexEmbedInPortStatsOrPortRateStats ( ArrayList portOrPortRateStats, String cimClassName, String switchWWN){
	 String methodName = "portWwnIndexEmbedInPortStatsOrPortRateStats";
     getLoggingService().traceEntry(CLASSNAME, methodName, "CIM class name: " + cimClassName);
     
	 // The switch WWN must have at least 4 characters or substring(4) throws; the first 4 hex
	 // digits are treated as the network ID, so for a 16-digit switch WWN the remaining 12 digits
	 // form the suffix searched for in each InstanceID.
	 String portWWNSuffix = switchWWN.substring(4);    // removing 4 Hex digits of network ID
	 StringBuffer sb = new StringBuffer(512);
	 String instaceIDtmp = null;
	 int index = -1;
	 String portWWN = null;
	 int portIndex = -1;
  	 // A null or empty list returns -1 straight away, without the exit trace.
  	 if ((portOrPortRateStats != null) && (portOrPortRateStats.isEmpty() == false)) {
		// With any other class name the loop is skipped and -1 is returned.
		if (cimClassName.equals("CIM_FCPortStatistics")|| cimClassName.equals("CIM_FCPortRateStatistics")) {
    		
	  			for (int i = 0; i < portOrPortRateStats.size(); i++) {
    		 		String instanceID = PmCimUtilities.extractStringProperty( (CIMInstance)portOrPortRateStats.get(i), "InstanceID");
    		    	instaceIDtmp = instanceID;
	    		    				    				   
					//start Syntactic Analysis using rule switchWWN ::= netID portWWN 
					
					//following command to match portWWN ::= switchPortWWN | not(switchPortWWN)  switchPortWWN
					index =  instaceIDtmp.indexOf(switchWWN);
					if(index > -1){
						instaceIDtmp = instaceIDtmp.replaceAll(switchWWN,"");
						index = instaceIDtmp.indexOf(portWWNSuffix);
						if(index > -1){
							// switchPortWWN Match with portPWWN
							portWWN = instaceIDtmp.substring(index - 4, index - 4 + 16);
							// The index is looked up again in the unmodified InstanceID, because
							// removing the switch WWN shifted positions in the working copy.
							portIndex =  instanceID.indexOf(portWWN);
						}
						// The loop stops at the first instance that contains the switch WWN,
						// whether or not a port WWN was found in it; in that case -1 is returned.
						break;
						
					} else {
					    // check portWWN ::=  switchPortWWN
						index = instaceIDtmp.indexOf(portWWNSuffix);
						if( index > -1){
						    // switchPortWWN Match with portPWWN 
							portWWN = instaceIDtmp.substring(index - 4, index - 4 + 16);
	    					portIndex =  instanceID.indexOf(portWWN);
							break;
						}
					}
					
				}
				sb.append("InstanceID of " + cimClassName + " has port WWN starting with index " + portIndex);
			} else {
				sb.append("ERROR: unsupported input CIM class name: ")
					.append(cimClassName).append("; returning <null>");
			}
	 }else{
	 	return portIndex;
	 }
		
	getLoggingService().traceExit(CLASSNAME, methodName, sb.toString());
 		return portIndex;
 }
	
	
	/**
		 * 
		 * This function generates a mapping table from port wwn to a list of (port wwn, port wwn, operational status -1)
		 * @param portStatsOp2CIMInst A hashtable with key CIMObject Path and value CIMInstance of port statistics
		 * @param portWwnIndexEmbeddedInPortStats portWwn index embedded in the InstanceID of the port statistics */
		public static Hashtable mapPortWwnToArr(Hashtable portStatsOp2CIMInst, int portWwnIndexEmbeddedInPortStats){
			
			Hashtable wwn2Arr = null; // return variable
			StringBuffer resultMessage = new StringBuffer(512);
			CIMObjectPath statsObj = null;
			CIMInstance statsInst = null;
			String instanceID = null;
			String portWWN = null;
			String methodName = "mapPortWwnToArr";
			
			getLoggingService().traceEntry(CLASSNAME, methodName);
			
			//take portStatsOp2CIMInst as reference to generate mapping table for port wwn to 
		    //its info list
			
			if (portStatsOp2CIMInst != null) {
				wwn2Arr = new Hashtable(portStatsOp2CIMInst.size());
			}	
			
			// A null map is dereferenced here even after the null check above, so callers must
			// pass a non-null map.
			Iterator itr = portStatsOp2CIMInst.keySet().iterator();
			while (itr.hasNext()) {
				statsObj = (CIMObjectPath)(itr.next());				
				statsInst = (CIMInstance)portStatsOp2CIMInst.get(statsObj);
				instanceID = PmCimUtilities.extractStringProperty(statsInst, "InstanceID");
				// The index must be 0 or more and each InstanceID must hold at least 16 characters
				// from it; the -1 not-found result from
				// portWwnIndexEmbedInPortStatsOrPortRateStats makes substring throw. substring
				// never returns null, so the else branch cannot be reached.
				portWWN = instanceID.substring(portWwnIndexEmbeddedInPortStats, portWwnIndexEmbeddedInPortStats+16);
				if(portWWN !=null){
					ArrayList infoList=new ArrayList();
					infoList.add(portWWN);
					infoList.add(portWWN);
					infoList.add(new Integer(-1));
					wwn2Arr.put(portWWN, infoList);
				}
				else {
					getLoggingService().traceMsg(CLASSNAME, methodName, "This statsInst is bad: " + statsInst);
				}
			}
					
     
			resultMessage.append("Returning hashtable with: ")
				  .append(wwn2Arr.size()).append(" entries.");
	
			getLoggingService().traceExit(CLASSNAME, methodName, resultMessage.toString());
			return wwn2Arr;
			
			
		}
		
		/**
		 * 
		 * This function generates a mapping table for ports port wwn to port stats cim instances  
		 * @param portStatsOp2CIMInst A hashtable with key CIMObject Path and value CIMInstance of port statistics
		 * @param portWwnIndexEmbeddedInPortStatsOrPortRateStats portWwn index embedded in the InstanceID of the port statistics or port rate statistics */

		public static Hashtable correlatePortsAndStats(Hashtable portStatsOp2CIMInst, int portWwnIndexEmbeddedInPortStatsOrPortRateStats)
		{	
			Hashtable wwn2statCIMInst = null; // return variable
			StringBuffer sb = new StringBuffer(512);
			CIMObjectPath statsOp = null;
			CIMInstance statsInst = null;
			String portWwn = null;
			String instanceID = null;
			String methodName = "correlatePortsAndStats";
			
			getLoggingService().traceEntry(CLASSNAME, methodName);
			
			//take portStatsOp2CIMInst as reference to generate mapping table for port wwn to 
		    //port stats cim instances
			
			if (portStatsOp2CIMInst != null) {
				wwn2statCIMInst = new Hashtable(portStatsOp2CIMInst.size());
			}	
			
			Iterator itr = portStatsOp2CIMInst.keySet().iterator();
			while (itr.hasNext()) {
				statsOp = (CIMObjectPath)(itr.next());				
				statsInst = (CIMInstance)portStatsOp2CIMInst.get(statsOp);
				instanceID = PmCimUtilities.extractStringProperty(statsInst, "InstanceID");
				portWwn = instanceID.substring(portWwnIndexEmbeddedInPortStatsOrPortRateStats, portWwnIndexEmbeddedInPortStatsOrPortRateStats+16);
				if(portWwn !=null){
					// Statistics that share the same 16-character WWN overwrite each other; the
					// last one in iteration order is kept.
					wwn2statCIMInst.put(portWwn, statsInst);
				}
				else {
					getLoggingService().traceMsg(CLASSNAME, methodName, "This statsInst is bad: " + statsInst);
				}
			}
					
     
			sb.append("Returning hashtable with: ")
				  .append(wwn2statCIMInst.size()).append(" entries.");
	
			getLoggingService().traceExit(CLASSNAME, methodName, sb.toString());
			return wwn2statCIMInst;
			
		}



}
