/*
 * Carries the parameters for one of five fileset operations (make, modify, link, unlink, remove)
 * and stops callers from reading or writing fields that the chosen operation does not use. Each
 * static factory fixes the operation for good and fills that operation's required identifiers, and
 * optional values are then added through setters. Every getter and setter except getOperation
 * first checks the operation's Option set and throws InvalidDataException naming the option when
 * it is absent. validate() checks, per operation, that the required strings are present and not
 * blank. Inode counts use NO_VALUE to mean "not set", and their getters render them as strings
 * with an optional K or M suffix.
 */
package com.ibm.tpc.disk.api;

import java.util.EnumSet;
import java.util.Set;

/**
 * Encapsulation of all data needed for fileset operations
 */
public class FilesetData extends DiskManagerOperationData {
    private static final long serialVersionUID = -8149941251780324975L;
    
    /**
     * Sentinel for an unset inode count; getters return null for it and validate() treats it as
     * "no inode change", so -1 cannot be passed as a real count.
     */
    public final static int NO_VALUE = -1;
    
    /**
     * Permission keys only: each Operation lists the Options it accepts, and accessors test
     * membership before touching the matching field.
     */
    private enum Option{
    	NAME,
    	FILESET_ID,
    	FILESYSTEM_ID,
    	COMMENT,
    	JUNCTION_PATH,
    	FORCE,
    	NUMINODES,
    	OWNER,
    	INDEPENDENT};

	/**
	 * Each constant's option set is the whitelist for its accessors; for example MODIFY contains
	 * NAME, so setName works on modify data, while LINK does not, so getName on link data throws
	 * InvalidDataException("NAME").
	 */
	public enum Operation {
		MAKE(EnumSet.of(Option.NAME,Option.FILESYSTEM_ID,Option.COMMENT,Option.NUMINODES,Option.OWNER,Option.INDEPENDENT)), 
		MODIFY(EnumSet.of(Option.FILESET_ID,Option.NAME,Option.COMMENT,Option.NUMINODES)), 
		LINK(EnumSet.of(Option.FILESET_ID,Option.JUNCTION_PATH)), 
		UNLINK(EnumSet.of(Option.FILESET_ID,Option.FORCE)), 
		REMOVE(EnumSet.of(Option.FILESET_ID));
		
		/**
		 * Read directly by the accessors of the outer class; it is never changed after the enum is
		 * created.
		 */
		private final Set<Option> options;
		private Operation(Set<Option> options){
			this.options = options;
		}
	} // end Operation enum
	
	/**
	 * NO_UNIT yields a bare number, while K and M are appended by name, so 50 with K renders as
	 * "50K".
	 */
	public enum InodeUnit{
		NO_UNIT, K, M;
	}

    // generic values for the different possible fileset operations
    
    private Operation operation = null;	
    
    /**
     * The trailing comments name the operations whose option set allows each field; fields outside
     * that set keep their defaults because the guarded setters refuse to change them.
     */
    private String name = null;		// make
    									// modify
    									
    private String filesystem_id = null;	// make
    
    private String fileset_id = null;		// modify
    										// link
    										// unlink
    										// remove
    
    private String comment = null;	// make
    								// modify
    
    private String junctionPath = null;	// link
    
    private boolean force = false;			// unlink
    
    private String owner = null;	// make
    
    private boolean independent = false;	// make

    /**
     * Both inode counts are guarded by the single NUMINODES option, so they can be set only for
     * MAKE and MODIFY.
     */
    private int numInodes = NO_VALUE;		// make
    										// modify
    private InodeUnit inodesUnit = null;
    
    private int numInodesToPreallocate = NO_VALUE;		// make
														// modify
    private InodeUnit preInodesUnit = null;
    
    /**
     * Private, so every instance comes from a factory and operation is never null, which hashCode,
     * toString and validate rely on.
     */
    private FilesetData(Operation operation)
    {
    	this.operation = operation;
    }
    
    /**
     * Sets only the two values that validate() requires for MAKE; comment, owner, independence and
     * inode counts are optional and are set afterwards.
     */
    public static FilesetData newMakeFilesetData(String name, String filesystem_id)
    {
    	FilesetData filesetData = new FilesetData(Operation.MAKE);
    	filesetData.name = name;
    	filesetData.filesystem_id = filesystem_id;
    	
    	return filesetData;
    }
    
