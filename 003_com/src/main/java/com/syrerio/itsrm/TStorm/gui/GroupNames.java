package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DirSpace;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Make a panel for a group - either a file system group
 * or a non-file system group.
*/

public class GroupNames extends JPanel implements GuiRequestor {
	/**
	 * Stays null when the panel is built from a NameList, so handleResponse only applies to the
	 * DirSpace constructor path.
	 */
	DirSpace dirSpace;      //The dirSpace for the group we should display
	Color   color;          //Background color to use
	
	
    /**
 	 * Construct the panel for a DirSpace item.
 	 * @param dirSpace   The DirSpace object.
 	 */
    public GroupNames(DirSpace dirSpace){
    	this(dirSpace, null);
    }


    /**
 	 * Construct the panel for a DirSpace item.
 	 * @param dirSpace   The DirSpace object.
 	 * @param color      The background color for the element listing.
 	 */
    public GroupNames(DirSpace dirSpace, Color color){
    	this.dirSpace = dirSpace;
    	this.color    = color;
    	
    	//Do we already have the group names?
    	if(dirSpace.groupHdr == null){
    		// With no cached group list the panel stays empty until the server answers; makePanel
    		// then runs from handleResponse.
    		Request req;  //Request we are building for the server
    		
    		//Build a request to the server to obtain  the group names
        	req = new Request();
			GuiRequest.monDirList(req, dirSpace.fsuID1);
    		GuiListReq glr = (GuiListReq)req.requestData;
    		// Constructor and getNameList build the same list request, with code 10034, for the
    		// groups of a file system.
    		glr.listRequested = 10034;
    		
			//Submit the request to the server to obtain the group data
    		GuiClient.doRequest(this, req);
    	}
    	else {
    		makePanel(dirSpace.groupHdr, color);
    	}
    }


    /**
 	 * Construct the group panel from a NameList.
 	 * @param hdr   The NameList containing the group names.
 	 */
    public GroupNames(NameList hdr){
    	makePanel(hdr, null);
    }


    /**
 	 * Construct the group panel from a NameList.
 	 * @param hdr    The NameList containing the group names.
 	 * @param color  The background color for the element listing.
 	 */
    public GroupNames(NameList hdr, Color color){
    	makePanel(hdr, color);
    }
    
    
    /**
 	 * Construct the group panel from a NameList.
 	 * @param hdr    The NameList containing the group names.
 	 * @param color  The background color for the element listing.
 	 */
    private void makePanel(NameList hdr, Color color){
  	  	GridBagConstraints  gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
  	  	// Each component added with gbc ends its row, so the label sits above the list.
  	  	gbc.gridwidth = GridBagConstraints.REMAINDER; //end of Row
  	  	
  	  	//Set the layout for the panel
 		setLayout(new GridBagLayout());
 		
 		
		//Count the items
		int i = 0;
		NameList nl = hdr;

		// The linked list is counted first so the array is sized exactly; a null header gives an
		// empty list under the label.
		while(nl != null){
			i++;
			nl = nl.nlNext;
		}

  	  	//Create the element list
  	  	nl = hdr;
  	  	String[] elemArray = new String[i];
  	  	for(int j=0; j<i; j++){
  	  		elemArray[j] = nl.nlName;
  	  		nl = nl.nlNext;
  	  	}
  	  	JList elemList = new JList(elemArray);
    		
	  	//Add the elements label
		add(new JLabel(MessageLog.getMessageNoID("STG5129L")), gbc);
  		//Add the list to the panel
  		if(color != null) elemList.setBackground(color);
  		add(elemList, gbc);
    	  	
  	  	//Finish up the panel
  	  	GuiMain.completePanel(this);
    }


	/**
     * Get the NameList containing the group info from the server.
	 * @param fsID  The system ID for the file system
     */
	 
	private void getNameList(int fsID){
		 
		//Build a request
		Request request = new Request();
		GuiRequest.monDirList(request, fsID);
		GuiListReq glr= (GuiListReq)request.requestData;
		glr.listRequested = 10034;
		
		//Submit the request to the server to obtain the group data
		GuiClient.doRequest(this, request);
	 }


	 /******************************************************************/
	 /* GUI REQUEST INTERFACE METHODS  -  - - - - - - - - - - - - - - -*/
 	 /******************************************************************/
		
 	/**
 	 * Process the response from the server after the request for user group info.
 	 * @param  status    The status from the server
 	 * @param  response  The Response returned by the server.
 	 */
 	public void handleResponse(short status, Response response){
 		//Check the status from the server
 		if(status > 4) return;
 		
 		//Copy the NameList containing the groups
 		NameList grpHdr = (NameList)response.responseData;
 		
 		//Link the group NameList into our DirSpace object
 		dirSpace.groupHdr = grpHdr;
 		
 		// The reply is cached in dirSpace so a later GroupNames for the same DirSpace skips the
 		// server request.
 		makePanel(dirSpace.groupHdr, this.color);
 	}
}
