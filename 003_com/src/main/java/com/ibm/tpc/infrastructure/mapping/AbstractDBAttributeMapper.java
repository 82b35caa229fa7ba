package com.ibm.tpc.infrastructure.mapping;

import build.DbGenerateClasses;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ClassHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.DBTable;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.InvalidClassException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * <p>Title: AbstractDBAttributeMapper</p>
 *
 * <p>Description: Persists attribute values into database tables through the
 * generated table helpers.</p>
 */
public class AbstractDBAttributeMapper extends AttributeMapper
{
   protected Hashtable m_htAttribToMapperInfo;  // Simple hashtable to store the mapping info
   protected DataConverter m_dataConverter;

   protected ILogger myLogger = null;
   protected boolean useLogger = true;
   protected String myClassname = "com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper.java";

   /**
    * Kinds of specialized columns, whose values the mapper fills itself instead of copying them
    * from an attribute: DETECTABLE set to 1, a time column set to the current time, a generated
    * identifier, and the discovery time, written on insert only. Kinds 4 to 8 are names that are
    * stored as the identifiers of the normalizing tables: 4 class names, 5 system names, 6
    * vendors, 7 models and 8 switch blade types.
    */
   public static final int COL_COPYTYPE_DETECTABLE = 1;
   public static final int COL_COPYTYPE_UPDATE_TIME = 2;
   public static final int COL_COPYTYPE_AUTO_INCREMENT = 3;
   public static final int COL_COPYTYPE_DISCOVERED_TIME = 9;

   /**
    * 1 for mappers that persist through the generated table helpers; 2 for mappers that register
    * their specialized columns with addSpecializedMapping and persist through SQL built from the
    * mapping.
    */
   protected int mapperVersion = 1;

   /** Lower case attribute name -> kind (Integer) of each specialized column. */
   protected Hashtable m_htSpecializedColumns;

   // Lazily loaded classes used for reflective helper lookups
   static Class stringClass;
   static Class timestampClass;
   static Class byteArrayClass;
   static Class bigIntegerClass;

   protected void logEntry( String classname, String methodname, Object[] params )
   {
      if ( useLogger && myLogger.isLogging() )
      {
         myLogger.entry( IRecordType.TYPE_ENTRY, classname, methodname, params);
      }
      else
      {
         System.out.println( classname + "." + methodname + ":  entry" );
         for ( int i = 0; i < params.length; i++ )
         {
            System.out.println( "\t" + params[i] );
         }
      }
   }

   protected void logExit( String classname, String methodname, Object rc )
   {
      if ( useLogger && myLogger.isLogging() )
      {
         myLogger.exit( IRecordType.TYPE_EXIT, classname, methodname, rc);
      }
      else
      {
         System.out.println( classname + "." + methodname + ":  return code: " + rc );
      }
   }

   protected void logWarning( String classname, String methodname, String msg )
   {
      if ( useLogger && myLogger.isLogging() )
      {
         myLogger.text( IRecordType.TYPE_WARNING, classname, methodname, msg );
      }
      else
      {
         System.out.println( classname + "." + methodname + ":  " + msg );
      }
   }

   protected void logException( String classname, String methodname, Exception e, String msg )
   {
      if ( useLogger && myLogger.isLogging() )
      {
         myLogger.exception( IRecordType.TYPE_ERROR_EXC, classname, methodname, e, msg );
      }
      else
      {
         System.out.println( classname + "." + methodname + ":  " + msg );
         System.out.println( e.toString() );
      }
   }

   protected void logInfo( String classname, String methodname, String msg)
   {
      if ( useLogger && myLogger.isLogging() )
      {
         myLogger.text( IRecordType.TYPE_INFO, classname, methodname, msg );
      }
      else
      {
         System.out.println( classname + "." + methodname + ":  " + msg );
      }
   }

   protected void logError( String classname, String methodname, String msg )
   {
      if ( useLogger && myLogger.isLogging() )
      {
         myLogger.text( IRecordType.TYPE_ERROR, classname, methodname, msg );
      }
      else
      {
         System.out.println( classname + "." + methodname + ":  " + msg );
      }
   }

   public ILogger getLogger()
   {
      return myLogger;
   }

   /**
    * Initializes this class.
    */
   public void init()
   {
      m_htAttribToMapperInfo = new Hashtable();
      m_htSpecializedColumns = new Hashtable();
      m_dataConverter = new DataConverter();

      myClassname = this.getClass().getName();

      if ( useLogger )
      {
         myLogger = DBConstants.getLogger();
      }
   }

   private void printMapperResultTablesAndColumns( MapperResult mr, String methodName )
   {
      Hashtable allRows = mr.getAllRows();
      for (Enumeration e1Enum = allRows.keys(); e1Enum.hasMoreElements(); )
      {
         Hashtable e1Table = (Hashtable) allRows.get( e1Enum.nextElement() );
         for ( Enumeration e1TableEnum = e1Table.keys(); e1TableEnum.hasMoreElements(); )
         {
            ColumnInfo colinfo = (ColumnInfo) e1TableEnum.nextElement();
            logInfo( myClassname, methodName, "\tTable:" + colinfo.getTableName() +
                                              "\tColumn:" + colinfo.getName() );
         }
      }
   }

