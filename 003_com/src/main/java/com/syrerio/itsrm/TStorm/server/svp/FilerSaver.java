/*
 * Persists NAS filer, disk array and cluster resource group data from discovery and probe runs
 * into the repository, then finds and retires devices and filesystems that stopped reporting. Each
 * entry point sets resourceType, alertType and subProduct, locks the LDAP trees its filers belong
 * to, and runs a fixed chain: save filers and their ownership shares, save domains and
 * filesystems, mark missing resources with a removed time, delete those past the retention
 * setting, and queue new-storage or removal alerts. One instance carries state between these
 * steps: the database timestamp used as scan time, the share and filesystem accessors, a reusable
 * Share buffer, and the nasShareID and updateScheduler fields that later steps read. Tree locks
 * taken at the start are released in a finally block, and the schedule queue is rebuilt there when
 * a step set updateScheduler.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.tables.TFoundFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.syrerio.itsrm.Nas.agent.NasUtil;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.common.netapp.NetAppStatusUpdater;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.MissingAlertAccessible;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.UninstallAgentDriver;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class is responsible for saving discovery/probe data associated
 * with NAS filers and their filesystems to the database.
 */
public class FilerSaver
{

	private Connection dbc;
	private Response response;
	/**
	 * Set by removeFilesystems and saveProbeResults; once true, the entry point's finally block
	 * rebuilds the schedule queue after the tree locks are released.
	 */
	private boolean updateScheduler;
	/**
	 * Sorted IDs of the LDAP trees locked by lockTrees; unlockTrees releases each positive entry.
	 */
	private int[] lockedTrees;
	/**
	 * Database time in milliseconds, read once at construction; it is stamped as scan time on
	 * saved shares, is the cutoff for finding missing filers and filesystems, and is the base of
	 * the removal age in removeFilers.
	 */
	private long discoveryTime;
	private TResShare shareAccessor;
	private TFoundFilesystem foundFsAccessor;
	private TStatComputer statAccessor;
	private TResDomain domainAccessor;
	/**
	 * Reusable buffer for filesystem share rows: saveFilesystems(Computer, ...) resets and fills
	 * it, and deleteInterfaceNode reuses whatever it left there. saveFilers declares its own local
	 * buffer of the same name instead of this one.
	 */
	private Share shareBuffer = new Share();
	private boolean nasInstalled;
	private LdapTree dummyNasTree; // used if scanner can't find tree in LDAP
	/**
	 * saveFilesystems(NasFiler) overwrites this per filer, and handleMissingFilesystems and
	 * genNewStorageAlert read the latest value.
	 */
	private int nasShareID; // tree id for discovered filesystems
	private int probeCmpID; //computerID of probing computer
	/**
	 * The value 103 is tested throughout: it makes probeCmpID equal nasShareID, makes pruneAgents
	 * throw on an agent, forces a share existence check in saveFilers, and keeps the discovery
	 * share type at 103.
	 */
	private short nasShareOwnerType;
	private boolean triggerAlerts;
	/**
	 * Share resource type used for filer rows and for the missing-filer query, chosen by the entry
	 * point: 1 or 103 for discovery, 78 for disk arrays, 99 for cluster resource groups.
	 */
	private short resourceType;
	/**
	 * Alert type given to DiscoveryAlerter for missing filers; saveDiscoveryData sets 80 and
	 * saveDiskArrays sets 82.
	 */
	private short alertType;
	/**
	 * Passed into every new-storage Alert; 0 for discovery, 1 for disk arrays.
	 */
	private byte subProduct;
	public Settings settings;
	private boolean isDiscovery;
	private boolean isWindowsSRA;
	/**
	 * Set true by saveDiscoveryData when export pruning leaves no filer to save.
	 */
	public boolean skippedAll;

	/**
	 * Variable-binding OIDs for new-storage alerts, in the same order as tecSlotNames and the four
	 * parameters genNewStorageAlert builds.
	 */
	private static final int[][] varBindOIDs = new int[4][];

	static
	{
		varBindOIDs[0] = BaseAlerter.COMPUTER_OID;
		varBindOIDs[1] = BaseAlerter.RESOURCE_TYPE_OID;
		varBindOIDs[2] = BaseAlerter.RESOURCE_NAME_OID;
		varBindOIDs[3] = Alerter.ALERT_TYPE_OID;
	}

	/**
	 * Slot names matching, by index, varBindOIDs and the parameter array of genNewStorageAlert:
	 * computer name, resource type, resource name, alert type.
	 */
	private static final String[] tecSlotNames = new String[4];

	static
	{
		tecSlotNames[0] = "hostname";
		tecSlotNames[1] = "resourceType";
		tecSlotNames[2] = "resourceName";
		tecSlotNames[3] = "alertType";
	}

	/**
	 * Nine-entry product flag arrays filled in the constructor; the same array instances are
	 * attached to every LicensedComputer that licenseClusterResourceGroups or licenseSANFSComputer
	 * saves.
	 */
	boolean[] crgLicProducts = null;
	boolean[] sanfsLicProducts = null;

	/**
	 * Converts the retention setting in days to milliseconds in removeFilers: 24 * 60 * 60 * 1000
	 * = 86,400,000.
	 */
	private static final long MILLIS_PER_DAY = 86400000L;

