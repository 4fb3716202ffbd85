/*
 * Appends to a Path a semicircle from start to end, built from two cubic Béziers that meet at the
 * arc's apex. The centre is the chord midpoint and the radius is half the chord. 0.55191505 × r is
 * the control-point offset that makes each quarter-arc close to a true circle. neg picks the side
 * of the chord the arc bulges to.
 */
package com.veltevel.common.view.captcha;

import android.graphics.Path;
import android.graphics.PointF;

public class DrawHelperUtils {
    public static void drawPartCircle(PointF start, PointF end, Path path, boolean neg) {
        // 计算圆心
        PointF c = new PointF(start.x + (end.x - start.x) / 2, start.y + (end.y - start.y) / 2);

        // 通过圆心计算半径
        float r = (float) Math.sqrt(Math.pow(c.x - start.x, 2) + Math.pow(c.y - start.y, 2));
        // 圆的贝塞尔控制点系数
        float k = 0.55191505f * r;
        // A vertical chord bulges left or right. Any other chord is treated as horizontal and
        // bulges up or down, so only axis-aligned chords give a circular arc.
        if (start.x == end.x) {
            // 方向符号：终点在下方为 1，否则为 -1
            int sign = end.y - start.y > 0 ? 1 : -1;
            float ks = k * sign;
            float rs = r * sign;
            // Example: start (0,0), end (0,10) gives c=(0,5), r=5 and sign=1. With neg the apex is
            // (5,5); otherwise it is (-5,5).
            if (neg) {
                path.cubicTo(start.x + ks, start.y, c.x + rs, c.y - ks, c.x + rs, c.y);
                path.cubicTo(c.x + rs, c.y + ks, end.x + ks, end.y, end.x, end.y);
            } else {
                path.cubicTo(start.x - ks, start.y, c.x - rs, c.y - ks, c.x - rs, c.y);
                path.cubicTo(c.x - rs, c.y + ks, end.x - ks, end.y, end.x, end.y);
            }
        } else {
            // 方向符号：终点在右方为 1，否则为 -1
            int sign = end.x - start.x > 0 ? 1 : -1;
            float ks = k * sign;
            float rs = r * sign;
            // For a chord running rightward (sign=1), neg puts the apex at c.y - r, above the
            // chord in screen coordinates. A leftward chord flips it below.
            if (neg) {
                path.cubicTo(start.x, start.y - ks, c.x - ks, c.y - rs, c.x, c.y - rs);
                path.cubicTo(c.x + ks, c.y - rs, end.x, end.y - ks, end.x, end.y);
            } else {
                path.cubicTo(start.x, start.y + ks, c.x - ks, c.y + rs, c.x, c.y + rs);
                path.cubicTo(c.x + ks, c.y + rs, end.x, end.y + ks, end.x, end.y);
            }
        }
    }
}
