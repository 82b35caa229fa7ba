package com.syrerio.itsrm.tools.repositorycopy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Container for JDBC connection information
 */
public class ConnInfo implements Serializable {
  /**
   * This field is not named serialVersionUID, so Java serialization does not use it as the stream
   * version; the version check is done by the int written first in writeObject.
   */
  static final long serialVersion = 23421412315L;

  //	***********************************************************************
  //	Instance variables
  //	***********************************************************************
  /**
   * JDBC driver class name
   */
  private String driverClass = null;
  /**
   * JDBC driver URL
   */
  private String driverURL = null;
  /**
   * JDBC user id
   */
  private String user = null;
  /**
   * JDBC password
   */
  private String password = null;
  /**
   * Connection name
   */
  private String name = null;
  /**
   * Database name
   */
  private String database = null;
  /**
   * Creator (user)
   */
  private String creator = null;
  /**
   * Classpath
   */
  private String classpath = null;
  /**
   * DBMS type (0 is UDB, 1 is Oracle, 2 is SQL)
   */
  private int dbmsType;

  //	***********************************************************************
  //	 Methods
  //	***********************************************************************
  /**
   * default constructor
   */
  public ConnInfo() {
    // The default points at a SQL Server style driver but passes 1, which DbmsType defines as
    // ORACLE, so changecp treats such an instance as Oracle.
    this("com.inet.tds.TdsDriver", "jdbc:inetdae7:<server>", "sa", "", "TivoliSRM", "TivoliSRM", "", ((byte) 1));
  }


  /**
   * constructor with connection information
   */
  public ConnInfo(String driver, String url, String user, String password, String database, String creator, String classpath, int dbmsType) {
    this.driverClass = driver;
    this.driverURL = url;
    this.user = user;
    this.password = password;
    this.database = database;
    this.creator = creator;
    this.classpath = classpath;
    this.dbmsType = dbmsType;
  }

  /**
   * Overloaded constructor that takes an existing ConnInfo instance as an argument
   */
  public ConnInfo(ConnInfo cInfo) {
    // A source whose driverClass is null gets a fixed set of defaults instead of a field copy;
    // only driverClass is tested, so other null fields of a non-null source are copied as they
    // are.
    if (cInfo.driverClass == null) {
      this.driverClass = "oracle.jdbc.driver.OracleDriver";
      this.driverURL = "jdbc:oracle:thin:@<host>:<port>:<sid>";
      this.user = "SYSTEM";
      this.password = "";
      this.database = "TivoliSRM";
      this.creator = "TivoliSRM";
      this.classpath = "";
      // Here the type is UDB (0) although the driver and URL are Oracle style; populateDatabases
      // relies on this path when the selected type is 0.
      this.dbmsType = DbmsType.UDB;

    }
    else {
      // The name field is not copied, so a copy made this way shows the toString fallback until
      // setName is called.
      this.driverClass = cInfo.driverClass;
      this.driverURL = cInfo.driverURL;
      this.user = cInfo.user;
      this.password = cInfo.password;
      this.database = cInfo.database;
      this.creator = cInfo.creator;
      this.classpath = cInfo.classpath;
      this.dbmsType = cInfo.dbmsType;
    }

  }

  /**
   * return drivier class name
   *
   * @return driver class name
   */
  public final String getDriverClass() {
    return this.driverClass;
  }

  /**
   * return driver URL
   *
   * @return driver URL
   */
  public final String getDriverURL() {
    return this.driverURL;
  }

  /**
   * return user id
   *
   * @return user id
   */
  public final String getUser() {
    return this.user;
  }

  /**
   * return password
   *
   * @return password
   */
  public final String getPassword() {
    return this.password;
  }

  /**
   * return database name
   *
   * @return database name
   */
  public final String getDatabase() {
    return this.database;
  }

  /**
   * return creator id
   *
   * @return creator id
   */
  public final String getCreator() {
    return this.creator;
  }

  /**
   * return classpath
   *
   * @return classpath
   */
  public final String getClassPath() {
    return this.classpath;
  }