   /**
    * Inserts or updates the relationship that exists between two objects.  Both
    * objects are persisted first; the columns mapped by this mapper are then
    * filled from the referenced columns of their results.
    *
    * @param conn    The opened DBConnection
    * @param entity1 A mapper that provides information on the first object in the relationship
    * @param entity1_htValues A Hashtable with attributes:values making up the first object
    * @param entity2 A mapper that provides information on the second object in the relationship
    * @param entity2_htValues A Hashtable with attributes:values making up the second object
    * @return  a MapperResult filled with the objects inserted or updated in the relationship.
    * @exception  Throws an SQLException if an error occurs preventing the insertion/updating
    *             of the information pertaining to the given Entity.
    */
	public MapperResult persist(DBConnection conn,
                               AbstractDBAttributeMapper entity1,
                               Hashtable entity1_htValues,
                               AbstractDBAttributeMapper entity2,
                               Hashtable entity2_htValues,
                               String scanID )
    throws SQLException
	{
      String methodName = "persist(DBConnection conn, AbstractDBAttributeMapper entity1, Hashtable entity1_htValues, AbstractDBAttributeMapper entity2, Hashtable entity2_htValues, String scanID)";
      Object[] params =
         { conn, entity1, entity1_htValues, entity2, entity2_htValues, scanID };
      logEntry( myClassname, methodName, params );

      if ( conn == null )
      {
         throw new SQLException( "Mapper layer persist function was passed a null object for the DBConnection" );
      }
      if ( conn.isClosed() )
      {
         throw new SQLException( "Mapper layer persist function was passed a closed DBConnection object." );
      }
      if ( conn.isReadOnly() )
      {
         throw new SQLException( "Mapper layer persist function was passed a read-only DBConnection object." );
      }

      MapperResult mr = new MapperResult();
      MapperResult e1Rs = entity1.persist( conn, entity1_htValues, scanID );
      MapperResult e2Rs = entity2.persist( conn, entity2_htValues, scanID );

      Hashtable e1AllTableRows = e1Rs.getAllRows();
      Hashtable e2AllTableRows = e2Rs.getAllRows();

      if ( e1AllTableRows.isEmpty() )
      {
         throw new SQLException( "Entity mapper, " + entity1.myClassname +
                                 ", did not return any information -- an error scenario.  " +
                                 "Relationship information can not be persisted." );
      }
      if ( e2AllTableRows.isEmpty() )
      {
         throw new SQLException( "Entity mapper, " + entity2.myClassname +
                                 ", did not return any information -- an error scenario.  " +
                                 "Relationship information can not be persisted." );
      }

      mr.addMapperResult( e1Rs );
      mr.addMapperResult( e2Rs );

      logInfo( myClassname, methodName, "Tables referenced by: " + entity1.getClass().getName() );
      printMapperResultTablesAndColumns( e1Rs, methodName );
      logInfo( myClassname, methodName, "Tables referenced by: " + entity2.getClass().getName() );
      printMapperResultTablesAndColumns( e2Rs, methodName );
      // Create a TreeMap to hold distinct database tables to use for
      // processing along with a Hashtable to hold the combined results of
      // e1Rs and e2Rs
      TreeMap distinctTables = new TreeMap();
      Hashtable combinedHashTable = new Hashtable();
      combinedHashTable.putAll( e1AllTableRows );
      combinedHashTable.putAll( e2AllTableRows );

      // If every table produced by entity2 is also produced by entity1, the combined size equals
      // entity1's size and both entities share the same tables. In that case the referenced table
      // name cannot pick an entity, so entity1 and entity2 are used in turn.
      if ( combinedHashTable.size() == e1AllTableRows.size() )
      {
         Enumeration attribEnum = m_htAttribToMapperInfo.keys();
         boolean useE1Table = true;
         // Alternation follows Hashtable key order, which is not the order the attributes were
         // added. Mapping attributes to entities this way only holds for mappers whose enumeration
         // order matches their entity order.
         while ( attribEnum.hasMoreElements() )
         {
            String attribute = (String) attribEnum.nextElement();
            MapperInfo mapInfo = (MapperInfo) m_htAttribToMapperInfo.get( attribute );
            if ( mapInfo != null )
            {
               ColumnInfo targetCol = mapInfo.getTargetColInfo();
               ColumnInfo referencedCol = targetCol.getReferencedColumn();
               Hashtable eTable;
               if ( useE1Table )
               {
                  eTable = (Hashtable) e1AllTableRows.get( referencedCol.getTableName() );
               }
               else
               {
                  eTable = (Hashtable) e2AllTableRows.get( referencedCol.getTableName() );
               }

               TableAndCols t = (TableAndCols) distinctTables.get( targetCol.getTableName() );
               if ( t == null )
               {
                  t = new TableAndCols( targetCol.getTableName(), new Hashtable() );
                  distinctTables.put( targetCol.getTableName(), t );
               }

               // eTable is null when the chosen entity has no row for the referenced table, and
               // the get then throws NullPointerException. A null value from eTable.get also
               // fails, inside TableAndCols.put.
               t.put( targetCol, eTable.get( referencedCol ) );

               if ( mapInfo.getDerivedColumn() != null )
               {
                  t.put( mapInfo.getDerivedColumn(), new String( "-1" ) );
               }

               // For a primary-key reference, the same column is also filled from the other
               // entity's row. Because t.put is keyed by the column, this value replaces any
               // earlier value for referencedCol in t.
               if ( referencedCol.isPrimaryKey() )
               {
                  if ( useE1Table )
                  {
                     Hashtable t1 = (Hashtable) e2AllTableRows.get( referencedCol.getTableName() );
                     t.put( referencedCol, t1.get( referencedCol ) );
                  }
                  else
                  {
                     Hashtable t1 = (Hashtable) e1AllTableRows.get( referencedCol.getTableName() );
                     t.put( referencedCol, t1.get( referencedCol ) );
                  }
               }

               // Flip so the next mapped attribute reads from the other entity.
               if ( useE1Table )
               {
                  useE1Table = false;
               }
               else
               {
                  useE1Table = true;
               }
            }
         } // end of: while ( attribEnum.hasMoreElements() )
      }
      else
      {
         //
         // Create a list of all the tables that will need to be persisted
         //
         Enumeration attribEnum = m_htAttribToMapperInfo.keys();
         while ( attribEnum.hasMoreElements() )
         {
            String attribute = (String) attribEnum.nextElement();
            MapperInfo mapInfo = (MapperInfo) m_htAttribToMapperInfo.get( attribute );
            if ( mapInfo != null )
            {
               ColumnInfo targetCol = mapInfo.getTargetColInfo();
               ColumnInfo referencedCol = targetCol.getReferencedColumn();

               // Find the table that contains the column that is referenced by targetCol
               Hashtable e1Table = (Hashtable) e1AllTableRows.get( referencedCol.getTableName() );
               // The referenced table is looked up in entity1's rows first; entity2 is only
               // consulted when entity1 has no row for that table.
               if ( e1Table == null )
               {
                  Hashtable e2Table = (Hashtable) e2AllTableRows.get( referencedCol.getTableName() );
                  if ( e2Table == null )
                  {
                     // Neither entity holds the referenced table
                     return mr;
                  }
                  TableAndCols t = (TableAndCols) distinctTables.get( targetCol.getTableName() );
                  if ( t == null )
                  {
                     t = new TableAndCols( targetCol.getTableName(), new Hashtable() );
                     distinctTables.put( targetCol.getTableName(), t );
                  }
                  t.put( targetCol, e2Table.get( referencedCol ) );

                  // The key is only registered through putPrimaryKey when it lives in the target
                  // table itself. That gives the table a primary key, so the retrieve below can
                  // choose update over insert.
                  if ( ( referencedCol.isPrimaryKey() || referencedCol.isAutoGenerated() ) &&
                       referencedCol.getTableName().equals( targetCol.getTableName() ) )
                  {
                     t.putPrimaryKey( referencedCol, e2Table.get( referencedCol ) );
                  }

                  if ( mapInfo.getDerivedColumn() != null )
                  {
                     t.put( mapInfo.getDerivedColumn(), new String( "-1" ) );
                  }
               }
               else
               {
                  TableAndCols t = (TableAndCols) distinctTables.get( targetCol.getTableName() );
                  if ( t == null )
                  {
                     t = new TableAndCols( targetCol.getTableName(), new Hashtable() );
                     distinctTables.put( targetCol.getTableName(), t );
                  }
                  t.put( targetCol, e1Table.get( referencedCol ) );

                  if ( ( referencedCol.isPrimaryKey() || referencedCol.isAutoGenerated() ) &&
                       referencedCol.getTableName().equals( targetCol.getTableName() ) )
                  {
                     t.putPrimaryKey( referencedCol, e1Table.get( referencedCol ) );
                  }

                  if ( mapInfo.getDerivedColumn() != null )
                  {
                     t.put( mapInfo.getDerivedColumn(), new String( "-1" ) );
                  }
               }
            }
         } // end of: while ( attribEnum.hasMoreElements() )
      } // end of else
      //
      // Update or insert each of the tables
      //
      Iterator tableIterator = distinctTables.keySet().iterator();
      // distinctTables is a TreeMap, so tables are handled in ascending table-name order.
      while ( tableIterator.hasNext() )
      {
         String tableName = (String) tableIterator.next();
         TableAndCols t = (TableAndCols) distinctTables.get( tableName );

         int colsUpdated = -1;
         DBTable helper = t.getDBHelper();

         if ( t.getPrimaryKeys().size() > 0 )
         {
            boolean retval = false;
            try
            {
               // A SQLException other than a deadlock is logged and treated as "no row found", so
               // processing falls through to an insert. A deadlock is rethrown so the caller can
               // retry.
               retval = helper.retrieve( conn );
            }
            catch (SQLException e)
            {
               logInfo( myClassname,
                        methodName,
                        "Unable to find existing row for helper, " +
                        helper.getClass().getName() + ", exception was: " +
                        e.getMessage() + "." );
               if ( SQLExceptionHelper.isDeadlock( conn, e ) )
               {
                  logInfo( myClassname,
                           methodName,
                           "Above exception was a deadlock exception, throwing back to caller to handle as appropriate." );
                  throw e;
               }
            }
            if ( retval )
            {
               performUpdate( t, mr, conn, scanID );
               // This returns straight after the first table that gets updated. Tables later in
               // name order are neither updated nor inserted, and logExit is skipped.
               return mr;
            }
            else
            {
               logInfo( myClassname,
                        methodName,
                        "Unable to find existing row for helper, " +
                        helper.getClass().getName() + ".  Will attempt an insert." );
            }
         }
         performInsert( t, mr, conn, scanID );
      } // end of: while ( tableIterator.hasNext() )

      logExit( myClassname, methodName, mr );

      return mr;
   } // end of: persist(...)

  /**
   * Inserts or updates the attributes specified in a Hashtable into a database
   * using the HashTable that maps TPC attributes to database columns and objects.
   *
   * @param conn The DBConnection in which you will update/insert the given value.
   * @param htValues   Mapping of attributes to values and any other special information.
   * @return the mapped information obtained for the objects inserted or updated.
   * @exception  Throws an SQLException if an error occurs preventing the insertion/updating
   *             including if no values remain after data conversion.
   */
   public MapperResult persist( DBConnection conn, Hashtable<Object, Object> htValues, String scanID )
   throws SQLException
   {
      return persist( conn, m_htAttribToMapperInfo, htValues, scanID );
   }

