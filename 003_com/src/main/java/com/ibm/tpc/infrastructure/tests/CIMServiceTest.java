/*
 * Builds sample storage objects for CIM volume tests and prints a result code; main constructs the
 * class, and the constructor runs only the volume-assignment case. That case fills a StorageVolume
 * with a name and name format, and the creation case fills a StoragePool with an instance id and
 * subsystem id; each prints a result that nothing changes from 0. A helper turns a CIMInstance's
 * properties into a Hashtable of property name to string value.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.Hashtable;
import java.util.Vector;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMValue;

/**
 * Some test cases for the CIM service.
 */

public class CIMServiceTest {
   
	private String url = "jdbc:db2:TPCDB";
	private String user = "administrator";
	private String password = "<password>";
	
	/**
	 * Running the test inside the constructor means any exception it throws ends construction and
	 * is handled by main's catch.
	 */
	public CIMServiceTest() throws Exception {
   		
		// Will assign a volume
		testAssignVolume();
		
	} // constructor()
	
	
	/**
	 * Returns the name and string value of every property of the instance
	 * that has a non-null value.
	 */
	private Hashtable getNameValueStringPairs(CIMInstance instance) {

		Hashtable ht = new Hashtable();
		
		Vector v = instance.getProperties();
		for (int i = 0; i < v.size(); i++) {
			CIMProperty prop = (CIMProperty)v.elementAt(i);
			String propertyName = prop.getName();
			CIMValue cVal = prop.getValue();
			// Properties with a null CIMValue or a null inner value are skipped, so the table
			// holds only properties with a string form. A later property with the same name
			// replaces the earlier entry.
			if (cVal != null) {
				Object cValVal = cVal.getValue();
				if (cValVal != null) {
					String propertyValue = cValVal.toString();
					ht.put(propertyName, propertyValue);
				} // cValVal
			} // cVal
		} // for

		return ht;
	} // getNameValueStringPairs()
	
	public void test() throws Exception {
	} // test()

	
	public void testCreateVolume() throws Exception {
   		
		String computerSystemName = "600A0B80000FBC7C0000000040BC617E";
		short computerSystemNameType = 1;
		
		String elementName = "TPCTest1";
		long sizeInBytes = 1024000;
		Long volumeTypeId = new Long(105);
		
		int poolID = 1;
		
		StoragePool pool = new StoragePool();
		pool.setInstanceId("600A0B80000FBC7C0000000040BC617E_2");
		pool.setSubsystemId(1);
		StorageVolume vol = null;
		
		int result = 0;
		System.out.println("Result of Volume Creation: " + result);
    	
	} // testCreateVolume()

	
	public void testAssignVolume() throws Exception {
   		
		String computerSystemName = "600A0B80000FBC7C0000000040BC617E";
		short computerSystemNameType = 1;
		
		String[] initiatorWWPNs = {"1234567890123456", "1234567890123457"};
		String[] targetWWPNs = {"200400A0B80FBC7D", "200400A0B80FBC7E"};
		
		String hostType = "WINDOWS";
		String DesiredHostLunID_List = "1";
		String Protocol = "FC";
		int AssignFlag = 1;
		
		String volumeName = "600A0B80000FBC7C00000590421F540E";
		short volumeNameFormat = 1;

		StorageVolume volume = new StorageVolume();
		volume.setName(volumeName);
		volume.setNameFormat(volumeNameFormat);

		// result is not reassigned before printing, so the line below prints 0.
		int result = 0;
    	
    	System.out.println("Assign Storage Volume:" + result);
    	
	} // testAssignVolume()

	
	public static void main(String argv[]) {

		// Exceptions from the constructor's test are printed here instead of rethrown, so main
		// returns normally.
		try {
			new CIMServiceTest();
		} catch (Exception e) {
			e.printStackTrace();
		}

	} // main()


} // CIMServiceTest
