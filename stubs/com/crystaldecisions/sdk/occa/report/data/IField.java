package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stands in for the Report Application Server SDK's IField
 * (com.crystaldecisions.sdk.occa.report.data): a field of a table or a formula field.
 */
public interface IField
{
	String getName();

	FieldValueType getType();
}
