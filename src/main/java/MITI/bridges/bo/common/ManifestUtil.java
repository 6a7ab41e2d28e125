/*
 * Reads the jar manifest either from a given jar file or from the jar a class was loaded from,
 * returning null instead of throwing when it cannot and logging why through BLIB messages. Both
 * overloads open a JarFile, read its manifest and close it in a finally block.
 */
package MITI.bridges.bo.common;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;
import MITI.util.reflect.ReflectUtil;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ManifestUtil
{

    private static final String MANIFEST_MF = "META-INF/MANIFEST.MF";


    /**
     * Returns null both when the jar cannot be opened and when it has no manifest; the two cases
     * log different messages.
     */
    @SuppressWarnings("nls")
    public static Manifest getManifest (File f, MIRLogger logger)
    {
        Manifest manifest = null;
        JarFile jarFile = null;

        try
        {
            jarFile = new JarFile(f);

            try
            {
                manifest = jarFile.getManifest();
                if (manifest == null)
                {
                    BLIB.NO_MANIFEST.log(logger, MANIFEST_MF, f.getName());
                }
            }
            catch (IOException e)
            {
                BLIB.NO_MANIFEST.log(logger, e, MANIFEST_MF, f.getName());
            }
        }
        catch (IOException e)
        {
            BLIB.DBG_DEBUG.log(logger, e, "Error opening jar file " + f.getName());
        }
        finally
        {
            try
            {
                // jarFile stays null when the JarFile constructor threw, so there is nothing to
                // close.
                if (jarFile != null)
                {
                    jarFile.close();
                }
            }
            catch (IOException e)
            {
                BLIB.DBG_DEBUG.log(logger, e, "Error closing jar file " + jarFile.getName());
            }
        }
        return manifest;
    }



    /**
     * Retrieve the manifest from the jar file the specified class comes from.
     *
     * @param clazz The class to get the manifest of.
     * @param logger The logger object that shall be used for the logging of
     * messages. May be <code>null</code>.
     *
     * @return Manifest or <code>null</code> if an error occurred.
     */
    public static Manifest getManifest (Class<?> clazz, MIRLogger logger)
    {
        Manifest manifest = null;
        JarFile jarFile = null;

        // Turns the class name into its resource path, so a.b.C becomes /a/b/C.class, to locate
        // where the class was loaded from.
        URLConnection conn =
            ReflectUtil.getUrlConnection(clazz, '/' + clazz.getName().replace('.', '/') + ".class"); //$NON-NLS-1$

        // Only a jar URL connection has a jar to read; for any other connection, or null, the
        // method returns null without logging.
        if (conn instanceof JarURLConnection)
        {
            // With caching off, getJarFile opens a JarFile of its own rather than a shared cached
            // one, so closing it in the finally block does not close a jar other code still uses.
            conn.setUseCaches(false);
            JarURLConnection jarConnection = (JarURLConnection)conn;
            URL url = jarConnection.getURL();

            try
            {
                jarFile = ((JarURLConnection)conn).getJarFile();
                manifest = jarFile.getManifest();
                if (manifest == null)
                {
                    BLIB.NO_MANIFEST.log(logger, MANIFEST_MF, url.toString());
                }
            }
            catch (IOException e)
            {
                BLIB.DBG_DEBUG.log(logger, e, "Error opening jar file " + url.toString());
            }
            finally
            {
                try
                {
                    if (jarFile != null)
                    {
                        jarFile.close();
                    }
                }
                catch (IOException e)
                {
                    BLIB.DBG_DEBUG.log(logger, e, "Error closing jar file " + url.toString());
                }
            }
        }

        return manifest;
    }

}
