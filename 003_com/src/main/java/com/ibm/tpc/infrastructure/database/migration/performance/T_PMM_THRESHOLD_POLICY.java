package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Creates one threshold policy row per target subsystem that the distinct source SCOPE values map
 * to. Scopes are sorted into three static collections (created, existing, not created), so later
 * table migrations can look up the policy id for a scope.
 */
public class T_PMM_THRESHOLD_POLICY extends ATable {
    private final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n(C)Copyright Acme Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"; 
    
    private final String targetTableName = "T_PMM_THRESHOLD_POLICY";
    private final String[] targetColNames = {"DEV_TYPE", "DEV_ID", "POLICY_ID", "ORIGIN", "NAME", "CREATOR", "DESC", "EXC_AGE"};
      
    private final String IBMRecommended = "IBMRecommended";
    
    private final String[] SOURCE_TABLES =  {"VTHRESHOLD", "LTHRESHOLD"};
    private final String SOURCE_COLUMN_NEEED = "SCOPE";
    
    public static final short DEV_TYPE_ESS = 1;
    public static final short DEV_TYPE_DS6K = 2;
    public static final short DEV_TYPE_DS8K = 3;
    public static final short DEV_TYPE_SVC = 4;
    
    private final String NAME_ESS = "TP_CURRENT_ESS_THRESH_POLICY_NAME"; //NLS
    private final String NAME_DS6K = "TP_CURRENT_DS6K_THRESH_POLICY_NAME"; //NLS
    private final String NAME_DS8K = "TP_CURRENT_DS8K_THRESH_POLICY_NAME"; //NLS
    private final String NAME_SVC = "TP_CURRENT_SVC_THRESH_POLICY_NAME"; //NLS
    
    private final String DESC_ESS = "TP_CURRENT_ESS_THRESH_POLICY_DESC"; //NLS
    private final String DESC_DS6K = "TP_CURRENT_DS6K_THRESH_POLICY_DESC"; //NLS
    private final String DESC_DS8K = "TP_CURRENT_DS8K_THRESH_POLICY_DESC"; //NLS
    private final String DESC_SVC = "TP_CURRENT_SVC_THRESH_POLICY_DESC"; //NLS
    
    /**
     * -1 means MAX(POLICY_ID) has not yet been read. Once set, ids are handed out from memory for
     * the life of this instance.
     */
    private int currentPolicyId = -1;
    
    /**
     * Static, so the scope-to-policy maps outlive this instance and are shared by every instance
     * in the same class loader. Keys are the trimmed scope and values are Integer policy ids. A
     * scope seen in both source tables is put again with the same id.
     */
    private static Hashtable createdPolicies = new Hashtable();
    
    private static Hashtable existingPolicies =  new Hashtable();
    
    /**
     * Static list of scopes with no mapped subsystem. A scope is added once for each source table
     * it appears in, so the list can hold duplicates.
     */
    private static ArrayList nonCreatedPolicies = new ArrayList();
    
