package com.essbase.api.base;

/**
 * Stands in for the base type of the objects of the Essbase Java API, as an iterator gives them.
 */
public interface IEssBaseObject
{
}
