package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

import javax.cim.CIMInstance;

/*
 * This is the handler for creation of "physical package".
 * 
 */
public class ESSPhysicalPackageCreationHandler
  extends ESSPhysicalPackageIndicationHandler
  implements ICIMIndicationHandler
{
  public final static String COPYRIGHT =
       "\n    Licensed Materials - Property of Northwind Ltd."
     + "\n    5608-VC4"
     + "\n    (c) Copyright Northwind Ltd. 2005  All Rights Reserved."
     + "\n    US Government Users Restricted Rights - Use, duplication or"
     + "\n    disclosure restricted by GSA ADP Schedule Contract with"
     + "\n    Northwind Ltd.\n";

  
  /**
   * One entry ties this handler to creation indications for IBMTSESS_PhysicalPackage.
   */
  public static CIMIndicationHandler.RegistrationData[] 
    getRegistrationData()
  {
    // we registrate a listener publicly for a specific
    // instance, which is appropriate for the whole class
    RegistrationData mR1 = 
      new CIMIndicationHandler.RegistrationData
      (
        "IBMTSESS_PhysicalPackage", 
        "CIM_InstCreation"
      );
      
    return new CIMIndicationHandler.RegistrationData[] {mR1};
  }
  
  public ESSPhysicalPackageCreationHandler(
    final String pIndicationClassname,
    final String pCIMClassname,
    final CIMIndicationEvent pEvent)
  {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * Persists the top-level system first and then the physical package, on one pooled connection
   * and in one commit. Any failure is thrown as a RuntimeException.
   */
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
  {
    CIMInstance mPhysicalPackage, mToplevelSystem;
    try
    {
      mPhysicalPackage = getEvent().getSourceInstance();
      mToplevelSystem = getTopLevelSystemInstance(mPhysicalPackage);
      // mSMISVersion is a field set here, so it must be assigned before either findMapper call
      // below reads it.
      mSMISVersion = getSMISVersion(mToplevelSystem);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
   
    // mapper stuff
    MapperRouter mRouter = MapperRouter.getMapperRouter();
    
    // Get all keys and their values into a new HashTable for faster access
    // at the mappers level. The hash table build avoids to call 
    // getProperty() multiple times as it is very inefficient.
    // Furthermode, details from refernced lifecycle parts 
    // have to be added before feeding the parameters to the mapping
    // framework. Thus, the parameters for this mapping are assembled first
    // before the invocation takes place.
    Hashtable mParamsToplevelSystem =
      CIMInstanceHelper.getAllPropertiesIntoHashTable
        (mToplevelSystem);
    // Both parameter tables carry the same CIMOM service URL, but each takes the namespace from
    // its own object path.
    String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
    mParamsToplevelSystem.put("ref_serviceurl",
      mServiceUrl);
    mParamsToplevelSystem.put("ref_namespace",
      mToplevelSystem.getObjectPath().getNamespace());
    
    // Get all keys and their values into a new HashTable for faster access
    // at the mappers level. The hash table build avoids to call 
    // getProperty() multiple times as it is very inefficient.
    // Furthermode, details from refernced lifecycle parts 
    // have to be added before feeding the parameters to the mapping
    // framework. Thus, the parameters for this mapping are assembled first
    // before the invocation takes place.
    Hashtable mParams = CIMInstanceHelper.getAllPropertiesIntoHashTable
      (mPhysicalPackage);
    mParams.put("ref_serviceurl",
      mServiceUrl);
    mParams.put("ref_namespace",
      mPhysicalPackage.getObjectPath().getNamespace());
    
    DBAttributeMapper mMapper = mRouter.findMapper(
      getCIMClassname(),
      mSMISVersion,
      null,
      null,
      null,
      GENERIC_CLASS);
    
    // Looked up as a dedicated block-server mapper of the CIM_ComputerSystem generic class, unlike
    // the package mapper, which uses GENERIC_CLASS only.
    DBAttributeMapper mToplevelSystemMapper = mRouter.findMapper(
      mToplevelSystem.getClassName(),
      mSMISVersion,
      null,
      null,
      Dedicated.getValue(Dedicated.BLOCK_SERVER),
      "CIM_ComputerSystem");
      
    try
    {
      DBConnPoolDataSource mDBDataSrc =
        DBConnPoolDataSource.getInstance();
      DBConnection mConnection = (DBConnection) 
        mDBDataSrc.getPooledConnection();
  
      try
      {
        MapperResult mMapperResult = 
          mToplevelSystemMapper.persist(mConnection, mParamsToplevelSystem,
          pProcessID);
        
        // put the references of the toplevelsystem mapper to the map
        // determined for the basic parameters to complete it
        mParams.putAll(mMapperResult.getKeyReferences());
        
        // call the mapper with local set of parameters now
        mMapper.persist(mConnection, mParams, pProcessID);
        
        // Alerts and the model update run only after the commit, so they see committed rows.
        mConnection.commit();
        
        // process alerts outstanding
        AlertProcessor.processAlerts(pProcessID,
          mMapperResult,
          new Hashtable<String,List<String>>(),
          new Hashtable<String,List<String>>());

        // Start of real-time event processing
        Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
        
      }
      catch (Exception e)
      {
        try
        {
          pLTH.traceError("Database update failed, calling rollback()", e);
          mConnection.rollback();
        }
        catch (Throwable pT)
        {
          // A failing rollback is rethrown in place of the original exception.
          throw pT;
        }
        throw new RuntimeException(e);
      }
      finally
      {
        // getPooledConnection() either returns or throws before this try, so the check is only
        // defensive.
        if (mConnection!=null)
        {
          mConnection.close();
        }
      }
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e);
    } 
      
    return HandlingResult.SUCCESS;
  
  }


}
