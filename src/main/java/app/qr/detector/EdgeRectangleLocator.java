/*
 * Finds the four corners of the area of set pixels around a start point in a BitImage. The
 * constructor fixes a small square there; detect pushes each side outward until its border line is
 * clear, repeating passes until none grows, then walks diagonals in from each corner of that box
 * to the nearest set pixel. expandCorners shifts the four hits by one pixel; reaching the image
 * edge or missing a corner throws NotFoundException.
 */
package app.qr.detector;

import bits.BitImage;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

public final class EdgeRectangleLocator {

    private final BitImage image;
    private final int leftBound;
    private final int rightBound;
    private final int topBound;
    private final int bottomBound;
    private final int width;
    private final int height;

    /**
     * Starts from a 10-pixel square at the image centre; in a 100x80 image that gives left 45,
     * right 55, top 35 and bottom 45.
     */
    public EdgeRectangleLocator(BitImage image) throws NotFoundException {
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public EdgeRectangleLocator(BitImage image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        int halfSize = initSize / 2;
        leftBound = x - halfSize;
        rightBound = x + halfSize;
        topBound = y - halfSize;
        bottomBound = y + halfSize;
        // The start square must lie fully inside the image; for example initSize 10 at x = 3 gives
        // leftBound -2 and throws.
        if (topBound < 0 || leftBound < 0 || bottomBound >= height || rightBound >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public ResultPoint[] detect() throws NotFoundException {
        int left = leftBound;
        int right = rightBound;
        int top = topBound;
        int bottom = bottomBound;
        boolean sizeExceeded = false;

        // Each flag records whether its side (A right, B bottom, C left, D top) has met a set
        // pixel in any pass; they outlive passes, so later passes stop a side at its first clear
        // line.
        boolean pointA = false;
        boolean pointB = false;
        boolean pointC = false;
        boolean pointD = false;

        boolean continueSearch = true;
        // Each pass grows right, bottom, left and top in that order; only growth caused by a set
        // pixel sets continueSearch, so the box is final after a pass in which no border met one.
        while (continueSearch) {
            continueSearch = false;

            boolean rightBorderNotWhiteYet = true;
            // Scans column right from top to bottom. Before any set pixel is seen the column
            // advances even when clear, so the side sweeps outward until it meets content; after
            // that it advances only while the column still holds a set pixel.
            while ((rightBorderNotWhiteYet || !pointA) && right < width) {
                rightBorderNotWhiteYet = scanLine(top, bottom, right, false);
                if (rightBorderNotWhiteYet) {
                    right++;
                    pointA = true;
                    continueSearch = true;
                } else if (!pointA) {
                    right++;
                }
            }
            if (right >= width) {
                sizeExceeded = true;
                break;
            }

            boolean bottomNotWhiteYet = true;
            while ((bottomNotWhiteYet || !pointB) && bottom < height) {
                bottomNotWhiteYet = scanLine(left, right, bottom, true);
                if (bottomNotWhiteYet) {
                    bottom++;
                    pointB = true;
                    continueSearch = true;
                } else if (!pointB) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }

            boolean leftNotWhiteYet = true;
            // The left side moves toward column 0 and, below, the top side toward row 0; each ends
            // the search with a failure once it passes the edge.
            while ((leftNotWhiteYet || !pointC) && left >= 0) {
                leftNotWhiteYet = scanLine(top, bottom, left, false);
                if (leftNotWhiteYet) {
                    left--;
                    pointC = true;
                    continueSearch = true;
                } else if (!pointC) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            boolean topNotWhiteYet = true;
            while ((topNotWhiteYet || !pointD) && top >= 0) {
                topNotWhiteYet = scanLine(left, right, top, true);
                if (topNotWhiteYet) {
                    top--;
                    continueSearch = true;
                    pointD = true;
                } else if (!pointD) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }

        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Diagonal length is bounded by the box width; left 40 and right 60 allow i from 1 to 19.
        int maxSize = right - left;
        ResultPoint firstPoint = null;
        // Bottom left
        for (int i = 1; i < maxSize; i++) {
            // Each segment cuts off the corner at distance i, from (left, bottom - i) to (left +
            // i, bottom), so set pixels closer to the corner are found at smaller i first.
            firstPoint = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
            if (firstPoint != null) {
                break;
            }
        }
        if (firstPoint == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint secondPoint = null;
        // Top left
        for (int i = 1; i < maxSize; i++) {
            secondPoint = findBlackPointOnSegment(left, top + i, left + i, top);
            if (secondPoint != null) {
                break;
            }
        }
        if (secondPoint == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint thirdPoint = null;
        // Top right
        for (int i = 1; i < maxSize; i++) {
            thirdPoint = findBlackPointOnSegment(right, top + i, right - i, top);
            if (thirdPoint != null) {
                break;
            }
        }
        if (thirdPoint == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint fourthPoint = null;
        // Bottom right
        for (int i = 1; i < maxSize; i++) {
            fourthPoint = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
            if (fourthPoint != null) {
                break;
            }
        }
        if (fourthPoint == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        return expandCorners(fourthPoint, firstPoint, thirdPoint, secondPoint);
    }

    /**
     * Returns points built from topLeft, bottomLeft, topRight and bottomRight in that order, each
     * moved by one pixel on both axes.
     */
    private ResultPoint[] expandCorners(
            ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
        float bottomX = bottomRight.getX();
        float bottomY = bottomRight.getY();
        float leftX = bottomLeft.getX();
        float leftY = bottomLeft.getY();
        float rightX = topRight.getX();
        float rightY = topRight.getY();
        float topX = topLeft.getX();
        float topY = topLeft.getY();

        // When bottomRight lies in the left half of the image the offsets are topLeft (-1,+1),
        // bottomLeft (+1,+1), topRight (-1,-1) and bottomRight (+1,-1).
        if (bottomX < (float) this.width / 2) {
            return new ResultPoint[]{
                    new ResultPoint(topX - 1, topY + 1),
                    new ResultPoint(leftX + 1, leftY + 1),
                    new ResultPoint(rightX - 1, rightY - 1),
                    new ResultPoint(bottomX + 1, bottomY - 1)};
        } else {
            // Otherwise every point moves one pixel toward the box interior: with width 100,
            // bottomRight (80, 90) becomes (79, 89).
            return new ResultPoint[]{
                    new ResultPoint(topX + 1, topY + 1),
                    new ResultPoint(leftX + 1, leftY - 1),
                    new ResultPoint(rightX - 1, rightY + 1),
                    new ResultPoint(bottomX - 1, bottomY - 1)};
        }
    }

    /**
     * Returns true as soon as one pixel from startPos to endPos inclusive is set; horizontal scans
     * row fixedPos, otherwise column fixedPos.
     */
    private boolean scanLine(int startPos, int endPos, int fixedPos, boolean horizontal) {
        if (horizontal) {
            // Scanning horizontally
            for (int i = startPos; i <= endPos; i++) {
                if (image.get(i, fixedPos)) {
                    return true;
                }
            }
        } else {
            // Scanning vertically
            for (int j = startPos; j <= endPos; j++) {
                if (image.get(fixedPos, j)) {
                    return true;
                }
            }
        }
        return false;
    }

    private ResultPoint findBlackPointOnSegment(
            float startX, float startY, float endX, float endY) {

        // Takes about one sample per pixel of length: from (10, 20) to (13, 24) the distance is 5
        // and the steps are 0.6 and 0.8, so samples run from (10, 20) up to i = 4 and never reach
        // the end point.
        int dist = DetectorMath.round(DetectorMath.distance(startX, startY, endX, endY));
        float xStep = (endX - startX) / dist;
        float yStep = (endY - startY) / dist;

        // Sample evenly along the segment
        for (int i = 0; i < dist; i++) {
            int x = DetectorMath.round(startX + i * xStep);
            int y = DetectorMath.round(startY + i * yStep);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
