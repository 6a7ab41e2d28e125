/*
 * Holds one argument of a stored procedure or function as read from database metadata: its
 * direction, its position and the name and native id of the procedure that owns it. The string
 * constants label these fields. getProcedure rebuilds the owning Procedure from the stored
 * catalog, schema, classifier and procedure names, so setProcedurePosition and setProcedureId must
 * run before it for those values to carry over.
 */
package MITI.bridges.jdbc4.Import.database.objects;

public class Argument extends Feature
{
    public static final String PROCEDURE_NAME = "ProcedureName";
    public static final String KIND = "Kind";
    public static final String PROCEDURE_POSITION = "ProcedurePosition";
    public static final String PROCEDURE_ID = "ProcedureId";

    /**
     * UNKNOWN is the default until setKind is called.
     */
    public enum ArgumentType { UNKNOWN, IN, OUT, IN_OUT, RESULT }

    private ArgumentType kind = ArgumentType.UNKNOWN;
    private String procedureName = null;
    private int procedurePosition = 0;
    private String procedureId = null;

    public Argument(String catalog, String schema, String classifier, String procedure, String name, String canonicalName)
    {
        super(catalog, schema, classifier, name, canonicalName);

        // Only the procedure name is normalized here; the other names are handed to the Feature
        // constructor.
        procedureName = getNameString(procedure);
    }

    public void setKind(ArgumentType kind)
    {
        this.kind = kind;
    }

    public ArgumentType getKind()
    {
        return kind;
    }

    public int getProcedurePosition() {
        return procedurePosition;
    }


    public void setProcedurePosition(int procedurePosition) {
        this.procedurePosition = procedurePosition;
    }

    public String getProcedureName()
    {
        return procedureName;
    }

    public String getProcedureId()
    {
        return procedureId;
    }

    public void setProcedureId(String procedureId)
    {
        this.procedureId = procedureId;
    }

    /**
     * Builds a new Procedure on each call with native type "PROCEDURE"; if the setters were never
     * called, its position is 0 and its native id is null.
     */
    public Procedure getProcedure()
    {
        Procedure procedure = new Procedure(getCatalogName(), getSchemaName(), getClassifierName(), getProcedureName(), "PROCEDURE");
        procedure.setPosition(procedurePosition);
        procedure.setNativeId(procedureId);
        return procedure;
    }
}
