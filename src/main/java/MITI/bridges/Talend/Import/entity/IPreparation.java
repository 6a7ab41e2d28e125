/*
 * Common read-only view of a preparation: identity, dates, author, dataset and its action list.
 */
package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import java.util.Date;
import java.util.List;

public interface IPreparation {
    String getId();
    String getName();
    Date getLastModificationDate();
    Date getCreationDate();
    String getAuthorId();
    List<BaseAction> getActions();
    String getDataSetId();
}
