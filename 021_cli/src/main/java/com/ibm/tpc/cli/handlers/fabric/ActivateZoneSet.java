/*
 * Activates one zone set on a named fabric through the fabric manager service. The zone set name
 * is the first command target, and the fabric, user, password and URL come from parameters. A
 * nonzero return code from activateZoneSet becomes a fabric.failure exception with code 14, while
 * a null proxy ends the command silently.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

public class ActivateZoneSet extends BasicHandler implements CustomHandler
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
		// Only the first target is used. An empty target list throws here, outside the try block,
		// so that exception is not wrapped.
		String zoneSetName = targets[0];

		IFabricManagerService proxy = getFabricProxy(url, userid, password);

		if (proxy == null)
		{
			return;
		}
		int rc = -1;
		try
		{
			rc = proxy.activateZoneSet(fabric, zoneSetName);
		}
		catch (Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}
		if (rc != 0) {
			throw createMetaProcessException("fabric.failure", 14, tpcc
					);
		}
		tpcc.setShowSuccess(false);
	}

}
