package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/*
 * This is "fake" mapper that looks for CIM_Class objects in the discovery results and creates
 * mappings tables for them in the database.
 */

public class SMISCIM_ClassToDBMapper
        extends DBAttributeMapper {
	// Get registration data
	public static RegistrationData[] getRegistrationData()
	{
		// Registers only for the class name; the SMI-S, derived-type and agent-version fields are
		// passed as null.
		String mCIMClass = "CIM_Class";
		String mSMIS = null;
		String mDrivedType = null;
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDrivedType, mAgentVersion);

		return new RegistrationData[] { mR1 };
	}
    public SMISCIM_ClassToDBMapper() {
        super();
    }

    /**
     * The CIMClass mapper is a special case. The attributes in the entity that need to be persisted
     * to create a mapping for a given class are not similar to any DB Dictionary entity in any way.
     * Therefore we override the persist method and create the mapping within.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
        logEntry(this.getClass().getName(),
                 "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                 new Object[] { pConn, pParams, pScanID });

        // A null result is returned when parameters are missing or when classname or superclass is
        // absent, so callers must handle null.
        MapperResult mr = null;
        if ( pParams != null ) {
            String classname = (String) pParams.get("ref_classname");
            String superclass = (String) pParams.get("ref_superclass");
            String namespace = (String) pParams.get("ref_namespace");
            if (( classname != null ) && (superclass != null))
            {
                // Only classname and superclass are recorded; namespace is read but not used, and
                // nothing is written through pConn.
                DBTableMapper.addDiscoveredMapping(classname, superclass);
                mr = new MapperResult();
            }
        }

        logExit(this.getClass().getName(),
                 "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                 mr );
        return mr;
    } // persist


}
