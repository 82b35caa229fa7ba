package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.cms.ServerInfoVault;
import com.ibm.tpc.lic.cms.UnableToRetrieveDeviceServerInfoException;
import com.ibm.tpc.lic.cms.UnableToRetrieveTPCRInfoException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base for device-specific parameter builders. Subclasses supply the SQL and the row mapping, and
 * this class runs the query and appends server parameters. The shared statement, results and stmt
 * fields make an instance unsuitable for concurrent builds.
 */
public abstract class Parameters {
    
    protected Connection dbc = null;
    protected String schema = null;
    protected Statement statement = null;
    protected ResultSet results = null;
    protected String stmt = null;
    protected LICEntity parameters = null;
    /**
     * When false, no query runs and buildParametersList receives null, so a subclass must handle a
     * null ResultSet.
     */
    protected boolean makeDbCall = true;

    /**
     * Constructor
     * 
     * @param dbc Connection
     * @param schema String
     */
    public Parameters(Connection dbc, String schema) {
        this.dbc = dbc;
        this.schema = schema;
    }
    

    public String toString() {
        // Throws NullPointerException if called before parameters have been built.
        return parameters.toString();
    }

    
    /**
     * Returns the SQL statement that was executed to get the parameter list 
     * 
     * @return String 
     */
    public String getSqlStmt() {
        if (TraceLogger.enableTrace)
            if (stmt != null)
                TraceLogger.traceMessage(3, getClass().getName(),
                    "getSqlStmt", "sql statement is "+stmt);
            else
                TraceLogger.traceMessage(3, getClass().getName(),
                "getSqlStmt", "sql statement is null");
        
        return stmt;
    }
      
    /**
     * Returns the list of parameters that make up this instance.
     * 
     * @return LICEntity
     */
    public LICEntity getDeviceParameters() {
        
        if (TraceLogger.enableTrace)
            if (parameters != null)
                TraceLogger.traceMessage(3, getClass().getName(),
                    "getDeviceParameters", "parameters is "+parameters);
            else
                TraceLogger.traceMessage(3, getClass().getName(),
                "getDeviceParameters", "parameters is null");
        
        return parameters;
    }
    
    
    public boolean equals(Object obj) {
        
        boolean isEqual = false;
        Parameters anotherParameters = null;
        LICEntity anotherDeviceParameters = null;
        
        if (TraceLogger.enableTrace) {
            if (parameters != null)
                TraceLogger.traceMessage(3, getClass().getName(),
                    "equals", "parameters is "+parameters);
            else
                TraceLogger.traceMessage(3, getClass().getName(),
                "equals", "context is null");
        }
        
        if (TraceLogger.enableTrace) {
            if (obj != null)
                TraceLogger.traceMessage(3, getClass().getName(),
                    "equals", "anotherParameters is "+obj);
            else
                TraceLogger.traceMessage(3, getClass().getName(),
                "equals", "anotherParameters is null");
        }
        
        if (this == obj)
            return true;
            
        if (obj == null || !(obj instanceof Parameters))
            return false;
        
        anotherParameters = (Parameters)obj;
        anotherDeviceParameters = anotherParameters.getDeviceParameters();
        
        // Two instances are equal when both entities are null or their entities are equal,
        // whatever the subclass, so a host and a fabric with equal entities compare equal.
        isEqual = ((this.parameters == anotherDeviceParameters) ||
                    (this.parameters != null && 
                     this.parameters.equals(anotherDeviceParameters)));
        
        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(3, getClass().getName(),
            "equals", "isEqual is "+isEqual);
        
        return isEqual;
    }
    
    
    /**
     * Returns a hash code for this instance.
     * 
     * @return int
     */
    public int hashCode() {
        // Kept consistent with equals by hashing only the entity.
        return parameters != null ? parameters.hashCode() : 0;
    }
    
             
    /**
     * This method builds a string that contains the sql statement
     * to use to retrieve the parameter values.
     * 
     * @param  deviceId String
     * @return String
     */
    protected abstract String constructSQLStmtToBuildParametersList(String deviceId)
                                                               throws LICNullDeviceIdException;

    
    /**
     * Constructs the values of the parameters list as a LICEntity object.
     * 
     * @param results ResultSet
     */
    protected abstract void buildParametersList(ResultSet results)
        throws SQLException,MalformedURLException, UnableToRetrieveTPCRInfoException;

    /**
     * Constructs the values of the parameters list as a LICEntity object.
     * 
     * @param results ResultSet
     * @param isXIV boolean
     */
    protected void buildParametersList(ResultSet results, boolean isXIV)
        throws SQLException,MalformedURLException, UnableToRetrieveTPCRInfoException{
        buildParametersList(results);
    }


