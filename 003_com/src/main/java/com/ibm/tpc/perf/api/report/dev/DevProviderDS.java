package com.ibm.tpc.perf.api.report.dev;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.report.IDevProvider;
import com.ibm.tpc.perf.config.CdArrayConfig;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdRankConfig;
import com.ibm.tpc.perf.config.CdStorageControllerConfig;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStoragePoolESSDS;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

/** This class provides support for DS devices */
public class DevProviderDS extends DevProviderESS implements IDevProvider, PmConstants
{

    // expected number of components for each component type index 0-23;
    // types without an entry get no config cache
    private static final int[] EXP_COMPS = new int[24]; // 0-23
    static {
        for ( int i = 0; i <= 23; i++)
            EXP_COMPS[i] = 0;
        EXP_COMPS[1] = 1;
        EXP_COMPS[2] = 128;
        EXP_COMPS[3] = 2;
        EXP_COMPS[7] = 32;
        EXP_COMPS[8] = 12;
        EXP_COMPS[9] = 144;
        EXP_COMPS[10] = 144;
        EXP_COMPS[12] = 4096;
    }
    
    // the maximum possible numbers of each type of component
    private static final int MAX_EXP_SUBSYSTEM = 1;
    private static final int MAX_EXP_SUBSYS_PORT = 128;
    private static final int MAX_EXP_CONTROLLER = 2;
    private static final int MAX_EXP_STOR_POOL = 32;
    private static final int MAX_EXP_DA = 12;
    private static final int MAX_EXP_DS_RANK = 144;
    private static final int MAX_EXP_ARRAY = 144;
    private static final int MAX_EXP_VOL = 4096;
    
