/*
 * Lists the data paths between one server and a storage device as CLI rows. execute asks
 * getInstances to resolve the Server parameter to a computer key through the fabric manager proxy.
 * getInstances then fetches the computer-to-subsystem data paths for the Device parameter and
 * turns each path into a MetaInstance holding its server and subsystem port WWNs. Those rows go to
 * the client's formatter, generic options are applied, and output is printed with the success
 * message turned off.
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
import com.ibm.tpc.fabric.api.DataPath;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.HashMap;

public class ListFabricPaths extends BasicHandler implements CustomHandler {   

    public void execute(MetaMethod mm) throws MetaProcessException {

        // The formatter and listener come from the client that dispatched this method, so rows
        // added here are printed by that client's output call.
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        
        // A null result means no computer matched or no paths came back; no rows are added, but
        // generic options and output still run.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {        
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);                  
            }   
        }      

        processGenericOptions(mm, tpcc); 
        tpcc.output();
        // Turned off after output so the generic success message does not follow the listing.
        tpcc.setShowSuccess(false);
    } 

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        // Each named parameter is read directly. The credentials and url feed the proxy, and
        // QuoteCharacter controls how wrapString quotes every value.
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        String server = mm.getParamByName("Server").getValue();
        String device = mm.getParamByName("Device").getValue();
        MetaInstance[] mis = null;     
                
        IFabricManagerService proxy = getFabricProxy(url, userid, password);
        DataPath[] dPaths = null;
                        
        try { 
            
            // Computers are filtered by HOST_URL equal to the Server value. Only the first
            // matching key is used, so any further matches are ignored.
            HashMap hmFilter  = new HashMap();
            hmFilter.put("HOST_URL", server);   

            String[] serverKeys = proxy.getComputers(hmFilter);
            
            if (serverKeys != null && serverKeys.length > 0) {             
                // The Device value is passed to the service as given.
                dPaths = proxy.getComputerToSubsystemDataPaths(serverKeys[0], device);                      
            }
                                                
        } catch (Exception e) {
            // Any failure from the proxy calls is wrapped into a MetaProcessException for the CLI.
            throw createMetaProcessException(e, tpcc);
        }
        
        // Reached when no computer matched the Server filter or the service returned no paths;
        // execute treats null as no rows.
        if (dPaths == null) return null;
           
        // One row per data path in service order; for example, three paths give three rows, each
        // with ServerPort and SubsystemPort set.
        mis = new MetaInstance[dPaths.length];           
        for (int i = 0; i < dPaths.length; i++) {
            mis[i] = new MetaInstance(mc, null, mml);   

            mis[i].addProperty(mc.getPropertyByName("ServerPort"), wrapString(dPaths[i].getComputerPortWWN(), qsch));
            mis[i].addProperty(mc.getPropertyByName("SubsystemPort"), wrapString(dPaths[i].getSubsystemPortWWN(), qsch));
        } 

        return mis;
    }

    /**
     * Builds seven rows from the fixed results table without contacting the fabric manager.
     * Columns 0 to 2 of each row feed ServerPort, Protocol and SubsystemPort, and the remaining
     * columns are not read.
     */
    private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml, MetaMethod mm) throws MetaProcessException {
        int num = 7;
        boolean qsflag = false;
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        MetaInstance[] mis = new MetaInstance[num];
        String[][] results = {{"AAA","BBB","CCC","DDD","EEE"},{"111","222","333","444","555"},{"aaa","bbb","ccc","ddd","eee"},{"123","abc","456","def","789"},{"VVV","WWW","XXX","YYY","ZZZ"},{"666","777","888","999","000"},{"vvv","www","xxx","yyy","zzz"}};   

        for (int i = 0; i < num; i++) {
            mis[i] = new MetaInstance(mc, null, mml);   

            mis[i].addProperty(mc.getPropertyByName("ServerPort"), wrapString(results[i][0], qsch));
            mis[i].addProperty(mc.getPropertyByName("Protocol"), wrapString(results[i][1], qsch));
            mis[i].addProperty(mc.getPropertyByName("SubsystemPort"), wrapString(results[i][2], qsch));
        } 

        return mis;
    }
}
