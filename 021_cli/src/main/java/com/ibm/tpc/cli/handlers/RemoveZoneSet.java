/*
 * Deletes one zone set, named by the first target name, from the given fabric through the fabric
 * manager service, and turns a thrown exception or any nonzero return code into a command failure.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.fabric.api.IFabricManagerService;

/** Remove a zone set */
public class RemoveZoneSet extends BasicHandler implements CustomHandler{

    public void execute(MetaMethod i_method) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient)i_method.getMotherProvider().getMetaClient();

        String pwd = i_method.getParamByName("pwd").getValue();
        String usr = i_method.getParamByName("user").getValue();
        String url = i_method.getParamByName("url").getValue();
        String fbIds = i_method.getParamByName("FabricId").getValue();

        String[] nvns = i_method.getTargetNames(true);
        // Only the first target is used, so at least one target must be present and any further
        // names are ignored.
        String znsName = nvns[0];

        IFabricManagerService proxy = getFabricProxy(url, usr, pwd);

        int rc = -1;
        try
        {
            rc = proxy.deleteZoneSet(fbIds, znsName);

        } catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }

	// Unlike zone removal, only 0 counts as success here, so a return of 1 fails.
	if(rc != 0)
            throw createMetaProcessException("fabric.failure", 14, tpcc);

        // Suppress the success message after RemoveZoneSet
        tpcc.setShowSuccess(false);
    }  // execute
}
