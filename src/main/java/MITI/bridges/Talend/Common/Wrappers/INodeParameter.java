package MITI.bridges.Talend.Common.Wrappers;

/**
 * A parameter of a component or a connection of a Talend job (an elementParameter of the job's
 * item file): its value and the attributes of its element (name, field, value).
 */
public interface INodeParameter {

    String getValue();

    /**
     * The value read as a check box: true for "true" in any case.
     */
    boolean asBool();

    /**
     * An attribute of the parameter's element; "" when it has none.
     */
    String getAttribute(String name);
}
