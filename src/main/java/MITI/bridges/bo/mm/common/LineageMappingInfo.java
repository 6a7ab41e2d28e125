/*
 * Holds the lineage details for one relationship: where the source is used (select, where, both or
 * none), the workflows it comes from and a mapping expression. mergeTo reads the values already
 * stored for the relationship, combines them with this object's values and then writes the result
 * back through setTo. Usage and workflows are stored as relationship attributes; the expression is
 * stored in a source-target map. The attribute and map objects passed in are reused as query
 * holders and are cleared before each lookup.
 */
package MITI.bridges.bo.mm.common;

import com.bobj.mm.sdk.dbobject.ORMRelationshipAttribute;
import com.bobj.mm.sdk.dbobject.ORMSourceTargetMap;
import com.bobj.mm.sdk.relationship.Relationship;

import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Pattern;

public class LineageMappingInfo {
	/**
	 * USED_IN_BOTH equals USED_IN_SELECT plus USED_IN_WHERE, which the merge in mergeTo relies on
	 * when it adds two usages.
	 */
	public static final int USED_IN_NONE   = 0;
	public static final int USED_IN_SELECT = 1;
	public static final int USED_IN_WHERE  = 2;
	public static final int USED_IN_BOTH   = 3;
	
	private static final String LABEL_USED_IN   = "Used in";
	private static final String LABEL_WORKFLOW  = "From";
	
	private static final String NONE   = "";
	private static final String SELECT = "select";
	private static final String WHERE  = "where";
	private static final String SELECT_AND_WHERE  = "both select and where";

    /**
     * Splits the stored comma-joined workflow list back into names.
     */
    private static final Pattern commaSplitter = Pattern.compile("[,]");        
	
    private int usedIn = USED_IN_SELECT;
	private HashSet<String> workflows = new HashSet<String>();
	private String mappingExpression = null;
	
	/**
	 * Any value outside 0..3 falls back to USED_IN_SELECT.
	 */
	public void setUsage(final int usedIn){
		switch(usedIn){
		case USED_IN_NONE:
		case USED_IN_SELECT:
		case USED_IN_WHERE:
		case USED_IN_BOTH:
			this.usedIn = usedIn;
			break;
		default:
			this.usedIn = USED_IN_SELECT;
			break;
		}
	}
	
	private String getUsedInString() {
		switch(usedIn){
		case USED_IN_NONE: 
			return NONE;
		case USED_IN_BOTH: 
			return SELECT_AND_WHERE;
		case USED_IN_WHERE: 
			return WHERE;
		case USED_IN_SELECT:
			return SELECT;
		}
		return SELECT;
	}
	
	/**
	 * Reverses getUsedInString: empty text gives USED_IN_NONE and unrecognised text gives
	 * USED_IN_SELECT.
	 */
	private static int getUsage(final String usage){
		if(IntegratorUtil.isEmpty(usage)){
			return USED_IN_NONE;
		} if(SELECT.equals(usage)){
			return USED_IN_SELECT;
		} else if(WHERE.equals(usage)){
			return USED_IN_WHERE;
		} else if(SELECT_AND_WHERE.equals(usage)){
			return USED_IN_BOTH;
		}
		return USED_IN_SELECT;
	}
	
	/**
	 * Names are sorted before joining, so {"wfB","wfA"} is stored as "wfA,wfB". An empty set gives
	 * null, which setRelationshipAttribute then skips.
	 */
	private String getWorkflowsAsString() {
		if(workflows.size() == 0){ return null; }
		final int size = workflows.size();
		final String[] wfArray = workflows.toArray(new String[size]);
		Arrays.sort(wfArray);
		
        final StringBuilder result = new StringBuilder();
        for(String name : wfArray) {
            if(result.length()>0){
                result.append(',');
            }
            result.append(name);
        }
        
		return result.toString();
	}
	
	/**
	 * Kept in a set, so a workflow merged twice is stored once.
	 */
	public void addWorkflow(final String workflowName){
		workflows.add(workflowName);
	}
	
	public void setMappingExpression(final String expr){ mappingExpression = expr; } 

	public LineageMappingInfo(){}
	
