package com.sas.metadata.remote;

/**
 * Stands in for the SAS Java Metadata Interface's description of a metadata object by its id and
 * name, here the repositories that MdOMIUtil.getRepositories lists.
 */
public interface CMetadata
{
	/**
	 * The fully qualified id, such as A0000001.A5ABCDEF for a repository.
	 */
	String getFQID();

	String getName();

	String getDesc();
}
