package MITI.bridges.hive.Import.service.parser;

import java.util.List;

/**
 * This class is responsible for parsing
 * Partition section for tables in
 * Hive Shell Output
 *
 */
public class PartitionSectionReader extends GenericTableSectionReader {

    public PartitionSectionReader(String name, List<AbstractTableSectionReader> sectionReaders){
        super(name, sectionReaders);
    }

    @Override
    protected boolean isIgnoredLine(final String value) {
        // Drops header rows by prefix. A null line is never ignored.
        return value != null && value.startsWith("# col_nam");
    }
}