    /**
     * Run the migration to create the source threshold polcies.
     * 
     */
    public int migrate() throws MigrationException {
        Tracer tracer = getTracer();
        Logger logger = getLogger();
        String METHOD = "migrate";
        tracer.traceEntry(this, METHOD);
        
        //the number of new policies
        int insertCount = 0;
        
        /*
         * Get the distinct scopes from the source threshold tables. 
         * The distinct scope points to the machine serial number, find the mapping
         * subsystem ID. If that can not be found, have to add it as
         * non-migratable.  If can be found, use the subsystem ID to create the
         * corresponding threshold policy and record in the map.
         */
        
        /*
         * Based on whether there is a corresponding target subsystem entry for the 
         * migrated policy, place into one of three collections.
         */
        
        //resultsets
        ResultSet rsThresh = null;
        PreparedStatement psQuery = null;
                  
        try {

            for(int i=0; i<SOURCE_TABLES.length; i++){
                // Each pass overwrites rsThresh, and the finally block closes only the last one.
                // The result set and statement of the first source table are not closed here.
                rsThresh = prepareDistinctStatement(getSourceConnection(), getSourceSchema(), SOURCE_TABLES[i], new String[]{SOURCE_COLUMN_NEEED}, SOURCE_COLUMN_NEEED).executeQuery();
                
                while(rsThresh.next()){
                    
                    //the trimmed scope value
                    String scope = rsThresh.getString(1).trim();
                    
                    //simply bypass the default
                    if(scope.equals(IBMRecommended)) continue;
                    
                    // -1 means the serial number has no mapped subsystem yet, so the scope goes to
                    // the non-created list instead.
                    int ssId = KeyMappings.getSubsystemIdFromMachSN(scope);
                    if(ssId != -1){
                    
                        // A new statement is prepared for each scope, and only the last one is
                        // closed in the finally block. The key is DEV_ID (target column index 1),
                        // bound to ssId.
                        psQuery = prepareQueryStatement(getTargetConnection(), getTargetSchema(), 
                            getTargetTableName(), getTargetColumnNames(), new String[]{getTargetColumnNames()[1]});
                        
                        psQuery.setInt(1, ssId);
                        
                        psQuery.execute();
                        
                        int pId = -1;
                        //look for an existing policy of the subsystem
                        ResultSet rsT = psQuery.getResultSet(); 
                        // At most one policy is made per subsystem. If a row already exists, its
                        // POLICY_ID (column 3) is reused and nothing is inserted.
                        if(!rsT.next()){
                            //create the policy, the valid ssId and the policyId
                            pId = insertPolicy(ssId);
                        
                            // insertPolicy returns -1 when the subsystem row is gone. Such a scope
                            // lands in none of the three collections.
                            if(pId != -1){
                                insertCount++;
                                //keep track of the pid that was created
                                getCreatedPolicies().put(scope, new Integer(pId));
                            }
                        }else {
                            //keep track of the pid that was already in the db
                            pId = rsT.getInt(3);
                            getExistingPolicies().put(scope, new Integer(pId));
                        }
                    }else{
                        //put the non-migrated entry into an array until the subsystems are migrated
                        getNonCreatedPolicies().add(scope);
                        
                    }
                    
                }
            }//for loop
            
        } catch(SQLException e) {
            tracer.traceException(this, METHOD, e); 
            logger.logException((short) 3, this, METHOD, e);
            // Any SQL failure stops the whole migration. Rows inserted before the failure are not
            // rolled back by this code.
            throw new MigrationException(e.getLocalizedMessage(), (short) 26); 
        }
        finally {  
            if(rsThresh != null){
                try {
                    Statement stmt = rsThresh.getStatement();
                    rsThresh.close();
                    stmt.close();
                } catch(SQLException e) {
                    tracer.traceException(this, METHOD, e);
                }
            }
            if(psQuery != null) {
                try {
                    psQuery.close();
                }catch(SQLException e){
                    tracer.traceException(this, METHOD, e);
                }
            }
        }
        
        // Counts only newly inserted policies. Reused ones are not included.
        return insertCount;
    }
    
    
    public String getTargetTableName() {
        return targetTableName;
    }
    public String[] getTargetColumnNames() {
        return targetColNames;
    }
    /**
     * Returns the target column names, the same array as getTargetColumnNames.
     */
    public String[] getSourceColumnNames() {
        return targetColNames;
    }
    /**
     * Create a TupleBean for the target threshold policy table.
     */
    public TupleBean createTupleBean() {
        return new Tuple(); //inner class for the threshold policy table
    } 
    
