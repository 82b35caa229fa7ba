package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.server.guireq.AlertNameList;

/**
 * A collection of Db resource names.
 *
 */
public class DbNameList extends AlertNameList implements Cloneable {

	/** Serial version number.  Required by Serializable. */
	static final long serialVersionUID = 2188711501958252010L;

   /**
     * Name of the parent resource.
     */
   public String dnlParentName;


   /**
     * Tagged name of the parent resource.
     */
   public String dnlParentNameTagged;


   /**
     * Constructor.
     */
   public DbNameList() {
      // Every new list is tagged with product ID 2.
      nlProductID = 2;
   }

  /**
    * Returns a copy of this object.
    *
    * @return a copy of this object.
    */
   public Object clone() {

      // Shallow copy: the parent name strings are shared, which is harmless because strings cannot
      // change.
      return super.clone();
   }
}
