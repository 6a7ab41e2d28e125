/*
 * Declares the debug and error message texts for lineage building and tracing. Each one is a
 * TextLiteral bound to the single LineageImplLiterals collection, and each pairs a lookup key with
 * default English text. Numbered placeholders such as {0} mark the slots for the arguments.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class LineageImplLiterals
extends TextLiteralCollection
{
	/**
	 * Private, so the COLLECTION field below is the only instance, registered under the name
	 * LineageImpl.
	 */
	private LineageImplLiterals()
	{
		super("LineageImpl");
	}
	/**
	 * This must stay above the literal fields. Static fields initialize in textual order, so
	 * moving it below them would leave it null when the first COLLECTION.new runs.
	 */
	private static TextLiteralCollection COLLECTION = new LineageImplLiterals();

	public static final TextLiteral DBG_BUILDING_LINEAGE_TREE_FOR = COLLECTION.new TextLiteral(
		 "dbg_building_lineage_tree_for",
		 "Building lineage tree for {0} starting objects."
	);
	public static final TextLiteral DBG_BUILDING_LINEAGE_TREE_COMPLETED = COLLECTION.new TextLiteral(
		 "dbg_building_lineage_tree_completed",
		 "Building lineage tree is completed. Built {0} nodes and {1} links."
	);
	public static final TextLiteral ERR_TRACE_LINEAGE_SQL_ERROR = COLLECTION.new TextLiteral(
		 "err_trace_lineage_sql_error",
		 "SQL error during lineage tracing: {0}"
	);
	public static final TextLiteral ERR_UNSUPPORTED_STARTING_OBJECT_TYPE = COLLECTION.new TextLiteral(
		 "err_unsupported_starting_object_type",
		 "Unsupported starting object element type: {0}"
	);
	public static final TextLiteral ERR_TOO_MANY_LINEAGE_OBJECTS = COLLECTION.new TextLiteral(
		 "err_too_many_lineage_objects",
		 "Too many lineage objects."
	);
	public static final TextLiteral ERR_ABORTED = COLLECTION.new TextLiteral(
		 "err_aborted",
		 "Aborted by client request."
	);
	/**
	 * Takes three arguments: for example "Building lineage index for X (2 of 5)".
	 */
	public static final TextLiteral DBG_BUILDING_LINEAGE_INDEX = COLLECTION.new TextLiteral(
		 "dbg_building_lineage_index",
		 "Building lineage index for {0} ({1} of {2})"
	);
	public static final TextLiteral ERR_OVERVIEW_INVALID_OBJECT = COLLECTION.new TextLiteral(
		 "err_overview_invalid_object",
		 "Lineage overview is not available for object {0}"
	);
	public static final TextLiteral ERR_ENTITY_DOES_NOT_EXIST = COLLECTION.new TextLiteral(
		 "err_entity_does_not_exist",
		 "Entity does not exist: {0}."
	);
}
