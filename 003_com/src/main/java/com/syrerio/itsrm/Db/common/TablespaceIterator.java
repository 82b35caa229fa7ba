/*
 * Walks every Tablespace across all databases of an Rdbms with two cursors: dbIndex into
 * rdbms.rdbPackedDb and tsIndex into the current database's dbPackedTs. setRdbms resets both and
 * points the current database at a shared dummy with an empty array, so the first nextTablespace
 * call moves straight to database 0. The no-argument constructor leaves rdbms and database null,
 * so setRdbms must be called before nextTablespace.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * Iterates over the packed Tablespaces of every Database of an Rdbms.
 * nextTablespace returns null when there are no more Tablespaces.
 */
public class TablespaceIterator {
  private Rdbms rdbms;
  private Database database;
  private int dbIndex = -1;
  private int tsIndex = -1;
  /**
   * Shared sentinel whose empty array forces the first advance; getDatabase maps it to null.
   */
  private static Database dummyDb = new Database();
  
  static {
    dummyDb.dbPackedTs = new Tablespace[0];
  }
  
  public TablespaceIterator( Rdbms passedRdbms ) {
    if ( TraceLogger.enableTrace ) TraceLogger.entry( TablespaceIterator.class.getName(), "TablespaceIterator", "rdbms" );
    setRdbms( passedRdbms );
    if ( TraceLogger.enableTrace ) TraceLogger.exit( TablespaceIterator.class.getName(), "TablespaceIterator" );
  }

  public TablespaceIterator() {
    if ( TraceLogger.enableTrace ) TraceLogger.entry( TablespaceIterator.class.getName(), "TablespaceIterator", "" );
    if ( TraceLogger.enableTrace ) TraceLogger.exit( TablespaceIterator.class.getName(), "TablespaceIterator" );    
  }  
  
  public Tablespace nextTablespace() {
    if ( TraceLogger.enableTrace ) TraceLogger.entry( TablespaceIterator.class.getName(), "nextTablespace", "" );
    // skip databases that have no tablespaces
    while ( ++tsIndex >= this.database.dbPackedTs.length ) {
      if ( ++this.dbIndex >= this.rdbms.rdbPackedDb.length ) {
        Tablespace traceResult = null;
        if ( TraceLogger.enableTrace ) TraceLogger.exit( TablespaceIterator.class.getName(), "nextTablespace", traceResult );
        return traceResult;
      }
      database = this.rdbms.rdbPackedDb[this.dbIndex];
      tsIndex = -1;
    }

    Tablespace traceResult = this.database.dbPackedTs[this.tsIndex];
    if ( TraceLogger.enableTrace ) TraceLogger.exit( TablespaceIterator.class.getName(), "nextTablespace", traceResult );
    return traceResult;
  }
  
  public Database getDatabase() {
    // Before the first tablespace this is null; afterwards it is the database of the last one
    // returned, kept after the end.
    return ( this.database == dummyDb ? null : this.database );
  }
  
  public void setRdbms( Rdbms passedRdbms ) {
    if ( TraceLogger.enableTrace ) TraceLogger.entry( TablespaceIterator.class.getName(), "setRdbms", "rdbms" );
    this.rdbms = passedRdbms;
    this.dbIndex = -1;
    this.tsIndex = -1;
    this.database = dummyDb;
    if ( TraceLogger.enableTrace ) TraceLogger.exit( TablespaceIterator.class.getName(), "setRdbms" );
  }
}
