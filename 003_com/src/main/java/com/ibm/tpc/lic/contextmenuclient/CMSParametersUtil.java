/*
 * Converts Hashtable parameters into the arrays of web-service objects that the context-menu SOAP
 * calls take as resource filters, naming attributes and substitution variables. Each method
 * enumerates the keys, pairs each key with its value, and copies the pairs into its result in the
 * Hashtable's enumeration order, which is not sorted. Values are cast to String, so a table
 * holding any other value type fails with a ClassCastException.
 */
package com.ibm.tpc.lic.contextmenuclient;

import com.ibm.isclite.webservice.datastore.contextmenu.NameValueWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS;
import com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Enumeration;
import java.util.Hashtable;

public class CMSParametersUtil {
	private static String className = CMSParametersUtil.class.getName();
		
	/**
	 * A null table gives null. Otherwise the result is one filters object holding every pair, so
	 * an empty table still yields one object with a zero-length pair array. Example: {os=linux}
	 * gives one element holding the pair os/linux.
	 */
	public static ResourceContextFiltersWS[] convertResourceContextFilter(Hashtable rcf) {
		final String methodName = "convertResourceContextFilter";
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.entry(className,methodName,"");
		}
				
		ResourceContextFiltersWS[] resourceContextFiltersWS = new ResourceContextFiltersWS[1];
		resourceContextFiltersWS[0] = new ResourceContextFiltersWS();			
		if(rcf != null){
			NameValueWS[] nameValue = new NameValueWS[rcf.size()];
			Enumeration key = rcf.keys();		
			int x=0;
			while(key.hasMoreElements()) {
				NameValueWS tempNameValueWS = new NameValueWS();
				// The key's toString serves as both the name and the lookup key, so keys are
				// expected to be Strings.
				String filter = key.nextElement().toString();
				tempNameValueWS.setName(filter);
				tempNameValueWS.setValue((String)rcf.get(filter));
				nameValue[x]=tempNameValueWS;
				x++;
			}
			resourceContextFiltersWS[0].setResourceNameValues(nameValue);
		}else {
			resourceContextFiltersWS = null;
		}
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.exit(className,methodName,"");
		}	
		return resourceContextFiltersWS;
	}
	
	
	
	/**
	 * Same shape as the filter conversion: a null table gives null, and otherwise one
	 * naming-attributes object carries every pair.
	 */
	public static ResourceNamingAttributesWS[] convertResourceNamingAtribute(Hashtable rna) {
		final String methodName = "convertResourceNamingAtribute";
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.entry(className,methodName,"");
		}
				
		ResourceNamingAttributesWS[] resourceNamingAttributesWS = new ResourceNamingAttributesWS[1];
		resourceNamingAttributesWS[0] = new ResourceNamingAttributesWS();
		if(rna != null){
			NameValueWS[] nameValue = new NameValueWS[rna.size()];
			Enumeration key = rna.keys();		
			int x=0;
			while(key.hasMoreElements()) {
				NameValueWS tempNameValueWS = new NameValueWS();
				String filter = key.nextElement().toString();
				tempNameValueWS.setName(filter);
				tempNameValueWS.setValue((String)rna.get(filter));
				nameValue[x]=tempNameValueWS;
				x++;
			}
			resourceNamingAttributesWS[0].setNameValue(nameValue);			
		}else {
			resourceNamingAttributesWS=null;
		}
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.exit(className,methodName,"");
		}	
		return resourceNamingAttributesWS;
	}
	
	
	/**
	 * Returns one variable object per entry instead of one wrapper. Null or empty tables give
	 * null, and a table of three entries gives a three-element array.
	 */
	public static SubstitutionVariableWS[] convertSubstitutionValue(Hashtable sv) {	
		final String methodName = "convertSubstitutionValue";
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.entry(className,methodName,"");
		}		
		// Starting at 1 lets a null table pass the zero check and reach the null branch below.
		int size=1;
		if(sv!=null){
			size=sv.size();
		}
		if(size==0){
			return null;
		}		
		SubstitutionVariableWS[] substitutionVariablesWS = new SubstitutionVariableWS[size];
		substitutionVariablesWS[0] = new SubstitutionVariableWS();
		if(sv != null){	
			Enumeration sva = sv.keys();				
			int x=0;
			while(sva.hasMoreElements()) {
				SubstitutionVariableWS tempSubstitutionVariableWS = new SubstitutionVariableWS();
				String filter = sva.nextElement().toString();
				tempSubstitutionVariableWS.setName(filter);
				tempSubstitutionVariableWS.setValue((String)sv.get(filter));
				// Every variable gets an empty type; only the name and value come from the table.
				tempSubstitutionVariableWS.setType("");
				substitutionVariablesWS[x]=tempSubstitutionVariableWS;
				x++;
			}
		}
		else {
			substitutionVariablesWS=null;
		}
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.exit(className,methodName,"");
		}	
		return substitutionVariablesWS;	
	}	
	
	

}
