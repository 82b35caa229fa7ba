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
 * Prepares the map used by the MappingMaskingProcessor step to identify masked LUNs.
 *  <ul>
 *  <li><tt>pInstanceName</tt> is the name of the CIMInstance parameter to read,</li>
 *  <li><tt>pMapName</tt> is the name of the map parameter to fill (key = controller COP,
 *  				value = List of String[SVID, SCSI-ID]).</li>
 *  </ul>
 *  For the given instance a controller COP is built and the volume's SVID and LUN ID
 *  are added to the list stored under that COP.
 */

public class SVCProtocolControllerPreparationStep extends SimpleStep
{
  protected String cInstanceName = null;
  protected String cMapName = null;

  public SVCProtocolControllerPreparationStep( String pInstanceName, String pMapName )
  {
    final LogTraceHelper mLTH =
      LogTraceHelper.entry( this, "SVCProtocolControllerPreparationStep", new Object[] { pInstanceName,
        pMapName } );
    cInstanceName = pInstanceName;
    cMapName = pMapName;
    mLTH.exit( null );
  }

  public boolean process( String pDiscoverRequest, Map pParameters )
    throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry( this, "process", new Object[] { pDiscoverRequest } );
    String DEFAULT_SVC_NAMESPACE = "root/ibm";
    boolean mReturn = true;
    HashMap mMap = null;
    // A missing instance or map ends this step with false and the following steps are not run.
    CIMInstance mCIMInstance = (CIMInstance) pParameters.get( cInstanceName );
    if ( mCIMInstance != null )
    {
      mLTH.traceInfo( "Found CIMInstance as step parameter " + cInstanceName );
      mMap = (HashMap) pParameters.get( cMapName );
      if ( mMap != null )
      {
        // The instance path serves only for trace and error messages; the map key is the
        // controller path built below.
        String mViewCOP = mCIMInstance.getObjectPath().toString();
        //hashtable so we can use safe toLowerCase for search
        Map mProperties =
          CIMProcessor.convertPropertiesToHashtable( mCIMInstance.getAllProperties(), new Hashtable() );
        // get needed properties for creation
        String mSubsystemId = (String) pParameters.get( "DEVICEID" );
        // Properties are looked up by lower-case name, so the keys here must be lower-cased as
        // well.
        String mSystemName = (String) mProperties.get( "SystemName".toLowerCase() );
        String mVolumeName = (String) mProperties.get( "VolumeName".toLowerCase() );
        String mVolumeOID = (String) mProperties.get( "VolumeOID".toLowerCase() );
        String mVolumeUniqueID = (String) mProperties.get( "VolumeUniqueID".toLowerCase() );
        // get some more essential values from DB
        mLTH.traceInfo( "Getting volume info for " + mViewCOP.toString() );
        String[] mVolumeInfo =
          getVolumeInfoFromDatabase( mSubsystemId, mVolumeName, mVolumeUniqueID );
        // A volume not found in the database is only traced; its entry is still added with a null
        // SVID, and the device ID then starts with "null-".
        if ( mVolumeInfo[0] == null )
        { // log the missing volume and go on
          mLTH.traceError( "No volume info found for " + mViewCOP.toString(), null );
        }
        // finalize needed properties for creation of Controller COP
        String mLUNID = (String) mProperties.get( "CollectionScsiID".toLowerCase() );
        String mSVID = mVolumeInfo[0];
        // The controller device ID joins the I/O group ID and the volume OID, e.g. group "0" and
        // OID "12" give "0-12", so volumes of the same I/O group share one controller key.
        String mDeviceID = mVolumeInfo[1] + "-" + mVolumeOID;
        // create controller cop and set namespace name and classname
        CIMObjectPath newCOP = new CIMObjectPath();
        newCOP.addKey( "CreationClassName", new CIMValue( "IBMTSSVC_Controller", CIMDataType
          .getPredefinedType( 8 ) ) );
        newCOP.addKey( "DeviceID", new CIMValue( mDeviceID, CIMDataType
          .getPredefinedType( 8 ) ) );
        newCOP.addKey( "SystemCreationClassName", new CIMValue( "IBMTSSVC", CIMDataType
          .getPredefinedType( 8 ) ) );
        newCOP.addKey( "SystemName", new CIMValue( mSystemName, CIMDataType
          .getPredefinedType( 8 ) ) );
        // The first entry of the "CIMOM" parameter array is the host part of the namespace; a
        // missing or empty array throws here.
        newCOP.setNameSpace( new CIMNameSpace( ( (String[]) pParameters.get( "CIMOM" ) )[0],
          DEFAULT_SVC_NAMESPACE ) );
        newCOP.setObjectName( "IBMTSSVC_Controller" );
        // The list is removed and put back after the append, so the map ends with one entry per
        // controller path whose list grows by one volume per call.
        List volumeInfoChain = (List) mMap.remove( newCOP );
        // add to chain or create new chain
        if ( volumeInfoChain == null )
        {
          mLTH.traceInfo( "Creating new VolumeInfo list for new controller COP: " + newCOP.toString() );
          volumeInfoChain = new Vector();
        }
        else
        {
          mLTH.traceInfo( "Reusing existing VolumeInfo list for existing controller COP: "
            + newCOP.toString() );
        }
        // save volume in the map
        volumeInfoChain.add( new String[] { mSVID, mLUNID } );
        // and finally add to map
        mMap.put( newCOP, volumeInfoChain );
        // The size is the position of the volume just added, so the first volume of a controller
        // traces as "1.".
        mLTH.traceInfo( "Adding " + volumeInfoChain.size() + ". VolumeInfo [" + mSVID + ","
          + mLUNID + "]" + " for " + newCOP.toString() + " to map " + cMapName );
        // The map is put back under its name, although it is the same object that was read.
        pParameters.put( cMapName, mMap );
      }
      else
      {
        mLTH.traceWarning( "Did not find map as step parameter " + cMapName );
        mReturn = false;
      }
    }
    else
    {
      mLTH.traceWarning( "Did not find CIMInstance as step parameter " + cInstanceName );
      mReturn = false;
    }
    if ( mReturn )
    {
      mLTH.traceInfo( "Processing next" );
      mReturn = processNext( pDiscoverRequest, pParameters );
      mLTH.traceInfo( "Done processing next" );
    }
    mLTH.exit( new Boolean( mReturn ) );
    return mReturn;
  }

  /**
   * Method getVolumeInfoFromDatabase.
   * @param subsystemId
   * @param volumeName
   * @param volumeUniqueID
   * @return String[] SVID, GROUP_ID
   */
  private String[] getVolumeInfoFromDatabase( String subsystemId, String volumeName,
    String volumeUniqueID )
  {
    // Both slots stay null when no row matches; if several rows match, the last one wins.
    String[] mRes = new String[2];
    DBConnection mCon = ServiceUtils.getConnection();
    DBResultSet mDBR = null;
    final LogTraceHelper mLTH =
      LogTraceHelper.entry( this, "getVolumeInfoFromDatabase", new Object[] { volumeName,
        volumeUniqueID } );
    // bring the unique id into the database form
    volumeUniqueID = SMISIBMTSSVC_StorageVolumeToDBMapper.transformSVCUniqueId( volumeUniqueID );
    try
    {
      String mSchema = mCon.getSchema();
      // aliases for the two joined tables
      final String mTRSVid = "TRSV";
      final String mTRIGid = "TRIG";
      final String mDot = ".";
      // select TRSV.SVID, TRIG.GROUP_ID
      // from STORAGE_VOLUME TRSV, IO_GROUP TRIG
      // where TRSV.UNIQUE_ID = ? and TRSV.SUBSYSTEM_ID = ? and TRSV.ELEMENT_NAME = ? and TRIG.IO_GROUP_ID = TRSV.IO_GROUP_ID
      String mQuery =
        "select " + mTRSVid + mDot + "SVID" + "," + mTRIGid + mDot + "GROUP_ID" + " from " + mSchema
          + "." + TResStorageVolumeTable.getTablename() + " " + mTRSVid + "," + mSchema + "."
          + TResIoGroupTable.getTablename() + " " + mTRIGid + " where " + mTRSVid + mDot
          + "UNIQUE_ID" + " = '" + escapeSqlLiteral( volumeUniqueID ) + "' and " + mTRSVid + mDot + "SUBSYSTEM_ID"
          + " = " + Long.parseLong( subsystemId ) + " and " + mTRSVid + mDot + "ELEMENT_NAME" + " = '" + escapeSqlLiteral( volumeName )
          + "' and " + mTRIGid + mDot + "IO_GROUP_ID" + " = " + mTRSVid + mDot + "IO_GROUP_ID";
      mLTH.traceInfo( "Sending DB2 complex query for ExtentCOP to ExtentID: " + mQuery );
      mDBR = ComplexQuery.sqlQuery( mCon, mQuery, null );
      while ( mDBR.next() )
      {
        mRes[0] = mDBR.getString( 1 );
        mRes[1] = mDBR.getString( 2 );
      }
      mDBR.close();
      mCon.commit();
      // handle SQLExceptions and rollback
    }
    catch ( SQLException mEx )
    {
      try
      {
        // A failing rollback is ignored so that the original SQL error is the one reported.
        mCon.rollback();
      }
      catch ( SQLException bInnerEx )
      {}
      throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, mEx, mLTH );
    }
    finally
    {
      if ( mCon != null )
      {
        try
        {
          mCon.close();
        }
        catch ( SQLException pEx )
        {
          // The connection is closed on every path; a failing close is reported as the same server
          // error.
          throw DiskMessageHelper.getTPCServerException( "HWN021503E", pEx.getMessage(), mLTH );
        }
      }
      mLTH.exit( mRes );
    }
    return mRes;
  }

  // doubles single quotes so the value stays inside its SQL string literal
  private static String escapeSqlLiteral( String pValue )
  {
    return pValue == null ? null : pValue.replace( "'", "''" );
  }
}
