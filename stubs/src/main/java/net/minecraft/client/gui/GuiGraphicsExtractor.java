package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Stand-in for Minecraft's GuiGraphicsExtractor: paints fills and text into an image of the GUI size. */
public class GuiGraphicsExtractor {
    private final BufferedImage image;
    private final Graphics2D g;
    private final List<String> texts = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Ignores the font argument and draws each character at the stub Font's fixed 6-pixel advance,
     * 8 pixels below y; the game renders with the font passed in.
     */
    public void text(Font font, String text, int x, int y, int color) {
        texts.add(text);
        g.setColor(new Color(color, true));
        for (int i = 0; i < text.length(); i++) {
            g.drawString(text.substring(i, i + 1), x + i * Font.ADVANCE, y + 8);
        }
    }

    /** The strings drawn so far, in order. */
    public List<String> texts() {
        return texts;
    }

    public BufferedImage image() {
        return image;
    }

    public void write(File file) throws IOException {
        ImageIO.write(image, "png", file);
    }
}
