package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.cim.CIMObjectPath;

/**
 * Zone control agent that applies zoning changes to a fabric through CIM.
 */
public class CIMZoneControl extends ZoneControlAgent
{
  static final String className = CIMZoneControl.class.getName();

  // For keeping track of open transactions:
  protected Vector openTxns;
  protected Object openTxnsVectorLock = null;

  // Our main CIM zoning manager instance, for calling CIM zoning
  // functions in:
  private CIMZoneManagement cimZoning = null;


  // Hashmaps used to keep track of all the Zone set, Zone, Zone alias and
  // zone member CIM object paths that were created in this job:
  public static HashMap createdZoneSetCOPs = new HashMap();
  public static HashMap createdZoneCOPs = new HashMap();
  public static HashMap createdZoneAliasCOPs = new HashMap();
  public static HashMap createdZoneMemberCOPs = new HashMap();

  /**
   * Method to scan through all the current zone aliases, zones and zone
   * sets of the SAN, against the "desired" definition.  Then, it performs
   * the necessary CIM method calls to bring them in line with each other,
   * either incrementally or by deleting and re-creating the entity.
   *
   * @param SAN The Zone resource to set zone data in.
   * @param definition ZoneDefinition object representing the set of
   * zone information (Zones, Zone Members, Zone Aliases, and Zone
   * Sets) to set on the Resource.
   * @return an int indicating success or failure of the API call.
   */
  public int setZoneData(String SAN, ZoneDefinition definition,int zone_db_code)
  {
    final String methodName = "setZoneData";

    if( traceLogger.isLogging() )
    {
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    }

    int status = 0;
    final int STRING_NOT_FOUND =-1;

    boolean zoneModify =false;
    // The handle and the cached current definition are both looked up by SAN, and both are used
    // without a null check below, so the SAN must already be registered.
    CIMOMSelector.FabricConnectionData handle = (CIMOMSelector.FabricConnectionData)SANtoHandle.get(SAN);
    DBConnection mDBC = ServiceUtils.getConnection();

    // Retrieve the cached current zone definition of this SAN
    ZoneDefinition currentDefinition = (ZoneDefinition)SANtoZoneDef.get(SAN);

    // Clear the created COPs structures used to track all new zonesets,
    // zones, zonealiases, and zonemembers  created on the switch to apply all policies
    createdZoneSetCOPs.clear();
    createdZoneCOPs.clear();
    createdZoneAliasCOPs.clear();
    createdZoneMemberCOPs.clear();

    // Build map of the "like" zone sets, zones, and zone alias between 2 definitions.
    HashMap likeZoneSetsMap = new HashMap();
    HashMap likeZoneAliasesMap = new HashMap();
    HashMap likeZonesMap = new HashMap();

    boolean flaggedEntitiesExist = false;

    // Check current and new definition for flagged items to determine
    // if zone sets will be compared by name, or need to be compared by "likeness"
    List flaggedZonesInCurrentDefinition = currentDefinition.getFlaggedZones();
    List flaggedZoneSetsInCurrentDefinition = currentDefinition.getFlaggedZoneSets();
    List flaggedZoneAliasesInCurrentDefinition = currentDefinition.getFlaggedZoneAliases();

    List flaggedZonesInNewDefinition = definition.getFlaggedZones();
    List flaggedZoneSetsInNewDefinition = definition.getFlaggedZoneSets();
    List flaggedZoneAliasesInNewDefinition = definition.getFlaggedZoneAliases();

    // Flagged entities in either the current or the new definition switch comparison from plain
    // name matching to likeness matching.
    if (flaggedZonesInCurrentDefinition.size() > 0 || flaggedZoneSetsInCurrentDefinition.size() > 0 || flaggedZoneAliasesInCurrentDefinition.size() > 0 || flaggedZonesInNewDefinition.size() > 0 || flaggedZoneSetsInNewDefinition.size() > 0 || flaggedZoneAliasesInNewDefinition.size() > 0)
      flaggedEntitiesExist = true;

    // GUI-created definitions are compared without the flagged items
    if (definition.isGuiCreated())
    {
      findSameZoneEntities(currentDefinition, definition, likeZoneSetsMap, likeZoneAliasesMap, likeZonesMap);
    }
    else
    {
      findSameZoneEntitiesWhenFlagged(currentDefinition, definition, likeZoneSetsMap, likeZoneAliasesMap, likeZonesMap,
          flaggedZonesInCurrentDefinition, flaggedZoneSetsInCurrentDefinition, flaggedZoneAliasesInCurrentDefinition,
          flaggedZonesInNewDefinition, flaggedZoneSetsInNewDefinition, flaggedZoneAliasesInNewDefinition,
          flaggedEntitiesExist);
    }

    /* Set Zone Aliases before Zones */
    try
    {
      /*
       * * * * * * * * * * * * * * * Zone Aliases * * * * * * * * * * * * * * *
       */
      ZoneAlias[] mDesAliases = definition.getAliases();
      ZoneAlias[] mCurAliases = currentDefinition.getAliases();
      HashSet mAllAliases = new HashSet();

      // If either the new or the old definition has aliases, perform
      // either an update or create
      for (int i = 0; i < mDesAliases.length; i++)
      {
        mAllAliases.add(mDesAliases[i].getName());
      }

      // The current arrays are null-checked but the desired arrays are not, so the new definition
      // must always supply arrays, even empty ones.
      if (mCurAliases != null)
      {
        for (int i = 0; i < mCurAliases.length; i++)
        {
          mAllAliases.add(mCurAliases[i].getName());
        }
      }

      String mActAliasName = null;
      Iterator iter = mAllAliases.iterator();
      ZoneAlias mActAlias = null;

      while (iter.hasNext())
      {
        boolean checkIncremental = false;
        mActAliasName = (String) iter.next();
        mActAlias = definition.getZoneAlias(mActAliasName);

        // Fall back to the current definition if the alias is not desired any more
        if (mActAlias == null)
        {
          mActAlias = currentDefinition.getZoneAlias(mActAliasName);
        }

        /*
         * If this alias is like, don't bother touching it. Any
         * differences are permitted in the "empty" aliases themselves.
         */
        if (likeZoneAliasesMap.get(mActAliasName) == null)
        {
          ZoneMember[] mCurrentMembers = currentDefinition.getMembers(mActAlias);

          int[] AliasesAddedRemoved = countUnlikeZoneAliasesMembers(mActAlias, currentDefinition, definition, likeZoneAliasesMap);
          // The switch between an in-place update and delete-then-recreate depends on the current
          // member count and the number of members added and removed.
          checkIncremental = useIncrementalMethodOrNot("ZoneAlias", mCurrentMembers.length,
                         						AliasesAddedRemoved[0], AliasesAddedRemoved[1], cimZoning);
          if (checkIncremental)
          {
            status = modifyUnlikeZoneAliases(mActAlias, currentDefinition,definition,likeZonesMap, handle,mDBC,SAN);
          }
          else
          {
            // Only an alias in the current definition needs to be deleted
            if (currentDefinition.getZoneAlias(mActAliasName) != null)
            {
              status = deleteUnlikeZoneAliases(mActAlias, currentDefinition, likeZonesMap, handle, SAN, mDBC);
            }
            else
            {
              status = 0;
            }

            if( status == 0 )
            {
              status = createUnlikeZoneAliases(
                  mActAlias,
                  definition,
                  likeZonesMap,
                  handle,
                  mDBC,
                  SAN);
            }

          }

          // The first failing entity stops the whole job, leaving any earlier changes applied on
          // the switch.
          if( status != 0 )
          {
            return status;
          }
        }
      }

      /* * * * * * * * * * * * * * * Zones * * * * * * * * * * * * * * * */
      Zone[] mDesZones = definition.getZones();
      Zone[] mCurZones = currentDefinition.getZones();
      HashSet mAllZones = new HashSet();

      // If either the new or old definition has zones, perform either
      // an update or create.

      for (int i = 0; i < mDesZones.length; i++)
      {
        mAllZones.add(mDesZones[i].getName());
      }

      if (mCurZones != null)
      {
        for (int i = 0; i < mCurZones.length; i++)
        {
          mAllZones.add(mCurZones[i].getName());
        }
      }

      String mActZoneName = null;
      iter = mAllZones.iterator();
      Zone mActZone = null;

      while (iter.hasNext())
      {
        boolean checkIncremental = false;
        mActZoneName = (String) iter.next();
        mActZone = definition.getZone(mActZoneName);
        if (mActZone == null)
        {
          mActZone = currentDefinition.getZone(mActZoneName);
        }

        /*
         * If this zone is like, don't bother touching it. Any
         * differences are permitted in the "empty" zones themselves.
         */
        if (likeZonesMap.get(mActZoneName) == null)
        {
          ZoneMember[] mCurrentMembers = currentDefinition.getMembers(mActZone);
          ZoneAlias[] mCurrentAliases = currentDefinition.getAliases(mActZone);
          // A zone's size counts its aliases as well as its direct members when deciding on
          // incremental updating.
          int mNumberOfZoneMembers = mCurrentAliases.length + mCurrentMembers.length;

          // Use what's in the current definition to decide on incremental or not
          int[] ZoneMembersAddedRemoved = countUnlikeZoneMembers(mActZone, currentDefinition, definition, likeZonesMap);
          checkIncremental = useIncrementalMethodOrNot("Zone", mNumberOfZoneMembers,
        							   ZoneMembersAddedRemoved[0], ZoneMembersAddedRemoved[1], cimZoning);

          if (checkIncremental)
          {
            status = modifyUnlikeZones(mActZone, currentDefinition,definition,likeZonesMap,handle,SAN,mDBC);
          }
          else
          {
            /* check to see if the zone is in current def */
            /* if not in current def, no need to delete */
            if (currentDefinition.getZone(mActZoneName) != null)
            {
              status = deleteUnlikeZones(mActZone, currentDefinition, likeZonesMap, handle, SAN,mDBC);
            }
            else
            {
              status = 0;
            }
            if( status == 0 )
            {
              status = createUnlikeZones(mActZone,definition,likeZonesMap,handle,mDBC,SAN);
            }

          }

          if( status != 0 )
          {
            return status;
          }
        }
      }

      /*
       * * * * * * * * * * * * * * * Zone Sets * * * * * * * * * * * * * * *
       */
      ZoneSet[] mDesZoneSets = definition.getZoneSets();
      ZoneSet[] mCurZoneSets = currentDefinition.getZoneSets();
      HashSet mAllZoneSets = new HashSet();

      // If either the new or old definition has zone sets, perform
      // either an update or create.

      for (int i = 0; i < mDesZoneSets.length; i++)
      {
        mAllZoneSets.add(mDesZoneSets[i].getName());
      }

      if (mCurZoneSets != null)
      {
        for (int i = 0; i < mCurZoneSets.length; i++)
        {
          mAllZoneSets.add(mCurZoneSets[i].getName());
        }
      }

      String mActZoneSetName = null;
      iter = mAllZoneSets.iterator();
      ZoneSet mActZoneSet = null;

      while (iter.hasNext())
      {
        boolean checkIncremental = false;
        mActZoneSetName = (String) iter.next();
        mActZoneSet = definition.getZoneSet(mActZoneSetName);

        // Fall back to the current definition if the zone set is not desired any more
        if (mActZoneSet == null)
        {
          mActZoneSet = currentDefinition.getZoneSet(mActZoneSetName);
        }

        /*
         * If this zone set is like, don't bother touching it. Any
         * differences are permitted in the "empty" zone set themselves.
         */
        if (likeZoneSetsMap.get(mActZoneSetName) == null)
        {
          // Brocade and IBM zone services are always updated incrementally
          String zService = handle.getZoneServiceCop().toString();
          if ((zService.indexOf("Brocade_ZoneService") == STRING_NOT_FOUND) && (zService.indexOf("IBM_ZoneService") == STRING_NOT_FOUND))
          {
            Zone[] mCurrentMembers = currentDefinition.getZones(mActZoneSet);

            int[] ZoneMembersAddedRemoved = countUnlikeZoneSetMembers(mActZoneSet, currentDefinition, definition, likeZonesMap);
            checkIncremental = useIncrementalMethodOrNot("Zone", mCurrentMembers.length,
            				ZoneMembersAddedRemoved[0], ZoneMembersAddedRemoved[1], cimZoning);
            
          }
          else
          {
            checkIncremental = true;
          }

          /*
           * Do the incremental check, and then call modify if
           * incremental, or call create/delete combo if not
           * incremental.
           */
          if (checkIncremental)
          {
            status = modifyUnlikeZoneSets(mActZoneSet, currentDefinition,definition,likeZonesMap,handle,mDBC,SAN);
          }
          else
          {
            if (currentDefinition.getZoneSet(mActZoneSetName) != null)
              status = deleteUnlikeZoneSets(mActZoneSet,currentDefinition,likeZonesMap,handle,mDBC,SAN);
            else
              status = 0;

            if( status == 0 )
            {
              status = createUnlikeZoneSets(mActZoneSet,definition,likeZonesMap,handle,mDBC,SAN);
            }
          }

          if( status != 0 )
          {
            return status;
          }
        }
      }
    }
    finally
    {
      // The connection is closed on every exit, early failure returns included, and a close
      // failure is only traced.
      try
      {
        if( mDBC != null )
        {
          mDBC.close();
        }
      }
      catch( Exception e )
      {
        if( traceLogger.isLogging() )
        {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
        }
      }
    }

    if( traceLogger.isLogging() )
    {
      traceLogger.exit(IRecordType.TYPE_API, className, methodName);
    }

    return status;
  }


