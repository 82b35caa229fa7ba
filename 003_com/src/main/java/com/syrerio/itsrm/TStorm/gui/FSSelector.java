/*
 * Lets the user pick file systems, computers, groups, clusters, filesets and subsystems through a
 * TreeSelector built from two JTrees. The source tree lists what is available, and the selected
 * tree is rebuilt from eight NameList selection buckets. Children of a node are fetched only when
 * it is expanded. treeExpanded stores the expanding node and tree in fields and sends a request
 * through GuiClient, and handleResponse later reads those fields, plus the expandedNodes slots, to
 * fill in that node. getComponent must run before getData, replace or invalidateGroups(short),
 * because those use the selector and selectedTree it creates. getData turns the selector's flat
 * name chain back into buckets, keyed by each entry's nlInfo code.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Provides a pair of trees for selecting a number of file
 * systems. It is constructed with a list of current selections
 * and after the user has made changes a new list can be retrieved.
 */
public class FSSelector
    implements TreeExpansionListener, GuiRequestor, TreeSelector.Reparenter
{

    // -----------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------

    private TreeSelector selector;            // the selector panel
    private JTree selectedTree;               // the tree of selected objects
    private JTree sourceTree;                 // the tree of available objects
    /**
     * Eight buckets indexed like the arrays in getData: 0 computer groups, 1 computers, 2 file
     * system groups, 3 file systems, then the CLUSTER_INDEX to SUBSYSTEM_GROUP_INDEX slots; the
     * caller's array and chains are used as given.
     */
    private NameList[] selections;               // the saved selections
    /**
     * Created once by newRoot and reused for every root node, so both trees' roots carry the same
     * NameList object.
     */
    private NameList rootName;                   // the saved root name 
    private TreeSelectorNode sourceFSGroupLabel;   // the fs group label
    private TreeSelectorNode sourceCompGroupLabel; // the comp group label
    /**
     * Written by treeExpanded and read by handleResponse; with a single slot, an expansion made
     * before the previous response arrives redirects that response, except for the kinds re-routed
     * through expandedNodes.
     */
    private TreeSelectorNode expansionNode;        // the node to be expanded
    /**
     * Model of expansionTree, used by handleResponse to fire nodeStructureChanged on the refreshed
     * node.
     */
    private DefaultTreeModel expansionModel;       // above node's tree model
    private boolean expandedFilesystem;       // true if expanding filesystem
    private boolean expandedComputer;         // true if expanding computer
    /**
     * Set when the source tree's fileset label is expanded and cleared by a file system or All
     * expansion; while set, fillSets keeps only entries whose nlID3 equals NAS_FILER.
     */
    private boolean expandedFileset;          // true if expanding fileset
    private boolean expandedSubsystem;        // true if expanding subsystem
    private boolean expandedSubsystemGroup;   // true if expanding subsystem group
    /**
     * Indexed by selection bucket; the FILESET_INDEX, SUBSYSTEM_INDEX and SUBSYSTEM_GROUP_INDEX
     * slots remember which node a pending response of that kind belongs to.
     */
    private TreeSelectorNode expandedNodes[]; // keep track of all expanding nodes
    /**
     * A TreeSet with no comparator, so the TreeSelectorNodes put in it are ordered and
     * deduplicated by their own natural ordering; fillSets fills it and addTreeSet copies it into
     * a tree node.
     */
    private TreeSet fsSet = new TreeSet();    // the set of selected file systems
    /**
     * Receives the nodes fillSets builds for entries whose nlState bit 0 is set, shown under the
     * exclude root of the selected tree.
     */
    private TreeSet excludeSet = new TreeSet();    // the set of excluded file systems
    private JTree expansionTree;              // the actual tree expanded
    private boolean compsOnly;                // true if should only deal with computers
    private String allObjectsLabel;           // All objects message
    private boolean showOnlyScannable = true; // show only scannable objects
    /**
     * Recomputed by getData from the current selected tree and passed in by the constructors and
     * replace.
     */
    public boolean allFSSelected;
    public boolean allFilesetSelected;
    public boolean allSubsystemSelected;
    /**
     * When true, fillSets builds no computer parent nodes and puts every entry straight into the
     * set; handleResponse sets it only for selected-tree subsystem lists.
     */
    private boolean fillSubystem;             // true if populating subsystem tree
    private boolean includeClusters;          // include clusters in tree
    private boolean clusterExpanding;         // true while a cluster is expanding
    private boolean groupExpanding;           // true while a group is expanding
    private boolean excludeHypervisors;       // to exclude hypervisors
    private boolean excludeNativeAgent = false; // to exclude native agents
    private boolean excludeSRA41Scan = false;  // to exclude agents below 4.2
    private boolean excludeFilesets = false;       // to exclude file sets
    private boolean excludeSubsystems = false;     // to exclude subsystems

    /**
     * Negative IDs mark label nodes: treeExpanded's source-tree switch dispatches on them, and
     * makeLabelNode also uses each one as the label's sort key.
     */
    private static final int ROOT_ID = -10;    // root ID
    private static final int FS_GROUP_ID = -9; // fs group ID
    private static final int FS_ID = -8;       // fs ID
    private static final int FILESET_ID = -7;  // Fileset id
    private static final int COMP_GROUP_ID = -6;  // computer group ID
    private static final int COMP_ID = -5;     // comp ID
    private static final int CLUSTER_ID = -4;     // cluster ID
    private static final int SUBSYSTEM_ID = -3; // subsystem ID
    private static final int SUBSYSTEM_GROUP_ID = -2; // subsystem group ID
    /**
     * IDs of the synthetic All nodes; getData never puts an entry with either of the first two IDs
     * at the head of a bucket.
     */
    private static final int ALL_FILESETS_ID = 10001; // Indicates all filesets
    private static final int ALL_SUBSYSTEM_ID = 10002; // Indicates all subsystems
    private static final int ALL_FS_ID = Integer.MAX_VALUE; // all fss ID
    /**
     * Length of selections, of getData's result and tails arrays, and of expandedNodes.
     */
    private static final int N_INDICES = 8;    // number of selection buckets
    public static final int CLUSTER_INDEX = 4; // cluster selection bucket
    public static final int FILESET_INDEX = 5; // fileset selection bucket
    public static final int SUBSYSTEM_INDEX = 6; // subsystem selection bucket
    public static final int SUBSYSTEM_GROUP_INDEX = 7; // subsystem group selection bucket
    /**
     * Value of nlID3 that marks a NAS filer; newNameList sets nlID3 to -1 for a VMware virtual
     * machine and 0 for any other computer.
     */
    private static final int NAS_FILER = 1;       // NAS filer flag (see nlID3); note -1 means VMWare
    /**
     * Set by getData and by setNASFiler; getData never sets it back to false.
     */
    private boolean bNASFiler = false;           // true - at least one NAS Filer selected
    private boolean bIFSOnly = false;            // show only IFS file servers
    private boolean bNonIFSOnly = false;        // show only non-IFS file servers
    /**
     * These three display filters are set together by setValidTargets; buildSourceTree reads them
     * to choose which top-level labels to add.
     */
    private boolean subsystemDisplay = false;   // filter used to control subsystem Display
    private boolean filesetDisplay = false;     // filter used to control file set display
    private boolean filesytemDisplay = false;   // filter used to control filesytem display

    
    // -----------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------

    /** Doesn't do anything... */
    public FSSelector() { }

    /** Optionally restricts the display to computers */
    public FSSelector(NameList[] pSelections, boolean pAllFSSelected,
            boolean pCompsOnly)
    {
        // Clusters are left out.
        this(pSelections, pAllFSSelected, pCompsOnly, false);
    }

    /** Includes optional display of clusters */
    public FSSelector(NameList[] pSelections, boolean pAllFSSelected,
            boolean pCompsOnly, boolean pClusters)
    {
        // Passes no hypervisor exclusion, no All filesets, filesets excluded, no All subsystems,
        // and subsystems excluded.
        this(pSelections, pAllFSSelected, pCompsOnly, pClusters, false, false, true, false, true);
    }

    /** Allow exclusion of hypervisors from selection */
    public FSSelector(NameList[] pSelections, boolean pAllFSSelected,
            boolean pCompsOnly, boolean pClusters, boolean pExcludeHypervisors)
    {
        // Same defaults as the cluster constructor, except that the hypervisor flag is passed
        // through.
        this(pSelections, pAllFSSelected, pCompsOnly, pClusters, pExcludeHypervisors, false, true, false, true);
    }

    public FSSelector(NameList[] pSelections, boolean pAllFSSelected,
            boolean pCompsOnly, boolean pClusters, boolean pExcludeHypervisors,
            boolean pAllFilesetSelected, boolean pExcludeFilesets, boolean pAllSubsystemSelected,
            boolean pExcludeSubsystems)
    {
        // Only the settings are stored here; both trees are built later, in getComponent.
        selections = pSelections;
        allFSSelected = pAllFSSelected;
        compsOnly = pCompsOnly;
        includeClusters = pClusters;
        excludeHypervisors = pExcludeHypervisors;
        allFilesetSelected = pAllFilesetSelected;
        excludeFilesets = pExcludeFilesets;
        allSubsystemSelected = pAllSubsystemSelected;
        excludeSubsystems = pExcludeSubsystems;
        // assume we want FS level selection unless we are filtered otherwise
        filesytemDisplay = true;

        // One slot per selection bucket, although only three slots are ever filled.
        expandedNodes = new TreeSelectorNode[N_INDICES];
        String msgID;
        // The text of every All node made by addAllFSNode depends on whether only computers are
        // shown.
        if (compsOnly)
            msgID = "STG3100L";
        else
            msgID = "STG4033L";
        allObjectsLabel = MessageLog.getMessageNoID(msgID);
    }

    /** Displays all file systems, rather than just computers */
    public FSSelector(NameList[] pSelections, boolean pAllFSSelected)
    {
        // Shows file systems and leaves out clusters.
        this(pSelections, pAllFSSelected, false, false);
    }

    /** Sets whether only scannable objects are shown */
    public void setShowOnlyScannable(boolean showOnlyScannable)
    {
        // Read when each request is built in treeExpanded, so a change affects only later
        // expansions.
        this.showOnlyScannable = showOnlyScannable;
    }

    /** Limits results to exclude native agents */
    public void setExcludeNativeAgent(boolean exclude)
    {
        // Read in treeExpanded, where it adds a second 10000 to the list request code.
        excludeNativeAgent = exclude;
    }

    /** Limits results to exclude agents below version 4.2 */
    public void setExcludeSRA41Scan(boolean exclude)
    {
        // Copied into excludeUnder42 of each list request that treeExpanded sends.
        excludeSRA41Scan = exclude;
    }

    /** Constructs the GUI component, if not already constructed */
    public JPanel getComponent()
    {
        // The panel and both trees are built only once; later calls return the same selector.
        if (selector != null)
            return selector;

        // Both trees must exist before TreeSelector is created, because it is given both of them;
        // this object is passed as the Reparenter.
        buildSourceTree();
        buildSelectedTree();

        selector = new TreeSelector(sourceTree, selectedTree, this);

        return selector;
    }
    
    /** Sets the valid filtering/selector targets */
    public void setValidTargets(short[] rTargets, boolean saveFlag)
    {
        // Every filter is reset first, so the result depends only on the given codes. Codes 77 and
        // 117 turn on subsystems, 207 turns on filesets, and 3 or any other code turns on file
        // systems. An empty array leaves all three off, and then no file system or fileset label
        // is shown.
        this.filesetDisplay = false;
        this.filesytemDisplay = false;
        this.subsystemDisplay = false;
        for (int i=0; i<rTargets.length; i++)
        {
            switch (rTargets[i])
            {
                case 3:
                    this.filesytemDisplay = true;
                    break;
                case 77:
                case 117:
                    this.subsystemDisplay = true;
                    break;
                case 207:
                    this.filesetDisplay = true;
                    break;
                default:
                    this.filesytemDisplay = true;
                    break;
            }
        }
        // With saveFlag, both trees and all saved selections are cleared before the source tree is
        // rebuilt under the new filters.
        if (saveFlag)
            cleanSelection();
        // Only the source tree is rebuilt here; the selected tree keeps its current nodes.
        buildSourceTree();
    }
    
    /** Clears out the selected names */
    private void cleanSelection()
    {
        TreeSelectorNode root = null;
        DefaultTreeModel model = null;
        // Either tree may still be null if getComponent has not run, so each one is cleared only
        // if it exists.
        if (sourceTree != null)
        {
            model = (DefaultTreeModel)sourceTree.getModel();
            root = (TreeSelectorNode)model.getRoot();
            root.removeAllChildren();
            model.reload();
        }
        if (selectedTree != null)
        {
            model = (DefaultTreeModel)selectedTree.getModel();
            root = (TreeSelectorNode)model.getRoot();
            root.removeAllChildren();
            model.reload();
        }
        // Fresh empty buckets, so a later buildSelectedTreeStructure finds nothing to show; fsSet
        // and excludeSet are not cleared here.
        selections = new NameList[N_INDICES]; 
        allFSSelected = false;
        allFilesetSelected = false;
        allSubsystemSelected = false;

    }
    
    /** Gets the new list of file systems, in selections order */
    public NameList[] getData()
    {
        NameList next;
        NameList current;
        int index;
        NameList result[] = new NameList[N_INDICES];
        NameList tails[] = new NameList[N_INDICES];
        // The three All flags are reset and then set again only from All entries found in the
        // current chain.
        allFSSelected = false;
        allFilesetSelected = false;
        allSubsystemSelected = false;

        index=0;
        // Needs selector, so getComponent must have been called first.
        next = selector.getNameList();
        while (next != null)
        {
            current = next;
            index = current.nlInfo;
            next = current.nlNext;
            // Each entry is cut loose from the chain before it is appended to its bucket, so
            // buckets never share links.
            current.nlNext = null;
            // Codes are mapped to buckets: 99 goes to bucket 4, 207 to 5, 78 and 179 to 6, and 77
            // to 7, while 0 to 3 stay as they are. The resulting index is used directly as an
            // array index, so every entry must map into 0..7.
            if (index == 99)
                index = CLUSTER_INDEX;
            if (index == 207)
                index = FILESET_INDEX;
            if (index == 78 || index == 179)
                index = SUBSYSTEM_INDEX;
            if (index == 77)
                index = SUBSYSTEM_GROUP_INDEX;
            if (current.nlID3 == NAS_FILER)    // NAS Filer selected
                bNASFiler = true;
            
            // Computers whose nlID2 is 41, 42 or 43 are flagged as NAS filers here, and their
            // entries are marked with NAS_FILER.
            if (index == 1) 
            {
                // a computer running a filer OS type is flagged as a NAS filer
                if (current.nlID2 == 43 ||
                        current.nlID2 == 42 ||
                        current.nlID2 == 41)
                {
                    bNASFiler = true;
                    current.nlID3 = NAS_FILER;
                }               
            }
            
            // Special check for FILESETs
            if (index == 239)
            {
                index = FILESET_INDEX;
                allFilesetSelected = true;
                bNASFiler = true;
            }
            if (index == 242)
            {
                index = SUBSYSTEM_INDEX;
                allSubsystemSelected = true;
            }
            // Code 13 is the All node made by addAllFSNode; it only sets allFSSelected and is
            // never stored in a bucket.
            if (index == 13)
            {
                allFSSelected = true;
                current = current.nlNext;
                continue;
            }
            // tails keeps the last entry of each bucket, so the selection order is kept. For
            // example, computer A (info 1), fileset F (info 207) and computer B (info 1) give
            // result[1] = A then B, and result[5] = F.
            if (tails[index] == null)
            {
                // An All node neither becomes the head nor the tail, so the next real entry of
                // that bucket becomes the head.
                if (!((current.nlID == ALL_SUBSYSTEM_ID) || (current.nlID == ALL_FILESETS_ID)))
                    result[index] = current;
            }
            else
            {
                tails[index].nlNext = current;
            }
            if (!((current.nlID == ALL_SUBSYSTEM_ID) || (current.nlID == ALL_FILESETS_ID)))
                tails[index] = current;
        }
        return result;
    }
    
    // Returns true if every non-label entry of the source tree has the same nlID3 flag
    public boolean  checkForDifferentFS()
    {
    	DefaultTreeModel model;
    	TreeSelectorNode node;
    	Enumeration enumeration;
    	NameList name;
    	// Only the source tree is scanned, in preorder from the root.
    	JTree tree = sourceTree;
    	int firstNASFlag = 0;
    	int leafCount = 0;
    	  
    	model = (DefaultTreeModel)tree.getModel();
        node = (TreeSelectorNode)model.getRoot();
        enumeration = node.preorderEnumeration();
        
        while(enumeration.hasMoreElements()) {
        	node = (TreeSelectorNode)enumeration.nextElement();
        	// clone list 
        	name = (NameList) node.getNameList().clone();
        	// Label nodes use the negative IDs from ROOT_ID to SUBSYSTEM_GROUP_ID and are skipped.
        	// The All nodes have positive IDs and are counted. For example, nlID3 values 0, 0, -1
        	// return false at the third entry; zero or one entry returns true.
        	if(name.nlID > 0) {   // it's not a label
          		if(name != null) {
              		leafCount++;
              		if (leafCount == 1)
              			firstNASFlag = name.nlID3;
              		if (leafCount > 1) {         // compare against the first entry
              				if ((name.nlID3 != firstNASFlag))
              					return false;
              		}
       			}
        	}    
        }
        return true;
    }

    /** Constructs and displays the complete or computer source tree */
    private void buildSourceTree()
    {
        TreeSelectorNode root=null;
        DefaultTreeModel model = null;

        // An existing tree keeps its JTree, root and listener, and only the root's children are
        // replaced.
        if (sourceTree != null)
        {
            model = (DefaultTreeModel)sourceTree.getModel();
            root = (TreeSelectorNode)model.getRoot();
            root.removeAllChildren();
        }
        else
        {
            // construct the root label
            root = newRoot();
        }

        // add a file system section
        if (compsOnly == false)
        {
            sourceFSGroupLabel = addFSGroupLabel(root);
            
            if (this.filesytemDisplay == true) 
                addFSLabel(root);
        
            if (this.excludeFilesets == false && this.filesetDisplay == true) 
                addFileSetLabel(root);
        }
        
        // add a computer section
        sourceCompGroupLabel = addCompGroupLabel(root);
        addCompLabel(root);

        if (includeClusters)
        {
            addClusterLabel(root);
        }
        
        // Both subsystem labels appear only when subsystems are not excluded and a target code
        // allowed them.
        if (this.excludeSubsystems == false && this.subsystemDisplay == true) 
        {
            addSubsystemTopLabel(root);
            addSubsystemGroupTopLabel(root);
        }
        
        if (sourceTree == null)
        { 
            // The second argument makes the JTree ask each node's allowsChildren to decide whether
            // it is shown as a leaf.
            sourceTree = new JTree(root, true);
            sourceTree.addTreeExpansionListener(this);
        }
        else
            model.reload();
    }

    /**
     * Builds the selected tree from the selections buckets. A section label is added only when its
     * bucket or its All flag has something to show, and the sections are added in this order: file
     * system groups, file systems, computer groups, computers, the exclude root, clusters,
     * filesets, then subsystems and subsystem groups.
     */
    private TreeSelectorNode buildSelectedTreeStructure()
    {
        TreeSelectorNode root, fsGroupLabel=null, fsLabel=null, excludeLabel=null,
            compGroupLabel=null, filesetLabel=null, subsystemGroupLabel=null, 
            subsystemLabel=null;
        NameList name, tail =null, excludedComputers=null;

        // construct the root label
        root = newRoot();

        // add the file system groups
        for (name = selections[2];
             name != null; name = name.nlNext)
        {
            if (fsGroupLabel == null)
                fsGroupLabel = addFSGroupLabel(root);
            fsGroupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
        }
        // fill the fs more complex structures
        fillSets(selections[3], true, false);
        // The file system label is shown when file systems are selected, or when All is selected
        // and computers are not the only thing shown.
        if ((allFSSelected && compsOnly == false) || fsSet.isEmpty() == false)
        {
            fsLabel = addFSLabel(root);

            // if all filesystems selected then put in the All label
            if (allFSSelected)
            {
                addAllFSNode(fsLabel, true);
            }

            // add the selected file systems
            addTreeSet(fsLabel, fsSet);
        }

        // add the computers
        compGroupLabel = null;
        for (name = selections[0];
             name != null; name = name.nlNext)
        {
            if (compGroupLabel == null)
                compGroupLabel = addCompGroupLabel(root);
            compGroupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
        }
        // Reset so that plain computers get a computer label of their own rather than the group
        // label.
        compGroupLabel = null;
        
        NameList next;
        // The next link is saved before it is cut, because each computer is linked again either
        // into the tree or into the excluded chain.
        for (name = selections[1];
             name != null; name = next)
        {
            next = name.nlNext;
            name.nlNext = null;
            // nlState bit 0 clear means selected, and set means excluded; excluded computers are
            // chained through tail until the exclude root is built.
            if ((name.nlState & 1) == 0)
            {
                // put this computer in the selected tree
                if (compGroupLabel == null)
                    compGroupLabel = addCompLabel(root);
                // add TreeSelectorNode to the selected tree
                compGroupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
            }
            else
            {
                // queue up as excluded
                if (tail == null)
                    excludedComputers = name;
                else
                    tail.nlNext = name;
                tail = name;
            }
        }

        // add the ALLFS label to the computers here
        if (allFSSelected && compsOnly)
        {
            if (compGroupLabel == null)
                compGroupLabel = addCompLabel(root); 
            addAllFSNode(compGroupLabel, true);
        }
        
        // The exclude root comes from TreeSelector and is added only if some computer or file
        // system was excluded.
        if (excludedComputers != null || !excludeSet.isEmpty())
        {
            excludeLabel = TreeSelector.makeExcludeRoot();
            root.add(excludeLabel);

            // add the excluded filesystems
            if (!excludeSet.isEmpty())
            {  
                fsLabel = addFSLabel(excludeLabel);
                addTreeSet(fsLabel, excludeSet);
            }

            // add the excluded computers
            if (excludedComputers != null)
            {
                compGroupLabel = addCompLabel(excludeLabel);
                for (; excludedComputers != null;
                     excludedComputers = excludedComputers.nlNext)
                {
                    // Excluded computers are not selectable but are excludable.
                    compGroupLabel.add(new TreeSelectorNode(excludedComputers,
                                                            false, true, false, false, null));
                }
            }
        }

        // Bucket 4 is read only when clusters are included.
        if (includeClusters)
        {
            compGroupLabel = null;
            for (name = selections[CLUSTER_INDEX];
                 name != null; name = name.nlNext)
            {
                if (compGroupLabel == null)
                    compGroupLabel = addClusterLabel(root);
                compGroupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
            }
        }

        // File Sets
        if (excludeFilesets == false)
        {
            // At most one pass, and it only adds the fileset label. The saved filesets themselves
            // are fetched when that label is expanded: treeExpanded's FILESET_ID branch sends
            // their IDs.
            for (name = selections[FILESET_INDEX]; name != null; name = name.nlNext)
            {
                if (filesetLabel == null)
                    filesetLabel = addFileSetLabel(root);
                break;
            }

            if (allFilesetSelected)
            {
                if (filesetLabel == null)
                    filesetLabel = addFileSetLabel(root);
                addAllFileSetNode(filesetLabel, true);
            }
        }

        // Subsystems
        if (excludeSubsystems == false)
        {
            // Setting expandedSubsystem has two effects. treeExpanded then sends no request for
            // the subsystem label, and handleResponse then lays subsystem lists for the selected
            // tree out through fillSets.
            if (allSubsystemSelected)
            {
                if (subsystemLabel == null)
                    subsystemLabel = addSubsystemLabel(root);
                // add the All label
                addAllSubsystemNode(subsystemLabel, true);
                expandedSubsystem = true;
            }

            for (name = selections[SUBSYSTEM_INDEX]; name != null; name = name.nlNext)
            {
                if (subsystemLabel == null)
                    subsystemLabel = addSubsystemLabel(root);
            
                // Saved subsystems are added directly, selectable but not excludable.
                subsystemLabel.add(new TreeSelectorNode(name, true, false, false, true, null));
            }

            for (name = selections[SUBSYSTEM_GROUP_INDEX]; name != null; name = name.nlNext)
            {
                if (subsystemGroupLabel == null)
                    subsystemGroupLabel = addSubsystemGroupLabel(root);
            
                subsystemGroupLabel.add(new TreeSelectorNode(name, true, false, true, false, null));
            }
        }
        return root;
    }

    // Builds the tree of selected objects
    private void buildSelectedTree()
    {
        TreeSelectorNode root = buildSelectedTreeStructure();
        selectedTree = new JTree(root, true);
        // The listener makes group, computer and label nodes in the selected tree fetch their
        // children too.
        selectedTree.addTreeExpansionListener(this);
    }

    /** Replaces the selected file systems */
    public void replace(NameList[] pSelections, boolean pAllFSSelected)
    {
        replace(pSelections, pAllFSSelected, false, false);
    }


    /**
     * Needs getComponent to have run, because selectedTree and selector are used.
     */
    public void replace(NameList[] pSelections, boolean pAllFSSelected, boolean pAllFilesetSelected,
            boolean pAllSubsystemSelected) {
        selections = pSelections;
        allFSSelected = pAllFSSelected;
        allFilesetSelected = pAllFilesetSelected;
        allSubsystemSelected = pAllSubsystemSelected;
        // Both sets are cleared, because fillSets only adds to them and would otherwise carry
        // nodes over from the previous build.
        fsSet.clear();
        excludeSet.clear();
        TreeSelectorNode root = buildSelectedTreeStructure();
        // A new model with asksAllowsChildren true replaces the old one, and the selector then
        // re-reads the exclude section.
        TreeModel model = new DefaultTreeModel(root, true);
        selectedTree.setModel(model);
        selector.setUpExcludes();
    }

    
    /** Fills the selected and excluded file system sets */
    private void fillSets(NameList fsList, boolean fsSelectable, 
                          boolean fsExcludeable)
    {
        // Walks a file system chain in which nlID2 holds each entry's computer ID. Entries that
        // follow one another with the same computer share one computer node, so the chain must be
        // grouped by computer. Selected and excluded entries keep separate last-computer IDs and
        // computer nodes. For example, entries (5, fsA), (5, fsB), (7, fsC), all selected, give
        // computer 5 with A and B, and computer 7 with C.
        boolean showClusterName = includeClusters;
        boolean showVsHostName = includeClusters;
        boolean filesetExpand = true;
        // While a cluster is being expanded, cluster names are not shown.
        if (clusterExpanding)
            showClusterName = false;

        TreeSelectorNode computer;
        NameList tempNL ;
        TreeSelectorNode tsn;
        boolean selectable;
        boolean excludeable;
        TreeSet set;
        int lastComputerID = -1;
        int lastFSComputerID = -1;
        int lastExcludeComputerID = -1;
        TreeSelectorNode fsComputer = null;
        TreeSelectorNode excludedComputer = null;
        computer = null;
        while (fsList != null)
        {
 
            if ((fsList.nlState & 1) == 0)
            {
                set = fsSet;
                excludeable = fsExcludeable;
                selectable = fsSelectable;
                lastComputerID = lastFSComputerID;
                computer = fsComputer;
            }
            else
            {
                set = excludeSet;
                selectable = false;
                excludeable = true;
                lastComputerID = lastExcludeComputerID;
                computer = excludedComputer;
            }

            // During a fileset expansion only NAS filer entries are kept; filesetExpand starts
            // true and is recomputed for every entry.
            if (expandedFileset) {
                if (fsList.nlID3 == 1)
                    filesetExpand = true;  // NAS filer, expand
                else
                    filesetExpand = false; // other, skipped
            }

            // A new computer node is made only when the computer ID changes, and never while
            // subsystems are being filled.
            if (fsList.nlID2 != lastComputerID && filesetExpand && fillSubystem
                    == false)
            {

                GComputer gcomp = GuiMain.getComputer(fsList.nlID2);
                // The computer's NameList gets the computer ID, info 1, and the computer's OS type
                // in nlID2, which is the field isOkToAddNode checks.
                tempNL = newNameList(gcomp, null, fsList.nlID2, 1, gcomp.gcOsType);
                // apply the IFS filters
                if (isOkToAddNode(tempNL))
                {
                    computer = new TreeSelectorNode(tempNL, false, 
                                                         false, true, false, null, showClusterName, showVsHostName);
                    computer.setButtonFlag(false);
                    if (clusterExpanding || groupExpanding)
                    {
                        computer.setButtonFlag(false);
                    }
                    set.add(computer);
                }

                // The last computer ID is recorded even when the IFS filter rejected the computer,
                // so later entries for that computer do not look it up again.
                if ((fsList.nlState & 1) != 0)
                {
                    lastExcludeComputerID = fsList.nlID2;
                    excludedComputer = computer;
                }
                else
                {
                    lastFSComputerID = fsList.nlID2;
                    fsComputer = computer;
                }
            }
            if (filesetExpand || fillSubystem )
            {
                tsn = new TreeSelectorNode(fsList, selectable,
                                           excludeable, expandedFileset, false, null,
                                           showClusterName, showVsHostName);
                if (fillSubystem)
                    set.add(tsn);
                else if (computer != null && 
                        ((NameList)computer.getUserObject()).nlID2 == 
                        GuiMain.getComputer( fsList.nlID2).gcOsType)
                    computer.add(tsn);
                // No button is shown on these nodes while a cluster or group is being expanded.
                if (clusterExpanding || groupExpanding)
                    tsn.setButtonFlag(false);
            }
            fsList = fsList.nlNext;
        }
    }

    /** Adds a given set to a tree node */
    private void addTreeSet(TreeSelectorNode parent, TreeSet set)
    {
        Iterator i;
        TreeSelectorNode child;

        // Children are added in the TreeSet's iteration order, so they come out sorted by the
        // nodes' natural ordering.
        i = set.iterator();
        while (i.hasNext())
        {
            child = (TreeSelectorNode)i.next();
            parent.add(child);
        }
    }
    public boolean isNASFiler()
    {
        // Reflects the last getData call or setNASFiler.
        return (bNASFiler);
    }
    
    public void setNASFiler(boolean bValue)
    {
        bNASFiler = bValue;
    }
    
    /**
     * Sets the flag restricting the added nodes to IFS file servers.
     * 
     * @param bAlert - true, only IFS file servers are shown.
     */
    public void setIFSOnlyAlert(boolean bAlert)
    {
        bIFSOnly = bAlert;
    }
    
    /**
     * Sets the flag restricting the added nodes to non-IFS file servers.
     * 
     * @param bAlert - true, IFS file servers are left out.
     */
    public void setNonIFSOnlyAlert(boolean bAlert)
    {
        bNonIFSOnly = bAlert;
    }

    /** Resolves a group reference */
    public static void invalidateGroups(TreeSelector selector, 
                                        JTree selectedTree, short groupType)
    {
        invalidateGroups(selector, selectedTree, groupType, false);
    }

    /** Resolves a group reference, including optional clusters */
    public static void invalidateGroups(TreeSelector selector, 
        JTree selectedTree, short groupType, boolean pIncludeClusters)
    {
        // Breadth-first order visits all level-2 nodes, the children of the section labels, before
        // any deeper node, so the walk stops at the first node below that level.
        TreeSelectorNode node;
        DefaultTreeModel model;
        Enumeration enumeration;
        int level;
        MutableTreeNode parent;
        int index;
        NameList object;
        boolean going;
        model = (DefaultTreeModel)selectedTree.getModel();
        node = (TreeSelectorNode)model.getRoot();
        enumeration = node.breadthFirstEnumeration();
        going = true;
        
        while (going && enumeration.hasMoreElements())
        {
            node = (TreeSelectorNode)enumeration.nextElement();
            level = node.getLevel();
            if (level == 2)
            {
                object = node.getNameList();
                // A matching group is unselected and then replaced by a new node at the same
                // index. The old node's fetched children are dropped, so the group is fetched
                // again when it is next expanded.
                if (object.nlInfo == groupType)
                {
                    // remove its name from the list
                    selector.nodeUnselected(node);

                    // recreate the group node
                    parent = (MutableTreeNode)node.getParent();
                    index = parent.getIndex(node);
                    // Changes go through the model, so the JTree is told about both the removal
                    // and the insertion.
                    model.removeNodeFromParent(node);
                    node = new TreeSelectorNode(object, true,
                                                false, true, true, null, pIncludeClusters, pIncludeClusters);
                    model.insertNodeInto(node, parent, index);
                }
            }
            else if (level > 2)
                going = false;
        }
    }

    /** Resolves a group reference */
    public void invalidateGroups(short groupType)
    {
        invalidateGroups(selector, selectedTree, groupType);
    }

    // Adds a group element to a group
    private void addGroup(TreeSelectorNode groupLabel, NameList name)
    {
        TreeSelectorNode node;
        NameList toAdd;
        DefaultTreeModel model;
        
        // If the label was never expanded, nothing is added; its children, the new group included,
        // will come from the server when it is expanded.
        if (groupLabel.childrenFetched == false)
        {
            return;
        }

        // add the group to whatever
        toAdd = (NameList)name.clone();
        node = new TreeSelectorNode(toAdd, true, false,
                                    true, true, null, includeClusters, includeClusters);
        model = (DefaultTreeModel)sourceTree.getModel();
        selector.addChild(model, groupLabel, node);

    }

    /** Adds a filesystem group */
    public void addFSGroup(NameList name)
    {
        addGroup(sourceFSGroupLabel, name);
    }

    /** Adds a computer group */
    public void addComputerGroup(NameList name)
    {
        addGroup(sourceCompGroupLabel, name);
    }

    // ----------------------------------------------------------------
    // TreeExpansionListener methods
    // ----------------------------------------------------------------

    /** Fetches the computers or file systems for a selected set */
    public void treeExpanded(TreeExpansionEvent e)
    {
        TreePath path;
        NameList name;
        Request request;
        GuiListReq listData;
        NameList fsname;
        String filesetids;
        
        path = e.getPath();
        TreeSelectorNode node = (TreeSelectorNode)(path.getLastPathComponent());
        // Each node is fetched only once, until invalidateGroups replaces it or handleResponse
        // rebuilds it.
        if (node.childrenFetched)
            return;
        expansionNode = node;
        clusterExpanding = false;
        groupExpanding = false;
        name = expansionNode.getNameList();

        // The tree comes from the event, so handleResponse can tell source and selected trees
        // apart through expansionTree.
        expansionTree = (JTree)(e.getSource());
        expansionModel = (DefaultTreeModel)expansionTree.getModel(); 
        // A type of -1 means no list request is sent at the end.
        int type = -1;
        int groupID = -1;
        int computerID = -1;
        expandedComputer = false;
        // Source tree labels are matched on their negative IDs. Every branch after this one runs
        // only for nodes of the selected tree.
        if (expansionTree == sourceTree)
        {
            // do a specific kind of fetch
            switch(name.nlID)
            {
            case FS_GROUP_ID:
                type = 2;
                break;
            case FS_ID:
                type = 3;
                expandedFilesystem = true;
                expandedFileset = false; 
                break;
            case FILESET_ID:
                type = 3;
                expandedFilesystem = false;
                expandedFileset = true;
                break;
            case COMP_GROUP_ID:
                type = 0;
                break;
            case COMP_ID:
                type = 1;
                break;
            case CLUSTER_ID:
                type = 99;
                break;
            case SUBSYSTEM_ID:
                type = 78;
                break;
            case SUBSYSTEM_GROUP_ID:
                type = 77;
                break;
            default:
                break;
            }
        }
        else if (name.nlInfo == 2 ||
                 name.nlInfo == 0 ||
                 name.nlInfo == 77)
        {
            // A group lists its members one level down: group code 2 gives 3, 0 gives 1, and 77
            // gives 78, all sent with the group's ID.
            type = name.nlInfo + 1;
            groupID = name.nlID;
            groupExpanding = true;
            // groups are already filtered
            if (name.nlInfo == 77)
                expandedNodes[SUBSYSTEM_GROUP_INDEX] = expansionNode;
        }
        else if (name.nlInfo == 99)
        {
            // A cluster is fetched with its own request code, 9, carrying a GroupDefinition;
            // handleResponse reads the members of the GroupDefinition it gets back.
            type = -1;
            clusterExpanding = true;

            GroupDefinition clusterData = new GroupDefinition();
            clusterData.groupType = 99;
            clusterData.ID = name.nlID;
            Request clusterRequest = GuiRequest.newRequest((short) 9,
                                                     clusterData);
            clusterRequest.flags = 5;
            GuiClient.doRequest(this, clusterRequest); 
        }
        else if (name.nlInfo == 1 &&
                 expansionNode.selectable)
        {
            // pick up the file systems for this computer
            type = 3;
            computerID = name.nlID;
            expandedComputer = true;
        }
        // Handle the case of the ALL label
        else if (name.nlInfo == 13)
        {
            if (compsOnly)
                type = 1;
            else
            {
                type = 3;
                expandedFilesystem = true;
                expandedFileset = false;
            }
        }
        else if (name.nlInfo == 242)
        {
            type = 78;
            expandedFileset = false;
        }
        else if (name.nlID == FILESET_ID)
        {
            // When only some filesets are saved, their IDs are sent as a comma-separated
            // condition. For example, saved IDs 12 and 15 give "12,15".
            if (allFilesetSelected == false)
            {
                // Build a comma separated list of the selected fileset IDs
                filesetids = new String();
                for (fsname = selections[FILESET_INDEX]; fsname != null; fsname = fsname.nlNext)
                {
                    filesetids += "" + fsname.nlID;
                    // add "," if there is more in the list 
                    if (fsname.nlNext != null)
                        filesetids += ",";
                }
                request = new Request();
                GuiRequest.ifsList(request);
                listData = (GuiListReq)request.requestData;

                // handleResponse checks nlInfo1 for 195 to choose the computer, file system and
                // fileset layout.
                listData.listRequested = 195;
                // indicate that we're looking for a specific ID list
                listData.condition = filesetids; 
				
                expandedNodes[FILESET_INDEX] = expansionNode;
                request.flags =  5;
                GuiClient.doRequest(this, request);
            }
        }
        else if (name.nlID == SUBSYSTEM_ID)
        {
            // The subsystem label asks for the list only once, while expandedSubsystem is still
            // false.
            if (expandedSubsystem == false)
            {
                request = new Request();
                GuiRequest.ifsList(request);
                listData = (GuiListReq)request.requestData;

                listData.listRequested = 179;
                expandedNodes[SUBSYSTEM_INDEX] = expansionNode;
                request.flags =  5;
                GuiClient.doRequest(this, request);
            }
        }
        else if (name.nlID == SUBSYSTEM_GROUP_ID)
        {
        }

        // A file system node expanded in the source tree under the fileset label asks for that
        // file system's filesets, sending its ID as computerID.
        if ((name.nlInfo == 3) &&
            expansionTree == sourceTree && expandedFileset) {
            type = 207;
            computerID = name.nlID;
        }
        
        if (type >= 0)
        {
            GuiListReq requestData = new GuiListReq();
            // Filtering of below / above 4.2 basis
            if (excludeSRA41Scan)
                requestData.excludeUnder42 = true;

            // request the list without native agents
            if (excludeNativeAgent)
                requestData.listRequested = 10000 + type + 10000;
            else
                requestData.listRequested = 10000 + type;

            if (type == 207)
            {
                requestData.listRequested = 186;
                // get only filesets for the given filesystem
                expandedFileset = true;
                expandedNodes[FILESET_INDEX] = expansionNode;
            }
            if (type == 3)
            {
                 requestData.listRequested = 200;
                 
            }
            if (type == 78 &&
                name.nlInfo != 77)
            {
                requestData.listRequested = 179;
                expandedSubsystem = true;
            }
            if (type == 77) // Group determines subsystems
            {
                requestData.resourceType = (short) (type);
                requestData.listRequested = 10000 + type;
                expandedSubsystemGroup = true;
                expandedNodes[SUBSYSTEM_GROUP_INDEX] = expansionNode;
            }
            requestData.groupID = groupID;
            requestData.computerID = computerID;

            // if we should exclude hypervisors then set it here
            if (excludeHypervisors)
                requestData.excludeHypervisors = true;
            
            // restrict the list to scannable entities
            if (showOnlyScannable)
            {
                requestData.excludeDetector = true;
                requestData.resourceType = 15;
            }            
                
            request = GuiRequest.newRequest((short) 1, requestData);
            request.flags =  5;
            GuiClient.doRequest(this, request);
        }
    }

    /** Does nothing when a node collapses */
    public void treeCollapsed(TreeExpansionEvent e)
    {
    }

    // ----------------------------------------------------------------
    // GuiRequestor methods
    // ----------------------------------------------------------------

    /** Handles the response to a GuiListReq request */
    public void handleResponse(short status, Response response)
    {
        // On a status above 4 nothing changes, and the node stays unfetched so that it can be
        // expanded again.
        if (status > 4)
            return;

        boolean showClusterName = includeClusters;
        boolean showVsHostName = includeClusters;
        Object obj = response.responseData;
        NameList nameList = null;
        TreeSelectorNode group = null;
        // Cluster requests are answered with a GroupDefinition, and its members chain is the list;
        // other responses are a NameList.
        if (obj instanceof GroupDefinition)   //Array of groups or 1 group
        {
            GroupDefinition gdef = (GroupDefinition)response.responseData;
            nameList = gdef.members;
        }
        else
            nameList = (NameList)response.responseData;
        // data not provided for a group
        if (nameList == null)
            return;

        fillSubystem = false;

        // Fileset, subsystem and subsystem group responses go to the node saved in expandedNodes,
        // not to the latest expansionNode, which a later expansion may have changed.
        if (nameList.nlInfo == 207 &&
              expandedNodes[FILESET_INDEX] != null)
        {
            expansionNode = expandedNodes[FILESET_INDEX];
        }
        
        if ((nameList.nlInfo == 78 ||
             nameList.nlInfo == 179) &&
            expandedNodes[SUBSYSTEM_INDEX] != null && expandedSubsystem == false)
        {
            expansionNode = expandedNodes[SUBSYSTEM_INDEX];
        }
        else if (nameList.nlInfo == 78 &&
                 expansionTree == selectedTree)
        {
            if (expandedNodes[SUBSYSTEM_INDEX] == null)
                expansionNode = expandedNodes[SUBSYSTEM_GROUP_INDEX];
        }
        if (nameList.nlInfo == 77 &&
              expandedNodes[SUBSYSTEM_GROUP_INDEX] != null)
        {
            expansionNode = expandedNodes[SUBSYSTEM_GROUP_INDEX];
        }
        
        // Marked fetched first, and any earlier children are dropped, so the response replaces
        // them entirely.
        expansionNode.childrenFetched = true;
        expansionNode.removeAllChildren();
        // Lists of groups or clusters become one selectable node per entry; only clusters go
        // through the IFS filters.
        if (nameList.nlInfo == 2 ||       
            nameList.nlInfo == 0 ||
            nameList.nlInfo == 99 || 
            nameList.nlInfo == 77)
        {
            if (nameList.nlInfo == 99)
                showClusterName = false;
            while (nameList != null)
            {
                boolean bAdd = true;
                if (nameList.nlInfo == 99)
                    bAdd = isOkToAddNode(nameList);
                if (bAdd)
                {
                    group = new TreeSelectorNode(nameList, true,
                          false, false, true, null, showClusterName, showVsHostName);
                    expansionNode.add(group);
                }
                nameList = nameList.nlNext;
            }
        }
        else
        {
            boolean selectable,excludable, expandable;
            // Nodes fetched into the source tree can be selected, and nodes fetched into the
            // selected tree can be excluded.
            selectable = expansionTree == sourceTree;
            excludable = !selectable;
            // File system lists start with an All node: All filesets during a fileset expansion,
            // or All file systems in the source tree when not limited to computers.
            if (nameList.nlInfo == 3)
            {
                if (expandedFileset)
                    addAllFileSetNode(expansionNode, false);
                else if (selectable && compsOnly == false)
                    addAllFSNode(expansionNode, false);
                if (expandedComputer)
                {
                    while (nameList != null)
                    {
                        TreeSelectorNode node = new TreeSelectorNode(nameList,
                                                                     selectable, excludable, false, false, null);
                        expansionNode.add(node);
                        nameList = nameList.nlNext;
                    }
                }
                else if (expandedFilesystem || expandedFileset)
                {
                    fsSet.clear();
                    fillSets(nameList, selectable, excludable);
                    addTreeSet(expansionNode, fsSet);
                    expandedFilesystem = false;
                }
            }
            //  Handle the placement of filesets
            else if (nameList.nlInfo == 207)
            {
                // Lists built from saved fileset IDs are arranged as computer, then file system,
                // then fileset. In each entry nlClusterID holds the computer ID, nlID2 and nlName2
                // the file system, and nlID and nlName the fileset.
                if (nameList.nlInfo1 == 195)
                {
                    NameList tempNL = null;
                    TreeSelectorNode computer = null;
                    int index = -1;
                    
                    ArrayList gcArrayList = new ArrayList();
                    
                    while (nameList != null)
                    {
                        // Build computer -> file system -> fileset nodes, creating the
                        // computer node the first time its computer is seen
                        GComputer gc = GuiMain.getComputer(nameList.nlClusterID);
                        // A computer node is made only the first time its GComputer appears in
                        // this response; if an equal child already exists under the node, that
                        // child is reused.
                        if (!gcArrayList.contains(gc))
                        {
                            gcArrayList.add(gc);
                            tempNL = newNameList(gc, null, nameList.nlClusterID, 1, gc.gcOsType);
                            computer = new TreeSelectorNode(tempNL, false, false, true, false, null, false, false);
                            index = expansionNode.getIndex(computer);
                            if (index == -1)
                                expansionNode.add(computer);
                            else
                                computer = (TreeSelectorNode) expansionNode.getChildAt(index);
                        }
                        
                        // create filesystem and add to computer object             
                        NameList fsList = newNameList(null, nameList.nlName2, nameList.nlID2, 3, -1);
                                          
                        // get filesystem from computer node
                        TreeSelectorNode fsNode = new TreeSelectorNode(fsList, false, false, true, false, null, false, false);
                        TreeSelectorNode fsTreeNode = null;
                        boolean found = false;
                        // check whether the computer already has a file system of this name
                        Enumeration childEnum = computer.children();
                        // File systems are matched by name among the computer's children, so
                        // entries that share a file system name share one file system node.
                        while (childEnum.hasMoreElements())
                        {
                            fsTreeNode = (TreeSelectorNode)childEnum.nextElement();
                            String name1 = ((NameList)fsTreeNode.getUserObject()).nlName;
                            if (name1.equals(fsList.nlName))
                            {
                                // use this fsNode to add onto
                                found = true;
                                break;
                            }
                        }

                        if (!found) // not in current list
                            computer.add(fsNode);
                        else
                            fsNode = fsTreeNode;
           
                        // fileset 
                        NameList setList = newNameList(null, nameList.nlName, nameList.nlID, 
                                                       207, -1);
                        TreeSelectorNode filesetNode = new TreeSelectorNode(setList,
                                                                           true, false, true, false, null, false, false);
                        index = fsNode.getIndex(filesetNode);
                        if (index == -1)
                            fsNode.add(filesetNode);
                        nameList = nameList.nlNext;                       
                    }
                }
                else // get all filesets
                {  
                    // For a full fileset list, the entries are checked against the saved fileset
                    // bucket in addEntityNodes.
                    addEntityNodes(nameList, FILESET_INDEX);
                }
                // The pending slot is cleared once this response has used it.
                if (expandedNodes[FILESET_INDEX] == expansionNode)
                    expandedNodes[FILESET_INDEX] = null;

                
            }
            else if (nameList.nlInfo != 78 &&
                     nameList.nlInfo != 179)
            {
                // Computers fetched into the source tree can be expanded to their file systems;
                // when only computers are shown, an All node is put first.
                expandable = selectable && (nameList.nlInfo == 1);
                if (expandable && compsOnly)  // get whole list
                    addAllFSNode(expansionNode, false);
                if (clusterExpanding)
                    showClusterName = false;
                while (nameList != null)
                {  
                    if (isOkToAddNode(nameList))
                    {
                        TreeSelectorNode node = new TreeSelectorNode(nameList, 
                                 selectable, excludable, false, expandable, null, showClusterName, showVsHostName);
                        if (clusterExpanding || groupExpanding)
                            node.setButtonFlag(false);
                        expansionNode.add(node);
                    }
                    nameList = nameList.nlNext;
                }
            }
            // subsystems
            else if (expansionTree == selectedTree)
            {
                // After All subsystems was chosen or the list was already fetched, the subsystems
                // are laid out flat through fillSets; otherwise only the saved subsystems are
                // shown.
                if (expandedSubsystem)
                {
                    fsSet.clear();
                    fillSubystem = true;
                    fillSets(nameList, selectable, excludable);
                    addTreeSet(expansionNode, fsSet);
                }
                else
                {
                    if (allSubsystemSelected &&
                        expansionNode.getNameList().nlID == SUBSYSTEM_ID)
                        addAllSubsystemNode(expansionNode, true);
                    addEntityNodes(nameList, SUBSYSTEM_INDEX);
                    if (expandedNodes[SUBSYSTEM_INDEX] == expansionNode)
                        expandedNodes[SUBSYSTEM_INDEX] = null;
                }
            }
            else if (expansionTree == sourceTree)
            {
                // The source tree gets an All subsystems node unless All is already selected,
                // followed by the subsystems that are not saved.
                if (allSubsystemSelected == false)
                    addAllSubsystemNode(expansionNode, false);
                addEntityNodes(nameList, SUBSYSTEM_INDEX);
                if (expandedNodes[SUBSYSTEM_INDEX] == expansionNode)
                    expandedNodes[SUBSYSTEM_INDEX] = null;
            }
        }

        if (nameList != null && nameList.nlInfo == 99) 
        {
            if (expandedNodes[SUBSYSTEM_GROUP_INDEX] == expansionNode)
                expandedNodes[SUBSYSTEM_GROUP_INDEX] = null;
        }

        expansionModel.nodeStructureChanged(expansionNode);
        // The refreshed node goes back to the selector: pruneExcluded for the selected tree, and
        // pruneSelected with the node's high-order sort key for the source tree.
        if (expansionTree == selectedTree)
            selector.pruneExcluded(expansionNode);
        else
            selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
    }

    /**
     * Checks nlID2, which holds the OS type for computer entries, against codes 40 to 43. bIFSOnly
     * keeps only those codes, and bNonIFSOnly drops them. When both flags are set, the later check
     * wins: nlID2 42 then gives false.
     */
    private boolean isOkToAddNode(NameList nameList)
    {
        boolean bAdd = true;
        
        if (bIFSOnly)
        {
            if (nameList.nlID2 == 43 ||
                nameList.nlID2 == 42 ||
                nameList.nlID2 == 41 ||
                nameList.nlID2 == 40)
                bAdd = true;
            else
                bAdd = false;
        }
        if (bNonIFSOnly)
        {
            if (nameList.nlID2 == 43 ||
                nameList.nlID2 == 42 ||
                nameList.nlID2 == 41 ||
                nameList.nlID2 == 40)
                bAdd = false;
            else
                bAdd = true;
        }
        return (bAdd);
    }
    
    // Adds the entity nodes, filtered against the saved selections
    private void addEntityNodes(NameList nameList, int index)
    {
        boolean selectable, found=false;
        TreeSelectorNode node;
        NameList sels;
        
        selectable = true;
        
        // Inside a subsystem group, members are shown but cannot be selected, and they are checked
        // against the subsystem group bucket.
        if ((index == SUBSYSTEM_INDEX || index == SUBSYSTEM_GROUP_INDEX) &&
            expansionNode.getNameList().nlInfo == 77)
        {
            selectable = false;
            index = SUBSYSTEM_GROUP_INDEX;
        }
        
        while (nameList != null)
        {
            // Code 179 is rewritten to 78 in place before the comparison, so entries from either
            // list code match saved entries with code 78.
            if (nameList.nlInfo == 179)
                nameList.nlInfo = 78;
            found = false;
            // A linear search of the bucket on both ID and code. For example, saved {4, 9} and a
            // list {4, 5, 9} give 4 and 9 in the selected tree, and 5 in the source tree.
            for (sels = selections[index]; sels != null; sels = sels.nlNext)
            {
                if (sels.nlID == nameList.nlID &&
                    sels.nlInfo == nameList.nlInfo)
                {
                    found = true;
                    break;
                }
            }
            if (found)
            {
                if (expansionTree == selectedTree)
                {
                    node = new TreeSelectorNode(nameList,
                                                selectable, 
                                                false, 
                                                false,
                                                false, null);
                    expansionNode.add(node);
                }
            }
            else if (expansionTree != selectedTree)
            {
                node = new TreeSelectorNode(nameList, selectable,
                                            false, 
                                            false,
                                            false, null);
                expansionNode.add(node);
            }
            nameList = nameList.nlNext;
        }
    }

    // ----------------------------------------------------------------
    // private methods
    // ----------------------------------------------------------------
    
    // construct the root label
    private TreeSelectorNode newRoot()
    {
        // Root ID, type -1 and OS type -1, with an empty name.
        if (rootName == null)
            rootName = newNameList("", ROOT_ID, -1, -1);
        return new TreeSelectorNode(rootName, false, false, true, false, null);
    }

    private TreeSelectorNode addFSGroupLabel(TreeSelectorNode root)
    {
        return addLabelNode("STG4032L", FS_GROUP_ID, root);
    }

    private TreeSelectorNode makeFSLabel() 
    {
        return makeLabelNode( "STG1006L", FS_ID);
    }
    
    private TreeSelectorNode makeFileSetLabel()
    {
        return makeLabelNode( "STG9604L", FILESET_ID);
    }

    private TreeSelectorNode makeSubsystemLabel()
    {
        return makeLabelNode( "STG4191L", SUBSYSTEM_ID);
    }

    private TreeSelectorNode makeSubsystemGroupLabel()
    {
        return makeLabelNode( "STG5500L", SUBSYSTEM_GROUP_ID);
    }

    private TreeSelectorNode addFSLabel(TreeSelectorNode root)
    {
        TreeSelectorNode fsLabel = makeFSLabel();
        root.add(fsLabel);
        return fsLabel;
    }

    private TreeSelectorNode addFileSetLabel(TreeSelectorNode root)
    {
        TreeSelectorNode fsLabel = makeFileSetLabel();
        root.add(fsLabel);
        return fsLabel;
    }

    private TreeSelectorNode addSubsystemLabel(TreeSelectorNode root)
    {
        TreeSelectorNode fsLabel = makeSubsystemLabel();
        root.add(fsLabel);
        return fsLabel;
    }

    private TreeSelectorNode addSubsystemGroupLabel(TreeSelectorNode root)
    {
        TreeSelectorNode ssGroupLabel = makeSubsystemGroupLabel();
        root.add(ssGroupLabel);
        return ssGroupLabel;
    }

    private TreeSelectorNode addSubsystemTopLabel(TreeSelectorNode root)
    {
        return addLabelNode("STG4191L", SUBSYSTEM_ID, root);
    }

    private TreeSelectorNode addSubsystemGroupTopLabel(TreeSelectorNode root)
    {
        return addLabelNode("STG5500L", SUBSYSTEM_GROUP_ID, root);
    }

    private TreeSelectorNode addCompGroupLabel(TreeSelectorNode root)
    {
        return addLabelNode("STG3012L", COMP_GROUP_ID, root);
    }

    private TreeSelectorNode makeCompLabel()
    {
        return makeLabelNode("STG4041L", COMP_ID);
    }

    private TreeSelectorNode addCompLabel(TreeSelectorNode root)
    {
        TreeSelectorNode compLabel = makeCompLabel();
        root.add(compLabel);
        return compLabel;
    }

    private TreeSelectorNode addClusterLabel(TreeSelectorNode root)
    {
        TreeSelectorNode clustLabel = makeLabelNode("LABEL_CLUSTERS", CLUSTER_ID);
        root.add(clustLabel);
        return clustLabel;
    }

    private TreeSelectorNode makeLabelNode(String labelMsgID, int id)
    {
        String label = GuiUtil.getString(labelMsgID);
        // GuiMain.getComputer is called with the negative label ID, and its gcOsType fills nlID2,
        // so a result must exist for every label ID.
        NameList name = newNameList(label, id, -1, GuiMain.getComputer(id).gcOsType);
        TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
        labelNode.setButtonFlag(false);
        // The label's negative ID is its sort key, and reparent looks for labels by their
        // hiOrderSortKey.
        labelNode.setSortKey(id);
        return labelNode;
    }

    private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root)
    {
        TreeSelectorNode labelNode = makeLabelNode(labelMsgID, id);
        root.add(labelNode);
        return labelNode;
    }

    private void addAllFSNode(TreeSelectorNode addBelow, boolean expandable)
    {
        // Code 13 is what getData and treeExpanded recognise as the All file systems node.
        NameList name = newNameList(allObjectsLabel, ALL_FS_ID, 13, -1);
        // the All node is selectable
        TreeSelectorNode node = new TreeSelectorNode(name, true, false,
                                     expandable, true, null);
        // Sort key -1 and insertion at index 0 put the All node before its siblings.
        node.setSortKey(-1);
        addBelow.insert(node, 0);
    }

    private void addAllFileSetNode(TreeSelectorNode addBelow, boolean expandable)
    {
        // Code 239 is recognised by getData as All filesets.
        NameList name = newNameList(MessageLog.getMessageNoID("STG9680L"), ALL_FILESETS_ID, 239, -1);
        TreeSelectorNode node = new TreeSelectorNode(name, true, false,
                                                     expandable, true, null);
        node.setSortKey(-1);
        addBelow.insert(node, 0);
    }
    
    private void addAllSubsystemNode(TreeSelectorNode addBelow, boolean expandable)
    {
        // Code 242 is recognised by getData and treeExpanded as All subsystems.
        NameList name = newNameList(MessageLog.getMessageNoID("STG5501L"), ALL_SUBSYSTEM_ID, 242, -1);
        TreeSelectorNode node = new TreeSelectorNode(name, true, false,
                                                     expandable, true, null);
        node.setSortKey(-1);
        addBelow.insert(node, 0);
    }
    
    private NameList newNameList(String name, int id, int type, int osType) 
    {
        return newNameList(null, name, id, type, osType);
    }

    private NameList newNameList(GComputer gc, String name, int id, int type, int osType)
    {
        NameList nameList;

        nameList = new NameList();
        nameList.nlID = id;
        // The type and OS type are narrowed to short.
        nameList.nlInfo = (short)type;
        nameList.nlID2 = (short)osType;

        // For a computer, the name is gcTSName, or gcHostName when that is null. The cluster
        // fields are copied, and nlID3 is -1 for a VMware virtual machine and 0 otherwise.
        if (gc != null)
        {
            if (gc.gcTSName != null)
                nameList.nlName = gc.gcTSName; 
            else 
                nameList.nlName = gc.gcHostName; 
            nameList.nlClusterDomain = gc.gcDomainName;
            nameList.nlClusterID = gc.gcClusterID;
            nameList.nlClusterName = gc.gcClusterName;
            nameList.nlID3 = (gc.gcIsVMWareVirtualMachine == true)? -1 : 0;
        }
        else
        {
            nameList.nlName = name;
        }
        
        return nameList;
    }


    /**
     * Finds, or makes, the label under the exclude root that an excluded entry should go under:
     * the computer label for code 1, and the file system label with levels.value set to 2 for
     * anything else. index counts the children before the match.
     */
    public TreeSelectorNode reparent(TreeSelectorNode excludeRoot,
                                     NameList name, MutableInteger levels)
    {
        int reservedID;
        if (name.nlInfo == 1)
            reservedID = COMP_ID;
        else
        {
            reservedID = FS_ID;
            levels.value = 2;
        }
        TreeSelectorNode result = null;
        Enumeration enumeration;
        int index;
        boolean looking;

        enumeration = excludeRoot.children();
        looking = true;
        index = 0;
        while (looking && enumeration.hasMoreElements())
        {
            result = (TreeSelectorNode)enumeration.nextElement();
            if (result.hiOrderSortKey != reservedID)
                index++;
            else
                looking = false;
        }
        // A missing computer label is added after the existing children, and a missing file system
        // label is added first. For example, if the only child is the file system label, a
        // computer label is inserted at index 1.
        if (looking)
        {
            // haven't found it. Make this one
            if (reservedID == COMP_ID)
                result = makeCompLabel();
            else
            {
                result = makeFSLabel();
                index = 0;
            }
            DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
            model.insertNodeInto(result, excludeRoot, index);
        }
        return result;
    }
}
