/*
 * Lists clusters for a CLI command: execute queues the rows from getInstances on the formatter and
 * prints them. Ids come from the validated Cluster parameter or, if there are none, from the disk
 * manager service for the Device parameter with DETECTABLE set to 1. Attributes are fetched only
 * for the long listing or for explicit ids, and ids without attributes are dropped. In the long
 * listing the numeric cluster type becomes one or two localized words.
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
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;

public class ListClusters
                extends BasicHandler
                implements CustomHandler {

    /**
     * Keys read from each cluster's attribute map and also used as MetaClass property names.
     */
    private static final String      ID        = "ID";
    private static final String      NAME      = "NAME";
    private static final String      CLUSTERID = "CLUSTERID";
    private static final String      TYPE      = "TYPE";
    private static final String      DETECTABLE               = "DETECTABLE";

    /**
     * TYPE codes; 3 is shown as the interface and storage messages joined by a comma.
     */
    private static final short       TYPE_INTERFACE           = 1;
    private static final short       TYPE_STORAGE             = 2;
    private static final short       TYPE_MIXED               = 3;

    /**
     *  Perform the actual handling of the CLI command.
     */
    public void execute(MetaMethod mm)
                    throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null)
            for (int i = 0; i < oinst.length; i++)
                frm.addItem(oinst[i]);

        // Generic options are processed after the rows are queued and before anything is printed.
        processGenericOptions(mm, tpcc);

        tpcc.output();
        tpcc.setShowSuccess(false);

    }

    /**
     *  Gather the cluster information from the disk manager service (together with directly
     *  specified parameter)
     *  and create MetaInstances for further processing.
     */
    private MetaInstance[] getInstances(MetaClass mc,
                                        MetaMessageListener mml,
                                        MetaMethod mm,
                                        TpcCliClient tpcc)
                    throws MetaProcessException {
        boolean longFlag = false;
        boolean clusterFlag = false;
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        String device = mm.getParamByName("Device").getValue();
        String clustersArray[] = mm.getParamByName("Cluster").toArray();

        // A null validation result leaves clusterFlag false and sends the lookup to the Device
        // parameter.
        if ((clustersArray != null) && (clustersArray.length > 0)) {
            clustersArray = validateClusterIds(clustersArray, mm);
            if (clustersArray != null) {
                clusterFlag = true;
            }
        }

        if (mm.getParamByName("long").getValue().equals("true")) {
            longFlag = true;
        } else {
            setShortMode(mm, tpcc);
        }

        String[] clusters = null;
        HashMap attMap[] = null;

        IDiskManagerService proxy = getDiskProxy(url, userid, password);

        try {

            //handle clusters parameter
            if ((clustersArray != null) && (clustersArray.length > 0)) {
                // Explicit cluster ids win over Device; any exception in this block, the
                // no-arguments one included, passes through createMetaProcessException(ex, tpcc).
                clusters = clustersArray;
            } else if ((device != null) && (device.length() > 0)) {
                // get cluster ids for requested device
                HashMap msFilterMap = new HashMap();
                msFilterMap.put(DETECTABLE,
                                Short.valueOf((short) 1));
                clusters = proxy.getClustersForSubsystem(device, msFilterMap);
            } else {
                // invalid parameter combination
                throw createMetaProcessException("generic.no_args", 14, tpcc);
            }

        } catch (Exception ex) {
            throw createMetaProcessException(ex, tpcc);
        }
        if ((clusters == null) || (clusters.length == 0)) {
            return null;
        }
        try {
            // attributes are only needed for the long listing or explicitly given cluster ids
            if (longFlag || clusterFlag) {
                // The loop reads attMap[i] as the attributes of clusters[i], matching the arrays
                // by index.
                attMap = proxy.getClusterAttributes(clusters);
            }

        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        // If attributes were required but none came back, no rows are built.
        if ((longFlag || clusterFlag) && (attMap == null))
            return null;

        // process attributes and create Metainstance objects
        ArrayList<MetaInstance> mises = new ArrayList<MetaInstance>(clusters.length);
        for (int i = 0; i < clusters.length; i++) {

            // The flag test comes first, so attMap, which is null in a short listing without
            // explicit ids, is never indexed then.
            if ((clusterFlag || longFlag) && (attMap[i] == null)) {
                // Don't create an instance if the attributes weren't available for the cluster ID
                continue;
            }
            MetaInstance mis = new MetaInstance(mc, null, mml);
            mis.addProperty(mc.getPropertyByName(ID), wrapString(clusters[i], qsch));
            if (longFlag) {
                // NAME is trimmed before wrapping, while ID stays the id string passed in.
                String name = ((String) attMap[i].get(NAME)).trim();
                mis.addProperty(mc.getPropertyByName(NAME), wrapString(name, qsch));
                String clusterid = (String) attMap[i].get(CLUSTERID);
                mis.addProperty(mc.getPropertyByName(CLUSTERID), wrapString(clusterid, qsch));

                Short typeInt = (Short) attMap[i].get(TYPE);
                // A missing TYPE becomes 0, which matches no branch, so the column is an empty
                // string rather than "-"; a type of 2 gives the sonas.storage message.
                short type = (typeInt != null) ? typeInt.shortValue() : (short) 0;
                StringBuffer typeString = new StringBuffer();
                if (type == TYPE_INTERFACE) {
                    typeString.append(tpcc.getMessage("sonas.interface"));
                } else if (type == TYPE_STORAGE) {
                    typeString.append(tpcc.getMessage("sonas.storage"));
                } else if (type == TYPE_MIXED) {
                    typeString.append(tpcc.getMessage("sonas.interface"));
                    typeString.append(",");
                    typeString.append(tpcc.getMessage("sonas.storage"));
                }
                mis.addProperty(mc.getPropertyByName(TYPE), typeString.toString());
            } else {
                // Short listing: only ID carries a value, and the other three columns are "-".
                mis.addProperty(mc.getPropertyByName(NAME), "-");
                mis.addProperty(mc.getPropertyByName(CLUSTERID), "-");
                mis.addProperty(mc.getPropertyByName(TYPE), "-");
            }
            mises.add(mis);
        }
        return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);
    }
    
    /**
     * Validate the targets using BasicHandler
     */
    private String[] validateClusterIds(String[] targets, MetaMethod mm) throws MetaProcessException {
    	// Returns validateTargets' result; null makes getInstances fall back to the Device
    	// parameter.
    	return validateTargets(targets, mm);
    }    	

}
