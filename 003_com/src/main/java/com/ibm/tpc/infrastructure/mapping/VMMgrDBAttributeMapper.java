package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.DBTable;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.vmmgr.util.VersionHelper;

import java.io.InvalidClassException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Attribute mapper that persists mapped values into the database tables,
 * using version-specific registration of the mapper classes.
 */
public class VMMgrDBAttributeMapper extends AbstractDBAttributeMapper
{
	//**************************************************************************
    //****************************** INNER CLASSES *****************************
    //**************************************************************************
	
	//**************************************************************************
    /**
     * Inner class to handle capability requests from the class loader for
     * AbstractDBAttributeMappers.  This implementation uses the VersionHelper's
     * algorithm for determining the most appropriate Mapper for a given version.
     */
    public static class VMWareCapabilityHandler extends CapabilityHandler
    {
        /**
         * Hierarchical map built by the VersionHelper, registering mapper classes
         * by name, vendor, product and version.
         */
        private Map cMapperMap;

        //****************************************************************************************
        /**
         * Constructor
         * Creates an CapabilityHandler initialized with an empty HashMap
         */
        public VMWareCapabilityHandler()
        {
            super();
            cMapperMap = new HashMap();
        }


        //****************************************************************************************
        /*
         * Uses a UStack to call the addClassToMap() method of the VersionHelper.
         */
        public boolean registerMapper(Class pMapperClass) throws InvalidClassException, IllegalArgumentException
        {
            RegistrationData [] mRegistration;
            // Only subclasses of this mapper can register, since lookups cast the stored class
            // back to a mapper type.
            if (!VMMgrDBAttributeMapper.class.isAssignableFrom(pMapperClass))
            {
                throw new InvalidClassException(pMapperClass.getName(), "Class does not extend " + 
                        VMMgrDBAttributeMapper.class.getName());
            }
            
            // Try to use reflection to access the getRegistrationData() method of the passed-in Mapper's class
            try
            {
                // getRegistrationData must be a public static no-argument method; it is invoked
                // with a null target, and any failure is reported as an invalid class.
                Method mGetRegistrationData = pMapperClass.getMethod("getRegistrationData", null);
                mRegistration = (RegistrationData []) mGetRegistrationData.invoke(null, null);
            }
            catch (Exception e)
            {
                throw new InvalidClassException(pMapperClass.getName(), "Class doesn't implement" 
                        + " getRegistrationData() properly.");
            }
            
            /*
             * Register the mapper's class in cMapperMap once for each of its
             * registration entries.
             */
            for (int i = 0; i < mRegistration.length; i ++)
            {
                // Build up a stack that contains the given information
                com.ibm.tpc.util.UStack bStack = new com.ibm.tpc.util.UStack();
                
                // Build the stack from most to least general
                bStack.push(mRegistration[i].getVersion());
                bStack.push(mRegistration[i].getProduct());
                bStack.push(mRegistration[i].getVendor());
                bStack.push(mRegistration[i].getName());
                
                // One handler instance is shared through RegistrationData, so the map is locked
                // for every registration and lookup.
                synchronized(cMapperMap)
                {
                    /* 
                     * Uses the VersionHelper.addClassToMap() method to register the class
                     * with the version-specific hashmap.
                     */
                    VersionHelper.addClassToMap(cMapperMap, bStack, pMapperClass);
                }
            }
            return true;
        }


        //****************************************************************************************
        public Class<? extends AbstractDBAttributeMapper> findBestMatch(String pName, Map pParameters)
        {
            // Pushed in the same order as in registerMapper so the lookup stack matches the
            // registered one; missing vendor, product or version parameters are pushed as null.
            com.ibm.tpc.util.UStack mData = new com.ibm.tpc.util.UStack();
            mData.push(pParameters.get("PARAM_VERSION"));
            mData.push(pParameters.get("PARAM_PRODUCT"));
            mData.push(pParameters.get("PARAM_VENDOR"));
            mData.push(pName);
    
            Class<? extends AbstractDBAttributeMapper> mMapperClass = null;
            synchronized(cMapperMap)
            {
                /* 
                 * Uses the VersionHelper.findBestMatch() method to find the most
                 * applicable version-specific Mapper to handle a given request.
                 */
                mMapperClass = (Class<? extends AbstractDBAttributeMapper>) VersionHelper.findBestMatch(cMapperMap, mData);
            }
            // return result
            return mMapperClass;
        }

    }
    

    //**************************************************************************
    /**
     * Registers this class for a given Vendor, Product, etc.
     */    
    public static class RegistrationData extends AbstractRegistrationData
    {
        /**
         * Static instance of the capability handler used to register Mappers
         */
        protected static VMWareCapabilityHandler cCapabilityHandler = new VMWareCapabilityHandler();

        /**
         * Product for the given registration
         */
        private String cProduct = null;

        /**
         * Version for the given registration
         */
        private String cVersion = null;

        /**
         * Vendor for the given registration
         */
        private String cVendor = null;

