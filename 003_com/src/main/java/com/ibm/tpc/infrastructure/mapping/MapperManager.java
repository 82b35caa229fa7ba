package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * The MapperManager is responsible for handling all Mapper factory logic.
 */
public class MapperManager
{
    public static final String CR = "(C) Copyright Example Corp. 2005.";
    /**
     * Identifies the Legacy Fabric info source
	 */
    public static final String LEGACY_FABRIC_SOURCE = "LFABRIC";

    /**
     * Identifies the CIMOM info source
	 */
	public static final String CIMOM_SOURCE = "CIMOM";

    /**
     * Identifies the SMI-S 1.0 info source
	 */
    public static final String SMIS_10 = "SMIS_1_0";

    /**
     * Identifies the SANMXML info source
	 */
	public static final String SANMXML_10 = "SANXML_1_0";
    
	/**
     * Identifies the SLP 1.0 info source
	 */
    public static final String SLP_10 = "SLP_1_0";

    
    public static final String TPCDB_10 = "DBMapper";
    private static final String mapperPkg = "com.ibm.tpc.infrastructure.mapping";
    private static ILogger myLogger = DBConstants.getLogger();
    private static String myClassname =  "com.ibm.tpc.infrastructure.mapping.MapperManager.java";
    /** 
     * Mapper Instances are Stored in map upon initial retrieval
     */
    private static Hashtable mapperInstancesCache = new Hashtable();
    
    public static final String SMIS1_0 = "SMIS";
    public static final String SANMXML1_0 = "";
    public static final String SLP1_0 = "SLP";
    public static final String CIMOM = "CIMOM";
    public static final String TPCDB1_0 = "DBMapper";
    

    private MapperManager() {}

    /**
     * 
     * @param infoSource From infoSource (SMIS1_0 ..)
     * @param objectName CIM Class name ...
     * @param spec Represents the way the Class is to be mapped, Ex.:  Queries, Events, Tpc <--> DB
     * @param destination
     * @param params is the hashtable of attributes required for the input
     * @return the mapper found, or null if none was found
     */
    public static AttributeMapper retrieveMapper( String infoSource, String objectName, String spec, String destination, Hashtable params )
    {
        String methodName = "retrieveMapper( String infoSource, String objectName, String spec, String destination, Hashtable params )";
        
        AttributeMapper mapper = null;
        // Captured before the loop rewrites objectName, so the mapper is cached under the name
        // first asked for as well as the one found.
        String originalRequest = infoSource + spec + objectName + "To" + destination;
        String name = null;
        
        // Each pass climbs one step up the superclass chain via the mapping table; the loop ends
        // on a match or when the lookup returns null. If the lookup cycled back to an earlier
        // name, the loop would not end.
        while ( null == mapper && null != objectName )
        {
            // Tried first with spec in the name, then again without it, so a spec-specific mapper
            // wins over a generic one.
            name = infoSource + spec + objectName + "To" + destination;
            
            if ( myLogger.isLogging() )
                myLogger.text( IRecordType.TYPE_INFO, myClassname, methodName, "Searching for mapper named \"" + name + "\"" );
                                            
            mapper = classRetrieval( name );

            if ( null == mapper )
            {
                name = infoSource + objectName + "To" + destination;
            
                if ( myLogger.isLogging() )
                    myLogger.text( IRecordType.TYPE_INFO, myClassname, methodName, "Searching for mapper named \"" + name + "\"" );
                
                mapper = classRetrieval( name );
            }
            
            if ( null == mapper )
            {
                // Retry with the superclass found in the mapping table
                objectName = DBTableMapper.getLookup( objectName, params );               
            }
        }
        
        if ( mapper != null )
        {
            // Cache the Mapper Retrieved For Subsequent Retrievals
            mapperInstancesCache.put( "com.ibm.tpc.infrastructure.mapping." + originalRequest, mapper );
            // If no mapper was found, nothing is cached and null is returned, so failed lookups
            // repeat every time.
            mapperInstancesCache.put( "com.ibm.tpc.infrastructure.mapping." + name, mapper );
        }    

        return mapper;
    }    

