// Stand-in for Minecraft's BakedQuadFactory: works out which side a quad faces from its vertex positions.
package net.minecraft;

public class class_796 {
    /** The side whose direction best matches the quad's normal, from the first three vertices (x, y, z lead each vertex); up when the quad is degenerate. */
    public static class_2350 method_3467(int[] vertexData) {
        int stride = vertexData.length / 4;
        float[][] v = new float[3][3];
        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < 3; k++) {
                v[i][k] = Float.intBitsToFloat(vertexData[i * stride + k]);
            }
        }
        float ax = v[0][0] - v[1][0], ay = v[0][1] - v[1][1], az = v[0][2] - v[1][2];
        float bx = v[2][0] - v[1][0], by = v[2][1] - v[1][1], bz = v[2][2] - v[1][2];
        float nx = by * az - bz * ay, ny = bz * ax - bx * az, nz = bx * ay - by * ax;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (!(length > 0.0F) || !Float.isFinite(length)) {
            return class_2350.field_11036;
        }
        class_2350 best = class_2350.field_11036;
        float bestDot = Float.NEGATIVE_INFINITY;
        for (class_2350 side : class_2350.values()) {
            class_2382 d = side.method_10163();
            float dot = (nx * d.method_10263() + ny * d.method_10264() + nz * d.method_10260()) / length;
            if (dot > bestDot) {
                bestDot = dot;
                best = side;
            }
        }
        return best;
    }
}