        /**
         * Constructor.
         * 
         * <p>The constructor will throw a NullPointerException if the name data is null
         * or blank
         * 
         * <p>
         * @param pName The name for the driver
         */
        public RegistrationData(String pName, String pVendor, String pProduct, String pVersion)
        {
        	// A blank name is rejected as well as null, because the name is the top key for
        	// registration and lookup.
        	if (pName == null || pName.trim().length() == 0)
            {
                throw new NullPointerException("Name must be neither null nor blank.");
            }
            mName = pName;
            cVersion = pVersion;
            cProduct = pProduct;
            cVendor = pVendor;
        }
        
        /**
         * Constructor.
         * 
         * <p>The constructor will throw a NullPointerException if the name data is null
         * or blank
         * 
         * <p>
         * @param pName The name for the driver
         */
        public RegistrationData(String pName, String pVendor)
        {
        	this(pName, pVendor, null, null);
        }
        
        /**
         * Constructor.
         * 
         * <p>The constructor will throw a NullPointerException if the name data is null
         * or blank
         * 
         * <p>
         * @param pName The name for the driver
         */
        public RegistrationData(String pName, String pVendor, String pProduct)
        {
        	this(pName, pVendor, pProduct, null);
        }
        
        /**
         * Constructor.
         * 
         * <p>The constructor will throw a NullPointerException if the name data is null
         * or blank
         * 
         * <p>
         * @param pName The name for the driver
         */
        public RegistrationData(String pName)
        {
        	this(pName, null, null, null);
        }
        
        public CapabilityHandler getCapabilityHandler()
        {
            return cCapabilityHandler;
        }

        /**
         * Method to get the capability handler with its precise type instead of
         * the general CapabilityHandler.
         * 
         * @return The VMWareCapabilityHandler
         */
        public static VMWareCapabilityHandler getVMWareCapabilityHandler()
        {
            return cCapabilityHandler;
        }

        /**
         * @return Returns the product.
         */
        public String getProduct()
        {
            return cProduct;
        }

        /**
         * @param product The product to set.
         */
        public void setProduct(String product)
        {
            cProduct = product;
        }

        /**
         * @return Returns the version.
         */
        public String getVersion()
        {
            return cVersion;
        }
        
        /**
         * @param pVersion The version to set.
         */
        public void setVersion(String pVersion)
        {
            cVersion = pVersion;
        }
        
        /**
         * @return Returns the Vendor
         */
        public String getVendor()
        {
            return cVendor;
        }
        
        /**
         * @param pVendor The Vendor to set.
         */
        public void setVendor(String pVendor)
        {
            cVendor= pVendor;
        }
    }
    
    
    //**************************************************************************
    /**
     * Default constructor for the mapper. Simply sets the classname to be the 
     * full classname of this class. Used for log messages and exceptions.
     */
    public VMMgrDBAttributeMapper()
    {
        // myClassname is taken from the runtime class, so log messages and exceptions name the
        // subclass in use.
        super.init();
        myClassname = getClass().getName();
    }
    

