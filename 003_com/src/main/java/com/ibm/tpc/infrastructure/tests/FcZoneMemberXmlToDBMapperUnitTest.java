/*
 * Checks that the mapper MapperManager returns for "ZoneMemberXml" can persist one zone member
 * given by a wwn with vendor type and subtype. testPersistance builds the parameter table and
 * obtains the mapper. It then opens a connection from the given Database, sets the schema,
 * initializes the pool singleton, persists and commits. Any exception from the connection step
 * onward gives false, and main prints the single result.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

/**
 * Unit test for FCZoneMemberXmlToDBMapper.
 */
public class FcZoneMemberXmlToDBMapperUnitTest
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
        // All three values are strings, including the numeric vendor type "1" and subtype "2".
        params.put("wwn", "F0D34521004");
        params.put("vendortype", "1");
        params.put("vendorsubtype", "2");




        // The same params are handed to getMapper and later to persist. The cast is outside the
        // try.
        DBAttributeMapper mapper = (DBAttributeMapper) MapperManager.getMapper("", "DBMapper", "ZoneMemberXml", params);

        try
            {
            DBConnection conn = d.getConnection();
            conn.setSchema("TPCDB");

            // For testing purposes only.
            DBConnPoolDataSource.initialize ("jdbc", "jdbc:db2:TPCDBASE", "TPCDB",
                "db2admin", "admin", 5);

            // The commit after persist makes the member row permanent. Any exception is printed
            // and returns false.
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
        // The Database names the same URL as the pool initialized in testPersistance, and the
        // connection is opened there.
        Database d = new Database("jdbc:db2:tpcdbase", "db2admin", "admin");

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
