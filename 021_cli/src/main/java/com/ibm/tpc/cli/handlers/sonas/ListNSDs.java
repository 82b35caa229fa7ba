/*
 * Builds the rows for a command that lists NSDs, with the same flow as the filesystem listing:
 * execute collects the MetaInstances from getInstances, adds them to the Formatter, applies the
 * generic options and prints. NSD IDs come from the first non-empty selector, checked in this
 * order: NSD_ID, NSD_Filesystem, NSD_Pool, Device; the last three are resolved through the disk
 * manager service. In long mode each row also gets attributes from getNSDAttributes. Numeric type
 * and status codes become localized messages, and space values are scaled by CONVERT_TO_GIGABYTE.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.cli.handlers.PerfUtils;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The class has no per-call state; each execute call depends only on its MetaMethod and the client
 * reached through it.
 */
public class ListNSDs extends BasicHandler implements CustomHandler
{
    //property names
    private static final String ID = "ID";
    /**
     * These keys name both the MetaClass properties and the entries read from each attribute map
     * returned by getNSDAttributes.
     */
    private static final String NAME = "NAME";
    private static final String CLUSTERID = "CLUSTERID";
    private static final String FAILOVERGROUP = "FAILOVERGROUP";
    private static final String TYPE = "TYPE";
    private static final String POOL = "POOL";
    private static final String STATUS = "STATUS";
    private static final String DISKSPACE = "DISKSPACE";
    private static final String AVAILABLESPACE = "AVAILABLESPACE";
    private static final String FILESYSTEM = "FILESYSTEM";
    /**
     * This key is put into the property map sent with every NSD lookup, with the value Short 1.
     */
    private static final String DETECTABLE = "DETECTABLE";

    /**
     * The value is 2097152, and the space columns divide by it: a raw 1048576 gives 0.5, printed
     * as "0.50".
     */
    public static long CONVERT_TO_GIGABYTE = 2*1024*1024;
    
    /**
     * Order matters: rows are added, generic options are applied, the result is printed, and then
     * the client's show-success flag is cleared.
     */
    public void execute(MetaMethod mm) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
                
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        // A null result adds nothing, and output is still called.
        if (oinst != null) 
        {
                for (int i=0;i<oinst.length;i++) 
                {
                    frm.addItem(oinst[i]);
                }
        }        
        
        processGenericOptions(mm, tpcc);
        
