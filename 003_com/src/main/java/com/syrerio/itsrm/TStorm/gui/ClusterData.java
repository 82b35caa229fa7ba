package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Cluster data panel.  This panel displays the attributes of
 * a cluster (specified in the constructor).  If for some reason
 * the request to the server to get the data fails, the panel
 * will not show anything.
 */
public class ClusterData extends JPanel
    implements GuiRequestor
{
////////////////////////////////////////////////////////////////////////////////
// Instance data
////////////////////////////////////////////////////////////////////////////////

    private GridBagLayout gridBag       = new GridBagLayout();
    private GridBagConstraints gbcFill_1= new GridBagConstraints();
    private GridBagConstraints gbcFill_2= new GridBagConstraints();
    private GridBagConstraints gbcLabel = new GridBagConstraints();
    private GridBagConstraints gbcLast  = new GridBagConstraints();

        //
        //  Note: the spaces added to labels below are so the value is always
        //  separated from the label.
        //

    private JLabel title        = new JLabel(MessageLog.getMessageNoID("STG1137L"));
    private JLabel lCluster     = new JLabel(MessageLog.getMessageNoID("STG1136L")+"    ");
    private JLabel lGroup       = new JLabel(MessageLog.getMessageNoID("STG1103L")+"    ");
    private JLabel lDomain      = new JLabel(MessageLog.getMessageNoID("STG1104L")+"    ");
    private JLabel lClusterUID  = new JLabel(MessageLog.getMessageNoID("STG9204L")+"    ");
    private JLabel lIPaddress   = new JLabel(MessageLog.getMessageNoID("STG1280L")+"    ");
    private JLabel lDiscovered  = new JLabel(MessageLog.getMessageNoID("STG1134L")+"    ");
    private JLabel dCluster     = new JLabel();
    private JLabel dGroup       = new JLabel();
    private JLabel dDomain      = new JLabel();
    private JLabel dClusterUID  = new JLabel();
    private JLabel dIPaddress   = new JLabel();
    private JLabel dDiscovered  = new JLabel();
    private JLabel blank1       = new JLabel(" ");
    private JLabel blank2       = new JLabel(" ");
    private JLabel blank3       = new JLabel(" ");
    private JLabel blank4       = new JLabel(" ");
    private JLabel blank5       = new JLabel(" ");
    private JLabel filler1      = new JLabel(" ");
    private JLabel filler2      = new JLabel(" ");
    /**
     * Wider filler that sets the minimum width of the last column on the first row.
     */
    private JLabel filler3      = new JLabel("                  ");

    /**
     * Shown in place of a domain or cluster UID the server did not supply.
     */
    private final String NOT_APPLICABLE = MessageLog.getMessageNoID("STG0019T");
    /**
     * Shown in place of an IP address that starts with "0.".
     */
    private final String NOT_AVAILABLE = MessageLog.getMessageNoID("GEN0185T");

////////////////////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////////////////////

    public ClusterData(int clusterID)
    {

        //
        //  Build the request and send it to the server.
        //

    Request request = new Request();
    // The request is sent before the layout is set; components are added only when handleResponse
    // runs, so the panel starts empty.
    GuiRequest.clusterInfo(request,clusterID);
    GuiClient.doRequest(this,request);
        setLayout(gridBag);

        //
        //  The information displayed in this data display window
        //  is non-scrolling, so we have a filler on the left side
        //  and the buttons on top.
        //
            
        gbcFill_1.gridheight = 35;
        gbcFill_1.weighty = 1.0;
        gbcFill_1.ipadx = 60;
        gbcFill_2.gridwidth = 2;
        gbcFill_2.weightx = 1.0;
        gbcLabel.anchor = GridBagConstraints.WEST;
        gbcLast.anchor  = GridBagConstraints.WEST;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each value label ends its row.
        gbcLast.gridwidth = 0;
    }

////////////////////////////////////////////////////////////////////////////
// GuiRequestor methods
////////////////////////////////////////////////////////////////////////////
    
    /**
    * This method receives the response from the server.
    * @param status    = the status of the server request
    * @param response  = the response
    */
    public void handleResponse(short status, Response response)
    {
        // Statuses above 4 are treated as failures; nothing is added, so the panel stays blank.
        if (status > 4) return;
            Cluster c = (Cluster)response.responseData;
            // A null cluster name leaves the value label empty instead of showing a placeholder.
            if(c.clusterName != null)
                dCluster.setText(c.clusterName);
            if(c.domain_name != null)
                dDomain.setText(c.domain_name);
            else
                dDomain.setText(NOT_APPLICABLE);
            if(c.clusterUID != null)
                dClusterUID.setText(c.clusterUID);
            else
                dClusterUID.setText(NOT_APPLICABLE);
            // discovered_time is used as milliseconds since the epoch and formatted in the default
            // locale.
            dDiscovered.setText(DateFormat.getDateTimeInstance().format(
                    new Date(c.discovered_time)));
	    // IPAddress is dereferenced without a null check, so the response must always carry a
	    // non-null address.
	    if (c.IPAddress.startsWith("0."))
	    	dIPaddress.setText(NOT_AVAILABLE);
	    else 
		dIPaddress.setText(c.IPAddress);
        
        // Add order matters: GridBagLayout with relative placement lays components out in the
        // order added.
        add(filler1,gbcFill_1);
        add(filler2,gbcFill_2);
        add(filler3,gbcLast);
        add(title,gbcLast);
        add(blank1,gbcLast);
        add(lCluster,gbcLabel);
        add(dCluster,gbcLast);
        // Type 33 clusters show the cluster UID in place of the domain, and skip the IP address
        // row below.
        if(c.cluster_type == 33)
        {
            add(lClusterUID, gbcLabel);
            add(dClusterUID,gbcLast);               
        } 
        else
        {
            add(lDomain, gbcLabel); 
            add(dDomain,gbcLast);
        }
        add(blank2,gbcLast);
        if (c.cluster_type != 33) // this cluster type has no IP address
        {
            add(lIPaddress, gbcLabel);
            add(dIPaddress,gbcLast);
        }
        add(lDiscovered,gbcLabel);
        add(dDiscovered,gbcLast);
    }
}
