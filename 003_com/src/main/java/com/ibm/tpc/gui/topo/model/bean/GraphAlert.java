/*
 * Holds one alert as a graph entity: a set of boxed attributes, each paired with a V2 field that
 * merge fills from another alert. The constructors all end in the one that takes a typed ID. clone
 * rebuilds an alert from a cloned ID and then copies the current attributes through clone_helper.
 * toString_helper adds those current attributes after whatever the superclass writes. The nested
 * ID ties each identifier string to this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphAlert extends GraphEntity {

/////////////////////////////////////////////////////////////////////////////////
// Constants
/////////////////////////////////////////////////////////////////////////////////
	public static final Type TYPE = new Type("GraphAlert", false);

/////////////////////////////////////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////////////////////////////////////
	protected String ReportedBy;
	/**
	 * The constructors and clone_helper set no V2 field, so a fresh or cloned alert has every V2
	 * field null until merge or a V2 setter fills it.
	 */
	protected String ReportedByV2;
	protected String ResourceType;
	protected String ResourceTypeV2;
	/**
	 * ResourceID and ParentID hold other entities' IDs; clone_helper hands the same ID objects to
	 * the copy instead of cloning them.
	 */
	protected GraphEntity.ID ResourceID;
	protected GraphEntity.ID ResourceIDV2;
	protected String ResourceLabel;
	protected String ResourceLabelV2;
	protected GraphEntity.ID ParentID;
	protected GraphEntity.ID ParentIDV2;
	protected String ParentType;
	protected String ParentTypeV2;
	protected String ParentLabel;
	protected String ParentLabelV2;
	protected Integer Condition;
	protected Integer ConditionV2;
	protected Long FirstTriggered;
	protected Long FirstTriggeredV2;
	protected Long LastTriggered;
	protected Long LastTriggeredV2;
	protected Integer Count;
	protected Integer CountV2;
	protected String Message;
	protected String MessageV2;
	protected Boolean IsCleared;
	protected Boolean IsClearedV2;
	
