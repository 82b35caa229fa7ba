/*
 * Checks that the mapper MapperManager returns for "FcBladeXml" can persist one fabric blade's
 * attributes. testPersistance fills a table of attribute names and string values and obtains the
 * mapper. It then opens a connection from the given Database, sets the schema, initializes the
 * pool singleton, calls persist and commits. Any exception in that sequence gives false. main
 * builds the Database and prints a single pass or fail line.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

/**
 * Unit test for FcBladeXmlTODBMapper.
 */
public class FcBladeXmlToDBMapperUnitTest
    {
    /**
     * test persistance
     *
     * @return result of the test
     */
    public static boolean testPersistance(Database d)
        {
        System.out.println("Starting testPersistance()");

        // The keys are attribute names with spaces, and every value is a string, including numbers
        // such as status "2".
        Hashtable params = new Hashtable();
        params.put("switch wwn", "F0D34521");
        params.put("vendor", "Brocade");
        params.put("model", "2109");
        params.put("serial number", "BB45AASA");
        params.put("type", "ManagementBlade");
        params.put("slot", "1");
        params.put("firmware revision", "1.21");
        params.put("detectable", "0");
        params.put("operational status", "2");
        params.put("consolidated status", "2");




        // The same params are passed to getMapper. The cast sits outside the try, so a mapper of
        // another type ends the run with an uncaught ClassCastException.
        DBAttributeMapper mapper = (DBAttributeMapper) MapperManager.getMapper("", "DBMapper", "FcBladeXml", params);

        try
            {
            DBConnection conn = d.getConnection();
            conn.setSchema("TPCDB");

            // For testing purposes only.
            DBConnPoolDataSource.initialize ("jdbc", "jdbc:db2:TPCDBASE", "TPCDB",
                "db2admin", "admin", 5);

            // persist writes through conn, and the commit that follows makes the change permanent.
            // Any exception from getConnection onward is printed and turns into false.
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
        // Only the URL and account are set here, and the connection is opened inside
        // testPersistance.
        Database d = new Database("jdbc:db2:tpcdbase", "db2admin", "admin");

        boolean allPassed = true;

        if (!testPersistance(d))
            {
            allPassed = false;
            }

        // With a single test, allPassed simply mirrors the result of testPersistance.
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
