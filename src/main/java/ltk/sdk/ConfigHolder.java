/*
 * Mutable holder that bundles a Storage, a ConfigManager, a ConfigHandler, parallel key and value
 * arrays and an integer mode so they can travel as one object. Each setter stores the given
 * reference without copying arrays, and each getter returns that same reference. Unset object
 * fields stay null and mode stays 0.
 */
package ltk.sdk;

import com.jalnetec.nb.tile.unifiedmap.config.ConfigManager;
import com.jalnetec.pal.data.Storage;

/**
 * Simple holder for configuration data, such as the storage, keys, values and handler.
 */
public class ConfigHolder {

    private Storage storage;
    
    private ConfigManager configManager;
    
    private ConfigHandler handler;
    
    /**
     * keys and values are separate arrays; nothing here checks that they have the same length or
     * pairs them up.
     */
    private String[] keys;
    
    private String[] values;
    
    private int mode;
    
    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    public void setHandler(ConfigHandler handler) {
        this.handler = handler;
    }

    public void setKeys(String[] keys){
        this.keys = keys;
    }
    
    public void setValues(String[] values){
        this.values = values;
    }
    
    public String[] getKeys(){
        return this.keys;
    }
    
    public String[] getValues(){
        return this.values;
    }
    
    public int getMode(){
        return this.mode;
    }
    
    public void setMode(int mode){
        this.mode = mode;
    }
    
    public void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }
    
    public ConfigManager getConfigManager(){
        return configManager;
    }

    public ConfigHandler getHandler() {
        return handler;
    }
}
