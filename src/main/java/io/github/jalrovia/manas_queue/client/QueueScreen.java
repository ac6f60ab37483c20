/*
 * Client screen shown to a queued player. It draws a header, the position in large text, how many
 * players are ahead, and the queue total. updatePosition changes the numbers and the next frame
 * shows them. The only exit is the disconnect button. It closes ManasQueueClient.queueConnection
 * if one is set, then opens the multiplayer server list.
 */
package io.github.jalrovia.manas_queue.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;

public class QueueScreen extends Screen {

    private int position;
    private int total;

    public QueueScreen(int position, int total) {
        super(Component.translatable("manas_queue.screen.title"));
        this.position = position;
        this.total = total;
    }

    @Override
    protected void init() {
        this.addRenderableWidget(
                Button.builder(
                        Component.translatable("manas_queue.screen.disconnect"),
                        button -> {
                            // Reads the shared connection the client stored for the queue.
                            Connection conn = ManasQueueClient.queueConnection;
                            if (conn != null) {
                                conn.disconnect(Component.translatable("manas_queue.screen.disconnect_reason"));
                                // Clearing the field keeps a later click from disconnecting the
                                // same connection again.
                                ManasQueueClient.queueConnection = null;
                            }
                            if (this.minecraft != null) {
                                // Opens the multiplayer server list with the title screen as its
                                // parent, so backing out of the list leads to the title screen.
                                this.minecraft.setScreen(new JoinMultiplayerScreen(new TitleScreen()));
                            }
                        }
                ).bounds(this.width / 2 - 100, this.height / 2 + 40, 200, 20).build()
        );
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Fills the whole screen with a single mostly opaque dark color in place of the default
        // background.
        graphics.fill(0, 0, this.width, this.height, 0xE0101010);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);

        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // Header
        graphics.drawCenteredString(
                this.font,
                Component.translatable("manas_queue.screen.header"),
                centerX,
                centerY - 55,
                0xFFFFAA00
        );

        // Large position number
        String posStr = "#" + position;
        // Pushing the pose limits the translate and scale to this number. popPose then puts the
        // matrix back before the later text is drawn.
        graphics.pose().pushPose();
        graphics.pose().translate(centerX, centerY - 30, 0);
        // The translate runs first and the text is drawn at 0,0, so the tripled number stays
        // centered on that point instead of moving out to three times the screen coordinates.
        graphics.pose().scale(3.0f, 3.0f, 1.0f);
        graphics.drawCenteredString(this.font, posStr, 0, 0, 0xFFFFFFFF);
        graphics.pose().popPose();

        // Position description
        Component description;
        // Position 1 means nobody is ahead, so a separate "next" message is shown.
        if (position == 1) {
            description = Component.translatable("manas_queue.screen.next");
        } else {
            int ahead = position - 1;
            // Picks the singular or plural key from the count ahead. Position 2 gives one ahead
            // and the singular key. Position 5 gives four ahead and the plural key.
            String key = (ahead == 1)
                    ? "manas_queue.screen.ahead_singular"
                    : "manas_queue.screen.ahead_plural";
            description = Component.translatable(key, ahead);
        }
        graphics.drawCenteredString(
                this.font,
                description,
                centerX,
                centerY + 10,
                0xFFAAAAAA
        );

        // Total queue count
        graphics.drawCenteredString(
                this.font,
                Component.translatable("manas_queue.screen.total", total),
                centerX,
                centerY + 25,
                0xFF777777
        );
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape does not close the screen, so the disconnect button is the only way out.
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        // Opening this screen does not pause the game.
        return false;
    }

    public void updatePosition(int position, int total) {
        this.position = position;
        this.total = total;
    }
}
