/*
 * Drives a two-page editor for an integrated planning job. The input page holds a selection tree
 * plus storage, multipath and zone option panels, each shown only when the user's capabilities
 * allow it. The advice page holds the proposed changes, a schedule panel and action buttons.
 * createHeaderPanel.getData yields an IntegratedPlannerInvoker, getSelectorData fills it from the
 * panels, and the validators combine a selection bitmask with a planner bitmask before
 * GuiClient.doRequest sends it. handleResponse dispatches replies on invoker.type, and the
 * print-preview methods page the selection tree, a drawn options page and the output tree. create
 * must run first, since most methods use what it builds.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.PathPlannerPanel;
import com.ibm.tpc.gui.planner.common.PlannerGUIUtils;
import com.ibm.tpc.gui.planner.common.PlannerInputPanel;
import com.ibm.tpc.gui.planner.common.PlannerProfileInput;
import com.ibm.tpc.gui.planner.common.RemoveSelectionListener;
import com.ibm.tpc.gui.planner.common.VolumePlannerPanel;
import com.ibm.tpc.gui.planner.common.ZonePlannerPanel;
import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.PrintOptions;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.gui.PrintOutputChooser;
import com.syrerio.itsrm.gui.PrintPreviewPanel;
import com.syrerio.itsrm.gui.PrintPreviewable;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Acts as the editor behind a CreateOrEditDDI descriptor, as the GuiRequestor for its own requests
 * and as the PrintPreviewable handed to PrintPreviewPanel, so replies and print calls all land on
 * this one instance and share its fields.
 */
