/*
 * Stand-in for the map engine's tile server: GET /maptile?x=..&y=..&z=.. answers every tile with
 * the same blank 256 x 256 PNG (a light grey square) and counts the requests in tileRequests.
 * The engine reaches it through the system property map.tile.url.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class MapTileHandlers {
    public static final AtomicInteger tileRequests = new AtomicInteger();

    private MapTileHandlers() {
    }

    public static void register(HttpServer server) {
        byte[] tile = blankTile();
        server.createContext("/maptile", ex -> {
            tileRequests.incrementAndGet();
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, tile.length);
            ex.getResponseBody().write(tile);
            ex.close();
        });
    }

    static byte[] blankTile() {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(242, 239, 238));
        graphics.fillRect(0, 0, 256, 256);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
