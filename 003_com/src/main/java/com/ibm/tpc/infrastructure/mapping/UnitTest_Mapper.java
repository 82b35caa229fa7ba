/*
 * Drives one database mapper at a time under repeated load and prints timing figures. A setupXXX
 * method picks the mapper and stores a row template in static fields. runUnitTest then asks
 * getNextHashtable for one key/value row per iteration and times the mapper's persist call on it.
 * The template mixes fixed text with Integer counters, and getNextLine joins them and bumps each
 * counter, so successive rows carry fresh identifiers ending in _0, _1 and so on. The constructor
 * must run first to initialize the shared connection pool, and every runUnitTest needs its own
 * setup call, because the run clears the mapper when it finishes.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is a generic test to test mappers.
 *
 * This class is not thread-safe: the mapper under test and the test data are held in static fields,
 * so every instance shares them.
 */
public class UnitTest_Mapper {
	/**
	 * Row template for the current test: String elements are copied as they are, and Integer
	 * elements are counters that getNextLine appends and then increments, so the list changes on
	 * every read.
	 */
	private static Vector lineComponents = new Vector();

	/**
	 * Mapper under test, set by a setupXXX method and reset to null at the end of each
	 * runUnitTest; null means no test is ready to run.
	 */
	private static AbstractDBAttributeMapper myMapper=null;

	
	/**
	 * Initializes the static connection pool from fixed connection settings and turns database
	 * logging off, so it has to run before any test asks the pool for a connection.
	 */
	public UnitTest_Mapper(){
		String dbURL = "jdbc:db2:TPCDB";
		String userName = "db2admin";
		String password = "***";
		String driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
		String schemaName = "TPC";
		
		DBConnPoolDataSource.initialize(driverName, dbURL, schemaName, userName, password, 10);
		DBConstants.useLogging = false;
	}

	/**
	 * Sets up and runs every unit test - one shot for all tests.
	 *
	 * @param iterations - the number of times you want each test to run.
	 */
	public void runAllUnitTests(int iterations){
		
		// Each setup call is followed at once by its run, because runUnitTest clears the mapper
		// and a later run without a fresh setup would only print the setup message.
		setupFcPortXmlTest();
		runUnitTest(iterations);
		
		setupFcPortXml2AttachedFcPortIdXml();
		runUnitTest(iterations);
		
		setupBladeXmlTest();
		runUnitTest(iterations);
		
		setupHeaderXmlTest();
		runUnitTest(iterations);
		
		setupFcNodeXmlTest();
		runUnitTest(iterations);
		
		setupBladeXml2FcNodeIdXmlTest();
		runUnitTest(iterations);
		
		setupControllerXmlTest();
		runUnitTest(iterations);

		setupControllerXml2FcPortIdXmlTest();
		runUnitTest(iterations);

		setupControllerXml2FcNodeIdXmlTest();
		runUnitTest(iterations);

		setupFcNodeXml2FcPortIdXmlTest();
		runUnitTest(iterations);

		setupInterconnectElementXmlTest();
		runUnitTest(iterations);

		setupInterconnectElementXml2InterconnectElementIdXmlTest();
		runUnitTest(iterations);

		setupInterconnectElementXml2FcPortIdXmlTest();
		runUnitTest(iterations);

		setupInterconnectElementXml2BladeIdXmlTest();
		runUnitTest(iterations);

		setupPeripheralEntityXmlTest();
		runUnitTest(iterations);

		setupPeripheralEntityXml2FcNodeIdXmlToDBMapperTest();
		runUnitTest(iterations);

		setupSanXmlTest();
		runUnitTest(iterations);

		setupSanXml2InterconnectElementIdXmlTest();
		runUnitTest(iterations);

		setupSanXml2SanIdXmlTest();
		runUnitTest(iterations);

		setupSLPTest();
		runUnitTest(iterations);

		setupVolume2ExtentTest();
		runUnitTest(iterations);

		setupZoneAliasTest();
		runUnitTest(iterations);

		setupZoneMemberTest();
		runUnitTest(iterations);

		setupZoneAlias2ZoneMemberTest();
		runUnitTest(iterations);
				
		setupZoneSetTest();
		runUnitTest(iterations);
		
		setupZoneXmlTest();
		runUnitTest(iterations);

		setupZoneSet2ZoneXmlMemberTest();
		runUnitTest(iterations);
		
		setupSMISMaskingInfoTest();
		runUnitTest(iterations);
		
		setupSMIS11CIM_ChangerDeviceTest();
		runUnitTest(iterations);
		
	}

