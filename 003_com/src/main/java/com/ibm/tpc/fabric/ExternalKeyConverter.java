/*
 * Builds "+"-delimited external keys for computers, HBAs, controllers and storage subsystems, and
 * resolves such keys back to internal database IDs. Each get...IdFromExternalKey method follows
 * the same path. It splits the key, maps the parts onto columns from a FabricManagerConstants
 * attribute set to form a where clause, and puts the wanted ID column into the shared static
 * columnName vector. A run...Query method then reads that column from the matching rows. The HBA
 * lookup first resolves the owning computer through the computer lookup. Subsystem keys escape
 * backslashes and plus signs so that a name may contain the delimiter. Lookup errors are logged,
 * and the method returns an empty string.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.Controller;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Builds external keys and resolves them to internal database IDs.
 */
public class ExternalKeyConverter 
{
	/**
     * Separator between the parts of an external key
     */
    public static final String DELIMITER                        = "+";
	
	// COMPUTER key elements
    public static final int IX_COMPUTER_GUID                    = 0;
	/**
	 * Index of the IP address part in a split computer key, matching the third position that
	 * frameComputerKey writes.
	 */
	public static final int IX_COMPUTER_IP                      = 2;

//	 COMPUTER Externalised key
    public static String [] externalKeyAttributes = null;
	
	// Traces
	/** Handle to the trace logger */
	private static ILogger traceLogger = null;
	/** Used for logging info */
	static final String className = ExternalKeyConverter.class.getName();
	
	/**
	 * Shared by every lookup method, which each clear it and add their own ID column just before
	 * querying. It is therefore only valid between that setup and the query it feeds.
	 */
	public static Vector columnName = new Vector(1);

	/**
	 * The trace logger is fetched once when the class loads; every log call below checks it for
	 * null and isLogging first.
	 */
	static 
	{
	    traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricAccessTraceLogger");
	}
		
	
	//-------------------------------------------------------------

	/**
	 * Format of the computer external key.
	 *
	 * @return string value of the formatted computer internal ID.
	 *
	 */
	public static String frameComputerKey(String GUID, 
							              String HOST_URL, 
							              String IP_ADDRESS, 
							              String NAME, 
							              String DOMAIN_NAME,
							              String NODE_WWN)
	{  
		// The key has six parts in this fixed order, which getComputerIdFromExternalKey and
		// getHBAIdFromExternalKey rely on when indexing split parts.
		String computerKey = new String("");
	//	"GUID+HOST_URL+IP_ADDRESS+NAME+DOMAIN_NAME+NODE_WWN
		if (GUID!=null) 
			GUID = GUID.trim();
		computerKey  = GUID  + "+"  + HOST_URL + "+" + IP_ADDRESS + "+"+ NAME + "+" + DOMAIN_NAME + "+" + NODE_WWN;
	    // replaceAll treats "null" as a regular expression matching that literal text anywhere in
	    // the joined key.
	    computerKey = computerKey.replaceAll("null" , "");		
       return computerKey;
	}
	
    /**
     * Format of the HBA external key.
     *
     * @return string value of the formatted HBA internal ID.
     *
     */    
    public static String frameHBAKey(String pComputerKey, String pHBA_WWN, String pHBA_NAME)
    {
       String hbaKey = new String("");
       // An HBA key is a full six-part computer key followed by the WWN and name, so the HBA parts
       // land at split indexes 6 and 7.
       hbaKey = (pComputerKey + "+" + pHBA_WWN + "+" + pHBA_NAME);
       // Null WWN or name parts become empty, the same way as in frameComputerKey.
       hbaKey = hbaKey.replaceAll("null" , "");
       return hbaKey;       
    }
    
    
    /**
     * Format of the controller external key.
     *
     * @return string value of the formatted controller internal ID.
     *
     */    
    
    public static String frameControllerKey(String DriverName, int InstanceNumber, int BusNumber, int ComputerID)
    {
       String controllerKey = new String("");
       // The instance and bus numbers are primitives and always print as digits; only a null
       // driver name turns into an empty part on the next line.
       controllerKey = (DriverName + "+" + InstanceNumber + "+"+ BusNumber + "+" + ComputerID);
       controllerKey = controllerKey.replaceAll("null" , "");
       return controllerKey;       
    }    
    
