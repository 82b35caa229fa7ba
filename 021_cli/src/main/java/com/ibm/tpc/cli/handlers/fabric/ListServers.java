/*
 * Lists the computers known to the fabric manager as CLI rows. getInstances fetches computer keys
 * with a null filter, then requests the listed attributes for all of them in one batch. It builds
 * one row per non-null attribute map, keeping a separate write index so skipped maps leave no
 * gaps. In long mode a row carries host URL, OS name, IP address, status, key and three user
 * attributes; in short mode only the name is real and the rest are dashes. Skipped maps leave
 * unfilled slots at the end of the result array, so execute adds only non-null rows before
 * applying generic options and printing.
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
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;

public class ListServers extends BasicHandler implements CustomHandler {
    
    /**
     * These are the property names passed to getPropertyByName when each row's columns are filled.
     */
    public static String META_PARAM_NAME = "Name";    
    public static String META_PARAM_OS = "OS";       
    public static String META_PARAM_IP = "IP";        
    public static String META_PARAM_STATUS = "Status";    
    public static String META_PARAM_KEY = "Key";   
    public static String META_PARAM_UDP1 = "UDP1";   
    public static String META_PARAM_UDP2 = "UDP2";   
    public static String META_PARAM_UDP3 = "UDP3";   

    
    public void execute(MetaMethod mm) throws MetaProcessException {

        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
                
        // The array from getInstances can end in null slots, one for each null attribute map that
        // was skipped, so each element is checked before it is added.
        if (oinst != null) {               
            for (int i = 0; i < oinst.length; i++) {
                // add check in case null instance is created
                if (oinst[i] != null) { 
                    frm.addItem(oinst[i]);                  
                }              
            }                 
        }      
           

        processGenericOptions(mm, tpcc); 
        tpcc.output();
        tpcc.setShowSuccess(false);
    } 

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        // QuoteCharacter is read first because wrapString uses it for every column, dashes
        // included.
        String qsch = mm.getParamByName("QuoteCharacter").getValue();     
        // CONSOLIDATED_STATUS and DETECTABLE feed the status column. HOST_NAME is requested, but
        // the row name comes from HOST_URL.
        String[] attributeList = {"HOST_NAME", "OS_TYPE", "HOST_URL", "IP_ADDRESS", 
                                  "CONSOLIDATED_STATUS", "DETECTABLE", "USER_ATTRIB1",
                                  "USER_ATTRIB2", "USER_ATTRIB3"};  
        String[] servers = null;        
        HashMap[] attMap = null;
        MetaInstance[] mis = null;
        boolean longFlag = false;
        
        // get the filter options
        if (mm.getParamByName("long").getValue().equals("true")) {
            longFlag = true;
        } else {
            // Short mode is applied before any service call. The columns other than Name are still
            // added below, holding dashes.
            setShortMode(mm, tpcc); 
        }
        
        IFabricManagerService proxy = getFabricProxy(mm);
        
        try { 
            // The null filter is passed to the service as given. The attribute lookup runs only
            // when at least one key came back.
            servers = proxy.getComputers(null);           
            if (servers != null && servers.length != 0) {
                attMap = proxy.getComputerAttributes(servers, attributeList);
            } else {
               // An empty key array is normalized to null, so the single check below covers both
               // no keys and an empty result.
               servers = null;
            }
                                    
        }  
        catch (Exception e) {
            // Any failure from either service call is wrapped into a MetaProcessException with the
            // client's context.
            throw createMetaProcessException(e, tpcc);
        }
        
        if (servers == null) return null;
        // A null attMap leaves nothing to list, in either mode.
        if (attMap == null) return null;
           
        // The array is sized for all maps, while j lags i once for each null map. For example,
        // four maps with one null fill slots 0 to 2 and leave slot 3 null.
        mis = new MetaInstance[attMap.length];    
        String hName = new String();
        String cStat;
        // i walks the attribute array and j the next free row, so servers[i] stays paired with
        // attMap[i] even when maps are skipped.
        for (int i = 0, j = 0; i < attMap.length; i++) {          
               
            // there could be some null values in the returned 
            // array, if so, skip that "HashMap" in the array and go to the
            // next element.
            if (attMap[i] == null) {               
                continue;
            }
            
            mis[j] = new MetaInstance(mc, null, mml);
                   
            // HOST_URL, not HOST_NAME, fills the Name column.
            hName = (String)attMap[i].get("HOST_URL");
            mis[j].addProperty(mc.getPropertyByName(META_PARAM_NAME), wrapString(hName, qsch));       
            
            if (longFlag) {               
                Integer osObj = (Integer)attMap[i].get("OS_TYPE");
                // OS_TYPE must be present and within the bounds of Constants.OSTYPES. Its entry
                // there is resolved to display text through MessageLog.
                String sOSName = MessageLog.getMessageNoID(Constants.OSTYPES[osObj.intValue()]);
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_OS), wrapString(sOSName, qsch));
                
                String ipAddr = (String)attMap[i].get("IP_ADDRESS");                                 
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_IP), wrapString(ipAddr, qsch));            
                
                // Computers whose OS type Constants reports as agentless show the AGENTLESS
                // message instead of a status derived from CONSOLIDATED_STATUS and DETECTABLE.
                if (Constants.isAgentlessOSType(osObj.shortValue())) {                  
                    cStat = tpcc.getMessage("AGENTLESS");
                                         
                } else {
                    Object stat = attMap[i].get("CONSOLIDATED_STATUS");
                    cStat = translateConStatus(stat, isDetectable(attMap[i]), tpcc);                
                }
                
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_STATUS), wrapString(cStat, qsch));                    
                // Key is the service's computer key at the same index i as the attribute map, not
                // at the row index j.
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_KEY), wrapString(servers[i], qsch));
                
                String udp1 = (String)attMap[i].get("USER_ATTRIB1");
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_UDP1), wrapString(udp1, qsch));
                
                String udp2 = (String)attMap[i].get("USER_ATTRIB2");
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_UDP2), wrapString(udp2, qsch));
                
                String udp3 = (String)attMap[i].get("USER_ATTRIB3");
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_UDP3), wrapString(udp3, qsch));
            } else {
                // Short mode fills every column but Name with a quoted dash, so all rows share one
                // layout.
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_OS), wrapString("-", qsch));
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_IP), wrapString("-", qsch)); 
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_STATUS), wrapString("-", qsch)); 
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_KEY), wrapString("-", qsch));  
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_UDP1), wrapString("-", qsch));
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_UDP2), wrapString("-", qsch));
                mis[j].addProperty(mc.getPropertyByName(META_PARAM_UDP3), wrapString("-", qsch));
            }   
            
            j++;
            
        } 

        return mis;
    }

    /**
     * Builds seven rows from the fixed results table without calling the service, filling Name,
     * OS, NetName, IP and Status from its columns.
     */
    private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml, MetaMethod mm) throws MetaProcessException {
        int num = 7;
        boolean qsflag = false;
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        MetaInstance[] mis = new MetaInstance[num];
        String[][] results = {{"AAA","BBB","CCC","DDD","EEE"},{"111","222","333","444","555"},{"aaa","bbb","ccc","ddd","eee"},{"123","abc","456","def","789"},{"VVV","WWW","XXX","YYY","ZZZ"},{"666","777","888","999","000"},{"vvv","www","xxx","yyy","zzz"}};   

        for (int i = 0; i < num; i++) {
            mis[i] = new MetaInstance(mc, null, mml);   

            mis[i].addProperty(mc.getPropertyByName("Name"), wrapString(results[i][0], qsch));
            mis[i].addProperty(mc.getPropertyByName("OS"), wrapString(results[i][1], qsch));      
            mis[i].addProperty(mc.getPropertyByName("NetName"), wrapString(results[i][2], qsch));
            mis[i].addProperty(mc.getPropertyByName("IP"), wrapString(results[i][3], qsch));
            mis[i].addProperty(mc.getPropertyByName("Status"), wrapString(results[i][3], qsch));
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