   private void performSEPhase1( Hashtable htValues,
                                 TreeMap distinctTables,
                                 Hashtable htAttribToMapInfo )
   {
      String methodName = "performSEPhase1(Hashtable htValues, TreeMap distinctTables, Hashtable htAttribToMapInfo)";
      Object[] params = { htValues, distinctTables, htAttribToMapInfo };
      logEntry( myClassname, methodName, params );

      // Each incoming attribute is placed into the row of its target table. A foreign-key target
      // also creates a row for every constrained table, and that row is registered as a dependent
      // of the target table.
      Enumeration attribEnum = htValues.keys();
      while ( attribEnum.hasMoreElements() )
      {
         String attribute = (String) attribEnum.nextElement();
         // Mapping lookups use the lower case version of the attribute.
         String lcAttribute = attribute.toLowerCase();
         MapperInfo mapInfo = getMapperInfo( htAttribToMapInfo, lcAttribute );
         if ( mapInfo != null )
         {
            ColumnInfo tempCI = null;
            String tempTableName = null;
            // We have found the actual column mapping for an incoming method
            // Create a new hashtable of methods and values and
            // add them to the specified table.
            TableAndCols unConstrainedTable = (TableAndCols) distinctTables.get( mapInfo.getTargetColInfo().getTableName() );
            if ( unConstrainedTable == null )
            {
               unConstrainedTable = new TableAndCols( mapInfo.getTargetColInfo().getTableName(),
                                                      new Hashtable() );
               distinctTables.put( mapInfo.getTargetColInfo().getTableName(),
                                   unConstrainedTable );
            }
            unConstrainedTable.put( mapInfo.getTargetColInfo(), htValues.get( attribute ) );
            if ( mapInfo.getDerivedColumn() != null )
            {
               // The derived column gets a placeholder of "-1". performInsert replaces it with a
               // generated identifier, and performUpdate replaces it with the value the helper
               // holds.
               unConstrainedTable.put( mapInfo.getDerivedColumn(), new String( "-1" ) );
            }

            //
            // It is possible that the incoming ColumnInfo object is part of a foreign key
            // constraint.  In such a case, add the table name to a separate tables list in
            // order to do special process
            //
            if ( mapInfo.getTargetColInfo().getForeignKeyConstraint() &&
                 mapInfo.getForeignKeyColInfo() != null )
            {
               ColumnInfo[] foreignKeyCols = mapInfo.getForeignKeyColInfo();
               for ( int i = 0; i < foreignKeyCols.length; i++ )
               {
                  TableAndCols constrainedTable = (TableAndCols)distinctTables.get( foreignKeyCols[i].getTableName() );

                  if ( mapInfo.getDerivedColumn() != null )
                  {
                     //
                     // Change the referenced field to be the unique-id field of
                     // the autogenerated column.
                     //
                     foreignKeyCols[i].setReferencedColumn( mapInfo.getDerivedColumn() );
                  }
                  else
                  {
                     foreignKeyCols[i].setReferencedColumn( mapInfo.getTargetColInfo() );
                  }

                  if ( constrainedTable == null )
                  {
                     constrainedTable = new TableAndCols( foreignKeyCols[i].getTableName(), new Hashtable() );
                     distinctTables.put( constrainedTable.getTableName(), constrainedTable );
                  }

                  Hashtable tempHashtable = unConstrainedTable.getDependentTables();
                  TableAndCols depTableEntry = (TableAndCols)tempHashtable.get( constrainedTable.getTableName() );
                  if ( depTableEntry == null )
                  {
                     // A table marked dependent is skipped in phase 2 and only written in phase 3,
                     // after the tables it references.
                     constrainedTable.setIsDependentTable( true );
                     tempHashtable.put( constrainedTable.getTableName(),
                                        constrainedTable );
                  }
                  // Placeholder for the foreign key until phase 2 copies the real value from the
                  // referenced table.
                  constrainedTable.put( foreignKeyCols[i], new String( "-1" ) );
               }
            }
         }
      } // end of: while ( attribEnum.hasMoreElements() )

      logExit( myClassname, methodName, null );
   }

   private void performSEPhase2( TreeMap distinctTables,
                                 MapperResult mr,
                                 String scanID,
                                 DBConnection conn )
   throws SQLException
   {
      String methodName = "performSEPhase2(TreeMap distinctTables, MapperResult mr, String scanID, DBConnection conn)";
      Object[] params = { distinctTables, mr, scanID, conn };
      logEntry( myClassname, methodName, params );

      // Go through the tables and perform any necessary updates/inserts of tables
      // that have no dependencies.
      Iterator tableIterator = distinctTables.keySet().iterator();
      while ( tableIterator.hasNext() )
      {
         // Get the next unconstrained table
         String primaryTableName = (String) tableIterator.next();
         TableAndCols target = (TableAndCols) distinctTables.get( primaryTableName );

         // Dependent tables wait for phase 3, so their foreign keys are filled in before they are
         // written.
         if ( target.isDependentTable() )
         {
            continue;
         }
         int colsUpdated = -1;
         if ( target.getPrimaryKeys().size() > 0 )
         {
            //
            // The retrieve decides whether to update or insert.
            //
            DBTable helper = target.getDBHelper();
            boolean retval = false;
            try
            {
               retval = helper.retrieve( conn );
            }
            catch (SQLException e)
            {
               logInfo( myClassname,
                        methodName,
                        "Unable to find existing row for helper, " +
                        helper.getClass().getName() + ", exception was: " +
                        e.getMessage() + "." );
               if ( SQLExceptionHelper.isDeadlock( conn, e ) )
               {
                  logInfo( myClassname,
                           methodName,
                           "Above exception was a deadlock exception, throwing back to caller to handle as appropriate." );
                  throw e;
               }
            }

            if ( retval )
            {
               colsUpdated = performUpdate( target, mr, conn, scanID );
            }
            else
            {
               logInfo( myClassname,
                        methodName,
                        "Unable to find existing row for helper, " +
                        helper.getClass().getName() + ".  Will attempt an insert." );
            }
         }
         // If colsUpdated is still -1, no update ran, because there was no primary key or no row
         // was found. performUpdate never returns 0, since a no-op update is counted as 1, so an
         // update always skips the insert.
         if ( colsUpdated <= 0 )
         {
            try
            {
               performInsert( target, mr, conn, scanID );
            }
            catch (SQLException e)
            {
               // -803 is the error code the database returns for a duplicate key on insert. When a
               // concurrent or earlier insert already created the row, the row is updated instead.
               if ( e.getErrorCode() == -803 )
               {
                  //
                  //  Duplicate row insertion error.  Try updating instead.
                  //
                  logWarning( myClassname,
                              methodName,
                              "Get a dublicate row exception inserting new row into " +
                              target.getTableName() +
                              ".  Will attempt an update instead of insert." );
                  colsUpdated = performUpdate( target, mr, conn, scanID );
               }
               else
               {
                  throw e;
               }
            }
         }
         //
         // Find out if there are any dependent tables
         //
         // In an unconstrained table hashtable we place all dependent tables
         // that refer to the given unconstrained table
         //
         Hashtable depHashTables = target.getDependentTables();
         // Check to see if there are dependent tables
         if ( depHashTables != null && depHashTables.size() > 0 )
         {
            Iterator depTableIterator = depHashTables.keySet().iterator();
            while ( depTableIterator.hasNext() )
            {
               String depTableName = (String) depTableIterator.next();
               // Find the fields that reference back to the primary table
               Vector colInfo = new Vector();
               Vector refColInfo = new Vector();
               TableAndCols depTable = (TableAndCols) depHashTables.get( depTableName );
               Hashtable depTableCols = depTable.getAllColsAndValues();
               Iterator depTableColsIterator = depTableCols.keySet().iterator();
               while ( depTableColsIterator.hasNext() )
               {
                  ColumnInfo col = (ColumnInfo) depTableColsIterator.next();

                  if ( col.getReferencedColumn() != null )
                  {
                     if ( col.getReferencedColumn().getTableName().equals( primaryTableName ) )
                     {
                        if ( colsUpdated <= 0 && col.getReferencedColumn().isAutoGenerated() )
                        {
                           Object obj = target.get( col.getReferencedColumn() );
                           if ( obj != null )
                           {
                              depTable.put( col, obj.toString() );
                           }
                        }
                        else
                        {
                           colInfo.add( col );
                           refColInfo.add( col.getReferencedColumn() );
                        }
                     }
                  }
               }
               if ( colInfo.size() > 0 )
               {
                  // Retrieve the row for the helper whose table is the given primary table
                  DBTable helper = target.getDBHelper();
                  // Refresh the helper from the database so target.get returns the stored key
                  // values. If nothing is found, the dependent keeps its "-1" placeholders.
                  boolean retval = helper.retrieve( conn );
                  if ( retval )
                  {
                     // Move the values located in the target table to the dependent table
                     for ( int i = 0; i < refColInfo.size(); i++ )
                     {
                        ColumnInfo cc = (ColumnInfo) refColInfo.elementAt( i );
                        ColumnInfo actualCol = (ColumnInfo) colInfo.elementAt( i );
                        // colInfo and refColInfo are filled in pairs, so index i pairs each
                        // dependent column with the primary column it references. A null from
                        // target.get throws NullPointerException here.
                        depTable.put( actualCol, target.get( cc ).toString() );
                     }
                  }
               }
            }
         }
      } // end of: while ( tableIterator.hasNext() )

      logExit( myClassname, methodName, mr );
   }

