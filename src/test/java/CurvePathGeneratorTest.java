/*
 * JUnit 4 tests that compare the generator's float paths with hand-computed coordinates, within a
 * tolerance of DELTA.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CurvePathGeneratorTest {
    private static final float DELTA = 1e-4f;

    @Test
    public void bezierCurvePassesThroughEndsAndMiddle() {
        float[] path = CurvePathGenerator.makeBezierCurvePath(new int[]{0, 0, 10, 20, 20, 0}, 3, 2);
        // At the midpoint the weights are 0.25, 0.5 and 0.25, so x = 0.5*10 + 0.25*20 = 10 and y =
        // 0.5*20 = 10.
        assertArrayEquals(new float[]{0, 0, 10, 10, 20, 0}, path, DELTA);
    }

    @Test
    public void bezierCurveOfFourteenPointsKeepsFactorialsExact() {
        int[] points = new int[28];
        for (int i = 0; i < 14; i++) {
            points[i * 2] = i * 10;
        }
        float[] path = CurvePathGenerator.makeBezierCurvePath(points, 14, 2);
        // The binomial weights are symmetric, so the midpoint averages the x values 0..130 to 65.
        // 13! exceeds the int range, so the coefficients must not overflow.
        assertArrayEquals(new float[]{0, 0, 65, 0, 130, 0}, path, DELTA);
    }

    @Test
    public void bSplineCurveFollowsClampedQuadraticBasisToLastPoint() {
        float[] path = CurvePathGenerator.makeBSplineCurvePath(new int[]{0, 0, 10, 20, 20, 0, 30, 20, 40, 0}, 5, 6);
        assertArrayEquals(new float[]{0, 0, 8.75f, 12.5f, 15, 10, 20, 5, 25, 10, 31.25f, 12.5f, 40, 0}, path, DELTA);
    }

    @Test
    public void relativePathHoldsStepsAndKeepsLastPair() {
        float[] path = CurvePathGenerator.makeBezierCurvePath(new int[]{0, 0, 10, 20, 20, 0}, 3, 2);
        CurvePathGenerator.makeRelativePath(path, 2);
        // Each pair becomes a difference from the next pair: (10-0, 10-0) and (20-10, 0-10). The
        // last pair (20, 0) stays absolute.
        assertArrayEquals(new float[]{10, 10, 10, -10, 20, 0}, path, DELTA);
    }
}
