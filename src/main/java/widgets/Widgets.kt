/*
 * Wrappers over constraintlayout-core solver widgets: ConstraintWidget forwards sizes, minimums
 * and baseline, WidgetContainer adds children, a pass counter and layout(), and DependencyGraph
 * invalidates the container's graph. They keep no copies, so each read and write goes to the core
 * object.
 */
package widgets

import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

/** constraintlayout-core's ConstraintWidget with its dimension behaviours as codes (ordinal + 1). */
open class ConstraintWidget(val widget: androidx.constraintlayout.core.widgets.ConstraintWidget) {
    /**
     * Each read builds a fresh array of behaviour ordinals plus one, so the first enum constant
     * reads as 1, never 0.
     */
    val dimensionBehaviors: IntArray
        get() = IntArray(2) { widget.mListDimensionBehaviors[it].ordinal + 1 }
    val resolvedMatchConstraintDefault: IntArray get() = widget.mResolvedMatchConstraintDefault
    val dimensionRatio: Float get() = widget.mDimensionRatio
    var hasBaseline: Boolean
        get() = widget.hasBaseline()
        set(value) = widget.setHasBaseline(value)
    var minWidth: Int
        get() = widget.minWidth
        set(value) = widget.setMinWidth(value)
    var minHeight: Int
        get() = widget.minHeight
        set(value) = widget.setMinHeight(value)

    fun getWidth(): Int = widget.width

    fun getHeight(): Int = widget.height

    fun setWidth(width: Int) = widget.setWidth(width)

    fun setHeight(height: Int) = widget.setHeight(height)

    fun setBaselineDistance(distance: Int) = widget.setBaselineDistance(distance)
}

/** constraintlayout-core's ConstraintWidgetContainer (the root of a layout pass). */
class WidgetContainer(val container: ConstraintWidgetContainer) : ConstraintWidget(container) {
    /**
     * Each read makes a new wrapper list, so edits to it don't reach the container.
     */
    val children: List<ConstraintWidget> get() = container.children.map { ConstraintWidget(it) }
    val dependencyGraph: DependencyGraph get() = DependencyGraph(container)
    var pass: Int = 0
        set(value) {
            field = value
            // Forwarded so the core container works with the same pass number.
            container.setPass(value)
        }

    fun layout() = container.layout()
}

/** The container's dependency graph; needing a rebuild invalidates it. */
class DependencyGraph(private val container: ConstraintWidgetContainer) {
    var needBuildGraph: Boolean = false
        set(value) {
            field = value
            // Only true invalidates; setting false just records the flag.
            if (value) container.invalidateGraph()
        }
}
