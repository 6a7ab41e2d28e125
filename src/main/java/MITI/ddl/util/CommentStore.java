package MITI.ddl.util;

import MITI.sdk.MIRSQLViewEntity;

/**
 * A comment on a column of a view, kept until the view's columns are known (they come from its
 * SQL, parsed after the script).
 */
public class CommentStore {

	private final String columnName;
	private final String comment;
	private final MIRSQLViewEntity view;

	public CommentStore(String columnName, String comment, MIRSQLViewEntity view) {
		this.columnName = columnName;
		this.comment = comment;
		this.view = view;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getComment() {
		return comment;
	}

	public MIRSQLViewEntity getView() {
		return view;
	}
}
