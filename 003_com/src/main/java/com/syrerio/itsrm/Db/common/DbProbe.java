package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * Database probe.
 *
 */
public class DbProbe extends ScheduleHeader {

	/** Serial version number.  Required by Serializable. */
	static final long serialVersionUID = -2817533105300124997L;

   /** List of computers managed by the database client agents. */
   public NameList dpComputers;

   /** List of computer groups managed by the database client agents. */
   public NameList dpComputerGroups;

   /** List of database instances managed by agents. */
   public NameList dpInstances;

   /** Manage all instances */
   public boolean dpAllInstances;

   /** Alert associated with this probe. Null if no alert is to be generated. */
   public AlertDefinition dpAlert;

   /**
    * Constructor.
    *
    * @param pJobType job type
    */
   public DbProbe(short pJobType) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbProbe.class.getName(),
            "DbProbe", "pJobType");

      jobType = pJobType;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbProbe.class.getName(),
            "DbProbe");
   }


   /**
    * Indicates whether some other object is "equal to" this one.
    *
    * @param pOther the reference object with which to compare.
    *
    * @return <code>true</code> if this object is the same as the obj
    *  argument; <code>false</code> otherwise.
    */
   public boolean equals(Object pOther) {
   	if (TraceLogger.enableTrace)
         TraceLogger.entry(DbProbe.class.getName(),
            "equals", "pOther");
 
         // The cast below depends on super.equals rejecting objects of other classes.
         if (!super.equals(pOther)) {
            if (TraceLogger.enableTrace)
               TraceLogger.exit(DbProbe.class.getName(),
                  "equals", false);
            return false;
         }
         DbProbe other = (DbProbe)pOther;

      // Compares the alert and each list through null-tolerant helpers, since any of them may be
      // null.
      boolean result =
         AlertDefinition.alertDefsEqual(dpAlert, other.dpAlert) &&
         NameList.nameListsEqual(dpComputers, other.dpComputers) &&
         NameList.nameListsEqual(dpComputerGroups, other.dpComputerGroups)  &&
         NameList.nameListsEqual(dpInstances, other.dpInstances) &&
         dpAllInstances == other.dpAllInstances;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbProbe.class.getName(),
            "equals", result);
      return result;
   }


   /**
    * Returns a clone of the DbProbe instance.
    * 
    * @return cloned instance
    */
   public Object clone() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbProbe.class.getName(),
            "clone", "");

      // The name lists and the alert are copied so that editing the clone leaves this probe
      // unchanged.
      DbProbe result = (DbProbe)super.clone();

      // Deep copy of parts of this object.
      result.dpComputers =
         NameList.cloneNameList(dpComputers);
      result.dpComputerGroups =
         NameList.cloneNameList(dpComputerGroups);
      result.dpInstances =
         NameList.cloneNameList(dpInstances);

      if (dpAlert != null)
         result.dpAlert = (AlertDefinition)dpAlert.clone();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbProbe.class.getName(),
            "clone", result);
      return result;
   }


   /**
    * Checks to see if this probe contains any managed databases to monitor.
    *
    * @return true if the probe is empty; false if this probe has at least
    *     one managed database
    */
   public boolean isEmpty() {
      if(TraceLogger.enableTrace)
         TraceLogger.entry(DbProbe.class.getName(), "isEmpty", "");

      // Only a null list counts as absent, so an empty but non-null list makes the probe
      // non-empty.
      boolean result = dpComputers == null &&
         dpComputerGroups == null && dpInstances == null && !dpAllInstances;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbProbe.class.getName(), "isEmpty", result);

      return result;
   }
}
