/*
 * Drives fabric zoning through a CIM agent. establishSession finds the fabric's admin domain and
 * zone service, trying the zoning data source agent first and then the fabric's other agents, and
 * registers the working client in SANToCimClient under the zone service path. The zoning methods
 * each take that path, fetch the registered client, and either invoke a zone service method
 * through invokeCIMZoneMethod or delete an instance directly, turning failures into numeric codes
 * and TPCMessage results. A change runs as activateTransaction, then the create, add, remove and
 * delete calls, then commitTransaction or rollbackTransaction, which send SessionControl requests
 * depending on the session state; closeSession then drops and closes the client. At class load,
 * per-operation processing weights are read from a properties file for getProcWeightForOperation,
 * and for one agent namespace a transaction timeout derived from configuration and fabric size is
 * written to the zone service.
 */
package com.ibm.tpc.control.fabric;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.CIMManagement;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.thread.DiskManagerRTException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Fabric Zoning related CIM Operations. The CIM agent to be used depends on the
 * vendor of the fabric.
 * 
 */
public class CIMZoneManagement extends CIMManagement
{
	private static final String cClassname = "CIMZoneManagement";

	private static final String PROCESSID_PREFIX = "C";

	// SessionState values.
	private static final String REQUESTED_SESSION_STATE_STARTED = "2";
	/**
	 * Requested states are compared with the string form of the zone service's
	 * RequestedSessionState property and sent as SessionControl arguments: STARTED by
	 * activateTransaction, ENDED by commitTransaction, TERMINATED by rollbackTransaction and
	 * closeSession, while NOCHANGE is only compared.
	 */
	private static final String REQUESTED_SESSION_STATE_ENDED = "3";
	private static final String REQUESTED_SESSION_STATE_TERMINATED = "4";
	private static final String REQUESTED_SESSION_STATE_NOCHANGE = "5";
	/**
	 * SessionState values read back from the zone service; NOT_APPLICABLE makes
	 * activateTransaction and commitTransaction return 0 without invoking anything and makes
	 * rollbackTransaction return 8001.
	 */
	private static final String SESSION_STATE_STARTED = "2";
	private static final String SESSION_STATE_ENDED = "3";
	private static final String SESSION_STATE_NOT_APPLICABLE = "4";
	
	private static IEventMonitorService eventMonitor = null;

	// keys are the Path for ZoneService, values are the CIMClientWrappers
	private Hashtable SANToCimClient = new Hashtable();

	/**
	 * Used by createZoneMemberSettingData as the indexOf result that means the member id holds no
	 * comma.
	 */
	private int STRING_NOT_FOUND = -1;
	
    /**
     * Name of the weights file, looked up under the conf directory of the install base when the
     * class is initialised.
     */
    private static String PROC_WEIGHT_CONFIG_FILE = "ProcWeightZC.properties";

    /**
     * Per-operand processing weights; parseConfigurationData replaces each one with its matching
     * property, for example Create_Zone for zoneCreate, when that property parses as an int, and
     * getProcWeightForOperation multiplies them by the operand count.
     */
    private static int zoneCreate = 600;
    private static int zoneDelete = 500;
    private static int zoneAddMember = 200;
    private static int zoneRemoveMember = 1800;
    private static int zoneSetCreate = 700;
    private static int zoneSetDelete = 500;
    private static int zoneSetAddMember = 150;
    private static int zoneSetRemoveMember = 1000;
    private static int zoneAliasCreate = 500;
    private static int zoneAliasDelete = 500;
    private static int zoneAliasAddMember = 120;
    private static int zoneAliasRemoveMember = 1800;
	
    //Timeout value for Active transactions (sessions). (in seconds).
    private static short  TRANSACTION_TIMEOUT_DEFAULT = 7200;
    /**
     * Property name and group read through the ConfigService binding in
     * calculateTransactionTimeout; when the entry is absent that method throws and
     * establishSession uses TRANSACTION_TIMEOUT_DEFAULT instead.
     */
    private static String TRANSACTION_TIMEOUT_NAME = "FabricCIMTransactionTimeout";
    private static String TRANSACTION_TIMEOUT_GROUP = "CIM";

    /**
     * System property holding the install base directory; readConfiguration appends CONF_DIR and
     * the weights file name to it.
     */
    private static final String TPC_ROOT_DIR = "tsnm.baseDir";
    private static final String CONF_DIR = "conf";

    /**
     * Static initialisers run in textual order, so this block has to stay after the weight field
     * initialisers: parseConfigurationData uses their current values as fallbacks, and an
     * initialiser placed below this block would overwrite the loaded value.
     */
    static
    {
        // Class loading does not fail on a missing or unreadable weights file, because
        // readConfiguration only prints the error and returns an empty Properties, which leaves
        // every weight at its default.
        initConfiguration();
    }

    // reset after the configuration has been loaded
    private static String strInstallDir = null;
    

