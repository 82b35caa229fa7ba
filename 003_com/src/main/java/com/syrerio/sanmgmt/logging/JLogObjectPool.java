/*
 * Keeps a LIFO pool of LogComponents shared by two synchronized methods. getLogComponent hands
 * back the most recently returned component, or asks the LogManager for a new one named from the
 * base name and a counter. returnLogComponent puts a component back for reuse; there is no
 * duplicate check, so a component returned twice can be handed out twice.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.LogComponent;
import com.ibm.log.mgr.LogManager;

import java.util.Vector;

class JLogObjectPool {
    private Vector pool;	
    private LogManager logManager = null;
    private Class className;
    private int uniqueKey = 0;
    private String baseName = null;
    
    JLogObjectPool(LogManager lm, String baseName){
	logManager = lm;
	this.baseName = baseName;
	createPool();
    }
    
    private void createPool() {
	this.pool = new Vector();
    }


    
    synchronized LogComponent getLogComponent() {
	LogComponent component = null;
	int size = this.pool.size();
	// Taking from the end of the Vector avoids shifting elements and reuses the most recently
	// returned component first.
	if ( size > 0)
	    component = (LogComponent)this.pool.remove(size - 1);
	else
	    component = getUniqueLogComponent();
	return component;
	
    }
    
    synchronized void returnLogComponent(LogComponent logComponent) {
	int size = this.pool.size();
	this.pool.add(logComponent);	    
    }
    
    // Creates a new log component named baseName.<key> from the log manager.
    private LogComponent getUniqueLogComponent() {
	// Post-increment makes the first name baseName.0, then baseName.1 and so on; reaching
	// Integer.MAX_VALUE throws, so keys never wrap to negative numbers.
	int key = this.uniqueKey ++;
	if ( key == Integer.MAX_VALUE)
	    throw new RuntimeException("Last unique key generated");
	StringBuffer buf = new StringBuffer();
	buf.append(baseName);
	buf.append(".");
	buf.append(key);
	return logManager.getObject(buf.toString());
    }

}
