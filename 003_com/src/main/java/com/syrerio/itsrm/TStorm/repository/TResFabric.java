/*
 * Reads fabric rows from T_RES_FABRIC and related tables through pooled connections, and returns
 * them either as linked NameList chains or as an array of svp Fabric objects. Each public query
 * method gets its own connection from getConnection, runs one query through ComplexQuery,
 * SqlAttributeFabric or a Fabric cursor, builds its result, and in a finally block closes the
 * statement or cursor and then the connection. The class holds no instance state, only static SQL
 * strings, so calls do not depend on each other or on their order. SQL errors are logged with a
 * message ID and rethrown as GeneralException. Linked lists are built by prepending, so a returned
 * chain runs in the reverse of the row order.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.sql.SqlAttributeFabric;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class performs t_res_fabric database accesses.
 */
public class TResFabric implements NameListQueryable
{
    /**
     * LABEL takes the first non-blank of DISPLAY_NAME, trimmed NAME and trimmed SAN_WWN, and falls
     * back to trimmed FABRIC_WWN. DISPLAY_NAME is returned untrimmed. The raw FABRIC_WWN is
     * returned as column 3 so that getFabricList can compare it with the label. Example: a display
     * name of spaces and a NAME of 'core ' give LABEL 'core'.
     */
    public static String FABRIC_NAMES =
        "SELECT " +
        "CASE WHEN (Fabric.DISPLAY_NAME is not null AND RTRIM(Fabric.DISPLAY_NAME) != '') THEN Fabric.DISPLAY_NAME "+
        "WHEN (Fabric.NAME IS NOT NULL AND RTRIM(Fabric.NAME) != '') THEN RTRIM(Fabric.NAME) "+
        "WHEN (Fabric.SAN_WWN is not null AND RTRIM(Fabric.SAN_WWN) != '') THEN RTRIM(Fabric.SAN_WWN) " +
        "ELSE RTRIM(Fabric.FABRIC_WWN) END AS LABEL, "+
        "FABRIC_ID, "+
        "Fabric.FABRIC_WWN AS WWN "+
        "FROM T_RES_FABRIC Fabric";

    
    /**
     * Unlike FABRIC_NAMES, this label never looks at NAME, and it tests DISPLAY_NAME and SAN_WWN
     * with <> '' instead of RTRIM. The single parameter is the group ID that getFabricList binds.
     */
    public static String FABRIC_NAMES_BY_GROUPID =
        "SELECT "+
        "CASE WHEN (Fabric.DISPLAY_NAME <> '' AND Fabric.DISPLAY_NAME is not null) THEN Fabric.DISPLAY_NAME "+
        "WHEN (Fabric.SAN_WWN <> '' AND Fabric.SAN_WWN is not null) THEN RTRIM(Fabric.SAN_WWN) ELSE RTRIM(Fabric.FABRIC_WWN)" +
        "END AS LABEL, "+
        "FABRIC_ID, "+
        "Fabric.FABRIC_WWN AS WWN "+
        "FROM T_RES_FABRIC Fabric "+
        "WHERE Fabric.GROUP_ID =?";

    /**
     * Matches attribute rows with the bound attribute_id and attribute_type 16 against fabrics,
     * either by the fabric's own ID, by its group ID, or against every fabric when resource_type
     * is 115. DISTINCT removes exact duplicates, but one fabric can still return one row with
     * exclude false and another with exclude true, and getFabricTiedTo resolves that.
     */
    public static String FabricByScheduleID =
        " SELECT DISTINCT " +
        "fab.fabric_id," +
        " attr.exclude," +
        " fab.fabric_wwn " +
        " FROM " +
        "\tt_res_attribute  attr," +
        " t_res_fabric fab " +
        " WHERE" +
        "  attr.attribute_id= ? AND " +
        "attr.attribute_type = 16 and " +
        " (attr.resource_id = fab.fabric_id or " +
        "  attr.resource_id = fab.group_id " +
        " or  attr.resource_type = 115)";
    
