/*
 * Answers yes to the reminder question by opening a 24-hour time picker preset to 17:00, whose
 * result goes to HabitTimeSetListener, and then cancels the reminder dialog.
 */
package dfmv.cl;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

class OpenTimePickerListener implements DialogInterface.OnClickListener {
  final ConfirmHabitListener confirmListener;

  OpenTimePickerListener(ConfirmHabitListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TimePickerDialog mTimePicker = new TimePickerDialog(
        confirmListener.fragment.getActivity(),
        new HabitTimeSetListener(this), 17, 00, true);
    mTimePicker.show();

    dialog.cancel();
  }
}
