/*
 * Retrieves NetApp filer quota data through agents, then stores and checks it, in two phases. run
 * picks a primary agent and an optional secondary agent for each filer of a schedule, choosing
 * from the known Windows and Unix agents. It sends every chosen agent its filers and records a Run
 * in the static runMap, keyed by schedule ID and run number. handle receives the filers'
 * NetAppQuotaResults and, through makeAndCheckQuotas, saves volumes, users, groups, directories
 * and quota definitions, then runs the quota and directory alert checks. Each Run counts the
 * agents still due, and the handle call that drops the count to zero logs the final code and
 * completes the job.
 */
package com.syrerio.itsrm.Nas.server.svp.netapp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.common.NetAppQuota;
import com.syrerio.itsrm.Nas.common.NetAppQuotaResults;
import com.syrerio.itsrm.Nas.common.QuotaRetrievalReq;
import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.Quota;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResDir;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResUserGroup;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.TStorm.repository.TStatUser;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.server.svp.Deleter;
import com.syrerio.itsrm.TStorm.server.svp.Groundskeeper;
import com.syrerio.itsrm.TStorm.server.svp.QuotaAlerter;
import com.syrerio.itsrm.TStorm.server.svp.QuotaDeleteHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ScanResultsHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ServerJob;
import com.syrerio.itsrm.TStorm.server.svp.SpaceConsumer;
import com.syrerio.itsrm.TStorm.server.svp.UserSpaceUsage;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * NetAppQuotaHndlr
 * <p>
 * This class handles requests to retrieve NetApp quota information from a filer and to update TPC with this new or changed data, checking for excessive disk space usage.  It also acts as the request handler for the second phase of the job.
 */
public class NetAppQuotaHndlr implements ServerJob, RequestHandler, ThrowAway, Deleter
{
    // ID of the directory group for all NetApp QTrees; -1 until it has been obtained.
    public static int netAppDirGroupID = -1;

    /**
     * Codes for the accessor run() was using most recently; its error handler reads them to choose
     * an accessor whose select it closes.
     */
    private static final int NO_ACCESSOR_USED       = -1;
    private static final int FOUND_FS_USED          = 0;
    private static final int RES_SHARE_USED         = 1;

    /**
     * Results of domainCompare: PREFER_LEFT keeps the current Windows agent, PREFER_RIGHT replaces
     * it with the candidate, and NO_PREFERENCE leaves the choice to compareTo.
     */
    private static final int NO_PREFERENCE = 0;
    private static final int PREFER_LEFT = -1;
    private static final int PREFER_RIGHT = 1;

    // These values must agree with values used in creating resources, arrays, etc.
    private static final int USER_EXPLICIT = 0;
    /**
     * Each default class sits one above its explicit class, so retrieveQuotasFromDB turns an
     * explicit class into a default one with ++quotaClass. isDefault tests bit 0 and isGroup tests
     * for at least GROUP_EXPLICIT, giving 0 user explicit, 1 user default, 2 group explicit and 3
     * group default.
     */
    private static final int USER_DEFAULT  = 1;
    private static final int GROUP_EXPLICIT = USER_EXPLICIT + 2;
    private static final int GROUP_DEFAULT  = USER_DEFAULT + 2;
    /**
     * Length of every per-class quota array; the four constants above are its indices 0 to 3.
     */
    private static final int N_QUOTA_CLASSES = 4;

    /**
     * Resource type used by lockFiler and unlockFiler; together with the computer ID it names one
     * filer's lock.
     */
    private static final String RESOURCE_TYPE     = "Filer";
    /**
     * Lock name handed to the Groundskeeper in cleanUpObsolete.
     */
    private static final String GLOBAL_LOCK_NAME   = "NET_APP_QUOTA";

    /**
     * Class of NetAppQuotaResults[]; handle passes it to RequestChecker.isDesiredType so that
     * request data of any other type is rejected.
     */
    private static Class requestDataClass;
    /**
     * Runs waiting for agent results, keyed by makeKey(scheduleID, runNumber). Every access
     * synchronizes on the map, because run() adds entries while handle calls read and remove them.
     */
    private static Map<Object, Run> runMap = new HashMap<Object, Run>();

    static
    {
        // A zero-length array is enough to obtain the array class.
        NetAppQuotaResults[] temp = new NetAppQuotaResults[0];
        requestDataClass = temp.getClass();
    }

    /**
     * Returns true once netAppDirGroupID holds a non-negative ID. The method is static
     * synchronized, so concurrent callers do not each create the group; the first success caches
     * the ID and later calls return at once. If createDefaultGroup throws, the exception is
     * logged, the ID stays -1 and false is returned, so a later job tries again.
     */
    private static synchronized boolean obtainNetAppDirGroupID(Connection connection)
    {
        if (netAppDirGroupID >= 0)
        {
            return true;
        }

        TGroup accessor = new TGroup(connection);

        try
        {
            netAppDirGroupID = accessor.createDefaultGroup(
                "NetApp QTree Group",
                (short) 4,
                "The directory group for all NetApp QTrees",
                7);
        }
        catch (GeneralException e)
        {
            MessageLog.getThreadLog().println(e);
        }

        return (netAppDirGroupID >= 0);
    }

    private static Object makeKey(int scheduleID, int runNumber)
    {
        // Puts runNumber in the high 32 bits and XORs in scheduleID. Example: runNumber 3 and
        // scheduleID 5 give (3 << 32) ^ 5 = 12884901893. A Long is returned so that equal pairs
        // give equal map keys.
        long value = runNumber;
        value <<= 32;
        value ^= scheduleID;
        return new Long(value);
    }

    private static void deleteRun(Object key)
    {
        // Removal is synchronized on runMap, like every other access to it.
        synchronized (runMap)
        {
            runMap.remove(key);
        }
    }

    /**
     * Locks one filer by its computer ID; an exclusive request uses lock type 1 and any other uses
     * type 2. makeAndCheckQuotas asks for exclusive only when it writes new quota data, and pairs
     * each call with unlockFiler in a finally block.
     */
    private static void lockFiler(int computerID, boolean exclusive)
    {
        byte lockType;

        if (exclusive)
        {
            lockType = 1;
        }
        else
        {
            lockType = 2;
        }

        String resourceID = Integer.toString(computerID);
        LockManager.lock((short) 4, RESOURCE_TYPE, resourceID, lockType, true);
    }

    private static void unlockFiler(int computerID)
    {
        // Must use the same category, resource type and resource ID as lockFiler for the lock to
        // be released.
        String resourceID = Integer.toString(computerID);
        LockManager.unLock((short) 4, RESOURCE_TYPE, resourceID);
    }

    // Data members and methods for processing quotas in agent job runs

    private Connection   dbc;
    /**
     * Agents chosen for the filer run() is processing; setAgents12 fills them, and run() resets
     * both to null for each filer.
     */
    private ExtendedAgent primaryAgent;
    private ExtendedAgent secondaryAgent;
    /**
     * Set by getVolumeIDs when a volume is not in the repository; makeAndCheckQuotas clears it
     * before that call and calls trim() only when it is set.
     */
    private boolean      needTrim;
    /**
     * The filer makeAndCheckQuotas is processing; most private methods read their input from this
     * field instead of taking a parameter.
     */
    private NetAppQuotaResults    filer;
    /**
     * Alert definition whose ID is the schedule ID, loaded by fetchAlertDefinition; while it is
     * null, no quota checking is done. directoryAlertDef is a copy adjusted for directory alerts.
     */
    private AlertDefinition alertDefinition;
    private AlertDefinition directoryAlertDef;
    /**
     * Each profile's nlID serves both as the statistic profile of created quotas and as the sdID
     * of the matching CuStatDef; only the no-argument constructor creates them.
     */
    private NameList     userProfile;
    private NameList     groupProfile;
    /**
     * Loaded lazily by checkNonDirQuotas, and only when a quota class that needs them is present.
     */
    private CuStatDef    userStatDef;
    private CuStatDef    groupStatDef;
    private Settings     settings;
    /**
     * Set by handle from the incoming results; fetchAlertDefinition uses it as the alert
     * definition ID.
     */
    private int          scheduleID;
    /**
     * Directories of the current filer in the order saveDirectories saved them; an entry's nlID2
     * is its index here, which checkDirQuotas relies on.
     */
    private SMonDir[]    directoryArray;

    // Constructor for use with a given database connection.
    public NetAppQuotaHndlr(Connection pDBC)
    {
        // The profiles stay null with this constructor; run() and cleanUpObsolete use this dbc
        // directly.
        dbc   = pDBC;
    }

    // Constructor that sets up the user and group profiles.
    public NetAppQuotaHndlr()
    {
        // dbc is not set here; handle reaches the database only through makeAndCheckQuotas, which
        // takes its own connection from Server.
        userProfile = new NameList();
        userProfile.nlID = 12;
        groupProfile = new NameList();
        groupProfile.nlID = 13;
    }

    /**
     * Retrieves the filesystem ids for mount points listed in NetAppQuotaResults nqrVolumes field, for which it creates a Filesystem for each located.
     *
     * @exception GeneralException
     */
    private void getVolumeIDs() throws GeneralException
    {
        // The code treats a position in nqrVolumes, in nqrPackedVolumes and in this array as one
        // index, so a directory's nlID3 later selects its volume's Filesystem.
        filer.nqrFilesystems = new Filesystem [filer.nqrPackedVolumes.length];

        int cnt = 0;
        // One Filesystem is reused for every lookup and replaced only after a match, so each
        // filled slot holds its own instance; slots for unknown volumes stay null.
        Filesystem filesystem = new Filesystem();

        filesystem.fsComputerID = filer.nqrComputerID;
        TResFS accessor = new TResFS(dbc);
        // The prepared select is reused for every volume and closed after the loop.
        accessor.prepSelectByMountPoint();

        for (NameList listElement = filer.nqrVolumes; listElement != null; ++cnt, listElement = listElement.nlNext)
        {
            filesystem.fsMountPoint = listElement.nlName;

            if (accessor.getByMountPoint(filesystem))
            {
                // A known volume gets its repository ID in nlID and state 0, the state that
                // trimQuotaList and trim keep.
                listElement.nlID = filesystem.fsID;
                listElement.nlState = 0;
                filer.nqrFilesystems[cnt] = filesystem;
                filesystem = new Filesystem();
                filesystem.fsComputerID = filer.nqrComputerID;
            }
            else
            {
                // Unknown volume: mark it so that it is trimmed later.
                MessageLog.logMessage("NAS0015I", filer.nqrFilerName, listElement.nlName);
                listElement.nlID = -1;
                listElement.nlState = 1;
                needTrim = true;
            }
        }

        accessor.closeSelect();
    }

