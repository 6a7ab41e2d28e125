package com.crystaldecisions.sdk.framework;

/**
 * Stands in for the logon information of the BI platform SDK's session manager
 * (com.crystaldecisions.sdk.framework): the details of a logon besides its credentials. The
 * stand-in's logons need none.
 */
public interface ILogonInfo
{
}
