/*
 * Reports whether a zone exists on a fabric. It calls verifyZone through the fabric manager proxy,
 * then prints zone_found or zone_not_found with the zone and fabric names and writes the messages
 * with output. Exceptions from the call are wrapped in a MetaProcessException.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

public class CheckZone extends BasicHandler implements CustomHandler
{
	public void execute(MetaMethod mm) throws MetaProcessException
	{
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider()
		.getMetaClient();

		String password = mm.getParamByName("pwd").getValue();

		String userid = mm.getParamByName("user").getValue();

		String url = mm.getParamByName("url").getValue();

		String fabric = mm.getParamByName("fabric").getValue();
		String zoneName = mm.getParamByName("ZoneName").getValue();

		String[] targets = mm.getTargetNames(true);
		
		// The first target name replaces the ZoneName parameter value, and it is this name that
		// gets verified and printed.
		zoneName = targets[0];

		IFabricManagerService proxy = getFabricProxy(url, userid, password);

		if (proxy == null)
		{
			return;
		}
		// A false result is reported as not found, not as an error.
		boolean rc = false;
		try
		{
			rc = proxy.verifyZone(fabric, zoneName);
		}
		catch (Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}
		if (rc == true) {

			tpcc.printMessage("fabric.zone_found",
					new Object[] { zoneName, fabric });
		}
		else
		{
			tpcc.printMessage("fabric.zone_not_found",
					new Object[] { zoneName, fabric });
		}
		tpcc.output();
		tpcc.setShowSuccess(false);
	}

}
