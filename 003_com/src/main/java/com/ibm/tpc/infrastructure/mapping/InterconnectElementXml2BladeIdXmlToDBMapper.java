/*
 * Persists a link between an interconnect element and a blade by handing the work to two other
 * mappers. The element is persisted first with only its id, taken from FromUniqueIdXml. The blade
 * is persisted next under the ToUniqueIdXml id, with the same element id passed as Switch WWN. The
 * results of both calls are merged into one MapperResult.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class InterconnectElementXml2BladeIdXmlToDBMapper extends DBAttributeMapper {
	public static final String CR = "(C) Copyright Acme Ltd. 2005."; //$NON-NLS-1$

	public static RegistrationData[] getRegistrationData() {
		String mCIMClass = "InterconnectElementXml2BladeIdXml"; //$NON-NLS-1$
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return (new RegistrationData[] { mR1 });
	}

	public InterconnectElementXml2BladeIdXmlToDBMapper() {
		mapperVersion = 2;
	}


	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
		throws SQLException {
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)"; //$NON-NLS-1$
		logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });

		MapperResult mr = new MapperResult();

		// Hashtable rejects null values, so a missing FromUniqueIdXml entry makes this put throw
		// NullPointerException.
		Hashtable<String, String> switchVals = new Hashtable<String, String>();
		switchVals.put("UniqueIdXml", (String) htValues.get("FromUniqueIdXml")); //$NON-NLS-1$ //$NON-NLS-2$
		InterconnectElementXmlToDBMapper ieMap = new InterconnectElementXmlToDBMapper();
		mr.addMapperResult(ieMap.persist(conn, switchVals, scanID));

		Hashtable<String, String> bladeVals = new Hashtable<String, String>();
		BladeXmlToDBMapper bladeMap = new BladeXmlToDBMapper();
		// Reusing the FromUniqueIdXml value here is what ties the blade to the element persisted
		// above.
		bladeVals.put("Switch WWN", (String) htValues.get("FromUniqueIdXml")); //$NON-NLS-1$ //$NON-NLS-2$
		bladeVals.put("UniqueIdXml", (String) htValues.get("ToUniqueIdXml")); //$NON-NLS-1$ //$NON-NLS-2$
		mr.addMapperResult(bladeMap.persist(conn, bladeVals, scanID));

		logExit(myClassname, methodName, mr);
		return mr;
	}
}
