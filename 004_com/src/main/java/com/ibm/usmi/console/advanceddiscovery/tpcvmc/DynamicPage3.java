/*
 * Backs one page of a discovery wizard where the user picks an SRG from a tree held in the shared
 * DiscoveryCollectionSRG singleton. performPreProcessing rebuilds that tree, validate checks that
 * a node is selected, and performPostProcessing copies the first selected value's SRG name into
 * groupSelection of the session instance. When an existing profile is being edited, setData
 * restores groupSelection from the stored TPCSRGNAME property and keeps the array, which makes
 * validate skip its check. The static helpers look up localized strings with the key as fallback,
 * post portlet messages through ErrorMessageHelper, and search the JSF view tree for components.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.advanceddiscovery.IDefineDynamicPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Session-scoped bean; getInstance finds the copy for the current session through an EL
 * expression, so code holding a different reference must go through it to see shared state.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DynamicPage3 extends NavSessionScopedManagedBean implements IDefineDynamicPage {

	/**
	 * Public attribute holder; the code here only clears it, in destroy.
	 */
	public BasicDiscoveryModuleAttributes dmAttribute = null;
	/**
	 * Profile data passed to setData; while it is non-null, validate treats the page as being
	 * edited and returns VALID without checking the selection.
	 */
	private BasicDiscoveryModuleAttributes dmaArray[] = null;

	/**
	 * Used only in getPageName's trace message; the value returned by getPageName is a separate
	 * literal.
	 */
	public static String PAGE_NAME3 = "TPCConfigSRGPage";

	/**
	 * Class name
	 */
	private static final String CLASSNAME = "DynamicPage3";

	/**
	 * Resource bundle base name.
	 */
	private static final String NLS = TPCAdvDiscoveryUIConstants.TPCADV_NLS;

	public static final String[] PROFILE_TYPES = { "Farm" };
	/**
	 * Counts the instances created
	 */
	private static int instanceid = 0;

	/**
	 * Set to true by the first performPreProcessing call and stays true afterwards.
	 */
	boolean alreadyLoaded = false;

	/**
	 * Trace logger associated with the package.
	 */
	public static Logger logger = Logger.getLogger(TPCAdvDiscoveryUIConstants.TPCADV_DISCOVERY_LOG_FILE_NAME);

	/**
	 * Local copy of data gathered on page.
	 */
	private String profileName = null;

	private String userID = null;

	private String rows = "10";

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	/**
	 * Kept as the String "no" or another value, not a boolean; only the accessors read or write
	 * it.
	 */
	private String differentProtocol = "no";

	/**
	 * Returned by getBackingBeanName; holds the same string as TPCADV_BACKING_BEAN_NAME3.
	 */
	public static final String EXAMPLE3_PROPERTY_NAME = "DynamicPage3";

	/**
	 * Returned by getBackingBeanAlias; the same segment appears in the EL expression that
	 * getInstance builds.
	 */
	private static final String EXAMPLE3_ALIAS_NAME = "dynamicPage3";

	public boolean hidden = false;

	/**
	 * Starts as null from initBackingBeanDefaults, and only the accessors change it.
	 */
	private ArrayList srgList;

	private ArrayList srgDescList;

	/**
	 * SRG name chosen on this page; starts as "", is restored by setData and overwritten by
	 * performPostProcessing.
	 */
	private String groupSelection;

	public DynamicPage3() {

		// Static and shared by all instances; it only feeds the trace message, so its value does
		// not change behaviour.
		instanceid++;

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "ctor", "enter instanceid: " + instanceid);

		// Resets both lists to null and the selection to "" before any setter runs.
		initBackingBeanDefaults();

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "ctor", "exit");

	}

	public String getDifferentProtocol() {

		return differentProtocol;
	}

	public void setDifferentProtocol(String differentProtocol) {
		this.differentProtocol = differentProtocol;
	}

	public ArrayList getSrgList() {
		return srgList;
	}

	public void setSrgList(ArrayList srgList) {
		this.srgList = srgList;
	}

	public ArrayList getSrgDescList() {
		return srgDescList;
	}

	public void setSrgDescList(ArrayList srgDesc) {
		this.srgDescList = srgDesc;
	}

	private void initBackingBeanDefaults() {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "initBackingBeanDefaults", "enter");
		// code for default group
		srgList = null;
		srgDescList = null;
		groupSelection = "";

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "initBackingBeanDefaults", "exit");

	}

	/**
	 * Description and titles come from the NLS bundle; the TOC title and the wizard title share
	 * the key namepagetitle3.
	 */
	public String getWizardDescription() {

		String value = getString("namepageheading3");

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getWizardDescription", "returning: " + value);

		return value;
	}

	public String getWizardTOCTitle() {

		String value = getString("namepagetitle3");

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getWizardTOCTitle", "returning: " + value);

		return value;
	}

	public String getWizardTitle() {

		String value = getString("namepagetitle3");

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getWizardTitle", "returning: " + value);

		return value;
	}

	public String getPageName() {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getPageName", "returning: " + PAGE_NAME3);

		return "TPCSrgConfigPage";
	}

	/**
	 * Only traces; no field is cleared, so the selection survives a reset.
	 */
	public void reset() {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "reset", "enter");

	}

	/**
	 * Returns VALID when an edited profile is loaded or a group is selected, and otherwise returns
	 * ERROR with the MUST_SELECT_SRG_VALUE message shown.
	 */
	public PageStatus validate(boolean readOnly) {
		// UI validation
		StringBuffer errorMsg = new StringBuffer("");
		StringBuffer warningMsg = new StringBuffer("");

		boolean ERRORS = false;
		boolean WARNINGS = false;
		boolean ERRORS_PROHIBIT = false;
		boolean WARNINGS_PROHIBIT = false;

		ArrayList existingValidationProblems = new ArrayList();

		PageStatus pageStatus = PageStatus.VALID;

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "validateTpcPage3", "enter");

		int nerrorMsgCount = 0;
		int nwarningMsgCount = 0;

		// Edit mode: the stored profile already names its group, so the tree selection is not
		// checked.
		if (dmaArray != null) {

			logger.log(Level.FINEST, "in Edit mode ..so dmaArray is not null");
			return pageStatus;
		}
		// validate whether a storage resource group is selected

		boolean validatesrg = validateSrgSelection();
		// A false result is added to the list, and a non-empty list is what marks the page as
		// failing.
		if (validatesrg == false)
			existingValidationProblems.add(validatesrg);

		if (existingValidationProblems.size() > 0)
			WARNINGS_PROHIBIT = true;

		if (WARNINGS_PROHIBIT) {
			errorMsg.append(getString("MUST_SELECT_SRG_VALUE"));
			ERRORS_PROHIBIT = true;

		}
		if (ERRORS_PROHIBIT) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage3", "display errors");
			pageStatus = PageStatus.ERROR;
			// Earlier messages are removed first so that only this page's error is displayed.
			clearDisplayMessages();
			displayMessage(errorMsg.toString());
		} else if (WARNINGS) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage3", "display warnings");
			pageStatus = PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
			clearDisplayMessages();
			displayMessage(errorMsg.toString());
		} else if (ERRORS) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage3", "display errors that allow next");
			pageStatus = PageStatus.ERROR_ALLOW_PAGE_CHANGE;
			clearDisplayMessages();
			displayMessage(errorMsg.toString());
		} else if (WARNINGS) {
			pageStatus = PageStatus.WARNING;
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, "validateTpcPage3", "display warnings that allow next");
			clearDisplayMessages();
			displayMessage(errorMsg.toString());
		}

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "validateTpcPage3", "returning " + getPageStatusAsString(pageStatus));

		return pageStatus;
	}

	/**
	 * Method for retrieving the backing beans name.
	 * 
	 * @see com.ibm.usmi.console.advanceddiscovery.IDefineDynamicPage#getBackingBeanName()
	 */
	public String getBackingBeanName() {
		return EXAMPLE3_PROPERTY_NAME;
	}

	/**
	 * Method for retrieving the backing beans friendly name to be used in error
	 * messages.
	 * 
	 * @see com.ibm.usmi.console.advanceddiscovery.IDefineDynamicPage#getBackingBeanAlias()
	 */
	public String getBackingBeanAlias() {
		return EXAMPLE3_ALIAS_NAME;
	}

	/**
	 * Method for retrieving the data
	 * 
	 * @see com.ibm.usmi.console.advanceddiscovery.IDefineDynamicPage#getData()
	 */

	public BasicDiscoveryModuleAttributes getData() {
		// Returns null; this page hands no attributes back through this method.
		return null;
	}

	/**
	 * Stores the profile data and restores the selected group from it.
	 */

	public void setData(BasicDiscoveryModuleAttributes[] dmaArray) {
		if (logger.isLoggable(Level.FINER)) {
			if (dmaArray != null) {
				logger.logp(Level.FINER, CLASSNAME, "setData", "dmaArray has been set Page2");
			} else {
				logger.logp(Level.FINER, CLASSNAME, "setData", "dmaArray is null");
			}
		}
		logger.log(Level.FINEST, "setData method - Enter");

		// dmaArray must be non-null, because the loop reads its length without a check.
		for (int count = 0; count < dmaArray.length; count++) {
			BasicDiscoveryModuleAttributes data = dmaArray[count];
			// Only entries from the TPC discovery module are read; if several match, the last one
			// with a TPCSRGNAME property sets the selection.
			if (dmaArray[count].getModuleIdentifier().equals("com.ibm.director.services.discovery.tpc.TPCDiscoveryModule")) {
				// The protocol id passed here is the fully qualified name of TPCDiscoveryProtocol,
				// its own identifier.
				Property property = dmaArray[count].getSelectedProtocol("com.ibm.usmi.console.advanceddiscovery.tpcvmc.TPCDiscoveryProtocol")
						.getProperty("TPCSRGNAME");

				if (property != null) {
					String selGroup = property.getValue();

					logger.log(Level.FINEST, "value of grpselection:" + selGroup);
					setGroupSelection(selGroup);
				} else {
					// When the property is missing, groupSelection keeps its previous value and
					// every property of the entry is traced at FINEST to help diagnose it.
					logger.warning("Unable to retrieve SRG Name for stored profile");
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Discovered properties are:");
					}
					for (Property anyProperty : data.getProperties()) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("Property: " + anyProperty.getName() + " Value: " + anyProperty.getDisplayValue());
						}
					}
				}
			}
		}

		logger.log(Level.FINEST, "existing set data - page 3");

		// Stored last, after the loop; from then on validate runs in edit mode.
		this.dmaArray = dmaArray;

	}

	public void performPreProcessing() {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "performPreProcessing", "enter");

		// Remove the current tree and rebuild it
		DiscoveryCollectionSRG discoverycollection = DiscoveryCollectionSRG.getInstance();
		// The old tree is removed before building so that the singleton shows the current groups
		// and no stale nodes.
		discoverycollection.removeSRG();
		discoverycollection.buildSRG();

		if (!alreadyLoaded) {
			alreadyLoaded = true;
		}

	}

	/**
	 * Stores the first selected group in the session instance
	 */
	public void performPostProcessing() {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "performPostProcessing", "enter");

		clearDisplayMessages();

		try {

			// The selection is written to the session bean that getInstance resolves, which is not
			// necessarily this object.
			DynamicPage3 instance = getInstance();
			try {
				DiscoveryCollectionSRG instance2 = DiscoveryCollectionSRG.getInstance();
				List chksel = instance2.getSelectedNodes();

				List selSrg = instance2.getSelectedValue();
				// These names are only logged; an empty selection makes the index 0 access below
				// throw, the inner catch absorbs it, and groupSelection stays unchanged.
				String profileval2[] = new String[chksel.size()];

				for (int i = 0; i < chksel.size(); i++) {
					DiscoveryNodeSRG discoverynode = (DiscoveryNodeSRG) chksel.get(i);
					profileval2[i] = discoverynode.getSrgName();
				}

				logger.log(Level.FINEST, "Page 3 -value of selected SRG is:" + profileval2[0]);

				// Only the first selected value is kept: with selected values A and B,
				// groupSelection becomes A's SRG name.
				String profileval3[] = new String[selSrg.size()];

				for (int i = 0; i < selSrg.size(); i++) {
					DiscoveryNodeSRG discoverynode2 = (DiscoveryNodeSRG) selSrg.get(i);
					profileval3[i] = discoverynode2.getSrgName();

					logger.log(Level.FINEST, "page 3-selectedval::" + profileval3[i]);
				}

				logger.log(Level.FINEST, "page 3 - value of selected SRG is:" + profileval3[0]);

				// setting the group selection value
				instance.setGroupSelection(profileval3[0]);

			} catch (Exception e) {
				// Any failure here, such as a null list or an empty selection, is logged and
				// swallowed, so post-processing never throws from this block.
				logger.log(Level.FINEST, "Exception thrown in selecting group");
				logger.throwing(CLASSNAME, "performPostProcessing", e);
			}

		} catch (RuntimeException re) {

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "performPostProcessing", "RuntimeException - failed");
			logger.throwing(CLASSNAME, "performPostProcessing", re);
		}

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "performPostProcessing", "exit");

	}

	/**
	 * Needs an active FacesContext with a view root, since only MissingResourceException is
	 * caught; a missing bundle or key returns the key itself, so getString("foo") gives "foo" when
	 * "foo" is absent.
	 */
	public static String getString(String key) {
		String tmpKey = key;
		String value = null;
		ResourceBundle bundle = null;
		try {
			bundle = ResourceBundle.getBundle(NLS, FacesContext.getCurrentInstance().getViewRoot().getLocale());
		}
		catch (MissingResourceException e) {
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, "getString", "MissingResourceException for key: " + tmpKey);
			bundle = null;
			tmpKey = key;
		}

		if (bundle != null) {
			try {
				value = bundle.getString(tmpKey);
			}
			catch (MissingResourceException e) {
				value = tmpKey;
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, "getString", "MissingResourceException for key: " + tmpKey);
			}
		}
		else {
			value = tmpKey;
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, "getString", "null ResourceBundle");
		}
		return value;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Returns a two-element array: profile name at index 0 and user ID at index 1, either of which
	 * may be null.
	 */
	public String[] getTestData() {
		String b[] = new String[2];
		b[0] = getProfileName();
		b[1] = getUserID();
		return b;
	}

	public void setTestData(String profileName, String userID) {
		setProfileName(profileName);
		setUserID(userID);
	}

	/**
	 * Compares by identity against the PageStatus constants; any status not listed, including
	 * VALID, maps to "VALID".
	 */
	public static String getPageStatusAsString(PageStatus pageStatus) {
		String value = "VALID";
		if (pageStatus == PageStatus.WARNING)
			value = "WARNING";
		else if (pageStatus == PageStatus.WARNING_PROHIBIT_PAGE_CHANGE)
			value = "WARNING_PROHIBIT_PAGE_CHANGE";
		else if (pageStatus == PageStatus.ERROR_ALLOW_COMPLETION)
			value = "ERROR_ALLOW_COMPLETION";
		else if (pageStatus == PageStatus.ERROR_ALLOW_PAGE_CHANGE)
			value = "ERROR_ALLOW_PAGE_CHANGE";
		else if (pageStatus == PageStatus.ERROR)
			value = "ERROR";

		return value;
	}

	public static void clearDisplayMessages() {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "clearDisplayMessages");

		FacesContext context = FacesContext.getCurrentInstance();
		// The cast needs the call to run inside a portlet request; otherwise it throws
		// ClassCastException.
		javax.portlet.PortletRequest request = (javax.portlet.PortletRequest) context.getExternalContext().getRequest();

		ErrorMessageHelper.removeAllMessages(request);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "clearDisplayMessages");
	}

	public static void displayMessage(String text) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "displayMessage");

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "displayMessage", "text: |" + text + "|");

		FacesContext context = FacesContext.getCurrentInstance();
		javax.portlet.PortletRequest request = (javax.portlet.PortletRequest) context.getExternalContext().getRequest();

		// Adds to the messages already on the request, so callers clear them first when only one
		// message should show.
		ErrorMessageHelper.displayMessage(request, text);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "displayMessage");
	}

	/**
	 * Dumps a stack trace to a string.
	 * 
	 * @param stackTrace
	 *            The stack trace.
	 * @return stackTrace string.
	 */
	public static String dumpStackTrace(StackTraceElement[] stackTrace) {
		// Each element goes on its own line, indented five spaces, followed by a final newline; a
		// null or empty trace gives "".
		StringBuffer buf = new StringBuffer("");
		if (stackTrace != null && stackTrace.length > 0) {
			for (int count = 0; count < stackTrace.length; count++) {
				buf.append("\n     " + stackTrace[count]);
			}
			buf.append("\n");
		}
		return buf.toString();
	}

	/**
	 * @return instance of <code>DynamicPage3</code> for current session
	 */
	public static DynamicPage3 getInstance() {
		DynamicPage3 instance;

		FacesContext context = FacesContext.getCurrentInstance();
		Application app = context.getApplication();

		StringBuffer str = new StringBuffer("");

		// Builds the expression #{advdisckey.dynamicPage3.advdiscinstancekey}, which must resolve
		// to a DynamicPage3 or the cast below throws.
		str.append("#{");
		str.append("advdisckey");
		str.append(".");
		str.append("dynamicPage3");
		str.append(".advdiscinstancekey");
		str.append("}");

		ValueBinding vb = app.createValueBinding(str.toString());
		instance = (DynamicPage3) vb.getValue(context);

		return instance;
	}

	/**
	 * Only traces; nothing is deleted.
	 */
	public synchronized void deleteSelected() {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "deleteSelected", "enter");

	}

	/**
	 * Searches for a UIComponent by id in the specified UIComponent tree
	 * 
	 * @param component
	 * @param id
	 * @return UIComponent
	 */
	public static UIComponent findComponent(UIComponent component, String id) {
		String tempId = null;
		Iterator iterator = null;
		UIComponent foundComponent = null;
		UIComponent currentComponent = null;
		// Pre-order depth-first search: it checks the node itself, then each facet or child in
		// turn, recursing into one subtree before moving to the next sibling; it returns the first
		// match or null, and id must be non-null.
		if (id.equals(component.getId()))
			return component;
		iterator = component.getFacetsAndChildren();
		while (iterator.hasNext() && foundComponent == null) {
			currentComponent = (UIComponent) iterator.next();
			if (id.equals(currentComponent.getId())) {
				foundComponent = currentComponent;
				break;
			}
			foundComponent = findComponent(currentComponent, id);
			if (foundComponent != null)
				break;
		}
		return foundComponent;
	}

	public static UIComponent findComponentInRoot(String id) {
		UIComponent component = null;
		FacesContext context = FacesContext.getCurrentInstance();
		// Without a current FacesContext there is no tree to search, so the result is null.
		if (context != null) {
			UIComponent root = context.getViewRoot();
			component = findComponent(root, id);
		}
		return component;
	}

	public static String getClientID(String name) {
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, "getClientID", "looking for: " + name);
		}

		UIComponent component = findComponentInRoot(name);

		// When no component matches, the plain name is returned in place of a client ID.
		if (component == null) {
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, "getClientID", "unable to find id in root: " + name);
			return name;
		}

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getClientID", "FOUND IT: " + component.getClientId(FacesContext.getCurrentInstance()));

		return component.getClientId(FacesContext.getCurrentInstance());
	}

	@Override
	public void destroy() {

		// References are dropped before the superclass teardown runs.
		if (dmaArray != null) {
			dmaArray = null;
		}

		if (dmAttribute != null) {
			dmAttribute = null;
		}

		super.destroy();
	}

	public String getGroupSelection() {
		return groupSelection;
	}

	public void setGroupSelection(String groupSelection) {
		this.groupSelection = groupSelection;
	}

	/**
	 * Returns false when either selection list is null or empty; in every other case it returns
	 * true, including when the lookup throws, because the catch falls through to the final return.
	 */
	public boolean validateSrgSelection() {
		String methodName = "validateSrgSelection";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, methodName);
		
		try {
			DiscoveryCollectionSRG discoverycollectionB = DiscoveryCollectionSRG.getInstance();
			List selectedcol = discoverycollectionB.getSelectedNodes();

			List selectedcolval = discoverycollectionB.getSelectedValue();

			logger.log(Level.FINEST, "profiles value:" + selectedcol);

			logger.log(Level.FINEST, "SelectedList:" + selectedcolval);

			// Both lists must be present and non-empty, so a node selection without a value, or
			// the reverse, counts as no selection.
			if (selectedcolval != null && selectedcol != null) {
				if (selectedcolval.size() == 0 || selectedcol.size() == 0) {
					return false;
				}

				String profileval2[] = new String[selectedcol.size()];

				for (int i = 0; i < selectedcol.size(); i++) {
					DiscoveryNodeSRG selectednode = (DiscoveryNodeSRG) selectedcol.get(i);
					profileval2[i] = selectednode.getSrgName();
				}

			} else
				return false;

		} catch (Exception e) {
			logger.throwing(CLASSNAME, methodName, e);
			logger.log(Level.FINEST, "Exception thrown in selecting group");
		}

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, methodName);

		return true;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "hidden", "enter - set hidden to: " + hidden);

		this.hidden = hidden;
	}

	public UIComponent getPage() {

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getPage", "enter");

		// Each call creates a new panel that wraps the group-page JSP, so callers get no shared
		// component.
		UIComponent taskPanel = new TaskLaunchPanel("/com/ibm/usmi/console/dynamic/tpcvmc/TPCAdvGroupPage.jsp");

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "getPage", "returning: " + taskPanel);

		return taskPanel;
	}
}
