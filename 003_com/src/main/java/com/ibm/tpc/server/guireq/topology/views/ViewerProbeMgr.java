/*
 * Turns topology node IDs into a one-off probe job and submits it. The request overload names the
 * job with the current date and passes on the request's vector of IDs. The other overload fills in
 * an alert definition and a ProbePing, then sorts each ID into a per-kind linked NameList by its
 * prefix. It attaches the list heads to the probe and transmits the probe, wrapped in a Request,
 * through a new VMTransceiver.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertNameList;

import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class ViewerProbeMgr {

    public static void probe(Connection con, String username, ViewerRequest req, ViewerResponse resp) {
	Calendar calendar = Calendar.getInstance();
	Date date = calendar.getTime();
	String dateStr = date.toString();
	// The request object must be a Vector of GraphEntity.ID, and the job name takes the form
	// "Topology-[" plus Date.toString() plus "]".
	probe((Vector)req.getRequestObject(), "Topology-["+dateStr+"]", username);
    }

    public static void probe(Vector elements, String probeName, String username) {

	AlertDefinition alert = new AlertDefinition();
	alert.aldCreator=username;
	alert.aldEnabled=true;
	alert.aldThresholdType=0;
	alert.aldThresholdValue=(double)0;
	alert.aldScriptComputerID=-1;
	alert.aldSnmpTrap=false;
	alert.aldTecEvent=false;
	alert.aldNotifyOnLogin=null;
	alert.aldOsLog=false;
	alert.aldEmailDef=null;

	ProbePing probe = new ProbePing((short)0x10);
	probe.clear();
	probe.scheduleType=1;
	probe.timezoneType=1;

	probe.pbAlert = alert;
	probe.pbComputers = null;
	probe.pbComputerGroups = null;
	probe.pbDiskArrays = null;
	probe.pbDiskArrayGroups = null;
	probe.pbClusters = null;
	probe.pbFabrics = null;
	probe.pbFabricGroups = null;
	probe.pbLibraries = null;
	probe.pbLibrariesGroups = null;
	probe.pbAllComputers = false;
	probe.pbAllDiskArrays = false;
	probe.pbAllFabrics = false;
	probe.pbAllLibraries = false;
	probe.setName(probeName);	
	probe.lastModUser = username;
	probe.ID = 0;
	probe.creator = username;

	// Each head/prev pair builds a singly linked list. The head is the first node and prev is the
	// tail, so each append links after the tail and input order is kept.
	NameList headComp = null;
	NameList prevComp = null;
	NameList headArray = null;
	NameList prevArray = null;
	NameList headFabric  = null;
	NameList prevFabric = null;
	NameList headLibrary  = null;
	NameList prevLibrary = null;
	NameList element = null;

	Enumeration elementsEnum = elements.elements();
	while (elementsEnum.hasMoreElements() == true) {
	    GraphEntity.ID  id = (GraphEntity.ID) elementsEnum.nextElement();
	    String nodeIdStr = (String)id.getID();
	    // Parses the text after the first colon, so "fabric:42" gives 42. With no colon, indexOf
	    // returns -1 and the whole string is parsed. Non-numeric text throws NumberFormatException
	    // before anything is transmitted.
	    String idStr = nodeIdStr.substring(nodeIdStr.indexOf(':')+1);
	    int entityId = Integer.parseInt(idStr);

	    // The prefix selects the list. IDs whose prefix is not subsystem, fabric or server are
	    // skipped.
	    if (nodeIdStr.startsWith("subsystem:")) {
		element = new AlertNameList(); 
		element.nlInfo  = 78;
		element.nlID = entityId;
		element.nlName = null; 
		element.nlID2 = 0; 
		((AlertNameList)element).nlProductID = 3; 
		((AlertNameList)element).nlSubProductID = 1; 
		if (prevArray != null) prevArray.nlNext = element;
		else headArray = element;
		prevArray = element;
	    }
	    else if (nodeIdStr.startsWith("fabric:")) {
		NameList list = null;
		element = new NameList();
		element.nlName  = null;
		element.nlID = entityId;
		element.nlInfo = 114;
		if (prevFabric != null) prevFabric.nlNext = element;
		else headFabric = element;
		prevFabric = element;
	    }
	    else if (nodeIdStr.startsWith("server:")) {
		element = new NameList();
		element.nlInfo = 1;
		element.nlID = entityId; 
		element.nlID2 = 0;
		element.nlName = null;
		element.nlClusterID = 0; 
		if (prevComp != null) prevComp.nlNext = element;
		else headComp = element;
		prevComp = element;
	    }
	}
	// A list whose kind matched no ID is attached as null.
	probe.pbComputers = headComp;
	probe.pbDiskArrays = headArray;
	probe.pbLibraries = headLibrary;
	probe.pbFabrics = headFabric;

	Request request = new Request();
	request.typeCode=RequestCode.STORM_GUI;
	request.subType=(short)0x10;
	request.requestData=probe;

	// The transceiver is created for this single transmission and closed right after it.
	VMTransceiver transceiver = new VMTransceiver();
	transceiver.transmitRequest(request, probe);
	transceiver.close();
    }
}
