package com.syrerio.sanmgmt.tsanm.zone.interfaces;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A zoning command sent to the agent as one element of a command array; Serializable because it
 * crosses process boundaries with its params list.
 */
public class Command implements Serializable {

	/**
	 * Fixed so that serialized instances stay compatible; change it only when the serialized form
	 * must be rejected.
	 */
	static final long serialVersionUID = 2874810511367707393L;
	
	/**
	 * Placeholder text that is replaced at build time; getVersion only falls back when the field
	 * is null, as after deserializing a stream that lacked it.
	 */
	private String version = "${version}";
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short CREATE_ZONE_SET = 0;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short DELETE_ZONE_SET = 1;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short ACTIVATE_ZONE_SET = 2;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short DEACTIVATE_ZONE_SET = 3;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short CREATE_ZONE = 4;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short DELETE_ZONE = 5;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short CREATE_ZONE_MEMBER = 6;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short DELETE_ZONE_MEMBER = 7;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short CREATE_ALIAS = 8;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short DELETE_ALIAS = 9;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short ADD_ZONE_TO_ZONESET = 10;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short REMOVE_ZONE_FROM_ZONESET = 11;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short ADD_MEMBER_TO_ZONE = 12;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short REMOVE_MEMBER_FROM_ZONE = 13;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short ADD_ALIAS_TO_ZONE = 14;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short REMOVE_ALIAS_FROM_ZONE = 15;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short ADD_MEMBER_TO_ALIAS = 16;
	
	/**
	 * Constant value for a command type. 
	 */
	public static final short REMOVE_MEMBER_FROM_ALIAS = 17;
	
	/**
	 * The command type. 
	 */
	private short type;
	
	/**
	 * The command data (the list of string parameters that the command need). 
	 */
	private ArrayList params;
	
	/**
	 * The class constructor. 
	 * @param the_type Initial value for the command type.
	 * @param the_params Initial value for the command parameters.
	 */
	public Command(short the_type, ArrayList the_params){
		// The list is stored as given, not copied, so later changes by the caller show through
		// getParams and equals.
		type= the_type;
		params= the_params;
	}
	
	/**
	 * No-arg constructor leaves type 0, which equals CREATE_ZONE_SET, and params null.
	 */
	public Command() {
	}

	/**
	 * Retrieves the command parameters.
	 * @return The command parameters.
	 */
	public ArrayList getParams(){
		return params;
	}
	
	/**
	 * Retrieves the command type.
	 * @return The command type(one of the constant values defined in this class).
	 */
	public short getType(){
		return type;
	}
	
	public void setParams(ArrayList the_params) { 
		this.params = the_params; 
	} 
	
	public void setType(short the_type) { 
		this.type = the_type; 
	}
	
	/**
	 * Returns the fixed fallback only when the field is null; the placeholder itself is returned
	 * unchanged.
	 */
	public String getVersion() {
		if (version == null) {
			version = "1.3.0";
		}
		return version;
	}
	
	/**
	 * Two commands are equal when their types match and both param lists are null or equal element
	 * by element; hashCode is not overridden, so equal commands may hash differently.
	 */
	public boolean equals(Object obj){
		boolean ret= false;
		if(obj instanceof Command){
			if( ((Command)obj).getType() == this.type ){
				if( ((Command)obj).getParams()==null && this.params==null){
					ret= true;
				}else if( ((Command)obj).getParams()!=null && this.params!=null){
					if( ((Command)obj).getParams().equals(this.params)){
						ret= true;
					}//if
				}else{
					// Exactly one side has null params, so the commands differ.
					ret= false;
				}//if...else
			}//if
		}//if
		
		return ret;
	}
}
