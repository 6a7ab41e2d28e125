package MITI.code.analyzer;

import MITI.MIRException;

import java.util.Map;

/**
 * Base class for loaders that fill a SymbolTable.
 */
public abstract class ModuleLoader {

    /**
     * The no-arg constructor leaves this null. ExtensionModuleLoader.load then returns false.
     */
    protected SymbolTable symbolTable;

    public ModuleLoader() {
    }

    /**
     * Copy constructor
     *
     * @param loader Loader to copy
     */
    protected ModuleLoader(ModuleLoader loader) {
        // The copy gets its own index and lists, but shares the atoms.
        this.symbolTable = new SymbolTable(loader.symbolTable);
    }


    /**
     * Load a module.
     *
     * @param module  : module name. Use of "." is used to browse through modules, classes, etc... e.g. "os.path"
     * @param alias   : alias when importing the module e.g. import os as my_os
     * @param members : module entries to import, e.g. from path.module import my_function returns {"my_function": "my_function"}
     * @param analyzer : analyzer requesting the load
     * @return boolean true if module is successfully loaded.
     */
    public abstract boolean load(String module, String alias, Map<String, String> members, ExecutionTreeAnalyzer analyzer) throws MIRException ;

    /**
     * Load a module.
     *
     * @param module  : module name. Use of "." is used to browse through modules, classes, etc... e.g. "os.path"
     * @param analyzer : analyzer requesting the load
     * @return boolean true if module is successfully loaded.
     */
    public abstract boolean dynamicLoad(String module, ExecutionTreeAnalyzer analyzer) throws MIRException;


    /**
     * If any, initialize the loader: depending of the loader implementation, this is used as specified below:
     * <ul>
     * <li>clear the symbol table,</li>
     * <li>clear any object that could not be reused for a new parsing.</li>
     * </ul>
     *
     * @param analyzer : analyzer using the loader
     */
    public abstract void initialize(ExecutionTreeAnalyzer analyzer) ;

    /**
     * Copy this loader
     * @return ModuleLoader, depending of the custom loader the returned value type is different.
     */
    public abstract ModuleLoader copy();

}
