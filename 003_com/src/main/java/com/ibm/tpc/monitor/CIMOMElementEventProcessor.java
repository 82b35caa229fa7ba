/*
 * Manages CIM indication subscriptions on registered CIMOMs for one event processor queue.
 * registerIndicationListener and deregisterIndicationListener are serialized per service URL
 * through a shared lock map. For each namespace they open a verified client, build a listener
 * destination (handler) instance, and clear earlier subscriptions, filters and handlers before
 * creating new ones. Filters come from retrieveFilters, which merges the subclass's mandatory and
 * optional SMISQuery lists, and become filter and subscription instances whose repeat-notification
 * properties are read from semicolon-separated configuration lists. The inherited indicationMap
 * records which service URLs hold subscriptions and is the state that register and deregister both
 * consult. Two public static checks report whether existing subscriptions' repeat-notification
 * settings differ from configuration, and whether any subscription handler's Destination already
 * contains the value from getValidDestinationIP.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.common.dbaccess.CimomDbAccess;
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
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMClass;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Subclasses supply the queries through getMandatoryFilters and getOtherFilters; everything else
 * (client creation, handler and filter construction, subscription clean-up) is shared here. All
 * loggers and the lock map are static, so every subclass instance in the JVM shares them.
 */
public abstract class CIMOMElementEventProcessor extends CIMOMEventProcessor
{
    /**
     * Both loggers stay null until the first instance is constructed, which is why every static
     * method checks for null before tracing.
     */
    private static ILogger msgLogger = null; // assigned in constructor
    private static ILogger traceLogger = null; // assigned in constructor
    private static String className = CIMOMElementEventProcessor.class.getName();
    /**
     * Maps a CIMOM service URL to the monitor object that register and deregister synchronize on.
     * The map is static and entries are never removed, so two processor instances working on the
     * same URL still serialize on one lock.
     */
    private static Map<String, Object> stCIMOMLocks = Collections.synchronizedMap(new HashMap<String, Object>());
    
    private final static int CONFIG_REPEAT_INDICATIONS_INTERVAL_DEFAULT = 30000; // 30 s
    private final static short CONFIG_REPEAT_INDICATIONS_POLICY_DEFAULT = 3; // Suppress = 3
    private final static int CONFIG_REPEAT_INDICATIONS_COUNT_DEFAULT = 2; 
    /**
     * Configuration keys read from the "CIM" section of the config service. Each value is a
     * semicolon-separated list, and entries with the same position in the three lists belong
     * together, e.g. the second namespace in the Suppress list uses the second Interval and the
     * second Count.
     */
    private final static String CONFIG_REPEAT_INDICATIONS_POLICY_SUPPRESS = "RepeatCIMNotificationsPolicy.Suppress";
    private final static String CONFIG_REPEAT_INDICATIONS_INTERVAL = "RepeatCIMNotificationsPolicy.Interval";
    private final static String CONFIG_REPEAT_INDICATIONS_COUNT = "RepeatCIMNotificationsPolicy.Count";
    
    /**
     * Hands the factory to the parent and then initializes the shared static loggers on first use;
     * later instances reuse the same logger objects.
     */
    public CIMOMElementEventProcessor(EventCorrelatorFactory ecf) throws IOException
    {
        super(ecf);

        // Start of messaging
        // Initialize the shared loggers once.
        if (msgLogger == null)
        {
            msgLogger = LogManagerFactory.getMessageLogger("san.SanEventCorrelatorFactoryMsgLogger");
            msgLogger.setMessageFile(LogConstants.MSG_FILE);
        }
        
        if (traceLogger == null)
        {
            traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");
        }
        // End of messaging
    }

    /**
     * Mandatory filters
     * @return
     */
    protected abstract SMISQuery[] getMandatoryFilters();

    /**
     * Returns the one lock object for pCIMOM's service URL, creating it on first request. A plain
     * get is tried first so the common case does not contend on the map's monitor.
     */
    private final Object getLock(RegisteredCimom pCIMOM)
    {
        Object mCIMOMLock = stCIMOMLocks.get(pCIMOM.getServiceUrl());
        if (mCIMOMLock == null)
        {
            // Sync on list
            synchronized (stCIMOMLocks)
            {
                // Checked again under the map's monitor because two threads can both miss on the
                // first get; without the second check each could install its own lock object, and
                // they would no longer exclude each other.
                mCIMOMLock = stCIMOMLocks.get(pCIMOM.getServiceUrl());
                if (mCIMOMLock == null)
                {
                    mCIMOMLock = new Object();
                    stCIMOMLocks.put(pCIMOM.getServiceUrl(), mCIMOMLock);
                }
            }
        }
        return mCIMOMLock;
    }

    /**
     * Register listener on managed CIMOM for its namespaces
     * @param pCIMOM
     * @return
     * @throws UnknownHostException
     * @throws WBEMException
     */
    protected boolean registerIndicationListener(RegisteredCimom pCIMOM) throws UnknownHostException, WBEMException
    {
        String methodName = "registerIndicationListener";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Everything below runs under the per-URL lock, so a concurrent deregister cannot
        // interleave with the map check, the clean-up of old subscriptions and the creation of new
        // ones. If the URL already has an entry in indicationMap, the method returns true at once
        // without contacting the CIMOM.
        Object lock = getLock(pCIMOM);
        synchronized (lock)
        {
            // Do not register more than one indication listener for a given service URL.
            if (indicationMap.get(pCIMOM.getServiceUrl()) != null)
            {
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Device Server already has existing subscriptions for " + pCIMOM.getServiceUrl() + " in indicationMap: " + getServiceUrlsInIndicationMap());
                    traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName, new Boolean(true));
                }

                return true;
            }

            String mNamespaces[];

