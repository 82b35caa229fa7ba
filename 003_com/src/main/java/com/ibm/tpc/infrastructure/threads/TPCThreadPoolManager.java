package com.ibm.tpc.infrastructure.threads;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.util.pool.IPool;
import com.ibm.tpc.util.pool.MaxTotalLimitException;
import com.ibm.tpc.util.pool.PoolManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Manager of TPCThreadPool pool elements.
 * The TPCThreadPoolManager is a single instance
 * global manager of {@link TPCThreadPool} instances.  The
 * manager limits the total number of pooled TPCThread instances being
 * managed by any pool that belongs to its set of pools.
 * <p>
 * The only instance is obtained through {@link #getInstance()}.
 * </p><p>
 * The MaxTotalLimit defaults to 200 and may be overridden through
 * configuration data found in the database.  Values that can not be parsed
 * or that are rejected by
 * {@link com.ibm.tpc.util.pool.PoolManager#setMaxTotalLimit(int)}
 * are logged and ignored.
 * </p><p>
 * The keys used to reference the Configuration Data for TPCThreadPoolManager
 * are:
 * </p>
 * <table>
 * <tr>
 * <td valign="middle">Context String:</td>
 * <td>DeviceServer</td>
 * </tr>
 * <tr>
 * <td valign="middle">Qualifier:</td>
 * <td>ThreadPoolManager</td>
 * </tr>
 * <tr>
 * <td valign="middle">The MaxTotalLimit Attribute Name:</td>
 * <td>MaxTotalLimit</td>
 * </tr>
 * </table>
 */
public class TPCThreadPoolManager extends PoolManager
{
    // Default configuration value
    private static final int DEFAULT_MAX_TOTAL_LIMIT =    200;
    
    // Key names for property values used for configuration settings.
    private static final String CONFIG_DATA_CONTEXT = "DeviceServer";
    private static final String CONFIG_DATA_QUALIFIER = "ThreadPoolManager";
    private static final String CONFIG_DATA_MAXTOTAL  = "MaxTotalLimit";

    /**
     * Context is compared in upper case. Attribute names are matched with an upper-case LIKE
     * pattern bound at run time, so the qualifier match is case-insensitive.
     */
    private static final String CONFIG_DATA_SQL_QUERY = 
            "select ATTRIBUTE" 
          + ", VALUE" 
          + " from "  + ConfigData.getTablename() 
          + " where upper(CONTEXT) = '" 
                      + CONFIG_DATA_CONTEXT.toUpperCase() + "'" 
          + " and upper(ATTRIBUTE) like ?" 
          + " order by ATTRIBUTE";
    
    /**
     * Static methods log under this name because they have no instance to pass.
     */
    private static final String CLASS_NAME = TPCThreadPoolManager.class.getName();
    
    // trace logger shared with the thread pools.
    static final ILogger traceLogger = 
            LogManagerFactory.getTraceLogger(
                    "san.logger.trace.ThreadPoolLogger"); 
    
    /**
     * Created during class initialization, so the database lookup in initialize runs the first
     * time this class is loaded.
     */
    static final TPCThreadPoolManager singleton = new TPCThreadPoolManager();
    
    /**
     * Retrieve the one and only TPCThreadPoolManager instance.
     * 
     * @return the one and only TPCThreadPoolManager instance.
     */
    public static TPCThreadPoolManager getInstance()
    {
        return singleton;
    }
    
    /**
     * Construct a new instance with the default maximum total limit.
     */
    private TPCThreadPoolManager()
    {
        // invoke the single arg constructor, which invokes
        // the initialize() method.
        this(DEFAULT_MAX_TOTAL_LIMIT);
    }
    
    /**
     * Construct a new instance and initialize it from configuration data.
     * 
     * @param iInitMaxTotalLimit
     *            - the initial value for the maximum total limit on the
     *            number of objects available in the pools managed by this
     *            manager.
     */
    private TPCThreadPoolManager(int iInitMaxTotalLimit)
    {
        super(iInitMaxTotalLimit);
        // Runs inside the constructor, so the singleton reads its configuration once, when the
        // class is loaded.
        initialize();
    }
    
    /**
     * Initialize pool manager attribute members. The initialize method
     * attempts to retrieve configuration data corresponding to the attributes
     * maintained by this specific type of PoolManager and update the state
     * of this instance. Exceptions from parsing or setting values
     * are logged but not thrown.
     */
    public void initialize()
    {
        // buffers
        Properties props   = null;
        String     strKey  = null;
        String     strVal  = null;
        int        newVal  = 0;
        // Keeps its value from the previous matching key when the current new value equals the
        // current limit, because the assignment sits inside the comparison.
        int        oldVal  = 0; 
        boolean    bErr    = false;
        
        String strMethod = "initialize";
        
        // Retreive the properties for this manager's qualifier.  this will
        // always return a valid reference to a properties object. If no
        // records can be found, then the properties object will still be
        // empty

        props = 
                getThreadPoolProperties(getConfigDataQualifier());

        // loop through all the properties 
        Enumeration e = props.keys();
        
        while(e.hasMoreElements())
        {
            strKey = (String)e.nextElement();
            strVal = props.getProperty(strKey);
            // Reset for each key so an error on one entry does not suppress the log for the next.
            bErr = false;
            
            if(strKey.equalsIgnoreCase(CONFIG_DATA_MAXTOTAL))
            {
                try
                {
                    newVal = Integer.parseInt(strVal);
                }
                catch(NumberFormatException nfe)
                {
                    bErr = true;
                    traceLogger.exception(IRecordType.TYPE_ERR,
                                   this,
                                   strMethod,
                                   nfe,
                                   "Invalid property value: " + strKey + "=" + strVal);
                }
            
                // only deal with new values
                if(!bErr)
                {
                    // oldVal is assigned inside this comparison and nowhere else.
                    if(newVal != (oldVal = getMaxTotalLimit()))
                    {
                        try
                        {
                            setMaxTotalLimit(newVal);
                        }
                        catch(Exception exc)
                        {
                            bErr = true;
                            traceLogger.exception(IRecordType.TYPE_ERR,
                                           this,
                                           strMethod,
                                           exc,
                                           "Invalid property value: " + strKey + "=" + strVal);
                        }
                    }
                }
                
                // This is also logged when the value was unchanged, with New equal to the current
                // limit.
                if(!bErr)
                {
                    traceLogger.text(IRecordType.TYPE_WARN, 
                              this, 
                              strMethod, 
                              "Refreshed " + strKey 
                                + " setting.  Old=" + oldVal
                                + ", New=" + newVal);
                }
            }
        }
    }
    
    /**
     * Obtain the context value which defines the context of all
     * records associated with thread pool managers.
     * 
     * @return the context value for all internal access to
     *         configuration data values.
     */
    public static String getConfigDataContext()
    { 
        return CONFIG_DATA_CONTEXT; 
    }
    
    /**
     * Obtain the qualifier value which attribute names of the thread pool
     * manager settings must start with.
     * 
     * @return the qualifier value for all internal access to
     *         configuration data values.
     */
    public static String getConfigDataQualifier()
    { 
        return CONFIG_DATA_QUALIFIER; 
    }
    
    /**
     * Retrieve the default maximum total number of objects managed by all pools
     * that are being managed by this pool manager. This default value can be
     * overridden through configuration data.
     * 
     * @return the DEFAULT_MAX_TOTAL_LIMIT value.
     */
    @Override
    public int getDefaultMaxTotalLimit()
    {
        return DEFAULT_MAX_TOTAL_LIMIT;
    }
    
    /**
     * Retrieve a particular pool being managed by this pool manager, with a
     * more restrictive return value type than getPool().
     * 
     * @param  strPoolName
     *            - the name of the pool to retrieve.
     * 
     * @return the original reference to the requested pool or null 
     *          if a match can not be found.
     */
    public synchronized TPCThreadPool getThreadPool(String strPoolName)
    {
        return (TPCThreadPool)super.getPool(strPoolName);
    }
    
    /**
     * Add a pool to the set of pools managed by this pool manager. Only
     * TPCThreadPool instances are accepted.
     * 
     * @param newPool
     *            - the pool to add.
     * 
     * @throws IllegalArgumentException
     *             if the given pool is not a TPCThreadPool, or as thrown by
     *             the super class.
     * @throws MaxTotalLimitException
     *             if the total capacity of all pools under this manager will be
     *             exceeded if the given pool is added.
     * @throws IllegalStateException
     *             if this manager has not been initialized or has been closed.
     */
    @Override
    public synchronized void addPool(IPool newPool)
        throws IllegalArgumentException, 
               MaxTotalLimitException,
               IllegalStateException
    {
        // A null pool fails here with a NullPointerException from getClass, because instanceof is
        // false for null.
        if(!(newPool instanceof TPCThreadPool))
        {
            throw new IllegalArgumentException("The given pool's type "
                    + "(" + newPool.getClass().getName() + ")"
                    + " is not supported by this "
                    + "TPCThreadPoolManager.  It must be of type"
                    + " TPCThreadPool.");
        }
        
        super.addPool(newPool);
    }

    /**
     * Obtain a set of TPCThreadPool property values from the configuration
     * data found in the database. The collection will be constructed
     * using the Context and the given Qualifier. All attribute names in the
     * resulting properties object will have the qualifier stripped off so
     * they can be referenced directly.
     * An empty properties object is returned as the result of any 
     * database access error.
     * 
     * @param qualifier
     *            the qualifier the attribute names start with.
     * 
     * @return a reference to the (possibly empty) properties object containing
     *         all the property values found in the database for the qualifier.
     */
    static Properties getThreadPoolProperties(String qualifier)
    {        
        // result storage
        Properties pProps = null;
        
        // buffers and temporary settings
        DBConnection      con   = null;
        DBPreparedStatement   stmt  = null;
        DBResultSet           rs    = null;

        String strMethodName = "getThreadPoolProperties";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASS_NAME, strMethodName, "qualifier="+qualifier);
        }
        
        try
        {
            // Created before any database work so that an empty object is returned if anything
            // below fails.
            pProps = new Properties();

            // A null connection causes a NullPointerException on the next line; the catch below
            // logs it and the empty properties are returned.
            con = getDbConnection();
            
            stmt = con.prepareStatement(CONFIG_DATA_SQL_QUERY);
            
            // wild card the attribute to match the qualifier.
            stmt.setString(1, qualifier.toUpperCase() + ".%");
            
            rs = stmt.executeQuery(); 
            
            if(rs != null)
            {
                while(rs.next())
                {
                    // pull off the attribute name and the value
                    // Need to make sure that null values ignore the 
                    // record.
                    String attribute = rs.getString(1);
                    String value     = rs.getString(2);
                    
                    if(  attribute != null 
                      && value != null)
                    {
                        // take off the qualifier
                        attribute = attribute.substring(qualifier.length() + 1);
                        pProps.put(attribute, value);
                        
                        if(traceLogger.isLoggable(IRecordType.TYPE_INFO))
                        {
                            traceLogger.text(IRecordType.TYPE_INFO, 
                                      CLASS_NAME, 
                                      strMethodName,
                                      "Property found: "
                                        + attribute + " = "
                                        + value);
                        }
                    }
                }
                
            } // end if rs != null
        }
        catch(Exception e)
        {
            if(traceLogger.isLoggable(IRecordType.TYPE_ERR))
            {
                traceLogger.exception(IRecordType.TYPE_ERR, CLASS_NAME, strMethodName, e);
            }
        }
        finally
        {
            // Resources are closed in reverse order of opening: result set, then statement, then
            // connection.
            if(rs != null)
            {
                closeDbResultSet(rs);
            }
            
            if(stmt != null)
            {
                closeDbStatement(stmt);
            }
            
            if(con != null)
            {
                // The connection is always committed, even after a failure; the query only reads.
                closeDbConnection(con, true);
            }
        }
        
        if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASS_NAME, strMethodName);
        }
        
        return pProps;
    }
    
    /**
     * Basic helper method. Retrieve a pooled connection from the data source.
     * 
     * @return a DB connection or null if none could be obtained.
     */
    private static DBConnection getDbConnection()
    {
        // get a connection to the database
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection con = null;
        
        // Check for null as well as catching the throwable to
        // indicate the two possible types of failures.
        Throwable th = null;
        
        try
        {
            // A failure can show up either as a thrown exception or as a null return, and both are
            // logged differently below.
            con = (DBConnection)ds.getPooledConnection();
        }
        catch(Throwable t)
        {
            th = t;
        }
        
        if(con == null)
        {
            if(th == null)
            {
                if(traceLogger.isLoggable(IRecordType.TYPE_INFO))
                {
                    traceLogger.text(IRecordType.TYPE_INFO, CLASS_NAME, "getDbConnection()", "con==null");
                }
            }
            else
            {
                traceLogger.exception(IRecordType.TYPE_ERR, CLASS_NAME, "getDbConnection()", th);
            }
        }
        
        return con;
    }
    
    /**
     * Basic helper method. If the connection is not null, commit or roll back
     * and close the connection.
     * 
     * @param  con
     *            a db connection or null.
     * @param  bCommit
     *            if true then commit else rollback.
     */
    private static void closeDbConnection(DBConnection con, boolean bCommit)
    {
        if(con != null)
        {
            try
            {
                if(bCommit)
                {
                    con.commit();
                }
                else
                {
                    con.rollback();
                }
                // close is skipped if commit or rollback throws; the exception is only logged.
                con.close();
                
            }
            catch(SQLException s)
            {
                traceLogger.exception(IRecordType.TYPE_ERR, CLASS_NAME, "closeDbConnection", s);
            }
        }
    }
    
    /**
     * Basic helper method. If the statement is not null, close the statement.
     * 
     * @param  stmnt
     *            statement to close.
     */
    private static void closeDbStatement(DBPreparedStatement stmnt)
    {
        if(stmnt != null)
        {
            try
            {
                stmnt.close();
            }
            catch(SQLException s)
            {
                traceLogger.exception(IRecordType.TYPE_ERR, CLASS_NAME, "closeDbStatement", s);
            }
        }
    }
    
    /**
     * Basic helper method. if the result set is not null, close it.
     * 
     * @param  rs
     *            result set to close
     */
    private static void closeDbResultSet(DBResultSet rs)
    {
        if(rs != null)
        {
            try
            {
                rs.close();
            }
            catch(SQLException s)
            {
                traceLogger.exception(IRecordType.TYPE_ERR, CLASS_NAME, "closeDbResultSet", s);
            }
        }
    }
}
