package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Mapper for IBMTSDS_Volume instances; it derives display name, volume number, serial number, LSS
 * and unique id from the CIM properties.
 */
public class SMISIBMTSDS_VolumeToDBMapper
    extends SMISCIM_StorageVolumeToDBMapper
{
    public SMISIBMTSDS_VolumeToDBMapper()
    {
        super();
        m_htAttribToMapperInfo.put("IS_ENCRYPTED".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ENCRYPTED")));
        m_htAttribToMapperInfo.put("IS_ENCRYPTABLE".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ENCRYPTABLE")));

        m_htAttribToMapperInfo.put("lss", new MapperInfo(TResStorageVolumeTable.getColumnInfo("LSS")));

        // stores the real volume number
        m_htAttribToMapperInfo.put(sVOLUMENUMBER, new MapperInfo(StorageVolume.getColumnInfo("VOLUME_NUMBER")));

        // will be calculated by the all inclusive unique_id value
        m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("UNIQUE_ID")));

        // set the field for space efficient volumes
        m_htAttribToMapperInfo.put("IS_SE_VOLUME".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("IS_SE_VOLUME")));
    }

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM\n    5608-TPC\n    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    IBM Corp.\n";

    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "IBMTSDS_Volume";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new RegistrationData[] { mR1 };
    }

    private static final String sVOLUMENUMBER = "volumenumber";

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});

        String mName = (String) pParams.get("name");
        String mSystemName = (String) pParams.get("systemname");
        String mStorageExtentID = (String) pParams.get("ref_storageextent_id");

        // *****************************************************************************/
        // Update the display name to reflect more the volume name!
        // The element name is shown together with the last 4 chars of the volume name.
        // If no element name is available, "NOT SET" is shown instead.
        // *****************************************************************************/

        if ((mName != null) && (mSystemName != null) && (mStorageExtentID == null))
        {
            // the leading "/" have to be handled somewhere, so do it here.
            String mElementName = (String) pParams.get("elementname");
            if (mElementName != null)
            {
                mElementName = mElementName.trim();
            }
            if (mElementName != null && mElementName.length() > 0 && mElementName.startsWith(SPLASH))
            {
                // An element name of just "/" is stored as "", which means the default is used on
                // display.
                if (mElementName.length() == 1)
                {
                    mElementName = null;
                    // set the value to "" because this means to use the default value on display.
                    pParams.put("elementname", "");
                }
                else
                {
                    mElementName = mElementName.substring(1).trim();
                    // reset the modified elementname
                    pParams.put("elementname", mElementName);
                }
            }

            // set the default display name
            String mDisplayName = null;

            if (mElementName != null && mElementName.length() > 0)
            {
                // the element name is already reset to remove the leading "/"
                mDisplayName = mElementName + " (ID:" + mName.substring(mName.length() - 4, mName.length()) + ")";
            }
            else
            {
                // the real name of the volume is not set, so do not print it out on display!
                mDisplayName = "NOT SET" + " (ID:" + mName.substring(mName.length() - 4, mName.length()) + ")";
            }

            if (mDisplayName != null)
            {
              String isSEVolume = (String)pParams.get("IS_SE_VOLUME".toLowerCase());
              if (isSEVolume!=null && isSEVolume.equals("1"))
              {
                  // Space-efficient volumes get a leading "*", for example "*data (ID:1A2B)".
                  mDisplayName = new StringBuffer("*").append(mDisplayName).toString();
              }
                // set the modified display name
                pParams.put("DISPLAY_NAME".toLowerCase(), mDisplayName);
            }

            try
            {
                // get the volume number from the name
                String bVolNumPrep = mName.trim();

                // get the last 2 chars from the name
                bVolNumPrep = bVolNumPrep.substring(bVolNumPrep.length() - 2, bVolNumPrep.length());

                // convert the hex value into a string (decimal, no 0's in front)
                pParams.put(sVOLUMENUMBER, Integer.parseInt(bVolNumPrep.trim(), 16) + "");
            }
            catch (Exception e)
            {
                logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Could not convert name(hex) to VOLUME_NUMBER (dec)");
            }

            try
            {
                // we will extract the serialnumber from name (will be used
                // in the CopyRelationship)
                String replacementString = new String("");
                // The last "-" part is the serial. For example, "IBM-2107-0042" gives "42", and
                // "0000" gives "0".
                String[] mNameSplit = mName.split("-");
                String serialNumber = "";
                int index = mNameSplit.length - 1;
                if (mNameSplit[index].startsWith("0"))
                {
                    // strip the leading 0's from the serialnumber
                    serialNumber = mNameSplit[index].replaceFirst("0+", replacementString).trim();
                    if (serialNumber.equals(""))
                    {
                        // if, after trimming leading 0's the serial becomes empty ==> serial is 0
                        serialNumber = "0";
                    }
                }
                else
                {
                    // set the full serialnumber
                    serialNumber = mNameSplit[index];
                }
                pParams.put("serialnumber", serialNumber);
            }
            catch (Exception e)
            {
                logException(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e, "Could not get serialnumber from name!");
            }
        }

        // the lss is received as hex value and is stored as decimal
        String lss = (String) pParams.get("lss");
        if (lss != null)
        {
            try
            {
                // LSS "1A" is stored as "26"; a value that is not hex is dropped instead of being
                // stored raw.
                int mLssInt = Integer.parseInt(lss, 16);
                // set the converted lss hex value into decimal and transform it
                pParams.put("lss", String.valueOf(mLssInt));
            }
            catch (Exception e)
            {
                // reset on error, and do not store the lss!
                pParams.remove("lss");
                logException(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e,
                        "LSS convertion from hexvalue to integer threw an exception, continue without saving lss.");
            }
        }

        addUniqueID(pParams);

        // adding isencrypted and isencryptable
        String mValue = (String) pParams.get("ref_isencrypted");
        if (mValue != null && mValue.length() > 0)
        {
            // Only a value of "true", in any case, counts as encrypted; any other non-empty string
            // stores 0 for both flags.
            boolean mExtentIsEncrypted = new Boolean(mValue);

            // sets if the extent is encrypted or encryptable
            if (mExtentIsEncrypted)
            {
                pParams.put("IS_ENCRYPTED".toLowerCase(), "1");
                pParams.put("IS_ENCRYPTABLE".toLowerCase(), "1");
            }
            else
            {
                pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
                pParams.put("IS_ENCRYPTABLE".toLowerCase(), "0");
            }
        }
        // volumes are always stored as not compressed
        pParams.put("IS_COMPRESSED".toLowerCase(), "0");
        
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

        logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }

    /**
     * Builds UNIQUE_ID as the last systemname part plus "/" plus the last deviceid part,
     * lowercased. For example, systemname "IBM.2107-75ABC12" and deviceid "x-00FF" give
     * "75abc12/00ff".
     */
    protected void addUniqueID(Hashtable pParams)
    {

        String mDeviceID = (String) pParams.get("deviceid");
        String mSystemName = (String) pParams.get("systemname");

        if ((mDeviceID != null) && (mSystemName != null))
        {
            // split the device id, and extract the last value (seperated by '-')
            // the uniqueID has the format serialnumber/deviceid, in
            // order to identify uniquely the volume

            String serialNumber = new String();
            String deviceID = new String();

            // DEVICE_ID split and extract
            StringTokenizer tokens = new StringTokenizer(mDeviceID, "-");

            // An empty or all-dash deviceid leaves deviceID empty, which produces a unique id such
            // as "serial/".
            while (tokens.hasMoreTokens())
            {
                deviceID = tokens.nextToken();
            }

            // SYSTEM_NAME  split
            // --- ESS ---
            if (mSystemName.startsWith("2105"))
            {
                tokens = new StringTokenizer(mSystemName, ".");
            }
            // --- others ---
            else
            {
                tokens = new StringTokenizer(mSystemName, "-");
            }

            while (tokens.hasMoreTokens())
            {
                serialNumber = tokens.nextToken();
            }

            // create the uniqueID
            String mUniqueID = serialNumber+"/"+deviceID;

            // Always replace with actual value!!
            pParams.put("UNIQUE_ID".toLowerCase(), mUniqueID.toLowerCase());
        }
    }

    private static final String SPLASH = "/";
    
    @Override
    protected String getCopyRelationshipVolIdentifier(Hashtable htValues)
    {
      // if this is a space efficient volume, return the deviceid
      String isSEVolume = (String)htValues.get("IS_SE_VOLUME".toLowerCase());
      String volIdentifier = null;
      // Space-efficient volumes are identified in copy relationships by their raw deviceid rather
      // than by the base class identifier.
      if (isSEVolume!=null && isSEVolume.equals("1"))
      {
          volIdentifier = (String)htValues.get("deviceid");
      }
      else
      {
          // return the default CopyRelationshipVolIdentifier
          volIdentifier = super.getCopyRelationshipVolIdentifier(htValues);
      }
        return volIdentifier;
    }
}
