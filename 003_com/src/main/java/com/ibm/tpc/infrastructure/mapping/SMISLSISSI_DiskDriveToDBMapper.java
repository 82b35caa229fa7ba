package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/***********************************************************
 * A specialization of SMISCIM_DiskDriveToDBMapper to handle
 * LSISSI_DiskDrive classes. SMISLSISSI_DiskDrive implements the
 * special mappings for LSISSI_DiskDrive classes.
 ***********************************************************/
public class SMISLSISSI_DiskDriveToDBMapper extends SMISCIM_DiskDriveToDBMapper {
	public static final String	CR	= "(C) Copyright Example Corp. 2005.";

	// Constants for encryption status
	private static final String	ENCRYPTION	= "5";
	private static final String	FDEENABLED	= "8";
	private static final String	SECURED 	= "9";
	private static final String	FOREIGN_KEY	= "11"; //foreign encrypted disk
	private static final String MEDIATYPE   = "mediatype";
	
	// DISKTYPE constants
	
	private static final String DISKTYPE                     = "disktype";
	private static final String DRIVE_MEDIA_SSD              = "1";
	private static final String FOREIGN_KEY_OP_CODE          = "23";  /* 'blocked' operational status code for fk's */

	private static final String LSI_SPEED = "nominalrotationrate";
	private static final String DRIVE_MEDIA_SSD_SMIS14 = "2";
	private static final String DRIVEINTERFACETYPE = "driveinterfacetype";
	private static final String DRIVEINTERFACETYPE_FC      = "0";
	private static final String DRIVEINTERFACETYPE_SAS      = "1";
	private static final String DRIVEINTERFACETYPE_SATA     = "3";
	
