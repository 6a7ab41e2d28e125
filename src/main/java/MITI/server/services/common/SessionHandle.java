package MITI.server.services.common;

/**
 * The session of a user of the services, handed to every call that checks who asks. A null handle
 * stands for the server itself.
 */
public class SessionHandle {
}
