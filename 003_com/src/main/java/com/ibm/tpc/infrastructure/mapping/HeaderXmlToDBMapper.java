/*
 * Maps the attribute labels of a HeaderXml record onto columns of the Scanner table. The
 * constructor fills the inherited label-to-MapperInfo table, and getRegistrationData names the
 * single class this mapper registers for.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.Scanner;

public class HeaderXmlToDBMapper extends DBAttributeMapper {

	private static final String SCANID = "Scan ID";
	private static final String VERSION = "Version";
	private static final String TYPE = "Type";
	private static final String INACTIVEPROCESSED = "Inactive Processed";
	private static final String PORT = "Port";
	private static final String AGENTNAME = "Agent Name";
	private static final String ENABLED = "Enabled";
	private static final String BENCHMARKLEVEL = "Benchmark Level";

	public HeaderXmlToDBMapper() {
		
		mapperVersion = 2;


		ColumnInfo scannerId = Scanner.getColumnInfo("SCANNER_ID");
		// SCANNER_ID is the one column in this table flagged as a primary key, so Scan ID is the
		// key attribute of the record.
		scannerId.setIsPrimaryKey();
		MapperInfo scannerIdMapperInfo = new MapperInfo(scannerId);
		// Keys are stored as the lowercased label; for example, "Scan ID" is stored as "scan id".
		m_htAttribToMapperInfo.put(SCANID.toLowerCase(), scannerIdMapperInfo);

		m_htAttribToMapperInfo.put(VERSION.toLowerCase(), new MapperInfo(Scanner.getColumnInfo("VERSION")));

		m_htAttribToMapperInfo.put(TYPE.toLowerCase(), new MapperInfo(Scanner.getColumnInfo("TYPE")));

		m_htAttribToMapperInfo.put(INACTIVEPROCESSED.toLowerCase(), new MapperInfo(Scanner.getColumnInfo("INACTIVE_PROCESSED")));

		m_htAttribToMapperInfo.put(PORT.toLowerCase(), new MapperInfo(Scanner.getColumnInfo("PORT")));

		m_htAttribToMapperInfo.put(AGENTNAME.toLowerCase(), new MapperInfo(Scanner.getColumnInfo("AGENT_NAME")));

		m_htAttribToMapperInfo.put(ENABLED.toLowerCase(), new MapperInfo(Scanner.getColumnInfo("ENABLED")));

		// The Benchmark Level label maps to a column named BENCHMARK, not BENCHMARK_LEVEL.
		m_htAttribToMapperInfo.put(BENCHMARKLEVEL.toLowerCase(), new MapperInfo(Scanner.getColumnInfo("BENCHMARK")));
	}


	/**
	 * Returns one entry for the class name HeaderXml, with the other three constructor arguments
	 * null.
	 */
	public static RegistrationData[] getRegistrationData() {
		String mCIMClass = "HeaderXml"; //$NON-NLS-1$
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return (new RegistrationData[] { mR1 });
	}
}
