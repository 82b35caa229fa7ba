/*
 * Describes one CIM client operation to run: cmd selects the operation and the other fields hold
 * its class names, roles, flags and property list. Instances are built only through the static
 * factories, each of which picks the constructor and cmd. Because getData returns the query
 * itself, a Query can be handed around wherever a Response is expected, such as a job's request.
 * The object path used for a lookup is set afterwards with setCOP.
 */
package com.ibm.tpc.discovery.interfaces;

import com.ibm.tpc.discovery.Response;

import java.io.Serializable;
import java.util.Vector;

import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class Query implements Response, Serializable {
	/**
	 * Indexed by cmd, so the order must match the constants below; for example
	 * cmdNames[GETINSTANCE] is get Instance.
	 */
	public static final String [] cmdNames = { 
		"Enumerate Instances",
		"Enumerate Instance Names",
		"Associators",
		"Associator Names",
		"Enumerate Classes",
		"Enumerate Class Names",
		"References",
		"Reference Names",
		"get Instance",
		"Enumerate Instances (Parameterized)"
	};

	public static final int ENUMERATEINSTANCES=0;
	public static final int ENUMERATEINSTANCENAMES =1;
	public static final int ASSOCIATORS = 2;
	public static final int ASSOCIATORNAMES=3;
	public static final int ENUMERATECLASSES=4;
	public static final int ENUMERATECLASSNAMES=5;
	public static final int REFERENCES=6;
	public static final int REFERENCESNAMES=7;
	public static final int GETINSTANCE=8;
	public static final int ENUMERATEINSTANCES_PARAMETERIZED=9;

	private int cmd=0;
	private String className = null;
	private CIMProperty<?>[] properties = null;
	private CIMObjectPath cCOP = null;	
	private String assocClassName = null;
	private String resultClassName = null;
	String role=null;
	String resultRole=null;	
	
	private boolean deepInheritance=false;
	private boolean localOnly=false;
	private boolean includeQualifiers=false;
	private boolean includeClassOrigin=false;
	
	private String [] propertyList=null;
	
	/**
	 * Used by every operation except the parameterized enumeration; the flags and property list
	 * keep their defaults of false and null.
	 */
	private Query(int cmd,
	              String className,
	              String assocClassName,
	              String resultClassName,
	              String role,
	              String resultRole)
	{
		this.cmd=cmd;
		this.className=className;
		this.assocClassName=assocClassName;
		this.resultClassName=resultClassName;
		this.role=role;
		this.resultRole=resultRole;
	}
	
	/**
	 * Used only for ENUMERATEINSTANCES_PARAMETERIZED; the association class, result class and role
	 * fields stay null.
	 */
	private Query(int pCmd, String pClassName, 
	              boolean pDeepInheritance,
	              boolean pLocalOnly,
                  boolean pIncludeQualifiers,
                  boolean pIncludeClassOrigin,
                  String [] pPropertyList)
	{
		cmd = pCmd;
		className = pClassName;
		deepInheritance = pDeepInheritance;
		localOnly = pLocalOnly;
		includeQualifiers = pIncludeQualifiers;
		includeClassOrigin = pIncludeClassOrigin;
		propertyList = pPropertyList;
	}		
	
	/**
	 * The result class is passed both as association class and as result class, so
	 * getAssocClassName and getResultClassName return the same value.
	 */
	public static Query references(String classname, String pResultClass, String pRole)
	{
		return new Query(REFERENCES, classname, pResultClass, pResultClass, pRole, null);
	}

	public static Query referencesNames(String classname, String pResultClass)
	{
		return new Query(REFERENCESNAMES, classname, pResultClass, pResultClass, null, null);
	}

	public static Query enumerateInstancesQuery(String classname)
	{
		return new Query(ENUMERATEINSTANCES, classname, (String)null, (String)null, null, null);		
	}
	
	public static Query enumerateInstancesParameterizedQuery(String classname,
                                                                        boolean pDeepInheritance,
                                                                        boolean pLocalOnly,
                                                                        boolean pIncludeQualifiers,
                                                                        boolean pIncludeClassOrigin,
                                                                        String [] pPropertyList)
	{
		return new Query(ENUMERATEINSTANCES_PARAMETERIZED, classname,pDeepInheritance,pLocalOnly,pIncludeQualifiers, pIncludeClassOrigin, pPropertyList);
	}	
	
	public static Query enumerateInstanceNamesQuery(String classname)
	{
		return new Query(ENUMERATEINSTANCENAMES, classname, (String)null, (String)null, null, null);		
	}

	public static Query associators(String className, String assocClassname, String resultClassName, String role, String resultRole)
	{
		return new Query(ASSOCIATORS, className, assocClassname, resultClassName, role, resultRole);
	}
	
	public static Query associatorNames(String className, String assocClassname, String resultClassName, String role, String resultRole)
	{
		return new Query(ASSOCIATORNAMES, className, assocClassname, resultClassName, role, resultRole);
	}
	
	public static Query enumerateClassesQuery(String classname)
	{
		return new Query(ENUMERATECLASSES, classname, (String)null, (String)null, null, null);		
	}
	
	public static Query enumerateClassNamesQuery(String classname)
	{
		return new Query(ENUMERATECLASSNAMES, classname, (String)null, (String)null, null, null);		
	}
	
	
	/**
	 * The class name doubles as result class; the path of the instance is not part of this factory
	 * and is supplied through setCOP.
	 */
	public static Query getInstanceQuery(String pResultClassname)
	{
		return new Query(GETINSTANCE, pResultClassname, (String) null, pResultClassname, (String)null, null);		
	}
	
	public Object getData() {
		return this;
	}

	public void close() {

	}

	/**
	 * @return Returns the cmd.
	 */
	public int getCmd() {
		return cmd;
	}

	/**
	 * @return Returns the resultClassName.
	 */
	public String getResultClassName() {
		return resultClassName;
	}

	/**
	 * @return the resultRole
	 */
	public String getResultRole() {
		return resultRole;
	}

	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}
	
	/**
	 * @return Returns the assocClassName.
	 */
	public String getAssocClassName() {
		return assocClassName;
	}

	public void setClassName( String string ) {
		className = string;
	}

	/**
	 * @return Returns the className.
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * @return Returns the cIMProperties.
	 */
	public CIMProperty<?>[] getProperties() {
		return properties;
	}
	/**
	 * @param vector The cIMProperties to set.
	 */
	public void setProperties(CIMProperty<?>[] vector) {
		properties = vector;
	}

	public void setProperties(Vector vector) {
		
	}
	public CIMObjectPath getCOP() {
		return cCOP;
	}
	public void setCOP(CIMObjectPath pCOP) {
		cCOP = pCOP;
	}
	
	/**
	 * Rebuilds the query through the six-argument constructor, so the copy keeps cmd, class names
	 * and roles but not the flags, property list, properties or object path.
	 */
	public Object clone() {
		return new Query(cmd, className, assocClassName, resultClassName, role, resultRole); 
	}
	
	/**
	 * A cmd outside cmdNames makes the lookup throw, and the catch then prints the numeric cmd
	 * instead. The association part is appended only when assocClassName is set.
	 */
	public String toString() {
		try {
			return cmdNames[cmd]+":"+className+(assocClassName!=null?":"+assocClassName+":"+resultClassName:"");
		} catch (Exception e) {
			return cmd+":"+className+(assocClassName!=null?":"+assocClassName+":"+resultClassName:"");
		}
	}
	public boolean isDeepInheritance() {
		return deepInheritance;
	}
	
	public boolean isIncludeClassOrigin() {
		return includeClassOrigin;
	}
	
	public boolean isIncludeQualifiers() {
		return includeQualifiers;
	}
	
	public boolean isLocalOnly() {
		return localOnly;
	}
	
	public String[] getPropertyList() {
		return propertyList;
	}
}
