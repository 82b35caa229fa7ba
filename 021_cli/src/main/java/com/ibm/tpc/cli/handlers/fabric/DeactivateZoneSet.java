package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

/**
 * This class will deactivate the one zone set which is currently active for the specified fabric.  
 * If no zone sets are active or more than one is active then nothing is deactivated and a failure is reported.
 */
public class DeactivateZoneSet extends BasicHandler implements CustomHandler {

    /**
     * Returns without output when no fabric proxy could be obtained, so no failure is raised in
     * that case.
     */
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String fabric = mm.getParamByName("fabric").getValue();
        IFabricManagerService proxy = getFabricProxy(url, userid, password);
        // Starts as a failure code so that any outcome other than a zero return from
        // deactivateZoneSet is reported as a failure.
        int rc = -1;
        if (proxy == null)
            return;
        try {
            String[] zoneSets = proxy.getZoneSets(fabric, true);
            // Deactivates only when exactly one active zone set is returned; zero or several leave
            // rc at -1.
            if (zoneSets.length == 1) {
                rc = proxy.deactivateZoneSet(fabric, zoneSets[0]);
            }
        }
        catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        // Reached with rc still -1 when no single active zone set was found, giving the
        // fabric.failure message.
        if (rc!=0) {
            throw createMetaProcessException("fabric.failure", 14, tpcc);
        }
        tpcc.setShowSuccess(false);
    }
}
