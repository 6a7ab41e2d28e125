package MITI.bridges.Talend.Common.Wrappers;

import org.w3c.dom.Element;

/**
 * The process element of a Talend joblet file (model:JobletProcess), read as a job's.
 */
public class JobletProcessWrapper extends ProcessTypeWrapper {

    public JobletProcessWrapper(Element element) {
        super(element);
    }
}
