package com.syrerio.itsrm.TStorm.common;

import java.util.Collection;
import java.util.Iterator;

/**
   The DirGroupHelper will iterate through a DirGroups directories.
 */
public class DirGroupHelper {

   private Collection collection;
   private MonDirSpec current = null;
   private Iterator iterator;

   /**
      Creates the DirGroupHelper

      @param pCollection The DirGroup to iterate through.
    */
   public DirGroupHelper(Collection pCollection) {
      // The iterator is taken once, so changing the collection afterwards makes next() fail in the
      // usual Iterator way.
      this.collection = pCollection;
      this.iterator = collection.iterator();
   }

   /**
      Gets the next MonDirSpec.

      @return The next MonDirSpec.
    */
   public MonDirSpec next() {
      MonDirSpec ret = null;

      // Moves to the next collection entry only after the current chain is finished. It returns
      // every node of every chain in order, then null.
      if (current == null) {
         if (iterator.hasNext()) {
            current = (MonDirSpec)iterator.next();
         } else {
            current = null;
         }
      }
      if (current != null) {
         ret = current;
         current = current.mdsNext;
      }
      return ret;
   }
}
