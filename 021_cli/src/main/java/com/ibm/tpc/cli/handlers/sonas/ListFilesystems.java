/*
 * Builds the rows for a command that lists filesystems. execute asks getInstances for
 * MetaInstances, adds each one to the client's Formatter, applies the generic options and prints.
 * getInstances takes filesystem IDs from the first non-empty selector, checked in this order:
 * Filesystem, nsd, Pool, Cluster, Server. For the nsd, Pool, Cluster and Server selectors it
 * resolves the IDs through the disk or data manager service, and it fails with the no-arguments
 * error when no selector is given. Attributes are fetched only in long mode or when validated IDs
 * were given, and they fill the columns only in long mode; otherwise every column except ID shows
 * "-".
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
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The class holds no per-call state beyond its static constants, so each execute call works only
 * from the MetaMethod passed in.
 */
public class ListFilesystems extends BasicHandler implements CustomHandler
{
    
    //property names
    private static final String ID = "ID";
    /**
     * Each of these keys is used twice: as a property name looked up on the MetaClass, and as a
     * key into the attribute maps returned by getFilesystemAttributes.
     */
    private static final String NAME = "NAME";
    private static final String CLUSTERNAME = "CLUSTERNAME";
    private static final String MOUNTPOINT = "MOUNTPOINT";
    private static final String CAPACITY = "CAPACITY";
    private static final String USEDSPACE = "USEDSPACE";
    private static final String AVAILABLESPACE = "AVAILABLESPACE";
    private static final String MAXINODES = "MAXINODES";
    private static final String USEDINODES = "USEDINODES";
    private static final String FREEINODES = "FREEINODES";
    /**
     * This key goes into the property map passed to every lookup, with the value Short 1.
     */
    private static final String DETECTABLE = "DETECTABLE";
    private static final String UDP1 = "UDP1";
    private static final String UDP2 = "UDP2";
    private static final String UDP3 = "UDP3";
    
    /**
     * The value is 2*1024*1024 = 2097152, and every space value is divided by it; a raw value of
     * 4194304 becomes 2.0 and prints as "2.00". The field is not final, so changing it changes
     * every space column this class prints.
     */
    public static long CONVERT_TO_GIGABYTE = 2*1024*1024;

