package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DirGroup;
import com.syrerio.itsrm.TStorm.common.DirGroupHelper;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This handles Monitoring Group creation or editing, for directories.
 * 
 */

public class MonDirCreateOrEdit implements CreateOrEdit, GuiRequestor
{
  // Our panel
  private MonDirEditor   editor;

  // Our title panel
  private CreateHeaderPanel createHeaderPanel;

  // Our DDI
  private CreateOrEditDDI DDI;

  /**
   * Prepare class.
   */
  public MonDirCreateOrEdit(CreateOrEditDDI cd)
  {
    DDI = cd;
    DDI.typeCode = 5;
    DDI.subType = 5;
  }

  // Populate a group with computer names, given that the IDs
  // are already known.

  private void populateComputerNames(DirGroup g)
  {
    String name;

    for (Iterator i = g.dirSpecs.iterator(); i.hasNext();)
    {
      MonDirSpec dir = (MonDirSpec) i.next();

      // A computer ID of zero or less has no computer to look up, so a message text is shown as
      // the name.
      if (dir.mdsComputerID <= 0)
      {
        name = MessageLog.getMessageNoID("STG3099L");
      }

      else
      {
        GComputer gc = GuiMain.getComputer(dir.mdsComputerID);
        name = gc.gcTSName;
      }

      // Each list entry is the head of a chain linked through mdsNext, and every entry in that
      // chain gets the same computer name.
      while (true)
      {
        dir.mdsComputerName = name;
        dir = dir.mdsNext;

        if (dir == null)
          break;
      }
    }
  }

  /**
   * Replace header with new create header.
   */
  public void replace(CreateHeader header)
  {
    DirGroup g = (DirGroup) header;

    populateComputerNames(g);
    editor.refresh(g.dirSpecs);
    createHeaderPanel.replace(g);
  }

  /**
   * Obtain data contained in this panel.
   */
  public CreateHeader getData()
  {
    // Create a temporary map where we can collect directories by computer

    Map map = new TreeMap();
    MonDirSpec dir;

    // Boil our directories down to a hierarchy of compIDs > paths

    DirGroupHelper helper = new DirGroupHelper(this.editor.getData());

    // getData() puts the directories into one TreeMap key per computer ID. Each key holds a chain
    // sorted by path, so the values come out ordered by ID. For example, paths /b and then /a for
    // computer 3 give the chain /a followed by /b.
    while ((dir = helper.next()) != null)
    {
      // Link the directory into the map

      // Clone the directory to make sure we have an uncontaminated
      // tree structure.

      dir = DirGroup.cloneDir(dir);

      // Integer keys sort by numeric value, which fixes the order of the groups in the resulting
      // list.
      Integer compID = new Integer(dir.mdsComputerID);
      MonDirSpec curDir = (MonDirSpec) map.get(compID);
      MonDirSpec predecessor = null;

      // Walk the list until we find our point of insertion

      while (curDir != null && curDir.mdsPath.compareTo(dir.mdsPath) < 0)
      {
        predecessor = curDir;
        curDir = curDir.mdsNext;
      }

      // The inserted entry goes before the first entry whose path is not less than its own.
      // Because of this, equal paths are kept and not merged.
      dir.mdsNext = curDir;

      // Link in the directory

      if (predecessor == null)
        map.put(compID, dir);
      else
        predecessor.mdsNext = dir;
    }

    // Convert our map into a list of directories

    Collection c = map.values();
    List list = new ArrayList(c.size());

    for (Iterator i = c.iterator(); i.hasNext();)
      list.add(i.next());

    // Get the CreateHeaders' data too

    DirGroup g = (DirGroup) this.createHeaderPanel.getData();

    g.dirSpecs = list;
    // pathsAbove and the limit come from the editor and not from the header panel, so they are
    // copied in after it.
    g.pathsAbove = this.editor.pathsAbove;

    this.editor.getLimit(g);

    return g;
  }

  /**
   * Validate that this panel contains good data.
   */
  public void validate(CreateHeader header) throws GeneralException
  {
    DirGroup g = (DirGroup) header;

    if (g.dirSpecs.isEmpty())
    {
      String s = MessageLog.getMessageNoTS("STG3126E", (Object []) null);
      throw new GeneralException(s);
    }
  }

  // Create the remaining parts of the GUI

  private void create(DirGroup directoryGroup)
  {
    // Create the create header

    this.createHeaderPanel = new CreateHeaderPanel(directoryGroup, this, DDI);

    this.editor = new MonDirEditor(directoryGroup.dirSpecs, directoryGroup.pathsAbove,
        directoryGroup.dirLimit, directoryGroup.dirUnit);

    this.createHeaderPanel.add(this.editor.getComponent(), BorderLayout.CENTER);

    // Now display our DDI

    this.DDI.panel = this.createHeaderPanel;
    this.DDI.show();                          // manage the DDI
    this.createHeaderPanel.gettingFocus();
  }

  /**
   * Handle a response.
   */
  public void handleResponse(short cc_class, Response rspns)
  {
    // Any completion class above 4 is treated as a failure. In that case no panel is built and the
    // DDI is never shown.
    if (cc_class > 4)
    {
      // Bad completion code
      return;
    }

    // Save the directory group

    DirGroup g = (DirGroup) rspns.responseData;

    populateComputerNames(g);

    // Save a private copy of the data for comparison later

    this.DDI.oldCreateHeader = (CreateHeader) g.clone();

    // Create the title and subtitle panels

    create(g);
  }

  /**
   * Retrieve a DirGroup for subsequent editing.
   */
  private void submitRetrieve(int id)
  {
    // Create a request

    Request req = new Request();
    req.typeCode = RequestCode.STORM_GUI;
    req.serviceName = RequestCode.serviceNames[req.typeCode];
    req.subType = 5;
    req.flags = 5;
    req.userName = GuiMain.getUserName();

    DirGroup dir = new DirGroup();

    dir.ID = id;
    req.requestData = dir;

    GuiClient.doRequest(this, req);
  }

  /**
   * Create a DirGroup for subsequent manual creation.
   */
  private void makeNew()
  {
    DirGroup dir = new DirGroup();
    // The list starts empty. validate() rejects saving until at least one directory is added.
    dir.dirSpecs = new LinkedList();

    create(dir);

    // Save a private copy of the data for comparison later

    this.DDI.oldCreateHeader = (CreateHeader) dir.clone();
  }

  /**
   * Initialize the create controller.
   */
  public void build(int id)
  {
    // An id greater than zero loads an existing group from the server. Zero or a negative id
    // starts a new group.
    if (id > 0)
      submitRetrieve(id);
    else
      makeNew();
  }

  /**
   * Initialize the menu action controller.
   */
  public void build(CreateHeader header)
  {
    create((DirGroup) header);
  }

  public void losingFocus()
  {
    this.createHeaderPanel.losingFocus();
  }

  public void gettingFocus()
  {
    this.createHeaderPanel.gettingFocus();
  }

  /**
   * Show a specific tab. The directory panel has only one tab, so this does nothing.
   */

  public void showTab(int name)
  {
  }

  /**
   * Retrieve the header and subhead panel.
   */
  public CreateHeaderPanel getHeaderPanel()
  {
    return this.createHeaderPanel;
  }

  /**
   * Get a help ID.
   */

  public String getHelpID(int name)
  {
    return "monitoring_groups_mogr_directory_win_htm";
  }
}
