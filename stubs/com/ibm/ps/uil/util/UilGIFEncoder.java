// Stand-in for the UI library's GIF encoder: writes ARGB pixels (rows of the given width) as a GIF
// with the JDK's image writer.
package com.ibm.ps.uil.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class UilGIFEncoder {

    private final BufferedImage image;

    public UilGIFEncoder(int width, int[] pixels) {
        int height = pixels.length / width;
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
    }

    public void write(OutputStream out) throws IOException {
        if (!ImageIO.write(image, "gif", out)) {
            throw new IOException("no GIF writer");
        }
    }

    public byte[] getImageData() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out);
        return out.toByteArray();
    }
}
