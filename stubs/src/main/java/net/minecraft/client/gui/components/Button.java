// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public record Button(Component message, OnPress onPress, int x, int y, int width, int height) {
    public interface OnPress { void onPress(Button button); }
    public record Builder(Component message, OnPress onPress, int x, int y, int width, int height) {
        public Builder bounds(int x, int y, int width, int height) { return new Builder(message, onPress, x, y, width, height); }
        public Button build() { return new Button(message, onPress, x, y, width, height); }
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress, 0, 0, 150, 20); }
    public void render(GuiGraphics graphics, Font font) { graphics.drawCenteredString(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF); }
    /**
     * Ignores which mouse button and whether the widget is active or visible, which Minecraft
     * checks.
     */
    public boolean mouseClicked(double mx, double my) {
        if (mx < x || my < y || mx >= x + width || my >= y + height) return false;
        onPress.onPress(this);
        return true;
    }
}
