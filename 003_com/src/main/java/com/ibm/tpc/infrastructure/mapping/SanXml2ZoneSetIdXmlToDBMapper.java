/*
 * Persists a SAN-to-zone-set link by passing the zone set's identifier from "ToUniqueIdXml" to a
 * ZoneSetXmlToDBMapper, which writes it as "UniqueIdXml".
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class SanXml2ZoneSetIdXmlToDBMapper extends DBAttributeMapper
{
    public static final String CR = "(C) Copyright IBM Corp. 2005.";
    
    public static RegistrationData[] getRegistrationData()
    {
        //CIM class, vendor, model, version    
        String mCIMClass = "SanXml2ZoneSetIdXml",
               mSMIS = null,
               mDeviceType = null,
               mAgentVersion = null;
        
        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        
        return new RegistrationData[] { mR1 };
    }
    
    /**
     * Just delegates down to the ZoneSetXmlToDB mapping.  The ToUniqueIdXml
     * maps to the UniqueIdXml for the Zone Set.
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
        throws SQLException
    {
        String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        
        logEntry(myClassname, methodName, new Object[] {conn, htValues, scanID} );
        
        // When "ToUniqueIdXml" is absent, nothing is persisted and the method returns null, not an
        // empty result.
        String to = (String)htValues.get("ToUniqueIdXml");
        
        MapperResult mr = null;
        
        if (to != null)
        {
            // Writes into the caller's table, replacing any existing "UniqueIdXml", so the zone
            // set mapper also sees every other value the caller supplied.
            htValues.put("UniqueIdXml", to);
            ZoneSetXmlToDBMapper zSetM = new ZoneSetXmlToDBMapper();
            
            mr = zSetM.persist(conn, htValues, scanID);
        }
        
        logExit(myClassname, methodName, mr);
        
        return mr;
    }

}
