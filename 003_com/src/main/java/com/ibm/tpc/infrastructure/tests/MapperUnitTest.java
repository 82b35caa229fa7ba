/*
 * Drives the mapping layer with hand-built inputs and reports each outcome as a printed line plus
 * a boolean. Mappers are found through MapperManager.getMapper or MapperRouter.findMapper. Each
 * lookup is keyed by a source, a mapper kind and an entity name, with a Hashtable of attribute
 * values. The entity tests then open a connection on the jdbc:db2:tpcdbase URL, turn on
 * auto-commit, set the TPCDB schema and call persist with either one record or a from/to pair of
 * mappers and records. Shared state lives in static registries: the constructor adds discovered
 * table mappings, and testClassInheritance adds class-to-superclass rows before querying them.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.AttributeMapper;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.DBTableMapper;
import com.ibm.tpc.infrastructure.mapping.MapperManager;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_ComputerSystem_TopLevelToDBMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_StoragePoolToDBMapper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A collection of tests for mapper classes used in a Database context. The mappers
 * are tested with default inputs.
 */
public class MapperUnitTest
{

    /**
     * Constructing an instance is the only path to setupDerivedMappings, because that method is
     * private and has no other caller. The static tests can run without an instance, so the
     * SS_child lookups in testDerivedComplexMapping use the mappings set up here only after some
     * instance has been created.
     */
    public MapperUnitTest()
    {
        setupDerivedMappings();
    }

    /**
     * Records derived-to-parent table name pairs with DBTableMapper, the first argument being the
     * derived name and the second its parent. Two chains result: V_child to IBMTSESS_Volume to
     * CIM_StorageVolume, and each SS_child to IBMTSESS_StorageSystem to CIM_ComputerSystem.
     * SS_child1 is therefore two steps away from CIM_ComputerSystem.
     */
    private static void setupDerivedMappings()
    {
        // SV_child is not itself registered here as a child of anything, so this pair stands apart
        // from the volume chain that follows.
        DBTableMapper.addDiscoveredMapping("V_grandchild","SV_child");
        DBTableMapper.addDiscoveredMapping("V_child","IBMTSESS_Volume");
        DBTableMapper.addDiscoveredMapping("IBMTSESS_Volume","CIM_StorageVolume");
        DBTableMapper.addDiscoveredMapping("IBMTSESS_StorageSystem","CIM_ComputerSystem");
        //These are the complex derived mappings
        DBTableMapper.addDiscoveredMapping("SS_child1","IBMTSESS_StorageSystem");
        DBTableMapper.addDiscoveredMapping("SS_child2","IBMTSESS_StorageSystem");
        DBTableMapper.addDiscoveredMapping("SS_child3","IBMTSESS_StorageSystem");

    }

    /**
     * Passes when the SMIS DBMapper lookup for Pool, given an empty parameter table, yields a
     * SMISCIM_StoragePoolToDBMapper. A null result fails the instanceof check, so it counts as a
     * failure rather than throwing.
     */
    public static boolean testSimpleMapping()
    {
        System.out.println("Starting testSimpleMapping()");
        AttributeMapper am = MapperManager.getMapper("SMIS","DBMapper","Pool",new Hashtable());
        if (am instanceof SMISCIM_StoragePoolToDBMapper)
        {
            System.out.println("testSimpleMapping(): passed.");
            return true;
        }
        else
        {
            System.err.println("testSimpleMapping(): failed.");
            return false;
        }
    }

    /**
     * Runs the private overload once per container type, always with the same two Dedicated
     * values, and gives each run its own SS_child name. A failure clears allPassed and prints to
     * standard error, but the later cases still run, so one call reports all three outcomes. The
     * return value is true only when all three passed.
     */
    public static boolean testDerivedComplexMapping()
    {
        System.out.println("Starting testDerivedComplexMapping()");
        boolean allPassed = true;

        //There are three different array types - test with them all.
        ArrayList al = new ArrayList();
        // The values are 3 then 15 in all three containers, so the container type is the only
        // thing that differs between the cases.
        al.add("3");
        al.add("15");
        if(testDerivedComplexMapping("SS_child1",al))
        {
            System.out.println("\ttestDerivedComplexMapping() passed using an ArrayList for Dedicated property");
        }
        else
        {
            System.err.println("\ttestDerivedComplexMapping() failed using an ArrayList for Dedicated property");
            allPassed = false;
        }

        // The parameter reaches the mapper as a plain Object, so the runtime class of the
        // container is the only difference from the ArrayList case.
        Vector v = new Vector();
        v.add("3");
        v.add("15");
        if(testDerivedComplexMapping("SS_child2",v))
        {
            System.out.println("\ttestDerivedComplexMapping() passed using a Vector for Dedicated property");
        }
        else
        {
            System.err.println("\ttestDerivedComplexMapping() failed using a Vector for Dedicated property");
            allPassed = false;
        }


        // A String[] is not a Collection, so this case covers array input as opposed to the two
        // List types above.
        String[] sarray = {"3","15"};
        if(testDerivedComplexMapping("SS_child3",sarray))
        {
            System.out.println("\ttestDerivedComplexMapping() passed using a String[] for Dedicated property");
        }
        else
        {
            System.err.println("\ttestDerivedComplexMapping() failed using a String[] for Dedicated property");
            allPassed = false;
        }

        System.out.println("testDerivedComplexMapping(): passed");
        return allPassed;
    }

