/*
 * Read-only view of a dataset's identity, format guess and columns.
 */
package MITI.bridges.Talend.Import.entity;

import java.util.List;

public interface IDatasetMetadata {
    String getId();

    String getName();

    String getFormatGuess();

    List<Column> getColumns();

    Column getColumn(String id);
}
