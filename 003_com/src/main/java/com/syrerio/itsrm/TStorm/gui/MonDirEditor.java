package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DirGroup;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.DefaultListEditor;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.ListElementEditor;
import com.syrerio.itsrm.gui.SelfEffacingPopup;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MonDirEditor
    implements ActionListener, MouseListener, KeyListener, ChangeListener {

    // State variables.
    boolean pathsAbove;// True -> top-level lists paths; otherwise, computers.
    
    private SortedMap map;// A map of Strings to linked lists of MonDirSpecs.
    // If pathsAbove is true, the strings are paths; otherwise, computer names.
    
    // GUI controls.
    private JTree tree;
    private Container wholePanel;
    private SelfEffacingPopup popupMenu;// For edit, delete, etc.
    private TreePath popupPath;
    private JRadioButton comps1stButton, paths1stButton;
    
    private JTextField limitField;      // limit
    private JComboBox unitBox;           // limit unit
    
    private JButton newButton;// To add a new entry.
    private String allComputersText;

    private int dirLimit;
    private byte dirUnit;

    private String[] unitChoices = {
        MessageLog.getMessageNoID("STG4015L"),
        MessageLog.getMessageNoID("STG4016L"),
        MessageLog.getMessageNoID("STG4017L"),
        MessageLog.getMessageNoID("STG5506L")
    };

    /**
     * This array is kept parallel to unitChoices, so a combo box index maps to the unit byte at
     * the same position.
     */
    private byte[] unitTypes = {
        (byte) 1, (byte) 2, (byte) 3, (byte) 4
    };
    
    // Types of actions requested from the popup menu:
    // NEW and EDIT require an editing dialog; DELETE doesn't.
    // EDIT_COPY is like EDIT, except that it opens the dialog as a new entry.
    private static final String NEW = "N", EDIT = "E", EDIT_COPY = "T",
                                DELETE = "D";

    // Length limits.
    private static final short MAX_PATH = 512;

    // Handy method to access the JTree's model.
    private DefaultTreeModel getModel() {
        return (DefaultTreeModel) tree.getModel();
    }
    
    // Returns the key by which an item is sorted in the map.
    private String highSortKey(MonDirSpec monDir) {
        if (pathsAbove) {
            return monDir.mdsPath;
        }
        return monDir.mdsComputerName;
    }
    
    // Returns the key by which items for the same map key are sorted on the
    // linked list.
    private String lowSortKey(MonDirSpec monDir) {
        if (pathsAbove) {
            return monDir.mdsComputerName;
        }
        return monDir.mdsPath;
    }
    
    // Returns a negative, zero, or positive number depending on whether a
    // sort key precedes, matches, or follows a MonDirSpec.
    private int compareDirs(String left, MonDirSpec right) {
        String lowKey = lowSortKey(right);
        return left.compareTo(lowKey);
    }
    
    // Redefinition of DefaultMutableTreeNode for use with this type of dir list.
    private class OurTreeNode extends DefaultMutableTreeNode {
        
    	/**
    	 * These flags only choose the icon used when the node represents a computer.
    	 */
    	protected boolean isClusterResourceGroup = false;
    	protected boolean isHypervisor = false;
    	protected boolean isVirtualMachine = false;
        
        public OurTreeNode(Object userObject, boolean allowsChildren, boolean isCRG, boolean isHyp, boolean isVM) {
            super(userObject, allowsChildren);
            isClusterResourceGroup = isCRG;
            isHypervisor = isHyp;
            isVirtualMachine = isVM;
        }
        
        // Used by tree, editing, etc.
        public String toString() {
            // Leaf nodes hold a MonDirSpec and show its low sort key, which is the path or the
            // computer name depending on grouping.
            MonDirSpec monDir = (MonDirSpec) getUserObject();
            return lowSortKey(monDir);
        }
        
        // Sets up a renderer, given this as the value to render.
        public void render(OurTreeCellRenderer renderer) {
            if (pathsAbove) {
                if (isClusterResourceGroup == true) renderer.setIcon(IconFactory.getVirtualServerIcon());
                else if (isHypervisor == true) renderer.setIcon(IconFactory.getHypervisorIcon());
                else if (isVirtualMachine == true) renderer.setIcon(IconFactory.getVMIcon());
                else renderer.setIcon(IconFactory.getComputerIcon());
            } else {
                renderer.setIcon(IconFactory.getDirectoryIcon());
            }
        }
    }
    
    // Redefinition of DefaultMutableTreeNode for use with this type of dir list.
    private class OurComputerTreeNode extends OurTreeNode {
        
        public OurComputerTreeNode(Object userObject, boolean allowsChildren, boolean isCRG, boolean isHyp, boolean isVM) {
            super(userObject, allowsChildren, isCRG, isHyp, isVM);
        }
        
        // Used by tree.
        public String toString() {
            return getUserObject().toString();
        }
        
        // Sets up a renderer, given this as the value to render.
        public void render(OurTreeCellRenderer renderer) {
            // First-level nodes hold the high key string, so their icon is the opposite of the
            // leaf icon for the current grouping.
            if (pathsAbove) {
                renderer.setIcon(IconFactory.getDirectoryIcon());
            } else {
                if (isClusterResourceGroup == true) renderer.setIcon(IconFactory.getVirtualServerIcon());
                else if (isHypervisor == true) renderer.setIcon(IconFactory.getHypervisorIcon());
                else if (isVirtualMachine == true) renderer.setIcon(IconFactory.getVMIcon());
                else renderer.setIcon(IconFactory.getComputerIcon());
            }
        }
    }
    
    // Redefinition of DefaultTreeCellRenderer, to set icons.
    private class OurTreeCellRenderer extends DefaultTreeCellRenderer {
        
        // This overrides DefaultTreeCellRenderer's method.
        public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

            super.getTreeCellRendererComponent(tree, value, sel, expanded,
                leaf, row, hasFocus);
            // Clears the icon so that nodes which are not OurTreeNode, such as the hidden root,
            // get no default folder or leaf icon.
            setIcon(null);// Don't inherit the default icons.
            if (value instanceof OurTreeNode) {
                ((OurTreeNode) value).render(this);
            }
            return this;
        }
    }
    
    // Sets the new button's text according to the current grouping.
    private void setIconsAndSuch() {
        String s;
        if (pathsAbove) {
            s = "STG3115L";
        } else {
            s = "STG3114L";
        }
        newButton.setText(MessageLog.getMessageNoID(s));
        GuiUtil.setAccessible(newButton, newButton.getText(),
                newButton.getText());
    }
    
    // Returns the child index (non-negative) of the first-level node that
    // the specified key string represents.
    // It is assumed that the node exists; it will not be created if it
    // doesn't.
    private int indexForString(String highKey) {
        int result = 0;
        // This is a linear scan, so each call costs time in proportion to the number of keys.
        Iterator iterator = map.keySet().iterator();
        boolean going = true;
        while (going && iterator.hasNext()) {
            String right = (String) iterator.next();
            if (right.equals(highKey)) {
                going = false;
            } else {
                result++;
            }
        }
        return result;
    }
    
    // Inserts a single MonDirSpec into the map and the tree.
    // If expandIfNonLeaf is true, a newly created first-level node is expanded.
    private void insert(MonDirSpec toAdd, boolean expandIfNonLeaf) {

        int lowIndex = 0;// Child index for lower-level point to be inserted.
        
        String highKey = highSortKey(toAdd);
        MonDirSpec dir = (MonDirSpec) map.get(highKey);
        boolean newTop = (dir == null);
        
        // Order on the MonDirSpec linked list: comp + path if paths are above,
        // path + comp otherwise.
        String lowKey = lowSortKey(toAdd);
        MonDirSpec prev = null;
        int i = 1;// Positive iff target is ahead of a MonDirSpec.
        // Walks the sorted linked list until the new low key no longer follows the current entry;
        // lowIndex counts the entries passed, which is also the child index for the new tree node
        // because the tree mirrors the list order.
        while (dir != null && ((i = compareDirs(lowKey, dir)) > 0)) {
            prev = dir;
            dir = dir.mdsNext;
            lowIndex++;
        }
        
        // i stays 1 when the list is empty or the walk ran off the end, so only an exact low-key
        // match returns here; a duplicate leaves both the map and the tree untouched.
        if (i == 0) {
            return;// No duplicates!
        }
        
        // At this point, prev represents the MonDirSpec prior to the target, and
        // dir represents the MonDirSpec after the target, with nulls where appropriate.
        // lowIndex is the sibling index of the new MonDirSpec.

        toAdd.mdsNext = dir;
        // Inserting ahead of the first entry makes the new spec the list head, so the map must be
        // repointed to it; otherwise the map still holds the old head.
        if (prev != null) {
            prev.mdsNext = toAdd;
        } else {
            map.put(highKey, toAdd);
        }
        
        // Must run after the map update above, since a new key is only counted once it is in the
        // map; the TreeMap iterates keys in sorted order, which is the order of the first-level
        // nodes.
        int highIndex = indexForString(highKey);
        // highIndex is the sibling index of the first-level node for the string.
        
        // The following lines compute the lower-level node's parent and lower-level index.
        DefaultTreeModel model = getModel();
        MutableTreeNode root = (MutableTreeNode) model.getRoot();
        MutableTreeNode parent;// Parent of the new lower-level node.
        
    	boolean isClusterResourceGroup = false;
    	boolean isHypervisor = false;
    	boolean isVirtualMachine = false;
        
        // Get the computer's config so we can get the node icons
        if (toAdd.mdsComputerID > 0) {
	        GComputer computer = GuiMain.getComputer(toAdd.mdsComputerID);
	        if (computer != null) {
		        isClusterResourceGroup = Constants.isClusterResourceGroup(computer.gcOsType);
		        isHypervisor = Constants.isHypervisor(computer.gcOsType);
		        isVirtualMachine = computer.gcIsVMWareVirtualMachine;
	        }
        }
        
        // newTop was taken before the map was changed, so it still tells whether the first-level
        // node already existed.
        if (!newTop) {// Parent already exists.
            parent = (MutableTreeNode) root.getChildAt(highIndex);
        } else {// We have to instantiate the parent.
            parent = new OurComputerTreeNode(highKey, true, isClusterResourceGroup, isHypervisor, isVirtualMachine);
            model.insertNodeInto(parent, root, highIndex);
            // Add a new parent.

            if (expandIfNonLeaf) {
                Object[] oPath = new Object[2];
                oPath[0] = root;
                oPath[1] = parent;
                TreePath treePath = new TreePath(oPath);
                tree.expandPath(treePath);
            }
        }
        
        MutableTreeNode child =
            new OurTreeNode(toAdd, false, isClusterResourceGroup, isHypervisor, isVirtualMachine);

        // Add a child to the parent.
        model.insertNodeInto(child, parent, lowIndex);
    }
    
    // Deletes a MonDirSpec shown by a given tree path.
    // The path could be any node at all; if it's a first-level node, it's
    // the entire subtree under the first-level node that is deleted,
    // plus the entry in the map.
    private void delete(TreePath treePath, boolean askFirst) {
        
        if (askFirst && !GuiMain.confirmDelete(tree)) {
            return;
        }
        
        DefaultMutableTreeNode child =
            (DefaultMutableTreeNode) treePath.getLastPathComponent();
        
        // Only first-level nodes allow children; leaf nodes are created with allowsChildren false
        // in insert().
        boolean deleteHigh = child.getAllowsChildren();
        String highKey;
        if (deleteHigh) {// Deleting the entire first-level subtree.
            // No matter how many children there might be, the whole
            // linked list for the key is dropped.
            highKey = (String) child.getUserObject();
        } else {
            MonDirSpec toDel = (MonDirSpec) child.getUserObject();
            highKey = highSortKey(toDel);
            
            // See the similar code in insert().
            MonDirSpec dir = (MonDirSpec) map.get(highKey);
            String lowKey = lowSortKey(toDel);
            MonDirSpec prev = null;
            int i = 1;// Positive iff target is ahead of a MonDirSpec.
            // This is the same walk as in insert(), keyed by the low sort key, so it finds the
            // entry by its keys rather than by object identity.
            while (dir != null && ((i = compareDirs(lowKey, dir)) > 0)) {
                prev = dir;
                dir = dir.mdsNext;
            }
            if (i != 0) {
                return;// Not found.
            }
            
            // At this point, dir is the MonDirSpec to remove and prev is the one before it.
            dir = dir.mdsNext;
            if (prev != null) {
                prev.mdsNext = dir;
            } else if (dir != null) {
                map.put(highKey, dir);
            } else {
                // Removing the last entry under a key removes the first-level node too, so no
                // empty parent is left in the tree.
                deleteHigh = true;// Only MonDirSpec to go; blast the string.
                child = (DefaultMutableTreeNode) child.getParent();
            }
        }
        
        if (deleteHigh) {// Deleting the entire first-level subtree.
            map.remove(highKey);
        }

        DefaultTreeModel model = getModel();
        model.removeNodeFromParent(child);
    }
    
    // Inserts a Collection of MonDirSpecs into this editor (probably into
    // a newly-created one).
    private void sort(Collection dirs) {
        // Builds a new map each time; the previous map is discarded rather than merged with the
        // new data.
        map = new TreeMap();
        Iterator iterator = dirs.iterator();
        while (iterator.hasNext()) {
            MonDirSpec monDir = (MonDirSpec) iterator.next();
            while (monDir != null) {
                // The successor is saved first because insert() overwrites mdsNext when it links
                // the spec into its new list.
                MonDirSpec next = monDir.mdsNext;
                insert(monDir, false);
                monDir = next;
            }
        }
    }
    
    // Deletes all data in a tree.
    private void clear() {
        DefaultTreeModel model = getModel();
        MutableTreeNode root = (MutableTreeNode) model.getRoot();
        int count = root.getChildCount();
        // Nodes are collected before removal because removing nodes while enumerating
        // root.children() would disturb the enumeration.
        MutableTreeNode[] children = new MutableTreeNode[count];
        count = 0;
        for (Enumeration enumeration = root.children(); enumeration.hasMoreElements();) {
            children[count] = (MutableTreeNode) enumeration.nextElement();
            count++;
        }
        for (int i = 0; i < count; i++) {
            model.removeNodeFromParent(children[i]);
        }
    }
    
    private JMenuItem newMenuItem(String labelID, String action) {
        String label = MessageLog.getMessageNoID(labelID, null);
        JMenuItem result = new JMenuItem(label);
        result.setActionCommand(action);
        result.addActionListener(this);
        popupMenu.add(result);
        return result;
    }
    
    // The constructor.
    public MonDirEditor(Collection dirs, boolean pPathsAbove, int pDirLimit,
                        byte pDirUnit) {

        dirLimit = pDirLimit;
        dirUnit = pDirUnit;

        allComputersText = MessageLog.getMessageNoID("STG3099L");
        
        popupMenu = new SelfEffacingPopup();
        newMenuItem("GUI0105L", EDIT);
        newMenuItem("STG3097L", EDIT_COPY);
        newMenuItem("GUI0106L", DELETE);
        
        // An empty, hidden root; the real nodes are inserted under it.
        TreeNode emptyNode = new DefaultMutableTreeNode();
        TreeModel model = new DefaultTreeModel(emptyNode, true);
        TreeSelectionModel selectModel = new DefaultTreeSelectionModel();
        selectModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree = new JTree(model);
        tree.setSelectionModel(selectModel);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.addKeyListener(this);
        tree.addMouseListener(this);
        
        pathsAbove = pPathsAbove;
        
        newButton = new JButton();
        newButton.setActionCommand(NEW);
        newButton.addActionListener(this);
        
        tree.setCellRenderer(new OurTreeCellRenderer());
        setIconsAndSuch();
        
        if (dirs != null) {
            sort(dirs);
        }
        
        String s = MessageLog.getMessageNoID("STG3006L");
        comps1stButton = new JRadioButton(s);
        GuiUtil.setAccessible(comps1stButton, s, s);
        s = MessageLog.getMessageNoID("STG3098L");
        paths1stButton = new JRadioButton(s);
        GuiUtil.setAccessible(paths1stButton, s, s);
        
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(comps1stButton);
        buttonGroup.add(paths1stButton);
        comps1stButton.setSelected(true);// Default.
        
        comps1stButton.addChangeListener(this);
        paths1stButton.addChangeListener(this);

        JComponent panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets.left = 5;
        c.insets.bottom = 6;
        panel.add(comps1stButton, c);
        c.insets.left = 20;// The second button goes quite a ways over.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1;// The left-over space.
        panel.add(paths1stButton, c);
        
        s = MessageLog.getMessageNoID("GUI0131L");
        panel.setBorder(GuiMain.getBorder(s));
        

        JPanel limitPanel = GuiUtil.getTitledBorderedPanel(MessageLog.getMessageNoID("STG6062L"));
        
        GridBagConstraints gbcFirst = new GridBagConstraints();
        GridBagConstraints gbcPlop = new GridBagConstraints();
        GridBagConstraints gbcLast = new GridBagConstraints();

        Insets insetX = new Insets(0, 0, 0, 5);
        Insets insetY = new Insets(0, 0, 0, 4);
        Insets insetZ = new Insets(0, 0, 0, 0);
        
        gbcFirst.anchor = GridBagConstraints.WEST;
        gbcFirst.insets = insetX;

        gbcPlop.gridwidth = 17;
        gbcPlop.insets = insetY;

        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets = insetZ;
        
        
        JLabel limitLabel = new BlackLabel(MessageLog.getMessageNoID("STG6060L"));
        limitField = TTextField.newTTextField(4,6, true);
        GuiUtil.setAccessibleLabel(limitLabel, limitField, "MNEMONIC_SPACELIMIT",
        		"LABEL_SPACELIMIT", "DESCRIPTION_SPACELIMIT");
        
        // Units Label
        JLabel unitsLabel = new BlackLabel(MessageLog.getMessageNoID("STG6061L"));
        
        // Create choice of units box and mnemonic
        String str = MessageLog.getMessageNoID("STG6061L");
        unitBox = new TComboBox(unitChoices);
	GuiUtil.setAccessibleLabel(unitsLabel, unitBox, "NAMEUNITCHOICES",
				   str,"DESCRIPTION_UNITCHOICES");
        limitPanel.add(limitLabel, gbcFirst);
        limitPanel.add(limitField, gbcPlop);

        limitPanel.add(unitsLabel, gbcFirst);
        limitPanel.add(unitBox, gbcPlop);

        limitPanel.add(new JLabel(" "), gbcLast);
        
        GuiUtil.completePanel(limitPanel);
        
        wholePanel = new JPanel(new GridBagLayout());
        c.insets.left = 1;
        c.insets.bottom = 4;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        wholePanel.add(panel, c);
        wholePanel.add(limitPanel, c);

        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1;// We want the tree to grow, basically
        c.insets.left = 4;// to absorb any stretching.
        c.insets.right = 3;
        c.insets.bottom = 5;
        wholePanel.add(tree, c);

        c.gridheight = GridBagConstraints.REMAINDER;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets.left = 0;
        c.insets.top = 2;
        c.insets.bottom = 6;// Air at button bottom.
        wholePanel.add(newButton, c);
        
        unitBox.setSelectedIndex(0);
        // A dirLimit of -1 means no limit and leaves the field empty. An unknown dirUnit keeps the
        // first unit selected.
        if (dirLimit != -1) {
            limitField.setText(String.valueOf(dirLimit));
            for (int i=0; i < unitTypes.length; i++) {
                if (unitTypes[i] == dirUnit) {
                    unitBox.setSelectedIndex(i);
                    break;
                }
            }
        } else {
            limitField.setText("");
        }
    }
    
    // Returns this editor's main component, already laid-out.
    public Component getComponent() {
        return wholePanel;
    }
    
    // If the user presses the Delete key, execute the delete he has
    // requested.  Returns whether a delete was indeed performed.
    private boolean deleteRequested() {
        TreePath treePath = tree.getSelectionPath();
        if (treePath == null) {
            return false;
        }
        delete(treePath, true);
        return true;
    }
    
    // If the user's mouse has asked for a popup menu, show it.
    private void possiblyPopUp(MouseEvent event) {
        
        if (!event.isPopupTrigger()) {
            return;
        }
        
        int x = event.getX();
        int y = event.getY();
        popupPath = tree.getPathForLocation(x, y);
        if (popupPath == null) {
            return;
        }
        
        // The popup menu needs the tree in order to put it in the right place.
        popupMenu.show(tree, x, y);
    }
    
 
	private abstract class LilDialog
        implements GuiRequestor, ActionListener {

        protected MonDirSpec dirList;
        protected boolean isNew;// else, edit
        protected NameList computers;// May not be required in the subclass.
        
        protected JButton okButton;
        private JButton cancelButton, helpButton;

        protected int nListItems;// Items in the dialog's list.
        protected TreePath treePath;
        protected JDialog dialog;

        public LilDialog(MonDirSpec pDirList, boolean pIsNew, TreePath pTreePath, String helpID) {

            treePath = pTreePath;
            
            dirList = pDirList;
            isNew = pIsNew;
            nListItems = 0;
            
            String s = MessageLog.getMessageNoID(getDialogTitleID());
            dialog = new JDialog(GuiMain.pGuiMain, s, true);
            GuiUtil.setAccessible(dialog, getDialogTitleID(), getDialogTitleID());
            
            s = MessageLog.getMessageNoID("GUI0113L");
            okButton = new JButton(s);
            okButton.addActionListener(this);
            GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());
             
            s = MessageLog.getMessageNoID("GUI0114L");
            cancelButton = new JButton(s);
            cancelButton.addActionListener(this);
            GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());
            
            s = MessageLog.getMessageNoID("GUI0072L");
            helpButton = new JButton(s);
            helpButton.addActionListener(Help.getDisplayHelpFromSource());
            helpButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_HELP"));
            GuiUtil.setAccessible(helpButton, helpButton.getText(), helpButton.getText());
            
            Container pane = dialog.getContentPane();
            pane.setLayout(new GridBagLayout());
            
            Container superPanel = new JPanel(new GridBagLayout());
            superPanel.setPreferredSize(new Dimension(600, 300));
            
            layOut(superPanel, getHighLevelControl());
            
            GridBagConstraints c = new GridBagConstraints();
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets.top = 10;
            
            Container panel = new JPanel();// Holds the buttons.
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
            panel.add(okButton);
            panel.add(Box.createHorizontalStrut(10));
            panel.add(cancelButton);
            panel.add(Box.createHorizontalStrut(10));
            panel.add(helpButton);
            
            c.gridheight = GridBagConstraints.REMAINDER;
            // No fill; the box will stay centered.
            c.fill = GridBagConstraints.NONE;
            superPanel.add(panel, c);
            
            c.fill = GridBagConstraints.BOTH;// Let sub-panel absorb extra.
            c.weightx = 1;
            c.weighty = 1;
            c.insets = new Insets(10,10,10,10);
            pane.add(superPanel, c);
            
            dialog.getRootPane().setDefaultButton(okButton);
            
            Help.setHelpID(helpButton, helpID);
            Help.setHelpID(dialog.getRootPane(), helpID);
            dialog.getRootPane().
            		registerKeyboardAction(
			       Help.getDisplayHelpFromSource(),
				   KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				   JComponent.WHEN_IN_FOCUSED_WINDOW);
            dialog.getRootPane().
            		registerKeyboardAction(
			        Help.getDisplayHelpFromSource(),
					KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
        }

        protected abstract String getDialogTitleID();
        protected abstract boolean highLevelFilled();
        protected abstract boolean verify();

        protected void incrementListItemCount(int delta) {
            int saved = nListItems;
            nListItems += delta;
            // OK is enabled only when the count first turns positive, and for a new entry only if
            // the high-level control is also filled.
            if (saved <= 0 && nListItems > 0 && (!isNew || highLevelFilled())) {
                okButton.setEnabled(true);
            }
        }
        
        protected void incrementListItemCount() {
            incrementListItemCount(1);
        }
        
        protected void decrementListItemCount(int delta) {
            nListItems -= delta;
            // This disables OK as soon as the list is empty, no matter what the high-level control
            // holds.
            if (nListItems <= 0) {
                okButton.setEnabled(false);
            }
        }
        
        protected void decrementListItemCount() {
            decrementListItemCount(1);
        }

        protected void getComputerNames(NameList idsOnly, boolean includeAll) {
            
            computers = null;
            SortedMap map = new TreeMap();
            for (NameList element = idsOnly; element != null; element = element.nlNext) {
                GComputer gc = GuiMain.getComputer(element.nlID);
                // This assumes every ID in the list has a known computer; a null here would throw.
                element.nlName = gc.gcTSName;
                element.nlInfo = 1;
                element.nlID2 = gc.gcOsType;
                // -1 marks a VMware virtual machine and 0 marks any other computer.
                element.nlID3 = (gc.gcIsVMWareVirtualMachine) ? -1 : 0;
                // The TreeMap sorts computers by name, and a duplicate name keeps only the last
                // element.
                map.put(element.nlName, element);
                // Note this didn't duplicate the elements yet.
            }
            
            NameList prev = null;// We'll put the "All computers" literal in prev.
            if (includeAll) {
                computers = new NameList();
                computers.nlName = allComputersText;
                // -2 marks the all computers row. It differs from the -1 that MonDirSpec uses for
                // all computers.
                computers.nlID = -2;// To distinguish All Computers from anything real
                computers.nlState = 0;
                computers.nlNext = null;
                prev = computers;
            }
            
            for (Iterator iterator = map.values().iterator(); iterator.hasNext();) {
                NameList original = (NameList) iterator.next();
                // The elements are cloned so that relinking nlNext does not change the caller's
                // list order.
                NameList element = (NameList) original.clone();
                element.nlState = 0;
                element.nlNext = null;
                if (prev != null) {
                    prev.nlNext = element;
                } else {
                    computers = element;
                }
                prev = element;
            }
        }
        
        protected void showDialog() {
            dialog.pack();
            GuiUtil.centerDialog(dialog);
            dialog.show();
        }
        
        // The handleResponse method in the subclass should call showDialog()
        // right before it finishes.
        public abstract void handleResponse(short status, Response response);

        // Returns the control of which the user chooses one of possibly
        // a number, at the top end of a dialog.
        protected abstract Component getHighLevelControl();
        // That could be a TComboBox, if the user needs to select some computers
        // to be paired with each directory on the lower-level controls.
        // Alternatively, it could be a JLabel with just the name of a single
        // computer.
        // In another case, it could be a JTextField for entering a simple path.
        
        // Performs the layout of the dialog box panel given the high-level
        // control obtained from subclass-specific code.
        protected abstract void layOut(Container panel, Component highLevelControl);

        // Returns a linked list of MonDirSpecs taken from the dialog's
        // low-level control.
        protected abstract MonDirSpec makeDirList();
        
        private void sayBadPath(String path, String reasonID) {
            Container panel = new JPanel(new BorderLayout());
            Object[] parms = {path};
            String s = MessageLog.getMessageNoID("STG3111M", parms);
            panel.add(new JLabel(s), BorderLayout.NORTH);
            s = MessageLog.getMessageNoID(reasonID);
            panel.add(new JLabel(s), BorderLayout.SOUTH);
            JOptionPane.showMessageDialog(dialog, panel, null, JOptionPane.ERROR_MESSAGE);
        }

        // Pops up a message if the path isn't acceptable.
        // In that case, null is returned; otherwise, a valid path-name
        // is returned, which may have had a final slash stripped off.
        protected String validatePath(String original) {
            
            // The backslash form is only used for checks; the returned value keeps the user's
            // original separators.
            String path = original.replace('\\', '/');// All platforms.
            
            int baseLength = 0;// Length of the root part of the path.
            
            if (path.startsWith("/")) {// UNIX-style
                baseLength = 1;
            } else if (path.length() >= 3) {// Windows-style
                int colon = path.indexOf(':');
                if (colon > 0) {
                    int slash = path.indexOf('/');
                    if (slash == colon + 1) {
                        char drive = Character.toUpperCase(path.charAt(0));
                        if (drive >= 'A' && drive <= 'Z') {
                            baseLength = slash + 1;
                        }
                    }
                }
            }
            
            if (baseLength == 0) {// No recognizable root.
                sayBadPath(original, "STG3112M");
                return null;
            }

            // A bare root such as "/" or "C:/" is rejected as the whole path.
            if ((baseLength == 3 && path.endsWith(":/")) ||
                (baseLength == 1 && path.endsWith("/"))) {// Have a root.
                sayBadPath(original, "STG3288M");
                return null;
            }
            
            // Further validation: no "%" directory level, and no
            // '[', '*' or '?' before the last slash ('&' escapes the
            // following character).
            boolean ok = true;
            // A level named only "%" is rejected, whether it is inside the path or at its end.
            if (path.endsWith("/%") || path.indexOf("/%/") >= 0) {
                ok = false;
            
            } else {
                
                int lastSlash = path.lastIndexOf('/');
                String newPath = path.substring(0, lastSlash);
                // Only the part before the last slash is scanned, so wildcards are allowed in the
                // final level. '&' skips the next character, so for example "&*" passes.
                for (int i = 0; ok && i < lastSlash; i++) {
                    char c = newPath.charAt(i);
                    switch (c) {
                        case '[':
                            ok = false;
                            break;
                        case '*':
                            ok = false;
                            break;
                        case '?':
                            ok = false;
                            break;
                        case '&':
                            i++;
                    }
                }
            }
            
            if (!ok) {// Disallowed wildcard use.
                sayBadPath(original, "STG3113M");
                return null;
            }
            
            // A trailing slash is removed from the original text. Bare roots were already rejected
            // above, so some path always remains.
            if (path.endsWith("/") && path.length() > baseLength) {
                return original.substring(0, original.length() - 1);
            }
            
            return original;
        }
        
        public void actionPerformed(ActionEvent event) {
            
            Object source = event.getSource();

            if (event.getSource() != okButton) {
                if (source == cancelButton) {
                    dialog.dispose();
                }
                return;
            }
            
            // When editing, the old entries are deleted before the new ones are inserted, so OK
            // acts as a replace. The earlier verify() step is only run for new entries.
            if (!isNew) {// Same dialog code does new and edit; just delete for edit.
                // Pass treePath to
                // know given parent.
                delete(treePath, false);
            } else if (!verify()) {// Checks for dupe, etc.
                return;
            }

            
            MonDirSpec next;
            // next is saved before insert() relinks toInsert into the map's lists.
            for (MonDirSpec toInsert = makeDirList(); toInsert != null; toInsert = next) {
                next = toInsert.mdsNext;
                
                // Insert the specification.
                insert(toInsert, true);
            }
            
            dialog.dispose();
        }
    }
	

    
    // Dialog for new and edit, grouped by computer.
    private class ByCompDialog extends LilDialog implements Comparator {
        
        private EditableList listBox;
        private JComboBox computersCombo;
        private JLabel computerLabel;
        private int priorInstanceIndex = -1;// For the computer selection combo box.
        private ActivatedEditor pathField;
        
        public ByCompDialog(MonDirSpec pDirList, boolean pIsNew,
            TreePath pTreePath) {

            super(pDirList, pIsNew, pTreePath, "mogr30");
        }

        protected String getDialogTitleID() {
            return "STG3107L";
        }

        // For this dialog, we need a combo box, to select any of several
        // computers to which the user will apply some directories.
        protected Component getHighLevelControl() {
            if (isNew) {
                computersCombo = new TComboBox();
                String str = MessageLog.getMessageNoID("STG1017L");
                GuiUtil.setAccessible(computersCombo, str, str);
                computersCombo.addActionListener(this);
                return computersCombo;
            }
            computerLabel = new JLabel(dirList.mdsComputerName);
            GuiUtil.setAccessible(computerLabel,
                    computerLabel.getText(), computerLabel.getText());
            return computerLabel;
        }
        
        public void actionPerformed(ActionEvent e) {
            
            Object source = e.getSource();
            if (source == computersCombo) {
                // Changing the computer discards the paths entered so far,
                // after asking the user.
                
                int index = computersCombo.getSelectedIndex();
                // Ignores the event when the selection is reselected or restored to the same
                // index, which includes the NO_OPTION reset below.
                if (priorInstanceIndex == index) {
                    return;
                }
                // The first selection, or a selection made while the list is empty, has nothing to
                // discard, so no confirmation is shown.
                if (priorInstanceIndex == -1 || nListItems == 0) {
                    priorInstanceIndex = index;
                    return;
                }
                
                int action = JOptionPane.showConfirmDialog(dialog,
                    GuiUtil.getString("GUI3012W"),
                    "GUI3012W", JOptionPane.YES_NO_OPTION);
                switch (action) {
                    case JOptionPane.YES_OPTION:
                        listBox.removeAllObjects();
                        priorInstanceIndex = index;
                        break;
                    case JOptionPane.NO_OPTION:
                        computersCombo.setSelectedIndex(priorInstanceIndex);
                        return;
                }
            } else {
                super.actionPerformed(e);// For OK, etc.
            }
        }
        
        protected boolean highLevelFilled() {
            return true;// Just need an item to be selected.
        }
        
        // An editor that validates the path in its text field before it
        // moves to the list box.
        private class ActivatedEditor extends DefaultListEditor {

            public ActivatedEditor(int maxSize) {
                super(maxSize);
            }
            
            public Object getObject() {
                String result = getText();
                if (result != null && result.length() > 0) {
                    // A valid path counts toward the OK state and clears the field; an invalid
                    // path returns null, so nothing is added.
                    result = validatePath(result);
                    if (result != null) {// Don't add illegal/incomplete path.
                        incrementListItemCount();
                        setText(null);
                    }
                }
                return result;
            }
            
            public void objectRemoved(Object listElement) {
                super.objectRemoved(listElement);
                decrementListItemCount();
            }
        }

        protected void layOut(Container panel, Component highLevelControl) {
            
            pathField = new ActivatedEditor(MAX_PATH);
            
            Dimension box = new Dimension(200, 15);
            Component cell = Box.createRigidArea(box);

            String s = MessageLog.getMessageNoID("STG3109L");
            listBox = new EditableList(s, pathField, cell, BoxLayout.X_AXIS);
            pathField.setList(listBox);

            Container subPanel = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.gridheight = GridBagConstraints.REMAINDER;
            c.insets.right = 5;
            c.insets.bottom = 7;
            s = MessageLog.getMessageNoID("STG1102L");
            JLabel label = new JLabel(s);
            subPanel.add(label, c);
            c.insets.right = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            GuiUtil.setAccessibleLabel(label, highLevelControl, "MNEMONIC_COMPUTER",
        		    label.getText(), label.getText());
            subPanel.add(highLevelControl, c);
            c.gridheight = 1;
            c.insets.bottom = 10;// Spread gaps.
            panel.add(subPanel, c);
            c.insets.bottom = 0;
            c.fill = GridBagConstraints.BOTH;
            c.weighty = 1;
            c.weightx = 1;
            panel.add(listBox, c);
        }

        // The list-validity test covers the highLevelFilled test.
        protected boolean verify() {
            return true;
        }

        // Returns the path editor.
        protected ListElementEditor getLowLevelControl() {
            return pathField;
        }
        
        public void handleResponse(short status, Response response) {

            // Statuses above 4 end the method without showing the dialog.
            if (status > 4) {// Which means a service error.
                return;
            }

            if (isNew) {
                getComputerNames((NameList) response.responseData, true);
                for (NameList element = computers; element != null;
                    element = element.nlNext) {

                    // Computers that already have an entry are left out, because a new entry per
                    // computer would duplicate an existing key.
                    if (map.get(element.nlName) == null) {
                        computersCombo.addItem(element);
                    }
                }
                if (computersCombo.getItemCount() == 0) {
                    Container panel = new JPanel(new BorderLayout());
                    String s = MessageLog.getMessageNoID("STG3102M");
                    JLabel label = new JLabel(s);
                    panel.add(label, BorderLayout.NORTH);
                    s = MessageLog.getMessageNoID("STG3103M");
                    label = new JLabel(s);
                    panel.add(label, BorderLayout.SOUTH);
                    JOptionPane.showMessageDialog(tree, panel, null, JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }
            
            // A new entry starts with OK disabled until a path is added.
            okButton.setEnabled(dirList != null);
            for (MonDirSpec dir = dirList; dir != null; dir = dir.mdsNext) {
                listBox.addObject(dir.mdsPath);
                incrementListItemCount();
            }

            showDialog();
        }
        
        protected MonDirSpec makeDirList() {
            
            Object[] selected = listBox.getElements();
            // Sorting makes the list head the lowest path, which keeps the list in the order
            // insert() expects.
            Arrays.sort(selected, this);// Keep it in alphabetical order
            // when it comes out of the dialog,
            // as well as when on screen.
            int computerID;
            String computerName;
            if (!isNew) {
                computerID = dirList.mdsComputerID;
                computerName = dirList.mdsComputerName;
            } else {
                NameList element = (NameList) computersCombo.getSelectedItem();
                computerID = (element.nlID == -2) ? -1 : element.nlID;
                computerName = element.nlName;
            }
            
            MonDirSpec prev = null, result = null;
            for (int i = 0; i < selected.length; i++) {
                MonDirSpec dir = new MonDirSpec();
                dir.mdsComputerID = computerID;
                dir.mdsComputerName = computerName;
                dir.mdsPath = selected[i].toString();
                dir.mdsNext = null;
                if (prev == null) {
                    result = dir;
                } else {
                    prev.mdsNext = dir;
                }
                prev = dir;
            }
            return result;
        }
        
        public int compare(Object left, Object right) {
            return left.toString().compareTo(right.toString());
        }
    }
 
    // Dialog for new and edit, grouped by path.
    private class ByPathDialog extends LilDialog
        implements ChangeListener, DocumentListener, TreeModelListener {
        
        private JTextField pathField;
        private TreeSelector selector;
        private JTree availableComputers, selectedComputers;
        private JRadioButton allComputersButton, selectedComputersButton;

        public ByPathDialog(MonDirSpec pDirList, boolean pIsNew,
            TreePath pTreePath) {

            super(pDirList, pIsNew, pTreePath, "mogr35");
        }

        // For this dialog, the user needs a text box to enter a simple path.
        protected Component getHighLevelControl() {
            if (!isNew) {
                return new JLabel(dirList.mdsPath);
            }
            Document doc = new SizeLimitedDocument(MAX_PATH, false);
            String s;
            if (dirList != null) {
                s = dirList.mdsPath;
            } else {
                s = null;
                // A new entry with no starting path cannot be accepted until a path is typed.
                okButton.setEnabled(false);
            }
            pathField = new JTextField(doc, s, 20);
            pathField.selectAll();
            pathField.addActionListener(this);
            doc.addDocumentListener(this);
            return pathField;
        }

        protected String getDialogTitleID() {
            return "STG3108L";
        }

        protected void layOut(Container panel, Component highLevelControl) {
            
            String s = MessageLog.getMessageNoID("STG3100L");
            allComputersButton = new JRadioButton(s);
            GuiUtil.setAccessible(allComputersButton, s, s);
            s = MessageLog.getMessageNoID("STG3101L");
            selectedComputersButton = new JRadioButton(s);
            GuiUtil.setAccessible(selectedComputersButton, s, s);
            
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(allComputersButton);
            buttonGroup.add(selectedComputersButton);
            allComputersButton.addChangeListener(this);
            
            NameList dummy = new NameList();
            dummy.nlName = "N";
            dummy.nlID = -2;
            dummy.nlState = 0;
            TreeNode root = new TreeSelectorNode(dummy, false, false, true);
            TreeModel model = new DefaultTreeModel(root, true);
            availableComputers = new JTree(model);
            
            // Replicate this node in an entirely new structure
            // (trees can't share vertices).
            root = new TreeSelectorNode(dummy, false, false, true);
            model = new DefaultTreeModel(root, true);
            model.addTreeModelListener(this);
            selectedComputers = new JTree(model);
            
            selector = new TreeSelector(availableComputers, selectedComputers);
            
            GridBagConstraints c = new GridBagConstraints();
            
            JComponent subPanel = new JPanel(new GridBagLayout());
            c.gridheight = GridBagConstraints.REMAINDER;
            c.insets.right = 5;
            s = MessageLog.getMessageNoID("STG3110L");
            subPanel.add(new JLabel(s), c);
            c.insets.right = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            subPanel.add(highLevelControl, c);
            c.gridheight = 1;
            c.insets.bottom = 10;// Spread gaps.
            panel.add(subPanel, c);
            c.insets.top = 0;
            c.fill = GridBagConstraints.HORIZONTAL;
            Color b = panel.getBackground();
            Component comp = new PrimitiveConditionEditor.HorizontalSeparator(b);
            panel.add(comp, c);
            c.fill = GridBagConstraints.NONE;
            c.insets.bottom = 4;
            c.anchor = GridBagConstraints.WEST;
            panel.add(allComputersButton, c);
            c.insets.bottom = 0;
            panel.add(selectedComputersButton, c);
            c.insets.bottom = 5;// Spread gaps.
            c.weighty = 1;
            c.weightx = 1;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.BOTH;
            panel.add(selector, c);
        }
        
        protected boolean highLevelFilled() {
            String s = pathField.getText();
            return s != null && s.length() > 0;
        }

        protected boolean verify() {
            
            String path = pathField.getText();
            
            // If it was taken, give user a chance to back out and possibly
            // change the path.
            if (map.containsKey(path)) {
                Container panel = new JPanel(new BorderLayout());
                String s = MessageLog.getMessageNoID("STG3105M");
                JLabel label = new JLabel(s);
                panel.add(label, BorderLayout.NORTH);
                s = MessageLog.getMessageNoID("STG3106M");
                label = new JLabel(s);
                panel.add(label, BorderLayout.SOUTH);
                s = MessageLog.getMessageNoID("STG3104L");
                int response =
                    JOptionPane.showConfirmDialog(dialog, panel, s,
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (response != JOptionPane.YES_OPTION) {
                    return false;
                }
                
                // Delete the existing entry; the new one is inserted afterwards.
                int index = indexForString(path);
                Object[] oPath = new Object[2];
                TreeModel model = tree.getModel();
                TreeNode root = (TreeNode) model.getRoot();
                oPath[0] = root;
                oPath[1] = root.getChildAt(index);
                TreePath treePath = new TreePath(oPath);
                delete(treePath, false);
                return true;
            }

            // Validate the path.
            String validated = validatePath(path);
            if (validated == null) {
                return false;
            }
            
            // Show the path with its final slash stripped.
            if (validated != path) {
                pathField.setText(validated);
            }
            return true;
        }

        public void handleResponse(short status, Response response) {

            if (status > 4) {// Which means a service error.
                return;
            }
            
            getComputerNames((NameList) response.responseData, false);
            
            DefaultTreeModel availableModel =
                (DefaultTreeModel) availableComputers.getModel();
            MutableTreeNode availableRoot =
                (MutableTreeNode) availableModel.getRoot();
            MutableInteger availableIndex = new MutableInteger();
            DefaultTreeModel selectedModel =
                (DefaultTreeModel) selectedComputers.getModel();
            MutableTreeNode selectedRoot =
                (MutableTreeNode) selectedModel.getRoot();
            MutableInteger selectedIndex = new MutableInteger();
            
            // The two lists should match, except for the row with the
            // special computer ID meaning All Computers.  Non-special
            // IDs represent real computers, which we match by ID.
            MonDirSpec dir = dirList;
            NameList element = computers;
            boolean allComputers = false;// Iff the spec we start with has ID = -1.
            while (element != null) {
                DefaultTreeModel model;
                MutableTreeNode root;
                MutableInteger index;
                
                // The all computers spec is consumed without using up a computer element.
                if (dir != null && dir.mdsComputerID == -1) {
                    allComputers = true;
                    dir = dir.mdsNext;
                    continue;
                } else if (dir != null && element.nlID == dir.mdsComputerID) {
                    model = selectedModel;
                    root = selectedRoot;
                    index = selectedIndex;
                    element.nlState = 2;
                    dir = dir.mdsNext;
                } else {
                    model = availableModel;
                    root = availableRoot;
                    index = availableIndex;
                }
                
                MutableTreeNode node = new TreeSelectorNode(element, true, false, false);
                // insertNodeInto fires treeNodesInserted on the selected model, which raises
                // nListItems.
                model.insertNodeInto(node, root, index.value);// in order
                index.value++;
                element = element.nlNext;
            }
            
            if (allComputers) {// Set the state of the branch button.
                allComputersButton.setSelected(true);
            } else {
                selectedComputersButton.setSelected(true);
            }
            
            showDialog();
        }
        
        protected MonDirSpec makeDirList() {
            String path;
            if (isNew) {
                path = pathField.getText();
            } else {
                path = dirList.mdsPath;
            }
            
            MonDirSpec result;
            
            if (allComputersButton.isSelected()) {
                result = new MonDirSpec();
                result.mdsComputerID = -1;
                result.mdsComputerName = allComputersText;
                result.mdsPath = path;
                result.mdsNext = null;
                
            } else {
                result = null;
                
                for (NameList element = selector.getNameList(); element != null; element = element.nlNext) {
                    MonDirSpec dir = new MonDirSpec();
                    dir.mdsComputerID = element.nlID;
                    dir.mdsComputerName = element.nlName;
                    dir.mdsPath = path;
                    // Each new spec is put at the front, so the resulting list is in reverse
                    // selector order. insert() sorts each spec on its own anyway.
                    dir.mdsNext = result;
                    result = dir;
                }
            }
            return result;
        }
        
        // Pressing Enter in the path field clicks the default button if it
        // is enabled; otherwise it beeps.
        public void actionPerformed(ActionEvent event) {
            // The base handler still runs for every event. It ignores sources other than OK and
            // Cancel, so the Enter handling below is additional.
            super.actionPerformed(event);
            Object source = event.getSource();
            if (source == pathField) {
                String s = pathField.getText();
                if (s != null && s.length() != 0) {
                    JRootPane rootPane = pathField.getRootPane();
                    JButton button = rootPane.getDefaultButton();
                    if (button != null) {
                        if (button.isEnabled()) {
                            button.doClick();
                        } else {
                            Toolkit.getDefaultToolkit().beep();
                        }
                    }
                } else {
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        }
        
        // The document listener for the path field in the dialog.
        public void changedUpdate(DocumentEvent event) {}

        public void insertUpdate(DocumentEvent event) {
            // Typing enables OK once either some computer is selected or all computers is chosen.
            if (nListItems > 0 || allComputersButton.isSelected()) {
                okButton.setEnabled(true);
            }
        }

        public void removeUpdate(DocumentEvent event) {
            Document doc = event.getDocument();
            if (doc.getLength() == 0) {
                okButton.setEnabled(false);
            }
        }
        
        // The change-listener for the radio buttons.
        public void stateChanged(ChangeEvent event) {
            if (allComputersButton.isSelected()) {
                selector.setEnabled(false);
                if (!isNew || highLevelFilled()) {
                    okButton.setEnabled(true);
                }
            } else {
                selector.setEnabled(true);
                if (nListItems == 0) {
                    okButton.setEnabled(false);
                }
            }
        }
        
        // The tree-model-listener for the selector.
        public void treeNodesChanged(TreeModelEvent event) {}

        public void treeStructureChanged(TreeModelEvent event) {}

        public void treeNodesInserted(TreeModelEvent event) {
            incrementListItemCount(event.getChildren().length);
        }

        public void treeNodesRemoved(TreeModelEvent event) {
            decrementListItemCount(event.getChildren().length);
        }
    }

    // Either creates a new entry or modifies an existing one.
    // In both cases, the major portion of the work is to bring up a
    // dialog and solicit user input.
    private void edit(TreePath treePath, boolean isNew) {
        
        MonDirSpec dir = null;
        if (treePath != null) {
            TreeNode node = (TreeNode) treePath.getLastPathComponent();
            // A leaf is redirected to its parent, so the dialog always covers a whole first-level
            // group, starting from its first spec.
            if (!node.getAllowsChildren()) {
                node = node.getParent();
                treePath = treePath.getParentPath();
            }
            DefaultMutableTreeNode firstChild =
                (DefaultMutableTreeNode) node.getChildAt(0);
            dir = (MonDirSpec) firstChild.getUserObject();
        }
        
        LilDialog dialog;
        if (pathsAbove) {
            dialog = new ByPathDialog(dir, isNew, treePath);
        } else {
            dialog = new ByCompDialog(dir, isNew, treePath);
        }
        
        // Dialogs that need a computer list are shown from handleResponse after the request
        // completes. Editing by computer calls handleResponse directly with a null response.
        if (pathsAbove || isNew) {
            Request request = new Request();
            GuiRequest.computerList(request);
           	((GuiListReq) request.requestData).excludeDetector = true;
           	((GuiListReq) request.requestData).excludeHypervisors = true;
           	((GuiListReq) request.requestData).excludeUnder42 = true;
            ((GuiListReq) request.requestData).listRequested += 20000;
            GuiClient.doRequest(dialog, request);
        } else {// Editing by computer needs no computer list.
            dialog.handleResponse((short) 0, null);
        }
    }
    
    // This operation overlays a new Collection onto the map.  The old data is
    // removed entirely.
    public void refresh(Collection collection) {
        // Order matters: clear() empties the tree while the old map still describes it, and sort()
        // then rebuilds both under the current pathsAbove.
        clear();
        setIconsAndSuch();
        sort(collection);
    }

    // Returns the data in this control, i.e. a Collection of linked lists
    // of MonDirSpec objects
    public Collection getData() {
        // This returns the live values view of the map, so the caller sees later edits. Each value
        // is the head of a linked list of MonDirSpecs.
        return map.values();
    }

    public void getLimit(DirGroup dirGroup) {
        String text = limitField.getText();
        if (Util.isEmpty(text)) {
            dirGroup.dirLimit = -1;
        } else {
            // Integer.parseInt throws NumberFormatException on non-numeric text. The unit is only
            // set when a limit is given, and -1 means no limit.
            dirGroup.dirLimit = Integer.parseInt(text);
            dirGroup.dirUnit = unitTypes[unitBox.getSelectedIndex()];
        }
    }

    // The listener for this panel, invoked when the tree has focus.
    // Handles the N and Delete keys.

    public void keyReleased(KeyEvent event) {}

    public void keyTyped(KeyEvent event) {}

    public void keyPressed(KeyEvent event) {
        boolean allowed = true;
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.VK_DELETE:
                allowed = deleteRequested();
                break;
            case KeyEvent.VK_N:// "N" key
                edit(null, true);
                break;
        }
        // Only the Delete key with no selection beeps.
        if (!allowed) {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    // Fires whenever the user changes the state of one of the radio buttons.
    public void stateChanged(ChangeEvent event) {
        JRadioButton source = (JRadioButton) event.getSource();
        // The newly deselected button fires too, and only the selected one decides the grouping.
        if (!source.isSelected()) {
            return;
        }// We'll get an event from the newly turned-off
        // button, too; that one is ignored.
        
        boolean newPathsAbove = source == paths1stButton;
        
        if (newPathsAbove != pathsAbove) {
            pathsAbove = newPathsAbove;
            // map.values() is passed as the source while sort() replaces the map. This works
            // because the old TreeMap object is still walked, and each spec is relinked one at a
            // time after its next pointer has been saved.
            refresh(map.values());
        }
    }

    public void mouseEntered(MouseEvent event) {}

    public void mouseExited(MouseEvent event) {}

    public void mousePressed(MouseEvent event) {
        possiblyPopUp(event);
    }

    public void mouseReleased(MouseEvent event) {
        possiblyPopUp(event);
    }

    // The listener for this control, invoked when the mouse presses on
    // the tree. Handles double-click for editing entries.
    public void mouseClicked(MouseEvent event) {
        
        // Only a primary-button double click opens the editor.
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
            return;// A Button2 or Button3 sendup.
        }
        
        if (event.getClickCount() != 2) {
            return;
        }
        
        TreePath treePath =
            tree.getPathForLocation(event.getX(), event.getY());
        if (treePath == null) {
            return;
        }
        
        edit(treePath, false);
    }
    
    // The listener for the pop-up menu and the new button.
    public void actionPerformed(ActionEvent event) {
        
        String menuCommand = event.getActionCommand();
        boolean dismiss = true;
        
        // Action commands are compared by reference; this only works because setActionCommand was
        // given these same interned constants, so an equal but distinct String would match
        // nothing.
        if (menuCommand == NEW) {
            edit(null, true);
            // NEW comes from the button, not the popup, so there is no popup to dismiss.
            dismiss = false;
        } else if (menuCommand == EDIT) {
            edit(popupPath, false);
        } else if (menuCommand == EDIT_COPY) {
            edit(popupPath, true);
        } else if (menuCommand == DELETE) {
            delete(popupPath, true);
        }
        if (dismiss) {
            popupMenu.dismiss();
        }
    }
}
