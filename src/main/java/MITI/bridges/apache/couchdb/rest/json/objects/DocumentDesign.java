package MITI.bridges.apache.couchdb.rest.json.objects;

import java.util.Map;

/**
 * A row of the answer of a database's _all_docs request: the document's id and key, its revision
 * (value) and, when the request includes them, the document itself. The maps are raw: the JSON
 * deserializer then keeps the values as they are read.
 */
@SuppressWarnings("rawtypes")
public class DocumentDesign {
    public String id;
    public String key;
    public Map value;
    public Map doc;
}
