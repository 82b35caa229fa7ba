/*
 * Holds a list of User messages and converts it to and from Gson JSON trees, JSON text and
 * protobuf bytes. JSON text or a stream is parsed with JsonParser, then handed to fromJsonObject,
 * which fills a Builder from newBuilder and builds the result. Protobuf input starts from an empty
 * built instance and merges the bytes into it through the shared SCHEMA. Output JSON comes from
 * getJsonObject, which asks each User for its own object.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.UserListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.UserListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A list of Users
 *
 * User List
 */
public class UserList extends Message {
  /**
   * List of Users in the User List
   */
  protected List<User> users = null;

  /**
   * @return List of Users in the User List
   */
  public List<User> getUsers() { return users; }

  /**
   * Alias of getUsers; returns the same list reference, or null when no list was set.
   */
  public List<User> getUsersList() { return getUsers(); }

  /**
   * A null list counts as empty, so an unset list and an empty one both give 0.
   */
  public int getUsersCount() { return ( getUsers() != null ? getUsers().size() : 0 ); }

  /**
   * Mutable side of UserList; setters and add/remove methods return the builder so calls can be
   * chained before build.
   */
  public interface Builder {
    UserList build();

    Builder clear();

    Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    List<User> getUsers();

    List<User> getUsersList();

    int getUsersCount();

    Builder setUsers(List<User> users);

    Builder addUsers(User users);

    Builder addUsers(User.Builder builder);

    Builder addAllUsers(Collection<User> collection);

    Builder removeUsers(User users);

    Builder removeUsers(User.Builder builder);
  }

  /**
   * Casts this instance to Builder; the cast succeeds only when the runtime class also implements
   * Builder, and throws ClassCastException otherwise.
   */
  public Builder toBuilder() { return (Builder)this; }

  public static Builder newBuilder() { 
    return new UserListBuilder();
  }

  /**
   * A null object gives null rather than an empty list; anything thrown while merging or building,
   * unchecked errors included, is rethrown wrapped in an IOException.
   */
  public static UserList fromJsonObject(JsonObject jsonObject) throws IOException {
    if (jsonObject == null) return null;
    try {
      return newBuilder().mergeJsonObject(jsonObject).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream is an error here, while a null string in the other overload gives null. A
   * top-level array or primitive makes getAsJsonObject throw, and that surfaces as an IOException;
   * an IOException from fromJsonObject is wrapped once more.
   */
  public static UserList fromJSON(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    try {
      JsonParser parser = new JsonParser();
      JsonElement jsonElement = parser.parse(new InputStreamReader(is));
      // A literal JSON null at top level maps to a null result instead of a list.
      if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) return null;
      return fromJsonObject(jsonElement.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  public static UserList fromJSON(String jsonStr) throws IOException {
    if (jsonStr == null) return null;
    try {
      JsonParser parser = new JsonParser();
      JsonElement jsonElement = parser.parse(jsonStr);
      if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) return null;
      return fromJsonObject(jsonElement.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Fields missing from the data keep the defaults of the freshly built instance; exceptions from
   * the merge propagate without wrapping.
   */
  public static UserList fromProtobuf(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    UserList inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(is, inst, SCHEMA);
    return inst;
  }

  public static UserList fromProtobuf(byte[] data) throws IOException {
    if (data == null) throw new IOException("Protobuf array is null");
    UserList inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(data, inst, SCHEMA);
    return inst;
  }

  /**
   * Assigned once in the static block and shared by getSchema and both fromProtobuf methods.
   */
  private static final Schema<UserList> SCHEMA;

  static {
    // Registration makes RuntimeSchema lookups for UserList resolve to this schema rather than one
    // derived by reflection.
    RuntimeSchema.register(UserList.class, UserListSchema.getInstance());
    SCHEMA = UserListSchema.getInstance();
  }
  /**
   * Protected, so code outside the package and subclasses gets instances through newBuilder.
   */
  protected UserList() { }

  @Override
  protected Schema<UserList> getSchema() { return SCHEMA; }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject jsonObject = new JsonObject();
    // A null list leaves the "users" key out entirely, an empty list writes "users": [], and a
    // null element in the list would throw NullPointerException.
    if (users != null) {
      JsonArray jsonArray = new JsonArray();
      for (User obj : users) {
        jsonArray.add(obj.getJsonObject());
      }
      jsonObject.add("users", jsonArray);
    }
    return jsonObject;
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so a null argument returns false.
    if (!(obj instanceof UserList)) return false;
    if ( obj == this ) return true;
    boolean equal = true;
    equal = ( equal ? Objects.equals(users, ((UserList)obj).getUsers()) : false );
    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // Hashes only the list, as equals compares only the list; a null list gives 31 * 7 + 0 = 217.
    hash = 31 * hash + Objects.hashCode(users);
    return hash;
  }
}