    //**************************************************************************
    /**
     * Performs data persistence work - updates, inserts, etc.
     *
     * @param conn				Database connection used for the persist function
     * @param htAttribToMapInfo	Mapping of attributes to their mapper info
     * @param htValues			Values to insert or update in the database
     * @param scanID			Unique ID used by the detectability layer
     * @return the MapperResult describing the inserted, updated and unmodified rows.
     */
    protected MapperResult persist(DBConnection conn, Hashtable htAttribToMapInfo, Hashtable htValues, String scanID) 
        throws SQLException      
    {
        String methodName = "persist(DBConnection conn, Hashtable htAttribToMapInfo, Hashtable htValues, String scanID)";
        Object [] params = { conn, htAttribToMapInfo, htValues, scanID };
        logEntry(myClassname, methodName, params);
        
        //ensure conn is not closed and is not read only
        if (conn == null)
        {
            throw new SQLException("Mapper layer persist function was passed a null object for the DBConnection");
        }
        
        if (conn.isClosed())
        {
            throw new SQLException("Mapper layer persist function was passed a closed DBConnection object.");
        }
        
        if (conn.isReadOnly())
        {
            throw new SQLException("Mapper layer persist function was passed a read-only DBConnection object.");
        }
        
        // Conversion runs before the empty check because it may remove every value, and then there
        // is nothing to persist.
        m_dataConverter.performDataConversion(htValues);
        
        //ensure that there is data to operate on
        if (htValues.isEmpty())
        {
            throw new SQLException("After performing data conversion, there was no information for the " +
                myClassname + " to persist!");
        }
        
        // Instantiate the MapperResult to return stats back to the Mapping Layer's client.
        MapperResult mr = new MapperResult();
        
        /* 
         * Key = table name that values are inserted in.
         * Value = TableAndCols holding the columns and their corresponding values for that table.
         */ 
        TreeMap distinctTables = new TreeMap();        

        /******************************************************************
         * Step 1. Loop through htValues and categorize the data (columns
         * and values) by their respective table names. Do not move on
         * until all info is processed in htValues.
         *
         */
        performSEPhase1(htValues, distinctTables, htAttribToMapInfo);       
        
        /******************************************************************
         * Step 2. Loop through distinctTables and perform updates/inserts
         * of the independent tables.
         * 
         */
        performSEPhase2(distinctTables, mr, scanID, conn);
        
        
        /******************************************************************
         * Step 3. Loop through the distinct dependent tables if there are 
         * any left and perform updates/inserts if needed.
         *     
         */
        performSEPhase3(distinctTables, mr, scanID, conn);
        
        logExit(myClassname, methodName, mr);
        return mr;
        
    }
    /**
     * Performs phase1 of the multi-step persist operation.
     *
     * @param htValues
     * @param distinctTables
     * @param htAttribToMapInfo
     */
    private void performSEPhase1(Hashtable htValues, TreeMap distinctTables, Hashtable htAttribToMapInfo)
    {
    	String methodName = "performSEPhase1(Hashtable htValues, TreeMap distinctTables, Hashtable htAttribToMapInfo)";
    	Object [] params = { htValues, distinctTables, htAttribToMapInfo };
    	logEntry(myClassname, methodName, params);
    	
    	for (Enumeration attribEnum = htValues.keys(); attribEnum.hasMoreElements(); )
        {
            String attribute = (String) attribEnum.nextElement();
            // Attribute names are matched to their mapping info in lower case, so lookups do not
            // depend on the case of the incoming key.
            String lcAttribute = attribute.toLowerCase();
            
            MapperInfo mapInfo = getMapperInfo(htAttribToMapInfo, lcAttribute);          
            
            if (mapInfo != null)
            {
            	ColumnInfo tempCI = null;
            	String tempTableName = null;

            	/* ***********************************************
            	 * Handle the primary dependent tables  
            	 * 
            	 * (note: the term "unConstrained" is used to
            	 * indicate the table is independent of any other
            	 * table, i.e. it doesn't have a foreign key
            	 * constraint to a primary key in another table)
            	 * *************************************************/
            	TableAndCols unConstrainedTable = (TableAndCols) distinctTables.get(mapInfo.getTargetColInfo().getTableName());

        		if (unConstrainedTable == null)
        		{
        			//we didn't encounter this table yet, so add it to the map
        			//(hashed against the primary table name)
        			unConstrainedTable = new TableAndCols(mapInfo.getTargetColInfo().getTableName(), new Hashtable());
        			distinctTables.put(mapInfo.getTargetColInfo().getTableName(), unConstrainedTable);
        		}        
        		

        		// Place the column and value into our map,
        		// with the ColumnInfo as key
        		unConstrainedTable.put(mapInfo.getTargetColInfo(), htValues.get(attribute));
        		
        		/**********************************************************
        		 * If the mapper info has a derived column, add it with a
        		 * placeholder value of -1, so that several mapper attributes
        		 * can be written to a single column value.
        		 **********************************************************************/
        		if (mapInfo.getDerivedColumn() != null)
        		{
        			// Add the derived column with a -1 so that we can
        			// see if anybody has put data in there.
        			unConstrainedTable.put(mapInfo.getDerivedColumn(), new String("-1"));
        		}

        		
        		//For each foreign key constraint defined for this ColumnInfo
        		//(i.e. for the ColumnInfo we know to reference the source table)
        		//execute the following...
        		if (mapInfo.getTargetColInfo().getForeignKeyConstraint() && mapInfo.getForeignKeyColInfo() != null) 
        		{
        			//get the foreign key columns of the source table (i.e. table constrained by another table)
        			ColumnInfo [] foreignKeyCols = mapInfo.getForeignKeyColInfo(); 	

        			for(int i=0; i<foreignKeyCols.length; i++)
        			{        				        				     
        				TableAndCols constrainedTable = (TableAndCols) distinctTables.get(foreignKeyCols[i].getTableName());  
        				
        				// If we're using a derived column, then use the derived
        				// column as the referenced column instead of the target column.
        				if (mapInfo.getDerivedColumn() != null)
        				{
        					foreignKeyCols[i].setReferencedColumn(mapInfo.getDerivedColumn());
        				}
        				else
        				{
        					foreignKeyCols[i].setReferencedColumn(mapInfo.getTargetColInfo());
        				}
        				
        				if (constrainedTable == null)
        				{
        					//we didn't encounter this table yet, so add it to the map
        					constrainedTable = new TableAndCols(foreignKeyCols[i].getTableName(), new Hashtable());
        					distinctTables.put(constrainedTable.getTableName(), constrainedTable);
        				} 
        				
        				// Only add the dependent table under the unconstrained table
        				// if it isn't there yet.
        				if (unConstrainedTable.getDependentTables().get(constrainedTable.getTableName()) == null)
        				{
            				// Indicate that this table is dependent on another table
            				constrainedTable.setIsDependentTable(true);
        				
        					//	Store constrained table info in unconstained table info
        					unConstrainedTable.getDependentTables().put(constrainedTable.getTableName(), (constrainedTable));
        				}
        				
        				// Add the actual column which contains the key 
        				constrainedTable.put(foreignKeyCols[i], new String("-1"));   
        			}      			        			
        		}
            }     
        }
    	logExit(myClassname, methodName, null);
    }
    
