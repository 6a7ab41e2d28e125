/*
 * Describes a callable symbol: its ordered parameter atoms, its AST body and the id of its module,
 * with the return type kept as the original type.
 */
package MITI.code.analyzer;

import MITI.code.astree.NodeCompound;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Function extends ExecutionAtom {
    NodeCompound definition;
    List<ExecutionAtom> parameters = new LinkedList<ExecutionAtom>();
    final short moduleId ;

    Function(String name, short moduleId) {
        super(name);
        this.moduleId = moduleId ;
    }
    
    /**
     * Constructor
     * @param function : Function object to copy the data from
     */
    Function(Function function) {
        super(function);
        this.definition = function.definition;
        // Parameters are copied one by one so the copy's list can change on its own; the
        // definition node is shared.
        for(ExecutionAtom parameter : function.parameters) 
        	this.parameters.add(CodeLibUtil.copyFrom(parameter));
        moduleId = function.moduleId;
    }
    
    void addParameter(String name, String type, String defaultValue) {
    		ExecutionAtom p ;
        // A name starting with "*" or a type ending in "[]" marks a variadic parameter, which is
        // stored as a Sequence.
        if (name.startsWith("*") || (type != null && type.endsWith("[]"))) 
	    		p = new Sequence(name) ;
	    	else
	    		p = new ExecutionAtom(name) ;
	    	p.setOriginalType(type) ;
	    	p.setValue(defaultValue) ;
	    	parameters.add(p);
    }
    
    void addParameter(ExecutionAtom p) {
    		if (p != null)
    			parameters.add(p);
    }

    public List<ExecutionAtom> getParameters() {
        return Collections.unmodifiableList(parameters);
    }

    void setDefinition(NodeCompound definition) {
        this.definition = definition;
    }
    
    NodeCompound getDefinition() {
        return definition;
    }
    
    short getModuleId() {
        return moduleId;
    }
    
    @Override
    public String getFullType() {
    		// The full type is the return type held as the original type, e.g. as set by
    		// ModuleXmlHandler.
    		return this.getOriginalType();
    }
}
