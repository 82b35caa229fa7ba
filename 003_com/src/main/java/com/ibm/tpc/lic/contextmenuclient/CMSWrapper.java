/*
 * Client for a SOAP context-menu service that fetches menu launch entries and the URL details of a
 * single entry. The public getMenu and getURL each call a private fetch method. That method first
 * runs getAuth to build a fresh stub carrying the caller's LTPA token as a cookie, then converts
 * the Hashtable parameters through CMSParametersUtil, calls the service, and finally calls
 * closeConnection. The stub field links these steps, so getAuth must run before anything uses it,
 * and each fetch replaces it. Failures are mapped to the package's checked exceptions, and remote
 * errors are rethrown as RemoteExceptions with localized messages.
 */
package com.ibm.tpc.lic.contextmenuclient;

import com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchTypeWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchedApplicationParameterWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS;
import com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS;
import com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenuServiceLocator;
import com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenuSoapBindingStub;
import com.syrerio.itsrm.logging.TraceLogger;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.rpc.Stub;
import javax.xml.rpc.soap.SOAPFaultException;

public class CMSWrapper{
	/**
	 * The host and port are handed to the service locator on every getAuth call.
	 */
	private String TipServer = null;
	private String TipPort = null;
	/**
	 * Set on the stub as its Locale property and used to load the localized error messages.
	 */
	private Locale locale = null;
	private String className = CMSWrapper.class.getName();	
	
	public CMSWrapper(String tipserver, String tipport,Locale currlocale){
		TipServer=tipserver;
		TipPort=tipport;
		locale= currlocale;
	}
	
	
	