    /**
     * Performs phase2 of the multi-step persist operation.
     *
     * @param distinctTables
     * @param mr
     * @param scanID
     * @param conn
     * @throws SQLException
     */
    private void performSEPhase2(TreeMap distinctTables, MapperResult mr, String scanID, DBConnection conn)
    	throws SQLException
    {
    	String methodName = "performSEPhase2(TreeMap distinctTables, MapperResult mr, String scanID, DBConnection conn)";
    	Object [] params = { distinctTables, mr, scanID, conn };
    	logEntry(myClassname, methodName, params);
    	
    	Iterator tableIterator = distinctTables.keySet().iterator();
    	
    	while (tableIterator.hasNext())
    	{
    		String primaryTableName = (String) tableIterator.next();
    		
    		TableAndCols target = (TableAndCols) distinctTables.get(primaryTableName);
    		
    		/*
    		 * if it's a dependent table, we don't want to run this
    		 * logic; dependent tables are handled in phase3.
    		 */
    		if (target.isDependentTable())
    		{
    			continue;
    		}
    		
    		int colsUpdated = -1;
    		
    		if (target.getPrimaryKeys().size() > 0)
    		{
    			boolean retval = false;
    			try
    			{
    				retval = existsRecord(target, conn);
    			}
    			catch (SQLException e)
    			{
    				// Log it and make sure we're not in a deadlock
    				logInfo(myClassname, methodName, "Unable to find existing row, exception was: " + e.getMessage() + ".");

    				// A failed lookup is treated as "row not found" and falls through to an
    				// insert, except for a deadlock, which must reach the caller so the unit of
    				// work can be retried.
    				if (SQLExceptionHelper.isDeadlock(conn, e))
    				{
    					logInfo(myClassname, methodName, "Above exception was a deadlock exception, " + 
    							"throwing back to caller to handle as appropriate.");
    					throw e;
    				}
    			}
    			
    			
    			if (retval) 
    			{	
    				//Exists, so attempt update
    				colsUpdated = performUpdate(target, mr, conn, scanID);

    			}
    			else
    			{
    				logInfo(myClassname, methodName, "Unable to find existing row. Will attempt an insert.");
    			}
    		}
    		
    		// An insert happens when no key columns exist, when no row was found, or when the
    		// update reported zero rows; performUpdate returns at least 1 whenever it runs, so an
    		// update that changed nothing does not lead to an insert.
    		if(colsUpdated <= 0)
    		{
    			try
    			{
    				//Insert if there wasn't a record found or if this table didn't specify primary keys
    				performInsert(target, mr, conn, scanID);		
    			}
    			catch (SQLException e)
    			{
    				// Only a duplicate-key error (SQL code -803) is recovered from, by updating
    				// the row that already exists; any other insert failure goes back to the
    				// caller.
    				if (e.getErrorCode() != -803)
    				{
    					//-803 is a duplicate exception.
    				    throw e;
    				}
    				
    				// The row already exists, so try an update instead.
    				logWarning(myClassname, methodName, "Get a dublicate row exception inserting new row into " 
    						+ target.getTableName() + ".  Will attempt an update instead of insert.");
    				colsUpdated = performUpdate(target, mr, conn, scanID);
    			}
    		}
    		
    		Hashtable depHashTables = target.getDependentTables();
    		
    		// Process any dependent tables.
    		if (depHashTables != null && depHashTables.size() > 0)
    		{
    			// Process each dependent table.
    			for (Iterator depTableIterator =  depHashTables.keySet().iterator(); depTableIterator.hasNext();)
    			{
    				String depTableName = (String) depTableIterator.next();
    				
    				Vector colInfo = new Vector();
    				Vector refColInfo = new Vector();
    				
    				TableAndCols depTable = (TableAndCols) depHashTables.get(depTableName);
    				
    				Hashtable depTableCols = depTable.getAllColsAndValues();
	
    				// For all of the columns in the dependent table that reference
    				// this primary table, update the foreign key column in the
    				// dependent table with the inserted/updated primary key.
    				for (Iterator depTableColsIterator = depTableCols.keySet().iterator(); 
    				depTableColsIterator.hasNext();)
    				{
			    		ColumnInfo col =(ColumnInfo) depTableColsIterator.next();

			    		if (col.getReferencedColumn() != null 
			    				&& col.getReferencedColumn().getTableName().equals(primaryTableName))
			    		{
			    			// If the referenced column is autogenerated and the primary row
			    			// was inserted, copy its value directly.
			    			if (colsUpdated <= 0 && col.getReferencedColumn().isAutoGenerated())
			    			{
			    		        Object obj = target.get(col.getReferencedColumn());
			    		        if (obj != null)
			    		        {
				    				depTable.put(col, obj.toString());
			    		        }
			    			}
			    			else
			    			{
				    			colInfo.add(col);
				    			refColInfo.add(col.getReferencedColumn());
			    			}
			    		}
    				}
    				
    				// For an updated primary row, the referenced values are only valid after
    				// existsRecord has reloaded the generated columns, so the row is looked up
    				// again before copying.
    				if (colInfo.size() > 0)
    				{
    					boolean retval = existsRecord(target, conn);
    					
    					if (retval) 
    					{	
    						/*
    						 * Go through all the ref col info and put the primary table's
    						 * values under the matching col info of the dep table.
    						 */
    						for (int i=0; i<refColInfo.size(); i++)
    						{
    							ColumnInfo cc = (ColumnInfo) refColInfo.elementAt(i);
    							ColumnInfo actualCol = (ColumnInfo) colInfo.elementAt(i);
    							
    							depTable.put(actualCol, target.get(cc).toString());
    						}
    					}
    				}
   				
    			}
    		}
    		
    	}
    	
    	logExit(myClassname, methodName, mr);
    }


