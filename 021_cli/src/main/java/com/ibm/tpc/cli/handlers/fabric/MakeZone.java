/*
 * Creates a zone in a fabric and can add ports to it as members. execute reads the connection
 * settings, fabric and zone name, and validates any target names as ports. It then calls
 * createZone and, only if that returns 0, addZoneMembersToZone. A nonzero result from either step
 * ends in a fabric.failure error.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

public class MakeZone extends BasicHandler implements CustomHandler {

    public void execute(MetaMethod mm) throws MetaProcessException {

        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();

        // get command parameters
        //
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String fabric = mm.getParamByName("fabric").getValue();
        String zone = mm.getParamByName("zone").getValue();

        // if zoneports are specified, validate them
        String[] ports = mm.getTargetNames(true);
        if (ports != null && ports.length > 0) {
            // validatePorts may replace the array, and its result is what gets sent as members.
            ports = validatePorts(ports, mm);
        }

        // get fabric cli proxy
        //
        IFabricManagerService proxy = getFabricProxy(url, userid, password);
        if (proxy == null) {
            // Without a proxy, the command returns quietly without creating anything or changing
            // the success display.
            return;
        }

        // issue request
        //
        short type = 0;
        // Both codes start at -1 so that a step which never runs counts as failed. For example, if
        // createZone returns 5, addZoneMembersToZone is skipped, zpCode stays -1 and the first
        // check below throws.
        int zpCode = -1;
        int zRc = -1;
        try {
            // make the zone
            //
            zRc = proxy.createZone(fabric, zone, type, type);
            if (zRc == 0) {
                // add zoneports to it
                //
                short[] zpType = null;
                if (ports != null) {
                    zpType = new short[ports.length];
                    for (int i = 0; ports != null && i < ports.length; i++) {
                        // Every member gets the same type code, with one entry per port so the
                        // type array matches the ports array length.
                        zpType[i] = 11;
                    }
                    zpCode = proxy.addZoneMembersToZone(fabric, zone, ports, zpType);
                } else {
                    // When there are no ports there is nothing to add, so the member step counts
                    // as successful.
                    zpCode = 0;
                }
            }
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }

        // parse result
        //
        if (zpCode != 0) {
            throw createMetaProcessException("fabric.failure", 14, tpcc);
        }

        if (zRc != 0) {
            throw createMetaProcessException("fabric.failure", 14, tpcc);
        }
        tpcc.setShowSuccess(false);
    }
}
