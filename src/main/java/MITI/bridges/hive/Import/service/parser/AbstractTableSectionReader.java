package MITI.bridges.hive.Import.service.parser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one section of the output of a Hive "DESCRIBE FORMATTED" statement (the columns, the
 * partition information, the table parameters, the keys, ...) as properties, each with its
 * values. A section starts with a row whose first cell is the section's name; the readers of all
 * the sections are given to each, so that a reader hands the rows over to the reader of the next
 * section when its name comes.
 */
public abstract class AbstractTableSectionReader {

	protected final String name;
	protected final List<AbstractTableSectionReader> sectionReaders;
	private final Map<String, List<String>> properties = new LinkedHashMap<String, List<String>>();
	private String currentProperty = "";

	/**
	 * @param name
	 *            the first cell of the row that starts the section, e.g. "# Partition Information"
	 * @param sectionReaders
	 *            the readers of all the sections
	 */
	protected AbstractTableSectionReader(String name, List<AbstractTableSectionReader> sectionReaders) {
		this.name = name;
		this.sectionReaders = sectionReaders;
	}

	public String getName() {
		return name;
	}

	/**
	 * Reads the rows of the section.
	 *
	 * @return the reader of the section that comes next, null when the rows ran out
	 */
	public abstract AbstractTableSectionReader readSectionRows(ResultSet resultSet) throws SQLException;

	/**
	 * Reads the whole output, section after section, starting with the first reader.
	 */
	public static void readSections(ResultSet resultSet, AbstractTableSectionReader first) throws SQLException {
		for (AbstractTableSectionReader reader = first; reader != null;) {
			reader = reader.readSectionRows(resultSet);
		}
	}

	/**
	 * The properties read, in order, each with its values.
	 */
	public Map<String, List<String>> getProperties() {
		return properties;
	}

	/**
	 * A cell without its surrounding blanks; null stays null.
	 */
	protected String textCleanup(String value) {
		return value == null ? null : value.trim();
	}

	protected boolean isEmptyCell(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * The reader of the section that a cell starts, null when it starts none (or this one).
	 */
	protected AbstractTableSectionReader getSectionReaderInstance(String value) {
		for (AbstractTableSectionReader reader : sectionReaders) {
			if (reader != this && value.startsWith(reader.getName())) {
				return reader;
			}
		}
		return null;
	}

	/**
	 * Starts a property: the values that follow are its own.
	 */
	protected void addProperty(String name) {
		currentProperty = name;
		properties.computeIfAbsent(name, key -> new ArrayList<String>());
	}

	protected void addPropertyValue(String value) {
		properties.computeIfAbsent(currentProperty, key -> new ArrayList<String>()).add(value);
	}
}
