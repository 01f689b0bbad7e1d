/*
 * Handles the yes or no answer to the add-habit question for one list position. On yes it opens a
 * second dialog asking whether a reminder is wanted. That dialog's OK button leads to the time
 * picker, and its negative button saves the habit with no reminder. Both of those listeners reach
 * back through this object for the fragment and the position.
 */
package dfmv.cl;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ConfirmHabitListener implements DialogInterface.OnClickListener {
  final ListHabitFragment fragment;
  final int position;

  ConfirmHabitListener(ListHabitFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(fragment.getResources().getString(R.string.receiveNotificationHabit));
        builder.setCancelable(true);
        builder.setPositiveButton(fragment.getResources().getString(R.string.ok),
            new OpenTimePickerListener(this));

        builder.setNegativeButton(
            "Cancel",
            new SaveWithoutReminderListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        break;

      // A no answer closes the dialog and stores nothing.
      case DialogInterface.BUTTON_NEGATIVE:
        // No button clicked
        break;
    }
  }
}