    /**
     * Tries to retrieve the requested attributeMapper class from the factory.
     * @param classname  Name of class to be retrieved
     * @return AttributeMapper if the class can be retrieved
     */
    private static AttributeMapper classRetrieval( String classname )
    {        
        Class c = null;
        String methodName = "classRetrieval( String classname )";

		String fullMapperName = mapperPkg + "." + classname;

		// Let's take a look in the Cache Before ...
		Object obj = mapperInstancesCache.get( fullMapperName );
		
		// Not cached
		if ( null == obj )
		{
	        try
            {
                c =  Class.forName( fullMapperName );
            }
			catch ( ClassNotFoundException e )
	        {
	        	if ( myLogger.isLogging() )
                    myLogger.exception( IRecordType.TYPE_ERROR, myClassname, methodName, e,
                                        "Could not find class " + fullMapperName + "." );
                    
		        c = null;
	        }
            catch ( ExceptionInInitializerError e )
            {
                if ( myLogger.isLogging() )
                    myLogger.exception( IRecordType.TYPE_ERROR, myClassname, methodName, e,
                                        "Class " + fullMapperName + " failed initialization and thus can not be used." );
                c = null;
            }
			catch ( NoClassDefFoundError e )
	    	{    
                if ( myLogger.isLogging() )
                    myLogger.exception( IRecordType.TYPE_ERROR, myClassname, methodName, e,
                                        "Runtime error: Class definition for " + fullMapperName + " once existed, but can no longer be found." );
                c = null;
			}    
        
    		if ( null != c )
    		{
    			try
    			{
                    obj = c.newInstance();
                    
                    // newInstance needs a public no-argument constructor; classes lacking one end
                    // up in the InstantiationException or IllegalAccessException branch.
                    if ( !( obj instanceof AttributeMapper ) )
                    {
                        if ( myLogger.isLogging() )
                            myLogger.text( IRecordType.TYPE_ERROR, myClassname, methodName,
                                           "Class matching requested " + fullMapperName + " was found, but did not extend AttributeMapper and is thus invalid." );                    
                        obj = null;
                    }                    
                }                
				catch ( InstantiationException e )
	  	        {
	  	            if ( myLogger.isLogging() )
	  	                myLogger.exception( IRecordType.TYPE_ERROR, myClassname, methodName, e,
	  	                                    "Can not instantiate class " + fullMapperName );
			        obj = null;
		        }
		        catch ( IllegalAccessException e )
	  	        {
		            if ( myLogger.isLogging() )
		                myLogger.exception( IRecordType.TYPE_ERROR, myClassname, methodName, e,
		                                    "Requested class, " + fullMapperName + ", is not accessible" );
	  	            obj = null;
		        }
    		}
		}

		// Null on any failure, so callers see a missing class and a broken class the same way.
		return ( AttributeMapper )obj;
    }

	/**
	 * Locate an AttributeMapper object given the input parameter specifications
	 * and return it to the user.
	 *
	 * @param from SourceIdentifier Used in calculating the name of the mapper to be returned
	 * @param to DestinationIdentifier Used in calculating the name of the mapper to be returned
	 * @param cimEntity The name of the CIM entity, or type Used in calculating the name of the mapper to be returned
     * @param params   hashtable holding the parameters for the lookup
	 * 
	 * @return AttributeMapper instance 
	 */
    public static AttributeMapper getMapper( String from, String to, String cimEntity, Hashtable params )
    {
    	AttributeMapper mapper = null;
		// Example: from "SMIS", cimEntity "IBMTSSVC_StorageVolume", to "DBMapper" gives
		// "SMISIBMTSSVC_StorageVolumeToDBMapper".
		String mapperName = from + cimEntity + "To" + to;
		String originalCimEntity = cimEntity;

		mapper = retrieveAttributeMapperClass( mapperPkg, mapperName );

		// If cimEntity cannot be found as a CIM Entity, try again with the generic name
		if ( mapper == null )
		{
			// With the example above, extractGenericName yields "StorageVolume", giving
			// "SMISStorageVolumeToDBMapper".
			String genMapperName = from + extractGenericName( cimEntity ) + "To" + to;
			
			mapper = retrieveAttributeMapperClass( mapperPkg, genMapperName );
		}

        // Try the name found in the mapping table
        if ( mapper == null )
        {
            // Only one table lookup is tried here, unlike retrieveMapper, which keeps climbing the
            // superclass chain.
            cimEntity = DBTableMapper.getLookup( cimEntity, params );                
            
            if ( cimEntity != null )
            {                
                mapperName = from + cimEntity + "To" + to;

                mapper = retrieveAttributeMapperClass( mapperPkg, mapperName );
            }
        }

        if ( mapperName != null && mapper != null )
        {
            // Cache the Mapper Retrieved For Subsequent Retrievals
            mapperInstancesCache.put( mapperPkg + "." + mapperName, mapper );
            // For the originalCimEntity as well
            mapperInstancesCache.put( mapperPkg + "." + from + originalCimEntity + "To" + to, mapper );
        }

        return mapper;
    }