    /**
     * Removes the volumes marked obsolete (nlState != 0) from the volume list of each quota of the supplied parameter, removing a quota if its volume list becomes empty.
     *
     * @param head the quota list to trim
     *
     * @return the list after it has been trimmed
     */
    private NetAppQuota trimQuotaList(NetAppQuota head)
    {
        // lastQuota is the last node kept so far; a dropped node is unlinked after it, or from
        // head when nothing has been kept yet.
        NetAppQuota lastQuota = null;
        List<NameList> list = new LinkedList<NameList>();

        for (NetAppQuota element = head; element != null; element = element.naqNext)
        {
            boolean anyRemoved = false;
            // The list is reused for each quota and copied back into naqVolumes only when
            // something was removed, so unchanged quotas keep their original array.
            list.clear();

            for (int cnt = 0; cnt < element.naqVolumes.length; ++cnt)
            {
                NameList listElement = element.naqVolumes[cnt];

                if (listElement.nlState == 0)
                {
                    list.add(listElement);
                }
                else
                {
                    anyRemoved = true;
                }
            }

            // Example: volumes A (state 0) and B (state 1) leave the quota with just A, while a
            // quota whose only volume is B is unlinked. A quota with an empty volume array is
            // kept, since nothing was removed from it.
            boolean keepQuota = true;

            if (anyRemoved)
            {
                if (list.size() == 0)
                {
                    keepQuota = false;
                }
                else
                {
                    element.naqVolumes = new NameList[list.size()];
                    list.toArray(element.naqVolumes);
                }
            }

            if (keepQuota)
            {
                lastQuota = element;
            }
            else if (lastQuota == null)
            {
                head = element.naqNext;
            }
            else
            {
                lastQuota.naqNext = element.naqNext;
            }
        }

        return head;
    }

    /**
     * Discards all volume data for volumes which are set to be ignored.
     */
    private void trim()
    {
        // Unlinks every directory whose volume, found as nqrPackedVolumes[nlID3], is not in state
        // 0; kept directories get state 0 and dropped ones 1.
        NameList lastResult = null;

        for (NameList listElement = filer.nqrDirectories; listElement != null; listElement = listElement.nlNext)
        {
            if (filer.nqrPackedVolumes[listElement.nlID3].nlState == 0)
            {
                listElement.nlState = 0;
                lastResult = listElement;
            }
            else
            {
                listElement.nlState = 1;

                if (lastResult == null)
                {
                    filer.nqrDirectories = listElement.nlNext;
                }
                else
                {
                    lastResult.nlNext = listElement.nlNext;
                }
            }
        }

        // All five quota lists are trimmed the same way, and each result replaces its list head
        // because the first node may have been dropped.
        filer.nqrUserQsByVolume = trimQuotaList(filer.nqrUserQsByVolume);
        filer.nqrGroupQsByVolume = trimQuotaList(filer.nqrGroupQsByVolume);
        filer.nqrDfltUserQsByVolume = trimQuotaList(filer.nqrDfltUserQsByVolume);
        filer.nqrDfltGroupQsByVolume = trimQuotaList(filer.nqrDfltGroupQsByVolume);
        filer.nqrDirectoryQuotas = trimQuotaList(filer.nqrDirectoryQuotas);
    }

    /**
     * Saves the domains of the filer's users and groups.
     *
     * @exception GeneralException
     */
    private void saveDomains() throws GeneralException
    {
        // User domains are gathered first and group domains are added to the same list; no lookup
        // happens if neither list yields a domain.
        Domain headDomain = ScanResultsHndlr.addToDomList(filer.nqrUsers, null);
        headDomain = ScanResultsHndlr.addToDomList(filer.nqrGroups, headDomain);

        if (headDomain != null)
        {
            TResDomain accessor = new TResDomain(dbc);
            accessor.getIDs(headDomain);
        }
    }

    /**
     * Sets ugID to -1 for the entire list.
     *
     * @param ug a UserOrGroup to reset
     */
    private void setUGID2MinusOne(UserOrGroup ug)
    {
        for (; ug != null; ug = ug.ugNext)
        {
            ug.ugID = -1;
        }
    }

    /**
     * Saves the filer's groups and users; their IDs are stored in the UserOrGroup entries.
     *
     * @exception GeneralException
     */
    private void saveUsersAndGroups() throws GeneralException
    {
        // Every ID is set to -1 before getIDs fills the list, so no ID left over from earlier
        // processing reaches the lookup. Groups go through TResUserGroup and users through its
        // subclass TResCompUser.
        setUGID2MinusOne(filer.nqrGroups);
        TResUserGroup accessor = new TResUserGroup(dbc);
        accessor.getIDs(filer.nqrGroups);

        setUGID2MinusOne(filer.nqrUsers);
        accessor = new TResCompUser(dbc);
        accessor.getIDs(filer.nqrUsers);
    }

    /**
     * Creates a monitoring directory specification for the top level of each volume.  If the filer has no directories, nothing is done.  Then it creates all monitoring directory (SMonDir) entries for the directories we will monitor.
     *
     * @exception GeneralException
     */
    private void saveDirectories() throws GeneralException
    {
        // No directories means no specifications and no SMonDir rows are written.
        if (filer.nqrDirectories == null)
        {
            return;
        }
        // Make the monitoring directory specification
        MonDirSpec mdsHead = null;
        MonDirSpec mdsPrev = null;

        // One specification per volume, indexed like the volumes
        MonDirSpec []monDirSpecs = new MonDirSpec[filer.nqrPackedVolumes.length];
        // cnt follows the volume position, so monDirSpecs[cnt] matches the nlID3 index that
        // directories carry; volumes not in state 0 get no specification, and their slot stays
        // null.
        int cnt = 0;
        for (NameList volume = filer.nqrVolumes; volume != null; ++cnt, volume = volume.nlNext)
        {
            if (volume.nlState == 0)
            {
                MonDirSpec mds = new MonDirSpec();
                mds.mdsGroupID = netAppDirGroupID;
                mds.mdsComputerID = filer.nqrComputerID;
                mds.mdsID = 0;
                mds.mdsPath = volume.nlName + "/*";

                if (mdsPrev != null)
                {
                    mdsPrev.mdsNext = mds;
                }
                else
                {
                    mdsHead = mds;
                }
                mdsPrev = mds;
                monDirSpecs[cnt] = mds;
            }
        }
        String resourceID = Integer.toString(netAppDirGroupID);
        // The specifications are saved with lock type 1, the value lockFiler uses for an exclusive
        // lock, on this directory group; the unlock in finally runs even when the save throws.
        LockManager.lock((short) 0, "DIR_GROUP", resourceID, (byte) 1, true);
        try
        {
            TResDir accessor = new TResDir(dbc);
            accessor.save(mdsHead);
        }
        finally
        {
            LockManager.unLock((short) 0, "DIR_GROUP", resourceID);
        }

        // Create an SMonDir record for each directory.

        UserOrGroup dummy = new UserOrGroup();
        // Placeholder owner and group for the directories; directories already known may get a
        // real owner below.
        dummy.ugID = -1;
        dummy.ugName = " ";
        dummy.ugDescription = " ";
        int nQoSDirs = 0;
        SMonDir headSMonDir = null;
        SMonDir prevSMonDir = null;
        long scanTime = 0L;

        try
        {
            // All directories share one repository timestamp as scan time. If it cannot be read,
            // the error is traced and the method returns before any SMonDir is saved or any
            // directory ID is copied back.
            scanTime = SQLUtil.getTimestamp(dbc).getTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(NetAppQuotaHndlr.class.getName(), "saveDirectories", e);
            }

            return;
        }

        for (NameList element = filer.nqrDirectories; element != null; ++nQoSDirs, element = element.nlNext)
        {
            SMonDir smDir = new SMonDir();
            smDir.faName = element.nlName;
            smDir.faOwner = dummy;
            smDir.faGroup = dummy;

            int volCnt = element.nlID3;
            // nlID3 selects the volume's Filesystem; trim has already removed the directories on
            // unknown volumes, whose slots are null.
            smDir.smFilesystem = filer.nqrFilesystems[volCnt];
            smDir.smFilesystemID = smDir.smFilesystem.fsID;
            smDir.smScanTime = scanTime;
            smDir.smDirSpecs = new LinkedList<MonDirSpec>();
            // We are monitoring the entire volume
            smDir.smDirSpecs.add(monDirSpecs[volCnt]);

            if (prevSMonDir != null)
            {
                prevSMonDir.smNext = smDir;
            }
            else
            {
                headSMonDir = smDir;
            }
            prevSMonDir = smDir;
        }

        // The Filesystem array is dropped once every directory holds its own reference.
        filer.nqrFilesystems = null;

        resourceID = Integer.toString(filer.nqrComputerID);
        // The directory rows are written under lock type 1 on this filer's computer ID, released
        // in finally.
        LockManager.lock((short) 2, "Computer", resourceID, (byte) 1, true);
        try
        {
            TStatDir accessor = new TStatDir(dbc);
            accessor.saveDirs(headSMonDir, false);
        }
        finally
        {
            LockManager.unLock((short) 2, "Computer", resourceID);
        }

        // Get the current data regarding the owners of the objects.
        boolean anyOwners = false;
        // For directories already in the repository, the owner's user ID is fetched and kept in
        // faLinkCount, which only carries it here. A positive value marks a directory whose owner
        // is looked up afterwards; new directories keep the placeholder.
        TStatDir dirAccessor = null;
        directoryArray = new SMonDir[nQoSDirs];
        MutableInteger compUserID = new MutableInteger();
        nQoSDirs = 0;

