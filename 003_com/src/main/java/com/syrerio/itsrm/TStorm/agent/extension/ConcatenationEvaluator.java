/*
 * Walks a holder's child nodes and calls getAB on each one, keeping only the pair from the last
 * child, or {1,1} when the holder yields none. A StorageException thrown by any child propagates
 * to the caller.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

public class ConcatenationEvaluator implements ReturnsAB {
    private ReturnsABHolder holder;

    public ConcatenationEvaluator(ReturnsABHolder pHolder) {
        holder=pHolder;
    }

    public int[] getAB() throws StorageException {
        if(TraceLogger.enableTrace)TraceLogger.entry(ConcatenationEvaluator.class.getName(),"getAB","");
        int a=1;
        int b=1;
        ReturnsAB subNode;
        while((subNode=holder.getNext())!=null) {
            int[] both=subNode.getAB();
            a=both[0];
            b=both[1];
        }
        int[] result={a,b};
        if(TraceLogger.enableTrace)TraceLogger.exit(ConcatenationEvaluator.class.getName(),"getAB",result);
        return result;
    }
}
