/*
 * Registers one collection id, "SRG", with the navigator model and serves it. For that id,
 * getCollection removes entries stored under the collection's bean name from the JSF application
 * and request maps, then returns what DiscoveryCollectionSRG.getInstance resolves. Any other id
 * throws a NavException that carries the id.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n"
		+ "(C) Copyright Example Vendor 2009, 2010 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class DiscoveryExtension extends NavModelExtensionAdapter {

	/**
	 * The map keys cleared in getCollection are built from this name.
	 */
	private static final String SG = "discoveryCollectionSRG";
	// Constants for collection Ids 	
	private static String[] COLLECTION_IDS = { "SRG" //$NON-NLS-1$
																	};

	public static Logger logger = Logger.getLogger("com.ibm.usmi.console.advanceddiscovery.tpcvmc");

	private String CLASSNAME = "DiscoveryExtension";
static DiscoveryCollectionSRG discoveryCol = null;

	public DiscoveryExtension() {
		
		if (logger.isLoggable(Level.FINEST)) {			
			logger.entering(CLASSNAME, "Constructor"); //$NON-NLS-1$
		}

	}
	
  	public String[] getCollectionIds() {
  		return COLLECTION_IDS;
  	}

  	public INavCollection getCollection(String collId, String[] params) throws NavException {

  		if (logger.isLoggable(Level.FINEST)) {			
			logger.entering(CLASSNAME, "getCollection"); //$NON-NLS-1$
		}
  		// Case-sensitive comparison; a null collId throws NullPointerException.
  		if (collId.equals("SRG")) {
  			// Create and return the Discovery task collection
  			
            ExternalContext context =  FacesContext
            						   .getCurrentInstance().getExternalContext();
  			
  			System.out.println("Trying to remove object of SRGCollection");
  	        // Runs before getInstance, so no entry under these keys remains in either scope when
  	        // the binding is resolved.
  	        context.getApplicationMap().remove("advdisckey." + SG+ ".advdiscinstancekey");
  	        context.getApplicationMap().remove(SG);
  	        context.getRequestMap().remove(SG);
  			 context.getRequestMap().remove("advdisckey." + SG+ ".advdiscinstancekey");
  		 // The array object itself is the key, so this removes only an entry stored under that
  		 // same array.
  		 context.getApplicationMap().remove(COLLECTION_IDS);
  		 return DiscoveryCollectionSRG.getInstance();
  			
  		} 
  		
  		if (logger.isLoggable(Level.FINEST)) {			
			logger.exiting(CLASSNAME, "getCollection"); //$NON-NLS-1$
		}

  		// Reached for every id other than "SRG", and only this path logs the exit.
  		throw new NavException(collId);
  	}

  	
}
