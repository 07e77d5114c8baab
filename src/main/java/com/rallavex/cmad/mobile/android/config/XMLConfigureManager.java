/*
 * Keeps configuration items in memory, loaded from a schema file, and writes changed values
 * through a persistence helper bound to a config file. Every write validates first, saves next,
 * updates the in-memory DataItem only after the save succeeds, and fires change events after
 * leaving the lock on this object. Reads take the stored value from the map without that lock,
 * falling back to a default when none is stored.
 */
package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XMLConfigureManager extends DefaultConfigureManager {
    private static final Logger logger = Logger
            .getLogger(XMLConfigureManager.class.getName());

    /**
     * Shared with the schema parser and the persistence helper; keys the schema does not define
     * are also added here when a value is first validated for them.
     */
    private volatile Map<String, DataItem> keyItemMap = Collections
            .synchronizedMap(new HashMap<String, DataItem>());

    private volatile DataPersistentUtil fileManagement;

    public XMLConfigureManager(String schemaFile, String configFile) {
        SchemaParser.parseSchemaFile(schemaFile, keyItemMap);
        fileManagement = new DataPersistentUtil(configFile, keyItemMap);
    }

    @Override
    public Result setConfig(String key, String newValue) {
        PropChangeEvent event = null;
        synchronized (this) {
            // Validation, the save and the value update run under one lock, so two writers cannot
            // interleave between reading the old value and storing the new one.
            boolean isValid = validateConfig(key, newValue);
            if (!isValid) {
                return new Result(false);
            }
            DataItem configureItem = getConfigureItem(key);
            String originValue = configureItem.getValue();
            // An unchanged value skips the save and the event but still returns Result(true,
            // true).
            if (!isEqual(originValue, newValue)) {
                try {
                    // Saving before setValue means a failed save leaves the in-memory value
                    // untouched, and the result reports valid but not saved.
                    this.fileManagement.save(key, newValue);
                    configureItem.setValue(newValue);
                } catch (Exception e) {
                    logger.log(Level.SEVERE, "Save file error!", e);
                    // 表示save失败
                    return new Result(true, false);
                }
                event = new PropChangeEvent(key, originValue, newValue);
            }
        }
        if (event != null) {
            // Fired after the lock is released, so listeners do not run while this object is held.
            firePropChangeEvent(event);
        }
        return new Result(true, true);
    }

    /**
     * Validates every pair before saving any, so one bad value blocks the whole batch; newValues
     * must be at least as long as keys, since it is read at each key index.
     */
    private Result setConfig(String[] keys, String[] newValues,
            ConfigureGroup group,
            boolean sendGroupEvent) {
        List<String> changedKeyList = new ArrayList<String>();
        List<String> originalValueList = new ArrayList<String>();
        List<String> newValueList = new ArrayList<String>();
        synchronized (this) {
            // 检测数据合法性
            List<Integer> invalidIndex = new ArrayList<Integer>();
            boolean isNeedSave = false;
            int i;
            for (i = 0; i < keys.length; i++) {
                String key = keys[i];
                String newValue = newValues[i];
                boolean isValid = validateConfig(key, newValue);
                if (!isValid) {
                    invalidIndex.add(i);
                    continue;
                }
                // 数据是否有变化
                DataItem configureItem = getConfigureItem(key);
                String originValue = configureItem.getValue();
                if (!isEqual(originValue, newValue)) {
                    isNeedSave = true;
                }
            }
            // Example: keys a, b, c with b failing give invalidIndexes {1} and nothing is saved,
            // though keys unknown to the schema may already have been added to the map by
            // validateConfig.
            if (invalidIndex.size() > 0) {
                return new Result(false,
                        invalidIndex.toArray(new Integer[0]), false);
            }
            if (isNeedSave) {
                try {
                    // All pairs are saved together, unchanged ones included.
                    this.fileManagement.save(keys, newValues);
                } catch (Exception e) {
                    logger.log(Level.SEVERE, "Save file error!", e);
                    return new Result(true, false);
                }
                // Compares again after the save to pick out only the keys that really changed;
                // these lists are what the events are built from.
                for (i = 0; i < keys.length; i++) {
                    DataItem configureItem = getConfigureItem(keys[i]);
                    String originValue = configureItem.getValue();
                    if (!isEqual(originValue, newValues[i])) {
                        configureItem.setValue(newValues[i]);
                        changedKeyList.add(keys[i]);
                        originalValueList.add(originValue);
                        newValueList.add(newValues[i]);
                    }
                }
            }
        }
        // The non-empty check guarantees PropChangeEvent never gets empty arrays; with no handler,
        // no event is built at all.
        if (getHandler() != null && originalValueList.size() > 0) {
            // A group write sends one event holding every changed key; the ungrouped overload
            // sends one event per key.
            if (sendGroupEvent) {
                PropChangeEvent event = new PropChangeEvent(
                        changedKeyList.toArray(new String[0]),
                        originalValueList.toArray(new String[0]),
                        newValueList.toArray(new String[0]), group);
                firePropChangeEvent(event);
            } else {
                int size = changedKeyList.size();
                for (int i = 0; i < size; i++) {
                    PropChangeEvent event = new PropChangeEvent(
                            changedKeyList.get(i), originalValueList.get(i),
                            newValueList.get(i));
                    firePropChangeEvent(event);
                }
            }
        }
        return new Result(true, true);
    }

    @Override
    public Result setConfig(String[] keys, String[] newValues) {
        return setConfig(keys, newValues, null, false);
    }

    private boolean validateConfig(String key, String newValue) {
        boolean isValid = true;
        // A key unknown to the map is stored at once with newValue, even if the handler check
        // below then rejects it.
        if (this.keyItemMap.keySet().contains(key)) {
            DataItem configureItem = getConfigureItem(key);
            IValidator validator = configureItem.getValidator();
            if (validator == null) {
                // 如果没有配置校验器，则数据校验通过
                isValid = true;
            } else {
                isValid = validator.validate(newValue);
            }
        } else {
            // key not defined in schema: register it without a validator
            DataItem configureItem = new DataItem(key, newValue, null);
            this.keyItemMap.put(key, configureItem);
        }
        // 检测通过，如果有应用层校验，也要校验
        if (isValid) {
            isValid = handlerCheckValidate(key, newValue);
        }
        return isValid;
    }

    @Override
    public Result setConfig(String[] keys, String[] newValues,
            ConfigureGroup group) {
        return setConfig(keys, newValues, group, true);
    }

    @Override
    public DataItem getConfigureItem(String key) {
        return this.keyItemMap.get(key);
    }

    @Override
    public String getConfig(String key) {
        DataItem item = getConfigureItem(key);
        // For a key the schema lacks, getSavedValue logs SEVERE and returns null, and with no item
        // there is no default, so null comes back.
        String value = getSavedValue(key);
        if (value == null && item != null) {
            value = item.getDefaultValue();
        }
        return value;
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        // Falls back to the caller's default, never the item's schema default, and only when no
        // value is stored.
        String value = getSavedValue(key);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    private String getSavedValue(String key) {
        DataItem item = getConfigureItem(key);
        String value;
        if (item == null) {
            logger.log(Level.SEVERE, "The configuration key :"
                    + key + " is not defined in schema.");
            value = null;
        } else {
            value = item.getValue();
        }
        return value;
    }

    @Override
    public void dumpItems() {
        if (this.keyItemMap.isEmpty()) {
            logger.log(Level.SEVERE, "keyItemMap.isEmpty ------");
            return;
        }
        // Iterating a synchronized map's views must hold the map's own lock, not this object's.
        synchronized (this.keyItemMap) {
            Iterator<Map.Entry<String, DataItem>> it = this.keyItemMap
                    .entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, DataItem> entry = it.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                logger.log(Level.SEVERE,
                        "keyItemMap.key ------" + key + ",value " + value);
            }
        }
    }

}
