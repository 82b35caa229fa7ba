package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
 * This class represents an object that describes a backup action.
 */
public class BackupAction implements Cloneable, Serializable
{
   /**
    * Whether two actions are equal depends only on the type, delete flag and options; baID, files,
    * filesystems and threshold are ignored.
    */
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   static final long serialVersionUID = 1394547325096034859L;

   public int baID;
   public byte baType;
   public boolean baDeleteFile;
   public String baOptions;
   public String[][] baFile;
   public Filesystem[] baFilesystem;
   public long baConstraintThreshold;

   //Constants representing the possible actions
   public static final byte TSM_ARCHIVE = 0;
   public static final byte TSM_SELECTIVE = 1;
   public static final byte TSM_INCREMENTAL = 2;
   public static final byte TSM_MIGRATION = 3;

   /**
    * Returns a copy of this object.
    * @return a copy of this object
    */
   @Override
   public Object clone()
   {
     Object result = null;

     try
     {
        // A CloneNotSupportedException is turned into an unchecked exception, so callers need no
        // throws clause.
        result = super.clone();
     }
     catch( CloneNotSupportedException cnse )
     {
        throw new RuntimeException();
     }
     return result;
   }

   /**
    * Determines whether two actions are identical.
    *
    * @param pOther  the action that we are to compare to this one
    * @return true if the other action is identical to this one
    */
   @Override
   public boolean equals( Object pOther ){
      // A non-BackupAction argument makes this cast throw rather than return false.
      BackupAction other = (BackupAction) pOther;

      return ((other.baType == this.baType) &&
              (other.baDeleteFile == this.baDeleteFile) &&
              (Util.stringsEqual(other.baOptions, this.baOptions))
             );
   }
}
