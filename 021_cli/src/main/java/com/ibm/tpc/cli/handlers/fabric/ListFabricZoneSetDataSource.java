/*
 * Builds a table of the zone set data sources that a fabric could use, and marks the one it is
 * using now as Active. execute asks getInstances for one MetaInstance per candidate source. It
 * adds each instance to the client's formatter and then prints them through the client.
 * getInstances reads the connection and fabric parameters and switches to short mode unless "long"
 * is "true". It then makes two service calls and fills the Name and State properties of the meta
 * class for each row.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.HashMap;

/**
 * Lists the candidate zone set data sources of a fabric and marks the one
 * currently in use as active.
 */
public class ListFabricZoneSetDataSource extends BasicHandler implements CustomHandler {
    /**
     * These are property names looked up on the parent MetaClass. They must match the properties
     * that class defines.
     */
    public static final String META_PROP_NAME  = "Name";
    public static final String META_PROP_STATE = "State";

    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        MetaInstance oinst[] = getInstances(mc, mml, mm, tpcc);
        if (oinst!=null) {
            for (int i = 0; i < oinst.length; i++)
                frm.addItem(oinst[i]);    
        }               
        // Output happens only after every row has been added, so the formatter prints the full set
        // at once.
        tpcc.output();
        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String fabric = mm.getParamByName("fabric").getValue();      
        // Any value other than exactly "true" selects short mode, including "TRUE".
        if (!mm.getParamByName("long").getValue().equals("true")) {
            setShortMode(mm, tpcc);
        }

        MetaInstance mis[] = null;
        HashMap[] aliasProperties = null;
        IFabricManagerService proxy = getFabricProxy(url, userid, password);
        String result;
        String dataSource[];
        try {
            result = proxy.getFabricZSDataSource(fabric);
            // The active source and the candidate list come from two separate calls. The active
            // one may therefore appear in the list or not.
            dataSource = proxy.getCandidateFabricZSDataSources(fabric);
        }
        catch (NumberFormatException nfe) {
            throw createMetaProcessException("fabric.failure", 14, tpcc);
        }
        catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        // Makes one row per candidate, so an empty candidate array produces an empty table.
        mis = new MetaInstance[dataSource.length];
        for (int i=0; i<dataSource.length; i++){
            mis[i] = new MetaInstance(mc, null, mml);            
            mis[i].addProperty(mc.getPropertyByName(META_PROP_NAME), dataSource[i]);
            // A row is Active only when its name equals the active source. For example, if the
            // active source is "A" and the candidates are {"A","B"}, A is Active and B is
            // Inactive. If no candidate matches, every row is Inactive.
            mis[i].addProperty(mc.getPropertyByName(META_PROP_STATE), dataSource[i].equals(result) ? "Active" : "Inactive");
        }
        return mis;
    }
}
