package com.ibm.tpc.gui.topo.widget;

import com.syrerio.itsrm.gui.GuiUtil;

/**
* Defines a collection of constants involved in Topo functions
* <br><br>
*/

public class TopoConstant
{

    /**
     * Arrange options, sorting by display name or by status.
     */
    public static final Integer ARRANGE_DISPLAYNAME = new Integer(0);
    public static final Integer ARRANGE_STATUS = new Integer(1);

    //types of alerts to query for
    public static int NO_TYPE        =   0;
    /**
     * Bit flags that can be combined with |; each is a distinct power of two.
     */
    public static int ARRAY_TYPE     =   1;
    public static int HOST_TYPE      =   2;
    public static int SWITCH_TYPE    =   4;
    public static int FABRIC_TYPE    =   8;
    public static int TAPE_TYPE      =  16;
    public static int TSM_TYPE       =  32;
    public static int HYPERVISOR_TYPE =  64;
    public static int SRG_TYPE       = 128;
    
    //labels of the show-alerts entries
    public static String[] showAlertString = { "",
	                                       GuiUtil.getString("TOPO_LABEL_SHOW_SUBSYSTEM_ALERTS"),
                                               GuiUtil.getString("TOPO_LABEL_SHOW_COMPUTER_ALERTS"),
	                                       GuiUtil.getString("TOPO_LABEL_SHOW_SWITCH_ALERTS"),
                                               GuiUtil.getString("TOPO_LABEL_SHOW_FABRIC_ALERTS"),
                                               GuiUtil.getString("TOPO_LABEL_SHOW_TAPE_ALERTS"),
                                               GuiUtil.getString("TOPO_LABEL_SHOW_TSM_ALERTS"),
                                               GuiUtil.getString("TOPO_LABEL_SHOW_HYPERVISOR_ALERTS"),
	                                       GuiUtil.getString("TOPO_LABEL_SHOW_SRG_ALERTS") };

    //index into showAlertString array above.  These are the objects to query for
    public static int SUBSYSTEM_IX = 1;
    /**
     * Indices into showAlertString; index 0 is the empty entry. These values must follow the order
     * of that array.
     */
    public static int COMPUTER_IX  = 2;
    public static int SWITCH_IX    = 3;
    public static int FABRIC_IX    = 4;
    public static int TAPE_IX      = 5;
    public static int TSM_IX       = 6;
    public static int HYPERVISOR_IX = 7;
    public static int SRG_IX       = 8;
    
    //types of alerts for which report generation is supported
    public static int REPORT_TYPES   =  ARRAY_TYPE|HOST_TYPE|HYPERVISOR_TYPE;

    /**
     * Holds a combination of the *_TYPE flags.
     */
    public int alertTypes = NO_TYPE;

    //label of the reports sub-menu
    public static String REPORTS = GuiUtil.getString("TOPO_LABEL_REPORTS");

    //strings used for navigation
    public static String MANAGE_STG_SS = GuiUtil.getString("TOPO_LABEL_MANAGE_STORAGE_SUBSYSTEMS");
    public static String MANAGE_ZONE_CNTL = GuiUtil.getString("TOPO_LABEL_MANAGE_ZONE_CONTROL");

    //title of the historical analysis topology viewer
    public static String TITLE_HISTORICAL_ANALYSIS_TOPOLOGY_VIEWER = GuiUtil.getString("TOPO_MSG_HISTORICAL_ANALYSIS");
    
    public static String TOPO_ACCESSIBLE_LABE_SLIDEBAR = GuiUtil.getString("TOPO_ACCESSIBLE_LABE_SLIDEBAR");
    
    //help IDs
    public static final String TOPO_SETTINGS_HELP_PANEL  = "bta_dlg_settings";


    public static int   MSG_DPE_001 = 1001;

}