    /**
     * getInstances must fill the Formatter before output is called, and processGenericOptions runs
     * between the two so its settings apply to the printed list.
     */
    public void execute(MetaMethod mm) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
                
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        // A null result means no filesystems or no attributes were found; no items are added, but
        // output is still called.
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
     * Reads the command parameters, resolves the filesystem IDs, optionally fetches their
     * attributes, and builds one MetaInstance per ID; it returns null when nothing was found.
     */
    private MetaInstance[] getInstances (MetaClass mc,
                                         MetaMessageListener mml,
                                         MetaMethod mm, TpcCliClient client)
                                            throws MetaProcessException
    {
            boolean longFlag = false;
            boolean fsFlag = false;

            // getValue and toArray are called directly on each lookup, so every one of these named
            // parameters must exist on the method.
            String password = mm.getParamByName("pwd").getValue();
            String userid =   mm.getParamByName("user").getValue();
            String url =      mm.getParamByName("url").getValue();
            String qsch =     mm.getParamByName("QuoteCharacter").getValue();
            String cluster =  mm.getParamByName("Cluster").getValue();
            String server =   mm.getParamByName("Server").getValue();
            String[] poolArray = mm.getParamByName("Pool").toArray();

            String[] nsdArray = mm.getParamByName("nsd").toArray();
            String[] filesystemArray = mm.getParamByName("Filesystem").toArray();
            
            // validateTargets may return null; fsFlag then stays false and filesystemArray is
            // null, so selection falls through to the nsd, pool, cluster or server selectors.
            if ((filesystemArray != null) && (filesystemArray.length > 0)) {
            	filesystemArray = validateFilesystemIds(filesystemArray, mm);
            	if (filesystemArray != null) {
            		fsFlag = true;
            	}
            }
            
            String mode =     mm.getParamByName("long").getValue();
            // Only the exact string "true" turns on long mode; any other value calls setShortMode
            // on the client.
            if (mode.equals("true")) {
                    longFlag = true;
            } else {
                    setShortMode(mm, client);
            }

            String[] filesystems=null;
            HashMap[] attMap = null;
            HashMap fsProps = new HashMap();
            fsProps.put(DETECTABLE, new Short((short)1));
            
            // Both proxies are created outside the try, so exceptions thrown while creating them
            // are not rewrapped by the catch below.
            IDiskManagerService proxy = getDiskProxy(url, userid, password);
            IDataManagerService dataProxy = getDataProxy(mm);

            try
            {
                    if ((filesystemArray != null) && (filesystemArray.length > 0))
                    {
                        filesystems = filesystemArray;
                    }
                    else if ((nsdArray != null) && (nsdArray.length > 0))
                    {
                        // One service call is made per NSD, and the results are joined in input
                        // order without removing duplicates; a filesystem found through two NSDs
                        // is listed twice. A null result from a lookup makes the inner length
                        // check throw, and the catch below wraps that exception.
                        String[][] arrFsSet = new String[nsdArray.length][];
                        for (int i=0; i<nsdArray.length; i++)
                        {
                            arrFsSet[i] = proxy.getFilesystemsForNSD(nsdArray[i], fsProps);
                        }

                        ArrayList<String> fsList = new ArrayList<String>();
                        for (int i=0; i<arrFsSet.length; i++)
                        {
                            for (int j=0; j<arrFsSet[i].length; j++)
                            {
                                fsList.add(arrFsSet[i][j]);
                            }
                        }
                        filesystems = new String[fsList.size()];
                        filesystems = fsList.toArray(filesystems);
                    }
                    else if ((poolArray != null) && (poolArray.length > 0))
                    {
                        String[][] arrPoolSet = new String[poolArray.length][];
                        for (int i=0; i<poolArray.length; i++)
                        {
                            arrPoolSet[i] = proxy.getFilesystemsForPool(poolArray[i], fsProps);
                        }

                        ArrayList<String> poolList = new ArrayList<String>();
                        for (int i=0; i<arrPoolSet.length; i++)
                        {
                            for (int j=0; j<arrPoolSet[i].length; j++)
                            {
                                poolList.add(arrPoolSet[i][j]);
                            }
                        }
                        filesystems = new String[poolList.size()];
                        filesystems = poolList.toArray(filesystems);
                    }
                    else if ((cluster != null) && (cluster.length() > 0))
                    {
                        // The cluster and server selectors return the service's array directly,
                        // with no merging step.
                        filesystems = proxy.getFilesystemsForCluster(cluster, fsProps);
                    }
                    else if ((server != null) && (server.length() > 0))
                    {
                    	filesystems = dataProxy.getFilesystemsForServer(server, fsProps);
                    }
                    else //no args
                    {
                        // The exception is thrown inside the try, so the catch below passes it
                        // through createMetaProcessException a second time.
                        throw createMetaProcessException("generic.no_args", 
                				          (short)14, client);
                    }
                    
                    // Returning null here skips the attribute call and leaves the output empty.
                    if ((filesystems == null) || (filesystems.length == 0))
                    {
                        return null;
                    }
                    // Attributes are fetched only when they are needed for long columns or to
                    // filter explicit IDs; in plain short mode attMap stays null.
                    if (longFlag || fsFlag)
                    {
                        attMap = proxy.getFilesystemAttributes(filesystems);
                    }
            }
            catch (Exception e)
            {
                throw createMetaProcessException(e, client);
            }
            // If no attribute maps come back at all, nothing is shown, even though IDs were found.
            if ((longFlag || fsFlag) && (attMap == null))
            {
                return null;
            }
            
            ArrayList mises = new ArrayList(filesystems.length);
            // attMap is read at the same index as filesystems, so the code expects the service to
            // return one map per ID, in the same order.
            for (int i=0;i<filesystems.length;i++)
            {
            	//if there was a filter specified and there are no attributes for the filesystem, do not show.
                if ((fsFlag || longFlag) && (attMap[i] == null)) 
                {
                	continue;
                }
                MetaInstance mis = new MetaInstance(mc, null, mml);

                // The ID column always comes from the requested or resolved ID, wrapped with the
                // user's quote character.
                mis.addProperty(mc.getPropertyByName(ID), wrapString(filesystems[i], qsch));
                if (longFlag)
                {
                    String name = (String)attMap[i].get(NAME);
                    // The name is trimmed only when it is present; a null name is passed to
                    // wrapString unchanged.
                    if(name != null)name = name.trim();
                    mis.addProperty(mc.getPropertyByName(NAME), wrapString(name, qsch));
                    String clustername = (String)attMap[i].get(CLUSTERNAME);
                    mis.addProperty(mc.getPropertyByName(CLUSTERNAME), wrapString(clustername, qsch));
                    String mount_point = (String)attMap[i].get(MOUNTPOINT);
                    mis.addProperty(mc.getPropertyByName(MOUNTPOINT), wrapString(mount_point, qsch));
                    
                    // CAPACITY, USEDSPACE and AVAILABLESPACE must be Long values in the map,
                    // because doubleValue is called on them without a null check.
                    Long capacity = (Long)attMap[i].get(CAPACITY);
                    double disk_space_GB = (capacity.doubleValue()/CONVERT_TO_GIGABYTE);
                    // The number is formatted with two decimals in the default locale, and the
                    // Grouping parameter sets the grouping flag.
                    mis.addProperty(mc.getPropertyByName(CAPACITY), getDoubleString(new Double(disk_space_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                    Long used_space = (Long)attMap[i].get(USEDSPACE);
                    double used_space_GB = (used_space.doubleValue()/CONVERT_TO_GIGABYTE);
                    mis.addProperty(mc.getPropertyByName(USEDSPACE), getDoubleString(new Double(used_space_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                    Long avail_space = (Long)attMap[i].get(AVAILABLESPACE);
                    double avail_space_GB = (avail_space.doubleValue()/CONVERT_TO_GIGABYTE);
                    mis.addProperty(mc.getPropertyByName(AVAILABLESPACE), getDoubleString(new Double(avail_space_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));

                    // Inode counts are not divided, but they still go through getDoubleString with
                    // two decimals, so 1000 prints as 1000.00 (or 1,000.00 with grouping).
                    Long max_inodes = (Long)attMap[i].get(MAXINODES);
                    mis.addProperty(mc.getPropertyByName(MAXINODES), getDoubleString(new Double(max_inodes), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                    Long used_inodes = (Long)attMap[i].get(USEDINODES);
                    mis.addProperty(mc.getPropertyByName(USEDINODES), getDoubleString(new Double(used_inodes), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                    Long free_inodes = (Long)attMap[i].get(FREEINODES);
                    mis.addProperty(mc.getPropertyByName(FREEINODES), getDoubleString(new Double(free_inodes), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                    
                    String udp1 = (String)attMap[i].get(UDP1);
                    mis.addProperty(mc.getPropertyByName(UDP1), wrapString(udp1, qsch));
                    String udp2 = (String)attMap[i].get(UDP2);
                    mis.addProperty(mc.getPropertyByName(UDP2), wrapString(udp2, qsch));
                    String udp3 = (String)attMap[i].get(UDP3);
                    mis.addProperty(mc.getPropertyByName(UDP3), wrapString(udp3, qsch));
                }
                else
                {
                    // In short mode every column except ID gets the "-" placeholder, so the
                    // Formatter still finds every property.
                    mis.addProperty(mc.getPropertyByName(NAME), "-");
                    mis.addProperty(mc.getPropertyByName(CLUSTERNAME), "-");
                    mis.addProperty(mc.getPropertyByName(MOUNTPOINT), "-");
                    mis.addProperty(mc.getPropertyByName(CAPACITY), "-");
                    mis.addProperty(mc.getPropertyByName(USEDSPACE), "-");
                    mis.addProperty(mc.getPropertyByName(AVAILABLESPACE), "-");
                    mis.addProperty(mc.getPropertyByName(MAXINODES), "-");
                    mis.addProperty(mc.getPropertyByName(USEDINODES), "-");
                    mis.addProperty(mc.getPropertyByName(FREEINODES), "-");
                    mis.addProperty(mc.getPropertyByName(UDP1), "-");
                    mis.addProperty(mc.getPropertyByName(UDP2), "-");
                    mis.addProperty(mc.getPropertyByName(UDP3), "-");
                }

                mises.add(mis);
            }

            // The array can be empty when every attribute map was null; execute then adds no
            // items.
            MetaInstance[] fses = new MetaInstance[mises.size()];
            fses = (MetaInstance[])mises.toArray(fses);

            return fses;
    }
    
    /**
     * Delegates to the shared validateTargets, whose null result getInstances treats as no ID
     * filter.
     */
    private String[] validateFilesystemIds(String[] targets, MetaMethod mm) throws MetaProcessException
    {
    	return validateTargets(targets, mm);
    }
}
