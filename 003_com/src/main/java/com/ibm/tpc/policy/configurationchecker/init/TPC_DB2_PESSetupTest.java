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
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.policy.data.common.MessageHelper;

import java.io.File;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * Wipes PES for the ConfigurationChecker scope, reloads its policies and templates from files,
 * deploys them, prints what was stored, and then rewrites the TPC columns of T_PLAN_PMAC_POLICY.
 */
public class TPC_DB2_PESSetupTest {
	
	private static Properties parameters;

	private static String SCOPE = "ConfigurationChecker";


	public static void main(String[] args) {

		System.setProperty("PMAC_USE_EXTERNAL_DAOFactory",
				"com.ibm.tpc.policy.configurationchecker.pmac.pss.DAOFactoryForTPC");
		
		try {		
			ConfigInfo.getInstance().setRuntimeProperty("PES_ENGINE", "LOCAL");		
			ConfigInfo.getInstance().setRuntimeProperty("PES_STORAGE", "DATABASE");
			ConfigInfo.getInstance().setRuntimeProperty("SCOPES", SCOPE);
		} catch (InvalidNameValuePairException e1) {
			e1.printStackTrace();
		} catch (ConfigInfoException e1) {
			e1.printStackTrace();
		}
		
		//MRPPathname is the filename of the MRP (in the classpath).		
		//PolicyPath is the directory containing policy files.
		//TemplatePath is the directory containing the policy template files.
		//PolicyDocuments is a space-separated list of files containing policies.

		parameters = new Properties();
		// MRPPathname and schemaLocation are filled in but never read below; only PolicyPath,
		// TemplatePath, PolicyDocuments and TemplateDocuments are used.
		parameters.put("MRPPathname", "com/ibm/tpc/policy/configurationchecker/init/policyDocuments/configurationchecker-mrp.xml");
		parameters.put("PolicyPath", "com/ibm/tpc/policy/configurationchecker/init/policyDocuments");
		parameters.put("TemplatePath", "com/ibm/tpc/policy/configurationchecker/init/templateDocuments");
		parameters.put("schemaLocation", "com/ibm/tpc/policy/configurationchecker/init/schemaDocuments");

		//PolicyDocuments is a space-separated list of files 
		parameters.put("PolicyDocuments", "TPC_3.3_Policies.xml");

		//TemplateDocuments is a space-separated list of files 
		parameters.put("TemplateDocuments", "MaxNumberOfZoneMembersTemplate.xml MaxNumberOfZonesTemplate.xml");

		
		PolicyEditorStorage pes = null;
		try {
			pes = PolicyEditorStorage.getInstance();
		} catch (PolicyStorageException e2) {
			e2.printStackTrace();
		}
		
		try {
			// Clears policies, templates and other objects so the load below starts from an empty
			// scope; a failure here is printed and the load still goes ahead.
			pes.clearPoliciesByScope(SCOPE);
			pes.clearTemplatesByScope(SCOPE);
			pes.clearNonPolicyObjectsByScope(SCOPE);
		} catch (PolicyStorageException ex) {
			System.out.println("An exception occurred while cleaning PES.\n" + ex);			
		}
		
		
//		Read the policy files given in parameters and add those policies to the PES.
//		PolicyDocuments is a space-separated list of XML filenames containing policies.
		String[] relativePolicyFileNames;
		String policyDirectory;
		policyDirectory = parameters.getProperty("PolicyPath").trim();

		// split("\\s") splits on each single whitespace character, so two spaces in a row give an
		// empty name, which then fails the isFile check and is skipped.
		relativePolicyFileNames = parameters.getProperty(
		"PolicyDocuments").split("\\s");
		
		for (int i = 0; i < relativePolicyFileNames.length; i++) {
			String policyFileName = relativePolicyFileNames[i];
			
			// Get the complete path of the policy file by combining the
			// directory containing policies with the relative path of the
			// policy file.
			File policyFile;
			// Resolved against the working directory, even though the paths are written like
			// classpath locations.
			policyFile = new File(policyDirectory, policyFileName);						

			// Make certain that the policy file exists and is readable.
			if (policyFile.isFile() && policyFile.canRead()){
				// Get the contents of the policy file inside of a String
				String policyFileAsString = null;
				try {					
					policyFileAsString = DesignPatternsUtils.getFileContentAsString(policyFile.getPath());					
				} catch (AuditorException e3) {
					e3.printStackTrace();
				}
				// Save the policy contents in PES.
				try {
					// If the read failed, policyFileAsString is null and is still passed to
					// saveXMLPolicies.
					pes.saveXMLPolicies(policyFileAsString);
					System.out.println("Finished loading XML part of policies from file " + policyFileName); 					
				} catch (PolicyException e) {
					System.out.println("Failed validation of the policy file"
							+ policyFileAsString + "\n" + e);
				} catch (PolicyValidationException e) {
					System.out.println("Failed validation of the policy file"
							+ policyFileAsString + "\n" + e);
				} catch (PolicyStorageException e) {
					System.out.println("An exception occurred while adding policies"
							+ " to the PES from string:" + policyFileName + "\n" + e);
				}				
			} else {
				// The file does not exist or is not readable, so skip this file
				// and go onto the next.
				System.out.println("Failed to read file "
						+ policyFileName
						+ " from directory "
						+ policyDirectory
						+ "either because it is not a normal file or "
						+ "because of read permissions. Skipping this file");
				continue;
			}
		}
		
		
		
//		 Read the template files given in parameters and add those templates to the PES.
//		 TemplateDocuments is a space-separated list of XML filenames containing templates.
		String[] relativeTemplateFileNames;	
		String templateDirectory;
		templateDirectory = parameters.getProperty("TemplatePath").trim();		

		relativeTemplateFileNames = parameters.getProperty(
		"TemplateDocuments").split("\\s");
		
		for (int i = 0; i < relativeTemplateFileNames.length; i++) {
			String templateFileName = relativeTemplateFileNames[i];
			// Get the complete path of the template file by combining the
			// directory containing templates with the relative path of the
			// template file.
			File templateFile;
			templateFile = new File(templateDirectory, templateFileName);						

			// Make certain that the template file exists and is readable.
			if (templateFile.isFile() && templateFile.canRead()){

				// Get the contents of the template file inside of a String
				String templateFileAsString = null;
				try {					
					templateFileAsString = DesignPatternsUtils.getFileContentAsString(templateFile.getPath());					
				} catch (AuditorException e3) {
					e3.printStackTrace();
				}

				// Save the template contents in PES.
				try {
					pes.saveXMLTemplate(templateFileAsString);
					System.out.println("Finished loading templates from file " + templateFileName); 
					System.out.println("Finished loading templates from file contents:");
					System.out.println("" + templateFileAsString);
				} catch (PolicyException e) {
					System.out.println("Failed validation of the template file"
							+ templateFileAsString + "\n" + e);
				} catch (PolicyStorageException e) {
					System.out.println("An exception occurred while adding templates"
							+ " to the PES from string:" + templateFileAsString + "\n" + e);
				} catch (TemplateException e) {
					e.printStackTrace();
				}				
			} else {
				// The file does not exist or is not readable, so skip this file
				// and go onto the next.
				System.out.println("Failed to read file "
						+ templateFileName
						+ " from directory "
						+ templateDirectory
						+ "either because it is not a normal file or "
						+ "because of read permissions. Skipping this file");
				continue;
			}

		}
		
		// At this point, all of the policies and templates parsed from the
		// policy and template files have been stored in PES.
		// Deploy everything for the scope in one step.
		try {
			// Runs after all saves, so deployment covers every policy and template loaded above,
			// and also runs if some files were skipped.
			pes.deployPoliciesByScope(SCOPE);
		} catch (PolicyStorageException e) {
			System.out.println("An exception occurred while deploying "
					+ "policies for the scope=" + SCOPE + "\n" + e);
			
		}

		
		String[] policies3 = null;
		String[] templates3 = null;
		try {
			policies3 = pes.getPoliciesByScope(SCOPE);
			
			for (int i = 0; i < policies3.length; i++) {

				String policy = policies3[i];
				System.out.println("Policy No=" + i);
				System.out.println(policy);
			}

			templates3 = pes.getTemplatesByScope(SCOPE);
			
			for (int i = 0; i < templates3.length; i++) {

				String template = templates3[i];
				System.out.println("Template No=" + i);
				System.out.println(template);
			}
			
			
		} catch (PolicyStorageException e1) {
			e1.printStackTrace();
		}
		

		// Runs last, so it updates the rows that exist in the table after the PES deployment.
		loadTPCattributes();
		
	}
	
	
	