  /**
   * set name
   *
   * @param value
   */
  public final void setName(String value) {
    this.name = value;
  }

  /**
   * return name
   *
   * @return name
   */
  public final String getName() {
    return this.name;
  }

  /**
   * set DBMS type
   *
   * @param type
   */
  public final void setDbmsType(int type) {
    this.dbmsType = type;
  }

  /**
   * return the DBMS type
   *
   * @return dbmsType
   */
  public final int getDbmsType() {
    return this.dbmsType;
  }

  /**
   * set classpath
   *
   * @param cp
   */
  public final void setClassPath(String cp) {
    this.classpath = cp;
  }

  /**
   * Return a user-friendly string representation. Use name (e.g. ODBC data
   * source name) if available, otherwise build a simpler description of the
   * connection with user, driver class name and JDBC URL but no password.
   */
  public String toString() {
    String result;
    if (this.name != null)
      result = this.name;
    else {
      // The password is always masked so the text can be shown or logged.
      result = "ConnInfo (" + this.user + ";" + "******" + ";" +
        this.driverClass + ";" + this.driverURL + ")";
    }
    return result;
  }

  /**
   * Return a copy of this object.
   */
  public Object clone() {
    ConnInfo result;
    // The default constructor fills in defaults first; every field, including name, is then
    // overwritten.
    result = new ConnInfo();
    result.driverClass = this.driverClass;
    result.driverURL = this.driverURL;
    result.user = this.user;
    result.password = this.password;
    result.name = this.name;
    result.database = this.database;
    result.creator = this.creator;
    result.classpath = this.classpath;
    result.dbmsType = this.dbmsType;
    return result;
  }

  /**
   * Return a suitable value for facilitating hash lookup.
   */
  public int hashCode() {
    // Built from the same four fields that equals compares, so equal objects give equal hashes. A
    // null field becomes "null" in the concatenation, so this never throws.
    String key = this.driverClass + this.driverURL + this.user + this.password;
    int result = key.hashCode();
    return result;
  }

  /**
   * Compare this connection info to another for equality. Two connection infos
   * are equal if their driver class names, jdbc urls, user ids and passwords are
   * equal.
   *
   * @param obj Another object to compare this connection info
   * @return true if the connection infos are equal
   */
  public boolean equals(Object obj) {
    boolean result;
    if (obj == null)
      result = false;
    else if (!(obj instanceof ConnInfo))
      result = false;
    else {
      ConnInfo other = (ConnInfo) obj;
      // Throws NullPointerException if this object's driverClass, driverURL, user or password is
      // null; the other object's fields may be null.
      if (!this.driverClass.equals(other.driverClass))
        result = false;
      else if (!this.driverURL.equals(other.driverURL))
        result = false;
      else if (!this.user.equals(other.user))
        result = false;
      else if (!this.password.equals(other.password))
        result = false;
      else
        result = true;
    }
    return result;
  }

  /**
   * Serialize contents of ConnInfo (the DBMS type is not written).
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    // Write version
    out.writeInt(1);
    // Write object members
    out.writeObject(this.driverClass);
    // Order must match readObject exactly; name and dbmsType are not written, so after
    // deserialization name is null and dbmsType is 0 (UDB).
    out.writeObject(this.driverURL);
    out.writeObject(this.user);
    out.writeObject(this.password);

    out.writeObject(this.database);

    out.writeObject(this.creator);

    out.writeObject(this.classpath);
  }


  /**
   * Deserialize contents of ConnInfo.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Read version
    int version = in.readInt();
    // Any stream that does not begin with 1 is rejected rather than read in a different layout.
    if (version == 1) {
      // Read object members
      this.driverClass = (String) in.readObject();
      this.driverURL = (String) in.readObject();
      this.user = (String) in.readObject();
      this.password = (String) in.readObject();

      this.database = (String) in.readObject();

      this.creator = (String) in.readObject();
      this.classpath = (String) in.readObject();
    }
    else
      throw new IOException("Invalid version: expected 1, got " + version);
  }

}
