/*
 * Holds one query: its id and name, the result objects it returns, the objects used in its
 * conditions, and a text condition expression. Both lists are created empty in the constructor and
 * only grow through the add methods. The getters return the live lists themselves, so callers can
 * change them directly.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import java.util.ArrayList;
import java.util.List;

public class BoQuery {
    private String id;
    private String name;
    private List<ResultObject> resultObjects;
    private List<ObjectReference> conditionObjects;
    private String conditionExpression;
    
    public BoQuery() {
        resultObjects = new ArrayList<ResultObject>();
        conditionObjects = new ArrayList<ObjectReference>();
        // The expression starts as "" rather than null, so getConditionExpression yields a string
        // even when no condition was ever set.
        conditionExpression = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ResultObject> getResultObjects() {
        return resultObjects;
    }

    public void addResultObject(ResultObject ro) {
        resultObjects.add(ro);
    }

    public List<ObjectReference> getConditionObjects() {
        return conditionObjects;
    }

    public void addConditionObject(ObjectReference ro) {
        conditionObjects.add(ro);
    }
    
    /**
     * The result depends only on the condition objects. A query with an expression set but no
     * condition objects counts as having no condition.
     */
    public boolean hasCondition() {
        return conditionObjects != null && !conditionObjects.isEmpty();
    }
    
    public String getConditionExpression() {
        return conditionExpression;
    }

    public void setConditionExpression(String conditionExpression) {
        this.conditionExpression = conditionExpression;
    }
    
    /**
     * Writes to standard output. The expression line appears only when hasCondition is true.
     */
    public void print() {
        System.out.println("boQuery");
        System.out.printf("id='%s', name='%s'\n", id, name);
        System.out.println("resultObjects:");
        for (ResultObject ro : this.resultObjects) {
            System.out.printf("\tid='%s', name='%s'\n", ro.getId(), ro.getName());
        }
        if (this.hasCondition()) {
            System.out.printf("Lineage expression: %s\n", this.getConditionExpression());
        }
    }
    
    /**
     * A linear scan that returns the name of the first result object whose id matches. When none
     * matches it returns "" rather than null, so callers cannot tell a miss from an object whose
     * name is empty.
     */
    public String getResultObjectById(String id) {
        for (ResultObject ro : this.getResultObjects()) {
            if (ro.getId().equals(id)) {
                return ro.getName();
            }
        }
        
        return "";
    }
}