        tpcc.output();
        tpcc.setShowSuccess(false);
    }
    
    /**
     * Resolves NSD IDs from the parameters, fetches attributes when needed, and builds one
     * MetaInstance per NSD that has data; it returns null when no NSDs or no attributes are found.
     */
    private MetaInstance[] getInstances (MetaClass mc,
                                         MetaMessageListener mml,
                                         MetaMethod mm, TpcCliClient client)
                                         throws MetaProcessException
    {
            boolean longFlag = false;
            boolean nsdFlag = false;

            // Each parameter is dereferenced immediately, so all of these names must be defined
            // for the method.
            String password = mm.getParamByName("pwd").getValue();
            String userid =   mm.getParamByName("user").getValue();
            String url =      mm.getParamByName("url").getValue();
            String qsch =     mm.getParamByName("QuoteCharacter").getValue();
            String device =   mm.getParamByName("Device").getValue();
            
            String[] poolArray = mm.getParamByName("NSD_Pool").toArray();
            String[] fsArray = mm.getParamByName("NSD_Filesystem").toArray();
            String[] nsdArray = mm.getParamByName("NSD_ID").toArray();
            
            // If validation returns null, nsdFlag stays false and the filesystem, pool and device
            // selectors are tried instead.
            if ((nsdArray != null) && (nsdArray.length > 0)) {
            	nsdArray = validateNSDIds(nsdArray, mm);
            	if (nsdArray != null) {
            		nsdFlag = true;
            	}
            }            
            
        	// Long mode needs the exact string "true"; any other value switches the client to
        	// short mode.
        	String mode =     mm.getParamByName("long").getValue();
        	if (mode.equals("true")) {
        		longFlag = true;
        	} else {
        		setShortMode(mm, client);
        	}            

            String[] nsds=null;
            HashMap[] attMap = null;
            HashMap nsdProps = new HashMap();
            nsdProps.put(DETECTABLE, new Short((short)1));

            // The proxy is created before the try, so its failures skip the wrapping catch below.
            IDiskManagerService proxy =getDiskProxy(url, userid, password);
            
            try
            {
                // The selectors are checked in a fixed order, and the first non-empty one wins;
                // later ones are ignored even if they are also set.
                if ((nsdArray != null) && (nsdArray.length > 0))
                {
                    nsds = nsdArray;
                }
                else if ((fsArray != null) && (fsArray.length > 0))
                {
                    // One service call is made per filesystem, and the results are concatenated in
                    // order; an NSD reached through two filesystems appears twice.
                    String[][] arrFsSet = new String[fsArray.length][];
                    for (int i=0; i<fsArray.length; i++)
                    {
                        arrFsSet[i] = proxy.getNSDsForFilesystem(fsArray[i], nsdProps);
                    }

                    ArrayList<String> fsList = new ArrayList<String>();
                    for (int i=0; i<arrFsSet.length; i++)
                    {
                        for (int j=0; j<arrFsSet[i].length; j++)
                        {
                            fsList.add(arrFsSet[i][j]);
                        }
                    }
                    nsds = new String[fsList.size()];
                    nsds = fsList.toArray(nsds);
                }
                else if ((poolArray != null) && (poolArray.length > 0))
                {
                    String[][] arrPoolSet = new String[poolArray.length][];
                    for (int i=0; i<poolArray.length; i++)
                    {
                        arrPoolSet[i] = proxy.getNSDsForPool(poolArray[i], nsdProps);
                    }

                    ArrayList<String> poolList = new ArrayList<String>();
                    for (int i=0; i<arrPoolSet.length; i++)
                    {
                        for (int j=0; j<arrPoolSet[i].length; j++)
                        {
                            poolList.add(arrPoolSet[i][j]);
                        }
                    }
                    nsds = new String[poolList.size()];
                    nsds = poolList.toArray(nsds);
                }
                else if ((device != null) && (device.length() > 0))
                {
                    nsds = proxy.getNSDsForSubsystem(device, nsdProps);
                }
                else
                {
                    // Thrown inside the try, this exception is caught below and wrapped again by
                    // createMetaProcessException.
                    throw createMetaProcessException("generic.no_args", 
                  		(short)14, client);
                }
              
                if ((nsds == null) || (nsds.length == 0))
                {
                    return null;
                }
                // Attributes are requested only for long output or for explicit IDs; in short
                // mode, with resolved IDs, attMap stays null.
                if (longFlag || nsdFlag)
                {
                    attMap = proxy.getNSDAttributes(nsds);
                }
            }
            catch (Exception e)
            {
                throw createMetaProcessException(e, client);
            }
            // A null attribute result hides the whole list rather than showing the bare IDs.
            if ((longFlag || nsdFlag) && (attMap == null))
            {
                return null;
            }
            
            ArrayList mises = new ArrayList(nsds.length);
            // attMap[i] is taken to describe nsds[i], so the service's result must line up with
            // the ID array.
            for (int i=0;i<nsds.length;i++)
            {
            	//if there was a filter specified and there are no attributes for the nsd, do not show.
                if ((longFlag || nsdFlag) && (attMap[i] == null)) 
                {
                	continue;
                }
                MetaInstance mis = new MetaInstance(mc, null, mml);
                mis.addProperty(mc.getPropertyByName(ID), wrapString(nsds[i], qsch));

                if (longFlag)
                {
                    // NAME and POOL are trimmed without a null check, so both must be present in
                    // every map used in long mode.
                    String name = ((String)attMap[i].get(NAME)).trim();
                    mis.addProperty(mc.getPropertyByName(NAME), wrapString(name, qsch));
                    String clusterid = (String)attMap[i].get(CLUSTERID);
                    mis.addProperty(mc.getPropertyByName(CLUSTERID), wrapString(clusterid, qsch));
                    // the service gives the failure group as the text it stores; it must be present
                    Object failgroup = attMap[i].get(FAILOVERGROUP);
                    mis.addProperty(mc.getPropertyByName(FAILOVERGROUP), wrapString(failgroup.toString(), qsch));
                    
                    Short typeInt = (Short)attMap[i].get(TYPE);
                    // A missing type counts as 0 and is shown as the data-and-metadata message.
                    short type = (typeInt != null)?typeInt.shortValue():(short)0;
                    StringBuffer typeString = new StringBuffer();
                    // Codes 0, 1 and 2 map to message keys; any other value prints "-". For
                    // example, 2 gives the "sonas.metadata" message.
                    switch (type)
                    {
                        case 0: typeString.append(client.getMessage("sonas.DataAndMetadata"));
                                break;
                        case 1: typeString.append(client.getMessage("sonas.data"));
                                break;
                        case 2: typeString.append(client.getMessage("sonas.metadata"));
                                break;
                        default: typeString.append("-");
                    }
                    mis.addProperty(mc.getPropertyByName(TYPE), wrapString(typeString.toString(), qsch));

                    String pool = ((String)attMap[i].get(POOL)).trim();
                    mis.addProperty(mc.getPropertyByName(POOL), wrapString(pool, qsch));
                    
                    StringBuffer statusString = new StringBuffer();
                    Short statusInt = (Short)attMap[i].get(STATUS);
                    // A missing status counts as 0, so it prints the NORMAL message; values above
                    // 2 print UNKNOWN.
                    short status = (statusInt != null)?statusInt.shortValue():(short)0;
                    switch (status)
                    {
                        case 0: statusString.append(client.getMessage("NORMAL"));
                                break;
                        case 1: statusString.append(client.getMessage("WARNING"));
                                break;
                        case 2: statusString.append(client.getMessage("ERROR"));
                                break;
                        default: statusString.append(client.getMessage("UNKNOWN"));
                    }
                    // Unlike the other text columns, status is added without wrapString, so the
                    // quote character is not applied to it.
                    mis.addProperty(mc.getPropertyByName(STATUS), statusString.toString());

                    Long disk_space = (Long)attMap[i].get(DISKSPACE);
                    // DISKSPACE and AVAILABLESPACE must be Long values, because doubleValue is
                    // called without a null check.
                    double disk_space_GB = (disk_space.doubleValue()/CONVERT_TO_GIGABYTE);
                    mis.addProperty(mc.getPropertyByName(DISKSPACE), getDoubleString(new Double(disk_space_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                    Long avail_space = (Long)attMap[i].get(AVAILABLESPACE);
                    double avail_space_GB = (avail_space.doubleValue()/CONVERT_TO_GIGABYTE);
                    mis.addProperty(mc.getPropertyByName(AVAILABLESPACE), getDoubleString(new Double(avail_space_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                    // The filesystem name is passed to wrapString as returned, without trimming.
                    String filesystem = (String)attMap[i].get(FILESYSTEM);
                    mis.addProperty(mc.getPropertyByName(FILESYSTEM), wrapString(filesystem, qsch));
                    
                }
                else
                {
                    // Short mode fills every column except ID with "-", so the full set of
                    // properties still exists for the Formatter.
                    mis.addProperty(mc.getPropertyByName(NAME), "-");
                    mis.addProperty(mc.getPropertyByName(CLUSTERID), "-");
                    mis.addProperty(mc.getPropertyByName(FAILOVERGROUP), "-");
                    mis.addProperty(mc.getPropertyByName(TYPE), "-");
                    mis.addProperty(mc.getPropertyByName(POOL), "-");
                    mis.addProperty(mc.getPropertyByName(STATUS), "-");
                    mis.addProperty(mc.getPropertyByName(DISKSPACE), "-");
                    mis.addProperty(mc.getPropertyByName(AVAILABLESPACE), "-");
                    mis.addProperty(mc.getPropertyByName(FILESYSTEM), "-");
                }
                
                mises.add(mis);
            }            
            
            // The array is empty when every attribute map was null, and execute then prints no
            // rows.
            MetaInstance[] nsdInst = new MetaInstance[mises.size()];
            nsdInst = (MetaInstance[])mises.toArray(nsdInst);
            
            return nsdInst;
    }
    
    /**
     * Hands the IDs to the inherited validateTargets; a null result turns off ID filtering in
     * getInstances.
     */
    private String[] validateNSDIds(String[] targets, MetaMethod mm) throws MetaProcessException
    {
    	return validateTargets(targets, mm);
    }
}
