package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.SMISIBMTSSVC_StorageVolumeToDBMapper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMNameSpace;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

/**
 * This step prepares the relevant attributes from the CIMInstance passed as step parameter to
 * add a volume to the MaskingInfo. Those attributes are the SystemName, the VolumeName, 
 * the HostOID and the VolumeUniqueID to get the volume info back from database and find 
 * the volume and the IO group.
 * It also prepares a COP for an IBMTSSVC_ProtocolController
 * and tries to find the list of all volumeinfos for this controller in the map 
 * provided as a parameter. If not found, then a new list is taken for it. The volume info of the 
 * current instance is added to this list, the list is
 * put back to the map, the map to the parameters and the parameters are passed to the 
 * next process step.<br/>
 * The COP of the IBMTSSVC_ProtocolController is artificial and only used as key in the map 
 * parameter to later find the very same list of volume infos again. A volume info is a tuple,
 * containing two string values: SVID and LunID. The LunID is the HostScsiID, the SVID 
 * is found from database by searching for the volume with the UniqueID and element name
 * on the current subsystem.
 */
public class SVC12ProtocolControllerPreparationStep extends SimpleStep {

  protected String cInstanceName = null;
  protected String cMapName = null;

  
  public SVC12ProtocolControllerPreparationStep(String pInstanceName, String pMapName) {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
        "SVC12ProtocolControllerPreparationStep",
        new Object[]{pInstanceName, pMapName});
    cInstanceName = pInstanceName;
    cMapName = pMapName;
    mLTH.exit(null);
  }
  
  public boolean process(String pDiscoverRequest, Map pParameters) throws Exception {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
        "process",
        new Object[]{pDiscoverRequest});
    
    // The namespace of the artificial controller path is always root/ibm, whatever namespace the
    // view came from.
    final String DEFAULT_SVC_NAMESPACE = "root/ibm";
    
    boolean mReturn = true;
    HashMap mMap = null;
    CIMInstance mCIMInstance = (CIMInstance) pParameters.get(cInstanceName);
    // have we actually got a CIM Instance firstly
    if (mCIMInstance != null) {
      mLTH.traceInfo("Found CIMInstance as step parameter " + cInstanceName);
      // The map is expected to have been placed in the parameters by an earlier step; without it
      // this step returns false and the next step is not run.
      mMap = (HashMap) pParameters.get(cMapName);
      // do we have a previous map containing all protocollcontroller with it's
      // volume infos?
      if (mMap != null) {
        // the object path for the view
        String mViewCOP = mCIMInstance.getObjectPath().toString();
        // the properties of the CIM Instance
        Map mProperties = CIMProcessor.convertPropertiesToHashtable(
            mCIMInstance.getAllProperties(), new Hashtable());
        // the subsystem id for the current step
        String mSubsystemId = (String) pParameters.get("DEVICEID");
        // the system name of the current view
        String mSystemName = (String) mProperties.get("SystemName".toLowerCase());
        // the volume name
        String mVolumeName = (String) mProperties.get("VolumeName".toLowerCase());
        String mHostOID = (String) mProperties.get("HostOID".toLowerCase());
        // the volume unique id
        String mVolumeUniqueID = (String) mProperties.get("VolumeUniqueID".toLowerCase());
        // getting the volume info
        mLTH.traceInfo("Getting volume info for "+mViewCOP.toString());
        String[] mVolumeInfo = this.getVolumeInfoFromDatabase(mSubsystemId, mVolumeName, mVolumeUniqueID);
        // A missing volume is only traced; processing continues and a null SVID is stored in the
        // volume info.
        if (mVolumeInfo[0] == null) {
          mLTH.traceError("No volume info found for "+mViewCOP.toString(), null);
        }
        // the svid
        String mSVID = mVolumeInfo[0];
        // the lun id (comes from the view instance)
        String mLUNID = (String) mProperties.get("HostScsiID".toLowerCase());
        // the ip address of the view
        String mSystemNameIP = mSystemName.substring(0, mSystemName.indexOf(":"));
        // preparing the device id
        // in the form of <ip-address>:<host-oid>
        String mDeviceID = new StringBuffer().append(mSystemNameIP).append(":")
        .append(mHostOID).toString();
        
        // generating the Protocol Controller
        // as fake key use the ip address
        CIMObjectPath newCOP = new CIMObjectPath();
        newCOP.addKey("CreationClassName", new CIMValue("IBMTSSVC_ProtocolController"
            , CIMDataType.getPredefinedType(CIMDataType.STRING)));
        newCOP.addKey("DeviceID", new CIMValue(mDeviceID,CIMDataType.getPredefinedType(CIMDataType.STRING)));
        newCOP.addKey("SystemCreationClassName", new CIMValue("IBMTSSVC_Cluster",CIMDataType.getPredefinedType(CIMDataType.STRING)));
        newCOP.addKey("SystemName", new CIMValue(mSystemName,CIMDataType.getPredefinedType(CIMDataType.STRING)));
        // The CIMOM parameter must be a String array; its first element is used as the host.
        newCOP.setNameSpace(new CIMNameSpace(((String[])pParameters.get("CIMOM"))[0],DEFAULT_SVC_NAMESPACE));
        newCOP.setObjectName("IBMTSSVC_ProtocolController");
        
        
        // getting the current list inside the map for the protocol controller
        List volumeInfoChain = (List) mMap.remove(newCOP);
        if (volumeInfoChain == null) {
          mLTH.traceInfo("Creating new VolumeInfo list for new controller COP: "+newCOP.toString());
          volumeInfoChain = new Vector();
        } else {
          mLTH.traceInfo("Reusing existing VolumeInfo list for existing controller COP: "+newCOP.toString());
        }
        // Each volume info is a pair {SVID, LunID}, read back by index in
        // SVCProtocolControllerForUnitCollectionStep.
        volumeInfoChain.add(new String[]{mSVID, mLUNID});
        mMap.put(newCOP, volumeInfoChain);
        
        mLTH.traceInfo("Adding "+volumeInfoChain.size()+". VolumeInfo ["+mSVID+","+mLUNID+"] for "
            +newCOP.toString()+" to map "+cMapName);
        // and putting the map back 
        pParameters.put(cMapName, mMap);
      } else {
        mLTH.traceWarning("Did not find map as step parameter "+cMapName);
        mReturn = false;
      }
    } else {
      mLTH.traceWarning("Did not find CIMInstance as step parameter "+cInstanceName);
      mReturn = false;
    }
    
    if (mReturn) {
      mLTH.traceInfo("Processing next");
      mReturn = this.processNext(pDiscoverRequest, pParameters);
      mLTH.traceInfo("Done processing next");
    }
    mLTH.exit(new Boolean(mReturn));
    return mReturn;
  }
  
  // Looks up the SVID and the IO group id of the volume with the given element name
  // and unique id on the given subsystem.
  private String[] getVolumeInfoFromDatabase(String pSubsystemId, String pElementName, String pUniqueId) {
    String[] mRes = new String[2];  
    
    DBConnection mCon = ServiceUtils.getConnection();

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getVolumeInfoFromDatabase",
        new Object[] { pElementName, pUniqueId });

    // The unique id is transformed before the query so that it matches the form stored in the
    // UNIQUE_ID column.
    pUniqueId = SMISIBMTSSVC_StorageVolumeToDBMapper.transformSVCUniqueId(pUniqueId);
    try {
      String mSchema = mCon.getSchema();
      String mTRSVid = "TRSV";
      String mTRIGid = "TRIG";
      String mDot = ".";
  
      // Both string values are quoted and escaped. The subsystem id is appended without quotes, so
      // it is expected to be numeric.
      String mQuery = new StringBuffer().append("select ") // select
          .append(mTRSVid).append(mDot).append("SVID") // SVID
          .append(",").append(mTRIGid).append(mDot).append("GROUP_ID") // GROUP_ID
          .append(" from ") // from
          .append(mSchema).append(".").append(TResStorageVolumeTable.getTablename()) // storage volume table
          .append(" ").append(mTRSVid) // TRSV
          .append(",") // join
          .append(mSchema).append(".").append(TResIoGroupTable.getTablename()) // io group table
          .append(" ").append(mTRIGid) // TRIG
          .append(" where ") // where
          .append(mTRSVid).append(mDot).append("UNIQUE_ID") // storage volume uniqueid
          .append(" = '").append(escapeSqlLiteral(pUniqueId)).append("'")
          .append(" and ") // and
          .append(mTRSVid).append(mDot).append("SUBSYSTEM_ID") // storage volume subsystem id
          .append(" = ").append(pSubsystemId)
          .append(" and ") // and
          .append(mTRSVid).append(mDot).append("ELEMENT_NAME") // element name
          .append(" = '").append(escapeSqlLiteral(pElementName)).append("'")
          .append(" and ") // and
          .append(mTRIGid).append(mDot).append("IO_GROUP_ID") // io group id
          .append(" = ").append(mTRSVid).append(mDot).append("IO_GROUP_ID")
          .toString();
      mLTH.traceInfo("Sending DB2 complex query for ExtentCOP to ExtentID: "+mQuery);
      DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mQuery, null);
      while (mDBR.next()) {
        mRes[0] = mDBR.getString(1); // for the svid
        mRes[1] = mDBR.getString(2); // for the group id
      }
      mDBR.close();
      // Commit ends the read transaction before the connection is closed in the finally block.
      mCon.commit();
    } catch (SQLException mEx) {
      try {
        mCon.rollback();
      } catch (SQLException bInnerEx) {
      }
      // The SQL error is rethrown wrapped; the rollback failure itself is ignored, so that the
      // original cause is kept.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx, mLTH);
    } finally {
      if (mCon != null) {
        try {
          mCon.close();
        } catch (SQLException pEx) {
          // A failure while closing the connection throws from the finally block and replaces any
          // exception that was already propagating.
          throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx
              .getMessage(), mLTH);
        }
      }
      mLTH.exit(mRes);
    }
    return mRes;
  }

  // doubles single quotes so the value can be used inside an SQL string literal
  private static String escapeSqlLiteral(String pValue) {
    return pValue == null ? null : pValue.replace("'", "''");
  }
  
}
