package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

/**
 * TPC CLI Handler for the ADD ZONEALIAS PORT ... command.
 */
public class AddZoneAliasPorts
    extends BasicHandler
    implements CustomHandler
{

    /**
     * Constructor.
     * 
     */
    public AddZoneAliasPorts()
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

        String zoneAlias = mm.getParamByName("zonealias").getValue();

        String[] ports = mm.getTargetNames(true);

        ports = validatePorts(ports, mm);

        // There is one type code per port, in the same order as the ports array.
        short[] portType = new short[ports.length];

        // every member is added with the same port member type code
        for (int i = 0; i < portType.length; i++)
        {
            portType[i] = 11;
        }

        IFabricManagerService proxy = getFabricProxy(url, userid, password);

        // A null proxy ends the handler quietly, with no error and no output.
        if (proxy == null)
            return;

        int rc = -1;

        try
        {

            rc = proxy.addZoneMembersToZoneAlias(fabric, zoneAlias, ports, portType);

        }
        catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }

        // Any nonzero return code from the server is reported as a generic fabric failure with
        // code 14.
        if (rc != 0)
            throw createMetaProcessException("fabric.failure", 14, tpcc);

        tpcc.setShowSuccess(false);

    }

}
