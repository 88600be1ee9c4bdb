// Stand-in for the GPU renderer's blur: a box blur on the pixel array, repeated to approach a
// Gaussian; the radius is size percent of the shorter side.
package jp.co.cyberagent.android.gpuimage.e;

import android.graphics.Bitmap;

public class n extends l {
    private final float size;
    protected int passes = 3;

    public n(float size) {
        this.size = size;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int radius = Math.max(1, Math.round(size * Math.min(width, height) / 100.0F));
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs rows into temp and then columns back into pixels, all on the CPU,
        // whereas GPUImage runs its blur filters as OpenGL shaders.
        for (int pass = 0; pass < passes; pass++) {
            box(pixels, temp, height, width, width, 1, radius);
            box(temp, pixels, width, height, 1, width, radius);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /** Averages each of `lines` lines of `len` pixels over 2 * radius + 1 neighbours, edges clamped. */
    private static void box(int[] in, int[] out, int lines, int len, int lineStep, int step, int radius) {
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[base + Math.min(Math.max(k, 0), len - 1) * step], 1);
            }
            for (int k = 0; k < len; k++) {
                out[base + k * step] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
                add(sum, in[base + Math.min(k + radius + 1, len - 1) * step], 1);
                add(sum, in[base + Math.max(k - radius, 0) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 255);
        sum[2] += sign * ((color >> 8) & 255);
        sum[3] += sign * (color & 255);
    }
}