	/**
	 * This object must have one of the setupXXX functions called on it before it can be used.
	 * This is to load up the unit test with the appropriate mapper and test data.
	 * @param iterations - integer value of how many times you want the test to run.
	 */
	public void runUnitTest(int iterations){
		// Without a prior setup call, nothing runs and only a message is printed; the mapper is
		// still reset at the end of the method.
		if (myMapper == null) {
			System.out.println("Must call a setupXXX function before running a unit test.");
		}
		else{
			try{
				DBConnection dbConnection = null;
				try{
					dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
				}
				catch(Exception e){}

				System.out.println("Testing against mapper " + myMapper.myClassname);
				System.out.println("Mapper is running at version: " + myMapper.mapperVersion);
				
				long totalElapsedTime = 0;
				long maxSingleElapsedTime = 0;
				int maxTimeTestCount = 0;
				// Starts the minimum at a large value so the first test's time replaces it, unless
				// a test takes longer than this many milliseconds.
				long minSingleElapsedTime = 9999999;
				int minTimeTestCount = 0;
				int testCount = 0;
				// One mapper call per iteration, each on a newly generated row; test numbers in
				// the report count from 0, so with 5 iterations the longest test is reported as
				// one of # 0 to # 4.
				for (int i = 0; i < iterations; ++i) {
					Hashtable testData = getNextHashtable();
					// A test whose persist reports no rows comes back as 0 ms, so it is counted in
					// the total and can show up as the shortest test.
					long singleElapsedTime = runSingleTest(testData, dbConnection);
					if (maxSingleElapsedTime < singleElapsedTime) {
						maxSingleElapsedTime = singleElapsedTime;
						maxTimeTestCount = testCount;
					}
					if (minSingleElapsedTime > singleElapsedTime) {
						minSingleElapsedTime = singleElapsedTime;
						minTimeTestCount = testCount;
					}
					totalElapsedTime += singleElapsedTime;
					testCount++;
				}

				// Commits once after every iteration, so all rows written during this run go in as
				// one unit before the connection is closed.
				dbConnection.commit();
				dbConnection.close();
				
				System.out.println("Ran a total of " + testCount + " tests.");
				System.out.println("The total elapsed time of these tests was " + totalElapsedTime + " ms.");
				// Uses integer division, so for example 25 ms over 10 tests prints 2ms per test.
				System.out.println("\tThis averages to " + (totalElapsedTime / testCount) + "ms per test.");
				System.out.println("The longest test run was test # " + maxTimeTestCount + " at " + maxSingleElapsedTime + " ms.");
				System.out.println("The shortest test run was test # " + minTimeTestCount + " at " + minSingleElapsedTime + " ms.");
			}
			catch(Exception e){
				System.out.println("Error trying to communicate with the database.");
				e.printStackTrace();
			}
		}
		// Always cleared, after success or failure, so the next test must start with its own setup
		// call.
		myMapper = null;
	}
	
	/**
	 * This runs a single test from a given Hashtable resembling a test row.
	 * @param ht - the "row" of test data to run against the mapper.
	 * @return The time this single test took.
	 */
	private long runSingleTest(Hashtable ht, DBConnection conn) {
		long elapsedTime = 0;
		
		try {
			// Wall-clock timing with Date, so each result has millisecond resolution and very fast
			// calls can measure 0 ms.
			Date startTime = new Date();
			MapperResult mr = myMapper.persist(conn, ht, "mapperUnitTest");
			Date endTime = new Date();

			// if we got no rows inserted it is a fair indication the test failed.
			// The test then counts as taking no time and we go on.
			if (!mr.getAllRows().isEmpty()) {
				elapsedTime = endTime.getTime() - startTime.getTime();
			}
		}
		catch (Exception e) {
			// A failing persist is printed and the test returns 0 ms instead of stopping the whole
			// run.
			System.out.println("Error calling persist on mapper " + myMapper.myClassname );
			e.printStackTrace();
		}
		return elapsedTime;
	}
	
