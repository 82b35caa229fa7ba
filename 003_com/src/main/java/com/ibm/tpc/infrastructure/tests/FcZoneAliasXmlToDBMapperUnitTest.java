/*
 * Checks that the mapper MapperManager returns for "ZoneAliasXml" can persist one zone alias
 * identified by a single unique-id string. testPersistance obtains the mapper and opens a
 * connection from the given Database. It then sets schema TPC, initializes the pool singleton on
 * the same database, persists and commits. Any exception in that sequence gives false. main runs
 * the one test against that database and prints the outcome.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

/**
 * Unit test for FcZoneAliasXmlToDBMapper.
 */
public class FcZoneAliasXmlToDBMapperUnitTest
    {
    /**
     * test persistance
     *
     * @return result of the test
     */
    public static boolean testPersistance(Database d)
        {
        System.out.println("Starting testPersistance()");

        Hashtable params = new Hashtable();
        // The only parameter is the unique id, which is passed as one string.
        params.put("UniqueIdXml", "ZA:1000006069514262:testalias1");

          // The cast is outside the try, so a mapper of another type is not turned into a false
          // result.
          DBAttributeMapper mapper = (DBAttributeMapper) MapperManager.getMapper("", "DBMapper", "ZoneAliasXml", params);

        try
            {
            DBConnection conn = d.getConnection();
            // The schema here, TPC, matches the schema given to the pool below, unlike the tests
            // that use TPCDB.
            conn.setSchema("TPC");

            // For testing purposes only.
            DBConnPoolDataSource.initialize ("jdbc", "jdbc:db2:TPCDB", "TPC",
                "db2admin", "admin", 5);

            // The commit after persist makes the write permanent. Any exception is printed and
            // returns false.
            mapper.persist(conn, params, null);
            conn.commit();
            }
        catch (Exception e)
            {
            System.err.println(e.getMessage());
            System.err.println(e);
            e.printStackTrace();
            System.out.println("testPersistance(): failed");
            return false;
            }

        System.out.println("testPersistance(): passed");
        return true;
        }


    public static void main(String[] args)
        {
        // The URL matches the pool's database, so conn and pool connections reach the same
        // database.
        Database d = new Database("jdbc:db2:tpcdb", "db2admin", "admin");

        boolean allPassed = true;

        if (!testPersistance(d))
            {
            allPassed = false;
            }

        if (allPassed)
            {
            System.out.println("Every test passed.");
            }
        else
            {
            System.out.println("A test failed!!!");
            }


        }
    }