        for (SMonDir element = headSMonDir; element != null; element = element.smNext)
        {
            if (!element.smNewDirectory)
            {
                if (dirAccessor == null)
                {
                    dirAccessor = new TStatDir(dbc);
                    dirAccessor.prepSelectOwnerID();
                }

                compUserID.value = element.smDirectoryID;

                if (dirAccessor.fetchOwnerID(compUserID) && compUserID.value > 0)
                {
                    anyOwners = true;
                    element.faLinkCount = compUserID.value;
                }
            }

            // directoryArray receives the SMonDir list in list order, while nQoSDirs counts back
            // up to its size.
            directoryArray[nQoSDirs] = element;
            ++nQoSDirs;
        }

        if (dirAccessor != null)
        {
            dirAccessor.closeSelect();
            dirAccessor = null;
        }

        if (anyOwners)
        {
            // Owners are resolved only if at least one ID was found; an ID the lookup cannot
            // resolve leaves the placeholder in place.
            TResCompUser userAccessor = new TResCompUser(dbc);
            userAccessor.prepQueryByID();

            for (SMonDir element = headSMonDir; element != null; element = element.smNext)
            {
                if (element.faLinkCount > 0)
                {
                    UserOrGroup owner = userAccessor.getByID(element.faLinkCount);
                    if (owner != null)
                    {
                        element.faOwner = owner;
                    }
                }
            }

            userAccessor.closeSelect();
        }

        // Set root directory IDs
        nQoSDirs = 0;

