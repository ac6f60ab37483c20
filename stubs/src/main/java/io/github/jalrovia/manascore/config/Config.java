// Working replacement of manascore's config base class.
package io.github.jalrovia.manascore.config;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;

public abstract class Config {
    private final transient Path file;

    protected Config(String name) { file = Path.of("config", name + ".json"); }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void load() {
        if (!Files.exists(file)) { save(); return; }
        Gson gson = new GsonBuilder().registerTypeAdapter(getClass(), (InstanceCreator<Config>) type -> this).create();
        try {
            gson.fromJson(Files.readString(file), getClass());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
