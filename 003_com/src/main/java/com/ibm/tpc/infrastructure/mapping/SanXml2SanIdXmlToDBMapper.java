package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Fabric;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Records a parent-child link between two fabrics, using SanXmlToDBMapper for each fabric record.
 */
public class SanXml2SanIdXmlToDBMapper extends DBAttributeMapper{
	public static final String CR = "(C) Copyright IBM Corp. 2005.";

	public static RegistrationData[] getRegistrationData()
	{
		// CIM class, vendor, model, version    
		String mCIMClass = "SanXml2SanIdXml",
		mSMIS = null,
		mDeviceType = null,
		mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new RegistrationData[] { mR1 };
	}

	/**
	 * Only under v1 of DBAttributeMapper, maps the WWN
	 * of the fabric that contains the parent switch.
	 */
	public SanXml2SanIdXmlToDBMapper()
	{
		// Because the version is fixed at 2, the constructor maps nothing, and persist always
		// takes its second branch.
		mapperVersion = 2;
		if (mapperVersion == 1)
		{
			ColumnInfo parentWWN = Fabric.getColumnInfo("PARENT_FABRIC_WWN"), 
			switchWWN = Fabric.getColumnInfo("FABRIC_WWN");

			switchWWN.setIsPrimaryKey();
			parentWWN.setReferencedColumn(switchWWN);
			m_htAttribToMapperInfo.put("FromUniqueIdXml".toLowerCase(), new MapperInfo(parentWWN));
		}
	}

	/**
	 * Persists the parent fabric record and the child record.
	 */
	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
	throws SQLException
	{
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		
		logEntry(myClassname, methodName, new Object[] {conn, htValues, scanID} );
		
		MapperResult mr = null;
		
		if (mapperVersion == 1)
		{
			// parent WWN
			String parentWWN = (String)htValues.get("FromUniqueIdXml");
			Hashtable temp = new Hashtable();
			temp.put("UniqueIdXml", parentWWN);
			
			// set mapper for setting parent as fabric record
			SanXmlToDBMapper sanMapper = new SanXmlToDBMapper();
			
			String wwn = (String)htValues.get("ToUniqueIdXml");
			Hashtable temp2 = new Hashtable();
			temp2.put("UniqueIdXml", wwn);

			// mapper for child record
			SanXmlToDBMapper sanMapper2 = new SanXmlToDBMapper();
			
			// Version 1 passes both mappers to the base class together, so that it can persist
			// parent and child in one call.
			mr = super.persist(conn, sanMapper, temp, sanMapper2, temp2, scanID);
		}
		else
		{
			// parent WWN
			String parentWWN = (String)htValues.get("FromUniqueIdXml");
			Hashtable temp = new Hashtable();
			temp.put("UniqueIdXml", parentWWN);
			
			// set mapper for setting parent as fabric record
			SanXmlToDBMapper sanMapper = new SanXmlToDBMapper();
			// The parent fabric must be written first, so that the child can refer to it by
			// "Parent WWN".
			mr = sanMapper.persist(conn, temp, scanID);
			
			// set up for child
			temp.clear();
			temp.put("UniqueIdXml", htValues.get("ToUniqueIdXml"));
			temp.put("Parent WWN", parentWWN);
			
			mr.addMapperResult(sanMapper.persist(conn, temp, scanID));
		}
			
		logExit(myClassname, methodName, mr);
		return mr;
	}

}