	/**
	 * Registers this mapper for LSISSI_DiskDrive with null SMIS version, device type and agent
	 * version, so it applies to every SMIS version.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClass = "LSISSI_DiskDrive";

		String mSMIS = null; // Register it for all versions of SMIS
		String mDeviceType = null;
		String mAgentVersion = null;
		
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}
	
	/**
	 * The encryption and solid-state keys are lower-cased because persist stores its derived
	 * values under those same lower-case keys.
	 */
	public SMISLSISSI_DiskDriveToDBMapper() {
		super();
		
		// Attribute IS_ENCRYPTED
		m_dataConverter.addSimpleDataConversion("IS_ENCRYPTED".toLowerCase(), 
				"Boolean");
		m_htAttribToMapperInfo.put("IS_ENCRYPTED".toLowerCase(), 
				new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_ENCRYPTED")));
		
		// Attribute IS_ENCRYPTABLE
		m_dataConverter.addSimpleDataConversion("IS_ENCRYPTABLE".toLowerCase(),
				"Boolean");
		m_htAttribToMapperInfo.put("IS_ENCRYPTABLE".toLowerCase(), 
				new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_ENCRYPTABLE")));

		//disktype
		m_htAttribToMapperInfo.put(DISKTYPE, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISK_TYPE")));

		//solid-state
		m_htAttribToMapperInfo.put("IS_SOLID_STATE".toLowerCase(), 
			new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_SOLID_STATE")));
		m_htAttribToMapperInfo.put("SPEED".toLowerCase(), 
			new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SPEED")));

	} // ctor

	
	/***********************************************************
	 * See superclass. This method determines whether the disk is
	 * encryptable or encrypted, its disk type, solid-state status
	 * and speed, then calls its superclass.
	 ***********************************************************/
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
		
		boolean mDiskIsEncryptable = false;
		boolean mDiskIsEncrypted   = false;
		boolean mDiskHasForeignKey = false;

		// 1.Extract the capabilities.

		String mCapabilities = (String) pParams.get("capabilities");

		// 2. Does the capabilities string have the ENCRYPTION element? (if
		// yes the disk is capable of encryption)

		if (mCapabilities != null) {
			// The capabilities value is an array string; each element is trimmed before it is
			// compared, so padded entries such as " 5" still count.
			Vector<String> mCapabilitiesVector = processArrayvalues(mCapabilities);
			for (int i = 0; i < mCapabilitiesVector.size(); i++) {
				String mOneCapabilitiesElement = mCapabilitiesVector.elementAt(i).trim();
				if (ENCRYPTION.equals(mOneCapabilitiesElement)) {
				    mDiskIsEncryptable = true;
					break;
				} // if
			} // for looping over the elements
		} // if there were capabilities
		
		// Only scan for encrypted status if the disk was said to be encryptable

		if (mDiskIsEncryptable) {
			// Security codes are only read for encryptable disks, so a disk without capability 5
			// is always stored as not encrypted, whatever its security value says.
			String mSecurity = (String) pParams.get("security");
			
			// If security was not specified, look for fdeSecurity, which in some SMIS versions
			// might have been used instead of security
			
			if (mSecurity == null) {
				// The fdesecurity key is read only when security is absent; if both are present,
				// security wins.
				mSecurity = (String) pParams.get("fdesecurity");
			} // if
			
			if (mSecurity != null) {
				Vector<String> mSecurityVestor = processArrayvalues(mSecurity);
	
				// The loop does not stop early because one array can hold both the FDE-enabled
				// code and the foreign-key code.
				for (int i = 0; i < mSecurityVestor.size(); i++) {
					String mOneSecurityElement = mSecurityVestor.elementAt(i).trim();
					if (FDEENABLED.equals(mOneSecurityElement)) {
						mDiskIsEncrypted = true;
					} else if (FOREIGN_KEY.equals(mOneSecurityElement)) {
						// a foreign key is encryption enabled but it is not actually encrypted; we need to
						//  remember this for later
						mDiskHasForeignKey = true;
					} // else if                   
				} // for
			} // if fdesecurity is not null
		} // if disk has encryptable capabilities at all
		
		// Store the encryption flags as boolean strings
		
		pParams.put("IS_ENCRYPTED".toLowerCase(), String.valueOf(mDiskIsEncrypted));
		// Both flags are written even when capabilities is missing, so the Boolean conversion
		// always sees "true" or "false".
		pParams.put("IS_ENCRYPTABLE".toLowerCase(), String.valueOf(mDiskIsEncryptable));
		
		//DISKTYPE
		
		String pSMISVersion = (String) pParams.get("smis_version"); 
	    String mMediaType = (String)pParams.get(MEDIATYPE);
	    // UNKNOWN remains the disk type when the media type is recognized but no interface type
	    // matches, or when the interface type is missing.
	    String mDiskType = DBConstants.DiskType.UNKNOWN.getType();

        // A missing or empty media type leaves disktype out of pParams entirely; the solid-state
        // step below still runs on the UNKNOWN default.
        if (!(mMediaType == null || mMediaType.length() <= 0)) {
        	// The version parse throws if smis_version is null or has no minor part, for example
        	// "2" alone.
        	if (mSMISVersionLower13(pSMISVersion) && mMediaType.equals(DRIVE_MEDIA_SSD)){ 
        		mDiskType = DBConstants.DiskType.SAS_SSD.getType();
        	} else if (!mSMISVersionLower13(pSMISVersion)) { 
        		if (mMediaType.equals(DRIVE_MEDIA_SSD_SMIS14)) {
        			mDiskType = DBConstants.DiskType.SAS_SSD.getType();
        		} else {
        			String mDriveInterfaceType = (String)pParams.get(DRIVEINTERFACETYPE);
        			if (mDriveInterfaceType != null) {
        				if (DRIVEINTERFACETYPE_FC.equals(mDriveInterfaceType)) {
        					mDiskType = DBConstants.DiskType.FC.getType();
        				} else if (DRIVEINTERFACETYPE_SAS.equals(mDriveInterfaceType)) {
        					mDiskType = DBConstants.DiskType.SAS_HDD.getType();
        				} else if (DRIVEINTERFACETYPE_SATA.equals(mDriveInterfaceType)) {
        					mDiskType = DBConstants.DiskType.SATA.getType();
        				} 
        			}
        		}
        	}        
        	pParams.put(DISKTYPE, mDiskType);
        }

        // SOLID-STATE
        if (!(mDiskType == null || mDiskType.length() <= 0)) { 
        	if (mDiskType.equals(DBConstants.DiskType.SAS_SSD.getType())) {
        		pParams.put("IS_SOLID_STATE".toLowerCase(), DBConstants.DiskType.SAS_SSD.isSSDType());
        	} else {
        		pParams.put("IS_SOLID_STATE".toLowerCase(), "0");
        	}
        }        
		// If the disk is encryption enabled but not actually encrypted, it may be the result of a foreign key,
		//  so we need to add the 'blocked' status to those already set for the disk

        if (mDiskHasForeignKey) {
            String opstatus = (String)pParams.get("operationalstatus");

            // Can be null
            if (opstatus != null) {
                // The operational status is rebuilt with code 23 appended, for example "[2,6]"
                // becomes "[2,23]" after parsing.
                Vector<String> opArray = processArrayvalues(opstatus);
                opArray.add(FOREIGN_KEY_OP_CODE);

                StringBuffer buf = new StringBuffer(256);
                buf.append('['); 
                for (int i=0; i<opArray.size(); ++i) {
                    int value;
                    // Each element must be an integer string; a non-numeric entry throws
                    // NumberFormatException out of persist.
                    value = Integer.parseInt(opArray.elementAt(i));
                    buf.append(value); 
                    buf.append(',');   
                } // for
                // The list always ends with the added code and a comma, so the last comma is
                // always present and becomes the closing bracket.
                buf.setCharAt(buf.lastIndexOf(","), ']');
                pParams.put("operationalstatus", buf.toString());          
            } // if opstatus not null
        } // if disk has foreign key we might need to modify opstatus
         
        //nominal rotation rate stored as speed
 
	    String mSpeed = (String)pParams.get(LSI_SPEED);
	    // Nominal rotation rate is copied under the speed key only when non-empty, so an empty
	    // value never overwrites the SPEED column.
	    if (!(mSpeed == null || mSpeed.length() <= 0)) {
	    	pParams.put("SPEED".toLowerCase(), mSpeed);       
	    }
		
		// All derived keys must be in pParams before this call, because the superclass writes from
		// that table.
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		
		return mReturnResult;
	} // persist
	// Tells whether the SMIS version string (major.minor) is at most 1.3
	
	private boolean mSMISVersionLower13(String pSMISVersion) {
		String[] parts = pSMISVersion.split("\\.");
		if (Integer.parseInt(parts[0]) > 1) {
			return false;
	    }
		if (Integer.parseInt(parts[1]) > 3) {
			return false;
		}
		return true;		
	}

} // class SMISLSISSI_DiskDriveToDBMapper
