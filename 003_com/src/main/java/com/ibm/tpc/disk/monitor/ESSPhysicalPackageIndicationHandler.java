package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/*
 * This superclass can be used for all handling of the 
 * object "physical package" of the SMI-S standard. 
 */
public class ESSPhysicalPackageIndicationHandler
  extends CIMIndicationHandler
{
  public final static String COPYRIGHT =
       "\n    Licensed Materials - Property of Northwind Ltd."
     + "\n    5608-VC4"
     + "\n    (c) Copyright Northwind Ltd. 2005  All Rights Reserved."
     + "\n    US Government Users Restricted Rights - Use, duplication or"
     + "\n    disclosure restricted by GSA ADP Schedule Contract with"
     + "\n    Northwind Ltd.\n";

  /**
   * Generic CIM class name that the creation handler uses when looking up the package mapper.
   */
  public static final String GENERIC_CLASS =
    "CIM_PhysicalPackage";
  
  public ESSPhysicalPackageIndicationHandler(
    final String pIndicationClassname,
    final String pCIMClassname,
    final CIMIndicationEvent pEvent)
  {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * Default handling for physical package indications; does nothing and
   * returns <code>null</code>.  Subclasses provide the actual processing.
   */
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
  {
    // Callers of this base class get null, not a HandlingResult.
    return null;
  }

  /**
   * For the provided physical package, this method retrieves the source
   * system.
   * @param pPhysicalPackage
   * @throws WBEMException
   */  
  protected CIMInstance getTopLevelSystemInstance(CIMInstance pPhysicalPackage)
    throws WBEMException, DiskManagerTimeoutException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this,
      "getTopLevelSystemInstance", new Object[]{pPhysicalPackage});
    CIMInstance mTopLevelSystem = null;
    CloseableIterator<CIMObjectPath> bDrives = null;
    CloseableIterator<CIMInstance> bSystems = null;
    CloseableIterator<CIMObjectPath> bRegisteredProfiles = null;
    CloseableIterator<CIMInstance> bComputerSystems = null;
    
    try {
      // get all object paths for DiskDrives
      bDrives =
        getEvent().getCIMClient()
          .associatorNames(pPhysicalPackage.getObjectPath(),
                           "IBMTSESS_Realizes",
                           "IBMTSESS_DiskDrive",
                           "Antecedent",
                           "Dependent",
                           mLTH);
      if (bDrives.hasNext())
      {
        // if at least one is found, take the first
        CIMObjectPath bDrive = bDrives.next();

        // get the one system that seems to be related to that place
        bSystems =
          getEvent().getCIMClient()
          .associators(bDrive,
                        "CIM_SystemDevice",
                        "CIM_System",
                        "PartComponent",
                        "GroupComponent",
                        false,
                        false,
                        null,
                       mLTH);

        if (bSystems.hasNext())
        {
          // take the first
          CIMInstance bSystem = bSystems.next();

          // check for existence of registered profile (only
          // the top level computer system has that)
          bRegisteredProfiles =
            getEvent().getCIMClient()
            .associatorNames(bSystem.getObjectPath(),
                          "CIM_ElementConformsToProfile",
                          "CIM_RegisteredProfile",
                          "ManagedElement",
                          "ConformantStandard",
                          mLTH);
          if (bRegisteredProfiles.hasNext())
          {
            // this is the object we are looking for
            mTopLevelSystem = bSystem;
          }
          else
          {
            // continue investigation using the CIM_ComponentCS
            // association from separate components
            bComputerSystems =
              getEvent().getCIMClient()
                .associators(bSystem.getObjectPath(),
                         "CIM_ComponentCS",
                         "CIM_ComputerSystem",
                         "PartComponent",
                         "GroupComponent",
                         false,
                         false,
                         null,
                       mLTH);
            
            boolean bFound = false;

            while (bComputerSystems.hasNext() && !bFound)
            {
              CIMInstance bComputerSystem = bComputerSystems.next();
              
              // check for existence of registered profile (only
              // the top level computer system has that)
              if (bRegisteredProfiles!=null)
              {
                try
                {
                  bRegisteredProfiles.close();
                }
                catch (Exception ignore)
                {
                }
              }
              bRegisteredProfiles = 
                getEvent().getCIMClient()
                  .associatorNames(bComputerSystem.getObjectPath(),
                  "CIM_ElementConformsToProfile",
                  "CIM_RegisteredProfile",
                  "ManagedElement",
                  "ConformantStandard",
                  mLTH);

              if (bRegisteredProfiles.hasNext())
              {
                // return without exception
                bFound = true;
                mTopLevelSystem = bComputerSystem;
              }
                
            }
          }
        }
      }
      
      // A missing drive, a missing system or no conforming system all end here with the same
      // exception.
      if (mTopLevelSystem!=null)
      {
        return mTopLevelSystem;
      }
      else
      {
        throw new RuntimeException("Cannot detect TopLevelComputerSystem");
      }
    } 
    finally {
      if (bDrives!=null)
      {
        try
        {
          bDrives.close();
        }
        catch (Exception ignore)
        {
        }
      }
      if (bSystems!=null)
      {
        try
        {
          bSystems.close();
        }
        catch (Exception ignore)
        {
        }
      }
      if (bRegisteredProfiles!=null)
      {
        try
        {
          bRegisteredProfiles.close();
        }
        catch (Exception ignore)
        {
        }
      }
      if (bComputerSystems!=null)
      {
        try
        {
          bComputerSystems.close();
        }
        catch (Exception ignore)
        {
        }
      }

      mLTH.exit(mTopLevelSystem);
    }
  }

  /**
   * Retrieve a list of the <code>PhysicalVolume</code>s associated
   * with the provided 
   * <code>DiskGroup</code>.
   * 
   * @param pConnection
   * 
   * @param pDiskGroupID
   *          the disk group that we are retrieving the physical volume
   *          objects with which it is associated.
   * @throws SQLException
   */
  protected PhysicalVolume[] getAffectedPhysicalVolumes(
    final DBConnection pConnection,
    final int pDiskGroupID) throws SQLException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this,
      "getAffectedPhysicalVolumes", (Object[]) null);
    Vector mPhysicalVolumes = new Vector();
    Hashtable mParams = new Hashtable();
    mParams.put(
        TResPhysicalVolumeTable.getColumnInfo("DISK_GROUP_ID"),
        Integer.toString(pDiskGroupID));
      
    PhysicalVolume[] mResult = null;

    try {

      // select all objects that are affected
      String mSQL =
        "SELECT SYSTEM_NAMES_ID, DEVICE_ID FROM "
        + TResPhysicalVolumeTable.getTablename()
        + " WHERE "
        + "DISK_GROUP_ID"
        + " = (?)";

      // The parameter key is the column info object, which binds the single placeholder to the id
      // as a string.
      DBResultSet mDbResult = ComplexQuery.sqlQuery
      (
        pConnection,
        mSQL,
        mParams
      );

      try
      {
        while (mDbResult.next())
        {
          PhysicalVolume mPhysicalVolume = new PhysicalVolume();
          mPhysicalVolume.setSystemNamesId(mDbResult.getShort(
            "SYSTEM_NAMES_ID"));
          mPhysicalVolume.setDeviceId(mDbResult.getString(
            "DEVICE_ID"));
          // retrieve real object
          if (mPhysicalVolume.retrieve(pConnection))
          {
            mPhysicalVolumes.add(mPhysicalVolume);
          }
        }
      }
      finally
      {
        if (mDbResult!=null)
        {
          // Closed before the array is built, so the result holds no open cursor.
          mDbResult.closeAll();
        }
      }
      
      mResult = (PhysicalVolume[]) mPhysicalVolumes.toArray(
        new PhysicalVolume[mPhysicalVolumes.size()]);
    } 
    finally {
      mLTH.exit(mResult);
    }
    return mResult;
  }

  /**
   * Retrieve the disk group from the repository based on the disk group
   * tag.  If the disk group does not exist within the repository, no
   * action is taken.
   * 
   * @param pConnection
   * @param pTag
   * @throws SQLException
   */
  protected DiskGroup getDiskGroup(DBConnection pConnection, String pTag)
    throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskGroup",
      new Object[]{pTag});
    DiskGroup mDiskGroup = new DiskGroup();
    try {
      mDiskGroup.setTag(pTag);
      mDiskGroup.retrieve(pConnection);
    }
    finally
    {
      mLTH.exit(mDiskGroup);
    }
    return mDiskGroup;
  }

}
