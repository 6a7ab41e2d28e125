/*
 * Provides a resource bundle whose key/value table is empty, defining no keys.
 */
package MITI.bridges.bo.mm;

import java.util.ListResourceBundle;

public class DataModelResource extends ListResourceBundle{
    private static final String[][] CONTENTS = {
    }; 

    protected Object[][] getContents() 
    {   
        return CONTENTS;
    }

}