	/**
	 * Strips everything up to and including the first underscore of a class name
	 * @param	aCIMName	Class name
	 * @return	the generic part of the name
	 */
	private static String extractGenericName( String aCIMName )
	{
		// With no underscore, indexOf gives -1, so the whole name comes back unchanged; a null
		// name throws NullPointerException.
		return aCIMName.substring( aCIMName.indexOf( "_" ) + 1 );
	}

    private static AttributeMapper retrieveAttributeMapperClass( String mapperPkg, String mapperName )
    {
    	Class c = null;
    	Object obj = null;
		String mapperPkgName = mapperPkg + "." + mapperName;

		// Let's take a look in the Cache Before ...
		obj = mapperInstancesCache.get( mapperPkgName );
		
		// Not cached
		if ( null == obj  )
		{
	        try
	        {
	            c = Class.forName( mapperPkgName );
	        }
	        catch ( ClassNotFoundException e )
	        {
	        	// This variant prints to the console instead of the logger; a missing class is
	        	// expected during fallback, so these traces appear on normal misses.
	        	e.printStackTrace();
	
		        c = null;
	        }
	        catch( NoClassDefFoundError ex )
	        {
	        	ex.printStackTrace();
			}
			catch ( ExceptionInInitializerError er )
	        {
	        	er.printStackTrace();
	        }    
        
    		if ( null != c )
    		{
    			try
    			{
                    obj = c.newInstance();
                    if ( !( obj instanceof AttributeMapper ) )
                    {
		        		System.err.println("ERROR - " + mapperPkgName + " is not an AttributeMapper subclass");
			            obj = null;
                    }                    
		        }
		        catch ( InstantiationException e )
	  	        {
	  	            e.printStackTrace();
			        obj = null;
		        }
		        catch ( IllegalAccessException e )
	  	        {
	        		e.printStackTrace();
	  	            obj = null;
		        }
    		}
		}

		return ( AttributeMapper )obj;
	}
	
	// Iterates through the com.ibm.tpc.infrastructure.mapping directory
	//  and tests all mappers for proper instantiation
	public static boolean testMappers( boolean outputMappings )
	{
		boolean passed = true;
		
		// Depends on the working directory holding the source tree and on Windows path separators;
		// elsewhere list returns null and the loop throws NullPointerException.
		String path = System.getProperty( "user.dir" );
		File mapperDirectory = new File( path + "\\com\\ibm\\tpc\\infrastructure\\mapping\\" );
		
		String[] mapperFiles = mapperDirectory.list( new mapperTestFileFilter() );
		
		for ( int i = 0; i < mapperFiles.length; i++ )		
		{			
			// Get the classname .. removing the ".java"
			String mapperName =	 mapperFiles[i].replaceFirst( ".java", "" );
			
			// Test if mapper can be instantiated
			AttributeMapper am = classRetrieval( mapperName );
            System.out.println( "\tFound Mapper: " + mapperName );						
			
			if ( am == null )
			{
				passed = false;
			}			
			
			if ( am != null && outputMappings )
			{				
				// Assumes every matched file is a DBAttributeMapper; any other AttributeMapper
				// throws ClassCastException here.
				Map mappings = ( ( DBAttributeMapper )am ).m_htAttribToMapperInfo;				
				Iterator keys = mappings.keySet().iterator();

				while ( keys.hasNext() )
				{
					String key = ( String )keys.next();
					
					System.out.println( "\t\t" + key );									
				}
			}			
		}	
		
		return passed;		
	}
	
	public static class mapperTestFileFilter implements FilenameFilter
	{
		public boolean accept( File f, String s )
		{				
			// Matches anywhere in the name, so only files containing "ToDBMapper.java" are tested.
			if ( s.indexOf( "ToDBMapper.java" ) != -1 )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}	
}
