/*
 * Downgrades a subsystem's stored volumes and storage pools to a different key layout during
 * discovery. The process method reads the device and subsystem ids from the parameter map and
 * resolves the subsystem's internal numeric id. It then rewrites volume keys first and pool keys
 * second, all on one database connection. Each helper commits its own changes, so the final commit
 * or rollback in process covers only work done after the last helper commit. Any failure is rolled
 * back as far as possible and rethrown as a server exception.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

  public class CIMOMDowngradePopProcessSVC12toSVC11 extends DiscoverProcess
{
  
  public CIMOMDowngradePopProcessSVC12toSVC11()
  {
    // Default constructor; supplies the fixed process name.
    this("PrimaryKey Update Pop Processing");
  }
  
  protected CIMOMDowngradePopProcessSVC12toSVC11(String pName)
  {
    // The name and type arrays are parallel: entry i of the types describes parameter i of the
    // names, so CIMOM is a String[] and TL_CS is a CIMObjectPath. Reordering one array without the
    // other breaks that pairing.
    super(pName,
          false,
          new String[]
          { "DEVICEID","SUBSYSTEMID","CIMOM","TL_CS","MODEL","VENDOR","CIMOMSWLVL" },
          new String[]
          { String.class.getName(), String.class.getName(),
            String[].class.getName(),CIMObjectPath.class.getName(),
            String.class.getName(),String.class.getName(),String.class.getName()} );

    LogTraceHelper mLTH = LogTraceHelper.entry(this,"CIMOMDowngradePopProcessSVC12toSVC11",null);
    mLTH.exit(null);
  }

  /**
   * Returns a single registration entry keyed by this class name, with two descriptive strings and
   * three null fields.
   */
  public static DiscoverProcess.RegistrationData[] getRegistrationData()
  {
    return new DiscoverProcess.RegistrationData[]
      { new DiscoverProcess.RegistrationData("CIMOMDowngradePopProcessSVC12toSVC11",
          null, "In Band Virtualization", "IBM", null, null) };
  }
  
  
  
  public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this,"process",new Object[]{pRequest,pParameters});
    // Starts as the failure code 1 and becomes 0 only after both helpers succeed.
    TPCResult mReturn = new TPCResult(1);
        
    DBConnection mCon = null;
    try 
      { 
      // A missing or non-numeric DEVICEID makes parseInt throw, which the catch block reports as a
      // server exception.
      int mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
      String mSSID = (String) pParameters.get("SUBSYSTEMID");
      CIMInstance mComputerSystem = (CIMInstance) pParameters.get("CIM_ComputerSystem");
      // Reads the Name property of the CIM_ComputerSystem instance from the parameter map when one
      // is supplied. A missing property ends in the catch block.
      String mSystemName = mComputerSystem == null ? null
          : (String) mComputerSystem.getProperty("Name").getValue().getValue();
        
      mCon = ServiceUtils.getConnection();
      
      // The helpers filter on the internal numeric subsystem id from this record, not on the
      // SUBSYSTEMID string passed in.
      StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID,mCon);
      // Volumes are rewritten before pools. Both calls pass the same id string and connection.
      setStorageVolume_PK(Integer.toString(mStorageSubsystem.getSubsystemId()),mSystemName,mCon);
      setStoragePool_PK(Integer.toString(mStorageSubsystem.getSubsystemId()),mSystemName,mCon);
      
      mReturn = new TPCResult(0);
      mCon.commit();
      } 
    catch (Exception pEx) 
      { 
      if (mCon!=null)
        { try {mCon.rollback();}catch(SQLException pInnerEx){} }
      // The throw below means this value is never returned; it reaches only the exit trace in
      // finally.
      mReturn = new TPCResult(1);
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(),pEx,mLTH);
      } 
    finally
      {
      // Closes the connection on every path, after the commit or rollback.
      if (mCon!=null)
        { try {mCon.close();}catch(SQLException pInnerEx){} }
      mLTH.exit(mReturn);
    }
    return mReturn;
  }
  
 
  /**************************************************************************************************
  // ***** PK Section - Replace the old IDs with the new  *****
  /*************************************************************************************************/
  private void setStorageVolume_PK(String pSSID,String pSystemName,DBConnection pCon) throws SQLException
    {
    //debug section
    LogTraceHelper mLTH = LogTraceHelper.entry(this,"setStorageVolume_PK",new Object[]{pCon,pSSID});
    
    try
      {
    	  // Counts rows changed by all update statements, for the trace at the end.
    	  int mReturn = 0;
      // Find all volumes of the subsystem that still use name format 9
      // in order to update them.
    	  String mSQLStatement = new StringBuffer()
    	  .append("select NAME,NAME_FORMAT,SVID,VOLUME_ID from ")
    	  .append(StorageVolume.getTablename())
    	  .append(" where (").append("SUBSYSTEM_ID").append(" = ").append(pSSID)
    	  .append(" and ").append("NAME_FORMAT").append(" = ").append("9")
    	  .append(")").toString();
    	  
    	  mLTH.traceHigh(new StringBuffer().append("Invoking query ").append(mSQLStatement).toString());
    	  DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon,mSQLStatement,null);
    	  while(mDBResult.next())
    	  {
    		  // Store some values to be used later
    		  int mSVIndex = 1;
    		  // Columns are read by position, so this order must match the select list: NAME,
    		  // NAME_FORMAT, SVID, VOLUME_ID.
    		  String mOldName = mDBResult.getString(   mSVIndex++);   
    		  String mOldNameFormat = String.valueOf(mDBResult.getShort( mSVIndex++));
    		  String mSVID = String.valueOf(mDBResult.getInt(   mSVIndex++));
    		  // VOLUME_ID becomes the new NAME of the row. The NAME_FORMAT moves from 9 to 1.
    		  String mNewSVName = mDBResult.getString(  mSVIndex++);
    		  String mNewNameFormat = "1";
    		  
    		  // try to delete the volume if created prior
    		  try {
    			  // Removes any volume that already has the target name, format 1 and subsystem,
    			  // so the update cannot collide with it. Any failure here is ignored.
    			  StorageVolume mVolume = new StorageVolume();
    			  mVolume.setName(mNewSVName);
    			  mVolume.setNameFormat(Short.parseShort(mNewNameFormat));
    			  mVolume.setSubsystemId(Integer.parseInt(pSSID));
    			  mVolume.delete(pCon);
    		  }
    		  catch (Exception ex){}
    		  
    		  // Single quotes in the new name are doubled, so a VOLUME_ID of vol'1 is written as
    		  // 'vol''1'. The row is located by SVID, which the update leaves unchanged.
    		  String mSQLUpdateStatement = new StringBuffer()
    		  .append("update ").append(StorageVolume.getTablename())
    		  .append(" set ").append("NAME").append(" = ")
    		  .append("'").append(mNewSVName == null ? null : mNewSVName.replace("'", "''")).append("'").append(" ,")
    		  .append("NAME_FORMAT").append(" = ").append(mNewNameFormat)
    		  .append(" where ")
    		  .append(" ").append("SVID").append(" = ").append(mSVID)
    		  .toString();
    		  
    		  // Update the managed object to have its correct pk
    		  mLTH.traceHigh(new StringBuffer().append("Invoking query ").append(mSQLUpdateStatement).toString()); 
    		  // Adds the count of changed rows, using the retrying update helper.
    		  mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,mSQLUpdateStatement, null);
    	  	} // end while
    	  
    	  // Commits the volume changes before pool processing begins.
    	  pCon.commit();
    	  
    	  mLTH.traceInfo(new StringBuffer().append("Updated rows : ").append(mReturn).toString());
      }
      finally
      {
        mLTH.exit(null);
      }
    }
  
  /**************************************************************************************************
  // ***** PK Section - Replace the old IDs with the new  *****
  /*************************************************************************************************/
  private void setStoragePool_PK(String pSSID,String pSystemName,DBConnection pCon) throws SQLException
  { 
    //debug section
    LogTraceHelper mLTH = LogTraceHelper.entry(this,"setStoragePool_PK",new Object[]{pCon,pSSID});
    
    try
    {
      int mReturn = 0;
      // Find all non-primordial pools of the subsystem with another class name
      // and move them to the new class name id
      String mNewStoragePoolClassName = "IBMTSSVC_StoragePool";
      // Holds 0 until a positive class-name id is found.
      String mNewStoragePoolClassNameID = "0";

      // The lookup is tried at most twice. If neither try gives a positive id, the method returns
      // without touching any pool, and finally still exits the trace.
      short mClassID = Normalizer.CreationClassNameGetID(pCon,mNewStoragePoolClassName);
      if (mClassID >0)
      {
        mNewStoragePoolClassNameID = String.valueOf(mClassID);        
      }
      else
      {
        // Attempt to get the ID
        mClassID = Normalizer.CreationClassNameGetID(pCon,mNewStoragePoolClassName);
        if (mClassID > 0 )
          mNewStoragePoolClassNameID = String.valueOf(mClassID);        
        else
          return;
      }
      
      // Selects only non-primordial pools of the subsystem whose class-name id differs from the
      // target, so pools already converted are skipped.
      String mSQLStatement = new StringBuffer()
      .append("select INSTANCE_ID,POOL_ID from ").append(StoragePool.getTablename())
          .append(" where (")
          .append("SUBSYSTEM_ID").append(" = ").append(pSSID)
          .append(" and ").append("CLASS_NAME_ID").append(" != ").append(mNewStoragePoolClassNameID)
          .append(" and ").append("PRIMORDIAL").append(" = ").append("0")
          .append(")").toString();
      
      mLTH.traceHigh(new StringBuffer().append("Invoking query ").append(mSQLStatement).toString());
      DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon,mSQLStatement,null);
      while(mDBResult.next())
      {
        // Store some values to be used later
        int mSPIndex = 1;
        // Read by position, matching the select list order: INSTANCE_ID, then POOL_ID.
        String mOldInstanceID = mDBResult.getString(mSPIndex++);   
        String mPoolID = String.valueOf(mDBResult.getInt(mSPIndex++));
        String mNewClassName = mNewStoragePoolClassName;
        String mNewClassNameID = mNewStoragePoolClassNameID;
        
        // try to delete the pool if created prior
        try {
           // Removes any pool with the target class name, this subsystem and the same instance id,
           // so the update cannot create a duplicate. Failures are ignored.
           StoragePool mPool = new StoragePool();
           mPool.setClassName(mNewClassName);
           mPool.setSubsystemId(Integer.parseInt(pSSID));
           mPool.setInstanceId(mOldInstanceID);
           mPool.delete(pCon);
          }
        catch (Exception ex){}
        
        // Changes only the class-name id. The pool is matched by POOL_ID, and its INSTANCE_ID is
        // kept.
        String mSQLUpdateStatement = new StringBuffer()
        .append("update ").append(StoragePool.getTablename())
        .append(" set ").append("CLASS_NAME_ID").append(" = ").append(mNewClassNameID)
        .append(" where ")
        .append(" ").append("POOL_ID").append(" = ").append(mPoolID)
        .toString();
        
        // Update the managed object to have its correct pk
        mLTH.traceHigh(new StringBuffer().append("Invoking query ").append(mSQLUpdateStatement).toString()); 
        mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,mSQLUpdateStatement, null);
      } // end while
      
      // After the loop, deletes the subsystem's primordial pools whose instance id starts with the
      // IBMTSSVC: prefix.
      String mSQLDeleteStatement = new StringBuffer()
      .append("delete from ").append(StoragePool.getTablename())
      .append(" where (").append("INSTANCE_ID").append(" LIKE ").append("'IBMTSSVC:%'")
      .append(" and ").append("SUBSYSTEM_ID").append(" = ").append(pSSID)
      .append(" and ").append("PRIMORDIAL").append(" = ").append("1")
      .append(")").toString();
      
      // Remove the primordial IBMTSSVC pools of the subsystem
      mLTH.traceHigh(new StringBuffer().append("Invoking query ").append(mSQLDeleteStatement).toString()); 
      // Deleted rows are added to the same counter as the updated rows.
      mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,mSQLDeleteStatement, null);

      // Commits the pool changes. The commit in process then has little or nothing left to cover.
      pCon.commit();
      
      mLTH.traceInfo(new StringBuffer().append("Updated rows : ").append(mReturn).toString());
    }
    finally
    {
      mLTH.exit(null);
    }
  }

}