   private void performSEPhase3( TreeMap distinctTables,
                                 MapperResult mr,
                                 String scanID,
                                 DBConnection conn )
   throws SQLException
   {
      String methodName = "performSEPhase3(TreeMap distinctTables, MapperResult mr, String scanID, DBConnection conn)";
      Object[] params =
         { distinctTables, mr, scanID, conn };
      logEntry( myClassname, methodName, params );
      //
      // iterate through the distinctTables list that includes the dependent tables
      //
      Iterator tableIterator = distinctTables.keySet().iterator();
      while ( tableIterator.hasNext() )
      {
         String depTableName = (String) tableIterator.next();

         TableAndCols target = (TableAndCols) distinctTables.get( depTableName );
         if ( target.isDependentTable() )
         {
            int colsUpdated = -1;
            if ( target.getPrimaryKeys().size() > 0 )
            {
               //
               // The retrieve decides whether to update or insert.
               //
               DBTable helper = target.getDBHelper();
               // Unlike phase 2, a SQLException from retrieve is not caught here, so any retrieve
               // failure, a deadlock included, propagates to the caller.
               boolean retval = helper.retrieve( conn );
               if ( retval )
               {
                  colsUpdated = performUpdate( target, mr, conn, scanID );
               }
               else
               {
                  logInfo( myClassname,
                           methodName,
                           "Unable to find existing row for helper, " +
                           helper.getClass().getName() + ".  Will attempt an insert." );
               }
            }
            if ( colsUpdated <= 0 )
            {
               try
               {
                  // Insert failures for dependent tables are logged and swallowed, so the
                  // remaining dependent tables are still attempted.
                  performInsert( target, mr, conn, scanID );
               }
               catch (SQLException e)
               {
                  logException( myClassname,
                                methodName,
                                e,
                                "Thrown by performInsert for table: " + depTableName );
               }
            }
         }
      } // end of: while ( tableIterator.hasNext() )

      logExit( myClassname, methodName, mr );
   }

   /**
    * Inserts or updates the attributes specified in a Hashtable into a database.  This
    * method is expected to be called by a mapper that inherited from the
    * AbstractDBAttributeMapper.
    *
    * @param htAttribToMapInfo The hashtable to use as the mapping table from TPC attributes to
    *                          DB columns and values.
    * @param htValues   Mapping of attributes to values and any other special information.
    * @return the mapped information obtained for the objects inserted or updated.
    * @exception  Throws an SQLException if an error occurs preventing the insertion/updating
    *             including if no values remain after data conversion.
    */
   protected MapperResult persist( DBConnection conn,
                                   Hashtable htAttribToMapInfo,
                                   Hashtable htValues,
                                   String scanID )
   throws SQLException
   {
      String methodName = "persist(DBConnection conn, Hashtable htAttribToMapInfo, Hashtable htValues, String scanID)";
      Object[] params = { conn, htAttribToMapInfo, htValues, scanID };
      logEntry( myClassname, methodName, params );

      if ( conn == null )
      {
         throw new SQLException( "Mapper layer persist function was passed a null object for the DBConnection" );
      }
      if ( conn.isClosed() )
      {
         throw new SQLException( "Mapper layer persist function was passed a closed DBConnection object." );
      }
      if ( conn.isReadOnly() )
      {
         throw new SQLException( "Mapper layer persist function was passed a read-only DBConnection object." );
      }

      // Conversion can drop entries from htValues in place; a map left empty is rejected below.
      m_dataConverter.performDataConversion( htValues );
      if ( htValues.isEmpty() )
      {
         throw new SQLException( "After performing data conversion, there was no information for the " +
                                 myClassname + " to persist!" );
      }

      MapperResult mr = new MapperResult();

      // Create Hashtable to store hashtables which maps column attributes to values.
      // Each hashtable represents a row of a specific table.
      TreeMap distinctTables = new TreeMap();

      if ( mapperVersion >= 2 )
      {
         // Each table's row is looked up by its key columns, then updated, or inserted with new
         // generated identifiers when no row was updated.
         handleSpecializedColumnValues( htValues, conn );
         buildSQL( htValues, distinctTables, htAttribToMapInfo );
         for ( Iterator i = distinctTables.values().iterator(); i.hasNext(); )
         {
            TableAndCols tableInfo = (TableAndCols) i.next();
            attemptQuery( tableInfo, conn );
            if ( attemptUpdate( tableInfo, conn, mr, scanID ) <= 0 )
            {
               generateAutoGeneratedColumnValues( tableInfo, conn );
               attemptInsert( tableInfo, conn, mr, scanID );
            }
         }
         logExit( myClassname, methodName, mr );
         return mr;
      }

      // Go through the given mapping hashtable and find the fields and values
      // that need to be persisted
      performSEPhase1( htValues, distinctTables, htAttribToMapInfo );

      // Perform update or insert on all the tables that have no dependencies.
      performSEPhase2( distinctTables, mr, scanID, conn );

      // Go through the tables and perform any necessary updates/inserts of tables
      // that have dependencies, after the tables they reference.
      performSEPhase3( distinctTables, mr, scanID, conn );

      logExit( myClassname, methodName, mr );

      return mr;
   } // end of: persist(...)

   private int performUpdate( TableAndCols target,
                              MapperResult mr,
                              DBConnection conn,
                              String scanID )
   throws SQLException
   {
      String methodName = "performUpdate( TableAndCols target, MapperResult mr, DBConnection conn, String scanID )";
      Object[] params = { target, mr, conn, scanID };
      logEntry( myClassname, methodName, params );

      //
      // Update the non-autogenerated columns
      //
      DBTable helper = target.getDBHelper();
      Hashtable updateTarget = target.getNonAutoGeneratedColsAndValues();
      addDetectable( helper, updateTarget );
      addUpdateTimestamp( helper, updateTarget, getCurrentTime( conn ) );
      int colsUpdated = helper.update( conn, updateTarget );

      //
      // Update our target
      //
      Hashtable tmp = target.getAllColsAndValues();
      for ( Iterator tmpIter = tmp.keySet().iterator(); tmpIter.hasNext(); )
      {
         ColumnInfo col = (ColumnInfo) tmpIter.next();
         if ( col.isAutoGenerated() )
         {
            String val = target.get( col ).toString();
            target.put( col, val );
         }
         else if ( col.getDataType() == Types.SMALLINT )
         {
            if ( col.getName().equals( "SYSTEM_CREATION_CLASS_NAME_ID" ) )
            {
               String val = tmp.get( col ).toString();
               short id = Normalizer.SystemCreationClassNameGetID( conn, val );
               if ( id > 0 )
               {
                  target.put( col, String.valueOf( id ) );
               }
            }
            else if ( col.getName().equals( "CREATION_CLASS_NAME_ID" ) )
            {
               String val = tmp.get( col ).toString();
               short id = Normalizer.CreationClassNameGetID( conn, val );
               if ( id > 0 )
               {
                  target.put( col, String.valueOf( id ) );
               }
            }
            else if ( col.getName().equals( "CLASS_NAME_ID" ) )
            {
               String val = tmp.get( col ).toString();
               short id = Normalizer.ClassNameGetID( conn, val );
               if ( id > 0 )
               {
                  target.put( col, String.valueOf( id ) );
               }
            }
            else if ( col.getName().equals( "SYSTEM_NAMES_ID" ) )
            {
               String val = tmp.get( col ).toString();
               short id = Normalizer.SystemNamesGetID( conn, val );
               if ( id > 0 )
               {
                  target.put( col, String.valueOf( id ) );
               }
            }
            else if ( col.getName().equals( "VENDOR_ID" ) )
            {
               String val = tmp.get( col ).toString();
               short id = Normalizer.VendorGetID( conn, val );
               if ( id > 0 )
               {
                  target.put( col, String.valueOf( id ) );
               }
            }
            else if ( col.getName().equals( "MODEL_ID" ) )
            {
               String val = tmp.get( col ).toString();
               short id = Normalizer.ModelGetID( conn, val );
               if ( id > 0 )
               {
                  target.put( col, String.valueOf( id ) );
               }
            }
         }
      }

      if ( colsUpdated > 0 )
      {
         mr.addUpdatedRow( target.getTableName(), target.getAllColsAndValues() );
      }
      else
      {
         mr.addNonModifiedRow( target.getTableName(), target.getAllColsAndValues() );
         // A successful update that changed nothing still counts as 1, so callers that test
         // colsUpdated <= 0 do not fall back to an insert.
         colsUpdated = 1;
      }
      // Each table is committed on its own. A failure in a later table does not roll back tables
      // written earlier in the same persist.
      conn.commit();

      //
      // Notify the Detectability Layer (if appropriate...)
      //
      try
      {
         // Failures in the detectability notification are only logged; the row has already been
         // committed.
         DetectabilityService.tableUpdated( scanID,
                                            target.getTableName(),
                                            target.getAutoGeneratedColsAndValues() );
      }
      catch (Exception e)
      {
         logException( myClassname,
                       methodName,
                       e,
                       "Detectability Layer's \"tableUpdated\" function threw an exception, will attempt to continue." );
      }
      logExit( myClassname, methodName, new Integer( colsUpdated ) );

      return colsUpdated;
   }

