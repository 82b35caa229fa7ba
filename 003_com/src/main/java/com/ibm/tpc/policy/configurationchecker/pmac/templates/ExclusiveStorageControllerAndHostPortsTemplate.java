package com.ibm.tpc.policy.configurationchecker.pmac.templates;

import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class is responsible for creating a valid ACPolicy object with the correct
 * values set for each of the parameters defined by the ExclusiveStorageControllerAndHostPortsTemplate Policy Template.
 */
public class ExclusiveStorageControllerAndHostPortsTemplate extends ShirazTemplate {
	
	
    public ExclusiveStorageControllerAndHostPortsTemplate(ACTemplate temp) {
        super(temp);
  
  	}
 
	  
    /**
     * Both "ControllerPorts" and "HostPorts" must be present as comma-separated strings, or
     * parsePorts fails on null.
     */
    public void checkAndSetParameterValues(Map properties) throws TemplateException {
        
    	//get controller ports 
        String controllerPorts = (String)properties.get("ControllerPorts");
        
        // get host ports
        String hostPorts = (String)properties.get("HostPorts");
     
        // Example: " p1, p2 " yields {"p1", "p2"}; an empty string yields one empty entry, not an
        // empty array.
        String[] controllerPortArray = TemplateUtilities.parsePorts(controllerPorts);
        String[] hostPortArray = TemplateUtilities.parsePorts(hostPorts);
 
        
	    Element controllerPortsCollection =  TemplateUtilities.createCollectionConstant(controllerPortArray);
	    Element hostPortsCollection =  TemplateUtilities.createCollectionConstant(hostPortArray);
	     
	     // Keys must match the variable names in the Policy Template; both collections are stored
	     // before any policy is generated.
	     put("ControllerPortsCollection", controllerPortsCollection);
	     put("HostPortsCollection", hostPortsCollection);
	    
        
        
   }
    

	 	
	  
}
