/*
 * Represents an OLAP schema as a data package subtype that adds no attributes or links of its own,
 * only its own element type and a meta class chained to the data package's.
 */
package MITI.sdk;

/**
 * An OLAP Schema is a data package holding OLAP objects.
 */
public class MIROlapSchema extends MIRDataPackage {

  public MIROlapSchema() {
  }

  public MIROlapSchema(MIROlapSchema src) {
    setFrom(src);
  }

  public Object clone() {
    return new MIROlapSchema(this);
  }

  public short getElementType() {
    return MIRElementType.OLAP_SCHEMA;
  }

  static private MIRMetaClass Mc = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    // Built on the first call only; later calls, including the one from the static field
    // initializer, return the same meta class.
    if (Mc == null) {
      Mc = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), MIRElementType.OLAP_SCHEMA, "OlapSchema", false);
    }
    return Mc;
  }

  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }
}