    /**
     * Get the computer in Host table related with one external ID.
     *
     * @return string value of the computer internal ID
     *
     */    
	public static String getComputerIdFromExternalKey(String pExternalKey)
	{
		// Starts empty so that a failed split or query still returns "" rather than null.
		String computerId = "";
		String[] columnValues;
		String methodName = "getComputerIdFromExternalKey";

		if(traceLogger!=null && traceLogger.isLogging()){
		   traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName , pExternalKey);
		}  
	  
	  	try
	  	{   
		    // splitKey pads empty parts with a single blank, which is mapped back to null below so
		    // the where clause matches NULL columns.
		    columnValues = splitKey(pExternalKey);
		    // A blank GUID part means the GUID was absent and must match a NULL column.
		    if (columnValues[0]!=null && columnValues[0].equals(" "))
		      columnValues[0] = null;
		    
		    // For the IP part, a blank means NULL, while the literal word "empty" asks for a match
		    // on an empty string instead.
		    if (columnValues[2]!=null)
		    {
		      if (columnValues[2].equals(" "))
		        columnValues[2] = null;
		      else if (columnValues[2].equals("empty"))
		        columnValues[2] = "";
		    }
	        // getInternalIdWhereClause reads one value per attribute by position, so the split key
	        // must have at least as many parts as the attribute set. An
	        // ArrayIndexOutOfBoundsException is caught below.
	        Hashtable whereClause = ExternalKeyConverter.getInternalIdWhereClause(FabricManagerConstants.EXTERNAL_COMPUTER_KEY_SET, columnValues);      
	        // Clearing first keeps the column left behind by an earlier lookup out of this query.
	        columnName.clear();
	        columnName.add("COMPUTER_ID");
	        computerId = runQuery(whereClause, columnName);	        
	        
	    }
		catch(Exception e)
		{
			// Failures are only logged; the caller sees "" and cannot tell an error from a missing
			// host.
			if(traceLogger!=null && traceLogger.isLogging()){
			   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
			}
			
		}
		
