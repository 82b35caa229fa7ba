/*
 * Combines several candidate agent subsets into every selection that takes one element from each
 * non-empty subset, like a Cartesian product. The selections are returned as a
 * CandidateAgentsSubset whose members are the combined subsets. computeCoveringSubsets first
 * counts the combinations as the product of the non-empty subset sizes. It then walks them with
 * one counter per input level, the last level changing fastest, like an odometer. An element that
 * is itself a CandidateAgentsSubset is expanded into its own members within a combination.
 */
package com.ibm.tpc.discovery;

import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * This class encapsulates methodology for finding multiple agents that are
 * probing a common device.
 */

public class EquivalentAgentsFinder {
	static   final String      TRACE_NAME    = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
	static   final String      MESSAGE_NAME  = "san.DiscoverProcessMsgLogger";  
    static   final String      MSG_FILE      = FabricManagerConstants.MSG_FILE;

    private static ILogger              msgLogger     = null;
    private static ILogger              traceLogger   = null;
    private static final String className = EquivalentAgentsFinder.class.getName();
    
    static {
    	// Set once when the class loads and shared by all instances; the finder keeps no other
    	// state between calls.
    	msgLogger       = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    	traceLogger     = LogManagerFactory.getTraceLogger(TRACE_NAME); 
    	msgLogger.setMessageFile(MSG_FILE);
    }

