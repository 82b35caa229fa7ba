/*
 * Lists caches for a CLI command: execute takes the rows built by getInstances, queues each on the
 * client's formatter and then prints them. getInstances takes the cache ids from the Cache
 * parameter after validateTargets checks them. If there are none, it asks the disk manager service
 * for the caches of the Filesystem parameter, filtered on DETECTABLE; explicit ids win when both
 * are given. Attributes are fetched only for the long listing or for explicit ids, and ids whose
 * attribute map is null are dropped. Short listings fill every column except ID with "-", while
 * long listings turn numeric status and mode codes into localized messages.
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

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ListCache
                extends BasicHandler
                implements CustomHandler {

    /**
     * These strings are the keys read from each cache's attribute map and also the MetaClass
     * property names the values are written to, so one constant serves both sides.
     */
    private static final String                   ID                = "ID";
    private static final String                   NAME              = "NAME";
    private static final String                   PATH              = "PATH";
    private static final String                   STATUS            = "STATUS";
    private static final String                   CREATIONTIME      = "CREATIONTIME";
    private static final String                   COMMENT           = "COMMENT";
    private static final String                   REMOTEPATH        = "REMOTEPATH";
    private static final String                   MODE              = "MODE";

    private static final String                   ASYNCDELAY        = "ASYNCDELAY";
    private static final String                   FILEOPENREFRESH   = "FILEOPENREFRESH";
    private static final String                   FILELOOKUPREFRESH = "FILELOOKUPREFRESH";
    private static final String                   DIROPENREFRESH    = "DIROPENREFRESH";
    private static final String                   DIRLOOKUPREFRESH  = "DIRLOOKUPREFRESH";
    private static final String                   EXPIRATION        = "EXPIRATION";

    private static final String                   MAXINODES         = "MAXINODES";
    private static final String                   USEDINODES        = "USEDINODES";

    /**
     * Filter key for the filesystem lookup; getInstances maps it to the short value 1.
     */
    private static final String                   DETECTABLE        = "DETECTABLE";

    /**
     * Numeric STATUS codes from the attribute map; any other value, or a missing one, is shown as
     * NA.
     */
    private static final short                    STATUS_UNLINKED   = 0;
    private static final short                    STATUS_LINKED     = 1;

    /**
     * Numeric MODE codes; the long listing maps 0, 1 and 2 to the singlewriter, localupdates and
     * readonly messages, and anything else, including a missing value, to NA.
     */
    private static final short                    MODE_SINGLEWRITER = 0;
    private static final short                    MODE_LOCALUPDATES = 1;
    private static final short                    MODE_READONLY     = 2;

    /**
     * Placeholder for a column with no value, and for every column but ID in the short listing.
     */
    private static final String                   NA                = "-";

    public static long                            CONVERT_TO_GIGABYTE       = 1024 * 1024 * 2;

    /**
     *  Perform the actual handling of the CLI command.
     */
    public void execute(MetaMethod mm)
                    throws MetaProcessException {
        // The client, its formatter and its listener all come from the method's provider; rows are
        // only queued on the formatter until output is called.
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();

        // A null result means no ids were found or no attributes came back; the loop is skipped
        // but output still runs.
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
     *  Gather the cache information from the disk manager service (together with directly specified parameter) and create MetaInstances
     * for further processing.
     */
    private MetaInstance[] getInstances(MetaClass mc,
                                        MetaMessageListener mml,
                                        MetaMethod mm,
                                        TpcCliClient tpcc)
                    throws MetaProcessException {
        // longFlag selects the full column set; cacheFlag records that ids came from the Cache
        // parameter and passed validateTargets.
        boolean longFlag = false;
        boolean cacheFlag = false;
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        String filesystem = mm.getParamByName("Filesystem").getValue();

        // If validateTargets returns null, cachesArray becomes null, cacheFlag stays false and the
        // Filesystem parameter is used instead.
        String cachesArray[] = mm.getParamByName("Cache").toArray();
        if (cachesArray != null && cachesArray.length > 0) {
            cachesArray = validateCacheIds(cachesArray, mm);
            if (cachesArray != null) {
                cacheFlag = true;
            }
        }

        // setShortMode is applied only when the long parameter is not exactly "true".
        if (mm.getParamByName("long").getValue().equals("true")) {
            longFlag = true;
        } else {
            setShortMode(mm, tpcc);
        }

        String[] caches = null;
        HashMap attMap[] = null;

        IDiskManagerService proxy = getDiskProxy(url, userid, password);

        try {
            // handle filesystem and caches parameter
            if (cachesArray != null && cachesArray.length > 0) {
                caches = cachesArray;
            } else if (filesystem != null && filesystem.length() > 0) {
                // get cache ids for requested filesystem
                HashMap fsFilterMap = new HashMap();
                fsFilterMap.put(DETECTABLE, Short.valueOf((short) 1));
                caches = proxy.getCaches(filesystem, fsFilterMap);
            } else {
                // Thrown inside the try, so this exception too is passed through
                // createMetaProcessException(ex, tpcc) by the catch below, like any service
                // failure.
                throw createMetaProcessException("generic.no_args", 14, tpcc);
            }

        } catch (Exception ex) {
            throw createMetaProcessException(ex, tpcc);
        }
        // No ids from either source gives null rather than an empty array.
        if (caches == null || caches.length == 0) {
            return null;
        }
        try {
            // attributes are only needed for the long listing or explicitly given cache ids
            if (longFlag || cacheFlag) {
                // The loop below reads attMap[i] as the attributes of caches[i], so the two arrays
                // are matched by index.
                attMap = proxy.getCacheAttributes(caches);
            }
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        // If attributes were required but the service returned no map, no row is built at all.
        if ((longFlag || cacheFlag) && (attMap == null))
            return null;

        // process attributes and create Metainstance objects
        ArrayList<MetaInstance> mises = new ArrayList<MetaInstance>(caches.length);
        for (int i = 0; i < caches.length; i++) {

            // The flag test comes first, so attMap, which is null in a short listing without
            // explicit ids, is never indexed then. With explicit ids but no long flag, the
            // attributes only serve to drop unknown ids, and the row still gets "-" columns.
            if ((cacheFlag || longFlag) && (attMap[i] == null)) {
                // Don't create an instance if the attributes weren't available for the cache id
                continue;
            }

            MetaInstance mis = new MetaInstance(mc, null, mml);
            // ID is set in both listings, taken from the id string rather than from the
            // attributes.
            mis.addProperty(mc.getPropertyByName(ID), wrapString(caches[i], qsch));

            if (longFlag) {

                String name = (String) attMap[i].get(NAME);
                mis.addProperty(mc.getPropertyByName(NAME), wrapString(name, qsch));

                String path = (String) attMap[i].get(PATH);
                mis.addProperty(mc.getPropertyByName(PATH), wrapString(path, qsch));

                Short statusInt = (Short) attMap[i].get(STATUS);
                // A missing status becomes -1, which matches neither code and falls to NA; for
                // example, a Short 1 gives the sonas.linked message.
                short status = (statusInt != null) ? statusInt.shortValue() : (short) -1;
                StringBuffer statusString = new StringBuffer();
                if (status == STATUS_LINKED) {
                    statusString.append(tpcc.getMessage("sonas.linked"));
                } else if (status == STATUS_UNLINKED) {
                    statusString.append(tpcc.getMessage("sonas.unlinked"));
                } else {
                    statusString.append(NA);
                }
                mis.addProperty(mc.getPropertyByName(STATUS), statusString.toString());

                Timestamp creationTime = (Timestamp) attMap[i].get(CREATIONTIME);
                StringBuffer creationString = new StringBuffer();
                if (creationTime != null) {
                    // Timestamp.toString gives the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff,
                    // not a localized date.
                    creationString.append(creationTime.toString());
                } else {
                    creationString.append(NA);
                }
                mis.addProperty(mc.getPropertyByName(CREATIONTIME), creationString.toString());

                String comment = (String) attMap[i].get(COMMENT);
                mis.addProperty(mc.getPropertyByName(COMMENT), wrapString(comment, qsch));

                String remotePath = (String) attMap[i].get(REMOTEPATH);
                mis.addProperty(mc.getPropertyByName(REMOTEPATH), wrapString(remotePath, qsch));

                Short modeInt = (Short) attMap[i].get(MODE);
                // As with status, a missing mode becomes -1 and prints NA, while a Short 2 prints
                // the sonas.readonly message.
                short mode = (modeInt != null) ? modeInt.shortValue() : (short) -1;
                StringBuffer modeString = new StringBuffer();
                if (mode == MODE_READONLY) {
                    modeString.append(tpcc.getMessage("sonas.readonly"));
                } else if (mode == MODE_LOCALUPDATES) {
                    modeString.append(tpcc.getMessage("sonas.localupdates"));
                } else if (mode == MODE_SINGLEWRITER) {
                    modeString.append(tpcc.getMessage("sonas.singlewriter"));
                } else {
                    modeString.append(NA);
                }
                mis.addProperty(mc.getPropertyByName(MODE), modeString.toString());

                // The delay, the four refresh values and the expiration are read as Integers and
                // printed as plain decimal strings, or as NA when absent.
                Integer asyncDelay = (Integer) attMap[i].get(ASYNCDELAY);
                String asyncString = asyncDelay != null ? asyncDelay.toString() : NA;
                mis.addProperty(mc.getPropertyByName(ASYNCDELAY), asyncString);

                Integer fileOpen = (Integer) attMap[i].get(FILEOPENREFRESH);
                String fori = fileOpen != null ? fileOpen.toString() : NA;
                mis.addProperty(mc.getPropertyByName(FILEOPENREFRESH), fori);

                Integer fileLookup = (Integer) attMap[i].get(FILELOOKUPREFRESH);
                String flri = fileLookup != null ? fileLookup.toString() : NA;
                mis.addProperty(mc.getPropertyByName(FILELOOKUPREFRESH), flri);

                Integer dirOpen = (Integer) attMap[i].get(DIROPENREFRESH);
                String dori = dirOpen != null ? dirOpen.toString() : NA;
                mis.addProperty(mc.getPropertyByName(DIROPENREFRESH), dori);

                Integer dirLookup = (Integer) attMap[i].get(DIRLOOKUPREFRESH);
                String dlri = dirLookup != null ? dirLookup.toString() : NA;
                mis.addProperty(mc.getPropertyByName(DIRLOOKUPREFRESH), dlri);

                Integer expInt = (Integer) attMap[i].get(EXPIRATION);
                String expiration = (expInt != null) ? expInt.toString() : NA;
                mis.addProperty(mc.getPropertyByName(EXPIRATION), expiration);

                Long maxInodes = (Long) attMap[i].get(MAXINODES);
                if (maxInodes != null) {
                    // The inode counts are Longs turned into Double and passed to getDoubleString
                    // with 2, the default locale and the result of PerfUtils.paramSet for
                    // Grouping; a missing count gives NA.
                    mis.addProperty(mc
                                             .getPropertyByName(MAXINODES),
                                    getDoubleString(new Double(maxInodes.longValue()),
                                                    2,
                                                    Locale.getDefault(),
                                                    PerfUtils.paramSet(mm, "Grouping")));
                } else {
                    mis.addProperty(mc.getPropertyByName(MAXINODES), NA);
                }

                Long usedInodes = (Long) attMap[i].get(USEDINODES);
                if (usedInodes != null) {
                    mis.addProperty(mc
                                              .getPropertyByName(USEDINODES),
                                    getDoubleString(new Double(usedInodes.longValue()),
                                                    2,
                                                    Locale.getDefault(),
                                                    PerfUtils.paramSet(mm, "Grouping")));
                } else {
                    mis.addProperty(mc.getPropertyByName(USEDINODES), NA);
                }
            } else {
                // Short listing: the same 15 columns as the long listing are added, each as NA, so
                // every row carries the same properties.
                mis.addProperty(mc.getPropertyByName(NAME), NA);
                mis.addProperty(mc.getPropertyByName(PATH), NA);
                mis.addProperty(mc.getPropertyByName(STATUS), NA);
                mis.addProperty(mc.getPropertyByName(CREATIONTIME), NA);
                mis.addProperty(mc.getPropertyByName(COMMENT), NA);
                mis.addProperty(mc.getPropertyByName(REMOTEPATH), NA);
                mis.addProperty(mc.getPropertyByName(MODE), NA);
                mis.addProperty(mc.getPropertyByName(ASYNCDELAY), NA);
                mis.addProperty(mc.getPropertyByName(FILEOPENREFRESH), NA);
                mis.addProperty(mc.getPropertyByName(FILELOOKUPREFRESH), NA);
                mis.addProperty(mc.getPropertyByName(DIROPENREFRESH), NA);
                mis.addProperty(mc.getPropertyByName(DIRLOOKUPREFRESH), NA);
                mis.addProperty(mc.getPropertyByName(EXPIRATION), NA);
                mis.addProperty(mc.getPropertyByName(MAXINODES), NA);
                mis.addProperty(mc.getPropertyByName(USEDINODES), NA);
            }
            mises.add(mis);

        }
        // Rows keep the order of the ids, minus any skipped ones.
        return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);
    }

    /**
     * Validate the targets using BasicHandler
     */
    private String[] validateCacheIds(String[] targets,
                                      MetaMethod mm)
                    throws MetaProcessException {
        // Returns whatever validateTargets gives back; a null result makes getInstances fall back
        // to the Filesystem parameter.
        return validateTargets(targets, mm);
    }
}
