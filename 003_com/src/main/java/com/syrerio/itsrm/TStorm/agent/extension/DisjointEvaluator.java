/*
 * Combines the (a,b) pairs of a holder's child nodes in two passes. setAandN pulls every child,
 * keeps each pair, sums the a values into a and counts the children into n, and throws STA0290E
 * when there are none. secondPass then returns the summed a together with the smallest b
 * multiplied by n. setAandN must run first, because secondPass reads the list and n that it fills.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class DisjointEvaluator implements ReturnsAB {
    protected ReturnsABHolder holder;
    protected int a,n;
    private List list;

    public DisjointEvaluator(ReturnsABHolder pHolder) {
        if(TraceLogger.enableTrace)TraceLogger.entry(DisjointEvaluator.class.getName(),"DisjointEvaluator","pHolder");
        holder=pHolder;
        a=0;
        list=new LinkedList();
        if(TraceLogger.enableTrace)TraceLogger.exit(DisjointEvaluator.class.getName(),"DisjointEvaluator");
    }

    protected void setAandN() throws StorageException {
        if(TraceLogger.enableTrace)TraceLogger.entry(DisjointEvaluator.class.getName(),"setAandN","");
        ReturnsAB subNode;
        // a is not reset here, so a second call adds onto the earlier total.
        while((subNode=holder.getNext())!=null) {
            int[] both=subNode.getAB();
            list.add(both);
            a+=both[0];
        }
        n=list.size();
        if(n<=0){
          if(TraceLogger.enableTrace)TraceLogger.exit(DisjointEvaluator.class.getName(),"setAandN");
          throw new StorageException("STA0290E",null);
        }
        if(TraceLogger.enableTrace)TraceLogger.exit(DisjointEvaluator.class.getName(),"setAandN");
    }

    public int[] secondPass() throws StorageException {
        if(TraceLogger.enableTrace)TraceLogger.entry(DisjointEvaluator.class.getName(),"secondPass","");
        int b=Integer.MAX_VALUE;
        for(Iterator iterator=list.iterator();iterator.hasNext();) {
            int[] both=(int[]) iterator.next();
            // Example: with pairs (2,5), (3,4) and (1,7), a is 6 and n is 3; the scaled b values
            // are 15, 12 and 21, so the result is {6,12}.
            int thisB=n*both[1];
            if(thisB<b) b=thisB;
        }
        int[] result={a,b};
        if(TraceLogger.enableTrace)TraceLogger.exit(DisjointEvaluator.class.getName(),"secondPass",result);
        return result;
    }
}
