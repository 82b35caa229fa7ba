package com.ibm.tpc.policy.configurationchecker.pmac.templates;

import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class is responsible for creating a valid ACPolicy object with the correct
 * values set for each of the parameters defined by the ExclusiveHostPortsTemplate Policy Template.
 */
public class ExclusiveHostPortsTemplate extends ShirazTemplate {
	
	
	public ExclusiveHostPortsTemplate(ACTemplate temp) {
	        super(temp);
	  
	 }
	 
	
	 /**
	  * Reads "HostPorts" as a comma-separated string; a missing key gives null and parsePorts then
	  * fails with a NullPointerException.
	  */
	 public void checkAndSetParameterValues(Map inputs) throws TemplateException {
	        
		// get host ports from policy defn
		 String hostPorts = (String)inputs.get("HostPorts");
	     String[] hostPortArray = TemplateUtilities.parsePorts(hostPorts); 
		    
		   Element hostPortCollection =  TemplateUtilities.createCollectionConstant(hostPortArray);
	      
	     // The collection is stored under the variable name the template expects, so this key must
	     // match the Policy Template.
	     put("ExclusiveHostPortsCollection", hostPortCollection);
	        

	        
	   }
	    

}
