/*
 * Handles a CIM modification indication for a physical package by writing the package and the
 * top-level system that owns it into the database. The changed instance comes from the event, and
 * its top-level system gives the SMI-S version, which is kept in mSMISVersion and used to pick
 * both mappers. The system is persisted first, and its key references are merged into the package
 * properties so that the package row can link to it. Inserted and updated rows from both writes
 * are gathered for change detection. The data commit comes first, then change detection completes
 * and commits, then the event engine is told. Any failure rolls back, cancels change detection and
 * is rethrown as a RuntimeException.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;

/**
 * Handler for ESSPhysicalPackage instance modifications.
 */
public class ESSPhysicalPackageModificationHandler extends ESSPhysicalPackageIndicationHandler implements ICIMIndicationHandler
{
  /**
   * Registration data for instance modification indications.
   * @return - registration data array
   */
  public static RegistrationData[] getRegistrationData()
  {
    // The handler is registered only for CIM_InstModification indications whose source class is
    // IBMTSESS_PhysicalPackage.
    RegistrationData mR1 = new RegistrationData("IBMTSESS_PhysicalPackage", "CIM_InstModification");
    return new RegistrationData[] {mR1};
  }

  /**
   * Standard constructor.
   * @param pIndicationClassname - the name of the indication class to handle
   * @param pCIMClassname - the class to be used by its mapper
   * @param pEvent - the indication event to process
   */
  public ESSPhysicalPackageModificationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
  {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * Handle the modify indication. 
   * Persists the physical package and its top-level system through their associated mappers 
   * into the database.
   * 
   * @param pLTH - Log and trace helper 
   * @param pProcessID - process id of the task
   * @return HandlingResult status of processing 
   */
  @Override
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
  {
    CIMInstance mPhysicalPackage;
    CIMInstance mToplevelSystem;
    try
    {
      mPhysicalPackage = getEvent().getSourceInstance();
      // The top-level system is needed twice: its SMI-S version picks both mappers, and its
      // properties are persisted ahead of the package.
      mToplevelSystem = this.getTopLevelSystemInstance(mPhysicalPackage);
      mSMISVersion = this.getSMISVersion(mToplevelSystem);
    }
    catch (Exception e)
    {
      // Checked failures are wrapped as unchecked ones, so handle either returns SUCCESS or throws
      // and never reports a failed HandlingResult.
      throw new RuntimeException(e);
    }

    // get mapper for the class
    MapperRouter mRouter = MapperRouter.getMapperRouter();
    // Each property table gets the CIMOM service URL and the instance's own namespace under the
    // ref_ keys, so both mappers receive the same connection context.
    Hashtable mParamsToplevelSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mToplevelSystem);
    String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
    mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl);
    mParamsToplevelSystem.put("ref_namespace", mToplevelSystem.getObjectPath().getNamespace());

    Hashtable mParams = CIMInstanceHelper.getAllPropertiesIntoHashTable(mPhysicalPackage);
    mParams.put("ref_serviceurl", mServiceUrl);
    mParams.put("ref_namespace", mPhysicalPackage.getObjectPath().getNamespace());

    // The package mapper uses the handler's configured CIM class with the generic
    // CIM_PhysicalPackage. The system mapper uses the system's actual class with the block-server
    // dedication and CIM_ComputerSystem.
    DBAttributeMapper mMapper = mRouter.findMapper(this.getCIMClassname(), mSMISVersion, null, null, null, "CIM_PhysicalPackage"); 
    DBAttributeMapper mToplevelSystemMapper = mRouter.findMapper(mToplevelSystem.getClassName(), 
        mSMISVersion, null, null, Dedicated.getValue(Dedicated.BLOCK_SERVER), "CIM_ComputerSystem");
    try
    {
      DBConnPoolDataSource pds = DBConnPoolDataSource.getInstance();
      DBConnection mConnection = (DBConnection) pds.getPooledConnection();
      try
      {
        ChangeDetection mChangeDetection=null;
        try
        {
          mChangeDetection =
            new ChangeDetection(mConnection);
          try
          {
            Map mTouchedEntities = new HashMap();
            // The system goes first because the key references it returns are merged into the
            // package parameters below. Without this order the package would have no system keys
            // to link to.
            MapperResult mMapperResult = mToplevelSystemMapper.persist(mConnection, mParamsToplevelSystem, pProcessID );
            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                MapperResult.convertRowsToIdentifiers( mMapperResult.getInsertedRows() ) );
            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                MapperResult.convertRowsToIdentifiers( mMapperResult.getUpdatedRows() ) );
            
            // putAll overwrites any package property that has the same name as a key reference.
            mParams.putAll(mMapperResult.getKeyReferences());
            
            MapperResult mPackageResult = mMapper.persist(mConnection, mParams, pProcessID);
            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                MapperResult.convertRowsToIdentifiers( mPackageResult.getInsertedRows() ) );
            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                MapperResult.convertRowsToIdentifiers( mPackageResult.getUpdatedRows() ) );
            
            // The mapped rows are committed before change detection runs, so the rows it examines
            // are already durable.
            mConnection.commit();

            // update ChangeDetection engine
            mChangeDetection.complete(mConnection,mTouchedEntities, pProcessID);
            // A second commit makes the writes from change detection durable separately from the
            // data commit.
            mConnection.commit();

            // update Event Engine 
            Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
          }
          catch (Exception e)
          {
            // Change detection is cancelled in the finally block, so it is cancelled even if
            // tracing or the rollback throws. After that the original exception is rethrown.
            try {
              pLTH.traceError("Database update failed, calling rollback()", e);
              mConnection.rollback();
            } finally {
              mChangeDetection.cancel();                       
            }
            throw new RuntimeException(e);
          }
        }
        finally
        {
          if (mConnection != null)
          {
            // The pooled connection is closed on every path, whether the write succeeded or
            // failed.
            mConnection.close();
          }
        }
      }
      catch (SQLException e)
      {
        throw new RuntimeException(e);
      }
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e);
    }
    return HandlingResult.SUCCESS;
  }
}
