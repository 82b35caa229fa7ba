package com.syrerio.itsrm.Db.agent.common;

/**
 * One entry in a singly linked list chained through tiNext; size and count fields hold whatever
 * the scan filled in, and tiRowCount uses -1 for unknown.
 */
public class TableIndex {
    public TableIndex tiNext; // next entry in the list

    /**
     * Name of Table or Index or Table Parition, etc.
     */
    public String tiName;

    /**
     * Creator of table (may be null)
     */
    public String tiCreator;

    /**
     * Owner of table or index
     */
    public String tiOwner;

    /**
     * Object ID of table - unique identifier
     */
    public int tiOID;

    /**
     * ID of Tablespace or Filegroup
     */
    public int tiTablespaceID;

    /**
     * (SQLServer only)
     */
    public int tiIndid;

    /**
     * The number of rows if this is a table or -1 if not known.
     */
    public long tiRowCount;

    /**
     * (SQLServer only, if applicable)
     */
    public long tiTbReserved;

    /**
     * (SQLServer only, if applicable)
     */
    public long tiTbUsed;

    /**
     * (SQLServer only, if applicable)
     */
    public long tiIxReserved;

    /**
     * (SQLServer only, if applicable)
     */
    public long tiIxUsed;

    /**
     * Total space used (bytes)
     */
    public long tiSize;

    /**
     * Space used (bytes) (SQLServer only, if applicable)
     */
    public long tiUsed;

    /**
     * Unallocated space (bytes) (SQLServer only, if applicable)
     */
    public long tiUnused;

    /**
     * DBMS type of this table
     */
    public byte tiDbmsType;
}
