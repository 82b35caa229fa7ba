/*
 * A cloneable, serializable record of an object's creator, name, description, internal ID, enabled
 * and exported flags, export and modification times, last modifier and product code. Name and
 * description are stored untranslated: getName and getDescription pass them through
 * Util.getTranslatedName, while getTrueName and getTrueDescription return them raw. equals and
 * hashCode consider only the description and the two flags.
 */
package com.syrerio.itsrm.common;

import java.io.Serializable;

public class CreateHeader implements Cloneable, Serializable {
   /**
    * A fixed serialVersionUID lets Java serialization read earlier streams as long as the fields
    * stay compatible.
    */
   static final long serialVersionUID = -1716084399593479136L;

   public String creator;
   private String name; //This is pre-translated text
   private String description; //This is pre-translated text
   
   public int           ID;               // internal ID
   public boolean       enabled = true;   // enabled flag READ ONLY
   public boolean       exported = false; // exported flag READ ONLY
   public long          exportedTime = 0;  //time when exported
   public long          lastModified;
   public String lastModUser;
   public byte          productCode;

   @Override
   public Object clone()
   {
      try
      {
         // Object.clone makes a shallow copy: primitives are duplicated and the String fields are
         // shared. Because the class implements Cloneable, the catch branch returning null is not
         // reached here.
         return super.clone();
      }
      catch (CloneNotSupportedException e)
      {
         return null;
      }
   }


   @Override
   public boolean equals(Object x)
   {
      // Comparing getClass rather than using instanceof means an instance of a subclass never
      // equals an instance of this class.
      if (x == null || x.getClass() != getClass()) return false;
      CreateHeader that = (CreateHeader)x;
      // Descriptions count as different only when both the translated and the raw forms differ; a
      // match in either one is enough. Name, ID, creator, times and product code are never
      // compared.
      if (! Util.stringsEqual(this.getDescription(), that.getDescription()) && 
    		  !Util.stringsEqual(this.description, that.description)) 
      {
         return false;
      }

      return (this.enabled == that.enabled &&
              this.exported == that.exported);
   }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the translated description, then the raw one, then the two flags, each step
		// multiplied by 31.
		result = prime * result
				+ ((getDescription() == null) ? 0 : getDescription().hashCode());
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + (enabled ? 1 : 0);
		result = prime * result + (exported ? 1 : 0);
		return result;
	}

	public String getName() {
		// Each call translates the stored name afresh, so the result follows whatever
		// Util.getTranslatedName returns at that moment.
		return Util.getTranslatedName(name);
	}

	/**
	 * @return the UNTRANSLATED name of this object.
	 */
	public String getTrueName() {
		return name;
	}

	/**
	 * Sets the UNTRANSLATED name of this object. 
	 * 
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return Util.getTranslatedName(description);
	}

	/**
	 * @return the UNTRANSLATED description of this object.
	 */
	public String getTrueDescription() {
		return description;
	}

	/**
	 * Sets the UNTRANSLATED description of this object.
	 * 
	 * @param desc the new description
	 */
	public void setDescription(String desc) {
		this.description = desc;
	}

}