    /**
     * Performs phase3 of the multi-step persist operation. Phase3 is where the
     * dependent tables are updated or inserted.
     *
     * @param distinctTables
     * @param mr
     * @param scanID
     * @param conn
     * @throws SQLException
     */
    private void performSEPhase3(TreeMap distinctTables, MapperResult mr, String scanID, DBConnection conn)
    	throws SQLException
    {
    	String methodName = "performSEPhase3(TreeMap distinctTables, MapperResult mr, String scanID, DBConnection conn)";
    	Object [] params = { distinctTables, mr, scanID, conn };
    	logEntry(myClassname, methodName, params);
    	
    	Iterator tableIterator = distinctTables.keySet().iterator();
    	
    	while (tableIterator.hasNext())
    	{
    		String depTableName = (String)tableIterator.next();
    		
    		TableAndCols target = (TableAndCols) distinctTables.get(depTableName);
    		
    		//if this table was marked as dependent perform the following
    		if (target.isDependentTable())
    		{
    			int colsUpdated = -1;
    			
    			if (target.getPrimaryKeys().size() > 0)
    			{	    		
    				boolean retval = existsRecord(target, conn);

    				if (retval) 
    				{	
    					//Exists, so attempt update
    					colsUpdated = performUpdate(target, mr, conn, scanID);
    				}
    				else
    				{
    					logInfo(myClassname, methodName, "Unable to find existing row . Will attempt an insert.");
    				}
    			}

    			if(colsUpdated <= 0)
    			{
    				try
    				{
    					//Insert if there wasn't a record found or if this table didn't specify primary keys
    					performInsert(target, mr, conn, scanID);
    				}
    				catch(SQLException e)
    				{
    					logException(myClassname, methodName, e, "Thrown by performInsert for table: " + depTableName);
    					throw e;
    				}
    			}
    		}
    	}
    	
    	logExit(myClassname, methodName, mr);
    }

    private int performUpdate(TableAndCols target, MapperResult mr, DBConnection conn, String scanID)
        throws SQLException
    {
        String methodName = "performUpdate( TableAndCols target, MapperResult mr, DBConnection conn, String scanID )";
        Object [] params = { target, mr, conn, scanID };
        logEntry(myClassname, methodName, params);
        
        DBTable helper = target.getDBHelper();
        
        Hashtable updateTarget = target.getNonAutoGeneratedColsAndValues();
        
        //add detectable attribute
        addDetectable(helper, updateTarget);
        
        //add update timestamp
        Timestamp time = getCurrentTime(conn);
        addUpdateTimestamp(helper, updateTarget, time);
        
        int colsUpdated = update(conn, target);

        // Go through the target to grab the values...
        Hashtable tmp = target.getAllColsAndValues();
        
        for (Iterator i = tmp.keySet().iterator(); i.hasNext();)
        {
            ColumnInfo col = (ColumnInfo) i.next();
        	// Values of generated columns are rewritten as strings so later copies into dependent
        	// tables and comparisons see one type.
        	if (col.isAutoGenerated())
            {
	    		// Get back the values of the autogenerated columns
                String val = target.get(col).toString();
                target.put(col, val);
            }
            // Resolve normalized names to their IDs and store them in the target
            // so that they are passed down to the dependent tables.
        	else if (col.getDataType() == java.sql.Types.SMALLINT)
        	{
        	    if(col.getName().equals("SYSTEM_CREATION_CLASS_NAME_ID"))
        	    {
       	            String val = tmp.get(col).toString();
       	            short id = Normalizer.SystemCreationClassNameGetID(conn, val);
       	            if (id > 0)
       	            {
       	                target.put(col, String.valueOf(id));
       	            }
        	    }
        	    else if(col.getName().equals("CREATION_CLASS_NAME_ID"))
        	    {
       	            String val = tmp.get(col).toString();
       	            short id = Normalizer.CreationClassNameGetID(conn, val);
       	            if (id > 0)
       	            {
       	                target.put(col, String.valueOf(id));
       	            }
        	    }
        	    else if(col.getName().equals("CLASS_NAME_ID"))
        	    {
       	            String val = tmp.get(col).toString();
       	            short id = Normalizer.ClassNameGetID(conn, val);
       	            if (id > 0)
       	            {
       	                target.put(col, String.valueOf(id));
       	            }
        	    }
        	    else if(col.getName().equals("SYSTEM_NAMES_ID"))
        	    {
       	            String val = tmp.get(col).toString();
       	            short id = Normalizer.SystemNamesGetID(conn, val);
       	            if (id > 0)
       	            {
       	                target.put(col, String.valueOf(id));
       	            }
        	    }
        	    else if(col.getName().equals("VENDOR_ID"))
        	    {
       	            String val = tmp.get(col).toString();
       	            short id = Normalizer.VendorGetID(conn, val);
       	            if (id > 0)
       	            {
       	                target.put(col, String.valueOf(id));
       	            }
        	    }
        	    else if(col.getName().equals("MODEL_ID"))
        	    {
       	            String val = tmp.get(col).toString();
       	            short id = Normalizer.ModelGetID(conn, val);
       	            if (id > 0)
       	            {
       	                target.put(col, String.valueOf(id));
       	            }
        	    }
        	}
        }
        
        if (colsUpdated > 0)
        {
            mr.addUpdatedRow(target.getTableName(), target.getAllColsAndValues());
        }
        else
        {
        	//update successful, but didn't modify any rows
        	mr.addNonModifiedRow(target.getTableName(), target.getAllColsAndValues());
        	// Report the row as updated to the caller.
        	colsUpdated = 1;
        }

        // Each row is committed on its own before the detectability layer is told about it; a
        // failure there is logged and does not undo the commit.
        conn.commit();
    	try
    	{
    		DetectabilityService.tableUpdated(scanID, target.getTableName(), target.getAutoGeneratedColsAndValues());
    	}
    	catch (Exception e)
    	{
    		logException(myClassname, methodName, e, "Detectability Layer's \"tableUpdated\" " +
    		"function threw an exception, will attempt to continue.");
    	}
        
        logExit(myClassname, methodName, new Integer(colsUpdated));
        return colsUpdated;
    }
    