    /**
     * Inserts one policy for the subsystem and returns its new POLICY_ID. Returns -1 if
     * T_RES_STORAGE_SUBSYSTEM has no row for ssId.
     */
    private int insertPolicy(int ssId) throws MigrationException{
        int ret = -1;
        String METHOD = "insertPolicy";
        Tuple t = new Tuple();
        PreparedStatement psQuery = null;
        ResultSet rs = null;
        try{
            //get the type of the subsystem redundant but simplest way to set the policy info
            psQuery = prepareQueryStatement(getTargetConnection(), getTargetSchema(), 
                    "T_RES_STORAGE_SUBSYSTEM", new String[]{"TYPE"}, new String[]{"SUBSYSTEM_ID"});
            psQuery.setInt(1, ssId);
            rs = psQuery.executeQuery();
            //the device does not exists
            if(!rs.next()){
                //return non-migrated
                return -1;
            }
                
            // A NULL TYPE would throw NullPointerException on the equals below. A type other than
            // the four listed leaves DEV_TYPE at -1 and NAME and DESC null in the inserted row.
            String type = rs.getString(1);
            
            if(type.equals("DS6000")){
                t.setDEV_TYPE(DEV_TYPE_DS6K);
                t.setNAME(NAME_DS6K);
                t.setDESC(DESC_DS6K);
            } else if(type.equals("DS8000")){
                t.setDEV_TYPE(DEV_TYPE_DS8K);
                t.setNAME(NAME_DS8K);
                t.setDESC(DESC_DS8K);
            } else if(type.equals("ESS")){
                t.setDEV_TYPE(DEV_TYPE_ESS);
                t.setNAME(NAME_ESS);
                t.setDESC(DESC_ESS);
            } else if(type.equals("SVC")){
                t.setDEV_TYPE(DEV_TYPE_SVC);
                t.setNAME(NAME_SVC);
                t.setDESC(DESC_SVC);
            }
            
            t.setDEV_ID(ssId);
            // The id is taken before the insert. A failed insert still uses up that id, because
            // the counter has already advanced.
            t.setPOLICY_ID(getNextPolicyID());
            t.setORIGIN((short) 3);
            t.setCREATOR(""); //NLS
            t.setEXC_AGE((short) 14);
            
            // The insert statement is never closed in this method.
            PreparedStatement ps = prepareInsertStatement(T_PMM_THRESHOLD_POLICY.this.getTargetTableName(), targetColNames);
            
            // store binds values in targetColNames order, so the two must stay in step.
            t.store(ps);
            
            ps.execute();
            
            ret = t.getPOLICY_ID();
            
        }catch(SQLException e){
            getTracer().traceException(this, METHOD, e);
            getLogger().logException((short) 3, this, METHOD, e);
            throw new MigrationException(e.getLocalizedMessage(), (short) 26);           
        }finally{
            if(rs != null) {
                try {
                    Statement stmt = rs.getStatement();
                    rs.close();
                    stmt.close();
                } catch(SQLException e) {
                    getTracer().traceException(this, METHOD, e);
                }
            }
            if(psQuery != null) {
                try {
                    psQuery.close();
                }catch(SQLException e){
                    getTracer().traceException(this, METHOD, e);
                }
            }
        }
        return ret;
    }
    
    /**
     * Returns MAX(POLICY_ID)+1 on the first call and then adds 1 each time. For example, with a
     * maximum of 41 the ids go 42, 43 and so on. On an empty table MAX is SQL NULL, getInt returns
     * 0, and the first id is 1. Rows inserted by others after the first read are not seen.
     */
    private int getNextPolicyID() throws SQLException {
        
        if(currentPolicyId == -1) {
            
            String sql = "SELECT MAX(POLICY_ID) FROM "+getTargetSchema()+"."+getTargetTableName(); //NLS
            
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                ps = getTargetConnection().prepareStatement(sql);
                
                rs = ps.executeQuery();
                
                if(rs.next()) {
                    currentPolicyId = rs.getInt(1);
                }
                
            } finally {
                if(rs != null) {
                    try{rs.close();}catch(Exception e){}
                }
                if(ps != null) {
                    try{ps.close();}catch(Exception e){}
                }
            }
        }
        
