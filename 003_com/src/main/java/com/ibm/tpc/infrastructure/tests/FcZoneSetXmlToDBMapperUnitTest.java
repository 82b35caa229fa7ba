/*
 * Persists one zone set, given by a unique id string and an active flag of "0", through a mapper
 * that MapperManager picks, then commits. testPersistance returns true when everything succeeds
 * and false on any exception in connecting, pool setup, persisting or committing. main turns that
 * result into one printed verdict.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

public class FcZoneSetXmlToDBMapperUnitTest {
	
	public static boolean testPersistance(Database d) {
		System.out.println("Starting testPersistance()");
		
		Hashtable params = new Hashtable();
		params.put("UniqueIdXml", "ZoneSet:1000006069514262:greencluster_10nodes:0");
        params.put("active", "0");
		
		// The third lookup string is empty here, and the cast runs before the try, so a mapper of
		// another type throws out of testPersistance rather than yielding false.
		DBAttributeMapper mapper = (DBAttributeMapper)
			MapperManager.getMapper("ZoneSetXml", "DBMapper", "", params);
		
		try {
			DBConnection conn = d.getConnection();
	        conn.setSchema("TPC");
	        DBConnPoolDataSource.initialize(
	            "jdbc",
	            "jdbc:db2:TPCDB",
	            "TPC",
	            "db2admin",
	            "<password>",
	            5
	            );
	        
			// The table used for the lookup is passed again to persist, over the connection
			// obtained from d.
			mapper.persist(conn, params, null);
			conn.commit();
		}
		catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e);
			e.printStackTrace();
			System.out.println("testPersistance(): failed");
			return false;
		}
		
		System.out.println("testPersistance(): passed");
		return true;
	} // testPersistance()
	
	public static void main(String[] args) {		
		Database d = new Database("jdbc:db2:tpcdb", "db2admin", "<password>"); 
		
		boolean allPassed = true;
		
		// With one check, the verdict printed below is simply its result.
		if(!testPersistance(d)) {
			allPassed = false;
		}

		if(allPassed) {
			System.out.println("Every test passed.");
		} else {
			System.out.println("A test failed!!!");
		}
	} // main()

} // class FcZoneSetXmlToDBMapperUnitTest
