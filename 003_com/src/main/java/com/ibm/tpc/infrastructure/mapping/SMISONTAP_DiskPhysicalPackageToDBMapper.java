package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Normalizer;

import java.sql.SQLException;
import java.util.Hashtable;

/** Class for mapping an ONTAP DiskPhysicalPackage onto a disk drive record.
 *  Manufacturer, model, firmware level and serial number are copied where present.
 *  Nothing is stored unless the device id and the system name are known.
 */
public class SMISONTAP_DiskPhysicalPackageToDBMapper extends DBAttributeMapper {

  //Return array of RegistrationData instances; one per PhysicalPackage-type CIM class.
  public static RegistrationData[] getRegistrationData() {

		String mCIMClass = "ONTAP_DiskPhysicalPackage";

		String mDeviceType = null;
		String mAgentVersion = null;
		String mSMIS = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    return new RegistrationData[] {mR1};
	}



	/** Persists the disk drive described by the physical package
	 *  through the ONTAP disk drive mapper.
	 */
  @Override
  public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
    logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});

	  // Nothing is mapped unless both this device id and the resolved system name are present.
	  String mDeviceId = (String)pParams.get("ref_physicalvolume_device_id");

	  // the system name arrives as a system names id and is resolved to its name
	  String mSystemname = (String)pParams.get("ref_physicalvolume_system_names_id");

    // The value is parsed as a short, so an id that is not numeric, or lies outside -32768..32767,
    // throws NumberFormatException out of persist.
    if (mSystemname != null)
			mSystemname = Normalizer.SystemNamesGetName(pConn, (Short.parseShort(mSystemname)));

    MapperResult mReturnResult = new MapperResult();

		// now load into table
	  if ((mDeviceId != null) && (mSystemname != null))
	  {

      // A new table is built for the disk drive mapper, so that mapper only sees the renamed keys
      // put here and never pParams.
      Hashtable mDiskGroupTable = new Hashtable();
      mDiskGroupTable.put("deviceid", mDeviceId);
      mDiskGroupTable.put("systemname", mSystemname);

	    //Manufacturer
	    String mManufacturer = (String)pParams.get("manufacturer");
  	  if ( mManufacturer != null)
	      mDiskGroupTable.put("manufacturer", mManufacturer);

		  //Model
		  String mModel = (String)pParams.get("model");
		  if ( mModel!= null)
  		  mDiskGroupTable.put("model", mModel);

	    //FirmwareLevel
	    String mVersion = (String)pParams.get("version");
      // The package "version" attribute is stored under the disk drive key "firmwarelevel".
      if ( mVersion != null)
        mDiskGroupTable.put("firmwarelevel", mVersion);

	    //SerialNumber
	    String mSerial = (String)pParams.get("serialnumber");
	    if (mSerial != null)
  	    mDiskGroupTable.put("serialnumber", mSerial);

		// The top-level system name is put only when present, since a Hashtable rejects null values.
		String toplevel_sys =  (String)pParams.get("ref_toplevelsystem_name");
		if (toplevel_sys != null)
		  mDiskGroupTable.put("ref_toplevelsystem_name", toplevel_sys);
		
		// USE the disk drives object
		SMISCIM_DiskDriveToDBMapper mDiskDriveMapper = new SMISONTAP_DiskDriveToDBMapper();
		// The disk drive mapper's result becomes this method's result; when the ids are missing,
		// an empty result is returned.
		mReturnResult = mDiskDriveMapper.persist(pConn, mDiskGroupTable, pScanID);
  }

    logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    return mReturnResult;
	}

}
