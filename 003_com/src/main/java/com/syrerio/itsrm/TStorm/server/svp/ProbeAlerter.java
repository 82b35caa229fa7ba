package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Evaluates the alert definitions that apply to one probed computer or disk array against the
 * differences between the stored copy (oldComputer) and the new probe (computer). The missing
 * devices, filesystems, controllers and device paths arrive from the caller as separate lists.
 * Most checks return without alerting when oldComputer is null, so a first probe raises only the
 * alerts that do not compare against history.
 */
public class ProbeAlerter extends StormAlerter
{
   private Computer	   oldComputer;
   private Computer	   computer;
   private Share		    missingDevList;
   private Share		    missingFSList;
   private Share		    missingCRGList;
   private boolean	   isDiskArray;
   private short		   attributeType;
   private short		   computerType;
   private short		   groupType;
   private short		   clusterGroupType;
   private byte		   subProduct;

   //accessor for the device access table
   private TResDevAccess    devAccessAccessor;

   //Keep track of the removed and discovered controllers from a Host.
   private Controller missingCtlrList;
   private Controller discoveredCtlrList;
   private Controller rediscoveredCtlrList;

   //new or removed controllers
   public static String MISSING = "M";            //missing
   public static String DISCOVERED = "D";         //discovered
   public static String REDISCOVERED = "R";       //rediscovered

   private DevAccess discoveredDAList = null;  // list of newly discovered relationships between device and host.
   private DevAccess rediscoveredDAList = null;   // list of re discovered relationships between device and host.
   private DevAccess previousDAList = null;   // list of existing relationships between device and host.
   private DevAccess missingDAList = null;   // list of missing relationships between device and host.

   public static short PATH_STATUS_CONNECTED = 1;
   public static short PATH_STATUS_DISCONNECTED = 0;

   /**
    * Constructor.
    *
    * @param  dbc the database connection
    * @param  oldComputer the computer from the db
    * @param  computer the newly probed computer
    * @param  missingDevList list of missing devices
    * @param  missingFSList list of missing filesystems
    */

   public ProbeAlerter(Connection dbc, Computer oldComputer, Computer computer,
      Share missingDevList, Share missingFSList)
   {
      super(dbc, computer.cmpID);
      this.oldComputer = oldComputer;
      this.computer = computer;
      this.missingDevList = missingDevList;
      this.missingFSList = missingFSList;
      // The disk array flag selects one of two sets of resource and attribute types. Every alert
      // lookup and every genAlert call that passes subProduct depends on this choice.
      isDiskArray = Constants.isDiskArray(computer.cmpOSType);

      if (isDiskArray)
      {
         attributeType = 81;
         computerType = 78;
         groupType = 77;
         subProduct = 1;
         // Disk arrays report under the filer alias, so the host name is fixed here instead of
         // being looked up later. This requires cmpNasFiler to be non-null for any disk array
         // computer.
         this.computerID = computer.cmpID;
         this.hostName = computer.cmpNasFiler.nfAlias;
      }
      else
      {
         attributeType = 26;
         computerType = 1;
         groupType = 0;
         // -1 marks the computer as not in a cluster. alert() changes it to 99 when the probe
         // reports a cluster, and the disk checks test for 99 to choose the cluster message
         // layout.
         clusterGroupType = -1;
         subProduct = 0;
      }
   }

   /**
    * the constructor. It is the same as the parent constructor but we need to make the parent's one visible
    *
    *	@param	dbc - the DB connection
    *	@param	computerID - the computer whose alerts are being evaluated
    *
    */
   public ProbeAlerter(Connection dbc, int computerID)
   {
      // This constructor leaves computer, oldComputer and all the lists unset, and
      // clusterGroupType stays at its default of 0. alertCRGRemoved sets everything it reads
      // itself.
      super(dbc, computerID);
      attributeType = 26;
      computerType = 1;
      groupType = 0;
      subProduct = 0;
   }