    /**
     * Only the target fileset is set here; before validate() passes, at least a new name, a
     * comment or an inode count must be added.
     */
    public static FilesetData newModifyFilesetData(String fileset_id)
    {
    	FilesetData filesetData = new FilesetData(Operation.MODIFY);
    	filesetData.fileset_id = fileset_id;
    	
    	return filesetData;
    }
    
    /**
     * Both values LINK needs are set here, so link data can be validated without calling any
     * setter.
     */
    public static FilesetData newLinkFilesetData(String fileset_id, String junctionPath)
    {
    	FilesetData filesetData = new FilesetData(Operation.LINK);
    	filesetData.fileset_id = fileset_id;
    	filesetData.junctionPath = junctionPath;
    	
    	return filesetData;
    }
    
    public static FilesetData newUnlinkFilesetData(String fileset_id)
    {
    	FilesetData filesetData = new FilesetData(Operation.UNLINK);
    	filesetData.fileset_id = fileset_id;
    	
    	return filesetData;
    }

    public static FilesetData newRemoveFilesetData(String fileset_id)
    {
    	FilesetData filesetData = new FilesetData(Operation.REMOVE);
    	filesetData.fileset_id = fileset_id;
    	
    	return filesetData;
    }
    
    public Operation getOperation()
    {
    	return this.operation;
    }
    