		if(traceLogger!=null && traceLogger.isLogging())
      	{
   		   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, computerId.toString());
      	}  
      	return computerId;          	     	
	}
	
	/**
     * Get the HBA in HBA table related with one external ID.
     *
     * @return string value of the hba internal ID
     *
     */	
	public static String getHBAIdFromExternalKey(String pExternalKey)
	{
	  String hbaId = "";
	  String[] columnValues;
	  String methodName = "getHBAIdFromExternalKey";
	  String computerKey,computerID;
	  	  
	  if(traceLogger!=null && traceLogger.isLogging()){
	     traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName , pExternalKey);
      }  
      
      try
      {          
         //1. Split pExternalKey and resolve the owning computer
         columnValues = splitKey(pExternalKey);
         
         // Rebuilds a computer key from the GUID, URL and IP parts only, with empty name, domain
         // and WWN parts, so that the host is matched on those three columns.
         computerKey = ExternalKeyConverter.frameComputerKey(columnValues[0], columnValues[1], 
                                                             columnValues[2], null, null, null);
         
         // Returns "" when no host matches or the lookup fails, and that value is then used as the
         // computer ID below.
         computerID = getComputerIdFromExternalKey(computerKey);     
                  
         //2. Set whereclause from computer id and the HBA parts of the key
         Hashtable whereClause = ExternalKeyConverter.getHBAIdWhereClause(
                                  FabricManagerConstants.EXTERNAL_HBA_KEY_SET, 
                                  new String[]{ computerID, columnValues[6], columnValues[7]});
        
         //3. Search for HBA_ID in the HBA table
         columnName.clear();
         columnName.add("HBA_ID");         
         // runHBAQuery keeps the first column of the last matching row.
         hbaId = runHBAQuery(whereClause, columnName);         
        }
        catch(Exception e)
        {
            if(traceLogger!=null && traceLogger.isLogging()){
               traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                     methodName, e);
            } 
        }
        if(traceLogger!=null && traceLogger.isLogging())
        {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, hbaId.toString());
        } 
        return hbaId; 
	}
	
	/**
     * Get the controller in controller table related with one external ID.
     *
     * @return string value of the controller internal ID
     *
     */
	public static String getControllerIdFromExternalKey(String pExternalKey)
	{
		String controllerId = "";
		String[] columnValues = null;
      	String methodName = "getControllerIdFromExternalKey";

		if(traceLogger!=null && traceLogger.isLogging()){
		   traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName , pExternalKey);
		}  
	  	
	  	try
	  	{
	    	// Controller keys are split on every "+", with no escaping, following
	    	// frameControllerKey's four parts.
	    	columnValues = splitKey(pExternalKey);
			
	    	Hashtable whereClause = ExternalKeyConverter.getControllerIdWhereClause(FabricManagerConstants.EXTERNAL_CONTROLLER_KEY_SET, columnValues);
	    	columnName.clear();
	    	columnName.add("CONTROLLER_ID");
	    	// runControllerQuery may return null when the cursor yields an empty attribute array,
	    	// so this method can return null as well as "" or an ID.
	    	controllerId = runControllerQuery(whereClause, columnName);
		}
		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()){
			    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
			}
		}
		if(traceLogger!=null && traceLogger.isLogging())
    	{
 		   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, controllerId.toString());
    	} 
    	return controllerId;	
	}

	
	/**
	 * Resolves a storage subsystem key from frameKeyStorageSubsystem to its SUBSYSTEM_ID, or ""
	 * when nothing matches or an error is logged.
	 */
	public static String getSubsystemIdFromExternalKey(String pExternalKey)
	{
		String subsysId = "";
		String[] columnValues = null;
      	String methodName = "getSubsystemIdFromExternalKey";
    
		if(traceLogger!=null && traceLogger.isLogging()){
		   traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName , pExternalKey);
		}  
	  
	  	try
	  	{
	    	// Uses the escape-aware splitter, because a subsystem name may itself contain "+"
	    	// written as "\+".
	    	columnValues = splitStorageSubsystemKey(pExternalKey);
	        
	    	Hashtable whereClause = ExternalKeyConverter.getSubsystemIdWhereClause(FabricManagerConstants.EXTERNAL_SUBSYSTEM_KEY_SET, columnValues);
	    	columnName.clear();
	    	columnName.add("SUBSYSTEM_ID");
	    	subsysId = runSSQuery(whereClause, columnName);
	    }
	    catch(Exception e)
	    {
			if(traceLogger!=null && traceLogger.isLogging()){
			   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
		    }
	    }
	    if(traceLogger!=null && traceLogger.isLogging())
      	{
   		   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, subsysId.toString());
      	}  
      	return subsysId;	
	}
	
	/** Split the key into parts; empty parts become a single blank
	 * @param ID
	 * @return
	 */
	public static String[] splitKey(String ID)
	{
	  // String.split drops trailing empty strings and yields a leading empty string, so empty
	  // parts at either end are padded with a blank first.
	  if (ID.startsWith("+"))
	    ID = " " + ID;
	  if (ID.endsWith("+"))
	    ID = ID + " ";	
	  ID = ID.replaceAll("\\+\\+", "\\+ \\+");

	  String mReturn[] = ID.split("\\+");

	  return mReturn;
	}

	/** Split the key into parts, honouring escaped delimiters
	 * @param ID
	 * @return
	 */
	public static String[] splitStorageSubsystemKey(String ID)
	{
	  // The first split also breaks at escaped plus signs; checkForSlash rejoins those pieces
	  // before unescaping.
	  String mReturn[] = ID.split("\\+");
	  mReturn = checkForSlash(mReturn);

	  // Unescape doubled backslashes and escaped plus signs
	  String mPart1 = null;
	  String mPart2 = null;
	  for (int mLoop = 0; mLoop < mReturn.length; mLoop++)
	  {
	    // Regex matches two backslashes and writes one, undoing the doubling done by
	    // convertString.
	    mPart1 = mReturn[mLoop].replaceAll("\\\\\\\\", "\\\\");
	    // Regex matches a backslash followed by a plus and writes a plain plus. For example, key
	    // "a\+b+3" splits and rejoins to "a\+b" and "3", and this step yields "a+b".
	    mPart2 = mPart1.replaceAll("\\\\\\+", "\\+");
	    mReturn[mLoop] = mPart2;
	  }
	  
	  return mReturn;
	}

	/**
	 * Rejoin parts that were split at a plus sign escaped by an odd number of backslashes
	 * @param pKeys
	 * @return
	 */
	private static String[] checkForSlash(String[] pKeys)
	{
	  // Collects the rejoined parts; mPart holds a part still being rebuilt while mJoin is true.
	  List mReturn = new LinkedList();
	  String mPart = null;
	  if (pKeys.length > 0)
	  {
	    int mCount = 0;
	    boolean mJoin = false;
	    for (int mLoop = 0; mLoop < pKeys.length; mLoop++)
	    {
	      if (mJoin)
	        mPart = mPart + "+" + pKeys[mLoop];
	      else
	        mPart = pKeys[mLoop];
	      // A trailing backslash may escape the "+" that split removed, so the run length decides
	      // whether to join with the next piece.
	      if (mPart.endsWith("\\"))
	      {
	          mCount = countSlashFromEnd(mPart);
	          
	          // An even count means the backslashes escape one another. For example, "c\\" from
	          // name "c\" stands alone, while "a\" (count 1) is joined with the following piece as
	          // "a\+b".
	          if (mCount % 2 == 0)
	          {
				  mReturn.add(mPart);
				  mJoin = false;
				  mPart = null;
	          }
	          else
	            mJoin = true;
	      }
	      else
	      {
	        // A piece with no trailing backslash ends the current part.
	        mReturn.add(mPart);
	        mJoin = false;
	        mPart = null;
	      }
	    }
	  }
	  // If the last piece still ends in an odd run of backslashes, its escaped "+" was the final
	  // character and was dropped by split, so it is restored. For example, "x\" becomes "x\+".
	  if (mPart != null)
	    mReturn.add(mPart + "+");
	  
	  return (String[]) mReturn.toArray(new String[0]);	  
	}

	/**
	 * Count the trailing backslashes of the given part
	 * @param pPart
	 * @return
	 */
	private static int countSlashFromEnd(String pPart)
	{
	  int mReturn = 0;
	  // Walks backward until the first non-backslash. For example, "a\\\" counts 3, and an
	  // all-backslash string counts its full length.
	  for (int mLoop = pPart.length() - 1; mLoop >= 0; mLoop--)
	  {
	    if (pPart.charAt(mLoop) != '\\')
	      break;
	    mReturn++;
	  }
	  return mReturn;
	}
	
	/**
	 * Build the where clause for the host lookup; null values match NULL columns
	 * @param pAttributes - This is same as ID fields in naming Rule form.
	 * @param pValues
	 * @return
	 */
	public static Hashtable getInternalIdWhereClause(String[] pAttributes, String[] pValues)
	{
	  Hashtable mWhereClause = new Hashtable();
	  if (pAttributes != null)
	  {
	    for (int i = 0; i < pAttributes.length; i++)
	    {
	      // A null value is stored as a Null marker, so the host query matches NULL columns;
	      // getComputerIdFromExternalKey sets these nulls from blank parts.
	      if (pValues[i] == null)
          {
              mWhereClause.put(Host.getColumnInfo(pAttributes[i]), new Null());
          }
	      else
	          mWhereClause.put(Host.getColumnInfo(pAttributes[i]), pValues[i]);
	    }
	  }
	  return mWhereClause;		
	}
	
	/**
	 * Build the where clause for the HBA lookup.
	 * @param pAttributes
	 * @param pValues
	 * @return
	 */
	public static Hashtable getHBAIdWhereClause(String[] pAttributes, String[] pValues)
	{
	  Hashtable mWhereClause = new Hashtable();
	  if (pAttributes != null)
	  {
	    // Unlike the host clause, values are stored as given with no Null substitution; Hashtable
	    // rejects a null value with NullPointerException, which the calling lookup catches.
	    for (int i = 0; i < pAttributes.length; i++)
	      mWhereClause.put(Hba.getColumnInfo(pAttributes[i]), pValues[i]);
	  }
	  return mWhereClause;
	}
	
	/**
	 * Pairs each subsystem attribute with the value at the same index; pValues needs at least as
	 * many entries as pAttributes.
	 */
	public static Hashtable getSubsystemIdWhereClause(String[] pAttributes, String[] pValues)
	{
	  Hashtable mWhereClause = new Hashtable();
	  if (pAttributes != null)
	  {
	    for (int i = 0; i < pAttributes.length; i++)
	      mWhereClause.put(StorageSubsystem.getColumnInfo(pAttributes[i]), pValues[i]);
	  }
	  return mWhereClause;	
	}
	
	/**
	 * Same positional pairing for controller columns, taking values from the split controller key.
	 */
	public static Hashtable getControllerIdWhereClause(String[] pAttributes, String[] pValues)
	{
	  Hashtable mWhereClause = new Hashtable();
	  if (pAttributes != null)
	  {
	    for (int i = 0; i < pAttributes.length; i++)
	      mWhereClause.put(Controller.getColumnInfo(pAttributes[i]), pValues[i]);
	  }
	  return mWhereClause;
	}
	
	/**
	 * Get matching computers.
	 * @param pWhereClause
	 * @param pColumns
	 * @return
	 * @throws Exception
	 */
	public static String runQuery(Hashtable pWhereClause, Vector pColumns) throws Exception
	{
		String methodName = "getComputers";		
		String id = new String(); 

		// The connection is opened here and is always closed in the finally block, whether the
		// query succeeds or throws.
		DBConnection connection = ServiceUtils.getConnection();
	  	Host.HostCursor cursor= null;

	  	Object[] ids; 
		
		try
		{						    	
	    	cursor = Host.getCursor(connection, pWhereClause, pColumns);						    	
	    	// Every matching row overwrites id, so with several matches the last row's first
	    	// column wins, and with none the result stays "".
	    	while (cursor.next())  		
	    	{ 
	    	 	ids = cursor.getAttribute(pColumns); 

	    	 	id = ids[0].toString();
	    	}
		}  
	    catch(Exception e)
	    {
			// On failure the connection is rolled back, the error is logged and the exception is
			// rethrown, so callers see it.
			connection.rollback();
			if(traceLogger!=null && traceLogger.isLogging()) 
			   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
			throw e;
	    }
		finally
		{     	
		    // Cursor and connection are closed in separate try blocks, so a failure closing the
		    // cursor still lets the connection close.
		    try
			{
			  if(cursor != null) 
			      cursor.close();			   	 				
			}
			catch(Exception e)
			{  		 		 			
				if(traceLogger!=null && traceLogger.isLogging()) 
		   		   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing cursor: ", e);
			}
	       
		    try
			{
			  if(connection != null)			   			 
			      connection.close();
			}
			catch(Exception e)
			{  				
			   if(traceLogger!=null && traceLogger.isLogging()) 
			      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection: ", e);
			}
		}
		return id;
	}
	
	
	/**
	 * Same cursor loop and cleanup as runQuery, reading from the storage subsystem table.
	 */
	public static String runSSQuery(Hashtable pWhereClause, Vector pColumns) throws Exception
	{
		String methodName = "getSubsystemId";		
		String id = new String(); 

		DBConnection connection = ServiceUtils.getConnection();
	  	StorageSubsystem.StorageSubsystemCursor cursor= null;
	  	
	  	Object[] ids; 

		try
	  	{
	    	cursor = StorageSubsystem.getCursor(connection, pWhereClause, pColumns);
	    	while (cursor.next())  		
	    	{ 
	    	 	ids = cursor.getAttribute(pColumns); 

	    	 	id = ids[0].toString();
	    	}
	  	}  
  	    catch(Exception e)
	    {
	    	connection.rollback();
	    	if(traceLogger!=null && traceLogger.isLogging()) 
	  		   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
	      	throw e;
	    }
	  	finally
	  	{     	
		  	try
		    {
		      if(cursor != null) 
		          cursor.close();			   	 				
		    }
		    catch(Exception e)
		    {  		 		 			
		    	if(traceLogger!=null && traceLogger.isLogging()) 
		   		   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing cursor: ", e);
		    }
	   
		    try
		    {
		      if(connection != null)			   			 
		          connection.close();
		    }
		    catch(Exception e)
		    {  				
		    	if(traceLogger!=null && traceLogger.isLogging()) 
		  	      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection: ", e);
		    }
	  	}
	  	return id;
	}
	
	/**
	 * Same cursor loop and cleanup as runQuery, reading from the HBA table.
	 */
	public static String runHBAQuery(Hashtable pWhereClause, Vector pColumns) throws Exception 
    {
        String methodName = "getHbas";        
        String id = new String(); 
        
        DBConnection connection = ServiceUtils.getConnection();
        Hba.HbaCursor cursor= null;
        
        Object[] ids;       
        
        try
        {
           cursor = Hba.getCursor(connection, pWhereClause, pColumns);
           while (cursor.next())
           {
              ids = cursor.getAttribute(pColumns); 
              id = ids[0].toString();
           }
        }  
        catch(Exception e)
        {            
           connection.rollback();
           if(traceLogger!=null && traceLogger.isLogging()) 
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
           throw e;
        }
        finally
        {        
            try
            {
              if(cursor != null) 
                  cursor.close();                    
            }
            catch(Exception e)
            {                        
                if(traceLogger!=null && traceLogger.isLogging()) 
                   traceLogger.
                  exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing cursor: ", e);
            }
           
            try
            {
              if(connection != null)                       
                  connection.close();
            }
            catch(Exception e)
            {                
                if(traceLogger!=null && traceLogger.isLogging()) 
                    traceLogger.
                  exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection: ", e);
            }
        }
        return id;
    }	
	
	/**
	 * Same pattern as runQuery against the controller table, except that the result is returned
	 * from inside the try.
	 */
	public static String runControllerQuery(Hashtable pWhereClause, Vector pColumns) throws Exception 
    {
        String methodName = "runControllerQuery";        
        String id = new String(); 

        DBConnection connection = ServiceUtils.getConnection();
        Controller.ControllerCursor cursor = null;

        Object[] ids; 
        
        try
        {
            cursor = Controller.getCursor(connection, pWhereClause, pColumns);                          
            while (cursor.next())  
            { 
                ids = cursor.getAttribute(pColumns);
                // An empty or null attribute array ends the lookup with null; the finally block
                // still closes the cursor and connection.
                if(ids == null || ids.length == 0)
                {
                	return null;
                }
                id = ids[0].toString();
            }
            return id;
        }          
        catch(Exception e)
        {
            connection.rollback();
            if(traceLogger!=null && traceLogger.isLogging()) 
               traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
            throw e;
        }
        finally
        {             
            try
            {
              if(cursor != null) 
                  cursor.close();                                        
            }
            catch(Exception e)
            {                                    
                if(traceLogger!=null && traceLogger.isLogging()) 
                   traceLogger.
                exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing cursor: ", e);
            }
           
            try
            {
              if(connection != null)                                       
                  connection.close();
            }
            catch(Exception e)
            {                      
                if(traceLogger!=null && traceLogger.isLogging()) 
                    traceLogger.
                  exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection: ", e);
            }
        }        
    }
	
	/**
	 * Format of the storage subsystem external key.
	 *
	 * @return string value of the formatted storage subsystem internal key.
	 *
	 */	
	public static String frameKeyStorageSubsystem(String name, short nameFormat)
	{
	  // The name is escaped so that its own "+" and "\" survive splitStorageSubsystemKey. For
	  // example, name "a+b" with format 3 gives "a\+b+3". The name must not be null, since
	  // convertString calls replaceAll on it.
	  return new String(convertString(name) + "+" + nameFormat);
	}
	
	/**
	 * Escape backslashes and plus signs in the passed string
	 * @param mParam
	 * @return
	 */
	private static String convertString(String mParam)
	{
	  // Backslashes are doubled before plus signs are escaped, so the backslash added in front of
	  // "+" is not doubled itself. For example, "c\" becomes "c\\".
	  mParam = mParam.replaceAll("\\\\", "\\\\\\\\");
	  // Regex matches a plain plus and writes backslash-plus, which checkForSlash later recognises
	  // as an odd run of one.
	  mParam = mParam.replaceAll("\\+", "\\\\+");
	  return mParam;
	}
}
