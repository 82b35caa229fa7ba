package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

/**
 * TPC CLI Handler for the ADD ZONE ADDPORT command.
 */
public class AddZonePorts
    extends BasicHandler
    implements CustomHandler
{

    /**
     * Constructor.
     * 
     */
    public AddZonePorts()
    {
    }

    /**
     * This is the CustomHandler method that will be run first to actually implement the
     * 
     * functionality of the method.
     * 
     * @param mm
     * 
     * @throws MetaProcessException
     */
    public void execute(MetaMethod mm)
        throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();

        String password = mm.getParamByName("pwd").getValue();

        String userid = mm.getParamByName("user").getValue();

        String url = mm.getParamByName("url").getValue();

        String fabric = mm.getParamByName("fabric").getValue();

        String zone = mm.getParamByName("zone").getValue();

        String[] ports = mm.getTargetNames(true);

        ports = validatePorts(ports, mm);

        // The type codes line up one-to-one with the validated ports.
        short[] portType = new short[ports.length];

        // every member is added with the same port member type code
        for (int i = 0; i < portType.length; i++)
        {
            portType[i] = 11;
        }

        IFabricManagerService proxy = getFabricProxy(url, userid, password);

        // If no proxy could be obtained, the handler returns silently.
        if (proxy == null)
            return;

        int rc = -1;

        try
        {

            rc = proxy.addZoneMembersToZone(fabric, zone, ports, portType);

        }
        catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }

        // Only 0 counts as success. Any other code raises fabric.failure.
        if (rc != 0)
            throw createMetaProcessException("fabric.failure", 14, tpcc);

        tpcc.setShowSuccess(false);

    }

}