        ++currentPolicyId;
        return currentPolicyId;
          
    }
    
    /**
     * Row image of a T_PMM_THRESHOLD_POLICY insert. load is empty, so this type is write-only.
     */
    private class Tuple implements TupleBean {
        private final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n(C)Copyright Acme Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"; 
        private short DEV_TYPE = -1; 
        private int DEV_ID = -1; 
        private int POLICY_ID = -1; 
        private short ORIGIN = 3; 
        private String NAME = null; 
        private String CREATOR = null; 
        private String DESC = null; 
        private short EXC_AGE = 14; 
        
        public void load(ResultSet rs) throws SQLException {
            
        } 
        
        /**
         * Parameter order must match targetColNames: DEV_TYPE, DEV_ID, POLICY_ID, ORIGIN, NAME,
         * CREATOR, DESC, EXC_AGE.
         */
        public void store(PreparedStatement ps) throws SQLException {
            int i=1;
            ps.setShort(i++, getDEV_TYPE());
            ps.setInt(i++, getDEV_ID());
            ps.setInt(i++, getPOLICY_ID());
            ps.setShort(i++, getORIGIN());
            ps.setString(i++, getNAME());
            ps.setString(i++, getCREATOR());
            ps.setString(i++, getDESC());
            ps.setShort(i++, getEXC_AGE());
        }
        
        /**
         * Returns the cREATOR.
         * @return String
         */
        public String getCREATOR() {
            return CREATOR;
        }

        /**
         * Sets the cREATOR.
         * @param creator The cREATOR to set
         */
        public void setCREATOR(String creator) {
            CREATOR = creator;
        }

        /**
         * Returns the dESC.
         * @return String
         */
        public String getDESC() {
            return DESC;
        }

        /**
         * Sets the dESC.
         * @param desc The dESC to set
         */
        public void setDESC(String desc) {
            DESC = desc;
        }

        /**
         * Returns the dEV_ID.
         * @return int
         */
        public int getDEV_ID() {
            return DEV_ID;
        }

        /**
         * Sets the dEV_ID.
         * @param dev_id The dEV_ID to set
         */
        public void setDEV_ID(int dev_id) {
            DEV_ID = dev_id;
        }

        /**
         * Returns the dEV_TYPE.
         * @return short
         */
        public short getDEV_TYPE() {
            return DEV_TYPE;
        }

        /**
         * Sets the dEV_TYPE.
         * @param dev_type The dEV_TYPE to set
         */
        public void setDEV_TYPE(short dev_type) {
            DEV_TYPE = dev_type;
        }

        /**
         * Returns the eXC_AGE.
         * @return short
         */
        public short getEXC_AGE() {
            return EXC_AGE;
        }
        
        /**
         * Sets the eXC_AGE.
         * @param exc_age The eXC_AGE to set
         */
        public void setEXC_AGE(short exc_age) {
            EXC_AGE = exc_age;
        }     
        
        /**
         * Returns the nAME.
         * @return String
         */
        public String getNAME() {
            return NAME;
        }
        
        /**
         * Sets the nAME.
         * @param name The nAME to set
         */
        public void setNAME(String name) {
            NAME = name;
        }
        
        /**
         * Returns the oRIGIN.
         * @return short
         */
        public short getORIGIN() {
            return ORIGIN;
        }

        /**
         * Sets the oRIGIN.
         * @param origin The oRIGIN to set
         */
        public void setORIGIN(short origin) {
            ORIGIN = origin;
        }

        /**
         * Returns the pOLICY_ID.
         * @return int
         */
        public int getPOLICY_ID() {
            return POLICY_ID;
        }
        
        /**
         * Sets the pOLICY_ID.
         * @param policy_id The pOLICY_ID to set
         */
        public void setPOLICY_ID(int policy_id) {
            POLICY_ID = policy_id;
        }     
    }
    
    /**
     * The returned collections are live and mutable, not copies.
     */
    public static Hashtable getCreatedPolicies() {
        return createdPolicies;
    }

    
    public static Hashtable getExistingPolicies() {
        return existingPolicies;
    }
    
    public static ArrayList getNonCreatedPolicies() {
        return nonCreatedPolicies;
    }
    

}