        // Walks nqrDirectories and the SMonDir list in step, which works because one SMonDir was
        // built per directory in the same order. nlID receives the repository directory ID and
        // nlID2 the index into directoryArray; for example, the third directory gets nlID2 = 2.
        for (NameList element = filer.nqrDirectories; element != null; element = element.nlNext, headSMonDir = headSMonDir.smNext)
        {
            element.nlID = headSMonDir.smDirectoryID;
            element.nlID2 = nQoSDirs;
            ++nQoSDirs;
        }
    }

    /**
     * Retrieves all NetApp quotas from the database which apply to this filer.  The quotas are placed in four lists; the indices indicate which list is being used:
     * <ul>
     * <li>0 - explicit user
     * <li>1 - default user
     * <li>2 - explicit group
     * <li>3 - default group
     * </ul>
     * @return the quotas, one list per quota class
     * @exception GeneralException
     */
    private NetAppQuota[] retrieveQuotasFromDB() throws GeneralException
    {
        // The filer's quota definitions come back as a chain linked through qdNext.
        TQuotaDefinition accessor = new TQuotaDefinition(dbc);
        QuotaDefinition qDef = accessor.selectByFiler(filer.nqrComputerID);
        accessor = null;

        NetAppQuota[] quotas = new NetAppQuota[N_QUOTA_CLASSES];
        TResAttr attrAccessor = null;
        // One ResourceAttribute serves as both query key and fetch target for every attribute
        // query; attribute type 19 ties rows to a quota ID, the same type createQuota passes to
        // prepInsert.
        ResourceAttribute ra = new ResourceAttribute();
        ra.raAttributeType = 19;

        while (qDef != null)
        {
            // Every definition gets the job's alert definition, which may be null.
            qDef.qdAlert = alertDefinition;
            NetAppQuota quota = new NetAppQuota();
            quota.naqDefinition = qDef;
            quota.naqID = qDef.qdQuotaID;
            quota.naqSpaceLimit = qDef.qdSpaceLimit;

            if (attrAccessor == null)
            {
                attrAccessor = new TResAttr(dbc);
                attrAccessor.prepQueryByAttr();
            }

            // The starting class follows qdUserQuota: user quotas look for consumer rows of
            // resource type 7 and group quotas for type 9, the types createQuota writes.
            int quotaClass;
            if (qDef.qdUserQuota)
            {
                quotaClass = USER_EXPLICIT;
                ra.raResourceType = 7;
            }
            else
            {
                quotaClass = GROUP_EXPLICIT;
                ra.raResourceType = 9;
            }

            ra.raAttributeID = quota.naqID;
            attrAccessor.setQueryByAttr(ra);
            // Consumers are prepended while fetched and then copied from the back, so naqConsumers
            // keeps fetch order. Example: IDs fetched as 10, 20, 30 form the chain 30, 20, 10, and
            // filling from index 2 downward gives [10, 20, 30].
            UserOrGroup ugHead = null;
            int nUGs = 0;
            while (attrAccessor.fetch(ra))
            {
                ++nUGs;
                UserOrGroup ug = new UserOrGroup();
                ug.ugID = ra.raResourceID;
                ug.ugNext = ugHead;
                ugHead = ug;
            }
            attrAccessor.closeResultSet();

            if (ugHead != null)
            {
                // There are explicit users or groups named.
                if (ra.raExclude) // so we need to go to the default
                {
                    // raExclude holds the flag of the last row fetched. createQuota writes the
                    // same flag for every consumer of a quota, so that one row decides whether the
                    // quota is a default one.
                    ++quotaClass;
                }

                quota.naqConsumers = new UserOrGroup[nUGs];
                while (ugHead != null)
                {
                    --nUGs;
                    quota.naqConsumers[nUGs] = ugHead;
                    ugHead = ugHead.ugNext;
                }
            }
            else
            {
                // There are no explicit names.  Check to see if our consumer is the default.
                ra.raResourceType = ra.raAttributeType;
                // Setting the resource type equal to the attribute type, 19, matches the marker
                // row createQuota inserts for a default quota; finding it moves the quota into the
                // default class.
                attrAccessor.setQueryByAttr(ra);
                boolean gotDefault = attrAccessor.fetch(ra);
                attrAccessor.closeResultSet();

                if (gotDefault)
                {
                    ++quotaClass;
                }
                else
                {
                    // Neither explicit names nor a default consumer.
                    MessageLog.logMessage("NAS0016W", qDef.qdCreator, qDef.qdName);
                }
            }

            // nUGs is zero here in both branches, because the copy loop counts it back down, so it
            // now counts volumes. Volume rows have resource type 3 and are reversed into
            // naqVolumes the same way as consumers.
            NameList list = null;
            ra.raResourceType = 3;
            attrAccessor.setQueryByAttr(ra);

            while (attrAccessor.fetch(ra))
            {
                ++nUGs;
                NameList volume = new NameList();
                volume.nlID = ra.raResourceID;
                volume.nlNext = list;
                list = volume;
            }
            attrAccessor.closeResultSet();

            quota.naqVolumes = new NameList[nUGs];
            while (list != null)
            {
                --nUGs;
                quota.naqVolumes[nUGs] = list;
                list = list.nlNext;
            }

            // Add the quota to the appropriate list.
            quota.naqNext = quotas[quotaClass];
            // Prepending makes each class list the reverse of the definition order.
            quotas[quotaClass] = quota;

            qDef = qDef.qdNext;
        }

        // The select is prepared only when at least one definition existed, so it is closed only
        // then.
        if (attrAccessor != null)
        {
            attrAccessor.closeSelect();
        }

        return quotas;
    }

    /**
     * Reuses one buffer for each delete: setLength(7) cuts it back to the leading " where " and
     * the column test is appended after it. Example: column quota_id and value 42 give " where
     * quota_id = 42", with the value appended unquoted.
     */
    private static void deleteFromTable(RepositoryAccess deleter, String table, String column, StringBuffer where, String value) throws GeneralException
    {
        where.setLength(7); // We always have " where "
        where.append(column);
        where.append(" = ");
        where.append(value);
        deleter.delete(table, where.toString());
    }

    /**
     * Deletes the rows keyed by the quota ID from five tables in the order listed, ending with the
     * definition row; all five deletes use the same value string.
     */
    public static void deleteQuota(Connection dbc, int quotaID) throws GeneralException
    {
        StringBuffer where = new StringBuffer(" where ");
        String value = Integer.toString(quotaID);
        RepositoryAccess deleter = new RepositoryAccess(dbc);
        deleteFromTable(deleter, "t_alert_log", "alert_id", where, value);
        deleteFromTable(deleter, "t_stat_scan_spoor", "schedule_id", where, value);
        deleteFromTable(deleter, "t_res_attribute", "attribute_id", where, value);
        deleteFromTable(deleter, "t_alert_definition", "alert_id", where, value);
        deleteFromTable(deleter, "t_quota_definition", "quota_id", where, value);

    }

    // This method constructs delete and insert lists for element of either NetAppQuota's volume list or consumer list.  The old list is traversed and all elements are placed in a hash map.  Then the current list is traversed, and any element not already in the hash map is placed in the insertion list, which is returned.  Then the elements remaining in the hash map are placed in the already-started deletion list hanging off skeleton.raNext.
    private static ResourceAttribute makeInsDelLists(Object[] old, Object[] current, ResourceAttribute head, ResourceAttribute skeleton, QuotaMatcher.ToID extractor)
    {
        MutableInteger id;
        // The map keys are MutableInteger, so a match needs MutableInteger to compare by value.
        // Old entries are stored under new instances, while current ones are looked up through one
        // reused instance. Example: old IDs [5, 7] and current [7, 9] insert 9 and delete 5; two
        // old entries with the same ID collapse into one.
        Map<MutableInteger, Object> ids = new HashMap<MutableInteger, Object>();

        for (int cnt = QuotaMatcher.arrayLength(old); cnt > 0;)
        {
            Object element = old[--cnt];
            id = new MutableInteger(extractor.toID(element));
            ids.put(id, element);
        }

        id = new MutableInteger();

        for (int cnt = QuotaMatcher.arrayLength(current); cnt > 0;)
        {
            Object element = current[--cnt];
            id.value = extractor.toID(element);

            if (ids.remove(id) == null)
            {
                // A volume or consumer that needs to be inserted
                ResourceAttribute newElement = new ResourceAttribute();
                newElement.raResourceID = id.value;
                newElement.raResourceType = skeleton.raResourceType;
                newElement.raExclude = skeleton.raExclude;
                newElement.raNext = head;
                head = newElement;
            }
        }

        // The deletion list grows across calls because it hangs off skeleton.raNext, while the
        // insertion list is threaded through head and returned.
        ResourceAttribute deleteHead = skeleton.raNext;

        for (MutableInteger element: ids.keySet())
        {
            ResourceAttribute newElement = new ResourceAttribute();
            newElement.raResourceID = element.value;
            newElement.raResourceType = skeleton.raResourceType;
            newElement.raExclude = skeleton.raExclude;
            newElement.raNext = deleteHead;
            deleteHead = newElement;
        }

        skeleton.raNext = deleteHead;
        return head;
    }

    /**
     * Brings the attribute rows of a quota that exists both in the repository and in the agent's
     * data in line with the current data, and updates its space limit when it changed.
     */
    private void updateQuota(NetAppQuota current, NetAppQuota old, boolean isGroup, boolean isDefault) throws GeneralException
    {
        // skeleton carries the resource type and exclude flag for each list; consumer rows are
        // excluded exactly when the quota is a default one, as in createQuota.
        ResourceAttribute skeleton = new ResourceAttribute();

        if (isGroup)
        {
            skeleton.raResourceType = 9;
        }
        else
        {
            skeleton.raResourceType = 7;
        }

        skeleton.raExclude = isDefault;
        ResourceAttribute insertHead = null;
        QuotaMatcher.ToID extractor = new QuotaMatcher.UserOrGroupToID();
        insertHead = makeInsDelLists(old.naqConsumers, current.naqConsumers, insertHead, skeleton, extractor);

        skeleton.raResourceType = 3;
        skeleton.raExclude = false;
        extractor = new QuotaMatcher.NameListToID();
        insertHead = makeInsDelLists(old.naqVolumes, current.naqVolumes, insertHead, skeleton, extractor);

        // Deletions are keyed by the old quota's ID and insertions by the current quota's ID.
        ResourceAttribute deleteHead = skeleton.raNext;
        skeleton = null;
        boolean anyChanges = false;

        TResAttr accessor = new TResAttr(dbc);

        if (deleteHead != null)
        {
            accessor.prepDeleteByResAttr();

            while (deleteHead != null)
            {
                accessor.delete(old.naqID, deleteHead.raResourceID, deleteHead.raExclude);
                deleteHead = deleteHead.raNext;
            }

            accessor.closeDelete();
            anyChanges = true;
        }

        if (insertHead != null)
        {
            accessor.prepInsert(current.naqID, (short) 19);

            while (insertHead != null)
            {
                accessor.insert(insertHead.raResourceID, insertHead.raResourceType, insertHead.raExclude);
                insertHead = insertHead.raNext;
            }

            accessor.closeInsert();
            anyChanges = true;
        }

        // The commit happens only if rows were deleted or inserted.
        if (anyChanges)
        {
            accessor.commit();
        }

        // The space limit is written separately, and only when it differs.
        if (current.naqSpaceLimit != old.naqSpaceLimit)
        {
            TQuotaDefinition accessor2 = new TQuotaDefinition(dbc);
            accessor2.updateSpaceLimit(current.naqID, current.naqSpaceLimit);
        }
    }

    /**
     * Recognises the duplicate error by the message ID extracted from the exception text.
     */
    private static boolean isDuplicateMsg(String message)
    {
        final String DUPE_MSG_ID = "SRV0096E";
        String messageID = MessageLog.extractMsgID(message);
        return Util.stringsEqual(messageID, DUPE_MSG_ID);
    }

    /**
     * Builds the definition that runQuotaAlerter later reads from naqDefinition for a newly
     * created quota, copying IDs, name, type and alert from the inserted Quota.
     */
    private static QuotaDefinition quotaDefFromQuota(Quota quota)
    {
        QuotaDefinition def = new QuotaDefinition();
        def.qdQuotaID = quota.ID;
        def.qdCreator = quota.creator;
        def.qdName = quota.getName();
        def.qdAlertID = quota.qAlert.aldAlertID;
        def.qdStatisticID = quota.qProfile.nlID;
        def.qdUserQuota = quota.qUserQuota;
        def.qdType = quota.qType;
        def.qdAlert = quota.qAlert;

        return def;
    }

    private void createQuota(NetAppQuota quota, boolean isGroup, boolean isDefault) throws GeneralException
    {
        // Let's make a suitable name:
        // - The filer name, possibly shortened (i.e., up to 1st '.')
        // - The volume name (or mount point name, we lose the mount path)
        // - "DFLT" or the first user or group name in the consumer array
        StringBuffer nameBuf = new StringBuffer(100);

        // A dot at position 0, or no dot, keeps the whole filer name. Example: filer "alpha.beta",
        // volume "/vol/vol0" and first consumer "user1" give "alpha_vol0_user1"; a default quota
        // gives "alpha_vol0_DFLT", and a quota without consumers gives "alpha_vol0_?".
        int dotAt = filer.nqrFilerName.indexOf('.');
        String name;

        if (dotAt <= 0)
        {
            name = filer.nqrFilerName;
        }
        else
        {
            name = filer.nqrFilerName.substring(0, dotAt);
        }

        nameBuf.append(name);
        nameBuf.append('_');

        // The first volume supplies this part of the name; naqVolumes[0] is read without a length
        // check, so the quota must have at least one volume.
        name = quota.naqVolumes[0].nlName;
        dotAt = name.lastIndexOf('/');

        if (dotAt >= 0)
        {
            name = name.substring(dotAt + 1);
        }

        nameBuf.append(name);
        nameBuf.append('_');

        if (isDefault)
        {
            name = "DFLT";
        }
        else if (QuotaMatcher.arrayLength(quota.naqConsumers) == 0)
        {
            name = "?";
        }
        else
        {
            name = quota.naqConsumers[0].ugName;
        }

        nameBuf.append(name);
        int maxNameLength = nameBuf.length();

        // Names are cut to 62 characters before any suffix is added.
        if (maxNameLength > 62)
        {
            maxNameLength = 62;
            nameBuf.setLength(maxNameLength);
        }

        // Let's make the quota object
        Quota quotaObj = new Quota((short) 0);
        // Quotas created here carry creator TPCUser, quota type 3 and the job's alert definition;
        // the profile depends on isGroup.
        quotaObj.creator = "TPCUser";
        quotaObj.setName(nameBuf.toString());
        quotaObj.setDescription(quotaObj.getName());
        quotaObj.ID = quota.naqID;
        quotaObj.lastModUser = quotaObj.creator;
        quotaObj.qType = 3;
        quotaObj.qUserQuota = !isGroup;

        if (isGroup)
        {
            quotaObj.qProfile = groupProfile;
        }
        else
        {
            quotaObj.qProfile = userProfile;
        }

        quotaObj.qAlert = alertDefinition;
        quotaObj.qFilerID = filer.nqrComputerID;
        quotaObj.qSpaceLimit = quota.naqSpaceLimit;

        TQuotaDefinition accessor = new TQuotaDefinition(dbc);
        final String MSG_ID = "STS0108L";
        String message = MessageLog.getMessageNoID(MSG_ID);
        // Retry with a numeric suffix while the name is already taken
        nameBuf.append('_');
        // On a duplicate name the first retry appends "_1", the next "_2" and so on up to "_9". A
        // tenth duplicate rethrows, and any other error rethrows at once because cnt is forced to
        // 10. baseLength points just past the "_", so each retry replaces only the digit. Example:
        // if "alpha_vol0_user1" is taken, "alpha_vol0_user1_1" is tried next.
        int baseLength = maxNameLength + 1;
        int cnt = 0;

        do
        {
            GeneralException e = null;

            try
            {
                accessor.insert(quotaObj, message);
            }
            catch (GeneralException ex)
            {
                e = ex;
            }

            if (e != null)
            {
                name = e.getMessage();

                if (isDuplicateMsg(name))
                {
                    ++cnt;
                }
                else
                {
                    cnt = 10;
                }

                if (cnt >= 10)
                {
                    throw e;
                }

                nameBuf.setLength(baseLength);
                nameBuf.append(cnt);
                quotaObj.setName(nameBuf.toString());
            }

            else
            {
                break;
            }
        }
        while (true);

        accessor = null;
        nameBuf = null;

        // Make a suitable alert definition
        AlertDefinition alertDef = new AlertDefinition();
        // The alert definition copies the final name, so it matches the stored quota name,
        // including any suffix.
        alertDef.aldCreator = quotaObj.creator;
        alertDef.setAldName(quotaObj.getName());
        alertDef.aldDescription = quotaObj.getDescription();
        alertDef.aldNotifyOnLogin = " ";
        alertDef.aldProductID = 0;
        alertDef.aldType = 3;
        alertDef.aldCondition = 19;
        alertDef.aldThresholdType = 3;
        alertDef.aldThresholdValue = 0;
        alertDef.aldScriptComputerID = -1;
        alertDef.aldScriptName = " ";

        // Put it in the database.
        quotaObj.enabled = true;
        // TAlertDefinition.insert receives the quota together with its new alert definition.
        TAlertDefinition alrtAccessor = new TAlertDefinition(dbc);
        alrtAccessor.insert(quotaObj, alertDef);
        alrtAccessor = null;

        short consumerType;

        if (isGroup)
        {
            consumerType = 9;
        }
        else
        {
            consumerType = 7;
        }

        TResAttr attrAccessor = new TResAttr(dbc);
        // All rows are tied to the quota ID under attribute type 19, the type retrieveQuotasFromDB
        // queries.
        attrAccessor.prepInsert(quota.naqID, (short) 19);

        if (isDefault)
        {
            // Mark the quota as a default quota
            attrAccessor.insert(-1, (short) 19, false);
        }

        // For a default quota the listed consumers are excluded
        for (cnt = QuotaMatcher.arrayLength(quota.naqConsumers); cnt > 0;)
        {
            attrAccessor.insert(quota.naqConsumers[--cnt].ugID, consumerType, isDefault);
        }

        // Volume rows use resource type 3 and are never excluded.
        consumerType = 3;
        boolean exclude = false;

        for (cnt = QuotaMatcher.arrayLength(quota.naqVolumes); cnt > 0;)
        {
            attrAccessor.insert(quota.naqVolumes[--cnt].nlID, consumerType, exclude);
        }

        // Commit runs before closeInsert, and naqDefinition is set last so that checkNonDirQuotas
        // can raise alerts for the new quota.
        attrAccessor.commit();
        attrAccessor.closeInsert();
        quota.naqDefinition = quotaDefFromQuota(quotaObj);
    }

    /**
     * True for classes 1 and 3, USER_DEFAULT and GROUP_DEFAULT.
     */
    private static boolean isDefault(int quotaType)
    {
        return (quotaType & 1) != 0;
    }

    /**
     * True for classes 2 and 3.
     */
    private static boolean isGroup(int quotaType)
    {
        return quotaType >= GROUP_EXPLICIT;
    }

    /**
     * Returns twice aldThresholdValue percent of the space limit; the product is computed in long,
     * so it cannot overflow int, and is then divided by 50. Example: value 80 and limit 1000 give
     * 1600, and callers shift right by one to get 800, which is 80 percent of the limit.
     */
    private long computeThreshold(NetAppQuota quota)
    {
        return ((long) alertDefinition.aldThresholdValue * quota.naqSpaceLimit / 50);
    }

    private void runQuotaAlerter(NetAppQuota quota, SpaceConsumer consumers, CuStatDef statDef, UserSpaceUsage userSpaceUsage) throws GeneralException
    {
        // Works on a clone, so the shared alertDefinition stays unchanged. The clone gets the
        // halved threshold and the quota ID as its alert ID, and becomes the quota definition's
        // alert, while QuotaAlerter receives the unhalved value. Example: 1600 from
        // computeThreshold puts 800 in the clone.
        AlertDefinition alertCopy = (AlertDefinition) alertDefinition.clone();
        long threshold = computeThreshold(quota);
        alertCopy.aldThresholdValue = (int) (threshold >> 1);
        alertCopy.aldAlertID = quota.naqID;
        QuotaDefinition definition = quota.naqDefinition;
        definition.qdAlert = alertCopy;
        definition.qdAlertID = quota.naqID;

        QuotaAlerter quotaAlerter = new QuotaAlerter(dbc, definition, statDef, threshold, userSpaceUsage, consumers, settings);
        quotaAlerter.makeResUsage();

        // makeResUsage runs before the analysis, and closeAll runs in finally, so the alerter is
        // closed even when the analysis throws.
        try
        {
            quotaAlerter.performAnalysis();
        }
        finally
        {
            quotaAlerter.closeAll();
        }
    }

    /**
     * A default quota covers every consumer on the filer except the ones it lists; each quota in
     * the chain is checked in turn.
     */
    private void checkDefaultQuotas(NetAppQuota quota, boolean isGroup) throws GeneralException
    {
        CuStatDef statDef;

        if (isGroup)
        {
            statDef = groupStatDef;
        }
        else
        {
            statDef = userStatDef;
        }

        TStatUser userAccessor = new TStatUser(dbc);
        // All consumers on the filer for this statistic are loaded once and reused for every
        // default quota in the chain; each map entry has the same object as key and value.
        SpaceConsumer theConsumers = userAccessor.selectConsumersOnComputer(filer.nqrComputerID, isGroup, statDef.sdID);
        Map<SpaceConsumer, SpaceConsumer> consumerMap = new HashMap<SpaceConsumer, SpaceConsumer>();

        for (; theConsumers != null; theConsumers = theConsumers.scNext)
        {
            consumerMap.put(theConsumers, theConsumers);
        }

        boolean firstTime = true;

        for (; quota != null; quota = quota.naqNext)
        {
            // From the second quota on, the violation flags left by the previous alerter run are
            // cleared.
            if (!firstTime)
            {
                for (Iterator i = consumerMap.values().iterator(); i.hasNext();)
                {
                    SpaceConsumer element = (SpaceConsumer) i.next();
                    element.scHasQuotaViolations = false;
                }
            }
            else
            {
                firstTime = false;
            }

            Map<SpaceConsumer, SpaceConsumer> defaultMap = new HashMap<SpaceConsumer, SpaceConsumer>();

            // The quota's listed consumers are its exclusions; a lookup with new
            // SpaceConsumer(ugID) matches a repository consumer only if SpaceConsumer equality
            // rests on that ID.
            for (int cnt = QuotaMatcher.arrayLength(quota.naqConsumers); cnt > 0;)
            {
                SpaceConsumer element = new SpaceConsumer(quota.naqConsumers[--cnt].ugID);
                defaultMap.put(element, element);
            }

            UserSpaceUsage userSpaceUsage = new UserSpaceUsage(dbc, !isGroup);
            userSpaceUsage.queryTAlertLog(quota.naqID, consumerMap, true);
            // The chain is rebuilt for each quota from the consumers that are not excluded.
            // Because it starts from null, the first element pushed ends the chain, even though
            // scNext links remain from the previous quota.
            theConsumers = null;

            for (Iterator i = consumerMap.values().iterator(); i.hasNext();)
            {
                SpaceConsumer element = (SpaceConsumer) i.next();

                if (defaultMap.get(element) == null)
                {
                    element.scNext = theConsumers;
                    theConsumers = element;
                }
            }

            defaultMap = null;

            runQuotaAlerter(quota, theConsumers, statDef, userSpaceUsage);
        }
    }

    private void checkExplicitQuotas(NetAppQuota quota, boolean isGroup) throws GeneralException
    {
        CuStatDef statDef;

        if (isGroup)
        {
            statDef = groupStatDef;
        }
        else
        {
            statDef = userStatDef;
        }

        for (; quota != null; quota = quota.naqNext)
        {
            // An explicit quota covers exactly its listed consumers; the chain and map are built
            // fresh for each quota, and queryTAlertLog gets false here, where checkDefaultQuotas
            // passes true.
            Map<SpaceConsumer, SpaceConsumer> consumerMap = new HashMap<SpaceConsumer, SpaceConsumer>();
            SpaceConsumer consumerList = null;

            for (int cnt = QuotaMatcher.arrayLength(quota.naqConsumers); cnt > 0;)
            {
                UserOrGroup ug = quota.naqConsumers[--cnt];
                SpaceConsumer element = new SpaceConsumer(ug.ugID);

                if (ug.ugName != null) // keep the known name
                {
                    element.scConsumerInfo = ug;
                }

                element.scNext = consumerList;
                consumerList = element;
                consumerMap.put(element, element);
            }

            UserSpaceUsage userSpaceUsage = new UserSpaceUsage(dbc, !isGroup);
            userSpaceUsage.queryTAlertLog(quota.naqID, consumerMap, false);
            consumerMap = null;
            runQuotaAlerter(quota, consumerList, statDef, userSpaceUsage);
        }
    }

    private void checkNonDirQuotas(NetAppQuota[] currentQuotas) throws GeneralException
    {
        // Without an alert definition there is nothing to alert on, so no settings or statistics
        // are loaded.
        if (alertDefinition == null)
        {
            return;
        }

        if (settings == null)
        {
            // settings is loaded once and kept for later filers and for checkDirQuotas.
            TStormSettings accessor = new TStormSettings(dbc);
            settings = accessor.getSettings();
        }

        // Let's not query the database unless we know we have an alert definition.

        if (userStatDef == null && (currentQuotas[USER_EXPLICIT] != null || currentQuotas[USER_DEFAULT] != null))
        {
            // Each stat definition is fetched at most once per handler, using the profile's nlID
            // as sdID.
            userStatDef = new CuStatDef();
            userStatDef.sdID = userProfile.nlID;
            TStatDef accessor = new TStatDef(dbc);
            accessor.getStatDefs(userStatDef);
        }

        if (groupStatDef == null && (currentQuotas[GROUP_EXPLICIT] != null || currentQuotas[GROUP_DEFAULT] != null))
        {
            groupStatDef = new CuStatDef();
            groupStatDef.sdID = groupProfile.nlID;
            TStatDef accessor = new TStatDef(dbc);
            accessor.getStatDefs(groupStatDef);
        }

        // Classes are checked in index order: user explicit, user default, group explicit, then
        // group default.
        if (currentQuotas[USER_EXPLICIT] != null)
        {
            checkExplicitQuotas(currentQuotas[USER_EXPLICIT], false);
        }

        if (currentQuotas[USER_DEFAULT] != null)
        {
            checkDefaultQuotas(currentQuotas[USER_DEFAULT], false);
        }

        if (currentQuotas[GROUP_EXPLICIT] != null)
        {
            checkExplicitQuotas(currentQuotas[GROUP_EXPLICIT], true);
        }

        if (currentQuotas[GROUP_DEFAULT] != null)
        {
            checkDefaultQuotas(currentQuotas[GROUP_DEFAULT], true);
        }
    }

    private void saveAndCheckNonDirQuotas() throws GeneralException
    {
        // The quotas stored for the filer are matched class by class against the agent's current
        // lists, with both arrays indexed by the same constants.
        NetAppQuota[] quotasInDB = retrieveQuotasFromDB();

        NetAppQuota[] currentQuotas = new NetAppQuota[N_QUOTA_CLASSES];
        currentQuotas[USER_EXPLICIT] = filer.nqrUserQsByVolume;
        currentQuotas[USER_DEFAULT] = filer.nqrDfltUserQsByVolume;
        currentQuotas[GROUP_EXPLICIT] = filer.nqrGroupQsByVolume;
        currentQuotas[GROUP_DEFAULT] = filer.nqrDfltGroupQsByVolume;

        for (int cnt = 0; cnt < N_QUOTA_CLASSES; ++cnt)
        {
            QuotaMatcher matcher = new QuotaMatcher();
            // QuotaMatcher sorts each class into quotas to discard, pairs to keep, and new quotas.
            matcher.match(quotasInDB[cnt], currentQuotas[cnt]);

            for (Iterator i = matcher.discardList.iterator(); i.hasNext();)
            {
                NetAppQuota quota = (NetAppQuota) i.next();
                deleteQuota(dbc, quota.naqID);
            }

            // keepList and oldKeepList are walked in step, pairing the i-th current quota with the
            // i-th stored one.
            for (Iterator i = matcher.keepList.iterator(), j = matcher.oldKeepList.iterator(); i.hasNext();)
            {
                NetAppQuota quota = (NetAppQuota) i.next();
                NetAppQuota oldQuota = (NetAppQuota) j.next();
                updateQuota(quota, oldQuota, isGroup(cnt), isDefault(cnt));
            }

            if (matcher.newList.size() > 0)
            {
                // One call reserves IDs for all new quotas of the class, and the code numbers them
                // upward from the returned value. Example: three new quotas and a returned 500 get
                // 500, 501 and 502.
                int quotaID = RepositoryAccess.getIdentifier(1, matcher.newList.size(), dbc);

                for (Iterator i = matcher.newList.iterator(); i.hasNext();)
                {
                    NetAppQuota quota = (NetAppQuota) i.next();
                    quota.naqID = quotaID;
                    createQuota(quota, isGroup(cnt), isDefault(cnt));
                    ++quotaID;
                }
            }
        }

        // Checking runs after all classes are saved, on the current lists, where new quotas now
        // carry IDs and definitions.
        checkNonDirQuotas(currentQuotas);
    }

    private void checkDirQuotas() throws GeneralException
    {
        // fetchAlertDefinition sets alertDefinition and directoryAlertDef together. settings is
        // read here, and checkNonDirQuotas has already loaded it under the same condition.
        if (alertDefinition == null)
        {
            return;
        }

        OpenedScanAlerter alerter = new OpenedScanAlerter(dbc, filer.nqrComputerID, settings, directoryAlertDef);

        try
        {
            for (NetAppQuota quota = filer.nqrDirectoryQuotas; quota != null; quota = quota.naqNext)
            {
                AlertDefinition alertCopy = (AlertDefinition) directoryAlertDef.clone();
                // Uses the same halved threshold as runQuotaAlerter; for example, value 80 and
                // limit 1000 give 800.
                int threshold = (int) (computeThreshold(quota) >> 1);
                alertCopy.aldThresholdValue = threshold;
                alerter.setAlertDef(alertCopy);

                for (int cnt = QuotaMatcher.arrayLength(quota.naqVolumes); cnt > 0;)
                {
                    // Each directory quota's volume entries carry nlID2, the index into
                    // directoryArray set by saveDirectories.
                    SMonDir dir = directoryArray[quota.naqVolumes[--cnt].nlID2];
                    alerter.checkDirectoryAlert(dir);
                }
            }
        }
        finally
        {
            // The alerter is closed in finally, even when a check throws.
            alerter.doClose();
        }
    }

    /**
     * Retrieves the requisite alert definition, if present, from the database.
     * @exception GeneralException
     */
    private void fetchAlertDefinition() throws GeneralException
    {
        TAlertDefinition alertDefAccessor = new TAlertDefinition(dbc);
        alertDefAccessor.prepSelectByID(false, false);
        // The alert definition is looked up by the schedule ID; null leaves all quota checks off.
        alertDefinition = alertDefAccessor.getByID(scheduleID);
        alertDefAccessor.closeSelect();

        if (alertDefinition != null)
        {
            // The threshold type is forced to 3. The directory copy also gets type 4 and condition
            // 18, leaving the original unchanged.
            alertDefinition.aldThresholdType = 3;
            directoryAlertDef = (AlertDefinition) alertDefinition.clone();
            directoryAlertDef.aldType = 4;
            directoryAlertDef.aldCondition = 18;
        }
    }

    /**
     * Saves the quota data of each filer in this job run and checks the quotas for violations.
     *
     * @param array the array of NetAppQuotaResults filers for which to check quotas
     *
     * @return a return code for the entire request
     */
    private int makeAndCheckQuotas(NetAppQuotaResults[] array)
    {
        int rc = 0;
        // Takes a pooled connection in place of dbc and returns it in finally. rc ends as 0, as 4
        // when a filer sent no new data, or as 8 when an exception stopped the batch.
        dbc = Server.getConnection();

        try
        {
            fetchAlertDefinition();

            for (int arrayCnt = 0; arrayCnt < array.length; ++arrayCnt)
            {
                filer = array[arrayCnt];

                // A null entry aborts the whole batch through the catch below, with rc 8.
                if (filer == null)
                {
                    GeneralException ex = new GeneralException(MessageLog.getMessage("NAS0014E"));
                    ex.printStackTrace();
                    throw ex;
                }

                // Without packed volumes the filer brings no new data.
                boolean newData = (filer.nqrPackedVolumes != null);

                // A filer without new data gets rc 4, but its stored quotas are still checked
                // below.
                if (!newData)
                {
                    MessageLog.logMessage("NAS0012W", filer.nqrFilerName);
                    rc = 4;
                }
                else
                {
                    // unpack must run before getVolumeIDs, which reads nqrVolumes. The later steps
                    // need what earlier ones produce: user and group IDs for the quota rows, and
                    // directoryArray for checkDirQuotas.
                    filer.unpack();
                    needTrim = false;
                    getVolumeIDs();

                    if (needTrim)
                    {
                        trim();
                    }

                    saveDomains();
                    saveUsersAndGroups();
                    saveDirectories();
                }

                // Saving new quota data locks the filer exclusively, while checking stored quotas
                // takes the non-exclusive lock type; the directory data above is saved before this
                // lock is taken.
                lockFiler(filer.nqrComputerID, newData);

                try
                {
                    if (newData)
                    {
                        saveAndCheckNonDirQuotas();
                        checkDirQuotas();
                    }
                    else
                    {
                        // only check the quotas in the database for possible violations
                        NetAppQuota[] quotasInDB = retrieveQuotasFromDB();
                        checkNonDirQuotas(quotasInDB);
                    }
                }
                finally
                {
                    unlockFiler(filer.nqrComputerID);
                }

                // Logged for each filer finished; an exception skips it and every remaining filer.
                MessageLog.logMessage("NAS0021I", filer.nqrFilerName);
            }
        }
        catch (GeneralException ex)
        {
            // filer is null when the failure came before the first filer or from a null entry;
            // otherwise the filer's name is logged.
            if (filer == null)
            {
                MessageLog.logException("NAS0013E", ex);
                rc = 8;
            }
            else
            {
                MessageLog.logException("NAS0017E", ex, filer.nqrFilerName);
                rc = 8;
            }
        }
        finally
        {
            Server.returnConnection(dbc);
            dbc = null;
        }

        return rc;
    }

    private static ExtendedAgent[] toSortedArray(Collection collection)
    {
        // Sorts by ExtendedAgent's natural order, so index 0 holds the agent compareTo ranks
        // first.
        ExtendedAgent[] array = new ExtendedAgent[collection.size()];
        collection.toArray(array);
        Arrays.sort(array);
        return array;
    }

    /**
     * Prefers the agent in the filer's domain only when exactly one of the two is in it; a
     * domainID of 0 or less, such as the -1 run() uses for no domain, gives NO_PREFERENCE.
     */
    private static int domainCompare(int domainID, ExtendedAgent left, ExtendedAgent right)
    {
        int result = NO_PREFERENCE;

        if (domainID > 0)
        {
            if (left.eaDomainID == domainID && right.eaDomainID != domainID)
            {
                result = PREFER_LEFT;
            }
            else if (right.eaDomainID == domainID && left.eaDomainID != domainID)
            {
                result = PREFER_RIGHT;
            }
        }

        return result;
    }

    private void setAgents12(ExtendedAgent theWindowsAgent, ExtendedAgent theUnixAgent)
    {
        // With both agents, the one lower by compareTo becomes primary and the other secondary.
        // With one agent, it becomes primary and secondaryAgent is left untouched; with none,
        // primaryAgent becomes null. run() nulls both fields before the first call.
        if (theWindowsAgent != null && theUnixAgent != null)
        {
            if (theWindowsAgent.compareTo(theUnixAgent) < 0)
            {
                primaryAgent = theWindowsAgent;
                secondaryAgent = theUnixAgent;
            }
            else
            {
                primaryAgent = theUnixAgent;
                secondaryAgent = theWindowsAgent;
            }
        }

        else if (theWindowsAgent != null)
        {
            primaryAgent = theWindowsAgent;
        }
        else
        {
            primaryAgent = theUnixAgent;
        }
    }

    /**
     * Returns null for a null or empty array.
     */
    private static ExtendedAgent getFirstInArray(ExtendedAgent[] agents)
    {
        ExtendedAgent firstAgent = null;

        if (agents != null && agents.length != 0)
        {
            firstAgent = agents[0];
        }

        return firstAgent;
    }

    /**
     * Slides element 0 to the right past each following element it compares greater than, and
     * stops at the first one that is not smaller, so an array sorted apart from its first element
     * becomes sorted again. Example: order keys [5, 2, 3, 7] become [2, 3, 5, 7]. Only the first
     * element moves.
     */
    private static void bubbleUp(ExtendedAgent[] agents)
    {
        ExtendedAgent theAgent = agents[0];
        boolean going = true;

        for (int i = 1; going && i < agents.length;)
        {
            ExtendedAgent moveMe = agents[i];
            int cmpResult = theAgent.compareTo(moveMe);

            if (cmpResult > 0)
            {
                agents[i - 1] = moveMe;
                agents[i] = theAgent;
                ++i;
            }
            else
            {
                going = false;
            }
        }
    }

    /**
     * Hands the filers of this job to a Groundskeeper, which tidies up obsolete entries.
     *
     * @param scheduleID the schedule ID of the job
     * @param filers the list of filers in this job run
     * @exception GeneralException
     */
    public void cleanUpObsolete(int scheduleID, NasFiler filers) throws GeneralException
    {
        LinkedInteger idList = null;

        // Collects the computer IDs of the job's filers, in reverse list order, for the
        // Groundskeeper, which gets this handler as its Deleter and dbc as its connection.
        for (; filers != null; filers = filers.nfNext)
        {
            LinkedInteger element = new LinkedInteger(filers.nfComputerID);
            element.next = idList;
            idList = element;
        }

        Groundskeeper groundskeeper = new Groundskeeper(scheduleID, (short) 75, GLOBAL_LOCK_NAME, dbc, this);
        groundskeeper.tidyUp(idList);
    }

    /**
     * Identifies the appropriate NetApp agents to retrieve quota information on files specified by the list of filers obtained from the database.
     *
     * @param jobStruct the struct containing information about the scheduled job whose filers will be queried.
     *
     * @return a return code for the entire request
     */
    public int run(VMJobResults jobStruct, String[] parms)
    {
        // An expired license returns 32 before anything else is done.
        if (Server.licenseMgr.isExpired((byte) 4))
        {
            return 32;
        }

        // The directory group must exist before saveDirectories can run; without it the job ends
        // with 8.
        if ((netAppDirGroupID < 0) && !obtainNetAppDirGroupID(dbc))
        {
            return 8;
        }

        ExtendedAgent head = null;
        int numAgents = 0;
        int rc = 0;
        JobRun jobRun = jobStruct.getJobRun();
        TFoundFilesystem accessor = null;
        TResShare accessor2 = null;
        RepositoryAccessor lastAccessorUsed = null;
        int lastAccessorUsedCode = NO_ACCESSOR_USED;

        try
        {
            // Prepare the known agents for fast processing, including categorizing them as Windows or Unix, and in the case of Windows arranging them by domain.
            ExtendedAgent[]  unixAgents = null;
            ExtendedAgent[] winAgents = null;
            Map<MutableInteger, Object> domainMap = new HashMap<MutableInteger, Object>();
            Map<MutableInteger, ExtendedAgent> computerMap = new HashMap<MutableInteger, ExtendedAgent>();
            TResComputer computerAccessor = new TResComputer(dbc);
            // A schedule with no filers ends the job with 0 and sends no agent requests.
            NasFiler filers = computerAccessor.selectNetAppInQuotaJob(jobRun.schedID);
            computerAccessor = null;

            if (filers == null)
            {
                MessageLog.logMessage("NAS0005I");
                return 0;
            }

            TSnmpCommunity snmpAccessor = new TSnmpCommunity(dbc);
            // The SNMP communities are read once and attached to every filer below.
            NameList theCommunities = snmpAccessor.getCommunities();
            snmpAccessor = null;

            // Obsolete data is tidied up before any agent is chosen.
            cleanUpObsolete(jobRun.schedID, filers);

            MutableInteger tempInt = new MutableInteger();
            List<ExtendedAgent> ulist = new LinkedList<ExtendedAgent>();
            List<ExtendedAgent> winList = new LinkedList<ExtendedAgent>();
            List<ExtendedAgent> agentList = null;
            TStatComputer statCompAccessor = null;

            // Every agent known to the agent manager is copied into an ExtendedAgent and listed as
            // Windows or Unix. Windows agents also go into a per-domain list, and every agent goes
            // into computerMap by its computer ID.
            for (Iterator iterator = Server.agentMgr.listAgents(); iterator.hasNext();)
            {
                AgentManager.AgentAddress agent = (AgentManager.AgentAddress) iterator.next();
                ExtendedAgent eAgent = new ExtendedAgent();
                agent.copyInto(eAgent);

                if (Constants.isWindows(eAgent.osType))
                {
                    agentList = winList;

                    if (statCompAccessor == null)
                    {
                        statCompAccessor = new TStatComputer(dbc);
                        statCompAccessor.prepSelectDomainID();
                    }

                    eAgent.eaDomainID = statCompAccessor.fetchDomainID(eAgent.computerID);
                    // tempInt serves as the lookup key, and a fresh instance replaces it right
                    // after each put, so a MutableInteger stored as a key is never changed
                    // afterwards, which would break the hash map.
                    tempInt.value = eAgent.eaDomainID;
                    Collection domainCollection = (Collection) domainMap.get(tempInt);
                    List<ExtendedAgent> domainList;

                    if (domainCollection == null)
                    {
                        domainList = new LinkedList<ExtendedAgent>();
                        domainCollection = domainList;
                        domainMap.put(tempInt, domainCollection);
                        tempInt = new MutableInteger();
                    }
                    else
                    {
                        domainList = (List<ExtendedAgent>) domainCollection;
                    }

                    domainList.add(eAgent);
                }
                else
                {
                    agentList = ulist;
                }

                agentList.add(eAgent);
                tempInt.value = eAgent.computerID;
                computerMap.put(tempInt, eAgent);
                tempInt = new MutableInteger();
            }

            if (statCompAccessor != null)
            {
                statCompAccessor.closeSelect();
            }

            statCompAccessor = null;

            if (!domainMap.isEmpty())
            {
                // Each domain list is replaced in place by its sorted array, so from here on
                // domainMap values are ExtendedAgent[], as the later cast expects.
                for (Iterator iterator = domainMap.entrySet().iterator(); iterator.hasNext();)
                {
                    Map.Entry anchor = (Map.Entry) iterator.next();
                    List<ExtendedAgent> agentGroup = (List<ExtendedAgent>) anchor.getValue();
                    anchor.setValue(toSortedArray(agentGroup));
                }
            }

            // The Unix and Windows lists become sorted arrays, with index 0 first in compareTo
            // order.
            unixAgents = toSortedArray(ulist);

            ulist = null;
            winAgents = toSortedArray(winList);

            winList = null;
            accessor = new TFoundFilesystem(dbc);
            accessor.prepGetScanningAgent();

            // For each filer requiring processing, identify agents to make the request of, and send them requests.
            for (; filers != null; filers = filers.nfNext)
            {
                // For each filer: pick Windows and Unix agents, preferring agents that already
                // scan the filer and falling back to others, then queue one QuotaRetrievalReq on
                // the primary agent.
                filers.nfSnmpCommunity = theCommunities;
                int domainID;

                if (filers.nfDomain != null)
                {
                    // The domain ID of the filer's domain, or -1 when it has none, which
                    // domainCompare treats as no domain.
                    domainID = filers.nfDomain.domID;
                }
                else
                {
                    domainID = -1;
                }

                ExtendedAgent theWindowsAgent = null;
                ExtendedAgent theUnixAgent = null;
                // Records that the found-filesystem select is in use, for the error handler.
                lastAccessorUsedCode = FOUND_FS_USED;

                // Only scanning agents present in computerMap count. A Windows candidate replaces
                // the current one when domainCompare prefers it, or when neither is preferred and
                // it compares lower; PREFER_LEFT keeps the current one. Among Unix agents the
                // lowest by compareTo wins.
                for (LinkedInteger scanningAgentIDs = accessor.getAllScanningAgents(filers.nfComputerID); scanningAgentIDs != null; scanningAgentIDs = scanningAgentIDs.next)
                {
                    ExtendedAgent agent = computerMap.get(scanningAgentIDs);

                    if (agent != null)
                    {
                        if (Constants.isWindows(agent.osType))
                        {
                            if (theWindowsAgent == null)
                            {
                                theWindowsAgent = agent;
                            }
                            else
                            {
                                int cmp = domainCompare(domainID, theWindowsAgent, agent);

                                switch (cmp)
                                {
                                    case NO_PREFERENCE:

                                        if (agent.compareTo(theWindowsAgent) < 0)
                                        {
                                            theWindowsAgent = agent;
                                        }

                                        break;

                                    case PREFER_RIGHT:
                                        theWindowsAgent = agent;
                                        break;
                                }
                            }
                        }
                        else
                        {
                            if (theUnixAgent == null)
                            {
                                theUnixAgent = agent;
                            }
                            else if (agent.compareTo(theUnixAgent) < 0)
                            {
                                theUnixAgent = agent;
                            }
                        }
                    }
                }

                primaryAgent = null;
                secondaryAgent = null;
                // At this point primary and secondary come only from scanning agents.
                setAgents12(theWindowsAgent, theUnixAgent);

                // Windows fallback: the first agent of the filer's domain array if the filer has a
                // domain, otherwise the first Windows agent of all; the array the agent came from
                // is then passed to bubbleUp.
                if (theWindowsAgent == null)
                {
                    // No scanning Windows agent: take the first one of the filer's domain, else the first one at all
                    ExtendedAgent[] catArray = null;

                    if (domainID > 0)
                    {
                        tempInt.value = domainID;
                        catArray = (ExtendedAgent[]) domainMap.get(tempInt);
                        theWindowsAgent = getFirstInArray(catArray);
                    }

                    if (theWindowsAgent == null)
                    {
                        catArray = winAgents;
                        theWindowsAgent = getFirstInArray(catArray);
                    }

                    if (theWindowsAgent != null)
                    {
                        bubbleUp(catArray);
                    }
                }

                // Unix fallback: the lowest agent among the computers sharing the filer, otherwise
                // the first Unix agent, whose array is then passed to bubbleUp.
                if (theUnixAgent == null)
                {
                    // No scanning Unix agent: look at the computers sharing the filer
                    lastAccessorUsedCode = RES_SHARE_USED;

                    if (accessor2 == null)
                    {
                        accessor2 = new TResShare(dbc);
                        accessor2.prepSelectSharingComputers();
                    }

                    for (LinkedInteger scanningAgentIDs = accessor2.fetchSharingComputers((short) 1, filers.nfComputerID); scanningAgentIDs != null; scanningAgentIDs = scanningAgentIDs.next)
                    {
                        ExtendedAgent agent = computerMap.get(scanningAgentIDs);

                        if (agent != null)
                        {
                            if (theUnixAgent == null)
                            {
                                theUnixAgent = agent;
                            }
                            else if (agent.compareTo(theUnixAgent) < 0)
                            {
                                theUnixAgent = agent;
                            }
                        }
                    }

                    if (theUnixAgent == null)
                    {
                        theUnixAgent = getFirstInArray(unixAgents);

                        if (theUnixAgent != null)
                        {
                            bubbleUp(unixAgents);
                        }
                    }
                }

                // If no scanning agent existed, the fallbacks decide both roles; if a scanning
                // primary has no partner, the other system's agent, found by scan or by fallback,
                // becomes secondary.
                if (secondaryAgent == null)
                {
                    if (primaryAgent == null)
                    {
                        // No scanning agent was found; use the ones picked above
                        setAgents12(theWindowsAgent, theUnixAgent);
                    }
                    else if (Constants.isWindows(primaryAgent.osType))
                    {
                        secondaryAgent = theUnixAgent;
                    }
                    else
                    {
                        secondaryAgent = theWindowsAgent;
                    }
                }

                // A filer without any agent is skipped, and rc becomes 4.
                if (primaryAgent == null)
                {
                    MessageLog.logMessage("NAS0006W", filers.nfName);
                    rc = 4;
                }
                else
                {
                    // An agent is put on the head list, and counted, only with its first filer.
                    if (!primaryAgent.filersAssigned())
                    {
                        primaryAgent.nextElement = head;
                        head = primaryAgent;
                        ++numAgents;
                    }

                    QuotaRetrievalReq structure = new QuotaRetrievalReq();
                    structure.qrScheduleID = jobRun.schedID;
                    structure.qrRunNumber = jobRun.schedRunNumber;
                    structure.qrFiler = filers;

                    primaryAgent.addFiler(structure);

                    // The secondary agent is named in the request as the peer computer and its
                    // eaUsesAsIDResolver count is raised; it gets a request of its own only if it
                    // is primary for some filer.
                    if (secondaryAgent != null)
                    {
                        structure.qrPeerComputerID = secondaryAgent.computerID;
                        ++secondaryAgent.eaUsesAsIDResolver;
                    }
                }
            }

            lastAccessorUsedCode = RES_SHARE_USED;

            if (accessor2 != null)
            {
                accessor2.closeSelect();
                accessor2 = null;
            }

            accessor.closeSelect();
            accessor = null;
        }
        catch (GeneralException ex)
        {
            MessageLog.logException("NAS0004E", ex);

            switch (lastAccessorUsedCode)
            {
                case FOUND_FS_USED:
                    lastAccessorUsed = accessor2;
                    break;

                case RES_SHARE_USED:
                    lastAccessorUsed = accessor;
                    break;
            }

            // Errors from this close are ignored, because rc is set to 8 regardless.
            if (lastAccessorUsed != null)
            {
                try
                {
                    lastAccessorUsed.closeSelect();
                }
                catch (GeneralException e2)
                {
                    // Do nothing
                }
            }

            rc = 8;
        }

        // When no agent received a filer, the job fails with 8; this also covers the case where
        // every filer lacked an agent.
        if (numAgents == 0)
        {
            MessageLog.logMessage("NAS0009E");
            rc = 8;
        }

        if (rc >= 8)
        {
            return rc;
        }

        Run run = new Run();
        // refCount starts at one per agent that holds filers; each failed send and each result
        // taken by handle decrements it.
        run.refCount = numAgents;
        run.rc = rc;
        run.jobStruct = jobStruct;
        Object key = makeKey(jobRun.schedID, jobRun.schedRunNumber);

        synchronized (runMap)
        {
            runMap.put(key, run);
        }

        // perhaps the responses will come back, all with error ratings, before all requests are sent.
        boolean weHitZero = false;
        boolean anySuccessful = false;

        // One Request object is reused for every agent; only requestData changes.
        Request request = new Request();
        request.typeCode = RequestCode.AGENT;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 17;
        AgentManager vehicle = Server.agentMgr;

        for (; head != null; head = (ExtendedAgent) head.nextElement)
        {
            List list = head.eaAssignedFilers;
            QuotaRetrievalReq[] requestData = new QuotaRetrievalReq[list.size()];
            list.toArray(requestData);
            request.requestData = requestData;
            MessageLog.logMessage("NAS0008I", head.hostAddress);
            Response response = vehicle.transmitToAgent(request, null, head.computerID, false);

            // A null response or a status above 4 counts as failure: rc becomes 4 and this agent's
            // share of refCount is released, setting weHitZero if it was the last share.
            if (response == null || response.status > 4)
            {
                rc = 4;
                run.setRCToAtLeast(rc);

                if (run.decrementRefCount())
                {
                    weHitZero = true;
                }
            }
            else
            {
                anySuccessful = true;
            }
        }

        // If no send succeeded, rc becomes 8.
        if (!anySuccessful)
        {
            MessageLog.logMessage("NAS0009E");
            rc = 8;
        }

        // Reaching zero here means every send failed, so no result can arrive and the Run is
        // dropped. Otherwise the same Request is reused as an internal job that carries only the
        // schedule ID and run number, and the final code reaches jobCompleted later through
        // handle.
        if (weHitZero)
        {
            deleteRun(key);
        }
        else // give the later actions to another thread
        {
            // In this branch the return value is -4096, outside the 0, 4 and 8 codes used
            // elsewhere, because the job's result is reported later.
            rc = -4096;
            request.typeCode = RequestCode.STORM_AGENT;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 12;
            NetAppQuotaResults structure = new NetAppQuotaResults();
            structure.nqrScheduleID = jobRun.schedID;
            structure.nqrRunNumber = jobRun.schedRunNumber;
            NetAppQuotaResults[] requestData = new NetAppQuotaResults[1];
            requestData[0] = structure;
            request.requestData = requestData;

            ScheduleQueue.routine.addInternalJob(45, request);
        }

        return rc;
    }

    /**
     * Deleter callback that removes the NetApp quotas of one computer using dbc.
     */
    public void delete(int computerID) throws GeneralException
    {
        QuotaDeleteHndlr.deleteNetAppQuotas(dbc, computerID);
    }

    // Second phase of the job: receives the quota data of the filers and processes it.
    public Response handle(Request request, Transceiver transceiver)
    {
        // Flag bit 2 marks a two-phase request: the handler first sends an empty status-0 response
        // and then receives the request data, returning null if that acknowledgement cannot be
        // sent.
        boolean twoPhase = ((request.flags & 2) != 0);

        if (twoPhase)
        {
            Response response = new Response((short) 0, null, (byte) 0);

            if (!transceiver.transmitResponse(request, response))
            {
                return null;
            }

            response = null;
            request.requestData = (Serializable) transceiver.receiveData(request);
        }

        Response response = Response.getResponse((short) 0, null);

        // Data of any type other than NetAppQuotaResults[] is rejected with the response
        // RequestChecker prepared.
        if (!RequestChecker.isDesiredType(requestDataClass, request, response))
        {
            return response;
        }

        NetAppQuotaResults[] array = (NetAppQuotaResults[]) request.requestData;
        NetAppQuotaResults element;

        if (array.length == 0)
        {
            element = null;
        }
        else
        {
            element = array[0];
        }

        // An empty array or a null first element returns status 12 with NAS0010E; only element 0
        // supplies the schedule ID and run number for the lookup.
        if (element == null)
        {
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("NAS0010E");
            return response;
        }

        Object key = makeKey(element.nqrScheduleID, element.nqrRunNumber);
        scheduleID = element.nqrScheduleID;
        Run run;

        synchronized (runMap)
        {
            // A missing Run, such as one already completed, still lets a two-phase request be
            // processed, but then no job result is updated.
            run = runMap.get(key);
        }

        PrintWriter ourWriter = MessageLog.getThreadLog();
        PrintWriter jobLogWriter = null;

        // The thread log points at the job's log writer while the request is handled and is
        // restored at the end.
        if (run != null)
        {
            jobLogWriter = run.jobStruct.jobLogWriter;

            if (jobLogWriter != null)
            {
                MessageLog.setThreadLog(jobLogWriter);
            }
        }

        // A request without the two-phase flag ends the run: the Run is removed, its code raised
        // to at least 8, and the job completed.
        if (!twoPhase)
        {
            if (run != null)
            {
                deleteRun(key);
                run.setRCToAtLeast(8);
                MessageLog.logMessage("NAS0011E");
                run.callJobCompleted();
            }
        }
        else
        {
            boolean weEndSchedule = false;
            int rc = 0;

            if (run != null)
            {
                // The count is decremented before the work, so exactly one handle call sees it
                // reach zero, and that call finishes the job after its own processing.
                weEndSchedule = run.decrementRefCount();

                if (weEndSchedule)
                {
                    deleteRun(key);
                }
            }

            // The response is sent and released before the long quota processing; response is null
            // from here on, so this branch returns null.
            transceiver.transmitResponse(request, response);
            response.returnResponse();
            response = null;
            rc = makeAndCheckQuotas(array);

            if (run != null)
            {
                // This batch's code is merged into the Run, which keeps the highest code.
                run.setRCToAtLeast(rc);

                if (weEndSchedule)
                {
                    // The merged code picks the closing message: 0 logs NAS0018I, 4 logs NAS0019I
                    // and anything else logs NAS0020I.
                    rc = run.getRC();
                    String messageID;

                    switch (rc)
                    {
                        case 0:
                            messageID = "NAS0018I";
                            break;

                        case 4:
                            messageID = "NAS0019I";
                            break;

                        default:
                            messageID = "NAS0020I";
                            break;
                    }

                    MessageLog.logMessage(messageID);
                    run.callJobCompleted();
                }
            }
        }

        if (jobLogWriter != null)
        {
            MessageLog.setThreadLog(ourWriter);
        }

        return response;
    }

    /**
     * State of one job run shared by run() and the handle calls for its agents.
     */
    private static class Run
    {
        /**
         * Number of agents whose results are still due; decremented under the object's lock.
         */
        public int           refCount;
        /**
         * Makes sure callJobCompleted calls jobCompleted at most once.
         */
        public boolean       calledJobCompleted;
        public VMJobResults jobStruct;
        private int          rc;

        // Returns true when the reference count reaches zero.

        public boolean decrementRefCount()
        {
            boolean weHitZero;

            // Synchronized, so two concurrent handle calls cannot both see zero.
            synchronized (this)
            {
                weHitZero = (--refCount == 0);
            }

            return weHitZero;
        }


        public void callJobCompleted()
        {
            boolean oldCalledJobCompleted;

            // The flag is tested and set under the lock, while jobCompleted itself is called
            // outside it.
            synchronized (this)
            {
                oldCalledJobCompleted = calledJobCompleted;
                calledJobCompleted = true;
            }

            if (!oldCalledJobCompleted)
            {
                jobStruct.jobCompleted(rc);
            }
        }

        public synchronized void setRCToAtLeast(int lowerBound)
        {
            if (lowerBound > rc) // a failing code has a higher numeric value
            {
                rc = lowerBound;
            }
        }

        public int getRC()
        {
            return rc;
        }

    }
}
