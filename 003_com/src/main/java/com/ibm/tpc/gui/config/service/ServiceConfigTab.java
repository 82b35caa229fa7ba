/*
 * Service configuration tab: holds the shared state icons used by section tables and registers
 * seven sections in a fixed order of addSection calls.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.config.common.ConfigTab;
import com.syrerio.itsrm.gui.IconFactory;

import javax.swing.ImageIcon;

/**
 * The primary tab that displays service configuration.
 */
public class ServiceConfigTab extends ConfigTab {

    /**
     * Created once when the class loads; OutbandFabricAgentSection uses ICON_UP, ICON_DOWN and
     * ICON_UNKNOWN.
     */
    static public final ImageIcon ICON_UP = IconFactory.getStateUpIcon();
    static public final ImageIcon ICON_UPGRADE = IconFactory.getStateUpgradingIcon();
    static public final ImageIcon ICON_DOWN = IconFactory.getStateDownIcon();
    static public final ImageIcon ICON_DEFECTED = IconFactory.getStateDefectedIcon();
    static public final ImageIcon ICON_UNREACHABLE = IconFactory.getStateUreachableIcon();
    static public final ImageIcon ICON_UPGRADE_NEEDED = IconFactory.getStateUpgradeNeededIcon();
    static public final ImageIcon ICON_FAILED = IconFactory.getStateFailedIcon();
    static public final ImageIcon ICON_UNKNOWN = IconFactory.getStateUnknownIcon();
    
    /**
     * Create the Configuration sections
     */
    public void initSections(){
        // The boolean is each section's open flag: the first two get true, and the other five get
        // false.
        this.addSection( new DataServerSection(true) );
        this.addSection( new DeviceServerSection(true) );
        this.addSection( new DataAgentSection(false));
        this.addSection( new CIMAgentSection(false));
        this.addSection( new InbandFabricAgentSection(false));
        this.addSection( new OutbandFabricAgentSection(false));
        this.addSection( new StorageSubsystemSection(false));
    }
}
