/*
 * Dialog fragment that picks a month and a year, seeded from the MONTH and YEAR arguments set by
 * newInstance. onCreateDialog inflates two NumberPickers, fills them from the arguments and wraps
 * them in an AlertDialog. OK reports the chosen values to the optional listener with the day fixed
 * at 1; Cancel only closes the dialog.
 */
package app.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.queue.user.R;

import java.text.DateFormatSymbols;

/**
 * Picks a month and a year. OK passes them to listener as onDateSet(null, year, month, 1), with
 * month 0-based like Calendar.MONTH.
 */
public class MonthPickerDialog extends DialogFragment {
    /**
     * Not part of the arguments bundle, so only the instance it is assigned on carries it; while
     * it is null, OK does nothing.
     */
    public DatePickerDialog.OnDateSetListener listener;

    public static MonthPickerDialog newInstance(int month, int year) {
        MonthPickerDialog dialog = new MonthPickerDialog();
        Bundle args = new Bundle();
        args.putInt("MONTH", month);
        args.putInt("YEAR", year);
        // Arguments survive fragment recreation, which is why month and year go into the bundle
        // rather than into fields.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_month_picker, null);
        NumberPicker monthPicker = view.findViewById(R.id.scr_month_picker);
        NumberPicker yearPicker = view.findViewById(R.id.scr_year_picker);
        // requireArguments throws if the dialog was created without arguments, as happens when
        // newInstance is bypassed.
        int year = requireArguments().getInt("YEAR");
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // Labels are the default locale's short month names, lined up with picker values 0 to 11;
        // value 2 shows the third month.
        monthPicker.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        monthPicker.setValue(requireArguments().getInt("MONTH"));
        // The year range is one year either side of the given year; a given year of 100 allows 99
        // through 101.
        yearPicker.setMinValue(year - 1);
        yearPicker.setMaxValue(year + 1);
        yearPicker.setValue(year);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.scr_month_picker_title))
                .setView(view)
                .setPositiveButton(getString(R.string.scr_ok), (dialog, which) -> {
                    if (listener != null) {
                        // Passes null as the DatePicker view, since there is none, and 1 as the
                        // day; the month stays 0-based.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNegativeButton(getString(R.string.scr_cancel), null)
                .create();
    }
}
