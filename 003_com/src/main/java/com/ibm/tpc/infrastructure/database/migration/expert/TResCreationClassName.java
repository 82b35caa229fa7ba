package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Populates the T_RES_CREATION_CLASS_NAME table with creation class names defined by TPC.
 * The id acts as a primary key in references made to this table.
 */
public class TResCreationClassName
{
  // These string constants define values for the 'name' column in the T_RES_CREATION_CLASS_NAME table
  // Once these values are defined and commited to the table these should never be modified
  public static final String CLASS_ESS_STORAGSYSTEM = "IBMTSESS_StorageSystem";
  public static final String CLASS_ESS_CLUSTER = "IBMTSESS_Cluster";
  public static final String CLASS_ESS_FCPORT = "IBMTSESS_FCPort";
  public static final String CLASS_ESS_VOLUMESPACE = "IBMTSESS_VolumeSpace";
  public static final String CLASS_ESS_VOLUME = "IBMTSESS_Volume";
  public static final String CLASS_ESS_STORAGEEXTENT = "IBMTSESS_StorageExtent";
  public static final String CLASS_ESS_DISKDRIVE = "IBMTSESS_DiskDrive";
  public static final String CLASS_ESS_PHYSICALPACKAGE = "IBMTSESS_PhysicalPackage";
  public static final String CLASS_ESS_PRIMORDIALSTORAGEPOOL = "IBMTSESS_PrimordialStoragePool";
  public static final String CLASS_ESS_STORAGECLIENTSETTINGDATA = "IBMTSESS_StorageClientSettingData";
  public static final String CLASS_CIM_STORAGECLIENTSETTINGDATA = "CIM_StorageClientSettingData";
  
  /** Maps creation class names to their assigned table ids. */
  private static HashMap _classNameIdMap = new HashMap();
  
  private short _id;
  private String _name;
  
  private DBConnection _sourceConnection;
  private DBConnection _targetConnection;
  private String _targetSchema;

  private StringBuffer _sqlBuffer;

  private Logger _log;
  private Tracer _trace;

  /**
   * Creates the migrator for the t_res_creation_class_name table.
   */
  public TResCreationClassName (DBConnection sourceConnection, DBConnection targetConnection, Logger log, Tracer trace)
  {
    String METHOD = "TResCreationClassName";
    _trace = trace;
    _trace.traceEntry (this, METHOD);
    _log = log;
    _sourceConnection = sourceConnection;
    _targetConnection = targetConnection;
    _sqlBuffer = new StringBuffer ();
    _trace.traceExit (this, METHOD);
  }

  /**
    * Inserts the creation class names into the t_res_creation_class_name table
    * and returns the number of inserted rows.
    */
  public int migrateTable ()
  throws MigrationException
  {
    String METHOD = "migrateTable";
    _trace.traceEntry (this, METHOD);
    
    int insertCount = 0;
    try
    {
      // insert storage device (storage system) classes
      insertCount += insertCreationClassName (CLASS_ESS_STORAGSYSTEM);
      insertCount += insertCreationClassName (CLASS_ESS_CLUSTER);
      insertCount += insertCreationClassName (CLASS_ESS_FCPORT);
      insertCount += insertCreationClassName (CLASS_ESS_VOLUMESPACE);
      insertCount += insertCreationClassName (CLASS_ESS_VOLUME);
      
      // insert statistic group classes
      insertCount += insertCreationClassName (CLASS_ESS_STORAGEEXTENT);
      insertCount += insertCreationClassName (CLASS_ESS_DISKDRIVE);
      insertCount += insertCreationClassName (CLASS_ESS_PHYSICALPACKAGE);
      insertCount += insertCreationClassName (CLASS_ESS_PRIMORDIALSTORAGEPOOL);
      insertCount += insertCreationClassName (CLASS_ESS_STORAGECLIENTSETTINGDATA);
      insertCount += insertCreationClassName (CLASS_CIM_STORAGECLIENTSETTINGDATA);
    }
    catch (SQLException e)
    {
      _trace.traceException (this, METHOD, e);
      MigrationException me = new MigrationException (e, (short) 10);
      throw me;
    }

    _targetConnection.commit ();
    _trace.traceExit (this, METHOD);
    return insertCount;
  }

  /**
   * Inserts the name into the table.
   *
   * <p>The name is searched in the target table. If the tuple exists it is not inserted again.
   */
  private int insertCreationClassName (String name)
  throws MigrationException, SQLException
  {
    ResultSet rs = null;

    try
    {
      // First check if the creation class name already has an id assigned.
      _sqlBuffer.setLength (0);
      // The name goes straight into the SQL literal between single quotes.
      _sqlBuffer.append ("SELECT id FROM t_res_creation_class_name WHERE name = '");
      _sqlBuffer.append (name).append ("'");
      rs = _targetConnection.queryDatabase (_sqlBuffer.toString ());
  
      if (!rs.next ()) 
      { 
        // No tuple exists with the id and name values
        // Create a Tuple in target table
        _name = name;
        // A new id is generated only for names not found. It uses _targetSchema, so setSchema must
        // be called before migrateTable. The generated value is narrowed to a short.
        _id = (short) IDGenerator.getIdentifier (15, 1,
                                               _targetConnection.getConnection(), _targetSchema);
        return createTuple ();
      }
      
      // add the creation class name and it's assigned id to the map
      _classNameIdMap.put (name, new Short (rs.getShort (1)));
      
      return 0;
    }
    finally
    {
      // Closing the statement also releases the result set. Close errors are ignored so they
      // cannot hide the original exception or return value.
      try
      {
        if (rs != null)
        {
          rs.getStatement ().close ();
        }
      }
      catch (Exception ee) { ; }
    }
  }

  /**
   * Inserts the row from the _id and _name fields, which insertCreationClassName sets just before
   * calling this.
   */
  private int createTuple ()
  throws MigrationException
  {
    String METHOD = "createTuple";
    _trace.traceEntry (this, METHOD);

    _sqlBuffer.setLength (0);
      _sqlBuffer.append ("INSERT INTO t_res_creation_class_name (id, name) VALUES (");
      _sqlBuffer.append (_id).append (", '");
      _sqlBuffer.append (_name).append ("')");

      int count = _targetConnection.doUpdate (_sqlBuffer.toString ());

      // The name is added to the map only when the insert reports a changed row.
      if (count > 0)
      _classNameIdMap.put (_name, new Short (_id));

      _trace.traceExit (this, METHOD);
      return count;
    }

    public void setSchema (String targetSchema)
    {
      _targetSchema = targetSchema;
    }
    
    /**
     * Returns the id for an exact name match, or -1 if the name is unknown or has not been loaded
     * yet.
     */
    public static short getClassNameId (String creationClassName)
    {
      Short id = (Short) _classNameIdMap.get (creationClassName);
      if (id != null)
      {
      return id.shortValue ();
      }
      
      return -1;
    }    
}
