package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
 * Per-user space row chained through next, with the segment distribution held in the parallel
 * arrays counts and sizes.
 */
public class RespDbUserSpace implements Serializable, Cloneable
{
  static final long serialVersionUID = -2576206549944605879L;
  
  public RespDbUserSpace next;            /* next RespDbUserSpace in linked list */
  public int    ID;                       /* id of DbUserSpace record for this table */
  public int    userID;
  public String userName;                 /* user who created table */
  public String groupCreator;             /* creator of Interest Group */
  private String groupName;               /* Interest Group */
  public String computerName;             /* fully qualified computer name */
  public String instanceName;             /* db instance name*/
  public String databaseName;             /* If Wave or Postgres, then this is the database within the instance */
  public String tablespaceName;           /* If Informix, and null, then rootdbs. This is the space containing the tables*/
  public byte   dbmsType;                 /* Cogos (Informix) = 0, Wave = 1, Ingres = 2, Oracle = 3, SQLServer = 4,  
                                             IQ = 5, RTS/QS = 6, SQLServer SAM = 7,  DB2 UNIX = 8, Postgress = 9, Wave on Unix = 10 */
  public long   totalSize;                /* tablespace totalSize (Mb) */
  public long   unusedSize;               /* tablespace unused space */
  public int    tableCount;               /* number of user's tables in tablespace */
  public int    indexCount;               /* number of user's indexes in tablespace */
  public int    otherCount;               /* number of user's other segments in tablespace */
  public long   largestSize;              /* largest table/part (Mb) */
  public long   secondLargestSize;        /* second largest table/part (Mb) */

  /**
   * The entry at a given index in counts pairs with the same index in sizes, so both arrays should
   * keep the same length.
   */
  public int    counts[];              /* segment distribution counts */
  public long   sizes[];               /* segment distribution sizes (Mb) */
  
  public long   timeStamp;             /* time(hour) of collection */
  public byte   histType;
  public short  accumCount;            /* number of collections associated with table, if historical */
  public int    quotaID;
  public String quotaCreator;
  public String quotaName;
  public short  quotaType;
  public int    quotaThreshold;
  public int    quotaStatisticID;

  /**
   * Deep-copies counts and sizes so edits to the clone's arrays do not reach the original. next is
   * still shared.
   */
  public Object clone()
  {
    RespDbUserSpace respDbUserSpace;
    try
    { respDbUserSpace = (RespDbUserSpace)super.clone(); }
    catch (Exception e)
    { respDbUserSpace = null; }
    // Both arrays must be non-null here; a null counts or sizes throws NullPointerException from
    // the length access.
    if (respDbUserSpace != null)
    {
      respDbUserSpace.counts = new int[counts.length];
      System.arraycopy(counts, 0, respDbUserSpace.counts, 0, counts.length);
      respDbUserSpace.sizes = new long[sizes.length];
      System.arraycopy(sizes, 0, respDbUserSpace.sizes, 0, sizes.length);
    }
    return(respDbUserSpace);
  }

  public String getGroupName()
  { return(Util.getTranslatedName(groupName)); }

  public void setGroupName(String name)
  {
    groupName = name;
  }
}
