package com.ibm.tpc.server.sra.parser;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  The ParserAPI class provides APIs to read a data formatting file (DFF).
 *  Client code would typically do the following to read a DFF:
 *  <br> 1. Create a ParserAPI object by passing in the name of the DFF.
 *  <br> 2. Call getEntityHeader to read entity's array of variable names
 *  <br> 3. Call findNextEntity with null to find the first entity with a BeginNode tag.
 *  <br> 4. Call Next entity or get entity data, etc.
 *  <br> 5. Call closeParserAPI when done to close file handle
 *
 */
public class ParserAPI {

    private static final String CLASSNAME = ParserAPI.class.getSimpleName();

    public static final String OPEN_HEADER      = "[Header]";
    public static final String CLOSE_HEADER     = "[/Header]";
    public static final String beginNodeOpen    = "[";
    public static final String endNodeOpen      = "[/";
    public static final String nodeClose        = "]";

    // Pattern class for begin node pattern [<entityName>]
    private static final Pattern beginNode = Pattern.compile("(^\\s*\\[){1}([a-zA-Z0-9]+,?[a-zA-Z0-9]+)(\\]$){1}"); //$NON-NLS-1$

    // Pattern class for end node pattern [/<entityName>]
    private static final Pattern endNode = Pattern.compile("(^\\s*\\[/){1}([a-zA-Z0-9]+)(\\]$){1}"); //$NON-NLS-1$

    // RandomAccessFile handle to DFF
    public RandomAccessFile raf;

    // DFF file name
    public String fileName;

    // Hashtable to store entity and its array of variable names
    public Hashtable<String, String[]> headerTable;

    // Hashtable to store each entity of the DFF
    // Key is entity number (0, 1, 2, etc.)
    // Value is the entity's end tag
    public Hashtable<Integer, String> entityTable;

    /**
     * The Entity subclass represents a gp file entity (entityname, variable name and offset).
     * The entityOffset value points to an offset within entity immediately
     * after the open node tag [entity] or [entity,var].
     * The dataOffset value is within entity data, after start of row.
     * It cannot be used to reposition to start of row. Do not use unless you know what you're doing.
     *
     */
    public class Entity {

        // Entity name
        public String  entityName;

        // Variable name
        public String  varName;

        // RandomAccessFile offset after open node tag
        public long    entityOffset;

        // RandomAccessFile offset within this current row
        public long    dataOffset;
    }

    /**
     * Constructor which takes a file name as a parameter and obtains a
     * RandomAccessFile handle. It builds a Hashtable of entity header variables
     *
     * @param fName Data Format File (dff) name
     *
     * @exception GeneralException Unable to open file or error during reading file.
     */
    public ParserAPI (String fName) throws GeneralException {

       this(fName, false);
    }

    /**
     * Constructor which takes a file name as a parameter and obtains a
     * RandomAccessFile handle.
     *
     * @param file Data Format File (dff) name
     * @param needNumEntities if true, builds Hashtable with number of entities otherwise builds Hashtable with header variables
     *
     * @exception GeneralException Unable to open file or error during reading file.
     */
    private ParserAPI (String file, boolean needNumEntities) throws GeneralException {

       String method = "ParserAPI";

       if (TraceLogger.enableTrace) {
           TraceLogger.entry(CLASSNAME, method, "file, needNumEntities");
       }

       String msg;                  // message key

       try {
           this.fileName = file;
           this.raf = new RandomAccessFile(file, "r");
       } catch (IOException ex) {  // handle open exception
          msg = MessageLog.getMessage("GEN0131E", file);
          MessageLog.logException("GEN0131E", ex, file);
          if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to open file: " + ex.getMessage());
          }
          throw new GeneralException(msg);
       }

