/*
 * Persists a link between a fibre-channel node and the switch blade it sits on. The constructor
 * maps three lower-cased attribute keys to Node columns and states which column each one refers
 * to. persist takes the node and blade identifiers from the incoming values and wraps each in a
 * one-entry table under the key UniqueIdXml. It hands both tables, with a node mapper and a blade
 * mapper, to an inherited persist overload, so each side is resolved by its own mapper.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;

import java.sql.SQLException;
import java.util.Hashtable;

public class BladeXml2FcNodeIdXmlToDBMapper extends DBAttributeMapper
{

	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "BladeXml2FcNodeIdXml";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass,mSMIS,mDeviceType,mAgentVersion);
		return new RegistrationData[]{mR1};
	}

	private static final String NODENAME = "Node_Name";
	private static final String NODEFORMAT = "Node_Format";
	private static final String NODEBLADE = "Node_Blade";

	public BladeXml2FcNodeIdXmlToDBMapper()
	{
		super();
		mapperVersion = 2;

		ColumnInfo nodeName = Node.getColumnInfo("NAME");
		nodeName.isPrimaryKey();
		// The two name columns reference themselves, while the blade column below points at the
		// switch blade key, tying each node row to its blade.
		nodeName.setReferencedColumn(nodeName);
		m_htAttribToMapperInfo.put(NODENAME.toLowerCase(),new MapperInfo(nodeName));

		ColumnInfo nodeFormat = Node.getColumnInfo("NAME_FORMAT");
		nodeFormat.isPrimaryKey();
		nodeFormat.setReferencedColumn(nodeFormat);
		m_htAttribToMapperInfo.put(NODEFORMAT.toLowerCase(),new MapperInfo(nodeFormat));

		ColumnInfo nodeBlade = Node.getColumnInfo("BLADE_ID");
		nodeBlade.setReferencedColumn(SwitchBlade.getColumnInfo("SWITCH_BLADE_ID"));
		m_htAttribToMapperInfo.put(NODEBLADE.toLowerCase(),new MapperInfo(nodeBlade));
	}

	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException
	{
		String methodName =	"persist(DBConnection conn, Hashtable htValues, String scanID)";
		logEntry(myClassname,	methodName, new Object [] {conn, htValues, scanID});

		String wwn = (String)htValues.get("ToUniqueIdXml");
		Hashtable temp1 = new Hashtable();
		FcNodeXmlToDBMapper nodeMapper = new FcNodeXmlToDBMapper();
		// ToUniqueIdXml is checked before FromUniqueIdXml, so when both are missing the node error
		// is the one raised; each failure is logged and then thrown as an SQLException.
		if (wwn != null)
		{
			temp1.put("UniqueIdXml",wwn);
			String blade = (String)htValues.get("FromUniqueIdXml");
			Hashtable temp2 = new Hashtable();
			if (blade != null)
			{
				temp2.put("UniqueIdXml",blade);
				BladeXmlToDBMapper bladeMapper = new BladeXmlToDBMapper();

				MapperResult mr = persist(conn,nodeMapper,temp1,bladeMapper,temp2,scanID);
				logExit(myClassname,	methodName, mr);
				return mr;
			}
			SQLException e = new SQLException("Required field, FromUniqueIdXml, was not found to find controller (hba) wwn");
			logException(myClassname,	methodName, e, "");
			throw e;

		}
		SQLException e = new SQLException("Required field, ToUniqueIdXml, was not found to find node wwn");
		logException(myClassname,	methodName, e, "");
		throw e;

	}
}
