/*
 * ActionDescriptor is a mutable record of one column effect of an action: its kind, the column
 * acted on, the source column ids, and the target column name and type. The string fields start
 * empty, while actionType, actionOnColumnId and tgtColumnType start null.
 */
package MITI.bridges.Talend.Import.entity.action;

import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.List;

public class ActionDescriptor {
    public enum ActionType {
        NewColumn,
        UpdateSource,
        Delete
    }

    public ActionDescriptor() {
    }

    /**
     * The copy gets its own source id list, filled from the original. The other fields share their
     * references, including tgtColumnType.
     */
    public ActionDescriptor(ActionDescriptor x) {
        this();
        actionType = x.actionType;
        actionOnColumnId = x.actionOnColumnId;
        actionOnColumnName = x.actionOnColumnName;
        sourceColumnIds.addAll(x.sourceColumnIds);
        tgtColumnName = x.tgtColumnName;
        operationParameters = x.operationParameters;
        tgtColumnType = x.tgtColumnType;
    }


    public ActionType actionType;
    public String actionOnColumnId;
    private String actionOnColumnName = "";

    public String getOperationParameters() {
        return operationParameters;
    }

    public void setOperationParameters(String operationParameters) {
        this.operationParameters = operationParameters;
    }

    /**
     * Holds a text form of the operation's arguments; BasicActionParameters sets it to the quoted
     * column name.
     */
    private String operationParameters = "";

    public String getTgtColumnName() {
        return tgtColumnName;
    }

    public void setTgtColumnName(String tgtColumnName) {
        this.tgtColumnName = tgtColumnName;
    }

    private String tgtColumnName = "";

    public String getActionOnColumnName() {
        return actionOnColumnName;
    }

    public void setActionOnColumnName(String actionOnColumnName) {
        this.actionOnColumnName = actionOnColumnName;
    }

    public List<String> sourceColumnIds = new ArrayList<>();
    public MIRType tgtColumnType;
}
