package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Registered for the Device2FcPortIdXml class with no SMI-S, device type or agent version filter;
 * all persisting is handed to the interconnect-element mapper.
 */
public class Device2FcPortIdXmlToDBMapper extends DBAttributeMapper
{

	public static RegistrationData[] getRegistrationData()
	{
    	String mCIMClass 		= "Device2FcPortIdXml";
    	String mSMIS 			= null;
    	String mDeviceType 		= null;
    	String mAgentVersion 	= null;
    	
    	// The null fields leave this registration unrestricted by SMI-S level, device type and
    	// agent version.
    	RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[] { mR1 };
	}
    
    public Device2FcPortIdXmlToDBMapper()
    {
    	super();
    }

    /**
     * do the work to persist the element.
     *
     * @param   conn  DB connection to persist to.
     * @param	htValues	Hashtable of non-null attributes from this element.
     * @param	scanID	String of scan ID for this scan.
     * @return	MapperResult  mapper results containing number of modifications made.
     * @exception   SQLException    Encountered error with persisting to database.
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException
    {
    	final String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
    	logEntry(myClassname, methodName, new Object[]{conn, htValues, scanID});

    	InterconnectElementXml2FcPortIdXmlToDBMapper ie2portMapper = new InterconnectElementXml2FcPortIdXmlToDBMapper();
		// A new delegate is created per call, so no mapper state is shared between calls; its
		// result is returned unchanged.
		MapperResult mr = ie2portMapper.persist(conn, htValues, scanID);
		logExit(myClassname, methodName, mr);
		return mr;
    }

}
