package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/** ======================================================================= *
  Class to hold arrays of integer and string IDs
 * ======================================================================= *
 */
 
public class SelectionObjectBean implements Serializable
{
  // This is the serial version ID to facilitate the serialization
  static final long serialVersionUID = 2942334661483480531L;
	
  /**
   * Either array may be null; nothing here requires both to be filled.
   */
  public int[] intIDArray; 
  public String[] stringIDArray; 
 
  
}
