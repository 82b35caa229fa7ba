/*
 * Persists one zone, given by a unique id string plus a zone type, vendor type and vendor subtype,
 * through a mapper that MapperManager picks, then commits. testPersistance returns true only when
 * connecting, pool setup, persisting and committing all succeed. Any exception there is printed
 * and gives false. main runs the check once and prints the verdict.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

public class FcZoneXmlToDBMapperUnitTest {
	
	public static boolean testPersistance(Database d) {
		System.out.println("Starting testPersistance()");
		
		Hashtable params = new Hashtable();
		params.put("UniqueIdXml", "Zone:1000006069514262:greencluster_10nodes:Greenen_plus_MC:1");
		params.put("zone type", "Soft Zone");
		params.put("zone vendor type", "ZONETYPE_STD");
		params.put("zone vendor subtype", "ZONE_PROTOCOL_MIN");

		// The first lookup string is empty here, unlike the other tests; the cast runs before the
		// try, so a mapper of another type throws out of testPersistance.
		DBAttributeMapper mapper = (DBAttributeMapper)
			MapperManager.getMapper("", "DBMapper", "ZoneXml", params);
		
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
	        
			// All four entries in the table reach persist over the connection from d, and commit
			// runs only after persist returns normally.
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
		Database d = new Database("jdbc:db2:TPCDB", "db2admin", "<password>"); 
		
		boolean allPassed = true;
		
		// allPassed stays true unless this single check fails.
		if(!testPersistance(d)) {
			allPassed = false;
		}

		if(allPassed) {
			System.out.println("Every test passed.");
		} else {
			System.out.println("A test failed!!!");
		}
	} // main()

} // class FcZoneXmlToDBMapperUnitTest
