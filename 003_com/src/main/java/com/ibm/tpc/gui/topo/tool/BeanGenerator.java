/*
 * Command-line tool that turns a plain-text model definition into Java bean sources for graph
 * entities. main passes its arguments to parse as a class-name filter, and parse reads the
 * definition file line by line into ClassDef records holding Property and Constant entries.
 * generateModel then walks those records and writes one source file per class. Each generated
 * class gets a TYPE constant, paired plain and V2 fields, three constructors, merge,
 * toString_helper, clone and clone_helper overrides, accessors and a nested ID class. Both
 * relative paths resolve against the working directory, and any exception ends the run with a
 * stack trace.
 */
package com.ibm.tpc.gui.topo.tool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class BeanGenerator {
	/**
	 * Prepended to every class, parent and ref type name read from the definition file, so
	 * "ZoneSet" becomes "GraphZoneSet".
	 */
	private static final String PREFIX = "Graph";
	
	
	public static void main(String[] args) {
		try {
			// args - model name list, i.e.
			// "Fabric" - generate "GraphFabric" java bean
	       	List listArgs = Arrays.asList(args);
	       	String defFile = "gui/com/ibm/tpc/gui/topo/tool/GraphModel.txt";
	       	// With no arguments the list is empty, so parse applies no filter and every class in
	       	// the file is generated.
	       	Vector defV = BeanGenerator.parse(defFile, listArgs);
	       	String outDir = "com/ibm/tpc/gui/topo/model/bean";
	       	// outDir serves both as the output path and, with dots in place of slashes, as the
	       	// package name written into each file.
	       	BeanGenerator.generateModel(outDir, defV);
		}
		catch ( Exception e) {
			// A failure stops the loop, so classes after the failing one get no file.
			e.printStackTrace();
		}
	}
	
	private static void generateModel(String outDir, Vector defV) throws Exception {
		for (int i=0; i<defV.size(); i++) {
			ClassDef def = (ClassDef)defV.elementAt(i);
			Vector propertyV = def.getProperties();
			Vector constantV = def.getConstants();
			String className = def.getClassName();
			String parentClassName = def.getParentClassName();
			boolean isAssoc = def.isAssociation;
			
			// FileWriter does not create directories, so data/java plus outDir must already exist;
			// an existing file is overwritten.
			File f = new File("data/java/"+outDir, className+".java");
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(f)));
	
			String copyright = 
				"/**\r\n"+
				"* Acme Group Confidential\r\n"+
				"* (C) Copyright Northwind Labs Ltd. 2005.\r\n"+
				"* 5608-VC0\r\n"+
				"* All Rights Reserved\r\n"+
				"* Licensed Material - Property of Northwind Labs Ltd,\r\n"+
				"* an Acme Group company.\r\n"+
				"* The source code for this program is not published or otherwise\r\n"+
				"* divested of its trade secrets, irrespective of what has\r\n"+
				"* been deposited with the U. S. Copyright Office.\r\n"+
				"*/\r\n";      
			pw.println(copyright);       
	      
			String packageName = outDir.replace('/', '.');
			pw.println("package "+packageName+";");
			pw.println();
			
			// Drops the last package segment, so com.ibm.tpc.gui.topo.model.bean gives
			// com.ibm.tpc.gui.topo.model, the package GraphEntity and GraphAssociation are
			// imported from.
			String modelPackageName = packageName.substring(0, packageName.lastIndexOf('.'));
			pw.println("import "+modelPackageName+".GraphEntity;");
			if(isAssoc==true) {
				pw.println("import "+modelPackageName+".GraphAssociation;");
			}
			// These flags keep each import to one line, however many properties share the type.
			boolean vectorImported = false;
			boolean timestampImported = false;
			for (int j=0; j<propertyV.size(); j++ ) {
				Property p = (Property)propertyV.elementAt(j);
				String type = p.getType();
				if ( type.equals("Vector") && !vectorImported ) {
					pw.println("import java.util.Vector;");
					vectorImported = true;
				}
				else if ( type.equals("Timestamp") && !timestampImported ) {
					pw.println("import java.sql.Timestamp;");
					timestampImported = true;
				}
			}
			pw.println();
			
			// Only a class named GraphAssociation also declares the IGraphAssociativeEntity
			// interface.
			if (className.equals("GraphAssociation")) {
				pw.println("public class "+className+" extends "+parentClassName+" implements IGraphAssociativeEntity {");
			} 
			else {
				pw.println("public class "+className+" extends "+parentClassName+" {");
			}
			pw.println("\tpublic static final GraphEntity.Type TYPE = new Type(\""+className+"\", "+(isAssoc?"true":"false")+");");
			pw.println();
			
			for (int j=0; j<constantV.size(); j++ ) {
				Constant c = (Constant)constantV.elementAt(j);
				String type = c.getType();
				String name = c.getName();
				String value = c.getValue();
				// String and primitive types use the value token as a literal initializer; any
				// other type wraps it in a constructor call, so constant Integer MAX = 5 yields
				// new Integer(5).
				if (type.equals("String") || type.equals("int") || type.equals("long") || 
					type.equals("short") || type.equals("byte") || type.equals("double") || 
					type.equals("float")|| type.equals("boolean")) {
					pw.println("\tpublic static final "+type+" "+name+" = "+value+";");
				}
				else {
					pw.println("\tpublic static final "+type+" "+name+" = new "+type+"("+value+");");
				}
			}
			pw.println();
			
			int count = 0;
			for (int j=0; j<propertyV.size(); j++ ) {
				Property p = (Property)propertyV.elementAt(j);
				boolean isParentVariableReused = p.isParentVariableReused();
				// A property that names a reused variable declares no fields, since its accessors
				// use that named variable; every other property gets a plain field and a V2 twin.
				if (isParentVariableReused==false) {
					String type = p.getType();
					String variable = p.getVariable();
					pw.println("\tprotected "+type+" "+variable+";");
					pw.println("\tprotected "+type+" "+variable+"V2;");
				}
				count++;
			}
			pw.println();
			
			pw.println("\tpublic "+className+"() {");
			pw.println("\t\tthis((String)null);");
			pw.println("\t}");
			pw.println();
			
			pw.println("\tpublic "+className+"(String id) {");
			pw.println("\t\tthis(new ID(id));");
			pw.println("\t}");
			pw.println();
			
			pw.println("\tpublic "+className+"(GraphEntity.ID entityID) {");
			pw.println("\t\tsuper(entityID);");
			pw.println("\t}");
			pw.println();
			
			pw.println("\tprotected void merge(GraphEntity entity) {");
			pw.println("\t\t"+className+" o = ("+className+")entity;");
			pw.println("\t\tsuper.merge(entity);");
			for (int j=0; j<propertyV.size(); j++ ) {
				Property p = (Property)propertyV.elementAt(j);
				String type = p.getType();
				String name = p.getName();
				boolean isParentVaribleReused = p.isParentVariableReused();
				String variable = p.getVariable();
				boolean isRef = p.isRef();
				// Ref properties get no V2 copy; for the rest, the other entity's value goes into
				// this object's V2 field, cast to the property type when the variable is reused.
				if(!isRef)
				{
					if(isParentVaribleReused) {
						pw.println("\t\tset"+name+"V2(("+type+")o."+variable+");");
					}
					else {
						pw.println("\t\tset"+name+"V2(o."+variable+");");
					}
					
				}
			}
			pw.println("\t}");
			pw.println();
			
			pw.println("\tprotected void toString_helper(StringBuffer sb) {");
			pw.println("\t\tsuper.toString_helper(sb);");
			// Only plain values are printed; V2 fields never appear.
			for (int j=0; j<propertyV.size(); j++ ) {
				Property p = (Property)propertyV.elementAt(j);
				String type = p.getType();
				String name = p.getName();
				boolean isParentVaribleReused = p.isParentVariableReused();
				String variable = p.getVariable();
				if(isParentVaribleReused) {
					pw.println("\t\tsb.append(\""+name+"=\"+("+type+")"+variable+"+\",\");");
				}
				else {
					pw.println("\t\tsb.append(\""+name+"=\"+"+variable+"+\",\");");
				}				
			}
			pw.println("\t}");
			pw.println();
			
			pw.println("\tpublic Object clone() {");
			pw.println("\t\t"+className+" o = new "+className+"(("+className+".ID)entityID.clone());");
			pw.println("\t\tclone_helper(o);");
			pw.println("\t\treturn o;");
			pw.println("\t}");
			pw.println();
			
			pw.println("\tprotected void clone_helper(GraphEntity entity) {");
			pw.println("\t\tsuper.clone_helper(entity);");
		    pw.println("\t\t"+className+" o = ("+className+")entity;");
			for (int j=0; j<propertyV.size(); j++ ) {
				Property p = (Property)propertyV.elementAt(j);
				String name = p.getName();
				boolean isParentVaribleReused = p.isParentVariableReused();
				String variable = p.getVariable();
				// Reused variables are copied through the getter and setter so the value passes
				// through the property's cast; plain fields are read directly.
				if(isParentVaribleReused)
					pw.println("\t\to.set"+name+"(get"+name+"());");
				else
					pw.println("\t\to.set"+name+"("+variable+");");
			}
			pw.println("\t}");
			pw.println();
			
			
			for (int j=0; j<propertyV.size(); j++ ) {
				Property p = (Property)propertyV.elementAt(j);
				String type = p.getType();
				String name = p.getName();
				boolean isParentVaribleReused = p.isParentVariableReused();
				String variable = p.getVariable();
				boolean isRef = p.isRef();
					// Every property gets a getter; V2 getters and setters are emitted only for
					// non-ref properties, and ref properties instead get a second setter that
					// takes the entity itself.
					pw.println("\tpublic "+type+" get"+name+"() {");
					if(isParentVaribleReused) {
						pw.println("\t\treturn ("+type+")"+variable+";");
					}
					else {
						pw.println("\t\treturn "+variable+";");
					}
					pw.println("\t}");
					pw.println();
					if(!isRef)
					{
						pw.println("\tpublic "+type+" get"+name+"V2() {");
						if(isParentVaribleReused) {
							pw.println("\t\treturn ("+type+")"+variable+"V2;");
						}
						else {
							pw.println("\t\treturn "+variable+"V2;");
						}
						pw.println("\t}");
						pw.println();
					}
					pw.println("\tpublic void set"+name+"("+type+" value) {");
					pw.println("\t\tthis."+variable+" = value;");
					pw.println("\t}");
					pw.println();
					if(isRef) {
						// node type is the ref type without its ".ID" suffix
						String s = type.substring(0, type.length() - 3);
						pw.println("\tpublic void set"+name+"("+s+" value) {");
						// The reused variable receives getEntityID's result without a cast, while
						// a declared ref field gets a cast to its ref type.
						if(isParentVaribleReused) {
							pw.println("\t\tthis."+variable+" = value.getEntityID();");
						}
						else {
							pw.println("\t\tthis."+variable+" = ("+type+")value.getEntityID();");
						}
						pw.println("\t}");
						pw.println();
					}
					
					if(!isRef)
					{
						pw.println("\tpublic void set"+name+"V2("+type+" value) {");
						pw.println("\t\tthis."+variable+"V2 = value;");
						pw.println("\t}");
						pw.println();						
					}
			}
			
			// The nested ID extends the parent class's ID, and its clone always rebuilds with this
			// class's TYPE.
			pw.println("\tpublic static class ID extends "+parentClassName+".ID {");
			pw.println("\t\tpublic ID() {");
			pw.println("\t\t\tthis(null);");
			pw.println("\t\t}");
			pw.println();
			
			pw.println("\t\tpublic ID(String id) {");
			pw.println("\t\t\tthis(TYPE, id);");
			pw.println("\t\t}");
			pw.println();
			
			pw.println("\t\tprotected ID(GraphEntity.Type entityType, String id) {");
			pw.println("\t\t\tsuper(entityType, id);");
			pw.println("\t\t}");
			pw.println();
			
			pw.println("\t\tpublic Object clone() {");
			pw.println("\t\t\treturn new ID((String)id);");
			pw.println("\t\t}");
			pw.println("\t}");
			pw.println();

			pw.println("}");
			
			// Closing here flushes each file before the next class is written.
			pw.flush();
			pw.close();
		     
			System.out.println("generate "+className);
		}
	}
	
	/**
	 * Reads the definition file into ClassDef records in file order. A line starting with class
	 * opens a record from its second and fourth tokens (the third is skipped) plus an optional
	 * tag. Other non-comment lines become constants or properties of the open record. With a
	 * non-empty classNames, an unlisted class is left unopened, so its member lines are dropped
	 * until the next class line.
	 */
	private static Vector parse(String fileName, List classNames) throws Exception {
		Vector defV = new Vector();
		
		File f = new File(fileName);
		BufferedReader br = new BufferedReader(new FileReader(f));
		
		String aLine;
		ClassDef currentDef = null;
		while( ( aLine = br.readLine() ) != null ) {
			// Every raw line, comments included, is echoed before trimming.
			System.out.println("aLine="+aLine);
			
			aLine = aLine.trim();
			if ( aLine.startsWith("//") || aLine.equals("") ) {
				continue;
			}
			else if ( aLine.startsWith("class") ) {
				// A new class line closes the previous record; the last record is added after the
				// loop.
				if ( currentDef != null ) {
					defV.add(currentDef);	
					currentDef = null;
				}
				
				StringTokenizer st = new StringTokenizer(aLine, " \t\r\n");
				st.nextToken();
				String className = st.nextToken();
				String parentClassName = null;
				// The earlier record is already stored and currentDef is null at this point, so
				// the skipped class's members fall into the currentDef == null check below.
				if ( classNames!=null && !classNames.isEmpty() && !classNames.contains(className) )
					continue;
				st.nextToken();
				parentClassName = st.nextToken();
				boolean isAssociation = false;
				// A fifth token matching the tag literal, in any letter case, marks the class as
				// an association; any other fifth token is ignored.
				if(st.hasMoreTokens()) {
					String tag = st.nextToken();
					if(tag.equalsIgnoreCase("[assocication]"))
						isAssociation = true;				
				}
				currentDef = new ClassDef(className, parentClassName, isAssociation);
			} 
			else {
				// Member lines before the first class, or under a filtered-out class, are ignored.
				if ( currentDef == null )
					continue;
				
				StringTokenizer st = new StringTokenizer(aLine, " \t\r\n");
				boolean isRef = false;
				String type = st.nextToken();
				// Constants take the form constant type name = value; the value is a single token,
				// so anything after its first space is dropped.
				if ( type.equalsIgnoreCase("constant") ) {
					type = st.nextToken();
					String name = st.nextToken();
					// The token is discarded unchecked, so any word in that position is accepted.
					st.nextToken(); // skip '='
					String value = st.nextToken();
					Constant c = new Constant(type, name, value);
					currentDef.addConstant(c);
				} 
				else {
					// A leading ref marks a reference; the type after it gets the Graph prefix in
					// the Property constructor.
					if(type.equalsIgnoreCase("ref")) {
						isRef=true;
						type = st.nextToken();
					}
					else if(type.equalsIgnoreCase("constant")) 
					{
						
					}
					String name = st.nextToken();
					String reusedVariable = null;
					// An optional token after the name selects an existing variable to reuse
					// instead of declaring new fields, so ref ZoneSet.ID ZoneSetID FromID makes
					// getZoneSetID return (GraphZoneSet.ID)FromID.
					if ( st.hasMoreTokens() ){
						reusedVariable = st.nextToken();
					}
					Property p = new Property(type, isRef, name, reusedVariable);
					currentDef.addProperty(p);
				}
			}
		}
		
		if ( currentDef != null ) {
			defV.add(currentDef);	
		}
		br.close();
		
		return defV;
	}
	
	/**
	 * One class from the definition file; the class and parent names are stored with the prefix
	 * already applied.
	 */
	private static class ClassDef {
		private String className;
		private String parentClassName;
		private boolean isAssociation;
		private Vector propertyV;
		private Vector constantV;
		
		public ClassDef(String className, String parentClassName, boolean isAssociation) {
			this.className = PREFIX + className;
			this.parentClassName = PREFIX + parentClassName;
			this.isAssociation = isAssociation;
			propertyV = new Vector();
			constantV = new Vector();
		}
		
		public String toString() {
			return className + "(parentClassName=" + parentClassName + ", propertyV=" + propertyV + ", constantV=" + constantV + ")";
		}
		
		public String getClassName() {
			return className;
		}
		
		public void setClassName(String className) {
			this.className = className;
		}

		public String getParentClassName() {
			return parentClassName;
		}
		
		public void setParentClassName(String parentClassName) {
			this.parentClassName = parentClassName;
		}

		public boolean isAssociation() {
			return isAssociation;
		}
		
		public void setAssociation(boolean b) {
			isAssociation = b;
		}
  	
		public void addProperty(Property p) {
			propertyV.add(p);
		}
	
		public Vector getProperties() {
			return propertyV;
		}
		
		public void addConstant(Constant c) {
			constantV.add(c);
		}
		
		public Vector getConstants() {
			return constantV;
		}
	}

	/**
	 * One constant line; the value text is copied verbatim into the generated initializer.
	 */
	private static class Constant {
		private String type;
		private String name;
		private String value;
		
		public Constant(String type, String name, String value) {
			this.type  = type;
			this.name = name;
			this.value = value;
		}
		
		public String toString() {
			return "("+type+","+name+","+value+")";
		}
		
		public String getType() {
			return type;
		}
		
		public void setType(String type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}
		
		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * One property line: its type (prefixed for refs), whether it is a reference, its accessor
	 * name and the variable its accessors use.
	 */
	private static class Property {
		private String type;
		private boolean isRef;
		private String name;
		private String variable;
		private boolean isParentVariableReused;
		
		public Property(String type, boolean isRef, String name, String reusedVariable)
		{
			if(isRef)
				this.type = PREFIX + type;
			else
				this.type = type;
			this.isRef = isRef;
			this.name = name;
			// With no reused variable, the variable is the property name itself, so a property
			// Description uses the fields Description and DescriptionV2.
			isParentVariableReused = reusedVariable!=null;
			variable = isParentVariableReused ? reusedVariable : name;
		}
		
		public String toString() {
			return "("+type +","+isRef+","+name+","+variable+")";
		}
		
		public String getType() {
			return type;
		}
		
		public void setType(String type) {
			this.type = type;
		}

		public boolean isRef() {
			return isRef;
		}
		
		public void setRef(boolean isRef) {
			this.isRef = isRef;
		}

		
		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}

		public String getVariable() {
			return variable;
		}
		
		public void setVariable(String variable) {
			this.variable = variable;
		}

		public boolean isParentVariableReused() {
			return isParentVariableReused;
		}
		
		public void setParentVaribleReused(boolean b) {
			isParentVariableReused = b;
		}
	}
}
