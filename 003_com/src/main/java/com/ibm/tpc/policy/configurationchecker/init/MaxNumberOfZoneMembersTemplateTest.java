package com.ibm.tpc.policy.configurationchecker.init;

import com.ibm.autonomic.policy.common.ConfigInfo;
import com.ibm.autonomic.policy.common.ex.ConfigInfoException;
import com.ibm.autonomic.policy.common.ex.InvalidNameValuePairException;
import com.ibm.autonomic.policy.designpatterns.auditor.PolicyEditorStorage;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyValidationException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;
import com.ibm.autonomic.policy.pss.PolicyStorageException;
import com.ibm.autonomic.policy.pss.TemplateHandle;
import com.ibm.tpc.policy.configurationchecker.pmac.templates.MaxNumberOfZoneMembersTemplate;
import com.ibm.tpc.policy.configurationchecker.pmac.templates.TemplateUtilities;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * This test is for the MaxNumberOfZoneMembersTemplate.
 */
public class MaxNumberOfZoneMembersTemplateTest {

	/**
	 * Sets the same PMAC configuration that main sets inline; it has to run before
	 * PolicyEditorStorage.getInstance() is first called, because PMAC reads these values when it
	 * initializes.
	 */
	protected static void oneTimeSetUp() throws Exception {  

		// Tell PMAC which DAOFactory class to use.
		System.setProperty("PMAC_USE_EXTERNAL_DAOFactory",
				"com.ibm.tpc.policy.configurationchecker.pmac.pss.DAOFactoryForTPC");

		// Set a couple of config parameters to tell PMAC how to initialize itself.
		// PMAC uses configuration information to find out if PES is to use local
		// or remote storage and to find out which scopes are valid.
		ConfigInfo.getInstance().setRuntimeProperty("PES_ENGINE", "LOCAL");
		ConfigInfo.getInstance().setRuntimeProperty("PES_STORAGE", "DATABASE");						

		// Specify a comma-separated list of scopes on which PolicyEditorStorage
		// will operate.
		ConfigInfo.getInstance().setRuntimeProperty("SCOPES",
				"ConfigurationChecker");
				
	}

	/**
	 * Left empty: the setup only sets a system property and runtime properties, and nothing here
	 * releases them.
	 */
	protected static void oneTimeTearDown() throws Exception {
		
	}	

	public static void main(String[] args) {

		// Has to be set before any PMAC call, or PMAC will not use the TPC DAO factory for
		// database storage.
		System.setProperty("PMAC_USE_EXTERNAL_DAOFactory",
				"com.ibm.tpc.policy.configurationchecker.pmac.pss.DAOFactoryForTPC");

		try {		
			ConfigInfo.getInstance().setRuntimeProperty("PES_ENGINE", "LOCAL");		
			ConfigInfo.getInstance().setRuntimeProperty("PES_STORAGE", "DATABASE");

			ConfigInfo.getInstance().setRuntimeProperty("SCOPES",
					"ConfigurationChecker");

		} catch (InvalidNameValuePairException e) {
			e.printStackTrace();
		} catch (ConfigInfoException e) {
			e.printStackTrace();
		}		

		
		// The name of the file containing the template definition.
		String templateFileName = "templateDocuments/MaxNumberOfZoneMembersTemplate.xml";				
		// The variables to hold a template.
		String templateAsString;
		ACTemplate template;
		String policy;
		
		// Read the template and store contents in a String
		try {
			// A relative path, so it is resolved against the working directory, not the classpath.
			templateAsString = getFileContentAsString(templateFileName);
			
			// Create an ACTemplate from the template and generate a policy 
			// from the template.  Display the policy generated from the template.
			template = new ACTemplate(templateAsString);
			System.out.println("\nInitial Policy:");
			// Produces the policy from the template's default values, so the output before and
			// after setCurrentValue can be compared.
			policy = template.generatePolicy();
			System.out.println(policy);
			
			// Indicate what the user wishes some of the thresholds to be.  
			template.setCurrentValue("MaxNumberOfZoneMembers", "8");
			
			// Display the user generated policy.
			System.out.println("\n User generated Policy:");
			policy = template.generatePolicy();			
			System.out.println(policy);

		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so it has to be caught before
			// the IOException clause below.
			System.out.println("ShirazTemplate file not found.");
		} catch (IOException e) {
			System.out.println("I/O Error reading template file.");
		} catch (TemplateException e) {
			System.out.println("Could not parse template.");
		} catch (PolicyException e) {
			System.out.println("Could not parse template. A PolicyException was thrown.");
		}		
		

		// The scope, name and version have to match a template already saved in PES, for example
		// by TPC_DB2_PESSetupTest; otherwise there is no template to look up.
		TemplateHandle handle = new TemplateHandle("ConfigurationChecker", "MaxNumberOfZoneMembersTemplate", "1.0");		
		String xmlTemplate = null; 
		try {
			xmlTemplate = TemplateUtilities.getXMLTemplate(handle);
		} catch (PolicyStorageException e3) {
			e3.printStackTrace();
		}
		
		// If the lookup above failed, xmlTemplate is still null here and is passed to the
		// constructor unchanged.
		MaxNumberOfZoneMembersTemplate template1 = null;
		try {
			template1 = new MaxNumberOfZoneMembersTemplate(xmlTemplate);
		} catch (TemplateException e3) {
			e3.printStackTrace();
		} catch (PolicyException e3) {
			e3.printStackTrace();
		}

		
		String policy1 = null;
		try {
			System.out.println("\nInitial Policy:");
			
			// If construction failed, template1 is null and this throws a NullPointerException,
			// which the TemplateException clause does not catch.
			policy1 = template1.generateXMLPolicy();
			System.out.println(policy1);
						
			Properties properties = new Properties();
			properties.put("MaxNumberOfZoneMembers", "8");
	
			// Uses the same parameter name and value as the ACTemplate step, so both outputs
			// should show the threshold at 8.
			template1.checkAndSetParameterValues(properties);
	
			System.out.println("\n User generated Policy:");
			policy1 = template1.generateXMLPolicy();			
			System.out.println(policy1);
		} catch (TemplateException e2) {
			e2.printStackTrace();
		}


		PolicyEditorStorage pes = null;
		try {
			pes = PolicyEditorStorage.getInstance();
		} catch (PolicyStorageException e4) {
			e4.printStackTrace();
		}
		
		
		try {
			// Saves the policy with the user's value, so running this writes to the PES store for
			// the scope; pes and policy1 are null if an earlier step failed.
			pes.saveXMLPolicies(policy1);		
		} catch (PolicyException e) {
			e.printStackTrace();
		} catch (PolicyStorageException e) {
			e.printStackTrace();
		} catch (PolicyValidationException e) {
			e.printStackTrace();
		}
				
	}

	
	
	/**
	 * Reads the whole file and ends every line with the platform line separator, including the
	 * last line; a file with no lines gives an empty string.
	 */
	public static String getFileContentAsString(String fileName)
	throws IOException {

		String methodName = "getFileContentAsString";

		String fileContentsAsString = null;
		BufferedReader input = null;
		String line = null;  // holds a line from the file
		StringBuffer contents = new StringBuffer();    
		input = new BufferedReader( new FileReader(fileName) );
		while (( line = input.readLine()) != null){
			contents.append( line );
			contents.append( System.getProperty("line.separator") );
		}
		fileContentsAsString = contents.toString();

		// The reader is closed only when reading finishes without an exception; input can never be
		// null at this point.
		if (input != null) input.close();

		return fileContentsAsString;
	}

	
}
