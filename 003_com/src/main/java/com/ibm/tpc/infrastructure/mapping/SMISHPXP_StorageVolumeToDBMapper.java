package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Handles the mapping of the SMI-S HPXP_StorageVolume to the tables that
 * contain the volume information.
 * @see SMISCIM_StorageVolumeToDBMapper
 */
public class SMISHPXP_StorageVolumeToDBMapper
    extends SMISCIM_StorageVolumeToDBMapper
{

    /**
     * Initialize the mapper.
     */
    public SMISHPXP_StorageVolumeToDBMapper() {
        super();
        // Registers UNIQUE_ID as a mapped attribute so the value that persist derives and puts
        // into the params is written to the StorageVolume column; the key must match the
        // lowercased name persist uses.
        m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("UNIQUE_ID")));
    }

    /**
     * Register this mapper for the specific CimClass found in the returned
     * SMI-S Provider data.
     *
     * @return Returns an array of class names that this mapper can handle.
     * @see DBAttributeMapper.RegistrationData
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        // Register for just this specific implementation.
        String mCIMClass;
        String mSMIS;
        String mDeviceType;
        String mAgentVersion;

        // Null SMI-S version, device type and agent version are passed, so the registration is
        // keyed on the CIM class name alone.
        mCIMClass = "HPXP_StorageVolume";
        mSMIS = null;
        mDeviceType = null;
        mAgentVersion = null;
        DBAttributeMapper.RegistrationData mR1 = new RegistrationData(
                mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return (new RegistrationData[] { mR1 });
    }

    /**
     * The main interface used to help persist the attributes to the database.
     *
     * Mapping logic:
     *      UNIQUE_ID = (serial nbr)/(volume hex number converted to 6 decimal
     *                                  digit positive integer)
     *
     * @param pConn A DBConnection connection for optimization purposes.
     * @param pParams The attributes obtained from the SMI-S provider.
     * @param pScanID The internal scan identifier for reference purposes.
     * @return The results of the mapper's processing.
     */
    public MapperResult persist(DBConnection pConn, Hashtable pParams,
            String pScanID) throws SQLException {

        final String mMethod = "persist(DBConnection pConn, Hashtable pParams, String pScanID)"; //$NON-NLS-1$
        logEntry(getClass().getName(), mMethod, new Object[] { pConn, pParams, pScanID });

        String mElementName;
        String mTopLevelCS;

        mElementName = (String) pParams.get("elementname"); //$NON-NLS-1$
        mTopLevelCS = (String) pParams.get("ref_toplevelsystem_name");  //$NON-NLS-1$
        // Both the element name and the top-level system name must be non-blank; otherwise no
        // UNIQUE_ID is derived and the superclass persists the params as received.
        if ((mElementName != null) && (mTopLevelCS != null)
                && (mElementName.trim().length() > 0)
                && (mTopLevelCS.trim().length() > 0)) {
            String deviceId = null;
            String ssSerialNumber = mTopLevelCS;
            // The element name is read as hex digits split by a single colon, for example "01:2A"
            // becomes "012A" = 298 decimal, giving the device id "000298".
            int col = mElementName.indexOf(':');
            if (col > -1) {
                String lunTempName = mElementName.substring(0, col)
                        + mElementName.substring(col + 1);
                // A null result, when the digits are not valid hex, leaves UNIQUE_ID unset.
                deviceId = charHexToDecimal(lunTempName, 6);
            }
            if ((ssSerialNumber != null) && (deviceId != null)) {
                String uniqueId = ssSerialNumber + "/" +  deviceId;   //$NON-NLS-1$
                // The id is lowercased so that the same serial number in a different case maps to
                // the same key.
                pParams.put("UNIQUE_ID".toLowerCase(), uniqueId.toLowerCase()); //$NON-NLS-1$
            }
        }

        // The superclass runs after the derivation so it picks up the added UNIQUE_ID.
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

        logExit(getClass().getName(), mMethod, mReturnResult);

        return (mReturnResult);
    }

    private String charHexToDecimal(String strIN, int outLen) {

        String inDecimal;
        char[] work;
        int inLen;
        int i, iDiff, z;

        if (strIN == null) {
            return null;
        }

        work = new char[outLen];

        try {
            // Parsing as an int limits the input to at most 7FFFFFFF, and a leading '-' is
            // accepted; anything that does not parse yields null.
            inDecimal = Integer.toString(Integer.parseInt(strIN, 16));
        } catch (NumberFormatException e) {
            return null;
        }

        inLen = inDecimal.length();

        work = new char[outLen];
        // Decimal values shorter than outLen are left-padded with zeros. A value with more digits
        // than outLen keeps its last outLen digits.
        iDiff = outLen - inLen;

        i = 0;
        z = 0;

        if (iDiff > 0) {
            // zero pad the beginning
            for (i = 0; i < iDiff; i++) {
                work[i] = '0';
            }
        } else {
            z = inLen - outLen;
        }

        // copy the decimal value into result
        for (; i < outLen; i++) {
            work[i] = inDecimal.charAt(z);
            z++;
        }

        return (String.valueOf(work));
    }

}