   private void performInsert( TableAndCols target,
                               MapperResult mr,
                               DBConnection conn,
                               String scanID )
   throws SQLException
   {
      String methodName = "performInsert( TableAndCols target, MapperResult mr, DBConnection conn, String scanID )";
      Object[] params = { target, mr, conn, scanID };
      logEntry( myClassname, methodName, params );

      Vector colsWithAutoIds = new Vector();
      int numOfAutoIds = 0;

      // Find any columns that are autogenerated while building up a vector
      // of automatically generated column names
      if ( target.getAllColsAndValues().size() > 0 )
      {
         Hashtable allColsAndVals = target.getAllColsAndValues();
         Iterator allColIterator = allColsAndVals.keySet().iterator();
         while ( allColIterator.hasNext() )
         {
            ColumnInfo col = (ColumnInfo) allColIterator.next();
            if ( col.isAutoGenerated() )
            {
               colsWithAutoIds.add( col );
            }
         }
      }

      int autoIdRange = -1;
      if ( colsWithAutoIds.size() > 0 )
      {
         autoIdRange = AutoIdentifier.getIdentifier( 1, colsWithAutoIds.size() );
         for ( int i = 0; i < colsWithAutoIds.size(); i++ )
         {
            ColumnInfo col = (ColumnInfo) colsWithAutoIds.get( i );
            target.put( col, String.valueOf( autoIdRange++ ) );
         }
      }
      DBTable helper = target.getDBHelper();
      Hashtable insertTarget = target.getAllColsAndValues();
      addDetectable( helper, insertTarget );

      Timestamp time = getCurrentTime( conn );
      addUpdateTimestamp( helper, insertTarget, time );
      addDiscoveredTimestamp( helper, insertTarget, time );
      // This logs every column to be inserted. A null value in insertTarget throws
      // NullPointerException here, before the insert runs.
      for ( Iterator i = insertTarget.keySet().iterator(); i.hasNext(); )
      {
         ColumnInfo key = (ColumnInfo)i.next();
         String value = insertTarget.get( key ).toString();
         logInfo( myClassname,
                  methodName,
                  "key=" + key.getName() + " value=" + value );
      }
      helper.insert( conn, insertTarget );
      conn.commit();

      //
      // Notify the Detectability Layer (if appropriate...)
      //
      try
      {
         DetectabilityService.tableUpdated( scanID,
                                            target.getTableName(),
                                            target.getAutoGeneratedColsAndValues() );
      }
      catch (Exception e)
      {
         logException( myClassname,
                       methodName,
                       e,
                       "Detectability Layer's \"tableUpdated\" function threw an exception, will attempt to continue." );
      }
      // The result records the row with the generated identifiers, so phase 2 can copy them into
      // dependent tables.
      mr.addInsertedRow( target.getTableName(), target.getAllColsAndValues() );

      logExit( myClassname, methodName, new Boolean( true ) );
   }

   /**
    * The DETECTABLE column is set to "1" when the helper defines it. A helper without a
    * getColumnInfo(String) method, or without that column, is skipped silently and returns false.
    */
   private boolean addDetectable( DBTable processor, Hashtable aAddonTable )
   {
      Object[] parameters = null;
      Method ourMethod = null;
      ColumnInfo colInfo = null;

      try
      {
         Class[] c = new Class[1];
         c[0] = AbstractDBAttributeMapper.stringClass != null ? AbstractDBAttributeMapper.stringClass : ( AbstractDBAttributeMapper.stringClass = AbstractDBAttributeMapper.loadClass( "java.lang.String" ) );
         ourMethod = processor.getClass().getMethod( "getColumnInfo", c );
         parameters = new Object[ourMethod.getParameterTypes().length];
         parameters[0] = new String( "DETECTABLE" );
         colInfo = (ColumnInfo)ourMethod.invoke( processor, parameters );
      }
      catch (Exception e)
      {
         return false;
      }

      if ( colInfo == null )
      {
         return false;
      }
      aAddonTable.put( colInfo, "1" );
      return true;
   }
   private Timestamp getCurrentTime( DBConnection conn )
   throws SQLException
   {
      return CurrentTime.getTimestamp( conn );
   }
   /**
    * The update timestamp uses the time from CurrentTime for the connection. For an insert, the
    * same Timestamp is shared with DISCOVERED_TIME so both columns match.
    */
   private boolean addUpdateTimestamp( DBTable processor, Hashtable aAddonTable, Timestamp time )
   throws SQLException
   {
      Object[] parameters = null;
      Method ourMethod = null;
      ColumnInfo colInfo = null;

      try
      {
         Class[] c = new Class[1];
         c[0] = AbstractDBAttributeMapper.stringClass != null ? AbstractDBAttributeMapper.stringClass : ( AbstractDBAttributeMapper.stringClass = AbstractDBAttributeMapper.loadClass( "java.lang.String" ) );
         ourMethod = processor.getClass().getMethod( "getColumnInfo", c );
         parameters = new Object[ourMethod.getParameterTypes().length];
         parameters[0] = new String( "UPDATE_TIMESTAMP" );
         colInfo = (ColumnInfo)ourMethod.invoke( processor, parameters );
      }
      catch (Exception e)
      {
         return false;
      }

      if ( colInfo == null )
      {
         return false;
      }
      aAddonTable.put( colInfo, time );
      return true;
   }

   private boolean addDiscoveredTimestamp( DBTable processor, Hashtable aAddonTable, Timestamp time )
   throws SQLException
   {
      Object[] parameters = null;
      Method ourMethod = null;
      ColumnInfo colInfo = null;

      try
      {
         Class[] c = new Class[1];
         c[0] = AbstractDBAttributeMapper.stringClass != null ? AbstractDBAttributeMapper.stringClass : ( AbstractDBAttributeMapper.stringClass = AbstractDBAttributeMapper.loadClass( "java.lang.String" ) );
         ourMethod = processor.getClass().getMethod( "getColumnInfo", c );
         parameters = new Object[ourMethod.getParameterTypes().length];
         parameters[0] = new String( "DISCOVERED_TIME" );
         colInfo = (ColumnInfo)ourMethod.invoke( processor, parameters );
      }
      catch (Exception e)
      {
         return false;
      }

      if ( colInfo == null )
      {
         return false;
      }
      aAddonTable.put( colInfo, time );
      return true;
   }

   /**
    * Maps the column to the attribute of the same name, in lower case, as a specialized column of
    * the given kind.
    */
   protected void addSpecializedMapping( ColumnInfo colInfo, int kind )
   {
      addSpecializedMapping( colInfo.getName().toLowerCase(), colInfo, kind );
   }

   /**
    * Maps the attribute to the column as a specialized column of the given kind; a generated
    * identifier column is marked as auto generated.
    */
   protected void addSpecializedMapping( String attribute, ColumnInfo colInfo, int kind )
   {
      if ( kind == COL_COPYTYPE_AUTO_INCREMENT )
      {
         colInfo.setAutoGenerated();
      }
      m_htSpecializedColumns.put( attribute, new Integer( kind ) );
      m_htAttribToMapperInfo.put( attribute, new MapperInfo( colInfo ) );
   }

   protected void removeSpecializedMapping( ColumnInfo colInfo )
   {
      removeSpecializedMapping( colInfo.getName().toLowerCase() );
   }

   protected void removeSpecializedMapping( String attribute )
   {
      m_htSpecializedColumns.remove( attribute );
      m_htAttribToMapperInfo.remove( attribute );
   }

   /**
    * Replaces every key of the discovered values by its lower case form, the form in which the
    * mappings are registered.
    */
   protected void lowercaseDiscoveredValues( Hashtable htValues )
   {
      Hashtable copy = new Hashtable( htValues );
      htValues.clear();
      for ( Iterator i = copy.entrySet().iterator(); i.hasNext(); )
      {
         Map.Entry entry = (Map.Entry) i.next();
         Object key = entry.getKey();
         htValues.put( key instanceof String ? ( (String) key ).toLowerCase() : key, entry.getValue() );
      }
   }

   /**
    * Fills the values of the specialized columns: DETECTABLE and the time columns are set, names
    * of the normalizing kinds are replaced by their identifiers, and generated identifier columns
    * are marked so that buildSQL looks them up or generates them.
    */
   protected void handleSpecializedColumnValues( Hashtable htValues, DBConnection conn )
   throws SQLException
   {
      Timestamp now = null;
      for ( Iterator i = m_htSpecializedColumns.entrySet().iterator(); i.hasNext(); )
      {
         Map.Entry entry = (Map.Entry) i.next();
         String attribute = (String) entry.getKey();
         int kind = ( (Integer) entry.getValue() ).intValue();
         MapperInfo mapInfo = getMapperInfo( m_htAttribToMapperInfo, attribute );
         if ( mapInfo == null )
         {
            continue;
         }
         ColumnInfo col = mapInfo.getTargetColInfo();
         switch ( kind )
         {
            case COL_COPYTYPE_DETECTABLE:
               htValues.put( attribute, "1" );
               break;
            case COL_COPYTYPE_UPDATE_TIME:
            case COL_COPYTYPE_DISCOVERED_TIME:
               if ( now == null )
               {
                  now = getCurrentTime( conn );
               }
               htValues.put( attribute, now.toString() );
               break;
            case COL_COPYTYPE_AUTO_INCREMENT:
               col.setAutoGenerated();
               break;
            default:
               Object value = htValues.get( attribute );
               if ( value instanceof String )
               {
                  short id = normalizedId( conn, col, kind, (String) value );
                  if ( id > 0 )
                  {
                     htValues.put( attribute, String.valueOf( id ) );
                  }
               }
               break;
         }
      }
   }

