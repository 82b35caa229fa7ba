package com.ibm.tpc.discovery.cimom;

import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.sblim.slp.Locator;
import org.sblim.slp.ServiceLocationEnumeration;
import org.sblim.slp.ServiceLocationException;
import org.sblim.slp.ServiceLocationManager;
import org.sblim.slp.ServiceType;
import org.sblim.slp.ServiceURL;

/**
 * SLP scanner thread. Discovers the CIMOM services (service:wbem:http and
 * service:wbem:https) in the requested scopes, by multicast and/or through
 * directory agents, and collects their attributes.
 *
 */
public class SLPScanner extends TPCThread {
	
	/** The queue name. */
	public static String queueName = "SLP Scanner";

	public String getQueueName() {
		return queueName;
	}
	
	/** The discover all. */
	public static String discoverAll = "DiscoverAll";
	
	/** The locator. */
	private Locator locator = null;
	
	/** The Constant MESSAGE_NAME. */
	public final static String MESSAGE_NAME = "san.SLPScannerMsgLogger";
	
	/** The Constant TRACE_NAME. */
	public final static String TRACE_NAME = "san.SLPScannerTraceLogger";
	
	/** The MS g_ file. */
	public static String MSG_FILE = "com.ibm.tpc.discovery.parser.resources.MsgLoggingTMS";

	/** The service_ wbe m_ https. */
	public static final String SERVICE_WBEM_HTTPS = "service:wbem:https";
	
	/** The service_ wbe m_ http. */
	public static final String SERVICE_WBEM_HTTP = "service:wbem:http";
	
	/** The service_ wbem. */
	public static final String SERVICE_WBEM = "service:wbem";

	/** The class name. */
	private static String className = SLPScanner.class.getName();
  
  /**  
   * Message logger of this class
   */ 
	public static ILogger msgLogger = null;

	// instantiate the Message Logger when the class is loaded.
	static {
		// The message logger is static and shared by all scanner instances, while the trace logger
		// is fetched per instance in the constructor.
		msgLogger = com.syrerio.sanmgmt.logging.LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
	}   
	
	/**
	 * Instantiates a new SLP scanner.
	 *
 	 * @param tPool the t pool
	 */
	public SLPScanner(TPCThreadPool tPool) {
    super(tPool);
    // The pool name is prefixed to the thread name so log lines can be traced to this scanner's
    // pool.
    this.setName(tPool.getPoolName() + " (" + this.getName() + ")");

    // instantiate the Trace Logger when a instance of this class is instantiated.
    traceLogger = com.syrerio.sanmgmt.logging.LogManagerFactory.getTraceLogger(TRACE_NAME);
	}
 
	
	/**
	 * Get the ServiceURL of the CIMOM services identified in the scope.
	 *
	 * @param locator
	 *            - a locator for searching the ServiceURL
	 * @param scope
	 *            - a Vector containing Strings of scopes to use
	 * @param local
	 *            - boolean indicating whether a multicast search should be used
	 * @param DAs
	 *            - a Vector of InetAddresss of DirectoryAgents to use
	 * @return ServiceURLs - if a CIMOM service is registered, then it will be in
	 *         the Vector.
	 * @throws ServiceLocationException
	 *             the service location exception
	 */
	private Vector getCIMOMServices(Locator locator, Vector scope,
			boolean local, Vector<InetAddress> DAs)
			throws ServiceLocationException {
		String methodName = "getCIMOMServices";
		if (traceLogger.isLogging()) {
			traceLogger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY,
					className, methodName);
		}
    
		Vector res = new Vector();
		// If the locator could not be created in process(), the scan yields an empty list instead
		// of failing.
		if (locator == null) {
			return res;
		}

		ServiceType HttpServiceType = new ServiceType(
				SERVICE_WBEM_HTTP);
		ServiceType HttpsServiceType = new ServiceType(
				SERVICE_WBEM_HTTPS);
		ServiceLocationEnumeration mSLEnum = null;

