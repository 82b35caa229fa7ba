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

import java.util.ArrayList;
import java.util.List;

/**
 *  List the zone aliases for the specified zone.
 *  Shows both active and inactive zone aliases.
 */
public class ListZoneAliases extends BasicHandler implements CustomHandler {
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        
        if(oinst != null){
        	for (int i=0;i<oinst.length;i++) {
        		frm.addItem(oinst[i]);
        	}
        }

        tpcc.output();
        tpcc.setShowSuccess(false);
    }

    /**
     * Creates an array of MetaInstances describing the zone aliases.
     */
    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        String password = mm.getParamByName("pwd").getValue();
        String userid   = mm.getParamByName("user").getValue();
        String url  = mm.getParamByName("url").getValue();
        String fabric = mm.getParamByName("fabric").getValue();
        String[] tNames = mm.getTargetNames(true);
        //zone is null when no target name was given
        String zone = (tNames != null && tNames.length > 0) ? tNames[0] : null;
        List aliases = null;

        IFabricManagerService proxy = getFabricProxy(url, userid, password);
            
        try {
        	// Both queries run before the merge, so a failure in either one aborts the whole
        	// listing.
        	String activeAliases[] = proxy.getZoneAliases(fabric, zone, true);
        	String inactiveAliases[] = proxy.getZoneAliases(fabric, zone, false);
        	
        	int activeLen = (activeAliases != null) ? activeAliases.length : 0;
        	int inactiveLen = (inactiveAliases != null) ? inactiveAliases.length : 0;
        	
        	//list of aliases is union of active and inactive aliases
        	//Add an array list with enough space to hold all of the active and 
        	// inactive aliases
        	
        	aliases = new ArrayList(activeLen + inactiveLen);
        	
            for (int i=0; i<activeLen; i++) {
            	aliases.add(activeAliases[i]);
            }
            // The inactive aliases are appended after the active ones, and a name already present
            // is skipped. The contains check is linear, so the merge is quadratic in the number of
            // aliases.
            for (int i=0; i<inactiveLen; i++) { 
            	//make sure this is not a duplicate
            	if (!aliases.contains(inactiveAliases[i])){
            		aliases.add(inactiveAliases[i]);
            	}
            }
    	} catch(Exception e){
    		throw createMetaProcessException(e, tpcc);      
    	}
    	        
        // When there are no aliases the result is null, which execute treats as an empty listing.
        if (aliases.isEmpty()) return null;

       
        MetaInstance[] mis = new MetaInstance[aliases.size()];

        for (int i=0; i<aliases.size(); i++) {
        	mis[i] = new MetaInstance(mc,null,mml);
        	mis[i].addProperty(mc.getPropertyByName("Name"),(String)aliases.get(i));
        }
        return mis;
    }
}
