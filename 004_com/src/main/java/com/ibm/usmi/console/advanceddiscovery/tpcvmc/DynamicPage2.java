/*
 * Backs the wizard page that collects the user ID and password for a TPC server during advanced
 * discovery. setData copies any stored credentials out of the discovery module attributes into the
 * form fields. validate calls ValidateTPCCredentials, which contacts the server through a disk
 * proxy and leaves an error key in errorMsg that validate turns into a localized portlet message.
 * performPostProcessing then calls getSystemResourceGroups, which reads storage resource group
 * names from the database described on DynamicPage's bean and pushes them to DynamicPage3. Static
 * helpers look up bundle strings, show and clear portlet messages, and search the faces component
 * tree for ids.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.director.tpc.common.TpcInit;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.usmi.console.advanceddiscovery.IDefineDynamicPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.DiscoveryProtocol;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.portlet.PortletRequest;

@Copyright("\n\nLicensed Materials - Property of Example\n\n"
        + "(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Example Corp.\n\n\n")
public class DynamicPage2 extends NavSessionScopedManagedBean implements
		IDefineDynamicPage {

	/**
	 * Nothing here assigns this; destroy clears it.
	 */
	public BasicDiscoveryModuleAttributes dmAttribute = null;
	/**
	 * Holds the array last passed to setData until destroy releases it.
	 */
	private BasicDiscoveryModuleAttributes[] dmaArray = null;
	/**
	 * Matches the fixed name that getPageName returns.
	 */
	public static String PAGE_NAME2 = "TPCConfigCredentialPage";

	private final static String CLASSNAME = "DynamicPage2";
	/**
	 * Base name of the resource bundle that getString loads for the current view's locale.
	 */
	private final static String NLS = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource";

	public static final String[] PROFILE_TYPES = { "Farm" };

	/**
	 * Shared by all instances; the constructor increments it and uses it only in its log text.
	 */
	private static int instanceid = 0;

	/**
	 * Set by the first performPreProcessing call and never reset in this class.
	 */
	boolean alreadyLoaded = false;

	public static Logger logger = Logger
			.getLogger("com.ibm.usmi.console.advanceddiscovery.tpcvmc");

	private String profileName = null;
	private String userID = null;
	private String differentProtocol = "no";
	/**
	 * Holds an error key, SERVER_VERSION_NOT_SUPPORTED or MUST_HAVE_UID_PW. Each failing path of
	 * ValidateTPCCredentials overwrites it, so validate reads the key of the latest failure.
	 */
	private String errorMsg = null;


	public String getErrorMsg() {
		return errorMsg;
	}


	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}


	public static final String EXAMPLE2_PROPERTY_NAME = "DynamicPage2";
	/**
	 * Returned by getBackingBeanAlias.
	 */
	private static final String EXAMPLE2_ALIAS_NAME = "dynamicPage2";

	public boolean hidden = false;
	
	/**
	 * These form values start as null through initBackingBeanDefaults. ValidateTPCCredentials
	 * builds the server URL from tpcServerInfo and tpcPortInfo.
	 */
	private String tpcServerInfo;
	private String tpcPortInfo;
	private ArrayList srgList;
	private ArrayList srgDescList;
	/**
	 * May also be filled by setData from the stored TPCSERVERUSERID property, before the user
	 * edits the form.
	 */
	private String tpcUserId;
	private String tpcPassword;

	public DynamicPage2() {
		// Counts instances only for the log line below.
		instanceid++;

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "ctor", "enter instanceid: "
					+ instanceid);

		// Every new bean starts with all TPC form fields null.
		initBackingBeanDefaults();

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "ctor", "exit");
	}
	/**
	 * @return differentProtocol (yes/no)
	 */
	public String getDifferentProtocol() {
		return differentProtocol;
	}
	/**
	 * Sets differentProtocol
	 * @param differentProtocol(yes/no)
	 */
	public void setDifferentProtocol(String differentProtocol) {
		this.differentProtocol = differentProtocol;
	}

	
	/**
	 * @return the list of System Resource Groups
	 */
	public ArrayList getSrgList() {
		return srgList;
	}

	/**
	 * sets the list of System Resource Groups
	 * @param srgList
	 */
	public void setSrgList(ArrayList srgList) {
		this.srgList = srgList;
	}

	/**
	 *	gets the list of System Resource Group Short Description 
	 * @return the list of System Reoource Groups short description
	 */
	public ArrayList getSrgDescList() {
		return srgDescList;
	}

	/**
	 * sets the list of System Resource Groups short description
	 * @param srgDescList
	 */
	public void setSrgDescList(ArrayList srgDescList) {
		this.srgDescList = srgDescList;
	}


	/**
	 * @return the tpcUserId
	 */
	public String getTpcUserId() {
		return tpcUserId;
	}

	/**
	 * @param tpcUserId the tpcUserId to set
	 */
	public void setTpcUserId(String tpcUserId) {
		this.tpcUserId = tpcUserId;
	}

	/**
	 * @return the tpcPassword
	 */
	public String getTpcPassword() {
		return tpcPassword;
	}


	/**
	 * @param tpcPassword the tpcPassword to set
	 */
	public void setTpcPassword(String tpcPassword) {
		this.tpcPassword = tpcPassword;
	}
	
	/*
	 * this method will initialize all values used in the TPC discovery form
	 */
	private void initBackingBeanDefaults() {
		
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, "DynamicPage2", "initBackingBeanDefaults", "enter");
		/*
		 * Values in the TPC discovery form
		 */
		tpcServerInfo = null;
		tpcPortInfo = null;
		srgList = null;
		srgDescList = null;
		tpcUserId = null;
		tpcPassword = null;
	
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, "DynamicPage2", "initBackingBeanDefaults",
					"init direct");
		
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, "DynamicPage2", "initBackingBeanDefaults", "exit");
	}
	
	public String getWizardDescription() {
		// getString returns the key itself when the bundle or key is missing, so an untranslated
		// heading shows its key.
		String page2Name = getString("namepageheading2");
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getWizardDescription",
					"returning: " + page2Name);
		return page2Name;
	}

	public String getWizardTOCTitle() {
		String pageTitle2 = getString("namepagetitle2");
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getWizardTOCTitle",
					"returning: " + pageTitle2);
		return pageTitle2;
	}

	public String getWizardTitle() {
		String pageTitle2 = getString("namepagetitle2");
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getWizardTitle",
					"returning: " + pageTitle2);
		return pageTitle2;
	}

	public String getPageName() {
		// The looked-up name is only logged; the method always returns the literal page name.
		String pageName2 = getString("pagename2");
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getPageName", "returning: "
					+ pageName2);
		return "TPCConfigCredentialPage";
	}

	/**
	 * Only logs; no form state is cleared.
	 */
	public void reset() {
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "reset", "enter");
	}

	/**
	 * Runs the remote credential check on every call, so each validation contacts the server. With
	 * the flags as they are set below, a failed check yields ERROR with a message, and a passing
	 * check skips every branch and returns VALID without touching the displayed messages.
	 */
	public PageStatus validate(boolean isLast) {

		StringBuffer sbWarnings = new StringBuffer("");
		StringBuffer sbErrors = new StringBuffer("");

		boolean errorInDiscovery = false;
		boolean errorInPortInfo = false;
		boolean errorInPortInfoAllowNext = false;
		boolean errorInDiscoveryAllowNext = false;
		boolean mustHaveUIDPassword = false;
		boolean warningAllowNext = false;

		ArrayList validationList = new ArrayList();
		PageStatus pageStatusValidate = PageStatus.VALID;

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "validateTpcPage2", "enter");

		int spare1 = 0;
		int spare2 = 0;

		// Returns false for both an unsupported server version and a failed connection, with
		// errorMsg telling them apart.
		boolean tpcDiscoveryUID =ValidateTPCCredentials();

		if(!tpcDiscoveryUID){
			// The list only records that the check failed; its size decides the error branch.
			validationList.add(tpcDiscoveryUID);
		}

		if (validationList.size() > 0){
			errorInDiscovery = true;
			String errorInpage= getErrorMsg();
			// Chooses the message from the key recorded by ValidateTPCCredentials; a value of
			// length one or less is treated as no key.
			if(errorInpage != null && errorInpage.length()>1){
				if(errorInpage.contains("SERVER_VERSION_NOT_SUPPORTED")){
					sbErrors.append(getString("SERVER_VERSION_NOT_SUPPORTED"));
				}else if(errorInpage.contains("MUST_HAVE_UID_PW")){
					sbErrors.append(getString("MUST_HAVE_UID_PW"));
				}

			}else{
				// With no recorded key, the user ID and password message is the default.
				sbErrors.append(getString("MUST_HAVE_UID_PW"));
			}
		}

		if (errorInDiscovery == true || errorInPortInfo == true) {
			// errors prohibit movement to the next page
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage2",
						"display errors");

			pageStatusValidate = PageStatus.ERROR;
			// Clearing first leaves only this page's current error on the request.
			clearDisplayMessages();
			displayMessage(sbErrors.toString());

		} else if (mustHaveUIDPassword == true) {
			// page change is prohibited since we are enforcing the requirement
			// that a profile and user id must both be entered
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage2",
						"display warnings");

			pageStatusValidate = PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
			clearDisplayMessages();
			displayMessage(sbErrors.toString());

		} else if (errorInDiscoveryAllowNext == true
				|| errorInPortInfoAllowNext == true) {
			// allow next... but in this case we continued to show an error
			// message
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage2",
						"display errors that allow next");

			pageStatusValidate = PageStatus.ERROR_ALLOW_PAGE_CHANGE;
			clearDisplayMessages();
			displayMessage(sbErrors.toString());

		} else if (warningAllowNext == true) {
			pageStatusValidate = PageStatus.WARNING;
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage2",
						"display warnings that allow next");

			clearDisplayMessages();
			displayMessage(sbErrors.toString());
		}

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "validateTpcPage2", "returning "
					+ getPageStatusAsString(pageStatusValidate));
		return pageStatusValidate;
	}

	public String getBackingBeanName() {
		return CLASSNAME;
	}

	public String getBackingBeanAlias() {
		return EXAMPLE2_ALIAS_NAME;
	}

	public BasicDiscoveryModuleAttributes getData() {
		// Always null; this page hands no attributes back.
		return null;
	}

	/**
	 * Scans every entry, and for the one whose module identifier is the TPC discovery module it
	 * copies the TPCSERVERUSERID and TPCSERVERUSERPASSWORD values of the selected protocol into
	 * the form. A missing property leaves that field unchanged. If several entries match, the last
	 * match that carries a value wins. The array is kept so destroy can release it.
	 */
	public void setData(BasicDiscoveryModuleAttributes[] dmaArray) {
		if (logger.isLoggable(Level.FINER)){
			if(dmaArray != null){
				logger.logp(Level.FINER, CLASSNAME, "setData",
				"dmaArray has been set Page2");
			}
			else{
				logger.logp(Level.FINER, CLASSNAME, "setData", "dmaArray is null");

			}
		}
		DiscoveryProtocol realSelectedProtocol = null;
		
		for(int i=0;i<dmaArray.length;i++) {
			BasicDiscoveryModuleAttributes tpcAttribute= dmaArray[i];
			if(dmaArray[i].getModuleIdentifier().equals("com.ibm.director.services.discovery.tpc.TPCDiscoveryModule")) {
				realSelectedProtocol = dmaArray[i].getSelectedProtocol("com.ibm.usmi.console.advanceddiscovery.tpcvmc.TPCDiscoveryProtocol");
					Property realsp = realSelectedProtocol.getProperty("TPCSERVERUSERID");
					if(realsp != null){
					String tpcUid =realsp.getValue();
					logger.log(Level.FINEST,"setData tpcUid:"+tpcUid);
					setTpcUserId(tpcUid);
					}
					Property realsppwd = realSelectedProtocol.getProperty("TPCSERVERUSERPASSWORD");
					if(realsppwd !=null){
					 	setTpcPassword(realsppwd.getValue());
					}
			}
			
		}
		logger.log(Level.FINEST,"existing set data - page 2");
		this.dmaArray = dmaArray;

	}

	public void performPreProcessing() {
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "performPreProcessing",
					"enter");

		// Flips once; nothing in this class reads it afterwards.
		if (!alreadyLoaded) {
			alreadyLoaded = true;
		}
	}

	/**
	 * Also refreshes DynamicPage3's group list as a side effect of getSystemResourceGroups. A
	 * RuntimeException from the lookup is logged and swallowed, so this method does not throw one.
	 */
	public void performPostProcessing() {
		clearDisplayMessages();
		logger.log(Level.FINEST,"Calling processTPC Method->Perform Post Processing");
		
		logger.log(Level.FINEST,"getting value of SRG from database");
		try{
		String tpcUid = getTpcUserId();
		String tpcPwd =getTpcPassword();
		/*
		 * Retrieve SRG from db
		 */
		ArrayList srglist = getSystemResourceGroups();
		// The list holds at least "*ALL", because getSystemResourceGroups appends it even after a
		// database failure.
		for(int i=0; i < srglist.size();i++) {
			String value = (String)srglist.get(i);
			logger.log(Level.FINEST,"Value retrieved for SRG : "+ value);
		}
		} catch (RuntimeException re){
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "performPostProcessing", "RuntimeException - failed");
					
		}	
	}

	/**
	 * This method is used to access strings in the ResourceBundle.
	 * 
	 * @return - String value of the key.
	 */

	public static String getString(String key) {

		// Loads the bundle for the current view's locale on each call. If the bundle or the key is
		// missing, the key comes back unchanged instead of an exception, so for example a missing
		// MUST_HAVE_UID_PW entry displays as MUST_HAVE_UID_PW.
		final String methodName = "getString";
		Locale locale = null;
		ResourceBundle rb = null;

		try {

			FacesContext fc = null;
			UIViewRoot viewRoot = null;

			// Needs an active faces request to reach the view root and its locale.
			fc = FacesContext.getCurrentInstance();
			viewRoot = fc.getViewRoot();
			locale = viewRoot.getLocale();
			rb = ResourceBundle.getBundle(NLS, locale);

		} catch (MissingResourceException re) {
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, methodName,
						"MissingResourceException for key: " + key);
			rb = null;
		}

		String value = null;
		if (rb != null) {
			try {
				value = rb.getString(key);
			} catch (MissingResourceException ex) {
				value = key;
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, methodName,
							"MissingResourceException for key: " + key);
			}
		} else {
			value = key;
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, methodName,
						"null ResourceBundle");

		}
		return value;
	}

	public String getProfileName() {
		return this.profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getUserID() {
		return this.userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String[] getTestData() {
		// Index 0 holds the profile name and index 1 the user ID.
		String[] results = new String[2];
		results[0] = getProfileName();
		results[1] = getUserID();
		return results;
	}

	public void setTestData(String profileName, String userID) {
		setProfileName(profileName);
		setUserID(userID);
	}

	public static String getPageStatusAsString(PageStatus status) {
		// Any status not matched below, VALID included, is reported as "VALID".
		String result = "VALID";
		if (status == PageStatus.WARNING)
			result = "WARNING";
		else if (status == PageStatus.WARNING_PROHIBIT_PAGE_CHANGE)
			result = "WARNING_PROHIBIT_PAGE_CHANGE";
		else if (status == PageStatus.ERROR_ALLOW_COMPLETION)
			result = "ERROR_ALLOW_COMPLETION";
		else if (status == PageStatus.ERROR_ALLOW_PAGE_CHANGE)
			result = "ERROR_ALLOW_PAGE_CHANGE";
		else if (status == PageStatus.ERROR)
			result = "ERROR";
		return result;
	}

	public static void clearDisplayMessages() {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "clearDisplayMessages");
		FacesContext context = FacesContext.getCurrentInstance();
		// The cast means these message helpers work only inside a portlet request.
		PortletRequest request = (PortletRequest) context.getExternalContext()
				.getRequest();
		// Removes every message on the request, not only those from this page.
		ErrorMessageHelper.removeAllMessages(request);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "clearDisplayMessages");
	}

	public static void displayMessage(String msg) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "displayMessage");
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "displayMessage", "text: |"
					+ msg + "|");
		FacesContext context = FacesContext.getCurrentInstance();
		PortletRequest request = (PortletRequest) context.getExternalContext()
				.getRequest();
		// Messages are attached to the current portlet request, so they show on the page being
		// rendered.
		ErrorMessageHelper.displayMessage(request, msg);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "displayMessage");
	}

	public static String dumpStackTrace(StackTraceElement[] st) {

		// Puts each frame on its own indented line and ends with a newline; a null or empty array
		// gives an empty string.
		StringBuffer sb = new StringBuffer("");
		if (st != null && st.length > 0) {
			for (int i = 0; i < st.length; i++)
				sb.append("\n     " + st[i]);
			sb.append("\n");
		}
		return sb.toString();
	}

	private InetAddress getInetAddr(String ipinfo) {
		InetAddress address = null;
		try {
			// Accepts a host name or a literal address and may do a DNS lookup; an unknown host
			// gives null.
			address = InetAddress.getByName(ipinfo);
		} catch (UnknownHostException uhe) {
			address = null;
		}
		return address;
	}

	/**
	 * Searches for a select item in a List
	 */
	private boolean containsListItem(ArrayList list, String value) {
		// Each element must be a SelectItem with a String value, or the casts throw; a null list
		// gives false. The loop keeps going after a match, so it returns true when any element
		// matches.
		boolean retVal = false;
		SelectItem item = null;
		if (list != null)
			for (int i = 0; i < list.size(); i++)
				if (value.equals((String) ((SelectItem) list.get(i)).getValue()))
					retVal = true;
		return retVal;
	}

	/**
	 * Returns the instance of this page bean bound in the current faces context.
	 * 
	 * @return the DynamicPage2 instance
	 */
	public static DynamicPage2 getInstance() {
		final FacesContext context = FacesContext.getCurrentInstance();
		// Resolves the bean bound under this expression in the current faces context, so callers
		// share the session's instance rather than creating a new one.
		final DynamicPage2 pinstance = (DynamicPage2) context.getApplication()
				.createValueBinding("#{advdisckey.dynamicPage2.advdiscinstancekey}")
				.getValue(context);
		return pinstance;
	}

	public synchronized void deleteSelected() {
		// Only logs; nothing is deleted.
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "deleteSelected", "enter");

	}

	/**
	 * Depth-first search that checks base, then tests each facet or child directly before
	 * descending into it, and returns the first match in iteration order or null. For example,
	 * with root R holding children A then B, and A holding C, a search for "C" looks at R, A, C
	 * and returns C before visiting B.
	 */
	public static UIComponent findComponent(UIComponent base, String id) {
		// Is the "base" component itself the match we are looking for?
		if (id.equals(base.getId())) {
			return base;
		}
		// Iterate over the facets and children of this component
		UIComponent kid = null;
		UIComponent result = null;
		Iterator kids = base.getFacetsAndChildren();
		while (kids.hasNext()) {
			kid = (UIComponent) kids.next();
			if (id.equals(kid.getId())) {
				result = kid;
				break;
			}
			result = findComponent(kid, id);
			if (result != null) {
				break;
			}
		}
		return result;
	}

	/**
	 * Find a UIComponent in a faces tree starting from the root. The id value
	 * is the VALUE of the component.id attribute as entered on a jsp/jspx page.
	 * 
	 * @param id
	 *            component ID
	 * @return UIComponent object (or null if nothing is found)
	 */
	public static UIComponent findComponentInRoot(String id) {
		UIComponent result = null;
		FacesContext context = FacesContext.getCurrentInstance();
		// Outside a faces request there is no tree, so the result stays null.
		if (context != null) {
			UIComponent root = context.getViewRoot();
			result = findComponent(root, id);
		}
		return result;
	}

	/**
	 * Takes in a component ID value from the component.id attribute in a jsp/jspx
	 * page. Looks through the faces tree to find the component with a VALUE
	 * that matches the indicated ID. Then retrieves that component's client ID
	 * value and returns it. Client ID should be uniquely generated to identify
	 * the component in the HTML doc.
	 * 
	 * @param id
	 *            component.id value as string. must match component.id on the
	 *            jsp
	 * @return UIComponent client ID value
	 */
	public static String getClientID(String id) {
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getClientID", "looking for: "
					+ id);
		// Find the desired UIComponent on the current page

		UIComponent foundComponent = findComponentInRoot(id);

		// If it is found...
		if (foundComponent == null) {
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, "getClientID",
						"unable to find id in root: " + id);

			// Falls back to the raw id so the page still gets a usable value when no component is
			// found.
			return id;
		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.logp(
						Level.FINEST,
						CLASSNAME,
						"getClientID",
						"FOUND IT: "
								+ foundComponent.getClientId(FacesContext
										.getCurrentInstance()));

			// Return the client ID for the component
			// Client ID should be unique so no duplicates will occur on the html
			// page
			return foundComponent.getClientId(FacesContext.getCurrentInstance());
		}

	}

	/**
	 * Releases the references held by this bean.
	 */
	@Override
	public void destroy() {
		// Drops references to the discovery attributes before the superclass cleanup.
		if (dmaArray != null) {
			dmaArray = null;
		}
		if (dmAttribute != null) {
			dmAttribute = null;
		}

		super.destroy();
	}

	/**
	 * @return the tpc server address
	 */
	public String getTpcServerInfo() {
		return tpcServerInfo;
	}

	/**
	 * @return the tpc port number
	 */
	public String getTpcPortInfo() {
		return tpcPortInfo;
	}

	/**
	 * sets the server address
	 * @param tpcServerInfo server address
	 */
	public void setTpcServerInfo(String tpcServerInfo) {
		this.tpcServerInfo = tpcServerInfo;
	}

	/**
	 * sets the port number
	 * @param tpcPortInfo port number
	 */
	public void setTpcPortInfo(String tpcPortInfo) {
		this.tpcPortInfo = tpcPortInfo;
	}
	
	/**
	 * @return the boolean with user uid and password validation
	 */
	public boolean ValidateTPCCredentials()
	{
		// Builds an http URL from server and port, asks a disk proxy for its API version, and
		// rejects versions starting with "1.", "2." or "3." with SERVER_VERSION_NOT_SUPPORTED.
		// Otherwise it fetches a second proxy; a non-null proxy counts as valid credentials. Any
		// exception leaves the proxy null, which records MUST_HAVE_UID_PW and returns false.
		final String methodName = "ValidateTPCCredentials";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, methodName);
		IDiskManagerService idms =null;
		boolean validCredentials = true;
		int tpcErrorCode;
		
		String tpcUid =getTpcUserId();
		String tpcPwd =getTpcPassword();
		String tpcAddress =getTpcServerInfo();
		String tpcPort = getTpcPortInfo();
		logger.log(Level.FINEST,"value of serverAddress:"+tpcAddress);
		logger.log(Level.FINEST,"value of port ::"+tpcPort);
		logger.log(Level.FINEST,"Inside ValidateTPCCredentials::"+tpcUid);
		logger.log(Level.FINEST,"Inside ValidateTPCCredentialspwd::****");
		
		try{
			
			String tpcUrl = "http://"+tpcAddress+":"+tpcPort+"/";
			String tvnVersion = TpcInit.getDiskProxy(tpcUid, tpcPwd,tpcUrl).getAPIVersion().getVersion();
			// servers with API version 1.x, 2.x or 3.x are rejected
			if(tvnVersion.startsWith("3.")||tvnVersion.startsWith("2.")||tvnVersion.startsWith("1.")){
				validCredentials = false;
				setErrorMsg("SERVER_VERSION_NOT_SUPPORTED");
				return validCredentials;
			}
			idms = TpcInit.getDiskProxy(tpcUid, tpcPwd,tpcUrl);
		}catch(TPCRemoteException te){
			logger.log(Level.FINEST,"catching TPCRemote Exception");

			logger.throwing(CLASSNAME, methodName, te);
		}catch(Exception e){
			logger.log(Level.FINEST,"Catching general exception");
			logger.throwing(CLASSNAME, methodName, e);
		}
		
		// Both catch blocks leave idms null, so connection, login and version-read failures all
		// end in the branch below.
		if(idms!=null)
		{
			validCredentials = true;
			logger.log(Level.FINEST,"User has been authenticated successfully");
		}
		else
		{
			logger.log(Level.FINEST,"Please verify password");
			setErrorMsg("MUST_HAVE_UID_PW");
			validCredentials = false;
		}
		if(logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, methodName);
		return validCredentials;
		
	}
	
	
	/**
	 * @return list of system Resource Group
	 */
	public ArrayList<String> getSystemResourceGroups()
	{
		/*
		 * grab the db info from page1
		 */
		DynamicPage dp = DynamicPage.getInstance();

		// Reads the database host, port, name and credentials from DynamicPage's bean, queries the
		// names of groups whose GROUP_TYPE is StorageResourceGroup, and appends "*ALL" last. SQL
		// and other failures are logged, and the list keeps the rows read so far, so a failed
		// connection still yields a single "*ALL". The local srgList shadows the field, so this
		// bean's own srgList does not change; the result goes to DynamicPage3 instead.
		DynamicPage3 page3 = DynamicPage3.getInstance();
		final String methodName= "getSystemResourceGroups";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, methodName);
		
		ArrayList srgList =new ArrayList();
		ArrayList srgList2 =new ArrayList();
		
		/*
		 * Establish connection to Database/server
		 */
		Connection dbConnection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		//for tpc database
		String hostname = null;
		String port = null;
		String database = null;
		String uid = null;
		String pwd = null;
		//for tpc server
		String tpcUid =null;
		String tpcPwd =null;
		try
		{
			/*
			 * retrieve information for db connection from page 1
			 */
			hostname = dp.getHostoripAddress();
			port = dp.getPort();
			database = dp.getDatabaseName();
			uid = dp.getDatabaseUid();
			pwd = dp.getDatabasePwd();
			/*
			 * retrive information from tpc discovery credential page.
			 */
			tpcUid =getTpcUserId();
			tpcPwd =getTpcPassword();
			logger.log(Level.FINEST,"value of tpcUid:"+tpcUid);
			logger.log(Level.FINEST,"value of tpcPwd:****");
			
			
			//connect to database
			DBConnection db = new DBConnection();
			// The connection comes from DBConnection, using the JDBC driver class named in the
			// last argument.
			dbConnection = db.getConnection(hostname, port, database, uid, pwd,"com.ibm.db2.jcc.DB2Driver");
			/*
			 * querying for SRG
			 */
			String query= "SELECT NAME FROM TPCREPORT.TPC_GROUP where GROUP_TYPE='StorageResourceGroup'";
			logger.log(Level.FINEST,"Value of query:"+query);
			statement = dbConnection.createStatement();
			resultSet = statement.executeQuery(query);
			if(resultSet != null)
			{
				while(resultSet.next())
				{
					String srgName= resultSet.getString("NAME");
					srgList.add(srgName);
					logger.log(Level.FINEST,"TPCServer in DBAuthentication:"+srgName);
				}
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.FINEST,"SQL Exception Thrown");
		}
		catch(Exception e)
		{
			logger.log(Level.FINEST,"Generic Exception" +e.getStackTrace());
		}
		finally
		{
			// Closes whatever was opened, on success or failure, and logs a close failure instead
			// of throwing it.
			try {
				if (statement != null) {
					statement.close();
				}
				if(resultSet != null){
					resultSet.close();
				}
				if (dbConnection != null) {
					dbConnection.close();
				}
			} catch (SQLException ex) {
				logger.throwing(CLASSNAME, methodName, ex);
			}
		}
		// Added after the finally block, so it is present whether or not the query succeeded.
		srgList.add("*ALL");
		System.out.println("size of srgs is :" + srgList.size());
		page3.setSrgList(srgList);
		// Nothing is ever added to srgList2, so DynamicPage3 always gets an empty description
		// list.
		page3.setSrgDescList(srgList2);
		DiscoveryCollectionSRG dsrg = DiscoveryCollectionSRG.getInstance();
		System.out.println("building SRG List ");
		if(logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, methodName);
		return srgList;
	}
	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean value) {
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "hidden", "enter - set hidden to: "
					+ value);
		hidden = value;
	}

	public UIComponent getPage() {
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getPage", "enter");

		// Each call builds a new panel for the credential JSP.
		TaskLaunchPanel panel = new TaskLaunchPanel("/com/ibm/usmi/console/dynamic/tpcvmc/TPCAdvCredentialPage.jsp");
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getPage", "returning: " + panel);

		return panel;
	}

}
