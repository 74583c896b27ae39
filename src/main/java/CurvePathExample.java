/*
 * Reads the command-line integers as flat x,y coordinate pairs, builds a Bezier path and a
 * B-spline path from them with a parameter of 8, and prints both. It then turns the Bezier array
 * into a relative path in place and prints it again.
 */
import java.util.Arrays;

/** Example: java -cp target/classes CurvePathExample x0 y0 x1 y1 ... */
public class CurvePathExample {
    public static void main(String[] args) {
        int[] points = new int[args.length];
        for (int i = 0; i < args.length; i++) {
            // A non-integer argument throws NumberFormatException here.
            points[i] = Integer.parseInt(args[i]);
        }
        // Integer division, so with an odd argument count the trailing value is not counted as a
        // point.
        int count = points.length / 2;
        float[] bezier = CurvePathGenerator.makeBezierCurvePath(points, count, 8);
        System.out.println("Bezier:   " + Arrays.toString(bezier));
        float[] bspline = CurvePathGenerator.makeBSplineCurvePath(points, count, 8);
        System.out.println("B-spline: " + Arrays.toString(bspline));
        // This overwrites bezier in place, so the Bezier output above must be printed first.
        CurvePathGenerator.makeRelativePath(bezier, 8);
        System.out.println("Relative: " + Arrays.toString(bezier));
    }
}
