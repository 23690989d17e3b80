package core.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text files in the app's own storage, one per name. */
public final class CacheStore {
    private final File dir;

    public CacheStore(Context context) {
        dir = new File(context.getFilesDir(), "cache_store");
    }

    /** The stored text, or null when there is none. */
    public String read(String name) {
        File file = new File(dir, name);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void write(String name, String text) {
        try {
            dir.mkdirs();
            Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