	public LineageMappingInfo(final int usedIn, final String workflow, final String expression){
		setUsage(usedIn);
		addWorkflow(workflow);
		setMappingExpression(expression);
	}
	
	/**
	 * Empty values are never written. The attribute is looked up by relationship id and name: an
	 * existing one is updated only when its value differs, otherwise a new attribute is added
	 * through the relationship.
	 */
	private static void setRelationshipAttribute(Relationship relationship, ORMRelationshipAttribute attribute, String name, String value) throws Exception {
		if (IntegratorUtil.isEmpty(value)) {
			return;
		}
		attribute.clearProperties();
		attribute.setRelationshipId(relationship.getRelationshipId());		
		attribute.setName(name);
		
		if(attribute.findByAlternateKey()){
			if (!value.equals(attribute.getValue())) {
				attribute.setValue(value);
				attribute.update();
			}
		} else {
			relationship.addAttribute(name, value);
		}
	}
    
	private static String getRelationshipAttribute(Relationship relationship, ORMRelationshipAttribute attribute, String name) throws Exception {
		attribute.clearProperties();
		attribute.setRelationshipId(relationship.getRelationshipId());		
		attribute.setName(name);
		if(attribute.findByAlternateKey()){
			return attribute.getValue();
		} 
        return null;
	}
	
	/**
	 * The expression goes into the source-target map keyed by this relationship id and step "-1",
	 * the same key mergeTo reads back. It is written only when non-empty, so an empty expression
	 * leaves any stored map untouched.
	 */
	private void setTo(Relationship relationship, ORMSourceTargetMap map, ORMRelationshipAttribute attribute) throws Exception{
		setRelationshipAttribute(relationship, attribute, LABEL_USED_IN, getUsedInString());
		setRelationshipAttribute(relationship, attribute, LABEL_WORKFLOW, getWorkflowsAsString());
		if(!IntegratorUtil.isEmpty(mappingExpression)){
			map.clearProperties();
			map.setRelationshipId(relationship.getRelationshipId());
			map.setTransformationStepId("-1");
			map.setSourceTargetMapTypeCdEncode("Informatica Source-target Map");
			map.setTechnicalName("<no name>");
			map.setMappingExpression(mappingExpression);
            
			map.findByAlternateKeyCreateOrUpdate();
		}
	}
	
	/**
	 * Stored data counts as present if either the usage or the workflow attribute is non-empty;
	 * the merged result, or this object's own values when nothing was stored, is then always
	 * written back.
	 */
	public void mergeTo(Relationship relationship, ORMSourceTargetMap map, ORMRelationshipAttribute attribute) throws Exception{
		String usedIn = getRelationshipAttribute(relationship, attribute, LABEL_USED_IN);
		String workflows   = getRelationshipAttribute(relationship, attribute, LABEL_WORKFLOW);
		if (!IntegratorUtil.isEmpty(usedIn) || !IntegratorUtil.isEmpty(workflows)) { // Not new. We have data we probably need to merge in
			// The stored expression lives in the source-target map that setTo writes.
			map.clearProperties();
			map.setRelationshipId(relationship.getRelationshipId());
			map.setTransformationStepId("-1");
			String mappingExpr = map.findByAlternateKey() ? map.getMappingExpression() : null;

			int newUsage = getUsage(usedIn);
            String[] existingWorkflows = (IntegratorUtil.isEmpty(workflows)) ? null: commaSplitter.split(workflows);
            
			// Different usages are added and capped: select (1) plus where (2) gives both (3),
			// select plus both gives 4 and is capped to 3, and none (0) plus where stays where.
			if (this.usedIn != newUsage) {
				int merged = this.usedIn + newUsage;
				this.usedIn = Math.min(merged, USED_IN_BOTH);
			}
            
            if(existingWorkflows!=null){
                for(String wfName : existingWorkflows) {
                    addWorkflow(wfName);
                }
            }
            
			// The stored expression and this object's expression are merged without repeating an
			// OR operand already present; either side may be null.
			final String newExpr = IntegratorUtil.getMergedExpression(this.mappingExpression, mappingExpr);
			this.mappingExpression = newExpr;
		} 
		setTo(relationship, map, attribute);
	}

}
// end of class LineageMappingInfo
