/*
 * Adds every command target as a member of one zone on a fabric in a single fabric manager call.
 * The names go with a parallel array of type codes. A nonzero return code raises fabric.failure
 * with code 14, and a null proxy ends the command silently.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

public class AddZoneAlias extends BasicHandler implements CustomHandler
{
	public void execute(MetaMethod mm) throws MetaProcessException
	{
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider()
		.getMetaClient();

		String password = mm.getParamByName("pwd").getValue();

		String userid = mm.getParamByName("user").getValue();

		String url = mm.getParamByName("url").getValue();

		String fabric = mm.getParamByName("fabric").getValue();
		String zone = mm.getParamByName("zone").getValue();
		
		String[] zoneAliases = mm.getTargetNames(true);
		
		// Both arrays have the same length, and every entry gets type code 15, so all targets are
		// added with the same member type.
		short[] aliasType = new short[zoneAliases.length];
		for (int i = 0; i < aliasType.length; i++)
		{
			aliasType[i] = 15;
		}

		IFabricManagerService proxy = getFabricProxy(url, userid, password);

		if (proxy == null)
		{
			return;
		}
		int rc = -1;
		try
		{
			
			rc = proxy.addZoneMembersToZone(fabric, zone, zoneAliases,
					aliasType);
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
