package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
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
import javax.wbem.WBEMException;

/**
 * Indication handler for extent creations at the CIMOM. By this handler, the storage extent is persisted into the TPC-R repository.
 *
 */
public class ExtentCreationHandler extends ExtentIndicationHandler implements ICIMIndicationHandler
{
  /**
   * Registration data for instance creation handler class
   * 
   * @return getRegistrationData RegistrationData[] contains the names of provider classes, different from 
   * the class this class derives.
   */
  public static RegistrationData[] getRegistrationData()
  {
    // The generic CIM class and the two vendor classes are registered separately so creations from
    // each provider reach this handler.
    RegistrationData mR1 = new RegistrationData("CIM_StorageExtent", "CIM_InstCreation");
    RegistrationData mR2 = new RegistrationData("IBMTSESS_StorageExtent", "CIM_InstCreation");
    RegistrationData mR3 = new RegistrationData("IBMTSSVC_BackendVolume", "CIM_InstCreation"); 
    return new RegistrationData[] {mR1, mR2, mR3};
  }

  /**
   * Constructor
   * 
   * @param pIndicationClassname indication class name of the handler
   * @param pCIMClassname CIM class name to get mapper data of the indication
   * @param pEvent indication event type for the handler
   */
  public ExtentCreationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
  {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * This method adds the incoming storage extent and its containing parent STORAGE SYSTEM into TPC-R 
   * repository.
   * 
   * After the STORAGE SYSTEM and the STORAGE EXTENT is persisted and associated with each others, 
   * alerts are processed and the event engine is updated.
   * 
   * @param pLTH - log and trace helper
   * @param pProcessID - process ID of the current task
   * @return HandlingResult status of processing
   */
  @Override
  public HandlingResult handle(final LogTraceHelper pLTH, final String pProcessID)
  {
    CIMInstance mExtent;
    CIMInstance mStorageSystem;
    try
    {
      mExtent = getEvent().getSourceInstance();

        // The storage system is taken from the object path of the source instance, not from the
        // instance itself.
        mStorageSystem = getAttachedTopLevelSystem(getEvent().getSourceCop());
        mSMISVersion = getSMISVersion(mStorageSystem);
    }
    catch (WBEMException e)
    {
      // Lookup failures abort handling before a connection is taken, so no rollback is needed
      // here.
      throw new RuntimeException(e);
    }catch (DiskManagerTimeoutException e)
    {
      throw new RuntimeException(e);
    }
    MapperRouter mMapperRouter = MapperRouter.getMapperRouter();
    
    //Storage system mapping
    Hashtable mParamsStorageSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageSystem);
    String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
    mParamsStorageSystem.put("ref_serviceurl", mServiceUrl);
    mParamsStorageSystem.put("ref_namespace", mStorageSystem.getObjectPath().getNamespace());
    
    Hashtable mParamsVolume = CIMInstanceHelper.getAllPropertiesIntoHashTable(mExtent);
    mParamsVolume.put("ref_serviceurl", mServiceUrl);
    mParamsVolume.put("ref_namespace", mExtent.getObjectPath().getNamespace());
    
    // The storage system mapper is restricted to block servers and the generic CIM_ComputerSystem
    // class.
    DBAttributeMapper mAttributeMapperStorageSystem = mMapperRouter.findMapper(mStorageSystem.getClassName(),
        mSMISVersion, null, null, Dedicated.getValue(Dedicated.BLOCK_SERVER), "CIM_ComputerSystem");
    
    // Volume mapping
    DBAttributeMapper mAttributeMapperVolume = mMapperRouter.findMapper(this.getCIMClassname(), 
        mSMISVersion, null, null, null, "CIM_StorageExtent");
    
    try
    {
      DBConnPoolDataSource pds = DBConnPoolDataSource.getInstance();
      DBConnection mConnection = (DBConnection) pds.getPooledConnection();

      try
      {

        // Store storage system and volume associated
        MapperResult mStorageResult = mAttributeMapperStorageSystem.persist(mConnection, mParamsStorageSystem, pProcessID);

        // generate key references for mapping purposes
        mParamsVolume.putAll(mStorageResult.getKeyReferences());
        // The extent result is not kept, so only the storage system result reaches the alert
        // processing below.
        mAttributeMapperVolume.persist(mConnection, mParamsVolume, pProcessID);
        // The commit comes before alert processing, so an exception from alerts or the event
        // engine rolls back an already committed transaction and the rows stay stored.
        mConnection.commit();
        Hashtable<String, List<String>> mParentGroupsTouched = new Hashtable<String, List<String>>();
        Hashtable<String, List<String>> mChildGroupsTouched = new Hashtable<String, List<String>>();
        // The group tables are created empty and only passed in; they are not read afterwards.
        AlertProcessor.processAlerts(pProcessID, mStorageResult, mParentGroupsTouched, mChildGroupsTouched);
        Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
      }
      catch (Exception e)
      {
        pLTH.traceError("Database update failed, calling rollback()", e);
        mConnection.rollback();
        throw new RuntimeException(e);
      }
      finally
      {
        if (mConnection != null)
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
