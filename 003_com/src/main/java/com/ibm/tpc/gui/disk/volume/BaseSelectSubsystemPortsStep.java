package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TUpDownListSelector;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Wizard step to select the subsystem ports. The offered ports can be
 * filtered by the fabrics of the host ports selected before.
 */
abstract class BaseSelectSubsystemPortsStep extends TJCWizardPage implements
		ActionListener {
	public BaseSelectSubsystemPortsStep(int currentButtons, GUIStorageSubsystem ss) 
	{
		super(currentButtons);

		/**
		 * Set the name incase we want to examine this class dynamically
		 */
		setName(getClass().getName());

		// The subsystem must be non-null and its capability data available, since portsPerView is
		// read from it here and decides list wiring and the single-port rule.
		subSystemID = ss.getId();
		this.subSystem  = ss;
		portsPerView = subSystem.getCapabilityData().getPortsPerView();
		getFinishButton().setEnabled(false);
		nextButton = getNextButton();

		// Prepare the wizard page
		create();
	}

	/**
	 * Creates the panels of this step and starts collecting the port data.
	 */
	public void create()
    {
        Container pane = getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		/* Create the title panel */
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));

				titleLabel = new JLabel(
				GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL"));
        titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(10,5,10,5));
        Font font = titleLabel.getFont();
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        titlePanel.add(titleLabel);
        titlePanel.add(Box.createHorizontalGlue());

        pane.add(titlePanel);

        JPanel descPanel = new JPanel();
        descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));

		descLabel = new JTextArea(
				GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_LABEL"));
		descLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        descLabel.setFont(font.deriveFont(Font.PLAIN));
        descLabel.setEditable(false);
        descLabel.setLineWrap(true);
        descLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
        descLabel.setBackground(descPanel.getBackground());
        descPanel.add(descLabel);
        descPanel.add(Box.createHorizontalGlue());

        pane.add(descPanel);

        JPanel desc2Panel = new JPanel();
        desc2Panel.setLayout(new BoxLayout(desc2Panel, BoxLayout.X_AXIS));

        if (this.portsPerView == 2)
        {
            desc2Label = new JTextArea(
							GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_SINGLE_PORT_LABEL"));
        } else
        {
            desc2Label = new JTextArea(
							GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_MULTIPLE_PORT_LABEL"));
        }
        desc2Label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        desc2Label.setFont(font.deriveFont(Font.PLAIN));
        desc2Label.setEditable(false);
		desc2Label.setLineWrap(true);
        desc2Label.setWrapStyleWord(GuiUtil.wrapAtWords());
        desc2Label.setBackground(desc2Panel.getBackground());
        desc2Panel.add(desc2Label);
        desc2Panel.add(Box.createHorizontalGlue());

        pane.add(desc2Panel);

        /* Create fabric checkbox */
        JPanel fabricCheckPanel = new JPanel();
        fabricCheckPanel.setLayout(new BoxLayout(fabricCheckPanel,
				BoxLayout.X_AXIS));

		fabricCheckBox = new JCheckBox(
				GuiUtil
						.getString("DISK_VOLUME_SUBSYSTEM_PORT_FABRIC_CHECKBOX_LABEL"),
				true);
        fabricCheckBox.addActionListener(this);
        fabricCheckPanel.add(fabricCheckBox);
        fabricCheckPanel.add(Box.createHorizontalGlue());
        pane.add(fabricCheckPanel);

        // With portsPerView 2, srcModel feeds the left list. Otherwise the two models are swapped,
        // so srcModel, which fillData fills, becomes the right-hand list and every port starts out
        // preselected.
        if (this.portsPerView == 2)
        {
            sourceList = new JList(srcModel);
            selectedList = new JList(selModel);
        } else
        {
            sourceList = new JList(selModel);
            selectedList = new JList(srcModel);

        }

        /* Create the Selection List Panel */
        JPanel portPanel = new JPanel();
        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.Y_AXIS));

				portList = new HostPortSelector(sourceList, selectedList,
				GuiUtil.getString("DISK_VOLUME_HOST_PORT_SRC_LABEL"), GuiUtil
						.getString("DISK_VOLUME_HOST_PORT_SEL_LABEL"), true);

        portPanel.add(portList);
        portPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        pane.add(portPanel);
		
		// disable controls until asynchronous data is there
		portList.setEnabled(false);
		nextButton.setEnabled(false);

		// initialization
		bAssignedHostPortsCollected=false;
		bAvaillableSubsystemPortsCollected=false;

		// collect all host ports that are assigned to a subsystem
		diskAccessor.getAssignedHostWwnsBySubsystem(new GuiRequestor()
		{
			public void handleResponse(short reqStatus, Response resp)
			{
				// Status values up to 4 count as success. Any other status or a null response
				// leaves the flag false, so the page stays disabled.
				if (reqStatus <= 4
						&& resp != null)
				{
					 String port=null;
					 String[] hmapPorts = (String[])resp.responseData;
					 Vector assignedHostPortsOnSubsystem=new Vector();
					 if (hmapPorts!=null) {
						 for (int i = 0; i < hmapPorts.length; i++) {
							port = hmapPorts[i];
							if (port != null)
								assignedHostPortsOnSubsystem.add(port);
						 }
					 }
                     // Null entries are dropped. A null array still stores an empty Vector and
                     // sets the flag, so one failed lookup never blocks the page.
                     addData(HOST_PORTS_ASSIGNED_ON_SUBSYSTEM, assignedHostPortsOnSubsystem);						 
					 bAssignedHostPortsCollected = true;
					 enableControls();
				}
			};
		}
		, this.subSystem.getId());
		
		// collect all availlable subsystem ports
		diskAccessor.getSubsystemPorts(new GuiRequestor()
		  {
		 	  public void handleResponse(short reqStatus, Response resp)
		 	  { 
		 		  if (reqStatus <= 4
		 				  && resp != null)
		 		  {
		 		      HashMap hmapPorts = (HashMap)resp.responseData;
		 			  Vector availlableSubsystemPorts=new Vector();
		 			  // Unlike the host-port request, a null map here neither stores data nor sets
		 			  // the flag. The page then stays disabled.
		 			  if (hmapPorts!=null) {
		 				  Iterator iter = hmapPorts.values().iterator();
		 				  GUIPort port=null;
		 				  while (iter.hasNext()) {
		 					  port =(GUIPort) iter.next();
		 					  if (port!=null)
		 						  availlableSubsystemPorts.add(port.getWwpn());
		 				  }
		 				  addData(SUBSYSTEM_PORTS_AVAILABLE_ON_SUBSYSTEM, availlableSubsystemPorts);
		 				  bAvaillableSubsystemPortsCollected = true;
		 				  enableControls();
		 			  }
		 		  }
		 	  }
		   }
		   , this.subSystem.getId());
   }

	// We have to collect different information before we enable the controls
	// for this step.
	private void enableControls()
	{
		// if both requests, collecting host ports that have a connection to
		// a host and collecting all ports of a subsystem have returned a result
		if (bAvaillableSubsystemPortsCollected && bAssignedHostPortsCollected) {						 // but still the data from host step may not be there
			// Both requests can return before fillData has run. This check returns without
			// changing anything until portData and hostports exist. fillData calls this method
			// again afterwards.
			if (this.portData!=null && hostports!=null)
			{
				boolean bPortsHavingProtocollController=false;
				boolean bPortsWithoutProtocollController=false;
				Vector assignedHostPortsOnSubsystem = (Vector) getData().get(HOST_PORTS_ASSIGNED_ON_SUBSYSTEM);
                // iterate over all selected host ports
				for (int i = 0; i < hostports.size(); i++) {
                    // we have ports having a protocol controller connected to the subsystem 
				  if (assignedHostPortsOnSubsystem!=null && 
						  assignedHostPortsOnSubsystem.contains(((GUIPort)hostports.get(i)).getWwpn()))
					  bPortsHavingProtocollController=true;
                  else
                    bPortsWithoutProtocollController=true;					  
				}

				// we have ports assigned to the subsystem and others not assigned
				if (bPortsHavingProtocollController && bPortsWithoutProtocollController)
				{
					// we enable modification of port assignments for ports without
					// protocol controller
					portList.setEnabled(true);
					// An existing assignment of ports to a host can not be changed
					descLabel.setText(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_LIMITED_MODIFICATION_LABEL"));
					 
				}
				// All selected host ports have a protocol controller connected to
				// the subsystem
				else if (bPortsHavingProtocollController) {
					portList.setEnabled(false);
				// the user is not allowed to change the ports assignment
				  descLabel.setText(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_DISABLE_MODIFICATION_LABEL"));				 
				} 
                // All selected host ports are not assigned to the subsystem
				else if (bPortsWithoutProtocollController){
						portList.setEnabled(true);
					// no existing assignments
					descLabel.setText(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_LABEL"));				 
				} 
                else {
                    // no host ports are selected
						portList.setEnabled(false);
					// no existing assignments
					descLabel.setText(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_LABEL"));				 
                }

                // Next is enabled in every branch once the data is complete, even when no change
                // to the ports is allowed.
                nextButton.setEnabled(true);
			}
		} 
        else {	
          // data is missing - disable the complete panel
				portList.setEnabled(false);
          nextButton.setEnabled(false);
		}
	}
	
	/*
	 * Action listener
	 */
	public void actionPerformed(ActionEvent e)
	{
		String portItem = null;
		Object source = null;
		String fabricid=new String();
		Vector fabricids = new Vector();
		int selectedIndex = 0;
		GUIPort port = null;

		if (e == null)
			return;

		source = e.getSource();
		if (source == null)
			return;

		// Rebuilds srcModel from originalSrcModel and skips entries already shown or already
		// selected. Turning the filter on only removes all of srcModel and adds back the ports
		// that match. Turning it off only adds the missing ones back.
		if (source.equals(fabricCheckBox)) {
			portItem = new String();
			// selModel is pointed at the model of the list that is not backed by srcModel.
			selModel = (DefaultListModel) (this.portsPerView == 2 ? selectedList : sourceList).getModel();
			if (fabricCheckBox.isSelected()) {
				boolean contains=false;
				srcModel.removeAllElements();
				for (int i = 0; i < originalSrcModel.size(); i++) {
					portItem = (String) originalSrcModel.get(i);
					port = (GUIPort) ssportData.get(portItem);
					// Every entry in originalSrcModel must have a GUIPort in ssportData with a
					// non-null fabric list, or this throws. fillData fills both together.
					fabricids = port.getFabrics();
					contains = false;
					for (int j = 0; j < fabricids.size(); j++) {
						fabricid = (String) fabricids.get(j);
						if (fabrics.contains(fabricid)) {
							contains = true;
							break;
						}
					}
					// When the selected host ports have no fabrics, the filter lets every port
					// through instead of none.
					if ((contains == true || fabrics.size() <= 0)
					&& !srcModel.contains(portItem)
					&& !selModel.contains(portItem)) {
						srcModel.addElement(portItem);
					}
				}
			} else {
				for (int i = 0; i < originalSrcModel.size(); i++) {
					portItem = (String) originalSrcModel.get(i);
					if (!srcModel.contains(portItem)
					&& !selModel.contains(portItem)) {
						srcModel.addElement(portItem);
					}
				}
			}
		}
	}

    public abstract void addData(Vector vPorts);

    public abstract void addData(String key, Vector vPorts);

	public abstract HashMap getData();

	public JDialog getWizardDialog()
	{
		return wizardDialog;
	}

	/**
	 * 
	 * Skips the subsystem ports step for vdisk
	 */
	public boolean skipSubsystemStep()
	{
		return skipStep;
	}

	/**
	 * Sets whether the port data has already been retrieved by fillData
	 */
	protected void setHostportDataRetrieval(boolean b)
	{
		getData = b;
	}

	public void fillData()
	{
		GUIPort port = null;
		String portItem = new String();
		Vector fabricids = new Vector();
		String fabricid = new String();

		// getData guards against reloading, so revisiting the page keeps the user's selection. It
		// is reset when portData is still null, so the next call tries again.
		// setHostportDataRetrieval can force a reload.
		if (!getData) {
			getData = true;
			getPortsFromSystem();

			// no port data could be retrieved, so try again on the next call
			if (portData == null) {
				getData = false;
				return;
			}
			
			// get user selected fabrics
			fabrics = new Vector();
			// Collects the distinct fabric IDs of all selected host ports. This is the set the
			// fabric filter matches against.
			for (int i = 0; hostports != null && i < hostports.size(); i++) {
				fabricids = ((GUIPort)hostports.get(i)).getFabrics();
				if (fabricids != null && fabricids.size()>0)
					for (int j = 0; j < fabricids.size(); j++) {
						fabricid = (String) fabricids.get(j);
						if (!fabrics.contains(fabricid))
							fabrics.add(fabricid);
					}
			}

			// Ports are sorted before listing so the display order is stable. The map's own order
			// is not used.
			Vector listVector = new Vector(portData.values());
			GUIEntityUtil.sort(listVector);
			Iterator iter = listVector.iterator(); // port data is a hashmap
			// due to GuiEntity class
			DefaultListModel localSrcModel = new DefaultListModel();
			ssportData = new HashMap();
			selModel.removeAllElements();
			srcModel.removeAllElements();
			originalSrcModel.removeAllElements();
			boolean contains = false;

			while (iter.hasNext()) {
				port = (GUIPort) iter.next();
				// The list text is the WWPN followed by the host name in parentheses, for example
				// "5005076801401234( hostA )". ssportData and portWWPN map between that text and
				// the port. Equal WWPN and host name give the same text and appear only once.
				portItem = port.getWwpn() + "( " + port.getHostName() + " )";
				if (fabricCheckBox.isSelected()) {
					contains = false;
					fabricids = port.getFabrics();
					for (int j = 0; j < fabricids.size(); j++) {
						fabricid = (String) fabricids.get(j);
						if (fabrics.contains(fabricid)) {
							contains = true;
							break;
						}
					}
					if ((contains == true || fabrics.size() <= 0)
					&& !srcModel.contains(portItem)) {
						srcModel.addElement(portItem);
					}
				} else {
					if (!srcModel.contains(portItem)) {
						srcModel.addElement(portItem);
					}
				}
				// originalSrcModel holds every port, filtered or not, so that clearing the
				// checkbox can restore the full list.
				originalSrcModel.addElement(portItem);
				ssportData.put(portItem, port);
				portWWPN.put(port.getWwpn(), portItem);
			}
            if (this.portsPerView == 2)
            {
                // In single-port mode the first listed port is preselected, if any port passed the
                // filter.
                if (!srcModel.isEmpty()) {
                    selModel.add(0, srcModel.get(0));
                    srcModel.remove(0);
                }
                // These new JLists are not handed to the selector built in create, which keeps the
                // lists it was given. The model contents are what change on screen.
                sourceList = new JList(srcModel);
                selectedList = new JList(selModel);
                sourceList.setSelectedIndex(0);
                portList.invalidate();
            } else
            {
                sourceList = new JList(selModel);
                selectedList = new JList(srcModel);

            }
		} // if getdata
		enableControls();
	} // end FillData

	/**
	 * This method gets the host ports
	 */
	public void getPortsFromSystem()
	{
	}

    /**
	 * Skip the current step
	 */
	public void skip()
	{
		skipStep = true;
	}
    
	public boolean nextBegin()
	{
        boolean retval=true;
        ArrayList selectedPorts=portList.getSelList();
        String sPort=null;
        GUIPort port=null;
		Vector vPorts = new Vector();
		int action = -2;
        // In single-port mode, choosing more than one port shows an error and keeps the wizard on
        // this page.
        if (this.portsPerView==2 && selectedPorts != null && selectedPorts.size()>1)
        {
			JOptionPane.showMessageDialog(this,
            GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_DESC_SINGLE_PORT_LABEL"),
            GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL"),
            JOptionPane.ERROR_MESSAGE);
            retval=false;
        }
		// A null selection asks for confirmation, but both OK and Cancel set retval to false, so
		// the step never advances in that case.
		if (selectedPorts == null && retval)
		{
				action = JOptionPane.showConfirmDialog(this, 
                    GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_CONFIRMATION"), 
                    GuiUtil.getString("DISK_SUBSYSTEMPORTS_LABEL"), 
                    JOptionPane.OK_CANCEL_OPTION);
                switch (action)
                {
                    case JOptionPane.OK_OPTION:
						retval=false;
                        break;
                    case JOptionPane.CANCEL_OPTION:
						retval=false;
                        break;
                }
		} else
		{
            // With more than one port in single-port mode, retval is already false. In that case
            // selectedPorts is non-null and this branch still runs.
            Iterator ll=selectedPorts.listIterator();
            while (ll.hasNext())
            {
                sPort=ll.next().toString();
                // Selected entries are looked up by their display text. Text with no entry in
                // ssportData adds null to vPorts.
                port = (GUIPort) ssportData.get(sPort);
                vPorts.add(port);
            }
		}
		// The result is stored even when the wizard stays on this page. With a null selection it
		// is an empty Vector.
		addData(vPorts);
		return retval;
	}
	public boolean previousBegin()
	{
		return true;
	}
	// Top labels
	private JLabel titleLabel = null;

	private JTextArea descLabel = null;

    private JTextArea desc2Label = null;

    //	 Selection List
    private TUpDownListSelector portList = null; // used to autopopulate port
	// selection

	// port wwpn mapped to the list entry of the port
	protected HashMap portWWPN = new HashMap();

	// list entries mapped to their ports
	private HashMap ssportData = null;

	protected HashMap portData = null;

	protected Vector hostports = null;

	protected Vector fabrics = null;

	// List models used to autopopulate the available & selected ports
	protected DefaultListModel srcModel = new DefaultListModel();

	protected DefaultListModel selModel = new DefaultListModel();
	
	protected DefaultListModel originalSrcModel = new DefaultListModel();
	
	private JList sourceList = null;

	private JList selectedList = null;

	// Next button
	private JButton nextButton = null;

	// checkbox whether to filter the ports by the host fabrics
	private JCheckBox fabricCheckBox = null;

	// indicate whether creation help has already been set
	protected boolean isHelpSet = false;
	
	protected boolean getData = false;
	
	// flag indicating whether to skip the wizard step or not
	private boolean skipStep = false;

	private String subSystemID = null;

    private int portsPerView=-1;

	private JDialog wizardDialog = null;
	
	private GUIStorageSubsystem subSystem = null;

    private DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
	
	private boolean bAssignedHostPortsCollected = false;

	private boolean bAvaillableSubsystemPortsCollected   = false;
	   
	public static String SUBSYSTEM_DATA =
		"Subsystem Ports";

	public static String SUBSYSTEM_PORTS_AVAILABLE_ON_SUBSYSTEM =
	  "Available Subsystem Ports";

   public static String HOST_PORTS_ASSIGNED_ON_SUBSYSTEM =
	  "Assigned Host Ports on Subsystem";
   
   private class HostPortSelector extends TUpDownListSelector
   {
		public HostPortSelector(JList srcList, JList selList, String title1,
		  String title2, boolean order)
		{
			super(srcList, selList, title1, title2, order);
			// Both panes get the same preferred size so the two lists line up side by side.
			leftPane.setPreferredSize(new Dimension(200, 300));
			rightPane.setPreferredSize(new Dimension(200, 300));
		}
   }
}