    /**
     * The guard depends only on the operation, not on whether a value was set, so on permitted
     * operations the result may still be null.
     */
    public String getName() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.NAME))
    		throw new InvalidDataException(Option.NAME.toString());
    	
    	return this.name;
    }
    
    public String getFilesystem() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.FILESYSTEM_ID))
    		throw new InvalidDataException(Option.FILESYSTEM_ID.toString());
    	
    	return this.filesystem_id;
    }
    
    public String getFileset() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.FILESET_ID))
    		throw new InvalidDataException(Option.FILESET_ID.toString());
    	
    	return this.fileset_id;
    }
    
    public String getJunctionPath() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.JUNCTION_PATH))
    		throw new InvalidDataException(Option.JUNCTION_PATH.toString());
    	
    	return this.junctionPath;
    }

    public void setName(String name) throws InvalidDataException{
    	if ((!operation.options.contains(Option.NAME)))
    		throw new InvalidDataException(Option.NAME.toString());

    	this.name = name;
    }

    public void setComment(String comment) throws InvalidDataException{
    	if ((!operation.options.contains(Option.COMMENT)))
    		throw new InvalidDataException(Option.COMMENT.toString());

    	this.comment = comment;
    }

    public String getComment() throws InvalidDataException{
    	if ((!operation.options.contains(Option.COMMENT)))
    		throw new InvalidDataException(Option.COMMENT.toString());

    	return comment;
    }
    
    public void setForce(boolean _force) throws InvalidDataException
    {
    	if (!operation.options.contains(Option.FORCE))
    		throw new InvalidDataException(Option.FORCE.toString());
    	
    	force = _force;
    }
    
    public boolean getForce() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.FORCE))
    		throw new InvalidDataException(Option.FORCE.toString());
    	
    	return force;
    }
    
    public String getOwner() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.OWNER))
    		throw new InvalidDataException(Option.OWNER.toString());
    	
    	return owner;
    }
    
    public void setOwner(String owner) throws InvalidDataException
    {
    	if (!operation.options.contains(Option.OWNER))
    		throw new InvalidDataException(Option.OWNER.toString());
    	
    	this.owner = owner;
    }
    
    public boolean getIndependent() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.INDEPENDENT))
    		throw new InvalidDataException(Option.INDEPENDENT.toString());
    	
    	return independent;
    }
    
    public void setIndependent(boolean independent) throws InvalidDataException
    {
    	if (!operation.options.contains(Option.INDEPENDENT))
    		throw new InvalidDataException(Option.INDEPENDENT.toString());
    	
    	this.independent = independent;
    }
    
    /**
     * Pass NO_UNIT rather than null for a plain count, since getNumInodes appends any unit other
     * than NO_UNIT by calling toString on it.
     */
    public void setNumInodes(int value, InodeUnit unit) throws InvalidDataException
    {	
    	if (!operation.options.contains(Option.NUMINODES))
    		throw new InvalidDataException(Option.NUMINODES.toString());
    	
	    numInodes = value;
	    inodesUnit = unit;
    }

    public String getNumInodes() throws InvalidDataException
    {
    	if (!operation.options.contains(Option.NUMINODES))
    		throw new InvalidDataException(Option.NUMINODES.toString());
    	
		// A count never set, or set to NO_VALUE, is reported as null rather than "-1".
		if (numInodes == NO_VALUE) {
			return null;
		} else {
			if (inodesUnit != InodeUnit.NO_UNIT) {
				return Integer.toString(numInodes) + inodesUnit.toString();
			} else {
				return Integer.toString(numInodes);
			}
		}
    }
    
    /**
     * Guarded by NUMINODES, the same option as setNumInodes; validate() does not consult this
     * value.
     */
    public void setNumInodesToPreallocate(int value, InodeUnit unit) throws InvalidDataException
    {	
    	if (!operation.options.contains(Option.NUMINODES))
    		throw new InvalidDataException(Option.NUMINODES.toString());
    	
	    numInodesToPreallocate = value;
	    preInodesUnit = unit;
    }

    /**
     * As in getNumInodes, NO_UNIT leaves the number unsuffixed, and a null unit
     * throws NullPointerException once a value is set.
     */
    public String getNumInodesToPreallocate() throws InvalidDataException
    {
		if(!operation.options.contains(Option.NUMINODES))
			throw new InvalidDataException(Option.NUMINODES.toString());
    	
		if (numInodesToPreallocate == NO_VALUE) {
			return null;
		} else {
			return Integer.toString(numInodesToPreallocate)
					+ (preInodesUnit != InodeUnit.NO_UNIT ? preInodesUnit.toString() : "");
		}
    }
    
    
    /**
     * Combines every field, including ones the operation does not use, with the usual
     * 31-multiplier scheme; booleans contribute Boolean.hashCode, so true adds 1231 and false
     * 1237.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + operation.hashCode();
        result = prime * result + ((filesystem_id == null) ? 0 : filesystem_id.hashCode());
        result = prime * result + ((fileset_id == null) ? 0 : fileset_id.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((comment == null) ? 0 : comment.hashCode());
        result = prime * result + ((junctionPath == null) ? 0 : junctionPath.hashCode());
        result = prime * result + Boolean.valueOf(force).hashCode();
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        result = prime * result + Boolean.valueOf(independent).hashCode();
        result = prime * result + numInodes;
        result = prime * result + ((inodesUnit == null) ? 0 : inodesUnit.hashCode());
        result = prime * result + numInodesToPreallocate;
        result = prime * result + ((preInodesUnit == null) ? 0 : preInodesUnit.hashCode());
        return result;
    }
    
    /**
     * diagnostic information for display
     */
    @Override
    public String toString()
    {
    	// The label shows the hex content hash instead of an identity hash, so two instances
    	// holding the same values print the same prefix.
    	StringBuffer strbuff = new StringBuffer();
    	
    	strbuff.append("FilesetData@" + Integer.toHexString(hashCode()));
    	
    	strbuff.append("( Operation=" + operation.toString());
    	
    	// Prints only the fields that apply to the operation; null strings print as "NULL", except
    	// the fileset and filesystem identifiers, which print as "null" through string
    	// concatenation.
    	switch(operation) {
	    	case MAKE:
	    	    strbuff.append(", Filesystem=" + filesystem_id);
	    	    strbuff.append(", Comment=" + (comment == null ? "NULL" : comment));
	    	    strbuff.append(", INodes=" + Integer.toString(numInodes) + (inodesUnit == null ? "NULL" : inodesUnit.toString()));
	    	    strbuff.append(Integer.toString(numInodesToPreallocate) + (preInodesUnit == null ? "NULL" : preInodesUnit.toString()));
	    	    strbuff.append(", Owner=" + (owner == null ? "NULL" : owner));
	    	    strbuff.append(", Independent=" + Boolean.valueOf(independent).toString());
	    	    break;
	    	    
	    	case MODIFY:
	    	    strbuff.append(", Fileset=" + fileset_id);
	    	    strbuff.append(", NewComment=" + (comment == null ? "NULL" : comment));
	    	    strbuff.append(", NewName=" + (name == null ? "NULL" : name));
	    	    strbuff.append(", INodes=" + Integer.toString(numInodes) + (inodesUnit == null ? "NULL" : inodesUnit.toString()));
	    	    strbuff.append(Integer.toString(numInodesToPreallocate) + (preInodesUnit == null ? "NULL" : preInodesUnit.toString()));
	    	    break;
	    	    
	    	case LINK:
	    	    strbuff.append(", Fileset=" + fileset_id);
	    	    strbuff.append(", JunctionPath=" + (junctionPath == null ? "NULL" : junctionPath));
	    	    break;
	    	    
	    	case UNLINK:
	    	    strbuff.append(", Fileset=" + fileset_id);
	    	    strbuff.append(", Force=" + Boolean.valueOf(force).toString());
	    	    break;
	    	    
	    	case REMOVE:
	    	    strbuff.append(", Fileset=" + fileset_id);
	    	    break;
    	}
    	

    	strbuff.append(")");
        
        // all done
        return strbuff.toString();
    } // end toString
    
    /**
     * Checks presence only: a string made of whitespace counts as missing because it trims to
     * length 0, and permissions were already enforced by the setters.
     */
    public void validate() throws InvalidDataException
    {
    	switch (this.getOperation()) {
    		case MAKE: {
    			// Both name and filesystem_id must be non-blank; the factory arguments are not
    			// checked when the object is built, so this is where a null or blank value is
    			// caught.
    			if ((name == null) || (name.trim().length() == 0) || 
    				(filesystem_id == null) || (filesystem_id.trim().length() == 0))
    			throw new InvalidDataException("Incomplete Data");
    				break;
    		}
    		case MODIFY: {
    			if ((fileset_id == null) || 
    				(fileset_id.trim().length() == 0))
    				throw new InvalidDataException("Incomplete Data");
    			
    			// Fails only when all three are unset; for example, modify data with just a
    			// comment "x" passes, and a preallocation count on its own does not count as a
    			// change.
    			if (((name == null) || (name.trim().length() == 0)) &&
    				((comment == null) || (comment.trim().length() == 0)) &&
    				(numInodes == NO_VALUE))
    				throw new InvalidDataException("Incomplete Data");
    			
    			break;
    		}
    		case LINK: {
    			if ((fileset_id == null) || (fileset_id.trim().length() == 0) ||
    				(junctionPath == null) || (junctionPath.trim().length() == 0))
    				throw new InvalidDataException("Incomplete Data");

    			break;
    		}
    		case UNLINK:
    		case REMOVE: {
    			if ((fileset_id == null) || (fileset_id.trim().length() == 0))
    				throw new InvalidDataException("Incomplete Data");
    			break;
    		}
    		// Throws with the operation's name for any constant not handled by the cases above.
    		default: {
    			throw new InvalidDataException(this.getOperation().toString());
    		}
    	}	// end switch

    } // end validate
    
    /**
     * Builds one instance per operation, sets only options that operation allows and validates
     * each in turn; the first InvalidDataException ends the run and skips the remaining cases.
     */
    public static void main(String[] argv) {
    	try {
	    	// make test
	    	FilesetData makeData = FilesetData.newMakeFilesetData("fset1", "gpfs0+host1.example+00000200A2E0153C+0");
	    	makeData.setComment("test fileset");
	    	makeData.validate();
	    	
	    	// modify test
	    	FilesetData modifyData = FilesetData.newModifyFilesetData("fset1+gpfs0+host1.example+00000200A2E0153C+0");
	    	modifyData.setName("newfset");
	    	modifyData.setComment("new test fileset");
	    	modifyData.validate();

	    	// link test
	    	FilesetData linkData = FilesetData.newLinkFilesetData("newfset+gpfs0+host1.example+00000200A2E0153C+0", "/ibm/gpfs0/fset1");
	    	linkData.validate();
	    	
	    	// unlink test
	    	FilesetData unlinkData = FilesetData.newUnlinkFilesetData("newfset+gpfs0+host1.example+00000200A2E0153C+0");
	    	unlinkData.setForce(true);
	    	unlinkData.validate();
	    	
	    	// remove test
	    	FilesetData removeData = FilesetData.newRemoveFilesetData("newfset+gpfs0+host1.example+00000200A2E0153C+0");
	    	removeData.validate();
	    	
    	} catch (InvalidDataException e) {
    		// The exception is printed rather than rethrown, so main returns normally even when a
    		// case fails.
    		e.printStackTrace();
    	}
    }

}
