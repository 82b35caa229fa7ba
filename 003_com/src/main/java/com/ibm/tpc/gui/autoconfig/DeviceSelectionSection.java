package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * Abstract base for the device selection panel in SelectDeviceStep. Every callback below is a
 * no-op default that subclasses override.
 */
public abstract class DeviceSelectionSection extends JPanel implements GuiRequestor, TJCTableMouseInterface
{

  private static final long serialVersionUID = 1L;

  /**
   * The owning wizard step is set only by the two-argument constructor and stays null with the
   * no-argument one.
   */
  protected SelectDeviceStep   sds                    = null;

  protected TJCTable           table                  = null;

  protected JLabel             selectionLabel         = null;

  protected JRadioButton       createNewRadioButton   = null;

  protected JRadioButton       selectExistingRadioButton = null;

  /**
   * Public and changed directly by callers; it is separate from the selectionChanged(boolean)
   * callback.
   */
  public boolean               selectionChanged       = false;    // true when selections change

  protected JTextArea          noData                 = null;

  protected String             headerText             = null;     // text to show in header

  protected String             descriptionText        = null;     // a description of what's going on

  protected String             tocLabel               = null;     // text to show in table of contents

  public DeviceSelectionSection()
  {
    ;
  }
  
  public DeviceSelectionSection(boolean isDoubleBuffered, SelectDeviceStep sds)
  {
    super(isDoubleBuffered);
    this.sds = sds;
  }

  public String getHeaderText()
  {
    return headerText;
  }

  public String getDescriptionText()
  {
    return descriptionText;
  }

  public String getTOCLabel()
  {
    return tocLabel;
  }

  public TJCTable getTable()
  {
    return table;
  }

  public JLabel getSelectionLabel()
  {
    return selectionLabel;
  }

  public JRadioButton getCreateNewRadioButton()
  {
    return createNewRadioButton;
  }

  public JRadioButton getSelectExistingRadioButton()
  {
    return selectExistingRadioButton;
  }

  
  //implement these in child class
  public void refresh() {} // implemented in child
  /**
   * Returning false by default means a subclass that does not override this reports nothing to
   * process on Next.
   */
  public boolean processNextBegin()  { return false; }; // implemented in child
  public boolean connectionUpgradesRequired() { return false; } // implemented in child
  public Object[] getSelectedDevices() { return null; } // implemented in child
  /**
   * A null return is allowed; ConnectionsStep checks for null before casting the array to
   * SubsystemData[].
   */
  public Object[] getUnconfiguredDevicesFromTable() { return null; } // implemented in child
  public void handleResponse(short status, Response response)  {} // implemented in child
  public void doubleClick(int dataRow, int dataCol) {} // implemented in child
  /**
   * Returning true by default lets every cell be selected unless a subclass says otherwise.
   */
  public boolean select(int viewRow, int viewCol)    { return true; } // implemented in child
  public void selectionChanged(boolean state) {} // implemented in child
  public void showDefaultChart(int dataRow) {} // implemented in child
  public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {} // implemented in child

}
