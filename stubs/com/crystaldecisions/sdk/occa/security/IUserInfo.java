package com.crystaldecisions.sdk.occa.security;

/**
 * Stands in for the BI platform SDK's IUserInfo (com.crystaldecisions.sdk.occa.security): the user
 * of a session.
 */
public interface IUserInfo
{
	/** The days before the user's password expires: 0 when it has expired, -1 when it does not. */
	int getPasswordExpiry();
}
