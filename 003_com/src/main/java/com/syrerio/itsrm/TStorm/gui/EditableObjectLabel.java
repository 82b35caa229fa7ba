package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.SchHistoryNameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * An EditableObjectLabel appears on the GUI tree and automatically
 * creates the tree of editable objects below it, such as the
 * organization hierarchy, locations, or nodes.
 * But it also allows editing of an object, such as creating a new
 * organization or node.
 */
public class EditableObjectLabel extends BaseTreeNode
    implements GuiRequestor, ActionListener, ObjectChangeListener,
        NameListToTreeNode
{

  private static final String NEW = "N";
  private static final String REFRESH = "R";

  private String         label;
  short                  objectType;
  short                  resourceType;
  short                  qualifier;
  String                 objectLabelID;
  String                 objectLabel;
  String                 editorClassName;
  private boolean        checkQualifiers;
  private boolean        hasKids;
  private boolean        neverRefreshed;
  protected JMenuItem    newMenu = new JMenuItem();
  private JMenuItem      refreshMenu = new JMenuItem();
  private int            adminType = 5;
  private Serializable   cBackupResponseData; // temp place to keep data while switching backup types

/**
 * The constructor.
 * @param pObjectLabelID - the key to be used in property bundle
 *                         for "new" menu item.
 * @param collectionLabelID - the key to be used in property bundle
 *                            for this object label.
 * @param pObjectType - the type of objects this label lists.
 * @param pEditorClassName - the name of the class to be used to
 *                      create or edit objects of type pObjectType.
 * @param pResourceType - the resource type this label lists
 * @param pQualifier - a qualifier (OT member) this label lists
 * @param hasKids - whether the editable object nodes on this label have children
 */
  public EditableObjectLabel(String      pObjectLabelID,
                             String      collectionLabelID,
                             short       pObjectType,
                             String      pEditorClassName,
                             short       pResourceType,
                             short       pQualifier,
                             boolean     hasKids)
  {
    this(pObjectLabelID, collectionLabelID, pObjectType,
         pEditorClassName, pResourceType, pQualifier, hasKids, 5);
  }

/**
 * The constructor.
 * @param pObjectLabelID - the key to be used in property bundle
 *                         for "new" menu item.
 * @param collectionLabelID - the key to be used in property bundle
 *                            for this object label.
 * @param pObjectType - the type of objects this label lists.
 * @param pEditorClassName - the name of the class to be used to
 *                      create or edit objects of type pObjectType.
 * @param pResourceType - the resource type this label lists
 * @param pQualifier - a qualifier (OT member) this label lists
 * @param hasKids - whether the editable object nodes on this label have children
 * @param adminType - the level of admin required to enable this label
 */
  public EditableObjectLabel(String      pObjectLabelID,
                             String      collectionLabelID,
                             short       pObjectType,
                             String      pEditorClassName,
                             short       pResourceType,
                             short       pQualifier,
                             boolean     hasKids,
                             int         adminType)
  {
    this.adminType = adminType;
    objectType = pObjectType;
    // A resource type of -1 means qualifiers are ignored: resourceType is stored as 0 and makeDDI
    // and insert changes skip the nlID2/nlID3 checks.
    checkQualifiers = (pResourceType != -1);
    if (checkQualifiers)
      resourceType = pResourceType;
    else
      resourceType = 0;
    qualifier = pQualifier;
    editorClassName = pEditorClassName;
    objectLabelID = pObjectLabelID;
    objectLabel = GuiUtil.getString(objectLabelID);

    Object[] args = {objectLabel};

    // Some resource types get no "new" menu item.
    if (pResourceType != 41 &&
        pResourceType != 42 &&
        pResourceType != 0 &&
        pResourceType != 24)
    {
      // The menu text is only set for types that get a "new" item; createPopup leaves the item out
      // when its text is empty.
      newMenu.setText(MessageLog.getMessageNoID("GUI2013L", args));
      newMenu.setActionCommand(NEW);
      newMenu.addActionListener(this);
    }

    boolean adminCapable = false;
    // adminType selects which capability enables the "new" item; 5 is the default used by the
    // shorter constructors, and unknown values fall back to the same check as 5.
    switch (adminType)
    {
      case 1:
        adminCapable = GuiMain.capabilities.isDataAdmin();
        break;
      case 2:
        adminCapable = GuiMain.capabilities.isDiskAdmin();
        break;
      case 3:
        adminCapable = GuiMain.capabilities.isFabricAdmin();
        break;
      case 4:
        adminCapable = GuiMain.capabilities.isAnyAdmin();
        break;
      case 5:
        adminCapable = GuiMain.capabilities.isTpcAdmin();
        break;
      case 6:
        adminCapable = GuiMain.capabilities.isTapeAdmin();
        break;

        // Any other admin type falls back to the TPC admin check:
      default:
        adminCapable = GuiMain.capabilities.isTpcAdmin();
        break;
        
    }
    if (!adminCapable)
      newMenu.setEnabled(false);

    refreshMenu.setText(MessageLog.getMessageNoID("ADG0003L"));
    refreshMenu.setActionCommand(REFRESH);
    refreshMenu.addActionListener(this);
    setUserObject(GuiUtil.getString(collectionLabelID));
    ChangeManager.addListener(this, objectType);
    // With TSM HSM available, type 102 labels also listen for type 167 changes, matching the
    // combined 102/167 list built in handleResponse.
    if(GuiMain.capabilities.isTSMHSMAvail() &&
       pObjectType == 102)
    {
      ChangeManager.addListener(this, (short) 167);
    }
    this.hasKids = hasKids;
    neverRefreshed = true;
  }

/**
 * The constructor.
 * @param pNewObjectID - the key to be used in property bundle
 *                         for "new" menu item.
 * @param pLabelID - the key to be used in property bundle
 *                            for this object label.
 * @param pObjectType - the type of objects this label lists.
 * @param pEditorClassName - the name of the class to be used to
 *                      create or edit objects of type pObjectType.
 * @param hasKids - whether the editable object nodes on this label have children
 */
  public EditableObjectLabel(String      pNewObjectID,
                             String      pLabelID,
                             short       pObjectType,
                             String      pEditorClassName,
                             boolean     hasKids)
  {
    this(pNewObjectID, pLabelID, pObjectType,
         pEditorClassName, (short) -1, (short) 0, hasKids, 5);
  }


/**
 * Invoked when the user right-clicks to get a popup menu.
 * Pops up a menu to create a new method or to do a refresh
 *
 * @see BaseTreeNode#showPopupMenu
 */
  public void showPopupMenu(MouseEvent event)
  {
    showPopupMenu(createPopup(), event);
  }


  public JPopupMenu createPopup()
  {
   JPopupMenu menu;

   menu = getPopupMenu();
   if(newMenu.getText() != null && newMenu.getText().trim().length() > 0)
   {
     menu.add(newMenu);
   }
   menu.add(refreshMenu);

   return menu;
  }

/**
 * Creates a Request for the list of names.
 */
  public static Request makeRequest(short objectType, short resourceType, short qualifier)
  {
    Request request = new Request();
    GuiRequest.computerList(request);
    GuiListReq requestData = (GuiListReq) request.requestData;
    // List requests are encoded as 10000 plus the object type; for example type 154 asks for list
    // 10154.
    requestData.listRequested = 10000 + objectType;
    requestData.resourceType = resourceType;
    requestData.qualifier = qualifier;
    return request;
  }
  public static Request makeRequest(short objectType)
  {
    return makeRequest(objectType, (short) 0, (short) 0);
  }

  private void sendRequest()
  {
    Request request = null;
    if (GuiMain.capabilities.isPmFabricAvail() &&
        Util.stringsEqual(editorClassName,
                     "com.syrerio.itsrm.TStorm.gui.SwitchAlertCreateOrEdit"))
    {
      // For switch alerts the type is 154 with alerting enabled and 1154 without, so the list id
      // becomes 10154 or 11154.
      if (GuiMain.enableAlerting)
        request = makeRequest((short) 154, resourceType, qualifier);
      else
        request = makeRequest((short) 1154, resourceType, qualifier);
    }
    else if (GuiMain.capabilities.isPmDiskAvail() &&
             Util.stringsEqual(editorClassName,
                          "com.syrerio.itsrm.San.gui.SubsystemAlertCreateOrEdit"))
    {
      request = makeRequest((short) 155, resourceType, qualifier);
    }
    else if (!GuiMain.enableAlerting &&
             // Without alerting, these editors request the offset list type.
             (Util.stringsEqual(editorClassName, "com.syrerio.itsrm.TStorm.gui.CompAlertCreateOrEdit") ||
              Util.stringsEqual(editorClassName, "com.syrerio.itsrm.TStorm.gui.HypervisorAlertCreateOrEdit") ||
              Util.stringsEqual(editorClassName, "com.syrerio.itsrm.TStorm.gui.FabricAlertCreateOrEdit")
             )
       )
      {
    // Without alerting, these editors ask for objectType plus 1000; for example type 50 becomes
    // 1050, sent as list 11050.
    request = makeRequest((short)(1000 + objectType), resourceType, qualifier);
      }
    else
      request = makeRequest(objectType, resourceType, qualifier);

    GuiClient.doRequest(this, request);
  }
/**
 * Whenever a node is expanded, and if this is the first time that
 * this has happened, the class sends a request for a list of all
 * nodes of this type.
 */
  public void expand(TreeExpansionEvent event)
  {
    // Only the first expand fetches the list; after a successful reply, updates come from change
    // notifications or the refresh menu.
    if (neverRefreshed)
      sendRequest();
  }

/**
 * Creates the appropriate child node for this NameList element.
 * The kind of node created is of a certain class, but this allows
 * subclasses to create different types of children.
 * @param element - the NameList that this node will represent.
 * @return the child node.
 */
  public BaseTreeNode makeChild(NameList element)
  {
    return new EditableObjectNode(element, this, hasKids, adminType);
  }

/**
 * Gets the key of the list such that the list can be
 * either sorted in name order or from smallest key number first.
 * @param element - the NameList whose ID is to be returned.
 * @return the key from the element.
 */
  public int getKey(NameList element)
  {
    return element.nlID;
  }

  /**
   * Rebuilds the children of the given node from the new data, while
   * keeping the DataDisplayInfo of nodes with the same key and the
   * current selection.
   *
   * @param parent  the node from which to start scanning
   * @param response  the Response hopefully containing new data in a linked list
   * @param generator whomever is going to generate all the children nodes (probably comp or lpar)
   */
  public static void refresh(BaseTreeNode parent, Response response,
                             NameListToTreeNode generator)
  {
    NameList head;
    NameList element;
    BaseTreeNode node;
    BaseTreeNode selectedNode = null;
    TreePath selectionPath;
    head = GuiUtil.sortNameList((NameList) response.responseData);
    int selectedID = Integer.MIN_VALUE;

    // Get the tree from the the GUI
    selectionPath = BaseTree.pBaseTree.getSelectionPath();

    // Find the selected node
    if(selectionPath != null)
    {
      selectedNode = (BaseTreeNode) selectionPath.getLastPathComponent();
    }
    Object ddi;
    // DataDisplayInfo objects are keyed by the generator's key so that a rebuilt node with the
    // same key gets the old display back; MutableInteger is used so one probe instance can be
    // reused for lookups below.
    Map<MutableInteger,DataDisplayInfo> map = new HashMap<MutableInteger,DataDisplayInfo>();
    MutableInteger mi;

    // Retrieve data from tree
    BaseTreeNode[] children = new BaseTreeNode[parent.getChildCount()];
    int cpt = 0;
    for (Enumeration e = parent.children(); e.hasMoreElements(); cpt++)
    {
      node = (BaseTreeNode) e.nextElement();
      element = (NameList) node.getUserObject();
      // Translate the name
      element.nlName = GuiUtil.getTranslatedName(element.nlName);
      mi = new MutableInteger(generator.getKey(element));
      map.put(mi, node.ddi);
      if(node == selectedNode)
      {
        selectedID = mi.value;
      }
      children[cpt] = node;
    }

    // Remove nodes from tree
    for(cpt = 0; cpt < children.length; cpt++)
    {
      BaseTree.MyTree.removeNodeFromParent(children[cpt]);
    }

    selectedNode = null;
    // One MutableInteger is reused as the lookup key for every new element; this relies on the map
    // keys comparing by value, not identity.
    mi = new MutableInteger();

    cpt = 0; // next index at which to add children to our parent node
    for(; head != null; head = head.nlNext)
    {
      if (head instanceof SchHistoryNameList)
      {
        SchHistoryNameList temp = (SchHistoryNameList) head;
        Object startTime = DateFormat.getDateTimeInstance().format(new Date(temp.startTime));
        head.nlName = head.nlID2 + " - " + startTime;
      }
      else
        // Translate the names
        head.nlName = GuiUtil.getTranslatedName(head.nlName);

      // In case of job history, the nlInfo is needed
      if(generator instanceof HistoryHelper && ((HistoryHelper)generator).getTreeNode() instanceof EditableObjectNode)
      {
        head.nlInfo = ((EditableObjectNode) ((HistoryHelper)generator).getTreeNode()).element.nlInfo;
      }

      node = generator.makeChild(head);
      mi.value = generator.getKey(head);
      // Integer.MIN_VALUE in selectedID means nothing under this parent was selected, so no new
      // node matches unless a key equals MIN_VALUE.
      if(mi.value == selectedID)
      {
        // If addNode causes a reselect, we should set that node as selected
        selectedNode = node;
      }

      // Replace the node with the backuped node that had the DataDisplayInfo object
      if((ddi = map.get(mi)) != null)
      {
        // Set the job description if the object to backup is
        // and EditableObjectHistoryJobDDI and if we have the same type of node
        if(ddi instanceof EditableObjectHistoryJobDDI && node instanceof EditableObjectHistoryNode)
        {
          ((EditableObjectHistoryJobDDI) ddi).element =
            ((EditableObjectHistoryNode) node).element;
        }

        node.ddi = (DataDisplayInfo) ddi;
        ((DataDisplayInfo) ddi).treeNode = node;
      }

      // Cannot populate leaves
      if(parent.getAllowsChildren())
      {
        BaseTree.MyTree.insertNodeInto(node, parent, cpt++);
      }
    }

    if(selectedNode != null)
    {
      // Reselect the correct, still existing node
      BaseTree.pBaseTree.reselect(selectedNode);
    }

    // Clearing the map drops its references to the old DataDisplayInfo objects once they have been
    // moved to new nodes.
    map.clear();
    map = null;
  }


/**
 * When we get a list of all the objects of this type, we
 * make a child node for each object.
 */
  public void handleResponse(short status, Response response)
  {
    // Statuses above 4 are treated as failures: the tree is left unchanged and neverRefreshed
    // stays true, so the next expand retries the request.
    if(status > 4)
    {
      return;
    }
    neverRefreshed = false;
    if(GuiMain.capabilities.isTSMHSMAvail() && objectType == 102)
    {
      // send next request for a list to expand TSM backup nodes.
      cBackupResponseData = response.responseData;
      // The 102 list is held in cBackupResponseData while objectType is switched to 167, so the
      // reply to this second request lands in the 167 branch below; objectType must be restored
      // there or later requests would ask for the wrong list.
      objectType = 167;
      Request bRequest = makeRequest(objectType, resourceType, qualifier);
      GuiClient.doRequest(this, bRequest);
    }
    else if(GuiMain.capabilities.isTSMHSMAvail() && objectType == 167)
    {
      // received expand backup pool node list.
      objectType = 102;

      // The second list may be empty while the saved one is not,
      // so only walk to its end when there is one.
      if (response.responseData != null)
      {
        NameList b_nl;
        // Walks to the last element of the 167 list so the saved 102 list can be appended; the
        // result holds the 167 entries first, then the 102 entries.
        for (b_nl = (NameList) response.responseData; b_nl.nlNext != null; b_nl = b_nl.nlNext)
          ;
        b_nl.nlNext = (NameList) cBackupResponseData;
      }
      else
      {
        // No second list, so just use the list we saved
        response.responseData = cBackupResponseData;
      }
       // Clearing the saved list stops a later 167 reply from appending stale data twice.
       cBackupResponseData = null;
       refresh(this,response,this);
    } else
    {
       refresh(this,response,this);
    }
  }

/**
 * This method creates a DataDisplayInfo object from the label information.
 * This method is general so that it can be used by this class and any sub-classes.
 * @return a DataDisplayInfo that will work with the label information.
 */
  CreateOrEditDDI makeDDI()
  {
    CreateOrEditDDI ddi = new CreateOrEditDDI();
    if (checkQualifiers)
    {
        ddi.nlID2 = resourceType;
        ddi.nlID3 = qualifier;
    }
    return ddi;
  }

/**
 * Here we handle the menu items.
 */
  public void actionPerformed(ActionEvent event)
  {
    String command = event.getActionCommand();
    CreateOrEditDDI ddi;

    // Comparing with == works because the action commands are the NEW and REFRESH constants set in
    // the constructor, and equal string literals are interned.
    if (command == REFRESH)
      sendRequest();
    else if (command == NEW)
    {
      ddi = makeDDI();
      ddi.treeNode = this;
      ddi.buildEditor(editorClassName, objectLabelID, objectType);
    }
    // Yes, this way to do an == between Strings is ok because Java guarantees
    // String constants with the same value are only stored once.
    GuiMain.pBaseTree.requestFocus(); // Focus is on right side after using a menu
  }


/**
 * Searches the children of this node for the one whose element has the given ID.
 * @param id - the ID to search for.
 * @return the node with the given ID, or null if none.
 */
private MutableTreeNode find(int id)
{
  DefaultMutableTreeNode   node = null;
  boolean                  going = true; // haven't found it yet
  NameList                 element;

  // The loop stops as soon as going turns false, so node holds the match; if the enumeration ends
  // without a match node is reset to null.
  for (Enumeration subList = children(); going && subList.hasMoreElements(); )
  {
    node = (DefaultMutableTreeNode) subList.nextElement();
    element = (NameList) node.getUserObject();
    if (element.nlID == id) // YEAH. This is the one.
      going = false;
  }
  if (going)
    node = null; // made it all the way through, didn't find
  return node;
}


/**
 * Searches the tree for the correct alphabetical position for this
 * object.  Inserts it to stay alphabetical.
 * @param child - the child node to insert.
 * @param name - the name to insert it under.
 */
private void addInRightPlace(MutableTreeNode child, NameList name)
{
  DefaultMutableTreeNode   node = null;
  NameList                 element;
  int index = 0;
  int comparison = 1; // We haven't found right alf. position yet.

  // index is incremented after each compared child, so it ends one past the last child examined.
  // For example, with children "a","c" and name "b", the loop stops at "c" with index 2 and
  // comparison below zero, and the decrement gives insert position 1.
  for (Enumeration subList = children(); (comparison > 0) && subList.hasMoreElements(); index++)
  {
    node = (DefaultMutableTreeNode) subList.nextElement();
    element = (NameList) node.getUserObject();
    comparison = name.nlName.compareTo(element.nlName);
  }
  // An equal name replaces the existing node's user object and child is not inserted; with no
  // children at all, comparison stays 1 and the node goes in at index 0.
  if (comparison == 0)
  {
    // A node with this name already exists, so update its object
    node.setUserObject(name);
  }
  else
  {
    if (comparison < 0) // gone past the alf. position
      index--;
    BaseTree.MyTree.insertNodeInto(child, this, index);
  }
}


/**
 * One of the objects of this type has changed.
 * If the object was inserted or updated, it causes the right action:
 * Adding a node in the right place, for inserts.
 * Changing the object displayed in the tree, for updates.
 *
 * @param changeType  the type of change that occurred: -2 refresh, -1 delete, 0 update, 1 insert.
 * @param name        the object that was changed.
 * @see ObjectChangeListener
 */
public void changeOccurred(int changeType, NameList name)
{
  MutableTreeNode  node;
  BaseTreeNode selectNode;

  switch (changeType)
  {
    case -2:
      sendRequest();
      break;
    case -1:
      node = find(name.nlID);
      if (node != null)
      {
        BaseTree.MyTree.removeNodeFromParent(node);
      }
      break;
    case 0:
      // An update removes and reinserts the node so it is placed by its possibly changed name.
      node = find(name.nlID);
      if (node != null)
      {
        BaseTree.MyTree.removeNodeFromParent(node);
        node.setUserObject(name);
        addInRightPlace(node, name);
      }
      break;
    case 1:
      if (checkQualifiers)
      {
        // Inserts for another resource type or qualifier belong to a different label and are
        // ignored.
        if ((name.nlID2 != resourceType) || (name.nlID3 != qualifier))
          break;
      }
      selectNode = makeChild(name);
      addInRightPlace(selectNode, name);
      // Move the current DataDisplayInfo to the new node
      DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent();
      // The current DataDisplayInfo is detached from its old node before being given to the new
      // one, so only one node refers to it, and the new node is then selected.
      if (currentDDI.treeNode != null)
      {
          currentDDI.treeNode.ddi = null;
      }
      selectNode.ddi = currentDDI;
      currentDDI.treeNode = selectNode;
      GuiMain.pBaseTree.reselect(selectNode, true);
      break;
    default:
      break;
  }
}


/**
 * This is used to set up the font, color, and icon for
 * this kind of node.  The icon is based on the objectType.
 */
  public void render(DefaultTreeCellRenderer renderer,
                     BaseTree tree, boolean selected, boolean expanded,
                     boolean isLeaf, int row, boolean hasFocus)
  {
    renderer.setIcon(NameListTreeCellRenderer.iconForType(objectType));
    renderer.setFont(BaseTree.boldFont);
    renderer.setForeground(nodeColor);
  }

/**
 * No standard actions on select.
 * (If this is changed, be sure to consider changing the select in
 * MovableObjectLabel as well.)
 */
  public void select(TreeSelectionEvent event)
  {
  }
}