    public CandidateAgentsSubset computeCoveringSubsets(
            CandidateAgentsSubset[] inputSubsets) {
		String methodName = "computeCoveringSubsets";
    	
		if (traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// A running product; null or empty inputs are left out, so inputs of sizes 2, 0 and 3 give
		// 6. If every input is null or empty it stays 1, one empty combination is built and
		// dropped, and an empty set is returned.
		int numSubsets = 1;
        /*
         * figure out the total number of subsets that will be output
         */
        int i;
        int j;
        int k;
        int x;
        CompositeCandiateAgent composite = null;
        CandidateAgentsSubset tempAgentsSubset = null;
        int levelForWhichCounterIncremented = -1;
        
        // A null or zero-length array returns null, not an empty set.
        if ((inputSubsets == null) || (inputSubsets.length == 0) ) {
    		if (traceLogger.isLogging()) {
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    		}
			return null;
		}

        if (traceLogger.isLogging() ) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "inputSubsets.length is  " + inputSubsets.length);
        }
        if (traceLogger.isLogging() ) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "inputSubsets are is  " + inputSubsets);
        }
        
        for (i = 0; i < inputSubsets.length; i++) {
        	if (inputSubsets[i] == null || inputSubsets[i].size() == 0) {
        		continue;
        	}
        	numSubsets *= inputSubsets[i].size();
        	if (traceLogger.isLogging() ) {
            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "inputSubsets[i].size() is  " + inputSubsets[i].size());
            }
        }
        if (traceLogger.isLogging() ) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "numSubsets is  " + numSubsets);
        }
        if (numSubsets == 0) {
    		if (traceLogger.isLogging()) {
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    		}
			return null;
		}
        
        
        // Receives one CandidateAgentsSubset per non-empty combination.
        CandidateAgentsSubset set = new CandidateAgentsSubset();
        /*
         * counters for each level of the tree
         */
        int[] levelCounters = new int[inputSubsets.length];
        for (i = 0; i < inputSubsets.length; i++) {
            levelCounters[i] = 0;
        }
        // With two inputs of size 2 the counters go [0,0], [0,1], [1,0], [1,1], giving four
        // combinations in that order.
        for (j = 0; j < numSubsets; j++) {
        	StringBuffer temp = new StringBuffer();
        	CandidateAgentsSubset aSet = new CandidateAgentsSubset();
        	if (traceLogger.isLogging() ) {
            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "subset counter  " + j + " level counters are " + levelCounters);
            }
            for (i = 0; i < inputSubsets.length; i++) {
            	if (inputSubsets[i] == null || inputSubsets[i].size() <= 0)
            		continue;
            	// Each non-empty level contributes the element at its current counter, which stays
            	// in range because a counter only advances while counter + 1 is below its level's
            	// size.
            	composite = inputSubsets[i].getElement(levelCounters[i]);
            	// A nested subset is flattened, so its agents join the combination one by one
            	// rather than as a single element.
            	if (composite instanceof CandidateAgentsSubset) {
            		tempAgentsSubset = (CandidateAgentsSubset) composite;
            		for (x = 0; x < tempAgentsSubset.size(); x++) {
                		aSet.add(inputSubsets[i].getElement(levelCounters[i]).getElement(x));
                	}
            	} else {
            		aSet.add(inputSubsets[i].getElement(levelCounters[i]));
            	}
            	// temp only gathers ids for the trace message below.
            	temp.append(inputSubsets[i].getElement(levelCounters[i]).getId());
            	
            }
            if (traceLogger.isLogging() ) {
            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "temp is " + temp);
            }
            // A combination with no agents, as when every input is empty or the chosen nested
            // subset is empty, is not added.
            if (aSet != null && aSet.size() > 0) {
	            if (traceLogger.isLogging() ) {
	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	            			"subset counter  " + j + " input subset level " + i + " added subset " + aSet);
	            }
	            set.add(aSet);
            } else {
            	if (traceLogger.isLogging() ) {
	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	            			"subset counter  " + j + " input subset level " + i + " null subset ");
            	}
            }

            // Reset before each advance; the scan below starts at the last level and stops at the
            // first level it advances, so at most one counter moves per combination.
            levelForWhichCounterIncremented = -1;
            /*
             * increment the level counter such that only one needs be
             * incremented for each invocation
             */

            for (k = inputSubsets.length - 1; k >= 0; k--) {
            	if (traceLogger.isLogging() ) {
	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "k is " + k);
	            }
                // Level 0 advances only while it is below its last index.
                if ((k == 0) && (inputSubsets[0] != null) && 
                		(levelCounters[0] < inputSubsets[0].size() - 1)) {
                	if (traceLogger.isLogging() ) {
    	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "level 0 will increment its level counter");
    	            }
                    
                    levelCounters[0] += 1;
                    levelForWhichCounterIncremented = 0;
                    break;
                } else if (k == 0) {
                	if (traceLogger.isLogging() ) {
    	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "level 0 counter already set to max");
    	            }
                    
                    // Reached when no later level advanced and level 0 is at its end or null;
                    // nothing moves, but marking level 0 makes the reset below zero every other
                    // level.
                    levelForWhichCounterIncremented = 0;
                    break;                    
                } else if ((inputSubsets[k] != null) && 
                		(levelCounters[k] + 1 < inputSubsets[k].size())) {
                	if (traceLogger.isLogging() ) {
    	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "incrementing counter for level " + k);
    	            }
                    
                    // A later level below its last index advances and the scan stops.
                    levelCounters[k] += 1;
                    levelForWhichCounterIncremented=k;
                    break;
                }
                else if ((inputSubsets[k] != null) && 
                		(levelCounters[k] + 1 == inputSubsets[k].size())) {
                	if (traceLogger.isLogging() ) {
    	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
    	            			"level " + k + " has reached end " + "checking previous level");
    	            }
                    
                    // A level at its last index passes the carry to the level before it; if that
                    // one is also at its end the scan goes on downward, and null or empty levels
                    // match no branch and are passed over.
                    if ((inputSubsets[k - 1] != null) && (levelCounters[k - 1] + 1 < inputSubsets[k - 1].size())) {
                        if (traceLogger.isLogging() ) {
        	            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "incremented counter for level before "+ k);
        	            }
                        
                        levelCounters[k - 1] += 1;
                        levelForWhichCounterIncremented=k-1;
                        break;
                    }
                }
            }
            
            // Every level after the advanced one goes back to 0 and earlier ones keep their
            // values; for example [0,1] with level 0 advanced becomes [1,0].
            for(i = 0; i < inputSubsets.length; i++){
            	if (levelForWhichCounterIncremented == i) {
            		continue;
            	}
            	if ((levelForWhichCounterIncremented == -1) 
                		|| (levelCounters[i] <= 0)
                		|| (i >= levelForWhichCounterIncremented)) {
                	levelCounters[i] = 0;
                }
            }
        }
        if (traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return set;
    }

}
