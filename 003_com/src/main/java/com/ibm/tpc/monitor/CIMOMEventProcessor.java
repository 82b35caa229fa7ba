/*
 * Registers this server as a CIM indication destination at each managed CIMOM and removes that
 * registration again. addDataSource and removeDataSource check a configured exclusion list, then
 * queue a "register" or "deregister" job on the job engine. registerIndicationListener does the
 * actual work on a client bound to the CIMOM's interop namespace: it records the indication
 * subclasses, builds a handler (listener destination), clears any leftover handler, filters and
 * subscriptions, then creates the new ones, and marks success by putting the service URL into
 * indicationMap. One CIM-XML listener and one CIMOMListener are static and shared by every
 * instance, and the listening port is bound once, under the class lock. The create, delete and
 * getClass wrappers retry a CIM_ERR_FAILED error up to four extra times.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMClass;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.listener.WBEMListener;
import javax.wbem.listener.WBEMListenerFactory;

/**
 * A class to process events to obtain info from a CIMOM
 * by subscribing for CIM indications.
 */
public class CIMOMEventProcessor implements DataSourceEventProcessor {

	// Indication handler (listener destination) class
	protected static String CIM_INDICATION_HDL = "CIM_ListenerDestinationCIMXML";

	// TPC Listener Destination
	protected static String CIM_SYSTEM = "TPC Listener Destination";

	// Indication subscription class
	protected static String CIM_INDI_SUBSCRIPTION = "CIM_IndicationSubscription";

	// Shared Indication Filter of all CIMOMs
	protected static String CIM_INDI_FILTER = "CIM_IndicationFilter";

	// Description of the created filters
	protected static String CIM_DYNAMIC = "TPC Dynamic";

	// System creation class of handlers and filters
	protected static String CIM_COMPUTER_SYSTEM = "CIM_ComputerSystem";

	/* CONFIGURATION PROPERTIES =============================================================================== */

	/** Configuration item for a permanent listener port */
	protected static String CONF_PERMANENT_INDICATION_LISTENER_PORT = "Indication.PermanentListenerPort";

	/**
	 * Port the shared listener is bound to; -1 means no bind has succeeded yet. A failed bind
	 * leaves it at -1, so the next construction tries again. Until then destination URLs are built
	 * with -1, which java.net.URL writes with no port at all.
	 */
	protected static int cListenerPort = -1;

	/* ======================================================================================================== */

	private static String className = CIMOMEventProcessor.class.getName();

	/** trace and errloggers */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;

	/**
	 * One CIM-XML listener for the whole JVM, created by the first construction and reused by all
	 * later ones.
	 */
	private static WBEMListener indicationClient = null;

	/**
	 * Created with the EventCorrelatorFactory of the first construction only; factories passed to
	 * later constructors are not used here.
	 */
	private static CIMOMListener newListener = null;

	/**
	 * Cimom 2 CIMClient (which is responsible for indication delivery)
	 */
	protected Map<String,CIMClientWrapper> indicationMap = Collections.synchronizedMap(new HashMap<String,CIMClientWrapper>());

	/**
	 * All of these keys are read from the configuration service under the DEV_SERVER_GROUP group;
	 * a value of "NOT SET" in the two address keys means no local address is configured.
	 */
	private static String CONF_LOCAL_IPV4_ADDRESS = "System.LocalIPAddress";
	private static String CONF_LOCAL_IPV6_ADDRESS = "System.LocalIPv6Address";
	/**
	 * Semicolon-separated substrings; a CIMOM whose service URL contains any one of them is
	 * skipped on both subscribe and unsubscribe.
	 */
	private static String CONF_EXCLUDED_CIMOM = "Indication.ExcludedCIMOMs";
	/**
	 * Semicolon-separated namespace names whose handlers get persistence type 2 instead of the
	 * default 3.
	 */
	private static String CONF_PERMANENT_NAMESPACE = "Indication.PermanentSubscriptionNamespaces";
	private static String DEV_SERVER_GROUP = "DeviceServer";

	/**
	 * Bound once in the static initializer and then used by the constructor and by every
	 * configuration lookup.
	 */
	private static ISANDBParmsServiceR2 cConfigService = null;

	static {
		// The service is bound before the loggers are created, so a bind failure here happens with
		// no logger available.
		cConfigService = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
		if (msgLogger == null) {
			msgLogger = LogManagerFactory.getMessageLogger("san.SanEventCorrelatorFactoryMsgLogger");
			msgLogger.setMessageFile(LogConstants.MSG_FILE);
		}

		if (traceLogger == null) {
			traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");
		}
	}

