/*
 * Persists one zone/zone-set pairing through a mapper and reports whether it worked.
 * testPersistance puts a zone name and a zone set name into a table, asks MapperManager for a
 * mapper, and passes the same table to persist over a connection from the given Database.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

public class FcZoneSetXml2ZoneXmlToDBMapperUnitTest {

  public static boolean testPersistance(Database d) {
    System.out.println("Starting testPersistance()");
    Hashtable params = new Hashtable();
    params.put("zone name", "Zone Tarn");
    params.put("zset name", "ZSet Tarn");

    // The lookup and cast sit outside the try, so a ClassCastException from a mapper of another
    // type escapes testPersistance instead of returning false.
    DBAttributeMapper mapper = (DBAttributeMapper) MapperManager.getMapper(
        "ZoneSetXml", "DBMapper", "2ZoneXml", params);
    try {
      DBConnection conn = d.getConnection();
      conn.setSchema("TPCDB");
      DBConnPoolDataSource.initialize("jdbc",
          "jdbc:db2:TPCDBASE", "TPCDB", "db2admin", "<password>", 5);

      // persist gets the connection taken from d, not one from the pool set up just above; commit
      // is reached only when persist returns without throwing.
      mapper.persist(conn, params, null);
      conn.commit();
    } catch (Exception e) {
      // Any Exception from connecting, pool setup, persisting or committing lands here; the
      // details go to stderr and the failure line to stdout.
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
    Database d = new Database("jdbc:db2:tpcdbase", "db2admin", "<password>");
    boolean allPassed = true;

    // allPassed starts true and only this single check can clear it.
    if (!testPersistance(d)) {
      allPassed = false;
    }

    if (allPassed) {
      System.out.println("Every test passed.");
    } else {
      System.out.println("A test failed!!!");
    }
  } // main()
} // class FcZoneSetXml2ZoneXmlToDBMapperUnitTest