    private void performInsert(TableAndCols target, MapperResult mr, DBConnection conn, String scanID)
        throws SQLException
    {
        String methodName = "performInsert( TableAndCols target, MapperResult mr, DBConnection conn, String scanID )";
        Object [] params = { target, mr, conn, scanID };
        logEntry(myClassname, methodName, params);
        
        Vector colsWithAutoIds = new Vector();
        int numOfAutoIds = 0;
        
        if (target.getAllColsAndValues().size() > 0)
        {
        	Hashtable allColsAndVals = target.getAllColsAndValues();
        	for (Iterator allColIterator = allColsAndVals.keySet().iterator(); allColIterator.hasNext();)
        	{
        		ColumnInfo col = (ColumnInfo) allColIterator.next();
        		if (col.isAutoGenerated())
        		{
        			colsWithAutoIds.add(col);
        		}
        	}
        }

        int autoIdRange = -1;
        if (colsWithAutoIds.size() > 0)
        {
        	// One block of identifiers is reserved for all generated columns of this row and
        	// handed out in order; with three such columns and a block starting at 500, they get
        	// 500, 501 and 502.
        	autoIdRange = AutoIdentifier.getIdentifier(1, colsWithAutoIds.size());
        	for (int i=0; i<colsWithAutoIds.size(); i++)
        	{
        		ColumnInfo col = (ColumnInfo) colsWithAutoIds.get(i);
        		target.put(col, String.valueOf(autoIdRange++));
        	}
        }
        
        DBTable helper = target.getDBHelper();
        
        Hashtable insertTarget = target.getAllColsAndValues();
        
        //add detectable attribute
        addDetectable(helper, insertTarget);
        
        //add update and discovery timestamps
        Timestamp time = getCurrentTime(conn);
        addUpdateTimestamp(helper, insertTarget, time);
        addDiscoveredTimestamp(helper, insertTarget, time);
        
        for (Iterator i = insertTarget.keySet().iterator(); i.hasNext(); )
        {
            ColumnInfo key = (ColumnInfo) i.next();
            String value = insertTarget.get(key).toString();
            logInfo(myClassname, methodName,"key="+key.getName()+" value="+value);
        }
        
        helper.insert(conn, insertTarget);

        conn.commit();
        
        try
        {
        	DetectabilityService.tableUpdated(scanID, target.getTableName(), target.getAutoGeneratedColsAndValues());
        }
        catch (Exception e)
        {
        	logException(myClassname, methodName, e, "Detectability Layer's \"tableUpdated\" " +
        	"function threw an exception, will attempt to continue.");
        }
        
        mr.addInsertedRow(target.getTableName(), target.getAllColsAndValues());
        logExit(myClassname, methodName, new Boolean(true));
    }

    
    /**
     * Adds DETECTABLE = "1" only if the table has that column; returns false when the column is
     * absent or the reflective lookup fails, and the row is written without it.
     */
    private boolean addDetectable(DBTable processor, Hashtable aAddonTable)
    {
        Object [] parameters = null;
        Method ourMethod = null;
        ColumnInfo colInfo = null;
        try
        {
        	Class [] c = new Class[1];
    	    c[0] = String.class;
            ourMethod = processor.getClass().getMethod("getColumnInfo", c);
        	parameters = new Object[ourMethod.getParameterTypes().length];
        	parameters[0] = new String("DETECTABLE");
        	colInfo = (ColumnInfo) ourMethod.invoke(processor, parameters);
        }
        catch (Exception e)
        {
        	return false;
        }
        if (colInfo == null)
        {
        	return false;
        }
        aAddonTable.put(colInfo, "1"); 
        
        return true;
    }
    
    
    private Timestamp getCurrentTime(DBConnection conn)
    	throws SQLException
    {
    	return CurrentTime.getTimestamp(conn);
    }
    
