// Stand-in for Minecraft's TranslatableContents.
package net.minecraft.network.chat.contents;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.network.chat.Component;

public record TranslatableContents(String key, Object[] args) {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    public String getKey() { return key; }
    public String resolve() {
        // Reads only en_us.json of the namespace before the key's first dot, whereas Minecraft
        // uses its loaded language.
        String text = language(key.substring(0, Math.max(0, key.indexOf('.')))).get(key);
        return text == null ? key : String.format(text, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }
    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            var in = TranslatableContents.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json");
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        });
    }
}