   /**
    * The identifier of a name in its normalizing table, chosen by the kind and the column; a
    * value that is already a number is returned as it is (not a vendor or model name), and -1 stands
    * for "not normalized".
    */
   private short normalizedId( DBConnection conn, ColumnInfo col, int kind, String name )
   throws SQLException
   {
      try
      {
         if ( kind != 6 && kind != 7 ) // vendor and model names may be numbers (2076, 1932)
            return Short.parseShort( name.trim() );
      }
      catch (NumberFormatException e)
      {
         // a name, normalized below
      }
      String colName = col.getName();
      switch ( kind )
      {
         case 6:
            return Normalizer.VendorGetID( conn, name );
         case 7:
            return Normalizer.ModelGetID( conn, name );
         case 8:
            return Normalizer.SwitchBladeTypeGetID( conn, name );
         case 4:
         case 5:
            if ( colName.endsWith( "SYSTEM_CREATION_CLASS_NAME_ID" ) )
            {
               return Normalizer.SystemCreationClassNameGetID( conn, name );
            }
            if ( colName.endsWith( "CREATION_CLASS_NAME_ID" ) )
            {
               return Normalizer.CreationClassNameGetID( conn, name );
            }
            if ( colName.endsWith( "SYSTEM_NAMES_ID" ) || kind == 5 )
            {
               return Normalizer.SystemNamesGetID( conn, name );
            }
            return Normalizer.ClassNameGetID( conn, name );
         default:
            return -1;
      }
   }

   /**
    * Sorts the mapped values into one TableAndCols per table, keyed by table name, with the where
    * clause of the key columns and the query of a generated identifier column.
    */
   protected void buildSQL( Hashtable htValues, Map distinctTables )
   {
      buildSQL( htValues, distinctTables, m_htAttribToMapperInfo );
   }

   private void buildSQL( Hashtable htValues, Map distinctTables, Hashtable htAttribToMapInfo )
   {
      for ( Iterator i = htValues.entrySet().iterator(); i.hasNext(); )
      {
         Map.Entry entry = (Map.Entry) i.next();
         MapperInfo mapInfo = getMapperInfo( htAttribToMapInfo, entry.getKey().toString().toLowerCase() );
         if ( mapInfo == null || entry.getValue() == null )
         {
            continue;
         }
         ColumnInfo col = mapInfo.getTargetColInfo();
         TableAndCols tableInfo = tableInfo( distinctTables, col.getTableName() );
         tableInfo.put( col, entry.getValue() );
         if ( col.isPrimaryKey() && !col.isAutoGenerated() )
         {
            tableInfo.updateEnd.append( col.getName() + "=? AND " );
            tableInfo.addQueryListItem( col, false );
         }
      }
      // A generated identifier column of a table that receives values is looked up, or
      // generated, for that table.
      for ( Iterator i = htAttribToMapInfo.values().iterator(); i.hasNext(); )
      {
         ColumnInfo col = ( (MapperInfo) i.next() ).getTargetColInfo();
         TableAndCols tableInfo = (TableAndCols) distinctTables.get( col.getTableName() );
         if ( col.isAutoGenerated() && tableInfo != null && tableInfo.getAutogeneratedColumn() == null )
         {
            setTableInfoForAutoGenColumn( tableInfo, col, col.getTableName() );
         }
      }
   }

   /**
    * The mapped values keyed by their target columns; null when no value maps to a column.
    */
   protected Hashtable generateValuesHashtable( Hashtable htValues )
   {
      Hashtable mappings = new Hashtable();
      for ( Iterator i = htValues.entrySet().iterator(); i.hasNext(); )
      {
         Map.Entry entry = (Map.Entry) i.next();
         MapperInfo mapInfo = getMapperInfo( m_htAttribToMapperInfo, entry.getKey().toString().toLowerCase() );
         if ( mapInfo != null && entry.getValue() != null )
         {
            mappings.put( mapInfo.getTargetColInfo(), entry.getValue() );
         }
      }
      return mappings.isEmpty() ? null : mappings;
   }

   private TableAndCols tableInfo( Map distinctTables, String tableName )
   {
      TableAndCols tableInfo = (TableAndCols) distinctTables.get( tableName );
      if ( tableInfo == null )
      {
         tableInfo = new TableAndCols( tableName );
         distinctTables.put( tableName, tableInfo );
      }
      return tableInfo;
   }

   /**
    * Queries the generated identifier column of the table for the row of the key columns.
    */
   protected void setTableInfoForAutoGenColumn( TableAndCols tableInfo, ColumnInfo colInfo, String tableName )
   {
      tableInfo.queryBegin = new StringBuffer( "select " + colInfo.getName() + " from " + tableName + " " );
      tableInfo.setAutogeneratedColumn( colInfo );
   }

   /**
    * Reads the generated identifier of the existing row into the table's values; null when the
    * table has no such query or no row matches.
    */
   protected Integer attemptQuery( TableAndCols tableInfo, DBConnection conn ) throws SQLException
   {
      String querySQL = tableInfo.getQuerySQL();
      if ( querySQL == null )
      {
         return null;
      }
      Integer autoID = null;
      DBPreparedStatement ps = conn.prepareStatement( querySQL );
      try
      {
         ColumnInfo[] cols = tableInfo.getQueryArray();
         for ( int i = 0; i < cols.length; i++ )
         {
            setPSParam( ps, conn, cols[i], i + 1, tableInfo );
         }
         DBResultSet rs = ps.executeQuery();
         if ( rs.next() )
         {
            autoID = new Integer( rs.getInt( 1 ) );
            tableInfo.put( tableInfo.getAutogeneratedColumn(), autoID.toString() );
         }
         rs.close();
      }
      finally
      {
         ps.close();
      }
      return autoID;
   }

   /**
    * Binds the table's value of the column, in the form that its SQL type takes.
    */
   protected void setPSParam( DBPreparedStatement ps, DBConnection conn, ColumnInfo colInfo, int paramNum, TableAndCols tableInfo )
   throws SQLException
   {
      Hashtable value = new Hashtable();
      value.put( colInfo, tableInfo.getValue( colInfo ) );
      DBQueryAssistant.setPreparedStatementParameter( ps, colInfo, paramNum, value );
   }

   /**
    * Gives each generated identifier column of the table that has no value yet a new identifier.
    */
   protected void generateAutoGeneratedColumnValues( TableAndCols tableInfo, DBConnection conn ) throws SQLException
   {
      Vector cols = new Vector();
      for ( Iterator i = tableInfo.getAllColsAndValues().keySet().iterator(); i.hasNext(); )
      {
         ColumnInfo col = (ColumnInfo) i.next();
         if ( col.isAutoGenerated() && "-1".equals( tableInfo.getValue( col ).toString() ) )
         {
            cols.add( col );
         }
      }
      ColumnInfo autoCol = tableInfo.getAutogeneratedColumn();
      if ( autoCol != null && tableInfo.getValue( autoCol ) == null )
      {
         cols.add( autoCol );
      }
      if ( cols.size() > 0 )
      {
         int id = AutoIdentifier.getIdentifier( 1, cols.size() );
         for ( int i = 0; i < cols.size(); i++ )
         {
            tableInfo.put( (ColumnInfo) cols.get( i ), String.valueOf( id++ ) );
         }
      }
   }

   /**
    * Updates the row of the key columns with the other values, except the generated identifiers
    * and the discovery time; 0 when the table has no key columns or no row matches.
    */
   protected int attemptUpdate( TableAndCols tableInfo, DBConnection conn, MapperResult mr, String scanID )
   throws SQLException
   {
      ColumnInfo[] keys = tableInfo.getQueryArray();
      if ( keys.length == 0 )
      {
         return 0;
      }
      Hashtable where = new Hashtable();
      for ( int i = 0; i < keys.length; i++ )
      {
         where.put( keys[i], tableInfo.getValue( keys[i] ) );
      }
      Hashtable insertOnly = new Hashtable();
      for ( Iterator i = m_htSpecializedColumns.entrySet().iterator(); i.hasNext(); )
      {
         Map.Entry entry = (Map.Entry) i.next();
         MapperInfo mapInfo = getMapperInfo( m_htAttribToMapperInfo, (String) entry.getKey() );
         if ( mapInfo != null && ( (Integer) entry.getValue() ).intValue() == COL_COPYTYPE_DISCOVERED_TIME )
         {
            insertOnly.put( mapInfo.getTargetColInfo(), mapInfo );
         }
      }
      Hashtable set = new Hashtable();
      for ( Iterator i = tableInfo.getAllColsAndValues().keySet().iterator(); i.hasNext(); )
      {
         ColumnInfo col = (ColumnInfo) i.next();
         if ( !where.containsKey( col ) && !col.isAutoGenerated() && !insertOnly.containsKey( col ) )
         {
            set.put( col, tableInfo.getValue( col ) );
         }
      }
      if ( set.isEmpty() )
      {
         set.putAll( where );
      }
      int rows = DBQueryAssistant.performUpdate( tableInfo.getTableName(), conn, set, where );
      if ( rows > 0 )
      {
         mr.addUpdatedRow( tableInfo.getTableName(), tableInfo.getAllColsAndValues() );
         conn.commit();
         tableUpdated( tableInfo, scanID );
      }
      return rows;
   }