   /**
    * Alert the user to a cluster resource group removal.
    *
    * @param  clusterID the cluster id
    * @param  missingCRGList list of missing cluster resource groups
    *
    */
   public void alertCRGRemoved(int clusterID, Share missingCRGList) throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "alertCRGRemoved", "clusterID, missingCRGList");

      // 99 makes the lookup below match alerts defined on the cluster resource group. It stays set
      // on this instance for any later call.
      clusterGroupType = 99;
      int clusterGroupID = clusterID;
      int groupID = 4;

      this.missingCRGList = missingCRGList;

      AlertDefinition[] alerts;

      try
      {
         initAlertAccessor();
         // The computer id and group id are passed as -1, so only alerts defined on the cluster
         // itself are matched.
         alerts = alertAccessor.getByResource(computerType, -1, groupType, -1, clusterGroupType, clusterGroupID,
            attributeType);

         if (alerts == null)
         {
            if (TraceLogger.enableTrace)
               TraceLogger.exit(ProbeAlerter.class.getName(), "alertCRGRemoved");
            return;
         }

         for (int i = 0; i < alerts.length; ++i)
         {
            alertDef = alerts[i];

            switch (alertDef.aldCondition)
            {
               case 74:
                  // Only the head of missingCRGList is examined, so a non-null list must be set
                  // before condition 74 can be evaluated.
                  checkCRG_removed(clusterID);
                  break;

               default:
                  break;
            }
         }
      }
      finally
      {
         // The accessor is closed on both the normal path and the exception path.
         close();
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "alertCRGRemoved");
   }

   /**
    * Alert the user.
    *
    * @exception  StorageException the database connection
    *
    */
   public void alert() throws StorageException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "alert", "");

      AlertDefinition[] alerts;
      AlertDefinition[] newFSalerts;

      try
      {
         // Disk arrays skip the filesystem checks but still need the accessor that those checks
         // would otherwise have opened.
         if (isDiskArray)
         {
            initAlertAccessor();
         }
         else
            dealWithFilesystems();

         int groupID;
         // With no stored computer, the lookup falls back to the default group for the resource
         // kind: 8 for disk arrays, 4 for computers.
         if (oldComputer != null)
            groupID = oldComputer.cmpGroupID;
         else if (isDiskArray)
            groupID = 8;
         else
            groupID = 4;

         int clusterGroupID = -1;

         if (computer.cmpCluster != null)
         {
            clusterGroupType = 99;
            clusterGroupID = computer.cmpCluster.clusterID;
         }

         // These two lookups use the same resource keys and differ only in attribute type. A
         // new-filesystem alert is therefore found even when no computer-level alert exists.
         alerts = alertAccessor.getByResource(computerType, computerID, groupType, groupID, clusterGroupType,
            clusterGroupID, attributeType);

         // filesystem alerts are defined on their own attribute type
         newFSalerts = alertAccessor.getByResource(computerType, computerID, groupType, groupID, clusterGroupType,
            clusterGroupID, (short) 27);

         // A null result means nothing is defined; an empty array simply runs no loop iterations.
         if (alerts == null && newFSalerts == null)
         {
            if (TraceLogger.enableTrace)
               TraceLogger.exit(ProbeAlerter.class.getName(), "alert");
            return;
         }

         if (alerts != null)
         {
            for (int i = 0; i < alerts.length; ++i)
            {
               alertDef = alerts[i];

               switch (alertDef.aldCondition)
               {
                  case 1:
                  // Conditions 1 and 67 ask for an increase and 2 and 68 for a decrease. checkRAM
                  // reads the condition again to tell the direction apart.
                  case 2:

                  case 67:
                  case 68:
                     checkRAM();
                     break;

                  case 3:
                  case 4:
                     checkMemory();
                     break;

                  case 5:
                     checkNewDisk();
                     break;

                  case 6:
                     checkMissingDisk();
                     break;

                  case 7:
                  case 24:
                     checkDiskDefect();
                     break;

                  case 8:
                     checkDiskFailure();
                     break;

                  // added for clusters

                  case 73:
                     checkCRG_added();
                     break;

                  case 75:
                     checkCRG_moved();
                     break;
                     // the removal is done separately, see alertCRGRemoved()

                  case 174:
                     checkCompPropertyChange();
                     break;

                  case 175:
                  case 176:
                     checkHBA();
                     break;

                  case 336:
                     checkNewPathDiscovered();
                     break;

                  case 337:
                     checkMissingPath();
                     break;

                  case 338:
                     checkPathStatus();
                     break;

                  default:
                     break;
               }

            }
         }

         if (newFSalerts != null)
         {
            for (int i = 0; i < newFSalerts.length; ++i)
            {
               alertDef = newFSalerts[i];

               switch (alertDef.aldCondition)
               {
                  case 9:
                     checkNewFS();
                     break;

                  default:
                     break;
               }

            }
         }
      }
      finally
      {
         // The accessor is closed even if a check throws.
         close();
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "alert");

   }

   /**
     * Processes a filesystem alert; the filesystem configuration condition
     * is handled here when the parent class did not handle the alert.
     *
	 * @param  fs - the object to check
     * @return true if the alert was handled
     */
   @Override
   protected boolean processFilesystemAlert(Filesystem fs)
   {
	   if (TraceLogger.enableTrace)
		   TraceLogger.entry(ProbeAlerter.class.getName(), "processFilesystemAlert", "fs");

	   // The parent class gets the first chance to handle the alert. Condition 10 is handled here
	   // only when the parent has declined it, so an alert is never handled twice.
	   boolean result = super.processFilesystemAlert(fs);

	   if (result == false)
       {
		   switch(alertDef.aldCondition)
		   {
		   		case 10:
					checkFSConfig(fs);
					result = true;
					break;
				default:
					break;
		   }
	   }

	   if (TraceLogger.enableTrace)
		   TraceLogger.exit(ProbeAlerter.class.getName(), "processFilesystemAlert", result);

	   return result;

   }

	/**
     * get the objects from sorter
	 * Links the filesystems of the map into a list, the last value of the
	 * map becoming the head of the list
   	 *
 	 * @param  sorter - the map to get the info from
     * @return Filesystem - a linked list of the result
     */
   private static Filesystem extractFromSorter(Map sorter)
   {
	   if (TraceLogger.enableTrace)
		   TraceLogger.entry(ProbeAlerter.class.getName(), "extractFromSorter", "sorter");

	  Filesystem result = null;

	  // The keys are negated filesystem ids, so the map iterates from the highest id down.
	  // Prepending each value reverses that order. For ids 3, 7 and 5 the iteration yields 7, 5, 3
	  // and the resulting list is 3 -> 5 -> 7, ascending by id.
	  Iterator iterator = sorter.values().iterator();

	  while (iterator.hasNext())
	  {
		  Filesystem fs = (Filesystem)iterator.next();

		  // This overwrites the fsNext link of the filesystem objects themselves. Any earlier
		  // chaining through fsNext is lost.
		  fs.fsNext = result;

		  result = fs;
	  }

	  if (TraceLogger.enableTrace)
		  TraceLogger.exit(ProbeAlerter.class.getName(), "extractFromSorter", result);

	  // The method returns null for an empty map.
	  return result;
   }

   /**
    * Builds the lists of present and missing filesystems and calls
    * the routines checking the filesystem extension policy and
    * the filesystem alerts.
    *
    * @exception  StorageException exception accessing disk data
    */
   private void dealWithFilesystems() throws StorageException
   {
	   if (TraceLogger.enableTrace)
		   TraceLogger.entry(ProbeAlerter.class.getName(), "dealWithFilesystems", "");
   
		Filesystem present, missing, fs;
		Map sorter = new TreeMap();
	    MutableInteger key;
				
		// collect the filesystems of the probed computer
		for (LogicalDisk ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext)
		{
			fs = ld.ldFilesystem;
			
			if (fs != null)
			{
				// The key is negated so that extractFromSorter produces an ascending list.
				key = new MutableInteger(-fs.fsID);
				sorter.put(key, fs);
			}
		}
		
		present = extractFromSorter(sorter);

		// The same map is reused for the missing list, so it must be emptied first. Otherwise
		// present filesystems would also be reported as missing.
		sorter.clear();

		Share share, shareMissingFS;
		
		shareMissingFS = share = missingFSList;
		
		while (share != null)
		{
			fs = (Filesystem) share.shResource;
			
			if (fs != null)
			{
				key = new MutableInteger(-fs.fsID);
				sorter.put(key, fs);
			}
			
			share = share.shNext;
		}
		
		// The head of the missing list has the lowest filesystem id.
		missing = fs = extractFromSorter(sorter);
		
		sorter = null;
		
		// make sure the right computerID is set: the cluster's rather than the member's, in case of cluster
		 if (shareMissingFS!= null && missing != null)
		 {
			 // Only the head of the missing list is compared and possibly corrected. The remaining
			 // entries keep their own computer id.
			 if (shareMissingFS.shComputerID != missing.fsComputerID)
			 {
				 TStatComputer tstat = new TStatComputer(dbc);
			 	 if (tstat.isClusterResourceGroup(shareMissingFS.shComputerID))
					missing.fsComputerID = shareMissingFS.shComputerID;
			 	shareMissingFS = null;
			 }
		 }
		
		// The extension policy is processed before the filesystem alerts, and both run on the same
		// open accessor. The select is closed afterwards, but the accessor is kept for the lookups
		// in alert().
		initAlertAccessor();
		processExtensionPolicy(present);
		processFilesystemAlerts(present, missing);
		
		if (alertAccessor != null)
			alertAccessor.closeSelect();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAlerter.class.getName(), "dealWithFilesystems");

   }


   /**
    * Alert the user to a RAM change.
    *
    */
   private void checkRAM()
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkRAM", "");
         
      if (oldComputer == null)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkRAM");
         return;
      }
      
      // An equal RAM size raises neither the increase alert nor the decrease alert.
      boolean isIncrease = (alertDef.aldCondition == 1 || alertDef.aldCondition == 67);

      if ((computer.cmpRAM < oldComputer.cmpRAM && !isIncrease) ||
          (computer.cmpRAM > oldComputer.cmpRAM && isIncrease))
      {
         initParms();
         setHostName();
         alertParms[1] = hostName;
         setNumParm(3, computer.cmpRAM, "MB");
         setNumParm(4, oldComputer.cmpRAM, "MB");
         setParmFromMsg(11, "STS0054I");
         setParmFromMsg(10, "ALR1055M");
         genAlert(computerID, computerType, 1, computer.cmpRAM,
            oldComputer.cmpRAM, subProduct, -1, alertParms[1],
            TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkRAM");

   }

   /**
    * Alert the user to a memory change.
    *
    */
   private void checkMemory()
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkMemory", "");

      if (oldComputer == null)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkMemory");
         return;
      }
      
      // Memory is RAM plus swap. For example, 4096 MB of RAM and 2048 MB of swap give 6144 MB, and
      // the result is compared with the same sum from the stored computer.
      int memory = computer.cmpRAM + computer.cmpSwapSpace;
      int oldMemory = oldComputer.cmpRAM + oldComputer.cmpSwapSpace;

      // Condition 3 fires on an increase and 4 on a decrease. An unchanged total raises nothing.
      if ((memory < oldMemory && alertDef.aldCondition == 4) ||
          (memory > oldMemory && alertDef.aldCondition == 3))
      {
         initParms();
         setHostName();
         alertParms[1] = hostName;
         setNumParm(3, memory, "MB");
         setNumParm(4, oldMemory, "MB");
         setParmFromMsg(11, "STS0054I");
         setParmFromMsg(10, "ALR1056M");
         genAlert(computerID, (short) 1, 2, memory, oldMemory,
            hostName, TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkMemory");

   }

   /**
    * Alert the user to a new disk.
    *
    */
   private void checkNewDisk()
   {
      String diskName = "";
	if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkNewDisk", "");
	if (oldComputer == null)
     {
      	if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkNewDisk");
        return;
      }

      for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext)
      {
         // new disks only
         if (dev.devType == 0 && (dev.devFlags & 4) != 0)
         {
            initParms();
            diskName = getDiskName(dev);      //make sure this call is done before get cluster info
            // Cluster members use the serial number and path layout filled in by setClusterInfo.
            // Other computers use host name plus manufacturer and serial number.
            if (attributeType == 26 && (clusterGroupType == 99))
            {
               alertParms[0] = dev.devSerialNumber;
               alertParms[2] = diskName;

               setClusterInfo();
            }
            else
            {
               setHostName();
               alertParms[1] = getManufacturerAndSerialNumber(dev);
            }

            // For disk arrays, the filer alias is also passed in parameter 20.
            if (isDiskArray && computer.cmpNasFiler.nfAlias != null)
               alertParms[20] = hostName;

            setParmFromMsg(11, "STS0066I");
            setParmFromMsg(10, "ALR1057M");

            genAlert(dev.devID, (short) 10, 3, -1, -1,
               subProduct, -1, diskName, TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkNewDisk");
   }

   /**
    * Alert the user to a missing disk.
    *
    */
   private void checkMissingDisk()
   {
		String diskName = "";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAlerter.class.getName(), "checkMissingDisk", "");

		if (oldComputer == null)
		{
			if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeAlerter.class.getName(), "checkMissingDisk");
			return;
		}

	 	// The devices in the missing list come from the caller. A share entry without a resource
	 	// is skipped.
	 	Share sh = missingDevList;

      for (; sh != null; sh = sh.shNext)
      {
         if (sh.shResource != null)
         {
            Device dev = (Device)sh.shResource;

            initParms();
            diskName = getDiskName(dev);
            if (attributeType == 26 && (clusterGroupType == 99))
            {
               alertParms[0] = dev.devSerialNumber;
               alertParms[2] = diskName;
               setClusterInfo();
            }
            else
            {
               setHostName();
               alertParms[1] = getManufacturerAndSerialNumber(dev);
            }

            if (isDiskArray && computer.cmpNasFiler.nfAlias != null)
               alertParms[20] = hostName;

            setParmFromMsg(11, "STS0066I");
            setParmFromMsg(10, "ALR1058M");

            genAlert(dev.devID, (short) 10, 4, -1, -1,
               subProduct, -1, diskName, TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkMissingDisk");
   }

   /**
    * Alert the user to a disk defect.
    *
    */
   private void checkDiskDefect()
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkDiskDefect", "");

      if (oldComputer == null)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkDiskDefect");
         return;
      }

      for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext)
      {
         if (dev.devType == 0)
         {
            Disk disk = (Disk)dev;
            DiskHistory hist = disk.dskHistory;

            if (hist != null)
            {
               // condition 24 also requires the threshold to be exceeded
               if (hist.dkhGrownDefects > hist.dkhOldGrownDefects &&
                   (alertDef.aldCondition != 24 ||
                    hist.dkhGrownDefects > alertDef.aldThresholdValue))
               {
                  initParms();
                  setHostName();
                  if (alertDef.aldCondition == 24)
                     setNumParm(2, alertDef.aldThresholdValue, null);
                  setNumParm(3, hist.dkhGrownDefects, null);
                  setNumParm(4, hist.dkhOldGrownDefects, null);
                  alertParms[1] = getDiskName(dev);
                  setParmFromMsg(11, "STS0066I");
                  setParmFromMsg(10, "ALR1059M");
                  genAlert(dev.devID, (short) 10, 5,
                     hist.dkhGrownDefects, hist.dkhOldGrownDefects, alertParms[1],
                     TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
               }
            }
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkDiskDefect");
   }

   /**
    * Alert the user to a disk failure.
    *
    */
   private void checkDiskFailure()
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkDiskFailure", "");

      // No stored computer is needed here: a predicted failure is reported on every probe that
      // reports it, including the first probe.
      for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext)
      {
         if (dev.devType == 0)
         {
            Disk disk = (Disk)dev;

            if (disk.dskFailurePredicted)
            {
               initParms();
               setHostName();
               alertParms[1] = getDiskName(dev);
               setParmFromMsg(11, "STS0066I");
               setParmFromMsg(10, "ALR1060M");
               genAlert(dev.devID, (short) 10, 6, -1, -1,
                  alertParms[1], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
            }
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkDiskFailure");
   }

   /**
    * Alert the user to new filesystems.
    *
    */
   private void checkNewFS()
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkNewFS", "");

      if (oldComputer == null)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkNewFS");
         return;
      }

      for (LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
      {
         if ( lDisk.ldFilesystem != null)
         {
            // The fsNewFilesystem flag is set by the probe. Each new filesystem raises its own
            // alert.
            if ( lDisk.ldFilesystem.fsNewFilesystem)
            {
            Filesystem fs = lDisk.ldFilesystem;
            initParms();
            setHostName();
            alertParms[1] = fs.fsMountPoint;
            alertParms[11] = "filesystem";     //not NLS-ed on purpose
            setParmFromMsg(10, "ALR1061M");
            genAlert(fs.fsID, (short) 3, 7, -1, -1,
               alertParms[1], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
            }
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkNewFS");
   }

   /**
    * Alert the user to a file system change.
    *
    * @param  fs the filesystem
    *
    */
   private void checkFSConfig(Filesystem fs)
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkFSConfig", "fs");

      if (oldComputer == null)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkFSConfig");
         return;
      }

	  // A new filesystem always has a new LD, but that must not trigger the alert.
      
	  // careful! If fsLogicalDisk does not exist -> avoid null ptr exception
      if ( fs.fsLogicalDisk!= null && ((!fs.fsLogicalDisk.ldNewLogicalDisk && !fs.fsCapacityChanged ) 
	     || fs.fsNewFilesystem) )
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkFSConfig");
         return;
      }	

      initParms();
      setHostName();

      alertParms[1] = fs.fsMountPoint;

      alertParms[11] = "filesystem";     //not NLS-ed on purpose

      setParmFromMsg(10, "ALR1063M");
      genAlert(fs.fsID, (short) 3, 9, -1, -1,
         alertParms[1], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkFSConfig");

   }

   /**
    * Alert the user to a new cluster resource group.
    *
    * @exception  StorageException the database connection
    */
   private void checkCRG_added() throws StorageException
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkCRG_added", "");

      // The alert is raised only for a cluster resource group that the probe marked as new. Unlike
      // the other checks, this one may run with a null oldComputer.
      if (Constants.isClusterResourceGroup(computer.cmpOSType) && computer.cmpNewVS)
         processClusterResourceGroupsAlerts(computer, oldComputer);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkCRG_added");
   }

   /**
    * Alert the user to a cluster resource group moved to another node.
    *
    * @exception  StorageException the database connection
    */
   private void checkCRG_moved() throws StorageException
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkCRG_moved", "");

      if (oldComputer == null)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkCRG_moved");
         return;
      }

      // A move means the group is in the same cluster but hosted by a different node. A group that
      // changed cluster is not reported here.
      if (Constants.isClusterResourceGroup(computer.cmpOSType) &&
          computer.cmpClusterID == oldComputer.cmpClusterID &&
          computer.cmpNodeHostedID != oldComputer.cmpNodeHostedID)
         processClusterResourceGroupsAlerts(computer, oldComputer);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkCRG_moved");
   }

   /**
    * Alert the user to a removed cluster resource group.
    *
    * @param  clusterID the cluster id
    *
    * @exception  GeneralException exception removing the cluster group
    */
   private void checkCRG_removed(int clusterID) throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkCRG_removed", "clusterID");

      processCRGRemovedAlert(missingCRGList.shResourceID, clusterID);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkCRG_removed");
   }

   // Returns the path of the disk on this computer, or manufacturer/serial number if no path is known.
	private String getDiskName(Device dev)
   {
		String diskName = "";

	   // The accessor is created lazily on first use and then reused for the rest of this
	   // instance.
	   if(devAccessAccessor == null)
		    devAccessAccessor = new TResDevAccess(dbc);

		try
		{
			devAccessAccessor.prepPathDevCompQuery();
			diskName = devAccessAccessor.getPathByDeviceComputer(dev.devID, computer.cmpID);
			// When no path is known for this device on this computer, or when the lookup fails,
			// the name falls back to manufacturer/serial, for example "MFR/S1".
			if (diskName == null || diskName.length() == 0)
         		diskName = dev.devManufacturer + '/' + dev.devSerialNumber;
		}
		catch (GeneralException e)
		{
			diskName = dev.devManufacturer + '/' + dev.devSerialNumber;
		}

		return diskName;
	}

   private void checkHBA()
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkHBA", "");

      for (Controller ctrl = computer.cmpController; ctrl != null; ctrl = ctrl.ctlrNext)
      {
         // host bus adapters only
         if (ctrl.ctlrType == 5)
         {
            // Condition 175 reports driver changes and 176 reports firmware changes. Both are
            // raised under alert type 98 or 99 respectively, on the controller id.
            if (ctrl.ctrlOldDriverVersion != null && alertDef.aldCondition == 175)
            {
               initParms();
               setHostName();
               setParmFromMsg(11, "ALR4034W");		// Corresponding short message
               setParmFromMsg(10, "ALR4034W");				// Corresponding long message

               alertParms[0] = ctrl.ctlrAdapterName;
			   alertParms[1] = computer.cmpHostName;
               alertParms[2] = ctrl.ctrlOldDriverVersion;
               alertParms[3] = ctrl.ctlrDriverVersion;

               genAlert(ctrl.ctlrID, (short) 228, 98, -1, -1,
                  alertParms[0], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

            }

            if (ctrl.ctrlOldFirmwareVersion != null && alertDef.aldCondition == 176)
            {
               initParms();
               setHostName();
               setParmFromMsg(11, "ALR4035W");	// Corresponding short message
               setParmFromMsg(10, "ALR4035W");			// Corresponding long message

               alertParms[0] = ctrl.ctlrAdapterName;
			   alertParms[1] = computer.cmpHostName;
               alertParms[2] = ctrl.ctrlOldFirmwareVersion;
               alertParms[3] = ctrl.ctlrFirmwareVersion;

               genAlert(ctrl.ctlrID, (short) 228, 99, -1, -1,
                  alertParms[0], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

            }

         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkHBA");
   }

   private void checkCompPropertyChange()
   {
		if (TraceLogger.enableTrace)
         TraceLogger.entry(ProbeAlerter.class.getName(), "checkCompPropertyChange", "");

      // All three controller lists raise the same alert type 205. Parameter 2 carries MISSING,
      // DISCOVERED or REDISCOVERED to tell them apart. Null lists raise nothing.
      if (missingCtlrList != null)
      {
        Controller ctrl;
        ctrl = missingCtlrList;

        while(ctrl != null)
        {
           initParms();
           setHostName();
           setParmFromMsg(11, "ALR4032W");		// Corresponding short message
           setParmFromMsg(10, "ALR4032W");			// Corresponding long message

           alertParms[0] = computer.cmpHostName;
           alertParms[1] = ctrl.ctlrAdapterName;
           alertParms[2] = MISSING;

           genAlert(ctrl.ctlrID, (short) 228, 205, -1, -1,
                  alertParms[0], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

           ctrl = ctrl.ctlrNext;
        }
      }

      if (discoveredCtlrList != null)
      {
        Controller ctrl;
        ctrl = discoveredCtlrList;

        while(ctrl != null)
        {
           initParms();
           setHostName();
           setParmFromMsg(11, "ALR4031I");		// Corresponding short message
           setParmFromMsg(10, "ALR4031I");			// Corresponding long message

           alertParms[0] = computer.cmpHostName;
           alertParms[1] = ctrl.ctlrAdapterName;
           alertParms[2] = DISCOVERED;
           genAlert(ctrl.ctlrID, (short) 228, 205, -1, -1,
                  alertParms[0], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

           ctrl = ctrl.ctlrNext;
        }
      }

      if (rediscoveredCtlrList != null)
      {
        Controller ctrl;
        ctrl = rediscoveredCtlrList;

        while(ctrl != null)
        {
           initParms();
           setHostName();
           setParmFromMsg(11, "ALR4033I");		// Corresponding short message
           setParmFromMsg(10, "ALR4033I");			// Corresponding long message

           alertParms[0] = computer.cmpHostName;
           alertParms[1] = ctrl.ctlrAdapterName;
           alertParms[2] = REDISCOVERED;

           genAlert(ctrl.ctlrID, (short) 228, 205, -1, -1,
                  alertParms[0], TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

           ctrl = ctrl.ctlrNext;
        }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeAlerter.class.getName(), "checkCompPropertyChange");
   }

   /*
   	* gets disk Manufacturer and serial number. If the serial number has no "/" and a sub system serial number is known, that one is also printed
   	*
   	* @param  dev the device
   	*/
   private String getManufacturerAndSerialNumber(Device dev)
   {
	    StringBuilder sb = new StringBuilder();

	    sb.append(dev.devManufacturer.trim());
	    sb.append(" / ");

		// sub system serial number added to diskname
        if (!dev.devSerialNumber.contains("/") && (dev.devSubsystemSerialNumber != null) && !dev.devSubsystemSerialNumber.trim().isEmpty())
			{
         	sb.append(dev.devSubsystemSerialNumber.trim());
			sb.append("/");
         }
		sb.append(dev.devSerialNumber.trim());

        return sb.toString();
   }

   /**
    * Alert the user of a new path discovered for a disk.
    */
   private void checkNewPathDiscovered()
   {
	   if (TraceLogger.enableTrace)
           TraceLogger.entry(ProbeAlerter.class.getName(), "checkNewPathDiscovered", "");

	   String pathName = null;
       String mDevName = null;

 	   if (discoveredDAList != null)
 	   {
 		   DevAccess devAccess = discoveredDAList;
 		   while (devAccess != null)
 		   {
 			   initParms();
 			   setHostName();
 			   setParmFromMsg(11, "STS0066I");
 			   setParmFromMsg(10, "ALR4601M");

 			   pathName = devAccess.daPathName;
 			   // Entries without a path name are skipped and raise no alert.
 			   if(pathName == null )
 				{
 				devAccess = devAccess.daNextDevice;
 				   continue;
 				}

 			   mDevName = getDiskNameByDevID(devAccess.daDeviceID);

 			   alertParms[1] = mDevName;

 			   // A blank path name falls back to the raw device path.
 			   alertParms[2] = pathName.trim().equals("")?devAccess.daPath:pathName;

 			   //check if we need to change the component ID to Computer ID to be consistent with other
 			   // disk alerts
 			   genAlert(devAccess.daDeviceID, (short) 10, 206, -1, -1,
 					   mDevName, TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

 			devAccess = devAccess.daNextDevice;
 		  }

 	   }

    	if (TraceLogger.enableTrace)
        	TraceLogger.exit(ProbeAlerter.class.getName(), "checkNewPathDiscovered");
    }

   /**
    * Alert the user of a missing path for a disk.
    */
   private void checkMissingPath()
   {
	   if (TraceLogger.enableTrace)
           TraceLogger.entry(ProbeAlerter.class.getName(), "checkMissingPath", "");
 	   String pathName = null;
 	   String mDevName = null;

 	   if (missingDAList != null)
 	   {
 		   DevAccess devAccess = missingDAList;
 		   while (devAccess != null)
 		   {
 			   initParms();
 			   setHostName();
 			   setParmFromMsg(11, "STS0066I");
 			   setParmFromMsg(10, "ALR4602M");

 			   pathName = devAccess.daPathName;
 			   // As for new paths, entries without a path name are skipped, and a blank name falls
 			   // back to daPath.
 			   if(pathName == null )
 				{
 				devAccess = devAccess.daNextDevice;
 				   continue;
 				}

 			   mDevName = getDiskNameByDevID(devAccess.daDeviceID);

 			   alertParms[1] = mDevName;

 			   alertParms[2] = pathName.trim().equals("")?devAccess.daPath:pathName;

 			   //check if we need to change the component ID to Computer ID to be consistent with other
 			   // disk alerts
 			   genAlert(devAccess.daDeviceID, (short) 10, 207, -1, -1,
 					   mDevName, TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

 				devAccess = devAccess.daNextDevice;
 			}
 	   }

 	   if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeAlerter.class.getName(), "checkMissingPath");
   }


   /**
    * Alert the user of change in path status
    */
   private void checkPathStatus()
   {
	   if (TraceLogger.enableTrace)
           TraceLogger.entry(ProbeAlerter.class.getName(), "checkPathStatus", "");
 	   String pathName = null;
 	   String mDevName = null;
 	   short prevPathStatus = -1;
 	   short newPathStatus = -1;

 	   if (rediscoveredDAList != null)
 	   {
 		   DevAccess devAccess = rediscoveredDAList;
 		   DevAccess prevDevAccess = previousDAList;
 		   // The rediscovered list and the previous list are walked in step and compared entry by
 		   // entry, so both must be in the same order. The walk stops at the end of the shorter
 		   // list.
 		   while (devAccess != null && prevDevAccess != null)
 		   {
 			   pathName = devAccess.daPathName;
 			   if(pathName == null )
 				{
 				// Both cursors must advance together, or the lists fall out of step for every
 				// later entry.
 				prevDevAccess = prevDevAccess.daNextDevice;
 				devAccess = devAccess.daNextDevice;
 				   continue;
 				}
 			   // A negative isWorking means no status was reported, so the status is derived from
 			   // the state and mode strings.
 			   prevPathStatus = (prevDevAccess.isWorking < 0)?getPathStatus(prevDevAccess.daState, prevDevAccess.daMode):prevDevAccess.isWorking;
 			   newPathStatus = (devAccess.isWorking < 0)?getPathStatus(devAccess.daState, devAccess.daMode):devAccess.isWorking;

 			   // Only a change from connected to disconnected raises the alert.
 			   if(prevPathStatus != PATH_STATUS_CONNECTED || newPathStatus != PATH_STATUS_DISCONNECTED)
 		       {
 				prevDevAccess = prevDevAccess.daNextDevice;
 				devAccess = devAccess.daNextDevice;
 				   continue;
 		       }

 			   initParms();
 			   setHostName();
 			   setParmFromMsg(11, "STS0066I");
 			   setParmFromMsg(10, "ALR4603M");

 			   mDevName = getDiskNameByDevID(devAccess.daDeviceID);

 			   alertParms[1] = mDevName;

 			   //check if we need to change the component ID to Computer ID to be consistent with other
 			   // disk alerts
			   alertParms[2] = pathName.trim().equals("")?devAccess.daPath:pathName;

 			   genAlert(devAccess.daDeviceID, (short) 10, 208, -1, -1,
 					   mDevName, TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

 			   prevDevAccess = prevDevAccess.daNextDevice;
 			   devAccess = devAccess.daNextDevice;
 			}
 	   }

 	   if (TraceLogger.enableTrace)
           TraceLogger.exit(ProbeAlerter.class.getName(), "checkPathStatus");
}

   /**
    * Gets the path status
    * @return PATH_STATUS_CONNECTED or PATH_STATUS_DISCONNECTED
    */
 	private short getPathStatus(String pathState, String pathMode)
 	{
 		// An Offline mode decides the result before any state is looked at.
 		if ("Offline".equalsIgnoreCase(pathMode))
			return PATH_STATUS_DISCONNECTED;

 		// The order of these tests matters, because the first match wins. All comparisons ignore
 		// case, and a null argument simply fails to match.
 		if (("Open".equalsIgnoreCase(pathState) || "Close".equalsIgnoreCase(pathState)))
			return PATH_STATUS_CONNECTED;
 		else if("Close_Dead".equalsIgnoreCase(pathState) || "Dead".equalsIgnoreCase(pathState) || "Invalid".equalsIgnoreCase(pathState))
			return PATH_STATUS_DISCONNECTED;
 		else if("active".equalsIgnoreCase(pathState) || "ready".equalsIgnoreCase(pathState) || "ghost".equalsIgnoreCase(pathState))
			return PATH_STATUS_CONNECTED;
 		else if( ("active".equalsIgnoreCase(pathMode) || "running".equalsIgnoreCase(pathMode)) && "undef".equalsIgnoreCase(pathState))
 			return PATH_STATUS_CONNECTED;
 		// either of the path is missing or offline
 		else if(("faulty".equalsIgnoreCase(pathState) || "shaky".equalsIgnoreCase(pathState) || "failed".equalsIgnoreCase(pathState))
 				|| ("Missing".equalsIgnoreCase(pathMode) || "Offline".equalsIgnoreCase(pathMode)) )
 			return PATH_STATUS_DISCONNECTED;
 		else if ( ( "Enabled".equalsIgnoreCase(pathState) || "Closed".equalsIgnoreCase(pathState)) && "Available".equalsIgnoreCase(pathMode))
 		    	return PATH_STATUS_CONNECTED;
 	    else if (("Active".equalsIgnoreCase(pathState) && ("Optimized".equalsIgnoreCase(pathMode) || "Unoptimized".equalsIgnoreCase(pathMode) ))
	    			|| "Standby".equalsIgnoreCase(pathState))
 		   	return PATH_STATUS_CONNECTED;
 		// handle scenario where all state and mode are left blank or null
 		else if((pathState == null || pathMode == null) || (pathState.trim().equals("") || pathMode.trim().equals("")))
 			return PATH_STATUS_CONNECTED;
 		else
 			return PATH_STATUS_DISCONNECTED;
 	}
 	/**
    * Gets the disk name by deviceID
    * @return the disk name, empty if it could not be read
    *
    */
   private String getDiskNameByDevID(int deviceID)
   {

           String diskName = "";

           if(devAccessAccessor == null)
			   devAccessAccessor = new TResDevAccess(dbc);

           try
           {
			   // Lookup failures are only traced. The result stays the empty string, so the alert
			   // is still raised with an empty disk name.
			   devAccessAccessor.prepDiskNameDevQuery();
               diskName = devAccessAccessor.getDiskNameByDevice(deviceID);
           }
           catch (GeneralException e)
           {
               if (TraceLogger.enableTrace)
            	   TraceLogger.exception(ProbeAlerter.class.getName(), "getDiskNameByDevID", e);
           }

           return diskName;
   }

    /**
     * Set the missing controllers
     * @param  removedCtlrList the list of missing controllers
     */
    public void setMissingCtlrList(Controller removedCtlrList)
    {
    	this.missingCtlrList = removedCtlrList;
    }
    /**
     * Set the discovered controllers
     * @param  discovCtlrList the list of discovered controllers
     */
    public void setDiscoveredCtlrList(Controller discovCtlrList)
    {
    	this.discoveredCtlrList = discovCtlrList;
    }
    /**
     * Set the rediscovered controllers
     * @param  rediscovCtlrList the list of rediscovered controllers
     */
    public void setRediscoveredCtlrList(Controller rediscovCtlrList)
    {
    	this.rediscoveredCtlrList = rediscovCtlrList;
    }

	/**
	 * The device path lists are supplied by the caller before alert() runs. The previous list must
	 * match the rediscovered list entry for entry.
	 */
	public DevAccess getDiscoveredDAList() {
		return discoveredDAList;
	}

	public void setDiscoveredDAList(DevAccess discoveredDAList) {
		this.discoveredDAList = discoveredDAList;
	}

	public DevAccess getRediscoveredDAList() {
		return rediscoveredDAList;
	}

	public void setRediscoveredDAList(DevAccess rediscoveredDAList) {
		this.rediscoveredDAList = rediscoveredDAList;
	}

	public DevAccess getPreviousDAList() {
		return previousDAList;
	}

	public void setPreviousDAList(DevAccess previousDAList) {
		this.previousDAList = previousDAList;
	}

	public DevAccess getMissingDAList() {
		return missingDAList;
	}

	public void setMissingDAList(DevAccess missingDAList) {
		this.missingDAList = missingDAList;
	}

}
