/*
 * Assigns the fragment's list and layout fields from the inflated view and nulls both on unbind; a
 * second unbind throws IllegalStateException.
 */
package dfmv.cl;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListHabitFragment_ViewBinding implements Unbinder {
  private ListHabitFragment target;

  public ListHabitFragment_ViewBinding(ListHabitFragment target, View view) {
    this.target = target;
    // Both ids are required, so a layout that lacks either fails here rather than later in
    // setupRecyclerView.
    target.rvListHabit = Utils.findRequiredViewAsType(view, R.id.rvListHabit, "field 'rvListHabit'", RecyclerView.class);
    target.layoutListHabit = Utils.findRequiredViewAsType(view, R.id.layoutListHabit, "field 'layoutListHabit'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ListHabitFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rvListHabit = null;
    target.layoutListHabit = null;
  }
}
