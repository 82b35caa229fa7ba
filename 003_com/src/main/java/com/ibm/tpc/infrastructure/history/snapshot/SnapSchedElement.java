package com.ibm.tpc.infrastructure.history.snapshot;

import java.util.Date;

class SnapSchedElement implements Comparable<SnapSchedElement>
{
   int systemType;
   int systemId;
   Date firstEventTime;
   Date lastEventTime;
   Date schedSnapshotTime;

   //   Instantiate a nonskeletal object
   public SnapSchedElement ( int type, int id, long schedTime )
   {
      systemType = type;
      systemId = id;
      firstEventTime = new Date();
      // A separate Date is used so that setting the last event time never changes the first one.
      lastEventTime = new Date( firstEventTime.getTime() );
      schedSnapshotTime = new Date( schedTime );
   }

   //   Retrieval methods

   public final int getSystemType() { return systemType; }

   public final int getSystemId() { return systemId; }

   public final long getFirstEventTime()
   {
      return firstEventTime.getTime();
   }

   public final long getLastEventTime()
   {
      return lastEventTime.getTime();
   }

   public final long getSchedSnapshotTime()
   {
      return schedSnapshotTime.getTime();
   }

   //   Update methods. All of them are "mutators"
   public void setFirstEventTime( long newTime )
   {
      firstEventTime.setTime( newTime );
   }

   public void setLastEventTime( long newTime )
   {
      lastEventTime.setTime( newTime );
   }

   /**
    * This time decides the element's order. While the element sits in a sorted set, remove it,
    * change the time, then add it back.
    */
   public void setSchedSnapshotTime( long newTime )
   {
      schedSnapshotTime.setTime( newTime );
   }


   //   Equality is consistent with compareTo
   @Override
   public boolean equals( Object sseObj )
   {
      boolean retVal = false;

      if ( sseObj instanceof SnapSchedElement )
      {
         retVal = ( compareTo( (SnapSchedElement)sseObj ) == 0 );
      }

      return retVal;
   }

   //   Comparison method to be used by the TreeSet
   //      1. System that is scheduled for snapshot earlier goes first.
   //      2. On equal schedule times, system with smaller id goes first.
   @Override
   public int compareTo( SnapSchedElement sse )
   {
      // The times are subtracted as longs and the result is only ever reduced to its sign. For
      // example, 5000 - 3000 = 2000 becomes 1.
      long retVal = 
          schedSnapshotTime.getTime() - sse.schedSnapshotTime.getTime();

      // systemType is not compared. Two elements with the same time and id are equal, and a
      // TreeSet keeps only one of them.
      if ( retVal == 0 ) retVal = systemId - sse.systemId;

      //   Normalize retVal to -1, 0, and 1
      return (retVal < 0) ? -1 : (retVal > 0 ? 1 : 0);
   }

   @Override
   public int hashCode()
   {
      // Equal elements share the time and the id, so they get the same hash. For example, id 300
      // adds 300 % 256 = 44 to the shifted low bits of the time.
      return ( (int)( schedSnapshotTime.getTime() ) << 8 ) + ( systemId % 256 );
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder(256);
      sb.append( "sysType=" ).append( systemType ).append( ", sysId=" ).append( systemId );
      sb.append( ", 1stEvent=" ).append( firstEventTime.toString() );
      sb.append( ", lastEvent=" ).append( lastEventTime.toString() );
      sb.append( ", schedTime=" ).append( schedSnapshotTime.toString() );
      return sb.toString();
   }

}  //   end class SnapSchedElement
