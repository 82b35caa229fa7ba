/*
 * Builds and runs the create-or-edit panel for a database quota, shaped by the resource type (49,
 * 45 or 54). build either shows a fresh quota at once or asks the server for an existing one and
 * builds the panel later in handleResponse. Either way, create lays out four tabs (users with a
 * report-profile combo, instances or tablespaces, schedule, alert) and registers for tab, object
 * and group-change events. getData gathers a DbQuota from the tabs, validate checks it tab by tab,
 * and replace pushes a saved quota back into the panel. index picks the per-type entries of the
 * static arrays, and oldProfileID carries the report profile read by getData over to replace.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbQuota;
import com.syrerio.itsrm.TStorm.gui.GroupSelector;
import com.syrerio.itsrm.TStorm.gui.ProfileCombo;
import com.syrerio.itsrm.TStorm.gui.QuotaAlertEditor;
import com.syrerio.itsrm.TStorm.gui.ReportPrefsManager;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DbQuotaCreateOrEdit
	implements ChangeListener, CreateOrEdit, GuiRequestor, ObjectChangeListener
{
	/**
	 * Message IDs for the level label shown beside the first bold caption of the user tab, indexed
	 * by index.
	 */
	private static final String[] levelMsgIDs =
	{
	  "DBG0518L", "STG1102L", "STG2038L"
	};
	// The 2nd subscript corresponds to these tabs in order:
	// User, Tablespaces, Schedule, Alert
	private static final String[][] helpIDs =
	{
		{ "pmqutuaps", "pmquttaps", "pmqutwaps",
  		"pmqutaaps" },
  	{ "pmquiuaps", "pmquiiaps", "pmquiwaps",
  		"pmquiaaps" },
  	{ "pmqunuaps", "pmquntaps", "pmqunwaps",
  		"pmqunaaps" }
	};
	/**
	 * Default alert condition for each index, used by create only when the quota has no alert yet.
	 */
	private static final short[] alertConditions =
	{
  	34,
  	35,
  	36
	};
	// Tab indexes
	private static final int USER_TAB = 0;
	private static final int TABLESPACES_TAB = 1;
	private static final int SCHEDULE_TAB = 2;
	private static final int ALERT_TAB = 3;
	/**
	 * Shared dialog state: supplies the resource type and nlInfo, holds the old header used for
	 * comparison, the selected tab, and the tab to show after a validation error.
	 */
	private CreateOrEditDDI DDI;
	private short resourceType;
  // The panel looks different depending on the resource type; this
	// index selects the matching entry of the per-type arrays.
  // 0 = undo group, 1 = instance, 2 = other
	private int index;
	private CreateHeaderPanel createHeaderPanel;
	private GroupSelector userSelector;
	private TsCompSelector tsSelector;
  private InstanceSelector instanceSelector;
	private AbstractAlertEditor alertEditor;
	private JComboBox profileCombo;
  // "oldProfileID" refers to the report profile, not the quota profile.
	private int oldProfileID;
	private JTabbedPane tabs;
	private JSgcScheduleCreateWhenData scheduleDefiner;
	/**
	 * Becomes true on the first tab switch; from then on getData stops overwriting the old
	 * header's profile with the combo's current selection.
	 */
	private boolean isOldQProfileSet = false;
	/**
	 * Takes the resource type from DDI.nlID2 before anything is built, so makeNew and create see
	 * it; handleResponse later replaces it with the retrieved quota's qType.
	 */
	public DbQuotaCreateOrEdit(CreateOrEditDDI pDDI)
	{
		DDI = pDDI;
		resourceType = (short)DDI.nlID2;
		DDI.showEnabled = true;
		DDI.typeCode = 5;
		DDI.subType = 33;
		setIndex();
	}

	/**
	 * A positive ID edits an existing quota, and the panel is built only when the server replies;
	 * zero or a negative ID builds an empty quota straight away.
	 */
	public void build(int ID)
	{
		if (ID > 0)
		{
			submitRetrieve(ID);
		}
		else
			makeNew();
	}

	public void build(CreateHeader header)
	{
		create((DbQuota)header);
	}

	// private methods
	private void submitRetrieve(int ID)
	{
		// Sends a DbQuota carrying only the ID; subtype 33 matches DDI.subType, and the reply
		// arrives in handleResponse.
		Request request = new Request();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 33;
		request.flags = Request.MUST_COMPLETE;
		DbQuota quota = new DbQuota(DDI.nlInfo);
		quota.ID = ID;
		request.requestData = quota;
		GuiClient.doRequest(this, request);
	}

  /**
   * Method to handle response from the server.
   */
	public void handleResponse(short status, Response response)
	{
		// Statuses up to 4 count as success; on any higher status no panel is built.
		if (status <= 4)
		{
			DbQuota quota = (DbQuota)response.responseData;
			// The clone becomes the old header, so edits made in the panel are compared against
			// the retrieved values.
			DbQuota oldQuota = (DbQuota)quota.clone();
			DDI.oldCreateHeader = oldQuota;
			resourceType = quota.qType;
			setIndex();
			// Move Undo Group info to qTablespaces so I can handle it
			// the same as Tablespaces
			NameList newName;
			// Appends each undo-group entry (nlInfo 49) from qTablespacePaths to the old header's
			// qTablespaces, with newTail tracking the last node; e.g. qTablespaces A and paths
			// P(45), U(49) give A, U. Each copy has nlNext cleared so the rest of the path list is
			// not linked in. Only the old header changes; the quota shown keeps its lists.
			NameList newTail = oldQuota.qTablespaces;
			while (newTail != null && newTail.nlNext != null)
				newTail = newTail.nlNext;
			NameList oldName = quota.qTablespacePaths;
			while (oldName != null)
			{
				if (oldName.nlInfo == 49)
				{
					newName = (NameList)oldName.clone();
					newName.nlNext = null;
					if (oldQuota.qTablespaces == null)
						oldQuota.qTablespaces = newName;
					else
						newTail.nlNext = newName;
					newTail = newName;
				}
				oldName = oldName.nlNext;
			}
			create(quota);
		}
	}

	private void makeNew()
	{
		DbQuota quota = new DbQuota(DDI.nlInfo);
		quota.qType = resourceType;
		quota.qProfile = new NameList();
		// Profile ID -1 means none chosen yet; create passes it to ProfileCombo.makeCombo as the
		// initial selection.
		quota.qProfile.nlID = -1;
		create(quota);
		// getData runs before oldCreateHeader is set, so it finds no old header and leaves
		// oldProfileID at -1. The old header then gets the alert the editor created, so the
		// starting state includes that default alert.
		getData();
		DDI.oldCreateHeader = (CreateHeader)quota.clone();
		((DbQuota)DDI.oldCreateHeader).qAlert = alertEditor.getData();
	}

	private void setIndex()
	{
		// Maps 49 to 0, 45 to 1 and 54 to 2, the rows of levelMsgIDs, helpIDs and alertConditions;
		// any other type leaves -1.
		index = -1;
		switch (this.resourceType)
		{
			case 49:
				index = 0;
				break;
			case 45:
				index = 1;
				break;
			case 54:
				index = 2;
				break;
		}
	}

	private void create(DbQuota quota)
	{
		// All child editors are built from the quota before layout; the tab order added below must
		// match USER_TAB through ALERT_TAB and the columns of helpIDs.
		this.createHeaderPanel = new CreateHeaderPanel(quota, this, DDI);
		this.scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo,
			DDI);
		Component whenPanel = scheduleDefiner.build(quota);
		this.userSelector = new GroupSelector((short) 63,
			quota.qUsers, quota.qUserGroups, quota.qAllUsers);
		// Type 45 quotas pick instances and get an InstanceSelector over three lists; every other
		// type gets a TsCompSelector over six. Only one of the two fields is set, and getData and
		// replace branch the same way and read the lists in the same order.
		if (resourceType == 45)
		{
			NameList[] selections = { quota.qComputerGroups,
				quota.qComputers, quota.qInstances};
			this.instanceSelector = new InstanceSelector(selections,
			  quota.qAllResources, false);
		}
		else
		{
			NameList[] selections = { quota.qComputerGroups,
				quota.qComputers, quota.qTSGroups, quota.qTablespacePaths,
				quota.qTablespaces, quota.qInstances };
			this.tsSelector = new TsCompSelector(selections,
				quota.qAllResources, false);
		}
		// A quota without an alert gets a new one with the default condition for index.
		if (quota.qAlert == null)
			this.alertEditor = new QuotaAlertEditor(alertConditions[index],
				true);
		else
			this.alertEditor = new QuotaAlertEditor(quota.qAlert, true);
		// Top row of the user tab: bold caption, the level label stretched to fill, then the bold
		// profile caption and the combo, which ends the row.
		Container subPanel = new JPanel(new GridBagLayout());
		JLabel label = new JLabel(MessageLog.getMessageNoID("GUI0216L"));
		label.setFont(BaseTree.boldFont);
		label.setForeground(Color.black);
		GridBagConstraints c = new GridBagConstraints();
		c.gridheight = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.insets.top = 10;
		c.insets.bottom = 7;
		c.insets.left = 5;
		subPanel.add(label, c);
		label = new JLabel(MessageLog.getMessageNoID(levelMsgIDs[index]));
		c.insets.left = 3;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.EAST;
		subPanel.add(label, c);
		c.insets.left = 0;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		label = new JLabel(MessageLog.getMessageNoID("STG5054L"));
		label.setFont(BaseTree.boldFont);
		label.setForeground(Color.black);
		subPanel.add(label, c);
		this.profileCombo = ProfileCombo.makeCombo(
			40, quota.qProfile.nlID,
			(byte) 2);
		if (profileCombo != null)
		{
			profileCombo.setPreferredSize(new Dimension(200, 20));
		}
		GuiUtil.setAccessible(profileCombo,
			MessageLog.getMessageNoID("STG5054L"),
			MessageLog.getMessageNoID("STG5054L"));
		c.insets.left = 3;
		c.insets.right = 5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		subPanel.add(profileCombo, c);
		// The header row takes only horizontal space; the user selector below it takes all the
		// extra height.
		Container panel = new JPanel(new GridBagLayout());
		c.insets.top = 0;
		c.insets.bottom = 0;
		c.insets.left = 0;
		c.insets.right = 0;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		panel.add(subPanel, c);
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0;
		c.gridheight = GridBagConstraints.REMAINDER;
		panel.add(userSelector.getComponent(), c);
		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);
		tabs.addTab(MessageLog.getMessageNoID("STG3174L"), panel);
		if (resourceType == 45)
			tabs.addTab(MessageLog.getMessageNoID("STG5190L"),
				instanceSelector.getComponent());
		else
			tabs.addTab(MessageLog.getMessageNoID("STG6020L"),
				tsSelector.getComponent());
		String s = MessageLog.getMessageNoID("GUI8222L");
		tabs.addTab(s, whenPanel);
		s = MessageLog.getMessageNoID("STG4036L");
		tabs.addTab(s, alertEditor.getComponent());
		// Reopens on the tab last recorded in DDI.tabIndex. The listener is added afterwards, so
		// this initial selection does not reach stateChanged.
		tabs.setSelectedIndex(DDI.tabIndex);
		tabs.addChangeListener(this);
		createHeaderPanel.add(tabs, "Center");
		DDI.panel = createHeaderPanel;
		DDI.show();
		createHeaderPanel.gettingFocus();
		// Registers for object changes and for ChangeManager notifications 6 and, unless the type
		// is 1, 48; changeOccurred handles them.
		DDI.addObjectChangeListener(this, (short) 0);
		ChangeManager.addListener(this, (short) 6);
		if (resourceType != 1)
			ChangeManager.addListener(this, (short) 48);
	}

	// CreateOrEdit interface
	/**
	 * Get the data from the panel.
	 *
	 * @return The new information for the quota as a DbQuota
	 */
	public CreateHeader getData()
	{
		// Records the old header's report profile in oldProfileID for replace. Until the first tab
		// switch, the old profile is copied from the combo itself, so an unchanged combo yields
		// the same ID. With no old header, as in makeNew, oldProfileID stays -1.
		DbQuota oldQuota = (DbQuota)DDI.oldCreateHeader;
		oldProfileID = -1;
		if (oldQuota != null)
		{
			if (!isOldQProfileSet)
				oldQuota.qProfile = (NameList)profileCombo.getSelectedItem();
			NameList oldProfile = oldQuota.qProfile;
			if (oldProfile != null)
				oldProfileID = oldProfile.nlID;
		}
		scheduleDefiner.getData();
		DbQuota result = (DbQuota)createHeaderPanel.getData();
		NameList[] lists;
		// List positions follow the selections arrays built in create: three for instances, six
		// for tablespaces. The instance branch clears the tablespace group and tablespace lists.
		if (resourceType == 45)
		{
      lists = instanceSelector.getData();
      result.qComputerGroups = lists[0];
      result.qComputers = lists[1];
      result.qInstances = lists[2];
      result.qTSGroups = null;
      result.qTablespaces = null;
			result.qAllResources = instanceSelector.allInstancesSelected;
		}
		else
		{
			lists = tsSelector.getData();
			result.qComputerGroups = lists[0];
			result.qComputers = lists[1];
			result.qTSGroups = lists[2];
			result.qTablespacePaths = lists[3];
			result.qTablespaces = lists[4];
			result.qInstances = lists[5];
			result.qAllResources = tsSelector.allTSSelected;
		}
		lists = userSelector.getData();
		result.qUsers = lists[0];
		result.qUserGroups = lists[1];
		result.qAllUsers = userSelector.allMembersSelected;
		result.qProfile = (NameList)profileCombo.getSelectedItem();
		result.qAlert = alertEditor.getData();
		// Every alert saved from this panel is stamped with product ID 2, the same value
		// DbScanAlertEditor uses.
		result.qAlert.aldProductID = 2;
		return result;
	}

	/**
	 * Validation routine.  Make sure users and resources are defined and
	 * let panes validate themselves.
	 * @throws GeneralException
	 */
	public void validate(CreateHeader newHeader) throws GeneralException
	{
    DbQuota quota = (DbQuota)newHeader;
		String msgID = null;
		// Users are checked before resources, and only the first missing one is reported, with
		// that tab's caption inserted into message STG3195E.
		if (quota.noUsersDefined())
		{
		  DDI.exceptionTabIndex = USER_TAB;
		  msgID = "STG3174L";
		}
		else if (quota.noResourcesDefined())
		{
			DDI.exceptionTabIndex = TABLESPACES_TAB;
			// Type 1 names the missing resources with its own caption instead of the tablespaces
			// tab caption.
			if (resourceType == 1)
				msgID = "STG1017L";
			else
				msgID = "STG6020L";
		}
		if (msgID != null)
		{
			Object[] args = { MessageLog.getMessageNoID(msgID) };
			throw new GeneralException(
				MessageLog.getMessageNoTS("STG3195E", args));
		}
		// exceptionTabIndex is set before each check, so when a check throws, DDI knows which tab
		// holds the error; schedule is checked before alert.
		DDI.exceptionTabIndex = SCHEDULE_TAB;
    scheduleDefiner.validate(quota);
    DDI.exceptionTabIndex = ALERT_TAB;
    alertEditor.validateData();
	}

	/**
	 * Replace with filled in data.
	 *
	 * @param newHeader The object to use in filling the panel's data.
	 */
	public void replace(CreateHeader newHeader)
	{
		createHeaderPanel.replace(newHeader);
		DbQuota quota = (DbQuota)newHeader;
    scheduleDefiner.replace(quota);
		this.userSelector.replace(quota.qUsers, quota.qUserGroups,
			quota.qAllUsers);
		if (resourceType == 45)
		{
      NameList[] lists = { quota.qComputerGroups, quota.qComputers,
      	  quota.qInstances };
		  this.instanceSelector.replace(lists, quota.qAllResources);
		}
		else
		{
      NameList[] lists = { quota.qComputerGroups, quota.qComputers, 
      	  quota.qTSGroups, quota.qTablespacePaths, quota.qTablespaces,
      	  quota.qInstances };
			this.tsSelector.replace(lists, quota.qAllResources);
		}
		// See if a new report profile is selected.  If so, store it in
		// the cached report preferences.
		if (oldProfileID != quota.qProfile.nlID)
		{
			// Relies on oldProfileID from the preceding getData; e.g. old 3 and new 5 caches prefs
			// with rpProfileID 5, while equal IDs leave the cache alone.
			ReportPrefs prefs = ReportPrefsManager.getOne(
  			40);
			prefs.rpProfileID = quota.qProfile.nlID;
			ReportPrefsManager.cacheOne(prefs);
		}
	}
	/**
	 * Pass the message along to the included panel.
	 */
	public void losingFocus()
	{
		createHeaderPanel.losingFocus();
	}
	/**
	 * Pass the message along to the included panel.
	 */
	public void gettingFocus()
	{
		createHeaderPanel.gettingFocus();
	}
	public void showTab(int tabIndex)
	{
		tabs.setSelectedIndex(tabIndex);
	}
	public CreateHeaderPanel getHeaderPanel() { return createHeaderPanel; }

	// The ChangeListener interface
	public void stateChanged(ChangeEvent event)
	{
		// Remembers the tab so a rebuilt panel reopens on it. On the first switch only, the
		// combo's selection is frozen into the old header's profile, so later combo changes count
		// as a profile change in getData and replace.
		DDI.tabIndex = tabs.getSelectedIndex();
		if (!isOldQProfileSet)
		{
			isOldQProfileSet = true;
			((DbQuota)DDI.oldCreateHeader).qProfile =
  			(NameList)profileCombo.getSelectedItem();
		}
	}

	/**
	 * Called by the ChangeManager when groups must be reloaded or when
	 * a group is added.
	 */
	public void changeOccurred(int changeType, NameList name)
	{
		// Change 100 reloads groups: nlInfo up to 48 goes to the tablespace selector, which exists
		// only for non-45 types, and larger values go to the user selector. Change 1 adds a group:
		// 0 is a computer group, 48 a tablespace group, anything else a user group.
		if (changeType == 100)
		{
			if (name.nlInfo <= 48)
			{
				if (tsSelector != null)
					tsSelector.invalidateGroups(name.nlInfo);
			}
			else
				userSelector.invalidateGroups(name.nlInfo);
		}
		if (changeType == 1)
		{
			switch (name.nlInfo)
			{
				case 0:
				  tsSelector.addComputerGroup(name);
				  break;
				case 48:
				  tsSelector.addTSGroup(name);
				  break;
				default:
				  userSelector.addGroup(name);
			}
		}
	}

	public String getHelpID(int tab)
	{
		// Row comes from index (the resource type), column from the tab position in USER_TAB to
		// ALERT_TAB order.
		return helpIDs[index][tab];
	}
}
