/*
 * Shared base for element manager configuration sections. It lays out an action combo box, a
 * sortable table of element managers and a note panel, and turns combo choices into dialogs or
 * server requests about the selected row. Selecting a table row sets currentEM, which
 * enableActions, the popup menu and most action handlers then read. The remove, test and CIM agent
 * removal requests carry currentEM and reload the list through the subclass's
 * retrieveElementManagers when a status of 4 or below comes back with data. Subclasses supply that
 * loading and the enabling of actions.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.dmc.api.ElementManagerStatus;
import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.ibm.tpc.server.guireq.elem.DeviceInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Subclasses must implement loading and action enabling; the table mouse callbacks and combo
 * events are routed back into this class.
 */
public abstract class DeviceSection extends ConfigSection implements TJCTableMouseInterface, ActionListener {

	protected JComboBox 					actions = null;
	protected TJCTable 						table = null;
	protected ElementManagerTableModel 		tableModel = null;
	/**
	 * Read only once, when the note panel is built on the first refresh, so a subclass must set it
	 * before that call.
	 */
	protected String 						configNote = null;
	/**
	 * Element manager of the first selected table row, or null when nothing is selected or an add
	 * is starting.
	 */
	protected DMCElementMgrDetails			currentEM = null;
	/**
	 * Set from the server reply in getCIMOMAndShowDialog, and reset to null when the current
	 * element manager has no CIM agent id.
	 */
	public CIMOM cimom = null;
	protected Hashtable emHash = new Hashtable();

	/**
	 * Placeholder combo entry; choosing it runs no action, and the combo is put back on it after
	 * every other choice.
	 */
	final static String SELECT_ACTION = GuiUtil.getString("CONFIG_SELECT_ACTION");

	final static String ADD_EM = GuiUtil.getString("CONFIG_EM_ADD_ELEMENT");
	final static String MODIFY_EM = GuiUtil.getString("CONFIG_EM_MODIFY_ELEMENT");
	final static String REMOVE_EM = GuiUtil.getString("CONFIG_EM_REMOVE_ELEMENT");
	final static String TEST_EM = GuiUtil.getString("CONFIG_EM_TEST_ELEMENT_CONNECTION");
	final static String ADD_CIMOM = GuiUtil.getString("CONFIG_EM_ADD_CIM_AGENT");
	final static String MODIFY_CIMOM = GuiUtil.getString("CONFIG_EM_MODIFY_CIM_AGENT");
	final static String REMOVE_CIMOM = GuiUtil.getString("CONFIG_EM_REMOVE_CIM_AGENT");
	final static String ADD_USER_EM = GuiUtil.getString("CONFIG_EM_ADD_USER_DEFINED_ELEMENT");
	final static String REMOVE_USER_EM = GuiUtil.getString("CONFIG_EM_REMOVE_USER_DEFINED_ELEMENT");
	final static String LAUNCH_DEFAULT_ELEMENT_MANAGER = 
			GuiUtil.getString("CONFIG_EM_LAUNCH_DEFAULT");
	
	public DeviceSection(boolean expanded) {
		super(expanded);
	}

	@Override
	public void refresh(boolean force) {

		// The panel is built on the first call only, detected by the table still being null; later
		// calls skip straight to the force check.
		if (table == null) {

			setLayout(new BorderLayout());

			// add the button pane panel
			JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));

			actions = new JComboBox();
			actions.addActionListener(this);
			btnpane.add(actions);
			// A null argument means no row is selected, so subclass implementations must accept
			// null here.
			enableActions(null);
			this.add(btnpane, BorderLayout.PAGE_START);

			// add the table and scrollbar
			table = createEmTable();
			this.add(table, BorderLayout.CENTER);

