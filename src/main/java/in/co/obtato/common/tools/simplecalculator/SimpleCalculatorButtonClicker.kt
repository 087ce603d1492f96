/*
 * Click listener that builds a new FCSimpleCalculatorFunctions for the activity on each click and
 * opens the calculator through showSimpleCalculator.
 */
package `in`.co.obtato.common.tools.simplecalculator

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Simple Calculator Button clicker
 */
class SimpleCalculatorButtonClicker(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        FCSimpleCalculatorFunctions(activity).showSimpleCalculator()
    }
}