    /** Default constructor */
    public DevProviderDS()
    {
        logging = LoggingServiceFactory.getInstance();
        cds = ConfigDataServiceFactory.getInstance();
        ahmConfig = new HashMap[ 24];
        for ( int i = 0; i < ahmConfig.length; i++ )
        {
            if ( EXP_COMPS[i] > 0)
            {
                // Each map starts at twice the expected count with load factor 0.5, so it holds
                // about the expected number of entries before it resizes. For volumes, 4096 gives
                // capacity 8192 and a resize threshold of 4096 entries. HashMap rounds capacity up
                // to a power of two, so arrays and ranks get 288 rounded up to 512, with a
                // threshold of 256.
                ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], 0.5F);
            }
            else
            {
                // Types with no expected count get no map, so any lookup through ahmConfig on such
                // a type index throws NullPointerException.
                ahmConfig[i] = null;
            }
        }
    }
    
    /**
     * Obtain the List of child/parent relationships for the specified device
     * type's components. Within each relationship, the first element in the
     * array will be the component, and remaining elements will be its
     * parents. For volumes, the parents are the arrays of the ranks on
     * which the volume resides.
     *
     * @param sCompType  The component type (device dependent constant) of
     *                   the components whose parents are to be returned.
     * @param acid       The array of ComponentIds whose parents are to be
     *                   retrieved.
     * @param calTime    A Calendar object representing the desired time for the
     *                   returned ComponentIds
     * @param diDevId    The DeviceId for which the relationships
     *                   are to be obtained.
     *
     * @return An array where each row of the array is an array of ComponentId
     *         objects representing a single child/parent relationship.
     */
    public ComponentId[][] getParentCompIds(
        short sCompType,
        ComponentId[] acid,
        Calendar calTime,
        DeviceId diDevId)
        throws TPCServerException, InvalidParameterException
    {
        logging.traceEntry(this, "getParentCompIds");
        ComponentId[][] acidResult = null;
        CdVolumeConfig vc = null;
        CdStoragePoolESSDS csp = null;
        CdRankConfig[] acrc = null;
        CdArrayConfig[] acac = null;
        int key = 0;
        
        acidResult = super.getParentCompIds(sCompType, acid, calTime, diDevId);
        
        // For volumes without parents, provide the arrays of the ranks
        // on which the volume resides as its parents
        if ( sCompType == 12 &&
             acidResult != null )
        {
            for (int i=0; i<acidResult.length; i++)
            {
                // We should have exactly 1 volume and 0 parents
                if (acidResult[i][0] != null && acidResult[i][1] == null)
                {
                    // The volume config is looked up in the type-12 cache using the ComponentId
                    // itself as the key. A missing entry just leaves the row as the superclass
                    // returned it.
                    vc = (CdVolumeConfig) ahmConfig[
                              12].get(
                                  acidResult[i][0]);
                    if (vc != null)
                    {
                        csp = getStorPool(vc);
                        if (csp != null)
                        {
                            // If retrieving ranks is successful, get the
                            // corresponding arrays
                            acrc = getRanks(csp);
                            if (acrc != null && acrc.length != 0)
                            {
                                // If multiple ranks, then we must only use
                                // the rank on which the volume we are
                                // getting parents for exists
                                if (acrc.length > 1)
                                {
                                    // The volume's own rank keys decide which of the pool's ranks
                                    // are kept. If the volume reports no rank keys (null), no rank
                                    // is removed, and every rank in the pool contributes arrays.
                                    int[] aiKeys = vc.getRankKeys();
                                    acrc = acrc.clone();
                                    for (int j=0; j<acrc.length; j++)
                                    {
                                        key = acrc[j].getComponentId().
                                                getCompKey();
                                        int k;
                                        // This loop has an empty body and only advances k. It
                                        // stops at the first matching key or at the end of aiKeys.
                                        // Only the final value of k matters.
                                        for(k=0;
                                                aiKeys != null &&
                                                k < aiKeys.length &&
                                                key != aiKeys[k];
                                            k++);
                                        // If we reached the end of the list
                                        // without finding the volume's rank,
                                        // then set this rank to null, because
                                        // it doesn't contain the volume of
                                        // interest
                                        if (aiKeys != null &&
                                            k >= aiKeys.length)
                                        {
                                            // This nulls a slot in a copy of the array returned by
                                            // getRanks, so the array cached in the pool's user data
                                            // stays whole. The loop below skips null entries.
                                            acrc[j] = null;
                                        }
                                    }
                                }

                                // Arrays from all kept ranks are collected in rank order. The same
                                // array could be added twice if two ranks list it.
                                Vector vecArrays = new Vector();
                                for (int j=0; j<acrc.length; j++)
                                {
                                    if (acrc[j] != null)
                                    {
                                        acac = getArrays(acrc[j]);
                                        if (acac != null &&
                                            acac.length != 0)
                                        {
                                             // Accumulate the arrays
                                             for (int k=0;
                                                  acac != null && k<acac.length;
                                                  k++)
                                             {
                                                  vecArrays.add(acac[k]);
                                             }
                                        }
                                    }
                                }
                                // The row is replaced only when at least one array was found.
                                // Otherwise the volume keeps its original row with a null parent
                                // slot.
                                if (vecArrays.size() > 0)
                                {
                                    ComponentId[] acidTmp =
                                        new ComponentId[vecArrays.size() + 1];
                                    // Slot 0 must stay the child volume, because callers read the
                                    // first element as the component and the rest as parents.
                                    acidTmp[0] = acidResult[i][0];
                                    // Load all arrays into the list which will
                                    // be provided as the parent array for this
                                    // volume
                                    for (int j=vecArrays.size()-1; j>=0; j--)
                                    {
                                        // Writing to j + 1 keeps the vector's order, so the
                                        // parents appear in the order the ranks and arrays were
                                        // collected. Filling in reverse does not change that
                                        // order.
                                        acidTmp[j + 1] =
                                            ( (CdArrayConfig) vecArrays.get(j)).
                                              getComponentId();
                                    }

                                    acidResult[i] = acidTmp;
                                }

                            }
                        }
                    }
                }
            }
        }
        return acidResult;
    }
   
    /**
     * Obtain the List of parent/child relationships for the specified device
     * type's components. Each entry in the array will have a non-zero
     * length. Within each parent/child relationship, the first element
     * in the array will be the parent component, and remaining elements
     * will be its children. A null array will be returned if no
     * relationships can be determined.
     *
     * @param sCompType  The component type (device dependent constant) of
     *                   the parent component in the relationship whose
     *                   children are to be returned.
     * @param acid       The array of ComponentIds whose children are to be
     *                   retrieved.
     * @param calTime    A Calendar object representing the desired time for the
     *                   returned ComponentIds
     * @param diDevId    The DeviceId for which the parent/child relationships
     *                   are to be obtained.
     *
     * @return An array where each row of the array is an array of ComponentId
     *         objects representing a single parent/child relationship.
     */
    public ComponentId[][] getChildCompIds(
        short sCompType,
        ComponentId[] acid,
        Calendar calTime,
        DeviceId diDevId)
    throws TPCServerException, InvalidParameterException
    {
        logging.traceEntry(this, "getChildCompIds");
        ComponentId[][] acidResult = null;
        CdArrayConfig ac = null;
        CdRankConfig rc = null;
        CdStoragePoolESSDS csp = null;
        CdVolumeConfig[] acvc = null;
        CdRankConfig[] acrc = null;
        int key = 0;

        acidResult = super.getChildCompIds(sCompType,
                                                  acid,
                                                  calTime,
                                                  diDevId);
        // For arrays, provide the volumes on the array's rank as children
        if ( sCompType == 10)
        {
            // Unlike the volume branch, there is no null check on the superclass result here. Type
            // 10 therefore requires the superclass to return a non-null array.
            for (int i=0; i<acidResult.length; i++)
            {
                if (acidResult[i][0] != null)
                {
                    ac = (CdArrayConfig) ahmConfig[
                             10].get(
                                 acidResult[i][0]);
                    if (ac != null)
	         	  	{
                        // Each array has exactly 1 rank
                        rc = getRank(ac);
                        if (rc != null)
                        {
                            // Volumes for a rank can be more than 1 volume
                            // Restrict the corresponding volumes to only those
                            // present on the rank in question
                            csp = getStorPool(rc);
                            if (csp != null)
                            {
                                acrc = getRanks(csp);
                                if (acrc != null && acrc.length != 0)
                                {
                                    // All volumes of the pool are fetched first and then filtered
                                    // per rank. The pool's volume list is cached in user-data slot
                                    // 2, so repeated arrays in the same pool do not rebuild it.
                                    acvc = getVolumes(csp);
                                    if (acvc != null && acvc.length != 0)
                                    {
                                        Vector vecVols = new Vector();
                                        for (int j=0; j<acvc.length; j++)
                                        {
                                            // If the pool contains only one
                                            // rank, we don't need to restrict
                                            // volumes.  Else, restrict volumes
                                            // to only those present on the
                                            // rank in question
                                            if (acrc.length == 1)
                                            {
                                                vecVols.add(acvc[j]);
                                            }
                                            else
                                            {
                                                int[] aiKeys =
                                                    acvc[j].getRankKeys();
                                                key = rc.getComponentId().
                                                      getCompKey();
                                                int k;
                                                for(k=0;
                                                    aiKeys != null &&
                                                    k < aiKeys.length &&
                                                    key != aiKeys[k];
                                                    k++);
                                                // If we reached the end of the
                                                // list without finding the
                                                // rank then we will exclude
                                                // this volume from our return
                                                // value (this volume is not
                                                // associated with the rank)
                                                if (aiKeys == null ||
                                                    k < aiKeys.length)
                                                {
                                                    vecVols.add(acvc[j]);
                                                }
                                            }
                                        }
                                        // The row is replaced even if no volume matched. In that
                                        // case it shrinks to a single element holding just the
                                        // array, so each row keeps a non-zero length.
                                        ComponentId[] acidTmp =
                                            new ComponentId[vecVols.size() + 1];
                                        acidTmp[0] = acidResult[i][0];
                                        for (int j=vecVols.size()-1; j>=0; j--)
                                        {
                                            acidTmp[j + 1] =
                                                ((CdVolumeConfig) vecVols.get(j)).
                                                     getComponentId();
                                        }

                                        acidResult[i] = acidTmp;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return acidResult;
    }

    /**
     * Retrieve a single rank associated with the specified storage pool and
     * return it.  We return null if the storage pool does not have exactly
     * one rank.
     *
     * @param csp Storage pool configuration object for which the rank is to be retrieved
     * @return The rank
     */
    protected CdRankConfig getRank(CdStoragePoolESSDS csp)
    {
        CdRankConfig crc = null;
        ComponentId cid = null;

        // Create the single rank cache of the storage pool if needed
        if (csp != null &&
            csp.getRankKeys() != null &&
            csp.getRankKeys().length == 1)
        {
            // Pool user data is a CdConfigObjects[][] with three slots: 0 holds the controller, 1
            // holds the rank or ranks, and 2 holds the volumes. getRank, getRanks and getVolumes
            // all share this layout, so whichever method runs first creates it.
            if (csp.getUserData() == null)
            {
                CdConfigObjects[][] acco =
                {
                    new CdStorageControllerConfig[]
                    {
                        null
                    }
                    ,new CdRankConfig[]
                    {
                        null
                    }
                    ,null
                };
                csp.setUserData(acco);
             }

            // Slot 1 may be null if getRanks or getVolumes created the user data first, so a
            // one-element rank cache is added here.
            if ( ( (CdConfigObjects[][]) csp.getUserData())[1] == null)
            {
                // We need to create the single rank cache
                ( (CdConfigObjects[][]) csp.getUserData())[1]
                    = new CdRankConfig[]{ null};
            }
        }

        // Now check for single rank
        if (csp != null &&
            csp.getRankKeys() != null &&
            csp.getRankKeys().length == 1)
        {
            // Because slot 1 is shared with getRanks, a cached one-element rank array from either
            // method is reused by the other. A cached entry is used here only when it is non-null.
            if ( ( (CdConfigObjects[][]) csp.getUserData())[1][0] != null)
            {
                // If result is cached, use it
                crc = (CdRankConfig) ( (CdConfigObjects[][])
                                       csp.getUserData())[
                                           1][0];
            }
            else
            {
                try
                {
                    // Not yet cached, get config data and cache result
                    // Create ComponentId specifying key of the rank
                    // whose configuration data are to be returned
                    cid = getCompId((short) 9,
                                    csp.getRankKeys()[0]);
                    if (cid != null)
                    {
                        // If the lookup fails, null is stored in the cache slot. Because of the
                        // null check above, the lookup is retried on every later call instead of
                        // caching the failure.
                        crc = (CdRankConfig) ahmConfig[
                                  9].get(cid);
                    }
                    ( (CdConfigObjects[][]) csp.getUserData())[
                        1][0] = crc;
                }
                catch (Exception exc)
                {
                    // On any exception the method returns null and leaves the cache slot as it
                    // was, so the next call tries again.
                    crc = null;
                    logging.traceException(this, "getRank()", exc,
                                           "Failed trying to retrieve rank for storage pool "
                                           + csp.getComponentId());
                }
            }
        }
        else
        {
            // Pools with zero or several rank keys always get null here. Callers needing multiple
            // ranks must use getRanks.
            crc = null;
        }

        return crc;
    }

    /**
     * Retrieve one or more of the ranks associated with the specified
     * storage pool and return them.  If retrieval fails for any rank,
     * return null.
     *
     * @param csp Storage pool configuration object for which ranks
     *            are to be retrieved
     * @return The rank array
     */
    protected CdRankConfig[] getRanks(CdStoragePoolESSDS csp)
    {
        CdRankConfig[] acrc = null;
        ComponentId cid = null;
        int[] aiKeys = null;

        if (csp != null)
        {
            aiKeys = csp.getRankKeys();
        }
        // If we requested ranks for a storage pool but no cache is created,
        // create it
        if (aiKeys != null && csp.getUserData() == null)
        {
            CdConfigObjects[][] acco =
            {
                new CdStorageControllerConfig[]
                {
                    null
                }
                ,null
                ,null
            };
            csp.setUserData(acco);
        }

        // Any non-null slot 1 is returned as it is, including a one-element array that getRank
        // filled. The returned array is shared with the cache, so changes made by callers persist.
        if (aiKeys != null &&
            ((CdConfigObjects[][]) csp.getUserData())[1] != null)
        {
            // Already cached
            acrc = (CdRankConfig[])
                    ( (CdConfigObjects[][]) csp.getUserData())[1];
        }
        else if (aiKeys != null)
        {
            try
            {
                // Not yet cached, get config data and cache result
                // Create ComponentId specifying key of the rank
                // whose configuration data are to be returned
                acrc = new CdRankConfig[aiKeys.length];
                // The loop stops as soon as any rank is missing, because the array is replaced by
                // null. The whole result becomes null rather than partially filled.
                for (int i = 0; acrc != null && i < aiKeys.length; i++)
                {
                    cid = getCompId((short) 9,
                                    aiKeys[i]);
                    acrc[i] = (CdRankConfig)
                              ahmConfig[9].get(
                                       cid);
                    // If there's a single instance of a rank that we can't
                    // find, something is drastically wrong.  We cannot
                    // aggregate.  So, nullify the rank array
                    if (acrc[i] == null)
                    {
                        acrc = null;
                    }
                }
                ( (CdConfigObjects[][]) csp.getUserData())[1] = acrc;
            }
            catch (Exception exc)
            {
                acrc = null;
                logging.traceException(this, "getRanks()", exc,
                                       "Failed trying to retrieve ranks"
                                       + " for storage pool "
                                       + csp.getComponentId());
            }
        }
        if (acrc == null)
        {
            // Null is returned both when the pool has no rank keys and when any lookup fails. This
            // message covers both cases.
            logging.traceMsg(this, "getRanks()",
                             "Unable to find the ranks for storage pool " +
                             (csp == null ? "null" :
                              csp.getComponentId().toString()) +
                             ".  Data for this pool's volumes cannot be " +
                             "aggregated.");
        }

        return acrc;
    }

    /**
     * Retrieve a single array associated with the specified rank and return it.
     * We return null if the rank does not have exactly one array.
     *
     * @param crc Rank configuration object for which array is to be retrieved
     * @return The array
     */
    protected CdArrayConfig getArray(CdRankConfig crc)
    {
        CdArrayConfig cac = null;
        ComponentId cid = null;
        // Create the single array cache of the rank if needed
        if (crc != null &&
            crc.getArrayKeys() != null &&
            crc.getArrayKeys().length == 1)
        {
            // Rank user data uses two slots: 0 for the pool and 1 for the array or arrays.
            // getArray and getArrays share this layout.
            if (crc.getUserData() == null)
            {
                CdConfigObjects[][] acco =
                {
                    new CdStoragePoolConfig[]
                    {
                        null
                    }
                    ,new CdArrayConfig[]
                    {
                        null
                    }
                };
                crc.setUserData(acco);
            }

            if ( ( (CdConfigObjects[][]) crc.getUserData())[1] == null)
            {
                // Cache is created
                ( (CdConfigObjects[][]) crc.getUserData())[1]
                    = new CdArrayConfig[]{ null};
            }
        }

        // Now check for single array
        if (crc != null &&
            crc.getArrayKeys() != null &&
            crc.getArrayKeys().length == 1)
        {
            // The cache is read only when the rank has exactly one array key. In that case slot 1
            // was made non-null just above.
            if ( ( (CdConfigObjects[][]) crc.getUserData())[1][0] != null)
            {
                // If result is cached, use it
                cac = (CdArrayConfig)
                        ( (CdConfigObjects[][]) crc.getUserData())[
                            1][0];
            }
            else
            {
                try
                {
                    // Not yet cached, get config data and cache result
                    // Create ComponentId specifying key of the array
                    // whose configuration data are to be returned
                    cid = getCompId((short) 10,
                                    crc.getArrayKeys()[0]);
                    if (cid != null)
                    {
                        // A missing array is cached as null, so the lookup is retried on later
                        // calls.
                        cac = (CdArrayConfig) ahmConfig[
                                  10].get(cid);
                    }
                    ( (CdConfigObjects[][]) crc.getUserData())[
                        1][0] = cac;
                }
                catch (Exception exc)
                {
                    cac = null;
                    logging.traceException(this, "getArray()", exc,
                                           "Failed trying to retrieve array for rank "
                                           + crc.getComponentId());
                }
            }
        }
        else
        {
            crc = null;
        }

        // Any rank without exactly one array key, or whose single array was not found, reaches
        // this trace and returns null.
        if (cac == null)
        {
            logging.traceMsg(this, "getArray()",
                             "Unable to find the array for rank " +
                             (crc == null ? "null" :
                              crc.getComponentId().toString()) +
                             ".  Data for this rank cannot be " +
                             "aggregated.");
        }

        return cac;
    }

    /**
     * Retrieve the arrays of the specified rank and return them.
     * If any of the arrays cannot be retrieved or are corrupted, we return
     * null.
     *
     * @param crc Rank for which arrays are to be retrieved
     * @return      The arrays
     */
    protected CdArrayConfig[] getArrays(CdRankConfig crc)
    {
        CdArrayConfig[] acac = null;
        ComponentId cid = null;
        int[] aiKeys = null;

        if (crc != null)
        {
            aiKeys = crc.getArrayKeys();
        }
        // If we requested arrays for a rank but no cache is created, create it
        if (aiKeys != null && crc.getUserData() == null)
        {
            CdConfigObjects[][] acco =
            {
                new CdStoragePoolConfig[]
                {
                    null
                }
                ,null
            };
            crc.setUserData(acco);
        }

        // A cached array list is returned directly and shared with the cache. This includes a
        // one-element list left by getArray.
        if (aiKeys != null &&
                ((CdConfigObjects[][]) crc.getUserData())[1] != null)
        {
            acac = (CdArrayConfig[])
                    ( (CdConfigObjects[][]) crc.getUserData())[1];
        }

        // the rank arrays are not yet cached, so get config data
        // and cache result
        else if (aiKeys != null)
        {
            try
            {
                // Create ComponentId specifying key of the array whose
                // configuration data are to be returned
                acac = new CdArrayConfig[aiKeys.length];
                // The loop stops at the first missing array, and the whole list becomes null so
                // that no partial parent list is produced.
                for (int i = 0; acac != null && i < aiKeys.length; i++)
                {
                    cid = getCompId((short) 10,
                                    aiKeys[i]);
                    acac[i] = (CdArrayConfig)
                              ahmConfig[10].get(
                                       cid);
                    // If there's a single instance of an array that we can't
                    // find, something is drastically wrong.  We cannot
                    // aggregate.  So, nullify the array list
                    if (acac[i] == null)
                    {
                        acac = null;
                    }
                }
                ( (CdConfigObjects[][]) crc.getUserData())[1] = acac;
            }
            catch (Exception exc)
            {
                acac = null;
                logging.traceException(this, "getArrays()", exc,
                                       "Failed trying to retrieve arrays"
                                       + " for rank "
                                       + crc.getComponentId());
            }
        }
        if (acac == null)
        {
            logging.traceMsg(this, "getArrays()",
                             "Unable to find the arrays for rank " +
                             (crc == null ? "null" :
                              crc.getComponentId().toString()) +
                             ".  Data for this rank cannot be " +
                             "aggregated.");
        }

        return acac;
    }

    /**
     * Retrieve the list of volumes for the specified storage pool and return
     * them.  If any of the volumes cannot be retrieved or are corrupted, we
     * return null.
     *
     * @param csp Storage pool configuration object for which volumes are to be retrieved
     * @return The volume array
     */
    protected CdVolumeConfig[] getVolumes(CdStoragePoolESSDS csp)
    {
        CdVolumeConfig[] acvc = null;
        ComponentId cid = null;
        int[] aiKeys = null;

        if (csp != null)
        {
            // Volume keys come from the pool. Only a null key list skips caching. An empty list
            // gives an empty array that is cached and returned.
            aiKeys = csp.getVolumeKeys();
        }
        // If we requested volumes for a storage pool but no cache is created, create it
        if (aiKeys != null && csp.getUserData() == null)
        {
           CdConfigObjects[][] acco = {
               new CdStorageControllerConfig[]{null}
               ,null
               ,null
           };
           csp.setUserData(acco);
        }

        // If the volumes are currently cached, return them
        if ( aiKeys != null && ( (CdConfigObjects[][]) csp.getUserData())[2] != null)
        {
            acvc = (CdVolumeConfig[]) ( (CdConfigObjects[][]) csp.getUserData())[2];
        }
        // the storage pool volumes are not yet cached, so get config data
        // and cache result
        else if (aiKeys != null)
        {
            try
            {
                // Create ComponentId specifying key of the volume whose
                // configuration data are to be returned
                acvc = new CdVolumeConfig[aiKeys.length];
                // One missing volume makes the whole result null, so the array caller adds no
                // children for that pool.
                for (int i = 0; acvc != null && i < aiKeys.length; i++)
                {
                    cid = getCompId((short) 12,
                                    aiKeys[i]);
                    acvc[i] = (CdVolumeConfig)
                            ahmConfig[12].get(
                            cid);

                    // If there's a single instance of a volume that we can't find,
                    // something is drastically wrong.  We cannot aggregate.
                    // So, nullify the volume array
                    if (acvc[i] == null)
                    {
                        acvc = null;
                    }
                }
                ( (CdConfigObjects[][]) csp.getUserData())[2] = acvc;
            }
            catch (Exception exc)
            {
                acvc = null;
                logging.traceException(this, "getVolumes()", exc,
                                       "Failed trying to retrieve volumes for storage pool "
                                       + csp.getComponentId());
            }
        }

        if (acvc == null)
        {
            logging.traceMsg(this, "getVolumes()",
                             "Unable to find the volumes for storage pool " +
                             (csp == null ? "null" :
                              csp.getComponentId().toString()) +
                             ".  Data for this pool's volumes cannot be " +
                             "aggregated.");
        }

        return acvc;
    }
}
