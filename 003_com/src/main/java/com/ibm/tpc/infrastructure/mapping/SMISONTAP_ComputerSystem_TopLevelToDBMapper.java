/*
 * Maps a storage-system CIM instance registered as ONTAP_StorageSystem onto storage subsystem
 * columns by adding to and adjusting the inherited top-level computer-system mapping. The
 * constructor adds two attribute mappings to m_htAttribToMapperInfo, and persist fills pParams so
 * those keys carry values. It derives the serial number from the name, attaches an existing
 * computer id found by checkForFiler, and trims otheridentifyinginfo to its first value. Only then
 * does it hand the adjusted table to the superclass persist, which does the writing.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SMISONTAP_ComputerSystem_TopLevelToDBMapper extends SMISCIM_ComputerSystem_TopLevelToDBMapper
{
    public static final String COPYRIGHT =
        "\n    Licensed Materials - Property of IBM\n" +
        "    5608-TPC\n" +
        "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
        "    US Government Users Restricted Rights - Use, duplication or\n" +
        "    disclosure restricted by GSA ADP Schedule Contract with\n" +
        "    IBM Corp.\n";

    /**
     * Registers this mapper for the ONTAP_StorageSystem class only; the other three registration
     * fields are passed as null.
     */
    public static RegistrationData[] getRegistrationData() 
    {
        String mCIMClass = "ONTAP_StorageSystem";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;       
        RegistrationData registration = new RegistrationData(mCIMClass,
                                                             mSMIS,
                                                             mDeviceType,
                                                             mAgentVersion);
        return new RegistrationData[] { registration };
    }

    public SMISONTAP_ComputerSystem_TopLevelToDBMapper()
    {
        // The serial number is derived from the Name in persist().
        
        ColumnInfo serNum = StorageSubsystem.getColumnInfo("SERIAL_NUMBER");
        MapperInfo sm = new MapperInfo(serNum);
        // The key is lowercased to serial_number, the same key persist puts into pParams, so the
        // derived value finds this mapping.
        m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), sm);
        
        // The subsystem IP address is taken from OtherIdentifyingInfo

        ColumnInfo ipAddr = StorageSubsystem.getColumnInfo("IP_ADDRESS");
        MapperInfo ipAddrMapperInfo = new MapperInfo(ipAddr);
        // Maps otheridentifyinginfo to the IP_ADDRESS column; persist reduces that entry to a
        // single value before the superclass sees it.
        m_htAttribToMapperInfo.put("otheridentifyinginfo", ipAddrMapperInfo);
    }

    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException 
    {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                 new Object[] { pConn, pParams, pScanID });

        // Derive the serial number from whatever follows the last ":" in the Name.
        
        String name = (String) pParams.get("name");
    	// Requires a name entry. For a name such as "filer:4711", lastIndexOf gives 5, ix is 6 and
    	// the serial number is "4711"; a name without ':' gives ix 0 and is used whole.
    	int ix = name.lastIndexOf(":") + 1;
    	String ss_sn = name.substring(ix);
        pParams.put("SERIAL_NUMBER".toLowerCase(), ss_sn);
        
        // If a computer entry with this serial number already exists, pass on its id.
        
        int computerId = checkForFiler(pConn, ss_sn);
        // A result of -1 from checkForFiler means no match or a blank serial, and then no
        // computer_id is added.
        if (computerId != -1)
        {
            pParams.put("computer_id".toLowerCase(), Integer.toString(computerId));
        }
        // Keep only the first value of the multi-valued OTHERIDENTIFYINGINFO property

        String mOtherIdent = (String) pParams.get("otheridentifyinginfo");
        if (mOtherIdent != null)
        {
            Vector mOtherIdentArray = processArrayvalues(mOtherIdent);
            pParams.put("otheridentifyinginfo", (String) mOtherIdentArray.firstElement());
        }
        // Runs after all adjustments, so the superclass maps the derived serial number, the
        // computer id and the single identifying value.
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
        logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }

    // Returns the id of the t_stat_computer entry with the given serial number,
    // or -1 if there is none.
    
    private int checkForFiler(DBConnection conn, String ssSerialNo) throws SQLException
    {
        String sqlStatment = "select computer_id from t_stat_computer " +
                             "where serial_number = ?";
        int computerId = -1;
        DBPreparedStatement stmt = null;
    
        // A null or blank serial skips the query and leaves the result at -1.
        if (ssSerialNo != null && ssSerialNo.trim().length() > 0)
        {
            try
            {
                stmt = conn.prepareStatement(sqlStatment);
                stmt.setString(1, ssSerialNo);
                DBResultSet trs = stmt.executeQuery();
                // Only the first matching row is read; any further matches are ignored.
                if (trs.next())
                {
                    computerId = trs.getInt(1);
                }
            }
            finally
            {
                try
                {
                    if (stmt != null)
                    {
                        stmt.close();
                    }
                }
                catch(SQLException sqle)
                {   
                    // Swallowed intentionally.
                } 
            }           
        }
        return computerId;
    }    
}
