/*
 * Builds a navigator collection with one node per name from DynamicPage3's list, and preselects
 * the node whose name equals the chosen group, or "*ALL" when no group is chosen. buildSRG adds
 * each node to the inherited collection and records it in existingNodeList, which removeSRG later
 * removes. The preselected nodes go to selectedNode, which getInitialSelection returns. Table
 * columns are read from persistence under key "SRG", and the name and description columns are used
 * when nothing is stored. Static helpers look up localized strings and return the key itself when
 * a lookup fails. getInstance obtains the instance through a JSF value binding.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavAbstractTask;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n"
		+ "(C) Copyright Example Vendor 2009, 2010 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class DiscoveryCollectionSRG extends NavCollectionAdapter implements
		INavTableColumnConstructor {

	String name;

	String desc;

	String title;

	public final static String TASK_SCHEDULER
	             = "com.ibm.usmi.console.common.TaskLaunchDialogTask";

	public final static String EXAMPLE_NON_PAGE_BEAN_ALIAS = "discoveryCollectionSRG";

	public final static String EXAMPLE_NON_PAGE_PROPERTY = "discoveryCollectionSRGData";

        String nonPageData;

	private List<NavAbstractTask> m_globalTasks = null;
	
	/**
	 * Replaced in buildSRG by DynamicPage3's list, whose elements are iterated as String names.
	 */
	private  List srgList= new ArrayList();
    private List srgDescList=new ArrayList();
	/**
	 * Static, so each construction reloads it for the current locale, and the result is seen by
	 * every instance.
	 */
	public static ResourceBundle resBundle = null;
    FacesContext facesContext;
	
	/**
	 * Base name of the bundle used for localized strings and for the column titles.
	 */
	protected final static String NLS = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource";

	/**
	 * Static, so it holds the node context from the most recent getGlobalTasks call on any
	 * instance; getSelectedValue and getSelectedNodes read it back.
	 */
	private static List currentlySelectedNodes;

	/**
	 * Bean name built into the value binding expressions of getInstance and getInstance_old.
	 */
	private static final String DC = "discoveryCollectionSRG";
	
	private UsmiTableColumnPersistence m_persistence = null;
        /**
         * Counts nodes across every buildSRG call on this instance, so ids keep rising: 3 names
         * give ids 1 to 3, and a second call with 3 names gives 4 to 6.
         */
        private int _counter=0;
	/**
	 * Key under which column descriptors are stored in and read from UsmiTableColumnPersistence.
	 */
	private final static String COLUMN_PERSISTENCE_KEY = "SRG";	
	public static Logger logger = Logger.getLogger("com.ibm.usmi.console.advanceddiscovery.tpcvmc");  
	/**
	 * Built on the first call to getAvailableTableColumnDescriptors, then reused.
	 */
	private List<INavTableColumnDescriptor> m_availableColumns = null;
    /**
     * Cache that getTableColumnDescriptors fills on first use and setTableColumnDescriptors
     * replaces.
     */
    private List<INavTableColumnDescriptor> m_columns = null;
    String CLASSNAME = DiscoveryCollectionSRG.class.getName();
    
        /**
         * Holds the nodes to show as initially selected; buildSRG swaps in a new list before
         * adding to it.
         */
        List<INavNode> selectedNode= new ArrayList<INavNode>();
        /**
         * Set by buildSRG to existingNodeList; removeSRG removes exactly these nodes.
         */
        List<INavNode> nodeList;

        	public List<INavNode> getNodeList() {
			return nodeList;
		}
		public void setNodeList(List<INavNode> nodeList) {
			this.nodeList = nodeList;
		}
                /**
                 * Grows with every node built on this instance and is not cleared here, so after
                 * two buildSRG calls it holds the nodes of both.
                 */
                List<INavNode> existingNodeList = new ArrayList();
        /**
         * Id of the last preselected node; stays null until some name matches the selection.
         */
        DiscoveryNodeIdSRG nodeid=null;
			public DiscoveryNodeIdSRG getNodeid() {
			return nodeid;
		}
		public void setNodeid(DiscoveryNodeIdSRG nodeid) {
			this.nodeid = nodeid;
		}
	/**
	 * Constructor.
	 */
	public DiscoveryCollectionSRG() {
		String message = "DiscoveryCollectionSRG Constructor";
		if(logger.isLoggable(Level.FINEST)) {			
			logger.entering(CLASSNAME, message);
		}

		// Uses the thread context locale, or the JVM default when there is none; a missing bundle
		// throws MissingResourceException out of the constructor.
		resBundle = ResourceBundle.getBundle(NLS, getLocale());
		
		logger.log(Level.FINEST,"Exit DiscoveryCollection SRG");
		
	}
	
	/**
	 * Reads the names from DynamicPage3 and turns each into a node. The node's name and
	 * description are both the raw name. Each node is added to the collection and to
	 * existingNodeList. A node whose name matches the selection is also put in the initial
	 * selection.
	 */
	public void buildSRG(){
            logger.log(Level.FINEST,"Inside DiscoveryCollection SRG before getInstance");
            // Reads the shared DynamicPage3 instance, so the names and group reflect whatever was
            // set there before this call.
            DynamicPage3 dynamicPageInstance = DynamicPage3.getInstance();
                
                DynamicPage      dynamicPage = DynamicPage.getInstance();
                dynamicPage.getPort();
    		logger.log(Level.FINEST,"Inside DiscoveryCollection SRG after getInstance");
     	    // The size call assumes a non-null list; the iterator below treats every element as a
     	    // String.
     	    srgList=dynamicPageInstance.getSrgList();
     	    logger.log(Level.FINEST,"getSrgList length:"+ srgList.size());
    		
    		String name =null;
    		String desc =null;
    		
    		Iterator<String> srgIterator = srgList.iterator();
    		int count=0;
    		int nodeId=0;
    		selectedNode = new ArrayList<INavNode>();
    	    String selectedValue ="";
    	
    	    // No group selected means all groups
    	    String sysgroup=dynamicPageInstance.getGroupSelection();
    	    if(sysgroup==null||sysgroup.equals(""))
                sysgroup="*ALL";
    	    
      		// After the defaulting above sysgroup is non-empty, so selectedValue becomes the group
      		// name or "*ALL".
      		if (sysgroup!=null && sysgroup.length()>0) {
      			 selectedValue = sysgroup;
      		}
      	   if (logger.isLoggable(Level.FINEST)) {
              	logger.logp(Level.FINEST, CLASSNAME, "buildSRG","selecte SRG Value:"+selectedValue);
              }
    		while(srgIterator.hasNext()){
        	    	
        	    	String oneProfile=srgIterator.next();
        	    	_counter ++;
        	    	nodeId=_counter;
        	    	// The id's unique part is the counter as text, for example "4" for the fourth
        	    	// node built here; DiscoveryNodeIdSRG equality compares only that text.
        	    	DiscoveryNodeIdSRG nodeIdSRG = new DiscoveryNodeIdSRG(DiscoveryNodeSRG.DISCOVERY_NODE_TYPE,String.valueOf(_counter));;
        	    	String id="";String profileID ="";
        	    	name =oneProfile;
        	    	desc=oneProfile;
        	    	logger.log(Level.FINEST,"srgName:"+name);
        	        logger.log(Level.FINEST,"srgDesc:"+desc);
        		    DiscoveryNodeSRG testDiscoveryNode1 = null;
        		    
				   // Exact, case-sensitive match, so with "*ALL" only an entry literally named
				   // "*ALL" is preselected.
				   if(name.equals(selectedValue)){
                                        boolean value1 = true;
                                        logger.log(Level.FINEST,"Node is preselected");
                                        logger.log(Level.FINEST,"Node is preselected:"+name);
                                        DiscoveryNodeSRG testDiscoveryNode = new DiscoveryNodeSRG(nodeId,nodeIdSRG,name,desc,value1);
                                        testDiscoveryNode.setSelected(true);
                                        // selectedNode is shared with getInitialSelection and is
                                        // replaced at the start of each call, so only nodes
                                        // preselected in this call are in the initial selection.
                                        selectedNode.add(testDiscoveryNode);
                                        // Passes back the same list, so every matching name in one
                                        // call joins the initial selection.
                                        setInitialSelection(selectedNode);
                                        testDiscoveryNode1=testDiscoveryNode;
                                        // When several names match, the id of the last one is
                                        // kept.
                                        setNodeid(nodeIdSRG);
                                    }else{
                                       // A non-matching name gets isDefault false, and its
                                       // selected flag keeps its default.
                                       testDiscoveryNode1 = new DiscoveryNodeSRG(nodeId,nodeIdSRG,name,desc,false);
                                    };
        		    testDiscoveryNode1.setSrgName(name);	
        		    List nodeList1=new ArrayList();
        		    nodeList1.add(testDiscoveryNode1);
        		    addNode(testDiscoveryNode1);
        		    existingNodeList.add(testDiscoveryNode1);
        		    // Fires once per node added, so a list of n names fires n change events.
        		    fireCollectionChanged();
        		    count=count+1;
        	    	
        	   }	
    		
    		logger.log(Level.FINEST,"Exit DiscoveryCollection SRG");
    		setNodeList(existingNodeList); 
    	}
	/**
	 * Removes every node recorded by buildSRG and fires one change event; it does nothing before
	 * buildSRG has run. The recorded list itself is kept.
	 */
	public void removeSRG(){
		 logger.logp(Level.INFO,"removeSRG", "removeSRG", "enter");
	      if(this.getNodeList()!=null){
				System.out.println("size of existing nodes:"+ getNodeList().size());
				 if(this.getNodeList().size()!=0){
					 removeNodes(this.getNodeList());
				 }
				 fireCollectionChanged();
		 }
		 logger.logp(Level.INFO,"removeSRG", "removeSRG", "exit");
	}	

	/**
	 * Looks up the literal key "DISCOVERY_TYPE_LABEL" and returns that key when the bundle lacks
	 * it.
	 */
	public String getLabel() {
		return getStringForKey("DISCOVERY_TYPE_LABEL");
	}
	
	/**
	 * Built once from the NAME and DESC keys, resolved against NLS with this class's loader.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        ClassLoader cl = getClass().getClassLoader();

        if (m_availableColumns == null) {
            m_availableColumns = new ArrayList<INavTableColumnDescriptor>();            
            m_availableColumns.add(new NavTableColumnDescriptor(DiscoveryResourceBundle.NAME, 0, cl, NLS));
            m_availableColumns.add(new NavTableColumnDescriptor(DiscoveryResourceBundle.DESC, 0, cl, NLS));

        }
        return m_availableColumns;
    }

    /**
     * Stores the descriptors under "SRG", caches them so getTableColumnDescriptors skips
     * reloading, then passes them to the superclass with saveToRepository.
     */
    @Override
    public void setTableColumnDescriptors(
            List<INavTableColumnDescriptor> value, boolean saveToRepository) {
        UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(
                COLUMN_PERSISTENCE_KEY, value);
        m_columns = value;
        super.setTableColumnDescriptors(value, saveToRepository);
    }    
    
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] data) {
        // Creates a descriptor from data read from repository
        return new NavTableColumnDescriptor(data, this.getClass()
                .getClassLoader(), NLS);
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting later defaults.
     */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        List<INavTableColumnDescriptor> ret = new ArrayList<INavTableColumnDescriptor>();
        ClassLoader cl = getClass().getClassLoader();
        ArrayList<INavTableColumnDescriptor> defaultColumns = new ArrayList<INavTableColumnDescriptor>();
        defaultColumns.add(new NavTableColumnDescriptor(
                DiscoveryResourceBundle.NAME, 0, cl, NLS));
        defaultColumns.add(new NavTableColumnDescriptor(
        		DiscoveryResourceBundle.DESC, 0, cl, NLS));
        return defaultColumns;
    }

    /**
     * Loads from persistence on the first call, passing this as the constructor for stored entries
     * (see newTableColumnDescriptor). A missing or empty result falls back to the defaults, and
     * the result stays cached until setTableColumnDescriptors replaces it.
     */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        if (m_columns == null) {
            if (m_persistence == null)
                m_persistence = UsmiTableColumnPersistence.getInstance();
            m_columns = m_persistence.getTableColumnDescriptors(
                    COLUMN_PERSISTENCE_KEY, this);
            if (m_columns == null || m_columns.size() == 0) {
                m_columns = getDefaultTableColumnDescriptors();
            }
        }
        return m_columns;
    }
	
	/**
	 * Saves the selection's node context in the static field shared by all instances, then returns
	 * m_globalTasks.
	 */
	public List getGlobalTasks(INavCollectionSelection collection)
			throws NavException {
		currentlySelectedNodes  = collection.getNodeContext();
		collection.getNodeContext();
	    		
		return m_globalTasks;
	}
	
	/**
	 * Returns the node context from the latest getGlobalTasks call, or null before any such call.
	 */
	public static List getSelectedValue()
	             throws NavException {
	                return currentlySelectedNodes; 
	                                   
	              }

	/**
	 * Resolves the bean named by DC in the current FacesContext.
	 */
	public static DiscoveryCollectionSRG getInstance_old() {
		
		FacesContext ctx = FacesContext.getCurrentInstance();
		
		return (DiscoveryCollectionSRG) ctx.getApplication().createValueBinding(
					"#{" + DC + "}").getValue(ctx);
		
	}

        /**
         * Resolves #{advdisckey.discoveryCollectionSRG.advdiscinstancekey} and casts the result.
         * This needs a current FacesContext, and any other object type throws ClassCastException.
         */
        public static DiscoveryCollectionSRG getInstance() {
		
		FacesContext ctx = FacesContext.getCurrentInstance();
		
                return (DiscoveryCollectionSRG) ctx.getApplication().createValueBinding(
					"#{advdisckey." + DC + ".advdiscinstancekey}").getValue(ctx);
		
	}
	
	public static List getSelectedNodes(){
        return currentlySelectedNodes ;
     }
	
	/**
	 * Loads the bundle for the current locale on each call. A missing key is logged and the key
	 * itself is returned.
	 */
	public static String getStringForKey(String key) {
		String returnString = null;
		ResourceBundle nlsStrings = ResourceBundle.getBundle(NLS,getLocale());
		// getBundle reports a missing bundle by throwing MissingResourceException, which leaves
		// this method because it is raised outside the try.
		if (nlsStrings != null) {
			try {
				returnString = nlsStrings.getString(key);
			} catch (MissingResourceException mre) {
				logger .log(Level.WARNING, "DiscoveryCollectionSRG.getStringForKey() - MissingResourceException: "+mre);					
				 returnString = key;
			}
		} else {
			
			logger .log(Level.WARNING,"DiscoveryCollectionSRG.getStringForKey() - getStringForKey()- null ResourceBundle - returning unknown key");
			returnString =  "Unknown key: " + key;
		}		
		return returnString;
	}
	
	/**
	 * Prefers the locale of the current thread context and falls back to the JVM default.
	 */
	public static Locale getLocale() {

		Locale locale = null;
		if (ThreadContextService.getCurrent() != null) {
			locale = ThreadContextService.getCurrent().getLocale();
		} else {
			locale = Locale.getDefault();
		}
		return locale;
	}
        public List<INavNode> getInitialSelection() {
        return selectedNode;
        }    
    
    /**
     * Keeps the given list itself rather than a copy; buildSRG passes its own selectedNode here.
     */
    public void setInitialSelection(List<INavNode> selectedNodes) {
        this.selectedNode = selectedNodes;
    }        
    
    /**
     * Sets the non-page data.
     * 
     * @param inputData
     *            the data to keep
     */
    public void setNonPageData( String inputData) {
        nonPageData = inputData;
    }

    /**
     * Gets the non-page data.
     * 
     * @return the data last set, or null
     */
    public String getNonPageData( ) {
        return nonPageData;
    }

    /**
     * Returns the discovery module attributes.
     * 
     * @return always null
     */
    public BasicDiscoveryModuleAttributes getData() {
        return null;
    }        
    /**
     * Returns an empty array, not null.
     */
    public String[] getTestData() {
        return new String[0];
    }
	    
	     /**
	      * This and the two methods below resolve the same "SRG" key, so the wizard description,
	      * TOC title and title are always identical.
	      */
	     public String getWizardDescription() {      
	    	    String desc=getString("SRG");
	    	    if (logger.isLoggable(Level.FINEST)) {
	    	        logger.logp(Level.FINEST, CLASSNAME, "getWizardDescription", "returning: " + desc);
	    	    }
	    		return desc;
	    		 
	    	 }
		    public String getWizardTOCTitle() {
		    	
		    	String tocTitle=getString("SRG");
		    	 if (logger.isLoggable(Level.FINEST)) {
		    	        logger.logp(Level.FINEST, CLASSNAME, "getWizardTOCTitle", "returning: " + tocTitle);
		    	    }
		    	 
		    	return tocTitle;
		    	 
		     }
		    public String getWizardTitle() {

		    	String title=getString("SRG");
		    	 if (logger.isLoggable(Level.FINEST)) {
		    	        logger.logp(Level.FINEST, CLASSNAME, "getWizardTitle", "returning: " + title);
		    	    }
		    	return title;
		     }
		    
		    /**
		     * Unlike getStringForKey, this uses the JSF view root's locale, so it needs a current
		     * FacesContext with a view root. Any lookup failure returns the key unchanged.
		     */
		    public static String getString(String key) {
		    	  
				// Same base name as NLS.
				final String bundle_name =  "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource";
		    	String keyString = key;
		    	 
		    	ResourceBundle bundles = null;
				try {
					// Only a missing bundle is caught here; a null context or view root ends the
					// method with an exception.
					bundles = ResourceBundle.getBundle(bundle_name, FacesContext.getCurrentInstance().getViewRoot().getLocale());
				} catch (java.util.MissingResourceException mre) {
					// Handled by the null bundle branch below
					if (logger.isLoggable(Level.WARNING)) {
	    	        	logger.logp(Level.WARNING, "SRG", "getString", 
	    	        	"MissingResourceException for key: "+key);
					}
					bundles = null;
					keyString = key;
				}

			    if (bundles != null) {
			    	try {
			    		keyString = bundles.getString(key);
			    	} catch (java.util.MissingResourceException mre) {
			    		keyString = key;
			    		 if (logger.isLoggable(Level.WARNING)) {
		    	        	logger.logp(Level.WARNING, "SRG", "getString", 
		    	        	"MissingResourceException for key: "+key);
			    		 }
			    	}
				} else {
				    if (logger.isLoggable(Level.WARNING)) {
	    	        	logger.logp(Level.WARNING, "SRG", "getString", 
	    	        	"null ResourceBundle");
				    }
				    keyString = key;
				}
		         return keyString;
		     }
}
