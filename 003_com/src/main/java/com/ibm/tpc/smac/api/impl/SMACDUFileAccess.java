/*
 * Holds the file-level access settings of a DU: its owner, parent id, root directory, share names,
 * one CIFS export and a list of NFS exports. All of these are plain mutable state, written through
 * setters and read back unchanged. The nested CIFS export owns a list of ACL entries, and the
 * nested NFS export carries a position that is used only for ordering. Equality in the nested
 * types looks at values but not at every field: access paths and NFS positions are ignored, and
 * ACL lists are compared as sets. The toString methods chain, so printing the outer object also
 * renders the CIFS export, its ACL entries and each NFS export.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.smac.api.ISMACDUFileAccess;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;


public class SMACDUFileAccess implements ISMACDUFileAccess, Serializable
{
   private static final long                 serialVersionUID = -7086224514092569715L;

   private String                            cOwner;
   /**
    * Stays -1 until setDUParentDUId is called, and toString prints that value unchanged.
    */
   private int                               cParentId = -1;
   private String                            cRootDirectory;
   private ISMACCifsExport                   cCifsExport;
   /**
    * The list is kept in the order the caller gave. SMACNfsExport.compareTo can order it by
    * position, but this class never sorts it.
    */
   private List<ISMACNfsExport>              cNfsExportList;
   private List<String>                      cShareNameList;
   
   
   public static class SMACCifsExport implements ISMACDUFileAccess.ISMACCifsExport, Serializable
   {
      private static final long serialVersionUID = 5523009789450464668L;

      /**
       * One ACL entry pairs a principal with an authorization type and an access type. All three
       * fields take part in equals and hashCode, so two entries giving the same principal the same
       * rights count as duplicates.
       */
      public static class SMACCifsACLEntry implements ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry, Serializable
      {
         private static final long serialVersionUID = 1934304382051846533L;

         private String            cPrincipal;
         private CifsAuthorizationType cAuthorizationType;
         private CifsAccessType    cAccessType;
         
         
         public String getCifsPrincipal()
         {
            return cPrincipal;
         }
         
         
         public void setCifsPrincipal(String pPrincipal)
         {
            cPrincipal = pPrincipal;
         }
         
         
         public CifsAuthorizationType getAuthorizationType()
         {
            return cAuthorizationType;
         }
         
         
         /**
          * Stores the value that getAuthorizationType returns. No other setter writes
          * cAuthorizationType.
          */
         public void setIsAllowedEnabled(CifsAuthorizationType pCifsAuthorizationType)
         {
            cAuthorizationType = pCifsAuthorizationType;
         }
         
         
         public CifsAccessType getCifsAccessType()
         {
            return cAccessType;
         }
         
         
         public void setCifsAccessType(CifsAccessType pCifsAccessType)
         {
            cAccessType = pCifsAccessType;
         }
         
         
         public String toString()
         {
            StringBuffer sb = new StringBuffer();
            
            sb.append("CIFS ACL Entry: ").append("\n");
            sb.append("Principal: ").append(cPrincipal).append("\n");
            sb.append("Authorization Type ").append(cAuthorizationType).append("\n");
            sb.append("Access Type: ").append(cAccessType).append("\n");
         
            return sb.toString();
         }


         /**
          * Combines the same three fields that equals checks, using multiplier 31 and counting a
          * null as 0, so entries that are equal always hash equally.
          */
         @Override
         public int hashCode()
         {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((cAccessType == null) ? 0 : cAccessType.hashCode());
            result = prime * result + ((cAuthorizationType == null) ? 0 : cAuthorizationType.hashCode());
            result = prime * result + ((cPrincipal == null) ? 0 : cPrincipal.hashCode());
            return result;
         }


         @Override
         public boolean equals(Object obj)
         {
            if (this == obj)
               return true;
            if (obj == null)
               return false;
            if (getClass() != obj.getClass())
               return false;
            SMACCifsACLEntry other = (SMACCifsACLEntry) obj;
            // The two type fields are compared by identity with !=. The principal is compared with
            // a null-safe equals, so two null principals match.
            if (cAccessType != other.cAccessType)
               return false;
            if (cAuthorizationType != other.cAuthorizationType)
               return false;
            if (cPrincipal == null)
            {
               if (other.cPrincipal != null)
                  return false;
            }
            else if (!cPrincipal.equals(other.cPrincipal))
               return false;
            return true;
         }
      }

      /**
       * All three flags start false, so a new export is not browsable, shows unreadable items and
       * is writable until a setter changes them.
       */
      private boolean                           cIsBrowsable = false;
      private boolean                           cIsHideUnreadable = false;
      private String                            cComment;
      private boolean                           cIsReadOnly = false;
      private String                            cAccessPath;
      private List<ISMACCifsACLEntry>                cACLEntryList;
      
      
      public boolean getIsBrowsable()
      {
         return cIsBrowsable;
      }
      
      
      public void setIsBrowsable(boolean pBrowsable)
      {
         cIsBrowsable = pBrowsable;
      }
      
      
      public boolean getIsHideUnreadable()
      {
         return cIsHideUnreadable;
      }
      
      
      public void setIsHideUnreadable(boolean pHideUnreadable)
      {
         cIsHideUnreadable = pHideUnreadable;
      }
      
      
      public String getCifsComment()
      {
         return cComment;
      }
      
      
      public void setCifsComment(String pCifsComment)
      {
         cComment = pCifsComment;
      }
      
      
      public boolean getIsReadOnly()
      {
         return cIsReadOnly;
      }
      
      
      public void setIsReadOnly(boolean pReadOnly)
      {
         cIsReadOnly = pReadOnly;
      }
      
      
      public String getAccessPath()
      {
         return cAccessPath;
      }
      
      
      public void setAccessPath(String pAccessPath)
      {
         cAccessPath = pAccessPath;
      }
      
      
      /**
       * Returns the stored list itself. Changes the caller makes to it alter this export's equals
       * and hashCode results. If the export already sits in a hash-based collection, such a change
       * can stop it from being found.
       */
      public List<ISMACCifsACLEntry> getCifsACLEntryList()
      {
         return cACLEntryList;
      }
      
      
      /**
       * The list is stored by reference. Serialization succeeds only if the list and its entries
       * can be serialized.
       */
      public void setCifsACLEntryList(List<ISMACCifsExport.ISMACCifsACLEntry> pCifsACLEntryList)
      {
         cACLEntryList = pCifsACLEntryList;
      }
      
      
      public String toString()
      {
         StringBuffer sb = new StringBuffer();
         
         sb.append("CIFS Export: ").append("\n");
         sb.append("Is browsable? ").append(cIsBrowsable).append("\n");
         sb.append("Hide unreadable? ").append(cIsHideUnreadable).append("\n");
         sb.append("Is read-only? ").append(cIsReadOnly).append("\n");
         sb.append("Comment: ").append(cComment).append("\n");
         sb.append("Access Path: ").append(cAccessPath).append("\n");
         // A null list and an empty list both produce the same "none" line.
         if (cACLEntryList != null && !cACLEntryList.isEmpty())
         {
            for (ISMACCifsACLEntry aACLEntry : cACLEntryList)
            {
               sb.append(aACLEntry).append("\n");
            }
         }
         else
         {
            sb.append("CIFS ACL Entries: none").append("\n");
         }
         
         return sb.toString();
      }


      // ACL entries are compared regardless of their order
      @Override
      public int hashCode()
      {
         final int prime = 31;
         int result = 1;
         // Wrapping the list in a HashSet drops duplicates as well as order. For example, [a, a,
         // b] and [b, a] give the same hash. The access path is not part of the hash or of equals.
         result = prime * result + ((cACLEntryList == null) ? 0 : new HashSet<ISMACCifsACLEntry>(cACLEntryList).hashCode());
         result = prime * result + ((cComment == null) ? 0 : cComment.hashCode());
         // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
         result = prime * result + (cIsBrowsable ? 1231 : 1237);
         result = prime * result + (cIsHideUnreadable ? 1231 : 1237);
         result = prime * result + (cIsReadOnly ? 1231 : 1237);
         return result;
      }


      @Override
      public boolean equals(Object obj)
      {
         if (this == obj)
            return true;
         if (obj == null)
            return false;
         if (getClass() != obj.getClass())
            return false;
         // The access path is never compared, so two exports that differ only in access path are
         // equal.
         SMACCifsExport other = (SMACCifsExport) obj;
         if (cComment == null)
         {
            if (other.cComment != null)
               return false;
         }
         else if (!cComment.equals(other.cComment))
            return false;
         if (cIsBrowsable != other.cIsBrowsable)
            return false;
         if (cIsHideUnreadable != other.cIsHideUnreadable)
            return false;
         if (cIsReadOnly != other.cIsReadOnly)
            return false;
         // When either list is null, the exports match only if both are null. A null list and an
         // empty list are therefore unequal, even though toString prints "none" for both.
         // Otherwise the lists are compared as sets, which ignores order and duplicates,
         // consistent with hashCode.
         if (cACLEntryList == null || other.cACLEntryList == null)
         {
            if (cACLEntryList != other.cACLEntryList)
               return false;
         }
         else if (!new HashSet<ISMACCifsACLEntry>(cACLEntryList).equals(new HashSet<ISMACCifsACLEntry>(other.cACLEntryList)))
            return false;
         return true;
      }
   }
   
   
   public static class SMACNfsExport implements ISMACDUFileAccess.ISMACNfsExport, Serializable
   {
      private static final long serialVersionUID = 6246300399851333383L;

      private boolean                           cIsNotRootSquash = false;
      private boolean                           cIsAsync = false;
      private String                            cClientHost;
      private boolean                           cIsReadOnly = false;
      /**
       * This is the only NFS flag that starts true. The other three start false.
       */
      private boolean                           cIsSecurePort = true;
      private String                            cAccessPath;
      /**
       * -1 marks an export with no position, and compareTo sorts such exports after every
       * positioned one.
       */
      private int                               cPosition = -1;
      
      
      public boolean getIsNoRootSquash()
      {
         return cIsNotRootSquash;
      }
      
      
      public void setIsNoRootSquash(boolean pNoRootSquash)
      {
         cIsNotRootSquash = pNoRootSquash;
      }
      
      
      public boolean getIsAsync()
      {
         return cIsAsync;
      }
      
      
      public void setIsAsync(boolean pAsync)
      {
         cIsAsync = pAsync;
      }
      
      
      public String getClientHost()
      {
         return cClientHost;
      }
      
      
      public void setClientHost(String pClientHost)
      {
         cClientHost = pClientHost;
      }
      
      
      public boolean getIsReadOnly()
      {
         return cIsReadOnly;
      }
      
      
      public void setIsReadOnly(boolean pReadOnly)
      {
         cIsReadOnly = pReadOnly;
      }
      
      
      public boolean getIsSecurePort()
      {
         return cIsSecurePort;
      }
      
      
      /**
       * The parameter has the same name as the field, so the assignment needs this.
       */
      public void setIsSecurePort(boolean cIsSecurePort)
      {
         this.cIsSecurePort = cIsSecurePort;
      }


      public String getAccessPath()
      {
         return cAccessPath;
      }
      
      
      public void setAccessPath(String pAccessPath)
      {
         cAccessPath = pAccessPath;
      }
      
      
      public int getPosition()
      {
         return cPosition;
      }
      
      
      /**
       * The parameter hides the field here as well, and this selects the field.
       */
      public void setPosition(int cPosition)
      {
         this.cPosition = cPosition;
      }


      public String toString()
      {
         StringBuffer sb = new StringBuffer();

         sb.append("NFS Export: ").append("\n");
         sb.append("Is no root squash? ").append(cIsNotRootSquash).append("\n");
         sb.append("Is async? ").append(cIsAsync).append("\n");
         sb.append("Is read-only? ").append(cIsReadOnly).append("\n");
         sb.append("Is secure port? ").append(cIsSecurePort).append("\n");
         sb.append("Client Host: ").append(cClientHost).append("\n");
         sb.append("Access Path: ").append(cAccessPath).append("\n");
         sb.append("Position: ").append(cPosition).append("\n");

         return sb.toString();
      }


      // Exports without a position (-1) sort after positioned ones
      public int compareTo(ISMACNfsExport other)
      {
         // Only positions are compared. For example, positions 2, -1 and 0 sort as 0, 2, -1, and
         // two unpositioned exports compare as 0. Host and flags are ignored, so exports that are
         // not equal can still compare as 0.
         if (cPosition == -1 && other.getPosition() != -1)
         {
            return 1;
         }
         if (cPosition != -1 && other.getPosition() == -1)
         {
            return -1;
         }
         // Both exports are positioned here, or both are -1, so plain numeric order applies.
         if (cPosition < other.getPosition())
         {
            return -1;
         }
         if (cPosition > other.getPosition())
         {
            return 1;
         }
         return 0;
      }


      /**
       * Uses the client host and the four flags, the same fields equals checks. Access path and
       * position are left out, so changing an export's position never changes its equality or
       * hash.
       */
      @Override
      public int hashCode()
      {
         final int prime = 31;
         int result = 1;
         result = prime * result + ((cClientHost == null) ? 0 : cClientHost.hashCode());
         result = prime * result + (cIsAsync ? 1231 : 1237);
         result = prime * result + (cIsNotRootSquash ? 1231 : 1237);
         result = prime * result + (cIsReadOnly ? 1231 : 1237);
         result = prime * result + (cIsSecurePort ? 1231 : 1237);
         return result;
      }


      @Override
      public boolean equals(Object obj)
      {
         if (this == obj)
            return true;
         if (obj == null)
            return false;
         if (getClass() != obj.getClass())
            return false;
         SMACNfsExport other = (SMACNfsExport) obj;
         // A null host equals only another null host. The boolean flags are compared after the
         // host.
         if (cClientHost == null)
         {
            if (other.cClientHost != null)
               return false;
         }
         else if (!cClientHost.equals(other.cClientHost))
            return false;
         if (cIsAsync != other.cIsAsync)
            return false;
         if (cIsNotRootSquash != other.cIsNotRootSquash)
            return false;
         if (cIsReadOnly != other.cIsReadOnly)
            return false;
         if (cIsSecurePort != other.cIsSecurePort)
            return false;
         return true;
      }
   }
   

   public String getDUOwner()
   {
      return cOwner;
   }


   public void setDUOwner(String pOwner)
   {
      cOwner = pOwner;
   }


   public int getDUParentDUId()
   {
      return cParentId;
   }


   public void setDUParentDUId(int pParentDUId)
   {
      cParentId = pParentDUId;
   }


   public ISMACCifsExport getCifsExport()
   {
      return cCifsExport;
   }


   public void setCifsExport(ISMACCifsExport pCifsExport)
   {
      cCifsExport = pCifsExport;
   }


   /**
    * Returns the stored list itself, so changes the caller makes to it show in this object.
    */
   public List<ISMACNfsExport> getNfsExportList()
   {
      return cNfsExportList;
   }


   public void setNfsExportList(List<ISMACNfsExport> pNfsExportList)
   {
      cNfsExportList = pNfsExportList;
   }


   public String getDURootDirectory()
   {
      return cRootDirectory;
   }
   
   
   public void setDURootDirectory(String pRootDirectory)
   {
      cRootDirectory = pRootDirectory;
   }


   public List<String> getShareNameList()
   {
      return cShareNameList;
   }


   /**
    * The parameter hides the field, and this selects the field.
    */
   public void setShareNameList(List<String> cShareNameList)
   {
      this.cShareNameList = cShareNameList;
   }


   /**
    * A null CIFS export is appended as the text "null". The share list is printed through the
    * list's own toString, in brackets.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("File Access Info: ").append("\n");
      sb.append("Owner: ").append(cOwner).append("\n");
      sb.append("Parent ID: ").append(cParentId).append("\n");
      sb.append("Root Directory: ").append(cRootDirectory).append("\n");
      sb.append("Share Names: ").append(cShareNameList).append("\n");
      sb.append(cCifsExport).append("\n");
      // A null NFS list and an empty one both give the same "none" line. Otherwise each export is
      // printed in list order, not in position order.
      if (cNfsExportList != null && !cNfsExportList.isEmpty())
      {
         for (ISMACNfsExport aNfsExport : cNfsExportList)
         {
            sb.append(aNfsExport).append("\n");
         }
      }
      else
      {
         sb.append("NFS Exports: none").append("\n");
      }
      
      return sb.toString();
   }
}