    /**
     * For each fabric, counts distinct switches and linked schedules with job_type '3'. A schedule
     * is reached through an attribute tied to the fabric, to its group, to a t_group2res group, or
     * with resource_type 115 or 130. HAVING keeps only fabrics that reach no such schedule. The
     * first four output columns are in the order that populateFab reads by position. The nested
     * CASE picks the label in the same priority as FABRIC_NAMES.
     */
    public static String SELECT_UNMONITORED_FAB =
        "SELECT DISTINCT " +
        "\tfabric.fabric_id fabric_id              , " +
        "\tfabric.fabric_wwn fabric_wwn            , " +
        "\tCASE " +
        "\t\tWHEN (fabric.display_name IS NULL OR fabric.display_name = '') " +
        "\t\tTHEN CASE " +
        "\t\t\t\tWHEN (fabric.name IS NULL OR RTRIM(fabric.name) = '') " +
        "\t\t\t\tTHEN CASE " +
        "                     \tWHEN (fabric.san_wwn IS NULL OR RTRIM(fabric.san_wwn) = '') " +
        "                     \tTHEN RTRIM(fabric.fabric_wwn) " +
        "                     \tELSE RTRIM(fabric.san_wwn) " +
        "                     END " +
        "\t\t\t\tELSE RTRIM(fabric.name) " +
        "\t\t\t END " +
        "\t\tELSE RTRIM(fabric.display_name) " +
        "\tEND label                               , " +
        "\tCOUNT(DISTINCT f2s.switch_wwn) switch_count \t\t, " +
        "\tCOUNT(schedule.schedule_id) numschedules " +
        " FROM " +
        "\tt_res_fabric fabric " +
        "\tLEFT OUTER JOIN t_res_fabric2switch f2s " +
        "\tON      fabric.fabric_wwn = f2s.fabric_wwn " +
        "\tLEFT OUTER JOIN t_group2res g2r " +
        "\tON      fabric.fabric_id = g2r.resource_id " +
        "\tLEFT OUTER JOIN t_res_attribute attribute " +
        "\tON ( fabric.fabric_id           = attribute.resource_id " +
        "\t     OR fabric.group_id         = attribute.resource_id " +
        "\t     OR attribute.resource_type = 115 " +
        "\t     OR attribute.resource_type = 130 " +
        "\t     OR g2r.group_id            = attribute.resource_id ) " +
        "\tLEFT OUTER JOIN t_schedule SCHEDULE " +
        "\tON (attribute.attribute_id = schedule.schedule_id " +
        "\t    AND schedule.job_type  = '3') " +
        "GROUP BY fabric.name       , " +
        "\tfabric.display_name, " +
        "\tfabric.fabric_id   ,     fabric.san_wwn, " +
        "\tfabric.fabric_wwn " +
        "HAVING  COUNT(schedule.schedule_id) = 0";
    
    /**
     * Borrows a connection from the pool singleton. Each query method that calls it is responsible
     * for committing or closing that connection afterwards.
     */
    private DBConnection getConnection() throws GeneralException 
    {
        
        DBConnection dbConn = null;
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TResFabric.class.getName(), "getConnection", "" );
        try
        {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();           
            dbConn = (DBConnection) ds.getPooledConnection();           
        }
        
        catch (SQLException sqlEx)
        {
            // A pool failure is logged and then rethrown as a GeneralException that carries only
            // the SQL message.
            MessageLog.logException("STS0920E", sqlEx);
            if (TraceLogger.enableTrace)
                TraceLogger.exit( TResFabric.class.getName(), "getConnection", sqlEx );
            throw new GeneralException(sqlEx.getMessage());
        }
        catch( NullPointerException nullEx)
        {
            // A NullPointerException is logged but not rethrown, so control falls through and the
            // method returns null.
            MessageLog.logException("STS0920E", nullEx);
            if (TraceLogger.enableTrace)              
                TraceLogger.exit( TResFabric.class.getName(), "getConnection", nullEx );
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit( TResFabric.class.getName(), "getConnection" );
        return dbConn;
    }//End of the getConnection method
    
	/**
	 * Get the list of fabrics, restricted to a group if one is given.
	 *
	 * @param glr List request, may be null
	 * @return Linked list of fabrics
	 * @throws GeneralException
	 */
	 
