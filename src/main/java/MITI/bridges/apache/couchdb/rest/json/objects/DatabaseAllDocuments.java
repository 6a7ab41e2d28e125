/*
 * Holds a CouchDB all-documents listing: a public total row count plus a list of design documents,
 * created empty so it starts non-null.
 */
package MITI.bridges.apache.couchdb.rest.json.objects;

import java.util.ArrayList;

public class DatabaseAllDocuments {
    public int total_rows;
    private ArrayList<DocumentDesign> rows;

    public DatabaseAllDocuments(){
        rows = new ArrayList<DocumentDesign>();
    }

    public ArrayList<DocumentDesign> getRows() {
        return rows;
    }

    public void setRows(ArrayList<DocumentDesign> rows) {
        this.rows = rows;
    }
}