  /**
   * Method to adjust the CIM error numbers to correlate to the proper
   * id in the 8xxx range.
   * @param CIMerr int CIMerr = the CIM error number
   * @return int err = the adjusted equivalent CIM error number
   */
  private int getCIMErr(int CIMerr)
  {
    int err;
    // If a CIM error 327xx or above is being passed in, transpose it
    // to 87xx or above to indicate it was originally a property error.
    if(java.lang.Math.abs(CIMerr)>=32700)
    {
      err = java.lang.Math.abs(CIMerr)-32000+8000;
    }
    else if(java.lang.Math.abs(CIMerr)<8000)
    {
      err = java.lang.Math.abs(CIMerr);
      err += 8000;
    }
    else
    {
      err = java.lang.Math.abs(CIMerr);
    }
    return err;
  }

  /**
   * Method to activate a Zone Set in CIM
   * @param handle the FabricConnectionData object for the connection Data
   * @param zoneSetPath CIMObjectPath for the ZoneSet key
   * @return int status
   */
  private int activateZoneSetCIM(CIMOMSelector.FabricConnectionData handle,CIMObjectPath zoneSetPath)
  {
    final String methodName = "activateZoneSetCIM";
    if( traceLogger.isLogging( ))
    {
      traceLogger.entry( IRecordType.TYPE_API, this.className, methodName );
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetPath);
    }
    int status = 1111;

