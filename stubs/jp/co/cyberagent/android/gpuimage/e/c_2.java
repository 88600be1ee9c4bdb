// Stand-in for the GPU renderer's box blur: one box pass of the blur stand-in.
package jp.co.cyberagent.android.gpuimage.e;

public class c_2 extends n {
    public c_2(float size) {
        super(size);
        passes = 1;
    }
}
