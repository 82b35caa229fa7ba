package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

/**************************************************************************
 * This class represents an exported file system.
 *
 ***************************************************************************/
public class Export implements Serializable,Packable,Cloneable
   {
   /** Serialization version ID. */
   static final long serialVersionUID = -9214883649970322355L;
   /** The ID of the export. */
   public int      xpExportID;
   /** The ID of the computer that owns this export. */
   public int      xpComputerID;
   /** The path name of the export. */
   public String   xpPath;
   /** The protocol used for this export (see PROTOCOL[] for list). */
   public byte     xpProtocol;
   /** The export name of the export. */
   public String   xpExportName;
   /** True if this is an administrative export. */
   public transient boolean xpAdministrative;
   /** The date this export was discovered. Expressed as the number 
    * of milliseconds since January 1, 1970.*/
   public long     xpDiscoveredTime;
   /** The name of the computer that owns this export. 
    * Filled in to make reports easier to code.
    */
   public String   xpComputerName;
   /** If the indicated filesystem is exported by NFS. */
   public static final byte NFS = 0;
   /** If the indicated filesystem is exported by SMB or DFS. */
   public static final byte SMB_DFS = NFS+1;
   /** If the indicated filesystem is not exported by NFS or SMB. */
   public static final byte NETWARE = SMB_DFS+1;
   /** If the indicated filesystem is exported by HTTP. */
   public static final byte HTTP = NETWARE+1;
   /** If the indicated filesystem is exported by FTP. */
   public static final byte FTP = HTTP+1;
   /** If the indicated filesystem is exported by SCP. */
   public static final byte SCP = FTP+1;
   /** If the indicated filesystem is exported by an unknown protocol. */
   public static final byte UNKNOWN = SCP+1;
   /** If the indicated filesystem is exported by WebSphereStorage. */
   public static final byte WSS = UNKNOWN + 1;

   /**
    * The localized label for an unknown protocol fills the UNKNOWN slot of PROTOCOL.
    */
   private static String Unknown = MessageLog.getMessageNoID("GUI0129T");
   /** The names of the protocols. */
   public static final String [] PROTOCOL =   { "NFS", "CIFS", "Netware", "HTTP", "FTP", "SCP", Unknown, "WSS" };

   /** These are used in the side files to pack/unpack the the chains. */
   public Export xpNext;

   /***********************************************************************
   * This is used to pack Export records for a side file.
   *
   * @param head is the head of the chain to pack.
   * @return Export[] contains the pointers to all the records in the chain.
   *
   ************************************************************************/
  public static Export[] packExports(Export head){
   Export xp;
   int    i, j;

   // Count all of the records in the chain.
   for (i = 0, xp = head; xp != null; i++, xp = xp.xpNext) { }

   // Create the array.
   Export[] ratArray = new Export[i];
   // Fill in the array with the records in the chain.
   // Break the chain as you go.
   for (j = 0; j < i; j++)
     {
      // Each record is unlinked as it is copied so the array elements carry no chain for
      // serialization; the head passed in ends up alone.
      ratArray[j] = head;
      // The next pointer is read before it is cleared below, otherwise the walk would stop after
      // the first record.
      head = head.xpNext;
      ratArray[j].xpNext = null;
     }
   return ratArray;
  }

  /***********************************************************************
   * This is used to unpack Export records for a side file.
   *
   * @param array Export[] contains the pointers to all the records in the chain.
   * @return head is the head of the chain to unpacked.
   *
   ************************************************************************/
   public static Export unpackExports(Export[] array){
   int    i;
   int    count = 0;
   Export head;
   Export xp;
   Export next;

   if (array != null) {
     count = array.length;
   }
   if ( count == 0 )   // check for zero length chain
   {
     // A null or empty array yields an empty chain.
     return null;
   }
   else
   {
     head = array[0];
     xp = head;
     // Set up the chain of records.
     for (i = 1; i < count; i++)
       {
	   next = array[i];
        // The chain is rebuilt in array order; the last record's xpNext is left as it was in the
        // array, which is null after packExports.
        xp.xpNext = next;
	   xp = next;
       }
   }
   return head;
    }

  public Packable getNext(){ return xpNext; }

  public void setNext(Packable chain) {
     // The chain must hold only Export records; any other Packable throws ClassCastException.
     xpNext = (Export)chain;
  }

  public Object clone(){
     try {
        // This is a shallow copy: the clone shares the strings and the xpNext link of the
        // original.
        return super.clone();
     }
     catch (CloneNotSupportedException e){
        // Should never get here.
        return null;
     }
  }

  /***************************************************************************
   * Prints the Export object using gp.
   *
   * @param gp The GenericPrint to use.
   * @see #printExport(GenericPrint, int)
   *
   ***************************************************************************/
	public void printExport(GenericPrint gp) {
		int ind = 0; //default value for printExport(gp, ind)		
		printExport(gp, ind);
	}

  /***************************************************************************
   * Prints the Export object using gp.
   *
   * @param gp  The GenericPrint to use.
   * @param ind The index to use. If 0, there is no INDEX tag output.
   *
   ***************************************************************************/
	public void printExport(GenericPrint gp, int ind)
	{
		// Open the Export tag.
		gp.printOpenTag("Export");
		// Output the version attribute.
		gp.setAttribute("version", String.valueOf(1));
		// Output the INDEX tag if necessary.
		if (ind != 0)
		{
			gp.printChildNode("INDEX", String.valueOf(ind));
		}

		// Export::xpExportID and Export::xpComputerID are not printed.

		gp.printChildNode("xpPath",         xpPath);
		// The protocol is written as its numeric code, an index into PROTOCOL, not as its name.
		gp.printChildNode("xpProtocol",     String.valueOf(xpProtocol));
		gp.printChildNode("xpExportName",   xpExportName);
		// The date in milliseconds.
		gp.printChildNode("xpDiscoveredTime", String.valueOf(xpDiscoveredTime));
		gp.printChildNode("xpComputerName",   xpComputerName);
		
		// Close the Export tag.
		gp.printCloseTag("Export");		
	}
}
