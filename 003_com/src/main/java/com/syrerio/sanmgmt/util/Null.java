package com.syrerio.sanmgmt.util;

import java.io.Serializable;

/**
 * Stands in for a null argument and records its declared class, so a null can still be represented
 * as a Serializable value.
 */
public class Null implements Serializable
{

   Class clazz = null;

   public Null()
   {
      super();
   }

   public Null(Class clazz)
   {
      this.clazz = clazz;
   }

   /**
    * Getter method.
    * 
    * @return the clazz
    */
   public Class getClazz()
   {
      return clazz;
   }

   /**
    * Setter method.
    * 
    * @param clazz
    *           the clazz to set
    */
   public void setClazz(Class clazz)
   {
      this.clazz = clazz;
   }

}
