/*
 * Builds a Swing details view for one tape library: read-only labels for its identity, counts,
 * owner and, when a frame is given, lock state, plus four text fields (a user-provided name and
 * three user attributes) that tape administrators can edit. getComponent lays out the grid and
 * records each field's starting text as a baseline, and hasChanged compares the fields against
 * that baseline. Gaining focus in a field hooks this panel onto the main window's shared save
 * button and save menu item, and losing focus with nothing changed unhooks it. A save, started
 * from those controls or from changesPending, sends only the changed attributes through
 * TapeDataAccessor. When the response carries code 0 and data 0, the baseline moves to the current
 * text and the library data can be reloaded through the LibraryDDI.
 */
package com.ibm.tpc.gui.tape.library;

import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.gui.config.ConfigPanel;
import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.tape.common.model.GUIFrame;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Serves one library per instance, listening for focus on its four text fields and for actions
 * from the shared save controls.
 */
public class LibraryDetailsPanel
extends JPanel
implements FocusListener, ActionListener
{

  /**
   * Its getData is called after a successful save made with redisplay set.
   */
  private LibraryDDI libraryDDI;
  private Insets gridInsets;

private JPanel contentPanel = new JPanel();
  private JPanel summaryPanel = GuiMain.getPanel();
  private JPanel btnPanel = new JPanel();

  private BoldLabel lbLibrary = new BoldLabel();
  private BoldLabel lbManuallyName = new BoldLabel();
  private BoldLabel lbDescription = new BoldLabel();
  /**
   * getComponent replaces this with the label GUIEntityUtil builds, so this first instance is
   * never shown.
   */
  private JLabel lbState = new JLabel();
  private BoldLabel lbDrives = new BoldLabel();
  private BoldLabel lbMediaChangers = new BoldLabel();
  private BoldLabel lbIOPorts = new BoldLabel();
  private BoldLabel lbFirmwareVer = new BoldLabel();
  private BoldLabel lbElementMgr1 = new BoldLabel();
  private BoldLabel lbElementMgr2 = new BoldLabel();
  private BoldLabel lbLockPresent = new BoldLabel();
  private BoldLabel lbLocked = new BoldLabel();
  private BoldLabel lbSecurity = new BoldLabel();
  private BoldLabel lbOwnerName = new BoldLabel();
  private BoldLabel lbOwnerContact = new BoldLabel();
  private BoldLabel lbType = new BoldLabel();
  private BoldLabel lbVendor = new BoldLabel();
  private BoldLabel lbSerialNr = new BoldLabel();
  private BoldLabel lbUserAttr1 = new BoldLabel();
  private BoldLabel lbUserAttr2 = new BoldLabel();
  private BoldLabel lbUserAttr3 = new BoldLabel();

  private GUILibrary libDetails;
  /**
   * May be null; getComponent then shows the lock and security captions with blank values.
   */
  private GUIFrame frDetails;

  private JButton btnLaunch = new JButton(GuiUtil.getString("TAPE_LAUNCH_LABEL"));
  
  private JTextField txtManuallyName = new JTextField(30);
  private JTextField txtUserAttr1 = new JTextField(30);
  private JTextField txtUserAttr2 = new JTextField(30);
  private JTextField txtUserAttr3 = new JTextField(30);

  /**
   * Baselines for the four editable fields, changed only in getComponent and after a successful
   * save; they start empty, so before getComponent runs, empty fields make hasChanged false.
   */
  private String savedName = "";
  private String savedUdp1 = "";
  private String savedUdp2 = "";
  private String savedUdp3 = "";
  /**
   * Each saveAll call sets this and its response callback reads it, so a second saveAll before the
   * first response arrives decides whether the first one reloads.
   */
  private boolean redisplay = false;

  /**
   * Both constructors assign this, so the default of true is always replaced.
   */
  private boolean isReadOnly = true;

  /**
   * When isReadOnly is true the four text fields become non-editable even for a tape
   * administrator; nothing is built until getComponent is called.
   */
  public LibraryDetailsPanel(GUILibrary lib, GUIFrame frame, LibraryDDI ddi,boolean isReadOnly)
  {
    this.libraryDDI = ddi;
    this.libDetails = lib;
    this.frDetails = frame;
    this.isReadOnly = isReadOnly;
  }

  /**
   * Same as the four-argument form with isReadOnly false, so editing then depends only on the
   * tape-admin capability.
   */
  public LibraryDetailsPanel(GUILibrary lib, GUIFrame frame, LibraryDDI ddi)
  {
    this(lib,frame,ddi,false);
  }
  
  /**
   * Builds the whole view into this panel and returns it; grid rows run from 1 to 20. The
   * baselines used by hasChanged and saveAll are loaded here, so a save before this call compares
   * against empty strings.
   */
  public JComponent getComponent()
  {
    // FlowLayout keeps the content at its preferred size and left-aligned rather than stretched.
    setLayout(new FlowLayout(FlowLayout.LEFT));
    contentPanel.setLayout(new BorderLayout());
    summaryPanel.setLayout(new GridBagLayout());
    btnPanel.setLayout( new GridBagLayout() );

    // One constraints object is reused for every cell: each add first sets gridx and gridy, while
    // the WEST anchor, horizontal fill and 3-pixel insets stay in force throughout.
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    gridInsets = new Insets( 3, 3, 3, 3);
    c.insets = gridInsets;

    c.gridx = 0;
    c.gridy = 1;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LIBRARY_LABEL")), c);
    c.gridx = 1;
    c.gridy = 1;
    // String.valueOf renders a null reference as the text null, unlike the editable fields below,
    // where null becomes empty.
    lbLibrary.setText(String.valueOf(libDetails.getDisplayName()));
    summaryPanel.add(lbLibrary, c);
    
    c.gridx = 0;
    c.gridy = 2;
    lbManuallyName.setText(GuiUtil.getString("TAPE_NAME_LABEL"));
    summaryPanel.add(lbManuallyName, c);
    c.gridx = 1;
    c.gridy = 2;
    // The value loaded here is the baseline for hasChanged and saveAll; a null value is loaded as
    // an empty string.
    savedName = libDetails.getUserProvidedName() == null ? "" : libDetails.getUserProvidedName();
    txtManuallyName.setText(String.valueOf(savedName));
    txtManuallyName.addFocusListener(this);
   
	// A field is editable only when the user has the tape-admin capability and the panel is not
	// read-only; the focus listener is attached either way.
	if (!GuiMain.capabilities.isTapeAdmin() || this.isReadOnly) {
      txtManuallyName.setEditable(false);
    }
    summaryPanel.add(txtManuallyName, c);
    
    GuiUtil.setAccessible(txtManuallyName, txtManuallyName.getText(), txtManuallyName.getText());
    
    GuiUtil.setAccessibleLabel(lbManuallyName, txtManuallyName, "", 
        lbManuallyName.getText(), lbManuallyName.getText());
    
    c.gridx = 0;
    c.gridy = 3;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_DESCRIPTION_LABEL")), c);
    c.gridx = 1;
    c.gridy = 3;
    lbDescription.setText(String.valueOf(libDetails.getDescription()));
    summaryPanel.add(lbDescription, c);
    
    c.gridx = 0;
    c.gridy = 4;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LIBRARY_TYPE_LABEL")), c);
    c.gridx = 1;
    c.gridy = 4;
    lbType.setText(String.valueOf(libDetails.getModelId()));
    summaryPanel.add(lbType, c);
    
    c.gridx = 0;
    c.gridy = 5;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LIBRARY_VENDOR_LABEL")), c);
    c.gridx = 1;
    c.gridy = 5;
    lbVendor.setText(String.valueOf(libDetails.getVendorId()));
    summaryPanel.add(lbVendor, c);
    
    c.gridx = 0;
    c.gridy = 6;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LIBRARY_SERIAL_NUMBER_LABEL")), c);
    c.gridx = 1;
    c.gridy = 6;
    lbSerialNr.setText(String.valueOf(libDetails.getSerialNumber()));
    summaryPanel.add(lbSerialNr, c);
    
    c.gridx = 0;
    c.gridy = 7;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_STATE_LABEL")), c);
    c.gridx = 1;
    c.gridy = 7;
    lbState = GUIEntityUtil.getEntityStateLabel(libDetails);
    summaryPanel.add(lbState, c);
    
    c.gridx = 0;
    c.gridy = 8;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_DRIVES_LABEL")), c);
    c.gridx = 1;
    c.gridy = 8;
    lbDrives.setText(String.valueOf(libDetails.getDrives()));
    summaryPanel.add(lbDrives, c);
    
    c.gridx = 0;
    c.gridy = 9;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_MEDIA_CHANGERS_LABEL")), c);
    c.gridx = 1;
    c.gridy = 9;
    lbMediaChangers.setText(String.valueOf(libDetails.getMediaChangers()));
    summaryPanel.add(lbMediaChangers, c);
    
    c.gridx = 0;
    c.gridy = 10;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_IOPORTS_LABEL")), c);
    c.gridx = 1;
    c.gridy = 10;
    lbIOPorts.setText(String.valueOf(libDetails.getIoPorts()));
    summaryPanel.add(lbIOPorts, c);
    
    c.gridx = 0;
    c.gridy = 11;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_FIRMWARE_VERSION_LABEL")), c);
    c.gridx = 1;
    c.gridy = 11;
    lbFirmwareVer.setText(String.valueOf(libDetails.getVersion()));
    summaryPanel.add(lbFirmwareVer, c);
    
    c.gridx = 0;
    c.gridy = 12;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LIBRARY_OWNER_LABEL")), c);
    c.gridx = 1;
    c.gridy = 12;
    lbOwnerName.setText(String.valueOf(libDetails.getOwnerName()));
    summaryPanel.add(lbOwnerName, c);
    
    c.gridx = 0;
    c.gridy = 13;
    summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LIBRARY_OWNER_CONTACT_LABEL")), c);
    c.gridx = 1;
    c.gridy = 13;
    lbOwnerContact.setText(String.valueOf(libDetails.getOwnerContact()));
    summaryPanel.add(lbOwnerContact, c);
    
    // Rows 14 to 16 take one of three forms. With no frame, the three captions show blank values.
    // With a frame on a library of at most one frame, they show that frame's lock and security
    // values. With a frame on a library of 3 frames, no rows are added and the grid collapses the
    // empty rows.
    if (frDetails == null) {
      c.gridx = 0;
      c.gridy = 14;
      summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LOCK_PRESENT_LABEL")), c);
      c.gridx = 1;
      c.gridy = 14;
      lbLockPresent.setText("");
      summaryPanel.add(lbLockPresent, c);
    
      c.gridx = 0;
      c.gridy = 15;
      summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LOCKED_LABEL")), c);
      c.gridx = 1;
      c.gridy = 15;
      lbLocked.setText("");
      summaryPanel.add(lbLocked, c);
    
      c.gridx = 0;
      c.gridy = 16;
      summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_SECURITY_LABEL")), c);
      c.gridx = 1;
      c.gridy = 16;
      lbSecurity.setText("");
      summaryPanel.add(lbSecurity, c);
    } else if (libDetails.getFrames() <= 1) {
      c.gridx = 0;
      c.gridy = 14;
      summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LOCK_PRESENT_LABEL")), c);
      c.gridx = 1;
      c.gridy = 14;
      // The frame's lock-present flag maps to the Yes or No text, and the locked flag below uses
      // the same mapping.
      if (!frDetails.isLockPresent()) {
        lbLockPresent.setText(GuiUtil.getString("TAPE_NO_LABEL"));
        summaryPanel.add(lbLockPresent, c);
      } else {
        lbLockPresent.setText(GuiUtil.getString("TAPE_YES_LABEL"));
        summaryPanel.add(lbLockPresent, c);
      }
      summaryPanel.add(lbLockPresent, c);
      
      c.gridx = 0;
      c.gridy = 15;
      summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_LOCKED_LABEL")), c);
      c.gridx = 1;
      c.gridy = 15;
      if (!frDetails.isLocked()) {
        lbLocked.setText(GuiUtil.getString("TAPE_NO_LABEL"));
      } else {
        lbLocked.setText(GuiUtil.getString("TAPE_YES_LABEL"));
      }
      summaryPanel.add(lbLocked, c);
      
      c.gridx = 0;
      c.gridy = 16;
      summaryPanel.add(new BoldLabel(GuiUtil.getString("TAPE_SECURITY_LABEL")), c);
      c.gridx = 1;
      c.gridy = 16;
      lbSecurity.setText(String.valueOf(frDetails.getSecurity()));
      summaryPanel.add(lbSecurity, c);
    }

    c.gridx = 0;
    c.gridy = 17;
    lbUserAttr1.setText(GuiUtil.getString("TAPE_USER_ATTR1_LABEL"));
    summaryPanel.add(lbUserAttr1, c);
    c.gridx = 1;
    c.gridy = 17;
    savedUdp1 = libDetails.getUserAttrib1() == null ? "" : libDetails.getUserAttrib1();
    txtUserAttr1.setText(String.valueOf(savedUdp1));
    txtUserAttr1.addFocusListener(this);
    summaryPanel.add(txtUserAttr1, c);
    
    if (!GuiMain.capabilities.isTapeAdmin() || this.isReadOnly) {
    	txtUserAttr1.setEditable(false);
      }
    GuiUtil.setAccessible(txtUserAttr1, txtUserAttr1.getText(), txtUserAttr1.getText());
    
    GuiUtil.setAccessibleLabel(lbUserAttr1, txtUserAttr1, "", 
                lbUserAttr1.getText(), lbUserAttr1.getText());

    c.gridx = 0;
    c.gridy = 18;
    lbUserAttr2.setText(GuiUtil.getString("TAPE_USER_ATTR2_LABEL"));
    summaryPanel.add(lbUserAttr2, c);
    c.gridx = 1;
    c.gridy = 18;
    savedUdp2 = libDetails.getUserAttrib2() == null ? "" : libDetails.getUserAttrib2();
    txtUserAttr2.setText(String.valueOf(savedUdp2));
    txtUserAttr2.addFocusListener(this);
    summaryPanel.add(txtUserAttr2, c);
    if (!GuiMain.capabilities.isTapeAdmin() || this.isReadOnly) {
    	txtUserAttr2.setEditable(false);
      }
    GuiUtil.setAccessible(txtUserAttr2, txtUserAttr2.getText(), txtUserAttr2.getText());
    
    GuiUtil.setAccessibleLabel(lbUserAttr2, txtUserAttr2, "", 
            lbUserAttr2.getText(), lbUserAttr2.getText());

    c.gridx = 0;
    c.gridy = 19;
    lbUserAttr3.setText(GuiUtil.getString("TAPE_USER_ATTR3_LABEL"));
    summaryPanel.add(lbUserAttr3, c);
    c.gridx = 1;
    c.gridy = 19;
    savedUdp3 = libDetails.getUserAttrib3() == null ? "" : libDetails.getUserAttrib3();
    txtUserAttr3.setText(String.valueOf(savedUdp3));
    txtUserAttr3.addFocusListener(this);
    summaryPanel.add(txtUserAttr3, c);
    if (!GuiMain.capabilities.isTapeAdmin() || this.isReadOnly ) {
    	txtUserAttr3.setEditable(false);
      }
    GuiUtil.setAccessible(txtUserAttr3, txtUserAttr3.getText(), txtUserAttr3.getText());
    
    GuiUtil.setAccessibleLabel(lbUserAttr3, txtUserAttr3, "", 
            lbUserAttr3.getText(), lbUserAttr3.getText());

    // In row 20, the caption sits in column 0 of the summary grid and a nested panel in column 1.
    // Inside that panel, reusing c, the element-manager name is in column 0 and the launch button
    // in column 1.
    c.gridx = 0;
    c.gridy = 20;
    lbElementMgr1.setText(GuiUtil.getString("TAPE_ELEMENT_MANAGER_LABEL"));
    summaryPanel.add(lbElementMgr1, c);
    c.gridx = 0;
    c.gridy = 20;
    // ElementManagerManager resolves this text from the library, using the shared helper below for
    // its id, default manager and name.
    lbElementMgr2.setText(ElementManagerManager.getInstance().getElementManager(libDetails, getElementManagerHelper()));
    btnPanel.add(lbElementMgr2, c);
    c.gridx = 1;
    c.gridy = 20;
    btnLaunch.setText(GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON"));
	btnLaunch.setToolTipText("   "+ GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON_TOOLTIP")+"   ");
    btnLaunch.setEnabled(true);
    // Clicking switches to the configuration view, whatever library this panel shows.
    btnLaunch.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // Reuse an open configuration view if there is one in the display history
        DataDisplayInfo ddi = null;
        // Walks backwards from the current display through getPrev and stops at the first
        // ConfigDDI; with none in the history, a new one is created.
        for (DataDisplayInfo currentDDI=DataDisplayInfo.getCurrent(); currentDDI!=null; currentDDI=currentDDI.getPrev()) {
          if (currentDDI instanceof ConfigDDI) {
            ddi = (ConfigDDI)currentDDI;
            break;
          }
        }
        if ( ddi == null ) {
          ddi = new ConfigDDI();
        }
        // The tab is chosen only after reDisplay, and whatever sits at index 5 must be a ConfigTab
        // for the cast and the refresh(false) call to succeed.
        ddi.reDisplay();
        ((ConfigPanel)ddi.panel).tabs.setSelectedIndex(5);
        ((ConfigTab)((ConfigPanel)ddi.panel).tabs.getSelectedComponent()).refresh(false);
        
      }
    });
    btnPanel.add(btnLaunch, c);
    // btnPanel is added with c still at column 1, row 20.
    summaryPanel.add(btnPanel, c);

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets.top = 10;
    add(contentPanel, constraints);
    contentPanel.add(summaryPanel, BorderLayout.NORTH);
    return(this);
  }

  /**
   * Called from focusGained: enables the main window's shared save controls and points their
   * actions at this panel. It removes before adding because a listener list can hold the same
   * listener twice.
   */
  private void showAndAddListeners()
  {
    GuiMain.saveButton.setEnabled(true);
    GuiMain.saveButton.removeActionListener(this);
    GuiMain.saveButton.addActionListener(this);
    GuiMain.fileSave.setEnabled(true);
    GuiMain.fileSave.removeActionListener(this);
    GuiMain.fileSave.addActionListener(this);
  }

  /**
   * Public so outside callers can detach this panel; it also runs after SaveAndRefresh, after the
   * changesPending dialog answers Yes or No, and when focus leaves a field with nothing changed.
   */
  public void disableAndRemoveListeners()
  {
    GuiMain.saveButton.setEnabled(false);
    GuiMain.saveButton.removeActionListener(this);
    GuiMain.fileSave.setEnabled(false);
    GuiMain.fileSave.removeActionListener(this);
  }

  /**
   * Both shared save controls lead to the same save with reload; the btnLaunch branch asks
   * ElementManagerManager to launch the element manager for this library.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if(source == GuiMain.saveButton) {
      SaveAndRefresh(); //change and refresh
    } else if (source == GuiMain.fileSave) {
      SaveAndRefresh(); //change and refresh
	  }else if(source == btnLaunch) {
      ElementManagerManager.getInstance().launchElementManager(libDetails, getElementManagerHelper());
    }
  }

  /**
   * Shared by every instance. Each method casts its argument to GUILibrary, so any other element
   * type throws ClassCastException. The display name comes from getName, not from the
   * getDisplayName shown in the first row.
   */
  private static ElementManagerHelperInterface elementManagerHelper = new ElementManagerHelperInterface()
  {
    public String extractGUID( Object element )
    {
      return ((GUILibrary)element).getId();
    }

    public String extractDefaultElementManager(Object element)
    {
      return ((GUILibrary)element).getElementManager();
    }

    public String extractDisplayName(Object element)
    {
      return ((GUILibrary)element).getName();
    }
  };

  private ElementManagerHelperInterface getElementManagerHelper()
  {
    return elementManagerHelper;
  }

  /**
   * Sends only the fields whose text differs from the baseline. If the baseline name is empty, the
   * typed name is LibA and the attributes are unchanged, the table gets one entry,
   * USER_PROVIDED_NAME mapped to LibA, and one request goes out. With no differences, no request
   * is made; the outcome is handled in the GuiRequestor callback.
   */
  public void saveAll(boolean isRedisplay) {
    redisplay = isRedisplay;
    TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
    Hashtable attributes = new Hashtable();
    if (!txtManuallyName.getText().equals(savedName)) {
      attributes.put("USER_PROVIDED_NAME", txtManuallyName.getText());
    }
    if (!txtUserAttr1.getText().equals(savedUdp1)) {
      attributes.put("USER_ATTRIB1", txtUserAttr1.getText());
    }
    if (!txtUserAttr2.getText().equals(savedUdp2)) {
      attributes.put("USER_ATTRIB2", txtUserAttr2.getText());
    }
    if (!txtUserAttr3.getText().equals(savedUdp3)) {
      attributes.put("USER_ATTRIB3", txtUserAttr3.getText());
    }
    if (attributes.size() > 0) {
      tapeAccessor.setLibraryAttributes(new GuiRequestor(){
        public void handleResponse(short rc, Response response) {
          // Baselines move only when the return code is 0 and the response data is an Integer
          // equal to 0. Any other outcome keeps the old baselines, so hasChanged stays true and
          // the same edits can be saved again.
          if (rc == 0) {
            Object respData = response.responseData;
            if (respData != null) {
              int numRow = ((Integer)respData).intValue();
              if (numRow == 0) {
                // The new baselines are read from the fields when the response arrives, so
                // hasChanged afterwards compares against the text present at that moment.
                savedName = txtManuallyName.getText();
                savedUdp1 = txtUserAttr1.getText();
                savedUdp2 = txtUserAttr2.getText();
                savedUdp3 = txtUserAttr3.getText();
                // Reload only when the save that last set redisplay asked for it; SaveAndRefresh
                // always does.
                if (redisplay) {
                  libraryDDI.getData();
                }
              }
            }
          }
        }
      }, libDetails.getId(), attributes);
    }
  }

  /**
   * Shows a Yes/No dialog only when a field differs from its baseline. Yes saves and falls through
   * to the break, so both Yes and No detach the save controls. Closing the dialog gives
   * CLOSED_OPTION, which takes the default branch and returns with the controls still enabled and
   * attached.
   */
  public void changesPending(boolean isRedisplay) {
    if (hasChanged()) {
      int action = JOptionPane.showConfirmDialog(this,
                     GuiUtil.getString("TAPE_LIBRARY_DETAILS_SAVE_LABEL"),
                     GuiUtil.getString("TAPE_LIBRARY_DETAILS_SAVE_TITLE"),
                     JOptionPane.YES_NO_OPTION);
      switch (action) {
        case JOptionPane.YES_OPTION:  saveAll(isRedisplay);
        case JOptionPane.NO_OPTION:   break;
      default:
        return;
      }
      disableAndRemoveListeners();
    }
  }

  /**
   * Compares exact text, so a trailing space or a change of case counts as a change; any one of
   * the four differing makes the result true.
   */
  public boolean hasChanged() {
    if (txtManuallyName.getText().equals(savedName) &&
        txtUserAttr1.getText().equals(savedUdp1) &&
        txtUserAttr2.getText().equals(savedUdp2) &&
        txtUserAttr3.getText().equals(savedUdp3)) {
      return false;
    }
    return true;
  }

  /**
   * Saving is disabled only on a permanent focus loss from one of the four fields while every
   * field matches its baseline; a pending change keeps the save controls active after focus moves
   * elsewhere.
   */
  public void focusLost(FocusEvent e) {
    if ((e.getComponent() == txtManuallyName && !e.isTemporary()  && !hasChanged()) ||
        (e.getComponent() == txtUserAttr1 && !e.isTemporary() && !hasChanged()) ||
        (e.getComponent() == txtUserAttr2 && !e.isTemporary() && !hasChanged()) ||
        (e.getComponent() == txtUserAttr3 && !e.isTemporary() && !hasChanged())) {
      disableAndRemoveListeners();
    }
  }

  public void focusGained(FocusEvent e) {
    // Gaining permanent focus in any editable field enables save, even for fields set read-only,
    // and adds this panel as a listener; a repeated gain keeps it registered only once, so one
    // click saves once.
    if ((e.getComponent() == txtManuallyName && !e.isTemporary()) ||
        (e.getComponent() == txtUserAttr1 && !e.isTemporary()) ||
        (e.getComponent() == txtUserAttr2 && !e.isTemporary()) ||
        (e.getComponent() == txtUserAttr3 && !e.isTemporary())) {
      showAndAddListeners();
    }
  }

  /**
   * Passes true so a successful save reloads the library data, then disables the save controls at
   * once without waiting for the response.
   */
  private void SaveAndRefresh()
  {
    saveAll(true);
    disableAndRemoveListeners();

  }

}
