// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, float x, float y, int color) {}
    private final PoseStack pose = new PoseStack();
    public final List<Text> texts = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();

    public PoseStack pose() { return pose; }
    public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new int[] {x1, y1, x2, y2, color}); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
    /**
     * Records the given center; Minecraft starts drawing half the text width left of it.
     */
    public void drawCenteredString(Font font, String text, int x, int y, int color) { texts.add(new Text(text, pose.x(x), pose.y(y), color)); }
}
