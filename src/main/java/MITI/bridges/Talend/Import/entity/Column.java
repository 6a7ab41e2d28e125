/*
 * Column is a column entry (name, id, type) read from JSON through its own Gson deserializer. Each
 * key is optional, and a missing key leaves its field null.
 */
package MITI.bridges.Talend.Import.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

@JsonAdapter(Column.Deserializer.class)
public class Column {
    String name;
    String id;
    String type;

    /**
     * Reads the fields by hand, so a column type can come from either of two JSON spellings.
     */
    public static class Deserializer implements JsonDeserializer<Column> {
        public Column deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            Column c = new Column();
            JsonObject jobject = json.getAsJsonObject();

            if (jobject.has("name")) {
                c.name = jobject.get("name").getAsString();
            }
            if (jobject.has("id")) {
                c.id = jobject.get("id").getAsString();
            }
            // "type" wins when both keys are present, and "typeName" is read only as the fallback.
            if (jobject.has("type")) {
                c.type = jobject.get("type").getAsString();
            } else if (jobject.has("typeName")) {
                c.type = jobject.get("typeName").getAsString();
            }

            return c;
        }

    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

}
