/*
 * Resolves dotted module names to XML dictionary files or folders under a library path, falling
 * back to a system-library subfolder, and registers the classes, functions and properties those
 * files describe into the inherited symbol table. load first records a key in loadedModules so a
 * repeated import returns early. loadModuleFile then finds the longest existing prefix of the
 * name, and the import shape (whole module, class inside a file, or folder) decides which names
 * are published. Each chosen file is parsed with ModuleXmlHandler. initialize resets the
 * loaded-key set and the symbol table together, before a new analysis.
 */
package MITI.code.analyzer;

import MITI.MIRException;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRCodeLib.CODELIB;
import MITI.util.StringUtil;
import MITI.util.Tuple;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Loads symbols from an extension dictionary. Symbols are cached in order to avoid multiple
 * dictionary loadings.
 * See {@link #load(String, String, Map, ExecutionTreeAnalyzer)}
 */
public abstract class ExtensionModuleLoader extends ModuleLoader {
    /**
     * Keys of imports already handled: the module name, or the module plus "." plus a member's
     * alias value; a key is removed again when its load fails, so a later call retries it.
     */
    private Set<String> loadedModules = new HashSet<String>();
    private String librariesPath;
    private String sysLibrary;


    /**
     * Constructor
     * @param librariesPath : library folder path, can be null
     * @param sysLibrary : model library name, for ex, "sap" 
     * @param mappingName : library folder name
     */
    public ExtensionModuleLoader(String librariesPath, String sysLibrary, String mappingName)
    {
        // If librariesPath is null, use the default one according to mappingName
        if (librariesPath != null)
            this.librariesPath = librariesPath;
        else {
            // When no path is given it is built from the configuration folder as
            // conf/MIRLibraryMapping/<mappingName>; if the setup is not available the error is
            // logged and librariesPath stays null.
            try {
                this.librariesPath = MIRSetup.getDefault().getConfDirectory()
                        + File.separator + "MIRLibraryMapping"
                        + File.separator + mappingName ;
            }
            catch(IllegalStateException e) {
                CODELIB.ERR_LOAD_LIBRARIES.log();
            }
        }
        this.sysLibrary = sysLibrary ;
    }

    /**
     * Copy constructor
     *
     * @param loader Loader to copy
     */
    public ExtensionModuleLoader(ExtensionModuleLoader loader) {
        super(loader);
        this.librariesPath = loader.librariesPath;
        this.sysLibrary = loader.sysLibrary;
        // The copy gets its own set holding the same keys, so modules loaded through the copy are
        // not marked as loaded in the original.
        this.loadedModules.addAll(loader.loadedModules);
    }

    
    @Override
    public boolean dynamicLoad(String moduleName, ExecutionTreeAnalyzer context) {
        // A dynamic load is a plain import with no alias and an empty member map, so the dedup key
        // is the module name itself.
        return load(moduleName, null, Collections.<String, String>emptyMap(), context);
    }


    /**
     * Returns true when the module is loaded now or was loaded before, and false when there is no
     * symbol table, no file is found or a file fails to parse.
     */
    @Override
    public boolean load(String module, String alias, Map<String, String> members, ExecutionTreeAnalyzer context)
    {
        // No symbol table to fill
        if (symbolTable == null)
            return false;

        // Checks if already loaded module
        boolean toBeReloaded = true;
        String loadedKey = module;
        if(!members.isEmpty())
        {
            // With members, the first key not yet in the set decides: module "os" with
            // {"path":"p"} adds "os.p". If every key is already present nothing is reloaded, and
            // only the one key added is kept in loadedKey for removal on failure.
            for(Map.Entry<String, String> member : members.entrySet())
                if(toBeReloaded = loadedModules.add(loadedKey = module + "." + member.getValue()))
                    break;
        }
        else
            toBeReloaded = loadedModules.add(loadedKey);

        if(!toBeReloaded)
            return true;

        List<File> files = new LinkedList<File>();
        Tuple<String, File> moduleFile = loadModuleFile(librariesPath, module);

        // If module is not found in library folder try to load it from system folder
        boolean isSysLibrary = false;
        // Second try under librariesPath/sysLibrary; isSysLibrary later adds a
        // sysLibrary-qualified alias.
        if(moduleFile == null && sysLibrary != null) {
            moduleFile = loadModuleFile(librariesPath + File.separator + sysLibrary, module);
            isSysLibrary = true;
        }

        if(moduleFile == null)
        {
            CODELIB.DBG_CANNOT_LOAD_MODULE.log(module);
            // Unmarked so the same import can be attempted again.
            loadedModules.remove(loadedKey);
            return false;
        }

        String modulePath;
        Map<String, String> modulesToRegister = new HashMap<String, String>();
        Map<String, String> classesToRegister = new HashMap<String, String>();
        Map<String, String> membersToRegister = new HashMap<String, String>();

        File f = moduleFile.obj2;
        // The name is longer than the matched prefix, so the prefix is an XML file and the rest
        // names a class in it: "a.b.C" found as a/b.xml gives modulePath "a.b" and class "C", with
        // the requested members kept as the member filter.
        if(module.length() > moduleFile.obj1.length())
        {
            String className = module.substring(moduleFile.obj1.length() + 1);

            modulePath = moduleFile.obj1;

            modulesToRegister.put(moduleFile.obj1, moduleFile.obj1);
            classesToRegister.put(className, className);
            membersToRegister.putAll(members);
        }
        else
        {
            if(f.isFile())
            {
                // The whole module matched a file, so it is published under the alias, which
                // defaults to the module name. Requested members become the class filter, e.g.
                // {"C":"D"} maps class C to D.
                if(alias == null || alias.isEmpty())
                    alias = module;

                modulePath = module;
                modulesToRegister.put(module, alias);
                if (isSysLibrary) modulesToRegister.put(sysLibrary + "." + module, alias);
                classesToRegister.putAll(members);
            }
            else
            {
                // Folder import: each requested member becomes a module key "pkg.member" mapped to
                // its alias, used below to pick the folder's files.
                modulePath = module;
                for(Map.Entry<String, String> entry : members.entrySet())
                    modulesToRegister.put(module + "." + entry.getKey(), entry.getValue());
            }
        }

        if(f.isFile())
            files.add(f);
        else if(f.isDirectory())
        {
            List<File> dirFiles = new LinkedList<File>();
            // Subfolders are loaded recursively as the module plus "." plus the folder name, with
            // the same members, before this folder's own files are parsed.
            for(File file : f.listFiles())
                if(file.isFile())
                {
                    String filename = file.getName();
                    // Base name without extension, e.g. "util.xml" gives "util"; a name without a
                    // dot is used whole.
                    int dot = filename.lastIndexOf('.') < 0 ? filename.length() : filename.lastIndexOf('.');
                    // A file is taken when there is no module filter, a "*" key, or a key equal to
                    // modulePath plus its base name; every file also goes into dirFiles as a
                    // fallback.
                    if(modulesToRegister.isEmpty() || (
                            modulesToRegister.get("*") != null ||
                                    modulesToRegister.get(modulePath + "." + filename.substring(0, dot)) != null))
                        files.add(file);
                    dirFiles.add(file);
                }
                else if(file.isDirectory())
                    load(module + "." + file.getName(), null, members, context);

            // If no file has matching name with search criteria, import all
            if(files.isEmpty())
            {
                // No file matched, so every file in the folder is parsed, module aliases are
                // dropped and the members act as the class filter instead.
                files = dirFiles;
                modulesToRegister.clear();
                classesToRegister.putAll(members);
            }
        }

        // Files are parsed and registered in turn; a parse failure returns false, but symbols from
        // files already handled in this loop stay in the table.
        for(File file : files)
        {
            Map<String, List<ExecutionAtom>> fileMembers = new HashMap<String, List<ExecutionAtom>>();
            Map<String, Set<String>> generalizationLinks = new HashMap<String, Set<String>>();
            String moduleName = modulePath;

            try
            {
                ModuleXmlHandler handler = new ModuleXmlHandler();
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // External general and parameter entities are switched off so the parser does not
                // pull in external entity content.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser p = factory.newSAXParser();
                SAXErrorHandler errorHandler = new SAXErrorHandler(MIRLogger.getLogger());
                p.getXMLReader().setErrorHandler(errorHandler);
                p.parse(file, handler);
                fileMembers = handler.getMembers();
                generalizationLinks = handler.generalizationLinks;

                // The name from the file's module element replaces modulePath; it is null when the
                // file has none, which leaves classFullName without a prefix.
                moduleName = handler.moduleName;
            }
            catch(ParserConfigurationException | SAXException | IOException e)
            {
                CODELIB.ERR_CANNOT_REGISTER_MODULE.log(modulePath);
                loadedModules.remove(loadedKey);
                return false;
            }

            for(Map.Entry<String, List<ExecutionAtom>> fileMember : fileMembers.entrySet())
            {
                ExecutionAtom classAtom = null;
                String className = fileMember.getKey();
                // The full name is module plus class key, e.g. "os" and "Path" give "os.Path"; the
                // global entry, keyed "", gets the module name alone.
                String classFullName = moduleName != null ? moduleName : "";
                if (!className.isEmpty()) {
                    classFullName = (classFullName.isEmpty() ? "" : classFullName + ".") + className;
                }

                // className becomes the extra name to publish. It is the full name when there is
                // no class filter or for globals, the mapped alias when the class is requested,
                // the bare key under a "*" filter, or null to skip a class that was not requested.
                if(classesToRegister.isEmpty())
                    className = classFullName;
                else if(!fileMember.getKey().isEmpty())
                {
                    String newClassName = classesToRegister.get(className);
                    if(newClassName != null)
                        className = newClassName;
                    else if(classesToRegister.isEmpty() || classesToRegister.containsKey("*"))
                        className = fileMember.getKey();
                    else
                        className = null;
                }
                else
                    className = classFullName;

                if(className != null)
                {
                    // The class is registered under its full name, with namespace atoms created
                    // along the dotted path. The alias is registered too when it differs, e.g.
                    // "a.b.C" imported as "D".
                    classAtom = symbolTable.registerClass(classFullName, ExecutionAtomType.COMPLEX);
                    if (!className.equals(classFullName))
                        symbolTable.registerMember(className, classAtom);

                    // Looked up by the module name declared in the file: importing "a.b" as "ab"
                    // also publishes class C as "ab.C" and the global atom as "ab". This is
                    // skipped when the alias equals the full name, as for the global entry of an
                    // import without alias.
                    String newModuleName = modulesToRegister.get(moduleName);
                    if(newModuleName != null && !newModuleName.equals(classFullName))
                        symbolTable.registerMember(newModuleName + (fileMember.getKey().isEmpty() ? "" : "." + fileMember.getKey()), classAtom);

                    // Superclass names are looked up by the raw class key, as ModuleXmlHandler
                    // stored them.
                    Set<String> generalizationLinksForClass = generalizationLinks.get(fileMember.getKey());
                    if (generalizationLinksForClass != null) {
                        for (String generalizationLink : generalizationLinksForClass) {
                            classAtom.addGeneralizationLink(generalizationLink);
                        }
                    }

                    for(ExecutionAtom memberAtom : fileMember.getValue())
                    {
                        String memberName = memberAtom.getName();

                        // Reset for each member because the condition below assigns it only on the
                        // branch it evaluates; a "*" filter leaves it null, so the member keeps
                        // its own name.
                        newModuleName = null;
                        // A member is published at top level in four cases: the member filter
                        // requests it or holds "*"; a global member is requested by the class
                        // filter; it has the same name as its class key; or there is no module or
                        // class prefix.
                        if((!membersToRegister.isEmpty() &&
                                (membersToRegister.containsKey("*") || (newModuleName = membersToRegister.get(memberName)) != null)) ||
                                (fileMember.getKey().isEmpty() && (classesToRegister.containsKey("*") || (newModuleName = classesToRegister.get(memberName)) != null)) ||
                                fileMember.getKey().equals(memberName) || classFullName.isEmpty())
                            symbolTable.registerMember(newModuleName != null ? newModuleName : memberName, memberAtom);

                        // A member is not attached to its class atom when it was not mapped and a
                        // filter without "*" restricts it: the member filter for class members, or
                        // the class filter for global members.
                        if(newModuleName == null
                                && (fileMember.getKey().isEmpty() || !membersToRegister.isEmpty() && !membersToRegister.containsKey("*"))
                                && (!fileMember.getKey().isEmpty() || !classesToRegister.isEmpty() && !classesToRegister.containsKey("*")))
                            continue;

                        symbolTable.registerMember(classAtom, memberAtom);
                    }
                }
            }
        }
        return true;
    }


    @Override
    public void initialize(ExecutionTreeAnalyzer analyzer) {
        // Both are cleared together, since clearing only the table would let load skip modules
        // whose symbols are gone.
        loadedModules.clear();
        symbolTable.clear();
    }

    private Tuple<String, File> loadModuleFile(String libraryPath, String module) {
        // Tries the full dotted path first and drops one trailing token per pass, checking
        // "path.xml" before the bare path, so the longest existing prefix wins.
        String tokens[] = module.split("\\.") ;
        String moduleName = "";
        int cnt = 0;
        File f = null;
        do {
            String[] importPath = Arrays.copyOf(tokens, tokens.length - cnt++);
            f = new File(libraryPath + File.separator + StringUtil.join(importPath, File.separator) + ".xml") ;

            if(!f.exists())
                f = new File(libraryPath + File.separator + StringUtil.join(importPath, File.separator)) ;
            if(f.exists()) {
                moduleName = StringUtil.join(importPath, ".") ;
            }
        } while(!f.exists() && cnt < tokens.length) ;

        // A shorter prefix is accepted only when it is a file, since the rest must then name a
        // class inside it: for "a.b.c", a/b.xml gives ("a.b", file), but a folder a/b without c
        // gives null.
        if(cnt > 1 && !f.isFile() )
            return null;

        if(!f.exists() ) {
            return null;
        }

        return new Tuple<String, File>(moduleName, f) ;
    }
}
