/*
 * Turns an email-split action into two new-column descriptors, one for the local part and one for
 * the domain. Both are built from the base class's first descriptor. Each operation passes the
 * double-quoted source column and a single-quoted part selector.
 */
package MITI.bridges.Talend.Import.entity.action.split;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ExtractEmailParts extends BasicActionParameters {

    @SerializedName("row_id")
    public String row_id;

    @SerializedName("scope")
    public String scope;


    @Override
    protected List<ActionDescriptor> getActionDescriptorList(String functionName, PreparationImport preparationImport) {
        ActionDescriptor base = super.getActionDescriptorList(functionName, preparationImport).get(0);
        var localPart = new ActionDescriptor(base);
        // Column "email" yields email_local with parameters "email", 'local'.
        localPart.setTgtColumnName(actionOnColumnName + "_local");
        localPart.actionType = ActionDescriptor.ActionType.NewColumn;
        localPart.setOperationParameters("\"" + actionOnColumnName + "\", 'local'");

        var domainPart = new ActionDescriptor(base);
        // Column "email" likewise yields email_domain with parameters "email", 'domain'.
        domainPart.setTgtColumnName(actionOnColumnName + "_domain");
        domainPart.actionType = ActionDescriptor.ActionType.NewColumn;
        domainPart.setOperationParameters("\"" + actionOnColumnName + "\", 'domain'");

        return Arrays.asList(localPart, domainPart);
    }
}
