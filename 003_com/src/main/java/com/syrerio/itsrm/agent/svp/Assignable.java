package com.syrerio.itsrm.agent.svp;

/**
 * There are a number of servers. Each is a kind of Assignable.
*/






public interface Assignable {
	
	
	
	
	void execute();	
}