    /**
     * Sets UPDATE_TIMESTAMP to the given time only if the table has that column; returns false
     * otherwise.
     */
    private boolean addUpdateTimestamp(DBTable processor, Hashtable aAddonTable, Timestamp time)
    	throws SQLException
    {
        Object [] parameters = null;
        Method ourMethod = null;
        ColumnInfo colInfo = null;
        try
        {
        	Class [] c = new Class[1];
    	    c[0] = String.class;
            ourMethod = processor.getClass().getMethod("getColumnInfo", c);
        	parameters = new Object[ourMethod.getParameterTypes().length];
        	parameters[0] = new String("UPDATE_TIMESTAMP");
        	colInfo = (ColumnInfo) ourMethod.invoke(processor, parameters);
        }
        catch (Exception e)
        {
        	return false;
        }
        if (colInfo == null)
        {
        	return false;
        }
        aAddonTable.put(colInfo, time);
        
        return true;
    }
    
    
    /**
     * Sets DISCOVERED_TIME only if the table has that column; this is called only on insert, so an
     * update keeps the first discovery time.
     */
    private boolean addDiscoveredTimestamp(DBTable processor, Hashtable aAddonTable, Timestamp time)
    	throws SQLException
    {
        Object [] parameters = null;
        Method ourMethod = null;
        ColumnInfo colInfo = null;
        try
        {
        	Class [] c = new Class[1];
    	    c[0] = String.class;
            ourMethod = processor.getClass().getMethod("getColumnInfo", c);
        	parameters = new Object[ourMethod.getParameterTypes().length];
        	parameters[0] = new String("DISCOVERED_TIME");
        	colInfo = (ColumnInfo) ourMethod.invoke(processor, parameters);
        }
        catch (Exception e)
        {
        	return false;
        }
        if (colInfo == null)
        {
        	return false;
        }
        aAddonTable.put(colInfo, time);
        
        return true;
    }
    
    
    //-----------------------------------------------------------------------------------------------------
    protected boolean existsRecord(TableAndCols target, DBConnection conn)
        throws SQLException
    {
    	ColumnInfo[] mPKs = getPrimaryKeyCols();
    	boolean mReturn = false;
    	// With no key columns from getPrimaryKeyCols(), which is the default here, existence is
    	// decided by the table helper's own retrieve; subclasses that return key columns get the
    	// explicit SELECT below.
    	if (mPKs == null)
        {
    		DBTable helper = target.getDBHelper();
    		mReturn = helper.retrieve(conn);
        }
    	else
    	{
    		// Look the record up by the primary key columns supplied by getPrimaryKeyCols().
        	logInfo(getClass().getName(), "existsRecord", 
    				"Primary key definition is missing on table " + target.getTableName());
    		
    		StringBuffer sb = new StringBuffer();
    		sb.append("SELECT * FROM ");
    		sb.append(target.getTableName());
    		sb.append(" WHERE ");
    		// Grab the columns in the table
    		Hashtable bColsVals = target.getAllColsAndValues();
    		
    		for (int i=0; i<mPKs.length; i++)
    		{
    			sb.append(mPKs[i].getName());
    			sb.append(" = ?");
    			// " AND " goes between key predicates only, never after the last one.
    			if (i < (mPKs.length - 1))
    			{
    				sb.append(" AND ");
    			}
    		}
    		String sql = sb.toString();
    		logInfo(getClass().getName(), "existsRecord", sql);

    		DBPreparedStatement stmt = conn.prepareStatement(sql);
    		DBResultSet rs = null;
    		try
    		{
    		// Prepared statement parameters are 1-based, so parameter i binds key column i - 1;
    		// for two keys the SQL reads "A = ? AND B = ?" with bindings 1 and 2.
    		for (int i=1; i<=mPKs.length; i++)
    		{
    		    DBQueryAssistant.setPreparedStatementParameter(stmt, mPKs[i - 1], i, bColsVals);
    		}
    	    rs = stmt.executeQuery();
    	    mReturn = rs.next();
    	    
    	    // Grab any autogens in the table
    	    if (mReturn)
    	    {
        		Map autoCols = target.m_derivedCols;
    	        for (Iterator i = autoCols.keySet().iterator(); i.hasNext();)
    	        {
    	            ColumnInfo temp = (ColumnInfo) i.next();
    	            if (temp.isAutoGenerated())
    	            {
    	                target.put(temp, Integer.toString(rs.getInt(temp.getName())));
    	            }
    	        }
    	    }
    	    
    	    // A second row for the same key values means the configured key columns are not
    	    // unique, so the lookup fails instead of silently picking one row.
    	    if (rs.next()) 
    	    {
    	    	// Uh oh, too many rows!
    	        SQLException ex = new SQLException("Duplicate record found. Configured primary key " +
    	        		"columns do not uniquely identify a record!");
    	        logException(getClass().getName(), "existsRecord", ex, "Duplicate record found.");
    	        throw ex;
    	    }
    		}
    		finally
    		{
    			if (rs != null)
    			{
    				rs.close();
    			}
    			stmt.close();
    		}
    	}
        return mReturn;
    }