	/*
	 * Searches for missing CRG's in order to handle them accordingly.
	 * The cluster is also cleaned up here when any of them were removed.
	 */
	public void handleMissingCRGs(int clusterID) throws GeneralException
	{
		// Reuses the missing-filer logic with resourceType 99 and the dummy tree retargeted to the
		// cluster, so only shares owned by clusterID are checked. A non-null result means
		// setRemovedTime selected entries, which were passed to removeFilers, and the cluster is
		// then cleaned up. Needs a fully built instance, since dummyNasTree is dereferenced.
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "handleMissingCRGs", "clusterID");
		}

		getSettings();

		resourceType = 99;
		dummyNasTree.ltTreeID = clusterID;

		Share removedList = handleMissingFilers(null);

		if (removedList != null)
		{
			TResCluster clAccessor = new TResCluster(dbc);
			clAccessor.cleanupCluster(clusterID);
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "handleMissingCRGs");
		}
	}

	/**
	 * This and the next two constructors pass -1 or a caller ID as probing computer; with -1 and
	 * owner type other than 103, probeCmpID stays -1, which turns off the extra probing-computer
	 * share rows in saveFilers and saveFilesystems.
	 */
	public FilerSaver(Connection dbc, int nasShareID)
	{
		this(dbc, nasShareID, -1, (short) 1, false, null, null, false);
	}

	public FilerSaver(Connection dbc, int nasShareID, int cmpID)
	{
		this(dbc, nasShareID, cmpID, (short) 1, false, null, null, false);
	}

	public FilerSaver(Connection dbc, int nasShareID, short pNasShareOwnerType, boolean triggerAlerts, Settings pSettings, String nasShareOwnerName)
	{
		this(dbc, nasShareID, -1, pNasShareOwnerType, triggerAlerts, pSettings, nasShareOwnerName, false);
	}

	/**
	 * Setup completes only when both repository lookups succeed; if reading the timestamp or the
	 * probing computer's OS type fails, the error is traced and the constructor returns, leaving
	 * later fields such as dummyNasTree and the accessors unset.
	 */
	public FilerSaver(Connection dbc, int nasShareID, int cmpID, short pNasShareOwnerType, boolean triggerAlerts, Settings pSettings, String nasShareOwnerName, boolean isDiscovery)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "FilerSaver", "dbc, nasShareID, pNasShareOwnerType, triggerAlerts, pSettings, nasShareOwnerName, isDiscovery");
		}

		try
		{
			// Database time, not local time, becomes the scan time for every row saved and the
			// cutoff for the missing-resource queries.
			discoveryTime = SQLUtil.getTimestamp(dbc).getTime();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(FilerSaver.class.getName(), "FilerSaver", e);
			}
			return;
		}
		this.dbc = dbc; // for the benefit of my subroutines
		this.nasShareID = nasShareID;
		nasShareOwnerType = pNasShareOwnerType;
		this.triggerAlerts = triggerAlerts;
		this.settings = pSettings;
		this.isDiscovery = isDiscovery;

		// for shares ownership
		if (nasShareOwnerType == 103)
		{
			// Owner type 103 makes the share owner ID itself the probing computer, so nasShareID
			// serves as both.
			probeCmpID = nasShareID;
		}
		else
		{
			probeCmpID = cmpID;
		}

		try
		{
			TResComputer cmpAccessor = new TResComputer(dbc);

			// isWindowsSRA selects backslash separators in isRoot and Windows path conversion in
			// isSonasRoot during export pruning.
			if (Constants.isWindows(cmpAccessor.getOSType(probeCmpID)))
			{
				isWindowsSRA = true;
			}
		}
		catch (GeneralException e)
		{
			e.printStackTrace();
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(FilerSaver.class.getName(), "FilerSaver", e);
			}
			return;
		}

		dummyNasTree = new LdapTree();
		dummyNasTree.ltTreeID = nasShareID; // dummy ID in case LDAP does not contain subtree info
		dummyNasTree.setLtName(nasShareOwnerName);
		
		shareAccessor = new TResShare(dbc);
		foundFsAccessor = new TFoundFilesystem(dbc);
		statAccessor = new TStatComputer(dbc);
		domainAccessor = new TResDomain(dbc);
		crgLicProducts = new boolean[9];
		sanfsLicProducts = new boolean[9];

		// Example of the result: index 1 ends true only in crgLicProducts, index 4 only in
		// sanfsLicProducts, and the other seven indexes stay false in both.
		for (int i = 0; i < crgLicProducts.length; i++)
		{
			if (i == 1)
			{
				crgLicProducts[i] = true;
				sanfsLicProducts[i] = false;
			}
			else if (i == 4)
			{
				sanfsLicProducts[i] = true;
				crgLicProducts[i] = false;
			}
			else
			{
				crgLicProducts[i] = false;
				sanfsLicProducts[i] = false;
			}
		}

		skippedAll = false;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "FilerSaver");
		}
	}

	/**
	 * Queries TStormSettings only when no Settings object was passed in or loaded earlier; later
	 * calls reuse it. handleMissingFilers and handleMissingFilesystems read retention values from
	 * it.
	 */
	private void getSettings() throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "getSettings", "");
		}
		if (settings == null)
		{
			TStormSettings accessor = new TStormSettings(dbc);
			settings = accessor.getSettings();
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "getSettings");
		}
	}

	/**
	 * saveFilers fills the computer IDs and nfComputer.cmpID that saveDomains and saveFilesystems
	 * read, and missing-filer detection compares against the shares just stamped with
	 * discoveryTime, so the steps run in this order.
	 */
	public void saveDiscoveryData(NasFiler filerList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveDiscoveryData", "filerList, isDiscovery");
		}
		// nasInstalled is true while the license for product code 4 has not expired; without it
		// only OS type 8 filers are kept below.
		nasInstalled = !Server.licenseMgr.isExpired((byte) 4);
		getSettings();
		// Trees are collected from the unpruned list, so the locks cover every tree the incoming
		// filers name, including trees of filers pruned below.
		LdapTree treeList = getTreeList(filerList);
		// Discovery data locks with mode 1; saveProbeData locks the same kind of trees with mode
		// 2.
		lockTrees(treeList, true);

		// Discovery for a 103 owner keeps share type 103; every other discovery saves filer shares
		// as type 1.
		if (nasShareOwnerType == 103)
		{
			resourceType = nasShareOwnerType;
		}
		else
		{
			resourceType = 1;
		}

		alertType = 80;
		subProduct = 0;

		try
		{
			if (isDiscovery)
			{
				setFromDiscovery(filerList);
			}

			if (!nasInstalled)
			{
				//Keep only the filers of OS type 8.
				filerList = pruneFilers(filerList);
			}

			// skippedAll only records the empty outcome; the save chain below still runs with the
			// null list.
			if (filerList != null && !AgentSvp.saveNonRootExports)
			{
				//Prune found filers that don't have root exports
				filerList = pruneNonRootExportFilers(filerList);
				
				if (filerList == null)
				{
					skippedAll = true;
				}
			}
			filerList = saveFilers(filerList, false);
			saveDomains(filerList);
			saveFilesystems(filerList);
			// Passes the locked trees; handleMissingFilers puts dummyNasTree in front of them so
			// shares under the dummy ID are checked as well.
			handleMissingFilers(treeList);
			checkNewStorageAlerts(filerList);
		}
		finally
		{
			unlockTrees();
			// updateScheduler may have been set by removeFilesystems during this run; the rebuild
			// happens only after unlockTrees.
			if (updateScheduler)
			{
				ScheduleQueue.routine.rebuild();
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveDiscoveryData");
		}
	}

	/**
	 * Saves disk array computers for CIM discovery.
	 */
	public void saveDiskArrays(NasFiler diskArrayList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveDiskArrays", "diskArrayList");
		}
		// No LDAP trees are locked and no pruning runs here; missing disk arrays are looked up
		// only under dummyNasTree because null is passed as the tree list. The list returned by
		// saveFilers is ignored, which works because mightBeAgents is false and the same head
		// comes back.
		getSettings();
		resourceType = 78;
		alertType = 82;
		subProduct = 1;
		saveFilers(diskArrayList, false);
		handleMissingFilers(null);
		checkNewStorageAlerts(diskArrayList);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveDiskArrays");
		}
	}

	/**
	 * Expects computer.cmpNasFiler to be non-null, since its OS type is read directly. Trees are
	 * locked with probe mode 2, and the schedule queue rebuild in finally depends on
	 * saveProbeResults or filesystem removal setting updateScheduler.
	 */
	public void saveProbeData(Computer computer) throws StorageException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveProbeData", "computer");
		}

		NasFiler filerList = computer.cmpNasFiler;
		LdapTree treeList = getTreeList(filerList);
		lockTrees(treeList, false);

		try
		{
			// Only the head filer's OS type decides whether the cluster resource group steps run
			// for the whole list.
			if (!Constants.isDiskArray(filerList.nfOSType))
			{
				saveClusterResourceGroups(filerList, computer.cmpID);
				// cmpCluster may be null; updateCRGProbeTime then writes nothing.
				updateCRGProbeTime(computer.cmpCluster);
			}
			saveProbeResults(computer.cmpID, filerList);
		}
		finally
		{
			unlockTrees();

			if (updateScheduler)
			{
				ScheduleQueue.routine.rebuild();
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveProbeData");
		}
	}

	/**
	 * Collects each distinct tree once, in reverse order of first appearance, by relinking trees
	 * through ltNext. ltComputerID is overwritten with -1 as a visited flag, so a tree already
	 * carrying -1 is never added, and both fields stay changed on the caller's objects. Example:
	 * filers on trees A, B, A give the list B then A.
	 */
	private LdapTree getTreeList(NasFiler filerList)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "getTreeList", "filerList");
		}

		LdapTree treeList = null;
		NasFiler filer = filerList;

		while (filer != null)
		{
			LdapTree tree = filer.nfLdapTree;
			if (tree != null && tree.ltComputerID != -1)
			{
				tree.ltComputerID = -1; // piggyback flag on tree - lock only once
				tree.ltNext = treeList;
				treeList = tree;
			}
			filer = filer.nfNext;
		}

		LdapTree traceResult = treeList;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "getTreeList", traceResult);
		}

		return traceResult;
	}

	/**
	 * Counts the list, copies its IDs into lockedTrees, sorts them and locks each as an LdapTree
	 * resource in ascending order; getTreeList adds each tree once, so no ID is locked twice.
	 */
	private void lockTrees(LdapTree treeList, boolean isDiscoveryData) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "lockTrees", "treeList, isDiscoveryData");
		}
		int treeCount = 0;
		LdapTree tree = treeList;

		while (tree != null)
		{
			treeCount++;
			tree = tree.ltNext;
		}

		lockedTrees = new int[treeCount];
		tree = treeList;

		while (tree != null)
		{
			// Fills from the end, so the array holds the list reversed; the sort below makes that
			// order irrelevant.
			lockedTrees[--treeCount] = tree.ltTreeID;
			tree = tree.ltNext;
		}

		Arrays.sort(lockedTrees); // avoid possibility of deadlock

		for (int i = 0; i < lockedTrees.length; i++)
		{
			// Byte mode 1 for discovery data and 2 for probe data.
			LockManager.lock((short) 0, "LdapTree", String.valueOf(lockedTrees[i]), isDiscoveryData ? (byte) 1 : (byte) 2, true);
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "lockTrees");
		}
	}

	/**
	 * Releases the locks taken by lockTrees, skipping IDs of zero or below; does nothing when
	 * lockedTrees is still null because lockTrees never ran.
	 */
	private void unlockTrees() throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "unlockTrees", "");
		}

		if (lockedTrees != null)
		{
			for (int i = 0; i < lockedTrees.length; i++)
			{
				if (lockedTrees[i] > 0)
				{
					LockManager.unLock((short) 0, "LdapTree", String.valueOf(lockedTrees[i]));
				}
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "unlockTrees");
		}
	}

	/**
	 * Keeps only filers whose computer OS type is 8, relinking them head-first onto a new list, so
	 * the result is reversed. Example: input 8a, 9, 8b returns 8b then 8a; with no match it
	 * returns null. The dropped filers keep stale nfNext links.
	 */
	private NasFiler pruneFilers(NasFiler filerList)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "pruneFilers", "filerList");
		}

		NasFiler prunedList = null;
		NasFiler filer;
		while (filerList != null)
		{
			filer = filerList;
			filerList = filer.nfNext;

			if (filer.nfComputer.cmpOSType == 8)
			{
				filer.nfNext = prunedList;
				prunedList = filer;
			}
		}

		NasFiler traceResult = prunedList;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "pruneFilers", traceResult);
		}

		return traceResult;
	}

	/**
	 * Saves the filers and their shares; agent computers are pruned from the list when mightBeAgents is set.
	 */
	private NasFiler saveFilers(NasFiler filerList, boolean mightBeAgents) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveFilers", "filerList, mightBeAgents");
		}
		// The vendor list maps vendor IDs to names for the lookup below.
		String[] vendorArray = DiscoveryHndlr.getNasConfigFile();
		NameList vendors = NasUtil.parseVendorArray(vendorArray);

		//for any filers that are marked as 'unknown' attempt to determine the vendor name
		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			// Only OS type 9 filers with a vendor ID other than -1 and a null, empty or "unknown"
			// manufacturer are renamed; a vendor ID absent from the list sets the name to the
			// empty string.
			if (filer.nfOSType == 9 && filer.nfVendorID != -1)
			{
				if (filer.nfManufacturer == null || (filer.nfManufacturer != null && (filer.nfManufacturer.equals("unknown") || filer.nfManufacturer.length() == 0)))
				{
					NameList vendor = vendors;
					while (vendor != null)
					{
						if (vendor.nlID == filer.nfVendorID)
						{
							break;
						}
						vendor = vendor.nlNext;
					}

					if (vendor != null)
					{
						filer.nfManufacturer = vendor.nlName;
					}
					else
					{
						filer.nfManufacturer = "";
					}
				}
			}
		}

		TResComputer compAccessor = new TResComputer(dbc);
		// IDs are resolved for the whole list before the loop below copies nfComputerID into each
		// computer.
		compAccessor.getIDs(filerList);

		if (mightBeAgents)
		{
			// pruneAgents runs after getIDs because it compares nfComputerID against agent and
			// server IDs.
			filerList = pruneAgents(filerList);
		}

		// Local buffer, shadowing the field of the same name. It is reused across filers, so
		// fields set only on some branches, such as shPath for CIMOM-managed filers or
		// shComputerID when no tree exists, keep the value from an earlier filer.
		Share shareBuffer = new Share();
		shareBuffer.shScanTime = discoveryTime;
		shareBuffer.shResourceType = resourceType;
		// Replaces the field accessor; saveFilesystems, handleMissingFilesystems and
		// handleMissingFilers later use this instance.
		shareAccessor = new TResShare(dbc);
		shareAccessor.prepSave();

		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			// bNewShare starts from nfNewFiler and may be corrected below by an existence check.
			boolean bNewShare = filer.nfNewFiler;
			filer.nfComputer.cmpID = filer.nfComputerID;

			// Filers from discovery, and any whose OS type is not a NAS box, fall back to the
			// dummy tree when LDAP gave none.
			if (filer.nfLdapTree == null && (filer.nfFromDiscovery || !Constants.isNasBox(filer.nfComputer.cmpOSType)))
			{
				filer.nfLdapTree = dummyNasTree;
			}

			LdapTree tree = filer.nfLdapTree;
			// An existing filer marks its tree as having computers; checkNewStorageAlerts reads
			// that flag for OS type 8 filers and handleMissingFilers sets it too.
			if (!filer.nfNewFiler && tree != null)
			{
				tree.ltHasComputers = true;
			}

			if (Constants.isCimomManaged(filer.nfComputer.cmpOSType))
			{
				shareBuffer.shPath = filer.nfnameSpace;
			}

			if (filer.nfComputer.cmpOSType == 23)
			{
				licenseSANFSComputer(filer);
			}

			// Owner choice for NAS boxes: during discovery the tree ID wins; otherwise the tree ID
			// is used only when isValidDomain accepts it, else the probing computer owns the
			// share. Example: probing computer 5 and tree 12 whose domain is WORKGROUP give owner
			// 5.
			if (Constants.isNasBox(filer.nfComputer.cmpOSType))
			{
				if (isDiscovery && tree != null)
				{
					shareBuffer.shComputerID = tree.ltTreeID;
				}
				else if (tree != null && isValidDomain(tree.ltTreeID))
				{
					shareBuffer.shComputerID = tree.ltTreeID;
				}
				else
				{
					shareBuffer.shComputerID = probeCmpID;
				}
			}
			else
			{
				if (tree != null)
				{
					shareBuffer.shComputerID = tree.ltTreeID;
				}
			}

			shareBuffer.shResourceID = filer.nfComputerID;

			// For owner type 103 an existing filer may still lack a share row under this owner, so
			// the row is saved as new.
			if (nasShareOwnerType == 103)
			{
				if (!filer.nfNewFiler && !shareAccessor.getShareExists(shareBuffer.shComputerID, shareBuffer.shResourceID, shareBuffer.shResourceType))
				{
					bNewShare = true;
				}
			}
			Computer cp = filer.nfComputer;
			cp.setIpAddr(filer.nfIPAddress);
			// Computers for which isSonas is true are saved under their cluster computer ID, owned
			// by the probing computer, and are not licensed individually.
			if (isSonas(cp))
			{
				shareBuffer.shResourceID = cp.cmpClusterID;
				shareBuffer.shComputerID = probeCmpID;
				if (shareAccessor.getShareExists(shareBuffer.shComputerID, shareBuffer.shResourceID, shareBuffer.shResourceType))
				{
					bNewShare = false;
				}
				else
				{
					bNewShare = true;
				}
				shareAccessor.saveShare(shareBuffer, bNewShare);
			}
			else
			{
				licenseComputer(filer);
				shareAccessor.saveShare(shareBuffer, bNewShare);
			}

			// When another owner holds the share, a second row is written for the probing
			// computer. Example: tree 12, probing computer 5 and filer 40 save rows (12, 40) and
			// (5, 40). With probeCmpID -1 no second row is written.
			if(probeCmpID != -1 && shareBuffer.shComputerID != probeCmpID)
			{
				shareBuffer.shComputerID = probeCmpID;
				if (shareAccessor.getShareExists(shareBuffer.shComputerID, shareBuffer.shResourceID, shareBuffer.shResourceType))
				{
					bNewShare = false;
				}
				else
				{
					bNewShare = true;
				}
				shareAccessor.saveShare(shareBuffer, bNewShare);
			}

			// Committed per filer, so filers already processed stay saved if a later one throws.
			shareAccessor.commit();
		}

		// Both statements are closed here; saveFilesystems(Computer, ...) prepares the save
		// statement again before using this accessor.
		shareAccessor.closeSave();
		shareAccessor.closeSelect();

		NasFiler traceResult = filerList;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveFilers", traceResult);
		}

		return traceResult;
	}

	/**
	 * Unlinks filers whose computer ID is a registered agent or the server's own computer, keeping
	 * the rest in order; prev advances only over kept filers, so consecutive removals relink
	 * correctly. For owner type 103 a match throws NAS0025E instead, aborting the save.
	 */
	private NasFiler pruneAgents(NasFiler filerList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "pruneAgents", "filerList");
		}

		NasFiler prev = null;
		NasFiler curr = filerList;
		AgentManager am = Server.getAgentManager();
		int serverID = Server.getServerComputerID();

		while (curr != null)
		{
			if (am.get(curr.nfComputerID) == null && curr.nfComputerID != serverID)
			{
				// this computer isn't an agent computer... keep it
				prev = curr;
			}
			else
			{
				// this computer is an agent... remove it from the list
				if (nasShareOwnerType == 103)
				{
					throw new GeneralException(MessageLog.getMessage("NAS0025E", curr.nfNetworkName));
				}
				if (prev == null)
				{
					filerList = curr.nfNext;
				}
				else
				{
					prev.nfNext = curr.nfNext;
				}
			}

			curr = curr.nfNext;
		}

		NasFiler traceResult = filerList;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "pruneAgents", traceResult);
		}

		return traceResult;
	}

	private void saveDomains(NasFiler filerList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveDomains", "filerList");
		}

		// Each distinct Domain object is collected once, with domID reset to -1 as a visited flag,
		// so getIDs receives a list without duplicates and fills the IDs used below.
		Domain domList = null;
		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			Computer computer = filer.nfComputer;
			Domain domain = computer.cmpDomain;
			if (domain != null && domain.domID != -1)
			{
				domain.domID = -1; // piggyback flag on domain - save only once
				domain.domNext = domList;
				domList = domain;
			}
		}

		if (domList != null)
		{
			TResDomain domAccessor = new TResDomain(dbc);
			domAccessor.getIDs(domList);
			domAccessor = null;
		}

		TStatComputer compAccessor = new TStatComputer(dbc);
		compAccessor.prepUpdateDomain();

		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			Computer computer = filer.nfComputer;
			// Computers of OS type 8 or without a domain get domain ID -1 in memory and no
			// repository update.
			if (computer.cmpDomain != null && computer.cmpOSType != 8) // don't assign domain to OS type 8 storage
			{
				computer.setIpAddr(filer.nfIPAddress);

				// For SoNAS members the domain is written to the cluster computer, not to the
				// interface node.
				if (isSonas(computer))
				{
					Computer cp = new Computer();
					cp.cmpID = computer.cmpClusterID;
					cp.cmpDomainID = computer.cmpDomain.domID;
					compAccessor.updateDomain(cp);
				}
				else
				{
					computer.cmpDomainID = computer.cmpDomain.domID;
					compAccessor.updateDomain(computer);
				}
			}
			else
			{
				computer.cmpDomainID = -1;
			}
		}

		compAccessor.closeUpdate();

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveDomains");
		}
	}

	/**
	 * For each filer, picks the share owner into nasShareID by the same rules saveFilers uses,
	 * saves its filesystems under a computer lock, then retires filesystems that stopped
	 * appearing; the lock is released in finally even when a step throws.
	 */
	private void saveFilesystems(NasFiler filerList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveFilesystems", "filerList");
		}

		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			if (Constants.isNasBox(filer.nfComputer.cmpOSType))
			{
				if (isDiscovery && filer.nfLdapTree != null)
				{
					nasShareID = filer.nfLdapTree.ltTreeID;
				}
				else if (filer.nfLdapTree != null && isValidDomain(filer.nfLdapTree.ltTreeID))
				{
					nasShareID = filer.nfLdapTree.ltTreeID;
				}
				else
				{
					nasShareID = probeCmpID;
				}
			}
			else
			{
				if (filer.nfLdapTree != null)
				{
					nasShareID = filer.nfLdapTree.ltTreeID;
				}
			}

			try
			{
				ProbeResultsHndlr.lockComputer(filer.nfComputer, null);

				Computer computer = filer.nfComputer;
				// this needs to be set here for isSonas call
				computer.setIpAddr(filer.nfIPAddress);
				boolean isSonas = isSonas(computer);
				// The returned flag decides whether saveFilesystems(Computer, ...) prepares the
				// t_found_filesystem insert.
				boolean newFilesystems = foundFsAccessor.getIDs(computer, isSonas); //lookup the t_found_filesystem record
				// (gets the filesystem ID for save)
				saveFilesystems(computer, newFilesystems, isSonas);

				// handleMissingFilesystems looks filesystems up by nfComputerID, so the cluster ID
				// is swapped in for SoNAS and the interface node ID restored afterwards for
				// deleteInterfaceNode.
				int interfaceNodeID = filer.nfComputerID;

				//swap out interface computer_id with soNAS cluster computer_id
				if (isSonas)
				{
					filer.nfComputerID = computer.cmpClusterID;
				}
				handleMissingFilesystems(filer);

				//swap needed ID back in
				if (isSonas)
				{
					filer.nfComputerID = interfaceNodeID;
					deleteInterfaceNode(filer);
				}

			}
			finally
			{
				ProbeResultsHndlr.unLockComputer(filer.nfComputer);
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveFilesystems");
		}
	}

	/**
	 * This method clears out any computer records and deletes the share associated with the soNAS interface node
	 * 
	 * @param filer the interface node
	 * @throws GeneralException
	 */
	private void deleteInterfaceNode(NasFiler filer) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "deleteInterfaceNode", "filer");
		}

		// Needs nfComputerID to hold the interface node ID. The share delete reuses the field
		// buffer, whose resource type and other fields are those left by saveFilesystems(Computer,
		// ...), which sets type 68.
		TResComputer cp = new TResComputer(dbc);
		cp.deleteByID(filer.nfComputerID, true);

		//delete the share associated with this interface node
		//don't really need the removed time logic, so just call delete
		shareAccessor.prepDelete();
		shareBuffer.shComputerID = probeCmpID;
		shareBuffer.shResourceID = filer.nfComputerID;
		shareAccessor.deleteShare(shareBuffer);
		shareAccessor.commit();

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveFilesystems");
		}
	}

	/**
	 * Writes one type 68 share per logical disk, keyed by filesystem ID, and inserts
	 * t_found_filesystem rows for new filesystems. Every logical disk must carry a filesystem,
	 * since it is dereferenced directly. After each commit, application groups are refreshed for
	 * affected exports; failures there are only traced and do not stop the save.
	 */
	private void saveFilesystems(Computer computer, boolean newFilesystems, boolean isSonas) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveFilesystems", "computer, newFilesystems");
		}

		// The field buffer is reset for this computer; shName and shPath are later overwritten
		// only when a filesystem supplies a value, so a disk without an export name keeps the
		// previous disk's name.
		shareBuffer.shName = null;
		shareBuffer.shScanTime = discoveryTime;
		shareBuffer.shRemovedTime = 0L;
		shareBuffer.shPath = " ";
		shareBuffer.shResourceType = 68;
		shareBuffer.shComputerID = nasShareID;

		try
		{
			shareAccessor.prepSave();

			if (newFilesystems)
			{
				foundFsAccessor.prepInsert(); // save properties in t_found_filesystem
			}
			Filesystem fsList = null;
			Filesystem fs = null;
			LogicalDisk ld = null;

			//for sonas, the shares are owned by the probing computer
			if (isSonas)
			{
				shareBuffer.shComputerID = probeCmpID;
			}

			for (ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext)
			{
				fs = ld.ldFilesystem;

				// the share is also saved for the probing computer when owned by another one
				boolean winSRAInDomain = probeCmpID != -1 && shareBuffer.shComputerID != probeCmpID;

				if (fs.fsExportName != null)
				{
					shareBuffer.shName = fs.fsExportName;
				}
				if (fs.fsHostNasMountPoints != null)
				{
					shareBuffer.shPath = fs.fsHostNasMountPoints;
				}
				shareBuffer.shResourceID = fs.fsID; //filesystem_id
				// Export IDs before the save are compared with those after it; if this lookup
				// fails, the empty map means no export of an existing share counts as changed.
				Map<String, Integer> oldExports = new HashMap<String, Integer>();

				try
				{
					oldExports = GroupManagerUtil.getExportIDs(shareBuffer.shResourceID, TFoundFilesystemTable.getTablename());
				}
				catch (Exception e)
				{
					TraceLogger.exception(FilerSaver.class.getName(), "saveFilesystems", e);
				}

				if (fs.fsNewFilesystem)
				{
					foundFsAccessor.insert(computer, fs); // save properties in t_found_filesystem
				}
				// saveShare's result, not fsNewFilesystem, decides below whether every export is
				// treated as new.
				boolean isNewSavedShare = shareAccessor.saveShare(shareBuffer, fs.fsNewFilesystem);
				
				if (winSRAInDomain)
				{
					// shComputerID is restored to the owner afterwards for later filesystems of
					// this computer.
					int ownerID = shareBuffer.shComputerID;
					shareBuffer.shComputerID = probeCmpID;
					boolean bNewShare;
					if (shareAccessor.getShareExists(shareBuffer.shComputerID, shareBuffer.shResourceID, shareBuffer.shResourceType))
					{
						bNewShare = false;
					}
					else
					{
						bNewShare = true;
					}
					shareAccessor.saveShare(shareBuffer, bNewShare);
					shareBuffer.shComputerID = ownerID;
				}
				
				shareAccessor.commit();

				try
				{
					Map<String, Integer> updatedExports = GroupManagerUtil.getExportIDs(shareBuffer.shResourceID,
							TFoundFilesystemTable.getTablename());
					Set<String> exportIDs = new TreeSet<String>();

					if (isNewSavedShare)
					{
						exportIDs = updatedExports.keySet();
					}
					else
					{
						// Example: an export mapped to 2000 before and 5 after is regrouped; one
						// now mapped to -1, or one above 1970 both times, is not.
						for (Map.Entry<String, Integer> entry : oldExports.entrySet())
						{
							//if we previously had a service/availability level AND it has been removed or re-modelled..
							if (entry.getValue() > 1970 && updatedExports.get(entry.getKey()) <= 1970 && updatedExports.get(entry.getKey()) != -1)
							{
								exportIDs.add(entry.getKey());
							}
						}
					}

					for (String exportID : exportIDs)
					{
						GroupManagerUtil.addRemoveToApplicationGroups(exportID, (short) 267);
					}
				}
				catch (Exception e)
				{
					TraceLogger.exception(FilerSaver.class.getName(), "saveFilesystems", e);
				}
			}
		}
		finally
		{
			// The insert statement was prepared only when newFilesystems was true, so it is closed
			// under the same condition.
			if (newFilesystems)
			{
				foundFsAccessor.cleanup(); // close t_found_filesystem insert
			}
			shareAccessor.cleanup(); // close t_res_share save
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveFilesystems");
		}
	}

	/**
	 * Returns true if passed computer is part of a soNAS. If the computer has no cluster ID yet, it is looked up by
	 * matching its address against the redundancy table. For a soNAS member without a domain, the domain of the
	 * cluster is fetched.
	 */
	private boolean isSonas(Computer cp) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "isSonas", "computer");
		}

		// Has side effects: it may set cp.cmpClusterID through getClusterID and fill cp.cmpDomain
		// and cmpDomainID from the cluster computer's domain. OS type 10 and cluster resource
		// groups always return false before any lookup.
		boolean isSonas = false;

		if (cp.cmpOSType == 10 || Constants.isClusterResourceGroup(cp.cmpOSType))
		{
			return isSonas;
		}
		if (cp.cmpClusterID > 0)
		{
			isSonas = true;
		}
		else
		{
			getClusterID(cp);
			if (cp.cmpClusterID > 0)
			{
				isSonas = true;
			}
		}
		if (isSonas && cp.cmpDomain == null)
		{
			if (statAccessor == null)
			{
				statAccessor = new TStatComputer(dbc);
			}
			// Both select statements are prepared and closed within this call, so each call opens
			// fresh statements.
			statAccessor.prepSelectDomainID();
			if (domainAccessor == null)
			{
				domainAccessor = new TResDomain(dbc);
			}
			domainAccessor.prepFetchByID();

			int domID = statAccessor.fetchDomainID(cp.cmpClusterID);
			if (domID != -1)
			{
				Domain dom = new Domain();
				dom.domID = domID;
				domainAccessor.fetchByID(dom);
				cp.cmpDomain = dom;
				cp.cmpDomainID = dom.domID;
			}
			statAccessor.closeSelect();
			domainAccessor.closeSelect();
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "isSonas");
		}

		return isSonas;
	}

	/**
	 * Scans every redundancy row joined to its host and stops at the first whose stored address
	 * string contains this computer's address, taking that host's computer ID as cluster ID. With
	 * no match or no address, cmpClusterID is left unchanged. SQL errors are rethrown as SRV0081E.
	 */
	private void getClusterID(Computer cp) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "getCluster", "computer");
		}

		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			String sql;

			// try to see if we can match up the ip address to any found cluster IP entries
			sql = "select r.ip_address, h.os_type, h.computer_id from " + TResRedundancyTable.getTablename() + " r, " + TResHostTable.getTablename() + " h " + "where r.computer_id = h.computer_id";
			ps = dbc.prepareStatement(sql);

			rs = ps.executeQuery();

			String dbIpAddr, ipAddr;
			while (rs.next())
			{

				dbIpAddr = rs.getString(1);
				ipAddr = cp.getIpAddr();

				//the stored entry may hold multiple addresses, so we do contains vs. equals
				if (dbIpAddr != null && ipAddr != null && dbIpAddr.indexOf(ipAddr) >= 0)
				{
					cp.cmpClusterID = rs.getInt(3);
					break;
				}
			}
		}
		catch (SQLException e)
		{
			throw new GeneralException("SRV0081E", null, e.getMessage(), e);
		}
		finally
		{
			// Closing the statement also closes its result set under JDBC rules; close failures
			// are ignored.
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (Exception ill)
				{
				}
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "getCluster");
		}
	}

	/**
	 * Lists this filer's filesystem shares not scanned at discoveryTime, owned by nasShareID
	 * during discovery or by the probing computer otherwise. setRemovedTime marks them and returns
	 * those it selects under seKeepRemovedFS, which are deleted; every missing share, deleted or
	 * not, has its exports regrouped.
	 */
	private void handleMissingFilesystems(NasFiler filer) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "handleMissingFilesystems", "filer");
		}

		Share missingList = foundFsAccessor.getMissingFilesystems(isDiscovery ? nasShareID : probeCmpID, filer.nfComputerID, discoveryTime);
		Share removeList = null;
		if (missingList != null)
		{
			removeList = shareAccessor.setRemovedTime(missingList, discoveryTime, settings.seKeepRemovedFS);
		}

		if (removeList != null)
		{
			removeFilesystems(filer, removeList);
		}

		//iterate over the missing list and update the application groups of their exports
		for (Share share = missingList; share != null; share = share.shNext)
		{
			try
			{
				Map<String, Integer> exportIDsMap = GroupManagerUtil.getExportIDs(share.shResourceID, TFoundFilesystemTable.getTablename());
				Set<String> exportIDs = exportIDsMap.keySet();

				for (String exportID : exportIDs)
				{
					GroupManagerUtil.addRemoveToApplicationGroups(exportID, (short) 267);
				}
			}
			catch (Exception e)
			{
				TraceLogger.exception(FilerSaver.class.getName(), "saveFilesystems", e);
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "handleMissingFilesystems");
		}
	}

	/**
	 * t_res_filesystem rows are deleted only for OS types without full probe support and only when
	 * at most one type 68 share still points at the filesystem. Counts are stored on each entry
	 * for removeFoundFilesystems, which runs for the whole list either way. Example: a filesystem
	 * shared by two filers has count 2 and keeps its row.
	 */
	private void removeFilesystems(NasFiler filer, Share removeList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "removeFilesystems", "filer, removeList");
		}

		Filesystem fsList = null;
		boolean deleteTResFS = !Constants.supportsFullProbe(filer.nfOSType);

		shareAccessor.prepGetShareCount();
		for (Share sh = removeList; sh != null; sh = sh.shNext)
		{
			sh.shShareCount = shareAccessor.getShareCount(sh.shResourceID, (short) 68);

			if (sh.shShareCount <= 1 && deleteTResFS)
			{
				Filesystem fs = new Filesystem();
				fs.fsID = sh.shResourceID;
				fs.fsNext = fsList;
				fsList = fs;
			}
		}
		shareAccessor.closeSelect();

		if (fsList != null)
		{
			// delete filesystems only if not full probe platform and not shared by another filer
			TResFS fsAccessor = new TResFS(dbc);
			fsAccessor.deleteFS(fsList, true);
			// Signals the entry point to rebuild the schedule queue after unlocking.
			updateScheduler = true;
		}

		removeFoundFilesystems(removeList, filer.nfComputerID, deleteTResFS);
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "removeFilesystems");
		}
	}

	/**
	 * For each share: deletes the found filesystem when its share count is at most one (plus the
	 * filer-owned share when deleteFsShares is set), deletes the share itself, and when the
	 * filesystem's scanner is the share owner, clears the scanner and removes the filesystem from
	 * scan schedules. Returns at once for a null list; otherwise the schedule queue is rebuilt in
	 * finally.
	 */
	private void removeFoundFilesystems(Share removeList, int filerCompID, boolean deleteFsShares) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "removeFoundFilesystems", "removeList, filerCompID, deleteFsShares");
		}

		if (removeList == null)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(FilerSaver.class.getName(), "removeFoundFilesystems");
			}
			return;
		}

		TResFS fsUpdater = new TResFS(dbc);
		fsUpdater.prepZeroScanComputer();
		try
		{
			// Owner ID of the list head; the temporary owner swap below restores this value.
			int shareID = removeList.shComputerID;

			foundFsAccessor.prepDeleteByID("t_found_filesystem", "filesystem_id");
			shareAccessor.prepDelete();

			for (Share sh = removeList; sh != null; sh = sh.shNext)
			{
				int resFsID = 0;
				int foundFsID = 0;

				// Get resource ID of filesystem

				TResComputer cmpAccessor = new TResComputer(dbc);
				// For SoNAS filers the found and resource filesystem IDs differ, so the resource
				// ID is resolved through the mount point and may be -1; otherwise both are the
				// share's resource ID.
				if (Constants.isSoNasBox(cmpAccessor.getOSType(filerCompID)))
				{
					foundFsID = sh.shResourceID;
					resFsID = getTResFilesystemID(sh.shResourceID, filerCompID, fsUpdater);

				}
				else
				{
					resFsID = foundFsID = sh.shResourceID;
				}

				if (sh.shShareCount <= 1)
				{
					if (deleteFsShares)
					{
						sh.shComputerID = filerCompID;
						shareAccessor.deleteShare(sh);
						sh.shComputerID = shareID;
					}
					foundFsAccessor.deleteByID(sh.shResourceID, true);
				}
				shareAccessor.deleteShare(sh);

				fsUpdater.prepSelectByID();
				Filesystem fs = fsUpdater.getByID(resFsID);
				fsUpdater.closeSelect();
				// The owner was the scanner, so both tables set the scanning agent to 0 and the
				// filesystem leaves the scan schedules.
				if (fs != null && fs.fsScanningCompID == sh.shComputerID)
				{
					fsUpdater.zeroScanComputer(resFsID);
					foundFsAccessor.prepUpdateScanAgent();
					NasFilesystem filerFS = new NasFilesystem();
					filerFS.nflFsID = foundFsID;
					filerFS.nflAgentID = 0;
					foundFsAccessor.updateScanningAgent(filerFS);
					foundFsAccessor.commit();

					filerFS.nflFsID = resFsID;
					deleteFilesystemFromScanSchedules(dbc, filerFS);
				}
			}
		}
		finally
		{
			shareAccessor.cleanup();
			foundFsAccessor.closeDelete();
			fsUpdater.closeUpdate();
			fsUpdater.closeSelect();
			ScheduleQueue.routine.rebuild();
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "removeFoundFilesystems");
		}
	}

	/**
	 * Finds filer shares of the current resourceType not rescanned at discoveryTime under each
	 * given tree plus dummyNasTree, tags each with its tree, marks removed times, alerts once per
	 * tree group, and passes the removal list to removeFilers. Returns that list, or null when
	 * setRemovedTime selected nothing.
	 */
	Share handleMissingFilers(LdapTree treeList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "handleMissingFilers", "treeList");
		}

		Share missingFilers = null;
		LdapTree tree = null;
		Share tmpList = null;
		Share removeList = null;

		// add dummy tree entry in case LDAP loses subtree info
		dummyNasTree.ltNext = treeList;
		treeList = dummyNasTree;

		for (tree = treeList; tree != null; tree = tree.ltNext)
		{

			// The query owner is the tree ID for discovery and for type 99, otherwise the probing
			// computer, so a probe queries the same owner once per tree.
			boolean useNasTreeID = isDiscovery || (resourceType == 99);
			tmpList = shareAccessor.getRemovedResources(useNasTreeID ? tree.ltTreeID : probeCmpID, resourceType, discoveryTime, missingFilers);
			// getRemovedResources returns the accumulated list with new entries in front; a
			// changed head means new missing filers, and the walk tags the leading entries whose
			// shResource is still null with this tree, stopping at the first one already tagged.
			if (tmpList != missingFilers)
			{
				tree.ltHasComputers = true; // so that we don't delete tree
				// associated with something
				missingFilers = tmpList;
				while (tmpList != null && tmpList.shResource == null)
				{
					// remember tree of each missing computer
					tmpList.shResource = tree;
					tmpList = tmpList.shNext;
				}
			}
		}

		short alertResourceType;
		// Example: discovery with resourceType 1 reports the shares as type 79; other types are
		// reported unchanged.
		if (resourceType == 1)
		{
			// change generic alert type to the actual storage type affected
			alertResourceType = 79;
		}
		else
		{
			alertResourceType = resourceType;
		}

		if (missingFilers != null)
		{
			removeList = shareAccessor.setRemovedTime(missingFilers, discoveryTime, settings.seKeepRemovedFilers);
			// Alerting works on the update list returned after setRemovedTime, not on the original
			// missing list.
			missingFilers = shareAccessor.getUpdateList();

			RepositoryAccessor accessor;
			// Type 78 shares are fetched through TResDiskArray, others through TStatComputer; both
			// must implement MissingAlertAccessible.
			if (resourceType == 78)
			{
				accessor = new TResDiskArray(dbc);
			}
			else
			{
				accessor = new TStatComputer(dbc);
			}

			MissingAlertAccessible castAccessor = (MissingAlertAccessible) accessor;

			castAccessor.prepFetchByID();

			Share headShare = null;

			/*
			 * Each discovery may have multiple missing computers per LDAP tree, so the missing
			 * entries are grouped by tree: a sub-list is built for each tree, rooted at the first
			 * share found for it, and one alert is generated per sub-list.
			 * 
			 * Missing CRG's are alerted through ProbeAlerter.alertCRGRemoved instead of
			 * DiscoveryAlerter.
			 */

			List<Share> byTree = new LinkedList<Share>();
			Share nextShare = null;

			// Entries whose fetchByID fails are unlinked and dropped from alerting. A new group
			// starts whenever the tree differs from the previous entry's, so one tree in two
			// separate runs yields two groups; later entries of a group are inserted right after
			// its head.
			while (missingFilers != null)
			{
				nextShare = missingFilers.shNext;
				missingFilers.shNext = null;

				if (castAccessor.fetchByID(missingFilers))
				{
					if (missingFilers.shResource != tree)
					{
						tree = (LdapTree) missingFilers.shResource;
						headShare = null;
					}

					if (headShare == null)
					{
						headShare = missingFilers;
						byTree.add(headShare);
					}
					else
					{
						missingFilers.shNext = headShare.shNext;
						headShare.shNext = missingFilers;
					}

					missingFilers.shResourceType = alertResourceType;
				}

				missingFilers = nextShare;
			}

			accessor.closeSelect();

			ProbeAlerter pAlert = new ProbeAlerter(dbc, 0);

			for (Share share : byTree)
			{
				headShare = share;
				tree = (LdapTree) headShare.shResource;

				// The alerter's resource type is nasShareOwnerType for the dummy tree and 66 for
				// an LDAP tree; this does not change the type already stamped on the shares.
				if (tree == dummyNasTree)
				{
					alertResourceType = nasShareOwnerType;
				}
				else
				{
					alertResourceType = 66;
				}

				DiscoveryAlerter alerter = new DiscoveryAlerter(dbc, castAccessor, alertType, alertResourceType, tree.ltTreeID, tree.getLtName());

				// Generate the alert and update the expiration for the non-agent nodes
				if (headShare.shResourceType != 99)
				{
					alerter.alert(headShare);
					// Only the head share's resource has its agentless expiration updated, once
					// per group.
					Server.agentMgr.updateExpirationOfAgentLessManagedNode(headShare.shResourceID, true /*Override Expiration*/);
				}
				else
				{
					// Type 99 comes from the cluster resource group paths; those groups are
					// reported through ProbeAlerter with the tree ID.
					pAlert.alertCRGRemoved(tree.ltTreeID, headShare);
				}

			}
		}

		if (removeList != null)
		{
			removeFilers(removeList, false);
		}

		Share traceResult = removeList;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "handleMissingFilers", traceResult);
		}

		return traceResult;
	}

	/**
	 * Deletes filer shares one at a time under a Computer lock, deciding from share counts whether
	 * only filesystems, only the license, or the whole computer go. force skips the count check
	 * and takes the full removal path. Settings are loaded if absent.
	 */
	public void removeFilers(Share removeList, boolean force) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "removeFilers", "removeList, force");
		}

		NasFiler filer = null;
		boolean unlicense = false;

		TResComputer cmpAccessor = new TResComputer(dbc);
		TResShare shAccessor = new TResShare(dbc);
		shAccessor.prepDeleteIncludingType();
		shAccessor.prepGetShareCount();

		try
		{
			long removeMillis = 0L;
			if (settings != null)
			{
				removeMillis = settings.seKeepRemovedFilers * MILLIS_PER_DAY;
			}
			else
			{
				getSettings();
				removeMillis = settings.seKeepRemovedFilers * MILLIS_PER_DAY;
			}
			// Example: seKeepRemovedFilers 7 gives 7 * 86,400,000 = 604,800,000 ms, so a tagged
			// share is deleted only if removed before probe time minus that.
			long removeTime = getProbeTime() - removeMillis;

			Share shList = removeList;
			Share shTempList = null;
			Share removeFilerList = null;

			//we need to compute the list of shares we will remove here, instead of securing lock on each
			//share as we iterate
			while (shList != null)
			{
				shTempList = shList;
				shList = shTempList.shNext;
				//shares that still have a tree and were removed recently are skipped
				if (shTempList.shResource == null || shTempList.shRemovedTime < removeTime)
				{
					//add shTempList to head of removeFilerList
					shTempList.shNext = removeFilerList;
					// The selected list is built head-first, so it runs in reverse order of
					// removeList.
					removeFilerList = shTempList;
				}
			}

			for (Share sh = removeFilerList; sh != null; sh = sh.shNext)
			{
				filer = null;
				unlicense = false;

				try
				{
					//lock the computer to be removed so nothing else updates it while we're going
					LockManager.lock((short) 2, "Computer", Integer.toString(sh.shResourceID), (byte) 1, true);
					//get a list of all filesystems associated with this node
					Share fsList = foundFsAccessor.getMissingFilesystems(sh.shComputerID, sh.shResourceID, 0L);

					//first see if we have more than one share for this computer
					short type = 0;
					int oldShrCnt = 0;
					int manShrCnt = 0;
					int shareCount = 0;

					// For type 103 the other share type is 1; for type 99 the cluster resource
					// group count is used alone and type stays 0; for any other type the other
					// type is 103. type is the share type checked for existence below.
					if (sh.shResourceType == 103)
					{
						oldShrCnt = shAccessor.getShareCount(sh.shResourceID, (short) 1);
						manShrCnt = shAccessor.getShareCount(sh.shResourceID, sh.shResourceType);
						type = 1;

					}
					else if (sh.shResourceType == 99)
					{
						TResShare shAccessor1 = new TResShare(dbc);//new one for crg
						shAccessor1.prepGetCrgShareCount();
						oldShrCnt = shAccessor1.getCrgShareCount(sh.shResourceID);
					}
					else
					{
						oldShrCnt = shAccessor.getShareCount(sh.shResourceID, sh.shResourceType);
						manShrCnt = shAccessor.getShareCount(sh.shResourceID, (short) 103);
						type = 103;
					}

					shareCount = oldShrCnt + manShrCnt;

					// With another share still present, the computer itself stays; only its
					// filesystems or its license are affected.
					if (shareCount > 1 && !force)
					{

						cmpAccessor.prepGetNasFiler();
						filer = cmpAccessor.getNasFiler(sh.shResourceID);

						//check to see if the share record exists
						TResShare shAccessor2 = new TResShare(dbc);

						// No share of the checked type exists for this owner, so only this filer's
						// filesystems are retired, and not for disk arrays.
						if (!shAccessor2.getShareExists(sh.shComputerID, sh.shResourceID, type))
						{

							//the share will be deleted in the next step, but we do need to remove file systems

							//check if we are filerFound
							boolean filerFound = false;
							if (filer == null)
							{
								filerFound = false;
							}
							else
							{
								filerFound = true;
							}

							if (filerFound && !Constants.isDiskArray(filer.nfOSType))
							{
								removeFilesystems(filer, fsList);
							}

						}

						else //the share exists
						{

							// The share exists: the license is withdrawn after unlocking when at
							// most one managed share remains and the computer is not a SoNAS box.
							if (manShrCnt <= 1 && filer != null && !Constants.isSoNasBox(cmpAccessor.getOSType(sh.shResourceID)))
							{
								unlicense = true;
							}

						}

					}

					else //we got here and force=true or shareCount<=1
					{
						byte productCode; 
						
						// Example: a type 78 share uninstalls with product code 9, every other
						// type with 1.
						if (sh.shResourceType == 78)
						{
							productCode = 9;
						}
						else
						{
							productCode = 1;
						}

						short osType = cmpAccessor.getOSType(sh.shResourceID);

						// Only other NAS, OS type 10 and cluster resource group computers are
						// uninstalled; failure throws STS0165E and stops the remaining shares.
						if (Constants.isOtherNAS(osType) || osType == 10 || Constants.isClusterResourceGroup(osType))
						{
							if (!UninstallAgentDriver.remove(sh.shResourceID, true, productCode, dbc, true))
							{
								String msg = MessageLog.getMessage("STS0165E", String.valueOf(sh.shResourceID));
								throw new GeneralException(msg);
							}
						}

						// Found filesystems are removed with deleteFsShares false, so filer-owned
						// filesystem shares are not deleted here.
						removeFoundFilesystems(fsList, sh.shResourceID, false);

					}

					shAccessor.deleteIncludingType(sh);

				}
				finally
				{
					LockManager.unLock((short) 2, "Computer", Integer.toString(sh.shResourceID));
				}

				// Unlicensing happens after the Computer lock is released.
				if (unlicense)
				{
					unLicenseFiler(filer);
				}
			}
		}
		finally
		{
			if (cmpAccessor != null)
			{
				cmpAccessor.cleanup();
			}
			shAccessor.cleanup();
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "removeFilers");
		}
	}

	/**
	 * Saves a license record with all nine product flags false for the filer's computer ID and OS
	 * type.
	 */
	private void unLicenseFiler(NasFiler filer)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("FilerSaver", "unLicenseFiler", "filer");
		}

		boolean[] tempLicProducts = new boolean[9];

		tempLicProducts[1] = false;
		tempLicProducts[4] = false;

		LicensedComputer comp[] = new LicensedComputer[1];
		comp[0] = new LicensedComputer();
		comp[0].lcComputerID = filer.nfComputerID;
		comp[0].lcOSType = filer.nfOSType;
		comp[0].lcLicensedProducts = tempLicProducts;
		Server.licenseMgr.save(comp, 1);
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit("FilerSaver", "unLicenseFiler");
		}
	}

	/**
	 * Raises a new-storage alert per newly saved filer: OS type 8 filers only when their tree
	 * already has computers, which needs nfLdapTree non-null, others only when triggerAlerts is
	 * set. The alert definition is loaded once, shaped by the disk-array flag of the first filer
	 * that alerts, and reused for the rest.
	 */
	private void checkNewStorageAlerts(NasFiler filerList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "checkNewStorageAlerts", "filerList");
		}

		AlertDefinition alertDef = null;
		boolean issueAlert;
		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			if (filer.nfNewFiler)
			{
				if (filer.nfOSType == 8)
				{
					// send an alert for a filer only if we had already discovered
					// a computer that uses the filer
					issueAlert = filer.nfLdapTree.ltHasComputers;
				}
				else
				{
					issueAlert = triggerAlerts;
				}

				if (issueAlert)
				{
					//generate an alert for each new filer
					if (alertDef == null)
					{
						alertDef = getAlertDefinition(Constants.isDiskArray(filer.nfOSType));
					}
					genNewStorageAlert(filer, alertDef);
				}
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "checkNewStorageAlerts");
		}
	}

	/**
	 * Loads alert definition 100 and adjusts product and condition in memory only: disk arrays get
	 * product 3 and condition 64, others product 0 and condition 55; genNewStorageAlert branches
	 * on condition 64. Throws SRV0105E when the definition is missing.
	 */
	private AlertDefinition getAlertDefinition(boolean isDiskArray) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "getAlertDefinition", "isDiskArray");
		}

		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		alertAccessor.prepSelectByID(false, false);
		AlertDefinition alertDef = alertAccessor.getByID(100);
		if (alertDef == null)
		{
			Object[] args = new Object[]
			{ new Integer(100) };
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(FilerSaver.class.getName(), "getAlertDefinition");
			}
			throw new GeneralException(MessageLog.getMessage("SRV0105E", args));
		}
		alertAccessor.closeSelect();

		if (isDiskArray)
		{
			alertDef.aldProductID = 3;
			alertDef.aldCondition = 64;
		}
		else
		{
			alertDef.aldProductID = 0;
			alertDef.aldCondition = 55;
		}

		AlertDefinition traceResult = alertDef;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "getAlertDefinition", traceResult);
		}

		return traceResult;
	}

	/**
	 * Example: a disk-array definition gives computer ID nasShareID, resource type 78, the dummy
	 * tree's name and trap 23; otherwise the filer's own ID, type 79, its name and trap 18. The
	 * four parameters follow the order of tecSlotNames and varBindOIDs.
	 */
	private void genNewStorageAlert(NasFiler filer, AlertDefinition alertDef)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "genNewStorageAlert", "filer, alertDef");
		}

		int computerID;
		// This local shadows the field, so the field keeps its value.
		short resourceType;
		String computerName;
		int trapNumber;

		if (alertDef.aldCondition == 64)
		{
			computerID = nasShareID;
			resourceType = 78;
			computerName = dummyNasTree.getLtName();
			trapNumber = 23;
		}
		else
		{
			computerID = filer.nfComputerID;
			resourceType = 79;
			computerName = filer.nfName;
			trapNumber = 18;
		}

		String s = computerName;

		// CIMOM-managed filers are named by their CIMOM in the first parameter instead.
		if (Constants.isCimomManaged(filer.nfOSType))
		{
			s = filer.nfCIMOM;
		}

		String[] parms = new String[]
		{ s, ResourceAttribute.getObjectTypeName(resourceType), filer.nfName, alertDef.getEmailSubjectID() };

		Alert alert = new Alert(computerID, filer.nfComputerID, resourceType, alertDef, parms, trapNumber, varBindOIDs, tecSlotNames, -1.0, -1.0, subProduct, -1);
		Alerter.queueAlert(alert);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "genNewStorageAlert");
		}
	}

	/**
	 * Saves cluster resource groups from the probe list as type 99 filers owned by their cluster;
	 * every group gets a new LdapTree carrying the ID of the cluster found by the first group's
	 * cluster and domain names. The span from the first group to the end of the last group run is
	 * cut off, saved, given hosting IDs and licensed, then relinked in finally so the caller's
	 * list is intact. resourceType stays 99 afterwards.
	 */
	private void saveClusterResourceGroups(NasFiler filerList, int cid) throws StorageException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveClusterResourceGroups", "filerList, cid");
		}

		// pull out CRGs from rest of the applications
		NasFiler firstCRG = null;
		NasFiler lastCRG = filerList;
		int crgCnt = 0;
		NasFiler currFiler;

		NasFiler sortFiler = filerList;

		TResCluster clusterAccessor = new TResCluster(dbc);

		Cluster cluster = null;

		while (sortFiler != null)
		{
			if (Constants.isClusterResourceGroup(sortFiler.nfOSType))
			{
				crgCnt += 1;

				if (cluster == null)
				{
					cluster = clusterAccessor.getClusterByName(sortFiler.nfComputer.cmpCluster.clusterName, sortFiler.nfComputer.cmpCluster.domain_name);
				}

				sortFiler.nfLdapTree = new LdapTree();
				sortFiler.nfLdapTree.ltTreeID = cluster.clusterID;

				if (firstCRG == null)
				{
					// initialize at first match variable
					firstCRG = sortFiler;
				}
				// Example: list A, C1, C2, B ends with lastCRG C2, so saveFilers sees only C1 and
				// C2.
				if (sortFiler.nfNext == null || !Constants.isClusterResourceGroup(sortFiler.nfNext.nfOSType))
				{
					// set last CRG when one does not match
					lastCRG = sortFiler;
				}
			}
			sortFiler = sortFiler.nfNext;
		}

		if (firstCRG != null)
		{
			NasFiler mark = null;

			try
			{
				mark = lastCRG.nfNext;
				lastCRG.nfNext = null;

				resourceType = 99;

				for (currFiler = firstCRG; currFiler != null; currFiler = currFiler.nfNext)
				{
					// Set before saving; updateCIDForClusterResources sets it again afterwards.
					currFiler.nfComputer.cmpNodeHostedID = cid;
				}

				firstCRG = saveFilers(firstCRG, false);

				updateCIDForClusterResources(cid, firstCRG);

				licenseClusterResourceGroups(firstCRG, crgCnt);
			}
			finally
			{
				lastCRG.nfNext = mark;
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveClusterResourceGroups");
		}
	}

	/**
	 * Points each saved group's filesystems and controllers at the group's computer ID; the disk
	 * walk stops at the first logical disk without a filesystem. Example: hosting computer 7,
	 * group 30: version 1 filesystems get scanner 7, version 2 or later get 30.
	 */
	private void updateCIDForClusterResources(int computerID, NasFiler filerList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "updateCIDForClusterResources", "computerID, filerList");
		}

		NasFiler currFiler;
		LogicalDisk ld;
		Controller controller;

		for (currFiler = filerList; currFiler != null; currFiler = currFiler.nfNext)
		{
			ld = currFiler.nfComputer.cmpLogicalDisk;

			while (ld != null && ld.ldFilesystem != null)
			{
				ld.ldFilesystem.fsComputerID = currFiler.nfComputer.cmpID;

				if (currFiler.nfVersion > 1)
				{
					// version 2+ so set scanner to the CRG's own ID
					ld.ldFilesystem.fsScanningCompID = currFiler.nfComputer.cmpID;
				}
				else
				{
					ld.ldFilesystem.fsScanningCompID = computerID;
				}

				ld = ld.ldNext;
			}

			controller = currFiler.nfComputer.cmpController;

			while (controller != null)
			{
				controller.ctlrComputerID = currFiler.nfComputer.cmpID;
				controller = controller.ctlrNext;
			}
			currFiler.nfComputer.cmpNodeHostedID = computerID;
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "updateCIDForClusterResources");
		}
	}

	/**
	 * Licenses only new groups, with crgLicProducts. The array is sized for crgCnt and trimmed by
	 * copy when fewer are new: 3 groups with 2 new give an array of 2. Nothing is saved when none
	 * are new, and the finally closes shareAccessor's save statement.
	 */
	private void licenseClusterResourceGroups(NasFiler filerList, int crgCnt) throws StorageException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "licenseClusterResourceGroups", "filerList, crgCnt");
		}

		LicensedComputer crgs[] = new LicensedComputer[crgCnt];
		LicensedComputer crgSrc[] = null;
		int arrayIndex = 0;
		NasFiler tmpFiler = null;

		try
		{
			for (tmpFiler = filerList; tmpFiler != null; tmpFiler = tmpFiler.nfNext)
			{
				if (tmpFiler.nfNewFiler)
				{
					crgs[arrayIndex] = new LicensedComputer();
					crgs[arrayIndex].lcComputerID = tmpFiler.nfComputer.cmpID;
					crgs[arrayIndex].lcLicensedProducts = crgLicProducts;

					arrayIndex += 1;
				}
			}

			if (arrayIndex != crgCnt && arrayIndex > 0)
			{
				crgSrc = crgs;
				crgs = new LicensedComputer[arrayIndex];
				System.arraycopy(crgSrc, 0, crgs, 0, arrayIndex);
			}

			if (arrayIndex > 0)
			{
				Server.licenseMgr.save(crgs, 1);
			}
		}
		finally
		{
			shareAccessor.closeSave();
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "licenseClusterResourceGroups");
		}

	}

	/**
	 * Walks from the given filer to the end of its chain; sanfs has one slot, so each new filer
	 * found replaces the previous entry, and one record with sanfsLicProducts is saved when any
	 * was new.
	 */
	private void licenseSANFSComputer(NasFiler filerList)
	{

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "licenseSANFSComputer", "filerList");
		}

		LicensedComputer sanfs[] = new LicensedComputer[1];
		NasFiler tmpFiler = null;
		boolean savedSanFSComputer = false;

		TResComputer cmpAccessor = new TResComputer(dbc);

		try
		{
			for (tmpFiler = filerList; tmpFiler != null; tmpFiler = tmpFiler.nfNext)
			{
				if (tmpFiler.nfNewFiler)
				{
					sanfs[0] = new LicensedComputer();
					sanfs[0].lcComputerID = tmpFiler.nfComputer.cmpID;
					sanfs[0].lcOSType = tmpFiler.nfOSType;
					sanfs[0].lcLicensedProducts = sanfsLicProducts;
					savedSanFSComputer = true;
				}
			}

			if (savedSanFSComputer)
			{
				Server.licenseMgr.save(sanfs, sanfs.length);
			}
		}
		finally
		{
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "licenseSANFSComputer");
		}
	}

	/**
	 * Licenses the filer's computer for product indexes 1 and 4, the union of the flags in
	 * crgLicProducts and sanfsLicProducts.
	 */
	private void licenseComputer(NasFiler filer)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("FilerSaver", "licenseComputer", "filer");
		}

		boolean[] tempLicProducts = new boolean[9];

		tempLicProducts[1] = true;
		tempLicProducts[4] = true;

		LicensedComputer comp[] = new LicensedComputer[1];
		comp[0] = new LicensedComputer();
		comp[0].lcComputerID = filer.nfComputer.cmpID;
		comp[0].lcOSType = filer.nfOSType;
		comp[0].lcLicensedProducts = tempLicProducts;
		Server.licenseMgr.save(comp, comp.length);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit("FilerSaver", "licenseComputer");
		}
	}

	/**
	 * Saves each filer's probe data through one ProbeResultsHndlr: full-probe and disk-array
	 * filers via saveResults, with OS type 10 status also updated, and the rest via
	 * saveNasProbeResults with the filer's OS type copied onto its computer.
	 */
	private void saveProbeResults(int computerID, NasFiler filerList) throws StorageException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "saveProbeResults", "computerID, filerList");
		}

		ProbeResultsHndlr saver = new ProbeResultsHndlr(dbc);
		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			if (Constants.supportsFullProbe(filer.nfOSType) || Constants.isDiskArray(filer.nfOSType))
			{
				filer.nfComputer.cmpNasFiler = filer;
				filer.nfComputer.cmpProbingCompID = computerID;
				filer.nfComputer.cmpID = filer.nfComputerID;
				if (filer.nfOSType == 10)
				{
					NetAppStatusUpdater.updateNetAppStatus(filer.nfComputerID, filer.nfOverallStatus);
				}
				// Any filer's result can set updateScheduler; an earlier true is kept.
				updateScheduler |= saver.saveResults(filer.nfComputer);
			}
			else
			{
				filer.nfComputer.cmpProbingCompID = computerID;
				filer.nfComputer.cmpID = filer.nfComputerID;
				filer.nfComputer.cmpOSType = filer.nfOSType;
				updateScheduler |= saver.saveNasProbeResults(filer.nfComputer);
			}

			// With the CEP toggle on, each filer binds the data manager service and notifies it;
			// only the notify call is inside the try, so only its failures are traced and ignored.
			if (Toggles.CEP.isToggleOn())
			{
				DeviceRequest devRequest = new DeviceRequest();
				DeviceRequestHndlr.initDeviceServerComm(devRequest);
				IDataManagerService dataManagerService = (IDataManagerService)
                    ServiceRegistry.bind(devRequest.deviceServerHost, devRequest.deviceServerPort, "DataManagerService",
                        IDataManagerService.class);
				try
				{
					dataManagerService.notifyCEPServer(filer.nfComputerID, true);
				}
				catch (Exception ignored)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception(FilerSaver.class.getName(), "saveProbeResults", ignored);
					}
				}
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "saveProbeResults");
		}
	}

	public long getProbeTime()
	{
		return discoveryTime;
	}

	/**
	 * Changing this moves the cutoff for missing resources and the base of the removal age in
	 * removeFilers.
	 */
	public void setProbeTime(long time)
	{
		discoveryTime = time;
	}

	//returns the computer IDs of the CRGs whose probe time was updated
	public int[] updateCRGProbeTime(Cluster cluster) throws StorageException
	{
		// Stamps discoveryTime on the type 99 share of each virtual server under the cluster,
		// resolving names to computer IDs with selectCID. The returned array follows the
		// virtualServers iteration order; a null cluster returns null and writes nothing.
		int[] cidUpdatedCRGs = null;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "updateCRGProbeTime", "cluster");
		}
		//if there wasn't a logicalCluster to probe, our parameter is null
		if (cluster != null)
		{
			int currCrg = 0;
			cidUpdatedCRGs = new int[cluster.virtualServers.size()];

			TResShare shAccessor = new TResShare(dbc);
			TResComputer cmpAccessor = new TResComputer(dbc);
			Share shareBuffer = new Share();
			shareBuffer.shScanTime = discoveryTime;
			shareBuffer.shComputerID = cluster.clusterID;
			shareBuffer.shResourceType = 99;

			try
			{
				shAccessor.prepUpdate();

				Iterator itr = cluster.virtualServers.iterator();

				while (itr.hasNext())
				{
					int crgComputerID = cmpAccessor.selectCID((String) itr.next());
					shareBuffer.shResourceID = crgComputerID;
					cidUpdatedCRGs[currCrg++] = crgComputerID;
					shAccessor.updateCRGProbeTime(shareBuffer);
				}
			}
			finally
			{
				shAccessor.closeUpdate();
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "updateCRGProbeTime", cidUpdatedCRGs);
		}

		return cidUpdatedCRGs;
	}

	/**
	 * Counts separators and accepts a path only with at most one, ending with it. Unix examples:
	 * "vol/" and "/" are root, "/vol" and "/vol/" are not; on Windows "C:\" is root and "C:\data"
	 * is not. An empty path has no separators and also counts as root; a null path throws
	 * NullPointerException.
	 */
	boolean isRoot(String remotePath, boolean isWindows)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "isRoot", "remotePath, isWindows");
		}
		boolean result = false;

		int idx = 0;
		int cnt = 0;
		int foundIndex = 0;

		char pathSeparator;

		if (isWindows)
		{
			pathSeparator = '\\';
		}
		else
		{
			pathSeparator = '/';
		}

		// count the number of path separators
		while ((idx = remotePath.indexOf(pathSeparator, idx)) != -1)
		{
			idx++;
			foundIndex = idx;
			cnt++;
		}

		// RULES FOR ROOT EXPORTS
		// if there is only one separator and if it is at the end of a path then we have a root node
		if (cnt <= 1 && foundIndex == remotePath.length())
		{
			result = true;
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "isRoot", result);
		}

		return result;
	}

	/**
	 * A path is root only when it exactly equals the mount point of a type 21 filesystem in the
	 * list; Windows paths are converted with TFoundFilesystem.convertPath first. A null list gives
	 * false.
	 */
	boolean isSonasRoot(String remotePath, Filesystem fsList, boolean isWindows) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "isSonasRoot", "remotePath, cmpID");
		}
		boolean result = false;

		//convert path to proper slashes, windows

		if (isWindows)
		{
			remotePath = TFoundFilesystem.convertPath(remotePath);
		}

		for (Filesystem fs = fsList; fs != null; fs = fs.fsNext)
		{
			if (fs.fsType == 21 && fs.fsMountPoint != null && remotePath.equals(fs.fsMountPoint))
			{
				result = true;
				break;
			}
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "isSonasRoot", result);
		}

		return result;
	}

	/**
	 * Flags every filer as coming from discovery, which lets saveFilers give a NAS box without a
	 * tree the dummy tree.
	 */
	private void setFromDiscovery(NasFiler filerList)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "setFromDiscovery", "filerList");
		}

		for (NasFiler filer = filerList; filer != null; filer = filer.nfNext)
		{
			filer.nfFromDiscovery = true;
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "setFromDiscovery");
		}
	}

	/**
	 * True only when the repository has a name for this domain ID other than WORKGROUP; a lookup
	 * error yields false.
	 */
	public boolean isValidDomain(int id)
	{
		boolean isValidDomain = false;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "setFromDiscovery", "isValidDomain");
		}
		try
		{
			if (domainAccessor == null)
			{
				domainAccessor = new TResDomain(dbc);
			}
			domainAccessor.prepFetchByID();

			Domain dom = new Domain();
			dom.domID = id;
			domainAccessor.fetchByID(dom);

			if (dom.domName != null && !dom.domName.equals("WORKGROUP"))
			{
				isValidDomain = true;
			}

			domainAccessor.closeSelect();
		}
		catch (GeneralException ge)
		{
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "isValidDomain", isValidDomain);
		}
		return isValidDomain;
	}

	/**
	 * Maps a found filesystem to its t_res_filesystem ID through the mount point recorded for this
	 * filer; returns -1 when no mount point is found or a lookup throws.
	 */
	public int getTResFilesystemID(int foundFsID, int filerID, TResFS fsAccessor)
	{
		int resFsID = -1;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "getTResFilesystemID", "foundFsID, filerID, fsAccessor");
		}

		try
		{
			//Get mount point associated with found filesystem by id so it can be fetched by mount point
			String mntPoint = foundFsAccessor.getMountPoint(filerID, foundFsID);

			if (mntPoint == null)
			{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit(FilerSaver.class.getName(), "getTResFilesystemID", resFsID);
				}
				return resFsID;
			}

			// If the mount point is available, use it to get the t_res_filesystem id for the filesystem
			fsAccessor.prepSelectByCmpMountPoint();
			resFsID = fsAccessor.getByComputerMntPnt(filerID, mntPoint);
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(3, this.getClass().getName(), "getTResFilesystemID", "Unable to get filesystem_id from t_res_filesystem.");
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "getTResFilesystemID", resFsID);
		}

		return resFsID;

	}

	/**
	 * Check export path from the file system objects for the computer. If only non-root exports are reported by the NAS device,
	 * don't save this system as it will create a subtree with no service exports.
	 * 
	 * @param filerList
	 * @return the remaining filers
	 * @throws GeneralException
	 */
	private NasFiler pruneNonRootExportFilers(NasFiler filerList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "pruneNonRootExportFilers", "filerList");
		}

		// Removes non-root logical disks from each filer, then drops filers left with none,
		// returning null if all go. SoNAS filers test paths against their cluster's type 21 mount
		// points, OS type 10 filers keep every disk, and the rest use isRoot. isSonas also fills
		// cluster and domain data on the computer.
		NasFiler prev = null;
		NasFiler curr = filerList;

		while (curr != null)
		{
			Computer computer = curr.nfComputer;
			// this needs to be set here for isSonas call
			computer.setIpAddr(curr.nfIPAddress);
			boolean isSonas = isSonas(computer);
			Filesystem fsList = null;

			if (isSonas)
			{
				TResFS fsAccessor = new TResFS(dbc);
				fsList = fsAccessor.getByComputerID(computer.cmpClusterID);
			}

			// remove any non-root logical disks from the list.
			LogicalDisk prevLD = null;
			LogicalDisk lDisk = computer.cmpLogicalDisk;

			while (lDisk != null)
			{
				// is this a root
				if (isSonas)
				{
					if (!isSonasRoot(lDisk.ldPath, fsList, isWindowsSRA))
					{
						if (TraceLogger.enableTrace)
						{
							TraceLogger.traceMessage(3, FilerSaver.class.getName(), "pruneNonRootExportFilers", ">> Ignoring non root export = " + lDisk.ldPath + " for Sonas.");
						}

						if (prevLD == null)
						{
							computer.cmpLogicalDisk = lDisk.ldNext;
						}
						else
						{
							prevLD.ldNext = lDisk.ldNext;
						}
					}
					else
					{
						// save this current as prev node since it is valid.
						prevLD = lDisk;
					}
				}
				// is this a root
				else if (curr.nfOSType != 10 && !isRoot(lDisk.ldPath, isWindowsSRA))
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(3, FilerSaver.class.getName(), "pruneNonRootExportFilers", ">> Ignoring non root export = " + lDisk.ldPath + ".");
					}

					if (prevLD == null)
					{
						computer.cmpLogicalDisk = lDisk.ldNext;
					}
					else
					{
						prevLD.ldNext = lDisk.ldNext;
					}
				}
				else
				{
					// save this current as prev node since it is valid.
					prevLD = lDisk;
				}
				// move to next logical disk
				lDisk = lDisk.ldNext;
			}

			// if we are left with no valid root exports and no elements on the logical disk for list then filer should be ignored.
			if (computer.cmpLogicalDisk == null)
			{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.traceMessage(3, FilerSaver.class.getName(), "pruneNonRootExportFilers", ">> Ignoring filer with only non root exports = " + curr.nfName + ".");
				}

				if (prev == null)
				{
					filerList = curr.nfNext;
				}
				else
				{
					prev.nfNext = curr.nfNext;
				}
			}
			else
			{
				prev = curr;
			}

			curr = curr.nfNext;
		}

		NasFiler traceResult = filerList;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FilerSaver.class.getName(), "pruneNonRootExportFilers", traceResult);
		}

		return traceResult;
	}

	/**
	 * Deletes the filesystem from the scheduled services it belongs to.
	 */
	private void deleteFilesystemFromScanSchedules(Connection dbc, NasFilesystem fsToRemove) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FilerSaver.class.getName(), "deleteFilesystemFromScanSchedules", "dbc, fsToRemove");
		}

		// Fetches each resource attribute row of attribute type 15 for this filesystem as resource
		// type 3 and deletes that object through NameListSaver, committing per row; both accessors
		// are cleaned up in finally.
		TResFS fsAccessor = new TResFS(dbc);
		TResAttr resAttrAccessor = new TResAttr(dbc);

		try
		{
			resAttrAccessor.prepQueryByRes();
			NameListSaver nlSaver = new NameListSaver(dbc, response);
			ResourceAttribute row = new ResourceAttribute();
			row.raResourceID = fsToRemove.nflFsID;
			row.raResourceType = 3;
			row.raAttributeType = 15;
			resAttrAccessor.setQueryByRes(row);

			while (resAttrAccessor.fetch(row))
			{
				nlSaver.deleteObject(row.raAttributeID, row.raAttributeType, row.raResourceType, row.raResourceID);
				resAttrAccessor.commit();
			}
		}
		finally
		{
			fsAccessor.cleanup();
			resAttrAccessor.cleanup();
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(FilerSaver.class.getName(), "deleteFilesystemFromScanSchedules");
			}
		}
	}

}