	/**
	 * This constructs a Hashtable from the line of test data that setupXXX functions put into
	 * lineComponents.
	 * @return the Hashtable of test data.
	 */
	private Hashtable getNextHashtable(){
		
		// This method assumes commas do not appear in the data.
		String line;
		Hashtable ht=null;
		try {
			// Every call advances the Integer counters in the template, so each row differs from
			// the one before.
			line = getNextLine();
			
			// Splits only on commas and line-break characters, so keys with spaces such as "Serial
			// Number" stay whole, and empty fields between two commas are skipped by
			// StringTokenizer.
			StringTokenizer tokenizer = new StringTokenizer(line, ",\n\r\f");
			while (tokenizer.hasMoreTokens()) {
				
				String key = tokenizer.nextToken();
				// Tokens are read in pairs as key then value; an odd token count makes nextToken
				// throw, and the catch below then returns null for the whole row.
				String value = tokenizer.nextToken();
				if (key != null && value != null){
					// The table is created only when a first pair is found, so a line with no
					// tokens yields null.
					if (ht == null){
						ht = new Hashtable();
					}
					ht.put(key, value);
				}
			}
		}
		catch (Exception e) {
			ht = null;
		}
		
		return ht;
	}

	/**
	 * Simply concatenates the objects in lineComponents to build a comma-sep line.
	 *
	 * @return string resembling a line.
	 */
	public String getNextLine() {
		
		
		String line = "";
		// Example: for the template ["FromUniqueIdXml,blah:p_", 0, ",ToUniqueIdXml,blah:q_", 0]
		// the first call returns "FromUniqueIdXml,blah:p_0,ToUniqueIdXml,blah:q_0" and leaves both
		// counters at 1, so the next call ends in _1.
		for (int i = 0; i < lineComponents.size(); ++i) {
			
			Object o = lineComponents.get(i);
			line += o.toString();
			// Only Integer elements are replaced with their value plus one; String elements stay
			// fixed between calls.
			if (o.getClass().equals(Integer.class)) {
				
				// We want to increment the integer.
				lineComponents.set(i, new Integer(((Integer)o).intValue()+1));
			}
		}	
		return line;
	}
	
	public void setupInterconnectElementXml2BladeIdXmlTest(){
		// Relationship mappers get a From and a To identifier, each with its own counter, so row n
		// links the entity numbered n on one side to the one numbered n on the other.
		myMapper = new InterconnectElementXml2BladeIdXmlToDBMapper();

		lineComponents.clear();

		lineComponents.add("FromUniqueIdXml,blah:s_wwn_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:evil_vendor:b_sn_");
		lineComponents.add(new Integer(0));
	}

	public void setupInterconnectElementXml2FcPortIdXmlTest(){
		myMapper = new InterconnectElementXml2FcPortIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:s_wwn_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:p_wwn_");
		lineComponents.add(new Integer(0));
	}

	public void setupInterconnectElementXml2InterconnectElementIdXmlTest(){
		myMapper = new InterconnectElementXml2InterconnectElementIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:pswwn_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:cswwn_");
		lineComponents.add(new Integer(0));
	}

	public void setupInterconnectElementXmlTest(){
		myMapper = new InterconnectElementXmlToDBMapper();
		
		lineComponents.clear();
		
		// Single-entity mappers get fixed attribute values and one counter at the end of
		// UniqueIdXml, which makes each row's identifier unique.
		lineComponents.add("State,up,Serial Number,sn_111,Description,fake switch,IP Address,x.x.x.x,Management Telnet Address,telnet://fake,Vendor ID,fake_vendor,Model,ie_mod,Name,ie,UniqueIdXml,blah:switch_");
		lineComponents.add(new Integer(0));
	}

	public void setupFcNodeXml2FcPortIdXmlTest(){
		myMapper = new FcNodeXml2FcPortIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:node_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:fcPortUT_");
		lineComponents.add(new Integer(0));
	}

	public void setupControllerXml2FcNodeIdXmlTest(){
		myMapper = new ControllerXml2FcNodeIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:62.66.a7.61.c0.9f.11.dc.bc.35.00.15.58.83.ce.e8:fake_wwn:fake_hba_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:fcNodeTo_");
		lineComponents.add(new Integer(0));
	}

	public void setupControllerXml2FcPortIdXmlTest(){
		myMapper = new ControllerXml2FcPortIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:62.66.a7.61.c0.9f.11.dc.bc.35.00.15.58.83.ce.e8:fake_wwn:fake_hba_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:fcPortUT_");
		lineComponents.add(new Integer(0));
	}

