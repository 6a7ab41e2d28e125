/*
 * Keeps the type names whose relationship end 2 must be single-valued; the set is seeded only with
 * SCHEMA, and checkEnd2SingleRule is true only on an exact, case-sensitive match.
 */
package MITI.bridges.atlas.export.types.managers;

import java.util.HashSet;

public class GenericCardinalityRulesManager {
    final HashSet<String> genericEnd2SingleCardinalityPairs;

    public GenericCardinalityRulesManager(){
        genericEnd2SingleCardinalityPairs = new HashSet<String>();
        genericEnd2SingleCardinalityPairs.add(TypesManager.SCHEMA);
    }

    public boolean checkEnd2SingleRule(String typeName){
        for (String type: genericEnd2SingleCardinalityPairs){
            if (type.equals(typeName)){
                return true;
            }
        }
        return false;
    }
}
