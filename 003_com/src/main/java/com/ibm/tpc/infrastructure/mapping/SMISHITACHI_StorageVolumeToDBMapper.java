package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Adds Hitachi-specific columns (unique id, redundancy values, RAID level) to the generic storage
 * volume mapping.
 */
public class SMISHITACHI_StorageVolumeToDBMapper extends SMISCIM_StorageVolumeToDBMapper
{
	public SMISHITACHI_StorageVolumeToDBMapper()
	{
		super();

		m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("UNIQUE_ID")));
		m_htAttribToMapperInfo.put("nosinglepointoffailure", new MapperInfo(StorageVolume.getColumnInfo("NO_SINGLE_PT_FAILURE"))); //$NON-NLS-1$
		// The CIM value is converted to Boolean before it is stored in NO_SINGLE_PT_FAILURE.
		m_dataConverter.addSimpleDataConversion("nosinglepointoffailure", "Boolean"); //$NON-NLS-1$ //$NON-NLS-2$

		m_htAttribToMapperInfo.put("dataredundancy", new MapperInfo(StorageVolume.getColumnInfo("DATA_REDUNDANCY"))); //$NON-NLS-1$
		m_htAttribToMapperInfo.put("deltareservation", new MapperInfo(StorageVolume.getColumnInfo("DELTA_RESERVATION"))); //$NON-NLS-1$
		m_htAttribToMapperInfo.put("packageredundancy", new MapperInfo(StorageVolume.getColumnInfo("PACKAGE_REDUNDANCY"))); //$NON-NLS-1$

		m_htAttribToMapperInfo.put("REDUNDANCY".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("REDUNDANCY"))); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.tpc.infrastructure.mapping.SMISCIM_StorageVolumeToDBMapper#getRegistrationData()
	 */
	public static RegistrationData[] getRegistrationData()
	{
		RegistrationData[] ret_val;
		String mCIMClass = "HITACHI_StorageVolume";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		ret_val = new RegistrationData[] { mR1 };
		return ret_val;
	}

	/**
	 * Derives REDUNDANCY, UNIQUE_ID and VPD_PAGE83_DATA from the CIM properties, then delegates
	 * storing to the super class. UNIQUE_ID is set only when a serial number and device id can
	 * both be derived.
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException
	{
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});

		// determine the RAID level, then build the unique id from the element name and the top level system name
		this.extractRAIDLevel(pParams);
		String mElementName = (String) pParams.get("elementname");
		String mTopLevelCS = (String) pParams.get("ref_toplevelsystem_name");
		if (mElementName != null && mTopLevelCS != null && mElementName.trim().length() > 0 && mTopLevelCS.trim().length() > 0)
		{
			String deviceId = null;
			String ssSerialNumber = null;
			boolean decimalValue = false;
			// split the top level system name into its dot-separated tokens
			String[] bTokens = mTopLevelCS.split("\\.");
			// HP-XP systems need special handling
			boolean HPXP = false;
			// Only the first token is checked for "XP". For those systems the serial number is
			// kept unchanged and the device id is converted to 6 decimal digits.
			if (bTokens != null && bTokens[0].indexOf("XP") >= 0)
			{
				HPXP = true;
			}
			if (bTokens.length >= 2)
			{
				// at least 2 tokens exist :  the last one is the serial number of the device
				ssSerialNumber = bTokens[bTokens.length - 1];
				if (!HPXP)
				{
					String tempSerialNumber = ssSerialNumber;
					// A serial longer than 5 characters is cut to the part after its first 4
					// characters, e.g. "853001" becomes "01", and device ids are then converted to
					// decimal. A shorter serial is read as decimal and written as 4 hex digits,
					// e.g. "1234" becomes "04D2".
					if (tempSerialNumber.length() > 5)
					{
						decimalValue = true;
						ssSerialNumber = tempSerialNumber.substring(4);
					}
					else
						ssSerialNumber = this.charToHex(tempSerialNumber, 4);
				}
			}

			// The element name is either colon-separated hex tokens or a single decimal number.
			int col = mElementName.indexOf(':'); // $NON-NLS-1$
			if (col > -1)
			{
				deviceId = "";
				int start_index = 0;
				col = 0;
				int end_index = 0;
				// Tokens that are not 1 or 2 hex digits are silently skipped. Example: "0:A:1F"
				// gives "00", "0A" and "1F", so deviceId becomes "000A1F".
				do
				{
					col = mElementName.indexOf(':', start_index); // $NON-NLS-1$
					if (col < 0)
						end_index = mElementName.length();
					else
						end_index = col;
					// 0 pad single hex digits to 2 digits
					if (mElementName.toLowerCase().substring(start_index, end_index).matches("[0-9a-f]"))
					{
						deviceId += "0" + mElementName.substring(start_index, end_index);
					}
					// two-digit hex tokens are kept as they are
					else if (mElementName.toLowerCase().substring(start_index, end_index).matches("[0-9a-f][0-9a-f]"))
					{
						deviceId += mElementName.substring(start_index, end_index);
					}
					start_index = col + 1;
				}
				while (col > -1);
				// For "000A1F", the hex-to-decimal path gives 0x0A1F = 2591, so "2591". The
				// default path drops the leading "00" and gives "0A1F".
				if (HPXP)
					deviceId = this.charHexToDecimal(deviceId, 6);
				else if (decimalValue)
					deviceId = this.charHexToDecimal(deviceId, 4);
				else if (deviceId.length() > 4 && deviceId.substring(0, 2).matches("00"))
					deviceId = deviceId.substring(2);
			}
			else
			{
				// no colon-separated tokens, so use the element name as a number
				if (decimalValue)
					deviceId = this.appendZero(mElementName, 4);
				else
					deviceId = this.charToHex(mElementName, 4);
			}

			// create the unique_id
			if (ssSerialNumber != null && deviceId != null)
			{
				// Example: serial "04D2" with device id "0A1F" gives "04d2/0a1f", since the value
				// is lowercased.
				String uniqueId = ssSerialNumber + "/" + deviceId; // $NON-NLS-1$
				pParams.put("UNIQUE_ID".toLowerCase(), uniqueId.toLowerCase());
			}
		}
		
		
		String mName = (String) pParams.get("name"); //$NON-NLS-1$

		// use the last space-separated token of the name as the VPD page 83 data
		if(mName != null){
			// Example: "ABC 60060E80" gives the VPD data "60060e80".
			if(mName.lastIndexOf(" ") >= 0) {
				mName = mName.substring(mName.lastIndexOf(" ")+1);
			}
			pParams.put("VPD_PAGE83_DATA".toLowerCase(), mName.toLowerCase());
		}
		
		// call the super-class method for dealing with this InstOf command
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);

		return mReturnResult;
	}

	/**
	 * Parses strIN as decimal and returns it as uppercase hex, exactly outLen characters long.
	 * Shorter values are left-padded with '0' and longer ones keep their last outLen digits.
	 * Example: "300" with outLen 4 gives "012C". Returns null for null or non-decimal input.
	 */
	private String charToHex(String strIN, int outLen)
	{
		if (strIN == null)
			return null;

		String inHex;
		try
		{
			inHex = Integer.toHexString(Integer.parseInt(strIN)).toUpperCase();
		}
		catch (NumberFormatException e)
		{
			return null;
		}

		int inLen = inHex.length();
		char[] work = new char[outLen];
		int iDiff = outLen - inLen;
		int i = 0;
		int z = 0;

		if (iDiff < 0)
			z = inLen - outLen;
		if (iDiff > 0)
		{
			for (i = 0; i < iDiff; i++)
				work[i] = '0';
		}

		for (; i < outLen; i++)
		{
			work[i] = inHex.charAt(z);
			z++;
		}

		return String.valueOf(work);
	}

	/**
	 * Parses strIN as hex and returns it in decimal, left-padded with '0' to outLen characters. A
	 * longer result keeps its last outLen digits. Example: "0A1F" with outLen 4 gives "2591".
	 * Returns null for null or non-hex input.
	 */
	private String charHexToDecimal(String strIN, int outLen)
	{
		if (strIN == null)
			return null;

		char[] work = new char[outLen];

		String inDecimal;
		try
		{
			inDecimal = Integer.toString(Integer.parseInt(strIN, 16));
		}
		catch (NumberFormatException e)
		{
			return null;
		}

		int inLen = inDecimal.length();
		work = new char[outLen];
		int iDiff = outLen - inLen;
		int i = 0;
		int z = 0;
		if (iDiff > 0)
			for (i = 0; i < iDiff; i++)
				work[i] = '0';
		else
			z = inLen - outLen;

		for (; i < outLen; i++)
		{
			work[i] = inDecimal.charAt(z);
			z++;
		}

		return String.valueOf(work);
	}

	/**
	 * Left-pads strIN with '0' to outLen characters, or keeps its last outLen characters. Example:
	 * "12" with outLen 4 gives "0012". The input is not checked to be numeric.
	 */
	private String appendZero(String strIN, int outLen)
	{
		if (strIN == null)
			return null;

		char[] work = new char[outLen];


		int inLen = strIN.length();
		work = new char[outLen];
		int iDiff = outLen - inLen;
		int i = 0;
		int z = 0;
		if (iDiff > 0)
			for (i = 0; i < iDiff; i++)
				work[i] = '0';
		else
			z = inLen - outLen;

		for (; i < outLen; i++)
		{
			work[i] = strIN.charAt(z);
			z++;
		}

		return String.valueOf(work);
	}

	/**
	 * Sets REDUNDANCY only if absent. The value is taken first from "raidN" in errormethodology,
	 * then from the data and package redundancy counts. If neither yields a level, the key stays
	 * unset.
	 */
	public void extractRAIDLevel(Hashtable pParams)
	{
		if (pParams.get("REDUNDANCY".toLowerCase()) == null) //$NON-NLS-1$
		{
			// derive the RAID level from the error methodology
			String mElementName = (String) pParams.get("errormethodology"); //$NON-NLS-1$
			if(mElementName != null){
				mElementName = mElementName.toLowerCase();
				// now we check for the string raid followed by raid type
				int mRaidPos = mElementName.indexOf("raid");
				if (mRaidPos > -1){
					try{
						// Up to two characters after "raid" are taken. Examples: "raid10" gives
						// "10", "raid5" gives "5" after clamping, and "raid5 x" gives "5 ", which
						// fails to parse and falls back to its first character "5".
						int mRaidEndPos = mRaidPos + 6; // up to two characters after "raid"
						if (mRaidEndPos > mElementName.length())
							mRaidEndPos = mElementName.length(); //clamp to the end of the string
						mElementName = mElementName.substring(mRaidPos + 4, mRaidEndPos);
						 Integer.parseInt(mElementName);
						 pParams.put("REDUNDANCY".toLowerCase(), mElementName);
					} catch (Exception e) {
						// elementName is not an integer, so try the first character only
						try{
							if (mElementName.length()>1) {
								mElementName = mElementName.substring(0, 1);
								Integer.parseInt(mElementName);
								pParams.put("REDUNDANCY".toLowerCase(), mElementName);
							}  
						} catch (Exception exc){
							//ignore any exceptions to continue to find the raid level by the other means.
						}
					} 
				}
			}
		}
			
		if (pParams.get("REDUNDANCY".toLowerCase()) == null) //$NON-NLS-1$
		{
			// Unparseable redundancy strings leave these at 0, the same as when the value is
			// absent.
			short pkgredundancy = 0;//default = no redundancy
			short dataredundancy = 0;
			short raidLevel = -1;
			//raidLevel == -1 means invalid value. Not filling in 0 here because it could actually be that, so leaving it blank in the table instead.
			String pkgredundancyString = (String)pParams.get("packageredundancy");
			if (pkgredundancyString!=null){
				try { pkgredundancy =Short.parseShort(pkgredundancyString); }
				catch (NumberFormatException nfe) {}
			}
			String dataredundancyString = (String)pParams.get("dataredundancy");
			if (dataredundancyString!=null){
				try { dataredundancy =Short.parseShort(dataredundancyString); }
				catch (NumberFormatException nfe) {}
			}
			
			// With data/package redundancy: 1/0 gives RAID 0, 1/1 gives 5, >1/1 gives 10, >1/>1
			// gives 51, and 1/>1 gives 6. Any other pair, such as data 0, leaves REDUNDANCY unset.
			if (dataredundancy==1&&pkgredundancy==0) raidLevel = 0;
			else if (dataredundancy==1&&pkgredundancy==1) raidLevel = 5;
			else if (dataredundancy>1&&pkgredundancy==1) raidLevel = 10;
			else if (dataredundancy>1&&pkgredundancy>1) raidLevel = 51;
			else if (dataredundancy==1&&pkgredundancy>1) raidLevel = 6;
			
			if (raidLevel>-1) pParams.put("REDUNDANCY".toLowerCase(), Short.toString(raidLevel)); //$NON-NLS-1$
		}
		
	}
}
