package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/***************************************************************************
 * A FK based on storageSystem ID,i.e. storage_system_id, cluster_id, or controller_id
 * <p>
 * The following entity types belong here:
 *    STORAGE_SYSTEM
 *    SVC_CLUSTER
 *    SVC_BACKEND_CONTROLLER
 * 
 ***************************************************************************/
public class EntityWWPN implements Serializable, Packable {
   /** Serialization version ID. */
   static final long serialVersionUID = -55548888936753458L; 
   public int      entityID;
   public byte     entity_type = ENTITY_TYPE_UNKNOWN;
   public String   sWWPN;
   
   public EntityWWPN  entityWWPNNext;      // For side file.
   
   // Entity types for entity_type
   /** The type of entity, it can be STORAGE_SYSTEM, CLUSTER, or CONTROLLER */
   public static final byte STORAGE_SYSTEM      = (byte)1;
   public static final byte SVC_CLUSTER         = (byte)2;
   public static final byte SVC_BACKEND_CONTROLLER  = (byte)3; 
   public static final byte ENTITY_TYPE_UNKNOWN = (byte)0;

   /**
    * Packable chain access: the side-file chain is linked through entityWWPNNext.
    */
   public Packable getNext() {
		return entityWWPNNext;
	}

   public void setNext(Packable chain) {
		// The chain must hold only EntityWWPN records; any other Packable throws
		// ClassCastException.
		entityWWPNNext = (EntityWWPN)chain;
	}

	/***************************************************************************
    * Prints the EntityWWPN object using gp.
    *
    * @param gp The GenericPrint to use.
    * @see #printEntityWWPN(GenericPrint, int)
    *
	 ***************************************************************************/
	public void printEntityWWPN(GenericPrint gp) {
		int ind = 0; //default value for printEntityWWPN(gp, ind)		
		printEntityWWPN(gp, ind);
	}

	/***************************************************************************
    * Prints the EntityWWPN object using gp.
    *
    * @param gp  The GenericPrint to use.
    * @param ind The index to use. If 0, there is no INDEX tag output.
    *
	 ***************************************************************************/
	public void printEntityWWPN(GenericPrint gp, int ind)
	{
		// Open the EntityWWPN tag.
		   gp.printOpenTag("EntityWWPN");
		// Output the version attribute.
		   gp.setAttribute("version", String.valueOf(1));
		// Output the INDEX tag if necessary.
		if (ind != 0)
		{
			// INDEX is written only for nonzero indexes, so 0 means no index.
			gp.printChildNode("INDEX", String.valueOf(ind));
		}
		
		// The type is written as its numeric byte value, for example 2 for SVC_CLUSTER, not as a
		// name.
		gp.printChildNode("Type", String.valueOf(entity_type));
		// entityID is not written.
		gp.printChildNode("sWWPN", sWWPN);
		
		// Close the EntityWWPN tag.
		gp.printCloseTag("EntityWWPN");
	}
}
