/*
 * Lets ESS resources walk their configuration-graph neighbours, handing each parent, child or
 * candidate child ConfigNode to an EssVisitorImpl through its accept method.
 */
package com.ibm.tpc.perf.vpa.config;

import java.util.Iterator;

public abstract class EssResourceBase extends ResourceBase implements EssResource {

    /**
     * Each helper first calls failUnlessHasConfigNode, so it must run only after a config node is
     * attached.
     */
    protected void visitParents(EssVisitorImpl v) {
        failUnlessHasConfigNode();
        for (Iterator it = getConfigNode().getParents().iterator(); it.hasNext();) {
            ConfigNode cn = (ConfigNode) it.next();
            v.accept(cn);
        }
    }


    protected void visitChildren(EssVisitorImpl v) {
        failUnlessHasConfigNode();
        for (Iterator it = getConfigNode().getChildren().iterator(); it.hasNext();) {
            ConfigNode cn = (ConfigNode) it.next();
            v.accept(cn);
        }
    }


    /**
     * Candidates come from candidateChildIterator rather than the getChildren collection.
     */
    protected void visitCandidateChildren(EssVisitorImpl v) {
        failUnlessHasConfigNode();
        for (Iterator it = getConfigNode().candidateChildIterator(); it.hasNext();) {
            ConfigNode cn = (ConfigNode) it.next();
            v.accept(cn);
        }
    }
    
}
