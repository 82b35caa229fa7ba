/*
 * Makes sure T_RES_MODEL holds the six fixed model names and records each name's MODEL_ID in a
 * static map shared by all instances. migrateTable calls insertModel once per name. insertModel
 * looks the name up on the target, and if it is absent it draws an ID from IDGenerator and calls
 * createTuple, which inserts the row and records the ID; if it is present it records the existing
 * ID. getModelNameId then answers from the map. targetSchema, which is passed to IDGenerator,
 * stays null unless setSchema runs first.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class TResModel {
  
  public static final String MODEL_ESS = "ESS";
  public static final String MODEL_800 = "800";
  public static final String MODEL_E10 = "E10";
  public static final String MODEL_E20 = "E20";
  public static final String MODEL_F10 = "F10";
  public static final String MODEL_F20 = "F20";

  /**
   * Static, so IDs recorded by one instance can be read through getModelNameId without an
   * instance.
   */
  private static HashMap modelNameIdMap = new HashMap();
  
  private short  modelID;
  private String modelName;
  private String modelDescription;

  private DBConnection sourceConnection;

  private DBConnection targetConnection;

  private ResultSet rs;

  /**
   * Accumulates across migrateTable calls; a second run adds 0 when all six names already exist.
   */
  private int rowCounter = 0; // How many records have been visited

  private String targetSchema;
  
  StringBuffer sql = new StringBuffer(100);

  private Logger logger;

  private Tracer tracer;

  private String METHOD;

  /**
   * Constructor
   * 
   * @param sConnection
   * @param tConnection
   * @param log
   * @param trac
   * @throws MigrationException
   */
  public TResModel(DBConnection sConnection, DBConnection tConnection,
      Logger log, Tracer trac) throws MigrationException {
    this.logger = log;
    this.tracer = trac;
    this.METHOD = "TResModel";
    tracer.traceEntry(this, METHOD);

    this.sourceConnection = sConnection;

    this.targetConnection = tConnection;
    tracer.traceExit(this, METHOD);
  }//TResModel()

  /*-----------------------------------------------------
   * This method is responsible for inserting the 
   * T_RES_MODEL tuple
   *-----------------------------------------------------*/
  public int createTuple() throws MigrationException {
    METHOD = "createTuple";
    tracer.traceEntry(this, METHOD);
    int count = 0;
    sql.delete(0, sql.length());
    sql.append("INSERT INTO T_RES_MODEL (MODEL_ID, MODEL_NAME) VALUES (");
    sql.append(this.modelID);
    sql.append(", '");
    sql.append(this.modelName);
    sql.append("')");

    count = targetConnection.doUpdate(sql.toString());
    // The map is updated only when the insert changes a row, so it never records an ID that was
    // not stored.
    if(count > 0) {
      modelNameIdMap.put( modelName, new Short(modelID) );
    }
    
    tracer.traceExit(this, METHOD);
    return count;
  } //createTuple

 /*-----------------------------------------------------
  * This method is responsible for adding all the known
  * models to T_RES_MODEL
  *-----------------------------------------------------*/
  public int migrateTable() throws MigrationException {
    METHOD = "migrateTable";
    tracer.traceEntry(this, METHOD);
    
    try {
      // Each call adds 1 for a new insert and 0 for a name that already exists, so a first run
      // totals 6 and a rerun totals 0.
      rowCounter += insertModel( MODEL_ESS );
      rowCounter += insertModel( MODEL_800 );
      rowCounter += insertModel( MODEL_E10 );
      rowCounter += insertModel( MODEL_E20 );
      rowCounter += insertModel( MODEL_F10 );
      rowCounter += insertModel( MODEL_F20 );
    }
    catch (SQLException e) {
      tracer.traceException(this, METHOD, e);
      // On failure the exception is wrapped with code 10 and the commit below is skipped.
      throw new MigrationException( e, (short) 10);
    }
    
    // One commit after all six names makes the inserts durable together.
    targetConnection.commit();
    
    tracer.traceExit(this, METHOD);
    return rowCounter;
  } //migrateTable
   
  private int insertModel( String name )
    throws MigrationException, SQLException 
  {    
    ResultSet rs = null;
       
    try {
      // Clears the shared buffer; createTuple clears it again before building the INSERT.
      this.sql.setLength(0);
      sql.append( "SELECT model_id FROM t_res_model " +
                  "WHERE model_name = '" ).append( name ).append("'");
      
      rs = targetConnection.queryDatabase( sql.toString() );
      
      if(!rs.next()) {
        this.modelName = name;
        // The generated identifier is narrowed to short to fit MODEL_ID.
        this.modelID = (short)IDGenerator.getIdentifier( 
           14,
           1, 
           targetConnection.getConnection(),
           this.targetSchema);
      
        return createTuple();
      } else {
        // An existing row still has its ID recorded, so getModelNameId works on reruns.
        modelNameIdMap.put( name, new Short(rs.getShort(1)) );
      }
      
      return 0;
    } finally {
      // Closes the statement whether the method returns or throws, and ignores close errors so
      // they do not replace the result.
      try {
        if(rs != null) rs.getStatement().close(); 
      } catch(Exception e) {}
    }
  }
  
   /*-----------------------------------------------
   * This method is responsible for cleaning the
   * objects and closing the resources
   * @param None
   * @return None
   * @exception MigrationException
   *-----------------------------------------------*/
  public void cleanup() 
    throws MigrationException
  {
    METHOD = "cleanup";
    tracer.traceEntry(this, METHOD);

    try {
      if(rs != null)
        rs.close();
    }
    catch (SQLException se) {
      throw new MigrationException(se, (short) 20);
    }
    tracer.traceExit(this, METHOD);
  }// cleanup

  /**
   * @param targetSchema schema of the target database
   */
  public void setSchema( String targetSchema ) {
    this.targetSchema = targetSchema;
  }
  
  public static short getModelNameId(String modelName) {
    Short id = (Short)modelNameIdMap.get(modelName);
    if(id != null) {
      return id.shortValue();
    } else {
      // An unknown name falls back to the ESS ID; -1 is returned when neither is in the map, for
      // example before migrateTable has run.
      id = (Short)modelNameIdMap.get(MODEL_ESS);
      if(id != null) {
        return id.shortValue();
      }
    }
    return -1;
  }
}// TResModel
