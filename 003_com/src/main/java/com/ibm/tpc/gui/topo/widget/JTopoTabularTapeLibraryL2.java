/*
 * Builds the tabbed table view for tape library parts at the detail level. The constructor adds a
 * switch tab first. When GuiMain.enableDeviceManagement is set, it adds tape library, media
 * changer and tape drive tabs, then always adds FC port, connection, alert and zone tabs, each
 * bound to this object as session model. findTable routes an entity ID to its table, checking the
 * same flag before returning any tape table. correctColumns adjusts only the tape library and
 * switch tables.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.syrerio.itsrm.gui.GuiMain;

public class JTopoTabularTapeLibraryL2 extends AbstractJTopoTabular {
    /**
     * Created by the initializer before the body runs; it always gives the first tab.
     */
    protected JTopoTableSwitch		tableSwitch	= new JTopoTableSwitch();
    protected JTopoTableTapeLibrary	tableTapeLibrary;
    protected JTopoTableMediaChanger	mediaChanger;
    protected JTopoTableTapeDrive	tableTapeDrive;
    protected JTopoTableFCPort		tableFCPort;
    protected JTopoTableConnectionL2	tableConnection;
    protected JTopoTableAlert		tableAlert;
    protected JTopoTableZone		tableZone;

    public JTopoTabularTapeLibraryL2()
    {
	tableSwitch.setSessionModel(this);
	tabbedPane.add(TABLE_SWITCH, tableSwitch);
	// All three tape tables are created together, so with the flag off the fields
	// tableTapeLibrary, mediaChanger and tableTapeDrive stay null.
	if(GuiMain.enableDeviceManagement) {
	    tableTapeLibrary = new JTopoTableTapeLibrary();
	    tableTapeLibrary.setSessionModel(this);
	    tabbedPane.add(TABLE_TAPELIBRARY, tableTapeLibrary);
	    mediaChanger = new JTopoTableMediaChanger();
	    mediaChanger.setSessionModel(this);
	    tabbedPane.add(TABLE_MEDIACHANGER, mediaChanger);
	    tableTapeDrive = new JTopoTableTapeDrive();
	    tableTapeDrive.setSessionModel(this);
	    tabbedPane.add(TABLE_TAPEDRIVE, tableTapeDrive);
	}
	tableFCPort = new JTopoTableFCPort();
	tableFCPort.setSessionModel(this);
	tabbedPane.add(TABLE_FCPORT, tableFCPort);
	tableConnection = new JTopoTableConnectionL2();
	tableConnection.setSessionModel(this);
	tabbedPane.add(TABLE_CONNECTION, tableConnection);
	tableAlert = new JTopoTableAlert();
	tableAlert.setSessionModel(this);
	tabbedPane.add(TABLE_ALERT, tableAlert);
	tableZone = new JTopoTableZone();
	tableZone.setSessionModel(this);
	tabbedPane.add(TABLE_ZONE, tableZone);
    }

    public AbstractJTopoTable findTable(GraphEntity.ID entityID)
    {
	AbstractJTopoTable table = null;
	// A tape library, media changer or tape drive ID returns a table only with device management
	// on; a GraphFCPort.ID maps to tableFCPort whatever the flag. Tape drive group and member IDs
	// share tableTapeDrive.
	if(entityID instanceof GraphSwitchGroup.ID)
	    table = tableSwitch;
	else if(entityID instanceof GraphSwitch.ID)
	    table = tableSwitch;
	else if(entityID instanceof GraphTapeLibrary.ID && GuiMain.enableDeviceManagement)
	    table = tableTapeLibrary;
	else if(entityID instanceof GraphMediaChanger.ID && GuiMain.enableDeviceManagement)
	    table = mediaChanger;
	else if(entityID instanceof GraphTapeDriveGroup.ID && GuiMain.enableDeviceManagement)
	    table = tableTapeDrive;
	else if(entityID instanceof GraphTapeDrive.ID && GuiMain.enableDeviceManagement)
	    table = tableTapeDrive;
	else if(entityID instanceof GraphFCPort.ID)
	    table = tableFCPort;
	// Null for any unmatched ID, such as a tape ID with the flag off or a zone entity.
	return table;
    }

    protected void correctColumns(int argTopoMode)
    {
	// The media changer, tape drive, FC port, connection, alert and zone tables are not adjusted.
	// The one-entry form avoids the null tape library field when device management is off.
	correctColumns(argTopoMode, GuiMain.enableDeviceManagement ? 
		new AbstractJTopoTable[] { tableTapeLibrary, tableSwitch } : 
			new AbstractJTopoTable[] { tableSwitch });
    }
}
