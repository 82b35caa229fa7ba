package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Attributes of a Table (i.e. measurable sums of data from an RDBMS table).
 * 
 * Can be loaded from an XML document through the ParserAPI.
 */
public class DepTable implements Serializable
{
  static final long serialVersionUID = -126094943145466743L; // A unique number
                                                              // to prevent
                                                              // Serialization
                                                              // problems when
                                                              // recompiled

  public int     dtTableID; // The ID of the RdbmsObject of the table.
  public int     dtSegmentOID; // The oid for the table, partition, or
                               // subpartition.
  public String  dtPartitionName; // The name of the partition (null if not
                                  // partitioned).
  public short   dtPctFree; // The amount of space reserved for inserts.
  public short   dtPctUsed; // The percentage of space that is used.
  public short   dtIniTrans; // The number of transactions that implicitly
                             // allocate at table creation.
  public short   dtMaxTrans; // The number of transactions to be allocated
                             // for.
  public long    dtAnalyzeTime; // The latest time the table was Analyzed.
  public boolean dtUserStats; // Are statistics user defined.
  public long    dtRowCount; // The number of rows contained by a table.
  public long    dtChainedRows; // The number of chained rows for a table.
  public int     dtAvgRowLength; // The Average row length.
  public int     dtAvgFreeSpace; // The average freespace of blocks for the
                                 // table.
  public int     dtAvgFreelistSpace; // The average freespace of blocks on
                                     // the freelist for the table.

  
  /*
   * Maps XML field names to switch constants when loading attributes from an XML doc.
   */
  private enum FieldNameValue { f_NotDefined, f_dtTableID,f_dtSegmentOID,f_dtPartitionName,f_dtPctFree,f_dtPctUsed,f_dtIniTrans,f_dtMaxTrans,f_dtAnalyzeTime,f_dtUserStats,
    f_dtRowCount,f_dtChainedRows,f_dtAvgRowLength,f_dtAvgFreeSpace,f_dtAvgFreelistSpace };

  /**
   * Each key must match the field name the document's entity header uses exactly, since lookups
   * are case sensitive.
   */
  private static Map<String,FieldNameValue> s_mapFieldNameValues = new HashMap<String,FieldNameValue>();
  static
  {
    s_mapFieldNameValues.put( "dtTableID", FieldNameValue.f_dtTableID );
    s_mapFieldNameValues.put( "dtSegmentOID", FieldNameValue.f_dtSegmentOID );
    s_mapFieldNameValues.put( "dtPartitionName", FieldNameValue.f_dtPartitionName );
    s_mapFieldNameValues.put( "dtPctFree", FieldNameValue.f_dtPctFree );
    s_mapFieldNameValues.put( "dtPctUsed", FieldNameValue.f_dtPctUsed );
    s_mapFieldNameValues.put( "dtIniTrans", FieldNameValue.f_dtIniTrans );
    s_mapFieldNameValues.put( "dtMaxTrans", FieldNameValue.f_dtMaxTrans );
    s_mapFieldNameValues.put( "dtAnalyzeTime", FieldNameValue.f_dtAnalyzeTime );
    s_mapFieldNameValues.put( "dtUserStats", FieldNameValue.f_dtUserStats );
    s_mapFieldNameValues.put( "dtRowCount", FieldNameValue.f_dtRowCount );
    s_mapFieldNameValues.put( "dtChainedRows", FieldNameValue.f_dtChainedRows );
    s_mapFieldNameValues.put( "dtAvgRowLength", FieldNameValue.f_dtAvgRowLength );
    s_mapFieldNameValues.put( "dtAvgFreeSpace", FieldNameValue.f_dtAvgFreeSpace );
    s_mapFieldNameValues.put( "dtAvgFreelistSpace", FieldNameValue.f_dtAvgFreelistSpace );
  }
    
  /**
   * Load a DepTable entity from an XML doc using the ParserAPI
   * library.
   * 
   * @param parser The ParserAPI instance for reading XML.
   * @param passedEntity The entity to read. May be null in which case it
   *        will read the next entity.
   * @return true on successful load.
   * @throws GeneralException on error.
   */
  public boolean loadDepTable (ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
  {
    ParserAPI.Entity entity;
    if (passedEntity == null)
    {
      // With no entity passed in, the parser's next entity is read instead.
      entity = parser.findNextEntity(passedEntity);
    }
    else
    {
      entity = passedEntity;
    }
    
    String entityName = entity.entityName;  
    String[] fieldNames = parser.getEntityHeader(entityName);
    Vector<String[]> valuesVector = parser.getEntityData(entity);
    // Only the first data row of the entity is loaded; any further rows are ignored.
    String[] values = valuesVector.firstElement();

    return loadValues(fieldNames, values);
  }

  /*
   * Internal helper method to load properties of a DepTable from the field names and values
   * read from the XML document.
   */
  private boolean loadValues (String[] headers, String[] values)
  {
    int headerSize = headers.length;
    int valueSize = values.length;
    
    // A row whose value count differs from the header count is rejected before any field is set.
    if (headerSize != valueSize) return false;  // Something's wrong

    for (int i=0 ; i < headerSize; i++)
    {
      String header = headers[i];
      String value = values[i];

      FieldNameValue field = s_mapFieldNameValues.get( header );
      // A header not in the map makes the load fail; fields already set from earlier columns keep
      // their new values.
      if (field == null) return false;  // Unknown field name

      switch ( field )
      {
        case f_dtTableID:
          // parseInt and its kind throw NumberFormatException on text that is not a number or is
          // out of range, for example "40000" for a short; loadValues does not catch this.
          dtTableID = java.lang.Integer.parseInt (value);
          break;
  
        case f_dtSegmentOID:
          dtSegmentOID = java.lang.Integer.parseInt(value);
          break;
  
        case f_dtPartitionName:
          // The text "null" in the document stands for a partition name that is null, meaning the
          // table is not partitioned.
          if (value.equals("null"))
          {
            dtPartitionName = null;
          }
          else
            dtPartitionName = value;
          break;
  
        case f_dtPctFree:
          dtPctFree = java.lang.Short.parseShort(value);
          break;
  
        case f_dtPctUsed:
          dtPctUsed = java.lang.Short.parseShort(value);
          break;
  
        case f_dtIniTrans:
          dtIniTrans = java.lang.Short.parseShort(value);
          break;
  
        case f_dtMaxTrans:
          dtMaxTrans = java.lang.Short.parseShort(value);
          break;
  
        case f_dtAnalyzeTime:
          dtAnalyzeTime = java.lang.Long.parseLong(value);
          break;
  
        case f_dtUserStats:
          // Only an exact "Y" sets the flag; "y", "N" or any other text clears it.
          if (value.equals("Y"))
            dtUserStats = true;
          else
            dtUserStats = false;
          break;
  
        case f_dtRowCount:
          dtRowCount = java.lang.Long.parseLong(value);
          break;
  
        case f_dtChainedRows:
          dtChainedRows = java.lang.Long.parseLong(value);
          break;
  
        case f_dtAvgRowLength:
          dtAvgRowLength = java.lang.Integer.parseInt(value);
          break;
  
        case f_dtAvgFreeSpace:
          dtAvgFreeSpace = java.lang.Integer.parseInt(value);
          break;
  
        case f_dtAvgFreelistSpace:
          dtAvgFreelistSpace = java.lang.Integer.parseInt(value);
          break;
  
        // Every value that can come out of the map has a case, so this is reached only by
        // f_NotDefined, which the map never returns.
        default:
          return false;  // Something's wrong if no matches
      }
    }

    return true; 
  }
}
