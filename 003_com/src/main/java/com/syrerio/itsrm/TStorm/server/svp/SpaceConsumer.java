package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;

/*******************************************************************************
 * Class:	SpaceConsumer
 * Description:  A user or group consuming space, identified by its consumer ID.
 *
 *******************************************************************************/

  
	public class SpaceConsumer
	{
		/**
		 * Only scConsumerID takes part in equality and hashing; the other fields may differ
		 * between equal objects.
		 */
		public SpaceConsumer scNext;
		public UserOrGroup scConsumerInfo;
		public int scConsumerID;
		public boolean scHasQuotaViolations;
	
	//public constructor
	public SpaceConsumer(int consumerID)
	{
		scConsumerID = consumerID;
	}
	
	public int hashCode()
	{
		return scConsumerID;
	}
	
	public boolean equals(Object o)
	{
		// Throws ClassCastException for a non-SpaceConsumer argument and NullPointerException for
		// null.
		SpaceConsumer that = (SpaceConsumer) o;
		return (scConsumerID == that.scConsumerID);
	}

}
