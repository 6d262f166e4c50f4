/*
 * Keeps the scope list single-choice. Tapping the selected row clears the choice, and tapping
 * another row selects only that one. selectedRadiusLabels then holds either the chosen scope or
 * nothing.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;
import android.widget.AdapterView;

class ScreeningItemClickListener implements AdapterView.OnItemClickListener {
    final ScreeningActivity activity;

    ScreeningItemClickListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (activity.scopeItems.get(position).isSelect()) {
            activity.scopeItems.get(position).setSelect(false);
            activity.selectedRadiusLabels.clear();
        } else {
            // Example: rows A, B and C with A selected; tapping C clears A, marks C, and leaves
            // C's scope as the only label.
            for (int i = 0; i < activity.scopeItems.size(); i++) {
                activity.scopeItems.get(i).setSelect(false);
            }
            activity.scopeItems.get(position).setSelect(true);
            // The chosen scope replaces the one chosen before.
            activity.selectedRadiusLabels.clear();
            activity.selectedRadiusLabels.add(0, activity.scopeItems.get(position).getScope());
        }

        activity.scopeAdapter.notifyDataSetChanged();
    }
}
