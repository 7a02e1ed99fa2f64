/*
 * Wraps one BasicMeasure.Measure and exposes its fields through delegated properties, so each read
 * or write goes straight to that shared object; only the two behaviours are translated between
 * enum and int code.
 */
package analyzer

import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure

/**
 * constraintlayout-core's BasicMeasure.Measure with the dimension behaviours as codes
 * (ordinal + 1: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent).
 */
class Measure {
    val measure = BasicMeasure.Measure()

    var horizontalBehavior: Int
        get() = measure.horizontalBehavior.ordinal + 1
        set(value) {
            // Codes start at 1: setting 2 stores values()[1], while 0 or a code above the enum's
            // size throws an index exception.
            measure.horizontalBehavior = DimensionBehaviour.values()[value - 1]
        }
    var verticalBehavior: Int
        get() = measure.verticalBehavior.ordinal + 1
        set(value) {
            measure.verticalBehavior = DimensionBehaviour.values()[value - 1]
        }
    var horizontalDimension: Int by measure::horizontalDimension
    var verticalDimension: Int by measure::verticalDimension
    var measuredWidth: Int by measure::measuredWidth
    var measuredHeight: Int by measure::measuredHeight
    var measuredBaseline: Int by measure::measuredBaseline
    var measuredHasBaseline: Boolean by measure::measuredHasBaseline
    var measuredNeedsSolverPass: Boolean by measure::measuredNeedsSolverPass
    var measureStrategy: Int by measure::measureStrategy
}