    /**
     * This method is used to build a list of parameters and their
     * values for the specific object instance.  This method 
     * builds the list by calling the appropriate build method
     * of this class.
     * 
     * @param deviceId String
     * 
     * @throws SQLException
     * @throws LICNullParametersException
     * @throws LICNullDeviceIdException
     * @throws MalformedURLException
     * @throws UnableToRetrieveTPCRInfoException 
     * @throws UnableToRetrieveDeviceServerInfoException 
     */
    public void buildParameters(String deviceId) 
        throws SQLException, LICNullParametersException, LICNullDeviceIdException,
            MalformedURLException,UnableToRetrieveDeviceServerInfoException, UnableToRetrieveTPCRInfoException {
        
        buildParameters(deviceId,false);
        
    }

    
    /**
     * This method is used to build a list of parameters and their
     * values for the specific object instance.  This method 
     * builds the list by calling the appropriate build method
     * of this class.
     * 
     * @param deviceId String
     * @param isXIVType boolean 
     * 
     * @throws SQLException
     * @throws LICNullParametersException
     * @throws LICNullDeviceIdException
     * @throws MalformedURLException
     * @throws UnableToRetrieveTPCRInfoException 
     * @throws UnableToRetrieveDeviceServerInfoException 
     */
    public void buildParameters(String deviceId,boolean isXIVType) 
        throws SQLException, LICNullParametersException, LICNullDeviceIdException,
            MalformedURLException,UnableToRetrieveDeviceServerInfoException, UnableToRetrieveTPCRInfoException {
            
        if (TraceLogger.enableTrace)
            TraceLogger.entry("Parameters", 
                "buildParameters");
        
        if (TraceLogger.enableTrace)
            if (deviceId != null)
                TraceLogger.traceMessage(3, getClass().getName(),
                    "buildParameters", "deviceId is "+deviceId);
            else
                TraceLogger.traceMessage(3, getClass().getName(),
                "buildParameters", "deviceId is null");
        
        try {
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(),
                    "buildParameters", "makeDbCall is "+makeDbCall);

            if (makeDbCall) {
        
                stmt = constructSQLStmtToBuildParametersList(deviceId);
                        
                if (TraceLogger.enableTrace)
                    if (stmt != null)
                        TraceLogger.traceMessage(2, getClass().getName(),
                            "buildParameters", "sql statement is "+stmt);
            
                statement = dbc.createStatement();
            
                if (TraceLogger.enableTrace)
                    if (results == null)
                        TraceLogger.traceMessage(2, getClass().getName(),
                        "buildParameters", "result is null");
            
                results = statement.executeQuery(stmt);
                // This calls the two-argument overload, whose base version delegates to the
                // one-argument form, so a subclass may override either.
                buildParametersList(results,isXIVType);
            }
            else {
                buildParametersList(null);
            }
            
            // TPC-R server parameters are added only for the subsystem-related subclasses listed
            // here.
            if ( (this instanceof SubsystemParameters) || (this instanceof SubsystemDiskParameters) || 
                    (this instanceof SubsystemPoolParameters) || (this instanceof SubsystemPortParameters) || 
                        (this instanceof SubsystemVolumeParameters) || (this instanceof AlertStorageSubsystemParameters) )
                addTPCRServerParameters();
            
            // device server host and port are added for every launch type
            addDeviceServerParameters();
            
            // TPCRParameters may finish with no entity. For every other type this cannot trigger,
            // because addDeviceServerParameters always creates the entity first.
            if (getDeviceParameters() == null && !(this instanceof TPCRParameters)) {
                throw new LICNullParametersException();
            }
            
            if (TraceLogger.enableTrace)
                if (getDeviceParameters() != null)
                    TraceLogger.traceMessage(3, getClass().getName(),
                        "buildParameters", "deviceParameters is "+
                                                getDeviceParameters().toString());
            
        } finally {
            
            // Resources are closed and cleared even on failure, so a later call on this instance
            // starts fresh. Close errors are only traced, so they never mask the original
            // exception.
            if (results != null) {
                try {
                    results.close();
                }
                catch (SQLException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception("Parameters", 
                            "buildParameters", e);
                }
                results = null;
            }
            
            if (statement != null) {
                try {
                    statement.close();
                }
                catch (SQLException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception("Parameters", 
                            "buildParameters", e);
                }
                statement = null;
            }
        
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit("Parameters", 
                "buildParameters");       
    }
    
    
    private void addTPCRServerParameters() 
      throws UnableToRetrieveTPCRInfoException {
        
        // Parameters are appended to whatever entity already exists. Calling buildParameters twice
        // on one instance adds them again.
        ServerInfoVault serverInfoVault = ServerInfoVault.getInstance();
        
        if (parameters == null)
            parameters = new LICEntity();
            
        serverInfoVault.retrieveTPCRInfo(this.dbc,this.schema);
    
        parameters.addParameter("TPC-R-SERVER", serverInfoVault.getTpcrServer());
        parameters.addParameter("TPC-R-PORT", serverInfoVault.getTpcrPort());  
        
    }


    private void addDeviceServerParameters() 
      throws UnableToRetrieveDeviceServerInfoException {
      
        
        ServerInfoVault serverInfoVault = ServerInfoVault.getInstance();
           

        // The server info is retrieved before the entity is created, so a failed lookup leaves
        // parameters untouched.
        serverInfoVault.retrieveDeviceServerInfo(this.dbc,this.schema);
            
        if (parameters == null)
            parameters = new LICEntity(); 
            
        parameters.addParameter("DEVICE-APP-SERVER", serverInfoVault.getDeviceServer());

        parameters.addParameter("DEVICE-APP-PORT", serverInfoVault.getDeviceServerPort());     
    } 
}
