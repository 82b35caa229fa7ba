/*
 * Exercises named database attribute mappers against a DB2 database. The constructor gets the
 * mapper router and then, through init, opens a direct connection set to schema TPC and
 * initializes the connection pool. Each public test method passes one mapper name to
 * basicMapperTest, which looks the mapper up through the router and calls persist on the shared
 * connection with the caller's parameter table. commit is a separate step on that same connection.
 * main runs one controller-to-port mapping and then commits.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.sql.SQLException;
import java.util.Hashtable;

public class TPC4FabricAllMappersTest
{
 private MapperRouter myRouter;
  private Database myDatabase;
  private DBConnection myDBConnection;
  /**
   * The router is fetched before init runs, so a failure in init still leaves it set; but init
   * terminates the process on SQLException.
   */
  public TPC4FabricAllMappersTest()
  {
     myRouter = MapperRouter.getMapperRouter();
     init();
  }
  /**
   * If opening the connection, setting the schema or initializing the pool throws SQLException,
   * the trace is printed and the JVM exits. A constructed tester therefore always went through all
   * three steps.
   */
  private void init()
  {
     myDatabase = new Database("jdbc:db2:tpcdb","","");
     try
     {
       myDBConnection = myDatabase.getConnection();
       myDBConnection.setSchema("TPC");
       // The arguments follow the same positional order as in SqlTest: driver, URL, schema, user,
       // password, pool size. The pool size here is 5.
       DBConnPoolDataSource.initialize("jdbc", "jdbc:db2:TPCDB", "TPC", "", "", 5 );
     }
     catch (SQLException e)
     {
       e.printStackTrace();
       System.exit(0);
     }
  }
  /**
   * Returns the mapper the router finds for the name, or null. Either outcome is logged, to stderr
   * for a miss and to stdout for a hit.
   */
  private DBAttributeMapper retrieveMapper(Hashtable params, String name)
  {
     String dedicated = null;
     try
     {
       dedicated = (String) params.get("Dedicated");
     }
     catch (Exception ex)
     {
     }
     // The lookup uses only the mapper name; the other three arguments are passed as null.
     DBAttributeMapper mapper = myRouter.findMapper(name, null, null, null);
       if (mapper == null)
         System.err.println("Couldn't load mapper for: " + name);
       else
         System.out.println("Succesfully instantiated a mapper for: " + name);
    return mapper;
  }
  /**
   * Convenience overload that runs the test on the connection opened in init.
   */
  private boolean basicMapperTest(Hashtable params, String name)
  {
    return basicMapperTest(params, name, myDBConnection);
  }
  /**
   * Returns false only when persist throws. When no mapper is found, nothing is persisted and the
   * result is still true.
   */
  private boolean basicMapperTest(Hashtable params, String name, DBConnection conn)
  {
     DBAttributeMapper mapper = retrieveMapper(params, name);
     if (mapper != null)
     {
       try
       {
         // The parameter table goes to the mapper unchanged, with an empty string as the third
         // argument.
         mapper.persist(conn, params, "");
       }
       catch (Exception e)
       {
         System.err.println(e.getMessage());
         System.err.println(e);
         e.printStackTrace();
         System.err.println(mapper.getClass().getName() + ".persist() failed");
         return false;
       }
     }
    return true;
  }
  private boolean commit()
  {
    return commit(myDBConnection);
  }
  /**
   * Turns any exception from the commit into a logged failure and a false result instead of
   * rethrowing it.
   */
  private boolean commit(DBConnection conn)
  {
    try
    {
      conn.commit();
    }
    catch (Exception e)
    {
      System.err.println(e.getMessage());
      System.err.println(e);
      e.printStackTrace();
      System.err.println("commit() failed");
      return false;
    }
    return true;
  }
  /**
   * Opens a fresh connection set to schema TPC, for use with the overloads that take a connection.
   * Any failure is swallowed, and null is returned.
   */
  private DBConnection getDBConnection()
   {
      DBConnection conn = null;
      try
      {
        conn = myDatabase.getConnection();
        conn.setSchema("TPC");
      }
      catch (Exception e)
      {
           conn = null;
      }
      return conn;
   }
  /**
   * Each test method below only names one mapper. For example, testControllerXmlMapper looks up
   * "ControllerXml" and persists params on the shared connection.
   */
  public boolean testControllerXmlMapper(Hashtable params)
  {
    return basicMapperTest(params, "ControllerXml");
  }
  public boolean testControllerXmlToFcNodeId(Hashtable params)
  {
     return basicMapperTest(params, "ControllerXml2FcNodeIdXml");
  }
  public boolean testControllerXmlToFcPortId(Hashtable params)
  {
     return basicMapperTest(params, "ControllerXml2FcPortIdXml");
  }
  public boolean testBladeXmlMapper(Hashtable params)
  {
     return basicMapperTest(params, "BladeXml");
  }
  public boolean testBladeXml2FcNodeIdXml(Hashtable params)
  {
     return basicMapperTest(params, "BladeXml2FcNodeIdXml");
  }
  public boolean testInterconnectElementXml2BladeIdXml(Hashtable params)
  {
     return basicMapperTest(params, "InterconnectElementXml2BladeIdXml");
  }
  public boolean testfcNodeXml(Hashtable params)
  {
     return basicMapperTest(params, "FcNodeXml");
  }
  public boolean testfcNodeXmlToPortId(Hashtable params)
  {
     return basicMapperTest(params, "FcNodeXml2FcPortIdXml");
  }
  public boolean testfcPortXml(Hashtable params)
  {
    return basicMapperTest(params, "FcPortXml");
  }
  public boolean testFcPortXmlToAttachedFcPortIdXml(Hashtable params)
  {
    return basicMapperTest(params, "FcPortXml2AttachedFcPortIdXml");
  }
  public boolean testInterconnectElementXml(Hashtable params)
  {
    return basicMapperTest(params, "InterconnectElementXml");
  }
  public boolean testInterconnectElementXml2FcPortIdXml(Hashtable params)
  {
    return basicMapperTest(params, "InterconnectElementXml2FcPortIdXml");
  }
  public boolean testInterconnectElementXml2InterconnectElementIdXml(Hashtable params)
  {
    return basicMapperTest(params, "InterconnectElementXml2InterconnectElementIdXml");
  }
  public boolean testSanXml(Hashtable params)
  {
    return basicMapperTest(params, "SanXml");
  }
  public boolean testSanXml2InterconnectElementIdXml(Hashtable params)
  {
    return basicMapperTest(params, "SanXml2InterconnectElementIdXml");
  }
  public boolean testSanXml2SanIdXml(Hashtable params)
  {
    return basicMapperTest(params, "SanXml2SanIdXml");
  }
  public boolean testStorageSubSystemXml(Hashtable params)
  {
    return basicMapperTest(params, "StorageSubsystemXml");
  }
  public boolean testZoneAliasXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneAliasXml");
  }
  public boolean testZoneAliasXml2ZoneMemberXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneAliasXml2ZoneMemberIdXml");
  }
  public boolean testZoneMemberXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneMemberXml");
  }
  public boolean testZoneSetXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneSetXml");
  }
  public boolean testZoneSetXml2ZoneXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneSetXml2ZoneXml");
  }
  public boolean testZoneXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneXml");
  }
  public boolean testZoneXml2ZoneAliasIdXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneXml2ZoneAliasIdXml");
  }
  public boolean testZoneXml2ZoneMemberIdXml(Hashtable params)
  {
    return basicMapperTest(params, "ZoneXml2ZoneMemberIdXml");
  }
  public boolean testSystemXml(Hashtable params)
  {
    return basicMapperTest(params, "SystemXml");
  }

  public static void main (String[] args)
  {
   	TPC4FabricAllMappersTest tester = new TPC4FabricAllMappersTest();
   	Hashtable params = new Hashtable();
   	params.clear();
   	// The From and To entries give the source and target IDs. Each value starts with the mapper
   	// type name followed by a colon.
   	params.put("FromUniqueIdXml", "ControllerXml:32.b0.e6.f0.c9.ca.11.d7.9a.e6.00.60.94.53.9b.b6:200000E08B018F3E:QLogic-ql2200-1");
   	params.put("ToUniqueIdXml", "FcPortXml:210000E08B018F3E");
   	tester.testControllerXmlToFcPortId(params);
   	// Commits the shared connection that persist used in the call above; the boolean result is
   	// ignored.
   	tester.commit();
  }
}
