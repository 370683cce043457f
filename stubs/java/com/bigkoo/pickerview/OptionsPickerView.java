/* Stand-in for the bigkoo Android-PickerView library (not served by any registry): a list dialog instead of wheels. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Shows the options in a single-choice dialog; a tap closes it and reports the index as
 * options1 (option2 and options3 are always 0).
 */
public class OptionsPickerView {
    private final Context context;
    private ArrayList<String> items = new ArrayList<String>();
    private int selected;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<String> items) {
        this.items = items;
    }

    /** A list does not wrap around, so this has no effect. */
    public void setCyclic(boolean cyclic) {
    }

    /** The option checked when the dialog opens. */
    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = items.toArray(new String[items.size()]);
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                        d.dismiss();
                        if (listener != null) {
                            listener.onOptionsSelect(which, 0, 0);
                        }
                    }
                })
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
