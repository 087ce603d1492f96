/*
 * Shows JCSimpleCalculatorFragment through show on the activity's supportFragmentManager, with the
 * tag Calculator.
 */
package `in`.co.obtato.common.tools.simplecalculator

import `in`.co.obtato.common.mainframe.MainActivity

class FCSimpleCalculatorFunctions(private val activity: MainActivity) {

    fun showSimpleCalculator() {
        val bottomSheetFragment = JCSimpleCalculatorFragment()
        bottomSheetFragment.show(activity.supportFragmentManager, "Calculator")
    }
}
