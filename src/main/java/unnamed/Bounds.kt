/*
 * Immutable integer rectangle with value equality over its four edges, convertible to and from
 * android.graphics.Rect. Width and height are computed from the edges on each read, and right and
 * bottom leave the class only through toRect and toString.
 */
package unnamed

import android.graphics.Rect

class Bounds(
    val left: Int,
    val top: Int,
    private val right: Int,
    private val bottom: Int,
) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    val height: Int get() = bottom - top

    val width: Int get() = right - left

    /**
     * Both sides must be zero, so a strip 0 wide and 10 high is not empty.
     */
    fun isEmpty(): Boolean = height == 0 && width == 0

    fun toRect() = Rect(left, top, right, bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Bounds
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        return bottom == other.bottom
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "${Bounds::class.java.simpleName} { [$left,$top,$right,$bottom] }"
    }
}