	public void setupControllerXmlTest(){
		myMapper = new ControllerXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("Vendor,fake_vendor,Model,cool_model,Serial Number,sn007,Driver Name,funky drive A,Model Description,from Nifty Inc,UniqueIdXml,blah:62.66.a7.61.c0.9f.11.dc.bc.35.00.15.58.83.ce.e8:fake_wwn:fake_name_");
		lineComponents.add(new Integer(0));
	}

	public void setupSanXmlTest(){
		myMapper = new SanXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("San WWN,san_wwn,PhysicalInfrastructure,false,Name,my_san,Active,true,State,failed,UniqueIdXml,blah:fab_wwn_");
		lineComponents.add(new Integer(0));
	}
	
	public void setupSanXml2InterconnectElementIdXmlTest() {
		myMapper = new SanXml2InterconnectElementIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:fab_wwn_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:switch_");
		lineComponents.add(new Integer(0));
	}

	public void setupSanXml2SanIdXmlTest(){
		myMapper = new SanXml2SanIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:f_fab_wwn_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:t_fab_wwn_");
		lineComponents.add(new Integer(0));
	}

	public void setupBladeXml2FcNodeIdXmlTest(){
		myMapper = new BladeXml2FcNodeIdXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:evil_vendor:fcBladeFrom_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:fcNodeTo_");
		lineComponents.add(new Integer(0));
	}

	public void setupFcNodeXmlTest(){
		myMapper = new FcNodeXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("Platform Type,Switch,RNID Type,Gateway,SCSI Support,1,Interface Status,up,Management Telnet Address,telnet://blah,Management Snmp Address,snmp://blah,Management URL Address,http://blah,UniqueIdXml,blah:node_");
		lineComponents.add(new Integer(0));
	}

	public void setupSMIS11CIM_ChangerDeviceTest(){
		myMapper = new SMIS11CIM_ChangerDeviceToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("operationalstatus,[2],ref_toplevelsystem_id,666,systemname,1,deviceid,node_");
		lineComponents.add(new Integer(0));
		
	}
	public void setupBladeXmlTest(){
		myMapper = new BladeXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("Type,switch_type,Slot,my_slot,Model,cool_model,Status,up,UniqueIdXml,blah:fake_vendor:sn_");
		lineComponents.add(new Integer(0));
	}
	
	public void setupFcPortXmlTest(){
		myMapper = new FcPortXmlToDBMapper();
		
		lineComponents.clear();
		
		lineComponents.add("State,up,FC Port ID,3,Type,E_Port,Physical Port Number,0x33,UniqueIdXml,blah:fcMapperUT_");
		lineComponents.add(new Integer(0));
	}
	
	public void setupHeaderXmlTest(){
		myMapper = new HeaderXmlToDBMapper();
		lineComponents.clear();

		lineComponents.add("Version,v1,Type,c,Port,666,Benchmark Level,18,Scan ID,scanner_");
		lineComponents.add(new Integer(0));
	}

	public void setupPeripheralEntityXmlTest(){
		myMapper = new PeripheralEntityXmlToDBMapper();
		lineComponents.clear();
		
		lineComponents.add("SCSI Type,Printer,Platform Type,host,SERIAL NUMBER,666,vendor,pe_vend,Product ID,0830,SCSI Support,Target,UniqueIdXml,blah:pe_");
		lineComponents.add(new Integer(0));
	}	

	public void setupPeripheralEntityXml2FcNodeIdXmlToDBMapperTest(){
		myMapper = new PeripheralEntityXml2FcNodeIdXmlToDBMapper();
		lineComponents.clear();
	
		lineComponents.add("FromUniqueIdXml,blah:pe_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:fcnode_");
		lineComponents.add(new Integer(0));
	}

	public void setupFcPortXml2AttachedFcPortIdXml(){
		myMapper = new FcPortXml2AttachedFcPortIdXmlToDBMapper();
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:fcMapperFrom_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:fcMapperTo_");
		lineComponents.add(new Integer(0));
	}

	public void setupSLPTest(){
		myMapper = new SLPToDBMapper();
		lineComponents.clear();
		
		lineComponents.add("user_id,user,password,lalala,interopschemanamespace,/interop,status,1,namespace,/interop,ref_serviceurl,http://mySLP_");
		lineComponents.add(new Integer(0));
	}

