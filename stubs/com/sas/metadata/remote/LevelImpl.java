package com.sas.metadata.remote;

/**
 * Stands in for the implementation of the Level metadata type of the SAS Java Metadata Interface
 * (a level of a dimension, read by its id and name), read from the metadata server as RootImpl
 * says.
 */
public class LevelImpl extends RootImpl
{
}