    try
    {
      status = cimZoning.activateZoneSet(handle.getZoneServiceCop(), zoneSetPath);
      if (status == 0)
      {
        // Remove transaction handle from open TXN pool.
        synchronized (openTxnsVectorLock)
        {
          Iterator iter = openTxns.iterator();
          while (iter.hasNext())
          {
            CIMOMSelector.FabricConnectionData openHandle = (CIMOMSelector.FabricConnectionData) iter.next();
            // The first non-null entry ends the scan; the handle passed in is what gets removed,
            // whether or not it matches that entry.
            if (openHandle != null)
            {
              // Removing from the Vector while its iterator is live is survived only because the
              // loop breaks straight after.
              openTxns.remove(handle);
              break;
            }
          }
          // Threads waiting on the lock are woken so they can see the transaction pool has shrunk.
          openTxnsVectorLock.notifyAll();
        }
      }
      else
      {
        // CIM errors are offset into the 200000 range
        status = getCIMErr(status) + 200000;
      }
    }
    catch (Exception e)
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimActivateZoneSet",
          new Object[] { zoneSetPath, handle.getFabricWwn() });
      // A thrown exception is reported as error 8004, which maps to itself and then to 208004, and
      // this return skips the exit trace.
      return getCIMErr(8004) + 200000;
    }

    if( traceLogger.isLogging( ))
    {
      traceLogger.exit( IRecordType.TYPE_EXIT, this.className, methodName );
    }
    return status;
  }

  /**
   * Method to deactivate a Zone Set in CIM
   * @param handle the FabricConnectionData object for the connection Data
   * @param zoneSetPath CIMObjectPath for the ZoneSet key
   * @return int status
   */
  private int deactivateZoneSetCIM(CIMOMSelector.FabricConnectionData handle,CIMObjectPath zoneSetPath)
  {
    final String methodName = "deactivateZoneSetCIM";
    if( traceLogger.isLogging( ))
    {
      traceLogger.entry( IRecordType.TYPE_API, this.className, methodName );
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetPath);
    }
    int status = 1111;

    try
    {
      status = cimZoning.deactivateZoneSet(handle.getZoneServiceCop(), zoneSetPath);
      if (status == 0)
      {
        // Remove transaction handle from open TXN pool.
        synchronized (openTxnsVectorLock)
        {
          Iterator iter = openTxns.iterator();
          while (iter.hasNext())
          {
            CIMOMSelector.FabricConnectionData openHandle = (CIMOMSelector.FabricConnectionData) iter.next();
            if (openHandle != null)
            {
              openTxns.remove(handle);
              break;
            }
          }
          openTxnsVectorLock.notifyAll();
        }
      }
      else
      {
        // CIM errors are offset into the 210000 range
        status = getCIMErr(status) + 210000;
      }
    }
    catch (Exception e)
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimDeactivateZoneSet",
          new Object[] { zoneSetPath, handle.getFabricWwn() });
      // A thrown exception is reported as 8004 + 210000 = 218004, and this return skips the exit
      // trace.
      return getCIMErr(8004) + 210000;
    }

    if( traceLogger.isLogging( ))
    {
      traceLogger.exit( IRecordType.TYPE_EXIT, this.className, methodName );
    }
    return status;
  }

  /**
   * private method to modify un like ZoneAlias
   */
  private int modifyUnlikeZoneAliases(
      ZoneAlias zoneAlias,
      ZoneDefinition current,
      ZoneDefinition desired,
      HashMap likeMap,
      CIMOMSelector.FabricConnectionData handle,
      DBConnection dbc,
      String SAN
  )
  {
    final short WWN =2;
    final short DOMAIN_PORT = 4 ;
    short mZoneAliasMemberType = 0;
    int currStatus = 0 ;
    final int STRING_NOT_FOUND =-1;
    String mMethodName ="modifyUnlikeZoneAliases";

    if( traceLogger.isLogging() )
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY,className ,mMethodName);
    }

    TPCResult mResult = null;
    String mActAliasName = zoneAlias.getName();
    // The alias is expected to be in the database for this fabric; its id is read again when
    // members are removed.
    Alias mAlias = getZoneAliasFromDB(dbc, mActAliasName, handle.getFabricWwn());
    CimkeyAlias mActAliasKey = null;
    CIMObjectPath mActAliasPath = null;
    try
    {
      mActAliasKey = ExternalKeyManager.getAliasCIM( mAlias.getAliasId(), handle.getConnData().getCimNamespaceId(), dbc);
      mActAliasPath = ExternalKeyManager.getCIMObjectPath(mActAliasKey, handle.getConnData().getCimNamespace());
    }
    catch( Exception e )
    {
      // get the zone alias path from the COPs created in this job
      mActAliasPath = (CIMObjectPath)  createdZoneAliasCOPs.get(mActAliasName);

    }


    // The current definition does not contain the same alias, so the alias needs to be created
    if( likeMap.get(mActAliasName) == null ) //not the same alias between current and updated definition
    {
      // The alias is created here only when it is absent from the current definition; its new path
      // replaces any looked-up path and is recorded for later steps.
      if (current.getZoneAlias(mActAliasName) == null) //no alias of this name is in the current def
      {
        // create alias
        mResult = createZoneAliasCIM(handle, mActAliasName);
        currStatus = mResult.getRc();
        if( currStatus != 0 )
        {
          return currStatus;
        }
        Object[] resultObj = mResult.getResults();
        mActAliasPath = (CIMObjectPath)resultObj[0];//CIMObjectPath of the zoneAlias created
        // save the created zone alias COP
        createdZoneAliasCOPs.put(mActAliasName,mActAliasPath);

      }
    }

    boolean mZoneAliasDelete = false;

    // If the alias is not "like" and not in the desired definition, then it is a zone alias
    // to be deleted.
    if(
        ( likeMap.get(mActAliasName) == null )
        &&
        ( desired.getZoneAlias(mActAliasName) == null)
    )
    {
      currStatus = deleteZoneAliasCIM(handle,mActAliasPath,mActAliasName);
      return currStatus;
    }
    else if( likeMap.get(mActAliasName) == null )

    {
      ZoneMember[] mCurrentMembers = current.getMembers(zoneAlias);
      ZoneMember[] mDesiredMembers = desired.getMembers(zoneAlias);

      //Step 1: add the desired zone alias members that are not in the current definition

      for( int d = 0; d < mDesiredMembers.length; d++ )
      {
        ZoneMember mDesiredZoneMember=null;
        mDesiredZoneMember = mDesiredMembers[d];
        boolean mFoundDesiredMember = false;

        // check whether the desired zone member is among the current zone members
        for( int c = 0; c < mCurrentMembers.length; c++ )
        {
          if( mDesiredZoneMember.equals( mCurrentMembers[c] ) )
          {
            mFoundDesiredMember = true;
            break;
          }
        }


        if( mFoundDesiredMember == false )
        {
          // map the zone member type to the CIM zone alias member type
          if( mDesiredZoneMember.getType() == 11 || mDesiredZoneMember.getType() == 14 )
          {
            mZoneAliasMemberType = WWN ;
          }
          else if( mDesiredZoneMember.getType() == 12 )
          {
            mZoneAliasMemberType = DOMAIN_PORT ;
          }
          else
          {
            mZoneAliasMemberType = mDesiredZoneMember.getType();
          }

          // Identify whether zonemember is an existing one or needs to be created
          com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = getZoneMemberFromDB(dbc, mDesiredZoneMember.getName(), mDesiredZoneMember.getType());
          CIMObjectPath mDesiredZoneMemberPath = null;
          CimkeyZoneMember mDesiredZoneMemberKey;
          try
          {
            mDesiredZoneMemberKey = ExternalKeyManager.getZoneMemberCIM( mZM.getZoneMemberId(), handle.getConnData().getCimNamespaceId(),SAN, dbc);
            mDesiredZoneMemberPath = ExternalKeyManager.getCIMObjectPath(mDesiredZoneMemberKey, handle.getConnData().getCimNamespace());
          }
          catch( Exception e )
          {
            // A member created earlier in this job is only reused for Brocade or IBM alias paths;
            // for any other alias a new member setting is created.
            if(mActAliasPath.getObjectName().equalsIgnoreCase("Brocade_ZoneAlias")
                ||mActAliasPath.getObjectName().equalsIgnoreCase("IBM_ZoneAlias"))

              mDesiredZoneMemberPath = (CIMObjectPath)  createdZoneMemberCOPs.get(mDesiredZoneMember.getName());
            else
              mDesiredZoneMemberPath = null;

          }

          if( mDesiredZoneMemberPath !=null )
          {
            currStatus = addZoneMemberToZoneAliasCIM(handle, mActAliasPath, mDesiredZoneMemberPath );
          }


          // Member setting data is created either when no existing member path was found or when
          // adding the existing member failed.
          if( currStatus != 0 || mDesiredZoneMemberPath ==null )
          {
            mResult = createZoneMemberSettingDataCIM(handle, mActAliasPath, mZoneAliasMemberType, mDesiredZoneMember.getID(), mZoneAliasMemberType,mActAliasName);
            currStatus = mResult.getRc();
            if( currStatus != 0 )
            {
              return currStatus;
            }
            Object[] resultObj = mResult.getResults();
            mDesiredZoneMemberPath =(CIMObjectPath)resultObj[0];
            // save the created zone member path
            createdZoneMemberCOPs.put(mDesiredZoneMember.getID(),mDesiredZoneMemberPath);

          }

        }

      }

      //Step 2: remove the current zone alias members that are not in the desired definition
      for( int i = 0; i < mCurrentMembers.length; i++ )
      {
        ZoneMember mCurrentZoneMember = mCurrentMembers[i];
        boolean mFoundCurrentZoneAliasMember = false;
        for( int d = 0; d < mDesiredMembers.length; d++ )
        {
          if( mCurrentZoneMember.equals( mDesiredMembers[d] ))
          {
            mFoundCurrentZoneAliasMember = true;
            break;
          }
        }

        // If the current zone alias member doesn't show up anywhere in
        // the desired definition, it needs to be removed from the zone alias.
        if( mFoundCurrentZoneAliasMember == false )
        {
          // The alias key and path are read again for each member being removed, because the
          // association key below needs the alias key id.
          try
          {
            mActAliasKey = ExternalKeyManager.getAliasCIM(mAlias.getAliasId(), handle.getConnData().getCimNamespaceId(), dbc);
            mActAliasPath = ExternalKeyManager.getCIMObjectPath(mActAliasKey, handle.getConnData().getCimNamespace());
          }
          catch( Exception e )
          {
            // get the zone alias path from the COPs created in this job
            mActAliasPath = (CIMObjectPath)  createdZoneAliasCOPs.get(mActAliasName);


          }

          //Get the currentZoneMember
          com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = getZoneMemberFromDB(dbc, mCurrentZoneMember.getName(), mCurrentZoneMember.getType());
          CIMObjectPath mCurrentZoneMemberPath = null;

          CimkeyZoneMember mCurrentZoneMemberKey;
          CimkeyAlias2member mAssocKey;

          try
          {
            mCurrentZoneMemberKey = ExternalKeyManager.getZoneMemberCIM( mZM.getZoneMemberId(), handle.getConnData().getCimNamespaceId(),SAN, dbc);
            mAssocKey = ExternalKeyManager.getAlias2memberCIM(mActAliasKey.getCimkeyAliasId(), mCurrentZoneMemberKey.getCimkeyZoneMemberId(),
                                                              handle.getConnData().getCimNamespaceId(),dbc);
          }
          catch (Exception e)
          {
            msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);
            if( ( traceLogger != null ) && traceLogger.isLogging() )
            {
              traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, mMethodName, e );
            }
            if( ( traceLogger != null ) && traceLogger.isLogging() )
            {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
            }
            currStatus = 1111 ;
            return currStatus;
          }
          mCurrentZoneMemberPath  = ExternalKeyManager.getCIMObjectPath(mCurrentZoneMemberKey, handle.getConnData().getCimNamespace());
          // The association path joins the alias and member paths, and the member is removed by
          // deleting that association.
          CIMObjectPath mAssocPath = ExternalKeyManager.getCIMObjectPath(mAssocKey, mActAliasPath, mCurrentZoneMemberPath, handle.getConnData().getCimNamespace());

          // remove zonemember from its alias
          currStatus = removeZoneMemberFromZoneAliasCIM(handle, mAssocPath, mCurrentZoneMember.getID(),mActAliasName);

          if( currStatus != 0 )
          {
            return currStatus;
          }
        }
      }
    }

    // Returns 0 when nothing needed changing, otherwise the status of the last CIM call made.
    return currStatus;

  }





}
