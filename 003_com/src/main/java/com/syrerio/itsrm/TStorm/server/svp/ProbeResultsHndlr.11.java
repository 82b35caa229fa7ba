package com.syrerio.itsrm.TStorm.server.svp;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.CompHist;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevPersonality;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResController;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResDevPersonality;
import com.syrerio.itsrm.TStorm.repository.TResEntityWWPN;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResMultipathDevice;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStatCompHist;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResScanner;
import com.syrerio.itsrm.server.RequestHandler;
import java.sql.Connection;

public class ProbeResultsHndlr implements RequestHandler {

	private Connection dbc;

	private Settings	settings;

	private Computer	computer;

	private TStatComputer cmpAccessor;
	private TResDevPersonality devPersonality;

	private TResFS		fsAccessor;
	private TResShare	shAccessor;

	private Share	shareBuffer = new Share ();

	private long	probeTime;
	private int[]	lockedDeviceTable;

	private boolean updateScheduler;
		// set to true when a tree is removed so that the probe
		// scheduler gets refreshed
	private boolean isDelete;
	private boolean isDetector;
	private boolean isDiskArray;
	private boolean isClusterResourceGroup;

	// -------------------------------------------------------------------------

	private Export addToList (Export export, Export exportList) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "addToList",
					new boolean[] {false, true},
					new String[] {"export", "exportList"},
					new Object[] {export, exportList});

		// Pushes export onto the head of exportList and returns the new head. The caller must use
		// the return value, because the reassignment below is local. The export's own xpNext is
		// overwritten.
		export.xpNext = exportList;
		exportList = export;

		Export traceResult = exportList;

		if (TraceLogger.enableTrace)
			TraceLogger.exitChain (ProbeResultsHndlr.class.getName (), "addToList",
					traceResult);
		return traceResult;
	}


	private void saveLdapTrees ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "saveLdapTrees", "");

		if (computer.cmpLdapTree != null) {
			if (!isDetector) {
				TResLdapTree ltAccessor = new TResLdapTree (dbc);

				ltAccessor.save (computer.cmpLdapTree);
				ltAccessor = null;

				// save relationship of the trees to this computer

				shareBuffer.shResourceType =  66;
				shareBuffer.shComputerID  = computer.cmpID;
				shareBuffer.shScanTime    = probeTime;
				shareBuffer.shRemovedTime = 0L;
				shareBuffer.shPath        = " ";

				shAccessor = new TResShare (dbc);
				shAccessor.prepSave ();

				LdapTree tree;

				// Each share is committed on its own, so a failure partway keeps the relationships
				// already written for earlier trees.
				for (tree = computer.cmpLdapTree; tree != null; tree = tree.ltNext) {
					shareBuffer.shResource   = tree;
					shareBuffer.shResourceID = tree.ltTreeID;
					shAccessor.saveShare (shareBuffer, false);
					shAccessor.commit ();
				}
				shAccessor.closeSave ();
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "saveLdapTrees");
	}


	private void removeObsoleteLdapTrees ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (),
					"removeObsoleteLdapTrees", "");

		Share missingTrees = null;
		Share removeList   = null;

		// select trees (previously scanned here) that are missing now

		missingTrees = shAccessor.getRemovedResources (computer.cmpID,
				(short)66, probeTime);
		// With no missing trees, removeList stays null and nothing is removed.
		if (missingTrees != null) {

			// when deleting, remove all missing trees;
			// else set remove time for shares
			if (isDelete) {
				removeList = missingTrees;
			} else {
				removeList = shAccessor.setRemovedTime (missingTrees, probeTime,
						settings.seKeepRemovedFS);
			}
		}

		if (removeList != null) {
			removeTreeShares (removeList);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (),
					"removeObsoleteLdapTrees");
	}

	/**
	 * Short description: removes Ldap trees
	 * Full description: removeTreeShares () hands each tree over to another
	 * computer that still has it, or removes the tree, and deletes its share.
	 * @param removeList - Ldap trees to remove
	 */
	private void removeTreeShares (Share removeList)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entryChain (ProbeResultsHndlr.class.getName (),
					"removeTreeShares", new String[] {"removeList"},
					new Object[] {removeList});

		// Both prepared statements must exist before the loop; the outer finally closes them even
		// when one tree fails, and the trees after it are then left unprocessed.
		shAccessor.prepDelete ();			// for shAccessor.deleteShare ()
		shAccessor.prepGetAnotherComputer (); // for shAccessor.getAnotherComputer()

		Share sh = removeList;

		try {
			while (sh != null) {

				try {
					// synchronize removal of tree
					LockManager.lock ((short)0, "LdapTree", Integer.toString (sh.shResourceID),
							(byte)1, true);

					// Another computer that still reports this tree only takes it over, so its
					// data survives; the tree's domains, users and filers are deleted only when
					// this was the last computer with it.
					Share other = shAccessor.getAnotherComputer
							(sh.shResourceID, (short)66, computer.cmpID);

					if (other != null) { // set new computer for currently scanned tree
						setComputerForTree (sh.shResourceID, other.shComputerID);
					} else {
						// delete other stuff for tree
						removeTree (sh.shResourceID);
					}

					shAccessor.deleteShare (sh);
				} finally {
					LockManager.unLock ((short)0, "LdapTree", Integer.toString (sh.shResourceID));
				}
				sh = sh.shNext;
			}
		} finally {
			// close prep statements for removal of tree
			shAccessor.closeSelect ();
			shAccessor.closeDelete ();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeTreeShares");
	}


	private void setComputerForTree (int treeID, int computerID)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "setComputerForTree",
					new String[] {"treeID", "computerID"},
					new Object[] {new Integer (treeID), new Integer (computerID)});

		TResLdapTree accessor = new TResLdapTree (dbc);
		accessor.updateComputerID (treeID, computerID, computer.cmpID);

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "setComputerForTree");
	}


	private void removeTree (int treeID)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "removeTree",
					new String[] {"treeID"}, new Object[] {new Integer (treeID)});

		// look where the tree is assigned to in t_res_share and remove those filers
		TResShare shareAccessor = new TResShare (dbc);
		// Passing time 0 selects every share of type 1 that is kept under the tree's ID, so all
		// filers attached to the tree are handed to FilerSaver.
		Share treeComputers = shareAccessor.getRemovedResources (treeID, (short)1, 0L);
		shareAccessor = null;

		FilerSaver filerSaver = new FilerSaver (dbc, -1);
		filerSaver.removeFilers (treeComputers, true);
		filerSaver = null;

		// remove users belonging to this tree
		TResCompUser userAccessor = new TResCompUser (dbc);
		userAccessor.deleteNetwareUsers (treeID);
		userAccessor = null;

		RepositoryAccess accessor = new RepositoryAccess (dbc);
		accessor.deleteByIdColumn ("t_res_domain", "tree_id", treeID);
		accessor.deleteByIdColumn ("t_res_ldap_tree", "tree_id", treeID);

		// Here the tree ID goes in the computer_id column, so this removes the shares that were
		// saved under the tree itself, not those of this computer.
		accessor.deleteByIdColumn ("t_res_share", "computer_id", treeID);

		// since a tree is no longer in the picture, refresh probe scheduler
		updateScheduler = true;

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeTree");
	}


	/**
	 * Short description: remove NAS filers
	 * Full description: removeNasFilers () hands off the removed NAS filers,
	 *   disk arrays and cluster resource groups to the FilerSaver class.
	 */
	private void removeNasFilers (boolean removeAll)
			throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "removeNasFilers",
					new String[] {"removeAll"},
					new Object[] {new Boolean (removeAll)});

		// Only ordinary agent computers own these lists; a NAS box, disk array or cluster resource
		// group computer returns without removing anything.
		if (!Constants.isNasBox (computer.cmpOSType) && !Constants.isDiskArray(computer.cmpOSType)&&!Constants.isClusterResourceGroup(computer.cmpOSType))  {

			// remove cluster resource groups as well as DAVS resources
			Share diskArrayList = shAccessor.getRemovedResources (computer.cmpID, (short)78, probeTime);
			Share crgList = null; 
			
			if(computer.cmpClusterID != 0) {
				TStatComputer tStatComp = new TStatComputer(dbc);
				NameList agents  = tStatComp.selectAgentsInCluster(computer.cmpClusterID);
				// Cluster resource groups (type 99) are removed only when selectAgentsInCluster
				// returns exactly one agent; with more agents another one still reports the
				// groups.
				if((agents != null) && (agents.nlNext == null)){
				    int[] type = {99};
				    crgList =  shAccessor.getByCompAndResType (computer.cmpClusterID, type);
				}
			}
			Share DAVSList = concatLists(diskArrayList, crgList);
			if (DAVSList != null) {
				FilerSaver filerSaver = new FilerSaver (dbc, computer.cmpID);
				filerSaver.removeFilers (DAVSList, false);
			}

			if (Constants.isWindows (computer.cmpOSType)) {
				int shareID = computer.cmpID;

				// select filers removed on this computer
				Share sanfsFilerList = shAccessor.getRemovedResources(shareID, 
									(short)1,
										probeTime);

				if (sanfsFilerList != null) {
					FilerSaver sanfsFilerSaver = new FilerSaver (dbc, shareID);

					sanfsFilerSaver.removeFilers (sanfsFilerList, false);
					// Once the removed filers are handed off, every share of type 1 or 68 under
					// this ID is deleted, not only the removed ones.
					shAccessor.deleteByCompAndResType (shareID,
							new int[] {1, 68});
				}
			}

			int shareID;
			
			// Off Windows, filers are shared per computer. On Windows they are shared per domain,
			// and they are kept while any other agent in the domain still runs.
			if (!Constants.isWindows (computer.cmpOSType)) {
				shareID = computer.cmpID;
			} else {
				// for windows, see if there is another agent running in the domain
				if (cmpAccessor.domainHasOtherOSAgents (computer.cmpDomainID,
						computer.cmpID)) {
					// This early return skips the domain-level filer removal entirely.
					if (TraceLogger.enableTrace)
						TraceLogger.exit (ProbeResultsHndlr.class.getName (),
								"removeNasFilers");
					return;
				} else {
					shareID = computer.cmpDomainID;
				}
			}

			// select removed filers
			Share filerList = shAccessor.getRemovedResources (shareID, (short)1, probeTime);

			if (filerList != null) {
				FilerSaver filerSaver = new FilerSaver (dbc, shareID);
				filerSaver.removeFilers (filerList, false);
				shAccessor.deleteByCompAndResType (shareID, new int[] {
						1, 68});
			}
		} else {
			if (TraceLogger.enableTrace)
				TraceLogger.exit (ProbeResultsHndlr.class.getName (),
						"removeNasFilers");
			return;
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeNasFilers");
	}
	
	/**
	 * Removes the cluster resource groups that are no longer reported for
	 * the cluster of the given computer.
	 * 
	 * @param cmp
	 * @param filerSaver
	 * @throws GeneralException
	 */
	private void removeClusterResourceGroups(Computer cmp, FilerSaver filerSaver) throws GeneralException {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "removeClusterResourceGroups",
					new String[] {"cmp", "filerSaver"},
					new Object[] {cmp, filerSaver});
		
		// The shares of cluster resource groups are looked up by the cluster's ID, not by the
		// computer's ID.
		int clusterID = cmpAccessor.getClusterID(cmp.cmpID);
        Share crgList = shAccessor.getRemovedResources(clusterID, (short)99, probeTime);
        
        filerSaver.removeFilers(crgList, false);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeClusterResourceGroups");
		
	}


	/**
	 * Short description: save computer history
	 * Full description: saveComputerHist () assigns the computer id to the
	 *   history entries and saves them.
	 */
	private void saveComputerHist ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "saveComputerHist", "");

		if (computer.cmpHistory != null && !isDetector) {
			try {
				// The computer ID is set on every entry before saving. Only the save runs under
				// the exclusive history lock, so concurrent history writers are serialized.
				for (CompHist compHist = computer.cmpHistory; compHist != null; compHist = compHist.chNext)
					compHist.chComputerID = computer.cmpID;
				LockManager.lock ((short)0,"History", "CompHist", (byte)2, true);
				TStatCompHist chAccessor = new TStatCompHist (dbc);

				chAccessor.save (computer.cmpHistory);
			} finally {
				LockManager.unLock ((short)0,"History", "CompHist");
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "saveComputerHist");
	}


	private void deleteOtherStuff (boolean removeAll)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "deleteOtherStuff",
					new String[] {"removeAll"},
					new Object[] {new Boolean (removeAll)});

		if (removeAll) {
			TResMultipathDevice mdAccessor = new TResMultipathDevice (dbc);
			mdAccessor.deleteByComputer (computer.cmpID);

			TResDevAccess daAccessor = new TResDevAccess (dbc);
			daAccessor.deleteByComputer (computer.cmpID);

		}

		RepositoryAccess deleteAccessor = new  RepositoryAccess (dbc);
		if (removeAll) {
			if (isDiskArray) {
				TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
				
				// For these OS types the existing LUNs are updated and the controllers' WWPNs are
				// deleted before the computer's own WWPNs. For other disk arrays, only the first
				// WWPN that maps to a type-3 entity is used.
				if ((computer.cmpOSType == 21) 
						|| (computer.cmpOSType == 38) 
						|| (computer.cmpOSType == 54)) {
					
					if(computer.cmpEntityWWPN == null){
						EntityWWPN wwpnList = wwpnAccessor.getEntityWWPNs(computer.cmpID);
						computer.cmpEntityWWPN = wwpnList;
					}

					// Needs cmpEntityWWPN to be filled, so the list is loaded above when the probe
					// didn't carry one.
					updateExistingStorageSystemLUNs ((byte)0);
					
					Controller ctlrList = null;
					TResController ctlrAccessor = new TResController(dbc);
					ctlrList = ctlrAccessor.getControllers(computer.cmpID);

					// delete the entity wwpns of the controllers
					for(Controller ctlr = ctlrList;ctlr!=null;ctlr=ctlr.ctlrNext){
						deleteAccessor.deleteByIdColumn ("t_res_entity_wwpn", "entity_id", ctlr.ctlrID);
					}
				} 
				else {
					EntityWWPN wwpnList = wwpnAccessor.getEntityWWPNs(computer.cmpID);
					boolean found = false;
					int entityID = -1;
					
					for(EntityWWPN wwpn=wwpnList;wwpn!=null;wwpn=wwpn.entityWWPNNext){
						entityID = wwpnAccessor.getEntityIdByWWPN((byte)3, wwpn.sWWPN);
						if(entityID != -1){
							found = true;
							break;
						}
					}
					if(found){
						updateSavedSVCDiskIdentity(entityID, (byte)2);
					}
				}
				
				//delete the entity_wwpns
				deleteAccessor.deleteByComputer ("t_res_entity_wwpn", computer.cmpID);
				// delete all disk groups
				deleteAccessor.deleteByComputer ("t_res_disk_group", computer.cmpID);
				
			} else {

				deleteAccessor.deleteByComputer ("t_res_export", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_stat_ping_hist", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_stat_comp_hist", computer.cmpID);

				deleteAccessor.deleteByComputer ("t_res_comp_user", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_res_user_group", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_res_directory", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_res_host_applications", computer.cmpID);

			}
			deleteAccessor.deleteByComputer ("t_res_controller", computer.cmpID);
		}
		
		// the file system history is deleted only
		// for a complete cleanup of the computer
		if(removeAll)
			deleteAccessor.deleteByFilesystem ("t_stat_fs_hist", computer.cmpID);
		
		deleteAccessor.deleteByFilesystem ("t_stat_group_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_space_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_time_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_user_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_ftype_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_user", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_group", computer.cmpID);
		if (removeAll) deleteAccessor.deleteByDisk ("t_stat_disk_hist", computer.cmpID);

		// Scan or probe ownership is reset by computer kind. An agent computer also releases the
		// disk arrays it probes and its scanner entries.
		if (Constants.isNasBox (computer.cmpOSType))
			fsAccessor.resetNasScanComputer (computer.cmpID);
		else if (Constants.isDiskArray(computer.cmpOSType)){
			TResDiskArray daAccessor = new TResDiskArray(dbc);
			daAccessor.resetProbingComputer(computer.cmpID);
		}

		else {
			fsAccessor.resetScanComputer (computer.cmpID);
			TResDiskArray daAccessor = new TResDiskArray(dbc);
			daAccessor.resetAllProbingComputers(computer.cmpID);
			TResScanner scanner = new TResScanner();
			scanner.deleteByComputerID(computer.cmpID,dbc);
		}

		if (computer.cmpOSType == 10) {
			QuotaDeleteHndlr.deleteNetAppQuotas(dbc, computer.cmpID);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "deleteOtherStuff");
	}


	private void deleteNASPersonality ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "deleteNASPersonality");

		// A filer personality that is also block storage is kept and only detached from this
		// computer (computerID -1). Any other personality is deleted, and that includes a null
		// result from getDevPersByCmp.
		if (((computer.cmpOSType == 10) && (devPersonality != null)) ||
		   ((computer.cmpOSType == 9) && (devPersonality != null)) ) {
			DevPersonality filerPers = devPersonality.getDevPersByCmp (computer.cmpID);
			if (filerPers != null && filerPers.isBlockStorage.equalsIgnoreCase ("1")) {
				// keep the block storage personality, only detach the filer
				filerPers.isNasFiler = "0";
				filerPers.computerID = -1;
				devPersonality.updateDevicePersonality (filerPers);
			} else {
				devPersonality.deleteDevPersonality (filerPers);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "deleteNASPersonality");
	}


	private void unLockDevices () {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "unLockDevices", "");

		// Releases the two history locks and one lock per device ID in lockedDeviceTable. A null
		// table means no device locks are held.
		LockManager.unLock ((short)0,"History", "DisksystemHist");

		LockManager.unLock ((short)0,"History", "DiskHist");

		if (lockedDeviceTable != null) {
			for (int i=0; i<lockedDeviceTable.length; i++)
				LockManager.unLock ((short)0,"Device", String.valueOf(lockedDeviceTable[i]));
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "unLockDevices");
	}

}
