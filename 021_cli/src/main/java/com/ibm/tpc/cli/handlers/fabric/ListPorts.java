/*
 * Lists the ports of one server for the CLI. getInstances resolves the Server parameter to a
 * computer key by HOST_URL and fetches that computer's port keys. It then requests name, display
 * name, status and detectability for all ports in one batch call. Each attribute map becomes a row
 * with its WWPN. In long mode the display name and a translated status are added, while short mode
 * fills those columns with a dash. execute hands the rows to the client's formatter, runs generic
 * options and prints with the success message suppressed.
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
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.HashMap;

public class ListPorts extends BasicHandler implements CustomHandler {

    
    public void execute(MetaMethod mm) throws MetaProcessException {

        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        
        // Null means no ports or no attributes were returned; the formatter then gets no rows, but
        // output still runs.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {        
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);                  
            }   
        }      

        processGenericOptions(mm, tpcc); 
        tpcc.output();
        tpcc.setShowSuccess(false);
    } 

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String server = mm.getParamByName("Server").getValue();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        // Only these attributes are requested. DETECTABLE is read only to feed the status
        // translation.
        String[] attributeList = {"NAME", "DISPLAY_NAME", 
                                    "CONSOLIDATED_STATUS", "DETECTABLE"};  
        MetaInstance[] mis = null;    
        boolean longFlag = false; 
        HashMap[] attMap = null;
        String[] ports = null;  
                
        // The comparison is an exact, case-sensitive string match, so any value other than "true"
        // selects short mode.
        if (mm.getParamByName("long").getValue().equals("true")) {
            longFlag = true;
        } else {
            // Short mode is applied on the client before any service call. Rows still carry Name
            // and Status, filled with a dash below.
            setShortMode(mm, tpcc); 
        }
        
        IFabricManagerService proxy = getFabricProxy(url, userid, password);  
        
        try {          

            HashMap hmFilter  = new HashMap();
            hmFilter.put("HOST_URL", server);   

            String[] serverKeys = proxy.getComputers(hmFilter);
            
            if (serverKeys != null && serverKeys.length > 0) {             
                // Only the first computer matching the HOST_URL is used, and the null second
                // argument is passed to the service as given.
                ports = proxy.getPortsForComputer(serverKeys[0], null);          
            } else {
               // When no computer matches, the Server value is inserted into a COMPUTER_NOT_FOUND
               // message. Because this exception is thrown inside the try, the catch below wraps
               // it like any other failure.
               String[] msgInserts = new String[]{(String)hmFilter.get("HOST_URL")};
               throw new InvalidParameterException(1, 
                       new TPCMessage(FabricMsgConsts.COMPUTER_NOT_FOUND, msgInserts));
            }
          
            if (ports != null && ports.length != 0) { 
                // One batch call covers every port key. The loop below builds one row per returned
                // map.
                attMap =  proxy.getPortAttributes(ports, attributeList);
            }            
                                                
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }

        // An empty port list and an empty attribute array both yield null, which execute treats as
        // nothing to list.
        if (ports == null || ports.length == 0) return null; 
        if (attMap == null || attMap.length == 0) return null; 
                
        // Rows follow the attribute array order; for example, two maps give two rows whose WWPN
        // comes from the NAME attribute.
        mis = new MetaInstance[attMap.length];     
        for (int i = 0; i < attMap.length; i++) {
            mis[i] = new MetaInstance(mc, null, mml);            
                    
            String wwpn  = (String)attMap[i].get("NAME");
            mis[i].addProperty(mc.getPropertyByName("WWPN"), wrapString(wwpn, qsch));
            
            if (longFlag) {                        
                String name = (String)attMap[i].get("DISPLAY_NAME");
                mis[i].addProperty(mc.getPropertyByName("Name"), wrapString(name, qsch));
                
                Object stat = attMap[i].get("CONSOLIDATED_STATUS");
                // prevent null pointer exception
                if (stat != null) {                
                    // translateConStatus combines the raw status object with the detectable flag
                    // to produce the text shown in the Status column.
                    String cStat = translateConStatus(stat, isDetectable(attMap[i]), tpcc);
                    mis[i].addProperty(mc.getPropertyByName("Status"), cStat);
                }
                else {
                    // A port with no status attribute shows a dash instead of a translated value.
                    mis[i].addProperty(mc.getPropertyByName("Status"), "-");   

                }
            } else {
                // Short mode still sets Name and Status, to a dash, so every row carries the same
                // properties.
                mis[i].addProperty(mc.getPropertyByName("Name"), "-");   
                mis[i].addProperty(mc.getPropertyByName("Status"), "-");   
            }
        } 

        return mis;
    }

    /**
     * Builds seven rows from the fixed results table without calling the service. Columns 0 to 3
     * feed WWPN, Name, Status and Protocol, and the fifth column is not read.
     */
    private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml, MetaMethod mm) throws MetaProcessException {
        int num = 7;
        boolean qsflag = false;
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        MetaInstance[] mis = new MetaInstance[num];
        String[][] results = {{"AAA","BBB","CCC","DDD","EEE"},{"111","222","333","444","555"},{"aaa","bbb","ccc","ddd","eee"},{"123","abc","456","def","789"},{"VVV","WWW","XXX","YYY","ZZZ"},{"666","777","888","999","000"},{"vvv","www","xxx","yyy","zzz"}};   

        for (int i = 0; i < num; i++) {
            mis[i] = new MetaInstance(mc, null, mml);   

            mis[i].addProperty(mc.getPropertyByName("WWPN"), wrapString(results[i][0], qsch));
            mis[i].addProperty(mc.getPropertyByName("Name"), wrapString(results[i][1], qsch));
            mis[i].addProperty(mc.getPropertyByName("Status"), wrapString(results[i][2], qsch));
            mis[i].addProperty(mc.getPropertyByName("Protocol"), wrapString(results[i][3], qsch));
        } 

        return mis;
    }   
    
    /**
     * Checks the input map for a DETECTABLE property.  If one does not 
     * exist it returns false. 
     * @param map the map to check
     * @return the DETECTABLE value, or false if it is not present
     */    
    private boolean isDetectable(HashMap map) {
        return getBooleanValueFromHash(map, "DETECTABLE", false); 
    }

}
