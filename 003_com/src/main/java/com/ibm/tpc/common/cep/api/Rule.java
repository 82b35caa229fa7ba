/*
 * Rule holds one rule's settings: its id, pattern index, consequence type, related entity type and
 * id, enabled, archived and rebuild flags, constraint and blackout lists, and sliding and
 * suppression time windows. Every value is set through a constructor or a setter and read back
 * through a getter. The suppression_type field also carries a combined database code:
 * setSuppressionTypeForDB folds a pattern type and a suppression type into it, and
 * getSuppressionTypeFromDBValue and getPatternTypeFromDBValue split that code back into its two
 * parts. toString gives a colon-separated summary, and clone builds a new Rule with copies of the
 * entities and both windows.
 */
package com.ibm.tpc.common.cep.api;

import com.ibm.tpc.util.json.JSONAbleFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Rule implements JSONAbleFields, Serializable
{
    private static final long serialVersionUID = -2815246928083431349L;

    // This constant is deprecated and should not be used anymore.
    @Deprecated
    public static final short PATTERN_THRESHOLD = 0;
    public static final short PATTERN_PROPERTY_CHANGE = 1;
    // This constant is deprecated and should not be used anymore.
    @Deprecated
    public static final short PATTERN_VALUE_COMPARISON = 2;
    public static final short PATTERN_VALUE_COMPARISON_IGNORE_ANCHOR = 3;
    // This constant is deprecated and should not be used anymore.
    @Deprecated
    public static final short PATTERN_PERFORMANCE_METRIC = 4;

    public static final short CONSEQUENCE_ALERT = 0;
    /**
     * The suppression values 0 to 3 share their numbers with the pattern constants, so a bare
     * short does not show which family it belongs to.
     */
    public static final short SUPPRESSION_NONE = 0;
    public static final short SUPPRESSION_ALERTONCE = 1;
    public static final short SUPPRESSION_OCCURRENCE = 2;
    public static final short SUPPRESSION_REPEAT = 3;
    // only used to interpret DB values
    public static final short DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_ALERTONCE = 4;
    public static final short DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_OCCURRENCE = 5;


    public static final short PATTERN_NONE = 0; //not set yet
    public static final short PATTERN_REPEAT = 3;

    /**
     * The -1 defaults fall outside every constant range defined above, so a field that was never
     * assigned can be told apart from a real value such as 0.
     */
    private int ruleId = -1;
    private short rulePatternIndex = -1;
    private short consequenceType = -1;
    private short entityType = -1;
    private int entityId = -1;
    private boolean isEnabled = false;
    private boolean isArchived = false;
    private short suppression_type = -1;

    private List<ConstraintEntity> entities = null;
    @Deprecated
    private List<MetricConstraint> metricConstraints = null;
    private List<BlackoutWindow> blackoutWindows = null;
    private TimeWindow slidingWindow = null;
    private TimeWindow suppressionWindow = null;
    private short topLevelType = -1;
    //for a repeat pattern rule, whether the rule needs to be rebuilt
    private boolean rebuild = false;
    //search suffix string
    private String ruleNameSuffix = null;

    public Rule()
    {
    }

    /**
     * The list arguments are stored by reference, not copied, so later changes the caller makes to
     * those lists show through this rule.
     */
    public Rule(final int ruleId, final short patternIndex, final short consequenceType,
            final short relatedResourceType, final int relatedResourceId,
            final short supression_type, final List<ConstraintEntity> entities, final List<BlackoutWindow> blackoutWindows)
    {
        this.ruleId = ruleId;
        this.rulePatternIndex = patternIndex;
        this.consequenceType = consequenceType;
        this.entityType = relatedResourceType;
        this.entityId = relatedResourceId;
        this.suppression_type = supression_type;
        this.entities = entities;
        this.blackoutWindows = blackoutWindows;
    }

    /**
     * suppression_type keeps its -1 default here, and getSuppressionTypeFromDBValue then reports
     * SUPPRESSION_NONE for it.
     */
    public Rule(final int ruleId, final short patternIndex, final short consequenceType,
            final short relatedResourceType, final int relatedResourceId,
            final List<ConstraintEntity> entities, final List<BlackoutWindow> blackoutWindows)
    {
        this.ruleId = ruleId;
        this.rulePatternIndex = patternIndex;
        this.consequenceType = consequenceType;
        this.entityType = relatedResourceType;
        this.entityId = relatedResourceId;
        this.entities = entities;
        this.blackoutWindows = blackoutWindows;
    }

    /**
     * blackoutWindows stays null with this constructor, and toString prints it as an empty "[]".
     */
    public Rule(final int ruleId, final short patternIndex, final short consequenceType,
            final short relatedResourceType, final int relatedResourceId,
            final short supression_type, final List<ConstraintEntity> entities)
    {
        this.ruleId = ruleId;
        this.rulePatternIndex = patternIndex;
        this.consequenceType = consequenceType;
        this.entityType = relatedResourceType;
        this.entityId = relatedResourceId;
        this.suppression_type = supression_type;
        this.entities = entities;
    }

    public Rule(final int ruleId, final short patternIndex, final short consequenceType,
            final short relatedResourceType, final int relatedResourceId,
            final List<ConstraintEntity> entities)
    {
        this.ruleId = ruleId;
        this.rulePatternIndex = patternIndex;
        this.consequenceType = consequenceType;
        this.entityType = relatedResourceType;
        this.entityId = relatedResourceId;
        this.entities = entities;
    }

    public int getRuleId()
    {
        return ruleId;
    }

    public void setRuleId(final int ruleId)
    {
        this.ruleId = ruleId;
    }

    public short getRulePatternIndex()
    {
        return rulePatternIndex;
    }

    public void setRulePatternIndex(final short patternIndex)
    {
        this.rulePatternIndex = patternIndex;
    }

    public short getConsequenceType()
    {
        return consequenceType;
    }

    public void setConsequenceType(final short consequenceType)
    {
        this.consequenceType = consequenceType;
    }

    public short getEntityType()
    {
        return entityType;
    }

    public void setEntityType(final short relatedResourceType)
    {
        this.entityType = relatedResourceType;
    }

    public int getEntityId()
    {
        return entityId;
    }

    public void setEntityId(final int relatedResourceId)
    {
        this.entityId = relatedResourceId;
    }

    public boolean isEnabled()
    {
        return isEnabled;
    }

    public void setEnabled(final boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }

    public boolean isArchived()
    {
        return isArchived;
    }

    public void setArchived(final boolean isArchived)
    {
        this.isArchived = isArchived;
    }

    public boolean isRebuild()
    {
        return rebuild;
    }

    public void setRebuild(final boolean rebuild)
    {
        this.rebuild = rebuild;
    }

    public List<ConstraintEntity> getEntities()
    {
        return entities;
    }

    public void setEntities(final List<ConstraintEntity> entities)
    {
        this.entities = entities;
    }

    public List<MetricConstraint> getMetricEntities()
    {
        return metricConstraints;
    }

    public void setMetricEntities(final List<MetricConstraint> metricConstraints)
    {
        this.metricConstraints = metricConstraints;
    }

    public List<BlackoutWindow> getBlackoutWindows()
    {
        return blackoutWindows;
    }

    public void setBlackoutWindows(final List<BlackoutWindow> blackoutWindows)
    {
        this.blackoutWindows = blackoutWindows;
    }

    public TimeWindow getSlidingWindow()
    {
        return slidingWindow;
    }

    public void setSlidingWindow(final TimeWindow slidingWindow)
    {
        this.slidingWindow = slidingWindow;
    }

    public TimeWindow getSuppressionWindow() {
		return suppressionWindow;
	}

	public void setSuppressionWindow(final TimeWindow suppressionWindow) {
		this.suppressionWindow = suppressionWindow;
	}

	public short getSuppression_type()
    {
        return suppression_type;
    }

    public void setSuppression_type(final short suppression_type)
    {
        this.suppression_type = suppression_type;
    }

	public short getTopLevelType() {
		return topLevelType;
	}

	public void setTopLevelType(final short topLevelType) {
		this.topLevelType = topLevelType;
	}

	public String getRuleNameSuffix() {
		return ruleNameSuffix;
	}

	public void setRuleNameSuffix(final String ruleNameSuffix) {
		this.ruleNameSuffix = ruleNameSuffix;
	}

	/**
	 * Encodes the pair into suppression_type. With PATTERN_THRESHOLD the suppression type is
	 * stored unchanged. With PATTERN_VALUE_COMPARISON_IGNORE_ANCHOR the values 0, 1 and 2 map to
	 * 3, 4 and 5. For example, ALERTONCE (1) with pattern 3 is stored as 4. Any other pattern, or
	 * a suppression value outside 0 to 2 under pattern 3, leaves the field unchanged.
	 */
	public void setSuppressionTypeForDB(final short suppressionType, final short violationPatternType) {
		if (violationPatternType == PATTERN_THRESHOLD) {
			this.suppression_type = suppressionType;
		} else if (violationPatternType == PATTERN_VALUE_COMPARISON_IGNORE_ANCHOR) {
			switch (suppressionType) {
			case SUPPRESSION_NONE:
				this.suppression_type = SUPPRESSION_REPEAT;
				break;
			case SUPPRESSION_ALERTONCE:
				this.suppression_type = DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_ALERTONCE;
				break;
			case SUPPRESSION_OCCURRENCE:
				this.suppression_type = DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_OCCURRENCE;
				break;
			}
		}
	}

	/**
	 * Reverses the encoding made by setSuppressionTypeForDB. Values 0 to 2 come back unchanged,
	 * and 3, 4 and 5 give 0, 1 and 2. For example, a stored 4 gives ALERTONCE (1). Any other
	 * value, including the -1 default, gives SUPPRESSION_NONE.
	 */
	public short getSuppressionTypeFromDBValue() {
		short suppressionType = SUPPRESSION_NONE;
		switch (this.suppression_type) {
		case SUPPRESSION_NONE :
		case SUPPRESSION_ALERTONCE :
		case SUPPRESSION_OCCURRENCE :
			suppressionType = this.suppression_type;
			break;
		case SUPPRESSION_REPEAT :
			suppressionType = SUPPRESSION_NONE;
			break;
		case DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_ALERTONCE:
			suppressionType = SUPPRESSION_ALERTONCE;
			break;
		case DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_OCCURRENCE:
			suppressionType = SUPPRESSION_OCCURRENCE;
			break;
		}
		return suppressionType;
	}

	/**
	 * Reads the pattern half of the combined code. Stored values 3 to 5 mean
	 * PATTERN_VALUE_COMPARISON_IGNORE_ANCHOR, and every other value, including -1, falls back to
	 * PATTERN_THRESHOLD. A stored 4, for example, gives pattern 3, which together with the
	 * suppression getter above restores the original pair (1, 3).
	 */
	public short getPatternTypeFromDBValue() {
		short patternType = PATTERN_THRESHOLD;
		switch (this.suppression_type) {
		case SUPPRESSION_NONE :
		case SUPPRESSION_ALERTONCE :
		case SUPPRESSION_OCCURRENCE :
			patternType = PATTERN_THRESHOLD;
			break;
		case SUPPRESSION_REPEAT:
		case DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_ALERTONCE:
		case DB_ONLY_PATTERN_REPEAT_AND_SUPPRESSION_OCCURRENCE:
			patternType = PATTERN_VALUE_COMPARISON_IGNORE_ANCHOR;
			break;
		}
		return patternType;
	}

	@Override
    public String toString()
    {
        // The output is id:pattern:consequence:entityType:entityId:suppression followed by five
        // bracketed groups: entities, metric constraints, blackout windows, sliding window and
        // suppression window. A new Rule() prints as "-1:-1:-1:-1:-1:-1:[]:[]:[]:[]:[]".
        String string = this.ruleId + ":" + this.rulePatternIndex + ":"
                + this.consequenceType + ":" + this.entityType + ":" + this.entityId + ":"
                + this.suppression_type + ":[";

        // i counts the items already written, so a comma goes before every item except the first
        // in each group; it is reset to 0 before each list.
        int i = 0;

        if(entities != null) {
        	for (final ConstraintEntity e : this.entities)
        	{
        		if (i != 0)
        		{
        			string = string + ",";
        		}
        		string = string + e.toString();
        		i++;
        	}
        }

        string = string + "]:[";

        i = 0;
        if(metricConstraints != null) {
        	for (final MetricConstraint mc : this.metricConstraints)
        	{
        		if (i != 0)
        		{
        			string = string + ",";
        		}
        		string = string + mc.toString();
        		i++;
        	}
        }

        string = string + "]:[";

        i = 0;
        if(blackoutWindows != null) {
        	for (final BlackoutWindow w : this.blackoutWindows)
        	{
        		if (i != 0)
        		{
        			string = string + ",";
        		}
        		string = string + w.toString();
        		i++;
        	}
        }

        string = string + "]:[";

        // A null window leaves its brackets empty, while a set one prints in TimeWindow's own
        // colon format inside them.
        if(slidingWindow != null) {
        	string = string + this.slidingWindow.toString();
        }

        string = string + "]:[";

        if(suppressionWindow != null) {
        	string = string + this.suppressionWindow.toString();
        }

        string = string + "]";

        return string;
    }

	/**
	 * Scalar fields and the suffix reference are copied directly. Each ConstraintEntity and both
	 * windows are copied through their own clone methods, so changing them on the copy does not
	 * touch this rule.
	 */
	@Override
	public Rule clone() {
		Rule rule = new Rule();
		rule.setRuleId(this.getRuleId());
		rule.setRulePatternIndex(this.getRulePatternIndex());
		rule.setConsequenceType(this.getConsequenceType());
		rule.setEntityType(this.getEntityType());
		rule.setEntityId(this.getEntityId());
		rule.setSuppression_type(this.getSuppression_type());
		rule.setEnabled(this.isEnabled());
		rule.setArchived(this.isArchived());
		rule.setRebuild(this.isRebuild());
		rule.setRuleNameSuffix(this.getRuleNameSuffix());
		rule.setTopLevelType(this.getTopLevelType());
		List<ConstraintEntity> entities = new ArrayList<ConstraintEntity>();
		// If the source has no entity list, setEntities is never called and the copy keeps a null
		// list, not an empty one.
		if(this.getEntities() != null) {
			for(ConstraintEntity entity : this.getEntities() ) {
				entities.add(entity.clone());
			}
			rule.setEntities(entities);
		}
		if(this.getSlidingWindow() != null) {
			rule.setSlidingWindow(this.getSlidingWindow().clone());
		}
		if(this.getSuppressionWindow() != null) {
			rule.setSuppressionWindow(this.getSuppressionWindow().clone());
		}
		return rule;
	}
}
