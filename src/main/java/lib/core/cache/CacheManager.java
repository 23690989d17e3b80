package lib.core.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import core.cache.CacheProvider;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Lists kept per type in memory. The types registered with registerCache are also written to the
 * store, so they outlive the app (the favorites, type 7); clear and clearAll never lose them.
 */
public final class CacheManager {
    private final CacheProvider provider;
    private final Map<Integer, ArrayList<Object>> lists = new HashMap<>();
    private final Map<Integer, Class<?>> arrayClasses = new HashMap<>();
    private final Map<Integer, String> names = new HashMap<>();
    private final Map<Integer, Integer> limits = new HashMap<>();

    public CacheManager(CacheProvider provider) {
        this.provider = provider;
    }

    /**
     * Keeps the lists of this type in the store, as an array of the given class, under the given
     * name (default "cache_TYPE"), at most limit items (0: no limit).
     */
    public synchronized void registerCache(int type, KClass<?> arrayClass, String name, int limit) {
        arrayClasses.put(type, JvmClassMappingKt.getJavaClass(arrayClass));
        names.put(type, name != null ? name : "cache_" + type);
        limits.put(type, limit);
    }

    /** Reads a registered type from the store, unless it is in memory already. */
    public synchronized void loadCache(int type) {
        Class<?> arrayClass = arrayClasses.get(type);
        if (lists.containsKey(type) || arrayClass == null) {
            return;
        }
        Object[] stored = (Object[]) provider.load(names.get(type), arrayClass);
        if (stored != null) {
            lists.put(type, new ArrayList<>(Arrays.asList(stored)));
        }
    }

    /** A copy of the list of this type in memory, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> ArrayList<T> getCachedList(int type) {
        ArrayList<Object> list = lists.get(type);
        return list == null ? null : (ArrayList<T>) new ArrayList<>(list);
    }

    public synchronized <T> void saveList(int type, ArrayList<T> list) {
        lists.put(type, new ArrayList<>(list));
        store(type);
    }

    /** Puts the item first, unless an equal one is there already. */
    public synchronized <T> void addItem(int type, T item) {
        loadCache(type);
        ArrayList<Object> list = lists.get(type);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(type, list);
        }
        if (!list.contains(item)) {
            list.add(0, item);
        }
        store(type);
    }

    /** True only when an equal item was there and is removed. */
    public synchronized <T> boolean removeItem(int type, T item) {
        loadCache(type);
        ArrayList<Object> list = lists.get(type);
        if (list == null || !list.remove(item)) {
            return false;
        }
        store(type);
        return true;
    }

    /** Drops the lists of the types that are not registered. */
    public synchronized void clearAll() {
        lists.keySet().retainAll(arrayClasses.keySet());
    }

    /** Drops every list from memory; the registered ones are read from the store again. */
    public synchronized void clear() {
        lists.clear();
    }

    private void store(int type) {
        String name = names.get(type);
        if (name == null) {
            return;
        }
        ArrayList<Object> list = lists.get(type);
        int limit = limits.get(type);
        while (limit > 0 && list.size() > limit) {
            list.remove(list.size() - 1);
        }
        provider.save(name, list);
    }
}