   /**
    * Inserts the table's row with all its values.
    */
   protected void attemptInsert( TableAndCols tableInfo, DBConnection conn, MapperResult mr, String scanID )
   throws SQLException
   {
      Hashtable row = new Hashtable();
      for ( Iterator i = tableInfo.getAllColsAndValues().keySet().iterator(); i.hasNext(); )
      {
         ColumnInfo col = (ColumnInfo) i.next();
         row.put( col, tableInfo.getValue( col ) );
      }
      DBQueryAssistant.performInsert( tableInfo.getTableName(), conn, row );
      mr.addInsertedRow( tableInfo.getTableName(), tableInfo.getAllColsAndValues() );
      conn.commit();
      tableUpdated( tableInfo, scanID );
   }

   private void tableUpdated( TableAndCols tableInfo, String scanID )
   {
      try
      {
         DetectabilityService.tableUpdated( scanID,
                                            tableInfo.getTableName(),
                                            tableInfo.getAutoGeneratedColsAndValues() );
      }
      catch (Exception e)
      {
         logException( myClassname,
                       "tableUpdated",
                       e,
                       "Detectability Layer's \"tableUpdated\" function threw an exception, will attempt to continue." );
      }
   }

   /**
    * Turns a missing class into NoClassDefFoundError, an Error, so callers catching Exception do
    * not swallow it.
    */
   static Class loadClass(String className)
   {
      try
      {
         return Class.forName( className );
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }


   /**
    * Holds one row for a single table. The values are kept in several maps by column kind and are
    * also pushed into the generated helper for that table, which performs the retrieve, update and
    * insert.
    */
   class TableAndCols
   {
      String m_tableName;
      DBTable m_dbHelper;
      Hashtable m_colsAndValues;
      Hashtable m_primaryKeyColsAndValues;
      Hashtable m_derivedCols;
      Hashtable m_nonAutoGeneratedKeys;
      Hashtable m_allKvPairs;
      boolean m_isDependentTable;
      Hashtable m_depTables;

      /** SQL of the generated identifier query up to its where clause, and the where clause. */
      public StringBuffer queryBegin = null;
      public StringBuffer updateEnd = new StringBuffer();
      ColumnInfo m_autogeneratedColumn;
      /** Columns of the where clause, in its order, and the values as the mapper gave them. */
      Vector m_queryList = new Vector();
      Hashtable m_values = new Hashtable();

      /**
       * A row that is written through SQL built from the mapping, without a table helper.
       */
      public TableAndCols( String tableName )
      {
         this( tableName, new Hashtable(), null );
      }

      public TableAndCols( String tableName, Hashtable colsAndVals )
      {
         this( tableName, colsAndVals, ClassHelper.getObject( tableName ) );
      }

      private TableAndCols( String tableName, Hashtable colsAndVals, DBTable helper )
      {
         m_tableName = tableName;
         m_colsAndValues = colsAndVals;
         m_allKvPairs = new Hashtable();
         m_depTables = new Hashtable();
         m_primaryKeyColsAndValues = new Hashtable();
         m_derivedCols = new Hashtable();
         m_nonAutoGeneratedKeys = new Hashtable();
         m_isDependentTable = false;
         // The helper is looked up by table name, and all reflective getters and setters below run
         // against it.
         m_dbHelper = helper;
      }
      public void setAutogeneratedColumn( ColumnInfo c )
      {
         m_autogeneratedColumn = c;
      }
      public ColumnInfo getAutogeneratedColumn()
      {
         return m_autogeneratedColumn;
      }
      /**
       * Adds the column to the where clause parameters; updatable tells whether the update also
       * sets it.
       */
      public void addQueryListItem( ColumnInfo c, boolean updatable )
      {
         m_queryList.add( c );
      }
      public ColumnInfo[] getQueryArray()
      {
         return (ColumnInfo[]) m_queryList.toArray( new ColumnInfo[m_queryList.size()] );
      }
      /**
       * The generated identifier query with the where clause of the key columns, or null when the
       * table has no such query.
       */
      public String getQuerySQL()
      {
         if ( queryBegin == null )
         {
            return null;
         }
         String where = updateEnd.toString().trim();
         if ( where.endsWith( "AND" ) )
         {
            where = where.substring( 0, where.length() - 3 ).trim();
         }
         return where.length() == 0 ? queryBegin.toString() : queryBegin + " where " + where;
      }
      /**
       * The value to bind for the column: numbers and other plain values as text, database
       * values (null, times, large objects and decimals) as they are.
       */
      public Object getValue( ColumnInfo c )
      {
         Object val = m_values.get( c );
         if ( val == null || val instanceof String || val instanceof Null || val instanceof java.util.Date
              || val instanceof java.sql.Clob || val instanceof java.math.BigDecimal || val instanceof BigInteger )
         {
            return val;
         }
         if ( val instanceof Boolean )
         {
            return ( (Boolean) val ).booleanValue() ? "1" : "0";
         }
         return val.toString();
      }
      public String getTableName()
      {
         return m_tableName;
      }
      public DBTable getDBHelper()
      {
         return m_dbHelper;
      }
      public boolean isDependentTable()
      {
         return m_isDependentTable;
      }
      public void setIsDependentTable( boolean val )
      {
         m_isDependentTable = val;
      }
      public void addDependentTable( TableAndCols t )
      {
         m_depTables.put( t.getTableName(), t );
      }
      public Hashtable getDependentTables()
      {
         return m_depTables;
      }
      public Hashtable getTargetColsAndValues()
      {
         return m_colsAndValues;
      }
      public Hashtable getPrimaryKeys()
      {
         return m_primaryKeyColsAndValues;
      }
      public Hashtable getNonAutoGeneratedColsAndValues()
      {
         return m_nonAutoGeneratedKeys;
      }
      public Hashtable getAutoGeneratedColsAndValues()
      {
         return m_derivedCols;
      }
      public Hashtable getAllColsAndValues()
      {
         return m_allKvPairs;
      }
      public Object get( ColumnInfo c )
      {
         if ( m_dbHelper == null )
         {
            return m_values.get( c );
         }
         Object obj = null;
         Method method = null;
         try
         {
            // A missing getter or a failed call yields null instead of an exception, so callers
            // must allow for null.
            method = getMethod( "get", DbGenerateClasses.columnNameToMemberName( c.getName() ), c, new Class[0] );
            obj = method.invoke( m_dbHelper, null );
         }
         catch (NoSuchMethodException e)
         { // just return null in the case of failure
         }
         catch (Exception e)
         { // just return null in the case of failure
         }
         return obj;
      }
      public void putPrimaryKey( ColumnInfo c, Object val )
      {
         // put stores val.toString() here, so a null val throws NullPointerException before any of
         // the maps or the helper are touched; every caller must pass a non-null value.
         m_allKvPairs.put( c, val.toString() );
         m_primaryKeyColsAndValues.put( c, val );
         if ( c.isAutoGenerated() )
         {
            m_derivedCols.put( c, val );
         }
      }
      public void put( ColumnInfo c, Object val )
      {
         m_allKvPairs.put( c, val.toString() );
         if ( c.isPrimaryKey() )
         {
            m_primaryKeyColsAndValues.put( c, val );
            m_nonAutoGeneratedKeys.put( c, val );
            if ( c.isAutoGenerated() )
            {
               m_derivedCols.put( c, val );
            }
         }
         else if ( c.isAutoGenerated() )
         {
            m_derivedCols.put( c, val );
         }
         else
         {
            m_colsAndValues.put( c, val );
            m_nonAutoGeneratedKeys.put( c, val );
         }
         m_values.put( c, val );
         // The value is also written into the helper, so a later retrieve or insert through the
         // helper sees it.
         if ( m_dbHelper != null )
         {
            setHelperValue( c, val );
         }
      }

      /**
       * The method is looked up on the helper class first, then on its direct superclass only.
       * Methods declared higher in the hierarchy are not found.
       */
      private Method getMethod( String prepend, String memberName, ColumnInfo c, Class[] params ) throws java.lang.NoSuchMethodException
      {
         String methodName = new String( prepend + memberName );
         Class helperClass = m_dbHelper.getClass();
         NoSuchMethodException mex = null;
         Method m = null;

         try
         {
            m = helperClass.getDeclaredMethod( methodName, params );
         }
         catch (NoSuchMethodException e)
         {
            mex = e;
            // If the superclass lacks the method too, this NoSuchMethodException is the one that
            // propagates; the first one is discarded.
            m = helperClass.getSuperclass().getDeclaredMethod( methodName, params );
         }
         return m;
      }
      private void setHelperValue( ColumnInfo c, Object val )
      {
         String classname = myClassname + ".TableAndCols";
         String methodname = "setHelperValue(ColumnInfo c, Object val)";

         String memberName = DbGenerateClasses.columnNameToMemberName( c.getName() );
         try
         {
            Class[] params = new Class[1];
            // Setter lookup uses the runtime class of val unless the switch below swaps in a
            // primitive or other type. Types that only log a warning therefore look for a setter
            // taking val's own class.
            params[0] = val.getClass();
            Object[] args = new Object[1];
            args[0] = val;

            switch ( c.getDataType() )
            {
               case Types.BIT:
                  logWarning( classname,
                              "setHelperValue(ColumnInfo c, Object val)",
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of unsupported type BIT." );
                  break;
               case Types.TINYINT:
                  logWarning( classname,
                              "setHelperValue(ColumnInfo c, Object val)",
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of unsupported type TINYINT." );
                  break;
               case Types.BIGINT:
               {
                  if ( val instanceof BigInteger )
                  {
                     // The BIGINT setter is looked up with a BigInteger parameter when val is a
                     // BigInteger, and with a long parameter for Long or numeric String values.
                     args[0] = new BigInteger( val.toString() );
                     params[0] = bigIntegerClass != null ? bigIntegerClass : ( bigIntegerClass = loadClass( "java.math.BigInteger" ) );
                  }
                  else if ( val instanceof Long )
                  {
                     args[0] = new Long( val.toString() );
                     params[0] = Long.TYPE;
                  }
                  else if ( val instanceof String )
                  {
                     args[0] = new Long( (String) val );
                     params[0] = Long.TYPE;
                  }
                  else
                  {
                     logWarning( classname,
                                 methodname,
                                 "Unable to convert " + val.getClass() + " to a Java long." );
                  }
                  break;
               }
               case Types.LONGVARBINARY:
               case Types.VARBINARY:
               case Types.BINARY:
               {
                  // Binary columns take the bytes of the string form in the platform default
                  // charset.
                  args[0] = val.toString().getBytes();
                  params[0] = byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass( "[B" ) );
                  break;
               }
               case Types.LONGVARCHAR:
               case Types.VARCHAR:
               case Types.CHAR:
               {
                  args[0] = val.toString();

                  params[0] = stringClass != null ? stringClass : ( stringClass = loadClass( "java.lang.String" ) );
                  break;
               }
               case Types.NUMERIC:
                  logWarning( classname,
                              "setHelperValue(ColumnInfo c, Object val)",
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of unsupported type Numeric." );
                  break;
               case Types.DECIMAL:
               {
                  // DECIMAL, FLOAT, REAL, DOUBLE and BOOLEAN require a String value. Any other
                  // type throws ClassCastException, which none of the catches below handle.
                  args[0] = new Double( (String) val );
                  params[0] = Double.TYPE;
                  break;
               }
               case Types.INTEGER:
               {
                  try
                  {
                     // A non-String value keeps its own object and is passed to an int setter.
                     // This works only if the object unboxes to int, for example an Integer.
                     args[0] = new Integer( (String) val );
                  }
                  catch (java.lang.ClassCastException e)
                  {
                     args[0] = val;
                  }
                  params[0] = Integer.TYPE;
                  break;
               }
               case Types.SMALLINT:
               {
                  params[0] = Short.TYPE;
                  if ( val instanceof String )
                  {
                     try
                     {
                        args[0] = new Short( (String) val );
                     }
                     catch (NumberFormatException e)
                     {
                        // If the field name ends with "...CreationClassNameId", then
                        // the field isn't really an integer.  Instead, it is an offset
                        // into a static data object which is found using a static
                        // normalization function that is contained within the helper.
                        if ( memberName.endsWith( "SystemNamesId" ) ||
                             memberName.endsWith( "CreationClassNameId" ) ||
                             memberName.endsWith( "ClassNameId" ) ||
                             memberName.endsWith( "SystemCreationClassNameId" ) || // long version...
                             memberName.endsWith( "VendorId" ) ||
                             memberName.endsWith( "ModelId" ) )
                        {
                           // We found a field that ends in Id but is into a static
                           // table through a normalizing function.  Strip off the "Id"
                           // and set the value to be the string.
                           memberName = memberName.substring( 0, memberName.length() - 2 );
                           // The setter name loses its "Id" suffix and takes a String. For
                           // example, a member ending "VendorId" with a non-numeric string calls
                           // the setter named for "Vendor", which is given the string.
                           params[0] = stringClass != null ? stringClass : (stringClass = loadClass( "java.lang.String" ) );
                        }
                        else
                        {
                           // A setter of type short is being given a non-integer string.
                           // Log it and, for an "Id" field, fall back to the
                           // normalizing setter that takes the string.
                           logInfo( classname,
                                    methodname,
                                    "Attempt to set a field, " + memberName + ", of type " +
                                    "SHORT with a string value not representing a short, will try to find a normalizing function in helper class." );
                           // Any other member ending in "Id" gets the same treatment. If the
                           // member does not end in "Id", the setter is still looked up with a
                           // short parameter while the value is the original String.
                           if ( memberName.endsWith( "Id" ) )
                           {
                              memberName = memberName.substring( 0, memberName.length() - 2 );
                              params[0] = stringClass != null ? stringClass : (stringClass = loadClass( "java.lang.String" ) );
                           }
                        }
                     }
                  }
                  break;
               }
               case Types.FLOAT:
               {
                  args[0] = new Float( (String) val );
                  params[0] = Float.TYPE;
                  break;
               }
               case Types.REAL:
               {
                  args[0] = new Float( (String) val );
                  params[0] = Float.TYPE;
                  break;
               }
               case Types.DOUBLE:
               {
                  args[0] = new Double( (String) val );
                  params[0] = Double.TYPE;
                  break;
               }
               case Types.BOOLEAN:
               {
                  // Boolean values are stored as short int in the database
                  String val1 = (String) val;
                  short val2;
                  // Only "true", in any case, maps to 1; every other string, including "1", maps
                  // to 0.
                  if ( val1.equalsIgnoreCase( "true" ) )
                  {
                     val2 = 1;
                  }
                  else
                  {
                     val2 = 0;
                  }
                  args[0] = new Short( val2 );
                  params[0] = Short.TYPE;
                  break;
               }
               case Types.DATALINK:
                  logWarning( classname,
                              "setHelperValue(ColumnInfo c, Object val)",
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of unsupported type DATALINK." );
                  break;
               case Types.DATE:
               case Types.TIME:
               {
                  args[0] = val;
                  break;
               }
               case Types.TIMESTAMP:
               {
                  // Timestamp.valueOf requires the JDBC escape format yyyy-mm-dd hh:mm:ss[.f...].
                  // Anything else throws IllegalArgumentException, which is not caught here.
                  args[0] = Timestamp.valueOf( (String) val );
                  params[0] = timestampClass != null ? timestampClass : ( timestampClass = loadClass( "java.sql.Timestamp" ) );
                  break;
               }
               case Types.ARRAY:
                  logWarning( classname,
                              "setHelperValue(ColumnInfo c, Object val)",
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of unsupported type ARRAY." );
                  break;
               case Types.BLOB:
                  logWarning( classname,
                              "setHelperValue(ColumnInfo c, Object val)",
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of unsupported type BLOB." );
                  break;
               case Types.CLOB:
                  logWarning( classname,
                              "setHelperValue(ColumnInfo c, Object val)",
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of unsupported type CLOB." );
                  break;
               default:
                  logWarning( classname,
                              methodname,
                              "Warning: Attempt to set value for column: " + c.getName() + " which is of an unknown type: " + c.getDataType() );
                  break;
            }
            Method method = getMethod( "set", memberName, c, params );
            method.invoke( m_dbHelper, args );
         }
         catch (NoSuchMethodException e)
         {
            // A missing setter is only logged. The row is still written using whatever the helper
            // held for this column.
            logException( classname,
                          methodname,
                          e,
                          "Could not find set method for column, " + c.getName() +
                          ", and member, " + memberName +
                          " in helper: " + m_dbHelper.getClass().getSuperclass().getName() );
         }
         catch (InvocationTargetException e)
         {
            logException( classname, methodname, e, "" );
         }
         catch (IllegalAccessException e)
         {
            logException( classname, methodname, e, "" );
         }
         catch (NumberFormatException e)
         {
            logException( classname,
                          methodname,
                          e,
                          "Number Format exception on " + val + " and field " + c.getName() );
         }
      }
   }

   public static abstract class AbstractRegistrationData
   {
      protected String mName;
      public abstract CapabilityHandler getCapabilityHandler();

      public String getName()
      {
         return mName;
      }
   }


   public abstract static class CapabilityHandler
   {
      public abstract boolean registerMapper( Class mapperClass ) throws InvalidClassException, IllegalArgumentException;
      public abstract Class findBestMatch( String capability, Map allMappers );
   }
}
