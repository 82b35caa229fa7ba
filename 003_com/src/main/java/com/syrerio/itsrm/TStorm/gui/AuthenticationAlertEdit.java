package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * An edit dialog for authentication alerts that shows one editor tab and has a fixed help ID.
 */
public class AuthenticationAlertEdit extends AlertCreateOrEdit
{
	public AuthenticationAlertEdit(CreateOrEditDDI pDdi)
  {
    super(pDdi);


  }
  //-----------------------------------------
  protected void makeTabbedPane(AlertHeader compAlert)
  {

    // A null alert opens the editor in new-alert mode; otherwise the given definition is edited.
    if(compAlert.alert == null)
      alertEditor = new AuthenticationAlertEditor(this);
    else
      alertEditor = new AuthenticationAlertEditor(this, compAlert.alert);

    tabbedPane = new JTabbedPane();
    // A single tab holds the editor. Its title comes from the message catalog.
    String title = MessageLog.getMessageNoID("STG4036L");
    tabbedPane.addTab(title, alertEditor.getComponent());
  }
//-----------------------------------------
  public CreateHeader getData()
  {

    // The header is used as it comes from the superclass; no authentication-specific data is added
    // to it.
    AlertHeader compAlert = (AlertHeader)super.getData();

    return compAlert;
  }

  //-----------------------------------------
  public void replace(CreateHeader newHeader)
  {
    super.replace(newHeader);
    AlertHeader compAlert = (AlertHeader)newHeader;



  }
	/**
   * Change notifications need no action here.
   * @param changeType int identifying the kind of change
   * @param name <code>NameList</code> object identifying the changed item
   */
  public void changeOccurred(int changeType, NameList name)
  {
  
   
  
  }
  
  /**
   * gets help ID
   * @param tab int identifying the selected tab
   * @return String - the help ID
   */
  public String getHelpID(int tab)
  {
    // The same help topic is returned whatever tab index is passed.
    return "fqz0_alerting_edit_configuration_authentication_alerts";
  }
}
