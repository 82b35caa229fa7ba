/*
 * Builds the rows for a list command and prints them through the client's formatter. execute gets
 * the client, formatter and listener, then takes five fixed instances from getInstances. If target
 * names were given, it keeps only the instances whose Name matches them. It adds each remaining
 * instance to the formatter and calls processGenericOptions before output, so all items are queued
 * before anything is printed. Each property value passes through wrapString with the command's
 * QuoteCharacter parameter.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;

import java.util.Vector;

/**
 * This class handles the list object command for TPC
 */

public class ListObject extends BasicHandler implements CustomHandler {
    /**
     * Main execution loop
     *
     * @param mm The MetaMethod representing the current command
     */
    public void execute(MetaMethod mm) throws MetaProcessException {
        // The cast assumes the provider's client is a TpcCliClient; any other client type fails
        // here with a ClassCastException.
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        
        // The command's parent is used as the class whose Name, Size, Length, Origin and Address
        // properties getInstances fills.
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        MetaInstance[] oinst = getInstances(mc, mml, mm);
        
        //Filter out names if necessary
        String[] tNames = mm.getTargetNames(true);
        // A null result means no names were given, so every instance is listed; otherwise
        // filterOnTargetNames matches the names against each instance's Name property.
        if (tNames != null) {
        	Vector finst = filterOnTargetNames(oinst, tNames, "Name");
        	for (int i = 0; i < finst.size(); i++) {
        		frm.addItem((MetaInstance)finst.get(i));
        	}
        }
        else {
        	for (int i = 0; i < oinst.length; i++) {
        		frm.addItem(oinst[i]);
        	}
        }
        
        // Called after the items are added and before output, so the options act on the full set
        // of rows.
        processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
    }
    
    
    /**
     * Gets meta instances for the current command.
     *
     * This method works from synthetic data.
     **/
    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm) throws MetaProcessException {
    	
        // Five property blocks below fill indexes 0 to 4, so changing num needs the blocks changed
        // to match, or indexing fails or entries stay empty.
        int num = 5;
        MetaInstance[] mis = new MetaInstance[num];
        
        boolean qsflag = false;
        
        // The QuoteCharacter value is used in every wrapString call below, but it only changes
        // values that contain a space.
        String qsch = mm.getParamByName("QuoteCharacter").getValue();

        
        // Making meta instances:
        for (int i=0; i<num; i++) {
            mis[i] = new MetaInstance(mc, null, mml);
        }

        // ... and adding some values to them:        
        
        mis[0].addProperty(mc.getPropertyByName("Name"), wrapString("AAA", qsch));
        mis[0].addProperty(mc.getPropertyByName("Size"), wrapString("BBB", qsch));
        mis[0].addProperty(mc.getPropertyByName("Length"), wrapString("CCC", qsch));
        mis[0].addProperty(mc.getPropertyByName("Origin"), wrapString("DDD", qsch));
        mis[0].addProperty(mc.getPropertyByName("Address"), wrapString("EEE", qsch));
        
        mis[1].addProperty(mc.getPropertyByName("Name"), wrapString("111", qsch));
        mis[1].addProperty(mc.getPropertyByName("Size"), wrapString("222", qsch));
        mis[1].addProperty(mc.getPropertyByName("Length"), wrapString("333", qsch));
        mis[1].addProperty(mc.getPropertyByName("Origin"), wrapString("444", qsch));
        mis[1].addProperty(mc.getPropertyByName("Address"), wrapString("555", qsch));
        
        mis[2].addProperty(mc.getPropertyByName("Name"), wrapString("aaa", qsch));
        mis[2].addProperty(mc.getPropertyByName("Size"), wrapString("bbb", qsch));
        mis[2].addProperty(mc.getPropertyByName("Length"), wrapString("ccc", qsch));
        mis[2].addProperty(mc.getPropertyByName("Origin"), wrapString("ddd", qsch));
        mis[2].addProperty(mc.getPropertyByName("Address"), wrapString("eee", qsch));
        
        mis[3].addProperty(mc.getPropertyByName("Name"), wrapString("xxx", qsch));
        mis[3].addProperty(mc.getPropertyByName("Size"), wrapString("yyy", qsch));
        mis[3].addProperty(mc.getPropertyByName("Length"), wrapString("zzz", qsch));
        mis[3].addProperty(mc.getPropertyByName("Origin"), wrapString("111", qsch));
        mis[3].addProperty(mc.getPropertyByName("Address"), wrapString("222", qsch));
        
        mis[4].addProperty(mc.getPropertyByName("Name"), wrapString("XXX", qsch));
        mis[4].addProperty(mc.getPropertyByName("Size"), wrapString("YYY", qsch));
        // Only this instance has values with spaces, so only these three get quoted; with quote '
        // the value ZZZ 111 becomes 'ZZZ 111'.
        mis[4].addProperty(mc.getPropertyByName("Length"), wrapString("ZZZ 111", qsch));
        mis[4].addProperty(mc.getPropertyByName("Origin"), wrapString("ZZZ aaa", qsch));
        mis[4].addProperty(mc.getPropertyByName("Address"), wrapString("ZZZ RRR", qsch));

        return mis;
    }  

    
    
    /**
     * Puts quote on both sides of val only when val holds at least one space; for example, (ZZZ
     * aaa, ') gives 'ZZZ aaa', while (AAA, ') returns AAA unchanged. A null val throws a
     * NullPointerException.
     */
    public static String wrapString(String val, String quote){
    	
    	if (val.indexOf(' ')!=-1){
			return quote + val + quote;
        }
		else return val;
    }
}
