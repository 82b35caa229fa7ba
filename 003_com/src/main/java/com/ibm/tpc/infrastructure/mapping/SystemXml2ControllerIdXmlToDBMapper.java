package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * The SystemXml2ControllerIdXmlToDBMapper class persists the controller referenced
 * by the ToUniqueIdXml attribute of a system association.
 */
public class SystemXml2ControllerIdXmlToDBMapper extends DBAttributeMapper  {
    /**
     * This method defines the CIM class that this class maps with to take MapperResult and to do persist using this mapper.
     * 
     * @return An array containing the RegistrationData for classes that
     *         this class maps.
     */
 
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        String mCIMClass = "SystemXml2ControllerIdXml";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new DBAttributeMapper.RegistrationData[] { mR1 };
    }    
    
    
    /**
     * Class constructor.
     */
    public SystemXml2ControllerIdXmlToDBMapper() {
	super();
	mapperVersion = 2;
    }
    
    /**
     * Persists the controller referenced by the given instance through the
     * ControllerXmlToDBMapper.
     * 
     * @param   conn            Connection that is used to make database calls.
     * @param   htValues        CIM instance information.
     */
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		logEntry(myClassname, methodName, new Object[] {conn, htValues, scanID});
		
		//get ToUniqueIdXml from Hashtable
		Object val = htValues.get("ToUniqueIdXml");
		
		if (val != null) {
			// The caller's table is emptied and refilled, so after this call it holds only
			// UniqueIdXml. The controller mapper never sees the association's other attributes.
			htValues.clear();
			htValues.put("UniqueIdXml", val);
			ControllerXmlToDBMapper mapper = new ControllerXmlToDBMapper();
			// Persistence is handed over entirely; the result and any SQLException come straight
			// from the controller mapper.
			MapperResult mr = mapper.persist(conn, htValues, scanID);
			logExit(myClassname, methodName, mr);
			return mr;
		}
		else {
			// A missing ToUniqueIdXml is reported as SQLException, the only checked exception
			// persist declares, and the table is left untouched.
			throw new SQLException ("SystemXml2ControllerIdXml mapper requires the ToUniqueIdXml attribute.");
		}
	}
}
