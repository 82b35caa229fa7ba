/*
 * Seeds the configuration-checker policy storage on first startup: it loads policies and templates
 * from XML files and then fills in extra columns on the stored policy rows. The static initializer
 * runs once when the class loads. It sets the loggers, the scope name, two system properties and
 * the runtime properties of the policy configuration, all before any constructor runs. The
 * constructor first calls checkPoliciesExist. If T_PLAN_PMAC_POLICY already has a row, it leaves
 * everything as it is. Otherwise it clears the scope, saves each readable policy and template
 * file, deploys the scope, traces what was stored and finally calls loadTPCattributes. Every error
 * is passed to ConfigCheckerService.generateTPCServerException with a message constant.
 */
package com.ibm.tpc.policy.configurationchecker.init;

import com.ibm.autonomic.policy.common.ConfigInfo;
import com.ibm.autonomic.policy.common.ex.ConfigInfoException;
import com.ibm.autonomic.policy.common.ex.InvalidNameValuePairException;
import com.ibm.autonomic.policy.designpatterns.DesignPatternsUtils;
import com.ibm.autonomic.policy.designpatterns.auditor.AuditorException;
import com.ibm.autonomic.policy.designpatterns.auditor.PolicyEditorStorage;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyValidationException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;
import com.ibm.autonomic.policy.pss.PolicyStorageException;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.configurationchecker.ConfigCheckerService;
import com.ibm.tpc.policy.configurationchecker.PolicyServiceConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * All state is static and shared by every instance. The real work happens as a side effect of
 * construction.
 */
public class InitPolicyPopulator  {

    /**
     * Name passed to LogManagerFactory.getMessageLogger in the static initializer.
     */
    public final static String MESSAGE_NAME = "san.ConfigCheckerMsgLogger";

    /**
     * Name passed to LogManagerFactory.getTraceLogger in the static initializer.
     */
    public final static String TRACE_NAME =
           "san.logger.trace.ConfigCheckerTraceLogger";
    /**
     * Set on the message logger by the static initializer.
     */
    public final static String MSG_FILE = PolicyServiceConstants.MSG_FILE;
    
    /**
     * Both loggers are assigned once in the static initializer and exposed to subclasses and the
     * package through the two getters below.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;

    protected static ILogger getMessageLogger()
    { return msgLogger; }

    protected static ILogger getTraceLogger()
    { return traceLogger; }

    /**
     * Passed as the class argument of every trace call and every generateTPCServerException call.
     */
    static final String CLASSNAME = InitPolicyPopulator.class.getName();
    /**
     * Static flag that each constructor refreshes from traceLogger.isLogging(). The two static
     * helper methods ask the logger directly instead of reading it.
     */
    private static boolean TRACE = false;
    /**
     * Directory paths and whitespace-separated file lists, keyed by name. It is rebuilt on each
     * construction that populates storage, and read back by the constructor through the
     * PolicyPath, PolicyDocuments, TemplatePath and TemplateDocuments keys.
     */
    private static Properties parameters;
    /**
     * Set to "ConfigurationChecker" in the static initializer and also registered there as the
     * SCOPES runtime property. Every clear, deploy and get call on the storage passes it, so those
     * calls act on this one scope.
     */
    private static String SCOPE;

    /**
     * Constructs a InitPolicyPopulator object.
     */
    public InitPolicyPopulator()
    {
        // The flag only changes when a trace logger exists, so with no logger it keeps its last
        // value, which starts as false.
        if (traceLogger != null)
            TRACE = traceLogger.isLogging();

        // Trailing space is part of the method label that appears in trace records and error
        // reports.
        String methodName = "InitPolicyPopulator ";
        if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName );

        // If policies already exist in the database, keep using them
        // and do not overwrite them.
        if (checkPoliciesExist())
            return;
           
