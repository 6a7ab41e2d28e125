/*
 * BaseAction pairs an action name with a parameters object picked by that name. The deserializer
 * reads the name from "action" or, failing that, "name". It looks the name up in a static map of
 * parameter classes and falls back to BasicActionParameters for names that are not in the map.
 * getActionDescriptorList then passes the name to the chosen parameters class, which turns the
 * action into column descriptors. The static ignoredActions set is filled by the constructor, so
 * it is empty until the first BaseAction is built.
 */
package MITI.bridges.Talend.Import.entity.action;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.column.Concat;
import MITI.bridges.Talend.Import.entity.action.column.CreateNewColumn;
import MITI.bridges.Talend.Import.entity.action.column.Rename;
import MITI.bridges.Talend.Import.entity.action.datablending.Lookup;
import MITI.bridges.Talend.Import.entity.action.split.ColumnSplit;
import MITI.bridges.Talend.Import.entity.action.split.ExtractEmailParts;
import MITI.bridges.Talend.Import.entity.action.text.ReplaceOnValue;
import MITI.bridges.Talend.Import.entity.action.text.Trim;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@JsonAdapter(BaseAction.Deserializer.class)
public class BaseAction {
    /**
     * Every construction adds the same six names again. The set is a HashSet, so these repeats
     * leave it unchanged.
     */
    public BaseAction() {
        ignoredActions.add("delete_column");
        ignoredActions.add("delete_lines");
        ignoredActions.add("delete_empty");
        ignoredActions.add("copy");
        ignoredActions.add("domain_change");
        ignoredActions.add("lowercase");
    }

    public static Set<String> ignoredActions = new HashSet<String>();

    public static class Deserializer implements JsonDeserializer<BaseAction> {
        /**
         * Filled once in the static block. Names missing here, and a null name, deserialize as
         * BasicActionParameters.
         */
        static Map<String, Class<? extends BasicActionParameters>> classMap = new HashMap<>();

        static {
            classMap.put("rename_column", Rename.class);
            classMap.put("concat", Concat.class);
            classMap.put("lookup", Lookup.class);
            classMap.put("create_new_column", CreateNewColumn.class);
            classMap.put("trim", Trim.class);
            classMap.put("extractemaildomain", ExtractEmailParts.class);
            classMap.put("split", ColumnSplit.class);
            classMap.put("replace_on_value", ReplaceOnValue.class);

        }

        public BaseAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jobject = json.getAsJsonObject();

            BaseAction ret = new BaseAction();
            if (jobject.has("action")) {
                ret.actionName = jobject.get("action").getAsString();
            } else if (jobject.has("name")) {
                ret.actionName = jobject.get("name").getAsString();
            }

            Class<? extends BasicActionParameters> cls = BasicActionParameters.class;
            if (classMap.containsKey(ret.actionName)) {
                cls = classMap.get(ret.actionName);
            }

            // The declared class steers Gson, so the parameters object is of the mapped subclass
            // and its own JSON keys are bound.
            ret.parameters = context.deserialize(jobject.get("parameters"), cls);

            return ret;
        }
    }

    public String actionName;

    public String getName() {
        return actionName;
    }

    @SerializedName("parameters") public BasicActionParameters parameters;

    /**
     * The parameters field is set by the deserializer; the name is passed along because the same
     * parameters class serves several action names.
     */
    public List<ActionDescriptor> getActionDescriptorList(PreparationImport pi) {
        return parameters.getActionDescriptorList(actionName, pi);
    }
}
