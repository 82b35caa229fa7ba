package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;

/**
  * This class represents some computer properties.
  */

public class GComputer  implements Serializable {
	static final long serialVersionUID = -92128941835570579L;

	public GComputer() {
	 }

	/**
	  * This method packages a linked list of GComputer objects 
	  * for transmission, replacing the GComputer objects themselves
	  * by the corresponding GComputer objects, stripped of their list pointers.
	  * Note that the attributes of those objects
	  * are shared between the linked list passed in and the list
	  * returned.  The linked list passed in becomes unusable.
	  *
	  * @param head head of linked list of GComputer objects 
	  *
	  * @return packed GComputer array; length will be 0 if the
	  *         starting list is empty
	  */

	 public static GComputer[] packList(GComputer head) {
		 int nElements = 0;
		 GComputer element = head;
		 while (element != null) {
			 nElements ++;
			 // The first pass sizes the array; the second pass unlinks each node as it is stored.
			 element = element.gcNext;
		 }	
		 GComputer[] result = new GComputer[nElements];
		 nElements = 0;
		 while (head != null) {
			 element = head.gcNext;
			 head.gcNext = null;
			 result[nElements] = head;
			 nElements++;
			 head = element;
		 }
		 return result;
	 }
	 
	/**
	  * This method unpacks an array of GComputer objects to form 
	  * a linked list of GComputer objects. The original array 
	  * is not retained (for garbage collection).
	  *
	  * @param array array of packed GComputer objects 
	  *
	  * @return head of unpacked GComputer linked list 
	  */

	 public static GComputer unpackList(GComputer[] array) {
		 GComputer result;
		 int count;
		 
		 // Null and empty input both return a null head.
		 if (array != null) 
			 count = array.length;
		 else
			 count = 0;
		 
		 if (count == 0) {
			 result = null;
		 } else {
			 result = array[0];
			 GComputer prev = result;
			 for (int i = 1; i < count; i++) {
				 // Rebuilds the chain in array order. gcNext is transient, so links are always
				 // null after deserialisation.
				 prev.gcNext = array[i];
				 prev = prev.gcNext;
			 }
		 }
		 
		 return result;
	 }
	 
  // instance variables
  public int gcComputerID;
  public int gcClusterID;
  public String gcClusterName;
  public String gcTSName;
  public String gcIpAddress;
  public String gcNetworkName;
  public String gcDomainName;
  public String gcTimezoneID;
  public String gcHostedNodeName;
  public byte[] gcHardwareID;
  public String  gcManufacturer;
  public String  gcHostName;
  public short  gcOsType;
  public short gcCPUArchitecture;
  public boolean gcIsVMWareVirtualMachine = false;
  
  public short gcDisplayOsType;
  
  // list pointer, not transmitted
  public transient GComputer gcNext = null;
}
