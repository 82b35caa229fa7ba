/*
 * Shows one computer's details, or a mapped virtual machine's, as a two-column list of label and
 * value rows. The constructor builds a computer-info or mapped-VM-info request, sends it through
 * GuiClient with this panel as the requestor, and sets the GridBag constraints. No rows exist
 * until handleResponse runs: it fills the value labels from the returned Computer and the cached
 * GComputer, then adds rows in display order. A cluster resource group gets fewer rows, and a
 * virtual machine section is appended whenever the response carries VM data.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ComputersAdjuster;
import com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel and request callback in one object: handleResponse both fills the value labels and adds
 * every component, so an unanswered request leaves the panel empty.
 */
public class ComputerData
    extends JPanel
    implements GuiRequestor
{

    /**
     * gbcLabel places a label at the west edge without ending the row, and gbcLast ends the row.
     * So a gbcLabel add followed by a gbcLast add forms one label and value row, and a gbcLast add
     * on its own forms a full-width row.
     */
    private GridBagLayout gridBag = new GridBagLayout();
    private GridBagConstraints gbcFill_1 = new GridBagConstraints();
    private GridBagConstraints gbcFill_2 = new GridBagConstraints();
    private GridBagConstraints gbcLabel = new GridBagConstraints();
    private GridBagConstraints gbcLast = new GridBagConstraints();

    private JLabel title = new JLabel( MessageLog.getMessageNoID("STG1101L") );
    
    /**
     * The trailing spaces widen each label, leaving a gap before the value column.
     */
    private JLabel lComp = new JLabel( MessageLog.getMessageNoID("STG1102L")+"    ");
    private JLabel lGroup = new JLabel( MessageLog.getMessageNoID("STG1103L")+"    ");
    private JLabel lDomain = new JLabel( MessageLog.getMessageNoID("STG1104L")+"    ");
    private JLabel lCluster = new JLabel( MessageLog.getMessageNoID("STG1136L")+"    ");
    private JLabel lNodeHosting = new JLabel( MessageLog.getMessageNoID("STG1139L")+"    ");
    private JLabel lManuf = new JLabel( MessageLog.getMessageNoID("STG1105L")+"    ");
    private JLabel lModel = new JLabel( MessageLog.getMessageNoID("STG1106L")+"    ");
    private JLabel lSerNum = new JLabel( MessageLog.getMessageNoID("STG1107L")+"    ");
    private JLabel lOSType = new JLabel( MessageLog.getMessageNoID("STG1108L")+"    ");
    private JLabel lOSVersion = new JLabel( MessageLog.getMessageNoID("STG1109L")+"    ");
    private JLabel lCPUArch= new JLabel(MessageLog.getMessageNoID("GEN0218T") + "     ");
    private JLabel lProcType = new JLabel( MessageLog.getMessageNoID("STG1110L")+"    ");
    private JLabel lProcSpeed = new JLabel( MessageLog.getMessageNoID("STG1111L")+"    ");
    private JLabel lProcCount = new JLabel( MessageLog.getMessageNoID("STG1112L")+"    ");
    private JLabel lRAM = new JLabel( MessageLog.getMessageNoID("STG1113L")+"    ");
    private JLabel lSwapSpc = new JLabel( MessageLog.getMessageNoID("STG1114L")+"    ");
    private JLabel lDiskCap = new JLabel( MessageLog.getMessageNoID("STG1115L")+"    ");
    private JLabel lDiskFS = new JLabel( MessageLog.getMessageNoID("STG1116L")+"    ");
    private JLabel lOwnDiskCap = new JLabel( MessageLog.getMessageNoID("STG6003L")+"    ");
    private JLabel lOwnFS = new JLabel( MessageLog.getMessageNoID("STG6004L")+"    ");
    private JLabel lFileSFS = new JLabel( MessageLog.getMessageNoID("STG1117L")+"    ");
    private JLabel lLastBoot = new JLabel( MessageLog.getMessageNoID("STG1118L")+"    ");
    private JLabel lLastProbe = new JLabel( MessageLog.getMessageNoID("STG1119L")+"    ");
    private JLabel lProbeStatus = new JLabel( MessageLog.getMessageNoID("STG1120L")+"    ");
    private JLabel lNetworkaddr = new JLabel( MessageLog.getMessageNoID("STG1281L")+"    ");
    private JLabel lIPaddress = new JLabel( MessageLog.getMessageNoID("STG1280L")+"    ");
    private JLabel lTimezone = new JLabel( MessageLog.getMessageNoID("STG1282L")+"    ");
    private JLabel lDiscovered = new JLabel( MessageLog.getMessageNoID("STG1134L")+"    ");
    private JLabel lVMTitle = new JLabel( MessageLog.getMessageNoID("STG8002L") );
    private JLabel lVMName = new JLabel( MessageLog.getMessageNoID("STG8003L")+"    ");
    private JLabel lVMHypervisorName = new JLabel( MessageLog.getMessageNoID("STG8004L")+"    ");
    private JLabel lVMConfigFile = new JLabel( MessageLog.getMessageNoID("STG8005L")+"    ");
    private JLabel lHostID = new JLabel( MessageLog.getMessageNoID("ADG0024L")+"    ");
    
    // COMPUTER DATA:
    private JLabel dComp = new JLabel();
    /**
     * Value labels for the rows. Each gets its text in handleResponse, and only those whose rows
     * are added there are shown.
     */
    private JLabel dNodeHosting = new JLabel();
    private JLabel dGroup = new JLabel();
    private JLabel dDomain = new JLabel();
    private JLabel dCluster = new JLabel();
    private JLabel dManuf = new JLabel();
    private JLabel dModel = new JLabel();
    private JLabel dSerNum = new JLabel();
    private JLabel dOSType = new JLabel();
    private JLabel dOSVersion = new JLabel();
    private JLabel dCPUArch = new JLabel();
    private JLabel dProcType = new JLabel();
    private JLabel dProcSpeed = new JLabel();
    private JLabel dProcCount = new JLabel();
    private JLabel dRAM = new JLabel();
    private JLabel dSwapSpc = new JLabel();
    private JLabel dDiskCap = new JLabel();
    private JLabel dDiskFS = new JLabel();
    private JLabel dOwnDiskCap = new JLabel();
    private JLabel dOwnFS = new JLabel();
    private JLabel dFileSFS = new JLabel();
    private JLabel dLastBoot = new JLabel();
    private JLabel dLastProbe = new JLabel();
    private JLabel dProbeStatus = new JLabel();
    private JLabel dNetworkaddr = new JLabel();
    private JLabel dIPaddress = new JLabel();
    private JLabel dTimezone = new JLabel();
    private JLabel dDiscovered = new JLabel();
    private JLabel dHostID = new JLabel();
    private JLabel dVMName = new JLabel();
    private JLabel dVMHypervisorName = new JLabel();
    private JLabel dVMConfigFile = new JLabel();
    
    /**
     * A component added twice to a container is moved, not copied, so each spacer row needs its
     * own blank label.
     */
    private JLabel blank1 = new JLabel(" ");
    private JLabel blank2 = new JLabel(" ");
    private JLabel blank3= new JLabel(" ");
    private JLabel blank4= new JLabel(" ");
    private JLabel blank5= new JLabel(" ");
    private JLabel blank6= new JLabel(" ");
    private JLabel blank7= new JLabel(" ");
    private JLabel filler1 = new JLabel(" ");
    private JLabel filler2 = new JLabel(" ");
    /**
     * The longer text gives the row that filler3 ends a minimum width.
     */
    private JLabel filler3 = new JLabel("                  ");
	
	/**
	 * Text fields that are missing (host ID, group, domain, model, serial number, OS version,
	 * processor type) show NOT_APPLICABLE. Missing counts, times and addresses show NOT_AVAILABLE.
	 */
	private final String NOT_APPLICABLE = MessageLog.getMessageNoID("STG0019T");
    private final String NOT_AVAILABLE =
        MessageLog.getMessageNoID("GEN0185T");
	
    public ComputerData(int computerID)
    {
    	// Looks the ID up as a computer ID, not a mapped VM ID.
    	this(computerID,false);
    	
    }

    public ComputerData(int computerID, boolean useVMId)
    {
        // useVMId decides which request type is built for the same ID. The reply comes back
        // through handleResponse.
        Request request = new Request();
        if(useVMId)
        	GuiRequest.mappedVMInfo(request, computerID);
        else
        	GuiRequest.computerInfo(request, computerID);
        
        GuiClient.doRequest(this, request);

        setLayout(gridBag);

        // for the filler
        gbcFill_1.gridheight = 45;
        // gbcFill_1 spans 45 rows of the first column with all the vertical weight, so extra
        // height collects there. ipadx widens that column into a left margin.
        gbcFill_1.weighty = 1.0;
        gbcFill_1.ipadx = 60;

        // for filler
        gbcFill_2.gridwidth = 2;
        // gbcFill_2 spans two columns and takes the horizontal weight, so extra width goes to it
        // instead of the label or value columns.
        gbcFill_2.weightx = 1.0;

        gbcLabel.anchor = GridBagConstraints.WEST;

        gbcLast.anchor = GridBagConstraints.WEST;
        // handleResponse adds components with these four constraint objects, so they must hold
        // these values before the response is handled.
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    }

    public void handleResponse(short status, Response response) 
    {
        // Any status above 4 returns before anything is added, leaving the panel blank.
        if (status > 4)
            return;

        // responseData is assumed to be a Computer for both request types the constructor can
        // send.
        Computer c = (Computer)response.responseData;

        boolean isClusterResourceGroup=Constants.isClusterResourceGroup(c.cmpOSType);
        
        // A zero cmpID skips all the computer fields and rows. Only the fillers and any VM section
        // are shown then.
        if(c.cmpID != 0)
        {
        	// The name and hardware ID come from GuiMain's cached GComputer for cmpID, not from
        	// the response.
        	dComp.setText(GuiMain.getComputer(c.cmpID).gcTSName);
        	String hwID = Util.byteArrayToString(GuiMain.getComputer(c.cmpID).gcHardwareID);
    		// A null hardware ID string shows as NOT_APPLICABLE.
    		if( hwID != null)
    		{
    			dHostID.setText(hwID);
    		}
    		else
    		{
    			dHostID.setText(NOT_APPLICABLE);	
    		}
    		
    		if( c.cmpGroup.getGrpName() != null)
    			dGroup.setText( c.cmpGroup.getGrpName());
    		else
    			dGroup.setText(NOT_APPLICABLE);
    		// Only a positive hosting-node ID fills dNodeHosting. Its row is added only for a
    		// cluster resource group.
    		if(c.cmpNodeHostedID>0)
    		{
    			dNodeHosting.setText(GuiMain.getComputer(c.cmpNodeHostedID).gcTSName);
    		}
    		if(c.cmpDomain.domName != null)
    			dDomain.setText(c.cmpDomain.domName);
    		else
    			dDomain.setText(NOT_APPLICABLE);
    		
            // "unknown" in any letter case is treated like null and replaced by the STG1020L text.
            if(c.cmpManufacturer != null && !c.cmpManufacturer.toLowerCase().equals("unknown"))
                dManuf.setText( c.cmpManufacturer );
            else
                dManuf.setText( MessageLog.getMessageNoID("STG1020L") );
                
            // A null value, an empty string and a single space are all treated as missing here and
            // in the similar checks below.
            if(c.cmpModel == null || c.cmpModel.equals(" ") || c.cmpModel.equals(""))
                dModel.setText( NOT_APPLICABLE );
            else
                dModel.setText( c.cmpModel );
                
            if(c.cmpSerialNumber == null ||	
                    c.cmpSerialNumber.equals(" ") ||
                    c.cmpSerialNumber.equals(""))
                dSerNum.setText( NOT_APPLICABLE );
            else
                dSerNum.setText( c.cmpSerialNumber );
                
                
            // cmpOSType is used directly as the index into OSTYPES, and the entry is then resolved
            // as a message ID.
            dOSType.setText( MessageLog.getMessageNoID(Constants.OSTYPES[c.cmpOSType]) );

            if(c.cmpOSVersion == null || 
                    c.cmpOSVersion.equals(" ") ||
                    c.cmpOSVersion.equals(""))                
                dOSVersion.setText( NOT_APPLICABLE );
            else
                dOSVersion.setText( c.cmpOSVersion );

            dCPUArch.setText( MessageLog.getMessageNoID(Constants.getCPUArchDisplayName(c.cmpCPUArchitecture)) );
  
                
            if(c.cmpProcessorType == null || 
                    c.cmpProcessorType.equals(" ") ||
                    c.cmpProcessorType.equals(""))
                dProcType.setText( NOT_APPLICABLE );
            else
                dProcType.setText( c.cmpProcessorType );
                        
            dProcSpeed.setText( Util.formatHertz(c.cmpProcessorSpeed) );
        
            // A count of zero or less has no meaning here, so it shows as not available.
            if (c.cmpProcessorCount <= 0)
                dProcCount.setText( NOT_AVAILABLE );
            else
                dProcCount.setText( Short.toString(c.cmpProcessorCount) );

            // RAM and swap arrive in megabytes. The long literal forces 64-bit arithmetic, so 4096
            // MB becomes 4 294 967 296 bytes without overflowing int.
            dRAM.setText( GuiUtil.formatBytes(c.cmpRAM * 1024L * 1024, true) );
            dSwapSpc.setText( GuiUtil.formatBytes(c.cmpSwapSpace * 1024L * 1024, true) );
            // Disk figures are counted in 512-byte units: 2 097 152 units × 512 = 1 073 741 824
            // bytes.
            dDiskCap.setText( Util.formatPrefBytes(c.cmpDiskCapacity * 512L) );
            dDiskFS.setText( Util.formatPrefBytes(c.cmpDiskFreeSpace * 512L) );
            dOwnDiskCap.setText( Util.formatPrefBytes(c.cmpOwnedDiskCap * 512L) );
            dOwnFS.setText( Util.formatPrefBytes(c.cmpOwnedDiskFreeSp * 512L) );
            dFileSFS.setText( Util.formatPrefBytes(c.cmpFilesystemFreeSpace * 512L) );
            
            // A time below 1 means unset. Other values are epoch milliseconds, formatted in the
            // default locale's date-time style.
            if (c.cmpLastBootTime < 1)
                dLastBoot.setText( NOT_AVAILABLE );
            else
                dLastBoot.setText( DateFormat.getDateTimeInstance().format( new Date(c.cmpLastBootTime) ) );
                
            // no last probe time is shown while the probe status is 3
            if ((c.cmpLastProbeTime < 1)||(c.cmpProbeStatus == 3))
                dLastProbe.setText( NOT_AVAILABLE );
            else
                dLastProbe.setText( DateFormat.getDateTimeInstance().format( new Date(c.cmpLastProbeTime) ) );
           
            if(c.cmpDiscoveredTime<1)
            {
                dDiscovered.setText( NOT_AVAILABLE );
            }
            else
            {
                dDiscovered.setText( DateFormat.getDateTimeInstance().format( new Date(c.cmpDiscoveredTime) ) );
            }
            // The bounds check keeps an unknown status code from indexing past probeStatus. Such a
            // code shows an empty value.
            if(c.cmpProbeStatus>=0 && c.cmpProbeStatus<ComputersAdjuster.probeStatus.length)
            {
                dProbeStatus.setText( ComputersAdjuster.probeStatus[c.cmpProbeStatus]);
            }
            else
            {
                dProbeStatus.setText( "");
            }
            // Network name, IP address and time zone all come from the cached GComputer.
            GComputer gc=GuiMain.getComputer(c.cmpID);
            // The displayed name joins the network name and domain name through Util.getDotName.
            if(gc.gcNetworkName==null || gc.gcNetworkName.equals(" "))
            {
                dNetworkaddr.setText(NOT_AVAILABLE);
            }
            else
            {
				dNetworkaddr.setText( Util.getDotName(gc.gcNetworkName, gc.gcDomainName) );
            }
            if(gc.gcIpAddress==null || gc.gcIpAddress.equals("")
                    || gc.gcIpAddress.equals(" ")
                    || (gc.gcIpAddress.charAt(0)=='0' && gc.gcIpAddress.charAt(1)=='.'))
            {
                dIPaddress.setText(NOT_AVAILABLE);
            }
            else
            {
                dIPaddress.setText(gc.gcIpAddress);
            }
            if(gc.gcTimezoneID==null)
            {
                dTimezone.setText(NOT_AVAILABLE);
            }
            else
            {
                dTimezone.setText(Util.formatTimeZone(gc.gcTimezoneID));
            }
        }
        
        // The three fillers are added before any data row, whatever cmpID is, so the margin column
        // and the stretch column always exist.
        add(filler1, gbcFill_1);
        add(filler2, gbcFill_2);
        add(filler3, gbcLast);
        
        if(c.cmpID != 0) // only display this piece in above cases.
        {
        	// The same title label is added for every computer. Only its text changes for a
        	// cluster resource group.
        	add(title, gbcLast);
			if(isClusterResourceGroup)
			{
				title.setText(MessageLog.getMessageNoID("STG1138L") );
			}
        	add(blank1, gbcLast);
        	add(lComp, gbcLabel);
			// The label is already added, so the new text replaces what that row shows.
			if(isClusterResourceGroup) 
			{
				lComp.setText(MessageLog.getMessageNoID("STG1034L")  );
			}
			add(dComp, gbcLast);
			// dCluster gets its text here, not in the block above, and only when a cluster is
			// present.
			if(c.cmpCluster!=null)
			{
				add(lCluster, gbcLabel);
				dCluster.setText(c.cmpCluster.clusterName);
				add(dCluster, gbcLast);
			}
			// The hosting-node row is added for a cluster resource group, even when dNodeHosting
			// was never given text.
			if(isClusterResourceGroup)
			{
				add(lNodeHosting, gbcLabel);
				add(dNodeHosting, gbcLast);
			}
			add(lHostID, gbcLabel);
			add(dHostID, gbcLast);
			add(lGroup, gbcLabel);
			add(dGroup, gbcLast);
			add(lDomain, gbcLabel);
			add(dDomain, gbcLast);
			add(blank2, gbcLast);
			add(lNetworkaddr, gbcLabel);
			add(dNetworkaddr, gbcLast);
			add(lIPaddress, gbcLabel);
			add(dIPaddress, gbcLast);
			// Time zone and hardware rows are left out for a cluster resource group.
			if (!isClusterResourceGroup) 
			{
				add(lTimezone, gbcLabel);
				add(dTimezone, gbcLast);
				// A fresh label is needed here because every blank field is already placed in its
				// own row.
				add(new JLabel(" "), gbcLast);	
						
				add(lManuf, gbcLabel);
				add(dManuf, gbcLast);
				add(lModel, gbcLabel);
				add(dModel, gbcLast);
				add(lSerNum, gbcLabel);
				add(dSerNum, gbcLast);
				add(lProcType, gbcLabel);
				add(dProcType, gbcLast);
				add(lProcSpeed, gbcLabel);
				add(dProcSpeed, gbcLast);
				add(lProcCount, gbcLabel);
				add(dProcCount, gbcLast);
				add(lRAM, gbcLabel);
				add(dRAM, gbcLast);
			}
			add(blank3, gbcLast);
			add(lOSType, gbcLabel);
			add(dOSType, gbcLast);
			// OS version, CPU architecture and swap rows are also left out for a cluster resource
			// group. The OS type row above is kept.
			if (!isClusterResourceGroup) 
			{
				add(lOSVersion, gbcLabel);
				add(dOSVersion, gbcLast);
				add(lCPUArch, gbcLabel);
				add(dCPUArch, gbcLast);
				add(lSwapSpc, gbcLabel);
				add(dSwapSpc, gbcLast);
			}
			// Disk rows are shown for every nonzero cmpID, cluster resource groups included.
			add(blank4, gbcLast);
			add(lDiskCap, gbcLabel);
			add(dDiskCap, gbcLast);
			add(lDiskFS, gbcLabel);
			add(dDiskFS, gbcLast);
			add(lOwnDiskCap, gbcLabel);
			add(dOwnDiskCap, gbcLast);
			add(lOwnFS, gbcLabel);
			add(dOwnFS, gbcLast);
			add(lFileSFS, gbcLabel);
			add(dFileSFS, gbcLast);
			add(blank5, gbcLast);
			// Boot time is hidden for a cluster resource group. Discovery and probe rows stay.
			if (!isClusterResourceGroup) 
			{
				add(lLastBoot, gbcLabel);
				add(dLastBoot, gbcLast);
			}
			add(lDiscovered, gbcLabel);
			add(dDiscovered, gbcLast);
			add(lLastProbe, gbcLabel);
			add(dLastProbe, gbcLast);
        	add(lProbeStatus, gbcLabel);
        	add(dProbeStatus, gbcLast);
		}
        // The VM section is appended after any computer rows whenever vm is present, whatever
        // cmpID is.
        VMwareVirtualMachine vmCIM = c.vm;
        if(vmCIM!=null)
        {
            add(blank6, gbcLast);
            add(lVMTitle, gbcLast);
        	add(blank7, gbcLast);
            
            String vmName = vmCIM.vmName;
            String vmHypervisorName = vmCIM.vmHypervisorName;
        	String vmConfigFile = vmCIM.vmConfig;
        	
        	// Each VM row appears only when its value is non-null, so a VM with no name gets no
        	// name row.
        	if(vmName!=null)
        	{
        		dVMName.setText(vmName);
	        	add(lVMName, gbcLabel);
	        	add(dVMName, gbcLast);
        	}
        	if(vmHypervisorName!=null)
        	{
        		dVMHypervisorName.setText(vmHypervisorName);
	        	add(lVMHypervisorName, gbcLabel);
	        	add(dVMHypervisorName, gbcLast);
        	}
        	if(vmConfigFile!=null)
        	{
        		dVMConfigFile.setText(vmConfigFile);
	        	add(lVMConfigFile, gbcLabel);
	        	add(dVMConfigFile, gbcLast);
        	}
        	// With a zero cmpID the computer rows were skipped. The OS type, processor count and
        	// memory rows are built here from VM data instead, reusing the same value and caption
        	// labels.
        	if(c.cmpID == 0){//MAPPED_VM
        		//Display some data which is specific to vm
        		
        		//vm Target OS 
        		String vmTargetedOS = vmCIM.vmTargetedOS;
        		// The targeted OS string is shown as given, not looked up as a message ID the way
        		// the host OS type is.
        		dOSType.setText(vmTargetedOS);

        		add(lOSType, gbcLabel);
    			add(dOSType, gbcLast);
    			
    			//No of CPUs
        		short vmNoOfCPUs = vmCIM.vmNoOfCPUs;

        		if (vmNoOfCPUs <= 0)
                    dProcCount.setText( NOT_AVAILABLE );
                else
                    dProcCount.setText( Short.toString(vmNoOfCPUs) );
        		
        		add(lProcCount, gbcLabel);
    			add(dProcCount, gbcLast);

    			// VM memory is also in megabytes and is widened to long before converting to
    			// bytes. formatBytes is passed false here but true for host RAM and swap.
    			int vmTotalMemory = vmCIM.vmTotalMemory;
    			//Total memory
        		dRAM.setText( GuiUtil.formatBytes(vmTotalMemory * 1024L * 1024, false) );
        		
        		add(lRAM, gbcLabel);
    			add(dRAM, gbcLast);
        		
        	}
        }
 	}

}
