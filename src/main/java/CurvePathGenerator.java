/**
 * Samples a curve through flat interleaved x,y integer control points, either as a Bezier curve
 * weighted by Bernstein polynomials or as a clamped quadratic B-spline weighted by basis
 * functions. Each generator steps its parameter through interpolatedPointCount + 1 evenly spaced
 * values, computes one weight per control point, and sums the weighted coordinates into an
 * interleaved x,y float array. The B-spline path first fills a knot vector, then for every sample
 * calls calNik, which refills a basis buffer reused across samples. makeRelativePath turns such an
 * array into per-step differences in place.
 */
class CurvePathGenerator {
    private CurvePathGenerator() {
    }
    static final int SPLINE_MAX_POINT = 10;
    static final int SPLINE_MAX_K = 5;

    private static final float calBin(int i, int n, float t) {
        // Bernstein weight C(n,i) t^i (1-t)^(n-i); for n 2, i 1, t 0.5 it gives 2 * 0.5 * 0.5 / (1
        // * 1) = 0.5.
        return (float) (factorial(n) * Math.pow(t, i) * Math.pow(1.0f - t, n - i) / (factorial(n - i) * factorial(i)));
    }

    private static final void calNik(int maxPoint, int maxK, float u, float[] knots, float[] out) {
        float[] Nik = new float[SPLINE_MAX_POINT + SPLINE_MAX_K];

        System.out.println(u);
        // Cox–de Boor recursion: each order k is built from the order k-1 values, and at k 2 the
        // order-1 span indicators are computed inline instead of read from out.
        for (int k = 2; k <= maxK; k++) {
            for (int i = 0; i <= maxPoint + maxK - 2; i++) {
                float lowerLeft, lowerRight;

                if (k == 2) {
                    // The half-open spans miss u equal to the last knot, so there the span that
                    // ends at that knot counts as 1 too, as in a clamped B-spline.
                    if (knots[i] == u || knots[i + 1] == u && u == knots[maxPoint + maxK]) {
                        lowerLeft = 1.0f;
                    } else if (knots[i] <= u && u < knots[i + 1]) {
                        lowerLeft = 1.0f;
                    } else {
                        lowerLeft = 0.0f;
                    }
                    if (knots[i + 1] == u || knots[i + 2] == u && u == knots[maxPoint + maxK]) {
                        lowerRight = 1.0f;
                    } else if (knots[i + 1] <= u && u < knots[i + 2]) {
                        lowerRight = 1.0f;
                    } else {
                        lowerRight = 0.0f;
                    }
                } else {
                    lowerLeft = out[i];
                    lowerRight = out[i + 1];
                }
                // A zero-width span would divide 0 by 0, so its term is taken as 0, as the
                // recursion requires for repeated knots.
                final float a = knots[i + k - 1] - knots[i];
                float r1 = (a == 0.0f) ? 0.0f : ((u - knots[i]) * lowerLeft / a);
                final float b = knots[i + k] - knots[i + 1];
                float r2 = (b == 0.0f) ? 0.0f : ((knots[i + k] - u) * lowerRight / b);
                Nik[i] = r1 + r2;
            }
            // Only the first SPLINE_MAX_POINT + 1 entries are carried into the next order, so out
            // needs at least SPLINE_MAX_POINT + 1 slots.
            for (int i = 0; i <= SPLINE_MAX_POINT; i++) {
                out[i] = Nik[i];
            }
        }
    }

    /**
     * Returns a double so that products such as 13! do not overflow int; for n 0 or 1 the loop is
     * skipped and the result is 1.
     */
    private static final double factorial(int n) {
        double result = 1;
        for (; n > 1; n--)
            result *= n;
        return result;
    }

    /**
     * 生成BSpline曲线轨迹
     *
     * @param path                   输入的点集
     * @param interpolatedPointCount 插值点个数
     */
    public static final float[] makeBSplineCurvePath(int[] path, int count, int interpolatedPointCount) {
        float[] knots = new float[SPLINE_MAX_POINT + SPLINE_MAX_K + 1];
        float[] basis = new float[SPLINE_MAX_POINT + SPLINE_MAX_K];
        float[] pathOut = new float[(interpolatedPointCount + 1) * 2];
        float t;
        int j;

        final int maxPoint = count - 1;
        final int maxK = 3;

        // Clamped knot vector: count 5 gives knots = 0,0,0,1,2,3,3,3.
        for (int i = 0; i <= maxPoint + maxK; i++) {
            if (i >= 0 && i < maxK) {
                knots[i] = 0.0f;
            } else if (maxK <= i && i <= maxPoint) {
                knots[i] = i - maxK + 1;
            } else if (maxPoint < i && i <= maxPoint + maxK) {
                knots[i] = maxPoint - maxK + 2;
            }
        }
        for (int k = 0; k <= interpolatedPointCount; k++) {
            //根据公式迭代计算出Nik u的基函数的值
            float x = 0.0f;
            float y = 0.0f;

            // t runs from 0 to maxPoint - 1, which is the last knot value maxPoint - maxK + 2 when
            // maxK is 3; for count 5 and 6 samples, t steps by 0.6 from 0 to 3.
            t = (float) (maxPoint - 1) * k / interpolatedPointCount;
            calNik(maxPoint, maxK, t, knots, basis);
            // 计算曲线上的点
            for (j = 0; j <= maxPoint; j++) {
                // Each coordinate is the basis-weighted sum of the control coordinates, which must
                // be laid out as x at even and y at odd indices.
                x = x + basis[j] * path[j * 2];
                y = y + basis[j] * path[j * 2 + 1];
            }
            pathOut[k * 2] = x;
            pathOut[k * 2 + 1] = y;
        }
        return pathOut;
    }

    /**
     * 生成Bezier曲线轨迹
     *
     * @param path                   输入的点集
     * @param interpolatedPointCount 插值点个数
     */
    public static final float[] makeBezierCurvePath(int[] path, int count, int interpolatedPointCount) {
        float t = 0;
        float pathX = 0;
        float pathY = 0;
        float[] bin = new float[count];
        float[] pathOut = new float[(interpolatedPointCount + 1) * 2];

        for (int k = 0; k <= interpolatedPointCount; k++) {
            pathX = 0;
            pathY = 0;
            // t runs from 0 to 1, so the first and last outputs equal the first and last control
            // points.
            t = (float) k / interpolatedPointCount;
            //根据公式迭代计算出Bin不同时间t下的值
            for (int j = 0; j < count; j++) {
                bin[j] = calBin(j, count - 1, t);
            }
            //计算曲线上的点
            for (int j = 0; j < count; j++) {
                pathX = pathX + bin[j] * path[j * 2];
                pathY = pathY + bin[j] * path[j * 2 + 1];
            }
            pathOut[k * 2] = pathX;
            pathOut[k * 2 + 1] = pathY;
        }
        return pathOut;
    }

    public static final void makeRelativePath(float[] path, int size) {
        // Index i + 2 is the same axis of the next point, so path needs size + 1 points; the
        // ascending order means each path[i + 2] is read before it is overwritten.
        for (int i = 0; i < size * 2; i++) {
            path[i] = path[i + 2] - path[i];
        }
    }
}
