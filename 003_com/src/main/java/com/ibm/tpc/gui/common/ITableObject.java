package com.ibm.tpc.gui.common;

/**
 * An object that can be displayed in a table.
 */
public interface ITableObject {

   /**
    * Returns the name of the object
    * @return name of the object
    */
   public String getName();
   
   /**
    * Returns the description of the object
    * @return description of the object
    */
   public String getDescription();
   
   /**
    * Returns the ID of the object.
    * @return ID of the object
    */
   public int getID();
   
   /**
    * Returns a copy of the object.
    * @return a copy of this object
    */
   public Object clone();
   
}
