/*
 * Holds one unique or primary key read for a table: its names, selector, field names and the
 * linked model candidate key.
 */
package MITI.bridges.MicrosoftSqlServerDsv.Import;

import MITI.sdk.MIRCandidateKey;

import java.util.ArrayList;
import java.util.List;

public class UniqueConstraint
{
    public boolean    isPrimaryKey = false;
    public String     constraintName;
    public String     name;
    public String     selector;
    public List<String> fields = new ArrayList<String>();
    public MIRCandidateKey mirKey;
}   /* UniqueConstraint */