	//-----------------------------------------------------------------------------------------------------
    protected int update(DBConnection pCon, TableAndCols target)
    	throws SQLException
    {
    	int updatedRows = 0;
    	ColumnInfo[] mPKs = getPrimaryKeyCols();

		/*
		 * Clone the non-autogenerated values so that they can be adjusted
		 * without changing the target.
		 */
		Hashtable tmp = (Hashtable) target.getNonAutoGeneratedColsAndValues().clone();

    	if (mPKs != null)
    	{
        	/*
        	 * If the primary keys are defined, update by those keys. Create the set parms and 
        	 * where clause parms for the query.
        	 */
			Iterator tmpIter = target.getNonAutoGeneratedColsAndValues().keySet().iterator();
			while (tmpIter.hasNext())
			{
				ColumnInfo col = (ColumnInfo) tmpIter.next();
				short id = 0;
				
				/*
				 * Normalized name columns that don't hold a numeric ID yet are
				 * resolved to their ID.
				 */
				if (!col.isAutoGenerated() && col.getDataType() == java.sql.Types.SMALLINT)
				{
				    if(col.getName().equals("SYSTEM_CREATION_CLASS_NAME_ID"))
				    {
						String val = tmp.get(col).toString();
				    	
						// Get the value and see if it needs resolving or not.
						try
						{
							Short.parseShort(val);
						}
						catch (NumberFormatException e)
						{
							id = Normalizer.SystemCreationClassNameGetID(pCon, val);
							if (id > 0)
							{
								tmp.put(col, String.valueOf(id));
							}
						}
				    }
				    else if (col.getName().equals("CREATION_CLASS_NAME_ID"))
				    {
						String val = tmp.get(col).toString();

						// Get the value and see if it needs resolving or not.
						try
						{
							Short.parseShort(val);
						}
						catch (NumberFormatException e)
						{
							id = Normalizer.CreationClassNameGetID(pCon, val);
							if (id > 0)
							{
								tmp.put(col, String.valueOf(id));
							}
						}
				    }
				    else if (col.getName().equals("CLASS_NAME_ID"))
				    {
						String val = tmp.get(col).toString();
						
	
						// Get the value and see if it needs resolving or not.
						try
						{
							Short.parseShort(val);
						}
						catch (NumberFormatException e)
						{
							id = Normalizer.ClassNameGetID(pCon, val);
							if (id > 0)
							{
								tmp.put(col, String.valueOf(id));
							}
						}
				    }
				    else if (col.getName().equals("SYSTEM_NAMES_ID"))
				    {
						String val = tmp.get(col).toString();
				    	

						// Get the value and see if it needs resolving or not.
						try
						{
							Short.parseShort(val);
						}
						catch (NumberFormatException e)
						{
							id = Normalizer.SystemNamesGetID(pCon, val);
							if (id > 0)
							{
								tmp.put(col, String.valueOf(id));
							}
						}
				    }
				    else if (col.getName().equals("VENDOR_ID"))
				    {
						String val = tmp.get(col).toString();
				    	

						// Get the value and see if it needs resolving or not.
						try
						{
							Short.parseShort(val);
						}
						catch (NumberFormatException e)
						{
							id = Normalizer.VendorGetID(pCon, val);
							if (id > 0)
							{
								tmp.put(col, String.valueOf(id));
							}
						}
				    }
				    else if (col.getName().equals("MODEL_ID"))
				    {
						String val = tmp.get(col).toString();
				    	
	
						// Get the value and see if it needs resolving or not.
						try
						{
							Short.parseShort(val);
						}
						catch (NumberFormatException e)
						{
							id = Normalizer.ModelGetID(pCon, val);
							if (id > 0)
							{
								tmp.put(col, String.valueOf(id));
							}
						}
				    }
				}
				else if (col.isAutoGenerated() && !col.isPrimaryKey())
				{
					// Remove from set values.
					tmp.remove(col);
				}
			}
	        
	    	/*
	    	 * Build the where data from the primary key columns and their values.
	    	 */
			Hashtable htWhere = new Hashtable();
	    	// The WHERE values come from all columns, since generated key columns are not among
	    	// the non-generated values.
	    	for ( int i = 0; i < mPKs.length; ++i )
	    	{
	    		htWhere.put(mPKs[i], target.getAllColsAndValues().get(mPKs[i]));
	    	}
	    	updatedRows = DBQueryAssistant.performUpdate(target.getTableName(), pCon, tmp, htWhere);
    	}
        else
        {
        	/*
        	 * Since there isn't a set of primary keys defined, let the table helper
        	 * update with the non-autogen values.
        	 */
			DBTable helper = target.getDBHelper();
			updatedRows = helper.update(pCon, target.getNonAutoGeneratedColsAndValues());
        }
        
    	return updatedRows;
    }
    /**
     * This function is called to obtain the primary key columns for the table being updated.
     * 
     * This function returns null, derived classes should implement this function as needed.
     * 
     * @return the primary key columns, or null if none are defined.
     */
    protected ColumnInfo[] getPrimaryKeyCols()
    {
    	return null;
    }
}
