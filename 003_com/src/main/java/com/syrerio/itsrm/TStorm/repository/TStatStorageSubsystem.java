/*
 * Reads and maintains storage subsystem rows and their group links, using the statement, result
 * set and column-index state inherited from RepositoryAccess. selectNames returns a linked
 * NameList of subsystems ordered by display name, optionally limited to one group.
 * deleteGroupMembers turns a "name+format" string into a subsystem ID, records its groups under
 * two group types, deletes its group links, commits, and then passes each recorded group to rollup
 * processing. addMember2Filter adds a resource to each mask-based group whose mask matches it,
 * while addMember2DefaultGroup adds it to one fixed group and then may wait for rollup
 * post-processing. Every method reuses the same inherited selectStmt, resultSet and colIndex, so
 * calls on one instance should not overlap.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoSSGroup;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class TStatStorageSubsystem extends RepositoryAccess  implements NameListQueryable 
{

	private QueryBySchedule queryBySchedule;
	
	/**
	 * Columns are read by position in selectNames as OS type, subsystem ID, then display name; the
	 * WHERE and ORDER BY clauses are appended at run time.
	 */
	private static final String SELECT_SUBSYSTEM_INFO = "select s.os_type, s.subsystem_id, s.display_name from t_res_storage_subsystem s";
	
	/**
	 * getResourceId binds the two placeholders in order: the name first, then the numeric name
	 * format.
	 */
	private static final String SELECT_SUBSYSTEM_ID = "select subsystem_id " + 
	                                                  " from t_res_storage_subsystem s " + 
	                                                  " where s.name = ? " + 
	                                                  " and s.name_format = ? ";
	
	/**
	 * distinct removes repeated group/mask pairs, but a group with several masks still returns
	 * several rows.
	 */
	private static final String SELECT_SS_FILTER_GROUP = "select distinct group_id, mask " + 
	                                                     "  from t_group2mask " + 
	                                                     "  where  masktype = 169";

	private static final String GET_SS_TYPE_BY_ID = "select type " + 
                                                    " from t_res_storage_subsystem " + 
                                                    "  where  subsystem_id = ? ";
 public static final String HDS = "HDS";
	
    /**
     * constructor
     * @param dbc database connection
     */	
	public TStatStorageSubsystem(Connection dbc) 
	{	
		super(dbc);
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatStorageSubsystem.class.getName(), "TStatStorageSubsystem", "dbc");
		
		//default
		tableName = "t_res_storage_subsystem";
		queryBySchedule = null;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatStorageSubsystem.class.getName(), "TStatStorageSubsystem");		
	}
	
    /**
     *  selects storage subsystems, optionally restricted to a group.
     * 
     * @param  req    Retrieval request
     * @return NameList list of retrieved Subsystems
     * @throws GeneralException
     */	
	public NameList selectNames(GuiListReq req) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatStorageSubsystem.class.getName(), "selectNames", "req");		
		
        int       subsystemID;
        short     osType;
        NameList  element;
        NameList  head = null;
        NameList  prev = null;
		
        // build the statement, using the entry group criteria if any
        StringBuffer buf = new StringBuffer();
		buf.append( SELECT_SUBSYSTEM_INFO );
		// Only a positive group ID adds the WHERE clause; zero or a negative value lists every
		// subsystem.
		if ( req.groupID > 0 )
        {
            buf.append( " WHERE s.group_id = " );
            buf.append( Integer.toString(req.groupID) );
        }
        // ORDER BY 3 sorts on the third selected column, display_name.
        buf.append( " ORDER BY 3" );   // order by display name
        selectStmt = prepareStmt( buf.toString() ); 
        stmtPhase = 3;
		
		// fetch all subsystem names ...
        try
        {
            resultSet = selectStmt.executeQuery();  
            stmtPhase = 0;
            while( nextResult() )        
            {                    
                // The getters are called in select-column order and share the colIndex cursor, so
                // it is reset to 1 before reading each row.
                colIndex = 1;
                osType = getShort(resultSet);
                subsystemID = getInt(resultSet);                
                element = new NameList();
                // Each node carries 170 in nlInfo, the subsystem ID in nlID and the OS type in
                // nlID2.
                element.nlInfo = 170;
                element.nlID = subsystemID;
                element.nlID2 = osType;
                element.nlName = getString(resultSet);
                // prev tracks the tail, so nodes keep query order; with no rows head stays null
                // and the caller receives null.
                if (prev != null)
                	prev.nlNext = element;
                else
                    head = element;
                prev = element;            
            }      	                        
        }
        catch (SQLException e)
        {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(TStatStorageSubsystem.class.getName(), "selectNames", e);        	
            stmtType = 0;
            sqlError( e );
        }
        closeSelect();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatStorageSubsystem.class.getName(), "selectNames", head);
				
		return head;
	}	

    /**
     * Expects "name+format", for example "DS1+12" gives name DS1 and format 12. Any other token
     * count leaves name null and nothing happens, and a non-numeric format throws
     * NumberFormatException.
     */
    public void deleteGroupMembers(String subsystemId) throws GeneralException {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatStorageSubsystem.class.getName(), "deleteGroupMembers", subsystemId);
		
	  String name = null;
	  String nameFormatStr = null;
	  int nameFormat = -1;

	  Vector info = parseRequestStr( subsystemId );

      if ((info != null) && (info.size() == 2)) {
		  name = (String)info.elementAt( 0 );
		  nameFormatStr = (String)info.elementAt( 1 );
		  nameFormat = new Integer(nameFormatStr).intValue();
      }

      if (name != null) {
		  ArrayList groupList = null;
	      ArrayList groupList2 = null;

		  // getResourceId returns -1 when no row matches, and that value is passed on unchanged to
		  // the lookups and the delete below.
		  int resource_id = getResourceId(name, nameFormat);

		  try {
			  TGroup2Res g2r = new TGroup2Res( dbc );
			  // Group memberships under both group types are read before deleteResource removes
			  // the links, because the rollup notification afterwards needs the group IDs and
			  // names.
			  groupList = g2r.getGroupsFromResourceID(resource_id,(short) 78);
			  groupList2 = g2r.getGroupsFromResourceID(resource_id,(short) 170);
			  g2r.deleteResource(resource_id, false);
			  // The deletion is committed before the rollup handlers run on the same connection.
			  dbc.commit();
			  RUHandleDeleteSS(groupList,groupList2, resource_id,dbc);
		  } 
		  catch (Exception e)
		  {
			  if (TraceLogger.enableTrace)
				  TraceLogger.exception(TStatStorageSubsystem.class.getName(), "deleteGroupMembers", e);
			  rethrowFailure(e);
		  }
		  closeSelect();
      }
		
	}
	
    /**
     * Tokens are split on '+' and empty tokens are dropped, so "A++B" yields two elements and
     * input without '+' yields one. A null input makes the StringTokenizer constructor throw
     * NullPointerException.
     */
    private static Vector parseRequestStr( String input )
	{
		if (TraceLogger.enableTrace)
    		TraceLogger.entry(TStatStorageSubsystem.class.getName(), "parseRequestStr", input);	
		
		Vector vecParms = new Vector();
		
		StringTokenizer parser = new StringTokenizer( input, "+" );

		try
		{
			while( parser.hasMoreTokens() )
			{
				vecParms.addElement( parser.nextToken() );
			}
		}
		catch( NoSuchElementException e )
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatStorageSubsystem.class.getName(), "parseRequestStr",e);						
		}
		
		return vecParms;
	}
	
	/**
	 * If several rows match, the loop keeps the ID of the last one read; with none, -1 is
	 * returned.
	 */
	private int getResourceId( String name,int nameFormat) throws GeneralException
	{		
		if (TraceLogger.enableTrace)
    		TraceLogger.entry(TStatStorageSubsystem.class.getName(), "getResourceId", name);	

		// given a subsystem name, return its resource ID, as saved in the repository;
	    // if not found, this method returns -1, otherwise it returns positive number
		int resourceId = -1;
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatStorageSubsystem.class.getName(), "getResourceId", "name");		
		
		try 
		{	

			selectStmt = prepareStmt( SELECT_SUBSYSTEM_ID );
			stmtPhase = 0;
			 colIndex = 1;
	         // With colIndex reset to 1 just before, setString and setInt bind the first and
	         // second placeholders.
	         setString(selectStmt, name);
	         setInt(selectStmt, nameFormat);
	         stmtPhase = 3;
	         resultSet = selectStmt.executeQuery();  
	        
	         stmtPhase = 1;
	         while( resultSet.next() )        
	         {
	        	 colIndex = 1;
	        	 resourceId = getInt(resultSet);
	        
	         }
		} 
		catch (SQLException e) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatStorageSubsystem.class.getName(), "getResourceId", e);	
			// The result set and statement are closed here because rethrowFailure always throws,
			// which skips the closing calls after the catch.
			closeResultSet();
			closeSelect();
			rethrowFailure(e);
		}
		
		closeResultSet();
		closeSelect();
		
		return resourceId;
	}
	
	/**
	 * Non-numeric input throws NumberFormatException before any query runs. Each matching group
	 * gets the resource with group type 168, and each addition is committed on its own.
	 */
	public void addMember2Filter(String strResource_id) throws GeneralException
	{
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatStorageSubsystem.class.getName(), "addMember2Filter", strResource_id);	
		
		TGroup2Res g2r = new TGroup2Res( dbc );

		short group_type = 168;
		int resource_id = new Integer( strResource_id ).intValue();
		
		boolean ismatching = false;		
		
		NameList removeList = null;
		StringBuffer buf = new StringBuffer();
		buf.append(SELECT_SS_FILTER_GROUP);
		selectStmt = prepareStmt( buf.toString() ); 
        stmtPhase = 3;
        try{
        	int group_id=-1;
        	resultSet = selectStmt.executeQuery();  
            stmtPhase = 0;
            while( nextResult() )        
            {                    
                colIndex = 1;
                int tgroup_id = getInt(resultSet);
                String mask = getString(resultSet);
                // isResourceMatching runs its own mask query for every row, so the work grows with
                // the number of group masks.
                ismatching = isResourceMatching(mask,resource_id);
                // A matching row whose group equals the group most recently added to is skipped,
                // so consecutive matching masks of one group add the resource once.
                if(ismatching&&(tgroup_id!=group_id)){
                	
                	group_id = tgroup_id;
                	
                NameList resource_list = new NameList();
                resource_list.nlID = resource_id;
                resource_list.nlInfo = 169;
               
                // removeList is null, so this call only adds.
                g2r.addRemoveResources( group_id, group_type,resource_list, removeList, false);
                dbc.commit();
                }               
            }      
        
        }catch (Exception e){
        	if (TraceLogger.enableTrace)
    			TraceLogger.exception(TStatStorageSubsystem.class.getName(), "addMember2Filter", e);        	
            closeResultSet();
            closeSelect();
            rethrowFailure(e);
            
        }
        
        closeResultSet();
		closeSelect();
	}
	
	/**
	 * Fetches every resource matching the mask under filter type 169 and walks the linked list
	 * until the ID is found; an empty result gives false. Failures are wrapped in
	 * RuntimeException, which addMember2Filter's catch passes to rethrowFailure.
	 */
	public boolean isResourceMatching(String mask, int resource_id)
	{	
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatStorageSubsystem.class.getName(), "isResourceMatching", "resource_id");		
		
		boolean isMatch = false;
		NameList element = null;
		short filterType = 169;
		
	     TGroup2Mask g2m = new TGroup2Mask(dbc);
	     
	     try {
	    	
	    	 element = g2m.getMatchingResources(filterType, mask);
	    	 while (element != null)
	    	 {
	    	   //element.nlID - resource id of a subsystem matching the mask
	    	   if(element.nlID == resource_id)
	    	   {
	    		   isMatch = true;
	    		   break;
	    	   }
	    	   
	           element = element.nlNext;
	         }
	    	 
	     }catch (Exception e){
         	if (TraceLogger.enableTrace)
     			TraceLogger.exception(TStatStorageSubsystem.class.getName(), "isResourceMatching", e);        	
             throw new RuntimeException(e);
             
         }
		
		return isMatch;	
		
	}
	
	/**
	 * Adds the resource to group 8 with group type 77 and commits, then asks the rollup manager
	 * for post-processing and, if the returned info says so, blocks until notified. Non-numeric
	 * input throws NumberFormatException.
	 */
	public void addMember2DefaultGroup(String strResource_id) throws GeneralException
	{
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatStorageSubsystem.class.getName(), "addMember2DefaultGroup", strResource_id);	
		
		TGroup2Res g2r = new TGroup2Res( dbc );

		short group_type = 77;
		int resource_id = new Integer( strResource_id ).intValue();
		
		int group_id = 8;
		
		NameList removeList = null;
	
        try{
                NameList resource_list = new NameList();
                resource_list.nlID = resource_id;
                resource_list.nlInfo = 78;
               
                g2r.addRemoveResources( group_id, group_type,resource_list, removeList, false);
                dbc.commit();
                        
                RULatestPostProcessingInfo info = null;
	                try{
	         	        	 
	                info = new RUProcessingInfoSSGroup();
	        		RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
	        		// The info object returned by the manager, not the one created above, is the
	        		// one checked and waited on.
	        		info = ruppm.processAfterRegularProbe(info);
	        		    	     
	        		// wait for the rollup post-processing if requested
	        		synchronized(info)
	        		{
	        			// The check and the wait sit in one synchronized block, so a notifier that
	        			// also locks info cannot signal between them.
	        			if(info.isShouldWait() )
	        		    {	
	        				try{
	        					info.wait();
	        				}
	        		     
	        				catch(InterruptedException ie){
	        					ie.printStackTrace();
	        					// The interrupt flag is restored before rethrowing, so code
	        					// further up can still see that the thread was interrupted.
	        					Thread.currentThread().interrupt();
	        					throw ie;
	        				}
	        		    }
	        		} 
	        		  
	        		   }catch(Exception e){e.printStackTrace(); throw e;
	        		   }
      
       
        }catch (Exception e){
        	if (TraceLogger.enableTrace)
    			TraceLogger.exception(TStatStorageSubsystem.class.getName(), "addMember2DefaultGroup", e);        	
            rethrowFailure(e);
            
        }
        
        closeResultSet();
		closeSelect();
	}

	/**
	 * Passes a caught failure on to the caller.
	 */
	private void rethrowFailure(Exception e) throws GeneralException
	{
		// Always ends by throwing: a GeneralException passes through, an SQLException goes to
		// sqlError and, if that returns, is wrapped, other runtime exceptions are rethrown as they
		// are, and checked ones are wrapped in RuntimeException.
		if (e instanceof GeneralException)
			throw (GeneralException) e;
		if (e instanceof SQLException)
			sqlError((SQLException) e);
		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		throw new RuntimeException(e);
	}

	/**
	 * Calls handleDeletedSS once per group, first for the list read with type 78 and then for the
	 * list read with type 170, sharing one processing info and one DBConnection; a null list is
	 * skipped.
	 */
	private void RUHandleDeleteSS(ArrayList groupList, ArrayList groupList2,
			int resource_id,Connection dbc)
	{
		RUProcessingInfoSSGroup info = new RUProcessingInfoSSGroup();
			
		int count = 0;
		      DBConnection dbConnection = DBConnection.getDBConnection(dbc);
		      if(groupList != null)
		         {
			         count = groupList.size();
			         for(int i=0;i<count;i++)
			         {
				         Group2Res  g2r = (Group2Res)groupList.get(i);
				         info.handleDeletedSS(g2r.g2resGroupID,g2r.groupName,dbConnection);
			         }
		          
		        } 
		      if(groupList2 != null)
		         {
			        count = groupList2.size();
			        for(int i=0;i<count;i++)
			        { Group2Res  g2r = (Group2Res)groupList2.get(i);
			         info.handleDeletedSS(g2r.g2resGroupID,g2r.groupName,dbConnection);
			         }
		          
		        } 
	}
}
