/*
 * Validates the target ports and removes them from a zone in one service call, giving every port
 * the same member type. Return codes 0 and 1 count as success, while other codes and thrown
 * exceptions become command failures.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.fabric.api.IFabricManagerService;

/** Remove one or more ports from a zone */
public class RemoveZonePorts extends BasicHandler implements CustomHandler{

    public void execute(MetaMethod i_method) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient)i_method.getMotherProvider().getMetaClient();

        String pwd = i_method.getParamByName("pwd").getValue();
        String usr = i_method.getParamByName("user").getValue();
        String url = i_method.getParamByName("url").getValue();
        String fbId = i_method.getParamByName("FabricId").getValue();
        String znName = i_method.getParamByName("ZoneName").getValue();

        // The target names are the ports to remove, and the member type array is sized from the
        // validated array.
        String[] nvas = i_method.getTargetNames(true);
        nvas = validatePorts(nvas, i_method);

        // one member type per port, all switch ports
        short[] zmType = new short[nvas.length];
        if(nvas != null)
            for(int i=0; i<nvas.length; i++)
                zmType[i] = 11;

        IFabricManagerService proxy = getFabricProxy(url, usr, pwd);

        // Without a proxy the command returns quietly, with no error and without suppressing the
        // success message.
        if(proxy == null)
            return;
        int rc = -1;
        try
        {
            // Ports and types go in as parallel arrays, where index i of each describes one
            // member.
            rc = proxy.removeZoneMembersFromZone(fbId, znName, nvas, zmType);
        } catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }

	if(rc != 0 && rc != 1)
            throw createMetaProcessException("fabric.failure", 14, tpcc);

        // Suppress the success message after RemoveZonePorts
        tpcc.setShowSuccess(false);
    }  // execute
}
