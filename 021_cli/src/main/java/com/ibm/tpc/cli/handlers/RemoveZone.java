/*
 * Removes a zone through the fabric manager service: with no zone set name the zone is deleted
 * outright, otherwise it is detached from that set and the set is deleted once it holds no zones.
 * Unaccepted return codes set a flag that is reported after the try block as one fabric failure.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.fabric.api.IFabricManagerService;

/** Remove a zone */
public class RemoveZone extends BasicHandler implements CustomHandler{

    public void execute(MetaMethod i_method) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient)i_method.getMotherProvider().getMetaClient();

        String pwd = i_method.getParamByName(PerfUtils.pwdParam).getValue();
        String usr = i_method.getParamByName(PerfUtils.userParam).getValue();
        String url = i_method.getParamByName(PerfUtils.urlParam).getValue();
        String fbId = i_method.getParamByName("fabricid").getValue();
        String znName = i_method.getParamByName("zonename").getValue();

        String znsName = i_method.getParamByName("ZoneSetName").getValue();

        IFabricManagerService proxy = getFabricProxy(url, usr, pwd);

        int rc = 0;
	boolean bailOut = false;
        try
        {

            // A null or empty set name selects outright deletion of the zone.
            if(znsName == null || znsName.equals(""))
            {

                rc = proxy.deleteZone(fbId, znName);

		// Codes 0 and 1 are both accepted; any other code marks the command as failed.
		if(rc != 0 && rc != 1)
                	bailOut = true;

            } else {

                rc = proxy.removeZoneFromZoneSet(fbId, znsName, znName);

		if(rc != 0 && rc != 1)
			bailOut = true;
		
                // Check if this was last zone in ZoneSet and if so remove Set.
                String[] zones = proxy.getZones(fbId, znsName, false);

		// Requires rc 0, so a return of 1 with zero remaining zones leaves the empty set in place.
		if((zones == null || zones.length == 0) && rc == 0)
		{
                    rc = proxy.deleteZoneSet(fbId, znsName);
		    if(rc != 0)
			bailOut = true;
                }

            } // ZoneSetName given

        } catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }

	// Thrown outside the try so the generic catch does not rewrap it.
	if(bailOut)
            throw createMetaProcessException("fabric.failure", 14, tpcc);

        // Suppress the success message after RemoveZone
        tpcc.setShowSuccess(false);
    }  // execute
}
