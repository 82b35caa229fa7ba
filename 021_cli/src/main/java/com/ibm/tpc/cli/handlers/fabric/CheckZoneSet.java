/*
 * Reports whether a zone set exists on a fabric by calling verifyZoneSet through the fabric
 * manager proxy for the first command target. The result picks between the zoneset_found and
 * zoneset_not_found messages, both given the zone set and fabric names. Neither case is treated as
 * an error.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

public class CheckZoneSet extends BasicHandler implements CustomHandler
{
	public void execute(MetaMethod mm) throws MetaProcessException
	{
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider()
		.getMetaClient();

		String password = mm.getParamByName("pwd").getValue();

		String userid = mm.getParamByName("user").getValue();

		String url = mm.getParamByName("url").getValue();

		String fabric = mm.getParamByName("fabric").getValue();

		String[] targets = mm.getTargetNames(true);
		String zoneSetName = targets[0];

		IFabricManagerService proxy = getFabricProxy(url, userid, password);

		// A null proxy ends the command with no message printed.
		if (proxy == null)
		{
			return;
		}
		boolean rc = false;
		try
		{
			rc = proxy.verifyZoneSet(fabric, zoneSetName);
		}
		catch (Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}
		// Only an exception from verifyZoneSet aborts the command. A false result just selects the
		// not-found message.
		if (rc == false)
		{
			tpcc.printMessage("fabric.zoneset_not_found",
					new Object[] { zoneSetName, fabric });
		}
		else
		{
			tpcc.printMessage("fabric.zoneset_found",
					new Object[] { zoneSetName, fabric });
		}

		tpcc.setShowSuccess(false);
	}

}
