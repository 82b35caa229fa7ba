/*
 * Panel that requests one fileset's details from the server and shows them as label and value
 * rows. The constructor sends the request and sets up the grid constraints. handleResponse then
 * fills the value labels from the response map and adds every component in row order. It depends
 * on the constraints prepared in the constructor. Nothing is added until a usable response
 * arrives, so a failed request leaves the panel empty.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class IFSFileSetData extends JPanel implements GuiRequestor
{
    private  GridBagLayout 			gridBag = new GridBagLayout ();
    private  GridBagConstraints 	gbcFill_1 = new GridBagConstraints(),
            gbcFill_2 = new GridBagConstraints(),
            gbcLabel = new GridBagConstraints(),
            gbcLast = new GridBagConstraints();

    private  JLabel title = new JLabel(MessageLog.getMessageNoID("STG9616L"));

    private  JLabel lName =  new JLabel (MessageLog.getMessageNoID("STG9653L") + "    ");
    private  JLabel lPath =  new JLabel (MessageLog.getMessageNoID("STG1219L") + "    ");
    private  JLabel lFileSystem =  new JLabel (MessageLog.getMessageNoID("STG5012L") + "    ");
    private  JLabel lStatus =  new JLabel (MessageLog.getMessageNoID("STG9608L") + "    ");
    private  JLabel lUsedSpace =  new JLabel (MessageLog.getMessageNoID("STG1237L") + "    ");
    private  JLabel lUsedINodes =  new JLabel (MessageLog.getMessageNoID("STG1235L") + "    ");


    /**
     * Raw status codes from the response's "status" entry, mapped to the linked and unlinked
     * message texts.
     */
    private static final int STATUS_LINKED = 1;
    private static final int STATUS_UNLINKED = 0;


    private  JLabel dName = new JLabel();
    private JLabel dPath = new JLabel();
    private JLabel dFileSystem = new JLabel();
    private JLabel dStatus = new JLabel();
    private JLabel dUsedInodes = new JLabel();
    private JLabel dUsedSpace = new JLabel();

    private  JLabel blank1 = new JLabel (" ");
    private  JLabel blank11 = new JLabel (" ");
    private  JLabel blank2 = new JLabel (" ");

    private  JLabel filler1 = new JLabel (" ");
    private  JLabel filler2 = new JLabel (" ");
    private  JLabel filler3 = new JLabel("                  ");

    public IFSFileSetData (int filesetID)
    {
        super();

        Request request = new Request();
        GuiRequest.getIFSFileSetInfo(request,filesetID);
        GuiClient.doRequest (this,request);

        setLayout(gridBag);

        // The first filler spans 35 rows with vertical weight and 60 pixels of padding, which
        // keeps the rows pushed to the top and indented from the left.
        gbcFill_1.gridheight = 35;
        gbcFill_1.weighty = 1;
        gbcFill_1.ipadx = 60;

        gbcFill_2.gridwidth = 2;
        gbcFill_2.weightx = 1;

        gbcLabel.anchor = GridBagConstraints.WEST;
        gbcLast.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the grid row, so each label followed by its value forms one row.
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(short status, Response response) {

        // Statuses above 4 are treated as failures and return before any component is added.
        if(status > 4) return;

        // The map must hold used_space and used_inodes as BigDecimal and status as Integer; a
        // missing entry throws when it is cast or dereferenced.
        HashMap<Object,Object> filesetData = (HashMap<Object,Object>) response.responseData;

        //get used space (multiplied by 512 to get it in bytes) and format it
        dUsedSpace.setText(	Util.formatPrefBytes(((BigDecimal)filesetData.get("used_space")).longValue()*512) );
        // Used space is a count of 512-byte units, so a value of 2048 becomes 1048576 bytes before
        // it is formatted.
        dUsedInodes.setText( ((BigDecimal)filesetData.get("used_inodes")).toString() );

        dName.setText( filesetData.get("fileset_name").toString() );
        dPath.setText( filesetData.get("path").toString() );
        dFileSystem.setText( filesetData.get("filesystem_name").toString() );


        // A status other than 0 or 1 leaves the status label blank, and a missing status throws
        // when it is unboxed.
        switch ((Integer)filesetData.get("status")) {
            case STATUS_LINKED:
                dStatus.setText(MessageLog.getMessageNoID("STG9643L"));
                break;
            case STATUS_UNLINKED:
                dStatus.setText(MessageLog.getMessageNoID("STG9644L"));
                break;
        }


        // The three fillers make up the first grid row; the last one ends it.
        add( filler1, gbcFill_1);
        add( filler2, gbcFill_2);
        add( filler3, gbcLast);

        add(title,gbcLast);
        add(blank1, gbcLast);
        add(blank11, gbcLast);

        add(lName, gbcLabel);
        add(dName, gbcLast);

        add(lPath, gbcLabel);
        add(dPath, gbcLast);

        add(lFileSystem, gbcLabel);
        add(dFileSystem, gbcLast);

        add(lStatus, gbcLabel);
        add(dStatus, gbcLast);

        add(lUsedSpace, gbcLabel);
        add(dUsedSpace, gbcLast);

        add(lUsedINodes, gbcLabel);
        add(dUsedInodes, gbcLast);

        add(blank2, gbcLast);
    }

}