    /**
     * Puts o under the Dedicated key and asks for the SMIS DBMapper registered for name. Returns
     * true only when the mapper it gets back is a SMISCIM_ComputerSystem_TopLevelToDBMapper, so a
     * null result or any other mapper class gives false. For example, SS_child2 with a Vector of 3
     * and 15 passes only if that lookup lands on the top-level computer-system mapper.
     */
    private static boolean testDerivedComplexMapping(String name, Object o)
    {
        // A fresh Hashtable per call keeps one case's Dedicated value out of the next. Hashtable
        // rejects null values, so o must be non-null or put throws NullPointerException.
        Hashtable params = new Hashtable();
        params.put("Dedicated",o);

        // The SMIS source and DBMapper kind match testSimpleMapping; only the name and the
        // Dedicated parameter change.
        AttributeMapper am = MapperManager.getMapper("SMIS","DBMapper",name,params);
        if (am instanceof SMISCIM_ComputerSystem_TopLevelToDBMapper)
        {
            return true;
        }

        return false;
    }

    /**
     * Initializes the connection pool, opens one connection to confirm the database answers, then
     * runs the fabric mapper tests in a fixed sequence, several of which take the Database d
     * directly. The booleans those tests return are not examined. True means the sequence ran to
     * its end without an exception reaching this method's catch block; false means one did, and
     * its stack trace has been printed.
     */
    public static boolean testLegacyFabricMappers()
    {
         // Pool setup runs before any Database is created here or in the called tests. It names
         // the same URL and the TPCDB schema that each test later sets on its connection.
         DBConnPoolDataSource.initialize("COM.ibm.db2.jdbc.app.DB2Driver","jdbc:db2:tpcdbase","TPCDB","","",1);
        Database d = new Database("jdbc:db2:tpcdbase","","");

        try
        {
              // This connection is configured but never passed on; the tests defined in this file
              // each open their own connection from a new Database object.
              DBConnection conn = d.getConnection();

                             conn.setAutoCommit(true);
                             conn.setSchema("TPCDB");

        // Several relationship tests use ids that match records written by entity tests. For
        // example, the blah:node_wwn To id of controllerXmlToFcNodeIdDBMapperTest equals the
        // UniqueIdXml persisted by fcNodeXmlToDBMapperTest, which runs later. The order therefore
        // decides which of those records already exist when each persist runs.
        ClusterXmlToDBMapperTest();
        controllerXmlToDBMapperTest();
        controllerXmlToFcNodeIdDBMapperTest();
        FcBladeXmlToDBMapperUnitTest.testPersistance(d);
        fcNodeXmlToDBMapperTest() ;
        fcNodeXmlToPortIdDBMapperTest();
        fcPortXmlToDBMapperTest();
        FcPortXmlToAttachedFcPortIdXmlDBMapperTest();
        InterconnectElementXmlToDBMapperTest();
        InterconnectElementXml2FcPortIdXmlToDBMapperTest();
        InterconnectElementXml2InterconnectElementXmlToDBMapperTest();
        SanXmlToDBMapperTest() ;
        testSanXml2InterconnectElementIdXmlToDBMapper();
        testSanXml2SanIdXmlToDBMapper();
        storageSubSystemXmlToDBMapperTest() ;
        FcZoneAliasXmlToDBMapperUnitTest.testPersistance(d);
        FcZoneAliasXml2ZoneMemberXmlToDBMapperUnitTest.testPersistance(d);
        FcZoneMemberXmlToDBMapperUnitTest.testPersistance(d);
        FcZoneSetXmlToDBMapperUnitTest.testPersistance(d);
        fcZoneXmlToDBMapperTest();
        FcZoneXml2FcPortXmlToDBMapperUnitTest.testPersistance(d);
        FcZoneXml2ZoneAliasXmlToDBMapperUnitTest.testPersistance(d);
        FcZoneXml2ZoneMemberXmlToDBMapperUnitTest.testPersistance(d);


        return true;

        }
        catch (Exception e)
        {
            // An exception thrown by getConnection, the schema call or any called test lands here,
            // and the tests later in the sequence are skipped.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Initializes the pool and runs only the single-record switch test, returning that test's
     * result directly.
     */
    public static boolean testPersistance()
    {
        DBConnPoolDataSource.initialize("COM.ibm.db2.jdbc.app.DB2Driver","jdbc:db2:tpcdbase","TPCDB","","",1);

        return InterconnectElementXmlToDBMapperTest();

    }

    /**
     * Persists a SAN-to-switch relationship. It looks up the relationship mapper and the two
     * entity mappers for its ends, and persist receives each end's mapper next to that end's
     * record. A null mapper skips the database work and returns false; an exception from the
     * connection or from persist is printed and also returns false.
     */
    public  static boolean testSanXml2InterconnectElementIdXmlToDBMapper(){
            System.out.println("Starting testSanXml2InterconnectElementIdXmlToDBMapper");
        Hashtable params = new Hashtable();
        // The From id equals the SAN name and the To id equals the switch wwn in the records
        // below, so the two ids name exactly the two records being linked.
        params.put("FromUniqueIdXml","0000000000000000");
        params.put("ToUniqueIdXml","1111222233334444");
        Hashtable san = new Hashtable();
                        san.put("name","0000000000000000");
        Hashtable ie  = new Hashtable();
                         ie.put("wwn","1111222233334444");
        System.out.println("Loading Mappers");
        // The relationship mapper is looked up with the id table, while each end mapper is looked
        // up with its own record. All of these XML mappers use the empty source string.
        DBAttributeMapper san2ieM = (DBAttributeMapper)MapperManager.getMapper("","DBMapper","SanXml2InterconnectElementIdXml",params);
        DBAttributeMapper sanM = (DBAttributeMapper)MapperManager.getMapper("","DBMapper","SanXml",san);
        DBAttributeMapper ieM = (DBAttributeMapper) MapperManager.getMapper("","DBMapper","InterconnectElementXml",ie);

        // Checking all three first turns a failed lookup into a false result instead of a
        // NullPointerException at the persist call.
        if (  (san2ieM != null) &&  (sanM != null) && (ieM != null) )
        {System.out.println("Successfully instantiated Mappers");
                         Database d = new Database("jdbc:db2:tpcdbase","","");

                          try
                          {
                            System.out.println("Calling connection");
                          // Each test builds its own Database and connection, so no test depends
                          // on a connection opened by another.
                          DBConnection conn = d.getConnection();

                                     // Auto-commit is on and no commit call follows, so the test
                                     // relies on each statement committing as it runs.
                                     conn.setAutoCommit(true);
                             conn.setSchema("TPCDB");
                             System.out.println("Before calling persist..");
                             // The arguments are the connection, the from-mapper, the from-record,
                             // the to-mapper, the to-record and then null. Swapping the SAN and
                             // switch pairs would no longer line up with the From and To ids.
                             san2ieM.persist(conn,sanM,san,ieM,ie,null);
                                      System.out.println("testSanXml2InterconnectElementIdXmlToDBMapper:testPersistance(): passed");
                                      return true;
                          }
                          catch(Exception e)
                          {
                                         System.err.println(e.getMessage());
                                         System.err.println(e);
                                         e.printStackTrace();
                          }
         }

         return false;
    }


    /**
     * Persists a SAN-to-SAN relationship with a single SanXml mapper serving both ends. The From
     * id 0000000000000000 matches the name in san2, and the To id 1111222233334444 matches the
     * name in san1. Both mappers are looked up with the id table rather than with a SAN record.
     */
    public static boolean testSanXml2SanIdXmlToDBMapper(){

            System.out.println("Starting testSanXml2InterconnectElementIdXmlToDBMapper");
        Hashtable params = new Hashtable();
        params.put("FromUniqueIdXml","0000000000000000");
        params.put("ToUniqueIdXml","1111222233334444");
        Hashtable san1 = new Hashtable();
                        san1.put("name","1111222233334444");
        Hashtable san2  = new Hashtable();
                         san2.put("name","0000000000000000");
        System.out.println("Loading Mappers");
        DBAttributeMapper sanMapper = (DBAttributeMapper)MapperManager.getMapper("","DBMapper","SanXml",params);
        DBAttributeMapper san2sanMapper = (DBAttributeMapper)MapperManager.getMapper("","DBMapper","SanXml2SanIdXml",params);
        // If either lookup returns null, the method skips straight to the failure message and
        // false.
        if (  (sanMapper != null) &&  (san2sanMapper != null) )
        {System.out.println("Successfully instantiated Mappers");
                         // This method opens jdbc:db2:tpcdbase, like the other tests here.
                         Database d = new Database("jdbc:db2:tpcdbase","","");

                          try
                          {
                            System.out.println("Calling connection");
                          // Unlike the SAN-to-switch test, this one prints a failure line on every
                          // false path, including a failed lookup.
                          DBConnection conn = d.getConnection();

                                     conn.setAutoCommit(true);
                             conn.setSchema("TPCDB");
                             System.out.println("Before calling persist..");
                             // san2, whose name is the From id, is passed in the first position and
                             // san1 in the second.
                             san2sanMapper.persist(conn,sanMapper,san2,sanMapper,san1,null);
                                      System.out.println("testSanXml2SanIdXmlToDBMapper:testPersistance(): passed");
                                      return true;
                          }
                          catch(Exception e)
                          {
                                         System.err.println(e.getMessage());
                                         System.err.println(e);
                                         e.printStackTrace();
                          }
         }
         // Reached after a null lookup, or after the catch block has printed an exception.
         System.out.println("testSanXml2SanIdXmlToDBMapper:testPersistance(): failed");
         return false;
    }



    /**
     * Persists a switch-to-switch relationship between two records that differ only in
     * serial_number (1 and 2) and switch_wwn (yy and xx). Both lookups use params1, and the same
     * InterconnectElementXml mapper serves as both ends, with params1 as the from record and
     * params2 as the to record. A null lookup is only reported: persist is still attempted, and
     * the exception that follows becomes a false return.
     */
    public static boolean  InterconnectElementXml2InterconnectElementXmlToDBMapperTest()	{
        System.out.println("Starting InterconnectElementXMLToDBMapperTest");
        // Hashtable lookups compare keys exactly, including case and spelling, so each key must
        // stay identical to whatever the mapper reads.
        Hashtable params1 = new Hashtable();
            params1.put("serial_number","1");
            params1.put("description","xxx");
          params1.put("contact","IBM");
          params1.put("location","Almaden");
          params1.put("ip_address","9.1.150.3");
          params1.put("man_ent_name","xxxxxxxx");
          params1.put("domain","Almaden");
          params1.put("managament_id","dsds");
          params1.put("mgmt_tel_addr","408dsdsdsds");
          params1.put("mgmt_snmp_addr","ddlgkjdflgfjgdf");
          params1.put("mgmt_url_addr","konark");
          params1.put("fabric_wwn","dsdsds");
          params1.put("switch_wwn","yy");
          params1.put("vendor","IBM");
          params1.put("model","Shark");
          // params2 copies params1 field for field except serial_number and switch_wwn, so the two
          // records are distinct while everything else is equal.
          Hashtable params2 = new Hashtable();
          params2.put("serial_number","2");
          params2.put("description","xxx");
          params2.put("contact","IBM");
          params2.put("location","Almaden");
          params2.put("ip_address","9.1.150.3");
          params2.put("man_ent_name","xxxxxxxx");
          params2.put("domain","Almaden");
          params2.put("managament_id","dsds");
          params2.put("mgmt_tel_addr","408dsdsdsds");
          params2.put("mgmt_snmp_addr","ddlgkjdflgfjgdf");
          params2.put("mgmt_url_addr","konark");
          params2.put("fabric_wwn","dsdsds");
          params2.put("switch_wwn","xx");
          params2.put("vendor","IBM");
          params2.put("model","Shark");

        System.out.println("Calling Mapper");
        DBAttributeMapper icMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","InterconnectElementXml",params1);
        if(icMapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }
        DBAttributeMapper ic2icMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","InterconnectElementXml2InterconnectElementXml",params1);
        if(ic2icMapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }


         // The connection is opened even if a lookup above failed. A null relationship mapper then
         // shows up as a NullPointerException at the persist call, which the catch below reports
         // as a failure.
         Database d = new Database("jdbc:db2:tpcdbase","","");

          try
          {
            System.out.println("Calling connection");
          DBConnection conn = d.getConnection();

                     conn.setAutoCommit(true);
                     conn.setSchema("TPCDB");
                    System.out.println("Before calling persist..");
                     ic2icMapper.persist(conn,icMapper,params1,icMapper,params2,null);
          }
          catch(Exception e)
          {
                         System.err.println(e.getMessage());
                         System.err.println(e);
                         e.printStackTrace();


                         System.out.println("InterconnectElementXml:testPersistance(): failed");
                         return false;
          }
        System.out.println("InterconnectElementXml:testPersistance(): passed");
        return true;
    }


        /**
         * Persists the link from a controller to an FC node using only the id table. From is
         * blah:controller_wwn and To is blah:node_wwn, the same strings that
         * controllerXmlToDBMapperTest and fcNodeXmlToDBMapperTest store as UniqueIdXml. Unlike the
         * paired tests, persist gets just the connection, this table and null, with no entity
         * mappers or records.
         */
        public static boolean controllerXmlToFcNodeIdDBMapperTest()	{
                System.out.println("Starting controllerXmlToFcNodeIdDBMapperTest");

		Hashtable params = new Hashtable();
		params.put("FromUniqueIdXml","blah:controller_wwn");
		params.put("ToUniqueIdXml","blah:node_wwn");

                DBAttributeMapper controller2NodeMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","ControllerXml2FcNodeIdXml",params);
                if(controller2NodeMapper != null) {
                    System.out.println("Successfully instantiated mapper");
                } else {
                  System.out.println("Couldn't instantiate the mapper");
                }

		// do a quick test
		Database d = new Database("jdbc:db2:tpcdbase","","");

                try
                {
                  System.out.println("Calling connection");
                DBConnection conn = d.getConnection();

                           conn.setAutoCommit(true);
                           conn.setSchema("TPCDB");
                          System.out.println("Before calling persist..");
			 controller2NodeMapper.persist(conn,params,null);
                }
                catch(Exception e)
                {
			System.err.println(e.getMessage());
			System.err.println(e);
			e.printStackTrace();

                    System.out.println("controller2NodeMapper(): failed");
            return false;
                }

                System.out.println("controller2NodeMapper:testPersistance(): passed");

                return true;
        }

        /**
         * Persists one controller record through the ControllerXml mapper. Its UniqueIdXml,
         * blah:controller_wwn, is the From id in controllerXmlToFcNodeIdDBMapperTest, so both
         * tests refer to the same controller.
         */
        public static boolean controllerXmlToDBMapperTest()	{
		System.out.println("Starting controllerXmlToDBMapper");
		Hashtable params = new Hashtable();

		//natural keys
		params.put("Name","QLogic-ql2300-1");
		params.put("Serial Number","D81954");

                //predetermined values
		params.put("Driver Version","8.2.3.66 (w32 VI)");
		params.put("Driver Name","ql2300.sys");
		params.put("Common API Version","2");
                // Keep this equal to the From id of the controller-to-node test; changing one
                // without the other breaks the match between them.
                params.put("UniqueIdXml","blah:controller_wwn");

                //model placeholders
                params.put("Model","m1");
                params.put("Vendor","BE");

                // A null result is printed but not acted on. persist below then throws
                // NullPointerException, and the test returns false.
                DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","ControllerXml",params);
                if(mapper != null) {
                    System.out.println("Successfully instantiated mapper");
                } else {
                         System.out.println("Couldn't instantiate the mapper");
                }

		// do a quick test
		Database d = new Database("jdbc:db2:tpcdbase","","");

                try
                {
                DBConnection conn = d.getConnection();

                           conn.setAutoCommit(true);
                           conn.setSchema("TPCDB");
                          System.out.println("Before calling persist..");
			 mapper.persist(conn,params,null);
                }
                catch(Exception e)
                {
			System.err.println(e.getMessage());
			System.err.println(e);
			e.printStackTrace();

                         System.out.println("controllerXmlToDBMapperTest(): failed");
                         return false;
                }
                 System.out.println("controllerXmlToDBMapperTest(): passed");
                 return true;
        }


        /**
         * Persists a port-to-attached-port relationship between two port records. One FcPortXml
         * mapper, looked up with params1, describes both ends. persist pairs params1 as the from
         * record with params2 as the to record.
         */
        public static boolean FcPortXmlToAttachedFcPortIdXmlDBMapperTest()	{
            System.out.println("Starting fcPortXmlToDBMapperTest");
        Hashtable params1 = new Hashtable();
         params1.put("port_wwn","SriniPort");
       params1.put("port_number","2");
       params1.put("state","1");
       params1.put("type","100");
       params1.put("role_set","100");
       params1.put("man_ent_name","dsdsds");
       params1.put("man_ent_icon_type","jpeg");
       params1.put("protocol","FiberChannel");
       params1.put("port_id_str","2");
       params1.put("system_name","FiberChannelSwitch");
       params1.put("port_name","Ibm port");
       params1.put("port_role","3");
       params1.put("rio_loop_id","10");
       params1.put("node_name","Meghamouth");
        // params2 matches params1 except for port_wwn and type, which makes it a second, distinct
        // port.
        Hashtable params2 = new Hashtable();
         params2.put("port_wwn","IBMport");
       params2.put("port_number","2");
       params2.put("state","1");
       params2.put("type","4");
       params2.put("role_set","100");
       params2.put("man_ent_name","dsdsds");
       params2.put("man_ent_icon_type","jpeg");
       params2.put("protocol","FiberChannel");
       params2.put("port_id_str","2");
       params2.put("system_name","FiberChannelSwitch");
       params2.put("port_name","Ibm port");
       params2.put("port_role","3");
       params2.put("rio_loop_id","10");
       params2.put("node_name","Meghamouth");


        System.out.println("Calling Mapper");
        DBAttributeMapper portMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcPortXml",params1);
        if(portMapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }
        // The relationship mapper is looked up with params1, the from record, rather than with
        // From and To ids as the SAN tests do.
        DBAttributeMapper port2PortMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcPortXml2AttachedFcPortIdXml",params1);
        if(port2PortMapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }


                     Database d = new Database("jdbc:db2:tpcdbase","","");

                      try
                      {
                        System.out.println("Calling connection");
                      DBConnection conn = d.getConnection();

                                 conn.setAutoCommit(true);
                                 conn.setSchema("TPCDB");
                                System.out.println("Before calling persist..");
                                 port2PortMapper.persist(conn,portMapper,params1,portMapper,params2,null);
                      }
                      catch(Exception e)
                      {
                                     System.err.println(e.getMessage());
                                     System.err.println(e);
                                     e.printStackTrace();


                                     System.out.println("FcNodeXmlMapper:testPersistance(): failed");
                                     return false;
                      }
        System.out.println("FcNodeXmlMapper:testPersistance(): passed");
        return true;
        }

        /**
         * Persists one SAN record through the SanXml mapper. The SAN relationship tests also use
         * SanXml for their ends, so a change in the keys it reads may affect them too.
         */
        public static boolean SanXmlToDBMapperTest()	{
                    System.out.println("Starting SanXmlToDBMapper");
                    Hashtable params = new Hashtable();
                    params.put("parent_san_wwn","SuperCluste");
                    params.put("category","1");
                    params.put("zone_cap","100");
                    params.put("active","1");
                    params.put("phys_infra","10");
                    params.put("display_name","dsdsds");
                    params.put("name","SHARK_StorageSystem");
                    params.put("fabric_wwn","/ibm");
                   

                    System.out.println("Calling Mapper");

                     DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","SanXml",params);
        if(mapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }
                     Database d = new Database("jdbc:db2:tpcdbase","","");

                      try
                      {
                        System.out.println("Calling connection");
                      DBConnection conn = d.getConnection();

                                 conn.setAutoCommit(true);
                                 conn.setSchema("TPCDB");
                                System.out.println("Before calling persist..");
                                 mapper.persist(conn,params,null);
                      }
                      catch(Exception e)
                      {
                                     System.err.println(e.getMessage());
                                     System.err.println(e);
                                     e.printStackTrace();


                                     System.out.println("SanXml persistance(): failed");
                                     return false;
                      }
        System.out.println("SanXml:testPersistance(): passed");
        return true;
        }
        /**
         * Persists one cluster record built from five string attributes, following the same
         * lookup, connect and persist steps as the other single-record tests. Every value,
         * including cluster_type 10, is passed as a string.
         */
        public static boolean ClusterXmlToDBMapperTest()	{
                    System.out.println("Starting ClusterXmlToDBMapper");
                    Hashtable params = new Hashtable();
                    params.put("cluster_name","Super ibm Cluster");
                    params.put("domain_name","ibm");
                    params.put("another_domain_name","ibm1");
                    params.put("ip_address","9.1.20.40");
                    params.put("cluster_type","10");

                    System.out.println("Calling Mapper");

                     DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","ClusterXml",params);
        if(mapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }
                     Database d = new Database("jdbc:db2:tpcdbase","","");

                      try
                      {
                        System.out.println("Calling connection");
                      DBConnection conn = d.getConnection();

                                 conn.setAutoCommit(true);
                                 conn.setSchema("TPCDB");
                                System.out.println("Before calling persist..");
                                 mapper.persist(conn,params,null);
                      }
                      catch(Exception e)
                      {
                                     System.err.println(e.getMessage());
                                     System.err.println(e);
                                     e.printStackTrace();


                                     System.out.println("ClustterXmlersistance(): failed");
                                     return false;
                      }
        System.out.println("ClusterXml:testPersistance(): passed");
        return true;
        }

       /**
        * Persists a switch-to-port relationship whose ends use different entity mappers:
        * InterconnectElementXml with params1 and FcPortXml with params2. The relationship mapper
        * is looked up with params1, the switch record. Each lookup result is only printed, so a
        * null can reach persist.
        */
       public static boolean InterconnectElementXml2FcPortIdXmlToDBMapperTest(){


           System.out.println("Starting InterconnectElementXmlToFcPortIdXmlToDBMapperTest");
           Hashtable params1 = new Hashtable();
         params1.put("serial_number","1");
         params1.put("description","xxx");
       params1.put("contact","IBM");
       params1.put("location","Almaden");
       params1.put("ip_address","9.1.150.3");
       params1.put("display_name","xxxxxxxx");
       params1.put("domain","Almaden");
       params1.put("managament_id","dsds");
       params1.put("mgmt_tel_addr","408dsdsdsds");
       params1.put("mgmt_snmp_addr","ddlgkjdflgfjgdf");
       params1.put("mgmt_url_addr","konark");
       params1.put("fabric_wwn","dsdsds");
       // parent_switch_wwn and switch_wwn are both yy, so this switch names itself as its parent;
       // InterconnectElementXmlToDBMapperTest uses the same pair.
       params1.put("parent_switch_wwn","yy");
       params1.put("switch_wwn","yy");
       params1.put("vendor","IBM");
       params1.put("model","Shark");

        // params2 is a port record that uses node_wwn and display_name keys. The port records in
        // FcPortXmlToAttachedFcPortIdXmlDBMapperTest use node_name and man_ent_name instead.
        Hashtable params2 = new Hashtable();
         params2.put("port_wwn","SriniPort");
       params2.put("port_number","2");
       params2.put("display_name","dsdsds");
       params2.put("display_icon_type","jpeg");
       params2.put("protocol","FiberChannel");
       params2.put("port_id_str","2");
       params2.put("system_name","FiberChannelSwitch");
       params2.put("port_name","Ibm port");
       params2.put("port_role","3");
       params2.put("rio_loop_id","10");
       params2.put("node_wwn","Meghamouth");



       DBAttributeMapper interConnectMapper = (DBAttributeMapper)MapperManager.getMapper("","DBMapper","InterconnectElementXml",params1);

       if(interConnectMapper != null) {
           System.out.println("Successfully instantiated a  Mapper");
       } else{
           System.out.println("Couldnt instantiate the mapper");
       }
        System.out.println("Calling Mapper");
                     DBAttributeMapper fcPortIdMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcPortXml",params2);
        if(fcPortIdMapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }
        DBAttributeMapper interConnect2PortMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","InterconnectElementXml2FcPortIdXml",params1);
        if(interConnect2PortMapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }


                     Database d = new Database("jdbc:db2:tpcdbase","","");
                      try
                      {
                        System.out.println("Calling connection");
                      DBConnection conn = d.getConnection();

                                 conn.setAutoCommit(true);
                                 conn.setSchema("TPCDB");
                                System.out.println("Before calling persist..");
                                interConnect2PortMapper.persist(conn,interConnectMapper,params1,fcPortIdMapper,params2,null);
                      }
                      catch(Exception e)
                      {
                                     System.err.println(e.getMessage());
                                     System.err.println(e);
                                     e.printStackTrace();


                                     System.out.println("InterconnectElementXml:testPersistance(): failed");
                                     return false;
                      }
        System.out.println("InterconnectElementXml:testPersistance(): passed");
        return true;

       }

        /**
         * Persists one switch record; testPersistance runs only this test and returns its result.
         * The uniqueidxml value has the form prefix, colon, id. Other ids in this file, such as
         * blah:node_wwn and x:123456, have the same form.
         */
        public static boolean InterconnectElementXmlToDBMapperTest()	{
            System.out.println("Starting InterconnectElementXMLToDBMapperTest");
        Hashtable params = new Hashtable();
         params.put("serial_number","1");
         params.put("description","xxx");
       params.put("contact","IBM");
       params.put("location","Almaden");
       params.put("ip_address","9.1.150.3");
       params.put("man_ent_name","xxxxxxxx");
       params.put("domain","Almaden");
       params.put("managament_id","dsds");
       params.put("mgmt_tel_addr","408dsdsdsds");
       params.put("mgmt_snmp_addr","ddlgkjdflgfjgdf");
       params.put("mgmt_url_addr","konark");
       // This key is lowercase uniqueidxml, whereas the controller and node tests use UniqueIdXml.
       // Hashtable keys are case-sensitive, so the two are different entries.
       params.put("uniqueidxml","InterconnectElementXml:10000060691021EC");
       params.put("fabric_wwn","dsdsds");
       params.put("parent_switch_wwn","yy");
       params.put("switch_wwn","yy");
       params.put("vendor","IBM");
       params.put("model","Shark");
        System.out.println("Calling Mapper");

         DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","InterconnectElementXml",params);
        if(mapper != null) {
            System.out.println("Successfully instantiated a  Mapper");
        } else{
            System.out.println("Couldnt instantiate the mapper");
        }
                     Database d = new Database("jdbc:db2:tpcdbase","","");

                      try
                      {
                        System.out.println("Calling connection");
                      DBConnection conn = d.getConnection();

                                 conn.setAutoCommit(true);
                                 conn.setSchema("TPCDB");
                                System.out.println("Before calling persist..");
                                 mapper.persist(conn,params,null);
                      }
                      catch(Exception e)
                      {
                                     System.err.println(e.getMessage());
                                     System.err.println(e);
                                     e.printStackTrace();
                                     System.out.println("InterconnectElementXml:testPersistance(): failed");
                                     return false;
                      }
        System.out.println("InterconnectElementXml:testPersistance(): passed");
        return true;
        }

        /**
         * Persists one zone record. Most of its keys contain spaces, such as zone name and zone
         * type; only sanwwn has none. The zone name and description carry the same value.
         */
        public static boolean fcZoneXmlToDBMapperTest()	{
                System.out.println("Starting fcZoneXmlToDBMapperTest");
		Hashtable params = new Hashtable();

		//natural keys
	        params.put("sanwwn","brocade fabric");
		params.put("zone type","1");
		params.put("zone active","1");
		params.put("zone description","IBM Zone");
		params.put("zone name","IBM Zone");

                System.out.println("Calling Mapper");
                DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcZoneXml",params);
                if(mapper != null) {
                    System.out.println("Successfully instantiated a  Mapper");
                } else{
                    System.out.println("Couldnt instantiate the mapper");
                }
             Database d = new Database("jdbc:db2:tpcdbase","","");
			  try
			  {
			  	System.out.println("Calling connection");
				DBConnection conn = d.getConnection();

                                conn.setAutoCommit(true);
				conn.setSchema("TPCDB");
				System.out.println("Before calling persist..");
				 mapper.persist(conn,params,null);
			  }
			  catch(Exception e)
			  {
				System.err.println(e.getMessage());
				System.err.println(e);
				e.printStackTrace();
                                System.out.println("FcZoneXmlMapper:testPersistance(): failed");
				return false;
			  }
                System.out.println("FcZoneXmlMapper:testPersistance(): passed");
                return true;
        }


	/**
	 * Persists one port record holding only UniqueIdXml blah:port_wwn and a physical port number.
	 * Unlike most tests here, it prints no line just before persist.
	 */
	public static boolean fcPortXmlToDBMapperTest()	{
		System.out.println("Starting fcPortXmlToDBMapperTest");
		Hashtable params = new Hashtable();
	        params.put("UniqueIdXml","blah:port_wwn");
                params.put("Physical Port Number","2");

                System.out.println("Calling Mapper");
                DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcPortXml",params);
                if(mapper != null) {
                    System.out.println("Successfully instantiated mapper");
                } else {
                  System.out.println("Couldn't instantiate the mapper");
                }

             Database d = new Database("jdbc:db2:tpcdbase","","");

			  try
			  {
			  	System.out.println("Calling connection");
				DBConnection conn = d.getConnection();
                                conn.setAutoCommit(true);
				conn.setSchema("TPCDB");
				 mapper.persist(conn,params,null);
			  }
			  catch(Exception e)
			  {
				System.err.println(e.getMessage());
				System.err.println(e);
				e.printStackTrace();
                                System.out.println("FcNodeXmlMapper:testPersistance(): failed");
				return false;
			  }
                System.out.println("FcNodeXmlMapper:testPersistance(): passed");
                return true;

        }
    /**
     * Persists a node-to-port relationship from two minimal records, each holding only a
     * uniqueidxml id: x:123456 for the node in params1 and x:789ABC for the port in params2.
     * persist pairs the node mapper and record as the from end with the port mapper and record as
     * the to end.
     */
    public static boolean  fcNodeXmlToPortIdDBMapperTest()	{
                System.out.println("Starting fcNodeXmlToDBMapperTest");
		Hashtable params1 = new Hashtable();
	        params1.put("uniqueidxml","x:123456");
                System.out.println("Calling Mapper");
		DBAttributeMapper nodeMapper = (DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcNodeXml",params1);
                if(nodeMapper != null) {
                    System.out.println("Successfully instantiated a  Mapper");
                } else{
                    System.out.println("Couldnt instantiate the mapper");
                }

                Hashtable params2 = new Hashtable();
	        params2.put("uniqueidxml","x:789ABC");
                DBAttributeMapper portMapper = (DBAttributeMapper) MapperManager.getMapper("","DBMapper","FcPortXml",params2);
                if(portMapper != null) {
                    System.out.println("Successfully instantiated a  Mapper");
                } else{
                    System.out.println("Couldnt instantiate the mapper");
                }
                // Unlike the other relationship lookups, this one is given the to record, params2.
                DBAttributeMapper node2PortMapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcNodeXml2FcPortIdXml",params2);

                if(node2PortMapper != null) {
                    System.out.println("Successfully instantiated a  Mapper");
                } else{
                    System.out.println("Couldnt instantiate the mapper");
                }

             Database d = new Database("jdbc:db2:tpcdbase","","");

			  try
			  {
                                System.out.println("Calling connection");
				DBConnection conn = d.getConnection();

                                conn.setAutoCommit(true);
				conn.setSchema("TPCDB");
                                System.out.println("Before calling persist..");
				 node2PortMapper.persist(conn,nodeMapper, params1,portMapper,params2,null);

			  }
			  catch(Exception e)
			  {
                                System.err.println(e.getMessage());
				System.err.println(e);
				e.printStackTrace();
                                System.out.println("FcNodeXmlMapper:testPersistance(): failed");
				return false;
			  }
                System.out.println("FcNodeXmlMapper:testPersistance(): passed");
                return true;
        }
    /**
     * Persists one node record whose UniqueIdXml, blah:node_wwn, is the To id in
     * controllerXmlToFcNodeIdDBMapperTest. The wwn key holds the text node_wwn without the prefix.
     */
    public static boolean  fcNodeXmlToDBMapperTest()	{
                System.out.println("Starting fcNodeXmlToDBMapperTest");
		Hashtable params = new Hashtable();
	        params.put("scsi_support","1");
                params.put("platform_type","2");
		params.put("rnid_type","4");
         	params.put("wwn","node_wwn");
                params.put("UniqueIdXml","blah:node_wwn");

                //model placeholders
                params.put("vendor","v1");
                params.put("serial_number","2");

                System.out.println("Calling Mapper");
                                DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","FcNodeXml",params);
                                if(mapper != null) {
                                    System.out.println("Successfully instantiated mapper");
                                } else {
                                  System.out.println("Couldn't instantiate the mapper");
                                }

             Database d = new Database("jdbc:db2:tpcdbase","","");

			  try
			  {
                                System.out.println("Calling connection");
				DBConnection conn = d.getConnection();

                                conn.setAutoCommit(true);
				conn.setSchema("TPCDB");
                                System.out.println("Before calling persist..");
				 mapper.persist(conn,params,null);
			  }
			  catch(Exception e)
			  {
                                System.err.println(e.getMessage());
				System.err.println(e);
				e.printStackTrace();
                                System.out.println("fcNodeXmlToDBMapperTest(): failed");
				return false;
			  }
                System.out.println("fcNodeXmlToDBMapperTest(): passed");
                return true;
        }

        /**
         * Persists one storage-subsystem record. It does not check the lookup result and prints
         * its lookup line unconditionally, so a null mapper first shows up as the
         * NullPointerException at persist, which is reported as a failure.
         */
        public static boolean storageSubSystemXmlToDBMapperTest(){
            System.out.println("Starting storageSubsystemXmlToDBMapperTest");
		Hashtable params = new Hashtable();
	       	params.put("Model","800");
         	params.put("codelevel","2.4.1.54");
                params.put("cache","4");
		params.put("nvs","3");
                // Hashtable.put on an existing key replaces the old value, so the table still
                // holds a single codelevel entry of 2.4.1.54.
                params.put("codelevel","2.4.1.54");
                params.put("CreationClassName","SHARK_StorageSystem");
                params.put("Name","2107.02512");
                params.put("Type","1");
                params.put("Name_Format","5");
                params.put("Namespace","/IBM");
                params.put("Cimom_id","5");
                System.out.println("Calling Mapper");
                DBAttributeMapper mapper =(DBAttributeMapper)MapperManager.getMapper("","DBMapper","StorageSubsystemXml",params);
                System.out.println("Successfully called Mapper");
             Database d = new Database("jdbc:db2:tpcdbase","","");

			  try
			  {
                            System.out.println("Calling connection");
				DBConnection conn = d.getConnection();

                                               conn.setAutoCommit(true);
				conn.setSchema("TPCDB");
                                                System.out.println("Before calling persist..");
				 mapper.persist(conn,params,null);
			  }
			  catch(Exception e)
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

    /**
     * Writes one class-to-superclass row through the given mapper, tagged with namespace test.
     * persist is called with a null connection, so any database access it performs cannot use a
     * connection from this caller. An exception is printed with the pair named and is not
     * rethrown, so the remaining registrations in testClassInheritance still run.
     */
    private static void addInheritanceMapping(DBAttributeMapper m, String classname, String superclass) {

       Hashtable h = new Hashtable();
       h.put("namespace","test");
       h.put("classname",classname);
       h.put("superclass",superclass);
       try {
         // Only the record is passed, through the same three-argument persist form that the
         // single-record tests use.
         m.persist(null,h,null);
       } catch (Exception e) {
          System.err.println("Error adding hierachy info for class: "+classname+" and superclass: "+superclass);
          e.printStackTrace();
       }
    }


    /**
     * Compares the simple class name of m with name, ignoring case, and returns whether they
     * match. A null m prints that no mapper was found and yields false.
     */
    private static boolean testReturnClass(DBAttributeMapper m, String request, String name) {

       boolean equal = false;
       if (m != null) {
         String actualName = m.getClass().getName();
         //trim off any package prefix
         actualName = actualName.substring(actualName.lastIndexOf(".")+1);
         // Because the comparison ignores case, an expected name only has to match the letters. On
         // a mismatch, the message prints the class that was actually returned.
         if (actualName.equalsIgnoreCase(name)) {
             System.out.println("Request for "+request+" successfully returned: "+actualName);
             equal = true;
         } else {
             System.err.println("Request for "+request+" FAILED -- "+actualName+" was returned.");
         }
       } else {

           System.err.println("No mapper for: "+request+" was found");
       }

     return equal;
    }


    /**
     * Registers four class-to-superclass rows through the CIM_Class mapper, prints the hierarchy
     * held by DBTableMapper, then asks the router for mappers by class name. Each check tests
     * whether the request resolves to the mapper expected for its registered ancestor. The method
     * returns nothing, so the outcome is read from what testReturnClass prints.
     */
    public static void testClassInheritance() {

       MapperRouter mr = MapperRouter.getMapperRouter();
       // The four-argument findMapper is used here with only the class name set.
       DBAttributeMapper classMapper = mr.findMapper("CIM_Class",null,null,null);

       // These two rows attach a new class directly under IBMTSESS_StorageSystem and under
       // CIM_ComputerSystem, whose mappers are the ones expected below.
       addInheritanceMapping(classMapper,"IBMTS_CoffeeMachine","IBMTSESS_StorageSystem");
       addInheritanceMapping(classMapper,"EMC_Evil_Storage","CIM_ComputerSystem");

       // These two rows form a two-level chain: the switch class sits under an intermediate class,
       // which in turn sits under InterconnectElementXml. The child row is added before its parent
       // row exists.
       addInheritanceMapping(classMapper,"xbox_san_switch","IBM power cell switch");
       addInheritanceMapping(classMapper,"IBM power cell switch","InterconnectElementXml");


       // Printing here shows the registered rows in the output before any lookup result.
       DBTableMapper.printHierarchy();

       Hashtable h = new Hashtable();
       h.put("Dedicated",new String[] {"3","15"});
       // The five-argument findMapper receives 1.0.2 and the text [3,15], which writes the two
       // Dedicated values from the complex-mapping tests as one string.
       DBAttributeMapper m = mr.findMapper("IBMTS_CoffeeMachine","1.0.2",null,null,"[3,15]");
       testReturnClass(m,"IBMTS_CoffeeMachine","SMISIBMTSESS_StorageSystemToDBMapper");

       m = mr.findMapper("EMC_Evil_Storage","1.0.2",null,null,"[3,15]");
       testReturnClass(m,"EMC_Evil_Storage","SMISCIM_ComputerSystem_TopLevelToDBMapper");

       // The switch class is two rows away from InterconnectElementXml, so a pass here shows that
       // the router follows more than one level of the hierarchy.
       m = mr.findMapper("xbox_san_switch",null,null,null);
       testReturnClass(m,"xbox_san_switch","InterconnectElementXmlToDBMapper");

       // Asking for InterconnectElementXml itself gives the baseline: the same mapper the derived
       // switch class is expected to reach.
       m = mr.findMapper("InterconnectElementXml",null,null,null);
       testReturnClass(m,"InterconnectElementXml","InterconnectElementXmlToDBMapper");

    }

    /**
     * Runs only testClassInheritance. No instance is created on this path, so the derived mappings
     * from the constructor are not registered.
     */
    public static void main(String[] args)
    {
        boolean allPassed = true;
     testClassInheritance();
    }
}
