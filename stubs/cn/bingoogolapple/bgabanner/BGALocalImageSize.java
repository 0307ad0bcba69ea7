// Stand-in for BGABanner (cn.bingoogolapple:bga-banner), which no registry serves: only the members this app calls.
package cn.bingoogolapple.bgabanner;

/** The largest and smallest size, in pixels, at which the banner decodes its local pictures. */
public class BGALocalImageSize {

    private final int maxWidth;
    private final int maxHeight;
    private final float minWidth;
    private final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    /** The power-of-two sample size that brings a picture of the given size within the maximum, never below the minimum. */
    int sampleSize(int width, int height) {
        int sample = 1;
        while (width / (sample * 2) >= minWidth && height / (sample * 2) >= minHeight
                && (width / sample > maxWidth || height / sample > maxHeight)) {
            sample *= 2;
        }
        return sample;
    }
}
