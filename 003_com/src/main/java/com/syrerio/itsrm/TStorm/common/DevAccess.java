/*
 * Holds one access path between a controller and a device: their IDs, target and LUN, path
 * strings, multipath state and flags. Instances are chained through the transient daNextDevice
 * link. The static pack and unpack methods turn that chain into an array and back, so the order
 * survives serialization even though the link field is skipped. cloneDevAccess copies a chain,
 * addToList and concatLists build chains in place, and printDevAccess writes the fields as child
 * nodes through GenericPrint. Packing clears every link, so a packed chain must be unpacked before
 * it is walked again.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.util.Objects;

public class DevAccess implements Serializable, Cloneable {
  /**
   * Value in daTarget or daLUN meaning that daNewTarget or daNewLUN holds the value to use
   * instead; equals applies this substitution.
   */
  public final static int          USE_NEW_TARGET_LUN = -999;

  static final long serialVersionUID = 7002619911155813898L;

  public Controller daController;
  public Device daDevice;

  public int daControllerID;
  public int daDeviceID;
  public int daTarget;
  public short daLUN;
  public String daPath;
  public boolean daInactive;
  public long daTargetPortWWN;
  public String daTargetString; // Actual string name of the target port
  public String daLUNString;  // Actual string name of the LUN
  public String daDriverName;
  public int daNewTarget;
  public int daNewLUN;
  public transient String daName;
  public String daMultipathName;
  public String daPathName;
  public String daState;
  public String daMode;
  public Boolean daPreferred;
  public String daPolicy;
  public String daAppName;
  /**
   * Transient like daNextDevice, but no method shown here follows or packs this link.
   */
  public transient DevAccess daNextController;
  public transient DevAccess daNextDevice;
  public boolean detectable = true;
  public short ackStatus;
  public short   isWorking=-1;


  @Override
  public boolean equals(Object o) {

    DevAccess that = (DevAccess)o;
    // Compares effective target and LUN. For example, daTarget -999 with daNewTarget 5 matches
    // another object whose daTarget is 5. daController, daDevice, daName, daAppName, daDriverName,
    // the target and LUN strings, ackStatus and isWorking take no part in the comparison.
    int thisTarget = (this.daTarget == USE_NEW_TARGET_LUN)
			? this.daNewTarget : this.daTarget;
    int thatTarget = (that.daTarget == USE_NEW_TARGET_LUN)
			? that.daNewTarget : that.daTarget;
    int thisLun = (this.daLUN == USE_NEW_TARGET_LUN)
			? this.daNewLUN : this.daLUN;
    int thatLun = (that.daLUN == USE_NEW_TARGET_LUN)
			? that.daNewLUN : that.daLUN;
    return  ( (thisLun == thatLun) &&
              (thisTarget == thatTarget) &&
              (this.daDeviceID == that.daDeviceID) &&
              (this.daControllerID == that.daControllerID) &&
              (this.daPath.equals(that.daPath)) &&
              (this.daInactive == that.daInactive) &&
              (this.daTargetPortWWN == that.daTargetPortWWN) &&
              (Objects.equals(this.daMultipathName, that.daMultipathName)) &&
              (Objects.equals(this.daPathName, that.daPathName)) &&
              (Objects.equals(this.daState, that.daState)) &&
              (Objects.equals(this.daMode, that.daMode)) &&
              (Objects.equals(this.daPreferred, that.daPreferred)) &&
              (this.detectable == that.detectable) &&
              (Objects.equals(this.daPolicy, that.daPolicy))
            );
  }
  /**
   * Pack a linked list of DevAccess objects as an array.
   *
   * @param  head   The list to be packed.
   * @return The packed array of DevAccess objects.
   */
  static public DevAccess[] pack(DevAccess head) {
    // A null head gives count 0 and therefore an empty array, not null.
    int count = 0;
    DevAccess da;

    // Get the list length.
    for (da = head; da != null; da = da.daNextDevice)
      ++count;

    // Create the array.
    DevAccess[] result = new DevAccess[count];
    // The second pass consumes the list itself, clearing each daNextDevice before moving on.
    // Afterwards every element is unlinked and the caller's chain no longer exists.
    for (count = 0; head != null; count++) {
      result[count] = head;
      da = head.daNextDevice;
      head.daNextDevice = null;
      head = da;
    }
    return result;
  }

  /**
   * Unpack an array of DevAccess objects as a linked list.
   *
   * @param  array  The array to be unpacked.
   * @return The head of the unpacked linked list which has been
   *         created from the array.
   */
  static public DevAccess unpack(DevAccess[] array) {
    int count = 0;

    // Get the number of entries in the array.
    if (array != null)
      count = array.length;
    // A null array and an empty array both give a null head.
    if (count == 0)
      return null;

    // Create the list.
    DevAccess result = array[0];
    DevAccess prev = result;
    for (int i = 1; i < count; ++i)  {
      DevAccess da = array[i];
      prev.daNextDevice = da;
      prev = da;
    }
    return result;
  }
	
	public void printDevAccess(GenericPrint gp) {
		 // Index 0 is the value that suppresses the INDEX child node.
		 int ind = 0;
		 printDevAccess(gp,ind);
	}
	
	public void printDevAccess(GenericPrint gp, int index) {
		gp.printOpenTag("DevAccess");
		gp.setAttribute("version", String.valueOf(1));
		if( index != 0 )
			gp.printChildNode("INDEX",String.valueOf(index));
		// The linked controller and device are written as keys built by their own methods, not as
		// nested elements, and are omitted when null.
		if( daController != null )
			gp.printChildNode("daController",daController.makeControllerKey());
		if( daDevice != null )
			gp.printChildNode("daDevice",daDevice.makeDeviceKey());
		gp.printChildNode("daTarget",String.valueOf(daTarget));
		gp.printChildNode("daLUN",String.valueOf(daLUN));
		gp.printChildNode("daPath",daPath);
		gp.printChildNode("daLUN",String.valueOf(daLUN));
		// Booleans are written as Y or N. A null daPreferred is written as N.
		if( daInactive )
			gp.printChildNode("daInactive","Y");
		else
			gp.printChildNode("daInactive","N");
		gp.printChildNode("daTargetPortWWN",String.valueOf(daTargetPortWWN));
		gp.printChildNode("daNewTarget",String.valueOf(daNewTarget));
		gp.printChildNode("daNewLUN",String.valueOf(daNewLUN));
		gp.printChildNode("daName",daName);
		gp.printChildNode("daMultipathName",daMultipathName);
		gp.printChildNode("daPathName",daPathName);
		gp.printChildNode("daState",daState);
		gp.printChildNode("daMode",daMode);
		if( daPreferred != null && daPreferred.booleanValue() ) 
			gp.printChildNode("daPreferred","Y");
		else
			gp.printChildNode("daPreferred","N");
		gp.printChildNode("daPolicy",daPolicy);
		gp.printChildNode("daAppName",daAppName);
		
		gp.printCloseTag("DevAccess");
	}

  @Override
  public Object clone() {
    Object result;
    try {
      // Object.clone makes a shallow copy, so references such as daController, daDevice and the
      // links are shared with the original.
      result = super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new RuntimeException(); // This should never happen
    }
    return result;
  }

  static public DevAccess cloneDevAccess(DevAccess template) {
    DevAccess head = null;
    DevAccess prev = null;
    while (template != null) {
      // Each clone's link is cleared and then set to the next clone. The new chain therefore
      // shares no links with the template, though the field references are still shared. A null
      // template returns null.
      DevAccess element = (DevAccess)template.clone();
      element.daNextDevice = null;
      if (prev == null) {
        head = element;
      } else {
        prev.daNextDevice = element;
      }
      prev = element;
      template = template.daNextDevice;
    }
    return head;
  }

  public static DevAccess addToList(DevAccess da, DevAccess daList) {

    // Tracing calls run only when enableTrace is set and do not affect the result.
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(
          DevAccess.class.getName(),
          "addToList",
          new boolean[] { false, true },
          new String[] { "da", "daList" },
          new Object[] { da, daList });
    }

    // Prepends da in constant time, overwriting whatever da linked to before. The returned da is
    // the new head, so callers must keep the return value.
    da.daNextDevice = daList;
    daList = da;
    DevAccess traceResult = daList;

    if (TraceLogger.enableTrace) {
      TraceLogger.exitChain(DevAccess.class.getName(), "addToList", traceResult);
    }

    return traceResult;
  }

  public static DevAccess concatLists(DevAccess a, DevAccess b) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entryChain(
          DevAccess.class.getName(),
          "concatLists",
          new String[] { "a", "b" },
          new Object[] { a, b });
    }

    // If either list is null, the other is returned unchanged.
    if (a == null) {
      DevAccess traceResult = b;

      if (TraceLogger.enableTrace) {
        TraceLogger.exitChain(DevAccess.class.getName(), "concatLists", traceResult);
      }

      return traceResult;
    }
    else if (b == null) {
      DevAccess traceResult = a;

      if (TraceLogger.enableTrace) {
        TraceLogger.exitChain(DevAccess.class.getName(), "concatLists", traceResult);
      }

      return traceResult;
    }
    else {
      // Walks to the last node of a and links b there, which takes time linear in the length of a.
      // List a is modified in place and b is not copied.
      DevAccess tail = a;
      while (tail.daNextDevice != null) {
        tail = tail.daNextDevice;
      }
      tail.daNextDevice = b;
      DevAccess traceResult = a;

      if (TraceLogger.enableTrace) {
        TraceLogger.exitChain(DevAccess.class.getName(), "concatLists", traceResult);
      }

      return traceResult;
    }
  }
}