	/**
	 * Sets up the shared static listener on first use; later constructions only reuse it. Throws
	 * IOException if the listener factory cannot supply a CIM-XML listener.
	 */
	public CIMOMEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		// Locks the class rather than the instance because every field set here is static; without
		// it two concurrent constructions could each create and bind a listener.
		synchronized (CIMOMEventProcessor.class) {
			String methodName = "CIMOMEventProcessor";
			if (indicationClient == null)
				indicationClient = WBEMListenerFactory.getListener("CIM-XML");
			if (newListener == null)
				newListener = new CIMOMListener(ecf);

			// Runs only while no port has been bound, so a configuration change after the first
			// successful bind has no effect.
			if (cListenerPort == -1) {
				String mListenerPortStr = cConfigService.getProperty(CONF_PERMANENT_INDICATION_LISTENER_PORT, DEV_SERVER_GROUP);
				int mListenerPort = 5990; // Default TPC Indication Port
				// The value must consist only of digits; anything else keeps the default 5990. An
				// empty string also keeps the default.
				if (mListenerPortStr != null && mListenerPortStr.matches("\\d+")) // Configured TPC Indication Port
					mListenerPort = Integer.parseInt(mListenerPortStr);
				try {
					// addListener returns the port that was actually bound; for a configured value
					// "6000" the request is for 6000 and its result is stored for destination
					// URLs.
					cListenerPort = indicationClient.addListener(newListener, mListenerPort, "http");

					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Listening for indications on port " + cListenerPort);
					
				} catch (IOException pEx) {
	
					// A bind failure is only traced, not thrown: the object is still built and
					// cListenerPort stays -1.
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Unable to listen for CIM Indications on port " + mListenerPort
								+ ". Port seems to be in use: " + pEx.getMessage());
				}
			}
		}
	}

	private static boolean isContainedInExclusionList(ArrayList<String> pExclusionList, String pServiceUrl) {
		String methodName = "isContainedInExclusionList";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, pExclusionList, pServiceUrl);
		// A null URL can never be excluded, so the CIMOM is processed normally.
		if (pServiceUrl == null) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "service url was null");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return false;
		}

		if (pExclusionList == null) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "exclusion list was null");
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return false;
		}

		Iterator<String> mListIt = pExclusionList.iterator();
		while (mListIt.hasNext()) {
			// indexOf finds the entry at any position, so an entry can match the host, the port or
			// the scheme part of the URL.
			if (pServiceUrl.indexOf(mListIt.next()) >= 0) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "service url " + pServiceUrl + " was found in exclusion list");
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
				return true;
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "service url " + pServiceUrl + " was not found in exclusion list");
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return false;
	}

	/**
	 * Queues an asynchronous register job for a CIMOM and returns at once; the subscription itself
	 * is made later by whoever processes the queue. Returns true when the job was queued or the
	 * CIMOM is excluded, and false when building or queueing the job threw.
	 */
	public boolean addDataSource(DataSource ds) throws Exception {
		String methodName = "addDataSource";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// A wrong type is thrown before the try block, so the caller gets the exception rather
		// than a false result.
		if (ds.getType() != DataSource.TYPE.CIMOM) {
			throw new Exception("Invalid data source type " + ds.getType());
		}

		boolean res = false;
		// The identifier of a CIMOM data source is expected to be a RegisteredCimom; any other
		// object fails this cast with a ClassCastException.
		RegisteredCimom om = (RegisteredCimom) ds.getIdentifier();
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_INFO, methodName, "CIMOM = " + om.toString());

		try {
			// create the discovery request
			// call the discovery engine

			// check exclusion list
			ArrayList<String> excludedCimomsList = getExcludedCimomsList(); // load exclusion list
			// is cimom contained in exclusion list?
			if (isContainedInExclusionList(excludedCimomsList, om.getServiceUrl())) {
				
				String msg = "The cimom with serviceURL " + om.getServiceUrl() + " was excluded from indication subscription.";
				// Excluded CIMOMs count as success, so the caller treats them like registered ones
				// and does not retry.
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				return true;
			}

			// The job payload is a two-element array: the verb and the CIMOM record.
			Object[] request = new Object[] { "register", om };

			JobInfo job = new JobInfo();
			// The discover request holds a job number from ServiceUtils, turned into its decimal
			// string.
			job.setDiscoverRequest(new Integer(ServiceUtils.getJobIdentifier(true, 2)).toString());
			// The job is routed to the queue named by getQueueName, which subclasses may override.
			job.setResourceQueue(this.getQueueName());
			// Object.toString of the array gives its class and identity hash, so each request gets
			// an id distinct from other live arrays.
			job.setRequestId(request.toString());
			job.setRequest(new ObjectResponse(request, job));
			JobEngine.getInstance().addJob(job);
			res = true;
		} catch (Exception e) {
			// Any failure is swallowed here after being printed and traced, and res stays false.
			e.printStackTrace();
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return res;
	}

	/**
	 * Reads the exclusion property and splits it on ';'. For "hostA;hostB" the list is ["hostA",
	 * "hostB"]; entries are kept exactly as written, without trimming. A missing, blank or
	 * unreadable property gives an empty list, which excludes nothing.
	 */
	private ArrayList<String> getExcludedCimomsList() {
		String methodName = "getExcludedCimomsList";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<String> excludedCimomsList = new ArrayList<String>();
		String bListString = null;
		try {
			// A lookup failure only warns; bListString stays null and the empty list is returned.
			bListString = cConfigService.getProperty(CONF_EXCLUDED_CIMOM, DEV_SERVER_GROUP);
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "excluded cimoms list might not be defined");
		}
		if (bListString != null && bListString.trim().length() > 0) {
			String[] bFilterListArray = bListString.split(";");
			for (int i = 0; i < bFilterListArray.length; i++) {
				excludedCimomsList.add(bFilterListArray[i]);
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "found " + bFilterListArray[i] + " in excluded cimoms list");
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "excluded cimoms list is empty");
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return excludedCimomsList;
	}

	/**
	 * Returns the PersistenceType value for a handler in pNamespace: 2 when the namespace appears
	 * exactly (case-sensitive) in the configured list, otherwise 3. For the list
	 * "root/interop;root/cimv2" and namespace "root/cimv2" the result is 2. A missing or blank
	 * property always gives 3.
	 */
	private int getNamespacePersistence(String pNamespace) {
		String methodName = "getNamespacePersistence";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		int persistenceType = 3; // dynamic
		String bListString = null;

		try {
			bListString = cConfigService.getProperty(CONF_PERMANENT_NAMESPACE, DEV_SERVER_GROUP);
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "permanent persistence namespace list might not be configured");
		}

		if (bListString != null && bListString.trim().length() > 0) {
			String[] bNamespaceArray = bListString.split(";");
			for (int i = 0; i < bNamespaceArray.length; i++) {
				String bNamespace = bNamespaceArray[i];
				// The loop keeps going after a match only to trace every listed namespace; the
				// result is unchanged by later entries.
				if (bNamespace.equals(pNamespace))
					persistenceType = 2; // permanent
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "found " + bNamespace + " in permanent persistence namespace list");
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "permanent persistence namespace list is empty");
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return persistenceType;
	}

	/**
	 * Queues an asynchronous deregister job carrying the CIMOM and its namespaces. Unlike
	 * addDataSource it has no try block, so a failure while queueing reaches the caller as an
	 * exception; otherwise it returns true, also for excluded CIMOMs.
	 */
	public boolean removeDataSource(DataSource ds, Cimom2namespace[] namespaces) throws Exception {
		
		String methodName = "removeDataSource";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		if (ds.getType() != DataSource.TYPE.CIMOM) {
			throw new Exception("Invalid data source type " + ds.getType());
		}

		RegisteredCimom om = (RegisteredCimom) ds.getIdentifier();
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_INFO, methodName, "CIMOM = " + om.toString());

		// check exclusion list
		ArrayList<String> excludedCimomsList = getExcludedCimomsList(); // load exclusion list
		// is cimom contained in exclusion list?
		if (isContainedInExclusionList(excludedCimomsList, om.getServiceUrl())) {
			
			// The same exclusion list is applied here, so an excluded CIMOM is never unsubscribed
			// either.
			String msg = "The cimom with serviceURL " + om.getServiceUrl() + " was excluded from indication unsubscription.";
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return true;
		}
		// Three-element payload: verb, CIMOM record and the namespace array.
		Object[] request = new Object[] { "deregister", om, namespaces };

		JobInfo job = new JobInfo();
		job.setDiscoverRequest(new Integer(ServiceUtils.getJobIdentifier(true, 2)).toString());
		job.setResourceQueue(this.getQueueName());
		job.setRequestId(request.toString());
		job.setRequest(new ObjectResponse(request, job));

		// Only queues the job; the CIMOM is not contacted here.
		JobEngine.getInstance().addJob(job);

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return true;
	}

	/**
	 * Subscribes an indication handler at CIMOM
	 * 
	 * @param pClient
	 *			{@link CIMClientWrapper}
	 * @param pDestinationInst
	 *			{@link CIMInstance}
	 * @param pNamespace
	 *			{@link String}
	 * @return {@link Boolean}
	 */
	private boolean subscribe(CIMClientWrapper pClient, CIMInstance pDestinationInst, String pNamespace) {
		String methodName = "subscribe";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// Becomes true once at least one subscription has been created at the CIMOM.
		boolean mSubscriped = false;

		// With no handler there is nothing to subscribe to, so the method returns false without
		// contacting the CIMOM.
		if (pDestinationInst == null) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return mSubscriped;
		}

		// Get all IBM* filters
		Vector<CIMObjectPath> mFilterCOPS = new Vector<CIMObjectPath>();
		try {
			// Only in namespaces whose lowercased name contains the checked vendor substring after
			// its first character are the CIMOM's own vendor filters enumerated; when any exist
			// they are subscribed to instead of creating general filters.
			if (pNamespace.toLowerCase().indexOf("ibm") > 0) {
				CIMObjectPath mIBMFilters = new CIMObjectPath("IBMTS_IndicationFilter", pNamespace);
				CloseableIterator<CIMObjectPath> mIBMFilterCOPSEnum = pClient
						.enumerateInstanceNames(mIBMFilters, null);
				try {
					if (mIBMFilterCOPSEnum != null) {
						while (mIBMFilterCOPSEnum.hasNext())
							mFilterCOPS.add(mIBMFilterCOPSEnum.next());
					}
				} finally {
					mIBMFilterCOPSEnum.close();
				}
			}
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging())
				if (!(e instanceof WBEMException))
					traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
		}

		Vector<CIMInstance> mFilterInstances = new Vector<CIMInstance>();
		CIMInstance mFilter = null;
		// No vendor filters were found, so one general filter per indication class is built
		// locally: four filters with queries of the form "SELECT * FROM <class>".
		if (mFilterCOPS != null && mFilterCOPS.size() == 0) {
			try {
				Vector<String> v = new Vector<String>();
				v.add("CIM_ProcessIndication");
				v.add("CIM_InstCreation");
				v.add("CIM_InstModification");
				v.add("CIM_InstDeletion");
				// The filter class is fetched once and reused for all four instances.
				CIMClass filterClass = getClassWrapper(pClient, CIM_INDI_FILTER, pNamespace);
				for (int i = 0; i < v.size(); i++) {
					mFilter = createGeneralIndicationFilterInstance(pClient, pNamespace, v.elementAt(i), filterClass);
					mFilterInstances.add(mFilter);
				}
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					if (!(e instanceof WBEMException))
						traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
				// If the filter class or any of the four instances cannot be built, nothing has
				// been created at the CIMOM yet and the method returns false.
				return mSubscriped;
			}
		}

		try {
			// The handler is created before any subscription because each subscription carries the
			// handler's object path.
			CIMObjectPath mDestinationCOP = createInstanceWrapper(pClient, pDestinationInst);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_INFO, methodName, "handler = " + pDestinationInst);

			// The locally built filters are created only on the general-filter path; vendor
			// filters already exist at the CIMOM.
			if (mFilterCOPS != null && mFilterCOPS.size() == 0) {
				for (int i = 0; i < mFilterInstances.size(); i++) {
					CIMObjectPath mFiltersCOP = createInstanceWrapper(pClient, mFilterInstances.elementAt(i));
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.entry(IRecordType.TYPE_INFO, methodName, "filter = " + mFilterInstances.elementAt(i));
					mFilterCOPS.add(mFiltersCOP);
				}
			}

			// Rewrite mFilterCOPS if cimom has changed the filter
			if (mFilterCOPS.size() > 0 && hasCimomChangedFilter(pClient, mFilterCOPS.get(0))) {
				mFilterCOPS = getMatchingFilters(pClient, mFilterCOPS);
			}

			Vector<CIMInstance> mSubscriptionInstances = new Vector<CIMInstance>();
			CIMInstance mSubscription = null;
			try {
				// Every subscription instance is built before any is created, so a failure while
				// building them leaves no subscriptions at the CIMOM.
				CIMClass subscriptionClass = getClassWrapper(pClient, CIM_INDI_SUBSCRIPTION, pNamespace);
				for (int i = 0; i < mFilterCOPS.size(); i++) {
					mSubscription = createIndicationSubscriptionInstance(pClient, pNamespace, mDestinationCOP, mFilterCOPS.elementAt(i), subscriptionClass);
					mSubscriptionInstances.add(mSubscription);
				}
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					if (!(e instanceof WBEMException))
						traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
				return mSubscriped;
			}

			// Subscriptions are created one at a time. CIM_ERR_NOT_SUPPORTED on one is skipped;
			// any other failure returns false at once, leaving earlier subscriptions in place for
			// the caller to remove.
			for (int i = 0; i < mSubscriptionInstances.size(); i++) {
				try {
					createInstanceWrapper(pClient, mSubscriptionInstances.elementAt(i));
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.entry(IRecordType.TYPE_INFO, methodName, "subscription = " + mSubscriptionInstances.elementAt(i));
					mSubscriped = true;
				} catch (Exception e) {
					// A not supported subscription does not abort the whole subscription
					if (e.getMessage().toLowerCase().indexOf("cim_err_not_supported") == -1) {
						if (traceLogger != null && traceLogger.isLogging())
							traceLogger.entry(IRecordType.TYPE_ERROR, methodName, "subscription failed = " + mSubscriptionInstances.elementAt(i));
						// error case
						return false;
					} else if (traceLogger != null && traceLogger.isLogging())
						traceLogger.entry(IRecordType.TYPE_INFO, methodName, "subscription not supported = " + mSubscriptionInstances.elementAt(i));
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

			// True when at least one subscription was created; false when there were no filters or
			// every subscription was unsupported.
			return mSubscriped;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				if (!(e instanceof WBEMException))
					traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			// A failure creating the handler or a filter also returns false, with WBEMExceptions
			// left untraced.
			return false;
		}
	}

	/**
	 * Unsubscribes an indication handler at CIMOM by delete all associated subscriptions, filters and the handler
	 * 
	 * @param pClient : {@link CIMClientWrapper}
	 * @return {@link Boolean}
	 */
	protected boolean unsubscribe(CIMClientWrapper pClient, String pNamespace) {
		// Rebuilds the handler path locally and removes everything tied to it. The CIMOM id passed
		// as 0 only changes the Destination property, not the four key properties, so the path
		// equals the one used when subscribing with any id.
		String methodName = "unsubscribe";
		CIMObjectPath mHandlerCOP;

		try {
			CIMClass ihClass = getClassWrapper(pClient, CIM_INDICATION_HDL, pNamespace);
			mHandlerCOP = createIndicationHandlerInstance(pClient, pNamespace, 0, ihClass).getObjectPath();
			// Delegates to the two-pass removal, starting with the full host name in SystemName.
			return unsubscribe(pClient, pNamespace, mHandlerCOP);
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging())
				if (!(e instanceof WBEMException))
					traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
			// Any failure building the handler path returns false, which makes
			// registerIndicationListener skip subscribing.
			return false;
		}
	}

	protected boolean unsubscribe(CIMClientWrapper pClient, String pNamespace, CIMObjectPath pHandlerCOP) {
		// Starts the removal with the SystemName keys exactly as given; the short-name pass
		// follows automatically.
		return unsubscribe(pClient, pNamespace, pHandlerCOP, false);
	}

	/**
	 * Deletes the subscriptions, filters and handler belonging to pHandlerCOP. The first pass
	 * (useShortName false) uses the paths as built; it then calls itself once with useShortName
	 * true, replacing each SystemName key with the first label of the CIMOM's canonical host name,
	 * so that objects stored under the short name are removed as well. Returns false only when the
	 * association lookup times out; otherwise true.
	 */
	protected boolean unsubscribe(CIMClientWrapper pClient, String pNamespace, CIMObjectPath pHandlerCOP, boolean useShortName) {
		String methodName = "unsubscribe";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// Filter with shortname if unfiltered one fails
		final boolean filterWithSystemName = useShortName;
		try {
			String mSystemHostName = new String();

			if (filterWithSystemName) {
				try {
					// The short name comes from the canonical name of the service URL host; a
					// canonical name of three labels yields just its first label.
					URL mURL = new URL(pClient.getServiceURL());
					mSystemHostName = mURL.getHost();
					mSystemHostName = InetAddress.getByName(mSystemHostName).getCanonicalHostName();
				} catch (Exception e) {
					// in any exception don't filter shortname (may be wrong cimom)
					return true;
				}
				int mDot = mSystemHostName.indexOf(".");
				// A canonical name without a dot has no shorter form, so there is nothing
				// different to delete.
				if (mDot == -1)
					return true;
				mSystemHostName = mSystemHostName.substring(0, mDot);

				CIMProperty<?> mSystemNameProp = pHandlerCOP.getKey("SystemName");
				// The replacement key keeps the origin class of the key it replaces; every other
				// key of the path stays as it was.
				CIMProperty<String> mNewSystemNameProp = new CIMProperty<String>("SystemName", CIMDataType.STRING_T, mSystemHostName, true, false, mSystemNameProp
						.getOriginClass());
				CIMProperty<?>[] mCOPKeys = pHandlerCOP.getKeys();
				for (int i = 0; i < mCOPKeys.length; i++) {
					if (mCOPKeys[i].getName().equals("SystemName")) {
						mCOPKeys[i] = mNewSystemNameProp;
						break;
					}
				}

				// The rebuilt path is used both for the association queries and for deleting the
				// handler itself.
				pHandlerCOP = new CIMObjectPath(pHandlerCOP.getObjectName(), pHandlerCOP.getNamespace(), mCOPKeys);
			}

			// Remove subscription, filter and handlers that are not removed at shutdown
			// std CIM-Indication Filter and Subscription

			Vector<CIMObjectPath> mFilterCOPs = new Vector<CIMObjectPath>();

			// The same four filter classes as in subscribe, in a different order; the order does
			// not matter because each filter is deleted independently.
			Vector<String> v = new Vector<String>();
			v.add("CIM_InstCreation");
			v.add("CIM_InstModification");
			v.add("CIM_InstDeletion");
			v.add("CIM_ProcessIndication");

			CIMClass filterClass = getClassWrapper(pClient, CIM_INDI_FILTER, pNamespace);
			for (int i = 0; i < v.size(); i++) {
				// Filter paths are rebuilt locally so the general filters are removed even when
				// the CIMOM reports no associations for the handler.
				CIMInstance mFilter = createGeneralIndicationFilterInstance(pClient, pNamespace, v.elementAt(i), filterClass);
				CIMObjectPath mFilterPath = mFilter.getObjectPath();
				if (filterWithSystemName) {
					CIMProperty<?> mSystemNameProp = mFilterPath.getKey("SystemName");
					CIMProperty<String> mNewSystemNameProp = new CIMProperty<String>("SystemName", CIMDataType.STRING_T, mSystemHostName, true, false, mSystemNameProp
							.getOriginClass());
					CIMProperty<?>[] mCOPKeys = mFilterPath.getKeys();
					for (int j = 0; j < mCOPKeys.length; j++) {
						if (mCOPKeys[j].getName().equals("SystemName")) {
							mCOPKeys[j] = mNewSystemNameProp;
							break;
						}
					}
					// In the short-name pass each filter path gets the same shortened SystemName
					// as the handler.
					mFilterPath = new CIMObjectPath(mFilterPath.getObjectName(), mFilterPath.getNamespace(), mCOPKeys);
				}
				mFilterCOPs.add(mFilterPath);
			}

			// Filters and subscriptions associated with the handler

			CloseableIterator<CIMObjectPath> mFilterCOPsEnum = null;
			CloseableIterator<CIMObjectPath> mSubscriptionCOPsEnum = null;

			Vector<CIMObjectPath> mSubscriptionCOPs = new Vector<CIMObjectPath>();
			try {
				// Adds every filter the CIMOM links to the handler through a subscription. These
				// may repeat paths already in the list; deleting a path twice only fails and is
				// traced below.
				mFilterCOPsEnum = pClient.associatorNames(pHandlerCOP, CIM_INDI_SUBSCRIPTION, CIM_INDI_FILTER, null, null, null);
				try {
					while (mFilterCOPsEnum != null && mFilterCOPsEnum.hasNext())
						mFilterCOPs.add(mFilterCOPsEnum.next());
				} finally {
					if (mFilterCOPsEnum != null)
						mFilterCOPsEnum.close();
				}
				// All references to the handler are collected, which are its subscription
				// instances.
				mSubscriptionCOPsEnum = pClient.referenceNames(pHandlerCOP, null, null, null);
				try {
					while (mSubscriptionCOPsEnum != null && mSubscriptionCOPsEnum.hasNext())
						mSubscriptionCOPs.add(mSubscriptionCOPsEnum.next());
				} finally {
					if (mSubscriptionCOPsEnum != null)
						mSubscriptionCOPsEnum.close();
				}
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Get no Subscriptions for this handler (" + e.getMessage() + ")");
				// A socket timeout aborts the whole removal with false before anything is deleted;
				// in the first pass this also skips the short-name pass. Any other failure is
				// treated as the handler having no associations.
				if (e.getCause() instanceof SocketTimeoutException) {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
					return false;
				}
				// no associated instances for this reference
			}

			// now delete the instances
			if (mSubscriptionCOPs != null) {
				for (int i = 0; i < mSubscriptionCOPs.size(); i++) {
					try {
						deleteInstanceWrapper(pClient, mSubscriptionCOPs.elementAt(i));
					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subscription not instanciated");
						
					}
				}
			}

			// Rewrite mFilterCOPs if cimom has changed the filter
			if (mFilterCOPs.size() > 0 && hasCimomChangedFilter(pClient, mFilterCOPs.get(0))) {
				mFilterCOPs = getMatchingFilters(pClient, mFilterCOPs);
			}

			// Each filter is deleted independently; one that does not exist only produces a trace
			// line.
			for (int i = 0; i < mFilterCOPs.size(); i++) {
				try {
					deleteInstanceWrapper(pClient, mFilterCOPs.elementAt(i));
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Filter not instanciated");
				}
			}

			try {
				// The handler is deleted last, after everything that refers to it.
				deleteInstanceWrapper(pClient, pHandlerCOP);
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Handler not instanciated");
			}

		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging())
				if (!(e instanceof WBEMException))
					traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		// The first pass always ends by running the short-name pass, whose result becomes the
		// result of the whole call; the short-name pass sets the flag to true, so the recursion
		// stops after one level.
		if (!filterWithSystemName) {
			return unsubscribe(pClient, pNamespace, pHandlerCOP, true);
		}
		return true;
	}

	/**
	 * Registers the indication listener at the specified CIMOM.
	 * 
	 * @param pCIMOM : the {@link RegisteredCimom}
	 * 
	 * @throws UnknownHostException
	 */
	protected boolean registerIndicationListener(RegisteredCimom pCIMOM) throws UnknownHostException, WBEMException {
		// Makes this server the indication destination of one CIMOM, synchronously. A CIMOM whose
		// service URL is already in indicationMap is reported as registered without being
		// contacted. Returns false when no client, class or handler can be made, or when
		// unsubscribing or subscribing fails; a WBEMException from setupVectors reaches the
		// caller.
		String methodName = "registerIndicationListener";
		String methodSpecifier = "CIMOMID/QUEUE" + "" + pCIMOM.getRegCimomId() + "/" + getQueueName() + " ";

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// Keyed by service URL, so two RegisteredCimom records with the same URL share one
		// registration.
		if (indicationMap.get(pCIMOM.getServiceUrl()) != null) {
			if (traceLogger != null && traceLogger.isLogging()) {
				
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " already has existing subscriptions for " + pCIMOM.getServiceUrl() + " in indicationMap: " + getServiceUrlsInIndicationMap());
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Boolean(true));
			}
			return true;
		}
		
		// A null namespace makes createCimClient use the CIMOM's interop namespace.
		CIMClientWrapper mCimClient = createCimClient(pCIMOM, null);
		if(mCimClient == null)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_INFO, methodName, "CIM Client was not created");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			if(mCimClient != null)
				mCimClient.close();
			return false;
		}
		boolean res = false;
		try{
			String mNamespace = mCimClient.getNamespace();
			// Records the CIMOM's indication subclasses with the listener before any subscription
			// exists.
			setupVectors(mCimClient);
			CIMInstance destinationInst= null;
			CIMClass ihClass = null;
			try
			{
				// Without the handler class no handler can be built, so the client is closed and
				// false is returned.
				ihClass = getClassWrapper(mCimClient, CIM_INDICATION_HDL, mNamespace);
			}catch(Exception e)
			{
				traceLogger.exit(IRecordType.TYPE_INFO, methodName, "CIM Class was not created");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				if(mCimClient != null)
					mCimClient.close();
				return false;
			}
			// For CIMOMs detected by isOldIBMCimom the handler is built with id 0, so its
			// destination URL has no path; all others get "/" plus the registered CIMOM id, for
			// example id 42 ends the URL in "/42".
			if (isOldIBMCimom(mCimClient, mNamespace))
			{
				destinationInst = createIndicationHandlerInstance(mCimClient, mNamespace, 0, ihClass);
			}
			else
			{
				destinationInst = createIndicationHandlerInstance(mCimClient, mNamespace, pCIMOM
						.getRegCimomId(), ihClass);
			}
			
			if(destinationInst == null)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{
					traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Invalid destination instance");
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
				return false;
			}
			

			// Clearing leftovers first lets the new handler, filters and subscriptions be created
			// afresh; if clearing fails, subscribing is not attempted and the result is false.
			if (unsubscribe(mCimClient, mNamespace)) {
				if (!subscribe(mCimClient, destinationInst, mNamespace)) {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Subscribe failed");
					// A failed subscribe may have created some objects already, so they are
					// removed again.
					unsubscribe(mCimClient, mNamespace);
					res = false;
				} else {
					// Adding the URL marks the CIMOM as registered, which the duplicate check
					// above and deregisterIndicationListener both rely on.
					indicationMap.put(pCIMOM.getServiceUrl(), mCimClient);
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " has successfully created new subscriptions, added serviceURL " + pCIMOM.getServiceUrl() + " to indicationMap: " + getServiceUrlsInIndicationMap());
					res = true;
				}
			} else {
				res = false;
			}
	
			if (!res) {
				// Any failure clears the URL from the map so a later call will try again.
				indicationMap.remove(pCIMOM.getServiceUrl());
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed, removed serviceURL " + pCIMOM.getServiceUrl() + " from indicationMap: " + getServiceUrlsInIndicationMap());
			}
		}finally{
			// The client is closed on every path, including success, so the wrapper kept in
			// indicationMap is a closed one; deregistration creates its own client.
			if(mCimClient != null)
				mCimClient.close();
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return res;
	}

	protected static CIMClass getClassWrapper(CIMClientWrapper pCimClient, String pClassname, String pNamespace) throws Exception {
		// Starts the getClass attempts with the retry counter at 0.
		return getClassWrapper(pCimClient, pClassname, pNamespace, 0);
	}

	/**
	 * Fetches a class definition, repeating the call while the result is null or the error message
	 * contains cim_err_failed. Starting from retry 0 that is at most five calls: after the fifth,
	 * a null result throws a plain Exception and a failed one rethrows its WBEMException. Other
	 * WBEMExceptions are rethrown at once.
	 */
	protected static CIMClass getClassWrapper(CIMClientWrapper pCimClient, String pClassname, String pNamespace, int retry) throws Exception {
		try {
			CIMObjectPath ihCOP = new CIMObjectPath(pClassname, pNamespace);
			CIMClass mReturnClass = pCimClient.getClass(ihCOP, false, true, false, null, null);
			if (mReturnClass != null)
				return mReturnClass;
			else if (retry >= 4)
				throw new Exception("Got no CIMClass. Not able to create the instance!");
			retry++;
			return getClassWrapper(pCimClient, pClassname, pNamespace, retry);
		} catch (WBEMException e) {
			if (e.getMessage().toLowerCase().indexOf("cim_err_failed") != -1 && retry < 4) {
				retry++;
				return getClassWrapper(pCimClient, pClassname, pNamespace, retry);
			} else
				throw e;
		}
	}

	protected CIMObjectPath createInstanceWrapper(CIMClientWrapper pCimClient, CIMInstance pInstance) throws WBEMException {
		// Starts instance creation with the retry counter at 0.
		return createInstanceWrapper(pCimClient, pInstance, 0);
	}

	/**
	 * Creates an instance, retrying up to four more times on cim_err_failed.
	 * cim_err_already_exists is accepted only on a retry, where an earlier failed call may in fact
	 * have created the instance, and then the local object path is returned; on the first call it
	 * is thrown like any other error.
	 */
	protected CIMObjectPath createInstanceWrapper(CIMClientWrapper pCimClient, CIMInstance pInstance, int retry) throws WBEMException {
		try {
			return pCimClient.createInstance(pInstance, null);
		} catch (WBEMException e) {
			if (e.getMessage().toLowerCase().indexOf("cim_err_failed") != -1 && retry < 4) {
				retry++;
				return createInstanceWrapper(pCimClient, pInstance, retry);
			} else if (e.getMessage().toLowerCase().indexOf("cim_err_already_exists") != -1 && retry > 0)
				return pInstance.getObjectPath();
			else
				throw e;
		}
	}

	protected void deleteInstanceWrapper(CIMClientWrapper pCimClient, CIMObjectPath pInstanceCOP) throws WBEMException {
		// Starts deletion with the retry counter at 0.
		deleteInstanceWrapper(pCimClient, pInstanceCOP, 0);
	}

	/**
	 * Deletes an instance, retrying up to four more times on cim_err_failed. Any other error, such
	 * as a missing instance, is thrown to the caller, which in unsubscribe only traces it.
	 */
	private void deleteInstanceWrapper(CIMClientWrapper pCimClient, CIMObjectPath pInstanceCOP, int retry) throws WBEMException {
		try {
			pCimClient.deleteInstance(pInstanceCOP, null);
		} catch (WBEMException e) {
			if (e.getMessage().toLowerCase().indexOf("cim_err_failed") != -1 && retry < 4) {
				retry++;
				deleteInstanceWrapper(pCimClient, pInstanceCOP, retry);
			} else
				throw e;
		}
	}

	/**
	 * Decides whether the handler must be built without the CIMOM id in its destination URL. It is
	 * true only in a namespace containing the checked vendor substring, when the first
	 * CIM_ObjectManager instance has the vendor object-manager class and its ElementName contains
	 * one of two product markers, and its Version starts with one of the listed prefixes. Every
	 * other case, including any exception, gives false.
	 */
	private boolean isOldIBMCimom(CIMClientWrapper pCimClient, String pNamespace) {
		if (pNamespace.toLowerCase().indexOf("ibm") > 0) // IBMTS*
		{
			CloseableIterator<CIMInstance> mIBMObjectManagerIter = null;
			try {
				CIMObjectPath mIBMObjectManager = new CIMObjectPath("CIM_ObjectManager", pNamespace);

				mIBMObjectManagerIter = pCimClient.enumerateInstances(mIBMObjectManager, false, false, false, null, null);
				CIMInstance mObjectManagerInstance = null;
				if (mIBMObjectManagerIter != null && mIBMObjectManagerIter.hasNext()) {
					mObjectManagerInstance = mIBMObjectManagerIter.next();
				}
				if (mObjectManagerInstance == null)
					return false;
				String mClassName = mObjectManagerInstance.getClassName();
				// A missing ElementName or Version property raises an exception that the catch
				// below turns into false.
				String mElementName = (String) mObjectManagerInstance.getProperty("ElementName").getValue();
				if (mClassName.equalsIgnoreCase("IBMTS_ObjectManager") && mElementName.indexOf("ESS") != -1) {
					String mSoftwareLevel = (String) mObjectManagerInstance.getProperty("Version").getValue();
					// Check 1.2.x.x
					if (mSoftwareLevel.startsWith("1.2."))
						return true;
					// Check 5.1.x.x below fix level 18
					if (mSoftwareLevel.startsWith("5.1.0.")) {
						StringTokenizer tokenizer = new StringTokenizer(mSoftwareLevel, ".");
						String fix = tokenizer.nextToken();
						fix = tokenizer.nextToken();
						fix = tokenizer.nextToken();
						fix = tokenizer.nextToken();
						if (Integer.parseInt(fix) < 18)
							return true;
					}
					return false;
				} else if (mClassName.equalsIgnoreCase("IBMTS_ObjectManager") && mElementName.indexOf("SVC") != -1) {
					// For the second marker, versions starting with "1.2." or with one of the
					// three listed "2.1.0.x" prefixes count as old.
					String mSoftwareLevel = (String) mObjectManagerInstance.getProperty("Version").getValue();
					// Check 1.2.x.x
					if (mSoftwareLevel.startsWith("1.2."))
						return true;
					// Check SVC Firmware 2.1.0.2, 2.1.0.1 and 2.1.0.0
					if (mSoftwareLevel.startsWith("2.1.0.2"))
						return true;
					if (mSoftwareLevel.startsWith("2.1.0.1"))
						return true;
					if (mSoftwareLevel.startsWith("2.1.0.0"))
						return true;

					return false;
				} else
					return false;

			} catch (Exception e) {
				return false;
			} finally {
				// The enumeration is closed on every return path, including the early returns
				// inside the try.
				if (mIBMObjectManagerIter != null)
					mIBMObjectManagerIter.close();
			}
		} else
			return false;

	}

	/**
	 * Enumerates the subclasses of CIM_ProcessIndication in the client's namespace and adds each
	 * class name to CIMOMListener's shared static vector, so the listener knows these classes.
	 * Names are added each time a CIMOM is registered.
	 */
	protected void setupVectors(CIMClientWrapper pCimclient) throws WBEMException {
		String methodName = "setupVectors";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		String classVector[] = { "CIM_ProcessIndication" };
		for (int i = 0; i < classVector.length; i++) {
			CloseableIterator<CIMClass> vcIter = null;
			try {
				// The first attempt passes the first two flags as true; if it throws, the second
				// attempt below uses all flags false.
				vcIter = (CloseableIterator<CIMClass>) pCimclient.enumerateClasses(new CIMObjectPath(classVector[i], pCimclient.getNamespace()), true, true, false,
						false, null);
			} catch (Exception e) {
				if (vcIter != null) {
					vcIter.close();
					vcIter = null;
				}
			}
			try {
				// The fallback call is outside the first try, so its WBEMException reaches the
				// caller, although the finally block still closes the iterator.
				if (vcIter == null)
					vcIter = (CloseableIterator<CIMClass>) pCimclient.enumerateClasses(new CIMObjectPath(classVector[i], pCimclient.getNamespace()), false, false, false,
							false, null);
				while (vcIter != null && vcIter.hasNext()) {
					CIMClass vClass = vcIter.next();
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Adding " + vClass.getName() + " to " + classVector[i]);
					
					CIMOMListener.addToProcessIndicationVector(vClass.getName());
				}
			} finally {
				if (vcIter != null) {
					vcIter.close();
					vcIter = null;
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Removes the registration for one CIMOM. The map entry is removed first; if there was none,
	 * the CIMOM is not contacted and false is returned. Otherwise a fresh interop-namespace client
	 * runs the handler cleanup; its boolean result is ignored, and false comes back only when an
	 * exception is thrown, including one caused by a client that could not be created.
	 */
	protected boolean deregisterIndicationListener(RegisteredCimom om, Cimom2namespace[] namespaces) {
		String methodName = "deregisterIndicationListener";
		
		String methodSpecifier = "CIMOMID/QUEUE" + "=" + om.getRegCimomId() + "/" + getQueueName() + " ";

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// The entry is gone even if the cleanup below fails, so a later registration will contact
		// the CIMOM again.
		if (indicationMap.remove(om.getServiceUrl()) == null) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Invalid CIMOM reference, cu");

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to retrieve cimclient from indication map for serviceURL " + om.getServiceUrl() + " - currently in map: " + getServiceUrlsInIndicationMap());
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return false;
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " successfully retrieved cimclient from indication map for serviceURL " + om.getServiceUrl()
					+ " - currently in map: " + getServiceUrlsInIndicationMap());

		CIMClientWrapper cimClient = createCimClient(om, null);

		try {
			String mNamespace = cimClient.getNamespace();
			// Cleanup uses the handler path rebuilt from the local address and CIMOM host, not a
			// path saved at registration time.
			unsubscribe(cimClient, mNamespace);
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return false;
		} finally {
			if (cimClient != null)
				cimClient.close();
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return true;
	}

	/**
	 * Creates an indication handler instance for specified pCimclient
	 * 
	 * @param pCimclient
	 *			The {@link CIMClientWrapper}
	 * @param pNamespace
	 *			The {@link String}
	 * @param pCimomID
	 *			The {@link Integer}
	 * @param pHandlerClass
	 *			The {@link CIMClass}
	 * 
	 * @return The {@link CIMInstance}
	 * 
	 * @throws UnknownHostException
	 * @throws WBEMException
	 */
	protected CIMInstance createIndicationHandlerInstance(CIMClientWrapper pCimclient, String pNamespace, int pCimomID, CIMClass pHandlerClass)
			throws UnknownHostException, WBEMException {
		String methodName = "createIndicationHandlerInstance";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		String methodSpecifier = "CIMOMID/QUEUE/NAMESPACE=" + pCimomID + "/" + getQueueName() + "/" + pNamespace + " ";

		// Get Hostname from CIMOM
		String mSystemHostName = "";
		
		try {
			// The CIMOM host comes from the client's service URL; a URL that cannot be parsed
			// becomes an UnknownHostException naming that URL.
			URL mURL = new URL(pCimclient.getServiceURL());
			mSystemHostName = mURL.getHost();
		} catch (Throwable pEx) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, methodSpecifier + " has no valid ServiceURL: " +
						pCimclient.getServiceURL());
			
			throw new UnknownHostException(pCimclient.getServiceURL());
		}

		// Get local IP Address for the cimom host IP Address
		String ipAddressLocalHost = getValidDestinationIP(mSystemHostName);

		// Here we must use the real SystemName (fqdn)
		try {
			// The SystemName key uses the lowercased canonical name; if resolution fails the host
			// string from the URL is kept as it is.
			mSystemHostName = InetAddress.getByName(mSystemHostName).getCanonicalHostName().toLowerCase();
		} catch (Exception e) {
			// keep the host name from the service URL
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " using SystemName:" + mSystemHostName + " for " +
					ipAddressLocalHost);
		

		// Set Destination Name
		String mName = CIM_SYSTEM + " for " + ipAddressLocalHost;

		// Subclasses that override getQueueName get " of <queue>" appended, so each queue has a
		// handler with its own Name key; with the default queue name nothing is appended.
		if (!getQueueName().equals("CIMOM Registrator"))
			mName = mName + " of " + getQueueName();
		

		// The destination carries the local address chosen for this CIMOM, the shared listener
		// port and, unless the id is 0, the CIMOM id as URL path.
		String mDestination = createDestinationURL(ipAddressLocalHost, cListenerPort, pCimomID);

		// These four keys identify the handler at the CIMOM. None of them depends on pCimomID,
		// which is why unsubscribe can rebuild the same path with id 0.
		CIMProperty<?>[] mKeys = { new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, CIM_INDICATION_HDL, true, false, null),
				new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, CIM_COMPUTER_SYSTEM, true, false, null),
				new CIMProperty<String>("Name", CIMDataType.STRING_T, mName, true, false, null),
				new CIMProperty<String>("SystemName", CIMDataType.STRING_T, mSystemHostName, true, false, null) };
		CIMObjectPath mDestPath = new CIMObjectPath(pHandlerClass.getName(), pNamespace, mKeys);

		// Persistence type 2 or 3 comes from the configured namespace list; ElementName repeats
		// the Name key.
		CIMProperty<?>[] mProperties = { new CIMProperty<UnsignedInteger16>("PersistenceType", CIMDataType.UINT16_T, new UnsignedInteger16(getNamespacePersistence(pNamespace))),
				new CIMProperty<String>("ElementName", CIMDataType.STRING_T, mName), new CIMProperty<String>("Destination", CIMDataType.STRING_T, mDestination) };
		// The instance is only built here; subscribe creates it at the CIMOM.
		CIMInstance destinationInst = new CIMInstance(mDestPath, mProperties);

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return destinationInst;
	}

	protected CIMInstance createGeneralIndicationFilterInstance(CIMClientWrapper pCimclient, String pNamespace, String pFilterType, CIMClass pFilterClass)
			throws UnknownHostException, WBEMException {
		// Builds a general filter for one indication class, using the same host and local-address
		// rules as the handler, so the keys come out identical each time they are rebuilt for
		// deletion.
		String methodName = "createGeneralIndicationFilterInstance";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		String methodSpecifier = "NAMESPACE=" + pNamespace + " ";

		// Get Hostname from CIMOM
		String mSystemHostName = "";
		
		try {
			URL mURL = new URL(pCimclient.getServiceURL());
			mSystemHostName = mURL.getHost();
		} catch (Throwable pEx) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, methodSpecifier + " has no valid ServiceURL: " +
						pCimclient.getServiceURL());
			
			// As for the handler, an unparseable service URL becomes an UnknownHostException.
			throw new UnknownHostException(pCimclient.getServiceURL());
		}

		// Get local IP Address for the cimom host IP Address
		String ipAddressLocalHost = getValidDestinationIP(mSystemHostName);

		// Here we must use the real SystemName (fqdn)
		try {
			mSystemHostName = InetAddress.getByName(mSystemHostName).getCanonicalHostName().toLowerCase();
		} catch (Exception e) {
			// keep the host name from the service URL
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " using SystemName:" + mSystemHostName + " for " +
					ipAddressLocalHost);
		

		// A fresh instance of the filter class is made only to take its object path; all its
		// properties are replaced below.
		CIMInstance filterInstance = pFilterClass.newInstance();

		String filterString;

		// For pFilterType "CIM_InstDeletion" the query is "SELECT * FROM CIM_InstDeletion", sent
		// with query language WQL.
		filterString = "SELECT * FROM " + pFilterType;

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Filter: " + filterString);
		

		// SystemName, Name, CreationClassName and SystemCreationClassName are flagged as keys.
		// Name is pFilterType + " for " + the local address, so each indication class gets one
		// filter per local address.
		CIMProperty<?>[] mProperties = {
				new CIMProperty<String>("Query", CIMDataType.STRING_T, filterString),
				new CIMProperty<String>("QueryLanguage", CIMDataType.STRING_T, "WQL"),
				new CIMProperty<String>("SystemName", CIMDataType.STRING_T, mSystemHostName, true, false, null),
				new CIMProperty<String>("Name", CIMDataType.STRING_T, pFilterType + " for " + ipAddressLocalHost, true, false, null),
				new CIMProperty<String>("Description", CIMDataType.STRING_T, CIM_DYNAMIC),
				new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, CIM_INDI_FILTER, true, false, null),
				new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, CIM_COMPUTER_SYSTEM, true, false, null),
				new CIMProperty<String>("SourceNamespace", CIMDataType.STRING_T, pNamespace) };
		// The returned instance combines the class's object path with the new property set.
		filterInstance = new CIMInstance(filterInstance.getObjectPath(), mProperties);

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return filterInstance;
	}

	/**
	 * Returns the local IP which is used to connect to the pCimomHost IP
	 * 
	 * @param pCimomHost
	 * @return
	 * @throws UnknownHostException 
	 */
	public static String getValidDestinationIP(String pCimomHost) throws UnknownHostException {
		// Chooses the local address a CIMOM should send indications to. A configured address of
		// the CIMOM's IP family (anything but null or "NOT SET") is resolved and returned, passed
		// through addBracketsToHost. Otherwise the first non-multicast, non-loopback local address
		// of the same family is used. Throws UnknownHostException when the CIMOM host cannot be
		// resolved or no suitable local address exists.
		boolean mCIMOMIsIPv6 = false;
		String mLocalAdressProperty = CONF_LOCAL_IPV4_ADDRESS;
		
		// Detect the IP flavour of the CIMOM
		InetAddress mCIMOMIP = InetAddress.getByName(pCimomHost);
		// An IPv6 CIMOM address switches both the configuration key and the family of local
		// address that may be chosen.
		if (mCIMOMIP instanceof Inet6Address) {
			mCIMOMIsIPv6 = true;
			mLocalAdressProperty = CONF_LOCAL_IPV6_ADDRESS;
		} 
		
		// Check for pre-configured local ip
		String mConfiguredIPAddress = cConfigService.getProperty(mLocalAdressProperty, DEV_SERVER_GROUP);
		// "NOT SET" is compared ignoring case; null is treated the same way.
		if(mConfiguredIPAddress != null && !mConfiguredIPAddress.equalsIgnoreCase("NOT SET"))
		{
			try {
				// A configured host name is resolved to its literal address; one that cannot be
				// resolved is traced and the automatic choice below is used instead.
				mConfiguredIPAddress = InetAddress.getByName(mConfiguredIPAddress).getHostAddress();
				return IpAddressHelper.addBracketsToHost(mConfiguredIPAddress);
			} catch (UnknownHostException mEx) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, "validateIP", mEx);
				traceLogger.text(IRecordType.TYPE_ERROR, className, "getValidLocalIP", "IP Address configured in DB property " + mLocalAdressProperty + ": " + mConfiguredIPAddress + " is not valid.");			
			}
		}
				
		// Find out local ip to use for the given cimom ip
		String bLocalHostName = InetAddress.getLocalHost().getHostName();

		// Get all ip addresses of external interfaces and use the valid scope one
		String bLocalAddress = null;
		
		// Candidates are all addresses of the local host name in resolver order, followed by
		// InetAddress.getLocalHost, which is therefore looked at last.
		InetAddress[] bAllAddr = InetAddress.getAllByName(bLocalHostName);
		List<InetAddress> bAllAddrList = new LinkedList<InetAddress>(Arrays.asList(bAllAddr));
		bAllAddrList.add(InetAddress.getLocalHost());
		Iterator<InetAddress> iter = bAllAddrList.iterator();
		while (iter.hasNext()) {
			InetAddress bTempAddress = iter.next();
			// An IPv6 candidate is accepted only for an IPv6 CIMOM and only if it is not
			// link-local; an IPv4 candidate only for an IPv4 CIMOM.
			if ((bTempAddress instanceof Inet6Address) ? (mCIMOMIsIPv6 && !bTempAddress.isLinkLocalAddress()) : !mCIMOMIsIPv6) {
				if (!bTempAddress.isMulticastAddress() && !bTempAddress.isLoopbackAddress()) {
					bLocalAddress = bTempAddress.getHostAddress();
					// The first candidate passing both checks wins, so resolver order decides
					// between several interfaces.
					break;
				}
			}
		}
		if (bLocalAddress != null) {
			traceLogger.text(IRecordType.TYPE_INFO, className, "getValidLocalIP", "Selected the servers address " + bLocalAddress + " to be contacted by external ip address " + pCimomHost);			
			return IpAddressHelper.addBracketsToHost(bLocalAddress);
		}
		else
		{
			traceLogger.text(IRecordType.TYPE_ERROR, className, "getValidLocalIP", "No IP Address found for connection from external ip " + pCimomHost);			
			// No candidate matched, so no destination can be built and the CIMOM host is named in
			// the exception.
			throw new UnknownHostException(pCimomHost);
		}
	}

	protected CIMInstance createIndicationSubscriptionInstance(CIMClientWrapper pCimclient, String pNamespace, CIMObjectPath pHandlerCOP, CIMObjectPath pFilterCOP,
			CIMClass pSubscriptionClass) throws UnknownHostException, WBEMException {
		// Builds, without creating it, a subscription that joins one filter to the handler.
		String methodName = "createIndicationSubscriptionInstance";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		CIMInstance ssInst = pSubscriptionClass.newInstance();

		// Filter and Handler are reference properties typed by the class names in the given paths;
		// OnFatalErrorPolicy is fixed at 2.
		CIMProperty<?>[] mProperties = { new CIMProperty<CIMObjectPath>("Filter", new CIMDataType(pFilterCOP.getObjectName()), pFilterCOP),
				new CIMProperty<CIMObjectPath>("Handler", new CIMDataType(pHandlerCOP.getObjectName()), pHandlerCOP),
				new CIMProperty<UnsignedInteger16>("OnFatalErrorPolicy", CIMDataType.UINT16_T, new UnsignedInteger16(2)) };

		// deriveInstance returns a new instance instead of changing ssInst, hence the
		// reassignment.
		ssInst = ssInst.deriveInstance(mProperties);

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return ssInst;
	}

	/**
	 * Creates a CIM client. Uses the interop namespace of the CIMOM if no namespace is given.
	 * 
	 * @param pCimom - {@link RegisteredCimom}
	 * @param nameSpace - {@link String}
	 * @return new {@link CIMClientWrapper}, or null if it could not be created
	 */
	protected static CIMClientWrapper createCimClient(RegisteredCimom pCimom, String nameSpace) {
		// Builds a client from the stored credentials and service URL, using the interop schema
		// namespace when nameSpace is null. A null user or password becomes an empty string, and a
		// stored password is decrypted with SRMCrypto first. Any failure, including decryption, is
		// traced and null is returned.
		String methodName = "createCimClient";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		String user = pCimom.getUserId();
		String password = pCimom.getPassword();
		String service = pCimom.getServiceUrl();
		if (nameSpace == null)
			nameSpace = pCimom.getInteropSchemaNamespace();

		CIMClientWrapper cimClient = null;
		try {
			if (user == null)
				user = "";

			if (password == null)
				password = "";
			else
				password = SRMCrypto.decrypt(password);

			cimClient = new CIMClientWrapper(user, password, service, nameSpace);
		} catch (Exception e1) {

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e1);
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return cimClient;
	}

	/**
	 * The queue for register and deregister jobs; overriding it also adds the queue name to the
	 * handler's Name key.
	 */
	public String getQueueName() {
		return "CIMOM Registrator";
	}

	/**
	 * Replaces each local filter path with the CIMOM's path that has the same Name key, ignoring
	 * case; unmatched entries stay as they are. Enumerates every CIM_IndicationFilter in the
	 * client's namespace, changes tpcFilterCOPs in place and returns the same vector. An
	 * enumeration failure is thrown to the caller.
	 */
	protected Vector<CIMObjectPath> getMatchingFilters(CIMClientWrapper pClient, Vector<CIMObjectPath> tpcFilterCOPs) throws Exception {
		String methodName = "getMatchingFilters";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		CloseableIterator<CIMObjectPath> e = (CloseableIterator<CIMObjectPath>) pClient.enumerateInstanceNames(new CIMObjectPath("CIM_IndicationFilter", pClient
				.getNamespace()), null);

		CIMObjectPath tpcFiltCOP = null;
		CIMObjectPath cimomFiltCOP = null;

		try {
			while (e.hasNext()) {
				cimomFiltCOP = e.next();
				String cimomFiltName = (String) cimomFiltCOP.getKey("Name").getValue();
				for (int i = 0; i < tpcFilterCOPs.size(); i++) {
					tpcFiltCOP = tpcFilterCOPs.get(i);
					String tpcFiltName = (String) tpcFiltCOP.getKey("Name").getValue();
					// Matching only on Name lets a filter be found even when the CIMOM stored
					// other keys, such as SystemCreationClassName, with different values.
					if (tpcFiltName.equalsIgnoreCase(cimomFiltName)) {
						tpcFilterCOPs.set(i, cimomFiltCOP);
						if (traceLogger != null && traceLogger.isLogging())
							traceLogger.entry(IRecordType.TYPE_INFO, methodName, tpcFiltCOP.toString() + " was found to be " + cimomFiltCOP.toString());
					}
				}
			}
		} finally {
			if (e != null)
				e.close();
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return tpcFilterCOPs;
	}

	/**
	 * Reads the filter back by its local path. Returns true when the CIMOM's
	 * SystemCreationClassName differs from the key in the path (case ignored) or the CIMOM reports
	 * cim_err_not_found; any other failure gives false, so the local paths are kept.
	 */
	protected boolean hasCimomChangedFilter(CIMClientWrapper pClient, CIMObjectPath filterCOP) {
		String methodName = "hasCimomChangedFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		boolean is_changed = false;
		try {
			CIMInstance testInst = pClient.getInstance(filterCOP, false, false, null, null);
			String cimomGivenSysCrClName = (String) testInst.getProperty("SystemCreationClassName").getValue();
			String tpcGivenSysCrClName = (String) filterCOP.getKey("SystemCreationClassName").getValue();

			// For a key CIM_ComputerSystem and a stored value naming a different class the result
			// is true, and subscribe or unsubscribe then looks up the CIMOM's own paths.
			if (!cimomGivenSysCrClName.equalsIgnoreCase(tpcGivenSysCrClName))
				is_changed = true;
		} catch (WBEMException ce) {
			if (ce.getMessage().toLowerCase().indexOf("cim_err_not_found") >= 0)
				is_changed = true;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
		}

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return is_changed;
	}

	/**
	 * Builds the trace text for the registered service URLs, for example "[a;b]" for two keys or
	 * "[]" for none.
	 */
	protected String getServiceUrlsInIndicationMap() {
		String serviceURLsInMap = "[";
		if (indicationMap != null && !indicationMap.isEmpty()) {
			Set<String> setURL = indicationMap.keySet();
			// toArray on the synchronized key set holds the map's lock, so the list is one
			// consistent snapshot.
			Object[] URLs = setURL.toArray();
			for (int i = 0; i < URLs.length; i++) {
				serviceURLsInMap = serviceURLsInMap + URLs[i];
				if (i < (URLs.length - 1)) {
					serviceURLsInMap = serviceURLsInMap + ";";
				}
			}
		}
		serviceURLsInMap = serviceURLsInMap + "]";
		return serviceURLsInMap;
	}

	
	/**
	 * Create the Destination URL according to current valid ip adress
	 * 
	 * @return
	 * @throws UnknownHostException
	 */
	protected static String createDestinationURL(String ipAddressLocalHost, int port, int pCimomID) throws UnknownHostException {
		URL mDestinationURL;
		try {
			mDestinationURL = new URL("http", ipAddressLocalHost, port, (pCimomID == 0) ? "" : "/" + Integer.toString(pCimomID));
		} catch (MalformedURLException pEx) {
			throw new UnknownHostException(ipAddressLocalHost);
		}
		String mDestination = mDestinationURL.toString();
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFORMATION, className, "createDestinationURL",  mDestination);
		return mDestination;
	}


}