	/**
	 * For each row of T_PLAN_PMAC_POLICY, fills in the user policy id, severity 2, the policy
	 * type, template id 0, creator and name. The id is a running row count unless the name ends in
	 * "_n"; for example "Zone_7" gives 7.
	 */
	private static void loadTPCattributes() {
		
		DBConnection dbCon = null;
		
		Vector documentList = new Vector();
		String UPDATEACTION = "UPDATE T_PLAN_PMAC_POLICY set USER_POLICY_ID = ?, SEVERITY = ?, POLICY_TYPE = ?, TEMPLATE_ID = ?, CREATOR = ?, POLICY_NAME = ? where PMAC_KEY = ? ";
		String GETPMACPOLICIES = "SELECT * FROM T_PLAN_PMAC_POLICY " ;
		String pmacKey = null;
		DBResultSet dbRS2 = null;
		String creator = "TPCUser";
		int severity = 2;
		String name = null;
		String policyName = null;
		int templateID = 0;
		int policyType = 0;
		String flag = null;
		
		
		try {

			Database database = new Database("URL","USER","PASSWORD");
			System.setProperty("tsnm.baseDir","c:\\Program Files\\IBM\\TPC\\device");
		    
		    String schemaName = "TPC";
		    String dbURL = "jdbc:db2:TPCDB";
		    String userName = "Administrator";
		    String password = "<db-password>";
		    String driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
		    // Opens a pool of at most 10 connections; the pool has to be initialized before
		    // getInstance returns a usable source.
		    DBConnPoolDataSource.initialize(driverName, dbURL,schemaName, userName, password, 10);
		    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		    System.out.println("Number of connections: "+DBConnPoolDataSource.connectionCount());
		    
		    DBConnection connection = (DBConnection)ds.getPooledConnection();
		    System.out.println("Number of connections: "+DBConnPoolDataSource.connectionCount());

		    // Isolation level 2 is JDBC's TRANSACTION_READ_COMMITTED.
		    connection.setTransactionIsolation(2);
		    System.out.println(CurrentTime.getTimestamp(connection));
		    
		    dbCon = connection;
			
			DBPreparedStatement dbPS2 = dbCon.prepareStatement(GETPMACPOLICIES);

			DBPreparedStatement dbPS = dbCon.prepareStatement(UPDATEACTION);

			// The rows are read through dbPS2 and updated through dbPS on the same connection, and
			// all of it is committed once in the finally block.
			DBResultSet dbRS = dbPS2.executeQuery();                             //Execute the Query
			int userID = 0;
			int rc = 0;
			int underScoreIndex = 0;
			
			while(dbRS.next()){ 
				// The counter keeps running from the last value, including a parsed suffix, so a
				// row without an underscore gets the previous id plus one.
				userID++;
				pmacKey = dbRS.getString("PMAC_KEY");
				name = dbRS.getString("NAME");
				flag = dbRS.getString("FLAG");
				policyName = name;
				// A numeric suffix after the last underscore overrides the running user policy id.
				underScoreIndex = policyName.lastIndexOf("_");
				if (underScoreIndex != -1) {
					// Throws NumberFormatException if the text after the last underscore is not an
					// integer; this is not caught by the SQLException clause.
					userID = Integer.parseInt(policyName.substring(underScoreIndex+1));
				}	
				System.out.println("flag" + flag);
				// Any FLAG that starts with 'p' is type 1 and everything else is type 2; a null or
				// empty FLAG throws here.
				if (flag.charAt(0) == 'p') {
					policyType = 1;
				}
				else policyType = 2;
				dbPS.setInt(1,userID);
				dbPS.setInt(2,severity);
				dbPS.setInt(3,policyType);
				dbPS.setInt(4,templateID);
				dbPS.setString(5,creator);
				dbPS.setString(6,policyName);
				dbPS.setString(7,pmacKey);
				rc = dbPS.executeUpdate();
				
			}

			
		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			
			String messageString = MessageHelper.toMessageString(sqlEx);
			
			throw new TPCServerException(new TPCMessage("", new String[] {messageString}));  

		} finally {
			try {
				if (dbCon != null) {
					// Commits in finally, so updates that ran before an exception are still saved.
					dbCon.commit();
					dbCon.close();
				}	
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}		
		
	}

}
