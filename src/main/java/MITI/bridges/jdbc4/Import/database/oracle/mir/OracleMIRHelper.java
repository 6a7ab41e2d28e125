package MITI.bridges.jdbc4.Import.database.oracle.mir;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.Set;

public class OracleMIRHelper
{
    public static void processSQLViewStatements(MIRStoreModel model) {
        // Process Oracle SQL View statements

        // The Oracle view & materialized view definition may not have the 
        // "CREATE VIEW" / "CREATE MATERIALIZED VIEW" statement.
        // Let's add it if not:

        for (MIRSQLViewEntity viewEntity: (Set<MIRSQLViewEntity>) new ObjectCollector(new short[] { MIRElementType.SQL_VIEW_ENTITY }).collect(model) ) {
            String statement = viewEntity.getViewStatement();
            if (statement != null)
                statement = statement.trim();
            // Null, empty or already "CREATE"-prefixed statements, compared ignoring case after
            // trimming, stay as they are.
            if(   statement == null
               || statement.isEmpty()
               || statement.substring(0, 6).equalsIgnoreCase("CREATE") )
            {
                 continue; 
            }

            // Any native type other than "VIEW" becomes a materialized view; view V1 with "SELECT
            // 1 FROM DUAL" becomes "CREATE VIEW V1 AS SELECT 1 FROM DUAL".
            String newstatement = "CREATE " +
                        ( ( viewEntity.getNativeType().equals("VIEW") ) ? "VIEW" : "MATERIALIZED VIEW") +
                        " " + viewEntity.getName() + " AS " + statement;

            viewEntity.setViewStatement(newstatement);
        }
    }
}
