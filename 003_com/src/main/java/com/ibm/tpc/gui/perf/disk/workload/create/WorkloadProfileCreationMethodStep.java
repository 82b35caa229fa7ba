/*
 * Builds the wizard step where the user chooses between starting a new workload profile and basing
 * one on an existing profile. The first time the existing-profile button is chosen, sendRequest
 * asks the server for the profiles, and handleResponse fills the combo box with them. Each profile
 * is wrapped so the box shows a readable name. The initialized flag stops later clicks from asking
 * again once a list has arrived. Other steps read the outcome through isCreateFromExisting and
 * getSelectedWorkloadData.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class WorkloadProfileCreationMethodStep extends TJCWizardPage implements ActionListener, GuiRequestor
{
  private JLabel titleLabel;
  private JLabel subtitleLabel;

  private ButtonGroup createButtonGroup;
  private JRadioButton createNewRadioButton;
  private JTextArea askInfoText;
  private JRadioButton createFromExistingRadioButton;

  private JLabel profileNameLabel;
  private JComboBox profileNamesComboBox;

  /**
   * Becomes true only once a response carries a non-null profile collection; until then every
   * switch to the existing-profile button sends a new request.
   */
  private boolean initialized = false;
  
  /**
   * Constructor.
   */
  public WorkloadProfileCreationMethodStep()
  {
    setName("CreationMethod");

    // getComponent assigns every widget field, so it must run before any listener or accessor
    // touches them.
    getContentPane().add(getComponent());
    initButtons();

    setUpHelp(PerfConstants.PERF_WORKLOAD_CREATE_METHOD);
  }
  
  /**
   * Get the component that this wizard provides.
   */
  public JComponent getComponent()
  {
    JComponent result = new JPanel();
    result.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    // One constraints object is reused for every add, and GridBagLayout copies it on each add, so
    // each setting carries forward to all later components until it is changed.
    c.anchor = GridBagConstraints.FIRST_LINE_START;

    result.setPreferredSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, PerfConstants.WORKLOAD_WIZARD_HEIGHT));
    
    //-- components --
    titleLabel = new JLabel(Util.getString("PERF_TITLE_CREATE_METHOD_STEP"), JLabel.LEFT);
    Font font = titleLabel.getFont();
    GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
    titleLabel.setFont(font.deriveFont(Font.BOLD));
    
    subtitleLabel = new JLabel(Util.getString("PERF_TEXT_CREATE_METHOD"), JLabel.LEFT);
    GuiUtil.setAccessible(subtitleLabel, subtitleLabel.getText(), subtitleLabel.getText());

    //method radio buttons
    createButtonGroup = new ButtonGroup();
    createNewRadioButton = new JRadioButton(Util.getString("PERF_TEXT_CREATE_NEW_PROFILE"));
    // Starting with the new-profile button selected matches the profile label and combo box, which
    // are created disabled below.
    createNewRadioButton.setSelected(true);
    createNewRadioButton.addActionListener(this);
    GuiUtil.setAccessible(createNewRadioButton, createNewRadioButton.getText(), createNewRadioButton.getText());

    createFromExistingRadioButton = new JRadioButton(Util.getString("PERF_TEXT_CREATE_EXIST_PROFILE"));
    createFromExistingRadioButton.setSelected(false);
    createFromExistingRadioButton.addActionListener(this);
    GuiUtil.setAccessible(createFromExistingRadioButton, createFromExistingRadioButton.getText(), createFromExistingRadioButton.getText());

    // Grouping the two buttons makes them mutually exclusive, so selecting one clears the other
    // and isCreateFromExisting reflects a single choice.
    createButtonGroup.add(createNewRadioButton);
    createButtonGroup.add(createFromExistingRadioButton);

    //ask info text area
    askInfoText = new JTextArea(Util.getString("PERF_TEXT_SPECIFY_PROFILE_INFO"));
    askInfoText.setBorder(null);
    askInfoText.setEditable(false);
    askInfoText.setLineWrap(true);
    askInfoText.setWrapStyleWord(GuiUtil.wrapAtWords());
    askInfoText.setFont(font.deriveFont(Font.PLAIN));

    // Matching the panel background and dropping the border makes the read-only text area look
    // like wrapped text under the first radio button.
    askInfoText.setBackground(result.getBackground());
    GuiUtil.setAccessible(askInfoText, askInfoText.getText(), askInfoText.getText());

    profileNameLabel = new JLabel(Util.getString("PERF_LABEL_PROFILE_NAME"));
    profileNameLabel.setFont(profileNameLabel.getFont().deriveFont(Font.PLAIN));
    profileNameLabel.setEnabled(false);
    
    profileNamesComboBox = new JComboBox();
    profileNamesComboBox.setEnabled(false);

    GuiUtil.setAccessibleLabel(profileNameLabel, profileNamesComboBox, null, profileNameLabel.getText(), profileNameLabel.getText());

    //-- layout --
    //title
    c.insets = new Insets(20,20,0,0);
    // REMAINDER ends the row after each component, so the page is one column stacked top to
    // bottom.
    c.gridwidth = GridBagConstraints.REMAINDER;
    result.add(titleLabel, c);
    c.insets = new Insets(10,30,5,30);
    c.fill = GridBagConstraints.HORIZONTAL;
    result.add(subtitleLabel, c);
    
    //method
    c.insets = new Insets(10,40,0,30);
    result.add(createNewRadioButton, c);
    // A left inset of 60, against 40 for the radio buttons, indents the text, label and combo box
    // under the option they belong to.
    c.insets = new Insets(2,60,0,30);

    result.add(askInfoText, c);
    c.insets = new Insets(10,40,0,30);

    result.add(createFromExistingRadioButton, c);
    c.insets = new Insets(2,60,0,30);
    result.add(profileNameLabel, c);
    c.insets = new Insets(0,60,0,30);
    // The combo box is the only component with weights, so its row takes all spare space and keeps
    // everything else pinned to the top-left; fill NONE holds the box at its preferred width.
    c.weightx = 2;
    c.weighty = 1;
    c.fill = GridBagConstraints.NONE;
    result.add(profileNamesComboBox, c);

    return result;
  }
  
  /**
   * Builds a profile-list request with an empty WorkloadProfileServiceReq payload and hands it to
   * GuiClient with this page as the requestor. It then shows the wait cursor on the main window
   * and on this page; handleResponse restores both.
   */
  private void sendRequest()
  {
    DeviceRequest request = new DeviceRequest();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.deviceManager = DeviceRequest.DR_PM;
    request.subType = 87;
    request.flags = Request.MUST_COMPLETE;

    WorkloadProfileServiceReq req = new WorkloadProfileServiceReq();
    request.requestData = req;

    GuiClient.doRequest(this, request);
    GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }
  
  @SuppressWarnings("unchecked") //$NON-NLS-1$
  public void handleResponse(short status, Response response)
  {
    // For a status of 4 or more the list is left as it was and only the cursors are reset.
    if (status < 4)
    {
      // The box is cleared before refilling so repeated responses do not duplicate entries; a null
      // collection leaves it empty and initialized false.
      profileNamesComboBox.removeAllItems();
      Collection responseData = (Collection)response.responseData;
      if (responseData != null)
      {
    	initialized = true;
        // Copying to a typed array lets each profile be wrapped in turn, e.g. a collection of
        // three profiles gives three combo entries in the collection's iteration order.
        Planner_WorkloadProfile[] wps = new Planner_WorkloadProfile[responseData.size()];
        responseData.toArray(wps);
        for (int i = 0; i < responseData.size(); i ++)
        {
          profileNamesComboBox.addItem(new myWorkloadProfileData(wps[i]));
        }
      }
  }
    
    // Runs for every status, so the wait cursor set by sendRequest is always replaced.
    GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  
  /**
   * Wraps a profile only to change how the combo box labels it, since the box's default renderer
   * displays toString.
   */
  private class myWorkloadProfileData extends Planner_WorkloadProfile
  {
    myWorkloadProfileData(Planner_WorkloadProfile wpProfile)
    {
      super(wpProfile);
    }
    
    @Override
    public String toString()
    {
      // A profile that is not custom has its name passed through Util.getString for display; a
      // custom profile's name is shown verbatim.
      if (isCustom() == false)
        return Util.getString(getName());
      else
        return getName();
    }
    
  }
  
  /**
   * Returns null when the combo box is empty or nothing is selected; otherwise the item is a
   * myWorkloadProfileData, so the cast holds.
   */
  public Planner_WorkloadProfile getSelectedWorkloadData()
  {
    return (Planner_WorkloadProfile)profileNamesComboBox.getSelectedItem();
  }

  public void actionPerformed(ActionEvent e) 
  {
    Object source = e.getSource();
    
    // Enables the profile picker, and fetches the list only if no list has arrived yet.
    if (source == createFromExistingRadioButton)
    {
      profileNameLabel.setEnabled(true);
      profileNamesComboBox.setEnabled(true);
      if(!initialized)
	      sendRequest();
    }
    
    // Disables the picker but keeps its loaded items and selection, so switching back does not
    // fetch again.
    if (source == createNewRadioButton)
    {
      profileNameLabel.setEnabled(false);
      profileNamesComboBox.setEnabled(false);
    }
  }

  public boolean isCreateFromExisting()
  {
    return createFromExistingRadioButton.isSelected();
  }
  
  /*
   * initialize the buttons
   */
  private void initButtons()
  {
    // Finish is turned off on this step.
    getFinishButton().setEnabled(false);
  }

  
}