		if (local) {
			if (traceLogger.isLogging()) {
				String msg = queueName + ":Multicast discovery in progress";
				traceLogger.text(
						com.syrerio.sanmgmt.logging.IRecordType.TYPE_INFO,
						className, methodName, msg);
			}
			ServiceType servicetype = new ServiceType(
					SERVICE_WBEM);
			// get the old system property to set back when done
			synchronized (SLPScanner.class) {
			String daAddresses = System.getProperty("net.slp.DAAddresses");
			try {
				// If the property net.slp.DAAddresses (Directory Agents) is set this will only do
				// unicasts instead (DADiscovery). If we really want to use multicast we have to clear
				// the property during this call.
				System.setProperty("net.slp.DAAddresses", "");
				// Multicast queries the abstract "service:wbem" type, which can return services of
				// other concrete types. The loop below keeps only the http and https URLs.
				mSLEnum = locator.findServices(servicetype, scope, "");
				ServiceType tempService = new ServiceType(
						SERVICE_WBEM);
				while (mSLEnum.hasMoreElements()) {
					ServiceURL s = (ServiceURL) mSLEnum
							.nextElement();
					tempService = s.getServiceType();
    
					if (tempService.equals(HttpServiceType)
							|| tempService.equals(HttpsServiceType)) {
						res.add(s);
					}
				}
				// SLP errors reported through the enumeration do not abort the scan. They are
				// drained after the URLs and logged as warnings, and whatever URLs were found are
				// still returned.
				while (mSLEnum.hasMoreExceptions()) {
					Exception pEx = (Exception) mSLEnum.nextException();
					traceLogger.exception(
							com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,
							className, methodName, pEx, "Error during SLP discovery for servicetype "
									+ servicetype + " : " + pEx.getMessage());
				}

			} finally {
				// restore the original property
				try {
					System.setProperty("net.slp.DAAddresses", daAddresses);
				} catch (Exception ue){
					// setProperty fails if daAddresses is null; the property then stays cleared
				}
			}
			}
		}

