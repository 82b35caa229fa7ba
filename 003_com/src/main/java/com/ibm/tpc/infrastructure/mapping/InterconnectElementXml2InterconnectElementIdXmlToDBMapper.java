/*
 * Persists a parent-child link between two interconnect elements, given by FromUniqueIdXml
 * (parent) and ToUniqueIdXml (child). The constructor sets mapperVersion to 2, so persist runs one
 * InterconnectElementXmlToDBMapper twice: first for the parent id alone, then for the child id
 * with the parent id under Parent_Switch_WWN. The version-1 branches instead register a
 * PARENT_SWITCH_WWN column that references SWITCH_WWN and hand two separate mappers to an
 * inherited persist overload.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Switch;

import java.sql.SQLException;
import java.util.Hashtable;

public class InterconnectElementXml2InterconnectElementIdXmlToDBMapper extends DBAttributeMapper {

	private static final String PARENTSWITCHWWN = "Parent_Switch_WWN"; //$NON-NLS-1$

	public static RegistrationData[] getRegistrationData() {
		String mCIMClass = "InterconnectElementXml2InterconnectElementIdXml"; //$NON-NLS-1$
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return (new RegistrationData[] { mR1 });
	}

	public InterconnectElementXml2InterconnectElementIdXmlToDBMapper() {
		mapperVersion = 2;

		// At version 2 this constructor adds no column mapping; the parent link travels as a value
		// in persist instead.
		if (mapperVersion == 1) {
			ColumnInfo parentSwitchWwn = Switch.getColumnInfo("PARENT_SWITCH_WWN");

			ColumnInfo switchWwn = Switch.getColumnInfo("SWITCH_WWN");
			switchWwn.setIsPrimaryKey();
			parentSwitchWwn.setReferencedColumn(switchWwn);
			m_htAttribToMapperInfo.put(PARENTSWITCHWWN.toLowerCase(), new MapperInfo(parentSwitchWwn));
		}
	}

	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
		throws SQLException {
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)"; //$NON-NLS-1$

		logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });

		MapperResult mr = null;
	
		if (mapperVersion == 1) {
		
			String parentWWN = (String) htValues.get("FromUniqueIdXml");
			
			Hashtable<String, String> temp1 = new Hashtable<String, String>();
			temp1.put("UniqueIdXml", parentWWN);
			
			InterconnectElementXmlToDBMapper switchMapper1 = new InterconnectElementXmlToDBMapper();
		
			String wwn = (String) htValues.get("ToUniqueIdXml");
			
			Hashtable<String, String> temp2 = new Hashtable<String, String>();
			temp2.put("UniqueIdXml", wwn);
			InterconnectElementXmlToDBMapper switchMapper2 = new InterconnectElementXmlToDBMapper();
			
			mr = persist(conn, switchMapper1, temp1, switchMapper2, temp2, scanID);
		} else {
		
			String parentWWN = (String) htValues.get("FromUniqueIdXml");
			Hashtable<String, String> temp = new Hashtable<String, String>();
			temp.put("UniqueIdXml", parentWWN);
			InterconnectElementXmlToDBMapper switchMapper = new InterconnectElementXmlToDBMapper();
			mr = switchMapper.persist(conn, temp, scanID);
			
			String wwn = (String) htValues.get("ToUniqueIdXml");
			
			// Clearing the reused table drops the parent's UniqueIdXml, so the second call sees
			// only the child id. The parent id goes back in under Parent_Switch_WWN, a key that is
			// not lowercased the way the constructor's keys are.
			temp.clear();
			temp.put("UniqueIdXml", wwn );
			temp.put(PARENTSWITCHWWN, parentWWN);
			
			// The second result is merged into the MapperResult from the first call, which is what
			// the method returns.
			mr.addMapperResult(switchMapper.persist(conn, temp, scanID));
		}
	
		logExit(myClassname, methodName, mr);

		return mr;
	}
}
