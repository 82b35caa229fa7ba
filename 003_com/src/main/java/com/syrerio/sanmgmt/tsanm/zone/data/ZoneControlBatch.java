/*
 * Keeps named zone control commands in a Hashtable keyed by name, where adding under an existing
 * name replaces the earlier command. Two separate cursors walk the names and the commands: a
 * getFirst call starts one, getNext continues it, and the order is the table's, not insertion
 * order.
 */
package com.syrerio.sanmgmt.tsanm.zone.data;

import java.util.Enumeration;
import java.util.Hashtable;

/**
* Contains the list of commands to be executed on a switch
* together with their responses
*/
public class ZoneControlBatch {
	
	private Hashtable<String,ZoneControlCommand> commands = null;
	private Enumeration<String> eCommandNames = null;
	private Enumeration<ZoneControlCommand> eCommands = null;
	
	public ZoneControlBatch() {
		if(commands==null) {
			commands = new Hashtable<String,ZoneControlCommand>();
		}
	}
	
	public ZoneControlBatch(String name) {
		this();
		ZoneControlCommand cmd = new ZoneControlCommand(name);
		commands.put(name,cmd);
	}

	public ZoneControlBatch(ZoneControlCommand command) {
		this();
		commands.put(command.getName(),command);
	}

	public ZoneControlBatch(String name, ZoneControlCommand command) {
		this();
		commands.put(name,command);
	}

	/**
	 * In both addCommand forms a NullPointerException from a null name or command is caught, so
	 * the result is the replaced command, or null both for a new name and for a rejected call.
	 */
	public ZoneControlCommand addCommand(String name, ZoneControlCommand command) {
		ZoneControlCommand cmd = null;
		try {
			cmd = commands.put(name,command);
		} catch(Exception e){
		}
		return cmd;
	}
	
	public ZoneControlCommand addCommand(ZoneControlCommand command) {
		ZoneControlCommand cmd = null;
		try {
			cmd = commands.put(command.getName(),command);
		} catch(Exception e){
		}
		return cmd;
	}
	
	public ZoneControlCommand getCommand(String name) {
		ZoneControlCommand cmd = null;
		if(this.commands != null) {
			cmd = commands.get(name);
		}
		return cmd;
	}
	
	public Enumeration<String> getCommandNames() {
		Enumeration<String> names = null;
		if (this.commands != null) {
			names = commands.keys();
		}
		return names;
	}
	
	public int getNumberOfCommands() {
		int size = 0;
		if (this.commands != null) {
			size = commands.size();
		}
		return size;
	}
	
	public String getFirstCommandName() {
		String name = null;
		// Restarts from a fresh enumeration on every call; an empty table leaves the cursor null,
		// so the next getNextCommandName starts over.
		eCommandNames = commands.keys();
		if (eCommandNames.hasMoreElements()) {
			name = eCommandNames.nextElement();
		} else {
			eCommandNames = null;
		}
		return name;
	}
	
	/**
	 * With two names, calls give one, then the other, then null, null: once used up, the cursor
	 * stays set, and only getFirstCommandName restarts it.
	 */
	public String getNextCommandName() {
		String name = null;
		if (eCommandNames == null) {
			name = getFirstCommandName();
		} else if (eCommandNames.hasMoreElements()) {
			name = eCommandNames.nextElement();
		}
		return name;
	}
	
	public ZoneControlCommand getFirstCommand() {
		ZoneControlCommand cmd = null;
		eCommands = commands.elements();
		if (eCommands.hasMoreElements()) {
			cmd = eCommands.nextElement();
		} else {
			eCommands = null;
		}
		return cmd;
	}
	
	public ZoneControlCommand getNextCommand() {
		ZoneControlCommand cmd = null;
		if (eCommands == null) {
			cmd = getFirstCommand();
		} else if (eCommands.hasMoreElements()) {
			cmd = eCommands.nextElement();
		}
		return cmd;
	}
	
	
}
