package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.QuotaDefinition;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.CIMAccessParmReader;
import com.syrerio.itsrm.TStorm.repository.TFoundComputer;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResHypervisor;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.server.AlertLogHndlr;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Resolves the product specific object names for alert log entries.
 */
public class AlertLogResolver implements AlertLogHndlr.ProductAlertLogHndlr 
{
  // connection to the repository
  private Connection dbc;

  
 /**
  * Get product specific data that is associated with alerts.
  * 
  * @param      alh          handle to AlertLogHndlr used for calling
  *                          common methods
  * @param      alns         alert log array: holds the linked lists of 
  *                          alerts by alert type
  * @param      conn         connection to repository
  */
  public void getProductData(AlertLogHndlr alh, ExtAlertLog[] alns,
                        Connection conn) throws GeneralException
  {
    // Entry point for resolving object names. Each slot of alns heads a linked list of alerts of
    // one alert type, chained through alnExt. A null slot means there are no alerts of that type,
    // and it is skipped.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getProductData", 
                         new String[] { "handler", "array", "dbc" },
                         new Object[] { alh, alns, conn });
    }
    
    // save conn to the repository
    dbc = conn;
      
    // storage related linked lists
    // Device
    ExtAlertLog aln = alns[1];
    if( aln != null )
    {
      // Object names are resolved first. getArraysForDisks then overwrites only alComputer with
      // the array path, so these two calls touch different fields.
      getDisks( aln);
      getArraysForDisks( aln); 
    }
    
    // missing Device
    aln = alns[2];
    if( aln != null )
    {
      // Missing devices get the same array lookup as present devices. The only difference is how
      // the object name is built.
      getMissingDisks( aln);
      getArraysForDisks( aln);  
     }
    

    // Filesystem 
    aln = alns[3];
    if( aln != null )
    {
      getFilesystems( aln);
    }
    
    // Fileset 
    aln = alns[4];
    if( aln != null )
    {
      getDirectories( aln);
    }
    
    // missing distributed node 
    aln = alns[6];
    if( aln != null )
    {
      // This sets alComputer to the canonical found-computer name. The object name is not touched
      // here.
      getFoundComputers( aln);
    }
    
    // missing disk array
    aln = alns[14];
    if( aln != null )
    {
      getDiskArrays( aln);
    }
    
    // missing filer
    aln = alns[0];   
    // The missing filer slot is index 0, so the slots are not processed in index order. The order
    // of the blocks in this method is what matters, not the slot numbers.
    if( aln != null )
      getMissingFilers( aln); 
    
    // User/group and quota conditions
    aln = alns[13];
    if( aln != null )
    {
     // Order matters here. Users and groups are resolved first. dealWithQuotas then rewrites
     // alComputerID and alFilesystem from the violator. getQuota runs last and only renames
     // quota-definition alerts.
     alh.getUsersAndGroups( aln);
     dealWithQuotas( aln); 
     getQuota(aln);
    }

    // fabric
    aln = alns[16];
    if( aln != null )
    {
      // get labels for switches for the resource name field can be empty
      getSwitchLabels(aln);
    }
    
    aln = alns[15];
    if( aln != null )
    {
      getFabricLabels(aln);
    }
    
    aln = alns[17];
    if( aln != null )
    {
      getEndpointLabels(aln);
    }
    
    // hypervisor alerts
    aln = alns[20];
    if( aln != null )
    {
      // Hypervisor alerts get the hypervisor name as both the object name and the host URL.
      getHypervisorNames(aln);
    }
    
    // VMWareVM
    aln = alns[22];
    if( aln != null )
    {
      // VM alerts take the VM name as the object name and the hypervisor host as the host URL.
      getVirtualMachineNames(aln);
    }
    
    // Volume alerts
    aln = alns[21];
    if( aln != null )
    {
      getVolumes(aln);
    }  
    
   // nas store node
    aln = alns[25];
    // Slots 25 to 29 each use a separate pooled connection per call. Any failure is traced, and
    // the remaining entries in that list are left as they were.
    if( aln != null )
      getNasNode( aln);
    
    // nas store volume
    aln = alns[26];
    if( aln != null )
      getNasFileset( aln);

   // nas store export
    aln = alns[27];
    if( aln != null )
      getExport( aln);
    
   // nas store nsd
    aln = alns[28];
    if( aln != null )
      getNsd( aln);
    
  // nas store storagepool
    aln = alns[29];
    if( aln != null )
      getStoragePool( aln);

    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getProductData");
    }
  }
  
  public void fillInProductData(AlertLogHndlr alh, ExtAlertLog[] alns,
                        Connection conn) throws GeneralException 
   {
    // Variant that fills object names without repository lookups beyond the event accessor. It
    // requires alns to hold at least 30 slots; a shorter array throws
    // ArrayIndexOutOfBoundsException.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "fillInProductData", 
                         new String[] { "handler", "array", "dbc" },
                         new Object[] { alh, alns, conn });
    }
    
    // Slots 0 to 29 are visited in index order. Each list is walked to its end.
    for (int i = 0; i < 30; i++)
    {
      ExtAlertLog ptr = alns[i];
      while (ptr != null)
      {
        //Fill in alert specific data first.
        switch (i)
        {
          case 20:
            // For slot 20 the host URL is the resource name itself.
            ptr.setAlHostUrl(ptr.alResourceName);
            break;
          case 13:
            // For slot 13 only condition 19 is handled. The violator ID is passed as a filesystem
            // ID to fetch the mount point.
            if (ptr.alAlertCondition == 19)
            {
              ptr.alFilesystem = TPCEventDBAccessor.getFileSystemMountPointForFilesystemID(Integer.toString(ptr.alViolatorID));
            }
            break;
          case 22:
            // For slot 22 the computer ID is used to fetch the hypervisor name, which becomes the
            // host URL.
            String hypName = TPCEventDBAccessor.getHypervisorName(Integer.toString(ptr.alComputerID));
            ptr.setAlHostUrl(hypName);
            break;
        }
        
        //Fill in objectname.
        String objectName = ptr.alResourceName;
        // Every entry, in every slot, gets its object name from alResourceName. This replaces any
        // name that was set before.
        ptr.setAlObjectName(objectName);
        ptr=ptr.alnExt;
      }
    }
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "fillInProductData");
    }
  }
  
 /**
  * Resolve missing device alerts.
  * Set the object name to the device description for host devices,
  * otherwise to the name of the storage subsystem.
  * 
  * @param aln List for missing device related alerts 
  */
  private void getMissingDisks( ExtAlertLog aln) 
  throws GeneralException
  {
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getMissingDisks",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    // Rules for each missing device: use the top-level ID when it is positive, otherwise the
    // computer ID. A type of -1 from getStorageSubsystemType means the computer is a host. Any
    // other value means a storage subsystem.
    TResComputer cmpAccessor = new TResComputer( dbc);
    cmpAccessor.prepSelectLocalHostname();
      
    // access device table.
    TResDevice devAccessor = new TResDevice( dbc);
    TResDevAccess devAccAccessor = new TResDevAccess( dbc);

    int id = 0;
    short cType = 0;
    boolean isSS = false;
    boolean isSVCMDisk = false;
    
    while( aln != null )
    {
      // check whether need to use parent IDs to get device data.
      id = (aln.alToplevelID > 0) ? aln.alToplevelID : aln.alComputerID;
      
      // get computer type and determine whether handling SS or host 
      cType = cmpAccessor.getStorageSubsystemType(id);
      // Types 21, 38, 44 and 54 take the SVC path query. All other subsystem types take the
      // general subsystem path query.
      isSS = (cType>-1);
      isSVCMDisk = (cType == 21 || cType == 38 || cType == 44 || cType == 54 );
      
      // set up device table select
      if ( !isSS )
      {
        // The select is prepared on each pass because the statement depends on the type of that
        // alert's computer. The closeSelect calls at the bottom of the loop pair with these
        // prepares.
        devAccessor.prepGetDevByID( false);
      }
      else if ( isSVCMDisk )
      {
        devAccAccessor.prepPathDevSVCQuery();
      }
      else
      {
        devAccAccessor.prepPathDevSSQuery();  
     }
      
      // get data for this device
      if( !isSS )
      {
        // this is a host device 
        Device disk = devAccessor.getDevByID( aln.alResourceID);
        // The result set is closed right after the single-row fetch so the prepared select can be
        // closed or re-prepared on the next pass.
        devAccessor.closeResultSet();
        // When no device row is found, the object name stays as it was.
        if( disk != null )
        {    
          // If there is no subsystem serial, only the device serial is used. Otherwise the two are
          // joined with '/'. Example: manufacturer "M", model "X", subsystem serial "S1" and
          // serial "42" give "M X S1/42".
          String serialNum;
          if (Util.isEmpty(disk.devSubsystemSerialNumber))
            serialNum = disk.devSerialNumber;
          else
            serialNum = disk.devSubsystemSerialNumber + '/' + disk.devSerialNumber;
          
          aln.setAlObjectName( disk.devManufacturer + ' ' + 
                            disk.devModel + ' ' +  serialNum);
         }
      }
      else
      {
        // set name to that of SS
        aln.setAlObjectName(  cmpAccessor.fetchName( id));
      }
      // The next entry is taken before the selects are closed. Closing does not depend on the
      // current entry.
      aln = aln.alnExt;  
      
      // close resultsets 
      devAccessor.closeSelect();
      devAccAccessor.closeSelect();
    }
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getMissingDisks");
    }
  }
  
  /**
   * This method fetches disk objects by accessing devaccess table using host number
   * and a path string.
   * 
   * @param          aln List for disk related alerts
   * @throws         GeneralException
   */
  private void getDisks( ExtAlertLog aln)
  throws GeneralException
  {
    // Resolves disk alerts. For hosts the name comes from the device path, looked up by device and
    // computer. For subsystems the name is the subsystem name, using the top-level ID when it is
    // positive.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getDisks",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
  
    // get the device object from the repo.
    TResDevAccess accessor = new TResDevAccess (dbc); 
    int id = 0;
    short cType = 0;
    boolean isSS = false;
    
    TResComputer cmpAccessor = new TResComputer( dbc);
    cmpAccessor.prepSelectLocalHostname();

    while( aln != null )
    {
      // check whether need to use parent IDs to get device data.
      id = (aln.alToplevelID > 0) ? aln.alToplevelID : aln.alComputerID;
      
      // get computer type and determine whether handling SS or host 
      cType = cmpAccessor.getStorageSubsystemType( id);
      // A type of -1 means a host; any other value is a storage subsystem.
      isSS = (cType>-1);
      
      if( !isSS )
      {
        // get the device from its host number and path
        accessor.prepPathDevCompQuery();
        // The path query is prepared on each host alert and closed at the end of every pass,
        // including subsystem passes.
        String name = accessor.getPathByDeviceComputer( aln.alResourceID, aln.alComputerID);
        aln.setAlObjectName( name);
      }
      else
      {
        //get SS name
        aln.setAlObjectName( cmpAccessor.fetchName( id));
      }
      // An empty name falls back to alResourceName. If that is null as well, the empty string is
      // used, so the object name is never set to null here.
      if (aln.getAlObjectName().equalsIgnoreCase(""))
      {
        aln.setAlObjectName(aln.alResourceName == null ? "" : aln.alResourceName);
      }
      // Load the next array in the linked list
      aln = aln.alnExt;
      // close results
      accessor.closeSelect();
    }
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getDisks");
    }
  }
  /**
   * Locate the arrays (disk controllers) for disks that are alerted on.
   * 
   * @param          aln List for disk related alerts
   * @throws         GeneralException
   */
  private void getArraysForDisks( ExtAlertLog aln) throws GeneralException
  { 
    // Looks up each alert's computer ID as a disk array. On a match, alComputer is set to the
    // array path. If there is no match, alComputer keeps its previous value.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getArraysForDisks",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    // One Share object is reused for every lookup. Only shResourceID is set before each fetch.
    Share arrayObj = new Share();    
    TResDiskArray accessor = new TResDiskArray( dbc);
    accessor.prepFetchByID(); 
    
    while( aln != null )
    {
      arrayObj.shResourceID = aln.alComputerID; 
      if( accessor.fetchByID( arrayObj) )
      {
        aln.alComputer = arrayObj.shPath;
      }
      aln = aln.alnExt;
    }
    accessor.closeSelect();
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getArraysForDisks");
    }
  }
  
  /**
   * Fetch the arrays for disk array alerts.
   * 
   * @param          aln List for disk array alerts
   * @throws         GeneralException
   */
  private void getDiskArrays( ExtAlertLog aln) throws GeneralException
  { 
    // Names disk array alerts. Subsystem and performance conditions with a positive top-level ID
    // are named after the top-level computer. All others are named after the resource ID.
    // alComputer is then set to the MDisk name for disk performance conditions, or to a fixed
    // message for any other condition.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getDiskArrays",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    TResComputer accessor = new TResComputer( dbc);
    TResComputer accessor2 = new TResComputer( dbc); 
    CIMAccessParmReader cimAccess = new CIMAccessParmReader(dbc);
    try
    {
      accessor.prepSelectLocalHostname();
      accessor2.prepSelectName();
      while( aln != null )
      {
        // check whether need to use parent IDs to get device data.
        if ( (AlertDefinition.alSubsystemConditions.contains(aln.alAlertCondition) ||
            AlertDefinition.alPerformanceConditions.contains(aln.alAlertCondition))
            && aln.alToplevelID > 0)
        {
          // fetch ss name
          String arrayName = accessor.fetchName(aln.alToplevelID);
          aln.setAlObjectName( arrayName);
        }     
        else
        {
          String tmpNodeName = accessor.fetchName( aln.alResourceID);
          aln.setAlObjectName( tmpNodeName);
          if ( isDiskPerfAlert(aln.alAlertCondition) )
          {
            // For disk performance conditions, alComputerID is resolved with the name select. The
            // other accessor uses the local host name select.
            String mdiskName = accessor2.fetchName(aln.alComputerID);
            aln.alComputer = mdiskName;
          }
          else
          {
            aln.alComputer = MessageLog.getMessageNoID("SAG0521I"); 
          }        
        }
        aln = aln.alnExt;
      }
    }
    catch(StorageException e)
    {
      // A StorageException ends the walk. Entries after the failing one keep their previous names,
      // and the exception is not rethrown.
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception( AlertLogResolver.class.getName(), "getDiskArrays", e);
      }
    }
    // need to close all repo resultsets
    finally
    {
      // The finally block runs on both normal exit and exception, so the selects are closed either
      // way.
      cleanupSelect( accessor);
      cleanupSelect( cimAccess);
    }    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getDiskArrays");
    }
  }
  
  /**
   * clean up result set
   */
  private void cleanupSelect(RepositoryAccessor acc)
  {
    // Closes an accessor's select. A GeneralException from the close is traced and swallowed, so
    // cleanup in a finally block cannot replace an exception that is already in flight.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(AlertLogResolver.class.getName(), 
                        "cleanupSelect", 
                        new String[] { "accessor" },
                        new Object[] { acc });
    }
    try
    {
      acc.closeSelect();
    }
    catch (GeneralException e)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception( AlertLogResolver.class.getName(), "cleanupSelect", e);
      }
    }
    if (TraceLogger.enableTrace)
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "cleanupSelect");
    }
  }
  
  /**
   * Fetch the domain name for missing filer alerts by Domain ID.
   * 
   * @param l  list of ExtAlertLogs that reference Domains
   */
  private void getDomainNames( List l) throws GeneralException
  {
    // Names domain entries from the missing filer list. A single Domain object is reused: domID is
    // set before each fetch, and domName is read after it.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getDomainNames",  
                         new String[] { "list" },
                         new Object[] { l });
  }
    
    Domain d = new Domain();
    TResDomain accessor = new TResDomain( dbc);
    accessor.prepFetchByID(); 
     
    for( Iterator it = l.iterator(); it.hasNext(); )
    {
      ExtAlertLog aln = (ExtAlertLog) it.next();
      d.domID = aln.alResourceID;
      accessor.fetchByID( d);
      aln.setAlObjectName( d.domName);
    }
    accessor.closeSelect();

    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getDomainNames");
    }
  }
  
  /**
   * Fetch the computer name for each alert log entry by its resource ID.
   * 
   * @param l  list of ExtAlertLogs that reference computers
   */
  private void getComputerNames( List l) throws GeneralException
  {
    // Names computer entries from the missing filer list using the computer name select, keyed by
    // alResourceID.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getComputerNames",  
                         new String[] { "list" },
                         new Object[] { l });
  }
    
    TResComputer accessor = new TResComputer( dbc);
    accessor.prepSelectName(); 
     
    for( Iterator it = l.iterator(); it.hasNext(); )
    {
      ExtAlertLog aln = (ExtAlertLog) it.next();
      aln.setAlObjectName( accessor.fetchName( aln.alResourceID));
    }
    accessor.closeSelect();

    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getComputerNames");
    }
  }
  
 /**
  * Fetch the LDAP tree names for missing filer alerts by LDAP tree ID.
  * 
  * @param l  list of ExtAlertLogs that reference LDAP search trees
  */
   private void getTreeNames( List l) throws GeneralException
  {
    // Names LDAP tree entries. fetchByID returns the name directly, and that result is stored as
    // the object name.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getTreeNames",  
                         new String[] { "list" },
                         new Object[] { l });
  }
    
    TResLdapTree accessor = new TResLdapTree( dbc);
    accessor.prepFetchByID(); 
     
    for( Iterator it = l.iterator(); it.hasNext(); )
    {
      ExtAlertLog aln = (ExtAlertLog) it.next();
      aln.setAlObjectName( accessor.fetchByID( aln.alResourceID));
    }
    accessor.closeSelect();

    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getTreeNames");
    }
  }
  
  /**
   * Handling for missing filer alerts. Resolve the object name from the
   * computer, domain or LDAP tree referenced by alResourceID.
   * 
   * @param aln List for filer related alerts 
   */   
  private void getMissingFilers( ExtAlertLog aln)
  throws GeneralException
  {
    // Condition 66 entries are sorted by resource type into batches: type 1 to computers, type 66
    // to trees, type 25 to domains. This lets each accessor be prepared once per batch. Condition
    // 66 entries of any other type are left unresolved.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getMissingFilers",  
                         new String[] { "records" },
                         new Object[] { aln });
  }

    // domain, computer and tree lists
    List dList = new LinkedList();
    List dvList = new LinkedList();
    List tList = new LinkedList();
    
    while( aln != null )
    {
      if( aln.alAlertCondition == 66 )
      {
        switch( aln.alResourceType)
        {
          case 1:
            dvList.add( aln);
            break;
          case 66:  
            tList.add( aln);
            break;
          case 25:  
            dList.add( aln);
            break;
        }
      }
       else if( aln.alResourceType == 1 || aln.alResourceType == 205)
      {
        // host or virtual machine: resolve the computer label
        try
        {
          getComputerLabel( aln);
        }
        catch (Exception e)
        {
          // If the lookup throws, both resource type and resource ID are set to -1 as a marker.
          // The other entries continue to be processed.
          aln.alResourceType = -1;
          aln.alResourceID = -1;
        }
      }
      
      aln = aln.alnExt;
    }
    
    // fetch the names    
    if( !dList.isEmpty() )
      getDomainNames( dList);
      
    if( !dvList.isEmpty() )
      getComputerNames( dvList);
      
    if( !tList.isEmpty() )
      getTreeNames( tList);
      
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getMissingFilers");
    }
  }
  
  /**
   * Fetch the filesystem names
   * 
   * @param          aln List for filesystem related alerts 
   * @throws         GeneralException
   */
  private void getFilesystems(  ExtAlertLog aln) throws GeneralException
  {
    // Sets the object name to the mount point of the filesystem with ID alResourceID. When no
    // filesystem is found, the name is unchanged.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getFilesystems",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    Filesystem fsObj;
    TResFS accessor = new TResFS( dbc);
    accessor.prepSelectByID(); 
    while( aln != null )
    {
      fsObj = accessor.getByID( aln.alResourceID);
      if( fsObj != null )
      {
        aln.setAlObjectName( fsObj.fsMountPoint);
      }
      aln = aln.alnExt;
    }
    accessor.closeSelect();
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getFilesystems");
    }
  }
  
 /**
  * Fetch the directory names
  * 
  * @param  aln List for fileset related alerts 
  * @throws GeneralException
  */
  private void getDirectories(  ExtAlertLog aln) throws GeneralException
  {
    // Sets the object name to the directory name fetched by alResourceID. The fetch result is
    // stored even when it is null.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getDirectories",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
      
    TStatDir accessor = new TStatDir( dbc);
    accessor.prepFetchByID();   
    while( aln != null )
    {
      aln.setAlObjectName( accessor.fetchByID( aln.alResourceID));
      aln = aln.alnExt;
 
   }
    accessor.closeSelect();
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getDirectories");
    }
  }
  
  /**
   * Fetch the canonical names of the found computers for these alerts.
   * 
   * @param          aln List for Found computer related alerts 
   * @throws         GeneralException
   */
  private void getFoundComputers( ExtAlertLog aln)
  throws GeneralException
  { 
    // One FoundComputer is reused. fcID is set before each fetch, and canonicalName is derived
    // from whatever the fetch left in it.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getFoundComputers",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    FoundComputer fcObj = new FoundComputer();  
    TFoundComputer accessor = new TFoundComputer( dbc);
    accessor.prepSelectByID();
    
    while( aln != null )
    {
      fcObj.fcID = aln.alComputerID; 
      accessor.fetchByID( fcObj);
      aln.alComputer = TFoundComputer.canonicalName( fcObj); 
      aln = aln.alnExt;
    }
    accessor.closeSelect();
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getFoundComputers");
    }
  } 
  
  /**
   * Resolve the switch names for switch alerts: from the computer names for
   * certain conditions, otherwise from the switch labels in the fabric tables.
   * 
   * @param        aln List for switch related alerts
   * @throws       GeneralException
   */
  private void getSwitchLabels( ExtAlertLog aln)
  throws GeneralException
  { 
    // Names switch alerts. The switch ID is the top-level ID when positive, otherwise the resource
    // ID. Names are cached per switch ID for this call, so repeated alerts for the same switch do
    // only one lookup.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getSwitchLabels",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    // cache some objects for later use in this method call
    DBConnPoolDataSource dbConnPool = null;
    DBConnection dbConn = null;
    
    try
    {
    try
    {
    // Fabric queries use their own pooled connection with auto-commit, separate from the
    // repository connection in dbc. The connection is closed in the outer finally.
    dbConnPool=DBConnPoolDataSource.getInstance();
    dbConn = (DBConnection)dbConnPool.getPooledConnection();
    dbConn.setAutoCommit(true);
    
    TResComputer accessor = new TResComputer( dbc);
    accessor.prepSelectLocalHostname();
    
    // names already resolved in this call
    HashMap switchNames = new HashMap();
    HashMap computerNames = new HashMap();
     
    TResDiskArray dAaccessor = new TResDiskArray( dbc);
    dAaccessor.prepFetchByID(); 
     
    int switchId = 0;
    while( aln != null )
    {
      // The string form of the ID is both the cache key and the argument passed to
      // getSwitchDetail.
      switchId = aln.alToplevelID > 0 ? aln.alToplevelID : aln.alResourceID;
      String tmpSName = Integer.toString(switchId);
        
      // if name for object is not already known, do fetch     
      String ln = (String) switchNames.get(tmpSName);
      if (ln == null)
      {
        // The listed conditions with product 3 are named from the computer table. All other alerts
        // are named from the LABEL column of the fabric switch detail.
        if ( (aln.alAlertCondition == 87 ||
              aln.alAlertCondition == 215 ||  
              aln.alAlertCondition == 216 || 
              aln.alAlertCondition == 89 ||
              aln.alAlertCondition == 90 ||
              aln.alAlertCondition == 218 ||
              aln.alAlertCondition == 219 || 
              aln.alAlertCondition == 316 ||
              aln.alAlertCondition == 317 ||
              aln.alAlertCondition == 325 ||
              aln.alAlertCondition == 326 ||
              aln.alAlertCondition == 327 ||
              aln.alAlertCondition == 322 ||
              aln.alAlertCondition == 328 ||
              aln.alAlertCondition == 330 ||
              aln.alAlertCondition == 108 ||
              aln.alAlertCondition == 293) &&
             aln.alProductID == 3
           )
        {
          String name = accessor.fetchName(switchId);
          switchNames.put(tmpSName, name); 
        }
        else
        {
          DBResultSet swLabel = FabricDbAccess.getSwitchDetail(dbConn, tmpSName);
          if (swLabel != null)
          {
            // A query that returns no row caches the empty string, so later alerts for the same
            // switch skip the lookup. A null result set caches nothing and leaves the object name
            // as null.
            if(swLabel.next())
        	    switchNames.put(tmpSName, swLabel.getString("LABEL"));
            else
              switchNames.put(tmpSName, "");
          } 
       }
          
        // listName is now object name, set it in alert structure
        ln = (String) switchNames.get(tmpSName);
      } 
      aln.setAlObjectName(ln);
      
      // computerNames only records alComputerID values that have been seen. The component field
      // below is fetched separately.
      String componentId = (String) computerNames.get(Integer.toString(aln.alComputerID));
      // get computer Id for this switch
      if (componentId == null)
      {
        String computerID = accessor.fetchName(aln.alComputerID);
        if (computerID == null)
          computerID = "";
        computerNames.put(Integer.toString(aln.alComputerID), computerID);  
      }
      // For products other than 3, the component field is a fixed message. For product 3 it is the
      // name of the computer with ID alComputerID.
      if(aln.alProductID != 3)
      {
        aln.alComputer = MessageLog.getMessageNoID("STG0019T");
      }
      else
      {
        // component field
        String cname = accessor.fetchName(aln.alComputerID);
        aln.alComputer = cname;
      }
      
      // Load the next array in the linked list
      aln = aln.alnExt;
    }
    
    dAaccessor.closeSelect();
    } //try
    catch (Exception e)
    {
      // Any exception ends the walk. Remaining entries keep their previous names, and the pooled
      // connection is still closed in the finally.
      if( TraceLogger.enableTrace )
      {
        TraceLogger.exception( AlertLogResolver.class.getName(), "getSwitchLabels",  e);
      }   
    }
    }
    finally
    {
      try
      {
        dbConn.close();
      }
      catch(Exception e2)
      {}
    }
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getSwitchLabels");
    }
  }
  
  /**
   * Set the object name of the alert to the host name of the computer
   * referenced by alResourceID.
   * 
   * @param         r alert to resolve
   * @throws        GeneralException
   */
  private void getComputerLabel( ExtAlertLog r)
  throws GeneralException
  { 
    // Looks up the Host row whose COMPUTER_ID equals alResourceID and uses its host name as the
    // object name. Errors are traced and swallowed here, so callers see no exception from the
    // lookup itself.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getComputerLabel",  
                         new String[] { "record" },
                         new Object[] { r });
  }
    
    // cache some objects for later use in this method call
    DBConnPoolDataSource dbConnPool = null;
    DBConnection dbConn = null;
    
    try
    {
    try
    {
    dbConnPool=DBConnPoolDataSource.getInstance();
    dbConn = (DBConnection)dbConnPool.getPooledConnection();
    dbConn.setAutoCommit(true);    
 
    Host host = null;
    // look up the host by computer ID
    Hashtable ht = new Hashtable();
    ht.put(Host.getColumnInfo("COMPUTER_ID"),new Integer (r.alResourceID));
    
    Host.HostCursor hc=null;
     
    try
    {
      // Only the first matching row is used. If no row matches, the object name is unchanged.
      hc = Host.getCursor(dbConn, ht, null);
      if (hc.next())
      {
        host = hc.getAttributes();
      }
    }
    catch(SQLException sqle2)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception( AlertLogResolver.class.getName(), "getComputerLabel", sqle2);
      }
    }
    finally
    {  
      // close result set
      try
      {
        // The cursor is closed whether or not the fetch succeeded. Errors while closing are
        // ignored.
        if( hc != null )
        {
          hc.close();
        }
      }
      catch( SQLException sqle)
      {
        // ignore exception closing result set
      }        
    }
    
    if (host != null)
      r.setAlObjectName(host.getHostName());
    } //try
    catch (Exception e)
    {
      if( TraceLogger.enableTrace )
      {
        TraceLogger.exception( AlertLogResolver.class.getName(), "getComputerLabel",  e);
      }   
    }
    }
    finally
    {
      try
      {
        dbConn.close();
      }
      catch(Exception e2)
      {}
    }
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getComputerLabel");
    } 
  }
  
  /**
   * Query for the fabric and zone/zoneset/alias labels.
   * 
   * @param aln List for fabric alerts
   * @throws GeneralException
   */
  private void getFabricLabels( ExtAlertLog aln)
  throws GeneralException 
  { 
    // Names fabric alerts. A non-empty alResourceName wins. Otherwise the name is looked up by
    // resource type: 114 fabric label, 127 zone, 126 zone set, 174 zone alias. Other types keep
    // their name.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getFabricLabels",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    // cache some objects for later use in this method call
    DBConnPoolDataSource dbConnPool = null;
    DBConnection dbConn = null;
    
    try
    { 
    try
    {    
    dbConnPool=DBConnPoolDataSource.getInstance();
    dbConn = (DBConnection)dbConnPool.getPooledConnection();
    dbConn.setAutoCommit(true);
    TResComputer accessor = new TResComputer( dbc);
    accessor.prepSelectName(); 
    while (aln != null)
    {
      // resource name might be set to label for the error
      String rn = aln.alResourceName;
      // The resource name may already carry the label from the event, which avoids a query.
      if( rn!= null && rn.length() > 0)
        aln.setAlObjectName( rn);
      else
      { 
        String objectName = Integer.toString(aln.alResourceID);  
        short alertedRType = aln.alResourceType;

        if (alertedRType == 114)
        {
          DBResultSet fabName = FabricDbAccess.getFabricDetail(dbConn, objectName);
          if (fabName != null)
          {
            // A fabric lookup that returns no row leaves the object name unchanged.
            if(fabName.next())
  	          aln.setAlObjectName( fabName.getString("LABEL"));
          }
        }
        else if (alertedRType == 127)
        {
          aln.setAlObjectName(FabricDbAccess.getZoneNameForZone(aln.alResourceID));
        }
        else if(alertedRType == 126)
        {
          aln.setAlObjectName(FabricDbAccess.getZoneSetNameForZoneSet(aln.alResourceID));
        }
        else if (alertedRType == 174)
        {
          aln.setAlObjectName(FabricDbAccess.getZoneAliasNameForZoneAlias(aln.alResourceID));
        }
      }
      // component field
      aln.alComputer = MessageLog.getMessageNoID("STG0019T");
      aln = aln.alnExt;       
    }
    accessor.closeSelect();
    
    } //try
    catch (Exception e)
    {
      if( TraceLogger.enableTrace )
      {
        TraceLogger.exception( AlertLogResolver.class.getName(), "getFabricLabels",  e);
      }   
    }
    }
    finally
    {
      try
      {
        dbConn.close();
      }
      catch(Exception e2)
      {}
    }
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getFabricLabels");
    }
  }
  
  /**
   * Query for the node and port labels for endpoint alerts: zone/zoneset/alias
   * are handled in getFabricLabels.
   * 
   * @param aln List of alerts for ports
   * @throws GeneralException
   */
  private void getEndpointLabels( ExtAlertLog aln)
  throws GeneralException 
  {
    // Names endpoint alerts by resource type: 138 node, 137 port, 139 physical PE port. Each uses
    // the LABEL column of the first row. Other types, and lookups with no row, leave the name
    // unchanged.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "getEndpointLabels",  
                         new String[] { "records" },
                         new Object[] { aln });
  }
    
    // cache some objects for later use in this method call
    DBConnPoolDataSource dbConnPool = null;
    DBConnection dbConn = null;
    
    try
    { 
    try
    {    
    dbConnPool=DBConnPoolDataSource.getInstance();
    dbConn = (DBConnection)dbConnPool.getPooledConnection();
    dbConn.setAutoCommit(true);
    
    TResComputer accessor = new TResComputer( dbc);
    accessor.prepSelectName(); 
    while (aln != null)
    {
      String objectName = Integer.toString(aln.alResourceID);
      short alertedRType = aln.alResourceType;
      if (alertedRType == 138)
      {
        DBResultSet nodeName = FabricDbAccess.getNodeDetail(dbConn, objectName);
        if ( nodeName != null && nodeName.next())
        {
 	        aln.setAlObjectName( nodeName.getString("LABEL")); 
        }
      }
      else if (alertedRType == 137)
      {
        DBResultSet portName = FabricDbAccess.getPortDetail(dbConn, objectName);
        if (portName != null && portName.next())
        {
          aln.setAlObjectName( portName.getString("LABEL")); 
        }
      }
      else if(alertedRType == 139)
      {
        DBResultSet pePortName = FabricDbAccess.getPhyPeDetail(dbConn, objectName);
        if (pePortName != null && pePortName.next())
        {
          aln.setAlObjectName( pePortName.getString("LABEL")); 
        }
      }
      
      // component field
      aln.alComputer = MessageLog.getMessageNoID("STG0019T");
      aln = aln.alnExt;       
    }
    } //try
    catch (Exception e)
    {
      if( TraceLogger.enableTrace )
      {
        TraceLogger.exception( AlertLogResolver.class.getName(), "getEndpointLabels",  e);
      }   
    }
    }
    finally
    {
      try
      {
        dbConn.close();
      }
      catch(Exception e2)
      {}
    }
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "getEndpointLabels");
    }
  }
  
 /**
  * Handle the alerts in the quota category. Set the computer ID from the
  * violator: the violator itself for hosts, the host on which the
  * filesystem is mounted (with its mount point) for filesystems, or -1.
  * 
  * @param aln list of alert log entries
  */ 
  private void dealWithQuotas( ExtAlertLog aln)
    throws GeneralException
  {
    // Rewrites the computer fields from the violator. Type 3 (filesystem) takes the filesystem's
    // computer ID and mount point. Type 13 sets -1. Type 1 uses the violator ID itself. Other
    // types are left untouched.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry( AlertLogResolver.class.getName(), 
                         "dealWithQuotas", 
                         new String[] { "records" }, 
                         new Object[] {  aln });
    }
     
    TResFS accessor = null;
    Filesystem fs;
    int vType;
    
    while( aln != null )
    {
      vType = aln.alViolatorType;
      switch( vType)
      {
        case 3: 
          // The filesystem accessor is created lazily, so lists with no type 3 violators open no
          // select. The close below is guarded for the same reason.
          if( accessor == null )
          {
            accessor = new TResFS( dbc);
            accessor.prepSelectByID();
          }
          fs = accessor.getByID( aln.alViolatorID);
          // If the filesystem is not found, the computer ID and filesystem keep their previous
          // values.
          if( fs != null )
          {
            // set computer ID and mount point
            aln.alComputerID = fs.fsComputerID;
            aln.alFilesystem = fs.fsMountPoint;
          }
          break;
        case 13: 
          aln.alComputerID = -1;
          break;
        case 1: 
          aln.alComputerID = aln.alViolatorID;
          break;
      }
      aln = aln.alnExt;
    }
    
    if( accessor != null )
      accessor.closeSelect();
    
    if ( TraceLogger.enableTrace )
    {
       TraceLogger.exit( AlertLogResolver.class.getName(), "dealWithQuotas");
    }
  }
  
   /**
    * Identify the disk performance alert conditions.
    * 
    * @param v  the alert condition/status constant
    * @return   whether this is a disk performance alert
    */ 
  private static boolean isDiskPerfAlert( short v)
  {    
    // Disk performance conditions. This decides whether getDiskArrays fills alComputer with the
    // MDisk name or with the fixed message.
    boolean isPerfAlert = false;
    
    switch( v)
    {      
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 108:
      case 179:
      case 203:
      case 204:
      case 205:
      case 206:
      case 207:
      case 208:
      case 209:
      case 210:
      case 211:
      case 212:
      case 213:
      case 214:
      case 215:
      case 216:
      case 218:
      case 219:
      case 220:
      case 292:
      case 293:
      case 311:
      case 316:
      case 317:
      case 322:
      case 325:
      case 326:
      case 327:
      case 328:
      case 330:
      case 331:
      case 332:
      case 333:
      case 334:
      case 335:
        isPerfAlert = true;
        break;
    }
    return isPerfAlert;
  }
   
