/*
 * Tests the Pipe Fitters Calculator's keypad. Digit and operator keys build an expression in
 * inputView, = works it out, and messageView reports the outcome. Look-up keys open dialogs whose
 * spinner choices put a fitting dimension into the operand being typed. open loads the screen by
 * the javaclass of its pcapp_contents row, and lookUp drives a look-up dialog. The global
 * FreePaid.proVersion gates pro-only keys; the last test sets it and restores it in finally so
 * later tests see the free build.
 */
package `in`.co.obtato

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PipeFittersTest {

    /**
     * Set by open, which every test must call first.
     */
    private lateinit var activity: MainActivity
    /**
     * These getters read the views again on each access, so after every press they show the
     * current state.
     */
    private val display get() = activity.findViewById<TextView>(R.id.inputView).text.toString()
    private val message get() = activity.findViewById<TextView>(R.id.messageView).text.toString()

    /** Opens the calculator by the class its pcapp_contents row names, as the titles list does. */
    private fun open() {
        activity = startApp()
        // The row's javaclass is relative to the in.co.obtato package, so the prefix is added
        // before the fragment is loaded by name.
        val db = DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1).openDataBase()
        val c = db.rawQuery("SELECT javaclass FROM pcapp_contents WHERE title = ?", arrayOf("Pipe Fitters Calculator"))
        c.moveToFirst()
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato." + c.getString(0))
        c.close()
        idle()
    }

    /**
     * The ids are pressed in the order given, which is the order of the keystrokes.
     */
    private fun press(vararg ids: Int) = ids.forEach { activity.findViewById<View>(it).performClick() }

    /** Presses a look-up key, picks the spinner positions (first, second) and the unit, then OK. */
    private fun lookUp(key: Int, vararg positions: Int, inch: Boolean = false) {
        // After the key, the newest dialog is the look-up dialog.
        press(key)
        val dialog = ShadowDialog.getLatestDialog()
        // mapNotNull keeps only the spinners this dialog has. zip pairs them in order with the
        // given positions and drops any positions left over, so one-spinner dialogs take one
        // position and two-spinner dialogs take two.
        listOf(R.id.singleSpinner, R.id.firstSpinner, R.id.secondSpinner).mapNotNull { dialog.findViewById<Spinner>(it) }
            .zip(positions.toList()).forEach { (spinner, p) -> spinner.setSelection(p) }
        // The inch button switches the unit before OK, so the value enters in inches.
        if (inch) dialog.findViewById<View>(R.id.inchButton).performClick()
        dialog.findViewById<View>(R.id.okButton).performClick()
        idle()
    }

    @Test
    fun addsOnTheRealKeypadAndRefusesAProOnlyKey() {
        open()
        // This screen hides the toolbar.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolBar).visibility)
        press(R.id.oneView, R.id.twoView, R.id.addView, R.id.threeView, R.id.zeroView)
        // The display keeps the expression as typed; = turns 12+30 into 42.
        assertEquals("12+30", display)
        press(R.id.equalToView)
        assertEquals("42", display)
        assertEquals("Added.", message)

        val lr45 = activity.findViewById<Button>(R.id.elbowLR45View)
        // A pro-only key is drawn greyed in the free version. Pressing it gives a message and a
        // toast but opens no dialog.
        assertEquals(Color.parseColor("#aaaaaa"), lr45.currentTextColor)
        press(R.id.elbowLR45View)
        assertEquals("Pro Version Only.", message)
        assertEquals("45 Deg. LR Elbow : Please purchase this to unlock.", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun operationsChainPowersAndRefuseDivisionByZero() {
        open()
        // An operator on a complete "a op b" works it out first: 2+3x shows 5x
        press(R.id.twoView, R.id.addView, R.id.threeView, R.id.multiplyView)
        assertEquals("5x", display)
        press(R.id.divideView)
        // A second operator straight after one is refused and does not replace the first.
        assertEquals("Operator already set", message)
        press(R.id.fourView, R.id.equalToView)
        // 5x4 worked out gives 20.
        assertEquals("20", display)

        press(R.id.acView, R.id.twoView, R.id.raisedToView, R.id.oneView, R.id.zeroView, R.id.equalToView)
        // 2 raised to 10 gives 1024.
        assertEquals("1024", display)

        // Division by zero is refused at = and at a chained operator; the divisor can then be mended
        press(R.id.acView, R.id.nineView, R.id.divideView, R.id.zeroView, R.id.equalToView)
        assertEquals("Can't handle Infinity.", message)
        press(R.id.addView)
        assertEquals("Divide by Zero..!", message)
        // After the refusal the expression stays as it was shown, so backspace removes only the 0,
        // and 9 divided by 4 gives 2.25.
        assertEquals("9%0", display)
        press(R.id.backSpaceView, R.id.fourView, R.id.equalToView)
        assertEquals("2.25", display)

        // 1/x of 0 is refused, and a dot typed before the digits stays in the operand
        press(R.id.acView, R.id.zeroView, R.id.oneByXView)
        // 1/x of 0 is refused with the same message as division by zero at =.
        assertEquals("Can't handle Infinity.", message)
        press(R.id.acView, R.id.dotView, R.id.fiveView, R.id.addView, R.id.dotView, R.id.fiveView, R.id.equalToView)
        // .5+.5 gives 1, shown without a decimal part.
        assertEquals("1", display)
    }

    @Test
    fun looksUpFittingsInMmAndInchIntoEitherOperand() {
        open()
        // Position 9 of the size spinner, with the default mm unit, enters 152.4, and the message
        // names the fitting.
        lookUp(R.id.elbowLR90View, 9)                       // LR 90 degree elbow, 4"
        assertEquals("152.4", display)
        assertEquals("LR 90 deg. elbow.", message)
        lookUp(R.id.elbowLR90View, 9, inch = true)
        // The same size with the inch button enters 6.0.
        assertEquals("6.0", display)

        // Reducing tee 6" x 6" x 4": run C, then outlet M
        lookUp(R.id.reducingTeeView, 40, 0)
        assertEquals("142.7", display)
        press(R.id.subtractView)
        // After the operator, the second look-up value goes into the second operand, so the
        // display reads 142.7-130.0.
        lookUp(R.id.reducingTeeView, 40, 1)
        assertEquals("142.7-130.0", display)
        press(R.id.equalToView)
        // 142.7 minus 130.0 gives 12.7.
        assertEquals("12.7", display)

        // A size the standard does not list enters nothing (SW 90 elbow, 1/8" class 9000)
        press(R.id.acView)
        // When the chosen size has no data, the display is left empty and the message says so.
        lookUp(R.id.swE90View, 0, 2)
        assertEquals("Data not found.", message)
        assertEquals("", display)

        // 3 and 1/2" from the inch fractions dialog
        press(R.id.threeView)
        lookUp(R.id.inchFractionView, 7)
        // The fraction is added to the whole inches typed before it: 3 and 1/2 gives 3.5.
        assertEquals("3.5", display)
        val fractions = ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.singleSpinner).adapter
        // The spinner lists sixteenths from 1/16 to 15/16, 15 entries in all; position 7 is 1/2
        // and position 14 is 15/16.
        assertEquals(listOf("1/16\"", "1/2\"", "15/16\""), listOf(0, 7, 14).map { fractions.getItem(it).toString() })
        assertEquals(15, fractions.count)

        // ASME B16.47 flanges (pro only): Type A 36" Class 300 in mm, Type B 30" Class 150 in inch
        FreePaid.proVersion = true
        try {
            press(R.id.acView)
            lookUp(R.id.wnfaView, 5, 1)
            assertEquals("239.8", display)
            press(R.id.acView)
            lookUp(R.id.wnfbView, 2, 1, inch = true)
            assertEquals("3.88", display)
        } finally {
            FreePaid.proVersion = false
        }
    }
}