	public void setupVolume2ExtentTest(){
		myMapper = new Volume2ExtentToDBMapper();
		lineComponents.clear();
				
		// The two id values are bare counters, giving rows such as
		// "ref_storagevolume_id,0,ref_storageextent_id,0,extentcount,45"; the extent count stays
		// at 45 every time.
		lineComponents.add("ref_storagevolume_id,");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ref_storageextent_id,");
		lineComponents.add(new Integer(0));
		lineComponents.add(",extentcount,45");

	}

	public void setupZoneAliasTest(){
		myMapper = new ZoneAliasXmlToDBMapper();
		lineComponents.clear();
		
		lineComponents.add("UniqueIdXml,blah:fabric_wwn:name_");
		lineComponents.add(new Integer(0));
		// The counter sits in the middle of the line, so the fixed Description pair follows the
		// numbered UniqueIdXml value.
		lineComponents.add(",Description,fake alias");
	}
	
	public void setupZoneMemberTest(){
		myMapper = new ZoneMemberXmlToDBMapper();
		lineComponents.clear();
		
		lineComponents.add("VendorType,Unknown,Type,fcid,UniqueIdXml,blah:san_wwn:name_");
		lineComponents.add(new Integer(0));
	}	

	public void setupZoneAlias2ZoneMemberTest(){
		myMapper = new ZoneAliasXml2ZoneMemberIdXmlToDBMapper();
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:fabric_wwn:name_");
		lineComponents.add(new Integer(0));
		lineComponents.add(",ToUniqueIdXml,blah:san_wwn:name_");
		lineComponents.add(new Integer(0));
	}
	
	public void setupZoneSet2ZoneXmlMemberTest(){
		myMapper = new ZoneSetXml2ZoneIdXmlToDBMapper();
		lineComponents.clear();
		
		lineComponents.add("FromUniqueIdXml,blah:san_wwn:zs_name_");
		lineComponents.add(new Integer(0));
		// The ":0" text after each counter yields identifiers such as "blah:san_wwn:zs_name_3:0",
		// with only the number before the colon changing between rows.
		lineComponents.add(":0,ToUniqueIdXml,blah:san_wwn:zset_name:zone_");
		lineComponents.add(new Integer(0));
		lineComponents.add(":0");
	}
	
	public void setupZoneSetTest(){
		myMapper = new ZoneSetXmlToDBMapper();
		lineComponents.clear();

		lineComponents.add("Active,true,UniqueIdXml,blah:san_wwn:zs_name_");
		lineComponents.add(new Integer(0));
	}
	
	public void setupZoneXmlTest(){
		myMapper = new ZoneXmlToDBMapper();
		lineComponents.clear();

		lineComponents.add("Zone Type,soft zone,Zone Vendor Type,ZONETYPE_UKNOWN,Zone Vendor Subtype,ZONE_PROTOCOL_MIN,Zone Description,fake,UniqueIdXml,blah:san_wwn:zset_name:zone_");
		lineComponents.add(new Integer(0));
		// Appends a fixed ":0" after the counter, matching the To identifiers built by
		// setupZoneSet2ZoneXmlMemberTest.
		lineComponents.add(":0");
	}
	
	public void setupSMISMaskingInfoTest(){
		myMapper = new SMISMaskingInfoToDBMapper();
		lineComponents.clear();
		
		// Gives the keys "ref_tag" and "name", with the value "tag" and a numbered name such as
		// "name_3".
		lineComponents.add("ref_tag,tag,name,name_");
		lineComponents.add(new Integer(0));
	}
	

	public void setupSMIS11IBMTSSML3584_TapeLibraryProductTest(){
		// Sets up a single-entity row whose only counter ends the HOST_ID value, such as
		// "host_id_0".
		myMapper = new SMIS11IBMTSSML3584_TapeLibraryProductToDBMapper();
		lineComponents.clear();
		lineComponents.add("COLLECTION_ID,col_id,COLLECTION_NAME,col_name,CONTOLLER_COP,controller,ref_toplevelsystem_id,666,HOST_ID,host_id_");
		lineComponents.add(new Integer(0));
	}
	
	public static void main(String[] args){
		// Sets two system properties before the constructor runs, then runs the FcPort mapper test
		// once.
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "c:\\ibm\\TPC\\device"); 
				
		UnitTest_Mapper unitTest = new UnitTest_Mapper();

		unitTest.setupFcPortXmlTest();
		unitTest.runUnitTest(1);
	
		}
}
