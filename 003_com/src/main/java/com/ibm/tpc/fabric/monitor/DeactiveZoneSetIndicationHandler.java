package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMInstance;

/**
 * This is the class that handles zone set deactivation alert indications.
 * All we'll do is trigger a fabric zone probe for the fabric with the zone changes.
 */
public class DeactiveZoneSetIndicationHandler extends FabricCIMIndicationHandler
	implements ICIMIndicationHandler
{
	/**
	 * Get the registration data for this handler
	 * @return the registration data
	 */
	public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
		// Three vendor alert indication classes in the SNIA:FC10 namespace all route to this
		// handler.
		CIMIndicationHandler.RegistrationData mR1 =
			new CIMIndicationHandler.RegistrationData(
				"SNIA:FC10",
				"Brocade_AlertIndication");

		CIMIndicationHandler.RegistrationData mR2 =
			new CIMIndicationHandler.RegistrationData(
					"SNIA:FC10",
				"CIM_AlertIndication");
				
		CIMIndicationHandler.RegistrationData mR3 =
					new CIMIndicationHandler.RegistrationData(
							"SNIA:FC10",
							"IBM_AlertIndication");

		return new CIMIndicationHandler.RegistrationData[] { mR1, mR2, mR3};
	}

	/**
	 * Constructor
	 * @param pIndicationClassname indication class name
	 * @param pCIMClassname cim class name
	 * @param pEvent the event to handle
	 */
	public DeactiveZoneSetIndicationHandler(
		String pIndicationClassname,
		String pCIMClassname,
		CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}
	
	/**
	 * handle the event
	 * @return HandlingResult the result of this handler
	 */
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{

		final String method = "handle";
        mLTH.traceEntry(this,method);
		
		CIMInstance mFabricInst = null;

		try
		{

			// get the Entity instance for this event
			mFabricInst = getEvent().getSourceInstance();

			// The source instance's Name property is used as the fabric WWN; it is the only fabric
			// placed in FABRICS.
			String mFwwn =
				(String) CIMInstanceHelper
					.getCIMProperyValue(mFabricInst, "Name");

			// run the fabric probe
			Hashtable properties = new Hashtable();
			final String SCOPE = "PROBE_SCOPE";
			final String SCOPE_VALUE = "ZONING";
			final String mMmbedded = "SMISFabricProbe";

			// get properties for the probe
			ArrayList agent_types = new ArrayList();
			// Only CIM agents are probed; AGENTS is left empty so no specific agent is chosen.
			agent_types.add(new Integer(FabricManagerConstants.CIMType));
			
			properties.put("AGENT_TYPES", agent_types);

			properties.put(
				"AGENTS",
				new ArrayList());
			properties.put(
				"FABRICS",
				new String[]{mFwwn});

			// limit the probe to zoning
			properties.put(SCOPE, SCOPE_VALUE);

			// The key and value are the same string; its presence marks the probe as started from
			// an embedded indication handler.
			properties.put(mMmbedded, mMmbedded);

			// create the disc. event and submit it
			WaitTilComplete waitThread = new WaitTilComplete(Discover.probeFabricAgents, properties, null);
			waitThread.start();
		} catch (Exception e)
		{
            // Any failure is rethrown unchecked, so the caller does not get SUCCESS.
            throw new RuntimeException(e);
		}
		finally
		{
            mLTH.traceExit(this,method);
		}

		// return the result of this handler
		return HandlingResult.SUCCESS;
	}
}
