package core.cache;

import com.google.gson.Gson;

import java.util.List;

/** Reads and writes lists as JSON in the store. */
public final class CacheProvider {
    private final CacheStore store;
    private final Gson gson = new Gson();

    public CacheProvider(CacheStore store) {
        this.store = store;
    }

    /** The stored array, or null when nothing (readable) is stored under the name. */
    public <T> T load(String name, Class<T> arrayClass) {
        String text = store.read(name);
        try {
            return text == null ? null : gson.fromJson(text, arrayClass);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void save(String name, List<?> list) {
        store.write(name, gson.toJson(list));
    }
}
