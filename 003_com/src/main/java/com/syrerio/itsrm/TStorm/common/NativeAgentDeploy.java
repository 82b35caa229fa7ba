package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.List;

/**
 * Class that contains all user entered data from the Native Agent deploy
 * panels. There will be one instance of this class created for every
 * schedule of a NativeAgentDeploy job type.
 *
 */
public class NativeAgentDeploy extends ScheduleHeader {
   static final long serialVersionUID = 1506818974629849095L;

   /**
    * These are the native agent computers that we are going to deploy to
    */
   public NameList NLNativeAgentDeployData;

   /**
    * Alerting information. This is initially null.
    */
   public AlertDefinition pbAlert;
   
   /**
    * Job specific schedule parms.
    */
   public List<NativeProbeSchedParms> nProbeSchedParmList;
   
   /**
    * Constructor
    * @param pJobType job type
    */
   public NativeAgentDeploy(short pJobType) {
      // The job type is the only value set here; the other fields start null.
      jobType = pJobType;
   }
   
   /**
    * Generate hash code.
    *
    * @return hash code
    */
   public int hashCode() {
      final int PRIME = 31;
      int result = 1;
      // Uses only the deploy list and the alert, which equals also compares, so equal objects get
      // equal hash codes.
      result = (PRIME * result) + ((NLNativeAgentDeployData == null) ? 0 : NLNativeAgentDeployData.hashCode());
      result = (PRIME * result) + ((pbAlert == null) ? 0 : pbAlert.hashCode());
      return result;
   }

   /**
    * Checks if object is equals by comparing important values in all objects.
    *
    * @param pOther other object
    * @return true if the objects are equal
    */
   public boolean equals(Object pOther) {
      if(!super.equals(pOther)) {
         return false;
      }
      //compare alert definitions and deploy data
      NativeAgentDeploy other = (NativeAgentDeploy)pOther;
      return AlertDefinition.alertDefsEqual(this.pbAlert, other.pbAlert)
      && NameList.nameListsEqual(this.NLNativeAgentDeployData, other.NLNativeAgentDeployData)
      && NativeAgentDeploy.nativeComputerDeployDataEqual(this.NLNativeAgentDeployData, other.NLNativeAgentDeployData);
   }

   /**
    * Returns true if the native computer deploy data on lists are equal.
    *
    * @param deployDataLeft deploy data
    * @param deployDataRight deploy data
    * @return boolean result
    */
   public static boolean nativeComputerDeployDataEqual(NameList deployDataLeft, NameList deployDataRight) {
     //clone lists since packing destroys next pointers.
     NameList leftClone = NameList.cloneNameList(deployDataLeft);
     // The lists are cloned because packing breaks the next links.
     NameList rightClone = NameList.cloneNameList(deployDataRight);
     //pack lists so indexing works correctly
     NameList[] leftArray = NameList.packList(leftClone);
     // Packing turns each linked list into an array so entries can be compared position by
     // position.
     NameList[] rightArray = NameList.packList(rightClone);
     //compare tnl and instance data
     boolean equal = (leftArray.length == rightArray.length);
     int idx = 0;
     while(equal && idx < leftArray.length) {
        // Each list element is expected to hold a NativeComputer; anything else throws
        // ClassCastException.
        equal = ((NativeComputer)leftArray[idx].obj).isEqual((NativeComputer)rightArray[idx].obj);
        ++idx;
     }
     return equal;
  }

   /**
    * Returns deep copy of object.
    *
    * @return a deep copy of object.
    */
   public Object clone() {
      NativeAgentDeploy result = (NativeAgentDeploy)super.clone();
      //deep copy NameList info
      result.NLNativeAgentDeployData = NameList.cloneNameList(NLNativeAgentDeployData);
      NameList element = result.NLNativeAgentDeployData;
      while (element != null) {
        // Each NativeComputer is cloned as well, so the copy shares no computer entries with this
        // object.
        element.obj = ((NativeComputer)element.obj).clone();
        element = element.nlNext;
      }
      if (pbAlert != null) {
         result.pbAlert = (AlertDefinition)pbAlert.clone();
      }
      return result;
   }

   /**
    * Returns true if there is no data.
    *
    * @return true if there is no data.
    */
   public boolean isEmpty() {
      // Only the deploy list is checked; an alert or schedule parameters alone do not make the
      // object non-empty.
      return (NLNativeAgentDeployData == null);
   }

}
