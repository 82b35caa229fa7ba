/*
 * Groups candidate discovery agents into a sorted set that can itself act as one composite
 * candidate, so subsets can nest inside other subsets and be ranked against each other or against
 * lone agents. Its scores are computed recursively. getScore adds nested subset scores to the
 * capability count of the grid combined from leaf agents, getAgentTypeScore works from a starting
 * value of 4, and getSequentialIdSum adds leaf ids. compareTo chains these values as successive
 * tie-breakers. When subsets are members of a TreeSet, that chain decides their position and
 * whether a second subset is kept at all. The per-agent hooks such as pinging and run processing
 * return constants or do nothing, and all instances share one message logger and one trace logger
 * set up when the class loads.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.fabric.FabricProbeCapabilityGrid;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Raw TreeSet with no comparator, so members are ordered by their own compareTo. Two members that
 * compare as 0 count as one, and the second add is dropped. Every member must be a
 * CompositeCandiateAgent, because the methods below cast each one.
 */
public class CandidateAgentsSubset extends TreeSet implements Comparable, CompositeCandiateAgent {

    private static final long serialVersionUID = -8923409474692123429L;
    static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

    static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;
    /**
     * Static and shared by every instance; both loggers are assigned once in the static block when
     * the class loads.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    private static final String className = CandidateAgentsSubset.class.getName();

    static {
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }

    public CandidateAgentsSubset() {
        super();
    }

    /**
     * Wraps one agent or subset. compareTo relies on this to treat a lone agent as a one-element
     * subset.
     */
    public  CandidateAgentsSubset(CompositeCandiateAgent element) {
        super();
        add(element);
    }

