package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stands in for the Semantic Layer Java SDK's Join (com.sap.sl.sdk.authoring.datafoundation): a
 * join of two tables of a data foundation, its SQL expression (Table.Column = Table.Column) and
 * its cardinality.
 */
public interface Join
{
	String getExpression();

	Table getLeftTable();

	Table getRightTable();

	/** The cardinality, such as N_1 (many rows of the left table to one of the right one). */
	JoinCardinality getCardinality();
}
