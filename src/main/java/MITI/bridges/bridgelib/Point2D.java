package MITI.bridges.bridgelib;

import java.util.ArrayList;

/**
 * A point of a diagram, and the text form of the line points of a relationship projection or a
 * shape: the points as "x,y" separated by ';', e.g. "10,20;10,80;40,80".
 */
public class Point2D {

	private final int x;
	private final int y;

	public Point2D(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * The points of a line points text; the pairs that cannot be read are left out.
	 */
	public static ArrayList<Point2D> decodeLinePoints(String text) {
		ArrayList<Point2D> points = new ArrayList<Point2D>();
		if (text != null) {
			for (String pair : text.split(";")) {
				String[] values = pair.split(",");
				if (values.length == 2) {
					try {
						points.add(new Point2D(Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim())));
					} catch (NumberFormatException e) {
						// not a point
					}
				}
			}
		}
		return points;
	}

	/**
	 * The line points text of points.
	 */
	public static String encodeLinePoints(ArrayList<Point2D> points) {
		StringBuilder text = new StringBuilder();
		for (Point2D point : points) {
			if (text.length() > 0) {
				text.append(';');
			}
			text.append(point.x).append(',').append(point.y);
		}
		return text.toString();
	}
}