            try
            {
                // Namespaces are read from the database for this CIMOM's id. Any exception here,
                // not only a database error, drops to the catch, which subscribes in the interop
                // namespace alone.
                Cimom2namespace[] namespaces = CimomDbAccess.getNamespacesFrmCimomID(pCIMOM.getRegCimomId(), traceLogger);
                mNamespaces = new String[namespaces.length];
                for (int i = 0; i < namespaces.length; i++)
                {
                    mNamespaces[i] = namespaces[i].getNamespace();
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        String methodSpecifier = "CIMOMID/QUEUE/NAMESPACE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + "/" + mNamespaces[i] + " ";
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found.");
                    }

                }
            }
            catch (Exception e)
            {
                // If we can not get the list of namespaces, register subscription for interop
                mNamespaces = new String[1];
                // The fallback list has exactly one entry, so at most one namespace is processed
                // when the database lookup fails.
                mNamespaces[0] = pCIMOM.getInteropSchemaNamespace();
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    String methodSpecifier = "CIMOMID/QUEUE/NAMESPACE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + "/" + mNamespaces[0] + " ";
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found (using interop namespace)");
                    traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error getting namespaces for cimom (" + e.getMessage() + ")");
                    traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Using only the interop namespace for subscriptions");
                }
            }

            // res is reassigned for each processed namespace, so the value returned reflects the
            // last namespace that reached the subscribe step; namespaces skipped by the marker
            // check leave it unchanged. With an empty namespace list the loop does nothing and the
            // method returns false after clearing the map entry.
            boolean res = false;
            CIMClientWrapper mCimClient = null;

            try
            {
                for (int nidx = 0; nidx < mNamespaces.length; nidx++)
                {
                    String mNamespace = mNamespaces[nidx];

                    // Namespaces whose lower-cased name contains the fixed marker string are
                    // skipped, with an info message to both loggers, and no client is opened for
                    // them.
                    if (mNamespace.toLowerCase().indexOf("lsiarray13") >= 0)
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Indications are not supported for CIMOM : " + pCIMOM.getServiceUrl());
                        }
                        //@traceEnd
                        //@msgLogStart
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_INFO, className, methodName, "Indications are not supported for CIMOM : " + pCIMOM.getServiceUrl());
                        }
                        //@msgLogEnd

                        continue;
                    }

                    // createCimClient returns null rather than throwing when the connection test
                    // fails; in that case this namespace is skipped and res keeps its previous
                    // value.
                    mCimClient = createCimClient(pCIMOM, mNamespace);
                    String methodSpecifier = "CIMOMID/QUEUE/NAMESPACE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + "/" + mNamespace + " ";
                    if (mCimClient == null)
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to create cimclient");
                        }
                        //@traceEnd
                    }
                    else
                    {
                        // Vector used
                        setupVectors(mCimClient);

                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " setting up indication vectors");
                        }
                        //@traceEnd

                        CIMInstance destinationInst = null;
                        // mNamespace may be switched to the interop namespace by the probe below,
                        // while dNamespace keeps the namespace from the list. Filters use
                        // dNamespace as their SourceNamespace, so subscriptions made through
                        // interop still watch the original namespace and old ones can be
                        // recognized.
                        CIMClass ihClass = null;

                        // dNamespace for destination definition (to identify old ones)
                        String dNamespace = mNamespace;

                        try
                        {
                            // Probe whether the handler class is available in this namespace
                            CIMObjectPath mCIMObjectPath = new CIMObjectPath(CIM_INDICATION_HDL, mNamespace);
                            // The enumerateClasses call only probes whether the handler class
                            // exists in this namespace. Any exception moves all further handler,
                            // filter and subscription work into the CIMOM's interop namespace.
                            mCimClient.enumerateClasses(mCIMObjectPath, false, false, false, false, null);
                        }
                        catch (Exception e)
                        {
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + CIM_INDICATION_HDL + " was not found in " + mNamespace + " - use interop namespace instead");
                                traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error getting namespaces for cimom (" + e.getMessage() + ")");
                                traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Using the interop namespace to call"+ CIM_INDICATION_HDL);
                            }
                            //@traceEnd
                            mNamespace = pCIMOM.getInteropSchemaNamespace();
                        }
                        
                        try
                        {
                            // getClassWrapper builds the class locally; if it still throws, the
                            // client is closed and the method returns false immediately, skipping
                            // the remaining namespaces and the map clean-up further down.
                            ihClass = getClassWrapper(mCimClient, CIM_INDICATION_HDL, mNamespace);
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " generating destination class");
                            }
                            //@traceEnd
                        }
                        catch (Exception e)
                        {
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to generate destination class");
                                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                            }
                            //@traceEnd
                            if (mCimClient != null)
                            {
                                mCimClient.close();
                            }
                            return false;
                        }
                        // The destination instance identifies this listener on the CIMOM. It is
                        // used both to find and delete earlier registrations and as the Handler
                        // side of the new subscriptions.
                        destinationInst = createIndicationHandlerInstance(mCimClient, mNamespace, pCIMOM.getRegCimomId(), ihClass);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " generating destination instance, will try to remove old subscriptions");
                        }
                        //@traceEnd

                        if (destinationInst == null)
                        {
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to generate destination instances");
                                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                            }
                            //@traceEnd
                            if (mCimClient != null)
                            {
                                mCimClient.close();
                            }
                            return false;
                        }

                        // Unregister ourself.
                        if (unsubscribeSMISElementFilters(mCimClient, mNamespace, dNamespace, destinationInst, false))
                        {
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                // Reached only when the clean-up of earlier subscriptions, filters
                                // and destinations reported success. That is always the case
                                // unless a socket timeout stopped it, so the new set is created on
                                // a CIMOM already cleared of this listener's old objects.
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " will try to create new subscriptions");
                            }
                            //@traceEnd
                            if (!subscribeSMISElementFilters(mCimClient, destinationInst, mNamespace, dNamespace))
                            {
                                //@traceStart
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to create new subscriptions, will try to remove leftovers");
                                }
                                //@traceEnd
                                unsubscribeSMISElementFilters(mCimClient, mNamespace, dNamespace, destinationInst, false);

                                // After a partial subscribe, the clean-up is repeated so the CIMOM
                                // is not left holding some filters or subscriptions without the
                                // rest; its result is ignored and this namespace counts as failed.
                                res = false;
                            }
                            else
                            {
                                // On success the client is closed and then stored under the
                                // service URL; that entry is what makes later register calls
                                // return early and what deregister removes. mCimClient is set to
                                // null afterwards so neither the close below nor the finally block
                                // touches it again.
                                if (mCimClient != null)
                                {
                                    mCimClient.close();
                                }
                                // Note: only one namespace supported !
                                indicationMap.put(pCIMOM.getServiceUrl(), mCimClient);

                                //@traceStart
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " has successfully created new subscriptions, added serviceURL " + pCIMOM.getServiceUrl() + " to indicationMap: " + getServiceUrlsInIndicationMap());
                                }
                                mCimClient = null;

                                res = true;
                            }
                        }
                        else
                        {
                            // If the old subscriptions could not be removed, no new ones are
                            // attempted for this namespace.
                            res = false;
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to remove old subscriptions");
                            }
                            //@traceEnd
                        }

                        // Close
                        if (mCimClient != null)
                        {
                            // Each namespace gets its own client, so the client is closed and
                            // cleared before the next iteration opens another.
                            mCimClient.close();
                            mCimClient = null;
                        }
                    }
                }
            }
            finally
            {
                // Covers exceptions that leave the loop early, such as the WBEMException or
                // UnknownHostException this method declares, so a client opened for the current
                // namespace is not left open.
                if (mCimClient != null)
                {
                	mCimClient.close();
                }
            }

            if (!res)
            {
                // A failed outcome removes the URL from indicationMap, which also drops an entry
                // stored for an earlier namespace when a later one failed.
                indicationMap.remove(pCIMOM.getServiceUrl());
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    String methodSpecifier = "CIMOMID/QUEUE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + " ";
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed, removed serviceURL " + pCIMOM.getServiceUrl() + " from indicationMap: " + getServiceUrlsInIndicationMap());
                }
                //@traceEnd
            }
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
            }
            //@traceEnd

            return res;
        }
    }


    /**
     * Unregister listener for managed CIMOM
     * @param pCIMOM
     * @param namespaces
     * @return
     */
    protected boolean deregisterIndicationListener(RegisteredCimom pCIMOM, Cimom2namespace[] namespaces)
    {
        String methodName = "deregisterIndicationListener";
        String methodSpecifier = "CIMOMID/QUEUE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + " ";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd

        Object lock = getLock(pCIMOM);
        synchronized(lock)
        {
            // Removing the map entry first means a failed deregister still leaves the URL
            // unregistered. If the URL had no entry, the method returns false without contacting
            // the CIMOM.
            CIMClientWrapper cimClient = indicationMap.remove(pCIMOM.getServiceUrl());
            if (cimClient == null)
            {
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to retrieve cimclient from indication map for serviceURL " + pCIMOM.getServiceUrl() + " - currently in map: " + getServiceUrlsInIndicationMap());
                    traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
                }
                //@traceEnd
                return false;
            }

            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " successfully retrieved cimclient from indication map for serviceURL " + pCIMOM.getServiceUrl() + " - currently in map: " + getServiceUrlsInIndicationMap());
            }
            //@traceEnd
            
            // Close the cim client we were holding onto.
            // Dont care if we error
            try { if(cimClient != null) cimClient.close(); } catch(Exception e) { ; }

            String mNamespaces[];
            try
            {
                // The namespaces come from the caller. Any exception while copying them, such as a
                // null array, falls back to the interop namespace only, as register does.
                mNamespaces = new String[namespaces.length];
                for (int i = 0; i < namespaces.length; i++)
                {
                    mNamespaces[i] = namespaces[i].getNamespace();
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        methodSpecifier = "CIMOMID/QUEUE/NAMESPACE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + "/" + mNamespaces[i] + " ";
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found");
                    }
                    //@traceEnd
                }
            }
            catch (Exception e)
            {
                // If we can not get the list of namespaces, fall back to the interop namespace
                mNamespaces = new String[1];
                mNamespaces[0] = pCIMOM.getInteropSchemaNamespace();
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    methodSpecifier = "CIMOMID/QUEUE/NAMESPACE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + "/" + mNamespaces[0] + " ";
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found (using interop namespace)");
                    traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error getting namespaces for cimom (" + e.getMessage() + ")");
                }
                //@traceEnd
            }

            // res becomes true once any namespace gets through the unsubscribe call, whatever that
            // call returns; it stays false only if no namespace reaches that point.
            boolean res = false;

            for (int nidx = 0; nidx < mNamespaces.length; nidx++)
            {
                String mNamespace = mNamespaces[nidx];
                // A namespace whose client cannot be created ends the whole method with false, so
                // later namespaces are not cleaned up.
                CIMClientWrapper mCimClient = createCimClient(pCIMOM, mNamespace);
                methodSpecifier = "CIMOMID/QUEUE/NAMESPACE=" + pCIMOM.getRegCimomId() + "/" + getQueueName() + "/" + mNamespace + " ";
                if (mCimClient == null)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to create cimclient");
                    }
                    //@traceEnd
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exit(IRecordType.TYPE_INFO, methodName, "CIM Client was not created");
                        traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
                    }
                    //@traceEnd
                    return false;
                }

                CIMInstance destinationInst = null;
                CIMClass ihClass = null;

                // dNamespace for destination definition (to identify old ones)
                String dNamespace = mNamespace;

                try
                {
                    // Probe whether the handler class is available in this namespace
                    CIMObjectPath mCIMObjectPath = new CIMObjectPath(CIM_INDICATION_HDL, mNamespace);
                    // The same probe as in registration: if the handler class is missing here, the
                    // interop namespace is used, while dNamespace keeps the listed name for
                    // matching filters.
                    mCimClient.enumerateClasses(mCIMObjectPath, false, false, false, false, null);
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + CIM_INDICATION_HDL + " was not found in " + mNamespace + " - use interop namespace instead");
                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error getting namespaces for cimom (" + e.getMessage() + ")");
                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Using the interop namespace to call"+ CIM_INDICATION_HDL);
                    }
                    //@traceEnd
                    mNamespace = pCIMOM.getInteropSchemaNamespace();
                }

                try
                {
                    // A failure to build the class closes the client and returns false without
                    // trying the remaining namespaces.
                    ihClass = getClassWrapper(mCimClient, CIM_INDICATION_HDL, mNamespace);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " generating destination class");
                    }
                    //@traceEnd
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to generate destination class");
                        traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
                    }
                    //@traceEnd
                    if (mCimClient != null)
                    {
                        mCimClient.close();
                    }
                    return false;
                }
                
                try
                {	
                	// Unlike registration, exceptions from building the destination are caught
                	// here, leaving destinationInst null so the check below handles both the null
                	// result and the exception.
                	destinationInst = createIndicationHandlerInstance(mCimClient, mNamespace, pCIMOM.getRegCimomId(), ihClass);
                	//@traceStart
                	if (traceLogger != null && traceLogger.isLogging()) {
                		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " generating destination instance, will try to remove old subscriptions");
                	}
                	//@traceEnd
                }
                catch (Exception e)
                {
                	//@traceStart
                	if (traceLogger != null && traceLogger.isLogging()) {
                		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to generate destination instance");
                		traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error getting ListenerDestination for cimom (" + e.getMessage() + ")");
                	}
                	//@traceEnd
                }

                // Without a destination instance nothing can be matched on the CIMOM, so the
                // client is closed quietly and the method returns false.
                if (destinationInst == null)
                {
                	try {
                		if (mCimClient != null)
                		{
                			mCimClient.close();
                		}
                	} catch (Exception e) { }
                	//@traceStart
                	if (traceLogger != null && traceLogger.isLogging()) {
                		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to generate destination instance");
                		traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
                	}
                	//@traceEnd
                	return false;
                }
                
                try
                {
                	// Unregister ourself.
                	//@traceStart
                	if (traceLogger != null && traceLogger.isLogging()) {
                		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " will try to remove subscriptions");
                	}
                	//@traceEnd
                	unsubscribeSMISElementFilters(mCimClient, mNamespace, dNamespace, destinationInst, false);
                	// The boolean from unsubscribeSMISElementFilters is not examined; only an
                	// exception escaping it keeps res unchanged for this namespace.
                	res = true;
                }
                catch (Exception e)
                {
                	//@traceStart
                	if (traceLogger != null && traceLogger.isLogging()) {
                		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed to remove subscriptions");
                		if (!(e instanceof WBEMException))
                		{
                			traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
                		}
                	}
                	//@traceEnd
                } 
                finally
                {
                	// Close
                	if (mCimClient != null)
                	{
                		// The finally block closes the per-namespace client on both the success
                		// and the exception path before the loop opens the next one.
                		mCimClient.close();
                	}
                	mCimClient = null;
                }
            }

            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
            }
            //@traceEnd
            return res;
        }
    }

    /**
     * Unregister listener on namespace for queueName
     * @param pClient
     * @param pNamespace
     * @param dNamespace
     * @param pOrgHandler
     * @param useShortName
     * @return
     */
    private boolean unsubscribeSMISElementFilters(CIMClientWrapper pClient, String pNamespace, String dNamespace, CIMInstance pOrgHandler, boolean useShortName)
    {
        // Removes, in one namespace, every subscription, filter and destination this listener left
        // on the CIMOM. The first pass matches destinations against pOrgHandler and filters
        // against the instances retrieveFilters would create now. On that pass the method then
        // calls itself once with useShortName set, retrying the whole match with the host part of
        // SystemName shortened. The result is false only when a socket timeout stops a pass; other
        // errors are traced and the method still returns true.
        String methodName = "unsubscribeSMISElementFilters";
        String methodSpecifier = "QUEUE/NAMESPACE=" + getQueueName() + "/" + pNamespace + " ";

        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd

        CIMInstance pHandler = pOrgHandler.deriveInstance(pOrgHandler.getProperties());

        // Every step in this try is covered by the catch near the end, which traces and then
        // continues to the retry logic, so most CIMOM errors do not change the return value.
        try
        {
            String mSystemHostName = new String();
            // Short-name pass: SystemName becomes the first label of the CIMOM host's canonical
            // name. The pass is abandoned with true, before anything is deleted, when the lookup
            // fails, the name has no dot, or it contains a digit. For example, node.site becomes
            // node, while node7.site or a dotted numeric address returns early.
            if (useShortName)
            {
                URL mURL = new URL(pClient.getServiceURL());
                mSystemHostName = mURL.getHost();
                try
                {
                    // The canonical name is looked up on the host part of the client's service
                    // URL, not on the handler's current SystemName.
                    mSystemHostName = java.net.InetAddress.getByName(mSystemHostName).getCanonicalHostName();
                }
                catch (Exception e)
                {
                    // Ignore ...
                    return true;
                }
                int mDot = mSystemHostName.indexOf(".");

                if (mDot == -1 || !mSystemHostName.matches("\\D+"))
                {
                    return true;
                }

                mSystemHostName = mSystemHostName.substring(0, mDot);

                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " using SystemName " + mSystemHostName);

                }
                //@traceEnd

                CIMProperty<String> bNewSystemName = new CIMProperty<String>("SystemName", CIMDataType.STRING_T, mSystemHostName, true, false, null);
                // Only SystemName changes; the other key properties and the ElementName used for
                // matching come from the original handler.
                pHandler = pOrgHandler.deriveInstance(new CIMProperty[] {bNewSystemName});
            }

            // Filter instances are built locally, not read from the CIMOM, so they show what this
            // processor would create now. Their names and paths are compared with the CIMOM's
            // filters in the second phase.
            CIMClass filterClass = getClassWrapper(pClient, CIM_INDI_FILTER, pNamespace);
            Vector<CIMInstance> mFilterInstances = new Vector<CIMInstance>();
            SMISQuery mandatoryFilters[] = retrieveFilters(pNamespace);
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " retrieved " + mandatoryFilters.length + " mandatory filters");
            }
            //@traceEnd
            for (int i = 0; i < mandatoryFilters.length; i++)
            {
                // A failure building any expected filter throws to the outer catch, which skips
                // both deletion phases for this pass.
                CIMInstance mFilter = createSpecificIndicationFilterInstance(pClient, pNamespace, dNamespace, mandatoryFilters[i], filterClass);
                mFilterInstances.add(mFilter);
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " added mandatory filter " + mFilter.toString());
                }
                //@traceEnd
            }

            Vector<CIMInstance> mIdentifiedHandlers = new Vector<CIMInstance>();
            CloseableIterator<CIMInstance> mAllHandlersEnum = null;
            
            try
            {
                // A CIMOM handler is taken as ours if its ElementName equals our ElementName, or
                // its Name equals our ElementName, or its object path equals ours. The checks run
                // in that order and the first hit adds it once.
                String mElementName = ((String) (getValue(pHandler, "ElementName")));
                CIMObjectPath mHandlerCop = pHandler.getObjectPath();
                // All handler instances in the namespace are enumerated with no property filter,
                // so the cost grows with the number of destinations other clients have registered.
                mAllHandlersEnum = pClient.enumerateInstances(new CIMObjectPath(CIM_INDICATION_HDL, pNamespace), false, false, false, null, null);
                while (mAllHandlersEnum != null && mAllHandlersEnum.hasNext())
                {
                    CIMInstance mHandler = mAllHandlersEnum.next();
                    String mTmpElementName = ((String) (getValue(mHandler, "ElementName")));
                    String mTmpName = ((String) (getValue(mHandler, "Name")));

                    if (mTmpElementName != null && mTmpElementName.equals(mElementName))
                    {
                        mIdentifiedHandlers.add(mHandler);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found destination on CIMOM with matching ElementName: " + mElementName);
                        }
                        //@traceEnd
                    }
                    else if (mTmpName != null && mTmpName.equals(mElementName))
                    {
                        mIdentifiedHandlers.add(mHandler);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found destination on CIMOM with matching Name: " + mElementName);
                        }
                        //@traceEnd
                    }
                    else if (mHandlerCop.equals(mHandler.getObjectPath()))
                    {
                        mIdentifiedHandlers.add(mHandler);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found destination on CIMOM with matching COP: " + mHandler.getObjectPath());
                        }
                        //@traceEnd
                    }
                    else
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed finding matching destination on CIMOM for COP: " + mHandlerCop);
                        }
                        //@traceEnd
                    }
                }
            }
            catch (Exception e)
            {
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed finding matching destination on CIMOM");
                    traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Get no handlers (" + e.getMessage() + ")");
                }
                //@traceEnd
                // Give up on socket timeouts
                if (e.getCause() instanceof SocketTimeoutException)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        // A timeout cause ends the whole method with false and skips the
                        // short-name retry. Other enumeration errors keep whatever handlers were
                        // matched before the failure and carry on.
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                    }
                    //@traceEnd
                    return false;
                }                
            } finally {
                // The iterator is closed on every path because it holds the CIMOM response stream;
                // a failure while closing is only traced.
                if (mAllHandlersEnum != null) {
                    try {
                        mAllHandlersEnum.close();
                    } catch (Throwable t) {
                        //@trace
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
                        }
                        //@traceEnd
                    }
                }
            }

            Vector<CIMObjectPath> mIdentifiedSubCOPs = new Vector<CIMObjectPath>();
            Vector<CIMObjectPath> mIdentifiedFilterCOPs = new Vector<CIMObjectPath>();

            // For each matched destination, the subscriptions that reference it and the filters
            // joined to it through those subscriptions are collected first. Deletion happens only
            // after all lookups are done.
            for (int i = 0; i < mIdentifiedHandlers.size(); i++)
            {
                CIMInstance mActualHandler = mIdentifiedHandlers.elementAt(i);
                CIMObjectPath mActualHandlerCOP = mActualHandler.getObjectPath();

                CloseableIterator<CIMObjectPath> mIdentifiedSubsEnum = null;
                try
                {
                    // referenceNames returns paths of subscription association instances that
                    // point to this handler; these are deleted first, because they reference both
                    // the filter and the handler.
                    mIdentifiedSubsEnum = pClient.referenceNames(mActualHandlerCOP, CIM_INDI_SUBSCRIPTION, null, null);
                    while (mIdentifiedSubsEnum != null && mIdentifiedSubsEnum.hasNext())
                    {
                        CIMObjectPath bSub = mIdentifiedSubsEnum.next();
                        mIdentifiedSubCOPs.add(bSub);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " identified subscription: " + bSub + " for destination " + mActualHandlerCOP);
                        }
                        //@traceEnd
                    }
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed identifying subscription for destination " + mActualHandlerCOP);
                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error while retrieving subscriptions (" + e.getMessage() + ")");
                    }
                    //@traceEnd
                    // Give up on socket timeouts
                    if (e.getCause() instanceof SocketTimeoutException)
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                        }
                        //@traceEnd
                        return false;
                    }                
                } finally {
                    if (mIdentifiedSubsEnum != null) {
                        try {
                            mIdentifiedSubsEnum.close();
                        } catch (Throwable t) {
                            //@trace
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
                            }
                            //@traceEnd
                        }
                    }
                }

                CloseableIterator<CIMObjectPath> mIdentifiedFiltersEnum = null;
                try
                {
                    // associatorNames follows the subscription association from the handler to the
                    // filter side, yielding the filters used with this destination, whoever
                    // created them.
                    mIdentifiedFiltersEnum = pClient.associatorNames(mActualHandlerCOP, CIM_INDI_SUBSCRIPTION, CIM_INDI_FILTER, null, null, null);
                    while (mIdentifiedFiltersEnum != null && mIdentifiedFiltersEnum.hasNext())
                    {
                        CIMObjectPath bFil = mIdentifiedFiltersEnum.next();
                        mIdentifiedFilterCOPs.add(bFil);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " identified filter: " + bFil + " for destination " + mActualHandlerCOP);
                        }
                        //@traceEnd
                    }
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed identifying filter for destination " + mActualHandlerCOP);
                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error while retrieving filters (" + e.getMessage() + ")");
                    }
                    //@traceEnd

                    // Give up on socket timeouts
                    if (e.getCause() instanceof SocketTimeoutException)
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                        }
                        //@traceEnd
                        return false;
                    }                
                } finally {
                    if (mIdentifiedFiltersEnum != null) {
                        try {
                            mIdentifiedFiltersEnum.close();
                        } catch (Throwable t) {
                            //@trace
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
                            }
                            //@traceEnd
                        }
                    }
                }                
            }

            // Delete subscription
            for (int i = 0; i < mIdentifiedSubCOPs.size(); i++)
            {
                // Deletions run in the order subscriptions, filters, destinations, so no
                // association is removed after the objects it points to. Each deletion failure is
                // traced and the loop goes on with the next path.
                CIMObjectPath mActualCOP = mIdentifiedSubCOPs.elementAt(i);
                try
                {
                    deleteInstanceWrapper(pClient, mActualCOP);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " deleted subscription: " + mActualCOP);
                    }
                    //@traceEnd
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed deleting subscription: " + mActualCOP);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subscription not instanciated");
                    }
                    //@traceEnd
                }
            }

            // Delete filter
            for (int i = 0; i < mIdentifiedFilterCOPs.size(); i++)
            {
                CIMObjectPath mActualCOP = mIdentifiedFilterCOPs.elementAt(i);
                try
                {
                    deleteInstanceWrapper(pClient, mActualCOP);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " deleted filter: " + mActualCOP);
                    }
                    //@traceEnd
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed deleting filter: " + mActualCOP);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Filter not (or not anymore) instanciated");
                    }
                    //@traceEnd
                }
            }

            // Delete destinations (handler in CIM/WBEM)
            for (int i = 0; i < mIdentifiedHandlers.size(); i++)
            {
                // Destinations are deleted through the object paths of the instances returned by
                // the enumeration, not through the locally built handler's path.
                CIMObjectPath mActualCOP = mIdentifiedHandlers.elementAt(i).getObjectPath();
                try
                {
                    deleteInstanceWrapper(pClient, mActualCOP);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " deleted destination: " + mActualCOP);
                    }
                    //@traceEnd
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed deleting destination: " + mActualCOP);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subscription not instanciated");
                    }
                    //@traceEnd
                }
            }

            // Check for unbound filters, etc.
            mIdentifiedHandlers = new Vector<CIMInstance>();
            // Second phase: filters still on the CIMOM that match one of the expected filter
            // instances are removed, together with anything linked to them, even when no
            // destination matched in the first phase. The handler list variable is reused to hold
            // these matching filters.
            try
            {
                mAllHandlersEnum = pClient.enumerateInstances(new CIMObjectPath(CIM_INDI_FILTER, pNamespace), false, false, false, null, null);
                while (mAllHandlersEnum != null && mAllHandlersEnum.hasNext())
                {
                    CIMInstance mHandler = mAllHandlersEnum.next();
                    String mTmpElementName = ((String) (getValue(mHandler, "ElementName")));
                    String mTmpName = ((String) (getValue(mHandler, "Name")));

                    // Each CIMOM filter is compared with every expected filter until the first
                    // match. For example, query Q, destination value D and queue N give the
                    // expected ElementName "Q for D of N", so a CIMOM filter whose ElementName or
                    // Name equals that string, or whose path equals the expected path, is
                    // selected.
                    for (int i = 0; i < mFilterInstances.size(); i++)
                    {
                        String mElementName = ((String) (getValue(mFilterInstances.elementAt(i), "ElementName")));
                        CIMObjectPath mHandlerCop = mFilterInstances.elementAt(i).getObjectPath();

                        if (mTmpElementName != null && mTmpElementName.equals(mElementName))
                        {
                            mIdentifiedHandlers.add(mHandler);
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found filter on CIMOM with matching ElementName: " + mElementName);
                            }
                            //@traceEnd
                            break;
                        }
                        else if (mTmpName != null && mTmpName.equals(mElementName))
                        {
                            mIdentifiedHandlers.add(mHandler);
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found filterr on CIMOM with matching Name: " + mElementName);
                            }
                            //@traceEnd
                            break;
                        }
                        else if (mHandlerCop.equals(mHandler.getObjectPath()))
                        {
                            mIdentifiedHandlers.add(mHandler);
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " found filter on CIMOM with matching COP: " + mHandler.getObjectPath());
                            }
                            //@traceEnd
                            break;
                        }
                        else
                        {
                            //@traceStart
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed finding matching filter on CIMOM for COP: " + mHandlerCop);
                            }
                            //@traceEnd
                        }
                    }
                }
            }
            catch (Exception e)
            {
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed finding matching filter on CIMOM");
                    traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Get no filters (" + e.getMessage() + ")");
                }
                //@traceEnd
                // Give up on socket timeouts
                if (e.getCause() instanceof SocketTimeoutException)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                    }
                    //@traceEnd
                    return false;
                }                 
            } finally {
                if (mAllHandlersEnum != null) {
                    try {
                        mAllHandlersEnum.close();
                    } catch (Throwable t) {
                        //@trace
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
                        }
                        //@traceEnd
                    }
                }
            }

            // Fresh lists are needed so the deletions below act only on objects linked to the
            // matched filters, not on paths already handled in the first phase.
            mIdentifiedSubCOPs = new Vector<CIMObjectPath>();
            mIdentifiedFilterCOPs = new Vector<CIMObjectPath>();

            for (int i = 0; i < mIdentifiedHandlers.size(); i++)
            {
                CIMInstance mActualHandler = mIdentifiedHandlers.elementAt(i);
                CIMObjectPath mActualHandlerCOP = mActualHandler.getObjectPath();

                CloseableIterator<CIMObjectPath> mIdentifiedSubsEnum = null;
                try
                {
                    // Same lookup as in the first phase, now starting from a filter: the
                    // subscriptions that reference it.
                    mIdentifiedSubsEnum = pClient.referenceNames(mActualHandlerCOP, CIM_INDI_SUBSCRIPTION, null, null);
                    while (mIdentifiedSubsEnum != null && mIdentifiedSubsEnum.hasNext())
                    {
                        CIMObjectPath bSub = mIdentifiedSubsEnum.next();
                        mIdentifiedSubCOPs.add(bSub);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " identified subscription: " + bSub + " for destination " + mActualHandlerCOP);
                        }
                        //@traceEnd
                    }
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed identifying subscription for destination " + mActualHandlerCOP);
                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error while retrieving subscriptions (" + e.getMessage() + ")");
                    }
                    //@traceEnd

                    // Give up on socket timeouts
                    if (e.getCause() instanceof SocketTimeoutException)
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                        }
                        //@traceEnd
                        return false;
                    }                    
                } finally {
                    if (mIdentifiedSubsEnum != null) {
                        try {
                            mIdentifiedSubsEnum.close();
                        } catch (Throwable t) {
                            //@trace
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
                            }
                            //@traceEnd
                        }
                    }
                }

                CloseableIterator<CIMObjectPath> mIdentifiedFiltersEnum = null;
                try
                {
                    // The association is followed with the handler class constant as the result
                    // class, and the paths found are added to the list deleted in the filter step
                    // below.
                    mIdentifiedFiltersEnum = pClient.associatorNames(mActualHandlerCOP, CIM_INDI_SUBSCRIPTION, CIM_INDICATION_HDL, null, null, null);
                    while (mIdentifiedFiltersEnum != null && mIdentifiedFiltersEnum.hasNext())
                    {
                        CIMObjectPath bFil = mIdentifiedFiltersEnum.next();
                        mIdentifiedFilterCOPs.add(bFil);
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " identified filter: " + bFil + " for destination " + mActualHandlerCOP);
                        }
                        //@traceEnd
                    }
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed identifying filter for destination " + mActualHandlerCOP);
                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Error while retrieving handler (" + e.getMessage() + ")");
                    }
                    //@traceEnd

                    // Give up on socket timeouts
                    if (e.getCause() instanceof SocketTimeoutException)
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                        }
                        //@traceEnd
                        return false;
                    }                    
                } finally {
                    if (mIdentifiedFiltersEnum != null) {
                        try {
                            mIdentifiedFiltersEnum.close();
                        } catch (Throwable t) {
                            //@trace
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
                            }
                            //@traceEnd
                        }
                    }
                }
            }

            // Delete subscription
            for (int i = 0; i < mIdentifiedSubCOPs.size(); i++)
            {
                // Same ordering as before: subscriptions, then the associated objects, then the
                // matched filters themselves.
                CIMObjectPath mActualCOP = mIdentifiedSubCOPs.elementAt(i);
                try
                {
                    deleteInstanceWrapper(pClient, mActualCOP);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " deleted subscription: " + mActualCOP);
                    }
                    //@traceEnd
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed deleting subscription: " + mActualCOP);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subscription not instanciated");
                    }
                    //@traceEnd
                }
            }

            // Delete filter
            for (int i = 0; i < mIdentifiedFilterCOPs.size(); i++)
            {
                CIMObjectPath mActualCOP = mIdentifiedFilterCOPs.elementAt(i);
                try
                {
                    deleteInstanceWrapper(pClient, mActualCOP);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " deleted filter: " + mActualCOP);
                    }
                    //@traceEnd
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed deleting filter: " + mActualCOP);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Filter not (or not anymore) instanciated");
                    }
                    //@traceEnd

                }
            }

            // Delete destinations (handler in CIM/WBEM)
            for (int i = 0; i < mIdentifiedHandlers.size(); i++)
            {
                // Here the collection holds the matched filter instances, so this loop deletes the
                // filters found in the second phase.
                CIMObjectPath mActualCOP = mIdentifiedHandlers.elementAt(i).getObjectPath();
                try
                {
                    deleteInstanceWrapper(pClient, mActualCOP);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " deleted destination: " + mActualCOP);
                    }
                    //@traceEnd
                }
                catch (Exception e)
                {
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed deleting destination: " + mActualCOP);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subscription not instanciated");
                    }
                    //@traceEnd
                }
            }
        }
        catch (Exception e)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                // Errors reaching this catch are traced; WBEM errors get only a text line. Control
                // then continues to the retry below, so such an error is not reported to the
                // caller.
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed unsubscribing");
                if (!(e instanceof WBEMException))
                {
                    traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
                }
            }
        }
        //@traceEnd
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        // Retry once using the short host name as SystemName.
        if (!useShortName)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                // The retry runs only on the first pass, with the possibly short-name-adjusted
                // handler copy. Its result becomes this method's result, so a socket timeout in
                // the retry still yields false.
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " retrying with shortname ");
            }
            //@traceEnd
            return unsubscribeSMISElementFilters(pClient, pNamespace, dNamespace, pHandler, true);
        }

        // Reached only on the short-name pass, when no socket timeout occurred.
        return true;
    }

    /**
     * Create filter instance
     * @param pCimclient
     * @param pNamespace
     * @param dNamespace
     * @param pFilterQuery
     * @param pFilterClass
     * @return
     * @throws UnknownHostException
     * @throws WBEMException
     */
    protected CIMInstance createSpecificIndicationFilterInstance(CIMClientWrapper pCimclient, String pNamespace, String dNamespace, SMISQuery pFilterQuery, CIMClass pFilterClass) 
    			throws UnknownHostException, WBEMException
    {
        // Builds, without contacting the CIMOM, the filter instance for one query. Its Name and
        // ElementName both hold "<query> for <destination value> of <queue name>", which is also
        // the string unsubscribeSMISElementFilters uses to recognize it later.
        String methodName = "createSpecificIndicationFilterInstance";
        String methodSpecifier = "QUEUE/NAMESPACE=" + getQueueName() + "/" + pNamespace + " ";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd

        URL mURL;
        try
        {
            // A malformed service URL is reported as UnknownHostException carrying the URL text,
            // so callers only need to handle the exceptions this method declares.
            mURL = new URL(pCimclient.getServiceURL());
        }
        catch (MalformedURLException pEx)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, pEx, methodSpecifier + " unable to parse CIMOM URL: " + pCimclient.getServiceURL());
            }
            //@traceEnd
            throw new UnknownHostException(pCimclient.getServiceURL());
        }

        // Get current host (IP) taken from URL
        String mSystemHostName = mURL.getHost();

        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " using system host name: " + mSystemHostName);
        }
        //@traceEnd

        /**
         * We use only IP addresses. Therefore set to IP if not already done ...
         */
        String ipAddressLocalHost = getValidDestinationIP(mSystemHostName);

        // Full name
        try
        {
        	// SystemName is the lower-cased canonical host name when the lookup works; if it
        	// fails, the host taken from the URL is kept, so the key may differ depending on name
        	// resolution.
        	mSystemHostName = java.net.InetAddress.getByName(mSystemHostName).getCanonicalHostName().toLowerCase();

        	//@traceStart
        	if (traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " using system host name: " + mSystemHostName);
        	}
        	//@traceEnd
        }
        catch (Exception e)
        {
        	// Ignore ...	
        }

        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_INFO, methodName, "Filter: " + pFilterQuery.getQuery() + "," + pFilterQuery.getQueryLanguage());
        }
        //@traceEnd

        String mName = pFilterQuery.getQuery() + " for " + ipAddressLocalHost + " of " + getQueueName();

        // These four key properties form the object path, while the properties below hold the
        // query itself; the path and the property array are passed separately to the CIMInstance
        // constructor.
        CIMProperty bFilterPathKeys[] =
        {
                new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, CIM_INDI_FILTER, true, false, null),
                new CIMProperty<String>("Name", CIMDataType.STRING_T, mName, true, false, null),
                new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, CIM_COMPUTER_SYSTEM, true, false, null),
                new CIMProperty<String>("SystemName", CIMDataType.STRING_T, mSystemHostName, true, false, null)
        };

        // The class name comes from the filter class argument, and the namespace is the working
        // namespace, which may be the interop namespace.
        CIMObjectPath mFilterPath = new CIMObjectPath(pFilterClass.getName(), pNamespace, bFilterPathKeys);

        // SourceNamespace is the query's own source namespace when it has one, otherwise
        // dNamespace, the namespace originally listed for the CIMOM. This keeps subscriptions made
        // through interop pointed at the real namespace.
        CIMProperty[] filterInstanceProperties =
        {
                new CIMProperty<String>("Query", CIMDataType.STRING_T, pFilterQuery.getQuery()),
                new CIMProperty<String>("QueryLanguage", CIMDataType.STRING_T, pFilterQuery.getQueryLanguage()),
                new CIMProperty<String>("ElementName", CIMDataType.STRING_T, mName),
                new CIMProperty<String>("Description", CIMDataType.STRING_T, CIM_DYNAMIC),
                new CIMProperty<String>("SourceNamespace", CIMDataType.STRING_T,  (pFilterQuery.getSourceNamespace()==null)?dNamespace:pFilterQuery.getSourceNamespace()),

        };

        CIMInstance filterInstance = new CIMInstance(mFilterPath, filterInstanceProperties);
        
		//@traceStart
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		//@traceEnd
        return filterInstance;
    }

    /**
     * Create subscriptions instances ...
     * @param pCimclient
     * @param pNamespace
     * @param pHandlerCOP
     * @param pFilterCOP
     * @param pSubscriptionClass
     * @return
     * @throws UnknownHostException
     * @throws WBEMException
     */
    protected CIMInstance createIndicationSubscriptionInstance(CIMClientWrapper pCimclient, String pNamespace, 
    			CIMObjectPath pHandlerCOP, CIMObjectPath pFilterCOP, CIMClass pSubscriptionClass) throws UnknownHostException, WBEMException
    {
        String methodName = "createIndicationSubscriptionInstance";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd

        String namespace = pCimclient.getNamespace();
        // Reads the client's own namespace rather than pNamespace to decide both
        // OnFatalErrorPolicy and the repeat policy, so the values follow the namespace the client
        // was opened on even when objects go to interop.
        ArrayList<CIMProperty> mProps = new ArrayList<CIMProperty>();
        // OnFatalErrorPolicy with value 2 is set unless the client namespace contains the fixed
        // vendor substring; for those namespaces the property is left out.
        if (namespace.indexOf("brocade") == -1)
        	mProps.add(new CIMProperty<UnsignedInteger16> ("OnFatalErrorPolicy", CIMDataType.UINT16_T, new UnsignedInteger16(2))); 
        
        // Chooses the repeat-notification properties from configuration. A namespace found in the
        // Suppress list gets policy 3 with a count and interval taken from the same position in
        // the Count and Interval lists. Every other outcome, including a missing config service,
        // an unlisted namespace and a parse error, yields policy 2 alone.
        try
        {
		    /**
		    *  Namespaces listed in the CIM configuration property
		    *  RepeatCIMNotificationsPolicy.Suppress get the Suppress repeat notification
		    *  policy with their configured interval and count.
		    */
		    ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
		    String indicationsPolicySuppressStr = null;
		    String indicationsPolicyIntervalStr = null;
		    String indicationsPolicyCountStr = null;
		    
		    int count = 0;
		    int interval = 0;
			
		    // index stays -1 unless the client namespace equals a Suppress entry, ignoring case;
		    // later entries are not checked after the first hit.
		    int index = -1;
			// check if namespace name is registered with Suppress policy
		    if (configSvcProxy != null){
		    	indicationsPolicySuppressStr = configSvcProxy.getProperty(CONFIG_REPEAT_INDICATIONS_POLICY_SUPPRESS, "CIM");
		    	if (indicationsPolicySuppressStr != null){
		    		// For example, with Suppress "root/a;root/b", Interval "30000;60000" and Count
		    		// "2;5", the namespace root/b gives index 1, interval 60000 and count 5.
		    		String[] namespacesForIndicationsSuppressPolicy = indicationsPolicySuppressStr.split(";");
		        	for (int i = 0; i < namespacesForIndicationsSuppressPolicy.length; i++) {
		        		if (namespacesForIndicationsSuppressPolicy[i].equalsIgnoreCase(namespace)){
		        			index = i;
		        			break;
		        		}
					}
		    	}
		    	
		    	// get list of all provisioned resend intervals and get interval for appropriate namespace
		    	indicationsPolicyIntervalStr = configSvcProxy.getProperty(CONFIG_REPEAT_INDICATIONS_INTERVAL, "CIM");
		    	if (indicationsPolicyIntervalStr != null){
		    		String tempStrArr[] = indicationsPolicyIntervalStr.split(";");
		    		int intervalsForIndicationsSuppressPolicy[] = new int[tempStrArr.length];
		        	for (int i = 0; i < intervalsForIndicationsSuppressPolicy.length; i++) {
		        		// Integer.valueOf throws on a non-numeric or padded entry such as "
		        		// 60000", and indexing past the end of a shorter list throws too. Either
		        		// happens before any repeat property is added, so the catch falls back to
		        		// policy 2.
		        		intervalsForIndicationsSuppressPolicy[i] = Integer.valueOf(tempStrArr[i]);
		        	}
		        	
		        	// Intervals are parsed even when the namespace is not listed, so a malformed
		        	// Interval list forces the fallback for every namespace.
		        	if (index != -1){
		        		interval = intervalsForIndicationsSuppressPolicy[index];
		        	}
		    	}
		    	
		    	// get list of all provisioned resend counts and get count for appropriate namespace
		    	indicationsPolicyCountStr = configSvcProxy.getProperty(CONFIG_REPEAT_INDICATIONS_COUNT, "CIM");
		    	if (indicationsPolicyCountStr != null){
		    		String tempStrArr[] = indicationsPolicyCountStr.split(";");
		    		int countsForIndicationsSuppressPolicy[] = new int[tempStrArr.length];
		        	for (int i = 0; i < countsForIndicationsSuppressPolicy.length; i++) {
		        		countsForIndicationsSuppressPolicy[i] = Integer.valueOf(tempStrArr[i]);
		        	}
		        	
		        	if (index != -1){
		        		count = countsForIndicationsSuppressPolicy[index];
		        	}
		    	}
		    	
		    	// Suppress notifications if repeat notification settings were provisioned for that namespace
		    	boolean is_indications_suppressed = index > -1;
		    	
		    	// If the Interval or Count property is absent while the namespace is listed, the
		    	// matching value stays 0 and is sent as 0.
		    	if (is_indications_suppressed)
		    	{
		    		mProps.add(new CIMProperty<UnsignedInteger16> ("RepeatNotificationPolicy", CIMDataType.UINT16_T, new UnsignedInteger16(3))); 
				
		    		mProps.add(new CIMProperty<UnsignedInteger16> ("RepeatNotificationCount",
		    				  CIMDataType.UINT16_T, new UnsignedInteger16(count)));
		    		// The configured interval is in milliseconds and is sent in whole seconds
		    		// using integer division: 60000 becomes 60, 1500 becomes 1, and anything under
		    		// 1000 becomes 0.
		    		int sSuppressInterval = interval / 1000;
		    		mProps.add(new CIMProperty<UnsignedInteger64> ("RepeatNotificationInterval",
		    				  CIMDataType.UINT64_T, new UnsignedInteger64(BigInteger.valueOf(sSuppressInterval))));
		    	}
		    	else {
		    		// A reachable config service with no Suppress match gives policy value 2.
		    		mProps.add(new CIMProperty<UnsignedInteger16> ("RepeatNotificationPolicy", CIMDataType.UINT16_T, new UnsignedInteger16(2))); 
		    	}
		    }
		    else {
		    	// Without the config service, the same policy value 2 is used.
		    	mProps.add(new CIMProperty<UnsignedInteger16> ("RepeatNotificationPolicy", CIMDataType.UINT16_T, new UnsignedInteger16(2))); 
		    }
        }
        catch (Exception e)
        {
			//@traceStart
			// WBEM exceptions are not traced to avoid flooding the log with stack traces
			if (traceLogger != null && traceLogger.isLogging()) {
			// Only the stack trace is skipped for WBEM errors; the fallback property below is
			// added for every exception type.
			if (!(e instanceof WBEMException))
			{
				traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
			}
			}
			//@traceEnd
			mProps.add(new CIMProperty<UnsignedInteger16> ("RepeatNotificationPolicy", CIMDataType.UINT16_T, new UnsignedInteger16(2)));
        }
        
        // The subscription's keys are references to the filter and the handler, so the CIMOM
        // identifies the subscription by that pair and the same pair cannot be subscribed twice
        // under this class.
        CIMProperty mCOPKeys[] =
        {
                new CIMProperty("Filter", CIMDataType.getDataType(pFilterCOP), pFilterCOP),
                new CIMProperty("Handler", CIMDataType.getDataType(pHandlerCOP), pHandlerCOP)
        };
        // Like the filter builder, this only assembles an instance locally; creating it on the
        // CIMOM happens in subscribeSMISElementFilters.
        CIMObjectPath mSSPath = new CIMObjectPath(pSubscriptionClass.getName(), pNamespace, mCOPKeys);
        CIMInstance ssInst = new CIMInstance(mSSPath, mProps.toArray(new CIMProperty[mProps.size()]));
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        //@traceEnd

        return ssInst;
    }

    /**
     * Create filter and notifications for CIMOM
     * @param pClient
     * @param pDestinationInst
     * @param pNamespace
     * @param dNamespace
     * @return
     */
    private boolean subscribeSMISElementFilters(CIMClientWrapper pClient, CIMInstance pDestinationInst, String pNamespace, String dNamespace)
    {
        String methodName = "subscribeSMISElementFilters";
        String methodSpecifier = "QUEUE/NAMESPACE=" + getQueueName() + "/" + pNamespace + " ";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd

        boolean mSubscriped = false;

        // Returns false for a null destination; otherwise it becomes true only once a subscription
        // instance is actually created on the CIMOM.
        if (pDestinationInst == null)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            //@traceEnd
            return mSubscriped;
        }

        // Associate Filter and Destination
        Vector<CIMInstance> mFilterInstances = new Vector<CIMInstance>();
        Vector<CIMObjectPath> mFilterCOPS = new Vector<CIMObjectPath>();

        try
        {
            // Filters are rebuilt here from retrieveFilters for the working namespace. Any failure
            // building one returns false before anything is created on the CIMOM.
            SMISQuery mandatoryFilters[] = retrieveFilters(pNamespace);
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " retrieved " + mandatoryFilters.length + " mandatory filters");
            }
            //@traceEnd

            CIMClass filterClass = getClassWrapper(pClient, CIM_INDI_FILTER, pNamespace);
            for (int i = 0; i < mandatoryFilters.length; i++)
            {
                CIMInstance mFilter = createSpecificIndicationFilterInstance(pClient, pNamespace, dNamespace, mandatoryFilters[i], filterClass);
                mFilterInstances.add(mFilter);
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " added mandatory filter " + mFilter.toString());
                }
                //@traceEnd
            }
        }
        catch (Exception e)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed adding mandatory filter");
                if (!(e instanceof WBEMException))
                {
                    traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
                }
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            //@traceEnd
            return mSubscriped;
        }

        // Creation order matters: the destination and the filters must exist on the CIMOM before
        // subscriptions can reference their returned paths. A null destination path ends the
        // method with false before any filter is created.
        try
        {
            // Create destination instance
            CIMObjectPath mDestinationCOP = createInstanceWrapper(pClient, pDestinationInst);
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_INFO, methodName, "handler = " + pDestinationInst);
            }
            //@traceEnd
            if (mDestinationCOP == null)
            {
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Unable to create Destination COP for: " + pDestinationInst);
                }
                //@traceEnd
                return false;
            }
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " created destination path:" + mDestinationCOP.toString());
            }
            //@traceEnd

            // Create filter instances
            if (mFilterCOPS != null && mFilterCOPS.size() == 0)
            {
                // The filter path list was created empty above, so this branch always runs and
                // creates every filter instance. The paths the CIMOM returns, not the locally
                // built ones, are kept for the subscriptions.
                for (int i = 0; i < mFilterInstances.size(); i++)
                {
                    // Create filter instance,
                    CIMObjectPath mFiltersCOP = createInstanceWrapper(pClient, mFilterInstances.elementAt(i));
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " created filter path:" + mFiltersCOP.toString());
                        traceLogger.entry(IRecordType.TYPE_INFO, methodName, "filter = " + mFilterInstances.elementAt(i));
                    }
                    //@traceEnd

                    mFilterCOPS.add(mFiltersCOP);
                }

            }

            // If the CIMOM changed the filter, use the matching filters that exist on the CIMOM
            if (mFilterCOPS.size() > 0 && hasCimomChangedFilter(pClient, mFilterCOPS.get(0)))
            {
                // When hasCimomChangedFilter reports that the CIMOM altered the first created
                // filter, the whole list is replaced with the paths getMatchingFilters returns,
                // and subscriptions are made against those.
                mFilterCOPS = getMatchingFilters(pClient, mFilterCOPS);
            }

            Vector<CIMInstance> mSubscriptionInstances = new Vector<CIMInstance>();
            try
            {
                // One subscription is built per filter path, all pointing to the single
                // destination path the CIMOM returned. A failure here returns false with the
                // destination and filters left in place; the register caller then runs the
                // clean-up.
                CIMClass subscriptionClass = getClassWrapper(pClient, CIM_INDI_SUBSCRIPTION, pNamespace);
                for (int i = 0; i < mFilterCOPS.size(); i++)
                {
                    CIMInstance mSubscription = createIndicationSubscriptionInstance(pClient, pNamespace, mDestinationCOP, mFilterCOPS.elementAt(i), subscriptionClass);
                    mSubscriptionInstances.add(mSubscription);
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " created subscription instance:" + mSubscription.toString());
                    }
                    //@traceEnd
                }
            }
            catch (Exception e)
            {
                //@traceStart
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed creating subscription instance");
                    if (!(e instanceof WBEMException))
                    {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
                    }
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                //@traceEnd
                return mSubscriped;
            }

            // Subscriptions that the namespace does not support are skipped
            for (int i = 0; i < mSubscriptionInstances.size(); i++)
            {
                try
                {
                    // Each success sets the result to true, so the method returns true when at
                    // least one subscription was created and no other one failed with an
                    // unexpected error.
                    CIMObjectPath mSubscriptionCOP = createInstanceWrapper(pClient, mSubscriptionInstances.elementAt(i));
                   //@traceStart
                   if (traceLogger != null && traceLogger.isLogging()){
                        traceLogger.entry(IRecordType.TYPE_INFO, methodName, "subscription instance "
                                + mSubscriptionInstances.elementAt(i) + " created with COP " + mSubscriptionCOP);
                   }
                   //@traceEnd
                    mSubscriped = true;
                }
                catch (Exception e)
                {
                    // A failure whose message contains the not-supported error code is traced and
                    // skipped. Any other failure returns false at once, leaving the subscriptions
                    // created so far. If the exception has no message, the call here throws and
                    // the outer catch returns false.
                    if (e.getMessage().toLowerCase().indexOf("cim_err_not_supported") == -1)
                    {
                        //@traceStart
                        if (traceLogger != null && traceLogger.isLogging()){
                            traceLogger.entry(IRecordType.TYPE_ERROR, methodName, "subscription failed = "
                                    + mSubscriptionInstances.elementAt(i));
                        }
                        //@traceEnd
                        return false;
                    }
                    //@traceStart
                    if (traceLogger != null && traceLogger.isLogging()){
                        traceLogger.entry(IRecordType.TYPE_INFO, methodName, "subscription not supported = "
                                + mSubscriptionInstances.elementAt(i));
                    }
                    //@traceEnd
                }
            }
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            //@traceEnd
            return mSubscriped;
        }
        catch (Exception e)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " failed");
                if (!(e instanceof WBEMException))
                {
                    traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
                }
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            //@traceEnd
        }
        // Reached only after the outer catch, so an unexpected exception anywhere in creation
        // yields false.
        return false;
    }

    /**
     * Post-process predefined filterlist to apply vendor specifics
     * @param mandatoryFilters
     * @param pNamespace
     * @return
     */
    private SMISQuery[] processVendorSpecifics(SMISQuery[] mandatoryFilters, String pNamespace)
    {
        // Returns the given array as it is; pNamespace is not consulted.
        return mandatoryFilters;
    }

    /**
     * Return list of optional filters to be processed by child classes
     * @return
     */
    protected abstract SMISQuery[] getOtherFilters();

    /**
     * Retrieve filters based on namespace
     * @param pSourceNamespace
     * @return
     */
    protected SMISQuery[] retrieveFilters(String pSourceNamespace)
    {
        // Standard filters
        SMISQuery[] mMandatoryFilters = getMandatoryFilters();
        // The mandatory list is copied into a Vector so entries replaced by optional filters can
        // be removed. A null or empty result from getMandatoryFilters simply leaves it empty.
        Vector<SMISQuery> mMandatoryFiltersVec = new Vector<SMISQuery>();
        if (mMandatoryFilters != null && mMandatoryFilters.length > 0)
        {
            for (int i = 0; i < mMandatoryFilters.length; i++)
            {
                mMandatoryFiltersVec.add(mMandatoryFilters[i]);
            }
        }

        SMISQuery[] mOtherFilters = getOtherFilters();
        Vector<SMISQuery> mSortedOtherFilters = new Vector<SMISQuery>();
        if (mOtherFilters != null && mOtherFilters.length > 0)
        {
            for (int i = 0; i < mOtherFilters.length; i++)
            {
                // An optional filter is used when it has no source namespace or its source
                // namespace equals pSourceNamespace, ignoring case. Callers pass the working
                // namespace here, which may be the interop namespace.
                if (mOtherFilters[i].getSourceNamespace() == null || (mOtherFilters[i].getSourceNamespace() != null && mOtherFilters[i].getSourceNamespace().equalsIgnoreCase(pSourceNamespace)))
                {
                    // Add mandatory filter
                    mSortedOtherFilters.add(mOtherFilters[i]);

                    // Remove list
                    SMISQuery[] mQueriesToRemove = mOtherFilters[i].getReplacedQueries();
                    // Each accepted optional filter may name the mandatory queries it supersedes.
                    // Those are dropped from the mandatory list by equalsIgnoreReplacedQueries, so
                    // the superseded query and its replacement are not both subscribed.
                    if (mQueriesToRemove != null && mQueriesToRemove.length > 0)
                    {
                        for (int j = 0; j < mQueriesToRemove.length; j++)
                        {
                            for (int k = 0; k < mMandatoryFiltersVec.size(); k++)
                            {
                                // For example, mandatory [A, B, C] with one optional filter X that
                                // has no namespace and replaces B gives [A, C] here, and the final
                                // result is [A, C, X].
                                if (mQueriesToRemove[j].equalsIgnoreReplacedQueries(mMandatoryFiltersVec.elementAt(k)))
                                {
                                    mMandatoryFiltersVec.removeElementAt(k);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Mandatory filters that remain come first, followed by the accepted optional filters in
        // their original order.
        mMandatoryFiltersVec.addAll(mSortedOtherFilters);

        return mMandatoryFiltersVec.toArray(new SMISQuery[0]);
    }

    /**
     * Create CIM client ...
     * @param pCimom
     * @param pNamespace
     * @return
     */
    protected static CIMClientWrapper createCimClient(RegisteredCimom pCimom, String pNamespace)
    {
    	// Static so the public static checks can open clients without an instance. It returns a
    	// client only after a real request succeeds, and null on any failure.
    	String user =  pCimom.getUserId();
    	String password = pCimom.getPassword();
    	String service = pCimom.getServiceUrl();
        String methodName = "createCimClient";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd

        CIMClientWrapper cimClient = null;
        CloseableIterator iter = null;
        try
        {

        	// A null user or password becomes an empty string; a stored password is decrypted
        	// before use, so callers never handle the clear text.
        	if (user == null)    user = "";
        	if (password == null) {
        		password = "";
        	} else {
                password = SRMCrypto.decrypt(password);
        	}
        	
            CIMObjectPath cop = null;
            // Class used to verify the connection
            String TESTCLASS = "CIM_PhysicalPackage";
            // The client is bound to the given namespace, and the test enumeration below runs
            // there too.
            cimClient = new CIMClientWrapper(user, password, service, pNamespace);
            cop = new CIMObjectPath(TESTCLASS, pNamespace);
            // All names of the test class are walked, not just one. An empty result still counts
            // as a working connection; only an exception marks it as failed.
            iter = cimClient.enumerateInstanceNames(cop, null);
            // try to get at least 1 instance.  This will force an exception if it's not working
            while (iter.hasNext())
            {
                iter.next();
            }
        }
        catch (Exception e1)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging())
            {
                if (!(e1 instanceof WBEMException))
                {
                    traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e1);
                }
            }
            //@traceEnd

            // If client exists, close it
            if (cimClient != null)
            {
                try
                {
                    // The partly opened client is closed before returning null, so callers only
                    // need to close the clients they actually receive.
                    cimClient.close();
                }
                catch (Exception e)
                {
                    // Ignore
                }
            }

            //@traceStart
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            //@traceEnd
            return null;
        } finally {
            // The iterator is closed on both the success and the failure path, before the client
            // is returned or discarded.
            if (iter != null) {
                try {
                    iter.close();
                } catch (Throwable t) {
                    //@trace
                    if (traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
                    }
                    //@traceEnd
                }
            }
        }

        //@traceStart
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        //@traceEnd
        return cimClient;
    }

    /**
     * Wrapper to read CIM class
     * @param pCimClient
     * @param pClassname
     * @param pNamespace
     * @return
     * @throws Exception
     */
    protected static CIMClass getClassWrapper(CIMClientWrapper pCimClient, String pClassname, String pNamespace) throws Exception
    {
        // The class is built locally from its name and namespace alone, with no properties or
        // qualifiers, so no request reaches the CIMOM and the client argument is not consulted.
        CIMObjectPath ihPath = new CIMObjectPath(pClassname, pNamespace);
        return new CIMClass(ihPath, "", null, null, null, false, false);
    }

    /**
     * Get value from CIMProperty
     * @param pInstance
     * @param pPropertyname
     * @return
     */
    private static Object getValue(CIMInstance pInstance, String pPropertyname)
    {
        try
        {
            // Returns null for any failure, including a property missing from the instance, which
            // lets the callers compare names without separate null checks.
            return pInstance.getProperty(pPropertyname).getValue();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Create an indication handler instance whose name does not contain the queue name.
     * 
     * @param pCimclient
     * @param pNamespace
     * @param pCimomID
     * @param pHandlerClass
     * @return
     * @throws UnknownHostException
     * @throws WBEMException
     */
    protected static CIMInstance createIndicationHandlerInstanceNoQueueName(CIMClientWrapper pCimclient, String pNamespace, int pCimomID, CIMClass pHandlerClass)
            throws UnknownHostException, WBEMException
    {
        // Builds, without contacting the CIMOM, a destination instance whose Name and ElementName
        // are CIM_SYSTEM followed by " for " and the destination value, with no queue name in
        // them. isRepeatNotificationPolicyChangeNeeded uses it to find handlers whatever queue
        // created them.
        String methodName = "createIndicationHandlerInstanceNoQueueName";
        String methodSpecifier = "CIMOMID/NAMESPACE=" + pCimomID + "/" + pNamespace + " ";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd

        String mSystemHostName = "";
        try
        {
            // Any failure parsing the service URL, even an Error, is reported as
            // UnknownHostException carrying the URL text.
            URL mURL = new URL(pCimclient.getServiceURL());

            // Get current host
            mSystemHostName = mURL.getHost();
        }
        catch (Throwable pEx)
        {
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, methodSpecifier + " has no valid ServiceURL: " + pCimclient.getServiceURL());
            }
            //@traceEnd
            throw new UnknownHostException(pCimclient.getServiceURL());
        }

        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " using SystemName:" + mSystemHostName);
        }
        //@traceEnd

        String ipAddressLocalHost = getValidDestinationIP(mSystemHostName);
        // Full name
        try
        {
        	// SystemName is the lower-cased canonical host name when the lookup works; otherwise
        	// the URL host is kept and only the trace line differs.
        	mSystemHostName = java.net.InetAddress.getByName(mSystemHostName).getCanonicalHostName().toLowerCase();

        	//@traceStart
        	if (traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " now using SystemName:" + mSystemHostName + " for IP " + ipAddressLocalHost);
        	}
        	//@traceEnd
        }
        catch (Exception e)
        {
        	//@traceStart
        	if (traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, methodSpecifier + " now using SystemName:" + mSystemHostName + " for IP " + ipAddressLocalHost);
        	}
        	//@traceEnd
        	// Ignore ...
        }

        // Starts from the handler class's own template instance, so the properties set below are
        // layered onto whatever that class defines.
        CIMInstance destinationInst = pHandlerClass.newInstance();
        ArrayList<CIMProperty> mProps = new ArrayList<CIMProperty>();
        mProps.add(new CIMProperty("CreationClassName", CIMDataType.STRING_T, CIM_INDICATION_HDL));
        mProps.add(new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, CIM_COMPUTER_SYSTEM));
        String mName = CIM_SYSTEM + " for " + ipAddressLocalHost;
        mProps.add(new CIMProperty ("Name", CIMDataType.STRING_T, mName));
        mProps.add(new CIMProperty ("SystemName", CIMDataType.STRING_T, mSystemHostName));
        // PersistenceType is set to the fixed value 3 on every handler this method builds.
        mProps.add(new CIMProperty("PersistenceType", CIMDataType.UINT16_T, new UnsignedInteger16(3)));
        mProps.add(new CIMProperty("ElementName", CIMDataType.STRING_T, mName));

        // The Destination URL is derived from the destination value, the listener port and the
        // CIMOM id; isRepeatNotificationPolicyChangeNeeded passes 0 as the id.
        String mDestination = createDestinationURL(ipAddressLocalHost, cListenerPort, pCimomID);
        mProps.add(new CIMProperty("Destination", CIMDataType.STRING_T, mDestination));

        // Applies all the listed properties in one step, producing a new instance rather than
        // changing the template.
        destinationInst = destinationInst.deriveInstance(mProps.toArray(new CIMProperty[mProps.size()]));

        CIMObjectPath mDestPath = destinationInst.getObjectPath();

        // Build the key properties if the path has none
        if (mDestPath.getKeys().length == 0)
        {
            // If the derived instance still has a key-less path, the four key values are copied
            // from its own properties. This lets its path be compared with paths of handlers
            // enumerated from the CIMOM.
            CIMProperty mCOPKeys[] =
            {
                    new CIMProperty("CreationClassName", destinationInst.getProperty("CreationClassName").getDataType(),
                            (String) destinationInst.getProperty("CreationClassName").getValue()),
                    new CIMProperty("Name", destinationInst.getProperty("Name").getDataType(), (String) destinationInst.getProperty(
                            "Name").getValue()),
                    new CIMProperty("SystemCreationClassName", destinationInst.getProperty("SystemCreationClassName").getDataType(),
                            (String) destinationInst.getProperty("SystemCreationClassName").getValue()),
                    new CIMProperty("SystemName", destinationInst.getProperty("SystemName").getDataType(), (String) destinationInst
                            .getProperty("SystemName").getValue()) };

            mDestPath = new CIMObjectPath(mDestPath.getObjectName(), pNamespace, mCOPKeys);
            destinationInst = destinationInst.deriveInstance(mDestPath);
        }

        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        //@traceEnd
        return destinationInst;
    }

    /**
     * Check if subscription property "RepeatNotificationPolicy"
     * has to be changed for given CIMOM and namespace. 
     * 
     * @param om
     * @param namespace
     * @return true
     */
    public static boolean isRepeatNotificationPolicyChangeNeeded(RegisteredCimom om, String namespace){
    	// Reports whether the repeat-notification settings on existing subscriptions differ from
    	// configuration. It first collects policy, interval and count from subscriptions whose
    	// handler matches this host, then checks that they agree with each other and with the
    	// configured lists. Several failure paths answer true or false directly instead.
    	String methodName = "isRepeatNotificationPolicyChangeNeeded";
    	//@traceStart
    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
    	//@traceEnd
    	
    	boolean ret = false;
    	ArrayList<UnsignedInteger16> repeatNotfxnPolicies = new ArrayList<UnsignedInteger16>();
    	ArrayList<UnsignedInteger64> repeatNotfxnIntervals = new ArrayList<UnsignedInteger64>();
    	ArrayList<UnsignedInteger16> repeatNotfxnCounts = new ArrayList<UnsignedInteger16>();
    	
    	CIMClientWrapper cimClient = null;
    	try
	    {
    		// The handler template is built with CIMOM id 0 and without the queue name, so only
    		// its name and SystemName serve for matching below.
    		cimClient = createCimClient(om, namespace);
	        CIMClass ihClass = getClassWrapper(cimClient, CIM_INDICATION_HDL, namespace);
	        CIMInstance mHandlerInst = createIndicationHandlerInstanceNoQueueName(cimClient, namespace, 0, ihClass);

	        try
	        {
	            URL mURL = new URL(cimClient.getServiceURL());
	            String mSystemHostName = mURL.getHost();

	            try
	            {
	                // A failed canonical-name lookup, or a canonical name without a dot below,
	                // returns true at once, reporting that a change is needed without reading any
	                // subscription.
	                mSystemHostName = java.net.InetAddress.getByName(mSystemHostName).getCanonicalHostName();
	            }
	            catch (Exception e)
	            {
	                // Ignore ...
	                return true;
	            }
	            
	            int mDot = mSystemHostName.indexOf(".");

	            if (mDot == -1)
	            {
	                return true;
	            }
	            
	            // SystemName is shortened to the first label, e.g. node.site to node; unlike the
	            // unsubscribe path, names containing digits are not rejected here.
	            mSystemHostName = mSystemHostName.substring(0, mDot);

	            CIMProperty mSystemNameProp = mHandlerInst.getProperty("SystemName");
	            CIMProperty mNewSystemNameProp = new CIMProperty ("SystemName", CIMDataType.STRING_T, mSystemHostName,
	            		true, false, mSystemNameProp.getOriginClass());
	            mHandlerInst = mHandlerInst.deriveInstance(new CIMProperty[] {mNewSystemNameProp});

	            Vector mIdentifiedHandlers = new Vector();
	            CloseableIterator mAllHandlersEnum = null;
	            
	            try
	            {
	               String mElementName = ((String) (getValue(mHandlerInst, "ElementName")));
	               CIMObjectPath mHandlerCop = mHandlerInst.getObjectPath();
	               mAllHandlersEnum = 
	            		   cimClient.enumerateInstances(new CIMObjectPath(CIM_INDICATION_HDL, namespace), 
	            				   										  false, false, false, null, null);
	               
	               while (mAllHandlersEnum != null && mAllHandlersEnum.hasNext())
	               {
	                  CIMInstance mHandler = (CIMInstance)mAllHandlersEnum.next();
	                  String mTmpElementName = ((String) (getValue(mHandler, "ElementName")));
	                  String mTmpName = ((String) (getValue(mHandler, "Name")));

	                  // Matching uses containment, not equality: a CIMOM handler whose ElementName
	                  // or Name contains the template's ElementName is selected. Longer names with
	                  // a suffix, such as a queue name, therefore match as well; an equal object
	                  // path also counts.
	                  if (mTmpElementName != null && mTmpElementName.indexOf(mElementName) >= 0)
	                     mIdentifiedHandlers.add(mHandler);
	                  else if (mTmpName != null && mTmpName.indexOf(mElementName) >= 0)
	                     mIdentifiedHandlers.add(mHandler);
	                  else if (mHandlerCop.equals(mHandler.getObjectPath()))
	                     mIdentifiedHandlers.add(mHandler);
	               }
	            }  
	            catch (Exception e)
	            {
	               if (traceLogger != null && traceLogger.isLogging())
	                  traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Get no handlers (" + e.getMessage() + ")");
	               // Give up on socket timeouts
	               if (e.getCause() instanceof SocketTimeoutException)
	               {
	                  if (traceLogger != null && traceLogger.isLogging())
	                  {
	                     traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	                  }
	                  // A timeout while enumerating handlers answers true, while a timeout while
	                  // reading subscriptions below answers false; other enumeration errors
	                  // continue with the handlers found so far.
	                  return true;
	               }                
	            } finally {
	               if (mAllHandlersEnum != null) {
	                  try {
	                     mAllHandlersEnum.close();
	                  } catch (Throwable t) {
	                     if (traceLogger != null && traceLogger.isLogging())
	                     {
	                        traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
	                     }
	                  }
	               }
	            }

	            Vector mIdentifiedSubCOPs = new Vector();

	            for (int i = 0; i < mIdentifiedHandlers.size(); i++)
	            {
	               CIMInstance mActualHandler = (CIMInstance)mIdentifiedHandlers.elementAt(i);
	               CIMObjectPath mActualHandlerCOP = mActualHandler.getObjectPath();
	               CloseableIterator<?> mIdentifiedSubsEnum = null;
	               try
	               {
	                  // Full subscription instances are fetched, not just names, because the three
	                  // repeat properties are read from each one. A subscription lacking any of
	                  // them throws here and is handled by the catch below.
	                  mIdentifiedSubsEnum = 
	                  		cimClient.references(mActualHandlerCOP, CIM_INDI_SUBSCRIPTION, null, false, false, null, null);
	                  
	                  while (mIdentifiedSubsEnum != null && mIdentifiedSubsEnum.hasNext())
	                  {
	                     CIMInstance mSubscription = (CIMInstance)mIdentifiedSubsEnum.next();
	                     repeatNotfxnPolicies.add((UnsignedInteger16) 
	                    		 						mSubscription.getProperty("RepeatNotificationPolicy").getValue());
	                     repeatNotfxnIntervals.add((UnsignedInteger64) 
	                    		 						mSubscription.getProperty("RepeatNotificationInterval").getValue());
	                     repeatNotfxnCounts.add((UnsignedInteger16) 
	                    		 						mSubscription.getProperty("RepeatNotificationCount").getValue());
	                  }
	               }
	               catch (Exception e)
	               {
	                  if (traceLogger != null && traceLogger.isLogging())
	                  	traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, 
	                  		"Error while retrieving subscriptions (" + e.getMessage() + ")");

	                  // For namespaces containing either fixed vendor substring, any error reading
	                  // subscriptions answers false at once, before the timeout check.
	                  if(namespace.indexOf("brocade") >= 0 || namespace.indexOf("mcdata") >= 0)
	                  {
	                  	if (traceLogger != null && traceLogger.isLogging())
	                  	{
	                  		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	                  	}
	                  	return false;
	                  }

	                  // Give up on socket timeouts
	                  if (e.getCause() instanceof SocketTimeoutException)
	                  {
	                     if (traceLogger != null && traceLogger.isLogging())
	                     {
	                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	                     }
	                     return false;
	                  }                    
	               } finally {
	                  if (mIdentifiedSubsEnum != null) {
	                     try {
	                    	 mIdentifiedSubsEnum.close();
	                     } catch (Throwable t) {
	                    	 if (traceLogger != null && traceLogger.isLogging())
	                    	 {
	                    		 traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
	                    	 }
	                     }
	                  }
	               }
	            }
	        }
	        catch (Exception e)
	        {
	        	//@traceStart
	        	// exceptions here are only traced
	            if (traceLogger != null && traceLogger.isLogging()){
	            if (!(e instanceof WBEMException))
	            {
	                traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, e);
	            }
	            }
	            //@traceEnd
	        }
	        
	        // The config service is bound again here and its three lists are read as raw strings;
	        // the Suppress string is used below both for substring tests and for exact list
	        // matching.
	        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
	        String indicationsPolicySuppressStr = configSvcProxy.getProperty(CONFIG_REPEAT_INDICATIONS_POLICY_SUPPRESS, "CIM");
	        String indicationsPolicyIntervalStr = configSvcProxy.getProperty(CONFIG_REPEAT_INDICATIONS_INTERVAL, "CIM");
	        String indicationsPolicyCountStr = configSvcProxy.getProperty(CONFIG_REPEAT_INDICATIONS_COUNT, "CIM");
	        
	        // finally, check if same settings were already provisioned earlier
	        Iterator iter = repeatNotfxnPolicies.iterator();
	        // Each of the three checks takes the first collected value as current and sets ret
	        // when a later subscription differs. For example, policies [3, 3, 2] set ret at the
	        // third entry. With no subscriptions collected, the current value stays -1.
	        short current_policy = -1;
	        if (iter.hasNext()){
        		UnsignedInteger16 val = (UnsignedInteger16) iter.next();
        		current_policy = val.shortValue();
        	}
	        	
	        while (iter.hasNext())
	        {
	        	UnsignedInteger16 val = (UnsignedInteger16) iter.next();
	        	if (val.shortValue() != current_policy){
	        		ret = true;
	        		break;
	        	}
	        }
	        
	        iter = repeatNotfxnIntervals.iterator();
	        int current_interval = -1;
	        if (iter.hasNext()){ 
        		UnsignedInteger64 val = (UnsignedInteger64) iter.next();
        		current_interval = val.intValue();
        	}
	        while (iter.hasNext())
	        {
	        	UnsignedInteger64 val = (UnsignedInteger64) iter.next();
	        	if (val.intValue() != current_interval){
	        		ret = true;
	        		break;
	        	}
	        }
		    
	        iter = repeatNotfxnCounts.iterator();
	        int current_count = -1;
	        if (iter.hasNext()){
        		UnsignedInteger16 val = (UnsignedInteger16) iter.next();
        		current_count = val.shortValue();
        	}
	        	
	        while (iter.hasNext())
	        {
	        	UnsignedInteger16 val = (UnsignedInteger16) iter.next();
	        	if (val.shortValue() != current_count){
	        		ret = true;
	        		break;
	        	}
	        }
	        
	        // if change desired for given namespace is repeat notification policy to Suppress
	        boolean is_namespace_suppress_desired = indicationsPolicySuppressStr.indexOf(namespace) >= 0 
	        || indicationsPolicySuppressStr.indexOf(namespace.substring(1)) >= 0;
	        
	        // Suppress counts as wanted when the raw Suppress text contains the namespace, or the
	        // namespace without its first character; for /root/a the text root/a also counts. A
	        // current policy other than 2 without Suppress, or other than 3 with it, needs a
	        // change, so a current value of -1 always answers true.
	        if (!is_namespace_suppress_desired && current_policy != 2){
	        	ret = true;
	        }
	        else if (is_namespace_suppress_desired && current_policy != 3){
	        	ret = true;
	        }
	        else if(is_namespace_suppress_desired && current_policy == 3) {
	        	// check interval and count
	        	int index = -1;
	        	// Only when Suppress is wanted and already in force are interval and count
	        	// compared, using the entry at the namespace's position in the lists.
	        	int desired_interval = -1;
	        	int desired_count = -1;
	        	if (indicationsPolicySuppressStr != null){
		    		String[] namespacesForIndicationsSuppressPolicy = indicationsPolicySuppressStr.split(";");
		        	for (int i = 0; i < namespacesForIndicationsSuppressPolicy.length; i++) {
		        		// The list position needs an exact, case-insensitive match of the full
		        		// namespace. When Suppress was detected only through the substring tests,
		        		// index stays -1 and neither interval nor count is compared.
		        		if (namespacesForIndicationsSuppressPolicy[i].equalsIgnoreCase(namespace)){
		        			index = i;
		        			break;
		        		}
					}
		    	}

	        	if (indicationsPolicyIntervalStr != null){
		    		String tempStrArr[] = indicationsPolicyIntervalStr.split(";");
		    		int intervalsForIndicationsSuppressPolicy[] = new int[tempStrArr.length];
		        	for (int i = 0; i < intervalsForIndicationsSuppressPolicy.length; i++) {
		        		intervalsForIndicationsSuppressPolicy[i] = Integer.valueOf(tempStrArr[i]);
		        	}
		        	
		        	if (index != -1){
		        		// The current interval is the value read from the first collected
		        		// subscription, and the desired one is the raw list entry; a difference
		        		// sets ret, but an equal value never clears a ret set earlier.
		        		desired_interval = intervalsForIndicationsSuppressPolicy[index];
		        		if (current_interval != desired_interval){
		        			ret = true;
		        		}
		        	}
		    	}
		    	
		    	// get list of all provisioned resend counts and get count for appropriate namespace
		    	indicationsPolicyCountStr = configSvcProxy.getProperty(CONFIG_REPEAT_INDICATIONS_COUNT, "CIM");
		    	if (indicationsPolicyCountStr != null){
		    		String tempStrArr[] = indicationsPolicyCountStr.split(";");
		    		int countsForIndicationsSuppressPolicy[] = new int[tempStrArr.length];
		        	for (int i = 0; i < countsForIndicationsSuppressPolicy.length; i++) {
		        		countsForIndicationsSuppressPolicy[i] = Integer.valueOf(tempStrArr[i]);
		        	}
		        	
		        	if (index != -1){
		        		desired_count = countsForIndicationsSuppressPolicy[index];
		        		if (current_count != desired_count){
		        			ret = true;
		        		}
		        	}
		    	}
	        }
	    }
	    catch (Exception e)
	    {
	        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    }
	    finally
	    {
	        if (cimClient != null)
	        {
	            cimClient.close();
	        }
	        
	    }
    	//@traceStart
	    if (traceLogger != null && traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    //@traceEnd
	    return ret;
    }
    
    /**
     * Check if no indication subscription pointing to the local destination IP
     * exists yet and return true in this case, otherwise return false   
     * 
     * @param om
     * @param namespace
     * @return
     */
    public static boolean isNoIndicationSubscriptionInstanceExisting(RegisteredCimom om, String namespace){
    	// Returns false as soon as one subscription's handler has a Destination containing the
    	// value getValidDestinationIP gives for the CIMOM host, and true otherwise. The method
    	// does not distinguish between no such subscription and a failure, since any exception
    	// leaves the answer true.
    	String methodName = "isNoIndicationSubscriptionInstanceExisting";
        String methodSpecifier = "CIMOMID/NAMESPACE=" + om.getRegCimomId() + "/" + namespace + " ";
        //@traceStart
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        //@traceEnd
		
    	boolean ret = true;
    	
    	// indexOf returns -1 when the text is absent, which is what this constant names.
    	final int STRING_NOT_FOUND = -1;
    	CloseableIterator mIndicationSubsEnum = null;
        CIMClientWrapper cimClient = null;
		
		try {
			// If no client can be created, the first call on it throws, the catch below traces it,
			// and the method returns true.
			cimClient = createCimClient(om, namespace);
			URL mURL = new URL(cimClient.getServiceURL());
            // Get current host (IP) taken from URL
            String mSystemHostName = mURL.getHost();
            // The same destination value is embedded in the Destination URLs of handlers built by
            // this class, so a substring test on Destination is enough to spot them.
            String ipAddressLocalHost = getValidDestinationIP(mSystemHostName);
            
            //@traceStart
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                						methodSpecifier + " using SystemName:" + mSystemHostName);
            }
            //@traceEnd
            
            
            CIMObjectPath mIndicationSubsCOP = new CIMObjectPath(CIM_INDI_SUBSCRIPTION, namespace);
            // Only subscription names are enumerated; each handler is then fetched with a separate
            // getInstance call, so the cost is one extra request per subscription until a match is
            // found.
            mIndicationSubsEnum = cimClient.enumerateInstanceNames(mIndicationSubsCOP, null);
            try
            {
            	if (mIndicationSubsEnum != null && mIndicationSubsEnum.hasNext())
            	{
            		while (mIndicationSubsEnum.hasNext())
            		{
            			CIMObjectPath mIndicationSubsInstCOP = (CIMObjectPath)mIndicationSubsEnum.next();
            			// The handler reference is read from the subscription path's key, so no
            			// subscription instance needs to be fetched.
            			CIMProperty mHandlerProp = mIndicationSubsInstCOP.getKey("handler");
            			CIMObjectPath mHandlerCOP = (CIMObjectPath)mHandlerProp.getValue();
            			CIMInstance mHandlerInst = cimClient.getInstance(mHandlerCOP, false, false, null, null);
            			CIMProperty mDestinationProp = mHandlerInst.getProperty("Destination");
            			String mDestination = (String) mDestinationProp.getValue();
            			
            			// The first subscription whose handler Destination contains the
            			// destination value ends the search with false; later subscriptions are
            			// not examined.
            			if(mDestination.indexOf(ipAddressLocalHost) != STRING_NOT_FOUND)
            			{
            				ret = false;
            				break;
            			}
            			
            		}
            	}
            }
            finally
            {
            	if (mIndicationSubsEnum != null) {
            		try {
            			mIndicationSubsEnum.close();
            		} catch (Throwable t) {
            			if (traceLogger != null && traceLogger.isLogging())
            			{
            				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
            			}
            		}
            	}
            }
		}
		catch (Exception e) 
		{
	        if (traceLogger != null && traceLogger.isLogging())
	        	traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Get no handlers (" + e.getMessage() + ")");
	        // Give up on socket timeouts
	        if (e.getCause() instanceof SocketTimeoutException)
	        {
	        	if (traceLogger != null && traceLogger.isLogging())
	        	{
	        		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        	}
	        	// A timeout returns true early; other exceptions fall through to the return below,
	        	// where ret is still true because a match always leaves the loop before any
	        	// further call.
	        	return true;
	        }                
	    	
		}
		finally
		{
			if (mIndicationSubsEnum != null) {
				try {
					mIndicationSubsEnum.close();
				} catch (Throwable t) {
					if (traceLogger != null && traceLogger.isLogging())
					{
						traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, t);
					}
				}
			}
			// The client is closed on every path, after the subscription enumeration has been
			// closed.
			if (cimClient != null)
			{
				cimClient.close();
			}
		}
		return ret;
    }
    
}
