// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public record Component(Object contents) {
    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key, Object... args) { return new Component(new TranslatableContents(key, args)); }
    /**
     * Literals give a raw String here, not Minecraft's ComponentContents.
     */
    public Object getContents() { return contents; }
    public String getString() { return contents instanceof TranslatableContents t ? t.resolve() : (String) contents; }
}
