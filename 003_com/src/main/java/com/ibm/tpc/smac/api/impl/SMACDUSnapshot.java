/*
 * Carries one DU snapshot's id, name, comment and date as mutable fields, each filled through its
 * own setter. Nothing is validated, and a field that is never set stays 0 or null. Without equals
 * or hashCode overrides, two snapshots holding the same values are still distinct objects.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.smac.api.ISMACDUSnapshot;

import java.io.Serializable;
import java.util.Date;

public class SMACDUSnapshot implements ISMACDUSnapshot, Serializable 
{
   
   private static final long serialVersionUID = -4591490545631480180L;

   private int cSnapshotId;
   private String cSnapshotName;
   private String cSnapshotComment;
   /**
    * The Date is kept by reference. Later changes made to the passed Date object therefore show
    * through getSnapshotDate.
    */
   private Date cSnapshotDate;
   
   public int getSnapshotId()
   {
      return cSnapshotId;
   }

   public String getSnapshotName()
   {
      return cSnapshotName;
   }

   public String getSnapshotComment()
   {
      return cSnapshotComment;
   }

   public Date getSnapshotDate()
   {
      return cSnapshotDate;
   }

   public void setSnapshotId(int snapshotId)
   {
      this.cSnapshotId = snapshotId;
   }

   public void setSnapshotName(String snapshotName)
   {
      this.cSnapshotName = snapshotName;
   }

   public void setSnapshotComment(String snapshotComment)
   {
      this.cSnapshotComment = snapshotComment;
   }

   public void setSnapshotDate(Date snapshotDate)
   {
      this.cSnapshotDate = snapshotDate;
   }

   /**
    * The id is left out of the text. A null name, comment or date is printed as "null", and the
    * date appears in Date's default toString format.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("DU Snapshot: ").append("\n");
      sb.append("Name: ").append(cSnapshotName).append("\n");
      sb.append("Comment: ").append(cSnapshotComment).append("\n");
      sb.append("Date: ").append(cSnapshotDate).append("\n");
      
      return sb.toString();
   }

}
