/*
 * Common contract that lets callers read the schema and ioConfig of any deserialized task spec.
 */
package MITI.bridges.druid.Import.entity;

public abstract class BaseSpec {

    public abstract DataSchema getDataSchema();

    public abstract BaseIoConfig getIoConfig();
}
