// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    public final void init(Minecraft minecraft, int width, int height) { this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height; widgets.clear(); init(); }
    protected void init() {}
    protected Button addRenderableWidget(Button button) { widgets.add(button); return button; }
    public List<Button> children() { return widgets; }
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBackground(graphics, mouseX, mouseY, partialTick); widgets.forEach(b -> b.render(graphics, font)); }
    public boolean mouseClicked(double x, double y, int button) { return widgets.stream().anyMatch(b -> b.mouseClicked(x, y)); }
    /**
     * Escape calls setScreen(null) directly; Minecraft's Screen calls onClose, so an onClose
     * override is skipped here.
     */
    public boolean keyPressed(int key, int scanCode, int modifiers) { if (key == 256 && shouldCloseOnEsc()) { minecraft.setScreen(null); return true; } return false; }
    public boolean shouldCloseOnEsc() { return true; }
    public boolean isPauseScreen() { return true; }
}
