/*
 * Builds a Swing cascading menu that mirrors the tree in an LICMenuModel, with a submenu for each
 * inner node and a clickable item for each leaf. A constructor stores the target, either a graph
 * entity or an explicit device id, plus a context type, and then calls createMenus. createMenus
 * labels this menu from the root data and recurses through the children. What a leaf does depends
 * on its data: it launches a text label or an external tool's path through ElementManagerManager,
 * shows a stored error message, or runs LICSystemAction. LICSystemAction checks the token through
 * LICGUIHelper, sends a request to the server and hands the returned URL data to LaunchVehicle.
 */
package com.ibm.tpc.gui.lic;

import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.lic.model.LICMenuModel;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.ibm.tpc.lic.launcher.LICMissingUserNameInTokenException;
import com.ibm.tpc.lic.launcher.LICNullTokenException;
import com.ibm.tpc.lic.launcher.LICTokenExpiredException;
import com.ibm.tpc.lic.launcher.LICUnableToValidateTokenException;
import com.ibm.tpc.lic.launcher.LaunchVehicle;
import com.ibm.tpc.lic.model.LICMenuData;
import com.ibm.tpc.lic.model.LICMenuDataNode;
import com.ibm.tpc.lic.model.LICURLDataModel;
import com.syrerio.itsrm.gui.CMSTokenVault;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Cascading menu implementation for the graph UI
 * LDF launch in context cascading menu 
 */