    public NameList getFabricList(GuiListReq glr)  throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TResFabric.class.getName(), "getFabricList", "" );
        
        // The connection is acquired before the try, so a GeneralException from getConnection
        // leaves this method before there is anything to clean up.
        DBConnection connection = getConnection();
        DBResultSet rs = null;
        NameList list = null;
        
        try
        {
            
            // Only a positive groupID limits the list to one group. A null request, or a groupID
            // of zero or below, lists every fabric.
            if(glr != null && glr.groupID > 0)
            {
                Hashtable ll = new Hashtable();                
                // The group ID is passed as a string, keyed by the GROUP_ID column info, and
                // ComplexQuery binds it to the ? in FABRIC_NAMES_BY_GROUPID.
                ll.put(Fabric.getColumnInfo("GROUP_ID"), Integer.toString(glr.groupID));   
                rs = ComplexQuery.sqlQuery(connection, FABRIC_NAMES_BY_GROUPID, ll);
            }                                                       
            else
            {
                rs = ComplexQuery.sqlQuery(connection, FABRIC_NAMES, null);
            }
            
            
            NameList item = new  NameList(); //To initialize
            if(rs!=null)
            {            
            	while(rs.next())
            	{
            		item = new NameList();
            		String label = rs.getString(1);
            		item.nlID = rs.getInt(2);
            		String wwn = rs.getString(3);
            		if(wwn!=null)
            		{
            			wwn = wwn.trim();
            		}
            			
                    // The trimmed WWN replaces the label when the label is empty or matches the
                    // WWN ignoring case. Example: label 'ABC' and wwn 'abc ' trimmed to 'abc' give
                    // the name 'abc'.
                    if( label.equalsIgnoreCase("") || label.equalsIgnoreCase(wwn) )
                    {
                    	label = wwn;
                    }
                    item.nlName = label;
                    // Every NameList built in this class sets nlInfo to the same literal 114.
                    item.nlInfo = 114;

            		// Prepending reverses the row order. Rows A, B, C give the chain C, B, A. With
            		// no rows, list stays null and null is returned.
            		item.nlNext = list;
            		list = item;
            	}
            }
        }
    
        catch(SQLException eDB)
        {
        	MessageLog.logException("STS0922E", eDB);
        	if (TraceLogger.enableTrace)
        		TraceLogger.exit( TResFabric.class.getName(), "getFabricList", eDB );
        	throw new GeneralException(eDB.getMessage());
        }
        finally
                { 
        	try
        	{

        		if (rs != null)
        		{
        			// The statement behind the result set is closed first. The commit then ends
        			// the read transaction before the connection is closed.
        			rs.getStatement().close();
        		}
        		if(connection !=null)
        		{
        			connection.commit();
        			connection.close();
        		}
        	}
        	catch(SQLException sqlEx)
        	{
        		MessageLog.logException("STS0921E", sqlEx);
                
        		if (TraceLogger.enableTrace)
        			TraceLogger.exit( TResFabric.class.getName(), "getFabricList", sqlEx );
        		// An exception thrown from this finally block takes the place of any exception
        		// already leaving the try block.
        		throw new GeneralException(sqlEx.getMessage());
        	}
                }
        if (TraceLogger.enableTrace)
            TraceLogger.exit( TResFabric.class.getName(), "getFabricList", list );
        return list;
        
    }//End of getFabricList
    
    /**
     * Get the fabrics that have no fabric schedule.
     *
     * @return Array of unmonitored fabrics, or null if there are none
     * @throws GeneralException
     */
    public com.syrerio.itsrm.TStorm.server.svp.Fabric[] selectUnmonitored() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry
                (TResFabric.class.getName(), "selectUnmonitored");

        // fabList stays null when fetchList finds no rows, because fetchList allocates an array
        // only for a non-empty result.
        com.syrerio.itsrm.TStorm.server.svp.Fabric[] fabList=null;
        DBConnection connection = null;
        DBResultSet rs=null;
        
        try {
            // The connection is acquired inside the try here, so a null connection or a failure
            // still reaches the finally block.
            connection = getConnection();
            String sqlQuery = SELECT_UNMONITORED_FAB;
            
            rs = ComplexQuery.sqlQuery(connection, sqlQuery, null);
            fabList= fetchList(rs);
            
        } catch (SQLException e) {

            if(TraceLogger.enableTrace)
                TraceLogger.exception(TResFabric.class.getName(),
                                      "selectUnmonitored", e);
            MessageLog.logException("STS0922E", e);

            if (TraceLogger.enableTrace)
                TraceLogger.exit
                    (TResFabric.class.getName(), "selectUnmonitored", e);
            throw new GeneralException(e.toString());
         

        } finally {
     
            try
            {
                if(rs !=null){
                    rs.getStatement().close();
                    
                }
                if(connection!=null){
                    connection.commit(); 
                    connection.close();
                }
            }
            catch(SQLException e){                
                // A failure while closing is rethrown using toString, without the message-log call
                // that getFabricList makes.
                throw new GeneralException(e.toString());          
            }
        }
         
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResFabric.class.getName(), "selectUnmonitored");

        return fabList;
    }
    
    /**
     * Get the fabrics tied to the given schedule, skipping excluded ones.
     *
     * @param scheduleID Schedule ID
     * @return Linked list of fabrics
     * @throws GeneralException
     */
    public NameList getFabricTiedTo(int scheduleID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TResFabric.class.getName(), "getFabricTiedTo", "" );
        
        DBConnection connection = null;
        DBResultSet rs = null;
        NameList list = null;
        NameList head = null;
        try
        {
            connection =  getConnection();
            Hashtable pht = new Hashtable();
            pht.put(Attribute.getColumnInfo("ATTRIBUTE_ID"),Integer.toString(scheduleID));
            rs = ComplexQuery.sqlQuery(connection, FabricByScheduleID, pht);
            NameList item = null;
            // excludedIDs records every fabric ID seen with exclude true. included keeps the
            // non-excluded candidates in row order until all rows have been read.
            Hashtable excludedIDs = new Hashtable();
            Vector<NameList> included = new Vector<NameList>();
            while (rs.next())
            {
            	int fabricID = rs.getInt(1);
            	// Column 2 is attr.exclude, read as a boolean.
            	boolean excluded = rs.getBoolean(2);
            	String wwnName = rs.getString(3);
            	
            	// A fabric with any row whose exclude column is true is dropped, not flagged.
            	if( !excluded )
            	{
					item = new NameList();
					item.nlID = fabricID;
					item.nlName = wwnName;
					item.nlInfo = 114;
					item.nlID2 = 0;
					included.add(item);
            	}
            	else
            	{
            		excludedIDs.put(Integer.valueOf(fabricID), Boolean.TRUE);
            	}
            }
            // This second pass links an entry only if its ID never appeared as excluded, so the
            // result does not depend on whether the excluded row came first. Example: rows
            // (7,false), (7,true), (9,false) give a chain holding only 9.
            for (int i = 0; i < included.size(); i++)
            {
            	item = included.elementAt(i);
            	if (!excludedIDs.containsKey(Integer.valueOf(item.nlID)))
            	{
            		// Entries are prepended, so the chain runs opposite to the order of the
            		// included vector.
            		item.nlNext = head;
            		head = item;
            	}
            }
            
        }
        catch (SQLException eDB) {

            MessageLog.logException("STS0923E", eDB);
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit
                ( TResFabric.class.getName(), "getFabricTiedTo", eDB );
            throw new GeneralException(eDB.toString());
        }
        finally {
            try
            {
                if(rs !=null){
                    rs.getStatement().close();
                    
                }
                if(connection!=null){
                    connection.commit(); 
                    connection.close();
                }
            }
            catch(SQLException e){ 
                throw new GeneralException(e.toString());
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit( TResFabric.class.getName(), "getFabricTiedTo", "" );
        return head;
       
    }
    
    /**
     * Get the fabrics of the group in the request.
     *
     * @param req List request
     * @return Linked list of fabrics
     * @throws GeneralException
     */
    public NameList selectNames(GuiListReq req) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TResFabric.class.getName(),
                               "selectNames",
                               "req" );
        NameList list=null;
        
        DBConnection connection = null;
        Fabric.FabricCursor cursor = null;
        // Maps the GROUP_ID column info to the group ID string. Fabric.getCursor uses this map as
        // its filter.
        Hashtable htWhereClause = new Hashtable();
        try {
        	Fabric fab = null;
        	NameList item = null;
        	String sanWWN = null;
        	 
            connection= getConnection();
             
            // req must not be null. groupID is used exactly as given, even when it is zero or
            // negative, unlike in getFabricList.
            htWhereClause.put(TResFabricTable.getColumnInfo("GROUP_ID"), 
		    	      Integer.toString(req.groupID));
            cursor = Fabric.getCursor(connection, htWhereClause, 
            		          null);
            while (cursor.next())
            {
            	fab = cursor.getAttributes();
            	item = new NameList();
            	// nlName holds the raw fabric WWN and nlName2 the display name. getFabricList
            	// instead puts the chosen label in nlName.
            	item.nlName = fab.getFabricWwn();
            	item.nlID = fab.getFabricId();
            	item.nlInfo = 114;
            	item.nlName2 = fab.getDisplayName();
            	sanWWN = fab.getSanWwn();
            	item.nlNext = list;
            	list = item;
            }
           
        } catch (SQLException eDB) {

            MessageLog.logException("STS0924E", eDB);
            
             if (TraceLogger.enableTrace)
                TraceLogger.exit( TResFabric.class.getName(), "selectNames", eDB );
            throw new GeneralException(eDB.getMessage());
        }
        finally {
            try {
                // Closes the cursor before the connection is committed and closed.
                if ( cursor != null )
                    cursor.close();
                
                if(connection!=null) {
                    connection.commit(); 
                    connection.close();
                }
            }
            catch(SQLException sqlEx) {
                MessageLog.logException("STS0921E", sqlEx);
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit( TResFabric.class.getName(), "selectNames", sqlEx );
                throw new GeneralException(sqlEx.getMessage());
            }
            
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit( TResFabric.class.getName(), "selectNames", list );
        return list;
    }
    
    /*
     * Get the fabrics that depend on the given attribute, marking excluded ones.
     */
    public NameList queryDependents(int attributeID) throws GeneralException {
    	
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TResFabric.class.getName(),
                               "queryDependents",
                               "attributeID" );
    	DBConnection connection = null;
        NameList list=null;
        DBResultSet dbr = null;
        NameList item = null;
        Hashtable parms = new Hashtable();
        parms.put(Attribute.getColumnInfo("ATTRIBUTE_ID"),Integer.toString(attributeID));
        
        
        try
        {
            connection = getConnection();
            // Runs the query that SqlAttributeFabric selects by index, with the attribute ID bound
            // from parms. Its columns are read as ID, name and a boolean flag, in that order.
            dbr = SqlAttributeFabric.sqlQuery(connection, SqlAttributeFabric.allFabricDependentsQueryIndex, parms);
            while(dbr.next())
            {
                item = new NameList();
                item.nlID = dbr.getInt(1);
                item.nlName = dbr.getString(2);
                
                // A true third column sets nlState to 1. Otherwise nlState keeps whatever value
                // NameList gives it at construction.
                if(dbr.getBoolean(3))
                {            
                    item.nlState = 1;
                }
                
                item.nlInfo = 114;
                
                item.nlNext = list;
                list = item;
            }
        }
        catch (SQLException eDB) {

            MessageLog.logException("STS0925E",
                                    eDB);
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit ( TResFabric.class.getName(), "queryDependents" );
            throw new GeneralException(eDB.getMessage());
        }
        finally {
            try
            {
                if(dbr !=null){
                    dbr.getStatement().close(); 
                    
                }
                // This finally block closes the connection without the commit call that the other
                // query methods make.
                if(connection!=null){
                    connection.close();
                }
            }
            catch(SQLException sqlEx){ 
                MessageLog.logException("STS0921E", sqlEx);
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit( TResFabric.class.getName(), "queryDependants", sqlEx );
                throw new GeneralException(sqlEx.getMessage());
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit( TResFabric.class.getName(), "queryDependents", list );
        return list;
    }
    
    /**
     * Copies the rows into a Vector and then into an array of exactly that size. It returns null
     * rather than an empty array when there are no rows. SQLException is traced and rethrown
     * unchanged, so selectUnmonitored does the logging and the wrapping.
     */
    private com.syrerio.itsrm.TStorm.server.svp.Fabric[] fetchList
      (DBResultSet resultSet) throws GeneralException, SQLException
    {
        String methodName = "fetchList";
        if(TraceLogger.enableTrace)
              TraceLogger.entry(TResFabric.class.getName(), methodName, "resultSet");
            
        com.syrerio.itsrm.TStorm.server.svp.Fabric fabs[]=null;
        
        try {
               
              Vector<com.syrerio.itsrm.TStorm.server.svp.Fabric> fabV = new Vector<com.syrerio.itsrm.TStorm.server.svp.Fabric>(); 
              while(resultSet.next()) {
                  com.syrerio.itsrm.TStorm.server.svp.Fabric fab = new com.syrerio.itsrm.TStorm.server.svp.Fabric();
                  populateFab(resultSet,fab);
                  fabV.add(fab);
              }
              if(fabV.size() > 0) {
                  int size = fabV.size();
                  fabs = new com.syrerio.itsrm.TStorm.server.svp.Fabric[size];
                  for(int i=0;i<size;i++) {
                      fabs[i]= fabV.elementAt(i);
                  }
                  
              }
        }catch (SQLException e) {
              if(TraceLogger.enableTrace)
                  TraceLogger.exception(TGroup.class.getName(),methodName, e);
              throw e;
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TGroup.class.getName(), methodName);
        
        return fabs;
    }
    
    /**
     * Reads columns by position: 1 fabric_id, 2 fabric_wwn, 3 the computed label stored as the
     * name, 4 switch_count. The fifth column, numschedules, is not read. Reordering the SELECT in
     * SELECT_UNMONITORED_FAB would silently change what each setter receives.
     */
    private void populateFab(DBResultSet resultSet,com.syrerio.itsrm.TStorm.server.svp.Fabric fab) throws SQLException {
    

        fab.setFabricId(resultSet.getInt(1));
            
        fab.setFabricWwn(resultSet.getString(2));
        
        fab.setName(resultSet.getString(3));
        
        fab.setSwitchCount(resultSet.getInt(4));
        
        
    }

}
