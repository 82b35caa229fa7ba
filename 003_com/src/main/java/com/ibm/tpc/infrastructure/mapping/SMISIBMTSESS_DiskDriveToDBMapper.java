package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Mapper for IBMTSESS_DiskDrive; maps serial, firmware and capacity onto PhysicalVolume columns.
 */
public class SMISIBMTSESS_DiskDriveToDBMapper extends SMISCIM_DiskDriveToDBMapper 
{
    public final static String CR = "(C) Copyright IBM Corp. 2005.";


    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass        = "IBMTSESS_DiskDrive";
        String mSMIS            = null;
        String mDeviceType      = null;
        String mAgentVersion    = null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }

	/**
	 * Initializes the DB Mapper.
	 */
    public SMISIBMTSESS_DiskDriveToDBMapper()
	{
	   //Known instance properties
	    /*
CIMHostName:refs
CIMNamespace:refs
Caption:string
DeviceID:refs
Description:string
EccDetected:string
ErrorCleared:boolean
ErrorDescription:string
ErrorMethodology:string
LastErrorCode:string
LoopID:string
ManufacturersDriveSerialNumber:string
Name:string
OperationalStatus:string
PartNumber:string
UnrecoverableError:string
key:-
	    */
	    //Known Class Properties
	    /*
CIMClassName	:	string	
CIMIdentifier	:	refs	
Device Number	:	string	
Firmware Level	:	string	
Max Media Size	:	sint64	
Serial Number	:	string	
TurnOnCount	:	sint32	
Warranty Period	:	sint16	
	    */
	    
	    m_htAttribToMapperInfo.put("serialnumber", 				new MapperInfo(PhysicalVolume.getColumnInfo("SERIAL_NUMBER")));
	    m_htAttribToMapperInfo.put("firmwarelevel", 			new MapperInfo(PhysicalVolume.getColumnInfo("FIRMWARE_REV")));

	    // The converter divides maxmediasize by 512 when mapping it to CAPACITY; persist appends
	    // "000" first, so "40" becomes "40000", then 40000/512.
	    m_dataConverter.addCalculationDataConversion("maxmediasize", "/", "512");
	    
	    m_htAttribToMapperInfo.put("maxmediasize", 				new MapperInfo(PhysicalVolume.getColumnInfo("CAPACITY")));
    
	}

	/**
	 * Persists a new object in the database
	 *
	 * @param pConn the Connection to use
	 * @param pParams the Object attributes
	 * @param pScanID the Scan identifier
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
        throws SQLException
    {
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
		         new Object[] {pConn, pParams, pScanID});
		
		// DeviceID is copied into serialnumber, replacing any Serial Number class property already
		// present.
		String serial = (String) pParams.get("deviceid");
		if (serial != null )
		{
			pParams.put("serialnumber", serial);
		}

		String size = (String) pParams.get("maxmediasize");
		if (size != null )
		{
		    // String concatenation, not arithmetic: the value is multiplied by 1000 before the
		    // /512 conversion runs.
		    pParams.put("maxmediasize", size+"000");
		}
        
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		
		return mReturnResult;
	} 

}