    /**
     * Walks the set in sorted order, counting up to position, and returns the element it stops on;
     * position 0 gives the highest-ranked member. An empty set gives null. A position at or past
     * size, or a negative one, never matches, so the loop runs out and the last element is
     * returned; for example, position 5 in a three-element set gives the third element.
     */
    public  CompositeCandiateAgent getElement(int position) {
        final String methodName = "getElement";
        if (traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY,
        			className, methodName);
        }
        int i = 0;
        CompositeCandiateAgent candidateAgent = null;

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className,
            			methodName, "number of elmenents in subset is   " + this.size() + " position specified is " + position);
        }


        for (Iterator it = this.iterator(); it != null && it.hasNext();) {
            candidateAgent = (CompositeCandiateAgent) it.next();

            if (i == position) {
                break;
            }

            i++;
        }
        if (traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return candidateAgent;
    }

    /**
     * Fixed answer: a subset always counts as something to run.
     */
    public  boolean isAgentAlwaysRun() {
        return true;
    }
    /**
     * A group has no grid of its own. getScore depends on this null by routing nested subsets
     * around its grid list.
     */
    public  CapabilityGrid getCapabilityGrid() {
        return null;
    }

    public  String getPingId() {
        return null;
    }

    /**
     * Writes a header with the member count, then each member's own toString in braces on separate
     * lines. Nested subsets expand recursively through their own toString.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        CompositeCandiateAgent candidateAgent = null;
        sb.append("Number of elements is " + this.size() + "\n");
        for (Iterator it = this.iterator(); it != null && it.hasNext();) {

            candidateAgent = (CompositeCandiateAgent) it.next();
            sb.append("\n{" + candidateAgent.toString() + "}\n");
        }

        return sb.toString();
    }

    /**
     * Both processing hooks are no-ops for a group; nothing here forwards them to the member
     * agents.
     */
    public void processingForNotRunAgent(String discoverRequestId) {
        //do nothing here
    }
    public void endProcessing() {
        //do nothing here
    }

    /**
     * Adds the recursive score of each nested subset to the capability count of the leaf agents'
     * grids. For example, two leaves whose grids FabricProbeCapabilityGrid.or combines into a grid
     * with 5 capabilities, plus one nested subset scoring 3, give 8. An empty subset scores 0.
     */
    public int getScore() {
        final String methodName = "getScore";
        if (traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY,
        			className, methodName);
        }
        CompositeCandiateAgent candidate = null;
        int score = 0;
        ArrayList gridsList = new ArrayList();
        CapabilityGrid grid = null;
        for (Iterator it = this.iterator(); it != null && it.hasNext();) {
            candidate = (CompositeCandiateAgent) it.next();
            // Nested subsets return a null grid from getCapabilityGrid, so they are scored
            // recursively instead of being put in the list handed to or.
            if (candidate instanceof CandidateAgentsSubset) {
            	score += candidate.getScore();
            }
            else {
                gridsList.add(candidate.getCapabilityGrid());
            }
        }
        // Only two or more grids need combining. A single grid is counted as it stands, and an
        // empty list adds nothing.
        if (gridsList.size() > 1) {
            grid = FabricProbeCapabilityGrid.or(gridsList);
            score += grid.getNumCapabilities();

        }
        else if (gridsList.size() == 1) {
            grid = (CapabilityGrid) gridsList.get(0);
            score += grid.getNumCapabilities();
        }
        if (traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "gridlist size is " + gridsList.size()
        			+ " score is " + score);
        }
        if (traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return score;
    }

    /**
     * Walks members in sorted order from a start of 4. A leaf lowers the running score only when
     * its own value is smaller. A nested subset replaces the running score outright with its
     * value, whether that value is higher or lower. Leaves scoring 3 then 2 give 2, and an empty
     * subset gives 4. Because replacement depends on position, a nested subset met after a lower
     * leaf can raise the result.
     */
    public int getAgentTypeScore() {
        final String methodName = "getAgentTypeScore";
        if (traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY,
        			className, methodName);
        }

        CompositeCandiateAgent candidateAgent = null;
        int score = 4;

        for (Iterator it = this.iterator(); it != null && it.hasNext();) {
            candidateAgent = (CompositeCandiateAgent) it.next();
            if (candidateAgent instanceof CandidateAgentsSubset) {
            	score = candidateAgent.getAgentTypeScore();

            }
            else if (candidateAgent.getAgentTypeScore() < score) {
            	// getAgentTypeScore is called again here and in the trace text, so a leaf must
            	// return the same value on repeated calls.
            	score = candidateAgent.getAgentTypeScore();
                if (traceLogger.isLogging()) {
                	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " element.getAgentTypeScore() is "
                		+ candidateAgent.getAgentTypeScore() + " score is " + score
                		+ " setting score to element.getAgentTypeScore()");
                }

            }

        }
        if (traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " score is " + score);
        }
        if (traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return score;
    }

    /**
     * Placeholder of 0. getSequentialIdSum never calls it on a nested subset, only on leaves.
     */
    public int getId() {
        //not needed here
        return 0;
    }

    /**
     * Fixed false, because a group has no endpoint of its own to ping.
     */
    public boolean ping() {
        //not needed here
        return false;
    }

    /**
     * Sums the ids of the leaf agents at every nesting depth. For example, leaves 4 and 7 plus a
     * nested subset holding leaves 2 and 3 give 16, and an empty subset gives 0. compareTo uses
     * this as its third tie-breaker, where the lower sum ranks first.
     */
    public  int getSequentialIdSum() {
        final String methodName = "getSequentialIdSum";
        if (traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY,
        			className, methodName);
        }

        CompositeCandiateAgent candidateAgent = null;
        int sequentialIdSum = 0;

        for (Iterator it = this.iterator(); it != null && it.hasNext();) {
            candidateAgent = (CompositeCandiateAgent) it.next();
            if (candidateAgent instanceof CandidateAgentsSubset) {
            	sequentialIdSum += candidateAgent.getSequentialIdSum();
            }
            else {
            	// The sequential id is the id of the agent here.
            	sequentialIdSum += candidateAgent.getId();
            }
        }
        if (traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "sequential id sum is " + sequentialIdSum);
        }
        if (traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return sequentialIdSum;
    }

    /**
     * Checks size first, then walks both sets in their own sorted order and calls equals on each
     * pair, stopping at the first mismatch. Both sets are empty, or neither is, once sizes match.
     */
    public boolean equals(Object obj) {
    	CompositeCandiateAgent candidate2 = null;
    	CompositeCandiateAgent candidate1 = null;
        // A null or non-subset argument returns false through the iterator check.
        CandidateAgentsSubset otherGroup = (obj instanceof CandidateAgentsSubset) ? (CandidateAgentsSubset)obj : null;
        Iterator it = this.iterator();
        Iterator otherGroupIterator = null;
        if (otherGroup != null) {
            otherGroupIterator = otherGroup.iterator();
        }

        if (it == null && otherGroupIterator == null) {
            return true;
        }
        else if((it == null && otherGroupIterator != null) || (it != null && otherGroupIterator == null)) {
            return false;
        }
        else if(this.size() != otherGroup.size()){
            return false;
        }

        // Sizes already match, so both iterators run out together and no member is left unpaired.
        while (it != null && it.hasNext() && otherGroupIterator != null && otherGroupIterator.hasNext()) {
        	candidate1 = (CompositeCandiateAgent)it.next();
        	candidate2 = (CompositeCandiateAgent)otherGroupIterator.next();
            if (!candidate1.equals(candidate2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a negative value when this subset should come first. The order is: higher getScore
     * first, then higher getAgentTypeScore. After that, equal-sized subsets go by lower
     * getSequentialIdSum and then by the first differing member's own compareTo; otherwise the
     * smaller subset comes first. For example, if this scores 6 and the other 4, the result is -1
     * and this sorts ahead.
     */
    public int compareTo(Object obj) {
        final String methodName = "compareTo";
        CompositeCandiateAgent candidate1 = null;
        CompositeCandiateAgent candidate2 = null;

        int ret = 0;
        int score1 = 0;
        int score2 = 0;

        int sequentialIdSum1 = 0;
        int sequentialIdSum2 = 0;

        // A single agent is compared as a subset holding only that agent, and a null argument
        // throws NullPointerException here. Iterators from a TreeSet are never null, so the
        // null-iterator branches below never return.
        CandidateAgentsSubset otherGroup = (obj instanceof CandidateAgentsSubset) ? (CandidateAgentsSubset)obj : new CandidateAgentsSubset((CompositeCandiateAgent)obj);
        Iterator it = this.iterator();
        Iterator otherGroupIterator = otherGroup.iterator();

        if (it == null && otherGroupIterator == null) {
            ret = 0;
            return ret;
        }
        else if(it == null && otherGroupIterator != null) {
            ret = -1;
            return ret;
        }
        else if(it != null && otherGroupIterator == null) {
            ret = 1;
            return ret;
        }

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "this subset is " + this + " other subset is " + otherGroup);
        }

        //compare two subsets based on their score (the number of capabilities of the combined capability grids);
        //the subset with the higher score is ordered first
        score1 = this.getScore();
        score2 = otherGroup.getScore();
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            			"score for this subset is " + score1 + " score for other subset is " + score2);
        }

        // Returning -1 for the larger score means a TreeSet of subsets iterates from the highest
        // score down.
        if (score1 > score2) {
           ret = -1;
           return ret;
        }
        else if(score1 < score2) {
            ret = 1;
            return ret;
        }
        else {
            //compare two subsets based on their agent type score; the higher score is ordered first

            score1 = this.getAgentTypeScore();
            score2 = otherGroup.getAgentTypeScore();
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            			"agent type score for this subset is " + score1 + " agent type score for other subset is " + score2);
            }

            if (score1 > score2) {
               ret = -1;
                return ret;
            }
            else if(score1 < score2) {
                ret = 1;
                return ret;
            }
            else {
                // Sizes are only consulted once both scores tie. With equal sizes the id sums
                // decide; otherwise the subset with fewer members is placed first.
                if (this.size() == otherGroup.size()) {
                    //compare two subsets based on the sum of their agent ids; the lower sum is ordered first
                    sequentialIdSum1 = this.getSequentialIdSum();
                    sequentialIdSum2 = otherGroup.getSequentialIdSum();
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    			"sequential id sum for this subset is " + sequentialIdSum1
                    			+ " sequential id sum for other subset is " + sequentialIdSum2);
                    }

                    // For example, sums of 16 for this and 10 for the other give 1, so the other
                    // subset sorts ahead.
                    if (sequentialIdSum1 > sequentialIdSum2) {
                        ret = 1;
                        return ret;
                    }
                    else if(sequentialIdSum1 < sequentialIdSum2) {
                        ret = -1;
                        return ret;
                    }
                    else {
                        //compare each agent in the two subsets
                        while (it != null && it.hasNext() && otherGroupIterator != null && otherGroupIterator.hasNext()) {
                            candidate1 = (CompositeCandiateAgent)it.next();
                            candidate2 = (CompositeCandiateAgent)otherGroupIterator.next();

                            // Members are paired in each set's sorted order, and the first nonzero
                            // member comparison decides. If every pair compares 0, the loop ends
                            // with ret still 0.
                            ret = candidate1.compareTo(candidate2);
                            if (ret != 0) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            								"return value from comparing individual elements is " + ret);
                                }
                                return ret;
                            }
                        }

                    }
                }
                else {
                    if (this.size() > otherGroup.size()) {
                        ret = 1;
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                "this.size() > other.size()");
                        }
                        return ret;
                    }
                    else if(this.size() < otherGroup.size()) {
                        ret = -1;
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                "this.size() < other.size()");
                        }
                        return ret;
                    }
                }
            }
        }
        // Reached only when every tie-breaker gives 0. Inside a TreeSet, such a subset is treated
        // as a duplicate of the other.
        return ret;
    }

    /**
     * Applies the same test as equals, namely equal size plus pairwise equals in sorted order, but
     * traces each outcome and accepts only a CandidateAgentsSubset.
     */
    public boolean containsSameElements(Object obj) {
        final String methodName = "containsSameElements";
        if (traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY,
        			className, methodName);
        }

        CompositeCandiateAgent candidate1 = null;
        CompositeCandiateAgent candidate2 = null;
        boolean ret = false;


        // Any other type throws ClassCastException here. A null argument passes the cast and then
        // throws NullPointerException when its iterator is requested on the next line.
        CandidateAgentsSubset otherGroup = (CandidateAgentsSubset)obj;
        Iterator it = this.iterator();
        Iterator otherGroupIterator = otherGroup.iterator();

        if (it == null && otherGroupIterator == null) {
            ret = true;
            if (traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return ret;
        }
        else if(it == null && otherGroupIterator != null) {
            ret = false;
            if (traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return ret;
        }
        else if(it != null && otherGroupIterator == null) {
            ret = false;
            if (traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return ret;
        }

        // A size mismatch settles the answer before any member is compared. It also keeps the
        // pairing loop below from stopping early on the shorter set.
        if (this.size() != otherGroup.size()) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                			"this.size() is " + this.size()  + " other.size() is "
                			+ otherGroup.size() + " and they are not equal");
            }
            if (traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            ret = false;
            return ret;
        }

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "this subset is " + this + " other subset is " + otherGroup);
        }


        // Walks both sets in their sorted order; the first pair whose equals fails returns false.
        while (it != null && it.hasNext() && otherGroupIterator != null && otherGroupIterator.hasNext()) {
            candidate1 = (CompositeCandiateAgent)it.next();
            candidate2 = (CompositeCandiateAgent)otherGroupIterator.next();

            if (!candidate1.equals(candidate2)) {
                ret = false;
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            							"return value from comparing individual elements is " + ret);
                }
                if (traceLogger.isLogging()) {
                	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                return ret;
            }
        }

        // Every pair matched, which includes the case of two empty subsets.
        ret = true;

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            			"return value  is " + ret);
        }
        if (traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return ret;
    }


}