/**
 * Fetch the names for alerts raised against hypervisors and use them
 * as host url too.
 * 
 * @param aln  list of alert to handle here
 */
   private void getHypervisorNames( ExtAlertLog aln) throws GeneralException
   {
     // Reads one name per alert through a single prepared select. The same name is used for both
     // the object name and the host URL.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getHypervisorNames",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     TResHypervisor accessor = new TResHypervisor( dbc);
     accessor.prepSelectName();
     
     String hName;
     while( aln != null )
     {  
       hName = accessor.fetchName( aln.alResourceID);
                 
       // Assign object name to alert field place holder
       aln.setAlObjectName( hName);
       
       // set the attribute that stores url = hostname
       aln.setAlHostUrl( hName);
  
       aln = aln.alnExt;
     }
     accessor.closeSelect(); 
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getHypervisorNames");
     }
   }

   
/**
 * Fetch the names and host urls for alerts raised against VMware VMs. 
 * 
 * @param aln  list of alert to handle here
 */
   private void getVirtualMachineNames( ExtAlertLog aln) throws GeneralException
   {
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getVirtualMachineNames",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     // getVMNameAndHost returns a two-element array: element 0 is the VM name, element 1 is the
     // hypervisor host.
     TResVMwareVM accessor = new TResVMwareVM( dbc);
     accessor.prepSelectVMNameAndHost();
     
     while( aln != null )
     {  
       // fetch VM name and HV host name
       String[] vm = accessor.getVMNameAndHost( aln.alResourceID);
       
       // Assign object name to alert field place holder
       aln.setAlObjectName( vm[0]);
       
       // set the attribute that stores url = hostname
       aln.setAlHostUrl( vm[1]);
  
       aln = aln.alnExt;
     }
     accessor.closeSelect(); 
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getVirtualMachineNames");
     }
   }
   
   
   private void getVolumes( ExtAlertLog  aln) throws GeneralException
   {
     // Names volume alerts after the computer with ID alToplevelID. If that name is empty,
     // alResourceName is used instead, or "" when it is null.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getVolumes",
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     TResComputer accessor = new TResComputer( dbc);
     accessor.prepSelectLocalHostname();
     
     while( aln != null )
     {       
       aln.setAlObjectName(  accessor.fetchName( aln.alToplevelID));
       if (aln.getAlObjectName().equalsIgnoreCase(""))
       {
         aln.setAlObjectName(aln.alResourceName == null ? "" : aln.alResourceName);
       }
       // Load the next array in the linked list
       aln = aln.alnExt;
     }
     accessor.closeSelect();
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getVolumes");
     }
   }
   
   private void getNasNode( ExtAlertLog aln) throws GeneralException
   {
     // Sets the object name to the component ID of the Redundancy row matching alResourceID.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getNasNode",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     // cache some objects for later use in this method call
     DBConnPoolDataSource dbConnPool = null;
     DBConnection dbConn = null;
     
     try
     {
     try
     {
     dbConnPool=DBConnPoolDataSource.getInstance();
     dbConn = (DBConnection)dbConnPool.getPooledConnection();
     dbConn.setAutoCommit(true);    
  
     Redundancy redundancy = null;
     // One filter table is reused for all alerts. put replaces the REDUNDANCY_ID value each time,
     // so the filter always holds just the current ID.
     Hashtable ht = new Hashtable();
     
     while( aln != null )
     {       
       // This is reset on every pass so a failed or empty lookup does not reuse the previous
       // alert's row.
       redundancy = null;
       // Get Redundancy object
       ht.put(Redundancy.getColumnInfo("REDUNDANCY_ID"),new Integer (aln.alResourceID));
       Redundancy.RedundancyCursor hc=null;
       
       try
       {
         hc = Redundancy.getCursor(dbConn, ht, null);
         if (hc.next())
         {
           redundancy = hc.getAttributes();
         }
       }
       catch(SQLException sqle2)
       {
         if(TraceLogger.enableTrace)
         {
           TraceLogger.exception( AlertLogResolver.class.getName(), "getNasNode", sqle2);
         }
       }
       finally
       {  
         // close result set
         try
         {
           if( hc != null )
           {
             hc.close();
           }
         }
         catch( SQLException sqle)
         {
           // ignore exception closing result set
         }        
       }
       
       if (redundancy != null)
         aln.setAlObjectName(redundancy.getComponentId());
       // Load the next array in the linked list
       aln = aln.alnExt;
     }
     
     } //try
     catch (Exception e)
     {
       // An unexpected exception ends the walk. Earlier entries keep the names already set, and
       // the connection is closed in the finally.
       if( TraceLogger.enableTrace )
       {
         TraceLogger.exception( AlertLogResolver.class.getName(), "getNasNode",  e);
       }   
     }
     
     }
     finally
     {
       try
       {
         dbConn.close();
       }
       catch(Exception e2)
       {}
     }
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getNasNode");
     }
   }
   
   private void getNasFileset( ExtAlertLog aln) throws GeneralException
   {
     // Sets the object name to the name of the NasFileset row matching alResourceID. It follows
     // the same cursor pattern as getNasNode.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getNasFileset",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     // cache some objects for later use in this method call
     DBConnPoolDataSource dbConnPool = null;
     DBConnection dbConn = null;
     
     try
     {
     try
     {
     dbConnPool=DBConnPoolDataSource.getInstance();
     dbConn = (DBConnection)dbConnPool.getPooledConnection();
     dbConn.setAutoCommit(true);    
  
     NasFileset volume = null;
     Hashtable ht = new Hashtable();
     
     while( aln != null )
     {       
       // This is reset on every pass so a failed lookup does not carry over the previous fileset.
       volume = null;
       // Get NasFileset object
       ht.put(NasFileset.getColumnInfo("NAS_FILESET_ID"),new Integer (aln.alResourceID));
       NasFileset.NasFilesetCursor hc=null;
       
       try
       {
         hc = NasFileset.getCursor(dbConn, ht, null);
         if (hc.next())
         {
           volume = hc.getAttributes();
         }
       }
       catch(SQLException sqle2)
       {
         if(TraceLogger.enableTrace)
         {
           TraceLogger.exception( AlertLogResolver.class.getName(), "getNasFileset", sqle2);
         }
       }
       finally
       {  
         // close result set
         try
         {
           if( hc != null )
           {
             hc.close();
           }
         }
         catch( SQLException sqle)
         {
           // ignore exception closing result set
         }        
       }
       
       if (volume != null)
         aln.setAlObjectName(volume.getName());
       // Load the next array in the linked list
       aln = aln.alnExt;
     }
     
     } //try
     catch (Exception e)
     {
       if( TraceLogger.enableTrace )
       {
         TraceLogger.exception( AlertLogResolver.class.getName(), "getNasFileset",  e);
       }   
     }
     
     }
     finally
     {
       try
       {
         dbConn.close();
       }
       catch(Exception e2)
       {}
     }
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getNasFileset");
     }
   }
   
   private void getExport( ExtAlertLog aln) throws GeneralException
   {
     // Sets the object name to the export name of the Export row matching alResourceID.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getExport",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     // cache some objects for later use in this method call
     DBConnPoolDataSource dbConnPool = null;
     DBConnection dbConn = null;
     
     try
     {
     try
     {
     dbConnPool=DBConnPoolDataSource.getInstance();
     dbConn = (DBConnection)dbConnPool.getPooledConnection();
     dbConn.setAutoCommit(true);    
  
     Export export = null;
     Hashtable ht = new Hashtable();
     
     while( aln != null )
     {       
       // This is reset on every pass so a failed lookup does not carry over the previous export.
       export = null;
       // Get Export object
       ht.put(Export.getColumnInfo("EXPORT_ID"),new Integer (aln.alResourceID));
       Export.ExportCursor hc=null;
       
       try
       {
         hc = Export.getCursor(dbConn, ht, null);
         if (hc.next())
         {
           export = hc.getAttributes();
         }
       }
       catch(SQLException sqle2)
       {
         if(TraceLogger.enableTrace)
         {
           TraceLogger.exception( AlertLogResolver.class.getName(), "getExport", sqle2);
         }
       }
       finally
       {  
         // close result set
         try
         {
           if( hc != null )
           {
             hc.close();
           }
         }
         catch( SQLException sqle)
         {
           // ignore exception closing result set
         }        
       }
       
       if (export != null)
         aln.setAlObjectName(export.getExportName());
       // Load the next array in the linked list
       aln = aln.alnExt;
     }
     
     } //try
     catch (Exception e)
     {
       if( TraceLogger.enableTrace )
       {
         TraceLogger.exception( AlertLogResolver.class.getName(), "getExport",  e);
       }   
     }
     
     }
     finally
     {
       try
       {
         dbConn.close();
       }
       catch(Exception e2)
       {}
     }
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getExport");
     }
   }
   
   private void getNsd( ExtAlertLog aln) throws GeneralException
   {
     // Sets the object name to the name of the LogicalDisk (NSD) row matching alResourceID.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getNsd",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     // cache some objects for later use in this method call
     DBConnPoolDataSource dbConnPool = null;
     DBConnection dbConn = null;
     
     try
     {
     try
     {
     dbConnPool=DBConnPoolDataSource.getInstance();
     dbConn = (DBConnection)dbConnPool.getPooledConnection();
     dbConn.setAutoCommit(true);    
  
     LogicalDisk nsd = null;
     Hashtable ht = new Hashtable();
     
     while( aln != null )
     {       
       // This is reset on every pass so a failed lookup does not carry over the previous disk.
       nsd = null;
       // Get LogicalDisk object (NSD)
       ht.put(LogicalDisk.getColumnInfo("LOGICAL_DISK_ID"),new Integer (aln.alResourceID));
       LogicalDisk.LogicalDiskCursor hc=null;
       
       try
       {
         hc = LogicalDisk.getCursor(dbConn, ht, null);
         if (hc.next())
         {
           nsd = hc.getAttributes();
         }
       }
       catch(SQLException sqle2)
       {
         if(TraceLogger.enableTrace)
         {
           TraceLogger.exception( AlertLogResolver.class.getName(), "getNsd", sqle2);
         }
       }
       finally
       {  
         // close result set
         try
         {
           if( hc != null )
           {
             hc.close();
           }
         }
         catch( SQLException sqle)
         {
           // ignore exception closing result set
         }        
       }
       
       if (nsd != null)
         aln.setAlObjectName(nsd.getName());
       // Load the next array in the linked list
       aln = aln.alnExt;
     }
     
     } //try
     catch (Exception e)
     {
       if( TraceLogger.enableTrace )
       {
         TraceLogger.exception( AlertLogResolver.class.getName(), "getNsd",  e);
       }   
     }
     
     }
     finally
     {
       try
       {
         dbConn.close();
       }
       catch(Exception e2)
       {}
     }
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getNsd");
     }
   }
   
   
   
   private void getQuota( ExtAlertLog aln) throws GeneralException
   {
     // Only conditions 273 and 274 are named from the quota definition with ID alResourceID. All
     // other quota-slot alerts pass through unchanged. This runs after dealWithQuotas, so it does
     // not affect the computer fields.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getQuota",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     // cache some objects for later use in this method call
     DBConnPoolDataSource dbConnPool = null;
     DBConnection dbConn = null;
     
     try
     {
     try
     {
     dbConnPool=DBConnPoolDataSource.getInstance();
     dbConn = (DBConnection)dbConnPool.getPooledConnection();
     dbConn.setAutoCommit(true);    
  
     QuotaDefinition quota = null;
     Hashtable ht = new Hashtable();
     
     while( aln != null )
     {       
       switch(aln.alAlertCondition)
       {
         case 273:
         case 274:
           // This is reset before each lookup so a missing row does not reuse the previous quota.
           quota = null;
           // Get QuotaDefinition object
           ht.put(QuotaDefinition.getColumnInfo("QUOTA_ID"),new Integer (aln.alResourceID));
           QuotaDefinition.QuotaDefinitionCursor hc=null;
           
           try
           {
             hc = QuotaDefinition.getCursor(dbConn, ht, null);
             if (hc.next())
             {
               quota = hc.getAttributes();
             }
           }
           catch(SQLException sqle2)
           {
             if(TraceLogger.enableTrace)
             {
               TraceLogger.exception( AlertLogResolver.class.getName(), "getQuota", sqle2);
             }
           }
           finally
           {  
             // close result set
             try
             {
               if( hc != null )
               {
                 hc.close();
               }
             }
             catch( SQLException sqle)
             {
               // ignore exception closing result set
             }        
           }
           
           if (quota != null)
             aln.setAlObjectName(quota.getName());
           break;
         default:
           break;
       }

       // Load the next array in the linked list
       aln = aln.alnExt;
     }
     
     } //try
     catch (Exception e)
     {
       if( TraceLogger.enableTrace )
       {
         TraceLogger.exception( AlertLogResolver.class.getName(), "getQuota",  e);
       }   
     }
     
     }
     finally
     {
       try
       {
         dbConn.close();
       }
       catch(Exception e2)
       {}
     }
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getQuota");
     }
   }
   
   private void getStoragePool( ExtAlertLog aln) throws GeneralException
   {
     // Sets the object name to the display name of the StoragePool row matching alResourceID.
     if ( TraceLogger.enableTrace )
     {
       TraceLogger.entry( AlertLogResolver.class.getName(), 
                          "getStoragePool",  
                          new String[] { "records" },
                          new Object[] { aln });
   }
     
     // cache some objects for later use in this method call
     DBConnPoolDataSource dbConnPool = null;
     DBConnection dbConn = null;
     
     try
     {
     try
     {
     dbConnPool=DBConnPoolDataSource.getInstance();
     dbConn = (DBConnection)dbConnPool.getPooledConnection();
     dbConn.setAutoCommit(true);    
  
     StoragePool storagepool = null;
     Hashtable ht = new Hashtable();
     
     while( aln != null )
     {       
       // This is reset on every pass so a failed lookup does not carry over the previous pool.
       storagepool = null;
       // Get StoragePool object
       ht.put(StoragePool.getColumnInfo("POOL_ID"),new Integer (aln.alResourceID));
       StoragePool.StoragePoolCursor hc=null;
       
       try
       {
         hc = StoragePool.getCursor(dbConn, ht, null);
         if (hc.next())
         {
           storagepool = hc.getAttributes();
         }
       }
       catch(SQLException sqle2)
       {
         if(TraceLogger.enableTrace)
         {
           TraceLogger.exception( AlertLogResolver.class.getName(), "getStoragePool", sqle2);
         }
       }
       finally
       {  
         // close result set
         try
         {
           if( hc != null )
           {
             hc.close();
           }
         }
         catch( SQLException sqle)
         {
           // ignore exception closing result set
         }        
       }
       
       if (storagepool != null)
         aln.setAlObjectName(storagepool.getDisplayName());
       // Load the next array in the linked list
       aln = aln.alnExt;
     }
     
     } //try
     catch (Exception e)
     {
       if( TraceLogger.enableTrace )
       {
         TraceLogger.exception( AlertLogResolver.class.getName(), "getStoragePool",  e);
       }   
     }
     
     }
     finally
     {
       try
       {
         dbConn.close();
       }
       catch(Exception e2)
       {}
     }
     
     if ( TraceLogger.enableTrace )
     {
        TraceLogger.exit( AlertLogResolver.class.getName(), "getStoragePool");
     }
   }
}
