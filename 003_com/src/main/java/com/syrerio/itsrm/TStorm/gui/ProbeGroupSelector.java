/*
 * Builds a two-tree Swing selector. The left tree lists the resource categories the server offers,
 * and the right tree shows what a probe currently covers, split into include branches and separate
 * exclude branches. getComponent builds both trees once and wraps them in a TreeSelector, and
 * replace later rebuilds only the right tree from new selections. Nodes are filled lazily:
 * treeExpanded records which node was opened, sendRequest asks the server for that node's members
 * and keeps a copy of the expansion state, and handleResponse restores that state and attaches the
 * returned names. getData walks the TreeSelector's flat selection chain and regroups it into ten
 * per-type lists plus the all-members flags.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.RUEntityList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Presents a user interface to select the computers, clusters, disks,
 * fabrics, libraries and hypervisors (and their groups) covered by a probe.
 * Excluded members are shown under separate exclude nodes.
 */
public class ProbeGroupSelector implements TreeExpansionListener,
        GuiRequestor
{
    /**
     * Created lazily by getComponent. getData, replace, invalidateGroups, addGroup and
     * handleResponse all dereference it, so getComponent has to run before any of them.
     */
    protected TreeSelector selector;
    protected JTree selectedTree;
    protected JTree sourceTree;
    
    /**
     * Selection chains linked through nlNext, one per resource type, read by
     * buildSelectedTreeStructure; the constructor and replace store the caller's references as
     * they are.
     */
    private NameList compSelections;
    private NameList compGroupSelections;
    private NameList clusterSelections;
    private NameList diskSelections;
    private NameList diskGroupSelections;
    private NameList fabricSelections;
    private NameList fabricGroupSelections;
    private NameList librariesSelections;
    private NameList librariesGroupSelections;
    protected RUEntityList[] tpcServerEntitySelections;
    private NameList hypervisorSelections;

    private NameList rootName;

    /**
     * Seeded by the caller and shown as all-members nodes in the selected tree; getData sets the
     * five main flags false and then true again only if the matching all-members node is in the
     * selection, so after getData they reflect the user's choices.
     */
    public boolean allCompsSelected;
    public boolean allDisksSelected;
    public boolean allFabricsSelected;
    public boolean allLibrariesSelected;
    public boolean allTPCServersSelected = false;
    public boolean allEntitiesSelecdted;
    public boolean isTPCServerProbe = false;
    public boolean allHypervisorsSelected;

    /**
     * Sets of member nodes built by fillSets, ordered by the nodes' natural ordering because no
     * comparator is given; excluded members go to the exclude set and the rest to the include set.
     * replace clears all of them, while handleResponse clears only the include set it refills.
     */
    private TreeSet compIncludeSet = new TreeSet();
    private TreeSet compExcludeSet = new TreeSet();
    private TreeSet diskIncludeSet = new TreeSet();
    private TreeSet diskExcludeSet = new TreeSet();
    private TreeSet fabricIncludeSet = new TreeSet();
    private TreeSet fabricExcludeSet = new TreeSet();
    private TreeSet hypervisorsIncludeSet = new TreeSet();
    private TreeSet hypervisorsExcludeSet = new TreeSet();
    private TreeSet libraryIncludeSet = new TreeSet();
    private TreeSet libraryExcludeSet = new TreeSet();

    /**
     * State of the expansion whose server reply is being handled, set by treeExpanded and restored
     * from the copy taken in sendRequest before handleResponse runs.
     */
    protected JTree expansionTree;
    /**
     * Group label nodes of the source tree, kept so addGroup can insert new groups under the right
     * label; the fabric, library and disk labels stay null when buildSourceTree skips their
     * category.
     */
    private TreeSelectorNode sourceCompGroupLabel;
    private TreeSelectorNode sourceDiskGroupLabel;
    private TreeSelectorNode sourceFabricGroupLabel;
    private TreeSelectorNode sourceLibraryGroupLabel;

    protected TreeSelectorNode expansionNode;
    protected DefaultTreeModel expansionModel;
    /**
     * Read by fillSets: while a cluster is being expanded, member nodes are built without the
     * cluster name, and while a cluster or a group is being expanded, setButtonFlag(false) is
     * called on each member.
     */
    protected boolean clusterExpanding;
    protected boolean groupExpanding;

    /**
     * IDs of the category label nodes; addLabelNode also passes each one to setSortKey, and
     * treeExpanded and addGroup dispatch on them by comparing nlID.
     */
    private static final int ROOT_ID = -11;
    private static final int COMP_GROUP_ID = -10;
    private static final int COMP_ID = -9;
    private static final int CLUSTER_ID = -8;
    private static final int DISK_GROUP_ID = -3;
    private static final int DISK_ID = -2;
    private static final int FABRIC_GROUP_ID = -7;
    private static final int FABRIC_ID = -6;
    private static final int LIBRARIES_ID = -4;
    private static final int LIBRARIES_GROUP_ID = -5;
    private static final int HYPERVISORS_ID = -1;

    /**
     * IDs of the all-members nodes, counting down from the largest int value, 2147483647, so they
     * never collide with the negative label IDs above.
     */
    private static final int ALL_COMP_ID = 2147483647;
    private static final int ALL_DISK_ID = 2147483646;
    private static final int ALL_FABRICS_ID = 2147483645;
    private static final int ALL_LIBRARIES_ID = 2147483644;
    private static final int ALL_HYPERVISORS_ID = 2147483643;

    /**
     * Slot indexes of the array that getData returns.
     */
    public static final int COMP_IX = 0;
    public static final int COMP_GROUP_IX = 1;
    public static final int DISK_IX = 2;
    public static final int DISK_GROUP_IX = 3;
    public static final int CLUSTER_IX = 4;
    public static final int FABRIC_IX = 5;
    public static final int FABRIC_GROUP_IX = 6;
    public static final int LIBRARIES_IX = 7;
    public static final int LIBRARIES_GROUP_IX = 8;
    public static final int HYPERVISOR_IX = 9;

    /**
     * Display labels looked up from the message catalog once, when the class loads.
     */
    protected static final String COMP_GROUP_MSG = MessageLog.getMessageNoID("STG3012L");
    protected static final String COMP_MSG = MessageLog.getMessageNoID("STG4041L");
    protected static final String ALL_COMP_MSG = MessageLog.getMessageNoID("STG3100L");

    protected static final String CLUSTER_MSG = GuiUtil.getString("LABEL_CLUSTERS");

    protected static final String DISK_GROUP_MSG = MessageLog.getMessageNoID("STG5500L");
    protected static final String DISK_MSG = MessageLog.getMessageNoID("STG4191L");
    protected static final String ALL_DISK_MSG = MessageLog.getMessageNoID("STG5501L");

    protected static final String FABRIC_GROUP_MSG = MessageLog.getMessageNoID("STG7573L");
    protected static final String FABRIC_MSG = MessageLog.getMessageNoID("STG7574L");
    protected static final String ALL_FABRICS_MSG = MessageLog.getMessageNoID("STG7575L");

    protected static final String LIBRARIES_GROUP_MSG = MessageLog.getMessageNoID("STG7736L");
    protected static final String LIBRARY_MSG = MessageLog.getMessageNoID("STG7737L");
    protected static final String ALL_LIBRARY_MSG = MessageLog.getMessageNoID("STG7735L");

    private static final String HYPERVISORS_MSG = MessageLog.getMessageNoID("STG8750L");
    private static final String ALL_HYPERVISORS_MSG = MessageLog.getMessageNoID("STG8753L");
    
    /**
     * Delegates with no server entity list, the server flag false and object type -1, so
     * isTPCServerProbe keeps its initial false.
     */
    public ProbeGroupSelector(NameList pCompSelections, 
                              NameList pCompGroupSelections, 
                              NameList pClusterSelections,
                              NameList pDiskSelections, 
                              NameList pDiskGroupSelections,
                              NameList pFabricSelections,
                              NameList pFabricGroupSelections,
                              NameList pLibrariesSelections,
                              NameList pLibrariesGroupSelections,
                              NameList pHypervisorSelections,
                              boolean pAllCompsSelected, 
                              boolean pAllDisksSelected,
                              boolean pAllFabricsSelected,
                              boolean pAllLibrariesSelected,
                              boolean pAllHypervisorsSelected)
    {
        this(pCompSelections,pCompGroupSelections,pClusterSelections,pDiskSelections,pDiskGroupSelections,
                pFabricSelections,pFabricGroupSelections,pLibrariesSelections,pLibrariesGroupSelections,
                pHypervisorSelections,null,pAllCompsSelected,pAllDisksSelected,pAllFabricsSelected,
                pAllLibrariesSelected,false,pAllHypervisorsSelected, (short)-1);
    }
    
    /**
     * Only stores the arguments; no Swing component exists until getComponent is called, so the
     * trees are built from whatever the fields hold at that time.
     */
    public ProbeGroupSelector(NameList pCompSelections,
            NameList pCompGroupSelections,
            NameList pClusterSelections,
            NameList pDiskSelections,
            NameList pDiskGroupSelections,
            NameList pFabricSelections,
            NameList pFabricGroupSelections,
            NameList pLibrariesSelections,
            NameList pLibrariesGroupSelections,
            NameList pHypervisorSelections,
            RUEntityList[] pTPCServerEntitySelections,
            boolean pAllCompsSelected,
            boolean pAllDisksSelected,
            boolean pAllFabricsSelected,
            boolean pAllLibrariesSelected,
            boolean pAllTPCServersSelected,
            boolean pAllHypervisorsSelected,
            short objectType)
    {
        compSelections = pCompSelections;
        compGroupSelections = pCompGroupSelections;
        clusterSelections = pClusterSelections;
        diskSelections = pDiskSelections;
        diskGroupSelections = pDiskGroupSelections;
        fabricSelections = pFabricSelections;
        fabricGroupSelections = pFabricGroupSelections;
        librariesSelections = pLibrariesSelections;
        librariesGroupSelections = pLibrariesGroupSelections;
        hypervisorSelections = pHypervisorSelections;
        tpcServerEntitySelections = pTPCServerEntitySelections;
        allCompsSelected = pAllCompsSelected;
        allDisksSelected = pAllDisksSelected;
        allFabricsSelected = pAllFabricsSelected;
        allLibrariesSelected = pAllLibrariesSelected;
        allTPCServersSelected = pAllTPCServersSelected;
        allHypervisorsSelected = pAllHypervisorsSelected;
        // An object type of 144 sets isTPCServerProbe; any other value leaves it at its initial
        // false.
        if(objectType == 144) {
            isTPCServerProbe = true;
        }
    }

    /**
     * Get the ProbeGroupSelector graphical component. 
     * Create it if not already created, 
     * else return the existing object.
     * @return ProbeGroupSelector JPanel
     */
    public JPanel getComponent()
    {
        // Returning the cached panel keeps repeated calls from rebuilding both trees and dropping
        // what the user has already moved between them.
        if (selector != null)
        {
            return selector;
        }
        
        // Both trees must exist before the TreeSelector is made, because its constructor receives
        // the two JTree objects.
        buildSourceTree();
        buildSelectedTree();

        selector = new TreeSelector(sourceTree, selectedTree);
        
        return selector;
    }

    /**
     * Get NameLists representing the selected component, group, 
     * cluster, disk, fabric, library, or hypervisor objects.
     * @return array of NameLists where array indexes are:
     * <br><br>int COMP_IX = 0;
     * <br>int COMP_GROUP_IX = 1;
     * <br>int DISK_IX = 2;
     * <br>int DISK_GROUP_IX = 3;
     * <br>int CLUSTER_IX = 4;
     * <br>int FABRIC_IX = 5;
     * <br>int FABRIC_GROUP_IX = 6;
     * <br>int LIBRARIES_IX = 7;
     * <br>int LIBRARIES_GROUP_IX = 8;
     * <br>int HYPERVISOR_IX = 9;
     */
    public NameList[] getData()
    {
        // Head and tail of each per-type list, so each name is appended in constant time while the
        // selection order is kept.
        NameList[] listHead = new NameList[10];
        NameList[] listTail = new NameList[10];
        NameList element = null;
        // The flags are recomputed from scratch; only an all-members node found in the selection
        // chain sets one back to true.
        allCompsSelected = false;
        allDisksSelected = false;
        allFabricsSelected = false;
        allLibrariesSelected = false;
        allHypervisorsSelected = false;

        // The selector returns one chain mixing every type; each name is routed by its nlInfo
        // value.
        NameList selList = selector.getNameList();

        while (selList != null)
        {
            // -999 marks a name that has no slot, such as an all-members node or an unrecognised
            // nlInfo. For example, nlInfo 13 sets allCompsSelected and leaves ix at -999, so the
            // name is skipped instead of stored.
            int ix = -999;

            if (selList.nlInfo == 0)
            {
                ix = COMP_GROUP_IX;
            }
            else if (selList.nlInfo == 1)
            {
                ix = COMP_IX;
            }
            else if (selList.nlInfo == 77)
            {
                ix = DISK_GROUP_IX;
            }
            else if (selList.nlInfo == 78)
            {
                ix = DISK_IX;
            }
            else if (selList.nlInfo == 99)
            {
                ix = CLUSTER_IX;
            }
            else if (selList.nlInfo == 113)
            {
                ix = FABRIC_GROUP_IX;
            }
            else if (selList.nlInfo == 114)
            {
                ix = FABRIC_IX;
            }
            else if (selList.nlInfo == 133)
            {
                ix = LIBRARIES_GROUP_IX;
            }
            else if (selList.nlInfo == 134)
            {
                ix = LIBRARIES_IX;
            }
            else if (selList.nlInfo == 163)
            {
                ix = HYPERVISOR_IX;
            }
            else if (selList.nlInfo == 13)
            {
                allCompsSelected = true;
            }
            else if (selList.nlInfo == 54)
            {
                allDisksSelected = true;
            }
            else if (selList.nlInfo == 115)
            {
                allFabricsSelected = true;
            }
            else if (selList.nlInfo == 135)
            {
                allLibrariesSelected = true;
            }
            else if (selList.nlInfo == 164)
            {
                allHypervisorsSelected = true;
            }
            // Skipped names have to advance the cursor here, because for stored names addToList is
            // what moves it on.
            if (ix < 0)
            {
                selList = selList.nlNext;
                continue;
            }
            // addToList detaches the current name and returns its old successor, so the loop still
            // walks the original chain.
            selList=addToList(selList,ix,listHead,listTail);
        }

        // Slots with no selections stay null in the returned array.
        return listHead;
    }

    /**
     * Moves one name from the selection chain onto the end of list ix and returns the next name to
     * process. It relinks the existing NameList objects, so the chain from selector.getNameList()
     * is taken apart as it goes. Example: with A, B and C all of nlInfo 1, the first call sets
     * listHead[0] and listTail[0] to A with A.nlNext null and returns B; the second sets A.nlNext
     * to B and listTail[0] to B.
     */
    protected NameList addToList(NameList selList,int ix,NameList[] listHead,NameList[] listTail)
    {
        NameList element = null;
        element = selList;
        selList = element.nlNext;
        // Cutting the link is needed so the last name of each per-type list ends it instead of
        // still pointing into names of other types.
        element.nlNext = null;
        if (listTail[ix] == null)
        {
            listHead[ix] = element;
        }
        else
        {
            listTail[ix].nlNext = element;
        }
        listTail[ix] = element;
        return selList;
    }

    /**
     * Builds the left tree with empty category labels only; their members are fetched the first
     * time each label is expanded. Computer groups, computers and clusters are always added, and
     * the other categories only when their capability checks pass.
     */
    protected void buildSourceTree()
    {
        TreeSelectorNode root = newRoot();
        
        sourceCompGroupLabel = addLabelNode(COMP_GROUP_MSG,COMP_GROUP_ID,root);

        addLabelNode(COMP_MSG,COMP_ID,root);

        addLabelNode(CLUSTER_MSG,CLUSTER_ID,root);

        if (GuiMain.capabilities.isFabricAvail()) {
            sourceFabricGroupLabel = addLabelNode(FABRIC_GROUP_MSG,FABRIC_GROUP_ID,root);
            addLabelNode(FABRIC_MSG,FABRIC_ID,root);
        }
        
        if (GuiMain.capabilities.isTapeAvail()) {
            sourceLibraryGroupLabel = addLabelNode(LIBRARIES_GROUP_MSG,LIBRARIES_GROUP_ID,root);
            addLabelNode(LIBRARY_MSG,LIBRARIES_ID,root);
        }

        // Disk labels need both an installed disk array and the disk capability.
        if (GuiUtil.isAnyDiskArrayInstalled() && GuiMain.capabilities.isDiskAvail()) {
            sourceDiskGroupLabel = addLabelNode(DISK_GROUP_MSG,DISK_GROUP_ID,root);
            addLabelNode(DISK_MSG,DISK_ID,root);
        }
        
        // Hypervisors appear when any one of the three capability and licence combinations holds.
        if((GuiMain.capabilities.isDeviceAvail() && GuiMain.capabilities.isSELicenseInstalled()) ||
        		GuiMain.capabilities.isTPCLicenseInstalled()  ||
        		(GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())) {
        	addLabelNode(HYPERVISORS_MSG,HYPERVISORS_ID,root);
        }

        // With asksAllowsChildren true the tree treats a node as a leaf only when it disallows
        // children, so the empty labels still show as expandable.
        sourceTree = new JTree(root,true); 
        // This listener is what triggers the lazy fetch of each label's members.
        sourceTree.addTreeExpansionListener(this);
    }
    
    /**
     * Builds the right tree from the stored selection chains. A category label is added only when
     * something goes under it: one node per group or cluster name, and for members either the all
     * flag or a non-empty include set, plus a separate exclude root when any member is excluded.
     * Member nodes come from the sets, so they appear sorted rather than in chain order. The sets
     * are fields that fillSets only adds to, which is why replace clears them before calling this
     * again.
     */
    protected TreeSelectorNode buildSelectedTreeStructure()
    {
        TreeSelectorNode root = newRoot();
        TreeSelectorNode compGroupLabel = null;
        TreeSelectorNode compLabel = null;
        TreeSelectorNode compExcludeLabel = null;
        TreeSelectorNode clusterLabel = null;
        TreeSelectorNode diskGroupLabel = null;
        TreeSelectorNode diskLabel = null;
        TreeSelectorNode diskExcludeLabel = null;
        TreeSelectorNode fabricGroupLabel = null;
        TreeSelectorNode fabricLabel = null;
        TreeSelectorNode fabricExcludeLabel = null;
        TreeSelectorNode libraryGroupLabel = null;
        TreeSelectorNode libraryLabel = null;
        TreeSelectorNode libraryExcludeLabel = null;
        TreeSelectorNode hypervisorLabel = null;
        TreeSelectorNode hypervisorExcludeLabel = null;

        for (NameList name = compGroupSelections; name != null; name = name.nlNext)
        {
            // The label is created on the first name, so no empty groups label appears when there
            // are no group selections.
            if (compGroupLabel == null)
            {
                compGroupLabel = addLabelNode(COMP_GROUP_MSG,COMP_GROUP_ID,root);
            }

            compGroupLabel.add(new TreeSelectorNode(name,true,false,true,true,
                                                    null,true,true));
        }

        // Included members are selectable but not excludeable here; fillSets gives excluded
        // members the opposite flags and puts them in the exclude set.
        fillSets(compSelections, compIncludeSet, compExcludeSet, true, false);

        if (allCompsSelected || !compIncludeSet.isEmpty())
        {
            compLabel = addLabelNode(COMP_MSG,COMP_ID,root);

            if (allCompsSelected)
            {
                // Passing expandable true lets the all-members node be opened in the selected
                // tree, where treeExpanded answers nlInfo 13 by fetching every computer.
                addAllMembersNode(ALL_COMP_MSG,ALL_COMP_ID,13,compLabel,true);
            }

            addTreeSet(compLabel, compIncludeSet);
        }

        if (!compExcludeSet.isEmpty())
        {
            // Each category gets its own exclude root, appended to the tree root right after that
            // category's include label.
            compExcludeLabel = TreeSelector.makeExcludeRoot();
            root.add(compExcludeLabel);
            addTreeSet(compExcludeLabel, compExcludeSet);
        }

        for (NameList name = clusterSelections; name != null; name = name.nlNext)
        {
            if (clusterLabel == null)
            {
                clusterLabel = addLabelNode(CLUSTER_MSG,CLUSTER_ID,root);
            }

            clusterLabel.add(new TreeSelectorNode(name,true,false,true,true,
                                                  null,false,true));
        }

        for (NameList name = fabricGroupSelections; name != null; name = name.nlNext)
        {
            if (fabricGroupLabel == null)
            {
                fabricGroupLabel = addLabelNode(FABRIC_GROUP_MSG,FABRIC_GROUP_ID,root);
            }

            fabricGroupLabel.add(new TreeSelectorNode(name,true,false,true,true,null));
        }
        
        fillSets(fabricSelections, fabricIncludeSet, fabricExcludeSet, true, false);

        if (allFabricsSelected || !fabricIncludeSet.isEmpty())
        {
            fabricLabel = addLabelNode(FABRIC_MSG,FABRIC_ID,root);

            if (allFabricsSelected)
            {
                addAllMembersNode(ALL_FABRICS_MSG,ALL_FABRICS_ID,115,fabricLabel,true);
            }

            addTreeSet(fabricLabel, fabricIncludeSet);
        }

        if (!fabricExcludeSet.isEmpty())
        {
            fabricExcludeLabel = TreeSelector.makeExcludeRoot();
            root.add(fabricExcludeLabel);
            addTreeSet(fabricExcludeLabel, fabricExcludeSet);
        }

        // With no disk array installed, disk selections are skipped. Library and hypervisor
        // selections are still shown.
        if (GuiUtil.isAnyDiskArrayInstalled()) {

        for (NameList name = diskGroupSelections; name != null; name = name.nlNext)
        {
            if (diskGroupLabel == null)
            {
                diskGroupLabel = addLabelNode(DISK_GROUP_MSG,DISK_GROUP_ID,root);
            }

            diskGroupLabel.add(new TreeSelectorNode(name,true,false,true,true,null));
        }
        
        fillSets(diskSelections, diskIncludeSet, diskExcludeSet, true, false);

        if (allDisksSelected || !diskIncludeSet.isEmpty())
        {
            diskLabel = addLabelNode(DISK_MSG,DISK_ID,root);

            if (allDisksSelected)
            {
                addAllMembersNode(ALL_DISK_MSG,ALL_DISK_ID,54,diskLabel,true);
            }

            addTreeSet(diskLabel, diskIncludeSet);
        }

        if (!diskExcludeSet.isEmpty())
        {
            diskExcludeLabel = TreeSelector.makeExcludeRoot();
            root.add(diskExcludeLabel);
            addTreeSet(diskExcludeLabel, diskExcludeSet);
        }
        }

        for (NameList name = librariesGroupSelections; name != null; name = name.nlNext)
        {
            if (libraryGroupLabel == null)
            {
                libraryGroupLabel = addLabelNode(LIBRARIES_GROUP_MSG,LIBRARIES_GROUP_ID,root);
            }

            libraryGroupLabel.add(new TreeSelectorNode(name,true,false,true,true,null));
        }
        
        fillSets(librariesSelections, libraryIncludeSet, libraryExcludeSet, true, false);

        if (allLibrariesSelected || !libraryIncludeSet.isEmpty())
        {
            libraryLabel = addLabelNode(LIBRARY_MSG,LIBRARIES_ID,root);

            if (allLibrariesSelected)
            {
                addAllMembersNode(ALL_LIBRARY_MSG,ALL_LIBRARIES_ID,135,libraryLabel,true);
            }

            addTreeSet(libraryLabel, libraryIncludeSet);
        }

        if (!libraryExcludeSet.isEmpty())
        {
            libraryExcludeLabel = TreeSelector.makeExcludeRoot();
            root.add(libraryExcludeLabel);
            addTreeSet(libraryExcludeLabel, libraryExcludeSet);
        }

        // Hypervisors have no group category, so only the member label, the all-members node and
        // the excludes are built.
        fillSets(hypervisorSelections, hypervisorsIncludeSet, hypervisorsExcludeSet, true, false);
        if (allHypervisorsSelected || !hypervisorsIncludeSet.isEmpty())
        {
            hypervisorLabel = addLabelNode(HYPERVISORS_MSG,HYPERVISORS_ID,root);
            if (allHypervisorsSelected)
                addAllMembersNode(ALL_HYPERVISORS_MSG,ALL_HYPERVISORS_ID,164,hypervisorLabel,true);
            addTreeSet(hypervisorLabel, hypervisorsIncludeSet);
        }
        if (!hypervisorsExcludeSet.isEmpty())
        {
            hypervisorExcludeLabel = TreeSelector.makeExcludeRoot();
            root.add(hypervisorExcludeLabel);
            addTreeSet(hypervisorExcludeLabel, hypervisorsExcludeSet);
        }
        return root;
    }
    
    /**
     * Used on the first build only; replace later swaps the model of this same JTree, so the
     * listener and the TreeSelector stay attached to it.
     */
    private void buildSelectedTree()
    {
        TreeSelectorNode root = buildSelectedTreeStructure();
        selectedTree = new JTree(root,true);
        selectedTree.addTreeExpansionListener(this);
    }

    /**
     * Rebuilds the right tree for a new set of selections while keeping the existing JTree and
     * TreeSelector. It dereferences selectedTree and selector, so getComponent must have been
     * called first.
     */
    public void replace(NameList pCompSelections, 
                        NameList pCompGroupSelections, 
                        NameList pClusterSelections,
                        NameList pDiskSelections, 
                        NameList pDiskGroupSelections,
                        NameList pFabricSelections,
                        NameList pFabricGroupSelections,
                        NameList pLibrarySelections,
                        NameList pLibraryGroupSelections,
                        NameList pHypervisorSelections,
                        RUEntityList[] pTPCServerEntitySelections,
                        boolean pAllCompsSelected, 
                        boolean pAllDisksSelected,
                        boolean pAllFabricsSelected,
                        boolean pAllLibrariesSelected,
                        boolean pAllTPCServersSelected,
                        boolean pAllHypervisorsSelected,
                        short objectType)
    {
        compSelections = pCompSelections;
        compGroupSelections = pCompGroupSelections;
        clusterSelections = pClusterSelections;
        diskSelections = pDiskSelections;
        diskGroupSelections = pDiskGroupSelections;
        fabricSelections = pFabricSelections;
        fabricGroupSelections = pFabricGroupSelections;
        librariesSelections = pLibrarySelections;
        librariesGroupSelections = pLibraryGroupSelections;
        hypervisorSelections = pHypervisorSelections;
        tpcServerEntitySelections = pTPCServerEntitySelections;
        allCompsSelected = pAllCompsSelected;
        allDisksSelected = pAllDisksSelected;
        allFabricsSelected = pAllFabricsSelected;
        allLibrariesSelected = pAllLibrariesSelected;
        allTPCServersSelected = pAllTPCServersSelected;
        allHypervisorsSelected = pAllHypervisorsSelected;
        if(objectType == 144) {
            isTPCServerProbe = true;
        }
        
        // Clearing first keeps members of the previous selection out of the new tree, since
        // fillSets only adds to the sets.
        compIncludeSet.clear();
        compExcludeSet.clear();
        diskIncludeSet.clear();
        diskExcludeSet.clear();
        fabricIncludeSet.clear();
        fabricExcludeSet.clear();
        libraryIncludeSet.clear();
        libraryExcludeSet.clear();
        hypervisorsIncludeSet.clear();
        hypervisorsExcludeSet.clear();
        TreeSelectorNode root = buildSelectedTreeStructure();
        // The new model also asks nodes whether they allow children, matching how
        // buildSelectedTree created the tree.
        TreeModel model = new DefaultTreeModel(root,true);
        selectedTree.setModel(model);
        // Called after the model swap, so the TreeSelector sets up its exclude handling on the new
        // nodes.
        selector.setUpExcludes();
    }

    /**
     * Passes allowsChildren false, so member nodes built through this overload cannot have
     * children.
     */
    protected void fillSets(NameList memberList, 
                            TreeSet includeSet, 
                            TreeSet excludeSet,
                            boolean memberSelectable,
                            boolean memberExcludeable) {
        fillSets(memberList, includeSet, excludeSet, memberSelectable, memberExcludeable, false);
    }
    
    /**
     * Turns a NameList chain into TreeSelectorNodes and sorts them into the include or exclude
     * set. Excluded members are always non-selectable and excludeable whatever flags are passed;
     * included members take memberSelectable and memberExcludeable. Example: for a chain of two
     * names where only the second has nlState 1, the first becomes an include node with the given
     * flags and the second an exclude node.
     */
    protected void fillSets(NameList memberList, 
                            TreeSet includeSet, 
                            TreeSet excludeSet,
                            boolean memberSelectable,
                            boolean memberExcludeable,
                            boolean allowsChildren)
    {
        boolean showClusterName = true;
        TreeSelectorNode member = null;
        boolean selectable;
        boolean excludeable;
        TreeSet set;

        while (memberList != null)
        {
            // Cluster resource groups are dropped entirely, neither included nor excluded.
            if (Constants.isClusterResourceGroup(memberList.nlID2)) {
                memberList = memberList.nlNext;
                continue;
            }

            // bit 0 of the state marks an excluded member
            if ((memberList.nlState & 1) != 0)
            {
                set = excludeSet;
                selectable = false;
                excludeable = true;
            }
            else
            {
                set = includeSet;
                selectable = memberSelectable;
                excludeable = memberExcludeable;
            }

            // Read from the field rather than a parameter, so it reflects the expansion whose
            // reply is being filled.
            if (clusterExpanding)
            {
                showClusterName = false;
            }

            member = new TreeSelectorNode(memberList,selectable,excludeable,allowsChildren,false,
                                          null,showClusterName,true);

            // The button flag is turned off for members listed under an expanded cluster or group.
            if (clusterExpanding || groupExpanding)
            {
                member.setButtonFlag(false);
            }

            // A node that compares equal to one already in the set is not added, as with any
            // TreeSet.
            set.add(member);
            memberList = memberList.nlNext;
        }
    }

    /**
     * Appends the set's nodes to parent in the set's sorted order; the set is left holding the
     * same nodes.
     */
    protected void addTreeSet(TreeSelectorNode parent, TreeSet set)
    {
        Iterator i = set.iterator();

        while (i.hasNext())
        {
            TreeSelectorNode child = (TreeSelectorNode)i.next();
            parent.add(child);
        }
    }

    /**
     * Hands this class's TreeSelector and selected tree to the static helper in FSSelector.
     */
    public void invalidateGroups(short groupType)
    {
        FSSelector.invalidateGroups(selector,selectedTree,groupType);
    }

    /**
     * Inserts a newly created group into the source tree under the matching group label. The
     * group's type is read by comparing name.nlID with the group label IDs; any other value
     * returns without change.
     */
    public void addGroup(NameList name)
    {
        TreeSelectorNode sourceGroupLabel;

        if (name.nlID == COMP_GROUP_ID)
        {
            sourceGroupLabel = sourceCompGroupLabel;
        }
        else if (name.nlID == DISK_GROUP_ID)
        {
            sourceGroupLabel = sourceDiskGroupLabel;
        }
        else if (name.nlID == FABRIC_GROUP_ID)
        {
            sourceGroupLabel = sourceFabricGroupLabel;
        }
        else if(name.nlID == LIBRARIES_GROUP_ID)
        {
            sourceGroupLabel = sourceLibraryGroupLabel;
        }
        else
        {
            return;
        }

        // If "Groups" not expanded, nothing needs to be done
        if (!sourceGroupLabel.childrenFetched)
        {
            return;
        }

        // Only reached once the label's children were fetched; before that, the new group arrives
        // with the normal fetch on first expansion.
        NameList toAdd = (NameList)name.clone();
        TreeSelectorNode newNode = new TreeSelectorNode(toAdd,true,false,true,true,null);
        DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
        selector.addChild(model,sourceGroupLabel,newNode);
    }

    /**
     * Starts a server fetch the first time a node is expanded. Source-tree labels are dispatched
     * by their label ID; selected-tree nodes by nlInfo, where groups and clusters request their
     * members under the node's own nlID and all-members nodes request the full list with group -1.
     * Example: expanding the source disk label (DISK_ID) sends type 78 with group -1, while
     * expanding a disk group with nlInfo 77 in the selected tree sends type 78 with that group's
     * ID and sets groupExpanding.
     */
    public void treeExpanded(TreeExpansionEvent e)
    {
        TreePath path = e.getPath();
        TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();

        // childrenFetched is set only by handleResponse, so a reply with a status above 4 or no
        // data leaves it false and the next expansion asks again.
        if (node.childrenFetched)
        {
            return;
        }
        // expansionNode, expansionTree and expansionModel are single fields; sendRequest keeps a
        // copy of them with each request, so a reply fills the node that asked for it.
        expansionNode = node;
        // Both flags are reset on every fetch. They only describe the expansion whose response
        // is still pending.
        clusterExpanding = false;
        groupExpanding = false;

        NameList name = expansionNode.getNameList();

        // The event source decides both which request is sent and, later, whether the reply is
        // pruned with pruneExcluded or pruneSelected.
        expansionTree = (JTree)e.getSource();
        expansionModel = (DefaultTreeModel)expansionTree.getModel();

        if (expansionTree == sourceTree)
        {
            if (name.nlID == COMP_GROUP_ID) {
                sendRequest((short)0,-1);
            }
            else if (name.nlID == COMP_ID) {
                sendRequest((short)1,-1);
            }
            else if (name.nlID == DISK_GROUP_ID) {
                sendRequest((short)77,-1);
            }
            else if (name.nlID == DISK_ID) {
                sendRequest((short)78,-1);
            }
            else if (name.nlID == CLUSTER_ID) {
                // The clusters label sends 101, which makeListRequestData turns into list 10099;
                // 99 itself is kept for expanding a single cluster.
                sendRequest((short)101, -1);
            }
            else if (name.nlID == FABRIC_ID) {
                sendRequest((short)114, -1);
            }
            else if (name.nlID == FABRIC_GROUP_ID) {
                sendRequest((short)113, -1);
            }
            else if (name.nlID == LIBRARIES_ID) {
                sendRequest((short)134, -1);
            }
            else if (name.nlID == LIBRARIES_GROUP_ID) {
                sendRequest((short)133, -1);
            }
            else if (name.nlID == HYPERVISORS_ID) {
                sendRequest((short)163, -1);
            }
        }
        else 
        {
            // A computer group fetches computers (type 1) filtered by the group's ID.
            if (name.nlInfo == 0) {
                groupExpanding = true;
                sendRequest((short)1,name.nlID);
            }
            else if (name.nlInfo == 99) {
                // A cluster sends type 99, which sendRequest turns into a group-definition request
                // instead of a list request.
                clusterExpanding = true;
                sendRequest(name.nlInfo,name.nlID);
            }
            else if (name.nlInfo == 113) {
                groupExpanding = true;
                sendRequest((short)114, name.nlID);
            }

            else if(name.nlInfo == 133) {
                groupExpanding = true;
            	sendRequest((short)134, name.nlID);
            }

            else if (name.nlInfo == 13) {
                // The all-computers node lists every computer, with group -1.
                sendRequest((short)1,-1);
            }
            else if (name.nlInfo == 77) {
                groupExpanding = true;
                sendRequest((short)78,name.nlID);
            }
            else if (name.nlInfo == 54) {
                sendRequest((short)78,-1);
            }
            else if (name.nlInfo == 115) {
                sendRequest((short)114, -1);
            }
            else if (name.nlInfo == 135) {
                sendRequest((short)134, -1);
            }
            else if (name.nlID == ALL_HYPERVISORS_ID) {
                // The all-hypervisors node is matched by its ID instead of nlInfo and fetches
                // every hypervisor.
                sendRequest((short)163, -1);
            }
        }
    }

    /**
     * Collapsing needs no action; fetched children stay and are not fetched again on the next
     * expansion.
     */
    public void treeCollapsed(TreeExpansionEvent e)
    {
    }

    /**
     * listRequested is 10000 plus the resource type, so type 114 asks for list 10114 with the
     * given group ID. Type 99 asks for list 11 and sets no group ID.
     */
    protected GuiListReq makeListRequestData(short resourceType, int groupID) {
        GuiListReq requestData = new GuiListReq();
        // expanding a cluster node requests the cluster list
        if (resourceType == 99) {
            requestData.listRequested = 11;
        }
        else {
            // the clusters label asks for the cluster entity list
            if (resourceType == 101) resourceType = 99;
            // Worked example: 101 is first remapped to 99, giving 10099.
            requestData.listRequested = 10000+resourceType;
            requestData.groupID = groupID;
        }
        return requestData;
    }
    
    /**
     * Carries the resource type and group ID in a GroupDefinition; handleResponse expects a
     * GroupDefinition back and reads its members.
     */
    protected GroupDefinition makeGroupRequestData(short resourceType, int groupID) {
        GroupDefinition requestData = new GroupDefinition();
        requestData.groupType = resourceType;
        requestData.ID = groupID;
        return requestData;
    }

    /**
     * Picks the request format by type: 99 sends a GroupDefinition as request kind 9, every other
     * type a GuiListReq as kind 1. The reply comes through an anonymous GuiRequestor that holds
     * the expansion fields captured here, so a later expansion changing those fields does not
     * redirect this reply.
     */
    private void sendRequest(short resourceType,int groupID)
    {
        Request request = null;
        GuiListReq gData = null;
        GroupDefinition lData = null;

        if (resourceType == 99)
        {
            // if the resource is a cluster then use a 
            // different request format/data
            lData = makeGroupRequestData(resourceType, groupID);
            request = GuiRequest.newRequest((short)9,lData);
        }
        else {
            gData = makeListRequestData(resourceType,groupID);
            // Computer lists set the two exclusion flags on the request data.
            if(resourceType == 1) {
                gData.excludeHypervisors = true;
                gData.excludeSONAS = true;
            }
            request = GuiRequest.newRequest((short)1,gData);
        }
        // The reply is handled with the expansion state of the request that asked for it.
        final TreeSelectorNode requestNode = expansionNode;
        final JTree requestTree = expansionTree;
        final DefaultTreeModel requestModel = expansionModel;
        final boolean requestCluster = clusterExpanding;
        final boolean requestGroup = groupExpanding;
        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                // All five fields are restored together because handleResponse and fillSets read
                // them as one set.
                expansionNode = requestNode;
                expansionTree = requestTree;
                expansionModel = requestModel;
                clusterExpanding = requestCluster;
                groupExpanding = requestGroup;
                ProbeGroupSelector.this.handleResponse(status, response);
            }
        },request);
    }

    /**
     * Fills the expanded node with the returned names. Lists with nlInfo 0, 77, 99, 113 or 133
     * become plain nodes in reply order; member lists get an all-members node when in the source
     * tree and then sorted member nodes through fillSets. The model is then notified and the new
     * children are pruned by the TreeSelector.
     */
    public void handleResponse(short status, Response response)
    {
        // Statuses above 4 end here with the node still unfetched, so a later expansion retries.
        if (status > 4)
        {
            return;
        }

        boolean showClusterName = true;
        Object obj = response.responseData;
        NameList nameList = null;
        
        // cluster requests answer with a GroupDefinition holding the members
        if (obj instanceof GroupDefinition) {
            GroupDefinition gdef = (GroupDefinition)response.responseData;
            nameList = gdef.members;
        }
        else {
            nameList = (NameList)response.responseData;
        }

        // An empty reply also leaves childrenFetched false.
        if (nameList == null)
        {
            return;
        }

        // The reply replaces whatever children the node had before.
        expansionNode.childrenFetched = true;
        expansionNode.removeAllChildren();

        if (nameList.nlInfo != 0 &&
            nameList.nlInfo != 113 &&
            nameList.nlInfo != 77 &&
            nameList.nlInfo != 99 &&
            nameList.nlInfo != 133) 
        {
            // Members are selectable in the source tree but only excludeable in the selected tree,
            // so a user can exclude single members of an included group or all-members node.
            boolean select = expansionTree == sourceTree;
            boolean exclude = !select;

            if (nameList.nlInfo == 1)
            {
                if (select)
                {
                    addAllMembersNode(ALL_COMP_MSG,ALL_COMP_ID,13,expansionNode,false);
                }

                // Only the include set is cleared and attached here; excluded members in the reply
                // are put into the exclude set by fillSets but not added to this node.
                compIncludeSet.clear();
                fillSets(nameList, compIncludeSet, compExcludeSet, select, exclude);
                addTreeSet(expansionNode,compIncludeSet);
            }
            else if (nameList.nlInfo == 114)
            {                
                if (select)
                {
                    addAllMembersNode(ALL_FABRICS_MSG,ALL_FABRICS_ID,115,expansionNode,false);
                }

                fabricIncludeSet.clear();
                fillSets(nameList, fabricIncludeSet, fabricExcludeSet, select, exclude);
                addTreeSet(expansionNode,fabricIncludeSet);
            }
            else if (nameList.nlInfo == 134)
            {                
                if (select)
                {
                    addAllMembersNode(ALL_LIBRARY_MSG,ALL_LIBRARIES_ID,135,expansionNode,false);
                }

                libraryIncludeSet.clear();
                fillSets(nameList, libraryIncludeSet, libraryExcludeSet, select, exclude);
                addTreeSet(expansionNode,libraryIncludeSet);
            }
            else if (nameList.nlInfo == 163)
            {                
                if (select)
                {
                    addAllMembersNode(ALL_HYPERVISORS_MSG,ALL_HYPERVISORS_ID,164,expansionNode,false);
                }

                hypervisorsIncludeSet.clear();
                fillSets(nameList, hypervisorsIncludeSet, hypervisorsExcludeSet, select, exclude);
                addTreeSet(expansionNode,hypervisorsIncludeSet);
            }
            else {
                
                // Any nlInfo not matched above, 78 among them, is handled as a disk list.
                if (select)
                {
                    addAllMembersNode(ALL_DISK_MSG,ALL_DISK_ID,54,expansionNode,false);
                }

                diskIncludeSet.clear();
                fillSets(nameList, diskIncludeSet, diskExcludeSet, select, exclude);
                addTreeSet(expansionNode,diskIncludeSet);
            }
        }
        else
        {
            TreeSelectorNode group;

            // Cluster lists are shown without the cluster name.
            if (nameList.nlInfo == 99)
            {
                showClusterName = false;
            }

            while (nameList != null)
            {
               // Group and cluster names are added in reply order, without passing through a
               // sorted set.
               group = new TreeSelectorNode(nameList,true,false,false,true,null,showClusterName,true);
               expansionNode.add(group);
               nameList = nameList.nlNext;
            }
        }
        
        // Needed because add and removeAllChildren change the nodes directly, which
        // DefaultTreeModel does not report to the JTree by itself.
        expansionModel.nodeStructureChanged(expansionNode);
        
        // A reply filling the selected tree is pruned with pruneExcluded, one filling the source
        // tree with pruneSelected and the node's hiOrderSortKey.
        if (expansionTree == selectedTree)
        {
            selector.pruneExcluded(expansionNode);
        }
        else
        {
            selector.pruneSelected(expansionNode,expansionNode.hiOrderSortKey);
        }
    }

    /**
     * Every root reuses one NameList with ROOT_ID, created on first use.
     */
    protected TreeSelectorNode newRoot()
    {
        if (rootName == null)
        {
            rootName = newNameList("",ROOT_ID,-1);
        }

        return new TreeSelectorNode(rootName,false,false,true);
    }

    /**
     * Label nodes are neither selectable nor excludeable, allow children and carry object type -1.
     */
    protected TreeSelectorNode addLabelNode(String label,int id,TreeSelectorNode root)
    {
        return addLabelNode(label, id, root, false, false, true,(short)-1);
    }
    
    protected TreeSelectorNode addLabelNode(String label,int id,TreeSelectorNode root, 
                                            boolean selectable, boolean excludable, boolean allowsChildren)
    {
        return addLabelNode(label, id, root, selectable, excludable, allowsChildren,(short)-1);
    }
    
    /**
     * Creates a category label, turns its button off, uses the ID as its sort key and appends it
     * to root. The object type overwrites the -1 that newNameList put in nlInfo.
     */
    protected TreeSelectorNode addLabelNode(String label,int id,TreeSelectorNode root, 
                                            boolean selectable, boolean excludable, boolean allowsChildren,
                                            short objectType)
    {
        NameList name = newNameList(label,id,-1);
        name.nlInfo = objectType;
        TreeSelectorNode labelNode = new TreeSelectorNode(name,selectable,excludable,allowsChildren);
        labelNode.setButtonFlag(false);
        labelNode.setSortKey(id);
        root.add(labelNode);
        return labelNode;
    }

    /**
     * Adds an all-members node whose nlInfo is resourceID, which getData and treeExpanded use to
     * recognise it; for example 13 marks all computers.
     */
    protected void addAllMembersNode(String label,int id,int resourceID,TreeSelectorNode root,
                                     boolean expandable)
    {
        NameList name = newNameList(label,id,resourceID);
        TreeSelectorNode node = new TreeSelectorNode(name,true,false,expandable,true,null);
        // The all-members node gets sort key -1 rather than its ID.
        node.setSortKey(-1);
        root.add(node);
    }

    /**
     * The type is narrowed to short for nlInfo; every value this class passes, such as 164 or -1,
     * fits.
     */
    protected NameList newNameList(String name,int id,int type)
    {
        NameList nameList = new NameList();
        nameList.nlName = name;
        nameList.nlID = id;
        nameList.nlInfo = (short)type;
        return nameList;
    }
}