			// add the "optional" panel, stacking its children vertically
			JPanel optpane = new JPanel();
			optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));

			this.add(optpane, BorderLayout.PAGE_END);

			JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
			btnpane1.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(btnpane1);

			ConfigNote desc = new ConfigNote(configNote, optpane);
			desc.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(desc);

			// Loads the list once right after the layout is built, whether or not a reload was
			// forced.
			retrieveElementManagers();

		}

		// On later calls the list is only reloaded on request, for example after a remove or test
		// response.
		if (force)
			retrieveElementManagers();

	}

	public abstract void retrieveElementManagers();

	/**
	 * Method that creates and initializes the Element Manager Table.
	 */

	private TJCTable createEmTable() {

		// Assigns the field as well as returning the table, so the table field is non-null from
		// here on.
		table = new TJCTable();

		// set the table's model
		table.setDataSource(new ElementManagerTableModel());

		// set this object as the handler of mouse listener events for the table
		table.mouseListener = this;

		// set the custom number renderer for this table
		table.setCellRenderer(Number.class, new NumberRenderer());

		// set the LabelRenderer renderer for this table
		table.setCellRenderer(JLabel.class, new LabelRenderer());

		// default sort by Element Manager
		table.sortByColumn(ElementManagerTableModel.EM_NAME, 0);

		// enable table column resize.
		table.setAllowCellResize(2);

		table.updateUI();

		// enable scrollbar
		table.setVertSBDisplay(ScrollPane.SCROLLBARS_AS_NEEDED);
		table.setHorizSBDisplay(ScrollPane.SCROLLBARS_AS_NEEDED);

		return table;

	}

	public abstract void enableActions(DMCElementMgrDetails em);

	public void selectionChanged(boolean state) {

		// A missing or empty model, or a current row of -999, is treated as no selection.
		if (tableModel == null || tableModel.getNumRows() == 0 || table.getCurrentRow() == -999) {

			currentEM = null;
			enableActions(null);

		} else {

			int selects[] = table.getSelectedDataRows();

			if (selects != null && selects.length > 0) {
				// With several rows selected, only the first selected data row becomes currentEM.
				currentEM = (DMCElementMgrDetails) tableModel.elementMgrs
						.get(selects[0]);
				enableActions(currentEM);
			} else {
				currentEM = null;
				enableActions(null);
			}

		}

	}

	public void doubleClick(int dataRow, int dataCol) {
		// NOT USED
	}

	public boolean select(int viewRow, int viewCol) {
		// NOT USED
		return true;
	}

	/**
	 * Reads currentEM without a null check, so it relies on selectionChanged having set it from a
	 * selected row.
	 */
	public void showPopup(int dataRow, int dataCol, Component comp, int x, int y) {
		
		JPopupMenu menu = new JPopupMenu();	
		LICRequestHandler handler = new LICRequestHandler(menu);
		
		// With device info, the menu is filled from the device's id, type and type context.
		// Without it, external tool entries are added instead.
		if (currentEM.getDeviceInfo() != null) {
	    String deviceId = currentEM.getDeviceInfo().getDeviceId();         
	    String deviceType = currentEM.getDeviceInfo().getDeviceType();  
	    String deviceContext = currentEM.getDeviceInfo().getDeviceTypeContext();
	        
	    handler.getMergedGraphEntity(deviceId, deviceType, deviceContext);                       
	  } else {
	    boolean onlyExternalMenus = true;
	    
	    // DS8K element managers get their own launch point
	    if (currentEM.getType().getId() == 25){
	      // Element managers whose type id is 25 also get a launch point for their URL.
	      handler.addDS8KLaunchPoint(currentEM.getUrl());
	    }
	    
	    handler.getExternalTools(onlyExternalMenus);
	  }

		menu.show(comp, x, y);
	}

	public void showDefaultChart(int dataRow) {
		// NOT USED
	}

	/**
	 * Maps a confirmation action label to the help topic id given to that dialog; actions not
	 * listed pass a null help id.
	 */
	private static HashMap helpMap   = new HashMap();
			
	static {
	  // Remove EM confirmation dialog
	  helpMap.put(REMOVE_EM, "fqz0_r_remove_em");
	  
	  // Remove CIM confirmation dialog
	  helpMap.put(REMOVE_CIMOM, "fqz0_r_remove_cimom");
	}
	 /**
	  * Reads the DeviceInfo passed as Object; any other element type fails the cast.
	  */
	 private static ElementManagerHelperInterface elementManagerHelper = new ElementManagerHelperInterface()
	    {

	      public String extractGUID(Object element)
	      {
	          String prefix = null;
	          DeviceInfo info = (DeviceInfo)element;
	          if (info.getDeviceTypeContext().equals("Subsystem"))
	          {    
	              prefix = "subsystem";
	          }
	          else if (info.getDeviceTypeContext().equals("Switch"))
	          {    
	              prefix = "switch";
	          }
	          else if (info.getDeviceTypeContext().equals("TapeLibrary"))
	          {    
	              prefix = "tapelibrary";
	          }
	              
	          // Builds ids such as subsystem:ID; a context other than the three listed leaves the
	          // prefix null, so the result reads null:ID.
	          return prefix + ":" + info.getDeviceId();
	      }

	      public String extractDefaultElementManager(Object element)
	      {
	          return ((DeviceInfo)element).getEMUrl();
	      }

	      public String extractDisplayName(Object element)
	      {
	          return ((DeviceInfo)element).getDisplayName();
	      }
	    };
	    
	  /**
	   * Shows a modal OK/Cancel confirmation with the help topic of the given action and returns 0
	   * only when the first option is picked.
	   */
	  public int showDialogbox(String message, String title,int msgType, String action)
		{
		  final int YES = 0;
		  
		  int optionselected = JOptionPane.CANCEL_OPTION;

		  JOptionPane panel = new JOptionPane(GuiMain.getMsgTextArea(message), msgType, JOptionPane.OK_CANCEL_OPTION);
		  GuiMain.setHelp(panel, (String) helpMap.get(action)); 

		  JDialog dialog = panel.createDialog(GuiMain.pGuiMain, title);
		  dialog.setVisible(true);

		  Object selected = panel.getValue();
		  if(selected != null) {
			  // The OK option has index 0, which equals JOptionPane.YES_OPTION, so callers can
			  // test against YES_OPTION. Any other choice, or a null value, keeps CANCEL_OPTION.
			  if (((Integer)selected).intValue() == YES)
			      optionselected = YES;
		  }

		  return optionselected;
		}

	/**
	 * Dispatches on the chosen combo label by comparing it with the localized action constants.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {

		JComboBox cb = (JComboBox) evt.getSource();

		String newItem = (String) cb.getSelectedItem();
		cb.hidePopup();

		if (newItem != null) {
			if (!newItem.equals(SELECT_ACTION)) {
											
				if (newItem.equals(ADD_EM)) {
					// Clearing the selection before the add dialog means the dialog sees no
					// current element manager; selectionChanged then restores it from the table
					// afterwards.
					currentEM = null;			
					new ConfigureElementManagerDialog(GuiMain.pGuiMain,
							GuiUtil.getString("CONFIG_EM_ADD_ELEMENT"), this);		
					selectionChanged(true);
				} else if (newItem.equals(MODIFY_EM)) {				
					new ConfigureElementManagerDialog(GuiMain.pGuiMain,
							GuiUtil.getString("CONFIG_EM_MODIFY_ELEMENT"), this);
				} else if (newItem.equals(REMOVE_EM)) {
					String message = GuiUtil.getString("EMSG0003I");
					// The message resource starts with its title word. For example, text of the
					// form "Title rest" gives the title "Title" and the message "rest".
					int index = message.indexOf(" ");
				    String title = message.substring(0,index);
				    message =  message.substring(index+1);
				    if(showDialogbox(message, title, JOptionPane.QUESTION_MESSAGE, REMOVE_EM) == JOptionPane.YES_OPTION)
					  removeElementManager();
				    
				} else if (newItem.equals(TEST_EM)) {
					testElementManager();
				} else if (newItem.equals(ADD_CIMOM)) {
					showCIMOMDialog();
				} else if (newItem.equals(MODIFY_CIMOM)) {
					getCIMOMAndShowDialog();
				} else if (newItem.equals(REMOVE_CIMOM)) {
					String message = GuiUtil.getString("EMSG0040I");
					int index = message.indexOf(" ");
				    String title = message.substring(0,index);
				    message =  message.substring(index+1);
				    if(showDialogbox(message, title, JOptionPane.QUESTION_MESSAGE, REMOVE_CIMOM) == JOptionPane.YES_OPTION)
						removeCIMOMConnection();
				} else if (newItem.equals(ADD_USER_EM)) {	
					// The user-defined element manager actions and the default launch all
					// dereference currentEM, so they need a selected row.
					DeviceInfo info = currentEM.getDeviceInfo();
					ElementManagerManager.getInstance().showAddUserDefinedElementManagerDialog(info, getElementManagerHelper());	
				} else if (newItem.equals(REMOVE_USER_EM)) {
					 DeviceInfo info = currentEM.getDeviceInfo();
  			
		        ElementManagerManager.getInstance().deleteElementManagerDialog(info, getElementManagerHelper());
			}
			else if (newItem.equals(LAUNCH_DEFAULT_ELEMENT_MANAGER)) {
			        String defaultEMURL = currentEM.getUrl(); 
			        ElementManagerManager.getInstance().doLaunch(defaultEMURL);
			}
										
			}
			
			// Returning to the placeholder lets the same action be chosen again next time.
			cb.setSelectedItem(SELECT_ACTION);
			
		}

	}

	/**
	 * Sends the selected element manager to the server and reloads the list when the reply has
	 * data.
	 */
	public void removeElementManager() {
		Request dr = GuiUtil
				.newGUIDeviceRequest((short) 177);
		dr.requestData = currentEM;
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				// A status above 4 ends handling here, so no error message is shown for it.
				if (status > 4)
					return;
				if (status <= 4) {
					if (response != null && response.responseData != null) {
						refresh(true);
					}
				} else {
					String message = GuiUtil.getString("HWNEM0116E");
					GuiMain.displayConfirmMessage(GuiMain.pGuiMain, message,
							0, true);
				}
			}
		}, dr);
	}

	/**
	 * Asks the server to test the selected connection. The reply is the updated element manager,
	 * whose status picks the message.
	 */
	public void testElementManager() {
		Request dr = GuiUtil
				.newGUIDeviceRequest((short) 178);
		dr.requestData = currentEM;
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				if (status <= 4) {
					if (response != null && response.responseData != null) {
						DMCElementMgrDetails em = (DMCElementMgrDetails) response.responseData;
						String message = null;
						// AVAILABLE gives the success message; any other status gives the error
						// message, each naming the element manager.
						if (em.getStatus().equals(ElementManagerStatus.AVAILABLE)) {
							message = GuiUtil.getString("EMSG0004I", em
									.getUserFriendlyName());
						} else {
							message = GuiUtil.getString("EMSG0005E", em
									.getUserFriendlyName());
						}

						GuiMain.displayMessage(GuiMain.pGuiMain, message,
								1);
						refresh(true);
					}
				}
			}
		}, dr);
	}

	/**
	 * The dialog title depends on whether the current element manager already has a CIM agent id
	 * above 0.
	 */
	public void showCIMOMDialog() {
		String title = null;

		// With no agent (id 0 or below) this is an add, so any previously loaded cimom is
		// discarded.
		if (currentEM.getCimomId() > 0) {
			title = GuiUtil.getString("CONFIG_EM_MODIFY_CIM_AGENT");
		} else {
			title = GuiUtil.getString("CONFIG_EM_ADD_CIM_AGENT");
			cimom = null;
		}

		new ConfigureCIMOMDialog(GuiMain.pGuiMain, title, this);

	}

	/**
	 * Fetches the CIM agent of the selected element manager; the dialog opens from the response
	 * handler, after cimom is set.
	 */
	public void getCIMOMAndShowDialog() {
		Request dr = GuiUtil
				.newGUIDeviceRequest((short) 179);
		dr.requestData = currentEM;
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				if (status <= 4) {
					if (response != null && response.responseData != null) {
						cimom = (CIMOM) response.responseData;
						showCIMOMDialog();
					}
				}
			}
		}, dr);
	}

	/**
	 * Asks the server to remove the CIM agent connection of the selected element manager.
	 */
	public void removeCIMOMConnection() {
		Request dr = GuiUtil
				.newGUIDeviceRequest((short) 182);
		dr.requestData = currentEM;
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				if (status > 4)
					return;
				if (status <= 4) {
					if (response != null && response.responseData != null) {
						Boolean discObj = (Boolean) response.responseData;
						String message = null;
						// The Boolean reply chooses between the success and failure messages
						// before the list is reloaded.
						if (discObj.booleanValue()) {
							message = GuiUtil.getString("EMSG0006I");
						} else {
							message = GuiUtil.getString("EMSG0007E");
						}

						GuiMain.displayMessage(GuiMain.pGuiMain, message,
								1);
						refresh(true);
					}
				}
			}
		}, dr);
	}
	/**
	 * Returns the single shared helper instance, used by the user-defined element manager add and
	 * delete actions.
	 */
	private ElementManagerHelperInterface getElementManagerHelper()
  {
      return elementManagerHelper;
  }
}