        // With tsnm.baseDir set to "/opt/tpc" on a Unix system, the directory becomes
        // "/opt/tpc/conf/ConfigurationCheck/init/". If the property is unset, baseDir is empty and
        // the path starts at the file-system root.
        String baseDir = System.getProperty("tsnm.baseDir","");
        String configCheckerDir = baseDir + File.separator + "conf"+File.separator+"ConfigurationCheck"+File.separator+"init"+File.separator;
        if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "configCheckerDir Directory = " +configCheckerDir );

        // Parameterize the policy pathname values by adding to the hashtable
        parameters = new Properties();
        // Each path entry is built on configCheckerDir, which already ends with a separator, so
        // "policyDocuments" is appended directly.
        parameters.put ("MRPPathname", configCheckerDir + "policyDocuments" + File.separator +"configurationchecker-mrp.xml");
        parameters.put ("PolicyPath", configCheckerDir + "policyDocuments");
        parameters.put ("TemplatePath", configCheckerDir + "templateDocuments");
        parameters.put ("schemaLocation", configCheckerDir + "schemaDocuments");
        // Both document entries are file names relative to their directories, separated by
        // whitespace, and are split into arrays further down.
        parameters.put ("PolicyDocuments", "TPC_3.3_Policies.xml");
        parameters.put ("TemplateDocuments", "MaxNumberOfZoneMembersTemplate.xml MaxNumberOfZonesTemplate.xml");

        PolicyEditorStorage pes = null;
        try {
            // Storage access is obtained once and reused for clearing, saving, deploying and
            // reading back.
            pes = PolicyEditorStorage.getInstance();
        } catch (PolicyStorageException se) {
            ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_STORAGE_ERROR, se);
        }
        // Clean out all the policies and templates for this scope
        try
        {
            // Clearing comes before any save, so the scope holds only what this run loads from the
            // files. Policies, templates and non-policy objects are removed in that order.
            pes.clearPoliciesByScope(SCOPE);
            pes.clearTemplatesByScope(SCOPE);
            pes.clearNonPolicyObjectsByScope(SCOPE);
        }
        catch ( PolicyStorageException ex )
        {
            ConfigCheckerService.generateTPCServerException(CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_STORAGE_ERROR, ex);
        }

        // Read through the list of policy files and save them in the PSS
        String policyDirectory = parameters.getProperty("PolicyPath").trim();
        // split("\\s") splits on every single whitespace character. A doubled space yields an
        // empty name; new File(dir, "") then names the directory itself, which fails isFile() and
        // is skipped.
        String relativePolicyFileNames[] = parameters.getProperty("PolicyDocuments").split("\\s");
        for (int i=0; i<relativePolicyFileNames.length; i++) {
            String policyFileName = relativePolicyFileNames[i];
            System.getProperty("user.dir");
            File policyFile = new File(policyDirectory,policyFileName);
            // Only regular, readable files are loaded. Anything else is reported to the trace log
            // and passed over, not treated as an error.
            if (policyFile.isFile() && policyFile.canRead()) {
                String policyFileAsString = null;
                try {
                    // Reads the whole file into one string, which is what the storage save method
                    // expects.
                    policyFileAsString = DesignPatternsUtils.getFileContentAsString(policyFile.getPath());
                } catch (AuditorException ae) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.AUDITOR_ERROR, ae);
                }
                try {
                    // Passes the full text of one file. The three catch blocks map each storage
                    // failure type to its own message constant.
                    pes.saveXMLPolicies( policyFileAsString );
                    if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "Finished loading XML part of policies from file " + policyFileName );
                } catch (PolicyException pe) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_ERROR, pe);
                } catch (PolicyValidationException pve) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_VALIDATION_ERROR, pve);
                } catch (PolicyStorageException pse) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_STORAGE_ERROR, pse);
                }
            }
            else {
                // do not generate an error for entries that are not normal or readable files;
                // just skip them
                if (TRACE) traceLogger.text(IRecordType.TYPE_INFO,  CLASSNAME, methodName, "Failed to read file " + policyFileName + " from directory " + policyDirectory + "either because it is not a normal file or because of read permissions. Skipping this file" );
            }
        }

        // Read through the list of template files and save them in the PSS
        String templateDirectory = parameters.getProperty("TemplatePath").trim();
        // Holds two names here, so this loop runs twice unless the entry is changed.
        String relativeTemplateFileNames[] = parameters.getProperty("TemplateDocuments").split("\\s");
        for (int i=0; i<relativeTemplateFileNames.length; i++) {
            String templateFileName = relativeTemplateFileNames[i];
            System.getProperty("user.dir");
            File templateFile = new File(templateDirectory,templateFileName);
            if (templateFile.isFile() && templateFile.canRead()) {
                String templateFileAsString = null;
                try {
                    templateFileAsString = DesignPatternsUtils.getFileContentAsString(templateFile.getPath());
                } catch (AuditorException ae) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.AUDITOR_ERROR, ae);
                }
                try {
                    // Templates use a separate save call, which also has a template-specific
                    // failure type that is reported with TEMPLATE_ERROR.
                    pes.saveXMLTemplate( templateFileAsString );
                } catch (PolicyException pe) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_ERROR, pe);
                } catch (PolicyStorageException pse) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_STORAGE_ERROR, pse);
                } catch (TemplateException te) {
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.TEMPLATE_ERROR, te);
                }
            }
            else {
                // do not generate an error for entries that are not normal or readable files;
                // just skip them
                if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "Failed to read file " + templateFileName + " from directory " + templateDirectory + "either because it is not a normal file or because of read permissions. Skipping this file" );
            }
        }
        
        // Deploy the policies and templates
        try
        {
            // Runs once, after every policy and template file has been saved, so the whole scope
            // is deployed together.
            pes.deployPoliciesByScope( SCOPE );
        }
        catch ( PolicyStorageException pe )
        {
            ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_STORAGE_ERROR, pe);
        }
        // Trace the stored policies and templates
        try 
        {
            // Reads back what the scope now holds, for tracing only. The loops run whether or not
            // tracing is on, but write only when TRACE is true.
            String[] policies = pes.getPoliciesByScope( SCOPE );
            for( int i = 0; i < policies.length; i++ ) {
                String policy = policies[i];
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_INFO,  CLASSNAME, methodName, "Policy No=" + i);
                    traceLogger.text(IRecordType.TYPE_INFO,  CLASSNAME, methodName, policy);
                }
            }
            // Same read-back for templates; each entry is logged with its index, then its text.
            String[] templates = pes.getTemplatesByScope( SCOPE );
            for( int i = 0; i < templates.length; i++ ) {
                String template = templates[i];
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_INFO,  CLASSNAME, methodName, "Template No=" + i);
                    traceLogger.text(IRecordType.TYPE_INFO,  CLASSNAME, methodName, template);
                }
            }
        }
        catch ( PolicyStorageException pe )
        {
            ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_STORAGE_ERROR, pe);
        }

        // Load the TPC attributes into the database
        loadTPCattributes(); 

        if ( TRACE ) traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName );
    }
    
    /*
     * This method checks if any policies already exist in the database.
     * 
     * @return boolean, true - if a previous list of policies exists 
     * 				false - otherwise
     */
    private static boolean checkPoliciesExist()
    {
        // Trailing space is part of the label used in trace and error output.
        String methodName = "checkPoliciesExist " ;

        if( traceLogger != null &&
                traceLogger.isLogging() )
                traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName );

            DBConnection dbCon = null;
            // Any single row counts as existing policies; the query is only used to see whether at
            // least one row comes back.
            String CHECKACTION =
                "SELECT * FROM T_PLAN_PMAC_POLICY";

            DBResultSet resultSet = null;
            boolean exists = false;
            try 
            {
                // connect to the database
                dbCon = ServiceUtils.getConnection();
                DBPreparedStatement statement = dbCon.prepareStatement(CHECKACTION, true);
                resultSet = statement.executeQuery();

                // Only the first row is fetched, and one is enough to return true.
                if ( resultSet.next() ) 
                {     
                	exists = true;
                } 
            }
            catch ( SQLException exc )
            {
                // If generateTPCServerException returns, exists keeps its initial false value. The
                // constructor then goes on to clear and reload the scope.
                ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.INIT_POLICY_SQL_ERROR, exc);
            }
            finally
            {
                try
                {
                    // Closing happens in finally, so the connection is released whether the query
                    // succeeded or failed.
                    dbCon.close();
                }
                catch ( Exception exc )
                {                
                    ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.INIT_POLICY_SQL_ERROR, exc);
                }

                if ( traceLogger != null &&
                    traceLogger.isLogging() )
                    traceLogger.exit( IRecordType.TYPE_ENTRY, 
                        CLASSNAME, methodName ); 

            } // end finally

            // True as soon as the table has a row. Otherwise false, including when the query fails
            // and the error handler returns.
            return( exists );
    }
    
    /*
     * This method updates the PMAC policy rows in the database with the user defined
     * policy id, severity, policy type, template id, creator, policy name and GUI scope.
     */
    private static void loadTPCattributes()
    {
        // Trailing space is part of the label used in trace and error output.
        String methodName = "loadTPCattributes " ;

        if( traceLogger != null &&
            traceLogger.isLogging() )
            traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName );

        DBConnection dbCon = null;
        Vector<Object> policyVec = new Vector<Object>();

        // Parameters 1 to 7 are USER_POLICY_ID, SEVERITY, POLICY_TYPE, TEMPLATE_ID, CREATOR,
        // POLICY_NAME and GUI_SCOPE. Parameter 8 is the row key PMAC_KEY; the second statement
        // uses NAME there instead and serves as a fallback.
        String UPDATEACTION =
            "UPDATE T_PLAN_PMAC_POLICY set USER_POLICY_ID = ?, SEVERITY = ?, " + 
            "POLICY_TYPE = ?, TEMPLATE_ID = ?, CREATOR = ?, POLICY_NAME = ?, GUI_SCOPE = ? where PMAC_KEY = ? "; 
        String UPDATEACTION2 =
            "UPDATE T_PLAN_PMAC_POLICY set USER_POLICY_ID = ?, SEVERITY = ?, " + 
            "POLICY_TYPE = ?, TEMPLATE_ID = ?, CREATOR = ?, POLICY_NAME = ?, GUI_SCOPE = ? where NAME = ? "; 

        String GETPMACPOLICIES = "SELECT * FROM T_PLAN_PMAC_POLICY ";

        DBResultSet resultSet = null;
        String pmacKey = null;
        // Creator and severity are the same constants for every row updated.
        String creator = "TPCUser";
        int severity = 2;
        String name = null;
        String policyName = null;
        int guiScope=0;
        // templateID is not reassigned in this method, so parameter 4 ends up 0 for both flag
        // cases.
        int templateID=0;
        int policyType=0;
        String flag=null;
        
        try 
        {
            // connect to the database
            dbCon = ServiceUtils.getConnection();
            DBPreparedStatement selectStatement = dbCon.prepareStatement(GETPMACPOLICIES, true);
            DBPreparedStatement updateByKeyStatement = dbCon.prepareStatement(UPDATEACTION, true);
            DBPreparedStatement updateByNameStatement = dbCon.prepareStatement(UPDATEACTION2, true);
            // The three statements are prepared once and rebound for each row of the select.
            DBResultSet pmacRows = selectStatement.executeQuery();
            int userID = 0;
            int rc = 0;
            int underScoreIndex;
            while (pmacRows.next()) {
                // Reset for each row, so a name without an underscore gets user id 0 unless the
                // template mapping below replaces it.
                userID = 0;
                pmacKey = pmacRows.getString("PMAC_KEY");
                name = pmacRows.getString("NAME");
                flag = pmacRows.getString("FLAG");
                policyName = name;
                // The user id is the text after the last underscore, for example "Policy_7" gives
                // 7. Text that is not a number makes Integer.parseInt throw NumberFormatException,
                // which the SQLException handler here does not catch.
                underScoreIndex = policyName.lastIndexOf("_");
                if (underScoreIndex != -1) {
                    userID = Integer.parseInt(policyName.substring(underScoreIndex+1));
                }
                //get policy type
                if (flag.charAt(0) == 'p') {
                    policyType = 1;
                    updateByKeyStatement.setInt(4, 0);
                    updateByNameStatement.setInt(4, 0);
                }
                else {
                    policyType = 2;
                    updateByKeyStatement.setInt(4, templateID);
                    updateByNameStatement.setInt(4, templateID);
                    //set id and policyName to fixed values for templates
                    if (policyName.equals("MaxNumberOfZonesTemplate")) {
                        userID = 12;
                        policyName = "Policy_12";
                    } else if (policyName.equals("MaxNumberOfZoneMembersTemplate")) {
                        userID = 13;
                        policyName = "Policy_13";
                    }
                }
                if (traceLogger != null &&
                    traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "policyName="+name+", flag="+flag+",userID="+userID);
                // Both statements receive identical values for parameters 1 to 6, so the fallback
                // only needs its own parameter 8.
                updateByKeyStatement.setInt(1, userID);
                updateByNameStatement.setInt(1, userID);
                updateByKeyStatement.setInt(2, severity);
                updateByNameStatement.setInt(2, severity);
                updateByKeyStatement.setInt(3, policyType);
                updateByNameStatement.setInt(3, policyType);
                updateByKeyStatement.setString(5, creator);
                updateByNameStatement.setString(5, creator);
                updateByKeyStatement.setString(6, policyName);
                updateByNameStatement.setString(6, policyName);
                //set scope
                if (policyName.equals("Policy_1")) {
                    guiScope = 5;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_2")) {
                    guiScope = 4;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, 5);
                } else if (policyName.equals("Policy_3")) {
                    guiScope = 7;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, 5);
                } else if (policyName.equals("Policy_4")) {
                  guiScope = 7;
                  updateByKeyStatement.setInt(7, guiScope);
                  updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_5")) {
                    guiScope = 7;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_6")) {
                    guiScope = 7;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_7")) {
                    guiScope = 5;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_8")) {
                    guiScope = 6;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_9")) {
                    guiScope = 6;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_10")) {
                  guiScope = 6;
                  updateByKeyStatement.setInt(7, guiScope);
                  updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_11")) {
                    guiScope = 6;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_12")) {
                    guiScope = 6;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_13")) {
                    guiScope = 7;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_14")) {
                    guiScope = 4;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_15")) {
                    guiScope = 4;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                } else if (policyName.equals("Policy_16")) {
                    guiScope = 4;
                    updateByKeyStatement.setInt(7, guiScope);
                    updateByNameStatement.setInt(7, guiScope);
                }
              // The update by PMAC_KEY is tried first. rc is the count of rows it changed.
              updateByKeyStatement.setString(8, pmacKey);
              rc = updateByKeyStatement.executeUpdate();
              if (traceLogger != null &&
                  traceLogger.isLogging())
                  traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "rc="+rc + ",policyName=" + name + ",pmacKey=" + pmacKey);
              // A count of zero or less means no row had this key. The update is then repeated,
              // matching NAME against the name as read from the row, not the renamed "Policy_12"
              // or "Policy_13".
              if (rc <= 0) {
                 // no row matched the pmac key; update by name instead
                 updateByNameStatement.setString(8, name);
                 rc = updateByNameStatement.executeUpdate();
                 if (traceLogger != null &&
                     traceLogger.isLogging())
                     traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "rc="+rc + ",policyName=" + name + ",pmacKey=" + pmacKey);
              }                
            }
        }
        catch ( SQLException exc )
           {
               // A failing statement stops the loop. Rows already updated are still committed by
               // the finally block below.
               ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.INIT_POLICY_SQL_ERROR, exc );
           }
           finally
           {
               try
               {
                   if( dbCon != null ) 
                   {
                       // Commits all row updates in one step at the end, then releases the
                       // connection. This runs on both the success path and the error path.
                       dbCon.commit();
                       dbCon.close();
                   }
               }
               catch ( SQLException exc )
               {
                   ConfigCheckerService.generateTPCServerException( CLASSNAME, methodName, ConfigurationCheckerMsgConsts.INIT_POLICY_SQL_ERROR, exc );
               }      
           }

        if( traceLogger != null &&
            traceLogger.isLogging() )
            traceLogger.exit( IRecordType.TYPE_ENTRY, CLASSNAME, methodName  );
  
    }

    // This is the static part of the startup logic
    static {
        // Runs once when the class loads, so the loggers exist before any constructor or static
        // method uses them.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        // The message logger resolves its messages from the file in MSG_FILE.
        msgLogger.setMessageFile( MSG_FILE );

        // Assigned here, before the runtime properties below register it as the only configured
        // scope.
        SCOPE = "ConfigurationChecker";

        // System properties that name the log manager and data-access factory classes for the
        // policy library. They are set during class loading, before the constructor first asks for
        // storage.
        System.setProperty( "PMAC_USE_EXTERNAL_LOG_MANAGER",
                "com.ibm.tpc.policy.configurationchecker.logging.TPCLogMgr");
        System.setProperty( "PMAC_USE_EXTERNAL_DAOFactory",
                "com.ibm.tpc.policy.configurationchecker.pmac.pss.DAOFactoryForTPC");

        try
        {
            // Register the Shiraz extended expression factory in the configuration info
        String extendedExpressionsXmlString = "<extendedExpressions>"
            + "    <extendedExpression>"
            + "        <namespaceURI>http://www.ibm.com/namespaces/shiraz/policy</namespaceURI>"
            + "       <factoryClass>com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.factory.ShirazExpressionFactory</factoryClass>"
            + "    </extendedExpression> "
            + "</extendedExpressions> ";
        
        // Selects the local engine and database storage, and registers SCOPE as the scope list.
        ConfigInfo.getInstance().setRuntimeProperty("PES_ENGINE", "LOCAL");
        ConfigInfo.getInstance().setRuntimeProperty("PES_STORAGE", "DATABASE");
        ConfigInfo.getInstance().setRuntimeProperty("SCOPES", SCOPE);
        ConfigInfo.getInstance().setRuntimeProperty( "EXTENDED_EXPRESSIONS", extendedExpressionsXmlString );
        // disable persistence and unsolicited events
        ConfigInfo.getInstance().setRuntimeProperty( "ENABLE_PERSISTENCE", "false");
        ConfigInfo.getInstance().setRuntimeProperty( "ENABLE_UNSOLICITED", "false");
        } catch (InvalidNameValuePairException invalidPair) {
            // "static" stands in for a method name in the error report, since this runs in the
            // static initializer.
            ConfigCheckerService.generateTPCServerException( CLASSNAME, "static", ConfigurationCheckerMsgConsts.INVALID_NAME_VALUE_PAIR, invalidPair );
        } catch (ConfigInfoException cie) {
            ConfigCheckerService.generateTPCServerException( CLASSNAME, "static", ConfigurationCheckerMsgConsts.CONFIG_INFO_ERROR, cie );
        }
    }

}