/////////////////////////////////////////////////////////////////////////////////
// Constructors/Cloning
/////////////////////////////////////////////////////////////////////////////////
	public GraphAlert(){
		// The cast is needed because a bare null would match both the String and the
		// GraphEntity.ID constructor; with it, the default alert gets an ID built from a null
		// string, not a null ID.
		this((String)null);
	}

	public GraphAlert(String id){
		// Wrapping the string in GraphAlert.ID tags the entity with GraphAlert.TYPE.
		this(new ID(id));
	}

	public GraphAlert(GraphEntity.ID entityID){
		super(entityID);
	}

	/**
	 * The cast runs before super.merge, so merging another entity kind throws ClassCastException
	 * before any state changes. Then the other alert's current values land in this alert's V2
	 * fields while this alert's own current fields stay as they were, so both sets can be read
	 * side by side.
	 */
	protected void merge(GraphEntity entity){
		GraphAlert o = (GraphAlert)entity;
		super.merge(entity);
		setReportedByV2(o.ReportedBy);
		setResourceTypeV2(o.ResourceType);
		setResourceLabelV2(o.ResourceLabel);
		setParentTypeV2(o.ParentType);
		setParentLabelV2(o.ParentLabel);
		setConditionV2(o.Condition);
		setFirstTriggeredV2(o.FirstTriggered);
		setLastTriggeredV2(o.LastTriggered);
		setCountV2(o.Count);
		setMessageV2(o.Message);
		setIsClearedV2(o.IsCleared);
	}

	/**
	 * Writes name=value pairs, each with a trailing comma, for the current attributes only; V2
	 * values are left out. For example, a Count of 3 appends "Count=3," and an unset Count appends
	 * "Count=null,".
	 */
	protected void toString_helper(StringBuffer sb){
		super.toString_helper(sb);
		sb.append("ReportedBy="+ReportedBy+",");
		sb.append("ResourceType="+ResourceType+",");
		sb.append("ResourceID="+ResourceID+",");
		sb.append("ResourceLabel="+ResourceLabel+",");
		sb.append("ParentID="+ParentID+",");
		sb.append("ParentType="+ParentType+",");
		sb.append("ParentLabel="+ParentLabel+",");
		sb.append("Condition="+Condition+",");
		sb.append("FirstTriggered="+FirstTriggered+",");
		sb.append("LastTriggered="+LastTriggered+",");
		sb.append("Count="+Count+",");
		sb.append("Message="+Message+",");
		sb.append("IsCleared="+IsCleared+",");
	}

	/**
	 * GraphAlert.ID.clone builds a fresh ID from the same string, so the copy shares no ID object
	 * with the original; the cast fails if entityID holds some other ID class.
	 */
	public Object clone(){
		GraphAlert o = new GraphAlert((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/**
	 * Superclass state is copied first, then the current attributes through their setters; V2
	 * fields stay null on the copy.
	 */
	protected void clone_helper(GraphEntity entity){
		super.clone_helper(entity);
		GraphAlert o = (GraphAlert)entity;
		o.setReportedBy(ReportedBy);
		o.setResourceType(ResourceType);
		o.setResourceID(ResourceID);
		o.setResourceLabel(ResourceLabel);
		o.setParentID(ParentID);
		o.setParentType(ParentType);
		o.setParentLabel(ParentLabel);
		o.setCondition(Condition);
		o.setFirstTriggered(FirstTriggered);
		o.setLastTriggered(LastTriggered);
		o.setCount(Count);
		o.setMessage(Message);
		o.setIsCleared(IsCleared);
	}

/////////////////////////////////////////////////////////////////////////////////
// Public Interfaces
/////////////////////////////////////////////////////////////////////////////////
	public String getReportedBy(){ return ReportedBy; }
	public String getReportedByV2(){ return ReportedByV2; }

	public void setReportedBy(String value){ ReportedBy = value; }
	public void setReportedByV2(String value){ ReportedByV2 = value; }

	public String getResourceType(){ return ResourceType; }
	public String getResourceTypeV2(){ return ResourceTypeV2; }

	public void setResourceType(String value){ ResourceType = value; }
	public void setResourceTypeV2(String value){ ResourceTypeV2 = value; }

	public GraphEntity.ID getResourceID(){ return ResourceID; }

	public void setResourceID(GraphEntity.ID value){ ResourceID = value; }
	/**
	 * Stores only the entity's ID; a null entity throws NullPointerException.
	 */
	public void setResourceID(GraphEntity value){ ResourceID = value.getEntityID(); }

	public String getResourceLabel(){ return ResourceLabel; }
	public String getResourceLabelV2(){ return ResourceLabelV2; }

	public void setResourceLabel(String value){ ResourceLabel = value; }
	public void setResourceLabelV2(String value){ ResourceLabelV2 = value; }

	public GraphEntity.ID getParentID(){ return ParentID; }

	public void setParentID(GraphEntity.ID value){ ParentID = value; }
	public void setParentID(GraphEntity value){ ParentID = value.getEntityID(); }

	public String getParentType(){ return ParentType; }
	public String getParentTypeV2(){ return ParentTypeV2; }

	public void setParentType(String value){ ParentType = value; }
	public void setParentTypeV2(String value){ ParentTypeV2 = value; }

	public String getParentLabel(){ return ParentLabel; }
	public String getParentLabelV2(){ return ParentLabelV2; }

	public void setParentLabel(String value){ ParentLabel = value; }
	public void setParentLabelV2(String value){ ParentLabelV2 = value; }

	public Integer getCondition(){ return Condition; }
	public Integer getConditionV2(){ return ConditionV2; }

	public void setCondition(Integer value){ Condition = value; }
	public void setConditionV2(Integer value){ ConditionV2 = value; }

	public Long getFirstTriggered(){ return FirstTriggered; }
	public Long getFirstTriggeredV2(){ return FirstTriggeredV2; }

	public void setFirstTriggered(Long value){ FirstTriggered = value; }
	public void setFirstTriggeredV2(Long value){ FirstTriggeredV2 = value; }

	public Long getLastTriggered(){ return LastTriggered; }
	public Long getLastTriggeredV2(){ return LastTriggeredV2; }

	public void setLastTriggered(Long value){ LastTriggered = value; }
	public void setLastTriggeredV2(Long value){ LastTriggeredV2 = value; }

	public Integer getCount(){ return Count; }
	public Integer getCountV2(){ return CountV2; }

	public void setCount(Integer value){ Count = value; }
	public void setCountV2(Integer value){ CountV2 = value; }

	public String getMessage(){ return Message; }
	public String getMessageV2(){ return MessageV2; }

	public void setMessage(String value){ Message = value; }
	public void setMessageV2(String value){ MessageV2 = value; }

	public Boolean getIsCleared(){ return IsCleared; }
	public Boolean getIsClearedV2(){ return IsClearedV2; }

	public void setIsCleared(Boolean value){ IsCleared = value; }
	public void setIsClearedV2(Boolean value){ IsClearedV2 = value; }

	/**
	 * ID of a GraphAlert entity
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Delegates to ID(String), so even a null id is typed GraphAlert.TYPE.
		 */
		public ID(){
			this((String)null);
		}
	
		public ID(String id){
			this(GraphAlert.TYPE, id);
		}
	
		/**
		 * Being protected, only the package and subclasses can pair an id with a type other than
		 * GraphAlert.TYPE.
		 */
		protected ID(Type entityType, String id){
			super(entityType, id);
		}
	
		/**
		 * Always rebuilds with GraphAlert.TYPE from the id cast to String, whatever type the
		 * original got through the protected constructor.
		 */
		public Object clone(){
			return new ID((String)id);
		}
	}
	
}
