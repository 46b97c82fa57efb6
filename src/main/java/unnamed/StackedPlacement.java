package unnamed;

import java.util.ArrayList;

/** Places the d-pad: the centre item in the middle, the four corner items at the corners of the layout box. */
final class StackedPlacement implements Runnable {
    private final int width, height, centerSize;
    private final float layoutWidth;
    private final Measured center;
    private final ArrayList corners;

    StackedPlacement(int width, float layoutWidth, int height, float layoutHeight, Measured center, int centerSize, ArrayList corners) {
        this.width = width;
        this.layoutWidth = layoutWidth;
        this.height = height;
        this.center = center;
        this.centerSize = centerSize;
        this.corners = corners;
    }

    @Override
    public void run() {
        int left = Math.round((width - layoutWidth) / 2.0F);
        int right = Math.round(left + layoutWidth);
        center.place((width - centerSize) / 2, (height - centerSize) / 2);
        // Top-left, top-right, bottom-left, bottom-right.
        for (int i = 0; i < 4; i++) {
            Measured corner = (Measured) corners.get(i);
            corner.place(i % 2 == 0 ? left : right - corner.width, i < 2 ? 0 : height - corner.height);
        }
    }
}
