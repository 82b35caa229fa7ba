/*
 * Lists cache sources for a CLI command in the same flow as the cache listing: execute queues the
 * rows from getInstances on the formatter and prints them. Ids come from the validated Cachesource
 * parameter or, failing that, from the disk manager service for the Cluster parameter with
 * DETECTABLE set to 1. Attributes are fetched only for the long listing or for explicit ids. An id
 * without attributes is not dropped but shown with "-" columns, and detailed rows build their ID
 * from the trimmed name and a part of the first id.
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

/**
 * Lists cache sources, either for a given cluster or for one or more given cache source ids.
 */
public class ListCacheSource
                extends BasicHandler
                implements CustomHandler {

    /**
     * Keys used both to read each attribute map and to look up the matching MetaClass properties.
     */
    private static final String      ID                      = "ID";
    private static final String      NAME                    = "NAME";
    private static final String      PATH                    = "PATH";
    private static final String      MODE                    = "MODE";
    private static final String      ISCACHED                = "ISCACHED";
    private static final String      DETECTABLE              = "DETECTABLE";
    private static final String      CLIENT_CLUSTERNAME      = "CLIENT_CLUSTERNAME";
    private static final String      CLIENT_CLUSTERGUID      = "CLIENT_CLUSTERGUID";

    /**
     *  Perform the actual handling of the CLI command.
     */
    public void execute(MetaMethod mm)
                    throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();

        // A null result from getInstances leaves the formatter empty, but output still runs.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null)
            for (int i = 0; i < oinst.length; i++)
                frm.addItem(oinst[i]);
        // we don't need a bunch of "Success" messages 
        // for list command
        processGenericOptions(mm, tpcc);

        tpcc.output();
        tpcc.setShowSuccess(false);

    }

    /**
     *  Gather the cache source information from diskmanagerservice (together with directly specified parameter) and create MetaInstances
     * for further processing.
     */
    private MetaInstance[] getInstances(MetaClass mc,
                                        MetaMessageListener mml,
                                        MetaMethod mm,
                                        TpcCliClient tpcc)
                    throws MetaProcessException {
        boolean longFlag = false;
        boolean cacheSourceFlag = false;
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        String cluster = mm.getParamByName("Cluster").getValue();

        String cacheSourceArray[] = mm.getParamByName("Cachesource").toArray();
        if ((cacheSourceArray != null) && (cacheSourceArray.length > 0)) {
            // A null validation result clears cacheSourceArray, so the Cluster parameter is tried
            // and cacheSourceFlag stays false.
            cacheSourceArray = validateCacheSourceNodeIds(cacheSourceArray, mm);
            if (cacheSourceArray != null) {
                cacheSourceFlag = true;
            }
        }

        if (mm.getParamByName("long").getValue().equals("true")) {
            longFlag = true;
        } else {
            setShortMode(mm, tpcc);
        }

        String[] cacheSource = null;

        HashMap attMap[] = null;

        IDiskManagerService proxy = getDiskProxy(url, userid, password);

        try {
            // Explicit ids take precedence over Cluster; every exception in this block, the
            // no-arguments one included, passes through createMetaProcessException(ex, tpcc).
            if ((cacheSourceArray != null) && (cacheSourceArray.length > 0)) {
                // single or multiple cache source ids
                cacheSource = cacheSourceArray;
            } else if ((cluster != null) && (cluster.length() > 0)) {
                // get the IDs for requested cluster
                HashMap msFilterMap = new HashMap();
                msFilterMap.put(DETECTABLE, Short
                                                .valueOf((short) 1));
                cacheSource = proxy.getCacheSources(cluster, msFilterMap);
            } else {
                // invalid parameter combination
                throw createMetaProcessException("generic.no_args", 14, tpcc);
            }
        } catch (Exception ex) {
            throw createMetaProcessException(ex, tpcc);
        }

        if ((cacheSource == null) || (cacheSource.length == 0)) {
            return null;
        }
        try {
            // attributes are only needed for the long listing or explicitly given cache source ids
            if (longFlag || cacheSourceFlag) {
                attMap = proxy.getCacheSourceAttributes(cacheSource);
            }
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        // If attributes were required but none came back, no rows are produced.
        if ((longFlag || cacheSourceFlag) && (attMap == null))
            return null;

        // process attributes and create Metainstance objects
        int length = cacheSource.length;
        // With details, the loop runs over attMap rather than cacheSource, and the fallback branch
        // reads cacheSource[i] as the id belonging to attMap[i].
        boolean listDetails = longFlag || cacheSourceFlag;
        if (listDetails) {
            length = attMap.length;
        }
        // The second element of splitKey on the first id is reused in every detailed row's ID, so
        // all of them share that part.
        String sysName = (splitKey(cacheSource[0], 2))[1];
        ArrayList<MetaInstance> mises = new ArrayList<MetaInstance>(length);
        for (int i = 0; i < length; i++) {
            MetaInstance mis = new MetaInstance(mc, null, mml);

            // A null attMap[i] falls to the else branch, so that id still appears with placeholder
            // columns.
            if (listDetails && (attMap[i] != null)) {
                String name = ((String) attMap[i].get(NAME)).trim();
                // For example, a NAME of " src1 " is trimmed to src1, and the ID becomes src1, a
                // plus sign and then sysName.
                mis.addProperty(mc.getPropertyByName(ID), wrapString(name + "+" + sysName, qsch));
                mis.addProperty(mc.getPropertyByName(NAME), wrapString(name, qsch));

                String path = (String) attMap[i].get(PATH);
                mis.addProperty(mc.getPropertyByName(PATH), wrapString(path, qsch));

                Short accessMode = (Short) attMap[i].get(MODE);
                // -1 marks an unknown mode and is passed to wrapString as null; 0 shows rw and any
                // other value ro.
                if (accessMode.shortValue() != -1) {
                    mis
                       .addProperty(mc.getPropertyByName(MODE),
                                    wrapString(((accessMode.shortValue() == 0) ? "rw" : "ro"), qsch));
                } else {
                    mis.addProperty(mc.getPropertyByName(MODE), wrapString(null, qsch));
                }
                Short isCached = (Short) attMap[i].get(ISCACHED);
                // -1 again means unknown; 0 shows the LONG_NO message and any other value
                // LONG_YES.
                if (isCached.shortValue() != -1) {
                    mis
                       .addProperty(mc.getPropertyByName(ISCACHED),
                                    wrapString(((isCached.shortValue() == 0) ? tpcc
                                                    .getMessage("LONG_NO") : tpcc
                                                    .getMessage("LONG_YES")), qsch));
                } else {
                    mis.addProperty(mc.getPropertyByName(ISCACHED), wrapString(null, qsch));
                }

                String clientClusterName = (String) attMap[i].get(CLIENT_CLUSTERNAME);
                mis.addProperty(mc.getPropertyByName(CLIENT_CLUSTERNAME),
                                wrapString(clientClusterName, qsch));

                String clientClusterID = (String) attMap[i].get(CLIENT_CLUSTERGUID);
                mis.addProperty(mc.getPropertyByName(CLIENT_CLUSTERGUID),
                                wrapString(clientClusterID, qsch));
            } else {
                // Short listing or missing attributes: the raw id becomes the ID and every other
                // column is "-".
                mis.addProperty(mc.getPropertyByName(ID), wrapString(cacheSource[i], qsch));
                mis.addProperty(mc.getPropertyByName(NAME), "-");
                mis.addProperty(mc.getPropertyByName(PATH), "-");
                mis.addProperty(mc.getPropertyByName(MODE), "-");
                mis.addProperty(mc.getPropertyByName(ISCACHED), "-");
                mis.addProperty(mc.getPropertyByName(CLIENT_CLUSTERNAME), "-");
                mis.addProperty(mc.getPropertyByName(CLIENT_CLUSTERGUID), "-");
            }
            mises.add(mis);
        }
        return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);
    }

    /**
     * Validate the targets using BasicHandler
     */
    private String[] validateCacheSourceNodeIds(String[] targets,
                                                MetaMethod mm)
                    throws MetaProcessException {
        // Returns validateTargets' result unchanged; null makes getInstances fall back to the
        // Cluster parameter.
        return validateTargets(targets, mm);
    }

}
