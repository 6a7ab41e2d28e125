/*
 * Declares only read accessors for an attribute's name, type, value, allowed values, profile
 * position and flags, with no setters.
 */
package MITI.server.services.common.mir;

public interface ProfiledAttributeInterface {

  public String getName();

  public short getType();

  public String getValue();

  public String getValueType();

  public String[] getPossibleValues();

  public int getProfilePosition();

  public boolean isReadOnly();

  public boolean isUdp();

  public String getDisplayName();
}