		if (DAs != null && DAs.size() > 0) {
			if (traceLogger.isLogging()) {
				String msg = queueName
						+ ":DA discovery in progress for DAs: "
						+ DAs.toString();
				traceLogger.text(
						com.syrerio.sanmgmt.logging.IRecordType.TYPE_INFO,
						className, methodName, msg);
			}

			ServiceType servicetype = new ServiceType(
					"service:wbem");
			for (InetAddress DA : DAs) {
				// Each directory agent is queried alone with a one-element list, so its answers
				// are collected in turn. Results from all DAs and from multicast are appended
				// without merging, so a service registered in several places appears once per
				// source.
				Vector<InetAddress> oneDA = new Vector<InetAddress>();
				oneDA.add(DA);
				mSLEnum = locator.findServices(servicetype, scope, "", oneDA);
				ServiceType tempService = new ServiceType(
						SERVICE_WBEM);
				while (mSLEnum.hasMoreElements()) {
					ServiceURL s = (ServiceURL) mSLEnum
							.nextElement();
					tempService = s.getServiceType();

					if (tempService.equals(HttpServiceType)
							|| tempService.equals(HttpsServiceType)) {
						res.add(s);
					}
				}
				// Per-DA errors are only logged, so a failing DA does not stop the loop over the
				// remaining DAs.
				while (mSLEnum.hasMoreExceptions()) {
					Exception pEx = (Exception) mSLEnum.nextException();
					traceLogger.exception(
							com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,
							className, methodName, pEx,
							"Error during SLP DA discovery for servicetype "
									+ servicetype + " : " + pEx.getMessage());
				}
			}
   }    
		if (traceLogger.isLogging()){ 
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT,className,methodName);
    }
    return res;

	}

	/**
	 * Find the attributes of a certain servicetype.
	 *
	 * @param locator
	 *            The locator for searching for the attributes
	 * @param servicetype
	 *            The type of service for which we are looking at
	 * @param scopes
	 *            Scopes to be included in the search
	 * @param attributeIds
	 *            Attributes to be returned
	 * @param local
	 *            Whether to use multicast or not
	 * @param directoryAgents
	 *            Which DA's to use in the search
	 * @return A Vector containing the attributes
	 * @throws ServiceLocationException
	 */
	public Vector findAttributes(Locator locator,
			ServiceURL servicetype, Vector scopes,
			Vector attributeIds, boolean local, Vector<InetAddress> directoryAgents)
			throws ServiceLocationException {
		String methodName = "findAttributes";
		if (traceLogger.isLogging()) {
			traceLogger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY,
					className, methodName);
		}
		Vector result = new Vector();
		Enumeration attributeEnum = null;

    // using multicasting
    if (local) {
    	synchronized (SLPScanner.class) {
    	String daAddresses = System.getProperty("net.slp.DAAddresses");
    	try {
        // If the property net.slp.DAAddresses (Directory Agents) is set this will only do
        // unicasts instead (DADiscovery). If we really want to use multicast we have to clear
        // the property during this call.
    		System.setProperty("net.slp.DAAddresses", "");
        // This is the multicast counterpart of the attribute query, made while the DA property is
        // cleared, just as in getCIMOMServices.
        attributeEnum = locator.findAttributes(servicetype, scopes, attributeIds);
        while (attributeEnum.hasMoreElements()) {
        	result.add(attributeEnum.nextElement());
        }
    	}
    	finally {
    		// restore original property
    	  System.setProperty("net.slp.DAAddresses", daAddresses);
        }
    	}
    }

		// using directory agents
		if (directoryAgents != null && directoryAgents.size() > 0) {
			// As with service discovery, each DA is asked separately, and attribute entries from
			// every source are appended to one list.
			for (InetAddress DA : directoryAgents) {
				Vector<InetAddress> oneDA = new Vector<InetAddress>();
				oneDA.add(DA);
				attributeEnum = locator.findAttributes(servicetype, scopes,
						attributeIds, oneDA);
				while (attributeEnum.hasMoreElements()) {
					result.add(attributeEnum.nextElement());
				}
			}
		}

		if (traceLogger.isLogging()){ 
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT,className,methodName);
    }
    return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.threads.TPCThread#process(java.lang.Object)
	 */
	@Override
	public void process(Object jobObj){
		String methodName = "process";
		
		// initialize the slp locator
		  synchronized (this) {
		    if (locator==null) {
		  		try {
		  			locator = ServiceLocationManager.getLocator(Locale.getDefault());
		  		}
		  		catch (Exception e){
		        String msg =  queueName + ":Error - Failed to start service - no locale object found for the SLP client";

		        if (Configuration.debug) {
		        	System.out.println(msg);
		        }
		        if (traceLogger.isLogging()){
		        	traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,className,methodName,msg);
		        	traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName,e);
		        }		  			
		  		}
		    }
		  }
		JobInfo job = (JobInfo)jobObj;
		try {
	    if (Configuration.debug){
	      System.out.println(queueName+": performing SLP scan");
	    }
	    if (traceLogger.isLogging()){
	      String msg =  queueName+": performing SLP scan";
	      traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_INFO,className,methodName,msg);
	    }
	    
	    // get request
	    Response resp = job.getRequest();
	    // A missing request returns before any response or return code is set on the job.
	    if (resp == null) {
	      String msg = queueName + ":Error got a NULL scope parameter";
	      if (Configuration.debug) {
	        System.out.println(msg);
	      }
	      if (traceLogger.isLogging()){
	        traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,className,methodName,msg);
	      }
	      return;
	    }
	    
	    // get params
	    Vector params = (Vector) resp.getData();
	    // The request must carry exactly two elements: element 0 is the scope names and element 1
	    // is the DA host names. Anything else ends the job here.
	    if (params == null || params.size() != 2) {
	      String msg = null;
	      if (params == null && Configuration.debug){
	      	msg = queueName + ":Error got a NULL parameter for the SLP scanner";
	      }
	      else {
	      	msg = queueName + ":Error got invalid number of parameters. Total parameters: " + 
	                (params != null ? Integer.valueOf(params.size()) : "null") + ", it should be 2";
	      }
	      if (Configuration.debug) {
		      System.out.println(msg);	      	
	      }
	      if (traceLogger.isLogging()){
	        traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,className,methodName,msg);
	      }
	      return;
	    }
	    
	    String[] scopeList = null;
	    String[] DAs = null;
	    if (params.elementAt(0) instanceof String[]) {
	      scopeList = (String[]) params.elementAt(0);
	    }
	    else {
	    	String msg = queueName + ":Error got an invalid parameter for 'scope'. A String[] must be used.";
			if (Configuration.debug) {
		      System.out.println(msg);			  		
			}
		    if (traceLogger.isLogging()){
		      traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,className,methodName,msg);
		    }
	    	return;
	    }
      if (params.elementAt(1) instanceof String[]){
        DAs = (String[])params.elementAt(1);
      }
      else {
    	  String msg = queueName + ":Error got an invalid parameter for 'DA'. A String[] must be used.";
		  if (Configuration.debug) {
			  System.out.println(msg);
		  }
		  if (traceLogger.isLogging()){
			  traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,className,methodName,msg);
		  }
	    	return;
      }
			Vector scope = new Vector();
			// A null or empty scope array falls back to the SLP "default" scope. Null entries in a
			// non-empty array are skipped, so an array holding only nulls leaves the scope list
			// empty rather than defaulted.
			if ((scopeList == null) || (scopeList.length == 0)) {
       	
			    if (traceLogger.isLogging()){
			      String msg =  queueName+":Using'default' scope...";
			      traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_INFO,className,methodName,msg);
			    }
		      
				scope.add("default");
			} 
    	else {
	        for (int i = 0; i < scopeList.length; i++) {
	    		if (scopeList[i] != null) {
	   		  		scope.add(scopeList[i]);
	    		}
	        }
      }
			boolean local = false;
			Vector DAList = new Vector();
			// A null entry or the word "local" in the DA list turns on multicast, and every other
			// entry is resolved as a directory agent host. For example, {"local", "da1"} gives
			// multicast plus one DA, while an empty array enables neither, so no services are
			// found.
			for (int i = 0; i < DAs.length; i++) {
			  if (DAs[i] != null && !"local".equals(DAs[i]) ) {
			      try {
			        java.net.InetAddress ia = java.net.InetAddress.getByName(DAs[i]);
			        DAList.add(ia);
			      }
			      catch (Exception e) {
			        String msg = queueName + ":Can not resolve address:" + DAs[i];
		    	    if (Configuration.debug) {
		    	    	System.out.println(msg);
		    	    }
		    	    if (traceLogger.isLogging()){
		    	    	traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_WARNING,className,methodName,msg);
		    	    }
			      }
			    }
			    else {
			      local  = true;
			    }
			}
		try {
			Vector cimomServicesList = getCIMOMServices(this.locator, scope, local, DAList);
			Vector cimomAttributes = new Vector();
			Iterator cimomServices = cimomServicesList.iterator();
			while (cimomServices.hasNext()) {
			Object url = cimomServices.next();
			// An empty attribute id vector asks for all attributes of the service. The same
			// scopes, multicast flag and DA list used for discovery are reused, so attributes are
			// looked up where the service was found.
			Vector attributes = findAttributes(locator,(ServiceURL)url, scope, new Vector(),
					local, DAList);

      if (Configuration.debug) {
          System.out.println(url);
          if (traceLogger.isLogging()){
              traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_INFO,className,methodName,url.toString());
           }          	
          Iterator attribIter = attributes.iterator();
          while (attribIter.hasNext()) {
            Object o = attribIter.next();
            System.out.println(o);
            if (traceLogger.isLogging()){
                traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_INFO,className,methodName,o.toString());
             } 
          }
        }
			// One attribute vector is added per discovered URL, in the order the URLs were
			// returned. The response is therefore parallel to the service list, even when a
			// service yields no attributes.
			cimomAttributes.add(attributes);
			}
			// Sending a Response object to discovery.  
    	ObjectResponse oResp = new ObjectResponse(cimomAttributes,job);

    	job.setResponse(oResp);
    	// A return code of 0 marks a successful scan, even when no CIMOM was found.
    	job.setReturnCode(0);
    	job.queryComplete(true);
		} catch (ServiceLocationException e) {
    	// SLP failures pass the library's own error code on to the job, while other exceptions use
    	// the fixed code 10.
    	int errorCode = e.getErrorCode();
    	job.setReturnCode(errorCode);
    	if (Configuration.debug) {
    		e.printStackTrace();
    	}
      if (traceLogger.isLogging()){
          traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName,e);
       }
    	job.complete(false);
		} catch (Exception e) {
			if (Configuration.debug) {
				e.printStackTrace();
			}
		      if (traceLogger.isLogging()){
		          traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName,e);
		       }
      job.setReturnCode(10);
    	job.complete(false);
		}
	} catch (Throwable e) {
		if (Configuration.debug) {
			e.printStackTrace();
		}
        if (traceLogger.isLogging()){
            traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName,e);
         }    	
    job.setReturnCode(10);
    job.complete(false);
	} 		
	if (Configuration.debug){
      System.out.println(queueName+": finishing job");
    }

	}

}
