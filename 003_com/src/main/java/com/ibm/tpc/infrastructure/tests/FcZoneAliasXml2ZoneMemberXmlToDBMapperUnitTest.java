/*
 * Checks that the mapper MapperManager returns for source "FcZoneAliasXml" and target
 * "2ZoneMemberXml" can persist one alias entry. testPersistance builds a wwn and name table,
 * obtains the mapper, opens a connection from the given Database, sets the schema, persists and
 * commits. Any exception gives false. main prints one pass or fail line.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;

import java.util.Hashtable;

/**
 * Unit test for FCZoneAliasXml2ZoneMemberXmlToDBMapper.
 */
public class FcZoneAliasXml2ZoneMemberXmlToDBMapperUnitTest
    {
    /**
     * test persistance
     *
     * @return result of the test
     */
    public static boolean testPersistance(Database d)
        {
        System.out.println("Starting testPersistance()");

        // Both values are plain strings: a wwn and an alias name.
        Hashtable params = new Hashtable();
        params.put("wwn", "F0D34521004");
        params.put("name", "I am the first alias");




        // This lookup passes "FcZoneAliasXml" as the first argument and "2ZoneMemberXml" as the
        // third. The cast is outside the try.
        DBAttributeMapper mapper = (DBAttributeMapper) MapperManager.getMapper("FcZoneAliasXml", "DBMapper", "2ZoneMemberXml", params);

        try
            {
            // Unlike the other mapper tests, this one does not initialize the pool before persist.
            DBConnection conn = d.getConnection();
            conn.setSchema("TPCDB");

            // persist writes through conn, and the commit makes it permanent. Any exception is
            // printed and returns false.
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
        // The connection is opened later, inside testPersistance.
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
