package com.bobj.mm.sdk;

/**
 * Stand-in for a Java system property that an integrator asks the metadata-management server to
 * define for the Java process the integrator runs in (see JVMDefineProperties). The project names
 * none, so the stand-in holds no member.
 */
public class Property
{
}
