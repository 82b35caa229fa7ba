package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.Db.common.Tablespace;

/**
 * RespTablespace configuration
 */
public class RespTablespace extends Tablespace
{
  static final long serialVersionUID = 7603699166292697859L;
  public RespTablespace next;       /* next RespTablespace in the linked list of Tablespaces */ 
  
  public int  computerID;
  public String computer;           /* fully qualified computer name */
  public String instance;           /* name of database instance - e.g., databases with this instance should be on this computer */
  public String database;           /* database name - should match database name in cogosdl.dat */
  /**
   * Keeps the name chosen in the GUI so this row can be matched back to its capacity report row.
   */
  public String saveTsName;         /* name of the tablespace as chosen in the GUI; used to map tablespace back to db capacity report */
  public long dbCapacity;           //capacity of tablespace, according to DbCapacity stats

  //Display
  public transient String displayStatus;
  public transient String displayTemporary;
  public transient String displayLogging;
}
