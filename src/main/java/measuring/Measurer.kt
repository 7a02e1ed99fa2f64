package measuring

import analyzer.Measure
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import widgets.ConstraintWidget

/** constraintlayout-core's BasicMeasure.Measurer over the adapted widget and measure. */
class Measurer(private val measurer: BasicMeasure.Measurer) {
    fun measure(widget: ConstraintWidget, measure: Measure) = measurer.measure(widget.widget, measure.measure)
}
