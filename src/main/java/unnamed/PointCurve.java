/*
 * Collects integer positions paired with float values, then builds a one-dimensional Curve from
 * them for evaluation. Callers add points with addPoint, then call build, which sorts the points
 * by position, drops repeated positions and scales positions by 0.01 into curve times. Only after
 * that do interpolate and derivative work; both read component 0 of the built curve. xs and ys are
 * parallel arrays, kept in step by addPoint and the Sorter, and pointCount marks how many entries
 * are live.
 */
package unnamed;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class PointCurve {
	protected Curve curve;
	protected int[] xs = new int[10];
	protected float[] ys = new float[10];
	private String name;
	private int pointCount;

	private static class Sorter {
		/**
		 * Lomuto partition with keys[high] as the pivot, moving each value with its key; for
		 * example, keys [3,1,2] over 0..2 become [1,2,3] and 1 is returned.
		 */
		private static int partition(int[] keys, float[] values, int low, int high) {
			int pivot = keys[high];
			int store = low;
			while (low < high) {
				if (keys[low] <= pivot) {
					swap(keys, values, store, low);
					store++;
				}
				low++;
			}
			swap(keys, values, store, high);
			return store;
		}

		private static void swap(int[] keys, float[] values, int first, int second) {
			int key = keys[first];
			keys[first] = keys[second];
			keys[second] = key;
			float value = values[first];
			values[first] = values[second];
			values[second] = value;
		}

		// Iterative quicksort that keeps (high, low) range pairs on an explicit stack.
		static void sort(int[] keys, float[] values, int low, int high) {
			int[] stack = new int[keys.length + 10];
			stack[0] = high;
			stack[1] = low;
			int top = 1 + 1;
			// Each pass pops one (high, low) pair and, if that range is nonempty, pushes the left
			// part and then the right part, so the right part is split next.
			while (top > 0) {
				int lowSlot = top - 1;
				int rangeLow = stack[lowSlot];
				top = lowSlot - 1;
				int rangeHigh = stack[top];
				if (rangeLow < rangeHigh) {
					int pivotIndex = partition(keys, values, rangeLow, rangeHigh);
					stack[top] = pivotIndex - 1;
					int nextSlot = lowSlot + 1;
					stack[lowSlot] = rangeLow;
					top = nextSlot + 1;
					stack[nextSlot] = rangeHigh;
					stack[top] = pivotIndex + 1;
					top++;
				}
			}
		}
	}

	public float interpolate(float f) {
		return (float) this.curve.getValue(f, 0);
	}

	public float derivative(float f) {
		return (float) this.curve.getSlope(f, 0);
	}

	/**
	 * When the arrays are full, both double in size: the 11th point grows capacity from 10 to 20.
	 * Repeated positions are kept here and resolved by build.
	 */
	public void addPoint(int position, float value) {
		int[] positions = this.xs;
		if (positions.length < this.pointCount + 1) {
			this.xs = Arrays.copyOf(positions, positions.length * 2);
			float[] values = this.ys;
			this.ys = Arrays.copyOf(values, values.length * 2);
		}
		int index = this.pointCount;
		int[] currentPositions = this.xs;
		currentPositions[index] = position;
		this.ys[index] = value;
		this.pointCount = index + 1;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void build(int mode) {
		int count = this.pointCount;
		// With no points, build returns and leaves curve as it was.
		if (count != 0) {
			Sorter.sort(this.xs, this.ys, 0, count - 1);
			int distinctCount = 1;
			for (int index = 1; index < this.pointCount; index++) {
				int[] positions = this.xs;
				if (positions[index - 1] != positions[index]) {
					distinctCount++;
				}
			}
			double[] times = new double[distinctCount];
			double[][] values = (double[][]) Array.newInstance(double.class, distinctCount, 1);
			int next = 0;
			for (int index = 0; index < this.pointCount; index++) {
				// After sorting, only the first entry of each run of equal positions is kept, so
				// adding (50, a), (0, b) and (50, c) gives times [0.0, 0.5], with one of a or c as
				// the second value.
				if (index <= 0 || this.xs[index] != this.xs[index - 1]) {
					times[next] = this.xs[index] * 0.01d;
					values[next][0] = this.ys[index];
					next++;
				}
			}
			this.curve = Curve.create(mode, times, values);
		}
	}

	public String toString() {
		String text = this.name;
		NumberFormat decimalFormat = new DecimalFormat("##.##");
		for (int i = 0; i < this.pointCount; i++) {
			// A null name prints as "null"; values show at most two decimals, so 3.14159 appears
			// as 3.14.
			text = text + "[" + this.xs[i] + " , " + decimalFormat.format(this.ys[i]) + "] ";
		}
		return text;
	}
}
