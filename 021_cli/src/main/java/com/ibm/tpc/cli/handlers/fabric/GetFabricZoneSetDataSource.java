/*
 * Fetches the current zone set data source of the fabric named by the "fabric" parameter and
 * prints it to standard output. It builds a fabric service proxy from the url, user and pwd
 * parameters and asks that proxy for the value. Failures become MetaProcessExceptions.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

public class GetFabricZoneSetDataSource extends BasicHandler implements CustomHandler {

    /**
     * Fetches the fabric's zone set data source and outputs the fetched value; errors
     * are reported.
     */
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        MetaClass mc = (MetaClass)mm.getParent();
        tpcc.getListener();

        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String fabric = mm.getParamByName("fabric").getValue();
        IFabricManagerService proxy = getFabricProxy(url, userid, password);

        // With no proxy the method returns quietly: nothing is printed and no exception is thrown.
        if (proxy == null)
            return;
        String dataSource = null;
        try {
            dataSource = proxy.getFabricZSDataSource(fabric);
        }
        catch (NumberFormatException nfe) {
            throw createMetaProcessException("fabric.failure", 14, tpcc);
        }
        catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        System.out.println(dataSource);
        tpcc.setShowSuccess(false);        
    }
}
