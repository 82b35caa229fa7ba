package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Event described by an external source and type
 * 
 */
public class ExternalEvent extends TPCEvent
{
	/**
	 * The event source
	 */
	protected String source = null;
	
	/**
	 * The event type
	 */
	protected String type = null;
	
	/**
	 * Default CTOR, initializes member to null
	 *
	 */
	public ExternalEvent()
	{
		super();
		
		// The name is set after super(), so it replaces whatever name the superclass constructor
		// assigned.
		this.eventName = "TPC_ENTERNAL_EVENT";
		this.source = null;
		this.type = null;
	}
	
	/**
	 * CTOR 
	 * @param tmpSource the (external) event source 
	 * @param tmpType the (external) event type 
	 */
	public ExternalEvent( String tmpSource, String tmpType )
	{
		super();
		
		this.eventName = "TPC_ENTERNAL_EVENT";
		this.source = tmpSource;
		this.type = tmpType;
	}

	/**
	 * CTOR 
	 * @param tmpSource the (external) event source 
	 * @param tmpType the (external) event type 
	 */
	public ExternalEvent( String tmpSource, String tmpType, TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat )
	{
		super( toplvlType, toplvlID, alertCat );
		
		// This constructor uses the same event name as the other two, so the name does not depend on
		// which constructor created the event.
		this.eventName = "TPC_ENTERNAL_EVENT";
		this.source = tmpSource;
		this.type = tmpType;
	}
	
	/**
	 * @see com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent#getEventName()
	 */
	public String getEventName()
	{
		// This returns the field as it is, including any value written by a subclass or by the
		// superclass.
		return this.eventName;
	}

	/**
	 * @return Returns the event source.
	 */
	public String getSource()
	{
		return source;
	}
	
	/**
	 * @return Returns the event type.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param tmpSource the event source
	 */
	public void setSource( String tmpSource )
	{
		this.source = tmpSource;
	}
	
	/**
	 * @param tmpType the event type
	 */
	public void setType( String tmpType )
	{
		this.type = tmpType;
	}

	/**
	 * @see TPCEvent#toString()
	 */
	public String toString()
	{
		// A null source or type is printed as "null".
		return this.eventName + "(" + timeStamp + ")" +
				" generated for source = " + this.source +
				" and type = " + this.type;
	}
}
