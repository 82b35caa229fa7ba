// Stand-in for the console host's work queue: an element that the queue's thread processes.
package com.syrerio.twg.libs;

public interface QueueElement {

    /** @param threadNumber the number of the queue thread that runs it */
    void process(int threadNumber);
}