	/**
	 * Each getAuth call replaces it, and the fetch and closeConnection use it afterwards, so it
	 * stays null until the first fetch.
	 */
	private ContextMenuSoapBindingStub stub = null;	
	/**
	 * Builds a new stub for the configured server and port, tags it with the locale, and turns on
	 * session maintenance. It then sets request transport headers that carry the token as an
	 * LtpaToken2 cookie. Any exception during setup is traced and replaced by a CMSWSAuthException
	 * without the original cause.
	 */
	private void getAuth(String token) throws CMSWSAuthException {	
		final String methodName = "getAuth";
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.entry(className,methodName,"token="+(token == null ? null : "****"));
		}
		try {		
			// System.setProperty changes this property for the whole JVM, not just for this stub.
			System.setProperty("com.ibm.ssl.performURLHostNameVerification", "true");
		
			ContextMenuServiceLocator loc = new ContextMenuServiceLocator();							
			loc.setTIPServer(TipServer,TipPort);			
			stub=(ContextMenuSoapBindingStub)loc.getContextMenu();	
			((Stub) stub)._setProperty("Locale",locale);					    
       
		    boolean maintainSession = true;			    
		    // Example: the token abc becomes the cookie value LtpaToken2=abc.
		    String ltpatoken = "LtpaToken2=" + token;
		    		    
		    ((Stub) stub)._setProperty(Stub.SESSION_MAINTAIN_PROPERTY,new Boolean(maintainSession));		    
		    HashMap sendTransportHeaders = new HashMap();		    
		    sendTransportHeaders.put("Cookie",ltpatoken);		    
		    sendTransportHeaders.put("MyRequestHeader","MyRequestHeaderValue");			    
		    ((Stub) stub)._setProperty("com.ibm.websphere.webservices.requestTransportProperties",sendTransportHeaders);	
		    
			
		} catch (Exception e) {
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,e);
			}
			throw new CMSWSAuthException();
		}
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.exit(className,methodName,"Authorized");
		}
	}
	
	/**
	 * Registers a response transport property map whose Set-Cookie and MyResponseHeader entries
	 * are null. It relies on the stub built by getAuth, so it must follow a getAuth call.
	 */
	private void closeConnection(){
		HashMap receiveTransportHeaders = new HashMap();
   	    receiveTransportHeaders.put("Set-Cookie",null);
   	    receiveTransportHeaders.put("MyResponseHeader",null);             	    
   	    ((Stub) stub)._setProperty("com.ibm.websphere.webservices.responseTransportProperties",receiveTransportHeaders);
   	    
	}
	/**
	 * Requests only WEB_URL launch entries with the converted filters, naming attributes and
	 * variables, and returns the service's array unchanged. Authentication failures become
	 * CMSWSAuthException, SOAP faults and unexpected exceptions become CMSDataforMenuException,
	 * and RemoteExceptions are rethrown with localized text.
	 */
	private LaunchEntryWS[] getCMSDataforMenu (Hashtable rcf, Hashtable rna, Hashtable sv,String token) throws CMSWSAuthException, SOAPFaultException, RemoteException, CMSDataforMenuException, NoMenuFoundException {
		final String methodName = "getCMSDataforMenu";
		if (TraceLogger.enableTrace 			
				) {
			// The filter string is built only inside the trace check, so no work is done when
			// tracing is off.
			String Filters=ConvertFiltersToString(rcf);
			TraceLogger.entry(className,methodName,"Filters="+Filters);
		}

		LaunchEntryWS[] launchEntries = null;
		LaunchEntryWS launchEntryWS = null;	
		
		/* Try get the menus. If fails then handle error */
		try {			
			String appID = null;		
			
			// Must come first, because it creates the stub that the service call below uses.
			getAuth(token);

			LaunchTypeWS[] launchTypesWS = new LaunchTypeWS[1];
			LaunchTypeWS ltPortlet = new LaunchTypeWS(); 
			
			/* allow user to control which menus are retrieved based on type */			
			ltPortlet.setLaunchType(LaunchTypeWS.WEB_URL);	
			
			launchTypesWS[0] = ltPortlet;

			/* allow user to control which applications they can drill into to view the menu */
			ExcludeApplicationIDWS[] excludeApplicationIDsWS = new ExcludeApplicationIDWS[1];
			// Every request sends one exclusion entry with a null application ID and a fixed
			// indicator string.
			excludeApplicationIDsWS[0] = new ExcludeApplicationIDWS();			
			excludeApplicationIDsWS[0].setApplicationID(appID);
			excludeApplicationIDsWS[0].setIndicator("isNotLaunchingProductAndExcludeMenus");
		

			/* allow user to control which "child" menus they see by specifying certain filters */ 
			ResourceContextFiltersWS[] resourceContextFiltersWS =CMSParametersUtil.convertResourceContextFilter(rcf); 
						
			ResourceNamingAttributesWS[] resourceNamingAttributesWS = CMSParametersUtil.convertResourceNamingAtribute(rna);
			
			
			SubstitutionVariableWS[] substitutionVariablesWS =CMSParametersUtil.convertSubstitutionValue(sv);

			if (TraceLogger.enableTrace 			
					) {
				String Filters=ConvertFiltersToString(rcf);
				TraceLogger.traceMessage(3,className,methodName,"getLaunchEntries with filters="+Filters);
			}
			
			// The last argument is always null.
			launchEntries = stub.getLaunchEntries(launchTypesWS, excludeApplicationIDsWS,
					resourceContextFiltersWS, resourceNamingAttributesWS,
					substitutionVariablesWS, null);			
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.traceMessage(3,className,methodName,"gotLaunchEntries");
			}		
			// Runs only after a successful call; any exception skips it.
			this.closeConnection();		
			
		} catch (CMSWSAuthException cae) {
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,cae);
			}
			// A new exception is thrown, so the caught one's stack is not passed on.
			throw new CMSWSAuthException();
		} 
		catch(SOAPFaultException se){
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,se);
			}
			// SOAPFaultException is unchecked, so without this handler it would fall into the
			// general Exception handler below. Both paths give CMSDataforMenuException, but this
			// one carries the message SOAPFaultException.
			throw new CMSDataforMenuException("SOAPFaultException");
		}			
		catch (RemoteException re) {						
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,re);
			}			
			String strErr=re.toString();
			// Matches 401 anywhere in the exception text except at index 0. Such errors are
			// replaced by the unauthorizedentry message from the CMSWrapperMsg bundle for the
			// current locale.
			if (strErr.indexOf("401")>0){				
				ResourceBundle rbCMSMsg = ResourceBundle.getBundle("com/ibm/tpc/lic/contextmenuclient/nls/CMSWrapperMsg",locale);
				String sMsg=rbCMSMsg.getString("unauthorizedentry");
				throw new RemoteException(sMsg);				
			}
			else {
				// Other errors are classified by the first nine characters of the exception text.
				// These are compared against two fixed codes that map to the nosuchserverorport
				// and serverstateunusable messages.
				String err=strErr.substring(0,9);
				if (err.equals("WSWS3713E")){
					ResourceBundle rbCMSMsg = ResourceBundle.getBundle("com/ibm/tpc/lic/contextmenuclient/nls/CMSWrapperMsg",locale);
					String sMsg=rbCMSMsg.getString("nosuchserverorport");
					throw new RemoteException(sMsg);
					
				}
				else {
					if (err.equals("WSWS3400I")){
						ResourceBundle rbCMSMsg = ResourceBundle.getBundle("com/ibm/tpc/lic/contextmenuclient/nls/CMSWrapperMsg",locale);
						String sMsg=rbCMSMsg.getString("serverstateunusable");
						throw new RemoteException(sMsg);						
					}
					else {
						// Any other remote error is rethrown without a message.
						throw new RemoteException();
					}
				}
			}			
		} catch (Exception ex) {
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,ex);
			}			
			// Everything else, including runtime failures inside the conversions, becomes a
			// CMSDataforMenuException with no message.
			throw new CMSDataforMenuException();
		}
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.exit(className,methodName,"");
		}
		return launchEntries;
	}
	
	/**
	 * Uses the same setup and error mapping as the menu fetch, but asks the service for the
	 * details of one given entry. With a null entry no service call is made and null is returned,
	 * which getURL reports as NoURLFoundException.
	 */
	private LaunchEntryWS getCMSDataforURL(LaunchEntryWS launchentry, Hashtable rcf, Hashtable rna, Hashtable sv,String token) throws 
			CMSDataforURLException, CMSWSAuthException, RemoteException, SOAPFaultException  {
		final String methodName = "getCMSDataforURL";
		// The display name is traced only for a non-null entry, so a null entry is not
		// dereferenced here.
		if (TraceLogger.enableTrace && launchentry!=null
				) {
			TraceLogger.entry(className,methodName,"Filter="+launchentry.getDisplayName());
		}

		LaunchEntryWS launchEntryWS = null;
			
		/* Try get the url. If fails then handle error */
		try {			
			String appID = null;					
			
			getAuth(token);
		
			LaunchTypeWS[] launchTypesWS = new LaunchTypeWS[1];
			LaunchTypeWS ltPortlet = new LaunchTypeWS(); 
			
			ltPortlet.setLaunchType(LaunchTypeWS.WEB_URL);			
			launchTypesWS[0] = ltPortlet;		
			
			ExcludeApplicationIDWS[] excludeApplicationIDsWS = new ExcludeApplicationIDWS[1];
			excludeApplicationIDsWS[0] = new ExcludeApplicationIDWS();	
			
			excludeApplicationIDsWS[0].setApplicationID(appID);
			excludeApplicationIDsWS[0].setIndicator("isNotLaunchingProductAndExcludeMenus");				
			
			ResourceContextFiltersWS[] resourceContextFiltersWS =CMSParametersUtil.convertResourceContextFilter(rcf); 
						
			ResourceNamingAttributesWS[] resourceNamingAttributesWS = CMSParametersUtil.convertResourceNamingAtribute(rna);
			
			SubstitutionVariableWS[] substitutionVariablesWS =CMSParametersUtil.convertSubstitutionValue(sv);
		
			/* now retrieve the desired menu */
			if(launchentry!=null){
				
				if (TraceLogger.enableTrace 			
						) {
					TraceLogger.traceMessage(3,className,methodName,"getLaunchEntryDetails");
				}	
				launchEntryWS = stub.getLaunchEntryDetails(launchentry,excludeApplicationIDsWS,
						resourceContextFiltersWS, resourceNamingAttributesWS,
						substitutionVariablesWS, null);	
				
				if (TraceLogger.enableTrace 			
						) {
					TraceLogger.traceMessage(3,className,methodName,"gotLaunchEntryDetails ");
				}	
			}
			// Runs even when no entry was given, as long as getAuth succeeded.
			this.closeConnection();		
	
			
		} catch (CMSWSAuthException cae) {
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,cae);
			}
			throw new CMSWSAuthException();
		}
		catch(SOAPFaultException se){
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,se);
			}
			// As in the menu fetch, but faults and other failures become CMSDataforURLException.
			throw new CMSDataforURLException("SOAPFaultException");
		}
		catch (RemoteException re) {						
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,re);
			}			
			String strErr=re.toString();
			// Applies the same 401 and code-prefix mapping to localized messages as the menu
			// fetch.
			if (strErr.indexOf("401")>0){			
				ResourceBundle rbCMSMsg = ResourceBundle.getBundle("com/ibm/tpc/lic/contextmenuclient/nls/CMSWrapperMsg",locale);
				String sMsg=rbCMSMsg.getString("unauthorizedentry");
				throw new RemoteException(sMsg);				
			}
			else {
				String err=strErr.substring(0,9);
				if (err.equals("WSWS3713E")){
					ResourceBundle rbCMSMsg = ResourceBundle.getBundle("com/ibm/tpc/lic/contextmenuclient/nls/CMSWrapperMsg",locale);
					String sMsg=rbCMSMsg.getString("nosuchserverorport");
					throw new RemoteException(sMsg);
					
				}
				else {
					if (err.equals("WSWS3400I")){
						ResourceBundle rbCMSMsg = ResourceBundle.getBundle("com/ibm/tpc/lic/contextmenuclient/nls/CMSWrapperMsg",locale);
						String sMsg=rbCMSMsg.getString("serverstateunusable");						
						throw new RemoteException(sMsg);						
					}
					else {
						throw new RemoteException();
					}
				}
			}			
		} catch (Exception ex) {
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exception(className,methodName,ex);
			}			
			throw new CMSDataforURLException();
		}
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.exit(className,methodName,"");
		}		
				
		return launchEntryWS;
	}


	/**
	 * Returns the launch entry array from the service and throws NoMenuFoundException when that
	 * array holds zero entries.
	 */
	public LaunchEntryWS[] getMenu (Hashtable rcf, Hashtable rna, Hashtable sv,String token) throws CMSDataforMenuException,
			CMSWSAuthException, NoMenuFoundException, RemoteException {
		
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.entry(className,"getMenu","");
		}
		
		LaunchEntryWS []launchEntries = null;						
		launchEntries = getCMSDataforMenu(rcf,rna,sv,token);			
		if (launchEntries.length==0){			
			throw new NoMenuFoundException();
		}
				
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.exit(className,"getMenu","");
		}
		return launchEntries;		
	}
	
	/**
	 * Returns keys "url", "browserWindowid" and "description"; missing window ID and description
	 * become "none", while a missing URL leaves the "url" key out.
	 */
	public Hashtable getURL(LaunchEntryWS launchentry, Hashtable rcf, Hashtable rna, Hashtable sv,String token) throws CMSWSAuthException,
		NoURLFoundException, CMSDataforURLException, RemoteException {
		
		if (TraceLogger.enableTrace 			
				) {
			TraceLogger.entry(className,"getURL","");
		}
		
		LaunchEntryWS launchEntryWS = null;
		// A null result means either no entry was passed in or the service returned no details.
		launchEntryWS = getCMSDataforURL(launchentry, rcf, rna, sv,token);		
		if (launchEntryWS!=null){
			if (TraceLogger.enableTrace 			
					) {
				TraceLogger.exit(className,"getURL","");
			}
			Hashtable le=new Hashtable();
			if (launchEntryWS.getApplicationURL()!=null) le.put("url", launchEntryWS.getApplicationURL());
			le.put("browserWindowid", (launchEntryWS.getBrowserWindowId()==null)?"none":launchEntryWS.getBrowserWindowId());
			le.put("description", (launchEntryWS.getDescription()==null)?"none":launchEntryWS.getDescription());
			return le;
		}
		else{			
			throw new NoURLFoundException();
		}
		
	}
	
	/**
	 * Joins each key with its value's toString as key@value; and appends them in enumeration
	 * order. For example, {os=linux, type=vm} can give os@linux;type@vm; and a null table gives
	 * the empty string. The result is used for trace text.
	 */
	public String ConvertFiltersToString(Hashtable filters) {
		String strFilter = "";
		if (filters != null) {
			Enumeration enumx = filters.keys();
			while (enumx.hasMoreElements()) {
				String key = enumx.nextElement().toString();
				// A Hashtable holds no null values, so get always returns an object here.
				String value = filters.get(key).toString();
				strFilter += key + "@" + value + ";";
			}		
		}
		return strFilter;
	}
	

	/**
	 * Prints an entry to standard output, then recursively prints all its child entries, appending
	 * details after each unique name.
	 */
	public static void printWS(LaunchEntryWS launchEntryWS,String details){
		int charLength = 25;		
		// Entries with no launch type are printed with this default label.
		String launchTypeWS = "container/separator";
		
		if (launchEntryWS != null) {
			if (launchEntryWS.getLaunchType() != null){
				launchTypeWS = launchEntryWS.getLaunchType().getLaunchType();
			}

			System.out.println("Unique name.....: "
					+ launchEntryWS.getUniqueName() + " " + details + "\n"
					+ "Display Name....: " + launchEntryWS.getDisplayName()
					+ "\n" + "Launch Type.....: " + launchTypeWS + "\n"
					+ "Ordinal.........: " + launchEntryWS.getOrdinal() + "\n"
					+ "Description.....: " + launchEntryWS.getDescription()
					+ "\n" + 
					"PortletAppUid...: " + launchEntryWS.getPortletAppUid()  + "\n" +
					"URL.............: " + 
					launchEntryWS.getApplicationURL() + "\n" +
					"Raw URL.........: " + 
					launchEntryWS.getApplicationURLAsRegistered() + "\n");				
			
			LaunchedApplicationParameterWS[] l = launchEntryWS.getLaunchedApplicationParameters();			
			if (l != null) {
				System.out.println("Launched Application Parmas :");
				int i=0;
				for (i = 0; i < l.length; i++) {
					if (l[i] != null){
						System.out.print(l[i].getName());
						// Names shorter than 25 characters are padded to 25 and followed by an
						// equals sign; longer names get no equals sign. Example: a 4-character
						// name gets 21 spaces, then the equals sign.
						if (l[i].getName().length() < charLength){
							for(int j = l[i].getName().length(); j < charLength; j++){
								System.out.print(" ");
							}
							System.out.print("=");
						}
						// A fixed 25-space gap always comes before the value.
						for(int j=0; j < charLength; j++){
							System.out.print(" ");
						}	
						System.out.println(l[i].getValue());
					}
				}
				System.out.println("");
				System.out.println("-------------------------------------------------------------------------");
				System.out.println("-------------------------------------------------------------------------");
				System.out.println("");
			}
			
			
			// Each child is printed with the same details string, so the output does not show the
			// nesting depth.
			if (launchEntryWS.getLaunchEntries() != null) {
				for (int i = 0; i < launchEntryWS.getLaunchEntries().length; i++) {
					LaunchEntryWS[] launchEntriesWS = launchEntryWS
							.getLaunchEntries();
					LaunchEntryWS tempWS = launchEntriesWS[i];
					printWS(tempWS,details);
				}	
			}		
		}		
	}	
	
	

}