	/*
	 * Looks up the AdminDomain and the ZoneService for the fabric, trying the
	 * zoning data source cimom first and then the other cimoms of the fabric,
	 * and registers the CIM client for the ZoneService. For Brocade the
	 * transaction timeout is set on the ZoneService.
	 */
	public TPCResult establishSession(com.ibm.tpc.disk.common.CIMOMSelector.SwitchConnectionData sConnData,
			CIMOMSelector.FabricConnectionData sFabricConnData, String fabricWWN)
			throws com.ibm.tpc.common.api.TPCServerException {
		String cMethodName = "establishSession";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			sConnData });
		// The returned TPCResult carries only the return code, since the finally block sets its
		// message to null; lookup failures reach the caller as a thrown TPCServerException
		// instead.
		TPCResult mResult = new TPCResult();
		// Stays 1111 until either an admin domain is found or the connection test after a failure
		// resolves it; 0 is what lets the zone service lookup run.
		int mReturnValue = 1111;

		try {
			// The caller's client becomes the working client; it is replaced if another agent is
			// tried, and whichever client is current at the end is the one registered or closed.
			cCimClient = sConnData.getClientWrapper();

			// A configured value of 0, also the default when the key is absent, leaves the
			// client's timeouts as they are; any other value is applied both to invokeMethod calls
			// and as the client's general timeout.
			int mInvokeMethodTimeout = DiskManagerConfigSvc.getIntConfigValue("Configuration.Zoning.SMIS", 0);
			if (mInvokeMethodTimeout != 0) {
				//use the invokeMethod timeout for the method
				cCimClient.setTimeout("invokeMethod", mInvokeMethodTimeout);
				cCimClient.setTimeout(mInvokeMethodTimeout);
			}

			
			// Stays null unless an associatorNames call yields at least one CIM_AdminDomain
			// reached through CIM_Component from the switch path.
			CIMObjectPath sAdminDomain = null;
			CIMObjectPath sZoneService = null;
			// Declared outside the loop so that the finally block below can close the iterator
			// from the last successful associatorNames call, whichever agent produced it.
			CloseableIterator cimIter = null;
			
			//try to do association on the assigned client
			//if can not, get all available the fabric cimoms and try to associate names for them.
			List availableCIMOMs = new ArrayList();
			try
			{
				// The URL matching the caller's connection is dropped from this list so that agent
				// is not added a second time; the zoning data source URL goes in front of the
				// rest.
				String[] cimoms4wwn = FabricDbAccess
						.getCimomURLsInFabric( new String[] { fabricWWN });

				// A URL equal to this one is never reconnected inside the loop, so an attempt for
				// it uses whatever connection data is current at that point, which for the first
				// attempt is the data passed in by the caller.
				String zsdsURL = FabricDbAccess.getZSDataSourceCimomUrlForFabric(fabricWWN);
				
				//put ZS-DS first
				availableCIMOMs.add(zsdsURL);
				
				//put the rest of cimoms
				for(int i=0; i < cimoms4wwn.length; i++)
					if(!cimoms4wwn[i].equalsIgnoreCase(sConnData.getCimom().getServiceUrl()))
						availableCIMOMs.add(cimoms4wwn[i]);
				
				
				// The list holds at least the zoning data source entry, and a failed attempt
				// continues only when hasNext() is true, so next() never runs past the end.
				Iterator iter = availableCIMOMs.iterator();
				while(true)
				{
					try
					{
						String serviceURL = (String) iter.next();

						// For any other URL a fresh SwitchConnectionData and client are built,
						// overwriting sConnData and cCimClient, so the status test, the zone
						// service lookup and the final registration all use the agent tried last.
						if(!serviceURL.equalsIgnoreCase(zsdsURL))
						{
							sConnData = getSwitchConnectionDataForCimomURL(serviceURL, fabricWWN);
							cCimClient = sConnData.getClientWrapper();

							// The same timeout rule as for the caller's client is applied to each
							// newly built client.
							int mInvokeMethodTimeout2 = DiskManagerConfigSvc.getIntConfigValue("Configuration.Zoning.SMIS", 0);
							if (mInvokeMethodTimeout2 != 0) {
								cCimClient.setTimeout("invokeMethod", mInvokeMethodTimeout2);
								cCimClient.setTimeout(mInvokeMethodTimeout2);
							}

							mLTH.traceWarning(cMethodName + ":"
									+ " Trying cimom " + sConnData.getCimom().getServiceUrl());
						
						}
						// Follows CIM_Component associations from the switch path to
						// CIM_AdminDomain; a WBEMException and an empty result both land in the
						// catch below and count as a failed attempt for this agent.
						cimIter = cCimClient.associatorNames(sConnData
	                                .getSwitchCop(), "CIM_Component",
	                                "CIM_AdminDomain", null, null,
	                                mLTH);
		                if (!cimIter.hasNext())
		                {
		                	TPCMessage message = new TPCMessage("BTAFM4103E",
		                            new String[]{"CIM_AdminDomain"});
		                        throw new TPCServerException(message);
		                }
		
		                // Only the first admin domain returned is used; this is the only place
		                // inside the loop where mReturnValue becomes 0.
		                sAdminDomain = (CIMObjectPath) cimIter.next();
		                mReturnValue = 0;
						break;	
					}
					catch(Exception e)
					{
						//For a pure Brocade, IBM or McData fabric the redundant cimoms are tried if the used cimom is not available
						if (!FabricDbAccess.isHeterogeneousFabricWWN(fabricWWN) && (FabricDbAccess.isBrocadeWWN(fabricWWN) || FabricDbAccess.isIBMWWN(fabricWWN) || FabricDbAccess.isMcDataWWN(fabricWWN)))
						{
							mLTH.traceWarning(cMethodName + ":"
									+ " cimom " + sConnData.getCimom().getServiceUrl() + " is not available. Redundant cimoms will be used if available.");
							mLTH.traceError(cMethodName + ":"
									+ " cimom " + sConnData.getCimom().getServiceUrl() + " exception:" , e);
							// When the fabric qualifies and another URL remains, the loop tries
							// it; on the last URL, or for a heterogeneous or other fabric, control
							// falls through to the code check below, which throws and ends the
							// attempts.
							if(iter.hasNext())
								continue;
							
						}
						else
						{
							mLTH.traceWarning(cMethodName + ":"
									+ " cimom " + sConnData.getCimom().getServiceUrl() + " is not available.");
						}
					}
					//if got exception or bad return code, fail.
                    if (mReturnValue != 0)
                    {
                            // Reached only after a failure that is not retried; this throw is
                            // caught by the outer catch, which runs a connection test instead of
                            // passing the error on.
                            TPCMessage message = new TPCMessage("BTAFM4103E",
                              new String[]{"CIM_AdminDomain"});
                            throw new TPCServerException(message);
                    }
                    break;
					
				}
			}
			catch(Exception e)
			{
				// Test CIMOM status after the failure
				CIMOMConnectionStatus[] cimStatus = null;
				// After a retry, sConnData describes the agent tried last, so that is the agent
				// tested here rather than necessarily the caller's.
				CIMOM cimom = sConnData.getCimom();
				if (cimom != null)
				{
				    try
					{
						// Tests just this one agent; only the first status entry is read below.
						cimStatus = CIMOMManager.getCIMOMManager()
								.testCIMOMConnection(new CIMOM[] { cimom }, false);
					} catch (DiskManagerRTException e1)
					{
						mLTH.traceError("Internal error: RuntimeException", e1);
						// A runtime failure during the test ends establishSession with a
						// TPCServerException carrying the client description and the error text.
						throw DiskMessageHelper.getTPCServerException(
								"BTAFM4306E", cCimClient.toString(), e1.toString(), mLTH);
					} catch (TPCServerException e2)
					{
						mLTH.traceError("TPCServerException", e2);
						throw e2;
					} catch (Exception e3)
					{
						mLTH.traceError("Internal error: TestCIMOMConnection", e3);
					}
					// A successful test sets the code to 0 and lets the zone service lookup run; a
					// failed test replaces it with the status ID, which skips the lookup and
					// becomes the returned code. If the test itself threw a plain exception, the
					// code keeps its previous value.
					if (cimStatus != null && cimStatus[0] != null)
					{
						String logMsg = "CIMOM Connection Status: "
								+ cimStatus[0].toString();
						if (cimStatus[0].isSuccess())
						{
							mLTH.traceInfo(logMsg);
							mReturnValue = 0;
						} else
						{
							mReturnValue = cimStatus[0].toID();
							mLTH.traceWarning(logMsg);
						}
	
					}
				}
			}
			finally
			{
				// Runs on every exit from the admin domain lookup, so the last iterator obtained
				// is closed even when the outer catch handled a failure.
				if (cimIter != null)
					cimIter.close();
			}

			if (mReturnValue == 0)
			{
				//Get the ZoneService hosted by the AdminDomain.

				try
				{
					// The first lookup goes from the admin domain through CIM_HostedService; a
					// TPCServerException here is not final, because the lookup is repeated from
					// the switch path.
					sZoneService = retrieveAssociatedService(sAdminDomain, "CIM_ZoneService", "CIM_HostedService", null,
					null); 
				}
				catch(TPCServerException tpcEx)
				{
				    //If an exception is thrown while retrieving the CIM_ZoneService for the AdminDomain try
				    //with the Switch directly
					try
					{
						// Fallback lookup from the switch itself; if this also fails,
						// establishSession throws with the CIM_ZoneService message, and the trace
						// records the first lookup's exception.
						sZoneService = retrieveAssociatedService(sConnData.getSwitchCop(), "CIM_ZoneService", "CIM_HostedService", null,
								null); 		 
					}
					catch(TPCServerException tpcEx1)
					{
					    TPCMessage message = new TPCMessage("BTAFM4103E", new String[]
                        {	"CIM_ZoneService" });
					    mLTH.traceError(message.getMessage(),tpcEx);
					    throw new TPCServerException(message);
					}
				}
				// Try to set the Cimom transaction timeout value for Brocade
				try
				{
					// The timeout is written only when the zone service lives in the single
					// namespace compared here, ignoring case; zone services in other namespaces
					// keep their agent's own timeout.
					if (sZoneService != null && sZoneService.getNamespace().equalsIgnoreCase("root/brocade1"))
					{
						short mTransactionTimeout;
						try
						{
							mTransactionTimeout = calculateTransactionTimeout(fabricWWN);
						}
						catch(Exception e)
						{
							mTransactionTimeout = TRANSACTION_TIMEOUT_DEFAULT;
							// calculateTransactionTimeout raises a plain Exception for
							// configuration problems such as a missing or non-positive setting,
							// where the message is enough, so only the message is traced; other
							// exception types, for example a NoSuchElementException from a
							// one-sided range, are traced with the exception itself.
							if(e.getClass() == Exception.class)
							{
								mLTH.traceError("Unable to calculate Zone Control transaction timeout (" +
										e.getMessage() + "). Using TPC's default timeout for " +
										sZoneService.toString(), null);								
							}
							else
							{
								mLTH.traceError("Unable to calculate Zone Control transaction timeout. Using TPC's default timeout for " +
										sZoneService.toString(), e);
							}
						}
						
						// The property list limits modifyInstance to Timeout, so the partial
						// instance built below does not overwrite other zone service properties.
						String [] propertyList = new String[1];
						propertyList[0] = "Timeout";
						
						// The short value is within the unsigned 16-bit range because
						// calculateTransactionTimeout caps it at 32767 and, for non-negative
						// element counts, never goes below zero; the fallback is 7200.
						CIMProperty<UnsignedInteger16> cimProp = new CIMProperty<UnsignedInteger16> ("Timeout",
								CIMDataType.UINT16_T,
								new UnsignedInteger16(mTransactionTimeout) ); 
						
						CIMInstance zs = new CIMInstance(sZoneService, new CIMProperty[]{cimProp});
						cCimClient.modifyInstance(zs, propertyList, mLTH);
						mLTH.traceAlways(
								"Zone Control transaction timeout has been set to " + 
								mTransactionTimeout + " seconds for " + sZoneService.toString() );
					}
				}
				catch(Exception toEx)
				{
					// A failure to set the timeout is only traced; the session still proceeds and
					// is registered below.
					mLTH.traceError("Unable to set Zone Control timeout on Cimom. Using Cimom's default timeout for " +
    					sZoneService.toString(), toEx);
				}
				// These values are what callers read back: the switch connection that worked, the
				// admin domain path, the zone service path that keys SANToCimClient, and the
				// fabric WWN.
				sFabricConnData.setSData(sConnData);
				sFabricConnData.setCFabricCop(sAdminDomain);
				sFabricConnData.setCZoneService(sZoneService);
				sFabricConnData.setCFabricWWN(fabricWWN);
				// Every later zoning call for this fabric looks its client up under this key, so
				// those calls can only work after this registration.
				SANToCimClient.put(sFabricConnData.getZoneServiceCop(),
						cCimClient);
			}

		} finally
		{
			// if error and cimom wasn't added to SANToCimClient close it
			if (sFabricConnData.getZoneServiceCop() != null)
				if (SANToCimClient.get(sFabricConnData.getZoneServiceCop()) == null)
					if (cCimClient != null)
						cCimClient.close();

			// Runs on every exit, including a thrown TPCServerException, so the connection data
			// and the code are traced even on failure.
			mLTH.traceAlways(cMethodName + " determined fabric connection data:" + sFabricConnData);
			mLTH.exit(cMethodName + " finished with return code:" + mReturnValue);
			mResult.setTPCMessage(null);
			mResult.setRc(mReturnValue);
		}
		return mResult;
	}

	/**
	 * Terminates the zoning session if one is started and no change is
	 * requested, then closes and releases the CIM client of the zone service.
	 * 
	 * @param fabricWWN
	 * @param zoneService
	 * @return
	 * @throws TPCServerException
	 */
	public int closeSession(String fabricWWN, CIMObjectPath zoneService) throws com.ibm.tpc.common.api.TPCServerException
	{
		String cMethodName = "closeSession";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			fabricWWN });

		int mReturnValue = 1111;
		// The client registered by establishSession for this path; closeSession is the only method
		// here that removes it.
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			CIMInstance zs = pCimClient.getInstance(zoneService, false, false,
					null, mLTH);

			// Both state properties are read as strings and compared with the string constants; a
			// missing property or null value throws and is handled by the catch below as a failed
			// disconnect.
			String reqSessionState = zs.getProperty("RequestedSessionState")
					.getValue().toString();
			String sessionState = zs.getProperty("SessionState").getValue()
					.toString();

			// Only a STARTED session with no pending request is terminated; an ENDED session, or
			// one with another request pending, is left alone and the close still counts as done.
			if (!sessionState.equals(SESSION_STATE_NOT_APPLICABLE)
					&& reqSessionState
							.equals(REQUESTED_SESSION_STATE_NOCHANGE)
					&& sessionState.equals(SESSION_STATE_STARTED))
			{
				CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
				CIMArgument<String> arg1 = new CIMArgument<String>(
						"RequestedSessionState", CIMDataType.UINT16_T,
						REQUESTED_SESSION_STATE_TERMINATED);
				CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1 };

				mReturnValue = invokeCIMZoneMethod(zoneService,
						"SessionControl", mInParams, mOutParams,
						pCimClient);
			}
			// Overwrites the SessionControl code, so reaching this point returns 0 whatever the
			// terminate call reported; only an exception gives 8004.
			mReturnValue = 0;
		} catch (Exception cimEx)
		{
			mLTH.traceError("Disconnect from CIMOM " + pCimClient.getAddress() + "failed.", cimEx);

			mReturnValue = 8004;
		} finally
		{
            // Runs whether the disconnect worked or not: the client is closed and the registration
            // dropped, so further calls for this zone service path need a new establishSession.
            if (pCimClient != null)
                pCimClient.close();

            SANToCimClient.remove(zoneService);
			mLTH.exit(cMethodName + "finished with return code:"
					+ mReturnValue);
		}
		return mReturnValue;
	}

	/**
	 * Starts a zoning session if the previous one has ended.
	 * 
	 * @param zoneService
	 * @param fabricWWN
	 * @return
	 * @throws Exception
	 */
	public int activateTransaction(CIMObjectPath zoneService, String fabricWWN) throws Exception
	{
		String cMethodName = "activateTransaction";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService });

		int mReturnValue = 1111;
		int STRING_NOT_FOUND = -1;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			// The zone service is read fresh so the decision uses the agent's current session
			// state.
			CIMInstance zs = pCimClient.getInstance(zoneService, false, false,
					null, mLTH);

			String reqSessionState = zs.getProperty("RequestedSessionState")
					.getValue().toString();
			String sessionState = zs.getProperty("SessionState").getValue()
					.toString();

			// sessions are not applicable, nothing to do
			if (sessionState.equals(SESSION_STATE_NOT_APPLICABLE))
			{
				return 0;
			}

			// if the session has ended and no change is requested, then
			// start a new session
			if (reqSessionState.equals(REQUESTED_SESSION_STATE_NOCHANGE)
					&& sessionState.equals(SESSION_STATE_ENDED))
			{
				CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
				CIMArgument<String> arg1 = new CIMArgument<String>(
						"RequestedSessionState", CIMDataType.UINT16_T,
						REQUESTED_SESSION_STATE_STARTED);
				CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1 };

				// SessionControl with the STARTED request; its numeric code is returned as is, 0
				// meaning the session opened.
				mReturnValue = invokeCIMZoneMethod(zoneService,
						"SessionControl", mInParams, mOutParams,
						pCimClient);
			} else
			{
				// Any other combination, such as a session already STARTED or a request still
				// pending, is refused with code 8772 and a trace naming the fabric, without
				// touching the zone service.
				TPCMessage message = new TPCMessage("BTAFM4505E",
						new String[] { fabricWWN });
				mLTH.traceError(message.getMessage(), null);

				return 8772;
			}
		} catch (TPCServerException tpcEx)
		{
			// invokeCIMZoneMethod turns CIM failures into TPCServerException; since mReturnValue
			// is only assigned from its return value, a thrown call leaves 1111 as the result.
			// Other exception types are not caught here and go to the caller.
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[] { cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mLTH.traceError(message.getMessage(), tpcEx);
			return mReturnValue;
		} finally
		{

			mLTH.exit(cMethodName + "finished with return code:"
					+ mReturnValue);
		}
		return mReturnValue;
	}

	/**
	 * Ends the zoning session and, for Brocade, stores the zone DB checksums.
	 * 
	 * @param zoneService
	 * @return 
	 * @throws Exception
	 */
	public int commitTransaction(CIMObjectPath zoneService) throws Exception
	{
		String cMethodName = "commitTransaction";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService });

		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			// The SystemName key of the zone service path supplies the fabric WWN used for the
			// vendor check before the checksum step.
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();
			CIMInstance zs = pCimClient.getInstance(zoneService, false, false,
					null, mLTH);

			// Only SessionState is consulted: unlike activateTransaction, ENDED is requested
			// whatever the current or requested state is, unless sessions are not applicable.
			String sessionState = zs.getProperty("SessionState").getValue()
					.toString();

			// sessions are not applicable, nothing to do
			if (sessionState.equals(SESSION_STATE_NOT_APPLICABLE))
			{
				return 0;
			} else
			{
				CIMArgument<?>[] mOutParams = new CIMArgument<?>[2];
				CIMArgument<String> arg1 = new CIMArgument<String>(
						"RequestedSessionState", CIMDataType.UINT16_T,
						REQUESTED_SESSION_STATE_ENDED);
				CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1 };

				mReturnValue = invokeCIMZoneMethod(zoneService,
						"SessionControl", mInParams, mOutParams,
						pCimClient);

				// Checksums are stored only after a zero code and only for fabrics that this
				// vendor check accepts; a WBEMException from that step is not caught by the
				// handler below and leaves the method.
				if(mReturnValue == 0 && FabricDbAccess.isBrocadeWWN(fabricWWN))
					// Store Zone DB checksums for Brocade.
					persistZoneDbChecksumsForBrocadeFabric(fabricWWN, pCimClient, zoneService);
				
			}
		} catch (TPCServerException tpcEx)
		{
			// The message is only traced; the returned code is 1111 when the SessionControl call
			// threw.
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[] { cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mLTH.traceError(message.getMessage(), tpcEx);
			return mReturnValue;
		} finally
		{

			mLTH.exit(cMethodName + "finished with return code:"
					+ mReturnValue);
		}
		return mReturnValue;
	}

	/**
	 * @param fabricWWN
	 * @param pCimClient
	 * @param zoneService
	 * @throws WBEMException
	 */
	private void persistZoneDbChecksumsForBrocadeFabric(String fabricWWN,
			CIMClientWrapper pCimClient, CIMObjectPath zoneService) throws WBEMException
	{
		String cMethodName = "persistZoneDbChecksumsForBrocadeFabric";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName,
				new Object[] { fabricWWN, zoneService.getObjectName() });
		/*
		 * Fetch Zone Service Instance 
		 */
		CIMInstance zzs = pCimClient.getInstance(zoneService, false, false,
				null, mLTH);
		/*
		 * Get defined zonedb checksum 
		 */
		Long mDefChecksumObj = (Long)CIMInstanceHelper.getCIMProperyValue(zzs, "DefinedZoneDBChecksum");
		/*
		 * Get active zonedb checksum 
		 */
		Long mActChecksumObj = (Long)CIMInstanceHelper.getCIMProperyValue(zzs, "ActiveZoneDBChecksum");					
		// Nothing is stored unless the agent returns both checksums; a missing one is only traced
		// as a warning.
		if(mDefChecksumObj != null && mActChecksumObj != null)
		{
			String mDefChecksum = mDefChecksumObj.toString();
			String mActChecksum = mActChecksumObj.toString();

			mLTH.traceInfo("Received active checksum: " + mActChecksum +
					"for fabric: " + fabricWWN);
			mLTH.traceInfo("Received defined checksum: " + mDefChecksum +
					"for fabric: " + fabricWWN);

			boolean mChecksumsUpdated = false;

			// Negative values count as not valid and are skipped. Example: active 123 and defined
			// -1 writes only the active checksum, and mChecksumsUpdated takes that write's result;
			// with both values valid, one call writes both.
			if(mActChecksumObj >= 0 && mDefChecksumObj >= 0)
				mChecksumsUpdated = FabricDbAccess.setZoneDBChecksumsForFabric(fabricWWN,
						mActChecksum, mDefChecksum);
			else
			{
				if(mActChecksumObj >= 0)
					mChecksumsUpdated = FabricDbAccess.setActZoneDBChecksumForFabric(fabricWWN,
							mActChecksum);
				// In this branch at least one value is negative, so at most one of the two writes
				// runs; with both negative neither runs and the flag stays false.
				if(mDefChecksumObj >= 0)
					mChecksumsUpdated = FabricDbAccess.setDefZoneDBChecksumForFabric(fabricWWN,
							mDefChecksum);
			}

			// If no update occurred set ZoneDBChecksums to 0
			if(!mChecksumsUpdated)
			{
				mLTH.traceWarning("Zone checksums have not been updated for " + 
						fabricWWN + " and will bet set to 0.");
				try
				{
					// Both checksums fall back to "0" when no write reported success, including
					// when both were negative; a failure of this fallback is swallowed so it does
					// not affect the zoning result.
					FabricDbAccess.setZoneDBChecksumsForFabric(fabricWWN,
							"0", "0");
				}
				catch(Exception ignoreThis)
				{ 
				}
			}
		}
		else
		{
			mLTH.traceWarning("Checksums was not retrieved correctly from the Brocade SMIS Agent for fabric: " +
					fabricWWN);
		}
		mLTH.exit(null);
	}

	/**
	 * Terminates the zoning session.
	 * 
	 * @param zoneService
	 * @return
	 * @throws Exception
	 */
	public int rollbackTransaction(CIMObjectPath zoneService) throws Exception
	{
		String cMethodName = "rollbackTransaction";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService });

		int mReturnValue = 1111;
		int STRING_NOT_FOUND = -1;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			CIMInstance zs = pCimClient.getInstance(zoneService, false, false,
					null, mLTH);

			String reqSessionState = zs.getProperty("RequestedSessionState")
					.getValue().toString();
			String sessionState = zs.getProperty("SessionState").getValue()
					.toString();

			// Unlike commitTransaction, which returns 0 in this case, rollback returns 8001 here
			// without invoking anything.
			if (sessionState.equals(SESSION_STATE_NOT_APPLICABLE))
			{
				return 8001;
			} else
			{
				CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
				CIMArgument<String> arg1 = new CIMArgument<String>(
						"RequestedSessionState", CIMDataType.UINT16_T,
						REQUESTED_SESSION_STATE_TERMINATED);
				CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1 };

				// TERMINATED is requested whatever the current session state is, and the agent's
				// code is returned.
				mReturnValue = invokeCIMZoneMethod(zoneService,
						"SessionControl", mInParams, mOutParams,
						pCimClient);
			}
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[] { cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mLTH.traceError(message.getMessage(), tpcEx);
			return mReturnValue;
		} finally
		{

			mLTH.exit(cMethodName + "finished with return code:"
					+ mReturnValue);
		}
		return mReturnValue;
	}

	/**
	 * Creates a new zone in a given fabric.
	 * 
	 * @param zoneService
	 * @param zoneName
	 * @param zoneType
	 * @param zoneSubType
	 * @throws Exception 
	 */
	public TPCResult createZone(CIMObjectPath zoneService, String zoneName, short zoneType, short zoneSubType)
			throws Exception
	{
		String cMethodName = "createZone";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneName, new Short(zoneType), new Short(zoneSubType) });

		TPCResult mResult = new TPCResult();
		CIMObjectPath newZoneCIMOP = null;
		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			// One slot for the output; after the call, slot 0 is expected to hold an argument
			// named Zone whose value is the new zone's object path.
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[1];
			CIMArgument<String> arg1 = new CIMArgument<String>("ZoneName",
					CIMDataType.STRING_T, zoneName);
			CIMArgument<UnsignedInteger16> arg2 = new CIMArgument<UnsignedInteger16>(
					"ZoneType", CIMDataType.UINT16_T,
					new UnsignedInteger16(zoneType));
			CIMArgument<UnsignedInteger16> arg3 = new CIMArgument<UnsignedInteger16>(
					"ZoneSubType", CIMDataType.UINT16_T,
					new UnsignedInteger16(zoneSubType));

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2,
					arg3 };

			mReturnValue = invokeCIMZoneMethod(zoneService, "CreateZone",
					mInParams, mOutParams, pCimClient);

			CIMInstance bNewZoneInst = null;
			// A zero code alone is not success, because the result is built from the output path:
			// a zero code with no Zone output still gives message BTAFM4301E with rc 0.
			if (mReturnValue == 0 && mOutParams[0] != null)
			{
				CIMArgument<?> out = mOutParams[0];
				if ((out.getName().compareTo("Zone") == 0)
						&& out.getValue() != null)
				{
					newZoneCIMOP = (CIMObjectPath) out.getValue(); 
				}
			}

			// On success the single result element is the new zone path, the form that
			// addZoneToZoneSet, addZoneMemberToZone and deleteZone take as zonePath.
			if (newZoneCIMOP != null)
			{
				mResult.setRc(mReturnValue);
				mResult.setResults(new Object[] { newZoneCIMOP });
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
						new String[] { cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[] { cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setResults(new Object[] { newZoneCIMOP });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			// When the invocation threw, mReturnValue was never assigned, so the result carries rc
			// 1111 with message BTAFM4302E.
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(), tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			// Any other exception gives BTAFM4001E with the current code; for example, a
			// ClassCastException from a Zone output that is not an object path gives rc 0 with
			// that error message.
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);	
		}
		
		return mResult;
	}

	/**
	 * <p>Creates a new zoneset with the given name in a given fabric.
	 * 
	 * @param zoneService
	 * @param zoneSetName
	 * @return zoneSet
	 * @throws Exception 
	 */
	public TPCResult createZoneSet(CIMObjectPath zoneService,
			String zoneSetName) throws Exception
	{
		String cMethodName = "createZoneSet";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneSetName });

		TPCResult mResult = new TPCResult();
		CIMObjectPath newZoneSetCIMOP = null;
		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{

			// Same output handling as createZone, looking for an argument named ZoneSet; its path
			// is the zoneSetPath form taken by activateZoneSet, deactivateZoneSet and
			// addZoneToZoneSet.
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[1];
			CIMArgument<String> arg1 = new CIMArgument<String>("ZoneSetName",
					CIMDataType.STRING_T, zoneSetName);

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1 };

			mReturnValue = invokeCIMZoneMethod(zoneService, "CreateZoneSet",
					mInParams, mOutParams, pCimClient);

			CIMInstance bNewZoneSetInst = null;
			if (mReturnValue == 0 && mOutParams[0] != null)
			{
				CIMArgument<?> out = mOutParams[0];
				if ((out.getName().compareTo("ZoneSet") == 0)
						&& out.getValue() != null)
				{
					newZoneSetCIMOP = (CIMObjectPath) out.getValue();
				}
			}
			if (newZoneSetCIMOP != null)
			{
				mResult.setRc(mReturnValue);
				mResult.setResults(new Object[] { newZoneSetCIMOP });
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
						new String[] { cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[] { cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setResults(new Object[] { newZoneSetCIMOP });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			// When the invocation threw, the result carries rc 1111 with BTAFM4302E, as in
			// createZone.
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(), tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * Deletes a zone; only warns if the zone path is null.
	 * 
	 * @param zoneService
	 * @param zonePath
	 * @param zoneName
	 */
	public TPCResult deleteZone(CIMObjectPath zoneService,
			CIMObjectPath zonePath, String zoneName)
	{
		String cMethodName = "deleteZone";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneName });

		TPCResult mResult = new TPCResult();
		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// A null path is reported with message BTAFM4110E but rc 0, so callers checking only
			// the code see success while the message names the missing zone.
			if (zonePath == null)
			{
				TPCMessage msg = new TPCMessage("BTAFM4110E", new String[]
				{ zoneName });
				mResult.setRc(0);
				mResult.setTPCMessage(msg);
				mLTH.traceWarning(msg.getMessage());
				return mResult;
			}
			// The zone instance is deleted directly through the client instead of through a zone
			// service method; a WBEMException gives rc 8004 with BTAFM4302E naming deleteInstance.
			pCimClient.deleteInstance(zonePath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
					new String[] { cMethodName }));
		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "deleteInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);

			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * <p>Deletes a given zoneset in a given fabric; only warns if the zoneset path is null.
	 * 
	 * @param zoneService
	 * @param zoneSetPath
	 * @param zoneSet
	 */
	public TPCResult deleteZoneSet(CIMObjectPath zoneService,
			CIMObjectPath zoneSetPath, String zoneSet)
	{
		String cMethodName = "deleteZoneSet";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneSet });

		TPCResult mResult = new TPCResult();
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// Same convention as deleteZone: a null path gives BTAFM4109E with rc 0 and nothing is
			// deleted.
			if (zoneSetPath == null)
			{
				TPCMessage msg = new TPCMessage("BTAFM4109E", new String[]
				{ zoneSet });
				mResult.setRc(0);
				mResult.setTPCMessage(msg);
				mLTH.traceWarning(msg.getMessage());
				return mResult;
			}

			// Direct instance deletion; a WBEMException maps to rc 8004.
			pCimClient.deleteInstance(zoneSetPath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
					new String[] { cMethodName }));
		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "deleteInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * <p>Deactivates zoneset in a given fabric
	 * 
	 * @param zoneService
	 * @param zoneSetPath
	 * @return
	 * @throws Exception 
	 */
	public int deactivateZoneSet(CIMObjectPath zoneService,
			CIMObjectPath zoneSetPath) throws Exception
	{
		String cMethodName = "deactivateZoneSet";
		// getObjectName is called on zoneSetPath before the try, so a null path throws
		// NullPointerException straight to the caller.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneSetPath.getObjectName() });

		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{

			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
			// The zone set is passed as an embedded instance built from the path and its key
			// properties only.
			CIMArgument<CIMInstance> arg1 = new CIMArgument<CIMInstance>(
					"ZoneSet", new CIMDataType("CIM_ZoneSet", 14), new CIMInstance(zoneSetPath,
							zoneSetPath.getKeys()));
			// Activate=false makes ActivateZoneSet deactivate; activateZoneSet calls the same
			// method with true.
			CIMArgument<Boolean> arg2 = new CIMArgument<Boolean>("Activate",
					CIMDataType.BOOLEAN_T, new Boolean(false));
			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2 };

			mReturnValue = invokeCIMZoneMethod(zoneService,
					"ActivateZoneSet", mInParams, mOutParams, pCimClient);
		} catch (TPCServerException tpcEx)
		{
			// The caller only receives the code, which stays 1111 when the invocation threw; the
			// failure details go to the trace.
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mReturnValue;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mLTH.traceError("Internal error: Exception", e);

			return mReturnValue;
		} finally
		{
			mLTH.exit(new Integer(mReturnValue));

		}
		return mReturnValue;
	}

	/**
	 * <p>Activates zoneset in a given fabric
	 * 
	 * @param zoneService
	 * @param zoneSetPath
	 * @return
	 * @throws Exception 
	 */
	public int activateZoneSet(CIMObjectPath zoneService,
			CIMObjectPath zoneSetPath) throws Exception
	{
		String cMethodName = "activateZoneSet";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneSetPath.getObjectName() });

		int mReturnValue = 1111;
		CIMObjectPath newZoneCIMOP = null;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// Passes the same ZoneSet instance argument as deactivateZoneSet but with Activate set
			// to true.
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[2];
			CIMArgument<CIMInstance> arg1 = new CIMArgument<CIMInstance>(
					"ZoneSet", new CIMDataType("CIM_ZoneSet", 14), new CIMInstance(zoneSetPath,
							zoneSetPath.getKeys()));
			CIMArgument<Boolean> arg2 = new CIMArgument<Boolean>("Activate",
					CIMDataType.BOOLEAN_T, new Boolean(true));
			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2 };

			mReturnValue = invokeCIMZoneMethod(zoneService,
					"ActivateZoneSet", mInParams, mOutParams, pCimClient);

			// Checksums are stored only after success on a fabric that the vendor check accepts;
			// if the storing throws, the generic catch returns the code, which is already 0, so
			// the activation still reports 0.
			if(mReturnValue == 0 && FabricDbAccess.isBrocadeWWN(fabricWWN))
				// Store Zone DB checksums for Brocade.
				persistZoneDbChecksumsForBrocadeFabric(fabricWWN, pCimClient, zoneService);
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mReturnValue;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mLTH.traceError("Internal error: Exception", e);

			return mReturnValue;
		} finally
		{
			mLTH.exit(new Integer(mReturnValue));

		}
		return mReturnValue;
	}

	/**
	 * <p>Creates a new zone alias in a given fabric
	 * 
	 * @param zoneService
	 * @param zoneAliasName
	 * @return
	 * @throws Exception 
	 */
	public TPCResult createZoneAlias(CIMObjectPath zoneService,
			String zoneAliasName) throws Exception
	{
		String cMethodName = "createZoneAlias";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneAliasName });

		TPCResult mResult = new TPCResult();
		CIMObjectPath newZoneAliasCIMOP = null;
		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[1];
			// The alias name is passed as CollectionAlias; the new alias path comes back in an
			// output argument named ZoneAlias and is handled as in createZone.
			CIMArgument<String> arg1 = new CIMArgument<String>(
					"CollectionAlias", CIMDataType.STRING_T, zoneAliasName);

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1 };

			mReturnValue = invokeCIMZoneMethod(zoneService,
					"CreateZoneAlias", mInParams, mOutParams, pCimClient);

			CIMInstance bNewZoneAliasInst = null;
			if (mReturnValue == 0 && mOutParams[0] != null)
			{
				CIMArgument<?> out = mOutParams[0];
				if ((out.getName().compareTo("ZoneAlias") == 0)
						&& out.getValue() != null)
				{
					newZoneAliasCIMOP = (CIMObjectPath) out.getValue();
				}
			}
			// On success the single result element is the new alias path, the form taken as
			// zoneAliasPath by addZoneAliasToZone, addZoneMemberToZoneAlias and deleteZoneAlias.
			if (newZoneAliasCIMOP != null)
			{
				mResult.setRc(mReturnValue);
				mResult.setResults(new Object[] { newZoneAliasCIMOP });
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
						new String[] { cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[] { cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setResults(new Object[] { newZoneAliasCIMOP });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(), tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * <p>Creates a new zone member setting data in a given fabric
	 * 
	 * @param zoneService
	 * @param collectionPath
	 * @param enumType
	 * @param id
	 * @param targetType
	 * @param targName
	 * @return
	 * @throws Exception 
	 */
	public TPCResult createZoneMemberSettingData(CIMObjectPath zoneService,
			CIMObjectPath collectionPath, short enumType, String id, short targetType, String targName)
			throws Exception
	{
		String cMethodName = "createZoneMemberSettingData";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, new Short(enumType), id, targName, new Short(targetType) });

		TPCResult mResult = new TPCResult();
		CIMObjectPath newZoneMemberSettingDataCIMOP = null;
		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[1];

			// Every comma is replaced and surrounding spaces are kept, so type 4 with id "A, B, C"
			// becomes "A: B: C"; ids of any other type, or with no comma, are passed unchanged.
			String zoneMemberName = null;
			// If it's a zone member of type 4 (port location) then change
			// "WWN, NodeName, PortName" to "WWN: NodeName: PortName" format
			if (enumType == 4 &&
					id.indexOf(",") != STRING_NOT_FOUND)
				zoneMemberName = id.replace(',',':');
			else
				zoneMemberName = id;
			
			CIMArgument<String> arg1 = new CIMArgument<String>(
					"ConnectivityMemberID", CIMDataType.STRING_T,
					zoneMemberName);
			// enumType is sent as ConnectivityMemberType, the same value that decided the
			// reformatting above.
			CIMArgument<UnsignedInteger16> arg2 = new CIMArgument<UnsignedInteger16>(
					"ConnectivityMemberType", CIMDataType.UINT16_T,
					new UnsignedInteger16(enumType));
			// The member is created inside the collection named by collectionPath, passed as an
			// instance with only its key properties.
			CIMArgument<CIMInstance> arg3 = new CIMArgument<CIMInstance>(
					"SystemSpecificCollection", new CIMDataType("CIM_ZoneMembershipSettingData", 14),
					new CIMInstance(collectionPath,
							collectionPath.getKeys()));

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2,
					arg3 };

			mReturnValue = invokeCIMZoneMethod(zoneService,
					"CreateZoneMembershipSettingData", mInParams,
					mOutParams, pCimClient);

			CIMInstance bNewZoneMemberSettingDataInst = null;
			// Output handling as in createZone; the returned ZoneMembershipSettingData path is the
			// zoneMemberPath form taken by addZoneMemberToZone, addZoneMemberToZoneAlias and
			// deleteZoneMember.
			if (mReturnValue == 0 && mOutParams[0] != null)
			{
				CIMArgument out = mOutParams[0];
				if ((out.getName().compareTo("ZoneMembershipSettingData") == 0)
						&& out.getValue() != null)
				{
					newZoneMemberSettingDataCIMOP = (CIMObjectPath) out
							.getValue();
				}
			}
			if (newZoneMemberSettingDataCIMOP != null)
			{
				mResult.setRc(mReturnValue);
				mResult.setResults(new Object[] { newZoneMemberSettingDataCIMOP });
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
						new String[] { cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[] { cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setResults(new Object[] { newZoneMemberSettingDataCIMOP });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(), tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * <p>Deletes a given zone alias in a given fabric
	 * 
	 * @param zoneService
	 * @param zoneAliasPath
	 * @param zoneAlias
	 */
	public TPCResult deleteZoneAlias(CIMObjectPath zoneService,
			CIMObjectPath zoneAliasPath, String zoneAlias)
	{
		String cMethodName = "deleteZoneAlias";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneAlias });

		TPCResult mResult = new TPCResult();
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// Unlike deleteZone there is no null-path shortcut; whatever deleteInstance throws is
			// mapped to rc 8004.
			pCimClient.deleteInstance(zoneAliasPath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
					new String[] { cMethodName }));
		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "deleteInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * <p>Add a zone to an existing zoneset in a given fabric
	 * 
	 * @param zoneService
	 * @param zoneSetPath
	 * @param zonePath
	 * @return
	 * @throws Exception 
	 */
	public TPCResult addZoneToZoneSet(CIMObjectPath zoneService,
			CIMObjectPath zoneSetPath, CIMObjectPath zonePath)
			throws Exception
	{
		String cMethodName = "addZoneToZoneSet";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneSetPath, zonePath });

		TPCResult mResult = new TPCResult();
		CIMObjectPath newMemberOfCollectionCIMOP = null;
		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			// AddZone returns no output arguments, so an empty array is passed and success depends
			// on the code alone.
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// Both arguments are instances that carry only the key properties of the given paths.
			CIMArgument<CIMInstance> arg1 = new CIMArgument<CIMInstance>(
					"Zone", new CIMDataType("CIM_Zone", 14),
					new CIMInstance(zonePath,
							zonePath.getKeys()));
			CIMArgument<CIMInstance> arg2 = new CIMArgument<CIMInstance>(
					"ZoneSet", new CIMDataType("CIM_ZoneSet", 14),
					new CIMInstance(zoneSetPath,
							zoneSetPath.getKeys()));

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2 };

			mReturnValue = invokeCIMZoneMethod(zoneService, "AddZone",
					mInParams, mOutParams, pCimClient);
			// Here a zero code is success; a nonzero code gives BTAFM4301E with that code in both
			// the message and the result.
			if (mReturnValue == 0)
			{
				mResult.setRc(mReturnValue);
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
				{ cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[]
						{ cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * <p>Adds a zone member to an exitsting zone in a given fabric
	 * 
	 * @param zoneService
	 * @param zonePath
	 * @param zoneMemberPath
	 * @return
	 * @throws Exception 
	 */
	public TPCResult addZoneMemberToZone(CIMObjectPath zoneService,
			CIMObjectPath zonePath, CIMObjectPath zoneMemberPath)
			throws Exception
	{
		String cMethodName = "addZoneMemberToZone";
		// Both paths are dereferenced for the trace before the try, so a null path throws to the
		// caller.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zonePath.getObjectName(), zoneMemberPath.getObjectName() });

		TPCResult mResult = new TPCResult();
		int mReturnValue = 1111;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// The zone fills the SystemSpecificCollection slot; addZoneMemberToZoneAlias calls the
			// same AddZoneMembershipSettingData method with an alias path here.
			CIMArgument<CIMInstance> arg1 = new CIMArgument<CIMInstance>(
					"SystemSpecificCollection",
					new CIMDataType("CIM_SystemSpecificCollection", 14),
					new CIMInstance(zonePath,
							zonePath.getKeys()));
			CIMArgument<CIMInstance> arg2 = new CIMArgument<CIMInstance>(
					"ZoneMembershipSettingData",
					new CIMDataType("CIM_ZoneMembershipSettingData", 14),
					new CIMInstance(zoneMemberPath,
							zoneMemberPath.getKeys()));

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2 };

			mReturnValue = invokeCIMZoneMethod(zoneService,
					"AddZoneMembershipSettingData", mInParams, mOutParams,
					pCimClient);
			if (mReturnValue == 0)
			{
				mResult.setRc(mReturnValue);
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
				{ cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[]
						{ cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * <p>Adds a zone alias to an existing zone in a given fabric
	 * 
	 * @param zoneService
	 * @param zoneAliasPath
	 * @param zonePath
	 * @return
	 * @throws Exception 
	 */
	public TPCResult addZoneAliasToZone(CIMObjectPath zoneService,
			CIMObjectPath zoneAliasPath, CIMObjectPath zonePath)
			throws Exception
	{
		String cMethodName = "addZoneAliasToZone";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneAliasPath.getObjectName(), zonePath.getObjectName() });

		TPCResult mResult = new TPCResult();
		int mReturnValue = 1111;
		CIMObjectPath newMemberOfCollectionCIMOP = null;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			CIMArgument<CIMInstance> arg1 = new CIMArgument<CIMInstance>(
					"Zone", new CIMDataType("CIM_Zone", 14),
					new CIMInstance(zonePath,
							zonePath.getKeys()));
			// The alias is typed as CIM_NamedAddressCollection; AddZoneAlias takes the zone first
			// and the alias second.
			CIMArgument<CIMInstance> arg2 = new CIMArgument<CIMInstance>(
					"ZoneAlias",
					new CIMDataType("CIM_NamedAddressCollection", 14),
					new CIMInstance(zoneAliasPath,
							zoneAliasPath.getKeys()));

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2 };

			mReturnValue = invokeCIMZoneMethod(zoneService,
					"AddZoneAlias", mInParams, mOutParams, pCimClient);
			if (mReturnValue == 0)
			{
				mResult.setRc(mReturnValue);
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
				{ cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[]
						{ cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * Removes the association between a zone and a zoneset if it still exists.
	 * 
	 * @param zoneService
	 * @param assocPath
	 * @param zoneName
	 * @param zoneSetName
	 */
	public TPCResult removeZoneFromZoneSet(CIMObjectPath zoneService,
			CIMObjectPath assocPath, String zoneName, String zoneSetName)
	{
		String cMethodName = "removeZoneFromZoneSet";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneName, zoneSetName });

		TPCResult mResult = new TPCResult();
		CIMObjectPath instToRemove = null;
		int STRING_NOT_FOUND = -1;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			// The association is read first and deleted only when a non-null instance with a path
			// comes back; a WBEMException from either the read or the delete gives rc 8004 with a
			// message naming getInstance.
			CIMInstance mInstance = pCimClient.getInstance(assocPath, false,
					false, null, mLTH);
			if (mInstance != null && mInstance.getObjectPath() != null)
				pCimClient.deleteInstance(assocPath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
			{ cMethodName }));
		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "getInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}

		return mResult;
	}

	/**
	 * Removes the association between a zone member and a zone if it still exists.
	 * 
	 * @param zoneService
	 * @param assocPath
	 * @param wwn
	 * @param zoneName
	 */
	public TPCResult removeZoneMemberFromZone(CIMObjectPath zoneService,
			CIMObjectPath assocPath, String wwn, String zoneName)
	{
		String cMethodName = "removeZoneMemberFromZone";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, wwn, zoneName });

		TPCResult mResult = new TPCResult();
		CIMObjectPath instToRemove = null;
		int STRING_NOT_FOUND = -1;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{

			// Same read-then-delete pattern as removeZoneFromZoneSet, applied to the
			// member-to-zone association.
			CIMInstance mInstance = pCimClient.getInstance(assocPath, false,
					false, null, mLTH);
			if (mInstance != null && mInstance.getObjectPath() != null)
				pCimClient.deleteInstance(assocPath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
			{ cMethodName }));

		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "getInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			// Non-WBEM failures give 8003 here, where the other remove methods use 8004.
			mResult.setRc(8003);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * Removes the association between a zone member and a zone alias if it still exists.
	 * 
	 * @param zoneService
	 * @param assocPath
	 * @param wwn
	 * @param zoneAliasName
	 */
	public TPCResult removeZoneMemberFromZoneAlias(CIMObjectPath zoneService,
			CIMObjectPath assocPath, String wwn, String zoneAliasName)
	{
		String cMethodName = "removeZoneMemberFromZoneAlias";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, wwn, zoneAliasName });

		TPCResult mResult = new TPCResult();
		CIMObjectPath instToRemove = null;
		int STRING_NOT_FOUND = -1;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			// Same read-then-delete pattern, applied to the member-to-alias association.
			CIMInstance mInstance = pCimClient.getInstance(assocPath, false,
					false, null, mLTH);
			if (mInstance != null && mInstance.getObjectPath() != null)
				pCimClient.deleteInstance(assocPath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
			{ cMethodName }));
		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "getInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * <p>Add a zone member to an existing zone alias in a given fabric
	 * 
	 * @param zoneService
	 * @param zoneAliasPath
	 * @param zoneMemberPath
	 * @return
	 * @throws Exception 
	 */
	public TPCResult addZoneMemberToZoneAlias(CIMObjectPath zoneService,
			CIMObjectPath zoneAliasPath, CIMObjectPath zoneMemberPath)
			throws Exception
	{
		String cMethodName = "addZoneMemberToZoneAlias";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneAliasPath.getObjectName(), zoneMemberPath.getObjectName() });

		TPCResult mResult = new TPCResult();
		int mReturnValue = 1111;
		CIMObjectPath newZoneMembershipSettingDataCIMOP = null;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			CIMArgument<?>[] mOutParams = new CIMArgument<?>[0];
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// The alias path fills the SystemSpecificCollection slot that holds a zone in
			// addZoneMemberToZone.
			CIMArgument<CIMInstance> arg1 = new CIMArgument<CIMInstance>(
					"SystemSpecificCollection",
					new CIMDataType("CIM_SystemSpecificCollection", 14),
					new CIMInstance(zoneAliasPath,
							zoneAliasPath.getKeys()));
			CIMArgument<CIMInstance> arg2 = new CIMArgument<CIMInstance>(
					"ZoneMembershipSettingData",
					new CIMDataType("CIM_ZoneMembershipSettingData", 14),
					new CIMInstance(zoneMemberPath,
							zoneMemberPath.getKeys()));

			CIMArgument<?>[] mInParams = new CIMArgument<?>[] { arg1, arg2 };

			mReturnValue = invokeCIMZoneMethod(zoneService,
					"AddZoneMembershipSettingData", mInParams, mOutParams,
					pCimClient);
			if (mReturnValue == 0)
			{
				mResult.setRc(mReturnValue);
				mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
				{ cMethodName }));
			} else
			{
				TPCMessage message = new TPCMessage("BTAFM4301E",
						new String[]
						{ cMethodName, pCimClient.toString(),
								new Integer(mReturnValue).toString() });
				mResult.setTPCMessage(message);
				mResult.setRc(mReturnValue);
			}
		} catch (TPCServerException tpcEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ cMethodName, pCimClient.toString(),
							tpcEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: TPCServerException", tpcEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(mReturnValue);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * Removes the association between a zone alias and a zone if it still exists.
	 * 
	 * @param zoneService
	 * @param assocPath
	 * @param zoneAliasName
	 * @param zoneName
	 */
	public TPCResult removeZoneAliasFromZone(CIMObjectPath zoneService,
			CIMObjectPath assocPath, String zoneAliasName, String zoneName)
	{
		String cMethodName = "removeZoneAliasFromZone";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, zoneAliasName, zoneName });

		TPCResult mResult = new TPCResult();
		CIMObjectPath instToRemove = null;
		int STRING_NOT_FOUND = -1;
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			// Same read-then-delete pattern, applied to the alias-to-zone association.
			CIMInstance mInstance = pCimClient.getInstance(assocPath, false,
					false, null, mLTH);
			if (mInstance != null && mInstance.getObjectPath() != null)
				pCimClient.deleteInstance(assocPath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I", new String[]
			{ cMethodName }));

		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "getInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * Deletes a zone member; only warns if the member path is null.
	 * 
	 * @param zoneService
	 * @param zoneMemberPath
	 * @param wwn
	 */
	public TPCResult deleteZoneMember(CIMObjectPath zoneService,
			CIMObjectPath zoneMemberPath, String wwn)
	{
		String cMethodName = "deleteZoneMember";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
			zoneService, wwn });

		TPCResult mResult = new TPCResult();
		CIMClientWrapper pCimClient = (CIMClientWrapper) SANToCimClient
				.get(zoneService);

		try
		{
			String fabricWWN = (String) zoneService.getKey("SystemName")
					.getValue();

			// A null path gives BTAFM4112E naming the wwn, with rc 0 and nothing deleted.
			if (zoneMemberPath == null)
			{
				TPCMessage msg = new TPCMessage("BTAFM4112E", new String[]
				{ wwn });
				mResult.setRc(0);
				mResult.setTPCMessage(msg);
				mLTH.traceWarning(msg.getMessage());
				return mResult;
			}

			pCimClient.deleteInstance(zoneMemberPath, mLTH);

			mResult.setRc(0);
			mResult.setTPCMessage(new TPCMessage("BTAFM0000I",
					new String[] { cMethodName }));
		} catch (WBEMException cimEx)
		{
			TPCMessage message = new TPCMessage("BTAFM4302E",
					new String[]
					{ "deleteInstance", pCimClient.toString(),
							cimEx.toString() });
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: WBEMException", cimEx);

			return mResult;
		} catch (Exception e)
		{
			TPCMessage message = new TPCMessage("BTAFM4001E",
					new String[] {});
			mResult.setTPCMessage(message);
			mResult.setRc(8004);
			mLTH.traceError("Internal error: Exception", e);

			return mResult;
		} finally
		{
			mLTH.exit(mResult);

		}
		return mResult;
	}

	/**
	 * Returns the per-operand weight for the objectType and operationType pair times
	 * numberOfOperands. Example: Zone with AddMember and 3 operands gives 200 × 3 = 600 with
	 * default weights. Matching is case-sensitive, and unknown pairs use 1000 per operand. Nothing
	 * checks for overflow: 1800 × 1,193,047 exceeds Integer.MAX_VALUE and wraps negative. A null
	 * objectType throws NullPointerException.
	 */
	public int getProcWeightForOperation(String objectType, String operationType, int numberOfOperands) {
		final int DEFAULT_WEIGHT = 1000; // should be big enough
		
		if (objectType.equals("ZoneSet")) {
			if (operationType.equals("Create")) {
				return zoneSetCreate * numberOfOperands;
			}
			else if (operationType.equals("Delete")) {
				return zoneSetDelete * numberOfOperands;
			}
			else if (operationType.equals("AddMember")) {
				return zoneSetAddMember * numberOfOperands;
			}
			else if (operationType.equals("RemoveMember")) {
				return zoneSetRemoveMember * numberOfOperands;
			}
			else {
				return DEFAULT_WEIGHT * numberOfOperands;
			}
		}
		
		if (objectType.equals("Zone")) {
			if (operationType.equals("Create")) {
				return zoneCreate * numberOfOperands;
			}
			else if (operationType.equals("Delete")) {
				return zoneDelete * numberOfOperands;
			}
			else if (operationType.equals("AddMember")) {
				return zoneAddMember * numberOfOperands;
			}
			else if (operationType.equals("RemoveMember")) {
				return zoneRemoveMember * numberOfOperands;
			}
			else {
				return DEFAULT_WEIGHT * numberOfOperands;
			}
		}
		
		if (objectType.equals("ZoneAlias")) {		
			if (operationType.equals("Create")) {
				return zoneAliasCreate * numberOfOperands;
			}
			else if (operationType.equals("Delete")) {
				return zoneAliasDelete * numberOfOperands;
			}
			else if (operationType.equals("AddMember")) {
				return zoneAliasAddMember * numberOfOperands;
			}
			else if (operationType.equals("RemoveMember")) {
				return zoneAliasRemoveMember * numberOfOperands;
			}
			else {
				return DEFAULT_WEIGHT * numberOfOperands;
			}
		}

		// Any other objectType, for example ZoneMember, falls through to here.
		return DEFAULT_WEIGHT * numberOfOperands;
	}

	/**
	 * 
	 * @param pCIMClass
	 * @param pMethod
	 * @param pInParams
	 * @param pOutParams
	 * @param pCimClient
	 * @return
	 * @throws TPCServerException
	 */
	private int invokeCIMZoneMethod(CIMObjectPath pCIMClass, String pMethod,
			CIMArgument<?>[] pInParams, CIMArgument<?>[] pOutParams,
			CIMClientWrapper pCimClient)
			throws TPCServerException
	{
		String cMethodName = "invokeCIMZoneMethod";
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, cMethodName,
				new Object[] { pCIMClass, pMethod, pInParams, pOutParams });

		// Every zone service method call in this class goes through here: the method is invoked on
		// the path passed as pCIMClass, output arguments are filled into pOutParams, and failures
		// become TPCServerException, so callers need only one catch for CIM errors.
		int mReturnValue = 1111;
		try
		{
			Object bResult = pCimClient.invokeMethod(pCIMClass, pMethod,
					pInParams, pOutParams, cLogTraceHelper);

			// a null result is taken as success, otherwise the result is
			// the numeric return code of the method
			if (bResult == null) // invokeMethod succeeded
				mReturnValue = 0;
			else
				mReturnValue = ((Number) bResult).intValue();

			// A nonzero code is not thrown; it is returned for the caller to map, so a result of 5
			// comes back as 5, marked only by an info trace.
			if (mReturnValue != 0)
				mLTH.traceInfo("invokeMethod of " + pMethod
						+ " returned failure returncode: " + mReturnValue);
		} catch (WBEMException e)
		{
			mLTH.traceError("Internal error: WBEMException", e);
			// A WBEMException becomes BTAFM4302E with the method name, client and error text; any
			// other Throwable, including Errors and a ClassCastException from a non-numeric
			// result, becomes HWN021503E.
			throw DiskMessageHelper.getTPCServerException("BTAFM4302E",
					pMethod, pCimClient.toString(), e.toString(), e, mLTH);
		} catch (Throwable e)
		{
			mLTH.traceError("Internal error: ", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pCimClient, e, mLTH);
		} finally
		{
			mLTH.exit(cMethodName + " of CIM method:" + pMethod
					+ " finished with return code:" + mReturnValue);
		}

		return mReturnValue;
	}

	/**
     * @return install dir
     */
    private static String getInstallDir()
    {
        // Caches the property value once it is non-empty; an unset property stays null and is
        // looked up again on the next call.
        if (strInstallDir == null || strInstallDir.length() == 0)
        {
            // get install dir
            strInstallDir = System.getProperty(TPC_ROOT_DIR);
        }
        return strInstallDir;
    }
    
    /**
     * read the configuration file
     */
    private static Properties readConfiguration()
    {
        String strBaseDir = getInstallDir();
        String strConfDir = null;
        Properties properties = new Properties();
        
        // check base dir    
        if (strBaseDir != null && strBaseDir.length() != 0)
        {
            String strFileSep = System.getProperty("file.separator");
            if (strFileSep != null)
            {
                // The separator is appended only when missing. Example: with base dir "base" and
                // "/" as separator, the file read is base/conf/ProcWeightZC.properties.
                if (!strBaseDir.endsWith(strFileSep))
                    strBaseDir += strFileSep;
                strConfDir = strBaseDir + CONF_DIR + strFileSep;
            }
        }
        
        // get configuration directory
        if (strConfDir != null)
        {
            // open fileName
            FileInputStream fis = null;
            // When the base dir property is unset or empty, strConfDir is null, no file is read,
            // and the empty Properties leaves every weight at its default.
            try
            {
            	String strFileName = strConfDir+PROC_WEIGHT_CONFIG_FILE;
                fis = new FileInputStream(strFileName);
                properties.load(fis);
            }
            catch (java.io.IOException ioe)
            {
                // A missing or unreadable file is only printed to standard error; the properties
                // loaded so far, possibly none, are still returned.
                ioe.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally{
				//close the file
				if(fis!=null){
					// A failure to close the file is ignored, because the properties are already
					// loaded.
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
        }

        return properties;
    }
    
    /**
     * Loads the configuration properties into this class
     */
	private static void initConfiguration()
	{
		// Runs once, from the static block; the weights are static, so every instance shares the
		// loaded values.
		Properties properties = readConfiguration();
		parseConfigurationData(properties);
	}
	
	/**
	 * Reads the processing weights of this class from properties.
	 * @param properties
	 */
	private static void parseConfigurationData(Properties properties  )
	{
	    // readConfiguration never returns null, so this guard only fires for a direct caller
	    // passing null.
	    if (properties == null)
	    {
	        throw new IllegalArgumentException(
	        "[properties] is null.");
	    }
	    
	    
	    String propertyValue = null; 
	    // Each key is the operation and object type joined by an underscore, for example
	    // RemoveMember_ZoneAlias, and the field's current value is the fallback, so an absent or
	    // unparsable entry keeps the default.
	    propertyValue = properties.getProperty("Create_Zone");
		zoneCreate = convertToInt( propertyValue, zoneCreate );
		propertyValue = properties.getProperty("Delete_Zone");
		zoneDelete = convertToInt( propertyValue, zoneDelete );
		propertyValue = properties.getProperty("AddMember_Zone");
		zoneAddMember = convertToInt( propertyValue, zoneAddMember );
		propertyValue = properties.getProperty("RemoveMember_Zone");
		zoneRemoveMember = convertToInt( propertyValue, zoneRemoveMember );
		propertyValue = properties.getProperty("Create_ZoneSet");
		zoneSetCreate = convertToInt( propertyValue, zoneSetCreate );
		propertyValue = properties.getProperty("Delete_ZoneSet");
		zoneSetDelete = convertToInt( propertyValue, zoneSetDelete );
		propertyValue = properties.getProperty("AddMember_ZoneSet");
		zoneSetAddMember = convertToInt( propertyValue, zoneSetAddMember );
		propertyValue = properties.getProperty("RemoveMember_ZoneSet");
		zoneSetRemoveMember = convertToInt( propertyValue, zoneSetRemoveMember );
		propertyValue = properties.getProperty("Create_ZoneAlias");
		zoneAliasCreate = convertToInt( propertyValue, zoneAliasCreate );
		propertyValue = properties.getProperty("Delete_ZoneAlias");
		zoneAliasDelete = convertToInt( propertyValue, zoneAliasDelete );
		propertyValue = properties.getProperty("AddMember_ZoneAlias");
		zoneAliasAddMember = convertToInt( propertyValue, zoneAliasAddMember );
		propertyValue = properties.getProperty("RemoveMember_ZoneAlias");
		zoneAliasRemoveMember = convertToInt( propertyValue, zoneAliasRemoveMember );		
	}
	
	
    /**
     * Converts to integer.
     * @param toConvert
     * @param defaultValue
     * @return
     */
    private static int convertToInt( String toConvert, int defaultValue )
    {
        int converted = defaultValue;

        if( toConvert != null ){
            try{
                // parseInt accepts an optional sign but no surrounding spaces: "700" gives 700,
                // while "700 " or "7e2" prints a stack trace and returns defaultValue.
                // Properties.load drops leading but not trailing whitespace from values, so a
                // trailing space in the file keeps the default. Zero and negative numbers are
                // accepted as they are.
                converted = Integer.parseInt( toConvert );
            }
            catch( NumberFormatException nfe ){
                nfe.printStackTrace();
            }
            catch( Exception e ){
                e.printStackTrace();
            }
        }
        
        return converted;
    }
    
	/**
	 * Calculate the switch connection data for a fabric.
	 * @param serviceURL
	 * @param fabricWWN
	 * @return
	 */
	private static CIMOMSelector.SwitchConnectionData getSwitchConnectionDataForCimomURL(
			String serviceURL, String fabricWWN)
	{
		CIMOMSelector.SwitchConnectionData sConnData = null;

        try
        {	            
			// Resolves the URL to the agent's database key, which is then used to fetch the agent
			// object and its namespace mappings.
			int cimomID = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(serviceURL);
			
			CIMOM bCimom = CIMOMManager.getCIMOMManager().
				getCIMMOMByDBKey(cimomID);
			Cimom2namespace[] cimom2ns = CimomDbAccess.
				getNamespacesFrmCimomID(cimomID, null);
			// Only the agent's first namespace mapping is used, both for the namespace name and
			// for the switch lookup; an agent with no mapping fails with an index error that is
			// turned into the exception below.
			String bNameSpace = CimomDbAccess.getNamespaceFrmCimom2Namespace(
					cimom2ns[0].getCimNamespaceId(), cimomID, null);
			
			ArrayList<String[]> bSwitchList = FabricDbAccess.getSwitchFrmCimkeyswitch(cimom2ns[0].getCimNamespaceId(),
						fabricWWN, (short) -1);
			// The first column of the first entry is taken as the switch; an empty or null list
			// leaves bSwitch null, and it is still passed on to the mapping lookup.
			String bSwitch = null;
			if ((bSwitchList != null) && (bSwitchList.size() > 0))
				bSwitch = bSwitchList.get(0)[0];
			CimkeySwitch bSwitchMapping = CIMOMSelectorDbHelper.Switch.getCimNamespaceMapping(
						bSwitch, cimom2ns[0].getCimNamespaceId());
			// Rebuilds the switch's object path from the stored key mapping and namespace;
			// establishSession starts its associatorNames call from this path.
			CIMObjectPath bPath = ExternalKeyManager.getCIMObjectPath(bSwitchMapping,
						bNameSpace);
			sConnData = new CIMOMSelector.SwitchConnectionData(bCimom, bSwitch,
						bNameSpace, cimom2ns[0].getCimNamespaceId(), bPath);
		
			return sConnData;
		}
		catch(Exception e)
		{
			// Every failure, whatever its cause, is reported with the same admin domain message
			// that establishSession uses, so the retry loop treats it like an unreachable agent.
			TPCMessage message = new TPCMessage("BTAFM4103E",
					new String[]{"CIM_AdminDomain"});
			throw new TPCServerException(message);
		}
	}
	
	/**
	 * Calculates transaction timeout to set on the CIMOM. The timeout value is based on two components:
	 *   the number of zone sets, zones, zone aliases, and zone members in the fabric and the 
	 *   transaction timeout setting, which determines min and max value of the timeout. 
	 *   
	 * @param fabricWWN
	 * @return timeout value (in seconds) to set on the CIMOM
	 * @throws Exception
	 */
	private short calculateTransactionTimeout(String fabricWWN) throws Exception
	{
		String cMethodName = "calculateTransactionTimeout";
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, cMethodName, new Object[] { fabricWWN });

        short shtimeout = TRANSACTION_TIMEOUT_DEFAULT;
		
		// The setting is either a single timeout or "minimum;maximum".
		// For a minimum and maximum:
		// 1. Find the count of zone sets, zones, zone aliases, and zone members in the fabric
		//    as complexity = (zoneSetElements + zoneElements + zoneAliasesElements + zoneMembersElements)
		// 2. timeout = 120 seconds + 12 seconds for each complexity element, limited to [minimum, maximum].
		// Example:
		//    if complexity count = 1  (total) - timeout = 120 + 12 * 1  = 132
		//                      count = 20 (total) - timeout = 120 + 12 * 20 = 360

		int timeout = TRANSACTION_TIMEOUT_DEFAULT;
				
		try
		{
		
		
		// ConfigService is bound on every call; a null binding is reported as a plain Exception,
		// which establishSession treats as a configuration problem and answers with the 7200
		// default.
		ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal(
				"ConfigService",
		        ISANDBParmsServiceR2.class);
		    if (configSvcProxy == null) {
		    	throw new Exception(
		    	"Failed to bind to ConfigService");
		    }
		    
		    String transactionTimeoutStr = configSvcProxy.getProperty(
		        		TRANSACTION_TIMEOUT_NAME, TRANSACTION_TIMEOUT_GROUP);
		    
		    if( transactionTimeoutStr == null ){
		    	throw new Exception(
		    			TRANSACTION_TIMEOUT_NAME + " setting not present in T_RES_CONFIG_DATA" );
		    }
		    
		    // Example settings: "300" gives 300, and "(60;600)" or "[60;600]" is unwrapped to
		    // "60;600" before parsing.
		    String timeoutStr = transactionTimeoutStr.trim();
		    
		    // remove surrounding parentheses or brackets
		    if( (timeoutStr.startsWith("(") && timeoutStr.endsWith(")") ) ||
		    	(timeoutStr.startsWith("[") && timeoutStr.endsWith("]") )
		      )
		    {
		    	// The brackets are stripped only when they form a matching pair: "(60;600]" is
		    	// kept as it is, its first token "(60" fails parseInt, and the setting is reported
		    	// as invalid.
		    	timeoutStr = timeoutStr.substring( 1, timeoutStr.length() - 1 ).trim();
		    }
		    
		    // get minimum and maximum
		    
		    try{
		    	// a single value like "22" is used as the timeout
		    	if( timeoutStr.indexOf( ';') < 0 )
		    	{
		    		// A single positive integer is used as given, without counting elements; "0"
		    		// or "-5" is rejected, and a value above 32767 is cut to 32767 at the end.
		    		timeout = Integer.parseInt( timeoutStr );
		    		
		    		if( timeout <= 0 ){
		    			throw new Exception( "Invalid value \"" + transactionTimeoutStr + "\" for " + 
		    					TRANSACTION_TIMEOUT_NAME + " in T_RES_CONFIG_DATA" );
		    		}
		    	}
		    	else{			
		    		// StringTokenizer skips empty tokens, so a one-sided range such as "60;"
		    		// leaves no second token; nextToken then throws NoSuchElementException, which
		    		// is not caught as a NumberFormatException, and the caller falls back to its
		    		// default. "60;*" is the form that leaves the maximum open.
		    		StringTokenizer stk = new StringTokenizer( timeoutStr, ";" );
		    		
		    		String timeoutMinStr = stk.nextToken().trim();
		    		int timeoutMin;
		    		int timeoutMax;
		    		
		    		
		    		// empty string or "*" means minimum zero
			    	if( timeoutMinStr.length() == 0 ||
			    			timeoutMinStr.equals( "*" ))
			    	{
			    		timeoutMin = 0;
			    	}
			    	else{
			    		timeoutMin = Integer.parseInt( timeoutMinStr );
			    	}
			    	
			    	String timeoutMaxStr = stk.nextToken().trim();
			    	
			    	// empty string or "*" means no maximum
			    	if( timeoutMaxStr.length() == 0 ||
			    			timeoutMaxStr.equals( "*" ))
			    	{
			    		timeoutMax = 32767; // making it very big
			    	}
			    	else{
			    		timeoutMax = Integer.parseInt( timeoutMaxStr );
			    	}
			    	
			    	// check if they were negative or not valid
			    	
			    	if( timeoutMin < 0 ){
			    		// A negative minimum is raised to 0 and a zero or negative maximum means
			    		// no maximum, so "-10;0" behaves like "*;*" and yields the element-based
			    		// timeout capped at 32767.
			    		timeoutMin = 0;
			    	}
			    	
			    	if( timeoutMax <= 0 ){
			    		timeoutMax = 32767;
			    	}
		    		
		    		// When the maximum is not above the minimum, the minimum is used without
		    		// counting elements: "600;300" gives 600.
		    		if( timeoutMax <= timeoutMin )
		    		{
		    			// better timeoutMin 
		    			timeout = timeoutMin;
		    		}
		    		else
		    		{			    			
		    			String[] keys = new String[]{
		    				"ZoneSets", "Zones", 
		    				"ZoneAliases",  "ZoneMembers"  
		    			};
		    			
		    			// The counts come back in the order of the keys, and their sum is the
		    			// complexity used below.
		    			int[] count = FabricDbAccess.countFabricElements( fabricWWN, keys );
		    		
		    			// complexity, including zonesets, zones, aliases and the members
		    			int complexity = count[0] + count[1] + count[2] + count[3];
		    			
		    			// 12 seconds for each complexity element on top of 120 seconds
		    			timeout = 120 + (12 * complexity );
		    			
		    			// Example with "200;600": 5 elements give 120 + 60 = 180, which is raised
		    			// to 200; 50 elements give 720, which is lowered to 600.
		    			if( timeout < timeoutMin ){
		    				timeout = timeoutMin;
		    			}
		    			
		    			if( timeout > timeoutMax ){
		    				timeout = timeoutMax;
		    			}
		    		}
		    	}
		    }
		    catch( NumberFormatException nfe )
		    {
		    	// Any unparsable number is reported with the raw setting text, which
		    	// establishSession then traces without a stack.
		    	throw new Exception( "Invalid value \"" + transactionTimeoutStr + "\" for " + 
		    			TRANSACTION_TIMEOUT_NAME + " in T_RES_CONFIG_DATA" );
		    }
		    
		} catch (Throwable e)
		{
			// On failure the exit trace shows the default value rather than a computed one, and
			// the exception is rethrown unchanged.
			mLTH.exit(cMethodName + " finished with return:" + shtimeout);
			throw e;
		}

		// make sure timeout is not bigger than 32767
		shtimeout = timeout <= 32767 ? (short) timeout : (short) 32767;
		
		// shtimeout was capped at 32767 just above, so a single setting of 40000 returns 32767
		// instead of wrapping in the cast to short.
		mLTH.exit(cMethodName + " finished with return:" + shtimeout);

		return shtimeout;
	}
	
	/**
	 * Holds an object path together with its active flag.
	 */
	public static class ValueObject
	{
	    /**
	     * Both values are plain strings; the "false" initialiser never survives construction,
	     * because the only constructor assigns active.
	     */
	    private String objPath;
	
	    private String active = "false";
	
	    public ValueObject(String aPath, String aValue)
	    {
	        this.objPath = aPath;
	        this.active = aValue;
	    }
	
	    public String getCIMCop()
	    {
	        return objPath;
	    }
	
	    public String getActive()
	    {
	        return active;
	    }
	}
}