       // Parse file top to bottom...
       if (needNumEntities == false) {

           String entity = null;
           String line;
           boolean foundHeader = false;

           try {
               // Lines before "[Header]" are ignored. Inside the header, a begin-node line selects
               // the entity, and the next plain line becomes that entity's variable names. A later
               // line for the same entity overwrites the earlier one. Parsing stops at
               // "[/Header]", so the file pointer stays just after the header.
               while((line = readLine()) != null) {

                   line = line.trim();

                   if (foundHeader == false) {
                       if (line.equals(OPEN_HEADER)) {
                           foundHeader = true;

                           // If Hashtable of Header does not exist yet, create it
                           if (headerTable == null) {
                               headerTable = new Hashtable<String, String[]>();
                           }
                       }

                       continue;
                   }

                   // See if match to begin node
                   Matcher lineMatch = beginNode.matcher(line);

                   // If matched begin node...
                   if (lineMatch.matches()) {
                       entity = lineMatch.group(2);
                   } else if (line.equals(CLOSE_HEADER)) {
                       break;
                   } else if (!Util.isEmpty(line)) {
                       String[] data = splitIntoTokens(line);
                       // If a plain line comes before any begin node, entity is null, and
                       // Hashtable rejects a null key.
                       headerTable.put(entity, data);
                   }
               }
           } catch (IOException ex) {
               msg = MessageLog.getMessage("GEN0133E", this.fileName);
               MessageLog.logException("GEN0133E", ex, this.fileName);
               if (TraceLogger.enableTrace) {
                   TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to read file: " + ex.getMessage());
               }
               throw new GeneralException(msg);
           }
       } else {

           String line;
           int numEntities = 0;
           String endTag = "";
           boolean foundBegin = false;
           long fp = 0;

           // If Hashtable of entities does not exist yet, create it and populate it
           // with the entity end tags

           if (entityTable == null) {
               entityTable = new Hashtable<Integer, String>();

               try {
                   while ((line = readLine()) != null)  {

                       line = line.trim();

                       if (foundBegin == false) {
                           // In this branch, any line starting with '[' other than "[Header]"
                           // opens an entity. The end tag is built by inserting '/', so "[Disk]"
                           // expects "[/Disk]". Nested entities are not counted, because
                           // foundBegin stays true until that exact end tag appears.
                           if (line.startsWith(beginNodeOpen) && !line.equals(OPEN_HEADER)) {
                               // get the name of end node
                               endTag = endNodeOpen + line.substring(1);
                               foundBegin = true;
                           }
                           continue;
                       }

                       if (line.equals(endTag)) {
                           foundBegin = false;
                           entityTable.put(numEntities, line);
                           ++numEntities;
                       } else if (line.equals(CLOSE_HEADER)) {
                           // save the file offset to get started on the
                           // next call
                           fp = raf.getFilePointer();
                       }
                   }

                   raf.seek(fp);
               } catch (IOException ex) {
                    msg = MessageLog.getMessage("GEN0133E", this.fileName);
                    MessageLog.logException("GEN0133E", ex, this.fileName);
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to read file: " + ex.getMessage());
                    }
                    throw new GeneralException(msg);
                }
           }

