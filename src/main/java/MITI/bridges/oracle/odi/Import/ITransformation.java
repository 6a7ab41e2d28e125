package MITI.bridges.oracle.odi.Import;

import MITI.sdk.MIRDate;

import oracle.odi.domain.project.OdiFolder;

/**
 * A transformation of a project (an interface) as the package steps that run it see it.
 */
public interface ITransformation
{
	String getName();

	/** The internal id, without the prefix of its kind. */
	String getInternalId();

	String getNativeType();

	/** The id of the transformation as something that runs (IN_12). */
	String getExecutableNativeId();

	OdiFolder getFolder();

	String getUniqueId();

	MIRDate getFirstDate();

	MIRDate getLastDate();

	String getDescription();

	/** The name of the folder of a project that holds the transformations. */
	String getTransformationGroupName();
}
