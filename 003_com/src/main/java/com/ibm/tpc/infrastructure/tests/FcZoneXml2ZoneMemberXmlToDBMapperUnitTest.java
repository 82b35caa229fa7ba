/*
 * Persists one zone member, given by a zone name and a wwn value, through a mapper chosen by
 * MapperManager, then commits. testPersistance reports success as true and any exception in its
 * try as false. main runs that check once and prints the verdict.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

public class FcZoneXml2ZoneMemberXmlToDBMapperUnitTest {

  public static boolean testPersistance(Database d) {
    System.out.println("Starting testPersistance()");

    Hashtable params = new Hashtable();
    params.put("zone name", "Zone Tarn");
    params.put("wwn", "F0D34521004");

    // The table that selects the mapper is the same one persist receives; the cast is outside the
    // try, so a wrong mapper type throws out of the method.
    DBAttributeMapper mapper = (DBAttributeMapper) MapperManager.getMapper(
        "ZoneXml", "DBMapper", "2ZoneMemberXml",
        params);
    try {
      DBConnection conn = d.getConnection();
      conn.setSchema("TPCDB");
      DBConnPoolDataSource.initialize("jdbc",
          "jdbc:db2:TPCDBASE", "TPCDB", "db2admin", "<password>", 5);

      // persist uses the connection taken from d; commit is skipped whenever persist throws.
      mapper.persist(conn, params, null);
      conn.commit();
    } catch (Exception e) {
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

    // The one check decides the printed verdict, since allPassed starts true.
    if (!testPersistance(d)) {
      allPassed = false;
    }

    if (allPassed) {
      System.out.println("Every test passed.");
    } else {
      System.out.println("A test failed!!!");
    }
  } // main()

} // FcZoneXml2ZoneMemberXmlToDBMapperUnitTest