public class PlannerCreateOrEdit implements CreateOrEdit,
		ChangeListener, GuiRequestor, ObjectChangeListener, PrintPreviewable
{
	
	
  /*************************************************************************************/
  public static final int SELECTION_TAB=0;
  /**
   * Tab indices: SELECTION_TAB (0) is the input page and SCHEDULE_TAB (1) the advice page;
   * setPage, printData, print and getHelpID all branch on these two values.
   */
  public static final int SCHEDULE_TAB=1;

  /**
   * Bits OR-ed together by getSelectionMode; a tree holding a computer and a subsystem gives
   * HAS_COMPUTER|HAS_SUBSYSTEM = 1|2 = 3, which both validators match by case label.
   */
  public static final int HAS_COMPUTER=1;
  public static final int HAS_SUBSYSTEM=1<<1;
  public static final int HAS_VOLUME=1<<2;
  public static final int HAS_FABRIC=1<<3;
  
  /**
   * Bits OR-ed together by getPlannerMode from the three "use" check boxes; storage plus zone
   * planning gives 1|4 = 5, the USE_STORAGE_PLANNER|USE_ZONE_PLANNER case in each handle method.
   */
  public static final int USE_STORAGE_PLANNER=1;
  public static final int USE_PATH_PLANNER=1<<1;
  public static final int USE_ZONE_PLANNER=1<<2;
  
  public static final int INTEGRATED_PLANNER_DESC_COLS=65;

  /*************************************************************************************/
  protected CreateOrEditDDI DDI;
  /**
   * Fetched lazily from integratedPlanner.plannerInput by getSelectionMode, areMultipleHostsInTree
   * and setUpPrintSelectionTree; recreate calls setModel on it directly, so for a type 5 reply it
   * relies on getSelectionMode having run during pool validation.
   */
  protected JSelectionTree treeTable=null;
  /**
   * Built fresh in getAdvisePanel; getData reads the current planner data from it and recreate
   * rebuilds its tree when a type 2 reply arrives.
   */
  protected PlannerOutputLog plannerChangeLog=null;
  /**
   * Taken from the selection panel in createPlannerInputPanel; recreate points it at the new input
   * data so removals act on the rebuilt model.
   */
  protected RemoveSelectionListener removeSelection=null;;
  protected CreateHeaderPanel createHeaderPanel;
  
  protected JButton getRecommendationButton;
  protected JButton recommendPoolsButton;
  protected JButton executePlanButton;
  protected JButton returnInputPlanButton;
  protected JButton savePlanButton;
  protected JButton cancelPlanButton;
  protected JButton addButton;
  protected JButton removeButton;
  
  /**
   * Created in create; it builds the schedule panel placed on the advice page and validates and
   * collects the schedule part of the invoker.
   */
  protected PlannerScheduleCreateWhenData scheduleDefiner;
  protected AbstractAlertEditor alertEditor;
  
  
  protected PlannerTopologyTunneling tunneling;
  protected GraphModel selectionInputModel;
  protected GraphModel pinSelectionInputModel;
  /**
   * Set together with the two graph models by setSelectionInput, which also starts the fabric
   * metadata request.
   */
  protected HashSet selectionInput;
  
  /**
   * Built by makeIntegratedPlanner during create; getSelectorData, getPlannerMode,
   * getSelectionMode and handleResponse dereference it, so they need create to have run.
   */
  protected IntegratedPlannerInputPanel integratedPlanner;
  
  /**
   * Holds the container returned by getAdvisePanel, not the inner panel of the same name inside
   * that method; setPage swaps it with the input page.
   */
  protected JPanel advisePanel;
 
  /**
   * Self reference so the inner BackendSender can call makeNew and sendRequest on this editor.
   */
  protected PlannerCreateOrEdit planner;
  
  /*************************************************************************************/
  protected int currentPage=SELECTION_TAB;
  
	private static ImageIcon plusIcon = GuiUtil.createImageIcon("expand.gif");
	private static ImageIcon minusIcon = GuiUtil.createImageIcon("collapse.gif");
  /*************************************************************************************/

	private PlannerBaseTree selectionTree;
	/**
	 * Print-only copies of the input and output trees, rebuilt each time a preview starts so
	 * paging works on fully expanded trees without touching the on-screen ones.
	 */
	private PlannerBaseTree outputTree;
	/**
	 * Zero-based index of the last printable page; print recomputes it on page 0 and
	 * getNumberOfPages adds one.
	 */
	private int maxPageNumber=0;
	/**
	 * Set by drawPlannerOptions and returned by getPageFormat for every page index; null until the
	 * options page has been drawn once.
	 */
	private PageFormat pageFormat=null;
	private int maxCharWidth = 0;
	private Font plainFont;
	private Font boldFont;
	private Font monospaceFont;
	/**
	 * Number of pages the selection tree needs; page indices below it go to the selection tree and
	 * the index equal to it is the drawn options page.
	 */
	private int selectionTreePages=0;
	private int outputTreePages=0;
	
	/**
	 * The invoker from the latest request or print; getSelectionMode reads its candidateSRG, so it
	 * must be assigned before that method runs, as both request methods do.
	 */
	private IntegratedPlannerInvoker currentInvoker;
	
	/**
	 * Selection panel of the input page, set when IntegratedPlannerInputPanel is built;
	 * losingFocus checks it for null before shutting its tunneler down.
	 */
	public PlannerInputPanel plannerPanels;
	
	//  for the labels
	String pathsLabel=GuiUtil.getString("PLAN_LABEL_USE_MULTIPATH");
	/**
	 * Localized labels fetched once per editor instance; most feed the print methods that draw the
	 * planner options page.
	 */
	String gbUnitsLabel=GuiUtil.getString("PLAN_LABEL_GB");
	String divideAmongVolumesLabel=GuiUtil.getString("PLAN_LABEL_DIVIDE_CAPACITY_NUM");
	String butLessThanEqualLabel=GuiUtil.getString("PLAN_LABEL_BUT_LESS_THAN_EQUAL");
	String volumesLabel=GuiUtil.getString("PLAN_LABEL_VOLUMES");
	String minLabel=GuiUtil.getString("PLAN_LABEL_MIN");
	String maxLabel=GuiUtil.getString("PLAN_LABEL_MAX");
	String volSizeRangeLabel=GuiUtil.getString("PLAN_LABEL_DIVIDE_CAPACITY_SIZE");
	String workloadProfileLabel=GuiUtil.getString("PLAN_LABEL_WORKLOAD_PROFILE");
	String batchSequentialLabel=GuiUtil.getString("PLAN_LABEL_BATCH_SEQUENTIAL");
	String dataWarehouseLabel=GuiUtil.getString("PLAN_LABEL_DATA_WAREHOUSE");
	String documentArchivalLabel=GuiUtil.getString("PLAN_LABEL_DOCUMENT_ARCHIVAL");
	String oltpHighLabel=GuiUtil.getString("PLAN_LABEL_OLTP_HIGH");
	String oltpLowLabel=GuiUtil.getString("PLAN_LABEL_OLTP_LOW");
	String raidLevelLabel=GuiUtil.getString("PLAN_LABEL_RAID_LEVEL");
	String raid1=GuiUtil.getString("PLAN_LABEL_RAID1");
	String raid5=GuiUtil.getString("PLAN_LABEL_RAID5");
	String raid6=GuiUtil.getString("PLAN_LABEL_RAID6");
	String raid10=GuiUtil.getString("PLAN_LABEL_RAID10");
	String volNamePrefixLabel=GuiUtil.getString("PLAN_LABEL_VOLUME_NAME_PREFIX");
	String useUnassignedVolLabel = GuiUtil.getString("PLAN_LABEL_USE_EXISTING_VOLUMES");
	String storageControllerTypeLabel = GuiUtil.getString("PLAN_LABEL_CONTROLLER_TYPE");
	String provisionLabel = GuiUtil.getString("PLAN_LABEL_PROVISION");
	String specifyNumOfPathsLabel=GuiUtil.getString("PLAN_LABEL_NUM_OF_PATHS");
	String useMultiPathOptionLabel=GuiUtil.getString("PLAN_LABEL_MULTIPATH_OPTION");
	String fullyRedundantPathsLabel=GuiUtil.getString("PLAN_LABEL_FULLY_REDUNDANT");
	String failOverLabel=GuiUtil.getString("PLAN_LABEL_FAIL_OVER");
	String roundRobingLabel=GuiUtil.getString("PLAN_LABEL_ROUND_ROBIN");
	String loadBalancingLabel=GuiUtil.getString("PLAN_LABEL_LOAD_BALANCING");
	String addHostLabel=GuiUtil.getString("PLAN_LABEL_ADD_HOST");
	String addSubsystemLabel=GuiUtil.getString("PLAN_LABEL_ADD_SUBSYSTEM");
	final String showTopologyViewerLabel=GuiUtil.getString("PLAN_LABEL_SHOW_TOPOLOGY");
	final String hideTopologyViewerLabel=GuiUtil.getString("PLAN_LABEL_HIDE_TOPOLOGY");
	String systemDefinedLabel=GuiUtil.getString("PLAN_LABEL_SYSTEM_SELECTED");
	String specifyMaxNumOfZonesLabel=GuiUtil.getString("PLAN_LABEL_MAX_ZONES");
	String specifyMaxNumZoneMemberLabel=GuiUtil.getString("PLAN_LABEL_MAX_ZONEMEMBER");
	String zoneNotInZoneSetLabel=GuiUtil.getString("PLAN_LABEL_NOT_ZONE_IN_ZONESET");
	String noDifferentHbaVendorsLabel=GuiUtil.getString("PLAN_LABEL_NO_DIFFERENT_HBA_VENDORS");
	String noDifferentControllerTypesLabel=GuiUtil.getString("PLAN_LABEL_NO_DIFFERENT_CONTROLLER_TYPES");
	String useActiveZonesetLabel=GuiUtil.getString("PLAN_LABEL_USE_ACTIVE_ZONESET");
	String appendZoneAliasPrefixLabel=GuiUtil.getString("PLAN_LABEL_USE_ZONE_ALIAS_PREFIX");
	String everyServerInZoneLabel=GuiUtil.getString("PLAN_LABEL_EVERY_SERVER_IN_ZONE");
	String toLabel=GuiUtil.getString("PLAN_LABEL_GB_TO");
	public final String autoLabel=GuiUtil.getString("PLAN_LABEL_AUTO");
	String forAutoZoneLabel=GuiUtil.getString("PLAN_LABEL_FOR_AUTOZONE");
	String forEachHostLabel=GuiUtil.getString("PLAN_LABEL_FOR_HOST");
	String forEachHBALabel=GuiUtil.getString("PLAN_LABEL_FOR_HBA");
	String forEachPortLabel=GuiUtil.getString("PLAN_LABEL_FOR_PORT");
	String planningInputLabel=GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION");
	String planningInputExplain=GuiUtil.getString("PLAN_LABEL_INPUT_EXPLAIN");
	String removeLabel=GuiUtil.getString("PLAN_LABEL_REMOVE");
	String addLabel=GuiUtil.getString("PLAN_LABEL_ADD");
	String zonesLabel=GuiUtil.getString("PLAN_LABEL_ZONES");
	String automaticallyCreateZoneLabel=GuiUtil.getString("PLAN_LABEL_AUTO_CREATE_ZONE");
	String recommendPoolsLabel=GuiUtil.getString("PLAN_LABEL_RECOMMEND_POOL");
	String getRecommendationLabel=GuiUtil.getString("PLAN_LABEL_GET_RECOMMENDATION");
	String executePlanLabel=GuiUtil.getString("PLAN_LABEL_EXECUTE_PLAN");
	String returnInputPlanLabel=GuiUtil.getString("PLAN_LABEL_RETURN2PLANNER");
	String savePlanLabel=GuiUtil.getString("PLAN_LABEL_SAVE_PLAN");
	String cancelPlanLabel=GuiUtil.getString("PLAN_LABEL_CANCEL_PLAN");
	String plannerAdviseLabel=GuiUtil.getString("PLAN_LABEL_PLANNER_RECOMMENDATION");
	String involvedChangesLabel=GuiUtil.getString("PLAN_LABEL_INVOLVED_CHANGES");
	String configurationLabel=GuiUtil.getString("PLAN_LABEL_CONFIGURATION");
	String provisionNotSelectedLabel=GuiUtil.getString("PLAN_LABEL_PROVISION_NOT_SELECTED");
	String pathsNotSelectedLabel=GuiUtil.getString("PLAN_LABEL_PATH_NOT_SELECTED");
	String zonesNotSelectedLabel=GuiUtil.getString("PLAN_LABEL_ZONE_NOT_SELECTED");
	String printPlannerInputTitle=GuiUtil.getString("PLAN_TITLE_PRINT_PLANNER_INPUT");
	String printPlannerOutputTitle=GuiUtil.getString("PLAN_TITLE_PRINT_PLANNER_OUTPUT");
	String totalVolumeSizeLabel=GuiUtil.getString("PLAN_LABEL_TOTAL_VOLUME_SIZE");
	String plannerOptionsLabel=GuiUtil.getString("PLAN_LABEL_PLANNER_OPTIONS");
	/**
	 * Localized yes and no texts printed for boolean options; the zone printout also prints FALSE
	 * where a limit or prefix is null.
	 */
	String TRUE=MessageLog.getMessageNoID("GUI0119T");
	String FALSE=MessageLog.getMessageNoID("GUI0120T");

	/*************************************************************************************/
	public PlannerCreateOrEdit(CreateOrEditDDI pDDI)
  {
		// Kept so the inner classes and listeners can reach this editor.
		planner=this;
    DDI=pDDI;

    DDI.showEnabled=false;

    // Fixed type and subtype codes written on the descriptor before anything is built.
    DDI.typeCode=5;
    DDI.subType=129;
  }
  /*************************************************************************************/
  /*
   * Collects the planner inputs and the current advice into the invoker.
   */
  public CreateHeader getData()
  {
    // The header panel returns the invoker it holds; scheduleDefiner is pointed at that same
    // object before its getData, so the schedule values are written into it.
    IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)createHeaderPanel.getData();
    scheduleDefiner.setHeader(invoker);
    scheduleDefiner.getData();
  
    // Any exception while reading the option panels is swallowed, so the invoker is still returned
    // with whatever fields were filled before the failure.
    try
    {
      getSelectorData(invoker);
    }
    catch(Exception exp)
    {
      
    }
    // hasAdvise mirrors whether the change log holds planner data; create later reads it as
    // readOnly.
    invoker.advise=plannerChangeLog.getPlannerData();
    if(invoker.advise!=null)
    {
      invoker.hasAdvise=true;
    }
    else
    {
      invoker.hasAdvise=false;
    }
    return(invoker);
  }

  /*************************************************************************************/
  public void setSelectionInput(GraphModel model)
  {
  	selectionInputModel = model;
  }

  /*************************************************************************************/
  public void setIntegratedPlannerInputs(ProvisioningProfileData ppData)
  {
  	// Pushes one provisioning profile into all three option panels; each panel field is set only
  	// when its capability check passed in IntegratedPlannerInputPanel, so all three must exist
  	// here.
  	integratedPlanner.storagePlannerInputPanel.setInputValues(ppData);	
  	integratedPlanner.multipathplannerInputPanel.setInputValues(ppData);
  	integratedPlanner.securityPlannerInputPanel.setInputValues(ppData);
  }
  
  /*************************************************************************************/
  public void setSelectionInput(HashSet selection, GraphModel model, GraphModel modelPinList)
  {
  	selectionInput = selection;
  	selectionInputModel = model;
  	pinSelectionInputModel = modelPinList;
  	// Sends the same metadata request that create sends, but with its own reply handler that
  	// updates only the selection panel.
  	getFabricInfo(new GuiRequestor()
  	{
  		public void handleResponse(short resultCode,Response response)
  		{
  			// Result codes below 4 with a Metadata payload count as success; anything else is
  			// ignored.
  			if(resultCode<4 && response.responseData instanceof Metadata) // zone entities
  			{
  				Metadata metadata = (Metadata)response.responseData;
  				// The reply may arrive before create has built the input page, in which case the
  				// map and profiles are dropped.
  				if(integratedPlanner!=null)
  				{
  					integratedPlanner.plannerInput.setFabric2EntityMap(metadata.fabric2entity);
  					integratedPlanner.plannerInput.setProvisioningProfiles(metadata.provisioningProfile);
  				}
  				// The map reference is cleared after hand-off and the metadata is marked type 1,
  				// as the main handleResponse also does.
  				metadata.fabric2entity=null;
  				metadata.type=1;
  			}
  		}
  	});
  }
  
  	/*************************************************************************************/
  	public void getFabricInfo(GuiRequestor requestor)
  	{
  		// Sends an empty Metadata object under request code 129 marked MUST_COMPLETE; the reply
  		// goes to whichever requestor is passed in.
  		Request request=GuiRequest.newRequest((short)129,new Metadata());
  		request.flags=Request.MUST_COMPLETE;
  		GuiClient.doRequest(requestor,request);
  	}
  
  	/*************************************************************************************/
  	public void getSelectorData(IntegratedPlannerInvoker invoker) throws Exception
  	{
  		// Each planner section is read only when the user has both the admin role and the matching
  		// availability; otherwise it is set to null, which the validators and the draw methods
  		// treat as absent.
  		if(GuiMain.capabilities.isDataAdmin() && GuiMain.capabilities.isDataAvail())
  		{
  			invoker.multipath=integratedPlanner.multipathplannerInputPanel.getData();
  		}
  		else
  		{
  			invoker.multipath=null;
  		}
  
  		if (GuiMain.capabilities.isFabricAdmin() && GuiMain.capabilities.isFabricAvail())
  		{
  			invoker.security=integratedPlanner.securityPlannerInputPanel.getData();
  		}
  		else
  		{
  			invoker.security=null;
  		}
  	
  	
  		if(GuiMain.capabilities.isDiskAdmin() && GuiMain.capabilities.isPmDiskAvail())
  		{
  			// The storage panel returns a new inputs object, so mapConfig from the previous
  			// storage inputs is copied across; when there were none it becomes false.
  			boolean mapConfig = false;
  			if(invoker.storage != null)
  				mapConfig = invoker.storage.mapConfig;
  			invoker.storage=integratedPlanner.storagePlannerInputPanel.getData();
  			invoker.storage.mapConfig = mapConfig;
  		}
  		else
  		{
  			invoker.storage=null;
  		}
  
  
  		// Selection tree contents are read whatever the capabilities.
  		invoker.plannerInputs=integratedPlanner.plannerInput.getData();	
  	}
  
  	/*************************************************************************************/
  	public void validate(CreateHeader newHeader) throws GeneralException
  	{
  		// An empty invoker fails on the input tab; otherwise exceptionTabIndex is set to the
  		// schedule tab before scheduleDefiner.validate, so any error it throws points there.
  		IntegratedPlannerInvoker probe=(IntegratedPlannerInvoker)newHeader;
  	
  		if(probe.isEmpty())
  		{
  			String s = MessageLog.getMessageNoTS("STG4048E", null);
  			DDI.exceptionTabIndex=SELECTION_TAB;
  			throw new GeneralException(s);
  		}
  		else
  		{
  			DDI.exceptionTabIndex=SCHEDULE_TAB;
  			scheduleDefiner.validate(probe);	  		
  		}	
  	}
  	
  	
  	/**
  	 * Checks that the selection contains a subsystem before requesting a pool recommendation.
  	 * @return true when the request may proceed
  	 * @throws Exception if no subsystem is selected
  	 */
  	public boolean getPoolRecommendationValidate() throws Exception
  	{
  		// Always true when it returns; the switch lists all eight selections that include
  		// HAS_SUBSYSTEM, so the rule is that a subsystem or pool must be present. Example:
  		// computer plus fabric gives 1|8 = 9, hits default and throws.
  		boolean bContinue=true;
  	       
  		int selectionMode=getSelectionMode();
  		switch(selectionMode)
  		{
  			case HAS_SUBSYSTEM: // subsystem
  			case HAS_COMPUTER|HAS_SUBSYSTEM: //subsystem-computer
  			case HAS_SUBSYSTEM|HAS_VOLUME: // subsystem-volume (or VDisk)
  			case HAS_COMPUTER|HAS_SUBSYSTEM|HAS_VOLUME: // subsystem-volume-computer
  			case HAS_SUBSYSTEM|HAS_FABRIC: // subsystem-fabric
  			case HAS_COMPUTER|HAS_SUBSYSTEM|HAS_FABRIC: // subsystem-computer-fabric
  			case HAS_SUBSYSTEM|HAS_VOLUME|HAS_FABRIC: // subsystem-fabric-volume
  			case HAS_COMPUTER|HAS_SUBSYSTEM|HAS_VOLUME|HAS_FABRIC: // subsystem-computer-fabric-volume
  				break;
  			default:
  				String message=GuiUtil.getString("PLNMSG_PoolFailNoSubsystem");
  				throw new Exception(message);
  		}
  
  		return(bContinue);
  	}
  	
  
  	/*************************************************************************************/
  	public boolean getRecommendationValidate(IntegratedPlannerInvoker invoker) throws Exception
  	{
  		boolean bContinue=false;
  	
  		// With no planner check box ticked the mode is 0 and the method returns false without any
  		// message.
  		int plannerMode=getPlannerMode();
  		if(plannerMode==0)
  			return bContinue;
  		
  		int selectionMode=getSelectionMode();
  		// Selections with no case label throw the input-required message: 0, volume alone (4),
  		// computer plus volume (5), volume plus fabric (12) and computer, volume and fabric (13),
  		// that is, volumes without a subsystem.
  		switch(selectionMode)
  		{  
  			case HAS_COMPUTER: // computer
  			case HAS_COMPUTER|HAS_FABRIC: // computer-fabric
  				bContinue=handleComputerOnly(invoker,plannerMode);
  				break;		
  			case HAS_SUBSYSTEM: // subsystem
  			case HAS_SUBSYSTEM|HAS_FABRIC: // subsystem-fabric
  				bContinue=handleSubsystemOnly(invoker,plannerMode);
  				break;		
  			case HAS_COMPUTER|HAS_SUBSYSTEM: //subsystem-computer
  			case HAS_COMPUTER|HAS_SUBSYSTEM|HAS_FABRIC: // subsystem-computer-fabric
  				bContinue=handleSubsystemComputer(invoker,plannerMode);
  				break;
  			case HAS_SUBSYSTEM|HAS_VOLUME: // subsystem-volume
  			case HAS_SUBSYSTEM|HAS_VOLUME|HAS_FABRIC: // subsystem-volume-fabric
  				bContinue=handleVolumeOnly(invoker,plannerMode);
  				break;
  			case HAS_COMPUTER|HAS_SUBSYSTEM|HAS_VOLUME: // subsystem-volume-computer
  			case HAS_COMPUTER|HAS_SUBSYSTEM|HAS_VOLUME|HAS_FABRIC: // subsystem-volume-computer-fabric
  				bContinue=handleComputerVolume(invoker,plannerMode);
  				break;
  			case HAS_FABRIC: // fabric
  				bContinue=handleFabricOnly(invoker,plannerMode);
  				break;
  			default:
  				String message=GuiUtil.getString("PLAN_MSG_INPUT_REQUIRED");
  				throw new Exception(message);
  		}
  
  		// give a warning when there is more than one host selected
  		if(bContinue && areMultipleHostsInTree())
  		{
  			int action=
  			JOptionPane.showConfirmDialog(
  			GuiMain.pGuiMain,
  			GuiUtil.getString("PLAN_MSG_MULTIPLE_HOSTS_SELECTED"),
  			GuiUtil.getString("PLAN_TITLE_WARNING"),
  			JOptionPane.YES_NO_OPTION);
  			// Only an explicit No stops; closing the dialog returns CLOSED_OPTION, which leaves
  			// bContinue true.
  			if(action==JOptionPane.NO_OPTION)
  					bContinue=false;
  		}
  		
  		return(bContinue);
  	}
  
  	/*************************************************************************************/
  	private boolean handleSubsystemOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception
  	{
  		// Subsystem-only selections: storage alone drops the path and zone inputs, path or zone
  		// without storage cannot run, and storage with either asks whether to ignore them.
  		boolean bContinue=true;
  	
  		switch(mode)
  		{
  			case USE_STORAGE_PLANNER: // storage
  				invoker.multipath=null;
  				invoker.security=null;
  				break;
  			case USE_PATH_PLANNER: // multipath
  			case USE_ZONE_PLANNER: // security
  			case USE_PATH_PLANNER|USE_ZONE_PLANNER: // multipath-security
  				String message=GuiUtil.getString("PLNMSG_PlanFailNoComputerVolume");
  				throw new Exception(message);		
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER: // storage-multipath
  			case USE_STORAGE_PLANNER|USE_ZONE_PLANNER:// storage-security
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER|USE_ZONE_PLANNER: // storage-multipath-security
  				int action=
  				JOptionPane.showConfirmDialog(
  				GuiMain.pGuiMain,
  				GuiUtil.getString("PLAN_MSG_SELECTED_PLANNER_INGORE"),
  				GuiUtil.getString("PLAN_TITLE_WARNING"),
  				JOptionPane.YES_NO_OPTION);
  				// Yes drops both inputs and No stops; closing the dialog matches neither case, so
  				// the request continues with the inputs still set.
  				switch (action)
  				{
  					case JOptionPane.YES_OPTION:
  						invoker.multipath=null;
  						invoker.security=null;
  						break;
  					case JOptionPane.NO_OPTION:
  						bContinue=false;
  						break;
  				}
  			
  				break;		
  		}
  	
  		return(bContinue);
  	}
  	
  	/*************************************************************************************/
  	private boolean handleSubsystemComputer(IntegratedPlannerInvoker invoker, int mode) throws Exception
  	{
  		String message;
  		boolean bContinue=true;
  	
  		// Subsystem plus computer without volumes needs storage planning; storage alone or with
  		// zoning forces one path through setSinglePath. The path bit can only be set when the path
  		// panel exists, and that panel is created under the same capability check that makes
  		// getSelectorData fill invoker.multipath.
  		switch(mode)
  		{
  			case USE_STORAGE_PLANNER: // storage
  				setSinglePath(invoker);
  				invoker.security=null;
  				break;
  			case USE_PATH_PLANNER: // multipath
  			case USE_ZONE_PLANNER: // security
  			case USE_PATH_PLANNER|USE_ZONE_PLANNER: // multipath-security
  				message=GuiUtil.getString("PLNMSG_PlanFailNoVolume");
  				throw new Exception(message);		
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER: // storage-multipath
  				invoker.multipath.usePathPlanner=true;
  				invoker.security=null;	
  				break;		
  			case USE_STORAGE_PLANNER|USE_ZONE_PLANNER:// storage-security
  				setSinglePath(invoker);
  				break;
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER|USE_ZONE_PLANNER: // storage-multipath-security
  				invoker.multipath.usePathPlanner=true;
  				break;			
  		}
  	
  		return(bContinue);
  	}
  	
  	/*************************************************************************************/
  	private boolean handleComputerVolume(IntegratedPlannerInvoker invoker, int mode) throws Exception
  	{
  		boolean bContinue=true;
  		int action;
  	
  		// Volumes are already chosen, so storage inputs are dropped up front for every planner
  		// mode.
  		invoker.storage=null;
  	
  		switch(mode)
  		{
  			// Storage alone is turned, after confirmation, into single-path planning with no
  			// zoning; Yes applies it and No stops.
  			case USE_STORAGE_PLANNER: // storage
  				action=
  				JOptionPane.showConfirmDialog(
  				GuiMain.pGuiMain,
  				GuiUtil.getString("PLAN_MSG_STORAGE_INGORE_SINGLE_PATH"),
  				GuiUtil.getString("PLAN_TITLE_WARNING"),
  				JOptionPane.YES_NO_OPTION);
  				switch (action)
  				{
  					case JOptionPane.YES_OPTION:
  						setSinglePath(invoker);
  						invoker.security=null;
  						break;
  					case JOptionPane.NO_OPTION:
  						bContinue=false;
  						break;
  				}				
  				break;
  			// Path planning alone keeps the user's path settings and drops zoning.
  			case USE_PATH_PLANNER: // multipath
  				invoker.multipath.usePathPlanner=true;
  				invoker.security=null;
  				break;
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER: // storage-multipath
  				action=
  				JOptionPane.showConfirmDialog(
  				GuiMain.pGuiMain,
  				GuiUtil.getString("PLAN_MSG_STORAGE_PLANNER_INGORE"),
  				GuiUtil.getString("PLAN_TITLE_WARNING"),
  				JOptionPane.YES_NO_OPTION);
  				switch (action)
  				{
  					case JOptionPane.YES_OPTION:
  						invoker.multipath.usePathPlanner=true;
  						invoker.security=null;
  						break;
  					case JOptionPane.NO_OPTION:
  						bContinue=false;
  						break;
  				}	
  				break;
  			// Zoning alone also forces a single path while keeping the zone inputs.
  			case USE_ZONE_PLANNER: // security
  				setSinglePath(invoker);
  				break;
  			case USE_STORAGE_PLANNER|USE_ZONE_PLANNER:// storage-security
  				action=
  				JOptionPane.showConfirmDialog(
  				GuiMain.pGuiMain,
  				GuiUtil.getString("PLAN_MSG_STORAGE_INGORE_SINGLE_PATH"),
  				GuiUtil.getString("PLAN_TITLE_WARNING"),
  				JOptionPane.YES_NO_OPTION);
  				switch (action)
  				{
  					case JOptionPane.YES_OPTION:
  						setSinglePath(invoker);
  						break;
  					case JOptionPane.NO_OPTION:
  						bContinue=false;
  						break;
  				}	
  				break;
  			case USE_PATH_PLANNER|USE_ZONE_PLANNER: // multipath-security
  				invoker.multipath.usePathPlanner=true;			
  				break;		
  			// All three ticked: after confirmation the path planner runs with the user's path
  			// settings and zoning is kept.
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER|USE_ZONE_PLANNER: // storage-multipath-security
  				action=
  				JOptionPane.showConfirmDialog(
  				GuiMain.pGuiMain,
  				GuiUtil.getString("PLAN_MSG_STORAGE_PLANNER_INGORE"),
  				GuiUtil.getString("PLAN_TITLE_WARNING"),
  				JOptionPane.YES_NO_OPTION);
  				switch (action)
  				{
  					case JOptionPane.YES_OPTION:
  						invoker.multipath.usePathPlanner=true;
  						break;
  					case JOptionPane.NO_OPTION:
  						bContinue=false;
  						break;
  				}	
  				break;			
  		}
  	
  		return(bContinue);
  	}

  	/*************************************************************************************/
  	private boolean handleComputerOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception
  	{
  		String message;
  		boolean bContinue=true;
  	
  		// Computer-only selections cannot be planned: every nonzero planner mode throws, naming a
  		// missing subsystem when storage is ticked and a missing volume otherwise; mode 0 never
  		// reaches here.
  		switch(mode)
  		{
  			case USE_STORAGE_PLANNER: // storage
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER: // storage-multipath
  			case USE_STORAGE_PLANNER|USE_ZONE_PLANNER:// storage-security
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER|USE_ZONE_PLANNER: // storage-multipath-security
  				message=GuiUtil.getString("PLNMSG_PlanFailNoSubsystem");
  				throw new Exception(message);		
  			case USE_PATH_PLANNER: // multipath
  			case USE_PATH_PLANNER|USE_ZONE_PLANNER: // multipath-security
  			case USE_ZONE_PLANNER: // security
  				message=GuiUtil.getString("PLNMSG_PlanFailNoVolume");
  				throw new Exception(message);		
  		}
  	
  		return(bContinue);
  	}
  	
  	/*************************************************************************************/
  	private boolean handleFabricOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception
  	{
  		String message;
  		boolean bContinue=true;
  	
  	
  		// Fabric-only selections always throw; the message names a missing subsystem for storage
  		// alone, a missing computer and volume for path or zone, and a missing subsystem and
  		// computer for storage combined with either.
  		switch(mode)
  		{
  			case USE_STORAGE_PLANNER: // storage
  				message=GuiUtil.getString("PLNMSG_PlanFailNoSubsystem");
  				throw new Exception(message);		
  			case USE_PATH_PLANNER: // multipath
  			case USE_ZONE_PLANNER: // security
  			case USE_PATH_PLANNER|USE_ZONE_PLANNER: // multipath-security
  				message=GuiUtil.getString("PLNMSG_PlanFailNoComputerVolume");
  				throw new Exception(message);		
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER: // storage-multipath
  			case USE_STORAGE_PLANNER|USE_ZONE_PLANNER:// storage-security
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER|USE_ZONE_PLANNER: // storage-multipath-security
  				message=GuiUtil.getString("PLNMSG_PlanFailNoSubsystemComputer");
  				throw new Exception(message);		
  		}
  	
  		return(bContinue);
  	}
  
  	/*************************************************************************************/
  	private boolean handleVolumeOnly(IntegratedPlannerInvoker invoker, int mode) throws Exception
  	{
  		String message;
  		boolean bContinue=true;
  	
  		// Subsystem with volumes but no computer always throws: storage alone because volumes are
  		// already selected, any other mode because a computer is needed.
  		switch(mode)
  		{
  			case USE_STORAGE_PLANNER: // storage
  				message=GuiUtil.getString("PLNMSG_PlanFailVolumeSelectedAlready");
  				throw new Exception(message);		
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER: // storage-multipath
  			case USE_STORAGE_PLANNER|USE_ZONE_PLANNER:// storage-security
  			case USE_PATH_PLANNER: // multipath
  			case USE_PATH_PLANNER|USE_ZONE_PLANNER: // multipath-security
  			case USE_STORAGE_PLANNER|USE_PATH_PLANNER|USE_ZONE_PLANNER: // storage-multipath-security
  			case USE_ZONE_PLANNER: // security
  				message=GuiUtil.getString("PLNMSG_PlanFailNoComputer");
  				throw new Exception(message);		
  		}
  	
  		return(bContinue);
  	}
  	
  	
  	/*************************************************************************************/
  	private void setSinglePath(IntegratedPlannerInvoker invoker)
  	{
  		// Creates path inputs when absent, then pins them to exactly one non-redundant path with
  		// option 0 and the path planner on; an earlier numberOfPaths of 4 becomes 1.
  		if(invoker.multipath==null)
  			invoker.multipath=new MultipathPlannerInputs();
  	
  		invoker.multipath.usePathPlanner=true;
  		invoker.multipath.useMultipaths=false;
  		invoker.multipath.fullyRedundantPaths=false;
  		invoker.multipath.multipathOption=0;
  		invoker.multipath.numberOfPaths=new Integer(1);
  	}
  	
  	
  	/*************************************************************************************/
  	private Vector getChildren(InputNode inode)
  	{
  		// Collects the node's direct children in order, skipping any already in the vector by
  		// equals, so the result holds no duplicates.
  		Vector children=new Vector();
  		Enumeration elements=inode.children();
  	
  		while(elements.hasMoreElements())
  		{
  			InputNode node=(InputNode)elements.nextElement();
  			if(!children.contains(node))
  		    	children.add(node);
  		}
  		return(children);
  	}
  	  	
  	/*************************************************************************************/
  	private int getSelectionMode()
  	{
  		int selectionMode=0;
  	
  		if(treeTable==null)
  			treeTable=integratedPlanner.plannerInput.getTreeTable();
  	
  		PlannerInputModel model=(PlannerInputModel) treeTable.getModel();
  		InputNode root=(InputNode)model.getRoot();
  		
  		// Computer and fabric bits always come from the selection tree, node types 2 and 4.
  		if(isInputNodeInTree(root,2)) // computer
  			selectionMode|=HAS_COMPUTER;
  		
  		if(isInputNodeInTree(root,4)) // fabric
  			selectionMode|=HAS_FABRIC;
  
  		// With a candidate SRG on currentInvoker, subsystem and volume bits come from its graph
  		// model instead of the tree, and a pool alone also counts as a subsystem. Example: a
  		// computer in the tree and an SRG holding only pools gives 1|2 = 3.
  		if(currentInvoker.candidateSRG != null)
  		{
  			// check the candidateSRG graph model for subsystems, pools and volumes
  			GraphModel srgModel = PlannerGUIUtils.getGraphModelForCandidateSRG(currentInvoker.candidateSRG);
  			Enumeration subsystemEnu;
  			Enumeration poolEnu;
  			Enumeration volumeEnu;
  
  			// A null SRG model leaves only the tree-based bits.
  			if(srgModel != null)
  			{
  				subsystemEnu = srgModel.enumerate(GraphSubsystem.TYPE);
  				if(subsystemEnu.hasMoreElements())
  				{
  					selectionMode|=HAS_SUBSYSTEM;
  				}
  				poolEnu = srgModel.enumerate(GraphPool.TYPE);
  				if(poolEnu.hasMoreElements())
  				{
  					selectionMode|=HAS_SUBSYSTEM;
  				}
  				volumeEnu = srgModel.enumerate(GraphVolume.TYPE);
  				if(volumeEnu.hasMoreElements())
  				{
  					selectionMode|=HAS_VOLUME;
  				}
  
  			}
  		}
  		else
  		{
  
  			// Without an SRG, subsystem (type 6) and volume (type 10) nodes are looked up in the
  			// tree.
  			if(isInputNodeInTree(root,6)) // subsystem
  				selectionMode|=HAS_SUBSYSTEM;
  		
  			if(isInputNodeInTree(root,10)) // volume
  				selectionMode|=HAS_VOLUME;
  		}
  		return(selectionMode);
  	}
  	
  	/*************************************************************************************/
  	private boolean isInputNodeInTree(InputNode root,int type)
  	{
  		boolean found=false;
  		// Walks the whole subtree depth first, root included, and stops at the first node of the
  		// given type; when none matches, false is returned.
  		Enumeration nodes=root.depthFirstEnumeration();
  		
  		while(nodes.hasMoreElements())
  		{
  			InputNode node=(InputNode)nodes.nextElement();
  			if(node.getType()==type)
  			{
  				found=true;
  				break;
  			}
  		}
  		
  		return(found);
  	}
  	
  	/*************************************************************************************/
  	private boolean areMultipleHostsInTree()
  	{
  		// Counts distinct host names among type 2 nodes and stops once a second name appears; two
  		// nodes with the same name count once, so hosts A, A, B report true only on reaching B.
  		String name=null;
  		boolean found=false;
  		ArrayList hostList=new ArrayList();
  	
  		if(treeTable==null)
  			treeTable=integratedPlanner.plannerInput.getTreeTable();
  	
  		PlannerInputModel model=(PlannerInputModel) treeTable.getModel();
  		InputNode root=(InputNode)model.getRoot();
  		Enumeration nodes=root.depthFirstEnumeration();
  		
  		while(nodes.hasMoreElements())
  		{
  			InputNode node=(InputNode)nodes.nextElement();
  			if(node.getType()==2) // computer
  			{
  				name=node.getName();
  				if(!hostList.contains(name))
  				{
  					hostList.add(name);
  				    if(hostList.size()>1)
  				    {
  				    	found=true;
  				    	break;
  				    }
  				}
  			}
  		}
  		
  		return(found);
  	}
  	/*************************************************************************************/
  	private int getPlannerMode()
  	{
  		// A check box counts only when its panel was created, so a user lacking a capability can
  		// never set that planner bit.
  		int plannerMode=0;
  	
  		if(integratedPlanner.storagePlannerInputPanel!=null && integratedPlanner.storagePlannerInputPanel.useCapacityPlannerCB.isSelected())
  		{
  			plannerMode|=USE_STORAGE_PLANNER;
  		}	
  		
  		if(integratedPlanner.securityPlannerInputPanel!=null && integratedPlanner.securityPlannerInputPanel.useSecurityCB.isSelected())
  		{
  			plannerMode|=USE_ZONE_PLANNER;
  		}
  		
  		if(integratedPlanner.multipathplannerInputPanel!=null && integratedPlanner.multipathplannerInputPanel.useMultiPathCB.isSelected())
  		{
  			plannerMode|=USE_PATH_PLANNER;
  		}
  		
  		return(plannerMode);
  	}
  
  /*************************************************************************************/
  public void printData(Container ignored)
  {
  	// On the advice page both the input and the output are printed; otherwise only the input.
  	if (currentPage == SCHEDULE_TAB)
  	{//print all
  		printBothPages();
  	}
  	else
  	{//print left hand side
  		printInputPage();
  	}
  }
  
  /*************************************************************************************/
  private void printInputPage()
  {
  	// The chooser allows neither CSV nor formatted output; a null result or any output type other
  	// than 1 returns without printing.
  	PrintOutputChooser chooser = new PrintOutputChooser();
  	chooser.allowCSV(false);
  	chooser.allowFormatted(false);
  	PrintOptions options = chooser.getOptions(false, false);
  
  	if (options == null || options.outputType != 1)
  	  return;
  
  	// The print tree must exist before the preview panel is built, since the preview calls print,
  	// which pages selectionTree.
  	setUpPrintSelectionTree();
  	
  	new PrintPreviewPanel(this, printPlannerInputTitle, false);
  }
  
  /*************************************************************************************/
  private void setUpPrintSelectionTree()
  {
  	if(treeTable==null)
  		treeTable=integratedPlanner.plannerInput.getTreeTable();
  	
  	// Wraps the live model in a new tree and expands every branch so calculatePagesRequired can
  	// measure every row.
  	DefaultTreeModel model = (DefaultTreeModel) treeTable.getModel();
  	BaseTreeNode tempRoot=(BaseTreeNode)model.getRoot();
  	selectionTree=new PlannerBaseTree(tempRoot);
  	selectionTree.setModel(model);
  	selectionTree.expandBranch(tempRoot);
  	selectionTree.setPrintableSubTree(tempRoot);
  }
  
  /*************************************************************************************/
  private void printBothPages()
  {
  	PrintOutputChooser chooser = new PrintOutputChooser();
  	chooser.allowCSV(false);
  	chooser.allowFormatted(false);
  	PrintOptions options = chooser.getOptions(false, false);
  
  	if (options == null || options.outputType != 1)
  	  return;
  
  	// Both trees are set up because print reads outputTree when currentPage is the schedule tab.
  	setUpPrintSelectionTree();
  	setUpPrintOutputTree();
  	new PrintPreviewPanel(this, printPlannerOutputTitle, false);
  }
  
  /*************************************************************************************/
  private void setUpPrintOutputTree()
  {
  	DefaultTreeModel model = (DefaultTreeModel) plannerChangeLog.tree.getModel();
  	BaseTreeNode tempRoot=(BaseTreeNode)model.getRoot();
  	outputTree=new PlannerBaseTree(tempRoot);
  	outputTree.setModel(model);
  	outputTree.expandBranch(tempRoot);
  	outputTree.setPrintableSubTree(tempRoot);
  }
  
  /*************************************************************************************/
  protected void makeIntegratedPlanner(IntegratedPlannerInvoker invoker)
  {
  	// Protected so a subclass can supply a different input page; create calls it after deciding
  	// whether to keep the advice.
  	integratedPlanner=new IntegratedPlannerInputPanel(this,invoker);
  }

  /*************************************************************************************/
  class IntegratedPlannerInputPanel
  {
  	/**
  	 * Builds the input page: the selection panel first, then one option panel per granted
  	 * capability, then the recommendation button. As an inner class, its constructor also writes
  	 * the outer plannerPanels, removeSelection and getRecommendationButton fields.
  	 */
  	PlannerCreateOrEdit planner;
  	GridBagPanel subPanel1;
  	PlannerInputPanel plannerInput;
  	ZonePlannerPanel securityPlannerInputPanel;
  	PathPlannerPanel multipathplannerInputPanel;
  	VolumePlannerPanel storagePlannerInputPanel;

  	/*************************************************************************************/
  	public IntegratedPlannerInputPanel(PlannerCreateOrEdit planner,IntegratedPlannerInvoker inputs)
  	{
  		this.planner=planner;
  		JPanel temp;

  		subPanel1=new GridBagPanel();
  		subPanel1.setDefaultInsets(new Insets(0,0,0,0));

  		// createPlannerInputPanel also stores the panel in the plannerInput field, which
  		// createSecurityPanel reads, so this call must come before the option panels.
  		PlannerInputPanel plannerInput = createPlannerInputPanel(inputs.plannerInputs);
  		JPanel ipanel = plannerInput.getPanel();
  		

  		plannerPanels = plannerInput;
		// One PlannerProfileInput is shared by all option panels created below.
		PlannerProfileInput inputStatus = new PlannerProfileInput(plannerInput);

  		subPanel1.add(ipanel, 0, 1, 2);
  		
  		subPanel1.newRow();

  		// Panel fields for capabilities the user lacks stay null; getPlannerMode and the metadata
  		// branch of handleResponse check for that.
  		if(GuiMain.capabilities.isDiskAdmin() && GuiMain.capabilities.isPmDiskAvail())
  		{
  			temp=createStorageInputPanel(inputs.storage,plannerInput,inputStatus);
  			subPanel1.add(temp,0,1,2);
  			subPanel1.newRow();
  		}
  		
  		if(GuiMain.capabilities.isDataAdmin() &&	GuiMain.capabilities.isDataAvail())
  		{
  			JPanel pathPane = createMultiPathPanel(inputs.multipath,plannerInput,inputStatus);
  			subPanel1.add(pathPane,0,1,2);
  			subPanel1.newRow();
  		}
  		if(GuiMain.capabilities.isFabricAdmin() && GuiMain.capabilities.isFabricAvail())
  		{
  			JPanel securityPane = createSecurityPanel(inputs.security,inputStatus);
  			subPanel1.add(securityPane,0,1,2);
  			subPanel1.newRow();
  		}  		
  		
  		// An empty label takes its own row between the option panels and the button.
  		subPanel1.add(new JLabel(),0,1,1);
  		subPanel1.newRow();
  	  	  	
  		getRecommendationButton=new JButton(getRecommendationLabel);
  		// The listener is given the outer editor rather than this panel.
  		getRecommendationButton.addActionListener(new GetRecommendationActionListener(planner));		
  	
  		temp=new JPanel();
  		temp.setLayout(new FlowLayout(FlowLayout.LEFT));
  		temp.add(getRecommendationButton);
  		GridBagConstraints gbc = new GridBagConstraints();
  		gbc.gridwidth = GridBagConstraints.REMAINDER;
  		gbc.anchor = GridBagConstraints.WEST;
  		gbc.gridx = 0;
  		gbc.fill = GridBagConstraints.BOTH;
  		gbc.weightx = 1.0;
  		subPanel1.add(temp, 0, 1, 2);
  	}

  	/*************************************************************************************/
  	public JPanel getPanel()
  	{
  		return(subPanel1);
  	}
  	
  	/*************************************************************************************/
  	public void disable()
  	{
  		
  	}

  	/*************************************************************************************/
  	public void enable()
  	{
  		
  	}

  	/*************************************************************************************/
  	private JPanel createSecurityPanel(SecurityPlannerInputs inputs, PlannerProfileInput inputStatus)
  	{
  		// Uses the plannerInput field rather than a parameter, so it depends on
  		// createPlannerInputPanel having run first.
  		securityPlannerInputPanel=new ZonePlannerPanel(inputs, plannerInput, inputStatus);		
  		return(securityPlannerInputPanel.getPanel());
  	}
  	
  	/*************************************************************************************/
  	private JPanel createStorageInputPanel(StoragePlannerInputs input, PlannerInputPanel plannerInput, PlannerProfileInput inputStatus)
  	{
  		storagePlannerInputPanel=new VolumePlannerPanel(planner, input, plannerInput, inputStatus);		
  		return(storagePlannerInputPanel.getPanel());
  	}
  	
  	/*************************************************************************************/
  	private JPanel createMultiPathPanel(MultipathPlannerInputs input, PlannerInputPanel plannerInput, PlannerProfileInput inputStatus)
  	{
  		multipathplannerInputPanel=new PathPlannerPanel(input, plannerInput, inputStatus);
  		return(multipathplannerInputPanel.getPanel());
  	}

  	/*************************************************************************************/
  	private PlannerInputPanel createPlannerInputPanel(SelectionGraphModel input)
  	{
  		// Also takes the remove-selection listener, which recreate later updates with new input
  		// data.
  		plannerInput=new PlannerInputPanel(input,planner);
  		removeSelection=plannerInput.getRemoveSelectionListener();
		return plannerInput;
  	}
  }

  /*************************************************************************************/
  private JPanel getAdvisePanel(Component whenPanel, IntegratedPlannerInvoker invoker, boolean readOnly)
  {
  	// Lays out three full-width rows in one GridBag panel: the change log at gridy 0, the schedule
  	// panel at 1 and the buttons at 2.
  	GridBagPanel container = new GridBagPanel();
  	container.setDefaultInsets(new Insets(0,0,0,0));

  	// Local panel; the caller stores the returned container in the advisePanel field.
  	JPanel advisePanel=new JPanel();
  	advisePanel.setLayout(new GridBagLayout());
  		
  	GridBagConstraints gbc = new GridBagConstraints();
  	gbc.fill = GridBagConstraints.HORIZONTAL;    
  	gbc.anchor = GridBagConstraints.FIRST_LINE_START;    
  	gbc.gridwidth = GridBagConstraints.REMAINDER;  
  	gbc.weightx = 1.0;
  	gbc.weighty = 0.0;		
  	gbc.gridx = 0;
  	gbc.gridy = 0;
  		
  	/** Planner Changes */
  	JPanel changeLogPanel=GuiMain.getTitledBorderedPanel(involvedChangesLabel);
  	plannerChangeLog=new PlannerOutputLog();
  	
  	// The change log tree is built from invoker.advise, which create has already set to null
  	// unless the job proceeds or opens on the schedule tab.
  	plannerChangeLog.model.setRoot(plannerChangeLog.buildTree(invoker.advise));
  	plannerChangeLog.tree.setModel(plannerChangeLog.model);
  	plannerChangeLog.tree.expandBranch(plannerChangeLog.root);
  	
  	changeLogPanel.setLayout(new BorderLayout());
  	changeLogPanel.add(plannerChangeLog,BorderLayout.CENTER);
  	advisePanel.add(changeLogPanel,gbc);

  	/** When panel */
  	gbc.fill=GridBagConstraints.HORIZONTAL;
  	gbc.anchor = GridBagConstraints.FIRST_LINE_START;
  	gbc.weightx = 1.0;
  	gbc.weighty = 0.0;		
  	gbc.gridx = 0;
  	gbc.gridy=1;
  	gbc.gridwidth=GridBagConstraints.REMAINDER;  	
  	advisePanel.add(whenPanel,gbc);

  	/** Buttons */
  	executePlanButton = new JButton(executePlanLabel);
  	// Each button's listener receives this editor.
  	executePlanButton.addActionListener(new ProceedWithPlanActionListener(this));

  	returnInputPlanButton = new JButton(returnInputPlanLabel);
  	returnInputPlanButton.addActionListener(new ReturnInputPlanActionListener(this));
  	
  	savePlanButton = new JButton(savePlanLabel);
  	savePlanButton.addActionListener(new SavePlanActionListener(this));
  	
  	cancelPlanButton = new JButton(cancelPlanLabel);
  	cancelPlanButton.addActionListener(new CancelPlanActionListener(this));
  	
  	JPanel tmp=new JPanel();
  	tmp.setLayout(new FlowLayout(FlowLayout.LEFT));

  	// Buttons appear left to right in this order.
  	tmp.add(returnInputPlanButton);
  	tmp.add(savePlanButton);
  	tmp.add(executePlanButton);
  	tmp.add(cancelPlanButton);

  	gbc.fill = GridBagConstraints.HORIZONTAL;    
  	gbc.anchor = GridBagConstraints.FIRST_LINE_START;    
  	gbc.weightx = 1.0;
  	gbc.weighty = 0.0;		
  	gbc.gridx = 0;
  	gbc.gridy = 2;
  	gbc.gridwidth = GridBagConstraints.REMAINDER;
  	advisePanel.add(tmp, gbc);
  		
  	container.add(advisePanel,0,1,2);
  	container.newRow();
  	container.createStretchBox();	
  	container.newRow();
  	return(container);
  }

  /*************************************************************************************/
  
  public void setPage(int tab)
  {
  	// Records the page, then swaps the two panels in the header panel's center; removing a
  	// component that is not a child does nothing, so the swap works whichever page is currently
  	// shown.
  	currentPage=tab;
  	if(tab==SELECTION_TAB)	
  	{
  		createHeaderPanel.remove(advisePanel);
  		createHeaderPanel.add(integratedPlanner.getPanel(),BorderLayout.CENTER);
  	}
  	else	
  	{
  		createHeaderPanel.remove(integratedPlanner.getPanel());
  		createHeaderPanel.add(advisePanel,BorderLayout.CENTER);
  	}
  }

  /*************************************************************************************/
  public void create(IntegratedPlannerInvoker invoker)
  {
  	// Reads hasAdvise and type before type is overwritten with 1.
  	boolean readOnly=invoker.hasAdvise;
  	int type=invoker.type;
  	invoker.type=1;
  	
  	// Header and schedule panels are built first, since getAdvisePanel needs the schedule panel.
  	createHeaderPanel = new CreateHeaderPanel(invoker, this, DDI, GuiUtil.getString("PLAN_LABEL_OVERALL_EXPLAIN_TEXT"));
  	scheduleDefiner=new PlannerScheduleCreateWhenData(DDI.nlInfo, DDI, false, true, null, true);
  	Component whenPanel=scheduleDefiner.build(invoker);

  	// Advice is kept only when the job proceeds with the plan or the descriptor is opening on the
  	// schedule tab; proceeding also forces the schedule tab.
  	if(!invoker.proceedWithPlan)
  	{
  		if(DDI.tabIndex!=SCHEDULE_TAB)
  			invoker.advise=null;
  	}
  	else
  	{
  		DDI.tabIndex=SCHEDULE_TAB;
  	}
  	
  	// The input page is built before the advice page, so both exist when setPage chooses one.
  	makeIntegratedPlanner(invoker);
  	advisePanel=getAdvisePanel(whenPanel,invoker,readOnly);

  	// disable scheduling and execution once the plan has already run
  	if(invoker.enabled && invoker.proceedWithPlan)
  	{
  		// Only a nonzero highRunNumber without alreadyRunReset locks the schedule panel and the
  		// execute and save buttons; proceedWithAdvise clears alreadyRunReset.
  		if(invoker.highRunNumber!=0 && !invoker.alreadyRunReset)
  		{
  			scheduleDefiner.setEnabled(false);
  			executePlanButton.setEnabled(false);
  			savePlanButton.setEnabled(false);
  		}
  	}
  	
  	// The page must be chosen before the descriptor's panel is set and shown.
  	setPage(DDI.tabIndex);
  
  	DDI.panel = createHeaderPanel;
  	DDI.show();
  		
  	gettingFocus();
  	
  	// The same check is repeated after show to disable the main window's save controls.
  	if(invoker.enabled && invoker.proceedWithPlan)
  	{
  		if(invoker.highRunNumber!=0 && !invoker.alreadyRunReset)
  		{
  			GuiMain.fileSave.setEnabled(false);
  			GuiMain.fileSaveAs.setEnabled(false);
  			GuiMain.saveButton.setEnabled(false);	      	
  		}
  	}

  	// Requests metadata; its reply goes to the Metadata branch of handleResponse, which needs the
  	// input page built above.
  	Request request=GuiRequest.newRequest((short)129, new Metadata());
  	request.flags = Request.MUST_COMPLETE;
  	GuiClient.doRequest(this, request);
  }
      		
  /*************************************************************************************/
  public void recreate(IntegratedPlannerInvoker invoker)
  {
  	// Called for type 2 and type 5 replies; the type read here decides what is rebuilt and which
  	// tab is shown.
  	boolean readOnly=invoker.hasAdvise;
  	int type=invoker.type;

  	invoker.type=1;
  	
  	// Type 5 replaces the selection model with the returned one, which now includes the pools
  	// merged by handleResponse, and points removeSelection at it.
  	if(type==5)
  	{
  		PlannerInputData inputData=new PlannerInputData(invoker.plannerInputs.plannerInputModel,(short)165);
  		integratedPlanner.plannerInput.inputData=inputData;
  
  		PlannerInputModel inputModel=inputData.getInputModel();
  		treeTable.setModel(inputModel);
  		removeSelection.updateModel(inputData);
  	}
  	
  	// Type 2 clears the old change log tree and builds a new one from the returned advice.
  	if(type==2)
  	{
  		((DefaultMutableTreeNode)plannerChangeLog.model.getRoot()).removeAllChildren();
  		plannerChangeLog.model.setRoot(plannerChangeLog.buildTree(invoker.advise));
  		plannerChangeLog.tree.setModel(plannerChangeLog.model);
  	}


  	// Type 5 returns to the input tab and type 2 moves to the advice tab; other types keep the
  	// current tab index.
  	if(type==5)
  		DDI.tabIndex=0;
  	if(type==2) 
  		DDI.tabIndex=1;
  	setPage(DDI.tabIndex);
  	
  	// Shows the descriptor again without rebuilding the panels.
  	DDI.show();
  		
  	gettingFocus();
  }
  
  /*************************************************************************************/
  public void replace(CreateHeader newHeader)
  {
  	// Passes the new invoker to both the header panel and the schedule panel.
  	IntegratedPlannerInvoker invoker=(IntegratedPlannerInvoker)newHeader;
  	
  	createHeaderPanel.replace(invoker);
  	scheduleDefiner.replace(invoker);
  }
  
  /*************************************************************************************/
  private void submitRetrieve(int ID, int sessionID)
  {
  	// Creates an invoker for an existing job ID and sends it with type 0; handleResponse treats a
  	// type 0 reply as a loaded job and calls create on it.
  	IntegratedPlannerInvoker invoker=new IntegratedPlannerInvoker(DDI.nlInfo, sessionID);
  	
  	
  	invoker.ID=ID;
  	
  	Request request=GuiRequest.newRequest((short)129,invoker);
  	
  	invoker.type=0;
  			
  	request.flags=Request.MUST_COMPLETE;
  	GuiClient.doRequest(this,request);
  }
  
  /*************************************************************************************/
  public void getPlannerAdvise()
  {
    requestRecommendation();
  }
  
  /*************************************************************************************/
  public void proceedWithAdvise()
  {  		
	// Marks the header's invoker to proceed, enabled and not reset, then saves and closes through
	// the descriptor; create reads these flags to open on the schedule tab.
	IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)createHeaderPanel.getData();
  	invoker.proceedWithPlan=true;
  	invoker.enabled=true;
  	invoker.alreadyRunReset=false;
  	
  	DDI.saveAndClose2();
  }
  
  /*************************************************************************************/
  public void handleAdviseClose(IntegratedPlannerInvoker invoker)
  {	
  	// Sends the invoker with type 6 on the same request code; handleResponse has no branch for
  	// types 6 and 7, so only an error reply has a visible effect.
  	invoker.type=6;
  	Request request=GuiRequest.newRequest((short)129,invoker);
  	request.flags=Request.MUST_COMPLETE;
  	GuiClient.doRequest(this,request);
  }
  
  /*************************************************************************************/
  public void handleCloseUnlock(IntegratedPlannerInvoker invoker)
  {	
  	// Same as handleAdviseClose, with type 7.
  	invoker.type=7;
  	Request request=GuiRequest.newRequest((short)129,invoker);
  	request.flags=Request.MUST_COMPLETE;
  	GuiClient.doRequest(this,request);
  }
  
  /*************************************************************************************/
  public void requestPoolRecommendation()
  {
  	try
  	{
  		// Reads the panels into the header's invoker and stores it in currentInvoker before
  		// validation, because getSelectionMode reads its candidateSRG.
  		IntegratedPlannerInvoker invoker=(IntegratedPlannerInvoker)createHeaderPanel.getData();
  		getSelectorData(invoker);
  		currentInvoker=invoker;
  		if(getPoolRecommendationValidate())
  		{
  			// Type 5 marks a pool recommendation; its reply goes through the pool merge in
  			// handleResponse.
  			invoker.type=5;
  			Request request=GuiRequest.newRequest((short)129,invoker);
  			request.flags=Request.MUST_COMPLETE;
  			GuiClient.doRequest(this,request);
  		}
  	}
  	catch(Exception exp)
  	{
  		// Validation failures and any other exception are shown as an error dialog with the
  		// exception message, and nothing is sent.
  		JOptionPane.showMessageDialog(
  				GuiMain.pGuiMain,
  				exp.getMessage(),
  				GuiUtil.getString("PLAN_TITLE_ERROR"),
  				JOptionPane.ERROR_MESSAGE);
  	}	
  }

  
  /*************************************************************************************/
  private void requestRecommendation()
  {
  	try
  	{	
  		IntegratedPlannerInvoker invoker=(IntegratedPlannerInvoker)createHeaderPanel.getData();
  		getSelectorData(invoker);
  		currentInvoker=invoker;
  		// The validators may change the invoker before it is sent, for example by dropping storage
  		// inputs or forcing a single path.
  		if(getRecommendationValidate(invoker))
  		{
  			// Type 2 marks a full recommendation; its reply rebuilds the change log and opens the
  			// advice tab.
  			invoker.type=2;
  			
  			Request request=GuiRequest.newRequest((short)129,invoker);
  			request.flags=Request.MUST_COMPLETE;
  			GuiClient.doRequest(this,request);
  		}
  	}
  	catch(Exception exp)
  	{
 		JOptionPane.showMessageDialog(
 				GuiMain.pGuiMain,
  				exp.getMessage(),
 				GuiUtil.getString("PLAN_TITLE_ERROR"),
 				JOptionPane.ERROR_MESSAGE);
  	}
  }
  
  /***************************************************************************************/
  private void makeNew(int sessionID)
  {
	  // Creates a blank invoker for the session and builds the editor from it; the clone taken
	  // after create, with type already 1, becomes the descriptor's oldCreateHeader.
	  IntegratedPlannerInvoker invoker= new IntegratedPlannerInvoker(DDI.nlInfo, sessionID);
	  create(invoker);
	  DDI.oldCreateHeader = (CreateHeader) invoker.clone();
  }
	
	/**
	 * Job ID from build(int); the lock handler loads that job when it is positive and starts a new
	 * one otherwise.
	 */
	private int gID = 0;
	/**
	 * Request type strings sent in SerializationRead and matched in replies ignoring case.
	 */
	private static String CHECK_SET = "CHECK_SET_LOCK";
	private static String FORCE     = "FORCE_RELEASE";
	/**
	 * Handles replies to lock requests sent through sendRequest; only CHECK_SET replies are acted
	 * on, and a FORCE reply does nothing here.
	 */
	private class BackendSender implements GuiRequestor{
	  public void handleResponse(short resultCode, Response response) {
	    if (resultCode < 4 && response.responseData instanceof SerializationRead) {
	      SerializationRead output = (SerializationRead) response.responseData;
	      if (output.type.equalsIgnoreCase(CHECK_SET)) {
	        handleCheckSetResponse(output);
	      }
	      else if (output.type.equalsIgnoreCase(FORCE)) {
	      
	      }
	    }
	  }
	  
	  private void handleCheckSetResponse(final SerializationRead output){
	    boolean isError = false;
	    if(isError){
	                                                            
	    }
	    else{
	      // A sessionID of -1 is taken as the lock being held elsewhere; any other value is a
	      // granted session.
	      if(output.sessionID == -1){
	        // timeVal is read as epoch milliseconds and formatted in the default time zone.
	        long time = (long) output.timeVal;
	        SimpleDateFormat dateFormatter = new SimpleDateFormat("M/dd/yyyy HH:mm:ss ");
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTimeInMillis(time);
	        String dateString = dateFormatter.format(calendar.getTime());
	        // Superusers get Cancel, Retry and Force Release, with Force Release as the default
	        // button.
	        if (GuiMain.capabilities.isSuperuser())
	        { // superuser going
	          String msg = "Another SAN Planner is in use and locked by user " + output.userID
	              + " since " + dateString+"" +".  Would you like "
	              +"to force release the lock?";
	          Object[] optionsStr = {"Cancel","Retry","Force Release"};
	          int choice= JOptionPane.showOptionDialog(GuiMain.pGuiMain, msg, "Planner Serialization",
	                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionsStr, optionsStr[2]);
	          // The returned index matches the option array position; closing the dialog returns
	          // -1 and falls to default, doing nothing. Retry sends a new CHECK_SET whose reply
	          // goes to a new handler.
	          switch(choice)
	          {
	          	case 0:
	          		return;
	          	case 1:
	          		planner.sendRequest(CHECK_SET);
	          		break;
	          	case 2:
	          		planner.sendRequest(FORCE);
	          		
	          		break;
	          	default:
	          			
	          		break;
	          }


	        }
	        else{
	          // The same user holding the lock from another session is also offered Force Release.
	          if (GuiMain.getUserName().equals(output.userID)){
	            String msg =("Planner is already being used by you  ("+output.userID +") since "
                  + dateString +""+" in another session. Would you like to force release the lock?");
	             Object[] optionsStr = {"Cancel","Retry","Force Release"};
		          int choice= JOptionPane.showOptionDialog(GuiMain.pGuiMain, msg, "Planner Serialization",
		                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionsStr, optionsStr[2]);
		          switch(choice)
		          {
		          	case 0:
		          		return;
		          	case 1:
                  planner.sendRequest(CHECK_SET);
		          		break;
		          	case 2:
		          		planner.sendRequest(FORCE);
		          		break;
		          	default:
		          			
		          		break;
		          }
	          }
	          else {
  	          // Other users can only cancel or retry.
  	          String msg = "Another SAN Planner is in use and locked by user " + output.userID
  	          + " since " + dateString + ".  Would you like "
  	          + "to try getting the lock again?  Contact TPC superuser to force "
  	          + "release of the lock.";
  	          Object[] optionsStr = {"Cancel","Retry"};
  	          int choice= JOptionPane.showOptionDialog(GuiMain.pGuiMain, msg, "Planner Serialization",
  	              JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionsStr, optionsStr[1]);
  	          switch(choice)
  	          {
  	            case 0:
  	              return;
  	            case 1:
  	              planner.sendRequest(CHECK_SET);
  	              break;
  	            default:
  	              break;
  	          }
	          }
	        }

	      }
	      else{
	        // Once granted, the session ID is stored globally before the job is loaded or created.
	        GuiMain.setSessionID(output.sessionID);
	        if(gID > 0){
	          submitRetrieve(gID,output.sessionID);
	        }
	        else{
	          // Failures while building a new job are swallowed.
	          try{
	            planner.makeNew(output.sessionID);
	          }
	          catch(Exception ex){
	            
	          }
	           
	        }
	      }

	    }
	  }
	  
	}
	
	/**
	 * Uses a fresh BackendSender per request and sends the current user name with session -1.
	 */
	private void sendRequest(String requestType){
	  GuiRequestor requestor = new BackendSender();
	  Request request=GuiRequest.newRequest((short)129, new SerializationRead(requestType, GuiMain.getUserName(),-1));
	  request.flags=Request.MUST_COMPLETE;
	  GuiClient.doRequest(requestor, request);
	}
	/*************************************************************************************/
  public void build(int ID)
  {	
	// Stores the ID for the lock handler, then loads the job with session 0 when the ID is
	// positive or builds a new one; exceptions from makeNew are swallowed.
	gID  = ID;
  	if(ID>0){
  		submitRetrieve(ID,0);
  	}
  	else
  		try
  		{
  		  makeNew(0);
  		}
  		catch(Exception ex)
  		{
  			
  		}
  		
  }
  
	/*************************************************************************************/
  public void build(CreateHeader createHeader)
  {
    // Builds directly from a supplied invoker, with no server retrieval.
    IntegratedPlannerInvoker plannerInvoker = (IntegratedPlannerInvoker) createHeader;
  	create(plannerInvoker);
  }

  /*************************************************************************************/
  public void losingFocus()
  {
  	createHeaderPanel.losingFocus();
	// The selection panel exists only after the input page was built, hence the null check.
	if (plannerPanels != null) plannerPanels.shutdownTunneler();
  }

  /*************************************************************************************/
  public void gettingFocus()
  {
  	createHeaderPanel.gettingFocus();
  }

  /*************************************************************************************/
  public void showTab(int tabIndex)
  {
  	setPage(tabIndex);
  }

  /*************************************************************************************/
  public CreateHeaderPanel getHeaderPanel()
  {
  	return(createHeaderPanel);
  }

  /*************************************************************************************/
  public void handleResponse(short status, Response response)
  {
  	/* Check status first. */
  	if (status > 4) {
  		// On a failing status the returned invoker, if any, is reset to type 1 and nothing else
  		// happens.
  		if (response != null) {
  			IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
  			if (invoker != null)
  				invoker.type = 1;
  		}		
  		return;
  	}
  	
  	// check for any error messages
  	if(response != null && response.responseData instanceof IntegratedPlannerInvoker)
  	{
  		IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
  		// A server-side error message ID, with its insert when present, is shown instead of
  		// processing the reply.
  		if(invoker.errorMsgID != null)
  		{
  			String errorMsg = null;
  			if(invoker.errorInsert != null)
  				errorMsg = GuiUtil.getString(invoker.errorMsgID,invoker.errorInsert);
  			else
  				errorMsg = GuiUtil.getString(invoker.errorMsgID);
  			GuiMain.displayErrorMessage(GuiMain.pGuiMain, errorMsg, null);
  			return;
  		}
  	}
  
  	// handle the planner reply
  	if(response.responseData instanceof IntegratedPlannerInvoker)
  	{ 		
  		IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)response.responseData;
  		int type=invoker.type;
  		
  		// Type 0 is a loaded job: the editor is built from it and a type 1 clone becomes the
  		// oldCreateHeader baseline.
  		if (type == 0)
  		{	
  			create(invoker);
  			invoker.type = 1;
  			DDI.oldCreateHeader = (CreateHeader) invoker.clone();
  		}
  		else if (type == 2 || 
  				type == 5)
  		{
  		  // Pool merge: for each subsystem in the plan, every associated pool missing from the
  		  // input graph model is added along with a link entity. For subsystem 7 and pool 42 the
  		  // keys are "storagepool:42" and "subsystem2pool:7,42".
  		  if (type == 5){         // add the recommended pools to the input model
  		    Vector newPools = new Vector();
          PlannerData plan = invoker.advise;
          GraphModel model = invoker.plannerInputs.plannerInputModel;
          if(plan!=null && model != null) {
            Planner_Subsystem[] subsystemArr = plan.getAllSubsystems();
            for (int i = 0; i < subsystemArr.length; i++) {
              Planner_Subsystem subsystem = subsystemArr[i];
              GraphSubsystem gSubsystem = (GraphSubsystem) model.get(new GraphSubsystem.ID("subsystem:" + subsystem.getId()));
              Planner_StoragePool[] poolArr = plan.getAssociatedPools(subsystem);
              for (int j = 0; j < poolArr.length; j++) {
                Planner_StoragePool pool = poolArr[j];
                String poolKey = "storagepool:" + pool.getId();
                GraphPool gPool = (GraphPool) model.get(new GraphPool.ID(poolKey));
                // Pools already in the model are left as they are and get no new link.
                if(gPool == null) {
                  gPool = new GraphPool(poolKey);
                  String displayName = pool.getDisplayName();
                  // The display name falls back to the pool ID string, then to "pool:" plus the
                  // numeric ID.
                  if(displayName == null)
                    displayName = pool.getPoolIDStr();
                  if(displayName == null)
                    displayName = "pool:" + pool.getId();
                  gPool.setDisplayName(displayName);
                  newPools.add(gPool);
                  GraphSubsystem2Pool s2p = new GraphSubsystem2Pool("subsystem2pool:" + subsystem.getId() + ',' + pool.getId());
                  s2p.setPoolID(gPool);
                  s2p.setSubsystemID(gSubsystem);
                  newPools.add(s2p);
                }
              }
            }
            // New entities are put only after both loops, so lookups during the loops see just the
            // original model.
            Enumeration newElems = newPools.elements();
            while(newElems.hasMoreElements()){
              GraphEntity entity = (GraphEntity) newElems.nextElement();
              model.put(entity);
            } 
          }
  		  }
  			// Rebuilds the page for the reply type, then gives the header panel a clone of the
  			// reply.
  			recreate(invoker);
  			createHeaderPanel.replace((CreateHeader) invoker.clone());
  		}
  	}
  	
  	//update profiles into panel from metadata
  	if(response.responseData instanceof Metadata)
  	{
  		Metadata medatada=(Metadata)response.responseData;	
   		
  		// The storage panel may be absent, so workload profiles and encryption groups are set only
  		// when it exists; the selection panel is assumed present.
  		if(integratedPlanner.storagePlannerInputPanel!=null)
  		{
  			integratedPlanner.storagePlannerInputPanel.populateWorkloadProfile(medatada.wrkldProfile);
  			integratedPlanner.storagePlannerInputPanel.populateEncryptionGroup(medatada.encryptionGroup);
  		}
  		
  		integratedPlanner.plannerInput.setFabric2EntityMap(medatada.fabric2entity);
  		integratedPlanner.plannerInput.setProvisioningProfiles(medatada.provisioningProfile);
  		medatada.fabric2entity=null;
  		medatada.type=1;

  	}
  }
  
  /*************************************************************************************/
  public void stateChanged(ChangeEvent event)
  {
  	// Stores the current page in the descriptor whenever a change event arrives.
  	DDI.tabIndex=currentPage;
  }
  
  /*************************************************************************************/
  public void changeOccurred(int changeType, NameList name)
  {
  	System.out.println("changeOccurred");
  }

  /*************************************************************************************/
  public String getHelpID(int tab)
  {
    // Maps each tab to its help topic ID; other indices return null.
    switch(tab) {
      case SELECTION_TAB: 
        return "fqz0_r_analytics_sanplanner_config";
      case SCHEDULE_TAB: 
        return "fqz0_r_analytics_sanplanner_recommend";
      default: 
        return null;
    }
  }
  
  /******************************************************************************************************************************/
  /* Print-preview methods.                                                                                                     */
  /******************************************************************************************************************************/
	public void setScale(int scale)
	{
		//empty
	}
	
	/*****************************************************************************************************************************/
	public int fitToPage(PageFormat pf)
	{  
		// Returns 100 whatever the page format.
		return(100);
	}
	
	/*****************************************************************************************************************************/
	public void setBufferedImage(BufferedImage bi)
	{
		//empty
	}
	
	/*****************************************************************************************************************************/
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// maxPageNumber is zero until page 0 has been laid out, so printing must start at index 0
		// for later pages to exist.
		if (pageIndex > maxPageNumber)
			return Printable.NO_SUCH_PAGE;
	
		if(pageIndex==0)
		{
			FontMetrics fm = g.getFontMetrics();
			int pageWidth=(int)pf.getImageableWidth();
			int pageHeight=(int)pf.getImageableHeight();
			
			// Six line heights are taken off the usable page height before paging the trees.
			pageHeight-=(fm.getHeight()*6);
		    // Selection tree pages are numbered from 0.
		    selectionTree.maxPageNumber=0;
			selectionTreePages=getPagesFromTree(selectionTree,pageWidth,pageHeight);
			// Example: a selection tree needing 3 pages puts tree pages at 0 to 2 and the options
			// page at 3, so maxPageNumber is 3 and getNumberOfPages reports 4.
			maxPageNumber=selectionTreePages;
			
			if(currentPage==SCHEDULE_TAB)
			{
				// The output tree starts numbering after the options page, and the count it
				// reports is then used as the overall total, so the last index is that count minus
				// one.
				outputTree.maxPageNumber=maxPageNumber+1;
				outputTreePages=getPagesFromTree(outputTree,pageWidth,pageHeight);
				maxPageNumber=outputTreePages-1;
			}
		}
		
		// Pages below the selection tree count come from that tree, the next page is the options
		// page, and the rest come from the output tree.
		if (pageIndex < selectionTreePages)
		{
			return(selectionTree.print(g, pf, pageIndex,maxPageNumber));
		}
		else	if (pageIndex == selectionTreePages)
		{
			return(drawPlannerOptions(g, pf, pageIndex));
		}
		
		return(outputTree.print(g, pf, pageIndex,maxPageNumber));
	}

    /*****************************************************************************************************************************/
	private int getPagesFromTree(PlannerBaseTree tree, int pageWidth, int pageHeight)
	{
		// Resets the tree's paging state, sets the start point to the top of the printable
		// subtree's row, then lets the tree count pages for the given size.
		tree.visibleNodes=new ArrayList();
		tree.startPoint=tree.getPathBounds(new TreePath(tree.printingSubNode.getPath())).y;
		tree.endPoint=0;
		
		
		tree.calculatePagesRequired(tree.printingSubNode, pageWidth, pageHeight);
		return(tree.getNumberOfPages());
	}
	
	/*****************************************************************************************************************************/
	public int drawPlannerOptions(Graphics g, PageFormat pf, int pageIndex)
	{
		
		// Re-reads the panels at print time, so the options page shows the current panel values
		// rather than the last request; this also replaces currentInvoker.
		currentInvoker=(IntegratedPlannerInvoker)createHeaderPanel.getData();
	    try
	    {
	      getSelectorData(currentInvoker);
	    }
	    catch(Exception exp)
	    {
	      
	    }
		// Plain and bold fonts are derived from the default JTree font.
		plainFont = new JTree().getFont().deriveFont(Font.PLAIN);
	    boldFont= new JTree().getFont().deriveFont(Font.BOLD);

	    pageFormat=pf;

		// Moves the origin to the printable area; all later coordinates are relative to it.
		g.translate((int)pf.getImageableX(),(int)pf.getImageableY());

		int pageWidth=(int)pf.getImageableWidth();
		int pageHeight=(int)pf.getImageableHeight();
		
		FontMetrics fm = g.getFontMetrics(new JTree().getFont());
		maxCharWidth = fm.getMaxAdvance();

		pageHeight-=(fm.getHeight()*6);
	 	
		int y=0;
		
		g.setFont(boldFont);
		g.setColor(Color.black);
		
		fm = g.getFontMetrics();
		// The title is drawn two lines down; each drawer below returns the y where the next
		// section starts.
		g.drawString(plannerOptionsLabel, 0,fm.getHeight()*2);
		y=fm.getHeight()*2;
		
		
		y=drawVolumePlanner(currentInvoker, g, y, pageIndex, pf);
		
		y=drawPathPlanner(currentInvoker, g, y, pageIndex, pf);
		
		y=drawZonePlanner(currentInvoker, g, y, pageIndex, pf);
		
		// The footer shows the page index plus one out of getNumberOfPages, one line above the
		// bottom of the printable area.
		g.drawString(
				GuiUtil.getString("LABEL_PAGE_X_OF_Y",Integer.toString(pageIndex + 1),	Integer.toString(getNumberOfPages())),
				0, (int)(pf.getImageableHeight()-fm.getHeight()));
		
		return(Printable.PAGE_EXISTS);
	}
	
	/*******************************************************************************************************************/
	private int drawVolumePlanner(IntegratedPlannerInvoker invoker, Graphics g, int y, int pageIndex, PageFormat pf)
	{
		// Number formatting follows the default locale, so 1500.5 prints as "1,500.5" in an
		// English locale.
		NumberFormat nf=NumberFormat.getInstance();
		// Nothing is drawn when storage inputs are absent; when present but not in use, only the
		// not-selected line is drawn.
		if (invoker.storage != null)
			{
			FontMetrics fm=g.getFontMetrics();
			
			// Each section starts two lines below the previous one; line heights come from the
			// bold font metrics captured here.
			y=y+fm.getHeight()*2;
			if (!invoker.storage.useCapacityPlanner)
			{
				g.drawString(provisionNotSelectedLabel,0,y);
				return y;
			}
				
			g.drawString(provisionLabel,0,y);
			
			// Details use the plain font, indented by 8 pixels; bold is restored at the end for
			// the next heading.
			g.setFont(plainFont);
			
			y=y+fm.getHeight();			
			String text1 = totalVolumeSizeLabel + " (" + gbUnitsLabel + "): " + nf.format(invoker.storage.capacity.doubleValue());
			g.drawString(text1,8,y);
			
			y=y+fm.getHeight();
			String text2 = null;
			
			// divideCapacity 0 prints a volume count range; any other value prints a volume size
			// range.
			if (invoker.storage.divideCapacity.intValue() == 0)	
				text2 = divideAmongVolumesLabel 
					+ " " + invoker.storage.lowEndNumVol.toString() + " " + butLessThanEqualLabel + invoker.storage.hiEndNumVol.toString() + " " + volumesLabel;
			else
				text2 = volSizeRangeLabel 
					+ " " + nf.format(invoker.storage.lowEndVolSize.doubleValue()) + " " + minLabel + " " + nf.format(invoker.storage.hiEndVolSize.doubleValue()) + " " + maxLabel;
			
			g.drawString(text2,8,y);
			
			y=y+fm.getHeight();
			// perfProfileName is itself looked up as a resource key.
			String text3 = workloadProfileLabel + " " + GuiUtil.getString(invoker.storage.perfProfileName);
			g.drawString(text3,8,y);
			
			y=y+fm.getHeight();
			String text4 = raidLevelLabel + " " + convertRaidLevel(invoker.storage.RAIDLevel);
			g.drawString(text4,8,y);

			y=y+fm.getHeight();
			String text5 = useUnassignedVolLabel + ": " + (invoker.storage.useUnassignedVol ? TRUE : FALSE);
			g.drawString(text5,8,y);
			
			y=y+fm.getHeight();
			String text6 = volNamePrefixLabel + ": " + invoker.storage.userDefinedVolumeLabelPrefix;
			g.drawString(text6,8,y);
			y=y+fm.getHeight();

			g.setFont(boldFont);
		}
		return(y);
	}
	
	/*******************************************************************************************************************/
	private String convertRaidLevel(int level)
	{
		// Maps 0 to the system-selected label and 1 to 4 to the RAID 1, 5, 6 and 10 labels; other
		// values give null, which string concatenation prints as "null".
		String result=null;
		
		switch(level)
		{
			case 0: // system defined
				result = systemDefinedLabel;
				break;
			case 1:
				result = raid1;
				break;
			case 2:
				result = raid5;
				break;
			case 3:
				result = raid6;
				break;
			case 4:
				result = raid10;
				break;
			default:
				result = null;					
		}
		
		return(result);
	}
	
	/*******************************************************************************************************************/
	private int drawPathPlanner(IntegratedPlannerInvoker invoker, Graphics g, int y, int pageIndex, PageFormat pf)
	{
		// Returns y unchanged when multipath inputs are absent; when present but useMultipaths is
		// false, only the not-selected line is drawn.
		if (invoker.multipath == null)
			return(y);
		
		FontMetrics fm=g.getFontMetrics();
		
		y=y+fm.getHeight()*2;			
		if (!invoker.multipath.useMultipaths)
		{
			g.drawString(pathsNotSelectedLabel,0,y);
			return y;
		}
		
		g.drawString(pathsLabel,0,y);
		
		g.setFont(plainFont);
		
		y=y+fm.getHeight();			
		String text1 = useMultiPathOptionLabel 
				+ " " + convertPathOption(invoker.multipath.multipathOption);
		g.drawString(text1,8,y);
		
		y=y+fm.getHeight();
		String text2 = fullyRedundantPathsLabel + ": " + (invoker.multipath.fullyRedundantPaths?TRUE:FALSE);
		g.drawString(text2,8,y);

		y=y+fm.getHeight();
		String text3 = null;
		// A null path count prints the auto label.
		if(invoker.multipath.numberOfPaths == null)
		{
			text3 = autoLabel;
		}
		else
		{
			text3 = invoker.multipath.numberOfPaths.toString();
		}
		text3 = specifyNumOfPathsLabel + ": " + text3;
		g.drawString(text3,8,y);

		y=y+fm.getHeight();
		g.setFont(boldFont);

		
		return(y);
	}
	
	/*******************************************************************************************************************/
	private String convertPathOption(int item)
	{
		// 0 maps to load balancing, 1 to round robin and 2 to failover; other values give null.
		String result=null;
		switch(item)
		{
			case 0:
				result = loadBalancingLabel;
				break;
			case 1:
				result = roundRobingLabel;
				break;
			case 2:
				result = failOverLabel;
				break;	
			default:
					result = null;
		}		
		return(result);
	}
	
	
	/*******************************************************************************************************************/
	private int drawZonePlanner(IntegratedPlannerInvoker invoker, Graphics g, int y, int pageIndex, PageFormat pf)
	{
		// Same structure as drawPathPlanner, keyed on useSecurity.
		if (invoker.security == null)
			return(y);
			
		FontMetrics fm=g.getFontMetrics();
		
		y=y+fm.getHeight()*2;			
		if (!invoker.security.useSecurity)
		{
			g.drawString(zonesNotSelectedLabel,0,y);
			return y;
		}
		
		g.drawString(zonesLabel,0,y);
		
		g.setFont(plainFont);
		
		y=y+fm.getHeight();			
		String text1 = automaticallyCreateZoneLabel 
				+ " " + convertZoneGuidance(invoker.security.zoneGuidance);
		g.drawString(text1,8,y);
		
		y=y+fm.getHeight();
		String maxZone=null;
		// A null zone limit, member limit or alias prefix prints the FALSE text rather than a
		// number.
		if(invoker.security.maxNumZones==null)
			maxZone=FALSE;
		else
			maxZone=invoker.security.maxNumZones.toString();
		
		String text2 = specifyMaxNumOfZonesLabel + ": " + maxZone;
		g.drawString(text2,8,y);

		y=y+fm.getHeight();
		String maxZoneMember=null;
		if(invoker.security.maxNumZoneMembers==null)
			maxZoneMember=FALSE;
		else
			maxZoneMember=invoker.security.maxNumZoneMembers.toString();
		
		String text3 = specifyMaxNumZoneMemberLabel + ": " + maxZoneMember;
		g.drawString(text3,8,y);
							
		y=y+fm.getHeight();
		String text5 = noDifferentControllerTypesLabel + ": " + (invoker.security.noDifferentControllerTypes?TRUE:FALSE);
		g.drawString(text5,8,y);

		y=y+fm.getHeight();
		String text6 = useActiveZonesetLabel + ": " + (invoker.security.useActiveZoneSet?TRUE:FALSE);
		g.drawString(text6,8,y);

		y=y+fm.getHeight();
		String zoneAliasPrefix=null;
		if(invoker.security.zoneAliasPrefix==null)
			zoneAliasPrefix=FALSE;
		else
			zoneAliasPrefix=invoker.security.zoneAliasPrefix.toString();
		
		String text7 = appendZoneAliasPrefixLabel + ": " + zoneAliasPrefix;
		g.drawString(text7,7,y);
		y=y+fm.getHeight();

		
		g.setFont(boldFont);
		return(y);
	}
	/*******************************************************************************************************************/
	private String convertZoneGuidance(int item)
	{
		// 0 maps to the auto-zone label, 1 per host, 2 per HBA and 3 per port; other values give
		// null.
		String result=null;
		
		switch(item)
		{
			case 0:
				result = forAutoZoneLabel;
				break;
			case 1:
				result = forEachHostLabel;
				break;
			case 2:
				result = forEachHBALabel;
				break;	
			case 3:
				result = forEachPortLabel;
				break;					
			default:
					result = null;
		}		
		
		return(result);
	}
  
  
	/*****************************************************************************************************************************/
	public int getNumberOfPages() {
		// maxPageNumber is a zero-based index, so a value of 3 means 4 pages.
		return maxPageNumber+1;
	}
	
	/*****************************************************************************************************************************/
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
	{
		// One format serves every page index.
		return(pageFormat);
	}
	
	/*****************************************************************************************************************************/
	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException
	{
		// Every page is printed by this object's print method.
		return(this);
	}

	/*****************************************************************************************************************************/
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		return true;
	}
}

/* End of PlannerCreateOrEdit.java */