public class LICCascadingMenu extends JMenu implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Source of the tree walked by createMenus; every child is fetched through it with getChild.
	 */
	protected LICMenuModel model = null;
	/**
	 * When set, this entity takes precedence over deviceId as the target given to each
	 * LICSystemAction.
	 */
	protected GraphEntity parentObject = null;
	protected String deviceId = null;
	/**
	 * Passed unchanged to every LICSystemAction built for this menu.
	 */
	protected String contextType = null;
	
	
	/**
	 * Constructor without a device or context type.
	 * @param model
	 */
	public LICCascadingMenu(LICMenuModel model) {
		this.model = model;
		// parentObject and deviceId stay null here, so LICSystemAction items are built with a null
		// device id.
		createMenus();
	}
	
	
	/**
	 * Constructor for GraphEntity deviceId and contextType.
	 * deviceId is constructed with the unique identifier from the 
	 * GraphEntity.
	 * @param model
	 * @param parentObject
	 * @param contextType
	 */
	public LICCascadingMenu(LICMenuModel model, GraphEntity parentObject, String contextType) {
		this.model = model;
		this.parentObject = parentObject;
		this.contextType = contextType;
		// The fields must be assigned before createMenus runs, because each leaf action copies the
		// target and context type when it is built, not when it is clicked.
		createMenus();
	}
	
	
	/**
	 * Constructor for explicit deviceId and contextType.
	 * @param model
	 * @param deviceId
	 * @param contextType
	 */
	public LICCascadingMenu(LICMenuModel model, String deviceId, String contextType) {
		this.model = model;
		this.deviceId = deviceId;
		this.contextType = contextType;
		createMenus();
	}
	
	
	/**
	 * Creates the initial menu structure
	 */
	protected void createMenus() {
		
		//create root node
		LICMenuDataNode root = (LICMenuDataNode) this.model.getRoot();
		LICMenuData rootData = (LICMenuData) root.getUserObject();
		this.setMenu(this, rootData);
		
		//create menu tree for root node
		createMenus(this,root);
	}
	
	
	/**
	 * Sets the label, and for LICMenuData also the icon, from a node's data; data of any other
	 * type leaves the item without text.
	 */
	private void setMenu(JMenuItem menu, Object data) {
		
		if (data instanceof String) {
			menu.setText(data.toString());
		}
		else if (data instanceof GUIExternalTool) {
			menu.setText(((GUIExternalTool)data).getLabel());
		}
		//menu data with an error message gets the error label
		else if (data instanceof LICMenuData) {
			LICMenuData lData = (LICMenuData) data;
			String errorMsg = lData.getErrorMessage();
			// A non-null, non-empty error message replaces the node's own label with a generic
			// error label, which matches the error-only action createMenus attaches to such
			// leaves.
			if (!(errorMsg == null || errorMsg.equals(""))) {
				menu.setText(GuiUtil.getString("TOPO_LABEL_MENU_LAUNCH_FILE_ITEMS_ERROR"));
			}
			else {
				menu.setText(lData.getLabel());
			}
			String iconText = lData.getIcon();
			if (iconText != null) {
				// The icon text is used as an image file name and is applied only when it is
				// non-null.
				menu.setIcon(new ImageIcon(iconText));
			}
		}
		
	}//end setMenu
	
	
	
	/**
	 * Depth-first build: a node with zero children adds nothing, so recursion stops at leaves and
	 * the Swing menu tree matches the model tree in depth and order.
	 */
	private void createMenus(JMenuItem menu, LICMenuDataNode node) {
		
		int cCount = node.getChildCount();
		if (cCount == 0) {
			return;
		}
		
		LICMenuDataNode currentNode = null;
		LICJMenuItem currentItem = null;
		Object currentData = null;
		JMenu currentItemMenu = null;
		

		for (int i = 0; i < cCount; i++) {
			
			//get child nodes
			currentNode = (LICMenuDataNode) model.getChild(node, i);
			currentData = currentNode.getUserObject();
			
			//create MenuItem for a leaf node
			//				  -or-
			//create Menu for a non-leaf node
			if (currentNode.isLeaf()) {
				if (currentData instanceof String) {
					currentItem = new LICJMenuItem();
					currentItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JMenuItem source = (JMenuItem)e.getSource();
							// The visible item text is the launch target, so a String leaf's label
							// must be something ElementManagerManager.doLaunch can open.
							ElementManagerManager.getInstance().doLaunch(source.getText());
						}
					});
				}
				else if (currentData instanceof GUIExternalTool) {
					currentItem = new LICJMenuItem(new ExternalToolAction((GUIExternalTool)currentData));
				}
				else if (currentData instanceof LICMenuData){
					final LICMenuData lData = (LICMenuData) currentData;
					String errorMsg = lData.getErrorMessage();
					if (!(errorMsg == null || errorMsg.equals(""))) {
						currentItem = new LICJMenuItem();
						currentItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								// The message is read again on each click and shown through
								// GuiMain rather than launching anything.
								GuiMain.displayMessage(lData.getErrorMessage(), 0);
							}
						});
					}
					else {
						// The entity is preferred so that LICSystemAction can work out the device
						// id and the XIV flag from it at click time.
						if (this.parentObject != null) {
							currentItem = new LICJMenuItem(new LICSystemAction((LICMenuData) currentData, this.parentObject, this.contextType));
						}
						else {
							currentItem = new LICJMenuItem(new LICSystemAction((LICMenuData) currentData, this.deviceId, this.contextType));
						}
					}
				}
				this.setMenu(currentItem, currentData);
				menu.add(currentItem);
				
			}
			else {
				// Inner nodes become submenus labelled by setMenu and are then filled by a
				// recursive call on the same node.
				currentItemMenu = new JMenu();
				this.setMenu(currentItemMenu, currentData);
				menu.add(currentItemMenu);
				this.createMenus(currentItemMenu, currentNode);
			}
			
		}//end for each child node
		
	}//end createMenus
	
	
	/**
	 * Launches the tool's URL or path through ElementManagerManager when the item is chosen.
	 */
	protected class ExternalToolAction extends AbstractAction {
		
		
		private static final long serialVersionUID = 1L;
		GUIExternalTool tool = null;
		
		public ExternalToolAction(GUIExternalTool tool) {
			this.tool = tool;
		}
		public void actionPerformed(ActionEvent e) {
			ElementManagerManager.getInstance().doLaunch(this.tool.getUrlOrPath());
		}
	}
	
	
	
	/**
	 * Holds either an entity or an explicit device id, depending on which constructor ran.
	 * actionPerformed derives the device id from the entity when one is present.
	 */
	protected class LICSystemAction extends AbstractAction {
		
		
		private static final long serialVersionUID = 1L;
		private LICMenuData dataObj = null;
		private GraphEntity entity = null;
		private String deviceId = null;
		private String contextType = null;
		
		
		public LICSystemAction(LICMenuData dataObj, GraphEntity entity, String contextType) {
			this.dataObj = dataObj;
			this.entity = entity;
			this.contextType = contextType;
		}//end LICSystemAction
		
		
		public LICSystemAction(LICMenuData dataObj, String deviceId, String contextType) {
			this.dataObj = dataObj;
			this.deviceId = deviceId;
			this.contextType = contextType;
		}//end LICSystemAction
		
		
		public void actionPerformed(ActionEvent e) {
			
			String contextType = this.contextType;
			String uniqueId  = this.dataObj.getUniqueID();
			// If validation fails, the user has already been shown an error by validateLTPAtoken,
			// so the action just stops.
			boolean isValidToken = validateLTPAtoken();
			if (!isValidToken) {
				return;
			}
			
			Boolean isXIVType = false;
			String deviceId = null;
			
			if (this.entity != null) {
				String tempDeviceId = this.entity.getEntityID().getID().toString();
				// Only the text after the first colon is kept, so "X:42" becomes "42". An id
				// without a colon is used unchanged.
				if (tempDeviceId.indexOf(':') > -1) {
					tempDeviceId = tempDeviceId.substring(tempDeviceId.indexOf(':') + 1);
				}
				deviceId = tempDeviceId;
				// The XIV flag is true only for a GraphSubsystem whose type equals MODEL_XIV. An
				// explicit device id always sends false.
				if (this.entity instanceof GraphSubsystem && ((GraphSubsystem)this.entity).getType().equals(GraphSubsystem.MODEL_XIV)) {
					isXIVType = true;
				}
			}
			else {
				deviceId = this.deviceId;
			}
			
			final String finalDeviceId = deviceId;
			final String finalContextType = contextType;
			final String finalUniqueId  = uniqueId;
			
		    //build LIC menu launch request
			Request request = new Request();
			request.typeCode    = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			// Type, subtype and flags match the request built in
			// LICGUIHelper.launchLDFElementManager.
			request.subType     = 170;
			
			// The seven strings are in the same order as in LICGUIHelper.launchLDFElementManager,
			// so a change to one array needs the same change to the other. The token and user id
			// are read from CMSTokenVault after validation, which may have refreshed them.
			String[] reqDataArr = { 
					finalDeviceId, 
					finalContextType, 
					finalUniqueId, 
					CMSTokenVault.getInstance().getToken(),
					Locale.getDefault().getLanguage(),
					CMSTokenVault.getInstance().getUserId(),
					isXIVType.toString()};
			
			//add arr to the request
			request.requestData = reqDataArr;
			request.flags       = Request.MUST_COMPLETE;

			//send the request
			GuiClient.doRequest(new GuiRequestor() {
				public void handleResponse(short status, Response response) {
					//launch only if the request did not fail
					if ( status <= 4) {
						LICURLDataModel licURLDataModelInstance = (LICURLDataModel)response.responseData;
						LaunchVehicle launchVehicle = LaunchVehicle.getInstance();
						launchVehicle.launch(finalDeviceId, finalContextType, finalUniqueId, licURLDataModelInstance);
					}
				}
			}, request);
			
		}//end actionPerformed
		
		
		/**
		 * Returns true only when doesValidTokenExist, which may reconnect and refresh the token,
		 * throws none of its four checked exceptions. Each of those exceptions prints its stack
		 * and shows the same GUI8332E message. Unchecked exceptions are not caught here.
		 */
		private boolean validateLTPAtoken() {
			boolean isValidToekn = false;
			String errorMsg = MessageLog.getMessageNoTS("GUI8332E", null);
			try {
				//check the LTPA token
				LICGUIHelper.getInstance().doesValidTokenExist(Calendar.getInstance());
				isValidToekn = true;
			} catch (LICUnableToValidateTokenException ex) {
				ex.printStackTrace();
				this.displayErrorMsg(errorMsg);
			} catch (LICTokenExpiredException ex) {
				ex.printStackTrace();
				this.displayErrorMsg(errorMsg);
			} catch (LICNullTokenException ex) {
				ex.printStackTrace();
				this.displayErrorMsg(errorMsg);
			} catch (LICMissingUserNameInTokenException ex) {
				ex.printStackTrace();
				this.displayErrorMsg(errorMsg);
			}
			return isValidToekn;
		}//end validateLTPAToken
		
		
		
		private void displayErrorMsg(String errorMsg) {
			GuiMain.displayMessage(errorMsg, 0);
		}
		
		
	}//end LICSystemAction
	
	

	
}
