/*
 * Folder builds a tree of folders from nested JSON. Each node's own data sits under a "folder"
 * object, and its subfolders sit under "children". The deserializer recurses through the Gson
 * context for the children. It then points each child's parent at the node just built, so the tree
 * can be walked both ways. A root node keeps a null parent.
 */
package MITI.bridges.Talend.Import.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Presents talend folder
 */
@JsonAdapter(Folder.Deserializer.class)
public class Folder {
    String id;
    String name;
    String path;
    Folder parent;

    /**
     * Both constructors leave parent null; only the deserializer links a node to its parent.
     */
    public Folder() {
        parent = null;
    }

    public Folder(String _id, String _name, String _path) {
        this();
        id = _id;
        name = _name;
        path = _path;
    }

    /**
     * Gson resolves the List<Folder> through this same adapter, so each child is built by a
     * recursive call to this method.
     */
    public static class Deserializer implements JsonDeserializer<Folder> {
        @Override
        public Folder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Folder f = new Folder();
            JsonObject jobject = json.getAsJsonObject();
            // Without a "folder" object, id, name and path all stay null, yet the children are
            // still read.
            if (jobject.has("folder")) {
                JsonObject folderObject = jobject.get("folder").getAsJsonObject();

                if (folderObject.has("id")) {
                    f.id = folderObject.get("id").getAsString();
                }

                if (folderObject.has("name")) {
                    f.name = folderObject.get("name").getAsString();
                }

                if (folderObject.has("path")) {
                    f.path = folderObject.get("path").getAsString();
                }
            }

            if (jobject.has("children")) {
                f.children = context.deserialize(jobject.get("children"), new TypeToken<List<Folder>>() {
                }.getType());

                // The back-links are set after the whole child list is built, and each child's own
                // children were linked in its own call.
                for (Folder c : f.children) {
                    c.parent = f;
                }
            }

            return f;
        }
    }

    /**
     * Starts empty, so a node read without a "children" key returns an empty list, not null.
     */
    List<Folder> children = new ArrayList<Folder>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Folder getParent() {
        return parent;
    }

    public List<Folder> getChildren() {
        return children;
    }
}
