package com.norbevia.developer.schemas.bibus._2;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

/**
 * Stands in for the port type of the server's web-service SDK (bibus 2): the logon and logoff of
 * a session, the queries of the content store and the ping of a dispatcher.
 */
public interface NorbeviaReportNetPortType extends Remote
{
	void logon(String credentials, String[] roles) throws RemoteException;

	void logoff() throws RemoteException;

	BaseClass[] query(String search, PropEnum[] properties, Sort[] sortBy, QueryOptions options) throws RemoteException;

	void ping(String dispatcher, IntHolder statusCode, StringHolder version) throws RemoteException;
}
