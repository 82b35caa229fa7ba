package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.CreateHeader;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
   DirGroup holds a collection of MonDirSpecs.
 */
public class DirGroup extends CreateHeader {

   static final long serialVersionUID = 3724898024722547390L;

   /**
      Collection of monitored directories.
    */
   public Collection dirSpecs;
   /**
      Limit for the directories, in dirUnit units.
    */
   public int dirLimit = -1;
   /**
      Units for dirLimit.
    */
   public byte dirUnit;
   /**
      Indicates if there are pathnames above the share.  This
      is a transient field.
    */
   public transient boolean pathsAbove;

   // byte defines
   /**
      Kilobyte units
    */
   public static final byte KILOBYTE = 1;
   /**
      Megabyte units.
    */
   public static final byte MEGABYTE = 2;
   /**
      Gigabyte units.
    */
   public static final byte GIGABYTE = 3;
   /**
      Terabyte units.
    */
   public static final byte TERABYTE = 4;

   /**
      This method duplicates all of the MonDirSpec fields not including
      the link to the next MonDirSpec.

      @param dir The MonDirSpec chain to duplicate.

      @return a new MonDirSpec element.
    */
   public static MonDirSpec cloneDir(MonDirSpec dir) {
      // Copies five fields by reference and leaves mdsNext null, so the copy is a single unlinked
      // node.
      MonDirSpec ret = new MonDirSpec();

      ret.mdsID = dir.mdsID;
      ret.mdsGroupID = dir.mdsGroupID;
      ret.mdsComputerID = dir.mdsComputerID;
      ret.mdsPath = dir.mdsPath;
      ret.mdsComputerName = dir.mdsComputerName;
      return ret;
   }

   /**
      Duplicates the DirGroup and the chain of MonDirSpecs.

      @return An clone of the DirGroup.
    */
   public Object clone() {
      DirGroup ret = (DirGroup)super.clone();
      Iterator iter;
      MonDirSpec dir;
      MonDirSpec prev;
      MonDirSpec newDir;

      // Each collection entry is the head of an mdsNext chain. Heads go into the new collection,
      // and the rest of each chain is rebuilt by linking the copies.
      ret.dirSpecs = new LinkedList();
      iter = dirSpecs.iterator();
      while (iter.hasNext()) {
         // prev is reset for each head so a new chain is not linked onto the previous one.
         prev = null;
         dir = (MonDirSpec)iter.next();
         while (dir != null) {
            newDir = cloneDir(dir);
            if (prev == null) {
               ret.dirSpecs.add(newDir);
            } else {
               prev.mdsNext = newDir;
            }
            prev = newDir;
            dir = dir.mdsNext;
         }
      }
      return (Object)ret;
   }

   /**
      This method compares the important fields in the two MonDirSpecs.
      The field mdsGroupID is not included.

      @param left The left MonDirSpec.
      @param right The right MonDirSpec.

      @return true if the computer identity and path is the same.
    */
   private static boolean dirsEqual(MonDirSpec left, MonDirSpec right) {
      // Compares only the computer ID and path, not mdsID or mdsGroupID. A null mdsPath on the
      // left throws.
      return (left.mdsComputerID == right.mdsComputerID) && left.mdsPath.equals(right.mdsPath);
   }

   /**
      Compares the two DirGroups.

      @param pOther The object to compare against.

      @return true if the objects are the same or false if they are not.
    */
   public boolean equals(Object pOther) {
      MonDirSpec left;
      MonDirSpec right;
      Iterator li;
      Iterator ri;
      boolean ret = true;

      if (!super.equals(pOther)) {
         ret = false;
      } else {
         // The cast assumes super.equals has already rejected objects that are not DirGroups.
         DirGroup other = (DirGroup)pOther;

         if (dirLimit != other.dirLimit) {
            ret = false;
         } else if (dirUnit != other.dirUnit) {
            ret = false;
         } else {
            // The groups match only if every head chain matches in the same order and with the
            // same length. Order matters, so the same directories listed in a different order
            // compare unequal.
            li = dirSpecs.iterator();
            ri = other.dirSpecs.iterator();
            while (ret && li.hasNext()) {
               if (!ri.hasNext()) {
                  ret = false;
               } else {
                  left = (MonDirSpec)li.next();
                  right = (MonDirSpec)ri.next();
                  while (ret && (left != null)) {
                     if (right == null) {
                        ret = false;
                     } else if (!dirsEqual(left, right)) {
                        ret = false;
                     } else {
                        left = left.mdsNext;
                        right = right.mdsNext;
                     }
                  }
                  // The right chain is longer than the left one.
                  if (ret && (right != null)) {
                     ret = false;
                  }
               }
            }
            // The right collection holds more chains than the left one.
            if (ri.hasNext()) {
               ret = false;
            }
         }
      }
      return ret;
   }
}
