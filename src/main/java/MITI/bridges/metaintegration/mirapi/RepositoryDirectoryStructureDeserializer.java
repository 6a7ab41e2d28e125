/*
 * Builds a RepositoryDirectoryStructure tree from a browse answer's JSON object, reading each
 * field through APIResponseObjectDeserializer and calling itself on every child object, so the
 * tree mirrors the nesting of the JSON.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Reads the directory structure of a browse answer: an object with its id, name, type, path and
 * children (objects of the same form).
 */
public class RepositoryDirectoryStructureDeserializer
{
    /**
     * Keys of each node object in the browse answer.
     */
    private static final String ID       = "id";
    private static final String NAME     = "name";
    private static final String TYPE     = "type";
    private static final String PATH     = "path";
    private static final String CHILDREN = "children";

    public static RepositoryDirectoryStructure deserialize(JSONObject jObj) throws MIRException
    {
        RepositoryDirectoryStructure node = new RepositoryDirectoryStructure();
        node.setId(APIResponseObjectDeserializer.getString(jObj, ID, null));
        node.setName(APIResponseObjectDeserializer.getString(jObj, NAME, ""));
        // FOLDER is passed as the fallback type, so a node without one is read as a folder, not a
        // model content.
        node.setType(APIResponseObjectDeserializer.getString(jObj, TYPE, RepositoryDirectoryStructure.FOLDER));
        node.setPath(APIResponseObjectDeserializer.getString(jObj, PATH, null));
        JSONArray children = APIResponseObjectDeserializer.getJsonArray(jObj, CHILDREN);
        if (children != null)
        {
            for (Object child : children)
            {
                // Any child that is not an object stops the whole read instead of being skipped.
                if (!(child instanceof JSONObject))
                {
                    throw new MIRException("Field '" + CHILDREN + "''s value '" + child + "' is not a valid JSONObject");
                }
                // The recursion goes as deep as the directory tree.
                node.getChildren().add(deserialize((JSONObject) child));
            }
        }
        return node;
    }
}
