/*
 * Shows a fabrication calculator screen that reads a vertical offset, a horizontal offset and an
 * elbow angle, then computes travel and run lengths for a rolling pipe offset. onCreateView
 * inflates the layout, stores this screen's class, menu and title in shared static fields, binds
 * the widgets and attaches the click handlers. On each tap, CalculateButtonClicker validates and
 * parses the inputs into the fragment's fields, combines both offsets into one true offset,
 * derives travel and run from it, and shows both rounded to three places.
 */
package in.co.obtato.piping.calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.co.obtato.application.AppFunctions;
import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.tools.feedback.JCFeedBackStatics;
import in.co.obtato.common.tools.keyboard.FCKeyboardFunctions;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class RollingOffsetCalculator extends Fragment {

	View fragmentView;
	public MainActivity activity;

	private EditText horizontalOffsetView, verticalOffsetView, elbowAngleView;
	private Button calculateButton, notesButton;
	private TextView travelLengthView, runLengthView;

	/**
	 * Hold the last parsed inputs and computed results. Only the click handler writes them, one at
	 * a time, so a tap that stops at a later check leaves the earlier inputs updated.
	 */
	double horizontalOffset, verticalOffset, elbowAngle, travelLength, runLength;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		fragmentView	=	inflater.inflate(R.layout.calculator_rolling_offset, container, false);
		
		activity        =	(MainActivity) getActivity();

		// Overwrites the class name and menu that the previous screen stored in shared static
		// fields.
		FCMainData.currentFragmentClass		=	this.getClass().getCanonicalName();
		AppStaticGlobals.currentMenu				=	"Fabrication Calculators";
		new AppFunctions().setParentFragmentClass();

		activity.toolbar.setTitle("Rolling Offset Calculator");
		AppStaticGlobals.currentTitle				=	"Rolling Offset Calculator";

		JCFeedBackStatics.INSTANCE.setCommentSubject("Rolling Offset Calculator");
		
		horizontalOffsetView        =   (EditText) fragmentView.findViewById(R.id.horizontalOffsetView);
		verticalOffsetView			=   (EditText) fragmentView.findViewById(R.id.verticalOffsetView);
		elbowAngleView        		=   (EditText) fragmentView.findViewById(R.id.elbowAngleView);
		calculateButton				=   (Button) fragmentView.findViewById(R.id.calculateButton);
		notesButton					=   (Button) fragmentView.findViewById(R.id.notesButton);
		travelLengthView            =   (TextView) fragmentView.findViewById(R.id.travelLengthView);
		runLengthView        		=   (TextView) fragmentView.findViewById(R.id.runLengthView);

		calculateButton.setOnClickListener(new CalculateButtonClicker());
		notesButton.setOnClickListener(new NotesButtonClicker(activity, "Rolling Offset Calculator", "rolling_offset.html"));

		return fragmentView;
	}
	
	private class CalculateButtonClicker implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			FCKeyboardFunctions k = new FCKeyboardFunctions(activity);
			k.hideKeyboard();

			// These local strings shadow the fields of the same name, so each parsed value is
			// stored through RollingOffsetCalculator.this. Inputs are checked in the order
			// vertical, horizontal, angle, and the first empty one shows a toast and ends the tap.
			String verticalOffset = verticalOffsetView.getText().toString();
			if (verticalOffset.isEmpty()) {
				Toast.makeText(activity, "Please enter vertical offset.", Toast.LENGTH_LONG).show();
				return;
			}
			RollingOffsetCalculator.this.verticalOffset = Double.parseDouble(verticalOffset);

			String horizontalOffset = horizontalOffsetView.getText().toString();
			if (horizontalOffset.isEmpty()) {
				Toast.makeText(activity, "Please enter horizontal offset.", Toast.LENGTH_LONG).show();
				return;
			}
			RollingOffsetCalculator.this.horizontalOffset = Double.parseDouble(horizontalOffset);

			String elbowAngle = elbowAngleView.getText().toString();
			if (elbowAngle.isEmpty()) {
				Toast.makeText(activity, "Please enter elbow degrees.", Toast.LENGTH_LONG).show();
				return;
			}
			RollingOffsetCalculator.this.elbowAngle = Double.parseDouble(elbowAngle);

			// Only angles above 90 are rejected, and the angle box is cleared. An angle of exactly
			// 90 passes.
			if (RollingOffsetCalculator.this.elbowAngle > 90) {
				Toast.makeText(activity, "Degrees must be less than 90.", Toast.LENGTH_LONG).show();
				elbowAngleView.setText("");
				return;
			}

			// True offset across both planes
			double offset = Math.hypot(RollingOffsetCalculator.this.verticalOffset, RollingOffsetCalculator.this.horizontalOffset);

			// Divides the true offset from the hypot step by degreeCos of the complement of the
			// elbow angle. For example, a vertical offset of 3 and a horizontal offset of 4 give a
			// true offset of 5.
			RollingOffsetCalculator.this.travelLength = offset / FeelComMath.degreeCos(90 - RollingOffsetCalculator.this.elbowAngle);
			// Run is the other leg of the right triangle whose hypotenuse is travel and whose side
			// is the true offset. For example, travel 10 and offset 6 give sqrt(100 - 36) = 8.
			RollingOffsetCalculator.this.runLength = Math.sqrt((RollingOffsetCalculator.this.travelLength * RollingOffsetCalculator.this.travelLength) - (offset * offset));

			travelLengthView.setText(String.valueOf(FeelComMath.round(RollingOffsetCalculator.this.travelLength, 3)));
			runLengthView.setText(String.valueOf(FeelComMath.round(RollingOffsetCalculator.this.runLength, 3)));

		}
	}
}