           if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(1, CLASSNAME, method, "Found " + entityTable.size() + " entities.");
           }
       }

       if (TraceLogger.enableTrace) {
           TraceLogger.exit(ParserAPI.class.getName(), CLASSNAME);
       }

       return;
    }

    /**
     * helper method to obtain the first entity within a gp file
     *
     * @param lookForHeader is true means to search from top of file to the bottom.
     * @return first found entity, or null
     *
     * @exception GeneralException Unable to read file.
     */
    private Entity findFirstEntity(boolean lookForHeader) throws GeneralException {

        String method = "findFirstEntity";
        String line;
        Entity ef = null;
        String msg;
        boolean foundHeader = false;


        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, method, "lookForHeader");
        }

        try {
            // Read lines in the DFF...
            while ((line = readLine()) != null) {

                line = line.trim();

                // With lookForHeader, every line up to and including "[/Header]" is skipped.
                // Matching then resumes on the lines that follow.
                if (lookForHeader == true && foundHeader == false) {
                    if (line.equals(CLOSE_HEADER)) {
                        foundHeader = true;
                    } else {
                        continue;
                    }
                }

                // see if entity found
                Matcher lineMatch = beginNode.matcher(line);

                // if matched begin node...
                if (lineMatch.matches() && !line.equals(OPEN_HEADER)) {
                    ef = new Entity();

                    String nameWithvar = lineMatch.group(2);
                    String[] values = nameWithvar.split(",");

                    // "[name,var]" splits into entityName and varName. Otherwise varName stays
                    // null.
                    if (values.length == 2) {
                        ef.entityName = values[0];
                        ef.varName = values[1];
                    } else {
                        ef.entityName = nameWithvar;
                    }

                    // Both offsets point just past the tag line, so a data read or child scan
                    // starts at the entity's first row.
                    ef.entityOffset = raf.getFilePointer();
                    ef.dataOffset = raf.getFilePointer();
                    break;
                }
            }
        } catch (IOException ex) { // handle read exception
            msg = MessageLog.getMessage("GEN0133E", this.fileName);
            MessageLog.logException("GEN0133E", ex, this.fileName);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to read file: " + ex.getMessage());
            }
            throw new GeneralException(msg);
        } finally {
            line = null;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ParserAPI.class.getName(), method);
        }

        return(ef);
    }

    /**
     * public method to obtain the first entity following the entity
     * that is passed in. If null is passed in, method findFirstEntity
     * is invoked
     *
     * @param ef entity already read and used to find next.
     * @return first found entity, or null
     *
     * @exception GeneralException Unable to read file.
     */
    public Entity findNextEntity(Entity ef) throws GeneralException {

        String method = "findNextEntity";
        Entity efNext = null;
        String msg;
        String line;
        int levelsDeep;

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, method, "ef");
        }

        try {
            // If no entity is passed in, find the first one.
            if (ef == null) {
                // With null, the search starts from the current file pointer, not from the top.
                // After construction, that pointer is just past the header.
                return(findFirstEntity(false));
            }

            // Reposition just after this entity's open tag.
            raf.seek(ef.entityOffset);

            // Set entity close tag.
            String endTag = endNodeOpen + ef.entityName + nodeClose;

            // read record...
            levelsDeep = 0;
            // Skips to this entity's own close tag. Nested begin tags raise levelsDeep and their
            // close tags lower it. Only the close tag that brings the depth to -1 and equals
            // "[/name]" ends the skip. After that, the next begin tag at any depth is returned,
            // which may be a sibling or a later entity.
            while ((line = readLine()) != null) {

                line = line.trim();

                // see if entity found
                Matcher openTagMatch = beginNode.matcher(line);
                Matcher closeTagMatch = endNode.matcher(line);

                // if matched begin node...
                if (openTagMatch.matches() && !line.equals(OPEN_HEADER)) {
                    ++levelsDeep;
                    continue;
                } else if (closeTagMatch.matches() && !line.equals(CLOSE_HEADER)) {
                    // A close tag at depth -1 that is not this entity's keeps the scan going. From
                    // then on, levelsDeep stays negative.
                    if (--levelsDeep == -1 && line.equals(endTag)) {
                        break;
                    } else {
                        continue;
                    }
                }
            }

            efNext = findFirstEntity(false);
        } catch (IOException ex) {
            msg = MessageLog.getMessage("GEN0133E", this.fileName);
            MessageLog.logException("GEN0133E", ex, this.fileName);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to read file: " + ex.getMessage());
            }
            throw new GeneralException(msg);
        } finally {
            line = null;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ParserAPI.class.getName(), method);
        }

        return efNext;
    }

    /**
     * public method to obtain entity header information
     *
     * @return array of variable names
     */
    public String[] getEntityHeader(String entityName) {

        String method = "getEntityHeader";

        String[] result = null;

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, method, "entityName");
        }

        // This returns null for an entity not named in the header. It throws NullPointerException
        // if the header was never found or closeParserAPI has run.
        result = headerTable.get(entityName);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ParserAPI.class.getName(), method);
        }

        return result;
    }

    /**
     * public method to obtain entity data.
     *
     * @param ef Entity that has information to position in file.
     *
     * @return Vector of arrays of data elements contained within this entity.
     *
     * @exception GeneralException could not read data from file
     */
    public Vector<String[]> getEntityData(Entity ef) throws GeneralException {

        String method = "getEntityData";
        Vector<String[]> dataVec = new Vector<String[]>();

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, method, "ef");
        }

        dataVec = getEntityData(ef, -1);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ParserAPI.class.getName(), method);
        }

        return dataVec;
    }

    /**
     * public method to obtain n number of entities, if n=-1 get
     * all entity data.
     *
     * @param ef Entity that has information to position in file.
     * @param numToGet number of rows of data to get. If 0 read once, if -1 read all
     *
     * @return Vector with number of elements requested, arrays of data elements from the DFF.
     *
     * @exception GeneralException could not read data from file
     */
    public Vector<String[]> getEntityData(Entity ef, int numToGet) throws GeneralException {

        String method = "getEntityData";
        String line, msg;
        String[] data = null;
        Vector<String[]> dataVec = new Vector<String[]>();
        int i = 0;
        // numToGet -1 means read every row. Any other value limits the rows returned.
        boolean getAll = (numToGet == -1) ? true: false;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, method, "ef");
        }

        try {
            // Reading starts at dataOffset, not entityOffset. In bounded mode, dataOffset moves
            // past each row returned, so repeated calls page through the data.
            raf.seek(ef.dataOffset);
                // A begin tag, an end tag or an empty line ends the data rows.
                while((getAll || i <= numToGet) && (line = readLine()) != null) {
                    line = line.trim();
                    Matcher lineMatcher = beginNode.matcher(line);
                    Matcher endNodeMatcher = endNode.matcher(line);

                    if (lineMatcher.matches() || endNodeMatcher.matches() || Util.isEmpty(line)) {
                        break;
                    } else {
                        if (getAll) {
                            data = splitIntoTokens(line);
                            dataVec.add(data);
                            // Moving entityOffset past consumed rows means a later findNextEntity
                            // or getEntityChildren on this Entity starts scanning after those
                            // rows.
                            ef.entityOffset = raf.getFilePointer();
                            i++;
                        } else if (i <= numToGet - 1) {
                            data = splitIntoTokens(line);
                            dataVec.add(data);
                            ef.entityOffset = raf.getFilePointer();
                            ef.dataOffset = raf.getFilePointer();
                            i++;
                        } else if (i == numToGet) {
                            i++;    // another row exists; this ends the loop
                        }
                    }
                }
                // A trailing {""} element tells the caller that at least one more row follows.
                // Callers must drop it before using the data.
                if (!getAll && i == numToGet + 1) {     // mark that more rows remain
                   String[] emptyData = {""};
                   dataVec.add(emptyData);
                }
        } catch (IOException ex) {
            msg = MessageLog.getMessage("GEN0133E", this.fileName);
            MessageLog.logException("GEN0133E", ex, this.fileName);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to read file: " + ex.getMessage());
            }
            throw new GeneralException(msg);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ParserAPI.class.getName(), method);
        }

        return dataVec;
    }

    /**
     * public method to obtain children of a given entity.
     *
     * @param  ef  Entity to obtain child entities from
     *
     * @return Vector of children
     *
     * @exception GeneralException could not read children from file
     */
    public Vector<ParserAPI.Entity> getEntityChildren(Entity ef) throws GeneralException {

        String method = "getEntityChildren";
        String line = null;
        String entityCloseName;
        int levelsDeep;

        Vector<Entity> childVector = new Vector<Entity>();

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, method, "ef");
        }

        String msg;

        try {
            raf.seek(ef.entityOffset);
            entityCloseName = endNodeOpen + ef.entityName + nodeClose;
            levelsDeep = 0;

            while((line = readLine()) != null) {
                line = line.trim();
                // see if entity found
                Matcher openTagMatch = beginNode.matcher(line);
                Matcher closeTagMatch = endNode.matcher(line);

                // Only tags at depth 1, the direct children, become entries. Deeper begin tags
                // only raise the depth.
                if (openTagMatch.matches() && !line.equals(OPEN_HEADER)) {
                    if (++levelsDeep == 1) {
                        Entity newEF = new Entity();
                        // The line is trimmed and has already matched beginNode, so dropping the
                        // first and last char leaves "name" or "name,var".
                        String nameWithvar = line.substring(1, line.length()-1);
                        String[] values = nameWithvar.split(",");

                        if (values.length == 2) {
                            newEF.entityName = values[0];
                            newEF.varName = values[1];
                        } else {
                            newEF.entityName = nameWithvar;
                        }

                        newEF.entityOffset = raf.getFilePointer();
                        newEF.dataOffset = raf.getFilePointer();

                        childVector.add(newEF);
                    }

                    continue;
                } else if (closeTagMatch.matches() && !line.equals(CLOSE_HEADER)) {
                    // As in findNextEntity, this entity's own close tag is the one that brings
                    // levelsDeep to -1.
                    if (--levelsDeep == -1 && line.equals(entityCloseName)) {
                        break;
                    } else {
                        continue;
                    }
                }
            }
        } catch (IOException ex) {
            msg = MessageLog.getMessage("GEN0133E", this.fileName);
            MessageLog.logException("GEN0133E", ex, this.fileName);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to read file: " + ex.getMessage());
            }
            throw new GeneralException(msg);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, CLASSNAME, method, "Found " + childVector.size() + " child entities.");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ParserAPI.class.getName(), method);
        }

        return childVector;
    }

    /**
     * public method to close a gp file
     *
     * @return none
     *
     * @exception none
     */
    public void closeParserAPI() {

       String method = "closeParserAPI";

       if (TraceLogger.enableTrace) {
           TraceLogger.entry(CLASSNAME, method, "");
       }

       try {
           if (raf != null) {
               raf.close();
           }

           if (headerTable != null) {
               // After this call, getEntityHeader throws NullPointerException, and every read
               // fails on the closed file.
               headerTable = null;
           }
       } catch (IOException ex) { // handle close exception

           if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(1, CLASSNAME, method, "Unable to close file: " + ex.getMessage());
           }
       }

       if (TraceLogger.enableTrace) {
           TraceLogger.exit(ParserAPI.class.getName(), method);
       }

       return;
    }

    /**
     * helper method to split a string into tokens, any commas within quoted field are
     * considered part of the string field
     * */
    private static String[] splitIntoTokens(String line) {

        String[] dataArray = null;
        Vector<String> dataVec = new Vector<String>();
        Vector<Integer> tokenOffset = new Vector<Integer>();
        String data;
        int numDQ = 0;

        // A comma splits fields only when an even number of double quotes has been seen so far, so
        // commas inside a quoted field are kept. Example: a,"b,c",null gives ["a", "b,c", null].
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) == '"') {
                numDQ++;
            } else if (line.charAt(i) == ',') {
                if (numDQ%2 == 0) {
                    tokenOffset.add(new Integer(i));
                }
            }
        }

        // The line length is the end of the last field, so an empty line still yields one empty
        // field. A trailing comma yields a trailing "".
        tokenOffset.add(new Integer(line.length()));

        for (int k = 0; k < tokenOffset.size(); k++) {
            if (k==0) {
                data = line.substring(k, tokenOffset.get(k).intValue());
            } else {
                data = line.substring(tokenOffset.get(k-1).intValue() + 1, tokenOffset.get(k).intValue());
            }

            if (data.length() > 0) {
                // A field wrapped in quotes loses the outer pair, and each "" inside becomes a
                // single quote. Example: "say ""hi""" gives say "hi".
                if (data.startsWith("\"") && data.endsWith("\"")) {
                    data = data.substring(1, data.length()-1);
                    String doubleQuotes = "\"\"";
                    String singleQuote = "\"";
                    data = data.replaceAll(doubleQuotes, singleQuote);
                } else if (data.equals("null")) {
                    data = null;
                }
            }

            dataVec.add(data);
        }

        dataArray = new String[dataVec.size()];
        dataVec.toArray(dataArray);

        return dataArray;
    }

    /**
     * private method to read a line
     *
     * @return String representation of line read.
     *
     * @exception none
     */
    private String readLine() throws IOException {

        // Lines are collected 1024 chars at a time in input and flushed to buf whenever that array
        // fills, so lines of any length are supported.
        final int len         = 1024;
        char[] input          = new char[len];
        StringBuffer buf      = new StringBuffer();
        int c                 = 0;
        int i                 = 0;
        boolean eol           = false;

        while (!eol) {

            char uc = getUTF16Char();

            // Line endings may be CR, LF or CRLF. Reading ends when (char) -1 comes back from
            // getUTF16Char at end of file.
            switch (uc) {

            case '\r':
                eol = true;
                // After a CR, the next character is peeked. If it is not LF, the file pointer is
                // restored so that character starts the next line.
                long cur = raf.getFilePointer();
                if (getUTF16Char() != '\n') {
                    raf.seek(cur);
                }
                break;

            case '\n':
                eol = true;
                break;

            case (char) -1:
                c = -1;
                eol = true;
                break;

            default:
                input[i++] = uc;

                if (i == len) {
                    buf.append(new String(input));
                    i = 0;
                }
            }
        }

        // c is set to -1 only at end of file, so null is returned only when end of file is reached
        // with nothing read. A blank line returns an empty string.
        if ((c == -1) && (buf.length() == 0) && (i == 0)) {
            return null;
        }

        if (i != 0) {
            buf.append(new String(input, 0, i));
        }

        return buf.toString();
    }

    /**
     * private method to read next UTF16 2 byte character
     *
     * @return next UTF16 character
     *
     * @exception exceptions possible while performing i/o
     */
    private char getUTF16Char() throws IOException {

        // The DFF is read as big-endian UTF-16, two bytes per char, high byte first. For example,
        // bytes 0x00 0x5B give '['. Surrogate pairs come back as two separate chars.
        int highByte = raf.read();

        if (highByte != -1) {
            int lowByte = raf.read();

            return (char) ((highByte << 8) + lowByte);
        } else {
            // At end of file this returns (char) -1, which is 0xFFFF. readLine treats that value
            // as end of line.
            return (char) -1;
        }
    }
}
