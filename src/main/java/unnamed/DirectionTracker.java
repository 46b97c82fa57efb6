/*
 * Keeps the latest unit direction. setDirection divides x, y and z by their length, so (3, 0, 4)
 * gives (0.6, 0, 0.8), and it ignores the call while disabled or when the length is zero, infinite
 * or NaN.
 */
package unnamed;

public final class DirectionTracker {

	public final MotionSource source;
	public Direction direction;
	public boolean enabled;
	public Long timestamp;
	public double lastX;
	public double lastY;
	public double scale;

	public DirectionTracker(MotionSource source) {
		this.source = source;
		this.scale = 1.0;
	}

	public void setDirection(float x, float y, float z) {
		double magnitude = Math.sqrt(((double)x * x + (double)y * y + (double)z * z));
		if (this.enabled && Math.abs(magnitude) <= Double.MAX_VALUE && magnitude != 0.0) {
			this.direction = new Direction(x / magnitude, y / magnitude, z / magnitude);
		}
	}
}
